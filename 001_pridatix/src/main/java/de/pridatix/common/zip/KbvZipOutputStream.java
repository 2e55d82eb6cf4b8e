package de.pridatix.common.zip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Komprimiert einen OutputStream nach dem GZIP-Algorithmus.
 * Achtung: Bei ZIP erzeugt diese Klasse ein Zip-Archiv mit dem
 * VDX-File als ersten Datensatz!
 *
 */
public class KbvZipOutputStream extends OutputStream {
	
	static final int BUFFERSIZE = 256;

	/** Der aktuelle OutputStream */
	protected OutputStream outputStream;

	/** Im Fall, dass das File komprimiert wird, der Filehandler */
	protected ZipOutputStream zos = null;

	/** Der Standard-FileOutputStream */
	protected FileOutputStream fos = null;
	
	/** Das aktuelle Zip-Format des Ausgabedatenstroms */
	protected KbvZipFormat vdxZipFormat;
	
	/** Buffer für Outputstream */
	protected byte[] bBuffered = new byte[BUFFERSIZE];
	
	/** Anzahl Bytes im Buffer */
	protected int nBuffered = 0;
	
	/** Wenn TRUE, wird im Konstruktor ggf. das Suffix '.gz' bzw. '.zip' gesetzt */
	protected static boolean bAutoSuffix = true;
	
	/**
	 * Wenn auf TRUE gesetzt, wird beim Konstruktor ggf. das 
	 * Suffix '.gz' bzw. '.zip' gesetzt. 
	 * Der Defaultwert ist TRUE
	 * @param bAutoSuffix automatisches Suffix beim Konstruktor aktivieren.
	 */
	public static void setAutoSuffix(boolean bAutoSuffix) {
		// The flag is static, so it affects every later instance in the JVM, not just the
		// caller's.
		KbvZipOutputStream.bAutoSuffix = bAutoSuffix;
	}
	
	
	/**
	 * Komprimiert einen Ausgangsstream nach dem Zip-Algorithmus.
	 * Dateiendung ".zip" bzw ".gz" wird ggf. hinzugefügt.
	 * @param sZipFilename Dateiname (evtl. inkl. Pfad), wohin die Ausgabe geschrieben werden soll.
	 * @param sCompressedFilename Im Archiv abgespeicherter Dateiname (OHNE Pfad) 
	 * @param vdxZipFormat Das zu verwendende Zip-Format.
	 * @throws FileNotFoundException Wenn die Datei nicht gefunden wird.
	 * @throws IOException Bei einem Schreibfehler.
	 * @see KbvZipFormat#ZIP
	 * @see java.util.zip.ZipOutputStream
	 */
	public KbvZipOutputStream(String sZipFilename, String sCompressedFilename,  
			KbvZipFormat vdxZipFormat) throws FileNotFoundException, IOException {
		if (vdxZipFormat == KbvZipFormat.GZIP) {

			// Sollte auf '.gz' enden
			if (bAutoSuffix) {
			if (!sZipFilename.toLowerCase().endsWith(".gz") )
				sZipFilename += ".gz";
			}
			
			fos = new FileOutputStream(sZipFilename);
			outputStream = new GZIPOutputStream(fos);
		} 
		else if (vdxZipFormat == KbvZipFormat.ZIP) {
			
			// Sollte auf '.zip' enden
			if (bAutoSuffix) {
				if (!sZipFilename.toLowerCase().endsWith(".zip")) 
					sZipFilename += ".zip";
			}
			
			File zipFile = new File(sZipFilename);
			
			fos = new FileOutputStream(sZipFilename);
			zos = new ZipOutputStream(new FileOutputStream(zipFile));

			// Es langt eine Datei innerhalb des Zip-Files
			zos.putNextEntry(new ZipEntry(sCompressedFilename));
			
			outputStream = zos;
		}
		
		this.vdxZipFormat = vdxZipFormat;
	}	

	/**
	 * Schliesst den Ausgangsstream.
	 *
	 * @throws IOException Bei einem Schreibfehler.
	 * @see OutputStream#close() try{...}finally {...close()}
	 */
	@Override
	public void close() throws IOException {
		// Evtl. Restliche Daten im Buffer
		if (nBuffered != 0)
			outputStream.write(bBuffered, 0, nBuffered);
		nBuffered = 0;

		// Ausgabestream erst abschliessen, dann DeflaterOutputStream !!!
		if (zos != null && vdxZipFormat == KbvZipFormat.ZIP)
			zos.closeEntry();
		
		outputStream.close();
		
		if (fos != null)
			fos.close();
	}
	
	/**
	 * Bulk writes are inherited from OutputStream and arrive here one byte at a time, so all data
	 * passes through bBuffered.
	 */
	@Override
	public void write(int b) throws IOException {
		// The buffer is flushed only when full; close() writes any leftover bytes.
		if (nBuffered == BUFFERSIZE) {
			outputStream.write(bBuffered);
			nBuffered = 0;
		}
		
		// Only the low 8 bits of b are kept, as the OutputStream contract requires.
		bBuffered[nBuffered] = (byte) b;
		nBuffered++;
	}
}
