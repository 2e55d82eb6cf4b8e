package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0213Handler;

/**
 * Feld 0213: <br>
 *   IKNummer einlesen<br>
 *   In der Menge der IK-Nummern sammeln und als aktuelle IK-Nummer merken.
 */
public class F0213Handler extends Sbesaf0213Handler 
{

  /**
   * Konstruktor des F0213Handler
   */
  protected F0213Handler(String sXPath) throws XPMException
  {
    super(sXPath);
  }


  /**
   * Wird aufgerufen, wenn Parser mit dem Lesen der Daten beginnt
   */
  @Override
  public void elementStart() throws XPMException
  {
  }


  /**
   * Wird aufgerufen, wenn Parser mit dem Lesen der Daten fertig ist
   */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getValue();
      // Each IK number is added to the collected set and overwrites the current IK, so the last
      // one read is current.
      m_setIK.add(sValue_);

      m_currentIK = sValue_;
    }
    catch(Exception ex) {
      catchException(ex,"F0213Handler", "Prüfung");
    }
  } // elementEnde


  /**
   * Initalisierungshandler
   */
  @Override
  public void init() throws XPMException
  {
  }
}
