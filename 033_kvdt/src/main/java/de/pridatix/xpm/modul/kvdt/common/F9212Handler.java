/*
 * Checks the value of field 9212 when its element ends: any non-null value other than ADT0721.01
 * adds message KVDT-R813. The start and init steps do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F9212Handler extends Sadt0Handler
{
  @Override
  public void elementStart() throws XPMException{}
  @Override
  public void init() throws XPMException{}

  public F9212Handler(String sXPath)
      throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      String feld9212 = m_Element.getValue();
      // A missing value raises no message, while for example ADT0721.02 raises KVDT-R813.
      if (feld9212 != null && ! feld9212.equals("ADT0721.01")) {
        m_MeldungPool.addMeldung("KVDT-R813","ADT0721.01 ");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9212Handler", "Prüfung");
    }
  }
}
