/*
 * At the end of its element, stores f8418 in sValue_, sets b8418equals03oder06inFeld0060 from it,
 * and runs K096 with that value.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0060f8418Handler extends S0060Handler
{
	protected S0060f8418Handler (String sXPath) throws XPMException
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
      sValue_ = m_Element.getChildValue ("f8418");
      // A full match that is overwritten on every call: 03 or 06 give true, while 3, 003 or 063
      // give false and replace an earlier true.
      b8418equals03oder06inFeld0060 = sValue_.matches ("03|06");
      pruefeRegelK096(sValue_);
    }
    catch (Exception ex) { catchException(ex, "S0060f8418Handler", "Prüfung"); }
  }
}
