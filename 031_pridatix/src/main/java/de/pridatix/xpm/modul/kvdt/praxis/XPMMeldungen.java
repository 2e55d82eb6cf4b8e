/*
 * Builds, once per run, the catalogue of German message texts that the KVDT file check can report,
 * followed by a second table of readable labels for field, record-type and data-package codes.
 * getInstance creates the single XPMMeldungen lazily on its first call and returns that same
 * object afterwards. The constructor does all the work: it calls the add methods inherited from
 * MeldungContainer in a fixed sequence, first for message entries and then for label entries. Each
 * message entry pairs a string key with a numeric level, a text with %s slots and three further
 * arguments. Each label entry pairs a short code with a description. Because the class is final
 * and its constructor protected, code outside this package can reach the catalogue only through
 * getInstance, so the key strings are what connect a check to its wording.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final and given no fields beyond the shared instance, so all state lives in what the
 * inherited add calls build up inside MeldungContainer. Nothing in this class looks entries up;
 * that side of the container is inherited and used by other code.
 */
public final class XPMMeldungen extends MeldungContainer 
{
	/**
	 * Holds the one catalogue object. It stays null until the first getInstance call. Because it
	 * is protected and static, code in the same package can read it or assign to it directly; if
	 * something sets it back to null, the next getInstance call runs the whole constructor again
	 * and builds a fresh catalogue.
	 */
	static protected XPMMeldungen instance = null;

	/**
	 * Returns the shared catalogue and creates it on demand. The first call pays for several
	 * hundred add calls in the constructor. Every later call skips construction and hands back the
	 * cached reference, so callers can ask for it as often as they like without rebuilding
	 * anything.
	 */
	public static XPMMeldungen getInstance()
	{
		// The null test is the only trigger for construction: as long as the field holds an
		// object, no new catalogue is made, even if that object was assigned from elsewhere in the
		// package.
		if (instance == null)
			instance = new XPMMeldungen();

		// On every call after the first, this is the same reference, unless the field was replaced
		// in between.
		return instance;
	}


