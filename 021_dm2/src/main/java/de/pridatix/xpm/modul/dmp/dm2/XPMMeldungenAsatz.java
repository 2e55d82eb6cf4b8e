/*
 * Builds a catalogue of German check messages for DM2 documentation files and a table of readable
 * German labels for XML element and type names, all held in the inherited MeldungContainer. The
 * constructor fills the container with one add call per entry, so the whole catalogue exists as
 * soon as an object is built, and this class adds nothing afterwards. getInstance hands out a
 * single shared object and creates it on the first call. Callers reach entries through the
 * container's own methods, using the string keys written here, and supply the values for the %s
 * placeholders in each text.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Objects come from getInstance. Because the class is final, no subclass can change or extend the
 * entries set in the constructor.
 */
public final class XPMMeldungenAsatz extends MeldungContainer 
  {
    /**
     * Holds the shared catalogue. It stays null until the first getInstance call and is reused by
     * every later call.
     */
    protected static XPMMeldungenAsatz instance = null;
  
    /**
     * Entries are registered in the order of the add calls below. Each Meldung is given a key, a
     * number, a text template, and three further values. Most entries use 2, -1, false for those
     * three values. Each text as written ends with a single space.
     */
    protected XPMMeldungenAsatz()
      {
        // The three placeholders are filled in order: the file name, the start date and the start
        // time.
        add(new Meldung("XPM-Start", 0,
            "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        // The placeholders take the end date, the end time and the error level, in that order.
        add(new Meldung("XPM-Ende", 0,
            "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // The four placeholders take counts in the order the text names them: abort errors,
        // errors, warnings and infos.
        add(new Meldung("XPM-Status", 0,
            "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
        // The four generic entries from XPM-Info to XPM-Abbruch carry 0, 1, 2 and 3 as their
        // second argument, matching their text prefixes Info, Warnung, Fehler and Abbruchfehler.
        // Each wraps a single caller-supplied text.
        add(new Meldung("XPM-Info", 0,
            "Info: %s ", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1,
            "Warnung: %s ", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2,
            "Fehler: %s ", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3,
            "Abbruchfehler: %s ", 2, -1, false));
        // The three XML entries consist only of "%s ", so the caller supplies the entire message
        // text. They differ from every other entry only in their fifth argument, which is 5
        // instead of -1.
        add(new Meldung("XML-Warnung", 1,
            "%s ", 2, 5, false));
        add(new Meldung("XML-Fehler", 2,
            "%s ", 2, 5, false));
        add(new Meldung("XML-Abbruch", 3,
            "%s ", 2, 5, false));            
        // The text holds two placeholders that both refer to a Java version. A caller therefore
        // passes the version value twice.
        add(new Meldung("XPM-JAVA-VER", 0,
            "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. " +
            "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, " +
            "da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
        // The single placeholder takes the name of the mandatory field.
        add(new Meldung("DMP-002", 2,
            "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
        add(new Meldung("DM2-ED", 2,
            "Eine Angabe im Feld '%s' ist nur bei der Erstdokumentation zulässig. ", 2, -1, false));
        // The text has no placeholders, so the whole foot-status condition is stated in the
        // message itself. DM2-003a and DM2-003b below cover the opposite cases in the same way.
        add(new Meldung("DM2-003", 2,
            "Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient " +
            "volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' " +
            "und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));
        add(new Meldung("DM2-003a", 2,
            "Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist " +
            "eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' " +
            "nicht zulässig. ", 2, -1, false));
        add(new Meldung("DM2-003b", 2,
            "Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe " +
            "zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' " +
            "erfolgen. ", 2, -1, false));
        add(new Meldung("DM2-005", 2,
            "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere " +
            "Angabe zulässig. ", 2, -1, false));
        add(new Meldung("DM2-A01", 2,
            "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
        // The placeholder takes the rejected case number. An eight-character value such as
        // 12345678 would match the text's limit of seven characters.
        add(new Meldung("DM2-A01F", 2,
            "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
        // This entry passes -1 as its second argument, where most neighbouring entries pass 2.
        // DM2-A06, DM2-A06a, DM2-KTAB, DM2-VKNR and DM2-VA do the same.
        add(new Meldung("DM2-A02", -1,
            "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));
        // The placeholder takes the insured person's birth date as it appears in the document.
        add(new Meldung("DM2-A03", 2,
            "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung " +
            "der Dokumentation sein. ", 2, -1, false));
        add(new Meldung("DM2-A03a", 2,
            "Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ", 2, -1, false));
        add(new Meldung("DM2-A04", 2,
            "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));
        add(new Meldung("DM2-A06", -1,
            "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 " +
            "Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
        add(new Meldung("DM2-A06a", -1,
            "Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch " +
            "sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));
        // There are two placeholders: the BSNR value first, then the Patienten-ID value. Swapping
        // them would attach each value to the wrong field name in the text. DM2-A07b and
        // DM2-A08a/b follow the same order.
        add(new Meldung("DM2-A07a", 2,
            "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im " +
            "Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("DM2-A07b", 2,
            "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im " +
            "Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("DM2-A07c", 2,
            "Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine " +
            "lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));
        add(new Meldung("DM2-A07d", 2,
            "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine " +
            "Betriebsstättennummer (BSNR) mitangegeben werden. ", 2, -1, false));
        add(new Meldung("DM2-A07e", 2,
            "Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, " +
            "dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element " +
            "'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) " +
            "gleich sein. ", 2, -1, false));
        // Although it sits among the BSNR/LANR/IK checks, this entry uses 0 as its second
        // argument, like XPM-Info. Its text reads as a note rather than a rejection.
        add(new Meldung("DM2-A08", 0,
            "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' " +
            "eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
        add(new Meldung("DM2-A08a", 2,
            "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' " +
            "(RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("DM2-A08b", 2,
            "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' " +
            "(RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("DM2-A08c", 2,
            "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' " +
            "oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false));
        // The text names the raw fields origination_dttm and service_tmr. The label table at the
        // end of the constructor gives readable German names for both.
        add(new Meldung("DM2-A09", 1,
            "Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ", 2, -1, false));
        add(new Meldung("DM2-A10", 2,
            "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit " +
            "der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));
        add(new Meldung("DM2-A10a", 2,
            "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit " +
            "der Angabe 'COPD' erfolgen. ", 2, -1, false));
        add(new Meldung("DM2-A10b", 2,
            "Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
        // The systolic value fills the first placeholder and the diastolic value the second. For
        // 80 and 120 passed in that order, the text reads that '80' must be greater than '120'.
        add(new Meldung("DM2-A15", 2,
            "Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ", 2, -1, false));
        add(new Meldung("DM2-A21", 1,
            "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));
        
        add(new Meldung("DM2-ABS", 2,
            "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));
        add(new Meldung("DM2-ASTH", 2,
            "Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 1 Jahr. ", 2, -1, false));
        add(new Meldung("DM2-COPD", 2,
            "Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ", 2, -1, false));
        add(new Meldung("DM2-EINH", 2,
            "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
        add(new Meldung("DM2-ERK", 2,
            "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false));
        add(new Meldung("DM2-FEHL", 2,
            "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
        add(new Meldung("DM2-FELD", 2,
            "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
        // DM2-FELDW has the same text as DM2-FELD but 1 instead of 2 as its second argument.
        // DM2-ZEIT and DM2-ZEITw form the same kind of pair. The key chosen decides which number
        // travels with the message.
        add(new Meldung("DM2-FELDW", 1,
            "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
        add(new Meldung("DM2-FRMT", 2,
            "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
        add(new Meldung("DM2-IK", 1,
            "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
        add(new Meldung("DM2-IK2", 2,
            "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
        add(new Meldung("DM2-IKQ", 1,
            "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
        // The three placeholders are the checked file name, the text after ".E" in the naming
        // pattern, and the expected file name after the BSNR part. The pattern itself is spelled
        // out in the text.
        add(new Meldung("DM2-KONV", 2,
            "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' " +
            "mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). " +
            "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
        add(new Meldung("DM2-KONV2", 2,
            "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false));
        add(new Meldung("DM2-KTAB", -1,
            "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false));
        add(new Meldung("DM2-EGK", 1,
            "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));
        add(new Meldung("DM2-EGKG", 2,
            "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));
        add(new Meldung("DM2-EGKGw", 1,
            "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false));
        // The three placeholders take the faulty value, the field name and the required number of
        // decimal places, in that order.
        add(new Meldung("DM2-NKST", 2,
            "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
        add(new Meldung("DM2-PAR", 2,
            "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
        add(new Meldung("DM2-PAR2", 2,
            "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        add(new Meldung("DM2-PAR3", 2,
            "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element " +
            "mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        add(new Meldung("DM2-STRUKTUR", 2,
            "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter " +
            "'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));
        add(new Meldung("DM2-SE", 2,
            "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ", 2, -1, false));
        add(new Meldung("DM2-SK", 2,
            "Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' " +
            "und in '\u00b5mol/l' ist nicht erlaubt. ", 2, -1, false));
        add(new Meldung("DM2-VD", 2,
            "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ", 2, -1, false));
        add(new Meldung("DM2-VKNR", -1,
            "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));
        add(new Meldung("DM2-VA", -1,
            "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));
        add(new Meldung("DM2-WDSP", 2,
            "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
        // The three placeholders take the field name, the rejected value and a text describing the
        // allowed range.
        add(new Meldung("DM2-WERT", 2,
            "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
        add(new Meldung("DM2-XMLB", 2,
            "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen " +
            "Sie die Angaben im Feld '%s'. ", 2, -1, false));
        add(new Meldung("DM2-XMLS", 2,
            "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der " +
            "XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
        // The word "Das" comes before the placeholder, so a caller must pass a neuter noun phrase
        // naming the date, for example a date field's label.
        add(new Meldung("DM2-ZEIT", 2,
            "Das %s liegt in der Zukunft. ", 2, -1, false));
        add(new Meldung("DM2-ZEITw", 1,
            "Das %s liegt in der Zukunft. ", 2, -1, false));
        add(new Meldung("DM2-ZIP", 1,
            "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
        add(new Meldung("DM2-ZUL", 2,
            "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
        add(new Meldung("DM2-ZUL2", 2,
            "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DM2-HBW", 2,
            "Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false));
        
        add(new Meldung("DMP-012", 2,
            "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));

        add(new Meldung("DMP-014", 2,
            "Für das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false));
        add(new Meldung("DMP-015", 2,
            "Wenn für das Feld \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, " +
            "dann darf für das Feld Injektionsstellen keine Angabe erfolgen. ", 2, -1, false));
        add(new Meldung("DMP-063", 2,
            "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-077", 1,
            "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
        
        add(new Meldung("DMP-013", 2,
            "Für das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false));
        add(new Meldung("DMP-022", 2,
            "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
        add(new Meldung("DMP-071", 2,
            "Die Einschreibung in das DMP Asthma bronchiale ist für Patienten unter 1 Jahr nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-078", 2,
            "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
        // DMP-080F and DMP-080W share a placeholder for the required ending. They differ in
        // wording ("muss" versus "sollte") and in the second argument (2 versus 1).
        add(new Meldung("DMP-080F", 2,
            "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-080W", 1,
            "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
        add(new Meldung("DMP-082", 2,
            "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
        add(new Meldung("DMP-101", 1,
            "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        add(new Meldung("DMP-102", 2,
            "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
        add(new Meldung("DMP-102b", 2,
            "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));        
        add(new Meldung("DMP-102b", 2,
            "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
        add(new Meldung("DMP-102c", 2,
            "Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));                
        add(new Meldung("DMP-102d", 2,
            "Die Angabe zum HbA1c-Wert in Prozent muss dem Format 'n.n' bzw. 'nn.n' entsprechen. ", 2, -1, false));
        add(new Meldung("DMP-102e", 2,
            "Die Angabe zum HbA1c-Wert in mmol/mol darf nur aus 1 bis 3 Ziffern bestehen. ", 2, -1, false));
        add(new Meldung("DMP-103", 2,
            "Die Wertangabe zum Feld '%s' darf nur 1 bis 3 Ziffern enthalten. ", 2, -1, false));
        // The escaped quotes put literal double quotes around the gender and diagnosis values in
        // the text. There are no placeholders, so the age limits live only in the text.
        add(new Meldung("DMP-110", 2,
            "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine " +
            "Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-111", 2,
            "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" " +
            "oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
        add(new Meldung("DMP-112", 2,
            "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));

         // From here on, the two-string add overload pairs a raw XML element, attribute or type
         // name with a German label. Keys such as birth_dttm, origination_dttm and service_tmr are
         // the same names that appear in the message texts above.
         add("birth_dttm", "Geburtsdatum");
         add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
         add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
         add("section", "Abschnitt");
         add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
         add("function_cd", "Arzt-Funktion");
         add("provider", "Ersteller-Informationen");
         add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
         add("patient", "Patient-Informationen");
         add("Kostentraegerbezeichnung", "Name des Kostenträgers");
         add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
         add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
         add("Kostentraegerkennung", "Kostentraegerkennung");
         // One label covers several meanings because the same element name "id" is used in several
         // places in the document. The label therefore lists the possible readings instead of a
         // single name.
         add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK " +
           "oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
         add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
         add("caption_cd", "Abschnitt Überschrift");
         add("dateTime", "Datumsangabe");
         add("gYearMonth", "Jahr-Monat");
         add("float", "Flie\u00dfkommazahl");
      }

    /**
     * Creates the catalogue lazily and returns the same object for as long as the instance field
     * is non-null. The constructor's full list of add calls therefore runs only on the first call.
     */
    public static XPMMeldungenAsatz getInstance()
      {
        // Only a null field triggers construction. Every later call skips the constructor and
        // returns the existing entries unchanged.
        if(instance == null)
          {
            instance = new XPMMeldungenAsatz();
          }
        return instance;
      }
  }
