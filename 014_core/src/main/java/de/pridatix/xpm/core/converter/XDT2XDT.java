/*
 * Removes one marker line from every .con file in a directory, editing each file in place. doIt
 * lists the directory and scans each matching file line by line. It looks for the byte offset of
 * the first line equal to KOMU_LINE and hands that offset to korrigiere. korrigiere moves the rest
 * of the file forward over the line and truncates the surplus. main takes the directory from the
 * first argument and maps errors to the exit status.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Entfernt die Zeile '0138000KOMU' aus allen '.con'-Dateien eines Verzeichnisses.
 */
public final class XDT2XDT
{
	private static final String PROGRAMM = "XDT2XDT";
  /**
   * Matched against whole lines only; its length plus two line-end bytes is the amount cut from
   * the file.
   */
  private static final String KOMU_LINE = "0138000KOMU";

	private static final Logger logger_ = LogManager.getLogger(XDT2XML.class);

	protected String sXDTDir_;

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

		// Only the first argument is used, as the directory; further arguments are ignored.
		if (args.length > 0 && args[0] != null) {
			try {
				final long nStart = Calendar.getInstance().getTimeInMillis();
				Locale.setDefault(new Locale("de", "DE"));

				final XDT2XDT converter = new XDT2XDT();
				converter.sXDTDir_ = args[0];

				logger_.info("Korrektur laeuft ...");
				converter.doIt();

				final long nStop = Calendar.getInstance().getTimeInMillis();
				logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
			} catch (final XPMException ex) {
				logger_.error("Fataler Fehler: " + ex.getMessage());
				ex.printStackTrace();
				res = ex.getErrorCode();
			} catch (final Exception ex) {
				logger_.error("Java Exception: " + ex.getMessage());
				ex.printStackTrace();
				res = 2;
			}
			logger_.info("Korrektur beendet, Status: " + res);
			System.exit(res);
		} else {
			usage(PROGRAMM);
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
		logger_.info("XDT Korrektur");
		logger_.info("Aufruf:   " + prog + " <Verzeichnis>");
	}

	/**
	 * Führt die Korrektur durch.
	 *
	 * @throws XPMException
	 */
	public void doIt() throws XPMException {
		try {
			final File dir = new File(sXDTDir_);

			// listFiles returns null when the path is not a readable directory. The loop then
			// throws NullPointerException, which main reports with status 2.
			final File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++)
			{
			  final File file = files[i];
		    // The suffix test is case-insensitive, so a file named A.CON is processed too.
		    if (file.isDirectory() || !file.getName().toLowerCase().endsWith(".con"))
		    {
		      continue;
		    }
	      logger_.info("Bearbeite Datei: " + file.getName());

	      long nFilePos = 0;
	      boolean bKorrektur = false;
	      final BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.ISO_8859_1));

        String sLine;
        while ((sLine = reader.readLine()) != null)
        {
          // The scan stops at the first match, so only one marker line per file is removed per
          // run. nFilePos then holds that line's starting byte offset.
          if (sLine.equals(XDT2XDT.KOMU_LINE)) {
            bKorrektur = true;
            break;
          }
          // Assumes CRLF line ends; read in ISO-8859-1, one character is one byte. With LF-only
          // files the computed byte offset is wrong.
          nFilePos += sLine.length() + 2; // Zeilenende CR LF
        }
        reader.close();

        // Korrektur durchführen
        if (bKorrektur) {
          korrigiere(file, nFilePos);
        }

			}
		} catch (final IOException e) {
			throw new XPMException("Die Korrektur ist fehlgeschlagen: " + e.getMessage(), 51);
		}
	}

	/**
	 * Führt die Korrektur durch.
	 *
	 * @throws IOException
	 */
	public void korrigiere(final File file, final long nFilePos) throws IOException
  {
    logger_.info("Korrigiere Datei: " + file.getName());

    // Start of the line after the marker: a marker at offset 26 gives 26 + 11 + 2 = 39.
    final long nSatzPos = nFilePos + XDT2XDT.KOMU_LINE.length() + 2;
    // Holds everything after the marker line; the cast to int means that remainder must fit in an
    // int-sized array.
    final byte[] bytes = new byte[(int) (file.length() - nSatzPos)];

    final RandomAccessFile fileAccess = new RandomAccessFile(file, "rw");
    fileAccess.seek(nSatzPos);
    fileAccess.read(bytes, 0, bytes.length); // Kopiere die gewünschten Dateiinhalt
    fileAccess.seek(nFilePos);
    fileAccess.write(bytes, 0, bytes.length); // Schreibe den Dateiinhalt
    // After the write, the channel position is nFilePos plus the copied length, which is the old
    // length minus 13 bytes. Cutting the file there drops the now duplicated tail.
    fileAccess.setLength(fileAccess.getChannel().position()); // Datei an der aktuellen Position abschneiden
    fileAccess.close();

  }

}
