/*
 * Runs only check K002 when its element ends, the same check S0060f8419Handler runs; both extend
 * XdtdataHandler directly. Exceptions go to catchException labelled Prüfung.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0072f8419Handler extends XdtdataHandler
{
	protected S0072f8419Handler (String sXPath) throws XPMException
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
      pruefeRegelK002();
    }
    catch (Exception ex) { catchException (ex, "S0072f8419Handler", "Prüfung"); }
  }
}
