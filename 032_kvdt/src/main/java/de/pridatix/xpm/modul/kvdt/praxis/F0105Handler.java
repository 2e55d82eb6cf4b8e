package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld-Kennung 0105:<br>
 *   Prüfnummer an die Gruppenbezeichnung anhängen<br>
 *
 */
public class F0105Handler extends Scon0Handler
{

  /**
   * Konstruktor des F0105Handler
   */
  protected F0105Handler(String sXPath) throws XPMException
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
      // An empty value leaves the group label untouched.
      m_s0105 = m_Element.getValue();
      if (m_s0105.length() > 0) {
        m_sBuffer.replace(", Prüfnummer: ").append(m_s0105);
        // Inserts the text before the first "|". If m_sGruppe has no "|", indexOf returns -1 and
        // insert throws, which catchException handles.
        m_sGruppe.insert(m_sGruppe.indexOf("|"),m_sBuffer.toString());
      }
    }
    catch(Exception ex) {
      catchException(ex,"F0105Handler", "Prüfung");
    }

  } // elementEnde

  /**
   * Initalisierungshandler
   */
  @Override
  public void init() throws XPMException
  {
  }

} // class F0105Handler
