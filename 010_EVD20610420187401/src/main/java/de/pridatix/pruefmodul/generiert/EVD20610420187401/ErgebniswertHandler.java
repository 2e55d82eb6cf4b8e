/*
 * Checks each Ergebniswert element when it ends, using the section number and parameter name that
 * inherited fields already hold for the current observation. The raw text of attribute V is parsed
 * into inherited fields such as fKoerperGroesse_, nBlutdruckSys_ or n_eGFR, and the unit in
 * attribute U is compared with one exact string per parameter. Findings are added to m_MeldungPool
 * as coded messages, and only an exception ends the checks early. Sections 2 and 3 have known
 * parameters, and any other section or unknown parameter gets DM2-ZUL.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
	protected ErgebniswertHandler(String fName) throws XPMException
	{
		super(fName);
	}
	
	@Override public void init() throws XPMException
	{
	}
	
	@Override public void elementStart() throws XPMException
	{
	}
	
	@Override public void elementEnde() throws XPMException
	{
		try
		{
			// sValue_ is a shared field that gets reused: for height, weight, blood pressure and
			// the section-3 counts it is later overwritten with the unit, so after this method it
			// may hold the unit and not the value.
			sValue_ = m_Element.getAttributeValue("V");			//der eigentliche Wert
			// Set before any check, so it stays true even when a later check reports a message or
			// throws.
			bErgebnis_ = true;
			
			switch (nAbschnitt_)
			{
				//2_Stammdaten______________________________/
				case 2:
					if (sParameter_.equals("K\u00f6rpergr\u00f6\u00dfe"))
					{
						fKoerperGroesse_ = getFloat(sValue_, sParameter_);
						// The test compares the raw text, so only the exact string -1 gets
						// DM2-ZUL2; text such as "-1.0" does not match.
						if (sValue_.equals("-1"))
						{
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						}
						
						// Runs before sValue_ is overwritten with the unit, because it needs the
						// raw value text; it is called with 2 decimal places here and with 1 for
						// HbA1c in percent.
						pruefeNachkommastellen(sValue_, sParameter_, 2);

						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("m"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("K\u00f6rpergewicht"))
					{
						nKoerperGewicht_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
						{
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						}
						
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("kg"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("Blutdruck systolisch"))
					{
						nBlutdruckSys_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
						{
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						}

						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("mmHg"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("Blutdruck diastolisch"))
					{
						nBlutdruckDias_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
						{
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						}

						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("mmHg"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("eGFR"))
					{
						String sEinheit = m_Element.getAttributeValue("U");			//Einheit pr\u00fcfen
						// The unit must match this string exactly, comma included. Any other unit
						// is reported as "DM2-ZUL", and then neither egfr_count nor n_eGFR
						// changes.
						if (sEinheit.equals("ml/min/1,73m2KOF"))
						{
							egfr_count++;
							
							n_eGFR = getInt(sValue_, sParameter_);
						}
						else
						{
							m_MeldungPool.addMeldung("DM2-ZUL", sEinheit, sParameter_);
						}
					}
					else if (sParameter_.equals("HbA1c"))
					{
						// Unlike the other section-2 parameters, a literal -1 is reported here as
						// DM2-ZUL, not DM2-ZUL2, and the unit is still checked afterwards.
						if (sValue_.equals("-1"))
						{
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
						}

						String sEinheit = m_Element.getAttributeValue("U");			//Einheit pr\u00fcfen
						if (sEinheit.equals("mmol/mol"))
						{
							int nWert = getInt(sValue_, sParameter_);
							// A result of -1 from getInt counts as an unrecognised number and gets
							// DM2-FEHL; other values must lie in 0 to 210 inclusive, so 210 passes
							// while 211 is reported with "211" and the range text "0 - 210".
							if (nWert == -1)	//Zahl wird nicht erkannt
							{
								m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
							}
							else if (nWert < 0 || nWert > 210)
							{
								m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(nWert), "0 - 210");
							}
							
							// Both counters rise for every mmol/mol value, valid or not;
							// hba1cCounter counts both units together, while hba1cMmolCounter and
							// hba1cProzentCounter each count one unit.
							hba1cCounter++;
							hba1cMmolCounter++;
						}
						else if (sEinheit.equals("%"))
						{
							fHbA1C_ = getFloat(sValue_, sParameter_);
							pruefeNachkommastellen(sValue_, sParameter_, 1);

							// The bounds are inclusive, so 21.0 passes, while 21.5 is reported
							// with "21.5" from String.valueOf and the range text "0,0 - 21,0".
							if (fHbA1C_ == -1)	//Zahl wird nicht erkannt
							{
								m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
							}
							else if (fHbA1C_ < 0 || fHbA1C_ > 21)
							{
								m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0");
							}

							hba1cCounter++;
							hba1cProzentCounter++;
						}
						
						// An unknown unit gets "DM2-EINH" and leaves all HbA1c counters unchanged.
						if (!sEinheit.equals("%") && !sEinheit.equals("mmol/mol"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sEinheit);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					break;
		
				//3_Ereignisse______________________________/
				case 3:
					// Every value for this parameter gets DM2-ZUL, whatever it contains.
					if (sParameter_.equals("Relevante Ereignisse"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation"))
					{
						nHypoglykaemien_ = getInt(sValue_, sParameter_);
						// A negative count is an error only when bVerlaufsDoku_ is true; otherwise
						// a value such as -3 passes without a message.
						if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)	//nur bei Verlaufsdokumentation
						{
							m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
						}
						
						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("Anzahl"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("Station\u00e4re Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation"))
					{
						nHbA1CAufenthalte_ = getInt(sValue_, sParameter_);
						if (bVerlaufsDoku_ && nHbA1CAufenthalte_ < 0)	//nur bei Verlaufsdokumentation
						{
							m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
						}
						
						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("Anzahl"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else if (sParameter_.equals("Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
					{
						nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
						// With bVerlaufsDoku_ true a negative count gets DM2-WERT; with it false
						// any count above 0, e.g. 2, gets DM2-VD, while 0 or a negative count
						// passes.
						if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)	//nur bei Verlaufsdokumentation
						{
							m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
						}
						else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
						{
							m_MeldungPool.addMeldung("DM2-VD", sParameter_);
						}
						
						sValue_ = m_Element.getAttributeValue("U");					//Einheit pr\u00fcfen
						if (!sValue_.equals("Anzahl"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					break;

				//nicht definiert___________________________/
				default:
					// Sections other than 2 and 3 accept no parameter at all.
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
			}
		}
		catch (Exception ex)
		{
			// An exception anywhere above ends the remaining checks for this element and goes to
			// catchException with this class name; messages added before it stay in the pool.
			catchException(ex, "ErgebniswertHandler", "Pr\u00fcfung");
		}
	}	
}
