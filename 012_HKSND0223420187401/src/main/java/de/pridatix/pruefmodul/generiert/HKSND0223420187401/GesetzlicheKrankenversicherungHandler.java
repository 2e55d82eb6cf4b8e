/*
 * Checks the statutory health insurance element when it closes, and adds a message to
 * m_MeldungPool for each rule the element breaks. It reads the child values for carrier name,
 * carrier identifier, DMP marker, special person group and WOP. The carrier identifier is
 * registered as the KASSE_NR report parameter first. It is then looked up in KTStamm, but only
 * when that master data is valid, and its validity periods are compared with dateDoku_. Any
 * exception goes to catchException and does not leave the method.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

/**
 * <p/> Title: XML-Prüfmodul<br> Description:
 * GesetzlicheKrankenversicherungHandler - Handler-Klasse<br>
 */

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

  protected GesetzlicheKrankenversicherungHandler(String sName) throws XPMException {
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
      sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
      // Only a value made up entirely of blanks is reported: "  " has length 2 and a trimmed
      // length of 0, so it gives HKS-H04, while an empty value passes.
      if (sValue_.trim().length() == 0 && sValue_.length() > 0) {
        m_MeldungPool.addMeldung("HKS-H04", sValue_);
      }
      String sKNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      FehlerListe.addParameter("KASSE_NR", sKNr);
      if (KTStamm.isValid()) {
        SatzKTS mSatzKTS = KTStamm.getKTSSatz(sKNr);
        // An identifier with no master record gives HKS-IK; the period checks below need both an
        // IK entry and a document date.
        if (mSatzKTS == null) {
          m_MeldungPool.addMeldung("HKS-IK", sKNr);
        }
        else {
          IK mIK = mSatzKTS.getIK(sKNr);
          if (mIK != null && dateDoku_ != null) {
            Quartal dateGueltigVon = mIK.getGueltigkeitsBeginn();
            Quartal dateGueltigBis = mIK.getGueltigkeitsEnde();
            Quartal dateGueltigBisKT = mSatzKTS.getGueltigkeitsEnde();
            SatzKTS mSatzKTSNehmer = mSatzKTS.getAufnehmenderKT();
            // Because && binds tighter than ||, the missing receiving carrier is required only in
            // the third case. HKS-IKQ is added when the IK starts after dateDoku_, or ends before
            // it, or has no bounds of its own while the carrier record ends before it and names no
            // receiving carrier.
            if ((dateGueltigVon != null && dateGueltigVon.compareTo(dateDoku_) == 1) ||
                (dateGueltigBis != null && dateGueltigBis.compareTo(dateDoku_) == -1) ||
                (dateGueltigVon == null && dateGueltigBis == null &&
                 dateGueltigBisKT != null && dateGueltigBisKT.compareTo(dateDoku_) < 0) &&
                mSatzKTSNehmer == null) {
              m_MeldungPool.addMeldung("HKS-IKQ", sKNr);
            }
          }
        }
      }
      // These three codes follow one rule: an empty value is skipped, and a non-empty one must be
      // a key of its table, otherwise HKS-ZUL3 names the value and the element.
      String sDMP = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      if (!sDMP.isEmpty()) {
        if (DMPTabelle.getKey(sDMP) == null) {
          m_MeldungPool.addMeldung("HKS-ZUL3", sDMP, "DMP_Kennzeichnung");
        }
      }
      String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
      if (!sPersonengruppe.isEmpty()) {
        if (PersonenGruppeTabelle.getKey(sPersonengruppe) == null) {
          m_MeldungPool.addMeldung("HKS-ZUL3", sPersonengruppe, "BesonderePersonengruppe");
        }
      }
      String sWOP = m_Element.getChildAttributeValue("WOP", "V");
      if (!sWOP.isEmpty()) {
        if (WOPTabelle.getKey(sWOP) == null) {
          m_MeldungPool.addMeldung("HKS-ZUL3", sWOP, "WOP");
        }
      }
    }
    catch (Exception exception) {
      catchException(exception, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
