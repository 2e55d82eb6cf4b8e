/*
 * Reads the birth date from attribute V when the element ends. It reports the date if it is not
 * before the documentation date or if its year is 1900 or earlier. It records the date as
 * parameter GEB_AM, and clears the of-age flag when the person is under 18 on the documentation
 * date.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
   protected Birth_dttmHandler(String sKnotenName)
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
         if (!sValue_.isEmpty())
         {
            Calendar cal = Calendar.getInstance();
            dateGeburt_ = getDatum(sValue_,"Geburtsdatum");
            if (dateGeburt_ != null)
            {
               // The checks that use dateDoku_ are skipped while it is still null.
               if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
                  m_MeldungPool.addMeldung("DM1-A03",sValue_);
               
               cal.setTime(dateGeburt_);
               if (cal.get(Calendar.YEAR) <= 1900)
                  m_MeldungPool.addMeldung("DM1-A03a",sValue_);

               FehlerListe.addParameter("GEB_AM",formatDatum(dateGeburt_));
            }
            
            // Volljaehrigkeit zum Dokumentationsdatum
            if (dateDoku_ != null && dateGeburt_ != null)
            {
               cal.setTime(dateDoku_);
               cal.add(Calendar.YEAR,-18);
               // Equal dates count as under age, so a birth exactly 18 years before the
               // documentation day also sets bVollJaehrig_ to false.
               if (dateGeburt_.compareTo(cal.getTime()) >= 0)
                  bVollJaehrig_ = false;
            }
         }
      }
      catch (Exception ex)
      {
         catchException(ex,"Birth_dttmHandler","Pr\u00fcfung");
      }
   }

   public void init()
   throws XPMException
   {
   }
}
