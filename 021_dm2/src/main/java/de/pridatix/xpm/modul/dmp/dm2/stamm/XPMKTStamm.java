/*
 * Singleton master-data table built on StammDaten under the name KTStamm with key KTS_IK;
 * getInstance creates it on first use, and setInstance makes a given object the singleton and
 * marks it valid.
 */
package de.pridatix.xpm.modul.dmp.dm2.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

/**
 * StammTabelle
 -**/
public final class XPMKTStamm extends StammDaten {
   static final long serialVersionUID = 207L;
   // singleton...
   protected static XPMKTStamm instance = null;
   
   /**
    * Instantiiert eine Instanz der Stammdaten.<br>
    *
    * @throws XPMException
    **/
   public XPMKTStamm() throws XPMException {
      super("KTStamm", "KTS_IK", null, false, 2, true);
   }
   
   /**
    * @return Instanz der <strong>Stammdatentabelle</strong>
    * @throws XPMException
    */
   public static XPMKTStamm getInstance() throws XPMException {
      if (instance == null) {
         instance = new XPMKTStamm();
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
