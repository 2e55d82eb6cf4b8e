/*
 * Handles the end of a Zeitpunkt_dttm element inside a Beobachtung. It reads the V attribute and,
 * using the current section and the parameter name held in m_sParameter, stores the date both as
 * text and in normalized form in the matching inherited field. Only sections 1 and 10 are
 * accepted; unknown parameters and other sections become messages in the MeldungPool. init and
 * elementStart do nothing, so all the work happens at element end, and any exception goes to
 * catchException.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}	
	
	
	@Override
	public void init() throws XPMException
	{
		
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
			String m_sValue = m_Element.getAttributeValue("V");
	
			// Set before the switch, so it is true even when the section or the parameter is
			// rejected below.
			m_bErgebnis = true;
			switch(m_nAbschnitt)
			{
				// The group is opened first, so the messages raised below are filed under
				// Einschreibung.
				case(1):	FehlerListe.newGroup("Einschreibung");
							if (m_sParameter.equals("Primärtumor Datum der histologischen Sicherung"))
							{
								// Any present value, even an invalid date, clears
								// m_bPNPEinschreibung; section 10 never touches this flag.
								if (m_sValue != null)
								{
									m_bPNPEinschreibung = false;
								}
								// A value that fails validDateString leaves any earlier stored
								// date for this parameter unchanged.
								if (validDateString(m_sValue))
								{
									m_sPrimaertumorSicherung = m_sValue;
									m_datePrimaertumorSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else if (m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung"))
							{
								if (m_sValue != null)
								{
									m_bPNPEinschreibung = false;										
								}
								if (validDateString(m_sValue))
								{
									m_sKontralateralSicherung = m_sValue;
									m_dateKontralateralSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else if (m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung"))
							{
								if (m_sValue != null)
								{
									m_bPNPEinschreibung = false;
								}
								if (validDateString(m_sValue))
								{
									m_sLokorezSicherung = m_sValue;
									m_dateLokorezSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else if (m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen"))
							{
								if (m_sValue != null)
								{
									m_bPNPEinschreibung = false;
								}
								if (validDateString(m_sValue))
								{
									m_sFernmetastasenSicherung = m_sValue;
									m_dateFernmetastasenSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else
							{
								// Covers every other parameter, including the parenthesised names
								// that only section 10 accepts.
								m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung");
							}
							break;


				case(10):	FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
							// Section 10 expects the parenthesised wording, so "Kontralateraler
							// Brustkrebs Datum der histologischen Sicherung" from section 1 falls
							// through to BKA-040 here.
							if(m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"))
							{
								if (validDateString(m_sValue))
								{
									m_sKontralateralSicherung = m_sValue;
									m_dateKontralateralSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)"))
							{
								if (validDateString(m_sValue))
								{
									m_sLokorezSicherung = m_sValue;
									m_dateLokorezSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)"))
							{
								if (validDateString(m_sValue))
								{
									m_sFernmetastasenSicherung = m_sValue;
									m_dateFernmetastasenSicherung = getDatumNormalized(m_sValue, m_sParameter);
								}
							}
							else
							{
								m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
							}
							break;

				default:
							// Any section number other than 1 and 10 is reported with only the
							// parameter name and no group.
							m_MeldungPool.addMeldung("BKA-048", m_sParameter);
							break;
			}
		}
		catch(Exception ex)
		{
			// A null m_sParameter in section 1 or 10 throws on equals and also ends up here.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}
}
