/*
 * Checks the patient element when it closes and fills error-list parameters with the DMP number,
 * name and birth date. It flags a birth year of 0000, computes the patient age from the birth date
 * and the service date, and flags a negative age. It then parses the birth date leniently to flag
 * a future date or a parse error. The service date comes from a shared field set by
 * Service_tmrHandler, and the age stays in a shared field for later checks.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{

	protected static final String cGEBURTSDATUM = "Geburtsdatum";

	protected PatientHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

		// auch beim Elementstart aufrufen
		m_bStartEvent = true;

	}// PatientHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
	}// init

	@Override

		public void elementStart()  throws de.pridatix.xpm.core.XPMException
		{
			init();
		}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			Element pPerson = m_Element.getChild("person");
			// m_sValue is reused in turn for the DMP number, the name and the birth date, so each
			// step overwrites the previous value.
			m_sValue = null;
			if (pPerson != null)
			{
				// Patientendaten
				m_sValue = pPerson.getChildAttributeValue("id", "EX"); // DMP_NR
				FehlerListe.addParameter("DMP_NR", m_sValue);

				m_sValue = pPerson.findChildAttributeValue("person_name/nm/FAM", "V");
				// The name is built as family name, comma and space, given name.
				m_sValue += ", ";
				m_sValue += pPerson.findChildAttributeValue("person_name/nm/GIV", "V");
				if (m_sValue.length() > 0)
				{
					FehlerListe.addParameter("NAME", m_sValue);
				}// if
			}

			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");

			// Wenn das Geburtsjahr mit 0000 anfängt wird
			// dieser Fehler gemeldet.
			if (m_sValue.length() >= 10)
			{
				if (m_sValue.substring(0, 4).equals("0000"))
					m_MeldungPool.addMeldung("DMP-056");
			}// if

			// Patientenalter anhand Geburtsjahr, berechnen
			if ((m_sServiceTmr.length() >= 10) && (m_sValue.length() >= 10))
			{
				// Both dates are read by fixed positions of yyyy-MM-dd: year at 0 to 4, month at 5
				// to 7, day at 8 to 10. Non-digits there make parseInt throw to the outer catch,
				// which skips the birth date check below.
				m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8, 10)), // Geburtstag
						Integer.parseInt(m_sValue.substring(5, 7)), // Geburtsmonat
						Integer.parseInt(m_sValue.substring(0, 4)), // Geburtsjahr
						Integer.parseInt(m_sServiceTmr.substring(8, 10)), // Tag
						// der
						// Dokumentation
						Integer.parseInt(m_sServiceTmr.substring(5, 7)), // Monat
						// der
						// Dokumentation
						Integer.parseInt(m_sServiceTmr.substring(0, 4))); // Jahr
				// der
				// Dokumentation
				// Wenn das Patientenalter kleiner Null ist, wird dies
				// gemeldet.
				if (m_nPatientenAlter < 0)
					m_MeldungPool.addMeldung("DMP-047");

			}
			// Geburtsdatum prüfen
			if (m_sValue.length() > 0)
			{
				// Lenient parsing rolls out-of-range fields over instead of failing, so DMP-036
				// here follows only from text the format cannot read at all; strictness is
				// restored afterwards.
				m_SciphoxFormat.setLenient(true);
				try
				{
					Date oDate = m_SciphoxFormat.parse(m_sValue);
					Date oDateHeute = Calendar.getInstance().getTime();
					if (oDate.after(oDateHeute))
						m_MeldungPool.addMeldung("DMP-001", "Geburtsdatum");
					else
					{
						// Geburtstdatum in die Fehlerliste eintragen
						m_sValue = m_sValue.substring(8, 10) + '.' + 
					               m_sValue.substring(5, 7) + '.' + 
								   m_sValue.substring(0, 4);
						FehlerListe.addParameter("GEB_AM", m_sValue);
					}
				}
				catch (ParseException pe)
				{
					m_MeldungPool.addMeldung("DMP-036", "Geburtsdatum", m_sValue);

				}// catch

				m_SciphoxFormat.setLenient(false);

			}// if

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "PatientHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// PatientHandler
