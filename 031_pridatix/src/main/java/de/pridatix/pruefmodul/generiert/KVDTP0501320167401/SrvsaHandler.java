package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Die Klasse <code>SrvsaHandler</code> führt die Prüfung
 * der Ringversuchszertifikate durch.
 *
 */
public class SrvsaHandler extends Scon0Handler
{
   
   // Konstruktor
   protected SrvsaHandler(String id) throws XPMException {
      super(id);
      
      m_bStartEvent = true;
   } // Ende Konstruktor
   
   /**
    * Event-Handler, der am Anfang des Elements aufgerufen wird.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementStart() throws XPMException {
   
      try {
         // Prüfungsrelevante Initialisierungen durchführen
         m_sGruppe = FehlerListe.newGroup("Ringversuchszertifikate|");
         
         // The flag is set at element start and is not reset in this class.
         bRVSA_ = true;
      } catch (Exception e) {
         catchException(e, "SrvsaHandler", "Initialisierung");
      }
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.
    * <p>
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende SrvsaHandler
