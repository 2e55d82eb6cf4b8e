/*
 * Converts a saved JasperReports print file into one output format chosen on the command line, or
 * sends it to a printer. main sets up logging and the German default locale, then parseOpt fills
 * printFile_ and ausgabeFormat_ from -p and -f; doIt must run only after that, since it reads both
 * fields. doIt maps the format name to a number through AusgabeReport.getFormat, loads the
 * JasperPrint and writes file output beside the input under the same base name with a
 * format-specific extension. The exit code is 0 on success, 3 on a JasperReports error and 9 on a
 * bad command line or unsupported format.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.AusgabeReport;

import gnu.getopt.Getopt;

import java.awt.Container;
import java.util.Locale;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Konvertiert einen JasperPrint-Report in verschiedene Ausgabeformate.
 * 
 * Die folgenden Ausgabeformate werden unterstuetzt:
 * HTML, JRPXML, PDF, PRINTER, PRINTER_DIALOG, RTF, XLS, TXT, CSV
 * 
 * Die Ausgabeformate werden in der Klasse de.pridatix.xpm.core.io.AusgabeReport
 * definiert.
 * 
 */
public final class AusgabeKonverter {

    /**
     * Program name passed to Getopt and shown in the usage text.
     */
    private static final String PROGRAMM = "AusgabeKonverter";

    private static final Logger logger_ = LogManager.getLogger(AusgabeKonverter.class);

    /**
     * Die Druck-Datei
     */
    protected String printFile_;

    /**
     * Das Ausgabeformat
     */
    protected String  ausgabeFormat_;
    
    /**
     * Ausgabe des Hilfetextes über die Kommando-Zeile.
     * 
     * @param prog - Name des Programmes
     */
    private void usage(String prog) {

        // The help text goes to the logger at info level, not to standard output.
        logger_.info("Aufruf:   " + prog
                                  + " [Optionen] -f <Ausgabeformat>"
                                  + " -p <JasperReport-Druckdatei>");
        logger_.info("Optionen: -f        Ausgabeformat, mögliche Werte:");
        logger_.info("                    HTML");
        logger_.info("                    JRPXML (JasperReport-XML-Format");
        logger_.info("                    PDF");
        logger_.info("                    PRINTER (Direktausgabe an den Drucker)");
        logger_.info("                    PRINTER_DIALOG (Ausgabe an Drucker mit Dialog)");
        logger_.info("                    RTF (Rich Text Format");
        logger_.info("                    XLS (Excel-Stylesheet)");
        logger_.info("          -h        Ausgabe dieses Hilfetextes");
    }
    
    /**
     * Wertet die Kommandozeile aus.
     * 
     * @param prog
     * @param args
     */
    private void parseOpt(final String prog,
                          final String[] args) {

        int nOpt = 0;
        // In "hf:p:" a letter followed by a colon takes a value, so -f and -p need an argument
        // while -h is a plain flag.
        Getopt g = new Getopt(prog, args, "hf:p:");
        // Turns off Getopt's own error printing, so a bad option is reported once, by the default
        // branch below.
        g.setOpterr(false);

        // getopt returns -1 when no options remain; non-option arguments are ignored by this loop.
        while ((nOpt = g.getopt()) != -1) {

            switch (nOpt) {

            case 'f':
                // The name is upper-cased before it reaches AusgabeReport.getFormat, e.g. "-f pdf"
                // is stored as "PDF".
                ausgabeFormat_ = g.getOptarg().toUpperCase();
                break;

            case 'h':
                usage(PROGRAMM);
                // System.exit does not return, so no break is needed before the next case.
                System.exit(0);

            case 'p':
                printFile_ = g.getOptarg();
                break;

            // Reached for an option letter not in the option string; getOptopt supplies that
            // letter for the message.
            default:
                logger_.error("Fehlerhafte Kommandozeile: "
                                + "Unbekannte Option '-"
                                + (char) g.getOptopt()
                                + "'");
                usage(PROGRAMM);
                // Exit code 9 marks a command-line error, the same code doIt returns for an
                // unsupported format.
                System.exit(9);
            }
        }

        // nach der Kommandozeile
        if (printFile_ == null) {
            // Both -p and -f are mandatory; either one missing ends the program with code 9 before
            // doIt can read a null field.
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Die JasperReport-Druckdatei fehlt.");
            usage(PROGRAMM);
            System.exit(9);
        }

        if (ausgabeFormat_ == null) {
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Das Ausgabeformat fehlt.");
            usage(PROGRAMM);
            System.exit(9);
        }
    }
    
