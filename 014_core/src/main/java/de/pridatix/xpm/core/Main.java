/*
 * Runs the check from the command line. start reads the version, parses the options, loads the
 * configuration file and applies the -p values, then builds a Steuerung and runs it in server, zip
 * or single-file mode, keeping the result in the static m_nReturn. parseOpt fills the instance
 * fields that start reads afterwards, so it must run before the configuration is loaded. The
 * static flag m_bSystemExit decides whether an early end stops the JVM or throws an XPMException
 * carrying the status, so that a caller such as Main2 can still read m_nReturn.
 */
package de.pridatix.xpm.core;

import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.DatenPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Startklasse für das eigentliche XPM
 *
 */
public class Main
{

    XPMConfiguration xpmConfig;

    // Zur Profil Versionsausgabe
    public static String xpmVersion;

    public static final long cSERIAL_UID = 207L;
    public static final String cPROGRAMM = "KBV Prüfmodul";

    /**
     * Shared with Main2, which sets it to false so that no path in this class stops the JVM.
     */
    public static boolean m_bSystemExit = true;
    /**
     * Exit status of the last run; it stays cCANCEL_ERROR unless a Steuerung run returns normally.
     */
    public static int m_nReturn;
    private final static Logger logger_ = LogManager.getLogger(Main.class);

    private String m_sConfigFile;
    private ArrayList<String> m_aConfigParameter;
    private String m_sPruefFile;
    private final DatenPool m_DatenPool;
    private boolean m_bServer = false;
    private boolean m_bEinzel = false;
    private boolean m_bMove = false;
    private boolean m_bZipFile = false;
    private XPMPruefungsTyp pruefungsTyp = XPMPruefungsTyp.STANDARD;
    private String pdfFile;


    public Main()
    {
        m_DatenPool = DatenPool.getInstance();
        this.xpmConfig = new XPMConfiguration();
    }


    public static void usage(String prog)
    {
        logger_.info("Aufruf:   " + prog + " [Optionen] -c <Konfigurationsdatei> -f<Prüfdatei>|-z<Zip-Archiv>");
        logger_.info("Optionen: -d<Schalter>=<Wert>  Dem <Schalter> den <Wert> zuweisen");
        logger_.info("          -f<Prüfdatei>        Prüfung einer einzelnen Prüfdatei");
        logger_.info("          -z<Zip-Archiv>       Prüfung eines Zip-Archivs");
        logger_.info("          -s                   Servermodus (Abbruch über CTRL-C)");
        logger_.info("          -e                   Einzellauf (Nur im Servermodus)");
        logger_.info("          -m                   Verschieben von geprüften Dateien bzw. Zip-Archiven");
        logger_.info("          -v                   Ausgabe der Versionsnummer");
        logger_.info("          -h                   Ausgabe dieses Hilfetextes");
        logger_.info("          -i                   Aktiviert die inhaltliche Prüfung eines PDF-Dokuments");
        logger_.info("          -x                   Aktiviert die formale Prüfung eines PDF-Dokuments");
        logger_.info("          -y<PDF-Dokument>     Prüft ein PDF-Dokument gegen die mit -f angegebene Datei");
    }


    public static void main(String[] args)
    {
        new Main().start(args, null);
    }


