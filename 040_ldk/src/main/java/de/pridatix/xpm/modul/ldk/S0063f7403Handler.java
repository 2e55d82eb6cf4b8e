/*
 * All three callbacks are empty overrides, so an element handled here triggers none of
 * S0063Handler's checks; only the XPath reaches the parent.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0063f7403Handler extends S0063Handler
{
	protected S0063f7403Handler (String sXPath) throws XPMException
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
