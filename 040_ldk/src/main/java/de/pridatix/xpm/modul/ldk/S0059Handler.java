/*
 * When the element ends, adds f7303 to set7303s8215 and set7303, reads the nested f8410, f8411 and
 * f7260 values, and runs checks K010, K011, K037, K060 and K097, plus an inline rule that adds
 * KBV-K003.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

public class S0059Handler extends S8215Handler
{
  /**
   * Static, so the value written by S0059f8410Handler is shared by every S0059Handler instance and
   * subclass.
   */
  static protected String feldValue8410;

  protected S0059Handler (String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void init() throws XPMException
  {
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
      set7303s8215.add(m_Element.getChildValue("f7303"));
      String s8410 = m_Element.findChildValue("s0059f8410/f8410");
      Element s8411 = m_Element.findChild("s0059f8410/f8411");
      String s7260 = m_Element.findChildValue("s0059f7260/f7260");
      pruefeRegelK010(s8410, s7260);
      pruefeRegelK011(s8410, s7260);

      // K003
      if(m_Element.getChildValue("f7303").matches("1|8|9")
        && (s8411 == null && !s8410.isEmpty()))
      {
        // Reached only when f7303 is exactly 1, 8 or 9 (matches needs a full match, so 18 fails),
        // f8411 is absent and f8410 is non-empty. For example, f7303 = 8 with an f8410 value but
        // no f8411 adds the message.
        m_MeldungPool.addMeldung("KBV-K003");
      }

      pruefeRegelK037();

      set7303.add(m_Element.getChildValue("f7303"));

      pruefeRegelK060();
      pruefeRegelK097(s8102);
    }
    catch (Exception ex)
    {
      catchException(ex, "S0059Handler", "Prüfung");
    }
  }
}
