/*
 * Collects the identifiers of the document header when an id element closes, choosing the target
 * field by the element path and, for provider ids, by the RT attribute. Provider ids of type LANR,
 * BSNR or Krankenhaus-IK keep their EX value, the patient id keeps EX and RT, and the header's own
 * id keeps RT. Other paths and RT values are ignored, and ids outside the header prefix are not
 * recorded. GesetzlicheKrankenversicherungHandler reads the three provider fields together.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

//--------------------------------------------------------------------------------------------------

public class IdHandler extends LeveloneHandler {

	protected IdHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			if( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ))
			{
				if( m_Element.getXPath().endsWith( "provider/person/id" ))
				{
					m_sValue = m_Element.getAttributeValue( "RT" );
					if( m_sValue.equals( "LANR" ))
						m_sProviderIdLANR = m_Element.getAttributeValue( "EX" );
					else
					if( m_sValue.equals( "BSNR" ))
						m_sProviderIdBSNR = m_Element.getAttributeValue( "EX" );
					else
						if( m_sValue.equals( "Krankenhaus-IK" ))
							m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );

				}
				else
				if( m_Element.getXPath().endsWith( "patient/person/id" ))
				{
					m_sPatientIdEX = m_Element.getAttributeValue( "EX" );
					m_sPatientId = m_Element.getAttributeValue( "RT" );
				}
				else
				if( m_Element.getXPath().endsWith( "clinical_document_header/id" ))
				{
					m_sId = m_Element.getAttributeValue( "RT" );
				}
			}

		}
		catch( Exception ex )
		{	catchException( ex, "IdHandler", "Prüfung" );
		}
	}

} // IdHandler

//--------------------------------------------------------------------------------------------------
