/*
 * When the patient element ends, the DMP number, the name and the birth date in dd.MM.yyyy form
 * are added to the error list parameters. The birth date is also checked: DMP-056 for year 0000,
 * DMP-047 for a non-positive age, DMP-001 for a future date and DMP-036 for a value that does not
 * parse. The age is taken against m_sServiceTmr as it stands at this point; if that value is
 * shorter than ten characters, no age is computed.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Gibt Auskunft ueber einen Patienten. 
 * 
 */
public class PatientHandler extends Clinical_document_headerHandler
{
  /**
   * die Konstante 'Geburtsdatum'.
   * 
   */
  protected static final String cGEBURTSDATUM = "Geburtsdatum";

  /**
   * Der Konstruktor der Klasse.
   * 
   */
  protected PatientHandler(String sName)
    throws XPMException 
  {
    super(sName);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    init();
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // The DMP number and the name are added only if a person child exists.
      Element patient = m_Element.getChild("person");

      m_sValue = null;

      if (patient != null)
      {
        m_sValue = patient.getChildAttributeValue("id", "EX");
        FehlerListe.addParameter("DMP_NR", m_sValue);

        m_sValue = patient.findChildAttributeValue("person_name/nm/FAM", "V") + ", " +
                   patient.findChildAttributeValue("person_name/nm/GIV", "V");

        if (m_sValue.length() > 0)
          FehlerListe.addParameter("NAME", m_sValue);
      }

      // m_sValue is reused from here on for the birth date, which is read from the element itself,
      // not from person.
      m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");

      if ((m_sValue.length() >= 10) &&
          (m_sValue.substring(0, 4).equals("0000")))
        m_MeldungPool.addMeldung("DMP-056");

      if ((m_sServiceTmr.length() >= 10) &&
          (m_sValue.length() >= 10))
      {
        // The fixed offsets assume the yyyy-MM-dd layout; for example, birth "1980-03-15" with
        // service "2020-03-14" gives 40, then 39 because day 14 is before 15.
        m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8, 10)),
                                          Integer.parseInt(m_sValue.substring(5, 7)),
                                          Integer.parseInt(m_sValue.substring(0, 4)),
                                          Integer.parseInt(m_sServiceTmr.substring(8, 10)),
                                          Integer.parseInt(m_sServiceTmr.substring(5, 7)),
                                          Integer.parseInt(m_sServiceTmr.substring(0, 4)));

        // berechneAlter returns -1 when both dates are equal, so a birth date on the signature day
        // also reports DMP-047.
        if (m_nPatientenAlter < 0)
          m_MeldungPool.addMeldung("DMP-047");
      }

      if (m_sValue.length() > 0)
      {
        // Lenient parsing rolls over out-of-range fields instead of failing; strict mode is
        // restored afterwards, the mode the other date handlers parse with.
        m_SciphoxFormat.setLenient(true);

        try
        {
          Date dateGeburt = m_SciphoxFormat.parse(m_sValue);

          if (dateGeburt.after(Calendar.getInstance().getTime()))
            m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
          else
          {
            // Reformats the date to dd.MM.yyyy for the report; for example, "1980-03-15" becomes
            // "15.03.1980". A shorter value that still parses is formatted from the parsed date.
            if (m_sValue.length() >= 10)
              m_sValue = new StringBuffer(m_sValue.substring(8, 10)).
                           append('.').append(m_sValue.substring(5, 7)).
                           append('.').append(m_sValue.substring(0, 4)).toString();
            else
              m_sValue = new SimpleDateFormat("dd.MM.yyyy").format(dateGeburt);

            FehlerListe.addParameter("GEB_AM", m_sValue);
          }
        }
        catch (ParseException parseException)
        {
          // m_sValue still holds the raw birth date here, because reformatting happens only after
          // a successful parse.
          m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
        }

        m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception exception) { catchException(exception, "PatientHandler", "Prüfung"); }
  }

  public void init() throws XPMException { }
}