    /**
     * The adapter is passed unchanged to the Steuerung; main passes null. Every Throwable is
     * caught and turned into cCANCEL_ERROR, and the finally block logs the runtime and exits only
     * when m_bSystemExit is set.
     */
    public void start(String[] args, PruefAdapter adapter)
    {
        long nStart = Calendar.getInstance().getTimeInMillis();
        // Preset so that any failure before a mode returns leaves the cancel status.
        m_nReturn = ErrorCode.cCANCEL_ERROR;

        try {
            logger_.debug("XPM-Debug ist aktiviert.");

            // XPM Version holen:
            xpmVersion = xpmConfig.getXpmVersion();
            // Set before parseOpt because printVersion, reached through -v, prints this static
            // value.
            Steuerung.xpmVersion = xpmVersion;

            // 1. Aufruf Parameter analysieren:
            parseOpt(cPROGRAMM, args);

            // m_sConfigFile is non-null here, because parseOpt ends the run when -c is missing or
            // names no existing file.
            ConfigFile configFile = ConfigFile.getInstance(m_sConfigFile);

            // 2. Geladene Parameter setzen:
            setParameter(configFile);

            // 3. Eigentliche Pruefung starten:
            Steuerung steuerung = new Steuerung(configFile, m_sPruefFile, adapter);
            // pdfFile is set only by -y; otherwise it is still null here.
            steuerung.setPDFFile(pdfFile);

            // 4. Logger initialisieren:
            AusgabeLog.initLogger(configFile);

            // Server mode takes precedence over -z. The zip branch does not receive pruefungsTyp,
            // so -i, -x and -y only reach the server and single-file runs.
            if (m_bServer) {
                m_nReturn = steuerung.doEver(m_bMove, m_bEinzel, pruefungsTyp);
                if (steuerung.m_nFileCounter == 0) {
                    logger_.error("XPM konnte im Verzeichnis '" + configFile.getPruefData() + "' keine Dateien finden.");
                }
            }
            else if (m_bZipFile) {
                m_nReturn = steuerung.doOnceZip(m_bMove);
                if (steuerung.m_nFileCounter == 0) {
                    logger_.error("XPM konnte in der gepackten Datei '" + m_sPruefFile + "' keine Dateien finden.");
                }
            }
            else {
                m_nReturn = steuerung.doOnce(m_bMove, pruefungsTyp);
            }
        } // try
        catch (XPMException ex) {
            // The exit helper also reaches this catch when m_bSystemExit is false, so -h and -v
            // run under Main2 also end with cCANCEL_ERROR instead of 0.
            Steuerung.handleCancelError(ex);
            logger_.error("XPM Fehler(" + ex.getErrorCode() + "): " + ex.getMessage());
            logger_.error(ex.getLocalizedMessage(), ex);
            m_nReturn = ErrorCode.cCANCEL_ERROR;
        } // XPMException
        catch (Throwable ex) {
            Steuerung.handleCancelError(ex, ErrorCode.cCANCEL_ERROR);
            logger_.error("XPM Abbruch!!!");
            logger_.error(ex.getLocalizedMessage(), ex);
            m_nReturn = ErrorCode.cCANCEL_ERROR;
        } // Throwable
        finally {
            long nStop = Calendar.getInstance().getTimeInMillis();
            // Integer division truncates, e.g. 2500 ms is logged as 2 seconds.
            logger_.info("Laufzeit: " + (nStop - nStart) / 1000L + " Sekunde(n)");
            if (m_bSystemExit) {
                systemExit(m_nReturn);
            }
        } // finally
    }


