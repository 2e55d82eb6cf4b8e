/*
 * Checks the patient number from the EX attribute and puts it in front of the output file name. It
 * also compares the RT attribute with the document ID stored in sDokumentIdRT_.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class IdHandler3 extends PatientHandler {
  
  protected IdHandler3(String sXPath) throws XPMException {
    super(sXPath);
  }
  
  /**
   * Stops at the first character that is neither letter nor digit, so KOL-002 is reported at most
   * once. An empty number reports nothing.
   */
  public final void pruefePatientenNr(String sNr) throws Exception {
    try {
      for( int i = 0; i < sNr.length(); i++ ) {
        if( ! Character.isLetterOrDigit( sNr.charAt( i )) ) {
          m_MeldungPool.addMeldung( "KOL-002", sNr, "Patientennummer" );
          break;
        }
      }
    } catch( Exception ex ) {
      catchException( ex, "IdHandler3", "Prüfung (pruefePatientenNr)" );
    }
  }
  
  @Override
  public void elementStart() throws XPMException {
  }
  
  @Override
  public void elementEnde() throws XPMException {
    try {
      m_sValue = m_Element.getAttributeValue("EX");
      pruefePatientenNr(m_sValue);
      // Example: EX "4711" with sFileName_ "abc" gives "4711_abc".
      sFileName_.insert(0, m_sValue + '_');  // für Dateiname
      
      m_sValue = m_Element.getAttributeValue("RT");
      if (!sDokumentIdRT_.equals(m_sValue))
        m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_, m_sValue);
    } catch( Exception ex ) {
      catchException( ex, "IdHandler3", "Prüfung" );
    }
  }
  
  @Override
  public void init() throws XPMException {
  }
  
}
