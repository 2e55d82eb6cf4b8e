/*
 * Checks each observation parameter name ("DN") when its element ends, in two steps. First it
 * checks nesting: a parameter directly below a nested observation must be one of the children
 * allowed for the top-level parameter remembered in sFirstParameter_. A top-level parameter that
 * may only appear nested is reported together with the parent it needs, and each top-level
 * parameter then becomes the new sFirstParameter_. Second, the name must be among those allowed in
 * the current section nAbschnitt_, or HKS-FELD is reported. Both steps rely on shared fields
 * filled in document order.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zum Parameter, im Kontext der Beobachtungen.
 *
 */

public class ParameterHandler extends BeobachtungHandler
{

  /**
   * Both paths are static and not final; init assigns them again at each element start.
   */
  protected static String ZWEI_BEOBACHTUNGEN_XPATH =
      "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String DREI_BEOBACHTUNGEN_XPATH =
      "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  protected ParameterHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException {
    init();
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sParameter_ = m_Element.getAttributeValue("DN");

      // endsWith matches a nested parameter at any depth, e.g. any path ending
      // ".../Beobachtung/Beobachtungen/Beobachtung/Parameter".
      if (m_Element.getXPath().endsWith(ZWEI_BEOBACHTUNGEN_XPATH))
      {
        // sFirstParameter_ comes from the last top-level parameter, so this check depends on the
        // parent being processed before its children.
        if (sFirstParameter_.equals(MALIGNES_MELANOM))
        {
          if (
            (!sParameter_.equals(KLASSIFIKATION)) &&
            (!sParameter_.equals(MELANOM_TUMORDICKE)) )
            m_MeldungPool.addMeldung("HKS-PAR3",sFirstParameter_,sParameter_);
        }
        else if (sFirstParameter_.equals(B_KARZINOM))
        {
          if ((!sParameter_.equals(B_KARZINOM_H_DURCHMESSER)) &&
              (!sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) )
            m_MeldungPool.addMeldung("HKS-PAR3",sFirstParameter_,sParameter_);
        }
        else if (sFirstParameter_.equals(S_KARZINOM))
        {
          if (
            (!sParameter_.equals(KLASSIFIKATION)) &&
            (!sParameter_.equals(S_KARZINOM_GRADING)) )
            m_MeldungPool.addMeldung("HKS-PAR3",sFirstParameter_,sParameter_);
        }
        else
        {
          // A parent with no allowed children, i.e. anything other than these three entries, gets
          // HKS-PAR2 for any nested parameter.
          m_MeldungPool.addMeldung("HKS-PAR2",sFirstParameter_);
        }
        // Only reached for nested parameters:
        // "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Parameter" both ends
        // with the two-level path and contains the three-level one, so it is reported as HKS-XMLB.
        if (m_Element.getXPath().indexOf(DREI_BEOBACHTUNGEN_XPATH) != -1)
          m_MeldungPool.addMeldung("HKS-XMLB",sParameter_);
      }
      else
      {
        // Child-only parameters found at top level are reported with the parent they need; the
        // second argument is joined so that one message can name two parents.
        if (sParameter_.equals(KLASSIFIKATION))
          m_MeldungPool.addMeldung("HKS-PAR4",sParameter_,MALIGNES_MELANOM+"' bzw. '"+S_KARZINOM);
        else if (sParameter_.equals(MELANOM_TUMORDICKE))
          m_MeldungPool.addMeldung("HKS-PAR4",sParameter_,MALIGNES_MELANOM);
        else if ((sParameter_.equals(B_KARZINOM_H_DURCHMESSER)) ||
                 (sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) )
          m_MeldungPool.addMeldung("HKS-PAR4",sParameter_,B_KARZINOM);
        else if (sParameter_.equals(S_KARZINOM_GRADING))
          m_MeldungPool.addMeldung("HKS-PAR4",sParameter_,S_KARZINOM);

        // Updated only on the top-level branch, so nested parameters never replace the remembered
        // parent.
        sFirstParameter_ = sParameter_;
      }

