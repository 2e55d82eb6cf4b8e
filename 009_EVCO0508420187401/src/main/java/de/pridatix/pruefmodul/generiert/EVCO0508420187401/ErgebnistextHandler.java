/*
 * Checks coded text answers of an observation at element end. The V attribute is compared against
 * the answers allowed for the current parameter name, within the section chosen by m_nAbschnitt,
 * and each accepted answer sets one bit in a per-parameter int field. Setting m_bErgebnis marks
 * that the observation received a result, so BeobachtungHandler.elementEnde raises no DMP-008 for
 * it before clearing the flag and the parameter. Unknown answers produce DMP-003, and parameters
 * not expected in the section produce DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: ErgebnistextHandler
 * 
 */
public class ErgebnistextHandler extends BeobachtungHandler {
	/**
	 * Konstruktor ErgebnistextHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected ErgebnistextHandler(String sID) throws XPMException {
		super(sID);
	}
	
	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			// The comparisons below use String.equals, so they are exact and case-sensitive; an
			// answer spelled differently becomes DMP-003.
			String sAnswer = m_Element.getAttributeValue("V");
			// The flag is set before the checks, so even a rejected answer counts as a result and
			// does not also trigger DMP-008.
			m_bErgebnis = true;

			// Only sections 1, 2, 5, 6 and 7 have cases here. Section 4, "Relevante Ereignisse",
			// carries only numeric values, which ErgebniswertHandler handles; here it falls to the
			// default DMP-007.
			switch (m_nAbschnitt) {
				case 1:
					// This is the only parameter accepted in the administrative section. Any other
					// name reaches the DMP-007 branch, together with the type from
					// getParameterTyp.
					if (m_sParameter.equals("Einschreibung wegen")) {
						if (sAnswer.equals("KHK")) {
							// Bits accumulate with OR, so several enrolment reasons combine: "KHK"
							// then "COPD" gives 1 | 16 = 17. A repeated answer leaves the value
							// unchanged.
							m_nEinschreibungWegen |= 1;
						} else if (sAnswer.equals("Diabetes mellitus Typ 1")) {
							m_nEinschreibungWegen |= 2;
						} else if (sAnswer.equals("Diabetes mellitus Typ 2")) {
							m_nEinschreibungWegen |= 4;
						} else if (sAnswer.equals("Asthma bronchiale")) {
							m_nEinschreibungWegen |= 8;
						} else if (sAnswer.equals("COPD")) {
							m_nEinschreibungWegen |= 16;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				case 2:
					// Section 2 holds the coded findings. Numeric findings of the same section,
					// such as body height, are checked by ErgebniswertHandler instead.
					if (m_sParameter.equals("Raucher")) {
						if (sAnswer.equals("Ja")) {
							// Answers that exclude each other still use separate bits, so a value
							// of 3 means both "Ja" and "Nein" were given for the same parameter.
							m_nRaucher |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nRaucher |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Begleiterkrankungen")) {
						if (sAnswer.equals("Arterielle Hypertonie")) {
							// Each disease has its own bit: "Arterielle Hypertonie" plus "COPD"
							// gives 1 | 256 = 257, and "Keine der genannten Erkrankungen" sets 512
							// alongside any others.
							m_nBegleiterkrankungen |= 1;
						} else if (sAnswer.equals("Fettstoffwechselstörung")) {
							m_nBegleiterkrankungen |= 2;
						} else if (sAnswer.equals("Diabetes mellitus")) {
							m_nBegleiterkrankungen |= 4;
						} else if (sAnswer.equals("KHK")) {
							m_nBegleiterkrankungen |= 8;
						} else if (sAnswer.equals("AVK")) {
							m_nBegleiterkrankungen |= 16;
						} else if (sAnswer.equals("Chronische Herzinsuffizienz")) {
							m_nBegleiterkrankungen |= 64;
						} else if (sAnswer.equals("Asthma bronchiale")) {
							m_nBegleiterkrankungen |= 128;
						} else if (sAnswer.equals("COPD")) {
							m_nBegleiterkrankungen |= 256;
						} else if (sAnswer.equals("Keine der genannten Erkrankungen")) {
							m_nBegleiterkrankungen |= 512;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)")) {
						// As text, only "Nicht durchgeführt" is accepted for FEV1; a measured
						// value arrives as a numeric result and is handled in ErgebniswertHandler.
						if (sAnswer.equals("Nicht durchgeführt")) {
							m_bFEV1NichtDurchgefuehrt = true;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Klinische Einschätzung des Osteoporoserisikos durchgeführt")) {
						if (sAnswer.equals("Ja")) {
							m_nEinschaetzungOsteoporoserisiko |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nEinschaetzungOsteoporoserisiko |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				case 5:
					// The three drug groups share the same four answers and bit values, so "Keine"
					// plus "Kontraindikation" for one group gives 4 | 8 = 12 rather than a
					// rejection.
					if (m_sParameter.equals("Lang wirksame Anticholinergika")) {
						if (sAnswer.equals("Bei Bedarf")) {
							m_nAnticholinergika |= 1;
						} else if (sAnswer.equals("Dauermedikation")) {
							m_nAnticholinergika |= 2;
						} else if (sAnswer.equals("Keine")) {
							m_nAnticholinergika |= 4;
						} else if (sAnswer.equals("Kontraindikation")) {
							m_nAnticholinergika |= 8;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika")) {
						if (sAnswer.equals("Bei Bedarf")) {
							m_nBetaLang |= 1;
						} else if (sAnswer.equals("Dauermedikation")) {
							m_nBetaLang |= 2;
						} else if (sAnswer.equals("Keine")) {
							m_nBetaLang |= 4;
						} else if (sAnswer.equals("Kontraindikation")) {
							m_nBetaLang |= 8;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika")) {
						if (sAnswer.equals("Bei Bedarf")) {
							m_nBetaKurz |= 1;
						} else if (sAnswer.equals("Dauermedikation")) {
							m_nBetaKurz |= 2;
						} else if (sAnswer.equals("Keine")) {
							m_nBetaKurz |= 4;
						} else if (sAnswer.equals("Kontraindikation")) {
							m_nBetaKurz |= 8;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation")) {
						// "Nein" is just bit 1 like the other options, so "Nein" together with
						// "Theophyllin" yields 3 rather than being rejected.
						if (sAnswer.equals("Nein")) {
							m_nSonstMedikation |= 1;
						} else if (sAnswer.equals("Theophyllin")) {
							m_nSonstMedikation |= 2;
						} else if (sAnswer.equals("Inhalative Glukokortikosteroide")) {
							m_nSonstMedikation |= 4;
						} else if (sAnswer.equals("Systemische Glukokortikosteroide")) {
							m_nSonstMedikation |= 8;
						} else if (sAnswer.equals("Andere")) {
							m_nSonstMedikation |= 16;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Inhalationstechnik überprüft")) {
						// The inhaler technique check uses the Ja/Nein bit pattern. With no
						// answer, the field keeps whatever value it had, because nothing in this
						// handler clears it.
						if (sAnswer.equals("Ja")) {
							m_nTechnikUeberprueft |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nTechnikUeberprueft |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				case 6:
					// Training attendance takes bits 1 to 8; for example, "War aktuell nicht
					// möglich" alone gives 4.
					if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
						if (sAnswer.equals("Ja")) {
							m_nSchulungWahrgenommen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nSchulungWahrgenommen |= 2;
						} else if (sAnswer.equals("War aktuell nicht möglich")) {
							m_nSchulungWahrgenommen |= 4;
						} else if (sAnswer.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
							m_nSchulungWahrgenommen |= 8;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)")) {
						// The recommendation at the current documentation is a separate field from
						// attendance, so one document can set both.
						if (sAnswer.equals("Ja")) {
							m_nSchulungEmpfohlen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nSchulungEmpfohlen |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen")) {
						if (sAnswer.equals("Ja")) {
							m_nSchulungVorDMPWahrgenommen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nSchulungVorDMPWahrgenommen |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				case 7:
					// Insurer information offers may be chosen together; for example,
					// "Tabakverzicht" and "Körperliches Training" give 1 | 4 = 5.
					if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
						if (sAnswer.equals("Tabakverzicht")) {
							m_nInformationsangebote |= 1;
						} else if (sAnswer.equals("Ernährungsberatung")) {
							m_nInformationsangebote |= 2;
						} else  if (sAnswer.equals("Körperliches Training")) {
							m_nInformationsangebote |= 4;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Dokumentationsintervall")) {
						// Only two interval answers are allowed; any other text is reported as
						// DMP-003 rather than defaulted.
						if (sAnswer.equals("Quartalsweise")) {
							m_nIntervall |= 1;
						} else if (sAnswer.equals("Jedes zweite Quartal")) {
							m_nIntervall |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst")) {
						if (sAnswer.equals("Ja")) {
							m_nWeisungVeranlasst |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nWeisungVeranlasst |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Empfehlung zum Tabakverzicht ausgesprochen")) {
						if (sAnswer.equals("Ja")) {
							m_nTabakverzichtEmpfohlen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nTabakverzichtEmpfohlen |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen")) {
						// Recommending a tobacco cessation programme and having attended one since
						// the last recommendation are recorded in two separate fields. The latter
						// also has a third answer, bit 4.
						if (sAnswer.equals("Ja")) {
							m_nTabakentwoehnungsProgrammEmpfohlen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nTabakentwoehnungsProgrammEmpfohlen |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen")) {
						if (sAnswer.equals("Ja")) {
							m_nTabakentwoehnungsProgrammTeilgenommen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nTabakentwoehnungsProgrammTeilgenommen |= 2;
						} else if (sAnswer.equals("War aktuell nicht möglich")) {
							m_nTabakentwoehnungsProgrammTeilgenommen |= 4;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else if (m_sParameter.equals("Empfehlung zum körperlichen Training ausgesprochen")) {
						if (sAnswer.equals("Ja")) {
							m_nKoerperlichesTrainingEmpfohlen |= 1;
						} else if (sAnswer.equals("Nein")) {
							m_nKoerperlichesTrainingEmpfohlen |= 2;
						} else {
							// DMP-003
							m_MeldungPool.addMeldung("DMP-003", sAnswer, m_sParameter);
						}
					} else {
						// DMP-007
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;
				// Reached for every section number without a case above, including 4 and any value
				// left over from an unknown caption.
				default:
					// DMP-007
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
			}
		} catch (Exception ex) {
			// Any exception thrown during the checks is passed to catchException under the step
			// "Prüfung". m_bErgebnis is already true at that point.
			catchException(ex, "ErgebnistextHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
