/*
 * Connects this check module to the framework. It returns the module profile as a singleton and
 * registers the input master files and the output lists. It then writes the default files through
 * the inherited three-argument saveVorgabedateien, using the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{

    public Profile getProfile() throws XPMException
    {
        return XPMProfile.getInstance ();
    }

    public void saveVorgabedateien(String sModulPath, String sVorgabePath) throws XPMException
    {
        // The four master files (payer master, DMP table, person-group table, WOP table) are the
        // lookup sources for KTStamm, DMPTabelle, PersonenGruppeTabelle and WOPTabelle.
        addEingabedatei (XPMKTStamm.getInstance ());
        addEingabedatei (XPMDMPTabelle.getInstance ());
        addEingabedatei (XPMPersonenGruppeTabelle.getInstance ());
        addEingabedatei (XPMWOPTabelle.getInstance ());

        // The error list and the statistics list are the output files.
        addAusgabedatei (XPMFehlerListe.getInstance ());
        addAusgabedatei (XPMStatistikListe.getInstance ());

        // All files must be registered before this call, since the inherited method saves what has
        // been added.
        saveVorgabedateien (sModulPath, sVorgabePath, getProfile ().getPackageName ());
    }

}
