package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0301Handler extends Srvsaf0300Handler
{
   // Konstruktor
   protected Srvsaf0301Handler(String id) throws XPMException {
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
      try {
         sValue_ = m_Element.getChildValue("f0301");
         // This records whether 0302 is present; Srvsaf0304Handler reads it later for rule 748, so
         // a 0301 must be handled before its 0304.
         b0302_ = m_Element.getChild("srvsaf0302") != null;
         
         // Values 1 and 2 require a 0302 element; if it is absent, R741 is reported.
         if ( sValue_.equals("1") || sValue_.equals("2") ) {
            if ( !b0302_ ) {
               m_MeldungPool.addMeldung("KVDT-R741");
            }
         }
      } catch (Exception e) {
         catchException(e, "Srvsaf0301Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende Srvsaf0301Handler
