/*
 * Turns field 9103 from the Util.m_DateFormatEN8 layout into the Util.m_DateFormat layout and
 * stores it in the data pool under XPM_FILE_DATE.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;


public class F9103Handler extends Scon0Handler
{
  protected F9103Handler(String name) throws XPMException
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
      String str = m_Element.getValue();

      // When parsing fails, the exception goes to catchException and nothing is stored, so
      // XPM_FILE_DATE is then missing.
      str = Util.m_DateFormat.format(Util.m_DateFormatEN8.parse(str));

      m_DatenPool.add("XPM_FILE_DATE", str);
    }
    catch (Exception ex)
    {
      catchException(ex, "F9103Handler", "Pr\u00fcfung");
    }
  }
}
