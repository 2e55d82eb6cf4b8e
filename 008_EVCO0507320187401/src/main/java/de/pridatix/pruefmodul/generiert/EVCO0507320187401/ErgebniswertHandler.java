/*
 * Reads numeric observation values. The V attribute is parsed into the field for the pending
 * parameter, the U attribute is checked against the expected unit, and the result flag tested by
 * BeobachtungHandler is set. Only sections 2 and 4 accept values. Other sections or parameters
 * raise DMP-007, a wrong unit raises DMP-043, and event counts on a first documentation raise
 * DMP-038.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class ErgebniswertHandler extends BeobachtungHandler
{

	protected ErgebniswertHandler(String pName) throws XPMException
	{
		super(pName);

	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			String as = m_Element.getAttributeValue("V");

			// Set before any check, so an unknown parameter or a wrong unit still counts as a
			// result.
			m_bErgebnis = true;

			switch ( m_nAbschnitt )
			{
			case 2:
				// A group is opened for every value element in this section, not once per section.
				FehlerListe.newGroup("Anamnese- und Befunddaten");

				if ( m_sParameter.equals("Körpergröße") )
				{
					// Height keeps both the raw text and the parsed double, plus a flag showing
					// that it was given.
					m_sKoerpergroesse = as;
					m_dKoerpergroesse = getDouble(as, "Körpergröße");
					m_bKoerpergroesse = true;

					as = m_Element.getAttributeValue("U");
					// An empty unit is accepted for height, so only a unit other than m raises
					// DMP-043; the same holds for weight with kg and for blood pressure with mmHg.
					if ( !as.equals("") && !as.equals("m") )
					{
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
					}
				}
				else if ( m_sParameter.equals("Körpergewicht") )
				{
					m_nKoerpergewicht = getInt(as, "Körpergewicht");
					m_bKoerpergewicht = true;

					as = m_Element.getAttributeValue("U");
					if ( !as.equals("") && !as.equals("kg") )
					{
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
					}
				}
				else if ( m_sParameter.equals("Blutdruck systolisch") )
				{
					m_sBlutdruckSystolisch = as;
					m_nBlutdruckSystolisch = getInt(as, "Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;

					as = m_Element.getAttributeValue("U");
					if ( !as.equals("") && !as.equals("mmHg") )
					{
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
					}
				}
				else if ( m_sParameter.equals("Blutdruck diastolisch") )
				{
					m_sBlutdruckDiastolisch = as;
					m_nBlutdruckDiastolisch = getInt(as, "Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;

					as = m_Element.getAttributeValue("U");
					if ( !as.equals("") && !as.equals("mmHg") )
					{
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
					}
				}
				else if ( m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)") )
				{
					m_sFEV1 = as;
					m_dFEV1 = getDouble(as, "FEV1-Wert");

					as = m_Element.getAttributeValue("U");
					// The FEV1 unit has no exception for an empty value: it must read exactly
					// Prozent des Soll-Wertes, so an empty unit also raises DMP-043.
					if ( !as.equals("Prozent des Soll-Wertes") )
					{
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			case 4:
				FehlerListe.newGroup("Relevante Ereignisse");

				if ( m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation") )
				{
					// Event counts are accepted only on a follow-up documentation; otherwise
					// DMP-038 is raised and nothing is stored.
					if ( m_bFolgeDoku )
					{
						m_nHaeufigkeitExazerbationen = getInt(as, m_sParameter);
						m_bHaeufigkeitExazerbationen = true;

						// Count units must read Anzahl; unlike the section 2 units, an empty unit
						// is reported too.
						if ( !m_Element.getAttributeValue("U").equals("Anzahl") )
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
				}
				else if ( m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation") )
				{
					if ( m_bFolgeDoku )
					{
						m_nStationaereBehandlungen = getInt(as, m_sParameter);
						m_bStationaereBehandlungen = true;

						if ( !m_Element.getAttributeValue("U").equals("Anzahl") )
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Sections 1, 5, 6, 7 and any unknown number reject numeric values as DMP-007.
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception e)
		{
			this.catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}

}
