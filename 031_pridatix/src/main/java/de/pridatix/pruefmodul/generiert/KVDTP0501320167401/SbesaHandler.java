package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Die Klasse <code>SbesaHandler</code> führt die Prüfung
 * des KV(x)-Datensatzes Betriebsstättendaten durch.
 *
 */
public class SbesaHandler extends Scon0Handler
{
   /**
    * Static, so it is shared by every instance; init() sets it back to true at each start of the
    * element.
    */
   protected static boolean m_bFirstTime = true;



   // Konstruktor
   protected SbesaHandler(String id) throws XPMException {
      super(id);
      
      m_bStartEvent = true;
   } // Ende Konstruktor
   
   /**
    * Event-Handler, der am Anfang des Elements aufgerufen wird.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementStart() throws XPMException {
   
      // init runs before the try, so an XPMException from it propagates instead of going through
      // catchException.
      init();
      try {
         // Prüfungsrelevante Initialisierungen durchführen
         // Fehlergruppen-Objekt anlegen (mit Ersetzungstext)
         m_sGruppe = FehlerListe.newGroup("Betriebsstättendaten|");
         
      } catch (Exception e) {
         catchException(e, "SbesaHandler", "Initialisierung");
      }
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.
    * <p>
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      try {
         setReportParameter(FehlerListe); // Report-Parameter holen
         writePDTMeldungen();         
         // The KV-specific checks run only after the PDT messages have already been written.
         pruefeKVSpezifika(); // Allgemeine KV-Prüfungen
         
      } catch (Exception e) {
         catchException(e, "SbesaHandler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
      m_bFirstTime = true;
   } // Ende init()
   
} // Ende SbesaHandler
