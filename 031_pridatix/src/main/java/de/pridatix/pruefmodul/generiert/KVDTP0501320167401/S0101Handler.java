/*
 * Handles the 0101 record. On start it resets the per-record state; on end it runs the full set of
 * record checks, records the case, and writes and clears the collected messages and data.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class S0101Handler extends Sadt0Handler
{
  protected S0101Handler(String name) throws XPMException
  {
    super(name);
    // In the code shown, only this constructor sets m_bStartEvent, and this class is the one whose
    // elementStart does work; subclasses inherit the flag through super.
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    try
    {
      // m_nSatzart = 1 is what lets field handlers such as F5100Handler run inside this record.
      m_nSatzart = 1; 
      m_nScheine++;

      initSatz();
      // m_bWritePDT stays false while the record is open and is set true again only after
      // writePDTMeldungen in elementEnde.
      m_bWritePDT = false;
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101Handler", "Initialisierung");
    }
  }

  
  public void init() throws XPMException
  {

  }
  
  public void elementEnde() throws XPMException
  {
    
    try
    {
      // setValues runs before any check, so the checks see the values of this record.
      setValues();
      pruefeKRW();
      pruefePrimaerICD();
      pruefeRegel201_202();
      pruefeRegel306();
      pruefeRegel307();
      pruefeRegel308();
      pruefeRegel319();
      pruefeRegel331();
      pruefeRegel478_479();
      pruefeRegel480();
      pruefeRegel482();
      pruefeRegel486();
      pruefeRegel722();
      pruefeRegel734();
      pruefeRegel774();
      pruefeRegel775();
      pruefeRegel776();
      pruefeRegel777();
      // The service type from child f4131 is read once and passed to the four rules that need it.
      int iSatzDienstart = getInt(m_Element.getChildValue("f4131"));
      pruefeRegel778(iSatzDienstart);
      pruefeRegel779(iSatzDienstart);
      pruefeRegel780(iSatzDienstart);
      pruefeRegel827();
      pruefeRegel783();
      pruefeRegel784();
      pruefeRegel790();
      pruefeRegel818(iSatzDienstart);
      pruefeRegel828_829_830();
      
      // addFallAmbulant runs only when addListenFall returns true.
      if (addListenFall())
      {
        addFallAmbulant();
      }

      writePDTMeldungen();
      m_bWritePDT = true;
      // The data pool is cleared last, after the messages are written, so the next record starts
      // empty.
      m_DatenPool.removeElements();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101Handler", "Pr\u00fcfung");
    }
  }
}
