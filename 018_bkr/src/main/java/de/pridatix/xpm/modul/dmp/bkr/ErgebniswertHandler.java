/*
 * Checks Ergebniswert elements, which are accepted only in section 7 and only for body height and
 * weight. elementEnde stores the raw string, its int value from getInt and a presence flag in
 * fields inherited through BeobachtungHandler, then checks the digit format and the unit attribute
 * U. Any other section raises DMP-007 and any other parameter in section 7 BKA-040.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/** <p>
 * <b>Prüfung des Health-Objekts Ergebniswert</b>
 */
public class ErgebniswertHandler extends BeobachtungHandler
{

    // =============================================================================
    protected ErgebniswertHandler (String sXPath)
    throws XPMException
    {
        super (sXPath);

        }
   // =============================================================================
    public void elementStart ()
    throws XPMException
    {
        }
     // =============================================================================
    public void elementEnde ()
    throws XPMException
    {
        try
        {
            String m_sValue = m_Element.getAttributeValue ("V") ;
            m_bErgebnis = true;

            switch (m_nAbschnitt)
            {
                case 7 : 
                	// The group is opened with the section title before the checks so their
                	// messages belong to it; after the switch the group is set to Verschiedenes
                	// for every section.
                	FehlerListe.newGroup("Sonstige Befunde");
                	
                    if (m_sParameter.equals("Körpergröße"))
                    {
                        // The string, the number from getInt and the flag are all set before the
                        // format check, so a value that fails with DMP-102 is still stored.
                        m_sKoerpergroesse   = m_sValue ;
                        m_nKoerpergroesse   = getInt (m_sValue, "Körpergröße") ;
                        m_bKoerpergroesse = true;

                        if (m_sKoerpergroesse != null)
                        {
                            // Exactly three digits are required: 172 passes, while 95 or 1720
                            // produce DMP-102.
                            if (m_sKoerpergroesse.matches ("[0-9]{3}") == false)
                                m_MeldungPool.addMeldung ("DMP-102", "Körpergröße");
                            }

                        String sValue;
                        sValue = m_Element.getAttributeValue ("U");
                        // An empty unit or cm is accepted; any other unit, e.g. m, is reported as
                        // DMP-043 with the unit and the parameter name.
                        if (  ! sValue.equals("") &&  ! sValue.equals("cm"))
                        {
                            m_MeldungPool.addMeldung ("DMP-043", m_Element.getAttributeValue ("U"),"Körpergröße");
                            }
                        }
                    else if (m_sParameter.equals ("Körpergewicht"))
                    {
                        m_sKoerpergewicht   = m_sValue;
                        m_nKoerpergewicht   = getInt (m_sValue, "Körpergewicht");
                        m_bKoerpergewicht = true;

                        if (m_sKoerpergewicht != null)
                        {
                            // Same three-digit rule for weight: 068 passes, 68 is reported as
                            // DMP-102.
                            if (m_sKoerpergewicht.matches("[0-9]{3}") == false)
                                m_MeldungPool.addMeldung ("DMP-102", "Körpergewicht");
                            }

                        String sValue;
                        sValue = m_Element.getAttributeValue ("U");
                        // Only an empty unit or kg passes for weight.
                        if (  ! sValue.equals("") &&  ! sValue.equals("kg"))
                        {
                            m_MeldungPool.addMeldung ("DMP-043", m_Element.getAttributeValue ("U"),"Körpergewicht");
                            }
                        }
                    else
                    {
                    	m_MeldungPool.addMeldung ( "BKA-040"
                    								, m_sParameter
                    								, "Sonstige Befunde"
                    	);
                        }
                break;
               default : 
                   // An Ergebniswert in any section other than 7 is reported as DMP-007 with the
                   // parameter type and name; its value is not examined.
                   m_MeldungPool.addMeldung ("DMP-007", getParameterTyp (), m_sParameter);
                break;
                }
            // Runs after every section, so later messages go to the Verschiedenes group; an
            // exception skips this reset.
            FehlerListe.newGroup("Verschiedenes");
        }
        catch (Exception ex)
        {
            // The handler name and "Prüfung" are passed on with the exception to mark where the
            // check failed.
            catchException (ex, "ErgebniswertHandler", "Prüfung");
            }
        }
    // =============================================================================
    public void init ()
    throws XPMException
    {
        // Nichts zu tun
        }
    // =============================================================================
    }
// ============================ E N D E ========================================
