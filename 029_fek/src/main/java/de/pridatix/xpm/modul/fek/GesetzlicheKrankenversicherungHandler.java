/*
 * Checks the statutory health insurance part of a patient record once its element ends, adding
 * numbered messages to m_MeldungPool for each rule that fails. elementEnde reads child values of
 * m_Element, looks up the cost unit in KTStamm, compares dates with dateDoku_ and dateKopf_, and
 * checks codes against DMPTabelle, PersonenGruppeTabelle and WOPTabelle. It hands the VKNR rule to
 * pruefeVknrBeiKVKFallUndFallNach414. Exceptions in both methods go to catchException instead of
 * propagating, and elementStart and init do nothing.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {
  
  protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
    super(sXPath);
  }
  
  /**
   * Reports KOL-078 only when all three conditions hold: versNR starts with a digit, the read-in
   * date is after 2014-12-31, and characters three to five of vknr give a number below 800.
   * Example: versNR "12", date 2015-01-01 and vknr "01799" give 799 and trigger the message.
   */
  public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr) throws Exception{
    try {
      //Fall-1 : Wenn die Versichertennummer mit einer Ziffer beginnt und das Einlesedatum größer ist als 31.12.2014, dann
      //darf die VKNR nicht < 0800 sein (Prüfung KOL-078 soll dann einen Fehler liefern).
      boolean kVKFall = false;
      boolean fallNach414 	= false;
      // A versNR of null, of a single character, or starting with a letter leaves kVKFall false,
      // so no message can follow.
      if (versNR != null  && versNR.length() > 1 && versNR.substring(0, 1).matches("[0-9]")) {
        kVKFall = true;
      }
      Date dateEinleseDatum = null;
      if (null != sEinlesedatum && ! sEinlesedatum.isEmpty()) {
        dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
      }
      if (dateEinleseDatum != null) {
        // The comparison is strict, so a read-in date of exactly 2014-12-31 does not count as
        // after the cutoff.
        if (dateEinleseDatum.after( new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))){
          fallNach414 	= true;
          
        }
      }
      
      if (null != vknr ) {
        // A vknr shorter than five characters is skipped, which also keeps substring(2, 5) within
        // bounds.
        if (vknr.length() >= 5) {
          int vknrInt = 0;
          vknrInt = getInt(vknr.substring(2, 5), "AbrechnungsVKNR");
          if (kVKFall && fallNach414 && vknrInt < 800) {
            m_MeldungPool.addMeldung("KOL-078");
          } 
        }
      }

    } catch (Exception ex) {
      catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
    }
  }
  
  @Override
  public void elementStart() throws de.pridatix.xpm.core.XPMException {
  }
  
  @Override
  public void elementEnde() throws de.pridatix.xpm.core.XPMException {
    try {
      String sIK   = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      
      FehlerListe.addParameter( "KASSE_NR", sIK );
      // Without a KTS record only KOL-019 is reported, and the IK validity and accounting area
      // checks are skipped.
      SatzKTS kt = KTStamm.getKTSSatz(sIK);
      if( kt == null )
        m_MeldungPool.addMeldung( "KOL-019", sIK );
      else {
        IK ik = kt.getIK(sIK);
        if (ik != null) {
          if (dateDoku_ != null) {
            Quartal von           = ik.getGueltigkeitsBeginn();
            Quartal bis           = ik.getGueltigkeitsEnde();
            Quartal ktEnde        = kt.getGueltigkeitsEnde();
            SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
            // KOL-035 fires when validity starts after the documentation date or ends before it.
            // If the IK has neither bound, it fires when the cost unit itself ended before that
            // date and has no receiving cost unit.
            if ((von != null && von.compareTo(dateDoku_) ==  1) || 
                (bis != null && bis.compareTo(dateDoku_) == -1) || 
                (von == null  && bis == null && ktEnde != null && ktEnde.compareTo(dateDoku_) < 0 && Aufnehmeder_kt == null)) 
            {
              m_MeldungPool.addMeldung("KOL-035", sIK);
            }
          }
        }
        
        // KOL-026 is reported when the accounting area name lookup returns null for sKTAB.
        if (kt.getKTABNameNachFusion(sKTAB) == null)
          m_MeldungPool.addMeldung( "KOL-026", sKTAB, sIK );
      }
      
      Quartal quartalUntersuchung = new Quartal(dateDoku_);
      String sEinlese = m_Element.getChildAttributeValue("Einlesedatum", "V");
      Date datum = getDatum(sEinlese, "Einlesedatum der eGK");
      if (datum != null) {
        Quartal quartalEGK = new Quartal(datum);
        // KOL-042 means the eGK was read in a different quarter than the examination.
        if (quartalUntersuchung.compareTo(quartalEGK) != 0)
          m_MeldungPool.addMeldung("KOL-042");
        if (dateKopf_ != null) {
          // KOL-069 means the header date lies before the eGK read-in date.
          if (dateKopf_.before(datum))
            m_MeldungPool.addMeldung("KOL-069");
        }
      }
      
      //Extra KOL Prüfsatz
      String versNR = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String vknr	  = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
      pruefeVknrBeiKVKFallUndFallNach414(sEinlese, versNR, vknr);
      
      //DMP-Kennzeichnung
      String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      // An empty DMP code only gives the DMP-002W warning, while a non-empty code missing from
      // DMPTabelle is an error.
      if (dmp.isEmpty()) {
        m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
      } else if (DMPTabelle.getKey(dmp) == null ){
        m_MeldungPool.addMeldung("KOL-071a", dmp, "DMP_Kennzeichnung");
      }
      
      //Besondere Personengruppe
      String pg           = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
      if (pg.isEmpty()) {
        m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
      } else if( PersonenGruppeTabelle.getKey(pg) == null )
        m_MeldungPool.addMeldung("KOL-071a", pg, "BesonderePersonengruppe");
      
      //Wohnortprinzip
      String wop          = m_Element.getChildAttributeValue("WOP", "V");
      // An empty WOP is accepted and only unknown non-empty values are reported.
      if (!wop.isEmpty() && WOPTabelle.getKey(wop) == null) {
        m_MeldungPool.addMeldung("KOL-071", wop, "WOP");
      }
      
      //VersicherungsschutzEnde
      String versicherungEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      if (null != versicherungEnde && ! versicherungEnde.equals("") && dateDoku_ != null) {
        Date dateVersEnde = getDatum(versicherungEnde, "VersicherungsschutzEnde");;
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(dateDoku_);
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(dateVersEnde);
        // The month difference uses only year and month fields and ignores days. Example:
        // documentation 2020-05-10 and end 2020-01-31 give -4, so KOL-073. An end of 2020-02-01
        // gives -3, so KOL-072.
        int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        if (dateVersEnde.before(dateDoku_)) { // Versicherungsschutz ist kleiner als Behandlungsdatum
          if (diffMonth <= -4) {
            m_MeldungPool.addMeldung("KOL-073", versicherungEnde);
          } else {
            m_MeldungPool.addMeldung("KOL-072", versicherungEnde);
          }
        }
      }
    } catch( Exception ex ) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
    }
  }
  
  @Override
  public void init() throws de.pridatix.xpm.core.XPMException {
  }
  
}
