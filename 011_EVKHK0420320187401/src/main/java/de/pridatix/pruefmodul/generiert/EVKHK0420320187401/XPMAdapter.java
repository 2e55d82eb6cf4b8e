package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Klasse XPMAdapter
 * <br> 
 */
public final class XPMAdapter extends PruefAdapter
{
	/**
	 * @see de.pridatix.pruefmodul.io.PruefAdapter#getProfile()
	 */
	public Profile getProfile() throws XPMException 
	{
		return XPMProfile.getInstance(); 
	}
	
    /**
	 * @see de.pridatix.pruefmodul.io.PruefAdapter#saveVorgabedateien(String sInputDateiPfad, String sBackupPfad)
	 */
	public void saveVorgabedateien(String sInputDateiPfad, String sBackupPfad) throws XPMException 
    {
		// All four input tables and both output lists are registered before the three-argument
		// overload runs. That overload receives the profile's package name.
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		saveVorgabedateien(sInputDateiPfad, sBackupPfad, getProfile().getPackageName());
    }

}
