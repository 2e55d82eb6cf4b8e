/*
 * Checks a heart-failure DMP documentation, first or follow-up, when its element ends. All
 * document values live in static fields shared by every instance: init resets them, and
 * elementStart calls init before checking the Java runtime version and the XML file encoding.
 * elementEnde checks the header IDs, the schema name, the document type, the expected file name
 * and the ZIP names, then calls pruefeEDFD for the medical checks section by section. Each section
 * opens a group with FehlerListe.newGroup, collects messages through m_MeldungPool.addMeldung and
 * flushes them with reportMeldungen before the next group starts. The date helpers turn partial
 * dates into full ones and parse them with one shared SimpleDateFormat.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.dmp.his.helper.resulttext.bits.EnrollmentReasonBitEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static de.pridatix.xpm.modul.dmp.his.helper.resulttext.bits.EnrollmentReasonBitEnum.*;

/**
 * Prüfungen für die Dokumentation Herzinsuffizienz (Erst- und Folgedokumentation)
 */
@SuppressWarnings("unused")
public class LeveloneHandler extends XPMEventHandler {

  /**
   * Compared with the data pool entry XPM_ZIP_DIR in elementEnde; the comparison is exact and
   * case-sensitive, and a mismatch raises HIS-039 naming this value.
   */
  protected static final String cZIP_DIR = "Herzinsuffizienz/Dokumentation/";
  /**
   * Read only by the osteoporosis checks, which compare it with "M" and with "F", "UN" or "X"; the
   * empty string set by init matches none of them, so neither message can fire.
   */
  protected static String m_sGeschlecht_ = "";
  protected static int m_nArztNr = -1;
  protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
  protected static String m_sServiceTmr = "";
  protected static Date m_dateUnterschrift = null;
  protected static Date m_dateKopf = null;
  /**
   * -1 means the age is unknown; most lower-bound age checks in pruefeEDFD test for it explicitly,
   * and any ">=" age comparison is simply false for -1.
   */
  protected static int m_nPatientenAlter = -1;
  /**
   * The one parser behind getDatum; it is static and shared, so getDatum switches it to lenient
   * for a single parse and back to strict afterwards. init replaces it with a new instance.
   */
  protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected static final String cV = "V";
  /**
   * elementEnde appends the expected file name here; only the init call in elementStart gives it a
   * fresh empty buffer, so without that reset a second document would append to the first name.
   */
  protected static StringBuffer m_sFileName = new StringBuffer();
  /**
   * Its hyphens are removed before it goes into the file name, so a value of the form JJJJ-MM-TT
   * becomes the JJJJMMTT part of the pattern.
   */
  protected static String m_sDokdatum = new String();
  protected static String m_sParameter = "";
  protected static boolean m_bErgebnis = false;
  protected static int m_nAbschnitt = 0;
  protected static String m_sAbschnitt = new String();
  /**
   * Section numbers for m_nAbschnitt; the section titles that follow are the group names passed to
   * FehlerListe.newGroup in pruefeEDFD.
   */
  protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
  protected static final int cABSCHNITT_ANAMNESE = 2;
  protected static final int cABSCHNITT_MEDIKATION = 3;
  protected static final int cABSCHNITT_SCHULUNG = 4;
  protected static final int cABSCHNITT_BEHANDLUNGSPLANUNG = 5;
  protected static final int cABSCHNITT_RELEVANTEEREIGNISSE = 6;
  protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cRELEVANTEEREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKATION = "Medikamente";
  protected static final String cSCHULUNG = "Schulung";
  protected static final String cBEHANDLUNGSPLANUNG = "Behandlungsplanung";
  protected static final String cEINSCHREIBUNGWEGEN = "Einschreibung erfolgte wegen";
  /**
   * Matched in normalizeDate with String.matches, so each pattern must cover the whole string; a
   * bare four-digit year becomes that year followed by -01-01.
   */
  protected static final String cDATEPATTERN_JJJJ = "[0-9]{4}";
  protected static final String cDATEPATTERN_0000JJJJ = "[0-9]{4}-00-00";
  protected static final String cDATEPATTERN_00MMJJJJ = "[0-9]{4}-[0-9]{2}-00";
  /**
   * Months 01 to 12 and days 01 to 31 are checked separately, so day 31 in month 02 still passes;
   * the lenient parse in getDatum then rolls it over into the following month.
   */
  protected static final String cDATEPATTERN_TTMMJJJJ = "[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])";
  /**
   * These labels name the field inside DMP-002 (missing value), DMP-012 (more than one answer) and
   * HIS-043 messages.
   */
  protected static final String cRAUCHER = "Raucher";
  protected static final String cKOERPERGROESSE = "Körpergröße";
  protected static final String cKOERPERGEWICHT = "Körpergewicht";
  protected static final String cBLUTDRUCKSYSTOLISCH = "Blutdruck systolisch";
  protected static final String cBLUTDRUCKDIASTOLISCH = "Blutdruck diastolisch";
  protected static final String cBEGLEITERKRANKUNGEN = "Begleiterkrankungen";
  protected static final String cSYMPTOMATIK = "Symptomatik";
  protected static final String cSERUMELEKTROLYTE = "Serum-Elektrolyte und eGFR in den letzten sechs Monaten";
  protected static final String cSCHULUNGEMPFOHLEN = "Herzinsuffizienz-spezifische Schulung empfohlen (bei aktueller Dokumentation)";
  protected static final String cSCHULUNGBEREITSWAHRGENOMMEN = "Bereits vor Einschreibung in das DMP an einer Herzinsuffizienz-spezifischen Schulung teilgenommen";
  protected static final String cSCHULUNGWAHRGENOMMEN = "Empfohlene Herzinsuffizienz-spezifische Schulung wahrgenommen";
  protected static final String cUNGEPLANTESTATIONAEREBEHANDLUNG = "Ungeplante stationäre Behandlung, wegen Herzinsuffizienz, seit der letzten Dokumentation";
  /**
   * Compared in elementEnde with EDMP_HI_EE or EDMP_HI_EV, plus "_A" for Anlage A; while it is
   * null the DMP-090 check is skipped.
   */
  protected static String m_sDokumentTyp = null;
  /**
   * Value and presence flag come in pairs: the flag decides the DMP-002 "missing" message, and the
   * value decides the range checks. An absent height stays 0.0, passes the 0 to 2.5 range and
   * yields only DMP-002.
   */
  protected static double m_dKoerpergroesse = 0.0;
  protected static boolean m_bKoerpergroesse = false;
  protected static int m_nKoerpergewicht = 0;
  protected static boolean m_bKoerpergewicht = false;
  /**
   * The int fields from here on are evaluated with testBit and countBits; 0 raises DMP-002 for a
   * mandatory field, and a countBits result above 1 raises DMP-012 or HIS-017 where answers
   * exclude each other.
   */
  protected static int m_nRaucher = 0;
  protected static int m_nBlutdruckSystolisch = 0;
  protected static boolean m_bBlutdruckSystolisch = false;
  protected static int m_nBlutdruckDiastolisch = 0;
  protected static boolean m_bBlutdruckDiastolisch = false;
  protected static int m_nBegleiterkrankungen = 0;
  protected static int m_nSymptomatik = 0;
  protected static int m_nSerumElektrolyte = 0;
  /**
   * Count of unplanned inpatient stays; only a follow-up documentation may carry it, with its flag
   * set, and a count above 99 raises HIS-086.
   */
  protected static int m_nUngeplantStationaer = 0;
  protected static boolean m_bUngeplantStationaer = false;
  /**
   * Enrollment reasons, tested with the literal values 1, 2, 4, 8, 16 and 64 and with the bits of
   * EnrollmentReasonBitEnum; 0 means no reason was given.
   */
  protected static int m_nEinschreibungWegen = 0;
  protected static int m_nACEHemmer = 0;
  /**
   * Each Evi field is the target-dose answer for the drug field above it; pruefeEDFD requires it
   * or forbids it depending on that drug field.
   */
  protected static int m_nACEHemmerEvi = 0;
  protected static int m_nBetaBlocker = 0;
  protected static int m_nBetaBlockerEvi = 0;
  protected static int m_nMineralKortikoid = 0;
  protected static int m_nMineralKortikoidEvi = 0;
  protected static int m_nSglt2Inhibitor = 0;
  protected static int m_nSchulung = 0;
  protected static int m_nSchulungDavor = 0;
  protected static int m_nSchulungWahrgenommen = 0;
  protected static int m_nInformationsangebote = 0;
  protected static int m_nDokumentationsintervall = 0;
  protected static int m_nTraining = 0;
  protected static int m_nGewichtsprotokoll = 0;
  /**
   * Header IDs; null means the value was not transmitted. elementEnde compares them with each
   * other and checks their lengths.
   */
  protected static String m_sId = null;
  protected static String m_sSetId = null;
  protected static String m_sKrankenhausIK = null;
  protected static String m_sProviderIdLANR = null;
  protected static String m_sProviderIdBSNR = null;
  protected static String m_sPatientId = null;
  /**
   * Second part of the expected file name; if it is still null, StringBuffer.append writes the
   * text "null" into the name.
   */
  protected static String m_sPatientIdEX = null;
  protected static String m_sLastXPath = "";
  protected static String m_sLastParameter = "";

