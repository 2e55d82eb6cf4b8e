/*
 * Reads the signing date from the V attribute when the element ends and parses it strictly into
 * m_dateUnterschrift. A future date reports DMP-001 unless isDateTestDeactivated is set. An
 * unparseable value reports DMP-036 and clears m_sServiceTmr, so checks that need a ten-character
 * service date skip it.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public 	class Service_tmrHandler extends Clinical_document_headerHandler
{
	// Konstruktor...
	protected Service_tmrHandler( String xpath )
	throws XPMException
	{
		super(xpath);
	}


	public void elementStart()
	throws XPMException
	{
	}


	public void elementEnde()
	throws XPMException
	{
		Date dtNow;

		// Unterschriftsdatum prüfen
		try
		{
			m_SciphoxFormat.setLenient(false);
			try
			{
				// An empty attribute skips every check and leaves m_sServiceTmr empty.
				m_sServiceTmr = m_Element.getAttributeValue("V");

				// Attribut vorhanden?
				if(m_sServiceTmr.length() > 0)
				{
					// Unterschriftsdatum
					m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);

					// Datum in Zukunft?
	  				dtNow = Calendar.getInstance().getTime();
   					if(m_dateUnterschrift.after(dtNow) && !isDateTestDeactivated)
					{
						m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
					}
				}
			}
			catch(ParseException p)
			{
				m_sServiceTmr = "";
				m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
			}

			m_SciphoxFormat.setLenient(false);
		}
		catch(Exception ex)
		{
			catchException(ex, "Service_tmrHandler", "Prüfung");
		}
	}



	public void init()
	throws XPMException
	{
	}
}
