package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Die Klasse <code>S0109f6001Handler</code> führt die Prüfung der ICD-Angaben des KV(x)-Datensatzes 0109 durch.
 *
 */
public class S0109f6001Handler extends S0109Handler
{
   // Konstruktor
   protected S0109f6001Handler(String id) throws XPMException {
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
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      try {
         // The ICD code is stored in sValue_ before the checks, because both pruefeICD and
         // pruefeRegel484 read it from there.
         sValue_ = m_Element.getChildValue("f6001");
         pruefeICD(true, m_Element.getChildValue("f6008"));
         // Unlike in S0104f6001Handler, the ICD is neither added to any set here nor checked by
         // rule 484 before pruefeICD.
         pruefeRegel484();
      } catch (Exception e) {
         catchException(e, "S0109f6001Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende S0109f6001Handler()
