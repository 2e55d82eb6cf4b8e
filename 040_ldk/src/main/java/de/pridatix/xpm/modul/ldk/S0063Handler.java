/*
 * At the end of the element, runs K076 with b8418FuerK076, K080, K096 with the f8418 value found
 * under s0063f8418, then K081 and K119. An exception stops the remaining checks.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0063Handler extends S0035Handler
{
  protected S0063Handler (String sXPath) throws XPMException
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
      pruefeRegelK080();
      pruefeRegelK096(m_Element.findChildValue("s0063f8418/f8418"));
      pruefeRegelK081();
      pruefeRegelK119();
    }
    catch (Exception ex) { catchException(ex, "S0063Handler", "Prüfung"); }
  }
}
