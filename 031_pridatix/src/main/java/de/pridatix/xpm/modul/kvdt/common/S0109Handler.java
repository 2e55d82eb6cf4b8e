package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Date;

/**
 * Verarbeitung Satzart 0109
 */
public class S0109Handler extends Skad0Handler {

    /**
     * The six field values are static, so every handler instance sees the same values;
     * elementStart resets them to "" for each record, which lets the rule checks call isEmpty()
     * without a null test.
     */
    protected static String f4265 = null;
    protected static String f4266 = null;
    protected static String f4272 = null;
    protected static String f4276 = null;
    protected static String f4277 = null;
    protected static String f4278 = null;

    /**
     * Konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public S0109Handler(final String sXPath) throws XPMException {
        super(sXPath);
        // Asks the framework to call elementStart, which resets the shared fields before the child
        // fields of this record are read.
        m_bStartEvent = true;
    }

    /**
     * Ereignisbehandlung Beginn eines Elements
     *
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
        try {
            f4278 = "";
            f4277 = "";
            f4276 = "";
            f4272 = "";
            f4266 = "";
            f4265 = "";
            // f4264 belongs to the parent class and is reset here together with the local fields,
            // so dates from the previous record never leak into the current one.
            f4264 = "";
            m_nScheine++;
            initSatz();
            // PDT output stays off while the record is collected and is switched back on only
            // after elementEnde has written its messages.
            m_bWritePDT = false;
            f3010 = "";
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Initialisierung");
        }
    }

    /**
     * Ereignisbehandlung Ende eines Elements
     *
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {

        try {
            // The values must be copied into the fields before any rule runs, because every check
            // below reads f4264 to f4278 and not the element itself.
            setValues(); // Daten aktualisieren

            m_sKTAB = "00";

            setFehlerGruppe();
            pruefePrimaerICD();

            pruefeRegel151(m_Element.getChildValue("f4113")); // R-Nr. 151
            pruefeRegel201_202();
            pruefeRegel308();        // R-Nr. 308
            pruefeRegel382(m_Element.getChildValue("f4261"));
            pruefeRegel383();        // R-Nr. 383
            pruefeRegel865_866_867();
            pruefeRegel876();        // R-Nr. 876
            pruefeRegel879();        // R-Nr. 879
            pruefeRegel880();        // R-Nr. 880
            pruefeRegel881();        // R-Nr. 881
            pruefeRegel895();        // R-Nr. 895

            pruefeRegel174_534_530(); // R-Nr. 174, 534, 530
            pruefeRegel791(); // Nr.791

            String f3119 = m_Element.getChildValue("f3119");
            pruefeRegel537(f3119);  // R-Nr. 537

            addListenFall();

            addFallAmbulant();

            writePDTMeldungen();
            m_bWritePDT = true;
            // The pooled elements are cleared only after all checks and the PDT messages, because
            // the checks still read them.
            m_DatenPool.removeElements();

        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung");
        }
    }

    /**
     * Prüfen Regel 316
     * 4264 darf nicht NACH dem Leistungstag liegen
     *
     * @param leistung
     * @throws XPMException
     */
    public final void pruefeRegel316(final Date leistung) throws XPMException {

        try {

            // If f4264 is empty or cannot be read, anreise is null and the rule raises no message.
            Date anreise = getDate(f4264);

            // Fires only when the service day is strictly earlier than 4264, so a service on the
            // arrival day itself passes.
            if (leistung != null && anreise != null && leistung.compareTo(anreise) < 0) {

                m_MeldungPool.addMeldung("KVDT-R316", m_DateFormat10.format(leistung));
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel316)");
        }
    }

    /**
     * Prüfen Regel 317
     * Wenn 4272 nicht präsent: 4265 darf nicht VOR dem Leistungstag liegen
     *
     * @param leistung
     * @throws XPMException
     */
    public final void pruefeRegel317(final Date leistung) throws XPMException {

        try {

            // A follow-on cure (4272) moves the departure date, so the 4265 bound is not checked
            // in that case.
            if (!f4272.isEmpty()) {
                // Folgekur (4272) angegeben -> R-Nr. 317 nicht prüfen
                return;
            }

            Date abreise = getDate(f4265);

            if (leistung != null && abreise != null && leistung.compareTo(abreise) > 0) {

                m_MeldungPool.addMeldung("KVDT-R317", m_DateFormat10.format(leistung));
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel317)");
        }
    }

