/*
 * Copies the V attribute of the gender code element into sGeschlecht_ when it closes.
 * Clinical_document_headerHandler.init clears that value each time a header opens.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{
  protected Administrative_gender_cdHandler(String sXPath) throws XPMException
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
      sGeschlecht_ = m_Element.getAttributeValue(cV);
    }
    catch (Exception ex)
    {
      catchException(ex, "Administrative_gender_cdHandler", "Prüfung");
    }
  }

  public void init()
  throws XPMException
    {}
}
