/*
 * Configures the DM2 check module for the shared check framework. A single flag chooses the
 * A-record variant. It is passed on to the profile singleton and chooses which error list is
 * written, so setIsAsatz must be called before getProfile or saveVorgabedateien.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMWOPTabelle;

public final class XPMAdapter extends PruefAdapter {

  private boolean isAsatz=false;

  public Profile getProfile() throws XPMException {
    XPMProfile p = XPMProfile.getInstance();
    // The shared profile is updated again on each call, so the latest flag value is always used.
    p.setIsAsatz(isAsatz);
    p.updateProfile();
    return p;
  }

  public void saveVorgabedateien(String sOutputDir,String sContainer) throws XPMException  {
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());
    // Only one of the two error lists is registered, depending on the variant.
    if (isAsatz){
      addAusgabedatei(XPMFehlerListeAsatz.getInstance());
    }
    else {
      addAusgabedatei(XPMFehlerListe.getInstance());
    }
    addAusgabedatei(XPMStatistikListe.getInstance());
    // This calls the inherited overload, which takes the container file name from the module
    // configuration with ".bin" added. It calls getProfile again, which syncs the flag before the
    // package name is read.
    this.saveVorgabedateien(sOutputDir,modulConfig.getModulDataContainerName()+".bin",getProfile().getPackageName());
  }

  public void setIsAsatz(boolean b) {
    this.isAsatz = b;
  }

  public boolean getIsAsatz() {
    return isAsatz;
  }

}
