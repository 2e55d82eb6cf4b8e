/*
 * Handles field 5070 inside a service. It runs pruefeOMIM5070 and then adds the value to
 * set5070erFK.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class S0101f5070Handler extends S0101f5001Handler
{
  protected S0101f5070Handler(String name) throws XPMException
  {
    super(name);
  }

  public void elementStart() throws XPMException
  {
  }


  public void init() throws XPMException
  {

  }

  /**
   * This override replaces the inherited S0101f5001Handler checks, so OPS and GNR statistics are
   * not run for this element.
   */
  public void elementEnde() throws XPMException
  {

    try
    {
      pruefeOMIM5070();

      // The value is added only if pruefeOMIM5070 returns normally; when it throws, the catch
      // skips this line.
      set5070erFK.add(m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101f5070Handler", "Pr\u00fcfung");
    }
  }
}
