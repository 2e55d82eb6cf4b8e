/*
 * At each element end, adds message BKA-054 with m_sParameter when m_bErgebnis is false and the
 * parameter is non-empty.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

   protected BeobachtungHandler(String sName) throws XPMException {
      super(sName);
   }

   public void elementStart() throws XPMException { }
   
   public void elementEnde() throws XPMException {
      try {
         // BKA-054
         if (!m_bErgebnis && m_sParameter.length() > 0) {
            m_MeldungPool.addMeldung("BKA-054",m_sParameter);
         }

         // Both are reset whether or not a message was added, so the next element starts clean.
         m_bErgebnis   = false;
         m_sParameter  = "";
      }
      catch ( Exception ex ) {
         catchException(ex,"BeobachtungHandler","Prüfung");
      }
   }

   public void init() throws XPMException { }
}
