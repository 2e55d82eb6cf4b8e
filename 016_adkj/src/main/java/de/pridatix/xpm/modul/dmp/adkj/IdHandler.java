/*
 * Collects identifiers from id elements inside the document header, choosing by element path. For
 * the provider person, the RT attribute selects whether the EX value becomes the LANR, the BSNR or
 * the hospital IK; any other RT leaves all three untouched. For the patient person, both EX and RT
 * are kept, and for the header's own id only RT is kept. Id elements outside
 * /levelone/clinical_document_header/ are ignored, and failures go to catchException.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{

    protected IdHandler( String sXPath ) throws XPMException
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

            if( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ) )
            {
                if( m_Element.getXPath().endsWith( "provider/person/id" ) )
                {
                    // RT holds the kind of identifier and EX its value; a later matching element
                    // overwrites what an earlier one stored.
                    m_sValue = m_Element.getAttributeValue( "RT" );
                    if( m_sValue.equals( "LANR" ) )
                        m_sProviderIdLANR = m_Element.getAttributeValue( "EX" );
                    else if( m_sValue.equals( "BSNR" ) )
                        m_sProviderIdBSNR = m_Element.getAttributeValue( "EX" );
                    else if( m_sValue.equals( "Krankenhaus-IK" ) )
                        m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
                }
                else if( m_Element.getXPath().endsWith( "patient/person/id" ) )
                {
                    m_sPatientIdEX = m_Element.getAttributeValue( "EX" );
                    m_sPatientId = m_Element.getAttributeValue( "RT" );
                }
                else if( m_Element.getXPath().endsWith( "clinical_document_header/id" ) )
                    m_sId = m_Element.getAttributeValue( "RT" );
            }
        }
        catch( Exception ex )
        {
            catchException( ex, "IdHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // wird hier nicht benötigt
    }
}
