/*
 * Validates one breast-cancer DMP documentation once its root element ends. elementEnde checks the
 * header identifiers, the expected file name, the zip directory and the zip file name. It then
 * runs one of three rule sets: initial enrolment (pruefeED, which calls pruefe14bis23 and then
 * pruefe24bis25), postoperative enrolment (pruefePostoperativ) or follow-up (pruefeFD). All field
 * values sit in static fields, with dates kept as a raw string plus a parsed Date and
 * multiple-choice answers kept as bitmasks. Each section opens a FehlerListe group, adds message
 * codes to m_MeldungPool and calls reportMeldungen before the next group starts. elementStart
 * calls init first, so values left from a previous document are cleared before this one is
 * checked.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Handler-Klasse zur Prüfung von Levelone-Dokumentationen (Brustkrebs).
 *
 */
public class LeveloneHandler extends XPMEventHandler
{
  /**
   * Expected directory inside the submitted zip. elementEnde compares XPM_ZIP_DIR with it using
   * exact, case-sensitive equals and adds BKA-039 with this value when they differ.
   */
  protected final static String cZIP_DIR= "Brustkrebs/Dokumentation/";

  /**
   * -1 and the other start values here mark "not set". init assigns the same values again, so any
   * change to these initialisers has to be repeated in init or the first document would start from
   * different values than later ones.
   */
  protected static int m_nArztNr= -1;
  protected static final String cVERTRAGSARZTNUMMER= "Vertragsarztnummer";
  protected static String m_sServiceTmr= "";
  /**
   * Signature date, which pruefeED treats as the creation date for the ten-year window and the
   * BKA-080 checks, and which pruefeFD uses as the upper bound for event dates (BKA-015). When it
   * is null, all of those comparisons are skipped.
   */
  protected static Date m_dateUnterschrift= null;
  /**
   * Header date. Each of the three check methods compares it with the system time taken during
   * that call and adds BKA-016 when it lies in the future.
   */
  protected static Date m_dateKopf= null;
  protected static int m_nPatientenAlter= -1;

  /**
   * One shared yyyy-MM-dd parser. getDatum switches it to lenient only around its own parse, and
   * init replaces it with a fresh instance for every document.
   */
  protected static SimpleDateFormat m_SciphoxFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected final static String cV= "V";
  /**
   * Expected file name, built only by appends in elementEnde. Because a StringBuffer keeps its
   * content, init must replace it before each document; otherwise the name of the previous file
   * would stay in front of the new one.
   */
  protected static StringBuffer m_sFileName= new StringBuffer();
  /**
   * Document date in yyyy-MM-dd form. elementEnde removes the hyphens for the file name, so
   * "2020-06-15" contributes "20200615".
   */
  protected static String m_sDokdatum= new String();

  protected static String m_sParameter= "";
  protected static boolean m_bErgebnis= false;

  protected static int m_nAbschnitt= 0;
  protected static String m_sAbschnitt= new String();
  /**
   * For a document that is not a follow-up, selects pruefePostoperativ (true) or pruefeED (false)
   * in elementEnde. It starts as true, and init sets it back to true.
   */
  protected static boolean m_bPNPEinschreibung= true;

  /**
   * Section numbers 1 to 11. The title strings below use matching names, except the recurrence
   * section, which has a number here but no title string.
   */
  protected final static int cABSCHNITT_EINSCHREIBUNG= 1;
  protected final static int cABSCHNITT_ANAMNESE= 2;
  protected final static int cABSCHNITT_BEFUNDEPRIMAER= 3;
  protected final static int cABSCHNITT_BEHANDLUNG= 4;
  protected final static int cABSCHNITT_BEFUNDREZIDIV= 5;
  protected final static int cABSCHNITT_BEFUNDFERN= 6;
  protected final static int cABSCHNITT_SONSTIGE= 7;
  protected final static int cABSCHNITT_EINSCHREIBUNGWEGEN= 8;
  protected final static int cABSCHNITT_BEHANDLUNGSSTATUSNACHOP= 9;
  protected final static int cABSCHNITT_NEUEEREIGNISSE= 10;
  protected final static int cABSCHNITT_FORTGESCHRITTEN= 11;

  /**
   * Section titles passed to FehlerListe.newGroup, so each message is grouped under the part of
   * the form it belongs to.
   */
  protected final static String cEINSCHREIBUNG= "Einschreibung";
  protected final static String cANAMNESE= "Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEFUNDPRIMAER= "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEHANDLUNG= "Behandlung des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEFUNDFERN= "Befunde und Therapie von Fernmetastasen";
  protected final static String cSONSTIGE= "Sonstige Befunde";
  protected final static String cEINSCHREIBUNGWEGEN= "Einschreibung erfolgte wegen";
  protected final static String cBEHANDLUNGSSTATUSNACHOP= "Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)";
  protected final static String cNEUEEREIGNISSE= "Seit der letzten Dokumentation aufgetretene Ereignisse";
  protected final static String cFORTGESCHRITTEN= "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)";


  /**
   * Four accepted forms of a securing date: year only, year with -00-00, year-month with day 00,
   * and a complete date. Only the complete form limits the month to 01-12 and the day to 01-31.
   * The other forms accept any digits, so "2020-19-00" matches the year-month form. "2020-00-00"
   * matches both the -00-00 form and the year-month form. validDateString adds a century check on
   * top of these patterns.
   */
  protected final static String cDATEPATTERN_JJJJ= "[0-9]{4}";
  protected final static String cDATEPATTERN_0000JJJJ= "[0-9]{4}-00-00";
  protected final static String cDATEPATTERN_00MMJJJJ= "[0-9]{4}-[0-9]{2}-00";
  protected final static String cDATEPATTERN_TTMMJJJJ= "[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])";

  // Datumsfelder
  protected final static String cPRIMAERTUMORSICHERUNG= "Primärtumor Datum der histologischen Sicherung";
  /**
   * Field labels used in messages. The FD variants carry the wording of the follow-up form and are
   * used only by pruefeFD; the plain labels are used by the enrolment checks.
   */
  protected final static String cKONTRALATERALERBRUSTKREBSDATUM= "Kontralateraler Brustkrebs Datum der histologischen Sicherung";
  protected final static String cKONTRALATERALERBRUSTKREBSDATUMFD= "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)";
  protected final static String cLOKOREZDATUM= "Lokoregionäres Rezidiv Datum der histologischen Sicherung";
  protected final static String cLOKOREZDATUMFD= "Lokoregionäres Rezidiv (Datum der histologischen Sicherung)";
  protected final static String cFERNMETASTASENDATUM= "Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen";
  protected final static String cFERNMETASTASENDATUMFD= "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)";

  // sonstiges
  protected final static String cFORTFUEHRUNGTHERAPIE= "Fortführung der adjuvanten endokrinen Therapie";
  /**
   * Follow-up label for the same field. pruefeFD uses it, while pruefe14bis23 and
   * pruefePostoperativ use cFORTFUEHRUNGTHERAPIE.
   */
  protected final static String cFORTFUEHRUNGTHERAPIEFD= "Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation";
  protected final static String cDXABEFUND= "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund";
  protected final static String cTNMKlassifizierung= "TNM-Klassifizierung";
  protected final static String cKOERPERGROESSE= "Körpergröße";
  protected final static String cKOERPERGEWICHT= "Körpergewicht";

  /**
   * Each securing date is held twice. The raw string decides which of the four forms was used
   * (complete or partial) and, when null, means the field was not filled. The Date is used for
   * ordering and for the ten-year window.
   */
  protected static Date m_datePrimaertumorSicherung= null;
  protected static String m_sPrimaertumorSicherung= null;
  protected static Date m_dateKontralateralSicherung= null;
  protected static String m_sKontralateralSicherung= null;
  protected static Date m_dateLokorezSicherung= null;
  protected static String m_sLokorezSicherung= null;
  protected static Date m_dateFernmetastasenSicherung= null;
  protected static String m_sFernmetastasenSicherung= null;

  // Einzelfelder als Bitmasken
  protected static int m_nEinschreibung= 0;
  /**
   * Each option of a multiple-choice field is one bit. testBit is called with the option's value
   * (1, 2, 4, 8, ...), countBits > 1 means more than one option was ticked, and 0 means none was.
   * Example: "OP geplant" (32) together with option 1 gives 33, countBits is 2, and BKA-017
   * follows in pruefe14bis23.
   */
  protected static int m_nOperativeTherapie= 0;
  protected static int m_nTNMKlassifizierung= 0;
  protected static int m_npT= 0;
  protected static int m_npN= 0;
  protected static int m_nM= 0;
  protected static int m_nRezeptorstatus= 0;
  protected static int m_nAktuelleAdjuvanteEndokrineTherapie= 0;
  protected static int m_nNebenwirkungAktuelleAdjuvanteTherapie= 0;
  protected static int m_nFortfuehrungAdjuvanteEndokrineTherapie= 0;
  protected static int m_nDXABefund= 0;
  protected static int m_nTherapieRezidiv= 0;
  protected static int m_nLokalisationFernmetastasen= 0;
  protected static int m_nBisphosphonate= 0;
  protected static int m_nDenosumab= 0;
  protected static int m_nLymphoedem= 0;
  protected static int m_nBioptischeSicherung= 0;
  protected static int m_nEmpfehlungTraining= 0;
  protected static int m_nKardiotoxischeTumortherapie= 0;
  /**
   * Height is a double and weight an int. The paired boolean records whether the field was
   * present: an absent field gives DMP-002, while its value stays at 0 from init, which lies
   * inside the allowed range and so causes no range message.
   */
  protected static double m_nKoerpergroesse= 0;
  protected static boolean m_bKoerpergroesse= false;
  protected static String m_sKoerpergroesse= new String();
  protected static int m_nKoerpergewicht= 0;
  protected static boolean m_bKoerpergewicht= false;
  protected static String m_sKoerpergewicht= new String();
  protected static int m_nEinschreibungWegen= 0;
  protected static int m_nLokalregionaer= 0;
  protected static int m_nKontralateral= 0;
  protected static int m_nFernmetastasen= 0;
  protected static int m_nBehandlungsstatus= 0;
  protected static boolean m_nPNP= false;

