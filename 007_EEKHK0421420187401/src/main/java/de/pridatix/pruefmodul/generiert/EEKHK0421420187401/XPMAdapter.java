/*
 * Connects this check module to PruefAdapter. It hands out the module profile. When saving the
 * default files, it registers the four master tables as input files and the error and statistics
 * lists as output files. It then passes everything to the three-argument save together with the
 * profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * <p>Adapterklasse für Prüfmodul</p>
 */

public final class XPMAdapter extends PruefAdapter
{

	// Konstruktor
    public XPMAdapter()
    {
    }


	// Profil
	public Profile getProfile()
	throws XPMException
	{
		// Returns the shared profile instance, the same one whose package name the save below
		// uses.
		return XPMProfile.getInstance();
	}


	// Standardvorgabedateien
	public void saveVorgabedateien(String sTechnischePruefung,
								   String sLogischePruefung)
	throws XPMException
	{
		// Vorgabedateien...
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		// Ausgabedateien...
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		// speichern
		saveVorgabedateien(sTechnischePruefung, sLogischePruefung, getProfile().getPackageName());
	}
}
