/*
 * Checks a result value when its element ends. It reads the raw V attribute, then branches on the
 * section number in m_nAbschnitt and the parameter name in m_sParameter. It stores recognised
 * values in shared text, number and presence fields and adds a coded message to m_MeldungPool for
 * each format, range or unit violation. FehlerListe.newGroup names the error group before the
 * section's checks and switches it to "Verschiedenes" afterwards. Any exception, including a null
 * parameter or unit attribute, is passed to catchException.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

public  class ErgebniswertHandler extends BeobachtungHandler
{
  protected ErgebniswertHandler( String sXPath ) throws XPMException
  { super( sXPath ); }

  public void elementStart() throws XPMException {}

  /**
   * elementEnde
   *
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      // The same raw text is kept as a string for the pattern checks and parsed to a number per
      // parameter.
      String  m_sValue = m_Element.getAttributeValue( "V" );
      // Set before the switch, so it is true even when the parameter is unknown and only DMP-007
      // is raised.
      m_bErgebnis = true;
      
      switch( m_nAbschnitt )
      {
        case 2:
            FehlerListe.newGroup( "Anamnese- und Befunddaten" );
            if( m_sParameter.equals( "Körpergröße" )  )
            {
              m_sKoerpergroesse = m_sValue;
              m_dKoerpergroesse = getDouble( m_sValue, "Körpergröße" );
              m_bKoerpergroesse = true;

              String sValue = m_Element.getAttributeValue( "U" );
              // An empty unit or "m" is accepted; any other unit raises DMP-043 with the unit and
              // the parameter name.
              if(    ! sValue.equals( "" )
                  && ! sValue.equals( "m" )  )
              {
                m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergröße" );
              }
            }
            else
            if( m_sParameter.equals( "Körpergewicht" )  )
            {
              // The value is parsed before the format test. The pattern needs exactly three
              // digits, so "075" passes and "75" raises DMP-102.
              m_nKoerpergewicht = getInt( m_sValue, "Körpergewicht" );
              m_bKoerpergewicht = true;
              
              
              m_sKoerpergewicht = m_sValue;
              
              if (m_sKoerpergewicht!=null){
                if ( ( !m_sKoerpergewicht.matches("[0-9]{3}") ) ) {
                  m_MeldungPool.addMeldung( "DMP-102", "Körpergewicht" );
                }
              }

              String sValue = m_Element.getAttributeValue( "U" );
              if(    ! sValue.equals( "" )
                  && ! sValue.equals( "kg" )  )
              {
                 m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergewicht" );
              }
            }
            else
            if( m_sParameter.equals( "Blutdruck systolisch" )  )
            {
              m_sBlutdruckSystolisch = m_sValue;
              m_nBlutdruckSystolisch = getInt( m_sValue, "Blutdruck systolisch" );
              m_bBlutdruckSystolisch = true;
              
              if (m_sBlutdruckSystolisch!=null){
                // Two or three digits pass: "80" and "120" are accepted, "1200" or "9" raise
                // DMP-102b. The diastolic branch below applies the same rule.
                if ( ( !m_sBlutdruckSystolisch.matches("[0-9]{2,3}") ) ) {
                  m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck systolisch" );
                }
              }
              

              String sValue = m_Element.getAttributeValue( "U" );
              if(    ! sValue.equals( "" )
                  && ! sValue.equals( "mmHg" )  )
              {
                 m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck systolisch" );
              }
            }
            else
            if( m_sParameter.equals( "Blutdruck diastolisch" )  )

            {
            	  m_sBlutdruckDiastolisch = m_sValue;
                  m_nBlutdruckDiastolisch = getInt( m_sValue, "Blutdruck diastolisch" );
                  m_bBlutdruckDiastolisch = true;
                  
                  if (m_sBlutdruckDiastolisch!=null){
                    if ( ( !m_sBlutdruckDiastolisch.matches("[0-9]{2,3}") ) ) {
                      m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck diastolisch" );
                    }
                  }

              String sValue = m_Element.getAttributeValue( "U" );
              if(    ! sValue.equals( "" )
                  && ! sValue.equals( "mmHg" )  )
              {
                 m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck diastolisch" );
              }
            }
            else
            if( m_sParameter.equals( "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation" )  )

            {
              String  sValueU = m_Element.getAttributeValue( "U" );
              // The value is parsed as a double before the unit is known. Each recognised unit ORs
              // its own bit into m_nLDLCholesterin, so bits build up across elements: mmol/l
              // followed by mg/dl gives 0x0005. Any other unit raises DMP-003.
              Double ldlDouble = getDouble( m_sValue, "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation") ;
              
              if( sValueU.equals( "mmol/l" ) )
              {
                m_nLDLCholesterin |= 0x0001 ; // Einheit "mmol/l"

                // One or two digits, a dot and one digit are required: "3.5" and "12.0" pass,
                // while "3" and "3.55" raise DMP-081. Values outside 0 to 25.9 also raise DMP-076.
                if (!Pattern.matches("[0-9]{1,2}\\.[0-9]",m_sValue)) {  //$NON-NLS-1$
                  m_MeldungPool.addMeldung( "DMP-081", m_sParameter );
                }
                if(  ( ldlDouble < 0 )
                    || ( ldlDouble > 25.9 )  )
                   m_MeldungPool.addMeldung( "DMP-076" );

              }
              else
              if( sValueU.equals( "nicht bestimmt" ) )
              {
                m_nLDLCholesterin |= 0x0002; // Einheit "nicht bestimmt"
              }
              else
              if( sValueU.equals( "mg/dl" ) )
              {
                // Whole numbers of one to three digits are allowed here, otherwise DMP-102e is
                // raised. A parsed value outside 0 to 999 raises DMP-079.
                int ldlInt = getInt( m_sValue, "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation") ;
                if (!Pattern.matches("[0-9]{1,3}",m_sValue)) {  //$NON-NLS-1$
                  
                  m_MeldungPool.addMeldung( "DMP-102e", m_sParameter );
                }
                m_nLDLCholesterin |= 0x0004; // Einheit "mg/dl"

                if(  ( ldlInt < 0 )
                    || ( ldlInt > 999 )  )
                   m_MeldungPool.addMeldung( "DMP-079" );

              }
              else
                m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
            }
            else
              m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
        break;

        case 4:
          FehlerListe.newGroup( "Relevante Ereignisse seit der letzten Dokumentation" );
          // Section 4 accepts only the count of unplanned inpatient treatments. Any other
          // parameter raises DMP-007.
          if( m_sParameter.equals( "Ungeplante stationäre Behandlung wegen ADERW seit der letzten Dokumentation" )  )
          {
            // The count is accepted only in follow-up documentation. In any other document the
            // parameter raises DMP-038.
            if( m_bFolgeDoku )
            {
              m_nStationaereBehandlungen = getInt( m_sValue, m_sParameter );
              m_bStationaereBehandlungen = true;

              // One or two digits pass: "3" is accepted, "100" raises DMP-102c.
              if (!Pattern.matches("[0-9]{1,2}",m_sValue)) {  //$NON-NLS-1$
                m_MeldungPool.addMeldung( "DMP-102c", m_sParameter );

              }

              // The unit must be exactly "Anzahl". Unlike section 2, an empty unit here also
              // raises DMP-043.
              if(   ! m_Element.getAttributeValue( "U" ).equals( "Anzahl" )  ) {
                m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Ungeplante stationäre Behandlung wegen ADERW seit der letzten Dokumentation" );
              }

            }
            else {
              m_MeldungPool.addMeldung( "DMP-038", m_sParameter );
            }
          }
          else
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
        break;

        default:
          m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
        break;
      }
      // This runs inside the try, so an exception in the switch skips the group reset.
      FehlerListe.newGroup( "Verschiedenes" );

    } catch( Exception ex ) {
      catchException( ex, "ErgebniswertHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {}
}
