/*
 * At element end, checks the coded result in the V attribute against the parameter name in
 * m_sParameter and the section number in m_nAbschnitt. Each accepted value ORs one bit into that
 * parameter's mask, so several answers accumulate. An unknown value reports DMP-003 with the value
 * and the parameter. An unknown parameter within a section reports DMP-007 with getParameterTyp().
 * Unlike BeobachtungHandler, this end resets neither the flag nor the parameter, and init and
 * elementStart do nothing.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {
	/** 
	* Konstruktor
	* @param pStartpfad	XPath zum Element
	* @throws XPMException
	*/
	protected ErgebnistextHandler(String pStartpfad) throws XPMException {
		super(pStartpfad);
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.EEKHK0421420187401.LeveloneHandler#init()
	 */
	@Override
	public void init() throws XPMException {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.EEKHK0421420187401.LeveloneHandler#elementStart()
	 */
	@Override
	public void elementStart() throws XPMException {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.EEKHK0421420187401.LeveloneHandler#elementEnde()
	 */
	@Override
	public void elementEnde() throws XPMException {
		try	{
			// If sWert is null, the first sWert.equals reached throws and the exception ends in
			// catchException. When no parameter matches, no equals on sWert is reached.
			String sWert = m_Element.getAttributeValue("V");
			// The flag is set before any check, so the result counts as present even when its
			// value is then reported as DMP-003 or DMP-007. This is the flag that
			// BeobachtungHandler.elementEnde tests.
			m_bErgebnis = true;
			// There is no default branch, so a section number outside 1, 2, 4, 5, 6 and 7 skips
			// every check and reports nothing.
			switch (m_nAbschnitt)
			{
				// Section 1 (Administrative Daten). Enrolment reasons take bits 1 to 16. For
				// example, KHK followed by COPD leaves m_nEinschreibungWegen at 1|16 = 17.
				case 1:
				if (m_sParameter.equals("Einschreibung wegen"))
				{
					if (sWert.equals("KHK"))
						m_nEinschreibungWegen |= 1;
					else if (sWert.equals("Diabetes mellitus Typ 1"))
						m_nEinschreibungWegen |= 2;
					else if (sWert.equals("Diabetes mellitus Typ 2"))
						m_nEinschreibungWegen |= 4;
					else if (sWert.equals("Asthma bronchiale"))
						m_nEinschreibungWegen |= 8;
					else if (sWert.equals("COPD"))
						m_nEinschreibungWegen |= 16;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												sWert,
												m_sParameter);
				}
				else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
				{
					// Ja and Nein use separate bits, so a contradictory pair leaves the mask at 3
					// instead of the second answer overwriting the first.
					if (sWert.equals("Ja"))
						m_nModulTeilnahme |= 1;
					else if (sWert.equals("Nein"))
						m_nModulTeilnahme |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												sWert,
												m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007",
											getParameterTyp(), 
											m_sParameter);
				break;

				// Section 2 (Anamnese- und Befunddaten). Each parameter keeps its own mask.
				case 2:
				if (m_sParameter.equals("Raucher"))
				{
					if (sWert.equals("Ja"))
						m_nRaucher |= 1;
					else if (sWert.equals("Nein"))
						m_nRaucher |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003", 
												sWert,
												m_sParameter);
				}
				else if (m_sParameter.equals("Begleiterkrankungen"))
				{
					// Ten values take bits 1 to 512. For example, Arterielle Hypertonie plus
					// Diabetes mellitus give 1|4 = 5. Bit 512, for "Keine der genannten
					// Erkrankungen", is ORed alongside any others without a conflict check here.
					if (sWert.equals("Arterielle Hypertonie"))
						m_nBegleiterkrankungen |= 1;
					else if (sWert.equals("Fettstoffwechselstörung"))
						m_nBegleiterkrankungen |= 2;
					else if (sWert.equals("Diabetes mellitus"))
						m_nBegleiterkrankungen |= 4;
					else if (sWert.equals("KHK"))
						m_nBegleiterkrankungen |= 8;
					else if (sWert.equals("AVK"))
						m_nBegleiterkrankungen |= 16;
					else if (sWert.equals("Schlaganfall"))
						m_nBegleiterkrankungen |= 32;
					else if (sWert.equals("Chronische Herzinsuffizienz"))
						m_nBegleiterkrankungen |= 64;
					else if (sWert.equals("Asthma bronchiale"))
						m_nBegleiterkrankungen |= 128;
					else if (sWert.equals("COPD"))
						m_nBegleiterkrankungen |= 256;
					else if (sWert.equals("Keine der genannten Erkrankungen"))
						m_nBegleiterkrankungen |= 512;
					else 
						m_MeldungPool.addMeldung("DMP-003", 
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Angina pectoris"))
				{
					// The bit order does not follow the CCS grade: Nein is 4 while CCS III is 8.
					// The mask is therefore a set of flags, not a severity scale.
					if (sWert.equals("CCS I"))
						m_nAnginaPectoris |= 1;
					else if (sWert.equals("CCS II"))
						m_nAnginaPectoris |= 2;
					else if (sWert.equals("Nein"))
						m_nAnginaPectoris |= 4;
					else if (sWert.equals("CCS III"))
						m_nAnginaPectoris |= 8;
					else if (sWert.equals("CCS IV"))
						m_nAnginaPectoris |= 16;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Serum-Elektrolyte"))
				{
					if (sWert.equals("Bestimmt"))
						m_nSerumElektrolyte |= 1;
					else if  (sWert.equals("Nicht bestimmt"))
						m_nSerumElektrolyte |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												  sWert,
												  m_sParameter);
				}
				else if (m_sParameter.equals("LDL-Cholesterin"))
				{
					// Only "Nicht bestimmt" is accepted, and it sets bit 2. Bit 1 is never set for
					// this parameter, and any other value gives DMP-003.
					if  (sWert.equals("Nicht bestimmt"))
						m_nLDLCholesterin |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007", 
											 getParameterTyp(), 
											 m_sParameter);
				break;

				// Section 4 (Relevante Ereignisse). No case handles section 3.
				case 4:
				if (m_sParameter.equals("Relevante Ereignisse"))
				{
					if (sWert.equals("Herzinfarkt"))
						m_nRelevanteEreignisse |= 1;
					else if (sWert.equals("instabile Angina pectoris"))
						m_nRelevanteEreignisse |= 2;
					else if (sWert.equals("Schlaganfall"))
						m_nRelevanteEreignisse |= 4;
					else if (sWert.equals("Nein"))
						m_nRelevanteEreignisse |= 8;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention"))
				{
					if (sWert.equals("Koronarangiographie"))
						m_nIntervention |= 1;
					else if (sWert.equals("PCI"))
						m_nIntervention |= 2;
					else if (sWert.equals("Bypass Operation"))
						m_nIntervention |= 4;
					else if (sWert.equals("Keine"))
						m_nIntervention |= 8;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007", 
											 getParameterTyp(), 
											 m_sParameter);
				break;

				// Section 5 (Medikamente). Drug masks use Ja 1, Nein 2 and Kontraindikation 4.
				// Extra bit 8 is orale Antikoagulation here and AT1-Rezeptorantagonisten for
				// ACE-Hemmer. Sonstige Medikation accepts only Ja or Nein.
				case 5:
				if (m_sParameter.equals("Thrombozytenaggregationshemmer"))
				{
					if (sWert.equals("Ja"))
						m_nThromboHemmer |= 1;
					else if (sWert.equals("Nein"))
						m_nThromboHemmer |= 2;
					else if (sWert.equals("Kontraindikation"))
						m_nThromboHemmer |= 4;
					else if (sWert.equals("orale Antikoagulation"))
						m_nThromboHemmer |= 8;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Betablocker"))
				{
					if (sWert.equals("Ja"))
						m_nBetablocker |= 1;
					else if (sWert.equals("Nein"))
						m_nBetablocker |= 2;
					else if (sWert.equals("Kontraindikation"))
						m_nBetablocker |= 4;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("ACE-Hemmer"))
				{
					if (sWert.equals("Ja"))
						m_nACEHemmer |= 1;
					else if (sWert.equals("Nein"))
						m_nACEHemmer |= 2;
					else if (sWert.equals("Kontraindikation"))
						m_nACEHemmer |= 4;
					else if (sWert.equals("AT1-Rezeptorantagonisten"))
						m_nACEHemmer |= 8;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer"))
				{
					if (sWert.equals("Ja"))
						m_nReduktaseHemmer |= 1;
					else if (sWert.equals("Nein"))
						m_nReduktaseHemmer |= 2;
					else if (sWert.equals("Kontraindikation"))
						m_nReduktaseHemmer |= 4;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Sonstige Medikation"))
				{
					if (sWert.equals("Ja"))
						m_nSonstMedikation |= 1;
					else if (sWert.equals("Nein"))
						m_nSonstMedikation |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007",
											 getParameterTyp(), 
											 m_sParameter);
				break;

				// Section 6 (Schulung).
				case 6:
				if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
				{
					if (sWert.equals("Diabetes-Schulung"))
						m_nSchulungEmpfohlen |= 1;
					else if (sWert.equals("Hypertonie-Schulung"))
						m_nSchulungEmpfohlen |= 2;
					else if (sWert.equals("Keine"))
						m_nSchulungEmpfohlen |= 4;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen"))
				{
					// The value is only checked to be one of the two training names. Nothing is
					// stored. The answers per training are recorded under the Diabetes-Schulung
					// and Hypertonie-Schulung parameters below.
					if (!sWert.equals("Diabetes-Schulung") && !sWert.equals("Hypertonie-Schulung"))
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Diabetes-Schulung"))
				{
					// Unlike the other parameters, each value here is tested with testBit on the
					// mask before its bit is ORed in, so the test sees only earlier answers for
					// this parameter. When testBit returns true, DMP-050 is added, and the bit is
					// set either way.
					if (sWert.equals("Ja"))
					{
						if (testBit(m_nDiabetesSchulungWahrgenommen, 1))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert,
													 m_sParameter);
						// The bit is set after the test, so the first Ja for this parameter never
						// sees its own bit.
						m_nDiabetesSchulungWahrgenommen |= 1;
					}
					else if (sWert.equals("Nein"))
					{
						if (testBit(m_nDiabetesSchulungWahrgenommen, 2))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert,
													 m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 2;
					}
					else if (sWert.equals("War aktuell nicht möglich"))
					{
						if (testBit(m_nDiabetesSchulungWahrgenommen, 4))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert, 
													 m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 4;
					}
					else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
					{
						if (testBit(m_nDiabetesSchulungWahrgenommen, 8))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert,
													 m_sParameter);
						m_nDiabetesSchulungWahrgenommen |= 8;
					}
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Hypertonie-Schulung"))
				{
					// This uses the same repeat test as Diabetes-Schulung but on its own mask.
					// Distinct values use distinct bits (1, 2, 4, 8), so each is tested
					// separately.
					if (sWert.equals("Ja"))
					{
						if (testBit(m_nHypertonieSchulungWahrgenommen, 1))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert, 
													 m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 1;
					}
					else if (sWert.equals("Nein"))
					{
						if (testBit(m_nHypertonieSchulungWahrgenommen, 2))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert,
													 m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 2;
					}
					else if (sWert.equals("War aktuell nicht möglich"))
					{
						if (testBit(m_nHypertonieSchulungWahrgenommen, 4))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert, 
													 m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 4;
					}
					else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
					{
						if (testBit(m_nHypertonieSchulungWahrgenommen, 8))
							m_MeldungPool.addMeldung("DMP-050",
													 sWert, 
													 m_sParameter);
						m_nHypertonieSchulungWahrgenommen |= 8;
					}
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007", 
											 getParameterTyp(), 
											 m_sParameter);
				break;

				// Section 7 (Behandlungsplanung).
				case 7:
				if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
				{
					if (sWert.equals("Tabakverzicht"))
						m_nInformationsangebote |= 1;
					else if (sWert.equals("Ernährungsberatung"))
						m_nInformationsangebote |= 2;
					else if (sWert.equals("Körperliches Training"))
						m_nInformationsangebote |= 4;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Dokumentationsintervall"))
				{
					if (sWert.equals("Quartalsweise"))
						m_nIntervall |= 1;
					else if (sWert.equals("Jedes zweite Quartal"))
						m_nIntervall |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?"))
				{
					// "Nicht erforderlich" gets its own bit 4, separate from Nein's bit 2.
					if (sWert.equals("Ja"))
						m_nGewichtskontrolle |= 1;
					else if (sWert.equals("Nein"))
						m_nGewichtskontrolle |= 2;
					else if (sWert.equals("Nicht erforderlich"))
						m_nGewichtskontrolle |= 4;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("KHK-bezogene Einweisung veranlasst"))
				{
					if (sWert.equals("Ja"))
						m_nWeisungVeranlasst |= 1;
					else if (sWert.equals("Nein"))
						m_nWeisungVeranlasst |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else if (m_sParameter.equals("KHK-bezogene Überweisung veranlasst"))
				{
					if (sWert.equals("Ja"))
						m_nUeberweisungVeranlasst |= 1;
					else if (sWert.equals("Nein"))
						m_nUeberweisungVeranlasst |= 2;
					else 
						m_MeldungPool.addMeldung("DMP-003",
												 sWert,
												 m_sParameter);
				}
				else 
					m_MeldungPool.addMeldung("DMP-007",
											 getParameterTyp(), 
											 m_sParameter);
				break;
			}
		}
		catch (Exception ex) {
			// Any exception, including one from the attribute read, goes to catchException
			// labelled Prüfung. m_bErgebnis has already been set to true and stays true.
			catchException(ex, "ErgebnistextHandler", "Prüfung");
		}
	}
}
