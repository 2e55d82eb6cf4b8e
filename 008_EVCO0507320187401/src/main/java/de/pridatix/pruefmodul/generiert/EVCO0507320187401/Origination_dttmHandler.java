/*
 * Reads the document's header date when its element closes and keeps the raw text and the parsed
 * date in shared fields. It raises DMP-001 for a date after the current moment unless date tests
 * are deactivated, or DMP-036 when parsing fails. The parsed header date is what the
 * statutory-insurance check compares the payer validity against.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{

	protected Origination_dttmHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// Origination_dttmHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
	}// init

	@Override

		public void elementStart()  throws de.pridatix.xpm.core.XPMException
		{
		}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			// Datum des Kopfsatzes merken
			m_sDokdatum = m_Element.getAttributeValue("V");
			// An empty value leaves the header date as it was and raises nothing.
			if (m_sDokdatum.length() > 0)
			{
				// The shared format parses strictly here, so month 13 gives DMP-036, and stays
				// strict afterwards.
				m_SciphoxFormat.setLenient(false);
				try
				{

					// On a parse failure this assignment does not happen, so m_dateKopf keeps any
					// value it held before.
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					Date oDateHeute = Calendar.getInstance().getTime();
					if (m_dateKopf.after(oDateHeute) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
				}
				catch (ParseException pe)
				{
					m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);

				}// catch

				m_SciphoxFormat.setLenient(false);

			}// if

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "Origination_dttmHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// Origination_dttmHandler
