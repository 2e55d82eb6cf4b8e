/*
 * Writes the closing element's value into the LDTFelder passed at construction, keyed "0223". The
 * S0007Handler parent gets just the XPath, elementStart and init are empty, and exceptions go to
 * catchException with "F0223Handler" and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F0223Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F0223Handler (String sXPath, LDTFelder ldtfelder)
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
      ldtFelder.saveFeldWert("0223", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F0223Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
