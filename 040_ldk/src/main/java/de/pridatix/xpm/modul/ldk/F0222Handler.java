/*
 * Once the element closes, its value is stored in the constructor's LDTFelder under key "0222".
 * The parent S0007Handler is built from the XPath alone, and any exception is handed to
 * catchException along with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F0222Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F0222Handler (String sXPath, LDTFelder ldtfelder)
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
      ldtFelder.saveFeldWert("0222", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F0222Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
