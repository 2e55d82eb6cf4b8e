/*
 * Checks the V attribute of an Ergebnistext element against the value list of its parameter,
 * choosing the list by the section number in m_nAbschnitt and the parameter name in m_sParameter.
 * All the work happens in elementEnde once the element has ended; elementStart and init do
 * nothing. Each accepted value ORs its own bit into a mask field inherited through
 * BeobachtungHandler, so repeated entries for one parameter accumulate rather than overwrite.
 * Unknown values raise BKA-029, parameters not expected in a section raise BKA-040 with that
 * section's title, and m_bFolgeDoku decides in which section some parameters are accepted.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/** <p>
 * <b>Prüfung des Health-Objekts Ergebnistext</b>
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    // =============================================================================
    protected ErgebnistextHandler (String sXPath)
    throws XPMException
    {
        // The XPath is handed unchanged to BeobachtungHandler; this class declares no fields of
        // its own and works only on inherited state.
        super (sXPath) ;
    }
    // =============================================================================
    public void elementStart ()
    throws XPMException
    {
    	}
    // =============================================================================
    public void elementEnde ()
    throws XPMException
    {
        // Every step runs inside one try, so an exception thrown while reading or comparing values
        // ends the check for this element and is passed to catchException together with the
        // handler name.
        try
        {
            // Reads the coded text from attribute V. Every branch below compares this string by
            // exact, case-sensitive equality, so "nein" would not match "Nein" and would be
            // reported as an unknown value.
            String m_sValue = m_Element.getAttributeValue ("V");  
            // m_bErgebnis is set before any check, so it is true even when the value is later
            // rejected with BKA-029, the parameter with BKA-040, or the section has no case below.
            m_bErgebnis = true;

            // m_nAbschnitt selects the section, and the BKA-040 texts below give each one's title,
            // e.g. 3 is the current findings status, 6 distant metastases and 10 events since the
            // last documentation. Sections without a case, such as 5, pass through the switch with
            // no message at all.
            switch (m_nAbschnitt)
            {

                // Section 1 accepts no Ergebnistext: whatever the parameter and value, the element
                // is reported as BKA-051 with the fixed text Einschreibung and the parameter name,
                // and no value is examined.
                case 1 : 
                    m_MeldungPool.addMeldung ("BKA-051", "Einschreibung", m_sParameter);
                break;

                case 2 : 
                    // Section 2 knows only the parameter Operative Therapie; any other parameter
                    // name ends in BKA-040 with the anamnesis section title.
                    if (m_sParameter.equals ("Operative Therapie"))
                    {
                        // Each operative value owns one bit of m_nOperativeTherapie, from 1 for
                        // BET up to 0x40 for OP nicht geplant. Because the bits are ORed, entries
                        // for BET and Sentinel-Lymphknoten-Biopsie leave the mask at 1|4 = 5, so
                        // the mask records every value documented, not just the last one.
                        if (m_sValue.equals ("BET"))
                        {
                            m_nOperativeTherapie |= 1;
                        }
                        
                        else if (m_sValue.equals ("Mastektomie"))
                        {
                            m_nOperativeTherapie |= 2;
                        }

                        else if (m_sValue.equals ("Sentinel-Lymphknoten-Biopsie"))
                        {
                            m_nOperativeTherapie |= 4;
                        }
                        else if (m_sValue.equals ("Axilläre Lymphonodektomie"))
                        {
                            m_nOperativeTherapie |= 8;
                        }
                        else if (m_sValue.equals ("Anderes Vorgehen"))
                        {
                            m_nOperativeTherapie |= 0x10;
                        }
                        else if (m_sValue.equals ("OP geplant"))
                        {
                            m_nOperativeTherapie |= 0x20 ;
                        }
                        else if (m_sValue.equals ("OP nicht geplant"))
                        {
                            m_nOperativeTherapie |= 0x40 ;
                        }
                        else
                        {
                            // A value outside the list is reported as BKA-029 with the value and
                            // the parameter name, and the mask stays as it was.
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }                 
                    }
                    else
                    {
                    	// BKA-040 receives the unexpected parameter and the title of the section
                    	// it appeared in, so the message can name both.
                    	m_MeldungPool.addMeldung ( "BKA-040"
                    				, m_sParameter
                    				, "Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses"
                    	);
                        }
                break;

                case 3 : 
                    // Section 3 checks five parameters, each into its own mask: the classification
                    // type, T, N, M and the hormone receptor status; anything else is BKA-040.
                    if (m_sParameter.equals ("TNM-Klassifizierung"))
                    {
                        // Each of the prefixes (p), (c) and (yp) sets its own bit 1, 2 or 4; the
                        // whole text has to match, including the explanation after the prefix, so
                        // "(p)" alone is BKA-029.
                        if (m_sValue.equals ("(p) Pathologisch (postoperativ)"))
                        {
                            m_nTNMKlassifizierung |= 1;
                        }
                        else if (m_sValue.equals ("(c) Klinisch"))
                        {
                            m_nTNMKlassifizierung |= 2;
                        }
                        else if (m_sValue.equals ("(yp) Pathologisch (postoperativ) nach neoadjuvanter Therapie"))
                        {
                            m_nTNMKlassifizierung |= 4;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }
                   
                    else if ( m_sParameter.equals ("T"))
                    {
                        // T categories map to bits in ascending order: Tis 1, "0" 2, "1" 4, "2" 8,
                        // "3" 0x10, "4" 0x20, "X" 0x40. The values are compared as strings, so a
                        // subcategory such as "1a" is not accepted and yields BKA-029.
                        if (m_sValue.equals ("Tis"))
                        {
                            m_npT |= 1 ;
                        }
                        else if (m_sValue.equals ("0"))
                        {
                            m_npT |= 2 ;
                        }
                        else if (m_sValue.equals ("1"))
                        {
                            m_npT |= 4 ;
                        }
                        else if (m_sValue.equals ("2"))
                        {
                            m_npT |= 8 ;
                        }
                        else if (m_sValue.equals ("3"))
                        {
                            m_npT |= 0x10 ;
                        }
                        else if (m_sValue.equals ("4"))
                        {
                            m_npT |= 0x20 ;
                        }
                        else if (m_sValue.equals ("X"))
                        {
                            m_npT |= 0x40 ;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals ("N"))
                    {
                        // N uses its own scale without Tis, so "0" maps to bit 1 and "X" to 0x10;
                        // the same digit therefore sets different bits in m_npT and m_npN, and the
                        // two masks must not be compared bit by bit.
                        if (m_sValue.equals ("0"))
                        {
                            m_npN |= 1 ;
                        }
                        else if (m_sValue.equals ("1"))
                        {
                            m_npN |= 2 ;
                        }
                        else if (m_sValue.equals ("2"))
                        {
                            m_npN |= 4 ;
                        }
                        else if (m_sValue.equals ("3"))
                        {
                            m_npN |= 8 ;
                        }
                        else if (m_sValue.equals ("X"))
                        {
                            m_npN |= 0x10 ;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals ("M"))
                    {
                        // M accepts only "0" and "1"; "X" or any other value is BKA-029.
                        if (m_sValue.equals ("0"))
                        {
                            m_nM |= 1 ;
                        }
                        else if (m_sValue.equals ("1"))
                        {
                            m_nM |= 2 ;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals ("Hormonrezeptorstatus Östrogen und/oder Progesteron (gemäß Immunreaktiver Score [IRS])"))
                    {
                        // The parameter name is matched against the full title including the
                        // bracketed IRS reference; the three answers set bits 1, 2 and 4.
                        if (m_sValue.equals ("Positiv"))
                        {
                            m_nRezeptorstatus |= 1;
                        }
                        else if (m_sValue.equals ("Negativ"))
                        {
                            m_nRezeptorstatus |= 2;
                        }
                        else if (m_sValue.equals ("Unbekannt"))
                        {
                            m_nRezeptorstatus |= 4;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }
                    else
                    {
                    	// Title of section 3 for unexpected parameters.
                    	m_MeldungPool.addMeldung ( "BKA-040"
                    				, m_sParameter
                    				, "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses"
                    	);
                    }
                break;

                case 9 :
                // Sections 9 and 4 share one body, so the adjuvant endocrine parameters are
                // accepted in either section and feed the same masks.
                case 4 :  // adjuvant

                    if (m_sParameter.equals("Aktuelle adjuvante endokrine Therapie"))
                    {
                        // Therapy values set bits 1 to 0x10. Because of the OR,
                        // Aromataseinhibitoren plus Tamoxifen gives 3, and Keine (8) can end up in
                        // the same mask as a drug bit when both are documented.
                        if (m_sValue.equals("Aromataseinhibitoren"))
                            m_nAktuelleAdjuvanteEndokrineTherapie |= 1;
                        else if (m_sValue.equals("Tamoxifen"))
                            m_nAktuelleAdjuvanteEndokrineTherapie |= 2;
                        else if (m_sValue.equals("Andere"))
                            m_nAktuelleAdjuvanteEndokrineTherapie |= 4;
                        else if (m_sValue.equals("Keine"))
                            m_nAktuelleAdjuvanteEndokrineTherapie |= 8;
                        else if (m_sValue.equals("Endokrine Therapie geplant"))
                            m_nAktuelleAdjuvanteEndokrineTherapie |= 0x10;
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if (m_sParameter.equals("Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie"))
                    {
                        // Side-effect grades run from Nein (1) through nicht, mäßig and stark
                        // belastend (2, 4, 8) to nicht erfragt (0x10); case matters, so "nein" is
                        // BKA-029.
                        if (m_sValue.equals("Nein"))
                        {
                            m_nNebenwirkungAktuelleAdjuvanteTherapie |= 1;
                        }
                        else if (m_sValue.equals ("nicht belastend"))
                        {
                            m_nNebenwirkungAktuelleAdjuvanteTherapie |= 2;
                        }
                        else if (m_sValue.equals ("mäßig belastend"))
                        {
                            m_nNebenwirkungAktuelleAdjuvanteTherapie |= 4;
                        }
                        else if (m_sValue.equals("stark belastend"))
                        {
                            m_nNebenwirkungAktuelleAdjuvanteTherapie |= 8;
                        }
                        else if (m_sValue.equals("nicht erfragt"))
                        {
                            m_nNebenwirkungAktuelleAdjuvanteTherapie |= 0x10;
                            }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if(   m_sParameter.equals ("Fortführung der adjuvanten endokrinen Therapie")
                    		|| m_sParameter.equals ("Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation")
                    	)
                    {
                        // Both parameter wordings, with and without "seit der letzten
                        // Dokumentation", arrive here and share
                        // m_nFortfuehrungAdjuvanteEndokrineTherapie, so either wording yields the
                        // same bits 1 to 0x10.
                        if (m_sValue.equals ("Vor dem abgeschlossenen 5. Jahr abgebrochen"))
                        {
                            m_nFortfuehrungAdjuvanteEndokrineTherapie |= 1;
                        }
                        else if (m_sValue.equals("Regulär nach fünf Jahren abgeschlossen"))
                        {
                            m_nFortfuehrungAdjuvanteEndokrineTherapie |= 2;
                        }
                        else if (m_sValue.equals("Aktuell andauernd, seit weniger als 5 Jahren"))
                        {
                            m_nFortfuehrungAdjuvanteEndokrineTherapie |= 4;
                        }
                        else if (m_sValue.equals("Aktuell andauernd, Fortführung über fünf Jahre hinaus"))
                        {
                            m_nFortfuehrungAdjuvanteEndokrineTherapie |= 8;
                        }
                        else if (m_sValue.equals("Keine endokrine Therapie durchgeführt"))
                        {
                            m_nFortfuehrungAdjuvanteEndokrineTherapie |= 0x10;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if (m_sParameter.equals("Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse"
                            + " Therapie einer Osteoporose besteht: DXA-Befund"))
                    {
                        // The parameter title above is built from two concatenated literals that
                        // together must equal the full name; the DXA answers set Auffällig 1,
                        // Unauffällig 2, Unbekannt 4.
                        if (m_sValue.equals("Auffällig"))
                        {
                            m_nDXABefund |= 1;
                        }
                        else if (m_sValue.equals("Unauffällig"))
                        {
                            m_nDXABefund |= 2;
                        }
                        else if (m_sValue.equals("Unbekannt"))
                        {
                            m_nDXABefund |= 4;
                            }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }
                    else
                    {
                    	// The section title in the message depends on m_bFolgeDoku: the treatment
                    	// title for a first documentation, the post-operative adjuvant title for a
                    	// follow-up, although the accepted parameters are the same in both.
                    	m_MeldungPool.addMeldung ( "BKA-040"
                    				, m_sParameter
                    				, ((m_bFolgeDoku==false) 
                    						? "Behandlung des Primärtumors/kontralateralen Brustkrebses" 
                    						: "Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)"
                    						)
                    	);
                    	
	                	}
		    // Ends the shared body of sections 4 and 9 before the section 6 checks.
		    break ;

               // Section 6 always accepts the metastasis localisation, but the two bone-therapy
               // parameters only when m_bFolgeDoku is false; in a follow-up they fall to BKA-040
               // here, because section 11 accepts them then.
               case 6 : 

                   if (m_sParameter.equals("Lokalisation von Fernmetastasen"))
                   {
                       // Localisation bits are Knochen 1, viszeral 2, ZNS 4, Andere 8. Unlike the
                       // section 10 variant, Nein is not a valid value here and yields BKA-029.
                       if (m_sValue.equals("Knochen"))
                           m_nLokalisationFernmetastasen |= 1;
                       else if (m_sValue.equals("viszeral"))
                           m_nLokalisationFernmetastasen |= 2;
                       else if (m_sValue.equals("ZNS"))
                           m_nLokalisationFernmetastasen |= 4;
                       else if (m_sValue.equals("Andere"))
                           m_nLokalisationFernmetastasen |= 8;
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }

                   else if (m_bFolgeDoku==false && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
                   {
                       // Bisphosphonate and Denosumab use the scale Ja 1, Nein 2, Kontraindikation
                       // 4. Section 11 writes the same two masks for follow-ups, so one field
                       // holds the answer whichever documentation type supplied it.
                       if (m_sValue.equals ("Ja"))
                       {
                           m_nBisphosphonate |= 1;
                       }
                       else if (m_sValue.equals("Nein"))
                       {
                           m_nBisphosphonate |= 2;
                       }
                       else if (m_sValue.equals("Kontraindikation"))
                       {
                           m_nBisphosphonate |= 4;
                       }
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }

                   else if (m_bFolgeDoku==false && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
                   {
                       if (m_sValue.equals("Ja"))
                       {
                           m_nDenosumab |= 1;
                       }
                       else if ( m_sValue.equals("Nein"))
                       {
                           m_nDenosumab |= 2;
                       }
                       else if (m_sValue.equals("Kontraindikation"))
                       {
                           m_nDenosumab |= 4;
                           }
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }
                   else
                   {                      
                   	// Title of section 6; also reached by the bone-therapy parameters in a
                   	// follow-up documentation.
                   	m_MeldungPool.addMeldung ( "BKA-040"
                   				, m_sParameter
                   				, "Befunde und Therapie von Fernmetastasen"
                   	);
                       }
                break;

               case 7 : 

                   // Section 7 splits the same way: Symptomatisches Lymphödem is accepted here
                   // only for first documentations and in section 10 for follow-ups, while
                   // training advice and cardiotoxic therapy are accepted in both.
                   if (m_bFolgeDoku==false && m_sParameter.equals("Symptomatisches Lymphödem"))
                   {
                       // Lymphedema bits: 1 with compression sleeve therapy, 2 without, 4 for
                       // Nein; section 10 uses the same bits in the same field.
                       if (m_sValue.equals ("Ja, Kompressionsarmstrumpftherapie erforderlich"))
                       {
                           m_nLymphoedem |= 1;
                       }
                       else if (m_sValue.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich"))
                       {
                           m_nLymphoedem |= 2;
                       }
                       else if (m_sValue.equals("Nein"))
                       {
                           m_nLymphoedem |= 4;
                       }
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }

                   else if (m_sParameter.equals("Empfehlung zu regelmäßigem körperlichen Training abgegeben"))
                   {
                       // Training advice is a plain yes/no mask: Ja 1, Nein 2, both set if both
                       // were documented.
                       if (m_sValue.equals ("Ja"))
                       {
                           m_nEmpfehlungTraining |= 1;
                       }
                       else if (m_sValue.equals("Nein"))
                       {
                           m_nEmpfehlungTraining |= 2;
                       }
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }

                   else if (m_sParameter.equals("Z. n. besonders kardiotoxischer Tumortherapie"))
                   {
                       // Several prior therapies may be documented, e.g. Anthrazykline plus
                       // linksthorakale Bestrahlung gives 1|4 = 5. Unbekannt (8) and Nein (0x10)
                       // have bits of their own, so an empty mask means nothing was documented
                       // rather than "no".
                       if (m_sValue.equals("Anthrazykline (Doxorubicin, Epirubicin)"))
                       {
                           m_nKardiotoxischeTumortherapie |= 1;
                       }
                       else if (m_sValue.equals ("Trastuzumab"))
                       {
                           m_nKardiotoxischeTumortherapie |= 2;
                       }
                       else if (m_sValue.equals("linksthorakale Bestrahlung"))
                       {
                           m_nKardiotoxischeTumortherapie |= 4;
                       }
                       else if (m_sValue.equals("Unbekannt"))
                       {
                           m_nKardiotoxischeTumortherapie |= 8;
                       }
                       else if (m_sValue.equals("Nein"))
                       {
                           m_nKardiotoxischeTumortherapie |= 0x10;
                       }
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }
                   else
                   {
                   	// Title of section 7 for parameters not accepted there, including the
                   	// lymphedema parameter in a follow-up.
                   	m_MeldungPool.addMeldung ( "BKA-040"
                   				, m_sParameter
                   				, "Sonstige Befunde"
                   	);
                       }
                break;

               case 8 : 

                   // Section 8 has a single parameter, and its BKA-040 title is the same text as
                   // that parameter name.
                   if (m_sParameter.equals("Einschreibung erfolgte wegen"))
                   {
                       // The values are in genitive form, e.g. Primärtumors, and must match
                       // exactly; they set bits 1, 2, 4 and 8, and several may combine.
                       if (m_sValue.equals("Primärtumors"))
                           m_nEinschreibungWegen |= 1;
                       else if (m_sValue.equals("Kontralateralen Brustkrebses"))
                           m_nEinschreibungWegen |= 2;
                       else if (m_sValue.equals("Lokoregionären Rezidivs"))
                           m_nEinschreibungWegen |= 4;
                       else if (m_sValue.equals("Fernmetastasen"))
                           m_nEinschreibungWegen |= 8;
                       else
                       {
                           m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                           }
                       }
                   else
                   {
                   	m_MeldungPool.addMeldung ( "BKA-040"
                   				, m_sParameter
                   				, "Einschreibung erfolgte wegen"
                   	);
                    }
                break;

                // Section 11 accepts only the two bone-therapy parameters and only for follow-up
                // documentations; in a first documentation both names go to BKA-040 here because
                // section 6 accepts them then.
                case 11:
                	// Opens a group in FehlerListe with the section title before any message for
                	// this element is added.
                	FehlerListe.newGroup("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
                	
                    // Same values and bits as the section 6 check, written to the same
                    // m_nBisphosphonate and m_nDenosumab fields.
                    if (m_bFolgeDoku==true && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
                    {
                        if (m_sValue.equals ("Ja"))
                        {
                            m_nBisphosphonate |= 1;
                        }
                        else if (m_sValue.equals("Nein"))
                        {
                            m_nBisphosphonate |= 2;
                        }
                        else if (m_sValue.equals("Kontraindikation"))
                        {
                            m_nBisphosphonate |= 4;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if (m_bFolgeDoku==true && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
                    {
                        if (m_sValue.equals("Ja"))
                        {
                            m_nDenosumab |= 1;
                        }
                        else if ( m_sValue.equals("Nein"))
                        {
                            m_nDenosumab |= 2;
                        }
                        else if (m_sValue.equals("Kontraindikation"))
                        {
                            m_nDenosumab |= 4;
                            }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }
                    else
                    { 
                       	m_MeldungPool.addMeldung ( "BKA-040"
                				, m_sParameter
                				, "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)"
                	);
                   }
                    break ;

                // Section 10 collects events since the last documentation; its two dated events
                // accept only a negative answer as Ergebnistext.
                case 10:

                    if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)"))
                        {
                            // For the local recurrence only Nein sets a bit; any other text,
                            // including a date, is reported as BKA-029 by this handler.
                            if (m_sValue.equals("Nein"))
                            {
                                m_nLokalregionaer |= 1;
                            }
                            else
                            {
                                m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                                }
                            }

                    else if (m_sParameter.equals ("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"))
                    {
                        // Same rule for contralateral breast cancer: only Nein sets bit 1 of
                        // m_nKontralateral.
                        if (m_sValue.equals ("Nein"))
                        {
                            m_nKontralateral |= 1;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)"))
                    {
                        // Here Nein is valid and takes bit 0x10 next to the four localisations, in
                        // m_nFernmetastasen, a mask separate from the
                        // m_nLokalisationFernmetastasen used by section 6.
                        if (m_sValue.equals("Knochen"))
                            m_nFernmetastasen |= 1;
                        else if (m_sValue.equals("viszeral"))
                            m_nFernmetastasen |= 2;
                        else if (m_sValue.equals("ZNS"))
                            m_nFernmetastasen |= 4;
                        else if (m_sValue.equals("Andere"))
                            m_nFernmetastasen |= 8;
                        else if (m_sValue.equals("Nein"))
                            m_nFernmetastasen |= 0x10;
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                        }
                    }

                    else if (m_sParameter.equals("Bioptische Sicherung der viszeralen Metastasen"))
                    {
                        // Biopsy answers set Ja 1, Nein 2, geplant 4; the lower-case "geplant"
                        // must match exactly.
                        if (m_sValue.equals("Ja"))
                            m_nBioptischeSicherung |= 1;
                        else if (m_sValue.equals("Nein"))
                            m_nBioptischeSicherung |= 2;
                        else if (m_sValue.equals("geplant"))
                            m_nBioptischeSicherung |= 4;
                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }

                    else if (m_bFolgeDoku==true && m_sParameter.equals ("Symptomatisches Lymphödem"))
                    {
                        // Follow-up counterpart of the section 7 lymphedema check, with the same
                        // values and bits in m_nLymphoedem, so the field has one meaning in both
                        // documentation types.
                        if (m_sValue.equals("Ja, Kompressionsarmstrumpftherapie erforderlich"))
                        {
                            m_nLymphoedem |= 1;
                        }

                        else if (m_sValue.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich"))
                        {
                            m_nLymphoedem |= 2;
                        }

                        else if (m_sValue.equals ("Nein"))
                        {
                            m_nLymphoedem |= 4;
                            }

                        else
                        {
                            m_MeldungPool.addMeldung ("BKA-029", m_sValue, m_sParameter);
                            }
                        }
                    else
                    {
                     	// Title of section 10, also reached by the lymphedema parameter in a first
                     	// documentation.
                     	m_MeldungPool.addMeldung ( "BKA-040"
                    				, m_sParameter
                    				, "Seit der letzten Dokumentation aufgetretene Ereignisse"
                    	);
                        }
                break;
            }
        }
        catch (Exception ex)
        {
            // The handler name and "Prüfung" go along with the exception so the report can show
            // where the check failed.
            catchException (ex, "ErgebnistextHandler", "Prüfung");
            }
        }
    // =============================================================================
    public void init ()
    throws XPMException
    {
        // Nichts zu tun
    }
    // =============================================================================
}
	// ============================ E N D E ========================================
