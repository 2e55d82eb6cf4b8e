/*
 * Copies the closing element's value into the inherited s0203 field, overwriting any earlier
 * value. No LDTFelder is used here, and exceptions go to catchException tagged "F0203Handler" and
 * "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F0203Handler extends S0022Handler
{
  protected F0203Handler (String sXPath) throws XPMException
  {
    super (sXPath);
  }

  @Override
  public void elementStart() throws XPMException
  {
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      s0203 = m_Element.getValue();
    }
    catch (Exception ex)
    {
      catchException(ex, "F0203Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