    /**
     * Hauptprogramm, das eine JasperReport-Druckdatei in ein Ausgabeformat
     * konvertiert.
     * 
     * @param args - Kommandozeile
     */
    public static void main(String[] args) {

        int nRet = 0;

        try {
            // Initialisierung des Programmes
            AusgabeLog.initLogger("AusgabeKonverter.log");
            
            // Sets the JVM default locale before parsing, so default-locale operations such as the
            // toUpperCase in parseOpt follow German rules.
            Locale.setDefault(new Locale("de", "DE"));
    
            AusgabeKonverter konverter = new AusgabeKonverter();
            konverter.parseOpt(PROGRAMM, args);

            // doIt's return value becomes the exit code; only JRException is caught here, and it
            // becomes status 3.
            nRet = konverter.doIt();
        }
        catch (JRException ex) {
            logger_.error("JasperReport-Fehler: "
                            + ex.getMessage());
            nRet = 3;
        }

        logger_.info("Konvertierung beendet. Status: "
                        + nRet);

        System.exit(nRet);
    }
    
    /**
     * Druckt den Report auf dem jeweiligen Medium.
     * 
     * @return Fehler-Code
     * @throws JRException 
     */
    @SuppressWarnings("deprecation")
    public int doIt() throws JRException {

        // Stays 0 unless the format number matches no case below.
        int nReturn  = 0;

        // The case numbers in the switch below depend on what AusgabeReport.getFormat returns for
        // each format name.
        int nFormat = AusgabeReport.getFormat(ausgabeFormat_);
        
        String outputFile;
        
        // Output base name is the print file path without its last extension, e.g.
        // "report.jrprint" gives "report", to which each branch appends its own extension; a path
        // with no dot is used whole.
        if (printFile_.indexOf('.') == -1) {
            outputFile = printFile_;
        }
        else {
            outputFile = printFile_.substring(0, printFile_.lastIndexOf('.'));
        }
        
        // Loads the serialized report; a file that cannot be read throws JRException, which main
        // turns into status 3.
        JasperPrint print =
                (JasperPrint) JRLoader.loadObjectFromFile(printFile_);
        
        switch (nFormat) {
        
        // Case 1 falls through to case 0 so both share one printReport call; the flag nFormat == 1
        // is the withPrintDialog argument, so only case 1 shows the dialog.
        case 1:
            // Ausgabe an den Drucker mit Dialog
            new Container();
            // weiter wie bei der Direktausgabe
        case 0:
            JasperPrintManager.printReport(print, nFormat == 1);
            break;
            
        // HTML and RTF set ISO-8859-15 as character encoding explicitly; the other file formats
        // keep the exporter's default.
        case 5:
            JRAbstractExporter fo_HTML = new HtmlExporter();
            fo_HTML.setParameter(JRExporterParameter.JASPER_PRINT, print);
            fo_HTML.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                                 outputFile + ".html");
            fo_HTML.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
            fo_HTML.exportReport();
            break;
            
        case 3:
            // The true argument embeds images in the JRPXML file instead of writing them as
            // separate files.
            JasperExportManager.exportReportToXmlFile(print,
                                                      outputFile + ".jrpxml",
                                                      true);
            break;
            
        case 4:
            JasperExportManager.exportReportToPdfFile(print,
                                                      outputFile + ".pdf");
            break;
            
        case 10:
            JRAbstractExporter fo_RTF = new JRRtfExporter();
            fo_RTF.setParameter(JRExporterParameter.JASPER_PRINT, print);
            fo_RTF.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                                outputFile + ".rtf");
            fo_RTF.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
            fo_RTF.exportReport();
            break;
            
        case 6:
            JRAbstractExporter fo_XLS = new JRXlsExporter();
            fo_XLS.setParameter(JRExporterParameter.JASPER_PRINT, print);
            fo_XLS.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                                outputFile + ".xls");
            // Each report page becomes its own worksheet.
            fo_XLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET,
                                Boolean.TRUE);
            fo_XLS.exportReport();
            break;
            
        case 9:
            JRAbstractExporter fo_TXT = new JRTextExporter();
            fo_TXT.setParameter(JRExporterParameter.JASPER_PRINT, print);
            fo_TXT.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                                outputFile + ".txt");
            // The text exporter lays pages out on a grid of 80 columns by 120 rows, and a form
            // feed is written between pages.
            fo_TXT.setParameter(JRTextExporterParameter.PAGE_WIDTH, 
                    new Integer(80));
            fo_TXT.setParameter(JRTextExporterParameter.PAGE_HEIGHT,
                    new Integer(120));
            fo_TXT.setParameter(JRTextExporterParameter.BETWEEN_PAGES_TEXT, 
                    "\f");
            fo_TXT.exportReport();
            break;
            
        case 11:
            JRAbstractExporter fo_CSV = new JRCsvExporter();
            fo_CSV.setParameter(JRExporterParameter.JASPER_PRINT, print);
            fo_CSV.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                    outputFile + ".csv");
            // Fields are separated by semicolons instead of the exporter's default comma.
            fo_CSV.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, ";");
            fo_CSV.exportReport();
            break;
            
        default:
            // Any format number without a case here returns 9; the JasperPrint has been loaded,
            // but nothing is written or printed.
            nReturn = 9;
            logger_.error("Unbekanntes bzw. nicht unterstütztes "
                            + "Auagabeformat: "
                            + ausgabeFormat_);
            break;
        }
        
        return nReturn;
    }
    
}
