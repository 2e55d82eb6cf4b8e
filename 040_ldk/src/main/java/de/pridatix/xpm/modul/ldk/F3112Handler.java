/*
 * When the element closes, puts its value into the constructor's LDTFelder under key "3112". The
 * S0007Handler parent is built from the XPath only, the other hooks are empty, and exceptions
 * reach catchException with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F3112Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F3112Handler (String sXPath, LDTFelder ldtfelder)
    throws XPMException
  {
    super (sXPath);
    this.ldtFelder = ldtfelder;
  }

  @Override
  public void elementStart() throws XPMException
  {
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      ldtFelder.saveFeldWert("3112", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F3112Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
