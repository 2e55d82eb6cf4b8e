package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0304Handler extends Srvsaf0300Handler
{
   // Konstruktor
   protected Srvsaf0304Handler(String id) throws XPMException {
      super(id);
   } // Ende Konstruktor
   
   /**
    * Event-Handler, der am Anfang des Elements aufgerufen wird.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementStart() throws XPMException {
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.<p>
    * Hier findet i.d.R. die Prüfung des Dokumentelements statt.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      String key = null;
      String val = null;
      
      try {
         key = m_Element.getChildValue("f0304");
         
         // The analyte key must exist in RVZTabelle; otherwise R211 is reported together with the
         // key.
         if ( RVZTabelle.getKey(key) == null ) {
            m_MeldungPool.addMeldung("KVDT-R211", key);
         }
         
         val = m_Element.getChildValue("f0305");
         
         // Value "2" needs the 0302 flag set by the preceding 0301 element; without it, R748 is
         // reported.
         if ( val.equals("2") ) {
            if ( !b0302_ ) {
               m_MeldungPool.addMeldung("KVDT-R748");
            }
         }
         
         // The entry is stored even when the key has been reported as invalid; a duplicate key
         // overwrites the earlier value.
         mapAnalytID_.put(key, val);
         
      } catch (Exception e) {
         catchException(e, "Srvsaf0304Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende Srvsaf0304Handler
