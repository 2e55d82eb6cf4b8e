/*
 * Validates one documentation record once its element closes, using values held in static fields
 * that elementStart clears through init. elementEnde first checks the header identifiers (LANR,
 * BSNR, hospital IK, patient and document IDs) and the XML schema name. It then builds the
 * expected file name from those IDs and the document date and compares it with the delivered one,
 * then checks the ZIP directory and archive name. Last, pruefeDokumentation checks the clinical
 * sections. Each block opens a FehlerListe group, queues coded messages on m_MeldungPool and
 * flushes them with reportMeldungen before the next group opens.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dieser EventHandler wertet das Paket-spezifische Element
 * <levelone></levelone> der EK-Dokumentation aus (DMP KHK).
 * 
 */
public class LeveloneHandler extends XPMEventHandler {

	/**
	 * Compared by exact, case-sensitive equality with the XPM_ZIP_DIR value, so the trailing slash
	 * and capitalisation must match.
	 */
	protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";
	// Hilfsvariablen
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cKOERPERGROESSE = "Körpergröße";
	protected static final String cKOERPERGEWICHT = "Körpergewicht";
	protected static final String cLDL_CHOLESTERIN = "LDL-Cholesterin";
	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
	
	/**
	 * The value -1 means no age was set; it still counts as below 5 and below 18 in the age checks
	 * of pruefeDokumentation.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * Recreated by init, so each document starts with its own formatter instance.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";

	/**
	 * Appended to in elementEnde; only the fresh buffer made in init keeps one document's name
	 * from being appended to the previous one.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Its hyphens are stripped when the file name is built, so a yyyy-MM-dd value adds eight
	 * digits.
	 */
	protected static String m_sDokdatum = new String();

	protected static String m_sParameter = "";		// Parameter für Fehlermeldung
	protected static boolean m_bErgebnis = false;	// Ergebnis der Abschnittsprüfung
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();

	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 0x01;
	protected static final int cABSCHNITT_ANAMNESE = 0x02;
	protected static final int cABSCHNITT_EREIGNISSE = 0x04;
	protected static final int cABSCHNITT_MEDIKATION = 0x05;
	protected static final int cABSCHNITT_SCHULUNGEN = 0x06;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 0x07;
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;

	protected static double m_dKoerpergroesse = 0.0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();

	protected static int m_nRaucher = 0;

	protected static int m_nModulTeilnahme = 0;

	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nAnginaPectoris = 0;
	protected static int m_nSerumElektrolyte = 0;
	protected static int m_nLDLCholesterin = 0;

	protected static int m_nRelevanteEreignisse = 0;
	protected static int m_nIntervention = 0;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;

	protected static int m_nThromboHemmer = 0;
	protected static int m_nBetablocker = 0;
	protected static int m_nACEHemmer = 0;
	protected static int m_nReduktaseHemmer = 0;
	protected static int m_nSonstMedikation = 0;

	protected static int m_nDiabetesSchulungWahrgenommen = 0;
	protected static int m_nHypertonieSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;

	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nGewichtskontrolle = 0;
	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nUeberweisungVeranlasst = 0;
	protected static int m_nIntervall = 0;

	/**
	 * A null in any of these ID fields means the header element was absent; elementEnde reports
	 * missing IDs through null checks.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";
	protected static String sFirstParameter_ = "";

	
	/**
	 * Konstruktor. Der Konstruktor muss gemäss der Basisklasse
	 * XPMEventHandler wegen des Aufrufs von super() deklariert werden.
	 * 
	 * @param sName
	 *            String
	 * @throws XPMException
	 */
	protected LeveloneHandler(String sName) throws XPMException {

		// Every field is static, so all instances of this handler share one set of values; the
		// data of one document is held only until init runs again.
		super(sName);
		// Rückmeldung, dass Handler einen Start-Event erwartet
		m_bStartEvent = true;

	} //constructor



