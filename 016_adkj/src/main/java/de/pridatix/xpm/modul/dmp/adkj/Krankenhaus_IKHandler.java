/*
 * Stores the EX attribute of the hospital IK element in m_sKrankenhausIK when that element ends,
 * replacing any value stored earlier, including one set by IdHandler's Krankenhaus-IK branch under
 * the same name. The start event and init do nothing, and any exception while reading the
 * attribute goes to catchException.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
    protected Krankenhaus_IKHandler( String sXPath ) throws XPMException
    {
        super( sXPath );
    }

//================================================================================================

    @Override
    public void elementStart( ) throws XPMException
    {
        // wird hier nicht benötigt
    }

//================================================================================================

    @Override
    public void elementEnde( ) throws XPMException
    {
        try
        {
            m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
        }
        catch( Exception ex )
        {
            catchException( ex, "Krankenhaus_IKHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // wird hier nicht benötigt
    }
}