      // Runs for nested and top-level parameters alike; sections outside 0 to 7 get no field
      // check.
      switch (nAbschnitt_)
      {
        case 0:                                 // X0, Patient
          if (!sParameter_.equals("Alter"))
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 1:                                 // X1, Überweisungsgrund
          if (
              (!sParameter_.equals(PATIENT_UEBERWEISUNG)) &&
              (!sParameter_.equals(UEBW_ARZT_HAT_HKS_DGF)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 2:                                 // X2, Anamnese
          if (
            (!sParameter_.equals(MALIGNES_MELANOM)) &&
            (!sParameter_.equals(B_KARZINOM)) &&
            (!sParameter_.equals(S_KARZINOM)) &&
            (!sParameter_.equals(VERDACHTSDIAGNOSEND)) &&
            (!sParameter_.equals(ANDERERHAUTKREBS)) &&
            (!sParameter_.equals(SONS_DERM_ABKLBED_BEFUND)) &&
            (!sParameter_.equals(SCR_TN_AN_DERM_UEBERW)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 3:                                 // X3, Befundfeld
          if (
            (!sParameter_.equals(ANGABE_DIAGNOSE)) &&
            (!sParameter_.equals(MALIGNES_MELANOM)) &&
            (!sParameter_.equals(B_KARZINOM)) &&
            (!sParameter_.equals(S_KARZINOM)) &&
            (!sParameter_.equals(ANDERERHAUTKREBS)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 4:                                 // X4, Dermatoskopischer Befund
          if (
            (!sParameter_.equals(MALIGNES_MELANOM)) &&
            (!sParameter_.equals(B_KARZINOM)) &&
            (!sParameter_.equals(S_KARZINOM)) &&
            (!sParameter_.equals("Verdachtsdiagnose")) &&
            (!sParameter_.equals(ANDERERHAUTKREBS)) &&
            (!sParameter_.equals(SONS_BIOPSIE_ABKLBED_BEFUND)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 5:                                 // X5, Weitere Angaben
          if (
            (!sParameter_.equals(BIOPSIE_ENTNOMMEN)) &&
            (!sParameter_.equals(ANZ_ENTN_BIOPS_EXZS)) &&
            (!sParameter_.equals(ANDERW_THER_DIAG_VORG_EINGL)) &&
            (!sParameter_.equals(KEINE_WEITERE_THER_DIAG)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 6:                                 // X6, Befund
          if (
            (!sParameter_.equals(MALIGNES_MELANOM)) &&
            (!sParameter_.equals(KLASSIFIKATION)) &&
            (!sParameter_.equals(MELANOM_TUMORDICKE)) &&

            (!sParameter_.equals(B_KARZINOM)) &&
            (!sParameter_.equals(B_KARZINOM_H_DURCHMESSER)) &&
            (!sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) &&
            (!sParameter_.equals(S_KARZINOM)) &&
            (!sParameter_.equals(S_KARZINOM_GRADING)) &&

            (!sParameter_.equals(ANDERERHAUTKREBS)) &&
            (!sParameter_.equals(ATYPISCHER_NAEVUSZELLNAEVUS)) &&
            (!sParameter_.equals(JUNKT_COMP_DERM_ATYP_NAEVU)) &&
            (!sParameter_.equals(AKTINISCHE_KERATOSE)) &&
            (!sParameter_.equals(ANDERE_NICHT_REL_HAUT_VERAE)) )
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

        case 7:                                 // X7, Ergebnis der GG-Untersuchung
          if (!sParameter_.equals(GGUNTERSUCHUNG))
            m_MeldungPool.addMeldung("HKS-FELD",sParameter_);
          break;

      }
    } catch (Exception ex) {
      catchException(ex,"ParameterHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
    // Resets the static paths to the same values each time an element starts, because elementStart
    // calls init.
    ZWEI_BEOBACHTUNGEN_XPATH =
        "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    DREI_BEOBACHTUNGEN_XPATH =
        "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
