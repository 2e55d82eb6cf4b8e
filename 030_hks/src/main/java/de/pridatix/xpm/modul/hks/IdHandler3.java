/*
 * Stores the patient number ("EX") and its "RT" attribute in shared fields when the id element
 * ends.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zur Id, Patientennummer.
 *
 */

public class IdHandler3 extends Clinical_document_headerHandler
{

  protected IdHandler3(String sXPath)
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
      sPatientenNr_ = m_Element.getAttributeValue("EX");
      // Patientennummer in den Soll-Dateinamen speichern
      sFileName_.insert(0,sPatientenNr_+"_");
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    } catch (Exception ex) {
      catchException(ex,"IdHandler3","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
