package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

/**
 * Base handler for one observation, and parent of ErgebnistextHandler.
 */
public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * X-Path auf <code>organizer/component/observation</code>.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected BeobachtungHandler( String sXPath) throws XPMException
  {
    super( sXPath);
  }
  
  @Override
  public void elementStart() throws XPMException
  {
    // NOP
  }

  /**
   * Ergebnistext fehlt.
   * Nur eine Fehlermeldung pro Beobachtung.
   * 
   * @throws XPMException  
   */
  @Override
  public void elementEnde() throws XPMException
  {
    try 
    {
      // m_bErgebnis is set only when a value element is handled. DMP-008 is reported only if no
      // value arrived and a parameter name was captured.
      if (!m_bErgebnis)
      { if (0 < m_sParameter.length())
          m_MeldungPool.addMeldung( "DMP-008", m_sParameter);
      }// if sParameter
      // Resetting both here keeps one observation's state from reaching the next, so there is at
      // most one DMP-008 per observation.
      m_bErgebnis = false;
      m_sParameter = "";
    } catch (Exception e)
    {
      // An exception here skips the reset, so m_bErgebnis and m_sParameter carry over into the
      // next observation.
      catchException( e, "BeobachtungHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