  protected LeveloneHandler(String sXPath) throws XPMException {
    // Default-Konstruktor
    // er dient dem Standard-Aufruf des entsprechenden Konstruktors der Superklasse
    // hierdurch wird der String sXPath dort gespeichert (bitte beibehalten)
    super(sXPath);

    // einige Handler brauchen auch noch eine Information, ob sie erst bei Eintreten der Elemente oder beim Verlassen
    // der Elemente aufgerufen werden muessen, sie koennen das hier auf true / false stellen
    m_bStartEvent = true;
  }

  //------------------------------------------------
  // Verbale Zeit-Vergleichsroutinen
  //------------------------------------------------

  /**
   * Prueft, ob Datum1 zeitlich gesehen jünger ist als Datum2
   *
   * @param date1 Date Datum1
   * @param date2 Date Datum2
   * @return boolean true=jünger
   */
  public boolean juengerAls(Date date1, Date date2) throws Exception {
    // True when date2 is null, even if date1 is also null, or when date1 lies strictly after
    // date2; equal dates and a null date1 with a non-null date2 give false.
    try {
      if (date2 == null || (date1 != null && date2 != null && date1.after(date2)))
        return true;
    } catch (Exception ex) {
      // If catchException returns normally, execution falls through to the false result.
      catchException(ex, "LeveloneHandler", "Prüfung (juengerAls)");
    }
    return false;
  }

  /**
   * Prueft, ob Datum1 zeitlich gesehen gleichalt ist mit Datum2
   *
   * @param date1 Date Datum1
   * @param date2 Date Datum2
   * @return boolean true=gleich
   */
  public boolean gleichAlt(Date date1, Date date2) throws Exception {
    try {
      // Date.equals compares the millisecond instant, so two parsed dates of the same day are
      // equal; a null on either side gives false.
      if ((date1 != null) && (date2 != null) && date1.equals(date2))
        return true;
    } catch (Exception ex) {
      catchException(ex, "LeveloneHandler", "Prüfung (gleichAlt)");
    }
    return false;
  }

  /**
   * Prueft, ob Datum1 zeitlich gesehen gleich oder kleiner ist als Datum2
   *
   * @param date1 Date Datum1
   * @param date2 Date Datum2
   * @return boolean true=kleinerGleich
   */
  public boolean kleinerOderGleich(Date date1, Date date2) throws Exception {
    try {
      // Unlike the two methods above, this one has no null guard: a null date1, or a null date2
      // reaching before(), throws NullPointerException. The exception lands in the catch block,
      // and the result is false if catchException returns.
      if (date1.equals(date2) || date1.before(date2))
        return true;
    } catch (Exception ex) {
      catchException(ex, "LeveloneHandler", "Prüfung (kleinerOderGleich)");
    }
    return false;
  }

