/*
 * Stores the V attribute of the document type element at its end event in the shared
 * m_sDokumentTyp, which LeveloneHandler passes to pruefeDokumentTyp with the enrolment flags and
 * file name.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

  protected Document_type_cdHandler(String sXPath) throws XPMException {
    super(sXPath);
  }


  public void init() throws XPMException {
  }


  //-------- Start Event ---------------------------
  public void elementStart() throws XPMException {

  }


  //-------- End Event Handler --------------------------------
  public void elementEnde() throws XPMException {
    try {
      m_sDokumentTyp = m_Element.getAttributeValue("V");
    }
    catch (Exception ex) {
      catchException(ex, "Document_type_cdHandler", "Prüfung");
    }
  }

}
