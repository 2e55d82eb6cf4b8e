/*
 * Turns a fixed-column text file into an XML document. parseOpt reads the options and three file
 * names, and it loads the field layout through FixFileFormat. doIt then reads each non-blank input
 * line and writes one satz element per line, with one child per layout field cut from the line by
 * its column range. With -v the result is validated afterwards against the schema given with -s.
 * main runs this sequence and maps any failure to the process exit status.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.BufferedXMLWriter;
import de.pridatix.xpm.core.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Konvertiert eine Fixdatei in ein XML-Dokument im XDT-Stil.<br/>
 */
public final class FIX2XML
{
	@SuppressWarnings("hiding")
	private static final String cPROGRAMM = "FIX2XML";

	private static final Logger logger_ = LogManager.getLogger(FIX2XML.class);

	/**
	 * Set by parseOpt; doIt needs all three file names and the layout, so parseOpt must run before
	 * it.
	 */
	private String sFIXDatei_, sXMLDatei_, sSchemaDatei_;
	private FixFileFormat satzBeschreibung_;

	protected boolean bValidate_ = false;

	//-------------------------------------------------------------------------

	/**
	 * Erzeugt den Konvertierer.
	 *
	 * @param args
	 *            Konsolenparameter.
	 */
	public static void main(final String[] args) {
	  int res = 0;

		AusgabeLog.initLogger(false);

		// This check only counts raw arguments, and parseOpt checks again after removing the
		// options. For example, "-s s.xsd a b" passes here with length 4, but parseOpt finds only
		// two names after optind 2 and exits with 9.
		if (args.length > 2 && args[0] != null && args[1] != null && args[2] != null) {
			try {
				// Elapsed time is logged in whole seconds by integer division, e.g. 2500 ms gives
				// 2.
				final long nStart = Calendar.getInstance().getTimeInMillis();
				Locale.setDefault(new Locale("de", "DE"));

				final FIX2XML converter = new FIX2XML();
				converter.parseOpt(cPROGRAMM, args);

				final File file = new File(converter.sFIXDatei_);
				logger_.info("Konvertiere '" + file.getName() + "' ...");

				converter.doIt();

				final long nStop = Calendar.getInstance().getTimeInMillis();
				logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
			} catch (final XPMException ex) {
				logger_.error("Fataler Fehler: " + ex.getMessage());
				ex.printStackTrace();
				// The XPMException's error code becomes the exit status. Any other exception
				// yields 2, including runtime errors such as an input line too short for a field.
				res = ex.getErrorCode();
			} catch (final Exception ex) {
				logger_.error("Java Exception: " + ex.getMessage());
				ex.printStackTrace();
				res = 2;
			}
			logger_.info("Konvertierung beendet, Status: " + res);
			System.exit(res);
		} else {
			usage(cPROGRAMM);
		}
	}

	//-------------------------------------------------------------------------

	/**
	 * Gibt den Hilfetext auf die Konsole aus.
	 *
	 * @param prog
	 *            Programmname.
	 */
	static void usage(final String prog) {
		logger_.info("Konvertiert FIX-Dateien in XML-Schlüsseldateien für XPM");
		logger_.info("Aufruf:   " + prog + " [Optionen] <Satzbeschreibungsdatei> <FIX-Datei> <XML-Datei>");
		logger_.info("Optionen: -s <XML-Schema>  XML-Schemadatei");
		logger_.info("          -h Ausgabe dieses Hilfetextes");
	}


	/**
	 * Kommandozeilen Parameter auswerten.
	 *
	 * @param prog
	 *            Programmname.
	 * @param args
	 *            Kommandozeilen Parameter.
	 *
	 * @throws XPMException
	 */
	void parseOpt(final String prog, final String[] args) throws XPMException
	{
		int opt;
		// -s takes an argument, while -h and -v do not. Turning opterr off silences Getopt's own
		// messages, so unknown options are reported through the default branch.
		final Getopt g = new Getopt(prog, args, "hs:v");
		g.setOpterr(false);

		while ((opt = g.getopt()) != -1) {
			switch (opt) {
				case 'h':
					usage(prog);
					System.exit(0);
					break;
				case 's':
					sSchemaDatei_ = g.getOptarg();
					break;
				case 'v':
					bValidate_ = true;
					break;
				default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
					usage(prog);
					System.exit(9);
					break;
			}
		}

		// Getopt leaves optind at the first non-option argument. Three names must follow it, and
		// any beyond the third are ignored.
		if (g.getOptind() + 2 >= args.length) {
			logger_.error("Fehlerhafte Kommandozeile: Die Satzbeschreibung- bzw. FIX- bzw. die XML-Datei fehlt.");
			usage(prog);
			System.exit(9);
		} else {
			// Building FixFileFormat reads and parses the layout file at once, so layout read
			// errors already surface here as XPMException with code 51.
			satzBeschreibung_ = new FixFileFormat(args[g.getOptind()]);
			sFIXDatei_ = args[g.getOptind() + 1];
			sXMLDatei_ = args[g.getOptind() + 2];
		}
	}

	//---------------------------------------------------------------------------

	/**
	 * Führt die Konvertierung durch.
	 *
	 * @throws XPMException
	 */
	public void doIt() throws XPMException {
		final ArrayList<FixFileFormat.Feld> aSatzBeschreibung = satzBeschreibung_.getSatzBeschreibung();

		try {
			final File file = new File(sFIXDatei_);
			// Input and output both use ISO-8859-1, one byte per character, so the layout's column
			// positions match byte positions in the line.
			final BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.ISO_8859_1));
			final BufferedXMLWriter writer = new BufferedXMLWriter(new BufferedWriter(new FileWriter(sXMLDatei_, StandardCharsets.ISO_8859_1)));

			// Schreibe den Dokumentenkopf
			writer.writeHeader();
			writer.write("<xdtdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"");
			// String.valueOf writes the text null into the attribute when no -s option was given.
			writer.write(String.valueOf(sSchemaDatei_));
			writer.write("\"><version>1.0</version>");

			String sLine;
			while ((sLine = reader.readLine()) != null)
			{
				// Überspringe leere Zeilen
				if (sLine.trim().length() == 0) {
					continue;
				}

				writer.write("\t<satz>");
				for (int i = 0; i < aSatzBeschreibung.size(); i++)
				{
					final FixFileFormat.Feld feld = aSatzBeschreibung.get(i);
					// Layout positions are stored 0-based and inclusive, so substring needs bis+1
					// as its exclusive end. A field on columns 6 to 9 has von 5 and bis 8, and
					// takes substring(5, 9), which is four characters. A shorter line throws
					// StringIndexOutOfBoundsException, which reaches main's generic handler.
					writer.writeElement(feld.getFeldName(), sLine.substring(feld.getStelleVon(), feld.getStelleBis()+1));
				}
				writer.write("</satz>\n");
			}
			writer.write("</xdtdata>\n");
			writer.flush();
			writer.close();
			reader.close();

			// Validiere die XML-Datei gegen das XML-Schema
			if (bValidate_) {
				// Validation runs only after the writer is closed, so it sees the complete file.
				SchemaUtil.validate(sXMLDatei_, sSchemaDatei_);
			}
		} catch (final IOException e) {
			// Read or write failures become XPMException with code 51, which main turns into the
			// exit status.
			throw new XPMException("Die Konvertierung ist fehlgeschlagen: " + e.getMessage(), 51);
		}
	}
}
