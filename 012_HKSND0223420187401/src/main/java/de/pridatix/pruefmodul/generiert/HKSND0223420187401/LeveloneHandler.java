/*
 * Validates a whole screening document at its root element. elementStart resets every static field
 * through init, so nothing from an earlier document carries over, and it compares the declared
 * schema file names with the configured one. While the document is parsed, the static answers,
 * dates and the file name buffer collect what the element handlers read. elementEnde then applies
 * the cross-field rules to them and groups the messages by section in FehlerListe. It also checks
 * the file name and the ZIP directory, then calls fillErrorReport. Exceptions in either phase go
 * to catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * <p/> Title: XML-Prüfmodul<br> Description: LeveloneHandler - Handler-Klasse<br>
 */

public class LeveloneHandler extends XPMEventHandler {
  /**
   * Section indexes 0 to 7; they match the eight entries of aAbschnitte_ and the starting value of
   * nAbschnitt_.
   */
  protected static final int ABSCHNITT_OHNE_NAME = 0;
  protected static final int ABSCHNITT_UEBERWEISUNG = 1;
  protected static final int ABSCHNITT_VERDACHT_DIAGNOSE = 2;
  protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_ARZT = 3;
  protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE = 4;
  protected static final int ABSCHNITT_BIOPSIE_EXZISION = 5;
  protected static final int ABSCHNITT_HISTOPATHOLOGIE = 6;
  protected static final int ABSCHNITT_UNTERSUCHUNG = 7;

  /**
   * Section titles, passed as group names to FehlerListe.newGroup.
   */
  protected static final String OHNE_NAME = "ohne Name";
  protected static final String UEBERWEISUNG =
      "\u00dcberweisung im Rahmen des Hautkrebs-Screenings";
  protected static final String VERDACHT_DIAGNOSE = "Verdachtsdiagnose";
  protected static final String VERDACHT_DIAGNOSE_ARZT =
      "Angabe der Verdachtsdiagnose des \u00fcberweisenden Arztes";
  protected static final String VERDACHT_DIAGNOSE_DERMATOLOGE = "Verdachtsdiagnose des Dermatologen";
  protected static final String BIOPSIE_EXZISION = "Biopsie/Exzision";
  protected static final String HISTOPATHOLOGIE = "Histopathologie";
  protected static final String UNTERSUCHUNG = "Gesundheitsuntersuchung";
  /**
   * Field labels used in messages; unlike the titles they are not final, so init assigns them
   * their literals again for each document.
   */
  protected static String MALIGNES_MELANOM = "Malignes Melanom";
  protected static String B_KARZINOM = "Basalzellkarzinom";
  protected static String S_KARZINOM = "Spinozellul\u00e4res Karzinom";
  protected static String GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgef\u00fchrt";
  protected static String PATIENT_UEBERWEISUNG =
      "Patient kommt auf \u00dcberweisung im Rahmen des Hautkrebs-Screenings";
  protected static String ANGABE_DIAGNOSE =
      "Angabe \u00fcber die Verdachtsdiagnose liegt vor";
  protected static String BIOPSIE_ENTNOMMEN =
      "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgef\u00fchrt";
  protected static String KLASSIFIKATION = "Klassifikation";
  protected static String MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
  protected static String B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
  protected static String B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
  protected static String S_KARZINOM_GRADING = "Grading";

  /**
   * Expected value of XPM_ZIP_DIR, compared exactly, including case and the trailing slash.
   */
  protected static final String ZIP_DIR = "eHKS/Dokumentation/";

  /**
   * All per-document state is static, so every instance shares it and it persists between
   * documents until init resets it.
   */
  protected static int nAbschnitt_ = ABSCHNITT_OHNE_NAME;
  protected static Date dateDoku_ = null;
  protected static int nIndikation_ = 0;
  protected static Date dateGeburt_ = null;
  protected static boolean[] aAbschnitte_ = new boolean[8];
  protected static XPMStringBuffer sFileName_ = new XPMStringBuffer();
  /**
   * -1 means no age was given; elementEnde uses it together with dateGeburt_ to require exactly
   * one of age and birth date.
   */
  protected static int nAlter_ = -1;

