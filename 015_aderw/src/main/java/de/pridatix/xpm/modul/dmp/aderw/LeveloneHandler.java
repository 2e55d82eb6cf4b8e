/*
 * Validates one adult adipositas DMP document, labelled ADERW, using values held in protected
 * static fields that every instance and subclass shares. elementStart calls init to reset every
 * non-final static field to its default, warns when the running Java feature release is below 17,
 * and checks the XML encoding. elementEnde reads the fields to check the header identifiers, the
 * schema name, the expected file name and the ZIP directory and file, and then runs
 * pruefeDokumentation on the content sections. Each check group opens a FehlerListe group,
 * collects message codes in m_MeldungPool and flushes them with reportMeldungen.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import static de.pridatix.xpm.modul.dmp.aderw.helper.ResultTextEnum.*;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.dmp.aderw.helper.ResultTextRulesHelper;
import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.TreatmentPlanningEnum;
import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.bits.EnrollmentReasonBitEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * In diesem Handler werden alle generellen Varianten erledigt.
 *
 */
public class LeveloneHandler extends XPMEventHandler {

	/**
	 * Expected ZIP directory; elementEnde compares it exactly and case-sensitively with the
	 * XPM_ZIP_DIR value, so a missing trailing slash also triggers DMP-025.
	 */
	protected static final String cZIP_DIR = "Adipositas_Erwachsene/Dokumentation/";
	/**
	 * Sex code checked by the osteoporosis age rule: "M" uses the male limit, and "F", "UN" or "X"
	 * use the female limit. Any other value, including the empty default, gets neither age check.
	 */
	protected static String m_sGeschlecht_ = "";
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	protected static final String cHERZINFARKT_12MONATE = "Herzinfarkt innerhalb der letzten 12 Monate";
	protected static final String cSTATIONAERE_BEHANDLUNG = "Ungeplante stationäre Behandlung wegen ADERW seit der letzten Dokumentation";
	protected static final String cSCHULUNG_VORDMP = "Schulung bereits vor Einschreibung in DMP wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cKOERPERGROESSE = "Körpergröße";
	protected static final String cKOERPERGEWICHT = "Körpergewicht";
	protected static final String cLDL_CHOLESTERIN = "Ziele zur regelmäßigen körperlichen Alltagsaktivität und k"
			+ "örperlichem Training seit der letzen Dokumentation";
	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
	/**
	 * Age in years, where -1 means no age is known. Most age rules in pruefeDokumentation test for
	 * -1 explicitly and skip the check in that case.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * Date pattern of the form yyyy-MM-dd. init replaces it with a new instance for each document.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";
	/**
	 * Buffer in which elementEnde assembles the expected file name. init gives it a fresh buffer;
	 * without that, a second elementEnde would append to the previous name.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Document date; its hyphens are removed when it is placed in the expected file name, so
	 * JJJJ-MM-TT becomes JJJJMMTT.
	 */
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	/**
	 * Section numbers 1 to 7, used together with the section title constants below.
	 */
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_MEDIKATION = 3;
	protected static final int cABSCHNITT_THERAPEUTISCHE_MASSNAHMEN = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_RELEVANTEEREIGNISSE = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse seit der letzten Dokumentation";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	protected static final String cMASSNAHMEN = "Therapeutische Maßnahmen";
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;
	/**
	 * Each measurement has three fields: m_b... says whether a value was given, m_n... or m_d...
	 * holds the number, and m_s... holds the text. The blood pressure range checks read the number
	 * only when the flag is true, so the default 0 never counts as out of range.
	 */
	protected static double m_dKoerpergroesse = 0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	protected static String m_sKoerpergewicht = new String();
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();
	protected static int m_nRaucher = 0;
	protected static int m_nModulTeilnahme = 0;
	/**
	 * Set of enrollment reasons tested with testBit, each reason as a power-of-two value. A value
	 * of 0 means no reason was given and yields DMP-002.
	 */
	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nAnginaPectoris = 0;
	protected static int m_nLDLCholesterin = 0;
	protected static int m_nRelevanteEreignisse = 0;
	/**
	 * Bit field of answers for the therapeutic measures fields. pruefeDokumentation reads it in
	 * the pairs 1/2, 4/8, 16/32, 64/128, 256/512, 1024/2048, 4096/8192 and 16384/32768.
	 */
	protected static int m_nTherapaeutischeMassnahmen = 0;
	protected static int m_nHerzinfarkt = 0;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	/**
	 * The three Schulung answer fields are read as bit fields: the first two with values 1 and 2,
	 * adipositasSchulungWahrgenommen with 1, 2, 4 and 8.
	 */
	protected static int vorEinschreibungAnAdipositasSchulungTeilgenommen = 0;
	protected static int adipositasSchulungEmpfohlen = 0;
	protected static int adipositasSchulungWahrgenommen = 0;
	protected static int m_nStatinDosis = 0;
	protected static int m_nStatinStrategie = 0;
	protected static int m_nGrundStatinDosis = 0;
	/**
	 * Answer bits 1 and 2 for field 10. The field's rules also depend on bits 1024 and 2048 of
	 * m_nTherapaeutischeMassnahmen.
	 */
	protected static int manifesterDiabetesTyp2 = 0;
	protected static int m_nEmpfohleneSchulungWahrgenommen = 0;
	protected static int beendigungDmpTeilnahmeVereinbart = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nGewichtskontrolle = 0;
	/**
	 * Documentation interval bits 1 and 2. A value of 0 means the field is empty and is reported
	 * as DMP-002.
	 */
	protected static int m_nIntervall = 0;
	protected static int m_nSportTraining = 0;
	/**
	 * Header identifiers; null means the value was not found. elementEnde reports missing values
	 * and compares these identifiers with each other.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	/**
	 * Patient id used as the middle part of the expected file name.
	 */
	protected static String m_sPatientIdEX = null;
	/**
	 * Document type; pruefeDokumentTyp checks it against the enrollment reasons only when it is
	 * non-null.
	 */
	protected static String m_sDokumentTyp = null;
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";
	protected static String sFirstParameter_ = "";


