package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 0201: meldet BSNR, die nicht bekannt sind
 */
public class F0201Handler2 extends SrvsaHandler
{
	/**
	 * Standard-Konstruktor
	 * @param sXPath XPath-Expression
	 */
	public F0201Handler2(String sXPath)  throws XPMException
	{
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException
	{
		// zunächst leer definieren
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try 
		{
			// 0201 Betriebsstättennummer BSNR
			if (!m_setBSNr.contains(m_Element.getValue()))
				m_MeldungPool.addMeldung("KVDT-R750", m_Element.getValue());

		} 
		catch (Exception e) 
		{
			catchException(e, "F0201Handler2", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
