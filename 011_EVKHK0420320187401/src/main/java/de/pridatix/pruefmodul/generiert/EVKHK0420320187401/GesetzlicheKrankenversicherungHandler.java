/*
 * Checks the patient's statutory insurance block when the element ends. It reads the carrier ID,
 * billing area, cover end, insurance number and card reading date from the children's V
 * attributes. It looks the carrier up in KTStamm and compares the carrier's validity quarters with
 * m_dateKopf, which Origination_dttmHandler parses from the header date. Date distances are
 * measured against m_sServiceTmr, and several code fields must be keys of DMPTabelle,
 * PersonenGruppeTabelle or WOPTabelle. Finally, DMP-075 is raised when m_sKrankenhausIK,
 * m_sProviderIdBSNR and m_sProviderIdLANR, which IdHandler and Krankenhaus_IKHandler assign, are
 * all non-null.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

/**
 *  Prüft die Angaben zur gesetzlichen Krankenversicherung des Patienten.
 *
 *
 *
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{

/***************************************************************************************************/
    protected GesetzlicheKrankenversicherungHandler (String pNodeName) throws XPMException {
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
            String aKasse    = m_Element.getChildAttributeValue ("Kostentraegerkennung", "V");
            String aAbrechnungsBereich = m_Element.getChildAttributeValue ("KostentraegerAbrechnungsbereich", "V");
            String aEnde     = m_Element.getChildAttributeValue ("VersicherungsschutzEnde", "V");
            String aKVNummer      = m_Element.getChildAttributeValue ("Versichertennummer","V");
            String aEinlesedatum = m_Element.getChildAttributeValue ("Einlesedatum","V");

            // A reading date in the future raises DMP-001 unless isDateTestDeactivated is set.
            if ( DatumLiegtInZukunft(aEinlesedatum) && !isDateTestDeactivated)
                    m_MeldungPool.addMeldung ("DMP-001", "Einlesedatum");

            // Outside an A record (m_bASatz false), every character after the first must be a
            // digit; the first character is never checked. For 'A12X4' the loop stops at 'X', adds
            // DMP-057 once and breaks.
            if( !m_bASatz &&
                    aKVNummer.length() > 1 )
            {
                for( int i = 1; i < aKVNummer.length(); i++ )
                {
                    if( "0123456789".indexOf( aKVNummer.charAt( i ) ) == -1 )
                    {
                        m_MeldungPool.addMeldung( "DMP-057" );
                        break;
                    }
                }
            }

            // The carrier ID is attached to the error list as KASSE_NR before any carrier message
            // is added.
            FehlerListe.addParameter( "KASSE_NR", aKasse );

            SatzKTS      aSatzKTS = KTStamm.getKTSSatz( aKasse );
            // An unknown carrier raises DMP-039 and skips every other KTS check.
            if( aSatzKTS == null )
            {
                m_MeldungPool.addMeldung( "DMP-039", aKasse );
            }
            else
            {
                // A billing area for which getKTABNameNachFusion finds no name is reported as
                // DMP-048, but only outside an A record.
                if( !m_bASatz &&
                    aSatzKTS.getKTABNameNachFusion( aAbrechnungsBereich ) == null )
                {
                    m_MeldungPool.addMeldung( "DMP-048", aAbrechnungsBereich, aKasse );  // nur Fehler in B/C-Satz
                }

                IK             aKT = null;
                if( aSatzKTS != null )
                    aKT = aSatzKTS.getIK( aKasse );
                // The validity check is skipped when the record has no IK for the ID or when
                // m_dateKopf is null.
                if( aKT != null && m_dateKopf != null )
                {
                    Quartal  von = aKT.getGueltigkeitsBeginn();
                    Quartal  bis = aKT.getGueltigkeitsEnde();
                    Quartal ktsB = aSatzKTS.getGueltigkeitsEnde();
                    SatzKTS   an = aSatzKTS.getAufnehmenderKT();
                    // DMP-040 fires in three cases: the IK validity starts after the header date,
                    // it ends before the header date, or the IK has no bounds at all while the KTS
                    // record ended before the header date and getAufnehmenderKT returns null.
                    if(  ( von != null  &&  von.compareTo( m_dateKopf ) == 1 )
                       ||( bis != null  &&  bis.compareTo( m_dateKopf ) == -1 )
                       ||( von == null
                          && bis == null
                          &&  ktsB != null  &&  ktsB.compareTo( m_dateKopf ) < 0
                          &&  an == null
                         )
                      )
                        m_MeldungPool.addMeldung( "DMP-040", aKasse );
                }
            }

            if( ! aEnde.equals("")  &&  ! m_sServiceTmr.equals("") )
            {
                // A non-numeric year or month is ignored silently by the inner catch. A string
                // shorter than seven characters throws an exception that this catch does not
                // handle, so it ends in catchException.
                try
                {   // Abstand in Monaten zwischen Versicherungsschutz-Ende und Leistungsdatum:
                    //     mehr als 3 Monate davor DMP-053, sonst davor DMP-052
                    int n = Integer.parseInt( aEnde.substring( 0,4 ) ) * 12
                            + Integer.parseInt( aEnde.substring( 5,7 ) )
                            - (   Integer.parseInt( m_sServiceTmr.substring( 0,4 ) ) * 12
                                + Integer.parseInt( m_sServiceTmr.substring( 5,7 ) )
                              );
                    // n is the month distance of cover end minus service date, both read as
                    // yyyy-MM. An end in month 3 and a service date in month 8 of the same year
                    // give n = -5, so DMP-053; n = -2 gives DMP-052; n >= 0 gives nothing.
                    if( n < -3)
                        m_MeldungPool.addMeldung( "DMP-053" );
                    else if( n < 0 )
                        m_MeldungPool.addMeldung( "DMP-052" );
                }
                catch (NumberFormatException nfe){}



            }
            if( ! aEinlesedatum.equals("")  &&  ! m_sServiceTmr.equals("") )
            {
                // DMP-054 is added when datumBevor returns true for the service date and the
                // reading date, in that argument order; both values must be non-empty.
                if( datumBevor( m_sServiceTmr, aEinlesedatum ) )
                   m_MeldungPool.addMeldung( "DMP-054" );
            }
            String aDMPKennzeichnung = m_Element.getChildAttributeValue ("DMP_Kennzeichnung","V");
            // An empty marker only warns (DMP-002W); a non-empty one must be a key of DMPTabelle,
            // else DMP-101. The person-group field below follows the same pattern with
            // PersonenGruppeTabelle.
            if( aDMPKennzeichnung.isEmpty() )
            {
                m_MeldungPool.addMeldung ("DMP-002W", "DMP_Kennzeichnung" );
            }
            else
            {
                if( DMPTabelle.getKey( aDMPKennzeichnung ) == null )
                    m_MeldungPool.addMeldung( "DMP-101", aDMPKennzeichnung, "DMP_Kennzeichnung" );
            }
            String aBesonderePersonengruppe = m_Element.getChildAttributeValue ("BesonderePersonengruppe","V");
            if( aBesonderePersonengruppe.isEmpty() )
            {
                m_MeldungPool.addMeldung ("DMP-002W", "BesonderePersonengruppe" );
            }
            else
            {
                if( PersonenGruppeTabelle.getKey( aBesonderePersonengruppe ) == null )
                    m_MeldungPool.addMeldung( "DMP-101", aBesonderePersonengruppe, "BesonderePersonengruppe" );
            }
            String aDaten_WOP = m_Element.getChildAttributeValue ("WOP","V");
            // WOP is optional: an empty value passes, and any other value must be a key of
            // WOPTabelle, else DMP-100.
            if( !aDaten_WOP.isEmpty()  &&  WOPTabelle.getKey( aDaten_WOP )== null )
                m_MeldungPool.addMeldung( "DMP-100", aDaten_WOP, "WOP" );

            // Krankenhaus-IK zusammen mit BSNR und LANR angegeben
            if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null &&  m_sProviderIdLANR != null)
                m_MeldungPool.addMeldung ("DMP-075"
                                                    );
        }
        catch( Exception e ) { catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung" ); }
    }
}
/* end class */
