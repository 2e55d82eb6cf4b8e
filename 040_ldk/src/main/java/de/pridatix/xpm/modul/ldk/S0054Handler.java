/*
 * Keeps the LDTFelder from the constructor in a final field and overrides all three callbacks with
 * empty bodies, so none of S0037Handler's behaviour runs through them.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0054Handler extends S0037Handler
{
  private final LDTFelder ldtFelder;

  protected S0054Handler (String sXPath, LDTFelder ldtfelder) throws XPMException
  {
    super(sXPath);
    ldtFelder = ldtfelder;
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
