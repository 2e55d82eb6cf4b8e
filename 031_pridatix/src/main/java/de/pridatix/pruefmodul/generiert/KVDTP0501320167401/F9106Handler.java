/*
 * Raises KVDT-R182 when field 9106 holds anything other than "4".
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9106Handler extends Scon0Handler
{
  protected F9106Handler(String name) throws XPMException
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
      // The comparison is exact text, so " 4" or "04" also trigger the message. A null value
      // throws and goes to catchException.
      if (!m_Element.getValue().equals("4"))
      {
        m_MeldungPool.addMeldung("KVDT-R182");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9106Handler", "Pr\u00fcfung");
    }
  }
}
