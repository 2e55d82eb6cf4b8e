/*
 * Checks the collected document header when its element ends. elementStart clears the static
 * header fields through init and opens a log group. Subclasses such as
 * Administrative_gender_cdHandler then fill those fields while their own elements are processed.
 * elementEnde checks the patient number, the indication, LANR, BSNR, the two RT identifiers and
 * the gender, and adds one message for each rule broken.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	 /**
	  * hier werden die Angaben des Headers geprüft
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected Clinical_document_headerHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
		 m_bStartEvent=true;
		 
	 } // Clinical_document_headerHandler

	 
	/**************************************************************************/
	/*  Event verarbeiten                                                     */
	/*   Handler stellt fest, ob es sich um ein Element handelt,              */
	/*    das verarbeitet werden soll                                         */
	/**************************************************************************/

	 public void elementStart() throws XPMException
	 {
		// init dispatches to the subclass override, so a subclass whose init is empty, as in
		// Document_type_cdHandler, does not clear these fields when it calls init.
		init();

		 try
		 {
			// Gruppe anzeigen...
			FehlerListe.newGroup("Header");
	      } // try
		 catch (Exception ex)
	      {
	         catchException(ex,"Clinical_document_headerHandler", "Initialisierung");
	      } // catch Exception

	 } // elementStart

	 
		/**************************************************************************/
		/*  Eigentliche Prüfungen (String-Tests usw.)                                      */
		/**************************************************************************/
		
		 public void elementEnde() throws XPMException
		 {
			 try
			 {	
				
				//Patienten_ID prüfen
				if (sPatientenNr_.length() == 0)
				{
					// An empty patient number and one longer than eight characters give separate
					// messages; lengths from 1 to 8 pass without further checks.
					m_MeldungPool.addMeldung("HKS-H01");
				}
				else if (sPatientenNr_.length() > 8)
				{
					m_MeldungPool.addMeldung("HKS-H01F",sPatientenNr_);
				}
				
				// keine Indikation angegeben
				if (nIndikation_ == 0)
				{
						// nIndikation_ is the bit mask that Document_type_cdHandler fills with 1,
						// 2, 4 or 8 for the four document types, and init here does not reset it,
						// so zero means no valid type was recorded.
						m_MeldungPool.addMeldung("HKS-H10a");
				} // if nIndikation_ == 0
				
			    //LANr-Prüfungen
			    if (sLANr_.length() == 0)
				{
					// LANR and BSNR follow the same order of checks: missing, then a length of
					// exactly nine, and only then the getLong call with the field label.
					m_MeldungPool.addMeldung("HKS-FEHL", LANR);
				}
			    else if (sLANr_.length() != 9)
				{
					m_MeldungPool.addMeldung("HKS-LEN",sLANr_, LANR);
				}
			    else
			    {
			    	getLong(sLANr_, LANR);
			    }
				
			    // BSNR Prüfungen
			    if (sBSNr_.length() == 0)
				{
					m_MeldungPool.addMeldung("HKS-FEHL", BSNR);
				}
			    else if (sBSNr_.length() != 9)
				{
					m_MeldungPool.addMeldung("HKS-LEN",sBSNr_, BSNR);
				}
			    else
			    {
			    	// The RT comparisons run only for a BSNR that passed the length check. For
			    	// example, BSNR 123456789 with document RT 123456789 and patient RT 987654321
			    	// gives HKS-H11a here and HKS-H11b below.
			    	getLong(sBSNr_,BSNR);
			    	
			    	if (sDokumentIdRT_.equals(sBSNr_) == false)	
					{
			    		m_MeldungPool.addMeldung("HKS-H11",sBSNr_, sDokumentIdRT_);
					}
			    	
			    	if (sPatientenIdRT_.equals(sBSNr_) == false)	
					{
			    		m_MeldungPool.addMeldung("HKS-H11a",sBSNr_, sPatientenIdRT_);
					}
			    	
			    }
				
			    // nun noch testen ob identisch
			    if (sDokumentIdRT_.equals(sPatientenIdRT_) == false)	
				{
			    	// This comparison runs whatever the BSNR checks found.
			    	m_MeldungPool.addMeldung("HKS-H11b",sDokumentIdRT_, sPatientenIdRT_);
				}
			    
			    // Gechlechtsprüfung durchführen
			    if (sGeschlecht_.length() == 0)
				{
					// Administrative_gender_cdHandler sets sGeschlecht_ from the V attribute, and
					// only its presence is checked here.
					m_MeldungPool.addMeldung("HKS-FEHL", "Geschlecht");
				}
			    

		      } // try
			 catch (Exception ex)
		      {
		         catchException(ex,"Clinical_document_headerHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
					// Resets only the string fields; nIndikation_ keeps its value.
					sPatientenNr_="";
					sDokumentIdRT_ ="";
					sPatientenIdRT_ ="";
					sBSNr_ = "";
					sLANr_ = "";
					
					// String-Infos zurücksetzen
					sGeschlecht_="";

			 } // init

				// Angaben aus dem Header
				protected static String sPatientenNr_ ="";
				/**
				 * These static fields are shared by every handler instance and subclass, so their
				 * values last until the next call to this init.
				 */
				protected static String sDokumentIdRT_="";
				protected static String sPatientenIdRT_="";

				protected static String sBSNr_ ="";
				protected static String sLANr_ ="";

	
				protected static  String sGeschlecht_ ="";
				
				/**
				 * Labels passed into messages to name the field concerned.
				 */
				protected static final String LANR = "lebenslange Arztnummer (LANR)";
				protected static final String BSNR = "Betriebsstättennummer (BSNR)";
			 
} // Clinical_document_headerHandler
