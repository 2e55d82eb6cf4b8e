package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * BeobachtungHandler prueft <observation>
 */
public class BeobachtungHandler extends LeveloneHandler {
  protected static String sParameter_ = "";
  protected static boolean bErgebnis_ = false;
  
  /**
   * Konstruktor erzeugt einen ElementHandler
   */
  protected BeobachtungHandler( String sXPath ) throws XPMException {
    super( sXPath );
    m_bStartEvent = true;
  }

  /**
   * Setzt die veränderlichen Variablen zu Beginn von <observation> zurück
   * @throws XPMException
   */
  public void elementStart() throws XPMException {
    init();
  }
  
  /**
   * elementEnde prüft am Ende von <observation>
   * @throws XPMException 
   */
  public void elementEnde() throws XPMException {
    try {
      //ohne Ergebnis nur Fehler erzeugen, wenn Parameter vorhanden
      if( !bErgebnis_ && sParameter_.length()>0) {
        m_MeldungPool.addMeldung( "DM2-PAR", sParameter_ );
      }

      //Reset der veränderlichen Variablen
      bErgebnis_ = false;
      sParameter_ = "";
    } catch( Exception e ) {
      catchException( e, "BeobachtungHandler", "Prüfung" );
    }
  }  
  
  @Override
  public void init() throws XPMException {
    sParameter_="";
    bErgebnis_=false;
  }
}
