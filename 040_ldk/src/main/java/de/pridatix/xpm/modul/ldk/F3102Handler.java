/*
 * Passes the LDTFelder to the S0047Handler2 parent and also keeps its own reference. When the
 * element ends, it hands the value to saveFeldWert3102InListe instead of calling saveFeldWert with
 * a key. Exceptions go to catchException with "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F3102Handler extends S0047Handler2
{
  private final LDTFelder ldtFelder;

  protected F3102Handler (String sXPath, LDTFelder ldtfelder)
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
      ldtFelder.saveFeldWert3102InListe(m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F3102Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
