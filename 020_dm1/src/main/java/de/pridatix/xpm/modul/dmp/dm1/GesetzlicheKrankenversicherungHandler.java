/*
 * Checks the statutory health insurance data of a document at the element's end. It reads each
 * child attribute by name: cost-carrier name, IK, billing area, VKNR, insurance period, read-in
 * date, insured number, DMP marker, person group and WOP. It checks them against the KTStamm
 * master data, the lookup tables and the documentation date dateDoku_, and adds any finding to
 * m_MeldungPool. elementEnde calls both public check methods with the read-in date. The DMP
 * marker, the person group and the end-before-read-in check are skipped when bASatz_ is set.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {
	
	protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Runs only when bASatz_ is false. The start date is parsed, but its result is not used.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn) throws Exception {
		
		try {
			
			if(!bASatz_) {
				Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde");
				Date dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
				getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");
				
				if (dateEinleseDatum != null && dateVersEnde != null ) {
					//Datum der Versicherungsnachweiskarte (Einlesedatum) nicht nach Ende des Versichersschutzes
					if(dateVersEnde.before(dateEinleseDatum)) {
						m_MeldungPool.addMeldung("DMP-077");
					}
				}
			}
			
		} catch(Exception ex) {
				
			catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	
	/**
	 * DMP-078: KVK-Fall mit Einlesedatum nach dem 31.12.2014 und VKNR kleiner 800
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr) throws Exception {
		
		try {
			
			// A case counts as a KVK case when the insured number has at least two characters and
			// starts with a digit: "123456789" does, "A123456789" does not.
			boolean kVKFall = false;
			boolean fallNach414 = false;
			if(versNR != null && versNR.length() > 1 && versNR.substring(0,1).matches("[0-9]")) {
				kVKFall = true;
			}
			
			Date dateEinleseDatum = null;
			// A null or empty read-in date leaves the date null, so DMP-078 cannot be raised.
			if(sEinlesedatum != null && !sEinlesedatum.isEmpty()) {
				dateEinleseDatum = getDatum(sEinlesedatum,"Einlesedatum");
			}			
			// Only dates strictly after the parsed limit count.
			if(dateEinleseDatum != null && dateEinleseDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
				fallNach414 = true;				
			}
			
			// Characters 2 to 4 of the VKNR are compared: "01234" gives 234, which is below 800. A
			// VKNR shorter than five characters skips the check.
			if(vknr != null && vknr.length() >= 5) {
				int vknrInt = 0;
				vknrInt = getInt(vknr.substring(2,5),"AbrechnungsVKNR");
				
				// All three conditions must hold for DMP-078.
				if(kVKFall && fallNach414 && vknrInt < 800) {
					//KVK-Fall mit VKNR aus dem Bereich der GKV
					m_MeldungPool.addMeldung("DMP-078");
				}
			}
			
		} catch(Exception ex) {
				
			catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}
	
	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {

		String sIK = "";
		
		try {
			
			sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung","V");

			// Only a name made entirely of blanks, such as "  ", adds DM1-A04; an empty name does
			// not.
			if ((sValue_.trim().length() == 0) && (sValue_.length() > 0)) {
				m_MeldungPool.addMeldung("DM1-A04",sValue_);
			}						
		
			sIK = m_Element.getChildAttributeValue("Kostentraegerkennung","V");
			// The IK is recorded as a parameter before it is checked against the master data.
			FehlerListe.addParameter("KASSE_NR",sIK);
			
			String sKTAB= m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
			
			// When KTStamm is not valid, all master-data checks are skipped, including DM1-IK,
			// DM1-VKNR, DM1-IKQ and DM1-KTAB.
			if (KTStamm.isValid()) {
					SatzKTS kt = KTStamm.getKTSSatz(sIK);
					
					if (kt == null) {
						m_MeldungPool.addMeldung("DM1-IK",sIK);
					} else {
						
						String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR","V");
						
						// The VKNR is compared only when the master record has a number and the
						// document gives a non-empty VKNR.
						if(kt.getKTNr() != null && sVKNR.length() > 0) {
							
							if(!sVKNR.equals(kt.getKTNr())) {
								m_MeldungPool.addMeldung("DM1-VKNR",sVKNR,kt.getKTNr());
							}
						}
						
						IK ik = kt.getIK(sIK);
						
						if (ik != null && dateDoku_ != null) {
							Quartal von = ik.getGueltigkeitsBeginn();
							Quartal bis = ik.getGueltigkeitsEnde();
							Quartal ktEnde = kt.getGueltigkeitsEnde();
							SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
							
							// && binds tighter than ||, so Aufnehmeder_kt == null limits only the
							// third case: no IK validity range and a carrier end before dateDoku_.
							// The first two cases are an IK validity that starts after dateDoku_
							// or ends before it. These tests match compareTo results of exactly 1
							// and -1.
							if ((von != null && von.compareTo(dateDoku_) == 1) || (bis != null && bis.compareTo(dateDoku_) == -1)
									|| ( ( von == null && bis == null ) && ( ktEnde != null ) && ( ktEnde.compareTo(dateDoku_) < 0 ) ) && Aufnehmeder_kt == null) {
								m_MeldungPool.addMeldung("DM1-IKQ", sIK);
							} 
						}
						
						// DM1-KTAB is added when the carrier has no name for this billing area.
						if( kt.getKTABNameNachFusion(sKTAB) == null) {			
							m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sIK);	  
						}
						
					}
					
				}
			
			//Versicherungsschutz Ende
			sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			Date dateGueltigBis = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
					
			// The check only applies when the documentation date is strictly after the insurance
			// end.
			if(dateDoku_ != null && dateGueltigBis != null && dateDoku_.after(dateGueltigBis)) {
				
				//Ermittlung des Datums 3 Monate nach Ende des Versicherungsschutzes
				Calendar cal = Calendar.getInstance();
				cal.setTime(dateGueltigBis);
				// Calendar.add clamps the day, so an end on the 31st lands on the last day of a
				// shorter target month.
				cal.add(Calendar.MONTH, 3);
				Date dateAfter3Month = cal.getTime();
				
				//Datum Dokumentation nach dem Versicherungsnachweis um 3 Monate uebertschritten
				if(dateDoku_.after(dateAfter3Month)) {
					// A documentation more than three months past the insurance end adds DM1-EGKG;
					// a later one within three months only adds the warning DM1-EGKGw.
					m_MeldungPool.addMeldung("DM1-EGKG");
				} else {
					m_MeldungPool.addMeldung("DM1-EGKGw");
				}
			}

			// Einlesedatum
			sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
			Date dateEGK = pruefeDatum(sValue_, "Einlesedatum", false);
				
			if (dateEGK != null && dateDoku_ != null) {
				// A card read after the documentation date adds DM1-EGK.
				if (dateEGK.after(dateDoku_)) {
					m_MeldungPool.addMeldung("DM1-EGK");
				}
			}
			
			String versSchutzbeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
			String sGueltigBis = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			
			String versNR = m_Element.getChildAttributeValue("Versichertennummer", "V");
			String vknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
			
			// sValue_ still holds the read-in date here, so both calls must stay before sValue_ is
			// overwritten below.
			pruefeVknrBeiKVKFallUndFallNach414(sValue_, versNR, vknr);
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sValue_, versSchutzbeginn);
			//Versichertennummer
			sValue_ = m_Element.getChildAttributeValue("Versichertennummer","V");

			// Numbers longer than 12 characters add DM1-A06.
			if (sValue_.length() > 12) {
				m_MeldungPool.addMeldung("DM1-A06",sValue_);
			}
			// The loop starts at index 1, so the first character may be a letter, but every later
			// character must be an ASCII digit. DM1-A06a is added at most once because of the
			// break.
			for (int i=1;i<sValue_.length();i++) {
				char ch = sValue_.charAt(i);
				if ((ch < 0x30) || (ch > 0x39)) {
					m_MeldungPool.addMeldung("DM1-A06a",sValue_);
					break;
				}
			}
			
			if (!bASatz_) {
				// DMP Kennzeichnung
				String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung","V");
				
				// An empty value adds DMP-002, a length other than 2 adds DMP-082, and an unknown
				// key adds DMP-101; the person group below follows the same order.
				if ((dmp == null) || (dmp.isEmpty())) {
					m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
				} else if (dmp.length() != 2) {
					m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
				} else {
					if (DMPTabelle.getKey(dmp) == null) {
						m_MeldungPool.addMeldung("DMP-101", dmp, "DMP_Kennzeichnung");
					}
				}
				
				// Besondere Personengruppe
				String pg = m_Element.getChildAttributeValue("BesonderePersonengruppe","V");
				if ((pg == null) || (pg.isEmpty())) {
					m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
				} else if (pg.length() != 2) {
					m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
				} else {
					if (PersonenGruppeTabelle.getKey(pg) == null) {
						m_MeldungPool.addMeldung("DMP-101", pg, "BesonderePersonengruppe");
					}
				}
			}
			
			// WOP (optional)
			String wop = m_Element.getChildAttributeValue("WOP","V");
			// An empty WOP is accepted; any other value must be a key in WOPTabelle.
			if (!wop.isEmpty() && (WOPTabelle.getKey(wop) == null)) {
				m_MeldungPool.addMeldung("DM1-ZUL2", wop, "WOP");
			}
			
		} catch (Exception ex) {
			catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
