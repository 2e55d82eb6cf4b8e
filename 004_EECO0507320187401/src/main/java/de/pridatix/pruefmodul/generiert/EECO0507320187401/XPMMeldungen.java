/*
 * Builds the single table of check messages and field descriptions for this check module. Each
 * message pairs a code such as DMP-014 with a severity level and a German text whose %s slots the
 * caller fills in order. Each description pairs an XML element or type name with readable German
 * wording. The constructor fills everything through the add overloads inherited from
 * MeldungContainer, and nothing is added or changed later within this class. getInstance builds
 * the table on its first call and returns that same object afterwards, so callers reach the table
 * through getInstance rather than the protected constructor.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
*
* Meldungscontainer für die XPM-Meldungen und die Beschreibungen der Feldnamen.
*
*/

public final class XPMMeldungen extends MeldungContainer {
	
  /**
   * Stays null until getInstance first runs, then holds the table for the rest of the run; since
   * it is protected and not final, code in this package can still overwrite it.
   */
  protected static XPMMeldungen instance = null;
	
  /**
   * Legt alle Meldungen und Feldbeschreibungen an.
   * 
   */
  protected XPMMeldungen() {
    // Every Meldung here gets a code, a level, a text and the same three trailing values 2, -1 and
    // false. The level follows the four generic entries below: 0 info, 1 warning, 2 error, 3
    // abort. This first text has three slots, filled in order by file name, date and time.
    add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
    // Slots in order are date, time and the error level of the whole run.
    add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
    // Four counts in order abort, error, warning and info, the same as levels 3 down to 0 of the
    // generic entries that follow.
    add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
    // These four generic entries each take one free text and differ only in level, 0 to 3, so any
    // text can be reported at any severity.
    add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
    add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
    add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
    add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
    // Level 0 makes this an information even though the text asks for an update; both slots take a
    // version text.
    add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
    // Domain checks begin here; most DMP codes carry level 2 and so count as errors, and the
    // single slot names what lies in the future.
    add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
    add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
    // Slot order is rejected value first, then parameter name.
    add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
    // Two slots take the two conflicting id values found in the document header.
    add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
    // Three slots: the actual file name, the naming pattern, and the expected file name built from
    // hospital IK, case number and documentation date.
    add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    // One slot names the field whose value must have exactly nine digits.
    add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
    add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
    // Slot order here is field name first, then the rejected value, the reverse of DMP-003 and
    // DMP-007.
    add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
    add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
    add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
    // No slot: the limits 50 and 300 are written into the text, so if the check's limits change
    // this text has to be edited by hand; DMP-016 and DMP-017 work the same way.
    add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
    // The slot takes the rejected blood pressure value, for example a decimal entry such as 120.5.
    add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
    add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
    add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
    add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
    // Fixed range and format texts without slots; DMP-021 and DMP-022 together describe a height
    // such as 1.75 in metres.
    add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
    add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
    add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
    add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
    // Level 1, so a packed documentation in the wrong folder only warns; the slot names the
    // expected folder.
    add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
    // These two report an internal problem with the module name rather than with the input data,
    // yet use the normal error level 2.
    add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
    add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
    add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
    add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1, false));
    // Fixed ranges for both units are spelled out in the texts, whereas DMP-055 below takes lower
    // and upper bounds as slots.
    add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
    add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
    add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
    add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
    // The numbering skips 034 and 035; no entry here depends on codes being contiguous.
    add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
    // Level 1: a header date later than the signature date is only a warning.
    add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
    // DMP-039 and DMP-040 are level 1 warnings and take the IK value as their only slot.
    add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
    add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
    // Slot order is unit first, then field name.
    add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
    add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
    add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
    // Slots in order are the KTAB value, then the IK it was compared with.
    add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
    add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
    // DMP-051, DMP-052 and DMP-054 are warnings, while DMP-053 between them is an error with a
    // fixed three-month limit in its text.
    add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    // Three slots: parameter name, lower bound and upper bound; passing a name, 1 and 10 yields a
    // text stating that range.
    add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
    add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
    add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
    add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
    add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
    add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
    // Two slots take the two enrolment reasons whose combination is rejected.
    add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-064", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ", 2, -1, false));
    // Same three slots as DMP-005, but the first nine digits are described generally instead of as
    // hospital IK.
    add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
    add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
    add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
    add(new Meldung("DMP-073", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
    add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ", 2, -1, false));
    // Level 0 although it sits among the DMP checks, so this entry only informs.
    add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
    add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
    // The slot takes the required archive ending; in the second block this code is split into
    // DMP-080F and DMP-080W.
    add(new Meldung("DMP-080", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
    // Slot order is value first, then field name.
    add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    // This first COPD-001 states an FEV1 range of 0.00 to 9.99, matching the n.nn format of
    // COPD-004 below.
    add(new Meldung("COPD-001", 2, "Wertebereich FEV1-Wert: 0.00-9.99  ", 2, -1, false));
    add(new Meldung("COPD-002", 2, "Inkonsistente Angaben zum Feld 'FEV1-Wert' ", 2, -1, false));
    add(new Meldung("COPD-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("COPD-004", 2, "Angabe zu 'FEV1-Wert' muss dem Format n.nn entsprechen. ", 2, -1, false));
    // From here most codes above are registered a second time, partly with changed content:
    // COPD-001 and COPD-004 state 001.0-299.9 and nnn.n instead of 0.00-9.99 and n.nn. Which
    // registration of a repeated code is kept depends on how MeldungContainer.add treats a code it
    // already holds.
    add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
    add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
    // Warning counterpart of DMP-002: same single slot for the field name, but level 1 and wording
    // that calls the transfer mandatory.
    add(new Meldung("DMP-002W", 1, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
    add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
    add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
    add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
    add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
    add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
    add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
    add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
    add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
    add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
    add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
    add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
    add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
    add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
    add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
    add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
    add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
    // Still level 1, as in the first block; the repeated entries keep their earlier levels.
    add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
    add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
    add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
    add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
    add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1, false));
    add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
    add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
    add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
    add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
    add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
    add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
    add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
    add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
    add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
    add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
    add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
    add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
    add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
    add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
    add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
    add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
    add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
    // DMP-064 from the first block has no second registration here, while DMP-076 below appears
    // only in this block.
    add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
    add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
    add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
    add(new Meldung("DMP-073", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
    add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
    // Counterpart to DMP-074: that one allows a training entry only in a follow-up documentation,
    // this one only in a first documentation.
    add(new Meldung("DMP-076", 2, "Die Angabe 'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen' ist nur bei einer Erstdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
    // DMP-080F and DMP-080W share one slot for the ending and differ in wording and level, 2
    // versus 1, so a wrong archive ending can be raised either as error or as warning.
    add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
    add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
    // DMP-100 and DMP-101 have identical text and slot order, value then field, and differ only in
    // level 2 versus 1.
    add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-101", 1, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    // Second COPD-001: range 001.0 to 299.9, matching the nnn.n format of the second COPD-004.
    add(new Meldung("COPD-001", 2, "Wertebereich FEV1-Wert: 001.0-299.9 ", 2, -1, false));
    add(new Meldung("COPD-002", 2, "Inkonsistente Angaben zum Feld 'FEV1-Wert' ", 2, -1, false));
    add(new Meldung("COPD-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("COPD-004", 2, "Angabe zu 'FEV1-Wert' muss dem Format nnn.n entsprechen. ", 2, -1, false));
    
    // Beschreibungen zu Feld- und Typnamen
    add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
    // Names such as person or id occur in several places of the document, so one description lists
    // every meaning, joined with bzw.
    add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
    add("function_cd", "Arzt-Funktion");
    // Key and description are the same text here, as also for Versichertennummer and
    // DMP_Kennzeichnung.
    add("Kostentraegerkennung", "Kostentraegerkennung");
    add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
    add("person_name", "Name des Erstellers bzw. Patienten-Name");
    add("Einlesedatum", "Einlesedatum der Versichertenkarte");
    add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
    // Short upper-case keys such as CNT, PFX, WOP, FAM, ZIP and STR each get their German meaning
    // as description.
    add("CNT", "Wohnsitzlaenderkode");
    add("birth_dttm", "Geburtsdatum");
    add("PFX", "Namenszusatz");
    add("addr", "Adresse");
    add("Kostentraegerbezeichnung", "Name des Kostenträgers");
    add("WOP", "KVBereich");
    add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
    add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
    // One key covers four different meanings of id, separated by bzw.
    add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add("FAM", "Familienname");
    add("ZIP", "Postleitzahl der Anschrift");
    add("Versichertennummer", "Versichertennummer");
    add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
    // This key contains a hyphen; keys are plain strings and need not be Java identifiers.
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
    // The last three keys are XML Schema built-in type names rather than document elements.
    add("dateTime", "Datumsangabe");
    add("gYearMonth", "Jahr-Monat");
    add("float", "Fließkommazahl");
  }
	
	/**
	 * Returns the table held in instance, first building it if the field is still null.
	 */
	public static XPMMeldungen getInstance() {
		// True on the first call, or again if code in this package has set the field back to null;
		// in either case a complete new table is built.
		if (instance == null) {
			// Runs the constructor and with it every add call, then keeps the result for later
			// calls.
			instance = new XPMMeldungen();
		}
		// Every call that finds the field set returns that same object without running the
		// constructor again.
		return instance;
	}
}
