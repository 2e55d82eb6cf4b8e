/*
 * Stores the RT attribute of the set_id element in m_sSetId when the element closes; failures go
 * to catchException and the other hooks do nothing.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

public 	class Set_idHandler extends Clinical_document_headerHandler
{
	// Konstruktor...
	protected Set_idHandler( String xpath )
	throws XPMException
	{
		super(xpath);
	}


	public void elementStart()
	throws XPMException
	{
	}


	public void elementEnde()
	throws XPMException
	{
		// Die Set_id dieses Dokumentes
		try
		{
			m_sSetId = m_Element.getAttributeValue("RT");
		}
		catch(Exception ex)
		{
			catchException(ex, "Set_idHandler", "Prüfung");
		}
	}



	public void init()
	throws XPMException
	{
	}
}
