/*
 * At the end of its element, writes f8410 into the static feldValue8410 shared by all S0059Handler
 * instances, then appends f8410 and f8411 to their lists in the LDTFelder given to the
 * constructor.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0059f8410Handler extends S0059Handler
{
	private final LDTFelder ldtFelder;

	protected S0059f8410Handler (String sXPath, LDTFelder ldtfelder) throws XPMException
  {
    super (sXPath);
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
      // All three steps share one try block, so if an earlier step throws, the later list updates
      // are skipped.
      feldValue8410 = m_Element.getChildValue ("f8410");
      ldtFelder.save8410FeldWertInListe (m_Element.getChildValue ("f8410"));
      ldtFelder.save8411FeldWertInListe (m_Element.getChildValue ("f8411"));
   	}
    catch (Exception ex) { catchException(ex, "S0059f8410Handler", "Prüfung"); }
  }
}
