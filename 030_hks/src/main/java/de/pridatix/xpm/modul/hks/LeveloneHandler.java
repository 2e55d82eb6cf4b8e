/*
 * Checks a finished skin cancer screening document, read as XML, against its section rules and
 * reports every breach through m_MeldungPool. On the start event, init() clears the shared static
 * state, then the element's schema attributes are compared with the schema in the configuration.
 * Between start and end, the static fields gather the answers; no code here writes to them apart
 * from init(). On the end event, elementEnde() reads those fields, runs the age check, and then
 * either the dermatologist or the non-dermatologist section checks, chosen by bDermatologe_. It
 * ends with the file name and ZIP directory checks and fillErrorReport(). All state is static, so
 * every instance of this class and its subclasses shares the same values.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
* Diese Klasse prüft die Level1 XML Elemente für das Hautkrebs-Screening
**/
public class LeveloneHandler extends XPMEventHandler {

	// Abschnitt
	protected static final int ABSCHNITT_OHNE_NAME = 0;
	/**
	 * The section codes run from 0 to 7, which matches the length of eight used for aAbschnitte_.
	 */
	protected static final int ABSCHNITT_UEBERWEISUNG = 1;
	protected static final int ABSCHNITT_VERDACHT_DIAGNOSE = 2;
	protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_ARZT = 3;
	protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE = 4;
	protected static final int ABSCHNITT_BIOPSIE_EXZISION = 5;
	protected static final int ABSCHNITT_HISTOPATHOLOGIE = 6;
	protected static final int ABSCHNITT_UNTERSUCHUNG = 7;

	// XML Fehlermeldungsbereiche innerhalb Reportdatei
	protected static final String OHNE_NAME = "ohne Name";
	/**
	 * Section titles for the report. The headings passed to FehlerListe.newGroup in elementEnde
	 * are separate literals with the same text, so editing a constant here does not rename a
	 * report group.
	 */
	protected static final String UEBERWEISUNG = "Überweisung im Rahmen des Hautkrebs-Screenings";
	protected static final String VERDACHT_DIAGNOSE = "Verdachtsdiagnose";
	protected static final String VERDACHT_DIAGNOSE_ARZT = "Angabe der Verdachtsdiagnose des überweisenden Arztes";
	protected static final String VERDACHT_DIAGNOSE_DERMATOLOGE = "Verdachtsdiagnose des Dermatologen";
	protected static final String BIOPSIE_EXZISION = "Biopsie/Exzision";
	protected static final String HISTOPATHOLOGIE = "Histopathologie";
	protected static final String UNTERSUCHUNG = "Gesundheitsuntersuchung";
	/**
	 * Unlike the titles above, this and the labels below are not final. init() reassigns some of
	 * them to their starting text on every run, so a change made to one of those during a run does
	 * not carry into the next document.
	 */
	protected static String VERDACHTSDIAGNOSEND = "VerdachtsdiagnoseND";		 // ND=nicht dermatologe
	//XML Elemente innerhalb Verdachtsdiagnose
	protected static String MALIGNES_MELANOM = "Malignes Melanom";
	protected static String B_KARZINOM = "Basalzellkarzinom";
	protected static String S_KARZINOM = "Spinozelluläres Karzinom";
	protected static String ANDERERHAUTKREBS = "anderer Hautkrebs";
	protected static String SONS_DERM_ABKLBED_BEFUND = "sonstiger dermatologisch abklärungsbedürftiger Befund";
	protected static String SONS_BIOPSIE_ABKLBED_BEFUND = "sonstiger mit Biopsie abklärungsbedürftiger Befund";
	protected static String SCR_TN_AN_DERM_UEBERW = "Screening-Teilnehmer wird an einen Dermatologen überwiesen";
	//XML Elemente innerhalb Überweisung
	protected static String GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
	protected static String PATIENT_UEBERWEISUNG = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
	protected static String UEBW_ARZT_HAT_HKS_DGF = "Überweisender Arzt hat HKS durchgeführt";
	//XML Elemente innerhalb VerdachtsDiagnose des überweisenden Arztes
	protected static String ANGABE_DIAGNOSE = "Angabe über die Verdachtsdiagnose liegt vor";
	//XML Elemente innerhalb Biopsie
	protected static String BIOPSIE_ENTNOMMEN = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
	protected static String ANZ_ENTN_BIOPS_EXZS = "Anzahl der entnommenen Biopsien/Exzisionen";
	protected static String ANDERW_THER_DIAG_VORG_EINGL = "anderweitige Therapie oder Diagnostik vorgenommen bzw. eingeleitet";
	protected static String KEINE_WEITERE_THER_DIAG = "derzeit keine weitere Therapie/Diagnostik";
	// XML Elemente innerhalb Histopathologie
	protected static String KLASSIFIKATION = "Klassifikation";
	protected static String MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
	protected static String B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
	protected static String B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
	protected static String S_KARZINOM_GRADING = "Grading";
	protected static String ATYPISCHER_NAEVUSZELLNAEVUS = "atypischer Nävuszellnävus";
	protected static String JUNKT_COMP_DERM_ATYP_NAEVU = "junktionaler, compound, dermaler atypischer Nävuszellnävus";
	protected static String AKTINISCHE_KERATOSE = "Aktinische Keratose";
	protected static String ANDERE_NICHT_REL_HAUT_VERAE = "Andere hier nicht relevante Hautveränderung";

