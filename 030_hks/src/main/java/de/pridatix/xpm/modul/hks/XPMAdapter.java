/*
 * Wires the module into the core checking adapter. It supplies the shared profile singleton with
 * the dermatologist flag applied, and before saving the default files it registers the master
 * tables as inputs and the error and statistics lists as outputs.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.hks.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.hks.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMWOPTabelle;

/**
 * Adapterklasse für das XPM-Modul.
 *
 */

public final class XPMAdapter extends PruefAdapter
{
  /**
   * Read only in getProfile, so setIsDermatologe must be called before that to take effect.
   */
  private boolean dermatologe = false;

  /**
   * Implementierung von PruefAdapter.getProfile(),
   * liefert das aktualisierte Profil.
   *
   * @see de.pridatix.xpm.core.io.PruefAdapter#getProfile()
   */
  public Profile getProfile() throws XPMException
  {
    XPMProfile profile = XPMProfile.getInstance();
    profile.setIsDermatologe(dermatologe);
    // The flag is pushed and the profile updated on every call, not only the first.
    profile.updateProfile();
    return profile;
  }

  /**
   * Fügt die Ein- und Ausgabedateien hinzu und speichert die Vorgabedateien.
   *
   * @see de.pridatix.xpm.core.io.PruefAdapter#saveVorgabedateien(String, String)
   */
  public void saveVorgabedateien(String sOutputDir, String sContainer)
    throws XPMException
  {
    addEingabedatei(XPMKTStamm.getInstance());             // KT-Stamm
    addEingabedatei(XPMDMPTabelle.getInstance());          // DMP-Tabelle
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());  // Personengruppe
    addEingabedatei(XPMWOPTabelle.getInstance());          // WOP-Tabelle
    addAusgabedatei(XPMFehlerListe.getInstance());         // Fehlerliste
    addAusgabedatei(XPMStatistikListe.getInstance());      // Statistik

    // The container file name is the configured module container name plus ".bin"; getProfile is
    // called again here, so the current flag also applies.
    saveVorgabedateien(sOutputDir,
      modulConfig.getModulDataContainerName()+".bin",
        getProfile().getPackageName());
  }

  public void setIsDermatologe(boolean istDermatologe)
  {
    dermatologe = istDermatologe;
  }

}
