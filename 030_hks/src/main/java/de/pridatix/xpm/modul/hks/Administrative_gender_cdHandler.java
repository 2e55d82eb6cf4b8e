package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Subclass of the header handler so it can write the shared static header state; its elementStart
 * is empty, so the header's init and group switch do not run again for this element.
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{	
	 /**
	  * hier wird das Geschlecht aus dem Header übertragen
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected Administrative_gender_cdHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
	 } // Administrative_gender_cdHandler

	 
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
				


				// Stored in the static field shared with Clinical_document_headerHandler, whose
				// elementEnde reports a missing gender when this is still empty.
				sGeschlecht_ = m_Element.getAttributeValue("V"); 
				
		      } // try
			 catch (Exception ex)
		      {
		         // Any failure, including a missing attribute, is passed to catchException instead
		         // of leaving the method.
		         catchException(ex,"Administrative_gender_cdHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
				
			 } // init

			 
			 
} // Administrative_gender_cdHandler
