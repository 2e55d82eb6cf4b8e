/*
 * Hands the LDTFelder to the S0047Handler2 parent while also keeping it locally. When the element
 * ends, it records the value under key "3110" via saveFeldWert, and exceptions are routed to
 * catchException tagged "F3110Handler" and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F3110Handler extends S0047Handler2
{
  private final LDTFelder ldtFelder;

  protected F3110Handler (String sXPath, LDTFelder ldtfelder)
    throws XPMException
  {
    super (sXPath, ldtfelder);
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
      ldtFelder.saveFeldWert("3110", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F3110Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