  /**
   * Normalisiert unvollständige Datumsangaben (nur Jahr bzw. Tag oder Monat mit 00) auf den ersten Tag
   * des Jahres bzw. Monats.
   *
   * @param date String Zu pruefendes Datum
   * @return String normalisiertes Datum oder null, wenn kein gültiges Datum vorliegt
   */
  public String normalizeDate(String date) throws Exception {
    try {
      // The order of the patterns matters: "JJJJ-00-00" also fits the 00MM pattern, which would
      // keep month 00, so the year-only form is tested first and yields JJJJ-01-01. A null
      // argument throws inside matches and ends in the catch block.
      if (date.matches(cDATEPATTERN_JJJJ))
        return date.substring(0, 4) + "-01-01";
      else if (date.matches(cDATEPATTERN_0000JJJJ))
        return date.substring(0, 5) + "01-01";
      else if (date.matches(cDATEPATTERN_00MMJJJJ))
        return date.substring(0, 8) + "01";
      else {
        // Pruefe, ob es trotzdem ein Datum ist
        if (date.matches(cDATEPATTERN_TTMMJJJJ)) {
          // A complete date is returned unchanged; anything else, such as month 13 or a missing
          // separator, yields null.
          return date;
        } else return null;
      }
    } catch (Exception ex) {
      catchException(ex, "LeveloneHandler", "Prüfung (normalizeDate)");
    }
    return null;
  }

  /**
   * Wandelt eine Datumsangabe in ein Date-Objekt um
   *
   * @param sValue Datumsangabe
   * @param sFeld  Info-String für Fehlermeldungen
   * @return Date mit dem Datum oder null, wenn es nicht gelesen werden kann
   */
  public Date getDatum(String sValue, String sFeld) throws Exception {
    try {
      Date dateReturn;
      dateReturn = new Date();

      // Leniency is switched on only for this parse and switched off again afterwards, so the
      // shared format is strict between calls.
      m_SciphoxFormat.setLenient(true);
      try {
        // parse(String) reads from the start of the text and ignores trailing characters; text it
        // cannot read throws ParseException, which turns into a null result below.
        dateReturn = m_SciphoxFormat.parse(sValue);
      } catch (ParseException ex) {
        dateReturn = null;
      }
      m_SciphoxFormat.setLenient(false);
      return dateReturn;
    } catch (Exception ex){
      catchException(ex, "LeveloneHandler", "Prüfung (getDatum)");
    }
    return null;
  }

  /**
   * Normalisiert eine unvollständige Datumsangabe mit normalizeDate() und wandelt sie mit getDatum() um
   *
   * @param sValue String Datumsangabe, ggf. unvollständig
   * @param sFeld  String Info-String für Fehlermeldungen
   * @return Date normalisiertes Datum
   * @throws Exception Fehlerobjekt
   */
  public Date getDatumNormalized(String sValue, String sFeld) throws Exception {
    try {
      // Normalizing first lets partial dates parse: a year-only value comes back as 1 January of
      // that year, and a month with day 00 as the first of that month.
      return getDatum(normalizeDate(sValue), sFeld);
    } catch (Exception ex) {
      catchException(ex, "LeveloneHandler", "Prüfung (getDatumNormalized)");
    }
    return null;
  }

  /**
   * Medizinische Prüfungen für die Erst- und Folgedokumentation
   */
  public void pruefeEDFD() throws Exception {
    // Administrative checks; pruefeDokumentTyp receives the document type and the enrollment
    // reasons before the checks below look at the reasons.
    FehlerListe.newGroup(cADMINISTRATIVEDATEN);
    pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen);

    // No enrollment reason at all counts as a missing mandatory field.
    if (m_nEinschreibungWegen == 0)
      m_MeldungPool.addMeldung("DMP-002", "Einschreibung wegen");

    // Gleichzeitige Einschreibung wegen unvertraeglicher Erkrankungen
    if (testBit(m_nEinschreibungWegen, 2)
        && testBit(m_nEinschreibungWegen, 4))
      m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
    // Each pair of reasons here excludes the other; if both are set, DMP-063 names the two labels,
    // as with 2 and 4 for type 1 and type 2 diabetes above.
    if (testBit(m_nEinschreibungWegen, 8)
        && testBit(m_nEinschreibungWegen, 16))
      m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
    if (testBit(m_nEinschreibungWegen, 1)
        && testBit(m_nEinschreibungWegen, 64))
      m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");

    // --------------- DMP-071 … muss mal in eine Methode ----------------
    // Prüfung, ob Patient das notwendige Alter für ein DMP bzw. Ersteinschreibung für ein DMP hat...

    if (testBit(m_nEinschreibungWegen, 8)
        && (m_nPatientenAlter != -1 && m_nPatientenAlter < 1))
      m_MeldungPool.addMeldung("DMP-071"); // Asthma bronchiale nicht unter einem Jahr möglich

    // Minimum-age checks skip an unknown age of -1; for example, COPD with age 17 raises DMP-112,
    // while COPD with age -1 raises nothing.
    if (testBit(m_nEinschreibungWegen, 16)
        && (m_nPatientenAlter != -1 && m_nPatientenAlter < 18))
      m_MeldungPool.addMeldung("DMP-112"); // COPD nicht unter 18 Jahren

    if (testBit(m_nEinschreibungWegen, RHEUMATOIDE_ARTHRITIS.getBit())
        && (m_nPatientenAlter != -1 && m_nPatientenAlter < 18))
      m_MeldungPool.addMeldung("DMP-113"); // Rheumatoide Arthritis nicht unter 18 Jahren

