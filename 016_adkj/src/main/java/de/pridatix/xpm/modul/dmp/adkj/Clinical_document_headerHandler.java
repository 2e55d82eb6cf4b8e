/*
 * Base handler for the document header: on the header's start event it opens the "Header" group in
 * the error list, so messages raised afterwards are filed under it.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * X-Path auf den Dokumentkopf.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected Clinical_document_headerHandler( String sXPath) throws XPMException
  {
    super( sXPath);
    m_bStartEvent = true; // Element-Start-Event (!)
  }
  
  @Override
  public void elementStart() throws XPMException
  {
    try 
    {
      FehlerListe.newGroup( "Header");
    } catch (Exception e)
    {
      catchException( e, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException
  {
    // NOP
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
