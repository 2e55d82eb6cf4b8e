/*
 * Stores the RT attribute of the set id element into the shared set id field when the element
 * closes; nothing is validated, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{

	protected Set_idHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// Set_idHandler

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

			// Set Id merken
			m_sSetId = m_Element.getAttributeValue("RT");

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "Set_idHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// Set_idHandler
