/*
 * Builds one shared catalogue of messages for a document check: each entry pairs an identifier
 * such as KOL-012 with a numeric level and a German text. A second set of entries maps element and
 * attribute names of the checked document to readable German labels. The constructor registers
 * every entry through the inherited add methods of MeldungContainer. getInstance creates that
 * container lazily and hands the same object to every caller, so all of them read from the entries
 * registered here.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final, so no subclass can extend the message set; storage and both add overloads come
 * from MeldungContainer.
 */
public final class XPMMeldungen extends MeldungContainer {
  /**
   * Holds the object getInstance returns; it stays null until the first getInstance call, and that
   * null check is what triggers construction. Because it is protected and not final, code in the
   * same package could overwrite it, and getInstance would then return whatever was stored.
   */
  protected static XPMMeldungen instance = null;

  /**
   * Protected so callers obtain the catalogue through getInstance instead of building copies; each
   * run of this constructor registers the complete list into the new object.
   */
  protected XPMMeldungen() {
     // Arguments are identifier, level, message text and three further values that are 2, -1 and
     // false for every entry here. The level follows the message kind: 0 for XPM-Info, 1 for
     // XPM-Warnung, 2 for XPM-Fehler and 3 for XPM-Abbruch, and the KOL rules reuse 1 for warnings
     // and 2 for errors. Each %s marks a value to be inserted, so XPM-Start needs three: file
     // name, date and time.
     add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
     add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
     // XPM-Status has four slots, one count per level from abort errors down to infos, mirroring
     // the levels 3 to 0 used in this list.
     add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
     add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
     add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
     add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
     add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
     // The XML entries have a bare %s text with levels 1 to 3, so their whole wording comes from
     // the inserted value, unlike the XPM variants which prefix Warnung, Fehler or Abbruchfehler.
     add(new Meldung("XML-Warnung", 1, "%s ", 2, -1, false));
     add(new Meldung("XML-Fehler", 2, "%s ", 2, -1, false));
     add(new Meldung("XML-Abbruch", 3, "%s ", 2, -1, false));
     // Two slots, both filled with a Java version string according to the text; like the other
     // general XPM notices it has level 0.
     add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
     add(new Meldung("DMP-002W", 1, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
     // Slot order matters: KOL-001 and KOL-002 take the value first and the field name second,
     // giving for example "Der Wert 'X' im Feld 'Y'".
     add(new Meldung("KOL-001", 2, "Der Wert '%s' im Feld '%s' ist in diesem Bereich nicht zulässig. ", 2, -1, false));
     add(new Meldung("KOL-002", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
     add(new Meldung("KOL-003", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
     add(new Meldung("KOL-004", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
     // KOL-005 up to KOL-018 contain no %s slots, so their texts are complete and need no inserted
     // values.
     add(new Meldung("KOL-005", 2, "Sofern unter 'Zoekum erreicht' ein 'nein' angegeben wurde, ist bei 'Grund für unvollständige Koloskopie' mind. eine Angabe notwendig. ", 2, -1, false));
     add(new Meldung("KOL-006", 2, "Sofern mindestens ein 'Grund für unvollständige Koloskopie' angegeben wurde, muss bei 'Zoekum erreicht' ein 'nein' angegeben sein. ", 2, -1, false));
     add(new Meldung("KOL-007", 2, "Sofern keine Angabe bei 'Grund für unvollständige Koloskopie' gemacht wurde, muss bei 'Zoekum erreicht' ein 'ja'  angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-008", 2, "Wenn 'ohne Befund' angegeben wurde, darf kein weiterer Eintrag in diesem Feld vorliegen. ", 2, -1, false));
     add(new Meldung("KOL-009", 2, "Wenn 'ohne Befund' angegeben wurde, dann muss bei 'Polypenabtragung/Biopsie' in allen Feldern nur 'nein' bzw. 'keine/r' angegeben sein. ", 2, -1, false));
     add(new Meldung("KOL-010", 2, "Wenn 'ohne Befund' angegeben wurde, dann dürfen in den Feldern 'bei Polypen', 'Histologischer Befund', 'Diagnose', 'Weitere Maßnahmen bei Polyp(en)/Karzinom' und bei 'Operation' keine Einträge erfolgen. ", 2, -1, false));
     add(new Meldung("KOL-011", 2, "Sofern bei 'Histologischer Befund' und bei 'Diagnose' und bei 'Weitere Maßnahmen bei Polyp(en)/Karzinom' und bei 'Operation' keine Einträge erfolgen, dann muss bei 'Makroskopischer Befund' 'ohne Befund' angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-012", 2, "Wenn bei 'Makroskopischer Befund' das Feld 'Polyp(en)' angegeben wurde und wenn im Bereich 'Polypenabtragung/Biopsie' das Feld 'Polyp(en) geborgen' mit 'ja' angegeben wurde, dann muss ein Eintrag 'Bei Polypen' erfolgen. ", 2, -1, false));
     add(new Meldung("KOL-013", 2, "Wurde bei 'Makroskopischer Befund' ein anderes Feld außer 'ohne Befund' angegeben, dann ist bei 'Diagnose' ein Eintrag erforderlich. ", 2, -1, false));
     add(new Meldung("KOL-014", 2, "Wenn bei 'Makroskopischer Befund' 'Sonstiges' als alleinige Angabe vorliegt, dann darf 'Bei Polypen' kein Eintrag erfolgen. ", 2, -1, false));
     add(new Meldung("KOL-015", 2, "Es muss jeweils genau ein Eintrag bei 'Zahl', 'Form', 'Größe' und 'Lokalisation' angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-016", 2, "Sofern bei 'Zahl', 'Form', 'Größe' und 'Lokalisation' ein Eintrag erfolgt, muss bei 'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ", 2, -1, false));
     add(new Meldung("KOL-017", 2, "Sofern im Bereich 'Polypabtragung/Biopsie' in einem der Felder eine positive (Ja, bzw. alle oder ein Teil) Antwort erfolgt, dann darf im Feld 'Makroskopischer Befund' nicht 'ohne Befund' angegeben sein. ", 2, -1, false));
     add(new Meldung("KOL-018", 2, "Sofern bei 'Biopsie entnommen' oder bei 'Polyp geborgen' ein 'ja' angegeben wurde, ist ein Eintrag im Feld 'Histologischer Befund' erforderlich. ", 2, -1, false));
     // KOL-019 has level 1, the warning level, so an IK missing from the master data is reported
     // as a warning; KOL-026, KOL-035, KOL-047 and several entries below use level 1 in the same
     // way.
     add(new Meldung("KOL-019", 1, "Das IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
     add(new Meldung("KOL-020", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'nein' angegeben wurde, dann darf keine weitere Angabe gemacht werden. ", 2, -1, false));
     add(new Meldung("KOL-021", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so sind Angaben zu 'Art der Komplikation' (kardiopulmonal, Blutung, Perforation, andere) vorzunehmen, wobei Mehrfacheinträge zulässig sind. ", 2, -1, false));
     add(new Meldung("KOL-022", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so ist unter 'Behandlung der Komplikation' mindestens eine Angabe bei 'konservativ' oder 'operativ' und mindestens eine Angabe bei 'ambulant' oder 'stationär' vorzunehmen. ", 2, -1, false));
     add(new Meldung("KOL-023", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so ist unter 'Ausgang der Komplikation' genau eine Angabe erforderlich. ", 2, -1, false));
     add(new Meldung("KOL-024", 2, "Sofern bei 'Art der Komplikation', 'Behandlung der Komplikation' oder 'Ausgang der Komplikation' ein Eintrag vorliegt, darf bei 'interventionspflichtige Komplikation' nicht 'nein' angegeben sein. ", 2, -1, false));
     add(new Meldung("KOL-025", 2, "Im Bereich 'Histologischer Befund' sind Angaben erforderlich, wenn im Feld 'Polypenabtragung/Biopsie' 'Polyp(en) geborgen' oder 'Biopsie entnommen' mit 'ja' angegeben wurde. ", 2, -1, false));
     add(new Meldung("KOL-026", 1, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
     add(new Meldung("KOL-027", 2, "Sofern bei 'Adenom' eine Angabe erfolgte, muss genau eine Angabe im entsprechenden Feld 'in toto entfernt' angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-028", 2, "Sofern bei 'Karzinom' eine Angabe erfolgte, muss genau eine Angabe im entsprechenden Feld 'in toto entfernt' angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-029", 2, "Im Bereich 'Histologischer Befund' sind auch dann Angaben erforderlich, wenn im Feld 'Diagnose' 'Adenom', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde. ", 2, -1, false));
     add(new Meldung("KOL-030", 2, "Sofern ein histologischer Befund vorliegt, sind Angaben im Feld Diagnose erforderlich. ", 2, -1, false));
     add(new Meldung("KOL-031", 2, "Sofern bei 'Diagnose' ein Eintrag erfolgt, darf bei 'Makroskopischer Befund' nicht 'ohne Befund' angegeben worden sein. ", 2, -1, false));
     add(new Meldung("KOL-032", 2, "Wenn bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde, so muss ein Eintrag bei 'Weitere Maßnahmen bei Polyp(en)/Karzinom' erfolgen. ", 2, -1, false));
     add(new Meldung("KOL-033", 2, "Im Bereich 'Weitere Maßnahmen bei Polyp(en)/Karzinom' ist genau dann ein Eintrag bei 'ja' oder 'nein' vorzunehmen, wenn bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde. ", 2, -1, false));
     add(new Meldung("KOL-034", 2, "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann ist entweder 'ambulant' oder 'stationär' anzugeben. Und umgekehrt wenn entweder 'ambulant' oder 'stationär' angegeben wurde, dann ist 'endoskopische Polypenabtragung' anzugeben. ", 2, -1, false));
     add(new Meldung("KOL-035", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
     add(new Meldung("KOL-036", 2, "Für die %s-Felder ist maximal eine Angabe zulässig. ", 2, -1, false));
     // Letter suffixes mark separate rules under one number: KOL-037a and KOL-037b are distinct
     // identifiers with their own texts, as are KOL-040a/KOL-040b and KOL-041a/KOL-041b.
     add(new Meldung("KOL-037a", 2, "Wenn bei 'Operation' ein Eintrag erfolgte, dann muss im Bereich 'Diagnose' mindestens ein Eintrag vorliegen oder im Bereich 'Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom' das Feld 'Operation' angegeben sein. ", 2, -1, false));
     add(new Meldung("KOL-037b", 2, "Wenn bei 'Operation' (40, 41, 42, 43, 44) ein Eintrag erfolgte, dann muss bei 'Postoperative Diagnose' (34) ebenfalls mindestens ein Eintrag erfolgen. ", 2, -1, false));
     add(new Meldung("KOL-038", 2, "Die BSNR ist nicht konsistent. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
     // KOL-039 and KOL-039w share the same text and differ only in level, 2 against 1, so the w
     // identifier is the warning-level form of the future-date message. KOL-071 and KOL-071a below
     // form the same kind of pair.
     add(new Meldung("KOL-039", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
     add(new Meldung("KOL-039w", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
     add(new Meldung("KOL-040", 2, "Die ersten drei Stellen der PLZ '%s' stimmen mit der PLZ des Patienten '%s' nicht überein. ", 2, -1, false));
     add(new Meldung("KOL-040a", 2, "Falsche Angabe '%s' im Feld PLZ - Wohnort. Hier dürfen nur die ersten drei Stellen der PLZ eingegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-040b", 2, "Es wurde keine Wohnort - PLZ angegeben. Es muss der Ersatzwert 000 verwendet werden. ", 2, -1, false));
     // Both age rules take one slot naming the checked value; the bounds, 55 to 99 here and 50 to
     // 99 in KOL-041b, exist only in the wording, not in any value passed with the entry.
     add(new Meldung("KOL-041a", 2, "%s darf nicht jünger als 55 und nicht älter als 99 in Bezug zum Untersuchungsdatum sein, wenn das Feld 'Koloskopie als primäre Screening-Untersuchung' (Wert des Ergebnistextes 'Koloskopie als primäre Screening-Untersuchung' bei dem Parameter 'FEK - Screening / - nach positivem iFOBT') ausgewählt wurde. ", 2, -1, false));
     add(new Meldung("KOL-041b", 2, "%s darf nicht jünger als 50 und nicht älter als 99 in Bezug zum Untersuchungsdatum sein. ", 2, -1, false));
     add(new Meldung("KOL-042", 2, "Das Untersuchungsdatum (service_tmr) und das Einlesedatum der eGK müssen im gleichen Quartal liegen. ", 2, -1, false));
     add(new Meldung("KOL-043", 2, "Der Bereich '%s' darf maximal 1 mal vorkommen.. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, -1, false));
     // KOL-044 has three slots: the checked file name, the extension part after .38, and the
     // expected name part after 'AAAAAAAAA_'. The letters AAAAAAAAA, BBBBBBBB and JJJJMMTT inside
     // the quoted pattern are literal text, not slots.
     add(new Meldung("KOL-044", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.38%s' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Kopfdatendatum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
     add(new Meldung("KOL-045", 2, "Das Untersuchungsdatum (service_tmr) muss immer jünger oder gleich dem Erstellungsdatum (Kopfdatendatum, origination_dttm) des Bogens sein. ", 2, -1, false));
     add(new Meldung("KOL-046", 2, "Bei einer GKV-Abrechnung darf die Angabe der Statusergänzung nicht fehlen. ", 2, -1, false));
     add(new Meldung("KOL-047", 1, "Bei einer GKV-Abrechnung darf die Angabe von 'VK gültig bis' nicht fehlen. ", 2, -1, false));
     add(new Meldung("KOL-048", 2, "Die Angabe '%s' im Feld '%s' liegt nicht in dem erlaubten Bereich von 0 bis 99. ", 2, -1, false));
     add(new Meldung("KOL-049", 2, "Nur wenn im Feld 'Interventionspflichtige Komplikationen' 'Blutung' angegeben wird, darf die 'Anzahl verbrauchter Transfusionen bei Blutungskomplikation' angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-050", 2, "Sofern die 'Kontrollkoloskopie' ausgewählt wurde, so ist anzugeben in wie vielen Monaten sie erfolgen soll. Und umgekehrt, wenn in wie vielen Monaten angegeben wurde, so ist die 'Kontrollkoloskopie' auszuwählen. Die Anzahl an Monaten darf höchstens 99 betragen ", 2, -1, false));
     add(new Meldung("KOL-051", 1, "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann muss im Bereich 'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ", 2, -1, false));
     add(new Meldung("KOL-052", 2, "Wenn 'ja' angegeben wurde, dann muss mindestens eine Maßnahme eingetragen werden. ", 2, -1, false));
     add(new Meldung("KOL-054", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
     add(new Meldung("KOL-055", 2, "Sofern im Bereich 'Histologischer Befund' in den Feldern 'Polyp'  oder 'Adenom' oder 'Karzinom' eine Angabe erfolgte, so ist hier eine Angabe bei 'Darmpolyp(en)' oder 'Adenome' oder 'Rektum-Ca.' oder 'Kolon-Ca.' erforderlich. ", 2, -1, false));
     add(new Meldung("KOL-056", 2, "Die schwerwiegendste histologische Diagnose hinsichtlich der Felder Polyp, Adenom und Karzinom in der Hierarchie Polyp < Adenom < Karzinom muss im Bereich 'Diagnose' enthalten sein. ", 2, -1, false));
     add(new Meldung("KOL-058", 2, "Die berechnete Altersangabe '%s' aus dem Geburtsdatum (Element /levelone/clinical_document_header/patient/birth_dttm) stimmt mit der Altersangabe '%s' im Feld Alter nicht überein. ", 2, -1, false));
     add(new Meldung("KOL-059", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
     add(new Meldung("KOL-060", 2, "Das angegebene Operationsdatum liegt vor dem Untersuchungsdatum (service_tmr). ", 2, -1, false));
     add(new Meldung("KOL-061", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
     add(new Meldung("KOL-062", 2, "Falls im Abschnitt 'Histologischer Befund' ein Parameter-Element mit dem Eintrag 'Karzinom' vorhanden ist, dann muss auch ein Ergebnistext-Element mit dem Eintrag 'true' folgen. ", 2, -1, false));
     add(new Meldung("KOL-063", 2, "Die Betriebsstättennummer (BSNR) '%s' ist nicht in der Stammdatei. ", 2, -1, false));
     add(new Meldung("KOL-064", 1, "Die BSNR '%s' und die historische BSNR '%s' sind identisch. ", 2, -1, false));
     add(new Meldung("KOL-065", 1, "Die LANR '%s' und die historische LANR '%s' sind identisch. ", 2, -1, false));
     add(new Meldung("KOL-066", 2, "Die Angabe der Betriebsstättennummer im Element '/levelone/clinical_document_header/provider/person/id' (Attribut EX) fehlt. ", 2, -1, false));
     add(new Meldung("KOL-067", 2, "Die Angabe der LANR im Element '/levelone/clinical_document_header/provider/person/id' (Attribut EX) fehlt. ", 2, -1, false));
     add(new Meldung("KOL-068", 2, "Die Angabe '%s' im Feld '%s' im Element '/levelone/clinical_document_header/provider/person/id' (Attribut EX) muss 9-stellig sein. ", 2, -1, false));
     add(new Meldung("KOL-069", 1, "Das Erstellungsdatum (origination_dttm) darf nicht vor dem Einlesedatum der eGK liegen. ", 2, -1, false));
     add(new Meldung("KOL-070", 1, "Die historische Vertragsarztnummer und die historische LANR bzw. historische BSNR können nicht gleichzeitig angegeben werden. ", 2, -1, false));
     add(new Meldung("KOL-071", 2, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
     add(new Meldung("KOL-071a", 1, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
     add(new Meldung("KOL-072", 1, "Das Versicherungsschutz Ende '%s', liegt vor dem Erstellungsdatum. ", 2, -1, false));
     // KOL-072 and KOL-073 concern the same insurance-end date: the first has level 1 for a date
     // before the creation date, the second level 2 for a date more than four months before it.
     add(new Meldung("KOL-073", 2, "Das Versicherungsschutz Ende '%s', liegt mehr als 4 Monate vor dem Erstellungsdatum. ", 2, -1, false));
     add(new Meldung("KOL-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
     // KOL-ANB is the last message entry; it has level 1 and takes the provider test number as its
     // single slot.
     add(new Meldung("KOL-ANB", 1, "Der System-Anbieter mit der KBV-Prüfnummer '%s' ist nicht in der Anbieter-Stammdatei. ", 2, -1, false));

     // The two-argument add registers a label, not a message. Its key is an element or attribute
     // name of the checked document, such as origination_dttm or service_tmr, which the KOL texts
     // above also cite, and its value is the German description.
     add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
     add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
     add("Kostentraegerkennung", "Kostentraegerkennung");
     // The label for paragraph lists the section names that the KOL rules refer to, such as
     // Makroskopischer Befund, Diagnose and Operation.
     add("paragraph", "Abschnitte: ohne Name, Makroskopischer Befund, Bei Polypen, Polypenabtragung/Biopsie, Interventionspflichtige Komplikationen, Histologischer Befund, Diagnose, Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom, Operation");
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
     // One key covers every element with that name, so id and person carry combined descriptions
     // joined by "bzw." for their different uses.
     add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Betriebsstättennummer/lebenslange Arztnummer bzw. Patientennummer (Koloskopie-Nummer)");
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
     // The last three keys are XML Schema built-in type names rather than element names, labelled
     // as date-time, year-month and floating-point number.
     add("dateTime", "Datumsangabe");
     add("gYearMonth", "Jahr-Monat");
     add("float", "Fließkommazahl");
  }

  /**
   * Returns the shared container and creates it on the first call. Later calls return the stored
   * object without running the constructor again, so entries are registered once per stored
   * instance.
   */
  public static XPMMeldungen getInstance() {
     // The field is null before the first call, or after it has been reset to null; in either case
     // a new container is built with the full entry list.
     if (instance == null) {
        instance = new XPMMeldungen();
     }

     return instance;
  }
}