    /**
     * In the option string a letter followed by a colon takes an argument. -f and -z share
     * m_sPruefFile, so the last one wins, but m_bZipFile stays set once -z is seen: "-z a.zip -f
     * b.xml" runs a zip check on b.xml. The last of -i, -x and -y wins. -d values go to the
     * DatenPool at once, while -p values are only collected.
     */
    void parseOpt(String prog, String[] args) throws XPMException
    {
        Getopt g = new Getopt(prog, args, "c:d:ef:hmp:svz:xiy:");
        int opt;
        boolean bPrintVersion = false;

        // Silences Getopt's own messages; an unknown option or a missing argument then arrives in
        // the default branch, with getOptopt giving the letter.
        g.setOpterr(false);
        while ((opt = g.getopt()) != -1) {
            switch (opt) {
                case 'c':
                    m_sConfigFile = g.getOptarg();
                    break;
                case 'd':
                    m_DatenPool.add(g.getOptarg());
                    break;
                case 'e':
                    m_bEinzel = true;
                    break;
                case 'f':
                case 'z':
                    if (opt == 'z') {
                        m_bZipFile = true;
                    }
                    m_sPruefFile = g.getOptarg();
                    break;
                case 'h':
                    usage(prog);
                    // Needs no break: exit either stops the JVM or throws, so control never falls
                    // into the 'm' case.
                    exit(0);
                case 'm':
                    m_bMove = true;
                    break;
                case 's':
                    m_bServer = true;
                    break;
                case 'v':
                    bPrintVersion = true;
                    break;
                case 'i':
                    pruefungsTyp = XPMPruefungsTyp.PDFINHALT;
                    break;
                case 'x':
                    pruefungsTyp = XPMPruefungsTyp.PDFFORMAL;
                    break;
                case 'p':
                    if (m_aConfigParameter == null) {
                        m_aConfigParameter = new ArrayList<String>();
                    }
                    m_aConfigParameter.add(g.getOptarg());
                    break;
                case 'y':
                    pruefungsTyp = XPMPruefungsTyp.PDFLDT;
                    pdfFile = g.getOptarg();
                    break;
                default:
                    logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
                    usage(prog);
                    exit(ErrorCode.cCANCEL_ERROR);
            } // switch
        } // while

        // Checked after the loop, so -v works together with any other option and runs before the
        // checks on the configuration file.
        if (bPrintVersion) {
            printVersion();
            exit(0);
        }

        if (m_sConfigFile == null) {
            logger_.error("Fehlerhafte Kommandozeile: Die Konfigurationsatei fehlt.");
            usage(prog);
            exit(ErrorCode.cCANCEL_ERROR);
        }

        File file = new File(m_sConfigFile);
        if (!file.exists()) {
            logger_.error("Fehlerhafte Kommandozeile: Die Konfigurationsatei '" + m_sConfigFile + "' existiert nicht.");
            usage(prog);
            exit(ErrorCode.cCANCEL_ERROR);
        }

        // Server mode needs no test file, because the check reads the directory from the
        // configuration.
        if ((m_sPruefFile == null) && (!m_bServer)) {
            logger_.error("Fehlerhafte Kommandozeile: Die Prüfdatei fehlt.");
            usage(prog);
            exit(ErrorCode.cCANCEL_ERROR);
        }
    } // parseOpt()

    /**
     * Applies each -p value in command-line order after the file is loaded, so that these values
     * can take the place of the file's settings.
     */
    private void setParameter(ConfigFile configFile) throws XPMException
    {
        if (m_aConfigParameter != null) {
            for (int i = 0; i < m_aConfigParameter.size(); i++) {
                configFile.setVariable(m_aConfigParameter.get(i));
            } // for
        }
    } // setParameter()

    private void printVersion()
    {
        logger_.info(cPROGRAMM + " Kernel-Version " + xpmVersion);
        if (m_sConfigFile != null) {
            try {
                // Builds a Steuerung from the file name only to read the package version. Any
                // failure, including an Error, is swallowed so that printing the kernel version
                // still succeeds.
                Steuerung steuerung = new Steuerung(m_sConfigFile, null, null);
                Profile profile = steuerung.getProfile();
                logger_.info("Prüfpaket Version " + profile.getPaketVersion());
            } // try
            catch (Throwable e) { // evtl. OutOfMemory berücksichtigen
            } // catch Throwable
        } // != null
    } // printVersion()

    /**
     * Never returns normally: it stops the JVM or throws an XPMException whose error code is the
     * status.
     */
    private static void exit(int status) throws XPMException
    {
        if (m_bSystemExit) {
            systemExit(status);
        } // true
        throw new XPMException("Programm wurde beendet", status);
    } // exit()

    /**
     * The timer halts the JVM after 20 seconds if System.exit is still blocked, for example by
     * shutdown hooks. If System.exit throws, the catch and the finally call halt at once, so the
     * JVM stops on every path.
     */
    private static void systemExit(final int status)
    {
        try {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run()
                {
                    Runtime.getRuntime().halt(status);
                } // ende TimerTask.run()
            }, 20000L);
            System.exit(status);
        } // try
        catch (Throwable ex) {
            Runtime.getRuntime().halt(status);
        } // catch Throwable
        finally {
            Runtime.getRuntime().halt(status);
        } // finally
    } // systemExit()

} /* ende Main */
