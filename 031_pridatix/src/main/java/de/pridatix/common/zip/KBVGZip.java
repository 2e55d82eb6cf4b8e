/*
 * Command-line tool that gzips or gunzips a single file. main turns the arguments into a mode and
 * an input path, and it checks that exactly one mode flag was given and that the input exists. It
 * then calls zipFile or unzipFile, each of which copies the data in 10 KB chunks and returns a
 * status code that becomes the process exit code. The chosen method stores the output path in
 * sOutputFile, and main prints it on success.
 */
package de.pridatix.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Konsolenprogramm zum (De-)Komprimieren
 */
public class KBVGZip {

	protected String sInputFile;
	/**
	 * zipFile keeps a preset value and otherwise appends ".gz" to the input; unzipFile always
	 * overwrites it.
	 */
	protected String sOutputFile;

	/**
	 * Mode values; main starts with zero, meaning no mode chosen yet.
	 */
	protected final static int GZIP   = 1;
	protected final static int UNGZIP = 2;

	private void usage() {
		System.out.println();
		System.out.println("KBVGZip (c)2007");
		System.out.println("(De)Komprimiert GZip-Dateien");
		System.out.println();
		System.out.println("Aufruf:");
		System.out.println("-z:    GZippen");
		System.out.println("-u:    UnGZippen");
		System.out.println("-i:    Eingabedatei");
		System.out.println();
		System.out.println("Beispiele:");
		System.out.println("KBVGZip -z -ieingabedatei.xml");
		System.out.println("KBVGZip -u -ieingabedatei.xml.gz");
	}

	public int zipFile() {

		KbvZipOutputStream zos = null;
		FileInputStream fis = null;

 		if ( sOutputFile == null )
			sOutputFile = sInputFile + ".gz";

		try {
			KbvZipOutputStream.setAutoSuffix(false);
			zos = new KbvZipOutputStream(sOutputFile, null, KbvZipFormat.GZIP);
			fis = new FileInputStream(sInputFile);

			byte []aBuffer = new byte[10*1024];
			int nReadBytes = fis.read(aBuffer);
			// The copy ends as soon as read returns 0 or -1.
			while ( nReadBytes > 0 ) {
				zos.write(aBuffer, 0, nReadBytes);
				nReadBytes = fis.read(aBuffer);
			}
		}
		catch(Exception e) {

			if ( zos != null )
				try { zos.close(); } catch ( IOException ee ) {}
			if ( fis != null )
				try { fis.close(); } catch ( IOException ee ) {}
			// Status 3 means gzip failure. Main uses 1 for bad usage and 2 for a missing input
			// file.
			return 3;
		}
		finally {
			if ( zos != null )
				try { zos.close(); } catch ( IOException ee ) {}
			if ( fis != null )
				try { fis.close(); } catch ( IOException ee ) {}
		}

		return 0;
	}

	public int unzipFile() {

	    KbvZipInputStream zis = null;
		FileOutputStream fos = null;

		// The suffix check ignores case, so "a.xml.GZ" passes.
		if ( ! sInputFile.toLowerCase().endsWith(".gz") ) {
			System.out.println("Eingangsdatei muss auf Suffix '.gz' enden");
			return 5;
		}

		// Drops the last three characters, so "a.xml.GZ" becomes "a.xml".
		sOutputFile = sInputFile.substring(0, sInputFile.length()-3);

		try {
			zis = new KbvZipInputStream(sInputFile);
			fos = new FileOutputStream(sOutputFile);

			byte []aBuffer = new byte[10*1024];
			int nReadBytes = zis.read(aBuffer);
			while ( nReadBytes > 0 ) {
				fos.write(aBuffer, 0, nReadBytes);
				nReadBytes = zis.read(aBuffer);
			}
		}
		catch(Exception e) {

			if ( zis != null )
				try { zis.close(); } catch ( IOException ee ) {}
			if ( fos != null )
				try { fos.close(); } catch ( IOException ee ) {}
			return 4;
		}
		finally {
			if ( zis != null )
				try { zis.close(); } catch ( IOException ee ) {}
			if ( fos != null )
				try { fos.close(); } catch ( IOException ee ) {}
		}

		return 0;
	}

	public static void main(String[] args) {

		int	zipperMode = 0;

		KBVGZip kbvGZipper = new KBVGZip();
		// Counts every mode flag, including repeats, so "-z -u" or "-z -z" both give 2 and lead to
		// the usage text.
		int nCounter = 0;
		for (int i = 0; i < args.length; i++) {
			String s = args[i].toLowerCase();
			if ( s.equals("-z") ) {
				zipperMode = GZIP;
				nCounter ++;
			}
			else if ( s.equals("-u") ) {
				zipperMode = UNGZIP;
				nCounter ++;
			}
			else if ( s.startsWith("-i") ) {
				// A bare "-i" takes the next argument. Otherwise the rest of the original argument
				// is used with its case kept, so "-iEin.xml" gives "Ein.xml".
				String s1 = (s.length() == 2) ? args[++i] : args[i].substring(2);
				kbvGZipper.sInputFile = s1;
			}
		}

		if ( (nCounter != 1) || (kbvGZipper.sInputFile == null)  ) {
			kbvGZipper.usage();
			System.exit(1);
		}

		File f = new File(kbvGZipper.sInputFile);
		if ( ! f.exists() ) {
			System.out.println("Eingabedatei nicht gefunden");
			System.exit(2);
		}

		int nRC = 0;
		// Any mode other than GZIP unzips; here nCounter is 1, so a mode was set.
		if ( zipperMode == GZIP )
			nRC = kbvGZipper.zipFile();
		else
			nRC = kbvGZipper.unzipFile();

		if ( nRC != 0 ) {
			System.out.println("Fehler bei der Verarbeitung: RC=" + nRC);
		}
		else {
			System.out.println("Datei " + kbvGZipper.sOutputFile + " erzeugt");
		}

		System.exit(nRC);
	}
}
