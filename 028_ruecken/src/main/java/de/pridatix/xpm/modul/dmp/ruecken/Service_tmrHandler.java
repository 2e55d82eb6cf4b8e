/*
 * Reads the signature date from the V attribute at the element's end event into the shared
 * m_sServiceTmr and m_dateUnterschrift, parsing it strictly as yyyy-MM-dd; a future date raises
 * DMP-001 unless isDateTestDeactivated is set.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
//==============================
{
    protected Service_tmrHandler(String sXPath) throws XPMException
    {
       super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }
    public void elementEnde() throws XPMException
    {
        try
        {
         //Unterschriftsdatum
         m_SciphoxFormat.setLenient(false);
         try
         {
          m_sServiceTmr = m_Element.getAttributeValue("V");

          // An empty value is neither parsed nor reported here.
          if (m_sServiceTmr.length() > 0)
          {

             m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
             Date now = Calendar.getInstance().getTime();
             if (m_dateUnterschrift.after(now) && (!isDateTestDeactivated))
             {
                 m_MeldungPool.addMeldung("DMP-001" , "Unterschriftsdatum");
             }
          }
         }
         catch (ParseException ex)
         {
            // Cleared on a parse failure, so PatientHandler, which needs at least ten characters,
            // computes no age from an invalid date.
            m_sServiceTmr = "";
            m_MeldungPool.addMeldung("DMP-036" , "Unterschriftsdatum");
         }
         m_SciphoxFormat.setLenient(false);
         
      }
      catch (Exception ex)
      {
        this.catchException(ex, "Service_tmrHandler", "Prüfung");
      }

}

 public void init() throws XPMException
 {

 }

}
