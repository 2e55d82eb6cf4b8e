/*
 * Builds a shared container of German check messages and field explanations for the DM2 module.
 * The constructor fills it through the inherited add methods, and getInstance creates that object
 * on first use and hands out the same one afterwards. Each message entry pairs a key such as
 * DM2-A01 or DMP-102 with a number, a text whose %s slots take the values a check reports, and
 * three more settings. A second group, added last, maps XML element and type names to readable
 * descriptions.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Being final, the class has no subclasses, so its protected constructor can only be called from
 * inside the class or from classes in the same package; everywhere else, getInstance is the only
 * way to get an object.
 */
public final class XPMMeldungen extends MeldungContainer {


	/**
	 * Stays null until the first getInstance call and from then on holds the object that call
	 * built.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Runs only when getInstance finds the field still null, so in ordinary use the entries below
	 * are registered once. Each add call receives a freshly built Meldung or a key and description
	 * pair.
	 */
	protected  XPMMeldungen() {


		// Five-argument entries: key, a number, the German text, then 2, -1 and false. This start
		// message has three slots, which take the file name, the date and the time in that order.
		add (new Meldung("XPM-Start",0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
		add (new Meldung("XPM-Ende",0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
		// The four slots take counts in a fixed order: abort errors, errors, warnings, infos.
		// Callers must pass them in that order, because the text names each position.
		add (new Meldung("XPM-Status",0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
		// These four wrap one free text behind the German category word. Their numbers rise from 0
		// for Info to 3 for Abbruchfehler, and later entries reuse that scale.
		add (new Meldung("XPM-Info",0, "Info: %s ",2,-1,false));
		add (new Meldung("XPM-Warnung",1, "Warnung: %s ",2,-1,false));
		add (new Meldung("XPM-Fehler",2, "Fehler: %s ",2,-1,false));
		add (new Meldung("XPM-Abbruch",3, "Abbruchfehler: %s ",2,-1,false));
		// The XML entries pass their single slot through with no added words. They differ from the
		// XPM entries in the fourth argument only, which is 5 instead of -1. Their numbers 1, 2
		// and 3 match XPM-Warnung, XPM-Fehler and XPM-Abbruch.
		add (new Meldung("XML-Warnung",1, "%s ",2,5,false));
		add (new Meldung("XML-Fehler",2, "%s ",2,5,false));
		add (new Meldung("XML-Abbruch",3, "%s ",2,5,false));
		// Both slots take a version string. Number 0 puts it on the same level as XPM-Info.
		add (new Meldung("XPM-JAVA-VER",0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",2,-1,false));
		// Keys starting with DMP- and DM2- are mixed in this block. DMP-002 is the generic
		// mandatory-field message, and its one slot takes the field name.
		add (new Meldung("DMP-002",   2,"Die Übertragung des Feldes %s ist verpflichtend. ",2,-1,false));
		// The foot-status rules form a family. DM2-003 demands exactly one Wagner and one
		// Armstrong value when the status is auffällig and the patient is an adult. 003a forbids
		// both for unauffällig or nicht erhoben, and 003b allows them only with auffällig.
		add (new Meldung("DM2-003",   2,"Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ",2,-1,false));
		add (new Meldung("DM2-003a",  2,"Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ",2,-1,false));
		add (new Meldung("DM2-003b",  2,"Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ",2,-1,false));
		add (new Meldung("DM2-005",   2,"Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zulässig. ",2,-1,false));
		// The enrolment age limits are fixed in the text with no slots: asthma 1 year,
		// osteoporosis 60 for men and 50 for the other sexes, COPD 18. DM2-ASTH and DM2-COPD
		// further down carry the same limits under other keys.
		add (new Meldung("DMP-071",   2,"Die Einschreibung in das DMP Asthma bronchiale ist für Patienten unter 1 Jahr nicht möglich. ",2,-1,false));
		add (new Meldung("DMP-110",   2,"Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ",2,-1,false));
		add (new Meldung("DMP-111",   2,"Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ",2,-1,false));
		add (new Meldung("DMP-112",   2,"Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ",2,-1,false));



		// The A-series covers the administrative data. Keys with a letter suffix share the base
		// number of their check, for example A01 and A01F, but each has its own text.
		add (new Meldung("DM2-A01",    2,"Die DMP-Fallnummer ist nicht vorhanden. ",2,-1,false));
		add (new Meldung("DM2-A01F",   2,"Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ",2,-1,false));
		add (new Meldung("DM2-A02",    2,"Der Name des Versicherten ist nicht vorhanden. ",2,-1,false));
		add (new Meldung("DM2-A03",    2,"Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ",2,-1,false));
		add (new Meldung("DM2-A03a",   2,"Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ",2,-1,false));
		add (new Meldung("DM2-A04",    2,"Die Kostenträgerbezeichnung '%s' ist ungültig. ",2,-1,false));
		// Two different Versichertennummer messages exist. A06 covers length and character set (up
		// to 12 alphanumeric characters), and A06a covers the rule that only the first character
		// may be a letter.
		add (new Meldung("DM2-A06",    2,"Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ",2,-1,false));
		add (new Meldung("DM2-A06a",   2,"Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ",2,-1,false));
		// For A07a, A07b, A08a and A08b the first slot takes the value from the form field and the
		// second takes the RT attribute value. Swapping them would make the message name the wrong
		// source.
		add (new Meldung("DM2-A07a",   2,"Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add (new Meldung("DM2-A07b",   2,"Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add (new Meldung("DM2-A07c",   2,"Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ",2,-1,false));
		add (new Meldung("DM2-A07d",   2,"Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ",2,-1,false));
		add (new Meldung("DM2-A07e",   2,"Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ",2,-1,false));
		// A08 uses number 0, unlike the surrounding entries with 2, so it sits on the Info level
		// of the XPM scale.
		add (new Meldung("DM2-A08",    0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",2,-1,false));
		add (new Meldung("DM2-A08a",   2,"Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add (new Meldung("DM2-A08b",   2,"Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add (new Meldung("DM2-A08c",   2,"Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ",2,-1,false));
		// A09 and A21 use number 1, the Warnung level, although their neighbours use 2.
		add (new Meldung("DM2-A09",    1,"Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ",   2,-1,false));
		add (new Meldung("DM2-A10",    2,"Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ",2,-1,false));
		add (new Meldung("DM2-A10a",	 2,"Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ",2,-1,false));
		add (new Meldung("DM2-A10b",	 2,"Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ",2,-1,false));
		// The systolic value goes into the first slot and the diastolic value into the second.
		add (new Meldung("DM2-A15",    2,"Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ",2,-1,false));
		add (new Meldung("DM2-A21",    1,"Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ",2,-1,false));
		// From here on the DM2 keys carry short names instead of numbers. Each text has one to
		// three slots, filled in the order in which they appear in the text.
		add (new Meldung("DM2-ABS",    2,"Der Abschnittsname '%s' ist ungültig. ",2,-1,false));
		add (new Meldung("DM2-ASTH",   2,"Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 1 Jahr. ",2,-1,false));
		add (new Meldung("DM2-COPD",   2,"Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ",2,-1,false));
		add (new Meldung("DM2-EINH",   2,"Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ",2,-1,false));
		add (new Meldung("DM2-ERK",    2,"Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ",2,-1,false));
		add (new Meldung("DM2-FEHL",   2,"Die Angabe zum Feld '%s' fehlt. ",2,-1,false));
		// FELD and FELDW have identical wording and differ only in their number, 2 versus 1. ZEIT
		// and ZEITw further down follow the same pattern, so the key picks the level while the
		// text stays the same.
		add (new Meldung("DM2-FELD",   2,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		add (new Meldung("DM2-FELDW",  1,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		// FRMT takes the value first and the field name second. WERT and NKST below put the field
		// first or second as their texts show, so each call must follow its own entry.
		add (new Meldung("DM2-FRMT",   2,"Die Angabe '%s' im Feld '%s' hat falsches Format. ",2,-1,false));
		add (new Meldung("DM2-IK",     1,"Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ",2,-1,false));
		add (new Meldung("DM2-IK2",    2,"Das Krankenhaus-IK '%s' muss 9-stellig sein. ",2,-1,false));
		add (new Meldung("DM2-IKQ",    1,"Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ",2,-1,false));
		// The three slots take the checked file name, a text placed inside the extension pattern
		// E…D2, and the part of the expected name that follows 'AAAAAAAAA_'.
		add (new Meldung("DM2-KONV",   2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ",2,-1,false));
		add (new Meldung("DM2-KONV2",  2,"Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ",2,-1,false));
		add (new Meldung("DM2-KTAB",   2,"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ",2,-1,false));
		add (new Meldung("DM2-EGK",    1,"Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ",2,-1,false));
		// EGKG (number 2) is for coverage that ended at least four months ago, and EGKGw (number
		// 1) for coverage that has ended at all. The wording differs, not just the number.
		add (new Meldung("DM2-EGKG",   2,"Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ",2,-1,false));
		add (new Meldung("DM2-EGKGw",  1,"Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ",2,-1,false));
		// The slots are, in order, the rejected value, the field name and the required number of
		// decimal places.
		add (new Meldung("DM2-NKST",   2,"Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ",2,-1,false));
		add (new Meldung("DM2-PAR",    2,"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",2,-1,false));
		add (new Meldung("DM2-PAR2",   2,"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ",2,-1,false));
		add (new Meldung("DM2-PAR3",   2,"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ",2,-1,false));
		add (new Meldung("DM2-STRUKTUR", 2,"Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ",2,-1,false));
		add (new Meldung("DM2-SE",     2,"Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ",2,-1,false));
		add (new Meldung("DM2-SK",     2,"Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in '\u00b5mol/l' ist nicht erlaubt. ",2,-1,false));
		add (new Meldung("DM2-VD",     2,"Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ",2,-1,false));
		add (new Meldung("DM2-ED",     2,"Eine Angabe im Feld '%s' ist nur bei der Erstdokumentation zulässig. ",2,-1,false));
		// The only message entry with a negative number. It lies outside the 0 to 3 range that the
		// XPM category entries use.
		add (new Meldung("DM2-VKNR",   -1,"Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ",2,-1,false));
		add (new Meldung("DM2-VA",     2,"Die Versichertenart ist nicht vorhanden. ",2,-1,false));
		add (new Meldung("DM2-WDSP",   2,"Im Feld '%s' wurden widersprüchliche Angaben gemacht. ",2,-1,false));
		// The order here is field name, then rejected value, then a text describing the allowed
		// range.
		add (new Meldung("DM2-WERT",   2,"Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ",2,-1,false));
		add (new Meldung("DM2-XMLB",   2,"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ",2,-1,false));
		add (new Meldung("DM2-XMLS",   2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",2,-1,false));
		add (new Meldung("DM2-ZEIT",   2,"Das %s liegt in der Zukunft. ",2,-1,false));
		add (new Meldung("DM2-ZEITw",  1,"Das %s liegt in der Zukunft. ",2,-1,false));
		add (new Meldung("DM2-ZIP",    1,"Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",2,-1,false));
		add (new Meldung("DM2-ZUL",    2,"Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		add (new Meldung("DM2-ZUL2",   2,"Der Wert '%s' im Feld '%s' ist nicht zulässig. ",2,-1,false));
		add (new Meldung("DM2-HBW",    2,"Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ",2,-1,false));
		add (new Meldung("DMP-012",    2,"Nur eine Angabe zu Feld '%s' zulässig. ",2,-1,false));
		add (new Meldung("DMP-013",    2,"Für das Feld eGFR muss genau eine Angabe erfolgen. ",2,-1,false));
		add (new Meldung("DMP-014",    2,"Für das Feld Injektionsstellen muss genau eine Angabe erfolgen. ",2,-1,false));
		add (new Meldung("DMP-015",    2,"Wenn für das Feld \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, dann darf für das Feld Injektionsstellen keine Angabe erfolgen. ",2,-1,false));
		add (new Meldung("DMP-022",    2,"Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ",2,-1,false));
		add (new Meldung("DMP-063",    2,"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",2,-1,false));
		add (new Meldung("DMP-077",    1,"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ",2,-1,false));
		add (new Meldung("DMP-078",    2,"Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ",2,-1,false));
		// The F and W pair differ in wording (muss against sollte) and in number, 2 against 1. One
		// slot takes the required ending of the archive name.
		add (new Meldung("DMP-080F",    2,"Das Zip-Archiv muss auf %s enden. ",2,-1,false));
		add (new Meldung("DMP-080W",    1,"Das Zip-Archiv sollte auf %s enden. ",2,-1,false));
		add (new Meldung("DMP-082",    2,"Die Wertangabe im Feld '%s' muss zweistellig sein. ",2,-1,false));
		add (new Meldung("DMP-101",    2,"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",2,-1,false));
		add (new Meldung("DMP-102",    2,"Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
		add (new Meldung("DMP-102b",   2,"Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
		add (new Meldung("DMP-102b",    2,"Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
		add (new Meldung("DMP-102c",   2,"Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. ",2,-1,false));
		// The HbA1c format rules are split by unit: percent in the form n.n or nn.n under 102d,
		// and mmol/mol as 1 to 3 digits under 102e. DM2-HBW above forbids giving both units at
		// once.
		add (new Meldung("DMP-102d",   2,"Die Angabe zum HbA1c-Wert in Prozent muss dem Format 'n.n' bzw. 'nn.n' entsprechen. ",2,-1,false));
		add (new Meldung("DMP-102e",   2,"Die Angabe zum HbA1c-Wert in mmol/mol darf nur aus 1 bis 3 Ziffern bestehen. ",2,-1,false));
		add (new Meldung("DMP-103",    2,"Die Wertangabe zum Feld '%s' darf nur 1 bis 3 Ziffern enthalten. ",2,-1,false));

		// --- Erklärungen
		add ("ZIP","Postleitzahl der Anschrift");
		// The two-argument add registers a key with a readable description. The keys include XML
		// element names that also appear in the message texts, such as service_tmr and
		// origination_dttm, and schema type names such as dateTime, gYearMonth and float.
		add ("paragraph","Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		add ("VersicherungsschutzEnde","Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		add ("CNT","Wohnsitzlaenderkode");
		add ("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		add ("CTY","Ort der Anschrift");
		add ("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung");
		add ("section","Abschnitt");
		add ("HNR","Hausnummer der Anschrift");
		add ("Versichertennummer","Versichertennummer");
		add ("origination_dttm","Dokumentationsdatum (Kopfdatum)");
		add ("STR","Straße der Anschrift");
		add ("function_cd","Arzt-Funktion");
		add ("KostentraegerAbrechnungsbereich","Kostentraeger Abrechnungsbereich");
		add ("provider","Ersteller-Informationen");
		add ("DMP_Kennzeichnung","DMP_Kennzeichnung");
		add ("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
		add ("set_id","Dokument-ID (ID und Vertragsarztnummer)");
		add ("telecom","Telefon/Fax/Email");
		add ("Kostentraegerkennung","Kostentraegerkennung");
		// One description covers several meanings because the same element name id carries
		// document, doctor, hospital and patient identifiers.
		add ("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		add ("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
		add ("BesonderePersonengruppe","BesonderePersonengruppe des Versicherten");
		add ("VersicherungsschutzBeginn","Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		add ("addr","Adresse");
		add ("birth_dttm","Geburtsdatum");
		add ("POB","Postfach bei Postfachadresse");
		add ("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse");
		add ("PFX","Namenszusatz");
		add ("person_name","Name des Erstellers bzw. Patienten-Name");
		add ("Einlesedatum","Einlesedatum der Versichertenkarte");
		add ("FAM","Familienname");
		add ("SKTZusatzangabe","Bei sonstigen Kostenträger die SKTZusatzangabe");
		add ("GIV","Vorname");
		add ("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
		add ("Kostentraegerbezeichnung","Name des Kostenträgers");
		add ("WOP","KVBereich");
		add ("caption_cd","Abschnitt Überschrift");
		add ("Versichertenart","Versichertenart");
		add ("dateTime","Datumsangabe");
		add ("gYearMonth","Jahr-Monat");
		add ("float","Flie\u00c3\u009fkommazahl");
	}

	/**
	 * Builds the container on the first call, when the field is null, and returns that same object
	 * on every later call for as long as the field is not reset.
	 */
	public static XPMMeldungen getInstance () {
		if (instance == null) {
			instance = new XPMMeldungen();
		}
		return instance;
	}

}
