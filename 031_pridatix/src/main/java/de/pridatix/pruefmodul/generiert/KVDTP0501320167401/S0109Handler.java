package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Die Klasse <code>S0109Handler</code> führt die Prüfung des KV(x)-Datensatzes 0109 durch.
 */
public class S0109Handler extends Skad0Handler
{
   // Konstruktor
   protected S0109Handler(String id) throws XPMException {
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
         // Counts each 0109 record; Skad0Handler.elementEnde adds this count to m_nScheineGesamt.
         m_nScheine++; // Scheinzähler
         // initSatz resets the 4264/4265/4266 dates and opens a new error group for this record,
         // so it has to run before any check.
         initSatz();
         // PDT messages for this record are not written until elementEnde has finished its checks.
         m_bWritePDT = false;
      } catch (Exception e) {
         catchException(e, "S0109Handler", "Initialisierung");
      }
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.<p>
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      try {
         setValues();
         // The KTAB is fixed to "00" before setFehlerGruppe, which appends it to the group text as
         // VKNR/KTAB.
         m_sKTAB = "00";
         
         // The group text has to be complete before the rule checks add messages to it.
         setFehlerGruppe();
         pruefePrimaerICD();
         pruefeRegel151(m_Element.getChildValue("f4113"));
         pruefeRegel201_202();
         pruefeRegel794();
         
         pruefeRegel308();
         pruefeRegel332();
         pruefeRegel341();
         
         pruefeRegel382(m_Element.getChildValue("f4261"));
         pruefeRegel383();
         pruefeRegel795();
         pruefeRegel791();         
         addListenFall();
         addFallAmbulant();
         
         // Messages are written before the data pool is emptied, so nothing collected for this
         // record is lost.
         writePDTMeldungen();
         // Set only after a successful write; if an exception occurs earlier, the flag stays
         // false.
         m_bWritePDT = true;
         m_DatenPool.removeElements();
         
      } catch (Exception e) {
         catchException(e, "S0109Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
   } // Ende init()
   
} // Ende S0109Handler()
