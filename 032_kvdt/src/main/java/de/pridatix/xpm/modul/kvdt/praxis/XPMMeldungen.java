/*
 * Builds one shared catalogue of validation messages for the KVDT check module, followed by a
 * table of readable labels. The constructor registers each message as a Meldung that carries an
 * identifier, a numeric level, a German text with %s slots and three further settings. It then
 * registers key-to-label pairs through a two-string add inherited from the container. getInstance
 * builds the catalogue on its first call and returns that same object afterwards, so every caller
 * sees one set of registrations made once. Within this class nothing is removed or changed after
 * construction.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Meldungen: <BR>
 * Ausgabe wird konfiguriert über: {@link de.pridatix.xpm.core.meldung.Meldung}
 *
 */
public final class XPMMeldungen extends MeldungContainer
{	
  /**
   * Holds the single catalogue built by getInstance and stays null until the first call. The field
   * is protected and not final, so code in the same package could replace or clear it. If it is
   * set back to null, the next getInstance call runs the whole constructor again and registers
   * every entry anew in a fresh object.
   */
  protected static XPMMeldungen instance = null;	

	/**
	 * Konstruktor.
	 */
	protected XPMMeldungen()
	{
		// The inherited container must be set up before the first add below, because every
		// registration in this constructor goes through the inherited add methods. Java also
		// requires this call to come first.
		super();
		
		// Ausnamemeldungen aus KVDT-Library
		// =====================================================================
    		
    		// Ungueltiger Zeichensatz
    		add(new Meldung("KVDT-FILE", 2, "Verwendeter Zeichensatz laut Feld " +
    			"9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau " +
    			"des Dateinamens der Abrechnung. Der Dateiname muss mit einem " +
    			"'%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 " +
    			"'Der Datentr\u00e4ger'). Bitte setzen Sie sich mit Ihrem " +
    			"Systemhaus in Verbindung. ", 2, 5, false));
    			    		    			
    		// Falscher Dateiname
    		add(new Meldung("KVDT-FILE2", 1, "Der Dateiname '%s' entspricht " +
    			"nicht der Dateinamenskonvention gem\u00e4\u00df " + 
    			"'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

      // KVDT-R735, R735W and R735I each have a text made of a single %s slot, so all of their
      // wording comes from whatever fills that slot. These three and KVDT-R482 are the only
      // entries here registered with -1 as the second argument. Every other entry uses 0, 1, 2 or
      // 3, and the severity block further down pairs those four values with the Info, Warnung,
      // Fehler and Abbruchfehler prefixes.
      add(new Meldung("KVDT-R735", -1, "%s ", 2, 5, false));
      // Same text and same four settings as KVDT-R735; only the identifier suffix differs. A
      // change to the settings of one of the three has to be copied by hand if they are meant to
      // stay alike.
      add(new Meldung("KVDT-R735W", -1, "%s ", 2, 5, false));
      // Third member of the R735 group, again identical except for the identifier. Because the
      // texts are a bare %s, a change in wording belongs to the code that fills the slot, not
      // here.
      add(new Meldung("KVDT-R735I", -1, "%s ", 2, 5, false));

    		// Falsches KVDT-Format
    		add(new Meldung("XDT-CRLF", 2, "Fehler in %s. Die Zeile hat " +
    			"kein g\u00fcltiges KVDT-Format (CR/LF fehlt oder mehrfach). " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

    		// Ungueltige Zeichen in Zeile
    		add(new Meldung("XDT-CHARF", 2, "Der Text '%s' im Feld '%s' enth\u00e4lt " +
    			"ung\u00fcltige(s) Zeichen mit Zeichencodewert %s. " +
    			"Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));

    		// XDT-CHARZ reports a whole line rather than one field. It has two slots, the line
    		// text and then the character code. XDT-CHARF just above takes three slots: the text,
    		// the field and the code. Here the code value is printed inside quotes, unlike in
    		// XDT-CHARF.
    		add(new Meldung("XDT-CHARZ", 2, "Die Zeile '%s' enth\u00e4lt " +
    			"ung\u00fcltige(s) Zeichen mit Zeichencodewert '%s'. " +
    			"Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));

    		// Ungueltige / nicht erlaubte Feldkennung
    		add(new Meldung("XDT-FK", 2, "'%s' " +
    			"diese Feldkennung ist in diesem Satz nicht erlaubt. " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

    		// Kein Inhalt / Leerzeichen
    		add(new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. " +
    			"Bitte erg\u00e4nzen Sie die Daten! ", 2, 5, false));
    			
    		// Pairs with XDT-INH above. Both put the field into one slot, but a field that holds
    		// only spaces is registered at level 1 while an empty field is at level 2. The two
    		// cases therefore need separate identifiers to carry their different levels.
    		add(new Meldung("XDT-INH-SPACE", 1, "'%s'  hat Leerzeichen als Inhalt. " +
    			"Bitte erg\u00e4nzen Sie die Daten! ", 2, 5, false));
    		
    		// Leerzeile
    		add(new Meldung("XDT-LEER", 2, "'%s'. Eine leere Zeile ist laut KVDT " +
    			"Datensatzbeschreibung nicht zul\u00e4ssig. Bitte setzen Sie sich " +
    			"mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

    		// Falsche Zeilenlaenge
    		add(new Meldung("XDT-LEN", 2, "'%s'. Die L\u00e4nge der Zeile " +
    			"wurde nicht korrekt angegeben. Bitte setzen Sie sich mit " +
    			"Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// =====================================================================
		
		// Meldungen fuer XPM
		// =====================================================================
		
    		// XPM-Satzteil "Start"
    		add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' " +
    			"wurde am %s um %s gestartet. ", 2, -1, false));
    		
    		// XPM-Satzteil "Ende"
    		add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s " +
    			"mit dem Errorlevel %s beendet. ", 2, -1, false));
    		
    		// XPM-Satzteil "Status"
    		add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, " +
    			"Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
    		
		// =====================================================================
		
		
		// Meldungen fuer XPM, severity levels
		// =====================================================================
		
    		// Infomeldung
    		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
    		
    		// Warnung
    		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
    		
    		// Error
    		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
    		
    		// Abbruch
    		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));

    		// XML-Warnung
    		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
    		
    		// XML-Fehler
    		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));

    		// XML-Abbruch
    		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
    		
		// =====================================================================

    		// Java Versions-Information
    		add(new Meldung("XPM-JAVA-VER", 0, 
    			"Der offizielle Support Ihrer Java Version %s wurde " +
    			"seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren " +
    			"Systembetreuer eine Aktualisierung auf eine neuere Java Version, " +
    			"da ab dem dritten Quartal 2015 die Java Version %s nicht mehr " +
    			"unterst\u00fctzt wird. ",
    			2, -1, false));
    			
		// =====================================================================
		// Pruefungen aus Target: KVDT, Datensatz: Pruefungen
		// =====================================================================

		add(new Meldung("KVDT-FDATE", 2,
			"Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false));

		// KVDT-FEHL takes two slots in this order: the fee number (GNR) first, then the field in
		// which the entry is missing. Swapping the arguments would print the field where the GNR
		// belongs.
		add(new Meldung("KVDT-FEHL", 2,
			"Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false));

		// The field code 0132 is written into the text, so the single slot only shows the value
		// found. The readable label for the same field is registered further down under the key
		// f0132, and KVDT-R840 below states the related rule for field 9102.
		add(new Meldung("KVDT-R-FK0132", 1,
			"Die Feldkennung 0132 entspricht nicht dem erlaubten Format. Gefundener Wert: '%s' ", 2, 5, false));

		// KVDT-FFK and KVDT-FFKW just below share exactly the same text, with two slots: field
		// code, then value. They differ only in the second argument, 2 here and 1 there, so the
		// identifier alone decides which level goes with this text.
		add(new Meldung("KVDT-FFK", 2,
			"Die Feldkennung '%s' mit dem Wert '%s' darf h\u00f6chstens einmal zu einer GNR angegeben werden. ", 2, 5, false));

                // Warning-level twin of KVDT-FFK. A change in wording to one of the pair should be
                // copied to the other, or the same rule will read differently depending on which
                // identifier is raised.
                add(new Meldung("KVDT-FFKW", 1,
            	        "Die Feldkennung '%s' mit dem Wert '%s' darf h\u00f6chstens einmal zu einer GNR angegeben werden. ", 2, 5, false));

		// Same two-slot shape as KVDT-FFK (field code, then value) but a different rule: the text
		// says that the field may appear only after a GNR.
		add(new Meldung("KVDT-FK5001", 2,
			"Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false));

		// Registered at level 0 with two slots: the diagnostic certainty marker first, then the
		// ICD code. The order is reversed compared with KVDT-R856 and KVDT-R860 further down,
		// which take the ICD code first and the certainty second.
		add(new Meldung("KVDT-FK3674", 0,
			"Bitte \u00fcberpr\u00fcfen Sie die Diagnosensicherheit '%s' f\u00fcr folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzf\u00e4llen k\u00f6nnen ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartals\u00fcbergreifend vorkommen. Bitte pr\u00fcfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false));

		// Two slots: the name of the data package, then the list of record types of which at least
		// one must appear. The list arrives as one already joined string, since the text has only
		// one slot for it.
		add(new Meldung("KVDT-FSATZ", 2,
			"Im %s-Datenpaket muss mindestens eins der folgenden S\u00e4tze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// The single slot holds the point from which the service dates (field 5000) stop rising,
		// not the whole list of dates.
		add(new Meldung("KVDT-FSORT", 2,
			"Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Level 0 with one slot, filled with the number of VSDM proofs found in the billing file;
		// the text reads as a count, not as an error.
		add(new Meldung("KVDT-VSDM", 0,
			"Die Abrechnungsdatei enth\u00e4lt '%s' VSDM-Pr\u00fcfnachweis(e). ", 2, 5, false));

		// Three slots: the site number (BSNR), then two values that are printed one after the
		// other before the verb. KVDT-F0224b just below has the same shape for a hospital IK
		// instead of a BSNR.
		add(new Meldung("KVDT-F0224a", 0,
			"F\u00fcr die Betriebsst\u00e4tte '%s' wird in der Abrechnung %s %s \u00fcbertragen. ", 2, 5, false));

		// Hospital-IK counterpart of KVDT-F0224a, with the same three slots in the same order. The
		// label for field 0224 is registered under f0224 in the mapping below.
		add(new Meldung("KVDT-F0224b", 0,
			"F\u00fcr das Krankenhaus-IK '%s' wird in der Abrechnung %s %s \u00fcbertragen. ", 2, 5, false));

		// One slot for the VKNR. The rule is about its first two digits, and KVDT-R162 further
		// down states the same regional check for a doctor number or BSNR.
		add(new Meldung("KVDT-R017", 2,
			"Die ersten beiden Stellen der VKNR '%s' k\u00f6nnen keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false));

		// Two slots, the value and then the field, so this text fits any field with an ICD-style
		// format. KVDT-R043 below fixes the field to 6001 and also lists the extra pattern aaa.
		add(new Meldung("KVDT-R022", 2,
			"Formatfehler: Die Eingabe '%s' im Feld '%s' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Unlike KVDT-R022, this entry names field 6001 in the text and keeps a single slot for
		// the rejected value.
		add(new Meldung("KVDT-R043", 2,
			"Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Checks the overall pattern of field 3005 and has one slot for the value. KVDT-R048a
		// below covers only the date part in positions 2 to 7, so both can apply to the same
		// value.
		add(new Meldung("KVDT-R048", 2,
			"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// One slot for the value from field 3005. This is the date-part refinement of KVDT-R048,
		// with its own identifier and the same level 2.
		add(new Meldung("KVDT-R048a", 2,
			"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ung\u00fcltig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// KVDT-R050 and KVDT-R056 further down have exactly the same text with two slots, LANR and
		// then field. They differ only in level, 2 here and 1 there.
		add(new Meldung("KVDT-R050", 2,
			"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));

		// One slot for the number. The text spells out the rule of nine numeric characters, so a
		// change to that rule in the checking code needs the same change here.
		add(new Meldung("KVDT-R057", 1,
			"Die Arztnummer '%s' muss numerisch und 9-stellig sein. ", 2, 5, false));

		// KVDT-R063 and KVDT-R064 just below share their text word for word, with two slots: LANR,
		// then field. Only the level differs, 2 here and 1 there.
		add(new Meldung("KVDT-R063", 2,
			"Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));

		// Level-1 twin of KVDT-R063; a change in wording to either entry has to be copied to the
		// other.
		add(new Meldung("KVDT-R064", 1,
			"Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));

		// Level-1 twin of KVDT-R050 with the same two-slot text. Which identifier is raised
		// decides whether the finding counts at level 1 or level 2.
		add(new Meldung("KVDT-R056", 1,
			"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
			
		// Same two-slot shape as the LANR entries above (value, then field), but for an ASV team
		// number and registered at level 0.
		add(new Meldung("KVDT-R059", 0,
			"Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));

		// One slot for the field only. The expected pattern is written into the text, and the
		// rejected value is not shown.
		add(new Meldung("KVDT-R062", 2,
			"Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5, false));

		// A generic format entry: both the field and the expected pattern come in through the
		// slots. This lets one identifier report different format rules.
		add(new Meldung("KVDT-R108", 2,
			"Der Wert im Feld '%s' muss dem Format '%s' entsprechen. ", 2, 5, false));

		// One slot, filled with the rejected character or characters from field 4113.
		add(new Meldung("KVDT-R151", 2,
			"Falsche(s) Zeichen '%s' in Statuserg\u00e4nzung/DMP-Kennzeichnung (FK 4113). ", 2, 5, false));

		// KVDT-R160 and KVDT-R164 below have identical text and the same level 1, with one slot
		// for the value that is no longer allowed in field 9102. Only their identifiers tell them
		// apart.
		add(new Meldung("KVDT-R160", 1,
			"Im Feld 'Empf\u00e4nger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));

		// Same first-two-digits rule as KVDT-R017, here for a doctor number or BSNR, with one slot
		// for the number.
		add(new Meldung("KVDT-R162", 2,
			"Die ersten beiden Stellen der Arztnummer/BSNR '%s' k\u00f6nnen keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false));
			
		// Copy of KVDT-R160 in text and settings; keeping both identifiers lets two separate
		// checks report the same wording.
		add(new Meldung("KVDT-R164", 1,
			"Im Feld 'Empf\u00e4nger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));

		// Has no slot, because the required character set and the required value 4 in field 9106
		// are both written into the text.
		add(new Meldung("KVDT-R182", 2,
			"Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		
		// Level 0 with one slot for the VKNR/KTAB. The text itself tells the reader to ignore it
		// for temporary payers, which fits the lowest level.
		add(new Meldung("KVDT-R201", 0, "Kasse VKNR/KTAB '%s' ist " +
    			"nicht in der Stammdatei. Falls es sich um einen tempor\u00e4r " +
    			"angelegten Kostentr\u00e4ger handelt, ignorieren Sie bitte diese " +
    			"Meldung. ", 2, 5, false));
    			
		// One slot for the IK that is missing from the master file, at level 0 like KVDT-R201.
		add(new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false));
    					
		// One slot for the GNR that is missing from the fee master file, registered at level 1.
		add(new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false));
		      
		// One slot for the test number. KVDT-R213 below uses almost the same wording at level 2
		// and adds the twelve-month condition, so the two mark different stages of the same
		// problem.
		add(new Meldung("KVDT-R204", 1, "Die Pr\u00fcfnummer '%s' " +
    			"Ihrer Praxissoftware ist nicht g\u00fcltig. Wahrscheinlich " +
    			"ist die Software nicht mehr zertifiziert. Bitte wenden " +
    			"Sie sich an Ihr Softwarehaus. ", 2, 5, false));
    					
		// No slot: the fee schedule comparison is fully described in the text and nothing from the
		// data is printed.
		add(new Meldung("KVDT-R210", 1, 
			"Gilt nur f\u00fcr Datens\u00e4tze des aktuellen " +
	    		"Abrechnungsquartals (FK 9204): Die 'Geb\u00fchrenordnung " +
    			"(FK 4121)' des Patientensatzes muss identisch sein mit der " +
    			"Geb\u00fchrenordnung des Kostentr\u00e4gers. Bitte setzen Sie sich " +
    			"mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// The identifier carries an extra FORM- part that its neighbours lack, so any lookup has
		// to use this exact string. Its one slot holds the value missing from the named key table.
		add(new Meldung("KVDT-FORM-R211", 1, "Der Wert '%s' existiert " +
    			"nicht in der Schl\u00fcsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false));

		// No slot, because the single payer number the rule concerns is written into the text.
		add(new Meldung("KVDT-R212", 2, 
    			"Der Kostentr\u00e4ger mit der VKNR 74799 darf in der " +
    			"Abrechnung nicht an die KVen \u00fcbermittelt werden. ", 2, 5, false));
    					
		// Stronger form of KVDT-R204: one slot for the test number, registered at level 2 instead
		// of 1.
		add(new Meldung("KVDT-R213", 2, "Die Pr\u00fcfnummer '%s' " +
    			"Ihrer Praxissoftware ist l\u00e4nger als 12 Monate nicht g\u00fcltig. " +
    			"Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden " +
    			"Sie sich an Ihr Softwarehaus. ", 2, 5, false));
    					
		// One slot for the rejected value. KVDT-R220P below is the matching entry for the other
		// kind of OMIM code, at the same level.
		add(new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein " +
    			"g\u00fcltiger OMIM-G-Kode. ", 2, 5, false));
    			
		// Counterpart of KVDT-R220G for OMIM-P codes; the labels for fields 5070 and 5071 appear
		// in the mapping below.
		add(new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein " +
    			"g\u00fcltiger OMIM-P-Kode. ", 2, 5, false));
                       
		// Two slots: the field first, then the date that its value must come before.
		add(new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' " +
    			"muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false));
    			
		// Level 1 with no slot. The whole condition, including the excluded sub-group values 21,
		// 27 and 28, is written into the text.
		add(new Meldung("KVDT-R307", 1, "Wenn die Felder 'Einlesedatum " +
    			"der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK " +
    			"des Patienten' (FK 3119) vorhanden sind, und sind es keine " +
    			"Auftragsleistungen bzw. Laboratoriumsuntersuchungen als " +
    			"Auftragsleistung bzw. Anforderungsschein f\u00fcr " +
    			"Laboratoriumsuntersuchungen bei Laborgemeinschaften " +
    			"(Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), " +
    			"dann muss auch die CDM Version (FK 3006) vorhanden sein. ", 2, 5, false));
    			
		// No slot: the minimum CDM version is written into the text. KVDT-R774 below applies the
		// same version threshold to a different field.
		add(new Meldung("KVDT-R308", 1, "Die CDM Version (FK 3006) muss " +
    			"gr\u00f6\u00dfer oder gleich dem Wert 5.2.0 sein. ", 2, 5, false));
    			
		// Two slots: a field or value first, then the service date it has to be less than or equal
		// to. KVDT-R318 below takes the same two slots for the opposite comparison.
		add(new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder " +
    			"gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
    			
		// No slot: both fields of the comparison, 5000 and 4110, are named in the text.
		add(new Meldung("KVDT-R315", 1, "Der Leistungstag (FK 5000) " +
    			"muss kleiner oder gleich dem Versicherungsschutz Ende " +
    			"(FK 4110) sein. ", 2, 5, false));
    			
		// One slot for the service date. KVDT-R317 below is the same check for the departure day,
		// with the comparison reversed.
		add(new Meldung("KVDT-R316", 2, "Der Anreisetag (FK 4264) muss " +
    			"kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));

		// Counterpart of KVDT-R316; the single slot again takes the service date from field 5000.
		add(new Meldung("KVDT-R317", 2, "Der Abreisetag (FK 4265) muss " +
    			"gr\u00f6\u00dfer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
    			
		// Same two slots as KVDT-R313 in the same order (field, then service date), but the field
		// must be greater than or equal to the date.
		add(new Meldung("KVDT-R318", 2, "Der '%s' muss gr\u00f6\u00dfer " +
    			"oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
			
		// Two slots, used in this order: the value of field 4217, then the value of field 4218.
		// The text prints them under these field numbers.
		add(new Meldung("KVDT-R319", 2, "Die (N)BSNR des Erstveranlassers " +
    			"(FK 4217) darf nicht identisch zum Inhalt des Feldes " +
    			"'(N)BSNR des \u00dcberweisers' (FK 4218) sein. " +
    			"Gefundener Wert FK 4217: '%s' " +
    			"Gefundener Wert FK 4218: '%s' " +
   			"Bitte \u00fcberpr\u00fcfen Sie Ihre Eintragungen. ", 2, 5, false));
    			
		// No slot, level 2. The rule lists sub-groups 27 and 28 as exceptions inside the text, so
		// a change to those exceptions in the check needs the same change here.
		add(new Meldung("KVDT-R320", 2, "Bei \u00dcberweisungsscheinen " +
    			"(Satzart 0102) muss der Eintrag '\u00dcberweisung an' " +
    			"(FK 4220) \u00fcbertragen werden, wenn es keine " +
    			"Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder " +
    			"28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in " +
    			"Verbindung. ", 2, 5, false));

		// No slot; the text ties field 5000 to the quarter given in field 4101.
		add(new Meldung("KVDT-R324", 2, "Der Leistungstag (FK 5000) " +
    			"muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// No slot. The text allows exactly one of fields 4218, 4219 and 4226 on a referral form,
		// so it covers both the case of none and the case of more than one.
		add(new Meldung("KVDT-R328", 2, "Bei \u00dcberweisungsscheinen " +
    			"(Satzart 0102) muss entweder das Feld '(N)BSNR des \u00dcberweisers' " +
    			"(FK 4218) oder das Feld '\u00dcberweisung von anderen \u00c4rzten' " +
    			"(FK 4219) oder das Feld 'ASV-Teamnummer des \u00dcberweisers' " +
    			"(FK 4226)vorhanden sein. Nur eines der Felder 4218, 4219 und " +
    			"4226 ist bei einem \u00dcberweisungsschein zul\u00e4ssig. " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));			

		// No slot; the only allowed sub-group value 00 is fixed in the text.
		add(new Meldung("KVDT-R331", 2, "Bei einer Ambulanten " +
    			"Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) " +
    			"nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus " +
    			"in Verbindung. ", 2, 5, false));
    			
		// Refers to sub-group value 30 and field 4233, both written into the text, so no data
		// value is printed.
		add(new Meldung("KVDT-R354", 2, "Wenn die Scheinuntergruppe " +
    			"(FK 4239) den Wert 30 f\u00fcr Beleg\u00e4rztliche Behandlung " +
    			"hat, muss eine Information \u00fcber den Zeitraum der " +
    			"station\u00e4ren Behandlung (FK 4233) vorhanden sein. Bitte " +
    			"setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Lists every allowed sub-group with its meaning directly in the text. Adding a sub-group
		// to the check means extending this list as well.
		add(new Meldung("KVDT-R356", 2, "Bei \u00dcberweisungsscheinen " +
    			"(Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur " +
    			"20 (Selbstausstellung), 21 (Auftragsleistungen), 23 " +
    			"(Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), " +
    			"26 (Station\u00e4re Mitbehandlung, Verg\u00fctung nach " +
    			"ambulanten Grunds\u00e4tzen), 27 (\u00dcberweisungsschein f\u00fcr " +
    			"Laboratoriumsuntersuchungen als Auftragsleistung) oder " +
    			"28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen " +
    			"bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit " +
    			"Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
		// No slot; the validity period field 4125 is named in the text.
		add(new Meldung("KVDT-R363", 2, "Der Leistungstag (FK 5000) " +
    			"muss im angegebenen G\u00fcltigkeitszeitraum (FK 4125) liegen. " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
		// The allowed treatment types 1 and 2 are built into the text by concatenation, with
		// leading spaces that separate the list items in the joined string.
		add(new Meldung("KVDT-R382", 2, "Das Feld 'Durchf\u00fchrung " +
    			"als Kompaktkur' (FK 4262) ist nur dann m\u00f6glich, " +
    			"wenn die Kurart (FK 4261) folgende Werte annimmt:" +
					"   1 = Ambulante Vorsorgeleistung zur " +
						"Krankheitsverh\u00fctung"+
					"   2 = Ambulante Vorsorgeleistung bei bestehenden " +
						"Krankheiten " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in " +
    			"Verbindung. ", 2, 5, false));

		// No slot; ties field 4271 to field 4262. It is the companion of KVDT-R382, which is about
		// the same field 4262.
		add(new Meldung("KVDT-R383", 2, "Ist 'Kompaktkur nicht " +
    			"m\u00f6glich (FK 4271)', dann muss auch die Durchf\u00fchrung " +
    			"als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
		// States both directions of one rule: field 4221 required for sub-groups 27 and 28, and
		// forbidden otherwise. A single identifier therefore covers a missing field as well as a
		// superfluous one.
		add(new Meldung("KVDT-R404", 2, "Hat die Scheinuntergruppe " +
    			"(FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als " +
    			"Auftragsleistung) oder 28 (Anforderungsschein f\u00fcr " +
    			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss das Feld 'Kurativ/Pr\u00e4ventiv/bei " +
    			"beleg\u00e4rztlicher Behandlung' (FK 4221) vorhanden sein. " +
    			"Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 " +
    			"oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte " +
    			"setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
		// Related to KVDT-R404 through the same sub-groups 27 and 28, but it requires field 4102
		// instead of field 4221.
		add(new Meldung("KVDT-R405", 2, "Hat die Scheinuntergruppe " +
    			"(FK 4239) einen Wert gleich 27 oder 28, dann muss das " +
    			"Feld 4102 vorhanden sein. ", 2, 5, false));	
    			
		// Registered at level 1, lower than its neighbours. The text compares field 4102 with the
		// creation date of the container record.
		add(new Meldung("KVDT-R406", 1, "Das Ausstellungsdatum (FK 4102), " +
			"wenn vorhanden, muss kleinergleich dem Erstellungsdatum " +
			"(FK 9103,SA con0) sein. ", 2, 5, false));					
				
		// No slot; lists the allowed sub-groups 30, 31 and 32 for record type 0103 in the text, in
		// the same way as KVDT-R356 does for 0102.
		add(new Meldung("KVDT-R426", 2, "Bei einer Beleg\u00e4rztlichen " +
    			"Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) " +
    			"nur 30 (Beleg\u00e4rztliche Behandlung), " +
    			" 31 (Beleg\u00e4rztliche Mitbehandlung) oder " +
    			"32 (Urlaubs- bzw. Krankheitsvertretung bei " +
    			"beleg\u00e4rztlicher Behandlung) " + 
    			" erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in " +
    			"Verbindung. ", 2, 5, false));

		// Allowed sub-groups are given as the range 41-46 in the text, not as separate values.
		add(new Meldung("KVDT-R427", 2, "Bei einem Notfalldienst/Vertreter/Notfall " +
    			"(Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur " +
    			"die Werte 41-46 erlaubt. " +
    			"Bitte setzen Sie sich mit Ihrem Systemhaus in " +
    			"Verbindung. ", 2, 5, false));
    			
		// No slot; the rule concerns the combination of fields 2709 and 2711, and neither value is
		// printed.
		add(new Meldung("KVDT-R428", 2, "Die Kombination der Felder 2709 und 2711 " +
    			"muss eindeutig sein ", 2, 5, false));    			
    			
		// Combines two conditions in one text: fields 4217 or 4225 are allowed only for sub-group
		// 27, and never both at once. Either breach reports under this identifier.
		add(new Meldung("KVDT-R431", 2, "Nur wenn die Scheinuntergruppe " +
    			"(FK 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr " +
    			"Laboratoriumsuntersuchungen als Auftragsleistung) ist, " +
    			"darf die (N)BSNR des Erstveranlassers (FK 4217) oder die " +
    			"ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. " +
    			"In diesem Fall d\u00fcrfen aber nicht beide Felder 4217 und " +
    			"4225 gleichzeitig \u00fcbertragen werden. ", 2, 5, false));
    			
		// Same shape as KVDT-R431, but it allows field 4229 for both sub-groups 27 and 28.
		add(new Meldung("KVDT-R432", 2, "Nur wenn die Scheinuntergruppe " +
    			"(FK 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr " +
    			"Laboratoriumsuntersuchungen als Auftragsleistung) oder " +
    			"28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen " +
    			"bei Laborgemeinschaften) ist, darf das Feld 4229 " +
    			"(Ausnahmeindikation) vorhanden sein. ", 2, 5, false));
		
		// No slot; the either/or requirement between fields 0922 and 0920 is spelled out in the
		// text.
		add(new Meldung("KVDT-R475", 2, "Ist das Feld 'Hilfsmittelbezeichnung' " +
			"(FK 0919) vorhanden, muss auch entweder das Feld " +
			"'Pharmazentralnummer Hilfsmittel' (FK 0922) " +
			"oder das Feld 'Hilfsmittelnummer' " +
			"(FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls " +
			"mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
		// One slot for the rejected postcode. The text names the value to use for patients living
		// abroad.
		add(new Meldung("KVDT-R478", 2, "Ung\u00fcltige Patienten-Postleitzahl " +
    			"'%s'. Sollte es sich um einen im Ausland lebenden Patienten " +
    			"handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false));

		// No slot. The exception for patients abroad depends on fields 3114, 3124 and 4109, all
		// named in the text.
		add(new Meldung("KVDT-R479", 2, "Die Angabe der PLZ (FK 3112) " +
    			"oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im " +
    			"Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 " +
    			"ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte " +
    			"(FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' " +
    			"fehlen. ", 2, 5, false));
    			
		// Level 1, no slot; relates field 4109 to the quarter of the treatment day.
		add(new Meldung("KVDT-R480", 1, "Das Einlesedatum der " +
    			"Versichertenkarte (FK 4109) muss innerhalb des Quartals des " +
    			"Behandlungstages liegen. ", 2, 5, false));    			

		// One of the four entries with -1 as the second argument. It has no slot, and the status
		// and DMP letters it covers are listed in the text.
		add(new Meldung("KVDT-R482", -1, "Bei von der KVK eingelesenen " +
			"Patientenstammdaten mit Statuserg\u00e4nzung (FK 4113) " +
			"1=West, 4=Sozialhilfeempf\u00e4nger, 9=Ost bzw. DMP-Kennzeichnung " +
			"(M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostentr\u00e4ger-Abrechnungsbereich " +
			"nur Prim\u00e4rabrechnung (FK 4106 mit Inhalt 00) zul\u00e4ssig. ", 2, 5, false));

		// One slot for the ICD code from field 6001. KVDT-R484a below is the same check for
		// long-term diagnoses in fields 3673 and 3674.
		add(new Meldung("KVDT-R484", 2, "F\u00fcr " +
    			"den ICD-Code '%s' (FK 6001) wurde keine " +
    			"Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false));

		// Long-term-diagnosis counterpart of KVDT-R484, with the same single slot and level 2.
		add(new Meldung("KVDT-R484a", 2, "F\u00fcr die Dauerdiagnose " +
    			"(ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit " +
    			"Dauerdiagnose (FK 3674) angegeben. ", 2, 5, false));


		// No slot; both address fields, 3107 and 3113, are named in the text.
		add(new Meldung("KVDT-R485", 2, "Die Angaben der " +
    			"Patientenadressdaten (FK 3107 und Feld 3113) sind " +
    			"unvollst\u00e4ndig. Bitte erg\u00e4nzen. ", 2, 5, false));

		// No slot; at least one of fields 6001 and 3673 must be present.
		add(new Meldung("KVDT-R486", 2, "Mindestens eines der Felder " +
    			"ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) " +
    			"muss vorhanden sein. ", 2, 5, false));
    			
		// Two slots: the ICD code, then a patient group word that is placed before the word
		// Patienten. KVDT-R489 and KVDT-R761 place their second slot after that word, so the fill
		// text must match the sentence shape of the identifier raised.
		add(new Meldung("KVDT-R817", 1, "Bitte ICD-Kodierung \u00fcberpr\u00fcfen: " +
    			"'%s' gilt \u00fcberwiegend nur f\u00fcr %s Patienten. ", 2, 5, false));

		// Two slots, ICD code and then the patient description, here placed after Patienten. The
		// wording says nur, while KVDT-R761 further down says überwiegend nur.
		add(new Meldung("KVDT-R489", 1, "Bitte ICD-Kodierung \u00fcberpr\u00fcfen: " +
    			"'%s' gilt nur f\u00fcr Patienten %s. ", 2, 5, false));

		// One slot for the ICD code, level 1; only a hint that the diagnosis is rare.
		add(new Meldung("KVDT-R490", 1, "Bitte ICD-Kodierung \u00fcberpr\u00fcfen: " +
    			"Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr " +
    			"selten. ", 2, 5, false));

		// Same two-slot shape as KVDT-R817, plus a request to fill field 6008 or 3677. Level 1.
		add(new Meldung("KVDT-R491", 1, "Bitte ICD-Kodierung \u00fcberpr\u00fcfen: " +
    			"'%s' gilt nur f\u00fcr %s Patienten. " +
    			"Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false));

		// One slot for the ICD code, but level 2 rather than 1 like the other ICD hints around it.
		add(new Meldung("KVDT-R492", 2, "Bitte ICD-Kodierung \u00fcberpr\u00fcfen: " +
    			"ICD Kode '%s' ist gegenw\u00e4rtig ohne Inhalt und deshalb " +
    			"f\u00fcr die Verschl\u00fcsselung nicht zugelassen. ", 2, 5, false));

		// KVDT-R496 and KVDT-R497 just below both take one slot for the GNR from field 5001 but
		// state different allowed patterns, so each identifier has to go with its own pattern
		// check.
		add(new Meldung("KVDT-R496", 2, "Formatfehler: Die GNR '%s' " +
    			"im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format " +
    			"gem\u00e4\u00df 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' " +
    			"oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Second GNR format rule, with a shorter five-digit pattern than KVDT-R496.
		add(new Meldung("KVDT-R497", 2, "Formatfehler: Die GNR '%s' " +
    			"im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format " +
    			"gem\u00e4\u00df 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
    			
    		// From here to KVDT-R711b, these are the only entries registered with true as the last
    		// argument; every entry before and after passes false. This one has one slot for the
    		// rejected marker.
    		add(new Meldung("KVDT-R521", 2,
    			"Ung\u00fcltiges Kennzeichen '%s' f\u00fcr eine " +
    			"poststation\u00e4re Behandlung. " +
    			"Erlaubtes Kennzeichen: 'N'. ", 2, 5, true));

		// Passes true like its neighbours. One slot holds the rejected value of field 4131.
		// KVDT-R530 below uses the same wording but restricts the rule to record type 0109.
		add(new Meldung("KVDT-R534", 2,
			"Wert '%s' f\u00fcr Fk 4131 (BesonderePersonengruppe) " +
			"nicht zul\u00e4ssig. ", 2, 5, true));

		// Same shape as KVDT-R534, but for field 4132, with one slot for the rejected value.
		add(new Meldung("KVDT-R536", 2,
			"Wert '%s' f\u00fcr Fk 4132 (DMP_Kennzeichnung) " +
			"nicht zul\u00e4ssig. ", 2, 5, true));

		// Record-type-specific variant of KVDT-R534, with the same single slot for the value.
		add(new Meldung("KVDT-R530", 2,
			"Wert '%s' f\u00fcr Fk 4131 (BesonderePersonengruppe) " +
			"im Satz 0109 (KADT) nicht zul\u00e4ssig. ", 2, 5, true));
			
		// One slot for the free text from field 5009. The text points the reader to field 5035 for
		// the OP key.
		add(new Meldung("KVDT-R700", 1, "Der OPS im freien " +
			"Begr\u00fcndungstext '%s' (FK 5009) ist als OP-Schl\u00fcssel " +
			"im Feld 5035 zu dokumentieren. ", 2, 5, true));

		// One slot for the GNR whose billing requires field 5034.
		add(new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR " +
			"'%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true));

		// Two slots: the GNR, then the description of what is required. This lets one identifier
		// cover several required fields.
		add(new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR " +
			"'%s' erfordert die Angabe von '%s'. ", 2, 5, true));

		// One slot for the GNR; the text names field 5035 as well as the fee master file.
		add(new Meldung("KVDT-R703", 1, "Mindestens ein OP Schl\u00fcssel " +
			"im Feld 5035 muss in der GO-Stammdatei bei der GNR " +
			"'%s' definiert sein. Die OP-Schl\u00fcssel im Feld 5035 sind im " +
			"Rahmen des EBM's nicht zul\u00e4ssig. ", 2, 5, true));

		// One slot for the GNR; the rule concerns field 5036.
		add(new Meldung("KVDT-R704", 1, "F\u00fcr die Abrechnung der " +
			"GNR '%s' sind die GNR als Begr\u00fcndung im Feld 5036 nicht definiert. ", 2, 5, true));

		// One slot for the OP key that requires field 5041.
		add(new Meldung("KVDT-R705", 1, "Der OP-Schl\u00fcssel " +
			"'%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ", 2, 5, true));

		// No slot; forbids field 5005 whenever field 5042 is present.
		add(new Meldung("KVDT-R707", 1, "Wenn das Feld Mengenangabe " +
			"Kontrast- /Arzneimittel (FK 5042) existiert, " +
			"darf kein Multiplikator (FK 5005) vorhanden sein. " , 2, 5, true));

		// No slot; the condition is the first character of field 3005 being '0'.
		add(new Meldung("KVDT-R709", 1, "Wenn die erste Stelle " +
			"von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine " +
			"Abrechnung \u00fcber SADT m\u00f6glich. Der Schein muss dann " +
			"direkt mit dem Kostentr\u00e4ger abgerechnet werden. ", 2, 5, true));

		// One slot for the amount from field 5012. The threshold in the text is a limit in euros.
		add(new Meldung("KVDT-R710", 1, "Der Inhalt '%s' von " +
			"Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- " +
			"Euro sein. ", 2, 5, true));

		// KVDT-R711a and KVDT-R711b split one topic by bill quarter: a is for quarters before the
		// boundary named in both texts, b for that quarter and later. These two are the last
		// entries passing true.
		add(new Meldung("KVDT-R711a", 1, "F\u00fcr Scheinquartal kleiner " +
			"1/2020 gilt: Wenn im Rahmen der ASV-Behandlung Sachkosten " +
			"abgerechnet werden, dann sollen die Angaben \"Name Hersteller/ Lieferant\" " +
			"im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den " +
			"Sachkosten vom Arzt erfasst werden. " +
			"Ausgenommen sind die Pseudo GNR 88500 bis 88699. ", 2, 5, true));

		// Later-quarter half of the R711 pair; the fields 5074 and 5075 are the same as in
		// KVDT-R711a.
		add(new Meldung("KVDT-R711b", 1, "F\u00fcr Scheinquartal gr\u00f6\u00dfergleich 1/2020 gilt: Nur im Rahmen einer ASV-Behandlung " +
			"d\u00fcrfen die Angaben \"Name Hersteller/ Lieferant\" " +
			"im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den " +
			"Sachkosten vom Arzt erfasst werden. ", 2, 5, true));

		// Several entries share this wording. KVDT-R715, R731 and R733 have the same unknown-LANR
		// text, and KVDT-R716, R730 and R732 the same unknown-BSNR text, each with one slot. Only
		// KVDT-R731 differs, at level 1 instead of 2.
		add(new Meldung("KVDT-R715", 2, "Unbekannte LANR: '%s'. Diese " +
			"lebenslange Arztnummer (LANR) des Vertragsarztes/ " +
			"Vertragspsychotherapeuten (FK 5099) wurde im Betriebsst\u00e4tten" +
			"daten-Satz nicht definiert. ", 2, 5, false));

		// One of the three identical unknown-BSNR entries, together with KVDT-R730 and KVDT-R732.
		// All three are at level 2.
		add(new Meldung("KVDT-R716", 2, "Unbekannte BSNR: '%s'. Diese " +
			"(N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im " +
			"Betriebsst\u00e4ttendaten-Satz nicht definiert. ", 2, 5, false));

		// Two slots: the value of field 4218, then the value of field 5098. KVDT-R720b below
		// compares field 4218 with field 5100 instead.
		add(new Meldung("KVDT-R720", 2, "Hat die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 (Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss der Wert '%s' von '(N)BSNR des \u00dcberweisers' " +
    			"(FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der " +
    			"Leistungserbringung' (FK 5098) identisch sein. ", 2, 5, false));

		// Same two-slot order as KVDT-R720, but the second value comes from field 5100. Note that
		// this text writes Feld where its neighbour writes FK.
		add(new Meldung("KVDT-R720b", 2, "Hat die Scheinuntergruppe " +
			"(Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss der Wert '%s' von '(N)BSNR des \u00dcberweisers' " +
    			"(Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false));

		// Two slots: the referrer's LANR from field 4242, then the LANR from field 5099.
		add(new Meldung("KVDT-R721", 2, "Hat die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 (Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) " +
    			"des \u00dcberweisers' (FK 4242) mit dem Wert '%s' von " +
			"'Lebenslange Arztnummer (LANR) des Vertragsarztes/ " +
			"Vertragspsychotherapeuten' (FK 5099) identisch sein. ", 2, 5, false));

		// One slot for the LANR, level 1. KVDT-R724 below has the same sentence but names field
		// 5098.
		add(new Meldung("KVDT-R723", 1, "Hat die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 (Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) " +
			"des Vertragsarztes/ Vertragspsychotherapeuten' " +
			"(FK 5099) mit einem der Werte aus dem " +
			"Betriebsst\u00e4ttendaten-Satz \u00fcbereinstimmen. ", 2, 5, false));

		// Same sentence as KVDT-R723 apart from the field number 5098 in the text.
		add(new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 (Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften), " +
    			"dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) " +
			"des Vertragsarztes/ Vertragspsychotherapeuten' " +
			"(FK 5098) mit einem der Werte aus dem " +
			"Betriebsst\u00e4ttendaten-Satz \u00fcbereinstimmen. ", 2, 5, false));

		// One slot for the ICD code, printed without quotes, unlike most other slots.
		add(new Meldung("KVDT-R728", 2, "Der ICD %s ist zum " +
			"Abrechnungszeitraum nicht g\u00fcltig. ", 2, 5, false));

		// No slot; at least one primary ICD code per billing form.
		add(new Meldung("KVDT-R729", 2, "Zu diesem Abrechnungsschein muss " +
			"mindestens ein prim\u00e4rer ICD-Code angegeben werden. ", 2, 5, false));

		// Identical text to KVDT-R716, one slot for the BSNR.
		add(new Meldung("KVDT-R730", 2, "Unbekannte BSNR: '%s'. Diese " +
			"(N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im " +
			"Betriebsst\u00e4ttendaten-Satz nicht definiert. ", 2, 5, false));

		// Unknown-LANR text shared with KVDT-R715 and KVDT-R733, but registered at level 1.
		add(new Meldung("KVDT-R731", 1, "Unbekannte LANR: '%s'. Diese " +
			"lebenslange Arztnummer (LANR) des Vertragsarztes/ " +
			"Vertragspsychotherapeuten (FK 5099) wurde im Betriebsst\u00e4tten" +
			"daten-Satz nicht definiert. ", 2, 5, false));

		// Third identical unknown-BSNR entry, level 2.
		add(new Meldung("KVDT-R732", 2, "Unbekannte BSNR: '%s'. Diese " +
			"(N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im " +
			"Betriebsst\u00e4ttendaten-Satz nicht definiert. ", 2, 5, false));

		// Third identical unknown-LANR entry, level 2 like KVDT-R715.
		add(new Meldung("KVDT-R733", 2, "Unbekannte LANR: '%s'. Diese " +
			"lebenslange Arztnummer (LANR) des Vertragsarztes/ " +
			"Vertragspsychotherapeuten (FK 5099) wurde im Betriebsst\u00e4tten" +
			"daten-Satz nicht definiert. ", 2, 5, false));


		// One trailing slot after the fixed sentence about the personnel number, so extra detail
		// is simply appended to the text.
		add(new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die " +
			"Personenkennziffer erwartet. " +
			"%s ", 2, 5, false));

		// Two slots: the value of field 9261 first, then the value of field 9260. The text wants
		// the first to be less than or equal to the second.
		add(new Meldung("KVDT-R738", 2, "Der Inhalt '%s' im Feld " +
			"'Anzahl Teilabrechnungen' (FK 9261) muss kleiner oder gleich " +
			"dem Inhalt '%s' von Feld " +
			"'Abrechnungsteil x von y' (FK 9260) sein. ", 2, 5, false));


		// No slot; requires field 0301 and at least one field 0304 when field 0300 is '1'.
		add(new Meldung("KVDT-R740", 1, "Wenn im Feld " +
			"'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' " +
			"(ja) angegeben wurde, dann muss das Feld " +
			"'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld " +
			"'Analyt-ID' (FK 0304) vorhanden sein. ", 2, 5, false));


		// No slot; values '1' and '2' of field 0301 require field 0302.
		add(new Meldung("KVDT-R741", 1, "Wenn im Feld " +
			"'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschlie\u00dflich) " +
			"oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld " +
			"'Ger\u00e4tetyp' (FK 0302) vorhanden sein. ", 2, 5, false));

		// No slot; ties value 1 of field 9132 to the presence of an rvsa record, whose label is
		// registered under srvsa.
		add(new Meldung("KVDT-R743", 1, "Wenn im Feld " +
			"'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 " +
			"angegeben wurde, dann muss der Satz " +
			"'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false));

		// No slot; sub-group 21 requires field 4205. KVDT-R755 below states the same for sub-group
		// 27.
		add(new Meldung("KVDT-R744", 2, "Wenn die Scheinuntergruppe " +
			"(FK 4239) den Wert 21 f\u00fcr Auftragsleistungen " +
			"hat, muss eine Angabe zum Auftrag (FK 4205) " +
			"vorhanden sein. Bitte setzen Sie sich mit Ihrem " +
			"Systemhaus in Verbindung. ", 2, 5, false));

		// No slot; sub-group 31 requires field 4218 together with at least one of fields 4205,
		// 4207 and 4208.
		add(new Meldung("KVDT-R746", 2, "Wenn die Scheinuntergruppe " +
			"(FK 4239) den Wert 31 f\u00fcr Beleg\u00e4rztliche " +
			"Mitbehandlung hat, m\u00fcssen Informationen \u00fcber " +
			"(N)BSNR des \u00dcberweisers (FK 4218) und Auftrag " +
			"(FK 4205) oder Diagnose/Verdachtsdiagnose " +
			"(FK 4207) oder Befund/Medikation (FK 4208) " +
			"vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in " +
			"Verbindung. ", 2, 5, false));

		// No slot; value '2' of field 0305 requires at least one field 0302.
		add(new Meldung("KVDT-R748", 1, "Wenn im Feld " +
			"'RV Zertifikat' (FK 0305) der Wert '2' " +
			"(pnSD/uu-Analyse) angegeben wurde, dann muss " +
			"mindestens ein Feld 'Ger\u00e4tetyp' (FK 0302) vorhanden " +
			"sein. ", 2, 5, false));

		// Three slots in order: the fee position, the materials, then the analytes. The text tells
		// the reader when the warning may be ignored.
		add(new Meldung("KVDT-R749", 1, "Die zur Abrechnung angesetzte Geb\u00fchrenordnungsposition " +
			"'%s' erfordert m\u00f6glicherweise ein oder mehrere Ringversuchs-Zertifikate. " +
			"Bitte \u00fcberpr\u00fcfen Sie, ob die Geb\u00fchrenordnungsposition evtl. in Verbindung mit den Materialien %s und auf " +
			"Basis folgender Analyte %s erbracht wurde und erg\u00e4nzen Sie ggf. ein entsprechendes RV-Zertifikat im " +
			"RVSA-Datensatz. Sie k\u00f6nnen diese Warnung ignorieren, sofern hiervon abweichende Materialien oder " +
			"Analyte untersucht wurden. ", 2, 5, false));

		// One slot for the BSNR from the certificate record, which has to match the site data
		// record.
		add(new Meldung("KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer " +
			"'%s' im Ringversuchszertifikate-Satz muss mit einem " +
			"der Werte aus dem Betriebsst\u00e4ttendatensatz \u00fcbereinstimmen. ", 2, 5, false));

		// No slot; for sub-group 28 the only allowed values of field 4221 are 1, 2 and 4.
		add(new Meldung("KVDT-R754", 2, "Wenn die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 f\u00fcr Anforderungsschein f\u00fcr " +
			"Laboratorium-suntersuchungen bei Laborgemeinschaften " +
			"(Muster 10a) hat, dann sind als Inhalte von " +
			"Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung " +
			"(FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit " +
			"Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Same requirement on field 4205 as KVDT-R744, here for sub-group 27.
		add(new Meldung("KVDT-R755", 2, "Wenn die Scheinuntergruppe " +
			"(FK 4239) den Wert 27 f\u00fcr \u00dcberweisungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen als Auftragsleistung hat, " +
			"dann muss eine Angabe zu Auftrag (FK 4205) " +
			"vorhanden sein. Bitte setzen Sie sich mit Ihrem " +
			"Systemhaus in Verbindung. ", 2, 5, false));

		// The quarter limit is written in the text as 42020, in the quarter-then-year digit form
		// used by field 4101.
		add(new Meldung("KVDT-R756", 1, "Wenn die Scheinuntergruppe " +
			"(FK 4239) den Wert 28 f\u00fcr 'Anforderungsschein f\u00fcr " +
			"Laboratoriumsuntersuchungen bei Laborgemeinschaften " +
			"(Muster 10a)' hat und das Quartal gr\u00f6\u00dfer-gleich 42020 ist, " +
			"dann kann eine Angabe zu 'Zus\u00e4tzliche Angaben zu Untersuchungen' " +
			"(FK 4209) vorhanden sein. Ansonsten darf es nicht vorhanden sein. ", 2, 5, false));

		// Two slots: the ICD code, then the patient description placed after Patienten, worded
		// with überwiegend nur.
		add(new Meldung("KVDT-R761", 1, "Bitte ICD-Kodierung " +
    			"\u00fcberpr\u00fcfen: " +
    			"'%s' gilt \u00fcberwiegend nur f\u00fcr Patienten %s. ", 2, 5, false));

		// No slot; the forbidden LANR placeholder value is written into the text.
		add(new Meldung("KVDT-R762", 2, "Der LANR-Ersatzwert " +
    			"'888888800' ist nicht mehr zul\u00e4ssig. ", 2, 5, false));

		// Two slots: the KV area first, then the VKNR.
		add(new Meldung("KVDT-R763", 1, "Nicht zul\u00e4ssiger " +
    			"KV-Geltungsbereich '%s' f\u00fcr VKNR '%s'! " +
    			"Bitte korrigieren Sie den Kostentr\u00e4ger. ", 2, 5, false));

		// No slot; lists the GNR values that require fields 5070 and 5071 exactly once.
		add(new Meldung("KVDT-R770", 2, "Wenn Feldinhalt von " +
			"5001 = " +
			"11511[G-alpha], " +
			"11512[G-alpha], " +
			"11516[G-alpha], " +
			"11517[G-alpha], " +
			"11518[G-alpha] oder " +
			"11521 [G-alpha], " +
			"dann m\u00fcssen die Felder 5070 und 5071 genau einmal " +
			"vorhanden sein. ", 2, 5, false));

		// Requires at least one field 5072 when field 5070 holds 999999. KVDT-R773 below does the
		// same for fields 5071 and 5073.
		add(new Meldung("KVDT-R772", 2, "Wenn die Angabe im " +
			"Feld 'OMIM-G-Kode des untersuchten Gens' " +
			"(FK 5070) gleich 999999 ist, dann muss " +
			"mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ", 2, 5, false));

		// Counterpart of KVDT-R772 for the disease code.
		add(new Meldung("KVDT-R773", 2, "Wenn die Angabe im " +
			"Feld 'OMIM-P-Kode (Art der Erkrankung)' " +
			"(FK 5071) gleich 999999 ist, dann muss " +
			"mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ", 2, 5, false));

		// No slot; uses the same CDM version threshold as KVDT-R308.
		add(new Meldung("KVDT-R774", 2, "Wenn die Angabe im Feld " +
			"'CDM Version' (FK 3006) gr\u00f6\u00dfer oder gleich 5.2.0 ist, dann muss das " +
			"Feld WOP (FK 3116) vorhanden sein. ", 2, 5, false));

		// One slot for the ASV team number from field 5100, at level 1.
		add(new Meldung("KVDT-R789", 1, "Unbekannte ASV Teamnummer: '%s'. Diese " +
			"ASV Teamnummer (Feld 5100) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ", 2, 5, false));

		// No slot; requires field 4133 when fields 3006 and 4109 are present.
		add(new Meldung("KVDT-R775", 2, "Falls das Feld 'CDM Version' (FK 3006) und " +
			"'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) " +
			"und vorhanden ist, dann muss das Feld 'Versicherungsschutz " +
			"Beginn' (FK 4133) vorhanden sein. ", 2, 5, false));

		// KVDT-R776a and KVDT-R776b split at the threshold 800 named in both texts: a covers
		// values below it and requires field 3119, b covers values at or above it and requires
		// field 3105.
		add(new Meldung("KVDT-R776a", 2, "Falls FK 4109 vorhanden ist und der " +
			"Inhalt der Stellen 3 - 5 des Feldes 4104 kleiner 800, dann " +
			"muss das Feld 3119 vorhanden sein. ", 2, 5, false));

		// Second half of the R776 pair, for positions 3 to 5 of field 4104 at or above 800.
		add(new Meldung("KVDT-R776b", 2, "Falls FK 4109 vorhanden ist und der " +
			"Inhalt der Stellen 3 - 5 des Feldes 4104 gr\u00f6\u00dfergleich " +
			"800, dann muss das Feld 3105 vorhanden sein. ", 2, 5, false));

		// No slot; excludes sub-groups 21, 27 and 28 and requires field 4134.
		add(new Meldung("KVDT-R777", 2, "Falls das Feld 'Letzter Einlesetag der " +
			"Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die " +
			"Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das " +
			"Feld 'Kostentr\u00e4gername' (FK 4134) vorhanden sein. ", 2, 5, false));

		// KVDT-R778, R779 and R780 tie special person groups 07/08, 06 and 04 to their allowed
		// KTAB values. Each also allows '09'.
		add(new Meldung("KVDT-R778", 2, "Wenn die Angabe zu " +
			"'Besondere Personengruppe' (FK 4131) gleich '07' oder '08' " +
			"ist, dann muss der Kostentr\u00e4ger-Abrechnungsbereich " +
			"(FK 4106) gleich '01' f\u00fcr Sozialversicherungsabkommen " +
			"(SVA) oder '09' sein. ", 2, 5, false));

		// Person group 06 requires KTAB '02' or '09'.
		add(new Meldung("KVDT-R779", 2, "Wenn die Angabe zu " +
			"'Besondere Personengruppe' (FK 4131) gleich '06' (BVG), " +
			"dann muss der Kostentr\u00e4ger-Abrechnungsbereich (FK 4106) " +
			"gleich '02' f\u00fcr Bundesversorgungsgesetz (BVG) oder '09' sein. ", 2, 5, false));

		// Person group 04 requires KTAB '00' or '09'.
		add(new Meldung("KVDT-R780", 2, "Wenn die Angabe zu 'Besondere Personengruppe' " +
			"(FK 4131) gleich '04' (BSHG), dann muss der Kostentr\u00e4ger-Abrechnungsbereich " +
			"(FK 4106) gleich '00' f\u00fcr Prim\u00e4rabrechnung oder '09' sein. ", 2, 5, false));

		// Level 1; covers the case where field 4131 is missing.
		add(new Meldung("KVDT-R827", 1, "Falls ein Feld Einlesedatum (FK 4109) und keine Feld " +
			"Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, dann muss der Kostentr\u00e4ger-Abrechnungsbereich " +
			"(FK 4106) gleich '00' f\u00fcr Prim\u00e4rabrechnung oder '09' sein. ", 2, 5, false));

		// Level 1, no slot; the text suggests a wrongly personalised card as a possible cause.
		add(new Meldung("KVDT-R782", 1, "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu " +
			"'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, " +
			"dann muss das Leistungsdatum (FK 5000) gr\u00f6\u00dfer oder gleich dem " +
			"'Versicherungsschutz Beginn' sein. Bitte pr\u00fc\u0081fen Sie den Sachverhalt, " +
			"ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ", 2, 5, false));

		// No slot; checks field 3121 against the postcode master file for KTAB '00' without field
		// 4109.
		add(new Meldung("KVDT-R783", 2, "Wenn der Kostentr\u00e4ger-Abrechnungsbereich " +
			"(FK 4106) gleich '00' f\u00fcr Prim\u00e4rabrechnung und kein Einlesedatum " +
			"(FK 4109) vorhanden ist, dann muss die 'Postfach PLZ' " +
			"(FK 3121) in der PLZ-Stammdatei vorhanden sein. ", 2, 5, false));

		// No slot; field 3006 requires field 3114, field 3124 or both.
		add(new Meldung("KVDT-R784", 2, "Wenn eine Angabe zu " +
			"'CDM Version' (FK 3006) vorhanden ist, muss der " +
			"Wohnsitzl\u00e4ndercode (FK 3114) und/oder " +
			"'Postfach Wohnsitzl\u00e4ndercode' (FK 3124) vorhanden sein. ", 2, 5, false));

		// Uses the same threshold 800 on field 4104 as the R776 pair, for the case without field
		// 3006.
		add(new Meldung("KVDT-R790", 2, "Wenn der Einlesetag vorhanden ist (FK4109) und nicht FK3006 " +
			"dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) " +
			"gr\u00f6\u00dfer-gleich 800 sein ", 2, 5, false));

		// No slot; field 4109 requires all four of fields 3006, 3119, 4133 and 4134.
		add(new Meldung("KVDT-R791", 2, "Falls FK 4109 vorhanden ist, " +
			"dann m\u00fcssen die Felder 3006, 3119, 4133 und 4134 " +
			"vorhanden sein. ", 2, 5, false));

		// KVDT-R813, R814 and R815 each take one slot for the expected version, for ADT, KADT and
		// SADT respectively.
		add(new Meldung("KVDT-R813", 1, "Die Version der " + 
			"ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));

		// KADT member of the version trio.
		add(new Meldung("KVDT-R814", 1, "Die Version der " +
			"KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));

		// SADT member of the version trio.
		add(new Meldung("KVDT-R815", 1, "Die Version der " + 
			"SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));

		// No slot; the optional letter [A-Z] after 11233 is explained in the text itself.
		add(new Meldung("KVDT-R816", 2, "Wenn die Geb\u00fchrennummer gleich 11233[A-Z] ist, dann muss Feld 'OMIM-P-Kode (Art der " +
			"Erkrankung)' (FK 5071)" + " vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' " +
			"(FK 5072) d\u0081\u00fcrfen dagegen nicht vorhanden sein." +
			"Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false));

		// Level 1; person group 09 should have KTAB '00' or '09', the same allowed values as
		// KVDT-R780.
		add(new Meldung("KVDT-R818", 1, "Wenn die Angabe zu " +
			"'Besondere Personengruppe' (FK 4131) gleich '09' (Empf\u00e4nger von Gesundheitsleistungen nach den " +
			"\u00a7\u00a7 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), " +
			"dann soll der Kostentr\u00e4ger-Abrechnungsbereich " +
			"(FK 4106) gleich '00' f\u00fcr Prim\u00e4rabrechnung oder '09' sein. ", 2, 5, false));

		// KVDT-R828, R843 and R854 share the closing rule: at least one field 6001 other than
		// Z01.7, and no fields 5070 or 5071. Only their GNR lists differ.
		add(new Meldung("KVDT-R828", 2, "Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder " +
			"19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" " +
			"vorhanden sein. Die Feldkennungen 5070 und 5071 d\u00fcrfen nicht \u00fcbertragen werden. ", 2, 5, false));

		// Requires exactly one field 5070 per GNR. KVDT-R830 below relaxes this to at least one
		// for a subset of the same GNRs.
		add(new Meldung("KVDT-R829", 2, "Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], " +
			"19425[G-alpha], 19451[G-alpha], 19452[G-alpha], "+
			" 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], " +
			"dann muss das Feld 5070 genau einmal je GNR vorhanden sein " +
			" und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" " +
			"vorhanden sein. ", 2, 5, false));

		// Overlaps KVDT-R829: these five GNRs also appear there, but this text asks for at least
		// one field 5070.
		add(new Meldung("KVDT-R830", 2, "Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], " +
			"19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] " +
			"dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein " +
			" und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" " +
			"vorhanden sein. ", 2, 5, false));

		// Requires fields 5070 and 5071 at least once per field 5001 for the GNRs listed.
		add(new Meldung("KVDT-R834", 2, "Wenn der Feldinhalt des Feldes 5001 = " +
			"11449[G-alpha], 11513[G-alpha], 11514[G-alpha] oder 11522 [G-alpha], " +
			"m\u00fcssen die Felder FK 5070 und FK 5071 " +
			"mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));

		// No slot; at least one field 0212 or 0223, and both may appear.
		add(new Meldung("KVDT-R836", 2, "Entweder mindestens ein Feld FK 0212 oder mindestens " +
			"ein Feld FK 0223 muss vorhanden sein. Es k\u00f6nnen auch beide Feldkennungen vorkommen. ", 2, 5, false));

		// No slot; for record types 0101, 0102 and 0104, exactly one of fields 5099 and 5101.
		add(new Meldung("KVDT-R837", 2, "Wenn der Inhalt des Feldes 8000 = 0101, 0102 oder 0104, " +
			"dann gilt: Entweder das Feld 5099 oder das Feld 5101 muss vorhanden sein. " +
			" ", 2, 5, false));

		// Level 0; for sub-group 28, fields 4226 and 5100 must be equal when 4226 is present.
		add(new Meldung("KVDT-R838", 0, "Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, " +
			"dann m\u00fcssen die Inhalte der Felder 4226 und 5100 identisch sein. " +
			" ", 2, 5, false));

		// Level 0; the text makes an exception for earlier-quarter cases, defined by field 4101
		// equal to field 9204.
		add(new Meldung("KVDT-R839", 0, "Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss " +
			"mit einem der Werte aus Feld 0223 (SA \"besa\") \u00fcbereinstimmen, sofern kein " +
			"Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)). " +
			" ", 2, 5, false));

		// Level 1; field 9102 values 93 to 96 require field 0132 to match a pattern that the text
		// does not print.
		add(new Meldung("KVDT-R840", 1, "Wenn das Feld 9102 mit 93, 94, 95 oder 96 bef\u00fcllt ist, muss das Feld 0132 dem " +
			"vorgegebenen regul\u00e4ren Ausdruck entsprechen. ", 2, 5, false));

		// No slot; field 4218 requires field 4242.
		add(new Meldung("KVDT-R841", 2, "Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ", 2, 5, false));

		// Level 0; for sub-group 28, fields 4249 and 5101 must be equal, like KVDT-R838 does for
		// 4226 and 5100.
		add(new Meldung("KVDT-R842", 0, "Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann m\u00fcssen " +
			"die Inhalte der Felder 4249 und 5101 identisch sein. ", 2, 5, false));

		// Same closing rule as KVDT-R828 and KVDT-R854, with its own list of seven GNRs.
		add(new Meldung("KVDT-R843", 2, "Wenn Feldinhalt des Feldes 5001 = " +
			"32901[G-alpha], 32902[G-alpha], 32904[G-alpha], " +
			"32906[G-alpha], 32908[G-alpha], 32910[G-alpha] " +
			"oder 32911[G-alpha], " +
			"dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" " +
			"vorhanden sein. " +
			"Die Feldkennungen 5070 und 5071 d\u00fcrfen nicht \u00fcbertragen werden. ", 2, 5, false));

		// No slot; field 4225 requires either field 4241 or field 4248.
		add(new Meldung("KVDT-R844", 1, "Wenn ein Feld 4225 vorhanden ist, dann muss " +
			"entweder ein Feld 4241 oder ein Feld 4248 vorhanden sein. " +
			" ", 2, 5, false));

		// One text for two cases that depend on whether sub-group 4239 equals 28.
		add(new Meldung("KVDT-R845", 1, "Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 " +
			"vorhanden ist, dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden " +
			"sein. Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 " +
			"vorhanden ist, dann muss ein Feld 4242 vorhanden sein. Das " +
			"Feld 4249 darf nicht vorhanden sein. ", 2, 5, false));

		// Level 0, exactly once per field 5001. KVDT-R848 below is the at-least-once variant for
		// other GNRs.
		add(new Meldung("KVDT-R847", 0, "Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha]," +
			" dann soll das Feld 5071 genau einmal je Feld 5001 vorhanden sein. ", 2, 5, false));

		// Level 0; at least one field 5071 per field 5001.
		add(new Meldung("KVDT-R848", 0, "Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], " +
			"19454[G-alpha] oder 19456[G-alpha], dann sollte das Feld 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));

		// No slot; field 4244 excludes fields 4250, 4252, 4253, 4255 and 4256, and they exclude
		// it.
		add(new Meldung("KVDT-R849", 2, "Das Feld 4244 darf nur \u00fcbertragen werden, wenn " +
			"die Felder 4250, 4252, 4253, 4255 und 4256 nicht bef\u00fcllt sind. Die Felder " +
			"4250, 4252, 4253, 4255 und 4256 d\u00fcrfen nur \u00fcbertragen werden, " +
			"wenn das Feld 4244 nicht bef\u00fcllt ist. ", 2, 5, false));

		// KVDT-R850, R851 and R852 set pairing rules among fields 4252, 4253, 4255 and 4256.
		add(new Meldung("KVDT-R850", 2, "Die Felder 4252 und 4253 d\u00fcrfen nur gemeinsam \u00fcbertragen werden. ", 2, 5, false));

		// Fields 4255 and 4256 only together.
		add(new Meldung("KVDT-R851", 2, "Die Felder 4255 und 4256 d\u00fcrfen nur gemeinsam \u00fcbertragen werden. ", 2, 5, false));

		// Field 4255 requires field 4252.
		add(new Meldung("KVDT-R852", 2, "Wenn das Feld 4255 bef\u00fcllt ist, muss auch das Feld 4252 bef\u00fcllt sein. ", 2, 5, false));

		// One slot for the duplicated GOP found in fields 4253 or 4256.
		add(new Meldung("KVDT-R853", 2, "In einem Psychotherapie-Informationsblock (FK 4235 ff.) " +
			"darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach \u00fcbertragen werden. " +
			"Gefundener doppelter Wert: '%s'. ", 2, 5, false));

		// Same closing rule as KVDT-R828, for four GNRs.
		add(new Meldung("KVDT-R854", 2, "Wenn Feldinhalt des Feldes 5001 = " +
			"32915[G-alpha], " +
			"32916[G-alpha], " +
			"32917[G-alpha] oder " +
			"32918[G-alpha], " +
			"dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich \"Z01.7\" " +
			"vorhanden sein. " +
			"Die Feldkennungen 5070 und 5071 d\u00fcrfen nicht \u00fcbertragen werden. ", 2, 5, false));

		// Level 1; the quarter limit 12019 is in the same digit form as field 4101.
		add(new Meldung("KVDT-R855", 1, "Nur wenn FK 4101 gr\u00f6\u00dfergleich 12019 ist, darf das Feld 4103 vorhanden sein. ", 2, 5, false));

		// Two slots, ICD code first and then certainty, for field 6001. KVDT-R860 is the same
		// check for fields 3673 and 3674.
		add(new Meldung("KVDT-R856", 1, "Wenn der Feldinhalt von FK 6001 =Z01.7, dann muss der Feldinhalt von FK 6003 = G sein. Gefundener ICD-Code: '%s'; Gefundene Diagnose-Sicherheit: '%s' ", 2, 5, false));

		// No slot; exactly one of fields 0201 and 0213 in the besa record.
		add(new Meldung("KVDT-R857", 2, "Im Besa-Satz muss entweder das Feld 0201 oder 0213 vorhanden sein. ", 2, 5, false));

		// Three slots: the BSNR, then the state of value 0, then the state of value 1. KVDT-R858b
		// has the same shape for a hospital IK.
		add(new Meldung("KVDT-R858a", 1, "Im Feld 0225 (TI-Fachanwendung) muss jeder zul\u00e4ssige Wert genau einmal zu einer (N)BSNR (FK0201) vorkommen. " +
			"Zur (N)BSNR %s ist der Wert 0 (ePA) %s und der Wert 1 (eRezept) %s vorhanden. ", 2, 5, false));

		// Hospital-IK counterpart of KVDT-R858a, with the same three slots.
		add(new Meldung("KVDT-R858b", 1, "Im Feld 0225 (TI-Fachanwendung) muss jeder zul\u00e4ssige Wert genau einmal zu einem Krankenhaus-IK (FK0213) vorkommen. " +
			"Zu dem IK %s ist der Wert 0 (ePA) %s und der Wert 1 (eRezept) %s vorhanden. ", 2, 5, false));

		// One slot only, for a BSNR or IK where neither value is present.
		add(new Meldung("KVDT-R858c", 1, "Im Feld 0225 (TI-Fachanwendung) muss jeder zul\u00e4ssige Wert " +
			"genau einmal zu einer (N)BSNR bzw. einem Krankenhaus-IK (FK0213) vorkommen. " +
			"Zu der (N)BSNR/dem IK %s ist der Wert 0 (ePA) und der Wert 1 (eRezept) nicht vorhanden. ", 2, 5, false));

		// No slot; exactly one of fields 5098 and 5102 for record types 0101, 0102 and 0104.
		add(new Meldung("KVDT-R859", 2, "In den Satzarten 0101, 0102 und 0104 muss entweder das Feld 5098 oder 5102 vorhanden sein. ", 2, 5, false));

		// Long-term-diagnosis counterpart of KVDT-R856, with the same two-slot order.
		add(new Meldung("KVDT-R860", 1, "Wenn der Feldinhalt von FK 3673 =Z01.7, dann muss der Feldinhalt von FK 3674 = G sein. Gefundener ICD-Code: '%s'; Gefundene Diagnose-Sicherheit: '%s' ", 2, 5, false));

		// One slot for the BSNR or IK; no value may appear more than once.
		add(new Meldung("KVDT-R862", 2, "Im Feld 0225 (TI-Fachanwendung) darf jeder zul\u00e4ssige Wert maximal einmal zu der (N)BSNR bzw. dem Krankenhaus-IK %s vorkommen. ", 2, 5, false));

		// One slot; value '0' must appear exactly once.
		add(new Meldung("KVDT-R863", 2, "Im Feld 0225 (TI-Fachanwendung) muss der Wert '0' genau einmal zu der (N)BSNR bzw. dem Krankenhaus-IK %s vorkommen. ", 2, 5, false));

		// KVDT-R864 to R867 all compare field 3010 with a date or period, all at level 1, and none
		// of them has a slot.
		add(new Meldung("KVDT-R864", 1, "Der Inhalt des Feldes 3010 muss in dem umschriebenen Zeitraum liegen, welcher durch die Angabe des Quartals (4101) definiert ist. ", 2, 5, false));

		add(new Meldung("KVDT-R865", 1, "Der Inhalt des Feldes 3010 muss gr\u00f6\u00dfer-gleich dem Anreisetag (FK 4264) sein. ", 2, 5, false));

		add(new Meldung("KVDT-R866", 1, "Der Inhalt des Feldes 3010 muss kleiner-gleich dem Abreisetag (FK 4265) sein. ", 2, 5, false));

		add(new Meldung("KVDT-R867", 1, "Wenn die Feldkennung 4266 vorhanden ist, dann muss die Feldkennung Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (FK 3010) kleiner-gleich Kurabbruch am (FK 4266) sein. ", 2, 5, false));

		// Lists ten GNRs that require field 5010. KVDT-R868-A states the same need through the
		// master file.
		add(new Meldung("KVDT-R868", 1, "Wenn der Feldinhalt des Feldes 5001 = 88331[G-alpha], 88332[G-alpha], 88333[G-alpha], " +
			" 88334[G-alpha], 88335[G-alpha], 88336[G-alpha], 88337[G-alpha], 88338[G-alpha], 88339[G-alpha] oder " +
			"88340[G-alpha] ist, dann muss das Feld 5010 einmal je Feld 5001 vorhanden sein. ", 2, 5, false));

		// Level 1 variant of KVDT-R868 that takes its GNR list from the EBM master file instead of
		// a fixed list.
		add(new Meldung("KVDT-R868-A", 1, "Wenn f\u00fcr die GOP in Feld 5001 in der EBM-Stammdatei das XML-Element " +
			"gnr_zusatzangaben/gnr_zusatzangaben_liste/gnr_zusatzangabe/@V=?5010? vorhanden ist, dann muss das Feld 5010 einmal je Feld 5001 vorhanden sein. ", 2, 5, false));

		// Links field 3010 to field 0224 in the besa record.
		add(new Meldung("KVDT-R869", 1, "Wenn in einem Datensatz die FK 3010 vorhanden ist, "+
			"dann muss f\u00fcr min. eine der unter FK 5098 angegebenen (N)BSNR im Besadatensatz das "+
			"Feld 0224 (Produkttypversion des Konnektors) vorhanden sein.  ", 2, 5, false));

		// Value 3 of field 4103 requires field 8000 = 0102.
		add(new Meldung("KVDT-R870", 1, "Wenn in einem Datensatz die FK 4103 vorhanden ist und den Wert 3 besitzt, "+
			"muss der Inhalt des Feldes 8000 = 0102 sein. ", 2, 5, false));
		
		// KVDT-RABG, RKAB and RSU each report an unknown code in one slot: billing area, KTAB and
		// sub-group respectively.
		add(new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: " +
    			"'%s' ", 2, 5, false));

		// One slot for the BSNR that is missing from the SDAV master file.
		add(new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der " +
    			"Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false));


		// KVDT-RDP1 and KVDT-RDP2 cover the two directions of a mismatch between the container
		// declaration and the packages present, each with one slot for the package.
		add(new Meldung("KVDT-RDP1", 2, "Das Datenpaket '%s' wurde " +
    			"nicht im Containersatz deklariert. Bitte setzen Sie sich mit " +
    			"Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Reverse direction of KVDT-RDP1.
		add(new Meldung("KVDT-RDP2", 2, "Das Datenpaket '%s' wurde " +
    			"im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht " +
    			"vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in " +
    			"Verbindung. ", 2, 5, false));

		// One slot for the missing GOS file name.
		add(new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert " +
    			"nicht. ", 2, 5, false));

		// Unknown-KTAB member of the trio described at KVDT-RABG.
		add(new Meldung("KVDT-RKAB", 2, "Unbekannter Kostentr\u00e4ger-" +
    			"Abrechnungsbereich: " +
    			"'%s' ", 2, 5, false));

		// No slot; the case can only be billed in a later quarter.
		add(new Meldung("KVDT-RQL1", 2, "Dieser Behandlungsfall kann " +
    			"erst im n\u00e4chsten Quartal abgerechnet werden. Bitte setzen " +
    			"Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));

		// Two slots: the payer VKNR/KTUG, then the billing date.
		add(new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist " +
    			"zum Abrechnungszeitpunkt '%s' ung\u00fcltig. ", 2, 5, false));

		// Two slots: the bill quarter first, then the billing quarter; more than 8 quarters apart.
		add(new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' " +
    			"weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false));

		// Two slots: the quarter this module is for, then the quarter of the billing file.
		add(new Meldung("KVDT-RQL4", 1, "Dieses Pr\u00fcfmodul ist f\u00fcr das " +
			"Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'." +
			" Bitte setzen Sie das aktuelle Pr\u00fcfmodul ein. ", 2, 5, false));

		// Unknown sub-group, one slot.
		add(new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: " +
    			"'%s' ", 2, 5, false));

		// KVDT-SKT1 to SKT5 are all level 0. SKT1, SKT4 and SKT5 have one slot each, while SKT2
		// and SKT3 have none.
		add(new Meldung("KVDT-SKT1", 0, "Zus\u00e4tzlich erforderliche " +
    			"zul\u00e4ssige Werte in Feld '4123' (Personenkreis/" +
    			"Untersuchungskategorie) beinhalten nicht diesen Wert: " +
    			"'%s' ", 2, 5, false));

		add(new Meldung("KVDT-SKT2", 0, "Erforderliche Zusatzangabe in " +
    			"Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false));

		add(new Meldung("KVDT-SKT3", 0, "Zus\u00e4tzlich erforderliche " +
    			"Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false));

		add(new Meldung("KVDT-SKT4", 0, "F\u00fcr diesen sonstigen Kostentr\u00e4ger " +
    			"ist diese Satzart: '%s' unzul\u00e4ssig. ", 2, 5, false));

		add(new Meldung("KVDT-SKT5", 0, "F\u00fcr diesen sonstigen Kostentr\u00e4ger " +
    			"ist diese Versichertenart MFR (FK 3108): '%s' unzul\u00e4ssig. ", 2, 5, false));

		// Level 0 statistic with two slots: the summed amount, then the number of forms.
		add(new Meldung("KVDT-STSM", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung. In der gepr\u00fcften " +
    			"Abrechnungsdatei summieren sich die Werte der von Ihnen " +
    			"als EURO/Cent-Wert erfassten Sach- und Materialkosten auf " +
    			"EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) " +
    			"im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false));

    		// Range version of KVDT-STSM with three slots, lower amount, upper amount and form
    		// count, depending on whether field 5005 is applied.
    		add(new Meldung("KVDT-STSM-D", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung. In der gepr\u00fcften " +
    			"Abrechnungsdatei summieren sich die Werte der von Ihnen " +
    			"als EURO/Cent-Wert erfassten Sach- und Materialkosten auf " +
    			"einen Betrag zwischen EUR '%s' und EUR '%s' abh\u00e4ngig davon, ob die " +
    			"von Ihnen erfassten Multiplikatoren (FK 5005) bei der " +
    			"Ermittlung des Gesamtbetrages mit ber\u00fccksichtigt werden. " +
    			"Sie wurden insgesamt auf '%s' Abrechnungsschein(en) " +
    			"im laufenden Quartal zum Ansatz gebracht. " +
    			"Ob ein Multiplikator Ber\u00fccksichtigung im Rahmen der " +
    			"Sach- und Materialkosten\u00fcbermittlung findet, wird von der " +
    			"zust\u00e4ndigen Kassen\u00e4rztlichen Vereinigung individuell je " +
    			"Geb\u00fchrenordnungsposition festgelegt. ", 2, 5, false));

		// Two slots: the amount for late forms, then their count.
		add(new Meldung("KVDT-STSMNS", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung. Bezogen auf die " +
    			"Gesamtsumme der Sach- und Materialkosten entf\u00e4llt " +
    			"auf Nachz\u00fcglerscheine folgender Betrag: " +
    			"EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false));

    		// Range version of KVDT-STSMNS with the same three-slot order as KVDT-STSM-D.
    		add(new Meldung("KVDT-STSMNS-D", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung. Bezogen auf die " +
    			"Gesamtsumme der Sach- und Materialkosten entf\u00e4llt " + 
    			"auf Nachz\u00fcglerscheine " + 
    			"ein Betrag zwischen EUR '%s' und EUR '%s' abh\u00e4ngig davon, " +
    			"ob die von Ihnen erfassten Multiplikatoren (FK 5005) bei der " +
    			"Ermittlung des Gesamtbetrages mit ber\u00fccksichtigt werden - " +
    			"Ansatz bei '%s' Abrechnungsschein(en). " +
    			"Ob ein Multiplikator Ber\u00fccksichtigung im Rahmen der " +
    			"Sach- und Materialkosten\u00fcbermittlung findet, wird von der " +
    			"zust\u00e4ndigen Kassen\u00e4rztlichen Vereinigung individuell je Geb\u00fchrenordnungsposition " +
    			"festgelegt ", 2, 5, false));

    			
    			
		// Level 0 statistic with two slots, the shares for fields 4218 and 4219 among sub-group 27
		// forms.
		add(new Meldung("KVDT-STSU27", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung f\u00fcr " +
    			"Laboratoriumsuntersuchung als Auftragsleistung " +
    			"(Scheinuntergruppe 27). " +
    			"\u00dcberweisung von Vertrags\u00e4rzten (FK 4218): %s %. " +
    			"\u00dcberweisung von anderen \u00c4rzten (FK 4219): %s %. ", 2, 5, false));

		// Same two shares as KVDT-STSU27, but for all referral forms.
		add(new Meldung("KVDT-STUE", 0, "Dies ist keine Fehlermeldung, " +
    			"sondern eine statistische Auswertung f\u00fcr " +
    			"\u00dcberweisungsscheine. " +
    			"\u00dcberweisung von Vertrags\u00e4rzten (FK 4218): %s %. " +
    			"\u00dcberweisung von anderen \u00c4rzten (FK 4219): %s %. ", 2, 5, false));
    			
		// Two slots: how many times the check digit was tested, then the share that was faulty.
		add(new Meldung("KVDT-ST4242", 0, "Die lebenslange Arztnummer des \u00dcberweisers wurde %s " +
    			"Mal auf korrekte Pr\u00fcfziffer gepr\u00fcft. " +
    			"In %s % der F\u00e4lle war die Arztnummer jedoch fehlerhaft. ", 2, 5, false));

		// KVDT-DK01/BP01, DK02/BP02 and DK03/BP03 form one pair per treatment-date range named in
		// the texts. The middle pair is at level 1, the outer pairs at level 2.
		add(new Meldung("KVDT-DK01", 2, "Ist das Datum der Behandlung " + 
			"kleiner Q3 2017, dann sind f\u00fcr das Feld DMP_Kennzeichen " +
			"( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zul\u00e4ssig. ", 2, 5, false));

		// Person-group member of the first date range.
		add(new Meldung("KVDT-BP01", 2, "Ist das Datum der Behandlung " + 
			"kleiner Q3 2017,  dann sind f\u00fcr das Feld BesonderePersonengruppe " +
			"(FK 4131) nur die Werte 04, 06, 07, 08 und 09 zul\u00e4ssig. ", 2, 5, false));

		// Middle-range pair at level 1.
		add(new Meldung("KVDT-DK02", 1, "Ist das Datum der Behandlung " + 
			"gr\u00f6\u00dfer gleich Q3 2017 und kleiner gleich Q4 2017, " +
			"dann sollen die Werte f\u00fcr das Feld 'DMP-Kennzeichen' " +
			"mit f\u00fchrender Null \u00fcbertragen werden. " +
			"Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 \u00fcbertragen " +
			"werden. ", 2, 5, false));

		// Middle-range person-group member.
		add(new Meldung("KVDT-BP02", 1, "Ist das Datum der Behandlung " + 
			"gr\u00f6\u00dfer gleich Q3 2017 und kleiner gleich Q4 2017, " +
			"dann sollen die Werte f\u00fcr das Feld 'Besondere Personengruppe' " +
			"mit f\u00fchrender Null \u00fcbertragen werden. " +
			"Wenn keine besondere Personengruppe vorhanden ist, soll 00 " +
			"\u00fcbertragen werden. ", 2, 5, false));

		// Latest-range DMP entry; the field must always be present.
		add(new Meldung("KVDT-DK03", 2, "Ist das Datum der Behandlung " + 
			"gr\u00f6\u00dfer Q4 2017 dann sind f\u00fcr das Feld DMP_Kennzeichen " +
			"(FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zul\u00e4ssig, das " +
			"Feld muss immer vorhanden sein. ", 2, 5, false));

		// Latest-range person-group member, level 2.
		add(new Meldung("KVDT-BP03", 2, "Ist das Datum der Behandlung " + 
			"gr\u00f6\u00dfer Q4 2017 dann sind f\u00fcr das Feld BesonderePersonengruppe " +
			"(FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zul\u00e4ssig, das " +
			"Feld muss immer vorhanden sein. ", 2, 5, false));

		// Level 1, no slot; the proof should be sent only once.
		add(new Meldung("KVDT-PRFNW-VK", 1, "Der Pr\u00fcfnachweis soll " +
			"nach den Vorgaben der KVDT-Datensatzbeschreibung nur einmal " +
			"\u00fcbertragen werden. ", 2, 5, false));


    		// ============================
    		// "Inhaltsmapping" fuer Meldungen
    		// ============================

    		add("s0104f5000",		"Leistungstag (Feld 5000) ");
    		// From here on the two-string add registers key-to-label pairs rather than messages.
    		// Keys come in three shapes: f plus a four-digit field code, s plus a record type, and
    		// s plus a record type followed by f and a field code. This lets one field carry
    		// record-specific labels next to its general one, as with s0102f5001 and f5001.
    		add("s0104f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("f5041",		"Seitenlokalisation OPS (Feld 5041)");
    		add("f5042",		"Mengenangabe KM / AM (Feld 5042)");
    		add("f5040",		"Patientennummer (EDV) des " +
    						"FEK-Bogens oder der eDokumentationHautkrebs-Screening (Feld 5040)");
      // Record types that are not four-digit numbers use the same s prefix, here s plus rvsa.
      // srvsaf0304 further down combines it with a field code.
      add("srvsa",    "Satzart: Ringversuchszertifikate 'rvsa'");

    		add("f5038",		"Komplikation (Feld 5038)");
    		add("f6006",		"Diagnosenerl\u00e4uterung (Feld 6006)");
    		add("s0102f4256",		"Bewilligte GOP f\u00fcr die Bezugsperson (Feld 4256)");
    		// Keys for whole data packages: sadt0 here, and ssad0, skad0 and scon0 below.
    		add("sadt0",		"ADT Datenpaket");
    		add("s0103f5071",		"OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
    		add("f5036",		"GNR als Begr\u00fcndung (Feld 5036)");
    		add("f6004",		"Seitenlokalisation (Feld 6004)");
    		add("f5037",		"Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
    		add("s0102f4253",		"Bewilligte GOP f\u00fcr den Versicherten (Feld 4253)");
    		add("f5034",		"OP-Datum (Feld 5034)");
    		add("f5035",		"OP-Schl\u00fcssel (Feld 5035)");
    		add("f6003",		"Diagnosesicherheit (Feld 6003)");
  		add("s0109f3010",   "Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("s0102f4250",		"Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
    		add("f6001",		"ICD-Code (Feld 6001)");
    		add("s0103f5070",		"OMIM-G-Kode des untersuchten Gens (Feld 5070)");
    		add("f6008",		"Diagnosenausnahmetatbestand (Feld 6008)");
    		add("s0104f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		// A key without any prefix, used for the description version.
    		add("version",		"Versionsnummer der Datensatzbeschreibung");
    		add("f4299",		"Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)");
    		add("f5025",		"Aufnahmedatum (Feld 5025)");
    		add("f5026",		"Entlassungsdatum (Feld 5026)");
    		add("f5023",		"GO-Nummern-Zusatz (Feld 5023)");
    		add("f0132",		"Release-Stand der Software (Feld 0132)");
    		add("f5024",		"GNR-Zusatzkennzeichen poststation\u00e4r erbrachte Leistungen (Feld 5024)");
    		add("f0131",		"Telefaxnummer des SB (Feld 0131)");
    		add("f5021",		"Jahr der letzten Krebsfr\u00fcherkennungsuntersuchung (Feld 5021)");
    		add("f0130",		"Telefonnummer des SB (Feld 0130)");
    		add("s0101f3673",		"Dauerdiagnose (Feld 3673)");
    		add("s0101f5042",		"Mengenangabe KM / AM (Feld 5042)");
    		// SADT record types combine the same way, for example ssad1 with f5098.
    		add("ssad1f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("ssad1f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		// Site data record key. The sbesaf keys below cover its fields.
    		add("sbesa",	"Satzart: Betriebsst\u00e4ttendaten 'besa'");
    		add("s0104f5020",		"Wiederholungsuntersuchung (Feld 5020)");
    		add("f3673",		"Dauerdiagnose (ICD-Code) (Feld 3673)");
    		add("f3675",		"Seitenlokalisation Dauerdiagnose (Feld 3675)");
    		add("f3674",		"Diagnosesicherheit Dauerdiagnose (Feld 3674)");
    		add("s0102f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("s0102f5000",		"Leistungstag (Feld 5000) ");
    		add("f3677",		"Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
    		add("s0103f3673",		"Dauerdiagnose (Feld 3673)");
    		add("f3676",		"Diagnosenerl\u00e4uterung Dauerdiagnose (Feld 3676)");
    		add("s0104f6001",		"ICD-Code (Feld 6001)");
    		add("s0104f5035",		"OP-Schl\u00fcssel (Feld 5035)");
    		add("s0101f5035",		"OP-Schl\u00fcssel (Feld 5035)");
    		add("s0101f6001",		"ICD-Code (Feld 6001)");
    		add("f3300",		"Image-ID f\u00fcr eingescannte Scheine");
    		add("s0102f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("f5043",		"Einheit KM / AM (Feld 5043)");
    		add("ssad1",		"Satzart: SADT-ambulante Behandlung 'sad1'");
    		add("ssad2",		"Satzart: SADT-\u00dcberweisung 'sad2'");
    		add("ssad0",		"SADT Datenpaket");
    		add("f4270",		"Verhaltenspr\u00e4ventive Ma\u00dfnahmen durchgef\u00fchrt (Feld 4270)");
    		add("f4271",		"Kompaktkur nicht m\u00f6glich (Feld 4271)");
    		add("s0102f6001", "ICD-Code (Feld 6001)");
    		add("f4267",		"Bewiligte Kurverl\u00e4ngerung in Wochen (Feld 4267)");
    		add("f4266",		"Kurabbruch am (Feld 4266)");
    		add("f4269",		"Verhaltenspr\u00e4ventive Ma\u00dfnahmen angeregt (Feld 4269)");
    		add("f4268",		"Bewiligungsdatum Kurverl\u00e4ngerung (Feld 4268)");
    		add("f4263",		"Genehmigte Kurdauer in Wochen (Feld 4263)");
    		add("f0221",		"Namenszusatz des Arztes (Feld 0221)");
    		add("f4262",		"Durchf\u00fchrung als Kompaktkur (Feld 4262)");
    		add("f0220",		"Arztvorname (Feld 0220)");
    		add("s0102f5020",		"Wiederholungsuntersuchung (Feld 5020)");
    		add("f4265",		"Abreisetag (Feld 4265)");
    		add("f4264",		"Anreisetag (Feld 4264)");
    		add("s0103f5035",		"OP-Schl\u00fcssel (Feld 5035)");
    		add("f0225",		"TI-Fachanwendung (Feld 0225)");
    		add("f0103",		"Software (Feld 0103)");
    		add("s0109f4267",		"Bewiligte Kurverl\u00e4ngerung in Wochen (Feld 4267)");
    		add("f0224",		"Produkttypversion des Konnektors (Feld 0224)");
    		add("f0102",		"Softwareverantwortlicher (SV) (Feld 0102)");
    		add("ssad3",		"Satzart: SADT-beleg\u00e4rztliche Behandlung 'sad3'");
    		add("f0223",		"Pseudo-LANR f\u00fcr Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung (Feld 0223)");
    		add("f0222",		"ASV-Teamnummer (Feld 0222)");
    		add("f0105",		"KBV-Pr\u00fcfnummer (Feld 0105)");
    		add("s0103f6001", "ICD-Code (Feld 6001)");
    		add("f0226",		"Systemunterst\u00fctzung (Feld 0226)");
    		add("srvsaf0304",		"Analyt-ID (Feld 0304)");
    		add("s0101f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f0219",		"Titel des Arztes (Feld 0219)");
    		add("ssad1f5000",		"Leistungstag (Feld 5000)");
    		add("ssad1f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("s0101f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("f4261",		"Kurart (Feld 4261)");
    		add("srvsaf0300",		"Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
    		add("srvsaf0301",		"pnSD/uu-Analysen (Feld 0301)");
    		add("srvsaf0302",		"Ger\u00e4tetyp (Feld 0302)");
    		add("f4256",		"Bewilligte GOP f\u00fcr die Bezugsperson (Feld 4256)");
    		add("f4255",		"Gesamtanzahl bewilligter Therapieeinheiten f\u00fcr die Bezugsperson (Feld 4255)");
    		add("f4134",		"Kostentr\u00e4gername (Feld 4134)");
    		add("s0102f5035",		"OP-Schl\u00fcssel (Feld 5035)");
    		add("f5102",		"Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 5102)");
    		add("f4257",		"Anzahl der abgerechneten GOPen f\u00fcr die Bezugsperson (Feld 4257)");
    		add("s0109f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("f4252",		"Gesamtanzahl bewilligter Therapieeinheiten f\u00fcr den Versicherten (Feld 4252)");
    		add("f4131",		"Besondere Personengruppe (Feld 4131)");
    		add("f5100",		"ASV-Teamnummer des Vertragsarztes (Feld 5100)");
    		add("ssad2f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("s0109f5000",		"Leistungstag (Feld 5000) ");
    		add("f4251",		"Durchf\u00fchrungsart der Kombinationsbehandlung (Feld 4251)");
    		add("f5101",		"Pseudo-LANR (f\u00fcr Krankenhaus\u00e4rzte im Rahmen " +
    						"der ASV-Abrechnung) des LE (Feld 5101)");
    		add("f4254",		"Anzahl der abgerechneten GOPen f\u00fcr den Versicherten (Feld 4254)");
    		add("f4133",		"Versicherungsschutz Beginn (Feld 4133)");
    		add("f4253",		"Bewilligte GOP f\u00fcr den Versicherten (Feld 4253)");
    		add("f4132",		"DMP-Kennzeichnung (Feld 4132)");
    		add("ssad2f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("f0214",		"Empf\u00e4nger (Feld 0214)");
    		add("f0213",		"Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)");
    		add("f0212",		"Lebenslange Arztnummer (LANR) (Feld 0212)");
    		add("f0211",		"Arztname/Erl\u00e4uterung (Feld 0211)");
    		add("f0218",		"E-Mail der Betriebsst\u00e4tte/Praxis/Krankenhaus (Feld 0218)");
    		add("s0103f5042",		"Mengenangabe KM / AM (Feld 5042)");
    		add("f0216",		"Ort der (N)BSNR-/Krankenhaus-Adresse (Feld 0216)");
    		add("f0215",		"PLZ der (N)BSNR-/Krankenhaus-Adresse (Feld 0215)");
    		add("f5020",		"Wiederholungsuntersuchung (Feld 5020)");
    		add("f5016",		"Name des Arztes (Feld 5016)");
    		add("f5017",		"Besuchort bei Hausbesuchen (Feld 5017)");
    		add("f5015",		"Organ (Feld 5015)");
    		add("s0104",		"Satzart: Notfalldienst/Vertretung '0104'");
    		add("f0122",		"PLZ des SV (Feld 0122)");
    		add("f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("f0121",		"Strasse des SV (Feld 0121)");
    		add("f5013",		"Prozent der Leistung (Feld 5013)");
    		add("s0102f5042",		"Mengenangabe KM / AM (Feld 5042)");
    		add("f5010",		"Chargennummer (Feld 5010)");
    		add("s0109",		"Satzart: Kur\u00e4rztliche Behandlung '0109'");
    		add("f5011",		"Sachkosten-Bezeichnung (Feld 5011)");
    		add("ssad2f4218",		"(N)BSNR des \u00dcberweisers (Feld 4218)");
    		add("f0126",		"Regionaler Systembetreuer SB (Feld 0126)");
    		add("f0125",		"Telefaxnummer des SV (Feld 0125)");
    		add("f0124",		"Telefonnummer des SV (Feld 0124)");
    		add("f0123",		"Ort des SV (Feld 0123)");
    		add("s0103",		"Satzart: Beleg\u00e4rztliche Behandlung '0103'");
    		add("f0129",		"Ort des SB (Feld 0129)");
    		add("s0102",		"Satzart: \u00dcberweisung '0102'");
    		add("f0128",		"PLZ des SB (Feld 0128)");
    		add("f5018",		"Zone bei Besuchen (Feld 5018)");
    		add("s0101",		"Satzart: Ambulante Behandlung '0101'");
    		add("f0127",		"Strasse des SB (Feld 0127)");
    		add("s0103f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("f5019",		"Erbringungsort/Standort des Ger\u00e4tes (Feld 5019)");
    		add("ssad3f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("ssad3f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("s0101f5071",		"OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
    		add("s0101f5070",		"OMIM-G-Kode des untersuchten Gens (Feld 5070)");
    		add("s0102f3673",		"Dauerdiagnose (Feld 3673)");
    		add("f5005",		"Multiplikator (Feld 5005)");
    		add("f5006",		"Um-Uhrzeit (Feld 5006)");
    		add("f5003",		"Arztnummer (Feld 5003)");
    		add("f0111",		"Email-Adresse des SV (Feld 0111)");
    		add("f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("f5002",		"Art der Untersuchung (Feld 5002)");
    		add("f5000",		"Leistungstag (Feld 5000)");
    		add("s0103f5020",		"Wiederholungsuntersuchung (Feld 5020)");
    		add("f5009",		"Freier Begr\u00fcndungstext (Feld 5009)");
    		add("f5008",		"DKM (Feld 5008)");
    		add("s0101f4250",		"Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
    		add("f9122",		"Erstellungsdatum SADT-Datenpaket (Feld 9122)");
    		add("s0101f4253",		"Bewilligte GOP f\u00fcr den Versicherten (Feld 4253)");
    		add("sbesaf0201",		"Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer (NBSNR) (Feld 0201)");
    		add("f4102",		"Ausstellungsdatum (Feld 4102)");
    		add("f3013",		"Pr\u00fcfziffer des Fachdienstes (Feld 3013)");
    		add("f4101",		"Quartal (Feld 4101)");
    		add("f3012",		"Error-Code (Feld 3012)");
    		add("f4225",		"ASV-Teamnummer des Erstveranlassers (Feld 4225)");
    		add("f4104",		"Abrechnungs-VKNR (Feld 4104)");
    		add("f4103",		"TSVG Vermittlungs-/Kontaktart (Feld 4103)");
              add("s0109f6001", "ICD-Code (Feld 6001)");
    		add("f4221",		"Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung (Feld 4221)");
    		add("f3011",		"Ergebnis der Onlinepr\u00fcfung und -aktualisierung (Feld 3011)");
    		add("f4220",		"\u00dcberweisung an (Feld 4220)");
    		add("f3010",		"Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("f9234",		"Pr\u00fcfdatum (Feld 9234)");
    		add("f0302",		"Ger\u00e4tetyp (Feld 0302)");
    		add("f9235",		"Pr\u00fcfzeit (Feld 9235)");
    		add("f0301",		"pnSD/uu-Analysen (Feld 0301)");
    		add("f4109",		"Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
    		add("f9236",		"Name der gepr\u00fcften Datei (Feld 9236)");
    		add("s0101f4256",		"Bewilligte GOP f\u00fcr die Bezugsperson (Feld 4256)");
    		add("f9115",		"Erstellungsdatum ADT-Datenpaket (Feld 9115)");
    		add("f0300",		"Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
    		add("f9237",		"Enthaltene Datenpakete der Datei (Feld 9237)");
    		add("f9116",		"Erstellungsdatum KADT-Datenpaket (Feld 9116)");
    		add("f9117",		"Erstellungsdatum AODT-Datenpaket (Feld 9117)");
    		add("f4106",		"Kostentr\u00e4ger-Abrechnungsbereich (KTAB) (Feld 4106)");
    		add("f4226",		"ASV-Teamnummer des \u00dcberweisers (Feld 4226)");
    		add("f0305",		"RV-Zertifikat (Feld 0305)");
    		add("f4105",		"Erg\u00e4nzende Informationen zur Vermittlungsart (Feld 4105)");
    		add("f4229",		"Ausnahmeindikation (Feld 4229)");
    		add("f0304",		"Analyt-ID (Feld 0304)");
    		add("f4108",		"Zulassungsnummer (mobiles Leseger\u00e4t) (Feld 4108)");
    		add("f0303",		"Hersteller (Feld 0303)");
    		add("s0104f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("s0104f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f9230",		"Pr\u00fcfmodul-Version (Feld 9230)");
    		add("f9231",		"Steuerdatei-Version (Feld 9231)");
    		add("s0101f4244",		"Bewilligte Leistung (Feld 4244)");
    		add("f9232",		"Pr\u00fcfergebnis (Feld 9232)");
    		add("f3123",		"Postfach (Feld 3123)");
    		add("f3122",		"Postfach Ort (Feld 3122)");
    		add("f3124",		"Postfach Wohnsitzl\u00e4ndercode (Feld 3120)");
    		add("f3003",		"Schein-ID (Feld 3003)");
    		add("f3121",		"Postfach PLZ (Feld 3121)");
    		add("f3000",		"Patientennummer (Feld 3000)");
    		add("f3120",		"Vorsatzwort (Feld 3120)");
    		add("ssad2f4242",		"Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
    		add("f9102",		"Empf\u00e4nger (Feld 9102)");
    		add("f4219",		"\u00dcberweisung von anderen \u00c4rzten (Feld 4219)");
    		add("f9103",		"Erstellungsdatum (Feld 9103)");
    		add("s0102f5071",		"OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
    		add("s0102f5070",		"OMIM-G-Kode des untersuchten Gens (Feld 5070)");
    		add("f9106",		"Verwendeter Zeichensatz (Feld 9106)");
    		add("f3006",		"CDM Version (Feld 3006)");
    		add("f3005",		"Kennziffer SA (Feld 3005)");
    		add("s0103f5000",		"Leistungstag (Feld 5000) ");
    		add("f4218",		"(N)BSNR des \u00dcberweisers des Erstveranlassers (Feld 4218)");
    		add("s0103f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("f4217",		"(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
    		add("f9901",		"Systeminterner Parameter (Feld 9901)");
    		add("f9260",		"Anzahl Teilabrechnungen (Feld 9260)");
    		add("f9261",		"Abrechnungsteil x von y  (Feld 9261)");
    		add("f0209",		"Telefaxnummer (Feld 0209)");
    		add("f0208",		"Telefonnummer (Feld 0208)");
    		add("ssad1f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("sbesaf0223",		"Pseudo-LANR f\u00fcr Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung (Feld 0223)");
    		add("f4250",		"Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
    		add("sbesaf0225",		"TI-Fachanwendung (Feld 0225)");
    		add("f4245",		"Anzahl bewilligter Leistungen (Feld 4245)");
    		add("f4124",		"SKT-Zusatzangaben (Feld 4124)");
    		add("f4244",		"Bewilligte Leistung (Feld 4244)");
    		add("f4123",		"Personenkreis/Untersuchungskategorie (Feld 4123)");
    		add("f4247",		"Antragsdatum (des Anerkennungsbescheides) (Feld 4247)");
    		add("f4126",		"SKT-Bemerkungen (Feld 4126)");
    		add("f4246",		"Anzahl abgerechneter Leistungen (Feld 4246)");
    		add("f4125",		"G\u00fcltigkeitszeitraum von bis (Feld 4125)");
    		add("f4241",		"Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
    		add("f4243",		"Weiterbehandelnder Arzt (Feld 4243)");
    		add("f4122",		"Abrechnungsgebiet (Feld 4122)");
    		add("f4242",		"Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
    		add("f4121",		"Geb\u00fchrenordnung (Feld 4121)");
    		add("f0203",		"(N)BSNR-/Krankenhaus-Bezeichnung (Feld 0203)");
    		add("s0101f4234",		"Anerkannte Psychotherapie (Feld 4234)");
    		add("f0201",		"Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer (NBSNR) (Feld 0201)");
    		add("s0101f4235",		"Datum des Anerkennungsbescheides (Feld 4235)");
    		add("f4249",		"Pseudo-LANR (f\u00fcr Krankenhaus\u00e4rzte im Rahmen " +
    						"der ASV-Abrechnung) des \u00dcberweiser (Feld 4249)");
    		add("f4248",		"Pseudo-LANR (f\u00fcr Krankenhaus\u00e4rzte im Rahmen " +
    						"der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
    		add("f0205",		"Stra\u00dfe der (N)BSNR-/Krankenhaus-Adresse (Feld 0205)");
    		add("s0103f4242",		"Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
    		add("f9250",		"AVWG-Pr\u00fcfnummer der AVS (Feld 9250)");
    		add("scon0",		"Container-Satz");
    		add("s0104f3010",		"Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("f9251",		"HMV-Pr\u00fcfnummer (Feld 9251)");
    		add("f9132",		"Enthaltene Datenpakete dieser Datei (Feld 9132)");
    		add("s0101f3010",		"Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("s0104f4103",		"TSVG Vermittlungs-/Kontaktart (Feld 4103)");
    		add("sbesaf0212",		"Lebenslange Arztnummer (LANR) (Feld 0212)");
    		add("sbesaf0211",		"Arztname/Erl\u00e4uterung (Feld 0211)");
    		add("sbesaf0213",		"Krankenhaus-IK (im Rahmen der ASV-Abrechnung) (Feld 0213)");
    		add("f4234",		"Anerkannte Psychotherapie (Feld 4234)");
    		add("f4233",		"Station\u00e4re Behandlung von bis (Feld 4233)");
    		add("f4236",		"Abkl\u00e4rung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
    		add("f4115",		"Datum der Kontaktaufnahme bei der TSS (Feld 4115)");
    		add("f4235",		"Datum des Anerkennungsbescheides (Feld 4235)");
    		add("f4114",		"Vermittlungscode (Feld 4114)");
    		add("sadt0f9260",		"Anzahl Teilabrechnungen (Feld 9260)");
    		add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f4111",		"Kostentraegerkennung (Feld 4111)");
    		add("f4110",		"Versicherungsschutz Ende (Feld 4110)");
    		add("s0101f4103",		"TSVG Vermittlungs-/Kontaktart (Feld 4103)");
    		add("f4116",		"Probenentnahmedatum (Feld 4102)");
    		add("f4239",		"Scheinuntergruppe (Feld 4239)");
    		add("s0101f5020",		"Wiederholungsuntersuchung (Feld 5020)");
    		add("ssad3f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("s0102f4218",		"(N)BSNR des \u00dcberweisers (Feld 4218)");
    		add("s0102f4217",		"(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
    		add("ssad3f5000",		"Leistungstag (Feld 5000)");
    		add("s0104f5042",		"Mengenangabe KM / AM (Feld 5042)");
    		add("skad0",		"KADT Datenpaket");
    		// Key for the whole data format.
    		add("xdtdata",		"KVDT");
    		add("ssad2f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("ssad2f5000",		"Leistungstag (Feld 5000)");
    		add("s0103f3010",		"Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("s0103f4103",		"TSVG Vermittlungs-/Kontaktart (Feld 4103)");
    		add("s0104f3673",		"Dauerdiagnose (Feld 3673)");
    		add("s0101f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("f5074",		"Name Hersteller/ Lieferant (Feld 5074)");
    		add("f5075",		"Artikel-/ Modellnummer (Feld 5075)");
    		add("f5072",		"Gen-Name (Feld 5072)");
    		add("f5073",		"Art der Erkrankung (Feld 5073)");
    		add("f5070",		"OMIM-G-Kode des untersuchten Gens (Feld 5070)");
    		add("s0102f4226",		"ASV-Teamnummer des \u00dcberweisers (Feld 4226)");
    		add("f5071",		"OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
    		add("s0102f4225",		"ASV-Teamnummer des Erstveranlassers (Feld 4225)");
    		add("s0102f4103",		"TSVG Vermittlungs-/Kontaktart (Feld 4103)");
    		add("s0102f3010",		"Datum und Uhrzeit der Onlinepr\u00fcfung und -aktualisierung (Timestamp) (Feld 3010)");
    		add("ssad2f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("s0101f5000",		"Leistungstag (Feld 5000) ");
    		add("s0101f5001",		"Geb\u00fchrennummer (GNR) (Feld 5001)");
    		add("s0102f4235",		"Datum des Anerkennungsbescheides (Feld 4235)");
    		add("s0102f4234",		"Anerkannte Psychotherapie (Feld 4234)");
    		add("f3112",		"PLZ (Feld 3112)");
    		add("f3114",		"Wohnsitzl\u00e4ndercode (Feld 3114)");
    		add("s0109f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f4202",		"Unfall, Unfallfolgen (Feld 4202)");
    		add("f3113",		"Ort (Feld 3113)");
    		add("s0109f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("f3110",		"Geschlecht (Feld 3110)");
    		add("f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f5099",		"Lebenslange Arztnummer (LANR) des Vertragsarztes/" +
    						"Vertragspsychotherapeuten (Feld 5099)");
    		add("f9212",		"Version der Satzbeschreibung (Feld 9212)");
    		add("f4209",		"Befund/Medikation (Feld 4208)");
    		add("f9213",		"Version verwendeter Stammdatei (Feld 9213)");
    		add("f4208",		"Befund/Medikation (Feld 4208)");
    		add("f3119",		"Versicherten-ID (Feld 3119)");
    		add("f4205",		"Auftrag (Feld 4205)");
    		add("f3116",		"WOP (Feld 3116)");
    		add("f4204",		"Eingeschr\u00e4nkter Leistungsanspruch gem\u00e4\u00df " +
    						"\u00a716 Abs. 3a SGB V (Feld 4204)");
    		add("f3115",		"Anschriftenzusatz (Feld 3115)");
    		add("s0103f5098",		"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
    		add("f4207",		"Diagnose/Verdachtsdiagnose (Feld 4207)");
    		add("s0103f5099",		"Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
    		add("f4206",		"Mutm. Tag der Entbindung (Feld 4206)");
    		add("s0103f4218",		"(N)BSNR des \u00dcberweisers (Feld 4218)");
    		add("ssad3f5012",		"Sachkosten/Materialkosten in Cent (Feld 5012)");
    		add("s0104f5071",		"OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
    		add("s0104f5070",		"OMIM-G-Kode des untersuchten Gens (Feld 5070)");
    		add("f3101",		"Name (Feld 3101)");
    		add("s0102f4244",		"Bewilligte Leistung (Feld 4244)");
    		add("f3100",		"Namenszusatz (Feld 3100)");
    		add("f3103",		"Geburtsdatum (Feld 3103)");
    		add("f3102",		"Vorname (Feld 3102)");
    		add("s0102f4242",		"Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
    		add("s0102f4241",		"Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
    		add("f3109",		"Hausnummer (Feld 3109)");
    		add("f3108",		"Versichertenart (Feld 3108)");
              add("f9204",           "Abrechnungsquartal (Feld 9204)");
    		add("f3105",		"Versichertennummer (Feld 3105)");
    		add("f3104",		"Titel (Feld 3104)");
    		add("f3107",		"Stra\u00dfe (Feld 3107)");


    		// The last three keys are plain type names rather than field or record codes.
    		add("dateTime",		"Datumsangabe");
    		add("gYearMonth", "Jahr-Monat");
    		add("float", "Flie\u00c3\u009fkommazahl");
 		
	}
	
	/**
	 * Liefert Instanz.
	 * 
	 * @return XPMMeldungen
	 */
	public static XPMMeldungen getInstance()
	{
		// The catalogue is built only when first requested, so registering every message and label
		// happens on that call.
		if (instance == null)
		{
			// The object is stored only after the constructor has run through every add. Later
			// calls reuse the filled catalogue instead of building another.
			instance = new XPMMeldungen();
		}
		
		// Every call after the first returns the same object, so all users share one set of
		// registrations.
		return instance;
	}

	
}
