/*
 * Reads the creation timestamp from the V attribute when the element ends and checks it as the
 * documentation date.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

/**
 * Liest den Erstellungszeitpunkt (service_tmr) aus und prüft ihn als Dokumentationsdatum
 *
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {

  protected Service_tmrHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException {
    // do nothing
  }

  public void elementEnde() throws XPMException {
    try {
      // The raw string is kept in m_sServiceTmr. pruefeDatum checks it under the given field
      // label, and its result becomes dateDoku_.
      m_sServiceTmr = m_Element.getAttributeValue("V");
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    } catch (Exception ex) {
        catchException(ex,"Service_tmrHandler", "Prüfung");
    }
  };

  @Override
  public void init() throws XPMException {
    // nothing TODO
  }

}
