/*
 * When its element ends, stores f5001 in s5001, sets the shared static b8406_ to whether an f8406
 * child exists, and runs K019 with s5001 and s4121_. Its init and elementStart are empty, so it
 * never resets those statics.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0058f5001Handler extends S0058Handler
{
  protected S0058f5001Handler (String sXPath) throws XPMException
  {
    super(sXPath);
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
      s5001 = m_Element.getChildValue ("f5001");
      b8406_ = (m_Element.getChild("f8406") != null);
      pruefeRegelK019 (s5001, s4121_);
    }
    catch (Exception ex) { catchException(ex, "S0058f5001Handler", "Prüfung"); }
  }
}
