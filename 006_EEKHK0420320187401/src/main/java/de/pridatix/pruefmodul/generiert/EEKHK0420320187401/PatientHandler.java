/*
 * Collects patient details for the error list and checks the birth date when the patient element
 * ends. The person's ID and a "family, given" name are added as DMP_NR and NAME. The birth date is
 * checked for year 0000, for lying in the future and for a negative age at m_sServiceTmr, and is
 * then added as GEB_AM in day.month.year form. m_sValue is reused as scratch space for each of
 * these steps.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler {
	protected static final String cGEBURTSDATUM = "Geburtsdatum";

    protected PatientHandler(String sPart) throws XPMException {
        super(sPart);
        m_bStartEvent = true;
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
        init();
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {
            // Personendaten für die Fehlerliste
            Element personNode = m_Element.getChild("person");

            m_sValue = null;
            if (personNode != null) {
                m_sValue = personNode.getChildAttributeValue("id", "EX");
                FehlerListe.addParameter("DMP_NR", m_sValue);
                m_sValue = personNode.findChildAttributeValue("person_name/nm/FAM", "V") + ", " +
                     personNode.findChildAttributeValue("person_name/nm/GIV", "V");
                if(m_sValue.length() > 0)
                    FehlerListe.addParameter("NAME", m_sValue);
            }
            m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
            // Prüfen, ob das Geburtsdatum das Jahr 0000 enthält
            if (m_sValue.length() >= 10) {
               // Only dates of at least 10 characters, as in "YYYY-MM-DD", are checked.
               if (m_sValue.substring(0,4).equals("0000"))
                  m_MeldungPool.addMeldung("DMP-056");
            }
            // Patientenalter zum Service-Zeitpunkt berechnen, negatives Alter melden
            if (m_sServiceTmr.length() >= 10)
               if (m_sValue.length() >= 10) {
                  // Day, month and year are taken from positions 8–10, 5–7 and 0–4 of both
                  // strings; a non-numeric part throws, ends in catchException and skips the later
                  // checks.
                  m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8,10)),
                                   Integer.parseInt(m_sValue.substring(5,7)),
                                   Integer.parseInt(m_sValue.substring(0,4)),
                                   Integer.parseInt(m_sServiceTmr.substring(8,10)),
                                   Integer.parseInt(m_sServiceTmr.substring(5,7)),
                                   Integer.parseInt(m_sServiceTmr.substring(0,4)));
                  if (m_nPatientenAlter < 0)
                     m_MeldungPool.addMeldung("DMP-047");
               }

            // Wenn Geburtsdatum angegeben, dann Datum prüfen und in String speichern
            if(m_sValue.length() > 0)
            {
               // With lenient parsing, out-of-range fields roll over instead of throwing, so a day
               // such as 32 is accepted here and DMP-036 only follows for text the pattern cannot
               // read.
               m_SciphoxFormat.setLenient(true);

               try {
                   Date geburtsDatum = m_SciphoxFormat.parse(m_sValue);
                   Date aktuelleZeit = Calendar.getInstance().getTime();

                   // A future date gets DMP-001 and is not added as GEB_AM.
                   if (geburtsDatum.after(aktuelleZeit))
                   {
                       m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
                   }
                   else
                   {
                      m_sValue = m_sValue.substring(8,10) + '.' + m_sValue.substring(5,7) + '.' + m_sValue.substring(0,4);  // aus 2002-01-01 wird 01.01.2002
                      FehlerListe.addParameter("GEB_AM", m_sValue);
                   }
               }
               catch (ParseException e) {
                   m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
               }

               // Leniency is switched back off, so later parses with this format are strict again.
               m_SciphoxFormat.setLenient(false);
            }

            
        } catch (Exception e) {
            // Fehler bei der Prüfung
            catchException(e, "PatientHandler", "Prüfung");
        }
    }
    
}
