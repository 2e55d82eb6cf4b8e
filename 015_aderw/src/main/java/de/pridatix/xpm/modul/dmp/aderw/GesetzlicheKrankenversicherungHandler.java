/*
 * Checks a patient's statutory health insurance data when its element ends. Values are read from
 * the children's V attributes. The two helper checks run first, and each catches its own
 * exceptions so that the later checks still run. Then come a future-date check and an
 * insured-number format check. Next the cost bearer is looked up in KTStamm, and its validity
 * quarters are compared with the header date m_dateKopf. The coverage end and the read-in date are
 * compared with m_sServiceTmr, and the DMP marker, person group and WOP are looked up in their
 * tables. Several checks are skipped when m_bASatz is set, and each failure adds a coded message
 * to m_MeldungPool.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.keytab.Key;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {
    protected GesetzlicheKrankenversicherungHandler( String sXPath ) throws XPMException { super( sXPath ); }

    /**
     * @param sGueltigBis
     * @param sEinlesedatum
     * @param versSchutzbeginn
     *
     * @throws Exception
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn) throws Exception {
     
      // DMP-077 is raised only when the coverage end is strictly before the read-in date. The
      // check is skipped for A records or when any of the three strings is empty. The coverage
      // begin is parsed by getDatum but not compared.
      try {
        if ( ( !m_bASatz) && (!sGueltigBis.isEmpty()) && (!sEinlesedatum.isEmpty()) && (!versSchutzbeginn.isEmpty()) ) {
          Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde"); //$NON-NLS-1$
          Date dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum"); //$NON-NLS-1$
          getDatum(versSchutzbeginn, "Versicherungsschutzbeginn"); //$NON-NLS-1$
          // A null result from either parse skips the comparison instead of raising a message.
          if(    (dateEinleseDatum!=null)
              && (dateVersEnde!=null)
              && (dateVersEnde.before(dateEinleseDatum)) ){
            m_MeldungPool.addMeldung("DMP-077"); //$NON-NLS-1$
           }
          }
        } catch( Exception ex ) {
          catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)" );
        }
      }
    /**
     * @param sEinlesedatum
     * @param versNR
     * @param vknr
     *
     * @throws Exception
     */
    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr) throws Exception {
     
      try {
        // A number of at least two characters whose first character is a digit counts as a card
        // case. "1234" qualifies, while "A123" and "1" do not.
        boolean kVKFall=false;
        boolean fallNach414=false;
        if( ( versNR!=null) && (versNR.length() > 1) && ( versNR.substring( 0, 1 ).matches( "[0-9]" ) ) ) {  //$NON-NLS-1$
          kVKFall=true;
        }
        Date  dateEinleseDatum = null;
        if( (sEinlesedatum != null) && (!sEinlesedatum.isEmpty()) ) {
          dateEinleseDatum = getDatum( sEinlesedatum, "Einlesedatum" ); //$NON-NLS-1$
        }     
        // Only a read-in date strictly after the fixed cutoff parsed here sets the flag. The
        // cutoff day itself does not count.
        if( ( dateEinleseDatum!=null
             && (dateEinleseDatum.after( new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")  ) ) ) ){ //$NON-NLS-1$ //$NON-NLS-2$
          fallNach414 = true;
        }
       // Characters 2 to 4 of the VKNR are read as an integer. For "12345" that is 345, which is
       // below 800, so DMP-078 is raised when both flags are set. VKNRs shorter than five
       // characters are not checked.
       if( (vknr !=null) && (vknr.length() >= 5) ) {
          int vknrInt = 0;
          vknrInt = getInt( vknr.substring( 2, 5 ), "AbrechnungsVKNR" ); //$NON-NLS-1$
          if( (kVKFall == true)
              && (fallNach414 == true)
              && ( vknrInt < 800) ){
            m_MeldungPool.addMeldung("DMP-078"); //$NON-NLS-1$
           }
          }
        } catch( Exception ex ) {
          catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)" );
        }
      }


    public void elementStart() throws XPMException {}

    /**
     * elementEnde
     *
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {

            // Later code calls equals, length and isEmpty on these values, so a null child value
            // throws, and the outer catch then ends the remaining checks.
            String sIK = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );

            String sKTAB = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );

            String sGueltigBis = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );

            String sVersichertennummer = m_Element.getChildAttributeValue( "Versichertennummer", "V" );

            String sEinlesedatum = m_Element.getChildAttributeValue( "Einlesedatum", "V"); //$NON-NLS-1$ //$NON-NLS-2$

            String versSchutzbeginn = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V"); //$NON-NLS-1$ //$NON-NLS-2$

            String versNR = m_Element.getChildAttributeValue("Versichertennummer", "V"); //$NON-NLS-1$ //$NON-NLS-2$

            String vknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"); //$NON-NLS-1$ //$NON-NLS-2$

            // Order matters only for the message sequence. Both helpers swallow their own
            // exceptions through catchException.
            pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, versNR , vknr);

            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sEinlesedatum, versSchutzbeginn);

            // The future-date message is suppressed while isDateTestDeactivated is set.
            if( DatumLiegtInZukunft(sEinlesedatum) && !isDateTestDeactivated ) {
                m_MeldungPool.addMeldung("DMP-001", "Einlesedatum"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            if( !m_bASatz ) {

                // The first character may be anything. Every later character must be a digit, and
                // the first non-digit raises a single DMP-057, so "A12B" gives one message.
                if( sVersichertennummer.length() > 1 ) {
                    for( int ii_ = 1; ii_ < sVersichertennummer.length(); ii_++ ) {
                        if( "0123456789".indexOf( sVersichertennummer.charAt( ii_ ) ) == -1 ) {
                            m_MeldungPool.addMeldung("DMP-057"     ); //$NON-NLS-1$
                            break;
                        }
                    }
                }
            }
            // --- Prüfen gegen KTS
                    FehlerListe.addParameter("KASSE_NR", sIK); //$NON-NLS-1$

                    // An unknown IK raises DMP-039 and skips the billing-area and validity checks.
                    SatzKTS kt = KTStamm.getKTSSatz(sIK);
                    if( kt == null ) {
                        m_MeldungPool.addMeldung("DMP-039", sIK); //$NON-NLS-1$
                    } else {
                        if( !m_bASatz ) {
                            // For non-A records the billing area must resolve to a name in this
                            // cost bearer record.
                            if( kt.getKTABNameNachFusion( sKTAB ) == null ) {
                                m_MeldungPool.addMeldung("DMP-048", sKTAB,sIK ); //$NON-NLS-1$
                            }
                        }
                        // --- prüfen, ob die KT-Nummer zum Quartal noch gültig ist
                       IK ik = null;
                       if( kt != null ) {
                        ik = kt.getIK(sIK);
                       }
                      // --- IK-Nummer wurde gefunden
                      if (ik != null && m_dateKopf!=null) {
                       Quartal von = ik.getGueltigkeitsBeginn();
                       Quartal bis = ik.getGueltigkeitsEnde();
                       
                       Quartal ktEnde = kt.getGueltigkeitsEnde();
                       SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
                       // Because && binds tighter than ||, DMP-040 is raised in any of three
                       // cases. The first is a validity begin after the header date. The second is
                       // a validity end before it. The third is that neither bound is set, the
                       // cost bearer's own end is before the header date, and no absorbing cost
                       // bearer exists. The first two cases test compareTo for exactly 1 and -1.
                       if (   von != null && von.compareTo(m_dateKopf) == 1
                           || bis != null && bis.compareTo(m_dateKopf) == -1
                           || von == null && bis == null && ktEnde != null && ktEnde.compareTo(m_dateKopf) < 0 && Aufnehmeder_kt == null ) {
                           
                           m_MeldungPool.addMeldung( "DMP-040", sIK);   //$NON-NLS-1$
                       }  
                      } 
                    }


            if( !sGueltigBis.equals( "" ) ) {
                if( !m_sServiceTmr.equals( "" ) ) { //$NON-NLS-1$
                    try {

                        // Dates become month counts (year*12+month). With coverage ending in month
                        // 2 and creation in month 6 of the same year, the difference of -4 raises
                        // DMP-053, and month 4 would give -2 and DMP-052. A non-numeric part is
                        // ignored, but strings shorter than seven characters throw into the outer
                        // catch.
                        int nGueltigBisMonate = Integer.parseInt( sGueltigBis.substring( 0, 4 ) ) * 12 + Integer.parseInt( sGueltigBis.substring( 5, 7 ) );
                        int nErstellungsdatumMonate = Integer.parseInt( m_sServiceTmr.substring( 0, 4 ) ) * 12 + Integer.parseInt( m_sServiceTmr.substring( 5, 7 ) );

                        int nDifferenz = nGueltigBisMonate - nErstellungsdatumMonate;

                        if( nDifferenz < -3 ) {
                            m_MeldungPool.addMeldung("DMP-053"     ); //$NON-NLS-1$
                        } else if( nDifferenz < 0 ) {
                            m_MeldungPool.addMeldung( "DMP-052" ); //$NON-NLS-1$
                        }

                    } catch( NumberFormatException e ) {
                    }
                }
            }

            if( !sEinlesedatum.equals( "" ) ) { //$NON-NLS-1$
                if( !m_sServiceTmr.equals( "" ) ) { //$NON-NLS-1$
                    // DMP-054 depends on datumBevor with the service timestamp as the first
                    // argument and the read-in date as the second.
                    if( datumBevor(m_sServiceTmr, sEinlesedatum)) {
                        m_MeldungPool.addMeldung("DMP-054"     ); //$NON-NLS-1$
                    }
                }
            }

            if( !m_bASatz ) {
                // The DMP marker is handled in three steps. A missing or empty value raises
                // DMP-002, a length other than 2 raises DMP-082, and a code not found in
                // DMPTabelle raises DMP-101. The person group below follows the same steps with
                // PersonenGruppeTabelle.
                String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V"); //$NON-NLS-1$ //$NON-NLS-2$
                if(     (sDMPKennzeichnung == null)
                     || sDMPKennzeichnung.isEmpty() )
                  m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung"); //$NON-NLS-1$ //$NON-NLS-2$
                else
                  if( sDMPKennzeichnung.length() != 2 ) {
                    m_MeldungPool.addMeldung( "DMP-082", "DMP_Kennzeichnung" ); //$NON-NLS-1$ //$NON-NLS-2$
                  }
                  else {
                    Key sDMPKennzeichnungMeldung = DMPTabelle.getKey(sDMPKennzeichnung);
                    if( sDMPKennzeichnungMeldung == null ) {
                      m_MeldungPool.addMeldung( "DMP-101", sDMPKennzeichnung, "DMP_Kennzeichnung" ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                 }
                String sPersonenGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V"); //$NON-NLS-1$ //$NON-NLS-2$
                if(     (sPersonenGruppe == null)
                     || sPersonenGruppe.isEmpty() )
                  m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe"); //$NON-NLS-1$ //$NON-NLS-2$
                else
                  if( sPersonenGruppe.length() != 2 ) {
                    m_MeldungPool.addMeldung( "DMP-082", "BesonderePersonengruppe" ); //$NON-NLS-1$ //$NON-NLS-2$
                  }
                  else {
                    Key sPersonenGruppeMeldung = PersonenGruppeTabelle.getKey(sPersonenGruppe);
                    if( sPersonenGruppeMeldung == null ) {
                      m_MeldungPool.addMeldung( "DMP-101", sPersonenGruppe, "BesonderePersonengruppe" ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                 }
            }
            // WOP is optional. Only a non-empty value is looked up, and an unknown value raises
            // DMP-100.
            String wop = m_Element.getChildAttributeValue("WOP", "V");
            if( (!wop.isEmpty())
                && (WOPTabelle.getKey(wop) == null) ) {
              m_MeldungPool.addMeldung( "DMP-100", wop, "WOP" ); //$NON-NLS-1$     
            }

            // DMP-075 is raised only when the hospital IK, BSNR and LANR are all non-null.
            if( (m_sKrankenhausIK != null) && (m_sProviderIdBSNR != null) && (m_sProviderIdLANR != null) ) {
              m_MeldungPool.addMeldung("DMP-075");
            }
        } catch( Exception ex ) {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
        }
    }

    public void init() throws XPMException {}
}
