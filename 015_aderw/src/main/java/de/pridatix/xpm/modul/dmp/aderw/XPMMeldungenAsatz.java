/*
 * Builds the message catalogue for the aderw package: one shared MeldungContainer that holds
 * report texts keyed by codes such as XPM-, XML-, DMP- and ADERW-, plus readable German labels for
 * XML element and type names. The constructor registers every entry through the inherited add
 * methods, so the catalogue is fully filled once getInstance returns. Each Meldung takes a key, a
 * level number, a template whose %s slots callers fill in order, and three further values. The
 * level runs 0 to 3 across the XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch entries. Callers
 * reach the catalogue through getInstance, which creates it on first use and returns the same
 * object after that.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * The class is final and its constructor is protected, so it has no subclasses, and only code in
 * this package can build an instance other than through getInstance.
 */
public final class XPMMeldungenAsatz extends MeldungContainer {

    /**
     * Stays null until the first getInstance call and then holds the one filled catalogue. Because
     * the field is protected and static, code in the same package can read it or reset it, and a
     * reset to null makes the next getInstance build a fresh catalogue.
     */
    protected static XPMMeldungenAsatz instance = null;

    /**
     * All registration happens here, in a fixed sequence of add calls, so each new
     * getInstance-created object carries the same full set of texts and labels.
     */
    protected XPMMeldungenAsatz() {
        // Runs the MeldungContainer setup before any entry is added, so the inherited add calls
        // below act on an initialised container.
        super();

        // The three %s slots take, in this order, the name of the file being checked, the start
        // date and the start time.
        add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // The four %s slots take the counts of abort errors, errors, warnings and infos, in that
        // order, so callers must pass the totals in exactly this sequence.
        add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, " +
                "Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));

        // These four generic entries carry levels 0, 1, 2 and 3 and each wraps one caller-supplied
        // text behind a fixed German prefix.
        add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
        // Unlike the XPM-* entries, the XML-* templates are a bare %s, so the whole visible text
        // comes from the argument. Their fifth constructor value is 5 where the other entries pass
        // -1.
        add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
        add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
        add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
        // Takes two values, and both slots are filled with Java version text, the first in the
        // support sentence and the second in the cut-off sentence.
        add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle " +
                "eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf " +
                "eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s " +
                "nicht mehr unterstützt wird. ", 2, -1, false));

        // From here the DMP-* checks mostly use level 2. The entries at level 1 (DMP-025, 037,
        // 039, 040, 051, 052, 054, 080W) and DMP-075 at level 0 are the exceptions.
        add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ",2, -1, false));
        add(new Meldung("DMP-002", 2, "Feld '%s' ist ein Pflichtfeld. ", 2, -1, false));
        // Slot order is value first, then parameter. For example, passing "x" and "Raucher" yields
        // the value x reported against parameter Raucher.
        add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
        // Needs the two differing id values that were found, in the order they should appear in
        // the text.
        add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. " +
                "Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
        // Three slots: the checked file name, the naming convention pattern, and the expected file
        // name built from IK, case number and date. DMP-065 below has the same slot layout and
        // differs only in how it describes the first nine characters.
        add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' " +
                "mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und " +
                "JJJJMMTT: Dokumentationsdatum (origination_dttm). " +
                "Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
        add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
        add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
        add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
        add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
        add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
        add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
        add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
        // The limits 50 and 300 live only in the literal text, with no slot, so a change to the
        // checked range needs a matching edit here. DMP-017 handles the diastolic value the same
        // way.
        add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
        add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
        // Suffixed keys such as DMP-016a, DMP-019b or DMP-071e are separate keys in their own
        // right, and a lookup has to use the full string including the letter.
        add(new Meldung("DMP-016a", 2, "Bei einer Blutdruck-Angabe müssen diastolische und systolische Blutdruckwerte " +
                "übertragen werden. ", 2, -1, false));
        add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
        add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
        add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
        // Needs two values, the field that was answered with nein and the further entry it rules
        // out, while DMP-019 above takes only the field.
        add(new Meldung("DMP-019b", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus für '%s'. ", 2, -1, false));
        add(new Meldung("DMP-019c", 2, "Feld '%s': Option \"Ja\" für Folgedokumentationen erfordert eine Angabe für Feld '%s'. ", 2, -1, false));
        add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
        add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
        add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
        add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 500 kg liegen. ", 2, -1, false));
        add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
        // Level 1, so this entry is registered at the same level as XPM-Warnung rather than as an
        // error.
        add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
        add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
        add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
        add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
        // No slots. Both dates are named in the fixed text, so callers pass no arguments.
        add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
        add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
        add(new Meldung("DMP-038b", 2, "Der Parameter '%s' ist nur im Zusammenhang mit einer Erstdokumentation zulässig. ", 2, -1, false));
        add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
        add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
        add(new Meldung("DMP-041", 2, "Feld '%s': Option \"Ja\" schliesst weitere Angaben aus. ", 2, -1, false));
        add(new Meldung("DMP-042", 2, "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ", 2, -1, false));
        add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
        add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
        add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
        add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
        add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
        add(new Meldung("DMP-050", 2, "Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ", 2, -1, false));
        add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" " +
                "sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
        add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum " +
                "(service_tmr) liegen. ", 2, -1, false));
        add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor " +
                "dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
        add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
        // Three slots: the parameter name, then the lower bound and the upper bound. For example,
        // "Alter", "0" and "120" report that Alter must lie between 0 and 120.
        add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
        add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
        add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
        add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
        add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
        add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
        add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
        add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
        add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' " +
                "mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und " +
                "JJJJMMTT: Dokumentationsdatum (origination_dttm). " +
                "Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
        add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von " +
                "ADERW als Einschreibegrund. ", 2, -1, false));
        add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
        add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
        add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes " +
                "mellitus Pflicht. ", 2, -1, false));
        // DMP-071 names its program in fixed text, while the lettered variants below take the
        // program name through a slot and differ only in the age rule they state.
        add(new Meldung("DMP-071", 2, "Eine Einschreibung in das DMP Asthma ist für Patienten unter 1 Jahr nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-071b", 2, "Eine Einschreibung in das '%s' ist für Patienten unter 18 Jahren nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-071c", 2, "Eine Einschreibung in das '%s' ist für Patienten unter 5 Jahren nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-071d", 2, "Eine Einschreibung in das '%s' ist für Patienten mit einem Mindestalter von 18 Jahren in einer Erstdokumentation nicht möglich. ", 2, -1, false));

        add(new Meldung("DMP-071e", 2, "Eine Einschreibung in das '%s' ist für Patienten mit einem Mindestalter von 21 Jahren in einer Folgedokumentationen nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer " + "Verlaufsdokumentation zulässig. ", 2, -1, false));
        add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld " + "'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
        add(new Meldung("DMP-076", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ", 2, -1, false));
        add(new Meldung("DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der " + "Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false));
        add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung " + "nicht verwendet werden. ", 2, -1, false));
        add(new Meldung("DMP-079", 2, "Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des " + "Wertebereiches von 0 bis 999 liegen. ", 2, -1, false));
        // DMP-080F and DMP-080W share the same slot, the required archive ending, and differ in
        // wording and level (2 versus 1). A caller picks one key or the other to report the same
        // finding as an error or as a warning.
        add(new Meldung("DMP-080F",2,"Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-080W",1,"Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-081", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, dann muss der Wert ein bis " + "zwei Vorkommastellen und genau eine Nachkommastelle aufweisen. Vor- und " + "Nachkommastellen müssen zudem aus Ziffern bestehen. ", 2, -1, false));
        add(new Meldung("DMP-082",2,"Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));

        // DMP-100 and DMP-101 have the identical template with value first and field second, so
        // the key is the only thing that tells the two findings apart in a report.
        add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-102", 2, "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
        // The 102-series entries differ only in the allowed digit count: 102 requires exactly
        // three digits, 102c one or two, and 102b two or three.
        add(new Meldung("DMP-102c", 2, "Die Wertangabe zum Feld '%s' muss ein- " +
                "oder zweistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
        add(new Meldung("DMP-102b", 2, "Die Wertangabe zum Feld '%s' muss zwei- " +
                "oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
        add(new Meldung("DMP-102e", 2, "Die Angabe zum Cholesterin in mg/dl darf nur aus 1 bis 3 Ziffern bestehen. ", 2, -1, false));


        // The age limits (60 for male, 50 otherwise) and the gender values are fixed in the text
        // and take no arguments.
        add(new Meldung("DMP-110", 2, "Bei einem Lebensalter < 60 Jahre " +
                "und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen " +
                "\"Osteoporose\" nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-111", 2, "Bei einem Lebensalter < 50 Jahre " +
                "und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung " +
                "wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-112", 2, "Das für eine Einschreibung wegen COPD " +
                "erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
        add(new Meldung("DMP-113", 2, "Das für eine Einschreibung wegen " +
                "\"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
        // Takes the name of the program the patient is enrolled in.
        add(new Meldung("DMP-114", 2, "Eine Angabe des Blutdrucks ist bei Einschreibung in '%s' erforderlich. ", 2, -1, false));
        // Takes only the field name, so the contradicting values themselves do not appear in this
        // message.
        add(new Meldung("DMP-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));

        // Takes the name of the parameter that was found without its required parent parameter.
        add(new Meldung("ADERW-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten " +
                "Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));
        add(new Meldung("ADERW-PAR2",2,"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        // Two slots: the outer observation's parameter first, then the nested one that is not
        // allowed under it.
        add(new Meldung("ADERW-PAR3",2,"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        add(new Meldung("ADERW-XMLB",2,"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. " +
                "Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
        add(new Meldung("ADERW-FELD",2,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));

        // The three statin entries take no arguments, and each names the conflicting options of
        // the dosage field in its fixed text.
        add(new Meldung("ADERW-STATINDOSIS", 2, "Feld 'Aktuelle Statin-Dosis': Die Optionen 'Hoch', 'Moderat' und 'Niedrig' können nicht mit weiteren" +
                " Angaben kombiniert werden. ", 2, -1, false));
        add(new Meldung("ADERW-STATINTHERAPIE", 2, "Wenn in Feld 'Aktuelle Statin-Dosis' entweder " +
                "'Kein Statin' oder 'Kontraindikation gegen Statin' angekreuzt wurde, " +
                "dann darf im Feld 'Aktuelle Therapiestrategie Statin' keine Option ausgewählt werden. ", 2, -1, false));
        add(new Meldung("ADERW-STATINGRUND", 2, "Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Hoch', 'Kein Statin' oder " +
                "'Kontraindikation gegen Statin' angekreuzt wurde, " +
                "dann darf im Feld 'Grund fü\u0081r moderate oder niedrige Statin-Dosis' keine Option ausgewählt werden. ", 2, -1, false));
        // Registered under the same key XPM-JAVA-VER as the entry with two slots above. This text
        // has no slots, and which of the two a lookup returns depends on how MeldungContainer's
        // add treats a repeated key.
        add(new Meldung("XPM-JAVA-VER", 0, "Auf Ihrem System ist eine Java Version kleiner 17 installiert. " +
                "In der nächsten Version des Prü\u0081fmoduls wird diese Version nicht mehr unterstü\u0081tzt " +
                "und das Prü\u0081fmodul wird dann nicht mehr starten. ", 2, -1, false));

        /******************** ******************************** ******************** ********************/
        /******************** ersetzte Bezeichnungen nach JAXB ******************** ********************/
        /******************** ******************************** ******************** ********************/

        add("birth_dttm", "Geburtsdatum");
        // The two-argument add pairs a raw element or type name, as it appears in the XML or
        // schema, with the German label to show in its place. The left string must match that name
        // exactly, including case and underscores.
        add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        add("SoftwareTyp", "Typ der eingesetzten Software");
        add("Kontakttyp", "Rolle der benannten Firma bzw. Person");
        add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
        add("function_cd", "Arzt-Funktion");
        add("SoftwareVersion", "Version der eingesetzten Software");
        add("provider", "Ersteller-Informationen");
        add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
        add("patient", "Patient-Informationen");
        add("Kostentraegerbezeichnung", "Name des Kostenträgers");
        add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
        // The label is the same string as the key, so this name appears unchanged wherever it is
        // substituted.
        add("Kostentraegerkennung", "Kostentraegerkennung");
        // One label covers every place the element name id occurs, which is why it lists the
        // several meanings it can have.
        add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder " +
                "LANR bzw. Patientennummer (DMP-Nummer)");
        add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
        add("SoftwareName", "Name der Software");
        add("dateTime", "Datumsangabe");
        add("gYearMonth", "Jahr-Monat");
        // The label is built by concatenating a plain literal with Unicode-escaped characters, so
        // an edit to this label must keep or replace the escaped part as a whole.
        add("float", "Flie" + "\u00c3\u009fkommazahl");
               
    }


    /**
     * Returns the shared catalogue, and callers never construct one themselves.
     */
    public static XPMMeldungenAsatz getInstance() {
        // On the first call the field is null, so the constructor runs and registers all entries.
        // Later calls skip this branch and reuse the stored object.
        if (instance == null) {
            instance = new XPMMeldungenAsatz();
        }

        // Returns the same object on every call after the first, so entries added to it by any
        // caller are seen by all later callers.
        return instance;
    }

}
