/*
 * Builds the module's catalogue of message templates and XML element descriptions, and hands it
 * out through one lazily created shared instance. The constructor fills the inherited container in
 * two passes. The first pass registers each message under a string key, with a numeric level, a
 * text containing %s slots, and three more values. The second pass registers plain descriptions
 * keyed by element or field names. Callers obtain the filled container through getInstance and
 * fill the %s slots themselves, in the order the text reads.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Klasse besitzt die Meldungen des Moduls.
 */

public final class XPMMeldungen extends MeldungContainer {
    /**
     * Holds the shared container once it exists; it stays null until the first getInstance call.
     * It is protected and static, so code in the same package can read or replace it.
     */
    protected static XPMMeldungen instance = null;

    /**
     * Builds the whole catalogue in one pass, so every key is registered before the instance can
     * be returned. Because the class is final and the constructor protected, only code in this
     * package can build a separate copy that bypasses the shared instance.
     */
    protected XPMMeldungen() {
        // The text has three %s slots, for the file name, the start date and the start time. The
        // caller must supply them in that order.
        super.add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        // Takes three values: the end date, the end time and the error level reached by the check.
        super.add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // Takes four counts, in the order abort errors, errors, warnings and infos. Passing them
        // in a different order would mislabel the totals.
        super.add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
        // Together with the next three entries, this fixes the meaning of the numeric level: Info
        // carries 0, Warnung 1, Fehler 2 and Abbruch 3. The other entries reuse this scale, for
        // example the warning-type checks use 1.
        super.add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        super.add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        super.add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        super.add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
        // The three XML entries pass the whole message text through one %s slot unchanged. They
        // are the only entries whose fifth argument is 5 instead of -1. Their levels run 1, 2, 3,
        // matching the XPM warning, error and abort entries above.
        super.add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
        super.add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
        super.add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
        // Hinweis zur nicht mehr unterstuetzten Java Version
        super.add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. " +
                                                      "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung" +
                                                      " auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java" +
                                                      " Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false));
        // Reports one missing mandatory field, named through its single slot, at the error level
        // 2.
        super.add(new Meldung("DMP-002W", 2, "Die \u00DCbertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
	    // Both this entry and KOL-002 take the value first and the field name second. Swapping the
	    // arguments would put the field name where the value belongs.
	    super.add(new Meldung("KOL-001", 2, "Der Wert '%s' im Feld '%s' ist in diesem Bereich nicht zul\u00E4ssig. ", 2, -1, false));
	    super.add(new Meldung("KOL-002", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
	    // Needs only the field name. Unlike KOL-001 and KOL-002, there is no value to show because
	    // the value is absent.
	    super.add(new Meldung("KOL-003", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
	    super.add(new Meldung("KOL-004", 2, "Im Feld '%s' wurden widerspr\u00FCchliche Angaben gemacht. ", 2, -1, false));
	    // This entry and the rules after it up to KOL-018 have no %s slot. They are emitted as
	    // fixed text and describe cross-field consistency rules of the colonoscopy form.
	    super.add(new Meldung("KOL-005", 2, "Sofern unter 'Zoekum erreicht' ein 'nein' angegeben wurde, ist bei 'Grund f\u00FCr " +
		    "unvollst\u00E4ndige Koloskopie' mind. eine Angabe notwendig. ", 2, -1, false));
	    super.add(new Meldung("KOL-006", 2, "Sofern mindestens ein 'Grund f\u00FCr unvollst\u00E4ndige Koloskopie' angegeben wurde, " +
		    "muss bei 'Zoekum erreicht' ein 'nein' angegeben sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-007", 2, "Sofern keine Angabe bei 'Grund f\u00FCr unvollst\u00E4ndige Koloskopie' gemacht wurde, " +
		    "muss bei 'Zoekum erreicht' ein 'ja'  angegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-008", 2, "Wenn 'ohne Befund' angegeben wurde, darf kein weiterer Eintrag in diesem Feld " +
		    "vorliegen. ", 2, -1, false));
	    super.add(new Meldung("KOL-009", 2, "Wenn 'ohne Befund' angegeben wurde, dann muss bei 'Polypenabtragung/Biopsie' in allen " +
		    "Feldern nur 'nein' bzw. 'keine/r' angegeben sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-010", 2, "Wenn 'ohne Befund' angegeben wurde, dann d\u00FCrfen in den Feldern 'bei Polypen', " +
		    "'Histologischer Befund', 'Diagnose', 'Weitere Ma\u00DFnahmen bei Polyp(en)/Karzinom' und bei 'Operation' keine " +
		    "Eintr\u00E4ge erfolgen. ", 2, -1, false));
	    super.add(new Meldung("KOL-011", 2, "Sofern bei 'Histologischer Befund' und bei 'Diagnose' und bei 'Weitere Ma\u00DFnahmen " +
		    "bei Polyp(en)/Karzinom' und bei 'Operation' keine Eintr\u00E4ge erfolgen, dann muss bei 'Makroskopischer Befund' 'ohne " +
		    "Befund' angegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-012", 2, "Wenn bei 'Makroskopischer Befund' das Feld 'Polyp(en)' angegeben wurde und wenn im " +
		    "Bereich 'Polypenabtragung/Biopsie' das Feld 'Polyp(en) geborgen' mit 'ja' angegeben wurde, dann muss ein Eintrag " +
		    "'Bei Polypen' erfolgen. ", 2, -1, false));
	    super.add(new Meldung("KOL-013", 2, "Wurde bei 'Makroskopischer Befund' ein anderes Feld au\u00DFer 'ohne Befund' angegeben, " +
		    "dann ist bei 'Diagnose' ein Eintrag erforderlich. ", 2, -1, false));
	    super.add(new Meldung("KOL-014", 2, "Wenn bei 'Makroskopischer Befund' 'Sonstiges' als alleinige Angabe vorliegt, dann darf " +
		    "'Bei Polypen' kein Eintrag erfolgen. ", 2, -1, false));
	    // States an exactly-one rule for four fields at once. The text does not say which field
	    // broke the rule, so one message covers all four.
	    super.add(new Meldung("KOL-015", 2, "Es muss jeweils genau ein Eintrag bei 'Zahl', 'Form', 'Gr\u00F6\u00DFe' und " +
		    "'Lokalisation' angegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-016", 2, "Sofern bei 'Zahl', 'Form', 'Gr\u00F6\u00DFe' und 'Lokalisation' ein Eintrag erfolgt, " +
		    "muss bei 'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-017", 2, "Sofern im Bereich 'Polypabtragung/Biopsie' in einem der Felder eine positive (Ja, " +
		    "bzw. alle oder ein Teil) Antwort erfolgt, dann darf im Feld 'Makroskopischer Befund' nicht 'ohne Befund' angegeben " +
		    "sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-018", 2, "Sofern bei 'Biopsie entnommen' oder bei 'Polyp geborgen' ein 'ja' angegeben wurde, " +
		    "ist ein Eintrag im Feld 'Histologischer Befund' erforderlich. ", 2, -1, false));
	    // Uses level 1, so an unknown IK is reported as a warning rather than an error, unlike the
	    // surrounding rule entries.
	    super.add(new Meldung("KOL-019", 1, "Das IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
	    super.add(new Meldung("KOL-020", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'nein' angegeben wurde, " +
		    "dann darf keine weitere Angabe gemacht werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-021", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so " +
		    "sind Angaben zu 'Art der Komplikation' (kardiopulmonal, Blutung, Perforation, andere) vorzunehmen, wobei " +
		    "Mehrfacheintr\u00E4ge zul\u00E4ssig sind. ", 2, -1, false));
	    super.add(new Meldung("KOL-022", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so " +
		    "ist unter 'Behandlung der Komplikation' mindestens eine Angabe bei 'konservativ' oder 'operativ' und mindestens " +
		    "eine Angabe bei 'ambulant' oder 'station\u00E4r' vorzunehmen. ", 2, -1, false));
	    super.add(new Meldung("KOL-023", 2, "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so " +
		    "ist unter 'Ausgang der Komplikation' genau eine Angabe erforderlich. ", 2, -1, false));
	    super.add(new Meldung("KOL-024", 2, "Sofern bei 'Art der Komplikation', 'Behandlung der Komplikation' oder 'Ausgang der " +
		    "Komplikation' ein Eintrag vorliegt, darf bei 'interventionspflichtige Komplikation' nicht 'nein' angegeben sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-025", 2, "Im Bereich 'Histologischer Befund' sind Angaben erforderlich, wenn im Feld " +
		    "'Polypenabtragung/Biopsie' 'Polyp(en) geborgen' oder 'Biopsie entnommen' mit 'ja' angegeben wurde. ", 2, -1, false));
	    // Takes the KTAB value first and the IK second. Like KOL-019, it is at warning level 1.
	    super.add(new Meldung("KOL-026", 1, "Der Kostentr\u00E4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen " +
		    "IK '%s'. ", 2, -1, false));
	    super.add(new Meldung("KOL-027", 2, "Sofern bei 'Adenom' eine Angabe erfolgte, muss genau eine Angabe im entsprechenden " +
		    "Feld 'in toto entfernt' angegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-028", 2, "Sofern bei 'Karzinom' eine Angabe erfolgte, muss genau eine Angabe im " +
		    "entsprechenden Feld 'in toto entfernt' angegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-029", 2, "Im Bereich 'Histologischer Befund' sind auch dann Angaben erforderlich, wenn im " +
		    "Feld 'Diagnose' 'Adenom', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde. ", 2, -1, false));
	    super.add(new Meldung("KOL-030", 2, "Sofern ein histologischer Befund vorliegt, sind Angaben im Feld Diagnose " +
		    "erforderlich. ", 2, -1, false));
	    super.add(new Meldung("KOL-031", 2, "Sofern bei 'Diagnose' ein Eintrag erfolgt, darf bei 'Makroskopischer Befund' nicht " +
		    "'ohne Befund' angegeben worden sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-032", 2, "Wenn bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' " +
		    "angegeben wurde, so muss ein Eintrag bei 'Weitere Ma\u00DFnahmen bei Polyp(en)/Karzinom' erfolgen. ", 2, -1, false));
	    super.add(new Meldung("KOL-033", 2, "Im Bereich 'Weitere Ma\u00DFnahmen bei Polyp(en)/Karzinom' ist genau dann ein Eintrag " +
		    "bei 'ja' oder 'nein' vorzunehmen, wenn bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' " +
		    "angegeben wurde. ", 2, -1, false));
	    super.add(new Meldung("KOL-034", 2, "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann ist entweder 'ambulant' " +
		    "oder 'station\u00E4r' anzugeben. Und umgekehrt wenn entweder 'ambulant' oder 'station\u00E4r' angegeben wurde, dann " +
		    "ist 'endoskopische Polypenabtragung' anzugeben. ", 2, -1, false));
	    super.add(new Meldung("KOL-035", 1, "Das IK '%s' ist f\u00FCr dieses Abrechnungsquartal ung\u00FCltig. ", 2, -1, false));
	    // Takes one slot holding the name of a field group. The text reads as "the <group>-fields
	    // allow at most one entry".
	    super.add(new Meldung("KOL-036", 2, "F\u00FCr die %s-Felder ist maximal eine Angabe zul\u00E4ssig. ", 2, -1, false));
	    // KOL-037a and KOL-037b are separate keys that check the operation fields against
	    // different targets. 037a checks against the diagnosis or advised measures, and 037b
	    // checks against the postoperative diagnosis.
	    super.add(new Meldung("KOL-037a", 2, "Wenn bei 'Operation' ein Eintrag erfolgte, dann muss im Bereich 'Diagnose' " +
		    "mindestens ein Eintrag vorliegen oder im Bereich 'Angeratene weitere Ma\u00DFnahmen bei Polyp(en)/Adenom(en)" +
		    "/Karzinom' das Feld 'Operation' angegeben sein. ", 2, -1, false));
	    // The key is wrapped in parentheses, but it is still the plain string "KOL-037b". The
	    // extra brackets change nothing.
	    super.add(new Meldung(("KOL-037b"), 2, "Wenn bei 'Operation' (40, 41, 42, 43, 44) ein Eintrag erfolgte, dann muss " +
		    "bei 'Postoperative Diagnose' (34) ebenfalls mindestens ein Eintrag erfolgen. ", 2, -1, false));
	    // Takes the first two differing BSNR values found, which is enough to prove the
	    // inconsistency.
	    super.add(new Meldung("KOL-038", 2, "Die BSNR ist nicht konsistent. Mindestens zwei unterschiedliche Angaben " +
		    "'%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
	    // KOL-039 and KOL-039w share the same text and differ only in level: 2 for the error form
	    // and 1 for the warning form. This lets a caller pick the severity by choosing the key.
	    super.add(new Meldung("KOL-039", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
	    super.add(new Meldung("KOL-039w", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
	    // Takes the three-digit prefix that was entered first and the patient's postal code
	    // second.
	    super.add(new Meldung("KOL-040", 2, "Die ersten drei Stellen der PLZ '%s' stimmen mit der PLZ des Patienten '%s' nicht " +
		    "\u00FCberein. ", 2, -1, false));
	    // KOL-040a and KOL-040b cover the two other postal code cases: a value longer than three
	    // digits, and no value at all. KOL-040b tells the user to use the substitute value 000.
	    super.add(new Meldung("KOL-040a", 2, "Falsche Angabe '%s' im Feld PLZ - Wohnort. Hier d\u00FCrfen " +
		    "nur die ersten drei Stellen der PLZ eingegeben werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-040b", 2, "Es wurde keine Wohnort - PLZ angegeben. Es muss der Ersatzwert 000 " +
		    "verwendet werden. ", 2, -1, false));
	    // The f and m variants differ only in the lower age bound stated in the text, 55 for a
	    // female and 50 for a male patient. Both have the upper bound 99 and take the field name
	    // as their single slot. Both are at warning level 1.
	    super.add(new Meldung("KOL-041f", 1, "(Feld: '%s') Eine Patientin darf nicht j\u00FCnger als 55 und nicht \u00E4lter als 99 in " +
		    "Bezug zum Untersuchungsdatum sein, wenn das Feld 'Koloskopie als prim\u00E4re Screening-Untersuchung' " +
			    "(Wert des Ergebnistextes 'Koloskopie als prim\u00E4re Screening-Untersuchung' bei dem Parameter 'FEK - Screening / - nach positivem iFOBT') ausgew\u00E4hlt wurde. ", 2, -1, false));
	    super.add(new Meldung("KOL-041m", 1, "(Feld: '%s') Ein Patient darf nicht j\u00FCnger als 50 und nicht \u00E4lter als 99 in " +
		    "Bezug zum Untersuchungsdatum sein, wenn das Feld 'Koloskopie als prim\u00E4re Screening-Untersuchung' " +
			    "(Wert des Ergebnistextes 'Koloskopie als prim\u00E4re Screening-Untersuchung' bei dem Parameter 'FEK - Screening / - nach positivem iFOBT') ausgew\u00E4hlt wurde. ", 2, -1, false));
	    // This general age entry takes a subject phrase as its slot instead of a field name. It
	    // states the same 50 to 99 range as the male variant.
	    super.add(new Meldung("KOL-041b", 1, "%s darf nicht j\u00FCnger als 50 und nicht \u00E4lter als 99 in Bezug zum Untersuchungsdatum sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-042", 2, "Das Untersuchungsdatum (service_tmr) und das Einlesedatum der eGK m\u00FCssen im " +
		    "gleichen Quartal liegen. ", 2, -1, false));
	    // Takes the name of the section that occurred more than once.
	    super.add(new Meldung("KOL-043", 2, "Der Bereich '%s' darf maximal 1 mal vorkommen.. Bitte setzen Sie sich mit Ihrem " +
		    "Systemhaus in Verbindung. ", 2, -1, false));
	    // Has three slots: the actual file name, a suffix appended to the expected file extension,
	    // and the expected name after the BSNR part. The caller must supply all three.
	    super.add(new Meldung("KOL-044", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF " +
		    "'AAAAAAAAA_BBBBBBBB_JJJJMMTT.38%s' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer" +
		    "(EDV) und JJJJMMTT: Kopfdatendatum (origination_dttm). " +
		    "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
	    super.add(new Meldung("KOL-045", 2, "Das Untersuchungsdatum (service_tmr) muss immer j\u00FCnger oder gleich dem " +
		    "Erstellungsdatum (Kopfdatendatum, origination_dttm) des Bogens sein. ", 2, -1, false));
	    // Both this entry and KOL-047 only apply to statutory insurance billing. KOL-046 is an
	    // error and KOL-047 a warning.
	    super.add(new Meldung("KOL-046", 2,  "Bei einer GKV-Abrechnung darf die Angabe der Statuserg\u00E4nzung nicht fehlen. ", 2, -1, false));
	    super.add(new Meldung("KOL-047", 1, "Bei einer GKV-Abrechnung darf die Angabe von 'VK g\u00FCltig bis' nicht fehlen. ", 2, -1, false));
	    // Takes the value and then the field name, and states the allowed range 0 to 99 within the
	    // text.
	    super.add(new Meldung("KOL-048", 2, "Die Angabe '%s' im Feld '%s' liegt nicht in dem erlaubten Bereich von 0 " +
			    "bis 99. ", 2, -1, false));
	    // Transfusionsanzahl darf nur bei Komplikation Blutung angegeben werden
	    super.add(new Meldung("KOL-049", 2, "Nur wenn im Feld 'Interventionspflichtige Komplikationen' 'Blutung' " +
			    "angegeben wird, darf die 'Anzahl verbrauchter " +
		        "Transfusionen bei Blutungskomplikation' angegeben werden. ", 2, -1, false));
	    // Describes a two-way dependency: the control colonoscopy flag requires a month count, and
	    // a month count requires the flag. The count may be at most 99.
	    super.add(new Meldung("KOL-050", 2,  "Sofern die 'Kontrollkoloskopie' ausgew\u00E4hlt wurde, so ist anzugeben in wie " +
			    "vielen Monaten sie erfolgen soll. Und umgekehrt, wenn in wie vielen Monaten angegeben wurde, so" +
		        " ist die 'Kontrollkoloskopie' auszuw\u00E4hlen. Die Anzahl an Monaten darf h\u00F6chstens 99" +
		        " betragen ", 2, -1, false));
        // Uses warning level 1, while KOL-034, which checks the same polyp removal field, uses
        // error level 2.
        super.add(new Meldung("KOL-051", 1, "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann muss im " +
		    "Bereich 'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ", 2, -1, false));
        super.add(new Meldung("KOL-052", 2, "Wenn 'ja' angegeben wurde, dann muss mindestens eine Ma\u00DFnahme eingetragen werden. ", 2, -1, false));
	    // Takes the schema name found in the document first and the one from the configuration
	    // file second.
	    super.add(new Meldung("KOL-054", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der" +
		    " XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
	    super.add(new Meldung("KOL-055", 2, "Sofern im Bereich 'Histologischer Befund' in den Feldern 'Polyp'  oder 'Adenom' " +
		    "oder 'Karzinom' eine Angabe erfolgte, so ist hier eine Angabe bei 'Darmpolyp(en)' oder 'Adenome' oder 'Rektum-Ca.' oder " +
		    "'Kolon-Ca.' erforderlich. ", 2, -1, false));
	    // Names the ordering Polyp < Adenom < Karzinom. The diagnosis must contain the most severe
	    // histology finding under that order.
	    super.add(new Meldung("KOL-056", 2, "Die schwerwiegendste histologische Diagnose hinsichtlich der Felder Polyp, Adenom" +
		    " und Karzinom in der Hierarchie Polyp < Adenom < Karzinom muss im Bereich 'Diagnose' enthalten sein. ", 2, -1, false));
	    // Takes the age computed from birth_dttm first and the age entered in the field second.
	    super.add(new Meldung("KOL-058", 2, "Die berechnete Altersangabe '%s' aus dem Geburtsdatum (Element " +
		    "/levelone/clinical_document_header/patient/birth_dttm) stimmt mit der Altersangabe '%s' im Feld Alter nicht " +
		    "\u00FCberein. ", 2, -1, false));
	    // Takes the name of the folder where packed documentation must be placed. It is reported
	    // as a warning.
	    super.add(new Meldung("KOL-059", 1,  "Gepackte Dokumentationen m\u00FCssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
	    super.add(new Meldung("KOL-060", 2, "Das angegebene Operationsdatum liegt vor dem Untersuchungsdatum (service_tmr). ", 2, -1, false));
	    // Takes the name of the parameter that has no value in the data set.
	    super.add(new Meldung("KOL-061", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
	    super.add(new Meldung("KOL-062", 2, "Falls im Abschnitt 'Histologischer Befund' ein Parameter-Element mit dem Eintrag " +
		    "'Karzinom' vorhanden ist, dann muss auch ein Ergebnistext-Element mit dem Eintrag 'true' folgen. ", 2, -1, false));
	    // Takes a BSNR missing from the master file. Unlike the IK checks KOL-019 and KOL-035,
	    // which are warnings, this one is an error.
	    super.add(new Meldung("KOL-063", 2,  "Die Betriebsst\u00E4ttennummer (BSNR) '%s' ist nicht in der Stammdatei. ", 2, -1, false));
	    // This entry and KOL-065 take the current number first and the historical number second.
	    // Both are warnings.
	    super.add(new Meldung("KOL-064", 1,  "Die BSNR '%s' und die historische BSNR '%s' sind identisch. ", 2, -1, false));
        super.add(new Meldung("KOL-065", 1,  "Die LANR '%s' und die historische LANR '%s' sind identisch. ", 2, -1, false));
	    super.add(new Meldung("KOL-066", 2, "Die Angabe der Betriebsst\u00E4ttennummer im Element '/levelone/" +
		    "clinical_document_header/provider/person/id' (Attribut EX) fehlt. ", 2, -1, false));
	    super.add(new Meldung("KOL-067", 2, "Die Angabe der LANR im Element '/levelone/" +
		    "clinical_document_header/provider/person/id' (Attribut EX) fehlt. ", 2, -1, false));
	    // Takes the value first and the field name second. The field is either the BSNR or the
	    // LANR read from the same id element.
	    super.add(new Meldung("KOL-068", 2, "Die Angabe '%s' im Feld '%s' im Element '/levelone/" +
		    "clinical_document_header/provider/person/id' (Attribut EX) muss 9-stellig sein. ", 2, -1, false));
	    super.add(new Meldung("KOL-069", 1, "Das Erstellungsdatum (origination_dttm) darf nicht vor dem Einlesedatum " +
			    "der eGK liegen. ", 2, -1, false));
	    super.add(new Meldung("KOL-070", 1, "Die historische Vertragsarztnummer und die historische LANR bzw. " +
			    "historische BSNR k\u00F6nnen nicht gleichzeitig angegeben werden. ", 2, -1, false));
	    // KOL-071 and KOL-071a have identical text and level. Only the key differs, so a caller
	    // can tell which check produced the message.
	    super.add(new Meldung("KOL-071", 2,  "Der Wert '%s' im Feld '%s' ist nicht zul\u00E4ssig. ", 2, -1, false));
	    super.add(new Meldung("KOL-071a", 2,  "Der Wert '%s' im Feld '%s' ist nicht zul\u00E4ssig. ", 2, -1, false));
	    // Both this entry and KOL-073 take the insurance end date. An end date before the creation
	    // date is a warning, and one more than four months before it is an error.
	    super.add(new Meldung("KOL-072", 1, "Das Versicherungsschutz Ende '%s', liegt vor dem Erstellungsdatum. ", 2, -1, false));
	    super.add(new Meldung("KOL-073", 2, "Das Versicherungsschutz Ende '%s', liegt mehr als 4 Monate vor dem " +
		    "Erstellungsdatum. ", 2, -1, false));
	    // Has no slot. It rejects the old insurance card at error level 2.
	    super.add(new Meldung("KOL-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00FCltig und " +
		    "darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
	    // Systemanbieter-Pruefung
	    super.add(new Meldung("KOL-ANB", 1, "Der System-Anbieter mit der KBV-Pr\u00FCfnummer '%s' ist nicht" +
			    " in der Anbieter-Stammdatei. ", 2, -1, false));

        /*
           Beschreibungen der Elemente und Felder
        */
        add("ZIP","Postleitzahl der Anschrift");
        // From here on, entries use the two-argument add, which maps an element or field name to a
        // German description and carries no level or format slots. The paragraph entry lists every
        // form section, because one element name is used for all of them.
        add("paragraph","Abschnitte: ohne Name, Makroskopischer Befund, Bei Polypen," +
                        " Polypenabtragung/Biopsie, Interventionspflichtige Komplikationen," +
                        " Histologischer Befund," +
                        " Diagnose, Angeratene weitere Ma\u00DFnahmen bei Polyp(en)/Adenom(en)" +
                        "/Karzinom, Operation");
        // The description keys are names of XML elements, attributes or data types, so their
        // spelling must match the names used in the checked documents exactly.
        add("VersicherungsschutzEnde","Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
        add("CNT","Wohnsitzlaenderkode");
        add("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
        add("CTY","Ort der Anschrift");
        add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        add("section","Abschnitt");
        add("HNR","Hausnummer der Anschrift");
        add("Versichertennummer","Versichertennummer");
        add("origination_dttm","Dokumentationsdatum (Kopfdatum)");
        add("STR","Stra\u00DFe der Anschrift");
        add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
        add("provider","Ersteller-Informationen");
        add("patient","Patient-Informationen");
        add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
        add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
        add("telecom", "Telefon/Fax/Email");
        add("Kostentraegerkennung","Kostentraegerkennung");
        // One key serves several elements that share the name id. For this reason the description
        // lists every meaning, separated by "bzw.", instead of a single one.
        add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. " +
                 "Betriebsst\u00E4ttennummer/lebenslange Arztnummer " +
                 "bzw. Patientennummer (Koloskopie-Nummer)");
        add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
        add("BesonderePersonengruppe","BesonderePersonengruppe des Versicherten");
        add("VersicherungsschutzBeginn","Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
        add("addr","Adresse");
        add("birth_dttm","Geburtsdatum");
        add("POB","Postfach bei Postfachadresse");
        add("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse");
        add("PFX","Namenszusatz");
        // Like person and id, this key is shared by the provider and the patient, so the text
        // names both uses.
        add("person_name","Name des Erstellers bzw. Patienten-Name");
        add("Einlesedatum","Einlesedatum der Versichertenkarte");
        add("FAM","Familienname");
        add("SKTZusatzangabe","Bei sonstigen Kostentr\u00E4ger die SKTZusatzangabe");
        add("GIV","Vorname");
        add("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
        add("Kostentraegerbezeichnung","Name des Kostentr\u00E4gers");
        add("WOP", "KVBereich");
        add("caption_cd","Abschnitt \u00DCberschrift");
        add("Versichertenart","Versichertenart");
        // The last three keys are data type names rather than element names. They give German
        // wording for the types a value is checked against.
        add("dateTime","Datumsangabe");
        add("gYearMonth","Jahr-Monat");
        add("float", "Flie\u00DFkommazahl");
    }   // end XPMMeldungen-Konstruktor

    /**
     * liefert die Singleton-Instanz
     * @return XPMMeldungen - die Instanz
     */
    public static XPMMeldungen getInstance() {
        // The first call builds the container and stores it, and every later call returns that
        // stored object. A value placed in instance by other code in the package is returned
        // as-is.
        if (instance == null) instance = new XPMMeldungen();
        return instance;
    } // end getInstance


} // end class XPMMeldungen
