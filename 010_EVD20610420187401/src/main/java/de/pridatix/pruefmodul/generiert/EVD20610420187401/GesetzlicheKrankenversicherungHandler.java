/*
 * Checks the statutory-insurance block when its element closes. It reads each child's V attribute
 * and adds a message code to m_MeldungPool for every rule that is broken. Cost-bearer data is
 * matched against the KTStamm master file, and the DMP marker, person group and WOP are matched
 * against their lookup tables. Date rules compare card dates with dateDoku_, the document date
 * that Service_tmrHandler keeps in the shared base state; while it is null, those comparisons are
 * skipped. bASatz_ turns off the DMP-only checks, including the two helper checks that elementEnde
 * calls with the reading-date string.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

	protected GesetzlicheKrankenversicherungHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void init() throws XPMException 
	{

	}

	/**
	 * Adds DMP-077 when the cover end date lies strictly before the reading date, for example end
	 * 2015-03-31 and read 2015-04-02; an end on the reading day itself passes. Nothing is checked
	 * for an A-Satz, or when either date is null.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String endeString_, String einleseString_, String beginnString_) throws Exception {

		try {

			if (!bASatz_) {

				Date versEndeDatum = getDatum(endeString_, "VersicherungsschutzEnde");
				Date einleseDatum = getDatum(einleseString_, "Einlesedatum");
				@SuppressWarnings("unused")
				Date versBeginnDatum = getDatum(beginnString_, "Versicherungsschutzbeginn");

				if (einleseDatum != null && versEndeDatum != null && versEndeDatum.before(einleseDatum)) {

					m_MeldungPool.addMeldung("DMP-077");
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	
	/**
	 * Example of the rule below: the number 1234567890 starts with a digit, and the reading date
	 * 2015-01-05 is after the boundary. VKNR 01712345 then yields 712 and DMP-078, while 01812345
	 * yields 812 and passes. Any exception thrown while parsing ends up in catchException.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String einleseString_, String versichertenNummer_, String abVknr_)  throws Exception {
		
		try {
			
	        /* Wenn KVK-Fall und Einlesedatum nach dem 31.12.2014, dann muss die dritte Stelle der VKNR mindestens 8 sein.
	         * Kassennummer liegt an 3.,4.,5. Stelle
	         * Prüfe Fall (Versichertennummer) ob KVK oder nicht:
	         */
	        
			boolean kvkfall = false;
	        boolean fallnach414 = false;
	        
	        /* Wenn Versicherungsnummer mit Zahl beginnt, dann ist es Fall nach KVK */
	        if (versichertenNummer_ != null && versichertenNummer_.length()>1 && versichertenNummer_.substring(0,1).matches("[0-9]"))
	        	kvkfall = true;

	        Date einleseDatum = null;
	        if (einleseString_!=null && !einleseString_.isEmpty())
	        	einleseDatum = getDatum(einleseString_, "Einlesedatum");

	        
	        // The boundary is midnight of 2014-12-31 in the default time zone, and after() is
	        // strict, so only reading dates past that instant count.
	        Date grenze1Datum = new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31");
	        if (einleseDatum!=null && einleseDatum.after(grenze1Datum))
	        	fallnach414 = true;
	        
	        // A VKNR shorter than five characters skips the check without a message.
	        if (abVknr_!=null && abVknr_.length()>=5)
	        {
	        	int icVKNR = 0;
	        	int dritte;
	        	String abs = abVknr_.substring(2, 5);
	        	dritte = getInt(abs, "AbrechnungsVKNR");
	        	
	        	if (kvkfall) {
		        	if (fallnach414) {
		        		if (dritte<800)
		        			m_MeldungPool.addMeldung("DMP-078");
		        	}
	        	}
	        }
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}
	
	public void elementStart() throws XPMException {
		// kein Bedarf
	}

	public void elementEnde() throws XPMException {
		try {

			// An empty value has length zero and so gives no DM2-A04.
			sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
			// Wenn Kostenträgerbezeichnung nur aus Leerzeichen besteht, dann Fehlermeldung
			if (sValue_.trim().length() == 0 && sValue_.length() > 0) {
				m_MeldungPool.addMeldung("DM2-A04", sValue_);
			}
			
			String ktKen = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
			FehlerListe.addParameter("KASSE_NR", ktKen);
			String ktabVal = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

			// All cost-bearer checks are skipped unless the KTStamm master file is valid.
			if (KTStamm.isValid()) {
				
				SatzKTS kts = KTStamm.getKTSSatz(ktKen);
				
				if (kts == null) {
				
					// An unknown cost-bearer ID gives DM2-IK and skips the VKNR, validity and
					// billing-area checks.
					m_MeldungPool.addMeldung("DM2-IK", ktKen);
				}
				else {
					
					String abVknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
					String vknr = kts.getKTNr();
					
					if (vknr != null && abVknr.length()>0 && !abVknr.equals(vknr)) {
						
						m_MeldungPool.addMeldung("DM2-VKNR", abVknr, vknr);
					}
					
					IK ik = kts.getIK(ktKen);
					if (ik != null && dateDoku_ != null) {
						
						Quartal gueltigkeitsBeginnIK = ik.getGueltigkeitsBeginn();
						Quartal gueltigkeitsEndeIK = ik.getGueltigkeitsEnde();
						Quartal gueltigkeitsEndeKTS = kts.getGueltigkeitsEnde();
						SatzKTS nfKTS = kts.getAufnehmenderKT();
						
						// Fires when the IK's validity starts after the document date or ends
						// before it. It also fires when the IK has no bounds and the cost bearer
						// itself ended earlier with no receiving cost bearer. The first two tests
						// accept only compareTo results of exactly 1 and -1; the third accepts any
						// negative result.
						if (        (gueltigkeitsBeginnIK != null && gueltigkeitsBeginnIK.compareTo(dateDoku_) == 1) 
								 || (gueltigkeitsEndeIK != null && gueltigkeitsEndeIK.compareTo(dateDoku_) == -1)
								 || (gueltigkeitsBeginnIK == null && gueltigkeitsEndeIK == null && gueltigkeitsEndeKTS != null && gueltigkeitsEndeKTS.compareTo(dateDoku_) < 0 && nfKTS == null)
								) {
						
							 m_MeldungPool.addMeldung("DM2-IKQ", ktKen);
						}
					}
					
					String ktabl = kts.getKTABNameNachFusion(ktabVal);
					// A null name means the billing area is unknown for this cost bearer; it is
					// reported together with the ID.
					if (ktabl == null) {
						
						m_MeldungPool.addMeldung("DM2-KTAB", ktabVal, ktKen);
					}
				}
			}
			
			sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			Date bisDatum = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
			
			if (dateDoku_ != null && bisDatum != null) {
				
				// Documents dated after the cover end get DM2-EGKGw within three months and
				// DM2-EGKG beyond that. Example: 2015-03-31 plus three months is 2015-06-30,
				// because Calendar clamps the day. A document dated 2015-05-15 gets DM2-EGKGw; one
				// dated 2015-07-01 gets DM2-EGKG.
				if (dateDoku_.after(bisDatum)) {
					
					Calendar calDoku = Calendar.getInstance();
					calDoku.setTime(bisDatum);
					calDoku.add(Calendar.MONTH, 3);
					Date bisDatumAb3 = calDoku.getTime();
					if (dateDoku_.after(bisDatumAb3))
						m_MeldungPool.addMeldung("DM2-EGKG");
					else
						m_MeldungPool.addMeldung("DM2-EGKGw");
				}
			}
			
			sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
			Date einleseDatum = pruefeDatum(sValue_, "Einlesedatum", true);
			
			if (einleseDatum != null && dateDoku_ != null) {
				
				if (einleseDatum.after(dateDoku_)) {
					
					m_MeldungPool.addMeldung("DM2-EGK");
				}
			}
			String beginnString_ = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
			String endeString_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			String Versicherungsnummer = m_Element.getChildAttributeValue("Versichertennummer", "V"); 
			String abrechnungsVknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"); 
			
			// sValue_ still holds the reading-date string here, so both helper calls must stay
			// before sValue_ is reused for the insurance number.
			pruefeVknrBeiKVKFallUndFallNach414(sValue_, Versicherungsnummer, abrechnungsVknr);
			
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(endeString_, sValue_, beginnString_);
			
			sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
			
			if (sValue_.length() > 12)
				m_MeldungPool.addMeldung("DM2-A06", sValue_);
			
			// Starting at index 1 lets the first character be a letter. The first non-digit after
			// it adds DM2-A06a once, independently of the length check.
			for (int i=1 ; i<sValue_.length() ; i++) {
				
				char c = sValue_.charAt(i);
				if (c < '0' || c > '9') {	
					
					m_MeldungPool.addMeldung("DM2-A06a", sValue_);
					break;
				}
			}
			// Both codes are required: a missing one gives DMP-002, a length other than two gives
			// DMP-082, and a value absent from its table gives DMP-101.
			if (!bASatz_) {
				
				/* DMP Kennzeichnung vorhanden und in Stammdatei enthalten? */
				String dmpKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
				
				if (dmpKennzeichnung!=null && !dmpKennzeichnung.isEmpty()) {
					if (dmpKennzeichnung.length()!=2)
						m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung"); 
					else {
						if (DMPTabelle.getKey(dmpKennzeichnung) == null)
							m_MeldungPool.addMeldung("DMP-101", dmpKennzeichnung, "DMP_Kennzeichnung");
					}
				}
				else 
					m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
				
				/* Personengruppe vorhanden und in Stammdatei enthalten? */
				String personengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
				
				if (personengruppe!=null && !personengruppe.isEmpty()) {
					
					if (personengruppe.length()!=2)
						m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
					else {
						if (PersonenGruppeTabelle.getKey(personengruppe) == null)
							m_MeldungPool.addMeldung("DMP-101", personengruppe, "BesonderePersonengruppe");	
					}
				}
				else 
					m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
			}
			
			/* WOP in Stammdatei enthalten? */
			String wop = m_Element.getChildAttributeValue("WOP", "V");
			
			// An empty WOP is accepted; a non-empty one must exist in WOPTabelle.
			if (!wop.isEmpty()) {
				
				if (WOPTabelle.getKey(wop) == null)
					m_MeldungPool.addMeldung("DM2-ZUL2", wop, "WOP");		
			}
			
		} catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

}
