package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler 
{
  /*----------------------------------------------------------+
   |                                                           |
   |  Dieser Handler verarbeitet die ID für die QD-Dateien     |
   |                                                           | 
   +----------------------------------------------------------*/
  protected IdHandler3(String sXPath) throws XPMException 
  {
    super(sXPath);
  }
  // IdHandler3
  
  @Override
  public void init() throws XPMException {}
  // init
  
  @Override
  public void elementStart() throws XPMException {}
  // elementStart

  @Override
  public void elementEnde() throws XPMException
  {
    try 
    {
      // eindeutige DMP-Behandlungsfall-Nr. (EX) wird mit ausgelesen
      // RT z.B. (EX="1-1234567890-1" RT="10928500")
      // DMP-Nr. in die FehlerListe übernehmen
      // und als Prefix an den Filename fügen
      
      sDMPFallNr_ = m_Element.getAttributeValue("EX"); 
      FehlerListe.addParameter("DMP_NR",sDMPFallNr_);
      // Prefixes the file name with the case number and an underscore, e.g. "1-1234567890-1_";
      // each further end of this element inserts another prefix.
      sFileName_.insert(0,sDMPFallNr_ + '_');
      // RT is read last, so an exception in an earlier step leaves it unread and goes to
      // catchException.
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
   }  
    catch (Exception ex) 
    {
      catchException(ex,"IdHandler3","Pr\u00fcfung");
    }
  }
  // elementEnde
  
}
// Class IdHandler3
