/*
 * Closes one observation. If a parameter was named but no result text set m_bErgebnis, it reports
 * DMP-008 with that parameter. It then resets both fields so the next observation starts empty.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler
    extends LeveloneHandler
{
    protected BeobachtungHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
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
            // An empty m_sParameter means no parameter was named, so no message is raised.
            if( !m_bErgebnis && m_sParameter.length() > 0 )
                m_MeldungPool.addMeldung( "DMP-008", m_sParameter );

            m_bErgebnis = false;
            m_sParameter = "";
        }
        catch( Exception ex )
        {
            catchException( ex, "BeobachtungHandler", "Prüfung" );
        }
    }
}
