package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Adapter for this module. It supplies the profile and the files that are written into the config
 * folder.
 */
public final class XPMAdapter extends PruefAdapter {

  /*=========================================================*
   | public Methoden
   *=========================================================*/ 
  
  /**
   * Standardkonstruktor 
   */
  public XPMAdapter() {
    super();
  }
   
  /**
   * Liefert das Profil des Adapters
   * 
   * @return Profil
   * @throws XPMException
   */
  public Profile getProfile() throws XPMException {

    return XPMProfile.getInstance();
  }
   
  /**
   * Speichert die mitgelieferten Vorgabedateien
   *   
   * @param sQuellPfad    Quell-Pfad
   * @param sZielPfad     Ziel-Pfad
   * @throws XPMException
   */
  public void saveVorgabedateien(String sQuellPfad, String sZielPfad) throws XPMException {
    
    // Diese Dateien sollen in den Config-Ordner geschrieben werden 
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    // Konfigurationsdateien 
    addAusgabedatei(XPMFehlerListe.getInstance());
    // All files must be registered before the three-argument call below, which writes into a
    // location named after the profile's package name.
    addAusgabedatei(XPMStatistikListe.getInstance());
    
    // Dateien in den Config-Ordner schreiben
    saveVorgabedateien(sQuellPfad, sZielPfad, getProfile().getPackageName());
  }
}
