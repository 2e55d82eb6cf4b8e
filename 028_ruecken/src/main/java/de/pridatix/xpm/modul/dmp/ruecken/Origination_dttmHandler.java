/*
 * Parses the document creation timestamp from the V attribute into m_dateKopf using the strict
 * shared m_SciphoxFormat. A future date is reported as DMP-001 unless date tests are deactivated,
 * and an unparsable value is reported as DMP-036. An empty value leaves m_dateKopf unassigned
 * here.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {
	
	protected Origination_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
		return;
	}

	@Override
	public void init() throws XPMException {
		return;
	}

	@Override
	public void elementStart() throws XPMException {
	    return;
	}

	@Override
	public void elementEnde() throws XPMException {
    	try {
			m_sDokdatum = m_Element.getAttributeValue("V");
			if (m_sDokdatum.length() > 0) {
				// The parse is strict, and the format is left strict afterwards,
				// because the shared format object is also used elsewhere.
				m_SciphoxFormat.setLenient(false);

				try {
					// On a parse failure, m_dateKopf keeps whatever value it held before.
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					Date now = Calendar.getInstance().getTime();
					if (m_dateKopf.after(now)  &&  !isDateTestDeactivated)
                        m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
				} catch (ParseException ex) {
					m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
				}
				m_SciphoxFormat.setLenient(false);
			}
		} catch (Exception ex) {
            catchException(ex, "Origination_dttmHandler", "Pr\u00fcfung");;;
        }
	}
}
