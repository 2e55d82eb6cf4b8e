/*
 * Key-table singleton named DMPTabelle, created lazily by getInstance and registered with the
 * profile; setInstance makes a given object the singleton again and marks it valid.
 */
package de.pridatix.xpm.modul.dmp.dm2.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

public final class XPMDMPTabelle extends KeyTab {
   static final long serialVersionUID = 207L;
   // singleton...
   protected static XPMDMPTabelle instance = null;
   
   /**
    * Instantiiert eine Instanz der Stammdaten.<br>
    *
    * @throws XPMException
    **/
   public XPMDMPTabelle() throws XPMException {
      super("DMPTabelle", "KeyTab", null, true, 1);
   }
   
   /**
    * @return Instanz der <strong>Stammdatentabelle</strong>
    * @throws XPMException
    */
   public static XPMDMPTabelle getInstance() throws XPMException {
      if (instance == null) {
         instance = new XPMDMPTabelle();
      }
      return instance;
   }
   
   public void setInstance() throws XPMException {
      instance = this;
      m_bValid = true;
      // unmarshal runs only when m_nSerialize is 0, so with any other value setInstance loads
      // nothing.
      if (m_nSerialize == 0) unmarshal();
   }
   
   /**
    * @param thisClass
    * @throws IllegalAccessException
    */
   public void unload(Field thisClass) throws IllegalAccessException {
      // A static field passed here is reset, since Field.set ignores the object for static fields.
      thisClass.set(this, null);
   }
}
