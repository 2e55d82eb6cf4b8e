/*
 * Checks one result value of an observation when its element ends. The section number m_nAbschnitt
 * and the parameter name m_sParameter, both held by the base handler, pick the rule set. Section 2
 * covers history and findings: height, weight, blood pressure, and one value whose checks depend
 * on its unit. Section 4 covers the BMI-SDS measure. Any other section is reported as DMP-007.
 * Parsed numbers, presence flags and bmi are written back to inherited state, and findings go to
 * m_MeldungPool under the current FehlerListe group.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TherapeuticMeasuresEnum;

import java.util.regex.Pattern;

public class ErgebniswertHandler extends BeobachtungHandler
{
    protected ErgebniswertHandler( String sXPath ) throws XPMException
    {
        super( sXPath );
    }

//================================================================================================

    @Override
    public void elementStart( ) throws XPMException
    {
        // wird hier nicht benötigt
    }

//================================================================================================

    @Override
    public void elementEnde( ) throws XPMException
    {
        try
        {
            // The value attribute V is read once and reused by every branch; each branch reads the
            // unit attribute U on its own.
            String m_sValue = m_Element.getAttributeValue( "V" );

            // Marks that a result was seen, even when a branch below rejects its value.
            m_bErgebnis = true;

            switch( m_nAbschnitt )
            {
                case 2:

                    // Messages of this section are listed under this group until the group is
                    // switched to Verschiedenes at the end.
                    FehlerListe.newGroup( "Anamnese- und Befunddaten" );

                    if( m_sParameter.equals( "Körpergröße" ) )
                    {
                        m_sKoerpergroesse    = m_sValue;
                        // Height is kept three ways: as text, as a parsed double and with a
                        // presence flag.
                        m_dKoerpergroesse    = getDouble( m_sValue, "Körpergröße" );
                        m_bKoerpergroesse    = true;

                        String sValue = m_Element.getAttributeValue( "U" );
                        // An empty unit is accepted; any unit other than m raises DMP-043, naming
                        // the unit and the parameter.
                        if( !sValue.equals( "" ) && !sValue.equals( "m" ) )
                            m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergröße" );
                    }
                    else if( m_sParameter.equals( "Körpergewicht" ) )
                    {
                        m_nKoerpergewicht = getInt( m_sValue, "Körpergewicht" );
                        m_bKoerpergewicht = true;
                        m_sKoerpergewicht = m_sValue;

                        // Weight must be exactly three digits: 75 fails and 075 passes.
                        if( m_sKoerpergewicht!=null && !m_sKoerpergewicht.matches("[0-9]{3}") )
                            m_MeldungPool.addMeldung( "DMP-102", "Körpergewicht" );

                        String sValue = m_Element.getAttributeValue( "U" );
                        if( !sValue.equals( "" ) && !sValue.equals( "kg" ) )
                            m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergewicht" );

                    }
                    else if( m_sParameter.equals( "Blutdruck systolisch" ) )
                    {
                        m_sBlutdruckSystolisch    = m_sValue;
                        m_nBlutdruckSystolisch    = getInt( m_sValue, "Blutdruck systolisch" );
                        m_bBlutdruckSystolisch    = true;

                        // Two or three digits are accepted, so 85 and 120 pass while 5 or 1200
                        // raise DMP-102b.
                        if( m_sBlutdruckSystolisch!=null && !m_sBlutdruckSystolisch.matches("[0-9]{2,3}") )
                            m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck systolisch" );

                        String sValue = m_Element.getAttributeValue( "U" );
                        if( !sValue.equals( "" ) && !sValue.equals( "mmHg" ) )
                            m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck systolisch" );

                    }
                    else if( m_sParameter.equals( "Blutdruck diastolisch" ) )
                    {
                        m_sBlutdruckDiastolisch    = m_sValue;
                        m_nBlutdruckDiastolisch    = getInt( m_sValue, "Blutdruck diastolisch" );
                        m_bBlutdruckDiastolisch    = true;

                        if( m_sBlutdruckDiastolisch!=null && !m_sBlutdruckDiastolisch.matches("[0-9]{2,3}") )
                            m_MeldungPool.addMeldung( "DMP-102b", "Blutdruck diastolisch" );

                        String sValue = m_Element.getAttributeValue( "U" );
                        if( !sValue.equals( "" ) && !sValue.equals( "mmHg" ) )
                            m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck diastolisch" );

                    }
                    else if( m_sParameter.equals( "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation" ) )
                    {
                        String sValueU = m_Element.getAttributeValue( "U" );
                        // The value is parsed as a double before the unit is looked at, so it is
                        // parsed even when the unit is nicht bestimmt.
                        Double ldlDouble = getDouble( m_sValue, "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation" );

                        // The unit decides the check and which bit is OR-ed into
                        // m_nLDLCholesterin: 1 for mmol/l, 2 for nicht bestimmt and 4 for mg/dl.
                        // Bits from several elements add up, so mmol/l followed by mg/dl gives 5.
                        if( sValueU.equals( "mmol/l" ) )
                        {
                            m_nLDLCholesterin |= 1;

                            // mmol/l values need one or two digits and exactly one decimal: 5.2
                            // and 12.0 pass, while 5 and 5.25 raise DMP-081.
                            if( !Pattern.matches( "[0-9]{1,2}\\.[0-9]", m_sValue ) )
                                m_MeldungPool.addMeldung( "DMP-081", m_sParameter );

                            // The range check is independent of the format check, so 30.0 passes
                            // the pattern yet raises DMP-076.
                            if( ldlDouble < 0 || ldlDouble > 25.9 ) m_MeldungPool.addMeldung( "DMP-076" );
                        }
                        else if( sValueU.equals( "nicht bestimmt" ) )
                            m_nLDLCholesterin |= 2;
                        else if( sValueU.equals( "mg/dl" ) )
                        {
                            int ldlInt = getInt( m_sValue, "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation" );

                            // mg/dl values must be whole numbers of one to three digits: 130
                            // passes and 130.5 raises DMP-102e.
                            if( !Pattern.matches( "[0-9]{1,3}", m_sValue ) )
                                m_MeldungPool.addMeldung( "DMP-102e", m_sParameter );

                            m_nLDLCholesterin |= 4;
                            if( ldlInt < 0 || ldlInt > 999 ) m_MeldungPool.addMeldung( "DMP-079" );
                        }
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                break;

                case 4:
                    FehlerListe.newGroup( "Therapeutische Maßnahmen" );
                    // Section 4 accepts only the BMI-SDS parameter, matched against the label from
                    // TherapeuticMeasuresEnum; every other name raises DMP-007.
                    if( m_sParameter.equals( TherapeuticMeasuresEnum.BMI_SDS.getLable() ) )
                    {
                        String sValueU = m_Element.getAttributeValue( "U" );
            
                        // An invalid value clears bmi and returns at once, so for this element the
                        // group is not switched to Verschiedenes.
                        if( !validateBmi( m_sValue ) ) {
                            bmi = null;
                            return;
                        }
                        
                        Double tmpBmi;
                        // Only the unit Anzahl yields a number. Any other unit leaves tmpBmi null,
                        // which raises DMP-003 and stores null in bmi.
                        switch ( sValueU ) {
                            case "Anzahl":
                               tmpBmi = extractBmi( m_sValue );
                                break;
                            default:
                                tmpBmi = null;
                        }
                        
                        if ( tmpBmi == null ){
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                        }
                        
                        bmi = tmpBmi;
                        
                    }
                    else{
                        m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                    }
                    break;   
                    
                default:
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
            }
            
            // Switches back to the general error group once the section rules are done.
            FehlerListe.newGroup( "Verschiedenes" );
        }
        catch( Exception ex )
        {
            // Any exception from parsing or lookups is handed to catchException with the handler
            // name and stage instead of being thrown on.
            catchException( ex, "ErgebniswertHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // wird hier nicht benötigt
    }

    /**
     * Parses the BMI-SDS text with the inherited getDouble, naming the parameter by its enum
     * label.
     */
    private Double extractBmi(String value) throws Exception
    {
        return getDouble( value, TherapeuticMeasuresEnum.BMI_SDS.getLable() );
    } 
    
    /**
     * Both format checks always run and each failure is reported, so one value can produce two
     * messages; the result is true only if neither check fails.
     */
    private boolean validateBmi(String value) throws XPMException{
        
        boolean isValid = true;
        
        if ( value.matches( "^\\+.+" ) ){
            m_MeldungPool.addMeldung( "ADKJ-BMI-P" );
            isValid = false;
        }
        
        // The value must be an optional minus sign, one digit, a point and two decimals. So -1.25
        // and 0.40 pass, 12.5 fails, and +1.25 fails both this check and the plus-sign check.
        if (!value.matches( "^-?\\d\\.\\d{2}$" )){
            m_MeldungPool.addMeldung( "DMP-022b" );
            isValid = false;
        }
        
        return isValid;
        
    }
    
}
