/*
 * Records identifiers from id elements under the document header when each element ends. A
 * provider person id is stored by its RT kind as LANR, BSNR or Krankenhaus-IK, taking the value
 * from EX. A patient id keeps both EX and RT, and the document id keeps RT. Ids outside
 * /levelone/clinical_document_header/ are ignored.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class IdHandler
    extends Clinical_document_headerHandler
{

    protected IdHandler( String sXPath )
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
            if ( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ) )
            {
                if ( m_Element.getXPath().endsWith( "provider/person/id" ) )
                {
                    // ID der Person, die den Report erstellt hat
                    m_sValue =  m_Element.getAttributeValue( "RT" );
                    // An RT other than these three stores nothing and adds no message.
                    if ( m_sValue.equals( "LANR" ) )
                    {
                        m_sProviderIdLANR = m_Element.getAttributeValue( "EX" );
                    }
                    else if ( m_sValue.equals( "BSNR" ) )
                    {
                        m_sProviderIdBSNR = m_Element.getAttributeValue( "EX" );
                    }
                    else if ( m_sValue.equals( "Krankenhaus-IK" ) )
                    {
                        m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
                    }
                }
                else if ( m_Element.getXPath().endsWith( "patient/person/id" ) )
                {
                    // ID des Patienten
                    m_sPatientIdEX = m_Element.getAttributeValue( "EX" );
                    m_sPatientId = m_Element.getAttributeValue( "RT" );

                }
                else if ( m_Element.getXPath().endsWith( "clinical_document_header/id" ) )
                {
                    // For the document id only RT is kept, not EX.
                    m_sId = m_Element.getAttributeValue( "RT" );
                }
            }

        }
        catch ( Exception ex )
        {
            catchException( ex, "IdHandler", "Prüfung" );
        }

    }


    @Override
    public void init()
        throws XPMException
    {
    }

}
