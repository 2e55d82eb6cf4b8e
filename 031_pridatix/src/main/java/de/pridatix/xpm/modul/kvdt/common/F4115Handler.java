/*
 * Parses the file creation date (4115), keeps it in date4115, and reports KVDT-R887 when that date
 * lies after m_dateJetzt.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * XDT-ID 4115: Erstelldatum der Datei
 * 
 */

public class F4115Handler extends AbstractScon0Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4115Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {

		try {
			sValue_ = m_Element.getValue();
			// If getDate returns null, date4115 becomes null and the future-date check below is
			// skipped.
			Date datum = getDate(sValue_);
			date4115 = datum;

			if (datum != null && datum.after(m_dateJetzt)) {
				m_MeldungPool.addMeldung("KVDT-R887");
			}

		} catch (Exception ex) {
			catchException(ex, "F4115Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
