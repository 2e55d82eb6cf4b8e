/*
 * Builds the message catalogue for a breast-cancer DMP check module and keeps it in one shared
 * instance. The constructor registers each message with an id, a level number, a German text
 * template with zero or more %s slots, and three trailing arguments that are 2, -1 and false in
 * every entry. It then uses a second add overload to register pairs of technical names and German
 * labels. Both overloads are inherited from MeldungContainer. getInstance runs the constructor on
 * its first call and returns the same object on later calls.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Auto-generierte Klasse, enthaelt Meldungsdefinitionen des DMP-Brustkrebs<br>
 * Pruefmoduls XPM
 *
 */

public final class XPMMeldungen extends MeldungContainer {
	
	/**
	 * Holds the catalogue once it is built. It is null until the first getInstance call, and
	 * nothing in this class resets it afterwards.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Singleton Konstruktor
	 */
	protected XPMMeldungen() {
		// Every Meldung here is built from an id, a level from 0 to 3, a German template and the
		// fixed arguments 2, -1, false. This start message has three slots, which the text reads
		// in order as the file name, a date and a time.
		add(new Meldung("XPM-Start",0,"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
		add(new Meldung("XPM-Ende",0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
		// Has four slots that follow the level scale from highest to lowest: the counts of
		// Abbruchfehler, Fehler, Warnungen and Infos, in that order.
		add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
		// These four generic entries set the level scale: 0 goes with the text Info, 1 with
		// Warnung, 2 with Fehler and 3 with Abbruchfehler. The rule entries below use only 0, 1 or
		// 2, so XPM-Abbruch is the one entry registered at level 3.
		add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
		add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
		add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
		add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
		// Takes the Java version in two slots. The first is the version whose support has ended,
		// and the second is the version that will no longer be supported.
		add(new Meldung("XPM-JAVA-VER",0,"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",2,-1,false));
		// DMP-002 and DMP-002W describe a mandatory field at level 2 and level 1. The same pairing
		// recurs below, for example DMP-100 with DMP-101 and BKA-079F with BKA-079W, where a level
		// 2 entry has a level 1 counterpart.
		add(new Meldung("DMP-002",2,"Feld %s ist ein Pflichtfeld. ",2,-1,false));
		add(new Meldung("DMP-002W",1,"Die Übertragung des Feldes %s ist verpflichtend. ",2,-1,false));
		// Two slots, for two differing id values found under /clinical_document_header/. BKA-065
		// uses the same two-value shape for the doctor number.
		add(new Meldung("DMP-004",2,"Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",2,-1,false));
		add(new Meldung("DMP-005",2,"Das %s liegt in der Zukunft. ",2,-1,false));
		add(new Meldung("DMP-006",2,"Der Wert für '%s' muss 9stellig sein. ",2,-1,false));
		add(new Meldung("DMP-008",2,"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",2,-1,false));
		add(new Meldung("DMP-011",1,"Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",2,-1,false));
		add(new Meldung("DMP-012",2,"Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",2,-1,false));
		add(new Meldung("DMP-013",2,"Feld '%s'. Hier wird statt '%s' eine Integer-Zahl erwartet. ",2,-1,false));
		add(new Meldung("DMP-020",2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",2,-1,false));
		add(new Meldung("DMP-039",1,"IK '%s' in Stammdatei nicht gefunden. ",2,-1,false));
		// Has no slot, so the text is complete as registered. DMP-065 below is the entry that
		// reports the expected file name.
		add(new Meldung("DMP-059",2,"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",2,-1,false));
		add(new Meldung("DMP-060",2,"LANR und BSNR müssen gemeinsam genannt werden. ",2,-1,false));
		add(new Meldung("DMP-061",2,"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",2,-1,false));
		add(new Meldung("DMP-062",2,"'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",2,-1,false));
		add(new Meldung("DMP-063",2,"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",2,-1,false));
		add(new Meldung("DMP-064",2,"'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ",2,-1,false));
		// Three slots, in the order the text reads: the actual file name, the naming rule, and the
		// expected file name. The text itself explains that AAAAAAAAA is the 9-digit value,
		// BBBBBBB the DMP case number and JJJJMMTT the origination_dttm date.
		add(new Meldung("DMP-065",2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",2,-1,false));
		add(new Meldung("DMP-068",2,"BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",2,-1,false));
		add(new Meldung("DMP-077",1,"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ",2,-1,false));
		add(new Meldung("DMP-078",2,"Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ",2,-1,false));
		// DMP-100 and DMP-101 have identical templates, with the value first and the field name
		// second. They differ only in level, 2 versus 1.
		add(new Meldung("DMP-100",2,"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",2,-1,false));
		add(new Meldung("DMP-101",1,"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",2,-1,false));
		add(new Meldung("BKA-001",2,"Es darf zum Feld '%s' nur eine Option angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-004",2,"Feld '%s' ist ein Pflichtfeld. ",2,-1,false));
		add(new Meldung("BKA-006",2,"Der Behandlungsstatus muss 'OP nicht geplant' oder 'Postoperativ' sein. ",2,-1,false));
		add(new Meldung("BKA-013",2,"Wenn bei '%s' 'Ja' angekreuzt wurde, darf weder 'Nein' noch 'Nicht erforderlich' angekreuzt werden.. ",2,-1,false));
		add(new Meldung("BKA-014",2,"Wenn bei 'Bisphosphonat-Therapie bei Knochenmetastasen' 'Ja' angekreuzt wurde, darf weder 'Nein' noch 'Kontraindikation' angekreuzt werden.. ",2,-1,false));
		add(new Meldung("BKA-015",2,"Datumsfeld '%s' darf nicht jünger als Unterschriftsdatum sein. ",2,-1,false));
		add(new Meldung("BKA-016",2,"Datumsfeld '%s' darf nicht jünger als '%s' sein. ",2,-1,false));
		add(new Meldung("BKA-017",2,"Wenn Wert '%s' zu Feld '%s' angekreuzt wurde, darf keine weitere Ausprägung angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-018",2,"'Mammographie' erfordert 'Stanzbiopsie', 'vakuumunterstützte Mammabiopsie', 'offene Biopsie' oder 'Andere'. ",2,-1,false));
		add(new Meldung("BKA-019",2,"'Sonographie' erfordert 'Stanzbiopsie', 'vakuumunterstützte Mammabiopsie', 'offene Biopsie' oder 'Andere'. ",2,-1,false));
		add(new Meldung("BKA-020",2,"Feld '%s': Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides. ",2,-1,false));
		add(new Meldung("BKA-021",2,"Wenn bei \"%s\" 'keine' angekreuzt wurde, dann dürfen keine weiteren Optionen ausgewählt werden. ",2,-1,false));
		add(new Meldung("BKA-022",2,"Zu 'Präoperativ' darf nicht gleichzeitig 'Exzision' oder 'Mastektomie' angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-023",2,"'Teilremission' und 'Vollremission' dürfen nicht gleichzeitig angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-024",2,"Zum aktuellen Behandlungsstatus muss eine Option angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-025",2,"Datum 'Manifestation von Fernmetastasen' muss immer in Verbindung mit 'Lunge','Leber','Knochen' oder 'Andere' angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-026",2,"Datumsfeld '%s' und Option 'Nein' können nicht gleichzeitig angegeben werden. ",2,-1,false));
		add(new Meldung("BKA-027",2,"Feld '%s': Die Option 'Nein' schliesst weitere Angaben aus. ",2,-1,false));
		add(new Meldung("BKA-028",2,"Datum 'Manifestation lokoregionäres Rezidiv' muss immer in Verbindung mit 'Intramammär','Thoraxwand' oder 'Axilla' angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-029",2,"Nicht zulässiger Wert '%s' zu Parameter '%s' ",2,-1,false));
		add(new Meldung("BKA-030",2,"Zu 'Welche Untersuchungen wurden zur Diagnostik durchgeführt?' darf nicht nur 'Andere' angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-031",2,"Zu 'Aktueller Behandlungsstatus bezogen auf das operative Vorgehen' darf nur eine Option angekreuzt werden ",2,-1,false));
		add(new Meldung("BKA-032",2,"'Art der erfolgten operativen Therapie': 'Keine OP' darf nicht mit anderen Optionen kombiniert werden. ",2,-1,false));
		add(new Meldung("BKA-033",2,"Die Differenz zwischen einschreiberelevantem Datumsfeld und Unterschriftsdatum darf max. 10 Jahre betragen. ",2,-1,false));
		add(new Meldung("BKA-034",2,"Neben 'Fernmetastasen erstmals gesichert' muss in der Einschreibung noch ein weiteres Datumsfeld ausgefüllt werden. ",2,-1,false));
		// Uses the same three-slot layout as DMP-065, but the text names the 9-digit part as the
		// hospital IK.
		add(new Meldung("BKA-038",2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",2,-1,false));
		add(new Meldung("BKA-039",1,"Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",2,-1,false));
		add(new Meldung("BKA-040",2,"Ungültiges Element '%s' in Abschnitt '%s'. ",2,-1,false));
		add(new Meldung("BKA-042",2,"Wenn zu 'Art der erfolgten operativen Therapie' 'Keine OP' angegeben wurde, darf kein weiteres Feld angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-043",1,"Es handelt sich bei dieser Dokumentation um eine postoperative Erstdokumentation nach vorheriger präoperativer Einschreibung. ",2,-1,false));
		add(new Meldung("BKA-044",2,"Feld '%s': Ungültiges Datumsformat ",2,-1,false));
		add(new Meldung("BKA-045",1,"Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ",2,-1,false));
		// Repeats the DMP-005 wording for a date that lies in the future, registered at level 1
		// instead of 2.
		add(new Meldung("BKA-046",1,"Das %s liegt in der Zukunft. ",2,-1,false));
		add(new Meldung("BKA-047",1,"Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ",2,-1,false));
		add(new Meldung("BKA-048",2,"Datumsangabe zu Feld '%s' nicht zulässig ",2,-1,false));
		add(new Meldung("BKA-049",2,"Die Krankenhaus-IK muss 9stellig sein. ",2,-1,false));
		add(new Meldung("BKA-050",2,"Typ '%s' zu Parameter '%s' nicht zulässig. ",2,-1,false));
		add(new Meldung("BKA-051",2,"Ergebnistext in Abschnitt '%s' zu Parameter '%s' nicht zulässig. ",2,-1,false));
		add(new Meldung("BKA-052",2,"Feld 'Anzahl der entfernten Lymphknoten': Wenn 'Keine' angekreuzt ist, sind weitere Optionen ausgeschlossen. ",2,-1,false));
		add(new Meldung("BKA-053",2,"Feld 'Anzahl der entfernten Lymphknoten': Die Optionen '<10' und '>=10' schliessen sich aus. ",2,-1,false));
		add(new Meldung("BKA-054",2,"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",2,-1,false));
		add(new Meldung("BKA-055",2,"Feld 'Anzahl der befallenen Lymphknoten': '%s' schliesst weitere Optionen aus. ",2,-1,false));
		add(new Meldung("BKA-056",2,"Nur eine der Optionen 'Präoperativ', 'Exzision' und 'Mastektomie' darf angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-057",2,"Feld '%s': wenn 'ja' angekreuzt wurde, sind keine weiteren Optionen möglich. ",2,-1,false));
		add(new Meldung("BKA-058",1,"'%s' sollte in der Zukunft liegen. ",2,-1,false));
		add(new Meldung("BKA-059",2,"Wenn bei 'Art der erfolgten Therapie' 'Keine OP' angekreuzt wurde, muss bei '%s' auch 'Keine OP' angekreuzt werden. ",2,-1,false));
		add(new Meldung("BKA-061",2,"Ungültiges Geburtsdatum. ",2,-1,false));
		add(new Meldung("BKA-062",2,"Feld 'Anzahl der befallenen Lymphknoten': Wenn '%s' angekreuzt wurde, ist ausser 'Sentinel-Lymphknoten negativ' keine weitere Option zulässig ",2,-1,false));
		add(new Meldung("BKA-063",2,"Wenn 'Intramammär', 'Thoraxwand' oder 'Axilla' angekreuzt wurde, muss auch eine Datumsangabe zu dem Feld 'Manifestation lokoregionäres Rezidiv' angegeben werden. ",2,-1,false));
		// Has the same template as DMP-020 under a BKA id. Both take the schema file name found in
		// the document first, then the one from the configuration file.
		add(new Meldung("BKA-064",2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",2,-1,false));
		add(new Meldung("BKA-065",2,"Die Vertragsarztnummer ist nicht konsistent. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",2,-1,false));
		add(new Meldung("BKA-066",2,"Wird zu 'Manifestation von Fernmetastasen' eine andere Angabe als 'Nein' gemacht, muss ein Datum mit angegeben werden. ",2,-1,false));
		add(new Meldung("BKA-067",2,"Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",2,-1,false));
		add(new Meldung("BKA-068",2,"Die Angabe männlich ist nicht erlaubt, zur Teilnahme an DMP-Brustkrebs sind nur Frauen zugelassen. ",2,-1,false));
		add(new Meldung("BKA-069",2,"Wenn das Einlesedatum vorhanden ist, dann muss auch das Feld '%s' vorhanden sein. ",2,-1,false));
		add(new Meldung("BKA-070",2,"Eine Angabe im Feld 'Präoperative/neoadjuvante Therapie' ist nicht zulässig, wenn in Feld 'Aktueller Behandlungsstatus bezogen auf das operative Vorgehen' die Angabe 'OP nicht geplant' erfolgt ist. ",2,-1,false));
		add(new Meldung("BKA-071",1,"Das Versicherungsschutz Ende '%s', liegt vor dem Erstellungsdatum. ",2,-1,false));
		add(new Meldung("BKA-072",2,"Das Versicherungsschutz Ende '%s', liegt mehr als 4 Monate vor dem Erstellungsdatum. ",2,-1,false));
		// DMP-073 and DMP-074 hold the same level 0 text, and neither has a slot.
		add(new Meldung("DMP-073",0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",2,-1,false));
		add(new Meldung("DMP-074",0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",2,-1,false));
		add(new Meldung("BKA-078",2,"Die Angabe unbestimmt ist nicht erlaubt, zur Teilnahme am DMP-Brustkrebs sind nur Frauen zugelassen. ",2,-1,false));
		// Both entries take one value, the required ending of the zip archive. The F entry is
		// level 2 and the W entry is level 1, so the id chosen decides the level reported.
		add(new Meldung("BKA-079F",2,"Das Zip-Archiv muss auf %s enden. ",2,-1,false));
		add(new Meldung("BKA-079W",1,"Das Zip-Archiv sollte auf %s enden. ",2,-1,false));
		// From here on, the second add overload pairs a technical name with a German label. These
		// entries are not Meldung objects and carry no level. Several of the names, such as
		// origination_dttm and service_tmr, also appear inside the message texts above, for
		// example in BKA-045.
		add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		add("function_cd", "Arzt-Funktion");
		add("Kostentraegerkennung", "Kostentraegerkennung");
		// One label may describe several things in a single string. Here paragraph lists all seven
		// section headings, separated by commas.
		add("paragraph", "Abschnitte: Einschreibung, Anamnese und Behandlungsstatus des Primärtumors/kontraleralen Brustkrebses, Aktueller Befundstatus des Primärtumors/kontraleralen Brustkrebses, Behandlung des Primärtumors/kontralateralen Brustkrebses, Befunde und Therapie eines lokoregionären Rezidivs, Befunde und Therapien von Fernmetastasen, Sonstige Beratung und Behandlung");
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
		// The id name is used by several elements, so its label joins the alternatives with bzw.,
		// as the labels for person and person_name do.
		add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		add("FAM", "Familienname");
		add("patient", "Patient-Informationen");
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
		// The last three keys are XML Schema type names (dateTime, gYearMonth, float), not element
		// names. They are labelled as date, year-month and floating-point number.
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Fließkommazahl");
	}

	/**
	 * Returns the shared catalogue. The first call runs the constructor and registers every entry
	 * above; later calls return that same object without rebuilding it.
	 */
	public static XPMMeldungen getInstance() {
		// This null test makes construction lazy: nothing is registered until the catalogue is
		// first requested.
		if (instance == null)
			instance = new XPMMeldungen();
		// The field is not null at this point, because the branch above assigns a new object
		// whenever it was empty.
		return instance;
	}

}
