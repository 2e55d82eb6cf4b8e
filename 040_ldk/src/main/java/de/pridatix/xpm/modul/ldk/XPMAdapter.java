package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Adapterklasse für das LDK-Prüfmodul.
 */
public final class XPMAdapter extends PruefAdapter
{
  /**
   * Implementierung von PruefAdapter.getProfile(),
   * liefert das Profil des LDK-Prüfmoduls.
   *
   * @see de.pridatix.xpm.core.io.PruefAdapter#getProfile()
   */
  public Profile getProfile() throws XPMException
  {
    return XPMProfile.getInstance();
  }

  /**
   * Fügt die Ausgabedateien hinzu und speichert die Vorgabedateien (keine Stammdaten).
   *
   * @see de.pridatix.xpm.core.io.PruefAdapter#saveVorgabedateien(String, String)
   */
  public void saveVorgabedateien(String sOutputDir, String sContainer)
    throws XPMException
  {
    // Both report singletons are registered as outputs before the Vorgabedateien are saved.
    addAusgabedatei(XPMFehlerListe.getInstance());         // Fehlerliste
    addAusgabedatei(XPMStatistikListe.getInstance());      // Statistik

    // The data file is the module container name plus ".bin", e.g. a container "ldk" gives
    // "ldk.bin".
    saveVorgabedateien(sOutputDir,
      modulConfig.getModulDataContainerName()+".bin",
        getProfile().getPackageName());
  }
}
