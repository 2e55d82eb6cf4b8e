/*
 * Compares the group count in this field with the sibling field f9260 of the same parent and
 * reports KVDT-R738 when the group count is larger.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F9261Handler extends Sadt0Handler
{
  protected F9261Handler(String name) throws XPMException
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
        // If f9260 is missing or not a number, parseInt throws and the Throwable catch ends the
        // check quietly, with no message.
        int iSentCount = Integer.parseInt(m_Element.getParent().getChildValue("f9260"));
        int iGrpCount = Integer.parseInt(m_Element.getValue());
        // Equal counts pass. For f9260 = 3 and a value of 5, the message carries "3" and "5".
        if (iGrpCount > iSentCount)
        {
          m_MeldungPool.addMeldung("KVDT-R738", String.valueOf(iSentCount), String.valueOf(iGrpCount));
        }
      }
      catch (Throwable t)
      {
      }
      
    }
    catch (Exception ex)
    {
      catchException(ex, "F9261Handler", "Pr\u00fcfung");
    }
  }
}
