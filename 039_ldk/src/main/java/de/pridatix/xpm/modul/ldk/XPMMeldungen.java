/*
 * Builds one shared catalogue of validation messages and display labels for checking LDT data. The
 * constructor fills it in a single pass. It first registers message entries as Meldung objects
 * through add(Meldung); each has a string id, an integer, a German text that may hold %s
 * placeholders, and three further arguments. It then registers plain id-to-text pairs through
 * add(String,String) that name record types, objects, fields and a few datatypes. getInstance
 * creates the catalogue on its first call and returns that same object afterwards, so nothing is
 * registered before the first getInstance call.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final, so no subclass constructor can add to or change the set of entries. Storage and
 * lookup live in MeldungContainer, which this class reaches only through its two add overloads:
 * one taking a Meldung, one taking a key and a label.
 */
public final class XPMMeldungen extends MeldungContainer {
  /**
   * Holds the object that getInstance hands out and stays null until the first getInstance call.
   * It is protected and not final, so code in this package can read or overwrite it, and an
   * overwrite changes what every later getInstance call returns.
   */
  protected static XPMMeldungen instance = null;

  /**
   * Protected on a final class, so only classes in this package can call it directly, and each
   * such call builds a separate catalogue that getInstance does not return. Entries are added in
   * one straight sequence with no branching, so the content never depends on input or environment.
   */
  protected XPMMeldungen() {
    // LDT3 - Meldungen
    this.add(new Meldung("LDT-BASIS",0,"<style isBold=\"true\">" + "Die folgenden Prüfungen kontrollieren den Basis-Anteil der LDT 3.0 Schnittstelle. Eine Prüfung des KBV-Anteils findet nicht statt." + "</style> ",2,5,false));
    // Covers the base and KBV parts together. The identical sentence is stored again under
    // LDT-KBV, so editing the wording under one id leaves the other unchanged.
    this.add(new Meldung("LDT-GESAMT",0,"<style isBold=\"true\">" + "Die folgenden Prüfungen kontrollieren den Basis- und den KBV-Anteil der LDT 3.0 Schnittstelle." + "</style> ",2,5,false));
    this.add(new Meldung("LDT-KBV",0,"<style isBold=\"true\">" + "Die folgenden Prüfungen kontrollieren den Basis- und den KBV-Anteil der LDT 3.0 Schnittstelle." + "</style> ",2,5,false));
    // Same meaning as LDT-BASIS (base part only) under its own id; the two texts differ only by
    // the added word nur.
    this.add(new Meldung("LDT-QMS",0,"<style isBold=\"true\">" + "Die folgenden Prüfungen kontrollieren nur den Basis-Anteil der LDT 3.0 Schnittstelle. Eine Prüfung des KBV-Anteils findet nicht statt." + "</style> ",2,5,false));
    
    // Basis - Format
    this.add(new Meldung("BAS-FDATE",2,"Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ",2,5,false));
    // Same slot order as BAS-FDATE: the value first, the field second.
    this.add(new Meldung("BAS-FINT",2,"Formatfehler: Die Zahlenangabe '%s' im Feld '%s' ist falsch. ",2,5,false));
    // The naming pattern quoted in the text, Z01nnnnn.ldt, is twelve characters: the prefix Z01,
    // five n positions and the suffix .ldt. The only slot receives the file name that was checked,
    // for example 'Z0112345.ldt' fits the shape while 'Z01123.ldt' is three characters short.
    this.add(new Meldung("BAS-FILE",2,"Der verwendete Dateiname '%s' entspricht nicht der Dateinamenskonvention (Z01nnnnn.ldt); siehe LDT-Satzbeschreibung (Kapitel 6.7 'Der Dateiname'). ",2,5,false));
    // The rule stated here runs both ways. With record types A and B in the two slots, A present
    // without B and B present without A both fall under this text.
    this.add(new Meldung("BAS-FSA",2,"Wenn die Satzart '%s' angegeben wurde, dann muss auch die Satzart '%s' angegeben werden. Dies gilt auch im Umkehrschluss. ",2,5,false));
    // Unlike BAS-FSA, this rule runs one way and its partner is fixed in the text: the record type
    // in the slot requires 8205. BAS-FSAP below does the same with 8215.
    this.add(new Meldung("BAS-FSAL",2,"Wenn die Satzart '%s' angegeben wurde, dann muss auch die Satzart Befund (8205) angegeben werden. ",2,5,false));
    this.add(new Meldung("BAS-FSAP",2,"Wenn die Satzart '%s' angegeben wurde, dann muss auch die Satzart Auftrag (8215) angegeben werden. ",2,5,false));
    // The first slot takes the transmitted total length and the second the computed one; for
    // example '1200' transmitted against '1187' computed falls under this text.
    this.add(new Meldung("BAS-GLEN",2,"Die übertragene Gesamtlänge '%s' stimmt nicht mit der vom KBV-Prüfmodul errechneten Gesamtlänge '%s' überein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
    // Same layout as BAS-GLEN, applied to the length of a single record instead of the whole
    // package.
    this.add(new Meldung("BAS-SLEN",2,"Die übertragene Satzlänge '%s' stimmt nicht mit der vom KBV-Prüfmodul errechneten Satzlänge '%s' überein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
    
    // Basis - Struktur
    this.add(new Meldung("BAS-E001",1,"Der Inhalt des Feldes mit der Feldkennung 0001 muss dem Wert LDT3.2.19 entsprechen. ",2,5,false));
    // The slot receives the whole (N)BSNR, although the text is about its first two characters
    // only.
    this.add(new Meldung("BAS-E014",2,"Die ersten beiden Stellen der (N)BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ",2,5,false));
    // Names three accepted eight-character shapes: year and month with the day as 00, year with
    // month and day as 0000, or eight zeros. A value with a filled month and day 00 fits the first
    // shape; a filled day fits none.
    this.add(new Meldung("BAS-F003",2,"Formatfehler: Das Geburtsdatum '%s' entspricht nicht den Mustern: JJJJMM00, JJJJ0000, 00000000. ",2,5,false));
    // Accepted GNR shapes per the text are five characters, or five characters followed by one
    // alphabetic character, such as '12345' and '12345A'. KBV-K019 states the same shapes but with
    // an unquoted slot.
    this.add(new Meldung("BAS-F009",2,"Formatfehler: Die GNR '%s' im Feld 5001 ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. ",2,5,false));
    // Two slots: the team number as received, then the check digit it should carry at position
    // nine.
    this.add(new Meldung("BAS-F014",2,"Die Prüfziffer an der neunten Stelle der ASV-Teamnummer '%s' muss dem Wert '%s' entsprechen. ",2,5,false));
    // The attachment must come from one of two sources: a file reference in 6305 or inline base64
    // content in 8242. A record with neither falls under this text.
    this.add(new Meldung("BAS-K001",2,"Entweder der 'Verweis auf die Datei' im Feld 6305 oder der 'Inhalt der Datei als base64-codierte Anlage' im Feld 8242 muss vorhanden sein. ",2,5,false));
    // Worked cases from the text: 8419 = 1 without 8421 falls under it, and so does 8419 = 9 with
    // 8421. The cases 8419 = 2 with 8421 and 8419 = 9 without it do not.
    this.add(new Meldung("BAS-K002",2,"Wenn Feldinhalt von FK 8419 = 1 oder 2, muss FK 8421 vorkommen. Wenn Feldinhalt von FK 8419 = 9, darf FK 8421 nicht vorkommen. ",2,5,false));
    // KBV- ids are interleaved with BAS- ids throughout this block; the prefix is only part of
    // each id string, not a separate list.
    this.add(new Meldung("KBV-K003",2,"Wird die FK 8410 (Test-Ident) im Kontext mit der Überweisung von Laborleistungen an einen Laborfacharzt verwendet, muss die FK 8411 (Testbezeichnung) im Datensatz vorkommen (mit Inhalt der FK 8411 muss das Auftragsfeld des digitalen Musters 10 befüllt werden). ",2,5,false));
    // Both conditions must hold: 7303 in {1, 2, 8, 9, 10} and 8401 = 2. So 7303 = 9 with 8401 = 2
    // and no 4121 falls under it, while 7303 = 3 never does, whatever 4121 holds.
    this.add(new Meldung("KBV-K004",2,"Wenn der Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 1, 2, 8, 9 oder 10 ist und der Inhalt FK 8401 = 2, dann muss die Gebührenordnung im Feld 4121 vorhanden sein. ",2,5,false));
    // Counterpart of KBV-K004 for the other status value: record type 8205 with 8401 = 1 must
    // carry no 4121.
    this.add(new Meldung("KBV-K005",2,"Wenn Feldinhalt von FK 8000 = 8205 und der Inhalt FK 8401 = 1, darf FK 4121 nicht vorhanden sein. ",2,5,false));
    // The text is joined from three literals. The rule is permissive (kann): 8431 is allowed once
    // any of 8428, 8430 or 8429 is present.
    this.add(new Meldung("BAS-K006",2,"Wenn Probenmaterial-Ident im Feld 8428 oder Probenmaterial-Bezeichnung im Feld 8430 oder " + "Probenmaterial-Index im Feld 8429 vorhanden ist, " + "dann kann Probenmaterial-Spezifikation im Feld 8431 vorhanden sein. ",2,5,false));
    // Narrows the 4121 values under the same 7303 set as KBV-K004. Only 0, 1, 2 and 3 are allowed,
    // so 4121 = 4 with 7303 = 8 falls under this text.
    this.add(new Meldung("KBV-K008",2,"Wenn das Objekt Untersuchungsabrechnung (Obj_0058) vorhanden und der Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 1, 2, 8, 9 oder 10, dann sind als Inhalte für die Gebührenordnung im Feld 4121 nur 0, 1, 2 und 3 erlaubt. ",2,5,false));
    // Any one of the listed result objects satisfies the rule. Obj_0035 without any of 0055, 0060,
    // 0061, 0062, 0063 or 0073 falls under it.
    this.add(new Meldung("BAS-K009",2,"Wenn das Objekt Laborergebnisbericht (Obj_0035) vorhanden ist, dann muss mindestens ein Objekt 'Untersuchungsergebnis Klinische Chemie' (Obj_0060), 'Untersuchungsergebnis Mikrobiologie' (Obj_0061), 'Untersuchungsergebnis Krebsfrueherkennung Zervix-Karzinom' (Obj_0062), 'Untersuchungsergebnis Zytologie (Obj_0063) oder 'Blutgruppenzugehoerigkeit' (Obj_0055) oder Obj_0073 (Sonstige Untersuchungsergebnisse) vorhanden sein. ",2,5,false));
    // BAS-K010 and BAS-K010a bound the choice together: at least one of 8410, 7260 or 8434 must
    // appear, and 8410 and 7260 must not appear side by side.
    this.add(new Meldung("BAS-K010",2,"Mindestens eine Angabe zu Test-Ident im Feld 8410, zu 'ID Katalog anforderbare Leistungen' im Feld 7260 oder zu Anforderungen im Feld 8434 muss vorhanden sein. ",2,5,false));
    this.add(new Meldung("BAS-K010a",2,"Nur eine Angabe zu Test-Ident im Feld 8410 oder zu 'ID Katalog anforderbare Leistungen' im Feld 7260 darf vorhanden sein. ",2,5,false));
    // For order records, 7303 = 2 or 10 within Obj_0059 forces 8410 and forbids 7260. This
    // tightens BAS-K010a for those two values.
    this.add(new Meldung("KBV-K011",2,"Bei der Satzart Auftrag gilt: Wenn Objekt Untersuchungsanforderung (Obj_0059) vorhanden und der Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 2 oder 10 ist, dann muss eine Angabe zu Test-Ident im Feld 8410 vorhanden sein und 'ID Katalog anforderbare Leistungen' im Feld 7260 darf nicht vorhanden sein. ",2,5,false));
    // Two-way rule: 4239 = 27 or 28 requires 4221, and any other 4239 forbids it. So 4239 = 24
    // with 4221 present falls under the second sentence.
    this.add(new Meldung("KBV-K012",2,"Wenn die Scheinuntergruppe im Feld 4239 gleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) oder gleich 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, dann muss eine Angabe zu 'Kurativ/Präventiv/bei belegärztlicher Behandlung' im Feld 4221 vorhanden sein. Feld 4221 darf nicht vorhanden sein, wenn die Scheinuntergruppe ungleich 27 oder 28 ist. ",2,5,false));
    // The same sentence is stored again under BAS-K113; the two ids are separate entries.
    this.add(new Meldung("KBV-K013",2,"Wenn der Inhalt von FK 7303 = 99, muss Inhalt von FK 8000 = 8215 vorkommen. ",2,5,false));
    // Restricts 4217 and 4241 to 4239 = 27. With 4239 = 28, either field present falls under this
    // text.
    this.add(new Meldung("KBV-K014",2,"Nur wenn die Scheinuntergruppe im Feld 4239 gleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) ist, dürfen Angaben zu '(N)BSNR/ASV-Teamnummer des Erstveranlassers' im Feld 4217 und 'Lebenslange Arztnummer (LANR) des Erstveranlassers' im Feld 4241 vorhanden sein. ",2,5,false));
    // Permissive like BAS-K006: 4229 may appear only when 4239 is 27 or 28.
    this.add(new Meldung("KBV-K015",2,"Nur wenn die Scheinuntergruppe im Feld 4239 gleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, dann kann eine Angabe zu Knappschaftskennziffer im Feld 4229 vorhanden sein. ",2,5,false));
    // Points to 4220 'Überweisung an' as the field required outside the 27 and 28 cases of 4239.
    this.add(new Meldung("KBV-K016",2,"Wenn die Scheinuntergruppe im Feld 4239 ungleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) oder ungleich 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, dann muss eine Angabe zu 'Überweisung an' im Feld 4220 vorhanden sein. ",2,5,false));
    // Joined from six literals. The base rule asks for 3112, 3121 or both. Each exception pairs a
    // country code with a field: 3114 present and not D, together with 4109, lifts 3112; 3124
    // present and not D, together with 4109, lifts 3121.
    this.add(new Meldung("BAS-K017",2,"FK 3112 und/oder FK 3121 muss vorhanden sein." + "Ausnahmen: " + "Nur wenn FK 3114 vorhanden und der Feldinhalt ungleich D ist, dann gilt: " + "Ist die FK 4109 vorhanden, dann muss die FK 3112 nicht vorhanden sein. " + "Nur wenn FK 3124 vorhanden und der Feldinhalt ungleich D ist, dann gilt: " + "Ist die FK 4109 vorhanden, dann muss die FK 3121 nicht vorhanden sein. ",2,5,false));
    // The slot is not wrapped in quotes here, unlike BAS-F009, which states the same formats.
    this.add(new Meldung("KBV-K019",2,"Die GNR %s entspricht nicht dem Format: nnnnn, nnnnn[G-alpha]. ",2,5,false));
    // Obj_0002 together with 0201 requires 0212. Obj_0002 without 0201 is not covered by this
    // text.
    this.add(new Meldung("KBV-K020",2,"Wenn das Objekt Abrechnung GKV (Obj_0002) und die 'Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR)' im Feld 0201 vorhanden sind, dann muss auch die 'Lebenslange Arztnummer (LANR)' im Feld 0212 vorhanden sein. ",2,5,false));
    // With 4239 = 28, only 4221 = 3 is ruled out; 4221 = 1 or 2 combined with 28 is not covered.
    this.add(new Meldung("KBV-K021",2,"Wenn die Scheinuntergruppe im Feld 4239 gleich 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, dann muss der Inhalt von 'Kurativ/Präventiv/bei belegärztlicher Behandlung' im Feld 4221 ungleich 3 sein. ",2,5,false));
    // KBV-K022 to KBV-K024 each map one 4131 value to a required 4106 value: 07 or 08 to 01, 06 to
    // 02, and 04 to 00.
    this.add(new Meldung("KBV-K022",2,"Hat die Besondere Personengruppe (Feld 4131) den Wert 07 oder 08, dann muss als Kostenträgerabrechnungsbereich (Feld 4106) der Wert 01 für Sozialversicherungsabkommen (SVA) übertragen werden. ",2,5,false));
    this.add(new Meldung("KBV-K023",2,"Hat die Besondere Personengruppe (Feld 4131) den Wert 06 (SER), so muss der Kostenträgerabrechnungsbereich (Feld 4106) den Wert 02 (BVG) enthalten. ",2,5,false));
    this.add(new Meldung("KBV-K024",2,"Hat die Besondere Personengruppe (Feld 4131) den Wert 04 (), so muss der Kostenträgerabrechnungsbereich (Feld 4106) den Wert 00 () enthalten. ",2,5,false));
    // Once 4109 is present, either 3105 or 3119 satisfies the rule, and both together do as well.
    this.add(new Meldung("KBV-K025",2,"Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' im Feld 4109 vorhanden ist, dann muss mindestens eins der Felder 'Versichertennummer des Patienten' im Feld 3105 und 'Versichertennummer eGK des Patienten' im Feld 3119 vorhanden sein. ",2,5,false));
    // Branches on the first two characters of 4217: '00' selects format rule F014, anything else
    // selects F010. The text repeats its condition prefix for each branch.
    this.add(new Meldung("KBV-K026",2,"Bei der Satzart Auftrag gilt: Wenn '(N)BSNR/ASV-Teamnummer des Erstveranlassers' im Feld 4217 vorhanden und der Inhalt der Stellen 1-2 gleich 00 ist, dann gilt Formatregel F014. Bei der Satzart Auftrag gilt: Wenn '(N)BSNR/ASV-Teamnummer des Erstveranlassers' im Feld 4217 vorhanden und der Inhalt der Stellen 1-2 ungleich 00, dann gilt die Formatregel F010. ",2,5,false));
    // Any one of six fields inside Obj_0001 satisfies the rule: 8102, 8103, 8104, 8105, 8106 or
    // 8109. The text is joined from seven literals.
    this.add(new Meldung("BAS-K027",2,"Bei der Satzart Auftrag gilt: Im Objekt Abrechnungsinformationen 'Obj_0001' muss  mindestens einmal ein Feld aus nachfolgender Liste vorhanden  sein: " + " 8102 (Abrechnung  GKV), " + "8103 (Abrechnung  PKV), " + "8104 (Abrechung  IGe-Leistungen), " + "8105 (Abrechnung sonstige Kostenuebernahme), " + "8106 (Abrechnung Selektivvertrag), " + "8109 (Abrechnung_OEGD). ",2,5,false));
    // Uniqueness applies to the pair of values. Two Obj_0002 with 4239/4221 of 27/1 and 27/2 are
    // fine, while two with 27/1 each fall under this text.
    this.add(new Meldung("KBV-K031",2,"Wenn in der Satzart 8215 mehrere Objekte mit FK 8002 = Obj_0002 (Obj_Abrechnung GKV) vorhanden sind, dann müssen sich diese in der Kombination der Inhalte der FK 4239/FK 4221 unterscheiden. ",2,5,false));
    // Four mappings from 7303 to 4239: 1 to 27, 2 to 28, 9 to 27 with 4221 = 2, and 10 to 28 with
    // 4221 = 2. So 7303 = 9 with 4239 = 27 but 4221 = 1 still falls under it.
    this.add(new Meldung("KBV-K032",2,"Wenn Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 1 ist, dann muss die Scheinuntergruppe im Feld 4239 gleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) vorhanden sein. Wenn Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 2 ist, dann muss die Scheinuntergruppe im Feld 4239 gleich 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) vorhanden sein. " + "Wenn Inhalt von FK 7303 'Abrechnungsinfo zur Untersuchung' = 9 muss FK 4239 Scheinuntergruppe = 27 in Kombination mit FK 4221 'Art bzw. Anlass der Behandlung' = 2 vorhanden sein. " + "Wenn Inhalt von FK 7303 'Abrechnungsinfo zur Untersuchung' = 10 muss FK 4239 Scheinuntergruppe = 28 in Kombination mit FK 4221 'Art bzw. Anlass der Behandlung' = 2 vorhanden sein. ",2,5,false));
    // 8434 in Obj_0059 is allowed only when neither 8410 nor 7260 is present, which matches the
    // exclusivity stated in BAS-K010a.
    this.add(new Meldung("BAS-K037",2,"Eine Angabe zu Anforderungen im Feld 8434 in Objekt Untersuchungsanforderung (Obj_0059) kann nur dann vorkommen, wenn Test-Ident im Feld 8410 und 'Kürzel der angeforderten Leistungen' im Feld 7260 nicht vorhanden sind. ",2,5,false));
    // Scoped to Obj_0027: 7303 = 2 or 10 there requires 6001 within the same object instance.
    this.add(new Meldung("KBV-K040",2,"Wenn der Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 in Objekt Veranlassungsgrund (Obj_0027) gleich 2 oder 10 ist, dann muss der ICD-Code im Feld 6001 vorhanden sein (immer in aktueller Instanz des Objekts). ",2,5,false));
    // Three acceptable pairs when 4239 = 27 and 8240 is present: 4241 with 4217, 4225 with 4241,
    // or 4225 with 4248.
    this.add(new Meldung("KBV-K041",2,"Wenn die Scheinuntergruppe im Feld 4239 gleich 27 (Überweisungsschein für Laboratoriumsuntersuchung als Auftragsleistung) und eine Angabe zu 'Überweisung von anderen Ärzten' im Feld 8240 vorhanden ist, dann müssen 'Lebenslange Arztnummer (LANR) des Erstveranlassers' im Feld 4241 und '(N)BSNR/ASV-Teamnummer des Erstveranlassers' im Feld 4217 oder FK 4225 'ASV-Teamnummer des Erstveranlassers' und FK 4241 oder FK 4225 und FK 4248 'Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung des Erstveranlassers' vorhanden sein. ",2,5,false));
    // KBV-K043a to KBV-K043c govern 0204 in Obj_0019: it must appear, it may appear at most twice,
    // and when it appears twice one value must be 1 to 4 and the other 5 or 6. So 2 and 5 pass, 2
    // and 3 fall under K043b, and three occurrences fall under K043c.
    this.add(new Meldung("KBV-K043a",2,"Im Obj_0019 (Obj_Betriebsstätte) ist mit der FK 0204 (Status der Betriebsstätte) zwingend anzugeben, ob es sich bei der Betriebsstätte um eine Arztpraxis (1), eine Laborarztpraxis (2), eine Laborgemeinschaft (3) oder eine sonstige medizinische Einrichtung (4) handelt. ",2,5,false));
    this.add(new Meldung("KBV-K043b",2,"Wenn FK 0204 im Obj_0019 (Obj_Betriebsstätte) zweimal vorkommt, muss der Inhalt der FK 0204 (Status der Betriebsstätte) einmal mit 1, 2, 3 oder 4 und einmal mit 5 oder 6 gefüllt sein. ",2,5,false));
    this.add(new Meldung("KBV-K043c",2,"Im Obj_0019 (Obj_Betriebsstätte) darf die FK 0204 maximal zweimal vorkommen. ",2,5,false));
    // Second argument 1, while the neighbouring BAS-K043 uses 2. The text describes when Obj_0022
    // is needed: when the sender identification of the 8215 record differs from the one in 8230.
    this.add(new Meldung("BAS-K042",1,"Bei der Satzart Auftrag gilt: Objekt Einsenderidentifikation 'Obj_0022' muss nur dann verwendet werden, wenn die Einsenderidentifikation des eigentlichen Auftrags (Satzart 8215) von der in Satzart Praxis-Datenpaket-Header '8230' abweichen. ",2,5,false));
    // Same pattern as BAS-K042 for findings: Obj_0019 is needed only when the lab identification
    // of the 8205 record differs from the one in 8220.
    this.add(new Meldung("BAS-K043",2,"Bei der Satzart Befund gilt: Objekt Laborkennung (Obj_0019) muss nur dann verwendet werden, wenn die Laborkennung des eigentlichen Befunds (Satzart 8205) von der in Satzart 8220 abweichen. ",2,5,false));
    // Either 0200 or 0201 satisfies the rule.
    this.add(new Meldung("BAS-K044",2,"Die Betriebsstätten-ID im Feld 0200 oder die 'Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR)' im Feld 0201 müssen vorhanden sein. ",2,5,false));
    // 7321 values 1, 2, 7, 8, 14 and 17 require 8119; any other value does not.
    this.add(new Meldung("KBV-K046",2,"Wenn der Inhalt von 'Status Einsender' im Feld 7321 gleich 1, 2, 7, 8, 14 oder 17 ist, dann muss das Feld 8119 Betriebsstätte (Obj_0019) vorhanden sein. ",2,5,false));
    // Ties 7350, 3622 and 3623 to the presence of Obj_0023.
    this.add(new Meldung("BAS-K049",2,"Die Angaben zu 'Beruf der Person' im Feld 7350, 'Größe der Person' im Feld 3622 und 'Gewicht der Person' im Feld 3623 nur verwenden, wenn das Objekt Patient (Obj_0023) vorhanden ist. ",2,5,false));
    // Obj_0002 requires both 0105 and 4239, so one present without the other still falls under
    // this text.
    this.add(new Meldung("KBV-K050",2,"Wenn das Objekt Abrechnung GKV (Obj_0002) vorhanden ist, dann muss die KBV-Prüfnummer im Feld 0105 und die Scheinuntergruppe im Feld 4239 vorhanden sein. ",2,5,false));
    // 7260 = 4 requires a catalogue address in 7352; other 7260 values do not.
    this.add(new Meldung("BAS-K053",2,"Wenn der Inhalt von 'ID Katalog anforderbare Leistungen' im Feld 7260 gleich 4 ist, dann muss eine Angabe zu 'URL Katalog' im Feld 7352 vorhanden sein. ",2,5,false));
    // Among several Obj_0042 in one result object, 8424 = 13 may repeat but any other value may
    // appear only once. Values 13, 13, 2 pass; values 2, 2 fall under this text.
    this.add(new Meldung("BAS-K054",2,"Wenn das Objekt Normalwert (Obj_0042) mehrfach im Objekt 'Untersuchungsergebnis Klinische Chemie' (Obj_0060) bzw.  Objekt 'Untersuchungsergebnis Mikrobiologie' (Obj_0061) vorkommt, darf der Wert 13 in der FK 8424 mehrfach vorkommen, alle anderen Werte dürfen nur jeweils einmal vorkommen. ",2,5,false));
    // Any one of 8460, 8461, 8462 or 7316 satisfies the rule.
    this.add(new Meldung("BAS-K055",2,"Entweder muss der Normalwert-Text im Feld 8460 oder der 'Normalwert untere Grenze' im Feld 8461 oder der 'Normalwert obere Grenze' im Feld 8462 oder der 'Normalwert Listenbezeichnung' im Feld 7316 vorhanden sein. ",2,5,false));
    this.add(new Meldung("KBV-K056",2,"Die Versichertenart im Feld 3108 muss nur vorhanden sein, wenn der Inhalt von 'Abrechnungsinfo zur Untersuchung' im Feld 7303 gleich 1 2, 8, 9 oder 10 ist. ",2,5,false));
    this.add(new Meldung("KBV-K057",2,"Die ASV-Teamnummer im Feld 0222 muss vorhanden sein, wenn Patient im Rahmen der ASV (Ambulante Spezialärztliche Versorgung) behandelt wird. ",2,5,false));
    // Any one of the six contact fields 7330 to 7335 satisfies the rule.
    this.add(new Meldung("BAS-K059",2,"Eine Angabe zu Telefonnummer im Feld 7330, Mobiltelefonnummer im Feld 7331, 'Alternative elektronische Postadresse' im Feld 7332, Faxnummer im Feld 7333, E-Mailadresse im Feld 7334 oder Webadresse im Feld 7335 muss vorhanden sein. ",2,5,false));
    // Value 11 in 7303 is allowed only within Obj_0027; 7303 = 11 anywhere else falls under this
    // text.
    this.add(new Meldung("BAS-K060",2,"Nur im Objekt Veranlassungsgrund (0027) darf die 'Abrechnungsinfo zur Untersuchung' im Feld 7303 den Wert 11 haben. ",2,5,false));
    // In 8215 records, 8220 must not appear inside Obj_0037.
    this.add(new Meldung("BAS-K063",2,"In Satzart 8215 darf im Obj_0037 (Obj_Material) FK 8220 nicht vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K069",2,"Bei der Satzart Auftrag gilt: Wenn die FK 8137 vorhanden ist, müssen die FK 8113 und FK 8159 vorhanden sein. ",2,5,false));
    // Five of the billing fields (8102, 8103, 8104, 8106, 8109) trigger the need for 8145; unlike
    // BAS-K027's list, 8105 is not among them.
    this.add(new Meldung("BAS-K070",2,"Wenn bei der Satzart Auftrag die Felder Abrechnung GKV (8102), Abrechnung PKV (8103), Abrechnung IGe-Leistungen (8104), Abrechnung Selektivvertrag (8106) oder Abrechnung_OEGD (8109) vorhanden sind, dann muss das Feld Patient (8145) vorhanden sein. ",2,5,false));
    // 8158 in Obj_0055 needs at least one of the eight blood-group fields 3412 to 3419. BAS-K078
    // uses the same eight fields as the trigger for requiring 8225.
    this.add(new Meldung("BAS-K071",2,"Feld Untersuchungsabrechnung (8158) kann im Objekt Blutgruppenzugehoerigkeit (Obj_0055) nur vorhanden sein, wenn die Felder Blutgruppe-Eurocode (Feld 3412), Antikörpersuchtest (gegen Erythrozytenantigene) (Feld 3413), Spezifität weitere Erythrozytenantigene (Feld 3414), Spezifität Erythrozytenantikörper (Feld 3415), Spezifität HLA-, HPA-, HNA-Antigene (Feld 3416), Spezifität HLA-, HPA-, HNA-Antikörper (Feld 3417), Direkter Coombstest (DCT) (Feld 3418) oder Ergebnis Kreuzprobe (Feld 3419) vorhanden ist. ",2,5,false));
    this.add(new Meldung("BAS-K075",2,"Wird beim Dokumententyp \"sonstige\" angegeben, muss das Dokument mittels der FK 6327 näher beschrieben werden. ",2,5,false));
    // 8225 must appear unless 8418 is one of 01, 02, 09, 11 or 12. So 8418 = 05 without 8225 falls
    // under this text.
    this.add(new Meldung("BAS-K076",2,"Wenn der Ergebnisstatus im Feld 8418 ungleich 01 oder 02 oder 09 oder 11 oder 12 ist, dann muss das Feld Timestamp (8225) mindestens einmal vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K078",2,"Wenn Blutgruppe-Eurocode (Feld 3412), Antikörpersuchtest (gegen Erythrozytenantigene) (Feld 3413), Spezifität weitere Erythrozytenantigene (Feld 3414), Spezifität Erythrozytenantikörper (Feld 3415), Spezifität HLA-, HPA-, HNA-Antigene (Feld 3416), Spezifität HLA-, HPA-, HNA-Antikörper (Feld 3417), Direkter Coombstest (DCT) (Feld 3418) oder Ergebnis Kreuzprobe (Feld 3419) vorhanden sind, dann muss Feld Timestamp (8225) mindestens einmal im Objekt Blutgruppenzugehoerigkeit (Obj_0055) vorkommen. ",2,5,false));
    // BAS-K080 and BAS-K081 both hinge on 7368 in Obj_0063: without 7368, 8158 is allowed and 8225
    // is required.
    this.add(new Meldung("BAS-K080",2,"Feld 8158 kann im Obj_0063 nur vorhanden sein, wenn 'Zellmaterial nicht verwertbar' im Feld 7368 nicht vorhanden ist. ",2,5,false));
    this.add(new Meldung("BAS-K081",2,"Wenn 'Zellmaterial nicht verwertbar' im Feld 7368 im Obj_0063 nicht vorhanden ist, dann muss Feld Timestamp (8225) mindestens einmal im Obj_0063 vorkommen. ",2,5,false));
    // Either trigger is enough: 8418 = 11, or 7368 present.
    this.add(new Meldung("BAS-K082",2,"Wenn der Ergebnisstatus im Feld 8418 gleich 11 ist oder Feld 7368 'Zellmaterial nicht verwertbar' vorhanden ist, dann muss Feld 8126 'Fehlermeldung_Aufmerksamkeit'  im Objekt Material (0037) vorhanden sein. ",2,5,false));
    this.add(new Meldung("KBV-K083",2,"In Satzart 8205 muss FK 8145 'Patient' vorkommen, die FK 8153 'Tier_Sonstiges' darf nicht vorkommen. ",2,5,false));
    // 8111 needs 7286 present and not 0; BAS-K086 below further limits 7293 to 7286 values of 1 or
    // 2.
    this.add(new Meldung("BAS-K085",2,"Das Feld Antibiogramm (8111) kann nur vorkommen, wenn Resistenz-Methode im Feld 7286 ungleich 0 vorkommt. ",2,5,false));
    this.add(new Meldung("BAS-K086",2,"Einheit Mengenangabe im Feld 7293 kann nur vorkommen, wenn Inhalt von Resistenz-Methode im Feld 7286 gleich 1 oder 2 vorkommt. ",2,5,false));
    // Branches on characters 3 to 5 of 4104 compared with 800. A 4104 whose third to fifth
    // characters are '812' takes this branch, while '123' takes KBV-K091 instead.
    this.add(new Meldung("KBV-K090",2,"Falls 'Letzter Einlesetag der Versichertenkarte im Quartal' im Feld 4109 vorhanden ist und der Einlesetag nach dem '01.01.2015' liegt, sowie der Inhalt der Stellen 3 - 5 der Abrechnungs-VKNR im Feld 4104 größer gleich 800 ist, dann muss entweder die 'Versichertennummer des Patienten' im Feld 3105 oder die 'Versichertennummer eGK des Patienten' im Feld 3119 sowie Versicherungsschutz-Ende im Feld 4110 vorhanden sein. ",2,5,false));
    // The branch below 800 asks for more: both 3119 and 4133, whereas KBV-K090 accepts 3105 or
    // 3119 together with 4110.
    this.add(new Meldung("KBV-K091",2,"Falls 'Letzter Einlesetag der Versichertenkarte im Quartal' im Feld 4109 vorhanden ist und der Einlesetag nach dem '01.01.2015' liegt, sowie der Inhalt der Stellen 3 - 5 der Abrechnungs-VKNR im Feld 4104 kleiner als 800 ist, dann müssen die 'Versichertennummer eGK des Patienten' im Feld 3119 und Versicherungsschutz-Beginn im Feld 4133 vorhanden sein. ",2,5,false));
    this.add(new Meldung("KBV-K092",2,"Das FK 8147 (Obj_0047) muss mindestens einmal in Satzart Labor-Datenpaket-Header vorkommen. ",2,5,false));
    // Two slots: the LANR, then the field it came from.
    this.add(new Meldung("KBV-F011",2,"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
    // The 555555nff shape is nine characters: six fixed fives, one digit, and a two-character
    // group code. So '555555123' has the shape, while '55555512' is one character short.
    this.add(new Meldung("KBV-F022",2,"Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ",2,5,false));
    // The only slot receives the value found. Any 4131 value outside 00, 04, 06, 07, 08 and 09
    // falls under this text, for example '05'.
    this.add(new Meldung("KBV-E021",2,"Der Inhalt in Feld 4131 muss einem der Werte 00, 04, 06, 07, 08, 09 entsprechen. Gefunden: '%s' ",2,5,false));
    // Allowed 4132 values form two ranges, 00 to 12 and 30 to 58. '12' and '45' are in; '13' and
    // '59' are out.
    this.add(new Meldung("KBV-E020",2,"Der Inhalt in Feld 4132 muss in einem der Bereiche 00 bis 12 oder 30 bis 58 liegen. Gefunden: '%s' ",2,5,false));
    // The trigger needs 7420 = 12 and a 7303 value in {1, 2, 3, 8, 9, 10}. The single slot sits
    // inside the closing parenthetical that mentions Objekt 0047.
    this.add(new Meldung("BAS-K094",2,"Wenn Inhalt von FK 7420 'Status Person' = 12 (Patient) und FK 7303 mit den Werten 1, 2, 3, 8, 9 oder 10 in jeweiliger Satzart 8205 oder 8215 vorkommen, dann müssen die FK 3103 'Geburtsdatum', FK 3110 'Geschlecht' und FK 8228 'Wohnanschrift' vorhanden sein. ('%s'. Objekt 0047)  ",2,5,false));
    // Same shape as BAS-K081, applied to Obj_0073 instead of Obj_0063.
    this.add(new Meldung("BAS-K095",2,"Wenn 'Zellmaterial nicht verwertbar' im Feld 7368 im Objekt 'Sonstige Untersuchungsergebnisse' (0073) nicht vorhanden ist, dann muss Feld Timestamp (8225) mindestens einmal im Objekt 'Sonstige Untersuchungsergebnisse' (Obj_0073) vorkommen. ",2,5,false));
    // 8401 = 2 excludes 8418 values 02, 05 and 10; other 8418 values are allowed.
    this.add(new Meldung("BAS-K096",2,"Wenn Status (Befund/Bericht) im Feld 8401 gleich 2 ist, dann darf der Ergebnisstatus im Feld 8418 nicht 02, 05 oder 10 sein. ",2,5,false));
    // In 8215, 7303 values 1, 2, 8, 9, 10, 13 or 15 require at least one 8102. Its set is wider
    // than KBV-K004's.
    this.add(new Meldung("KBV-K097",2,"Wenn in Satzart 8215 die FK 7303 'Abrechnungsinfo zur Untersuchung' mit den Inhalten 1, 2, 8, 9, 10, 13 oder 15 vorkommt, muss die FK 8102 'Abrechnung_GKV' mindestens einmal vorhanden sein. ",2,5,false));
    // Four trigger values of 8422: !N, !-, !H and !+. The rule concerns order as well as presence,
    // since 8126 has to follow 8422.
    this.add(new Meldung("BAS-K099",2,"Wenn der Inhalt der FK 8422 'Grenzwertindikator des Laborwerts' = !N oder !- oder !H oder !+ ist, muss FK 8126 'Fehlermeldung_Aufmerksamkeit' der FK 8422 folgen ",2,5,false));
    // BAS-K100a and BAS-K100b split Obj_0068 by the field it follows. After 8242 it needs 6329 and
    // no 3564; after 8167, 8217, 8236, 8237 or 8238 it needs 3564 and no 6329.
    this.add(new Meldung("BAS-K100a",2,"Wenn FK 8002 = Obj_0068 der FK 8242 folgt, muss FK 6329 in diesem Objekt vor-kommen und FK 3564 darf nicht vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K100b",2,"Wenn FK 8002 = Obj_0068 den FK 8167, FK 8217, FK 8236, FK 8237 oder FK 8238 folgt, muss FK 3564 in diesem Objekt vorkommen und FK 6329 darf nicht vorkommen. ",2,5,false));
    // Inside Obj_0008, one of 8143 or 8147 must appear.
    this.add(new Meldung("BAS-K101",2,"In Obj_0008 (Obj_Adressat) muss entweder FK 8143 oder FK 8147 vorkommen. ",2,5,false));
    // 8147 inside Obj_0045 forces 7420 = 12, the value that BAS-K094 uses as its trigger.
    this.add(new Meldung("BAS-K104",2,"Wenn FK 8147 im Obj_0045 (Patient) vorkommt, dann muss der Inhalt der FK 7420 der Wert 12 sein. ",2,5,false));
    this.add(new Meldung("BAS-K106",2,"Im Untersuchungsergebnis Klinische Chemie wird entweder auf den Katalog anforderbare Leistungen und das darin definierte Kürzel der angeforderten Leistung oder auf ein Test-Ident verwiesen. ",2,5,false));
    this.add(new Meldung("BAS-K107",2,"Ist der Einsender ein Arzt, muss das Obj_Arztidentifikation vorhanden sein. ",2,5,false));
    // BAS-K134 and BAS-K134a pair on 7414 in Obj_0062. A value other than 0 requires all eight
    // fields 7405 to 7412, and absence of 7414 forbids them. 7414 = 0 is covered by neither.
    this.add(new Meldung("BAS-K134",2,"Wenn im Obj_0062 die FK 7414 vorkommt und der Inhalt von FK 7414 nicht '0' entspricht, dann müssen die FK 7405, FK 7406, FK 7407, FK 7408, FK 7409, FK 7410, FK 7411 und FK 7412 vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K134a",2,"Wenn im Obj_0062 die FK 7414 nicht vorkommt, dann dürfen die FK 7405, FK 7406, FK 7407, FK 7408, FK 7409, FK 7410, FK 7411 und FK 7412 ebenfalls nicht vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K109",2,"Der High Risk Typ kann nur dann angegeben werden, wenn High Risk positiv ist. ",2,5,false));
    this.add(new Meldung("BAS-K110",2,"Der Low Risk Typ kann nur dann angegeben werden, wenn Low Risk positiv ist. ",2,5,false));
    this.add(new Meldung("BAS-K112",2,"Die FK 8310 muss nur dann vorkommen, wenn der Inhalt der FK 8310 im Auftrag übermittelt wurde. ",2,5,false));
    this.add(new Meldung("BAS-K113",2,"Wenn der Inhalt von FK 7303 = 99, muss Inhalt von FK 8000 = 8215 vorkommen. ",2,5,false));
    // Needs both 8000 = 8215 and 7303 = 99 in at least one Obj_0059; then 8313 must appear in
    // Obj_0013.
    this.add(new Meldung("BAS-K114",2,"Wenn der Inhalt von FK 8000 = 8215 und der Inhalt von FK 7303 in mindestens einem Obj_0059 mit dem Wert 99 vorkommt, muss im Obj_0013 die FK 8313 vorkommen. ",2,5,false));
    // Requires at least one of 0212 or 0223; KBV-K116 refines this by 4239 when 0222 is present.
    this.add(new Meldung("KBV-K115",2,"Entweder die FK 0212 oder die FK 0223 muss jeweils mindestens einmal vorkommen. ",2,5,false));
    // Branches on 4239 when 0222 is present: any value other than 28 accepts 0212 or 0223, while
    // 28 accepts only 0212 and forbids 0223.
    this.add(new Meldung("KBV-K116",2,"Wenn Feldinhalt von FK 4239 ungleich 28 und wenn FK 0222 vorhanden ist, dann muss entweder FK 0212 oder FK 0223 vorhanden sein. Wenn Feldinhalt von FK 4239 = 28 und wenn FK 0222 vorhanden ist, dann muss ein FK 0212 vorhanden sein. Die FK 0223 darf nicht vorhanden sein. ",2,5,false));
    this.add(new Meldung("BAS-K118",2,"Das Feld mit der Feldkennung 8512 muss im Befund (Satzart 8205), wenn Objekt Schwangerschaft (8150) vorhanden, übermittelt werden wenn im Auftrag Feld 8512 (letzte Periode ) im Objekt Schwangerschaft (0050) im Befund (Satzart 8205) übermittelt wurde. ",2,5,false));
    // BAS-K119 and BAS-K120 state the same choice of 7260 or 8410 for Obj_0063 and Obj_0073.
    this.add(new Meldung("BAS-K119",2,"Im Obj_0063 muss entweder die FK 7260 oder die FK 8410 vorkommen. ",2,5,false));
    this.add(new Meldung("BAS-K120",2,"Im Obj_0073 muss entweder die FK 7260 oder die FK 8410 vorkommen. ",2,5,false));
    // Same condition as BAS-K080, applied to Obj_0073.
    this.add(new Meldung("BAS-K121",2,"Feld Untersuchungsabrechnung (8158) kann im Objekt 'Sonstige Untersuchungsergebnisse' (Obj_0073) nur vorhanden sein, wenn 'Zellmaterial nicht verwertbar' im Feld 7368 nicht vorhanden ist. ",2,5,false));
    // 3317 needs 3316 = 1; any other 3316 value, or no 3316, excludes it.
    this.add(new Meldung("BAS-K122",2,"FK 3317 (HPV-Typ 16/18) kann nur vorhanden sein, wenn der Inhalt von FK 3316 (HPV-HR-Testergebnis) = 1 ist. ",2,5,false));
    // BAS-K123 and BAS-K124 make 3320 and 3321 mutually exclusive, and each needs one of 7415,
    // 7417, 3318 or 3319.
    this.add(new Meldung("BAS-K123",2,"FK 3320(Zeitraum sofort) kann nur vorhanden sein, wenn FK 7415(Zytologische Kontrolle) oder FK 7417(Abklärungskolposkopie) oder FK 3318(HPV-Test) oder FK 3319(Ko-Test) vorhanden sind, und FK 3321(Zeitraum in Monaten) nicht vorhanden ist. ",2,5,false));
    this.add(new Meldung("BAS-K124",2,"FK 3321(Zeitraum in Monaten) kann nur vorhanden sein, wenn FK 7415(Zytologische Kontrolle) oder FK 7417(Abklärungskolposkopie) oder FK 3318(HPV-Test) oder FK 3319(Ko-Test) vorhanden sind, und FK 3320(Zeitraum sofort) nicht vorhanden ist. ",2,5,false));
    // Two ways in: 7414 present and not 0, or 3316 present and not 3. Either one allows 8158.
    this.add(new Meldung("BAS-K125",2,"FK 8158(Untersuchungsabrechnung) kann im Obj_0062(Untersuchungsergebnis Krebsfrueherkennung Zervix-Karzinom) nur vorhanden sein, wenn FK 7414 vorkommt und der Inhalt von FK 7414(Gruppe) != 0 ist oder FK 3316 vorkommt und der Inhalt von FK 3316 != 3 ist. ",2,5,false));
    this.add(new Meldung("BAS-K126",2,"FK 8225(Timestamp_Messung) muss im Obj_0062(Krebsfrüherkennung Zervix-Karzinom) mindestens einmal vorkommen, wenn Inhalt von FK 7414(Gruppe) != 0. ",2,5,false));
    // Either trigger is enough, per und/oder: 8418 = 11, or 7414 = 0.
    this.add(new Meldung("BAS-K127",2,"Wenn Inhalt von FK 8418(Ergebnisstatus) = 11 und/oder Inhalt von FK 7414(Gruppe) = 0 vorhanden, muss FK 8126(Fehlermeldung_Aufmerksamkeit) vorhanden sein. ",2,5,false));
    // From here through BAS-K135, every entry passes 1 as its second argument.
    this.add(new Meldung("BAS-K128",2,"Die FK 3316 darf nur vorhanden sein, wenn Inhalt FK 3314 im Obj_0034 = 1 ist. ",2,5,false));
    // 8626 = 2 needs 8627 or 4111. BAS-K131-B forbids both for 1 or 3, and BAS-K131-C additionally
    // forbids 8617 to 8620 when 8626 is 3.
    this.add(new Meldung("BAS-K129",2,"FK 3312 muss vorhanden sein, wenn Inhalt FK 7384 im Obj_0034 = 1 ist. ",2,5,false));
    this.add(new Meldung("BAS-K130",1,"Es kann entweder die FK 8618 oder die FK 8619 vorhanden sein. Es dürfen nicht beide Feldkennungen gleichzeitig vorhanden sein. ",2,5,false));
    this.add(new Meldung("BAS-K131",1,"Wenn der Inhalt von FK 8626 dem Wert '2' entspricht, muss entweder FK 8627 oder FK 4111 vorhanden sein. ",2,5,false));
    this.add(new Meldung("BAS-K131-B",1,"Wenn der Inhalt von FK 8626 dem Wert '1' oder '3' entspricht, darf FK 8627 und FK 4111 nicht vorhanden sein. ",2,5,false));
    this.add(new Meldung("BAS-K131-C",1,"Wenn Inhalt von FK 8626 = 3, darf keine der Feldkennungen 8617, 8618, 8619 und 8620 vorhanden sein. ",2,5,false));
    // For 8626 = 1, 8617 or 8631 must appear in the same object.
    this.add(new Meldung("BAS-K132",1,"Wenn der Inhalt von FK 8626 dem Wert '1' entspricht, muss FK 8617 oder die FK 8631 im jeweiligen Objekt vorhanden sein. ",2,5,false));
    // 4209 is allowed only when 7303 in Obj_0027 is 2 or 10, the same values KBV-K040 uses to
    // require 6001.
    this.add(new Meldung("BAS-K133",1,"Nur wenn der Inhalt von FK 7303 im Objekt 0027 dem Wert '2' oder '10' entspricht, kann FK 4209 vorhanden sein. ",2,5,false));
    // Bars 8632 from Obj_0009 and Obj_0017.
    this.add(new Meldung("BAS-K135",1,"Die FK 8632 darf im Objekt 0009 und Objekt 0017 nicht vorhanden sein. ",2,5,false));
    // Prüfsumme
    this.add(new Meldung("BAS-E157",2,"Der in FK 9300 angegebene Hashwert '%s' stimmt nicht mit dem generierten Wert überein. ",2,5,false));
    
    // Allgemeine XPM-Meldungen
    this.add(new Meldung("XPM-Start",0,"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
    // Three slots: a date, a time and the final level. This entry, the other XPM- run messages
    // above and below, and XPM-Java pass -1 as their fifth argument, where most other entries pass
    // 5.
    this.add(new Meldung("XPM-Ende",0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
    // Four counts, in the order of the text: abort errors, errors, warnings, infos. Values 0, 3,
    // 1, 7 give 'Abbruchfehler: 0, Fehler: 3, Warnungen: 1, Infos: 7'.
    this.add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. " ,2,-1,false));
    // XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch wrap one free-text slot. Their second
    // argument runs 0, 1, 2, 3 in step with the prefix words Info, Warnung, Fehler and
    // Abbruchfehler in their texts.
    this.add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
    this.add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
    this.add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
    this.add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
    // BAS-Warnung, BAS-Fehler and BAS-Abbruch carry only the bare slot, with no prefix word. Their
    // second arguments are 1, 2 and 3, and their fifth argument is 5.
    this.add(new Meldung("BAS-Warnung",1,"%s ",2,5,false));
    this.add(new Meldung("BAS-Fehler",2,"%s ",2,5,false));
    this.add(new Meldung("BAS-Abbruch",3,"%s ",2,5,false));
    // One slot for the detected runtime version; the text is joined from three literals.
    this.add(new Meldung("XPM-Java",0,"Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. " + "Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. " + "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher. ",2,-1,false));
    // The slot names the location. The text covers a line whose CR/LF ending is missing or
    // repeated.
    this.add(new Meldung("BAS-CRLF",2,"Fehler in %s. Die Zeile hat kein gültiges LDT-Format (CR/LF fehlt oder mehrfach). " + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
    // Three slots: the text, the field, and the character code value.
    this.add(new Meldung("XDT-CHARF",2,"Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. " + "Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
    // Line-level variant of XDT-CHARF with two slots: the line, then the code value.
    this.add(new Meldung("XDT-CHARZ",2,"Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. " + "Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
    // BAS-FK, BAS-INH, BAS-LEER and BAS-LEN each take one slot naming the field or line. Of these
    // four, only BAS-LEER uses 1 as its second argument.
    this.add(new Meldung("BAS-FK",2,"'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. " + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
    this.add(new Meldung("BAS-INH",2,"'%s' hat keinen Inhalt. " + "Bitte ergänzen Sie die Daten! ",2,5,false));
    this.add(new Meldung("BAS-LEER",1,"'%s'. Eine leere Zeile ist laut LDT Datensatzbeschreibung nicht zulässig. ",2,5,false));
    this.add(new Meldung("BAS-LEN",2,"'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. " + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
    
    // PDF Meldungen
    this.add(new Meldung("KBV-PDFA-1",0,"Die Datei ist nicht PDF/A kompatibel. ",2,5,false));
    // The slot takes the expected PDF field name, which is absent or was renamed.
    this.add(new Meldung("KBV-PDF-1",2,"Das PDF-Feld '%s' ist nicht vorhanden bzw. der Name des Feldes im PDF-Dokument wurde geändert. ",2,5,false));
    // Two slots: the field name, then the form name.
    this.add(new Meldung("KBV-PDF-2",0,"Das PDF-Feld '%s' ist im Muster '%s' nicht vorgesehen. ",2,5,false));
    // KBV-PDF-006 to KBV-PDF-009 each start with the field name; KBV-PDF-009 adds the expected
    // format as a second slot.
    this.add(new Meldung("KBV-PDF-006",2,"Das PDF-Feld '%s' ist nicht sichtbar. ",2,5,false));
    this.add(new Meldung("KBV-PDF-007",2,"Beim PDF-Feld '%s' wurde die Option nur lesend deaktiviert. ",2,5,false));
    this.add(new Meldung("KBV-PDF-008",0,"Beim PDF-Feld '%s' wurde die Option Textlauf aktiviert, dies ist nicht zulässig. ",2,5,false));
    this.add(new Meldung("KBV-PDF-009",2,"Das PDF-Feld '%s' entspricht nicht dem vorgegebenen Format ('%s'). ",2,5,false));
    // Four slots in order: field name, current font size, allowed font size, and number of
    // characters. The text is joined from two literals.
    this.add(new Meldung("KBV-PDF-010",0,"Die Schriftgröße für den Inhalt (Anzahl Zeichen) des PDF-Formularfeldes '%s' liegt nicht im erlaubten Bereich, dadurch sind einzelne Inhalte nicht sichtbar. Dies ist lt. Technischem Handbuch nicht zulässig. " + "Aktuelle Schriftgröße: '%s' Erlaubte Schriftgröße: '%s' Anzahl Zeichen des Inhalts: '%s' ",2,5,false));
    // Three slots: field name, font size, and the maximum number of lines at that size.
    this.add(new Meldung("KBV-PDF-010b",2," Für das PDF-Formularfeld '%s' sind bei Schriftgröße '%s' nur bis zu '%s' Zeilen zulässig. ",2,5,false));
    // Order matters here. The first size slot follows 'größer', so it takes the upper bound; the
    // second follows 'kleiner', so it takes the lower bound.
    this.add(new Meldung("KBV-PDF-010c",0," Für das PDF-Formularfeld '%s' wurde Schriftgröße größer '%s' oder kleiner '%s' benutzt. ",2,5,false));
    // Three slots: field name, font size, and the characters allowed per line at that size.
    this.add(new Meldung("KBV-PDF-011b",2," Für das PDF-Formularfeld '%s' sind bei Schriftgröße '%s' nur '%s' Zeichen pro Zeile zulässig. ",2,5,false));
    // Three slots: field name, maximum characters, and the actual count. For example 'Name', '30',
    // '42' reports 42 characters against a limit of 30.
    this.add(new Meldung("KBV-PDF-011",2,"Für das PDF-Formularfeld '%s' sind nur maximal '%s' Zeichen zulässig. Anzahl Zeichen: '%s' ",2,5,false));
    
    // PDF/LDT-Meldungen
    this.add(new Meldung("KBV-PDFLDT-001",0,"Der Inhalt des PDF-Formularfeldes '%s' stimmt nicht mit dem Inhalt des LDT-Feldes mit der Feldkennung '%s' überein. " + "Inhalt des PDF-Formularfeldes: '%s' Inhalt des LDT-Feldes: '%s' ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-002",0,"Der Inhalt des PDF-Formularfeldes '%s' stimmt nicht mit dem Inhalt des LDT-Feldes mit der Feldkennung '%s' überein. " + "Inhalt des PDF-Formularfeldes: '%s' Das korrespondierende LDT-Feld ist nicht vorhanden. ",2,5,false));
    // Five slots: PDF field, its value, LDT field, the required LDT value, and the LDT value
    // found.
    this.add(new Meldung("KBV-PDFLDT-003",0,"Wenn der Inhalt des PDF-Formularfeldes '%s' '%s' entspricht, muss der Inhalt des LDT-Feldes '%s' '%s' entsprechen. " + "Inhalt des LDT-Feldes: '%s'. ",2,5,false));
    // Three slots: one PDF field, then the two LDT fields that must also be absent.
    this.add(new Meldung("KBV-PDFLDT-004",0,"Wenn das PDF-Feld '%s' nicht vorhanden ist, müssen auch die beiden LDT-Felder '%s' und '%s' nicht vorhanden sein. ",2,5,false));
    // Six slots, with \n line breaks embedded so that each value sits on its own line: the PDF
    // field, the two LDT fields, then their three contents.
    this.add(new Meldung("KBV-PDFLDT-005",0,"Der Inhalt des PDF-Feldes '%s' muss entweder dem LDT-Feld '%s' oder dem LDT-Feld '%s' entsprechen.\n " + "Inhalt PDF-Feld: '%s'\n Inhalt erstes LDT-Feld: '%s'\n Inhalt zweites LDT-Feld: '%s'\n ",2,5,false));
    // Three slots: the PDF field and two LDT fields, one of which must appear in 8215.
    this.add(new Meldung("KBV-PDFLDT-006",0,"Wenn das PDF-Feld '%s' vorhanden ist muss auch eines der beiden LDT-Felder '%s' oder '%s' in der Satzart 8215 vorhanden sein. ",2,5,false));
    // Three slots: the ticked PDF field, the LDT field, and the value it must hold.
    this.add(new Meldung("KBV-PDFLDT-007",0,"Wenn das PDF-Feld '%s' angekreuzt ist muss im LDT-Feld '%s' '%s' angegeben sein. ",2,5,false));
    // Three slots: the value on the form, the value required in 3110, and the value found.
    this.add(new Meldung("KBV-PDFLDT-009",0,"Wenn im Feld 3110_Geschlecht '%s' angegeben ist, muss im LDT im Feld 3110 '%s' angegeben werden. Im LDT gefunden: '%s'  ",2,5,false));
    // No slot; the diagnosis fields are named in the text itself.
    this.add(new Meldung("KBV-PDFLDT-012",0,"Der Inhalt der PDF-Felder 4207_Diagnose/ Verdachtsdiagnose muss in den LDT-Feldern mit der FK 4207 enthalten sein. ",2,5,false));
    // Four slots: PDF field, its content, the LDT field id, and the LDT content. KBV-PDFLDT-014
    // uses the same layout for a PDF metadata entry.
    this.add(new Meldung("KBV-PDFLDT-013",0,"Der Inhalt des PDF-Feldes '%s': '%s' muss mit den LDT-Feldern der FK '%s' übereinstimmen. " + "Inhalt-LDT-Feld: '%s' ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-014",0,"Der Inhalt des PDF-Metadatums '%s': '%s' muss mit dem LDT-Feld mit der FK '%s' übereinstimmen. " + "Inhalt-LDT-Feld: '%s' ",2,5,false));
    // Two slots, each preceded by \n: the missing items first, then all 4208 items.
    this.add(new Meldung("KBV-PDFLDT-015",0,"Der Abgleich des Feldes \"4208_Befund_Medikation\" des digitalen Musters mit dem Feld \"Vorbefund/ Medikation 4208\" im LDT ergab einige Elemente, die nicht in den LDT-Informationen zu finden waren. \n " + "Im LDT fehlenden Inhalte: '%s' \n " + "Auflistung der im LDT genannten Vorbefunde/ Medikationen (FK 4208): '%s' ",2,5,false));
    // Five slots in order: the missing elements, then the contents of 7365, 7366, 8410 with 8411,
    // and 8434.
    this.add(new Meldung("KBV-PDFLDT-016",0,"Der Abgleich der Auftragsinformationen des digitalen Musters mit den Auftragsinformationen im LDT ergab Auftragselemente, die nicht in den LDT-Auftragsinformationen zu finden waren. \n " + "Im LDT fehlende Elemente: '%s' \n " + "Inhalte der FK 7365: '%s' \n " + "Inhalte der FK 7366: '%s' \n " + "Inhalte der FK 8410 und 8411: '%s' \n " + "Inhalte der FK 8434: '%s' ",2,5,false));
    // One slot holding the order id that was not found.
    this.add(new Meldung("KBV-PDFLDT-017",0,"Der Auftrag mit der ID: '%s' wurde nicht im LDT Angegeben. ",2,5,false));
    // No slot; the PDF field is named literally in the text, with escaped double quotes.
    this.add(new Meldung("KBV-PDFLDT-018",0,"Auf dem digitalen Muster wurde der sonstige Auftrag angekreuzt. Der im PDF-Formularfeld \"4205_Auftrag61_sonstige_Auftraege\" spezifizierte Auftrag findet sich in keinem Untersuchungsobjekt im LDT-Auftrag wieder. ",2,5,false));
    // One slot naming the PDF field whose name parts could not be split.
    this.add(new Meldung("KBV-PDFLDT-019",0,"Fehler beim Parsen der Namensfelder aus dem PDF-Feld '%s'. Die Anzahl der Zeichen in den Metadaten sind nicht korrekt oder es wurden keine Leerzeichen zum Trennen der einzelnen Felder verwendet. ",2,5,false));
    
    // Two slots: the value, then the field. The KV entries that name a field use this same order.
    this.add(new Meldung("KBV-PDFLDT-KV-001",0,"Die BSNR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-002",0,"Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-003",0,"Die KVID der BSNR '%s' im Feld '%s' ist ungültig. ",2,5,false));
    // Two checks in one text: the BSNR must start with 35, and its third and fourth digits must be
    // in the listed set. '3506' passes because 06 lies in 06-21; '3504' fails because 04 is not
    // listed.
    this.add(new Meldung("KBV-PDFLDT-KV-004",0,"Die BSNR '%s' im Feld '%s' muss mit 35 beginnen da ein TSS-Fall vorliegt. Die Ziffern an Stelle 3 und 4 müssen den Werten '01-03, 06-21, 24, 25, 27, 28, 31, 37-73, 78-81, 83, 85-88, 93-96, 98, 99' entsprechen. ",2,5,false));
    // Expects exactly nine digits. KBV-PDFLDT-KV-013 stores the same sentence under its own id.
    this.add(new Meldung("KBV-PDFLDT-KV-005",0,"Die Kostenträgerkennung '%s' ist anders aufgebaut als erwartet. Erwartet wird, dass die Kostenträgernummer ausschließlich aus neun Ziffern besteht. ",2,5,false));
    // Three slots: field name, value, and allowed range.
    this.add(new Meldung("KBV-PDFLDT-KV-006",0,"Das Feld mit dem Namen '%s' liegt außerhalb des gültigen Wertebereichs. Wert: '%s'. Erlaubter Wertebereich: '%s'. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-007",0,"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
    // Same nine-character 555555nff shape as KBV-F022, stated here for the PDF/LDT comparison.
    this.add(new Meldung("KBV-PDFLDT-KV-008",0,"Es liegt ein ASV-Fall vor. Die LANR '%s' im Feld '%s' muss dem Schema 555555nff (n = eine Ziffer, ff = Fachgruppencode) entsprechen. ",2,5,false));
    // The expected shape is ten characters: one letter followed by nine digits, for example
    // 'A123456789'.
    this.add(new Meldung("KBV-PDFLDT-KV-009",0,"Die Versicherten-Nr. '%s' im Feld '%s' ist anders aufgebaut als erwartet. Erwartet wird, dass die Versicherten-Nr. mit einem Buchstaben beginnt gefolgt von neun Ziffern. ",2,5,false));
    // KV-010 and KV-012 carry no slot: one reports a missing signature, the other a document
    // changed after signing.
    this.add(new Meldung("KBV-PDFLDT-KV-010",0,"Auf dem digitalen Muster befindet sich keine elektronische Signatur. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-011",0,"Da das Auftragsfeld 61 angekreuzt wurde, ist die gewünschte Leistung im Formularfeld \"4205_Auftrag61_sonstige_Auftraege\" zu benennen. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-012",0,"Das Dokument wurde nach dem Aufbringen der elektronischen Signatur geändert. Die Integrität des Dokumentes wurde nach dem Aufbringen der Signatur gebrochen. ",2,5,false));
    this.add(new Meldung("KBV-PDFLDT-KV-013",0,"Die Kostenträgerkennung '%s' ist anders aufgebaut als erwartet. Erwartet wird, dass die Kostenträgernummer ausschließlich aus neun Ziffern besteht. ",2,5,false));
    // Shares the digit list of KV-004 but requires the BSNR to end with 63 rather than start with
    // 35.
    this.add(new Meldung("KBV-PDFLDT-KV-014",0,"Die BSNR '%s' im Feld '%s' muss mit 63 enden da ein SAPV-Fall vorliegt. Die Ziffern an Stelle 3 und 4 müssen den Werten '01-03, 06-21, 24, 25, 27, 28, 31, 37-73, 78-81, 83, 85-88, 93-96, 98, 99' entsprechen. ",2,5,false));
    
    // Two slots: the value found, then the value required. Its second argument is 1.
    this.add(new Meldung("KBV-PDF-TV",1,"Der Inhalt des Metadatenfeldes 'Technische Version' '%s' muss der Vorgabe '%s' entsprechen. ",2,5,false));
    
    // No slot, since the version threshold is written into the text. Its fifth argument is 5,
    // unlike XPM-Java's -1.
    this.add(new Meldung("JAVAVERSION",0,"Auf Ihrem System ist eine Java Version kleiner 17 installiert. "
    + "In der nächsten Version des Prüfmoduls wird diese Version nicht mehr unterstützt "
    + "und das Prüfmodul wird dann nicht mehr starten. ",2,5,false));
    
    // Bezeichnungen der Satzarten, Objekte und Felder

    this.add("s0017f8626","Rechtsgrundlage der Testung (Feld f8626)");
    // From here on, add(String,String) stores plain labels with no integer arguments. Keys come in
    // three shapes: f plus four digits for a field, s plus four digits for an object or record
    // type, and an s part joined to an f part for a field within one object. A field can carry
    // both forms with different texts, for example f7306 and s0060f7306.
    this.add("s0063f7400","HPV Befund (Feld 7400)");
    this.add("s0063f7402","High-Risk-Typ (Feld 7402)");
    this.add("s0063f7404","Low-Risk-Typ (Feld 7404)");
    this.add("s0011f7290","Resistenz Interpretation (Feld 7290)");
    // The blood-group field labels f3412 to f3419 are added out of numeric order. Their texts
    // match the field names listed in BAS-K071 and BAS-K078.
    this.add("f3417","Spezifität HLA-, HPA-, HNA-Antikörper (Feld 3417)");
    this.add("s0072f8420","Ergebnis-Wert (Feld 8420)");
    this.add("f3416","Spezifität HLA-, HPA-, HNA-Antigene (Feld 3416)");
    this.add("f3419","Ergebnis Kreuzprobe (Feld 3419)");
    this.add("f3418","Direkter Coombstest (DCT) (Feld 3418)");
    this.add("f3413","Antikörpersuchtest (gegen Erythrozytenantigene) (Feld 3413)");
    this.add("f3412","Blutgruppe-Eurocode (Feld 3412)");
    this.add("f3415","Spezifität Erythrozytenantikörper (Feld 3415)");
    this.add("f3414","Spezifität weitere Erythrozytenantigene (Feld 3414)");
    this.add("s0017f8611","Zusätzlicher Befundweg (Feld 8611)");
    this.add("s0060f8420","Ergebnis-Wert (Feld 8420)");
    // A word key rather than a code, like 'xdtdata' further down.
    this.add("version","Versionsnummer der Datensatzbeschreibung");
    this.add("s0063f7414","Gruppe (Feld 7414)");
    this.add("f0132","Version/Releasestand der Software (Feld 0132)");
    this.add("s0011f7287","Wirkstoff-Ident (Feld 7287)");
    this.add("s0062f3316","HPV-HR-Testergebnis (Feld 3316)");
    this.add("s0011f7289","MHK/Breakpoint Wert (Feld 7289)");
    this.add("s0060f7365","Kürzel der angeforderten Leistungen (Feld 7365)\t\t\t");
    this.add("f1252","Funktionsbezeichnung der Person innerhalb der Organisation (Feld 1252)");
    this.add("f1250","Organisation / Firma (Feld 1250)");
    this.add("f1251","Rechtsform der Organisation (Feld 1251)");
    this.add("f3318","HPV-Test (Feld 3318)");
    this.add("f3317","HPV-Typ 16/18 (Feld 3317)");
    this.add("f3319","Ko-Test (Feld 3319)");
    this.add("f3314","HPV-HR-Test (Feld 3314)");
    this.add("f3313","HPV-Impfung (Feld 3313)");
    this.add("f3316","HPV-HR-Testergebnis (Feld 3316)");
    this.add("s0061f7286","Resistenz-Methode (Feld 7286)");
    this.add("s0022f8312","Kunden- (Arzt) Nummer (Feld 8312)");
    this.add("f3420","Anforderung NHP (Feld 3420)");
    this.add("f3664","Anzahl Geburten (Feld 3664)");
    this.add("s0026f7320","Recall empfohlen (Feld 7320)");
    this.add("s0059f7364","Probengefäß-Ident (Feld 7364)");
    this.add("s0059f7365","Kürzel der angeforderten Leistungen (Feld 7365)\t\t\t");
    this.add("f3424","Therapiebeginn (Feld 3424)");
    this.add("f3666","Anzahl Kinder (Feld 3666)");
    this.add("s0061f7281","Nachweisverfahren (Feld 7281)");
    this.add("f3668","Anzahl Schwangerschaften (Feld 3668)");
    this.add("f3425","Therapiende (Feld 3425)");
    this.add("s0063f8418","Ergebnisstatus (Feld 8418)\t\t\t");
    this.add("s0063f7320","Recall empfohlen (Feld 7320)");
    this.add("s0034f7336","Gyn. OP, Strahlen oder Chemotherapie des Genitales (Feld 7336)\t\t\t");
    this.add("s0063f8410","Test-Ident (Feld 8410)");
    // Object labels use the s-plus-four-digit shape, so s0008 names Obj_0008.
    this.add("s0008","Adressat (Objekt 0008)");
    this.add("s0007","Objekt Anschrift");
    this.add("s0006","Objekt Abrechnung Selektivvertrag");
    this.add("s0005","Objekt Abrechnung Sonstige Kostenuebernahme\t\t\t");
    this.add("s0060f7260","ID Katalog anforderbare Leistungen (Feld 7260)\t\t\t");
    this.add("s0009","Abrechnung OEGD");
    this.add("f0103","Name der Software (Feld 0103)");
    // f0223 and f0222 label the fields that KBV-K115 and KBV-K116 refer to.
    this.add("f0223","Dummy-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
    this.add("f0222","ASV-Teamnummer (Feld 0222)");
    this.add("s0004","Objekt Abrechnung IGe-Leistungen");
    this.add("s0003","Objekt Abrechnung PKV");
    this.add("s0002","Objekt Abrechnung GKV");
    this.add("f0105","KBV-Prüfnummer (Feld 0105)");
    this.add("s0001","Objekt Abrechnungsinformationen");
    this.add("s0063f8422","Grenzwertindikator des Laborwertes (Feld 8422)\t\t\t");
    this.add("s0072f7306","Darstellung Ergebniswerte (Feld 7306)");
    this.add("f0213","Institutionskennzeichen (IK) (der Betriebsstätte) (Feld 0213)");
    this.add("f0212","Lebenslange Arztnummer (LANR) (Feld 0212)");
    this.add("s0061f7260","ID Katalog anforderbare Leistungen (Feld 7260)\t\t\t");
    this.add("s0013f0080","ID Fallakte oder Studie (Feld 0080)");
    this.add("s0069f3623","Gewicht der Person (Feld 3623)");
    this.add("s0069f3622","Feld Größe der Person (Feld 3622)");
    this.add("s0063f7304","Ergebnis ID (Feld 7304)");
    this.add("f0001","Version der Satzbeschreibung (Feld 0001)");
    this.add("s0100","Objekt Diagnose");
    this.add("s0072f8419","Einheitensystem des Messwertes / Wertes in (Feld 8419)\t\t\t");
    this.add("f3628","Muttersprache (Feld 3628)");
    this.add("s0059f8410","Test-Ident (Feld 8410)");
    this.add("f3622","Größe der Person (Feld 3622)");
    this.add("f1202","Adresstyp (Feld 1202)");
    this.add("s0061f7361","Keim-ID im Katalog (Feld 7361)");
    this.add("f3623","Gewicht der Person (Feld 3623)");
    this.add("f0308","Typ der Arzt-ID (Feld 0308)");
    this.add("s0061f7354","Keim/Pilz-Identifizierung (Feld 7354)");
    this.add("f0307","Arzt-ID eines Arztes (Feld 0305)");
    this.add("s0040","Objekt Mutterschaft");
    this.add("s0061f7357","Wachstum (Feld 7357)");
    // The f81xx and f82xx labels name the object each field leads into, stating either that an
    // Obj_ follows or that the field refers to one.
    this.add("f8155","Feld 8155 Blutgruppenzugehoerigkeit: Obj_0055 (Blutgruppenzugehoerigkeit) folgt");
    this.add("f8154","Feld 8154 Timestamp: Obj_0054 (Timestamp) folgt");
    // This label repeats rule K083 in its own text, matching the KBV-K083 message above.
    this.add("f8153","Feld 8153 Tier/Sonstiges: Obj_0053 (Tier/Sonstiges) folgt (Regel K083: Darf nicht im Befund auftreten)");
    this.add("s0007f3121","Postfach");
    this.add("f8151","Feld 8151 Sendendes_System: Obj_0051 (Obj_Sendendes System) folgt");
    this.add("f8150","Feld 8150 Schwangerschaft: Obj_0050 (Schwangerschaft) folgt");
    this.add("f8148","Feld 8148 Rechnungsempfaenger: Obj_0048 (Rechnungsempfaenger) folgt");
    this.add("f8147","Feld 8147 Person: Obj_0047 (Obj_Person) folgt");
    this.add("f8145","Feld 8145 Patient: Obj_0045 (Patient) folgt");
    this.add("s0043","Objekt Organisation");
    this.add("s0042","Objekt Normalwert");
    this.add("s0041","Objekt Namenskennung");
    this.add("s0048","Objekt RgEmpfaenger");
    this.add("f0306","Vertrags-ID des behandelnden Arztes (Feld 0306)");
    this.add("s0047","Objekt Person");
    this.add("s0045","Objekt Patient");
    this.add("f7297","Datum der letzten Untersuchung (Feld 7297)");
    this.add("f7296","Wiederholungsuntersuchung (Feld 7296)");
    this.add("f8143","Feld 8143 Organisation: Obj_0043 (Organisation) folgt");
    this.add("f8142","Feld 8142 Normalwert: Obj_0042 (Normalwert) folgt");
    this.add("f8141","Feld 8141 Namenskennung: Obj_0041 (Namenskennung) folgt");
    this.add("f7293","Einheit Mengenangabe (Feld 7293)");
    this.add("f8140","Feld 8140 Person: Obj_0040 (Mutterschaft) folgt");
    this.add("f7292","Lokalisation Probenmaterial (Feld 7292)");
    this.add("f7290","Resistenz-Interpretation (Feld 7290)");
    this.add("f8137","Feld 8137 Material: Obj_0037 (Obj_Material) folgt");
    this.add("f7289","MHK/Breakpoint-Wert (Feld 7289)");
    this.add("f8136","Feld 8136 Laborkennung: Obj_0036 (Obj_Laborkennung) folgt");
    this.add("f7288","Wirkstoff-Generic-Nummer (Feld 7288)");
    this.add("f8135","Feld 8135 Laborergebnisbericht: Obj_0035 (Obj_Laborergebnisbericht) folgt");
    this.add("f7287","Wirkstoff-Ident (Feld 7287)");
    this.add("f8134","Feld 8134 Krebsfrueherkennung_Zervix-Karzinom: Obj_0034 (Krebsfrueherkennung Frauen (Muster39)) folgt");
    this.add("s0032","Objekt Kopfdaten");
    this.add("s0031","Objekt Kommunikationsdaten");
    this.add("s0037","Objekt Material");
    this.add("s0036","Objekt Laborkennung");
    this.add("s0035","Objekt Laborergebnisbericht");
    this.add("s0034","Objekt Krebsfrüherkennung ZervixKarzinom Muster 39");
    this.add("s0071f6212","Arzneimittelwirkstoff/Wirkstoff/Wirkstoffbezeichnung (Feld 6212)");
    this.add("f8171","Feld 8171 Wirkstoff: Obj_0071 (Wirkstoff) folgt");
    this.add("s0017f0080","ID der Fallakte oder Studie (Feld 0080)");
    this.add("f8170","Feld 8170 Medikament: Obj_0070 (Medikament) folgt");
    this.add("s0027","Veranlassungsgrund (Objekt 0027)");
    this.add("f8169","Feld 8169 Koerperkenngroessen: Obj_0069 (Obj_Koerperkenngroessen) folgt");
    this.add("f8167","Feld 8167 Zusaetzliche_Informationen: Obj_0068 (Fließtext) folgt");
    this.add("s0022","Objekt Einsenderidentifikation");
    this.add("f0203","(N)BSNR-Bezeichnung (Feld 0203)");
    this.add("f0201","Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
    this.add("f0200","Betriebsstätten-ID (Feld 0200)");
    this.add("s0026","Objekt Fehlermeldung/Aufmerksamkeit");
    this.add("f0204","Status der Betriebsstätte (Feld 0204)");
    this.add("s0071f8523","Wirkstoffmenge, Menge / Bezugsmenge Wirkstärke (Feld\t\t\t\t8523)\t\t\t");
    this.add("s0071f6224","Wirkstoff-Code (Feld 6224)");
    this.add("s0061f8410","Test-Ident (Feld 8410)");
    this.add("f8163","Feld 8163 UE_Zytologie: Obj_0063 (Obj_Untersuchungsergebnis_Zytologie) folgt");
    this.add("f8162","Feld 8162 UE_Krebsfrueherkennung_Zervix-Karzinom: Obj_0062 (Untersuchungsergebnis_Krebsfrueherkennung Zervix-Karzinom) folgt");
    this.add("f8161","Feld 8161 UE_Mikrobiologie: Obj_0061 (Untersuchungsergebnis_Mikrobiologie) folgt");
    this.add("s0007f3112","PLZ");
    this.add("f8160","Feld 8160 UE_Klinische_Chemie: Obj_0060 (Untersuchungsergebnis_Klinische_Chemie) folgt");
    this.add("s0019","Objekt Betriebsstaette");
    this.add("s0017","Objekt Befundinformationen");
    this.add("f8159","Feld 8159 Untersuchungsanforderung: Obj_0059 (Untersuchungsanforderung) folgt");
    this.add("f8158","Feld 8158 Untersuchungsabrechnung: Obj_0058 (Untersuchungsabrechnung) folgt");
    this.add("f8156","Feld 8156 Tumor: Obj_0056 (Tumor) folgt");
    this.add("s0011","Objekt Antibiogramm");
    this.add("s0010","Objekt Anhang");
    this.add("s0026f7280","Grund der Benachrichtigung (Feld 7280)");
    this.add("s0014","Objekt Arztidentifikation");
    this.add("s0013","Objekt Auftragsinformation");
    this.add("f8232","Feld 8232 Private Kommunikationsdaten: Verweis auf Obj_0031 (Kommunikationsdaten)");
    this.add("f7264","Test-Gerät-UID (Feld 7264)");
    this.add("f8111","Feld 8111 Antibiogramm: Verweis auf Obj_0011 (Antibiogramm)");
    this.add("f8231","Feld 8231 Temporäre Anschrift: Verweis auf Obj_0007 (Anschrift)");
    this.add("f7263","Test-ID (Feld 7263)");
    this.add("f8110","Feld 8110 Anhang: Verweis auf Obj_0010 (Anhang)");
    this.add("f7384","Klinischer Befund (Feld 7384)");
    this.add("f8230","Feld 8230 Rechnungsanschrift: Verweis auf Obj_0007 (Anschrift)");
    this.add("f7383","Einnahme von Ovulationshemmer / sonstige Hormon-Anwendung (Feld 7383)");
    this.add("f7261","Sonstige Versichertennummer (Feld 7261)");
    this.add("f7382","IUP (Feld 7382)");
    this.add("f7260","ID Katalog anforderbare Leistungen (Feld 7260)");
    this.add("f7380","Ausfluss / path. Blutung (Feld 7380)");
    this.add("f8229","Feld 8229 Anschrift Arbeitsstelle: Verweis auf Obj_0007 (Anschrift)");
    this.add("f8108","Feld 8108 Adressat: Verweis auf Obj_0008 (Adressat)");
    this.add("f8228","Feld 8228 Wohnanschrift: Verweis auf Obj_0007 (Anschrift)");
    this.add("f8107","Feld 8107 Anschrift: Verweis auf Obj_0007 (Anschrift)");
    this.add("f8227","Feld 8227 Timestamp_Gueltig_bis: Verweis auf Obj_0054 (Timestamp)");
    this.add("f7259","ID Katalog abrechenbare Leistungen (Feld 7259)");
    this.add("f8106","Feld 8106 Abrechnung_Selektivvertrag: Verweis auf Obj_0006 (Abrechnung_Selektivvertrag)");
    this.add("f8226","Feld 8226 Timestamp_Gueltig_ab: Verweis auf Obj_0054 (Timestamp)");
    this.add("f7258","ID Katalog durchgeführte Leistungen (Feld 7258)");
    this.add("f8105","Feld 8105 Abrechnung_Sonstige_Kostenuebernahme: Verweis auf Obj_0005 (Abrechnung_Sonstige_Kostenuebernahme)");
    this.add("f7379","Infiltrationstiefe (Feld 7379)");
    this.add("f8225","Feld 8225 Zeitpunkt der Messung: Verweis auf Obj_0054 (Timestamp)");
    this.add("f8104","Feld 8104 Abrechnung_IGe-Leistungen: Verweis auf Obj_0004 (Abrechnung_IGe-Leistungen)");
    this.add("f7378","Farbe (Feld 7378)");
    this.add("f8224","Feld 8224 Timestamp QM-Erfassung: Verweis auf Obj_0054 (Timestamp)");
    this.add("f8103","Feld 8103 Abrechnung_PKV: Verweis auf Obj_0003 (Abrechnung_PKV)");
    this.add("f7377","Maße (Feld 7377)");
    this.add("f8223","Feld 8223 Timestamp Ergebniserstellung: Verweis auf Obj_0054 (Timestamp)");
    this.add("s0058f5001","Gebuehrennummer (GNR) (Feld 5001)");
    this.add("f8102","Feld 8102 Abrechnung_GKV: Verweis auf Obj_0002 (Abrechnung_GKV)");
    this.add("f7376","Lokalisation (Feld 7376)");
    this.add("f8222","Feld 8222 Timestamp Beginn Analytik: Verweis auf Obj_0054 (Timestamp)");
    this.add("f8101","Feld 8101 Abrechnungsinformation: Verweis auf Obj_0001 (Abrechnungsinformation)");
    this.add("f7375","Jahr der Tumordiagnose (Feld 7375)");
    this.add("f8109","Feld 8109 Abrechnung_OEGD: Verweis auf Obj_0009 (Abrechnung OEGD)");
    // Here s0073 and s0072 are separate keys with different texts; s0072 appears as a result
    // object only in label keys such as s0072f8420.
    this.add("s0073","Obj_Sonstige Untersuchungsergebnisse");
    this.add("s0072","Sonstige Untersuchungsergebnisse (Objekt 0072)\t\t\t");
    this.add("s0071","Wirkstoff (Objekt 0071)");
    this.add("s0070","Objekt Medikament (Feld 0070)");
    this.add("f8221","Feld 8221 Timestamp_Erstellung_Laborergebnisbericht: Verweis auf Obj_0054 (Timestamp)");
    this.add("f7253","Kostenübernahmeerklärung des Auftraggebers liegt vor (Feld 7253)");
    this.add("f8100","Satzlänge (Feld 8100)");
    this.add("f7374","Stadium (Feld 7374)");
    this.add("f8220","Feld 8220 Timestamp_Eingangserfassung_Material: Verweis auf Obj_0054 (Timestamp)");
    this.add("f8462","Normalwert obere Grenze (Feld 8462)");
    this.add("f7373","Grading (Feld 7373)");
    this.add("f7251","Bezeichnung des verwendeten Kataloges (Feld 7251)");
    this.add("f8461","Normalwert untere Grenze (Feld 8461)");
    this.add("f7372","Tumorklassifikation (Feld 7372)");
    this.add("f8460","Normalwert-Text (Feld 8460)");
    this.add("f7371","Alarmwert obere Grenze (Feld 7371)");
    this.add("f7370","Wirkstoff- oder Handelsname (Feld 7370)");
    this.add("f8218","Feld 8218 Timestamp der Erstellung des Datensatzes: Verweis auf Obj_0054 (Timestamp)");
    this.add("f8217","Feld 8217 Präzisierung des Veranlassungsgrundes: Obj_0068 (Fließtext) folgt");
    this.add("f8216","Feld 8216 Timestamp Befunderstellung: Obj_0054 (Timestamp) folgt");
    this.add("f7369","MHK-Einheit (Feld 7369)");
    this.add("f8215","Feld 8215 Timestamp Auftragseingang: Obj_0054 (Timestamp) folgt");
    this.add("f7368","Zellmaterial nicht verwertbar (Feld 7368)");
    this.add("f8214","Feld 8214 Timestamp Auftragserteilung: Obj_0054 (Timestamp) folgt");
    this.add("s0059f7260","ID Katalog anforderbare Leistungen (Feld 7260)\t\t\t");
    this.add("f7367","Sensitivität (Feld 7367)");
    this.add("f8213","Feld 8213 Timestamp Erstellung Untersuchungsanforderung: Verweis auf Obj_0054 (Timestamp)");
    this.add("f7366","Langbezeichnung der angeforderten Leistung (Feld 7366)");
    this.add("f8212","Feld 8212 Softwareverantwortlicher: Verweis auf Obj_0043 (Organisation)");
    this.add("f7365","Analysen-ID (Feld 7365)");
    this.add("f7364","Probengefäß-Ident (Feld 7364)");
    // f9300 labels the checksum field that the BAS-E157 message compares against the generated
    // value.
    this.add("f9300","Prüfsumme (Feld 9300)");
    this.add("f8219","Feld 8219 Timestamp_Materialabnahme_Entnahme: Verweis auf Obj_0054 (Timestamp)");
    this.add("s0062","Objekt Untersuchungsergebnis Krebsfrüherkennung Zervix-Karzinom\t\t\t");
    this.add("s0061","Objekt Untersuchungsergebnis Mikrobiologie");
    this.add("s0060","Objekt Untersuchungsergebnis klinische Chemie\t\t\t");
    this.add("f7286","Resistenz-Methode (Feld 7286)");
    this.add("f7285","Keim-Nummer (Feld 7285)");
    this.add("f8132","Feld 8132 Kopfdaten: Obj_0032 (Obj_Kopfdaten) folgt");
    this.add("f8131","Feld 8131 Kommunikationsdaten: Verweis auf Obj_0031 (Kommunikationsdaten)");
    this.add("f7281","Nachweisverfahren (Feld 7281)");
    this.add("s0031f7332","Alternative elektronische Postadresse");
    this.add("f8491","Einwilligungserklärung des Patienten liegt vor (Feld 8491)");
    this.add("f7280","Grund der Benachrichtigung (Feld 7280)");
    this.add("f8248","Feld 8248 UE_Sonstige_Untersuchungsergebnisse: Obj_0073 (Obj_Sonstige Untersuchungsergebnisse) folgt");
    this.add("f8127","Feld 8127 Veranlassungsgrund: Verweis auf Obj_0027 (Veranlassungsgrund)");
    this.add("f8247","Feld 8247 Diagnostische_Bewertung_Empfehlung: Verweis auf Obj_0068 (Fließtext)");
    this.add("s0013f8611","zusätzlicher Befundweg (Feld 8611)");
    this.add("f7279","Uhrzeit des Timestamp (Feld 7279)");
    this.add("f8126","Feld 8126 Fehlermeldung/Aufmerksamkeit: Verweis auf Obj_0026 (Fehlermeldung/Aufmerksamkeit)");
    this.add("f8246","Feld 8246 BAK-Ergebnisbezogene Hinweise: Verweis auf Obj_0068 (Fließtext)");
    this.add("f7278","Datum des Timestamp (Feld 7278)");
    this.add("f8245","Feld 8245 BAK-Ergebnis: Verweis auf Obj_0068 (Fließtext)");
    this.add("f8003","Objektende (Feld 8003)");
    this.add("s0014f0307","Alternative elektronische Postadresse");
    this.add("f7398","RR (Blutdruck) (Feld 7398)");
    this.add("f8244","Feld 8244 BAK: Verweis auf Obj_0072 (BAK)");
    this.add("f8002","Objektident (Feld 8002)");
    this.add("f7276","ID verwendeter Nummernpool (Feld 7276)");
    this.add("s0063","Objekt Untersuchungsergebnis Zytologie");
    this.add("s0069","Objekt Koerperkenngroessen (Objekt 0069)");
    this.add("s0011f7354","Keim-Identifizierung (Feld 7354)");
    this.add("s0068","Fließtext (Objekt 0068)");
    this.add("s0051","Objekt Sendendes System");
    this.add("s0050","Objekt Schwangerschaft");
    this.add("f8243","Feld 8243 Timestamp_Zeitpunkt_Medikamenteneinnahme: Obj_0054 (Timestamp) folgt");
    this.add("f8001","Satzende (Feld 8001)");
    this.add("f7275","ID verwendeter Terminologie (Feld 7275)");
    this.add("f8122","Feld 8122 Einsenderidentifikation: Verweis auf Obj_0022 (Einsenderidentifikation)");
    this.add("f8242","Feld 8242 base64-kodierte Anlage: Obj_0068 (Fließtext) folgt");
    this.add("f8000","Satzbeginn (Feld 8000)");
    this.add("f8241","Feld 8241 Überweisung an: Verweis auf 0014 (Arztidentifikation)");
    this.add("f7273","Zeitzone (Feld 7273)");
    this.add("f8240","Feld 8240 Überweisung von anderen Ärzten: Verweis auf 0014 (Arztidentifikation)");
    this.add("f7272","Freitext zum Timestamp (Feld 7272)");
    this.add("f8480","Ergebnis-Text (Feld 8480)");
    this.add("f8119","Feld 8119 Betriebsstaette: Verweis auf Obj_0019 (Betriebsstaette)");
    this.add("f8239","Feld 8239 Laborbezeichnung: Verweis auf 0043 (Organisation)");
    this.add("f8118","Feld 8118 Abweichender_Befundweg: Verweis auf Obj_0031 (Kommunikationsdaten)");
    this.add("f8238","Feld 8238 Auftragsbezogene Hinweise: Verweis auf 0068 (Fließtext)");
    this.add("f8117","Feld 8117 Befundinformationen: Verweis auf Obj_0017 (Befundinformationen)");
    this.add("s0059f8491","Einwilligungserklärung des Patienten liegt vor (Feld\t\t\t\t8491)\t\t\t");
    this.add("f8237","Feld 8237 Ergebnistext: Verweis auf 0068 (Fließtext)");
    this.add("f8236","Feld 8236 Testbezogene Hinweise: Verweis auf 0068 (Fließtext)");
    this.add("f7268","Fachrichtung oder Stationskennung (Feld 7268)");
    this.add("f8235","Feld 8235 Person zum Timestamp: Verweis auf 0047 (Person)");
    this.add("f7267","ID des Auftraggebers (Feld 7267)");
    this.add("f8114","Feld 8114 Arztidentifikation: Verweis auf Obj_0014 (Arztidentifikation)");
    this.add("s0058f4121","Gebuehrenordnung (Feld 4121)");
    this.add("f7266","Laborart (Feld 7266)");
    this.add("f8113","Feld 8113 Auftragsinformation: Verweis auf Obj_0013 (Auftragsinformation)");
    this.add("f8233","Feld 8233 Geschaeftliche Kommunikationsdaten: Verweis auf Obj_0031 (Kommunikationsdaten)");
    this.add("f7265","Absender des Datensatzes (Feld 7265)");
    this.add("s0055","Blutgruppenzugehoerigkeit\t\t\t");
    this.add("s0054","Objekt Timestamp");
    // f9202 sits with f8100 among the plain field labels; both are length fields.
    this.add("f9202","Gesamtlänge des Datenpaketes (Feld 9202)");
    this.add("s0053","Objekt Tier/Sonstiges");
    this.add("s0059","Objekt Untersuchungsanforderung");
    this.add("s0058","Objekt Untersuchungsabrechnung");
    this.add("s0056","Objekt Tumor");
    this.add("s0053f7315","Alter (Feld 7315)");
    this.add("f8430","Probenmaterial-Bezeichnung (Feld 8430)");
    this.add("f7340","Spezifizierung der alternativen elektronischen Postadresse (Feld 7340)");
    this.add("f8427","Spezifizierung des Veranlassungsgrundes (Feld 8427)");
    this.add("f7338","Gyn. OP, Strahlen oder Chemotherapie des Genitales - Wann? (Feld 7338)");
    this.add("f6006","Diagnoseerläuterung (Feld 6006)");
    this.add("f7337","Gyn. OP, Strahlen oder Chemotherapie des Genitales - Welche? (Feld 7337)");
    this.add("f7336","Gyn. OP, Strahlen oder Chemotherapie des Genitales (Feld 7336)");
    this.add("f6004","Seitenlokalisation (Feld 6004)");
    this.add("f8424","Normalwertspezifikation (Feld 8424)");
    this.add("f7335","E-Mail-Adresse (Feld 7335)");
    this.add("f8423","Pathologisch bekannt (Feld 8423)");
    this.add("f7334","Webadresse (Feld 7334)");
    this.add("f8422","Grenzwertindikator des Laborwerts (Feld 7360)");
    this.add("f7333","Faxnummer (Feld 7333)");
    this.add("f6003","Diagnosesicherheit (Feld 6003)");
    this.add("f8421","Maßeinheit des Messwertes / Wertes (Feld 8421)");
    this.add("f7332","Alternative elektronische Postadresse (Feld 7332)");
    this.add("f8420","Ergebniswert (Feld 8420)");
    this.add("f7331","Mobiltelefonnummer (Feld 7331)");
    this.add("f6001","ICD-Code (Feld 6001)");
    this.add("f8429","Probenmaterial-Index (Feld 8429)");
    this.add("f6008","Diagnosenausnahmetatbestand (Feld 6008)");
    this.add("f8428","Probenmaterial-Ident (Feld 8428)");
    this.add("f7339","Gravidität (Feld 7339)");
    this.add("s0055f3419","Ergebnis Kreuzprobe (Feld 3419)");
    this.add("f7330","Telefonnummer (Feld 7330)");
    this.add("f7327","Geschlecht der Person (Feld 7327)");
    this.add("f7326","Alter in (Feld 7326)");
    this.add("f7325","Titel der Person (Feld 7325)");
    this.add("f7324","Vorname der Person (Feld 7324)");
    this.add("f7323","Namenszusatz der Person (Feld 7323)");
    this.add("f8411","Testbezeichnung (Feld 8411)");
    this.add("f8410","Test-Ident (Feld 8410)");
    this.add("f7321","Status Einsender (Feld 7321)");
    this.add("f7320","Recall empfohlen (Feld 7320)");
    this.add("s0043f1252","Funktionsbezeichnung oder Titel der Person innerhalb der\t\t\t\tOrganisation (Feld 1252)\t\t\t");
    this.add("s0054f7279","Uhrzeit des Timestamp (Feld 7279)");
    this.add("s0070f8523","Wirkstoffmenge, Menge / Bezugsmenge, Wirkstärke (Feld\t\t\t\t8523)\t\t\t");
    this.add("s0043f1250","Organisation / Firma (Feld 1250)");
    this.add("f8419","Einheitensystem des Messwertes/Wertes in (Feld 8419)");
    this.add("f8418","Ergebnisstatus (Feld 8418)");
    this.add("f7329","Normalbereichsrelevantes Geschlecht (Feld 7329)");
    this.add("f8417","Anlass der Untersuchung (Feld 8417)");
    this.add("f7328","Zusätzliche Namenszeile (Feld 7328)");
    this.add("f7363","Alarmwert untere Grenze (Feld 7363)");
    this.add("f7362","Abrechnungsart PKV (Feld 7362)");
    this.add("f7361","Keim-ID (Feld 7361)");
    this.add("f7359","Wirkstoff-OID (Feld 7359)");
    this.add("f7358","Name im Klartext (Feld 7358)");
    this.add("f7357","Wachstum (Feld 7357)");
    this.add("f7356","Keim-OID (Feld 7356)");
    this.add("f8324","ID eines Laborstandortes (Feld 8324)");
    this.add("f7355","Keim/Pilz-Name (Feld 7355)");
    this.add("f7354","Keim/Pilz-Identifizierung (Feld 7354)");
    // The one label that carries an explanatory second sentence besides the field name.
    this.add("f8200","Feld 8200 Akutdiagnose: Obj_0100 (Diagnose) folgt. Die aus der Sicht des beauftragenden Arztes für die Fragestellung relevanten Diagnosen können im jeweils nachfolgenden Obj_0100 (Diagnose) übermittelt werden.");
    this.add("f0600","Name der Einrichtung des Auftraggebers (Feld 0600)");
    this.add("s0003f4121","Gebührenordnung");
    this.add("f7352","URL Katalog (Feld 7352)");
    this.add("f8320","Laborname (Feld 8320)");
    this.add("f7351","Datum der Geburt des Tieres (Feld 7351)");
    this.add("f8316","ID des Senders (Feld 8316)");
    this.add("f8315","ID des Empfängers (Feld 8315)");
    this.add("f8434","Anforderungen (Feld 8434)");
    this.add("f8313","ID Nachforderung (Feld 8313)");
    this.add("f8312","Kunden- (Arzt-) Nummer (Feld 8312)");
    this.add("f8311","ID Auftragsnummer des Labors (Feld 8311)");
    this.add("f8431","Probenmaterial-Spezifikation (Feld 8431)");
    this.add("f8310","Auftragsnummer des Einsenders (Feld 8310)");
    this.add("f8990","Namenskürzel/Namenszeichen (Feld 8990)");
    // s8218f4242 and s8218f4241 join an s part to an f part like the object-scoped keys; f4241
    // also has a plain key with the same text.
    this.add("s8218f4242","Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
    this.add("s8218f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
    this.add("f8504","Medikamenteneinnahme zum Zeitpunkt der Probenentnahme (Feld 8504)");
    this.add("f7415","Zytologische Kontrolle (Feld 7415)");
    this.add("f8625","PLZ ÖGD (Feld 8625)");
    this.add("f7414","Gruppe (Feld 7414)");
    this.add("f8624","Covid-Beauftragung (Feld 8624)");
    this.add("f7413","Codierung der Gruppe (Feld 7413)");
    this.add("f8623","Identifikation ÖGD (Feld 8623)");
    this.add("f8501","Dringlichkeit (Feld 8501)");
    this.add("f7412","Gardnerella (Feld 7412)");
    this.add("s0042f7371","Alarmwert obere Grenze (Feld 7371)");
    this.add("f8622","Corona-UUID (Feld 8622)");
    this.add("f7411","Candida (Feld 7411)");
    this.add("s0042f8461","Normalwert untere Grenze (Feld 8461)");
    this.add("f8621","Einverständnis (Feld 8621)");
    this.add("f7410","Trichomonaden (Feld 7410)");
    this.add("s0042f8462","Normalwert obere Grenze (Feld 8462)");
    this.add("f8620","Betroffene Einrichtung (Feld 8620)");
    this.add("s0073f7304","Ergebnis ID (Feld 7304)");
    this.add("s0062f8410","Test-Ident (Feld 8410)");
    this.add("f6208","Handelsname des Arzneimittels (Feld 6208)");
    this.add("f7419","L1 (Feld 7419)");
    this.add("f6329","Inhalt der Datei als base64-codierte Anlage (Feld 6329)");
    this.add("f8629","Auftrag (Feld 8629)");
    this.add("f7418","p16/Ki67 (Feld 7418)");
    this.add("f6206","Pharmazentralnummer (PZN) (Feld 6206)");
    this.add("f7417","Abklärungskolposkopie (Feld 7417)");
    this.add("f6327","Bildinhalt/Dokumentinhalt (Feld 6327)");
    this.add("f8627","KV-Sonderziffer (Feld 8627)");
    this.add("f6207","Rezeptur (Feld 6207)");
    this.add("f7416","Grund der Nachkontrolle (Feld 7416)");
    this.add("f6328","Dateicodierung (Feld 6328)");
    this.add("f8626","Rechtsgrundlage der Testung (Feld 8626)");
    this.add("s0027f4208","Vorbefund/Medikation (Feld 4208)");
    this.add("f7404","Low Risk Typ (Feld 7404)");
    this.add("f8614","bereits abgerechnet (Feld 8614)");
    this.add("f7403","Low-Risk (Feld 7403)");
    this.add("f4134","Kostenträgername (Feld 4134)");
    this.add("f7402","High Risk Typ (Feld 7402)");
    this.add("f7401","High-Risk (Feld 7401)");
    this.add("f8611","Zusätzlicher Befundweg (Feld 8611)");
    this.add("f7400","HPV Befund (Feld 7400)");
    this.add("f4131","Besondere Personengruppen (Feld 4131)");
    this.add("s0058f7259","ID Katalog abrechenbare Leistungen (Feld 7259)\t\t\t");
    this.add("f8610","Privattarif (Feld 8610)");
    this.add("f4133","Versicherungsschutz-Beginn (Feld 4133)");
    this.add("f4132","DMP-Kennzeichnung (Feld 4132)");
    this.add("f7409","Kokkenflora (Feld 7409)");
    this.add("f8619","Personal in (Feld 8619)");
    this.add("f7408","Mischflora (Feld 7408)");
    this.add("f8618","Person ist/lebt in (Feld 8618)");
    this.add("f7407","Döderleinflora (Feld 7407)");
    this.add("f8617","Beauftragungsgrund (Feld 8617)");
    this.add("f7406","Proliferationsgrad (Feld 7406)");
    this.add("f8616","Testung (Feld 8616)");
    this.add("f7405","Endozervikale Zellen (Feld 7405)");
    this.add("f9980","Externe Dokumenten_ID zur Archivierung (Feld 9980)");
    this.add("s0048f0600","Name der Einrichtung des Auftraggebers (Feld 0600)\t\t\t");
    this.add("f9981","Dokumentenquelle (Feld 9981)");
    this.add("f7316","Normalwert Listenbezeichnung (Feld 7316)");
    this.add("f7315","Alter (Feld 7315)");
    this.add("f7314","Name/Kennung (Feld 7314)");
    this.add("f6224","Wirkstoff-Code (Feld 6224)");
    this.add("f7313","Art/Rasse/Material (Feld 7313)");
    this.add("f8523","Wirkstoffmenge, Menge / Bezugsmenge Wirkstärke (Feld 8523)");
    this.add("f8401","Status (Befund/Bericht) (Feld 8401)");
    this.add("f7312","Anorganisches Material (Feld 7312)");
    this.add("f8522","Sammelzeit des Probenmaterials (Feld 8522)");
    this.add("f7311","Organisches Material (Feld 7311)");
    this.add("f7432","kastriert/sterilisiert (Feld 7432)");
    this.add("f7310","Art des Materials (Feld 7310)");
    this.add("f8520","Menge des Probenmaterials (Feld 8520)");
    this.add("f7431","Fachgebiet (Feld 7431)");
    this.add("f6221","Kennzeichnung Fremdbefund (Feld 6221)");
    this.add("f7430","Patienten-ID im Selektivvertrag (Feld 7430)");
    this.add("f7319","Identifikationsnummer der Quelle (Feld 7319)");
    this.add("f7318","Nahrungsaufnahme zum Zeitpunkt der Materialentnahme (Feld 7318)");
    this.add("f8406","Kosten in Euro-Cent (Feld 8406)");
    this.add("f7317","Normalwert Listenzeile (Feld 7317)");
    this.add("f9970","Dokumententyp (Feld 9970)");
    this.add("f7305","Befund ID (Feld 7305)");
    this.add("f7426","Neisseria Gonorrhoeae (Feld 7426)");
    this.add("f5005","Multiplikator für GOAE (Feld 5005)");
    this.add("f7304","Ergebnis ID (Feld 7304)");
    this.add("f7425","Extragynäkologische Zytologie (Feld 7425)");
    this.add("f7303","Abrechnungsinfo zur Untersuchung (Feld 7303)");
    this.add("f7424","Resistenz erstellt nach (Feld 7424)");
    this.add("f7302","Methode (Feld 7302)");
    this.add("f6214","Wirkstoff-Klassifikation (Code-System) (Feld 6214)");
    this.add("f8512","letzte Periode (Feld 8512)");
    this.add("f7423","Erläuterungen (Feld 7423)");
    this.add("f7301","Ergebnis (Feld 7301)");
    this.add("f8511","Schwangerschaftsdauer (Feld 8511)");
    this.add("f7422","Chlamydien (Feld 7422)");
    this.add("f8632","Virusvariantendiagnostik (Feld 8632)");
    this.add("f5001","Gebührennummer (GNR) (Feld 5001)");
    this.add("f6212","Arzneimittelwirkstoff / Wirkstoff (Feld 6212)");
    this.add("f7421","Status Rechnungsempfänger (Feld 7421)");
    this.add("f8631","Bestätigungsdiagnostik (Feld 8631)");
    this.add("s0062f8422","Grenzwertindikator des Laborwertes (Feld 8422)\t\t\t");
    this.add("f7420","Status Person (Feld 7420)");
    this.add("s0042f7363","Alarmwert untere Grenze (Feld 7363)");
    this.add("f8630","Auftragsart (Feld 8630)");
    this.add("f5009","Freier Begründungstext (Feld 5009)");
    this.add("f7308","Anzahl Laborergebnisberichte(Feld 7308)");
    this.add("f7429","DRG_Hinweis (Feld 7427)");
    this.add("f7428","Geschlecht des Tieres (Feld 7428)");
    this.add("f7306","Darstellung Ergebniswerte (Feld 7306)");
    this.add("f7427","Art (Feld 7427)");
    this.add("s0017f7258","ID Katalog durchgeführte Leistungen (Feld 7258)\t\t\t");
    this.add("s0063f7365","Kürzel der angeforderten Leistungen (Feld 7365)\t\t\t");
    this.add("s0042f8422","Grenzwertindikator des Laborwertes (Feld 8422)\t\t\t");
    this.add("s0042f8424","Normalwertspezifikation (Feld 8424)");
    this.add("s0037f7310","Art des Materials (Feld 7310)");
    this.add("f3134","Bezeichnung des Selektivertrages (Feld 3134)");
    this.add("s0037f8520","Menge des Probenmaterials (Feld 8520)");
    this.add("f3133","Datum der Antragstellung (Feld 3133)");
    this.add("f4104","Abrechnungs-VKNR (Feld 4104)");
    this.add("f4225","ASV-Teamnummer des Erstveranlassers (Feld 4225)");
    this.add("f3130","Einschreibestatus Selektivverträge (Feld 3130)");
    this.add("f4221","Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
    this.add("f3132","Teilnahme bis (Feld 3132)");
    this.add("f3131","Teilnahme von (Feld 3131)");
    this.add("f4109","Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
    this.add("f4106","Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
    // Record-type labels such as s8205, s8215, s8220, s8221, s8230 and s8231 share the s prefix
    // with object labels. Their texts quote the record-type code.
    this.add("s8205","Satzart: Befund '8205'");
    this.add("f4108","Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
    this.add("f4229","Knappschaftskennziffer (Feld 4229)");
    this.add("f3123","Postfach (Feld 3123)");
    this.add("f3122","Postfach Ort (Feld 3122)");
    this.add("f3124","Postfach Wohnsitzländercode (Feld 3124)");
    this.add("f9908","Originaldokument: Pfad/Speicherort (Feld 9908)");
    this.add("f3000","Patienten-ID (Feld 3000)");
    this.add("f4210","SER (Feld 4210)");
    this.add("f3121","Postfach PLZ (Feld 3121)");
    this.add("f9909","Langzeit-Archivierung: Pfad/Speicherort (Feld 9909)");
    this.add("f3120","Vorsatzwort (Feld 3120)");
    this.add("f9900","Referenz auf die Datei-Inhaltsbeschreibung (Spec-ID) (Feld 9900)");
    this.add("f4217","(N)BSNR des Erstveranlassers (Feld 4217)");
    this.add("s0037f8504","Medikamenteneinnahme zum Zeitpunkt der Materialentnahme\t\t\t\t(Feld 8504)\t\t\t");
    this.add("s0042f7316","Normalwert Listenbezeichnung (Feld 7316)");
    this.add("s0034f3314","HPV-HR-Test (Feld 3314)\t\t\t");
    this.add("f6303","Dateiformat (Feld 6303)");
    this.add("f4124","SKT-Zusatzangaben (Feld 4124)");
    this.add("s0073f7320","Recall empfohlen (Feld 7320)");
    this.add("s0073f8410","Test-Ident (Feld 8410)");
    this.add("f4126","SKT-Zusatzbemerkung (Feld 4126)");
    this.add("f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
    this.add("f4122","Abrechnungsgebiet (Feld 4122)");
    this.add("f4121","Gebührenordnung (Feld 4121)");
    this.add("s0073f8418","Ergebnisstatus (Feld 8418)");
    this.add("f8608","Kommentar/Aktenzeichen (Feld 8608)");
    this.add("s0059f8501","Dringlichkeit (Feld 8501)");
    this.add("f4248","Dummy-LANR für Krankenhäuser im Rahmen der ASV-Abrechnung des Erstveranlassers (Feld 4248)");
    this.add("f6305","Verweis auf die Datei (Feld 6305)");
    this.add("s0042f8419","Einheitensystem des Messwertes/Wertes in (Feld 8419)\t\t\t");
    this.add("s0062f7414","PAP-Gruppe (Feld 7414)");
    this.add("s0073f8422","Grenzwertindikator des Laborwertes (Feld 8422)\t\t\t");
    this.add("f4111","Kostenträgerkennung (Feld 4111)");
    this.add("f4110","Versicherungsschutz-Ende (Feld 4110)");
    this.add("f4231","Kontrolluntersuchung einer bekannten Infektion (Feld 4231)");
    this.add("s0062f7415","Zytologische Kontrolle (Feld 7415)");
    this.add("f4239","Scheinuntergruppe (Feld 4239)");
    this.add("s0060f7306","Darstellung semiquantitativer Ergebniswerte (Feld 7306)\t\t\t");
    this.add("s0073f7260","ID Katalog anforderbare Leistungen (Feld 7260)\t\t\t");
    this.add("f2002","Kassenname (Feld 2002)");
    // Word key mapped to the short text LDT.
    this.add("xdtdata","LDT");
    this.add("s0027f6212","Arzneimittelwirkstoff / Wirkstoff (Feld 6212)\t\t\t");
    this.add("s0027f7303","Abrechnungsinfo zur Untersuchung (Feld 7303)\t\t\t");
    this.add("s0009f8626","Rechtsgrundlage der Testung (Feld f8626)");
    this.add("s8230","Satzart: Praxis-Datenpaket-Header '8230'");
    this.add("s8231","Satzart: Praxis-Datenpaket-Abschluss '8231'\t\t\t");
    this.add("s0017f7320","Empfohlener Recall (Feld 7320)");
    this.add("f3321","Zeitraum in Monaten (Feld 3321)");
    this.add("f3320","Zeitraum sofort (Feld 3320)");
    this.add("f3564","Text (Feld 3564)");
    this.add("f3322","Alterskategorie (Feld 3322)");
    this.add("f7922","Sterbedatum des Patienten (Feld 7922)");
    this.add("f3689","Status der Medikation (Feld 3689)");
    this.add("s8221","Satzart: Labor-Datenpaket-Abschluss '8221'");
    this.add("s0027f8417","Anlass der Untersuchung (Feld 8417)");
    this.add("s8220","Satzart: Labor-Datenpaket-Header '8220'");
    this.add("s0060f8419","Einheitensystem des Messwertes/Wertes in (Feld 8419)");
    this.add("s0060f8418","Ergebnisstatus (Feld 8418)");
    this.add("s0060f8410","Test-Ident (Feld 8410)");
    this.add("f3112","Postleitzahl (PLZ) (Feld 3112)");
    this.add("s0063f7260","ID Katalog anforderbare Leistungen (Feld 7260)\t\t\t");
    this.add("s0073f7365","Kürzel der angeforderten Leistungen (Feld 7365)\t\t\t");
    this.add("f3114","Wohnsitzländercode (Feld 3114)");
    this.add("f4202","Unfall, Unfallfolgen (Feld 4202)");
    this.add("f3113","Ort (Feld 3113)");
    this.add("f3471","Entbindungstermin (errechnet) (Feld 3471)");
    this.add("f3473","Untersuchungsergebnis durch Auftragslaboratorium erstellt (Feld 3473)");
    this.add("f3110","Geschlecht (Feld 3110)");
    this.add("f4209","Vorbefund/Medikation (Feld 4208)");
    this.add("f4208","Vorbefund/Medikation (Feld 4208)");
    this.add("f3119","Versicherten-ID (Feld 3119)");
    this.add("s0100f6001","ICD Code (Feld 6001)");
    this.add("f3116","WOP (Feld 3116)");
    this.add("f4204","Eingeschränkter Leistungsanspruch gemäß § 16 Abs. 3a SGB V (Feld 4204)");
    this.add("f3115","Anschriftenzusatz (Feld 3115)");
    this.add("f4207","Diagnose/Verdachtsdiagnose (Feld 4207)");
    this.add("s0017f8311","ID Auftragsnummer des Labors (Feld 8311)");
    this.add("s0017f8310","Auftragsnummer des Absenders (Feld 8310)");
    this.add("f0081","Bezeichnung der Fallakte oder Studie (Feld 0081)");
    this.add("f0080","ID der Fallakte oder Studie (Feld 0080)");
    this.add("f3101","Name (Feld 3101)");
    this.add("f3100","Namenszusatz (Feld 3100)");
    this.add("f3103","Geburtsdatum (Feld 3103)");
    this.add("f3102","Vorname (Feld 3102)");
    this.add("f3109","Hausnummer (Feld 3109)");
    this.add("f3108","Versichertenart (Feld 3108)");
    this.add("s0027f8427","Spezifizierung des Veranlassungsgrundes (Feld 8427)");
    this.add("f3105","Versichertennummer (Feld 3105)");
    this.add("s0070f6207","Rezeptur (Feld 6207)");
    this.add("f3104","Titel (Feld 3104)");
    this.add("f3107","Straße (Feld 3107)");
    // The labels that follow use XML Schema built-in datatype names (dateTime, gYearMonth, float)
    // as keys instead of codes.
    this.add("s8215","Satzart: Auftrag '8215'");
    // SDTEXT Typdatentyp-Standard
    this.add("dateTime","Datumsangabe");
    // SDTEXT Typdatentyp-Standard
    this.add("gYearMonth","Jahr-Monat");
    // SDTEXT Typdatentyp-Standard
    this.add("float","Flie\u00c3\u009fkommazahl");
  }
  /**
   * Lazily builds the catalogue. The first call runs the whole constructor, so that caller pays
   * for registering every message and label, and the result is stored in instance.
   */
  public static XPMMeldungen getInstance() {
    // Any later call finds instance non-null, skips the constructor, and returns the stored
    // catalogue.
    if (instance==null) instance=new XPMMeldungen();
    return instance;
  }
}
