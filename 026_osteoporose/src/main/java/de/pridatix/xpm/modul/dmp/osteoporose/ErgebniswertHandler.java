package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

/** Handler für das Element "Ergebniswert".
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
    
    protected ErgebniswertHandler(String sXPath)
        throws XPMException
    {
        super(sXPath);
    }

    public void elementStart()
        throws XPMException
    {
    }
    
    /**
     * Checks one numeric result. Only section 2 knows numeric parameters; any other section
     * reports DMP-007. Setting m_bErgebnis suppresses DMP-008 in BeobachtungHandler.
     */
    public void elementEnde()
        throws XPMException
    {
		String sValue;
		
		try {
			String m_sValue = m_Element.getAttributeValue("V");
		    m_bErgebnis = true;
			


			// A unit of Anzahl gives DMP-043b in every section and for every parameter, before the
			// parameter checks run.
			String sEinheit = m_Element.getAttributeValue("U");
			if (sEinheit != null) {
				if (sEinheit.equals("Anzahl")) {
					m_MeldungPool.addMeldung("DMP-043b");
				}
			}
			
			switch (m_nAbschnitt) {
			case 2: // "Anamnese- und Befunddaten"
				FehlerListe.newGroup("Anamnese- und Befunddaten"); 
				if (m_sParameter.equals("Körpergröße")) {
					// Wert einlesen, auf spätere Fehlermeldung prüfen, und übernehmen
					m_sKoerpergroesse = m_sValue;				// Verwendung zur Fehlerausgabe
					// The raw text is kept for messages, next to the parsed number. The flag
					// records that the parameter was present.
					m_dKoerpergroesse = getDouble(m_sValue,"Körpergröße");
					m_bKoerpergroesse = true;					
					
					// Einheit muss m sein, die steht als Attribut "U"
					sValue = m_Element.getAttributeValue("U");
					// An empty unit counts as the expected unit.
					if (sValue.equals("") || sValue.equals("m")) {
						// Ist ok
					} else {
						m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergröße");
					}					
				} else if (m_sParameter.equals("Körpergewicht")) {
					// Wert einlesen, auf spätere Fehlermeldung prüfen, und übernehmen
					m_nKoerpergewicht = getInt(m_sValue,"Körpergewicht");
					m_bKoerpergewicht = true;
					m_sKoerpergewicht = m_sValue;			// Verwendung zur Fehlerausgabe
					
					if (m_sKoerpergewicht != null) {
						// Weight must be exactly three digits: 075 passes, while 75 gives DMP-102.
						// getInt has already run before this check.
						if (!m_sKoerpergewicht.matches("[0-9]{3}")) {
							m_MeldungPool.addMeldung("DMP-102","Körpergewicht");
						}
					}
					
					// Einheit muss kg sein, die steht als Attribut "U"
					sValue = m_Element.getAttributeValue("U");
					if (sValue.equals("") || sValue.equals("kg")) {
						// Ist ok
					} else {
						m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergewicht");
					}
				} else if (m_sParameter.equals("Blutdruck systolisch")) {
					m_sBlutdruckSystolisch = m_sValue;			// Verwendung zur Fehlerausgabe
					m_nBlutdruckSystolisch = getInt(m_sValue,"Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;
					// Wertebereich ist 2- oder 3-stellige Zahl
					if (m_sBlutdruckSystolisch != null) {
						// Two or three digits are accepted: 80 and 120 pass, while 8 or 1200 give
						// DMP-102b.
						if (!m_sBlutdruckSystolisch.matches("[0-9]{2,3}")) {
							m_MeldungPool.addMeldung("DMP-102b","Blutdruck systolisch");
						}
					}
					
					// Einheit muss mmHg sein, die steht als Attribut "U"
					sValue = m_Element.getAttributeValue("U");
					if (sValue.equals("") || sValue.equals("mmHg")) {
						// Ist ok
					} else {
						m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck systolisch");
					}
				} else if (m_sParameter.equals("Blutdruck diastolisch")) {
					m_sBlutdruckDiastolisch = m_sValue;			// Verwendung zur Fehlerausgabe
					m_nBlutdruckDiastolisch = getInt(m_sValue,"Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;
					// Wertebereich ist 2- oder 3-stellige Zahl
					if (m_sBlutdruckDiastolisch != null) {
						if (!m_sBlutdruckDiastolisch.matches("[0-9]{2,3}")) {
							m_MeldungPool.addMeldung("DMP-102b","Blutdruck diastolisch");
						}
					}
					
					// Einheit muss mmHg sein, die steht als Attribut "U"
					sValue = m_Element.getAttributeValue("U");
					if (sValue.equals("") || sValue.equals("mmHg")) {
						// Ist ok
					} else {
						m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck diastolisch");
					}
				} else if (m_sParameter.equals("Stürze in den letzten 6 Monaten")) {
					m_bStuerze6Monate = true;
					// getInt runs only after the pattern passes. Bad input therefore yields only
					// DMP-103, while the presence flag is still set.
					if (!Pattern.matches("[0-9]{1,2}", m_sValue)) {
						// Keine ein- oder zweistellige Zahl angegeben
						m_MeldungPool.addMeldung("DMP-103",m_sParameter);
					} else {
						m_nStuerze6Monate = getInt(m_sValue,"Stürze in den letzten 6 Monaten");
					}
				} else if (m_sParameter.equals("Stürze seit der letzten Dokumentation")) {
					m_bStuerzeDoku = true;
					if (!Pattern.matches("[0-9]{1,2}", m_sValue)) {
						// Keine ein- oder zweistellige Zahl angegeben
						m_MeldungPool.addMeldung("DMP-103",m_sParameter);
					} else {
						m_nStuerzeDoku = getInt(m_sValue,"Stürze seit der letzten Dokumentation");
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
			break;	
			default: 
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
			
			// Messages raised after this point go to the group Verschiedenes.
			FehlerListe.newGroup("Verschiedenes"); 
					  
		 } catch (Exception ex) {
			  catchException(ex,"ErgebniswertHandler","Prüfung");
		  }
	}

    public void init() throws XPMException
    {
    }
}
