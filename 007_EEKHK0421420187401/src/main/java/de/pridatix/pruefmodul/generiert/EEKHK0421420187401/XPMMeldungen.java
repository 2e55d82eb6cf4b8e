/*
 * Builds one shared catalogue of check messages and field labels for this check module. The
 * constructor fills the inherited MeldungContainer in two passes. The first adds message
 * definitions, each with an ID, a level, a German template and three trailing values. The second
 * adds pairs that map raw document names to readable German labels. getInstance creates the
 * catalogue on first use and returns that same object afterwards, and nothing here changes it
 * after construction.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.meldung.MeldungContainer;

public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Holds the catalogue once it is created; null until getInstance first runs.
	 */
	protected static XPMMeldungen instance = null;

	protected XPMMeldungen()
	{
		// Each Meldung gets an ID, a level and a template whose %s markers stand for the values
		// reported with it, followed by 2, -1 and false, which every entry in this class shares.
		// XPM-Start takes three values: the file name, then the date, then the time.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false ));
		// Takes four counts in the order the text names them: Abbruchfehler, Fehler, Warnungen,
		// Infos.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false ));
		// The level argument lines up with the severity words of these four generic templates: 0
		// Info, 1 Warnung, 2 Fehler, 3 Abbruchfehler. The specific DMP and KHK entries below use
		// the same scale, mostly 2.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Info", 0, "Info: %s ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Warnung", 1, "Warnung: %s ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Fehler", 2, "Fehler: %s ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false ));
		// Both %s markers stand for a Java version string.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false ));
		// Document-check messages start here, and each ID in this constructor occurs once.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false ));
		// DMP-002 and DMP-013 insert the field name without quotes, unlike most field templates,
		// which wrap '%s' in quotes.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false ));
		// DMP-003 takes the rejected value first and the parameter name second; later templates
		// such as DMP-007, DMP-043 and DMP-048 also take two values whose order follows the
		// sentence.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-003", 2, "Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false ));
		// DMP-005 and DMP-065 share the file-name rule and take three values: the actual file
		// name, the naming pattern and the expected name. They differ only in whether the
		// nine-character prefix is described as the hospital IK.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-006", 2, "Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false ));
		// DMP-009 and KHK-PAR2 both concern a parameter repeated in nested observation elements
		// and take that parameter's name; KHK-XMLB covers a third level of nesting.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false ));
		// These bounds, like those in DMP-017, DMP-021, DMP-023, DMP-076 and DMP-079, are written
		// into the text with no markers, so a change to a check's limits needs this text edited
		// too. DMP-055 instead takes the parameter and both bounds as values.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-015", 2, "Angaben zum Blutdruck d\u00fcrfen keine Nachkommastellen haben: '%s' ", 2, -1, false ));
		// Going by this text, equal readings such as 80 over 80 break the rule, since it asks for
		// strictly greater.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-016", 2, "Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-021", 2, "Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-022", 2, "Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-023", 2, "Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-024", 2, "Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ", 2, -1, false ));
		// The level 1 entries here are DMP-025, 037, 039, 040, 051, 052, 054 and DMP-080W.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-025", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false ));
		// DMP-026 and DMP-027 report internal states rather than document content; DMP-027 takes
		// the unknown module name.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-026", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-027", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-036", 2, "Feld '%s': Ung\u00fcltiges Datumsformat ", 2, -1, false ));
		// origination_dttm and service_tmr in these texts are element names that the label list
		// below maps to readable date labels.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-040", 1, "Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-041", 2, "Feld '%s': Option \"ja\" schliesst weitere Angaben aus. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-042", 2, "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-043", 2, "'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2, -1, false ));
		// DMP-047 takes no values; the birth and signature dates it compares are named only in the
		// text, as in DMP-037 and DMP-054.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-048", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-049", 2, "Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false ));
		// Takes the repeated value first, then the parameter name.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-050", 2, "Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-051", 1, "Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false ));
		// Takes three values in order: parameter name, lower bound, upper bound.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-055", 2, "Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-056", 2, "Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false ));
		// DMP-060 and DMP-061 are fixed texts with no markers, about which provider identifiers
		// are present.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-060", 2, "LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2, -1, false ));
		// Differs from DMP-005 only in describing the prefix generically; both take the same three
		// values.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false ));
		// The age limits in DMP-071 and DMP-073 are written into the text, so a change to either
		// limit means editing it here.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-071", 2, "Die Einschreibung in das DMP eKHK ist f\u00fcr Patienten unter 5 Jahren nicht m\u00f6glich. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-073", 2, "Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-074", 2, "Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false ));
		// Level 0, the only specific DMP entry at the info level.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-076", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-079", 2, "Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des Wertebereiches von 0 bis 999 liegen. ", 2, -1, false ));
		// DMP-080F and DMP-080W share one wording at two levels: F at 2 with "muss", W at 1 with
		// "sollte". Both take the required archive ending.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-081", 2, "Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert genau eine Nachkommastelle aufweisen. ", 2, -1, false ));
		// Takes the field name only; the two-digit rule itself is part of the text.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false ));
		// DMP-100 and DMP-101 carry identical text, and both take the value first, then the field
		// name.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false ));
		// DMP-WDSP and the KHK-prefixed entries below use word IDs instead of numbers, and all of
		// them are level 2.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "DMP-WDSP", 2, "Im Feld '%s' wurden widerspr\u00fcchliche Angaben gemacht. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "KHK-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen \u00fcbergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "KHK-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false ));
		// Takes the outer observation's parameter first and the nested one second.
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "KHK-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "KHK-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00fcberpr\u00fcfen Sie die Angaben im Feld '%s'. ", 2, -1, false ));
		this.add( new de.pridatix.xpm.core.meldung.Meldung( "KHK-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false ));
		// From here the two-argument add pairs a raw name with a German label. The keys are
		// element and attribute names from the document plus, at the end, the schema type names
		// dateTime, gYearMonth and float.
		this.add( "origination_dttm", "Dokumentationsdatum (Kopfdatum)" );
		this.add( "person", "Angaben zum Ersteller bzw. Angaben zum Patienten" );
		this.add( "function_cd", "Arzt-Funktion" );
		this.add( "Kostentraegerkennung", "Kostentraegerkennung" );
		// One key can cover several places: paragraph lists every section it labels, and id,
		// person and person_name likewise join alternatives with "bzw.".
		this.add( "paragraph", "Abschnitte: Administrative Daten,  Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung" );
		this.add( "person_name", "Name des Erstellers bzw. Patienten-Name" );
		this.add( "Einlesedatum", "Einlesedatum der Versichertenkarte" );
		this.add( "SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe" );
		// Short uppercase keys such as CNT, PFX, WOP, FAM, ZIP, STR, HNR, CTY, ADL, GIV and POB
		// get their meaning only from the label beside them.
		this.add( "CNT", "Wohnsitzlaenderkode" );
		this.add( "birth_dttm", "Geburtsdatum" );
		this.add( "PFX", "Namenszusatz" );
		this.add( "addr", "Adresse" );
		this.add( "Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers" );
		this.add( "WOP", "KVBereich" );
		this.add( "VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte" );
		this.add( "BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten" );
		this.add( "service_tmr", "Dokumentationsdatum (Unterschriftsdatum)" );
		this.add( "id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)" );
		this.add( "FAM", "Familienname" );
		this.add( "ZIP", "Postleitzahl der Anschrift" );
		this.add( "Versichertennummer", "Versichertennummer" );
		this.add( "KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich" );
		this.add( "sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)" );
		this.add( "telecom", "Telefon/Fax/Email" );
		this.add( "set_id", "Dokument-ID (ID und Vertragsarztnummer)" );
		this.add( "STR", "Stra\u00dfe der Anschrift" );
		this.add( "DMP_Kennzeichnung", "DMP_Kennzeichnung" );
		this.add( "GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung" );
		this.add( "provider", "Ersteller-Informationen" );
		this.add( "VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte" );
		this.add( "HNR", "Hausnummer der Anschrift" );
		this.add( "section", "Abschnitt" );
		this.add( "AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse" );
		this.add( "Versichertenart", "Versichertenart" );
		this.add( "caption_cd", "Abschnitt \u00dcberschrift" );
		this.add( "CTY", "Ort der Anschrift" );
		this.add( "ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)" );
		this.add( "GIV", "Vorname" );
		this.add( "POB", "Postfach bei Postfachadresse" );
		// These three keys are schema data type names rather than document fields, labelled in
		// German like the fields.
		this.add( "dateTime", "Datumsangabe" );
		this.add( "gYearMonth", "Jahr-Monat" );
		this.add( "float", "Flie\u00dfkommazahl" );
	}
	
	/**
	 * Outside this package this is the only way to get the catalogue, since the constructor is
	 * protected and the class is final.
	 */
	public static XPMMeldungen getInstance()
	{
		if (instance == null) instance = new XPMMeldungen();
		
		return instance;
	}
}
