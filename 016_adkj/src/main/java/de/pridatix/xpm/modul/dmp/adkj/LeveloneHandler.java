/*
 * Checks one ADKJ documentation document: the header IDs, the schema name, the expected file name,
 * the ZIP folder and ZIP name, and then the form sections. All values live in static fields.
 * elementStart calls init to clear them, and the fields must be filled before elementEnde runs,
 * because elementEnde and pruefeDokumentation only read them and turn them into messages. Each
 * check group opens with FehlerListe.newGroup, adds codes to m_MeldungPool and flushes them with
 * reportMeldungen, so each message lands in the group that was open when it was added. Any
 * exception is passed to catchException, and the remaining checks are skipped.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.dmp.adkj.helper.ResultTextEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.ResultTextRulesHelper;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TreatmentPlanningEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.bits.EnrollmentReasonBitEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All state is static, so every instance reads and resets the same values, and one document is
 * handled at a time between elementStart and elementEnde.
 */
public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * elementEnde compares this against XPM_ZIP_DIR with plain equals, so a difference in case or
	 * a missing trailing slash gives DMP-025.
	 */
	protected static final String cZIP_DIR = "Adipositas_Kinder/Dokumentation/";

	// alle wiederkehrenden haupttabellenfelder
	// Patientengeschlecht
	// Vertragsarztnummer
	protected static String m_sGeschlecht_ = "";
	/**
	 * -1 marks no number; init puts back the same -1.
	 */
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	protected static String m_sServiceTmr = "";
	protected static java.util.Date m_dateUnterschrift = null;
	protected static java.util.Date m_dateKopf = null;

	protected static final String cHERZINFARKT_12MONATE = "Herzinfarkt innerhalb der letzten 12 Monate";
	protected static final String cSTATIONAERE_BEHANDLUNG = "Ungeplante stationäre Behandlung wegen ADKJ seit der letzten Dokumentation";
	protected static final String cSCHULUNG_VORDMP = "Schulung bereits vor Einschreibung in DMP wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";

	protected static final String cKOERPERGROESSE = "Körpergröße";
	protected static final String cKOERPERGEWICHT = "Körpergewicht";
	protected static final String cLDL_CHOLESTERIN = "Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzen Dokumentation";
	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";

	/**
	 * -1 means the age is unknown. Only the age rules that test for != -1 skip an unknown age.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * init replaces this with a new instance of the same pattern, yyyy-MM-dd.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";

	// Konsolidierungsfelder
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * The document date as text. Its hyphens are stripped when the file name is built, so a
	 * yyyy-MM-dd value becomes yyyyMMdd.
	 */
	protected static String m_sDokdatum = new String();
	// Makroparameter
	protected static String m_sParameter = "";
	// Funktion/Makro Ergebnis
	protected static boolean m_bErgebnis = false;

	// Abschnittserkennung
	protected static int m_nAbschnitt = 0; // keiner
	/**
	 * 0 in m_nAbschnitt means no section, and the constants below number the sections 1 to 7.
	 */
	protected static String m_sAbschnitt = new String();

	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_MEDIKATION = 3;
	protected static final int cABSCHNITT_THERAPEUTISCHE_MASSNAHMEN = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_RELEVANTEEREIGNISSE = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;

	/**
	 * These titles are passed to FehlerListe.newGroup, so the messages in pruefeDokumentation are
	 * grouped under them.
	 */
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse seit der letzten Dokumentation";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	protected static final String cMASSNAHMEN = "Therapeutische Maßnahmen";

	// Tabelle Stammdaten
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;
	
	/**
	 * Each measurement keeps a numeric value, a presence flag and its text. The flag decides
	 * whether the value counts as given, because 0 is also the reset value.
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
	 * Bit mask of enrollment reasons, read through testBit. 0 means no reason is set and gives
	 * DMP-002.
	 */
	protected static int m_nEinschreibungWegen = 0;

	protected static int m_nAnginaPectoris = 0;

	protected static int m_nLDLCholesterin = 0;
	protected static int m_nRelevanteEreignisse = 0;
	/**
	 * Bit mask with two bits per question. For example, 2A uses 1 and 2, 3 uses 4 and 8, 4A uses
	 * 64 and 128, 5 uses 256 and 512, 2B uses 4096 and 8192, and 4B uses 16384 and 32768.
	 */
	protected static int m_nTherapaeutischeMassnahmen = 0;
	protected static int m_nHerzinfarkt = 0;	
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	/**
	 * The training answers are bit masks as well. The first two fields are checked against bits 1
	 * and 2, and adipositasSchulungWahrgenommen against bits 1, 2, 4 and 8.
	 */
	protected static int vorEinschreibungAnAdipositasSchulungTeilgenommen = 0;
	protected static int adipositasSchulungEmpfohlen = 0;
	protected static int adipositasSchulungWahrgenommen = 0;
	protected static int m_nStatinDosis = 0;
	protected static int m_nStatinStrategie = 0;
	protected static int m_nGrundStatinDosis = 0;
	protected static int manifesterDiabetesTyp2 = 0;
	protected static int m_nEmpfohleneSchulungWahrgenommen = 0;
	/**
	 * Checked against bits 1 and 2 in the Ereignisse group.
	 */
	protected static int beendigungDmpTeilnahmeVereinbart = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nGewichtskontrolle = 0;
	/**
	 * 0 means the field is empty. Otherwise the treatment planning check expects exactly one of
	 * bits 1 and 2.
	 */
	protected static int m_nIntervall = 0;
	protected static int m_nSportTraining = 0;
	/**
	 * These header values stay null when absent, and elementEnde turns each null into a DMP-002
	 * that names the XML path or a provider-ID message.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	/**
	 * m_sPatientId is compared with the document id, while m_sPatientIdEX is the part used to
	 * build the expected file name.
	 */
	protected static String m_sPatientId = null;
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;
	
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";
	protected static String sFirstParameter_ = "";
	/**
	 * null means the value was not given and gives DMP-002. A given value must lie between -3.00
	 * and 6.00 inclusive.
	 */
	protected static Double bmi = null;


	/**
	 * The XPath goes to the parent constructor, and the handler is marked as a start-event
	 * handler.
	 */
	protected LeveloneHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}
	

	/**
	 * Runs the form checks in a fixed group order: administrative data, anamnesis, measures,
	 * events, training and treatment planning. Each group is flushed with reportMeldungen before
	 * the next newGroup. An exception is passed to catchException with this method's name, and the
	 * later groups are then not checked.
	 */
	public void pruefeDokumentation() throws Exception {
        try {
            FehlerListe.newGroup(cADMINISTRATIVEDATEN);

            // No check is made when no document type was read. Otherwise DMP-067 is added when
            // pruefeDokumentation's helper rejects the type for the current enrollment mask.
            if (m_sDokumentTyp != null && !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
                m_MeldungPool.addMeldung("DMP-067");
            }

            // Test ob mindestens ein Bit für Einschreibungsgrund gesetzt ist
            if (m_nEinschreibungWegen == 0) {
                m_MeldungPool.addMeldung("DMP-002", "Einschreibung wegen");
            }

            // Test ob nEinschreibungWegen ohne zwei oder mehrere DMP-Kennzeichen
            // auskommt
            if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4)) {
                m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
            }
            if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16)) {
                m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
            }
            if (testBit(m_nEinschreibungWegen, 1) && testBit(m_nEinschreibungWegen, 64)) {
                m_MeldungPool.addMeldung("DMP-063", "ADKJ", "Chronische Herzinsuffizienz");
            }

            // These age limits only apply when the age is known. For example, reason 16 at age 17
            // gives DMP-112, and at age -1 it gives nothing.
            if (testBit(m_nEinschreibungWegen, 8) && m_nPatientenAlter != -1 && m_nPatientenAlter < 1) {
                m_MeldungPool.addMeldung("DMP-071");
            }

            if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18) {
                m_MeldungPool.addMeldung("DMP-112");
            }

            if (testBit(m_nEinschreibungWegen, 1024) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18) {
                m_MeldungPool.addMeldung("DMP-113");
            }

            if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE.getBit())
                    && testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit())) {
                m_MeldungPool.addMeldung("DMP-063", "Adipositas - Erwachsene", "Adipositas - Kinder und Jugendliche");
            }

            if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.DEPRESSION.getBit())
                    && m_nPatientenAlter < 18 && m_nPatientenAlter != -1) {
                m_MeldungPool.addMeldung("DMP-071b", "DMP Depression");
            }

            if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.OSTEOPOROSE.getBit())) {
                // The sex is matched case-sensitively against fixed codes. Any other value,
                // including the empty string set by init, matches neither rule.
                if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60) {
                    m_MeldungPool.addMeldung("DMP-110");
                }

                // List.of builds a fixed list, and contains uses equals, so only exactly "F", "UN"
                // or "X" pass.
                if (List.of("F", "UN", "X")
                        .contains(m_sGeschlecht_) && m_nPatientenAlter < 50) {
                    m_MeldungPool.addMeldung("DMP-111");
                }
            }

            if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE.getBit()) && m_nPatientenAlter < 18
                    && m_nPatientenAlter != -1) {
                m_MeldungPool.addMeldung("DMP-071b", "DMP Adipositas - Erwachsene");
            }

            if (testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit()) && m_nPatientenAlter < 5
                    && m_nPatientenAlter != -1) {
                m_MeldungPool.addMeldung("DMP-071c", "DMP Adipositas - Kinder und Jugendliche");
            }

            // The upper age limit depends on the documentation kind. At age 19, a first
            // documentation gives DMP-071d, while a follow-up documentation passes until the
            // patient is 21 (DMP-071e).
            if (!m_bFolgeDoku && testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit())
                    && m_nPatientenAlter >= 18) {
                m_MeldungPool.addMeldung("DMP-071d", "DMP Adipositas - Kinder und Jugendliche");
            }
            
            if (m_bFolgeDoku && testBit(m_nEinschreibungWegen, EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit())
                    && m_nPatientenAlter >= 21) {
                m_MeldungPool.addMeldung("DMP-071e", "DMP Adipositas - Kinder und Jugendliche");
            }

            // The flush has to come before the next newGroup, or the enrollment messages would be
            // filed under the anamnesis group.
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup(cANAMNESE);

            // The shared anamnesis values are handed to the general anamnesis check under the
            // programme name ADKJ.
            allgemeineAnamnese("ADKJ", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse,
                    m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
                    m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch,
                    m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);

            // Anamnesefeld Blutdruck
			List<EnrollmentReasonBitEnum> enrollmentReasonBloodPreassureMusts = List.of(
					EnrollmentReasonBitEnum.KHK,
                    EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_TWO,
                    EnrollmentReasonBitEnum.COPD,
                    EnrollmentReasonBitEnum.CHRONISCHE_HERZINSUFFIZIENZ,
                    EnrollmentReasonBitEnum.CHRONISCHER_RUECCKENSCHMERZ,
                    EnrollmentReasonBitEnum.DEPRESSION,
                    EnrollmentReasonBitEnum.OSTEOPOROSE,
                    EnrollmentReasonBitEnum.RHEUMATOIDE_ARTHRITIS,
                    EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE
			);
			
			// Both blood pressure values are required for each listed reason that is set. DMP-114
			// is added once per matching reason, so two such reasons with a missing value give two
			// messages.
			for (EnrollmentReasonBitEnum enrollmentReasonBitEnum : enrollmentReasonBloodPreassureMusts) {
				if (testBit(m_nEinschreibungWegen, enrollmentReasonBitEnum.getBit())) {
					if (!m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch) {
						m_MeldungPool.addMeldung("DMP-114", enrollmentReasonBitEnum.getLabel());
					}
				}
			}
			
            // Equality, not testBit, is used here, so this rule fires only when asthma is the
            // single reason and the patient is 18 or older. The type 1 diabetes rule below works
            // the same way from age 11.
            if (m_nEinschreibungWegen == EnrollmentReasonBitEnum.ASTHMA_BRONCHIALE.getBit() && m_nPatientenAlter >= 18)
                if (!m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch) {
                    m_MeldungPool.addMeldung("DMP-002", "Blutdruck systolisch und Blutdruck diastolisch");
                }
            if (m_nEinschreibungWegen == EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_ONE.getBit() && m_nPatientenAlter >= 11)
                if (!m_bBlutdruckDiastolisch || !m_bBlutdruckSystolisch) {
                    m_MeldungPool.addMeldung("DMP-002", "Blutdruck systolisch und Blutdruck diastolisch");
                }

            // The ranges are inclusive: systolic 50 to 300 and diastolic 30 to 180, and systolic
            // must be greater than diastolic. A reading of 120/80 passes, 80/80 gives DMP-016, and
            // a systolic value of 310 gives DMP-014.
            boolean systolicOutOfRange = m_bBlutdruckSystolisch && (m_nBlutdruckSystolisch < 50 || m_nBlutdruckSystolisch > 300);
            boolean diastolicOutOfRange = m_bBlutdruckDiastolisch && (m_nBlutdruckDiastolisch < 30 || m_nBlutdruckDiastolisch > 180);
            boolean invalidRelation = m_bBlutdruckSystolisch && m_bBlutdruckDiastolisch && m_nBlutdruckSystolisch <= m_nBlutdruckDiastolisch;
            // XOR is true when exactly one of the two values is present, which gives DMP-016a. The
            // range checks only test values whose flag is set.
            boolean onlyOneSet = m_bBlutdruckDiastolisch ^ m_bBlutdruckSystolisch;
            
			if (onlyOneSet)
				m_MeldungPool.addMeldung("DMP-016a");
			if (systolicOutOfRange)
				m_MeldungPool.addMeldung("DMP-014");
			if (diastolicOutOfRange)
				m_MeldungPool.addMeldung("DMP-017");
			if (invalidRelation)
				m_MeldungPool.addMeldung("DMP-016");			

            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup(cMASSNAHMEN);

            // A missing value gives DMP-002 only, because the range check below also requires a
            // non-null value.
            if (bmi == null) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_ONE.getEntry().getLable());
            }

            // Both ends are included, so -3.00 and 6.00 pass and 6.5 gives DMP-115.
            boolean ruleOneInRange = bmi != null && (bmi >= -3.00 && bmi <= 6.00);

            if (bmi != null && !ruleOneInRange) {
                m_MeldungPool.addMeldung("DMP-115", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_ONE.getEntry().getLable(), "-3.00 und 6.00");
            }

            // The A and B variants of a question share one result field but use different bits.
            // Each variant takes its mandatory flag from a different helper given m_bFolgeDoku.
            boolean ruleTwoAMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
            boolean ruleTwoBMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);
            boolean ruleTwoAExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b1, 0b10);
            boolean ruleTwoBExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b1000000000000, 0b10000000000000);
            boolean ruleTwoANotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b1, 0b10);
            boolean ruleTwoBNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b1000000000000, 0b10000000000000);

            // Three outcomes per variant: mandatory but not exactly one answer gives DMP-012,
            // mandatory with ruleStatementNotAllowed true gives DMP-002, and not mandatory with
            // ruleStatementNotAllowed false gives DMP-038b for A or DMP-038 for B.
            if (ruleTwoAMandatory && !ruleTwoAExactlyOne && !ruleTwoANotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_A.getEntry().getLable());
            }
            if (ruleTwoAMandatory && ruleTwoANotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_A.getEntry().getLable());
            }
            if (!ruleTwoAMandatory && !ruleTwoANotAllowed) {
                m_MeldungPool.addMeldung("DMP-038b", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_A.getEntry().getLable());
            }

            if (ruleTwoBMandatory && !ruleTwoBExactlyOne && !ruleTwoBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_B.getEntry().getLable());
            }
            if (ruleTwoBMandatory && ruleTwoBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_B.getEntry().getLable());
            }
            if (!ruleTwoBMandatory && !ruleTwoBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-038", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_TWO_B.getEntry().getLable());
            }

            // Fields 3 and 5 have no mandatory flag, so they are checked in every documentation.
            // ruleStatementNotAllowed gives DMP-002; otherwise an answer that is not exactly one
            // gives DMP-012.
            boolean ruleThreeExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b100, 0b1000);
            boolean ruleThreeNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b100, 0b1000);

            if (!ruleThreeExactlyOne && !ruleThreeNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_THREE.getEntry().getLable());
            }
            if (ruleThreeNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_THREE.getEntry().getLable());
            }

            // Same pattern as 2A/2B. Here 4A uses bits 64 and 128, and 4B uses 16384 and 32768.
            boolean ruleFourAMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
            boolean ruleFourBMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);
            boolean ruleFourAExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b1000000, 0b10000000);
            boolean ruleFourBExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b100000000000000, 0b1000000000000000);
            boolean ruleFourANotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b1000000, 0b10000000);
            boolean ruleFourBNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b100000000000000, 0b1000000000000000);

            if (ruleFourAMandatory && !ruleFourAExactlyOne && !ruleFourANotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
            }
            if (ruleFourAMandatory && ruleFourANotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
            }
            if (!ruleFourAMandatory && !ruleFourANotAllowed) {
                m_MeldungPool.addMeldung("DMP-038b", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_A.getEntry().getLable());
            }

            if (ruleFourBMandatory && !ruleFourBExactlyOne && !ruleFourBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
            }
            if (ruleFourBMandatory && ruleFourBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
            }
            if (!ruleFourBMandatory && !ruleFourBNotAllowed) {
                m_MeldungPool.addMeldung("DMP-038", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FOUR_B.getEntry().getLable());
            }

            boolean ruleFiveExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(m_nTherapaeutischeMassnahmen, 0b100000000, 0b1000000000);
            boolean ruleFiveNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(m_nTherapaeutischeMassnahmen, 0b100000000, 0b1000000000);

            if (!ruleFiveExactlyOne && !ruleFiveNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FIVE.getEntry().getLable());
            }
            if (ruleFiveNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.THERAPEUTIC_MEASURES_FIELD_FIVE.getEntry().getLable());
            }
            
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup(cEREIGNISSE);

            // Only the follow-up helper gives the mandatory flag here. ruleStatementNotAllowed
            // gets the value without a bit list.
            boolean ruleNineMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);
            boolean ruleNineExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(beendigungDmpTeilnahmeVereinbart, 0b1, 0b10);
            boolean ruleNineNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(beendigungDmpTeilnahmeVereinbart);

            if (ruleNineMandatory && !ruleNineExactlyOne && !ruleNineNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.RELEVANT_EVENTS_FIELD_NINE.getEntry().getLable());
            }
            if (ruleNineMandatory && ruleNineNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.RELEVANT_EVENTS_FIELD_NINE.getEntry().getLable());
            }
            if (!ruleNineMandatory && !ruleNineNotAllowed) {
                m_MeldungPool.addMeldung("DMP-038", ResultTextEnum.RELEVANT_EVENTS_FIELD_NINE.getEntry().getLable());
            }

            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup(cSCHULUNGEN);

            // Checked like the A variants: the mandatory flag comes from the first-documentation
            // helper, and DMP-038b is added when it is not mandatory.
            boolean ruleSixExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(vorEinschreibungAnAdipositasSchulungTeilgenommen, 0b1, 0b10);
            boolean ruleSixMandatory = ResultTextRulesHelper.ruleMandatoryWhenFirstDocu(m_bFolgeDoku);
            boolean ruleSixNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(vorEinschreibungAnAdipositasSchulungTeilgenommen, 0b1, 0b10);

            if (ruleSixMandatory && !ruleSixExactlyOne && !ruleSixNotAllowed)  {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.TRAINING_FIELD_SIX.getEntry().getLable());
            }
            if (!ruleSixMandatory && !ruleSixNotAllowed)  {
                m_MeldungPool.addMeldung("DMP-038b", ResultTextEnum.TRAINING_FIELD_SIX.getEntry().getLable());
            }
            if (ruleSixMandatory && ruleSixNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.TRAINING_FIELD_SIX.getEntry().getLable());
            }


            // No mandatory flag, so the recommendation field is checked in every documentation.
            boolean ruleSevenExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(adipositasSchulungEmpfohlen, 0b1, 0b10);
            boolean ruleSevenNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(adipositasSchulungEmpfohlen);
            
            if (!ruleSevenExactlyOne && !ruleSevenNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.TRAINING_FIELD_SEVEN.getEntry().getLable());
            }
            if (ruleSevenNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.TRAINING_FIELD_SEVEN.getEntry().getLable());
            }

            boolean ruleEightMandatory = ResultTextRulesHelper.ruleMandatoryWhenFollowDocu(m_bFolgeDoku);
            // Four answer bits (1, 2, 4 and 8), of which ruleOnlyOneSet must accept exactly one.
            // The mandatory flag comes from the follow-up helper.
            boolean ruleEightExactlyOne = ResultTextRulesHelper.ruleOnlyOneSet(adipositasSchulungWahrgenommen, 0b1, 0b10, 0b100, 0b1000);
            boolean ruleEightNotAllowed = ResultTextRulesHelper.ruleStatementNotAllowed(adipositasSchulungWahrgenommen);
            
            if (ruleEightMandatory && !ruleEightExactlyOne && !ruleEightNotAllowed) {
                m_MeldungPool.addMeldung("DMP-012", ResultTextEnum.TRAINING_FIELD_EIGHT.getEntry().getLable());
            }
            if (!ruleEightMandatory && !ruleEightNotAllowed)
                m_MeldungPool.addMeldung("DMP-038", ResultTextEnum.TRAINING_FIELD_EIGHT.getEntry().getLable());

            if (ruleEightMandatory && ruleEightNotAllowed) {
                m_MeldungPool.addMeldung("DMP-002", ResultTextEnum.TRAINING_FIELD_EIGHT.getEntry().getLable());
            }
            
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup(cBEHANDLUNGSPLAN);
            
            boolean ruleBehandlungsplannungBeobachtungDocuIntervallOnlyOneSet = ResultTextRulesHelper.ruleOnlyOneSet(m_nIntervall, 0b1, 0b10);
            // The empty case is handled on its own, so an empty interval gives only DMP-002 and
            // never also DMP-012.
            boolean ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty = m_nIntervall == 0;
            if (ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty) {
                m_MeldungPool.addMeldung("DMP-002", TreatmentPlanningEnum.DOKUMENTATIONSINTERVALL.getLable());
            }
            if (!ruleBehandlungsplannungBeobachtungDocuIntervallIsEmpty && !ruleBehandlungsplannungBeobachtungDocuIntervallOnlyOneSet) {
                m_MeldungPool.addMeldung("DMP-012", TreatmentPlanningEnum.DOKUMENTATIONSINTERVALL.getLable());
            }

            m_MeldungPool.reportMeldungen();
        } catch (Exception ex) {
            // This catch is what stops an exception from skipping the remaining checks in
            // elementEnde.
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
        }
    }
	

	/**
	 * Clears the static state first, so nothing from the previous document leaks into this one.
	 * Then it checks the runtime version and the input encoding.
	 */
	@Override
	public void elementStart() throws XPMException
	{
		init();
		// version().get(0) is the feature release number. On Java 11, for example, XPM-JAVA-VER is
		// reported in its own group.
		var javaVersion = Runtime.version().version().get(0);
		if(javaVersion < 17)
		{
			FehlerListe.newGroup("Genereller Hinweis");
			m_MeldungPool.addMeldung("XPM-JAVA-VER");
			m_MeldungPool.reportMeldungen();
		}

		// Prüfung des Zeichensatzes der Eingangsdatei
		checkXMLFileEncoding();
	}

	

	/**
	 * Runs once all values are collected. Line numbers are hidden for the header and file checks
	 * and shown again after the form checks.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			m_MeldungPool.hideLineNumber();
			// The BSNR goes onto the message list as a parameter before any group is opened, even
			// when it is null.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
			FehlerListe.newGroup("Header");

			// With none of LANR, BSNR and hospital IK present, DMP-061 is added. With exactly one
			// of LANR and BSNR present, DMP-060 is added.
			if(m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
			{
				m_MeldungPool.addMeldung("DMP-061");
			}
			if((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
			|| (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
			{
				m_MeldungPool.addMeldung("DMP-060");
			}
			if(m_sProviderIdLANR != null)
			{
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}

			if(m_sPatientId == null)
			{
				m_MeldungPool.addMeldung("DMP-002","clinical_document_header/patient/person/id");
			}
			if(m_sId == null)
			{
				m_MeldungPool.addMeldung("DMP-002","clinical_document_header/id");
			}
			if(m_sSetId == null)
			{
				m_MeldungPool.addMeldung("DMP-002","clinical_document_header/set_id");
			}
			// The document id must equal the patient id, or DMP-004 is added. When they are equal,
			// the id must also equal the BSNR or the hospital IK, or DMP-068 is added.
			if(m_sPatientId != null && m_sId != null)
			{
				if(!m_sPatientId.equals(m_sId))
				{
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);	
				}
				else
				{
					// Verwendung einer LANR als id in BriefHeader
					// grundsätzlich nicht zulässig
					boolean bIdentisch = false;
					if (m_sProviderIdBSNR != null 
					&& m_sId.equals(m_sProviderIdBSNR))
					{
						bIdentisch = true;
					}
					if(m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
					{			
						bIdentisch = true;
					}
					if(!bIdentisch)
					{		
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}
			// Only the length is checked: each given ID must be 9 characters long, and its content
			// is not examined.
			if (m_sProviderIdLANR != null 
			&& m_sProviderIdLANR.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006","LANR");
			}
			if (m_sKrankenhausIK != null 
			&& m_sKrankenhausIK.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006","Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null 
			&& m_sProviderIdBSNR.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006","BSNR");
			}

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Dateiname");
			
			// optional: IK des Krankenhauses
			boolean bPruefeLang = false;
			// The IK prefix is added only when there is neither a LANR nor a BSNR, or when the IK
			// equals the patient id. In that case the whole file name is compared; otherwise only
			// the part after the first ten characters is.
			if (m_sKrankenhausIK != null)
			{
				if ( (m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId))
				{
					m_sFileName.append(m_sKrankenhausIK);
					m_sFileName.append("_");
					bPruefeLang = true;
				}
			}
			// patient-id_dok-datum
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// replaceAll takes a regex, but a lone hyphen outside brackets matches a literal
			// hyphen.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			// The ending depends on the documentation kind and the A flag. A follow-up
			// documentation ends in EVADKJ and a first one in EEADKJ, and the A flag adds "_a"
			// before the dot.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
				{
					m_sFileName.append("_a.EVADKJ");
				}
				else
				{
					m_sFileName.append(".EVADKJ");
				}
			}
			else
			{
				if (m_bASatz)
				{
					m_sFileName.append("_a.EEADKJ");
				}
				else
				{
					m_sFileName.append(".EEADKJ");
				}
			}

			// The actual file name supplied with the input. It is compared case-insensitively with
			// the name built above.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sErwarteterName = m_sFileName.toString();
			String sPattern;
			// sPattern is only the format shown in the message. It mirrors the four endings chosen
			// above.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVADKJ";
				}
				else
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVADKJ";
				}
			}
			else
			{
				if (m_bASatz)
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEADKJ";
				}
				else
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEADKJ";
				}
			}
			// The first ten characters must be nine characters followed by an underscore at index
			// 9. A null name, a name shorter than ten characters or one without that underscore
			// gives DMP-059.
			String sTemp = m_sValue != null && m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue; // Prüfung 1-10, nach der 1-9 bekannt sind
			if (sTemp!=null && sTemp.length() >= 10 && sTemp.indexOf('_') == 9)
			{
				if (bPruefeLang)
				{
					if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
					{
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sErwarteterName);
					}
				}
				else
				{
					// The nine-character prefix and its underscore are dropped before comparing.
					// The suggested name in DMP-065 puts the actual prefix back in front of the
					// expected rest.
					String sSubValue = m_sValue.substring(10);
					if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
					{
						m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10) + sErwarteterName);
					}
				}
			}
			else
			{
				m_MeldungPool.addMeldung("DMP-059");
			}
			// ZIP-Verzeichnis:
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			if (m_sValue != null && (!m_sValue.equals(cZIP_DIR)))
			{
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
			}
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			// matches must cover the whole string. (?i:...) makes it case-insensitive, and .+
			// requires at least one character before ADKJ_100.zip, so "X_ADKJ_100.ZIP" passes and
			// "ADKJ_100.zip" alone gives DMP-080F.
			if (m_sValue != null && !m_sValue.matches("(?i:.+ADKJ_100\\.zip)"))
			{
				m_MeldungPool.addMeldung("DMP-080F", "ADKJ_100.zip");
			}
			m_MeldungPool.reportMeldungen();
 
			// The form checks run only after the header and file messages have been flushed, so
			// the two sets stay in separate groups.
			pruefeDokumentation();
			m_MeldungPool.showLineNumber();
		}
		catch(Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Resets every static field to its declared starting value. m_sFileName needs a new buffer
	 * because elementEnde appends to it; without this, each document's expected name would be
	 * added onto the previous one.
	 */
	@Override
	public void init() throws XPMException
	{

		// alle wiederkehrenden haupttabellenfelder
		// Patientengeschlecht
		m_sGeschlecht_ = "";
		// Vertragsarztnummer
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;

		m_dateKopf = null;

		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// Konsolidierungsfelder
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		// Makroparameter
		m_sParameter = "";
		// Funktion/Makro Ergebnis
		m_bErgebnis = false;
		// Abschnittserkennung
		m_nAbschnitt = 0; // keiner
		m_sAbschnitt = new String();
		// Tabelle Stammdaten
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
		
		// These two are reset after the rest but go back to the same starting values as their
		// declarations: 0 for the measures mask and null for the BMI.
		m_nTherapaeutischeMassnahmen = 0;
		bmi = null;
	}

}
