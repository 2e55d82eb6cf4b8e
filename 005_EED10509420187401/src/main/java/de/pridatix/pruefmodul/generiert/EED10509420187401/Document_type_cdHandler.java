/*
 * At element end, reads the document type from attribute V and sets bVerlaufsDoku_ by substring
 * search. The flag becomes false when the type contains EDMP_DIABETES1_EE and true for
 * EDMP_DIABETES1_EV; otherwise it keeps its value.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
   protected Document_type_cdHandler
   (
      String sKnotenName
   )
   throws XPMException
   {
      super(sKnotenName);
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
         sValue_ = m_Element.getAttributeValue("V");
         // The EE text is tested first, so it wins if both occur.
         if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
            bVerlaufsDoku_ = false;
         else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
            bVerlaufsDoku_ = true;
      } 
      catch (Exception ex) 
      {
         catchException(ex,"Document_type_cdHandler","Pr\u00fcfung");
      }
   }

   public void init()
   throws XPMException
   {
   }
   
}
