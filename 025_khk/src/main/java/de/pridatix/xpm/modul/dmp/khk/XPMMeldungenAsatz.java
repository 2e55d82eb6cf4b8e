/*
 * Builds the catalogue of check messages for the KHK module as one shared object, filled once in
 * its constructor. It holds each message text under a string key, plus a second table that pairs
 * technical field and type names with German descriptive texts. Callers reach it through
 * getInstance, which creates the object on first use and returns that same object afterwards, so
 * the add calls run only while no instance exists. Message texts carry %s placeholders that
 * callers fill in the order the sentence reads. Storage and lookup come from MeldungContainer.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final with a protected constructor, so no subclass can exist and only code in this
 * package can create instances apart from getInstance.
 */
final public class XPMMeldungenAsatz extends MeldungContainer {

	/**
	 * Holds the single shared catalogue and stays null until the first getInstance call; being
	 * protected and static, code in this package can also read or replace it.
	 */
	protected static XPMMeldungenAsatz instance = null;
	
	/**
	 * Calls the MeldungContainer constructor before any add, so the container is set up before
	 * entries arrive. Entries are registered in groups: start, end and status texts; generic XPM
	 * and XML wrappers; schema and DMP rule messages; KHK structure messages; and finally the
	 * name-to-text pairs.
	 */
	protected XPMMeldungenAsatz(){
		super();
		// Each Meldung is built from a key, an integer, a text, the integer 2, a further integer
		// and false; only the second and fifth arguments vary. Every text ends with one space, a
		// pattern new entries keep. XPM-Start takes file name, date and time, in that order.
		add(new Meldung("XPM-Start", 0,"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
		add(new Meldung("XPM-Ende", 0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
		add(new Meldung("XPM-Status", 0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
		// The four generic XPM entries each wrap one free text and differ in their second
		// argument, which runs 0, 1, 2 and 3 alongside the prefixes Info, Warnung, Fehler and
		// Abbruchfehler.
		add(new Meldung("XPM-Info",0,"Info: %s ",2, -1,false));
		add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2, -1,false));
		add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2, -1,false));
		add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2, -1,false));
		// The three XML entries pass one text through unchanged and are the only entries whose
		// fifth argument is 5 rather than -1.
		add(new Meldung("XML-Warnung",1,"%s ",2, 5,false));
		add(new Meldung("XML-Fehler",2,"%s ",2, 5,false));
		add(new Meldung("XML-Abbruch",3,"%s ",2, 5,false));
		// XPM-JAVA-VER is registered here and again at the end of the constructor, that time with
		// a different text and no placeholders. Which of the two a lookup by key yields depends on
		// how MeldungContainer.add treats a repeated key.
		add(new Meldung("XPM-JAVA-VER",0,"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",2, -1,false));

		// Like the XML entries, Schema-Fehler forwards one text unchanged, but it keeps -1 as its
		// fifth argument.
		add(new Meldung("Schema-Fehler",2,"%s ",2, -1,false));
		add(new Meldung("DMP-001",2,"Das %s liegt in der Zukunft. ",2, -1,false));
		add(new Meldung("DMP-002",2,"Feld %s ist ein Pflichtfeld. ",2, -1,false));
		// The value comes first and the parameter name second, so callers pass them in that order.
		// DMP-007, DMP-043, DMP-100 and DMP-101 follow the same value-before-field pattern.
		add(new Meldung("DMP-003",2,"Nicht zulässiger Wert '%s' zu Parameter '%s' ",2, -1,false));
		add(new Meldung("DMP-004",2,"Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",2, -1,false));
		// DMP-005 and DMP-065 take three values: the file name found, the naming pattern and the
		// expected file name. They differ only in how the nine-character first part is described:
		// a hospital IK here, any nine-character value there.
		add(new Meldung("DMP-005",2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",2, -1,false));
		add(new Meldung("DMP-006",2,"Der Wert für '%s' muss 9stellig sein. ",2, -1,false));
		add(new Meldung("DMP-007",2,"Typ '%s' zu Parameter '%s' nicht zulässig. ",2, -1,false));
		add(new Meldung("DMP-008",2,"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",2, -1,false));
		add(new Meldung("DMP-009",2,"Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",2, -1,false));
		add(new Meldung("DMP-010",2,"Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",2, -1,false));
		add(new Meldung("DMP-011",2,"Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ",2, -1,false));
		add(new Meldung("DMP-012",2,"Nur eine Angabe zu Feld '%s' zulässig. ",2, -1,false));
		add(new Meldung("DMP-013",2,"Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ",2, -1,false));
		// DMP-014, DMP-016 and DMP-017 have no placeholder, because the ranges 50 to 300 and 30 to
		// 180 are written into the text. These entries therefore cannot show the offending value.
		add(new Meldung("DMP-014",2,"Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ",2, -1,false));
		add(new Meldung("DMP-016",2,"Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ",2, -1,false));
		add(new Meldung("DMP-017",2,"Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ",2, -1,false));
		add(new Meldung("DMP-018",2,"Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ",2, -1,false));
		add(new Meldung("DMP-019",2,"Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ",2, -1,false));
		add(new Meldung("DMP-020",2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",2, -1,false));
		add(new Meldung("DMP-021",2,"Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ",2, -1,false));
		add(new Meldung("DMP-022",2,"Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ",2, -1,false));
		add(new Meldung("DMP-023",2,"Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ",2, -1,false));
		add(new Meldung("DMP-024",2,"Der Wert für '%s' muss grösser oder gleich 0 sein. ",2, -1,false));
		// DMP-025 is built with 1 instead of 2 as its second argument, as are DMP-037, DMP-039,
		// DMP-040, DMP-051, DMP-052, DMP-054 and DMP-080W.
		add(new Meldung("DMP-025",1,"Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",2, -1,false));
		add(new Meldung("DMP-026",2,"Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ",2, -1,false));
		add(new Meldung("DMP-027",2,"Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ",2, -1,false));
		add(new Meldung("DMP-033",2,"Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ",2, -1,false));
		add(new Meldung("DMP-036",2,"Feld '%s': Ungültiges Datumsformat ",2, -1,false));
		add(new Meldung("DMP-037",1,"Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ",2, -1,false));
		// DMP-038 and DMP-038b each take one parameter name and mirror each other. The first
		// limits the parameter to follow-up documentation, the b variant to initial documentation.
		add(new Meldung("DMP-038",2,"Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ",2, -1,false));
		add(new Meldung("DMP-038b",2,"Der Parameter '%s' ist nur im Zusammenhang mit einer Erstdokumentation zulässig. ",2, -1,false));
		add(new Meldung("DMP-039",1,"IK '%s' in Stammdatei nicht gefunden. ",2, -1,false));
		add(new Meldung("DMP-040",1,"Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",2, -1,false));
		add(new Meldung("DMP-041",2,"Feld '%s': Option \"Ja\" schliesst weitere Angaben aus. ",2, -1,false));
		add(new Meldung("DMP-042",2,"Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ",2, -1,false));
		add(new Meldung("DMP-043",2,"'%s' ist keine gültige Einheit für Feld '%s'. ",2, -1,false));
		add(new Meldung("DMP-044",2,"Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ",2, -1,false));
		add(new Meldung("DMP-045",2,"Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ",2, -1,false));
		add(new Meldung("DMP-047",2,"Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ",2, -1,false));
		add(new Meldung("DMP-048",2,"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",2, -1,false));
		add(new Meldung("DMP-049",2,"Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ",2, -1,false));
		add(new Meldung("DMP-050",2,"Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ",2, -1,false));
		add(new Meldung("DMP-051",1,"Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ",2, -1,false));

		add(new Meldung("DMP-052",1,"Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ",2, -1,false));
		add(new Meldung("DMP-053",2,"Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ",2, -1,false));
		add(new Meldung("DMP-054",1,"Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ",2, -1,false));
		// Takes the parameter name, the lower bound and the upper bound in that order. For
		// example, Gewicht, 0 and 300 read "Der Wert für Parameter 'Gewicht' muss innerhalb von 0
		// und 300 liegen."
		add(new Meldung("DMP-055",2,"Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ",2, -1,false));
		add(new Meldung("DMP-056",2,"Angabe '0000' für das Geburtsjahr ist ungültig. ",2, -1,false));
		add(new Meldung("DMP-057",2,"Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",2, -1,false));
		add(new Meldung("DMP-058",2,"Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ",2, -1,false));
		add(new Meldung("DMP-059",2,"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",2, -1,false));
		add(new Meldung("DMP-060",2,"LANR und BSNR müssen gemeinsam genannt werden. ",2, -1,false));
		add(new Meldung("DMP-061",2,"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",2, -1,false));
		add(new Meldung("DMP-062",2,"'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",2, -1,false));
		// Takes two values, which the sentence names as a combination within 'Einschreibung
		// wegen'.
		add(new Meldung("DMP-063",2,"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",2, -1,false));
		add(new Meldung("DMP-065",2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",2, -1,false));
		add(new Meldung("DMP-066",2,"Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ",2, -1,false));
		add(new Meldung("DMP-067",2,"Der Indikationstyp muss als Einschreibegrund genannt werden. ",2, -1,false));
		add(new Meldung("DMP-068",2,"BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",2, -1,false));
		add(new Meldung("DMP-069",2,"Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ",2, -1,false));
		add(new Meldung("DMP-071",2,"Eine Einschreibung in das DMP Asthma ist für Patienten unter 1 Jahr nicht möglich. ",2, -1,false));
		add(new Meldung("DMP-074",2,"Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ",2, -1,false));
		// DMP-075 is the only DMP entry built with 0 as its second argument, the same value
		// XPM-Info and the start, end and status entries use.
		add(new Meldung("DMP-075",0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",2, -1,false));
		add(new Meldung("DMP-076",2,"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ",2, -1,false));
		add(new Meldung("DMP-077",2,"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ",2, -1,false));
		add(new Meldung("DMP-078",2,"Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ",2, -1,false));
		add(new Meldung("DMP-079",2,"Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des Wertebereiches von 0 bis 999 liegen. ",2, -1,false));
		// DMP-080F and DMP-080W share one placeholder for the archive ending. They differ in their
		// second argument, 2 versus 1, matching their 'muss' and 'sollte' wording.
		add(new Meldung("DMP-080F",2,"Das Zip-Archiv muss auf %s enden. ",2, -1,false));
		add(new Meldung("DMP-080W",1,"Das Zip-Archiv sollte auf %s enden. ",2, -1,false));
		add(new Meldung("DMP-081",2,"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, dann muss der Wert ein bis zwei Vorkommastellen und genau eine Nachkommastelle aufweisen. Vor- und Nachkommastellen müssen zudem aus Ziffern bestehen. ",2, -1,false));
		add(new Meldung("DMP-082",2,"Die Wertangabe im Feld '%s' muss zweistellig sein. ",2, -1,false));
		// DMP-100 and DMP-101 carry identical text under separate keys, so callers can tell the
		// two cases apart by key while the user sees the same sentence.
		add(new Meldung("DMP-100",2,"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",2, -1,false));
		add(new Meldung("DMP-101",2,"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",2, -1,false));
		// Letter suffixes on the DMP-102 keys mark digit-count variants: exactly three digits
		// here, one or two for 102c, two or three for 102b. 102e states its one-to-three-digit
		// cholesterol rule without a placeholder.
		add(new Meldung("DMP-102",2,"Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ",2, -1,false));
		add(new Meldung("DMP-102c",2,"Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ",2, -1,false));
		add(new Meldung("DMP-102b",2,"Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ",2, -1,false));
		add(new Meldung("DMP-102e",2,"Die Angabe zum Cholesterin in mg/dl darf nur aus 1 bis 3 Ziffern bestehen. ",2, -1,false));
		add(new Meldung("DMP-110",2,"Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ",2, -1,false));
		add(new Meldung("DMP-111",2,"Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ",2, -1,false));
		add(new Meldung("DMP-112",2,"Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ",2, -1,false));
		add(new Meldung("DMP-113",2,"Das für eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ",2, -1,false));
		add(new Meldung("DMP-WDSP",2,"Im Feld '%s' wurden widersprüchliche Angaben gemacht. ",2, -1,false));
		// The KHK entries cover nesting of Beobachtung elements. KHK-PAR3 takes the outer
		// parameter first and the nested one second, while KHK-XMLB names the field containing the
		// triple nesting.
		add(new Meldung("KHK-STRUKTUR",2,"Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ",2, -1,false));
		add(new Meldung("KHK-PAR2",2,"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ",2, -1,false));
		add(new Meldung("KHK-PAR3",2,"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ",2, -1,false));
		add(new Meldung("KHK-XMLB",2,"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ",2, -1,false));
		add(new Meldung("KHK-FELD",2,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2, -1,false));
		// The three statin entries have no placeholder, since each names its fields and options
		// directly in the text.
		add(new Meldung("KHK-STATINDOSIS",2,"Feld 'Aktuelle Statin-Dosis': Die Optionen 'Hoch', 'Moderat' und 'Niedrig' können nicht mit weiteren Angaben kombiniert werden. ",2, -1,false));
		add(new Meldung("KHK-STATINTHERAPIE",2,"Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Kein Statin' oder 'Kontraindikation gegen Statin' angekreuzt wurde, dann darf im Feld 'Aktuelle Therapiestrategie Statin' keine Option ausgewählt werden. ",2, -1,false));
		add(new Meldung("KHK-STATINGRUND",2,"Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Hoch', 'Kein Statin' oder 'Kontraindikation gegen Statin' angekreuzt wurde, dann darf im Feld 'Grund fü\u0081r moderate oder niedrige Statin-Dosis' keine Option ausgewählt werden. ",2, -1,false));
		add(new Meldung("XPM-JAVA-VER",0,"Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der nächsten Version des Prü\u0081fmoduls wird diese Version nicht mehr unterstü\u0081tzt und das Prü\u0081fmodul wird dann nicht mehr starten. ",2, -1,false));

		// From here on, add takes two strings, pairing a technical element, attribute or XML type
		// name with descriptive text in a table kept next to the keyed messages. A name used in
		// several places, such as id, gets one text listing each meaning.
		add("birth_dttm", "Geburtsdatum");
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
		add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
		add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
		add("Kostentraegerkennung", "Kostentraegerkennung");
		add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		add("SoftwareName", "Name der Software");
		add("dateTime","Datumsangabe");
		add("gYearMonth","Jahr-Monat");
		add("float","Flie\u00c3\u009fkommazahl");
	}
	
//	 Singleton
	public static XPMMeldungenAsatz getInstance() {
		// Construction happens only while instance is null; if code in this package set it back to
		// null, the next call would build every entry again.
		if (instance == null) { 
			  instance = new XPMMeldungenAsatz();
		} 
		// Every later call returns the same object, so all callers share one set of entries.
		return instance;
	}

}
