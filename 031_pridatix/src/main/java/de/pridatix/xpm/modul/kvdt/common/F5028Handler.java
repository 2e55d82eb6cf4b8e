/*
 * Checks a service-start date written as yyyyMMdd when its element closes. A non-empty value is
 * tested against the validity period in value4125 and against the patient's first year of life;
 * the raw value, even when empty, is then stored in m_s5028. Rule 365 relies on the inherited
 * getDate and setDates. Rule 390 parses with java.time's BASIC_ISO_DATE through dateIsValid. Each
 * rule hands its own exceptions to catchException under its own label.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * F5028 - Beginn der Leistung
 * Beginn der Leistungserbringung, Mindestlänge 8 Zeichen jjjjmmtt.
 */
public class F5028Handler extends Shdrg1Handler {

    public F5028Handler(String sXPath)
            throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            // An empty value skips both rules, but m_s5028 is still overwritten with the empty
            // string below.
            if (sValue_.length() > 0) {
                pruefeRegel365(sValue_);
                pruefeRegel390(sValue_);
            }
            m_s5028 = sValue_;

        } catch (Exception ex) {
            catchException(ex, "F5028Handler", "Prüfung");
        }
    }

    public final void pruefeRegel365(String beginnDerLeistungDatum)
            throws Exception {
        try {
            // value4125 must be non-null and at least 16 characters long before it is split into a
            // range; otherwise the check does nothing.
            if ((value4125 != null) && (value4125.length() > 15)) {
                Date dateBeginnLeistung = getDate(beginnDerLeistungDatum);
                // These two objects are passed to setDates, which returns false when value4125
                // cannot be turned into a range; on true they serve as the range bounds below.
                Date dateVon = new Date();
                Date dateBis = new Date();
                if (!setDates(value4125, dateVon, dateBis)) {
                    m_MeldungPool.addMeldung("KVDT-FDATE"
                        , value4125
                        , "Gültigkeitszeitraum von ... bis ... (Feld 4125)");
                    // Emptying value4125 makes the length guard fail on later calls, so the same
                    // unusable range is not reported again by this check.
                    value4125 = "";
                    // ungültiges Datum !!!
                } else {
                    // Both bounds are inclusive: a start date equal to dateVon or dateBis passes,
                    // and only a date strictly outside the range raises KVDT-R365.
                    if (dateBeginnLeistung.compareTo(dateVon) < 0 //
                            || dateBeginnLeistung.compareTo(dateBis) > 0) {
                        m_MeldungPool.addMeldung("KVDT-R365");
                    }
                }
            }
        } catch (Exception ex) {
            catchException(ex, "F5028Handler", "Prüfung (pruefeRegel365)");
        }
    }

    public final void pruefeRegel390(String beginnDerLeistungDatum)
            throws Exception {
        // Leistungsbeginn spätestens ein Jahr nach der Geburt und Feld 3111 nicht angegeben
        try {
            // Skipped when no birth date is known or m_sGeburt holds the all-zero form; m_sGeburt
            // is expected as yyyy.MM.dd, so removing the dots gives yyyyMMdd, e.g. "1990.05.17"
            // becomes "19900517".
            if ((m_dateGeburt != null) && !m_sGeburt.equals("0000.00.00")) {
                // Values of seven characters or fewer are skipped silently instead of being
                // reported as unparseable.
                if (beginnDerLeistungDatum.length() > 7) {
                    if (dateIsValid(beginnDerLeistungDatum, DateTimeFormatter.BASIC_ISO_DATE)) {
                        LocalDate dateBeginnLeistung
                              = LocalDate.parse(beginnDerLeistungDatum
                                        , DateTimeFormatter.BASIC_ISO_DATE);
                        String geburtsDatumIso = m_sGeburt.replace(".", "");
                        if (dateIsValid(geburtsDatumIso, DateTimeFormatter.BASIC_ISO_DATE)) {
                            LocalDate dateGeburtPlus1Jahr
                                      = LocalDate.parse(geburtsDatumIso, DateTimeFormatter.BASIC_ISO_DATE)
                                            .plusYears(1); // +1 Jahr
                            // compareTo < 1 means on or before the first birthday. Born 20240310
                            // with start 20250310 gives 0 and raises KVDT-R390 when m_s3111 is
                            // null. A start of 20250311 gives a positive result and no message.
                            if ((dateBeginnLeistung.compareTo(dateGeburtPlus1Jahr) < 1)
                                    && (m_s3111 == null)) {
                                m_MeldungPool.addMeldung("KVDT-R390");
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            catchException(ex, "F5028Handler", "Prüfung (pruefeRegel390)");
        }
    }

    /**
     * BASIC_ISO_DATE resolves strictly, so "20250230" is rejected as well as malformed text. A
     * null dateStr makes LocalDate.parse throw NullPointerException, which is not caught here.
     */
    public boolean dateIsValid(String dateStr, DateTimeFormatter formatter) {
        try {
            LocalDate.parse(dateStr, formatter);
        } catch (DateTimeParseException e) {
            return false;
        }
        return true;
    }

}
