package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

/**
 * Subclass of the header handler so it writes the shared static birth date and reads dateDoku_ and
 * nIndikation_.
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{	
	 /**
	  * hier wird das Geburtsdatum übertragen
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected Birth_dttmHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
	 } // Birth_dttmHandler

	 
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

				 // An empty value skips every check and adds no age parameters.
				 if (sValue_.length() > 0)
				 {
					dateGeburt_ = getDatum (sValue_,"Geburtsdatum");
					
					if (dateGeburt_ != null)
					{
						// sValue_ now holds the reformatted date, so the messages and ALTER_WERT
						// use that form.
						sValue_ = formatDatum(dateGeburt_);
						
						// Wenn das Dokumentationsdatum bekannt ist
						if (dateDoku_ != null)
						{
							// A birth date on or after the documentation date is reported; equal
							// dates count as an error.
							if (dateGeburt_.before(dateDoku_) == false)
							{
								m_MeldungPool.addMeldung("HKS-H03",sValue_);
							}
						
							// Alter unter 35 Jahren prüfen
							Calendar calendar = Calendar.getInstance();
							
						    // Example: documentation date 2010-05-01 gives a limit of 2005-05-01
						    // after the year is subtracted, and a birth after that limit means an
						    // age under 35.
						    calendar.setTime(dateDoku_);
						    calendar.add(Calendar.YEAR, -35);	
						    
						    // Only indication values 1 and 2 trigger the message; an unset value
						    // of 0 does as well, and so do combinations such as 3.
						    if (dateGeburt_.after(calendar.getTime()) 
						    	&&
						    	nIndikation_ < 3)
						    {
								m_MeldungPool.addMeldung("HKS-H03a");
						    }
						} // if nicht null
						
						// Added whenever a date parses, even when the documentation date is
						// unknown.
						FehlerListe.addParameter("ALTER_TEXT", "Geburtsdatum:");
						FehlerListe.addParameter("ALTER_WERT", sValue_);
						
					} // if Datum != null
					
				 } // if
				 
		      } // try
			 catch (Exception ex)
		      {
		         catchException(ex,"Birth_dttmHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
			 } // init

			 
			 
} // Birth_dttmHandler
