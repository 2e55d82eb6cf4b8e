/*
 * Raises KVDT-R815 with the expected text when field 9212 of an SADT record is not exactly
 * "SADT0416.01".
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9212Handler3 extends Ssad0Handler
{
  protected F9212Handler3(String name) throws XPMException
  {
    super(name);
  }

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
      String sVersion = m_Element.getValue();
      
      // A null value is treated as nothing to check. The message carries the expected text, so it
      // names the version the record should have.
      if (sVersion != null && !sVersion.equals("SADT0416.01"))
      {
        m_MeldungPool.addMeldung("KVDT-R815", "SADT0416.01");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9212Handler3", "Pr\u00fcfung");
    }
  }
}
