/*
 * Registers the check module's files with the inherited PruefAdapter. The cost-bearer master and
 * the DMP, person-group and WOP tables are added as inputs, and the error and statistics lists as
 * outputs. They are then saved through the three-argument saveVorgabedateien, using the package
 * name of the XPMProfile singleton.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{

   public Profile getProfile() throws XPMException
   {
      return XPMProfile.getInstance();
   }

   public void saveVorgabedateien( final String sVerz , final String sKst )
         throws XPMException
   {
      addEingabedatei( XPMKTStamm.getInstance() );

      addEingabedatei( XPMDMPTabelle.getInstance() );
      addEingabedatei( XPMPersonenGruppeTabelle.getInstance() );
      addEingabedatei( XPMWOPTabelle.getInstance() );

      addAusgabedatei( XPMFehlerListe.getInstance() );
      addAusgabedatei( XPMStatistikListe.getInstance() );

      // Calls the inherited three-argument overload, not this method.
      saveVorgabedateien( sVerz , sKst , getProfile().getPackageName() );
   }
}