    // Adult and child adiposity programs exclude each other in the same way as the literal pairs
    // above.
    if (testBit(m_nEinschreibungWegen, ADIPOSITAS_ERWACHSENE.getBit())
        && testBit(m_nEinschreibungWegen, ADIPOSITAS_KINDER.getBit()))
      m_MeldungPool.addMeldung("DMP-063", ADIPOSITAS_ERWACHSENE.getLabel(), ADIPOSITAS_KINDER.getLabel());

    if (testBit(m_nEinschreibungWegen, DEPRESSION.getBit())
        && (m_nPatientenAlter < 18 && m_nPatientenAlter != -1))
      m_MeldungPool.addMeldung("DMP-071b", "DMP " + DEPRESSION.getLabel());

    // Osteoporosis requires an age of at least 60 for men and at least 50 for the codes F, UN and
    // X; these two checks do not test for -1.
    if (testBit(m_nEinschreibungWegen, OSTEOPOROSE.getBit())) {
      if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
        m_MeldungPool.addMeldung("DMP-110");

      if (List.of("F",
          "UN",
          "X").contains(m_sGeschlecht_) && m_nPatientenAlter < 50)
        m_MeldungPool.addMeldung("DMP-111");
    }

    // Adult adiposity needs age 18 and child adiposity age 5; an unknown age of -1 skips both
    // checks.
    if (testBit(m_nEinschreibungWegen, ADIPOSITAS_ERWACHSENE.getBit())
        && (m_nPatientenAlter < 18 && m_nPatientenAlter != -1))
      m_MeldungPool.addMeldung("DMP-071b", "DMP " + ADIPOSITAS_ERWACHSENE.getLabel());
    if (testBit(m_nEinschreibungWegen, ADIPOSITAS_KINDER.getBit())
        && (m_nPatientenAlter < 5 && m_nPatientenAlter != -1))
      m_MeldungPool.addMeldung("DMP-071c", "DMP " + ADIPOSITAS_KINDER.getLabel());

    // Adipositas Kinder: Erstdokumentation ab 18, Folgedokumentation ab 21 Jahren unzulässig
    if ( !m_bFolgeDoku
        && testBit(m_nEinschreibungWegen, ADIPOSITAS_KINDER.getBit())
        && m_nPatientenAlter >= 18)
      m_MeldungPool.addMeldung("DMP-071d", "DMP " + ADIPOSITAS_KINDER.getLabel());

    // The child program is refused at 18 or above in a first documentation but only at 21 or above
    // in a follow-up, so a follow-up at 18 to 20 passes; -1 fails both comparisons.
    if (m_bFolgeDoku
        && testBit(m_nEinschreibungWegen, ADIPOSITAS_KINDER.getBit())
        && m_nPatientenAlter >= 21)
      m_MeldungPool.addMeldung("DMP-071e", "DMP " + ADIPOSITAS_KINDER.getLabel());
    // -------------------------------------------

    // Reporte etwaige Meldungen
    m_MeldungPool.reportMeldungen();

    // Jetzt kommt Anamnese- und Befunddaten
    FehlerListe.newGroup(cANAMNESE);
    // Reasons for which both blood pressure values are mandatory; each one that is set and lacks
    // either value adds its own DMP-114, so two such reasons give two messages.
    List<EnrollmentReasonBitEnum> enrollmentReasonBloodPreassureMusts = List.of(KHK,
        DIABETES_MELLITUS_TYP_TWO,
        COPD,
        CHRONISCHE_HERZINSUFFIZIENZ,
        CHRONISCHER_RUECCKENSCHMERZ,
        DEPRESSION,
        OSTEOPOROSE,
        RHEUMATOIDE_ARTHRITIS,
        ADIPOSITAS_ERWACHSENE);
    for (EnrollmentReasonBitEnum enrollmentReasonBitEnum : enrollmentReasonBloodPreassureMusts) {
      if (testBit(m_nEinschreibungWegen, enrollmentReasonBitEnum.getBit())) {
        if ( !m_bBlutdruckDiastolisch
            || !m_bBlutdruckSystolisch) {
          m_MeldungPool.addMeldung("DMP-114", enrollmentReasonBitEnum.getLabel()); // Blutdruck fehlt
        }
      }
    }
    // Uses ==, not testBit, so this fires only when asthma is the sole reason and the patient is
    // 18 or older; asthma combined with, say, COPD is covered by the DMP-114 loop instead.
    if (m_nEinschreibungWegen == ASTHMA_BRONCHIALE.getBit()
        && m_nPatientenAlter >= 18) {
      if ( !m_bBlutdruckDiastolisch
          || !m_bBlutdruckSystolisch)
        m_MeldungPool.addMeldung("DMP-002", "Blutdruck systolisch und Blutdruck diastolisch");
    }
    // Same sole-reason rule for type 1 diabetes, from age 11.
    if (m_nEinschreibungWegen == DIABETES_MELLITUS_TYP_ONE.getBit()
        && m_nPatientenAlter >= 11) {
      if ( !m_bBlutdruckDiastolisch
          || !m_bBlutdruckSystolisch)
        m_MeldungPool.addMeldung("DMP-002", "Blutdruck systolisch und Blutdruck diastolisch");
    }

    if ( !m_bKoerpergroesse)
      m_MeldungPool.addMeldung("DMP-002", cKOERPERGROESSE);
    // The range test runs even when the height flag is false, but the reset value 0.0 lies inside
    // the 0 to 2.5 range and does not trigger DMP-021.
    if (m_dKoerpergroesse < 0
        || m_dKoerpergroesse > 2.5)
      m_MeldungPool.addMeldung("DMP-021");

    if ( !m_bKoerpergewicht)
      m_MeldungPool.addMeldung("DMP-002", cKOERPERGEWICHT);
    // Accepted weight range is 0 to 500 inclusive; an absent weight keeps 0 and only raises
    // DMP-002.
    if (m_nKoerpergewicht < 0
        || m_nKoerpergewicht > 500)
      m_MeldungPool.addMeldung("DMP-023"); // korrekte Erfassung des Gewichts

