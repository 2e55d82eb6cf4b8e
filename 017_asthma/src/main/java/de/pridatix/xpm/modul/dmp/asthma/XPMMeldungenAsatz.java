/*
 * Builds the message catalogue that XPMProfile.updateProfile installs when the Asatz flag is set.
 * Each add(Meldung) registers a key, a level from 0 to 3, a format text whose %s slots are filled
 * in order from the caller's arguments, and three further arguments. Each two-string add maps a
 * field or type name to its German description. Everything is registered once in the constructor,
 * and getInstance hands out the single shared object.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Meldungen des Prüfmoduls DMP Asthma bronchiale (Dokumentation nach Anlage a)
 * und die Beschreibungen der Feldnamen; gefüllt einmal im Konstruktor, erreichbar über
 * getInstance.
 */
public final class XPMMeldungenAsatz extends MeldungContainer
{
	/**
	 * Stays null until the first getInstance call, then holds the one catalogue for the whole run.
	 */
	protected static XPMMeldungenAsatz instance = null;

	/**
	 * Protected, so code outside the package goes through getInstance. Every message key and every
	 * field name below is registered exactly once, so lookups never depend on how duplicates would
	 * be treated.
	 */
	protected XPMMeldungenAsatz()
	{
		// Stufe: 0 Info, 1 Warnung, 2 Fehler, 3 Abbruch
		add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		// The slots are the end date, the end time and the errorlevel of the run.
		add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		// Four counts in falling severity, matching levels 3, 2, 1 and 0. For example, 0, 2, 1, 5
		// reads as no abort errors, two errors, one warning and five infos.
		add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// XPM-Info through XPM-Abbruch share one free-text slot and differ only in prefix and
		// level, 0 to 3, so a caller picks the severity by picking the key.
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// The three XML entries pass their text through unchanged and take the same levels as the
		// XPM trio above. They differ from every other entry only in the fifth argument, 5 instead
		// of -1.
		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
		add(new Meldung("XPM-JAVA-VER", 0, "Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der nächsten Version des Prüfmoduls wird diese Version nicht mehr unterstützt und das Prüfmodul wird dann nicht mehr starten. ", 2, -1, false));
		// The slot takes the name of the date, which the text places after the article; for
		// example, 'Geburtsdatum' gives 'Das Geburtsdatum liegt in der Zukunft.'
		add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		// DMP-002 and DMP-002W report a missing field with nearly the same text, but 002W has
		// level 1, so the caller decides whether the gap is an error or only a warning.
		add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
		add(new Meldung("DMP-002W", 1, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
		add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
		add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
		// The slots are the actual file name, the naming pattern and the expected file name.
		// DMP-065 has the same slots and text, except that the first name part is described as any
		// nine-digit value rather than a hospital IK.
		add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
		// Takes the parameter type before the parameter name. Zeitpunkt_dttmHandler raises this
		// for every date it does not accept.
		add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
		add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
		// DMP-010 and DMP-011 take the field name first, then the rejected raw text.
		add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
		add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
		add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
		add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
		// The blood pressure bounds (systolic 50 to 300, diastolic 30 to 180) exist here only as
		// text. Whatever check raises DMP-014 or DMP-017 must therefore change in step with these
		// texts.
		add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
		add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
		add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
		add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
		add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		// Height bound and format belong together: a value such as 1.75 fits 'n.nn' and lies
		// inside 0 to 2,50.
		add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
		add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
		add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
		add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		// DMP-026 has no slot and covers a missing module name; DMP-027 carries the unknown name.
		add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
		add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
		add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
		add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
		// Both IK checks, not found and not valid for the billing quarter, are warnings at level
		// 1.
		add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
		add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
		add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
		add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
		add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
		add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
		add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
		// DMP-051, 052 and 054 are warnings, while DMP-053, which adds the three-month limit to
		// the same reference date, is an error.
		add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
		add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
		// The slots are the parameter name, the lower bound and the upper bound, in that order.
		add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
		add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
		add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
		add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
		add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
		add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
		add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
		add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
		add(new Meldung("DMP-070", 2, "Angabe des Blutdrucks bei Asthma verpflichtend wegen Nennung von Diabetes mellitus ", 2, -1, false));
		add(new Meldung("DMP-071", 2, "Die Einschreibung in das DMP Asthma bronchiale ist für Patienten unter 1 Jahr nicht möglich. ", 2, -1, false));
		add(new Meldung("DMP-072", 2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zusätzlich KHK genannt ist und das Alter des Patienten < 18 Jahre. ", 2, -1, false));
		add(new Meldung("DMP-073", 2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zusätzlich Chronische Herzinsuffizienz genannt ist. ", 2, -1, false));
		// DMP-074a and 074b mirror each other: one training answer is allowed only in a first
		// documentation, the other only in a follow-up.
		add(new Meldung("DMP-074a", 2, "Die Angabe 'Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen' ist im Rahmen einer Folgedokumentation nicht zulässig. ", 2, -1, false));
		add(new Meldung("DMP-074b", 2, "Die Angabe 'Empfohlene Asthma-Schulung wahrgenommen' ist im Rahmen einer Erstdokumentation nicht zulässig. ", 2, -1, false));
		// The only DMP entry at level 0, so it informs rather than warns.
		add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		add(new Meldung("DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false));
		add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
		add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		// DMP-100 and DMP-101 share one text, with the value before the field name, and differ
		// only in level: 2 for an error, 1 for a warning.
		add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		add(new Meldung("DMP-101", 1, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		// DMP-110 to 113 carry their age limits only in the text: 60 for men and 50 otherwise for
		// osteoporosis, and 18 for both COPD and rheumatoid arthritis.
		add(new Meldung("DMP-110", 2, "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
		add(new Meldung("DMP-111", 2, "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2, -1, false));
		add(new Meldung("DMP-112", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		add(new Meldung("DMP-113", 2, "Das für eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		// AB-001, AB-002 and AB-007 all concern the current FEV1 value. They set the range 10,0 to
		// 299,9, forbid a value when 'not done' is marked, and require the format 'nnn.n', which
		// 299.9 fits.
		add(new Meldung("AB-001", 2, "Der 'Aktuelle FEV1-Wert' muss zwischen 10,0 und 299,9 liegen. ", 2, -1, false));
		add(new Meldung("AB-002", 2, "Inkonsistente Angaben zum Feld 'Aktueller FEV1-Wert': bei 'Nicht durchgeführt' darf kein Wert angegeben werden. ", 2, -1, false));
		// AB-003 and AB-004 take only the field name; AB-006 also takes the two options that
		// exclude each other.
		add(new Meldung("AB-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("AB-004", 2, "Feld %s: Option \"Keine\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("AB-006", 2, "Feld '%s': Die Optionen '%s' und '%s' schliessen sich aus. ", 2, -1, false));
		add(new Meldung("AB-007", 2, "Die Angabe zum 'Aktuellen FEV1-Wert' muss dem Format 'nnn.n' entsprechen. ", 2, -1, false));

		// Feldnamen und ihre Beschreibungen
		add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		// From here on, each pair maps a field or XML type name to its German description. The
		// first pair, for origination_dttm, sits just above.
		add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		add("function_cd", "Arzt-Funktion");
		add("Kostentraegerkennung", "Kostentraegerkennung");
		add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		add("person_name", "Name des Erstellers bzw. Patienten-Name");
		add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
		add("CNT", "Wohnsitzlaenderkode");
		add("birth_dttm", "Geburtsdatum");
		add("PFX", "Namenszusatz");
		add("addr", "Adresse");
		add("Kostentraegerbezeichnung", "Name des Kostenträgers");
		add("WOP", "KVBereich");
		add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		// One key, id, stands for several meanings, since the same element name occurs in several
		// places; the description lists them joined by 'bzw.'.
		add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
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
		// The last three keys are XML data type names rather than element names.
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Fließkommazahl");
	}

	/**
	 * Creates the catalogue on the first call and returns that same object on every later call.
	 */
	public static XPMMeldungenAsatz getInstance()
	{
		if (instance == null)
			instance = new XPMMeldungenAsatz();
		return instance;
	}
}
