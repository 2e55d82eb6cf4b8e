/*
 * Checks each 0103 field-5070 element on close and then records its value in set5070erFK. Any
 * exception from either step goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0103f5070Handler extends S0103f5001Handler
{
  public S0103f5070Handler(String sXPath) throws XPMException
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
      // The check runs before this element's value is added, so the set holds only earlier 5070
      // values; if the check throws, nothing is added.
      pruefeOMIM5070();
      set5070erFK.add(m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "S0103f5070Handler", "Prüfung");
    }
  }
}