    // The smoking answer is mandatory from age 12; with age -1 the comparison is false and no
    // message is added.
    if (m_nRaucher == 0 && (m_nPatientenAlter >= 12))
      m_MeldungPool.addMeldung("DMP-002", cRAUCHER);

    // At most one smoking answer may be ticked.
    if (countBits(m_nRaucher) > 1)
      m_MeldungPool.addMeldung("DMP-012", cRAUCHER);

    // Only a mismatch raises DMP-045; both values missing is left to the DMP-114 and DMP-002
    // checks above.
    if (m_bBlutdruckSystolisch != m_bBlutdruckDiastolisch)
      m_MeldungPool.addMeldung("DMP-045"); // nur einer der Blutdruckwerte angegeben
    // Inclusive plausibility ranges: systolic 50 to 300 and diastolic 30 to 180, each checked only
    // when that value is present.
    if (m_bBlutdruckSystolisch && (m_nBlutdruckSystolisch < 50 || m_nBlutdruckSystolisch > 300))
      m_MeldungPool.addMeldung("DMP-014"); // Blutdruck systolisch unplausibel
    if (m_bBlutdruckDiastolisch && (m_nBlutdruckDiastolisch < 30 || m_nBlutdruckDiastolisch > 180))
      m_MeldungPool.addMeldung("DMP-017"); // Blutdruck diastolisch unplausibel

    // Needs both values; for example, 80 over 80 or 70 over 90 raises DMP-016.
    if (m_bBlutdruckSystolisch && m_bBlutdruckDiastolisch)
      if (m_nBlutdruckSystolisch <= m_nBlutdruckDiastolisch)
        m_MeldungPool.addMeldung("DMP-016"); // Blutdruck systolisch <= diastolisch

    // At least one entry for concomitant diseases is mandatory.
    if (m_nBegleiterkrankungen == 0)
      m_MeldungPool.addMeldung("DMP-002", cBEGLEITERKRANKUNGEN);

