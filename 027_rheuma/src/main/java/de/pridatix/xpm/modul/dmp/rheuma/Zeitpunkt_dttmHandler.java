/*
 * Checks the V attribute of a Zeitpunkt_dttm element once the element ends. It uses the section
 * number and parameter name inherited from BeobachtungHandler. Only "Diagnose bekannt seit" in
 * section 2 is stored; every other combination produces message DMP-007.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{

  protected Zeitpunkt_dttmHandler( final String sXPath ) throws XPMException
  {
    super( sXPath );
  }

  @Override
  public void elementStart() throws XPMException
  {
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try {
      String m_sValue = m_Element.getAttributeValue( "V" );
      // Set before the switch, so it is true whichever case follows.
      m_bErgebnis = true;
      switch( m_nAbschnitt ) {
        case 2 :
          FehlerListe.newGroup( "Anamnese- und Befunddaten" );
          if( m_sParameter.equals( "Diagnose bekannt seit" ) ) {
            // Parsed with getInt, which receives the parameter name, and kept together with a flag
            // recording that the value was present.
            m_nDiagnoseBekanntSeit = getInt( m_sValue, "Diagnose bekannt seit" );
            m_bDiagnoseBekanntSeit = true;
          }
          else {
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
          }
          break;

        // Section 5 and every unlisted section share the same DMP-007 message.
        case 5 :
        default :
          m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
      }
    }
    catch( Exception ex ) {
      // Any exception in the check, such as one from getInt, is passed to catchException with this
      // class name.
      catchException( ex, "Zeitpunkt_dttmHandler", "Prüfung" );
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
