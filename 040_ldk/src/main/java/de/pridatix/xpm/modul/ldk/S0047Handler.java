/*
 * On the end of an element, runs check pruefeRegelF003, then stores f7420, f3103, f3110 and f8228
 * as an S0047Obj in the inherited list s0047ListForK094. All steps share one try block, so if the
 * check throws, the list entry and the field copy are skipped and the exception goes to
 * catchException.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.objects.S0047Obj;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0047Handler extends XdtdataHandler
{
  private final LDTFelder ldtFelder;

  protected S0047Handler (String sXPath, LDTFelder ldtFelder) throws XPMException
  {
    super (sXPath);
    this.ldtFelder = ldtFelder;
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
      pruefeRegelF003();
      s0047ListForK094.add (new S0047Obj (m_Element.getChildValue ("f7420"),
                                          m_Element.getChildValue ("f3103"),
                                          m_Element.getChildValue ("f3110"),
                                          m_Element.getChildValue ("f8228")));
      // Both conditions must hold: nSatzart_ equal to 5, and the XPath containing s0045 anywhere.
      // Otherwise the LDTFelder is left unchanged.
      if(nSatzart_ == 5 && m_Element.getXPath().contains ("s0045"))
      {
        ldtFelder.saveFeldWert("3101", m_Element.getChildValue ("f3101"));
        ldtFelder.saveFeldWert("3104", m_Element.getChildValue ("f3104"));
        ldtFelder.saveFeldWert("3100", m_Element.getChildValue ("f3100"));
        ldtFelder.saveFeldWert("3120", m_Element.getChildValue ("f3120"));
        ldtFelder.saveFeldWert("3103", m_Element.getChildValue ("f3103"));
      }
    }
    catch (Exception ex) { catchException (ex, "S0047Handler", "Prüfung"); }
  }
}