	// Erwartetes Verzeichnis innerhalb der ZIP-Datei
	protected static final String ZIP_DIR = "eHKS/Dokumentation/";

	// Pruefbereichsvariablen
	protected static int nAbschnitt_ = 0;
	/**
	 * Only null is ever assigned here, in the declaration and in init().
	 */
	protected static Date dateDoku_ = null;
	protected static int nIndikation_ = 0;
	protected static Date dateGeburt_ = null;
	/**
	 * One flag per section code. init() replaces the array with a fresh all-false one of the same
	 * length.
	 */
	protected static boolean[] aAbschnitte_ = new boolean[8];
	/**
	 * Collects the expected file name without its numeric prefix; elementEnde later uses it,
	 * lowercased, as part of a regular expression.
	 */
	protected static XPMStringBuffer sFileName_ = new XPMStringBuffer();
	// Pruefungsdaten
	protected static int nAlter_ = -1;
	/**
	 * Answer fields use 0 for no answer. In elementEnde, 2 enables the dependent items of a parent
	 * answer, and 1 makes any non-zero dependent a contradiction.
	 */
	protected static int nVerdachtsdiagnose = 0;	
	protected static int nVerdachtsdiagnoseND = 0;
	protected static int nMMelanom_ = 0;
	protected static int nBKarzinom_ = 0;
	protected static int nSKarzinom_ = 0;
	protected static int nAndererHautkrebs = 0;
	protected static int nSons_derm_abklbed_befund = 0;
	protected static int nScrtn_an_derm_ueberw = 0;
	protected static int nGGUntersuchung_ = 0;
	protected static int nUeberweisung_ = 0;
	protected static int nUebw_arzt_hat_hks_dgf = 0;
	protected static int nAngabeDiagnose_ = 0;
	protected static int nMMelanomDermatologe_ = 0;
	protected static int nBKarzinomDermatologe_ = 0;
	protected static int nSKarzinomDermatologe_ = 0;
	protected static int nAndererhautkrebsDerm = 0;
	protected static int nSons_biopsie_abklbed_befundDerm = 0;
	protected static int nBiopsie_ = 0;
	/**
	 * Set to true when a count of taken biopsies or excisions was given; the biopsy section
	 * requires it unless nBiopsie_ is 1.
	 */
	protected static boolean boolAnzBiopsEntVorh = false;
	protected static int nAnzBiopsExz = 0;
	protected static int nAnderwTherDiagVorg = 0;
	protected static int nDerzKeineWeitereTherDiag = 0;
	protected static int nAtypischer_naevuszellnaevus = 0;
	protected static int nJunkt_comp_derm_atyp_naevu = 0;
	protected static int nAktinische_keratose = 0;
	protected static int nAndere_nicht_rel_haut_verae = 0;
	protected static int nAndererhautkrebs_hispa = 0;
	protected static int nAtypischer_naevuszellnaevus_hispa = 0;
	protected static int nJunkt_comp_derm_atyp_naevu_hispa = 0;
	protected static int nAktinische_keratose_hispa = 0;
	protected static int nAndere_nicht_rel_haut_verae_hispa = 0;	
	protected static int nMMelanomHisto_ = 0;
	protected static int nMMelanomKlassifikation_ = 0;
	protected static int nMMelanomTumorDicke_ = 0;
	protected static int nBKarzinomHisto_ = 0;
	/**
	 * The diameters stay floats, and 0.0f counts as not given in the basal cell carcinoma checks.
	 */
	protected static float fBKarzinomHDurchmesser_ = 0;
	protected static float fBKarzinomVDurchmesser_ = 0;
	protected static int nSKarzinomHisto_ = 0;
	protected static int nSKarzinomKlassifikation_ = 0;
	protected static int nSKarzinomGrading_ = 0;

