/*
 * Stores the RT attribute of the document id element in sDokumentIdRT_ when the element closes,
 * without checking it here; a failure while reading goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/> Title: XML-Prüfmodul<br> Description: IdHandler - Handler-Klasse<br>
 */

public class IdHandler extends Clinical_document_headerHandler {

  protected IdHandler(String sName) throws XPMException {
    super(sName);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  /**
   * Die Prüfung findet hier statt.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    }
    catch (Exception exception) {
      catchException(exception, "IdHandler", "Prüfung");
    }

  }

  @Override
  public void init() throws XPMException {
  }
}