  /**
   * Header identifiers checked in elementEnde; null means the value was not provided.
   * m_sPatientIdEX also forms the middle part of the expected file name.
   */
  protected static String m_sId= null;
  protected static String m_sSetId= null;
  protected static String m_sKrankenhausIK= null;
  protected static String m_sProviderIdLANR= null;
  protected static String m_sProviderIdBSNR= null;
  protected static String m_sPatientId= null;
  protected static String m_sPatientIdEX= null;

  protected static String m_sLastXPath= "";
  protected static String m_sLastParameter= "";

  /**
   * Argument-Konstruktor zur globalen Initialisierung.
   *
   * @param sXPath    XPath-Wurzel
   * @throws XPMException   Initialisierungsfehler
   */
  protected LeveloneHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent= true;
  }

  /**
   * Prüfung, ob das erste Datum jünger ist, als das zweite Datum.
   *
   * @param date1  erstes Datum
   * @param date2  zweites Datum
   * @return boolean, true = 1. Datum jünger als 2., false= 1. älter als 2.
   */
  public boolean juengerAls(Date date1, Date date2) throws Exception
  {
    try
    {
      // Returns true when date2 is null, even if date1 is null as well, or when both are set and
      // date1 is strictly after date2. Equal dates give false, and a null date1 with a set date2
      // gives false.
      if (date2 == null || (date1 != null && date2 != null && date1.after(date2)))
        return true;
      else
        return false;
    }
    catch (Exception ex)
    {
      // The exception goes to catchException with the class name and a check label. If that call
      // returns normally, the method falls through to false.
      catchException(ex, "LeveloneHandler", "Prüfung (juengerAls)");
    }
    return false;
  }

  /**
   * Prüfung, ob das erste Datum gleich dem zweiten Datum ist.
   *
   * @param date1  erstes Datum
   * @param date2  zweites Datum
   * @return boolean, true = 1. Datum gleich 2., false= 1. ungleich 2.
   */
  public boolean gleichAlt(Date date1, Date date2) throws Exception
  {
    try
    {
      // Date.equals compares milliseconds. Two values parsed from the same yyyy-MM-dd string are
      // equal, but a value carrying a time of day differs from the same day at midnight.
      if (date1 != null && date2 != null && date1.equals(date2))
        return true;
      else
        return false;
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (gleichAlt)");
    }
    return false;
  }

  /**
   * Prüfung, ob das erste Datum älter ist, als das zweite Datum,
   * oder gleichzeitig ist.
   *
   * @param date1  erstes Datum
   * @param date2  zweites Datum
   * @return boolean, true = 1. Datum älter oder gleich 2., false= 1. jünger als 2.
   */
  public boolean kleinerOderGleich(Date date1, Date date2) throws Exception
  {
    try
    {
      // Equal-or-earlier in milliseconds, so the same day at midnight passes. A null in either
      // argument raises a NullPointerException at equals or before, which goes to the catch block;
      // false is returned if catchException returns.
      if (date1.equals(date2) || date1.before(date2))
        return true;
      else
        return false;
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (kleinerOderGleich)");
    }
    return false;
  }

  /**
   * Prüfung, ob das übergebene Datum einer der folgenden
   * Formate entspricht: "yyyy-MM-dd", "yyyy-00-00", "yyyy-mm-00" oder
   * nur "yyyy" (Jahreszahl).
   *
   * @param date  Datum
   * @return boolean, true, Datum ist korrekt, false, Datum ist nicht korrekt
   * @throws Exception   nicht gefangene Ausnahme
   */
  public boolean validDateString(String date) throws Exception
  {
    try
    {
      if (date == null)
        return false;

      // A year-only value must also start with 19 or 20. For example, "1899" matches the
      // four-digit pattern but fails the second test, so the result is false.
      if (date.matches(cDATEPATTERN_JJJJ) && date.matches("(19|20)\\d\\d"))
        return true;
      else if (date.matches(cDATEPATTERN_0000JJJJ) || date.matches(cDATEPATTERN_00MMJJJJ) || date.matches(cDATEPATTERN_TTMMJJJJ))
      {
        // The first test chose the form; this second test limits the century to 19/20, the month
        // to 00-12 and the day to 00-31. "2005-07-00" passes. "1850-07-00" and "2005-13-00" both
        // match the year-month form but fail here.
        if (date.matches("(19|20)\\d\\d-(0[0-9]|1[0-2])-(([0-2][0-9])|([3][0-1]))"))
          return true;
        else
          return false;
      }
      else
        return false;
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (validDateString)");
    }
    return false;
  }

  /**
   * Ermittlung eines normalisierten Datums durch Anhängen
   * von Default-Werten für Monat und Tag.
   * @param date   übergebenes Datum
   * @return normalisiertes Datum
   * @throws Exception   nicht gefangene Ausnahme
   */
  public String normalizeDate(String date) throws Exception
  {
    try
    {
      // The order of the tests matters: "2020-00-00" also matches the year-month pattern, so the
      // -00-00 test has to come first. Traces: "2020" gives "2020-01-01", "2020-00-00" gives
      // "2020-" + "01-01", "2020-07-00" gives "2020-07-" + "01", and a complete date is returned
      // unchanged.
      if (date.matches(cDATEPATTERN_JJJJ))
        return date.substring(0, 4)+"-01-01";
      else if (date.matches(cDATEPATTERN_0000JJJJ))
        return date.substring(0, 5)+"01-01";
      else if (date.matches(cDATEPATTERN_00MMJJJJ))
        return date.substring(0, 8)+"01";
      else if (date.matches(cDATEPATTERN_TTMMJJJJ))
        return date;
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (normalizeDate)");
    }
    // Any input that matches none of the four forms ends here with null, for example "2020-13-05"
    // or "20-01-01". A null input throws at matches and is handed to catchException first.
    return null;
  }

  /**
   * Umwandlung von String in Date.
   *
   * @param sValue     String
   * @param sFeld      Feld
   * @return Datum bzw. null (Fehler beim Parsen)
   */
  public Date getDatum(String sValue, String sFeld) throws Exception
  {
    try
    {
      // The initial Date is always replaced, either by the parse result or by null. Only a
      // ParseException is turned into null here; any other exception goes to the outer catch.
      Date dateReturn= new Date();

      // In lenient mode, out-of-range parts roll over instead of failing: "2020-02-30" becomes 1
      // March 2020. Setting the shared formatter back to strict afterwards leaves it strict after
      // every call to this method.
      m_SciphoxFormat.setLenient(true);
      try
      {
        dateReturn= m_SciphoxFormat.parse(sValue);
      }
      catch (ParseException ex)
      {
        dateReturn= null;
      }
      m_SciphoxFormat.setLenient(false);
      return dateReturn;
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (getDatum)");
    }
    return null;
  }

  /**
   * Umwandlung von String in Date. Zunächst wird der übergebene
   * String normalisiert, dann in ein Datum umgewandelt.
   *
   * @param sValue     String
   * @param sFeld      Feld
   * @return Datum bzw. null (Fehler bei Umwandlung)
   */
  public Date getDatumNormalized(String sValue, String sFeld) throws Exception
  {
    try
    {
      // Normalising first lets partial dates parse. "2014-00-00" becomes "2014-01-01", which is
      // midnight of 1 January 2014 in the default time zone. A value that cannot be normalised
      // passes null on to getDatum.
      return getDatum(normalizeDate(sValue), sFeld);
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (getDatumNormalized)");
    }
    return null;
  }

  /**
   * Prüfungen für die Einschreibungsdokumentation.
   *
   * @throws Exception   nicht gefangene Ausnahme
   */
  public void pruefeED() throws Exception
  {
    try
    {
      // Opens the enrolment group; everything added until reportMeldungen further down is reported
      // under it. The first check adds BKA-010 when the primary tumour is the only date given and
      // that date is partial: year only or -00-00 (with a parsed Date present), or the year-month
      // form. For example, "2015-06-00" on its own gives BKA-010.
      FehlerListe.newGroup(cEINSCHREIBUNG);

      // nur Primärtumor angegeben und dessen Datum unvollständig
      if (
           (m_sKontralateralSicherung == null && m_sLokorezSicherung == null &&
             m_sFernmetastasenSicherung == null) &&
           ((m_datePrimaertumorSicherung != null &&
               (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ))) ||
               (m_sPrimaertumorSicherung != null && m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ)))
         )
        m_MeldungPool.addMeldung("BKA-010", cPRIMAERTUMORSICHERUNG);

      // kontralateraler Brustkrebs vor Primärtumor
      if (m_sPrimaertumorSicherung != null && m_sKontralateralSicherung != null)
      {
        // Each ordering check runs only when both strings are set. BKA-082 is added when the
        // primary date lies strictly after the later event, for example a primary date of
        // 2018-05-10 with a contralateral date of 2017-01-01. Equal dates pass.
        if (!kleinerOderGleich(m_datePrimaertumorSicherung, m_dateKontralateralSicherung))
          m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cKONTRALATERALERBRUSTKREBSDATUM);
      }
      // lokoregionäres Rezidiv vor Primärtumor
      if (m_sPrimaertumorSicherung != null && m_sLokorezSicherung != null)
      {
        // Same ordering rule for the primary tumour against the locoregional recurrence.
        if (!kleinerOderGleich(m_datePrimaertumorSicherung, m_dateLokorezSicherung))
          m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cLOKOREZDATUM);
      }
      // Fernmetastasen vor Primärtumor
      if (m_sPrimaertumorSicherung != null && m_sFernmetastasenSicherung != null)
      {
        // Same ordering rule for the primary tumour against distant metastases.
        if (!kleinerOderGleich(m_datePrimaertumorSicherung, m_dateFernmetastasenSicherung))
          m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cFERNMETASTASENDATUM);
      }
      // Fernmetastasen angegeben, Primärtumor Datum in keinem gültigen Format
      if (m_sPrimaertumorSicherung != null && m_sFernmetastasenSicherung != null)
      {
        // When distant metastases are given, a primary date in none of the four forms gives
        // BKA-081. Examples are "15.06.2018" and "2018-13-01"; partial forms such as "2018" are
        // accepted here.
        if (!m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        m_MeldungPool.addMeldung("BKA-081", cPRIMAERTUMORSICHERUNG);
      }

      // nur kontralateraler Brustkrebs angegeben und dessen Datum unvollständig
      if (
           (m_sPrimaertumorSicherung == null && m_sLokorezSicherung == null
             && m_sFernmetastasenSicherung == null) &&
           ((m_dateKontralateralSicherung != null &&
               (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ))) ||
               (m_sKontralateralSicherung != null && m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ))))
        m_MeldungPool.addMeldung("BKA-010", cKONTRALATERALERBRUSTKREBSDATUM);

      // lokoregionäres Rezidiv vor kontralateralem Brustkrebs
      if (m_sKontralateralSicherung != null && m_sLokorezSicherung != null)
      {
        // The same ordering cascade continues with the contralateral date as the earlier event,
        // compared first with the recurrence and then with distant metastases.
        if (!kleinerOderGleich(m_dateKontralateralSicherung, m_dateLokorezSicherung))
          m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM, cLOKOREZDATUM);
      }
      // Fernmetastasen vor kontralateralem Brustkrebs
      if (m_sKontralateralSicherung != null && m_sFernmetastasenSicherung != null)
      {
        if (!kleinerOderGleich(m_dateKontralateralSicherung, m_dateFernmetastasenSicherung))
          m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM, cFERNMETASTASENDATUM);
      }
      // Fernmetastasen angegeben, Datum kontralateraler Brustkrebs in keinem gültigen Format
      if (m_sKontralateralSicherung != null && m_sFernmetastasenSicherung != null)
      {
        // Format rule for the contralateral date when metastases are given, the counterpart of
        // BKA-081 for the primary tumour.
        if (!m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) &&
            !m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ) &&
            !m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ) &&
            !m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        m_MeldungPool.addMeldung("BKA-081", cKONTRALATERALERBRUSTKREBSDATUM);
      }

      // nur lokoregionäres Rezidiv angegeben und dessen Datum unvollständig
      if (
           (m_sPrimaertumorSicherung == null && m_sKontralateralSicherung == null
             && m_sFernmetastasenSicherung == null) &&
           ((m_dateLokorezSicherung != null &&
               (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ))) ||
               (m_sLokorezSicherung != null && m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ))))
        m_MeldungPool.addMeldung("BKA-010", cLOKOREZDATUM);

      // Fernmetastasen vor lokoregionärem Rezidiv
      if (m_sLokorezSicherung != null && m_sFernmetastasenSicherung != null)
      {
        // Last pair of the cascade: the recurrence must not lie after the distant metastases. The
        // BKA-081 format rule for the recurrence date follows.
        if (!kleinerOderGleich(m_dateLokorezSicherung, m_dateFernmetastasenSicherung))
          m_MeldungPool.addMeldung("BKA-082", cLOKOREZDATUM, cFERNMETASTASENDATUM);
      }
      // Fernmetastasen angegeben, Rezidiv Datum in keinem gültigen Format
      if (m_sLokorezSicherung != null && m_sFernmetastasenSicherung != null)
      {
        if (!m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) &&
            !m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ) &&
            !m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ) &&
            !m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        m_MeldungPool.addMeldung("BKA-081", cLOKOREZDATUM);
      }

      // kein Datum (Primärtumor, kontralateral, Rezidiv, Fernmetastasen) vollständig
      boolean bPruefeF13AufKomplettesDatum= true;
      // The flag starts as true and is cleared when the primary, contralateral or recurrence
      // string is a complete date. If it is still true, BKA-083 is added unless the metastasis
      // date itself is complete. Example: primary "2016" with no metastasis date gives BKA-083,
      // while primary "2016-04-12" gives no message.
      if (m_sPrimaertumorSicherung != null && m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        bPruefeF13AufKomplettesDatum= false;
      if (m_sKontralateralSicherung != null && m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        bPruefeF13AufKomplettesDatum= false;
      if (m_sLokorezSicherung != null && m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        bPruefeF13AufKomplettesDatum= false;
      if (bPruefeF13AufKomplettesDatum)
      {
        if (m_sFernmetastasenSicherung == null || !m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          m_MeldungPool.addMeldung("BKA-083");
      }

      // Each flag records whether that string matches any of the four forms, partial forms
      // included. Unlike validDateString, there is no century or month limit here, so "0000"
      // counts as valid.
      boolean bF10ValidDate= false;
      boolean bF11ValidDate= false;
      boolean bF12ValidDate= false;

      // Fernmetastasen ohne gültiges Datum für Primärtumor, kontralateralen Brustkrebs oder Rezidiv
      if (m_sPrimaertumorSicherung != null)
        if (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) ||
            m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) ||
            m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ) ||
            m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          bF10ValidDate= true;
      if (m_sKontralateralSicherung != null)
        if (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) ||
            m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ) ||
            m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ) ||
            m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          bF11ValidDate= true;
      if (m_sLokorezSicherung != null)
        if (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) ||
            m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ) ||
            m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ) ||
            m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          bF12ValidDate= true;
      // A metastasis date without an accepted primary, contralateral or recurrence date gives
      // BKA-085.
      if (m_sFernmetastasenSicherung != null &&
           (!bF10ValidDate && !bF11ValidDate && !bF12ValidDate))
      {
        m_MeldungPool.addMeldung("BKA-085", cFERNMETASTASENDATUM);
      }

      Date now;
      // Calendars are built only for dates that are set, so a null here means the date was absent
      // and the window checks below skip it.
      GregorianCalendar gcErstellungsDatum= null;
      GregorianCalendar gcDatePrimaertumorSicherung= null;
      GregorianCalendar gcDateKontralateralSicherung= null;
      GregorianCalendar gcDateLokoregionaerSicherung= null;
      GregorianCalendar gcDateFernmetastasenSicherung= null;
      GregorianCalendar gcDatePrimaertumorSicherungPlus10Jahre= null;
      GregorianCalendar gcDateKontralateralSicherungPlus10Jahre= null;
      GregorianCalendar gcDateLokoregionaerSicherungPlus10Jahre= null;

      if (m_dateUnterschrift != null)
      {
        gcErstellungsDatum= new GregorianCalendar();
        gcErstellungsDatum.setTime(m_dateUnterschrift);
      }
      if (m_datePrimaertumorSicherung != null)
      {
        gcDatePrimaertumorSicherung= new GregorianCalendar();
        gcDatePrimaertumorSicherung.setTime(m_datePrimaertumorSicherung);
        gcDatePrimaertumorSicherungPlus10Jahre= new GregorianCalendar();
        gcDatePrimaertumorSicherungPlus10Jahre.setTime(m_datePrimaertumorSicherung);
        // add works in place, so each +10 value needs its own calendar; adding to the base
        // calendar would shift the base as well. A 29 February base moves to 28 February, for
        // example 2012-02-29 plus 10 years gives 2022-02-28.
        gcDatePrimaertumorSicherungPlus10Jahre.add(GregorianCalendar.YEAR, 10);
      }
      if (m_dateKontralateralSicherung != null)
      {
        gcDateKontralateralSicherung= new GregorianCalendar();
        gcDateKontralateralSicherung.setTime(m_dateKontralateralSicherung);
        gcDateKontralateralSicherungPlus10Jahre= new GregorianCalendar();
        gcDateKontralateralSicherungPlus10Jahre.setTime(m_dateKontralateralSicherung);
        gcDateKontralateralSicherungPlus10Jahre.add(GregorianCalendar.YEAR, 10);
      }
      if (m_dateLokorezSicherung != null)
      {
        gcDateLokoregionaerSicherung= new GregorianCalendar();
        gcDateLokoregionaerSicherung.setTime(m_dateLokorezSicherung);
        gcDateLokoregionaerSicherungPlus10Jahre= new GregorianCalendar();
        gcDateLokoregionaerSicherungPlus10Jahre.setTime(m_dateLokorezSicherung);
        gcDateLokoregionaerSicherungPlus10Jahre.add(GregorianCalendar.YEAR, 10);
      }
      if (m_dateFernmetastasenSicherung != null)
      {
        gcDateFernmetastasenSicherung= new GregorianCalendar();
        gcDateFernmetastasenSicherung.setTime(m_dateFernmetastasenSicherung);
      }

      // Datum der Sicherung nach dem Unterschriftsdatum
      if (m_dateUnterschrift!= null && m_datePrimaertumorSicherung != null)
      {
        // BKA-080 is added when a securing date lies strictly after the signature date; a date on
        // the same day passes. The same rule is repeated for each of the four dates.
        if (!kleinerOderGleich(m_datePrimaertumorSicherung, m_dateUnterschrift))
          m_MeldungPool.addMeldung("BKA-080", cPRIMAERTUMORSICHERUNG);
      }
      if (m_dateUnterschrift!= null && m_dateKontralateralSicherung != null)
      {
        if (!kleinerOderGleich(m_dateKontralateralSicherung, m_dateUnterschrift))
          m_MeldungPool.addMeldung("BKA-080", cKONTRALATERALERBRUSTKREBSDATUM);
      }
      if (m_dateUnterschrift!= null && m_dateLokorezSicherung != null)
      {
        if (!kleinerOderGleich(m_dateLokorezSicherung, m_dateUnterschrift))
          m_MeldungPool.addMeldung("BKA-080", cLOKOREZDATUM);
      }
      if (m_dateUnterschrift!= null && m_dateFernmetastasenSicherung != null)
      {
        if (!kleinerOderGleich(m_dateFernmetastasenSicherung, m_dateUnterschrift))
          m_MeldungPool.addMeldung("BKA-080", cFERNMETASTASENDATUM);
      }

      // The enrolment counts as valid when at least one of these four flags is true; if none is,
      // BKA-084 is added below.
      boolean einschreibungGueltigPrimaer= false;
      boolean einschreibungGueltigKontralateral= false;
      boolean einschreibungGueltigLokoregionaer= false;
      boolean einschreibungGueltigFernmetastasen= false;

      // Erstellungsdatum <= Primärtumor Datum + 10 Jahre, Datum vollständig
      if (gcErstellungsDatum != null && gcDatePrimaertumorSicherungPlus10Jahre != null)
      {
        // !plus10.before(creation) means creation <= securing date + 10 years. With a primary date
        // of 2012-03-15, a signature on 2022-03-15 is inside the window and 2022-03-16 is outside.
        // Being inside the window is not enough: the string must also be a complete date, so
        // "2012" never makes the enrolment valid.
        if (!gcDatePrimaertumorSicherungPlus10Jahre.before(gcErstellungsDatum))
        {
          if (m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
            einschreibungGueltigPrimaer= true;
        }
      }

      // Erstellungsdatum <= kontralateraler Brustkrebs Datum + 10 Jahre, Datum vollständig
      if (gcErstellungsDatum != null && gcDateKontralateralSicherungPlus10Jahre != null)
      {
        // Same ten-year window and completeness rule for the contralateral date.
        if (!gcDateKontralateralSicherungPlus10Jahre.before(gcErstellungsDatum))
        {
          if (m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
            einschreibungGueltigKontralateral= true;
        }
      }

      // Erstellungsdatum <= lokoregionäres Rezidiv Datum + 10 Jahre, Datum vollständig
      if (gcErstellungsDatum != null && gcDateLokoregionaerSicherungPlus10Jahre != null)
      {
        // Same ten-year window and completeness rule for the recurrence date.
        if (!gcDateLokoregionaerSicherungPlus10Jahre.before(gcErstellungsDatum))
        {
          if (m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
            einschreibungGueltigLokoregionaer= true;
        }
      }

      // Nur wenn Fernmetastasen angegeben sind,
      // und (Primärtumor ODER Lokoregionäres Rezidiv ODER Kontralateraler Brustkrebs ein gültiges Datum hat),
      // dann ist Einschreibung bei Fernmetastasen gültig.
      if (gcErstellungsDatum != null && gcDateFernmetastasenSicherung != null)
      {
        // Enrolment through distant metastases needs a creation date and a metastasis date, plus
        // any one of the other three strings passing validDateString. Partial forms such as "2010"
        // count, and no ten-year window applies. validDateString returns false for null, so absent
        // fields are simply skipped. This flag is also passed on to pruefe24bis25.
        if (validDateString(m_sPrimaertumorSicherung) || validDateString(m_sKontralateralSicherung) || validDateString(m_sLokorezSicherung))
          einschreibungGueltigFernmetastasen= true;
      }

      // keine gültige Einschreibung
      if (!einschreibungGueltigPrimaer && !einschreibungGueltigKontralateral && !einschreibungGueltigLokoregionaer && !einschreibungGueltigFernmetastasen)
        m_MeldungPool.addMeldung("BKA-084");

      // Reports the enrolment group before the next two methods open their own groups.
      m_MeldungPool.reportMeldungen();

      // Runs before pruefe24bis25, so the groups appear in form order: anamnesis, findings and
      // treatment first, then metastases.
      pruefe14bis23();
      pruefe24bis25(einschreibungGueltigFernmetastasen);

      // sonstige Befunde
      FehlerListe.newGroup(cSONSTIGE);

      // Lymphödem
      if (m_nLymphoedem == 0)
        m_MeldungPool.addMeldung("DMP-002", "Symptomatisches Lymphödem");
      // Lymphoedema: an empty value gives DMP-002 and more than one ticked option gives BKA-001.
      // Because 0 has no set bits, at most one of the two can fire.
      if (countBits(m_nLymphoedem) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");

      // Empfehlung zum Training
      if (m_nEmpfehlungTraining == 0)
        m_MeldungPool.addMeldung("DMP-002", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
      // Same missing and multiple-choice rule for the training recommendation.
      if (countBits(m_nEmpfehlungTraining) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");

      // kardiotoxische Tumortherapie
      if (m_nKardiotoxischeTumortherapie == 0)
        m_MeldungPool.addMeldung("DMP-002", "Z. n. besonders kardiotoxischer Tumortherapie");
      // Option 8 ("Unbekannt") and option 16 ("Nein") must stand alone. For example, 8 | 1 = 9
      // gives BKA-098 with "Unbekannt". 8 | 16 = 24 gives both messages.
      if (testBit(m_nKardiotoxischeTumortherapie, 8) && countBits(m_nKardiotoxischeTumortherapie) > 1)
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
      if (testBit(m_nKardiotoxischeTumortherapie, 16) && countBits(m_nKardiotoxischeTumortherapie) > 1)
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");

      // Körpergröße
      if (!m_bKoerpergroesse)
        m_MeldungPool.addMeldung("DMP-002", cKOERPERGROESSE);
      // Height must lie in 0..250 inclusive, so 250 passes while 250.5 and 251 fail. The range is
      // checked even when the field was absent, in which case the value is the 0 set by init.
      if (m_nKoerpergroesse < 0 || m_nKoerpergroesse > 250)
        m_MeldungPool.addMeldung("DMP-021");

      // Körpergewicht
      if (!m_bKoerpergewicht)
        m_MeldungPool.addMeldung("DMP-002", cKOERPERGEWICHT);
      // Weight must lie in 0..300 inclusive.
      if (m_nKoerpergewicht < 0 || m_nKoerpergewicht > 300)
        m_MeldungPool.addMeldung("DMP-023");

      // The system time is taken once, just before the future-date check of the header date.
      now= (Calendar.getInstance()).getTime();

      // Kopfdatum nach dem Systemdatum
      if (m_dateKopf != null)
      {
        if (m_dateKopf.after(now))
        {
          // The inherited switch isDateTestDeactivated suppresses only this comparison; all other
          // checks still run.
          if (!isDateTestDeactivated)
            m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
        }
      }

      // Reports the "Sonstige Befunde" group, which is the last one in the enrolment path.
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (pruefeED)");
    }
  }

  /**
   * Prüfungen: Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses
   * Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses
   * Behandlung des Primärtumors/kontralateralen Brustkrebses
   *
   * @throws Exception   nicht gefangene Ausnahme
   */
  public void pruefe14bis23() throws Exception
  {
    try
    {
      // Anamnese
      FehlerListe.newGroup(cANAMNESE);

      // vollständiges Datum für Primärtumor oder kontralateralen Brustkrebs, ohne Rezidiv und Fernmetastasen: operative Therapie fehlt
      if ((m_sPrimaertumorSicherung != null && m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ)) ||
          (m_sKontralateralSicherung != null && m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
      {
        // Operative therapy is required only when the primary or contralateral date is complete,
        // neither recurrence nor metastases are given, and no OP option is ticked.
        if (m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null && m_nOperativeTherapie == 0)
          m_MeldungPool.addMeldung("DMP-002", "Operative Therapie");
      }

      // lokoregionäres Rezidiv oder Fernmetastasen vorhanden: operative Therapie unzulässig
      if (m_sLokorezSicherung != null || m_sFernmetastasenSicherung != null)
      {
        // Any ticked OP option together with a recurrence or metastasis date gives BKA-085.
        if (m_nOperativeTherapie > 0)
          m_MeldungPool.addMeldung("BKA-085", "Operative Therapie");
      }

      // "OP geplant" zusammen mit weiteren Angaben
      if (testBit(m_nOperativeTherapie, 32) && countBits(m_nOperativeTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-017", "OP geplant", "Operative Therapie");

      // "OP nicht geplant" zusammen mit weiteren Angaben
      if (testBit(m_nOperativeTherapie, 64) && countBits(m_nOperativeTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");

      // Reports the anamnesis group. The next checks belong to the current-findings group.
      m_MeldungPool.reportMeldungen();

      // Befundstatus
      FehlerListe.newGroup(cBEFUNDPRIMAER);

      // When OP is given but TNM is empty, DMP-002 is added here. The same condition appears again
      // further down with BKA-089, so an empty TNM with OP given yields both messages.
      if (m_nOperativeTherapie > 0 && m_nTNMKlassifizierung == 0)
        m_MeldungPool.addMeldung("DMP-002", cTNMKlassifizierung);

      // TNM-Klassifizierung ohne operative Therapie
      if (m_nOperativeTherapie == 0 && m_nTNMKlassifizierung > 0)
        m_MeldungPool.addMeldung("BKA-086", cTNMKlassifizierung, "Operative Therapie");

      // OP geplant bzw. nicht geplant erfordert TNM-Klassifizierung mit Wert 2
      if ((testBit(m_nOperativeTherapie, 32) || testBit(m_nOperativeTherapie, 64)) && !testBit(m_nTNMKlassifizierung, 2))
        m_MeldungPool.addMeldung("BKA-088");

      // Mehrfachangabe TNM-Klassifizierung
      if (countBits(m_nTNMKlassifizierung) > 1)
        m_MeldungPool.addMeldung("BKA-001", cTNMKlassifizierung);

      // Same condition as the DMP-002 check above, now adding BKA-089, which names the field that
      // depends on operative therapy.
      if (m_nOperativeTherapie > 0 && m_nTNMKlassifizierung == 0)
        m_MeldungPool.addMeldung("BKA-089", cTNMKlassifizierung, "Operative Therapie");

      // T
      if (countBits(m_npT) > 1)
        m_MeldungPool.addMeldung("BKA-001", "T");
      // T, N and M are each required once OP is given (BKA-089), and each allows only one option
      // (BKA-001).
      if (m_nOperativeTherapie > 0 && m_npT == 0)
        m_MeldungPool.addMeldung("BKA-089", "T", "Operative Therapie");

      // N
      if (countBits(m_npN) > 1)
        m_MeldungPool.addMeldung("BKA-001", "N");
      if (m_nOperativeTherapie > 0 && m_npN == 0)
        m_MeldungPool.addMeldung("BKA-089", "N", "Operative Therapie");

      // M
      if (countBits(m_nM) > 1)
        m_MeldungPool.addMeldung("BKA-001", "M");
      // M value 2 forbids a receptor status and any adjuvant, continuation or DXA entry (BKA-087).
      // M value 1 with OP requires a receptor status (BKA-101 and DMP-002). M value 2 with a
      // receptor status gives BKA-090, plus BKA-102 when OP is also given.
      if (m_nOperativeTherapie > 0 && m_nM == 0)
        m_MeldungPool.addMeldung("BKA-089", "M", "Operative Therapie");

      // M-Wert 2 und Rezeptorstatus, adjuvante Therapie oder DXA vorhanden
      if (testBit(m_nM, 2) && (m_nRezeptorstatus > 0 || m_nAktuelleAdjuvanteEndokrineTherapie > 0 ||
            m_nNebenwirkungAktuelleAdjuvanteTherapie > 0 || m_nFortfuehrungAdjuvanteEndokrineTherapie > 0 || m_nDXABefund > 0))
        m_MeldungPool.addMeldung("BKA-087");

      // operative Therapie vorhanden + M-Wert 1 => Rezeptorstatus fehlt
      if (m_nOperativeTherapie > 0 && testBit(m_nM, 1) && m_nRezeptorstatus == 0)
        m_MeldungPool.addMeldung("BKA-101");

      // operative Therapie vorhanden + M-Wert 2 => Rezeptorstatus unzulässig
      if (m_nOperativeTherapie > 0 && testBit(m_nM, 2) && m_nRezeptorstatus > 0)
        m_MeldungPool.addMeldung("BKA-102");

      // Fehlender Hormonrezeptorstatus (operative Therapie und M-Wert 1 vorhanden)
      if (m_nRezeptorstatus == 0 && m_nOperativeTherapie > 0 && testBit(m_nM, 1))
        m_MeldungPool.addMeldung("DMP-002", "Hormonrezeptorstatus");

      // Hormonrezeptorstatus und M-Wert 2 vorhanden
      if (m_nRezeptorstatus > 0 && testBit(m_nM, 2))
        m_MeldungPool.addMeldung("BKA-090");

      // Mehrfachangabe Hormonrezeptorstatus
      if (countBits(m_nRezeptorstatus) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");

      // Positiver Rezeptorstatus, aber aktuelle oder fortgeführte adjuvante endokrine Therapie fehlt
      if (testBit(m_nRezeptorstatus, 1) &&
            (m_nAktuelleAdjuvanteEndokrineTherapie == 0 || m_nFortfuehrungAdjuvanteEndokrineTherapie == 0))
        m_MeldungPool.addMeldung("BKA-091");

      // Negativer Rezeptorstatus, jedoch Angaben zur adjuvanten Therapie, zu Nebenwirkungen oder zur Fortführung
      if (testBit(m_nRezeptorstatus, 2) &&
        (m_nAktuelleAdjuvanteEndokrineTherapie != 0 || m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 || m_nFortfuehrungAdjuvanteEndokrineTherapie != 0))
      m_MeldungPool.addMeldung("BKA-092");

      // By this point the receptor rules have also run. BKA-091 fires when receptor option 1 is
      // set and either the current therapy or the continuation is empty (one missing is enough).
      // BKA-092 fires when option 2 is set and any therapy, side-effect or continuation entry
      // exists.
      m_MeldungPool.reportMeldungen();

      // Behandlung
      FehlerListe.newGroup(cBEHANDLUNG);

      // adjuvante Therapie ohne Rezeptorstatus
      if (m_nRezeptorstatus == 0 && m_nAktuelleAdjuvanteEndokrineTherapie > 0)
        m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");

      // widersprüchliche Angaben zur aktuellen adjuvanten endokrinen Therapie
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) &&
          (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) ||
            testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-094");

      // Therapy option 1 combined with 2, 8 or 16 gives BKA-094. Option 2 combined with 8 or 16
      // gives BKA-063. Several rules can fire at once: 1 | 2 | 8 = 11 gives both BKA-094 and
      // BKA-063.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) &&
          (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-063");

      // Option 4 combined with 8 or 16 gives BKA-096. Option 4 combined only with 1 or 2 (values 5
      // or 6) triggers none of these three rules.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) &&
          (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-096");

      // Mehrfachangabe Nebenwirkungen
      if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Nebenwirkungen fehlen trotz aktueller Therapie
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0 && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) ||
          testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4)))
        m_MeldungPool.addMeldung("DMP-002", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Nebenwirkungen bei Therapiewert 8 oder 16
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0 &&
            (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Nebenwirkungen ohne aktuelle Therapie
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Mehrfachangabe Fortführung
      if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIE);

      // Fortführung ohne Rezeptorstatus
      if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0 && m_nRezeptorstatus == 0)
        m_MeldungPool.addMeldung("BKA-085", cFORTFUEHRUNGTHERAPIE);

      // Mehrfachangabe DXA-Befund
      if (countBits(m_nDXABefund) > 1)
        m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);

      // DXA-Befund fehlt bei Therapiewert 1
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && m_nDXABefund == 0)
        m_MeldungPool.addMeldung("DMP-002", cDXABEFUND);

      // DXA-Befund ohne Therapiewert 1
      if (!testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && countBits(m_nDXABefund) > 0)
        m_MeldungPool.addMeldung("BKA-093");

      // Reports the treatment group. Side-effect and DXA rules above depend on therapy options 1,
      // 2 and 4, which require side effects, and options 8 and 16, which forbid them.
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (pruefe14bis23)");
    }
  }

  /**
   * Prüfungen: Befunde und Therapie von Fernmetastasen
   * @param bEinschreibungGueltig boolean, true= Einschreibung ist gültig
   * @throws Exception   nicht gefangene Ausnahme
   */
  public void pruefe24bis25(boolean bEinschreibungGueltig) throws Exception
  {
    try
    {
      // The only argument is the metastasis-enrolment flag from pruefeED. It selects between a
      // single check for missing dates and the full set of bone-therapy rules.
      FehlerListe.newGroup(cBEFUNDFERN);

      // Lokalisation von Fernmetastasen ohne Datum der Fernmetastasen
      if (!bEinschreibungGueltig)
      {
        // Without a valid metastasis enrolment, only one rule applies: a ticked localisation while
        // the metastasis date is absent and some other date is given gives BKA-085.
        if (m_nLokalisationFernmetastasen > 0 && (m_sPrimaertumorSicherung != null ||
            m_sKontralateralSicherung != null || m_sLokorezSicherung != null) &&
            m_sFernmetastasenSicherung == null)
        {
          // This is the only message possible in this branch, and it is added without a
          // reportMeldungen call in this method.
          m_MeldungPool.addMeldung("BKA-085", "Lokalisation von Fernmetastasen");
        }
      }
      else
      {
        // Fehlende Lokalisation von Fernmetastasen
        if (m_nLokalisationFernmetastasen == 0 && m_sFernmetastasenSicherung != null)
          m_MeldungPool.addMeldung("DMP-002", "Lokalisation von Fernmetastasen");

        // Lokalisation Wert 1 + Bisphosphonate fehlen
        if (testBit(m_nLokalisationFernmetastasen, 1) && m_nBisphosphonate == 0)
          m_MeldungPool.addMeldung("BKA-099", "Bisphosphonate");

        // Lokalisation Wert 1 + Denosumab fehlt
        if (testBit(m_nLokalisationFernmetastasen, 1) && m_nDenosumab == 0)
          m_MeldungPool.addMeldung("BKA-099", "Denosumab");

        // Lokalisation Wert 1 + Bisphosphonate und Denosumab fehlen
        if (testBit(m_nLokalisationFernmetastasen, 1) && m_nBisphosphonate == 0 && m_nDenosumab == 0)
          m_MeldungPool.addMeldung("BKA-011");

        // Bisphosphonate oder Denosumab ohne Lokalisation Wert 1
        if (!testBit(m_nLokalisationFernmetastasen, 1) && (m_nBisphosphonate > 0 || m_nDenosumab > 0))
          m_MeldungPool.addMeldung("BKA-012");

        // Bisphosphonate: "Ja" zusammen mit "Nein" oder "Kontraindikation"
        if (testBit(m_nBisphosphonate, 1) && testBit(m_nBisphosphonate, 2))
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
        // In the valid branch, localisation option 1 requires both substances. BKA-099 is added
        // once per missing substance, and BKA-011 is added when both are missing, so two empty
        // fields give three messages. For each substance, option 1 ("Ja") combined with 2 ("Nein")
        // and combined with 4 ("Kontraindikation") are reported separately: 7 gives two BKA-022, 6
        // gives none.
        if (testBit(m_nBisphosphonate, 1) && testBit(m_nBisphosphonate, 4))
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");

        // Denosumab: "Ja" zusammen mit "Nein" oder "Kontraindikation"
        if (testBit(m_nDenosumab, 1) && testBit(m_nDenosumab, 2))
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
        // Same "Ja" exclusivity rules for denosumab as for bisphosphonates above.
        if (testBit(m_nDenosumab, 1) && testBit(m_nDenosumab, 4))
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");

        // Reports the metastasis group; this happens only in the valid branch.
        m_MeldungPool.reportMeldungen();
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (pruefe24bis25)");
    }
  }

  /**
   * Prüfungen für die postoperative Einschreibung (PNP).
   *
   * @throws Exception   nicht gefangene Ausnahme
   */
  public void pruefePostoperativ() throws Exception
  {
    // The postoperative path requires operative therapy unconditionally (DMP-002). "OP geplant"
    // (32) is always reported as DMP-100, and "OP nicht geplant" (64) must stand alone (BKA-017).
    try
    {
      // Anamnese
      FehlerListe.newGroup(cANAMNESE);

      // Operative Therapie fehlt
      if (m_nOperativeTherapie == 0)
        m_MeldungPool.addMeldung("DMP-002", "Operative Therapie");

      // "OP geplant" angegeben
      if (testBit(m_nOperativeTherapie, 32))
        m_MeldungPool.addMeldung("DMP-100", "OP geplant", "Operative Therapie");

      // "OP nicht geplant" zusammen mit weiteren Angaben
      if (testBit(m_nOperativeTherapie, 64) && countBits(m_nOperativeTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");

      // Reports the anamnesis group before the findings group opens.
      m_MeldungPool.reportMeldungen();

      // Befundstatus
      FehlerListe.newGroup(cBEFUNDPRIMAER);

      // TNM-Klassifizierung fehlt
      if (m_nTNMKlassifizierung == 0)
        m_MeldungPool.addMeldung("DMP-002", cTNMKlassifizierung);

      // Mehrfachangabe TNM-Klassifizierung
      if (countBits(m_nTNMKlassifizierung) > 1)
        m_MeldungPool.addMeldung("BKA-001", cTNMKlassifizierung);

      // durchgeführte operative Therapie und TNM-Klassifizierung mit Wert 2
      if ((testBit(m_nOperativeTherapie, 1) || testBit(m_nOperativeTherapie, 2) ||
        testBit(m_nOperativeTherapie, 4) || testBit(m_nOperativeTherapie, 8) || testBit(m_nOperativeTherapie, 16) ) &&
          testBit(m_nTNMKlassifizierung, 2))
      {
        // Options 1 to 16 count as an operation that was performed; together with TNM option 2
        // this gives BKA-100. Options 32 and 64 are not part of this test, and 64 is checked
        // against TNM options 1 and 4 (BKA-097).
        m_MeldungPool.addMeldung("BKA-100");
      }

      // "OP nicht geplant" und TNM-Klassifizierung mit Wert 1 oder 4
      if (testBit(m_nOperativeTherapie, 64) && (testBit(m_nTNMKlassifizierung, 1) || testBit(m_nTNMKlassifizierung, 4)))
        m_MeldungPool.addMeldung("BKA-097");

      // T
      if (m_npT == 0)
        m_MeldungPool.addMeldung("DMP-002", "T");

      // Unlike pruefe14bis23, T, N and M are required here whether or not OP is given, and each
      // allows only one option.
      if (countBits(m_npT) > 1)
        m_MeldungPool.addMeldung("BKA-001", "T");

      // N
      if (m_npN == 0)
        m_MeldungPool.addMeldung("DMP-002", "N");

      if (countBits(m_npN) > 1)
        m_MeldungPool.addMeldung("BKA-001", "N");

      // M
      if (m_nM == 0)
        m_MeldungPool.addMeldung("DMP-002", "M");

      if (countBits(m_nM) > 1)
        m_MeldungPool.addMeldung("BKA-001", "M");

      // Mehrfachangabe Hormonrezeptorstatus
      if (countBits(m_nRezeptorstatus) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");

      // Hormonrezeptorstatus und M-Wert 2 vorhanden
      if (m_nRezeptorstatus > 0 && testBit(m_nM, 2))
        m_MeldungPool.addMeldung("BKA-090");

      // Fehlender Hormonrezeptorstatus
      if (m_nRezeptorstatus == 0 && testBit(m_nM, 1))
        m_MeldungPool.addMeldung("DMP-002", "Hormonrezeptorstatus");

      // A missing receptor status is reported only when M option 1 is set; M option 2 together
      // with any receptor status gives BKA-090.
      m_MeldungPool.reportMeldungen();

      // Behandlung
      FehlerListe.newGroup(cBEHANDLUNG);

      // Mehrfachangaben
      if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // In this path the treatment fields are checked only for multiple choices. Missing values or
      // combinations are not checked.
      if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIE);

      if (countBits(m_nDXABefund) > 1)
        m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);

      // In this path, "Ja" together with "Nein", "Kontraindikation" or both gives a single BKA-014
      // per substance, instead of the separate BKA-022 pairs used in the other paths.
      FehlerListe.newGroup(cBEFUNDFERN);

      // Bisphosphonate "Ja" zusammen mit weiteren Angaben
      if (testBit(m_nBisphosphonate, 1) && (testBit(m_nBisphosphonate, 2) || testBit(m_nBisphosphonate, 4)))
          m_MeldungPool.addMeldung("BKA-014", "Bisphosphonat-Therapie bei Knochenmetastasen");

      // Denosumab "Ja" zusammen mit weiteren Angaben
      if (testBit(m_nDenosumab, 1) && (testBit(m_nDenosumab, 2) || testBit(m_nDenosumab, 4)))
          m_MeldungPool.addMeldung("BKA-014", "Denosumab-Therapie bei Knochenmetastasen");

      // Reports the findings and treatment messages collected since the last report.
      m_MeldungPool.reportMeldungen();

      // sonstige Felder
      FehlerListe.newGroup(cSONSTIGE);

      // Only multiple-choice checks apply to lymphoedema and training here; an empty value is not
      // reported.
      if (countBits(m_nLymphoedem) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");

      if (countBits(m_nEmpfehlungTraining) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");

      // Only "Nein" (16) is checked for standing alone, and it is reported as BKA-017 rather than
      // BKA-098.
      if (testBit(m_nKardiotoxischeTumortherapie, 16) && countBits(m_nKardiotoxischeTumortherapie) > 1)
        m_MeldungPool.addMeldung("BKA-017", "Nein", "Z. n. besonders kardiotoxischer Tumortherapie");

      // Größe
      if ((m_bKoerpergroesse && (m_nKoerpergroesse < 0) || (m_nKoerpergroesse > 250)))
        m_MeldungPool.addMeldung("DMP-021");

      // Gewicht
      if (m_bKoerpergewicht && (m_nKoerpergewicht < 0) || (m_nKoerpergewicht > 300))
        m_MeldungPool.addMeldung("DMP-023");

      // Same future header-date check as in the other paths, with the system time taken here.
      Date now= (Calendar.getInstance()).getTime();

      // Kopfdatum nach dem Systemdatum
      if (m_dateKopf != null)
      {
        if (m_dateKopf.after(now))
        {
          if (!isDateTestDeactivated)
            m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
        }
      }

      m_MeldungPool.reportMeldungen();
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (pruefePostoperativ)");
    }
  }

  /**
   * Prüfungen für die Folgedokumentation.
   *
   * @throws Exception   nicht gefangene Ausnahme
   */
  public void pruefeFD() throws Exception
  {
    // "Einschreibung erfolgte wegen" needs exactly one option: more than one gives BKA-001, none
    // gives BKA-004. The else-if means at most one of the two messages appears.
    try
    {
      // Einschreibung
      FehlerListe.newGroup(cEINSCHREIBUNGWEGEN);

      // Mehrfachangabe
      if (countBits(m_nEinschreibungWegen) > 1)
        m_MeldungPool.addMeldung("BKA-001", cEINSCHREIBUNGWEGEN);
      // keine Angabe
      else if (m_nEinschreibungWegen == 0)
        m_MeldungPool.addMeldung("BKA-004", cEINSCHREIBUNGWEGEN);

      // Enrolment reasons 1 and 2 require the current adjuvant therapy (BKA-004) and its
      // continuation (DMP-002). Reasons 4 and 8 forbid both (BKA-085).
      m_MeldungPool.reportMeldungen();

      // Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)
      FehlerListe.newGroup(cBEHANDLUNGSSTATUSNACHOP);

      // aktuelle adjuvante Therapie fehlt bei Einschreibungsgrund 1 oder 2
      if (m_nAktuelleAdjuvanteEndokrineTherapie == 0 &&
          (testBit(m_nEinschreibungWegen, 1) || testBit(m_nEinschreibungWegen, 2)))
        m_MeldungPool.addMeldung("BKA-004", "Aktuelle adjuvante endokrine Therapie");

      // aktuelle adjuvante Therapie bei Einschreibungsgrund 4 oder 8 unzulässig
      if (m_nAktuelleAdjuvanteEndokrineTherapie > 0 &&
          ((testBit(m_nEinschreibungWegen, 4) || testBit(m_nEinschreibungWegen, 8))))
        m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");

      // widersprüchliche Angaben zur aktuellen adjuvanten endokrinen Therapie
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) &&
            (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) ||
             testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) ||
             testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-062");

      // The follow-up uses BKA-062, BKA-063 and BKA-064 for the three therapy combination rules,
      // where the enrolment path uses BKA-094, BKA-063 and BKA-096.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) &&
            (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) ||
             testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-063");

      // Option 4 combined with 8 or 16; as in the enrolment rules, 4 combined only with 1 or 2 is
      // not reported by these three checks.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) &&
            (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) ||
             testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-064");

      // Mehrfachangabe Nebenwirkungen
      if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Nebenwirkungen fehlen trotz aktueller Therapie
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0 &&
          (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) ||
           testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) ||
           testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4)))
        m_MeldungPool.addMeldung("DMP-002", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Nebenwirkungen bei Therapiewert 8 oder 16
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0 &&
          (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      // Nebenwirkungen ohne aktuelle Therapie
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");

      // Mehrfachangabe Fortführung
      if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
        m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIEFD);

      // Fortführung fehlt bei Einschreibungsgrund 1 oder 2
      if (m_nFortfuehrungAdjuvanteEndokrineTherapie == 0 &&
          (testBit(m_nEinschreibungWegen, 1) || testBit(m_nEinschreibungWegen, 2)))
        m_MeldungPool.addMeldung("DMP-002", cFORTFUEHRUNGTHERAPIEFD);

      // Fortführung bei Einschreibungsgrund 4 oder 8 unzulässig
      if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0 &&
          (testBit(m_nEinschreibungWegen, 4) || testBit(m_nEinschreibungWegen, 8)))
        m_MeldungPool.addMeldung("BKA-085", cFORTFUEHRUNGTHERAPIEFD);

      // Mehrfachangabe DXA-Befund
      if (countBits(m_nDXABefund) > 1)
        m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);

      // DXA-Befund fehlt bei Therapiewert 1
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && m_nDXABefund == 0)
        m_MeldungPool.addMeldung("DMP-002", cDXABEFUND);

      // DXA-Befund ohne Therapiewert 1
      if (!testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && m_nDXABefund > 0)
        m_MeldungPool.addMeldung("BKA-085", cDXABEFUND);

      // Reports the adjuvant-status group. A DXA finding is required with therapy option 1 and
      // forbidden without it; here a forbidden finding is BKA-085 rather than the BKA-093 used at
      // enrolment.
      m_MeldungPool.reportMeldungen();

      // Seit der letzten Dokumentation aufgetretene Ereignisse
        FehlerListe.newGroup(cNEUEEREIGNISSE);

      // Lokoregionäres Rezidiv: weder Datum noch Wert, oder Datum und Wert gesetzt
      if (m_sLokorezSicherung == null && m_nLokalregionaer == 0)
        m_MeldungPool.addMeldung("DMP-002", cLOKOREZDATUMFD);
      // The recurrence needs exactly one of a date or a value: both absent gives DMP-002, both
      // present gives BKA-075.
      if (m_sLokorezSicherung != null && m_nLokalregionaer > 0)
        m_MeldungPool.addMeldung("BKA-075", cLOKOREZDATUMFD);

      // Lokoregionäres Rezidiv Datum nicht vollständig
      if (m_sLokorezSicherung != null)
      {
        // Follow-up dates must be complete; a partial date such as "2019-05-00" gives BKA-044.
        if (!m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          m_MeldungPool.addMeldung("BKA-044", cLOKOREZDATUMFD);
      }

      // Lokoregionäres Rezidiv Datum > Unterschrift
      if (m_sLokorezSicherung != null)
      {
        // Compared only when both Dates exist. A recurrence after the signature gives BKA-015,
        // while the same day passes because after is strict.
        if (m_dateLokorezSicherung != null && m_dateUnterschrift!= null)
        {
          if (m_dateLokorezSicherung.after(m_dateUnterschrift))
            m_MeldungPool.addMeldung("BKA-015", cLOKOREZDATUMFD);
        }
      }

      // Kontralateraler Brustkrebs: weder Datum noch Wert, oder Datum und Wert gesetzt
      if (m_sKontralateralSicherung == null && m_nKontralateral == 0)
        m_MeldungPool.addMeldung("DMP-002", cKONTRALATERALERBRUSTKREBSDATUMFD);
      // Same date-or-value rule, completeness check and signature limit for contralateral breast
      // cancer.
      if (m_sKontralateralSicherung != null && m_nKontralateral > 0)
        m_MeldungPool.addMeldung("BKA-075", cKONTRALATERALERBRUSTKREBSDATUMFD);

      // Kontralateraler Brustkrebs Datum nicht vollständig
      if (m_sKontralateralSicherung != null)
      {
        if (!m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          m_MeldungPool.addMeldung("BKA-044", cKONTRALATERALERBRUSTKREBSDATUMFD);
      }

      // kontralateraler Brustkrebs Datum > Unterschrift
      if (m_sKontralateralSicherung != null)
      {
        if (m_dateKontralateralSicherung != null && m_dateUnterschrift!= null)
        {
          if (m_dateKontralateralSicherung.after(m_dateUnterschrift))
            m_MeldungPool.addMeldung("BKA-015", cKONTRALATERALERBRUSTKREBSDATUMFD);
        }
      }

      // Fernmetastasen weder Datum noch Wert
      if (m_sFernmetastasenSicherung == null && m_nFernmetastasen == 0)
        m_MeldungPool.addMeldung("DMP-002", cFERNMETASTASENDATUMFD);

      // Fernmetastasen Datum nicht vollständig
      if (m_sFernmetastasenSicherung != null)
      {
        // Distant metastases need a date or a value, but having both is not reported. A partial
        // date gives BKA-044.
        if (!m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ))
          m_MeldungPool.addMeldung("BKA-044", cFERNMETASTASENDATUMFD);
      }

      // Fernmetastasen Datum > Unterschrift
      if (m_sFernmetastasenSicherung != null)
      {
        // Same strict after-signature test (BKA-015) as for the other follow-up dates.
        if (m_dateFernmetastasenSicherung != null && m_dateUnterschrift!= null)
        {
          if (m_dateFernmetastasenSicherung.after(m_dateUnterschrift))
            m_MeldungPool.addMeldung("BKA-015", cFERNMETASTASENDATUMFD);
        }
      }

      // Fernmetastasen Datum vollständig, aber keine Lokalisation
      if (m_sFernmetastasenSicherung != null)
      {
        // A complete metastasis date with no localisation ticked gives BKA-076. Option 16 must
        // stand alone and must not come with a date (BKA-027).
        if (m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        {
          if (m_nFernmetastasen == 0)
            m_MeldungPool.addMeldung("BKA-076", cFERNMETASTASENDATUMFD);
        }
      }
      // Fernmetastasen Wert 16 zusammen mit weiteren Angaben oder Datum
      if (testBit(m_nFernmetastasen, 16) && (countBits(m_nFernmetastasen) > 1 || m_sFernmetastasenSicherung != null))
        m_MeldungPool.addMeldung("BKA-027", cFERNMETASTASENDATUMFD);

      // Fernmetastasen Wert 2 ohne bioptische Sicherung
      if (m_nBioptischeSicherung == 0 && testBit(m_nFernmetastasen, 2))
        m_MeldungPool.addMeldung("DMP-002", "Bioptische Sicherung der viszeralen Metastasen");

      // bioptische Sicherung ohne Fernmetastasen Wert 2
      if (m_nBioptischeSicherung > 0 && !testBit(m_nFernmetastasen, 2))
        m_MeldungPool.addMeldung("BKA-085", "Bioptische Sicherung der viszeralen Metastasen");

      // Mehrfachangabe bioptische Sicherung
      if (countBits(m_nBioptischeSicherung) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Bioptische Sicherung der viszeralen Metastasen");

      // bioptische Sicherung Wert 2 zusammen mit weiteren Angaben
      if (testBit(m_nBioptischeSicherung, 2) && countBits(m_nBioptischeSicherung) > 1)
        m_MeldungPool.addMeldung("BKA-027", "Bioptische Sicherung der viszeralen Metastasen");

      // leeres Lymphödem
      if (m_nLymphoedem == 0)
        m_MeldungPool.addMeldung("DMP-002", "Symptomatisches Lymphödem");
      // Lymphoedema must be filled and allows only one option.
      if (countBits(m_nLymphoedem) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");

      // Reports the new-events group, which includes the biopsy rules: metastasis option 2
      // requires a biopsy entry, a biopsy entry requires option 2, and biopsy option 2 must stand
      // alone.
      m_MeldungPool.reportMeldungen();

      if (countBits(m_nLymphoedem) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");

      // Sonstige Befunde
      FehlerListe.newGroup(cSONSTIGE);

      // leere EmpfehlungTraining
      if (m_nEmpfehlungTraining == 0)
        m_MeldungPool.addMeldung("DMP-002", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");

      // Same missing and multiple-choice rules for the training recommendation as at enrolment.
      if (countBits(m_nEmpfehlungTraining) > 1)
        m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");

      // leere KardiotoxischeTumortherapie
      if (m_nKardiotoxischeTumortherapie == 0)
        m_MeldungPool.addMeldung("DMP-002", "Z. n. besonders kardiotoxischer Tumortherapie");

      // Unbekannt bzw. Nein zusammen mit weiteren Angaben
      if (testBit(m_nKardiotoxischeTumortherapie, 8) && countBits(m_nKardiotoxischeTumortherapie) > 1)
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
      // Same "Unbekannt" (8) and "Nein" (16) exclusivity as in pruefeED, reported as BKA-098.
      if (testBit(m_nKardiotoxischeTumortherapie, 16) && countBits(m_nKardiotoxischeTumortherapie) > 1)
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");

      // leere Größe
      if (!m_bKoerpergroesse)
        m_MeldungPool.addMeldung("DMP-002", cKOERPERGROESSE);
      // Height range 0..250 and weight range 0..300, both inclusive, as at enrolment.
      if (m_nKoerpergroesse < 0 || m_nKoerpergroesse > 250)
        m_MeldungPool.addMeldung("DMP-021");

      // leeres Gewicht
      if (!m_bKoerpergewicht)
        m_MeldungPool.addMeldung("DMP-002", cKOERPERGEWICHT);
      if (m_nKoerpergewicht < 0 || m_nKoerpergewicht > 300)
        m_MeldungPool.addMeldung("DMP-023");

      // Reports the "Sonstige Befunde" group before the advanced-disease group opens.
      m_MeldungPool.reportMeldungen();

      // Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)
      FehlerListe.newGroup(cFORTGESCHRITTEN);

      // Fernmetastasen Wert 1 ohne Bisphosphonate bzw. Denosumab
      if (testBit(m_nFernmetastasen, 1) && m_nBisphosphonate == 0)
        m_MeldungPool.addMeldung("DMP-002", "Bisphoponate");

      // Metastasis option 1 requires both bisphosphonates and denosumab, with a separate DMP-002
      // for each. When exactly one of the two is given, BKA-003 names the filled one first; the
      // else-if means only one of the two BKA-003 variants can appear.
      if (testBit(m_nFernmetastasen, 1) && m_nDenosumab == 0)
        m_MeldungPool.addMeldung("DMP-002", "Denosumab");

      // nur eines von Bisphosphonate und Denosumab angegeben
      if (m_nBisphosphonate > 0 && m_nDenosumab == 0)
        m_MeldungPool.addMeldung("BKA-003", "Bisphosphonate", "Denosumab");
      else if (m_nDenosumab > 0 && m_nBisphosphonate == 0)
        m_MeldungPool.addMeldung("BKA-003", "Denosumab", "Bisphosphonate");

      // Bisphosphonate: "Ja" zusammen mit "Nein" oder "Kontraindikation"
      if (testBit(m_nBisphosphonate, 1) && testBit(m_nBisphosphonate, 2))
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
      // "Ja" combined with "Kontraindikation" for bisphosphonates; this is reported separately
      // from the "Ja"/"Nein" pair.
      if (testBit(m_nBisphosphonate, 1) && testBit(m_nBisphosphonate, 4))
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");

      // Denosumab: "Ja" zusammen mit "Nein" oder "Kontraindikation"
      if (testBit(m_nDenosumab, 1) && testBit(m_nDenosumab, 2))
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
      // Same pair rules for denosumab.
      if (testBit(m_nDenosumab, 1) && testBit(m_nDenosumab, 4))
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");

      // Same future header-date check as in the other paths.
      Date now= (Calendar.getInstance()).getTime();

      // Kopfdatum nach dem Systemdatum
      if (m_dateKopf != null)
      {
        if (m_dateKopf.after(now))
        {
          if (!isDateTestDeactivated)
            m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
        }
      }

      // Reports the advanced-disease group, the last one in the follow-up path.
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung (pruefeFD)");
    }
  }

  @Override
  public void elementStart() throws XPMException
  {
    // init runs before the encoding check. All fields are static, so without this reset the values
    // of the previous document would feed these checks and m_sFileName would keep growing.
    init();
    checkXMLFileEncoding();
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // Line numbers stay hidden for the whole validation and are shown again only after the
      // chosen rule set has finished.
      m_MeldungPool.hideLineNumber();

      // The BSNR parameter is attached before the header group opens; the ARZT_NR parameter is
      // added only when a LANR exists.
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
      FehlerListe.newGroup("Header");

      // DMP-061 when none of LANR, BSNR and hospital IK is present. DMP-060 when exactly one of
      // LANR and BSNR is present; an IK on its own raises neither message.
      if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
        m_MeldungPool.addMeldung("DMP-061");
      if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
        m_MeldungPool.addMeldung("DMP-060");
      if (m_sProviderIdLANR != null)
        FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

      if (m_sPatientId== null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
      if (m_sId== null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
      if (m_sSetId== null)
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

      // The patient id must equal the document id, otherwise DMP-004 names both values. When they
      // are equal, that shared value must also equal the BSNR or the hospital IK, otherwise
      // DMP-068.
      if (m_sPatientId != null && m_sId != null)
      {
        if (!m_sPatientId.equals(m_sId))
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
        else
        {
          boolean bIdentisch= false;
          if (m_sProviderIdBSNR != null)
            if (m_sId.equals(m_sProviderIdBSNR))
              bIdentisch= true;
          if (m_sKrankenhausIK != null)
            if (m_sId.equals(m_sKrankenhausIK))
              bIdentisch= true;
          if (!bIdentisch)
            m_MeldungPool.addMeldung("DMP-068");
        }
      }

      if (m_sProviderIdLANR!= null)
      {
        // Only the length is checked: each identifier must have exactly 9 characters, and the
        // characters themselves are not inspected.
        if (m_sProviderIdLANR.length() != 9)
          m_MeldungPool.addMeldung("DMP-006", "LANR");
      }
      if (m_sKrankenhausIK!= null)
      {
        if (m_sKrankenhausIK.length() != 9)
          m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      }
      if (m_sProviderIdBSNR!= null)
      {
        if (m_sProviderIdBSNR.length() != 9)
          m_MeldungPool.addMeldung("DMP-006", "BSNR");
      }

      m_MeldungPool.reportMeldungen();

      // The schema-name check gets its own group and is reported right after it.
      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();

      m_MeldungPool.reportMeldungen();

      // DMP-Dateiname
      FehlerListe.newGroup("Dateiname");

      boolean bPruefeLang= false;
      // The long file name, with the IK prefix, is used when an IK is present and neither LANR
      // nor BSNR is given or the IK equals the patient id. bPruefeLang records this for the comparison
      // below.
      if (m_sKrankenhausIK != null &&
            ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) ||
              m_sKrankenhausIK.equals(m_sPatientId)))
      {
        m_sFileName.append(m_sKrankenhausIK);
        m_sFileName.append("_");
        bPruefeLang= true;
      }

      // Expected name: optional "IK_" prefix, then m_sPatientIdEX, "_", the document date without
      // hyphens, and one of four suffixes. Example: a follow-up that is not 4a, with document date
      // "2020-06-15", gives "<PatientIdEX>_20200615.FBK".
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

      if (m_bFolgeDoku)
      {
        if (m_b4a)
          m_sFileName.append("_4a.FBK");
        else
          m_sFileName.append(".FBK");
      }
      else
      {
        if (m_b4a)
          m_sFileName.append("_4a.EBK");
        else
          m_sFileName.append(".EBK");
      }

      // m_sValue is an inherited field reused here for the file, zip directory and zip name
      // lookups in turn; each lookup overwrites the previous value.
      m_sValue= m_DatenPool.getString("XPM_FILE");
      String sErwarteterName= m_sFileName.toString();
      // The pattern text is used only in the DMP-065 message and plays no part in the comparison.
      String sPattern;
      if (m_bFolgeDoku)
      {
        if (m_b4a)
          sPattern= "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.FBK";
        else
          sPattern= "AAAAAAAAA_BBBBBBB_JJJJMMTT.FBK";
      }
      else
      {
        if (m_b4a)
          sPattern= "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.EBK";
        else
          sPattern= "AAAAAAAAA_BBBBBBB_JJJJMMTT.EBK";
      }

      // zu kurze Dateinamen werden als ungültig gemeldet
      String sTemp= (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0,10) : null;
      // The actual name needs at least 10 characters with '_' at index 9, meaning a nine-character
      // prefix plus an underscore; otherwise DMP-059 is added. In long mode the whole name is
      // compared case-insensitively, and a 9-character IK followed by "_" fits this layout.
      // Otherwise the first 10 characters are skipped, so "123456789_X_20200615.FBK" is compared
      // as "X_20200615.FBK", and the message shows the actual prefix in front of the expected
      // name.
      if (sTemp != null && sTemp.length() >= 10 && sTemp.indexOf('_') == 9)
      {
        if (bPruefeLang)
        {
          if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
            m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, sErwarteterName);
        }
        else
        {
          String sSubValue= m_sValue.substring(10);
          if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
            m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0,10)+sErwarteterName);
        }
      }
      else
        m_MeldungPool.addMeldung("DMP-059");

      m_sValue= m_DatenPool.getString("XPM_ZIP_DIR");
      // The zip directory must equal cZIP_DIR exactly; an absent value is not reported.
      if (m_sValue != null && !m_sValue.equals(LeveloneHandler.cZIP_DIR))
        m_MeldungPool.addMeldung("BKA-039", LeveloneHandler.cZIP_DIR);

      m_sValue= m_DatenPool.getString("XPM_ZIP_FILE");
      // The zip name must end in "BK_423.zip", compared case-insensitively, with at least one
      // character before it. A name ending in "BK.zip" gives the W variant of BKA-079 and any
      // other name the F variant, both naming "BK_423.zip".
      if (m_sValue != null && !m_sValue.matches("(?i:.+BK_423\\.zip)"))
      {
        if (m_sValue.matches("(?i:.+BK\\.zip)"))
          m_MeldungPool.addMeldung("BKA-079W", "BK_423.zip");
        else
          m_MeldungPool.addMeldung("BKA-079F", "BK_423.zip");
      }

      m_MeldungPool.reportMeldungen();

      // Chooses the rule set: non-follow-ups go to pruefePostoperativ when m_bPNPEinschreibung is
      // set and to pruefeED otherwise, and follow-ups go to pruefeFD.
      if (!m_bFolgeDoku)
      {
        if (m_bPNPEinschreibung)
        {
          System.out.println("Pruefe Pnp-Einschreibung");
          // BKA-005 is added before pruefePostoperativ opens its first group.
          m_MeldungPool.addMeldung("BKA-005");
          pruefePostoperativ();
        }
        else
        {
          pruefeED();
        }
      }
      else
      {
        pruefeFD();
      }

      // Restores line numbers, which were hidden at the start of this method.
      m_MeldungPool.showLineNumber();
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Prüfung");
    }
  }

  /**
   * Initialisierung aller relevanten Variablen.
   *
   * @throws XPMException   Initialisierungsfehler
   */
  @Override
  public void init() throws XPMException
  {
    // Mirrors the static initialisers at the top of the class. Any field added there must also be
    // reset here, or its value carries over from one document to the next.
    m_nArztNr= -1;
    m_sServiceTmr= "";
    m_dateUnterschrift= null;
    m_dateKopf= null;
    m_nPatientenAlter= -1;
    // A new formatter per document, starting in its default state before getDatum switches
    // leniency.
    m_SciphoxFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

    // A fresh buffer, so the file name built in elementEnde starts empty for each document.
    m_sFileName= new StringBuffer();
    m_sDokdatum= new String();

    m_sParameter= "";
    m_bErgebnis= false;

    m_nAbschnitt= 0;
    m_sAbschnitt= new String();
    // The default is postoperative enrolment, so a non-follow-up document takes that path unless
    // the flag is cleared.
    m_bPNPEinschreibung= true;

    m_datePrimaertumorSicherung= null;
    m_sPrimaertumorSicherung= null;
    m_dateKontralateralSicherung= null;
    m_sKontralateralSicherung= null;
    m_dateLokorezSicherung= null;
    m_sLokorezSicherung= null;
    m_dateFernmetastasenSicherung= null;
    m_sFernmetastasenSicherung= null;
    m_nEinschreibung= 0;
    m_nOperativeTherapie= 0;
    m_nTNMKlassifizierung= 0;
    m_npT= 0;
    m_npN= 0;
    m_nM= 0;
    m_nRezeptorstatus= 0;
    m_nAktuelleAdjuvanteEndokrineTherapie= 0;
    m_nNebenwirkungAktuelleAdjuvanteTherapie= 0;
    m_nFortfuehrungAdjuvanteEndokrineTherapie= 0;
    m_nDXABefund= 0;
    m_nTherapieRezidiv= 0;
    m_nLokalisationFernmetastasen= 0;
    m_nBisphosphonate= 0;
    m_nDenosumab= 0;
    m_nLymphoedem= 0;
    m_nBioptischeSicherung= 0;
    m_nEmpfehlungTraining= 0;
    m_nKardiotoxischeTumortherapie= 0;
    m_nKoerpergroesse= 0;
    m_bKoerpergroesse= false;
    m_sKoerpergroesse= new String();
    m_nKoerpergewicht= 0;
    m_bKoerpergewicht= false;
    m_sKoerpergewicht= new String();
    m_nEinschreibungWegen= 0;
    m_nLokalregionaer= 0;
    m_nKontralateral= 0;
    m_nFernmetastasen= 0;
    m_nBehandlungsstatus= 0;
    m_nPNP= false;

    m_sId= null;
    m_sSetId= null;
    m_sKrankenhausIK= null;
    m_sProviderIdLANR= null;
    m_sProviderIdBSNR= null;
    m_sPatientId= null;
    m_sPatientIdEX= null;

    m_sLastXPath= "";
    m_sLastParameter= "";
  }
}
