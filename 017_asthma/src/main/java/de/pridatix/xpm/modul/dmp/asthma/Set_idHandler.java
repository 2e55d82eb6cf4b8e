/*
 * Copies the RT attribute into the inherited m_sSetId field when the element ends; start and init
 * do nothing.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
  protected Set_idHandler(String sName)
    throws XPMException
  {
    super(sName);
  }

  public void elementStart()
    throws XPMException { }

  public void elementEnde()
    throws XPMException
  {
    try { m_sSetId = m_Element.getAttributeValue("RT"); }
    catch (Exception exception) { catchException(exception, "Set_idHandler", "Prüfung"); }
  }

  public void init()
    throws XPMException { }
}
