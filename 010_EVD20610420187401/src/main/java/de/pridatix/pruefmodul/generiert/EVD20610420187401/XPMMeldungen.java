/*
 * Builds a catalogue of German check messages and field labels for a validation module, and hands
 * it out as one shared object. The constructor registers each message as a Meldung with a key, an
 * integer, a text with %s slots, and the same trailing 2, -1, false. It then adds key-to-label
 * pairs for XML element and attribute names and for a few schema data type names. All of this
 * lives in the inherited MeldungContainer. getInstance creates the object on its first call and
 * returns that same object on every later call.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Holds only data: the constructor fills the inherited container, and the class adds no lookup
 * logic of its own, so reading entries goes through MeldungContainer.
 */
public final class XPMMeldungen extends MeldungContainer {

  /**
   * Stays null until the first getInstance call and then keeps the one built instance; getInstance
   * uses the null value to decide whether to construct.
   */
  static protected XPMMeldungen instance = null;

  /**
   * Runs only from getInstance here, so the whole catalogue is built in one pass on first use.
   * Every Meldung below passes the same trailing 2, -1, false; only the key, the integer before
   * the text, and the text differ.
   */
  protected XPMMeldungen() {
    /* Hier werden alle speziellen XPM Meldungen aufgefuehrt */
    add(new Meldung("XPM-Start", 0,
        "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));

    // Three slots in order: date, time, then the error level reached.
    add(new Meldung("XPM-Ende", 0,
        "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));

    // Four counters follow the level words used by the XPM-Info to XPM-Abbruch entries: abort
    // errors, errors, warnings, then infos.
    add(new Meldung("XPM-Status", 0,
        "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));

    // In this entry and the next three, the integer after the key lines up with the level word in
    // the text: 0 with Info, 1 with Warnung, 2 with Fehler, 3 with Abbruchfehler. The same mapping
    // can be used to read the entries below.
    add(new Meldung("XPM-Info", 0,
        "Info: %s ", 2, -1, false));

    add(new Meldung("XPM-Warnung", 1,
        "Warnung: %s ", 2, -1, false));

    add(new Meldung("XPM-Fehler", 2,
        "Fehler: %s ", 2, -1, false));

    add(new Meldung("XPM-Abbruch", 3,
        "Abbruchfehler: %s ", 2, -1, false));

    // The three XML entries repeat levels 1 to 3 but carry only a bare %s, so the whole message
    // text comes from the value given when the message is raised.
    add(new Meldung("XML-Warnung", 1,
        "%s ", 2, -1, false));

    add(new Meldung("XML-Fehler", 2,
        "%s ", 2, -1, false));

    add(new Meldung("XML-Abbruch", 3,
        "%s ", 2, -1, false));

    // Informational entry at level 0 with two slots, both for the running Java version in this
    // text.
    add(new Meldung("XPM-JAVA-VER", 0,
        "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));

    /* allgemein gueltige Meldungen an dieser Stelle */
    add(new Meldung("DMP-002", 2,
        "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));

    // DM2-003, 003a and 003b cover the foot status cases together. 'auffällig' for an adult needs
    // exactly one Wagner and one Armstrong value. 'unauffällig' or 'nicht erhoben' forbids both.
    // Any Wagner or Armstrong value is allowed only with 'auffällig'.
    add(new Meldung("DM2-003", 2,
        "Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));

    add(new Meldung("DM2-003a", 2,
        "Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ", 2, -1, false));

    add(new Meldung("DM2-003b", 2,
        "Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));

    add(new Meldung("DM2-005", 2, "Wenn die Angabe "
        + "'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere "
        + "Angabe zulässig. ", 2, -1, false));

    // A01 has no slot and reports a missing case number. A01F, next, reports a present one that is
    // too long and echoes it, for example an eight-digit value against the seven-digit limit.
    add(new Meldung("DM2-A01", 2,
        "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));

    add(new Meldung("DM2-A01F", 2,
        "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));

    add(new Meldung("DM2-A02", 2,
        "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));

    add(new Meldung("DM2-A03", 2,
        "Das Geburtsdatum '%s' des Versicherten muss kleiner "
            + "dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));

    // The slot takes the birth year, which the text requires to be above 1900. 1900 itself
    // therefore fails.
    add(new Meldung("DM2-A03a", 2,
        "Das Geburtsjahr '%s' des Versicherten muss "
            + "größer als 1900 sein. ", 2, -1, false));

    add(new Meldung("DM2-A04", 2,
        "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));

    add(new Meldung("DM2-A06", 2,
        "Die Versicherten-Nummer '%s' ist ungültig. "
            + "Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));

    // Tighter than A06: only the first character may be a letter. For example, 'A123456789' fits
    // the text, while '1A23456789' does not.
    add(new Meldung("DM2-A06a", 2,
        "Die Versicherten-Nummer '%s' ist ungültig. "
            + "Nur das 1. Zeichen darf alphanumerisch sein, "
            + "die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));

    // A07a and A07b each take two values: first the BSNR field content, then the value from the RT
    // attribute of the patient or document ID that must equal it.
    add(new Meldung("DM2-A07a", 2,
        "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));

    add(new Meldung("DM2-A07b", 2,
        "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));

    add(new Meldung("DM2-A07c", 2,
        "Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss "
            + "auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));

    add(new Meldung("DM2-A07d", 2,
        "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss "
            + "auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ", 2, -1, false));

    add(new Meldung("DM2-A07e", 2,
        "Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, "
            + "dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe "
            + "im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' "
            + "(RT-Attribut) gleich sein. ", 2, -1, false));

    // The only entry after the general-message marker with 0 as its integer. It states that the
    // hospital IK is not needed once LANR and BSNR are given, at the same level as XPM-Info.
    add(new Meldung("DM2-A08", 0, "Wenn im Feld "
        + "'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' "
        + "eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));

    add(new Meldung("DM2-A08a", 2,
        "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));

    add(new Meldung("DM2-A08b", 2,
        "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));

    add(new Meldung("DM2-A08c", 2,
        "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' "
            + "oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false));

    // Uses 1, the warning level, and has no slots. It compares origination_dttm with service_tmr.
    add(new Meldung("DM2-A09", 1,
        "Das Datum (origination_dttm) ist jünger als das Datum der "
            + "Erstellung (service_tmr). ", 2, -1, false));

    add(new Meldung("DM2-A10", 2, "Die Angabe 'Diabetes "
        + "mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht "
        + "gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));

    add(new Meldung("DM2-A10a", 2,
        "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht "
            + "gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false));

    add(new Meldung("DM2-A10b", 2,
        "Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));

    // Two slots in order: systolic value first, diastolic second. For example, '80' and '120'
    // would yield a message stating that 80 must exceed 120.
    add(new Meldung("DM2-A15", 2, "Der systolischer"
        + " Wert '%s' muss größer dem diastolischen Wert '%s' sein. ", 2, -1, false));

    add(new Meldung("DM2-A21", 1, "Das Datum im Feld"
        + " '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));

    add(new Meldung("DM2-ABS", 2,
        "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));

    add(new Meldung("DM2-ASTH", 2,
        "Minimumalter für Einschreibung in das DMP Asthma bronchiale betr"
            + "ägt 5 Jahre. ", 2, -1, false));

    add(new Meldung("DM2-COPD", 2,
        "Minimumalter für Einschreibung in das DMP COPD betr"
            + "ägt 18 Jahre. ", 2, -1, false));

    add(new Meldung("DM2-EINH", 2, "Im Feld '%s' wurde"
        + " die falsche Einheit '%s' angegeben. ", 2, -1, false));

    add(new Meldung("DM2-ERK", 2, "Feld "
        + "'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' "
        + "schliesst weitere Angaben aus. ", 2, -1, false));

    add(new Meldung("DM2-FEHL", 2,
        "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));

    // DM2-FELD and DM2-FELDW share one text. They differ only in the integer, 2 here and 1 in the
    // W variant, so the same finding can be raised at either level by choosing the key.
    add(new Meldung("DM2-FELD", 2,
        "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));

    add(new Meldung("DM2-FELDW", 1,
        "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));

    add(new Meldung("DM2-FRMT", 2, "Die Angabe '%s' im Fe"
        + "ld '%s' hat falsches Format. ", 2, -1, false));

    add(new Meldung("DM2-IK", 1,
        "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));

    add(new Meldung("DM2-IK2", 2,
        "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));

    add(new Meldung("DM2-IKQ", 1,
        "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));

    // Three slots. The first is the file name. The second sits inside the extension pattern
    // 'E%sD2'. The third is the expected name after the BSNR part.
    add(new Meldung("DM2-KONV", 2,
        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß "
            + "'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' mit AAAAAAAAA: BSNR (9 stellig), "
            + "BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). "
            + "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));

    add(new Meldung("DM2-KONV2", 2,
        "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false));

    add(new Meldung("DM2-KTAB", 2,
        "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false));

    add(new Meldung("DM2-EGK", 1,
        "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));

    // Pairs with DM2-EGKGw: at least four months after expiry gives level 2, and any earlier
    // expiry is reported by the W key at level 1.
    add(new Meldung("DM2-EGKG", 2,
        "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));

    add(new Meldung("DM2-EGKGw", 1,
        "Das Versicherungsschutzendedatum der eGK ist "
            + "bereits abgelaufen. ", 2, -1, false));

    // Three slots: the value, the field, and the required count of decimal places.
    add(new Meldung("DM2-NKST", 2, "Fehlerhafte "
        + "Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' "
        + "Nachkommastelle(n) enthalten. ", 2, -1, false));

    add(new Meldung("DM2-PAR", 2,
        "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));

    add(new Meldung("DM2-PAR2", 2,
        "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter "
            + "'%s' nicht erlaubt. ", 2, -1, false));

    // Two parameter names: the outer observation element first, then the nested one that is not
    // allowed inside it.
    add(new Meldung("DM2-PAR3", 2,
        "Bei dem Beobachtung-Element mit dem Parameter '%s' "
            + "ist ein verschachteltes Beobachtung-Element mit dem Parameter "
            + "'%s' nicht erlaubt. ", 2, -1, false));

    add(new Meldung("DM2-STRUKTUR", 2, "Der Parameter "
        + "'%s' erfordert laut Spezifikation einen übergeordneten Parameter "
        + "'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));

    add(new Meldung("DM2-SE", 2, "Wenn eine Angabe im "
        + "Feld Einlesedatum erfolgte, dann darf die Angabe der Statuserg"
        + "änzung nicht fehlen. ", 2, -1, false));

    add(new Meldung("DM2-SK", 2, "Im Feld "
        + "'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. "
        + "Die gleichzeitige Angabe in 'mg/dl' und in 'µmol/l' ist nicht erlaubt. ", 2, -1, false));

    add(new Meldung("DM2-VD", 2,
        "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ", 2, -1, false));

    add(new Meldung("DM2-ED", 2,
        "Eine Angabe im Feld '%s' ist nur bei der Erstdokumentation zulässig. ", 2, -1, false));

    // The only entry in the catalogue whose integer is -1 instead of 0 to 3. It takes the given
    // VKNR, then the VKNR from the cost-bearer master file.
    add(new Meldung("DM2-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s'" +
        " entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));

    add(new Meldung("DM2-VA", 2,
        "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));

    add(new Meldung("DM2-WDSP", 2, "Im Feld '%s' "
        + "wurden widersprüchliche Angaben gemacht. ", 2, -1, false));

    // Three slots: field, offending value, and a text describing the allowed range, inserted as
    // given.
    add(new Meldung("DM2-WERT", 2, "Im Feld '%s' "
        + "liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));

    add(new Meldung("DM2-XMLB", 2,
        "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. "
            + "Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));

    add(new Meldung("DM2-XMLS", 2,
        "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem "
            + "Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));

    // DM2-ZEIT and DM2-ZEITw share one text, at levels 2 and 1. The slot starts the sentence, so
    // it takes a noun phrase naming the date.
    add(new Meldung("DM2-ZEIT", 2,
        "Das %s liegt in der Zukunft. ", 2, -1, false));

    add(new Meldung("DM2-ZEITw", 1,
        "Das %s liegt in der Zukunft. ", 2, -1, false));

    add(new Meldung("DM2-ZIP", 1,
        "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));

    add(new Meldung("DM2-ZUL", 2, "Der Wert '%s' im Feld"
        + " '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));

    add(new Meldung("DM2-ZUL2", 2,
        "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));

    add(new Meldung("DM2-HBW", 2, "Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false));

    // One slot for the field name that may appear only once.
    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu "
        + "Feld '%s' zulässig. ", 2, -1, false));

    add(new Meldung("DMP-013", 2, "Für das Feld "
        + "eGFR muss genau eine Angabe erfolgen. ", 2, -1, false));

    add(new Meldung("DMP-014", 2, "Für das Feld "
        + "Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false));

    add(new Meldung("DMP-015", 2, "Wenn für das Feld"
        + " \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, "
        + "dann darf für das Feld Injektionsstellen keine Angabe erfolgen. ", 2, -1, false));

    add(new Meldung("DMP-077", 1, "Das "
        + "Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));

    add(new Meldung("DMP-078", 2, "Die "
        + "Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf "
        + "zur Abrechnung nicht verwendet werden. ", 2, -1, false));

    // DMP-080F and DMP-080W differ in wording ('muss' versus 'sollte') and in level, 2 and 1. Both
    // take the required archive name ending.
    add(new Meldung("DMP-080F", 2,
        "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));

    add(new Meldung("DMP-080W", 1,
        "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));

    add(new Meldung("DMP-082", 2,
        "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));

    add(new Meldung("DMP-101", 2,
        "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    
    /* hier werden noch die aktualisierten Beschreibungen eingetragen */
    add("origination_dttm","Dokumentationsdatum (Kopfdatum)");
    // From the first two-string add onward, the container's two-string add overload pairs a name
    // used in the document, such as an XML element or attribute, with a German description. No
    // level or format slots are involved.
    add("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
    add("function_cd","Arzt-Funktion");
    add("Kostentraegerkennung","Kostentraegerkennung");
    add("paragraph","Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
    add("person_name","Name des Erstellers bzw. Patienten-Name");
    add("Einlesedatum","Einlesedatum der Versichertenkarte");
    add("SKTZusatzangabe","Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
    add("CNT","Wohnsitzlaenderkode");
    add("birth_dttm","Geburtsdatum");
    add("PFX","Namenszusatz");
    add("addr","Adresse");
    add("Kostentraegerbezeichnung","Name des Kostentr\u00e4gers");
    add("WOP","KVBereich");
    add("VersicherungsschutzEnde","Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    add("BesonderePersonengruppe","BesonderePersonengruppe des Versicherten");
    add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
    // One key, 'id', gets a description listing several meanings, because the same name stands for
    // document, provider and patient identifiers.
    add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add("FAM","Familienname");
    add("ZIP","Postleitzahl der Anschrift");
    add("Versichertennummer","Versichertennummer");
    add("KostentraegerAbrechnungsbereich","Kostentraeger Abrechnungsbereich");
    add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
    add("telecom","Telefon/Fax/Email");
    add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
    add("STR","Stra\u00dfe der Anschrift");
    add("DMP_Kennzeichnung","DMP_Kennzeichnung");
    add("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung");
    add("provider","Ersteller-Informationen");
    add("VersicherungsschutzBeginn","Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
    add("HNR","Hausnummer der Anschrift");
    add("section","Abschnitt");
    add("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse");
    add("Versichertenart","Versichertenart");
    add("caption_cd","Abschnitt \u00dcberschrift");
    add("CTY","Ort der Anschrift");
    add("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    add("GIV","Vorname");
    add("POB","Postfach bei Postfachadresse");
    
    /* hier werden noch die Beschreibungen der Datentypen eingetragen */
    add("dateTime","Datumsangabe");
    // Under the data type marker, the keys are schema type names rather than element names, so a
    // type such as float also gets a German description.
    add("gYearMonth","Jahr-Monat");
    add("float","Flie\u00dfkommazahl");
  }

  /**
   * Lazy single-instance access: the first call runs the constructor and stores the result in
   * instance, and every later call returns that stored object without rebuilding the catalogue.
   */
  public static XPMMeldungen getInstance() {
    // The null check is the only thing that decides whether construction happens. Once instance is
    // set, nothing here resets it.
    if (instance == null) {
      instance = new XPMMeldungen();
    }
    return instance;
  }

}
