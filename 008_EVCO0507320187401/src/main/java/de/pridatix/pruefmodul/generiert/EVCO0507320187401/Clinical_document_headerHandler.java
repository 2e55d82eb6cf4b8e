/*
 * Opens a group named "Header" in FehlerListe when the clinical document header element starts;
 * the element's end and init do nothing, and failures go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class Clinical_document_headerHandler extends LeveloneHandler
{

	protected Clinical_document_headerHandler(String pName) throws XPMException
	{
		super(pName);

		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			FehlerListe.newGroup("Header");
		}
		catch (Exception e)
		{
			this.catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException
	{
	}

	@Override
	public void init() throws XPMException
	{
	}

}
