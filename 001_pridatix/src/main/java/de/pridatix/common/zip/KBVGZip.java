/*
 * Gzip-compresses or decompresses one file from the command line. main reads the -z/-u mode and
 * the -i input name into a fresh instance, checks both, and exits with code 1 or 2 on bad input.
 * It then calls zipFile or unzipFile, which fill sOutputFile and return 0 on success or an error
 * code (3, 4 or 5). The process ends with that code.
 */
package de.pridatix.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Komprimiert bzw. entpackt eine Datei mit dem GZip-Algorithmus
 *
 */
public class KBVGZip {
	/** Eingangsdateiname */
	protected String sInputFile;

	/** Name der auszugebenden Datei */
	protected String sOutputFile;

	protected static final int GZIP = 1;
	protected static final int UNGZIP = 2;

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

	/**
	 * Komprimiert eine Datei mittels gzip.
	 * @return Returncode: 0=Alles OK
	 */
	public int zipFile() {
		// Dateistreams OHNE Buffering
		KbvZipOutputStream zos = null;
		FileInputStream fis = null;
		
		// Vorbelegungen
		if (sOutputFile == null)
			sOutputFile = sInputFile + ".gz";

		try {
			// Turns off suffix appending so the output name chosen above is used unchanged; the
			// flag is static, so it stays off for streams created later in the same JVM.
			KbvZipOutputStream.setAutoSuffix(false);
			zos = new KbvZipOutputStream(sOutputFile, null, KbvZipFormat.GZIP);
			fis = new FileInputStream(sInputFile);

			byte[] buffer = new byte[10240];
			int nReadBytes = fis.read(buffer);

			// FileInputStream returns -1 at end of file, which ends the loop.
			while (nReadBytes > 0) {
				zos.write(buffer, 0, nReadBytes);
				nReadBytes = fis.read(buffer);
			}
		} catch (Exception e) {
			if (zos != null)
				try {
					zos.close();
				} catch (IOException e1) {
				}
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e1) {
				}
			return 3;
		} finally {
			if (zos != null)
				try {
					zos.close();
				} catch (IOException e) {
				}
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
				}
		}

		return 0;
	}

	/**
	 * Dekomprimiert eine gezippte Datei
	 * @return Returncode: 0=Alles OK
	 */
	public int unzipFile() {
		// Dateistreams OHNE Buffering
		KbvZipInputStream zis = null;
		FileOutputStream fos = null;
		
		// The check ignores case, so "daten.xml.GZ" is accepted and becomes "daten.xml" by
		// dropping the last three characters.
		if (!sInputFile.toLowerCase().endsWith(".gz")) {
			System.out.println("Eingangsdatei muss auf Suffix '.gz' enden");
			return 5;
		} else {
			sOutputFile = sInputFile.substring(0, sInputFile.length() - 3);
		}

		try {
			zis = new KbvZipInputStream(sInputFile);
			fos = new FileOutputStream(sOutputFile);

			byte[] buffer = new byte[10240];
			int nReadBytes = zis.read(buffer);

			while (nReadBytes > 0) {
				fos.write(buffer, 0, nReadBytes);
				nReadBytes = zis.read(buffer);
			}
			// Closing here, inside the try, lets a checksum error thrown by close become return
			// code 4; setting null stops finally from closing it again.
			zis.close();
			zis = null;
		} catch (Exception e) {
			if (zis != null)
				try {
					zis.close();
				} catch (IOException e1) {
				}
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e1) {
				}
			return 4;
		} finally {
			if (zis != null)
				try {
					zis.close();
				} catch (IOException e) {
				}
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
				}
		}

		return 0;
	}

	/**
	 * Hauptprogramm
	 * @param args Kommandozeilenargumente
	 */
	public static void main(String[] args) {
		int nRC;
		int zipperMode = 0;
		String s;
		
		KBVGZip kbvGZipper = new KBVGZip();
		int nCounter = 0; // Anzahl der "-z" bzw. "-u"'s
		
		// Flags are compared in lower case, but a name attached to -i, as in "-iDatei.xml", is cut
		// from the original argument, so its case is kept. A bare "-i" takes the next argument as
		// the name. Unknown arguments are ignored.
		for (int i = 0; i < args.length; i++) {
			s = args[i].toLowerCase();
			if (s.equals("-z")) {
				zipperMode = GZIP;
				nCounter++;
			} else if (s.equals("-u")) {
				zipperMode = UNGZIP;
				nCounter++;
			} else if (s.startsWith("-i")) {
				String s1;
				if (s.length() == 2) {
					i++;
					s1 = args[i];
				} else {
					s1 = args[i].substring(2);
				}
				kbvGZipper.sInputFile = s1;
			} 
		} // end for
		
		// Exactly one mode flag is required; "-z -u" counts two and shows the usage.
		if (nCounter != 1 || (kbvGZipper.sInputFile == null)) {
			kbvGZipper.usage();
			System.exit(1);
		}
		
		if (!new File(kbvGZipper.sInputFile).exists()) {
			System.out.println("Eingabedatei nicht gefunden");
			System.exit(2);
		}
		
		nRC = 0;

		// After the check above, zipperMode is either GZIP or UNGZIP.
		if (zipperMode == GZIP)
			nRC = kbvGZipper.zipFile();
		else 
			nRC = kbvGZipper.unzipFile();
			
		if (nRC !=0) {
			System.out.println("Fehler bei der Verarbeitung: RC=" + nRC);
		} else {
			System.out.println("Datei " + kbvGZipper.sOutputFile + " erzeugt");
		}

		System.exit(nRC);
	}
}
