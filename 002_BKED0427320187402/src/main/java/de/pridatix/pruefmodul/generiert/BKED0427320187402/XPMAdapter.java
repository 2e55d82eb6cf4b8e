/*
 * Supplies the profile for this check module, and registers its input and output files before
 * saving the default files.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter 
{
	/**
	 * 
	 * @return Das zugehörige Profil.
	 */
	public Profile getProfile() throws XPMException 
	{ 
		// saveVorgabedateien takes the package name from the object returned here.
		return XPMProfile.getInstance(); 
	}
	
	public void saveVorgabedateien(String pKonfiguration, String pVorgabedateiPfad) throws XPMException
	{
		// The four stamm tables are registered as input files and the error and statistics lists
		// as output files. This happens before the three-argument saveVorgabedateien runs with the
		// profile's package name.
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		
		saveVorgabedateien(pKonfiguration, pVorgabedateiPfad, getProfile().getPackageName());
	}
}
