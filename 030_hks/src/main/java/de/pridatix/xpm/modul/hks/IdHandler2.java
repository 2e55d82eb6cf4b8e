/*
 * Reads the "RT" attribute to decide whether the id's "EX" value is a BSNR or a LANR. That value
 * is stored in the matching shared field and added as an error-list parameter. Any other RT value
 * yields HKS-H08.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zur Id, BSNR und LANR.
 *
 */

public class IdHandler2 extends Clinical_document_headerHandler
{
  protected IdHandler2(String sXPath)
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
      sValue_ = m_Element.getAttributeValue("RT");
      // The match is case-sensitive.
      if (sValue_.equals("BSNR")) {
        sBSNr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("BSNR",sBSNr_);
      } else if (sValue_.equals("LANR")) {
        sLANr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("ARZT_NR",sLANr_);
      } else {
        m_MeldungPool.addMeldung("HKS-H08",sValue_);
      }
    } catch (Exception ex) {
      catchException(ex,"IdHandler2","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
