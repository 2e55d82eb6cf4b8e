/*
 * Starts a section of the document. On element start it reads the DN attribute as the section name
 * and maps it to a section number in m_nAbschnitt. It also opens an error-list group under that
 * name. ErgebnistextHandler later switches on this number to decide which parameters and values
 * are accepted, so the two classes must agree on the numbering. Unknown names are only printed to
 * standard output.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler
    extends LeveloneHandler
{
    protected Caption_cdHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
        // Set here because this handler does its work in elementStart, not at element end.
        m_bStartEvent = true;
    }

    @Override
	public void init() throws XPMException
    {
    }

    @Override
	public void elementStart() throws XPMException
    {
        try
        {
            // Clears the parameter name left over from the previous section.
            m_sParameter = "";

            m_sAbschnitt = m_Element.getAttributeValue( "DN" );

            if( m_sAbschnitt.equals( "Administrative Daten" ) )
            {
                m_nAbschnitt = 1;
                FehlerListe.newGroup( "Administrative Daten" );
            }
            else if( m_sAbschnitt.equals( "Anamnese- und Befunddaten" ) )
            {
                m_nAbschnitt = 2;
                FehlerListe.newGroup( "Anamnese- und Befunddaten" );
            }
            else if( m_sAbschnitt.equals( "Relevante Ereignisse" ) )
            {
				// The numbering skips 3. ErgebnistextHandler has no case for 4, so results in this
				// section match no branch and raise no message.
				m_nAbschnitt = 4;
                FehlerListe.newGroup( "Relevante Ereignisse" );
            }
            else if( m_sAbschnitt.equals( "Medikamente" ) )
            {
                m_nAbschnitt = 5;
                FehlerListe.newGroup( "Medikamente" );
            }
            else if( m_sAbschnitt.equals( "Schulung" ) )
            {
                m_nAbschnitt = 6;
                FehlerListe.newGroup( "Schulung" );
            }
            else if( m_sAbschnitt.equals( "Behandlungsplanung" ) )
            {
                m_nAbschnitt = 7;
                FehlerListe.newGroup( "Behandlungsplanung" );
            }
            else
                System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt );
        }
        catch( Exception ex )
        {
            catchException( ex, "Caption_cdHandler", "Initialisierung" );
        }
    }

    public void elementEnde() throws XPMException
    {
    }
}
