/*
 * Opens a new error-list group named "Header" when the clinical document header element starts;
 * its other callbacks do nothing.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

   protected Clinical_document_headerHandler(String sName) throws XPMException {
      super(sName);
      m_bStartEvent = true;
   }

   public void elementStart() throws XPMException {
      try {
         FehlerListe.newGroup("Header");
      }
      catch ( Exception ex ) {
         // A failure while opening the group is reported under the phase Initialisierung.
         catchException(ex,"Clinical_document_headerHandler","Initialisierung");
      }
   }

   public void elementEnde() throws XPMException { }

   public void init() throws XPMException { }

}
