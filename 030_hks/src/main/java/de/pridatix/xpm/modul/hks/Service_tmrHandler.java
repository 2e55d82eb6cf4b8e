/*
 * Parses the examination date from the "V" attribute with pruefeDatum into the shared dateDoku_.
 * The IK validity check and the creation-date check compare against this date, and both are
 * skipped while it stays null.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zum Untersuchungsdatum.
 *
 */

public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue(
                                    "V"),"Untersuchungsdatum",false);
    } catch (Exception ex) {
      catchException(ex,"Service_tmrHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }

}
