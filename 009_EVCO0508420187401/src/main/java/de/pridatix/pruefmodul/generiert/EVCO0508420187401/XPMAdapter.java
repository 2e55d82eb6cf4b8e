package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pridatix.pruefmodul.io.PruefAdapter#getProfile()
	 */
	@Override
	public Profile getProfile() throws XPMException
	{
		// The profile is a shared instance, and it also provides the package name used below.
		XPMProfile profil = XPMProfile.getInstance();
		return profil;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.pridatix.pruefmodul.io.PruefAdapter#saveVorgabedateien(java.lang.String,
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

		// All input tables and output lists must be registered first, because this overload works
		// with the files added above.
		saveVorgabedateien(pVorgabeVerz, pTempVerz, this.getProfile().getPackageName());

	}
}
