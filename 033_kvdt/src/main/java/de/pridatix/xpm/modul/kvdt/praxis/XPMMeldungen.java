/*
 * Builds the catalogue of German check messages and display labels used when KVDT billing files
 * are checked, and hands it out as one shared object. The constructor fills the inherited
 * MeldungContainer through add calls. It first registers Meldung entries, each tying a key such as
 * "KVDT-R050" to a text template with %s slots and four more arguments. It then registers plain
 * string pairs that map record and field keys to readable German labels. getInstance builds the
 * object on its first call and returns the cached one afterwards, so the whole table is registered
 * only once.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Because the class is final, no subclass exists, so the protected constructor and field are
 * reachable only from code in this package. Outside the package, getInstance is the only way to
 * obtain the catalogue.
 */
public final class XPMMeldungen extends MeldungContainer {

	/**
	 * Cache for the single catalogue object. It starts as null and is assigned inside getInstance
	 * after a null check. Since it is protected, static and not final, same-package code could
	 * also reset it, and the next getInstance call would then build a fresh table.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Every entry is registered here in one pass, so a new message or label needs only one more
	 * add call in this constructor. Every Meldung created here passes 2 as its third argument. The
	 * fourth argument is -1 for the XPM-Start, XPM-Ende, XPM-Status, XPM-Info, XPM-Warnung,
	 * XPM-Fehler, XPM-Abbruch and XPM-JAVA-VER entries and 5 for all others. The final flag is
	 * true only for KVDT-R521, R530, R534, R536 and the R700 to R711b group.
	 */
	protected XPMMeldungen() {
		// The two %s slots are filled in order: first the content of field 9106 (character set),
		// then the character the file name must start with. This entry passes 2 as its second
		// argument, whereas the file-name convention message KVDT-FILE2 below passes 1.
		add(new Meldung("KVDT-FILE", 2,
						"Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The first slot takes the checked file name. The second slot sits between the convention
		// sentence and the closing "Bitte ..." sentence, so the caller fills it with an
		// explanatory sentence of its own. For example, the name "X.CON" plus a hint text renders
		// the quoted name, the convention, the hint and then the request to contact the
		// Systemhaus.
		add(new Meldung("KVDT-FILE2", 1,
						"Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The template is only "%s ", so the whole visible text comes from the caller and only the
		// key tells these entries apart. KVDT-R735, KVDT-R735W and KVDT-R735I differ only in their
		// keys. Together with KVDT-R482 further down, they are the only entries here that pass -1
		// as the second argument instead of a value from 0 to 3.
		add(new Meldung("KVDT-R735", -1,
						"%s ",
						2, 5, false));
		add(new Meldung("KVDT-R735W", -1,
						"%s ",
						2, 5, false));
		add(new Meldung("KVDT-R735I", -1,
						"%s ",
						2, 5, false));
		// The single slot names where the broken line was found, so the rendered text reads
		// "Fehler in <location>." followed by the CR/LF explanation.
		add(new Meldung("XDT-CRLF", 2,
						"Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// Three values in order: the offending text, the field, and the character code value.
		// XDT-CHARZ below takes only the line and the code, and puts the code in quotes where this
		// template does not. A caller switching between the two keys must also change how many
		// values it supplies and in what order.
		add(new Meldung("XDT-CHARF", 2,
						"Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ",
						2, 5, false));

		add(new Meldung("XDT-CHARZ", 2,
						"Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ",
						2, 5, false));
		// The slot takes the field identifier, which is printed in quotes at the very start of the
		// sentence, before the statement that it is not allowed in this record.
		add(new Meldung("XDT-FK", 2,
						"'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// XDT-INH reports a field without content and passes 2 as the second argument.
		// XDT-INH-SPACE reports a field holding only spaces and passes 1. Both put the quoted
		// field name first, followed by two spaces in the text.
		add(new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
		add(new Meldung("XDT-INH-SPACE", 1,
						"'%s'  hat Leerzeichen als Inhalt. Bitte ergänzen Sie die Daten! ",
						2, 5, false));
		// XDT-LEER and XDT-LEN both open with a quoted caller value identifying the affected line,
		// then state the layout problem, an empty line or a wrong length, and end with the request
		// to contact the Systemhaus.
		add(new Meldung("XDT-LEER", 2,
						"'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("XDT-LEN", 2,
						"'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// XPM-Start takes file name, date and time. XPM-Ende below takes date, time and the error
		// level. Together they frame a run's report, and like the other XPM-* entries they pass -1
		// as the fourth argument rather than 5.
		add(new Meldung("XPM-Start", 0,
						"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
						2, -1, false));
		add(new Meldung("XPM-Ende", 0,
						"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
						2, -1, false));
		// The four counts appear in descending order of the second argument used by XPM-Abbruch
		// (3), XPM-Fehler (2), XPM-Warnung (1) and XPM-Info (0). Passing 0, 3, 1 and 2 yields
		// "Gesamtergebnis: Abbruchfehler: 0, Fehler: 3, Warnungen: 1, Infos: 2. ".
		add(new Meldung("XPM-Status", 0,
						"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
						2, -1, false));
		// These four share one shape, a German prefix followed by the caller's text. Their second
		// arguments 0, 1, 2 and 3 line up with the prefixes Info, Warnung, Fehler and
		// Abbruchfehler, which is the same scale the rule messages below use.
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// XML-Warnung, XML-Fehler and XML-Abbruch reuse the 1 to 3 scale but pass 5 as the fourth
		// argument and add no prefix. The caller's text therefore appears unchanged apart from the
		// trailing space.
		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
		// Both slots refer to the Java version, so the caller passes the same version string
		// twice, once for the support statement and once for the sentence about the third quarter.
		add(new Meldung("XPM-JAVA-VER", 0,
						"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",
						2, -1, false));
		// KVDT-FDATE takes the faulty date value before the field name. KVDT-FEHL below takes the
		// GNR before the field in which the required information is missing.
		add(new Meldung("KVDT-FDATE", 2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false));
		add(new Meldung("KVDT-FEHL", 2, "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false));
		// The single slot is the value found in field 0132. KVDT-R840 further down addresses the
		// same field when 9102 holds 93, 94, 95 or 96, and has no slot.
		add(new Meldung("KVDT-R-FK0132", 1, "Die Feldkennung 0132 entspricht nicht dem erlaubten Format. Gefundener Wert: '%s' ", 2, 5, false));
		// KVDT-FFK and KVDT-FFKW carry identical text and differ only in their second argument, 2
		// against 1. The calling check picks the level by picking the key, so a change to the
		// wording belongs in both entries.
		add(new Meldung("KVDT-FFK", 2,
						"Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ",
						2, 5, false));
		add(new Meldung("KVDT-FFKW", 1,
						"Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ",
						2, 5, false));
		// Slots are the field identifier and then its value. The text states that this field may
		// only appear after a GNR, which is the order the calling check enforces.
		add(new Meldung("KVDT-FK5001", 2,
						"Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ",
						2, 5, false));
		// Passes 0 as the second argument. The slot order is diagnosis certainty first and ICD
		// code second, the reverse of KVDT-R856 and KVDT-R860 further down, which take the code
		// first. The long text is built from literals joined with +, which Java folds into one
		// constant string at compile time.
		add(new Meldung("KVDT-FK3674", 0,
						"Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. " +
										"Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand " +
										"nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen " +
										"oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V " +
										"oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten " +
										"Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ",
						2, 5, false));
		// The first slot is the data package name and is joined directly to "-Datenpaket". The
		// second lists the acceptable records. For example, "ADT" and "0101, 0102" give "Im
		// ADT-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: 0101, 0102."
		add(new Meldung("KVDT-FSATZ", 2,
						"Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The single slot takes the Leistungstag from which the sequence of FK 5000 entries stops
		// being ascending. The rest of the text is fixed.
		add(new Meldung("KVDT-FSORT", 2,
						"Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// Passes 0 as the second argument, the value used by XPM-Info. The slot receives the
		// number of VSDM proofs found in the billing file.
		add(new Meldung("KVDT-VSDM", 0,
						"Die Abrechnungsdatei enthält '%s' VSDM-Prüfnachweis(e). ",
						2, 5, false));
		// Three slots in order: the BSNR, the transmitted item, and the marking. The third slot
		// sits between commas in the text, so the caller's value should not bring its own
		// punctuation.
		add(new Meldung("KVDT-F0224", 0,
						"Für die Betriebsstättennummer '%s' wird in der Abrechnung %s sowie die Kennzeichnung, %s, übertragen. ",
						2, 5, false));
		// The slot takes the full VKNR. The text itself states that its first two positions are
		// the part that could not be matched to a UKV/OKV area.
		add(new Meldung("KVDT-R017", 2,
						"Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ",
						2, 5, false));
		// KVDT-R022 names the field through its second slot. KVDT-R043 below fixes the field to FK
		// 6001 in its text and takes only the value, and its list of allowed forms adds "aaa" to
		// the forms R022 names.
		add(new Meldung("KVDT-R022", 2,
						"Formatfehler: Die Eingabe '%s' im Feld '%s' ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R043", 2,
						"Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// Both entries concern Kennziffer SA in field 3005 and take its value. KVDT-R048 reports
		// that the whole value breaks the stated pattern. KVDT-R048a reports that positions 2 to 7
		// are not a valid TTMMJJ date.
		add(new Meldung("KVDT-R048", 2,
						"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R048a", 2,
						"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// KVDT-R050 here and KVDT-R056 a few entries below share the same text, with second
		// arguments 2 and 1. KVDT-R057 instead requires a numeric nine-digit Arztnummer and takes
		// only the number.
		add(new Meldung("KVDT-R050", 2, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
		add(new Meldung("KVDT-R057", 1, "Die Arztnummer '%s' muss numerisch und 9-stellig sein. ", 2, 5, false));
		// KVDT-R063 (2) and KVDT-R064 (1) repeat one text for LANRs starting with 555555. Both
		// take the LANR and the field name, in that order.
		add(new Meldung("KVDT-R063", 2,
						"Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ",
						2, 5, false));
		add(new Meldung("KVDT-R064", 1,
						"Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ",
						2, 5, false));
		add(new Meldung("KVDT-R056", 1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
		// Passes 0 as the second argument, so an implausible ASV team number is reported at the
		// level XPM-Info uses. It takes the number and then the field.
		add(new Meldung("KVDT-R059", 0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5,
						false));
		// The only slot is the field name. The required pattern '74kknnn63' is fixed in the text,
		// so changing that pattern means editing this string.
		add(new Meldung("KVDT-R062", 2, "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5,
						false));
		// A generic format message in which both the field and the expected format come from the
		// caller, in that order.
		add(new Meldung("KVDT-R108", 2, "Der Wert im Feld '%s' muss dem Format '%s' entsprechen. ", 2, 5, false));
		// The slot receives the wrong character or characters found in status supplement / DMP
		// marking FK 4113.
		add(new Meldung("KVDT-R151", 2, "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ",
						2, 5, false));
		// KVDT-R160 and KVDT-R164 below have identical text and the same second argument 1, so
		// only the key distinguishes the two cases for the caller.
		add(new Meldung("KVDT-R160", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5,
						false));
		// The slot takes the Arztnummer or BSNR whose first two positions match no UKV/OKV area.
		add(new Meldung("KVDT-R162", 2,
						"Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R164", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5,
						false));
		// No slot. The required value 4 for FK 9106 and the ISO-8859-15 character set are written
		// into the text itself.
		add(new Meldung("KVDT-R182", 2,
						"Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// KVDT-R201 and KVDT-R202 pass 0 for a cost bearer or IK missing from the master file.
		// KVDT-R201 also tells the user to ignore the message for temporarily created cost
		// bearers. KVDT-R203 uses 1 for a GNR missing from the GO master file.
		add(new Meldung("KVDT-R201", 0,
						"Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ",
						2, 5, false));
		add(new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false));
		add(new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false));
		// KVDT-R204 here (1) and KVDT-R213 further down (2) both take the software's Prüfnummer.
		// R213 states that the number has been invalid for more than 12 months and carries the
		// higher second argument.
		add(new Meldung("KVDT-R204", 1,
						"Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",
						2, 5, false));
		// No slot. The rule applies only to records of the current billing quarter, FK 9204, as
		// the text states.
		add(new Meldung("KVDT-R210", 1,
						"Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The key uses the prefix KVDT-FORM-R211 instead of the plain KVDT-R pattern, so lookups
		// must use it exactly. The slot takes a value not found in table S_NVV_RV_Zertifikat.
		add(new Meldung("KVDT-FORM-R211", 1,
						"Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ",
						2, 5, false));
		// No slot. The VKNR 74799 is written into the text, so the message covers only that single
		// cost bearer.
		add(new Meldung("KVDT-R212", 2,
						"Der Kostenträger mit der VKNR 74799 darf in der Abrechnung nicht an die KVen übermittelt werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R213", 2,
						"Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",
						2, 5, false));
		// KVDT-R220G and KVDT-R220P each take one value, checked against OMIM-G and OMIM-P codes
		// respectively.
		add(new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein gültiger OMIM-G-Kode. ", 2, 5, false));
		add(new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein gültiger OMIM-P-Kode. ", 2, 5, false));
		// Two slots: the field whose date is checked, then the date it must come before.
		add(new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false));
		// No slot. The text spells out when CDM Version 3006 is required: 4109 and 3119 present
		// and Scheinuntergruppe 4239 not 21, 27 or 28. KVDT-R308 below sets the minimum CDM
		// version, 5.2.0.
		add(new Meldung("KVDT-R307", 1,
						"Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R308", 1,
						"Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.2.0 sein. ",
						2, 5, false));
		// KVDT-R313 and KVDT-R318 both take a caller-named date and the Leistungstag. R313
		// requires the date to be less than or equal to the Leistungstag, and R318 greater than or
		// equal to it.
		add(new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5,
						false));
		// No slot. Leistungstag FK 5000 must not be later than the end of insurance cover, FK
		// 4110.
		add(new Meldung("KVDT-R315", 1,
						"Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ",
						2, 5, false));
		// KVDT-R316 (arrival day 4264) and KVDT-R317 (departure day 4265) fix the field in their
		// text and take only the Leistungstag they were compared with.
		add(new Meldung("KVDT-R316", 2,
						"Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5,
						false));
		add(new Meldung("KVDT-R317", 2,
						"Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5,
						false));
		add(new Meldung("KVDT-R318", 2,
						"Der '%s' muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
		// Two slots in order: the value of FK 4217, then the value of FK 4218. The rule fires when
		// both are the same.
		add(new Meldung("KVDT-R319", 2,
						"Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. Gefundener Wert FK 4217: '%s' Gefundener Wert FK 4218: '%s' Bitte überprüfen Sie Ihre Eintragungen. ",
						2, 5, false));
		// From here to KVDT-R486, most entries carry no slot and describe the complete rule in
		// their text. Only KVDT-R478, R484 and R484a take a value.
		add(new Meldung("KVDT-R320", 2,
						"Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R324", 2,
						"Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The text treats 4218, 4219 and 4226 as alternatives: at least one must be present and
		// only one is allowed on a referral record.
		add(new Meldung("KVDT-R328", 2,
						"Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) oder das Feld 'ASV-Teamnummer des Überweisers' (FK 4226)vorhanden sein. Nur eines der Felder 4218, 4219 und 4226 ist bei einem Überweisungsschein zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// KVDT-R331, R356, R426 and R427 each restrict FK 4239 for one record type. 0101 allows
		// only 00. 0102 allows 20, 21, 23, 24, 26, 27 and 28. 0103 allows 30, 31 and 32. 0104
		// allows 41 to 46.
		add(new Meldung("KVDT-R331", 2,
						"Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R354", 2,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R356", 2,
						"Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R363", 2,
						"Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The joined literals keep the spacing as written, including the two spaces before "1 ="
		// and the three before "2 =" that separate the listed Kurart values inside one line of
		// text.
		add(new Meldung("KVDT-R382", 2,
						"Das Feld 'Durchführung als Kompaktkur' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt: " +
										"  1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R383", 2,
						"Ist 'Kompaktkur nicht möglich (FK 4271)', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// "Prävent" and "iv" are separate literals that + joins into the single word "Präventiv".
		// The R754 text and the f4221 label later use the same split and render the same way.
		add(new Meldung("KVDT-R404", 2,
						"Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Prävent" +
										"iv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// KVDT-R405 requires field 4102 for Scheinuntergruppe 27 or 28. KVDT-R406 (1) requires
		// that date, if present, to be no later than the creation date 9103 of record con0.
		add(new Meldung("KVDT-R405", 2,
						"Hat die Scheinuntergruppe (FK 4239) einen Wert gleich 27 oder 28, dann muss das Feld 4102 vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R406", 1,
						"Das Ausstellungsdatum (FK 4102), wenn vorhanden, muss kleinergleich dem Erstellungsdatum (FK 9103,SA con0) sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R426", 2,
						"Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R427", 2,
						"Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// No slot. The message only states that the combination of 2709 and 2711 must be unique,
		// without naming the duplicated pair.
		add(new Meldung("KVDT-R428", 2,
						"Die Kombination der Felder 2709 und 2711 muss eindeutig sein ",
						2, 5, false));
		// KVDT-R431 ties fields 4217 and 4225 to Scheinuntergruppe 27 and forbids both together.
		// KVDT-R432 ties field 4229 to Scheinuntergruppe 27 or 28.
		add(new Meldung("KVDT-R431", 2,
						"Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersu" +
										"chungen als Auftragsleistung) ist, darf die (N)BSNR des Erstveranlassers (FK 4217) oder die ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. In diesem Fall dürfen aber nicht beide Felder 4217 und 4225 gleichzeitig übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R432", 2,
						"Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuch" +
										"ungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ",
						2, 5, false));
		// When 0919 is present, the text requires 0922 or 0920. The wording "entweder ... oder"
		// names them as alternatives.
		add(new Meldung("KVDT-R475", 2,
						"Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// The slot takes the rejected postal code. The text names 99999 as the value to use for
		// patients living abroad.
		add(new Meldung("KVDT-R478", 2,
						"Ungültige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ",
						2, 5, false));
		add(new Meldung("KVDT-R479", 2,
						"Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ",
						2, 5, false));
		add(new Meldung("KVDT-R480", 1,
						"Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ",
						2, 5, false));
		// Passes -1 as the second argument, a value shared only with the KVDT-R735 family. The
		// text lists the 4113 values that limit FK 4106 to 00.
		add(new Meldung("KVDT-R482", -1,
						"Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ",
						2, 5, false));
		// KVDT-R484 covers an ICD code in FK 6001 lacking certainty 6003. KVDT-R484a covers a
		// permanent diagnosis in FK 3673 lacking 3674. Each takes only the ICD code.
		add(new Meldung("KVDT-R484", 2, "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false));
		add(new Meldung("KVDT-R484a", 2,
						"Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ",
						2, 5, false));
		add(new Meldung("KVDT-R485", 2,
						"Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ",
						2, 5, false));
		// No slot. At least one of FK 6001 or FK 3673 must appear.
		add(new Meldung("KVDT-R486", 2,
						"Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ",
						2, 5, false));
		// KVDT-R817, R489, R491 and R761 take the ICD code and then a patient group. R761 puts the
		// group after "Patienten", while R817 puts it before. For example, R817 with 'A00' and
		// 'weibliche' renders "'A00' gilt überwiegend nur für weibliche Patienten."
		add(new Meldung("KVDT-R817", 1,
						"Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ",
						2, 5, false));
		add(new Meldung("KVDT-R489", 1,
						"Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ",
						2, 5, false));
		// One slot for an ICD code described as very rare in Central Europe. It passes 1, like the
		// neighbouring ICD plausibility warnings.
		add(new Meldung("KVDT-R490", 1,
						"Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ",
						2, 5, false));
		// Unlike KVDT-R817 and KVDT-R489, this text also asks for the diagnosis exception in field
		// 6008 or 3677.
		add(new Meldung("KVDT-R491", 1,
						"Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ",
						2, 5, false));
		// Passes 2, unlike the surrounding ICD plausibility warnings at 1, because the code may
		// not be used for coding at all.
		add(new Meldung("KVDT-R492", 2,
						"Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ",
						2, 5, false));
		// KVDT-R496 and KVDT-R497 both reject a GNR in field 5001 and take it as their slot. They
		// list different allowed forms, and R497 admits only five digits with an optional letter.
		add(new Meldung("KVDT-R496", 2,
						"Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][" +
										"K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R497", 2,
						"Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// From here to KVDT-R711b, every Meldung passes true as its final argument, unlike the
		// entries before and after this run.
		add(new Meldung("KVDT-R521", 2, "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true));
		// KVDT-R534 and KVDT-R530 both reject a FK 4131 value, and R530 applies only in record
		// 0109. KVDT-R536 does the same for FK 4132.
		add(new Meldung("KVDT-R534", 2, "Wert '%s' für Fk 4131 (BesonderePersonengruppe) nicht zulässig. ", 2, 5, true));
		add(new Meldung("KVDT-R536", 2, "Wert '%s' für Fk 4132 (DMP_Kennzeichnung) nicht zulässig. ", 2, 5, true));
		add(new Meldung("KVDT-R530", 2, "Wert '%s' für Fk 4131 (BesonderePersonengruppe) im Satz 0109 (KADT) nicht zulässig. ", 2, 5, true));
		// KVDT-R700 to KVDT-R705 cover operation documentation: OPS in free text 5009, OP date
		// 5034, OP keys 5035, justifying GNRs 5036 and side localisation 5041. Each passes 1.
		add(new Meldung("KVDT-R700", 1,
						"Der OPS im freien Begründungstext '%s' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ",
						2, 5, true));
		add(new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true));
		// Two slots: the GNR, then a description of the missing information.
		add(new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true));
		// The text is joined from two literals across "im Rahmen des " and "EBM's", which Java
		// folds into one string.
		add(new Meldung("KVDT-R703", 1,
						"Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des " +
										"EBM's nicht zulässig. ",
						2, 5, true));
		add(new Meldung("KVDT-R704", 1,
						"Für die Abrechnung der GNR '%s' sind die GNR als Begründung im Feld 5036 nicht definiert. ",
						2, 5, true));
		// The slot takes the OP key in 5035 that needs a side localisation in FK 5041.
		add(new Meldung("KVDT-R705", 1,
						"Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ",
						2, 5, true));
		// No slot. FK 5042 and a multiplier FK 5005 may not appear together.
		add(new Meldung("KVDT-R707", 1,
						"Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ",
						2, 5, true));
		// No slot. The rule depends on the first position of FK 3005 being '0'.
		add(new Meldung("KVDT-R709", 1,
						"Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ",
						2, 5, true));
		// The slot takes the content of FK 5012. The 10.000 euro limit exists only in the text, so
		// changing it here changes only the message, not any check.
		add(new Meldung("KVDT-R710", 1,
						"Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ",
						2, 5, true));
		// KVDT-R711a and KVDT-R711b split the same subject at quarter 1/2020. Both use escaped
		// quotes \" to put quotation marks around the field names 5074 and 5075.
		add(new Meldung("KVDT-R711a", 1,
						"Für Scheinquartal kleiner 1/2020 gilt: Wenn im Rahmen der ASV-Behandlung Sachkosten abgerechnet werden, " +
										"dann sollen die Angaben \"Name Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" " +
										"im Feld 5075 zu den Sachkosten vom Arzt erfasst werden. Ausgenommen sind die Pseudo GNR 88500 bis 88699. ",
						2, 5, true));
		add(new Meldung("KVDT-R711b", 1,
						"Für Scheinquartal größergleich 1/2020 gilt: Nur im Rahmen einer ASV-Behandlung dürfen die Angaben \"Name " +
										"Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 " +
										"zu den Sachkosten vom Arzt erfasst werden. ",
						2, 5, true));
		// Several keys share texts. KVDT-R715 and KVDT-R733 share the LANR text at 2, and
		// KVDT-R731 uses the same text at 1. KVDT-R716, KVDT-R730 and KVDT-R732 share the BSNR
		// text at 2. Each takes the unknown number, so a wording change must be repeated in every
		// copy.
		add(new Meldung("KVDT-R715", 2,
						"Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		add(new Meldung("KVDT-R716", 2,
						"Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		// KVDT-R720, KVDT-R720b and KVDT-R721 each take the referrer's value first and the
		// compared value second. R720 compares with 5098, R720b with ASV team 5100, and R721
		// compares LANR 4242 with 5099.
		add(new Meldung("KVDT-R720", 2,
						"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von " +
										"'(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R720b", 2,
						"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen " +
										"bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert " +
										"'%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R721", 2,
						"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert " +
										"'%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des " +
										"Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ",
						2, 5, false));
		// KVDT-R723 and KVDT-R724 pass 1 and take the value that matched nothing in the
		// Betriebsstätten record.
		add(new Meldung("KVDT-R723", 1,
						"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ " +
										"Vertragspsychotherapeuten' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",
						2, 5, false));
		add(new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann " +
						"muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",
						2, 5, false));
		// KVDT-R728 takes the ICD code invalid for the billing period, without quotes around it.
		// KVDT-R729 has no slot.
		add(new Meldung("KVDT-R728", 2,
						"Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ",
						2, 5, false));
		add(new Meldung("KVDT-R729", 2,
						"Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ",
						2, 5, false));

		add(new Meldung("KVDT-R730", 2,
						"Unbekannte BSNR: '%s'. " +
										"Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		add(new Meldung("KVDT-R731", 1,
						"Unbekannte LANR: '%s'. " +
										"Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten " +
										"(FK 5099) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		add(new Meldung("KVDT-R732", 2,
						"Unbekannte BSNR: '%s'. " +
										"Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		add(new Meldung("KVDT-R733", 2,
						"Unbekannte LANR: '%s'. " +
										"Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten " +
										"(FK 5099) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));
		// The slot sits after the fixed sentence, so the caller can append extra detail. The
		// rendered text ends with that detail and then a space.
		add(new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false));
		// Slot order: first the content of FK 9261, then the content of FK 9260, matching the two
		// quoted values in the sentence.
		add(new Meldung("KVDT-R738", 2,
						"Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9261) muss kleiner oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9260) sein. ",
						2, 5, false));

		// KVDT-R740, R741, R743 and R748 check the laboratory certificate record rvsa. Fields
		// 0300, 0301, 0302 and 0304 depend on each other, and 9132 = 1 requires the rvsa record.
		// Each passes 1 and takes no slot.
		add(new Meldung("KVDT-R740", 1,
						"Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, dann muss das " +
										"Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R741", 1,
						"Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) oder '2' (ja - teilweise) " +
										"angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R743", 1,
						"Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, dann muss der " +
										"Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ",
						2, 5, false));
		// KVDT-R744 and KVDT-R746 pass 2 and take no slot. Scheinuntergruppe 21 needs field 4205.
		// Scheinuntergruppe 31 needs 4218 together with one of 4205, 4207 or 4208.
		add(new Meldung("KVDT-R744", 2,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) " +
										"vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R746", 2,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers " +
										"(FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		add(new Meldung("KVDT-R748", 1,
						"Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss " +
										"mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ",
						2, 5, false));
		// Three slots in order: the GNR, the materials, and the analytes. The materials slot
		// stands unquoted inside "den Materialien %s", so the caller supplies the list already
		// formatted.
		add(new Meldung("KVDT-R749", 1,
						"Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise ein oder mehrere " +
										"Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit " +
										"den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. " +
										"Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ",
						2, 5, false));
		// The slot takes the BSNR or NBSNR from the certificate record that matches none of the
		// Betriebsstätten values.
		add(new Meldung("KVDT-R750", 1,
						"Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ",
						2, 5, false));
		// The text states that 4221 may hold only 1, 2 or 4 when Scheinuntergruppe is 28. The
		// split literals are joined back into one constant string.
		add(new Meldung("KVDT-R754", 2,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laborator"
										+ "ium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte "
										+ "von Kurativ/Prävent" + "iv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 "
										+ "und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
						2, 5, false));
		// No slot. Scheinuntergruppe 27 requires Auftrag FK 4205, the same demand KVDT-R744 makes
		// for 21.
		add(new Meldung("KVDT-R755", 2,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungss" +
										"chein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine " +
										"Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Sys" +
										"temhaus in Verbindung. ",
						2, 5, false));
		// Passes 1. FK 4209 is allowed with Scheinuntergruppe 28 only from the quarter written in
		// the text.
		add(new Meldung("KVDT-R756", 1,
						"Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für 'Anforderungsschein für "
										+ "Laboratoriumsuntersuchungen bei Laborgemeinschaften (Muster 10a)' hat und das Quartal " +
										"größer-gleich 42020 ist, dann kann eine Angabe zu 'Zusätzliche Angaben zu Untersuchungen' (FK 4209) vorhanden sein. Ansonsten darf es " +
										"nicht vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R761", 1,
						"Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ",
						2, 5, false));
		// No slot. The banned substitute value '888888800' is written into the text.
		add(new Meldung("KVDT-R762", 2,
						"Der LANR-Ersatzwert '888888800' ist nicht mehr zulässig. ",
						2, 5, false));
		// Slot order: the KV region first, then the VKNR.
		add(new Meldung("KVDT-R763", 1,
						"Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! " +
										"Bitte korrigieren Sie den Kostenträger. ",
						2, 5, false));
		// No slot. The listed GNR numbers are spelled out in the text, so a change in the GNR list
		// means editing this string.
		add(new Meldung("KVDT-R770", 2,
						"Wenn Feldinhalt von 5001 = 11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] " +
										"oder 11521 [G-alpha], dann müssen die Felder 5070 und 5071 genau einmal vorhanden sein. ",
						2, 5, false));
		// KVDT-R772 and KVDT-R773 treat 999999 in 5070 or 5071 as requiring a named entry in 5072
		// or 5073.
		add(new Meldung("KVDT-R772", 2,
						"Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (FK 5070) gleich 999999 ist, " +
										"dann muss mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R773", 2,
						"Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) gleich 999999 ist, " +
										"dann muss mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ",
						2, 5, false));
		// No slot. The 5.2.0 threshold for requiring WOP 3116 matches the CDM minimum quoted in
		// KVDT-R308.
		add(new Meldung("KVDT-R774", 2,
						"Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich " +
										"5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ",
						2, 5, false));
		// Passes 1, where the unknown LANR and BSNR texts above mostly pass 2, and takes the
		// unknown ASV team number from field 5100.
		add(new Meldung("KVDT-R789", 1,
						"Unbekannte ASV Teamnummer: '%s'. " +
										"Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstätten" +
										"daten-Satz nicht definiert. ",
						2, 5, false));

		// No slot. FK 4133 becomes required when both 3006 and 4109 are present.
		add(new Meldung("KVDT-R775", 2,
						"Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versicherten" +
										"karte im Quartal' (FK 4109) und vorhanden ist, dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ",
						2, 5, false));

		// KVDT-R776a and KVDT-R776b split at 800 on positions 3 to 5 of FK 4104. With a VKNR whose
		// third to fifth characters are 345, R776a applies and 3119 is required. With 800 or more,
		// R776b applies and 3105 is required.
		add(new Meldung("KVDT-R776a", 2,
						"Falls FK 4109 vorhanden ist und der Inhalt der Stellen 3 - 5 des Feldes 4104 kleiner 800, dann muss das Feld 3119 vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R776b", 2,
						"Falls FK 4109 vorhanden ist und der Inhalt der Stellen 3 - 5 des Feldes 4104 größergleich 800, dann muss das Feld 3105 vorhanden sein. ",
						2, 5, false));
		// No slot. FK 4134 is required when 4109 is present and 4239 is not 21, 27 or 28.
		add(new Meldung("KVDT-R777", 2,
						"Falls das Feld 'Letzter Einlesetag der Versicherten" +
										"karte im Quartal' (FK 4109) " +
										"vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 " +
										"muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ",
						2, 5, false));

		// KVDT-R778, R779, R780, R818 and R827 map FK 4131 to the allowed FK 4106 values. 07 or 08
		// allows 01 or 09. 06 allows 02 or 09. 04 allows 00 or 09. 09 allows 00 or 09 (R818, at
		// 1). With 4109 present and no 4131, 00 or 09 is allowed (R827, at 1).
		add(new Meldung("KVDT-R778", 2,
						"Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '07' oder '08' ist, dann muss der " +
										"Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) oder '09' sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R779", 2,
						"Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '06' (BVG), dann muss der " +
										"Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) oder '09' sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R780", 2,
						"Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '04' (BSHG), dann muss der " +
										"Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R827", 1,
						"Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, " +
										"dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ",
						2, 5, false));
		// Passes 1 and takes no slot. From the quarter named in the text, the Leistungsdatum must
		// not precede Versicherungsschutz Beginn FK 4133.
		add(new Meldung("KVDT-R782", 1,
						"Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das " +
										"Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. Bitte prü\u0081fen Sie den Sachverhalt, ggf. wird dieses " +
										"Problem durch eine fehlerhaft personalisierte eGK verursacht. ",
						2, 5, false));
		// No slot. With 4106 = 00 and no 4109, Postfach PLZ 3121 must be in the postal code master
		// file.
		add(new Meldung("KVDT-R783", 2,
						"Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die 'P" +
										"ostfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ",
						2, 5, false));
		// No slot. Once 3006 is present, 3114 or 3124, or both, must be present.
		add(new Meldung("KVDT-R784", 2,
						"Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ",
						2, 5, false));
		// No slot. This is the counterpart for records lacking 3006: with 4109 present, positions
		// 3 to 5 of the VKNR must be 800 or more.
		add(new Meldung("KVDT-R790", 2,
						"Wenn der Einlesetag vorhanden ist (FK4109) und nicht FK3006 dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ",
						2, 5, false));

		// No slot. With 4109 present, fields 3006, 3119, 4133 and 4134 must all be present.
		add(new Meldung("KVDT-R791", 2,
						"Falls FK 4109 vorhanden ist, dann müssen die Felder 3006, 3119, 4133 und 4134 vorhanden sein. ",
						2, 5, false));
		// KVDT-R813, R814 and R815 each take the expected version for the ADT, KADT and SADT
		// record descriptions respectively.
		add(new Meldung("KVDT-R813", 1, "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R814", 1, "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R815", 1, "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R816", 2,
						"Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' (FK 5072) " +
										"d\u0081\u00fcrfen dagegen nicht vorhanden sein." +
										"Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ",
						2, 5, false));
		// Passes 1, where the related mappings KVDT-R778 to KVDT-R780 pass 2, and its text uses
		// "soll" rather than "muss".
		add(new Meldung("KVDT-R818", 1,
						"Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '09' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), dann " +
										"soll der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung oder '09' sein. ",
						2, 5, false));
		// KVDT-R828, R829, R830, R843 and R854 each come as an a/b pair split on FK 4101 at 12020.
		// The a texts require an ICD code other than "UUU", and the b texts one other than
		// "Z01.7".
		add(new Meldung("KVDT-R828a", 2,
						"Wenn Feldinhalt des Feldes 4101 kleiner-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R828b", 2,
						"Wenn Feldinhalt des Feldes 4101 größer-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R829a", 2,
						"Wenn Feldinhalt des Feldes 4101 kleiner-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha], " +
										" 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5070 genau einmal je GNR vorhanden sein  und " +
										"es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R829b", 2,
						"Wenn Feldinhalt des Feldes 4101 größer-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha], " +
										" 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5070 genau einmal je GNR vorhanden sein  und " +
										"es muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R830a", 2,
						"Wenn Feldinhalt des Feldes 4101 kleiner-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] " +
										"dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein  und es muss mindestens ein Feld " +
										"6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R830b", 2,
						"Wenn Feldinhalt des Feldes 4101 größer-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] " +
										"dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein  und es muss mindestens ein Feld " +
										"6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. ",
						2, 5, false));
		// No slot. Fields 5070 and 5071 must each appear at least once per 5001 for the listed
		// GNRs.
		add(new Meldung("KVDT-R834", 2,
						"Wenn der Feldinhalt des Feldes 5001 = 11449[G-alpha], 11513[G-alpha], 11514[G-alpha] oder 11522 [G-alpha], " +
										"müssen die Felder FK " + "5070 und FK 5071 mindestens einmal je Feld 5001 vorhanden sein. ",
						2, 5, false));
		// No slot. At least one of 0212 or 0223 must appear, and the text allows both.
		add(new Meldung("KVDT-R836", 2,
						"Entweder mindestens ein Feld FK 0212 oder mindestens ein Feld FK 0223 muss vorhanden sein. Es können auch beide Feld" +
										"kennungen vorkommen. ",
						2, 5, false));
		// No slot. For 8000 = 0101, 0102 or 0104, the text requires 5099 or 5101.
		add(new Meldung("KVDT-R837", 2,
						"Wenn der Inhalt des Feldes 8000 = " +
										"0101, 0102 oder 0104, dann gilt: Entweder das Feld 5099 oder das Feld 5101 muss vorhanden sein.  ",
						2, 5, false));
		// KVDT-R838, KVDT-R839 and KVDT-R842 pass 0, so identity and presence of ASV-related
		// fields 4226, 5100, 5101, 4249 and 0223 are reported at the lowest level.
		add(new Meldung("KVDT-R838", 0,
						"Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, dann müssen die Inhalte der Felder 4226 und 5100 identisch sein.  ",
						2, 5, false));
		add(new Meldung("KVDT-R839", 0,
						"Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss mit einem der Werte aus Feld 0223 (SA \"besa\") übereinstimmen," +
										" sofern kein Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)).  ",
						2, 5, false));
		// No slot. The regular expression referred to belongs to the calling check and is not
		// quoted in the message.
		add(new Meldung("KVDT-R840", 1,
						"Wenn das Feld 9102 mit 93, 94, 95 oder 96 befüllt ist, muss das Feld 0132 dem vorgegebenen regulären Ausdruck entsprechen. ",
						2, 5, false));
		// No slot. FK 4218 requires FK 4242.
		add(new Meldung("KVDT-R841", 2,
						"Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R842", 0,
						"Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann müssen die Inhalte der Felder 4249 und 5101 identisch sein. ",
						2, 5, false));

		add(new Meldung("KVDT-R843a", 2,
						"Wenn Feldinhalt des Feldes 4101 kleiner-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], " +
										"32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit " +
										"einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 " +
										"und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R843b", 2,
						"Wenn Feldinhalt des Feldes 4101 größer-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], " +
										"32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit " +
										"einem Inhalt ungleich \"Z01.7\" vorhanden sein. Die Feldkennungen 5070 " +
										"und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		// KVDT-R844 and KVDT-R845 pass 1. R845 gives separate conditions for 4239 not 28 and for
		// 4239 equal to 28.
		add(new Meldung("KVDT-R844", 1,
						"Wenn ein Feld 4225 vorhanden ist, dann muss entweder ein Feld 4241 oder " +
										"ein Feld 4248 vorhanden sein.  ",
						2, 5, false));
		add(new Meldung("KVDT-R845", 1,
						"Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 vorhanden ist, " +
										"dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden sein. " +
										"Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 vorhanden ist, " +
										"dann muss ein Feld 4242 vorhanden sein. Das Feld 4249 darf nicht vorhanden sein. ",
						2, 5, false));
		// KVDT-R847 and KVDT-R848 pass 0 and use "soll"/"sollte". R847 asks for exactly one 5071
		// per 5001, and R848 for at least one.
		add(new Meldung("KVDT-R847", 0,
						"Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha], dann soll das Feld 5071 " +
										"genau einmal je Feld 5001 vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R848", 0,
						"Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann sollte das " +
										"Feld 5071 mindestens einmal je Feld 5001 vorhanden sein. ",
						2, 5, false));
		// KVDT-R849 to KVDT-R852 set out the psychotherapy field rules: 4244 excludes 4250, 4252,
		// 4253, 4255 and 4256. 4252 and 4253 go together, as do 4255 and 4256. 4255 requires 4252.
		add(new Meldung("KVDT-R849", 2,
						"Das Feld 4244 darf nur übertragen werden, wenn die Felder 4250, 4252, 4253, 4255 und 4256 nicht befüllt sind. " +
										"Die Felder 4250, 4252, 4253, 4255 und 4256 dürfen nur übertragen werden, wenn das Feld 4244 nicht befüllt ist. ",
						2, 5, false));
		add(new Meldung("KVDT-R850", 2,
						"Die Felder 4252 und 4253 dürfen nur gemeinsam übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R851", 2,
						"Die Felder 4255 und 4256 dürfen nur gemeinsam übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R852", 2,
						"Wenn das Feld 4255 befüllt ist, muss auch das Feld 4252 befüllt sein. ",
						2, 5, false));
		// The slot takes the GOP found more than once across fields 4253 and 4256 within one
		// psychotherapy block.
		add(new Meldung("KVDT-R853", 2,
						"In einem Psychotherapie-Informationsblock (FK 4235 ff.) darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach übertragen werden. Gefundener doppelter Wert: '%s'. ",
						2, 5, false));
		add(new Meldung("KVDT-R854a", 2,
						"Wenn Feldinhalt des Feldes 4101 kleiner-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 32915[G-alpha], 32916[G-alpha], 32917[G-alpha] oder 32918[G-alpha], " +
										"dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. " +
										"Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-R854b", 2,
						"Wenn Feldinhalt des Feldes 4101 größer-gleich 12020, dann gilt: " +
										"Wenn Feldinhalt des Feldes 5001 = 32915[G-alpha], 32916[G-alpha], 32917[G-alpha] oder 32918[G-alpha], " +
										"dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" vorhanden sein. " +
										"Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ",
						2, 5, false));
		// Passes 1. The text says FK 4103 is allowed only from the 4101 value 12019 on.
		add(new Meldung("KVDT-R855", 1,
						"Nur wenn FK 4101 größergleich 12019 ist, darf das Feld 4103 vorhanden sein. ",
						2, 5, false));
		// KVDT-R856 (6001 and 6003) and KVDT-R860 (3673 and 3674) take the ICD code first and the
		// certainty second. KVDT-FK3674 uses the reverse order.
		add(new Meldung("KVDT-R856", 1,
						"Wenn der Feldinhalt von FK 6001 =Z01.7, dann muss der Feldinhalt von FK 6003 = G sein. " +
										"Gefundener ICD-Code: '%s'; Gefundene Diagnose-Sicherheit: '%s' ",
						2, 5, false));

		// KVDT-R857 requires 0201 or 0213 in the besa record. KVDT-R859 requires 5098 or 5102 in
		// records 0101, 0102 and 0104. Both pass 2 and take no slot.
		add(new Meldung("KVDT-R857", 2, "Im Besa-Satz muss entweder das Feld 0201 oder 0213 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R859", 2, "In den Satzarten 0101, 0102 und 0104 muss entweder das Feld 5098 oder 5102 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R860", 1,
						"Wenn der Feldinhalt von FK 3673 =Z01.7, dann muss der Feldinhalt von FK 3674 = G sein. " +
										"Gefundener ICD-Code: '%s'; Gefundene Diagnose-Sicherheit: '%s' ",
						2, 5, false));
		// KVDT-R864 to KVDT-R867 pass 1 and compare the timestamp in FK 3010 with the quarter
		// 4101, arrival 4264, departure 4265 and cure termination 4266.
		add(new Meldung("KVDT-R864", 1,
						"Der Inhalt des Feldes 3010 muss in dem umschriebenen Zeitraum liegen, welcher durch die Angabe des Quartals (4101) definiert ist. ",
						2, 5, false));
		add(new Meldung("KVDT-R865", 1,
						"Der Inhalt des Feldes 3010 muss größer-gleich dem Anreisetag (FK 4264) sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R866", 1,
						"Der Inhalt des Feldes 3010 muss kleiner-gleich dem Abreisetag (FK 4265) sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R867", 1,
						"Wenn die Feldkennung 4266 vorhanden ist, dann muss die Feldkennung Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) " +
										"(FK 3010) kleiner-gleich Kurabbruch am (FK 4266) sein. ",
						2, 5, false));
		// KVDT-R868 names its GNR list in the text. KVDT-R868-A applies the same rule to any GOP
		// whose EBM master data carries the element path quoted in its text.
		add(new Meldung("KVDT-R868", 1,
						"Wenn der Feldinhalt des Feldes 5001 = 88331[G-alpha], 88332[G-alpha], 88333[G-alpha]," +
										"  88334[G-alpha], 88335[G-alpha], 88336[G-alpha], 88337[G-alpha], 88338[G-alpha], 88339[G-alpha] oder 88340[G-alpha] " +
										"ist, dann muss das Feld 5010 einmal je Feld 5001 vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-R868-A", 1,
						"Wenn für die GOP in Feld 5001 in der EBM-Stammdatei das XML-Element " +
										"gnr_zusatzangaben/gnr_zusatzangaben_liste/gnr_zusatzangabe/@V=?5010? vorhanden ist, dann muss das Feld 5010 einmal je Feld 5001 vorhanden sein. ",
						2, 5, false));
		// KVDT-RABG, KVDT-RGOS, KVDT-RKAB and KVDT-RSU each take the single value that was not
		// recognised, or in RGOS the missing GOS file name. RAV passes 1 for a BSNR missing from
		// SDAV.
		add(new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: '%s' ", 2, 5, false));
		add(new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false));
		// KVDT-RDP1 and KVDT-RDP2 check in opposite directions. RDP1 covers a package present but
		// not declared in the container record. RDP2 covers one declared but absent. Both take the
		// package name.
		add(new Meldung("KVDT-RDP1", 2,
				"Das Datenpaket '%s' wurde nicht im Containersatz deklariert. " +
						"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-RDP2", 2,
				"Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber " +
						"in der Abrechnungsdatei nicht vorhanden. " +
						"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false));
		add(new Meldung("KVDT-RKAB", 2, "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ", 2, 5, false));
		// No slot. The message states only that the case belongs to the next quarter.
		add(new Meldung("KVDT-RQL1", 2,
				"Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. " +
						"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// KVDT-RQL2 takes the VKNR/KTUG and then the billing date. KVDT-RQL3 takes the record
		// quarter and then the billing quarter, with the limit of 8 quarters fixed in the text.
		add(new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ", 2, 5, false));
		add(new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false));
		// The first slot is the quarter this check module is meant for, and the second the quarter
		// of the billing file.
		add(new Meldung("KVDT-RQL4", 1,
				"Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist "
						+ "aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Prüfmodul ein. ",
				2, 5, false));
		add(new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false));
		// KVDT-SKT1 to KVDT-SKT5 all pass 0. SKT1, SKT4 and SKT5 take the offending value, while
		// SKT2 and SKT3 only report the missing fields 4124 and 4125.
		add(new Meldung("KVDT-SKT1", 0,
						"Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ",
						2, 5, false));
		add(new Meldung("KVDT-SKT2", 0,
						"Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ",
						2, 5, false));
		add(new Meldung("KVDT-SKT3", 0,
						"Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ",
						2, 5, false));
		add(new Meldung("KVDT-SKT4", 0, "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ", 2, 5, false));
		add(new Meldung("KVDT-SKT5", 0, "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ", 2, 5, false));

		// Two slots: the summed material cost amount and the number of billing records.
		// KVDT-STSM-D below replaces the amount with a range.
		add(new Meldung("KVDT-STSM", 0,
						"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die " +
										"Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im " +
										"laufenden Quartal zum Ansatz gebracht. ",
						2, 5, false));

		// Three slots: the lower and upper bounds of the amount, depending on whether multipliers
		// FK 5005 are counted, then the number of billing records.
		add(new Meldung("KVDT-STSM-D", 0,
				"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. " +
						"In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten " +
						"Sach- und Materialkosten auf einen Betrag zwischen EUR '%s' und EUR '%s' abhängig davon, ob die von " +
						"Ihnen erfassten Multiplikatoren (FK 5005) bei der Ermittlung des Gesamtbetrages mit berücksichtigt " +
						"werden. Sie wurden insgesamt auf '%s' Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. " +
						"Ob ein Multiplikator Berücksichtigung im Rahmen der Sach- und Materialkostenübermittlung findet, wird " +
						"von der zuständigen Kassenärztlichen Vereinigung individuell je Gebührenordnungsposition festgelegt. ",
				2, 5, false));
		// Like KVDT-STSM, with two slots, but limited to late records: the amount and the number
		// of records.
		add(new Meldung("KVDT-STSMNS", 0,
						"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und " +
										"Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ",
						2, 5, false));

		// The range version of KVDT-STSMNS, with lower bound, upper bound and record count, in the
		// same order as KVDT-STSM-D.
		add(new Meldung("KVDT-STSMNS-D", 0,
				"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. " +
						"Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine ein Betrag " +
						"zwischen EUR '%s' und EUR '%s' abhängig davon, ob die von Ihnen erfassten Multiplikatoren (FK 5005) " +
						"bei der Ermittlung des Gesamtbetrages mit berücksichtigt werden - Ansatz bei '%s' Abrechnungsschein(en). " +
						"Ob ein Multiplikator Berücksichtigung im Rahmen der Sach- und Materialkostenübermittlung findet, wird " +
						"von der zuständigen Kassenärztlichen Vereinigung individuell je Gebührenordnungsposition festgelegt ",
				2, 5, false));
		// KVDT-STSU27 and KVDT-STUE each take two values: the share for FK 4218 referrals first
		// and the share for FK 4219 second.
		add(new Meldung("KVDT-STSU27", 0,
						"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). " +
								"Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",
						2, 5, false));
		add(new Meldung("KVDT-STUE", 0,
						"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. " +
								"Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",
						2, 5, false));
		// Two slots: how many times the referrer's LANR was checked, then the share of those found
		// faulty.
		add(new Meldung("KVDT-ST4242", 0,
				"Die lebenslange Arztnummer des Überweisers wurde %s Mal auf " +
						"korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ",
				2, 5, false));
		// KVDT-DK01 to DK03 (FK 4132) and KVDT-BP01 to BP03 (FK 4131) split by treatment date
		// around Q3 and Q4 2017. The 01 and 03 forms pass 2 and the 02 forms pass 1.
		add(new Meldung("KVDT-DK01", 2,
						"Ist das Datum der Behandlung kleiner Q3 2017, dann sind für das Feld DMP_Kennzeichen ( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zulässig. ",
						2, 5, false));
		add(new Meldung("KVDT-BP01", 2,
						"Ist das Datum der Behandlung kleiner Q3 2017,  dann sind für das Feld BesonderePersonengruppe (FK 4131) nur die Werte 04, 06, 07, 08 und 09 zulässig. ",
						2, 5, false));
		add(new Meldung("KVDT-DK02", 1,
						"Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'DMP-Kennzeichen' mit führender Null übertragen "
								+ "werden. Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-BP02", 1,
						"Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'Besondere Personengruppe' mit führender Null übertragen "
								+ "werden. Wenn keine besondere Personengruppe vorhanden ist, soll 00 übertragen werden. ",
						2, 5, false));
		add(new Meldung("KVDT-DK03", 2,
						"Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld DMP_Kennzeichen (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer "
								+ "vorhanden sein. ",
						2, 5, false));
		add(new Meldung("KVDT-BP03", 2,
						"Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld BesonderePersonengruppe (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer "
								+ "vorhanden sein. ",
						2, 5, false));


		// Passes 1 and takes no slot. The proof should be transmitted only once.
		add(new Meldung("KVDT-PRFNW-VK", 1, "Der Prüfnachweis soll nach den Vorgaben der KVDT-Datensatzbeschreibung nur einmal übertragen werden. ", 2, 5, false));


		// From here on, add takes two strings that pair a key with a German label. Keys follow the
		// shown patterns: "f" plus a field number, "s" plus a record type, or both, such as
		// "s0104f5000". Generic and record-specific keys can carry the same label, as "f5001" and
		// "s0101f5001" do.
		add("s0104f5000", "Leistungstag (Feld 5000) ");
		add("s0104f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f5041", "Seitenlokalisation OPS (Feld 5041)");
		add("f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("f5040", "Patientennummer (EDV) des FEK-Bogens oder der eDokumentationHautkrebs-Screening (Feld 5040)");
		add("srvsa", "Satzart: Ringversuchszertifikate 'rvsa'");
		add("f5038", "Komplikation (Feld 5038)");
		add("f6006", "Diagnosenerläuterung (Feld 6006)");
		add("s0102f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		// "sadt0", "ssad0", "skad0" and "scon0" follow the "s" pattern but are labelled as data
		// packages and the container record rather than as a Satzart.
		add("sadt0", "ADT Datenpaket");
		add("s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("f5036", "GNR als Begründung (Feld 5036)");
		add("f6004", "Seitenlokalisation (Feld 6004)");
		add("f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
		add("s0102f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("f5034", "OP-Datum (Feld 5034)");
		add("f5035", "OP-Schlüssel (Feld 5035)");
		add("f6003", "Diagnosesicherheit (Feld 6003)");
		add("s0109f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("s0102f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("f6001", "ICD-Code (Feld 6001)");
		add("s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f6008", "Diagnosenausnahmetatbestand (Feld 6008)");
		add("s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		// One of the few keys outside the "f"/"s" patterns, along with "xdtdata", "dateTime",
		// "gYearMonth" and "float".
		add("version", "Versionsnummer der Datensatzbeschreibung");
		add("f4299", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)");
		add("f5025", "Aufnahmedatum (Feld 5025)");
		add("f5026", "Entlassungsdatum (Feld 5026)");
		add("f5023", "GO-Nummern-Zusatz (Feld 5023)");
		add("f0132", "Release-Stand der Software (Feld 0132)");
		add("f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
		add("f0131", "Telefaxnummer des SB (Feld 0131)");
		add("f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
		add("f0130", "Telefonnummer des SB (Feld 0130)");
		add("s0101f3673", "Dauerdiagnose (Feld 3673)");
		add("s0101f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("sbesa", "Satzart: Betriebsstättendaten 'besa'");
		add("s0104f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)");
		add("f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)");
		add("f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)");
		add("s0102f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0102f5000", "Leistungstag (Feld 5000) ");
		add("f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
		add("s0103f3673", "Dauerdiagnose (Feld 3673)");
		add("f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
		add("s0104f6001", "ICD-Code (Feld 6001)");
		add("s0104f5035", "OP-Schlüssel (Feld 5035)");
		add("s0101f5035", "OP-Schlüssel (Feld 5035)");
		add("s0101f6001", "ICD-Code (Feld 6001)");
		add("f3300", "Image-ID für eingescannte Scheine");
		add("s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f5043", "Einheit KM / AM (Feld 5043)");
		// SADT record keys double the "s": "ssad1" is labelled Satzart 'sad1', and record-specific
		// fields follow as "ssad1f5098".
		add("ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'");
		add("ssad2", "Satzart: SADT-Überweisung 'sad2'");
		add("ssad0", "SADT Datenpaket");
		add("f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
		add("f4271", "Kompaktkur nicht möglich (Feld 4271)");
		add("s0102f6001", "ICD-Code (Feld 6001)");
		add("f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		add("f4266", "Kurabbruch am (Feld 4266)");
		add("f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
		add("f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)");
		add("f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)");
		add("f0221", "Namenszusatz des Arztes (Feld 0221)");
		add("f4262", "Durchführung als Kompaktkur (Feld 4262)");
		add("f0220", "Arztvorname (Feld 0220)");
		add("s0102f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("f4265", "Abreisetag (Feld 4265)");
		add("f4264", "Anreisetag (Feld 4264)");
		add("s0103f5035", "OP-Schlüssel (Feld 5035)");
		add("f0225", "TI-Fachanwendung (Feld 0225)");
		add("f0103", "Software (Feld 0103)");
		add("s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		add("f0224", "Produkttypversion des Konnektors (Feld 0224)");
		add("f0102", "Softwareverantwortlicher (SV) (Feld 0102)");
		add("ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'");
		add("f0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
		add("f0222", "ASV-Teamnummer (Feld 0222)");
		add("f0105", "KBV-Prüfnummer (Feld 0105)");
		add("s0103f6001", "ICD-Code (Feld 6001)");
		add("f0226", "Systemunterstützung (Feld 0226)");
		add("srvsaf0304", "Analyt-ID (Feld 0304)");
		add("s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f0219", "Titel des Arztes (Feld 0219)");
		add("ssad1f5000", "Leistungstag (Feld 5000)");
		add("ssad1f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f4261", "Kurart (Feld 4261)");
		add("srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("srvsaf0301", "pnSD/uu-Analysen (Feld 0301)");
		add("srvsaf0302", "Gerätetyp (Feld 0302)");
		add("f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		add("f4255", "Gesamtanzahl bewilligter Therapieeinheiten für die Bezugsperson (Feld 4255)");
		add("f4134", "Kostenträgername (Feld 4134)");
		add("s0102f5035", "OP-Schlüssel (Feld 5035)");
		add("f5102", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 5102)");
		add("f4257", "Anzahl der abgerechneten GOPen für die Bezugsperson (Feld 4257)");
		add("s0109f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f4252", "Gesamtanzahl bewilligter Therapieeinheiten für den Versicherten (Feld 4252)");
		add("f4131", "Besondere Personengruppe (Feld 4131)");
		add("f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)");
		add("ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0109f5000", "Leistungstag (Feld 5000) ");
		add("f4251", "Durchführungsart der Kombinationsbehandlung (Feld 4251)");
		add("f5101", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
		add("f4254", "Anzahl der abgerechneten GOPen für den Versicherten (Feld 4254)");
		add("f4133", "Versicherungsschutz Beginn (Feld 4133)");
		add("f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("f4132", "DMP-Kennzeichnung (Feld 4132)");
		add("ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f0214", "Empfänger (Feld 0214)");
		add("f0213", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)");
		add("f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("f0211", "Arztname/Erläuterung (Feld 0211)");
		add("f0218", "E-Mail der Betriebsstätte/Praxis/Krankenhaus (Feld 0218)");
		add("s0103f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("f0216", "Ort der (N)BSNR-/Krankenhaus-Adresse (Feld 0216)");
		add("f0215", "PLZ der (N)BSNR-/Krankenhaus-Adresse (Feld 0215)");
		add("f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("f5016", "Name des Arztes (Feld 5016)");
		add("f5017", "Besuchort bei Hausbesuchen (Feld 5017)");
		add("f5015", "Organ (Feld 5015)");
		add("s0104", "Satzart: Notfalldienst/Vertretung '0104'");
		add("f0122", "PLZ des SV (Feld 0122)");
		add("f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f0121", "Strasse des SV (Feld 0121)");
		add("f5013", "Prozent der Leistung (Feld 5013)");
		add("s0102f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("f5010", "Chargennummer (Feld 5010)");
		add("s0109", "Satzart: Kurärztliche Behandlung '0109'");
		add("f5011", "Sachkosten-Bezeichnung (Feld 5011)");
		add("ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("f0126", "Regionaler Systembetreuer SB (Feld 0126)");
		add("f0125", "Telefaxnummer des SV (Feld 0125)");
		add("f0124", "Telefonnummer des SV (Feld 0124)");
		add("f0123", "Ort des SV (Feld 0123)");
		add("s0103", "Satzart: Belegärztliche Behandlung '0103'");
		add("f0129", "Ort des SB (Feld 0129)");
		add("s0102", "Satzart: Überweisung '0102'");
		add("f0128", "PLZ des SB (Feld 0128)");
		add("f5018", "Zone bei Besuchen (Feld 5018)");
		add("s0101", "Satzart: Ambulante Behandlung '0101'");
		add("f0127", "Strasse des SB (Feld 0127)");
		add("s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)");
		add("ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f3673", "Dauerdiagnose (Feld 3673)");
		add("f5005", "Multiplikator (Feld 5005)");
		add("f5006", "Um-Uhrzeit (Feld 5006)");
		add("f5003", "Arztnummer (Feld 5003)");
		add("f0111", "Email-Adresse des SV (Feld 0111)");
		add("f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f5002", "Art der Untersuchung (Feld 5002)");
		add("f5000", "Leistungstag (Feld 5000)");
		add("s0103f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("f5009", "Freier Begründungstext (Feld 5009)");
		add("f5008", "DKM (Feld 5008)");
		add("s0101f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)");
		add("s0101f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("sbesaf0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
		add("f4102", "Ausstellungsdatum (Feld 4102)");
		add("f3013", "Prüfziffer des Fachdienstes (Feld 3013)");
		add("f4101", "Quartal (Feld 4101)");
		add("f3012", "Error-Code (Feld 3012)");
		add("f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
		add("f4104", "Abrechnungs-VKNR (Feld 4104)");
		add("f4103", "TSVG Vermittlungs-/Kontaktart (Feld 4103)");
		add("s0109f6001", "ICD-Code (Feld 6001)");
		// The label is built from two literals, like the R404 text, and Java joins them into one
		// constant string.
		add("f4221", "Kurativ/Prävent" + "iv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
		add("f3011", "Ergebnis der Onlineprüfung und -aktualisierung (Feld 3011)");
		add("f4220", "Überweisung an (Feld 4220)");
		add("f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("f9234", "Prüfdatum (Feld 9234)");
		add("f0302", "Gerätetyp (Feld 0302)");
		add("f9235", "Prüfzeit (Feld 9235)");
		add("f0301", "pnSD/uu-Analysen (Feld 0301)");
		add("f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
		add("f9236", "Name der geprüften Datei (Feld 9236)");
		add("s0101f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		add("f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)");
		add("f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("f9237", "Enthaltene Datenpakete der Datei (Feld 9237)");
		add("f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)");
		add("f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)");
		add("f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
		add("f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
		add("f0305", "RV-Zertifikat (Feld 0305)");
		add("f4105", "Ergänzende Informationen zur Vermittlungsart (Feld 4105)");
		add("f4229", "Ausnahmeindikation (Feld 4229)");
		add("f0304", "Analyt-ID (Feld 0304)");
		add("f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
		add("f0303", "Hersteller (Feld 0303)");
		add("s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f9230", "Prüfmodul-Version (Feld 9230)");
		add("f9231", "Steuerdatei-Version (Feld 9231)");
		add("s0101f4244", "Bewilligte Leistung (Feld 4244)");
		add("f9232", "Prüfergebnis (Feld 9232)");
		add("f3123", "Postfach (Feld 3123)");
		add("f3122", "Postfach Ort (Feld 3122)");
		add("f3124", "Postfach Wohnsitzländercode (Feld 3120)");
		add("f3003", "Schein-ID (Feld 3003)");
		add("f3121", "Postfach PLZ (Feld 3121)");
		add("f3000", "Patientennummer (Feld 3000)");
		add("f3120", "Vorsatzwort (Feld 3120)");
		add("ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f9102", "Empfänger (Feld 9102)");
		add("f4219", "Überweisung von anderen Ärzten (Feld 4219)");
		add("f9103", "Erstellungsdatum (Feld 9103)");
		add("s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f9106", "Verwendeter Zeichensatz (Feld 9106)");
		add("f3006", "CDM Version (Feld 3006)");
		add("f3005", "Kennziffer SA (Feld 3005)");
		add("s0103f5000", "Leistungstag (Feld 5000) ");
		add("f4218", "(N)BSNR des Überweisers des Erstveranlassers (Feld 4218)");
		add("s0103f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
		add("f9901", "Systeminterner Parameter (Feld 9901)");
		add("f9260", "Anzahl Teilabrechnungen (Feld 9260)");
		add("f9261", "Abrechnungsteil x von y  (Feld 9261)");
		add("f0209", "Telefaxnummer (Feld 0209)");
		add("f0208", "Telefonnummer (Feld 0208)");
		add("ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("sbesaf0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
		add("f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("f4245", "Anzahl bewilligter Leistungen (Feld 4245)");
		add("f4124", "SKT-Zusatzangaben (Feld 4124)");
		add("f4244", "Bewilligte Leistung (Feld 4244)");
		add("f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)");
		add("f4247", "Antragsdatum (des Anerkennungsbescheides) (Feld 4247)");
		add("f4126", "SKT-Bemerkungen (Feld 4126)");
		add("f4246", "Anzahl abgerechneter Leistungen (Feld 4246)");
		add("f4125", "Gültigkeitszeitraum von bis (Feld 4125)");
		add("f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("f4243", "Weiterbehandelnder Arzt (Feld 4243)");
		add("f4122", "Abrechnungsgebiet (Feld 4122)");
		add("f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f4121", "Gebührenordnung (Feld 4121)");
		add("f0203", "(N)BSNR-/Krankenhaus-Bezeichnung (Feld 0203)");
		add("s0101f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
		add("s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4249", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Überweiser (Feld 4249)");
		add("f4248", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
		add("f0205", "Straße der (N)BSNR-/Krankenhaus-Adresse (Feld 0205)");
		add("s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f9250", "AVWG-Prüfnummer der AVS (Feld 9250)");
		add("scon0", "Container-Satz");
		add("s0104f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("f9251", "HMV-Prüfnummer (Feld 9251)");
		add("f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)");
		add("s0101f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("s0104f4103", "TSVG Vermittlungs-/Kontaktart (Feld 4103)");
		add("sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("sbesaf0211", "Arztname/Erläuterung (Feld 0211)");
		add("sbesaf0213", "Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)");
		add("f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("f4233", "Stationäre Behandlung von bis (Feld 4233)");
		add("f4236", "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
		add("f4115", "Datum der Kontaktaufnahme bei der TSS (Feld 4115)");
		add("f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4114", "Vermittlungscode (Feld 4114)");
		add("sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)");
		add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f4111", "Kostentraegerkennung (Feld 4111)");
		add("f4110", "Versicherungsschutz Ende (Feld 4110)");
		add("s0101f4103", "TSVG Vermittlungs-/Kontaktart (Feld 4103)");
		add("f4116", "Probenentnahmedatum (Feld 4102)");
		add("f4239", "Scheinuntergruppe (Feld 4239)");
		add("s0101f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("ssad3f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0102f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("s0102f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
		add("ssad3f5000", "Leistungstag (Feld 5000)");
		add("s0104f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("skad0", "KADT Datenpaket");
		// The key "xdtdata" maps to the label "KVDT".
		add("xdtdata", "KVDT");
		add("ssad2f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("ssad2f5000", "Leistungstag (Feld 5000)");
		add("s0103f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("s0103f4103", "TSVG Vermittlungs-/Kontaktart (Feld 4103)");
		add("s0104f3673", "Dauerdiagnose (Feld 3673)");
		add("s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f5074", "Name Hersteller/ Lieferant (Feld 5074)");
		add("f5075", "Artikel-/ Modellnummer (Feld 5075)");
		add("f5072", "Gen-Name (Feld 5072)");
		add("f5073", "Art der Erkrankung (Feld 5073)");
		add("f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
		add("f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0102f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
		add("s0102f4103", "TSVG Vermittlungs-/Kontaktart (Feld 4103)");
		add("s0102f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0101f5000", "Leistungstag (Feld 5000) ");
		add("s0101f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("s0102f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("f3112", "PLZ (Feld 3112)");
		add("f3114", "Wohnsitzländercode (Feld 3114)");
		add("s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f4202", "Unfall, Unfallfolgen (Feld 4202)");
		add("f3113", "Ort (Feld 3113)");
		add("s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f3110", "Geschlecht (Feld 3110)");
		add("f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
		add("f9212", "Version der Satzbeschreibung (Feld 9212)");
		add("f4209", "Befund/Medikation (Feld 4208)");
		add("f9213", "Version verwendeter Stammdatei (Feld 9213)");
		add("f4208", "Befund/Medikation (Feld 4208)");
		add("f3119", "Versicherten-ID (Feld 3119)");
		add("f4205", "Auftrag (Feld 4205)");
		add("f3116", "WOP (Feld 3116)");
		add("f4204", "Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)");
		add("f3115", "Anschriftenzusatz (Feld 3115)");
		add("s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)");
		add("s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f4206", "Mutm. Tag der Entbindung (Feld 4206)");
		add("s0103f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f3101", "Name (Feld 3101)");
		add("s0102f4244", "Bewilligte Leistung (Feld 4244)");
		add("f3100", "Namenszusatz (Feld 3100)");
		add("f3103", "Geburtsdatum (Feld 3103)");
		add("f3102", "Vorname (Feld 3102)");
		add("s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("f3109", "Hausnummer (Feld 3109)");
		add("f3108", "Versichertenart (Feld 3108)");
		add("f9204", "Abrechnungsquartal (Feld 9204)");
		add("f3105", "Versichertennummer (Feld 3105)");
		add("f3104", "Titel (Feld 3104)");
		add("f3107", "Straße (Feld 3107)");

		// These keys are spelled like the XML Schema datatypes dateTime, gYearMonth and float and
		// give German names for them.
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Flie\u00c3\u009fkommazahl");

	}


	/**
	 * On the first call, this runs the constructor, which registers every message and label, and
	 * stores the result in instance. Later calls skip construction and return that same object, so
	 * all callers share one table.
	 */
	public static XPMMeldungen getInstance() {
		if (instance == null) {
			instance = new XPMMeldungen();
		}
		return instance;
	}

}