    // The value 65536 is reported with the label "Keine der genannten Erkrankungen" and may not
    // appear together with any other entry.
    if (testBit(m_nBegleiterkrankungen, 65536) && countBits(m_nBegleiterkrankungen) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Keine der genannten Erkrankungen", cBEGLEITERKRANKUNGEN);

    // Symptoms and serum electrolytes each take exactly one answer: more than one raises DMP-012,
    // and none raises DMP-002.
    if (countBits(m_nSymptomatik) > 1)
      m_MeldungPool.addMeldung("DMP-012", cSYMPTOMATIK);

    if (countBits(m_nSymptomatik) == 0)
      m_MeldungPool.addMeldung("DMP-002", cSYMPTOMATIK);

    if (countBits(m_nSerumElektrolyte) > 1)
      m_MeldungPool.addMeldung("DMP-012", cSERUMELEKTROLYTE);

    if (countBits(m_nSerumElektrolyte) == 0)
      m_MeldungPool.addMeldung("DMP-002", cSERUMELEKTROLYTE);

    // Result-Ausgabe
    m_MeldungPool.reportMeldungen();

    // Unplanned inpatient treatment belongs only to the follow-up: in a first documentation its
    // presence raises HIS-043, while in a follow-up its absence raises DMP-002.
    FehlerListe.newGroup(cRELEVANTEEREIGNISSE);
    // Ungeplante stationäre Behandlung ist nur in der Folgedokumentation anzugeben
    if ( !m_bFolgeDoku) {
      if (m_bUngeplantStationaer)
        m_MeldungPool.addMeldung("HIS-043", cUNGEPLANTESTATIONAEREBEHANDLUNG, "Folgedokumentation");
    } else {
      if ( !m_bUngeplantStationaer)
        m_MeldungPool.addMeldung("DMP-002", cUNGEPLANTESTATIONAEREBEHANDLUNG);
      if (m_nUngeplantStationaer > 99)
        m_MeldungPool.addMeldung("HIS-086", cUNGEPLANTESTATIONAEREBEHANDLUNG);
    }

    // Result-Ausgabe
    m_MeldungPool.reportMeldungen();

    // Each drug follows the same scheme: 0 is missing, the value 1 ("Ja") may not be combined with
    // other answers, and the target-dose field is required or forbidden depending on the drug
    // answer.
    FehlerListe.newGroup(cMEDIKATION);
    if (m_nACEHemmer == 0)
      m_MeldungPool.addMeldung("DMP-002", "ACE-Hemmer");
    if (testBit(m_nACEHemmer, 1) && countBits(m_nACEHemmer) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "ACE-Hemmer");
    // For ACE inhibitors, either value 1 or value 8 requires the target-dose answer; the other
    // drugs below require it only for value 1.
    if ((testBit(m_nACEHemmer, 1) || testBit(m_nACEHemmer, 8)) && m_nACEHemmerEvi == 0)
      m_MeldungPool.addMeldung("DMP-002", "ACE-Hemmer/Evidenzbasierte Zieldosis");
    // A target-dose answer without value 1 or 8 in the drug field raises HIS-085.
    if (( !testBit(m_nACEHemmer, 1) && !testBit(m_nACEHemmer, 8)) && m_nACEHemmerEvi != 0)
      m_MeldungPool.addMeldung("HIS-085", "ACE-Hemmer/Evidenzbasierte Zieldosis");
    // In the target-dose field, value 1 ("Erreicht") excludes every other answer, and values 4 and
    // 8 together raise HIS-018.
    if (testBit(m_nACEHemmerEvi, 1) && countBits(m_nACEHemmerEvi) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Erreicht", "ACE-Hemmer/Evidenzbasierte Zieldosis");
    if (testBit(m_nACEHemmerEvi, 4) && testBit(m_nACEHemmerEvi, 8))
      m_MeldungPool.addMeldung("HIS-018", "ACE-Hemmer/Evidenzbasierte Zieldosis");

    // Beta blockers repeat the ACE scheme, but only value 1 decides whether the target-dose field
    // is required or forbidden.
    if (m_nBetaBlocker == 0)
      m_MeldungPool.addMeldung("DMP-002", "Betablocker");
    if (testBit(m_nBetaBlocker, 1) && countBits(m_nBetaBlocker) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "Betablocker");
    if (testBit(m_nBetaBlocker, 1) && m_nBetaBlockerEvi == 0)
      m_MeldungPool.addMeldung("DMP-002", "Betablocker/Evidenzbasierte Zieldosis");
    if ( !testBit(m_nBetaBlocker, 1) && m_nBetaBlockerEvi != 0)
      m_MeldungPool.addMeldung("HIS-085", "Betablocker/Evidenzbasierte Zieldosis");
    if (testBit(m_nBetaBlockerEvi, 1) && countBits(m_nBetaBlockerEvi) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Erreicht", "Betablocker/Evidenzbasierte Zieldosis");
    if (testBit(m_nBetaBlockerEvi, 4) && testBit(m_nBetaBlockerEvi, 8))
      m_MeldungPool.addMeldung("HIS-018", "Betablocker/Evidenzbasierte Zieldosis");

    // MRA follows the beta-blocker scheme exactly.
    if (m_nMineralKortikoid == 0)
      m_MeldungPool.addMeldung("DMP-002", "Mineralokortikoid-Rezeptor-Antagonist (MRA)");
    if (testBit(m_nMineralKortikoid, 1) && countBits(m_nMineralKortikoid) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "Mineralokortikoid-Rezeptor-Antagonist (MRA)");
    if (testBit(m_nMineralKortikoid, 1) && m_nMineralKortikoidEvi == 0)
      m_MeldungPool.addMeldung("DMP-002", "Mineralokortikoid-Rezeptor-Antagonist (MRA)/Evidenzbasierte Zieldosis");
    if ( !testBit(m_nMineralKortikoid, 1) && m_nMineralKortikoidEvi != 0)
      m_MeldungPool.addMeldung("HIS-085", "Mineralokortikoid-Rezeptor-Antagonist (MRA)/Evidenzbasierte Zieldosis");
    if (testBit(m_nMineralKortikoidEvi, 1) && countBits(m_nMineralKortikoidEvi) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Erreicht", "Mineralokortikoid-Rezeptor-Antagonist (MRA)/Evidenzbasierte Zieldosis");
    if (testBit(m_nMineralKortikoidEvi, 4) && testBit(m_nMineralKortikoidEvi, 8))
      m_MeldungPool.addMeldung("HIS-018", "Mineralokortikoid-Rezeptor-Antagonist (MRA)/Evidenzbasierte Zieldosis");

    // SGLT2 inhibitors have no target-dose field, so only the missing check and the exclusivity
    // check of value 1 apply.
    if (m_nSglt2Inhibitor == 0)
      m_MeldungPool.addMeldung("DMP-002", "SGLT2-Inhibitor");
    if (testBit(m_nSglt2Inhibitor, 1) && countBits(m_nSglt2Inhibitor) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "SGLT2-Inhibitor");

    // Result-Ausgabe
    m_MeldungPool.reportMeldungen();

    // Training recommendation: exactly one answer, required in both documentation types.
    FehlerListe.newGroup(cSCHULUNG);
    // Herzinsuffizienz-spezifische Schulung empfohlen (bei aktueller Dokumentation)
    if (m_nSchulung == 0)
      m_MeldungPool.addMeldung("DMP-002", cSCHULUNGEMPFOHLEN);
    if (countBits(m_nSchulung) > 1)
      m_MeldungPool.addMeldung("DMP-012", cSCHULUNGEMPFOHLEN);

    // Bereits vor Einschreibung in das DMP an einer Herzinsuffizienz-spezifischen Schulung teilgenommen
    if ( !m_bFolgeDoku && m_nSchulungDavor == 0)
      m_MeldungPool.addMeldung("DMP-002", cSCHULUNGBEREITSWAHRGENOMMEN);
    // Training before enrollment is required in a first documentation and forbidden in a
    // follow-up.
    if (m_bFolgeDoku && m_nSchulungDavor != 0)
      m_MeldungPool.addMeldung("HIS-043", cSCHULUNGBEREITSWAHRGENOMMEN, "Folgedokumentation");
    if (countBits(m_nSchulungDavor) > 1)
      m_MeldungPool.addMeldung("DMP-012", cSCHULUNGBEREITSWAHRGENOMMEN);

    // Empfohlene Herzinsuffizienz-spezifische Schulung wahrgenommen
    if (m_bFolgeDoku && m_nSchulungWahrgenommen == 0)
      m_MeldungPool.addMeldung("DMP-002", cSCHULUNGWAHRGENOMMEN);
    // Attendance of the recommended training is the mirror case: required in a follow-up and
    // forbidden in a first documentation.
    if ( !m_bFolgeDoku && m_nSchulungWahrgenommen != 0)
      m_MeldungPool.addMeldung("HIS-043", cSCHULUNGWAHRGENOMMEN);
    if (countBits(m_nSchulungWahrgenommen) > 1)
      m_MeldungPool.addMeldung("DMP-012", cSCHULUNGWAHRGENOMMEN);

    // Result-Ausgabe
    m_MeldungPool.reportMeldungen();

    // Treatment planning; this section reuses the symptom answers collected earlier in the
    // anamnesis group.
    FehlerListe.newGroup(cBEHANDLUNGSPLANUNG);

    // Regular physical training must be answered when the symptom field contains value 1, 2 or 4;
    // other symptom answers leave it optional.
    if ((testBit(m_nSymptomatik, 1) || testBit(m_nSymptomatik, 2) || testBit(m_nSymptomatik, 4)) && m_nTraining == 0)
      m_MeldungPool.addMeldung("DMP-002", "Regelmäßiges körperliches Training");
    if (testBit(m_nTraining, 1) && countBits(m_nTraining) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "Regelmäßiges körperliches Training");

    // The documentation interval is mandatory and takes exactly one answer.
    if (m_nDokumentationsintervall == 0)
      m_MeldungPool.addMeldung("DMP-002", "Dokumentationsintervall");
    if (countBits(m_nDokumentationsintervall) > 1)
      m_MeldungPool.addMeldung("DMP-012", "Dokumentationsintervall");

    // Keeping a weight log is mandatory, and value 1 ("Ja") excludes the other answers.
    if (m_nGewichtsprotokoll == 0)
      m_MeldungPool.addMeldung("DMP-002", "Führen eines Gewichtsprotokolls");
    if (testBit(m_nGewichtsprotokoll, 1) && countBits(m_nGewichtsprotokoll) > 1)
      m_MeldungPool.addMeldung("HIS-017", "Ja", "Führen eines Gewichtsprotokolls");

    // Result-Ausgabe
    m_MeldungPool.reportMeldungen();
  }  // pruefeEDFD()

  //--------------------- hier beginnen die Pflicht-Methoden ---------------

  /**
   * Routine zum (Re-)Setzen der Klassenvariablen auf definierte Ausgangswerte
   *
   */
  @Override
  public void init() throws XPMException {
    // Resets every static field to its start value and creates a new date format and file-name
    // buffer; because the fields are static, values from the previous document would otherwise
    // leak into the next check.
    m_sGeschlecht_ = "";
    // Dokumenttyp
    m_sDokumentTyp = null;
    // Arzt-Nummer
    m_nArztNr = -1;
    // Service-TMR-Nummer
    m_sServiceTmr = "";
    // Unterschriften-Datum
    m_dateUnterschrift = null;
    // Datum im Kopf des Dokuments
    m_dateKopf = null;
    // Patientenalter (in Jahren)
    m_nPatientenAlter = -1;
    // Datumsformat für Datumsangaben
    m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    // Dateiname
    m_sFileName = new StringBuffer();
    // Dokumentationsdatum
    m_sDokdatum = new String();
    // Aktuelles Parameter-Element
    m_sParameter = "";
    // Ergebnis ist gesetzt
    m_bErgebnis = false;
    // Aktueller Abschnitt
    m_nAbschnitt = 0;
    // Aktueller String des Abschnitts
    m_sAbschnitt = new String();
    // Dokumentinhalte
    m_dKoerpergroesse = 0.0;
    m_bKoerpergroesse = false;
    m_nKoerpergewicht = 0;
    m_bKoerpergewicht = false;
    m_nRaucher = 0;
    m_nBlutdruckSystolisch = 0;
    m_bBlutdruckSystolisch = false;
    m_nBlutdruckDiastolisch = 0;
    m_bBlutdruckDiastolisch = false;
    m_nBegleiterkrankungen = 0;
    m_nSymptomatik = 0;
    m_nSerumElektrolyte = 0;
    m_nUngeplantStationaer = 0;
    m_bUngeplantStationaer = false;
    m_nEinschreibungWegen = 0;
    m_nACEHemmer = 0;
    m_nACEHemmerEvi = 0;
    m_nBetaBlocker = 0;
    m_nBetaBlockerEvi = 0;
    m_nMineralKortikoid = 0;
    m_nMineralKortikoidEvi = 0;
    m_nSglt2Inhibitor = 0;
    m_nSchulung = 0;
    m_nSchulungDavor = 0;
    m_nSchulungWahrgenommen = 0;
    m_nInformationsangebote = 0;
    m_nDokumentationsintervall = 0;
    m_nTraining = 0;
    m_nGewichtsprotokoll = 0;
    // IDs
    m_sId = null;
    m_sSetId = null;
    m_sKrankenhausIK = null;
    m_sProviderIdLANR = null;
    m_sProviderIdBSNR = null;
    m_sPatientId = null;
    m_sPatientIdEX = null;
    // Für Reinitialisierung des Handlers
    m_sLastXPath = "";
    m_sLastParameter = "";
  }

  /**
   * Bei jedem Start eines Elements wird diese Methode aufgerufen
   * <p>
   * Setzt die Klassenvariablen zurück, prüft die Java-Version und die Kodierung der XML-Datei.
   */
  @Override
  public void elementStart() throws XPMException {
    // init runs first, so every check in elementEnde starts from the reset values.
    init();
    // Runtime.version().version().get(0) is the feature release number, for example 17 or 21; an
    // older runtime gets XPM-JAVA-VER in its own group, reported at once.
    int javaVersion = Runtime.version().version().get(0);
    if (javaVersion < 17) {
      FehlerListe.newGroup("Genereller Hinweis");
      m_MeldungPool.addMeldung("XPM-JAVA-VER");
      m_MeldungPool.reportMeldungen();
    }
    // The file encoding check runs after the reset and the version note.
    checkXMLFileEncoding();
  }

  /**
   * Bei jedem Ende eines Elements wird diese Methode aufgerufen
   * <p>
   * Prüft Header, XML-Schemaname, Dokumenttyp und Dateiname und führt anschließend die medizinischen Prüfungen aus.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      // Line numbers are hidden for all the following messages and shown again at the end; that
      // call is reached only if nothing above throws.
      m_MeldungPool.hideLineNumber();

      // Added before the first group, even when the BSNR is null.
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
      FehlerListe.newGroup("Header");

      // Meldung, wenn weder LANR/BSNR noch Krankenhaus-IK übertragen wurde
      if ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) && m_sKrankenhausIK == null)
        m_MeldungPool.addMeldung("DMP-061");

      // Fehler, wenn lanr ODER bsnr fehlt
      if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
        m_MeldungPool.addMeldung("DMP-060");

      // LANR aus den übertragenen Daten in die FehlerListe einpflegen
      if (m_sProviderIdLANR != null)
        FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

      // Each missing header ID raises DMP-002 with its XPath.
      if (m_sPatientId == null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
      if (m_sId == null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
      if (m_sSetId == null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

      // Pruefe, ob clinical_document_header/id und clinical_document_header/patient/person/id gleich sind
      if (m_sPatientId != null && m_sId != null) {
        // The document ID must equal the patient ID (DMP-004); when it does, it must also equal
        // the BSNR or the hospital IK, otherwise DMP-068 is raised. For example, an ID equal to
        // the BSNR passes.
        if ( !m_sPatientId.equals(m_sId)) {
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
        } else {
          boolean bIdentisch = false;

          if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
            bIdentisch = true;
          if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
            bIdentisch = true;

          if ( !bIdentisch)
            m_MeldungPool.addMeldung("DMP-068");
        }
      }

      // Pruefe valide Laenge von LANR, Krankenhaus-IK und BSNR (9 Zeichen)
      if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
        m_MeldungPool.addMeldung("DMP-006", "LANR");
      // LANR, hospital IK and BSNR must each be exactly 9 characters long when present.
      if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
        m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
        m_MeldungPool.addMeldung("DMP-006", "BSNR");

      // Reports the header group before the schema-name group opens.
      m_MeldungPool.reportMeldungen();

      // pruefeXMLSchemaname gets its own group, reported before the document-type checks.
      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("XML-Dokumenttyp");
      // Pruefe, ob der in clinical_document_header/type transportierte Dokumenttyp zum erwarteten Dokumenttyp
      // passt
      String erwarteterDokumentTyp = null;
      String erwarteteDokumentation = null;

      // Expected type: EDMP_HI_EE for a first documentation and EDMP_HI_EV for a follow-up, with
      // "_A" appended for Anlage A; for example, an Anlage A follow-up expects EDMP_HI_EV_A.
      if ( !m_bFolgeDoku) {
        erwarteteDokumentation = "Erstdokumentation";
        erwarteterDokumentTyp = "EDMP_HI_EE";
      } else {
        erwarteteDokumentation = "Folgedokumentation";
        erwarteterDokumentTyp = "EDMP_HI_EV";
      }
      if (m_bAnlageA)
        erwarteterDokumentTyp = erwarteterDokumentTyp + "_A";
      if (m_sDokumentTyp != null && !m_sDokumentTyp.equals(erwarteterDokumentTyp))
        m_MeldungPool.addMeldung("DMP-090", m_sDokumentTyp, erwarteteDokumentation, erwarteterDokumentTyp);
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("Dateiname");
      boolean bPruefeLang = false;

      // The long form, with the hospital IK and "_" in front, is used when no LANR or BSNR was
      // sent or when the IK equals the patient ID; only then is the whole file name compared.
      if (m_sKrankenhausIK != null && ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || (m_sKrankenhausIK.equals(m_sPatientId)))) {
        m_sFileName.append(m_sKrankenhausIK);
        m_sFileName.append("_");
        bPruefeLang = true;
      }

      // Patient part, then the document date without hyphens, then the suffix chosen by
      // documentation type and Anlage A.
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

      if (m_bFolgeDoku) {
        if (m_bAnlageA)
          m_sFileName.append("_a.EVHI");
        else
          m_sFileName.append(".EVHI");
      } else {
        if (m_bAnlageA)
          m_sFileName.append("_a.EEHI");
        else
          m_sFileName.append(".EEHI");
      }

      // XPM_FILE holds the actual file name; m_sValue is reused below for the ZIP directory and
      // the ZIP file name.
      m_sValue = m_DatenPool.getString("XPM_FILE");

      String sErwarteterName = m_sFileName.toString();
      String sPattern;

      // The pattern is used only as readable text in the DMP-065 message.
      if (m_bFolgeDoku) {
        if (m_bAnlageA)
          sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVHI";
        else
          sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVHI";
      } else {
        if (m_bAnlageA)
          sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEHI";
        else
          sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEHI";
      }

      // The name must start with a 10-character prefix whose last character, at index 9, is "_",
      // as in "AAAAAAAAA_" for a 9-character ID; otherwise DMP-059 is raised.
      String sTemp = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;

      if (sTemp == null
          || sTemp.length() < 10
          || sTemp.indexOf('_') != 9) {
        m_MeldungPool.addMeldung("DMP-059");
      } else {
        // In the long form the whole name is compared with the expected name, ignoring case.
        if (bPruefeLang) {
          if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
            m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, sErwarteterName);
        } else {
          // In the short form the first 10 characters are not checked: only the rest is compared,
          // and the message shows the actual prefix followed by the expected rest.
          String sSubValue = m_sValue.substring(10);

          if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
            m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10) + sErwarteterName);
        }
      }

      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      if (m_sValue != null && !m_sValue.equals(cZIP_DIR))
        m_MeldungPool.addMeldung("HIS-039", cZIP_DIR);

      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      // Case-insensitive full match that needs at least one character before "HI_104.zip"; a name
      // of exactly "HI_104.zip" fails.
      if (m_sValue != null && !m_sValue.matches("(?i:.+HI_104\\.zip)"))
        m_MeldungPool.addMeldung("HIS-079F", "HI_104.zip");

      m_MeldungPool.reportMeldungen();

      // Medizinische Prüfungen für die Erst- und Folgedokumentation
      pruefeEDFD();

      // Medical checks have run; line numbers are shown again for later messages.
      m_MeldungPool.showLineNumber();
    } catch (Exception ex) {
      // Any exception from the header checks, the file-name checks or pruefeEDFD ends here, and
      // the remaining checks are skipped.
      catchException(ex, "LeveloneHandler", "Prüfung");
    }
  }

}  // Ende LeveloneHandler