	/**
	 * Handler fuer das erste Element nach dem Dokumentkopf initialisieren
	 *
	 * @param sXPath
	 *            String aktueller XPM-Pfad
	 */
	@SuppressWarnings("static-access")
	protected LeveloneHandler(String sXPath) throws XPMException {
		// Passes the XPM path to the base handler before the inherited start-event flag is set.
		super(sXPath);
		m_bStartEvent = true;
	}


	/**
	 * Diese Methode prüft die erfassten Daten.
	 *
	 * @throws Exception
	 *             Exception
	 */
	public void pruefeDokumentation() throws Exception {

		// The whole check sits in one try. An exception is handed to catchException, and the
		// groups after the failing one are then not checked.
		try {

			// Each section follows the same order: open a group, add messages, then report them.
			// Messages therefore appear under the group they belong to.
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// Dokumenten-Typ pruefen
			if ((m_sDokumentTyp != null)
					&& !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
				// Dokumententyp nicht eindeutig bestimmbar
				m_MeldungPool.addMeldung("DMP-067");
			}

			// Pruefungen zur Einschreibung wegen
			// Pflichtangabe
			if (m_nEinschreibungWegen == 0) {
				// A value of 0 means no enrollment reason bit is set at all.
				m_MeldungPool.addMeldung("DMP-002", "Einschreibung wegen");
			}

			// "Diabetes mellitus Typ 1" und "Diabetes mellitus Typ 2" gleichzeitig ja
			if (testBit(m_nEinschreibungWegen, 2)
					&& testBit(m_nEinschreibungWegen, 4)) {
				// Pairs of reasons that may not be set together are each reported as DMP-063,
				// naming both labels. One document can collect several DMP-063 messages.
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1",
						"Diabetes mellitus Typ 2");
			}

			// "Asthma bronchiale" und "COPD" gleichzeitig ja
			if (testBit(m_nEinschreibungWegen, 8)
					&& testBit(m_nEinschreibungWegen, 16)) {
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}

			// "ADERW" und "Chronische Herzinsuffizienz" gleichzeitig ja
			if (testBit(m_nEinschreibungWegen, 1)
					&& testBit(m_nEinschreibungWegen, 64)) {
				m_MeldungPool.addMeldung("DMP-063", "ADERW", "Chronische Herzinsuffizienz");
			}

			// The -1 test keeps an unknown age from counting as younger than 1 year.
			if (testBit(m_nEinschreibungWegen, 8) // Asthma bronchiale
					&& (m_nPatientenAlter != -1) && m_nPatientenAlter < 1) {
				m_MeldungPool.addMeldung("DMP-071"); // Patient juenger als 1 Jahr
			}

			// COPD ab 18
			if (testBit(m_nEinschreibungWegen, 16)// COPD
					&& (m_nPatientenAlter != -1) && (m_nPatientenAlter < 18)) {
				m_MeldungPool.addMeldung("DMP-112");
			}

			// Reason value 1024 with a known age below 18 yields DMP-113.
			if (testBit(m_nEinschreibungWegen, 1024)
					&& (m_nPatientenAlter != -1) && m_nPatientenAlter < 18) {
				// Patient juenger als 18 Jahre
				m_MeldungPool.addMeldung("DMP-113");
			}

			// Adipositas Erwachsene und Adipositas Kinder gleichzeitig eingeschrieben?
			if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE.getBit())
					&& testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit())) {
					m_MeldungPool.addMeldung("DMP-063", "Adipositas - Erwachsene", "Adipositas - Kinder und Jugendliche");
			}
			
			// DMP Depression - Einschreibung wegen Depression und Patient ist jünger als 18
			if ( testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.DEPRESSION.getBit()) &&
				 (m_nPatientenAlter < 18) && (m_nPatientenAlter != -1) ) {
					// The same code DMP-071b is used for Depression and for Adipositas -
					// Erwachsene; only the label parameter tells them apart.
					m_MeldungPool.addMeldung("DMP-071b", "DMP Depression");
			}
			// Wenn Osteoporose angegeben => untere Altersgrenze für maennl. Pat. 60, für weibl. Pat. 50
			if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.OSTEOPOROSE.getBit())) {
				// Osteoporosis age limits depend on the sex code: "M" under 60 gives DMP-110,
				// while "F", "UN" or "X" under 50 gives DMP-111.
				if ( m_sGeschlecht_.equals("M") && (m_nPatientenAlter < 60) ) {
					m_MeldungPool.addMeldung("DMP-110");// min. Alter 60 Jahre 
				}
				if ( List.of("F","UN","X").contains(m_sGeschlecht_) && (m_nPatientenAlter < 50) ) {
					m_MeldungPool.addMeldung("DMP-111");// min. Alter 50 Jahre 
				}
			}
			// DMP Adipositas - Erwachsene - Einschreibung wegen Adipositas und Patient ist jünger als 18
			if ( testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE.getBit()) &&
				 (m_nPatientenAlter < 18) && (m_nPatientenAlter != -1) ) {
					m_MeldungPool.addMeldung("DMP-071b", "DMP Adipositas - Erwachsene");
			}
			if ( testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit()) &&						
				 (m_nPatientenAlter < 5) && (m_nPatientenAlter != -1) ) {
					// Adipositas Kinder has a lower age limit of 5, skipped when the age is
					// unknown.
					m_MeldungPool.addMeldung("DMP-071c", "DMP Adipositas - Kinder und Jugendliche");
			}
			// Bei Erstdokumentation muss der Patient jünger als 18 sein
			if ( !m_bFolgeDoku && testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit()) &&
				 (m_nPatientenAlter >= 18)) { 
					// Adipositas Kinder upper age limits depend on the document kind: a first
					// documentation fails from 18 (DMP-071d), a follow-up documentation from 21
					// (DMP-071e). An unknown age of -1 never reaches either limit.
					m_MeldungPool.addMeldung("DMP-071d", "DMP Adipositas - Kinder und Jugendliche");
			}
			// Bei Folgedokumentation muss der Patient jünger als 21 sein
			if ( m_bFolgeDoku  && testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit()) &&
				 (m_nPatientenAlter >= 21)) { 
					m_MeldungPool.addMeldung("DMP-071e", "DMP Adipositas - Kinder und Jugendliche");
			}
			// Flushes the administrative messages before the anamnesis group opens.
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cANAMNESE);

			// Delegates the general anamnesis checks with the module label ADERW and the measured
			// values together with their presence flags.
			allgemeineAnamnese("ADERW", m_nPatientenAlter,
			m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse,
					m_nKoerpergewicht, m_sKoerpergroesse,
					m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
					m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
					m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);

			// Enrollment reasons that each require both blood pressure values.
			List<EnrollmentReasonBitEnum> enrollmentReasonBloodPreassureMusts = List.of(EnrollmentReasonBitEnum.KHK,
					EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_TWO, EnrollmentReasonBitEnum.COPD,
					EnrollmentReasonBitEnum.CHRONISCHE_HERZINSUFFIZIENZ,
					EnrollmentReasonBitEnum.CHRONISCHER_RUECCKENSCHMERZ, EnrollmentReasonBitEnum.DEPRESSION,
					EnrollmentReasonBitEnum.OSTEOPOROSE, EnrollmentReasonBitEnum.RHEUMATOIDE_ARTHRITIS,
					EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE );
					
			// Each listed reason that is set and lacks either blood pressure value adds its own
			// DMP-114. With KHK and COPD both set and no pressure given, two messages are added.
			for ( EnrollmentReasonBitEnum enrollmentReasonBitEnum : enrollmentReasonBloodPreassureMusts ) {
				if ( testBit(m_nEinschreibungWegen, enrollmentReasonBitEnum.getBit()) ) {
					if( !m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch){
						m_MeldungPool.addMeldung("DMP-114", enrollmentReasonBitEnum.getLabel());
					}
				}
			}
			
			// The equality test fires only when Asthma bronchiale is the sole enrollment reason
			// and the age is at least 18. With any other reason also set, this check does not
			// apply, and an unknown age of -1 fails the age test.
			if ((m_nEinschreibungWegen == EnrollmentReasonBitEnum.ASTHMA_BRONCHIALE.getBit())
					&& (m_nPatientenAlter >= 18)) {
				if( !m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch){
					m_MeldungPool.addMeldung("DMP-002", cBLUTDRUCK_SYSTOLISCH + " und " + cBLUTDRUCK_DIASTOLISCH);
				}
			}
			
			// The same rule applies when Diabetes mellitus Typ 1 is the sole reason and the
			// patient is at least 11.
			if ((m_nEinschreibungWegen == EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_ONE.getBit())
					&& (m_nPatientenAlter >= 11)) {
				if( !m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch){
					m_MeldungPool.addMeldung("DMP-002", cBLUTDRUCK_SYSTOLISCH + " und " + cBLUTDRUCK_DIASTOLISCH);
				}
			}

			// true liegt ausserhalb des erwarteten Bereichs
			boolean systolicOutOfRange = m_bBlutdruckSystolisch && 
				(m_nBlutdruckSystolisch < 50 || m_nBlutdruckSystolisch > 300);
			// true liegt ausserhalb des erwarteten Bereichs
			boolean diastolicOutOfRange = m_bBlutdruckDiastolisch &&
			    (m_nBlutdruckDiastolisch < 30 || m_nBlutdruckDiastolisch > 180);
			// true Widerspruch
		    boolean invalidRelation = m_bBlutdruckSystolisch && m_bBlutdruckDiastolisch &&
				m_nBlutdruckSystolisch <= m_nBlutdruckDiastolisch;
		    
			// Exclusive or: true when exactly one of the two values was given, for example
			// systolic only, which yields DMP-016a.
			boolean onlyOneSet = m_bBlutdruckDiastolisch ^ m_bBlutdruckSystolisch;
				
		    if ( onlyOneSet ) {
		    	m_MeldungPool.addMeldung("DMP-016a");
		    }
		    
			if ( systolicOutOfRange ) {
			 	m_MeldungPool.addMeldung("DMP-014");
			}
			if ( diastolicOutOfRange ) {
				m_MeldungPool.addMeldung("DMP-017");
			}	
			if ( invalidRelation ) {
				m_MeldungPool.addMeldung("DMP-016");
			}				
			
			// Flushes the anamnesis and blood pressure messages.
			m_MeldungPool.reportMeldungen();
						
			// Therapeutische Maßnahmen
			FehlerListe.newGroup(cMASSNAHMEN);
			
			// Abschnitt A
			
			boolean ruleOneAMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
			// Parts A and B of fields one and four are split by documentation kind: A uses the
			// first-documentation rule, B the follow-up rule. Part A reads bits 1 and 2, part B
			// reads bits 4096 and 8192.
			boolean ruleOneBMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);

			// Each part computes three flags. The branches below combine them so that at most one
			// message is added per part.
			boolean ruleOneAExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 1, 2);
			boolean ruleOneBExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 4096, 8192);

			boolean ruleOneANotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 1, 2);
			boolean ruleOneBNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 4096, 8192);

			// Mandatory with no statement-not-allowed result and no exactly-one result gives
			// DMP-012. Mandatory with a statement-not-allowed result gives DMP-002. Not mandatory
			// with no statement-not-allowed result gives DMP-038b. Not mandatory with a
			// statement-not-allowed result gives nothing.
			if(ruleOneAMandatory && !ruleOneAExactlyOne && !ruleOneANotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_ONE_A.getEntry().getLable());
			}

			if(ruleOneAMandatory && ruleOneANotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_ONE_A.getEntry().getLable());
			}

			// Part A uses DMP-038b here, while part B below uses DMP-038 for the same case.
			if(!ruleOneAMandatory && !ruleOneANotAllowed){
				m_MeldungPool.addMeldung("DMP-038b", THERAPEUTIC_MEASURES_FIELD_ONE_A.getEntry().getLable());
			}

			// Abschnitt B

			if(ruleOneBMandatory && !ruleOneBExactlyOne && !ruleOneBNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_ONE_B.getEntry().getLable());
			}

			if(ruleOneBMandatory && ruleOneBNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_ONE_B.getEntry().getLable());
			}

			if(!ruleOneBMandatory && !ruleOneBNotAllowed){
				m_MeldungPool.addMeldung("DMP-038", THERAPEUTIC_MEASURES_FIELD_ONE_B.getEntry().getLable());
			}
			
			// Fields two, three, five and six have no mandatory flag. They are checked in every
			// document kind, so only DMP-012 or DMP-002 can result.
			boolean ruleTwoExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 4, 8);

			boolean ruleTwoNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 4, 8);

			if(!ruleTwoExactlyOne && !ruleTwoNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_TWO.getEntry().getLable());
			}

			if(ruleTwoNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_TWO.getEntry().getLable());
			}
			
			boolean ruleThreeExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 16, 32);

			boolean ruleThreeNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 16, 32);
			
			if(!ruleThreeExactlyOne && !ruleThreeNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_THREE.getEntry().getLable());
			}
			
			if(ruleThreeNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_THREE.getEntry().getLable());
			}

			// Abschnitt A

			boolean ruleFourAMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
			// Field four repeats the part A and part B scheme of field one, with bits 64/128 for A
			// and 16384/32768 for B.
			boolean ruleFourBMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);

			boolean ruleFourAExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 64, 128);
			boolean ruleFourBExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 16384, 32768);

			boolean ruleFourANotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 64, 128);
			boolean ruleFourBNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 16384, 32768);

			if(ruleFourAMandatory && !ruleFourAExactlyOne && !ruleFourANotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
			}

			if(ruleFourAMandatory && ruleFourANotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
			}

			if(!ruleFourAMandatory && !ruleFourANotAllowed){
				m_MeldungPool.addMeldung("DMP-038b", THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
			}

			// Abschnitt B

			if(ruleFourBMandatory && !ruleFourBExactlyOne && !ruleFourBNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
			}

			if(ruleFourBMandatory && ruleFourBNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
			}

			if(!ruleFourBMandatory && !ruleFourBNotAllowed){
				m_MeldungPool.addMeldung("DMP-038", THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
			}

			// Field five reads bits 256 and 512.
			boolean ruleFiveExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 256, 512);

			boolean ruleFiveNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 256, 512);

			if(!ruleFiveExactlyOne && !ruleFiveNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_FIVE.getEntry().getLable());
			}

			if(ruleFiveNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_FIVE.getEntry().getLable());
			}

			// Field six reads bits 1024 and 2048; the same bits also drive the field 10 rules
			// below.
			boolean ruleSixExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 1024, 2048);

			boolean ruleSixNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 1024, 2048);

			if(!ruleSixExactlyOne && !ruleSixNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", THERAPEUTIC_MEASURES_FIELD_SIX.getEntry().getLable());
			}

			if(ruleSixNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", THERAPEUTIC_MEASURES_FIELD_SIX.getEntry().getLable());
			}

			// Flushes the therapeutic measures messages.
			m_MeldungPool.reportMeldungen();
			
			// Relevante Ereignisse

			FehlerListe.newGroup(cEREIGNISSE);

			// Field 10

			boolean ruleTenMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);

			// Field 10 is mandatory only in a follow-up documentation, and its expected content
			// depends on field six.
			boolean ruleTenExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(manifesterDiabetesTyp2, 1, 2);

			boolean isFieldSixYes = ResultTextRulesHelper.isSet(m_nTherapaeutischeMassnahmen, 1024);
			boolean isFieldSixNo = ResultTextRulesHelper.isSet(m_nTherapaeutischeMassnahmen, 2048);

			// Here ruleStatementNotAllowed is called with the field value only, without the bit
			// list passed in the therapeutic measures section.
			boolean ruleTenNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(manifesterDiabetesTyp2);

			// In a follow-up with field six answered yes only, a missing exactly-one answer gives
			// DMP-012, and a statement-not-allowed result gives DMP-019c.
			if(ruleTenMandatory && isFieldSixYes && !isFieldSixNo && !ruleTenExactlyOne && !ruleTenNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", RELEVANT_EVENTS_FIELD_TEN.getEntry().getLable());
			}

			if(ruleTenMandatory && isFieldSixYes && !isFieldSixNo && ruleTenNotAllowed){
				m_MeldungPool.addMeldung("DMP-019c", THERAPEUTIC_MEASURES_FIELD_SIX.getEntry().getLable(), RELEVANT_EVENTS_FIELD_TEN.getEntry().getLable());
			}

			// In a follow-up with field six answered no only, any answer not flagged as
			// statement-not-allowed gives DMP-019b. If field six has both bits or neither bit,
			// none of these three branches fires.
			if(ruleTenMandatory && !isFieldSixYes && isFieldSixNo && !ruleTenNotAllowed){
				m_MeldungPool.addMeldung("DMP-019b", THERAPEUTIC_MEASURES_FIELD_SIX.getEntry().getLable(), RELEVANT_EVENTS_FIELD_TEN.getEntry().getLable());
			}
						
			if(!ruleTenMandatory && !ruleTenNotAllowed){
				m_MeldungPool.addMeldung("DMP-038", RELEVANT_EVENTS_FIELD_TEN.getEntry().getLable());
			}

			// Field 11
			
			boolean ruleElevenMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);

			// Field 11 follows the mandatory, exactly-one and statement-not-allowed scheme,
			// mandatory only in a follow-up documentation.
			boolean ruleElevenExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(beendigungDmpTeilnahmeVereinbart, 1, 2);
			
			boolean ruleElevenNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(beendigungDmpTeilnahmeVereinbart);

			if(ruleElevenMandatory && !ruleElevenExactlyOne && !ruleElevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", RELEVANT_EVENTS_FIELD_ELEVEN.getEntry().getLable());
			}

			if(ruleElevenMandatory && ruleElevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", RELEVANT_EVENTS_FIELD_ELEVEN.getEntry().getLable());
			}
						
			if(!ruleElevenMandatory && !ruleElevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-038", RELEVANT_EVENTS_FIELD_ELEVEN.getEntry().getLable());
			}
			
			// Flushes the relevant events messages.
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cSCHULUNGEN);

			// Field 7
			
			boolean ruleSevenExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(vorEinschreibungAnAdipositasSchulungTeilgenommen, 1, 2);
			
			// Field 7 is mandatory only in a first documentation; a follow-up with a
			// statement-not-allowed result gives DMP-038b.
			boolean ruleSevenMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
			
			boolean ruleSevenNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(vorEinschreibungAnAdipositasSchulungTeilgenommen, 1, 2);
			
			if(ruleSevenMandatory && !ruleSevenExactlyOne && !ruleSevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", TRAINING_FIELD_SEVEN.getEntry().getLable());
			}
			
			if(!ruleSevenMandatory && !ruleSevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-038b", TRAINING_FIELD_SEVEN.getEntry().getLable());
			}
			
			if(ruleSevenMandatory && ruleSevenNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", TRAINING_FIELD_SEVEN.getEntry().getLable());
			}

			// Field 8
						
			boolean ruleEightExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(adipositasSchulungEmpfohlen, 1, 2);
			
			// Field 8 has no mandatory flag and is checked in every document kind.
			boolean ruleEightNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(adipositasSchulungEmpfohlen);
			
			if(!ruleEightExactlyOne && !ruleEightNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", TRAINING_FIELD_EIGTH.getEntry().getLable());
			}
						
			if(ruleEightNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", TRAINING_FIELD_EIGTH.getEntry().getLable());
			}
			
			// Field 9

			boolean ruleNineMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);
			
			// Field 9 accepts four answer bits (1, 2, 4 and 8) and is mandatory only in a
			// follow-up documentation.
			boolean ruleNineExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(adipositasSchulungWahrgenommen, 1, 2, 4, 8);
			
			boolean ruleNineNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(adipositasSchulungWahrgenommen);
			
			if(ruleNineMandatory && !ruleNineExactlyOne && !ruleNineNotAllowed){
				m_MeldungPool.addMeldung("DMP-012", TRAINING_FIELD_NINE.getEntry().getLable());
			}
			
			if(!ruleNineMandatory && !ruleNineNotAllowed){
				m_MeldungPool.addMeldung("DMP-038", TRAINING_FIELD_NINE.getEntry().getLable());
			}
			
			if(ruleNineMandatory && ruleNineNotAllowed){
				m_MeldungPool.addMeldung("DMP-002", TRAINING_FIELD_NINE.getEntry().getLable());
			}

			// Flushes the Schulung messages.
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			// Documentation interval: 0 gives DMP-002; any other value that fails the only-one-set
			// rule gives DMP-012.
			boolean ruleBehandlungsplannungBeobachtungDocuIntervallOnlyOneSet = ResultTextRulesHelper.ruleOnlyOneSet(m_nIntervall, 1, 2); 

			boolean ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty = m_nIntervall == 0;

			if(ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty){
				m_MeldungPool.addMeldung("DMP-002", TreatmentPlanningEnum.DOKUMENTATIONSINTERVALL.getLable());
			}

			if(!ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty && !ruleBehandlungsplannungBeobachtungDocuIntervallOnlyOneSet){
				m_MeldungPool.addMeldung("DMP-012", TreatmentPlanningEnum.DOKUMENTATIONSINTERVALL.getLable());
			}

			m_MeldungPool.reportMeldungen();
			
		} catch (Exception ex) {
			// The stage label identifies this content check in catchException, separate from the
			// label used by elementEnde.
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}

	}


	/**
	 * Element-Start bearbeiten
	 */
	@Override
	public void elementStart() throws XPMException {

		// Resets all shared static fields first, so no value from a previous document reaches this
		// document's checks.
		init();

		// The first element of the runtime version is the feature release number, for example 11
		// on Java 11. That value is below 17 and adds XPM-JAVA-VER under its own group.
		int javaVersion = Runtime.version().version().get(0);

		if (javaVersion < 17) {
			FehlerListe.newGroup("Genereller Hinweis");
			m_MeldungPool.addMeldung("XPM-JAVA-VER");
			m_MeldungPool.reportMeldungen();
		}

		// XML-Datei auf richtige Codierung prüfen
		checkXMLFileEncoding();
	}


	/**
	 * Element-Ende bearbeiten
	 */
	@Override
	public void elementEnde() throws XPMException {

		// Any exception during these checks is handed to catchException with the stage label
		// Prüfung.
		try {
			// Line numbers are hidden while these document-level groups report and are shown again
			// after pruefeDokumentation.
			m_MeldungPool.hideLineNumber();

			// Adds the BSNR as a parameter before any group is opened, even when it is null.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			// Group Header
			FehlerListe.newGroup("Header");

			// Pflichtlements wurden alle gefunden?
			if ((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null)
					&& (m_sKrankenhausIK == null)) {
				// clinical_document_header/service_event/e_mail_receiver
				//   /employee/code_system_id muss LANR, BSNR oder IK liefern
				m_MeldungPool.addMeldung("DMP-061");
			}

			// Exclusive case: only one of LANR and BSNR is present. Having both or neither does
			// not add DMP-060.
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
					|| (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
				m_MeldungPool.addMeldung("DMP-060");
			}

			if (m_sProviderIdLANR != null) {
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}

			if (m_sPatientId == null) {
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/patient/person/id");
			}

			if (m_sId == null) {
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/id");
			}

			if (m_sSetId == null) {
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/set_id");
			}

			// When both ids exist they must be equal, otherwise DMP-004 is added with both values.
			// If they are equal, the id must also match the BSNR or the hospital IK, otherwise
			// DMP-068 is added.
			if ((m_sPatientId != null) && (m_sId != null)) {
				if (!m_sPatientId.equals(m_sId)) {
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				} else {
					// Die id muss entweder der BSNR oder der
					// Krankenhaus-IK entsprechen
					boolean bIdentisch = false;
					if (m_sProviderIdBSNR != null
							&& m_sId.equals(m_sProviderIdBSNR)) {
						bIdentisch = true;
					}
					if (m_sKrankenhausIK != null
							&& m_sId.equals(m_sKrankenhausIK)) {
						bIdentisch = true;
					}
					if (!bIdentisch) {
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}

			// Parameter auf Länge prüfen
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			}
			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			}

			m_MeldungPool.reportMeldungen();

			// Group XML-Schemaname
			FehlerListe.newGroup("XML-Schemaname");

			// XML-Schemaname pruefen
			pruefeXMLSchemaname();

			m_MeldungPool.reportMeldungen();

			// Group Dateiname
			FehlerListe.newGroup("Dateiname");

			// Es muss eindeutig bestimmbar sein, wie die Datei heissen muessen
			// hat
			boolean bPruefeLang = false;
			// The hospital IK prefixes the expected name when an IK is given and there is neither
			// LANR nor BSNR, or the IK equals the patient id; then the whole file name is compared.
			if (m_sKrankenhausIK != null
					&& ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null)
					|| m_sKrankenhausIK.equals(m_sPatientId))) {
				// When the IK prefix is used, the whole actual file name is compared. Otherwise
				// only the part after the first ten characters is compared.
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
			}
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			// Suffix by document kind and the A-Satz flag: a follow-up becomes .EVADERW or
			// _a.EVADERW, and a first documentation becomes .EEADERW or _a.EEADERW.
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					m_sFileName.append("_a.EVADERW");
				} else {
					m_sFileName.append(".EVADERW");
				}
			} else {
				if (m_bASatz) {
					m_sFileName.append("_a.EEADERW");
				} else {
					m_sFileName.append(".EEADERW");
				}
			}
			// Actual file name to compare with the assembled expected name.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sErwarteterName = m_sFileName.toString();
			// Pattern shown in the message; it follows the same four-way choice as the suffix
			// above.
			String sPattern;
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVADERW";
				} else {
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVADERW";
				}
			} else {
				if (m_bASatz) {
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEADERW";
				} else {
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEADERW";
				}
			}
			// zu kurze Dateinamen werden als ungueltig gemeldet
			String sTemp = (m_sValue != null && m_sValue.length() >= 10)
					? m_sValue.substring(0, 10) : null;
			// The actual name must have at least ten characters with an underscore at index 9, for
			// example "ABCDEFGHI_..." passes. A null or shorter name, or one without that
			// underscore, yields DMP-059 and skips the comparison.
			if (sTemp == null || sTemp.length() < 10
					|| sTemp.indexOf('_') != 9) {
				m_MeldungPool.addMeldung("DMP-059");
			} else if (bPruefeLang) {
				// The long comparison ignores case, so a name ending in .eeaderw still matches
				// .EEADERW.
				if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0) {
					m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern,
							sErwarteterName);
				}
			} else {
				// Drops the nine-character prefix and its underscore, then compares the rest with
				// the expected name. The message shows the actual prefix joined to the expected
				// name.
				String sSubValue = m_sValue.substring(10);
				if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0) {
					m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern,
							m_sValue.substring(0, 10) + sErwarteterName);
				}
			}

			// ZIP-Dir pruefen
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// A null ZIP directory is not checked.
			if (m_sValue != null && !m_sValue.equals(cZIP_DIR)) {
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
			}

			// ZIP-Datei pruefen
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			// Case-insensitive full match that needs at least one character before ADERW_100.zip.
			// A bare "ADERW_100.zip" fails, while "x_aderw_100.ZIP" passes.
			if (m_sValue != null && !m_sValue.matches("(?i:.+ADERW_100\\.zip)")) {
				m_MeldungPool.addMeldung("DMP-080F", "ADERW_100.zip"); // (ADERW_100.zip)
			}

			// Meldungen ausgeben
			m_MeldungPool.reportMeldungen();

			// Pruefen gibt es Meldungen ? ...
			pruefeDokumentation();

			m_MeldungPool.showLineNumber();

		} catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}


	/**
	 * Resets every non-final static field declared here to its declaration default: -1 for the age
	 * and the doctor number, null for the header ids, and 0, false or empty text for the others.
	 * It also creates a new date format and file name buffer. Final constants are not touched, and
	 * the order of the assignments does not matter.
	 */
	@Override
	@SuppressWarnings("static-access")
	public void init() throws XPMException {
		m_sGeschlecht_ = "";
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
		m_dKoerpergroesse = 0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
		m_sKoerpergewicht = new String();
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
		m_nLDLCholesterin = 0;
		m_nRelevanteEreignisse = 0;
		m_nHerzinfarkt = 0;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		vorEinschreibungAnAdipositasSchulungTeilgenommen = 0;
		adipositasSchulungEmpfohlen = 0;
		adipositasSchulungWahrgenommen = 0;
		m_nStatinDosis = 0;
		m_nStatinStrategie = 0;
		m_nGrundStatinDosis = 0;
		manifesterDiabetesTyp2 = 0;
		m_nEmpfohleneSchulungWahrgenommen = 0;
		beendigungDmpTeilnahmeVereinbart = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nGewichtskontrolle = 0;
		m_nIntervall = 0;
		m_nSportTraining = 0;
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
		m_nTherapaeutischeMassnahmen = 0;
	}
	
}
