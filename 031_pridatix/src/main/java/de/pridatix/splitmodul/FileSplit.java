/*
 * Splits one source file into numbered pieces of at most a given byte size, each named after a
 * base name plus a three-digit suffix. perform checks the paths, then has copyLoop copy the next
 * chunk from one shared input stream into a new piece file, subtracting each copied count from the
 * remaining length until none is left. Subclasses can write a header and trailer into each piece
 * through afterOpen and beforeClose. The piece counter is a field, so numbering continues across
 * calls on the same object.
 */
package de.pridatix.splitmodul;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSplit
{
	protected String m_sFileName;
	protected String m_sZielVerzeichnis;
	protected long m_nSizeQuelle;							// Laenge der Quelldatei
	protected long m_nSplitSize;
	protected boolean m_bDeleteSource;

	protected int m_nFileCounter;

	public FileSplit(String sFileName, String sZielVerzeichnis, long nSplitSize, boolean bDeleteSource)
	{
		m_sFileName = sFileName;
		m_sZielVerzeichnis = sZielVerzeichnis;
		m_nSplitSize = nSplitSize;
		m_bDeleteSource = bDeleteSource;

		m_nSizeQuelle = (new File(m_sFileName)).length();
	}

	/**
	 * Copies from the caller's open stream, so successive calls continue where the last one
	 * stopped; the returned count excludes bytes written by the hooks.
	 */
	private long copyLoop(BufferedInputStream from, File ziel, long nSize) throws IOException
	{
		BufferedOutputStream to = new BufferedOutputStream(new FileOutputStream(ziel));
		afterOpen(to); 
		long nCopied = 0;
		int nByte;
		// A size of zero or less means no limit: everything up to end of input goes into this one
		// file.
		boolean bNoSplit = nSize <= 0;

		// Stops after nSize bytes or at end of input, so with size 100 and 250 bytes the calls
		// return 100, 100 and 50.
		while ((bNoSplit || nSize > 0) && (nByte = from.read()) != -1)
		{
			to.write(nByte);
			nSize--;
			nCopied++;
		}

		beforeClose(to);
		to.close();

		return nCopied;
	}

	// Kann in einer abgeleiteten Klasse ueberschrieben werden, um direkt nach dem Oeffnen
	// der Zieldatei etwas zu schreiben
	protected void afterOpen(BufferedOutputStream to)
	{
	}

	// Kann in einer abgeleiteten Klasse ueberschrieben werden, um vor dem Schliessen der
	// Zieldatei einen "SchlussSatz" zu schreiben
	protected void beforeClose(BufferedOutputStream to)
	{
	}

	private String createFilename(String baseOfFilename, int nrOfFile)
	{
		String sSuffix = "000" + nrOfFile;
		// Keeps the last three digits of the padded number, e.g. 7 gives "0007", then "007", so
		// the file is "base.007".
		sSuffix = sSuffix.substring(sSuffix.length() - 3, sSuffix.length());

		return baseOfFilename + "." + sSuffix;
	}

	public int perform()
	{
		int nRetCode;
		File quelle;
		File verzeichnis;

		quelle = new File(m_sFileName);
		verzeichnis = new File(m_sZielVerzeichnis);

		// The source is neither split nor deleted when it already fits into one piece.
		if (quelle.length() <= m_nSplitSize)
			return 0;			// Kein Kopieren und Loeschen notwendig

		// The single-pass do-while lets the else-if chain pick exactly one error code before
		// falling through to the return.
		do                  
		{
			nRetCode = 0;
			if (m_sFileName.endsWith("\\") || m_sFileName.endsWith("/"))
			{
				nRetCode = 2;
				System.out.println("1. Parameter: Pfadangabe muss eine konkreten Dateinamen beinhalten");
			}
			else if (!quelle.isFile())
			{
				nRetCode = 2;
				System.out.println("Die Quelldatei " + quelle.getName() + " existiert nicht");
			}
			else if (!quelle.canRead())
			{
				nRetCode = 3;
				System.out.println("Die Quelldatei " + quelle.getName() + " ist nicht lesbar");
			}
			else if (verzeichnis.isDirectory() && !verzeichnis.exists())
			{
				nRetCode = 4;
				System.out.println("Das Zielverzeichnis " + verzeichnis + " existiert nicht");
			}
			else
			{

				String sPath;
				String sFilename;

				try
				{
					long nRestLen = quelle.length();
					BufferedInputStream from = new BufferedInputStream(new FileInputStream(quelle));

					while (nRestLen > 0 && m_nFileCounter <= 999)
					{
						m_nFileCounter++;

						// An existing directory receives pieces named after the source; any other
						// target is read as a path whose name is the base for the pieces.
						if (verzeichnis.isDirectory())
						{
							sPath = verzeichnis.getPath();
							sFilename = quelle.getName();
						}
						else
						{
							sPath = verzeichnis.getAbsoluteFile().getParent();
							sFilename = verzeichnis.getName();
						}

						File ziel;

						if (quelle.length() <= m_nSplitSize)
							ziel = new File(sPath + "/" + sFilename);
						else
							ziel = new File(sPath + "/" + createFilename(sFilename, m_nFileCounter));

						// createNewFile returns false for an existing file, so an old piece is
						// removed first.
						if (ziel.exists())
						{
							ziel.delete();
						}

						if (!ziel.createNewFile())
						{
							nRetCode = 5;
							System.out.println("Fehler beim Erstellen der Datei " + ziel);
							break;
						}

						nRestLen -= copyLoop(from, ziel, m_nSplitSize);
					}

					// Bytes left over without an earlier error mean the counter ran out before the
					// whole source was copied.
					if (nRetCode == 0 && nRestLen > 0)
					{
						nRetCode = 5;
						System.out.println("Fehler beim Erstellen der Datei mit Nummer " + (m_nFileCounter + 1));
					}

					from.close();

					// The source is deleted only after every piece was written.
					if (nRetCode == 0 && m_bDeleteSource)
					{
						if (!quelle.delete())
							nRetCode = 7;
					}
				}
				catch (IOException Ex)
				{
					System.out.println(Ex);
					nRetCode = 6;
				}
			}
		}
		while (false);

		return nRetCode;
	}

	public static void main(String[] args)
	{
		int nRetCode = 0;

		if (args.length != 3)
		{
			System.out.println("Aufruf: java FileSplit <EingangsDatei> <Zielverzeichnis> <GroesseSplitDateien>");
			nRetCode = 1;
		}
		else
		{
			// The command-line form always deletes the source after a successful split.
			FileSplit fileSplit = new FileSplit(args[0], args[1], Long.parseLong(args[2]), true);
			nRetCode = fileSplit.perform();
		}

		System.out.println("FileSplit mit Returncode " + nRetCode + " beendet");
		System.exit(nRetCode);
	}
}
