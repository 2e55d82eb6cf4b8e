/*
 * Stores the EX attribute of the hospital IK element in m_sKrankenhausIK, which
 * GesetzlicheKrankenversicherungHandler checks together with LANR and BSNR for DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{

	protected Krankenhaus_IKHandler(String name) throws XPMException
	{
		super(name);
	}

	@Override
	public void init() throws XPMException
	{
	};

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch (Exception e)
		{
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}
}
