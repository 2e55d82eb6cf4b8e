/*
 * Takes the coded gender from the V attribute when the element ends and stores it in the inherited
 * m_sGeschlecht_ field for later checks. Any exception is passed to catchException, tagged with
 * this class and the "Prüfung" stage.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler extends Clinical_document_headerHandler {

  protected Administrative_gender_cdHandler(String sXPath) throws XPMException {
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
      m_sGeschlecht_ = m_Element.getAttributeValue("V");
    }
    catch (Exception ex) {
      catchException(ex, "Administrative_gender_cdHandler", "Prüfung");
    }
  }

}
