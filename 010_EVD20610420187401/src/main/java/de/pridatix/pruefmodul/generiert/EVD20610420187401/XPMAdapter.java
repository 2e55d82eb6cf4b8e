/*
 * Connects file handling to this check module. getProfile returns the XPMProfile singleton.
 * saveVorgabedateien registers four master-data tables as input files and the error and statistics
 * lists as output files. It then passes both directories and the profile's package name to the
 * inherited three-argument saveVorgabedateien.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Adapter für das Prüfmodul (Schnittstelle zwischen File IO und Prüfmodul)
 */

public final class XPMAdapter extends PruefAdapter 
{
    @Override
    public Profile getProfile() throws XPMException 
	{
        return XPMProfile.getInstance();
    }

    @Override
	public void saveVorgabedateien(String sVorgabeVerzeichnis, String sAusgabeVerzeichnis) throws XPMException 
	{
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		saveVorgabedateien(sVorgabeVerzeichnis, sAusgabeVerzeichnis, getProfile().getPackageName());
    }
}
