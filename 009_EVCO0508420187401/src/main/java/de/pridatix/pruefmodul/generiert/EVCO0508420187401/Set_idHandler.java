/*
 * Stores the RT attribute of the set id element in m_sSetId when the element ends; nothing is
 * validated here, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
	protected Set_idHandler(String name)
			throws XPMException
	{
		super(name);
	}

	@Override
	public void init()
			throws XPMException
	{
	};

	@Override
	public void elementStart()
			throws XPMException
	{
	}

	@Override
	public void elementEnde()
			throws XPMException
	{
		try
		{
			m_sSetId = m_Element.getAttributeValue(
								"RT");
		}
		catch (Exception e)
		{
			catchException(e, "Set_idHandler",
					"Prüfung");
		}
	}
}
