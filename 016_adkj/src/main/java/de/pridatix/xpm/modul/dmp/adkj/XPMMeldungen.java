/*
 * Builds the validation message table once. Each Meldung pairs an id with a number, a German text
 * with %s slots and three further arguments. A second block maps technical element and type names
 * to readable German labels. The constructor fills the whole table, and getInstance creates that
 * single object on first use and returns it afterwards. Entries fall into four groups: general run
 * messages (XPM-*), XML messages (XML-*), DMP rule messages and ADKJ-specific messages.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * The class is final and its constructor is protected, so only code in this package can construct
 * it; all other code goes through getInstance.
 */
public final class XPMMeldungen
   extends MeldungContainer
{

/**
 * Holds the single table; it stays null until the first getInstance call.
 */
protected static XPMMeldungen instance = null;

/**
 * In the XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch entries, the second argument runs 0, 1,
 * 2, 3 in step with their texts. The rule entries mostly use 2, while softer ones such as DMP-037,
 * DMP-051, DMP-052 and DMP-080W use 1.
 */
protected XPMMeldungen()
{
 // Three %s slots: the file name, then the start date and start time, in the order the sentence
 // reads.
 this.add(  new Meldung("XPM-Start", 0,
                        "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
                        2, -1, false));

 // The slots read as end date, end time and the resulting error level.
 this.add(  new Meldung("XPM-Ende", 0,
                        "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
                        2, -1, false));

 // Four slots, filled with counts in this order: abort errors, errors, warnings, infos.
 this.add(  new Meldung("XPM-Status", 0,
                        "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
                        2, -1, false));

 // Generic wrappers: a single slot follows a fixed prefix that names the kind of message.
 this.add(  new Meldung("XPM-Info", 0,
                        "Info: %s ",
                        2, -1, false));

 this.add(  new Meldung("XPM-Warnung", 1,
                        "Warnung: %s ",
                        2, -1, false));

 this.add(  new Meldung("XPM-Fehler", 2,
                        "Fehler: %s ",
                        2, -1, false));

 this.add(  new Meldung("XPM-Abbruch", 3,
                        "Abbruchfehler: %s ",
                        2, -1, false));


 // The XML entries differ from the generic ones by passing 5 instead of -1 as the fourth argument,
 // and their text is the bare %s with no prefix.
 this.add(  new Meldung("XML-Warnung", 1,
                        "%s ",
                        2, 5, false));

 this.add(  new Meldung("XML-Fehler", 2,
                        "%s ",
                        2, 5, false));

 this.add(  new Meldung("XML-Abbruch", 3,
                        "%s ",
                        2, 5, false));

 // Two slots, each taking a Java version string, as the sentence reads.
 this.add(  new Meldung("XPM-JAVA-VER", 0,
                        "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. "
                        + "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf "
                        + "eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s "
                        + "nicht mehr unterstützt wird. ",
                        2, -1, false));

 // The slot takes the noun for the date concerned, which the sentence places after 'Das'.
 this.add(  new Meldung("DMP-001", 2,
                        "Das %s liegt in der Zukunft. ",
                        2, -1, false));

 this.add(  new Meldung("DMP-002", 2,
                        "Feld '%s' ist ein Pflichtfeld. ",
                        2, -1, false));

 // The first slot is the rejected value and the second is the parameter name.
 this.add(  new Meldung("DMP-003", 2,
                        "Nicht zulässiger Wert '%s' zu Parameter '%s' ",
                        2, -1, false));

 // Both slots take the two differing id values found in the header area.
 this.add(  new Meldung("DMP-004", 2,
                        "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. "
                        + "Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
                        2, -1, false));
 // Three slots: the actual file name, the naming pattern and the expected file name. The text
 // assumes the pattern uses the AAAAAAAAA, BBBBBBB and JJJJMMTT markers.
 this.add(  new Meldung("DMP-005", 2,
                        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und "
                        + "JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
                        2, -1, false));


 // One slot naming the field whose value must have nine places.
 this.add(  new Meldung("DMP-006", 2,
                    "Der Wert für '%s' muss 9stellig sein. ",
                    2, -1, false));

 // The first slot is the type and the second is the parameter.
 this.add(  new Meldung("DMP-007", 2,
                    "Typ '%s' zu Parameter '%s' nicht zulässig. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-008", 2,
                    "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-009", 2,
                    "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",
                    2, -1, false));

 // The field name comes first, then the offending raw value.
 this.add(  new Meldung("DMP-010", 2,
                    "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",
                    2, -1, false));

 // Same slot order as DMP-010: the field name, then the value that is not an integer.
 this.add(  new Meldung("DMP-011", 2,
                    "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-012", 2,
                    "Nur eine Angabe zu Feld '%s' zulässig. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-013", 2,
                    "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ",
                    2, -1, false));

 // A fixed range message with no slots; the bounds 50 and 300 exist only in this text, so changing
 // the rule means changing this string too.
 this.add(  new Meldung("DMP-014", 2,
                    "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-016", 2,
                    "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ",
                    2, -1, false));

 // Suffix letters mark variants under one number, and each variant is registered under its own
 // full id string, so DMP-016 and DMP-016a are distinct entries.
 this.add(  new Meldung("DMP-016a", 2,
                    "Bei einer Blutdruck-Angabe müssen diastolische und systolische Blutdruckwerte übertragen werden. ",
                    2, -1, false));

 // The range 30 to 180 lives only in this text, like the systolic bounds above.
 this.add(  new Meldung("DMP-017", 2,
                    "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ",
                    2, -1, false));

 // The slot takes only the field name; the excluding option is named in the text itself.
 this.add(  new Meldung("DMP-018", 2,
                    "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-019", 2,
                    "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ",
                    2, -1, false));

 // Variant of DMP-019 with a second slot for the dependent item.
 this.add(  new Meldung("DMP-019b", 2,
                    "Feld '%s': Option \"nein\" schliesst weitere Angaben aus für '%s'. ",
                    2, -1, false));

 // The first slot is the schema name found in the document, and the second is the one from the
 // configuration file.
 this.add(  new Meldung("DMP-020", 2,
                    "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-021", 2,
                    "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-022", 2,
                    "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ",
                    2, -1, false));

 // Unlike DMP-022, this format allows a leading minus; ADKJ-BMI-P further down covers a leading
 // plus.
 this.add(  new Meldung("DMP-022b", 2,
                    "Die Angabe zur BMI-SDS muss dem Format 'n.nn' oder '-n.nn' entsprechen. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-023", 2,
                    "Das 'Körpergewicht' muss zwischen 0 und 500 kg liegen. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-024", 2,
                    "Der Wert für '%s' muss grösser oder gleich 0 sein. ",
                    2, -1, false));

 // Registered with 1 rather than 2 as the second argument, the value the warning entries use.
 this.add(  new Meldung("DMP-025", 1,
                    "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",
                    2, -1, false));

 // No slots; both internal-error entries concern the module name, and DMP-027 adds the unknown
 // name as its slot.
 this.add(  new Meldung("DMP-026", 2,
                    "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-027", 2,
                    "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ",
                    2, -1, false));

 this.add(  new Meldung("DMP-033", 2,
                    "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-036", 2,
                    "Feld '%s': Ungültiges Datumsformat ",
                    2, -1, false));

 // No slots; the message compares the header date origination_dttm with the signature date
 // service_tmr named in the text.
 this.add(  new Meldung("DMP-037", 1,
                    "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ",
                    2, -1, false));

 // Paired with DMP-038b, which has the same slot: this one covers follow-up-only parameters and
 // that one covers first-documentation-only parameters.
 this.add(  new Meldung("DMP-038", 2,
                    "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-038b", 2,
                    "Der Parameter '%s' ist nur im Zusammenhang mit einer Erstdokumentation zulässig. ",
                    2, -1, false));

 // The slot takes the IK value that was looked up; both IK master-data entries use 1 as the second
 // argument.
 this.add(  new Meldung("DMP-039", 1,
                    "IK '%s' in Stammdatei nicht gefunden. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-040", 1,
                    "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-041", 2,
                    "Feld '%s': Option \"Ja\" schliesst weitere Angaben aus. ",
                    2, -1, false));

 this.add(  new Meldung("DMP-042", 2,
                    "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ",
                    2, -1, false));

 // The unit comes first and the field name second.
 this.add(  new Meldung("DMP-043", 2,
                    "'%s' ist keine gültige Einheit für Feld '%s'. ",
                    2, -1, false));

 this.add(	new Meldung("DMP-044",2,
            		"Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ",
            		2, -1, false));

 this.add(	new Meldung("DMP-045",2,
    				"Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, "
    				+ "ist nicht zulässig. ",
    				2, -1, false));


 this.add(	new Meldung("DMP-047",2,
				    		"Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ",
				    		2, -1, false));


 // The first slot is the KTAB value, and the second is the IK it was checked against.
 this.add(	new Meldung("DMP-048",2,
				    		"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-049",2,
				    		"Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ",
				    		2, -1, false));

 // The value comes first, then the parameter that received it more than once.
 this.add(	new Meldung("DMP-050",2,
				    		"Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ",
				    		2, -1, false));

 // Uses 1, the warning value, together with the 'sollte' wording.
 this.add(	new Meldung("DMP-051",1,
				    		"Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" "
				    		+ "sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-052",1,
				    		"Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ",
				    		2, -1, false));

 // The three-month limit lives only in this text; this entry uses 2, while the softer DMP-052
 // above uses 1.
 this.add(	new Meldung("DMP-053",2,
				    		"Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor "
				    		+ "dem Erstellungsdatum (service_tmr) liegen. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-054",1,
				    		"Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ",
				    		2, -1, false));

 // Three slots: parameter name, lower bound and upper bound. Unlike DMP-014 or DMP-017, the bounds
 // here come from the caller.
 this.add(	new Meldung("DMP-055",2,
    				"Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ",
    				2, -1, false));

 this.add(	new Meldung("DMP-056",2,
    				"Angabe '0000' für das Geburtsjahr ist ungültig. ",
    				2, -1, false));

 this.add(	new Meldung("DMP-057",2,
        				"Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",
        				2, -1, false));

 // The slot takes the VKNR value that was not found in the master data.
 this.add(	new Meldung("DMP-058",2,
    				"Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ",
    				2, -1, false));

 this.add(	new Meldung("DMP-059",2,
    				"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",
    				2, -1, false));

 this.add(	new Meldung("DMP-060",2,
    				"LANR und BSNR müssen gemeinsam genannt werden. ",
    				2, -1, false));

 this.add(	new Meldung("DMP-061",2,
				    		"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-062",2,
				    		"'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-063",2,
				    		"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",
				    		2, -1, false));

 // Same three slots as DMP-005, but the first name part is described as any nine-place value
 // instead of a hospital IK.
 this.add(	new Meldung("DMP-065",2,
	                		"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und "
	                		+ "JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
				    		2, -1, false));

 this.add(  new Meldung("DMP-066", 2,
                        "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei "
                        + "Angabe von ADKJ als Einschreibegrund. ",
                        2, -1, false));

 this.add(  new Meldung("DMP-067", 2,
                        "Der Indikationstyp muss als Einschreibegrund genannt werden. ",
                        2, -1, false));

 this.add(  new Meldung("DMP-068", 2,
                        "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",
                        2, -1, false));

 this.add(	new Meldung("DMP-069",2,
				    		"Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund "
				    		+ "der Nennung von Diabetes mellitus Pflicht. ",
				    		2, -1, false));

 // No slot: the asthma age limit of one year is fixed in the text.
 this.add(	new Meldung("DMP-071",2,
				    		"Eine Einschreibung in das DMP Asthma ist für Patienten unter "
				    		+ "1 Jahr nicht möglich. ",
				    		2, -1, false));

 // DMP-071b to DMP-071e each carry one slot for the programme name, while DMP-071 names asthma
 // directly in its text.
 this.add(	new Meldung("DMP-071b",2,
		    		"Eine Einschreibung in das '%s' ist für Patienten unter "
		    		+ "18 Jahren nicht möglich. ",2, -1, false));

 this.add(	new Meldung("DMP-071c",2,
	    		"Eine Einschreibung in das '%s' ist für Patienten unter "
	    		+ "5 Jahren nicht möglich. ",2, -1, false));

 this.add(	new Meldung("DMP-071d",2,
	    		"Eine Einschreibung in das '%s' ist für Patienten mit einem "
	    		+ "Mindestalter von 18 Jahren in einer Erstdokumentation nicht "
	    		+ "möglich. ",2, -1, false));

 this.add(	new Meldung("DMP-071e",2,
    		"Eine Einschreibung in das '%s' ist für Patienten mit einem "
    		+ "Mindestalter von 21 Jahren in einer Folgedokumentationen "
    		+ "nicht möglich. ",2, -1, false));

 this.add(	new Meldung("DMP-074",2,
				    		"Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei "
				    		+ "einer Verlaufsdokumentation zulässig. ",
				    		2, -1, false));

 // Uses 0 as the second argument, the same value as XPM-Info and the other info messages.
 this.add(	new Meldung("DMP-075",0,
				    		"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' "
				    		+ "eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-076",2,
				    		"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert "
				    		+ "innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-077",2,
				    		"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, "
				    		+ "der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ",
				    		2, -1, false));

 // No slot; the cut-off date is part of the text.
 this.add(	new Meldung("DMP-078",2,
				    		"Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig "
				    		+ "und darf zur Abrechnung nicht verwendet werden. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-079",2,
				    		"Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert "
				    		+ "innerhalb des Wertebereiches von 0 bis 999 liegen. ",
				    		2, -1, false));

 // DMP-080F and DMP-080W share one text shape with the same slot; F uses 2 with 'muss', and W uses
 // 1 with 'sollte'.
 this.add(	new Meldung("DMP-080F",2,
				    		"Das Zip-Archiv muss auf %s enden. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-080W",1,
				    		"Das Zip-Archiv sollte auf %s enden. ",
				    		2, -1, false));

 // Describes the format whose range DMP-076 checks: one or two digits before the decimal separator
 // and exactly one after it.
 this.add(	new Meldung("DMP-081",2,
				    		"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, dann muss der Wert "
				    		+ "ein bis zwei Vorkommastellen und genau eine Nachkommastelle aufweisen. Vor- "
				    		+ "und Nachkommastellen müssen zudem aus Ziffern bestehen. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-082",2,
				    		"Die Wertangabe im Feld '%s' muss zweistellig sein. ",
				    		2, -1, false));


 this.add(	new Meldung("DMP-100",2,
				    		"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-101",2,
				    		"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",
				    		2, -1, false));

 // Digit-count family: DMP-102 requires three digits, 102c one or two, and 102b two or three; each
 // slot takes the field name.
 this.add(	new Meldung("DMP-102",2,
				    		"Die Wertangabe zum Feld '%s' muss dreistellig sein und darf "
				    		+ "nur Ziffern enthalten. ",
				    		2, -1, false));
 
 this.add(	new Meldung("DMP-102c",2,
				    		"Die Wertangabe zum Feld '%s' muss ein- oder zweistellig sein und darf "
				    		+ "nur Ziffern enthalten. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-102b",2,
				    		"Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf "
				    		+ "nur Ziffern enthalten. ",
				    		2, -1, false));

 // No slot; this entry is specific to cholesterol in mg/dl and matches the 0 to 999 range of
 // DMP-079.
 this.add(	new Meldung("DMP-102e",2,
				    		"Die Angabe zum Cholesterin in mg/dl darf nur aus 1 bis 3 Ziffern bestehen. ",
				    		2, -1, false));

 // The age and sex limits appear only in the text; DMP-110 and DMP-111 split the osteoporosis rule
 // by sex.
 this.add(	new Meldung("DMP-110",2,
				    		"Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" "
				    		+ "ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-111",2,
				    		"Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", "
				    		+ "\"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" "
				    		+ "nicht möglich. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-112",2,
				    		"Das für eine Einschreibung wegen COPD erforderliche Mindestalter des "
				    		+ "Patienten ist 18 Jahre. ",
				    		2, -1, false));

 this.add(	new Meldung("DMP-113",2,
				    		"Das für eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche "
				    		+ "Mindestalter des Patienten ist 18 Jahre. ",
				    		2, -1, false));

 // The slot takes the programme name that the enrolment refers to.
 this.add(	new Meldung("DMP-114",2,
				    		"Eine Angabe des Blutdrucks ist bei Einschreibung in '%s' erforderlich. ",
				    		2, -1, false));

 // The second slot sits inside square brackets, so the caller supplies the whole range text.
 this.add(	new Meldung("DMP-115",2,
					    	"Das Feld '%s' muss zwischen [%s] liegen. ",
					    	2, -1, false));

 // No slot; this complements DMP-022b, which allows only an optional minus sign.
 this.add( 	new Meldung("ADKJ-BMI-P", 2,
   		   				"Der BMI-SDS darf kein '+' als Vorzeichen besitzen ",
   		   				2, -1, false));
 
 // Generic contradiction message; the slot takes the field name.
 this.add(	new Meldung("DMP-WDSP",2,
				    		"Im Feld '%s' wurden widersprüchliche Angaben gemacht. ",
				    		2, -1, false));

 // The ADKJ entries from here on concern the nesting of observation elements and allowed fields;
 // this one names the parameter that lacks its parent.
 this.add(	new Meldung("ADKJ-STRUKTUR",2,
		    		"Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten "
		    		+ "Parameter 'Empfohlene Schulung(en) wahrgenommen'. ",
		    		2, -1, false));

 this.add(	new Meldung("ADKJ-PAR2",2,
    		"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ",
    		2, -1, false));

 // The first slot is the outer parameter, and the second is the nested one that is not allowed
 // under it.
 this.add(	new Meldung("ADKJ-PAR3",2,
				    		"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes "
				    		+ "Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ",
				    		2, -1, false));

 // Covers triple nesting; the slot names the field to inspect.
 this.add(	new Meldung("ADKJ-XMLB",2,
				    		"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. "
				    		+ "Bitte überprüfen Sie die Angaben im Feld '%s'. ",
				    		2, -1, false));

 this.add(	new Meldung("ADKJ-FELD",2,
    				"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",
    				2, -1, false));
 
 // None of the three statin entries has a slot; together they constrain the 'Aktuelle
 // Statin-Dosis' field and the fields that depend on it.
 this.add(	new Meldung("ADKJ-STATINDOSIS",2,
    		"Feld 'Aktuelle Statin-Dosis': Die Optionen 'Hoch', 'Moderat' und 'Niedrig' "
    		+ "können nicht mit weiteren Angaben kombiniert werden. ",
    		2, -1, false));
 
 this.add(	new Meldung("ADKJ-STATINTHERAPIE",2,
		"Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Kein Statin' oder 'Kontraindikation "
		+ "gegen Statin' angekreuzt wurde, dann darf im Feld 'Aktuelle Therapiestrategie Statin' "
		+ "keine Option ausgewählt werden. ",
		2, -1, false));
 
 this.add(	new Meldung("ADKJ-STATINGRUND",2,
		"Wenn in Feld 'Aktuelle Statin-Dosis' entweder 'Hoch', 'Kein Statin' oder 'Kontraindikation "
		+ "gegen Statin' angekreuzt wurde, dann darf im Feld 'Grund f\u00fc\u0081r moderate oder "
		+ "niedrige Statin-Dosis' keine Option ausgewählt werden. ",
		2, -1, false));

 this.add(  new Meldung("XPM-JAVA-VER", 0,
            "Auf Ihrem System ist eine Java Version kleiner 17 installiert. "
            + "In der nächsten Version des Prü\u0081fmoduls wird diese "
            + "Version nicht mehr unterstü\u0081tzt und das Prü\u0081"
            + "fmodul wird dann nicht mehr starten. ",
            2, -1, false));

  // From here on, the two-argument add pairs a technical element or type name with a German label.
  add("birth_dttm", "Geburtsdatum");
  add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
  add("SoftwareTyp", "Typ der eingesetzten Software");
  add("Kontakttyp", "Rolle der benannten Firma bzw. Person");
  add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
  add("function_cd", "Arzt-Funktion");
  add("SoftwareVersion","Version der eingesetzten Software");
  add("provider", "Ersteller-Informationen");
  add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
  add("patient", "Patient-Informationen");
  add("Kostentraegerbezeichnung","Name des Kostenträgers");
  add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
  add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
  add("Kostentraegerkennung", "Kostentraegerkennung");
  // The label lists each meaning the element name id can have.
  add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) "
			+ "bzw. Krankenhaus-IK oder BSNR oder LANR "
			+ "bzw. Patientennummer (DMP-Nummer)");
  add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
  add("SoftwareName", "Name der Software");
  add("dateTime", "Datumsangabe");
  add("gYearMonth", "Jahr-Monat");
  add("float","Flie\u00c3\u009fkommazahl");
}

/**
 * Created lazily: the first call runs the constructor and fills the whole table, and later calls
 * return that same object.
 */
public static XPMMeldungen getInstance()
{
 if(instance==null)
 {
  instance = new XPMMeldungen();
 }
 return instance;
}

}
