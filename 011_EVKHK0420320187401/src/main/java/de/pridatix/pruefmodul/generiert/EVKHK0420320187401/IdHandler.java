/*
 * Records identifiers from id elements below /levelone/clinical_document_header/, choosing the
 * target by the element's XPath suffix; id elements elsewhere are ignored. The stored fields are
 * read later, for instance by GesetzlicheKrankenversicherungHandler for DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 *  Handler für den Pfad 'id'
 *
 *
 *
 */
public class IdHandler extends LeveloneHandler
{

/***************************************************************************************************/
    protected IdHandler (String pNodeName) throws XPMException {
        super (pNodeName);
    }
/**************************************************************************************************/
    public void init() throws XPMException {
    }

/**************************************************************************************************/
    public void elementStart() throws XPMException {
    }

/**************************************************************************************************/
    public void elementEnde() throws XPMException
    {   // "/levelone/clinical_document_header/..."
        try
        {
            if( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ) )
            {
                if( m_Element.getXPath().endsWith( "provider/person/id" ) )
                {
                    // For provider ids, the RT attribute picks which field receives EX: LANR, BSNR
                    // or Krankenhaus-IK. Any other RT value stores nothing, and a later id with
                    // the same RT overwrites the earlier value.
                    m_sValue = m_Element.getAttributeValue("RT");
                    if( m_sValue.equals( "LANR" ) )
                        m_sProviderIdLANR = m_Element.getAttributeValue("EX");
                    else if( m_sValue.equals( "BSNR" ) )
                        m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
                    else if( m_sValue.equals( "Krankenhaus-IK" ) )
                        m_sKrankenhausIK  = m_Element.getAttributeValue ( "EX" );
                }
                else if( m_Element.getXPath().endsWith( "patient/person/id" ) )
                {
                    // For the patient, both the EX value and the RT type are kept.
                    m_sPatientIdEX = m_Element.getAttributeValue("EX");
                    m_sPatientId   = m_Element.getAttributeValue("RT");
                }
                else if(m_Element.getXPath().endsWith( "clinical_document_header/id" ))
                {
                    // The document id keeps only its RT attribute.
                    m_sId = m_Element.getAttributeValue ("RT");
                }
            }
        }
        catch( Exception e )
        {
            catchException( e, "IdHandler", "Prüfung" );
        }
    }
}
/* end class */
