/*
 * Collects patient data for the error list and checks the birth date when the patient element
 * ends. DMP_NR and NAME come from the person child. The birth date is checked for a zero year, for
 * a negative age against m_sServiceTmr and for a future date, and is then added as GEB_AM.
 * Exceptions inside go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 *  Handler für das Element 'patient'
 *
 *
 *
 */
public class PatientHandler extends Clinical_document_headerHandler {

	protected static final String cGEBURTSDATUM = "Geburtsdatum";

	/** ************************************************************************************************* */
	protected PatientHandler(String pNodeName) throws XPMException {
		super(pNodeName);
		m_bStartEvent = true;
	}

	/** ************************************************************************************************* */
	@Override
	public void init() throws XPMException {
	}

	/** ************************************************************************************************* */
	@Override
	public void elementStart() throws XPMException {
		init();
	}

	/** ************************************************************************************************* */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// Without a person child, DMP_NR and NAME are not set.
			Element e = m_Element.getChild("person");
			m_sValue = null;
			if (e != null) {
				m_sValue = e.getChildAttributeValue("id", "EX");
				FehlerListe.addParameter("DMP_NR", m_sValue);
				m_sValue = e.findChildAttributeValue("person_name/nm/FAM", "V")
						+ ", " + e.findChildAttributeValue("person_name/nm/GIV", "V");
				if (m_sValue.length() > 0)
					FehlerListe.addParameter("NAME", m_sValue);
			}
			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
			// A year of '0000' in a value of ten or more characters raises DMP-056, yet the age
			// and parse checks below still run.
			boolean isSyntaxError = (m_sValue.length() >= 10 && m_sValue.substring(0, 4).equals("0000"));
			if( isSyntaxError)
				m_MeldungPool.addMeldung( "DMP-056");
			// Fixed offsets assume a yyyy-MM-dd layout: day at 8-10, month at 5-7, year at 0-4.
			// The values are passed to berechneAlter birth date first, then service date, and a
			// negative age raises DMP-047.
			if (m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
				{

				m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8, 10)),
						Integer.parseInt(m_sValue.substring(5, 7)), Integer.parseInt(m_sValue.substring(0, 4)),
						Integer.parseInt(m_sServiceTmr.substring(8, 10)),
						Integer.parseInt(m_sServiceTmr.substring(5, 7)),
						Integer.parseInt(m_sServiceTmr.substring(0, 4)));
				if (m_nPatientenAlter < 0)
					m_MeldungPool.addMeldung("DMP-047");
			}
			if (m_sValue.length() > 0) {
				// Lenient parsing lets out-of-range fields roll over instead of failing. The
				// format is set strict again afterwards, the state Origination_dttmHandler also
				// leaves it in.
				m_SciphoxFormat.setLenient(true);
				try {
					Date tmpDate = m_SciphoxFormat.parse(m_sValue);
					Date aHeute = Calendar.getInstance().getTime();
					if (tmpDate.after(aHeute)) {
						m_MeldungPool.addMeldung("DMP-001" // Geburtsdatum
								// darf nicht in der
								// Zukunft liegen
								, "Geburtsdatum");
					} else {
						// A past date is rewritten from YYYY-MM-DD to DD.MM.YYYY for GEB_AM, which
						// needs at least ten characters; a future date is reported and not added.
						m_sValue = m_sValue.substring(8, 10) + '.' + m_sValue.substring(5, 7) + '.'
								+ m_sValue.substring(0, 4);
						FehlerListe.addParameter("GEB_AM", m_sValue);
					}
				} catch (ParseException pe) {
					m_MeldungPool.addMeldung("DMP-036" // ungueltiges
							// Geburtsdatum
							, "Geburtsdatum", m_sValue);
				}
				m_SciphoxFormat.setLenient(false);
			}
		} catch (Exception ex) {
			catchException(ex, "PatientHandler", "Prüfung");
		}
	}

}
