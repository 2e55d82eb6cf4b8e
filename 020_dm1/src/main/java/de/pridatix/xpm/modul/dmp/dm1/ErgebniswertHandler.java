/*
 * Checks one observation result value at its element end, branching first on the section number
 * nAbschnitt_ and then on the parameter name in sParameter_. Both come from inherited state. For
 * each known parameter it parses the V attribute into an inherited field, checks the value's
 * format and special values, then reads the U attribute and checks the unit. Every finding is
 * added to m_MeldungPool. Parameters that are not expected in the section are reported as DM1-ZUL.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

/**
 * Prüft die Ergebniswerte (Wert und Einheit) der Beobachtungen.
 */
public class ErgebniswertHandler extends BeobachtungHandler {

	/**
	 * Only hands the XPath to the superclass.
	 */
	protected ErgebniswertHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Nothing is checked at element start; all checks run in elementEnde.
	 */
	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		
		// Any exception from a check goes to catchException, so the remaining checks for this
		// element are skipped.
		try {
			sValue_ = m_Element.getAttributeValue("V");
			// Set before the switch, so it is true even for values that are later rejected.
			bErgebnis_ = true;
			switch (nAbschnitt_) {
			case 2:
				if (sParameter_.equals("Körpergröße")) {
					// Parsed before the format checks, so the field holds the value even when a
					// message follows.
					fKoerperGroesse_ = getFloat(sValue_, sParameter_);
					if (sValue_.equals("-1")) {
						m_MeldungPool.addMeldung("DM1-ZUL2",sValue_,sParameter_);
					}
					// The pattern needs exactly four characters with a dot second, so "1.75"
					// passes, while "175", "1.7" and "-1" add DMP-022.
					if (!java.util.regex.Pattern.matches(".\\...",sValue_)) {
						m_MeldungPool.addMeldung("DMP-022");
					}
					// From here sValue_ holds the unit, not the value; the other branches reuse
					// the field the same way.
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("m")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else if (sParameter_.equals("Körpergewicht")) {
					m_sKoerpergewicht = sValue_;
					// Exactly three digits are required, so "080" passes and "80" adds DMP-102.
					if ((m_sKoerpergewicht != null) && (!m_sKoerpergewicht.matches("[0-9]{3}"))) {
						m_MeldungPool.addMeldung("DMP-102","Körpergewicht");
					}
					nKoerperGewicht_ = getInt(sValue_,sParameter_);
					if (sValue_.equals("-1")) {
						m_MeldungPool.addMeldung("DM1-ZUL2",sValue_,sParameter_);
					}
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("kg")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else if (sParameter_.equals("Blutdruck systolisch")) {
					nBlutdruckSys_ = getInt(sValue_,sParameter_);
					// Two or three digits are accepted, so "120" passes, while "1200" and "-1" add
					// DMP-102b.
					if ((sValue_ != null) && (!sValue_.matches("[0-9]{2,3}"))) {
						m_MeldungPool.addMeldung("DMP-102b","Blutdruck systolisch");
					}
					if (sValue_.equals("-1")) {
						m_MeldungPool.addMeldung("DM1-ZUL2",sValue_,sParameter_);
					}
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("mmHg")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else if (sParameter_.equals("Blutdruck diastolisch")) {
					nBlutdruckDias_ = getInt(sValue_,sParameter_);
					if ((sValue_ != null) && (!sValue_.matches("[0-9]{2,3}"))) {
						m_MeldungPool.addMeldung("DMP-102b","Blutdruck diastolisch");
					}
					if (sValue_.equals("-1")) {
						m_MeldungPool.addMeldung("DM1-ZUL2",sValue_,sParameter_);
					}
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("mmHg")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else if(sParameter_.equals("eGFR")) {//wert and unit
					String sEinheit= m_Element.getAttributeValue("U");
					
					// The value is counted and parsed only with this exact unit; any other unit is
					// reported as DM1-ZUL together with the unit.
					if(sEinheit.equals("ml/min/1,73m2KOF")) {
						
						egfr_count++;
						
						// One to three digits are required, and n_eGFR is set only when they
						// match.
						if(!sValue_.matches("[0-9]{1,3}")) {
							m_MeldungPool.addMeldung("DMP-103", "eGFR");
						}else {
							n_eGFR= getInt(sValue_,sParameter_);
						}
					}else {
						m_MeldungPool.addMeldung("DM1-ZUL",sEinheit,sParameter_);
					}							
				} else if (sParameter_.equals("HbA1c")) {
					// A value of -1 adds DM1-ZUL whatever the unit; the unit branches below then
					// add DM1-FEHL as well.
					if (sValue_.equals("-1")) {
						m_MeldungPool.addMeldung("DM1-ZUL",sValue_,sParameter_);
					}
					String sUnit= m_Element.getAttributeValue("U");
					
					if(sUnit.equals("mmol/mol")) {
						
						int intHbA1C = getInt(sValue_,sParameter_);
						if (!java.util.regex.Pattern.matches("[0-9]{1,3}",sValue_)) {
							m_MeldungPool.addMeldung("DMP-102e",sParameter_);
						}
						if (intHbA1C == -1) {
							m_MeldungPool.addMeldung("DM1-FEHL","HbA1c");
						} else if ((intHbA1C  < 0) || (intHbA1C  > 210)) {
							m_MeldungPool.addMeldung("DM1-WERT","HbA1c",String.valueOf(intHbA1C),"0 - 210");
						}
						
						// The counters go up for every value in this unit, even one that failed
						// the checks above.
						hba1cCounter++;
						hba1cMmolCounter++;
						
					}else if(sUnit.equals("%")) {
						
						fHbA1C_ = getFloat(sValue_,sParameter_);
						// One or two digits, a dot and one digit are required: "7.2" passes, while
						// "7" and "7.25" add DMP-102d.
						if (!java.util.regex.Pattern.matches("[0-9]{1,2}\\.[0-9]",sValue_)) {
							m_MeldungPool.addMeldung("DMP-102d",sParameter_);
						}
						if (fHbA1C_ == -1) {
							m_MeldungPool.addMeldung("DM1-FEHL","HbA1c");
						} else if ((fHbA1C_ < 0) || (fHbA1C_ > 21)) {
							m_MeldungPool.addMeldung("DM1-WERT","HbA1c",String.valueOf(fHbA1C_),"0,0 - 21,0");
						}
						
						hba1cCounter++;
						hba1cProzentCounter++;
					}
					
					// Any other unit adds DM1-EINH and leaves all HbA1c counters unchanged.
					if(!(sUnit.equals("%") || sUnit.equals("mmol/mol"))) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sUnit);
					}
					
				} else {
					m_MeldungPool.addMeldung("DM1-ZUL",sValue_,sParameter_);
				}
				break;
			case 3:
				// A result value for this parameter is always reported as not allowed.
				if (sParameter_.equals("Relevante Ereignisse")) {
					m_MeldungPool.addMeldung("DM1-ZUL",sValue_,sParameter_);
				} else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")) {
					nHypoglykaemien_ = getInt(sValue_,sParameter_);
					if (!java.util.regex.Pattern.matches("[0-9]{1,2}",sValue_)) {
						m_MeldungPool.addMeldung("DMP-102c",sParameter_);
					}
					// A negative count is reported only in a Verlaufsdokumentation.
					if ((bVerlaufsDoku_) && (nHypoglykaemien_ < 0)) {
						m_MeldungPool.addMeldung("DM1-WERT",sParameter_,sValue_,"Zahl größer oder gleich 0");
					}
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("Anzahl")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
					nDiabetesAufenthalte_ = getInt(sValue_,sParameter_);
					if (!java.util.regex.Pattern.matches("[0-9]{1,2}",sValue_)) {
						m_MeldungPool.addMeldung("DMP-102c",sParameter_);
					}
					if ((bVerlaufsDoku_) && (nDiabetesAufenthalte_ < 0)) {
						m_MeldungPool.addMeldung("DM1-WERT",sParameter_,sValue_,"Zahl größer oder gleich 0");
					} else if ( (!bVerlaufsDoku_) && (nDiabetesAufenthalte_ > 0) ) {
						m_MeldungPool.addMeldung("DM1-VD",sParameter_);
					}
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("Anzahl")) {
						m_MeldungPool.addMeldung("DM1-EINH",sParameter_,sValue_);
					}
				} else {
					m_MeldungPool.addMeldung("DM1-ZUL",sValue_,sParameter_);
				}
				break;
			// No other section accepts result values.
			default:
				m_MeldungPool.addMeldung("DM1-ZUL",sValue_,sParameter_);
				break;
			}
			// Reached only when no exception occurred above.
			FehlerListe.newGroup("Verschiedenes");
			
		} catch (Exception ex) {
			catchException(ex,"ErgebniswertHandler","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
