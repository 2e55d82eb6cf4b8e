/*
 * Builds the catalogue of check messages for the KHK DMP module, together with a table of readable
 * labels for document element and type names. Each Meldung pairs a key such as DMP-002 with a
 * level, a German text template with %s slots and three further fixed values. All entries are
 * registered in the constructor through the add methods inherited from MeldungContainer.
 * getInstance creates that object on its first call and returns the same one on every later call.
 * Keys are plain strings, so a key that differs by one character, such as DMP-102 and DMP-102b, is
 * a separate add call with its own text and level.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final, so no subclass can add or replace entries; all content lives in the
 * MeldungContainer base that the constructor fills.
 */
public final class XPMMeldungen extends MeldungContainer
{
  /**
   * Holds the one catalogue handed out by getInstance and stays null until the first call;
   * protected on a final class means that only code in this package can reach it besides this
   * class.
   */
  protected static XPMMeldungen instance = null;

  /**
   * This constructor can only be called from this class or its package, because the class is final
   * and cannot be subclassed, so other code obtains the catalogue through getInstance. Every add
   * call runs here, so the complete table exists before the object is first returned.
   */
  protected XPMMeldungen( )
  {
    // Programm-Meldungen
    add( new Meldung( "XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false ) );
    // Three slots in order: end date, end time and the errorlevel the check finished with.
    add( new Meldung( "XPM-Ende",  0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false ) );
    // Four counts, in order abort errors, errors, warnings and infos. They run from highest to
    // lowest of the levels 3, 2, 1 and 0 that the four entries below use.
    add( new Meldung( "XPM-Status",0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false ) );

    // The second constructor value follows the level named in each template: 0 goes with 'Info:',
    // 1 with 'Warnung:', 2 with 'Fehler:' and 3 with 'Abbruchfehler:'. The DMP and KHK entries
    // below use the same scale; for example DMP-037 has 1 and a 'sollte' hint, while DMP-047 has 2
    // and states a hard rule.
    add( new Meldung( "XPM-Info",    0, "Info: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Warnung", 1, "Warnung: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Fehler",  2, "Fehler: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false ) );

    // The three XML entries pass the whole message through a bare %s with no prefix. Their fifth
    // value is 5, and no other entry here uses 5 in that place; the rest use -1. Their levels 1 to
    // 3 match XPM-Warnung, XPM-Fehler and XPM-Abbruch.
    add( new Meldung( "XML-Warnung", 1, "%s ", 2, 5, false ) );
    add( new Meldung( "XML-Fehler",  2, "%s ", 2, 5, false ) );
    add( new Meldung( "XML-Abbruch", 3, "%s ", 2, 5, false ) );

    // Java-Version ist veraltet
    add( new Meldung( "XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false ) );

    // Schema-Fehler is also a bare %s at level 2, but it keeps -1 as its fifth value, unlike
    // XML-Fehler.
    add( new Meldung( "Schema-Fehler", 2, "%s ", 2, -1, false ) );

    add( new Meldung( "DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false ) );
    add( new Meldung( "DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false ) );
    add( new Meldung( "DMP-003", 2, "Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2, -1, false ) );
    // Two slots, one for each of the two differing id values found under
    // /clinical_document_header/.
    add( new Meldung( "DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false ) );
    // Three slots in order: the actual file name, the naming pattern and the expected file name.
    // DMP-065 further down has the same layout but describes AAAAAAAAA as any 9-digit value
    // instead of the hospital IK.
    add( new Meldung( "DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false ) );
    add( new Meldung( "DMP-006", 2, "Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false ) );
    add( new Meldung( "DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false ) );
    add( new Meldung( "DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false ) );
    add( new Meldung( "DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false ) );
    add( new Meldung( "DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false ) );
    // The limits 50 to 300 here and 30 to 180 in DMP-017 are written into the text and passed in
    // by no slot. DMP-055 is different: it takes the parameter name, the lower bound and the upper
    // bound as three slots.
    add( new Meldung( "DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-016", 2, "Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false ) );
    add( new Meldung( "DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false ) );
    add( new Meldung( "DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false ) );
    add( new Meldung( "DMP-021", 2, "Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-022", 2, "Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ", 2, -1, false ) );
    add( new Meldung( "DMP-023", 2, "Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-024", 2, "Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ", 2, -1, false ) );
    // DMP-025 is one of the level-1 DMP entries. DMP-037, DMP-039, DMP-040, DMP-051, DMP-052,
    // DMP-054 and DMP-080W are also level 1, while DMP-075 is the only DMP entry at level 0.
    add( new Meldung( "DMP-025", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false ) );
    add( new Meldung( "DMP-026", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ", 2, -1, false ) );
    add( new Meldung( "DMP-027", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false ) );
    add( new Meldung( "DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-036", 2, "Feld '%s': Ung\u00fcltiges Datumsformat ", 2, -1, false ) );
    add( new Meldung( "DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false ) );
    // DMP-038b mirrors DMP-038 with the same single slot. It allows the parameter only with a
    // first documentation, while DMP-038 allows it only with a follow-up documentation.
    add( new Meldung( "DMP-038b", 2, "Der Parameter '%s' ist nur im Zusammenhang mit einer Erstdokumentation zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false ) );
    add( new Meldung( "DMP-040", 1, "Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false ) );
    add( new Meldung( "DMP-041", 2, "Feld '%s': Option \"Ja\" schliesst weitere Angaben aus. ", 2, -1, false ) );
    add( new Meldung( "DMP-042", 2, "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ", 2, -1, false ) );
    // Two slots: the rejected unit comes first and the field name second, the reverse of DMP-082
    // style entries that take only the field.
    add( new Meldung( "DMP-043", 2, "'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2, -1, false ) );
    add( new Meldung( "DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ", 2, -1, false ) );
    add( new Meldung( "DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-048", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false ) );
    add( new Meldung( "DMP-049", 2, "Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false ) );
    add( new Meldung( "DMP-050", 2, "Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ", 2, -1, false ) );
    add( new Meldung( "DMP-051", 1, "Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false ) );
    // Three slots in order: the parameter name, the lower bound and the upper bound, for example
    // 'X', '0' and '10' would read 'muss innerhalb von 0 und 10 liegen'.
    add( new Meldung( "DMP-055", 2, "Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-056", 2, "Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ", 2, -1, false ) );
    add( new Meldung( "DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-060", 2, "LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2, -1, false ) );
    add( new Meldung( "DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false ) );
    add( new Meldung( "DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false ) );
    add( new Meldung( "DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false ) );
    add( new Meldung( "DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false ) );
    add( new Meldung( "DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false ) );
    add( new Meldung( "DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false ) );
    add( new Meldung( "DMP-071", 2, "Eine Einschreibung in das DMP Asthma ist f\u00fcr Patienten unter 1 Jahr nicht m\u00f6glich. ", 2, -1, false ) );
    add( new Meldung( "DMP-074", 2, "Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false ) );
    // Level 0, so this entry is worded as an information and not as an error, though it sits among
    // the level-2 rules.
    add( new Meldung( "DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false ) );
    add( new Meldung( "DMP-076", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ", 2, -1, false ) );
    add( new Meldung( "DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false ) );
    add( new Meldung( "DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false ) );
    add( new Meldung( "DMP-079", 2, "Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des Wertebereiches von 0 bis 999 liegen. ", 2, -1, false ) );
    // DMP-080F (level 2) and DMP-080W (level 1) share one slot for the required archive ending.
    // They differ only in level and in 'muss' versus 'sollte'; the letter suffix is part of each
    // key.
    add( new Meldung( "DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false ) );
    add( new Meldung( "DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false ) );
    add( new Meldung( "DMP-081", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, dann muss der Wert ein bis zwei Vorkommastellen und genau eine Nachkommastelle aufweisen. Vor- und Nachkommastellen m\u00fcssen zudem aus Ziffern bestehen. ", 2, -1, false ) );
    add( new Meldung( "DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false ) );
    // DMP-100 and DMP-101 have the same text and level under two keys. Each takes the rejected
    // value first and the field name second.
    add( new Meldung( "DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ) );
    add( new Meldung( "DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ) );
    // DMP-102, DMP-102c and DMP-102b share a field-name slot and differ in the digit count they
    // state: exactly three, one or two, and two or three.
    add( new Meldung( "DMP-102", 2, "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-102c", 2, "Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-102b", 2, "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false ) );
    add( new Meldung( "DMP-102e", 2, "Die Angabe zum Cholesterin in mg/dl darf nur aus 1 bis 3 Ziffern bestehen. ", 2, -1, false ) );
    add( new Meldung( "DMP-110", 2, "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"M\u00E4nnlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00F6glich. ", 2, -1, false ) );
    add( new Meldung( "DMP-111", 2, "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00F6glich. ", 2, -1, false ) );
    add( new Meldung( "DMP-112", 2, "Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false ) );
    add( new Meldung( "DMP-113", 2, "Das f\u00fcr eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false ) );

    
    // Widerspruch
    add( new Meldung( "DMP-WDSP", 2, "Im Feld '%s' wurden widerspr\u00fcchliche Angaben gemacht. ", 2, -1, false ) );

    // KHK
    add( new Meldung( "KHK-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen \u00fcbergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false ) );
    // KHK-PAR2 takes one parameter name. KHK-PAR3 takes two, the outer parameter first and the
    // inner one second. KHK-XMLB takes the field in which three levels of nesting occur.
    add( new Meldung( "KHK-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false ) );
    add( new Meldung( "KHK-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false ) );
    add( new Meldung( "KHK-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00fcberpr\u00fcfen Sie die Angaben im Feld '%s'. ", 2, -1, false ) );
    add( new Meldung( "KHK-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false ) );
    // The three statin entries have no slot; the option names they cover are fixed in the text.
    add( new Meldung( "KHK-STATINDOSIS", 2, "Feld 'Aktuelle Statin-Dosis': Die Optionen 'Hoch', 'Moderat' und 'Niedrig' k\u00f6nnen nicht mit weiteren Angaben kombiniert werden. ", 2, -1, false ) );
    add( new Meldung( "KHK-STATINTHERAPIE", 2, "Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Kein Statin' oder 'Kontraindikation gegen Statin' angekreuzt wurde, dann darf im Feld 'Aktuelle Therapiestrategie Statin' keine Option ausgew\u00e4hlt werden. ", 2, -1, false ) );
    add( new Meldung( "KHK-STATINGRUND", 2, "Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Hoch', 'Kein Statin' oder 'Kontraindikation gegen Statin' angekreuzt wurde, dann darf im Feld 'Grund f\u00fc\u0081r moderate oder niedrige Statin-Dosis' keine Option ausgew\u00e4hlt werden. ", 2, -1, false ) );
    
    // Uses the same key as the earlier XPM-JAVA-VER entry, so two messages are registered under
    // one key, with different texts and slot counts (this one has none, the earlier one has two).
    // Which text a lookup returns is decided by MeldungContainer.
    add( new Meldung( "XPM-JAVA-VER", 0,   "Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der n\u00e4chsten Version des Pr\u00fc\u0081fmoduls wird diese Version nicht mehr unterst\u00fc\u0081tzt und das Pr\u00fc\u0081fmodul wird dann nicht mehr starten. ", 2, -1, false ) );

    // From here on, the two-argument add pairs a name used in the documents with a German label.
    // Some of these names also appear in message texts, such as origination_dttm and service_tmr
    // in DMP-037.
    add( "ZIP", "Postleitzahl der Anschrift" );
    add( "VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte" );
    add( "CNT", "Wohnsitzlaenderkode" );
    add( "ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)" );
    add( "CTY", "Ort der Anschrift" );
    add( "GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung" );
    add( "HNR", "Hausnummer der Anschrift" );
    add( "Versichertennummer", "Versichertennummer" );
    add( "SoftwareTyp", "Typ der eingesetzten Software" );
    add( "origination_dttm", "Dokumentationsdatum (Kopfdatum)" );
    add( "STR", "Stra\u00dfe der Anschrift" );
    add( "function_cd", "Arzt-Funktion" );
    add( "KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich" );
    add( "provider", "Ersteller-Informationen" );
    add( "DMP_Kennzeichnung", "DMP_Kennzeichnung" );
    add( "sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)" );
    add( "set_id", "Dokument-ID (ID und Vertragsarztnummer)" );
    add( "telecom", "Telefon/Fax/Email" );
    add( "Kostentraegerkennung", "Kostentraegerkennung" );
    // id gets a single label that joins all its meanings with 'bzw.': document ID, provider
    // identifiers such as IK, BSNR or LANR, and patient number.
    add( "id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)" );
    add( "service_tmr", "Dokumentationsdatum (Unterschriftsdatum)" );
    add( "BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten" );
    add( "VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte" );
    add( "addr", "Adresse" );
    add( "SoftwareName", "Name der Software" );
    add( "birth_dttm", "Geburtsdatum" );
    add( "POB", "Postfach bei Postfachadresse" );
    add( "AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse" );
    add( "PFX", "Namenszusatz" );
    add( "person_name", "Name des Erstellers bzw. Patienten-Name" );
    add( "Kontakttyp", "Rolle der benannten Firma bzw. Person" );
    add( "Einlesedatum", "Einlesedatum der Versichertenkarte" );
    add( "FAM", "Familienname" );
    add( "SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe" );
    add( "SoftwareVersion", "Version der eingesetzten Software" );
    add( "GIV", "Vorname" );
    add( "person", "Angaben zum Ersteller bzw. Angaben zum Patienten" );
    add( "Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers" );
    add( "WOP", "KVBereich" );
    add( "Versichertenart", "Versichertenart" );
    // dateTime, gYearMonth and float are XML Schema datatype names. They go into the same label
    // table as the element names above.
    add( "dateTime", "Datumsangabe" );
    add( "gYearMonth", "Jahr-Monat" );
    add( "float", "Flie\u00c3\u009fkommazahl" );
  }

  /**
   * Returns the shared catalogue, building it on first use. Because instance is static, every
   * caller in the process gets the same object.
   */
  public static XPMMeldungen getInstance( )
  {
    // Only the first call, or a call after code in this package has reset instance to null,
    // reaches the constructor and registers all entries again.
    if( instance == null ) {
      instance = new XPMMeldungen( );
    }
    // Later calls skip construction and return the stored object unchanged.
    return instance;
  }
}
