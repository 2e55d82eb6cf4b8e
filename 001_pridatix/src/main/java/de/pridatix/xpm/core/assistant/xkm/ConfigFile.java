package de.pridatix.xpm.core.assistant.xkm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.parser.XMLParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;

/**
 * Beinhaltet die Konfigurationsdaten fuer die XKM-Software.
 */
public final class ConfigFile {
  public static final String cROOT_NAME = "konfiguration";

  public static final String cQUELL_DATA      = "quellpfad";
  public static final String cZIEL_DATA       = "zielpfad";
  public static final String cFLOPPY_DISK     = "floppy";
  public static final String cDATA_LENGTH     = "dateilaenge";
  public static final String cPROTOKOLL       = "protokoll";
  public static final String cPRUEF_INFO      = "pruefinfo";
  public static final String cVERSCHLUESSELUNG= "verschluesselung";

  /** Standard-Floppy-Verzeichnis; unter Linux/Unix wird es aus der /etc/fstab gelesen. */
  public static final String cUNIX_FLOPPY = "/media/floppy/";
  /** Floppy-Verzeichnis fuer MacOS. */
  public static final String cMAC_FLOPPY  = "/Volumes/Untitled/";

  /**
   * Enthaelt die Konfigurationsdaten zu diesem Empfaenger:
   *    key=cQUELL_DATA, value=QuellVerzeichnis,
   *    key=cZIEL_DATA, value=ZielVerzeichnis,
   *    key=cFLOPPY_DISK, value=Laufwerk (a:)
   *    .... usw.
   */
  private final HashMap<String,String> mapConfig_;

  /**
   * Geschuetzter Konstruktor.
   * Wird ueber {@link #getInstance(String)} aufgerufen.
   */
  protected ConfigFile() {
    mapConfig_ = new HashMap<String,String>();
    // Default so that getDateiLaenge returns -1 when the file has no dateilaenge element. The
    // handler never stores empty element text, so an empty tag also leaves this default in place.
    mapConfig_.put(cDATA_LENGTH, "-1");
  }

