/*
 * Reads patient details when the patient element ends. The person id, the name and the birth date
 * become FehlerListe parameters. The birth date is checked for parsability and for lying in the
 * future, and the gender codes M and UN each raise a message.
 * GesetzlicheKrankenversicherungHandler extends this class and replaces elementEnde with its own.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler {

	//---------------------------------------------------------------------------
	protected PatientHandler(String sXPath) throws XPMException {
	  super(sXPath);
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		// Nichts
	}
	
	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			Element person = m_Element.getChild("person");
			m_sValue = null;
			if (person != null) {
				m_sValue = person.getChildAttributeValue("id", "EX");
				FehlerListe.addParameter("DMP_NR", m_sValue); 

				// Name und Vorname des Patienten
				m_sValue = person.findChildAttributeValue("person_name/nm/FAM", "V") + ", " +
					   	   person.findChildAttributeValue("person_name/nm/GIV", "V");
				if (m_sValue.length() > 0) 
					FehlerListe.addParameter("NAME", m_sValue); 
			}

			m_sValue  = m_Element.getChildAttributeValue("birth_dttm", "V");

			// Anpassen von "1900-00-00" auf "1900-01-01", damit es nicht knallt, ...
			if ((m_sValue != null) && (m_sValue.length() > 0)) {
				try {				
					String sGeburtOrg = m_sValue;
					// The original string is kept in sGeburtOrg for display, while only the
					// adjusted one is parsed.
					m_sValue = datumNullAnpassung(m_sValue);
					Date dateGeburt = m_SciphoxFormat.parse(m_sValue);
					Date now = Calendar.getInstance().getTime();

					// A future birth date raises DMP-005 and is passed on unchanged. Otherwise a
					// string of ten or more characters is reordered by position, so "AAAA-BB-CC"
					// becomes "CC.BB.AAAA". Shorter strings are formatted from the parsed date.
					if (dateGeburt.after(now))
						m_MeldungPool.addMeldung("DMP-005", "Geburtsdatum");
					else if (sGeburtOrg.length() >= 10)
						sGeburtOrg = sGeburtOrg.substring(8, 10) + "." + sGeburtOrg.substring(5, 7) + "." + sGeburtOrg.substring(0, 4);
					else
						sGeburtOrg = new SimpleDateFormat("dd.MM.yyyy").format(dateGeburt);
					FehlerListe.addParameter("GEB_AM", sGeburtOrg);
				}
				catch (ParseException ex) {
					// A parse failure raises BKA-061 with the field name, and GEB_AM is not set.
					m_MeldungPool.addMeldung("BKA-061", "Geburtsdatum");
				}
			}
			
			m_sValue = m_Element.getChildAttributeValue("administrative_gender_cd", "V");
			
			// Geschlecht männlich
			if ((m_sValue != null) && (m_sValue.equals("M")))
				m_MeldungPool.addMeldung("BKA-068");
			
			// CDT = kein Eintrag
			if ((m_sValue != null) && (m_sValue.equals("UN")))
				m_MeldungPool.addMeldung("BKA-078");
			
		}
		catch (Exception ex) {
			catchException(ex, "PatientHandler", "Pr\u00fcfung");
		}		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {

	}

	//---------------------------------------------------------------------------
}
