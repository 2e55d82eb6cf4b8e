/*
 * Parses the document header date strictly and stores it in m_dateKopf, which
 * GesetzlicheKrankenversicherungHandler compares IK validity quarters against. A date after the
 * current time adds DMP-001 unless date tests are deactivated. An unparsable value adds DMP-036
 * with the raw text, and an empty value leaves m_dateKopf untouched.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
	protected Origination_dttmHandler(String name)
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
			m_sDokdatum = m_Element.getAttributeValue(
										"V");
			if (m_sDokdatum.length() > 0)
			{
				// Strict parsing rejects out-of-range fields such as month 13.
				m_SciphoxFormat.setLenient(false);
				try
				{
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					Date heute = Calendar.getInstance().getTime();
					if (m_dateKopf.after(heute)
							&& (!isDateTestDeactivated))
					{
						m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
					}
				}
				catch (ParseException e)
				{
					m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
				}
				m_SciphoxFormat.setLenient(false);
			}
		}
		catch (Exception e)
		{
			catchException(e, "Origination_dttmHandler",
					"Prüfung");
		}
	}
}
