package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles Service_tmr. It reads the signature date from attribute V and checks it against the
 * current time.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {



  /**
   * Standard Konstruktor
   *   
   * @param sName   Name dieser Klasse
   * @throws XPMException
   */
  protected Service_tmrHandler(String sName) throws XPMException {

    super(sName);
  }

  /**
   * Diese Methode wird zu Begin des aktuellen Elements (unabhängig von der Wertebelegung) des XML-Dokuments aufgerufen.   
   *  
   * @throws XPMException
   */
  @Override
  public void elementStart() throws XPMException {
    // Keine Aktion definiert
  }

  /**
   * Diese Methode wird am Ende des aktuellen Elements des XML-Dokuments aufgerufen. 
   *   
   * @throws XPMException
   */
  @Override
  public void elementEnde() throws XPMException {
  
    try {
      // Datum strikt validieren, damit ungültige Monate und Tage gemeldet werden
      m_SciphoxFormat.setLenient(false);

      // This try is nested so that a ParseException still reaches the strict reset below.
      // m_SciphoxFormat is a shared field, so it must end up strict again.
      try {
        // Service_tmr/@V
        m_sServiceTmr = m_Element.getAttributeValue("V");
        // An empty V sets no date and raises no message.
        if (m_sServiceTmr.length() > 0) {
          m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
          
          // Service_tmr/@V: darf nicht in der Zukunft liegen
          Date dateJetzt = Calendar.getInstance().getTime();
          // The date is compared with the current instant. The check is skipped entirely when date
          // checks are deactivated for this run.
          if (m_dateUnterschrift.after(dateJetzt) && !isDateTestDeactivated) {
            m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
          }
        }
      }
      catch (ParseException ex) {
        // The value is cleared so that later checks treat an unparseable date like a missing one.
        m_sServiceTmr = "";

        // Parse-Exception
        m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
      }
      // Datumsformat strikt setzen
      m_SciphoxFormat.setLenient(false);
    }
    catch (Exception ex) {
      catchException(ex, "Service_tmrHandler", "Prüfung");            
    }    
  }

  /**
   * Diese Methode wird vor Beginn des XML-Dokuments aufgerufen. Sie wird im Konstruktor aufgerufen und kann nochmals von außen aufgerufen werden, um die Instanz zu reinitialisieren.
   *   
   * @throws XPMException
   */
  @Override
  public void init() throws XPMException {
    // Keine Aktion definiert
  }
}
