/*
 * Looks at field 9102 of the container record and reports the values 57, 58 and 59, with a message
 * that depends on the current data package number.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9102Handler extends Scon0Handler
{
  protected F9102Handler(String name) throws XPMException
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
      sValue_ = m_Element.getValue();
      
      // Only packages 1 and 5 are checked; in any other package every value is accepted without a
      // message.
      switch (m_nDatenpaket) 
      {
      // In package 1 the values "57", "58" and "59" each give KVDT-R160 with the value attached,
      // for example "58" gives KVDT-R160 with "58".
      case 1:  if (sValue_.equals("57") || sValue_.equals("58") || sValue_.equals("59"))
               {
                 m_MeldungPool.addMeldung("KVDT-R160", sValue_);
               }
               break;
      // Package 5 checks the same three values but reports them as KVDT-R164.
      case 5:  if (sValue_.equals("57") || sValue_.equals("58") || sValue_.equals("59"))
               {
                 m_MeldungPool.addMeldung("KVDT-R164", sValue_);
               }
               break;
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9102Handler", "Pr\u00fcfung");
    }
  }
}
