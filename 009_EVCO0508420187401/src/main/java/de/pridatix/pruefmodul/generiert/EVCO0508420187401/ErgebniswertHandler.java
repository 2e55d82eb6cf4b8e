/*
 * Checks numeric observation results at element end. For the current section and parameter, it
 * parses the V attribute into a typed field, sets a presence flag where one exists, and reports an
 * unexpected unit in U as DMP-043. Like the text handler, it sets m_bErgebnis for the DMP-008
 * check in BeobachtungHandler. Only sections 2 and 4 accept values; other sections produce
 * DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: ErgebniswertHandler
 * 
 */
public class ErgebniswertHandler extends BeobachtungHandler {
	/**
	 * Konstruktor ErgebniswertHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected ErgebniswertHandler(String sID) throws XPMException {
		super(sID);
	}
	
	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			String sAnswer = m_Element.getAttributeValue("V");
			m_bErgebnis = true;

			switch (m_nAbschnitt) {
				case 2:
					// This is called for every value in the section, before the parameter is
					// matched, with the section's name as the group.
					FehlerListe.newGroup("Anamnese- und Befunddaten");

					if (m_sParameter.equals("Körpergröße")) {
						// Height keeps both the raw text and the parsed double; weight is kept
						// only as an int.
						m_sKoerpergroesse = sAnswer;
						m_dKoerpergroesse = getDouble(sAnswer, "Körpergröße");
						m_bKoerpergroesse = true;
						String sUnit = m_Element.getAttributeValue("U");

						// An empty unit is accepted for height, weight and blood pressure. Any
						// unit other than the expected one is reported with the unit found and the
						// parameter label.
						if (!sUnit.equals("") && !sUnit.equals("m")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
						}
					} else if (m_sParameter.equals("Körpergewicht")) {
						m_nKoerpergewicht = getInt(sAnswer, "Körpergewicht");
						m_bKoerpergewicht = true;
						String sUnit = m_Element.getAttributeValue("U");

						if (!sUnit.equals("") && !sUnit.equals("kg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
						}
					} else if (m_sParameter.equals("Blutdruck systolisch")) {
						m_sBlutdruckSystolisch = sAnswer;
						m_nBlutdruckSystolisch = getInt(sAnswer, "Blutdruck systolisch");
						m_bBlutdruckSystolisch = true;
						String sUnit = m_Element.getAttributeValue("U");

						if (!sUnit.equals("") && !sUnit.equals("mmHg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
						}
					} else if (m_sParameter.equals("Blutdruck diastolisch")) {
						m_sBlutdruckDiastolisch = sAnswer;
						m_nBlutdruckDiastolisch = getInt(sAnswer, "Blutdruck diastolisch");
						m_bBlutdruckDiastolisch = true;
						String sUnit = m_Element.getAttributeValue("U");

						if (!sUnit.equals("") && !sUnit.equals("mmHg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
						}
					} else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)")) {
						m_sFEV1 = sAnswer;
						m_dFEV1 = getDouble(sAnswer, "FEV1-Wert");

						// Unlike the vital signs, FEV1 has no empty-unit exemption: the unit must
						// be exactly "Prozent des Soll-Wertes", so an empty U also yields DMP-043.
						if (!m_Element.getAttributeValue("U").equals("Prozent des Soll-Wertes")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				case 4:
					FehlerListe.newGroup("Relevante Ereignisse");

					if (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation")) {
						// Darf nur bei Folgedokumentation verwendet werden
						if (m_bFolgeDoku) {
							m_nHaeufigkeitExazerbationen = getInt(sAnswer, m_sParameter);
							m_bHaeufigkeitExazerbationen = true;

							// Counts require the unit "Anzahl" exactly, with no empty-unit
							// exemption.
							if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
							}
						} else {
							// DMP-038
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
						}
					} else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation")) {
						// Darf nur bei Folgedokumentation verwendet werden
						if (m_bFolgeDoku) {
							m_nStationaereBehandlungen = getInt(sAnswer, m_sParameter);
							m_bStationaereBehandlungen = true;

							if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
							}
						} else {
							// DMP-038
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				// Sections without numeric parameters here, such as 5 or 7, reach this branch.
				default:
					// DMP-007
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "ErgebniswertHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
