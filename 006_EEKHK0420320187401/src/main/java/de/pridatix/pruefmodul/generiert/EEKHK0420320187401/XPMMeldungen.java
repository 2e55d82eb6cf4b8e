/*
 * Holds the message catalogue of one check group and the German display names of its data
 * elements. The constructor registers every message with an identifier, a numeric value, a German
 * text template with %s slots and three further fixed arguments. It then uses a two-string add
 * overload to map element keys to readable labels. getInstance builds this container on its first
 * call and returns the same object afterwards, so every caller reads one shared set of entries.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * XPMMeldungen - ein Container fuer die Meldungen-Definitionen der Pruefgruppe
 *                EEKHK04.20/32018/74/01.
 */
public final class XPMMeldungen extends MeldungContainer {

    /**
     * instance - interne Referenz auf einzig instanzierte Klasse
     */
    protected static XPMMeldungen instance = null;

    /**
     * Konstruktor.
     */
    protected XPMMeldungen() {
        // Three %s slots, filled in order: file name, date, time. Callers must pass exactly that
        // many values in that order.
        add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        // Three slots: date, time, then the error level reached.
        add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1,
                false));
        // Four counts in fixed order: abort errors, errors, warnings, infos. Swapping arguments
        // would mislabel the totals.
        add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
                2, -1, false));
        // XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch each wrap one free text. Their second
        // values rise 0, 1, 2, 3, and each DMP entry below reuses one of 0, 1 or 2.
        add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
        // Two slots, both for a Java version string. The template is built from three concatenated
        // literals.
        add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle "
                + "eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere "
                + "Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",
                2, -1, false));
        // Most DMP entries carry second value 2, the same as XPM-Fehler. Those with 1 match
        // XPM-Warnung, and DMP-075 has 0, like XPM-Info.
        add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
        add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
        // Same rule as DMP-002 but with second value 1 instead of 2. The id alone decides which
        // variant is reported.
        add(new Meldung("DMP-002W", 1, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
        // Value first, then parameter name. DMP-007, DMP-050 and DMP-100 keep this order, and
        // DMP-043 also puts the offending value first.
        add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
        // Two slots for the two differing ids found in the header.
        add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. "
                + "Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
        // Three slots: actual file name, naming pattern, expected file name. DMP-065 repeats this
        // text but describes the first part only as a 9-digit value instead of a hospital IK.
        add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit "
                + "AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum "
                + "(origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
        // Fixed length of nine characters, stated in the text only.
        add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
        add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1,
                false));
        // Reports identical parameters on two nested elements. KHK-PAR2 and KHK-PAR3 below reject
        // nesting itself.
        add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter "
                + "'%s' auf. ", 2, -1, false));
        // Field name first, then the value that failed. The text asks for a point as decimal
        // separator, so "1,5" would be reported and "1.5" expected.
        add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als "
                + "Dezimaltrenner erwartet. ", 2, -1, false));
        add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1,
                false));
        // Reports a field that occurs more than once. DMP-050 covers the same value assigned
        // repeatedly to a parameter.
        add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
        add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ",
                2, -1, false));
        // Bounds 50 and 300 are fixed in the text with no slot. For example, 120 over 80 satisfies
        // DMP-014, DMP-016 and DMP-017, while a systolic 40 falls under this message.
        add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1,
                false));
        // One slot for the blood pressure value that carries decimals, e.g. '120.5'.
        add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1,
                false));
        add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische "
                + "Blutdruckwert sein. ", 2, -1, false));
        // Diastolic bounds 30 to 180, again fixed in the text.
        add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2,
                -1, false));
        // DMP-018, DMP-019, DMP-041 and DMP-042 share one pattern. An exclusive option ("keine der
        // genannten", "nein", "ja", "keine") was ticked together with other entries of the same
        // field.
        add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere "
                + "Angaben aus. ", 2, -1, false));
        add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1,
                false));
        // Two slots: schema name found in the document, then the name from the configuration file.
        add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen "
                + "der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
        // The range is written with a comma (2,50), but DMP-022 demands the form n.nn with a
        // point. A valid height therefore looks like "1.75".
        add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
        add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1,
                false));
        // Weight bound 0 to 300 kg, fixed in the text.
        add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
        add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
        // Second value 1, so this is reported with the warning value, not the error value.
        add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2,
                -1, false));
        // DMP-026 has no slot, for a missing module name. DMP-027 takes the unknown module name.
        add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1,
                false));
        add(new Meldung("DMP-027", 2,
                "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
        add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
        // DMP-037, DMP-039, DMP-040, DMP-051, DMP-052 and DMP-054 carry second value 1.
        add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das "
                + "Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
        add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation "
                + "zulässig. ", 2, -1, false));
        add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
        add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
        add(new Meldung("DMP-041", 2, "Feld '%s': Option \"ja\" schliesst weitere Angaben aus. ", 2, -1, false));
        add(new Meldung("DMP-042", 2, "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ", 2, -1,
                false));
        // Unit first, then field name.
        add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
        add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt "
                + "werden. ", 2, -1, false));
        add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist "
                + "nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1,
                false));
        add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem "
                + "angegebenen IK '%s'. ", 2, -1, false));
        // One slot for the parameter that has both a number and "Nicht bestimmt".
        add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ",
                2, -1, false));
        add(new Meldung("DMP-050", 2, "Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ", 2, -1, false));
        add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant "
                + "am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
        add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum "
                + "(service_tmr) liegen. ", 2, -1, false));
        add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor "
                + "dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
        add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum "
                + "liegen. ", 2, -1, false));
        // Three slots: parameter, lower bound, upper bound. Unlike DMP-014 or DMP-023, the limits
        // come from the caller, e.g. ('Gewicht', 0, 300).
        add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1,
                false));
        // The rejected value '0000' is fixed in the text.
        add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
        add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",
                2, -1, false));
        add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ",
                2, -1, false));
        // Refers to the part of the file name before the first underscore, which must have nine
        // characters.
        add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss "
                + "9-stellig sein. ", 2, -1, false));
        add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
        add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
        add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert "
                + "'Nein' erhalten. ", 2, -1, false));
        add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",
                2, -1, false));
        // Same slots as DMP-005: actual name, pattern, expected name.
        add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit "
                + "AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum "
                + "(origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
        add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend "
                + "notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
        add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1,
                false));
        add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und "
                + "id/@rt sein. ", 2, -1, false));
        add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von "
                + "Diabetes mellitus Pflicht. ", 2, -1, false));
        add(new Meldung("DMP-071", 2, "Die Einschreibung in das DMP eKHK ist für Patienten unter 5 Jahren nicht "
                + "möglich. ", 2, -1, false));
        add(new Meldung("DMP-073", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des "
                + "Patienten ist 18 Jahre. ", 2, -1, false));
        add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer "
                + "Verlaufsdokumentation zulässig. ", 2, -1, false));
        // Second value 0, the value of XPM-Info. This entry is a hint rather than an error.
        add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld "
                + "'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe "
                + "notwendig. ", 2, -1, false));
        // DMP-076, DMP-079 and DMP-081 cover LDL cholesterol. mmol/l must lie in 0,0 to 25,9 with
        // exactly one decimal, e.g. 5.2. mg/dl must lie in 0 to 999.
        add(new Meldung("DMP-076", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert "
                + "innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ", 2, -1, false));
        add(new Meldung("DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der "
                + "Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false));
        add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf "
                + "zur Abrechnung nicht verwendet werden. ", 2, -1, false));
        add(new Meldung("DMP-079", 2, "Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert "
                + "innerhalb des Wertebereiches von 0 bis 999 liegen. ", 2, -1, false));
        // The must form (F, value 2) and the should form (W, value 1) share one slot, the required
        // ending of the archive name.
        add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-081", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert "
                + "genau eine Nachkommastelle aufweisen. ", 2, -1, false));
        // DMP-100 and DMP-101 have identical text and slot order (value, field). They differ only
        // in the second value, 2 versus 1.
        add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-101", 1, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        // One slot for the field holding contradictory entries.
        add(new Meldung("DMP-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
        // Complements DMP-074. It names the child parameter that lacks the parent 'Empfohlene
        // Schulung(en) wahrgenommen'.
        add(new Meldung("KHK-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten "
                + "Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));
        // KHK-PAR2 rejects any nesting for one parameter. KHK-PAR3 takes parent then child
        // parameter. KHK-XMLB rejects three levels of Beobachtung.
        add(new Meldung("KHK-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' "
                + "nicht erlaubt. ", 2, -1, false));
        add(new Meldung("KHK-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes "
                + "Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        add(new Meldung("KHK-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte "
                + "überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
        // One slot for a field that appears in a section where it is not allowed.
        add(new Meldung("KHK-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));

        // From here the two-string add overload maps element or attribute keys to German labels.
        // Keys such as origination_dttm and service_tmr are the same names quoted in DMP-037 and
        // DMP-051.
        add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
        add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
        add("function_cd", "Arzt-Funktion");
        add("Kostentraegerkennung", "Kostentraegerkennung");
        add("paragraph", "Abschnitte: Administrative Daten,  Anamnese- und  Befunddaten, relevante Ereignisse, "
                + "Medikamente, Schulung, Behandlungsplanung");
        add("person_name", "Name des Erstellers bzw. Patienten-Name");
        add("Einlesedatum", "Einlesedatum der Versichertenkarte");
        add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
        // Short uppercase keys (CNT, PFX, WOP, FAM, ZIP, STR, HNR, CTY, ADL, GIV, POB) are used as
        // they stand. Their meaning is given only by the label.
        add("CNT", "Wohnsitzlaenderkode");
        add("birth_dttm", "Geburtsdatum");
        add("PFX", "Namenszusatz");
        add("addr", "Adresse");
        add("Kostentraegerbezeichnung", "Name des Kostenträgers");
        add("WOP", "KVBereich");
        add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
        add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
        add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
        // One key covers several meanings. XPMProfile registers its id handler with a pattern
        // matching id below any path under /levelone, so the label lists all the alternatives.
        add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR "
                + "oder LANR bzw. Patientennummer (DMP-Nummer)");
        add("FAM", "Familienname");
        add("ZIP", "Postleitzahl der Anschrift");
        add("Versichertennummer", "Versichertennummer");
        add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
        add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        add("telecom", "Telefon/Fax/Email");
        add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
        add("STR", "Straße der Anschrift");
        add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
        add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        add("provider", "Ersteller-Informationen");
        add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
        add("HNR", "Hausnummer der Anschrift");
        add("section", "Abschnitt");
        add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
        add("Versichertenart", "Versichertenart");
        add("caption_cd", "Abschnitt Überschrift");
        add("CTY", "Ort der Anschrift");
        add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
        add("GIV", "Vorname");
        add("POB", "Postfach bei Postfachadresse");
        // The last three keys are schema type names rather than element names. They give type
        // names a German label as well.
        add("dateTime", "Datumsangabe");
        add("gYearMonth", "Jahr-Monat");
        add("float", "Fließkommazahl");
    }

    /**
     * Liefert die einzige instanzierte Klasse.
     * @return Referenz zur einzigen instanzierten Klasse
     */
    public static XPMMeldungen getInstance() {
        // Only the first call runs the constructor, which registers every message and label.
        if (instance == null) {
            instance = new XPMMeldungen();
        }
        // Later calls return the stored object, so no entry is registered twice through this
        // method.
        return instance;
    }

}
