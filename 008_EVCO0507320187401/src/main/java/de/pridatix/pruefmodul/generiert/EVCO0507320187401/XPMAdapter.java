package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Registers the master tables the handlers look values up in, and the output lists.
 */
public final class XPMAdapter extends PruefAdapter
{

	public Profile getProfile() throws XPMException
	{
		return XPMProfile.getInstance();
	} // getProfile

	public void saveVorgabedateien(String sVorgabenPfad, String sDateiPfad) throws XPMException
	{
		// The input and output files must be registered before the save call, which writes them
		// under the profile's package name.
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		saveVorgabedateien(sVorgabenPfad, sDateiPfad, getProfile().getPackageName());
	} // saveVorgabedateien

}// XPMAdapter
