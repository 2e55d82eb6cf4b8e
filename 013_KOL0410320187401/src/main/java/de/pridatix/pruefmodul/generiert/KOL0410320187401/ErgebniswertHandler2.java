/*
 * Handles the end of a nested Ergebniswert element: the V attribute becomes the shared result
 * sErgebnis_, and only in section 7 is it also checked against the current parameter name.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler2 extends XPMEventHandler {

  protected ErgebniswertHandler2 (String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void init () throws XPMException {}

  public void elementStart () throws XPMException {}

  public void elementEnde () throws XPMException {
  	try {
      m_sValue = m_Element.getAttributeValue("V");
      sErgebnis_ = m_sValue;
      // Sections other than 7 only keep the value. Any exception thrown in the block is handed to
      // catchException with this handler's name.
      switch(nAbschnitt_) {
        case  7:
          // Only this exact parameter text sets nInMonaten_. Every other parameter in section 7
          // adds message KOL-001 with the value and the parameter.
          if(sParameter_.equals("in Monaten angeraten"))
            nInMonaten_ = getInt(m_sValue, "Kontrollkoloskopie in Monaten");
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
      }
  	}
  	catch(Exception ex) 
  	{
  	  catchException(ex, "ErgebniswertHandler2", "Prüfung");
  	}
  }
}
