/*
 * Connects this check module to the PruefAdapter framework. getProfile returns the XPMProfile
 * singleton, and saveVorgabedateien registers the input and output files before handing over to
 * the inherited implementation.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pridatix.xpm.core.io.PruefAdapter#getProfile()
	 */
	@Override
	public Profile getProfile() throws XPMException
	{
		XPMProfile profil = XPMProfile.getInstance();
		return profil;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.pridatix.xpm.core.io.PruefAdapter#saveVorgabedateien(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public void saveVorgabedateien(String pVorgabeVerz, String pTempVerz)
			throws XPMException
	{

		// Dateiobjekte für Lesen und Schreiben setzen
		// KT-Datei
		addEingabedatei(XPMKTStamm.getInstance());

		// Dokumentationsbezeichnungen
		addEingabedatei(XPMDMPTabelle.getInstance());

		// BesonderePersonengruppe
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());

		// WOP
		addEingabedatei(XPMWOPTabelle.getInstance());

		// FehlerListe
		addAusgabedatei(XPMFehlerListe.getInstance());

		// Statistikdatei
		addAusgabedatei(XPMStatistikListe.getInstance());

		// After the four lookup tables are registered as inputs and the error and statistics lists
		// as outputs, delegates to the inherited three-argument overload with the package name of
		// this module's profile.
		saveVorgabedateien(pVorgabeVerz, pTempVerz, this.getProfile().getPackageName());

	}
}
