/*
 * On element end, stores the value in the constructor's LDTFelder under key "3119". The parent
 * S0007Handler gets only the XPath. elementStart and init are empty, and exceptions go to
 * catchException with "F3119Handler" and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F3119Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F3119Handler (String sXPath, LDTFelder ldtfelder)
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
      ldtFelder.saveFeldWert("3119", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F3119Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
