/*
 * When the element ends, runs six checks in a fixed order: K076 with b8418FuerK076, K096 with the
 * element's f8418 value, then K134, K122, K123_k124 and K125_K126_K127. An exception in one skips
 * every check after it.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0062Handler extends S0035Handler
{
  protected S0062Handler (String sXPath) throws XPMException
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
      pruefeRegelK096(m_Element.getChildValue ("f8418"));
      pruefeRegelK134();
      pruefeRegelK122();
      pruefeRegelK123_k124();
      pruefeRegelK125_K126_K127();
    }
    catch (Exception ex) { catchException(ex, "S0062Handler", "Prüfung"); }
  }
}
