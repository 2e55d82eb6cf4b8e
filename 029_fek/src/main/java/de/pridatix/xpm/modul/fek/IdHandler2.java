/*
 * Checks practice and physician identifiers by their RT attribute and stores the EX value in the
 * matching field. elementStart checks a BSNR against ArztStamm only when isKVversion is set.
 * elementEnde requires nine-character numbers and compares the BSNR with the document ID in
 * sDokumentIdRT_. The current LANR and BSNR are also passed to FehlerListe.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {
  /**
   * RT values that elementEnde matches exactly to choose which identifier field receives the EX
   * value.
   */
  protected final static String cLANR   	= "LANR";
  protected final static String cBSNR   	= "BSNR";
  protected final static String cHISTO_LANR	= "historische LANR";
  protected final static String cHISTO_BSNR = "historische BSNR";
  protected final static String cHISTO_VERTRAGSARZTNR = "historische Vertragsarztnummer";
  
  protected IdHandler2(String sXPath) throws XPMException {
    super(sXPath);
      // Sets the start-event flag for this handler, so it carries its own elementStart check.
      m_bStartEvent = true;
  }
  
  @Override
  public void elementStart() throws de.pridatix.xpm.core.XPMException {
    init();
    if( isKVversion ) {
      try {
        m_sValue = m_Element.getAttributeValue("EX");
        // Only a non-empty EX with RT "BSNR" is looked up, and only when ArztStamm reports valid
        // data. KOL-063 means getSatz1450 found no record for it.
        if (ArztStamm.isValid() && m_sValue.length() > 0 && m_Element.getAttributeValue("RT").equals("BSNR"))
          if (ArztStamm.getSatz1450(m_sValue) == false)
            m_MeldungPool.addMeldung( "KOL-063", m_sValue);
      } catch (Exception ex) {
        catchException(ex, "IdHandler2", "Initialisierung");
      }
    }
  } 

  @Override
  public void elementEnde() throws de.pridatix.xpm.core.XPMException {
    try
    {
      m_sValue = m_Element.getAttributeValue("RT");
      if (m_sValue.equals(cLANR))
      {
        sLANR_ = m_Element.getAttributeValue("EX");
        // A LANR of any length other than nine gives KOL-068 but is still stored and passed on as
        // ARZT_NR.
        if (sLANR_.length() != 9)
        	m_MeldungPool.addMeldung("KOL-068", sLANR_, cLANR);
        FehlerListe.addParameter( "ARZT_NR", sLANR_ );
      }
      else if (m_sValue.equals(cBSNR))
      {
        sBSNR_ = m_Element.getAttributeValue("EX");
        // KOL-038 means the BSNR differs from the RT of the document ID.
        if (!sDokumentIdRT_.equals(sBSNR_))
          m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_, sBSNR_);
        if (sBSNR_.length() != 9)
        	m_MeldungPool.addMeldung("KOL-068", sBSNR_, cBSNR);
        FehlerListe.addParameter( "BSNR", sBSNR_ );
      }
      else if (m_sValue.equals(cHISTO_LANR)) {
    	  sHistoLANR_ = m_Element.getAttributeValue("EX");
          if (sHistoLANR_.length() != 9)
        	m_MeldungPool.addMeldung("KOL-068", sHistoLANR_, cHISTO_LANR);
      }
      else if (m_sValue.equals(cHISTO_BSNR)) {
    	  sHistoBSNR_ = m_Element.getAttributeValue("EX");
          if (sHistoBSNR_.length() != 9)
        	m_MeldungPool.addMeldung("KOL-068", sHistoBSNR_, cHISTO_BSNR);
      }
      else if (m_sValue.equals(cHISTO_VERTRAGSARZTNR))
      {
    	// The historical contract physician number is stored without a length check, unlike the
    	// other identifiers.
    	sHistoANR_ = m_Element.getAttributeValue("EX");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "IdHandler2", "Prüfung");
    }
  }

  @Override
  public void init() throws de.pridatix.xpm.core.XPMException {
  }

}
