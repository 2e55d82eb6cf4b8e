/*
 * Overrides all three callbacks of S0045Handler with empty bodies, so an element routed here runs
 * none of the parent's checks; only the work done in S0045Handler's constructor takes effect.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0047Handler2 extends S0045Handler
{
  protected S0047Handler2 (String sXPath, LDTFelder ldtFelder) throws XPMException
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
  }
}
