/*
 * Reads the document type from the V attribute when the element closes. datenSatz38a_ is true only
 * for KOL_38A, in any letter case.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  protected Document_type_cdHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void elementStart()
    throws XPMException
  {
  }

  public void elementEnde()
  throws XPMException
  {
    try
    {
      m_sValue = m_Element.getAttributeValue(cV);
      datenSatz38a_ = m_sValue.toUpperCase().equals("KOL_38A");
      // For any other type, section six's expected caption changes, so Caption_cdHandler matches
      // "Postoperative Diagnose" there.
      if (!datenSatz38a_)
      {
        //im Satz 38 wird Abschnitt 6 'Postoperative' genannt
        aAbschnittTexte_[6] = "Postoperative Diagnose";
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "Document_type_cdHandler", "Prüfung");
    }
  }

  public void init()
      throws XPMException
      {
      }
}
