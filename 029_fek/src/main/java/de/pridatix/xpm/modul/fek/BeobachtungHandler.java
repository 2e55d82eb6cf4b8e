/*
 * Checks observation entries. It reports KOL-061 with the parameter name when a parameter has no
 * result, and KOL-062 when a Karzinom parameter appears while nKarzinom_ is zero.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
  protected BeobachtungHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    // Set so that elementStart is called when elements open, not only elementEnde.
    m_bStartEvent = true;
  }

  public void elementStart()
  throws XPMException
  {
    try
    {
      // When a nested Beobachtung opens, the values left by the previous entry are checked first.
      if (m_Element.getXPath().endsWith("Beobachtung/Beobachtungen/Beobachtung"))
      {
        if (sParameter_.equals("Karzinom") && nKarzinom_ == 0)
          m_MeldungPool.addMeldung("KOL-062");
        else if (sErgebnis_.length() == 0 && sParameter_.length() > 0)
          m_MeldungPool.addMeldung("KOL-061", sParameter_);
      } // if
      // Clearing the values here and in elementEnde keeps one entry's parameter and result from
      // being carried into the next.
      sErgebnis_ = ""; //Wert löschen
      sParameter_ = "";
    }
    catch(Exception ex)
    {
      catchException(ex, "BeobachtungHandler", "Initialisierung");
    }
  }

  public void elementEnde()
    throws XPMException
  {
    try
    {
      if (sErgebnis_.length() == 0 && sParameter_.length() > 0)
          m_MeldungPool.addMeldung("KOL-061", sParameter_);
      sErgebnis_ = ""; //Wert löschen
      sParameter_ = "";
    }
    catch(Exception ex)
    {
      catchException(ex, "BeobachtungHandler", "Prüfung");
    }
  }

  public void init()
      throws XPMException
      {}
}
