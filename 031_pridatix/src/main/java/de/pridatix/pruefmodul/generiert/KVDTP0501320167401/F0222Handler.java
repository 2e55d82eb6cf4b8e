/*
 * Adds each ASV team number from field 0222 to m_setASVTeamNr, then checks it with pruefeRegel059.
 * The value is added before the check, so it stays in the set whatever the check reports.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Hauptmodul -            ASV-Teamnummer
 *                 Ziffernfolge
 */
public class F0222Handler
extends SbesaHandler
{
	protected F0222Handler(String _sFeldkennung) throws XPMException
	{
		super(_sFeldkennung);
	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getValue();
			m_setASVTeamNr.add(sValue_);
		    pruefeRegel059(sValue_, "0222");
		}
		catch (Exception e)
		{
			catchException(e, "F0222Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
