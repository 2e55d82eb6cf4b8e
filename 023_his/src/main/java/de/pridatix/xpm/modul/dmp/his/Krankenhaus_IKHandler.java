/*
 * Stores the EX attribute of the closing element in m_sKrankenhausIK, one of the three provider
 * values GesetzlicheKrankenversicherungHandler tests together for DMP-074; a later element
 * overwrites an earlier one.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

//--------------------------------------------------------------------------------------------------

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
		}
		catch( Exception ex )
		{	catchException( ex, "Krankenhaus_IKHandler", "Prüfung" );
		}
	}

}

//--------------------------------------------------------------------------------------------------
