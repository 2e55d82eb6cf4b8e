/*
 * Opens a new error-list group named after each section caption from attribute DN, maps the six
 * known section names to numbers 1 to 6 and marks that section as present in m_aAbschnitte; an
 * unknown name raises DM2-ABS.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler  {
  
  /**
   * Konstruktor erzeugt einen ElementHandler
   */
  protected Caption_cdHandler( String sXPath ) throws XPMException {
    super( sXPath );
    m_bStartEvent = true;
  }

  /**
   * Hole den Namen des Abschnitts ab und bestimme die Abschnittnummer. 
   */
  public void elementStart() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("DN");
      FehlerListe.newGroup( sValue_ );
    
      // Matching uses equals, so it is exact and case-sensitive; a name with extra spaces or a
      // different spelling is treated as unknown.
      if( sValue_.equals("Administrative Daten") ) {
        nAbschnitt_ = 1;
      } else if( sValue_.equals("Anamnese- und Befunddaten") ) {
        nAbschnitt_ = 2;
      } else if( sValue_.equals("Relevante Ereignisse") ) {
        nAbschnitt_ = 3;
      } else if( sValue_.equals("Medikamente") ) {
        nAbschnitt_ = 4;
      } else if( sValue_.equals("Schulung") ) {
        nAbschnitt_ = 5;
      } else if( sValue_.equals("Behandlungsplanung") ) {
        nAbschnitt_ = 6;
      } else {
        m_MeldungPool.addMeldung( "DM2-ABS", sValue_ );
      }
      //wenn wir in einem Abschnitt sind, setzen wir m_aAbschnitte[n]=true
      m_aAbschnitte[nAbschnitt_] = true;
    } catch( Exception e ) {
      catchException( e, "Caption_cdHandler", "Initialisierung" );
    }
  }

  public void elementEnde() throws XPMException {
  }

  public void init() throws XPMException {
  }
}
