package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0300Handler extends SrvsaHandler
{
   /**
    * Static and shared with the 0301 and 0304 subclass handlers; init clears it for every new 0300
    * element.
    */
   protected static String s0300_ = "";          // Merker für Validierung
   protected static boolean b0302_ = false;
   
   // Konstruktor
   protected Srvsaf0300Handler(String id) throws XPMException {
      super(id);
      
      m_bStartEvent = true;
   } // Ende Konstruktor
   
   /**
    * Event-Handler, der am Anfang des Elements aufgerufen wird.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementStart() throws XPMException {
   
      // The markers are reset at the start of each 0300 element, so values from an earlier
      // certificate are not carried over.
      init();
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.<p>
    * Hier findet i.d.R. die Prüfung des Dokumentelements statt.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      try {
      
         // Merker für nachfolgende Validierung
         s0300_ = m_Element.getChildValue("f0300");
         
         // With f0300 = "1", both a 0301 and a 0304 child are required; if either is missing, R740
         // is reported.
         if ( s0300_.equals("1") ) {
            if ( m_Element.getChild("srvsaf0301") == null ||
                 m_Element.getChild("srvsaf0304") == null )
            {
               m_MeldungPool.addMeldung("KVDT-R740");
            }
         }
         
      } catch (Exception e) {
         catchException(e, "Srvsaf0300Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
      s0300_ = "";
      b0302_ = false;
   } // Ende init()
   
} // Ende Srvsaf0300Handler
