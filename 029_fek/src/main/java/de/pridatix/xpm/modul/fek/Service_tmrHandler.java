/*
 * Checks the V attribute of the matched element as the examination date and stores the result in
 * dateDoku_, the documentation date that PatientHandler uses for the age and
 * Origination_dttmHandler compares with the header date.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

/** 
 * Untersuchungsdatum prüfen und als Dokumentationsdatum setzen.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{  /** Datum */
   protected static final String DATUM="Untersuchungsdatum";
   
   protected Service_tmrHandler(String sXPath) throws XPMException
   {  super(sXPath);
      m_bStartEvent=true;
   }   // Konstruktor
   
   public void elementStart() throws XPMException
   {  init();
   }
   
   public void elementEnde()throws XPMException
   {  try
      {  // @V=Untersuchungsdatum (ON)
         // dateDoku_ is overwritten on each occurrence; if pruefeDatum returns null, the later age
         // calculation and KOL-045 comparison are skipped.
         dateDoku_=pruefeDatum(m_Element.getAttributeValue("V"), DATUM, false);
      }
      catch(Exception ex)
      {  catchException(ex, "Service_tmrHandler", "Prüfung");
      }
   }  // elementEnde
   
   public void init() throws XPMException
   {}    // init
}  // class Service_tmrHandler
