/*
 * Overrides all three callbacks without calling super, so its element only runs check K053;
 * S0061Handler's resets, checks and BAS-K086 rule do not run here.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0061f7260Handler extends S0061Handler
{
  protected S0061f7260Handler (String sXPath) throws XPMException
  {
    super(sXPath);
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
      pruefeRegelK053();
    }
    catch (Exception ex) { catchException(ex, "S0061f7260Handler", "Prüfung"); }
  }
}
