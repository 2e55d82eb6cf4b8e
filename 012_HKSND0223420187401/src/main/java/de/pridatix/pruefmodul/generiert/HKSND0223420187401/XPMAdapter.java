package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Die Klasse initialisiert den XPM und stellt eine Verbindung zur Applikation
 * her.
 */
public final class XPMAdapter extends PruefAdapter {

	/**
	 * Liefert den initialisierten Profil-Header zurück.
	 * 
	 * @return Ein initialisertes Objekt vom Typ Profile.
	 * @throws XPMException
	 */
	public Profile getProfile() throws XPMException {
		return XPMProfile.getInstance();
	}

	/**
	 * Schreibt die Vorgaben- und Ausgabe-Dateien aus.
	 * 
	 * @param sVersionPath_ Relativer oder absoluter Pfad, unter welchem die Profildateien liegen.
	 * @param sOutputPath_ Relativer oder absoluter Pfad, unter welchem die Ausgabedateien zu speichern sind.
	 * @throws XPMException
	 */
	public void saveVorgabedateien(String sVersionPath_, String sOutputPath_) throws XPMException {
		// The master data and tables are registered as input files, and the error and statistics
		// lists as output files, before the base class writes them.
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		// The package name passed to the base class comes from the profile singleton.
		super.saveVorgabedateien(sVersionPath_, sOutputPath_, getProfile().getPackageName());
	}
}
