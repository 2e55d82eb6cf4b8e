/*
 * Checks each result text against its parameter when the element closes and records it as a bit in
 * a mask kept per parameter. The section number in m_nAbschnitt selects which parameters are
 * known, m_sParameter names the parameter, and the V attribute is the result. Unknown results
 * raise DMP-003, parameters unknown to their section raise DMP-007, and a repeated answer for a
 * training raises DMP-050. m_bErgebnis is set to mark that the parameter got a result; it is the
 * flag BeobachtungHandler tests before reporting DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public
class ErgebnistextHandler
extends BeobachtungHandler {

	protected ErgebnistextHandler(String ModulName)
	throws XPMException {
		super(ModulName);
	}

	public void init()
	throws XPMException {
	} 

	public void elementStart()
	throws XPMException {
	}

	/**
	 * Overrides BeobachtungHandler.elementEnde without calling super, so closing a result element
	 * neither reports DMP-008 nor clears m_bErgebnis and m_sParameter.
	 */
	public void elementEnde()
	throws XPMException {
		try {
			// A null result only throws once a branch below calls sErgebnis.equals, and by then
			// m_bErgebnis is already true.
			String sErgebnis  = m_Element.getAttributeValue("V");
			// Set before any check, so a result counts as present even when it is reported as
			// unknown by DMP-003 or DMP-007.
			m_bErgebnis    = true;

			// Only sections 1, 2 and 4 to 7 have cases. For any other value, such as 0 or 3, the
			// result is marked present but neither checked nor stored. Each case ends with an else
			// that raises DMP-007 with getParameterTyp() and the parameter name, so a parameter
			// unknown to its section is not dropped silently.
			switch (m_nAbschnitt) {
			case 1: // Administrative Daten
				// Each answer sets its own bit with OR. A repeated answer leaves the mask
				// unchanged, while different answers accumulate: KHK then COPD gives 1 | 16 = 17.
				if (m_sParameter.equals("Einschreibung wegen")) {
					if (sErgebnis.equals("KHK"))
						m_nEinschreibungWegen |= 1;
					else if (sErgebnis.equals("Diabetes mellitus Typ 1"))
						m_nEinschreibungWegen |= 2;
					else if (sErgebnis.equals("Diabetes mellitus Typ 2"))
						m_nEinschreibungWegen |= 4;
					else if (sErgebnis.equals("Asthma bronchiale"))
						m_nEinschreibungWegen |= 8;
					else if (sErgebnis.equals("COPD"))
						m_nEinschreibungWegen |= 16;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
					// Ja sets 1 and Nein sets 2, so a mask of 3 means both answers arrived for
					// this parameter.
					if (sErgebnis.equals("Ja"))
						m_nModulTeilnahme |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nModulTeilnahme |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;

			case 2: // Anamnese- und Befunddaten
				if (m_sParameter.equals("Raucher")) {
					if (sErgebnis.equals("Ja"))
						m_nRaucher |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nRaucher |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Begleiterkrankungen")) {
					// Ten answers map to bits 1 through 512. 'Keine der genannten Erkrankungen' is
					// bit 512 and is ORed like the rest, so it can end up next to a disease bit:
					// Arterielle Hypertonie plus that answer gives 1 | 512 = 513.
					if (sErgebnis.equals("Arterielle Hypertonie"))
						m_nBegleiterkrankungen |= 1;
					else if (sErgebnis.equals("Fettstoffwechselstörung"))
						m_nBegleiterkrankungen |= 2;
					else if (sErgebnis.equals("Diabetes mellitus"))
						m_nBegleiterkrankungen |= 4;
					else if (sErgebnis.equals("KHK"))
						m_nBegleiterkrankungen |= 8;
					else if (sErgebnis.equals("AVK"))
						m_nBegleiterkrankungen |= 16;
					else if (sErgebnis.equals("Schlaganfall"))
						m_nBegleiterkrankungen |= 32;
					else if (sErgebnis.equals("Chronische Herzinsuffizienz"))
						m_nBegleiterkrankungen |= 64;
					else if (sErgebnis.equals("Asthma bronchiale"))
						m_nBegleiterkrankungen |= 128;
					else if (sErgebnis.equals("COPD"))
						m_nBegleiterkrankungen |= 256;
					else if (sErgebnis.equals("Keine der genannten Erkrankungen"))
						m_nBegleiterkrankungen |= 512;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Angina pectoris")) {
					// The bits do not follow CCS order: Nein is 4, while CCS III and CCS IV are 8
					// and 16.
					if (sErgebnis.equals("CCS I"))
						m_nAnginaPectoris |= 1;
					else if (sErgebnis.equals("CCS II"))
						m_nAnginaPectoris |= 2;
					else if (sErgebnis.equals("Nein"))
						m_nAnginaPectoris |= 4;
					else if (sErgebnis.equals("CCS III"))
						m_nAnginaPectoris |= 8;
					else if (sErgebnis.equals("CCS IV"))
						m_nAnginaPectoris |= 16;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Serum-Elektrolyte")) {
					if (sErgebnis.equals("Bestimmt"))
						m_nSerumElektrolyte |= 1;
					else if (sErgebnis.equals("Nicht bestimmt"))
						m_nSerumElektrolyte |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("LDL-Cholesterin")) {
					// Only 'Nicht bestimmt' is accepted here, setting bit 2; any other text,
					// including a measured value, is reported as DMP-003.
					if (sErgebnis.equals("Nicht bestimmt"))
						m_nLDLCholesterin |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;

			case 4: // Relevante Ereignisse
				if (m_sParameter.equals("Relevante Ereignisse")) {
					// Nein is bit 8 and is ORed like the event bits, so it can be combined with
					// them.
					if (sErgebnis.equals("Herzinfarkt"))
						m_nRelevanteEreignisse |= 1;
					else if (sErgebnis.equals("instabile Angina pectoris"))
						m_nRelevanteEreignisse |= 2;
					else if (sErgebnis.equals("Schlaganfall"))
						m_nRelevanteEreignisse |= 4;
					else if (sErgebnis.equals("Nein"))
						m_nRelevanteEreignisse |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")) {
					// Keine is bit 8, and the three interventions are 1, 2 and 4.
					if (sErgebnis.equals("Koronarangiographie"))
						m_nIntervention |= 1;
					else if (sErgebnis.equals("PCI"))
						m_nIntervention |= 2;
					else if (sErgebnis.equals("Bypass Operation"))
						m_nIntervention |= 4;
					else if (sErgebnis.equals("Keine"))
						m_nIntervention |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;

			case 5: // Medikamente
				// Kontraindikation is bit 4 in each of the first four medication masks. Only this
				// parameter and ACE-Hemmer accept a fourth answer, at bit 8.
				if (m_sParameter.equals("Thrombozytenaggregationshemmer")) {
					if (sErgebnis.equals("Ja"))
						m_nThromboHemmer |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nThromboHemmer |= 2;
					else if (sErgebnis.equals("Kontraindikation"))
						m_nThromboHemmer |= 4;
					else if (sErgebnis.equals("orale Antikoagulation"))
						m_nThromboHemmer |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Betablocker")) {
					if (sErgebnis.equals("Ja"))
						m_nBetablocker |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nBetablocker |= 2;
					else if (sErgebnis.equals("Kontraindikation"))
						m_nBetablocker |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("ACE-Hemmer")) {
					if (sErgebnis.equals("Ja"))
						m_nACEHemmer |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nACEHemmer |= 2;
					else if (sErgebnis.equals("Kontraindikation"))
						m_nACEHemmer |= 4;
					else if (sErgebnis.equals("AT1-Rezeptorantagonisten"))
						m_nACEHemmer |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")) {
					if (sErgebnis.equals("Ja"))
						m_nReduktaseHemmer |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nReduktaseHemmer |= 2;
					else if (sErgebnis.equals("Kontraindikation"))
						m_nReduktaseHemmer |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Sonstige Medikation")) {
					if (sErgebnis.equals("Ja"))
						m_nSonstMedikation |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nSonstMedikation |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;

			case 6: // Schulung
				// Diabetes-Schulung is 1, Hypertonie-Schulung 2 and Keine 4.
				if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
					if (sErgebnis.equals("Diabetes-Schulung"))
						m_nSchulungEmpfohlen |= 1;
					else if (sErgebnis.equals("Hypertonie-Schulung"))
						m_nSchulungEmpfohlen |= 2;
					else if (sErgebnis.equals("Keine"))
						m_nSchulungEmpfohlen |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")) {
					// Only the two training names pass; any other text raises DMP-003.
					if (sErgebnis.equals("Diabetes-Schulung") || sErgebnis.equals("Hypertonie-Schulung"))
						; // gültiger Wert, wird hier nicht gespeichert
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Diabetes-Schulung")) {
					// Unlike the masks above, this one reports repeats. testBit is asked about the
					// same value that the next line ORs in, and DMP-050 is raised when it answers
					// true. The test comes before the OR, so it sees the mask as earlier results
					// left it.
					if (sErgebnis.equals("Ja")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 1))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 1;
					} else if (sErgebnis.equals("Nein")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 2))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 2;
					} else if (sErgebnis.equals("War aktuell nicht möglich")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 4))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 4;
					} else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 8))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 8;
					} else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Hypertonie-Schulung")) {
					// Uses the same four answers and the same DMP-050 check as Diabetes-Schulung,
					// but keeps them in a separate mask, so answers for one training never count
					// as repeats for the other.
					if (sErgebnis.equals("Ja")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 1))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 1;
					} else if (sErgebnis.equals("Nein")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 2))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 2;
					} else if (sErgebnis.equals("War aktuell nicht möglich")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 4))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 4;
					} else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 8))
							m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 8;
					} else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;

			case 7: // Behandlungsplanung
				// Tabakverzicht is 1, Ernährungsberatung 2 and Körperliches Training 4. Several
				// can be set together: Tabakverzicht plus Körperliches Training gives 5.
				if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
					if (sErgebnis.equals("Tabakverzicht"))
						m_nInformationsangebote |= 1;
					else if (sErgebnis.equals("Ernährungsberatung"))
						m_nInformationsangebote |= 2;
					else if (sErgebnis.equals("Körperliches Training"))
						m_nInformationsangebote |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Dokumentationsintervall")) {
					// Quartalsweise is 1 and 'Jedes zweite Quartal' 2; if both arrive, the mask
					// becomes 3.
					if (sErgebnis.equals("Quartalsweise"))
						m_nIntervall |= 1;
					else if (sErgebnis.equals("Jedes zweite Quartal"))
						m_nIntervall |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")) {
					// 'Nicht erforderlich' is bit 4, next to Ja 1 and Nein 2.
					if (sErgebnis.equals("Ja"))
						m_nGewichtskontrolle |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nGewichtskontrolle |= 2;
					else if (sErgebnis.equals("Nicht erforderlich"))
						m_nGewichtskontrolle |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("KHK-bezogene Einweisung veranlasst")) {
					if (sErgebnis.equals("Ja"))
						m_nWeisungVeranlasst |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nWeisungVeranlasst |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else if (m_sParameter.equals("KHK-bezogene Überweisung veranlasst")) {
					if (sErgebnis.equals("Ja"))
						m_nUeberweisungVeranlasst |= 1;
					else if (sErgebnis.equals("Nein"))
						m_nUeberweisungVeranlasst |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			} // switch
		} catch (Exception e) {
			// Any exception, for example from a null result or parameter, is passed to
			// catchException with this class name and the phase Prüfung.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

}
