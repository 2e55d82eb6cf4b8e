/*
 * Reports DMP-009 when a parameter element at the observation path repeats the DN name of the
 * previous element, while that previous element's path did not end at the same path.
 * m_sLastParameter and m_sLastXPath are updated after every element, so each check compares only
 * with the element just before.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
	protected static String			cBEOBACHTUNGEN_XPATH	= "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	
	protected ParameterHandler(String name)
			throws XPMException
	{
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void init()
			throws XPMException
	{
		// The path is a non-final static field, so it is reset here, and elementStart calls init
		// on every element.
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	}

	@Override
	public void elementStart()
			throws XPMException
	{
		init();
	}

	@Override
	public void elementEnde()
			throws XPMException
	{
		try
		{
			m_sParameter = m_Element.getAttributeValue(
										"DN");
			if ((m_Element.getXPath().endsWith(
									cBEOBACHTUNGEN_XPATH))
					&& (!m_sLastXPath.endsWith(
											cBEOBACHTUNGEN_XPATH))
					&& (m_sParameter.equals(
											m_sLastParameter)))
			{
				m_MeldungPool.addMeldung("DMP-009",
										m_sParameter);
			}
			m_sLastParameter = m_sParameter;
			m_sLastXPath = m_Element.getXPath();
		}
		catch (Exception e)
		{
			catchException(e, "ParameterHandler",
					"Prüfung");
		}
	}
}
