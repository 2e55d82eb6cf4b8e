/*
 * Works out which document section begins from the DN text of its caption. It sets the shared
 * section number nAbschnitt_ to a value from 1 to 6 and marks that section as seen in
 * m_aAbschnitte. Each caption also opens a group in FehlerListe named after its text.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}

	public void elementStart()
		throws XPMException
	{
		try
		{
			// <clinical_document_section>
			//  <caption DN="Administrative Daten" />
			// Abschnitt anhand der Überschrift (DN) bestimmen
			sValue_ = m_Element.getAttributeValue( "DN" );
			
			FehlerListe.newGroup( sValue_ );
			if( sValue_.equals("Administrative Daten") )
			{
				nAbschnitt_ = 1;
				FehlerListe.newGroup("Administrative Daten");
			}
			else if( sValue_.equals("Anamnese- und Befunddaten") )
			{
				nAbschnitt_ = 2;
				FehlerListe.newGroup("Anamnese- und Befunddaten");
			}
			else if( sValue_.equals("Relevante Ereignisse") )
			{
				nAbschnitt_ = 3;
				FehlerListe.newGroup("Relevante Ereignisse");
			}
			else if( sValue_.equals("Medikamente") )
			{
				nAbschnitt_ = 4;
				FehlerListe.newGroup("Medikamente");
			}
			else if( sValue_.equals("Schulung") )
			{
				nAbschnitt_ = 5;
				FehlerListe.newGroup("Schulung");
			}
			else if( sValue_.equals("Behandlungsplanung") )
			{
				nAbschnitt_ = 6;
				FehlerListe.newGroup("Behandlungsplanung");
			}
			else
			{
				// An unknown caption yields DM1-ABS and leaves nAbschnitt_ at the value from the
				// previous caption, so the next line marks that earlier section again.
				m_MeldungPool.addMeldung( "DM1-ABS", sValue_ );
			}
			m_aAbschnitte[nAbschnitt_] = true;
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Caption_cdHandler"
							,"Initialisierung" );
		}
	}

	public void elementEnde()
		throws XPMException
	{
	}

	public void init()
		throws XPMException
	{
	}
}
