/*
 * Reads a practice or physician identifier when its element closes; the RT attribute decides where
 * the EX value goes. RT BSNR stores EX in sBSNr_ and reports it as parameter BSNR. RT LANR stores
 * it in sLANr_ as ARZT_NR. Any other RT, compared case-sensitively, adds HKS-H08 with the RT
 * value.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/> Title: XML-Prüfmodul<br> Description: IdHandler2 - Handler-Klasse<br>
 */

public class IdHandler2 extends Clinical_document_headerHandler {

  protected IdHandler2(String sName) throws XPMException {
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
      sValue_ = m_Element.getAttributeValue("RT");
      if (sValue_.equals("BSNR")) {
        sBSNr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("BSNR", sBSNr_);
      }
      else if (sValue_.equals("LANR")) {
        sLANr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("ARZT_NR", sLANr_);
      }
      else {
        m_MeldungPool.addMeldung("HKS-H08", sValue_);
      }
    }
    catch (Exception exception) {
      catchException(exception, "IdHandler2", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
