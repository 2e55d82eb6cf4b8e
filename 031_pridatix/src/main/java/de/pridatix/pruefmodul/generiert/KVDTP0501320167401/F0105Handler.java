/*
 * When field 0105 has a non-empty value, stores it in m_s0105 and puts the text ", Prüfnummer: "
 * plus that value into m_sGruppe, just before its first "|". An empty value is still stored, but
 * m_sGruppe stays unchanged.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 *  <Feld>Pruefnummer 0105 an Gruppendaten haengen
 *  <Pruefung>Pruefnummer immer beilegen, wenn uebergeben 
 */
public class F0105Handler  extends Scon0Handler
{
	protected F0105Handler(String _sFeldkennung) throws XPMException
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
			m_s0105 = m_Element.getValue();
			if (m_s0105.length() > 0)
			{
                m_sBuffer.replace(", Prüfnummer: ").append(m_s0105);
                m_sGruppe.insert(m_sGruppe.indexOf("|"), m_sBuffer.toString());
			}
		}
		catch (Exception e)
		{
			catchException(e, "F0105Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }


}
