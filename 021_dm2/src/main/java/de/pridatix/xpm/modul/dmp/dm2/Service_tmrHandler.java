/*
 * Reads the V attribute of the service_tmr element when the element ends. It keeps the raw text in
 * m_sServiceTmr and gives it to pruefeDatum, with a label for messages, to set the document date
 * dateDoku_.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {
  protected Service_tmrHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      m_sServiceTmr = m_Element.getAttributeValue("V");
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    }
    catch (Exception ex) {
      // A parse or check failure is passed to catchException and does not stop the parse.
      catchException(ex, "Service_tmrHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
