/*
 * Captures an element's text when it closes, storing it in the inherited s0105 field and, only in
 * one case, in the shared LDTFelder as well; elementStart and init are empty, so all work happens
 * in elementEnde.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F0105Handler extends XdtdataHandler
{
  private final LDTFelder ldtFelder;

  protected F0105Handler(String sXPath, LDTFelder ldtFelder) throws XPMException
  {
    super(sXPath);
    this.ldtFelder = ldtFelder;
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
      // The value is written under key "0105" only while the inherited nSatzart_ equals 2, whereas
      // s0105 below is assigned on every call.
      if (nSatzart_ == 2)
      {
        ldtFelder.saveFeldWert("0105", m_Element.getValue());
      }

      s0105 = m_Element.getValue();
    }
    catch (Exception ex)
    {
      catchException(ex, "F0105Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