	/**
	 * Reset to an empty string in init(); elementEnde does not read it.
	 */
	protected static String sFirstParameter_ = "";		

	/** Konstruktor **/
	protected LeveloneHandler( String sXPath ) throws XPMException {
		// Sets the inherited start-event flag, so this handler takes part in the start event as
		// well as the end event.
		super( sXPath );
		m_bStartEvent = true;
	}

	/**
	* Implementiert das Event Model. Beim "start" Event werden die Prüfdaten initialisiert und
	* das angegebene Schema mit der Pruefbasis verglichen.
	*/
	@Override
	public void elementStart() throws XPMException {
		// Resetting first matters because the fields are static: without it, answers from the
		// previous document would feed the checks for this one.
		init();
		checkXMLFileEncoding();
                
		try {
			// Turns off lenient parsing on the inherited format, so out-of-range values fail
			// instead of being rolled over.
			sciphoxFormat_.setLenient( false );
			sFileName_.delete();

			// Pruefe, ob Schema und Pruefbasis zueinander passen
			ConfigFile config = ( ConfigFile ) m_DatenPool.getObject( "XPM_CONFIG_FILE" );
			// Without a configuration object, the schema comparison is skipped and no message is
			// raised.
			if ( config != null ) {
				File schemaConfig = new File( config.getPruefSchema() );
				sValue_ = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
				// Both attributes are checked on their own, so a document that names the wrong
				// schema in both gets two HKS-XMLS messages.
				if ( sValue_.length() > 0 ) {
					File schemaXML = new File( sValue_ );
					// Only the final path segments are compared, ignoring case. For example,
					// "dir/Sub/A.xsd" against a configured "x/a.xsd" gives "a.xsd" ending with
					// "a.xsd", so nothing is reported.
					if ( !schemaXML.getName().toLowerCase().endsWith( schemaConfig.getName().toLowerCase() ) ) {
						m_MeldungPool.addMeldung( "HKS-XMLS", schemaXML.getName(), schemaConfig.getName() );
					}
				}
				sValue_ = m_Element.getAttributeValue( "schemaLocation" );
				if ( sValue_.length() > 0 ) {
					File schemaXML = new File( sValue_ );
					if ( !schemaXML.getName().toLowerCase().endsWith( schemaConfig.getName().toLowerCase() ) ) {
						m_MeldungPool.addMeldung( "HKS-XMLS", schemaXML.getName(), schemaConfig.getName() );
					}
				}
			}
		} catch ( Exception ex ) {
			// Any exception during setup becomes a report entry tagged "Initialisierung" rather
			// than ending the run.
			catchException( ex, "LeveloneHandler", "Initialisierung" );
		}

	}

