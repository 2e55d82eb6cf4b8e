package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Liest die Satzbeschreibung eines Pseudo-Fixsatz File ein.
 * Die Satzbeschreibung wird benötigt, um die Fixsatzdatei in ein
 * XML-Dokument umzuwandeln.<br/>
 *
 * Die erste Zeile wird als Überschrift übersprungen, Zeilen, die mit ';'
 * beginnen, sind Kommentare. Ein Eintrag hat folgendes Format:
 * <pre>
 * ;----------------------------------------------------------------------------------
 * ; Lfd.Nummber;Feldbezeichnung;von-Stelle;bis-Stelle;Länge;Format;enthaltene Werte;Bemerkung
 * ;----------------------------------------------------------------------------------
 *      1;Satzlaenge       ; 1;    5;    5;N;00000-00999;
 *      2;Satzart          ; 6;    9;    4;N;0000-0999;
 *      3;Betriebsstaettennr; 10;   16;   7;A;                   ;
 *      4;Element_04Begehrt; 30;   30;   1;A;J,N              ;
 * </pre>
 *
 * Ausgewertet werden die laufende Nummer, die Feldbezeichnung, die von- und
 * bis-Stelle (beginnend bei 1) sowie die Bemerkung.
 */
@SuppressWarnings("nls")
public final class FixFileFormat
{
	/**
	 * Separates the columns and also marks comment lines when a line starts with it.
	 */
	private static final String DELIMITER = ";";

	// Liste aller Felder der Satzbeschreibung
	private final ArrayList<Feld> aSatzBeschreibung_;

	// Menge der bekannten laufenden Nummern
	private final HashSet<String> mapNamen_;

	//-------------------------------------------------------------------------

	/**
	 * Erzeugt eine Instanz.
	 *
	 * @param sFileName Die FIX-Satzdatei, die das Fixsatz Layout enthält.
	 *
	 * @throws XPMException
	 */
	public FixFileFormat(final String sFileName) throws XPMException
	{
		aSatzBeschreibung_ = new ArrayList<>();
		mapNamen_ = new HashSet<>();

		// Lese die Satzbeschreibung ein
		init(sFileName);
	}

	//-------------------------------------------------------------------------

	/**
	 * Liest die Satzbeschreibungsdatei ein und erzeugt für jede Zeile ein Feld.
	 *
	 * @param sFileName Das FIX-Satzbeschreibung Layout.
	 *
	 * @throws XPMException
	 */
	private void init(final String sFileName) throws XPMException
	{
		final XPMStringBuffer buffer = new XPMStringBuffer();

		try {
			final File file = new File(sFileName);
			final BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.ISO_8859_1));

			// Die Überschrift überspringen
			reader.readLine();

			String sLine;
			while ((sLine = reader.readLine()) != null)
			{
				// Überspringe leere Zeilen und Kommentarzeilen
				sLine = sLine.trim();
				// A line counts as a comment only when it starts with ';' after trimming.
				if (sLine.length() == 0 || sLine.startsWith(DELIMITER)) {
					continue;
				}

				int nCounter = 0;
				final Feld feld = new Feld();
				boolean bValid = true;
				// StringTokenizer collapses adjacent delimiters, so an empty column shifts every
				// later column one position forward, and the remark may then come from a different
				// column.
				final StringTokenizer token = new StringTokenizer(sLine, DELIMITER);
				while (bValid && token.hasMoreTokens())
				{
					// Column index: 0 lfd. Nr, 1 field name, 2 from, 3 to, 7 remark; every other
					// column is read and dropped.
					switch (nCounter++)
					{
					case 0:
						feld.sLfdNr_ = token.nextToken();
						// A number already in mapNamen_ drops the whole line, but nothing in this
						// class ever adds to that set, so duplicates are not filtered by the shown
						// code.
						if (mapNamen_.contains(feld.sLfdNr_)) {
							bValid = false;
						}
						break;
					case 1:
						// Every field name gets the prefix "f"; "Satzart" becomes "fSatzart". The
						// shared buffer is reset for each name.
						feld.sFeldName_ = buffer.replace("f").append(token.nextToken().trim()).toString();
						break;
					case 2:
						// Converts 1-based file columns to 0-based indexes; the blanks that align the
						// columns are trimmed. Other text makes parseInt fail with
						// NumberFormatException, which is not caught here.
						feld.nStelleVon_ = Integer.parseInt(token.nextToken().trim()) - 1;
						break;
					case 3:
						feld.nStelleBis_ = Integer.parseInt(token.nextToken().trim()) - 1;
						break;
					case 7:
						feld.sBemerkung_ = token.nextToken();
						break;
					default:
						token.nextToken();
					}
				}

				// Das Feld übernehmen
				if (bValid) {
					aSatzBeschreibung_.add(feld);
				}
			}
			reader.close();
		} catch (final IOException e) {
			throw new XPMException("Die Konvertierung ist fehlgeschlagen: " + e.getMessage(), 51);
		}
	}

	//-------------------------------------------------------------------------

	/**
	 * @return Liefert die Felder-ArrayList.
	 */
	public ArrayList<Feld> getSatzBeschreibung()
	{
		return aSatzBeschreibung_;
	}

	/**
	 * Beschreibt ein Feld des Fixsatzes.
	 */
	public class Feld
	{
		private String sLfdNr_;
		private String sFeldName_;
		private int nStelleVon_;
		private int nStelleBis_;
		private String sBemerkung_;

		/**
		 * @return Liefert die lfd. Nummer des Feldes.
		 */
		public String getLfdNr()
		{
			return sLfdNr_;
		}
		/**
		 * @return Liefert die 'bis zur Stelle'.
		 */
		public int getStelleBis()
		{
			return nStelleBis_;
		}
		/**
		 * @return Liefert die 'von Stelle'.
		 */
		public int getStelleVon()
		{
			return nStelleVon_;
		}
		/**
		 * @return Liefert die 'Bemerkung'.
		 */
		public String getBemerkung()
		{
			return sBemerkung_;
		}
		/**
		 * @return Liefert die 'Feldbezeichnung'.
		 */
		public String getFeldName()
		{
			return sFeldName_;
		}
	}
}
