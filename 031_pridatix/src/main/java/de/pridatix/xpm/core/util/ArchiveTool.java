/*
 * Command-line tool that updates the file named by -b with data from the file named by -d, for the
 * Stamm type given by -s and an optional instance given by -i. main sets up logging and the German
 * default locale. parseOpt fills the option fields or ends the process, with status 0 for help or
 * 3 for a bad command line. doIt then hands the values to PruefAdapter.changeData. An XPMException
 * or IOException from this path becomes exit status 3.
 */
package de.pridatix.xpm.core.util;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ArchiveTool
{
    /**
     * Program name shown in the usage text and passed to Getopt.
     */
    private static final String cPROGRAMM = "ArchiveTool";
    private final static Logger logger_ = LogManager.getLogger(ArchiveTool.class);

    // Member
    private String sArchiveFile_;
    /**
     * Option values stay null unless their option is given; after parseOpt returns, only sInstanz_
     * may still be null.
     */
    private String sDataFile_;
    private String sKlasse_;
    private String sInstanz_;

    /**
     * Accepted -s values. The set also holds KeyTab and Standard, which usage does not list.
     */
    private final HashSet<String> setKlassen_ = new HashSet<>();

    // Methoden
    protected ArchiveTool()
    {
        setKlassen_.add("ANBXML");
        setKlassen_.add("AV");
        setKlassen_.add("AVIndex");
        setKlassen_.add("EBM");
        setKlassen_.add("ICD");
        setKlassen_.add("ICD2005");
        setKlassen_.add("KeyTab");
        setKlassen_.add("KRW");
        setKlassen_.add("KTS");
        setKlassen_.add("OPS");
        setKlassen_.add("KTS_IK");
        setKlassen_.add("KV");
        setKlassen_.add("PLZ");
        setKlassen_.add("Standard");
    }

    /**
     * Always returns 0; failures reach main only as exceptions.
     */
    protected int doIt() throws XPMException, IOException
    {
        int nRet = 0;

        MeldungPool.getInstance().setStoreMeldung(false);
        PruefAdapter adapter = new PruefAdapter()
        {

            @Override
            public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
            {

            }
        };

        // changeData gets the -b file, type, instance and -d file in that order; the instance is
        // null when -i was not given.
        adapter.changeData(sArchiveFile_, sKlasse_, sInstanz_, sDataFile_);
        return nRet;
    }

    private static void usage(String prog)
    {
        logger_.info("Aufruf:   " + prog + " [Optionen] -b <Steuerdatei> -d <Datendatei> -s <Stammdatei-Kürzel>");
        logger_.info("Optionen: -i<Instanz>  Instanzname");
        logger_.info("          -h           Ausgabe dieses Hilfetextes");
        logger_.info("Stammdateienkürzel:");
        logger_.info("ANBXML  - Anbieter-Stammdatei in XML-Form");
        logger_.info("AV      - AV-Stammdatei");
        logger_.info("AVIndex - AV-Stammdatei (Indexzugriff)");
        logger_.info("EBM     - GO-Stammdatei");
        logger_.info("ICD     - ICD-Stammdatei");
        logger_.info("ICD2005 - ICD-Stammdatei (Version 2.02 bis 2009)");
        logger_.info("KRW     - Kodierregelwerks-Stammdatei");
        logger_.info("KTS     - KT-Stammdatei in XML-Form");
        logger_.info("KTS_IK  - KT-Stammdatei in XML-Form (IK als Index)");
        logger_.info("KV      - KV-Stammdatei");
        logger_.info("PLZ     - PLZ-Stammdatei");
        logger_.info("OPS     - OPS-Stammdatei");
    }

    // M A I N
    public static void main(String[] args)
    {
        int nRet = 0;

        try
        {
            AusgabeLog.initLogger("ArchiveTool.log");
            // Sets the JVM-wide default locale before options are parsed or any file is touched.
            Locale.setDefault(new Locale("de", "DE"));

            // Parameter parsen ...
            ArchiveTool tool = new ArchiveTool();
            tool.parseOpt(cPROGRAMM, args);

            // sArchiveFile_ is non-null here because parseOpt ends the process when -b is missing;
            // only the last path part is logged.
            File file = new File(tool.sArchiveFile_);
            logger_.info("Aktualisiere '" + file.getName() + "' ...");

            nRet = tool.doIt();

        }
        catch (XPMException ex)
        {
            logger_.error("Abbruch Fehler(" + ex.getErrorCode() + "): " + ex.getMessage());
            ex.printStackTrace();
            // Status 3 matches the exit code parseOpt uses for a bad command line. main logs nRet
            // and exits with it when it is not 0.
            nRet = 3;
        }
        catch (IOException ex)
        {
            logger_.error("IO Exception: " + ex.getMessage());
            ex.printStackTrace();
            nRet = 3;
        }

        logger_.info("Aktualisierung beendet Status: " + nRet);
        // A successful run returns from main normally instead of calling System.exit.
        if (nRet != 0)
        {
            System.exit(nRet);
        }
    }

    void parseOpt(String prog, String[] args)
    {
        int opt;

        // b, d, i and s take an argument and h does not. With error output off, getopt reports
        // both an unknown option and a missing argument as '?', which falls to default.
        Getopt g = new Getopt(prog, args, "b:d:hi:s:");
        g.setOpterr(false); // Eigenen Fehler erzeugen

        while ((opt = g.getopt()) != -1)
        {
            switch (opt)
            {
                case 'b':
                    sArchiveFile_ = g.getOptarg();
                    break;

                case 'd':
                    sDataFile_ = g.getOptarg();
                    break;

                case 'i':
                    sInstanz_ = g.getOptarg();
                    break;

                case 'h':
                    usage(prog);
                    System.exit(0);
                    return;

                case 's':
                    sKlasse_ = g.getOptarg();
                    break;

                // Example: for -x, getopt returns '?' and getOptopt gives 'x', so the message
                // names -x and the process exits with status 3.
                default:
                    logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
                    usage(prog);
                    System.exit(3);
                    return;
            }
        }

        // Pruefen, ob alle notwendigen Optionen vorhanden sind ...
        if (sArchiveFile_ == null)
        {
            // Only the first missing required option is reported, in the order -b, -d, -s; after
            // that, the -s value is checked against setKlassen_.
            logger_.error("Fehlerhafte Kommandozeile: Die Steuerdatei fehlt.");
            usage(prog);
            System.exit(3);
        }
        else if (sDataFile_ == null)
        {
            logger_.error("Fehlerhafte Kommandozeile: Die XML-Datendatei fehlt.");
            usage(prog);
            System.exit(3);
        }
        else if (sKlasse_ == null)
        {
            logger_.error("Fehlerhafte Kommandozeile: Die Stammdatenkuerzel fehlt.");
            usage(prog);
            System.exit(3);
        }
        else if (setKlassen_.contains(sKlasse_) == false)
        {
            // The lookup is case-sensitive, so -s ebm is rejected while -s EBM is accepted.
            logger_.error("Der Stammdatenkürzel '" + sKlasse_ + "' wird z.Z nicht unterstützt!");
            usage(prog);
            System.exit(3);
        }
    }
}
