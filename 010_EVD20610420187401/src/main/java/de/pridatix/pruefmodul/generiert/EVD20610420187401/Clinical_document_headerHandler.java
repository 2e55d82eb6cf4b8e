/*
 * Gathers and checks the document header: elementStart clears the static header values and opens
 * the error-list group "Header", subclasses such as the birth-date and document-type handlers
 * share its static fields while the header is read, and elementEnde checks what was gathered. The
 * checks cover the presence and length of the DMP case number, a non-empty name, and whether BSNR,
 * LANR and Krankenhaus-IK agree with each other and with the two RT identifiers.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {
  /**
   * These fields are static, so values stored by any subclass instance during the header are
   * visible here at its end; init clears only these three, not the BSNR, LANR, IK or patient RT
   * values.
   */
  protected static String sDMPFallNr_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_="";
  
  /**
   * Konstruktor erzeugt einen Element Handler
   */
  protected Clinical_document_headerHandler( String sXPath ) throws XPMException {
    super( sXPath );
    m_bStartEvent = true;
  }
  
  public void elementStart() throws XPMException {
    
    init();
    try {
      //Jetzt können wir die Fehlerliste Gruppieren
      FehlerListe.newGroup( "Header" );
    } catch( Exception e ) {
      catchException( e, "Clinical_document_headerHandler", "Initialisierung" );
    }
  }

  /**
   * Prüfe auf Vollständigkeit der Header-Infos
   */
  public void elementEnde() throws XPMException {
    
    try {
      //Prüfung DMP-Id-NR
      if( sDMPFallNr_.isEmpty() ) {
        m_MeldungPool.addMeldung( "DM2-A01" );
      } else if( sDMPFallNr_.length()>7 ) {
        // Example: an eight-character case number raises DM2-A01F, while seven or fewer characters
        // pass.
        m_MeldungPool.addMeldung( "DM2-A01F", sDMPFallNr_ );
      }        
    
      //Prüfung Name
      if( sName_.replace(',', ' ').trim().isEmpty() ) {
        m_MeldungPool.addMeldung( "DM2-A02" );
      }
      
      //Prüfung BSNR/LANR/IK
      if( !sBSNr_.isEmpty() ) {
        //Wenn LANR und Krankenhaus-IK gesetzt sind gibt es widersprüchliche Daten
        if( !sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty() ) {
          m_MeldungPool.addMeldung( "DM2-A08" );
        }
        // When a Krankenhaus-IK is present, the BSNR does not have to match the RT identifiers.
        if( !sBSNr_.equals( sPatientenIdRT_ ) && sKrankenhausIK_.isEmpty() ) {
          m_MeldungPool.addMeldung( "DM2-A07a", sBSNr_ , sPatientenIdRT_ );
        }
        if( !sBSNr_.equals( sDokumentIdRT_ )  && sKrankenhausIK_.isEmpty() ) {
          m_MeldungPool.addMeldung( "DM2-A07b", sBSNr_ , sDokumentIdRT_ );
        }
        if( sLANr_.isEmpty() ) {
          m_MeldungPool.addMeldung( "DM2-A07c" );
        }
      } else {
        if( !sKrankenhausIK_.isEmpty() ) {
          if( !sKrankenhausIK_.equals( sPatientenIdRT_ ) && sBSNr_.isEmpty() ) {
            m_MeldungPool.addMeldung( "DM2-A08a", sKrankenhausIK_ , sPatientenIdRT_ );
          }
          if( !sKrankenhausIK_.equals( sDokumentIdRT_ ) && sBSNr_.isEmpty() ) {
            m_MeldungPool.addMeldung( "DM2-A08b", sKrankenhausIK_ , sDokumentIdRT_ );
          }
          // Only the length is checked: any IK that is not exactly 9 characters long is reported.
          if( sKrankenhausIK_.length() != 9 ) {
            m_MeldungPool.addMeldung( "DM2-IK2", sKrankenhausIK_ );
          }
        }
      }
      //Exklusive Konsistenz-Prüfung
      if( !sBSNr_.isEmpty() 
          && !sKrankenhausIK_.isEmpty() 
          && !sBSNr_.equals( sPatientenIdRT_ ) 
          && !sBSNr_.equals( sDokumentIdRT_ ) 
          && !sKrankenhausIK_.equals( sPatientenIdRT_ ) 
          && !sKrankenhausIK_.equals( sDokumentIdRT_ )
          ) {
        m_MeldungPool.addMeldung( "DM2-A07e", sBSNr_ , sKrankenhausIK_ );
      }
      //Steht eine LANR aber keine BSNR?
      if( !sLANr_.isEmpty() && sBSNr_.isEmpty() ) {
        m_MeldungPool.addMeldung( "DM2-A07d" );
      }      
      //Weder Krankenhaus-IK noch LANR noch BSNR vorhanden
      if( sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty() ) {
        m_MeldungPool.addMeldung( "DM2-A08c" );
      }
      
    } catch( Exception e ) {
      catchException( e, "Clinical_document_headerHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_="";
  }
}
