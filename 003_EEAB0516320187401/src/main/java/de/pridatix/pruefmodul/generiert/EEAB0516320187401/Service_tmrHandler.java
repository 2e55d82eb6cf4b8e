/*
 * Reads the signing date from the V attribute when its element ends and keeps the text in
 * m_sServiceTmr and the parsed date in m_dateUnterschrift. It reports DMP-001 for a future date
 * unless isDateTestDeactivated is set. An empty attribute is neither parsed nor reported.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler(String sName)
    throws XPMException
  {
    super(sName);
  }

  public void elementStart()
    throws XPMException { }

  public void elementEnde()
    throws XPMException
  {
    try
    {
      // Strict parsing rejects out-of-range fields; the shared format stays strict after the check.
      m_SciphoxFormat.setLenient(false);

      try
      {
        m_sServiceTmr = m_Element.getAttributeValue("V");

        if (m_sServiceTmr.length() > 0)
        {
          m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
          Date dateToday = Calendar.getInstance().getTime();

          if ((m_dateUnterschrift.after(dateToday)) &&
              (!isDateTestDeactivated))
            m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
        }
      }
      catch (ParseException parseException)
      {
        // Clearing the text on a parse error makes PatientHandler skip its age calculation, which
        // needs at least 10 characters.
        m_sServiceTmr = "";
        m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
      }

      m_SciphoxFormat.setLenient(false);
    }
    catch (Exception exception) { catchException(exception, "Service_tmrHandler", "Prüfung"); }
  }

  public void init()
    throws XPMException { }
}
