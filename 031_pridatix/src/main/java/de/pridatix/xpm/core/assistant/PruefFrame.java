/*
 * Base Swing frame for the check assistant, which reads the command line, holds the state shared
 * with the XPMThread and XKMThread workers, and maps size choices and quarter strings for them.
 * parseOpt must run before a worker starts, because it fills the config paths and the KVDT file
 * that both threads read. The workers write their return codes and cached objects back into the
 * protected fields. They report completion through the pruefungBeenden and verschluesselungBeenden
 * hooks, which are empty here. exit closes the JVM and asks for confirmation first when the code
 * is 3.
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
    private static final long serialVersionUID = 0xCF;

    public static String assistentVersion;      

    public static final String cPROGRAMM = "KBV Prüfassistent";

    protected static final String cUSAGE =
        "Aufruf: KBV Prüfassistent [Optionen] -c <XPM-Konfigurationsdatei>"
        + " -k <Kryptomodul-Konfigurationsdatei>\n"
        + "\nOptionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";

    protected static String cFILE_SELECT = "Bitte die KVDT-Abrechnungsdatei auswählen!";


    /**
     * Step values for nSchritt_; parseOpt jumps straight to cSELECT_DEST_DIR when -v is given.
     */
    protected static final  int cSELECT_KVDT_FILE	= 0;

    protected static final  int cPRUEF_KVDT_FILE	= 1;

    protected static final  int cSELECT_DEST_DIR	= 2;

    protected static final  int cKRYPT_KVDT_FILE	= 3;


    /**
     * Values for nStatus_; it starts at cGO.
     */
    protected static final   int		cSTOP		= 0;

    protected static final   int		cGO		= 1;



    /**
     * Size limits in bytes that getDateiGroesse(int) returns; the MB values are computed in int
     * arithmetic, and 700 * 1024 * 1024 = 734003200 still fits, while the two GB values need long
     * literals.
     */
    protected static final int c1_44MB = 1457664;

    protected static final int c1_44MB_MAC = 1350000;

    protected static final int c650MB = 650 * 1024 * 1024;

    protected static final int c700MB = 700 * 1024 * 1024;

    protected static final long c47GB = 5046586572L;

    protected static final long c85GB = 9126805504L;


    protected Quartal firstQuartal_;

    protected Quartal lastQuartal_;

    protected int       nSchritt_;

    protected int       nStatus_ = cGO;

    protected String    sXPMConfigFile_;

    protected boolean   defaultXPMConfigFile_;

    protected Steuerung xpmSteuerung_;

    protected String sXKMConfigFile_;

    protected boolean defaultXKMConfigFile_;

    protected ConfigFile xkmConfig_;

    /**
     * Path of the KVDT file from -f; both worker threads read it, and XKMThread derives its output
     * and protocol names from it.
     */
    protected String sKVDTFile_;

    protected DatenPool datenPool_ = DatenPool.getInstance();

    protected MeldungPool meldungPool_ = MeldungPool.getInstance();

    /**
     * Quarter in the "q/yyyy" form; getQuartalForKonfig and XPMThread slice it by position, so it
     * must be non-null before a check starts.
     */
    protected String sQuartal_;

    private final JFileChooser  chooser_ = new JFileChooser();

    /**
     * Return codes written by XPMThread and XKMThread; they start at 3, the same code exit()
     * treats as premature termination.
     */
    protected int nXPMRet_ = 3;

    protected int nKMRet_ = 3;

    protected PrintStream standardOutput_ = System.out;

    protected TreeMap<String, String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();

    /**
     * Source of the first and last supported quarter and the assistant version read in the
     * constructor.
     */
    private final PruefAssiConfiguration pruefAssiConfig = new PruefAssiConfiguration();

    private String customSystemDir;

    private String customBinDir;

    /**
     * Context class loader saved by XPMThread after each run and restored when it reuses the
     * cached Steuerung.
     */
    private ClassLoader lastClassLoader;

    public PruefFrame()
    {
        super();


        lastQuartal_ = new Quartal(pruefAssiConfig.getLetztesQuartal());
        firstQuartal_ = new Quartal(pruefAssiConfig.getErstesQuartal());

        // Static field, so each new frame overwrites the version for the whole application.
        assistentVersion = pruefAssiConfig.getAssistentVersion();
    }

    protected void parseOpt(String prog, String[] args) throws XPMException
    {
        int c;
        // Options c, f, r, k and b take an argument and v takes none; with setOpterr(false) Getopt
        // prints nothing itself, so an unknown option reaches the default branch and becomes an
        // XPMException.
        Getopt g = new Getopt(prog, args, "c:f:r:k:b:v");
        g.setOpterr(false);

        while ((c = g.getopt()) != -1)
        {
            switch (c)
            {
                case 'c':
                    sXPMConfigFile_ = g.getOptarg();
                    break;

                case 'f':
                    sKVDTFile_ = g.getOptarg();
                    break;

                case 'r':
                    customSystemDir = g.getOptarg();
                    break;

                case 'b':
                    customBinDir = g.getOptarg();
                    break;

                case 'k':
                    sXKMConfigFile_ = g.getOptarg();
                    break;

                case 'v':
                    // -v skips straight to choosing the destination directory and resets the
                    // status to cGO.
                    nSchritt_ = PruefFrame.cSELECT_DEST_DIR;
                    nStatus_ = PruefFrame.cGO;
                    break;

                default:
                    throw new XPMException("\nFehlerhafte Kommandozeile:" + " Unbekannte Option \"-" + (char) g.getOptopt()
                                                  + "\"\n");
            }
        }

        // The defaults are applied only after all options are read; on Windows and Mac the file is
        // taken from the USER_DIR system property and flagged as default, and on other systems a
        // missing -c is fatal.
        if (sXPMConfigFile_ == null)
        {
            if (Environment.bWindows_ || Environment.osIsMac)
            {
                sXPMConfigFile_ = System.getProperty("USER_DIR") + '/' + "konfigPruefmodul.xml";
                defaultXPMConfigFile_ = true;
            }
            else
            {
                throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsdatei für den Prüfassistenten fehlt.\n");
            }
        }

        // The same fallback rule as for the XPM configuration, applied to the crypto module file
        // given with -k.
        if (sXKMConfigFile_ == null)
        {
            if (Environment.bWindows_ || Environment.osIsMac)
            {
                sXKMConfigFile_ = System.getProperty("USER_DIR") + '/' + "konfigKryptomodul.xml";
                defaultXKMConfigFile_ = true;
            }
            else
            {
                throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsdatei für das Kryptomodul fehlt.\n");
            }
        }
    }

    /**
     * nMode is a JFileChooser selection mode; the shared chooser is preset from the field's
     * current text, and the field changes only when the user approves, so cancelling keeps the old
     * value.
     */
    protected void setSelectFile(JTextField field, int nMode)
    {
        chooser_.setFileSelectionMode(nMode);
        Util.setFileChooser(chooser_, field.getText());

        if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            field.setText(chooser_.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Hook that XPMThread calls from its finally block, with null on success or with the failure;
     * empty here.
     */
    protected void pruefungBeenden(XPMException ex)
    {

    }

    /**
     * Package size that XKMThread passes to the crypto module as text; this base version returns
     * -1.
     */
    protected long getDateiGroesse()
    {
        return -1;
    }

    // Wandelt z.B. "1/2018" in "2018_1" um
    public String getQuartalForKonfig()
    {
        // Precondition: the quarter digit is at index 0 and the year starts at index 2, so a null
        // or shorter string fails here.
        return sQuartal_.substring(2).concat("_").concat(sQuartal_.substring(0, 1));
    }

    public String getLastQuartalForKonfig()
    {
        // Applies the same positional slicing to the string form of lastQuartal_, so that form
        // must put the quarter first and the year from index 2.
        String quartal = lastQuartal_.toString();
        return quartal.substring(2).concat("_").concat(quartal.substring(0, 1));
    }

    protected long getDateiGroesse(int nWas)
    {
        long l;

        // Choice 1 and any unlisted value fall to the default, so getDateiGroesse(1) and
        // getDateiGroesse(9) both give c1_44MB, while 0 gives the smaller c1_44MB_MAC.
        switch (nWas)
        {
            case 0:
                l = PruefFrame.c1_44MB_MAC;
                break;

            case 2:
                l = PruefFrame.c650MB;
                break;

            case 3:
                l = PruefFrame.c700MB;
                break;

            case 4:
                l = PruefFrame.c47GB;
                break;

            case 5:
                l = PruefFrame.c85GB;
                break;

            default:
                l =  PruefFrame.c1_44MB;
                break;
        }

        return l;
    }

    /**
     * Hook that XKMThread calls from its finally block, with null on success or with the failure;
     * empty here.
     */
    protected void verschluesselungBeenden(XPMException ex)
    {
    }


    protected void exit(int nRet)
    {
        // Only code 3 asks for confirmation; if the user answers anything but Yes, the method
        // returns and the application keeps running.
        if (nRet == 3)
        {
            String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";

            if (JOptionPane.showConfirmDialog(this, sMessage, cPROGRAMM, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE)
                                                                    != JOptionPane.YES_OPTION)
            {
                return;
            }

        }

        System.exit(nRet);
    }

    public String getCustomSystemDir()
    {
        return customSystemDir;
    }

    public String getCustomBinDir()
    {
        return customBinDir;
    }

    public void saveLastClassLoader(ClassLoader lastClassLoader) {
        this.lastClassLoader = lastClassLoader;
    }

    public ClassLoader getLastClassLoader() {
        return lastClassLoader;
    }
}
