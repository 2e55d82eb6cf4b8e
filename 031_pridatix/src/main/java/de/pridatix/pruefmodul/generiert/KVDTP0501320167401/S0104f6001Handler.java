package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

public class S0104f6001Handler extends S0104Handler
{
   // Konstruktor
   protected S0104f6001Handler(String id) throws XPMException {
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
         // sValue_ is set first because pruefeRegel484 and pruefeICD below read it as the code of
         // this f6001 element.
         sValue_ = m_Element.getChildValue("f6001");
         // Objekt erzeugen und ICD-Liste anlegen
         icd_ = new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));
         
         // Only when the KRW check is active does the ICD go into setICD_; setICD6001_ always
         // receives it.
         if ( bKRWPruefung_ ) {
            // KRW-Prüfung
            setICD_.add(icd_);
         }
         setICD6001_.add(icd_);
         // Rule 484 must run after sValue_ is assigned; otherwise it would compare the previous
         // element's code against "UUU".
         pruefeRegel484();

         pruefeICD(true, m_Element.getChildValue("f6008"));
         
      } catch (Exception e) {
         // Any failure, including a missing child value, is reported through catchException rather
         // than thrown, so later elements still get checked.
         catchException(e, "S0104f6001Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende S0104f6001Handler()