	/**
	 * Die Prüfung der Dokumentation erfolgt ausführlich in eigenständigen
	 * Funktionen.
	 * 
	 * @throws Exception
	 */
	public void pruefeDokumentation() throws Exception {

		// Any exception ends the remaining sections at once and is passed to catchException with
		// this method's label, so later groups are not reported.
		try {

			// Abschnitt Administrative Daten
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// Dokumentationstyp muss ein gültiger Typ sein
			if( m_sDokumentTyp != null )
				if( !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen) ) {
					// A null document type skips this check entirely; the type is validated
					// against the enrolment bits, not alone.
					m_MeldungPool.addMeldung("DMP-067");
				} //if

			// Zero means no enrolment option was selected.
			if ( m_nEinschreibungWegen == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

			// Einschreibung wegen muss eine gültige Kombination enthalten
			if ( testBit( m_nEinschreibungWegen, 0x02 ) && testBit( m_nEinschreibungWegen, 0x04 ) )
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1",	"Diabetes mellitus Typ 2" );

			// 0x08 and 0x10 together are reported as an exclusive pair, the same way as 0x02 with
			// 0x04 above.
			if ( testBit( m_nEinschreibungWegen, 0x08 ) && testBit( m_nEinschreibungWegen, 0x10 ) )
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD" );

			// Fires when 0x10 is absent, 0x08 is present and the age is below 5; an age left at -1
			// also triggers it.
			if ( !testBit( m_nEinschreibungWegen, 0x10 ) && testBit( m_nEinschreibungWegen, 0x08 ) & ( m_nPatientenAlter < 5 ) )
				m_MeldungPool.addMeldung("DMP-071");

			// Meldungen für administrative Daten protokollieren
			m_MeldungPool.reportMeldungen();


			// Abschnitt Anamnese- und Befunddaten
			FehlerListe.newGroup(cANAMNESE);

			// Height, weight and both blood pressures are passed as numeric value, presence flag
			// and, for height and pressures, the text form, so the shared anamnesis check can tell
			// "missing" from "zero".
			allgemeineAnamnese("KHK", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, 
				m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, 
				m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, 
				m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, 
				m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, 
				m_nRaucher, m_nBegleiterkrankungen);

			// Same sentinel rule as above: with 0x10 set, an unset age of -1 counts as under 18.
			if ( testBit( m_nEinschreibungWegen, 0x10 ) && ( m_nPatientenAlter < 18 ) )
				m_MeldungPool.addMeldung("DMP-073");

			// Zero means no Angina pectoris option was selected.
			if ( m_nAnginaPectoris == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");

			// Angina pectoris - Option 0x04 darf nicht mit den übrigen
			// Optionen kombiniert werden.
			if ( testBit( m_nAnginaPectoris, 0x04 ) && ( testBit( m_nAnginaPectoris, 0x01 ) || testBit( m_nAnginaPectoris, 0x02 ) || testBit( m_nAnginaPectoris, 0x08 ) || testBit( m_nAnginaPectoris, 0x10 ) ) ) {
				// Option 0x04 combined with any of 0x01, 0x02, 0x08 or 0x10 gets this message,
				// e.g. 0x05.
				m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");

			} else if ( countBits( m_nAnginaPectoris ) > 1 ) {
				// Reached only when the first rule did not apply; when countBits exceeds 1 and one
				// of those four options is among the set bits, the same message is reported, so a
				// combination such as 0x03 (0x01 plus 0x02) is rejected as well.
				if ( testBit( m_nAnginaPectoris, 0x01 ) || testBit( m_nAnginaPectoris, 0x02 ) || testBit( m_nAnginaPectoris, 0x08 ) || testBit( m_nAnginaPectoris, 0x10 ) )
					m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
			} //if

			// Only one LDL option may be chosen; with none chosen, the next check adds a
			// missing-field message instead.
			if ( countBits( m_nLDLCholesterin ) > 1 )
				m_MeldungPool.addMeldung("DMP-012", "'LDL-Cholesterin'");

			if ( m_nLDLCholesterin == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'LDL-Cholesterin'");

			// Serum-Elektrolyte nur Pflicht, wenn M 1 gewählt
			if ( m_nModulTeilnahme == 1 && m_nSerumElektrolyte == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");

			// At most one Serum-Elektrolyte option; this runs whatever the module choice.
			if ( countBits( m_nSerumElektrolyte ) > 1 )
				m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");

			// Meldungen für Anamnesedaten protokollieren
			m_MeldungPool.reportMeldungen();


			// Abschnitt Ereignisse
			FehlerListe.newGroup(cEREIGNISSE);

			// The value is compared numerically, so any value above 8, e.g. 9 = 0x08 plus 0x01, is
			// reported as an invalid combination.
			if ( m_nRelevanteEreignisse == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Relevante Ereignisse'");
			else if ( m_nRelevanteEreignisse > 8 )
				m_MeldungPool.addMeldung("DMP-WDSP", "'Relevante Ereignisse'");

			if ( m_nIntervention == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");

			// Werte über 0x08 sind unzulässige Kombinationen
			if ( m_nIntervention > 8 )
				m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");

			// The follow-up flag comes from the base handler; only follow-up records must state
			// emergency inpatient stays.
			if ( m_bFolgeDoku ) {
				if ( !m_bStationaereBehandlungen )
					m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'");

				// The 0 to 99 range is checked only when the stay flag is set; the count is
				// ignored otherwise.
				if ( m_bStationaereBehandlungen && ( m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99 ) )
					m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'", "0", "99");
			} //if

			// Meldungen für relev. Ereignisse protokollieren
			m_MeldungPool.reportMeldungen();


			// Abschnitt Medikamente
			FehlerListe.newGroup(cMEDIKATION);

			// In the medication block each field is mandatory (value zero is reported), and each
			// has its own rule for which options may be combined.
			if ( m_nThromboHemmer == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");

			// 0x01 may not be combined with 0x02 or 0x04, e.g. 0x03 or 0x05; 0x01 with 0x08 is not
			// reported here.
			if ( testBit( m_nThromboHemmer, 0x01 ) && ( testBit( m_nThromboHemmer, 0x02 ) || testBit( m_nThromboHemmer, 0x04 ) ) )
				m_MeldungPool.addMeldung("DMP-WDSP", "'Thrombozytenaggregationshemmer'");

			if ( m_nBetablocker == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");

			// 0x01 must stand alone: 0x01 with any other bit, e.g. 0x03, is reported.
			if ( testBit( m_nBetablocker, 0x01 ) && countBits( m_nBetablocker ) > 1 )
				m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");

			if ( m_nACEHemmer == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");

			// Same rule as the platelet inhibitor field: 0x01 excludes 0x02 and 0x04.
			if ( testBit( m_nACEHemmer, 0x01 ) && ( testBit( m_nACEHemmer, 0x02 ) || testBit( m_nACEHemmer, 0x04 ) ) )
				m_MeldungPool.addMeldung("DMP-WDSP", "'ACE-Hemmer'");

			if ( m_nReduktaseHemmer == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");

			// Same rule as Betablocker: 0x01 excludes every other option.
			if ( testBit( m_nReduktaseHemmer, 0x01 ) && countBits( m_nReduktaseHemmer ) > 1 )
				m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");

			if ( m_nSonstMedikation == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");

			// More than one other medication option gets its own message code, distinct from the
			// single-choice code used elsewhere.
			if ( countBits( m_nSonstMedikation ) > 1 )
				m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");

			// Meldungen für Medikamente protokollieren
			m_MeldungPool.reportMeldungen();


			// Abschnitt Schulung
			FehlerListe.newGroup(cSCHULUNGEN);

			// The recommended-training field is mandatory for first and follow-up records alike.
			if ( m_nSchulungEmpfohlen == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'" + cSCHULUNG_EMPFOHLEN + "'");

			// 0x04 excludes every other option, e.g. 0x05 is reported.
			if ( testBit( m_nSchulungEmpfohlen, 0x04 ) && countBits( m_nSchulungEmpfohlen ) > 1 )
				m_MeldungPool.addMeldung("DMP-042", "'" + cSCHULUNG_EMPFOHLEN + "'");
			// Folgedokumentation
			if ( m_bFolgeDoku ) {
				// Only follow-up records must answer whether the diabetes and hypertension
				// trainings were attended, and each answer is single-choice.
				if ( m_nDiabetesSchulungWahrgenommen == 0 )
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");

				if ( countBits( m_nDiabetesSchulungWahrgenommen ) > 1 )
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");

				if ( m_nHypertonieSchulungWahrgenommen == 0 )
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");

				if ( countBits( m_nHypertonieSchulungWahrgenommen ) > 1 )
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
			} else {			
			// Erstdokumentation: wahrgenommene Schulungen dürfen nicht angegeben sein
				if ( m_nDiabetesSchulungWahrgenommen != 0 )
					m_MeldungPool.addMeldung("DMP-074");

				// Both fields can raise this message, so a first record with both filled in yields
				// it twice.
				if ( m_nHypertonieSchulungWahrgenommen != 0 )
					m_MeldungPool.addMeldung("DMP-074");
			} //if

			// Meldungen für Schulung protokollieren
			m_MeldungPool.reportMeldungen();


			// Abschnitt Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			// Weight control is mandatory only when the module value is exactly 1, the same rule
			// as Serum-Elektrolyte.
			if ( m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1 )
				m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'");

			// 0x01 must stand alone here, e.g. 0x03 is reported.
			if ( testBit( m_nGewichtskontrolle, 0x01 ) && countBits( m_nGewichtskontrolle ) > 1 )
				m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'");

			// The interval is mandatory, and a second bit such as 0x03 is reported by the next
			// check.
			if ( m_nIntervall == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");

			// Nur ein Dokumentationsintervall darf angegeben sein
			if ( countBits( m_nIntervall ) > 1 )
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");

			// Referral for admission and referral to another physician each must be answered with
			// exactly one option.
			if ( m_nWeisungVeranlasst == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Einweisung veranlasst'");

			if ( countBits( m_nWeisungVeranlasst ) > 1 )
				m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Einweisung veranlasst'");

			if ( m_nUeberweisungVeranlasst == 0 )
				m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Überweisung veranlasst'");

			if ( countBits( m_nUeberweisungVeranlasst ) > 1 )
				m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Überweisung veranlasst'");

			// Meldungen für Behandlungsplanung protokollieren
			m_MeldungPool.reportMeldungen();

		} catch (Exception e) {

			// The label tells this method's errors apart from those raised in elementEnde.
			catchException( e, "LeveloneHandler", "Prüfung (pruefeDokumentation)" );

		} //try

	} //pruefeDokumentation
	
	
	// Callback methoden
	@Override
	public void elementStart() throws XPMException {
		// Initialisierung der Hilfsvariablen
		init();

	} // elementstart

	/**
	 * Runs when the element closes; by then the static fields hold the values of the whole
	 * document, and pruefeDokumentation runs only after the header, schema name, file name and ZIP
	 * checks.
	 */
	@Override
	public void elementEnde() throws XPMException {

		// An exception skips all later steps, including the closing showLineNumber call.
		try {

			// Line numbers stay hidden for all messages until showLineNumber at the end.
			m_MeldungPool.hideLineNumber();
			// Parameter an die Auswertungstabelle melden
			FehlerListe.addParameter( "PAKET_VERSION", m_Profile.getPaketVersion());
			// Added even when the BSNR is null.
			FehlerListe.addParameter( "BSNR", m_sProviderIdBSNR);

			// Abschnitt Kopfdaten/Stammdatensatz
			FehlerListe.newGroup("Header");

			// At least one provider ID (LANR, BSNR or hospital IK) must be present.
			if ( m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null )
				m_MeldungPool.addMeldung("DMP-061");

			// LANR und BSNR müssen entweder beide oder gar nicht angegeben sein
			if ( ( m_sProviderIdLANR != null && m_sProviderIdBSNR == null ) || ( m_sProviderIdLANR == null && m_sProviderIdBSNR != null ) )
				m_MeldungPool.addMeldung("DMP-060");

			// The physician number parameter is only set when an LANR exists.
			if ( m_sProviderIdLANR != null )
				FehlerListe.addParameter( "ARZT_NR", m_sProviderIdLANR );

			// The patient, document and set IDs are each reported separately when null.
			if ( m_sPatientId == null )
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");

			if ( m_sId == null )
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");

			if ( m_sSetId == null )
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

			// The document ID must equal the patient ID; only when they match is it checked
			// against the BSNR and the hospital IK.
			if ( m_sPatientId != null && m_sId != null ) {
				if ( !m_sPatientId.equals( m_sId ) ) {

					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId );
				} else {
					// Set when the ID equals either the BSNR or the hospital IK; if neither
					// matches, the ID is reported.
					int nIdTreffer = 0;
					if ( m_sProviderIdBSNR != null && m_sId.equals( m_sProviderIdBSNR ) )
						nIdTreffer = 1;

					if ( m_sKrankenhausIK != null && m_sId.equals( m_sKrankenhausIK ) )
						nIdTreffer = 1;

					if ( nIdTreffer == 0 ) 
						m_MeldungPool.addMeldung("DMP-068");
				} //if
			} //if

			// LANR, hospital IK and BSNR must each be exactly 9 characters long; only present
			// values are checked.
			if ( m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9 ) {
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			} //if

			if ( m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9 ) {
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			} //if

			if ( m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9 ) {
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			} //if

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("XML-Schemaname");

			// The schema name check gets its own group and is flushed at once, so its messages
			// stay apart from the file name group.
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("Dateiname");

			// Dateinamen bilden
			int nIkVorhanden = 0;
			// The IK and an underscore are prefixed only when the hospital IK is the sole provider
			// ID or equals the patient ID; nIkVorhanden records this for the comparison below.
			if ( m_sKrankenhausIK != null ) {
				if ( ( m_sProviderIdLANR == null && m_sProviderIdBSNR == null ) || m_sKrankenhausIK.equals(m_sPatientId) ) {
					m_sFileName.append( m_sKrankenhausIK );
					m_sFileName.append( "_" );
					nIkVorhanden = 1;
				} //if
			} //if

			// A null value here is appended by StringBuffer as the text "null".
			m_sFileName.append( m_sPatientIdEX );
			m_sFileName.append( "_" );
			m_sFileName.append( m_sDokdatum.replaceAll( "-", "" ) );

			// The suffix depends on two base-class flags: follow-up gives .EVKHK, first
			// documentation .EEKHK, and the A-record flag inserts "_a" before it.
			if ( m_bFolgeDoku )
				if ( m_bASatz )
					m_sFileName.append( "_a.EVKHK" );
				else
					m_sFileName.append( ".EVKHK" );
			else
				if ( m_bASatz )
					m_sFileName.append( "_a.EEKHK" );
				else
					m_sFileName.append( ".EEKHK" );

			// Dateinamen und ZIP-Datei prüfen
			m_sValue = m_DatenPool.getString("XPM_FILE");

			// The delivered name read from XPM_FILE is compared with this built name, ignoring
			// case.
			String sFileName = m_sFileName.toString();
			String sNamePattern;

			// The template text is chosen by the same two flags as the suffix and is only passed
			// to messages as the expected form.
			if ( m_bFolgeDoku ) {
				if ( m_bASatz )
					sNamePattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
				else
					sNamePattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
			} else {
				if ( m_bASatz )
					sNamePattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
				else
					sNamePattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
			} //if

			// Names shorter than 10 characters are kept whole and then fail the length test below.
			String sDatumPrefix = m_sValue.length() >= 10 ? m_sValue.substring( 0, 10 ) : m_sValue;

			// Prüfe auf das Vorhandensein des "_" nach dem Datumsteil
			if ( sDatumPrefix != null && sDatumPrefix.length() >= 10 && sDatumPrefix.indexOf( '_' ) == 9 ) {	

				// With an IK prefix the full delivered name must match; otherwise only the part
				// after the first 10 characters must match, e.g. "123456789_" followed by the
				// built name passes.
				if ( nIkVorhanden == 1 ) {
					// In diesem Fall muss der ganze Dateiname stimmen
					if ( m_sValue.compareToIgnoreCase( sFileName ) != 0 )
						m_MeldungPool.addMeldung( "DMP-005", m_sValue, sNamePattern, sFileName );
				} else {
					if ( m_sValue.substring( 10 ).compareToIgnoreCase( sFileName ) != 0 ) {
						// The expected name shown in the message is the delivered 10-character
						// prefix plus the built name.
						m_MeldungPool.addMeldung( "DMP-065", m_sValue, sNamePattern, m_sValue.substring( 0, 10 ) + sFileName );
					} //if
				} //if

			} else {
				// Reported when the name is shorter than 10 characters or its first underscore is
				// not at index 9.
				m_MeldungPool.addMeldung("DMP-059");
			} //if

			// Verzeichnis in der ZIP-Datei prüfen
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// No directory value means this check is skipped.
			if (m_sValue != null)
				if (!m_sValue.equals(cZIP_DIR))
					m_MeldungPool.addMeldung("DMP-025",	cZIP_DIR);

			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			if (m_sValue != null)
				if (!m_sValue.matches("(?i:.+KHK_413\\.zip)")) {
					if (m_sValue.matches("(?i:.+KHK_412\\.zip)"))
						m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
					else if (m_sValue.matches("(?i:.+KHK\\.zip)"))
						m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
					else
						m_MeldungPool.addMeldung("DMP-080F", "KHK_413.zip");
				} //if

			// Meldungen zum Abschnitt Kopfdaten/Stammdatensatz protokollieren
			m_MeldungPool.reportMeldungen();

			// Prüfungen für komplette Dokumentation
			pruefeDokumentation();
			// Restores the line numbers hidden at the start.
			m_MeldungPool.showLineNumber();

		} catch (Exception e) {

			catchException( e, "LeveloneHandler", "Prüfung" );

		} //try

	} //elementEnde

	
	/**
	 * Initialisieren der Hilfsmember, die i.d.R. Statuswerte zur Prüfung von
	 * Bedingungen enthalten.
	 * 
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException {

		// Initialisieren der Hilfsvariablen
		m_nArztNr = -1;
		// Every field is reset to its declared start value so that nothing from the previous
		// document leaks into the next, since all instances share these statics.
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;

		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

		// A new buffer is needed because elementEnde only appends; reusing the old one would
		// prefix the last document's name.
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();

		m_sParameter = "";	// Parameter für Fehlermeldung
		m_bErgebnis = false;// Ergebnis der Abschnittsprüfung
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();

		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;

		m_dKoerpergroesse = 0.0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;

		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();

		m_nRaucher = 0;

		m_nModulTeilnahme = 0;

		m_nEinschreibungWegen = 0;
		m_nAnginaPectoris = 0;
		m_nSerumElektrolyte = 0;
		m_nLDLCholesterin = 0;

		m_nRelevanteEreignisse = 0;
		m_nIntervention = 0;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;

		m_nThromboHemmer = 0;
		m_nBetablocker = 0;
		m_nACEHemmer = 0;
		m_nReduktaseHemmer = 0;
		m_nSonstMedikation = 0;

		m_nDiabetesSchulungWahrgenommen = 0;
		m_nHypertonieSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;

		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nGewichtskontrolle = 0;
		m_nWeisungVeranlasst = 0;
		m_nUeberweisungVeranlasst = 0;
		m_nIntervall = 0;

		// Nulls restore the "absent" state that the header checks in elementEnde test for.
		m_sId = null;
		m_sSetId = null;
		m_sKrankenhausIK = null;
		m_sProviderIdLANR = null;
		m_sProviderIdBSNR = null;
		m_sPatientId = null;
		m_sPatientIdEX = null;
		m_sDokumentTyp = null;
		m_sLastXPath = "";
		m_sLastParameter = "";
		sFirstParameter_ = "";

	} //init

} //LeveloneHandler
