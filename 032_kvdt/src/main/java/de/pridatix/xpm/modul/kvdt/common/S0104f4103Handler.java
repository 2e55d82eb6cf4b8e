/*
 * Runs check R108 on a 0104 field-4103 element when it closes, then reports rule 870 when the
 * field's value is 3.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0104f4103Handler extends AbstractScon0Handler
{
  public S0104f4103Handler(String sXPath) throws XPMException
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
      pruefeR108();
      
      // KVDT Regel 870
      sValue_ = m_Element.getChildValue("f4103");
      
      // Writing the literal first makes a missing f4103 child (a null value) simply skip the
      // message.
      if ("3".equals(sValue_))
        m_MeldungPool.addMeldung("KVDT-R870");
    }
    catch (Exception ex)
    {
      catchException(ex, "F4101Handler", "Prüfung");
    }
  }
}
