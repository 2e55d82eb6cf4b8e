/*
 * Checks coded text answers (the element's V attribute) one element at a time as each element
 * closes. The current section number and parameter name are read from inherited fields, so they
 * must be set before elementEnde runs. Accepted answers are turned into bit flags (combined with
 * |=) or counters in shared inherited fields, where other checks can read them. Any parameter or
 * answer not listed for the section adds a DM1-ZUL message with the value and parameter name
 * instead.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler(String fName) throws XPMException
	{
		super(fName);
	}
	
	@Override public void init() throws XPMException
	{
	}
	
	@Override public void elementStart() throws XPMException
	{
	}
	
	/**
	 * Only elementEnde does work, since the V attribute is read after the element is complete.
	 * Because flags are ORed, a repeated identical answer leaves the field unchanged, while
	 * different answers to the same parameter add up.
	 */
	@Override public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");			//der eigentliche Wert
			// Set before any check, so a result is recorded even when the answer is rejected
			// below.
			bErgebnis_ = true;
			
			// Sections 1 to 6 each accept their own parameter names. Any other section number goes
			// to default and is reported as not allowed.
			switch (nAbschnitt_)
			{
				//1_Einwilligung und Einschreibung__________________________/
				case 1:
					if (sParameter_.equals("Einschreibung wegen"))
					{
						if (sValue_.equals("KHK"))
						{
							// Diagnoses map to separate bits (KHK 1, type 1 diabetes 2, type 2
							// diabetes 4, asthma 8, COPD 16), so several enrolment elements
							// combine. For example, KHK plus asthma leaves 9.
							nEinschreibung_ |= 1;
						}
						else if (sValue_.equals("Diabetes mellitus Typ 1"))
						{
							nEinschreibung_ |= 2;
						}
						else if (sValue_.equals("Diabetes mellitus Typ 2"))
						{
							nEinschreibung_ |= 4;
						}
						else if (sValue_.equals("Asthma bronchiale"))
						{
							nEinschreibung_ |= 8;
							
							// The age check is skipped when no documentation date is set.
							// Otherwise the cutoff is the documentation date moved back five
							// years. A patient born four years before the documentation date is
							// born after that cutoff and triggers DM1-ASTH.
							if (dateDoku_ != null)
							{
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(dateDoku_);
								calendar.add(Calendar.YEAR, -5);
								if (dateGeburt_.after(calendar.getTime()))
								{
									m_MeldungPool.addMeldung("DM1-ASTH");	//nur bei Patienten unter 5 Jahren
								}
							}
						}
						else if (sValue_.equals("COPD"))
						{
							nEinschreibung_ |= 16;
							
							// bVollJaehrig_ is set outside this handler, so the COPD message
							// depends on that being set before this element is handled.
							if (!bVollJaehrig_)	//nur bei Patienten unter 18 Jahren
							{
								m_MeldungPool.addMeldung("DM1-COPD");
							}
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}						
					}
					else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
					{
						// The answer is encoded by the shared helper codiereJaNein and ORed in, so
						// two elements for this parameter keep both codes.
						nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;
		
				//2_Stammdaten______________________________/
				case 2:
					if (sParameter_.equals("Raucher"))
					{
						nRaucher_ |= codiereJaNein(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Begleiterkrankungen"))
					{
						if (sValue_.equals("Keine der genannten Erkrankungen"))
						{
							// "None" sets bit 1 and any listed disease sets bit 2. A value of 3
							// records that "none" and at least one disease were both given.
							nBegleitErkrankungen_ |= 1;
						}
						else if (sValue_.equals("Arterielle Hypertonie") ||
								sValue_.equals("Fettstoffwechselst\u00f6rung") ||
								sValue_.equals("KHK") ||
								sValue_.equals("AVK") ||
								sValue_.equals("Chronische Herzinsuffizienz") ||
								sValue_.equals("Asthma bronchiale") ||
								sValue_.equals("COPD"))
						{
							// All seven listed diseases share one bit, so which disease was named
							// is not kept, only that one was.
							nBegleitErkrankungen_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}						
					}
					else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
					{
						if (sValue_.equals("Nicht untersucht"))
						{
							// Three answers map to bits 1, 2 and 4. The pulse status and
							// sensitivity test branches below repeat this pattern with their own
							// answer texts.
							nAusscheidung_ |= 1;
						}
						else if (sValue_.equals("Ja"))
						{
							nAusscheidung_ |= 2;
						}
						else if (sValue_.equals("Nein"))
						{
							nAusscheidung_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}						
					}
					else if (sParameter_.equals("Pulsstatus"))
					{
						if (sValue_.equals("Nicht untersucht"))
						{
							nPulsstatus_ |= 1;
						}
						else if (sValue_.equals("Unauff\u00e4llig"))
						{
							nPulsstatus_ |= 2;
						}
						else if (sValue_.equals("Auff\u00e4llig"))
						{
							nPulsstatus_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}						
					}
					else if (sParameter_.equals("Sensibilit\u00e4tspr\u00fcfung"))
					{
						if (sValue_.equals("Nicht untersucht"))
						{
							nSensibilitaet_ |= 1;
						}
						else if (sValue_.equals("Unauff\u00e4llig"))
						{
							nSensibilitaet_ |= 2;
						}
						else if (sValue_.equals("Auff\u00e4llig"))
						{
							nSensibilitaet_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}						
					}
					else if (sParameter_.equals("Weiteres Risiko f\u00fcr Ulcus"))
					{
						if (sValue_.equals("Fu\u00dfdeformit\u00e4t"))
						{
							// Seven accepted answers get seven separate bits, from 1 up to 64.
							// Lower-case "ja", "nein" and "nicht untersucht" are matched exactly,
							// so capitalised forms fall through to DM1-ZUL.
							nWeiteresRisikoUlcus_ |= 1;
						}
						else if (sValue_.equals("Hyperkeratose mit Einblutung"))
						{
							nWeiteresRisikoUlcus_ |= 2;
						}
						else if (sValue_.equals("Z. n. Ulcus"))
						{
							nWeiteresRisikoUlcus_ |= 4;
						}
						else if (sValue_.equals("Z. n. Amputation"))
						{
							nWeiteresRisikoUlcus_ |= 8;
						}
						else if (sValue_.equals("ja"))
						{
							nWeiteresRisikoUlcus_ |= 16;
						}
						else if (sValue_.equals("nein"))
						{
							nWeiteresRisikoUlcus_ |= 32;
						}
						else if (sValue_.equals("nicht untersucht"))
						{
							nWeiteresRisikoUlcus_ |= 64;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Ulkus"))
					{
						if (sValue_.equals("oberfl\u00e4chlich"))
						{
							// The four ulcer answers use bits 1 to 8, and the wound infection
							// branch below uses bits 1 to 4 in the same way.
							nUlcus_ |= 1;
						}
						else if (sValue_.equals("tief"))
						{
							nUlcus_ |= 2;
						}
						else if (sValue_.equals("nein"))
						{
							nUlcus_ |= 4;
						}
						else if (sValue_.equals("nicht untersucht"))
						{
							nUlcus_ |= 8;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("(Wund)Infektion"))
					{
						if (sValue_.equals("ja"))
						{
							nWundinfektion_ |= 1;
						}
						else if (sValue_.equals("nein"))
						{
							nWundinfektion_ |= 2;
						}
						else if (sValue_.equals("nicht untersucht"))
						{
							nWundinfektion_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Intervall f\u00fcr k\u00fcnftige Fu\u00dfinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)"))
					{
						if (sValue_.equals("J\u00e4hrlich"))
						{
							nIntervallKuenftigeFussinspektion_ |= 1;
						}
						else if (sValue_.equals("alle 6 Monate"))
						{
							nIntervallKuenftigeFussinspektion_ |= 2;
						}
						else if (sValue_.equals("alle 3 Monate oder h\u00e4ufiger"))
						{
							nIntervallKuenftigeFussinspektion_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Sp\u00e4tfolgen"))
					{
						if (sValue_.equals("Diabetische Nephropathie"))
						{
							nSpaetfolgen_ |= 1;
						}
						else if (sValue_.equals("Diabetische Neuropathie"))
						{
							nSpaetfolgen_ |= 2;
						}
						else if (sValue_.equals("Diabetische Retinopathie"))
						{
							nSpaetfolgen_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Injektionsstellen (bei Insulintherapie)"))
					{
						if (sValue_.equals("Unauff\u00e4llig") ||
							sValue_.equals("Auff\u00e4llig") ||
							sValue_.equals("Nicht untersucht"))
						{
							// This is a counter rather than a flag: all three accepted answers
							// count the same, and the count equals the number of accepted
							// elements.
							nInjektionsstellen_++;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("eGFR"))
					{
						// As text, eGFR accepts only "Nicht bestimmt". egfr_count is the same
						// counter the numeric handler raises for a measured value, so both forms
						// add to one total.
						if (sValue_.equals("Nicht bestimmt"))
						{
							egfr_count++;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;
		
				//3_Ereignisse______________________________/
				case 3:
					if (sParameter_.equals("Relevante Ereignisse"))
					{
						if (sValue_.equals("Nierenersatztherapie") ||
							sValue_.equals("Erblindung") ||
							sValue_.equals("Amputation") ||
							sValue_.equals("Schlaganfall") ||
							sValue_.equals("Herzinfarkt"))
						{
							// All five named events share bit 2 and "no event" is bit 1. A value
							// of 3 means both kinds of answer were given.
							nRelEreignisse_ |= 2;
						}
						else if (sValue_.equals("Keine der genannten Ereignisse"))
						{
							nRelEreignisse_ |= 1;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;
		
				//4_Medikation______________________________/
				case 4:
					if (sParameter_.equals("Thrombozytenaggregationshemmer"))
					{
						// Each drug class uses its own encoding helper, and the result is ORed
						// into the field for that drug.
						nTAHemmer_ |= codiereJaNeinKontraAntiko(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Betablocker"))
					{
						nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("ACE-Hemmer"))
					{
						nACEHemmer_ |= codiereJaNeinKontraAT1(sValue_, sParameter_);
					}
					else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
					{
						nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Thiaziddiuretika, einschlie\u00dflich Chlorthalidon"))
					{
						nTCMedikation_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;
		
				//5_Empfehlungen/Schulung___________________/
				case 5:
					if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
					{
						if (sValue_.equals("Keine"))
						{
							nSchulungEmpfohlen_ |= 1;
						}
						else if (sValue_.equals("Diabetes-Schulung") ||
								sValue_.equals("Hypertonie-Schulung"))
						{
							// Both kinds of training map to bit 2, so the recommendation field
							// only tells "none" (1) apart from "some" (2).
							nSchulungEmpfohlen_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
					{
						if (sValue_.equals("Keine"))
						{
							nSchulungVorEinschreibung_ |= 1;
						}
						else if (sValue_.equals("Diabetes-Schulung") ||
								sValue_.equals("Hypertonie-Schulung"))
						{
							nSchulungVorEinschreibung_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Diabetes-Schulung"))
					{
						// Individual trainings are encoded by codiereSchulung and ORed in, as with
						// the medication fields.
						nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Hypertonie-Schulung"))
					{
						nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;
		
				//6_Vereinbarungen/Maßnahmen________________/
				case 6:
					if (sParameter_.equals("Vom Patienten gew\u00fcnschte Informationsangebote der Krankenkasse"))
					{
						if (sValue_.equals("Tabakverzicht") ||
								sValue_.equals("Ern\u00e4hrungsberatung") ||
								sValue_.equals("K\u00f6rperliches Training"))
						{
							// Each accepted information request raises the count by one. For
							// example, two wishes give 2.
							nInfos_++;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}

					}
					else if (sParameter_.equals("Dokumentationsintervall"))
					{
						if (sValue_.equals("Quartalsweise") ||
								sValue_.equals("Jedes zweite Quartal"))
						{
							// Counters are used here too: each accepted interval or HbA1c target
							// element adds one, so more than one element for a parameter shows as
							// a count above 1.
							nIntervall_++;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("HbA1c-Zielwert"))
					{
						if (sValue_.equals("Zielwert erreicht") ||
								sValue_.equals("Zielwert noch nicht erreicht") )
						{
							nZielwertHbA_++;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation"))
					{
						if (sValue_.equals("Durchgef\u00fchrt"))
						{
							// The three retinal examination states use bits 1, 2 and 4.
							nNetzhautUntersuchung_ |= 1;
						}
						else if (sValue_.equals("Nicht durchgef\u00fchrt"))
						{
							nNetzhautUntersuchung_ |= 2;
						}
						else if (sValue_.equals("Veranlasst"))
						{
							nNetzhautUntersuchung_ |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Behandlung/Mitbehandlung in einer f\u00fcr das Diabetische Fu\u00dfsyndrom qualifizierten Einrichtung"))
					{
						if (sValue_.equals("Nein"))
						{
							nFusssyndrom_ |= 1;
						}
						else if (sValue_.equals("Ja") ||
								sValue_.equals("Veranlasst"))
						{
							nFusssyndrom_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else if (sParameter_.equals("Diabetesbezogene station\u00e4re Einweisung"))
					{
						if (sValue_.equals("Nein"))
						{
							nEinweisungStat_ |= 1;
						}
						else if (sValue_.equals("Ja") ||
								sValue_.equals("Veranlasst"))
						{
							nEinweisungStat_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
					break;

				//nicht definiert___________________________/
				default:
					// An unknown section number rejects the element whatever its parameter is.
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					break;
			}
		}
		catch (Exception ex)
		{
			// Any exception thrown during the checks, including one from a null parameter or value
			// in equals, is passed on with the handler name and stage instead of leaving this
			// method.
			catchException(ex, "ErgebnistextHandler", "Pr\u00fcfung");
		}
	}	
}
