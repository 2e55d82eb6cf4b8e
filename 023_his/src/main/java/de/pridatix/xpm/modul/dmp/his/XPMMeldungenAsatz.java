/*
 * Builds the message catalogue used when the check runs in ASatz mode. Each message pairs a key
 * with a number, a German text with %s slots and three further settings. The constructor also
 * registers German labels for element and type names. XPMProfile.updateProfile picks this
 * catalogue through getInstance and stores it in m_Meldungen only after setIsAsatz(true);
 * otherwise it uses XPMMeldungen. The whole catalogue is filled once in the constructor, and the
 * static instance field holds that single object for every caller.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Meldungen was alles zu melden ist - DMP-Meldungen und technische Meldungen.
 * Festlegung des Namens, des Meldungstyp, standardisierter Text, etc <br/>
 * Singleton Pattern und Lazy Loading.<br/>
 ************************************************************/
public final class XPMMeldungenAsatz extends MeldungContainer
{
//------------------------------------------------------------------------
protected static XPMMeldungenAsatz instance = null;
//------------------------------------------------------------------------
protected XPMMeldungenAsatz() {
  
  // Meldungen
  add(new  Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2,-1,false));
  // Three slots in a fixed order: end date, end time, then error level. The caller's arguments
  // must follow this order, or the values land in the wrong places.
  add(new  Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2,-1,false));
  // Four counts are expected in the order Abbruchfehler, Fehler, Warnungen, Infos. Passing them in
  // another order still formats without error but mislabels every number.
  add(new  Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2,-1,false));
  // These four entries share one pattern, a prefix word plus a single %s. Their second argument
  // rises 0, 1, 2, 3 in step with the prefixes Info, Warnung, Fehler and Abbruchfehler, and the
  // entries below follow the same scale.
  add(new  Meldung("XPM-Info", 0, "Info: %s ", 2,-1,false));
  add(new  Meldung("XPM-Warnung", 1, "Warnung: %s ", 2,-1,false));
  add(new  Meldung("XPM-Fehler", 2, "Fehler: %s ", 2,-1,false));
  add(new  Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2,-1,false));

  // The text is a bare %s, so the whole message comes from the caller. These three XML entries are
  // the only ones here whose fifth argument is 5 instead of -1.
  add(new  Meldung("XML-Warnung", 1, "%s ", 2,5,false));
  add(new  Meldung("XML-Fehler", 2, "%s ", 2,5,false));
  add(new  Meldung("XML-Abbruch", 3, "%s ", 2,5,false));
  // Both slots take the Java version, so the caller passes the same value twice.
  add(new  Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2,-1,false));
  
  // Allgemeine XML-Meldungen
  add(new  Meldung("Schema-Fehler", 2, "%s ", 2, -1, false));

  // Fachliche Meldungen
  add(new  Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2,-1,false));  
  // One slot, the name of the missing field. Names listed under the translations below have a
  // German label available.
  add(new  Meldung("DMP-002", 2, "Feld '%s' ist ein Pflichtfeld. ", 2,-1,false));
  // Two slots hold the two differing id values found in the header, in the order they are passed.
  add(new  Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2,-1,false));
  
  add(new  Meldung("DMP-005", 2, "Das %s liegt in der Zukunft. ", 2,-1,false));  
  add(new  Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2,-1,false));
  add(new  Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2,-1,false));
  // The KTAB value goes in first and the IK second. Swapping them produces a misleading text.
  add(new  Meldung("DMP-008", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2,-1,false));
  add(new  Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2,-1,false));
  // Level 1 instead of the 2 used by most DMP entries, so an unknown IK for the quarter is graded
  // like the Warnung entry rather than like Fehler.
  add(new  Meldung("DMP-011", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2,-1,false));
  add(new  Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2,-1,false));
  add(new  Meldung("DMP-013", 2, "Feld '%s'. Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2,-1,false));
  
  // The bounds 50 and 300 are literal text with no slot. The wording only stays correct while it
  // matches the bounds used wherever this key is raised; the same holds for the following blood
  // pressure, height and weight entries.
  add(new  Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2,-1,false));
  add(new  Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2,-1,false));
  add(new  Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2,-1,false));
  
  // The first slot takes the schema name found in the document, the second the name from the
  // configuration file.
  add(new  Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2,-1,false));
  
  add(new  Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 250 cm liegen. ", 2,-1,false));
  add(new  Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 500 kg liegen. ", 2,-1,false));

  // Another level 1 entry, so a missing IK in the master file is reported on the Warnung level,
  // not the Fehler level.
  add(new  Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2,-1,false));  
  
  add(new  Meldung("DMP-041", 2, "Das Geburtsjahr darf nicht vor 1900 liegen. ", 2,-1,false));
  // Unlike most entries, the value comes first and the field name second.
  add(new  Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2,-1,false));    
  add(new  Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2,-1,false));
  add(new  Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2,-1,false));
    
  add(new  Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2,-1,false));
  add(new  Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2,-1,false));
  add(new  Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2,-1,false));
  add(new  Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2,-1,false));
  add(new  Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2,-1,false));
  
  add(new  Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2,-1,false));
  add(new  Meldung("DMP-064", 2, "Die Angabe 'Chronische Herzinsuffizienz' ist im Feld 'Einschreibung wegen' erforderlich. ", 2,-1,false));
    
  // Three slots: the checked file name, the naming convention, then the file name the code
  // expects.
  add(new  Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2,-1,false));
  add(new  Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2,-1,false));
  add(new  Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2,-1,false));
  add(new  Meldung("DMP-071", 2, "Die Einschreibung wegen DMP Asthma bronchiale ist für Patienten unter 1 Jahr nicht möglich. ", 2,-1,false));
  // The letter suffixes b to e make separate keys that share one rule family. Each of them takes
  // the program name in its single slot.
  add(new  Meldung("DMP-071b", 2, "Eine Einschreibung in das '%s' ist für Patienten unter 18 Jahren nicht möglich. ", 2,-1,false));
  add(new  Meldung("DMP-071c", 2, "Eine Einschreibung in das '%s' ist für Patienten unter 5 Jahren nicht möglich. ", 2,-1,false));

  add(new  Meldung("DMP-071d", 2, "Eine Einschreibung in das '%s' ist für Patienten mit einem Mindestalter von 18 Jahren in einer Erstdokumentation nicht möglich. ", 2,-1,false));
  add(new  Meldung("DMP-071e", 2, "Eine Einschreibung in das '%s' ist für Patienten mit einem Mindestalter von 21 Jahren in einer Folgedokumentationen nicht möglich. ", 2,-1,false));
  
  add(new  Meldung("DMP-073", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2,-1,false));
  add(new  Meldung("DMP-074", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2,-1,false));
  
  add(new  Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2,-1,false));
  
  add(new  Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2,-1,false));
   
  add(new  Meldung("DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2,-1,false));
  add(new  Meldung("DMP-083", 2, "Die Wertangabe im Feld '%s' muss ein- oder zweistellig sein, und darf nur aus Ziffern bestehen. ", 2,-1,false));
  
  // Three slots: the document type found, the kind of documentation it was checked against, and
  // the type expected.
  add(new  Meldung("DMP-090", 2, "Der Schema-Dokument-Typ '%s' passt nicht zu einer %s. Erwartet wird '%s' ", 2,-1,false));
  add(new  Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2,-1,false));
  add(new  Meldung("DMP-102", 2, "Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ", 2,-1,false));
  add(new  Meldung("DMP-102b", 2, "Die Wertangabe zum Feld '%s' muss zwei- oder dreistellig sein und darf nur Ziffern enthalten. ", 2,-1,false));
  add(new  Meldung("DMP-103", 2, "Die Wertangabe zum Feld '%s' muss das Format [0-9].[0-9][0-9] aufweisen. ", 2,-1,false));
  
  // The inner quotes are escaped, so they appear literally in the message.
  add(new  Meldung("DMP-110", 2, "Bei einem Lebensalter < 60 Jahre und dem Geschlecht \"Männlich\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2,-1,false));
  add(new  Meldung("DMP-111", 2, "Bei einem Lebensalter < 50 Jahre und dem Geschlecht \"Weiblich\", \"Unbestimmt\" oder \"Divers\" ist eine Einschreibung wegen \"Osteoporose\" nicht möglich. ", 2,-1,false));
  add(new  Meldung("DMP-112", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2,-1,false));
  add(new  Meldung("DMP-113", 2, "Das für eine Einschreibung wegen \"rheumatoide Arthritis\" erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2,-1,false));
  
  // The slot names the program whose enrolment requires a blood pressure value.
  add(new  Meldung("DMP-114", 2, "Eine Angabe des Blutdrucks ist bei Einschreibung in '%s' erforderlich. ", 2,-1,false));
    
  // HIS-Meldungen
  add(new  Meldung("HIS-001", 2, "Es darf zum Feld '%s' nur eine Option angekreuzt werden. ", 2,-1,false));
  // The value comes before the field name here, the reverse of HIS-001's single field slot.
  add(new  Meldung("HIS-017", 2, "Wenn Wert '%s' zu Feld '%s' angekreuzt wurde, darf keine weitere Ausprägung angekreuzt werden. ", 2,-1,false));
  add(new  Meldung("HIS-018", 2, "Feld '%s': Die Angaben 'Titrationsphase' und 'Max. tolerierte Dosis erreicht' d\u0081\u00fcrfen nicht gleichzeitig angekreuzt werden. ", 2,-1,false));
  add(new  Meldung("HIS-020", 2, "Feld '%s': Wenn die Angabe 'Ja' erfolgt ist, kann nicht gleichzeitig die Angabe 'Nein' erfolgen. ", 2,-1,false));
  // Three slots: the field, then the two options that were ticked together.
  add(new  Meldung("HIS-022", 2, "Im Feld '%s' darf nicht gleichzeitig  '%s' und '%s' angekreuzt werden. ", 2,-1,false));

  // The value comes before the parameter, the reverse of DMP-007's type-then-parameter order only
  // in wording, not in slot count.
  add(new  Meldung("HIS-029", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2,-1,false));
  // Level 1, so a wrong folder for packed documentation is reported as a warning.
  add(new  Meldung("HIS-039", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2,-1,false));
  add(new  Meldung("HIS-040", 2, "Ungültiges Element '%s' in Abschnitt '%s'. ", 2,-1,false));
  add(new  Meldung("HIS-043", 2, "Eine Angabe zu Feld '%s' ist im Rahmen einer %s nicht zulässig. ", 2,-1,false));
  add(new  Meldung("HIS-044", 2, "Feld '%s': Ungültiges Datumsformat ", 2,-1,false));
  add(new  Meldung("HIS-046", 1, "Das %s liegt in der Zukunft. ", 2,-1,false));
  add(new  Meldung("HIS-047", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2,-1,false));
  add(new  Meldung("HIS-061", 2, "Ung\u00b3ltiges Geburtsdatum. ", 2,-1,false));
  add(new  Meldung("HIS-067", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2,-1,false));
   
  // HIS-071 and HIS-072 grade the same date relation: any coverage end before the creation date
  // gives level 1, and an end more than four months earlier uses the level 2 entry.
  add(new  Meldung("HIS-071", 1, "Das Versicherungsschutz Ende '%s' liegt vor dem Erstellungsdatum. ", 2,-1,false));
  add(new  Meldung("HIS-072", 2, "Das Versicherungsschutz Ende '%s' liegt mehr als 4 Monate vor dem Erstellungsdatum. ", 2,-1,false));

  // The F and W suffixes give the same rule on two levels, 2 for the "muss" wording and 1 for the
  // "sollte" wording; the slot takes the required ending.
  add(new  Meldung("HIS-079F", 2, "Das Zip-Archiv muss auf %s enden. ", 2,-1,false));
  add(new  Meldung("HIS-079W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2,-1,false));

  add(new  Meldung("HIS-085", 2, "Eine Angabe in Feld '%s' ist nicht zulässig. ", 2,-1,false));
  add(new  Meldung("HIS-086", 2, "Zul\u0084\u00e4ssige Werte f\u00fc\u0081r Feld '%s': 0-99 ", 2,-1,false));
  add(new  Meldung("HIS-087", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2,-1,false));

  // The slot names the parameter whose value is missing from the record.
  add(new  Meldung("HIS-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2,-1,false));
  add(new  Meldung("XPM-JAVA-VER", 0, "Auf Ihrem System ist eine Java Version kleiner 17 installiert. In der n\u00e4chsten Version des Pr\u00fc\u0081fmoduls wird diese Version nicht mehr unterst\u00fc\u0081tzt und das Pr\u00fc\u0081fmodul wird dann nicht mehr starten. ", 2,-1,false));

  // Übersetzungen
  add("birth_dttm",                      "Geburtsdatum");
  // The two-argument add pairs an element or type name with a German display label instead of
  // creating a message.
  add("GesetzlicheKrankenversicherung",  "Gesetzliche Krankenversicherung");
  add("SoftwareTyp",                     "Typ der eingesetzten Software");
  add("Kontakttyp",                      "Rolle der benannten Firma bzw. Person");
  add("origination_dttm",                "Dokumentationsdatum (Kopfdatum)");
  add("function_cd",                     "Arzt-Funktion");
  add("SoftwareVersion",                 "Version der eingesetzten Software");
  add("provider",                        "Ersteller-Informationen");
  add("person",                          "Angaben zum Ersteller bzw. Angaben zum Patienten");
  add("patient",                         "Patient-Informationen");
  add("Kostentraegerbezeichnung",        "Name des Kostenträgers");
  add("sciphox-ssu",                     "sciphox-SSU: insurance (Krankenversicherung)");
  add("set_id",                          "Dokument-ID (ID und Vertragsarztnummer)");
  add("Kostentraegerkennung",            "Kostentraegerkennung");
  // One label lists several meanings, because an element named id occurs in several sections;
  // XPMProfile matches id under any path below /levelone.
  add("id",                              "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
  add("service_tmr",                     "Dokumentationsdatum (Unterschriftsdatum)");
  add("SoftwareName",                    "Name der Software");
  // dateTime, gYearMonth and float are XML Schema datatype names, so messages about type
  // mismatches can show a German word instead of the schema term.
  add("dateTime",                        "Datumsangabe");
  add("gYearMonth",                      "Jahr-Monat");
  add("float",                           "Flie\u00c3\u009fkommazahl");
  
}
//------------------------------------------------------------------------
/**
 * THE Zugriffsmethode auf diese Klasse; erzeugt gegebenenfalls eine neue Instanz.
 * 
 * @return Instanz dieser Klasse    
 */
public static XPMMeldungenAsatz getInstance() {
  
  // The first call runs the constructor and fills the catalogue, and every later call reuses that
  // object. The constructor is protected and the class final, so beyond getInstance only code in
  // this package can create another one.
  if (instance==null) instance = new XPMMeldungenAsatz();
  // The same object reaches every caller, so a change made to it through one reference is seen by
  // all of them.
  return instance;
}
//------------------------------------------------------------------------
} // class XPMMeldungenAsatz
