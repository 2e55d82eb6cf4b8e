/*
 * Checks a 0109 secondary diagnosis (f6001) on close with the ICD-code check, then builds its ICD
 * and runs rule 856. Unlike the 0103 and 0104 versions, it adds nothing to setICD_ or setICD6001_.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

public class S0109f6001Handler extends S0109Handler
{
  public S0109f6001Handler(String sXPath) throws XPMException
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
      sValue_ = m_Element.getChildValue("f6001");

      // ICD-Code prüfen:
      pruefeICD(true, m_Element.getChildValue("f6008"));

      // icd_ is assigned only after pruefeICD, so during that check it still holds the value from
      // before this element.
      icd_ = new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));
      pruefeRegel856();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0109f6001Handler", "Prüfung");
    }
  }
}
