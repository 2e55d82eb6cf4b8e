/*
 * Checks the file's creation date and adds it to the expected file name. The V value is validated
 * as a date and must not be earlier than dateDoku_. It is then appended without hyphens, followed
 * by an extension chosen by nIndikation_.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * <p/> Title: XML-Prüfmodul<br> Description:
 * Origination_dttmHandler - Handler-Klasse<br>
 */

public class Origination_dttmHandler extends Clinical_document_headerHandler {

  protected Origination_dttmHandler(String sName) throws XPMException {
    super(sName);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  /**
   * Die Prüfung findet hier statt.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      Date date = pruefeDatum(sValue_, "Erstellungsdatum der Datei", false);
      if (dateDoku_ != null && date != null) {
        // A document date later than the creation date gives HKS-H09; if either date is missing or
        // invalid, the comparison is skipped.
        if (dateDoku_.after(date)) {
          m_MeldungPool.addMeldung("HKS-H09");
        }
      }
      // The digits are appended even when pruefeDatum rejected the value. IdHandler3 inserts the
      // patient number at index 0, so that prefix ends up in front whichever element closes first.
      sFileName_.append(sValue_.replaceAll("-", ""));
      // Indication codes 1, 2, 4 and 8 append .HKSD, .HKSND, .HKSDEV and .HKSNDEV; any other value
      // leaves the name without an extension.
      switch (nIndikation_) {
        case 1:
          sFileName_.append(".HKSD");
          break;
        case 2:
          sFileName_.append(".HKSND");
          break;
        case 4:
          sFileName_.append(".HKSDEV");
          break;
        case 8:
          sFileName_.append(".HKSNDEV");
          break;
        default:
          break;
      }
    }
    catch (Exception exception) {
      catchException(exception, "Origination_dttmHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