    /**
     * Prüfen Regel 318
     * Der Behandlungstag darf nicht nach dem Kurabbruchtag liegen.
     *
     * @param leistung
     * @throws XPMException
     */
    public final void pruefeRegel318(final Date leistung) throws XPMException {

        try {

            // The check runs only without 4272 and with 4266 set; every other combination returns
            // before anything is parsed.
            if (f4272.isEmpty()) {
                if (f4266.isEmpty()) {
                    // Abbruchtag nicht vorhanden
                    return;
                }
            } else {
                // Folgekur (4272) angegeben
                return;
            }
            Date abbruch = getDate(f4266);

            if (leistung != null && abbruch != null && leistung.compareTo(abbruch) > 0) {

                m_MeldungPool.addMeldung("KVDT-R318", m_DateFormat10.format(leistung));
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel318)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 382
     * Die Datenfelder 4262 und 4272 dürfen nur im Zusammenhang mit der Kurart 1 oder 2 (4261) übertragen werden.
     *
     * @param s4261 String
     * @throws XPMException
     */
    public final void pruefeRegel382(final String s4261) throws XPMException {

        try {
            // Throws a NullPointerException when s4261 is null; catchException then handles it as
            // a failed check.
            if (!s4261.equals("1") && !s4261.equals("2")) {

                if (m_Element.getChild("f4262") != null || !f4272.isEmpty()) {
                    // 4262 oder 4272 vorhanden aber nicht relevant
                    m_MeldungPool.addMeldung("KVDT-R382");
                }

            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel382)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 879
     * Die älteren Kurtermine (4276, 4277) dürfen nur zusammen mit dem Folgekur-Kennzeichen (4272) übertragen werden.
     *
     * @throws XPMException
     */
    public final void pruefeRegel879() throws XPMException {

        try {
            if (f4272.isEmpty()) {
                if (!f4276.isEmpty() || !f4277.isEmpty()) {
                    // Folge-Kur FK 4272 leer aber ein älterer Kurtermin (4276, 4277) ist präsent;
                    m_MeldungPool.addMeldung("KVDT-R879");
                }
            }

        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel879)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 880
     * Das Datenfeld 4278 darf nur zusammen mit dem Folgekur-Kennzeichen (4272) übertragen werden.
     *
     * @throws XPMException
     */
    public final void pruefeRegel880() throws XPMException {

        try {
            if (!f4278.isEmpty() && f4272.isEmpty()) {
                // Das Datenfeld 4272 ist leer, das Datenfeld 4278 darf jedoch nur im Zusammenhang mit 4272 uebertragen werden.
                m_MeldungPool.addMeldung("KVDT-R880");
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel880)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 881
     * Wenn die Restkur (4262) angefordert wird, darf diese nicht gleichzeitig mit der Folgekur (4272) abgerechnet werden.
     *
     * @throws XPMException
     */
    public final void pruefeRegel881() throws XPMException {

        try {
            if (m_Element.getChild("f4262") != null && !f4272.isEmpty()) {
                // Das Datenfeld 4262 darf nicht zusammen mit 4272 uebertragen werden.
                m_MeldungPool.addMeldung("KVDT-R881");
            }

        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel881)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 383
     * Meldung, wenn 4271 vorhanden ist und 4262 und 4272 entweder beide vorhanden oder beide nicht vorhanden sind.
     *
     * @throws XPMException
     */
    public final void pruefeRegel383() throws XPMException {

        try {
            Boolean f4262vorhanden = m_Element.getChild("f4262") != null;
            Boolean f4272vorhanden = !f4272.isEmpty();
            Boolean f4271vorhanden = m_Element.getChild("f4271") != null;

            // Fires when 4271 is present and 4262 and 4272 are equal in presence, both set or both
            // missing; exactly one of the two is required.
            if ((f4262vorhanden && f4272vorhanden && f4271vorhanden) || (!f4262vorhanden && !f4272vorhanden && f4271vorhanden)) {
                m_MeldungPool.addMeldung("KVDT-R383");
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel383)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 882
     * Bei Folgekur (4272) ohne 4266 und 4278 muss der Leistungstag im Zeitraum 4264 - 4265
     * oder im Zeitraum 4276 - 4277 liegen.
     *
     * @param date5000 Date
     * @throws XPMException
     */

    public final void pruefeRegel882(final Date date5000) throws XPMException {

        try {
            // Rules 882 to 885 share the condition that 4272 is set and split the four presence
            // combinations of 4266 and 4278, so at most one of them fires for a record.
            if (!f4272.isEmpty() && f4266.isEmpty() && f4278.isEmpty()) {

                Boolean zeitraumOk = false;
                if ((!f4264.isEmpty() && !f4265.isEmpty())) {
                    Date date4264 = m_DateFormatNew.parse(f4264);
                    Date date4265 = m_DateFormatNew.parse(f4265);
                    // Both bounds are inclusive: with 4264 = 01.03. and 4265 = 21.03., services on
                    // 01.03. and on 21.03. are both inside the period.
                    zeitraumOk = (date5000.compareTo(date4264) >= 0) && (date5000.compareTo(date4265) <= 0);
                }

                // The older period 4276 to 4277 is tried only when the current one failed or is
                // incomplete, so either period is enough.
                if (!zeitraumOk && !f4276.isEmpty() && !f4277.isEmpty()) {
                    Date date4276 = m_DateFormatNew.parse(f4276);
                    Date date4277 = m_DateFormatNew.parse(f4277);
                    zeitraumOk = (date5000.compareTo(date4276) >= 0) && (date5000.compareTo(date4277) <= 0);
                }
                // If neither period is complete, zeitraumOk stays false and the message is raised.
                if (!zeitraumOk) {
                    m_MeldungPool.addMeldung("KVDT-R882");
                }
            }

        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel882)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 883
     * Bei Folgekur (4272) mit 4266 und ohne 4278 muss der Leistungstag im Zeitraum 4264 - 4265
     * und nicht nach 4266 oder im Zeitraum 4276 - 4277 liegen.
     *
     * @param date5000 Date
     * @throws XPMException
     */

    public final void pruefeRegel883(final Date date5000) throws XPMException {

        try {
            if (!f4272.isEmpty() && !f4266.isEmpty() && f4278.isEmpty()) {

                Boolean zeitraumOk = false;
                if ((!f4264.isEmpty() && !f4265.isEmpty() && !f4266.isEmpty())) {
                    Date date4264 = m_DateFormatNew.parse(f4264);
                    Date date4265 = m_DateFormatNew.parse(f4265);
                    Date date4266 = m_DateFormatNew.parse(f4266);
                    // With 4266 set, the end of the current period is the earlier of 4265 and
                    // 4266.
                    zeitraumOk = (date5000.compareTo(date4264) >= 0) && (date5000.compareTo(date4265) <= 0) && (date5000.compareTo(date4266) <= 0);
                }

                if (!zeitraumOk && !f4276.isEmpty() && !f4277.isEmpty()) {
                    Date date4276 = m_DateFormatNew.parse(f4276);
                    Date date4277 = m_DateFormatNew.parse(f4277);
                    zeitraumOk = (date5000.compareTo(date4276) >= 0) && (date5000.compareTo(date4277) <= 0);
                }
                if (!zeitraumOk) {
                    m_MeldungPool.addMeldung("KVDT-R883");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel883)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 884
     * Bei Folgekur (4272) mit 4278 und ohne 4266 muss der Leistungstag im Zeitraum 4264 - 4265
     * oder im Zeitraum 4276 - 4277 und nicht nach 4278 liegen.
     *
     * @param date5000 Date
     * @throws XPMException
     */

    public final void pruefeRegel884(final Date date5000) throws XPMException {

        try {
            if (!f4272.isEmpty() && !f4278.isEmpty() && f4266.isEmpty()) {

                Boolean zeitraumOk = false;
                if ((!f4264.isEmpty() && !f4265.isEmpty())) {
                    Date date4264 = m_DateFormatNew.parse(f4264);
                    Date date4265 = m_DateFormatNew.parse(f4265);
                    zeitraumOk = (date5000.compareTo(date4264) >= 0) && (date5000.compareTo(date4265) <= 0);
                }

                // 4278 is the end limit only for the older period 4276 to 4277; the current period
                // ignores it.
                if (!zeitraumOk && !f4276.isEmpty() && !f4277.isEmpty() && !f4278.isEmpty()) {
                    Date date4276 = m_DateFormatNew.parse(f4276);
                    Date date4277 = m_DateFormatNew.parse(f4277);
                    Date date4278 = m_DateFormatNew.parse(f4278);
                    zeitraumOk = (date5000.compareTo(date4276) >= 0) && (date5000.compareTo(date4277) <= 0) && (date5000.compareTo(date4278) <= 0);
                }
                if (!zeitraumOk) {
                    m_MeldungPool.addMeldung("KVDT-R884");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel884)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 885
     * Bei Folgekur (4272) mit 4266 und 4278 muss der Leistungstag im Zeitraum 4264 - 4265 und nicht nach 4266
     * oder im Zeitraum 4276 - 4277 und nicht nach 4278 liegen.
     *
     * @param date5000 Date
     * @throws XPMException
     */

    public final void pruefeRegel885(final Date date5000) throws XPMException {

        try {
            if (!f4272.isEmpty() && !f4266.isEmpty() && !f4278.isEmpty()) {

                Boolean zeitraumOk = false;
                if ((!f4264.isEmpty() && !f4265.isEmpty() && !f4266.isEmpty())) {
                    Date date4264 = m_DateFormatNew.parse(f4264);
                    Date date4265 = m_DateFormatNew.parse(f4265);
                    Date date4266 = m_DateFormatNew.parse(f4266);
                    zeitraumOk = (date5000.compareTo(date4264) >= 0) && (date5000.compareTo(date4265) <= 0) && (date5000.compareTo(date4266) <= 0);
                }

                if (!zeitraumOk && !f4276.isEmpty() && !f4277.isEmpty() && !f4278.isEmpty()) {
                    Date date4276 = m_DateFormatNew.parse(f4276);
                    Date date4277 = m_DateFormatNew.parse(f4277);
                    Date date4278 = m_DateFormatNew.parse(f4278);
                    zeitraumOk = (date5000.compareTo(date4276) >= 0) && (date5000.compareTo(date4277) <= 0) && (date5000.compareTo(date4278) <= 0);
                }
                if (!zeitraumOk) {
                    m_MeldungPool.addMeldung("KVDT-R885");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel885)");
        }
    }

    /**
     * Prüfen Fehlerliste Nr. 865, 866, 867
     * Der Behandlungstag darf nicht vor dem Anreisedatum (4264), nicht nach dem Abreisedatum (4265 bzw. 4277)
     * und nicht nach dem Abbruchdatum (4266, 4278) liegen.
     */
    public void pruefeRegel865_866_867() throws XPMException {

        try {
            // This is a local variable that hides the inherited field f3010, which elementStart
            // resets.
            String f3010 = m_Element.findChildValue("s0109f3010/f3010");

            try {

                // Any ParseException, for example from an empty 4264 or 4265, skips all remaining
                // checks of this method and is only logged at debug level.
                Date date4264 = m_DateFormatNew.parse(f4264);
                Date date4265 = m_DateFormatNew.parse(f4265);

                // Keeps only the first 8 characters so that a value with a trailing time part
                // still parses as a date.
                if (f3010.length() > 8) {
                    f3010 = f3010.substring(0, 8);
                }
                Date date3010 = m_DateFormatNew.parse(f3010);

                if (!f4278.isEmpty()) {
                    Date date4278 = m_DateFormatNew.parse(f4278);
                    if (date3010.after(date4278)) {
                        m_MeldungPool.addMeldung("KVDT-R867", "Kurabbruch am als Teil 2 bei Refresher (FK 4278)");
                    }
                }

                if (!f4266.isEmpty()) {
                    Date date4266 = m_DateFormatNew.parse(f4266);
                    if (date3010.after(date4266)) {
                        m_MeldungPool.addMeldung("KVDT-R867", "Kurabbruch am (FK 4266)");
                    }
                }
                if (date3010.before(date4264)) {
                    //  Der Behandlungstag liegt zeitlich vor dem aktuellen An-/Wiederanreisedatum.
                    m_MeldungPool.addMeldung("KVDT-R865");
                }

                if (!f4272.isEmpty() && !f4277.isEmpty()) {
                    Date date4277 = m_DateFormatNew.parse(f4277);
                    if (date3010.after(date4277)) {
                        //  Der Behandlungstag liegt zeitlich nach dem aktuellen Abreisedatum.
                        m_MeldungPool.addMeldung("KVDT-R866", "4277");
                    }
                }

                // Without 4272 the departure limit is 4265; with 4272 the limit is 4277 (above)
                // instead.
                if (f4272.isEmpty() && date3010.after(date4265)) {
                    //  Der Behandlungstag liegt zeitlich nach dem aktuellen Abreisedatum.
                    m_MeldungPool.addMeldung("KVDT-R866", "4265");
                }

            } catch (ParseException e) {
                logger_.debug(e.getLocalizedMessage(), e);
            }

        } catch (Exception ex) {
            catchException(ex, "S0109Handler", "Prüfung (pruefeRegel865_866_867)");
        }

    }

    /**
     * Keine Initialisierung erforderlich.
     */
    @Override
    public void init() throws XPMException {
    }

}
