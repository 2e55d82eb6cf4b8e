package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads the document date from attribute V, keeps it for the file name check and checks it against
 * the current date.
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{

	/**
	 * Constructor for the Origination_dttmHandler object
	 *
	 * @param sXPath
	 * @exception XPMException
	 */
	protected Origination_dttmHandler(final String sXPath)
			throws XPMException
	{
		super(sXPath);
	}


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
			m_sDokdatum = m_Element.getAttributeValue(cV);
			// An empty date is skipped here, which leaves m_dateKopf null.
			if (m_sDokdatum.length() > 0)
			{
				// The parse is strict, so an out-of-range part such as a 13th month fails
				// rather than rolling over; strictness is also kept afterwards for other users
				// of the shared formatter.
				m_SciphoxFormat.setLenient(false);
				try
				{
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					Date now = Calendar.getInstance().getTime();
					// A date later than now is reported unless date tests are turned off.
					if (m_dateKopf.after(now) && !isDateTestDeactivated)
					{
						m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
					}
				}
				catch (ParseException ex)
				{
					m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
				}
				m_SciphoxFormat.setLenient(false);
			}

		}
		catch (Exception ex)
		{
			catchException(ex, "Origination_dttmHandler", "Prüfung");
		}
	}
	// End of method elementEnde()

	@Override
	public void init()
			throws XPMException
	{
	}
	// End of method init()

}
// End of Class Origination_dttmHandler
