/*
 * Checks the statutory insurance block of a document when its element closes. elementEnde reads
 * the child values once and runs the two date and insurer-number checks. It then validates the
 * insurance number and the cost carrier against the KTStamm master data, including its validity at
 * the header date m_dateKopf. Next it compares the coverage end and card reading date with
 * m_sServiceTmr, and finally checks the coded fields and the provider IDs. Several checks are
 * skipped when m_bASatz is set, and every finding goes to m_MeldungPool.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {
    
    protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
        super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {
        return;
    }
    
    /**
     * Check if the end of insurer liability date is before the read date.
     *  
     * @param sGueltigBis
     * @param sEinlesedatum
     * @param versSchutzbeginn
     * @throws Exception 
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum, String versSchutzbeginn) throws Exception{
        try {

			// All three values must be non-empty and m_bASatz unset, so an empty coverage start
			// alone skips the comparison.
			if (!m_bASatz && !sGueltigBis.isEmpty() && !sEinlesedatum.isEmpty()  && !versSchutzbeginn.isEmpty()) {

				Date dateVersEnde    = getDatum(sGueltigBis,      "VersicherungsschutzEnde");
				Date dateEinleseDatum= getDatum(sEinlesedatum,    "Einlesedatum");
				// The coverage start is passed to getDatum, but its result takes no part in the
				// comparison below.
				getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");

				// DMP-077 is raised only when the coverage ended strictly before the reading date;
				// the same day passes.
				if (dateEinleseDatum!=null && dateVersEnde!=null && dateVersEnde.before(dateEinleseDatum)) {
	            	 m_MeldungPool.addMeldung("DMP-077");
				}
			}		
		} catch (Exception ex) {
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");;;
        }
    }
    
    /**
     * check the relationship between beneficiary identifier, reading date and insurer number for cards
     * read after 2014-12-31.
     * 
     * @param sEinlesedatum Reading date
     * @param versNR Beneficiary identifier
     * @param vknr Insurer number identifying the KT at which the KV-card was issued
    */
    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR, String vknr) throws Exception{
        try {
        	
        	boolean kVKFall = false;
        	boolean fallNach414 = false;

            // A card case is an insurance number of at least two characters whose first character
            // is a digit.
            if (versNR!=null && versNR.length()>1 && versNR.substring(0,1).matches("[0-9]")) {
            	kVKFall = true;
            }
        	
        	Date dateEinleseDatum = null;
        	
        	if(!(sEinlesedatum==null) && !sEinlesedatum.isEmpty()) {
            	dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
        	}
        	
        	// The reading date must lie strictly after the fixed cutoff given in the literal.
        	if( dateEinleseDatum != null &&  dateEinleseDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
        		fallNach414 = true;
        	}
        	
        	if(vknr != null && vknr.length() >= 5) {
            	int vknrInt = 0; 
            	
        		// Characters at index 2 to 4 of the insurer number form the compared number, so
        		// "12345" gives 345, which is below 800.
        		vknrInt = getInt(vknr.substring(2,5), "AbrechnungsVKNR");
        		
        		// DMP-078 needs all three conditions together: a card case, a reading date after
        		// the cutoff, and that number below 800.
        		if(kVKFall && fallNach414 && vknrInt < 800) {
             	   m_MeldungPool.addMeldung("DMP-078");
        		}
        	}	
		} catch (Exception ex) {
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung (pruefeVknrBeiKVKFallUndFallNach414)");;;
        }
    }

    @Override
	public void elementStart() throws XPMException {				
        return;
	}
    
    @Override
    public void elementEnde() throws XPMException {
        try {
        	String sIK                          = m_Element.getChildAttributeValue("Kostentraegerkennung",             "V");
			String sKTAB                        = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich",  "V");
			String sGueltigBis                  = m_Element.getChildAttributeValue("VersicherungsschutzEnde",          "V");
			String sVersichertennummer          = m_Element.getChildAttributeValue("Versichertennummer",               "V");
			String sEinlesedatum                = m_Element.getChildAttributeValue("Einlesedatum",                     "V");
			String versSchutzbeginn             = m_Element.getChildAttributeValue("VersicherungsschutzBeginn",        "V");
    		String	versNR						= m_Element.getChildAttributeValue("Versichertennummer",             "V");
    		String	vknr						= m_Element.getChildAttributeValue("AbrechnungsVKNR",             "V");
    		
    		pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, versNR, vknr);
    		
    		checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sEinlesedatum, versSchutzbeginn);
    		
			// The future-date test is suppressed when isDateTestDeactivated is set.
			if(DatumLiegtInZukunft(sEinlesedatum)  &&  !isDateTestDeactivated)
                m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
			
			// Versichertennummer: ab der zweiten Stelle nur Ziffern zulaessig
	    	if(!m_bASatz && sVersichertennummer.length()>1) {
	    		// Starts at index 1, so the first character may be a letter; the loop stops at the
	    		// first non-digit, so at most one DMP-057 is raised per number.
	    		for (int i = 1; i < sVersichertennummer.length(); i++)    {
		    	    if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1) {
	                    m_MeldungPool.addMeldung("DMP-057");
	                    break;
		    	    }
	    		}
	    	}
            
            // Registers the carrier identifier as parameter KASSE_NR in FehlerListe before any
            // carrier message is raised.
            FehlerListe.addParameter("KASSE_NR", sIK);

            SatzKTS kt               = KTStamm.getKTSSatz(sIK);
            
            if (kt == null)
                m_MeldungPool.addMeldung("DMP-039", sIK);
            else {
                // With m_bASatz set, or when the billing area resolves to a name after merger,
                // nothing is reported; otherwise DMP-048 names both the area and the carrier.
                if(m_bASatz || (kt.getKTABNameNachFusion(sKTAB) != null))
                	;
            	else {
            		m_MeldungPool.addMeldung("DMP-048", sKTAB, sIK);
            	}
            	
            	IK ik = null;

                // check IK numbers for validity
                if (kt != null)
                    ik = kt.getIK(sIK);

                // The validity window can only be checked once a header date has been parsed into
                // m_dateKopf.
                if (ik != null && m_dateKopf != null) {
                    Quartal von       = ik.getGueltigkeitsBeginn();
                    Quartal bis       = ik.getGueltigkeitsEnde();
                    Quartal ktEnde    = kt.getGueltigkeitsEnde();
                    SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT(); 
                    // DMP-040 is raised in three cases. The identifier becomes valid after the
                    // header date, or it expires before that date. Or it has no bounds of its own
                    // while the carrier itself ended before that date and no absorbing carrier is
                    // recorded.
                    if (    (von != null && von.compareTo(m_dateKopf) == 1) 
                            || (bis != null && bis.compareTo(m_dateKopf) == -1)
                            || (von == null && bis == null && (ktEnde != null && ktEnde.compareTo(m_dateKopf) < 0) && Aufnehmeder_kt == null))
                        m_MeldungPool.addMeldung("DMP-040", sIK);
                }
			}           

			if (!sGueltigBis.equals("") && !m_sServiceTmr.equals("")) {
				// Abstand des Versicherungsschutzendes zum Erstellungsdatum in Monaten
				try {
					// Both values become a month count, year times 12 plus month, read from fixed
					// positions. A coverage end four months before the creation month gives -4 and
					// DMP-053, one to three months before gives DMP-052, and the same or a later
					// month gives nothing. A non-numeric year or month skips the check silently.
					int nGueltigBisMonate = Integer.parseInt(sGueltigBis.substring(0, 4)) * 12 + Integer.parseInt(sGueltigBis.substring(5, 7));
					int nErstellungsdatumMonate = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
					int nDifferenz = nGueltigBisMonate - nErstellungsdatumMonate;
					if (nDifferenz < -3)
						m_MeldungPool.addMeldung("DMP-053");
					else if (nDifferenz < 0)
						m_MeldungPool.addMeldung("DMP-052");
				} catch (NumberFormatException nfe) {

				}
			}

			if (!sEinlesedatum.equals("") && !m_sServiceTmr.equals("")) {
				if (datumBevor(m_sServiceTmr, sEinlesedatum))
					m_MeldungPool.addMeldung("DMP-054");
			}
			
			

    		// Outside m_bASatz, the DMP marking and the special person group are mandatory. A
    		// missing value gives DMP-002, a length other than two gives DMP-082, and an unknown
    		// two-character code gives DMP-101.
    		if (!m_bASatz) {
    			
	            // DMP-Kennzeichnung
	            String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
	            if((dmp != null) && !dmp.isEmpty()) {
	            	if(dmp.length() != 2 )
	                    m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
	            	else if(DMPTabelle.getKey(dmp) == null)
	                    m_MeldungPool.addMeldung("DMP-101", dmp, "DMP_Kennzeichnung");
	            }
	            else
	                m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
	            
	            // Besondere Personengruppe
	            String pg = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
	            if(pg != null && !pg.isEmpty()) {
            		if(pg.length() != 2 )
		                m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
            		else if(PersonenGruppeTabelle.getKey(pg) == null)
		                m_MeldungPool.addMeldung("DMP-101", pg, "BesonderePersonengruppe");
	            }
	            else
                    m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
    		}
            
            // WOP
            String wop = m_Element.getChildAttributeValue("WOP", "V");
            // WOP is optional; only a non-empty code missing from WOPTabelle is reported.
            if(!wop.isEmpty() && WOPTabelle.getKey(wop) == null)
                m_MeldungPool.addMeldung("DMP-100", wop, "WOP");
    
            // Krankenhaus-IK darf nicht gleichzeitig mit LANR und BSNR aufgeführt sein
            if(m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
                m_MeldungPool.addMeldung("DMP-075");
			
		} catch (Exception ex) {
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung");;;
        }
	}
}
