/*
 * Abstract Swing frame that holds the state the check assistant shares with its worker threads:
 * the paths set by parseOpt, the chosen billing file and quarter, the loaded check control and the
 * return codes of both runs. The constructor reads the first and last supported quarter and the
 * assistant version from PruefAssiConfiguration. XPMThread and XKMThread read these protected
 * fields directly, write their return codes into nXPMRet_ and nKMRet_, and finish by calling
 * pruefungBeenden or verschluesselungBeenden, which do nothing here. Helpers turn quarter strings
 * into the year_quarter form, map a medium index to a byte size and ask before quitting.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xpm.core.GUI.KVDT;
import de.pridatix.xpm.core.GUI.Util;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.assistant.xkm.ConfigFile;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.Quartal;

import gnu.getopt.Getopt;

import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public abstract class PruefFrame extends JFrame
{
  private static final long serialVersionUID = 207L;
  /**
   * Static, so each constructed frame overwrites it; it holds the version read by the most recent
   * constructor.
   */
  public static String assistentVersion;
  public static Boolean isHdrg;
  public final static String cPROGRAMM = "KBV Prüfassistent";

  protected final static String cUSAGE = "Aufruf: " + cPROGRAMM + " [Optionen] -c <XPM-Konfigurationsdatei> "
    + "-k <Kryptomodul-Konfigurationsdatei>" + "\n\nOptionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";

  // Fensterüberschriften
  protected static String cFILE_SELECT = "Bitte die KVDT-Abrechnungsdatei auswählen!";

  /**
   * Step numbers for nSchritt_; the -v option jumps straight to 2, which is cSELECT_DEST_DIR.
   */
  protected final static int cSELECT_KVDT_FILE = 0;
  protected final static int cPRUEF_KVDT_FILE = 1;
  protected final static int cSELECT_DEST_DIR = 2;
  protected final static int cKRYPT_KVDT_FILE = 3;

  /**
   * Values for nStatus_, which starts at cGO.
   */
  protected final static int cSTOP = 0;
  protected final static int cGO = 1;
  
  /**
   * Capacities in bytes that getDateiGroesse(int) returns; the two largest exceed the int range
   * and so are long.
   */
  protected final static int c1_44MB = 1457664;
  protected final static int c1_44MB_MAC = 1350000;
  protected final static int c650MB = 650*1024*1024;
  protected final static int c700MB = 700*1024*1024;
  protected final static long c47GB = 5046586572L;
  protected final static long c85GB = 9126805504L;

  protected Quartal firstQuartal_;
  protected Quartal lastQuartal_;

  protected int nSchritt_;
  protected int nStatus_ = cGO;

  protected String sXPMConfigFile_;
  protected boolean defaultXPMConfigFile_;
  protected Steuerung xpmSteuerung_;

  protected String sXKMConfigFile_;
  protected boolean defaultXKMConfigFile_;
  protected ConfigFile xkmConfig_;

  protected String sKVDTFile_;

  protected DatenPool datenPool_ = DatenPool.getInstance();
  protected MeldungPool meldungPool_ = MeldungPool.getInstance();

  protected String sQuartal_;

  private final JFileChooser chooser_ = new JFileChooser();
  /**
   * Both start at 3, the code that exit() treats as an early abort needing the user's
   * confirmation.
   */
  protected int nXPMRet_   = 3;
  protected int nKMRet_    = 3;

  protected PrintStream standardOutput_ = System.out;
  
  protected TreeMap<String, String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();
  
  private final PruefAssiConfiguration pruefAssiConfig = new PruefAssiConfiguration();
  
  /**
   * Set only by the -r option; null when it is not given.
   */
  private String customSystemDir;
  
  /**
   * Set by -b; XPMThread replaces %QUARTAL% in it before it searches for the check library.
   */
  private String customBinDir;
  
  /**
   * Context class loader that XPMThread saves after each run and restores when it reuses an
   * existing check control.
   */
  private ClassLoader lastClassLoader;

  public PruefFrame()
  {
    // The quarter bounds come from the assistant configuration, not from the command line.
    lastQuartal_  = new Quartal(pruefAssiConfig.getLetztesQuartal());
    firstQuartal_ = new Quartal(pruefAssiConfig.getErstesQuartal());
    assistentVersion = pruefAssiConfig.getAssistentVersion();
  }

  // Kommandozeile auswerten
  protected void parseOpt(String prog, String[] args) throws XPMException
  {
    // c, f, r, k and b take an argument (the colon); v is a plain flag.
    Getopt getOpt = new Getopt(prog, args, "c:f:r:k:b:v");
    // Turns off getopt's own error output so the default branch below can report the problem as an
    // XPMException.
    getOpt.setOpterr(false);

    int opt;
    while ((opt = getOpt.getopt()) != -1)
      switch (opt)
      {
        case 'c': // Pfadname der Konfigurationsdatei für den Prüfassistenten
            sXPMConfigFile_ = getOpt.getOptarg();
          break;
        case 'k': // Pfadname der Konfigurationsdatei für das Kryptomodul
          sXKMConfigFile_ = getOpt.getOptarg();
          break;
        case 'b': // Pfadname des Basisverzeichnisses der Prüfbibliotheken
          customBinDir = getOpt.getOptarg();
          break;
        case 'v': // direkt mit Schritt 2 beginnen
          nSchritt_ = 2;
          nStatus_  = cGO;
          break;
        case 'f': // Pfadname zur KVDT-Datei
          sKVDTFile_ = getOpt.getOptarg();
          break;
        case 'r': // Basisverzeichnis der Konfigurationsdateien, Referenzdateien
          customSystemDir = getOpt.getOptarg();
          break;
        // Getopt returns '?' for an unknown option or a missing argument, and getOptopt supplies
        // the offending character.
        default: // alles andere ist verboten
          throw new XPMException("\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + (char) getOpt.getOptopt() + "\"\n");
      }

    // Only on Windows or Mac may the path be omitted; it then defaults to konfigPruefmodul.xml
    // under the USER_DIR system property, and the default flag is set. The crypto configuration
    // below follows the same rule.
    if (sXPMConfigFile_ == null)
    {
      if(!Environment.bWindows_ && !Environment.osIsMac)
        throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsdatei für den Prüfassistenten fehlt.\n");
      sXPMConfigFile_ = System.getProperty("USER_DIR") + "/konfigPruefmodul.xml";
      defaultXPMConfigFile_ = true;
    }

    if (sXKMConfigFile_ == null)
    {
      if(!Environment.bWindows_ && !Environment.osIsMac)
        throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsdatei für das Kryptomodul fehlt.\n");
      sXKMConfigFile_ = System.getProperty("USER_DIR") + "/konfigKryptomodul.xml";
      defaultXKMConfigFile_ = true;
    }
    return;
  } // parseOpt()

  // Pfadname auswählen
  protected void setSelectFile(JTextField field, int nMode)
  {
    // nMode is one of JFileChooser's selection modes, e.g. files only or directories only.
    chooser_.setFileSelectionMode(nMode);
    Util.setFileChooser(chooser_, field.getText());

    // 0 is JFileChooser.APPROVE_OPTION; on cancel the field keeps its old text.
    if (chooser_.showOpenDialog(this) == 0)
    {
      field.setText(chooser_.getSelectedFile().getAbsolutePath());
    }
  }

  /**
   * Called from XPMThread's finally block with null on success or the caught error; empty here.
   */
  protected void pruefungBeenden(XPMException ex)
  {

  }

  /**
   * XKMThread passes this value as the package size, so here it is "-1".
   */
  protected long getDateiGroesse()
  {
    return -1;
  }

  public String getQuartalForKonfig()
  {
    // For sQuartal_ "1/2023" this yields "2023" + "_" + "1", i.e. "2023_1"; it assumes a one-digit
    // quarter, a separator, then the year.
    return sQuartal_.substring(2).concat("_").concat(sQuartal_.substring(0, 1));
  }

  public String getLastQuartalForKonfig()
  {
    String s = lastQuartal_.toString();
    // Takes the same character positions from the string form of the last supported quarter.
    return s.substring(2).concat("_").concat(s.substring(0, 1));
  }

  protected long getDateiGroesse(int index)
  {
    // Index 0 is the smaller Mac floppy size; any index outside 0..5 falls back to the standard
    // floppy size.
    switch (index)
    {
    case 0: return c1_44MB_MAC;
    case 1: return c1_44MB;
    case 2: return c650MB;
    case 3: return c700MB;
    case 4: return c47GB;
    case 5: return c85GB;
    default: return c1_44MB;
    }
  }

  /**
   * Called from XKMThread's finally block with null on success or the caught error; empty here.
   */
  protected void verschluesselungBeenden(XPMException ex)
  {

  }

  // Assistent verlassen
  protected void exit(int nRet)
  {
    // Only return code 3 asks first; answering anything but Yes returns without exiting.
    if (nRet == 3)
    {
      String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";

      if (JOptionPane.showConfirmDialog(this, sMessage, cPROGRAMM, JOptionPane.YES_NO_OPTION,
        JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION) return;
    }
    System.exit(nRet);
  }

  // Getter der Verzeichnisse für Konfig/Bib
  public String getCustomSystemDir() {
    return customSystemDir;
  }
  public String getCustomBinDir() {
    return customBinDir;
  }

  public void saveLastClassLoader(ClassLoader lastClassLoader) {
    this.lastClassLoader = lastClassLoader;
  }

  public ClassLoader getLastClassLoader() {
    return lastClassLoader;
  }

} // PruefFrame
