/*
 * Checks the patient element when it closes. It records the person id and the "family, given" name
 * as error-list parameters and flags a birth year of 0000. It derives the age at the signature
 * date in m_sServiceTmr, which Service_tmrHandler assigns, and reports a negative age. It rejects
 * a birth date that lies in the future or cannot be parsed, and otherwise stores it as dd.MM.yyyy.
 * elementStart only calls the empty init.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public 	class PatientHandler extends Clinical_document_headerHandler
{
	protected static final String cGEBURTSDATUM = "Geburtsdatum";

	// Konstruktor...
	protected PatientHandler( String xpath )
	throws XPMException
	{
		super(xpath);
		m_bStartEvent = true;
	}


	public void elementStart()
	throws XPMException
	{
		init();
	}


	
	public void elementEnde()
	throws XPMException
	{
		try
		{
			// Name und Patientennummer
			Element Person = m_Element.getChild("person");
			m_sValue = null;
			if(Person != null)
			{
				// Patientennummer...
				m_sValue = Person.getChildAttributeValue("id", "EX");
				FehlerListe.addParameter("DMP_NR", m_sValue);

				// Name...
				m_sValue = Person.findChildAttributeValue("person_name/nm/FAM", "V") + ", " +
							Person.findChildAttributeValue("person_name/nm/GIV", "V");
				if(m_sValue.length() > 0)
				FehlerListe.addParameter("NAME", m_sValue);
			}

			// Geburtsdatum
			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");

			// Jahr 0000 prüfen...
			if(m_sValue.length() >= 10)
			if(m_sValue.substring(0,4).equals("0000"))
			{
				m_MeldungPool.addMeldung("DMP-056");
			}

			// Alter berechnen ...
			if(m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
			{
				// Takes day, month and year from fixed positions of the yyyy-MM-dd text
				// (characters 8-9, 5-6, 0-3). A birth in month 6 and a signature in month 3 sixty
				// years later give 60 - 1 = 59, while equal dates give -1 and so DMP-047.
				m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8,10)),
												Integer.parseInt(m_sValue.substring(5,7)),
												Integer.parseInt(m_sValue.substring(0,4)),
												Integer.parseInt(m_sServiceTmr.substring(8,10)),
												Integer.parseInt(m_sServiceTmr.substring(5,7)),
												Integer.parseInt(m_sServiceTmr.substring(0,4))
												);

				// Altersprüfung
				if(m_nPatientenAlter < 0)
				{
					m_MeldungPool.addMeldung("DMP-047");
				}
			}


			// Geburtsdatum Prüfen
			if(m_sValue.length() > 0)
			{
				// Lenient parsing lets out-of-range fields roll over instead of failing. Strict
				// mode is restored after the block, also after a ParseException, but not when
				// another exception leaves through the outer catch.
				m_SciphoxFormat.setLenient(true);
				try
				{
					Date dateValue = m_SciphoxFormat.parse(m_sValue);
					Date sysDate = Calendar.getInstance().getTime();

					// Auf zukunft prüfen...
					if(dateValue.after(sysDate))
					{
						m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
					}
					else
					{
						// Texts of 10 or more characters are reordered by position; a shorter text
						// that still parsed is formatted from the parsed date.
						if(m_sValue.length() >= 10)
							m_sValue = m_sValue.substring(8,10) + '.' + m_sValue.substring(5,7) + '.' + m_sValue.substring(0,4);
						else
							m_sValue = new SimpleDateFormat("dd.MM.yyyy").format(dateValue);
						FehlerListe.addParameter("GEB_AM", m_sValue);
					}
				}
				catch(ParseException p)
				{
					m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
				}

				m_SciphoxFormat.setLenient(false);
			}
		}
		catch(Exception ex)
		{
			catchException(ex, "PatientHandler", "Prüfung");
		}
	}



	public void init()
	throws XPMException
	{
	}
}
