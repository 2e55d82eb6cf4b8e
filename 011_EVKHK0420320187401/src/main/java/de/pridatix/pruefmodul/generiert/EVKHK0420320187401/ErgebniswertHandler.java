/*
 * Checks the value (attribute V) and unit (attribute U) of an observation result when its element
 * ends. It reads the parameter name from m_sParameter, which ParameterHandler.elementEnde assigns
 * from the DN attribute, and the section number from m_nAbschnitt. Section 2 values are converted
 * and kept in the m_s/m_d/m_n fields, each with its m_b flag set. Section 4 handles a single
 * counter that only a follow-up document may carry. Every unknown section or parameter raises
 * DMP-007, and any exception goes to catchException with the class name.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 *  Prüft Ergebniswert und Einheit einer Beobachtung.
 *
 *
 *
 */
public class ErgebniswertHandler extends BeobachtungHandler
{

/***************************************************************************************************/
    protected ErgebniswertHandler (String pNodeName) throws XPMException {
        super (pNodeName);
    }
/**************************************************************************************************/
    public void init() throws XPMException {
    }

/**************************************************************************************************/
    public void elementStart() throws XPMException {
    }

/**************************************************************************************************/
    public void elementEnde() throws XPMException {
        try {
            String aValue = m_Element.getAttributeValue ("V");
            // Set before the section switch, so it is true even when the parameter is later
            // rejected with DMP-007.
            m_bErgebnis = true;

            switch (m_nAbschnitt) {

            case 2 : //  Anamnese- und Befunddaten
                // Each case calls FehlerListe.newGroup with its section name before adding any
                // message of that case.
                FehlerListe.newGroup( "Anamnese- und Befunddaten" );
                if( m_sParameter.equals( "Körpergröße" ) )
                {
                    m_sKoerpergroesse = aValue;
                    // Height is kept twice: as the raw string and as its double value.
                    m_dKoerpergroesse = getDouble( aValue, "Körpergröße" );
                    m_bKoerpergroesse = true;

                    String aUnit = m_Element.getAttributeValue ("U");
                    // An empty unit is accepted; any other unit must match exactly, so 'cm' for
                    // the height raises DMP-043 with the given unit and the parameter name. Weight
                    // (kg) and both blood pressures (mmHg) follow the same pattern.
                    if( ! aUnit.equals("")         &&
                        ! aUnit.equals("m")            )
                        m_MeldungPool.addMeldung ("DMP-043"
                                                    , m_Element.getAttributeValue ("U")
                                                    , "Körpergröße"
                                                    );
                }
                else if( m_sParameter.equals( "Körpergewicht" ) )
                {
                    // Weight is converted with getInt only; unlike height, no string copy is kept.
                    m_nKoerpergewicht = getInt( aValue, "Körpergewicht" );
                    m_bKoerpergewicht = true;

                    String aUnit = m_Element.getAttributeValue ("U");
                    if( ! aUnit.equals("")         &&
                        ! aUnit.equals("kg")          )
                        m_MeldungPool.addMeldung ("DMP-043"
                                                    , m_Element.getAttributeValue ("U")
                                                    , "Körpergewicht"
                                                    );
                }
                else if( m_sParameter.equals( "Blutdruck systolisch" ) )
                {
                    m_sBlutdruckSystolisch = aValue;
                    m_nBlutdruckSystolisch = getInt( aValue, "Blutdruck systolisch" );
                    m_bBlutdruckSystolisch = true;

                    String aUnit = m_Element.getAttributeValue ("U");
                    if( ! aUnit.equals("")         &&
                        ! aUnit.equals("mmHg")         )
                        m_MeldungPool.addMeldung ("DMP-043"
                                                    , m_Element.getAttributeValue ("U")
                                                    , "Blutdruck systolisch"
                                                    );
                }
                else if( m_sParameter.equals( "Blutdruck diastolisch" ) )
                {
                    m_sBlutdruckDiastolisch = aValue;
                    m_nBlutdruckDiastolisch = getInt( aValue, "Blutdruck diastolisch" );
                    m_bBlutdruckDiastolisch = true;

                    String aUnit = m_Element.getAttributeValue ("U");
                    if( ! aUnit.equals("")         &&
                        ! aUnit.equals("mmHg")       ) 
                        m_MeldungPool.addMeldung ("DMP-043"
                                                    , m_Element.getAttributeValue ("U")
                                                    , "Blutdruck diastolisch"
                                                    );
                }
                else if( m_sParameter.equals( "LDL-Cholesterin" ) )
                {
                    String   aUnit = m_Element.getAttributeValue ("U");
                    
                    // The value is converted to a double before the unit is known, so this
                    // conversion also runs for 'nicht bestimmt' and 'mg/dl'.
                    Double aDouble = getDouble (aValue, "LDL-Cholesterin");

                    // The unit selects the rule set and sets one bit in m_nLDLCholesterin: 1 for
                    // mmol/l, 2 for 'nicht bestimmt', 4 for mg/dl. The bits are ORed, so two LDL
                    // results with mmol/l and mg/dl leave the field at 5. Any other unit raises
                    // DMP-003 with the value and parameter name.
                    if (aUnit.equals ("mmol/l"))
                    {
                        m_nLDLCholesterin |= 1;
                        // Exactly one digit after the '.' is required: '3.25' has two places and
                        // raises DMP-081, while '3.2' passes.
                        if (getNumberOfDecimalPlaces (aValue, '.') != 1)
                            m_MeldungPool.addMeldung ("DMP-081");
                        // Inclusive range 0.0 to 25.9: '26.0' raises DMP-076, '25.9' does not.
                        if (aDouble < 0.0 || aDouble > 25.9)
                            m_MeldungPool.addMeldung ("DMP-076");
                    }
                    else if (aUnit.equals ("nicht bestimmt"))
                    {
                        m_nLDLCholesterin |= 2;
                    }
                    else if (aUnit.equals ("mg/dl"))
                    {
                        // mg/dl values are read as integers and must lie between 0 and 999
                        // inclusive, else DMP-079.
                        int aInt = getInt (aValue, "LDL-Cholesterin");
                        m_nLDLCholesterin |= 4;
                        if (aInt < 0 || aInt > 999)
                            m_MeldungPool.addMeldung ("DMP-079");
                    }
                    else
                        m_MeldungPool.addMeldung ("DMP-003"
                                                        , aValue
                                                        , m_sParameter
                                                        );
                }
                else
                {
                   // Section 2 parameters without a case here, for example 'Raucher', which
                   // ParameterHandler accepts for this section, raise DMP-007 when they carry a
                   // result value.
                   m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                }
                break;

            case 4 : //  Relevante Ereignisse
                FehlerListe.newGroup( "Relevante Ereignisse" );

                if( m_sParameter.equals( "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation" ) )
                {
                    // Only a follow-up document (m_bFolgeDoku) may report this count; in any other
                    // document it raises DMP-038 with the parameter name.
                    if( m_bFolgeDoku )
                    {
                        m_nStationaereBehandlungen = getInt( aValue, m_sParameter );
                        m_bStationaereBehandlungen = true;
                        String aUnit = m_Element.getAttributeValue ("U");
                        // Here the unit is mandatory and must equal 'Anzahl' exactly, so an empty
                        // unit also raises DMP-043.
                        if( ! aUnit.equals( "Anzahl" ) )
                                m_MeldungPool.addMeldung( "DMP-043",
                                                                      m_Element.getAttributeValue( "U" ),
                                                                      "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
                    }
                    else
                    {
                        m_MeldungPool.addMeldung ("DMP-038", m_sParameter);
                    }
                }


                else
                {
                   m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                }
                break;
            
            // Sections other than 2 and 4 accept no result value at all.
            default: m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                break;
            }
        }
        catch( Exception e ) { catchException( e, "ErgebniswertHandler", "Prüfung" ); }
    }
}
/* end class */
