/*
 * Checks the statutory insurance part of a depression DMP document when its element ends.
 * elementEnde reads the child values, runs the coverage-date and VKNR checks, then validates the
 * read-in date, the insurance number digits, the cost carrier and its validity against m_dateKopf,
 * the coverage end against the service date, the DMP and person group codes, the WOP, and the
 * combination of provider identifiers. Findings go to m_MeldungPool as message codes, and several
 * checks are skipped in A record mode (m_bASatz). Any exception goes to catchException, so one
 * failing step stops the rest of elementEnde.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler
    extends PatientHandler
{

    protected GesetzlicheKrankenversicherungHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
    }

    /**
     * Runs only outside A mode and only when all three strings are non-empty; it adds DMP-077 when
     * the coverage end lies before the read-in date. A null argument throws NullPointerException,
     * which is caught and passed to catchException.
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn)
      throws Exception {
      try {
        if (!m_bASatz) {
          if ((sGueltigBis.isEmpty()==false) && (sEinlesedatum.isEmpty()==false) && (versSchutzbeginn.isEmpty()==false)) {
            Date dateVersEnde      =getDatum(sGueltigBis, "VersicherungsschutzEnde");
            Date dateEinleseDatum  =getDatum(sEinlesedatum, "Einlesedatum");
            getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");
              if (    (dateEinleseDatum != null)
                      && (dateVersEnde     != null)
                      && (dateVersEnde.before(dateEinleseDatum)==true)
                  ){
                m_MeldungPool.addMeldung( "DMP-077");
                  }
          }
        }
      }
      catch (Exception ex ) {
        catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)"  );
      }
    }

    /**
     * KVK-Fall (Versichertennummer beginnt mit einer Ziffer) mit Einlesedatum nach 2014-12-31:
     * die Stellen 3 bis 5 der Abrechnungs-VKNR muessen mindestens 800 ergeben.
     *
     * @param sEinlesedatum: Einlesedatum
     * @param versNR: VersichertenNR
     * @param vknr: VK-NR
     * @throws Exception
     */
    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr)
            throws Exception {
        // Example: versNR "1234567890", Einlesedatum 2015-01-02 and vknr "12345" set both flags,
        // and "345" is below 800, so DMP-078 is added; a versNR starting with a letter never
        // triggers it.
        try{
            boolean kVKFall=false;
            boolean fallNach414=false;
                                 // A number with one character or fewer never counts as the digit
                                 // case, even if that character is a digit.
                                 if ((versNR!=null)  && (versNR.length()>1)
                                  && (versNR.substring(0,1).matches("[0-9]"))){
                                        kVKFall=true;
                                 }
            Date datEinleseDatum =null;
            if ((sEinlesedatum!=null)  && (sEinlesedatum.isEmpty()==false))
                    datEinleseDatum =getDatum(sEinlesedatum, "Einlesedatum");
            // Date.after is strict, so an Einlesedatum of exactly 2014-12-31 does not set
            // fallNach414.
            if ((datEinleseDatum!=null)
                 && (datEinleseDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
                   ){
                  fallNach414=true;
                                   }

           //Abrechnungs-VKNR prüfen
            if ((vknr!=null) && (vknr.length()>=5)){
                int vknrInt=0;
                vknrInt =getInt(vknr.substring(2,5), "AbrechnungsVKNR");
                if ( (kVKFall==true ) && (fallNach414==true)
                        && (vknrInt<800))
                    m_MeldungPool.addMeldung( "DMP-078");
            }
        }
        catch (Exception ex ) {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)" );
        }
    }


    /**
     * No work is done at element start; all checks run in elementEnde.
     */
    @Override
    public void elementStart()
        throws XPMException
    {
    }


    @Override
    public void elementEnde()
        throws XPMException
    {
        try
        {
            // Each value is the V attribute of a named child; sVersichertennummer and versNR read
            // the same child.
            String sIK                = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );
            String sKTAB              = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );
            String sGueltigBis        = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );
            String sVersichertennummer= m_Element.getChildAttributeValue( "Versichertennummer", "V" );
            String sEinlesedatum      = m_Element.getChildAttributeValue( "Einlesedatum", "V" );
            String versSchutzbeginn   = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V" );
            String versNR             = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
            String vknr               =  m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V" );
            pruefeVknrBeiKVKFallUndFallNach414 (sEinlesedatum, versNR, vknr);
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sEinlesedatum, versSchutzbeginn);

            // DMP-001 for a future read-in date is skipped when isDateTestDeactivated is set.
            if ( (DatumLiegtInZukunft(sEinlesedatum) == true) && (isDateTestDeactivated == false) )
            //Einlesedatum darf nicht in der Zukunft liegen
            {
                m_MeldungPool.addMeldung( "DMP-001", "Einlesedatum" );
            }

            // Patient Versichertennummer
            if (!m_bASatz) //in A Satz kann der Wert fehlen
                            if ( sVersichertennummer.length() > 1 )
                                      for ( int i = 1; i < sVersichertennummer.length(); i++ )
                                      {
                                          // The scan starts at index 1, so the first character may
                                          // be a letter; the first later non-digit adds DMP-057
                                          // once and stops the loop. Example: "A123456789" passes,
                                          // "A12B" gives DMP-057.
                                          if ( "0123456789".indexOf( sVersichertennummer.charAt( i ) ) == -1 )
                                          {
                                              m_MeldungPool.addMeldung( "DMP-057");
                                              break;
                                          }
                                      }

            // Prüfung Kostenträger

            FehlerListe.addParameter( "KASSE_NR", sIK );
            // An IK unknown to KTStamm gives DMP-039 and skips both the KTAB and the validity
            // checks.
            SatzKTS kt = KTStamm.getKTSSatz( sIK );
            if ( kt == null )
            {
                m_MeldungPool.addMeldung( "DMP-039", sIK );
            }
            else
            {
                // Prüfung, ob der KTAB-Name vorkommt

                if ( !m_bASatz )
                {
                    // Outside A mode the KTAB must resolve to a name at this carrier after any
                    // merger, otherwise DMP-048 is added.
                    if ( kt.getKTABNameNachFusion( sKTAB ) == null )
                    {
                        m_MeldungPool.addMeldung( "DMP-048",  sKTAB, sIK);
                    }
                }

                IK ik = null;
                if ( kt != null )
                    ik = kt.getIK( sIK );

                // The validity check needs both the IK entry and m_dateKopf; without either it is
                // skipped silently.
                if ( (ik != null) && (m_dateKopf != null) )
                {
                    // Prüfung, ob der Kostenträger zum Dokumentationsquartal gültig ist
                    Quartal von = ik.getGueltigkeitsBeginn();
                    Quartal bis = ik.getGueltigkeitsEnde();
                    Quartal ktEnde = kt.getGueltigkeitsEnde();
                    SatzKTS Aufnehmeder_kt =  kt.getAufnehmenderKT();
                    // DMP-040 when the IK's start lies after m_dateKopf, its end lies before it,
                    // or, with neither bound set, the carrier itself ended before m_dateKopf and
                    // has no absorbing carrier.
                    if ( ((von != null) && von.compareTo( m_dateKopf ) == 1)
                            || ( (bis != null) && bis.compareTo( m_dateKopf ) == -1)
                            || ((von == null) && (bis == null) && ((ktEnde != null) && ktEnde.compareTo( m_dateKopf )  < 0)
                                    && (Aufnehmeder_kt == null) ))
                    {
                        m_MeldungPool.addMeldung( "DMP-040", sIK);
                    }
                }
            }

            // Versicherungsschutzende vor Erstellungsmonat: mehr als 3 Monate -> DMP-053, sonst DMP-052
            if (!sGueltigBis.equals( "" ) && (m_sServiceTmr.equals( "" ) == false))
            {
                try
                {
                    // Both dates become month counts year*12+month read from positions of
                    // "yyyy-MM". Example: coverage end 2020-01 against service date 2020-06 gives
                    // -5, so DMP-053; 2020-04 gives -2, so DMP-052; the same month or later adds
                    // nothing. Non-numeric parts are swallowed by the empty catch, but a string
                    // shorter than 7 characters throws outside it and ends in catchException.
                    int nGueltigBisMonate = Integer.parseInt( sGueltigBis.substring( 0, 4 ) ) * 12 + Integer.parseInt( sGueltigBis.substring( 5, 7 ) );
                    int nErstellungsdatumMonate = Integer.parseInt( m_sServiceTmr.substring( 0, 4 ) ) * 12 + Integer.parseInt( m_sServiceTmr.substring( 5, 7 ) );
                    int nDifferenz = nGueltigBisMonate - nErstellungsdatumMonate;
                    if (nDifferenz < -3)
                    {
                        m_MeldungPool.addMeldung( "DMP-053");
                    }
                    else if (nDifferenz < 0)
                    {
                        m_MeldungPool.addMeldung( "DMP-052");
                    }
                }
                catch (NumberFormatException e)
                {}
            }

            // Service TMR vor Einlesedatum
            if ( !sEinlesedatum.equals( "" ) && (m_sServiceTmr.equals( "" ) == false) && datumBevor( m_sServiceTmr, sEinlesedatum ))
            {
                m_MeldungPool.addMeldung( "DMP-054" );
            }

            // The DMP code and person group are required only outside A mode; each must be exactly
            // 2 characters (DMP-082) and be present in its key table (DMP-101), and a missing
            // value gives DMP-002.
            if (!m_bASatz)
            {
                // DMP_Kennzeichnung
                String dmp = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V"  );
                if ( dmp != null  && !dmp.isEmpty() )
                {
                    if ( dmp.length() != 2 )
                    {
                        m_MeldungPool.addMeldung( "DMP-082", "DMP_Kennzeichnung"  );
                    }
                    else
                    {
                        if ( DMPTabelle.getKey( dmp ) == null )
                        {
                            m_MeldungPool.addMeldung( "DMP-101", dmp, "DMP_Kennzeichnung"  );
                        }
                    }
                }
                else  // unbedingt vorhanden im V-Satz
                {
                    m_MeldungPool.addMeldung( "DMP-002", "DMP_Kennzeichnung" );
                }

                // Besondere Personengruppe
                String pg = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V"  );
                if ( pg != null && !pg.isEmpty() )
                {
                    if ( pg.length() != 2 )
                    {
                        m_MeldungPool.addMeldung( "DMP-082", "BesonderePersonengruppe"  );
                    }
                    else
                    {
                        if ( PersonenGruppeTabelle.getKey( pg ) == null )
                        {
                            m_MeldungPool.addMeldung( "DMP-101", pg, "BesonderePersonengruppe"  );
                        }
                    }
                }
                else
                {
                    m_MeldungPool.addMeldung( "DMP-002", "BesonderePersonengruppe" );
                }
            }

            // WOP
            String wop = m_Element.getChildAttributeValue( "WOP", "V"  );
            // An empty WOP is allowed; a non-empty one not found in WOPTabelle gives DMP-100.
            if ( !wop.isEmpty() && WOPTabelle.getKey( wop ) == null )
            {
                m_MeldungPool.addMeldung( "DMP-100", wop, "WOP" );
            }

            // Krankenhaus-IK, BSNR und LANR gleichzeitig angegeben

            if ( (m_sKrankenhausIK != null) && (m_sProviderIdBSNR != null) && (m_sProviderIdLANR != null) )
            {
                // Same-named fields are assigned in IdHandler and Krankenhaus_IKHandler; DMP-075
                // is added when all three are non-null.
                m_MeldungPool.addMeldung( "DMP-075" );
            }

        }
        catch ( Exception ex )
        {
            catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
        }
    }


    /**
     * init is empty, so this handler resets nothing between runs.
     */
    @Override
    public void init()
        throws XPMException
    {
    }

}
