/*
 * Runs rule 703 for this element only when bPruefung703_ is set and gnr_ is present, and rule 705
 * every time.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class S0101f5035Handler extends Sadt0Handler
{
  protected S0101f5035Handler(String name) throws XPMException
  {
    super(name);
  }

  public void elementStart() throws XPMException
  {
  }


  public void init() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  {

    try
    {
      // Checking gnr_ for null first means rule 703 never runs without a GNR entry.
      if (bPruefung703_ && gnr_ != null)
      {
        pruefeRegel703();
      }

      pruefeRegel705();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101f5035Handler", "Pr\u00fcfung");
    }
  }
}
