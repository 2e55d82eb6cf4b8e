/*
 * Handles the patient element of the document header. It registers the DMP number, the name as
 * "surname, given name" and the formatted birth date as error-list parameters. It also checks the
 * birth date for a zero year, a future date and an age below zero relative to m_sServiceTmr,
 * storing that age in m_nPatientenAlter.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{
	/*
	 * Elementname: Geburtsdatum
	 */
	protected static final String cGEBURTSDATUM =
										"Geburtsdatum";

	protected PatientHandler(String name)
			throws XPMException
	{
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void init()
			throws XPMException
	{
	};

	@Override
	public void elementStart()
			throws XPMException
	{
		init();
	}

	@Override
	public void elementEnde()
			throws XPMException
	{
		try
		{
			Element elemPers = m_Element
					.getChild("person");
			m_sValue = null;
			if (elemPers != null)
			{
				m_sValue = elemPers.getChildAttributeValue(
												"id",
												"EX");
				FehlerListe.addParameter("DMP_NR",
										m_sValue);
				// Namenskonstruktion des Kopfdatenpatienten
				String sNachname, sVorname;
				sNachname = elemPers
						.findChildAttributeValue(
								"person_name/nm/FAM", "V");
				sVorname = elemPers
						.findChildAttributeValue(
								"person_name/nm/GIV", "V");
				m_sValue = sNachname + ", "
						+ sVorname;
				if (m_sValue.length() > 0)
				{
					FehlerListe.addParameter("NAME",
							m_sValue);
				}
			}
			m_sValue = m_Element
					.getChildAttributeValue(
							"birth_dttm", "V");
			// A year of "0000" adds DMP-056, but the later checks still run on the same value.
			if ((m_sValue.length() >= 10)
					&& m_sValue.substring(0, 4)
							.equals("0000"))
			{
				m_MeldungPool.addMeldung("DMP-056");
			}
			// Both strings are read by position as yyyy-MM-dd and passed as day, month, year.
			// Example: birth 1950-03-15 and signature 2015-04-01 call berechneAlter(15, 3, 1950,
			// 1, 4, 2015). An empty signature text, left after a parse failure, skips this step.
			if ((m_sServiceTmr.length() >= 10)
					&& (m_sValue.length() >= 10))
			{
				m_nPatientenAlter = berechneAlter(
						Integer.parseInt(m_sValue
								.substring(8, 10)),
						Integer.parseInt(m_sValue
								.substring(5, 7)),
						Integer.parseInt(m_sValue
								.substring(0, 4)),
						Integer.parseInt(m_sServiceTmr
								.substring(8, 10)),
						Integer.parseInt(m_sServiceTmr
								.substring(5, 7)),
						Integer.parseInt(m_sServiceTmr
								.substring(0, 4)));
				if (m_nPatientenAlter < 0)
				{
					m_MeldungPool.addMeldung("DMP-047");
				}
			}
			if (m_sValue.length() > 0)
			{
				// datum in der Zukunft?
				m_SciphoxFormat.setLenient(true);
				try
				{
					Date date1 = m_SciphoxFormat
							.parse(m_sValue);
					Date heute = Calendar
							.getInstance()
							.getTime();
					if (date1.after(heute))
					{
						m_MeldungPool.addMeldung(
								"DMP-001",
								cGEBURTSDATUM);
					}
					else
					{
						// Only a birth date not in the future is reformatted; for example,
						// 1950-03-15 becomes 15.03.1950 for GEB_AM.
						m_sValue = m_sValue
								.substring(8, 10)
								+ '.'
								+ m_sValue
										.substring(
												5,
												7)
								+ '.'
								+ m_sValue
										.substring(
												0,
												4);
						FehlerListe.addParameter(
								"GEB_AM", m_sValue);
					}
				}
				catch (ParseException e)
				{
					m_MeldungPool.addMeldung("DMP-036",cGEBURTSDATUM, m_sValue);
				}
				m_SciphoxFormat.setLenient(false);
			} // if geburtsdatum vorhanden
		} // try
		catch (Exception e)
		{
			catchException(e, "PatientHandler",
					"Prüfung");
		}
	} // elementEnde
}
