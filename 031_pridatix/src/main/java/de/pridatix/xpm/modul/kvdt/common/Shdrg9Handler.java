/*
 * Reacts to the start of an HDRG9 record: if the package switch equals "adt" in any case, it logs
 * and writes an abort message and stops; otherwise it sets record type 17 and hdrg9Exists.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;

public class Shdrg9Handler extends Shdrg0Handler
{
	public Shdrg9Handler(final String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			if (schalterDatenpakete.toLowerCase().equals("adt"))
			{
				final String text = "Das Prüfmodul ist derzeit nur für die Prüfung von ADT-Datenpaketen konfiguriert. "
						+ "In der Datei ist ein HDRG9-Satz vorhaben, welcher nur bei Hybrid-DRG übertragen werden darf. "
						+ "Die Prüfung wird deshalb abgebrochen.";
				m_MeldungPool.addMeldung("XPM-Abbruch", text);
				writePDTMeldung(new Meldung("XPM-Abbruch", 3, text));
				// Returning here leaves m_nSatzart and hdrg9Exists unchanged for this record.
				return;
			}
			m_nSatzart = 17;
			hdrg9Exists = true;
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg9Handler", "Initialisierung");
		}
	}

	@Override
	public void init() throws XPMException
	{
		
	}
}
