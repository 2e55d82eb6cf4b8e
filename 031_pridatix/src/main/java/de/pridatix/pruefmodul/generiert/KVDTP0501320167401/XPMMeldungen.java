/*
 * Builds one shared registry for a KVDT billing-file checker. It holds check messages, each with
 * an id, a level number, a German template with '%s' slots and three more settings. It also holds
 * key-to-label pairs that name fields, record types, data packages and a few value types. The
 * constructor is the only place entries are added: all message entries come first, then all label
 * pairs. getInstance builds the container on its first call and hands the same object to every
 * later caller. Storage, lookup and formatting are inherited from MeldungContainer.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Fehlermeldungen.
 *
 */
final public class XPMMeldungen extends MeldungContainer {

    /**
     * Holds the shared container and stays null until getInstance first builds it. Because the
     * field is static and protected, same-package code can read or replace it. Setting it back to
     * null makes the next getInstance call construct a new, fully populated container.
     */
    protected static XPMMeldungen instance = null;

    /**
     * Protected inside a final class, so instances come only from this class or its package,
     * normally via getInstance. The constructor works purely by side effect: every add call hands
     * one entry to the inherited store. Nothing is checked here, so an id or key is exactly as
     * correct as the literal typed below.
     */
    protected XPMMeldungen() {
        // Each Meldung takes, in order: the id, a level number, a template whose '%s' slots take
        // per-case values, and three trailing values. In this constructor the level is always one
        // of -1, 0, 1, 2 or 3. The fourth argument is 2 in every entry. The fifth is 5 except
        // where the id starts with XPM-, where it is -1. The sixth is false except for R521,
        // R700–R705, R707, R709 and R710. Here the date value fills the first slot and the field
        // name the second.
        add(new Meldung("KVDT-FDATE", 2,
            "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ",
            2, 5, false));

        // Two slots: the GNR first, then the name of the field that was left empty for it.
        add(new Meldung("KVDT-FEHL", 2,
            "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ",
            2, 5, false));

        // Two slots: the field key, then its repeated value. KVDT-FFKW below has the same wording
        // at level 1; only the id and the level tell the two apart.
        add(new Meldung("KVDT-FFK", 2,
            "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ",
            2, 5, false));

        // Same wording and slot order as KVDT-FFK, but at level 1 instead of 2.
        add(new Meldung("KVDT-FFKW", 1,
            "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ",
            2, 5, false));

        // Repeats the earlier KVDT-FFK entry with identical arguments. Whether the container keeps
        // one copy or both is decided inside MeldungContainer.add, not here.
        add(new Meldung("KVDT-FFK", 2,
            "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ",
            2, 5, false));

        // The slots take the field key and its value. The rule is about position: the field may
        // only follow a GNR within the record.
        add(new Meldung("KVDT-FK5001", 2,
            "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ",
            2, 5, false));

        // Level 0, with the long advisory text in a single literal. The slots take the
        // diagnosis-certainty value first and the ICD code second, the reverse of how they appear
        // in the field pair 3673/3674.
        add(new Meldung("KVDT-FK3674", 0,
            "Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ",
            2, 5, false));

        // The slots take the content of field 9106, then the character the file name must start
        // with. The template fixes only the sentence around those two values.
        add(new Meldung("KVDT-FILE", 2,
                "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
                2, 5, false));

        // The second slot sits unquoted mid-sentence, so the caller can put a whole explanatory
        // sentence in front of the contact advice. The two literals are joined at compile time
        // into one constant template.
        add(new Meldung("KVDT-FILE2", 1,
                "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. " +
                "%s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
                2, 5, false));

        // The first slot names the data package and the second lists the acceptable record types.
        // With only one slot for the list, the caller passes all record types already joined into
        // one string.
        add(new Meldung("KVDT-FSATZ", 2,
            "Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One slot: the service day from field 5000 at which the ascending order first breaks.
        add(new Meldung("KVDT-FSORT", 2,
            "Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Single slot for the VKNR whose first two digits match no regional area.
        add(new Meldung("KVDT-R017", 2,
            "Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. "
                    + "Die VKNR ist falsch. Bitte korrigieren. ",
            2, 5, false));

        // The field is fixed in the text as FK 3673, so there is no field-name slot; the only slot
        // is the rejected value. R043 is the FK 6001 counterpart.
        add(new Meldung("KVDT-R022", 2,
            "Formatfehler: Die Eingabe '%s' im Feld 'Dauerdiagnose' (FK 3673) ist ungültig. "
                    + "Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Counterpart of R022 for field 6001. Its list of allowed formats adds 'aaa', which the FK
        // 3673 text does not list.
        add(new Meldung("KVDT-R043", 2,
            "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. "
                    + "Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // The slot holds the raw Kennziffer SA from field 3005. The pattern in the text describes
        // the expected layout, ending in up to six optional letters written as [a].
        add(new Meldung("KVDT-R048", 2,
            "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Narrower follow-up to R048. It names the same field, but the complaint is only that
        // positions 2 to 7 do not form a TTMMJJ date.
        add(new Meldung("KVDT-R048a", 2,
            "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Level 2. R056 carries exactly the same text and slots at level 1, so the id alone
        // decides which level is reported.
        add(new Meldung("KVDT-R050", 2,
            "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",
            2, 5, false));

        // Shares its exact text with R064, both at level 1. The slots are the LANR, then the field
        // key; the required layout 555555nff is fixed in the wording.
        add(new Meldung("KVDT-R063", 1,
            "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ",
            2, 5, false));

        // Identical wording, slots and level to R063; only the id separates the two.
        add(new Meldung("KVDT-R064", 1,
            "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ",
            2, 5, false));

        // Level 1 variant of the R050 text, with the same two slots: the LANR, then the field.
        add(new Meldung("KVDT-R056", 1,
            "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",
            2, 5, false));
        
        // Level 0 entry for an implausible ASV team number, with slots for the number and the
        // field.
        add(new Meldung("KVDT-R059", 0,
            "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ",
            2, 5, false));

        // The only slot is the field name; the required pattern '74kknnn63' is written into the
        // text.
        add(new Meldung("KVDT-R062", 2,
            "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ",
            2, 5, false));

        // The slot receives the offending characters found in field 4113.
        add(new Meldung("KVDT-R151", 2,
            "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ",
            2, 5, false));

        // R164 has the same text at the same level 1. The slot takes the recipient value that
        // field 9102 no longer accepts.
        add(new Meldung("KVDT-R160", 1,
            "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ",
            2, 5, false));

        // Like R017, but for a doctor number or BSNR whose first two digits match no regional
        // area.
        add(new Meldung("KVDT-R162", 2,
            "Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ",
            2, 5, false));

        // Same wording and level as R160, registered under its own id.
        add(new Meldung("KVDT-R164", 1,
            "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ",
            2, 5, false));

        // No slots: the required value 4 for field 9106 is part of the text, so the entry needs no
        // arguments.
        add(new Meldung("KVDT-R182", 2,
            "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. "
                    + "Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Level 0, so a missing payer is only reported as information. The text itself tells the
        // user to ignore it for temporary payers.
        add(new Meldung("KVDT-R201", 0,
            "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. "
                    + "Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ",
            2, 5, false));

        // Level 0 with one slot for the IK that was not found in the master file.
        add(new Meldung("KVDT-R202", 0,
            "Das IK '%s' ist nicht in der Stammdatei. ",
            2, 5, false));

        // One slot for the GNR that the fee-schedule master file does not define.
        add(new Meldung("KVDT-R203", 1,
            "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ",
            2, 5, false));

        // Level 1. R213 reports the same check number at level 2, and its text limits that case to
        // more than 12 months without validity.
        add(new Meldung("KVDT-R204", 1,
            "Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",
            2, 5, false));

        // No slots. Its scope, the current billing quarter in FK 9204, is stated inside the text,
        // not passed in.
        add(new Meldung("KVDT-R210", 1,
            "Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): "
                    + "Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One slot for the value missing from the named key table.
        add(new Meldung("KVDT-R211", 1,
            "Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ",
            2, 5, false));

        // Level 2 escalation of R204 for a check number invalid for more than 12 months.
        add(new Meldung("KVDT-R213", 2,
            "Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. "
                    + "Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",
            2, 5, false));

        // G and P variants share one shape and differ only in the code kind named; each has one
        // slot for the rejected value.
        add(new Meldung("KVDT-R220G", 2,
            "Der Wert '%s' ist kein gültiger OMIM-G-Kode. ",
            2, 5, false));

        // P-code twin of R220G.
        add(new Meldung("KVDT-R220P", 2,
            "Der Wert '%s' ist kein gültiger OMIM-P-Kode. ",
            2, 5, false));

        // The slots take the field name, then the date the value must come before.
        add(new Meldung("KVDT-R304", 2,
            "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ",
            2, 5, false));

        // First of four card-type rules, R306a to R306d. They split by which of fields 4109, 3119
        // and 4108 are present and by whether the sub-group is 21, 27 or 28. This case is 4109 and
        // 3119 present, 4108 absent, sub-group outside 21/27/28, and it requires card type 1 or 2.
        add(new Meldung("KVDT-R306a", 1,
            "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 1 oder 2 haben. ",
            2, 5, false));

        // Case with all three fields 4109, 3119 and 4108 present: the card type must be 0.
        add(new Meldung("KVDT-R306b", 1,
            "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",
            2, 5, false));

        // Case with 3119 present and 4109 absent: card type 0, whatever field 4108 holds.
        add(new Meldung("KVDT-R306c", 1,
            "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",
            2, 5, false));

        // Same field situation as R306a, but for sub-groups 21, 27 or 28. There the accepted card
        // types widen to 0 through 3.
        add(new Meldung("KVDT-R306d", 1,
            "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 0, 1, 2 oder 3 haben. ",
            2, 5, false));

        // No slots; the whole condition, including the excluded sub-groups 21, 27 and 28, is
        // spelled out in the text.
        add(new Meldung("KVDT-R307", 1,
            "Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind, "
                    + "und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ",
            2, 5, false));

        // The minimum CDM version appears only in this wording. The comparison that enforces it is
        // not part of this class, so changing the limit means changing both places.
        add(new Meldung("KVDT-R308", 1,
            "Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.1.0 sein. ",
            2, 5, false));

        // The slots take the name of the earlier date field, then the service day it must not
        // exceed.
        add(new Meldung("KVDT-R313", 2,
            "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ",
            2, 5, false));

        // No slots: both fields, 5000 and 4110, are fixed in the text.
        add(new Meldung("KVDT-R315", 1,
            "Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ",
            2, 5, false));

        // One slot for the service day that the arrival day (4264) must not follow.
        add(new Meldung("KVDT-R316", 2,
            "Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ",
            2, 5, false));

        // Mirror of R316: the departure day must be on or after the service day in the single
        // slot.
        add(new Meldung("KVDT-R317", 2,
            "Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ",
            2, 5, false));

        // General form of the R317 direction. The first slot names the date field and the second
        // holds the service day.
        add(new Meldung("KVDT-R318", 2,
            "Der '%s' muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ",
            2, 5, false));

        // No slots; it reports that fields 4217 and 4218 carry the same number.
        add(new Meldung("KVDT-R319", 2,
            "Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. "
                    + "Bitte überprüfen Sie Ihre Eintragungen. ",
            2, 5, false));

        // No slots. The exemption for sub-groups 27 and 28 is part of the text.
        add(new Meldung("KVDT-R320", 2,
            "Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, "
                    + "wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Service day outside the quarter from field 4101; there are no slots, so the day itself
        // is not shown.
        add(new Meldung("KVDT-R324", 2,
            "Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One id covers both failures, 4218 and 4219 both present or both absent, since exactly
        // one must be there.
        add(new Meldung("KVDT-R328", 2,
            "Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) vorhanden sein. "
                    + "Die gleichzeitige Übertragung der Felder 4218 und 4219 bei einem Überweisungsschein ist unzulässig. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Record type 0101 allows only sub-group '00'.
        add(new Meldung("KVDT-R331", 2,
            "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Sub-group 30 requires the inpatient period in field 4233.
        add(new Meldung("KVDT-R354", 2,
            "Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Lists every sub-group accepted on record type 0102: 20, 21, 23, 24, 26, 27 and 28.
        add(new Meldung("KVDT-R356", 2,
            "Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Service day outside the validity period in field 4125.
        add(new Meldung("KVDT-R363", 2,
            "Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // The two allowed values of field 4261 are separated by double spaces, not line breaks,
        // because each template is one line of text.
        add(new Meldung("KVDT-R382", 2,
            "Das Feld 'Durchführung als Kompaktkur' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt: "
                    + "  1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung "
                    + "  2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Field 4271 requires that field 4262 was granted.
        add(new Meldung("KVDT-R383", 2,
            "Ist 'Kompaktkur nicht möglich (FK 4271)', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Covers both directions of one rule. Field 4221 is required for sub-groups 27 and 28 and
        // forbidden for any other sub-group.
        add(new Meldung("KVDT-R404", 2,
            "Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Präventiv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. "
                    + "Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Record type 0103 allows only sub-groups 30, 31 and 32.
        add(new Meldung("KVDT-R426", 2,
            "Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung), "
                    + " 31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Record type 0104 allows only the range 41 to 46.
        add(new Meldung("KVDT-R427", 2,
            "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // No slot, so the repeated combination of 2709 and 2711 is not named in the text.
        add(new Meldung("KVDT-R428", 2,
            "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ",
            2, 5, false));

        // Field 4217 is allowed only with sub-group 27.
        add(new Meldung("KVDT-R431", 2,
            "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, dann darf die (N)BSNR des Erstveranlassers (FK 4217) vorhanden sein. ",
            2, 5, false));

        // Field 4229 is allowed only with sub-groups 27 or 28.
        add(new Meldung("KVDT-R432", 2,
            "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, "
                    + "darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ",
            2, 5, false));

        // Field 0919 requires one of 0922 or 0920.
        add(new Meldung("KVDT-R475", 2,
            "Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld "
                    + "'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. "
                    + "Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // The slot takes the rejected postal code. The text gives 99999 as the value for patients
        // living abroad.
        add(new Meldung("KVDT-R478", 2,
            "Ungültige Patienten-Postleitzahl '%s'. "
                    + "Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ",
            2, 5, false));

        // No slots. The exception for patients abroad with a card-reading date is stated within
        // the text.
        add(new Meldung("KVDT-R479", 2,
            "Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. "
                    + "Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: "
                    + "Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ",
            2, 5, false));

        // Level 1 check that the card-reading date falls in the same quarter as the treatment day.
        add(new Meldung("KVDT-R480", 1,
            "Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ",
            2, 5, false));

        // One of four entries at level -1, alongside R735, R735W and R735I; no other entry here
        // uses a negative level.
        add(new Meldung("KVDT-R482", -1,
            "Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. "
                + "DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ",
            2, 5, false));

        // One slot for the ICD code from 6001 that lacks a certainty in 6003.
        add(new Meldung("KVDT-R484", 2,
            "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ",
            2, 5, false));

        // Permanent-diagnosis counterpart of R484, pairing 3673 with 3674 instead of 6001 with
        // 6003.
        add(new Meldung("KVDT-R484a", 2,
            "Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ",
            2, 5, false));

        // Address incomplete across fields 3107 and 3113.
        add(new Meldung("KVDT-R485", 2,
            "Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ",
            2, 5, false));

        // At least one of fields 6001 or 3673 must be present.
        add(new Meldung("KVDT-R486", 2,
            "Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ",
            2, 5, false));

        // The slots take the ICD code and then the patient group, which here sits before
        // 'Patienten'. R489 and R761 put the group after that word, so the value must fit each
        // sentence.
        add(new Meldung("KVDT-R817", 1,
            "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ",
            2, 5, false));

        // Stricter wording than R817: 'nur' instead of 'überwiegend', with the group slot after
        // 'Patienten'.
        add(new Meldung("KVDT-R489", 1,
                "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ",
                2, 5, false));

        // One slot for an ICD code that is very rare in Central Europe.
        add(new Meldung("KVDT-R490", 1,
            "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ",
            2, 5, false));

        // Same two slots as R817, plus an instruction to record an exception in field 6008 or
        // 3677.
        add(new Meldung("KVDT-R491", 1,
            "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. "
                    + "Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ",
            2, 5, false));

        // Level 2 for an ICD code that currently has no content.
        add(new Meldung("KVDT-R492", 2,
            "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ",
            2, 5, false));

        // Level 2 GNR format error. The allowed forms in the text include letter prefixes and a
        // '/Lkz' suffix.
        add(new Meldung("KVDT-R496", 2,
            "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. "
                    + "Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Narrower GNR format: five digits, optionally followed by a G-alpha suffix.
        add(new Meldung("KVDT-R497", 2,
            "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. "
                    + "Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // First entry whose sixth argument is true. R700–R705, R707, R709 and R710 are the only
        // other entries with true. The slot takes the rejected marker; only 'N' is allowed.
        add(new Meldung("KVDT-R521", 2,
            "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. "
                    + "Erlaubtes Kennzeichen: 'N'. ",
            2, 5, true));

        // Sixth argument true. The slot takes the OPS text found in field 5009.
        add(new Meldung("KVDT-R700", 1,
            "Der OPS im freien Begründungstext '%s' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ",
            2, 5, true));

        // Sixth argument true. The slot takes the GNR that requires an operation date in 5034.
        add(new Meldung("KVDT-R701", 1,
            "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ",
            2, 5, true));

        // Two slots: the GNR, then the name of the required entry.
        add(new Meldung("KVDT-R702", 1,
            "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ",
            2, 5, true));

        // Two-part text about OP keys in 5035 with one GNR slot; the sixth argument is true.
        add(new Meldung("KVDT-R703", 1,
            "Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. "
             + "Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM's nicht zulässig. ",
            2, 5, true));

        // One GNR slot, with field 5036 named in the text.
        add(new Meldung("KVDT-R704", 1,
            "Für die Abrechnung der GNR '%s' sind die GNR als Begründung im Feld 5036 nicht definiert. ",
            2, 5, true));

        // One slot for the OP key that requires a side in field 5041.
        add(new Meldung("KVDT-R705", 1,
            "Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ",
            2, 5, true));

        // No slots: fields 5042 and 5005 must not appear together.
        add(new Meldung("KVDT-R707", 1,
            "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ",
            2, 5, true));

        // No slots; it is triggered by a leading '0' in field 3005, as the text states.
        add(new Meldung("KVDT-R709", 1,
            "Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, "
                    + "dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ",
            2, 5, true));

        // The slot shows the content of field 5012, which the label list below describes as an
        // amount in cents; the euro limit exists only in this text.
        add(new Meldung("KVDT-R710", 1,
            "Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ",
            2, 5, true));
        
        // R731 and R733 carry the same text, with R731 at level 1 and R733, like this one, at
        // level 2.
        add(new Meldung("KVDT-R715", 2,
            "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));
        
        // R730 and R732 carry the same text, all three at level 2.
        add(new Meldung("KVDT-R716", 2,
            "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));

        // The slots take the BSNR from 4218 first, then the one from 5098, which must match for
        // sub-group 28.
        add(new Meldung("KVDT-R720", 2,
            "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), "
                    + "dann muss der Wert '%s' von '(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' "
                    + "von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ",
            2, 5, false));

        // Variant of R720 that compares 4218 with the ASV team number in 5100 instead of 5098.
        add(new Meldung("KVDT-R720b", 2,
            "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), "
                    + "dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert '%s' "
                    + "von 'ASV Teamnummer' (Feld 5100) identisch sein. ",
            2, 5, false));

        // The slots take the LANR from 4242, then from 5099, which must match for sub-group 28.
        add(new Meldung("KVDT-R721", 2,
            "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), "
                    + "dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' "
                    + "von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ",
            2, 5, false));

        // If the KV area in 3116 is '00', field 3004 is required.
        add(new Meldung("KVDT-R722", 2,
            "Wenn der KV-Bereich (FK 3116) gleich '00' ist, dann muss der Kartentyp (FK 3004) vorhanden sein. ",
            2, 5, false));

        // One slot for the LANR from 5099, which must appear in the site-data record; level 1.
        add(new Meldung("KVDT-R723", 1,
            "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), "
                    + "dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) "
                    + "mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",
            2, 5, false));

        // Parallel to R723, with field 5098 named in the text; same level and single slot.
        add(new Meldung("KVDT-R724", 1,
            "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), "
                    + "dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5098) "
                    + "mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",
            2, 5, false));

        // The slot is not wrapped in quotes, unlike most slots here.
        add(new Meldung("KVDT-R728", 2,
            "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ",
            2, 5, false));

        // No slots: at least one primary ICD code is required.
        add(new Meldung("KVDT-R729", 2,
            "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ",
            2, 5, false));

        // Same wording as R716 and R732, all at level 2.
        add(new Meldung("KVDT-R730", 2,
            "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));
        
        // Same wording as R715 and R733, but at level 1.
        add(new Meldung("KVDT-R731", 1,
            "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));

        // Third registration of the R716 text at level 2, under its own id.
        add(new Meldung("KVDT-R732", 2,
            "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));
        
        // Same wording as R715, at level 2.
        add(new Meldung("KVDT-R733", 2,
            "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));

        // The trailing slot follows a complete sentence, so the caller supplies any further detail
        // as free text.
        add(new Meldung("KVDT-R734", 1,
            "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ",
            2, 5, false));

        add(new Meldung("KVDT-R735", -1,
            "%s ",
            2, 5, false));

        // Same pass-through shape and level as R735, under a separate id.
        add(new Meldung("KVDT-R735W", -1,
            "%s ",
            2, 5, false));
        
        // Third pass-through entry at level -1.
        add(new Meldung("KVDT-R735I", -1,
            "%s ",
            2, 5, false));

        // The slots take the value of field 9261 first, then the value of field 9260 it must not
        // exceed.
        add(new Meldung("KVDT-R738", 2,
            "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9261) muss kleiner oder gleich "
                    + "dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9260) sein. ",
            2, 5, false));

        // If field 0300 is '1', fields 0301 and at least one 0304 are required.
        add(new Meldung("KVDT-R740", 1,
            "Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, "
                    + "dann muss das Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ",
            2, 5, false));

        // Values '1' or '2' in 0301 require field 0302.
        add(new Meldung("KVDT-R741", 1,
            "Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) "
                    + "oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ",
            2, 5, false));

        // Value 1 in field 9132 requires the rvsa record.
        add(new Meldung("KVDT-R743", 1,
            "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, "
                    + "dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ",
            2, 5, false));

        // Sub-group 21 requires field 4205.
        add(new Meldung("KVDT-R744", 2,
            "Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, "
                    + "muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Sub-group 31 requires 4218 plus at least one of 4205, 4207 or 4208.
        add(new Meldung("KVDT-R746", 2,
            "Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, "
                    + "müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) "
                    + "oder Befund/Medikation (FK 4208) vorliegen. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Value '2' in field 0305 requires at least one field 0302.
        add(new Meldung("KVDT-R748", 1,
            "Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, "
                    + "dann muss mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ",
            2, 5, false));

        // Three slots: the fee position, then the materials list, then the analytes list, each
        // already joined into one string by the caller.
        add(new Meldung("KVDT-R749", 1,
            "Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise "
                    + "ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. "
                    + "Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ",
            2, 5, false));

        // One slot for the site number from the certificate record that has no match in the site
        // data.
        add(new Meldung("KVDT-R750", 1,
            "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ",
            2, 5, false));

        // Sub-group 28 allows only 1, 2 and 4 in field 4221.
        add(new Meldung("KVDT-R754", 2,
            "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, "
                    + "dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Sub-group 27 requires field 4205.
        add(new Meldung("KVDT-R755", 2,
            "Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, "
                    + "dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // 'Überwiegend' wording like R817, but the group slot comes after 'Patienten', as in R489.
        add(new Meldung("KVDT-R761", 1,
            "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ",
            2, 5, false));

        // No slots; the rejected replacement LANR is written into the text.
        add(new Meldung("KVDT-R762", 2,
            "Der Ersatzwert '888888800' für die LANR ist nicht mehr zulässig. ",
            2, 5, false));

        // The slots take the KV validity area first, then the VKNR.
        add(new Meldung("KVDT-R763", 1,
            "Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! Bitte korrigieren Sie den Kostenträger. ",
            2, 5, false));

        // The longest rule text, built from seven concatenated literals into one constant. It
        // describes two quarter-dependent rule sets and has no slots.
        add(new Meldung("KVDT-R770", 1,
            "Wenn Inhalt von FK 4101 kleiner-gleich 22016, dann gilt: "
                    + "Wenn die Gebührennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann müssen "
                    + "die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) "
                    + "vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. "
                    + "Wenn Feldinhalt des Feldes FK 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von 5001 = "
                    + "11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] oder 11521 [G-alpha], "
                    + "dann müssen die Felder 5070 und 5071 genau einmal vorhanden sein. ",
            2, 5, false));

        // The value 999999 in field 5070 is the trigger the text names for requiring a gene name
        // in 5072.
        add(new Meldung("KVDT-R772", 2,
            "Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (FK 5070) gleich 999999 ist, "
                    + "dann muss mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ",
            2, 5, false));

        // Same pattern as R772 for field 5071, requiring field 5073.
        add(new Meldung("KVDT-R773", 2,
            "Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) gleich 999999 ist, "
                    + "dann muss mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ",
            2, 5, false));

        // A CDM version of 5.2.0 or higher requires field 3116.
        add(new Meldung("KVDT-R774", 2,
            "Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich 5.2.0 ist, "
                    + "dann muss das Feld WOP (FK 3116) vorhanden sein. ",
            2, 5, false));

        // One slot for an ASV team number from 5100 that does not appear in the site data.
        add(new Meldung("KVDT-R789", 1,
            "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ",
            2, 5, false));

        // No slots; the quarter from which the rule applies is part of the text.
        add(new Meldung("KVDT-R775", 2,
            "Ab dem Quartal 4/2014 gilt: "
                    + "Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) und vorhanden ist, "
                    + "dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ",
            2, 5, false));

        // Two rules in one text: 4109 requires 3105 or 3119, and 3004 requires 3119.
        add(new Meldung("KVDT-R776", 2,
            "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist, muss mindestens eins der Felder 'Versichertennummer' (FK 3105) bzw. 'Versicherten-ID' (FK 3119) vorhanden sein. Zusätzlich gilt: "
                    + "Wenn Feld 'Kartentyp/-generation eGK' (FK 3004) vorhanden ist, muss Feld 'Versicherten-ID' (FK 3119) vorhanden sein. ",
            2, 5, false));

        // Field 4109 with a sub-group other than 21, 27 or 28 requires 4134.
        add(new Meldung("KVDT-R777", 2,
            "Ab dem Quartal 4/2014 gilt: "
                    + "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 "
                    + "muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ",
            2, 5, false));

        // Values 7 or 8 in 4131 require area '01' in 4106. R779, R780 and R818 pair 6, 4 and 9
        // with '02', '00' and '00'.
        add(new Meldung("KVDT-R778", 2,
            "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '7' oder '8' ist, "
                    + "dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) sein. ",
            2, 5, false));

        // Value 6 in 4131 requires '02' in 4106.
        add(new Meldung("KVDT-R779", 2,
            "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '6' (BVG), "
                    + "dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) sein. ",
            2, 5, false));

        // Value 4 in 4131 requires '00' in 4106.
        add(new Meldung("KVDT-R780", 2,
            "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '4' (BSHG), "
                    + "dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ",
            2, 5, false));

        // Level 1: field 4109 present with 4131 absent requires '00' in 4106.
        add(new Meldung("KVDT-R827", 1,
                "Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, "
                + "dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ",
                2, 5, false));

        // Level 1 with no slots; it compares 5000 with 4133.
        add(new Meldung("KVDT-R782", 1,
            "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. "
                    + "Bitte pr\u00fc\u0081fen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ",
            2, 5, false));

        // Area '00' without field 4109 requires a known postal code in 3121.
        add(new Meldung("KVDT-R783", 2,
            "Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, "
                    + "dann muss die 'Postfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ",
            2, 5, false));

        // Field 3006 requires 3114, 3124 or both.
        add(new Meldung("KVDT-R784", 2,
            "Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, "
                    + "muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ",
            2, 5, false));

        // No slots; the threshold of 800 for positions 3 to 5 of the VKNR is part of the text.
        add(new Meldung("KVDT-R790", 2,
            "Wenn das Scheinquartal (FK4101) größer gleich 1/2015 ist dann gilt: "
                    + "wenn der Einlesetag vorhanden ist (FK4109) und der Kartentyp nicht (FK3004) "
                    + "dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ",
            2, 5, false));

        // Lists all five fields that become mandatory once field 4109 passes the cut-off named in
        // the text.
        add(new Meldung("KVDT-R791", 2,
            "Falls FK 4109 vorhanden ist und der Feldinhalt größer-gleich 01.01.2015, dann müssen "
                    + "die Felder 3004, 3006, 3119, 4133 und 4134 vorhanden sein. ",
            2, 5, false));


        // Card-type rule matching R306a, but without the sub-group split; it accepts card types 1,
        // 2 or 3.
        add(new Meldung("KVDT-R794a", 1,
            "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' "
                    + "(FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist, dann muss der Kartentyp "
                    + "(FK 3004) den Inhalt 1, 2 oder 3 haben. ",
            2, 5, false));

        // Same condition and required value 0 as R306b.
        add(new Meldung("KVDT-R794b", 1,
            "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, "
                    + "dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",
            2, 5, false));

        // Same condition and required value 0 as R306c.
        add(new Meldung("KVDT-R794c", 1,
            "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, "
                    + "dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",
                2, 5, false));

        // Earlier-date counterpart of R791; its two rules match the content of R776.
        add(new Meldung("KVDT-R795", 2,
            "Falls FK 4109 vorhanden ist und der Feldinhalt kleiner-gleich 31.12.2014, muss min-destens eins der Felder "
                    + "3105 bzw. 3119 vorhanden sein. Zusätzlich gilt: Wenn Feld 3004 vorhanden ist, muss Feld 3119 vorhanden sein. "
                    + "Feld 3105 kann vorhanden sein. ",
            2, 5, false));

        // One slot each for the expected version string. R813, R814 and R815 differ only in the
        // package they name.
        add(new Meldung("KVDT-R813", 1,
            "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ",
            2, 5, false));

        // KADT variant of R813.
        add(new Meldung("KVDT-R814", 1,
            "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ",
            2, 5, false));

        // SADT variant of R813.
        add(new Meldung("KVDT-R815", 1,
            "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ",
            2, 5, false));

        // Level 2 with no slots; it names fields 5071, 5070 and 5072 for GNR 11233 with an
        // optional letter.
        add(new Meldung("KVDT-R816", 2,
            "Ab dem Quartal 4/2015 gilt: Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss "
                    + "Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' (FK 5072) d\u0081\u00fcrfen dagegen nicht vorhanden sein."
                    + "Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ",
            2, 5, false));

        // Value 9 in 4131 requires '00' in 4106.
        add(new Meldung("KVDT-R818", 1,
            "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '9' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), "
                    + "dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ",
            2, 5, false));

        // The replacement value "UUU" is written with escaped double quotes inside the Java
        // literal, so the message shows it in quotes.
        add(new Meldung("KVDT-R828", 1,
            "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder "
                    + "19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. "
                    + "Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ",
            2, 5, false));

        // Larger GNR group, for which 5070, 5071 and a non-"UUU" 6001 are all required.
        add(new Meldung("KVDT-R829", 1,
            "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], "
                    + "19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha],  19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], "
                    + "dann müssen die Felder 5070 und 5071 vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich "
                    + "des Ersatzwertes \"UUU\" vorhanden sein. ",
            2, 5, false));

        // Subset of the R829 GNRs for which 5070 and 5071 may repeat but must appear at least once
        // per 5001.
        add(new Meldung("KVDT-R830", 1,
            "Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] "
                    + "dann dürfen die Felder FK 5070 und FK 5071 beliebig oft aber mindestens einmal je Feld 5001 vorhanden sein "
                    + "und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ",
            2, 5, false));

        // Another GNR group allowed repeated 5070 and 5071 entries; unlike R830, it does not
        // require a 6001 code.
        add(new Meldung("KVDT-R834", 1,
            "Nur wenn der Feldinhalt des Feldes 5001 = 11513[G-alpha], 11514[G-alpha] oder 19422 [G-alpha], "
                    + "dürfen die Felder FK 5070 und FK 5071 beliebig oft aber mindestens einmal je Feld 5001 vorhanden sein. ",
            2, 5, false));
        
        // One slot each for an unknown code; RKAB and RSU below have the same shape.
        add(new Meldung("KVDT-RABG", 2,
            "Unbekanntes Abrechnungsgebiet: '%s' ",
            2, 5, false));

        // One slot for a BSNR that is missing from the doctor-directory master file.
        add(new Meldung("KVDT-RAV", 1,
            "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ",
            2, 5, false));

        // Package present in the file but not declared in the container record.
        add(new Meldung("KVDT-RDP1", 2,
            "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Reverse of RDP1: declared in the container record but absent from the billing file.
        add(new Meldung("KVDT-RDP2", 2,
            "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One slot for the missing GOS file name.
        add(new Meldung("KVDT-RGOS", 2,
            "Die GOS-Datei '%s' existiert nicht. ",
            2, 5, false));

        // One slot for an unknown cost-bearer billing area.
        add(new Meldung("KVDT-RKAB", 2,
            "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ",
            2, 5, false));

        // No slots: the case belongs to a later quarter.
        add(new Meldung("KVDT-RQL1", 2,
            "Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // The slots take the payer, then the billing date at which it is invalid.
        add(new Meldung("KVDT-RQL2", 1,
            "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ",
            2, 5, false));

        // The slots take the claim quarter, then the billing quarter. The allowed gap of eight
        // quarters is part of the text.
        add(new Meldung("KVDT-RQL3", 2,
            "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ",
            2, 5, false));

        // The slots take the quarter the module was built for, then the quarter of the file being
        // checked.
        add(new Meldung("KVDT-RQL4", 1,
            "Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. "
                    + "Bitte setzen Sie das aktuelle Prüfmodul ein. ",
            2, 5, false));

        // One slot for an unknown sub-group.
        add(new Meldung("KVDT-RSU", 2,
            "Unbekannte Scheinuntergruppe: '%s' ",
            2, 5, false));

        // SKT1 to SKT5 are all level 0 and concern other payers via fields 4123, 4124, 4125, the
        // record type and 3108.
        add(new Meldung("KVDT-SKT1", 0,
            "Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ",
            2, 5, false));

        // No slots; field 4124 is missing.
        add(new Meldung("KVDT-SKT2", 0,
            "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ",
            2, 5, false));

        // No slots; field 4125 is missing.
        add(new Meldung("KVDT-SKT3", 0,
            "Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ",
            2, 5, false));

        // One slot for the record type not allowed for this payer.
        add(new Meldung("KVDT-SKT4", 0,
            "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ",
            2, 5, false));

        // One slot for the 3108 value not allowed for this payer.
        add(new Meldung("KVDT-SKT5", 0,
            "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ",
            2, 5, false));

        // Statistics, not a finding, at level 0. The slots take the summed euro amount, then the
        // count of claim forms.
        add(new Meldung("KVDT-STSM", 0,
            "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. "
                    + "In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf "
                    + "EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ",
            2, 5, false));

        // Same statistics shape as STSM, restricted to late claims.
        add(new Meldung("KVDT-STSMNS", 0,
            "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. "
                    + "Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: "
                    + "EUR %s - Ansatz bei %s Abrechnungsschein(en). ",
                    2, 5, false));

        // Statistics for sub-group 27. The two slots take the shares from fields 4218 and 4219,
        // each followed by a percent sign in the text.
        add(new Meldung("KVDT-STSU27", 0,
            "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). "
                    + "Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",
            2, 5, false));

        // Same two-share statistics as STSU27 for all referral forms.
        add(new Meldung("KVDT-STUE", 0,
            "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. "
                    + "Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",
            2, 5, false));

        // The slots take the number of checks, then the share of numbers that failed.
        add(new Meldung("KVDT-ST4242", 0,
            "Die lebenslange Arztnummer des Überweisers wurde %s Mal auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ",
            2, 5, false));

        // XDT- entries report line-level format problems. This one's slot names the location of
        // the broken line end.
        add(new Meldung("XDT-CRLF", 2,
            "Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // Three slots: the text, the field, then the character code found.
        add(new Meldung("XDT-CHARF", 2,
            "Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. "
                    + "Bitte ersetzen Sie das/die Zeichen! ",
            2, 5, false));

        // Line-level counterpart of XDT-CHARF: the slots take the line and the character code.
        add(new Meldung("XDT-CHARZ", 2,
            "Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. "
                    + "Bitte ersetzen Sie das/die Zeichen! ",
            2, 5, false));

        // One slot for the field key that is not allowed in this record.
        add(new Meldung("XDT-FK", 2,
            "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One slot for the element that has no content.
        add(new Meldung("XDT-INH", 2,
            "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ",
            2, 5, false));

        // One slot for where the empty line occurs.
        add(new Meldung("XDT-LEER", 2,
            "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));

        // One slot for the line whose stated length is wrong.
        add(new Meldung("XDT-LEN", 2,
            "'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. "
                    + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
            2, 5, false));
        
        // Process messages: level 0 and fifth argument -1, like every XPM- entry. The slots take
        // the file name, date and time.
        add(new Meldung("XPM-Start", 0,
            "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
            2, -1, false));

        // The slots take the date, the time, then the resulting error level.
        add(new Meldung("XPM-Ende", 0,
            "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
            2, -1, false));

        // Four counts in fixed order: aborts, errors, warnings, infos.
        add(new Meldung("XPM-Status", 0,
            "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
            2, -1, false));

        // Generic wrappers: Info, Warnung, Fehler and Abbruch carry levels 0, 1, 2 and 3. Each
        // prefixes one free-text slot.
        add(new Meldung("XPM-Info", 0,
            "Info: %s ",
            2, -1, false));

        // Level 1 generic wrapper.
        add(new Meldung("XPM-Warnung", 1,
            "Warnung: %s ",
            2, -1, false));

        // Level 2 generic wrapper.
        add(new Meldung("XPM-Fehler", 2,
            "Fehler: %s ",
            2, -1, false));

        // Level 3 generic wrapper; XML-Abbruch is the only other entry at level 3.
        add(new Meldung("XPM-Abbruch", 3,
            "Abbruchfehler: %s ",
            2, -1, false));

        // XML- wrappers reuse levels 1, 2 and 3 but keep the fifth argument at 5 and add no prefix
        // to the slot.
        add(new Meldung("XML-Warnung", 1,
            "%s ",
            2, 5, false));

        // Level 2 XML pass-through.
        add(new Meldung("XML-Fehler", 2,
            "%s ",
            2, 5, false));

        // Level 3 XML pass-through.
        add(new Meldung("XML-Abbruch", 3,
            "%s ",
            2, 5, false));

        // Level 0 with fifth argument -1. Both slots take a Java version, the one in use and the
        // one named as unsupported.
        add(new Meldung("XPM-JAVA-VER", 0,
            "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. "
                + "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 "
            + "die Java Version %s nicht mehr unterstützt wird. ",
            2, -1, false));

        
        // The second add overload pairs a lookup key with a display label and builds no Meldung.
        // The keys take three forms: 'f' plus a field number, 's' plus a record-type code, or a
        // record-type key followed by a field key, so 's0102f5035' joins 's0102' and 'f5035'. A
        // few keys, such as 'version' or 'float', follow none of these forms.
        add("f0124", "Telefonnummer des SV (Feld 0124)");
        
        add("f0123", "Ort des SV (Feld 0123)");
                
        add("f0126", "Regionaler Systembetreuer SB (Feld 0126)");
                
        add("f0125", "Telefaxnummer des SV (Feld 0125)");
                
        add("f0128", "PLZ des SB (Feld 0128)");
                
        add("f0127", "Strasse des SB (Feld 0127)");
                
        // This record-specific key carries the same label as the plain 'f5035' entry further down.
        add("s0102f5035", "OP-Schlüssel (Feld 5035)");
                
        // Plain field keys like this one name a field without a record type.
        add("f9204", "Abrechnungsquartal (Feld 9204)");
                
        add("f0129", "Ort des SB (Feld 0129)");
                
        add("f0122", "PLZ des SV (Feld 0122)");
                
        add("f0121", "Strasse des SV (Feld 0121)");
                
        add("f9102", "Empfänger (Feld 9102)");
                
        add("f9103", "Erstellungsdatum (Feld 9103)");
                
        add("f9106", "Verwendeter Zeichensatz (Feld 9106)");
                
        // Data-package keys: 'sadt0', 'skad0' and 'ssad0' name packages, and 'scon0' the container
        // record.
        add("sadt0", "ADT Datenpaket");
        
        
        // Same label as plain 'f5020'; the record prefix does not change the text.
        add("s0102f5020", "Wiederholungsuntersuchung (Feld 5020)");
                
        // The record-specific 3673 key reads 'Dauerdiagnose', which is shorter than the plain
        // 'f3673' label.
        add("s0104f3673", "Dauerdiagnose (Feld 3673)");
                
        add("f9213", "Version verwendeter Stammdatei (Feld 9213)");
                
        add("f9212", "Version der Satzbeschreibung (Feld 9212)");
                
        // SADT record 'ssad1' combined with field 5012, labelled in cents like the plain key.
        add("ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("f0111", "Email-Adresse des SV (Feld 0111)");
                
        add("f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)");
                
        add("f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)");
                
        add("f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)");
                
        // Plain field keys are registered in no numeric order, so find an entry by searching for
        // its key.
        add("f4102", "Ausstellungsdatum (Feld 4102)");
                
        add("f4101", "Quartal (Feld 4101)");
                
        add("f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)");
                
        add("f4104", "Abrechnungs-VKNR (Feld 4104)");
                
        add("f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
                
        add("f9901", "Systeminterner Parameter (Feld 9901)");
                
        // The record-specific key reads 'Dauerdiagnose', while plain 'f3010' is labelled as the
        // online-check date and time. A lookup therefore returns different text depending on
        // whether the record prefix is part of the key.
        add("s0104f3010", "Dauerdiagnose (Feld 3010)");
                
        add("f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
                
        add("f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
                
        add("f0105", "KBV-Prüfnummer (Feld 0105)");
                
        add("f0102", "Softwareverantwortlicher (SV) (Feld 0102)");
                
        add("f0103", "Software (Feld 0103)");
                
        add("f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)");
                
        add("f3012", "Pruefziffer des Fachdienst (Feld 3012)");
                
        // The container-record key, grouped with the data-package keys.
        add("scon0", "Container-Satz");
        
        
        add("f3013", "Ergebnis der Onlinepruefung (Feld 3013)");
                
        // Plain 3010 label; the record-prefixed 3010 keys carry a different one.
        add("f3010", "Datum und Uhrzeit der Onlinepruefung (Feld 3010)");
                
        add("f3011", "Error-Code der Onlinepruefung (Feld 3011)");
                
        // Service-day label for SADT record 'ssad2'; it matches the plain 'f5000' label.
        add("ssad2f5000", "Leistungstag (Feld 5000)");
                
        add("ssad2f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f3116", "WOP (Feld 3116)");
                
        add("f3115", "Anschriftenzusatz (Feld 3115)");
                
        add("f4111", "Kostentraegerkennung (Feld 4111)");
                
        add("f4110", "Versicherungsschutz Ende (Feld 4110)");
                
        add("f3119", "Versicherten-ID (Feld 3119)");
                
        add("f3110", "Geschlecht (Feld 3110)");
                
        add("f3114", "Wohnsitzländercode (Feld 3114)");
                
        add("f3113", "Ort (Feld 3113)");
                
        add("f3112", "PLZ (Feld 3112)");
                
        add("f0203", "(N)BSNR-Bezeichnung (Feld 0203)");
                
        add("f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
                
        add("f3005", "Kennziffer SA (Feld 3005)");
                
        add("s0102f5042", "Mengenangabe KM / AM (Feld 5042)");
                
        add("f3006", "CDM Version (Feld 3006)");
                
        add("f0205", "Straße der (N)BSNR-Adresse (Feld 0205)");
                
        // Combines the ADT package key 'sadt0' with field 9260, labelled like the plain 'f9260'
        // entry.
        add("sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)");
                
        add("f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)");
                
        add("f0305", "RV-Zertifikat (Feld 0305)");
                
        add("f3003", "Schein-ID (Feld 3003)");
                
        add("f0304", "Analyt-ID (Feld 0304)");
                
        add("s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
                
        add("f3004", "Kartentyp/-generation eGK (Feld 3004)");
                
        add("f0303", "Hersteller (Feld 0303)");
                
        add("f0302", "Gerätetyp (Feld 0302)");
                
        add("s0103f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f0301", "pnSD/uu-Analysen (Feld 0301)");
                
        add("s0103f5000", "Leistungstag (Feld 5000)");
                
        add("f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
                
        add("f3000", "Patientennummer (Feld 3000)");
                
        add("f3105", "Versichertennummer (Feld 3105)");
                
        add("f4124", "SKT-Zusatzangaben (Feld 4124)");
                
        // Unlike the other field labels, this one has no '(Feld nnnn)' suffix.
        add("f3300", "Image-ID für eingescannte Scheine");
                
        add("f3104", "Titel (Feld 3104)");
                
        add("f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)");
                
        add("f3107", "Straße (Feld 3107)");
                
        add("f4126", "SKT-Bemerkungen (Feld 4126)");
                
        add("ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("f4125", "Gültigkeitszeitraum von bis (Feld 4125)");
                
        add("f3109", "Hausnummer (Feld 3109)");
                
        add("f3108", "Versichertenart (Feld 3108)");
                
        add("f4122", "Abrechnungsgebiet (Feld 4122)");
                
        add("f4121", "Gebührenordnung (Feld 4121)");
                
        add("f0208", "Telefonnummer (Feld 0208)");
                
        add("f0209", "Telefaxnummer (Feld 0209)");
                
        add("f3101", "Name (Feld 3101)");
                
        add("f3100", "Namenszusatz (Feld 3100)");
                
        add("f3103", "Geburtsdatum (Feld 3103)");
                
        add("f3102", "Vorname (Feld 3102)");
                
        add("f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
                
        add("f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
                
        add("f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)");
                
        add("s0104f5035", "OP-Schlüssel (Feld 5035)");
                
        add("f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
                
        add("f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)");
                
        add("f4271", "Kompaktkur nicht möglich (Feld 4271)");
                
        // Record-specific key with the same label as plain 'f4267'.
        add("s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
                
        add("f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)");
                
        add("f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
                
        add("f4266", "Kurabbruch am (Feld 4266)");
                
        add("f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
                
        add("f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)");
                
        add("f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)");
                
        add("f4262", "Durchführung als Kompaktkur (Feld 4262)");
                
        add("f4265", "Abreisetag (Feld 4265)");
                
        add("f9250", "AVWG-Prüfnummer der AVS (Feld 9250)");
                
        add("f4264", "Anreisetag (Feld 4264)");
                
        add("ssad3f5000", "Leistungstag (Feld 5000)");
                
        add("ssad3f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        // KADT package key.
        add("skad0", "KADT Datenpaket");
        
        
        add("s0104f5020", "Wiederholungsuntersuchung (Feld 5020)");
                
        add("s0103f3673", "Dauerdiagnose (Feld 3673)");
                
        add("f4261", "Kurart (Feld 4261)");
                
        add("s0101f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("s0101f5000", "Leistungstag (Feld 5000)");
                
        add("f3122", "Postfach Ort (Feld 3122)");
                
        add("f3123", "Postfach (Feld 3123)");
                
        add("f3124", "Postfach Wohnsitzländercode (Feld 3120)");
                
        // Label for field 9261; R738 quotes the labels of 9261 and 9260 in its own wording.
        add("f9261", "Abrechnungsteil x von y  (Feld 9261)");
                
        add("f9260", "Anzahl Teilabrechnungen (Feld 9260)");
                
        add("f3120", "Vorsatzwort (Feld 3120)");
                
        add("f3121", "Postfach PLZ (Feld 3121)");
                
        // Record 0109 labels 5099 as the service provider's LANR, while plain 'f5099' names the
        // contract physician or psychotherapist. The key form therefore decides which wording
        // appears.
        add("s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
                
        add("s0102f3673", "Dauerdiagnose (Feld 3673)");
                
        add("s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("s0102f3010", "Dauerdiagnose (Feld 3010)");
                
        add("f9231", "Steuerdatei-Version (Feld 9231)");
                
        add("f9230", "Prüfmodul-Version (Feld 9230)");
                
        add("f9232", "Prüfergebnis (Feld 9232)");
                
        add("s0103f4218", "(N)BSNR des Überweisers (Feld 4218)");
                
        // SADT package key.
        add("ssad0", "SADT Datenpaket");
        
        
        add("f0132", "Release-Stand der Software (Feld 0132)");
                
        add("f6008", "Diagnosenausnahmetatbestand (Feld 6008)");
                
        // Record-type keys have labels beginning 'Satzart:' followed by the code in quotes.
        add("ssad2", "Satzart: SADT-Überweisung 'sad2'");
        
        
        add("f0130", "Telefonnummer des SB (Feld 0130)");
                
        // SADT outpatient record key.
        add("ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'");
        
        
        add("f0131", "Telefaxnummer des SB (Feld 0131)");
                
        add("s0103f3010", "Dauerdiagnose (Feld 3010)");
                
        add("s0102f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f9236", "Name der geprüften Datei (Feld 9236)");
                
        add("f6001", "ICD-Code (Feld 6001)");
                
        add("f9237", "Enthaltene Datenpakete der Datei (Feld 9237)");
                
        add("f9234", "Prüfdatum (Feld 9234)");
                
        add("f6003", "Diagnosesicherheit (Feld 6003)");
                
        add("f9235", "Prüfzeit (Feld 9235)");
                
        add("s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("s0104f5000", "Leistungstag (Feld 5000)");
                
        add("f6004", "Seitenlokalisation (Feld 6004)");
                
        add("s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("s0104f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("s0102f5000", "Leistungstag (Feld 5000)");
                
        // Certificate record key; the 'srvsaf' keys below combine it with fields 0300 to 0304.
        add("srvsa", "Satzart: Ringversuchszertifikate 'rvsa'");
        
        
        add("s0101f5020", "Wiederholungsuntersuchung (Feld 5020)");
                
        add("f6006", "Diagnosenerläuterung (Feld 6006)");
                
        add("ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        // SADT inpatient record key.
        add("ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'");
        
        
        add("f4229", "Ausnahmeindikation (Feld 4229)");
                
        add("srvsaf0304", "Analyt-ID (Feld 0304)");
                
        add("srvsaf0301", "pnSD/uu-Analysen (Feld 0301)");
                
        add("srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
                
        add("srvsaf0302", "Gerätetyp (Feld 0302)");
                
        add("f4220", "Überweisung an (Feld 4220)");
                
        add("f4221", "Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
                
        // Record-type keys for 0101, 0102, 0103, 0104 and 0109 follow the same 'Satzart:' pattern.
        add("s0101", "Satzart: Ambulante Behandlung '0101'");
        
        
        add("s0104f5042", "Mengenangabe KM / AM (Feld 5042)");
                
        add("s0101f5042", "Mengenangabe KM / AM (Feld 5042)");
                
        add("s0103", "Satzart: Belegärztliche Behandlung '0103'");
        
        
        add("s0102", "Satzart: Überweisung '0102'");
        
        
        add("f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
                
        add("s0104", "Satzart: Notfalldienst/Vertretung '0104'");
        
        
        add("f5023", "GO-Nummern-Zusatz (Feld 5023)");
                
        add("f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
                
        add("s0109", "Satzart: Kurärztliche Behandlung '0109'");
        
        
        add("ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)");
                
        add("f5026", "Entlassungsdatum (Feld 5026)");
                
        add("f5025", "Aufnahmedatum (Feld 5025)");
                
        add("f4219", "Überweisung von anderen Ärzten (Feld 4219)");
                
        add("s0104f6001", "ICD-Code (Feld 6001)");
                
        add("f5040", "Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
                
        add("f5041", "Seitenlokalisation OPS (Feld 5041)");
                
        // The plain 4217 and 4218 labels mention both BSNR and ASV team number. The SADT variant
        // 'ssad2f4218' names only the BSNR.
        add("f4217", "(N)BSNR des Erstveranlassers / ASV-Teamnummer des Erstveranlassers (Feld 4217)");
                
        add("f5042", "Mengenangabe KM / AM (Feld 5042)");
                
        add("f4218", "(N)BSNR des Überweisers / ASV-Teamnummer des Erstveranlassers (Feld 4218)");
                
        add("s0102f4218", "N)BSNR/ASV-Teamnummer des Überweisers (Feld 4218)");
                
        add("s0102f4217", "(N)BSNR/ASV-Teamnummer des Erstveranlassers (Feld 4217)");
                
        add("s0101f5035", "OP-Schlüssel (Feld 5035)");
                
        add("f5035", "OP-Schlüssel (Feld 5035)");
                
        // Plain 5099 label; most record-specific 5099 keys use 'Leistungserbringers' instead.
        add("f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
                
        add("f5034", "OP-Datum (Feld 5034)");
                
        add("f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
                
        add("ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("f5036", "GNR als Begründung (Feld 5036)");
                
        add("f5038", "Komplikation (Feld 5038)");
                
        add("s0101f6001", "ICD-Code (Feld 6001)");
                
        add("f5072", "Gen-Name (Feld 5072)");
                
        add("f5073", "Art der Erkrankung (Feld 5073)");
                
        add("f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
                
        add("f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
                
        add("f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
                
        add("f4243", "Weiterbehandelnder Arzt (Feld 4243)");
                
        add("f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
                
        add("f4246", "Anzahl abgerechneter Leistungen (Feld 4246)");
                
        add("f4247", "Antragsdatum Anerkennungsbescheid (Feld 4247)");
                
        add("f4244", "Bewilligte Leistung (Feld 4244)");
                
        add("f4245", "Anzahl bewilligter Leistungen (Feld 4245)");
                
        // Non-field key for the record-description version.
        add("version", "Versionsnummer der Datensatzbeschreibung");
        
        
        add("s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
                
        add("s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
                
        add("s0102f4244", "Bewilligte Leistung (Feld 4244)");
                
        add("s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
                
        add("s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
                
        add("s0101f3010", "Dauerdiagnose (Feld 3010)");
                
        add("s0109f3010", "Dauerdiagnose (Feld 3010)");
                
        add("f5043", "Einheit KM / AM (Feld 5043)");
                
        add("ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("f4239", "Scheinuntergruppe (Feld 4239)");
                
        add("ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
                
        add("f4233", "Stationäre Behandlung von bis (Feld 4233)");
                
        add("f4234", "Anerkannte Psychotherapie (Feld 4234)");
                
        add("f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
                
        add("f4236", "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
                
        add("s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
                
        add("s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
                
        add("s0102f4234", "Anerkannte Psychotherapie (Feld 4234)");
                
        add("ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("f0219", "Titel des Arztes (Feld 0219)");
                
        add("f4131", "Besondere Personengruppe (Feld 4131)");
                
        add("f4132", "DMP-Kennzeichnung (Feld 4132)");
                
        add("f4133", "Versicherungsschutz Beginn (Feld 4133)");
                
        add("f4134", "Kostenträgername (Feld 4134)");
                
        add("s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
                
        add("s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
                
        add("s0101f4234", "Anerkannte Psychotherapie (Feld 4234)");
                
        add("s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
                
        add("f0218", "E-Mail der (N)BSNR/Praxis (Feld 0218)");
                
        add("f0215", "PLZ der (N)BSNR-Adresse (Feld 0215)");
                
        add("f0216", "Ort der (N)BSNR-Adresse (Feld 0216)");
                
        add("f0211", "Arztname/Erläuterung (Feld 0211)");
                
        add("f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
                
        add("s0102f6001", "ICD-Code (Feld 6001)");
                
        add("s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("s0103f5020", "Wiederholungsuntersuchung (Feld 5020)");
                
        add("s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
                
        add("s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("s0109f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f0220", "Arztvorname (Feld 0220)");
                
        add("s0109f5000", "Leistungstag (Feld 5000)");
                
        add("s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
                
        add("f0221", "Namenszusatz des Arztes (Feld 0221)");
                
        add("f0222", "ASV-Teamnummer (Feld 0222)");
                
        add("f4202", "Unfall, Unfallfolgen (Feld 4202)");
                
        add("sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
                
        add("f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)");
                
        add("sbesaf0211", "Arztname/Erläuterung (Feld 0211)");
                
        add("f4206", "Mutm. Tag der Entbindung (Feld 4206)");
                
        add("f4205", "Auftrag (Feld 4205)");
                
        add("f4204", "Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)");
                
        add("f4208", "Befund/Medikation (Feld 4208)");
                
        add("f5005", "Multiplikator (Feld 5005)");
                
        add("f5006", "Um-Uhrzeit (Feld 5006)");
                
        add("s0103f5035", "OP-Schlüssel (Feld 5035)");
                
        add("f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f5002", "Art der Untersuchung (Feld 5002)");
                
        // Top-level key for the whole data format.
        add("xdtdata", "KVDT");
        
        
        // Site-data record key; the 'sbesaf' keys combine it with fields 0211 and 0212.
        add("sbesa", "Satzart: Betriebsstättendaten 'besa'");
        
        
        add("f5000", "Leistungstag (Feld 5000)");
                
        add("f5009", "Freier Begründungstext (Feld 5009)");
                
        add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("f5008", "DKM (Feld 5008)");
                
        add("s0101f3673", "Dauerdiagnose (Feld 3673)");
                
        add("s0103f6001", "ICD-Code (Feld 6001)");
                
        add("s0109f6001", "ICD-Code (Feld 6001)");
                
        add("f5020", "Wiederholungsuntersuchung (Feld 5020)");
                
        add("s0101f4244", "Bewilligte Leistung (Feld 4244)");
                
        add("ssad1f5001", "Gebührennummer (GNR) (Feld 5001)");
                
        add("f5015", "Organ (Feld 5015)");
                
        add("f5016", "Name des Arztes (Feld 5016)");
                
        add("f5017", "Besuchort bei Hausbesuchen (Feld 5017)");
                
        add("s0103f5042", "Mengenangabe KM / AM (Feld 5042)");
                
        add("f5011", "Sachkosten-Bezeichnung (Feld 5011)");
                
        add("ssad1f5000", "Leistungstag (Feld 5000)");
                
        add("f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
                
        add("f5013", "Prozent der Leistung (Feld 5013)");
                
        add("s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
                
        add("f5018", "Zone bei Besuchen (Feld 5018)");
                
        add("s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
                
        add("f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)");
                
        // Value-type labels. The keys 'dateTime', 'gYearMonth' and 'float' match built-in XML
        // Schema type names.
        add("dateTime", "Datumsangabe");
        
        
        add("gYearMonth", "Jahr-Monat");
        
        
        add("float", "Fließkommazahl");
        
    }

    /**
     * Builds the container on the first call and returns the stored object on every later call, so
     * all callers share one set of entries.
     */
    public static XPMMeldungen getInstance() {
        // Only a null field triggers construction; once set, the full constructor never runs again
        // unless the field is reset.
        if (instance == null) {
            instance = new XPMMeldungen();
        }

        // Returns the shared container; it is never null after the branch above.
        return instance;
    }
}
