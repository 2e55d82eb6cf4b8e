/*
 * When the service_tmr element closes, its V attribute is checked by pruefeDatum as the creation
 * date and the result is stored in dateDoku_. elementStart and init do nothing.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/******************************************************************************
 * Service_tmrHandler<BR>
 * Diabetes mellitus Typ 2<BR>
 * Prueft den Block "Service_tmr"<BR>
 *
 ******************************************************************************/

public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler(String sXPath) throws XPMException
  {
  	super(sXPath);
  	
  } // Service_tmrHandler
  
  @Override
  public void elementStart() throws XPMException
  {
  } // elementStart
  
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // Datum der Erstellung
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    }
    catch (Exception ex)
    {
      // Exceptions from the date check go to catchException tagged with this class name.
      catchException(ex, "Service_tmrHandler", "Prüfung");
    }
  } // elementEnde
  
  @Override
  public void init() throws XPMException {
  }
  

} // class Service_tmrHandler
