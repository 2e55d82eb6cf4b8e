/*
 * Parses the service date from the V attribute into m_dateUnterschrift. This is the signature date
 * that GesetzlicheKrankenversicherungHandler compares with the read-in date and with the cover
 * end. A date after the current time raises DMP-005 unless isDateTestDeactivated is set. An
 * unparsable value raises BKA-044 and leaves m_dateUnterschrift unassigned.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler {

	//---------------------------------------------------------------------------
	protected Service_tmrHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		//nichts
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			// The date is parsed strictly; the signature date set here is used later by the
			// insurance checks.
			m_SciphoxFormat.setLenient(false);
			try {				
				// Unlike the header date, an empty value is not skipped. Parsing it throws
				// ParseException and raises BKA-044.
				m_sServiceTmr = m_Element.getAttributeValue("V");
				m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
	
				if (m_dateUnterschrift != null) {
					Date now = Calendar.getInstance().getTime();
					if (m_dateUnterschrift.after(now) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-005", "Datum der Erstellung (service_tmr)");
				}
			}
			catch (ParseException ex) {
				m_MeldungPool.addMeldung("BKA-044", "Datum der Erstellung (service_tmr)");
			}
			m_SciphoxFormat.setLenient(false);
		}
		catch (Exception ex) {
			catchException(ex, "Service_tmrHandler", "Pr\u00fcfung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		
	}

}
