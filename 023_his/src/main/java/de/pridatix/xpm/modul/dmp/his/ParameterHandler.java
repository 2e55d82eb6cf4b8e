/*
 * Remembers the DN attribute of each observation parameter in m_sParameter for the result checks.
 * It reports HIS-067 when a repeated parameter name starts a new nested observation list.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

//--------------------------------------------------------------------------------------------------

public class ParameterHandler extends BeobachtungHandler {

	/**
	 * Reassigned in init, which elementStart calls, so the path suffix is set again before each
	 * element.
	 */
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";


	protected ParameterHandler( String sXPath ) throws XPMException {
		super( sXPath );
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	}

	@Override
	public void elementStart() throws XPMException {
		init();
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sParameter = m_Element.getAttributeValue( "DN" );

			// HIS-067 needs three things: the path ends with the nested suffix, the previous
			// parameter's path did not, and the DN equals the previous one.
			if( m_Element.getXPath().endsWith( cBEOBACHTUNGEN_XPATH ))
		    if( !m_sLastXPath.endsWith( cBEOBACHTUNGEN_XPATH )) // new Beobachtungen
		      if( m_sParameter.equals( m_sLastParameter ))
		        m_MeldungPool.addMeldung( "HIS-067", m_sParameter );

			// Updated for every parameter, nested or not, so the next element compares against
			// this one.
			m_sLastParameter = m_sParameter;
			m_sLastXPath = m_Element.getXPath();
		}
		catch( Exception ex )
		{	catchException( ex, "ParameterHandler", "Prüfung" );
		}
	}


} // ParameterHandler

//--------------------------------------------------------------------------------------------------
