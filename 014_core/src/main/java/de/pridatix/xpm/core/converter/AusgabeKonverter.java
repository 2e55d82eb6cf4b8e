/*
 * Command-line tool that loads a JasperReports print file (.jrprint) and either prints it or
 * exports it in a format named on the command line. main initializes logging, sets the German
 * locale and calls parseOpt, which reads -f (the format, upper-cased) and -p (the print file).
 * doIt then turns the format name into a number through AusgabeReport.getFormat and picks a
 * printer or exporter branch. Export files are written next to the input, with the same root name
 * and a format-specific extension. Exit codes: 0 on success, 9 for command-line errors or an
 * unsupported format, and 3 for JasperReports errors.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.AusgabeReport;

import gnu.getopt.Getopt;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Locale;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Das Programm konvertiert Ausgabedateien unterschiedlicher Formate.
 * Quelle ist eine *.jrprint-Datei.
 */

public final class AusgabeKonverter
{
    //===== Konstanten ========================================================
    private static final String cPROGRAMM = "AusgabeKonverter";

    //===== Membervariablen =========================================================================
    //=== (von welchem Dateityp nach welchem) ======================================================
	private static final Logger logger_ = LogManager.getLogger(AusgabeKonverter.class);
    /**
     * Both fields are filled by parseOpt; doIt needs both to be set.
     */
    protected  String printFile_;      // JasperReport-Druckdatei       (*.jrprint)
    protected  String ausgabeFormat_;  // Ausgabeformat

    //=== private Methoden ====================================================
    /**
     * Hilfetext der Programmausgabe anzeigen.
     */
    private void usage(String prog)
    {
		logger_.info("Aufruf:   " + prog + " [Optionen] -f <Ausgabeformat> -p <JasperReport-Druckdatei>");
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
    //============================================================================
    private void parseOpt(String prog, String [] args)
    {
        /* Behandeln der Argumente:
        * -f Ausgabeformat (zwingend)
        * -h Ausgabe des Hilfetextes
        * -p JasperReport-Druckdatei (zwingend)
        */

        int opt;

        // In "hf:p:", -f and -p each need an argument, while -h takes none.
        Getopt g = new Getopt(prog, args, "hf:p:");

        // Getopt's own messages are turned off; unknown options and missing arguments end up in
        // the default branch.
        g.setOpterr(false);

        while ((opt = g.getopt()) != -1)
        {
            switch (opt)
            {
                case 'f':
                     // Upper-casing means "pdf" and "PDF" reach getFormat as the same string.
                     ausgabeFormat_ = g.getOptarg().toUpperCase();
                    break;
                case 'h':
                    usage(cPROGRAMM);
                    System.exit(0);
                    return;
                case 'p':       // Eingabe-Datei
                    printFile_ = g.getOptarg();
                    break;
                default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) (g.getOptopt()) + "'");
                    usage(cPROGRAMM);
                    // Command-line errors exit with 9, the same code doIt returns for an unknown
                    // format.
                    System.exit(9);
                    return;
            }
        }

