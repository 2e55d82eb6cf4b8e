/*
 * Checks the document header. Its static fields hold the physician and site numbers and other
 * header data, init clears them when the header opens, and elementEnde checks them when it closes.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * cV is the value attribute name that subclasses read.
   */
  protected static final String cV = "V";
  protected static final String EX = "EX";
  protected static final String cRT = "RT";
  /**
   * These fields are static, so all handler instances share them across elements.
   */
  protected static String sLANR_ = ""; //Lebenslange Arztnummer
  protected static String sBSNR_ = ""; //Betriebsstättennummer Arzt
  protected static String sHistoLANR_ = ""; //Arztnummer bei Diagnostiker
  protected static String sHistoBSNR_ = ""; //Betriebsstättennummer bei Diagnostiker
  protected static String sHistoANR_ = "";
  protected static String sDokumentIdRT_= "";
  protected static Date dateKopf_ = null;

  protected Clinical_document_headerHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void elementStart()
      throws XPMException
  {
    // Resets before anything else so that values from an earlier document cannot reach this
    // header's checks.
    init();
    try
    {
      FehlerListe.newGroup("Header");
    }
    catch (Exception ex)
    {
      catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  public void elementEnde()
      throws XPMException
  {
    try
    {
      // An empty BSNR gives KOL-066. A diagnostic BSNR equal to it gives KOL-064 with both
      // numbers, for example "123" and "123".
      if (sBSNR_.length() > 0)
      {
        if (sHistoBSNR_.length() >0 && sHistoBSNR_.equals(sBSNR_))
          m_MeldungPool.addMeldung("KOL-064", sBSNR_, sHistoBSNR_);
      }
      else
        m_MeldungPool.addMeldung("KOL-066");

      // The same rule applies to LANR: an empty value gives KOL-067 and an equal diagnostic number
      // gives KOL-065.
      if (sLANR_.length() > 0)
      {
        if (sHistoLANR_.length() > 0 && sHistoLANR_.equals(sLANR_))
          m_MeldungPool.addMeldung("KOL-065", sLANR_, sHistoLANR_);
      }
      else
        m_MeldungPool.addMeldung("KOL-067");
      // KOL-070 is reported when a diagnostic LANR or BSNR is present together with a non-empty
      // sHistoANR_.
      if ((sHistoLANR_.length() > 0 || sHistoBSNR_.length() > 0) && sHistoANR_.length() > 0)
        m_MeldungPool.addMeldung("KOL-070");
    }
    catch (Exception ex)
    {
      catchException(ex, "Clinical_document_headerHandler", "Prüfung");
    }
  }

  public void init()
  throws XPMException
  {
    sLANR_ = "";
    sBSNR_ = ""; //Betriebsstättennummer
    sHistoLANR_ = ""; //Arztnummer bei Diagnostiker
    sHistoBSNR_ = ""; //Betriebsstättennummer bei Diagnostiker
    sHistoANR_ = "";
    sDokumentIdRT_ = "";
    dateKopf_ = null;
    // sGeschlecht_ is not declared here, but it is still reset with the header values.
    sGeschlecht_ = "";
  }
}
