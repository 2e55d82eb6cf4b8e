/*
 * Connects the module to the PruefAdapter framework. getProfile hands out the XPMProfile singleton
 * updated with the isAsatz flag. saveVorgabedateien registers the four master tables as inputs and
 * an error list plus the statistics list as outputs, then writes them into one container. The flag
 * picks between XPMFehlerListeAsatz and XPMFehlerListe, so setIsAsatz has to be called before
 * either method for the choice to take effect.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMWOPTabelle;

/* Adapter fuer X-Care-/PruefModul
 * Schnittstelle zur Anwendungslogik des PruefModuls
 */
public final class XPMAdapter extends PruefAdapter {
	private boolean isAsatz = false;
	//---------------------------------------------------------------------------
	public Profile getProfile() throws XPMException 	{
		XPMProfile Instance = XPMProfile.getInstance();
		// The flag is pushed into the shared profile instance on every call, before updateProfile
		// runs.
		Instance.setIsAsatz (isAsatz);
		Instance.updateProfile();
		return Instance;
	}
	
	//---------------------------------------------------------------------------
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException	{
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		if (isAsatz)
    		addAusgabedatei(XPMFehlerListeAsatz.getInstance());
		else
			addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		
		// The container file name is the configured container name plus ".bin". The package name
		// comes from getProfile, which also refreshes the profile with the current flag.
		saveVorgabedateien(sOutputDir, modulConfig.getModulDataContainerName() + ".bin", getProfile().getPackageName());
	}
	//---------------------------------------------------------------------------
	public void setIsAsatz(boolean b) {
		isAsatz = b;
	}
	//---------------------------------------------------------------------------
	public boolean getIsAsatz() {
		return isAsatz;
	}
	
}
