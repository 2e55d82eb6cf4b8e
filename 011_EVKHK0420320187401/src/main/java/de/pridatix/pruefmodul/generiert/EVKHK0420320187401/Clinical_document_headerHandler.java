/*
 * Opens a new group named Header in FehlerListe when the document header element starts, so that
 * messages raised afterwards can be grouped under it.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	protected Clinical_document_headerHandler(String p_sName) throws XPMException
	{
		super(p_sName);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		try
		{
			FehlerListe.newGroup("Header");
		}
		catch (Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}

	public void init() throws XPMException
	{
	}
}