  /**
   * Answers are 0 when unset; elementEnde compares them with 1 and 2 and treats any non-zero value
   * as given.
   */
  protected static int nMMelanom_ = 0;
  protected static int nBKarzinom_ = 0;
  protected static int nSKarzinom_ = 0;

  protected static int nGGUntersuchung_ = 0;

  protected static int nUeberweisung_ = 0;

  protected static int nAngabeDiagnose_ = 0;

  protected static int nMMelanomDermatologe_ = 0;
  protected static int nBKarzinomDermatologe_ = 0;
  protected static int nSKarzinomDermatologe_ = 0;

  protected static int nBiopsie_ = 0;

  protected static int nMMelanomHisto_ = 0;
  protected static int nMMelanomKlassifikation_ = 0;
  protected static int nMMelanomTumorDicke_ = 0;

  protected static int nBKarzinomHisto_ = 0;
  /**
   * The diameters are floats, and 0 counts as not given.
   */
  protected static float fBKarzinomHDurchmesser_ = 0;
  protected static float fBKarzinomVDurchmesser_ = 0;

  protected static int nSKarzinomHisto_ = 0;
  protected static int nSKarzinomKlassifikation_ = 0;
  protected static int nSKarzinomGrading_ = 0;

  protected static String sFirstParameter_ = "";


