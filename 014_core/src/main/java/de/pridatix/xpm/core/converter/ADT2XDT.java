/*
 * Command-line converter that reads an ADT file line by line and writes each line to an xDT file.
 * Each output line gets a three-digit length prefix and a CRLF ending. main sets up logging and
 * the German locale, parseOpt fills both file names from -a and -x, and doIt does the conversion.
 * The process exit code is doIt's status, 0 on success, or 3 after an IO error or a faulty command
 * line.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Das Programm konvertiert ADT-Dateien in xDT-Dateien. Eine ADT-Datei
 * ist eine fortlaufende Liste von Zeilen.
 */

public final class ADT2XDT
{
    //===== Konstanten =========================================================================
	private static final String  cPROGRAMM      = "ADT2XDT";

	/**
	 * Pads to at least three digits, so 15 becomes "015". A length above 999 is not cut off and
	 * prints with more digits.
	 */
	protected static final DecimalFormat cLINE_FORMAT    = new DecimalFormat("000");

	private static final Logger logger_ = LogManager.getLogger(ADT2XDT.class);

	//===== Membervariablen ====================================================================
	// für die Kommandozeilen-Parameter

	private String sADTFile_;      // ADT-Datei
	/**
	 * Both names are set only by parseOpt, which ends the process if either one is missing.
	 */
	private String sXDTFile_;      // XDT-Datei

    //=== Konstruktor ========================================================================
    /** geschützter Konstruktor */
    protected ADT2XDT() {}
    //=== Methoden ===========================================================================
    /**
     * Konvertierung durchführen
     * @return Status
     * @throws IOException
     */
	protected int doIt() throws IOException
    {
        // Always stays 0; any read or write failure leaves as an IOException instead.
        int  nRet = 0;

        // Reads and writes byte for byte (ISO-8859-1), so the line lengths counted in chars are
        // bytes in every xDT charset. If an exception occurs, neither stream is closed.
        BufferedReader reader = new BufferedReader(new FileReader(sADTFile_, StandardCharsets.ISO_8859_1));
        BufferedWriter writer = new BufferedWriter(new FileWriter(sXDTFile_, StandardCharsets.ISO_8859_1));

        // One buffer is reused for every line instead of creating a new one per line.
        XPMStringBuffer sNewLine = new XPMStringBuffer();
        String sLine;
        // readLine drops the line terminator, so sLine.length() counts only the content.
        while ((sLine = reader.readLine()) != null)
        {
            // Zeilenlänge = 3 Stellen Längenfeld + Inhalt + 2 Zeichen CRLF
            sNewLine.replace(cLINE_FORMAT.format(sLine.length() + 3 + 2));
            // Worked example: a 10-character line gets the field "015", then its 10 characters,
            // then CRLF. That makes 15 characters in all, so the length field counts itself and
            // the line end.
            sNewLine.append(sLine);
            sNewLine.append("\r\n");
            writer.write(sNewLine.toString());
        }
        // Closing the writer flushes its buffer; without this the end of the output file would be
        // missing.
        reader.close();
        writer.close();

        return nRet;
    }
    //=== Methoden ===========================================================================
    /**
     * Hilfetext der Programmqusgabe anzeigen.
     */
    private static void usage(String prog)
    {
		logger_.info("Aufruf:   " + prog + " -a <ADT-Datei> -x <XDT-Datei>");
		logger_.info("Optionen: -h             Ausgabe dieses Hilfetextes");
    }
    //============================================================================
    public static void main(String[] args)
    {
       int   nRet = 0;

        try
        {
            AusgabeLog.initLogger(false);

            // Gebietsschema für Zahlen setzen
            Locale.setDefault(new Locale("de", "DE"));

            // Klasse instanzieren
            ADT2XDT converter = new ADT2XDT();

            // Kommandozeile parsen
            converter.parseOpt(cPROGRAMM, args);

            // The File object is used only to log the bare file name.
            File file = new File(converter.sADTFile_);

			logger_.info("Konvertiere '" + file.getName() + "' ...");

            // parsen
            nRet = converter.doIt();

        }
        catch (IOException ex)
        {
			logger_.error("IO Exception: " + ex.getMessage());
            ex.printStackTrace();
            // Same code that parseOpt uses for a faulty command line.
            nRet = 3;  // Abbruch
        }

		logger_.info("Konvertierung beendet Status: " + nRet);

        // doIt's status becomes the process exit code.
        System.exit(nRet);
    }
    //============================================================================================
    // die Kommandozeile durch parsen.
    void parseOpt(String prog, String [] args)
    {
        int opt;
        // In "a:hx:", -a and -x each need an argument, while -h takes none.
        Getopt g = new Getopt(prog, args, "a:hx:");

        // Getopt's own error output is switched off. An unknown option, or one missing its
        // argument, reaches the default branch, which logs its own message.
        g.setOpterr(false);
        while ((opt = g.getopt()) != -1)
        {
            switch (opt)
            {
                case 'a': // ADT-Datei
                    sADTFile_ = g.getOptarg();
                    break;
                case 'h':
                    usage(prog);
                    // Help ends the process with code 0, before any file is touched.
                    System.exit(0);
                    return;
                case 'x': // xDT-Datei
                    sXDTFile_ = g.getOptarg();
                    break;
                default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char)(g.getOptopt()) + "'");
                    usage(prog);
                    System.exit(3);
                    return;
            }
        }

        // The required options are checked only after the loop, so -a and -x may come in any
        // order.
        if (sADTFile_ == null)
        {
			logger_.error("Fehlerhafte Kommandozeile: Die ADT-Datei fehlt.");
            usage(prog);
            System.exit(3);
            return;
        }

        if (sXDTFile_ == null)
        {
			logger_.error("Fehlerhafte Kommandozeile: Die XDT-Datei fehlt.");
            usage(prog);
            System.exit(3);
            return;
        }
    }
}
