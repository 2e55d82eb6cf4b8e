/*
 * Builds one shared catalog of German messages for checking a documentation file. Each message
 * pairs a code key with numeric arguments and a text template, and a second set maps XML element
 * and type names to readable German labels. Every entry is registered in the constructor through
 * the inherited add methods, so the catalog is complete as soon as the object exists. Callers
 * reach it only through getInstance, which creates the object on first use and then keeps
 * returning that same object.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Because the class is final, the protected constructor and field give access only to this class
 * and its package, not to subclasses.
 */
public final class XPMMeldungen extends MeldungContainer {
	/**
	 * Stays null until the first getInstance call; after that it holds the one catalog every later
	 * caller receives.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * The number of %s placeholders differs from entry to entry (HKS-H01 has none, HKS-ZUL4 has
	 * four), so whoever fills in a message must pass exactly as many values as its template holds.
	 */
	protected XPMMeldungen() {
		// Meldungen
		add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		// Across the four generic entries the second argument rises with the severity the text
		// names: 0 for Info, 1 for Warnung, 2 for Fehler and 3 for Abbruchfehler.
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));

		// These three XML entries are the only ones whose fifth argument is 5 instead of -1, and
		// their template is just the passed text, so the wording comes entirely from the caller.
		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));

		// This template uses %s twice, and a caller would typically supply the same version string
		// for both.
		add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));

		// Most HKS checks below use 2 as the second argument, as XPM-Fehler does; the entries
		// using 1 match the Warnung level instead.
		add(new Meldung("HKS-H01", 2, "Die Patientennummer ist nicht vorhanden. ", 2, -1, false));
		add(new Meldung("HKS-H01F", 2, "Die Patientennummer '%s' darf nur bis 8 Stellen lang sein. ", 2, -1, false));
		add(new Meldung("HKS-H03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner gleich dem Untersuchungsdatum sein. ", 2, -1, false));
		add(new Meldung("HKS-H03a", 2, "Das Alter des Versicherten muss mindestens 35 Jahre sein. ", 2, -1, false));
		add(new Meldung("HKS-H04", 2, "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));
		add(new Meldung("HKS-H06", 2, "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
		add(new Meldung("HKS-H06a", 2, "Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));
		add(new Meldung("HKS-H08", 2, "Ungültige Angabe '%s' im Attribut '/levelone/clinical_document_header/provider/person/id/@RT'. Als Inhalt des RT-Attributs sind die Werte 'BSNR' und 'LANR' zulässig. ", 2, -1, false));
		// HKS-H09 takes no placeholder, so it is raised with no values filled in.
		add(new Meldung("HKS-H09", 1, "Das Untersuchungsdatum (service_tmr) ist jünger als das Erstellungsdatum der Datei (origination_dttm).  Der Zeitpunkt der Erstellung der Datei darf nicht vor dem Untersuchungsdatum liegen. ", 2, -1, false));
		add(new Meldung("HKS-H10", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe '%s' erfolgen. ", 2, -1, false));
		add(new Meldung("HKS-H10a", 2, "Eine Angabe im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
		add(new Meldung("HKS-H10b", 2, "Ungültige Angabe '%s' zum Dokumententyp im Element 'document_type_cd'. Erlaubte Werte: EHKS_D, EHKS_ND, EHKS_D_EV, EHKS_ND_EV. ", 2, -1, false));
		add(new Meldung("HKS-H10c", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' passt nicht zu dem Dokumententyp '%s'. ", 2, -1, false));
		add(new Meldung("HKS-H11", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		add(new Meldung("HKS-H11a", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		add(new Meldung("HKS-H11b", 2, "Die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
		add(new Meldung("HKS-H21", 1, "Das Datum im Feld '%s' muss nach dem Unterschriftsdatum liegen. ", 2, -1, false));

		add(new Meldung("HKS-ABS", 2, "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));
		add(new Meldung("HKS-AGE", 2, "Entweder das Geburtsdatum im Element 'birth_dttm' oder das Alter muss angegeben werden. ", 2, -1, false));
		// HKS-ANB and HKS-VKNR are the only entries with -1 as the second argument, a value none
		// of the generic XPM entries use.
		add(new Meldung("HKS-ANB", -1, "Der System-Anbieter mit der KBV-Prüfnummer '%s' ist nicht in der Anbieter-Stammdatei. ", 2, -1, false));
		add(new Meldung("HKS-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
		add(new Meldung("HKS-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
		add(new Meldung("HKS-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
		add(new Meldung("HKS-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
		add(new Meldung("HKS-FRMT2", 2, "Die Angabe '%s' im Feld '%s' hat falsches Dezimaltrennzeichen. Nur Kommas sind erlaubt. ", 2, -1, false));
		add(new Meldung("HKS-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
		add(new Meldung("HKS-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
		add(new Meldung("HKS-IKQ", 1, "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
		// Three placeholders are filled in order: the checked file name, the file extension and
		// the expected name suffix that follows the nine-character BSNR part.
		add(new Meldung("HKS-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.%s' mit AAAAAAAAA: BSNR 9-stellig (Ort der Erstellung), BBBBBBBB: Patienten-ID und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
		add(new Meldung("HKS-LEN", 2, "Die Angabe '%s' im Feld '%s' muss 9-stellig sein. ", 2, -1, false));
		add(new Meldung("HKS-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
		add(new Meldung("HKS-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		add(new Meldung("HKS-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
		add(new Meldung("HKS-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
		add(new Meldung("HKS-PAR4", 2, "Das verschachtelte Beobachtung-Element mit dem Parameter '%s' darf nur innerhalb von Beobachtung-Element mit dem Parameter '%s' angegeben werden. ", 2, -1, false));
		add(new Meldung("HKS-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));
		add(new Meldung("HKS-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
		add(new Meldung("HKS-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
		add(new Meldung("HKS-WERT2", 2, "Im Feld '%s' entspricht die Angabe '%s' nicht dem erlaubten Format [n][n]n[,][n] mit n=numerisch und []=optional. ", 2, -1, false));
		add(new Meldung("HKS-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
		add(new Meldung("HKS-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		// HKS-ZEIT and HKS-ZEITw share identical text and differ only in the second argument (2
		// versus 1), so the caller picks the key to pick the level.
		add(new Meldung("HKS-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		add(new Meldung("HKS-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
		add(new Meldung("HKS-ZIP", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		add(new Meldung("HKS-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
		add(new Meldung("HKS-ZUL2", 2, "Nur wenn im Feld '%s' die Angabe '%s' erfolgte, darf im Feld '%s' eine Angabe gemacht werden. ", 2, -1, false));
		add(new Meldung("HKS-ZUL2A", 2, "Wenn im Feld '%s' die Angabe '%s' erfolgte, darf im Feld '%s' keine Angabe gemacht werden. ", 2, -1, false));
		add(new Meldung("HKS-ZUL3", 2, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
		add(new Meldung("HKS-ZUL4", 2, "Wenn im Feld '%s' die Angabe '%s' erfolgte, muss im Feld '%s' die Angabe '%s' gemacht werden. ", 2, -1, false));

		// The expected archive name is fixed in the text itself rather than passed as a
		// placeholder, so changing it means editing this string.
		add(new Meldung("DMP-080", 2, "Das Zip-Archiv muss auf 2014.zip enden. ", 2, -1, false));

		// Feldnamen
		add("birth_dttm", "Geburtsdatum");
		// From here the two-string add overload registers labels instead of messages; the keys are
		// XML element names (birth_dttm, service_tmr) and schema type names (dateTime, float),
		// presumably so a field name inside a message can be shown in German.
		add("paragraph", "Abschnitte: ohne Name, Überweisung im Rahmen des Hautkrebs-Screenings, Angabe der Verdachtsdiagnose des überweisenden Arztes, Verdachtsdiagnose des Dermatologen, Biopsie/Exzision, Histopathologie");
		add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		add("section", "Abschnitt");
		add("origination_dttm", "Datum der Erstellung");
		add("provider", "Ersteller-Informationen");
		add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		add("patient", "Patient-Informationen");
		add("Kostentraegerbezeichnung", "Name des Kostenträgers");
		add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		add("Kostentraegerkennung", "Kostentraegerkennung");
		// The single key id gets one label that covers all three uses of that element, since a key
		// can map to only one text here.
		add("id", "Dokument-ID bzw. Betriebsstättennummer/lebenslange Arztnummer bzw. Patientennummer (EDV)");
		add("service_tmr", "Untersuchungsdatum");
		add("caption_cd", "Abschnitt Überschrift");
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Fließkommazahl");
	}

	/**
	 * Lazy creation: the first call runs the whole constructor and stores the result in instance,
	 * and later calls skip the check's body and return the stored object.
	 */
	public static XPMMeldungen getInstance() {
		// No locking guards this check, so two threads calling at the same moment before instance
		// is set could each build their own catalog.
		if (instance == null) {
			instance = new XPMMeldungen();
		}
		return instance;
	}
}
