package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/** Handler für das Element <code>Caption_cd</code>.<br>
 *  Wird vorwiegend zur Bestimmung des Abschnitts verwendet.
 *  <p>
 *  Das Attribut DN muss einen der folgenden Werte haben:
 *  <ul>
 *    <li>Administrative Daten
 *    <li>Anamnese- und Befunddaten
 *    <li>Sonstige Befunde und nichtmedikamentöse Behandlung
 *    <li>Medikamentöse Behandlung
 *    <li>Schulungen
 *    <li>Behandlungsplanung
 *  </ul>
 *  sonst wird ein Hinweis auf der Konsole ausgegeben.  
 *    
 */
public class Caption_cdHandler extends LeveloneHandler
{
    protected Caption_cdHandler(String sXPath)
        throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;	// Vorbereitung benötigt START
    }

    /**
     * Maps the caption in attribute DN to section numbers 1 to 6 in m_nAbschnitt, which the result
     * handlers switch on, and opens an error group for it.
     */
    public void elementStart()
        throws XPMException
    {
	  try
	  {
    	m_sParameter = "";		// Parameter muss nach jeder Beobachtung gelöscht werden
      	m_sAbschnitt = m_Element.getAttributeValue("DN");
				
		// Captions must match exactly, including case and umlauts.
		if (m_sAbschnitt.equals("Administrative Daten")) {
			m_nAbschnitt = 1;
	        FehlerListe.newGroup("Administrative Daten");
		} else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
			m_nAbschnitt = 2;
	        FehlerListe.newGroup("Anamnese- und Befunddaten");
		} else if (m_sAbschnitt.equals("Sonstige Befunde und nichtmedikamentöse Behandlung")) {
			m_nAbschnitt = 3;
	        FehlerListe.newGroup("Sonstige Befunde und nichtmedikamentöse Behandlung");
		} else if (m_sAbschnitt.equals("Medikamentöse Behandlung")) {
			m_nAbschnitt = 4;
	        FehlerListe.newGroup("Medikamentöse Behandlung");
		} else if (m_sAbschnitt.equals("Schulungen")) {
			m_nAbschnitt = 5;
	        FehlerListe.newGroup("Schulungen");			
		} else if (m_sAbschnitt.equals("Behandlungsplanung")) {
			m_nAbschnitt = 6;
	        FehlerListe.newGroup("Behandlungsplanung");			
		}
		else {
			// An unknown caption only prints a notice. m_nAbschnitt keeps its previous value, so
			// later results are checked against the section before.
			System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
		}

     } catch (Exception ex) {
		  catchException(ex,"Caption_cdHandler","Initialisierung");
	  }
    }
         
    public void elementEnde()
        throws XPMException
    {
    }
    
    public void init() throws XPMException
    {
    } 

}
