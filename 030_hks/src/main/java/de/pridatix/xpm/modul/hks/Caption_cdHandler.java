/*
 * Maps each section caption of the document to a section number from 0 to 7 when the caption
 * element starts. The number goes into the shared nAbschnitt_, which ErgebnistextHandler switches
 * on to decide which observation parameters are allowed. The matched section is also flagged in
 * aAbschnitte_, and the caption text opens a new group in the error log.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	 /**
	  * hier wird der aktuelle Abschnitt des Dokuments bestimmt
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected Caption_cdHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
		 m_bStartEvent =true;
	 } // Caption_cdHandler

	 
	/**************************************************************************/
	/*  Event verarbeiten                                                     */
	/*   Handler stellt fest, ob es sich um ein Element handelt,              */
	/*    das verarbeitet werden soll                                         */
	/**************************************************************************/

	 public void elementStart() throws XPMException
	 {
		 try
		 {
			 // The DN attribute holds the caption text, and the comparisons below are exact and
			 // case-sensitive, so any other spelling falls through to the unknown-caption message.
			 sValue_ = m_Element.getAttributeValue("DN");

			 // Gruppen-Anzeige im Log...
			 FehlerListe.newGroup(sValue_);		
			 
			 if (sValue_.equals("ohne Name"))
			 {
				 nAbschnitt_ = 0;
			 }
			 else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings"))
			 {
				 nAbschnitt_ = 1;
			 }
			 else if (sValue_.equals("Verdachtsdiagnose"))
			 {
				 nAbschnitt_ = 2;
			 }
			 else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes"))
			 {
				 nAbschnitt_ = 3;
			 }
			 else if (sValue_.equals("Verdachtsdiagnose des Dermatologen"))
			 {
				 nAbschnitt_ = 4;
			 }
			 else if (sValue_.equals("Biopsie/Exzision"))
			 {
				 nAbschnitt_ = 5;
			 }
			 else if (sValue_.equals("Histopathologie"))
			 {
				 nAbschnitt_ = 6;
			 }
			 else if (sValue_.equals("Gesundheitsuntersuchung"))
			 {
				 nAbschnitt_ = 7;
			 }
			 else
			 {
				 // An unknown caption is reported, but nAbschnitt_ keeps the value the previous
				 // caption set, so the flag below and the observations that follow are judged
				 // against that earlier section.
				 m_MeldungPool.addMeldung("HKS-ABS", sValue_);
			 }
			 
			 // Marks the section as seen; for a known caption the index is in the range 0 to 7.
			 aAbschnitte_ [nAbschnitt_] = true;
	      } // try
		 catch (Exception ex)
	      {
	         // Exceptions from the steps above go to catchException with the label Initialisierung
	         // instead of being thrown on.
	         catchException(ex,"Caption_cdHandler", "Initialisierung");
	      } // catch Exception

		 
	 } // elementStart

	 
		/**************************************************************************/
		/*  Eigentliche Prüfungen (String-Tests usw.)                                      */
		/**************************************************************************/
		
		 public void elementEnde() throws XPMException
		 {
			 
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
			 } // init

	 
} // Caption_cdHandler
