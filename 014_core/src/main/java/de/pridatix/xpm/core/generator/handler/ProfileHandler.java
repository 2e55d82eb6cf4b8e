/*
 * Reads a project profile through SAX events into configuration state that callers fetch through
 * the getters once parsing is done. startElement clears the inherited text buffer sValue_,
 * switches the current list area m_sBereich and creates the input or output object being built.
 * endElement stores the buffered text into scalar settings, into that current object, or into one
 * of the path lists, choosing by tag name and area. File paths get the project directory as it
 * stands when their tag ends, so a projektpfad tag must come before the datendatei tags it should
 * affect.
 */
package de.pridatix.xpm.core.generator.handler;

import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeDatei;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.parser.XMLHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProfileHandler extends XMLHandler {
  private static final String cPROJEKT_PFAD = "projektpfad";
  private static final String STAMMDATEINSERIALIERUNGPFAD_TAGNAME = "stammdateinSerialierungPfad";
  private static final String cXDT_READER = "xdt_reader";
  private static final String cXDT_VERSION = "xdt_version";
  private static final String cXML_PARSER = "xml_parser";
  private static final String cVALUE_INIT = "inhalt_initialisieren";
  private static final String cSCHEMA_INFO = "schema_info";
  private static final String cSCHEMA_REDEFINES = "schema_redefines";
  private static final String cIMPORT = "import_anweisungen";
  private static final String cSCHNITTSTELLEN = "schnittstellen";
  private static final String cSCHEMA = "schema";
  private static final String cPRUEF_FORMAT = "format";
  private static final String cEINGABE_LISTE = "eingabedateiliste";
  private static final String cEINGABE_DATEI = "eingabedatei";
  private static final String cSERIALIZE = "serialisiert";
  private static final String cAUSGABE_LISTE = "ausgabeliste";
  private static final String cAUSGABE_DATEI = "datei";
  private static final String cAUSGABE_REPORT = "report";
  private static final String cTYP = "typ";
  private static final String cANHAENGEN = "anhaengen";
  private static final String cSTATISTIK = "Statistik";
  private static final String cINSTANZ = "instanz";
  private static final String cCLASS_NAME = "klasse";
  private static final String cMELDUNG_LISTE = "meldungsliste";
  private static final String cPRUEFUNG_LISTE = "pruefungsliste";
  private static final String cBEAN_LISTE = "beanliste";
  private static final String cDATEN_DATEI = "datendatei";
  private static final String cCONTAINER = "container";
  private static final String cSCHALTER = "schalter";

  private static final String cVERSION = "version";

  private static final String cPAKET_VERSION = "paket_version";

  private static final String OUTPUTPATH_TAG = "outputPath";

  /**
   * Set once the first version tag has ended; later version tags are ignored.
   */
  private boolean m_bFound;

  /**
   * Current list area, holding the last list tag name as written and compared ignoring case; it is
   * not reset when the list ends, so it stays until another list tag starts. Before any list it is
   * schnittstellen, where datendatei, classname, instanz and serialisiert are ignored.
   */
  private String m_sBereich = cSCHNITTSTELLEN;
  /**
   * Base directory put in front of every datendatei path; each projektpfad tag builds on it.
   */
  private String sProjektDir_;

  private final Pruefdatei pruefdatei_;

  private String sVersion_;
  private String sPaketVersion_;
  private String sProjektID_;
  private String sPackageName_;
  /**
   * These defaults stay when the profile has no matching tag; the flags change only through the
   * exact values checked in endElement.
   */
  private String sXDTReader_ = "Standard";
  private String sXDTVersion_;
  private String sXMLParser_ = "Standard";
  private boolean bValueInit_ = true;
  private boolean bSchemaInfo_ = true;
  private String sSchemaRedefines_;
  private boolean bAutoImport_ = true;

  private final ArrayList<String> aPruefungen_;
  private final ArrayList<String> aBeans_;
  private final ArrayList<String> aMeldungen_;
  private final ArrayList<Ausgabe> aAusgaben_;
  /**
   * Output being built, created at a datei or report start tag and added to aAusgaben_ at its end
   * tag.
   */
  private Ausgabe ausgabe_;

  private final ArrayList<EingabeDatei> aEingabedateien_;
  /**
   * Input file being built, created at an eingabedatei start tag and added to aEingabedateien_ at
   * its end tag.
   */
  private EingabeDatei eingabedatei_;

  /**
   * Switch names from schalter tags are the keys; every value is the same placeholder text, and a
   * repeated name keeps one entry.
   */
  private final HashMap<String, String> mapSchalter_;

  /**
   * Instanz of the output whose typ is Statistik, or null if there is none.
   */
  private String sStatistikListe_;

  private String stammdateinSerialierungPfad;
  private final String sCLASSNAME = "classname";
  private String meldungsKlassenName = null;

  /**
   * With a profile name the project directory starts as "./", otherwise as an empty string; the
   * package name passed in is replaced once a version tag is read.
   */
  public ProfileHandler(String sProfileName, String sPackageName) {
    pruefdatei_ = new Pruefdatei();
    aPruefungen_ = new ArrayList<String>();
    aBeans_ = new ArrayList<String>();
    aMeldungen_ = new ArrayList<String>();
    aAusgaben_ = new ArrayList<Ausgabe>();
    aEingabedateien_ = new ArrayList<EingabeDatei>();
    mapSchalter_ = new HashMap<String, String>();
    m_bFound = false;
    sPackageName_ = sPackageName;

    if (sProfileName != null) {
      sProjektDir_ = "./";
      if (!sProjektDir_.endsWith("/") && !sProjektDir_.endsWith("\\")) {
        sProjektDir_ += File.separator;
      }
    } else {
      sProjektDir_ = "";
    }
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts) {
    // Because the buffer is cleared here, an end tag sees only the text after the last start tag
    // inside it.
    sValue_.delete();

    if (name.equalsIgnoreCase(cEINGABE_LISTE)
        || name.equalsIgnoreCase(cAUSGABE_LISTE)
        || name.equalsIgnoreCase(cMELDUNG_LISTE)
        || name.equalsIgnoreCase(cPRUEFUNG_LISTE)
        || name.equalsIgnoreCase(cBEAN_LISTE)) {
      m_sBereich = name;

    } else if (name.equalsIgnoreCase(cEINGABE_DATEI)) {
      eingabedatei_ = new EingabeDatei();

    } else if (name.equalsIgnoreCase(cAUSGABE_DATEI)) {
      // Which subclass is created here decides which of the casts in endElement succeed for this
      // output.
      ausgabe_ = new AusgabeDatei();

    } else if (name.equalsIgnoreCase(cAUSGABE_REPORT)) {
      ausgabe_ = new AusgabeReport();

    } else if (name.equalsIgnoreCase(cPRUEF_FORMAT)) {
      // Missing attributes come back as null from SAX Attributes.getValue and are stored as such.
      pruefdatei_.setTrennZeichen(atts.getValue("trenn_zeichen"));
      pruefdatei_.setZeilenKennung(atts.getValue("zeilen_kennung"));
    }
  }

  @Override
  public void endElement(String uri, String name, String qName) throws SAXException {
    if (sValue_.indexOf("%") != -1) {
    }

    // version and paket_version are matched case-sensitively; every other tag here ignores case.
    if (!m_bFound && name.equals(cVERSION)) {
      sVersion_ = sValue_.toString();
      // Backslashes and dots are removed and slashes become dots. Example: "2.1/5" gives ID "21/5"
      // and package de.pridatix.xpm.modul.21.5.
      sProjektID_ = sValue_.toString().replaceAll("\\\\", "").replaceAll("\\.", "");
      sPackageName_ = "de.pridatix.xpm.modul." + sProjektID_.replaceAll("/", ".");
      m_bFound = true;

    } else if (name.equals(cPAKET_VERSION)) {
      sPaketVersion_ = sValue_.toString();

    } else if (name.equalsIgnoreCase(cPROJEKT_PFAD)) {
      // Successive projektpfad tags add up. Starting from "./", the value "/opt" empties the base,
      // and none of the same-style checks below match an empty base, so it becomes "/opt" plus
      // File.separator. A following "daten" then gives "/opt/daten" plus File.separator.
      String sValue = sValue_.toString();
      // An absolute value (starting with "/" or "\", or with a drive letter) replaces the base.
      if (sValue.startsWith("/") || sValue.startsWith("\\") || sValue.indexOf(':') != -1) {
        sProjektDir_ = "";
      }
      // Nothing is appended for ".", "./", a value ending in ".\", or an absolute path written in
      // the same style as an absolute base (both start with "/", both with "\", or both
      // contain ':'). Otherwise the value is appended with a trailing separator, e.g. "./" plus
      // "daten" gives "./daten" followed by File.separator.
      if (sValue.equals("./")
          || sValue.endsWith(".\\")
          || sValue.equals(".")
          || ((sValue.startsWith("/")) && sProjektDir_.startsWith("/"))
          || ((sValue.startsWith("\\")) && sProjektDir_.startsWith("\\"))
          || ((sValue.indexOf(':') != -1) && (sProjektDir_.indexOf(':') != -1))) {
        // Ziel wurde bereits gesetzt !
      } else if (sValue.endsWith("/") || sValue.endsWith("\\")) {
        sProjektDir_ += sValue;
      } else {
        sProjektDir_ += sValue + File.separator;
      }
    } else if (name.equalsIgnoreCase(STAMMDATEINSERIALIERUNGPFAD_TAGNAME)) {
      stammdateinSerialierungPfad = sValue_.toString();
    } else if (name.equalsIgnoreCase(cXDT_READER)) {
      sXDTReader_ = sValue_.toString();
    } else if (name.equalsIgnoreCase(cXDT_VERSION)) {
      sXDTVersion_ = sValue_.toString();
    } else if (name.equalsIgnoreCase(cXML_PARSER)) {
      sXMLParser_ = sValue_.toString();
    } else if (name.equalsIgnoreCase(cVALUE_INIT)) {
      // Only the exact, case-sensitive value "Ja" enables this flag and the schema flag below;
      // anything else, including "ja", disables them.
      bValueInit_ = sValue_.toString().equals("Ja");
    } else if (name.equalsIgnoreCase(cSCHEMA_INFO)) {
      bSchemaInfo_ = sValue_.toString().equals("Ja");
    } else if (name.equalsIgnoreCase(cSCHEMA_REDEFINES)) {
      sSchemaRedefines_ = sValue_.toString();
    } else if (name.equalsIgnoreCase(cIMPORT)) {
      // Only "Auto" keeps automatic imports on; any other value turns them off.
      bAutoImport_ = sValue_.toString().equals("Auto");
    } else if (name.equalsIgnoreCase(cDATEN_DATEI)) {
      // In the input and output areas the path goes to the object being built, so the datendatei
      // tag must lie inside an eingabedatei, datei or report. In any other area nothing is stored.
      if (m_sBereich.equalsIgnoreCase(cPRUEFUNG_LISTE)) {
        aPruefungen_.add(sProjektDir_ + sValue_);
      } else if (m_sBereich.equalsIgnoreCase(cBEAN_LISTE)) {
        aBeans_.add(sProjektDir_ + sValue_);
      } else if (m_sBereich.equalsIgnoreCase(cMELDUNG_LISTE)) {
        aMeldungen_.add(sProjektDir_ + sValue_);
      } else if (m_sBereich.equalsIgnoreCase(cEINGABE_LISTE)) {
        eingabedatei_.setDatendatei(sProjektDir_ + sValue_);
      } else if (m_sBereich.equalsIgnoreCase(cAUSGABE_LISTE)) {
        ausgabe_.setDatendatei(sProjektDir_ + sValue_);
      }

    } else if (name.equalsIgnoreCase(sCLASSNAME)) {
      // In meldungsliste a later name replaces an earlier one for the whole profile; in
      // ausgabeliste the name goes to the current output.
      if (m_sBereich.equalsIgnoreCase(cMELDUNG_LISTE)) {
        meldungsKlassenName = sValue_.toString();
      } else if (m_sBereich.equalsIgnoreCase(cAUSGABE_LISTE)) {
        ausgabe_.setClassName(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cSCHEMA)) { // pruefdatei
      pruefdatei_.setSchema(sValue_.toString());

    } else if (name.equalsIgnoreCase(cSERIALIZE)) {
      // In the output area the current output must be a report, since the cast fails for a datei
      // output.
      if (m_sBereich.equalsIgnoreCase(cEINGABE_LISTE)) {
        eingabedatei_.setSerialize(sValue_.toString());
      } else if (m_sBereich.equalsIgnoreCase(cAUSGABE_LISTE)) {
        ((AusgabeReport) ausgabe_).setSerialize(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(OUTPUTPATH_TAG)) {
      // Outside the input area the value is dropped.
      if (m_sBereich.equalsIgnoreCase(cEINGABE_LISTE)) {
        eingabedatei_.setOutputPath(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cCONTAINER)) {
      // container and klasse always go to the current input file whatever the area, so they need
      // an open eingabedatei.
      eingabedatei_.setContainer(sValue_.toString());

    } else if (name.equalsIgnoreCase(cINSTANZ)) {
      if (m_sBereich.equalsIgnoreCase(cEINGABE_LISTE)) {
        eingabedatei_.setInstanz(sValue_.toString());
      } else if (m_sBereich.equalsIgnoreCase(cAUSGABE_LISTE)) {
        ausgabe_.setInstanz(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cCLASS_NAME)) {
      eingabedatei_.setKlasse(sValue_.toString());

    } else if (name.equalsIgnoreCase(cTYP)) {
      // A typ of Statistik, in any letter case, records the current output's instanz instead of
      // setting its type, so instanz must come before typ inside that output. A second one logs a
      // warning and replaces the first.
      if (sValue_.toString().equalsIgnoreCase(cSTATISTIK)) {
        if (sStatistikListe_ != null) logger_.warn("Die Statistikausgabe kann nur einaml definiert werden!");
        sStatistikListe_ = ausgabe_.getInstanz();
      } else {
        ausgabe_.setTyp(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cANHAENGEN)) {
      ((AusgabeDatei) ausgabe_).setAnhaengen(sValue_.toString());

    } else if (name.equalsIgnoreCase(cEINGABE_DATEI)) {
      aEingabedateien_.add(eingabedatei_);

    } else if (name.equalsIgnoreCase(cAUSGABE_DATEI) || name.equalsIgnoreCase(cAUSGABE_REPORT)) {
      aAusgaben_.add(ausgabe_);

    } else if (name.equalsIgnoreCase(cPRUEF_FORMAT)) {
      // The format tag's own text becomes the format; its attributes were already read at the
      // start tag.
      pruefdatei_.setFormat(sValue_.toString());

    } else if (name.equalsIgnoreCase(cSCHALTER)) {
      mapSchalter_.put(sValue_.toString(), "Dummy-Wert, bitte spezifizieren!");
    }
  }

  public String getStammdateinSerialierungPfad() {
    return stammdateinSerialierungPfad;
  }

  public void setStammdateinSerialierungPfad(String stammdateinSerialierungPfad) {
    this.stammdateinSerialierungPfad = stammdateinSerialierungPfad;
  }

  public String getProjektDir() {
    return sProjektDir_;
  }

  /**
   * This getter and the other list and map getters hand out the handler's own collections, not
   * copies.
   */
  public ArrayList<String> getPruefungen() {
    return aPruefungen_;
  }

  public ArrayList<String> getBeans() {
    return aBeans_;
  }

  public String getVersion() {
    return sVersion_;
  }

  public String getPaketVersion() {
    return sPaketVersion_;
  }

  public String getProjektID() {
    return sProjektID_;
  }

  /**
   * Package derived from the first version tag, or the constructor argument if there was none.
   */
  public String getPackageName() {
    return sPackageName_;
  }

  public String getXDTReader() {
    return sXDTReader_;
  }

  public String getXDTVersion() {
    return sXDTVersion_;
  }

  public String getXMLParser() {
    return sXMLParser_;
  }

  public boolean getValueInit() {
    return bValueInit_;
  }

  public boolean getSchemaInfo() {
    return bSchemaInfo_;
  }

  public String getSchemaRedefines() {
    return sSchemaRedefines_;
  }

  public boolean getAutoImport() {
    return bAutoImport_;
  }

  public ArrayList<String> getMeldungen() {
    return aMeldungen_;
  }

  public ArrayList<EingabeDatei> getEingabedateien() {
    return aEingabedateien_;
  }

  public ArrayList<Ausgabe> getAusgaben() {
    return aAusgaben_;
  }

  public Pruefdatei getPruefdatei() {
    return pruefdatei_;
  }

  public HashMap<String, String> getSchalter() {
    return mapSchalter_;
  }

  public String getStatistikListe() {
    return sStatistikListe_;
  }

  public String getMeldungsKlassenName() {
    return meldungsKlassenName;
  }
}
