/*
 * Checks the insurance data of a patient element once the element has ended. elementEnde reads the
 * child values and runs the two checks defined here. It then looks the cost bearer up in the
 * KTStamm master data, checks code fields against their lookup tables, and compares the end of
 * cover with the signature date. Findings go to m_MeldungPool as message codes, and any exception
 * is handed to catchException. Several checks read values that other handlers assign, such as
 * m_dateUnterschrift and m_dateKopf, and are skipped while those are null. When m_b4a is set, the
 * cover-end, fund-name, DMP and person-group checks are skipped.
 */
package de.pridatix.xpm.modul.dmp.bkr;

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

//---------------------------------------------------------------------------
public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn) throws Exception {
	try{
		if (!m_b4a){
		    // All three values must be non-empty before any date is parsed. A null argument throws
		    // at isEmpty and ends in the catch below.
		    if (!sGueltigBis.isEmpty()&& !sEinlesedatum.isEmpty()&&!versSchutzbeginn.isEmpty()) {
		    	
		    	Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde");
		    	Date dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
		    	getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");
		    	
		    	if (dateEinleseDatum != null && dateVersEnde != null) {
		    		// Date.before is strict, so a cover end on the same instant as the read-in
		    		// date raises no DMP-077.
		    		if (dateVersEnde.before(dateEinleseDatum)){
		    			// Versicherungsschutzende liegt vor dem Einlesedatum
		    		    m_MeldungPool.addMeldung("DMP-077"); 
		    		}
		    	}
		    }
		}
	} catch (Exception ex) {
        catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
    }		

 }
//---------------------------------------------------------------------------
public void pruefeVknrBeiKVKFallUndFallNach414 (String sEinlesedatum, String versNR, String vknr) throws Exception {
	try{
		boolean kVKFall = false;
		boolean fallNach414 = false;
		// A card number whose first character is a digit marks the KVK case. The length test needs
		// at least two characters, so a lone digit does not count.
		if (versNR != null && versNR.length()>1) {
            if (versNR.substring(0, 1).matches("[0-9]")){
	   		   kVKFall = true;
	        }
		}

		Date dateEinleseDatum = null;
		if (sEinlesedatum != null && !sEinlesedatum.isEmpty()){
			dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
		}
		// fallNach414 holds only when the read-in date is strictly after the fixed cutoff parsed
		// on this line. A missing read-in date, or a null from getDatum, leaves it false.
		if (dateEinleseDatum != null && dateEinleseDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
			fallNach414 = true;
		};
		

		if (vknr != null && vknr.length()>=5) {
			int vknrInt = 0;
		    // Characters three to five of the VKNR are read as a number. For example, "12345"
		    // gives 345, which is below 800 and raises DMP-078 when both flags hold. VKNRs shorter
		    // than five characters skip the check.
		    vknrInt = getInt(vknr.substring(2, 5), "AbrechnungsVKNR");
		    
			if (kVKFall && fallNach414){
				if (vknrInt < 800) {
					// Versichertenchipkarte und VKNR
     				m_MeldungPool.addMeldung("DMP-078");
				}
		    }
		}
	} catch (Exception ex) {
        catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung (pruefeVknrBeiKVKFallUndFallNach414)");
    }		
}

//---------------------------------------------------------------------------
public void elementStart() throws XPMException {
	// Nichts. Die Prüfung erfolgt beim Ende der Elemente
}

