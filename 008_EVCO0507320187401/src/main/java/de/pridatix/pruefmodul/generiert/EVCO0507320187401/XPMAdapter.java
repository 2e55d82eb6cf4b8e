/*
 * Connects this check module to the framework adapter by supplying the module profile. When the
 * default files are saved, it registers four lookup tables as input files and the error and
 * statistics lists as output files.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{

	public Profile getProfile() throws XPMException
	{
		return XPMProfile.getInstance();
	} // getProfile

	public void saveVorgabedateien(String sVorgabenPfad, String sDateiPfad) throws XPMException
	{
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		// Registration happens before the inherited three-argument overload is called with the
		// profile's package name.
		saveVorgabedateien(sVorgabenPfad, sDateiPfad, getProfile().getPackageName());
	} // saveVorgabedateien

}// XPMAdapter
