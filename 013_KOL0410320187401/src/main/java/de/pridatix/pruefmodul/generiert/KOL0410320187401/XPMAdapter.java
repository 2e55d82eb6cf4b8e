package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Diese Klasse ermöglicht den Zugriff auf das Prüfmodul.
 */
public final class XPMAdapter extends PruefAdapter {
	
  /**
   * Liefert das spezielle Profile-Objekt
   * @return Profile
   * @throws XPMException
   */
  public Profile getProfile() throws XPMException {
    
    return XPMProfile.getInstance();
  }

  /**
   * Diese Methode registriert alle Ein- und Ausgabedateien und speichert die Vorgabedateien.
   * @param ausgabePfad String
   * @param ausgabeName String
   * @throws XPMException
   */
  public void saveVorgabedateien(String ausgabePfad, String ausgabeName) throws XPMException {
    
    // Eingabedateien
    addEingabedatei(XPMKTStamm.getInstance());
    // Input files are registered before the save below, which takes the profile's package name.
    // The output lists follow.
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    // Ausgabedateien
    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());
    
    // Every addEingabedatei and addAusgabedatei call must come before this line, so that the save
    // covers all registered files.
    saveVorgabedateien(ausgabePfad, ausgabeName, getProfile().getPackageName());
  }

}
