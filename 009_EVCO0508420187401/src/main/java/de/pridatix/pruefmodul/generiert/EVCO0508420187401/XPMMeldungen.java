/*
 * Builds the message catalogue for this check package. It is a container pre-filled with coded
 * German message texts and with German labels for field and type names. The constructor registers
 * every entry, and getInstance creates the container once and hands the same object to later
 * callers, so these registrations run once per created instance. Each message is keyed by a code
 * such as XPM-Fehler or DMP-014, and its text uses %s markers as slots for values. The label
 * entries map XML element names and schema type names to readable descriptions.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

public final class XPMMeldungen extends MeldungContainer
{
  /**
   * Shared container, created lazily; it stays null until the first getInstance call.
   */
  static protected XPMMeldungen instance = null;

  /**
   * registriert alle Meldungen und Feldbezeichnungen
   */
  protected XPMMeldungen () {
    // The MeldungContainer setup has to run first, because every add call below stores into the
    // inherited container.
    super();

    // Run-level messages for start, end and totals. XPM-Start has three slots (file name, date,
    // time) and XPM-Status has four counts, in the order its text names them. The trailing
    // arguments 2, -1, false are the same for every message in this constructor.
    add(new Meldung("XPM-Start",      0,"Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2 , -1, false));
    add(new Meldung("XPM-Ende",       0,"Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2 , -1, false));
    add(new Meldung("XPM-Status",     0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2 , -1, false));

    // In these generic wrappers the second argument rises with the level named in the text: 0
    // Info, 1 Warnung, 2 Fehler, 3 Abbruchfehler. The DMP and COPD entries below use the same
    // values, so a code with 1 sits with the warnings and a code with 2 with the errors.
    add(new Meldung("XPM-Info",       0,"Info: %s ", 2 , -1, false));
    add(new Meldung("XPM-Warnung",    1,"Warnung: %s ", 2 , -1, false));
    add(new Meldung("XPM-Fehler",     2,"Fehler: %s ", 2 , -1, false));
    add(new Meldung("XPM-Abbruch",    3,"Abbruchfehler: %s ", 2 , -1, false));

    // Two slots, both naming a Java version according to the text.
    add(new Meldung("XPM-JAVA-VER",   0,"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2 , -1, false));
    // Check messages for the DMP documentation. Most use 2. DMP-025, 037, 039, 040, 051, 052, 054
    // and 077 use 1, and DMP-075 uses 0. Entries without a %s carry their limits only in the text,
    // so any change to such a limit must be mirrored here.
    add(new Meldung("DMP-001",        2,"Das %s liegt in der Zukunft. ", 2 , -1, false));
    add(new Meldung("DMP-002",        2,"Feld %s ist ein Pflichtfeld. ", 2 , -1, false));
    add(new Meldung("DMP-003",        2,"Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2 , -1, false));
    // Two slots for the two differing Id values found under the header.
    add(new Meldung("DMP-004",        2,"Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2 , -1, false));
    // Three slots: actual file name, naming pattern and expected file name. DMP-065 below repeats
    // this wording with a general 9-digit first part instead of the hospital IK.
    add(new Meldung("DMP-005",        2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2 , -1, false));
    add(new Meldung("DMP-006",        2,"Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2 , -1, false));
    add(new Meldung("DMP-007",        2,"Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-008",        2,"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2 , -1, false));
    add(new Meldung("DMP-009",        2,"Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2 , -1, false));
    add(new Meldung("DMP-010",        2,"Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2 , -1, false));
    add(new Meldung("DMP-011",        2,"Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2 , -1, false));
    add(new Meldung("DMP-012",        2,"Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-013",        2,"Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2 , -1, false));
    // DMP-014, DMP-016, DMP-017 and DMP-045 together state the blood pressure rule. Systolic lies
    // in 50 to 300, diastolic in 30 to 180, systolic is above diastolic, and neither value appears
    // alone. For example, 120/80 meets all four, and 120 without a diastolic value matches
    // DMP-045.
    add(new Meldung("DMP-014",        2,"Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2 , -1, false));
    add(new Meldung("DMP-015",        2,"Angaben zum Blutdruck d\u00fcrfen keine Nachkommastellen haben: '%s' ", 2 , -1, false));
    add(new Meldung("DMP-016",        2,"Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2 , -1, false));
    add(new Meldung("DMP-017",        2,"Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2 , -1, false));
    add(new Meldung("DMP-018",        2,"Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2 , -1, false));
    add(new Meldung("DMP-019",        2,"Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2 , -1, false));
    add(new Meldung("DMP-020",        2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2 , -1, false));
    add(new Meldung("DMP-021",        2,"Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ", 2 , -1, false));
    add(new Meldung("DMP-022",        2,"Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ", 2 , -1, false));
    add(new Meldung("DMP-023",        2,"Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ", 2 , -1, false));
    add(new Meldung("DMP-024",        2,"Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ", 2 , -1, false));
    add(new Meldung("DMP-025",        1,"Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2 , -1, false));
    add(new Meldung("DMP-026",        2,"Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ", 2 , -1, false));
    add(new Meldung("DMP-027",        2,"Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ", 2 , -1, false));
    // DMP-028 to DMP-033 cover Serum Kreatinin. The umol/l range is 0 to 7956, mg/dl is 0,00 to
    // 90,00 in the format n.nn or nn.nn, and 'Nicht bestimmt' excludes a value. Giving both units
    // together is also worded separately as DMP-046.
    add(new Meldung("DMP-028",        2,"Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2 , -1, false));
    add(new Meldung("DMP-029",        2,"Feld Serum Kreatinin: 'umol/l' und 'mg/dl' k\u00f6nnen nicht gleichzeitig angegeben werden. ", 2 , -1, false));
    add(new Meldung("DMP-030",        2,"Feld Serum Kreatinin: Wert f\u00fcr 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2 , -1, false));
    add(new Meldung("DMP-031",        2,"Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2 , -1, false));
    add(new Meldung("DMP-032",        2,"Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2 , -1, false));
    add(new Meldung("DMP-033",        2,"Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ", 2 , -1, false));
    // One slot for the field whose date could not be read.
    add(new Meldung("DMP-036",        2,"Feld '%s': Ung\u00fcltiges Datumsformat ", 2 , -1, false));
    add(new Meldung("DMP-037",        1,"Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ", 2 , -1, false));
    add(new Meldung("DMP-038",        2,"Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-039",        1,"IK '%s' in Stammdatei nicht gefunden. ", 2 , -1, false));
    add(new Meldung("DMP-040",        1,"Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2 , -1, false));
    add(new Meldung("DMP-043",        2,"'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2 , -1, false));
    add(new Meldung("DMP-044",        2,"Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ", 2 , -1, false));
    add(new Meldung("DMP-045",        2,"Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-046",        2,"Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-047",        2,"Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2 , -1, false));
    add(new Meldung("DMP-048",        2,"Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2 , -1, false));
    add(new Meldung("DMP-049",        2,"Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ", 2 , -1, false));
    add(new Meldung("DMP-051",        1,"Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ", 2 , -1, false));
    add(new Meldung("DMP-052",        1,"Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2 , -1, false));
    add(new Meldung("DMP-053",        2,"Die Angabe \"Versicherungsschutzende\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2 , -1, false));
    add(new Meldung("DMP-054",        1,"Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2 , -1, false));
    // Three slots: parameter name, lower bound and upper bound, in that order according to the
    // text.
    add(new Meldung("DMP-055",        2,"Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ", 2 , -1, false));
    add(new Meldung("DMP-056",        2,"Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ", 2 , -1, false));
    add(new Meldung("DMP-057",        2,"Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2 , -1, false));
    add(new Meldung("DMP-058",        2,"Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2 , -1, false));
    add(new Meldung("DMP-059",        2,"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2 , -1, false));
    add(new Meldung("DMP-060",        2,"LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2 , -1, false));
    add(new Meldung("DMP-061",        2,"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2 , -1, false));
    add(new Meldung("DMP-062",        2,"'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2 , -1, false));
    add(new Meldung("DMP-063",        2,"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-065",        2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2 , -1, false));
    add(new Meldung("DMP-066",        2,"Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2 , -1, false));
    add(new Meldung("DMP-067",        2,"Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2 , -1, false));
    add(new Meldung("DMP-068",        2,"BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2 , -1, false));
    add(new Meldung("DMP-069",        2,"Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2 , -1, false));
    add(new Meldung("DMP-073",        2,"Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2 , -1, false));
    add(new Meldung("DMP-074",        2,"Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-075",        0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2 , -1, false));
    add(new Meldung("DMP-076",        2,"Die Angabe 'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen' ist nur bei einer Erstdokumentation zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-077",        1,"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2 , -1, false));
    add(new Meldung("DMP-078",        2,"Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ", 2 , -1, false));
    // DMP-080F and DMP-080W share one wording and one slot and differ only in the second argument,
    // 2 against 1.
    add(new Meldung("DMP-080F",       2,"Das Zip-Archiv muss auf %s enden. ", 2 , -1, false));
    add(new Meldung("DMP-080W",       1,"Das Zip-Archiv sollte auf %s enden. ", 2 , -1, false));
    add(new Meldung("DMP-082",        2,"Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2 , -1, false));
    // DMP-100 and DMP-101 have identical text and second argument, and only the key tells them
    // apart. Both take the value first and the field name second.
    add(new Meldung("DMP-100",        2,"Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2 , -1, false));
    add(new Meldung("DMP-101",        2,"Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2 , -1, false));
    // FEV1 checks specific to COPD: COPD-001 gives the range 001.0 to 299.9, and COPD-004 the
    // format nnn.n, three digits, a point and one digit, as in 123.4.
    add(new Meldung("COPD-001",       2,"Wertebereich FEV1-Wert: 001.0-299.9 ", 2 , -1, false));
    add(new Meldung("COPD-002",       2,"Inkonsistente Angaben zum Feld 'FEV1-Wert' ", 2 , -1, false));
    add(new Meldung("COPD-003",       2,"Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2 , -1, false));
    add(new Meldung("COPD-004",       2,"Angabe zu 'FEV1-Wert' muss dem Format nnn.n entsprechen. ", 2 , -1, false));

    // Label entries use the two-argument add: a key and its German description, with no code
    // level. Keys are element names from the document, such as origination_dttm or the address
    // parts STR and ZIP. The last three keys are schema type names such as dateTime.
    add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
    add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
    add("function_cd", "Arzt-Funktion");
    add("Kostentraegerkennung", "Kostentraegerkennung");
    add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
    add("person_name", "Name des Erstellers bzw. Patienten-Name");
    add("Einlesedatum", "Einlesedatum der Versichertenkarte");
    add("SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
    add("CNT", "Wohnsitzlaenderkode");
    add("birth_dttm", "Geburtsdatum");
    add("PFX", "Namenszusatz");
    add("addr", "Adresse");
    add("Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers");
    add("WOP", "KVBereich");
    add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
    add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
    // The id key gets a combined label because the same element name occurs in several places,
    // from the document id to the patient number.
    add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add("FAM", "Familienname");
    add("ZIP", "Postleitzahl der Anschrift");
    add("Versichertennummer", "Versichertennummer");
    add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
    add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
    add("telecom", "Telefon/Fax/Email");
    add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
    add("STR", "Stra\u00dfe der Anschrift");
    add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
    add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
    add("provider", "Ersteller-Informationen");
    add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
    add("HNR", "Hausnummer der Anschrift");
    add("section", "Abschnitt");
    add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
    add("Versichertenart", "Versichertenart");
    add("caption_cd", "Abschnitt \u00dcberschrift");
    add("CTY", "Ort der Anschrift");
    add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    add("GIV", "Vorname");
    add("POB", "Postfach bei Postfachadresse");
    add("dateTime", "Datumsangabe");
    add("gYearMonth", "Jahr-Monat");
    add("float", "Flie\u00dfkommazahl");
  }

  /**
   * Creates the container on the first call and returns that same object as long as instance stays
   * set, so the registrations above are not repeated.
   */
  static public XPMMeldungen getInstance() {
    if (instance == null)
      instance = new XPMMeldungen();
    return instance;
  }
}
