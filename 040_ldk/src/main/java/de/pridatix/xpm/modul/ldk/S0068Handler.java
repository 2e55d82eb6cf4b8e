/*
 * Runs check K100b when its element ends and passes any exception to catchException labelled
 * Prüfung; init and elementStart do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0068Handler extends XdtdataHandler
{
  protected S0068Handler (String sXPath) throws XPMException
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
      pruefeRegelK100b();
    }
    catch (Exception ex) { catchException(ex, "S0068Handler", "Prüfung"); }
  }
}