	/**
	 * Fills the container in program order. First come the message entries, which are Meldung
	 * objects; then come the label entries, which are plain key and text pairs passed to the
	 * two-argument add. In every message entry here the fourth argument is 2. The fifth argument
	 * is -1 for the XPM run messages and the XPM-JAVA-VER notice, and 5 everywhere else. The last
	 * argument is false except in one block of R5xx and R7xx rules.
	 */
	protected XPMMeldungen()
	{
		// The %s slots in each text are filled in order with caller-supplied values. Here there
		// are two: first the content of field 9106, then the character the file name has to start
		// with. The level is 2, which is the same number the "Fehler:" wrapper entry further down
		// uses.
		this.add( new Meldung( "KVDT-FILE",   2,   "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// The first slot takes the rejected file name. The second slot sits between the
		// name-pattern sentence and the contact advice, so a caller can put extra explanation
		// there. The level is 1, the same number as the "Warnung:" wrapper, so a name that breaks
		// the pattern is graded lower than a character-set mismatch.
		this.add( new Meldung( "KVDT-FILE2",  1,  "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// One slot names where the fault was found. The text covers two cases at once: the line
		// ending CR/LF is missing, or it appears more than once in a line.
		this.add( new Meldung( "XDT-CRLF",    2,   "Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// Three slots in this order: the offending text, the field it came from, and the character
		// code value or values. XDT-CHARZ below is the same check at line level, with only two
		// slots because there is no field to name.
		this.add( new Meldung( "XDT-CHARF",   2,   "Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false) );
		this.add( new Meldung( "XDT-CHARZ",   2,   "Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false) );
		// The slot leads the sentence, so the caller puts the field identifier first. The message
		// says that field identifier is not allowed in the current record.
		this.add( new Meldung( "XDT-FK",      2,   "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// XDT-INH (empty content, level 2) and XDT-INH-SPACE (content made only of spaces, level
		// 1) share a wording pattern. A caller can therefore grade a blank-but-present value more
		// leniently than a truly empty one by choosing the key.
		this.add( new Meldung( "XDT-INH",     2,   "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false) );
		this.add( new Meldung( "XDT-INH-SPACE", 1,   "'%s'  hat Leerzeichen als Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false) );
		// XDT-LEER and XDT-LEN both open with a slot for the location and then state the
		// structural problem: an empty line, or a line whose length is not given correctly.
		this.add( new Meldung( "XDT-LEER",    2,   "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "XDT-LEN",     2,   "'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// This starts the run-report group whose fifth argument is -1. XPM-Start has three slots:
		// the checked file, the start date and the start time. XPM-Ende mirrors it with the end
		// date, the end time and the error level.
		this.add( new Meldung( "XPM-Start",    0,    "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false) );
		this.add( new Meldung( "XPM-Ende",     0,    "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false) );
		// Four count slots, ordered from the most to the least severe level: 3, 2, 1, 0. For
		// example, a run with no abort errors, 2 errors, 5 warnings and 1 info produces
		// "Abbruchfehler: 0, Fehler: 2, Warnungen: 5, Infos: 1".
		this.add( new Meldung( "XPM-Status",   0,    "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false) );
		// These four generic wrappers pair level 0 with "Info:", 1 with "Warnung:", 2 with
		// "Fehler:" and 3 with "Abbruchfehler:". They are the key to reading the second argument
		// of every other entry. Only XPM-Abbruch and XML-Abbruch use level 3.
		this.add( new Meldung( "XPM-Info",     0,    "Info: %s ", 2, -1, false) );
		this.add( new Meldung( "XPM-Warnung",  1, "Warnung: %s ", 2, -1, false) );
		this.add( new Meldung( "XPM-Fehler",   2,  "Fehler: %s ", 2, -1, false) );
		this.add( new Meldung( "XPM-Abbruch",  3, "Abbruchfehler: %s ", 2, -1, false) );

		// The XML entries carry no fixed wording at all: the single slot is the whole message.
		// They exist at levels 1 to 3 with no info variant, and unlike the XPM wrappers above they
		// pass 5 as the fifth argument.
		this.add( new Meldung( "XML-Warnung",  1, "%s ", 2, 5, false) );
		this.add( new Meldung( "XML-Fehler",   2,  "%s ", 2, 5, false) );
		this.add( new Meldung( "XML-Abbruch",  3, "%s ", 2, 5, false) );

		// A level 0 notice with two slots, both filled with the Java version string. It shares the
		// fifth argument -1 with the run-report group rather than with the file-content checks.
		this.add( new Meldung( "XPM-JAVA-VER",     0,  "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false) );


		// Two slots: the bad date text, then the field it came from. KVDT-FEHL below also takes
		// two slots, but in that order: the fee number (GNR), then the name of the field that was
		// left out.
		this.add( new Meldung( "KVDT-FDATE",   2,  "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-FEHL",    2,  "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false) );
		// A level 1 warning whose only slot is the value found in field 0132. The required format
		// is not spelled out here; KVDT-R840 further down ties it to certain values of field 9102.
		this.add( new Meldung( "KVDT-R-FK0132",1,  "Die Feldkennung 0132 entspricht nicht dem erlaubten Format. Gefundener Wert: '%s' ", 2, 5, false) );
		// KVDT-FFK (level 2) and KVDT-FFKW (level 1) have the same wording. Both take the field
		// identifier and its value. A check picks the key that matches how severe a repeated field
		// under one GNR is in its case.
		this.add( new Meldung( "KVDT-FFK",     2,  "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-FFKW",    1,  "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false) );
		// Same two slots as KVDT-FFK, but it reports a field that appears before any fee number
		// has been given in the record.
		this.add( new Meldung( "KVDT-FK5001",  2,  "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false) );
		// A level 0 hint, not an error. The first slot is the diagnosis certainty and the second
		// is the ICD code. The text asks the user to review permanent diagnoses marked V or A,
		// because normally only G or Z count as permanent for billing.
		this.add( new Meldung( "KVDT-FK3674",  0,  "Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false) );
				
		// Two slots: the data package name, and a list of record types of which at least one must
		// appear. The caller formats the list itself.
		this.add( new Meldung( "KVDT-FSATZ",  2, "Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// The slot takes the first service date (field 5000) from which the order is no longer
		// ascending. For example, the dates 3rd, 7th, 5th would be reported from the 5th.
		this.add( new Meldung( "KVDT-FSORT",   2, "Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// A level 0 count message; the slot is the number of VSDM proof entries found in the file.
		this.add( new Meldung( "KVDT-VSDM",   0, "Die Abrechnungsdatei enthält '%s' VSDM-Prüfnachweis(e). ", 2, 5, false) );
		// F0224a is for a practice site (BSNR) and F0224b for a hospital IK; both take three
		// slots. The third slot follows the colon with no space, so the caller has to supply its
		// own leading separator for the list of capability codes.
		this.add( new Meldung( "KVDT-F0224a",   0, "Für die Betriebsstätte '%s' wird in der Abrechnung %s übertragen. Die Kennzeichen folgender Fähigkeiten des Softwaremoduls in der Betriebsstätte werden übertragen:%s ", 2, 5, false) );
		this.add( new Meldung( "KVDT-F0224b",   0, "Für das Krankenhaus-IK '%s' wird in der Abrechnung %s übertragen. Die Kennzeichen folgender Fähigkeiten des Softwaremoduls in dem Krankenhaus werden übertragen:%s ", 2, 5, false) );

		// The slot takes the whole VKNR, and its first two characters are what the check could not
		// map to a regional area. KVDT-R162 later uses the same idea for doctor or site numbers.
		this.add( new Meldung( "KVDT-R017",    2,  "Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false) );
		// KVDT-R022 names the field in a second slot. KVDT-R043 is fixed to field 6001 and also
		// accepts a three-letter form, aaa, that R022 does not list.
		this.add( new Meldung( "KVDT-R022",    2,  "Formatfehler: Die Eingabe '%s' im Feld '%s' ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// A level 1 warning for hybrid DRG records; the slot takes the birth date from field 3103.
		// The text asks for the full JJJJMMTT form, which is eight characters.
		this.add( new Meldung( "KVDT-R023",    1, "Im Rahmen der Abrechnung von Hybrid-DRG soll die Angabe des Geburtsdatums immer im vollständigen Format JJJJMMTT erfolgen. Bitte prüfen Sie, ob Ihnen ein konkretes Geburtsdatum vorliegt. Gefundener Wert FK 3103: '%s' ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R043",    2,  "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// R048 rejects the overall shape of field 3005. R048a is narrower: it reports that
		// positions 2 to 7 do not form a valid TTMMJJ date. Each takes the field value as its only
		// slot.
		this.add( new Meldung( "KVDT-R048",    2,  "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R048a",   2,  "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// KVDT-R050 (level 2) and KVDT-R056 (level 1) have identical wording with slots for the
		// LANR and the field. KVDT-R063 and KVDT-R064 form the same kind of pair for LANRs that
		// start with 555555.
		this.add( new Meldung( "KVDT-R050",    2,  "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R063",    2,  "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R064",    1, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R056",    1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false) );
		// A level 0 notice, so an implausible ASV team number is only reported as information. Its
		// slots are the number and then the field.
		this.add( new Meldung( "KVDT-R059",    0,    "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false) );

		// Only the field name is a slot; the required 74kknnn63 pattern is fixed in the text.
		this.add( new Meldung( "KVDT-R062",    2,  "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5, false) );
		
		// A general format rule: the first slot is the field and the second is the format text the
		// caller wants shown.
		this.add( new Meldung( "KVDT-R108",    2,  "Der Wert im Feld '%s' muss dem Format '%s' entsprechen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R151",    2,  "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ", 2, 5, false) );
		// KVDT-R160 and KVDT-R164 have identical wording, both at level 1. The slot names the
		// recipient value that is no longer allowed in field 9102.
		this.add( new Meldung( "KVDT-R160",    1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R162",  2,    "Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R164",  1,   "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false) );
		// No slots. The message demands value 4 in field 9106; KVDT-FILE at the top reports a 9106
		// value that does not fit the file name.
		this.add( new Meldung( "KVDT-R182",  2,    "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// A series of master-data lookups. Unknown insurers (R201) and IKs (R202) are level 0
		// information. Unknown fee numbers (R203) and an invalid software test number (R204) are
		// level 1. KVDT-R213 repeats R204's test-number wording at level 2 for numbers that have
		// been invalid for longer.
		this.add( new Meldung( "KVDT-R201",  0,      "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R202",  0,      "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R203",  1,   "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R204",  1,   "Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false) );
		// No slots. The text itself says the rule applies only to records of the current billing
		// quarter (field 9204).
		this.add( new Meldung( "KVDT-R210",    1, "Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-FORM-R211",    1, "Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false) );

		// A fixed text with no slots; the excluded insurer number is written into the message
		// itself.
		this.add( new Meldung( "KVDT-R212",   2,"Der Kostenträger mit der VKNR 74799 darf in der Abrechnung nicht an die KVen übermittelt werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R213",   2,"Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false) );
		
		// Three lookups against different master files. An unknown hybrid DRG service is level 1;
		// an unknown HGNC code (field 5077) and an unknown OP key (field 5035) are level 2.
		this.add( new Meldung( "KVDT-R221",   1,    "Die Hybrid-DRG Leistung '%s' ist nicht in der Stammdatei für Hybrid-DRGs enthalten. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R222",  2,    "Der HGNC-Code '%s' (Inhalt FK 5077) ist nicht in der Stammdatei für HGNC-Codes enthalten. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R223",   2,    "Der Op-Schlüssel '%s' (Inhalt FK 5035) ist nicht in der Stammdatei für OP-Schlüssel enthalten. ", 2, 5, false) ); 
		
		// Two slots: the date field being checked and the cut-off date it must come before.
		this.add( new Meldung( "KVDT-R304",   2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false) );
		// The slot sits in the middle of the condition, right before the comma. A caller adds an
		// extra condition with its own leading space, or passes an empty string so the sentence
		// reads normally.
		this.add( new Meldung( "KVDT-R307",  1,   "Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind%s, dann muss auch die CDM Version (FK 3006) vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R308",  1, "Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.2.0 sein. ", 2, 5, false) );
		// A family of date-order rules. KVDT-R313 takes the compared field and the service date.
		// R314 and R315 have no slots. R316 takes only the service date, which it checks against
		// the arrival day (field 4264).
		this.add( new Meldung( "KVDT-R313",   2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R314",  1,   "Das Geburtsdatum (FK 3103) muss kleiner oder gleich dem OP-Datum (FK 5034) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R315",  1,   "Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R316",  2,    "Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false) );

		// The embedded \n splits the output into two lines: the condition about field 4272 first,
		// then the rule. KVDT-R318 below uses the same layout.
		this.add( new Meldung( "KVDT-R317",  2,    "Wenn FK 4272 nicht vorhanden sind, dann gilt:\n"+
				                                                   "Der Wert von Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R318",  2,    "Wenn die FK 4272 nicht vorhanden ist und die FK 4266 vorhanden ist, dann gilt:\n"+
				                                                   "Leistungstag '%s' (FK 5000) muss kleiner gleich Kurabbruch am (FK 4266) sein. ", 2, 5, false) );
		
		// Built from joined literals. Each piece ends with a space, so the found values for fields
		// 4217 and 4218, filled in that order, stay separated in the output.
		this.add( new Meldung( "KVDT-R319",   2, "Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. "+
		                                                         "Gefundener Wert FK 4217: '%s' "+
				                                                       "Gefundener Wert FK 4218: '%s' "+
                                                                       "Bitte überprüfen Sie Ihre Eintragungen. ", 2, 5, false) );
		                                                               
		// No slots. Field 4220 is required on referral forms except for lab groups 27 and 28; R404
		// and R405 further down use the same 27/28 split.
		this.add( new Meldung( "KVDT-R320",   2, "Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R321",  1,   "Falls FK 4110 vorhanden ist, dann gilt: Das OP-Datum (FK 5034) muss kleiner gleich dem Versicherungsschutz Ende (FK 4110) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R322",  1,   "Falls FK 4133 vorhanden ist, dann gilt: Das OP-Datum (FK 5034) muss grösser gleich dem Versicherungsschutz Beginn (FK 4133) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R324",   2, "Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// The second literal adds an exclusivity rule: exactly one of fields 4218, 4219 and 4226
		// may appear. A referral with none of them, or with two of them, falls under this same
		// key.
		this.add( new Meldung( "KVDT-R328",   2, "Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) oder das Feld 'ASV-Teamnummer des Überweisers' (FK 4226)vorhanden sein. "+
		                                                         "Nur eines der Felder 4218, 4219 und 4226 ist bei einem Überweisungsschein zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// Four Scheinuntergruppe rules for different record types. Record type 0101 allows only
		// 00. A belegärztlich group 30 needs field 4233. Record type 0102 allows only the listed
		// groups 20 to 28. R426 and R427 further down cover record types 0103 and 0104.
		this.add( new Meldung( "KVDT-R331",   2, "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R354",   2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R356",   2, "Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) ); 
		// R363 checks the service date against the validity period in field 4125. R364 to R366
		// apply the same period to the OP date, the start date and the end date; those three are
		// level 1 and only apply when field 4125 is present.
		this.add( new Meldung( "KVDT-R363",   2,    "Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R364",   1, "Wenn das Feld 4125 vorhanden ist, dann muss das Datum des Feldes 5034 (OP-Datum) in dem Zeitraum liegen, welcher durch die Angabe in Feld 4125 (Gültigkeitszeitraum von ... bis ...) definiert ist. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R365",   1, "Wenn das Feld 4125 vorhanden ist, dann muss das Datum des Feldes 5028 (Datum Beginn der Leistung) in dem Zeitraum liegen, welcher durch die Angabe in Feld 4125 (Gültigkeitszeitraum von ... bis ...) definiert ist. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R366",   1, "Wenn das Feld 4125 vorhanden ist, dann muss das Datum des Feldes 5029 (Datum Ende der Leistung) in dem Zeitraum liegen, welcher durch die Angabe in Feld 4125 (Gültigkeitszeitraum von ... bis ...) definiert ist. ", 2, 5, false) );
		// The allowed course types 1 and 2 are joined into one sentence with only spaces between
		// them, unlike the \n-separated texts elsewhere, so they come out on a single line.
		this.add( new Meldung( "KVDT-R382",   2,    "Das Feld 'Durchführung als Kompaktkur' (FK 4262) oder das Feld 'Durchführung als Kompaktkur mit Refresher' (FK 4272) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt: "+
			                         "  1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung "+
				                                                   "  2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R383",  2,   "Nur wenn das Feld 4262 oder das Feld 4272 vorhanden ist, darf das Feld 4271 vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// The age is computed as field 5028 minus field 3103. For example, a birth on the 10th of
		// a month and a service start on the 9th of the same month one year later give an age
		// under one year, so field 3111 would then be required.
		this.add( new Meldung( "KVDT-R390",   1, "Wenn das Alter des Versicherten kleiner gleich 1 Jahr (FK 5028 (Datum Beginn der Leistung) - FK 3103 (Geburtsdatum)) ist, muss das Feld 3111 (Aufnahmegewicht) vorhanden sein. ", 2, 5, false) );
		// Two sentences joined: for groups 27 and 28, field 4221 must be present; for any other
		// group, it must be absent. So the key covers both a missing field and a field that should
		// not be there.
		this.add( new Meldung( "KVDT-R404",   2,    "Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Präventiv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. "+
				                                                   "Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R405",   2,    "Hat die Scheinuntergruppe (FK 4239) einen Wert gleich 27 oder 28, dann muss das Feld 4102 vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R406",   2,    "Das Ausstellungsdatum (FK 4102), wenn vorhanden, muss kleinergleich dem Erstellungsdatum (FK 9103,SA con0) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R426",   2,   "Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R427",   2,   "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) ); 
		// No slots, and the text ends without a closing full stop. It demands a unique combination
		// of fields 2709 and 2711.
		this.add( new Meldung( "KVDT-R428",  2,   "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ", 2, 5, false) );
		// The second literal adds that fields 4217 and 4225 may not both be sent even in group 27.
		// A group 27 form carrying both falls under this key as well.
		this.add( new Meldung( "KVDT-R431",   2,   "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, darf die (N)BSNR des Erstveranlassers (FK 4217) oder die ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. "+
			                                                       "In diesem Fall dürfen aber nicht beide Felder 4217 und 4225 gleichzeitig übertragen werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R432",  2,   "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R475",   2,   "Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		// The slot takes the rejected postcode. The advice states that 99999 is the value to use
		// for a patient living abroad.
		this.add( new Meldung( "KVDT-R478",    2,  "Ungültige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false) );
		// Field 3112 or field 3121 is required. The only exception named is a patient living
		// abroad (field 3114 or 3124 not D) whose card read date (field 4109) is present.
		this.add( new Meldung( "KVDT-R479",   2, "Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R480",   1, "Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ", 2, 5, false) );
		// No slots. It lists the supplement and DMP codes for which only primary billing area 00
		// in field 4106 is accepted.
		this.add( new Meldung( "KVDT-R482",   -1,    "Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ", 2, 5, false) );
		// The two missing-certainty messages each take the ICD code as their slot. R484 covers
		// field 6001 against 6003, and R484a covers the permanent-diagnosis pair, field 3673
		// against 3674.
		this.add( new Meldung( "KVDT-R484",   2,   "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R484a",   2,   "Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R485",    2,  "Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ", 2, 5, false) );
		// Level 2 with no slots: a form must carry at least one diagnosis, either in field 6001 or
		// in field 3673.
		this.add( new Meldung( "KVDT-R486",   2,   "Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ", 2, 5, false) );

		// This ICD plausibility group reuses wording across keys. R817 and R737 match, R489 and
		// R493 match, R490 and R494 match, and R492 and R498 match, though some of them differ in
		// level. In each, the first slot is the code and the second, where there is one, is the
		// patient group.
		this.add( new Meldung( "KVDT-R817",   1,   "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R489",   1,   "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ", 2, 5, false) );
		// R499 and R728 have the same text, both level 2, with the ICD code as the only slot.
		this.add( new Meldung( "KVDT-R499",  2,    "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ", 2, 5, false) ); 
		this.add( new Meldung( "KVDT-R490",   1,   "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false) );
		// Level 1. Unlike R817, this variant tells the user to enter an exception reason in field
		// 6008 or 3677.
		this.add( new Meldung( "KVDT-R491",   1,   "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R492",   2,   "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R493",   1,   "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R494",   1,   "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false) );

		// Two GNR format messages with different allowed patterns; each takes the rejected GNR.
		// R496 allows letter-prefixed forms with optional suffixes, and R497 allows five digits
		// with an optional trailing letter.
		this.add( new Meldung( "KVDT-R496",   2,   "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R497",   2,   "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R498",   2,   "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ", 2, 5, false) );

		// This is the first entry whose last argument is true. The true block is R521, R534, R536,
		// R530, R701 to R707, R709, R710, R711a and R711b; R537 and R538 in between keep false.
		this.add( new Meldung( "KVDT-R521",   2, "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true) );

		// Both take the rejected value: R534 for field 4131 and R536 for field 4132. R530 below
		// repeats the 4131 check for record 0109 only.
		this.add( new Meldung( "KVDT-R534",   2,  "Wert '%s' für Fk 4131 (BesonderePersonengruppe) nicht zulässig. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R536",   2,  "Wert '%s' für Fk 4132 (DMP_Kennzeichnung) nicht zulässig. ", 2, 5, true) );

		// Level 2 with no slots: the barred insured ID is written directly into the text.
		this.add( new Meldung( "KVDT-R537",   2,  "Für die Versicherten-ID T555558879 dürfen keine Leistungen abgerechnet werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R538",   2,  "Wert '%s' für Fk 3110 (Geschlecht) im Satz HDRG1 ist nicht zulässig. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R530",   2,  "Wert '%s' für Fk 4131 (BesonderePersonengruppe) im Satz 0109 (KADT) nicht zulässig. ", 2, 5, true) );

		// GNR prerequisite rules. R701 needs field 5034. R702 takes the GNR and the name of the
		// missing item. R703 needs a matching OP key. R704 takes the GNR twice, once per sentence,
		// for the reason code in field 5036.
		this.add( new Meldung( "KVDT-R701",   1,"Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R702",  1,  "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R703",  1,  "Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM's nicht zulässig. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R704",   1,"Für die Abrechnung der GNR '%s' muss eine GNR als Abrechnungsbegründung im Feld 5036 gemäß den Festlegungen des EBMs für die GNR '%s' übertragen werden. ", 2, 5, true) );
		// R705 takes the OP key that lacks a side in field 5041. R706 has no slots and names L and
		// R as the only side values from the quarter stated in its text.
		this.add( new Meldung( "KVDT-R705",  1,  "Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R706",  2,   "Für Behandlungsfälle ab Q1/2026 ist der Wertebereich der Seitenlokalisation von OPS-Kodes L und R. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R707",     1, "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ", 2, 5, true) );

		// No slots. The rule is fixed: a first digit 0 in field 3005 means the form has to be
		// billed directly with the insurer.
		this.add( new Meldung( "KVDT-R709",     1, "Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ", 2, 5, true) );
		// The slot takes the content of field 5012. The text gives 10.000 euro as the level 1
		// threshold.
		this.add( new Meldung( "KVDT-R710", 1, "Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ", 2, 5, true) );

		// The a/b pair splits one topic at a quarter boundary. Before it, manufacturer and article
		// fields 5074/5075 should be given for ASV material costs, with a pseudo-GNR range
		// excepted. From it on, those fields are allowed only in ASV treatment.
		this.add( new Meldung( "KVDT-R711a", 1,   "Für Scheinquartal kleiner 1/2020 gilt: Wenn im Rahmen der ASV-Behandlung Sachkosten abgerechnet werden, dann sollen die Angaben \"Name Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den Sachkosten vom Arzt erfasst werden. Ausgenommen sind die Pseudo GNR 88500 bis 88699. ", 2, 5, true) );
		this.add( new Meldung( "KVDT-R711b", 1,   "Für Scheinquartal größergleich 1/2020 gilt: Nur im Rahmen einer ASV-Behandlung dürfen die Angaben \"Name Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den Sachkosten vom Arzt erfasst werden. ", 2, 5, true) );

		// Unknown-number messages with the number as the only slot. R715 and R733 (LANR, level 2)
		// and R731 (LANR, level 1) share one text. R716, R730 and R732 (BSNR, level 2) share
		// another. A caller chooses the key by context and severity.
		this.add( new Meldung( "KVDT-R715",   2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R716",   2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );
		// Group 28 identity rules with two slots each, referrer value then own value. R720
		// compares field 4218 with 5098, R720b compares 4218 with 5100, and R721 compares 4242
		// with 5099.
		this.add( new Meldung( "KVDT-R720",  2,   "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R720b", 2,   "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R721",   2,   "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ", 2, 5, false) );
		// R723 and R724 each take one value that must match the site data record, but the field
		// number named differs: 5099 in R723 and 5098 in R724.
		this.add( new Meldung( "KVDT-R723",1,  "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R724",1,  "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R728",   2,    "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ", 2, 5, false) );
		// R729 and R735 are identical level 2 texts with no slots; both demand at least one
		// primary ICD code on the form.
		this.add( new Meldung( "KVDT-R729",   2,    "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R730",   2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R731",   1, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R732",   2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R733",   2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );

		// The single slot trails the fixed sentence, so a caller can add detail or pass an empty
		// string.
		this.add( new Meldung( "KVDT-R734",   1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R735",   2,    "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R737",1,  "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ", 2, 5, false) );

		// Two slots: the content of field 9261 first, then that of field 9260. The first must not
		// be greater than the second.
		this.add( new Meldung( "KVDT-R738", 2,  "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9261) muss kleiner oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9260) sein. ", 2, 5, false) );

		// Ring-trial lab rules, all level 1. Field 0300 = 1 needs fields 0301 and 0304. Field 0301
		// = 1 or 2 needs field 0302. Field 9132 = 1 needs the rvsa record. Field 0305 = 2 needs
		// field 0302.
		this.add( new Meldung( "KVDT-R740", 1,  "Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R741", 1,  "Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R743", 1,  "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false) );

		// R744 needs field 4205 for group 21. R746 needs field 4218 plus one of 4205, 4207 or 4208
		// for group 31. Both are level 2 with no slots.
		this.add( new Meldung( "KVDT-R744", 2,    "Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R746", 2,    "Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R748", 1,  "Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false) );

		// Three slots in this order: the fee position, the list of materials, and the list of
		// analytes. The warning explicitly allows the user to ignore it if other materials were
		// examined.
		this.add( new Meldung( "KVDT-R749", 1, "Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ", 2, 5, false) );

		// The slot takes the BSNR from the ring-trial record that does not appear in the site data
		// record.
		this.add( new Meldung( "KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ", 2, 5, false) );

		// Group 28 allows only the values 1, 2 and 4 in field 4221. R755 needs field 4205 for
		// group 27. R756 allows field 4209 only under group 28.
		this.add( new Meldung( "KVDT-R754",  2,   "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R755", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R756", 1, "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für 'Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Muster 10a)' hat, dann kann eine Angabe zu 'Zusätzliche Angaben zu Untersuchungen' (FK 4209) vorhanden sein. Ansonsten darf es nicht vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R761",1,  "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ", 2, 5, false) );
		// R762 and R764 both reject the same replacement LANR value written into their texts. R764
		// names fields 4242 and 5099. R763 between them takes the regional scope and the VKNR.
		this.add( new Meldung( "KVDT-R762",  2,   "Der LANR-Ersatzwert '888888800' ist nicht mehr zulässig. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R763",  1,   "Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! Bitte korrigieren Sie den Kostenträger. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R764",   2,  "Der (Ersatz-)wert \"888888800\" ist obsolet und als Feldinhalt von 4242 und 5099 unzulässig. ", 2, 5, false) );

		// No slots; the affected GNRs are listed in the text. For those, fields 5077 and 5079 must
		// each appear exactly once.
		this.add( new Meldung( "KVDT-R770", 1,"Wenn Feldinhalt von 5001 = 11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] oder 11521 [G-alpha], dann müssen die Felder 5077 und 5079 genau einmal vorhanden sein. ", 2, 5, false) );
		// R774 and R784 hinge on the presence of field 3006. R774 then needs field 3116, and R784
		// needs field 3114 and/or 3124.
		this.add( new Meldung( "KVDT-R774", 2,    "Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich 5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ", 2, 5, false) );
		// The slot takes the ASV team number from field 5100 that has no entry in the site data
		// record.
		this.add( new Meldung( "KVDT-R789", 1, "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false) );

		// Card-read rules keyed on field 4109. R775 needs field 4133. R776a needs field 3119 when
		// positions 3 to 5 of field 4104 are below 800. R776b, for values of 800 or more, accepts
		// field 3119 or field 3105. R777 needs field 4134 unless the group is 21, 27 or 28.
		this.add( new Meldung( "KVDT-R775",    2,    "Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) und vorhanden ist, dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R776a",    2,   "Falls FK 4109 vorhanden ist und der Inhalt der Stellen 3 - 5 des Feldes 4104 kleiner 800, dann muss das Feld 3119 vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R776b",    2,   "Falls FK 4109 vorhanden ist und der Inhalt der Stellen 3 - 5 des Feldes 4104 größergleich 800, dann muss entweder das Feld 3119 oder das Feld 3105 vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R777",   2,    "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ", 2, 5, false) );
		// Rules pairing field 4131 with field 4106. Values 07/08 need 01 or 09. Value 06 needs 02
		// or 09. Value 04 needs 00 or 09. R827, at level 1, applies 00 or 09 when field 4131 is
		// missing but field 4109 is present.
		this.add( new Meldung( "KVDT-R778",    2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '07' oder '08' ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) oder '09' sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R779",    2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '06' (SER), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) oder '09' sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R780",    2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '04' (BSHG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R827",   1, "Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ", 2, 5, false) );

		// Level 1 with no slots. Field 5000 must not be earlier than field 4133, counted from the
		// quarter named in the text.
		this.add( new Meldung( "KVDT-R782",   1,   "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. Bitte pr\u00fc\u0081fen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ", 2, 5, false) );

		// Applies only when field 4106 is 00 and field 4109 is absent; in that case field 3121 has
		// to exist in the postcode master file.
		this.add( new Meldung( "KVDT-R783",   2, "Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die 'Postfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R784",   2, "Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ", 2, 5, false) );

		// R790 and R791 are both keyed on field 4109. R791 demands all four fields 3006, 3119,
		// 4133 and 4134 together.
		this.add( new Meldung( "KVDT-R790",   2, "Wenn der Einlesetag vorhanden ist (FK4109) und nicht FK3006 dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R791",   2, "Falls FK 4109 vorhanden ist, dann müssen die Felder 3006, 3119, 4133 und 4134 vorhanden sein. ", 2, 5, false) );

		// R813, R814, R815 and R824 further down share one pattern: the slot is the expected
		// version text for the ADT, KADT, SADT or HDRG record description.
		this.add( new Meldung( "KVDT-R813",   1, "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R814",   1, "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R815",   1, "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false) );


		// Two joined literals. For GNR 11233 with an optional letter, field 5079 is required and
		// fields 5077 and 5078 are forbidden.
		this.add( new Meldung( "KVDT-R816",   1, "Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss Feld 'Art der Erkrankung' (FK 5079) vorhanden sein, die Felder 'HGNC-Gensymbol' (FK 5077) und 'Gen-Name' (FK 5078) dürfen dagegen nicht vorhanden sein."+
	                                                   "Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false) );

		// Level 1 counterpart to R780 for 4131 value 09. The text says the billing area "soll" be
		// 00 or 09, so it is a should-rule rather than a must-rule.
		this.add( new Meldung( "KVDT-R818",   1, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '09' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), dann soll der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ", 2, 5, false) );

		// R828, R843 and R854 follow one template for different GNR lists: at least one field 6001
		// other than Z01.7, and no fields 5077 or 5079.
		this.add( new Meldung( "KVDT-R828",   1, "Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. Die Feldkennungen 5077 und 5079 dürfen nicht übertragen werden. ", 2, 5, false) ); 

		this.add( new Meldung( "KVDT-R824",   1, "Die Version der HDRG-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false) );
		                                           
		// R829 wants field 5077 exactly once per GNR. R830 wants it at least once per field 5001.
		// Both also need a field 6001 other than Z01.7.
		this.add( new Meldung( "KVDT-R829",   1,
				"Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha],  19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5077 genau einmal je GNR vorhanden sein  "+
				"und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R830",   1,
				"Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19453[G-alpha] oder 19456[G-alpha], dann muss das Feld FK 5077 mindestens einmal je Feld 5001 vorhanden sein  "+
				"und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. ", 2, 5, false) );

		// At least once each per field 5001, for fields 5077 and 5079.
		this.add( new Meldung( "KVDT-R834",   1,
				"Wenn der Feldinhalt des Feldes 5001 = 11522 [G-alpha] oder 11513[G-alpha], müssen die Felder FK 5077 und FK 5079 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false) );

		// Level 2. A site record needs field 0212 or field 0223, and the second literal states
		// explicitly that both may appear together.
		this.add( new Meldung( "KVDT-R836",  2,
				"Entweder mindestens ein Feld FK 0212 oder mindestens ein Feld FK 0223 muss vorhanden sein. "+
				"Es können auch beide Feldkennungen vorkommen. ", 2, 5, false) );

		
		// For record types 0101, 0102 and 0104, one of fields 5099 or 5101 must be present.
		this.add( new Meldung( "KVDT-R837",  2,
				"Wenn der Inhalt des Feldes 8000 = 0101, 0102 oder 0104, dann gilt: Entweder das Feld 5099 oder das Feld 5101 muss vorhanden sein.  ", 2, 5, false) );

		// R838 and R842 are level 0 group 28 identity checks: field 4226 against 5100, and field
		// 4249 against 5101.
		this.add( new Meldung( "KVDT-R838",  0,
				"Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, dann müssen die Inhalte der Felder 4226 und 5100 identisch sein.  ", 2, 5, false) );
		
		// Level 0. The match against field 0223 applies only when field 4101 equals field 9204,
		// that is, when the form is not from an earlier quarter.
		this.add( new Meldung( "KVDT-R839",  0,
				"Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss mit einem der Werte aus Feld 0223 (SA \"besa\") übereinstimmen, sofern kein Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)).  ", 2, 5, false) );
		
		// Level 1. It links values 93 to 96 in field 9102 to the format of field 0132, which
		// KVDT-R-FK0132 reports separately.
		this.add( new Meldung( "KVDT-R840",  1,
				"Wenn das Feld 9102 mit 93, 94, 95 oder 96 befüllt ist, muss das Feld 0132 dem vorgegebenen regulären Ausdruck entsprechen. ", 2, 5, false) );

		// R841, R844 and R845 are referrer-number rules. Field 4218 needs field 4242. Field 4225
		// needs field 4241 or 4248. Field 4226 needs field 4242 or 4249, except under group 28,
		// where only 4242 is allowed and 4249 is forbidden.
		this.add( new Meldung( "KVDT-R841",  2,
				"Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R842",  0,
				"Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann müssen die Inhalte der Felder 4249 und 5101 identisch sein. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R843",  1,
				"Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], 32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. Die Feldkennungen 5077 und 5079 dürfen nicht übertragen werden. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R844",  1,
				"Wenn ein Feld 4225 vorhanden ist, dann muss entweder ein Feld 4241 oder ein Feld 4248 vorhanden sein.  ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R845",  1,
				"Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 vorhanden ist, dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden sein. "+ 
				"Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. "+
				"Das Feld 4249 darf nicht vorhanden sein. ", 2, 5, false) );
		
		// R847 and R848 are level 0 hints. R847 says field 5079 should appear exactly once per
		// field 5001, and R848 says at least once, each for its own list of GNRs.
		this.add( new Meldung( "KVDT-R847",  0,
				"Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha], dann soll das Feld 5079 genau einmal je Feld 5001 vorhanden sein. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R848",  0,
				"Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann sollte das Feld 5079 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false) );
		
		// Psychotherapy block pairing. Fields 4252/4253 go together, fields 4255/4256 go together,
		// and field 4255 needs field 4252.
		this.add( new Meldung( "KVDT-R850",  2,
				"Die Felder 4252 und 4253 dürfen nur gemeinsam übertragen werden. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R851",  2,
				"Die Felder 4255 und 4256 dürfen nur gemeinsam übertragen werden. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R852",  2,
				"Wenn das Feld 4255 befüllt ist, muss auch das Feld 4252 befüllt sein. ", 2, 5, false) );
		
		// The second literal supplies the slot for the fee position found twice in fields 4253 and
		// 4256 within one block.
		this.add( new Meldung( "KVDT-R853",  2,
				"In einem Psychotherapie-Informationsblock (FK 4235 ff.) darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach übertragen werden. "+
				"Gefundener doppelter Wert: '%s'. ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R854", 1,  
				"Wenn Feldinhalt des Feldes 5001 = 32915[G-alpha], 32916[G-alpha], 32917[G-alpha] oder 32918[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. Die Feldkennungen 5077 und 5079 dürfen nicht übertragen werden. ",  2, 5, false) );

		// Two slots in this order: the ICD code, then the certainty found. The rule is that Z01.7
		// requires certainty G.
		this.add( new Meldung( "KVDT-R856",  1,
				"Wenn der Feldinhalt von FK 6001 =Z01.7, dann muss der Feldinhalt von FK 6003 = G sein. "+
				"Gefundener ICD-Code: '%s'; Gefundene Diagnose-Sicherheit: '%s' ", 2, 5, false) );

		// Level 2 with no slots. The besa record must carry field 0201 or field 0213.
		this.add( new Meldung( "KVDT-R857", 2, "Im Besa-Satz muss entweder das Feld 0201 oder 0213 vorhanden sein. ", 2, 5, false) );
		
		// The joined second sentence takes the site number or IK first and then the field 0225
		// value that is missing or repeated for it.
		this.add( new Meldung( "KVDT-R858",   2,    "Im Feld 0225 (TI-Fachanwendung) muss jeder erlaubte Wert der FK 0225 gemäß der Regel 177 genau einmal zu jeder (N)BSNR bzw. einem Krankenhaus-IK (FK0213) vorkommen. "+
				"Zu der (N)BSNR/dem IK %s ist der Wert %s nicht oder mehrfach vorhanden. ", 2, 5, false) );
		
		
		// R859 needs field 5098 or 5102 in record types 0101, 0102 and 0104. R860 forbids Z01.7 in
		// field 3673.
		this.add( new Meldung( "KVDT-R859",   2,    "In den Satzarten 0101, 0102 und 0104 muss entweder das Feld 5098 oder 5102 vorhanden sein. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R860",   1,    "Der Inhalt des Feldes 3673 darf nicht \"Z01.7\" sein. ", 2, 5, false) );
		
		// The second literal is just a slot followed by a space, so a caller can attach any
		// details after the fixed sentence.
		this.add( new Meldung( "KVDT-R862",   2,    "Im Feld 0225 (TI-Fachanwendung) darf jeder Wert maximal einmal zu der (N)BSNR bzw. dem Krankenhaus-IK %s vorkommen. "+
				"%s ", 2, 5, false) );
		
		// Timestamp rules for field 3010. R864 checks it against the quarter, R865 against the
		// arrival day, and R866 against a departure field whose number is passed as the slot. R867
		// takes its upper bound as the slot.
		this.add( new Meldung( "KVDT-R864",   1,    "Der Inhalt des Feldes 3010 muss in dem umschriebenen Zeitraum liegen, welcher durch die Angabe des Quartals (4101) definiert ist. ", 2, 5, false) );

		this.add( new Meldung( "KVDT-R865",   1,    "Der Inhalt des Feldes 3010 muss größer-gleich dem Anreisetag (FK 4264) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R866",   1,    "Der Inhalt des Feldes 3010 muss kleiner-gleich dem Abreisetag (FK %s) sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R867",   1,    "Die Feldkennung Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (FK 3010) muss kleiner-gleich %s sein. ", 2, 5, false) );

		// Two entries keyed to the EBM master file. R868 takes the GOP and requires field 5010
		// when the file marks it. R869 requires field 0224 for at least one of the listed sites
		// when field 3010 is present.
		this.add( new Meldung( "KVDT-R868", 1,  
				"Wenn für die GOP \"%s\" in der EBM-Stammdatei das XML-Element gnr_zusatzangaben/gnr_zusatzangaben_liste/gnr_zusatzangabe/@V=5010 vorhanden ist, dann muss das Feld 5010 einmal je Feld 5001 vorhanden sein. ",  2, 5, false) );
		
		this.add( new Meldung( "KVDT-R869", 1,  
				"Wenn in einem Datensatz die FK 3010 vorhanden ist, dann muss für min. eine der unter FK 5098 angegebenen (N)BSNR im Besadatensatz das Feld 0224 (Produkttypversion des Konnektors) vorhanden sein.  ",  2, 5, false) );

		// R870 requires record type 0102 when field 4103 = 3. R877 further down requires field
		// 4115 for the same value.
		this.add( new Meldung( "KVDT-R870",   2,    "Wenn in einem Datensatz die FK 4103 vorhanden ist und den Wert 3 besitzt, muss der Inhalt des Feldes 8000 = 0102 sein. ", 2, 5, false) );

		// When field 0224 is sent, R872 (level 2) requires field 0227 and R874 (level 1) requires
		// field 0228.
		this.add( new Meldung( "KVDT-R872",   2,    "Wenn das Feld 0224 übertragen wird, dann muss auch das Feld 0227 übertragen werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R874",   1,   "Wenn das Feld 0224 übertragen wird, dann muss auch das Feld 0228 übertragen werden. ", 2, 5, false) );
		
		// Two slots in this order: the LANR from field 0212, then the site number from field 0201
		// under which it repeats.
		this.add( new Meldung( "KVDT-R875",   2,    "Der Wert \"%s\" der LANR (FK 0212) darf nur einmal unter der (N)BSNR (FK 0201) mit dem Wert \"%s\" vorkommen. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R876",   1,   "Wenn die FK 3010 vorhanden ist, dann muss auch die FK 4109 vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R877",   1,    "Wenn der Feldinhalt von FK 4103 = 3, dann muss die FK 4115 vorhanden sein. ", 2, 5, false) );
		
		// The slot in the joined second literal takes the BSNR that appears more than once in the
		// besa record.
		this.add( new Meldung( "KVDT-R878",   1,   "Eine BSNR darf nur einmal im Besa-Datensatz übertragen werden. "+
				"Die BSNR \"%s\" wird mehrfach übertragen. ", 2, 5, false) );
		
		// Spa-cure refresher rules. Fields 4276/4277 and field 4278 are allowed only with field
		// 4272, and fields 4262 and 4272 are mutually exclusive.
		this.add( new Meldung( "KVDT-R879",   1,   "Nur wenn das Feld 4272 vorhanden ist, dürfen die Felder 4276 und 4277 vorhanden sein ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R880",   1,   "Nur wenn Feld 4272 vorhanden ist, darf das Feld 4278 vorhanden sein ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R881",   1,   "Es darf entweder die FK 4262 oder die FK 4272 oder keine gesetzt sein. ", 2, 5, false) );

		// R882 to R885 are the four cases chosen by whether fields 4266 and 4278 are present when
		// field 4272 is: neither gives R882, 4266 only gives R883, 4278 only gives R884, and both
		// give R885. Each text lists two allowed date windows, one per \n line.
		this.add( new Meldung( "KVDT-R882",   1,    "Wenn FK 4272 vorhanden ist und FK 4266 und FK 4278 nicht vorhanden sind, gilt: FK 5000 kann in folgenden Zeiträumen liegen:\n"+
				"1. FK 5000 grösser gleich FK 4264 und kleiner gleich FK 4265\n"+
				"2. FK 5000 grösser gleich FK 4276 und kleiner gleich FK 4277 ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R883",   1,    "Wenn FK 4272 und FK 4266 vorhanden sind und FK 4278 nicht vorhanden ist, gilt: FK 5000 kann in folgenden Zeiträumen liegen:\n"+
				"1. FK 5000 grösser gleich FK 4264 und kleiner gleich FK 4265 und kleiner gleich FK 4266\n"+
				"2. FK 5000 grösser gleich FK 4276 und kleiner gleich FK 4277 ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R884",   1,    "Wenn FK 4272 und FK 4278 vorhanden sind und FK 4266 nicht vorhanden ist, gilt: FK 5000 kann in folgenden Zeiträumen liegen:\n"+
				"1. FK 5000 grösser gleich FK 4264 und kleiner gleich FK 4265\n"+
				"2. FK 5000 grösser gleich FK 4276 und kleiner gleich FK 4277 und kleiner gleich FK 4278 ", 2, 5, false) );
		
		this.add( new Meldung( "KVDT-R885",   1,    "Wenn FK 4272 und FK 4266 und FK 4278 vorhanden sind, gilt: FK 5000 kann in folgenden Zeiträumen liegen:\n"+
				"1. FK 5000 grösser gleich FK 4264 und kleiner gleich FK 4265 und kleiner gleich 4266\n"+
				"2. FK 5000 grösser gleich FK 4274 und kleiner gleich FK 4277 und kleiner gleich FK 4278 ", 2, 5, false) );
		
		// The two joined sentences set a 60-day limit and say the oldest field 5000 is used. For
		// example, a date in field 4115 of the 1st with service dates on the 5th and on the 65th
		// day after it is measured against the 5th, which is 4 days later, so it stays within the
		// limit.
		this.add( new Meldung( "KVDT-R886",   1,    "Das Datum in FK 4115 darf nicht mehr als 60 Tage vor dem Datum in FK 5000 liegen. "+
				"Hinweis: Wenn in der betroffenen Satzart mehr als eine FK 5000 enthalten ist, dann erfolgt die Prüfung gegen den ältesten Feldinhalt der FK 5000. ", 2, 5, false) );

		// Level 1 with no slots: the date in field 4115 must not be later than the system date.
		this.add( new Meldung( "KVDT-R887",   1,    "Das Datum im Feld FK 4115 darf nicht grösser als das Systemdatum sein. ", 2, 5, false) );

		
		// R888, R889 and R890 are one template for fields 5050, 5051 and 5052. The slot is the
		// GOP, and each applies only when field 4121 is not 3.
		this.add( new Meldung( "KVDT-R888",1,  
				"Wenn FK 4121 ungleich 3: Wenn für die GOP '%s' in Feld FK 5001 in der EBM-Stammdatei das XML-Element ../gnr_zusatzangabe/@V=5050 vorhanden ist, muss das Feld FK 5050 vorhanden sein. ",  2, 5, false) );
		
		this.add( new Meldung( "KVDT-R889",  1,  
				"Wenn FK 4121 ungleich 3: Wenn für die GOP '%s' in Feld FK 5001 in der EBM-Stammdatei das XML-Element ../gnr_zusatzangabe/@V=5051 vorhanden ist, muss das Feld FK 5051 vorhanden sein. ",  2, 5, false) );
		
		this.add( new Meldung( "KVDT-R890",  1,  
				"Wenn FK 4121 ungleich 3: Wenn für die GOP '%s' in Feld FK 5001 in der EBM-Stammdatei das XML-Element ../gnr_zusatzangabe/@V=5052 vorhanden ist, muss das Feld FK 5052 vorhanden sein. ",  2, 5, false) );

		// Rules for gene fields. The value 999999 in field 5077 requires field 5078, and any other
		// value forbids 5078. R892 needs field 5077 when the master file marks the GOP.
		this.add( new Meldung( "KVDT-R891",  1,  
				"Wenn der Inhalt des Feldes 5077 = \"999999\" ist, dann muss mindestens ein Feld 5078 vorhanden sein. ",  2, 5, false) );
		
		this.add( new Meldung( "KVDT-R892",  1,  
				"Wenn für die GOP in Feld FK 5001 in der EBMStammdatei das XML-Element ../gnr_zusatzangabe/@V=\"5077\" vorhanden ist, muss das Feld FK 5077 mindestens einmal vorhanden sein. ",  2, 5, false) );

		this.add( new Meldung( "KVDT-R893",  1,  
				"Wenn der Inhalt des Feldes 5077 ungleich \"999999\" ist, dann darf das Feld 5078 nicht vorhanden sein. ",  2, 5, false) );

		// Applies only when both fields exist. For example, a multiplier of 3 in field 5005 calls
		// for exactly three fields 5050.
		this.add( new Meldung( "KVDT-R894",  1,  
				"Wenn die FK 5050 und die FK 5005 vorhanden sind, dann muss die Anzahl der vorhanden FK 5050 gleich dem Wert der FK 5005 entsprechen. ",  2, 5, false) );

		// The slot is glued to "und", so a non-empty value has to end with a space. An empty
		// string leaves the plain list of 4109, 3010 and 3006.
		this.add( new Meldung( "KVDT-R895",  1,  
				"Wenn die FK 4112 vorhanden ist, dann dürfen die FK 4109 und FK 3010 %sund FK 3006 nicht vorhanden sein. ",  2, 5, false) ); 
		
		this.add( new Meldung( "KVDT-R895",  1,  
				"Wenn die FK 4112 vorhanden ist, dann dürfen die FK 4109 und FK 3010 %sund FK 3006 nicht vorhanden sein. ",  2, 5, false) );

		// R896 says field 5030, when present, must not be greater than 0. R897 says field 4235
		// should come with fields 4252 and 4253.
		this.add( new Meldung( "KVDT-R896",    1,   "Wenn die FK 5030 vorhanden ist, dann darf diese nicht mit einem Wert grösser 0 befüllt werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-R897",  1,   "Wenn die FK 4235 vorhanden ist, dann sollte auch die FK 4252 und FK 4253 vorhanden sein. ", 2, 5, false) );
	    // Ordering and distance between field 4214 and field 5000. R899 rejects a field 5000
	    // before field 4214, and R900 uses the same 60-day limit as R886.
	    this.add( new Meldung( "KVDT-R899",  1,   "Das Datum der FK 5000 darf nicht vor dem Datum der FK 4214 liegen. ", 2, 5, false) );
	    this.add( new Meldung( "KVDT-R900",  1,   "Das Datum der FK 4214 darf nicht mehr als 60 Tage vor dem Datum der FK 5000 liegen. ", 2, 5, false) );

		// The slot takes the BSNR missing from the doctor-directory master file.
		this.add( new Meldung( "KVDT-RAV",    1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false) );
		// RDP1 and RDP2 are the two directions of one consistency check between packages found in
		// the file and packages declared in the container record; each takes the package name.
		this.add( new Meldung( "KVDT-RDP1",   2,  "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-RDP2",   2,  "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-RGOS",   2,  "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-RKAB",   2,  "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ", 2, 5, false) );
		// RQL1 has no slots; the form belongs to the next quarter. RQL2 takes the insurer and the
		// billing date.
		this.add( new Meldung( "KVDT-RQL1",   2,  "Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-RQL2",   1,   "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ", 2, 5, false) );
		// The first slot is the form quarter and the second the billing quarter. For example,
		// forms from nine quarters before the billing quarter exceed the limit of 8 and get this
		// level 1 warning.
		this.add( new Meldung( "KVDT-RQL3",   1,   "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false) );
        // The first slot is the quarter this check module targets and the second is the quarter of
        // the file; a mismatch produces a level 1 warning.
        this.add( new Meldung( "KVDT-RQL4",   1,    "Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Prüfmodul ein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-RSU",    2,  "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false) );



		// Five level 0 SKT notices. SKT1 takes the value missing from field 4123, SKT2 and SKT3
		// have no slots, SKT4 takes the record type, and SKT5 takes the insured type from field
		// 3108.
		this.add( new Meldung( "KVDT-SKT1",    0, "Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ", 2, 5, false) );
		this.add( new Meldung( "KVDT-SKT2",    0, "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-SKT3",    0, "Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-SKT4",    0, "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-SKT5",    0, "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ", 2, 5, false) );

		// A level 0 statistic with two slots: the euro total of material costs, then the number of
		// forms it was spread over.
		this.add( new Meldung( "KVDT-STSM",    0,    "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false) );  
		
		// The -D variant is for when multipliers in field 5005 may or may not count. It has three
		// slots in this order: the lower total, the upper total and the number of forms. The
		// trailing empty literal adds nothing to the text.
		this.add( new Meldung( "KVDT-STSM-D",  0,   "Dies ist keine Fehlermeldung, sondern eine "+
				"statistische Auswertung. In der geprüften Abrechnungsdatei " +
				"summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten " +
                "Sach- und Materialkosten auf einen Betrag zwischen EUR '%s' und " +
                "EUR '%s' abhängig davon, ob die von Ihnen erfassten Multiplikatoren " +
                "(FK 5005) bei der Ermittlung des Gesamtbetrages mit berücksichtigt " +
                "werden. Sie wurden insgesamt auf '%s' Abrechnungsschein(en) im laufenden " +
                "Quartal zum Ansatz gebracht. Ob ein Multiplikator Berücksichtigung im " +
                "Rahmen der Sach- und Materialkostenübermittlung findet, wird von der " +
                "zuständigen Kassenärztlichen Vereinigung individuell je " +
                "Gebührenordnungsposition festgelegt. "+
				"", 2, 5, false) );
		
		
		// The same pair of statistics restricted to late forms. STSMNS has two slots (amount and
		// count), and STSMNS-D has three (lower amount, upper amount, count).
		this.add( new Meldung( "KVDT-STSMNS",  0,   "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false) );
		this.add( new Meldung( "KVDT-STSMNS-D",0,   "Dies ist keine Fehlermeldung, sondern eine "+
				"statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und "+
				"Materialkosten entfällt auf Nachzüglerscheine ein Betrag zwischen EUR '%s' und "+
				"EUR '%s' abhängig davon, ob die von Ihnen erfassten Multiplikatoren "+
				"(FK 5005) bei der Ermittlung des Gesamtbetrages mit berücksichtigt "+
				"werden - Ansatz bei '%s' Abrechnungsschein(en). Ob ein "+
				"Multiplikator Berücksichtigung im Rahmen der Sach- und "+
				"Materialkostenübermittlung findet, wird von der zuständigen "+
				"Kassenärztlichen Vereinigung individuell je Gebührenordnungsposition "+
				"festgelegt ", 2, 5, false) );
		
		// Level 0 statistics for lab group 27 and for referral forms. Each takes two values, the
		// shares from field 4218 and field 4219, written before a percent sign.
		this.add( new Meldung( "KVDT-STSU27",  0,   "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). "+
				                                                  "Überweisung von Vertragsärzten (FK 4218): %s %. "+
				                                                  "Überweisung von anderen Ärzten (FK 4219): %s %. "+
                                                                  "", 2, 5, false) );
		this.add( new Meldung( "KVDT-STUE",  0,   "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. "+
				                                                  "Überweisung von Vertragsärzten (FK 4218): %s %. "+
                                                                  "Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false) );
		// Two slots: how many times the referrer LANR was checked, then the share of those checks
		// that failed.
		this.add( new Meldung( "KVDT-ST4242",  0,   "Die lebenslange Arztnummer des Überweisers wurde %s Mal "+
				                                                  "auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer "+
                                                                  "jedoch fehlerhaft. ", 2, 5, false) );

		// Three treatment-date periods, each with a DK entry (field 4132) and a BP entry (field
		// 4131). The first and last periods are level 2, and the middle period is level 1 because
		// it only asks for a leading zero.
		this.add( new Meldung( "KVDT-DK01", 2,  "Ist das Datum der Behandlung kleiner Q3 2017, dann sind für das Feld DMP_Kennzeichen ( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zulässig. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-BP01", 2,  "Ist das Datum der Behandlung kleiner Q3 2017,  dann sind für das Feld BesonderePersonengruppe (FK 4131) nur die Werte 04, 06, 07, 08 und 09 zulässig. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-DK02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'DMP-Kennzeichen' mit führender Null übertragen werden. Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 übertragen werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-BP02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'Besondere Personengruppe' mit führender Null übertragen werden. Wenn keine besondere Personengruppe vorhanden ist, soll 00 übertragen werden. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-DK03", 2,  "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld DMP_Kennzeichen (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-BP03", 2,  "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld BesonderePersonengruppe (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false) );

		// Level 1 with no slots: the proof record should be sent only once.
		this.add( new Meldung( "KVDT-PRFNW-VK",  1,  "Der Prüfnachweis soll nach den Vorgaben der KVDT-Datensatzbeschreibung nur einmal übertragen werden. ", 2, 5, false) );

		// The slot names the field. Plain date fields are expected to be 8 characters long, and
		// date-with-time fields 14.
		this.add( new Meldung( "KVDT-DATLEN",  2,  "Für das Datumsfeld %s wird eine Länge von 8 erwartet. ", 2, 5, false) );
		this.add( new Meldung( "KVDT-TIMLEN",  2,  "Für das Datums- und Uhrzeitfeld %s wird eine Länge von 14 erwartet. ", 2, 5, false) );

		// Level 0, like the older XPM-JAVA-VER notice, but with fifth argument 5 and no slots.
		this.add( new Meldung( "KVDT-JAVAVERSION", 
		 		0,"Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der nächsten Version des Prüfmoduls wird diese Version nicht mehr unterstützt und das Prüfmodul wird dann nicht mehr starten. ", 2, 5, false) );
		
		// Level 2 with no slots: the besa or rvsa record types must not share a file with HDRG0.
		this.add( new Meldung( "KVDT-SATZBESAHDRG", 2,  "Die Satzarten BESA oder RVSA dürfen nicht gleichzeitig mit der Satzart HDRG0 in einer Datei übertragen werden. ", 2, 5, false) );

		// The slot follows the full stop directly, so a caller that adds detail has to supply the
		// leading space itself.
		this.add( new Meldung( "KVDT-SATZ",  2,  "Die Datei entspricht nicht der KVDT-Datensatzbeschreibung.%s ", 2, 5, false) );

		// Level 1 with no slots, for the file-name prefix of a hybrid DRG file.
		this.add(new Meldung( "KVDT-FILEHDRG", 1, "Der Dateiname einer Hybrid-DRG-Datei muss mit \"Z30\" beginnen. ", 2, 5, false) ); 
		
		
		// The label table starts here. Keys "f" plus four digits label a single field. Keys "s"
		// plus a record type and then "f" plus digits label that field inside one record type. A
		// bare "s" key labels the record type or package itself. The text usually repeats the
		// field number in brackets.
		this.add( "s0104f5000", "Leistungstag (Feld 5000) " );
		this.add( "s0104f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "f5041", "Seitenlokalisation OPS (Feld 5041)" );
		this.add( "f5042", "Mengenangabe KM / AM (Feld 5042)" );
		this.add( "f6010", "Seitenlokalisation Hauptdiagnose (Feld 6010)" );
		this.add( "f5040", "Patientennummer der eDokumentation Hautkrebs-Screening (Feld 5040)" );
		
		// Record-type keys can be letter codes as well as numbers. For example, "srvsa" and
		// "sbesa" label the ring-trial and site-data record types, and "srvsaf0304" labels field
		// 0304 within rvsa.
		this.add( "srvsa", "Satzart: Ringversuchszertifikate 'rvsa'" );
		this.add( "f5038", "Komplikation (Feld 5038)" );
		this.add( "f6006", "Diagnosenerläuterung (Feld 6006)" );
		this.add( "s0102f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)" );

		// Package keys such as "sadt0", "ssad0" and "skad0" carry a trailing 0. They label whole
		// data packages rather than a single record type.
		this.add( "sadt0", "ADT Datenpaket" );
		this.add( "f5036", "GNR als Begründung (Feld 5036)" );
		this.add( "f6004", "Seitenlokalisation (Feld 6004)" );
		this.add( "f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)" );
		this.add( "s0102f4253", "Bewilligte GOP für den Versicherten (Feld 4253)" );
		this.add( "f5034", "OP-Datum (Feld 5034)" );
		this.add( "f5035", "OP-Schlüssel (Feld 5035)" );
		
		this.add( "f6003", "Diagnosesicherheit (Feld 6003)" );
		this.add( "s0109f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "s0102f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)" );
		this.add( "f6001", "ICD-Code (Feld 6001)" );

		this.add( "s0103f5079", "Art der Erkrankung (Feld 5079)" );
		this.add( "f6008", "Diagnosenausnahmetatbestand (Feld 6008)" );
		this.add( "s0103f5077", "HGNC-Gensymbol (Feld 5077)" );
		this.add( "f6009", "Hauptdiagnose (ICD-10-GM-Kode) (Feld 6009)" );
		
		this.add( "s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f5030", "Beatmungsstunden (Feld 5030)" );
		// "version" is not a field code; it labels the version number of the record description,
		// which R813 to R815 and R824 refer to.
		this.add( "version", "Versionsnummer der Datensatzbeschreibung" );
		this.add( "s0101f5050", "Melde-ID Implantateregister (Feld 5050)" );
		this.add( "f5027", "Hybrid-DRG Leistung (Feld 5027)" );
		this.add( "f5028", "Datum Beginn der Leistung (Feld 5028)" );
		this.add( "f4299", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)" );
		this.add( "f5025", "Aufnahmedatum (Feld 5025)" );
		this.add( "f5026", "Entlassungsdatum (Feld 5026)" );

		this.add( "f5023", "GO-Nummern-Zusatz (Feld 5023)" );
		this.add( "f0132", "Release-Stand der Software (Feld 0132)" );
		this.add( "f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)" );

		this.add( "f0131", "Telefaxnummer des SB (Feld 0131)" );

		this.add( "f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)" );
		this.add( "f0130", "Telefonnummer des SB (Feld 0130)" );
		this.add( "s0101f3673", "Dauerdiagnose (Feld 3673)" );
		this.add( "f5029", "Datum Ende der Leistung (Feld 5029)" );
		
		this.add( "s0101f5042", "Mengenangabe KM / AM (Feld 5042)" );
		// SADT record types use the "ssad" prefix plus a digit, so "ssad1f5098" labels field 5098
		// inside record type sad1.
		this.add( "ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "sbesa", "Satzart: Betriebsstättendaten 'besa'" );
		this.add( "s0104f5020", "Wiederholungsuntersuchung (Feld 5020)" );
		this.add( "f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)" );
		
		this.add( "s0103f5050", "Melde-ID Implantateregister (Feld 5050)" );
		this.add( "f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)" );
		this.add( "f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)" );
		this.add( "s0102f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "s0102f5000", "Leistungstag (Feld 5000) " );
		this.add( "shdrg1f5009", "freier Begründungstext (Feld 5009)" );
		this.add( "f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)" );
		
		this.add( "s0103f3673", "Dauerdiagnose (Feld 3673)" );
		this.add( "f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)" );
		this.add( "s0104f6001", "ICD-Code (Feld 6001)" );
		this.add( "s0104f5035", "OP-Schlüssel (Feld 5035)" );
		this.add( "s0101f5035", "OP-Schlüssel (Feld 5035)" );
		this.add( "s0101f6001", "ICD-Code (Feld 6001)" );
		
		this.add( "f5052", "Hash-Wert Implantateregister (Feld 5052)" );
		this.add( "f5050", "Melde-ID Implantateregister (Feld 5050)" );
		this.add( "f5051", "Hash-String Implantateregister (Feld 5051)" );
		this.add( "s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f5043", "Einheit KM / AM (Feld 5043)" );
		this.add( "f6011", "Nebendiagnose (ICD-10-GM-Kode) (Feld 6011)" );
		this.add( "f6012", "Seitenlokalisation Nebendiagnose (Feld 6012)" );
		
		// The three SADT record types and their package have labels of their own, following the
		// same key scheme as "s0101" to "s0104".
		this.add( "ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'" );
		this.add( "ssad2", "Satzart: SADT-Überweisung 'sad2'" );
		this.add( "ssad0", "SADT Datenpaket" );
		
		this.add( "f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)" );
		this.add( "f4272", "Durchführung als Kompaktkur mit Refresher (Feld 4272)" );
		this.add( "f4271", "Kompaktkur nicht möglich (Feld 4271)" );
		
		this.add( "s0102f6001", "ICD-Code (Feld 6001)" );
		this.add( "f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)" );
		this.add( "f4266", "Kurabbruch am (Feld 4266)" );
		this.add( "f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)" );
		this.add( "f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)" );
		this.add( "f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)" );
		this.add( "f0221", "Namenszusatz des Arztes (Feld 0221)" );
		
		this.add( "f4262", "Durchführung als Kompaktkur (Feld 4262)" );
		this.add( "f0220", "Arztvorname (Feld 0220)" );
		this.add( "s0102f5020", "Wiederholungsuntersuchung (Feld 5020)" );
		this.add( "f4265", "Abreisetag (Feld 4265)" );
		this.add( "shdrg1f4218", "(N)BSNR des Überweisers (Feld 4218)" );
		this.add( "f4264", "Anreisetag (Feld 4264)" );
		this.add( "s0103f5035", "OP-Schlüssel (Feld 5035)" );
		
		this.add( "f0104", "Grouper-Software (Feld 0104)" );
		this.add( "f0225", "TI-Fachanwendung / TI-Komponente (Feld 0225)" );
		this.add( "f0103", "Software (Feld 0103)" );
		this.add( "s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)" );

		this.add( "f0224", "Produkttypversion des Konnektors (Feld 0224)" );
		this.add( "f0102", "Softwareverantwortlicher (SV) (Feld 0102)" );
		this.add( "ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'" );
		this.add( "f0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)" );
		this.add( "f0222", "ASV-Teamnummer (Feld 0222)" );
		this.add( "f0228", "Produktname des Konnektors (Feld 0228)" );
		this.add( "f0227", "Ablaufdatum des Konnektor-Zertifikats (Feld 0227)" );
		this.add( "f0105", "KBV-Prüfnummer (Feld 0105)" );
		this.add( "s0103f6001", "ICD-Code (Feld 6001)" );
		this.add( "f0226", "Systemunterstützung / Ausstattung der Praxis (Feld 0226)" );

		this.add( "srvsaf0304", "Analyt-ID (Feld 0304)" );
		this.add( "s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f0219", "Titel des Arztes (Feld 0219)" );
		this.add( "ssad1f5000", "Leistungstag (Feld 5000)" );
		this.add( "ssad1f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		
		this.add( "f4261", "Kurart (Feld 4261)" );
		this.add( "srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)" );
		
		this.add( "srvsaf0301", "pnSD/uu-Analysen (Feld 0301)" );
		this.add( "srvsaf0302", "Gerätetyp (Feld 0302)" );
		
		this.add( "f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)" );
		this.add( "f4255", "Gesamtanzahl bewilligter Therapieeinheiten für die Bezugsperson (Feld 4255)" );
		this.add( "f4134", "Kostenträgername (Feld 4134)" );
		this.add( "s0102f5035", "OP-Schlüssel (Feld 5035)" );
		this.add( "f5102", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 5102)" );
		this.add( "f4257", "Anzahl der abgerechneten GOPen für die Bezugsperson (Feld 4257)" );

		this.add( "s0109f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "f4252", "Gesamtanzahl bewilligter Therapieeinheiten für den Versicherten (Feld 4252)" );
		this.add( "f4131", "Besondere Personengruppe (Feld 4131)" );
		
		this.add( "f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)" );
		this.add( "ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "s0109f5000", "Leistungstag (Feld 5000) " );
		this.add( "f4251", "Durchführungsart der Kombinationsbehandlung (Feld 4251)" );
		this.add( "f5101", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)" );
		this.add( "f4254", "Anzahl der abgerechneten GOPen für den Versicherten (Feld 4254)" );
		this.add( "f4133", "Versicherungsschutz Beginn (Feld 4133)" );
		this.add( "f4253", "Bewilligte GOP für den Versicherten (Feld 4253)" );
		this.add( "f4132", "DMP-Kennzeichnung (Feld 4132)" );
		
		this.add( "ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "f0214", "Empfänger (Feld 0214)" );
		this.add( "f0213", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)" );
		this.add( "f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
		this.add( "f0211", "Arztname/Erläuterung (Feld 0211)" );
		this.add( "f0218", "E-Mail der Betriebsstätte/Praxis/Krankenhaus (Feld 0218)" );
		this.add( "s0103f5042", "Mengenangabe KM / AM (Feld 5042)" );
		this.add( "shdrg1f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "f0216", "Ort der (N)BSNR-/Krankenhaus-Adresse (Feld 0216)" );
		this.add( "f0215", "PLZ der (N)BSNR-/Krankenhaus-Adresse (Feld 0215)" );
		
		this.add( "f5020", "Wiederholungsuntersuchung (Feld 5020)" );
		this.add( "f5016", "Name des Arztes (Feld 5016)" );
		this.add( "f5017", "Besuchort bei Hausbesuchen (Feld 5017)" );
		
		this.add( "f5015", "Organ (Feld 5015)" );
		
		// Numeric record-type keys follow "s" plus four digits, and their text ends with that
		// number in quotes.
		this.add( "s0104", "Satzart: Notfalldienst/Vertretung '0104'" );
		this.add( "f0122", "PLZ des SV (Feld 0122)" );
		
		this.add( "f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f0121", "Strasse des SV (Feld 0121)" );
		this.add( "f5013", "Prozent der Leistung (Feld 5013)" );
		this.add( "s0102f5042", "Mengenangabe KM / AM (Feld 5042)" );
		this.add( "f5010", "Chargennummer (Feld 5010)" );
		this.add( "s0109", "Satzart: Kurärztliche Behandlung '0109'" );
		this.add( "f5011", "Sachkosten-Bezeichnung (Feld 5011)" );
		
		this.add( "ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)" );
		
		this.add( "f0126", "Regionaler Systembetreuer SB (Feld 0126)" );
		this.add( "f0125", "Telefaxnummer des SV (Feld 0125)" );
		this.add( "f0124", "Telefonnummer des SV (Feld 0124)" );
		this.add( "f0123", "Ort des SV (Feld 0123)" );
		this.add( "s0103", "Satzart: Belegärztliche Behandlung '0103'" );
		this.add( "f0129", "Ort des SB (Feld 0129)" );
		this.add( "s0102", "Satzart: Überweisung '0102'" );
		this.add( "f0128", "PLZ des SB (Feld 0128)" );
		
		this.add( "f5018", "Zone bei Besuchen (Feld 5018)" );
		this.add( "s0101", "Satzart: Ambulante Behandlung '0101'" );
		this.add( "s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f0127", "Strasse des SB (Feld 0127)" );
		this.add( "f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)" );
		this.add( "s0101f5079", "Art der Erkrankung (Feld 5079)" );
		this.add( "s0101f5077", "HGNC-Gensymbol (Feld 5077)" );
		this.add( "ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "s0102f3673", "Dauerdiagnose (Feld 3673)" );
		
		this.add( "f5005", "Multiplikator (Feld 5005)" );
		this.add( "f4278", "Kurabbruch am als Teil 2 bei Refresher (Feld 4278)" );
		this.add( "f5006", "Um-Uhrzeit (Feld 5006)" );
		this.add( "f4277", "Abreisetag als Teil 2 bei Refresher (Feld 4277)" );
		this.add( "f5003", "Arztnummer (Feld 5003)" );
		this.add( "f0111", "Email-Adresse des SV (Feld 0111)" );
		this.add( "f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "f4274", "Postleitzahl des kurärztlichen Leistungsortes (Feld 4274)" );
		this.add( "f5002", "Art der Untersuchung (Feld 5002)" );
		this.add( "f4273", "Kurärztlicher Leistungsort (Feld 4273)" );
		this.add( "f4276", "Anreisetag als Teil 2 bei Refresher (Feld 4276)" );
		this.add( "f5000", "Leistungstag (Feld 5000)" );
		this.add( "f4275", "Kontakt zur Vorbereitung des Kuraufenthaltes (Feld 4275)" );
		this.add( "s0102f5050", "Melde-ID Implantateregister (Feld 5050)" );
		this.add( "s0103f5020", "Wiederholungsuntersuchung (Feld 5020)" );
		this.add( "f5009", "Freier Begründungstext (Feld 5009)" );
		this.add( "f5008", "DKM (Feld 5008)" );
		this.add( "s0101f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)" );
		this.add( "f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)" );
		this.add( "s0101f4253", "Bewilligte GOP für den Versicherten (Feld 4253)" );
		this.add( "sbesaf0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)" );
		this.add( "f4102", "Ausstellungsdatum (Feld 4102)" );
		this.add( "f3013", "Prüfziffer des Fachdienstes (Feld 3013)" );
		this.add( "f4101", "Quartal (Feld 4101)" );
		this.add( "f3012", "Error-Code (Feld 3012)" );
		this.add( "f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)" );
		this.add( "f4104", "Abrechnungs-VKNR (Feld 4104)" );
		this.add( "f4103", "Vermittlungs-/Kontaktart (Feld 4103)" );
		this.add( "s0109f6001", "ICD-Code (Feld 6001)" );
		this.add( "f4221", "Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)" );
		this.add( "f3011", "Ergebnis der Onlineprüfung und -aktualisierung (Feld 3011)" );
		this.add( "f4220", "Überweisung an (Feld 4220)" );
		this.add( "f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "f9234", "Prüfdatum (Feld 9234)" );
		this.add( "f0302", "Gerätetyp (Feld 0302)" );
		this.add( "f9235", "Prüfzeit (Feld 9235)" );
		this.add( "f0301", "pnSD/uu-Analysen (Feld 0301)" );
		this.add( "f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)" );
		this.add( "f9236", "Name der geprüften Datei (Feld 9236)" );
		this.add( "s0101f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)" );
		this.add( "f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)" );
		this.add( "f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)" );
		this.add( "f9237", "Enthaltene Datenpakete der Datei (Feld 9237)" );
		this.add( "f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)" );
		this.add( "f9117", "Erstellungsdatum Hybrid-DRG-Datenpaket (Feld 9117)" );
		this.add( "f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)" );
		this.add( "f4226", "ASV-Teamnummer des Überweisers (Feld 4226)" );
		this.add( "f0305", "RV-Zertifikat (Feld 0305)" );
		this.add( "f4105", "Ergänzende Informationen zur Vermittlungs-/Kontaktart (Feld 4105)" );
		this.add( "f4229", "Ausnahmeindikation (Feld 4229)" );
		this.add( "f0304", "Analyt-ID (Feld 0304)" );
		this.add( "f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)" );
		this.add( "f0303", "Hersteller (Feld 0303)" );
		this.add( "s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f9230", "Prüfmodul-Version (Feld 9230)" );
		this.add( "f9231", "Steuerdatei-Version (Feld 9231)" );
		this.add( "f9232", "Prüfergebnis (Feld 9232)" );
		this.add( "f3123", "Postfach (Feld 3123)" );
		this.add( "f3122", "Postfach Ort (Feld 3122)" );
		this.add( "f4214", "Behandlungstag bei IVD-Leistungen (Feld 4214)" );
		this.add( "s0102f5079", "Art der Erkrankung (Feld 5079)" );
		this.add( "f3124", "Postfach Wohnsitzländercode (Feld 3124)" );
		this.add( "f3003", "Schein-ID (Feld 3003)" );
		this.add( "s0102f5077", "HGNC-Gensymbol (Feld 5077)" );
		this.add( "f3121", "Postfach PLZ (Feld 3121)" );
		this.add( "f3000", "Patientennummer (Feld 3000)" );
		this.add( "f3120", "Vorsatzwort (Feld 3120)" );
		this.add( "ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)" );
		this.add( "f9102", "Empfänger (Feld 9102)" );
		this.add( "f4219", "Überweisung von anderen Ärzten (Feld 4219)" );
		this.add( "f9103", "Erstellungsdatum (Feld 9103)" );
		this.add( "f9106", "Verwendeter Zeichensatz (Feld 9106)" );
		this.add( "f3006", "CDM Version (Feld 3006)" );
		this.add( "f3005", "Kennziffer SA (Feld 3005)" );
		this.add( "s0103f5000", "Leistungstag (Feld 5000) " );
		this.add( "f4218", "(N)BSNR des Überweisers des Erstveranlassers (Feld 4218)" );
		this.add( "s0103f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)" );
		this.add( "f9901", "Systeminterner Parameter (Feld 9901)" );
		this.add( "f9260", "Anzahl Teilabrechnungen (Feld 9260)" );
		this.add( "f9261", "Abrechnungsteil x von y  (Feld 9261)" );
		this.add( "f0209", "Telefaxnummer (Feld 0209)" );
		this.add( "f0208", "Telefonnummer (Feld 0208)" );
		this.add( "ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "sbesaf0226", "Systemunterstützung / Ausstattung der Praxis (Feld 0226)" );
		this.add( "sbesaf0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)" );
		this.add( "f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)" );
		this.add( "sbesaf0225", "TI-Fachanwendung (Feld 0225)" );
		this.add( "sbesaf0224", "Produkttypversion des Konnektors (Feld 0224)" );
		this.add( "f4124", "SKT-Zusatzangaben (Feld 4124)" );
		this.add( "f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)" );
		this.add( "f4247", "Antragsdatum (des Anerkennungsbescheides) (Feld 4247)" );
		this.add( "f4126", "SKT-Bemerkungen (Feld 4126)" );
		this.add( "f4125", "Gültigkeitszeitraum von bis (Feld 4125)" );
		this.add( "f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
		this.add( "f4243", "Weiterbehandelnder Arzt (Feld 4243)" );
		this.add( "f4122", "Abrechnungsgebiet (Feld 4122)" );
		this.add( "f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)" );
		this.add( "f4121", "Gebührenordnung (Feld 4121)" );
		this.add( "f0203", "(N)BSNR-/Krankenhaus-Bezeichnung (Feld 0203)" );
		this.add( "s0101f4234", "Anerkannte Psychotherapie (Feld 4234)" );
		this.add( "f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)" );
		this.add( "s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
		this.add( "f4249", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Überweiser (Feld 4249)" );
		this.add( "f4248", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)" );
		this.add( "f0205", "Straße der (N)BSNR-/Krankenhaus-Adresse (Feld 0205)" );
		this.add( "s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)" );
		this.add( "f9250", "AVWG-Prüfnummer der AVS (Feld 9250)" );
		// "scon0" labels the container record, the one RDP1 and RDP2 compare packages against.
		this.add( "scon0", "Container-Satz" );
		this.add( "s0104f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "f9251", "HMV-Prüfnummer (Feld 9251)" );
		this.add( "f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)" );
		this.add( "s0101f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "s0104f4103", "Vermittlungs-/Kontaktart (Feld 4103)" );
		this.add( "sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
		this.add( "sbesaf0211", "Arztname/Erläuterung (Feld 0211)" );
		this.add( "sbesaf0213", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)" );
		this.add( "f4234", "Anerkannte Psychotherapie (Feld 4234)" );
		this.add( "f4233", "Stationäre Behandlung von bis (Feld 4233)" );
		this.add( "f4112", "eEB vorhanden (Feld 4112)" );
		this.add( "f4236", "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)" );
		this.add( "f4115", "Tag der Terminvermittlung (Feld 4115)" );
		this.add( "f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
		this.add( "f4114", "Vermittlungscode (Feld 4114)" );
		// Package-level field keys follow the same scheme as record-level ones. For example,
		// "sadt0f9260" labels field 9260 within the ADT package header.
		this.add( "sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)" );
		this.add( "s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f4111", "Kostentraegerkennung (Feld 4111)" );
		this.add( "f4110", "Versicherungsschutz Ende (Feld 4110)" );
		this.add( "s0101f4103", "Vermittlungs-/Kontaktart (Feld 4103)" );
		this.add( "f4239", "Scheinuntergruppe (Feld 4239)" );
		this.add( "s0101f5020", "Wiederholungsuntersuchung (Feld 5020)" );
		this.add( "ssad3f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "s0102f4218", "(N)BSNR des Überweisers (Feld 4218)" );
		this.add( "s0102f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)" );
		this.add( "ssad3f5000", "Leistungstag (Feld 5000)" );
		this.add( "s0104f5042", "Mengenangabe KM / AM (Feld 5042)" );
		this.add( "shdrg1f5027", "Hybrid-DRG Leistung (Feld 5027)" );
		this.add( "skad0", "KADT Datenpaket" );
		// "xdtdata" is neither a field nor a record code; its label is just the format name.
		this.add( "xdtdata", "KVDT" );
		this.add( "f5078", "Gen-Name (Feld 5078)" );
		
		this.add( "f5079", "Art der Erkrankung (Feld 5079)" );
		this.add( "ssad2f5001", "Gebührennummer (GNR) (Feld 5001)" );
		this.add( "f5076", "Rechnungsnummer (Feld 5076)" );
		this.add( "ssad2f5000", "Leistungstag (Feld 5000)" );
		this.add( "f5077", "HGNC-Gensymbol (Feld 5077)" );
		this.add( "s0103f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		this.add( "s0103f4103", "Vermittlungs-/Kontaktart (Feld 4103)" );
		this.add( "s0104f3673", "Dauerdiagnose (Feld 3673)" );
		this.add( "s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f5074", "Name Hersteller/ Lieferant (Feld 5074)" );
		this.add( "f5075", "Artikel-/ Modellnummer (Feld 5075)" );
		// The hybrid DRG package has three record labels: header (shdrg0), data (shdrg1) and
		// closing record (shdrg9). Field keys such as "shdrg1f5027" are scoped to shdrg1.
		this.add( "shdrg0", "Hybrid-DRG Datenpaket-Header" );
		this.add( "shdrg1", "Hybrid-DRG Datenpaket" );
		this.add( "s0102f4226", "ASV-Teamnummer des Überweisers (Feld 4226)" );
		this.add( "s0104f5050", "Melde-ID Implantateregister (Feld 5050)" );
		this.add( "s0102f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)" );
		this.add( "s0102f4103", "Vermittlungs-/Kontaktart (Feld 4103)" );
		this.add( "s0102f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)" );
		
		this.add( "shdrg9", "Hybrid-DRG Datenpaket-Abschluss" );
		this.add( "shdrg1f6009", "Hauptdiagnose (ICD-10-GM-Kode) (Feld 6009)" );
		this.add( "ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "shdrg1f5035", "OP-Schlüssel (Feld 5035)" );
		this.add( "s0101f5000", "Leistungstag (Feld 5000) " );
		this.add( "s0101f5001", "Gebührennummer (GNR) (Feld 5001)" );
		
		this.add( "s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
		this.add( "s0102f4234", "Anerkannte Psychotherapie (Feld 4234)" );
		this.add( "f3112", "PLZ (Feld 3112)" );
		this.add( "f3111", "Aufnahmegewicht (Feld 3111)" );
		this.add( "f3114", "Wohnsitzländercode (Feld 3114)" );
		this.add( "s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f4202", "Unfall, Unfallfolgen (Feld 4202)" );
		this.add( "f3113", "Ort (Feld 3113)" );
		this.add( "s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "f3110", "Geschlecht (Feld 3110)" );
		this.add( "f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)" );
		this.add( "f9212", "Version der Satzbeschreibung (Feld 9212)" );
		this.add( "f4209", "Befund/Medikation (Feld 4208)" );
		this.add( "f9213", "Version verwendeter Stammdatei (Feld 9213)" );
		this.add( "f4208", "Befund/Medikation (Feld 4208)" );
		this.add( "f3119", "Versicherten-ID (Feld 3119)" );
		this.add( "shdrg1f6011", "Nebendiagnose (ICD-10-GM-Kode) (Feld 6011)" );
		this.add( "f4205", "Auftrag (Feld 4205)" );

		this.add( "f3116", "WOP (Feld 3116)" );
		this.add( "f4204", "Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)" );
		this.add( "f3115", "Anschriftenzusatz (Feld 3115)" );
		this.add( "s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
		this.add( "f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)" );
		this.add( "s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
		this.add( "f4206", "Mutm. Tag der Entbindung (Feld 4206)" );
		this.add( "s0103f4218", "(N)BSNR des Überweisers (Feld 4218)" );
		this.add( "s0104f5077", "HGNC-Gensymbol (Feld 5077)" );
		this.add( "s0104f5079", "Art der Erkrankung (Feld 5079)" );
		this.add( "ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
		this.add( "f3101", "Name (Feld 3101)" );
		this.add( "f3100", "Namenszusatz (Feld 3100)" );
		this.add( "f3103", "Geburtsdatum (Feld 3103)" );
		this.add( "f3102", "Vorname (Feld 3102)" );
		this.add( "s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)" );
		this.add( "s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
		this.add( "f3109", "Hausnummer (Feld 3109)" );
		this.add( "f3108", "Versichertenart (Feld 3108)" );
		this.add( "f9204", "Abrechnungsquartal (Feld 9204)" );
		this.add( "f3105", "Versichertennummer (Feld 3105)" );
		this.add( "f3104", "Titel (Feld 3104)" );
		this.add( "f3107", "Straße (Feld 3107)" );
		// The last three keys are XML Schema built-in type names rather than KVDT codes, so type
		// names can get readable labels as well. The last text is written with Unicode escapes in
		// the source.
		this.add( "dateTime", "Datumsangabe" );
		this.add( "gYearMonth", "Jahr-Monat" );
		this.add( "float", "Flie\u00c3\u009fkommazahl" );
	
	}
}
