package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Interprets an observation's value according to the current section and the parameter name in the
 * shared state.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
	 /**
	  * hier wird der Ergebniswert einer Beobachtung übertragen
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected ErgebnistextHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
	 } // ErgebnistextHandler

	 
	/**************************************************************************/
	/*  Event verarbeiten                                                     */
	/*   Handler stellt fest, ob es sich um ein Element handelt,              */
	/*    das verarbeitet werden soll                                         */
	/**************************************************************************/

	 public void elementStart() throws XPMException
	 {
	 } // elementStart

	 
		/**************************************************************************/
		/*  Eigentliche Prüfungen (String-Tests usw.)                                      */
		/**************************************************************************/
		
		 public void elementEnde() throws XPMException
		 {
			 try
			 {	

				 sValue_ = m_Element.getAttributeValue("V");
				 // Marks the parameter as answered, so BeobachtungHandler does not report it as
				 // missing.
				 bErgebnis_ = true;
				 
				 // hier je nach Position verzweigen
				 switch (nAbschnitt_)
				 {
					 case 1	//"Überweisung im Rahmen des Hautkrebs-Screenings"
					 	:		
						 if (sParameter_.equals(PATIENT_UEBERWEISUNG))
						 {
							 	// Results are ORed into bitmasks, so repeated answers accumulate
							 	// bits instead of replacing the earlier value.
							 	nUeberweisung_ |= codiereJaNein(sValue_, sParameter_);
		 	
							} // if
							else if (sParameter_.equals(UEBW_ARZT_HAT_HKS_DGF))
							{
						 		nUebw_arzt_hat_hks_dgf |= codiereJaNein(sValue_, sParameter_);
								
							} // if
							else
							{
								// Wiederholung oder was falsches
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
							} // else
						 
						 break;
						 
					 case 2	//"Verdachtsdiagnose"
				 	:		
						 if (sParameter_.equals(VERDACHTSDIAGNOSEND))
						 {
							 	nVerdachtsdiagnoseND |= codiereJaNein(sValue_, sParameter_);
		 	
						 } // if
						 else if (sParameter_.equals(MALIGNES_MELANOM))
						 {
							 nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
		 					} // if
		 					else if (sParameter_.equals(B_KARZINOM))
		 					{
									//"Ja" oder "Nein" abprüfen
								nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
				 				
							} // if
		 					else if (sParameter_.equals(S_KARZINOM))
							{
								//"Ja" oder "Nein" abprüfen
							  nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
								
							} // if
							else if (sParameter_.equals(ANDERERHAUTKREBS))
							{
								nAndererHautkrebs |= codiereJaNein(sValue_, sParameter_);
								
							} // if
							else if (sParameter_.equals(SONS_DERM_ABKLBED_BEFUND))
							{
								nSons_derm_abklbed_befund |= codiereJaNein(sValue_, sParameter_);
								
							} // if
							else if (sParameter_.equals(SCR_TN_AN_DERM_UEBERW))
							{
								nScrtn_an_derm_ueberw |= codiereJaNein(sValue_, sParameter_);
								
							} // if
							else
							{
								// Wiederholung oder was falsches
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
							} // else
						 
						 break;
						 
					 case 3	//"Angabe der Verdachtsdiagnose des überweisenden Arztes"
					 	:		
						 if (sParameter_.equals(ANGABE_DIAGNOSE))
						 {
							 	nAngabeDiagnose_ |= codiereJaNein(sValue_, sParameter_);
		 	
						 } // if
						 else if (sParameter_.equals(MALIGNES_MELANOM))
						 {
							 nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
						 } // if
						 else if (sParameter_.equals(B_KARZINOM))
						 {
							 nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						 } // if
						 else if (sParameter_.equals(S_KARZINOM))
						 {
							 nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						 } // if
						 else if (sParameter_.equals(ANDERERHAUTKREBS))
						 {
							 nAndererHautkrebs |= codiereJaNein(sValue_, sParameter_);
						 } // if
						 else
						 {
								// Wiederholung oder was falsches
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						 } // else
						 
						 break;
						 
					 // Section 4 compares against the literal "Verdachtsdiagnose" rather than a
					 // constant and writes separate dermatologist fields.
					 case 4	//"Verdachtsdiagnose des Dermatologen"
					 	:		
						 if (sParameter_.equals("Verdachtsdiagnose"))
						 {
								nVerdachtsdiagnose |= codiereJaNein(sValue_, sParameter_);
		 	
						 } // if
						 else if (sParameter_.equals(MALIGNES_MELANOM))
		 					{
								nMMelanomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						} // if
						else if (sParameter_.equals(B_KARZINOM))
						{
							nBKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						} // if
						else if (sParameter_.equals(S_KARZINOM))
						{
							nSKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						} // if
						else if (sParameter_.equals(ANDERERHAUTKREBS))
						{
							nAndererhautkrebsDerm |= codiereJaNein(sValue_, sParameter_);
						} // if
						else if (sParameter_.equals(SONS_BIOPSIE_ABKLBED_BEFUND))
						{
							nSons_biopsie_abklbed_befundDerm |= codiereJaNein(sValue_, sParameter_);
						} // if
						else
						{
							// Wiederholung oder was falsches
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						} // else
						 
						 break;

					 case 5	//"Biopsie/Exzision"
					 	:		
						 if (sParameter_.equals(BIOPSIE_ENTNOMMEN))
						 {
								nBiopsie_ |= codiereJaNein(sValue_, sParameter_);
		 	
						 } // if
						 else if (sParameter_.equals(ANDERW_THER_DIAG_VORG_EINGL))
		 					{
							 	nAnderwTherDiagVorg |= codiereJaNein(sValue_, sParameter_);
						} // if
						else if (sParameter_.equals(KEINE_WEITERE_THER_DIAG))
						{
						 	nDerzKeineWeitereTherDiag |= codiereJaNein(sValue_, sParameter_);
						} // if
						else
						{
								// Wiederholung oder was falsches
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						} // else
						 
						 break;
						 
					 case 6	//"Histopathologie"
					 	:		
						 if (sParameter_.equals(MALIGNES_MELANOM))
						 {
							 	nMMelanomHisto_ |= codiereJaNein(sValue_, sParameter_);
						 } // if
						 else if (sParameter_.equals(KLASSIFIKATION))
		 					{
							 // One parameter feeds two fields: the melanoma values set
							 // nMMelanomKlassifikation_ and the carcinoma values set
							 // nSKarzinomKlassifikation_.
							 if (sValue_.equals("Melanoma in situ"))
							 {
								 nMMelanomKlassifikation_ |= 0x00000001;
							 } // if
							 else if (sValue_.equals("Invasives Melanom"))
							 {
								 nMMelanomKlassifikation_ |= 0x00000002;
							 } // else if
							 else if (sValue_.equals("Karzinoma in situ"))
							 {
								 nSKarzinomKlassifikation_ |= 0x00000001;
							 } // else if
							 else if (sValue_.equals("Invasives Karzinom"))
							 {
								 nSKarzinomKlassifikation_ |= 0x00000002;
							 } // else if
							 else
							 {
								// Wert ist nicht zulässig
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
							 } // else
						} // if
						else if (sParameter_.equals(MELANOM_TUMORDICKE))
						{
							// Each thickness range sets its own bit; for example, both "<= 1 mm"
							// and "> 4 mm" give 0x9.
							if (sValue_.equals("<= 1 mm"))
							{
								nMMelanomTumorDicke_ |= 0x00000001;
								 
							} // if
							else if (sValue_.equals("1,01-2 mm"))
							{
								nMMelanomTumorDicke_ |= 0x00000002;
							
							} // else if
							else if (sValue_.equals("2,01-4 mm"))
							{
								nMMelanomTumorDicke_ |= 0x00000004;
							} // else if
							else if (sValue_.equals("> 4 mm"))
							{
								nMMelanomTumorDicke_ |= 0x00000008;
							} // else if
							else
							{
								// Wert ist nicht zulässig
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
							} // else
						} // else if
						else if (sParameter_.equals(B_KARZINOM))
						{
						 	nBKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else if (sParameter_.equals(S_KARZINOM))
						{							
							nSKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else if (sParameter_.equals(S_KARZINOM_GRADING))
						{
							// The grades Gx and G1 to G4 map to bits 0x1 through 0x10.
							if (sValue_.equals("Gx"))
							{
								nSKarzinomGrading_|= 0x00000001;
							} // if
							else if (sValue_.equals("G1"))
							{
								nSKarzinomGrading_|= 0x00000002;
								 
							} // else if
							else if (sValue_.equals("G2"))
							{
								nSKarzinomGrading_|= 0x00000004;
							
							} // else if
							else if (sValue_.equals("G3"))
							{
								nSKarzinomGrading_|= 0x00000008;
							} // else if
							else if (sValue_.equals("G4"))
							{
								nSKarzinomGrading_|= 0x00000010;
							} // else if
							else
							{
								// Wert ist nicht zulässig
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
							} // else
						} // else if S_KARZINOM_GRADING
						else if (sParameter_.equals(ANDERERHAUTKREBS))
						{
							// Written as OR with the old value, which gives the same result as |=.
							nAndererhautkrebs_hispa = codiereJaNein(sValue_, sParameter_) | nAndererhautkrebs_hispa;
						} // else if
						else if (sParameter_.equals(ATYPISCHER_NAEVUSZELLNAEVUS))
						{
							nAtypischer_naevuszellnaevus_hispa |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else if (sParameter_.equals(JUNKT_COMP_DERM_ATYP_NAEVU))
						{
							nJunkt_comp_derm_atyp_naevu_hispa |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else if (sParameter_.equals(AKTINISCHE_KERATOSE))
						{
							nAktinische_keratose_hispa |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else if (sParameter_.equals(ANDERE_NICHT_REL_HAUT_VERAE))
						{
							nAndere_nicht_rel_haut_verae_hispa |= codiereJaNein(sValue_, sParameter_);
						} // else if
						else
						{
							// Wiederholung oder was falsches
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						} // else
						 
						 break;
					
					 case 7	//"Gesundheitsuntersuchung"
					 	:		
						 	if (sParameter_.equals(GGUNTERSUCHUNG))
						{
						 	nGGUntersuchung_|= codiereJaNein(sValue_, sParameter_);
						} // else if
						else
						{
								// Wiederholung oder was falsches
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						} // else
										 
						 break;

				 
					 // Section 0 ("ohne Name") falls here as well, so any result in it is
					 // reported.
					 default
						 :	// Beobachtung in einem Abschnitt ohne zulässige Beobachtungen
						m_MeldungPool.addMeldung("HKS-ZUL", sValue_,sParameter_);
						 
						 break;
					
					
				 }	// End Switch
				 
		      } // try
			 catch (Exception ex)
		      {
		         catchException(ex,"ErgebnistextHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
			 } // init

			 
} // ErgebnistextHandler
