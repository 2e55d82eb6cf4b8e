/*
 * Stores the "RT" attribute of the document id in the shared field sDokumentIdRT_ when the element
 * ends, for a later comparison. No check is made here, and failures go to catchException.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zur Dokumenten-Id, für den Namensvergleich muss diese gespeichert werden.
 *
 */

public class IdHandler extends Clinical_document_headerHandler
{

  protected IdHandler(String sXPath)
          throws XPMException
  {
    super(sXPath);
  }


  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    } catch (Exception ex) {
      catchException(ex,"IdHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
