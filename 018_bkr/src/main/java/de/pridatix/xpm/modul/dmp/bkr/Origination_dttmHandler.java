/*
 * Parses the document's creation timestamp from the V attribute into m_dateKopf, the header date
 * used by the IK validity check. A date after the current time raises DMP-005 unless
 * isDateTestDeactivated is set. A value the shared format cannot parse raises BKA-044 with the raw
 * text. In that case m_dateKopf is not assigned and keeps its earlier value.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	//---------------------------------------------------------------------------
	protected Origination_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		//nichts
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			m_sDokdatum = m_Element.getAttributeValue("V");
			// A missing or empty value skips parsing and every message.
			if ((m_sDokdatum != null) && (m_sDokdatum.length() > 0)) {
				// Strict parsing rejects out-of-range fields; the format object is shared with
				// other handlers and stays strict afterwards.
				m_SciphoxFormat.setLenient(false);
				try {				
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					Date now = Calendar.getInstance().getTime();

					// The comparison uses the clock at the moment of the check, so its result
					// depends on when the file is validated.
					if (m_dateKopf.after(now) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-005", "Kopfdatendatum");
				}
				catch (ParseException ex) {
					m_MeldungPool.addMeldung("BKA-044", "Kopfdatendatum", m_sDokdatum);
				}
				m_SciphoxFormat.setLenient(false);
			}
		}
		catch (Exception ex) {
			catchException(ex, "Origination_dttmHandler", "Pr\u00fcfung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		
	}

}
