/*
 * Reads the DN attribute of each Parameter element and compares it with the DN from the previous
 * call, kept in inherited fields along with that call's XPath.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
  protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

  protected ParameterHandler(String sName)
    throws XPMException
  {
    super(sName);
    m_bStartEvent = true;
  }

  public void elementStart()
    throws XPMException
  {
    init();
  }

  public void elementEnde()
    throws XPMException
  {
    try
    {
      m_sParameter = m_Element.getAttributeValue("DN");

      // DMP-009 needs this element on the observation path, the previous one off it, and equal DN
      // values; for example, a previous "X" off the path followed by "X" on it reports X.
      if ((m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH)) &&
          (!m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)) &&
          (m_sParameter.equals(m_sLastParameter)))
        m_MeldungPool.addMeldung("DMP-009", m_sParameter);

      // Saved only after the check, so the next call compares against this element.
      m_sLastParameter = m_sParameter;
      m_sLastXPath = m_Element.getXPath();
    }
    catch (Exception exception) { catchException(exception, "ParameterHandler", "Prüfung"); }
  }

  public void init()
    throws XPMException
  {
    cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  }
}
