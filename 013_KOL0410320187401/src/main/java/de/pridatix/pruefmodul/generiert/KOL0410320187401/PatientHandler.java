/*
 * At element end, records the patient number and checks the birth date against the examination
 * date held in the shared dateDoku_. The patient number comes from the person child's id EX value
 * and is added to FehlerListe as PATIENT_NR. The birth date comes from birth_dttm V. If both dates
 * are known, the completed years of age go into the shared nAlterGeburt_.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler {

  protected PatientHandler(String s) throws XPMException {
    super(s);
    
  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementStart()
   */
  public void elementStart() throws XPMException {

  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementEnde()
   */
  public void elementEnde() throws XPMException {

    try {
      /* Versichertennummer */
      Element crit = m_Element.getChild("person");
      // Without a person child, no PATIENT_NR is added.
      if (crit != null) {
        m_sValue = crit.getChildAttributeValue("id", "EX");
        FehlerListe.addParameter("PATIENT_NR", m_sValue);
      }

      /* Geburtstag, Alter */
      m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
      // false makes a future birth date a KOL-039 error; an empty or invalid value yields null.
      Date dGeburtstag = pruefeDatum(m_sValue, "Geburtstagsdatum", false);
      // If dateDoku_ is still null, nAlterGeburt_ keeps its value, -1 after init.
      if ((dGeburtstag != null) && (dateDoku_ != null)) {
        Calendar calDoku = Calendar.getInstance();
        calDoku.setTime(dateDoku_);
        Calendar calGebDatum = Calendar.getInstance();
        calGebDatum.setTime(dGeburtstag);
        // One year is subtracted when the birthday has not yet come in the examination year.
        // Example: examination 2020-03-10, birth 1980-03-15: same month, 10 < 15, so 2020-1980-1 =
        // 39.
        if (calDoku.get(Calendar.MONTH) < calGebDatum.get(Calendar.MONTH)) {
          nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGebDatum.get(Calendar.YEAR) - 1;
        }
        else if (calDoku.get(Calendar.MONTH) > calGebDatum.get(Calendar.MONTH)) {
          nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGebDatum.get(Calendar.YEAR);
        }
        else {
          if (calDoku.get(Calendar.DAY_OF_MONTH) < calGebDatum.get(Calendar.DAY_OF_MONTH)) {
            nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGebDatum.get(Calendar.YEAR) - 1;
          }
          else {
            nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGebDatum.get(Calendar.YEAR);
          }
        }
      }
    }
    catch (Exception exe) {
      catchException(exe, "PatientHandler", "Prüfung");
    }
  }
  
  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#init()
   */
  public void init() throws XPMException {

  }

}