	/**
	 * Implementiert das Event Model. Beim "ende" Event werden die gesammelten Angaben
	 * abschnittsweise geprüft und gemeldet.
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// The checks below cover the whole document, so messages are shown without line
			// numbers until showLineNumber() turns them back on.
			m_MeldungPool.hideLineNumber();
															
			//********** Generelle Altersprüfung
			if ( dateGeburt_ == null && nAlter_ == -1 ) {
				// Die Dokumentation enthält kein Geburtsdatum
				m_MeldungPool.addMeldung( "HKS-AGE" );
			} else {
				// Wenn ein Alter aus dem Geburtsdatum ermittelt werden konnte, prüfen
				if ( nAlter_ != -1 ) {
						// Only runs when an age could be derived. The message fires only for
						// indication codes below 3 (0, 1 or 2). For example, age 34 with
						// indication 2 is reported, but age 34 with indication 4 is not. A birth
						// date with no derived age skips the check entirely.
						if ( nAlter_ < 35) {
						// Ein Screening vor vollendetem 35. Lebensjahr ist unzulässig.
						if ( nIndikation_ < 3 ) m_MeldungPool.addMeldung( "HKS-H03a" );
					}
				}
			}

			//********** Weitere Prüfungen
			if ( bDermatologe_ ) {
				// Folgende Prüfungen sind für Dermatologen erforderlich:
				
				//********** Abschnitt "Überweisung"
				FehlerListe.newGroup( "Überweisung im Rahmen des Hautkrebs-Screenings" );
				
				// Each group gathers messages after its newGroup call and flushes them with
				// reportMeldungen() before the next heading, so every message stays under the
				// section it belongs to.
				pruefeJaNein( nUeberweisung_, PATIENT_UEBERWEISUNG, true );
				pruefeJaNein( nUebw_arzt_hat_hks_dgf, UEBW_ARZT_HAT_HKS_DGF, true );
				
				if ( nUeberweisung_ == 1 ) {
					
					}
				
				m_MeldungPool.reportMeldungen();

				//********** Abschnitt "Angabe der Verdachtsdiagnose des überweisenden Arztes"
				FehlerListe.newGroup( "Angabe der Verdachtsdiagnose des überweisenden Arztes" );
				// The sub-items get a flag that is true only when the parent answer is 2, the same
				// flag that is always true for the parent itself.
				pruefeJaNein( nAngabeDiagnose_, ANGABE_DIAGNOSE, true );
				pruefeJaNein( nMMelanom_, MALIGNES_MELANOM, nAngabeDiagnose_ == 2 );
				pruefeJaNein( nBKarzinom_, B_KARZINOM, nAngabeDiagnose_ == 2 );
				pruefeJaNein( nSKarzinom_, S_KARZINOM, nAngabeDiagnose_ == 2 );
				pruefeJaNein( nAndererHautkrebs, ANDERERHAUTKREBS, nAngabeDiagnose_ == 2 );
				// When the parent answer is 1, any filled sub-item is reported as a contradiction,
				// naming the parent and the item.
				if ( nAngabeDiagnose_ == 1 ) {
					if ( nMMelanom_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", MALIGNES_MELANOM );
					if ( nBKarzinom_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", B_KARZINOM );
					if ( nSKarzinom_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", S_KARZINOM );
					if ( nAndererHautkrebs != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", ANDERERHAUTKREBS );
				}
				m_MeldungPool.reportMeldungen();
							
				//********** Abschnitt "Verdachtsdiagnose des Dermatologen"
				FehlerListe.newGroup( "Verdachtsdiagnose des Dermatologen" );
				
				// Same parent and sub-item pattern as the referring doctor's diagnosis, with its
				// own answer fields. No contradiction check is made here for a parent answer of 1.
				pruefeJaNein( nVerdachtsdiagnose, VERDACHT_DIAGNOSE, true );
				pruefeJaNein( nMMelanomDermatologe_, MALIGNES_MELANOM, nVerdachtsdiagnose == 2 );
				pruefeJaNein( nBKarzinomDermatologe_, B_KARZINOM, nVerdachtsdiagnose == 2 );
				pruefeJaNein( nSKarzinomDermatologe_, S_KARZINOM, nVerdachtsdiagnose == 2 );
				pruefeJaNein( nAndererhautkrebsDerm, ANDERERHAUTKREBS, nVerdachtsdiagnose == 2 );
				pruefeJaNein( nSons_biopsie_abklbed_befundDerm, SONS_BIOPSIE_ABKLBED_BEFUND, nVerdachtsdiagnose == 2 );
				
				m_MeldungPool.reportMeldungen();
				
				//********** Abschnitt "Biopsie"
				FehlerListe.newGroup( "Biopsie/Exzision" );
				// A biopsy answer of 0 falls into the else branch and is treated like 2, so the
				// count is still required.
				pruefeJaNein( nBiopsie_, BIOPSIE_ENTNOMMEN, true );
				// With answer 1, any non-zero count is reported as HKS-ZUL2A.
				if ( nBiopsie_ == 1 ) {
					
					if ( nAnzBiopsExz != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2A", BIOPSIE_ENTNOMMEN, "Nein", ANZ_ENTN_BIOPS_EXZS );
				} else {
					// Anzahl untersuchte Präparate muß vorhanden sein (boolAnzBiopsEntVorh)
					if ( !boolAnzBiopsEntVorh ) m_MeldungPool.addMeldung( "HKS-FEHL", ANZ_ENTN_BIOPS_EXZS );
					pruefeJaNein( nAnderwTherDiagVorg, ANDERW_THER_DIAG_VORG_EINGL, false );
				}
				pruefeJaNein( nAnderwTherDiagVorg, ANDERW_THER_DIAG_VORG_EINGL, true );
				pruefeJaNein( nDerzKeineWeitereTherDiag, KEINE_WEITERE_THER_DIAG, true );

				// The two therapy answers must agree. Other therapy = 2 with no further therapy =
				// 2 raises both messages. Other therapy = 0 with no further therapy = 2 raises
				// only this first one. Other therapy = 2 with no further therapy = 0 raises only
				// the second one.
				if ( nAnderwTherDiagVorg != 1 ) {
					if ( nDerzKeineWeitereTherDiag == 2 ) {
						m_MeldungPool.addMeldung( "HKS-ZUL4", KEINE_WEITERE_THER_DIAG, "Ja", ANDERW_THER_DIAG_VORG_EINGL, "Nein" );
					}
				}
				// Here "no further therapy" must be exactly 1; 0 fails just like 2.
				if ( nAnderwTherDiagVorg == 2 ) {
					if ( nDerzKeineWeitereTherDiag != 1 ) {
						m_MeldungPool.addMeldung( "HKS-ZUL4", ANDERW_THER_DIAG_VORG_EINGL, "Ja", KEINE_WEITERE_THER_DIAG, "Nein" );
					}
				}
				
				m_MeldungPool.reportMeldungen();

				//********** Abschnitt "Histopathologie"
				FehlerListe.newGroup( "Histopathologie" );
				
				// Histopathology checks depend on the biopsy answer. 2 checks all findings, 1
				// forbids every finding, and 0 runs no check in this section.
				if ( nBiopsie_ == 2 ) {
					// Standardprüfungen durchführen

					// Gibt der Anwender an, dass ein Malignes Melanom histologisch gesichert wurde?
					pruefeJaNein( nMMelanomHisto_, MALIGNES_MELANOM, true );
					// The melanoma classification is flagged only when the histology answer is 2.
					// Tumour thickness goes through pruefeWiderspruch instead of the yes/no check.
					pruefeJaNein( nMMelanomKlassifikation_, MALIGNES_MELANOM + "/" + KLASSIFIKATION, nMMelanomHisto_ == 2 );
					pruefeWiderspruch( nMMelanomTumorDicke_, MELANOM_TUMORDICKE );
					if ( nMMelanomHisto_ == 1 ) {
						if ( nMMelanomKlassifikation_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", MALIGNES_MELANOM, "Ja", KLASSIFIKATION );
						if ( nMMelanomTumorDicke_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", MALIGNES_MELANOM, "Ja", MELANOM_TUMORDICKE );
					}

					// Gibt der Anwender an, dass ein Basalzellkarzinom histologisch gesichert wurde?
					pruefeJaNein( nBKarzinomHisto_, B_KARZINOM, true );
					// A diameter counts as given when it is not exactly 0.0f. With answer 1,
					// either diameter is a contradiction. With answer 2, only the horizontal
					// diameter is required, and the vertical one may stay 0.
					if ( nBKarzinomHisto_ == 1 ) {
						if ( fBKarzinomHDurchmesser_ != 0.0f ) m_MeldungPool.addMeldung( "HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_H_DURCHMESSER );
						if ( fBKarzinomVDurchmesser_ != 0.0f ) m_MeldungPool.addMeldung( "HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_V_DURCHMESSER );
					} else if ( nBKarzinomHisto_ == 2 ) {
						if ( fBKarzinomHDurchmesser_ == 0.0f ) m_MeldungPool.addMeldung( "HKS-FEHL", B_KARZINOM_H_DURCHMESSER );					
					}
					
					// Gibt der Anwender an, dass ein Spinozelluläres Karzinom histologisch gesichert wurde?
					pruefeJaNein( nSKarzinomHisto_, S_KARZINOM, true );
					// Same scheme as the melanoma, with grading in place of tumour thickness.
					pruefeJaNein( nSKarzinomKlassifikation_, S_KARZINOM + "/" + KLASSIFIKATION, nSKarzinomHisto_ == 2 );
					pruefeWiderspruch( nSKarzinomGrading_, S_KARZINOM_GRADING );
					if ( nSKarzinomHisto_ == 1 ) {
						if ( nSKarzinomKlassifikation_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", S_KARZINOM, "Ja", KLASSIFIKATION );
						if ( nSKarzinomGrading_ != 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", S_KARZINOM, "Ja", S_KARZINOM_GRADING );
					}
					
					// Alle übrigen histopathologischen Befunde müssen mit "Ja" oder „Nein“ bestätigt werden 
					pruefeJaNein( nAndererhautkrebs_hispa, ANDERERHAUTKREBS, true );
					pruefeJaNein( nAtypischer_naevuszellnaevus_hispa, ATYPISCHER_NAEVUSZELLNAEVUS, true );
					pruefeJaNein( nJunkt_comp_derm_atyp_naevu_hispa, JUNKT_COMP_DERM_ATYP_NAEVU, true );
					pruefeJaNein( nAktinische_keratose_hispa, AKTINISCHE_KERATOSE, true );
					pruefeJaNein( nAndere_nicht_rel_haut_verae_hispa, ANDERE_NICHT_REL_HAUT_VERAE, true );
				} else if ( nBiopsie_ == 1 ) {
					// Bei der Biopsie wurde "Nein" angegeben. Hier darf auf keinen Fall
					// ein Inhalt zurückgemeldet werden.
					if ( nMMelanomHisto_ > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", MALIGNES_MELANOM );
					// Along with the melanoma check just above, each histology field above 0 is
					// reported against the biopsy answer, one message per filled field.
					if ( nBKarzinomHisto_ > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", B_KARZINOM );
					if ( nSKarzinomHisto_ > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", S_KARZINOM );
					if ( nAndererhautkrebs_hispa > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", ANDERERHAUTKREBS );
					if ( nAtypischer_naevuszellnaevus_hispa > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", ATYPISCHER_NAEVUSZELLNAEVUS );
					if ( nJunkt_comp_derm_atyp_naevu_hispa > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", JUNKT_COMP_DERM_ATYP_NAEVU );
					if ( nAktinische_keratose_hispa > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", AKTINISCHE_KERATOSE );
					if ( nAndere_nicht_rel_haut_verae_hispa > 0 ) m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", ANDERE_NICHT_REL_HAUT_VERAE );
				}
				
				m_MeldungPool.reportMeldungen();
			} else {
				// Prüfungen für nicht-Dermatologen
				
				//********** Abschnitt "Verdachtsdiagnose"
				FehlerListe.newGroup( "Verdachtsdiagnose" );
				// Suspected diagnosis items are flagged only when the parent answer is 2. The
				// referral to a dermatologist is flagged every time.
				pruefeJaNein( nVerdachtsdiagnoseND, VERDACHTSDIAGNOSEND, true );
				pruefeJaNein( nMMelanom_, MALIGNES_MELANOM, nVerdachtsdiagnoseND == 2 );
				pruefeJaNein( nBKarzinom_, B_KARZINOM, nVerdachtsdiagnoseND == 2 );
				pruefeJaNein( nSKarzinom_, S_KARZINOM, nVerdachtsdiagnoseND == 2 );
				pruefeJaNein( nAndererHautkrebs, ANDERERHAUTKREBS, nVerdachtsdiagnoseND == 2 );
				pruefeJaNein( nSons_derm_abklbed_befund, SONS_DERM_ABKLBED_BEFUND, nVerdachtsdiagnoseND == 2 );
				pruefeJaNein(nScrtn_an_derm_ueberw, SCR_TN_AN_DERM_UEBERW, true );
				m_MeldungPool.reportMeldungen();
				
				//********** Abschnitt "Gesundheitsuntersuchung"
				FehlerListe.newGroup( "Gesundheitsuntersuchung" );
				
				// Gesundheitsuntersuchung muss immer ausgefüllt sein
				pruefeJaNein( nGGUntersuchung_, GGUNTERSUCHUNG, true );
				m_MeldungPool.reportMeldungen();
			}
                        
			// The file name and ZIP checks run for both kinds of doctor.
			FehlerListe.newGroup( "Dateiname" );
			// Both sides are lowercased, so the comparison ignores case.
			sValue_ = m_DatenPool.getString( "XPM_FILE" ).toLowerCase();
			// The file must consist of exactly nine digits, an underscore, and then this name,
			// which is used as a regular expression. The check is skipped when the name has no
			// underscore after its first character, for example when it is empty. So
			// "123456789_ab_cd" matches the name "ab_cd".
			String sNamePattern = sFileName_.toString().toLowerCase();
			if ( 
				!Pattern.matches( "\\d{9}_"+sNamePattern, sValue_ ) &&
				sNamePattern.lastIndexOf( '_' ) > 0 
			) {
				// Only indication codes 1, 2, 4 and 8 produce a message with their label; any
				// other value lets a mismatching name pass silently.
				switch ( nIndikation_ ) {
					case 1: m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSD", sNamePattern ); break;
					case 2: m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSND", sNamePattern ); break;
					case 4: m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSDEV", sNamePattern ); break;
					case 8: m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSNDEV", sNamePattern ); break;
				}
			}
			// If the data pool holds no ZIP directory, the check is skipped; otherwise the match
			// must be exact and case-sensitive.
			sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR" );
			// die beiden Strings müssen identisch sein
			if ( sValue_ != null ) {
				if ( !sValue_.equals( ZIP_DIR ) ) {
					m_MeldungPool.addMeldung( "HKS-ZIP", ZIP_DIR );
				}
			}
			m_MeldungPool.reportMeldungen();

			// Called after every group has been flushed, so the error report sees every message of
			// this run.
			fillErrorReport();
			// Restores line numbers in messages. If an exception occurs before this point, the
			// catch below handles it and this call is not reached.
			m_MeldungPool.showLineNumber();
		} catch ( Exception ex ) {
			// Check failures become a report entry tagged "Prüfung" instead of propagating.
			catchException( ex, "LeveloneHandler", "Prüfung" );
		}
	}

	/**
	 * Initialisiere bei jedem neuen Prüfblock alle benötigten Daten und Fehlermeldungscodes
	 */
	@Override
	public void init() throws XPMException {
		// Only some of the non-final labels are restored here; the others keep whatever value they
		// currently hold.
		MALIGNES_MELANOM = "Malignes Melanom";
		B_KARZINOM = "Basalzellkarzinom";
		S_KARZINOM = "Spinozelluläres Karzinom";
		GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
		PATIENT_UEBERWEISUNG = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
		ANGABE_DIAGNOSE = "Angabe über die Verdachtsdiagnose liegt vor";
		BIOPSIE_ENTNOMMEN = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
		KLASSIFIKATION = "Klassifikation";
		MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
		B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
		B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
		S_KARZINOM_GRADING = "Grading";

		// Every answer field goes back to 0, the "no answer" value the checks rely on, and nAlter_
		// goes back to -1.
		nAbschnitt_ = ABSCHNITT_OHNE_NAME;
		dateDoku_ = null;
		nIndikation_ = 0;
		dateGeburt_ = null;
		// A new array and a new buffer are created rather than cleared, so any reference to the
		// old objects kept elsewhere still sees the previous run's values.
		aAbschnitte_ = new boolean[8];
		sFileName_ = new XPMStringBuffer();
		// Pruefungsdaten
		nAlter_ = -1;
		// The reset order does not matter, because none of these assignments reads another field.
		nVerdachtsdiagnoseND = 0;
		nVerdachtsdiagnose = 0;
		nMMelanom_ = 0;
		nBKarzinom_ = 0;
		nSKarzinom_ = 0;
		nAndererHautkrebs = 0;
		nSons_derm_abklbed_befund = 0;
		nScrtn_an_derm_ueberw = 0;
		nAnzBiopsExz = 0;
		boolAnzBiopsEntVorh = false;
		nAnderwTherDiagVorg = 0;
		nDerzKeineWeitereTherDiag = 0;
		nAndererhautkrebsDerm = 0;
		nSons_biopsie_abklbed_befundDerm = 0;
		nGGUntersuchung_ = 0;
		nUeberweisung_ = 0;
		nAtypischer_naevuszellnaevus = 0;
		nUebw_arzt_hat_hks_dgf = 0;
		nAngabeDiagnose_ = 0;
		nMMelanomDermatologe_ = 0;
		nBKarzinomDermatologe_ = 0;
		nSKarzinomDermatologe_ = 0;
		nBiopsie_ = 0;
		nMMelanomHisto_ = 0;
		nMMelanomKlassifikation_ = 0;
		nMMelanomTumorDicke_ = 0;
		nBKarzinomHisto_ = 0;
		fBKarzinomHDurchmesser_ = 0;
		fBKarzinomVDurchmesser_ = 0;
		nSKarzinomHisto_ = 0;
		nSKarzinomKlassifikation_ = 0;
		nSKarzinomGrading_ = 0;
		sFirstParameter_ = "";
		nJunkt_comp_derm_atyp_naevu = 0;
		nAktinische_keratose = 0;
		nAndere_nicht_rel_haut_verae = 0;
		nAndererhautkrebs_hispa = 0;
		nAtypischer_naevuszellnaevus_hispa = 0;
		nJunkt_comp_derm_atyp_naevu_hispa = 0;
		nAktinische_keratose_hispa = 0;
		nAndere_nicht_rel_haut_verae_hispa = 0;
		
	}

}
