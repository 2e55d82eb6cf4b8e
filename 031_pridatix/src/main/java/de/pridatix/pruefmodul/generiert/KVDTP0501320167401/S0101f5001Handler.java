/*
 * Handles a service entry inside a 0101 record. It runs the OPS and service rules and, when a 5099
 * value has been seen, adds it to the GNR statistics with sGNr_.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class S0101f5001Handler extends S0101Handler
{
  protected S0101f5001Handler(String name) throws XPMException
  {
    super(name);
  }

  /**
   * The empty override keeps the parent's record reset from running for every service.
   */
  public void elementStart() throws XPMException
  {
  }


  public void init() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  {

    try
    {
      pruefeOPSRegeln();
      pruefeRegel770_828_829();
      pruefeRegel816();
      pruefe5098_5099();

      // m_s5099 is filled by the F5099 handlers; while it is still null, the statistics step is
      // skipped.
      if (m_s5099 != null)
      {
        addGNRStatistik(m_s5099, sGNr_);
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "S0101f5001Handler", "Pr\u00fcfung");
    }
  }
}
