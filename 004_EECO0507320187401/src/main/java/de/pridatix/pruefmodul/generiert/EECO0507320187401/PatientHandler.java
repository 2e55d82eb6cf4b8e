/*
 * Handles the end of the patient element by adding the patient id, name and formatted birth date
 * as FehlerListe parameters and checking the birth date. The date is checked for a year of 0000,
 * for a negative age against m_sServiceTmr, for lying in the future and for being unparseable.
 * Service_tmrHandler sets m_sServiceTmr, so the age check runs only after that date has been seen
 * and kept.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{
   protected PatientHandler( final String name ) throws XPMException
   {
      super( name );
      m_bStartEvent = true;
   }

   @Override
   public void elementStart() throws XPMException
   {
      init();
   }

   @Override
   public void elementEnde() throws XPMException
   {
      try
      {
         Element patient = m_Element.getChild( "person" );

         m_sValue = null;

         if ( patient != null )
         {

            m_sValue = patient.getChildAttributeValue( "id", "EX" );
            FehlerListe.addParameter( "DMP_NR", m_sValue );
            m_sValue = patient.findChildAttributeValue( "person_name/nm/FAM" , "V" ) + ", " + 
                  patient.findChildAttributeValue( "person_name/nm/GIV", "V" );
            if (m_sValue.length() > 0)
            {
               FehlerListe.addParameter( "NAME", m_sValue );
            }
         }

         m_sValue = m_Element.getChildAttributeValue( "birth_dttm", "V" );

         if (m_sValue.length() >= 10 && m_sValue.substring(0, 4).equals("0000"))
         {
           m_MeldungPool.addMeldung( "DMP-056");
         }

         if (m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
         {
           // Positions 0-3, 5-6 and 8-9 are read as year, month and day, so 1956-07-14 passes 14,
           // 7 and 1956 to berechneAlter. A negative m_nPatientenAlter means the birth falls after
           // the service date. A non-numeric part sends the handler to catchException and skips
           // the checks below.
           m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8, 10)),
                                             Integer.parseInt(m_sValue.substring(5, 7)),
                                             Integer.parseInt(m_sValue.substring(0, 4)),
                                             Integer.parseInt(m_sServiceTmr.substring(8, 10)),
                                             Integer.parseInt(m_sServiceTmr.substring(5, 7)),
                                             Integer.parseInt(m_sServiceTmr.substring(0, 4)));
           if (m_nPatientenAlter < 0)
           {
             m_MeldungPool.addMeldung("DMP-047");
           }
         }

         if ( m_sValue.length() > 0 )
         {
           // Unlike the header dates, the birth date is parsed leniently, so out-of-range fields
           // roll over instead of giving DMP-036; strict parsing is restored afterwards.
           m_SciphoxFormat.setLenient(true);

           try
            {
              Date dateBirthDttm = m_SciphoxFormat.parse(m_sValue);
              Date nun = Calendar.getInstance().getTime();

              if (dateBirthDttm.after(nun))
              {
                m_MeldungPool.addMeldung("DMP-001", "Geburtsdatum");
              } else
              {
                 // Reorders 1956-07-14 into 14.07.1956 for GEB_AM; a future date is reported
                 // instead and gets no GEB_AM.
                 m_sValue =   m_sValue.substring( 8 , 10 )  + '.' +
                              m_sValue.substring( 5 , 7  )  + '.' + 
                              m_sValue.substring( 0 , 4  );
                 FehlerListe.addParameter( "GEB_AM" , m_sValue );
              }
            } catch (ParseException pe)
            {
              m_MeldungPool.addMeldung("DMP-036", "Geburtsdatum", m_sValue);
            }
            m_SciphoxFormat.setLenient(false);
         }
      } catch ( Exception e )
      {
         catchException(e, "PatientHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException
   {
   }

  protected final static String cGEBURTSDATUM = "Geburtsdatum";
}
