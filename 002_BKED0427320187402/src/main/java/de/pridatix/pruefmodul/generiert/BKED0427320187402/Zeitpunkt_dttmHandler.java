/*
 * Handles the end of a time-point element inside an observation. It reads the V attribute, marks a
 * result as present, and stores the date in the inherited field chosen by the current section
 * number and the parameter text. Sections 1 and 10 first open a new group in the error list.
 * Section 1 converts the date with getDatum2, the other sections with getDatum. An unexpected
 * parameter in a known section raises BKA-040 with the section label, and any other section raises
 * BKA-048.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String name) throws XPMException
	{
		super(name);
	}
	
	/**
	 * Empty override, so nothing is done when the element opens.
	 */
	@Override
	public void elementStart() throws XPMException
	{
		
	}
	
	@Override
	public void elementEnde() throws XPMException
	{
		
		String datum;
		
		try
		{
			datum = m_Element.getAttributeValue("V");
			// Set before the section checks, so a value counts as given even if the parameter is
			// then reported as unknown.
			m_bErgebnis = true;

			switch (m_nAbschnitt)
			{
				case 1: // Einschreibung
					FehlerListe.newGroup("Einschreibung");
					if ( m_sParameter.equals("Erstmanifestation des Primärtumors (Datum des histologischen Nachweises)") ) m_dateErstmanifestation =  getDatum2(datum, m_sParameter);
					else
					if ( m_sParameter.equals("Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)") ) m_dateKontralateral =  getDatum2(datum, m_sParameter);
					else
					if ( m_sParameter.equals("Lokoregionäres Rezidiv (Datum des histologischen Nachweises)") ) m_dateLokalregionaer =  getDatum2(datum, m_sParameter);
					else
					if ( m_sParameter.equals("Fernmetastasen erstmals gesichert") ) m_dateFernmetastasen =  getDatum2(datum, m_sParameter);
					else m_MeldungPool.addMeldung("BKA-040",m_sParameter, "Einschreibung");
					break;
				case 7: // Sonstige Befunde
				case 12: // Sonstiges
					// Cases 7 and 12 share this branch. m_bFolgeDoku only decides which section
					// label the BKA-040 message carries.
					if ( m_sParameter.equals("Geplantes Datum der nächsten Dokumentationserstellung") ) m_dateGeplant =  getDatum(datum, m_sParameter);
					else
					m_MeldungPool.addMeldung("BKA-040", m_sParameter,  m_bFolgeDoku ? "Sonstiges" : "Sonstige Befunde");
					break;

				case 10: // Seit der letzten Dokumentation neu aufgetretene Ereignisse
					FehlerListe.newGroup("Seit der letzten Dokumentation neu aufgetretene Ereignisse");
					// Example: in section 10, the contralateral parameter stores its date in
					// m_dateKontralateral, the same field section 1 fills for its own wording.
					if ( m_sParameter.equals("Manifestation eines lokoregionären Rezidivs (Datum des histologischen Nachweises)") ) m_dateLokalregionaer =  getDatum(datum, m_sParameter);
					else
					if ( m_sParameter.equals("Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)") ) m_dateKontralateral =  getDatum(datum, m_sParameter);
					else
					if ( m_sParameter.equals("Manifestation von Fernmetastasen (Datum der Diagnosesicherung)") ) m_dateFernmetastasen =  getDatum(datum, m_sParameter);
					else m_MeldungPool.addMeldung("BKA-040",m_sParameter, "Seit der letzten Dokumentation neu aufgetretene Ereignisse");
					break;
				default:
					m_MeldungPool.addMeldung("BKA-048", m_sParameter);
					break;
			}
		}
		catch ( Exception e )
		{
			// Any exception from reading, converting or reporting is passed on with the handler
			// name and the check phase. This includes a null m_sParameter at the equals calls.
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung" );
		}
	}

	/**
	 * Left empty, so no setup is done for this handler.
	 */
	@Override
	public void init() throws XPMException
	{
		
	}
	
}
