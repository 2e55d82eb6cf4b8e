/*
 * Keeps four static flags shared with its subclass handlers. elementStart resets them through init
 * and clears set8424, and S0061f7286Handler sets b7286equals1or2 from its child. At the end,
 * updates the 03/06 flag from f8418, runs K096, then K010 on the nested f8410 and f7260 values,
 * then K076, and may add BAS-K086.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0061Handler extends S0035Handler
{
  protected static boolean b7286equals1or2 = false;

  protected static boolean b7293 = false;

  protected static boolean b8418equalsMin0061 = false;

  protected static boolean b8418equals03oder06inFeld0061 = false;

  protected S0061Handler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void init() throws XPMException
  {
    b7286equals1or2 = false;
    b7293 = false;
    b8418equalsMin0061 = false;
    b8418equals03oder06inFeld0061 = false;
  }

  @Override
  public void elementStart() throws XPMException
  {
    init();
    try
    {
      set8424.clear();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0061Handler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // 96
      sValue_ = m_Element.getChildValue("f8418");
      // Only ever moves the flag from false to true: once an f8418 of 03 or 06 has been seen since
      // the last reset, a later value such as 05 does not clear it.
      if (!b8418equals03oder06inFeld0061)
        b8418equals03oder06inFeld0061 = (sValue_.matches("03|06"));
      pruefeRegelK096(sValue_);

      // 10
      pruefeRegelK010(m_Element.findChildValue("s0061f8410/f8410"),
        m_Element.findChildValue("s0061f7260/f7260"));

      // 76
      pruefeRegelK076(b8418FuerK076);

      // For example, f7286 = 1 or 2 sets b7286equals1or2 and suppresses the message, while f7286 =
      // 0 runs K085 and leaves it false, so a set b7293 adds BAS-K086.
      if(!b7286equals1or2 && b7293)
        m_MeldungPool.addMeldung("BAS-K086");
    }
    catch (Exception ex)
    {
      catchException(ex, "S0061Handler", "Prüfung");
    }
  }
}