        // Checked after the loop, so options may be given in any order.
        if (printFile_ == null)
        {
			logger_.error("Fehlerhafte Kommandozeile: Die JasperReport-Druckdatei fehlt.");
            usage(cPROGRAMM);
            System.exit(9);
            return;
        }
        if (ausgabeFormat_ == null)
        {
			logger_.error("Fehlerhafte Kommandozeile: Das Ausgabeformat fehlt.");
            usage(cPROGRAMM);
            System.exit(9);
            return;
        }
    }
    //============================================================================
    public static void main(String[] args)
    {
       int   nRet = 0;

        try
        {
            // Log output for this tool goes to its own log file, named here.
            AusgabeLog.initLogger("AusgabeKonverter.log");   // Logger initialisieren

            // Gebietsschema für Zahlen setzen
            Locale.setDefault(new Locale("de", "DE"));

            // Klasse instanzieren
            AusgabeKonverter Instance = new AusgabeKonverter();

            // Kommandozeile parsen
           Instance.parseOpt(cPROGRAMM, args);

            // doIt's return value becomes the exit code.
            nRet = Instance.doIt();   // Aktion durchführen
        }
        catch (JRException ex)
        {
			// Only JRException is caught here; any other exception leaves main without reaching
			// the status log line.
			logger_.error("JasperReport-Fehler: " + ex.getMessage());
            nRet = 3;
        }
		logger_.info("Konvertierung beendet. Status: " + nRet);

        System.exit(nRet);
    }
    //============================================================================================
    /**
     *
     * Druckdateien umwandeln
     * @throws JRException 
     */
    public int doIt() throws JRException
    {
        // Stays 0 unless the format matches no case below.
        int nReturn = 0;
        JRAbstractExporter exporter = null;
        String outputFile = null;

        // Only the codes 0, 1, 3, 4, 5, 6, 9 and 10 are handled below; any other value, 2, 7 and 8
        // included, goes to the default branch.
        int nFormat = AusgabeReport.getFormat(ausgabeFormat_);

        // Root-Namen der Ausgabedatei aus dem Namen der Druckdatei bilden
        if (printFile_.indexOf('.') == -1)
        {
            outputFile = printFile_;
        }
        else
        {
            // Only the last extension is cut off: "out/rep.v2.jrprint" gives "out/rep.v2", and
            // each export then adds its own suffix, such as "out/rep.v2.pdf".
            outputFile = printFile_.substring(0, printFile_.lastIndexOf('.'));
        }

        // A missing or unreadable file raises JRException, which main turns into exit code 3.
        JasperPrint print = (JasperPrint) JRLoader.loadObjectFromFile(printFile_);

        // The exporter API takes a list of prints, so the single loaded report is wrapped in a
        // one-element list.
        java.util.ArrayList<JasperPrint> jasperPrints = new java.util.ArrayList<>();
        jasperPrints.add(print);

        switch (nFormat)
        {

        // Case 1 has no break and falls through into case 0. Both print through printReport, and
        // its boolean shows the print dialog only when nFormat is 1.
        case 1:     // Drucker mit Dialog
        	Container parent = new Container();
        	
        case 0:     // Drucker
			JasperPrintManager.printReport(print, nFormat == 1);
            break;

        case 3:     // JasperReport-XML
            // The boolean argument embeds images inside the XML file rather than writing them as
            // separate files.
            JasperExportManager.exportReportToXmlFile(print, outputFile + ".jrpxml", true);
            break;

        case 4:     // PDF
            JasperExportManager.exportReportToPdfFile(print, outputFile + ".pdf");
            break;

        case 5:     // HTML
        	exporter = new HtmlExporter();
            exporter.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporter.setExporterOutput(new SimpleHtmlExporterOutput(outputFile + ".html"));
            exporter.exportReport();
            break;

        case 6:     // Excel
        	// The Excel branch writes the OOXML format, so the file gets the .xlsx extension.
        	exporter = new JRXlsxExporter();
            exporter.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outputFile + ".xlsx"));
            exporter.exportReport();
            break;

        case 9:     // Text
        	exporter = new JRTextExporter();
        	SimpleTextReportConfiguration exportConfiguration = new SimpleTextReportConfiguration();
        	// The text grid is 100 columns wide. Each character cell is 7.3 report units wide and
        	// high, so an element 73 units wide spans about 10 columns.
        	exportConfiguration.setPageWidthInChars(100);
        	exportConfiguration.setCharWidth(7.3F);
        	exportConfiguration.setCharHeight(7.3F);
            exporter.setConfiguration(exportConfiguration);
            exporter.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporter.setExporterOutput(new SimpleWriterExporterOutput(outputFile + ".text"));
            exporter.exportReport();
            break;

        case 10:    // RTF
            exporter = new JRRtfExporter();
            exporter.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporter.setExporterOutput(new SimpleHtmlExporterOutput(outputFile + ".rtf"));
            exporter.exportReport();
            break;

        default:
            // An unsupported format writes no file and returns 9.
            nReturn = 9;
			logger_.error("Unbekanntes bzw. nicht unterstütztes Ausgabeformat: " + ausgabeFormat_);
            break;
        }

        return nReturn;
    }
}
