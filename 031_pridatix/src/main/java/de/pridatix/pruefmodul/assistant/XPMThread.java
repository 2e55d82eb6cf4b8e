/*
 * Runs one check on a background thread and reports the outcome back to the PruefFrame. It exports
 * the quarter as the system property QUARTAL and discards the cached Steuerung when the quarter
 * differs from the previous run. It then loads the XPM configuration, creates or reconfigures the
 * Steuerung and runs doOnce, storing its code in nXPMRet_. Every outcome ends in pruefungBeenden,
 * with null on success or an XPMException otherwise.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

public class XPMThread extends Thread
{
	/**
	 * Static, so it is shared by every XPMThread; it starts empty, and the first run has no
	 * Steuerung to unload yet.
	 */
	private static String sLetztesQuartal_ = "";
	
	private final PruefFrame assistent_;
	
	public XPMThread(PruefFrame main) {
		this.assistent_ = main;
	}

	@Override
	public void run() {
		XPMException except = null;
		
		try { 
			String sQuartal = this.assistent_.getQuartalForKonfig();
			System.setProperty("QUARTAL", sQuartal);
			// A changed quarter unloads the old Steuerung so that a new one is built for the new
			// quarter below.
			if(!sLetztesQuartal_.equals(sQuartal) && assistent_.xpmSteuerung_ != null) {
				assistent_.xpmSteuerung_.unload();
				assistent_.xpmSteuerung_ = null;
			}
			sLetztesQuartal_ = sQuartal;
			ConfigFile configFile = ConfigFile.getInstance(this.assistent_.sXPMConfigFile_);

			// ICDStamm 2015 für die Quartale 1-4/2016 aus den Eingabedateien entfernen
			
			if(this.assistent_.sQuartal_.equals("1/2016"))
				configFile.removeEingabedatei("ICDStamm2015");
			else if(this.assistent_.sQuartal_.equals("4/2016"))
				configFile.removeEingabedatei("ICDStamm2015");
			else if(this.assistent_.sQuartal_.equals("3/2016"))
				configFile.removeEingabedatei("ICDStamm2015");
			else if(this.assistent_.sQuartal_.equals("2/2016"))
				configFile.removeEingabedatei("ICDStamm2015");
			
			if(this.assistent_.xpmSteuerung_ == null)
				this.assistent_.xpmSteuerung_ = new Steuerung(configFile, this.assistent_.sKVDTFile_);
			else {
				// A reused Steuerung gets the new configuration, and MeldungPool's standard output
				// is reset from its profile.
				this.assistent_.xpmSteuerung_.setConfigFile(configFile);
				MeldungPool.getInstance().setStandardAusgabe(this.assistent_.xpmSteuerung_.getProfile().getStandardAusgabe());
			}
			// Set on every run so that a changed KVDT file also reaches a reused Steuerung.
			this.assistent_.xpmSteuerung_.m_sPruefFile = this.assistent_.sKVDTFile_;
			this.assistent_.nXPMRet_ = this.assistent_.xpmSteuerung_.doOnce(false);
		}
		catch(XPMException xe) {
			except = xe;
		}
		catch(Throwable t) {
			// Any other Throwable is wrapped with its class name and message, so pruefungBeenden
			// always receives an XPMException.
			except = new XPMException(new StringBuilder(t.getClass().getName()).append(": ").append(t.getMessage()).toString());
		}
		finally {
			// Runs on success too, with except still null.
			assistent_.pruefungBeenden(except);
		}
	}
}
