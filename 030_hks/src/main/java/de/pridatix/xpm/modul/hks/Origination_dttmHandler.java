package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Prüfungen zur Erstellungsdatum,
 * muss nach dem Untersuchungsdatum sein. Datum der Datenübertragung wird für den Dateinamen benötigt.
 *
 */

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler(String sXPath)
          throws XPMException
  {
    super(sXPath);
  }


  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      Date dateErstellung = pruefeDatum(sValue_,"Erstellungsdatum der Datei",false);
      // Skipped when either date is missing or invalid. This depends on the examination date
      // having been read before this element.
      if (dateDoku_ != null && dateErstellung != null) {
        if (dateDoku_.after(dateErstellung)) {
          // das Untersuchungsdatum ist größer als das Datum der Dateierstellung
          m_MeldungPool.addMeldung("HKS-H09");
        }
      }
     // Erstellungsdatum ist für den Sollnamen wichtig
      sFileName_.append(sValue_.replaceAll("-",""));
      // Indication codes 1, 2, 4 and 8 choose the extension. Any other value leaves the name
      // without one.
      switch (nIndikation_) {
        case 1:
          sFileName_.append(".HKSD"); break;
        case 2:
          sFileName_.append(".HKSND"); break;
        case 4:
          sFileName_.append(".HKSDEV"); break;
        case 8:
          sFileName_.append(".HKSNDEV"); break;
        default:
          break;  // keine Indikation vorhanden
      }
   } catch (Exception ex) {
      catchException(ex,"Origination_dttmHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
