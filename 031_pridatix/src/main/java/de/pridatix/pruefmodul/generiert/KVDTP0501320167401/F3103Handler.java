/*
 * Handles the birth date in field 3103. A non-empty value is stored as formatted text in m_sGeburt
 * and as a parsed date in m_dateGeburt, then pruefeRegel304 checks that date. An empty value
 * changes neither field and runs no check.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0103 - Versichertenstammdaten
 *                     Identifizierung des Patienten
 *                                     Geburtsdatum
 */
public class F3103Handler extends Scon0Handler
{
	protected F3103Handler(String _sFeldkennung) throws XPMException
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
			if (sValue_.length() > 0)
			{
			    m_sGeburt = formatDate(sValue_);
			    m_dateGeburt = getDate(sValue_);
			    pruefeRegel304(m_dateGeburt, "Geburtsdatum (Feld 3103)");
			}
		}
		catch (Exception e)
		{
			catchException(e, "F3103Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
