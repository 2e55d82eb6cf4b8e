/*
 * Checks each 0104 field-5071 element on close and then records its value in set5071erFK. Any
 * exception from either step goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0104f5071Handler extends S0104f5001Handler
{
  public S0104f5071Handler(String sXPath) throws XPMException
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
      // The check runs before this element's value is added, so the set holds only earlier 5071
      // values; if the check throws, nothing is added.
      pruefeOMIM5071();
      set5071erFK.add(m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "S0104f5071Handler", "Prüfung");
    }
  }
}