  /**
   * Erzeugt eine Instanz der Konfiguration.
   * Aus der Konfigurationsdatei werden die benoetigten Daten ausgelesen.
   *
   * @param      sFileName Dateiname der Konfigurationsdatei (XML)
   * @return     ConfigFile Instanz der Konfiguration
   * @exception  XPMException
   */
  public static ConfigFile
  getInstance(String sFileName)
  throws XPMException {
    ConfigFile config = new ConfigFile();
    ConfigFileHandler ffh = new ConfigFileHandler(config);
    XMLParser parser;
    try {
      parser = new XMLParser(ffh, true, false, false, false, false, false);
    }
    catch (SAXException ex) {
      throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen:\n"+ex.getMessage(),
                             61);
    }
    // The handler fills this instance through addData while the file is parsed, so the returned
    // config holds every non-empty element read.
    parser.doParse(sFileName);
    return config;
  }

  /**
   * Gibt den Wert der Quell-Pfades als String-Wert zurueck.
   * <p>
   * HINWEIS: Der String endet mit einem Slash '/'!
   *
   * @return  Quell-Pfad dieses Empfaengers
   */
  public String
  getQuellPfad() {
    return (String) mapConfig_.get(cQUELL_DATA);
  }

  /**
   * Gibt den Wert der Ziel-Pfades als String-Wert zurueck.
   * <p>
   * HINWEIS: Der String endet mit einem Slash '/'!
   *
   * @return  Ziel-Pfad dieses Empfaengers
   */
  public String
  getZielPfad() {
    return (String) mapConfig_.get(cZIEL_DATA);
  }

  /**
   * Gibt den Floppy-Disk Wert (meist 'a:') als String-Wert zurueck.
   *
   * @return  a: oder b: fuer Disk, null sonst
   */
  public String
  getFloppy() {
    return (String) mapConfig_.get(cFLOPPY_DISK);
  }

  /**
   * Wenn nichts gefunden wurde, wird immer -1 zurueckgegeben.
   * @return die Laenge einer uebertragenen Datei bei eigenstaendigen Verschluesselungspruefinfodateien
   */
  public int
  getDateiLaenge() {
    String sLaenge = (String) mapConfig_.get(cDATA_LENGTH);
    if (sLaenge == null || sLaenge.length() == 0) {
      return -1;
    }
    // A non-numeric value from the configuration makes parseInt throw NumberFormatException, which
    // is not caught here.
    return Integer.parseInt(sLaenge);
  }

  /**
   * Standardmaessig nicht gesetzt. Falls eine eigene Protokolldatei verwendet
   * werden soll, kann der Dateiname mit {@link #setProtokoll(String)} geaendert
   * werden.
   *
   * @return der Pfad der Protokolldatei
   */
  public String
  getProtokoll() {
    return (String) mapConfig_.get(cPROTOKOLL);
  }

  /**
   * Gibt die Moeglichkeit, den Pfad/Namen einer eigenen Protokolldatei
   * zu aendern.
   *
   * @param  sProtokoll Der Pfad/Name der gewuenschten Protokolldatei
   */
  public void
  setProtokoll(String sProtokoll) {
    // Overrides any protokoll value read from the configuration file.
    mapConfig_.put(cPROTOKOLL, sProtokoll);
  }

  /**
   * Gibt die Pruefinfodatei zurueck.
   *
   * @return  Pruefinfo-Datei als String
   */
  public String
  getPruefInfo() {
    return (String) mapConfig_.get(cPRUEF_INFO);
  }

  /**
   * Gibt die Verschluesselungsdatei zurueck.
   *
   * @return  Verschluesselungs-Datei als String
   */
  public String
  getVerschluesselung() {
    return (String) mapConfig_.get(cVERSCHLUESSELUNG);
  }

  /**
   * Fuegt die Konfigurationsdaten hinzu.
   * <br/> HINWEIS: Pfadnamen werden immer mit einem Slash abgeschlossen.
   * @param  sKey Tag-Name der Daten
   * @param  sValue Text der Daten
   */
  public void
  addData(String sKey, String sValue) {
    // Only the source and target paths get a terminator. A trailing backslash also counts, so
    // "C:\daten\" stays as it is, while "C:\daten" becomes "C:\daten/" and "/tmp" becomes "/tmp/".
    // getQuellPfad and getZielPfad rely on this trailing separator.
    if ((sKey.equals(cZIEL_DATA) || sKey.equals(cQUELL_DATA))
      && !sValue.endsWith("/")
      && !sValue.endsWith("\\")) {
      sValue += "/";
    }
    mapConfig_.put(sKey, sValue);
  }

  /**
   * Testet, ob uebergebener Pfad ein Disk betrifft.
   *
   * @param      sPfad zu pruefendes Pfad
   * @return     true ein Disk-Pfad, false sonst
   */
  public static boolean
  isFloppyDir(String sPfad) {
    // The order of the checks matters. Windows only matches drive prefixes "a:" or "b:", ignoring
    // case. "Mac OS X" contains "mac" but not "linux" or "unix". Any other system is compared
    // against cUNIX_FLOPPY.
    String system = System.getProperty("os.name").toLowerCase();
    if (system.indexOf("windows") != -1)
      return (sPfad.toLowerCase().startsWith("a:") || sPfad.toLowerCase().startsWith("b:"));
    if (system.indexOf("linux") !=-1 || system.indexOf("unix") != -1)
      return sPfad.startsWith(getUnixFloppyDir());
    if (system.indexOf("mac") != -1)
      return sPfad.startsWith(cMAC_FLOPPY);
    return sPfad.startsWith(cUNIX_FLOPPY);
  }

  /**
   * Holt den Floppy Directory-Namen aus der /etc/fstab.
   * @return unixoider Floppy Directory-Name
   */
  protected static String
  getUnixFloppyDir() {
    String  ret = cUNIX_FLOPPY;
    try {
      // Zeilenweise wird der FloppyDir aus der /etc/fstab ausgelesen
      String sLine;
      StringTokenizer token;
      // The first line starting with "/dev/fd0" that has at least two tokens wins, and its second
      // token is the mount point. For "/dev/fd0 /mnt/floppy auto noauto 0 0" this returns
      // "/mnt/floppy", with no trailing slash.
      BufferedReader reader = new BufferedReader(new FileReader("/etc/fstab"));
      while ((sLine = reader.readLine()) != null) {
        if (!sLine.startsWith("/dev/fd0"))
          continue;
        // Sollte die fstab-Zeile nur 1 Token (ohne Dirnamen) beinhalten, ist dieser ungueltig.
        token = new StringTokenizer(sLine);
        if (token.countTokens() > 1) {
          token.nextToken();
          ret = token.nextToken();
          break;
        }
      }
      reader.close();
      return ret;
    }
    catch (Exception e) {}
    return ret;
  }
} // public class ConfigFile
