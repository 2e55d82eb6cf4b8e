/*
 * At the end of its element, branches on f7286: 0 runs K085, 1 or 2 set the static b7286equals1or2
 * that S0061Handler reads before adding BAS-K086, and any other value does nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0061f7286Handler extends S0061Handler
{
  protected S0061f7286Handler (String sXPath) throws XPMException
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
      switch (m_Element.getChildValue("f7286"))
      {
        case "0" : pruefeRegelK085(); break;
        case "1":
        case "2" : b7286equals1or2 = true; break;
      }
    }
    catch (Exception ex) { catchException(ex, "S0061f7286Handler", "Prüfung"); }
  }
}
