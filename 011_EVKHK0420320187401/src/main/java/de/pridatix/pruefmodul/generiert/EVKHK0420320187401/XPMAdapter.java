/*
 * Supplies the check profile and, when default files are saved, registers the four master-data
 * tables as input files and the error and statistics reports as output files, then hands over to
 * the inherited save with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Klasse XPMAdapter
 * <br> 
 */
public final class XPMAdapter extends PruefAdapter
{
	/**
	 * @see de.pridatix.xpm.core.io.PruefAdapter#getProfile()
	 */
	public Profile getProfile() throws XPMException 
	{
		return XPMProfile.getInstance(); 
	}
	
    /**
	 * @see de.pridatix.xpm.core.io.PruefAdapter#saveVorgabedateien(String sInputDateiPfad, String sBackupPfad)
	 */
	public void saveVorgabedateien(String sInputDateiPfad, String sBackupPfad) throws XPMException 
    {
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		// This calls the inherited three-argument overload, not this method again; the package
		// name is read from the profile that getProfile returns.
		saveVorgabedateien(sInputDateiPfad, sBackupPfad, getProfile().getPackageName());
    }

}
