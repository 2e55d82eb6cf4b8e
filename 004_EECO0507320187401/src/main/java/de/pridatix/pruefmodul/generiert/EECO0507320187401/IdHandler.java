/*
 * Sorts id elements of the document header into fields by their path suffix. A provider id stores
 * its EX value in the LANR, BSNR or hospital-IK field chosen by its RT value. A patient id stores
 * EX and RT, and the document id stores RT. Elements outside /levelone/clinical_document_header/
 * are ignored.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends LeveloneHandler
{
   protected IdHandler( final String name ) throws XPMException
   {
      super( name );
   }

   @Override
   public void elementStart() throws XPMException
   {
   }

   @Override
   public void elementEnde() throws XPMException
   {
     try
     {
       if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
       {
         if (m_Element.getXPath().endsWith("provider/person/id"))
         {
           m_sValue = m_Element.getAttributeValue("RT");
 
           // Any other RT value leaves all three provider fields as they were;
           // GesetzlicheKrankenversicherungHandler tests these fields together.
           if (m_sValue.equals("LANR"))
           {
             m_sProviderIdLANR = m_Element.getAttributeValue("EX");
           } else if (m_sValue.equals("BSNR"))
           {
             m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
           } else if (m_sValue.equals("Krankenhaus-IK"))
           {
             m_sKrankenhausIK = m_Element.getAttributeValue("EX");
           }
 
         } else if (m_Element.getXPath().endsWith("patient/person/id"))
         {         
           m_sPatientIdEX = m_Element.getAttributeValue("EX");
           m_sPatientId = m_Element.getAttributeValue("RT");
         }
         else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
         {
           m_sId = m_Element.getAttributeValue("RT");
         }
       }
     } catch (Exception e)
     {
       catchException(e, "IdHandler", "Prüfung");
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
