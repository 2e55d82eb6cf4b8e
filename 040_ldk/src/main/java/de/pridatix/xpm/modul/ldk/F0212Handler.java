/*
 * Saves the element's value under key "0212" in the LDTFelder handed to the constructor once the
 * element ends. Only the XPath reaches the S0007Handler parent, and exceptions are routed to
 * catchException with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F0212Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F0212Handler(String sXPath, LDTFelder ldtfelder) throws XPMException
  {
    super(sXPath);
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
      ldtFelder.saveFeldWert("0212", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F0212Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
