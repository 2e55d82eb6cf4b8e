/*
 * Handles a diagnosis inside a 0101 record. It builds an ICD from the children f3673, f3674 and
 * f3675, collects it for the KRW check, runs the diagnosis checks, and reports certainty values
 * "A" and "V".
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;


public class S0101f3673Handler extends S0101Handler
{
  protected S0101f3673Handler(String name) throws XPMException
  {
    super(name);
  }

  /**
   * The override leaves this empty, so the parent's record count and initSatz do not run for this
   * nested element.
   */
  public void elementStart() throws XPMException
  {
  }

  
  public void init() throws XPMException
  {

  }
  
  public void elementEnde() throws XPMException
  {
    
    try
    {
      sValue_ = m_Element.getChildValue("f3673");
      // icd_ is shared state; pruefeRegel484a and pruefeICD read this instance.
      icd_ = new ICD(sValue_, m_Element.getChildValue("f3674"), m_Element.getChildValue("f3675"));
      if (bKRWPruefung_)
      {
        // Diagnoses are collected only when the KRW check is on, so setICD_ grows across the
        // elements of the record.
        setICD_.add(icd_);
      }
      
      pruefeRegel484a();
      pruefeICD(true, m_Element.getChildValue("f3677"));
      // A null certainty throws here and is handled by catchException.
      if (icd_.getDiagnoseSicherheit().equals("A") ||
          icd_.getDiagnoseSicherheit().equals("V"))
      {
        m_MeldungPool.addMeldung("KVDT-FK3674", icd_.getDiagnoseSicherheit(), icd_.getCode());
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101f3673Handler", "Pr\u00fcfung");
    }
  }
}
