/*
 * Records the parameter name from the DN attribute in m_sParameter when each parameter element
 * ends. A parameter directly below an observation becomes sFirstParameter_. Any parameter whose
 * path ends in a nested Beobachtungen/Beobachtung/Parameter is checked instead. ADERW-PAR2 is
 * raised unless the first parameter was "Empfohlene Schulung(en) wahrgenommen", and ADERW-XMLB is
 * raised when the path contains the deeper Beobachtungen/Beobachtungen level.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
  protected static String cBEOBACHTUNGEN_XPATH   = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c2BEOBACHTUNGEN_XPATH   = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  protected ParameterHandler( String sXPath ) throws XPMException
  { super( sXPath );
    // With the start event enabled, elementStart runs init before each parameter element.
    m_bStartEvent = true; 
  }

  public void elementStart() throws XPMException { init(); }
  
  /**
   * elementEnde
   *
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      m_sParameter = m_Element.getAttributeValue( "DN" );

        boolean firstParamsetzen = true;
        // cBEOBACHTUNGEN_XPATH and c2BEOBACHTUNGEN_XPATH hold the same suffix. Only nested
        // parameters match it, and every other parameter goes to the else branch and replaces
        // sFirstParameter_.
        if( m_Element.getXPath().endsWith( c2BEOBACHTUNGEN_XPATH )  ) {
          // A nested parameter seen before any first parameter makes sFirstParameter_ null here.
          // The resulting exception is passed to catchException.
          if(!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")){ 
            m_MeldungPool.addMeldung("ADERW-PAR2", sFirstParameter_); //$NON-NLS-1$
          }

           if( m_Element.getXPath().indexOf( c3BEOBACHTUNGEN_XPATH) != -1 ) { //$NON-NLS-1$
              m_MeldungPool.addMeldung("ADERW-XMLB", m_sParameter); //$NON-NLS-1$
            }
        } else if(firstParamsetzen) { 
          sFirstParameter_ = m_sParameter;
        }
    } catch( Exception ex ) {
      catchException( ex, "ParameterHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException
  {
    // Resets the static path suffixes to the same values they are declared with.
    cBEOBACHTUNGEN_XPATH   = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c2BEOBACHTUNGEN_XPATH   = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
