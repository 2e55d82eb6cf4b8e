/*
 * Parses the header date from the V attribute into m_dateKopf, which the cost-bearer validity
 * check later compares against. A date after the current time gives DMP-001 unless
 * isDateTestDeactivated is set, and text the formatter rejects gives DMP-036 with the raw value.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
   protected Origination_dttmHandler( final String name ) throws XPMException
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
       m_sDokdatum = m_Element.getAttributeValue("V");

       // An empty value leaves m_dateKopf untouched and raises no message.
       if (m_sDokdatum.length() > 0)
       {
         // The shared formatter parses strictly, so out-of-range fields such as month 13 give
         // DMP-036, and stays strict afterwards.
         m_SciphoxFormat.setLenient(false);

         try
         {
           m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);

           // The comparison uses the clock at the moment of the check.
           Date nun = Calendar.getInstance().getTime();

           if (m_dateKopf.after(nun) && !isDateTestDeactivated)
           {
             m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
           }
         } catch (ParseException pe)
         {
           m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
         }
         m_SciphoxFormat.setLenient(false);
       }
     } catch (Exception e)
     {
       catchException(e, "Origination_dttmHandler", "Prüfung");
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
