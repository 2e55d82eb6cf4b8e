/*
 * Takes a postal code from an address element when it closes and stores it in sPLZ_.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class AddrHandler extends PatientHandler
{
  protected AddrHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void elementStart()
  throws XPMException
  {
  }

  public void elementEnde()
  throws XPMException
  {
    try
    {
      // A PST address sets sPLZ_ only while it is still empty, so the first such code wins. Any
      // other address overwrites sPLZ_ whenever its ZIP V value is non-empty, so the last one
      // wins. For example, an address without USE and with ZIP V="12345" replaces any earlier
      // value.
      String useAttrb = m_Element.getAttributeValue("USE");
      if (useAttrb != null && useAttrb.equals("PST") && sPLZ_.equals("") && 
      m_Element.getChild("ZIP") != null && m_Element.getChild("ZIP").getAttributeValue("V") != null)
      {
        sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
      }
      else if ((useAttrb == null || !useAttrb.equals("PST")) && m_Element.getChild("ZIP") != null && m_Element.getChild("ZIP").getAttributeValue("V") != null && !m_Element.getChild("ZIP").getAttributeValue("V").equals(""))
      {
        sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
      }
    }
    catch (Exception ex)
    {
      // Errors, such as a null sPLZ_, go to catchException under the "Prüfung" label.
      catchException(ex, "AddrHandler", "Prüfung");
    }
  }

  public void init()
  throws XPMException
    {}
}
