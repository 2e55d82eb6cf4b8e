/*
 * Takes field 9132 as a data package number and marks that slot in m_Datenpakete with -1.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9132Handler extends Scon0Handler
{
  protected F9132Handler(String name) throws XPMException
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
      try
      {
        // Values that are not numbers are dropped quietly by the inner catch, so they never reach
        // catchException.
        int iDatenpaket = Integer.parseInt(m_Element.getValue());
        
        // Only the upper bound is checked; a negative number throws an index error that the inner
        // catch also swallows, so the array stays unchanged.
        if (iDatenpaket < m_Datenpakete.length)
        {
          m_Datenpakete[iDatenpaket] = -1;
        }
      }
      catch (Exception nfe)
      {
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9132Handler", "Pr\u00fcfung");
    }
  }
}
