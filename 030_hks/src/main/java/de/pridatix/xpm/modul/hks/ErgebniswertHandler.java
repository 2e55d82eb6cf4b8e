/*
 * Checks the result value of an observation when its element ends, using the parameter name and
 * section number that earlier handlers left in the shared fields sParameter_ and nAbschnitt_. Only
 * three cases are accepted: the age in section 0, the biopsy/excision count in section 5 and the
 * two basal-cell diameters in section 6. Any other parameter/section pairing is reported as
 * HKS-ZUL. Accepted values are stored in shared fields and range-checked, and exceptions are
 * passed to catchException rather than thrown.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zu den Ergebniswerten innerhalb der Beobachtungen.
 *
 */

public class ErgebniswertHandler extends BeobachtungHandler
{
  /**
   * Unit expected in the "U" attribute of both diameter results; the comparison is case-sensitive,
   * so "MM" is reported.
   */
  protected final static String MM  = "mm";     // mm

  protected ErgebniswertHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException
  {
    init();
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      // Set before the switch, so the flag is raised even when the value is then reported as not
      // allowed.
      bErgebnis_ = true;                        // Ergebnis vorhanden
      switch (nAbschnitt_)
      {
        case 0:                                 // X0, Patient
          if (sParameter_.equals("Alter")) {
            nAlter_ = getInt(sValue_, "Alter");
            FehlerListe.addParameter("ALTER_TEXT","Alter:");
            FehlerListe.addParameter("ALTER_WERT",sValue_);
          } else
            m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
          break;

        case 5:                                 // X5, Weitere Angaben
          if (sParameter_.equals(ANZ_ENTN_BIOPS_EXZS)) {
            boolAnzBiopsEntVorh = true;
            nAnzBiopsExz = getInt(sValue_, sParameter_);
            // Accepted range is 0 to 99 inclusive: "100" or "-1" gives HKS-WERT, while "99"
            // passes.
            if (nAnzBiopsExz > 99 || nAnzBiopsExz < 0)
              m_MeldungPool.addMeldung("HKS-WERT",
                        ANZ_ENTN_BIOPS_EXZS, sValue_, "0 bis 99");
          } else
            m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
          break;

        case 6:                                 // X6, Befund
          if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER))     // BK2
          {
            // Format check only: one to three digits, an optional comma and at most one decimal
            // digit, so "12,5" and "999" pass while "12.5" and "1234" fail; the value is still
            // parsed and range-checked afterwards.
            if (!sValue_.matches("[0-9]{1,3},?[0-9]?"))
              m_MeldungPool.addMeldung("HKS-WERT2",
                  B_KARZINOM_H_DURCHMESSER, sValue_);
            Number value = getFloat(sValue_, sParameter_);
            if (value != null)
            {
              fBKarzinomHDurchmesser_ = value.floatValue();
              // A value such as "0" or "0,0" passes the format check but parses to 0, which is
              // below 0.1, so it is reported here.
              if (fBKarzinomHDurchmesser_ < 0.1f || fBKarzinomHDurchmesser_ > 999.9f) {
                m_MeldungPool.addMeldung("HKS-WERT",
                          B_KARZINOM_H_DURCHMESSER, sValue_, "0,1 bis 999,9");
              }
            }
            // sValue_ is reused for the unit, so after this line it no longer holds the measured
            // value.
            sValue_ = m_Element.getAttributeValue("U");
            if (!sValue_.equals(MM))
              m_MeldungPool.addMeldung("HKS-EINH",sParameter_,sValue_);
          }
          else if (sParameter_.equals(B_KARZINOM_V_DURCHMESSER))    // BK3
          {
            if (!sValue_.matches("[0-9]{1,3},?[0-9]?"))
              m_MeldungPool.addMeldung("HKS-WERT2",
                    B_KARZINOM_V_DURCHMESSER, sValue_);
            Number value = getFloat(sValue_, sParameter_);
            if (value != null)
            {
              // Same rules as the maximum diameter above, but stored in its own field.
              fBKarzinomVDurchmesser_ = value.floatValue();
              if (fBKarzinomVDurchmesser_ < 0.1f || fBKarzinomVDurchmesser_ > 999.9f) {
                m_MeldungPool.addMeldung("HKS-WERT",
                            B_KARZINOM_V_DURCHMESSER, sValue_, "0,1 bis 999,9");
              }
            }
            sValue_ = m_Element.getAttributeValue("U");
            if (!sValue_.equals(MM))
              m_MeldungPool.addMeldung("HKS-EINH",sParameter_,sValue_);
          } else
            m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
          break;

        default:
          m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
          break;
      }
    } catch (Exception ex) {
      catchException(ex,"ErgebniswertHandler","Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
  }
}
