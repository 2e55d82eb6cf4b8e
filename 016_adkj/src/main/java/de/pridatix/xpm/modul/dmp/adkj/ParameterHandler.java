/*
 * Tracks observation parameter names to enforce nesting rules. When a parameter element ends, its
 * DN attribute becomes m_sParameter. A parameter inside a nested observation is checked against
 * sFirstParameter_, the name last recorded from an outer parameter; a parameter at any other path
 * is recorded there. So element order matters: the outer parameter must end before its nested ones
 * are checked.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    
    
    protected ParameterHandler( String sXPath ) throws XPMException
    {
        super( sXPath );
        // Sets the inherited start-event flag; elementStart here only runs init again.
        this.m_bStartEvent = true;

    }
//================================================================================================

    @Override
    public void elementStart( ) throws XPMException
    {
        init();
    }

//================================================================================================

    @Override
    public void elementEnde( ) throws XPMException
    {
        try
        {
            m_sParameter = m_Element.getAttributeValue( "DN" );

            boolean firstParamsetzen = true;
            // A path ending in Beobachtung/Beobachtungen/Beobachtung/Parameter is a nested
            // parameter. A plain .../Beobachtung/Parameter path does not match and is recorded
            // instead.
            if( m_Element.getXPath().endsWith( ParameterHandler.c2BEOBACHTUNGEN_XPATH ) )
            {
                //PAR.2
                if( !sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen") ){
                    // Nested parameters are allowed only under the outer parameter Empfohlene
                    // Schulung(en) wahrgenommen; under any other, ADKJ-PAR2 names the outer one.
                    m_MeldungPool.addMeldung( "ADKJ-PAR2", sFirstParameter_ );
                }

                //xml.B
                if( m_Element.getXPath().indexOf( ParameterHandler.c3BEOBACHTUNGEN_XPATH ) != -1 ){
                    // A path that also contains
                    // Beobachtung/Beobachtungen/Beobachtung/Beobachtungen is nested one level
                    // deeper and raises ADKJ-XMLB with the parameter name.
                    m_MeldungPool.addMeldung( "ADKJ-XMLB", m_sParameter );
                }
            }
            else if(firstParamsetzen) sFirstParameter_ = m_sParameter;
        }
        catch( Exception ex )
        {
            catchException( ex, "ParameterHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // Reassigns the three static path strings to the same literals they are declared with.
        cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }
}
