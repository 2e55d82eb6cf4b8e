/*
 * Sets the inherited flag fk8512fehltInIrgendEinemBefund when an element ends without an f8512
 * child. It only ever sets the flag to true, so one element lacking the field is enough, and later
 * elements that have it do not clear it.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0050AusBefundHandler extends S8205Handler
{
  protected S0050AusBefundHandler (String sXPath) throws XPMException
  {
    super (sXPath);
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
      // Merken, dass das Feld 8512 in mindestens einem Befund fehlt
      if (m_Element.getChild ("f8512") == null)
        fk8512fehltInIrgendEinemBefund = true;
    }
    catch (Exception ex)
    {
      catchException (ex, "S0050AusBefundHandler", "Prüfung");
    }
  }
}
