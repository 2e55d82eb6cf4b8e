/*
 * Overrides all three callbacks with empty bodies, so none of S0060Handler's work, neither
 * clearing set8424 nor its checks, runs through this handler.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0060f8410Handler extends S0060Handler
{
	protected S0060f8410Handler (String sXPath) throws XPMException
  {
    super (sXPath);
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
