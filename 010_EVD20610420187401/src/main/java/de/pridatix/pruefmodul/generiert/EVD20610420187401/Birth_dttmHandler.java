/*
 * Checks the birth date from the V attribute when its element ends: it must lie before the
 * documentation date and after the year 1900, it is passed to the error list as parameter GEB_AM,
 * and the adult flag is cleared when the patient is under 18 on the documentation date.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler {
  /**
   * Konstruktor erzeugt einen Element Handler
   */
  protected Birth_dttmHandler( String sXPath ) throws XPMException {
    super( sXPath );
  }

  public void elementStart() throws XPMException {
  }

  /**
   * Prüfung des Geburtsdatums
   * 
   * @throws XPMException
   */
  public void elementEnde() throws XPMException {
    
    try {
      Calendar cal;
            
      //Prüfung auf Geburtsdatum in der vergangenheit
      sValue_ = m_Element.getAttributeValue("V");
      if( !sValue_.isEmpty()) {
        cal = Calendar.getInstance();
        
        dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
        if( dateGeburt_ != null ) {
          // Equal dates also count as not before, so a birth on the documentation day is reported.
          if( dateDoku_ != null && !dateGeburt_.before(dateDoku_) ) {
            m_MeldungPool.addMeldung( "DM2-A03", sValue_ );
          }

          //Prüfung auf Geburtsjahr 1900
          cal.setTime( dateGeburt_ );
          // The year 1900 itself is still reported.
          if( cal.get( Calendar.YEAR ) <= 1900 ) {
            m_MeldungPool.addMeldung( "DM2-A03a", sValue_ );
          }
          
          FehlerListe.addParameter( "GEB_AM", formatDatum( dateGeburt_ ) );
        }
        
        //Prüfung auf volljähriger Patient am Dokudatum
        if( dateDoku_ != null && dateGeburt_ != null ) {
          cal.setTime( dateDoku_ );
          // Example: documentation date 2020-05-10 gives the limit 2002-05-10; a birth on or after
          // that day counts as under 18, while 2002-05-09 leaves the flag unchanged.
          cal.add( Calendar.YEAR, -18 );
          if( dateGeburt_.compareTo(cal.getTime()) >= 0 ) {
            //Patient ist nicht volljährig am Dokudatum
            bVollJaehrig_ = false;
          }
        }
      } 
    } catch( Exception e ) {
      catchException( e, "Birth_dttmHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {
    
  }
}
