/*
 * Stores the EX attribute of the hospital IK element into the shared hospital IK field when the
 * element closes; the statutory-insurance check reads it together with the provider LANR and BSNR.
 * Any exception is handed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{

	protected Krankenhaus_IKHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// Krankenhaus_IKHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
	}// init

	@Override

		public void elementStart()  throws de.pridatix.xpm.core.XPMException
		{
		}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "Krankenhaus_IKHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// Krankenhaus_IKHandler
