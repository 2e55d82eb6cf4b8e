/*
 * Supplies the module profile and writes the default files for a check run, with isAsatz deciding
 * which error list is written. The flag is copied into the shared XPMProfile singleton on every
 * getProfile call. setIsAsatz must therefore come before getProfile or saveVorgabedateien to take
 * effect.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMWOPTabelle;

public final class XPMAdapter extends PruefAdapter {

  private boolean isAsatz = false;

  public Profile getProfile() throws XPMException {
    XPMProfile profil = XPMProfile.getInstance();
    profil.setIsAsatz(this.isAsatz);
    profil.updateProfile();
    return profil;
  }

  /**
   * Vorgabedateien speichern
   * @param sTarget Zielverzeichnis
   * @param sFilename wird nicht verwendet, der Containername kommt aus der Modulkonfiguration
   * @throws XPMException
   */
  public void saveVorgabedateien(String sTarget, String sFilename) throws XPMException {
    this.addEingabedatei(XPMKTStamm.getInstance());
    this.addEingabedatei(XPMDMPTabelle.getInstance());
    this.addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    this.addEingabedatei(XPMWOPTabelle.getInstance());
    // Only one of the two error list singletons is added as output.
    if (isAsatz) {
      this.addAusgabedatei(XPMFehlerListeAsatz.getInstance());
    } else {
      this.addAusgabedatei(XPMFehlerListe.getInstance());
    }
    this.addAusgabedatei(XPMStatistikListe.getInstance());
    // The target name is built from the module configuration's container name plus .bin.
    // getProfile supplies the package name and also refreshes the singleton with the current flag.
    super.saveVorgabedateien(sTarget, modulConfig.getModulDataContainerName() + ".bin", getProfile().getPackageName());
  }

  public void setIsAsatz(boolean asatz) {
    this.isAsatz = asatz;
  }

  public boolean getIsAsatz() {
    return this.isAsatz;
  }

}
