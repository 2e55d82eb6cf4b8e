/*
 * Raises KVDT-R813 naming the expected version when field 9212 of an ADT record differs from
 * "ADT0716.01".
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9212Handler extends Sadt0Handler
{
  protected F9212Handler(String name) throws XPMException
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
      
      // A null value is skipped with no message; a value that differs only in case or spacing
      // still triggers it.
      if (sVersion != null && !sVersion.equals("ADT0716.01"))
      {
        m_MeldungPool.addMeldung("KVDT-R813", "ADT0716.01");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9212Handler", "Pr\u00fcfung");
    }
  }
}
