/*
 * Handles the text result of an observation: it marks the observation as answered and, depending
 * on the section number set by the caption handler, accepts only certain parameter names. Each
 * accepted answer is folded into shared bit-flag fields. Yes/no answers go through codiereJaNein
 * and are ORed in, while classification, tumour thickness and grading values are mapped to fixed
 * bits here. Any parameter or value not allowed for the current section is reported as HKS-ZUL
 * with the value and the parameter name.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler( String sName ) throws XPMException
	{
		super( sName );
	}

	/**
	 * Does nothing on start, so sParameter_ and bErgebnis_ keep what the enclosing observation
	 * set.
	 */
	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue( "V" );
			// Setting this stops BeobachtungHandler.elementEnde from reporting HKS-PAR for the
			// enclosing observation.
			bErgebnis_ = true;

			// Section 0 and any section number without a case fall through to default, so no text
			// result is allowed there.
			switch (nAbschnitt_)
			{
				// 2.1.1 - 2.1.10 Überweisung
				case 1:
					if (sParameter_.equals( PATIENT_UEBERWEISUNG ))
					{
						// Because the result is ORed in, a repeated answer adds its bits to those
						// already stored rather than replacing them.
						nUeberweisung_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// 1.13 / 1.20 / 1.22 Verdachtsdiagnose
				case 2:
					if (sParameter_.equals( MALIGNES_MELANOM ))
					{
						nMMelanom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( B_KARZINOM ))
					{
						nBKarzinom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( S_KARZINOM ))
					{
						nSKarzinom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// Angabe der Verdachtsdiagnose des überweisenden Arztes
				case 3:
					// Only this section accepts ANGABE_DIAGNOSE, and its tumour answers share the
					// fields of section 2.
					if (sParameter_.equals( ANGABE_DIAGNOSE ))
					{
						nAngabeDiagnose_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( MALIGNES_MELANOM ))
					{
						nMMelanom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( B_KARZINOM ))
					{
						nBKarzinom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( S_KARZINOM ))
					{
						nSKarzinom_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// Verdachtsdiagnose des Dermatologen
				case 4:
					// These answers are kept in separate ...Dermatologe_ fields, apart from those
					// of sections 2 and 3.
					if (sParameter_.equals( MALIGNES_MELANOM ))
					{
						nMMelanomDermatologe_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( B_KARZINOM ))
					{
						nBKarzinomDermatologe_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( S_KARZINOM ))
					{
						nSKarzinomDermatologe_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// 2.3.1 - 2.3.40 Biopsie
				case 5:
					if (sParameter_.equals( BIOPSIE_ENTNOMMEN ))
					{
						nBiopsie_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// 2.4.1 bis 2.4.30 Histopathologie
				case 6:
					if (sParameter_.equals( MALIGNES_MELANOM ))
					{
						nMMelanomHisto_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( KLASSIFIKATION ))
					{
						// One KLASSIFIKATION parameter feeds two fields: melanoma values set bit 1
						// (in situ) or bit 2 (invasive) in nMMelanomKlassifikation_, and carcinoma
						// values set the same bits in nSKarzinomKlassifikation_.
						if (sValue_.equals( "Melanoma in situ" ))
						{
							nMMelanomKlassifikation_ |= 1;
						}
						else if (sValue_.equals( "Invasives Melanom" ))
						{
							nMMelanomKlassifikation_ |= 2;
						}
						else if (sValue_.equals( "Karzinoma in situ" ))
						{
							nSKarzinomKlassifikation_ |= 1;
						}
						else if (sValue_.equals( "Invasives Karzinom" ))
						{
							nSKarzinomKlassifikation_ |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
						}
					}
					else if (sParameter_.equals( MELANOM_TUMORDICKE ))
					{
						// Each thickness band has its own bit, 1, 2, 4 or 8; for example, giving
						// both "<= 1 mm" and "> 4 mm" leaves 9. The value must match the text
						// exactly, including the comma.
						if (sValue_.equals( "<= 1 mm" ))
						{
							nMMelanomTumorDicke_ |= 1;
						}
						else if (sValue_.equals( "1,01-2 mm" ))
						{
							nMMelanomTumorDicke_ |= 2;
						}
						else if (sValue_.equals( "2,01-4 mm" ))
						{
							nMMelanomTumorDicke_ |= 4;
						}
						else if (sValue_.equals( "> 4 mm" ))
						{
							nMMelanomTumorDicke_ |= 8;
						}
						else
						{
							m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
						}
					}
					else if (sParameter_.equals( B_KARZINOM ))
					{
						nBKarzinomHisto_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( S_KARZINOM ))
					{
						nSKarzinomHisto_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else if (sParameter_.equals( S_KARZINOM_GRADING ))
					{
						// Grades Gx to G4 map to bits 1 to 16 in order, so G2 sets 4.
						if (sValue_.equals( "Gx" ))
						{
							nSKarzinomGrading_ |= 1;
						}
						else if (sValue_.equals( "G1" ))
						{
							nSKarzinomGrading_ |= 2;
						}
						else if (sValue_.equals( "G2" ))
						{
							nSKarzinomGrading_ |= 4;
						}
						else if (sValue_.equals( "G3" ))
						{
							nSKarzinomGrading_ |= 8;
						}
						else if (sValue_.equals( "G4" ))
						{
							nSKarzinomGrading_ |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
						}
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// 2.5.1 - 2.5.6 Gesundheitsuntersuchung
				case 7:
					if (sParameter_.equals( GGUNTERSUCHUNG ))
					{
						nGGUntersuchung_ |= codiereJaNein( sValue_, sParameter_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				default:
					// alles andere ist nicht zulässig
					m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					break;
			}
		}
		catch (Exception e)
		{
			catchException( e, "ErgebnistextHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
	}
}
