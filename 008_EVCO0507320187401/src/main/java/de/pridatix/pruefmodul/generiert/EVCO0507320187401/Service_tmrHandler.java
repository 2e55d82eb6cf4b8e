/*
 * Reads the service date, used as the signature date, when its element closes, parses it strictly
 * and keeps both the text and the parsed date in shared fields. A date after the current moment
 * gives DMP-001 unless date tests are deactivated. A parse failure gives DMP-036 and clears the
 * text, so later checks that require a non-empty service date skip it.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{

	protected Service_tmrHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// Service_tmrHandler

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
			// Datum prüfen und merken

			m_SciphoxFormat.setLenient(false);
			try
			{
				m_sServiceTmr = m_Element.getAttributeValue("V");
				// An empty value raises nothing and leaves the parsed date unchanged.
				if (m_sServiceTmr.length() > 0)
				{
					m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
					Date oDateHeute = Calendar.getInstance().getTime();
					if ((m_dateUnterschrift.after(oDateHeute)) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
				}
			}
			catch (ParseException pe)
			{
				m_sServiceTmr = "";
				m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");

			}// catch

			m_SciphoxFormat.setLenient(false);

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "Service_tmrHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// Service_tmrHandler
