package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {
    protected Origination_dttmHandler(String sPart) throws XPMException {
        super(sPart);
    }
    
    /**
     * Methode, die vor einer Prüfung ausgeführt wird.
     * @throws XPMException
     */
    public void init() throws XPMException {
    }
    
    /**
     * Methode, die vor der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {
            m_sDokdatum = m_Element.getAttributeValue("V");

                // Kopfdatendatum: nicht in der Zukunft
                  if (m_sDokdatum.length() > 0)
                  {
                          // Strict parsing rejects out-of-range fields such as month 13. The
                          // format stays strict, because PatientHandler uses the same
                          // m_SciphoxFormat.
                          m_SciphoxFormat.setLenient(false);

                          try {
                            // m_dateKopf is assigned only on success. After an empty or unparsable
                            // date it keeps its previous value, which the IK validity check in
                            // GesetzlicheKrankenversicherungHandler then uses.
                            m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
                            Date aktuelleZeit = Calendar.getInstance().getTime();

                            if (m_dateKopf.after(aktuelleZeit))
                            {
                              // isDateTestDeactivated turns off only the future check. The parse
                              // error DMP-036 is still reported.
                              if (!isDateTestDeactivated) m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
                            }
                          }
                          catch (ParseException e) {
                            m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
                          }

                          m_SciphoxFormat.setLenient(false);
                  }
            
        } catch (Exception e) {
            // Fehler bei der Prüfung
           catchException(e, "Origination_dttmHandler", "Prüfung");
        }
    }
    
}
