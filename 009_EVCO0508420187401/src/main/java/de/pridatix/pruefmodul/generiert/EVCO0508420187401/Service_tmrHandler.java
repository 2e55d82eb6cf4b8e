/*
 * Parses the signature date strictly into m_dateUnterschrift and keeps its text in m_sServiceTmr,
 * which the patient and insurance handlers use for age and month comparisons. A future date adds
 * DMP-001 unless date tests are deactivated.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler(String name)
			throws XPMException
	{
		super(name);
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
	}

	@Override
	public void elementEnde()
			throws XPMException
	{
		try
		{
			// Strict parsing rejects out-of-range fields such as month 13.
			m_SciphoxFormat.setLenient(false);
			try
			{
				m_sServiceTmr = m_Element.getAttributeValue("V");
				if (m_sServiceTmr.length() > 0)
				{
					m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
					Date heute = Calendar.getInstance().getTime();
					if (m_dateUnterschrift.after(heute) && (!isDateTestDeactivated))
					{
						m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
					}
				}
			}
			catch (ParseException e)
			{
				// Clearing the text on a parse failure makes those handlers skip their comparisons
				// against the signature date.
				m_sServiceTmr = "";
				m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
			}
			m_SciphoxFormat.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}
}
