/*
 * Checks one result value of a type 2 diabetes documentation when its element closes. It reads the
 * V attribute, picks a branch by the section number nAbschnitt_ and the parameter name
 * sParameter_, and stores the parsed number in a field this class does not declare. Along the way
 * it adds messages to the message pool for parameters that are not allowed, values out of range,
 * bad digit formats and wrong units from the U attribute. elementStart and init are empty, so all
 * work happens in elementEnde.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/******************************************************************************
 * ErgebniswertHandler<BR>
 * Diabetes mellitus Typ 2<BR>
 * Prueft den Block "Ergebniswert"<BR>
 *
 ******************************************************************************/

public class ErgebniswertHandler extends BeobachtungHandler
{
  protected ErgebniswertHandler(String sXPath) throws XPMException
  {
  	super(sXPath);    	
   
  } // ErgebniswertHandler
    
  @Override
  public void elementStart() throws XPMException
  {
  } // elementStart
  
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {	
      // The value is read into the shared sValue_ field, which most branches later overwrite with
      // the unit from U, so every value check must run before that reassignment.
      sValue_ = m_Element.getAttributeValue("V");
  	  
  	  // This is set before the switch, so the element counts as a result even when its section or
  	  // parameter is rejected below.
  	  bErgebnis_ = true; 
  	  // Only sections 2 and 3 accept parameters, and any other section number falls to the default
  	  // branch.
  	  switch (nAbschnitt_)
  	  {
  	    case 2:
  	      if (sParameter_.equals("Körpergröße"))
  	      {
  	        // Height is parsed as a float, allows at most two decimal places and must carry the
  	        // unit m.
  	        fKoerperGroesse_= getFloat(sValue_, sParameter_);
  	        if (sValue_.equals("-1"))
  	        {
  	          m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
  	        }
  	        // 2 Nachkommastellen
  	        pruefeNachkommastellen(sValue_, sParameter_, 2);
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("m"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else if (sParameter_.equals("Körpergewicht"))
  	      {
  	        m_sKoerpergewicht = sValue_;
  	        
  	        /* Das Körpergewicht muss aus genau drei Ziffern bestehen */
            if (m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}"))
            {
              // The pattern demands exactly three digits, so 085 passes while 85 or 1000 gives
              // DMP-102, and the value is still parsed afterwards either way.
              m_MeldungPool.addMeldung("DMP-102", "Körpergewicht");
            }
  	    
            nKoerperGewicht_= getInt(sValue_, sParameter_);
            if (sValue_.equals("-1"))
            {
              m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
            }
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("kg"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else if (sParameter_.equals("Blutdruck systolisch"))
  	      {
            nBlutdruckSys_= getInt(sValue_, sParameter_);
            if (sValue_.equals("-1"))
            {
              m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
            }
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("mmHg"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else if (sParameter_.equals("Blutdruck diastolisch"))
  	      {
            nBlutdruckDias_= getInt(sValue_, sParameter_);
            if (sValue_.equals("-1"))
            {
              m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
            }
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("mmHg"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else if (sParameter_.equals("eGFR"))
  	      {
  	      //Einheit 
  	    	  String sEinheit = m_Element.getAttributeValue("U");
  	    	  // Only this one unit is accepted, and with any other unit nothing is parsed and
  	    	  // DM2-ZUL names the unit.
  	    	  if(sEinheit.equals("ml/min/1,73m2KOF")){
  	    		  /* nur Ziffern erlaubt */
  	    		  if (!sValue_.matches("[0-9]*")){
  	    			  // Only digits are allowed, so 60 is stored in n_eGFR while 60,5 gives
  	    			  // DMP-103 and leaves n_eGFR unchanged.
  	    			  m_MeldungPool.addMeldung("DMP-103", "eGFR");
  	    		  }
  	    		  else
  	    		  {
  	    			  n_eGFR = getInt(sValue_, sParameter_);
	 	    		  }
  	    		  // The counter rises for each eGFR with the accepted unit, whether or not its
  	    		  // digits passed.
  	    		  egfr_count++;

  	    	  }
  	    	  else{
  	    		  m_MeldungPool.addMeldung("DM2-ZUL", sEinheit, sParameter_);

  	    	  }  	    	  
  	      }
  	      else if (sParameter_.equals("HbA1c"))
  	      {
  	        if (sValue_.equals("-1"))
  	        {
  	          m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
  	        }
  		    String sUnit = m_Element.getAttributeValue("U");
  		    // Each unit has its own range: in mmol/mol an integer from 0 to 210, so 48 passes and
  		    // 250 gives DM2-WERT with range 0 - 210; in % a float from 0 to 21 with one decimal
  		    // place.
  		    if (sUnit.equals("mmol/mol"))
  		    {
  		      int intHbA1C = getInt(sValue_, sParameter_);
  		      if (intHbA1C == -1)
  		      {
  		        m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");	
  		      }
  		      else if (intHbA1C < 0 || intHbA1C > 210)
  		      {
  				m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(intHbA1C), "0 - 210");
  		      }
  		      // hba1cCounter counts HbA1c values in either accepted unit, and the unit-specific
  		      // counter records which unit was used.
  		      hba1cCounter++;
  		      hba1cMmolCounter++;
  		    }
  		    else if (sUnit.equals("%"))
  		    {
  		      fHbA1C_ = getFloat(sValue_, sParameter_);
  		      pruefeNachkommastellen(sValue_, sParameter_, 1);
  		      if (fHbA1C_ == -1)
  		      {
  		        m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");	
  		      }
  		      else if (fHbA1C_ < 0 || fHbA1C_ > 21)
  		      {
  				m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0");	
  		      }
  		      hba1cCounter++;
  		      hba1cProzentCounter++;
  		    }
  		    // Any other unit is reported here, and its value is never parsed.
  		    if (!sUnit.equals("%") && !sUnit.equals("mmol/mol"))
  		    {
  			  m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sUnit);	
  		    }
  	      }
  	      else
  	      {
  	        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
  	      }
  	      break;
  	    case 3:
  	      if (sParameter_.equals("Relevante Ereignisse"))
  	      {
  	        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
  	      }
  	      else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
  	      {
            nHypoglykaemien_ = getInt(sValue_, sParameter_);
            // Negative counts are only reported when bVerlaufsDoku_ is true.
            if (bVerlaufsDoku_ && nHypoglykaemien_< 0)
            {
          	  m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_,"Zahl größer oder gleich 0");
            }
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("Anzahl"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
  	      {
            nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
            if (bVerlaufsDoku_ && nDiabetesAufenthalte_< 0)
            {
              m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_,"Zahl größer oder gleich 0");
            }
            else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
            {
              // sonst Meldung, wenn Anzahl > 0
              m_MeldungPool.addMeldung("DM2-VD", sParameter_);	
            }
  		    // Einheit 
  		    sValue_ = m_Element.getAttributeValue("U");
  		    if (!sValue_.equals("Anzahl"))
  		    {
  		      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
  		    }  	        
  	      }
  	      else
  	      {
  	        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
  	      }
  	      break;
  	    default: m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
  	  }
    }
    catch (Exception ex)
    {
  	  // Any exception from parsing or attribute access ends the checks for this element and goes
  	  // to catchException with the class name and step.
  	  catchException(ex, "ErgebniswertHandler", "Prüfung");
    }
  } // elementEnde
  
  @Override
  public void init() throws XPMException {
  }
  

  
} // class ErgebniswertHandler
