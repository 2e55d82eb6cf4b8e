/*
 * Checks the statutory health insurance block of the document header when its element ends,
 * reading the values from child elements. It checks the payer's name, then the payer IK against
 * KTStamm master data: the VKNR, the validity quarters and the KTAB after a merger. It also checks
 * the card's end date and its read date against the documentation date dateDoku_, the insured
 * number's form, the DMP marker and person group (outside the A-Satz) and the WOP. The date checks
 * are skipped while dateDoku_ is null. The two public helpers are called from elementEnde with the
 * read date, which is still held in sValue_ at that point.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Angaben zur gesetzlichen Krankenversicherung prüfen
 */
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{	
	/**
	 * Konstruktor
	 */
	protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		return;
	}
	
	/**
	 * Prüft (nicht im A-Satz), dass das Versicherungsschutzende nicht vor dem Einlesedatum liegt.
	 * Der Versicherungsschutzbeginn wird nur als Datum geprüft.
	 */
		public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn) throws Exception
		{
			try
		     {
				// In the A-Satz this whole check is skipped.
				if (!bASatz_)
				{
					Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde");
					Date dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
					// The start date is parsed only so that getDatum checks it as a date. The
					// result is not used.
					getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");
					
					//Datum Versicherungsschutzende < Einlesedatum, wenn nicht leer			
					if ((dateEinleseDatum != null) && (dateVersEnde != null) && (dateVersEnde.before(dateEinleseDatum)))
					{ 
						m_MeldungPool.addMeldung ("DMP-077");  // VersicherungsschutzEnde darf nicht kleiner..
					}
				}
		     }
		     catch (Exception ex)
		     {
			  catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		     }
		}
		
		/**
		 * Prüft die VKNR bei einem KVK-Fall (Versichertennummer beginnt mit einer Ziffer)
		 * mit Einlesedatum nach dem 31.12.2014.
		 */
			public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr) throws Exception
			{
				try
				{
					boolean kVKFall = false;
					boolean fallNach414 = false;
					
					// The first character decides the case: "1234567890" is a KVK case,
					// "A123456789" is not. A one-character number is never one.
					if (versNR != null && versNR.length() > 1 && versNR.substring(0, 1).matches("[0-9]"))
					{
						kVKFall = true;
					}

					Date dateEinleseDatum = null;
					if (sEinlesedatum != null && !sEinlesedatum.isEmpty())
					{
						dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
					}
					// The comparison is strict, so a read date on the cutoff day itself does not
					// count as after it.
					if (dateEinleseDatum != null && dateEinleseDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
					{
						fallNach414 = true;
					}
					
					// Characters 3 to 5 of the VKNR are read as a number. For example, "38825"
					// gives 825, which passes. "38712" gives 712, which raises DMP-078, but only
					// when both conditions hold.
					if (vknr != null && vknr.length() >= 5)
					{
						int vknrInt = 0;
						vknrInt = getInt(vknr.substring(2, 5), "AbrechnungsVKNR");
						if (kVKFall && fallNach414 && vknrInt < 800)
						{
							m_MeldungPool.addMeldung ("DMP-078");  // VKNR-Stellen 3-5 müssen mindestens 800 sein
						}
					}
				 }
				 catch (Exception ex)
				 {
				  catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
				 }
			}
	
	@Override
	public void elementStart() throws XPMException
	{
		
		return;
	}
	
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// Prüfe Kostenträgerbezeichnung
			sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung","V");
	        
			// This catches names made only of spaces. An empty name is not reported here.
			if (sValue_.trim().length() == 0 && sValue_.length() > 0) // nur Leerzeichen
			{
				m_MeldungPool.addMeldung ("DM2-A04",sValue_);
			}
	        // Kostenträgerkennung   label=IK
			String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung","V");
			FehlerListe.addParameter("KASSE_NR",sIK);
	        String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
	        
			// The master-data checks run only when the payer table is usable.
			if (KTStamm.isValid())
			{
	            SatzKTS kt = KTStamm.getKTSSatz(sIK);
	            if (kt == null)
	            {
	                m_MeldungPool.addMeldung("DM2-IK",sIK);
	            }
	            else
	            {
	                String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR","V");
	                if (kt.getKTNr() != null)
	                {
	                    // An empty VKNR, or a payer without a number, skips this comparison.
	                    if (sVKNR.length() > 0 && !sVKNR.equals (kt.getKTNr()))
	                    {
	                        m_MeldungPool.addMeldung ("DM2-VKNR", sVKNR, kt.getKTNr());
	                    }
	                }
	                
	                // IK nicht mehr gültig?
	                IK ik = kt.getIK(sIK);
	                if (ik != null && dateDoku_ != null)
	                {
	                    Quartal von = ik.getGueltigkeitsBeginn();
	                    Quartal bis = ik.getGueltigkeitsEnde();
	                    
	                    // KT-Ende mit beachten
	                    Quartal ktEnde = kt.getGueltigkeitsEnde();
	                    SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();

	                    // DM2-IKQ is raised in three cases: the IK becomes valid after the
	                    // documentation date, the IK ended before it, or the IK has no bounds
	                    // while the payer ended before that date with no successor payer. The
	                    // first two tests rely on compareTo returning exactly 1 or -1.
	                    if (von != null && von.compareTo(dateDoku_) == 1 ||
	                        bis != null && bis.compareTo(dateDoku_) == -1 ||
	                        von == null && bis == null &&
	                        ktEnde != null && ktEnde.compareTo(dateDoku_) < 0 &&
									Aufnehmeder_kt == null)
	                    {
	                        m_MeldungPool.addMeldung ("DM2-IKQ", sIK);
	                    }
	                }
	                
	                // KTAB ggf. nach Fusion prüfen
	                if (kt.getKTABNameNachFusion(sKTAB) == null)
	                {
	                    m_MeldungPool.addMeldung ("DM2-KTAB", sKTAB, sIK);
	                }
	            }
	        }
			
			// prüfe <VersicherungsschutzEnde> gegen das Dokumentationsdatum (+ 3 Monate)
	        sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");
	        // Expiry before the documentation date gives a warning if the documentation falls
	        // within three months of expiry. Later than that, it is an error.
	        Date dateGueltigBis = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
	        if (dateDoku_ != null && dateGueltigBis != null)
	        {
	        	if (dateDoku_.after(dateGueltigBis))
	        	{
	        		// eGK-Gültigkeit abgelaufen!
	    	        Calendar cal = Calendar.getInstance();
	    	        cal.setTime(dateGueltigBis);
	    	        // Calendar.add rolls over the month end. For example, an end on the 30th of
	    	        // November plus three months lands on the 28th or 29th of February.
	    	        cal.add(Calendar.MONTH, 3); 
	    	        Date dateAfter3Month = cal.getTime();
	    			if (dateDoku_.after(dateAfter3Month))
	    			{
	    				// Fehler: mehr als 3 Monate vor der Doku abgelaufen
	    				m_MeldungPool.addMeldung("DM2-EGKG");
	    			}
	    			else
	    			{
	    				// Warnung: innerhalb von 3 Monaten vor der Doku abgelaufen
	    		        m_MeldungPool.addMeldung("DM2-EGKGw");
	    			}
	        	}
	        }
	
	        // Einlesedatum darf nicht nach dem Dokumentationsdatum liegen
	        sValue_ = m_Element.getChildAttributeValue("Einlesedatum","V");
	        // The read date must not lie after the documentation date. A missing or invalid date
	        // skips this check.
	        Date dateEGK = pruefeDatum(sValue_, "Einlesedatum", false);
	        
	        if (dateEGK != null && dateDoku_ != null && dateEGK.after(dateDoku_))
	        {
	            m_MeldungPool.addMeldung("DM2-EGK");
	        }
	        
	        // Versicherungsschutzbeginn und Versicherungsschutzende
	        String versSchutzbeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
	        String sGueltigBis = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
	        
	        // KVK-Fall nach §4.1.4: VKNR prüfen
	        String versNR = m_Element.getChildAttributeValue("Versichertennummer", "V");
	        String vknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
	        // sValue_ still holds the read date here. Reading the insured number into sValue_ any
	        // earlier would pass the wrong value to both helpers.
	        pruefeVknrBeiKVKFallUndFallNach414(sValue_, versNR, vknr);
	        checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sValue_, versSchutzbeginn);

	        // Krankenversichertennummer KVNR
	        sValue_ = m_Element.getChildAttributeValue("Versichertennummer","V");
	        // Length and characters are checked separately, so a 13-character number with a letter
	        // gets both DM2-A06 and DM2-A06a.
	        if (sValue_.length() > 12) // länger als 12 Zeichen
			{
				m_MeldungPool.addMeldung ("DM2-A06",sValue_);
			}
	        
	        // Ab der zweiten Stelle nur Ziffern
	        for (int i = 1; i < sValue_.length(); i++)
	        {
	            char ch = sValue_.charAt(i);
	            if (ch < '0' || ch > '9')
	            {
	                m_MeldungPool.addMeldung ("DM2-A06a", sValue_);
	                break;
	            }
	        }
	        
			// <DMP_Kennzeichnung>
		    // <BesonderePersonengruppe>
			// Prüfe nur im Nicht A-Satz
		    if (!bASatz_)
		    {
		    	// Both codes get the same three checks in turn: empty gives DMP-002, a length
		    	// other than 2 gives DMP-082, and a key missing from the table gives DMP-101.
		    	String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
		        if (dmp == null || dmp.isEmpty())
		        {
		        	// Leer! Fehler bei DMP
		            m_MeldungPool.addMeldung ("DMP-002", "DMP_Kennzeichnung");
		        }
		        else if (dmp.length() != 2)
		        {
		            m_MeldungPool.addMeldung ("DMP-082", "DMP_Kennzeichnung");
		        }
		        else if (DMPTabelle.getKey(dmp) == null)
		        {
		            m_MeldungPool.addMeldung ("DMP-101", dmp, "DMP_Kennzeichnung");
		        }
		
		        String pg = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
		        if (pg == null || pg.isEmpty())
		        {
		        	// Leer! Fehler bei DMP
		            m_MeldungPool.addMeldung ("DMP-002", "BesonderePersonengruppe");
		        }
		        else if (pg.length() != 2)
		        {
		            m_MeldungPool.addMeldung ("DMP-082", "BesonderePersonengruppe");
		        }
		        else if (PersonenGruppeTabelle.getKey(pg) == null)
		        {
		            m_MeldungPool.addMeldung ("DMP-101", pg, "BesonderePersonengruppe");
		        }
		    }

	        // WOP
	        String wop = m_Element.getChildAttributeValue("WOP", "V");
	        // An empty WOP is accepted. Only non-empty codes are looked up in WOPTabelle.
	        if (!wop.isEmpty())
	        {
		        if (WOPTabelle.getKey(wop) == null)
		        {
		            m_MeldungPool.addMeldung ("DM2-ZUL2", wop, "WOP");
		        }
	        }

		    
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
