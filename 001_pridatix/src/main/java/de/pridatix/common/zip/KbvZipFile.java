package de.pridatix.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Liefert Informationen über ein komprimiertes File.
 * Es wird zwischen dem verwendeten Kompressionsverfahren (.zip oder .gz) unterschieden 
 * und der erste Dateiname als String liefern.
 */
public class KbvZipFile {

	/** Aktuelles Zip-Format des Eingabedatenstroms */
	protected KbvZipFormat kbvZipFormat = KbvZipFormat.NOZIP; 
	
	/** Dateiname der gezippten Datei */
	protected String sZipFilename;
	
	/** Dateiname der (ersten) entpackten Datei */
	protected String sFirstFilename;
	
	/**
	 * Konstruktor.
	 * Versucht die Datei zuerst als GZip, dann als Zip zu lesen.
	 * Auslesen des ersten Eintrags wird getestet: Kann ohne IOExeption der erste
	 * Zipentry ausgelesen werden wird vom Typ ZIP ausgegangen.
	 * @param sZipFilename Dateiname des komprimierten Files. 
	 * @throws FileNotFoundException Wenn Datei nicht gefunden wird.
	 */
	public KbvZipFile(String sZipFilename) throws FileNotFoundException {
		// Holds the last decompressing stream that was opened, so it can be closed at the end; the
		// constructor keeps no stream open.
		InflaterInputStream inputStream = null;
		
		this.sZipFilename = sZipFilename;
		FileInputStream fis = null;
		
		// File vorhanden ?
		File fInputFile = new File(sZipFilename);
		if (!fInputFile.exists()) 
			throw new FileNotFoundException("Datei " + sZipFilename + " nicht gefunden");
		
		// GZIPInputStream reads the gzip header in its constructor, so the format is set only when
		// that header is valid.
		try {
			// Erst mal normales GZIP
			fis = new FileInputStream(sZipFilename);
			inputStream = new GZIPInputStream(fis);
			kbvZipFormat = KbvZipFormat.GZIP;
			// For gzip the first name is the file name without ".gz" and without its directory; a
			// name not ending in ".gz" keeps its full path.
			sFirstFilename = sZipFilename;
			
			// Suffix '.gz' abschneiden
			if (sFirstFilename.toLowerCase().endsWith(".gz")) {
				sFirstFilename = sFirstFilename.substring(0, sFirstFilename.length() - 3);
				
				// Laufwerksbezeichnung samt Pfadanteil abschneiden
				sFirstFilename = new File(sFirstFilename).getName();
			}
		} catch (IOException ex1) {
		}

		// Filehandler wieder Schliessen
		if (fis != null) 
			try {
				fis.close();
				fis = null;
			} catch (IOException ex) {
			}

		// Zip is tried only if gzip failed; an archive with no entries stays NOZIP.
		if (kbvZipFormat != KbvZipFormat.GZIP) {
			try {
				// Dann Stream als komprimiertes Archiv
				fis = new FileInputStream(sZipFilename);
				ZipInputStream zis = new ZipInputStream(fis);

				ZipEntry thisEntry = zis.getNextEntry();
				
				if (thisEntry != null) {  
					inputStream = zis;
					kbvZipFormat = KbvZipFormat.ZIP;
					sFirstFilename = thisEntry.getName();
				}

			} catch (IOException ex1) {
				// Irgendein Fehler, wohl kein zip
			}
		}
		
		// Filehandler wieder Schliessen
		if (fis != null) 
			try {
				fis.close();
				fis = null;
			} catch (IOException ex) {
			}

		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Liefert den Namen des ersten Files im Zip-File.
	 * Bei GZip stimmt dieser Name mit dem Dateinamen ohne die Suffix-Endung '.gz' überein.
	 * @return Dateiname des ersten entpackten Files.
	 */
	public String getFirstFilename() {
		return sFirstFilename;
	}
	
	/**
	 * Zählt die Anzahl der Files im Archiv
	 * Durch das Lesen der zipZip-Datei dauert die Zählung einige Zeit.
	 * @return die Anzahl der Files oder -1 bei einem Fehler.
	 */
	public int countFiles() {
		if (kbvZipFormat == KbvZipFormat.NOZIP)
			return -1;
		
		// GZip enthält immer genau eine Datei
		if (kbvZipFormat == KbvZipFormat.GZIP)
			return 1;

		ZipFile zipFile = null;
		int counter;
		
		try {
			// Counts through the zip central directory and skips directories, so an archive
			// holding only folders returns 0.
			zipFile = new ZipFile(sZipFilename);
			Enumeration<? extends ZipEntry> e = zipFile.entries();
			counter = 0;
			
			while (e.hasMoreElements()) {
				ZipEntry ze = e.nextElement();
				if (ze.isDirectory())
					continue;
				
				counter++;
			} // end while

			return counter;
			
		} catch (IOException e1) {
		} finally {
			try {
				if (zipFile != null)
					zipFile.close();
			} catch (IOException e) {
			}
		}
		
		// Reached only when opening or reading the archive fails.
		return -1;
	}
	
	/**
	 * Liefert das aktuelle Zip-Format des Eingabedatenstroms.
	 * Gibt NOZIP aus, wenn kein valides Zip-Format erkannt wurde.
	 * @return Das aktuelle Zip-Format des Eingabedatenstroms.
	 */
	public KbvZipFormat getFormat() {
		return kbvZipFormat;
	}
	
	/**
	 * Liefert TRUE, wenn die eingelesene Datei ein Zip-File ist.
	 * @return TRUE, wenn die eingelesene Datei ein Zip-File ist.
	 */
	public boolean isZipFile() {
		return kbvZipFormat == KbvZipFormat.ZIP;
	}

	/**
	 * Liefert TRUE, wenn die eingelesene Datei ein GZip-File ist.
	 * @return TRUE, wenn die eingelesene Datei ein GZip-File ist.
	 */
	public boolean isGZipFile() {
		return kbvZipFormat == KbvZipFormat.GZIP;
	}

	/**
	 * Liefert TRUE, wenn die eingelesene Datei in irgendeinem Format komprimiert ist.
	 * @return TRUE, wenn die aktuelle Instanz komprimiert ist.
	 */
	public boolean isCompressedFile() {
		return kbvZipFormat != KbvZipFormat.NOZIP;
	}

	/**
	 * Liefert die Dateiendung der Zip-Datei - also ".zip" oder ".gz"
	 * @return Dateiendung der Zip-Datei oder Leerstring.
	 */
	public String getSuffix() {
		// NOZIP yields the empty string.
		return (kbvZipFormat == KbvZipFormat.GZIP) ? ".gz" : 
				((kbvZipFormat == KbvZipFormat.ZIP) ? ".zip" : "");
	}

}
