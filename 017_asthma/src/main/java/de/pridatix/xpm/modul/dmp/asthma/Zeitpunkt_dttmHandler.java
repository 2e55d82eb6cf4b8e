/*
 * Handles the Zeitpunkt_dttm value of an observation. At element end it reads attribute V and,
 * only in section 2 for the parameter 'Diagnose bekannt seit', stores it as an integer and sets
 * the matching flag. Every other section or parameter reports DMP-007. m_nAbschnitt and
 * m_sParameter come from the BeobachtungHandler parent.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String sPfad) throws XPMException
	{
		super(sPfad);
	}

	public @Override void init() throws XPMException {}

	public @Override void elementStart() throws XPMException {}

	public @Override void elementEnde() throws XPMException
	{
		try
		{
			String sDatum = m_Element.getAttributeValue("V");
			// Set before the switch, so even a rejected value counts as a result.
			m_bErgebnis   = true;

			switch (m_nAbschnitt)
			{
				case 2:
					FehlerListe.newGroup("Anamnese- und Befunddaten");

					if (m_sParameter.equals("Diagnose bekannt seit"))
					{
						m_nDiagnoseBekanntSeit   = getInt(sDatum, "Diagnose bekannt seit");
						m_bDiagnoseBekanntSeit   = true;
					} else {
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				case 7:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;

				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		} catch (Exception ex) {
			catchException(ex, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
		}
	}
}
