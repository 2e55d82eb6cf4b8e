/*
 * When an id element under the clinical document header ends, its attributes are copied into
 * inherited fields. The provider person's id goes to the LANR, BSNR or hospital IK field, chosen
 * by its RT value. For the patient person's id, both the EX and RT values are kept. For the
 * document's own id, the RT value is kept. The start and init callbacks do nothing.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends LeveloneHandler
{
    protected IdHandler( String sName ) throws XPMException
    {
	super( sName );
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
	    // Elements outside this prefix leave every field unchanged.
	    if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
	    {
		if (m_Element.getXPath().endsWith("provider/person/id"))
		{
		    m_sValue = m_Element.getAttributeValue("RT");
		    // The RT value only picks the target field, and the number itself comes from EX; for
		    // example, RT "BSNR" stores EX in m_sProviderIdBSNR, and any other RT value stores
		    // nothing.
		    if( m_sValue.equals( "LANR" ) )
		    {
			m_sProviderIdLANR = m_Element.getAttributeValue( "EX" );
		    }
		    else if( m_sValue.equals( "BSNR" ) )
		    {
			m_sProviderIdBSNR = m_Element.getAttributeValue( "EX" );
		    }
		    else if( m_sValue.equals( "Krankenhaus-IK" ) )
		    {
			m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
		    }
		}
		else if (m_Element.getXPath().endsWith("patient/person/id"))
		{
		    m_sPatientIdEX = m_Element.getAttributeValue( "EX" );
		    m_sPatientId   = m_Element.getAttributeValue( "RT" );
		}
		else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
		{
		    m_sId = m_Element.getAttributeValue( "RT" );
		}
	    }

	}
	catch( Exception e )
	{
	    catchException( e, "IdHandler", "Prüfung" );
	}
    }

    @Override
    public void init() throws XPMException
    {
    }
}
