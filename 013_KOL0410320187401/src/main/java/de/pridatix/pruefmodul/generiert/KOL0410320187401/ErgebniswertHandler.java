/*
 * Handles numeric and postcode results. In section 0 it parses Alter into nAlter_ and checks PLZ -
 * Wohnort, and in section 4 it parses the transfusion count. Unknown parameters raise KOL-001, and
 * exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends XPMEventHandler {

  protected ErgebniswertHandler (String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void init () throws XPMException {}

  public void elementStart () throws XPMException {}

  public void elementEnde () throws XPMException {
  	try {
      m_sValue = m_Element.getAttributeValue("V");
      sErgebnis_ = m_sValue;
      switch(nAbschnitt_) {
        case  0:
          if(sParameter_.equals("Alter")) {
            nAlter_ = getInt(m_sValue, "Alter");
            FehlerListe.addParameter("ALTER", m_sValue);
          }
          else if(sParameter_.equals("PLZ - Wohnort")) {
            sPLZWohnort_ = m_sValue;
            // Checks stop at the first hit: a length other than 3 gives KOL-040a; otherwise a
            // non-empty sPLZ_ that does not start with it gives KOL-040 (123 passes against 12345,
            // 124 fails); otherwise, with datenSatz38a_ and an empty sPLZ_, any value but 000
            // gives KOL-040b.
            if(sPLZWohnort_.length() != 3)
              m_MeldungPool.addMeldung("KOL-040a", sPLZWohnort_);
            else if(sPLZ_.length() > 0 && !sPLZ_.startsWith(sPLZWohnort_))
              m_MeldungPool.addMeldung("KOL-040", sPLZWohnort_, sPLZ_);
            else if(datenSatz38a_ && sPLZ_.equals("") && !sPLZWohnort_.equals("000"))
              m_MeldungPool.addMeldung("KOL-040b");
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  4:
          if(sParameter_.equals("Anzahl verbrauchter Transfusionen bei Blutungskomplikation"))
            nTransfusion_ = getInt(m_sValue, "Anzahl verbrauchter Transfusionen bei Blutungskomplikation");
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
      }
  	}
  	catch(Exception ex) 
  	{
  	  catchException(ex, "ErgebniswertHandler", "Prüfung");
  	}
  }
}
