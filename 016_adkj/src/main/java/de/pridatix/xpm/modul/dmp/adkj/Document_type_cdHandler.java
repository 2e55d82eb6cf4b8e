/*
 * Stores the document type from the "V" attribute when the element ends. Its start is overridden
 * with a no-op, so unlike its header base class it opens no second "Header" group.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  /**
   * X-Path auf <code><</code><code>Document_type_cd</code><code>></code>.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected Document_type_cdHandler( String sXPath) throws XPMException
  {
    super( sXPath);
  }
  
  @Override
  public void elementStart() throws XPMException
  {
    // NOP
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try 
    {
      m_sDokumentTyp = m_Element.getAttributeValue( "V"); 
    } catch (Exception e)
    {
     catchException( e, "Document_type_cdHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
