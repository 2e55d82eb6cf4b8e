package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Sbesaf0225Handler extends Sbesaf0201Handler
{
  public Sbesaf0225Handler(String sXPath) throws XPMException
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

  /**
   * The empty overrides keep the parent's counter and checks from running for f0225.
   */
  public void elementEnde() throws XPMException
  {
    // Nothing to do
  }
}
