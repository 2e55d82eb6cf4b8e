package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4242: Bei Überweisung, der überweisende Vertragsarzt
 * 
 * 
 */

public class F4242HdrgHandler extends Shdrg1Handler {

  /**
   * Constructor of this object
   * 
   * @param sXPath
   * @throws XPMException
   */
  public F4242HdrgHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {

    try {

      m_s4242 = m_Element.getValue();

      // Prüfung auf Plausibilität der lebenslangen Arztnummer, außer für 888888800
      if (!m_s4242.equals("888888800")) {
        pruefeRegel050(m_s4242, "KVDT-R056", "LANR des \u00dcberweisers (Feld 4242)");
      }

      pruefeRegel764(m_s4242);

    }

    catch (Exception ex) {
      catchException(ex, "F4242HdrgHandler", "Pr\u00fcfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
