/*
 * At the end of the element, runs K076 with b8418FuerK076, then K095, K120 and K121, and last K096
 * with the f8418 value found under s0073f8418. An exception skips the checks after it.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0073Handler extends S0035Handler
{
  protected S0073Handler (String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void init () throws XPMException
  {
  }

  @Override
  public void elementStart () throws XPMException
  {
  }

  @Override
  public void elementEnde () throws XPMException
  {
    try
    {
      pruefeRegelK076(b8418FuerK076);
      pruefeRegelK095();
      pruefeRegelK120();
      pruefeRegelK121();
      pruefeRegelK096(m_Element.findChildValue ("s0073f8418/f8418"));
   }
    catch (Exception ex) { catchException(ex, "S0073Handler", "Prüfung"); }
  }
}
