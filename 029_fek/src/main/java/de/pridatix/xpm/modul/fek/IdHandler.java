/*
 * Stores the document ID's RT attribute in sDokumentIdRT_ when the element ends. IdHandler2 and
 * IdHandler3 compare their values with this field for KOL-038, so that check relies on this
 * handler having run first.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

  protected IdHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void elementStart() throws de.pridatix.xpm.core.XPMException {
  }
  
  @Override
  public void elementEnde() throws de.pridatix.xpm.core.XPMException {
    try {
      sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    } catch( Exception ex ) {
      catchException( ex, "IdHandler", "Prüfung" );
    }
  }

  @Override
  public void init() throws de.pridatix.xpm.core.XPMException {
  }

}
