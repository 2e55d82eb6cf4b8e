/*
 * Builds the full catalogue of messages that the A-record check can report, as a singleton created
 * on first use. The constructor registers the entries in one pass through the inherited add:
 * general XPM and XML entries first, then schema, DMP and DM1 rule entries, and last a second kind
 * of entry that pairs a short key with a German description. Each rule entry carries an ID, a
 * level, a text whose %s placeholders are filled in order, the value 2, a further number and
 * false. The level scale can be read from XPM-Info to XPM-Abbruch (0 to 3). Callers reach the
 * catalogue only through getInstance.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Klasse für Meldungen der A-Satz-Prüfung: die Meldungen der normalen Prüfung, nur die Angaben,
 * die der A-Satz nicht enthält, sind abgeschaltet (-1) und DMP-101 anders gewichtet.
 */

public final class XPMMeldungenAsatz extends MeldungContainer {

  /**
   * Stays null until the first getInstance call and then holds the one catalogue for as long as
   * the class is loaded.
   */
  protected static XPMMeldungenAsatz instance = null;

  /**
   * Liste der Meldungen
   */
  protected XPMMeldungenAsatz() {
    // Every add call below registers into the container that the no-argument MeldungContainer
    // constructor sets up.
    super();

   /*
    * XPM messages
    */
    add( new Meldung ("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false) );
    // Three values in order: end date, end time and the errorlevel.
    add( new Meldung ("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false) );
    // The four counts run from the most severe level (3) down to info (0).
    add( new Meldung ("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false) );
    // These four generic entries wrap a free text in one %s and differ only in level (0 to 3), so
    // the caller chooses the severity by choosing the ID.
    add( new Meldung ("XPM-Info", 0, "Info: %s ", 2, -1, false) );
    add( new Meldung ("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false) );
    add( new Meldung ("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false) );
    add( new Meldung ("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false) );
    // The XML entries pass a text through unchanged, and unlike the XPM entries their fifth
    // argument is 5 instead of -1.
    add( new Meldung ("XML-Warnung", 1, "%s ", 2, 5, false) );
    add( new Meldung ("XML-Fehler", 2, "%s ", 2, 5, false) );
    add( new Meldung ("XML-Abbruch", 3, "%s ", 2, 5, false) );
    // Level 0 marks this as a note, not a fault, and both placeholders take the same Java version
    // string.
    add( new Meldung ("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ",
                      2, -1, false) );

   /*
    * SCHEMA 
    */
    add( new Meldung ("Schema-Fehler", 2, "%s ", 2, -1, false) );

   /*
    * DMP: Genereller Typ
    */
    add( new Meldung ("DMP-002", 2, "Die \u00dcbertragung des Feldes %s ist verpflichtend. ", 2, -1, false) );
    
   /*
    * DM1: Einige generelle Anforderungen, z.B. Wagner/Armstrong
    */
    add( new Meldung ("DM1-003", 2,
                      "Wenn bei 'Fu\u00dfstatus' die Angabe 'auff\u00e4llig' erfolgt und der Patient vollj\u00e4hrig ist, dann " +
                      "muss genau eine Angabe zur Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur " +
                      "Auspr\u00e4gung 'Armstrong A - D' erfolgen. "
                     , 2, -1, false) );
    // This is the counterpart to DM1-003: a Wagner or Armstrong value is forbidden when the foot
    // status is normal or was not recorded.
    add( new Meldung ("DM1-003a", 2, 
                      "Erfolgt bei 'Fu\u00dfstatus' die Angabe 'unauff\u00e4llig' oder 'nicht erhoben', so ist eine " +
                      "Angabe zur Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zul\u00e4ssig. "
                     , 2, -1, false) );
    // This states the same rule from the permitting side and has no adult-age condition, unlike
    // DM1-003.
    add( new Meldung ("DM1-003b", 2,
                      "Nur wenn bei 'Fu\u00dfstatus' die Angabe 'auff\u00e4llig' erfolgt ist, dann darf eine Angabe zur " +
                      "Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und eine Angabe zur Auspr\u00e4gung 'Armstrong A - D' " +
                      "erfolgen. "
                     , 2, -1, false) );

    // There is no placeholder, because the text names the option itself rather than a field.
    add( new Meldung ("DM1-005", 2, "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt " +
                    "ist, so ist keine weitere Angabe zul\u00e4ssig. "
                  , 2, -1, false) );

    // 'n.nn' means one digit, a dot and two digits, so 1.82 matches and 182 does not.
    add( new Meldung ("DMP-022", 2, "Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. "
                  , 2, -1, false) );
    // The age limit exists only in this text. For example, a 59-year-old male patient falls under
    // it and a 60-year-old does not.
    add( new Meldung ("DMP-110", 2,
                      "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"M\u00e4nnlich\" ist eine Einschreibung "
                    + "wegen \"Osteoporose\" nicht m\u00f6glich. "
                  , 2, -1, false) );
    // The threshold is 50 for the other three sexes, ten years below the male threshold in
    // DMP-110.
    add( new Meldung ("DMP-111", 2,
                      "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder "
                    + "\"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00f6glich. "
                  , 2, -1, false) );

    // DM1-A01 reports a missing case number. DM1-A01F reports one longer than 7 characters, such
    // as an 8-digit value passed as its single placeholder.
    add( new Meldung ("DM1-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A01F", 2, "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. "
                  , 2, -1, false) );
    // Level -1 switches this rule off for the A record, which carries no insured person's name.
    add( new Meldung ("DM1-A02", -1, "Der Name des Versicherten ist nicht vorhanden. "
                  , 2, -1, false) );
    // The wording asks for 'smaller', so a birth date equal to the creation date also triggers
    // this message.
    add( new Meldung ("DM1-A03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung "
                    +   "der Dokumentation sein. "
                  , 2, -1, false) );
    // The year must be greater than 1900, so 1900 itself is reported and 1901 passes.
    add( new Meldung ("DM1-A03a", 2, "Das Geburtsjahr '%s' des Versicherten muss gr\u00f6\u00dfer als 1900 sein. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A04", 2, "Die Kostentr\u00e4gerbezeichnung '%s' ist ung\u00fcltig. "
                  , 2, -1, false) );
    // Both insured-number rules, DM1-A06 and DM1-A06a, are switched off with -1, but their texts
    // stay registered.
    add( new Meldung ("DM1-A06", -1, "Die Versicherten-Nummer '%s' ist ung\u00fcltig. "
                    +   "Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A06a", -1, "Die Versicherten-Nummer '%s' ist ung\u00fcltig. "
                    +   "Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen m\u00fcssen Ziffern sein. "
                  , 2, -1, false) );
    // A07a and A07b compare the BSNR with the RT attribute of the patient ID and of the document
    // ID respectively. The first placeholder is the BSNR, the second the attribute value.
    add( new Meldung ("DM1-A07a", 2,
                      "Die Angabe '%s' im Feld 'Betriebsst\u00e4ttennummer (BSNR)' und die Angabe '%s' im Element"
                    + " 'Patienten-ID' (RT-Attribut) m\u00fcssen gleich sein. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A07b", 2,
                      "Die Angabe '%s' im Feld 'Betriebsst\u00e4ttennummer (BSNR)' und die Angabe '%s' im Element"
                    + " 'Dokumenten-ID' (RT-Attribut) m\u00fcssen gleich sein. "
                  , 2, -1, false) );
    // Together, A07c and A07d require BSNR and LANR to appear as a pair, whichever one of them is
    // present.
    add( new Meldung ("DM1-A07c", 2,
                      "Wenn eine Betriebsst\u00e4ttennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange "
                    + "Arztnummer (LANR) mitangegeben werden. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A07d", 2,
                      "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine "
                    + "Betriebsst\u00e4ttennummer (BSNR) mitangegeben werden. "
                  , 2, -1, false) );
    // Here a match of either the BSNR or the hospital IK with both RT attributes is enough.
    add( new Meldung ("DM1-A07e", 2,
                      "Wenn eine Betriebsst\u00e4ttennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, "
                    + "dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' "
                    + "(RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. "
                  , 2, -1, false) );
    // Level 0: this is only a hint that the hospital IK is unnecessary once both LANR and BSNR are
    // given.
    add( new Meldung ("DM1-A08", 0,
                      "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine "
                    + "Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. "
                  , 2, -1, false) );
    // These are the same two comparisons as A07a and A07b, with the hospital IK taking the place
    // of the BSNR.
    add( new Meldung ("DM1-A08a", 2,
                      "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' "
                    + "(RT-Attribut) m\u00fcssen gleich sein. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A08b", 2,
                      "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' "
                    + "(RT-Attribut) m\u00fcssen gleich sein. "
                  , 2, -1, false) );
    // At least one identification is required: either LANR together with BSNR, or a hospital IK.
    add( new Meldung ("DM1-A08c", 2,
                      "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' "
                    + "oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. "
                  , 2, -1, false) );
    // Level 1: an origination_dttm later than service_tmr only warns and does not raise an error.
    add( new Meldung ("DM1-A09", 1,
                      "Das Datum (origination_dttm) ist j\u00fcnger als das Datum der Erstellung (service_tmr). "
                  , 2, -1, false) );
    // A10 and A10a forbid two mutually exclusive enrolment reasons in one record, while A10b
    // requires type 1 to be present.
    add( new Meldung ("DM1-A10", 2,
                      "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A10a", 2,
                      "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-A10b", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' fehlt. "
                  , 2, -1, false) );
    // The first placeholder is the systolic value, the second the diastolic value. Equal values
    // such as 80 and 80 also trigger the message, because the systolic value must be strictly
    // greater.
    add( new Meldung ("DM1-A15", 2, "Der systolischer Wert '%s' muss gr\u00f6\u00dfer dem diastolischen Wert '%s' sein. "
                  , 2, -1, false) );
    // Level 1: a date in the named field that does not lie after service_tmr only warns.
    add( new Meldung ("DM1-A21", 1, "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. "
                  , 2, -1, false) );

    add( new Meldung ("DM1-ABS", 2, "Der Abschnittsname '%s' ist ung\u00fcltig. "
                  , 2, -1, false) );

    // Minimum ages appear twice under different IDs: here as DM1-ASTH and DM1-COPD, and further
    // down as DMP-071 and DMP-112.
    add( new Meldung ("DM1-ASTH", 2, "Minimumalter f\u00fcr Einschreibung in das DMP Asthma bronchiale betr\u00e4gt 1 Jahr. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-COPD", 2, "Minimumalter f\u00fcr Einschreibung in das DMP COPD betr\u00e4gt 18 Jahre. "
                  , 2, -1, false) );
    // The field name comes first and the wrong unit second.
    add( new Meldung ("DM1-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-ERK", 2, "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    // This has the same text as DM1-FELD, as a warning.
    add( new Meldung ("DM1-FELDW", 1, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    // The value comes first and the field second, the reverse of the order in DM1-EINH.
    add( new Meldung ("DM1-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. "
                  , 2, -1, false) );
    // DM1-IK and DM1-IKQ are warnings and DM1-IK2 is an error. For example, a hospital IK with 8
    // digits fails, while a health-insurance IK that is missing from the master file only warns.
    add( new Meldung ("DM1-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-IKQ", 1, "Das Krankenkassen-IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. "
                  , 2, -1, false) );
    // Three values: the actual file name, the part inside the extension pattern, and the expected
    // name after the BSNR part.
    add( new Meldung ("DM1-KONV", 2,
                      "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df "
                    + "'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD1' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: "
                    + "Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). "
                    + "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. "
                  , 2, -1, false) );
    // The first part of the file name is the AAAAAAAAA segment before the first underscore in the
    // DM1-KONV pattern.
    add( new Meldung ("DM1-KONV2", 2,
                      "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. "
                  , 2, -1, false) );
    // This is switched off for the A record, like DM1-VKNR and DM1-VA further down.
    add( new Meldung ("DM1-KTAB", -1,
                      "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen "
                    + "Krankenkassen-IK '%s'. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-EGK", 1,
                      "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' "
                    + "(service_tmr) in der Zukunft. "
                  , 2, -1, false) );
    // The two texts grade the expiry by age: four months or more is an error (EGKG), while any
    // expiry at all is a warning (EGKGw).
    add( new Meldung ("DM1-EGKG", 2,
                      "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-EGKGw", 1,
                      "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. "
                  , 2, -1, false) );
    // Three values in order: the value, the field and the required number of decimals. For
    // example, 1.234 in a field needing 2 decimals.
    add( new Meldung ("DM1-NKST", 2,
                      "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. "
                  , 2, -1, false) );
    // PAR2 forbids two nested observations under one parameter, while PAR3 names both the outer
    // and the inner parameter.
    add( new Meldung ("DM1-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei "
                    + "dem Parameter '%s' nicht erlaubt. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist "
                    + "ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. "
                  , 2, -1, false) );
    // The required parent parameter is fixed in the text, and only the child parameter is filled
    // in.
    add( new Meldung ("DM1-STRUKTUR", 2,
                      "Der Parameter '%s' erfordert laut Spezifikation einen \u00fcbergeordneten "
                    + "Parameter 'Empfohlene Schulung(en) wahrgenommen'. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-SE", 2, "Wenn eine Angabe im Feld Einlesedatum erfolgte, " +
                  		"dann darf die Angabe der Statuserg\u00e4nzung nicht fehlen. "
                , 2, -1, false) );
    // Only one creatinine unit is allowed per record, so a value in mg/dl alongside one in µmol/l
    // is a contradiction.
    add( new Meldung ("DM1-SK", 2,
                      "Im Feld 'Serum-Kreatinin' wurden widerspr\u00fcchliche Angaben gemacht. "
                    + "Die gleichzeitige Angabe in 'mg/dl' und in '\u00b5mol/l' ist nicht erlaubt. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-VD", 2, 
                      "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zul\u00e4ssig. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-VKNR", -1,
                      "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' "
                    + "aus der Kostentr\u00e4gerstammdatei. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-VA", -1, "Die Versichertenart ist nicht vorhanden. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-WDSP", 2, "Im Feld '%s' wurden widerspr\u00fcchliche Angaben gemacht. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. "
                  , 2, -1, false) );
    // Three levels of nested observations are rejected outright, and the placeholder names the
    // field to look at.
    add( new Meldung ("DM1-XMLB", 2,
                      "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte "
                    + "\u00fcberpr\u00fcfen Sie die Angaben im Feld '%s'. "
                  , 2, -1, false) );
    // The first placeholder is the schema name found in the document, the second the name from the
    // configuration file.
    add( new Meldung ("DM1-XMLS", 2,
                      "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der "
                    + "XML-Schemadatei aus der Konfigurationsdatei '%s'. "
                  , 2, -1, false) );
    // DM1-ZEIT and DM1-ZEITw share one text at levels 2 and 1, the same pairing as DM1-FELD and
    // DM1-FELDW.
    add( new Meldung ("DM1-ZEIT", 2, "Das %s liegt in der Zukunft. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-ZEITw", 1, "Das %s liegt in der Zukunft. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-ZIP", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. "
                  , 2, -1, false) );
    // ZUL rejects a value within the current section and ZUL2 rejects it in general. Both take the
    // value first and the field second.
    add( new Meldung ("DM1-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    add( new Meldung ("DM1-ZUL2", 2, "Der Wert '%s' im Feld '%s' ist nicht zul\u00e4ssig. "
                  , 2, -1, false) );

    add( new Meldung ("DM1-HBW", 2,
                      "F\u00fcr HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ("
                    + "'mmol/mol' oder '%'), nicht beide gleichzeitig. "
                  , 2, -1, false) );

    // Level 1: an insurance end before the card-reading date only warns.
    add( new Meldung ("DMP-077", 1,
            "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. "
        , 2, -1, false) );
    // DMP-012 limits a field to at most one entry, whereas DMP-013 to DMP-015 demand exactly one.
    // The first two fix the field in the text, and DMP-015 takes it as a placeholder.
    add( new Meldung ("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-013", 2, "F\u00fcr das Feld eGFR muss genau eine Angabe erfolgen. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-014", 2, "F\u00fcr das Feld Injektionsstellen muss genau eine Angabe erfolgen. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-015", 2, "F\u00fcr das Feld '%s' muss genau eine Angabe erfolgen. "
                  , 2, -1, false) );
    // DMP-016 forbids a field in follow-up documentation, the converse of DM1-VD, which allows a
    // field only there.
    add( new Meldung ("DMP-016", 2,
                      "Eine Angabe zu Feld '%s' ist bei einer Folgedokumentation nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-063", 2,
                      "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-071", 2,
            "Die Einschreibung in das DMP Asthma bronchiale ist f\u00fcr Patienten unter 1 Jahr nicht m\u00f6glich. "
        , 2, -1, false) );

     add( new Meldung ("DMP-078", 2,
           "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. "
       , 2, -1, false) );

    // The same rule appears at two levels, 'must' as an error and 'should' as a warning, and the
    // placeholder carries the required ending.
    add( new Meldung ("DMP-080F", 2,
                      "Das Zip-Archiv muss auf %s enden. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-080W", 1,
                      "Das Zip-Archiv sollte auf %s enden. "
                  , 2, -1, false) );

     add( new Meldung ("DMP-082", 2,
           "Die Wertangabe im Feld '%s' muss zweistellig sein. "
       , 2, -1, false) );

    // Level 1, where the other value rules use 2, so an inadmissible value reported under this ID
    // only warns in the A-record check.
    add( new Meldung ("DMP-101", 1,
                      "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. "
                  , 2, -1, false) );
    // This family checks digit counts: 102 needs exactly 3 digits, 102b 2 to 3, 102c 1 to 2, and
    // 102e and 103 1 to 3. For example, '7' passes 102c but fails 102b.
    add( new Meldung ("DMP-102", 2,
                      "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-102b", 2,
            "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. "
        , 2, -1, false) );
    add( new Meldung ("DMP-102c", 2,
            "Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf nur Ziffern enthalten. "
        , 2, -1, false) );

    // One or two digits before the dot and exactly one after it, so 6.5 and 10.2 pass and 6.55
    // does not.
    add( new Meldung ("DMP-102d", 2,
                      "Die Angabe zum HbA1c-Wert in Prozent muss dem Format 'n.n' bzw. 'nn.n' entsprechen. "
                  , 2, -1, false) );
     add( new Meldung ("DMP-102e", 2,
           "Die Angabe zum HbA1c-Wert in mmol/mol darf nur aus 1 bis 3 Ziffern bestehen. "
       , 2, -1, false) );

    add( new Meldung ("DMP-103", 2, "Die Wertangabe zum Feld '%s' darf nur 1 bis 3 Ziffern enthalten. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-110", 2,
                      "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"M\u00e4nnlich\" ist eine Einschreibung "
                    + "wegen \"Osteoporose\" nicht m\u00f6glich. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-111", 2,
                      "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder "
                    + "\"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht m\u00f6glich. "
                  , 2, -1, false) );
    // DMP-112 and DMP-113 both set 18 years as the minimum age, for COPD and rheumatoid arthritis
    // respectively.
    add( new Meldung ("DMP-112", 2,
                      "Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. "
                  , 2, -1, false) );
    add( new Meldung ("DMP-113", 2,
                      "Das f\u00fcr eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. "
                  , 2, -1, false) );

    // Level 0 note without placeholders, so nothing is passed in.
    add( new Meldung ("XPM-JAVA-VER", 0, "Auf Ihrem System ist eine Java Version kleiner 17 installiert. "
                    + "In der n\u00e4chsten Version des Pr\u00fc\u0081fmoduls wird diese Version nicht mehr "
                    + "unterst\u00fc\u0081tzt und das Pr\u00fc\u0081fmodul wird dann nicht mehr starten. "
                  , 2, -1, false) );
  
    // From here on, the two-argument add pairs a key with a readable description. Keys such as
    // origination_dttm and service_tmr are the same names quoted in DM1-A09 and DM1-A21.
    add( "ZIP", "Postleitzahl der Anschrift");
    add( "VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    add( "CNT", "Wohnsitzlaenderkode");
    add( "ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    add( "CTY", "Ort der Anschrift");
    add( "GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
    add( "HNR", "Hausnummer der Anschrift");
    add( "Versichertennummer", "Versichertennummer");
    add( "SoftwareTyp", "Typ der eingesetzten Software");
    add( "origination_dttm", "Dokumentationsdatum (Kopfdatum)");
    add( "STR", "Straße der Anschrift");
    add( "function_cd", "Arzt-Funktion");
    add( "KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
    add( "provider", "Ersteller-Informationen");
    add( "DMP_Kennzeichnung", "DMP_Kennzeichnung");
    add( "sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
    add( "set_id", "Dokument-ID (ID und Vertragsarztnummer)");
    add( "telecom", "Telefon/Fax/Email" );
    add( "Kostentraegerkennung", "Kostentraegerkennung");
    // The key 'id' covers several elements at once, so its description lists each meaning, joined
    // with 'bzw.'.
    add( "id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer)"
         + " bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add( "service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
    add( "BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
    add( "VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
    add( "addr", "Adresse");
    add( "SoftwareName", "Name der Software");
    add( "birth_dttm", "Geburtsdatum");
    add( "POB", "Postfach bei Postfachadresse");
    add( "AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
    add( "PFX", "Namenszusatz");
    add( "person_name", "Name des Erstellers bzw. Patienten-Name");
    add( "Kontakttyp", "Rolle der benannten Firma bzw. Person");
    add( "Einlesedatum", "Einlesedatum der Versichertenkarte");
    add( "FAM", "Familienname");
    add( "SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
    add( "SoftwareVersion", "Version der eingesetzten Software");
    add( "GIV", "Vorname");
    add( "person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
    add( "Kostentraegerbezeichnung", "Name des Kostenträgers");
    add( "WOP", "KVBereich");
    add( "Versichertenart", "Versichertenart");
    // The last three keys are XML Schema built-in type names, each paired with a German label.
    add( "dateTime", "Datumsangabe");
    add( "gYearMonth", "Jahr-Monat");
    add( "float", "Flie\u00c3\u009fkommazahl");
    
  }

  /**
   * @return Return instance of XPMMeldungenAsatz
   */
  public static XPMMeldungenAsatz getInstance() {
    // The first call runs the whole constructor above, and later calls return that same object.
    // Without the null check, each call would rebuild the catalogue.
    if ( instance == null ) instance = new XPMMeldungenAsatz();
    return instance;
  }

}
