/*
 * Reads the signature date from the V attribute into m_sServiceTmr and parses it strictly into
 * m_dateUnterschrift. A date in the future gives DMP-001 unless date tests are deactivated.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
   protected Service_tmrHandler( final String name ) throws XPMException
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
       m_SciphoxFormat.setLenient( false );

       try
       {
         m_sServiceTmr =  m_Element.getAttributeValue("V");

         if (m_sServiceTmr.length() > 0)
         {
           m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);

           Date nun = Calendar.getInstance().getTime();

           if (m_dateUnterschrift.after(nun) && !isDateTestDeactivated)
           {
             m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
           }
         }
       } catch (ParseException pe)
       {
         // Blanking the string on a parse failure makes the later checks that need a non-empty
         // m_sServiceTmr, such as the age and insurance-end checks, skip themselves.
         m_sServiceTmr = "";
         m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
       }
       m_SciphoxFormat.setLenient(false);
       
     } catch (Exception e)
     {
       catchException(e, "Service_tmrHandler", "Prüfung");
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
