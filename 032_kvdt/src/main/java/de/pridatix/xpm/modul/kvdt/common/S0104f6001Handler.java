/*
 * Builds an ICD from a 0104 secondary diagnosis (code f6001, with f6003 and f6004) when the
 * element closes. It then collects the ICD for the KRW and rule-856 checks and runs rule 856 and
 * the ICD-code check.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

/**
 * Satzart: 0104
 * 
 * Diagnosen: Sekundärdiagnose
 *
 */
public class S0104f6001Handler extends S0104Handler
{
  public S0104f6001Handler(String sXPath) throws XPMException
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
      // sValue_ and icd_ are set before the parameterless checks below run.
      sValue_ = m_Element.getChildValue("f6001");
      icd_ = new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));

      // setICD_ gets the diagnosis only when KRW checking is on, but setICD6001_ gets it every
      // time.
      if (bKRWPruefung_)
        setICD_.add(icd_);

      // Für Regel Prüfung: 856 >>
      setICD6001_.add(icd_);

      pruefeRegel856();

      // ICD-Code prüfen:
      pruefeICD(true, m_Element.getChildValue("f6008"));
    }
    catch (Exception ex)
    {
      catchException(ex, "S0104f6001Handler", "Prüfung");
    }
  }
}
