/*
 * Detects a parameter name that repeats the one before it. When each element ends, its DN is
 * compared with the previous element's DN, and BKA-066 is raised on a match. The previous name and
 * path are kept in m_sLastParameter and m_sLastXPath between elements, so the result depends on
 * the order in which elements end.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {

	//---------------------------------------------------------------------------
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	
	
	//---------------------------------------------------------------------------
	protected ParameterHandler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		init();
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			m_sParameter = m_Element.getAttributeValue("DN");
			// Parameter von Beobachtungen
			if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) &&
			    !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)) {
				// Prüfung auf mehrfach ausgefüllte Parameter
				if (m_sParameter.equals(m_sLastParameter))
					m_MeldungPool.addMeldung("BKA-066", m_sParameter);
			}
			// These are stored after every element, whatever its path, so the next comparison
			// always sees the element immediately before it.
			m_sLastParameter = m_sParameter;
			m_sLastXPath = m_Element.getXPath();
		}
		catch (Exception ex) {
			catchException(ex, "ParameterHandler", "Pr\u00fcfung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

	}	
}
