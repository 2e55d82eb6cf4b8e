/*
 * Maps the section caption in the DN attribute to a section number when the caption element
 * starts. ErgebnistextHandler switches on this number to decide which parameters and values are
 * valid.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler(String p_sName) throws XPMException
	{
		super(p_sName);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		try
		{
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			
			// An unrecognised caption is only printed, and m_nAbschnitt keeps whatever section
			// number it held before; no caption maps to 3.
			if (m_sAbschnitt.equals("Administrative Daten"))
				m_nAbschnitt = 1;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
				m_nAbschnitt = 2;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
				m_nAbschnitt = 4;
			else if (m_sAbschnitt.equals("Medikamente"))
				m_nAbschnitt = 5;
			else if (m_sAbschnitt.equals("Schulung"))
				m_nAbschnitt = 6;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
				m_nAbschnitt = 7;
			else
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
		}
		catch (Exception e)
		{
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}

	public void init() throws XPMException
	{
	}
}
