/*
 * Holds the table of validation messages for the rheuma DMP check and hands out one shared copy of
 * it. The constructor fills the inherited MeldungContainer with keyed message templates, first the
 * general XPM and XML entries and then the DMP codes. It then adds pairs that link technical field
 * names to readable German labels. getInstance builds the object on its first call and returns
 * that same object on every later call, so all callers read one table.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Because the class is final, the protected constructor can only be reached from this package;
 * other code gets the table through getInstance.
 */
public final class XPMMeldungenAsatz extends MeldungContainer
{
	/**
	 * Stays null until the first getInstance call, then holds the one table that later calls
	 * return.
	 */
	protected static XPMMeldungenAsatz instance = null;
	
	/**
	 * Every entry is registered here in a fixed order, so the table is complete as soon as the
	 * constructor returns.
	 */
	protected XPMMeldungenAsatz(){
		// Each Meldung takes a key, a severity code, a template whose %s slots are filled in
		// order, and three more values whose meaning lies in Meldung. Here the three slots take
		// the file name, the date and the time.
		this.add(new Meldung("XPM-Start",     0,   "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		// Three slots in this order: date, time, then the final errorlevel.
		this.add(new Meldung("XPM-Ende",      0,   "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		// The four counts run from the most severe class (abort errors) down to infos, matching
		// severity codes 3, 2, 1 and 0 below.
		this.add(new Meldung("XPM-Status",    0,   "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// The four XPM entries here tie severity codes to their classes by their prefixes: 0 is
		// Info, 1 is Warnung, 2 is Fehler and 3 is Abbruchfehler.
		this.add(new Meldung("XPM-Info",      0,   "Info: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Warnung",   1,   "Warnung: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Fehler",    2,   "Fehler: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Abbruch",   3,   "Abbruchfehler: %s ", 2, -1, false));
		// The XML entries use the same codes 1 to 3 but pass 5 instead of -1 as the fifth
		// argument. Their template is a bare %s, so the whole text comes from the caller.
		this.add(new Meldung("XML-Warnung",   1,   "%s ", 2, 5, false));
		this.add(new Meldung("XML-Fehler",    2,   "%s ", 2, 5, false));
		this.add(new Meldung("XML-Abbruch",   3,   "%s ", 2, 5, false));
    // The + joins the two literals into one template with two slots, and both slots take a Java
    // version string.
    this.add(new Meldung("XPM-JAVA-VER",  0,  "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritte" +
                                                            "n Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));

		// Rheuma Fehlermeldungen
		this.add(new Meldung("DMP-001",2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		// From here on, the DMP codes mostly use severity 2 (error). The few with 1 are warnings
		// and DMP-075 with 0 is an info.
		this.add(new Meldung("DMP-002",2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
		// The value comes first and the parameter name second, so callers must pass them in that
		// order.
		this.add(new Meldung("DMP-003",2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
		// The two slots take two differing id values found under the same header path.
		this.add(new Meldung("DMP-004",2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. " +
                                                          "Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
		// Three slots: the actual file name, the naming pattern, and the file name built from the
		// document's own data.
		this.add(new Meldung("DMP-005",2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit " +
				"AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). " +
				"Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		this.add(new Meldung("DMP-006",2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
		this.add(new Meldung("DMP-007",2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-008",2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		this.add(new Meldung("DMP-009",2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
		this.add(new Meldung("DMP-010",2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
		this.add(new Meldung("DMP-011",2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
		this.add(new Meldung("DMP-012",2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-013",2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
		// This and the next few range messages carry fixed limits in their text and have no slots,
		// so callers pass no arguments.
		this.add(new Meldung("DMP-014",2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-016",2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
		this.add(new Meldung("DMP-017",2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-018",2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
		this.add(new Meldung("DMP-019",2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));

		this.add(new Meldung("DMP-020",2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		this.add(new Meldung("DMP-021",2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-022",2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
		this.add(new Meldung("DMP-023",2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));

		this.add(new Meldung("DMP-024",2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
		// Severity 1, so a packed file outside the folder is only reported as a warning.
		this.add(new Meldung("DMP-025",1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));

		this.add(new Meldung("DMP-026",2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
		this.add(new Meldung("DMP-027",2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
		this.add(new Meldung("DMP-028",2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
		this.add(new Meldung("DMP-029",2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1, false));
		this.add(new Meldung("DMP-030",2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-031",2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-032",2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
		this.add(new Meldung("DMP-033",2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-035",2, "Bei vorhandenem 'Einlesedatum' muss eine Angabe zur 'Statusergänzung' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-036",2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));

		// This date-order check and the IK lookups below are warnings (severity 1), not errors.
		this.add(new Meldung("DMP-037",1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));

		this.add(new Meldung("DMP-038",2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-039",1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
		this.add(new Meldung("DMP-040",1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));

		this.add(new Meldung("DMP-043",2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
		this.add(new Meldung("DMP-044",2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
		this.add(new Meldung("DMP-045",2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-046",2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1, false));

		this.add(new Meldung("DMP-047",2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-048",2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
		this.add(new Meldung("DMP-049",2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
		this.add(new Meldung("DMP-051",1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
		this.add(new Meldung("DMP-052",1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-053",2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-054",1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));

		// A generic range message: the parameter name first, then the lower bound, then the upper
		// bound.
		this.add(new Meldung("DMP-055",2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-056",2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
		this.add(new Meldung("DMP-057",2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
		this.add(new Meldung("DMP-058",2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
		this.add(new Meldung("DMP-059",2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
		this.add(new Meldung("DMP-060",2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
		this.add(new Meldung("DMP-061",2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
		this.add(new Meldung("DMP-062",2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
		this.add(new Meldung("DMP-063",2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
		// Same layout and slot order as DMP-005, but the first name part is described only as a
		// 9-digit value rather than a hospital IK.
		this.add(new Meldung("DMP-065",2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit " +
				"AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). " +
				"Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		this.add(new Meldung("DMP-066",2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
		this.add(new Meldung("DMP-067",2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
		// DMP-067b gets its own key, separate from DMP-067, and takes the document type and then
		// the file extension.
		this.add(new Meldung("DMP-067b",2,"Der Dokument-Typ '%s' passt nicht zur Dateiendung '%s'. ",2,-1,false));
		this.add(new Meldung("DMP-068",2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
		this.add(new Meldung("DMP-069",2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));

		this.add(new Meldung("DMP-070",2, "Angabe des Blutdrucks bei Asthma verpflichtend wegen Nennung von Diabetes mellitus ", 2, -1, false));
		this.add(new Meldung("DMP-071",2, "Die Einschreibung in das DMP Asthma bronchiale ist für Patienten unter 1 Jahr nicht möglich. ", 2, -1, false));

		this.add(new Meldung("DMP-072",2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zusätzlich KHK genannt ist und das Alter des Patienten < 18 Jahre. ", 2, -1, false));

		this.add(new Meldung("DMP-073",2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zusätzlich Chronische Herzinsuffizienz genannt ist. ", 2, -1, false));
		this.add(new Meldung("DMP-074a",2, "Die Angabe 'Rheuma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen' ist im Rahmen einer Folgedokumentation nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-074b",2, "Die Angabe 'Rheuma-Schulung wahrgenommen' ist im Rahmen einer Erstdokumentation nicht zulässig. ", 2, -1, false));
		// Severity 0: an info that notes the hospital IK is not needed when LANR and BSNR are both
		// given.
		this.add(new Meldung("DMP-075",0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		this.add(new Meldung("DMP-077",2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false));
		this.add(new Meldung("DMP-078",2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));

		// The F and W keys carry the same check at two levels, error and warning, so a caller
		// chooses the strictness by picking the key. The slot takes the expected ending.
		this.add(new Meldung("DMP-080F",2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		this.add(new Meldung("DMP-080W",1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
		this.add(new Meldung("DMP-082",2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
		
		// DMP-100 and DMP-101 share the same text under different keys. Both take the given value
		// first and the field name second.
		this.add(new Meldung("DMP-100",2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-101",2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		// The three 102 variants differ only in the digit count they allow: exactly three, two or
		// three, and one or two.
		this.add(new Meldung("DMP-102",2, "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
		this.add(new Meldung("DMP-102b",2, "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
		this.add(new Meldung("DMP-102c",2, "Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
		// The age limit depends on sex: under 60 for male, and under 50 for the other three listed
		// values.
		this.add(new Meldung("DMP-110",2, "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
		this.add(new Meldung("DMP-111",2, "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
		this.add(new Meldung("DMP-112",2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		this.add(new Meldung("DMP-113",2, "Das für eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		// DMP-121 checks the range of the DAS-28 value, while DMP-122 checks its one-decimal
		// format, so a value such as 10.5 would match the first and 5.25 the second.
		this.add(new Meldung("DMP-121",2, "Der 'DAS-28-Wert' muss zwischen 0,0 und 9,9 liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-122",2, "Die Angabe zum DAS-28-Wert muss dem Format 'n.n' entsprechen. ", 2, -1, false));
		this.add(new Meldung("DMP-123",2, "Feld '%s': Option \"Ja\" schliesst weitere Angaben aus. ", 2, -1, false));

    this.add(new Meldung("XPM-JAVA-VER",  0,   "Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der nächsten Version des Pr\u00fc\u0081fmoduls wird diese Version nicht mehr unterst\u00fc\u0081tzt und das Pr\u00fc\u0081fmodul wird dann nicht mehr starten. ", 2, -1, false));

	  // The two-argument add pairs a technical element or type name (first) with a German label
	  // (second) for use in place of the raw name.
	  this.add("birth_dttm", "Geburtsdatum");
	  this.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
	  this.add("SoftwareTyp", "Typ der eingesetzten Software");
	  this.add("Kontakttyp", "Rolle der benannten Firma bzw. Person");
	  this.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
	  this.add("function_cd", "Arzt-Funktion");
	  this.add("SoftwareVersion", "Version der eingesetzten Software");
	  this.add("provider", "Ersteller-Informationen");
	  this.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
	  this.add("patient", "Patient-Informationen");
	  this.add("Kostentraegerbezeichnung","Name des Kostenträgers");
	  this.add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
	  this.add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
	  this.add("Kostentraegerkennung","Kostentraegerkennung");
	  // A single label covers every place where an element named id occurs, so it lists all the
	  // meanings the name can have.
	  this.add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
	  this.add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
	  this.add("SoftwareName","Name der Software");
	  this.add("dateTime","Datumsangabe");
	  this.add("gYearMonth","Jahr-Monat");
	  this.add("float","Flie\u00c3\u009fkommazahl");
	}

	
	/**
	 * Builds the table lazily on the first call, and every later call returns that same object and
	 * its entries.
	 */
	public static XPMMeldungenAsatz getInstance(){
		// Only the first call finds null here, so the constructor and all its adds run once
		// through this path.
		if(instance==null){
			instance = new XPMMeldungenAsatz();
		}
		return instance;
	}
}
