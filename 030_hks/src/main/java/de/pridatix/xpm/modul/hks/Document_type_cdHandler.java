package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Sets nIndikation_ bits: 1 for EHKS_D, 2 for EHKS_ND, 4 for EHKS_D_EV, 8 for EHKS_ND_EV.
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	 /**
	  * hier wird der Indikationstyp übertragen
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected Document_type_cdHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
		 m_bStartEvent=true;
		 
	 } // Document_type_cdHandler

	 
	/**************************************************************************/
	/*  Event verarbeiten                                                     */
	/*   Handler stellt fest, ob es sich um ein Element handelt,              */
	/*    das verarbeitet werden soll                                         */
	/**************************************************************************/

	 public void elementStart() throws XPMException
	 {
		// This runs the inherited header init, which clears the shared header strings at the start
		// of this element.
		init ();

	 } // elementStart

	 
		/**************************************************************************/
		/*  Eigentliche Prüfungen (String-Tests usw.)                                      */
		/**************************************************************************/
		
		 public void elementEnde() throws XPMException
		 {
			 try
			 {
				 
				 sValue_ = m_Element.getAttributeValue("V"); 
				 String sDN =  m_Element.getAttributeValue("DN");
				 
				 // Möglichen Indikationen abprüfen
				 if (sValue_.equals("EHKS_D"))
				 {
					 // es ist ein Dermatologe eingetragen
					 bDermatologe_=true;
					 // OR accumulates the bits, so a repeated document type builds a combination
					 // that the checks below detect.
					 nIndikation_ = nIndikation_ | 1;
					 
					 if 
				 	(
				 		sDN.equals(EHKS_D) == false
					)
					{
						// The display name must be the exact long text that belongs to the code.
						m_MeldungPool.addMeldung("HKS-H10c", sDN, sValue_);					 
					}
					 
					 
				 } // EHKS_D
				 else if (sValue_.equals("EHKS_ND"))
				 {
					 bDermatologe_=false;
					 nIndikation_ = nIndikation_ | 2;
					 
					 if 
				 	(
				 		sDN.equals(EHKS_ND) == false
					)
					{
						m_MeldungPool.addMeldung("HKS-H10c", sDN, sValue_);					 
					}
				 }
				 else if (sValue_.equals("EHKS_D_EV"))
				 {
					 bDermatologe_=true;

					 nIndikation_ = nIndikation_ | 4;
					 
					 if 
				 	(
				 		sDN.equals(EHKS_D_EV) == false
					)
					{
						m_MeldungPool.addMeldung("HKS-H10c", sDN, sValue_);					 
					}

					 
				 }
				 else if (sValue_.equals("EHKS_ND_EV"))
				 {
					 bDermatologe_=false;

					 nIndikation_ = nIndikation_ | 8;
					 if 
				 	(
				 		sDN.equals(EHKS_ND_EV) == false
					)
					{
						m_MeldungPool.addMeldung("HKS-H10c", sDN, sValue_);					 
					}
				 }				 
				 else
				 {
					// nicht zulässiger Indikationstyp 
					m_MeldungPool.addMeldung("HKS-H10b", sValue_);
				 }

				// nun noch prüfen ob eine Kombination aus zwei Check-Boxen angeklickt ist
				 if ((nIndikation_ &  3) == 3)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_D, EHKS_ND);
						 
				} // if EHKS_D + EHKS_ND
				 else if ((nIndikation_ &  5) == 5)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_D, EHKS_D_EV);
						 
				} // if EHKS_D + EHKS_D_EV
				 else if ((nIndikation_ & 9) == 9)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_D, EHKS_ND_EV);
						 
				} // if EHKS_D + EHKS_ND_EV
				 else if ((nIndikation_ &  6) == 6)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_ND, EHKS_D_EV);
						 
				} // if EHKS_ND + EHKS_D_EV
				 else if ((nIndikation_ &  10) == 10)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_ND, EHKS_ND_EV);
						 
				} // if EHKS_ND + EHKS_ND_EV
				 else if ((nIndikation_ &  12) == 12)
				{
					//dann passt es alles nicht
					m_MeldungPool.addMeldung("HKS-H10",EHKS_D_EV, EHKS_ND_EV);
						 
				} // if EHKS_D_EV + EHKS_ND_EV
				 
				 
		      } // try
			 catch (Exception ex)
		      {
		         catchException(ex,"Document_type_cdHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {

			 } // init

			 // Konstanten 
			protected static final String EHKS_D = "eDokumentation Hautkrebs-Screening - Dermatologe";
			protected static final String EHKS_ND = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
			protected static final String EHKS_D_EV = "eDokumentation Hautkrebs-Screening - Dermatologe - Ergänzende Verträge";
			protected static final String EHKS_ND_EV = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe - Ergänzende Verträge";
			
} // Document_type_cdHandler