//---------------------------------------------------------------------------
public void elementEnde() throws XPMException {
	
   try {

	   m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
       String sIK             = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
	   m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
       String sKTAB           = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
	   String sGueltigBis     = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
	   String sEinlesedatum   = m_Element.getChildAttributeValue("Einlesedatum", "V");
	   String versSchutzbeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
	   String versNR          = m_Element.getChildAttributeValue("Versichertennummer", "V");
	   String vknr          = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
       
      //--------- Prüfung VKNR fuer KVK-Fall bei Einlesedatum nach 2014
	  pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, versNR , vknr);
       
       
      //--------- Prüfung VersEnde gegen Einlesedatum
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sEinlesedatum, versSchutzbeginn);
      
      //--------- Prüfung Einlesedatum liegt in der Zukunft
      if (DatumLiegtInZukunft(sEinlesedatum)){
          m_MeldungPool.addMeldung("BKA-046", "Einlesedatum"); 
      }
      //--------- Prüfung Einlesedatum > Unterschriftsdatum
      if (sEinlesedatum != null && !sEinlesedatum.equals("")){
    	  Date einlesedatum = getDatum(sEinlesedatum,"Einlesedatum");
          // Both dates must be present. Since after is strict, a read-in date equal to the
          // signature date passes.
          if (einlesedatum != null && m_dateUnterschrift != null){
              if (einlesedatum.after(m_dateUnterschrift)){
                  m_MeldungPool.addMeldung("BKA-047"); //Einlesedatum nach Servicetermin (Datum der Unterschrift)
    		   }
          }
      }
      // --------- Prüfung Kostenträger
      FehlerListe.addParameter("KASSE_NR", sIK);
      // A null record raises DMP-039 with the IK and skips the fund-name check and every IK
      // validity check below.
      SatzKTS kt = KTStamm.getKTSSatz(sIK);
      if (kt == null) {
         //--------- Prüfung der IK-Nummer
      	m_MeldungPool.addMeldung("DMP-039", sIK);
      } else {
          
		 
          if (!m_b4a) {
      	     //--------- Prüfung der diversen Kassennamen
      	     if (kt.getKTABNameNachFusion(sKTAB) == null) {
      	   	    // DMP-008 is raised when getKTABNameNachFusion gives no name for the billing area
      	   	    // of this record.
      	   	    m_MeldungPool.addMeldung("DMP-008", sKTAB, sIK);
      	     }
          }
         
         // ---------- Überprüfung des IK Datums gegen das Kopfdatum
         IK ik = null;
         if (kt != null) {
        	ik = kt.getIK(sIK);
         }
         // The validity check needs both the IK entry of the record and the header date parsed
         // from origination_dttm.
         if (ik != null && m_dateKopf != null) {
        	Quartal von = ik.getGueltigkeitsBeginn();
        	Quartal bis = ik.getGueltigkeitsEnde();
        	Quartal ktEnde = kt.getGueltigkeitsEnde();
        	// Nachfolger der alten Zahlstelle (altes IK ist also nicht mehr gültig)?
        	SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
        	
        	// The IK counts as invalid for the header date in three cases: its validity starts
        	// after that date, its validity ends before it, or no IK validity is recorded and the
        	// cost bearer itself ended before that date with no taking-over cost bearer.
        	if (    (von   != null && von.compareTo(m_dateKopf)   == 1) // 1: gültig von nach dem Kopfdatum
               	 || (bis   != null && bis.compareTo(m_dateKopf)   == -1) // -1: gültig bis vor dem Kopfdatum
               	 // keine IK-Gültigkeit eingetragen
               	 || (von   == null && bis == null && ktEnde != null && ktEnde.compareTo(m_dateKopf)   < 0 // Kostenträger-Ende vor dem Kopfdatum
            	     && Aufnehmeder_kt == null)
        	   ) {
        		
        		// IK für das Kopfdatum nicht gültig
        	    m_MeldungPool.addMeldung("DMP-011", sIK);
        	}
         }
      }
	   
	  if (!m_b4a) {
         String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
         // A DMP code must have exactly two characters, else DMP-082, and must be known to
         // DMPTabelle, else DMP-100. An empty or null value gives DMP-002.
         if (dmp != null && !dmp.isEmpty()) {
        	if (dmp.length() != 2) {
        		m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
         	} else { 
         	    if (DMPTabelle.getKey(dmp) == null) {
         		   m_MeldungPool.addMeldung("DMP-100", dmp, "DMP_Kennzeichnung");
         	    }
         	}
         } else {
     	   m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
         }
         String pg = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
         // The person group gets the same three-way check as the DMP code, against
         // PersonenGruppeTabelle.
         if (pg != null && !pg.isEmpty()) {
        	if (pg.length() != 2) {
         		m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
         	} else {
          	    if (PersonenGruppeTabelle.getKey(pg) == null) {
          		   m_MeldungPool.addMeldung("DMP-100", pg, "BesonderePersonengruppe");
          	    }
         	}
         } else {
     	   m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
         }
	  }
	  String wop = m_Element.getChildAttributeValue("WOP", "V");
	  // WOP is checked only against WOPTabelle, with no length rule, and even when m_b4a is set.
	  // An empty value raises nothing.
	  if (!wop.isEmpty()){
    	  if (WOPTabelle.getKey(wop) == null) {
     		   m_MeldungPool.addMeldung("DMP-100", wop, "WOP");
     	  }
	  }
      //Überprüfungen der Gültigkeit (VersicherungsschutzEnde mit Servicetermin)
	  if (sGueltigBis != null && !sGueltigBis.equals("") && m_dateUnterschrift != null) { 
		   Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde");
		   
		  //Vorbereitung für Berechnung der Differenz als Monate
		   Calendar startCalendar = new GregorianCalendar();
		   startCalendar.setTime(m_dateUnterschrift);
		   Calendar endCalendar = new GregorianCalendar();
		   endCalendar.setTime(dateVersEnde);
		
		   int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
		   // The difference counts calendar months and ignores days. A signature in month 5 and a
		   // cover end in month 1 of the same year give 0*12 + 1 - 5 = -4.
		   int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
		   
           // Only a cover end before the signature date is reported. A difference of four or more
           // calendar months gives BKA-072; for example, -4 from the case above does. A cover end
           // earlier in the same month gives 0 and BKA-071.
           if (dateVersEnde.before(m_dateUnterschrift)) {
        	   if (diffMonth <= -4) {
        		   //error
        		   m_MeldungPool.addMeldung("BKA-072", sGueltigBis); // Versicherungsschutzende liegt mehr als 3 Monate vor dem Servicetermin
        	   } else {
        		   m_MeldungPool.addMeldung("BKA-071", sGueltigBis); // achtung
               }
           }
	   
       }
	   // DMP-074 is raised when a hospital IK, a BSNR and a LANR are all present. IdHandler fills
	   // these from the provider ids, and Krankenhaus_IKHandler also fills the hospital IK.
	   if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null){
		   m_MeldungPool.addMeldung("DMP-074");
	   }
   }
   catch (Exception ex) {
     catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung");
   }		
}

//---------------------------------------------------------------------------
public void init() throws XPMException {
	// Nichts
}

//---------------------------------------------------------------------------
}
