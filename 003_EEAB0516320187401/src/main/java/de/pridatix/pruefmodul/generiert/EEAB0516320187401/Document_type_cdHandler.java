/*
 * Stores the V attribute of the document type element in m_sDokumentTyp when the element ends.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler fuer document_type_cd
 */
public class Document_type_cdHandler extends de.pridatix.pruefmodul.generiert.EEAB0516320187401.Clinical_document_headerHandler {
/**
 * Konstruktor
 */
  protected Document_type_cdHandler(String sElementName) throws XPMException {
    // The inherited constructor sets m_bStartEvent, but elementStart is overridden as empty, so
    // this element opens no Header group.
    super(sElementName);
  }

/**
 * Initialisierung
 */
  public void init() throws XPMException {
  }

/**
 * elementStart
 */
  public void elementStart() throws XPMException {
  }

/**
 * elementEnde
 */
  public void elementEnde() throws XPMException {
    try {
      m_sDokumentTyp = m_Element.getAttributeValue("V");
    }
    catch (Exception e) {
      catchException(e,"Document_type_cdHandler","Prüfung");
    }
  }
}
