package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Base for observation elements; sParameter_ and bErgebnis_ are static, so every subclass instance
 * shares one observation state.
 */
public class BeobachtungHandler extends LeveloneHandler
{
	 /**
	  * hier wird eine Beobachtung verarbeitet
	  * 
	  * @param sXPath
	  * @throws XPMException
	  */
	 protected BeobachtungHandler (String sXPath ) throws XPMException
	 {
	 
		 super(sXPath);
		 // Start events are requested so elementStart can reset the shared state before child
		 // elements fill it.
		 m_bStartEvent=true;
		 
	 } // BeobachtungHandler

	 
	/**************************************************************************/
	/*  Event verarbeiten                                                     */
	/*   Handler stellt fest, ob es sich um ein Element handelt,              */
	/*    das verarbeitet werden soll                                         */
	/**************************************************************************/

	 public void elementStart() throws XPMException
	 {
		init ();
		
	 } // elementStart

	 
		/**************************************************************************/
		/*  Eigentliche Prüfungen (String-Tests usw.)                                      */
		/**************************************************************************/
		
		 public void elementEnde() throws XPMException
		 {
			 try
			 {	
				 // A named parameter that never received a result value is reported once, when the
				 // observation closes.
				 if (bErgebnis_ == false && sParameter_.length()>0)
				 {
					 m_MeldungPool.addMeldung("HKS-PAR",sParameter_);
				 }
				 
				 // Postion des Parameters zurücksetzen
				 bErgebnis_=false;
				 // Reset here as well as in init, so a following observation starts empty even
				 // without a start event.
				 sParameter_="";

		      } // try
			 catch (Exception ex)
		      {
		         catchException(ex,"BeobachtungHandler", "Prüfung");
		      } // catch Exception
		     
		     
		 } // elementEnd

		 
			/**************************************************************************/
			/*  Initialisierung für das nächste Element                               */
			/**************************************************************************/
			 
			 public void init() throws XPMException
			 {
				 sParameter_ = "";
				 bErgebnis_ =false;
			 } // init

			 
			// Zustand der aktuellen Beobachtung
			protected static String sParameter_="";
			/**
			 * Set true by ErgebnistextHandler when a value arrives for the current parameter.
			 */
			protected static boolean bErgebnis_ =false;
			
} // BeobachtungHandler
