/*
 * Validates a patient's statutory health insurance block when its element ends. The child values
 * are read once: carrier IK, billing area, insurance number, read-in date, coverage dates and
 * billing VKNR. They then pass through a fixed series of checks, each of which adds numbered
 * messages to m_MeldungPool. Several checks depend on inherited state. m_bASatz switches off the
 * checks that apply only to non-A records, m_dateKopf gates the IK validity check, and
 * m_sServiceTmr supplies the creation date. KTStamm and the DMP, person-group and WOP tables
 * provide the reference data. Exceptions inside each check are passed to catchException.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
    protected GesetzlicheKrankenversicherungHandler( String sXPath ) throws XPMException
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

    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( String sGueltigBis, String sEinlesedatum, String versSchutzbeginn ) throws Exception{
        
        try
        {
            if( !m_bASatz )
            {
                // Runs only for non-A records and only when all three dates are present; any empty
                // value skips the whole check.
                if( !sGueltigBis.isEmpty() && !sEinlesedatum.isEmpty() && !versSchutzbeginn.isEmpty() )
                {
                    Date dateVersEnde = getDatum( sGueltigBis, "VersicherungsschutzEnde" );
                    Date dateEinleseDatum = getDatum( sEinlesedatum, "Einlesedatum" );
                    // Coverage start goes through getDatum but its result is unused; only coverage
                    // end and read-in date are compared.
                    getDatum( versSchutzbeginn, "Versicherungsschutzbeginn" );

                    // DMP-077 is raised when coverage ended strictly before the read-in date,
                    // because Date.before is false for equal instants.
                    if (dateEinleseDatum!=null && dateVersEnde!=null && dateVersEnde.before(dateEinleseDatum ) )
                            m_MeldungPool.addMeldung("DMP-077");
                }
            }
        }
        catch (Exception ex)
        {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)" );
        }
    }
    
//================================================================================================

    public void pruefeVknrBeiKVKFallUndFallNach414( String sEinlesedatum, String versNR, String vknr ) throws Exception{
        
        try{

            boolean kVKFall = false;
            boolean fallNach414 = false;

            // A card case is assumed when the insurance number has at least two characters and
            // starts with a digit.
            if(versNR != null && versNR.length()>1 && versNR.substring(0, 1 ).matches("[0-9]" ) ) kVKFall = true;
            Date dateEinleseDatum = null;
            if(sEinlesedatum != null && !sEinlesedatum.isEmpty() ) dateEinleseDatum = getDatum( sEinlesedatum, "Einlesedatum" );
            // The cutoff is a fixed date parsed as yyyy-MM-dd, and only read-in dates after it set
            // fallNach414.
            if( dateEinleseDatum!=null && dateEinleseDatum.after( new SimpleDateFormat( "yyyy-MM-dd" ).parse("2014-12-31" ) ) ) fallNach414 = true;

            // A missing VKNR, or one shorter than five characters, ends the check without a
            // message.
            if(vknr==null || vknr.length()<5 ) return;

            int vknrInt = 0;
            // Characters three to five of the VKNR are compared. 12345 gives 345, which is below
            // 800, so DMP-078 is raised when both flags hold; 12850 gives 850 and passes.
            vknrInt = getInt( vknr.substring(2, 5 ), "AbrechnungsVKNR" );
            if( kVKFall==true && fallNach414==true && vknrInt < 800 ) m_MeldungPool.addMeldung("DMP-078" );

        }
        catch (Exception ex)
        {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)" );
        }
    }

//================================================================================================

    @Override
    public void elementEnde( ) throws XPMException
    {
        try
        {
            String sIK                   = m_Element.getChildAttributeValue( "Kostentraegerkennung"           , "V" );
            String sKTAB                 = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );
            String sGueltigBis           = m_Element.getChildAttributeValue( "VersicherungsschutzEnde"        , "V" );
            String sVersichertennummer   = m_Element.getChildAttributeValue( "Versichertennummer"             , "V" );
            String sEinlesedatum	 = m_Element.getChildAttributeValue( "Einlesedatum"                  , "V" );
            String versSchutzbeginn      = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn"      , "V" );
                        
            // Versichertennummer is read a second time here for the VKNR check;
            // sVersichertennummer above feeds the digit check.
            String versNR                = m_Element.getChildAttributeValue( "Versichertennummer"     , "V" );
            String vknr                  = m_Element.getChildAttributeValue( "AbrechnungsVKNR"        , "V" );
            
            // These two checks run first and report independently of the checks that follow.
            pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, versNR, vknr);
            
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( sGueltigBis, sEinlesedatum, versSchutzbeginn );
            
            // DMP-001 is raised for a future read-in date unless date checks are switched off
            // through isDateTestDeactivated.
            if( DatumLiegtInZukunft( sEinlesedatum ) && !isDateTestDeactivated ) 
                m_MeldungPool.addMeldung( "DMP-001", "Einlesedatum" );
            
            if( !m_bASatz && sVersichertennummer.length()>1 )
            {
                // The first character is skipped, and from the second on every character must be a
                // digit. Setting i to the length leaves the loop after the first bad character, so
                // DMP-057 is reported once.
                for( int i=1; i<sVersichertennummer.length(); i++ )
                    if( "0123456789".indexOf( sVersichertennummer.charAt(i) )==-1 )
                    {
                        m_MeldungPool.addMeldung( "DMP-057" );
                        i = sVersichertennummer.length();
                    }
            }

            //--- prüfen, ob IK gültig ist und ggf. ortsabhängiges Kostenträgerkürzel ---

            FehlerListe.addParameter("KASSE_NR", sIK);

            // An IK unknown to KTStamm raises DMP-039 and skips every check that needs the carrier
            // record.
            SatzKTS kt = KTStamm.getKTSSatz( sIK );
            if( kt == null )
            {
                m_MeldungPool.addMeldung( "DMP-039", sIK );
            }
            else
            {
                if( !m_bASatz )
                {
                    // For non-A records the billing area must resolve to a name under the carrier,
                    // taking fusions into account; otherwise DMP-048 is raised.
                    if( kt.getKTABNameNachFusion( sKTAB ) == null )
                    {
                        m_MeldungPool.addMeldung( "DMP-048", sKTAB, sIK );
                    }
                }
                IK ik = null;
                if( kt != null ) ik = kt.getIK( sIK );

                // prüfen ob Krankenkasse im Patientendatenblock verwendet werden darf
                if( ik != null && m_dateKopf != null )
                {
                    Quartal von = ik.getGueltigkeitsBeginn();
                    Quartal bis = ik.getGueltigkeitsEnde();
                    Quartal ktEnde = kt.getGueltigkeitsEnde();
                    SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();

                    // DMP-040 is raised in three cases. The first is when the IK's start quarter
                    // compares as 1 against the header date. The second is when its end quarter
                    // compares as -1. The third is when the IK has neither bound, the carrier
                    // itself ended before the header date and there is no receiving carrier.
                    if( (von != null && von.compareTo( m_dateKopf ) == 1)
                            || (bis != null && bis.compareTo( m_dateKopf ) == -1)
                            || (von == null && bis == null && ktEnde != null
                            && ktEnde.compareTo( m_dateKopf ) < 0 && Aufnehmeder_kt == null) )
                    {
                        m_MeldungPool.addMeldung( "DMP-040", sIK );
                    }
                }
            }

            //--- gültig bis vor dem Erstellungsdatum? ---
            if( !sGueltigBis.equals( "" ) && !m_sServiceTmr.equals( "" ) )
            {
                try
                {
                    // Both dates are turned into a month count of year times 12 plus month, taken
                    // from the yyyy-MM prefix. Expiry two months before creation gives -2 and
                    // DMP-052, five months before gives -5 and DMP-053, and -3 still counts as
                    // DMP-052.
                    int nGueltigBisMonate = (Integer.parseInt( sGueltigBis.substring( 0, 4 ) ) * 12 + Integer.parseInt( sGueltigBis.substring( 5, 7 ) ));
                    int nErstellungsdatumMonate = (Integer.parseInt( m_sServiceTmr.substring( 0, 4 ) ) * 12 + Integer.parseInt( m_sServiceTmr.substring( 5, 7 ) ));
                    int nDifferenz = nGueltigBisMonate - nErstellungsdatumMonate;
                    if( nDifferenz < -3 )
                    {
                        m_MeldungPool.addMeldung( "DMP-053" );
                    }
                    else if( nDifferenz < 0 )
                    {
                        m_MeldungPool.addMeldung( "DMP-052" );
                    }
                }
                catch( NumberFormatException e )
                {
                    // ggf. zuvor erzeugte Meldungen werden ausgegeben
                }
            }

            //--- Einlesedatum > Erstelldatum des Datenträgers? ---
            if( !sEinlesedatum.equals( "" ) && !m_sServiceTmr.equals( "" ) )
            {
                if( datumBevor( m_sServiceTmr, sEinlesedatum ) )
                    m_MeldungPool.addMeldung( "DMP-054" );
            }

            //--- DMP-Kennzeichnung ---
            if( !m_bASatz )
            {
                String dmp = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V" );
                if( dmp != null && !dmp.isEmpty() )
                {
                    // The DMP code must be exactly two characters and known to DMPTabelle; an
                    // empty or null code raises DMP-002 instead.
                    if( dmp.length() != 2 ) 
                    {
                        m_MeldungPool.addMeldung( "DMP-082", "DMP_Kennzeichnung" ) ;
                    }
                    else
                    {
                        if( DMPTabelle.getKey( dmp ) == null ) 
                        {
                            m_MeldungPool.addMeldung( "DMP-101", dmp, "DMP_Kennzeichnung" );
                        }
                    }
                }
                else
                {
                    m_MeldungPool.addMeldung( "DMP-002", "DMP_Kennzeichnung" );
                }

                //--- Besondere Personengruppe ---
                String pg = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V" );
                // Uses the same rules as the DMP code, checked against PersonenGruppeTabelle.
                if( pg != null && !pg.isEmpty() )
                {
                    if( pg.length() != 2 ) 
                    {
                        m_MeldungPool.addMeldung( "DMP-082", "BesonderePersonengruppe" );
                    }
                    else
                    {
                        if( PersonenGruppeTabelle.getKey( pg ) == null )
                        {
                            m_MeldungPool.addMeldung( "DMP-101", pg, "BesonderePersonengruppe" );
                        }
                    }
                }
                else
                {
                    m_MeldungPool.addMeldung( "DMP-002", "BesonderePersonengruppe" );
                }

            }
            //--- WOP ---
            String wop = m_Element.getChildAttributeValue( "WOP", "V" );
            // WOP is checked for A records too, but only when it is not empty.
            if( !wop.isEmpty() && WOPTabelle.getKey( wop )==null ) 
            {
                m_MeldungPool.addMeldung( "DMP-100", wop, "WOP" );
            }

            //--- IK und sonstige ID des verantwortlichen Leistungserbringers im Kopf? ---
            if( m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null )
            {
                // DMP-075 is raised when the hospital IK, BSNR and LANR fields, which IdHandler
                // fills under the same names, are all set.
                m_MeldungPool.addMeldung( "DMP-075" );
            }

        }
        catch (Exception ex)
        {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // wird hier nicht benötigt
    }
}
