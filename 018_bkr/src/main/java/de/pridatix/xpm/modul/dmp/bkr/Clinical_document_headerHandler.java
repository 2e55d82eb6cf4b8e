/*
 * Opens the "Header" group in the error list when the clinical document header starts. Messages
 * raised from then on are grouped apart from the section groups that caption handlers open.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für das Element clinical_document_header (Start)
 */

public class Clinical_document_headerHandler  extends LeveloneHandler
{

  protected Clinical_document_headerHandler (String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException
  {
    try
    {
      // The group name is fixed and does not depend on any attribute.
      FehlerListe.newGroup("Header");
    }
    catch (Exception ex)
    {
      catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException
  {
    // leerer Block
  }

  @Override
  public void init() throws XPMException
  {

  }


}
