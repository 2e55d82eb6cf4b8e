/*
 * Reports a parameter named twice in a row: each ending Parameter element records its DN, and
 * DMP-009 is added when this element's path ends with cBEOBACHTUNGEN_XPATH, the previous element's
 * path did not, and the two DN values match. m_sLastParameter and m_sLastXPath carry the previous
 * element over between calls.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

//================================
public class ParameterHandler extends BeobachtungHandler
//================================
{
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

    protected ParameterHandler(String sXPath) throws XPMException
    {
       super(sXPath);
       m_bStartEvent = true;
    }

    public void elementStart() throws XPMException
    {
       init();
    }

    public void elementEnde() throws XPMException
    {
        try
        {
          m_sParameter = m_Element.getAttributeValue("DN");
          //Parameter Mehrfachnennungen erkennen
          //Beobachtungen aus dem Kopfdatenbereich weden ignoriert
          if ( (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH))
               && (!m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)))
          {
             if (m_sParameter.equals(m_sLastParameter))
             {
                 m_MeldungPool.addMeldung("DMP-009" , m_sParameter);
             }
          }
          // Updated after every element, including those outside the observation path, so the next
          // comparison always sees the element just before it.
          m_sLastParameter = m_sParameter;
          m_sLastXPath     = m_Element.getXPath();

        }
        catch (Exception ex)
        {
          this.catchException(ex, "ParameterHandler", "Prüfung");
        }
    }

  /**
   * Initialisierung der Klassenvariablen für den nächsten Durchlauf
   */
  public void init() throws XPMException
  {
     // Restores the path to its initial value; the previous parameter and path are not cleared
     // here.
     cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  }  
}
