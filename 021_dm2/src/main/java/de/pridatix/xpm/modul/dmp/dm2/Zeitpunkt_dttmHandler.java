/*
 * Handles Zeitpunkt_dttm inside a Beobachtung: when the element ends it stores the V attribute in
 * sValue_, sets bErgebnis_ and reports DM2-ZUL with that value and the current sParameter_,
 * whether nAbschnitt_ is 6 or not; failures go to catchException.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler{

   protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
      super(sXPath);
   }

   @Override
   public void elementStart() throws XPMException {
      // nichts zu tun
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         
         sValue_ = m_Element.getAttributeValue("V");
         bErgebnis_ = true;
         
         switch (nAbschnitt_) {
         case 6:
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            break;

         default:
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
         }
         
      } catch (Exception ex) {
         catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
      // nichts zu tun
   }

}
