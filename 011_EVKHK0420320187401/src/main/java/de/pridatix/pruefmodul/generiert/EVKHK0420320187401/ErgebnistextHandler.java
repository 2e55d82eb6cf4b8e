/*
 * Validates each result value of an observation against the current section and parameter, and
 * records accepted values as bits in a flag field for each parameter. The section number comes
 * from m_nAbschnitt, which Caption_cdHandler sets at caption start, and the parameter name comes
 * from m_sParameter. Each section accepts its own parameter names, and each parameter accepts its
 * own value list. An unknown value raises DMP-003 with the value and parameter, and an unknown
 * parameter raises DMP-007 with getParameterTyp() and the parameter.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler(String p_sName) throws XPMException
	{
		super(p_sName);
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// Every check below calls equals on this string, so if the attribute came back as null
			// the call would throw inside the try and be handed to catchException.
			String sErgebnis = m_Element.getAttributeValue("V");

			// Set before validation so that even a rejected value counts as a result for
			// BeobachtungHandler's DMP-008 check; it is also set when the section number matches
			// no case.
			m_bErgebnis = true;
			
			// There is no default branch, so a section number other than 1, 2, 4, 5, 6 or 7 skips
			// all value checks and raises no message.
			switch (m_nAbschnitt)
			{
				case 1:	// Administrative Daten
					// Several enrolment diagnoses may arrive as separate results, and each ORs in
					// its own bit; KHK followed by COPD leaves m_nEinschreibungWegen at 0x01 |
					// 0x10 = 0x11.
					if (m_sParameter.equals("Einschreibung wegen"))
					{
						if (sErgebnis.equals("KHK"))
							m_nEinschreibungWegen |= 0x01;
						else if (sErgebnis.equals("Diabetes mellitus Typ 1"))
							m_nEinschreibungWegen |= 0x02;
						else if (sErgebnis.equals("Diabetes mellitus Typ 2"))
							m_nEinschreibungWegen |= 0x04;
						else if (sErgebnis.equals("Asthma bronchiale"))
							m_nEinschreibungWegen |= 0x08;
						else if (sErgebnis.equals("COPD"))
							m_nEinschreibungWegen |= 0x10;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
					{
						// Ja and Nein use separate bits rather than a boolean, so a parameter
						// answered both ways ends at 0x03 and can be told apart from one answered
						// once or not at all.
						if (sErgebnis.equals("Ja"))
							m_nModulTeilnahme |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nModulTeilnahme |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
					
				// Each section has its own parameter list, so a parameter name that is valid only
				// in another section is reported here with DMP-007.
				case 2:	// Anamnese- und Befunddaten
					if (m_sParameter.equals("Raucher"))
					{
						if (sErgebnis.equals("Ja"))
							m_nRaucher |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nRaucher |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Begleiterkrankungen"))
					{
						// Ten choices fill bits 0x01 to 0x200 and accumulate; Arterielle
						// Hypertonie plus Diabetes mellitus gives 0x05. Keine der genannten
						// Erkrankungen has its own bit, 0x200, so it can coexist with disease bits
						// in the field.
						if (sErgebnis.equals("Arterielle Hypertonie"))
							m_nBegleiterkrankungen |= 0x01;
						else if (sErgebnis.equals("Fettstoffwechselstörung"))
							m_nBegleiterkrankungen |= 0x02;
						else if (sErgebnis.equals("Diabetes mellitus"))
							m_nBegleiterkrankungen |= 0x04;
						else if (sErgebnis.equals("KHK"))
							m_nBegleiterkrankungen |= 0x08;
						else if (sErgebnis.equals("AVK"))
							m_nBegleiterkrankungen |= 0x10;
						else if (sErgebnis.equals("Schlaganfall"))
							m_nBegleiterkrankungen |= 0x20;
						else if (sErgebnis.equals("Chronische Herzinsuffizienz"))
							m_nBegleiterkrankungen |= 0x40;
						else if (sErgebnis.equals("Asthma bronchiale"))
							m_nBegleiterkrankungen |= 0x80;
						else if (sErgebnis.equals("COPD"))
							m_nBegleiterkrankungen |= 0x100;
						else if (sErgebnis.equals("Keine der genannten Erkrankungen"))
							m_nBegleiterkrankungen |= 0x200;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Angina pectoris"))
					{
						// Bits follow the order of the comparisons, not the CCS grade: Nein is
						// 0x04, between CCS II (0x02) and CCS III (0x08), so code reading
						// m_nAnginaPectoris must use these exact masks.
						if (sErgebnis.equals("CCS I"))
							m_nAnginaPectoris |= 0x01;
						else if (sErgebnis.equals("CCS II"))
							m_nAnginaPectoris |= 0x02;
						else if (sErgebnis.equals("Nein"))
							m_nAnginaPectoris |= 0x04;
						else if (sErgebnis.equals("CCS III"))
							m_nAnginaPectoris |= 0x08;
						else if (sErgebnis.equals("CCS IV"))
							m_nAnginaPectoris |= 0x10;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Serum-Elektrolyte"))
					{
						if (sErgebnis.equals("Bestimmt"))
							m_nSerumElektrolyte |= 0x01;
						else if (sErgebnis.equals("Nicht bestimmt"))
							m_nSerumElektrolyte |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("LDL-Cholesterin"))
					{
						// Only Nicht bestimmt is accepted here and sets 0x02, so bit 0x01 is never
						// set by this handler; any other value raises DMP-003.
						if (sErgebnis.equals("Nicht bestimmt"))
							m_nLDLCholesterin |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				
				case 4:	// Relevante Ereignisse
					// Events accumulate in one field together with Nein (0x08); Herzinfarkt plus
					// Schlaganfall gives 0x05.
					if (m_sParameter.equals("Relevante Ereignisse"))
					{
						if (sErgebnis.equals("Herzinfarkt"))
							m_nRelevanteEreignisse |= 0x01;
						else if (sErgebnis.equals("instabile Angina pectoris"))
							m_nRelevanteEreignisse |= 0x02;
						else if (sErgebnis.equals("Schlaganfall"))
							m_nRelevanteEreignisse |= 0x04;
						else if (sErgebnis.equals("Nein"))
							m_nRelevanteEreignisse |= 0x08;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention"))
					{
						// Interventions accumulate the same way: Koronarangiographie and PCI
						// together give 0x03, and Keine alone gives 0x08.
						if (sErgebnis.equals("Koronarangiographie"))
							m_nIntervention |= 0x01;
						else if (sErgebnis.equals("PCI"))
							m_nIntervention |= 0x02;
						else if (sErgebnis.equals("Bypass Operation"))
							m_nIntervention |= 0x04;
						else if (sErgebnis.equals("Keine"))
							m_nIntervention |= 0x08;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;

				case 5:	// Medikamente
					// Medication parameters use Ja 0x01 and Nein 0x02, Kontraindikation 0x04 where
					// it is offered, and a drug-specific extra choice at 0x08 for
					// Thrombozytenaggregationshemmer and ACE-Hemmer.
					if (m_sParameter.equals("Thrombozytenaggregationshemmer"))
					{
						if (sErgebnis.equals("Ja"))
							m_nThromboHemmer |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nThromboHemmer |= 0x02;
						else if (sErgebnis.equals("Kontraindikation"))
							m_nThromboHemmer |= 0x04;
						else if (sErgebnis.equals("orale Antikoagulation"))
							m_nThromboHemmer |= 0x08;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Betablocker"))
					{
						if (sErgebnis.equals("Ja"))
							m_nBetablocker |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nBetablocker |= 0x02;
						else if (sErgebnis.equals("Kontraindikation"))
							m_nBetablocker |= 0x04;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("ACE-Hemmer"))
					{
						// AT1-Rezeptorantagonisten is accepted as a value of the ACE-Hemmer
						// parameter and stored as bit 0x08 of m_nACEHemmer, not in a field of its
						// own.
						if (sErgebnis.equals("Ja"))
							m_nACEHemmer |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nACEHemmer |= 0x02;
						else if (sErgebnis.equals("Kontraindikation"))
							m_nACEHemmer |= 0x04;
						else if (sErgebnis.equals("AT1-Rezeptorantagonisten"))
							m_nACEHemmer |= 0x08;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer"))
					{
						if (sErgebnis.equals("Ja"))
							m_nReduktaseHemmer |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nReduktaseHemmer |= 0x02;
						else if (sErgebnis.equals("Kontraindikation"))
							m_nReduktaseHemmer |= 0x04;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Sonstige Medikation"))
					{
						if (sErgebnis.equals("Ja"))
							m_nSonstMedikation |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nSonstMedikation |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;

				case 6:	// Schulung
					// Recommended trainings accumulate: Diabetes-Schulung plus Hypertonie-Schulung
					// gives 0x03 in m_nSchulungEmpfohlen, while Keine is 0x04.
					if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
					{
						if (sErgebnis.equals("Diabetes-Schulung"))
							m_nSchulungEmpfohlen |= 0x01;
						else if (sErgebnis.equals("Hypertonie-Schulung"))
							m_nSchulungEmpfohlen |= 0x02;
						else if (sErgebnis.equals("Keine"))
							m_nSchulungEmpfohlen |= 0x04;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen"))
					{
						// Only the value is checked here and nothing is stored; the answers for
						// each training below are what the flag fields record.
						if (!sErgebnis.equals("Diabetes-Schulung") &&
							!sErgebnis.equals("Hypertonie-Schulung"))
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Diabetes-Schulung"))
					{
						// Unlike the other parameters, a repeated answer is reported: each branch
						// asks testBit about its bit before setting it, so a second Ja raises
						// DMP-050, while Ja followed by Nein does not.
						if (sErgebnis.equals("Ja"))
						{
							if (testBit(m_nDiabetesSchulungWahrgenommen, 0x01))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							// The bit is set after the test, so the first occurrence passes and
							// only later duplicates are reported.
							m_nDiabetesSchulungWahrgenommen |= 0x01;
						}
						else if (sErgebnis.equals("Nein"))
						{
							if (testBit(m_nDiabetesSchulungWahrgenommen, 0x02))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nDiabetesSchulungWahrgenommen |= 0x02;
						}
						else if (sErgebnis.equals("War aktuell nicht möglich"))
						{
							if (testBit(m_nDiabetesSchulungWahrgenommen, 0x04))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nDiabetesSchulungWahrgenommen |= 0x04;
						}
						else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
						{
							if (testBit(m_nDiabetesSchulungWahrgenommen, 0x08))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nDiabetesSchulungWahrgenommen |= 0x08;
						}
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Hypertonie-Schulung"))
					{
						// Mirrors the Diabetes-Schulung branch with its own field, so giving the
						// same answer once for each training raises no DMP-050.
						if (sErgebnis.equals("Ja"))
						{
							if (testBit(m_nHypertonieSchulungWahrgenommen, 0x01))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nHypertonieSchulungWahrgenommen |= 0x01;
						}
						else if (sErgebnis.equals("Nein"))
						{
							if (testBit(m_nHypertonieSchulungWahrgenommen, 0x02))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nHypertonieSchulungWahrgenommen |= 0x02;
						}
						else if (sErgebnis.equals("War aktuell nicht möglich"))
						{
							if (testBit(m_nHypertonieSchulungWahrgenommen, 0x04))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nHypertonieSchulungWahrgenommen |= 0x04;
						}
						else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
						{
							if (testBit(m_nHypertonieSchulungWahrgenommen, 0x08))
								m_MeldungPool.addMeldung("DMP-050", sErgebnis, m_sParameter);
							m_nHypertonieSchulungWahrgenommen |= 0x08;
						}
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
					
				case 7:	// Behandlungsplanung
					// Requested information offers accumulate: Tabakverzicht and Körperliches
					// Training together give 0x05.
					if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
					{
						if (sErgebnis.equals("Tabakverzicht"))
							m_nInformationsangebote |= 0x01;
						else if (sErgebnis.equals("Ernährungsberatung"))
							m_nInformationsangebote |= 0x02;
						else if (sErgebnis.equals("Körperliches Training"))
							m_nInformationsangebote |= 0x04;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Dokumentationsintervall"))
					{
						// Quartalsweise is 0x01 and Jedes zweite Quartal is 0x02; a value of 0x03
						// records that both intervals were sent.
						if (sErgebnis.equals("Quartalsweise"))
							m_nIntervall |= 0x01;
						else if (sErgebnis.equals("Jedes zweite Quartal"))
							m_nIntervall |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?"))
					{
						if (sErgebnis.equals("Ja"))
							m_nGewichtskontrolle |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nGewichtskontrolle |= 0x02;
						else if (sErgebnis.equals("Nicht erforderlich"))
							m_nGewichtskontrolle |= 0x04;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("KHK-bezogene Einweisung veranlasst"))
					{
						// m_nWeisungVeranlasst holds Ja 0x01 and Nein 0x02 for the Einweisung
						// parameter, and the Überweisung parameter below uses
						// m_nUeberweisungVeranlasst.
						if (sErgebnis.equals("Ja"))
							m_nWeisungVeranlasst |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nWeisungVeranlasst |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else if (m_sParameter.equals("KHK-bezogene Überweisung veranlasst"))
					{
						if (sErgebnis.equals("Ja"))
							m_nUeberweisungVeranlasst |= 0x01;
						else if (sErgebnis.equals("Nein"))
							m_nUeberweisungVeranlasst |= 0x02;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;

			}
		}
		catch (Exception e)
		{
			// Any exception from the checks is passed on with the class name and the Prüfung
			// phase, the same phase tag that BeobachtungHandler uses.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	public void init() throws XPMException
	{
	}
}
