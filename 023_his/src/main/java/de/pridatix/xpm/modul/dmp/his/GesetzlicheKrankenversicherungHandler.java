/*
 * Validates the statutory health insurance block of a patient when its element closes. elementEnde
 * reads the child values and runs the two public checks: the VKNR against card type and read date,
 * and the coverage end against the read date. It then checks the read date against now and the
 * signature date, the insurance number digits, the payer lookup in KTStamm with validity against
 * the header date, the DMP and person group codes, the WOP code, and the coverage end against the
 * signature date. It reads m_dateUnterschrift and m_dateKopf, which Service_tmrHandler and
 * Origination_dttmHandler assign, and the provider ids that IdHandler fills; a null date skips the
 * checks that depend on it.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//--------------------------------------------------------------------------------------------------

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

  protected GesetzlicheKrankenversicherungHandler( String sXPath ) throws XPMException {
    super( sXPath );
  }

  @Override
  public void init() throws XPMException {}

  /**
   * Prüft, ob das Versicherungsschutzende vor dem Einlesedatum liegt
   *
   * @param sGueltigBis Versicherungsschutzende
   * @param sEinlesedatum Einlesedatum
   * @param versSchutzbeginn Versicherungsschutzbeginn
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( String sGueltigBis, String sEinlesedatum, String versSchutzbeginn )
          throws Exception {
    try {

      // Runs only outside Anlage A and when all three strings are non-empty; a null string throws
      // here and goes to catchException.
      if( !m_bAnlageA && !sGueltigBis.isEmpty() && !sEinlesedatum.isEmpty() && !versSchutzbeginn.isEmpty() ) {
        Date dateVersEnde;
        Date dateEinleseDatum;

        dateVersEnde = getDatum( sGueltigBis, "VersicherungsschutzEnde" );
        dateEinleseDatum = getDatum( sEinlesedatum, "Einlesedatum" );
        getDatum( versSchutzbeginn, "Versicherungsschutzbeginn" );

        // DMP-077 is raised only when both dates parsed and the coverage end is strictly earlier:
        // an end one day before the read date reports, an end on the read date does not.
        if( dateEinleseDatum != null && dateVersEnde != null && dateVersEnde.before( dateEinleseDatum ) ) {
          m_MeldungPool.addMeldung( "DMP-077" );
        }
      }

    } catch( Exception ex ) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)" );
    }

  }

  /**
   * Prüft, ob bei einem KVK-Versicherten, der nach dem 31.12.2014 eingelesen wurde, die Abrechnungs-VKNR
   * kleiner als 800 ist
   *
   * @param sEinlesedatum Einlesedatum
   * @param versNR Versichertennummer
   * @param vknr Abrechnungs-VKNR
   */
  public void pruefeVknrBeiKVKFallUndFallNach414( String sEinlesedatum, String versNR, String vknr ) throws Exception {
    try {

      boolean kVKFall = false;
      boolean fallNach414 = false;

      // ist VersNr KVK Versichtennummer
      if( versNR != null && versNR.length() > 1 ) {
        // A number of at least two characters that starts with a digit counts as a card case; one
        // that starts with a letter does not.
        if( versNR.substring( 0, 1 ).matches( "[0-9]" ) ) {
          kVKFall = true;
        }
      }

      // Wenn Einlese Datum nach dem 31.12.2014 ist dann fallNach414 = true
      Date dateEinleseDatum = null;
      if( sEinlesedatum != null ) {
        if( !sEinlesedatum.isEmpty() ) {
          dateEinleseDatum = getDatum( sEinlesedatum, "Einlesedatum" );
        }
      }
      // The read date must be strictly after the fixed cutoff in the pattern yyyy-MM-dd; a read
      // date on the cutoff day itself does not count.
      if( ( dateEinleseDatum != null )
              && ( dateEinleseDatum.after( new SimpleDateFormat( "yyyy-MM-dd" ).parse( "2014-12-31" ) ) ) ) {
        fallNach414 = true;
      }

      // Characters three to five of the VKNR give the number compared with 800. For example,
      // "12345" yields 345 and, for a card case read after the cutoff, DMP-078. A VKNR shorter
      // than five characters skips the check.
      if( vknr != null && vknr.length() >= 5 ) {
        int vknrInt = 0;
        vknrInt = getInt( vknr.substring( 2, 5 ), "AbrechnungsVKNR" );

        // KVK-Fall nach dem 31.12.2014 mit VKNR unter 800
        if( kVKFall && fallNach414 ) {
          if( vknrInt < 800 ) {
            m_MeldungPool.addMeldung( "DMP-078" );
          }
        }
      }
    } catch( Exception ex ) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)" );
    }
  }

  @Override
  public void elementStart() throws XPMException {}

  @Override
  public void elementEnde() throws XPMException {
    try {
      m_Element.getChildAttributeValue( "Kostentraegerbezeichnung", "V" );
      String sIK = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );
      m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V" );
      String sKTAB = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );
      String sGueltigBis = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );
      String sVersichertennummer = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
      String sEinlesedatum = m_Element.getChildAttributeValue( "Einlesedatum", "V" );
      String versSchutzbeginn = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V" );

      // Vergleich Erstattungskennzeichen mit Versichertennummer
      String versNR = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
      String vknr = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V" );

      // pruefe ob KVK Versicherter mit Erstattungskennzeichen kleiner 800 vorliegt
      pruefeVknrBeiKVKFallUndFallNach414( sEinlesedatum, versNR, vknr );

      // Prüft ob das Versicherungsschutzende vor dem Einlesedatum liegt
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( sGueltigBis, sEinlesedatum, versSchutzbeginn );

      // zukünftige Einlesedatum
      if( DatumLiegtInZukunft( sEinlesedatum ) && !isDateTestDeactivated )
        m_MeldungPool.addMeldung( "HIS-046", "Einlesedatum" );

      // Einlesedatum liegt nach Erstellungsdatum
      if( sEinlesedatum != null && !sEinlesedatum.equals( "" ) ) {
        Date einlesedatum = getDatum( sEinlesedatum, "Einlesedatum" );
        // Skipped when no signature date was parsed; a read date later than the signature date
        // reports HIS-047.
        if( einlesedatum != null && m_dateUnterschrift != null ) {
          if( einlesedatum.after( m_dateUnterschrift ) )
            m_MeldungPool.addMeldung( "HIS-047" );
        }
      }

      // The first character is exempt and every later one must be a digit. "A123456789" passes,
      // while "A12X4" reports DMP-057 once, because the loop stops at the first non-digit.
      if( !m_bAnlageA && sVersichertennummer.length() > 1 ) {
        for( int i = 1; i < sVersichertennummer.length(); i++ )
          if( "0123456789".indexOf( sVersichertennummer.charAt( i ) ) == -1 ) {
            m_MeldungPool.addMeldung( "DMP-057" );
            break;
          }
      }

      // The payer number is added to the error list before the lookup, so it is added even when
      // DMP-039 follows.
      FehlerListe.addParameter( "KASSE_NR", sIK );
      SatzKTS kt = KTStamm.getKTSSatz( sIK );
      if( kt == null )
        m_MeldungPool.addMeldung( "DMP-039", sIK );
      else {
        // Outside Anlage A the accounting area must resolve to a name after fusion; otherwise
        // DMP-008 is raised with area and payer number.
        if( !m_bAnlageA )
          if( kt.getKTABNameNachFusion( sKTAB ) == null )
            m_MeldungPool.addMeldung( "DMP-008", sKTAB, sIK );

        IK ik = null;
        if( kt != null )
          ik = kt.getIK( sIK );

        if( ik != null ) {
          if( m_dateKopf != null ) {
            Quartal von = ik.getGueltigkeitsBeginn();
            Quartal bis = ik.getGueltigkeitsEnde();

            Quartal ktEnde = kt.getGueltigkeitsEnde();
            SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
            // DMP-011 is raised when the header date lies before the IK's first quarter or after
            // its last. It is also raised when the IK has no bounds and the payer itself ended
            // before that date and has no receiving payer. The first two tests need compareTo to
            // return exactly 1 or -1.
            if( ( von != null && von.compareTo( m_dateKopf ) == 1 ) || ( bis != null && bis.compareTo( m_dateKopf ) == -1 )
                    || ( von == null && bis == null && ktEnde != null && ktEnde.compareTo( m_dateKopf ) < 0
                            && Aufnehmeder_kt == null ) )
              m_MeldungPool.addMeldung( "DMP-011", sIK );
          }
        }
      }

      // DMP_Kennzeichnung and BesonderePersonengruppe follow the same ladder: missing or empty
      // gives DMP-002, a length other than two gives DMP-082, and an unknown table key gives
      // DMP-100. Only the first failing step reports.
      if( !m_bAnlageA ) {
        String dmp = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V" );
        if( dmp == null || dmp.isEmpty() )
          m_MeldungPool.addMeldung( "DMP-002", "DMP_Kennzeichnung" );
        else if( dmp.length() != 2 )
          m_MeldungPool.addMeldung( "DMP-082", "DMP_Kennzeichnung" );
        else if( DMPTabelle.getKey( dmp ) == null )
          m_MeldungPool.addMeldung( "DMP-100", dmp, "DMP_Kennzeichnung" );

        String pg = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V" );
        if( pg == null || pg.isEmpty() )
          m_MeldungPool.addMeldung( "DMP-002", "BesonderePersonengruppe" );
        else if( pg.length() != 2 )
          m_MeldungPool.addMeldung( "DMP-082", "BesonderePersonengruppe" );
        else if( PersonenGruppeTabelle.getKey( pg ) == null )
          m_MeldungPool.addMeldung( "DMP-100", pg, "BesonderePersonengruppe" );
      }
      String wop = m_Element.getChildAttributeValue( "WOP", "V" );
      // WOP is optional: an empty value is not checked against WOPTabelle.
      if( !wop.isEmpty() ) {
        if( WOPTabelle.getKey( wop ) == null ) {
          m_MeldungPool.addMeldung( "DMP-100", wop, "WOP" );
        }
      }

      if( sGueltigBis != null && !sGueltigBis.equals( "" ) && m_dateUnterschrift != null ) {
        Date dateVersEnde = getDatum( sGueltigBis, "VersicherungsschutzEnde" );

        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime( m_dateUnterschrift );
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime( dateVersEnde );

        // Whole months between signature and coverage end, ignoring days. A signature in May (4)
        // and an end in January (0) of the same year give 0*12 + 0 - 4 = -4.
        int diffYear = endCalendar.get( Calendar.YEAR ) - startCalendar.get( Calendar.YEAR );
        int diffMonth = diffYear * 12 + endCalendar.get( Calendar.MONTH ) - startCalendar.get( Calendar.MONTH );

        // Only an end before the signature reports. Four or more months earlier gives HIS-072 and
        // fewer gives HIS-071, so an end in February against a May signature (-3) is HIS-071.
        if( dateVersEnde.before( m_dateUnterschrift ) ) {
          if( diffMonth <= -4 )
            m_MeldungPool.addMeldung( "HIS-072", sGueltigBis );
          else
            m_MeldungPool.addMeldung( "HIS-071", sGueltigBis );
        }
      }

      // DMP-074 is raised when hospital IK, BSNR and LANR were all set by IdHandler or
      // Krankenhaus_IKHandler.
      if( m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null )
        m_MeldungPool.addMeldung( "DMP-074" );
    } catch( Exception ex ) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
    }
  }

}