  protected LeveloneHandler(String sName) throws XPMException {
    super(sName);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException {
    // init has to run first, because until then every static field still holds the values of the
    // previous document.
    init();
    try {
      sciphoxFormat_.setLenient(false);
      sFileName_.delete();

      // Without a configuration object both schema checks are skipped.
      ConfigFile mConfig = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
      if (mConfig != null) {
        File mConfigSchema = new File(mConfig.getPruefSchema());
        sValue_ = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if (sValue_.length() > 0) {
          File mSchema = new File(sValue_);
          // Only file names are compared, ignoring case and folders, and the declared name only
          // has to end with the configured one. With a configured hks.xsd, a declared
          // /x/old_hks.xsd passes, while hks2.xsd gives HKS-XMLS.
          if (!mSchema.getName().toLowerCase().endsWith(mConfigSchema.getName().toLowerCase())) {
            m_MeldungPool.addMeldung("HKS-XMLS", mSchema.getName(), mConfigSchema.getName());
          }
        }
        // The namespaced location is checked the same way, so a document that declares both can
        // get two messages.
        sValue_ = m_Element.getAttributeValue("schemaLocation");
        if (sValue_.length() > 0) {
          File mSchema = new File(sValue_);
          if (!mSchema.getName().toLowerCase().endsWith(mConfigSchema.getName().toLowerCase())) {
            m_MeldungPool.addMeldung("HKS-XMLS", mSchema.getName(), mConfigSchema.getName());
          }
        }
      }
    }
    catch (Exception exception) {
      catchException(exception, "LeveloneHandler", "Initialisierung");
    }
  }

  /**
   * In dieser Methode sind die Prüfungen für das generierte Schemamodul untergebracht.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      // The following messages concern the whole document, so line numbers stay hidden until
      // showLineNumber at the end.
      m_MeldungPool.hideLineNumber();
      // Exactly one of birth date and age must be present: neither gives HKS-AGE, both give
      // HKS-AGE2.
      if (dateGeburt_ == null && nAlter_ == -1) {
        m_MeldungPool.addMeldung("HKS-AGE");
      }
      else if (dateGeburt_ != null && nAlter_ != -1) {
        m_MeldungPool.addMeldung("HKS-AGE2");
      }
      // An age under 35 is reported only for indication codes below 3. With age 30, code 2 gives
      // HKS-H03a and code 4 does not; the unknown age -1 is never reported.
      if (nAlter_ != -1 && nAlter_ < 35 && nIndikation_ < 3) {
        m_MeldungPool.addMeldung("HKS-H03a");
      }

      // bDermatologe_ chooses between two sets of sections. Each newGroup is followed by
      // reportMeldungen, so the collected messages are reported before the next section opens.
      if (bDermatologe_) {
        FehlerListe.newGroup(UEBERWEISUNG);
        pruefeJaNein(nUeberweisung_, PATIENT_UEBERWEISUNG, true);
        if (nUeberweisung_ == 1) {
        }
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup(VERDACHT_DIAGNOSE_ARZT);
        // The third argument ties an answer to an earlier one: the referring doctor's diagnosis
        // depends on nUeberweisung_ == 2, and the three diagnoses on nAngabeDiagnose_ == 2.
        pruefeJaNein(nAngabeDiagnose_, ANGABE_DIAGNOSE, nUeberweisung_ == 2);

        pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, nAngabeDiagnose_ == 2);
        pruefeJaNein(nBKarzinom_, B_KARZINOM, nAngabeDiagnose_ == 2);
        pruefeJaNein(nSKarzinom_, S_KARZINOM, nAngabeDiagnose_ == 2);
        // When the diagnosis indicator is 1, any diagnosis that is set is reported with HKS-ZUL2.
        if (nAngabeDiagnose_ == 1) {
          if (nMMelanom_ != 0) {
            m_MeldungPool
                .addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", MALIGNES_MELANOM);
          }
          if (nBKarzinom_ != 0) {
            m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", B_KARZINOM);
          }
          if (nSKarzinom_ != 0) {
            m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", S_KARZINOM);
          }
        }
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup(VERDACHT_DIAGNOSE_DERMATOLOGE);
        pruefeJaNein(nMMelanomDermatologe_, MALIGNES_MELANOM, true);
        pruefeJaNein(nBKarzinomDermatologe_, B_KARZINOM, true);
        pruefeJaNein(nSKarzinomDermatologe_, S_KARZINOM, true);
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup(BIOPSIE_EXZISION);
        pruefeJaNein(nBiopsie_, BIOPSIE_ENTNOMMEN, true);
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup(HISTOPATHOLOGIE);
        // Histology is examined in detail only when the biopsy answer is 2; when it is 1, any
        // histology answer above 0 is reported instead.
        if (nBiopsie_ == 2) {
          pruefeJaNein(nMMelanomHisto_, MALIGNES_MELANOM, true);
          pruefeJaNein(nMMelanomKlassifikation_,
                       MALIGNES_MELANOM + '/' + KLASSIFIKATION,
                       nMMelanomHisto_ == 2);
          // Tumour thickness goes through pruefeWiderspruch rather than pruefeJaNein. With a
          // melanoma answer of 1, a non-zero classification or thickness is reported.
          pruefeWiderspruch(nMMelanomTumorDicke_, MELANOM_TUMORDICKE);
          if (nMMelanomHisto_ == 1) {
            if (nMMelanomKlassifikation_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja",
                                       KLASSIFIKATION);
            }
            if (nMMelanomTumorDicke_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja",
                                       MELANOM_TUMORDICKE);
            }
          }

          pruefeJaNein(nBKarzinomHisto_, B_KARZINOM, true);
          // For basal cell carcinoma, answer 1 forbids both diameters and answer 2 requires the
          // horizontal one. Answer 2 with a horizontal diameter of 0 gives HKS-FEHL; the vertical
          // diameter is never required.
          if (nBKarzinomHisto_ == 1) {
            if (fBKarzinomHDurchmesser_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja",
                                       B_KARZINOM_H_DURCHMESSER);
            }
            if (fBKarzinomVDurchmesser_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja",
                                       B_KARZINOM_V_DURCHMESSER);
            }
          }
          else if (nBKarzinomHisto_ == 2 && fBKarzinomHDurchmesser_ == 0) {
            m_MeldungPool.addMeldung("HKS-FEHL", B_KARZINOM_H_DURCHMESSER);
          }

          // Squamous cell carcinoma follows the melanoma pattern, with grading in place of tumour
          // thickness.
          pruefeJaNein(nSKarzinomHisto_, S_KARZINOM, true);
          pruefeJaNein(nSKarzinomKlassifikation_,
                       S_KARZINOM + '/' + KLASSIFIKATION,
                       nSKarzinomHisto_ == 2);
          pruefeWiderspruch(nSKarzinomGrading_, S_KARZINOM_GRADING);
          if (nSKarzinomHisto_ == 1) {
            if (nSKarzinomKlassifikation_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja",
                                       KLASSIFIKATION);
            }
            if (nSKarzinomGrading_ != 0) {
              m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja",
                                       S_KARZINOM_GRADING);
            }
          }
        }
        else if (nBiopsie_ == 1) {
          if (nMMelanomHisto_ > 0) {
            m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja",
                                     MALIGNES_MELANOM);
          }
          if (nBKarzinomHisto_ > 0) {
            m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja",
                                     B_KARZINOM);
          }
          if (nSKarzinomHisto_ > 0) {
            m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja",
                                     S_KARZINOM);
          }
        }
        m_MeldungPool.reportMeldungen();
      }
      else {
        // Without bDermatologe_, only the suspected diagnoses and the simultaneous health
        // examination are checked.
        FehlerListe.newGroup(VERDACHT_DIAGNOSE);
        pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, true);
        pruefeJaNein(nBKarzinom_, B_KARZINOM, true);
        pruefeJaNein(nSKarzinom_, S_KARZINOM, true);
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup(UNTERSUCHUNG);
        pruefeJaNein(nGGUntersuchung_, GGUNTERSUCHUNG, true);
        m_MeldungPool.reportMeldungen();
      }

      FehlerListe.newGroup("Dateiname");
      // Both sides are lowercased, so the comparison ignores case. XPM_FILE has to be nine digits,
      // an underscore and then the name built up in sFileName_.
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
      String sFile = sFileName_.toString().toLowerCase();
      // The check runs only when sFileName_ has an underscore after its first character, that is,
      // once a patient number prefix has been inserted.
      if (!Pattern.matches("\\d{9}_" + sFile, sValue_)
          && sFile.lastIndexOf('_') > 0) {
        // The message names the extension expected for the indication code; codes other than 1, 2,
        // 4 and 8 give no message even when the name does not match.
        switch (nIndikation_) {
          case 1:
            m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSD",
                                     sFile);
            break;
          case 2:
            m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSND",
                                     sFile);
            break;
          case 4:
            m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSDEV",
                                     sFile);
            break;
          case 8:
            m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSNDEV",
                                     sFile);
            break;
          default:
            break;
        }
      }
      // A missing ZIP directory skips this check; any value other than ZIP_DIR gives HKS-ZIP.
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      if (sValue_ != null && !sValue_.equals(ZIP_DIR)) {
        m_MeldungPool.addMeldung("HKS-ZIP", ZIP_DIR);
      }
      m_MeldungPool.reportMeldungen();

      // fillErrorReport runs after every group has been reported, and line numbers are shown again
      // for later messages.
      fillErrorReport();
      m_MeldungPool.showLineNumber();
    }
    catch (Exception exception) {
      catchException(exception, "LeveloneHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    // The non-final labels get their literal texts back, so any value assigned to them during one
    // document does not carry over.
    MALIGNES_MELANOM = "Malignes Melanom";
    B_KARZINOM = "Basalzellkarzinom";
    S_KARZINOM = "Spinozellul\u00e4res Karzinom";
    GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgef\u00fchrt";
    PATIENT_UEBERWEISUNG =
        "Patient kommt auf \u00dcberweisung im Rahmen des Hautkrebs-Screenings";
    ANGABE_DIAGNOSE =
        "Angabe \u00fcber die Verdachtsdiagnose liegt vor";
    BIOPSIE_ENTNOMMEN =
        "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgef\u00fchrt";
    KLASSIFIKATION = "Klassifikation";
    MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
    B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
    B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
    S_KARZINOM_GRADING = "Grading";

    nAbschnitt_ = ABSCHNITT_OHNE_NAME;
    dateDoku_ = null;
    nIndikation_ = 0;
    dateGeburt_ = null;
    // A new array and a new buffer replace the old objects instead of clearing them.
    aAbschnitte_ = new boolean[8];
    sFileName_ = new XPMStringBuffer();
    nAlter_ = -1;

    // Every answer and measurement goes back to 0, the value the checks treat as unset.
    nMMelanom_ = 0;
    nBKarzinom_ = 0;
    nSKarzinom_ = 0;

    nGGUntersuchung_ = 0;

    nUeberweisung_ = 0;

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
  }
}
