/*
 * Builds the table of check messages for the HIS module. Each Meldung pairs an id with a %s format
 * text and numeric settings. The two-argument add then pairs short element and type names with
 * German descriptions. getInstance constructs the table on its first call and returns that same
 * object afterwards, so every entry exists once the constructor finishes. The number of %s markers
 * in a text is the number of values a caller must supply.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

public final class XPMMeldungen extends MeldungContainer {
	/**
	 * Filled lazily by getInstance and null until its first call.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * The constructor is protected and the class final, so apart from getInstance only code in
	 * this package can build another table.
	 */
	protected XPMMeldungen() {
		super();

		// Takes three values in the order the text reads: file name, start date and start time.
		add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1,
				false));
		// Takes three values: date, time and the errorlevel.
		add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1,
				false));
		// Takes four counts in a fixed order: Abbruchfehler, Fehler, Warnungen, Infos.
		add(new Meldung("XPM-Status", 0,
				"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));

		// The second argument follows the wording of these four generic entries: 0 for Info, 1 for
		// Warnung, 2 for Fehler and 3 for Abbruchfehler, and the entries below reuse these values.
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));

		// These texts pass the message through, since the whole text is the single value. Unlike
		// every other entry here, their fifth argument is 5 instead of -1.
		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
		
		// This text needs two values, each a Java version. The later entry with the same id needs
		// none.
		add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false));
		// Like the XML entries, the text is only the passed-in message, but here the fifth
		// argument is -1.
		add(new Meldung("Schema-Fehler", 2, "%s ", 2, -1, false));

		// DMP-001 and DMP-005 share one text and level and differ only in id. The single value is
		// the subject of the sentence.
		add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		add(new Meldung("DMP-002", 2, "Feld '%s' ist ein Pflichtfeld. ", 2, -1, false));
		// Needs two values: the two differing ids found under the header path.
		add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
		add(new Meldung("DMP-005", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		// The nine-digit rule is fixed in the text; only the field name is inserted.
		add(new Meldung("DMP-006", 2, "Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2, -1, false));
		add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2, -1, false));
		// Takes two values in order: the KTAB, then the IK.
		add(new Meldung("DMP-008", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
		add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
		// Uses 1, the Warnung level of the generic entries, as DMP-039 below does.
		add(new Meldung("DMP-011", 1, "Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false));
		add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-013", 2, "Feld '%s'. Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
		// DMP-014, DMP-017, DMP-021 and DMP-023 take no values. Their limits, such as 50 to 300
		// for the systolic value, are part of the text, so changing a limit means changing the
		// wording.
		add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
		add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2, -1, false));
		add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
		add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		add(new Meldung("DMP-021", 2, "Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 250 cm liegen. ", 2, -1, false));
		add(new Meldung("DMP-023", 2, "Das 'K\u00f6rpergewicht' muss zwischen 0 und 500 kg liegen. ", 2, -1, false));
		add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
		add(new Meldung("DMP-041", 2, "Das Geburtsjahr darf nicht vor 1900 liegen. ", 2, -1, false));
		add(new Meldung("DMP-043", 2, "'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2, -1, false));
		add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
		add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
		add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
		add(new Meldung("DMP-060", 2, "LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2, -1, false));
		add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
		add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
		add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-064", 2, "Die Angabe 'Chronische Herzinsuffizienz' ist im Feld 'Einschreibung wegen' erforderlich. ", 2, -1, false));
		// Takes three values: the checked file name, the naming pattern whose AAAAAAAAA, BBBBBBB
		// and JJJJMMTT parts the text explains, and the expected name.
		add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
		add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
		add(new Meldung("DMP-071", 2, "Die Einschreibung wegen DMP Asthma bronchiale ist f\u00fcr Patienten unter 1 Jahr nicht m\u00f6glich. ", 2, -1, false));
		// The letter suffixes make DMP-071b to DMP-071e ids separate from DMP-071. Each of them
		// takes one value, inserted after 'in das'.
		add(new Meldung("DMP-071b", 2, "Eine Einschreibung in das '%s' ist f\u00fcr Patienten unter 18 Jahren nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-071c", 2, "Eine Einschreibung in das '%s' ist f\u00fcr Patienten unter 5 Jahren nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-071d", 2, "Eine Einschreibung in das '%s' ist f\u00fcr Patienten mit einem Mindestalter von 18 Jahren in einer Erstdokumentation nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-071e", 2, "Eine Einschreibung in das '%s' ist f\u00fcr Patienten mit einem Mindestalter von 21 Jahren in einer Folgedokumentationen nicht m\u00f6glich. ", 2, -1, false));
		// DMP-073 and DMP-074 share the same text, both at level 0, the Info level.
		add(new Meldung("DMP-073", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		add(new Meldung("DMP-074", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
		add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
		add(new Meldung("DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
		add(new Meldung("DMP-083", 2, "Die Wertangabe im Feld '%s' muss ein- oder zweistellig sein, und darf nur aus Ziffern bestehen. ", 2, -1, false));
		// Takes three values: the document type found, the kind of documentation it must fit, and
		// the expected type.
		add(new Meldung("DMP-090", 2, "Der Schema-Dokument-Typ '%s' passt nicht zu einer %s. Erwartet wird '%s' ", 2, -1, false));
		add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-102", 2, "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
		// DMP-102b widens DMP-102 to two or three digits; both take only the field name.
		add(new Meldung("DMP-102b", 2, "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2, -1, false));
		add(new Meldung("DMP-103", 2, "Die Wertangabe zum Feld '%s' muss das Format [0-9].[0-9][0-9] aufweisen. ", 2, -1, false));

		// The age limits, 60 for male and 50 for the other listed sexes, are fixed in the text,
		// which takes no values.
		add(new Meldung("DMP-110", 2, "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"M\u00e4nnlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-111", 2, "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-112", 2, "Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		add(new Meldung("DMP-113", 2, "Das f\u00fcr eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
		add(new Meldung("DMP-114", 2, "Eine Angabe des Blutdrucks ist bei Einschreibung in '%s' erforderlich. ", 2, -1, false));

		// HIS
		add(new Meldung("HIS-001", 2, "Es darf zum Feld '%s' nur eine Option angekreuzt werden. ", 2, -1, false));
		// Takes the checked value first, then the field name.
		add(new Meldung("HIS-017", 2, "Wenn Wert '%s' zu Feld '%s' angekreuzt wurde, darf keine weitere Auspr\u00e4gung angekreuzt werden. ", 2, -1, false));
		add(new Meldung("HIS-018", 2, "Feld '%s': Die Angaben 'Titrationsphase' und 'Max. tolerierte Dosis erreicht' d\u0081\u00fcrfen nicht gleichzeitig angekreuzt werden. ", 2, -1, false));
		add(new Meldung("HIS-020", 2, "Feld '%s': Wenn die Angabe 'Ja' erfolgt ist, kann nicht gleichzeitig die Angabe 'Nein' erfolgen. ", 2, -1, false));
		// Takes three values: the field, then the two options marked together.
		add(new Meldung("HIS-022", 2, "Im Feld '%s' darf nicht gleichzeitig  '%s' und '%s' angekreuzt werden. ", 2, -1, false));
		add(new Meldung("HIS-029", 2, "Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
		add(new Meldung("HIS-039", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		add(new Meldung("HIS-040", 2, "Ung\u00fcltiges Element '%s' in Abschnitt '%s'. ", 2, -1, false));
		add(new Meldung("HIS-043", 2, "Eine Angabe zu Feld '%s' ist im Rahmen einer %s nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("HIS-044", 2, "Feld '%s': Ung\u00fcltiges Datumsformat ", 2, -1, false));
		// Same text as DMP-001, but with level 1, the Warnung level.
		add(new Meldung("HIS-046", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
		add(new Meldung("HIS-047", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));
		add(new Meldung("HIS-061", 2, "Ung\u00b3ltiges Geburtsdatum. ", 2, -1, false));
		add(new Meldung("HIS-067", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
		// HIS-071 and HIS-072 both take the end date. The first uses level 1; the second covers a
		// gap of more than four months and uses level 2.
		add(new Meldung("HIS-071", 1, "Das Versicherungsschutz Ende '%s' liegt vor dem Erstellungsdatum. ", 2, -1, false));
		add(new Meldung("HIS-072", 2, "Das Versicherungsschutz Ende '%s' liegt mehr als 4 Monate vor dem Erstellungsdatum. ", 2, -1, false));
		// One rule at two levels, HIS-079F with 2 and HIS-079W with 1, both taking the required
		// file ending.
		add(new Meldung("HIS-079F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		add(new Meldung("HIS-079W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
		
		add(new Meldung("HIS-085", 2, "Eine Angabe in Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("HIS-086", 2, "Zul\u0084\u00e4ssige Werte f\u00fc\u0081r Feld '%s': 0-99 ", 2, -1, false));
		add(new Meldung("HIS-087", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
		// Takes the name of the parameter for which the record holds no value.
		add(new Meldung("HIS-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));

		// Registers the XPM-JAVA-VER id a second time; which entry a lookup by id returns is
		// decided by MeldungContainer.
		add(new Meldung("XPM-JAVA-VER", 0, "Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der n\u00e4chsten Version des Pr\u00fc\u0081fmoduls wird diese Version nicht mehr unterst\u00fc" +
				"\u0081tzt und das Pr\u00fc\u0081fmodul wird dann nicht mehr starten. ", 2, -1, false));
		
		// The two-argument add pairs a short name, such as an element, attribute or XML type name,
		// with its German description; no level or format values are given.
		add("ZIP", "Postleitzahl der Anschrift");
		add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		add("CNT", "Wohnsitzlaenderkode");
		add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		add("CTY", "Ort der Anschrift");
		add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		add("HNR", "Hausnummer der Anschrift");
		add("Versichertennummer", "Versichertennummer");
		add("SoftwareTyp", "Typ der eingesetzten Software");
		add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		add("STR", "Stra\u00dfe der Anschrift");
		add("function_cd", "Arzt-Funktion");
		add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
		add("provider", "Ersteller-Informationen");
		add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
		add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
		add("telecom", "Telefon/Fax/Email");
		add("Kostentraegerkennung", "Kostentraegerkennung");
		// One short name can stand for several elements, so its description joins the meanings
		// with 'bzw.'.
		add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		add("addr", "Adresse");
		add("SoftwareName", "Name der Software");
		add("birth_dttm", "Geburtsdatum");
		add("POB", "Postfach bei Postfachadresse");
		add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
		add("PFX", "Namenszusatz");
		add("person_name", "Name des Erstellers bzw. Patienten-Name");
		add("Kontakttyp", "Rolle der benannten Firma bzw. Person");
		add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		add("FAM", "Familienname");
		add("SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
		add("SoftwareVersion", "Version der eingesetzten Software");
		add("GIV", "Vorname");
		add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		add("Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers");
		add("WOP", "KVBereich");
		add("Versichertenart", "Versichertenart");
		// The last three names are XML Schema type names rather than document elements.
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Flie\u00c3\u009fkommazahl");
	}

	/**
	 * Builds the table on the first call only; later calls return the same object without
	 * rerunning the constructor.
	 */
	public static XPMMeldungen getInstance() {
		if (instance == null) {
			instance = new XPMMeldungen();
		}
		return instance;
	}
}
