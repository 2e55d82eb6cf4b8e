/*
 * Reads the DN attribute of the matched element when the element ends and stores it in the shared
 * field sParameter_; elementStart and init do nothing.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

/** 
 * Liest den Parameternamen (@DN) ein.
 */
public class ParameterHandler extends XPMEventHandler
{  protected ParameterHandler(String sXPath) throws XPMException
   {  super(sXPath);
      
   }   // Konstruktor
   
   public void elementStart() throws XPMException
   {
   }
   
   public void elementEnde()throws XPMException
   {  try
      {  // @DN = Parametername
         // Any exception from this lookup is handed to catchException with this class name rather
         // than propagating.
         sParameter_=m_Element.getAttributeValue("DN");
      }
      catch(Exception ex)
      {  catchException(ex, "ParameterHandler", "Prüfung");
      }
   }  // elementEnde
   
   public void init() throws XPMException
   {}    // init
}  // class ParameterHandler
