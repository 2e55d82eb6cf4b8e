/*
 * Sets whether the document is a follow-up by looking for a type code inside the V attribute at
 * the end of its element.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {
  /**
   * Konstruktor erzeugt einen Element Handler
   */
  protected Document_type_cdHandler( String sXPath ) throws XPMException {
    super( sXPath );
  }

  public void elementStart() throws XPMException {
 }

  /**
   * Bestimmung des Dokument-Typs
   * 
   * @throws XPMException
   */
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      //Erstdokumentation
      if( sValue_.indexOf("EDMP_DIABETES2_EE") != -1 ) {
        bVerlaufsDoku_ = false;
      //Verlaufsdokumentation(Folgedoku)
      } else if( sValue_.indexOf("EDMP_DIABETES2_EV") != -1 ) {
        bVerlaufsDoku_ = true;
      }
    } catch( Exception e ) {
      catchException( e, "Document_type_cdHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {
    
  }
}
