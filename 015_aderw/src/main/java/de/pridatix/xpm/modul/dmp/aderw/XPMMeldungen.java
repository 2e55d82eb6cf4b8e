/*
 * Builds one shared container of the message templates this check module can report, keyed by
 * codes such as XPM-Start, DMP-002 or ADERW-FELD, together with German labels for element names
 * and data types that appear in checked documents. The protected constructor fills the container
 * in a single pass through the inherited add methods, and getInstance creates it on the first call
 * and returns that same object afterwards. Templates use %s placeholders, and the number and order
 * of the values a caller passes must match the template registered under the code it reports.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Liste aller Meldungen
 */
public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Singleton-Instanz der Meldungen
	 */
	protected static XPMMeldungen instance = null;
  
	/**
	 * Registers every entry on the object being built; because it is protected, the shared
	 * container is normally obtained through getInstance. Each Meldung gets a code, a numeric
	 * level, a text template and three more arguments; the last of these three is false in every
	 * row and the first is 2 in every row.
	 */
	protected XPMMeldungen()
	{
    // XPM-Start takes three values in order: the checked file name, the date and the time.
    // XPM-Ende takes the date, the time and the error level.
    this.add(new Meldung("XPM-Start",0,"Die Prüfung der Datei \'%s\' wurde am %s um %s gestartet. ",2,-1,false));
    this.add(new Meldung("XPM-Ende",0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
    // The four placeholders are the counts of abort errors, errors, warnings and infos, in that
    // order. For example, the values 0, 2, 1 and 3 fill it as "Gesamtergebnis: Abbruchfehler: 0,
    // Fehler: 2, Warnungen: 1, Infos: 3."
    this.add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
    // In these four generic rows, the second argument rises with the severity the text names: 0
    // for Info, 1 for Warnung, 2 for Fehler and 3 for Abbruchfehler. Most DMP and ADERW rows below
    // carry 2, a few such as DMP-037 or DMP-080W carry 1, and DMP-075 carries 0.
    this.add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
    this.add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
    this.add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
    this.add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
    // The three XML rows pass the whole text through as a single %s. They differ from every other
    // row by having 5 instead of -1 as their fifth argument.
    this.add(new Meldung("XML-Warnung",1,"%s ",2,5,false));
    this.add(new Meldung("XML-Fehler",2,"%s ",2,5,false));
    this.add(new Meldung("XML-Abbruch",3,"%s ",2,5,false));
    // --- Java-Version
    this.add(new Meldung("XPM-JAVA-VER",0,"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",2,-1,false));
   
    // Entries without a suffix letter and entries such as DMP-016a, DMP-019b or DMP-038b are
    // separate codes, so a lookup must use the exact key, letter included.
    this.add(new Meldung("DMP-001",2,"Das %s liegt in der Zukunft. ",2,-1,false));
    this.add(new Meldung("DMP-002",2,"Feld \'%s\' ist ein Pflichtfeld. ",2,-1,false));
    this.add(new Meldung("DMP-003",2,"Nicht zul\u00e4ssiger Wert \'%s\' zu Parameter \'%s\' ",2,-1,false));
    // Takes two differing id values found in the header area, first and second in the order the
    // placeholders appear.
    this.add(new Meldung("DMP-004",2,"Inkonsistente Angaben bzgl. Id's im Bereich \'/clinical_document_header/\'. Mindestens zwei unterschiedliche Angaben \'%s\' und \'%s\' wurden hierzu gemacht. ",2,-1,false));
    
    // Expects three values: the checked file name, the naming pattern, and the file name the rule
    // expects. DMP-065 takes the same three in the same order but describes the first part only as
    // nine characters, not as a hospital IK.
    this.add(new Meldung("DMP-005",2,"Die Datei \'%s\' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF \'%s\' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-006",2,"Der Wert f\u00FCr \'%s\' muss 9stellig sein. ",2,-1,false));

    this.add(new Meldung("DMP-007",2,"Typ \'%s\' zu Parameter \'%s\' nicht zul\u00E4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-008",2,"Zu dem Parameter \'%s\' wurde im Datensatz kein Wert angegeben. ",2,-1,false));
    this.add(new Meldung("DMP-009",2,"Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter \'%s\' auf. ",2,-1,false));
    // DMP-010 and DMP-011 take the field name first and the rejected value second.
    this.add(new Meldung("DMP-010",2,"Feld \'%s\'. Hier wird statt \'%s\' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",2,-1,false));
    this.add(new Meldung("DMP-011",2,"Feld \'%s\': Hier wird statt \'%s\' eine Integer-Zahl erwartet. ",2,-1,false));
    this.add(new Meldung("DMP-012",2,"Nur eine Angabe zu Feld \'%s\' zul\u00E4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-013",2,"Feld %s: Es darf nur \'ja\' oder \'nein\' angekreuzt werden, nicht beides ",2,-1,false));
    // The limits in DMP-014, DMP-017, DMP-021 and DMP-023 are written into the text with no
    // placeholder, so reporting a different range means editing the template itself.
    this.add(new Meldung("DMP-014",2,"Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ",2,-1,false));

    this.add(new Meldung("DMP-016",2,"Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ",2,-1,false));
    // Takes no values, like DMP-016 above it; the two rows cover a wrong ordering of the blood
    // pressure values and a missing second value.
    this.add(new Meldung("DMP-016a",2,"Bei einer Blutdruck-Angabe m\u00fcssen diastolische und systolische Blutdruckwerte \u00FCbertragen werden. ",2,-1,false));
    this.add(new Meldung("DMP-017",2,"Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ",2,-1,false));
    this.add(new Meldung("DMP-018",2,"Feld \'%s\': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ",2,-1,false));
    this.add(new Meldung("DMP-019",2,"Feld \'%s\': Option \"nein\" schliesst weitere Angaben aus. ",2,-1,false));
    // DMP-019b takes the field name and then the name of the affected entry; DMP-019c takes the
    // field with "Ja" first and the required field second.
    this.add(new Meldung("DMP-019b",2,"Feld \'%s\': Option \"nein\" schliesst weitere Angaben aus f\u00Fcr \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-019c",2,"Feld \'%s\': Option \"Ja\" f\u00FCr Folgedokumentationen erfordert eine Angabe f\u00FCr Feld \'%s\'. ",2,-1,false));
    
    // Takes the schema file name found in the document first and the name from the configuration
    // second.
    this.add(new Meldung("DMP-020",2,"Der Name der XML-Schemadatei \'%s\' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-021",2,"Die \'K\u00f6rpergr\u00f6sse\' muss zwischen 0 und 2,50 liegen. ",2,-1,false));
    this.add(new Meldung("DMP-022",2,"Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format \'n.nn\' entsprechen. ",2,-1,false));
    
    
    this.add(new Meldung("DMP-023",2,"Das \'K\u00f6rpergewicht\' muss zwischen 0 und 500 kg liegen. ",2,-1,false));
    this.add(new Meldung("DMP-024",2,"Der Wert f\u00FCr \'%s\' muss gr\u00F6sser oder gleich 0 sein. ",2,-1,false));
    this.add(new Meldung("DMP-025",1,"Gepackte Dokumentationen m\u00FCssen im Ordner \'%s\' abgelegt werden. ",2,-1,false));
    // DMP-026 takes no value, while DMP-027 takes the unrecognised module name.
    this.add(new Meldung("DMP-026",2,"Interner Fehler: Modulname f\u00FCr Anamnese- und Befunddaten fehlt. ",2,-1,false));
    this.add(new Meldung("DMP-027",2,"Interner Fehler: Modulname f\u00FCr Anamnese- und Befunddaten unbekannt: \'%s\' ",2,-1,false));

    this.add(new Meldung("DMP-033",2,"Feld Serum Kreatinin: Angabe \'%s\' ist nicht zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-036",2,"Feld \'%s\': Ung\u00FCltiges Datumsformat ",2,-1,false));

    // Level 1 with "sollte" wording; it compares the header date with the signature date.
    this.add(new Meldung("DMP-037",1,"Das Kopfdatendatum (origination_dttm) sollte nicht j\u00FCnger als das Unterschriftsdatum (service_tmr) sein. ",2,-1,false));
    this.add(new Meldung("DMP-038",2,"Der Parameter \'%s\' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-038b",2,"Der Parameter \'%s\' ist nur im Zusammenhang mit einer Erstdokumentation zul\u00e4ssig. ",2,-1,false));
    // DMP-039 and DMP-040 both carry level 1 and take the IK value as their only argument.
    this.add(new Meldung("DMP-039",1,"IK \'%s\' in Stammdatei nicht gefunden. ",2,-1,false));
    
    this.add(new Meldung("DMP-040",1,"Das IK \'%s\' ist f\u00FCr dieses Abrechnungsquartal ung\u00FCltig. ",2,-1,false));
    this.add(new Meldung("DMP-041",2,"Feld \'%s\': Option \"Ja\" schliesst weitere Angaben aus. ",2,-1,false));
    this.add(new Meldung("DMP-042",2,"Feld \'%s\': Option \"keine\" schliesst weitere Angaben aus. ",2,-1,false));
    // The unit comes first and the field name second, the reverse of the field-first order used by
    // DMP-010.
    this.add(new Meldung("DMP-043",2,"\'%s\' ist keine g\u00FCltige Einheit f\u00FCr Feld \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-044",2,"Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00FChrt werden. ",2,-1,false));
    this.add(new Meldung("DMP-045",2,"Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-047",2,"Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ",2,-1,false));
    // Takes the cost bearer billing area first and the IK second.
    this.add(new Meldung("DMP-048",2,"Der Kostentr\u00e4gerabrechnungsbereich (KTAB) \'%s\' passt nicht zu dem angegebenen IK \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-049",2,"Parameter \'%s\': Kein Zahlenwert m\u00F6glich bei Angabe von \"Nicht bestimmt\" ",2,-1,false));
    // Takes the repeated value first and the parameter name second.
    this.add(new Meldung("DMP-050",2,"Der Wert \'%s\' wird dem Parameter \'%s\' mehrfach zugewiesen ",2,-1,false));
    this.add(new Meldung("DMP-051",1,"Der angegebene Zeitpunkt f\u00FCr \"N\u00E4chste Dokumentationserstellung geplant am\" sollte nicht \u00E4lter als das Datum der Erstellung (service_tmr) sein. ",2,-1,false));
    this.add(new Meldung("DMP-052",1,"Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ",2,-1,false));
    // DMP-052 and DMP-053 describe the same date at levels 1 and 2: earlier than the creation date
    // gives the hint, more than three months earlier gives the error.
    this.add(new Meldung("DMP-053",2,"Die Angabe \"Versicherungsschutzende\" darf nicht l\u00E4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ",2,-1,false));
    this.add(new Meldung("DMP-054",1,"Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ",2,-1,false));
    // Takes three values: the parameter name, the lower bound and the upper bound. For example,
    // "Gewicht", "0" and "500" give "muss innerhalb von 0 und 500 liegen".
    this.add(new Meldung("DMP-055",2,"Der Wert f\u00FCr Parameter \'%s\' muss innerhalb von %s und %s liegen. ",2,-1,false));
    this.add(new Meldung("DMP-056",2,"Angabe \'0000\' f\u00FCr das Geburtsjahr ist ung\u00FCltig. ",2,-1,false));
    this.add(new Meldung("DMP-057",2,"Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",2,-1,false));
    this.add(new Meldung("DMP-058",2,"Feld \'AbrechnungsVKNR\': Die VKNR \'%s\' ist in Stammdatei nicht enthalten. ",2,-1,false));
    this.add(new Meldung("DMP-059",2,"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",2,-1,false));
    this.add(new Meldung("DMP-060",2,"LANR und BSNR m\u00FCssen gemeinsam genannt werden. ",2,-1,false));
    this.add(new Meldung("DMP-061",2,"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",2,-1,false));
    this.add(new Meldung("DMP-062",2,"\'Modul-Teilnahme Chronische Herzinsuffizienz\' darf momentan nur den Wert \'Nein\' erhalten. ",2,-1,false));
    // Takes the two enrolment reasons that may not appear together.
    this.add(new Meldung("DMP-063",2,"Die Kombination \'%s\' und \'%s\' bei \'Einschreibung wegen\' ist nicht zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-065",2,"Die Datei \'%s\' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF \'%s\' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: \'%s\'. ",2,-1,false));
    this.add(new Meldung("DMP-066",2,"Das Feld \'Modul-Teilnahme Chronische Herzinsuffizienz\' ist zwingend notwendig bei Angabe von ADERW als Einschreibegrund. ",2,-1,false));
    this.add(new Meldung("DMP-067",2,"Der Indikationstyp muss als Einschreibegrund genannt werden. ",2,-1,false));
    this.add(new Meldung("DMP-068",2,"BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",2,-1,false));
    this.add(new Meldung("DMP-069",2,"Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ",2,-1,false));
    // DMP-071 names asthma and the one-year limit directly. DMP-071b to DMP-071e each take the
    // program name, with their age limits of 18, 5, 18 and 21 years written into the text.
    this.add(new Meldung("DMP-071",2,"Eine Einschreibung in das DMP Asthma ist f\u00FCr Patienten unter 1 Jahr nicht m\u00f6glich. ",2,-1,false));    
    this.add(new Meldung("DMP-071b",2,"Eine Einschreibung in das \'%s\' ist f\u00FCr Patienten unter 18 Jahren nicht m\u00f6glich. ",2,-1,false));    
    this.add(new Meldung("DMP-071c",2,"Eine Einschreibung in das \'%s\' ist f\u00FCr Patienten unter 5 Jahren nicht m\u00f6glich. ",2,-1,false));    
    this.add(new Meldung("DMP-071d",2,"Eine Einschreibung in das \'%s\' ist f\u00FCr Patienten mit einem Mindestalter von 18 Jahren in einer Erstdokumentation nicht m\u00f6glich. ",2,-1,false));    
    this.add(new Meldung("DMP-071e",2,"Eine Einschreibung in das \'%s\' ist f\u00FCr Patienten mit einem Mindestalter von 21 Jahren in einer Folgedokumentationen nicht m\u00f6glich. ",2,-1,false));    
    this.add(new Meldung("DMP-074",2,"Die Angabe \'Empfohlene Schulung(en) wahrgenommen\' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-075",0,"Wenn im Feld \'lebenslange Arztnummer (LANR)\' und im Feld \'Betriebsst\u00e4tten-Nummer\' eine Angabe erfolgte, ist im Feld \'Krankenhaus-IK\' keine Angabe notwendig. ",2,-1,false));
    // The limit is 50 years for the sexes listed here and 60 years for male patients in DMP-110,
    // both written into the text.
    this.add(new Meldung("DMP-076",2,"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ",2,-1,false));
    this.add(new Meldung("DMP-077",2,"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ",2,-1,false));
    this.add(new Meldung("DMP-078",2,"Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00FCltig und darf zur Abrechnung nicht verwendet werden. ",2,-1,false));
    this.add(new Meldung("DMP-079",2,"Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des Wertebereiches von 0 bis 999 liegen. ",2,-1,false));
    // DMP-080F and DMP-080W take the same single value, the required archive ending, but differ in
    // level (2 or 1) and wording ("muss" or "sollte"), giving a strict and a lenient form of one
    // rule.
    this.add(new Meldung("DMP-080F",2,"Das Zip-Archiv muss auf %s enden. ",2,-1,false));
    this.add(new Meldung("DMP-080W",1,"Das Zip-Archiv sollte auf %s enden. ",2,-1,false));
    // Lists the format in words: one or two digits before the point and exactly one after. The
    // range rule for the same unit is the separate code DMP-076.
    this.add(new Meldung("DMP-081",2,"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, dann muss der Wert ein bis zwei Vorkommastellen und genau eine Nachkommastelle aufweisen. Vor- und Nachkommastellen m\u00FCssen zudem aus Ziffern bestehen. ",2,-1,false));
    this.add(new Meldung("DMP-082",2,"Die Wertangabe im Feld \'%s\' muss zweistellig sein. ",2,-1,false));

    // DMP-100 and DMP-101 share text and argument order: the rejected value first, then the field
    // name.
    this.add(new Meldung("DMP-100",2,"Die Angabe \'%s\' im Feld \'%s\' ist nicht zul\u00e4ssig. ",2,-1,false));
    this.add(new Meldung("DMP-101",2,"Die Angabe \'%s\' im Feld \'%s\' ist nicht zul\u00e4ssig. ",2,-1,false));
    // The 102 family encodes its length rules in the text: DMP-102 needs three digits, DMP-102c
    // one or two, DMP-102b two or three, and DMP-102e one to three with no placeholder.
    this.add(new Meldung("DMP-102",2,"Die Wertangabe zum Feld \'%s\' muss dreistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
    this.add(new Meldung("DMP-102c",2,"Die Wertangabe zum Feld \'%s\' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
    this.add(new Meldung("DMP-102b",2,"Die Wertangabe zum Feld \'%s\' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
    this.add(new Meldung("DMP-102e",2,"Die Angabe zum Cholesterin in mg/dl darf nur aus 1 bis 3 Ziffern bestehen. ",2,-1,false));
	this.add(new Meldung("DMP-110",2,"Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"M\u00E4nnlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00F6glich. ",2,-1,false));
    this.add(new Meldung("DMP-111",2,"Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00F6glich. ",2,-1,false));

    this.add(new Meldung("DMP-112",2,"Das f\u00FCr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ",2,-1,false));
    this.add(new Meldung("DMP-113",2,"Das f\u00FCr eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ",2,-1,false));
    // Takes the name of the program whose enrolment requires a blood pressure entry.
    this.add(new Meldung("DMP-114",2,"Eine Angabe des Blutdrucks ist bei Einschreibung in \'%s\' erforderlich. ",2,-1,false));
    
    // Takes the name of the field with contradictory entries.
    this.add(new Meldung("DMP-WDSP",2,"Im Feld \'%s\' wurden widerspr\u00FCchliche Angaben gemacht. ",2,-1,false));

    // The ADERW rows describe nesting rules for observation elements. ADERW-PAR3 takes the outer
    // parameter first and the nested one second, and ADERW-XMLB takes the field where the triple
    // nesting occurs.
    this.add(new Meldung("ADERW-STRUKTUR",2,"Der Parameter \'%s\' erfordert laut Spezifikation einen \u00FCbergeordneten Parameter \'Empfohlene Schulung(en) wahrgenommen\'. ",2,-1,false));
    this.add(new Meldung("ADERW-PAR2",2,"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter \'%s\' nicht erlaubt. ",2,-1,false));
    this.add(new Meldung("ADERW-PAR3",2,"Bei dem Beobachtung-Element mit dem Parameter \'%s\' ist ein verschachteltes Beobachtung-Element mit dem Parameter \'%s\' nicht erlaubt. ",2,-1,false));
    this.add(new Meldung("ADERW-XMLB",2,"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00FCberpr\u00FCfen Sie die Angaben im Feld \'%s\'. ",2,-1,false));
    this.add(new Meldung("ADERW-FELD",2,"Das Feld \'%s\' ist in diesem Abschnitt nicht zul\u00e4ssig. ",2,-1,false));
    
    // None of the three statin rows takes a value; each states its combination rule fully in the
    // text.
    this.add(new Meldung("ADERW-STATINDOSIS",2,"Feld \'Aktuelle Statin-Dosis\': Die Optionen \'Hoch\', \'Moderat\' und \'Niedrig\' k\u00f6nnen nicht mit weiteren Angaben kombiniert werden. ",2,-1,false));
    this.add(new Meldung("ADERW-STATINTHERAPIE",2,"Wenn in Feld \'Aktuelle Statin-Dosis\' entweder \'Kein Statin\' oder \'Kontraindikation gegen Statin\' angekreuzt wurde, dann darf im Feld \'Aktuelle Therapiestrategie Statin\' keine Option ausgew\u00E4hlt werden. ",2,-1,false));
    this.add(new Meldung("ADERW-STATINGRUND",2,"Wenn in Feld \'Aktuelle Statin-Dosis\' entweder \'Hoch\', \'Kein Statin\' oder \'Kontraindikation gegen Statin\' angekreuzt wurde, dann darf im Feld \'Grund f\u00FC\u0081r moderate oder niedrige Statin-Dosis\' keine Option ausgew\u00E4hlt werden. ",2,-1,false));

    // Takes no values. The minimum Java version 17 is written into the text.
    this.add(new Meldung("XPM-JAVA-VER",0,"Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der n\u00E4chsten Version des Pr\u00FC\u0081fmoduls wird diese Version nicht mehr unterst\u00FC\u0081tzt und das Pr\u00FC\u0081fmodul wird dann nicht mehr starten. ",2,-1,false));
    

        // --- Parameter-Bezeichner
    this.add("ZIP","Postleitzahl der Anschrift");
    // From here on, the two-string add overload pairs each element or attribute name used in
    // checked documents with a German label, such as origination_dttm with the header date and
    // service_tmr with the signature date.
    this.add("VersicherungsschutzEnde","Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    this.add("CNT","Wohnsitzlaenderkode");
    this.add("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    this.add("CTY","Ort der Anschrift");
    this.add("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung");
    this.add("HNR","Hausnummer der Anschrift");
    this.add("Versichertennummer","Versichertennummer");
    this.add("SoftwareTyp","Typ der eingesetzten Software");
    this.add("origination_dttm","Dokumentationsdatum (Kopfdatum)");
    this.add("STR","Stra\u00dfe der Anschrift");
    this.add("function_cd","Arzt-Funktion");
    this.add("KostentraegerAbrechnungsbereich","Kostentraeger Abrechnungsbereich");
    this.add("provider","Ersteller-Informationen");
    this.add("DMP_Kennzeichnung","DMP_Kennzeichnung");
    this.add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
    this.add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
    this.add("telecom","Telefon/Fax/Email");
    this.add("Kostentraegerkennung","Kostentraegerkennung");
    // One label covers several meanings joined by "bzw.", because the same element name id occurs
    // at several places in a document.
    this.add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    this.add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
    this.add("BesonderePersonengruppe","BesonderePersonengruppe des Versicherten");
    this.add("VersicherungsschutzBeginn","Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
    this.add("addr","Adresse");
    this.add("SoftwareName","Name der Software");
    this.add("birth_dttm","Geburtsdatum");
    this.add("POB","Postfach bei Postfachadresse");
    this.add("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse");
    this.add("PFX","Namenszusatz");
    this.add("person_name","Name des Erstellers bzw. Patienten-Name");
    this.add("Kontakttyp","Rolle der benannten Firma bzw. Person");
    this.add("Einlesedatum","Einlesedatum der Versichertenkarte");
    this.add("FAM","Familienname");
    this.add("SKTZusatzangabe","Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
    this.add("SoftwareVersion","Version der eingesetzten Software");
    this.add("GIV","Vorname");
    this.add("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
    this.add("Kostentraegerbezeichnung","Name des Kostentr\u00e4gers");
    this.add("WOP","KVBereich");
    this.add("Versichertenart","Versichertenart");
    
    // ---- dataType
    this.add("dateTime","Datumsangabe");
    // These keys match XML Schema built-in type names, dateTime, gYearMonth and float, so a type
    // named in a message can be shown with a German label.
    this.add("gYearMonth","Jahr-Monat");
    this.add("float","Flie\u00c3\u009fkommazahl");

    
      }
  
  /**
   * @return Singleton des Meldungscontainers
   */
  public static XPMMeldungen getInstance()
  {
    // The container is built and filled only on the first call; every later call returns the same
    // object, so the constructor's add calls run once while the class stays loaded.
    if (instance == null)
    {
      instance = new XPMMeldungen();
    }
        return instance;
  }

}
