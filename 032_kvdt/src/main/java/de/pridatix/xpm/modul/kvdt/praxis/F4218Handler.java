/*
 * Stores the value of field 4218 in the inherited m_s4218 when its element ends; element start and
 * init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.Sadt0Handler;

/**
 * Feld-Kennung 4218:<br>
 *   Wert merken
 *
 */
public class F4218Handler extends Sadt0Handler
{

  protected F4218Handler(String sPath) throws XPMException
  {
    super(sPath);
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
      m_s4218 = m_Element.getValue();
    }
    catch(Exception ex) {
      // Failures while reading the element are handed to catchException with the check type
      // 'Prüfung'.
      catchException(ex,"F4218Handler", "Prüfung");
    }
  } // elementEnde


  @Override
  public void init() throws XPMException
  {
  }

} // F4218Handler
