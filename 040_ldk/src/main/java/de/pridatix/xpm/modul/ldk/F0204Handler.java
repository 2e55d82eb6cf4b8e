/*
 * Appends each closing element's value to the inherited felder0204List, so repeated elements add
 * up in the order elementEnde is called instead of replacing one another. The start and init hooks
 * do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F0204Handler extends S0019Handler
{
  protected F0204Handler (String sXPath) throws XPMException
  {
    super (sXPath);
  }

  @Override
  public void elementStart() throws XPMException
  {
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      felder0204List.add(m_Element.getValue());
    }
    catch (Exception ex)
    {
      catchException(ex, "F0204Handler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
