/*
 * Checks the cost-carrier block of the document header when its element ends. It reports a carrier
 * name made only of blanks, an IK number missing from or not valid in the carrier master data at
 * the examination date, and DMP, person-group and WOP codes absent from their lookup tables. The
 * examination date dateDoku_ is read from a shared field set by Service_tmrHandler, so the
 * validity check only runs if that date was parsed first. Findings go to the message pool and
 * exceptions go to catchException.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

/**
 * Prüfungen zum KostenträgerSchlüssel.
 *
 */

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
  protected GesetzlicheKrankenversicherungHandler(String sXPath)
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
      sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung","V");
      // Only names made entirely of blanks are reported: "  " gives HKS-H04, while an empty name
      // does not.
      if (sValue_.trim().length() == 0 && sValue_.length() > 0)
        m_MeldungPool.addMeldung("HKS-H04",sValue_);

      String sIK = m_Element.getChildAttributeValue(
                        "Kostentraegerkennung","V");
      FehlerListe.addParameter("KASSE_NR",sIK);
      // When the carrier master data is not valid, every IK check is skipped.
      if (KTStamm.isValid())
      {
        SatzKTS kt = KTStamm.getKTSSatz(sIK);
        if (kt == null)
          m_MeldungPool.addMeldung("HKS-IK", sIK);
        else
        {
          IK ik = kt.getIK(sIK);
          if (ik != null)
          {
            if (dateDoku_ != null)
            {
              Quartal von = ik.getGueltigkeitsBeginn();
              Quartal bis = ik.getGueltigkeitsEnde();
              Quartal ktEnde = kt.getGueltigkeitsEnde();
              SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
              // Reported if IK validity starts after the date or ends before it, or if there are
              // no IK bounds and the carrier itself ended before the date with no receiving
              // carrier.
              if (
                (von != null && von.compareTo(dateDoku_) == 1) ||
                (bis != null && bis.compareTo(dateDoku_) == -1) ||
                (von == null && bis == null && ktEnde != null &&
                 ktEnde.compareTo(dateDoku_) < 0 &&
                 Aufnehmeder_kt == null)
                 )
                m_MeldungPool.addMeldung("HKS-IKQ",sIK);
            }
          }
        }
      }
      // DMP-Kennzeichnung
      String dmp = m_Element.getChildAttributeValue(
          "DMP_Kennzeichnung", "V");
      // Empty codes are allowed; only a non-empty code not found in its table is reported.
      if (!dmp.isEmpty() && DMPTabelle.getKey(dmp) == null) {
        m_MeldungPool.addMeldung("HKS-ZUL3", dmp, "DMP_Kennzeichnung");
      }
      // Pesonengruppe
      String pg = m_Element.getChildAttributeValue(
          "BesonderePersonengruppe", "V");
      if (!pg.isEmpty() && PersonenGruppeTabelle.getKey(pg) == null) {
        m_MeldungPool.addMeldung("HKS-ZUL3", pg, "BesonderePersonengruppe");
      }
      // WOP
      String wop = m_Element.getChildAttributeValue(
          "WOP", "V");
      if (!wop.isEmpty() && WOPTabelle.getKey(wop) == null) {
        m_MeldungPool.addMeldung("HKS-ZUL3", wop, "WOP");
      }

    } catch (Exception ex) {
      catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
