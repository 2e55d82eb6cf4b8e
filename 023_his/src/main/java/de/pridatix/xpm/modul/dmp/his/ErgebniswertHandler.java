/*
 * Checks one observation result value when its element closes. The V attribute is validated and
 * stored according to the current section number and the parameter name held in m_sParameter, and
 * findings go to m_MeldungPool. Section 2 covers height, weight and both blood pressures, each
 * with a format check and a unit check on the U attribute. Section 6 covers the count of unplanned
 * inpatient stays, but only on follow-up documentation. Any other section reports DMP-007, and any
 * exception ends in catchException.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

//--------------------------------------------------------------------------------------------------

public class ErgebniswertHandler extends BeobachtungHandler {

	protected ErgebniswertHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String m_sValue = m_Element.getAttributeValue( "V" );
			// Set for every result element, whatever section or parameter follows.
			m_bErgebnis = true;
			switch( m_nAbschnitt ) {
				case 2: FehlerListe.newGroup( "Anamnese- und Befunddaten" );

								if( m_sParameter.equals( "Körpergröße" ))
								{	m_dKoerpergroesse = getDouble( m_sValue, "Körpergröße" );
									m_bKoerpergroesse = true;

									// Height must be one digit, a dot and two decimals: "1.75"
									// passes, while "175" or "1.8" gives DMP-103. The number
									// itself is parsed by getDouble before this check.
									if( m_sValue != null && ( !m_sValue.matches( "[0-9]\\.[0-9]{2}" )) )
										m_MeldungPool.addMeldung( "DMP-103", "Körpergröße" );

									String sValue =  m_Element.getAttributeValue( "U" );
									// An empty unit is accepted, and any other unit than the
									// expected one gives DMP-043 with the unit found. Weight and
									// both blood pressures repeat this with kg and mmHg.
									if( !sValue.equals( "" ) && !sValue.equals( "m" ))
										m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue( "U" ), "Körpergröße");
								}
								else if( m_sParameter.equals( "Körpergewicht" ))
								{	m_nKoerpergewicht = getInt( m_sValue, "Körpergewicht" );
									m_bKoerpergewicht = true;

									// Weight needs exactly three digits, so "075" passes and "75"
									// reports DMP-102.
									if( m_sValue != null && ( !m_sValue.matches( "[0-9]{3}" )) )
										m_MeldungPool.addMeldung( "DMP-102", "Körpergewicht" );

									String sValue =  m_Element.getAttributeValue( "U" );
									if( !sValue.equals( "" ) && !sValue.equals( "kg" ))
										m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue( "U" ), "Körpergewicht");
								}
								else if( m_sParameter.equals( "Blutdruck systolisch" ))
								{	m_nBlutdruckSystolisch = getInt( m_sValue, "Blutdruck systolisch" );
									m_bBlutdruckSystolisch = true;

									// Blood pressure takes two or three digits: "80" and "120"
									// pass, "8" gives DMP-102b.
									if( m_sValue != null && ( !m_sValue.matches( "[0-9]{2,3}" )) )
										m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck systolisch" );

									String sValue =  m_Element.getAttributeValue( "U" );
									if( !sValue.equals( "" ) && !sValue.equals( "mmHg" ))
										m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck systolisch");
								}
								else if( m_sParameter.equals( "Blutdruck diastolisch" ))
								{	m_nBlutdruckDiastolisch = getInt( m_sValue, "Blutdruck diastolisch" );
									m_bBlutdruckDiastolisch = true;

									if( m_sValue != null && ( !m_sValue.matches( "[0-9]{2,3}" )) )
										m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck diastolisch" );

									String sValue =  m_Element.getAttributeValue( "U" );
									if( !sValue.equals( "" ) && !sValue.equals( "mmHg" ))
										m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck diastolisch");
								}
								else
									m_MeldungPool.addMeldung( "HIS-040", m_sParameter, "Anamnese- und Befunddaten" );
								break;
				// Without m_bFolgeDoku this section is skipped entirely, with no message.
				case 6:	if( m_bFolgeDoku )
								{ if( m_sParameter.equals( "Ungeplante stationäre Behandlung, wegen Herzinsuffizienz, seit der letzten Dokumentation" ))
									{
										// The flag is set before the value checks, so it is true
										// even when V is missing or malformed.
										m_bUngeplantStationaer = true;
										if( m_sValue == null )
											m_MeldungPool.addMeldung( "DMP-002", "Ungeplante stationäre Behandlung, wegen Herzinsuffizienz, seit der letzten Dokumentation" );
										else if( !m_sValue.matches( "[0-9]{1,2}" ))
											m_MeldungPool.addMeldung( "DMP-083", "Ungeplante stationäre Behandlung, wegen Herzinsuffizienz, seit der letzten Dokumentation" );
										else
											m_nUngeplantStationaer = getInt( m_sValue, "Ungeplante stationäre Behandlung, wegen Herzinsuffizienz, seit der letzten Dokumentation" );
									}
									else
										m_MeldungPool.addMeldung( "HIS-040", m_sParameter, "Relevante Ereignisse" );
								}
								break;
				default:  m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			}

			// Runs after every branch, including default, so each element ends with the
			// "Verschiedenes" group, whatever group section 2 opened.
			FehlerListe.newGroup( "Verschiedenes" );
		}
		catch( Exception ex )
		{	catchException( ex, "ErgebniswertHandler",  "Prüfung" );
		}
	}

}

//--------------------------------------------------------------------------------------------------
