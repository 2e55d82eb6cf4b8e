/*
 * Builds the catalogue of check messages for this module. It is a single container, filled once in
 * the constructor. It maps short keys to German message templates with a level number, and it maps
 * data element names to readable German labels. Message templates carry %s placeholders that
 * whoever reports the message fills in, so the arguments passed must match the placeholders of the
 * chosen template in number and order. The container is obtained through getInstance, which builds
 * it on first use and hands back the same object afterwards; nothing in this class changes its
 * contents after construction.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * XPM-Meldungen der Pruefmodule
 */
public final class XPMMeldungen extends MeldungContainer {
	
	/**
	 * Holds the one shared container; it stays null until the first getInstance call, which is the
	 * only place in this class that assigns it.
	 */
	protected static XPMMeldungen instance = null;
    
	/**
	 * Registers every entry with two kinds of add. The six-argument form is for messages: key,
	 * level number, template, then 2, -1, false in every entry. The two-string form is for element
	 * labels. Because the trailing three values are identical throughout, message entries differ
	 * only in key, level and text, and a new message is a new line here with a key not used
	 * elsewhere in this list.
	 */
	protected XPMMeldungen() {
		// The three placeholders take, in order, the file name, a date and a time; every template
		// in this list ends with a blank, which carries into the formatted text.
		this.add(new Meldung("XPM-Start",      0,  "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		this.add(new Meldung("XPM-Ende",       0,  "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		// Four placeholders, in this order: counts of abort errors, errors, warnings and infos.
		// Example: the arguments 0, 2, 1, 0 give 'Gesamtergebnis: Abbruchfehler: 0, Fehler: 2,
		// Warnungen: 1, Infos: 0. '.
		this.add(new Meldung("XPM-Status",     0,  "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// The four generic entries show how the level number lines up with the wording: 0 for
		// Info, 1 for Warnung, 2 for Fehler and 3 for Abbruchfehler. The rule-specific entries
		// below use the same numbers.
		this.add(new Meldung("XPM-Info",       0,  "Info: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Warnung",    1,  "Warnung: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Fehler",     2,  "Fehler: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Abbruch",    3,  "Abbruchfehler: %s ", 2, -1, false));
		// The XML entries wrap a complete text passed in as their single argument without adding
		// any prefix, so only the chosen key decides the level (1, 2 or 3).
		this.add(new Meldung("XML-Warnung",    1,  "%s ", 2, -1, false));
		this.add(new Meldung("XML-Fehler",     2,  "%s ", 2, -1, false));
		this.add(new Meldung("XML-Abbruch",    3,  "%s ", 2, -1, false));
		// Both placeholders are filled with a Java version string.
		this.add(new Meldung("XPM-JAVA-VER",   0,  "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
		// Most rule entries from here on use level 2. Those with 0 or 1 report as info or warning
		// instead, so the key chosen by a check fixes its severity.
		this.add(new Meldung("DMP-002",        2,  "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
		this.add(new Meldung("DM1-003",        2,  "Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM1-003a",       2,  "Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DM1-003b",       2,  "Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM1-005",        2,  "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zulässig. ", 2, -1, false));
		this.add(new Meldung("DM1-A01",        2,  "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
		// Texts without a placeholder, such as DM1-A01 just above, take no arguments; this one
		// takes the rejected case number.
		this.add(new Meldung("DM1-A01F",       2,  "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A02",        2,  "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));
		// One placeholder for the birth date; DM1-A03a below takes only the birth year instead.
		this.add(new Meldung("DM1-A03",        2,  "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A03a",       2,  "Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A04",        2,  "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));
		this.add(new Meldung("DM1-A06",        2,  "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
		this.add(new Meldung("DM1-A06a",       2,  "Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));
		// A07a and A07b take two values: the BSNR first and the RT attribute value second,
		// matching their order in the text.
		this.add(new Meldung("DM1-A07a",       2,  "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A07b",       2,  "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A07c",       2,  "Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));
		this.add(new Meldung("DM1-A07d",       2,  "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ", 2, -1, false));
		this.add(new Meldung("DM1-A07e",       2,  "Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ", 2, -1, false));
		// The only DM1 entry at level 0, so it reports as info rather than as an error.
		this.add(new Meldung("DM1-A08",        0,  "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		this.add(new Meldung("DM1-A08a",       2,  "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A08b",       2,  "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A08c",       2,  "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false));
		this.add(new Meldung("DM1-A09",        1,  "Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ", 2, -1, false));
		this.add(new Meldung("DM1-A10",        2,  "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM1-A10a",       2,  "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM1-A10b",       2,  "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
		// The systolic value goes first and the diastolic value second.
		this.add(new Meldung("DM1-A15",        2,  "Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ", 2, -1, false));
		this.add(new Meldung("DM1-A21",        1,  "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));
		this.add(new Meldung("DM1-ABS",        2,  "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));
		// ASTH and COPD take no arguments; their age limits of 5 and 18 years are written into the
		// text.
		this.add(new Meldung("DM1-ASTH",       2,  "Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 5 Jahre. ", 2, -1, false));
		this.add(new Meldung("DM1-COPD",       2,  "Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ", 2, -1, false));
		this.add(new Meldung("DM1-EINH",       2,  "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
		this.add(new Meldung("DM1-ERK",        2,  "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false));
		this.add(new Meldung("DM1-FEHL",       2,  "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
		this.add(new Meldung("DM1-FELD",       2,  "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
		// Same text as DM1-FELD but at level 1. The same pairing by level appears for
		// DM1-ZEIT/DM1-ZEITw and, with 'muss' versus 'sollte', for DMP-080F/DMP-080W, so a check
		// selects warning or error by selecting the key.
		this.add(new Meldung("DM1-FELDW",      1,  "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DM1-FRMT",       2,  "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
		this.add(new Meldung("DM1-IK",         1,  "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
		this.add(new Meldung("DM1-IK2",        2,  "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
		this.add(new Meldung("DM1-IKQ",        1,  "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
		// Three placeholders: the file name being checked, the fragment inserted after 'E' in the
		// extension pattern, and the expected name that follows the 'AAAAAAAAA_' prefix.
		this.add(new Meldung("DM1-KONV",       2,  "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD1' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
		this.add(new Meldung("DM1-KONV2",      2,  "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false));
		this.add(new Meldung("DM1-KTAB",       2,  "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false));
		this.add(new Meldung("DM1-EGK",        1,  "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM1-EGKG",       2,  "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));
		this.add(new Meldung("DM1-EGKGw",      1,  "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false));
		// Three placeholders: the faulty value, the field name and the required number of decimal
		// places.
		this.add(new Meldung("DM1-NKST",       2,  "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
		this.add(new Meldung("DM1-PAR",        2,  "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		this.add(new Meldung("DM1-PAR2",       2,  "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM1-PAR3",       2,  "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM1-STRUKTUR",   2,  "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));
		this.add(new Meldung("DM1-SE",         2,  "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ", 2, -1, false));
		this.add(new Meldung("DM1-SK",         2,  "Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in 'µmol/l' ist nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM1-VD",         2,  "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ", 2, -1, false));
		// The only entry whose level number is -1, outside the 0 to 3 range that the generic
		// entries use.
		this.add(new Meldung("DM1-VKNR",       -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));
		this.add(new Meldung("DM1-VA",         2,  "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));
		this.add(new Meldung("DM1-WDSP",       2,  "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
		// Three placeholders: field name, offending value, then the allowed range as text.
		this.add(new Meldung("DM1-WERT",       2,  "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
		this.add(new Meldung("DM1-XMLB",       2,  "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
		this.add(new Meldung("DM1-XMLS",       2,  "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		// The placeholder becomes the subject of the sentence, since the text starts with 'Das
		// %s', so it takes a noun such as a date label; DM1-ZEITw repeats this text at level 1.
		this.add(new Meldung("DM1-ZEIT",       2,  "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM1-ZEITw",      1,  "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM1-ZIP",        1,  "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		this.add(new Meldung("DM1-ZUL",        2,  "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DM1-ZUL2",       2,  "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DM1-HBW",        2,  "Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false));
		this.add(new Meldung("DMP-077",        1,  "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
		// DMP-012 to DMP-016 take at most one field-name argument; DMP-013 and DMP-014 name their
		// field in the text and take none.
		this.add(new Meldung("DMP-012",        2,  "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-013",        2,  "Für das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-014",        2,  "Für das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-015",        2,  "Für das Feld '%s' muss genau eine Angabe erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-016",        2,  "Eine Angabe zu Feld '%s' ist bei einer Folgedokumentation nicht zulässig. ", 2, -1, false));
		this.add(new Meldung("DMP-078",        2,  "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
		this.add(new Meldung("DMP-080F",       2,  "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		this.add(new Meldung("DMP-080W",       1,  "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
		this.add(new Meldung("DMP-082",        2,  "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
		this.add(new Meldung("DMP-101",        2,  "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		// From here on, the two-string add pairs a data element or attribute name, written as it
		// appears in the documents (for example origination_dttm or FAM), with a German label.
		this.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		this.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		this.add("function_cd", "Arzt-Funktion");
		this.add("Kostentraegerkennung", "Kostentraegerkennung");
		this.add("paragraph", "Abschnitte: Administrative Daten, Anamnese-\u0020und\u0020\u0020Befunddaten, relevante\u0020Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		this.add("person_name", "Name des Erstellers bzw. Patienten-Name");
		this.add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		this.add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
		this.add("CNT", "Wohnsitzlaenderkode");
		this.add("birth_dttm", "Geburtsdatum");
		this.add("PFX", "Namenszusatz");
		this.add("addr", "Adresse");
		this.add("Kostentraegerbezeichnung", "Name des Kostenträgers");
		this.add("WOP", "KVBereich");
		this.add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		this.add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		this.add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		// One label covers every use of the name 'id', so its text lists the alternatives it can
		// stand for rather than a single meaning.
		this.add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		this.add("FAM", "Familienname");
		this.add("ZIP", "Postleitzahl der Anschrift");
		this.add("Versichertennummer", "Versichertennummer");
		this.add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
		this.add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		this.add("telecom", "Telefon/Fax/Email");
		this.add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
		this.add("STR", "Straße der Anschrift");
		this.add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
		this.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		this.add("provider", "Ersteller-Informationen");
		this.add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		this.add("HNR", "Hausnummer der Anschrift");
		this.add("section", "Abschnitt");
		this.add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
		this.add("Versichertenart", "Versichertenart");
		this.add("caption_cd", "Abschnitt Überschrift");
		this.add("CTY", "Ort der Anschrift");
		this.add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		this.add("GIV", "Vorname");
		this.add("POB", "Postfach bei Postfachadresse");
		// The last three keys are data type names rather than element names, each paired with a
		// German label.
		this.add("dateTime", "Datumsangabe");
		this.add("gYearMonth", "Jahr-Monat");
		this.add("float", "Fließkommazahl");
    }
    /**
     * Returns the shared container, building it on the first call; later calls get that same
     * object while instance stays set, so the constructor's entries are registered only once.
     */
    public static XPMMeldungen getInstance() {
		// This null check makes construction lazy: the whole catalogue is built on the first
		// request, not when the class loads.
		if (instance == null) {
			instance = new XPMMeldungen();
        }
	    return instance;
    }
}
