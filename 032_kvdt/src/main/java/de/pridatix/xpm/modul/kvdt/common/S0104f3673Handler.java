/*
 * Turns a 0104 treatment reason (code f3673, with f3674 and f3675) into an ICD on close. It runs
 * rule 860 and the ICD-code check with f3677, and reports the certainty values A and V.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

/**
 * Satzart: 0104
 * 
 * Diagnosen: Behandlungsgrund
 *
 */
public class S0104f3673Handler extends S0104Handler
{
  public S0104f3673Handler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void init() throws XPMException
  {
    // Nothing to do
  }

  public void elementStart() throws XPMException
  {
    // Nothing to do
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getChildValue("f3673");
      icd_ = new ICD(sValue_, m_Element.getChildValue("f3674"), m_Element.getChildValue("f3675"));

      // Only KRW checking adds the reason to setICD_; unlike the 6001 handlers, it never goes into
      // setICD6001_.
      if (bKRWPruefung_)
        setICD_.add(icd_);

      pruefeRegel860();

      // ICD-Code prüfen:
      pruefeICD(true, m_Element.getChildValue("f3677"));

      // Diagnosesicherheit A oder V melden:
      if (icd_.getDiagnoseSicherheit().equals("A") || icd_.getDiagnoseSicherheit().equals("V"))
      {
        // KVDT-FK3674 carries the certainty letter and the ICD code, e.g. "V" plus the code read
        // from f3673.
        m_MeldungPool.addMeldung("KVDT-FK3674", icd_.getDiagnoseSicherheit(), icd_.getCode());
      }

    }
    catch (Exception ex)
    {
      catchException(ex, "S0104f3673Handler", "Prüfung");
    }
  }
}
