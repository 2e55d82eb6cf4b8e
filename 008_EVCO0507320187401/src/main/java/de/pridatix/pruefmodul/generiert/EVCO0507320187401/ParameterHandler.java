/*
 * Detects a parameter name repeated in adjacent observation parameters by comparing each parameter
 * element's DN with the previous one, held in shared last-path and last-parameter fields. Start
 * events are enabled, and each start resets the path pattern through init.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{

	/**
	 * Path suffix that marks an observation parameter; it is static, so all instances share it,
	 * and init restores it.
	 */
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

	protected ParameterHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

		// auch beim Elementstart aufrufen
		m_bStartEvent = true;

	}// ParameterHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	}// init

	@Override

		public void elementStart()  throws de.pridatix.xpm.core.XPMException
		{
			init();
		}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			m_sParameter = m_Element.getAttributeValue("DN");
			
			// Prüfe ob dies mehrfach auftritt -->
			if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH)
					&& !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)
					&& m_sParameter.equals(m_sLastParameter))
			{

					m_MeldungPool.addMeldung("DMP-009", m_sParameter);

			}// if

			// letzten Parameter merken
			m_sLastParameter = m_sParameter;
			// Updated after every element, so the comparison always looks at exactly one
			// predecessor.
			m_sLastXPath = m_Element.getXPath();

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "ParameterHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// ParameterHandler
