/*
 * Handles the end of an observation element: if a parameter was collected but no result was
 * flagged, it reports message BKA-054 with that parameter. It then resets both fields for the next
 * element.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für das Element Beobachtung (Ende)
 */

public class BeobachtungHandler  extends LeveloneHandler
{

  protected BeobachtungHandler (String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException
  {
    // leerer Block
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // Kein Ergebnis, aber ein Parameter vorhanden?
      if (!m_bErgebnis && (m_sParameter.length()>0))
      {
        m_MeldungPool.addMeldung("BKA-054", m_sParameter); // Fehlermeldung ausgeben
      }

      // Resetting here keeps one observation's result and parameter from carrying into the next.
      m_bErgebnis = false;
      m_sParameter = "";

    }
    catch (Exception ex)
    {
      catchException(ex, "BeobachtungHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {

  }


}
