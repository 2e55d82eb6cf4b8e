/*
 * Turns the DN attribute of each section caption into the section number that the result handlers
 * switch on, and clears the pending parameter name whenever a new caption starts.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class Caption_cdHandler extends LeveloneHandler
{

	protected Caption_cdHandler(String pName) throws XPMException
	{
		super(pName);

		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			m_sParameter = "";

			m_sAbschnitt = m_Element.getAttributeValue("DN");

			// Six captions are known, numbered 1, 2, 4, 5, 6 and 7; any other caption is only
			// printed and leaves the previous section number in place.
			if ( m_sAbschnitt.equals("Administrative Daten") )
				m_nAbschnitt = 1;
			else if ( m_sAbschnitt.equals("Anamnese- und Befunddaten") )
				m_nAbschnitt = 2;
			else if ( m_sAbschnitt.equals("Relevante Ereignisse") )
				m_nAbschnitt = 4;
			else if ( m_sAbschnitt.equals("Medikamente") )
				m_nAbschnitt = 5;
			else if ( m_sAbschnitt.equals("Schulung") )
				m_nAbschnitt = 6;
			else if ( m_sAbschnitt.equals("Behandlungsplanung") )
				m_nAbschnitt = 7;
			else
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);

		}
		catch (Exception e)
		{
			this.catchException(e, "Caption_cdHandler", "Initialisierung");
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
