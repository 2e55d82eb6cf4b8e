/*
 * Connects this check module to the framework by supplying the module's profile and by writing the
 * template files for its master tables and report lists into an output directory.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{
  public Profile getProfile()
    throws XPMException
  {
    return XPMProfile.getInstance();
  }

  /**
   * Speichert alle XML-Vorgabedateien in einem Verzeichnis.
   * 
   * @param sConfigFile Eingabedatei der XPM-Konfiguration.
   * @param sOutputDir Das Ausgabeverzeichnis.
   * 
   * @throws XPMException Im Falle eines Fehlers.
   */
  public void saveVorgabedateien(String sConfigFile, String sOutputDir)
    throws XPMException
  {
    // The four master tables are registered as input files, and the error and statistics lists as
    // output files, before the inherited three-argument overload writes them.
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());

    // The package name comes from the same profile that getProfile returns.
    saveVorgabedateien(sConfigFile, sOutputDir, getProfile().getPackageName());
  }
}
