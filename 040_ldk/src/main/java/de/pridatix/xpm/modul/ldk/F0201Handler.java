/*
 * When the element closes, writes its value into the LDTFelder given at construction under key
 * "0201". The S0007Handler parent receives only the XPath. Any exception is passed to
 * catchException together with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F0201Handler extends S0007Handler
{
  private final LDTFelder ldtFelder;

  protected F0201Handler (String sXPath, LDTFelder ldtfelder)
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
      ldtFelder.saveFeldWert("0201", m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F0201Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
