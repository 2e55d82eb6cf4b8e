/*
 * Handles numeric results of an observation: it marks the observation as answered and, by section
 * number, accepts the age in section 0 and B_KARZINOM_H_DURCHMESSER and B_KARZINOM_V_DURCHMESSER
 * in section 6. Anything else is reported as HKS-ZUL. The age is stored in nAlter_ and passed to
 * FehlerListe, while the two diameters are range-checked and must carry the unit mm.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
	// Einheiten *****************************************************************************
	protected final static String MM = "mm";

	protected ErgebniswertHandler( String sName ) throws XPMException
	{
		super( sName );
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		// init is the empty override below, so this start does not clear sParameter_ or
		// bErgebnis_.
		init();
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue( "V" );
			bErgebnis_ = true;

			switch (nAbschnitt_)
			{
				// Abschnitt Kopfdaten
				case 0:
					if (sParameter_.equals( "Alter" ))
					{
						nAlter_ = getInt( sValue_, "Alter" );
						// 5.2. Alter beim ersten Termin des HKS
						FehlerListe.addParameter( "ALTER_TEXT", "Alter:" );
						FehlerListe.addParameter( "ALTER_WERT", sValue_ );
					}
					else
					{
						m_MeldungPool.addMeldung( "HKS-ZUL", sValue_, sParameter_ );
					}
					break;
				// 2.4.1 bis 2.4.30 Histopathologie
				case 6:
					if (sParameter_.equals( B_KARZINOM_H_DURCHMESSER ))
					{
						Number number = getFloat( sValue_, sParameter_ );

						// If getFloat yields null, the range check is skipped, but the unit is
						// still checked below.
						if (number != null)
						{
							fBKarzinomHDurchmesser_ =  number.floatValue();
							// The accepted range is 0.1 to 999.9; for example, 1000 is reported
							// with the original text, since sValue_ still holds V here.
							if (fBKarzinomHDurchmesser_ < 0.1f || fBKarzinomHDurchmesser_ > 999.9f)
							{
								m_MeldungPool.addMeldung( "HKS-WERT", B_KARZINOM_H_DURCHMESSER, sValue_, "0,1 bis 999,9" );
							}
						}
						// sValue_ now holds the unit attribute U, so the unit message reports the
						// unit, not the number.
						sValue_ = m_Element.getAttributeValue( "U" );
						if (!sValue_.equals( MM ))
						{
							m_MeldungPool.addMeldung( "HKS-EINH", sParameter_, sValue_ );
						}
					}
					else if (sParameter_.equals( B_KARZINOM_V_DURCHMESSER ))
					{
						Number number = getFloat( sValue_, sParameter_ );

						if (number != null)
						{
							fBKarzinomVDurchmesser_ =  number.floatValue();
							if (fBKarzinomVDurchmesser_ < 0.1f || fBKarzinomVDurchmesser_ > 999.9f)
							{
								m_MeldungPool.addMeldung( "HKS-WERT", B_KARZINOM_V_DURCHMESSER, sValue_, "0,1 bis 999,9" );
							}
						}
						sValue_ = m_Element.getAttributeValue( "U" );
						if (!sValue_.equals( MM ))
						{
							m_MeldungPool.addMeldung( "HKS-EINH", sParameter_, sValue_ );
						}
					}
					else
					{
						// alles andere ist nicht zulässig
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
			catchException( e, "ErgebniswertHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
	}
}
