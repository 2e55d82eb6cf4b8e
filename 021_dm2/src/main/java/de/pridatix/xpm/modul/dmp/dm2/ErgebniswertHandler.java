/*
 * Checks one result value of the DMP document when its element ends. It reads the V attribute,
 * then picks a branch from the section number nAbschnitt_ and the parameter name sParameter_,
 * which this method reads from shared state. Each recognised parameter stores its parsed value in
 * a shared field and is checked for format, for the value -1 and for its unit in attribute U. Any
 * other parameter, and any section other than 2 or 3, gets a DM2-ZUL message. Messages go to
 * m_MeldungPool, and any exception is handed to catchException.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

/**
 * Ergebniswert im DMP
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
	/**
	 * Konstruktor
	 */
	protected ErgebniswertHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		
		return;
	}
	
	@Override
	public void elementStart() throws XPMException
	{
		return;
	}
	
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// sValue_ is later overwritten with the unit attribute U in most branches, so each
			// value check must run before that reassignment.
			sValue_ = m_Element.getAttributeValue("V");
			// This is set before any check, so it stays true even if a later parse throws.
			bErgebnis_ = true;
			
			switch (nAbschnitt_)
			{
			// Section 2 holds the measurements. Every recognised parameter ends in break, so the
			// DM2-ZUL fallback at the end of this case only runs for names that match no branch.
			case 2:
				
				if (sParameter_.equals("Körpergröße"))
				{
				
					fKoerperGroesse_ = getFloat(sValue_, sParameter_);
					
					if (sValue_.equals("-1"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
					}
					   // The pattern needs any character, a literal dot, then two more characters.
					   // For example, "1.75" passes, while "175", "1.7" and "-1" each report
					   // DMP-022.
					   if (!Pattern.matches(".\\...", sValue_))
					   {
						   m_MeldungPool.addMeldung ("DMP-022");  // Ungültige Größe
					   }
					
					// Einheit prüfen
					sValue_ = m_Element.getAttributeValue("U");
					if (!(sValue_).equals("m"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
			
					break;
					
				}

				if (sParameter_.equals("Körpergewicht"))
				{
					m_sKoerpergewicht = sValue_;
					// The value must be exactly three digits. For example, "085" passes, but "85"
					// or "-1" reports DMP-102.
					if (m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}"))
					{
						m_MeldungPool.addMeldung ("DMP-102", "Körpergewicht");
					}
					
					nKoerperGewicht_ = getInt(sValue_, sParameter_);
					if (sValue_.equals("-1"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
					}
				
					// Einheit prüfen
					sValue_ = m_Element.getAttributeValue("U");
					if (!(sValue_).equals("kg"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					
					break;
				}

				if (sParameter_.equals("Blutdruck systolisch"))
				{
					nBlutdruckSys_ = getInt(sValue_, sParameter_);
					
					// The value must be two or three digits, so "80" and "140" pass. "-1" fails
					// here and is also reported as DM2-ZUL2 below.
					if (sValue_ != null && !sValue_.matches("[0-9]{2,3}"))
					{
						m_MeldungPool.addMeldung ("DMP-102b", "Blutdruck systolisch");
					}
					if (sValue_.equals("-1"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
					}
				
				    // Einheit prüfen
				    sValue_ = m_Element.getAttributeValue("U");
				    if (!(sValue_).equals("mmHg"))
				    {
					   m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				    }
				    
				    break;
				}
				   
				if (sParameter_.equals("Blutdruck diastolisch"))
				{
					nBlutdruckDias_ = getInt(sValue_, sParameter_);
					
					if (sValue_ != null && !sValue_.matches("[0-9]{2,3}"))
					{
						m_MeldungPool.addMeldung ("DMP-102b", "Blutdruck diastolisch");
					}
					if (sValue_.equals("-1"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
					}
			
					// Einheit prüfen
					sValue_ = m_Element.getAttributeValue("U");
					if (!(sValue_).equals("mmHg"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					
					break;
				}

				if (sParameter_.equals("eGFR"))
				{ 
					String sEinheit = m_Element.getAttributeValue("U");
					// The unit is checked first. With any other unit, DM2-ZUL is raised with that
					// unit and the value is not examined.
					if (sEinheit.equals("ml/min/1,73m2KOF"))
					{
						// n_eGFR is only assigned for one to three digits. egfr_count still
						// increases when the format check fails.
						if (!sValue_.matches("[0-9]{1,3}"))
						{
							m_MeldungPool.addMeldung ("DMP-103", "eGFR"); 
						}
						else
						{
							n_eGFR = getInt(sValue_, sParameter_);
						}

						egfr_count++;

						break;
					}
					else
					{
						m_MeldungPool.addMeldung("DM2-ZUL", sEinheit, sParameter_);
						break;
					}

				}

				if (sParameter_.equals("HbA1c"))
				{
					// A value of -1 is reported here whatever the unit. It can also yield the
					// format message and DM2-FEHL in the branches below.
					if (sValue_.equals("-1"))
					{
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
			
			
					// HbA1c in % oder mmol/mol prüfen
					String sUnit = m_Element.getAttributeValue("U");
					if (sUnit.equals("mmol/mol"))
					{

						if (!Pattern.matches("[0-9]{1,3}",sValue_)) 
						{
							m_MeldungPool.addMeldung ("DMP-102e", sParameter_);
						}
						      
						// The accepted range is 0 to 210, so 48 passes and 250 reports DM2-WERT
						// with the range text.
						int intHbA1C = getInt(sValue_, sParameter_);
						if (intHbA1C == -1)
						{
							m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c"); 
						}
						else if (intHbA1C < 0 || intHbA1C > 210)
						{
							m_MeldungPool.addMeldung ("DM2-WERT" ,"HbA1c",String.valueOf(intHbA1C),"0 - 210");     
						}
						
						// The total counter and the per-unit counter both grow. One value in each
						// unit leaves hba1cCounter at 2 and each unit counter at 1.
						hba1cCounter++;
						hba1cMmolCounter++;

					}

					else if (sUnit.equals("%"))
					{  
						
                        fHbA1C_ = getFloat(sValue_, sParameter_);
						
						// The value needs one or two digits, a dot and one digit. "7.5" passes,
						// while "7.50" or "7,5" reports DMP-102d.
						if (!Pattern.matches("[0-9]{1,2}\\.[0-9]",sValue_)) 
						{
							m_MeldungPool.addMeldung ("DMP-102d", sParameter_);
						}

						// Values above 21 get DM2-WERT with the range "0,0 - 21,0". For example,
						// 25.0 is reported.
						if (fHbA1C_ == -1)
						{
							m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c"); 
						}
						else if (fHbA1C_ < 0 || fHbA1C_ > 21)
						{
							m_MeldungPool.addMeldung ("DM2-WERT" ,"HbA1c",String.valueOf(fHbA1C_),"0,0 - 21,0");     
						}

						hba1cCounter++;
						hba1cProzentCounter++; 

					}
					
					// Here the unit is neither one, so no counter changes and only DM2-EINH is
					// raised.
					if (!sUnit.equals("%") && !sUnit.equals("mmol/mol"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sUnit); 
					}

					break;
				}
				
				// Nicht zugelassener Parameter
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				
			case 3: // Schwere Hypoglykämien, stationäre Behandlung wegen Diabetes
				
				// In section 3 this parameter is named but still rejected with DM2-ZUL.
				if (sParameter_.equals("Relevante Ereignisse"))
				{
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					
					break;
				}
 
				if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
				{
					nHypoglykaemien_ = getInt(sValue_, sParameter_);
					if (!Pattern.matches("[0-9]{1,2}",sValue_)) 
					{
						m_MeldungPool.addMeldung ("DMP-102c", sParameter_);
					}
					
					// A negative count is only reported for a follow-up documentation
					// (bVerlaufsDoku_).
					if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)
					{
						m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
					}
					
					// Einheit prüfen
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("Anzahl"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					
					break;
				}
				if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
				{
					nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
					if (!Pattern.matches("[0-9]{1,2}",sValue_)) 
					{
						m_MeldungPool.addMeldung ("DMP-102c", sParameter_);
					}
					
					// For a first documentation, any count above 0 raises DM2-VD. For a follow-up,
					// only a negative count is reported.
					if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
					{
						m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
					}
					else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
					{
						m_MeldungPool.addMeldung("DM2-VD", sParameter_);
					}
					
					// Einheit prüfen
					sValue_ = m_Element.getAttributeValue("U");
					if (!sValue_.equals("Anzahl"))
					{
						m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					
					break;
				}
				
				// Kein zugelassener Ergebniswert in Abschnitt 3
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				
			default:
				
				// Values in sections other than 2 and 3 are always reported as not allowed.
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "ErgebniswertHandler", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
