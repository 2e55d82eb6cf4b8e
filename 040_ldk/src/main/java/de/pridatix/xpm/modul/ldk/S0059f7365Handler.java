/*
 * At the end of its element, appends the f7365 and f7366 values to their lists in the LDTFelder
 * passed to the constructor. Every callback is overridden without super, so none of S0059Handler's
 * checks run for this element.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0059f7365Handler extends S0059Handler
{
	private final LDTFelder ldtFelder;

	protected S0059f7365Handler (String sXPath, LDTFelder ldtfelder) throws XPMException
  {
    super(sXPath);
    ldtFelder = ldtfelder;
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
      ldtFelder.save7365FeldWertInListe(m_Element.getChildValue ("f7365"));
      ldtFelder.save7366FeldWertInListe(m_Element.getChildValue ("f7366"));
    }
    catch (Exception ex) { catchException(ex, "S0059f7365Handler", "Prüfung"); }
  }
}
