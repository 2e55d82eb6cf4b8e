package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

/**
 * Child of the header handler, so the parent constructor also turns on the start event for this
 * element.
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{
  /**
   * X-Path auf <code><</code><code>Administrative_gender_cd</code><code>></code>.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected Administrative_gender_cdHandler( String sXPath) throws XPMException
  {
    super( sXPath);
  }
  
  /**
   * Overriding the start handler keeps the parent from opening another "Header" group for this
   * child element.
   */
  @Override
  public void elementStart() throws XPMException
  {
    // NOP
  }

  /**
   * Geschlecht aus dem Attribut "V" übernehmen.
   * 
   * @throws XPMException  
   */
  @Override
  public void elementEnde() throws XPMException
  {
    try 
    {
      // The gender comes from attribute "V" and is read only when the element ends.
      m_sGeschlecht_ = m_Element.getAttributeValue( "V");
    } catch (Exception e)
    {
      // If the attribute read fails, m_sGeschlecht_ keeps its earlier value and the failure goes
      // through catchException.
      catchException( e, "Administrative_gender_cdHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
