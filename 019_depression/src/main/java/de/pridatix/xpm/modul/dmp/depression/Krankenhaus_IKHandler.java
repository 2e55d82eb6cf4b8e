/*
 * Stores the EX attribute of its element in m_sKrankenhausIK when the element ends;
 * GesetzlicheKrankenversicherungHandler reports DMP-075 if a field of that name is set together
 * with BSNR and LANR.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler
    extends Clinical_document_headerHandler
{

    protected Krankenhaus_IKHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
    }


    @Override
    public void elementStart()
        throws XPMException
    {
    }


    @Override
    public void elementEnde()
        throws XPMException
    {
        try
        {
            m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
        }
        catch ( Exception ex )
        {
            catchException( ex, "Krankenhaus_IKHandler", "Prüfung" );
        }

    }


    @Override
    public void init()
        throws XPMException
    {
    }

}
