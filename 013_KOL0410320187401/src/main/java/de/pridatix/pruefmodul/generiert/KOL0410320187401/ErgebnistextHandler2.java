/*
 * Handles only the parameter in toto entfernt in section 5, mapping ja, nein and unklar to bits 1,
 * 2 and 4 and raising KOL-001 for anything else; other sections and parameters are ignored without
 * a message.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler2 extends XPMEventHandler {

  protected ErgebnistextHandler2 (String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void init () throws XPMException {}

  public void elementStart () throws XPMException {}

  public void elementEnde () throws XPMException {
  	try {
      m_sValue = m_Element.getAttributeValue("V");
      sErgebnis_ = m_sValue;
      switch(nAbschnitt_)
      {
        case 5: if(sParameter_.equals("in toto entfernt")) {
          // The value getChildAttributeValue("Parameter", "DN") returns on the element three
          // levels up picks the target: Adenom fills nAdenomEntfernt_, and any other value fills
          // nKarzinomEntfernt_.
          boolean bAdenom = m_Element.getParent().getParent().getParent().getChildAttributeValue("Parameter", "DN").equals("Adenom");
          if(m_sValue.equals("ja")) {
        	  if(bAdenom) nAdenomEntfernt_ |= 1;
            else      nKarzinomEntfernt_ |= 1;
          }
          else if(m_sValue.equals("nein")) {
        	  if(bAdenom) nAdenomEntfernt_ |= 2;
            else      nKarzinomEntfernt_ |= 2;
          }
          else if(m_sValue.equals("unklar")) {
        	  if(bAdenom) nAdenomEntfernt_ |= 4;
            else      nKarzinomEntfernt_ |= 4;
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
        }
        break;
      }
  	}
  	catch(Exception ex) 
  	{
  	  catchException(ex, "ErgebnistextHandler2", "Prüfung");
  	}
  }
}
