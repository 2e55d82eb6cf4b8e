/*
 * Opens a FehlerListe group named "Header" when the header element ends. It then compares the
 * character encoding reported by the parser's locator with ISO-8859-15 and raises BKA-061 with the
 * found and the expected encoding when they differ.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

import org.xml.sax.ext.Locator2;

/* Handler, der XML-Header-Informationen validiert
 * liest und aufbereitet 
 */
public class HeaderHandler extends XPMEventHandler {
	//---------------------------------------------------------------------------
	protected HeaderHandler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		// nichts
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			FehlerListe.newGroup("Header");
			if (m_Locator != null) {
				// Zeichensatz pruefen
				m_sValue = ((Locator2) m_Locator).getEncoding();
				if (!"ISO-8859-15".equalsIgnoreCase(m_sValue))
					m_MeldungPool.addMeldung("BKA-061", m_sValue, "ISO-8859-15");
			}
		}
		catch (Exception ex) {
			catchException(ex, "HeaderHandler", "Initialisierung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		
	}
	//---------------------------------------------------------------------------
}
