/*
 * Key-table singleton named WOPTabelle, created lazily by getInstance and registered with the
 * profile; setInstance makes a given object the singleton again, marks it valid and may load its
 * contents.
 */
package de.pridatix.xpm.modul.dmp.dm2.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * StammTabelle
 -**/
public final class XPMWOPTabelle extends KeyTab {
   static final long serialVersionUID = 207L;
   // singleton...
   protected static XPMWOPTabelle instance = null;
   
   /**
    * Instantiiert eine Instanz der Stammdaten.<br>
    *
    * @throws XPMException
    **/
   public XPMWOPTabelle() throws XPMException {
      super("WOPTabelle", "KeyTab", null, true, 1);
   }
   
   /**
    * @return Instanz der <strong>Stammdatentabelle</strong>
    * @throws XPMException
    */
   public static XPMWOPTabelle getInstance() throws XPMException {
      if (instance == null) {
         instance = new XPMWOPTabelle();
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
