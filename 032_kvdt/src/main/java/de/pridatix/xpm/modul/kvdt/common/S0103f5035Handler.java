/*
 * Runs the record type 0103 checks for field 5035 when the element ends; the init and start hooks
 * do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0103f5035Handler extends Sadt0Handler
{
  public S0103f5035Handler(String sXPath) throws XPMException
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

  public void elementEnde() throws XPMException
  {
    try
    {
      // Rule 703 runs only when the bPruefung703_ switch is on and gnr_ is set; rule 705 always
      // runs unless rule 703 throws first.
      if (bPruefung703_ && gnr_ != null)
        pruefeRegel703();
      pruefeRegel705();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0103f5035Handler", "Prüfung");
    }
  }
}
