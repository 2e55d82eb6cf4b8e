/*
 * Compares each Parameter element's DN value with that of the element handled just before it,
 * which is kept in m_sLastParameter and m_sLastXPath, and raises DMP-009 for one pattern of
 * repeats.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {
  protected ParameterHandler(final String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException {
    init();
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      m_sParameter = m_Element.getAttributeValue("DN");

      // Fires only when this path ends with the nested Beobachtungen path, the previous path did
      // not, and both DN values are equal.
      if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) && !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)
          && m_sParameter.equals(m_sLastParameter)) {
        m_MeldungPool.addMeldung("DMP-009", m_sParameter);
      }

      m_sLastParameter = m_sParameter;
      m_sLastXPath = m_Element.getXPath();

    } catch (Exception e) {
      catchException(e, "ParameterHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  }

  protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
}
