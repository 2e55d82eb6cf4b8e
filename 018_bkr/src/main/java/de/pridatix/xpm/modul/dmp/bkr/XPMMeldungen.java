/*
 * Builds one shared catalogue of validation messages and hands it out through a lazily created
 * instance. The constructor fills the inherited container in two passes. First it registers
 * Meldung objects, each made from a key such as "DMP-004" or "BKA-038", an integer between 0 and
 * 3, a German text template with %s markers, and three trailing arguments. Then it adds plain
 * pairs of element or type name and description. No values are computed here: callers obtain the
 * filled container through getInstance, because the constructor is protected.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Declared final and extending MeldungContainer, so the storage and any lookup of the registered
 * entries come from the inherited container. This subclass supplies only the content and the
 * access point.
 */
public final class XPMMeldungen extends MeldungContainer {
    
    /**
     * Holds the single object returned by getInstance and stays null until the first call. Because
     * the field is protected and static and the class is final, only code in the same package can
     * read or overwrite it directly.
     */
    protected static XPMMeldungen instance = null;
    
    /**
     * Each run of this constructor builds a fresh container and registers the complete set of
     * entries into it. Creating it twice would therefore give two separate objects with identical
     * content, which is why callers are routed through getInstance. Every Meldung here passes 2 as
     * its fourth and false as its sixth argument.
     */
    protected XPMMeldungen()
    {
        // The run-level entries come first. XPM-Start and XPM-Ende each take three values in
        // template order: file name, date and time for the start, and date, time and error level
        // for the end.
        add (new Meldung ("XPM-Start",  
        				0, 
        				"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
        				2, -1, false));

        add (new Meldung ("XPM-Ende",  
				0, 
				"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
				2, -1, false));

        // XPM-Status takes four counts, in the order abort errors, errors, warnings and infos.
        // Arguments must be supplied in that order, or the counts land in the wrong labels.
        add (new Meldung ("XPM-Status",  
				0, 
				"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
				2, -1, false));

        // XPM-interne Meldungen
        add (new Meldung ("XPM-Info",  
						  	0, 
						  	"Info: %s ",
							2, -1, false));
        
        // The generic entries XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch pair the second
        // argument values 0, 1, 2 and 3 with an info, warning, error and abort text. The specific
        // entries below reuse only these four values. Each generic entry wraps one free text in a
        // single %s after its prefix.
        add (new Meldung ("XPM-Warnung",  
						  	1, 
						  	"Warnung: %s ",
							2, -1, false));
        
        add (new Meldung ("XPM-Fehler",  
						  	2, 
						  	"Fehler: %s ",
							2, -1, false));
        
        add (new Meldung ("XPM-Abbruch",  
						  	3, 
						  	"Abbruchfehler: %s ",
							2, -1, false));
        
        // XPM-unabhaengige Meldungen (Validator)
        add (new Meldung ("XML-Warnung",  
				  			1, 
				  			"%s ",
							2, 5, false));
        
        // The three XML entries differ from every other Meldung in this constructor. They pass 5
        // instead of -1 as the fifth argument, and their template is a bare "%s ", so the supplied
        // text appears with no prefix of its own.
        add (new Meldung ("XML-Fehler",  
				  			2, 
				  			"%s ",
							2, 5, false));
        
        add (new Meldung ("XML-Abbruch",  
				  			3, 
				  			"%s ",
							2, 5, false));
        
        // XPM Meldungsnummern
        add (new Meldung ("XPM-JAVA-VER",  
			0, 
			"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ",
			2, -1, false));

        // DMP-Meldungsnummern
        add (new Meldung ("DMP-002",  
				  			2, 
				  			"Feld '%s' ist ein Pflichtfeld. ",
							2, -1, false));

        // DMP-004 takes two values, the two differing id statements from the
        // /clinical_document_header/ area, filled into the quoted slots in the order given.
        add (new Meldung ("DMP-004",  
				  			2, 
				  			"Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
							2, -1, false));
    
        // DMP-005 shares its exact text with BKA-046 further down, but DMP-005 passes 2 and
        // BKA-046 passes 1 as the second argument. So the key a check chooses decides which value
        // is reported for the same wording.
        add (new Meldung ("DMP-005",  
				2, 
				"Das %s liegt in der Zukunft. ",
				2, -1, false));

        add (new Meldung ("DMP-006",  
				  			2, 
				  			"Der Wert für '%s' muss 9stellig sein. ",
							2, -1, false));
        
        add (new Meldung ("DMP-007",  
					2, 
					"Typ '%s' zu Parameter '%s' nicht zulässig. ",
					2, -1, false));
        
        // DMP-008 expects the KTAB value first and the IK second. Swapping the arguments would put
        // each value into the other's quoted slot.
        add (new Meldung ("DMP-008",  
				2, 
				"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",
				2, -1, false));
        
        // DMP-011 and DMP-039 both report an IK problem with the value 1 from the warning group,
        // unlike most DMP entries, which use 2.
        add (new Meldung ("DMP-011",  
				1, 
				"Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",
				2, -1, false));

        // Argument order varies between templates. DMP-012 and DMP-013 take the field name first
        // and the offending value second, whereas DMP-043 and DMP-100 take the value first and the
        // field second. For example, DMP-013 with "Groesse" and "abc" reads "Feld 'Groesse'. Hier
        // wird statt 'abc' …".
        add (new Meldung ("DMP-012",  
				  		2, 
				  		"Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",
				  		2, -1, false));
        
        add (new Meldung ("DMP-013",  
		  				2, 
		  				"Feld '%s'. Hier wird statt '%s' eine Integer-Zahl erwartet. ",
		  				2, -1, false));

        // DMP-020 takes two schema file names: the one named in the document fills the first %s
        // and the one from the configuration file fills the second.
        add (new Meldung ("DMP-020",  
		  				2, 
		  				"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",
		  				2, -1, false));

        // DMP-021 and DMP-023 have no placeholder. The limits of 0 to 250 cm and 0 to 300 kg exist
        // only as literal text, so changing a limit means editing the template itself.
        add (new Meldung ("DMP-021",  
		  				2, 
		  				"Die 'Körpergrösse' muss zwischen 0 und 250 cm liegen. ",
		  				2, -1, false));

        add (new Meldung ("DMP-023",  
		  				2, 
		  				"Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ",
		  				2, -1, false));

        add (new Meldung ("DMP-039",  
					1, 
					"IK '%s' in Stammdatei nicht gefunden. ",
					2, -1, false));

        add (new Meldung ("DMP-043",  
					2, 
					"'%s' ist keine gültige Einheit für Feld '%s'. ",
					2, -1, false));

        // DMP-059 states the nine-digit rule for the part of the file name before the underscore
        // literally and takes no values.
        add (new Meldung ("DMP-059",  
				2,
				"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",
				2, -1, false));

        add (new Meldung ("DMP-060",  
				  2,
				  "LANR und BSNR müssen gemeinsam genannt werden. ",
				  2, -1, false));

        add (new Meldung ("DMP-061",  
				  2,
				  "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",
				  2, -1, false));

        // DMP-062 and DMP-064 both concern the heart-failure module flag. DMP-062 restricts its
        // value to 'Nein', and DMP-064 rejects the flag when no coronary heart disease entry
        // appears under 'Einschreibung wegen'. Neither takes parameters.
        add (new Meldung ("DMP-062",  
					  2,
					  "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",
					  2, -1, false));

        add (new Meldung ("DMP-063",  
					2,
					"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",
					2, -1, false));
        
        add (new Meldung ("DMP-064",  
				  2,
				  "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ",
				  2, -1, false));

        // DMP-065 takes three values in order: the actual file name, the naming pattern, and the
        // expected file name. The text explains AAAAAAAAA as a nine-digit part, BBBBBBB as the DMP
        // case number and JJJJMMTT as the origination_dttm date. BKA-038 below repeats this layout
        // but describes the nine-digit part as the hospital IK.
        add (new Meldung ("DMP-065",  
		        2,
		        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
		        2, -1, false));

        add (new Meldung ("DMP-068",  
				  2,
				  "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",
				  2, -1, false));

        add (new Meldung ("DMP-077",  
					1,
					"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ",
					2, -1, false));

        add (new Meldung ("DMP-078",  
			2,
			"Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ",
			2, -1, false));

        
        // DMP-082 requires a two-digit value and DMP-102 a three-digit, digits-only value. Each
        // takes only the field name.
        add (new Meldung ("DMP-082",  
      			2,
      			"Die Wertangabe im Feld '%s' muss zweistellig sein. ",
      			2, -1, false));

        add (new Meldung ("DMP-100",  
					2,
					"Die Angabe '%s' im Feld '%s' ist nicht zulässig. ",
					2, -1, false));

        add (new Meldung ("DMP-102",  
					2,
					"Die Wertangabe zum Feld '%s' muss dreistellig sein und darf nur Ziffern enthalten. ",
					2, -1, false));

        // BKA-Meldungsnummern
        add (new Meldung ("BKA-001",  
						  	2, 
						  	"Es darf zum Feld '%s' nur eine Option angekreuzt werden. ",
							2, -1, false));
        
        // BKA-003 takes two field names: the one that was filled first, and the one it makes
        // mandatory second.
        add (new Meldung ("BKA-003",  
						  	2, 
						  	"Eine Angabe zu '%s' macht auch eine Angabe zu '%s' erforderlich. ",
							2, -1, false));
        
        // BKA-004 has the same text as DMP-002 under a BKA key, so either key yields the same
        // wording for a missing mandatory field.
        add (new Meldung ("BKA-004",  
						  	2, 
						  	"Feld '%s' ist ein Pflichtfeld. ",
							2, -1, false));
        
        // BKA-005 and BKA-043 both report a postoperative first documentation after preoperative
        // enrolment. Both use value 1 and take no parameters.
        add (new Meldung ("BKA-005",  
						  	1, 
						  	"Es liegt eine \"Postoperative Erstdokumentation nach präoperativer Einschreibung (pnp)\" vor. ",
							2, -1, false));

        add (new Meldung ("BKA-006",  
				  	2, 
				  	"Der Behandlungsstatus muss 'OP nicht geplant' oder 'Postoperativ' sein. ",
					2, -1, false));

        add (new Meldung ("BKA-010",  
				  	2, 
				  	"Das Datumsfeld '%s' muss im Format 'TT.MM.JJJJ' vorliegen und darf keine '00'-Angaben im Tag oder Monat enthalten. ",
					2, -1, false));

        // BKA-011 and BKA-012 are complementary. BKA-011 demands the bisphosphonate and denosumab
        // entries when 'Knochen' is given, and BKA-012 forbids them when it is absent.
        add (new Meldung ("BKA-011",  
			  				2, 
			  				"Wenn im Feld 'Lokalisation von Fernmetastasen' 'Knochen' angegeben wurde, muss im Feld 'Therapie bei Knochenmetastasen' eine Angabe zu 'Bisphophonate' und 'Denosumab' erfolgen. ",
			  				2, -1, false));
        
        add (new Meldung ("BKA-012",  
				  				2, 
				  				"Wenn im Feld 'Lokalisation von Fernmetastasen' der Wert 'Knochen' nicht angegeben wurde, darf im Feld 'Therapie bei Knochenmetastasen' keine Angabe zu 'Bisphophonate' und/oder 'Denosumab' erfolgen. ",
				  				2, -1, false));

        // BKA-013 and BKA-014 share the sentence pattern but exclude different options, 'Nicht
        // erforderlich' and 'Kontraindikation' respectively. BKA-013 passes 2 and BKA-014 passes
        // 1.
        add (new Meldung ("BKA-013",  
			  				2, 
			  				"Wenn bei '%s' 'Ja' angekreuzt wurde, darf weder 'Nein' noch 'Nicht erforderlich' angekreuzt werden.. ",
			  				2, -1, false));

        add (new Meldung ("BKA-014",  
			  				1, 
			  				"Wenn bei '%s' 'Ja' angekreuzt wurde, darf weder 'Nein' noch 'Kontraindikation' angekreuzt werden.. ",
			  				2, -1, false));
        
        add (new Meldung ("BKA-015",  
			  				2, 
			  				"Datumsfeld '%s' darf nicht jünger als als Datum der Erstellung (service_tmr) sein. ",
			  				2, -1, false));

        // BKA-016 generalises BKA-015. BKA-015 fixes the comparison date as service_tmr and takes
        // one field name, while BKA-016 takes the checked date field first and the reference field
        // second.
        add (new Meldung ("BKA-016",  
				  				2, 
				  				"Datumsfeld '%s' darf nicht jünger als '%s' sein. ",
				  				2, -1, false));
        
        add (new Meldung ("BKA-017",  
			2,
			"Wenn Wert '%s' zu Feld '%s' angekreuzt wurde, darf keine weitere Ausprägung angekreuzt werden. ",
			2, -1, false));

        add (new Meldung ("BKA-020",  
			2,
			"Feld '%s': Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides. ",
			2, -1, false));

        add (new Meldung ("BKA-021",  
					2,
							"Wenn bei \"%s\" 'keine' angekreuzt wurde, dann dürfen keine weiteren Optionen ausgewählt werden. ",
							2, -1, false));
        
        
        // BKA-022 takes a field name followed by the two options that may not both be ticked. Its
        // template contains a double space before the first option.
        add (new Meldung ("BKA-022",  
				2,
				"Im Feld '%s' darf nicht gleichzeitig  '%s' und '%s' angekreuzt werden. ",
				2, -1, false));


        add (new Meldung ("BKA-023",  
				2,
				"'Teilremission' und 'Vollremission' dürfen nicht gleichzeitig angekreuzt werden. ",
				2, -1, false));

        add (new Meldung ("BKA-024",  
				2,
				"Zum aktuellen Behandlungsstatus muss eine Option angekreuzt werden. ",
				2, -1, false));

        add (new Meldung ("BKA-025",  
				2,
				"Datum 'Manifestation von Fernmetastasen' muss immer in Verbindung mit 'Lunge','Leber','Knochen' oder 'Andere' angekreuzt werden. ",
				2, -1, false));

        add (new Meldung ("BKA-026",  
			2,
			"Datumsfeld '%s' und Option 'Nein' können nicht gleichzeitig angegeben werden. ",
			2, -1, false));

        add (new Meldung ("BKA-027",  
				2,
				"Feld '%s': Die Option 'Nein' schliesst weitere Angaben aus. ", 
				2, -1, false));

        add (new Meldung ("BKA-028",  
				2,
				"Datum 'Manifestation lokoregionäres Rezidiv' muss immer in Verbindung mit 'Intramammär','Thoraxwand' oder 'Axilla' angekreuzt werden. ",
				2, -1, false));
        
        // BKA-029 takes the rejected value first and the parameter second. BKA-050 and DMP-007
        // take the rejected type first and the parameter second and carry identical text.
        add (new Meldung ("BKA-029",  
					2,
					
					"Nicht zulässiger Wert '%s' zu Parameter '%s' ",
					2, -1, false));

        add (new Meldung ("BKA-030",  
				2,
				"Zu 'Welche Untersuchungen wurden zur Diagnostik durchgeführt?' darf nicht nur 'Andere' angekreuzt werden. ",
				2, -1, false));

        add (new Meldung ("BKA-031",  
					2,
					"Zu 'Aktueller Behandlungsstatus bezogen auf das operative Vorgehen' darf nur eine Option angekreuzt werden ",
					2, -1, false));

        add (new Meldung ("BKA-032",  
			2,
			"'Art der erfolgten operativen Therapie': 'Keine OP' darf nicht mit anderen Optionen kombiniert werden. ",
			2, -1, false));

        add (new Meldung ("BKA-033",  
			2,
			"Die Differenz zwischen einschreiberelevantem Datumsfeld und dem Datum der Erstellung (service_tmr) darf max. 10 Jahre betragen. ",
			2, -1, false));

        add (new Meldung ("BKA-034",  
				2,
				"Neben 'Fernmetastasen erstmals gesichert' muss in der Einschreibung noch ein weiteres Datumsfeld ausgefüllt werden. ",
				2, -1, false));


        // BKA-038 takes the same three values, in the same order, as DMP-065.
        add (new Meldung ("BKA-038",  
			2,
			"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
			2, -1, false));

    	// BKA-039 takes the required folder name as its only value and uses 1, the value from the
    	// warning group.
    	add (new Meldung ("BKA-039",  
		    		1,
		    		"Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",
		    		2, -1, false));

        add (new Meldung ("BKA-040",  
			    		2,
			    		"Ungültiges Element '%s' in Abschnitt '%s'. ",
			    		2, -1, false));

        add (new Meldung ("BKA-042",  
			    		2,
			    		"Wenn zu 'Art der erfolgten operativen Therapie' 'Keine OP' angegeben wurde, darf kein weiteres Feld angekreuzt werden. ",
			    		2, -1, false));

        add (new Meldung ("BKA-043",  
    		            1,
    		            "Es handelt sich bei dieser Dokumentation um eine postoperative Erstdokumentation nach vorheriger präoperativer Einschreibung. ",
    		            2, -1, false));

        add (new Meldung ("BKA-044",  
    		            2, 
    		            "Feld '%s': Ungültiges Datumsformat ",
    		            2, -1, false));


        // BKA-045 and BKA-047 compare dates against service_tmr and take no values. Both use 1, so
        // they appear with the warning-group value rather than the error-group one.
        add (new Meldung ("BKA-045",  
		            1,
		            "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Datum der Erstellung (service_tmr) sein. ",
		            2, -1, false));


        // BKA-046 expects a descriptive phrase for the date in question as its only %s, because
        // the template reads "Das %s liegt in der Zukunft."
        add (new Meldung ("BKA-046",  
				        1,
				        "Das %s liegt in der Zukunft. ",
				        2, -1, false));

        add (new Meldung ("BKA-047",  
		                1,
		                "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ",
		                2, -1, false));

        add (new Meldung ("BKA-048",  
					2,
					"Datumsangabe zu Feld '%s' nicht zulässig ",
					2, -1, false));

        add (new Meldung ("BKA-049",  
	                2,
	                "Die Krankenhaus-IK muss 9stellig sein. ",
	                2, -1, false));

        add (new Meldung ("BKA-050",  
                2,
                "Typ '%s' zu Parameter '%s' nicht zulässig. ",
                2, -1, false));

        add (new Meldung ("BKA-051",  
	                2,
	                "Ergebnistext in Abschnitt '%s' zu Parameter '%s' nicht zulässig. ",
	                2, -1, false));

        // BKA-052 and BKA-053 cover the removed lymph node count: 'Keine' excludes everything
        // else, and '<10' excludes '>=10'.
        add (new Meldung ("BKA-052",  
                2,
                "Feld 'Anzahl der entfernten Lymphknoten': Wenn 'Keine' angekreuzt ist, sind weitere Optionen ausgeschlossen. ",
                2, -1, false));

        add (new Meldung ("BKA-053",  
	                2,
	                "Feld 'Anzahl der entfernten Lymphknoten': Die Optionen '<10' und '>=10' schliessen sich aus. ",
	                2, -1, false));

        add (new Meldung ("BKA-054",  
                2,
                "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",
                2, -1, false));

        // BKA-055 takes the excluding option for the affected lymph node count as its only value.
        add (new Meldung ("BKA-055",  
	                2,
	                "Feld 'Anzahl der befallenen Lymphknoten': '%s' schliesst weitere Optionen aus. ",
	                2, -1, false));

        add (new Meldung ("BKA-056",  
        					2,                
        					"Nur eine der Optionen 'Präoperativ', 'Exzision' und 'Mastektomie' darf angekreuzt werden. ",
	                		2, -1, false));

        add (new Meldung ("BKA-057",  
        					2,                
        					"Feld '%s': wenn 'ja' angekreuzt wurde, sind keine weiteren Optionen möglich. ",
	                		2, -1, false));

        // BKA-058 is the reverse of the "lies in the future" entries: it warns, with value 1, when
        // the named date is not in the future.
        add (new Meldung ("BKA-058",  
        						1,                
        						"'%s' sollte in der Zukunft liegen. ",
        						2, -1, false));

        // BKA-059 takes the name of the dependent field that must also show 'Keine OP'.
        add (new Meldung ("BKA-059",  
		                2,
		                "Wenn bei 'Art der erfolgten Therapie' 'Keine OP' angekreuzt wurde, muss bei '%s' auch 'Keine OP' angekreuzt werden. ",
		                2, -1, false));

        add (new Meldung ("BKA-061",  
	                2,
	                "Ungültiges Geburtsdatum. ",
	                2, -1, false));

        // BKA-062, BKA-063 and BKA-064 form a ladder over the adjuvant endocrine therapy field.
        // Aromatase inhibitors exclude three other options, tamoxifen excludes two, and 'Andere'
        // excludes two. BKA-094 and BKA-096 further down restate the first and last rules in
        // different words.
        add (new Meldung ("BKA-062",  
		                2,
		                "Feld 'Aktuelle adjuvante endokrine Therapie': 'Aromataseinhibitoren' schliesst zusätzliche Angabe von 'Tamoxifen', 'Keine' und 'Endokrine Therapie geplant' aus. ",
		                2, -1, false));

        add (new Meldung ("BKA-063",  
		                2,
		                "Feld 'Aktuelle adjuvante endokrine Therapie': 'Tamoxifen' schliesst zusätzliche Angabe von 'Keine' und 'Endokrine Therapie geplant' aus. ",
		                2, -1, false));

        add (new Meldung ("BKA-064",  
		                2,
		                "Feld 'Aktuelle adjuvante endokrine Therapie': 'Andere' schliesst zusätzliche Angabe von 'Keine' und 'Endokrine Therapie geplant' aus. ",
		                2, -1, false));

        // BKA-065 takes the two conflicting doctor numbers in the order they fill the quoted
        // slots, mirroring DMP-004.
        add (new Meldung ("BKA-065",  
		                2,
		                "Die Vertragsarztnummer ist nicht konsistent. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
		                2, -1, false));

        add (new Meldung ("BKA-066",  
		                2,
		                "Wird zu 'Manifestation von Fernmetastasen' eine andere Angabe als 'Nein' gemacht, muss ein Datum mit angegeben werden. ",
		                2, -1, false));

        add (new Meldung ("BKA-067",  
		                2,
		                "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",
		                2, -1, false));

        add (new Meldung ("BKA-068",  
		                2,
		                "Die Angabe männlich ist nicht erlaubt, zur Teilnahme an DMP-Brustkrebs sind nur Frauen zugelassen. ",
		                2, -1, false));

        // BKA-069 takes the name of the field that becomes mandatory once the card read date is
        // present.
        add (new Meldung ("BKA-069",  
		                2,
		                "Wenn das Einlesedatum vorhanden ist, dann muss auch das Feld '%s' vorhanden sein. ",
		                2, -1, false));

        add (new Meldung ("BKA-070",  
		                2,
		                "Eine Angabe im Feld 'Präoperative/neoadjuvante Therapie' ist nicht zulässig, wenn in Feld 'Aktueller Behandlungsstatus bezogen auf das operative Vorgehen' die Angabe 'OP nicht geplant' erfolgt ist. ",
		                2, -1, false));


        // BKA-071 and BKA-072 are a tiered pair, each taking the coverage end date. BKA-071, with
        // value 1, covers any end before the creation date; BKA-072, with value 2, covers an end
        // more than four months earlier. An end date five months before creation matches both
        // texts.
        add (new Meldung ("BKA-071",  
		                1,
		                "Das Versicherungsschutz Ende '%s' liegt vor dem Erstellungsdatum. ",
		                2, -1, false));

        add (new Meldung ("BKA-072",  
		                2,
		                "Das Versicherungsschutz Ende '%s' liegt mehr als 4 Monate vor dem Erstellungsdatum. ",
		                2, -1, false));

        // DMP-073 and DMP-074 carry identical text and the value 0, so only their keys distinguish
        // them.
        add (new Meldung ("DMP-073",  
		        		0,
		                "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",
		                2, -1, false));

        add (new Meldung ("DMP-074",  
		        		0,
						"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",
		                2, -1, false));

        // BKA-078 parallels BKA-068: one rejects the sex value 'unbestimmt', the other rejects
        // male. Both use 2 and take no values.
        add (new Meldung ("BKA-078",  
		                2,
		                "Die Angabe unbestimmt ist nicht erlaubt, zur Teilnahme am DMP-Brustkrebs sind nur Frauen zugelassen. ",
		                2, -1, false));

		add (new Meldung ("BKA-075",  
		        2,
		        "In Feld '%s' ist nur eine Angabe zulässig. ",       
		        2, -1, false));

		add (new Meldung ("BKA-076",  
		        2,
		        "Wenn in Feld ein Datum angegeben wurde, muss mindestens 'Knochen' und/oder 'viszeral' und oder 'ZNS' und/oder 'Andere' angegeben werden. ",       
		        2, -1, false));
		
        // BKA-079F and BKA-079W describe the same archive-name ending. The F entry uses 2 with
        // "muss" and the W entry uses 1 with "sollte". Each takes the expected ending as its only
        // value.
        add (new Meldung ("BKA-079F",  
			        2, 
		        	"Das Zip-Archiv muss auf %s enden. ",       
		        	2, -1, false));

		add (new Meldung ("BKA-079W",  
			        1, 
			        "Das Zip-Archiv sollte auf %s enden. ",       
			        2, -1, false));

		// BKA-080 takes the field name and, like BKA-015, compares against the creation date.
		add (new Meldung ("BKA-080",  
				        2, 
				        "Die Angabe in Feld '%s' darf nicht jünger als das Erstellungsdatum sein. ",       
				        2, -1, false));

		// BKA-081 accepts partial dates: a year alone, or day and month set to zero. For example,
		// '00.03.2010' fits the '00.MM.JJJJ' form, which BKA-010 would reject because it forbids
		// '00' in day or month.
		add (new Meldung ("BKA-081",  
				        2, 
				        "In Feld %s muss eine gültige Datumsangabe im Format 'JJJJ', '00.00.JJJJ', '00.MM.JJJJ' oder 'TT.MM.JJJJ' gemacht werden ",       
				        2, -1, false));

		// BKA-082 takes two date field names; the first must be less than or equal to the second.
		add (new Meldung ("BKA-082",  
				        2, 
				        "Datumsfeld '%s' muss kleiner oder gleich '%s' sein. ",       
				        2, -1, false));

		add (new Meldung ("BKA-083",  
	        			2, 
	        			"Wenn in keinem der Felder 10-12 das Sicherungsdatum im Format 'TT.MM.JJJJ' vorliegt, muss 'Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen' vorhanden sein und das Format 'TT.MM.JJJ' aufweisen. ",       
	        			2, -1, false));

		add (new Meldung ("BKA-084",  
        			2, 
        			"Es konnte keine g\u0081\u00fcltige Einschreibung festgestellt werden. ",       
        			2, -1, false));

		add (new Meldung ("BKA-085",  
		        		2, 
		        		"Eine Angabe in Feld '%s' ist nicht zulässig. ",       
		        		2, -1, false));

		// BKA-086 and BKA-089 are opposite dependencies. BKA-086 forbids the first field when the
		// second is empty, and BKA-089 requires the first field when the second has a value.
		add (new Meldung ("BKA-086",  
				        2, 
				        "Eine Angabe in Feld '%s' ist nicht zulässig, wenn in Feld '%s' keine Angabe gemacht wurde. ",       
				        2, -1, false));

		add (new Meldung ("BKA-087",  
				        2, 
				        "Wenn in Feld 'M' eine '1' angegeben wurde, ist das Ausf\u0081\u00fcllen der Felder 19 bis 23 nicht zulässig. ",       
				        2, -1, false));

		// BKA-088, BKA-097 and BKA-100 tie the TNM classification to the operative therapy field.
		// BKA-097 covers only 'OP nicht geplant', BKA-088 adds 'OP geplant', and BKA-100 states
		// the converse for 'Klinisch'.
		add (new Meldung ("BKA-088",  
				        2, 
				        "Wenn in Feld 'Operative Therapie' 'OP nicht geplant' oder 'OP geplant' angegeben wurde, ist in Feld 'TNM-Klassifizierung' ausschliesslich die Angabe '(c) Klinisch' zulässig. ",       
				        2, -1, false));

		add (new Meldung ("BKA-089",  
				        2, 
				        "Eine Angabe in Feld '%s' ist erforderlich, wenn in Feld '%s' mindestens eine Angabe gemacht wurde. ",       
				        2, -1, false));

		add (new Meldung ("BKA-090",  
				        2, 
				        "Eine Angabe in Feld 'Hormonrezeptorstatus'  ist nicht zulässig, wenn in Feld 'M' eine '1' angekreuzt wurde. ",       
				        2, -1, false));

		// BKA-091 and BKA-092 split on the hormone receptor status. 'Positiv' requires entries in
		// fields 20 and 22, while 'Negativ' forbids entries in fields 20 to 22.
		add (new Meldung ("BKA-091",  
				        2, 
				        "Wenn in Feld 'Hormonrezeptorstatus' die Angabe 'Positiv' gewählt wurde, dann muss mindestens jeweils eine Angabe in Feld 20 und Feld 22 erfolgen. ",       
				        2, -1, false));

		add (new Meldung ("BKA-092",  
				        2, 
				        "Wenn in Feld 'Hormonrezeptorstatus' die Angabe 'Negativ' gewählt wurde, dann ist eine Angabe in den  Feldern 20 bis 22 nicht zulässig. ",       
				        2, -1, false));

		add (new Meldung ("BKA-093",  
				        2, 
				        "Wenn in Feld 'Aktuelle adjuvante endokrine Therapie' die Angabe 'Aromataseinhibitoren' nicht gewählt wurde, dann ist in Feld 23 keine Angabe zulässig. ",       
				        2, -1, false));

		add (new Meldung ("BKA-094",  
				        2, 
				        "Wenn in Feld 'Aktuelle adjuvante endokrine Therapie' die Angabe 'Aromataseinhibitoren' gewählt wurde, dann ist eine gleichzeitige Angabe von 'Tamoxifen', 'Keine' oder 'Endokrine Therapie geplant' nicht zulässig. ",       
				        2, -1, false));

		add (new Meldung ("BKA-096",  
				        2, 
				        "Wenn in Feld 'Aktuelle adjuvante endokrine Therapie' die Angabe 'Andere' gewählt wurde, dann ist eine zusätzliche Angabe von 'Keine' oder 'Endokrine Therapie geplant' nicht zulässig. ",       
				        2, -1, false));

		add (new Meldung ("BKA-097",  
				        2, 
				        "Wenn in Feld 'Operative Therapie' 'OP nicht geplant' angegeben wurde, ist in Feld 'TNM-Klassifizierung' ausschliesslich die Angabe '(c) Klinisch' zulässig. ",       
				        2, -1, false));

		// BKA-098 takes the field name first and the chosen excluding option second.
		add (new Meldung ("BKA-098",  
				        2, 
				        "Wenn in Feld '%s' die Angabe '%s' gewählt wurde, dann sind weitere Angaben nicht zulässig. ",       
				        2, -1, false));

		// BKA-099 takes the therapy option that must be given when 'Knochen' is selected.
		add (new Meldung ("BKA-099",  
				        2, 
				        "Wenn in Feld 'Lokalisation von Fernmetastasen' der Wert 'Knochen' gewählt wurde, dann ist eine Angabe zu '%s' in Feld 'Therapie bei Knochenmetastasen' erforderlich. ",       
				        2, -1, false));

		add (new Meldung ("BKA-100",  
				        2, 
				        "Es darf in Feld 'TNM-Klassifizierung' nicht 'Klinisch' angegeben werden, wenn Feld 'Operative Therapie' etwas anderes als 'OP geplant' oder 'OP nicht geplant' enthält. ",       
				        2, -1, false));

		// BKA-101 and BKA-102 split on field 18. With '0', field 19 becomes mandatory; with '1',
		// field 19 must stay empty. Neither takes values.
		add (new Meldung ("BKA-101",  
				        2, 
				        "Wenn in Feld 14 mindestens eine Angabe erfolgt ist UND in Feld 18 '0' angegeben ist, muss zusätzlich zu den Angaben in den Feldern 15 - 18 in Feld 19 eine Angabe erfolgen. ",       
				        2, -1, false));

		add (new Meldung ("BKA-102",  
				        2, 
				        "Wenn in Feld 14 mindestens eine Angabe erfolgt ist UND in Feld 18 '1' angegeben ist, ist zusätzlich zu den Angaben in den Feldern 15 - 18 eine Angabe in Feld 19 nicht zulässig. ",       
				        2, -1, false));

		// BKA-Erlaeuterungen, bei Textnummern nach Element-Namen
        this.add("ZIP", "Postleitzahl der Anschrift");
        // From here the two-argument add pairs a raw name with a description instead of building a
        // Meldung. Keys are the element names exactly as written, so short codes such as "CNT" or
        // "GIV" are looked up as they stand.
        this.add("paragraph", "Abschnitte: Einschreibung, Anamnese und Behandlungsstatus des Primärtumors/kontraleralen Brustkrebses, Aktueller Befundstatus des Primärtumors/kontraleralen Brustkrebses, Behandlung des Primärtumors/kontralateralen Brustkrebses, Befunde und Therapien von Fernmetastasen, Sonstige Befunde");
        this.add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
        this.add("CNT", "Wohnsitzlaenderkode");
        this.add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
        this.add("CTY", "Ort der Anschrift");
        this.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        this.add("section", "Abschnitt");
        this.add("HNR", "Hausnummer der Anschrift");
        this.add("Versichertennummer", "Versichertennummer");
        this.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
        this.add("STR", "Straße der Anschrift");
        this.add("function_cd", "Arzt-Funktion");
        this.add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
        this.add("provider", "Ersteller-Informationen");
        this.add("patient", "Patient-Informationen");
        this.add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
        this.add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        this.add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
        this.add("telecom", "Telefon/Fax/Email");
        this.add("Kostentraegerkennung", "Kostentraegerkennung");
        // A single key can cover several meanings: "id" and "person" each hold one description
        // listing every alternative, separated by 'bzw.', because the element name alone does not
        // distinguish them.
        this.add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
        this.add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
        this.add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
        this.add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
        this.add("addr", "Adresse");
        this.add("birth_dttm", "Geburtsdatum");
        this.add("POB", "Postfach bei Postfachadresse");
        this.add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
        this.add("PFX", "Namenszusatz");
        this.add("person_name", "Name des Erstellers bzw. Patienten-Name");
        this.add("Einlesedatum", "Einlesedatum der Versichertenkarte");
        this.add("FAM", "Familienname");
        this.add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
        this.add("GIV", "Vorname");
        this.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
        this.add("Kostentraegerbezeichnung", "Name des Kostenträgers");
        this.add("WOP", "KVBereich");
        this.add("caption_cd", "Abschnitt Überschrift");
        this.add("Versichertenart", "Versichertenart");
        // "dateTime", "gYearMonth" and "float" are XML Schema type names rather than element
        // names, so the same table describes types as well as elements.
        this.add("dateTime", "Datumsangabe");
        this.add("gYearMonth", "Jahr-Monat");
        this.add("float", "Flie\u00c3\u009fkommazahl");
        
    }
    
    /**
     * Returns the shared container. The first call runs the constructor and stores the result in
     * instance, and later calls return that stored object unchanged.
     */
    public static XPMMeldungen getInstance()
    {
        // The test succeeds only while instance is null, which means before the first call or
        // after package code has reset the field.
        if (instance==null)
            instance = new XPMMeldungen();
        
        return instance;
    }
}
