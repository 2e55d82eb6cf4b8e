package de.pridatix.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Dekomprimiert einen InputStream nach dem GZIP- bzw. ZIP-Algorithmus.
 * 
 */
public class KbvZipInputStream extends InputStream {
	
	/**
	 * Number of bytes fetched per refill in read().
	 */
	static final int BUFFERSIZE = 256;
	
	/** Der aktuelle InputStream */
	protected InputStream inputStream = null; 
	
	/** Der aktuelle checkedInputStream bei ZIP */
	protected CheckedInputStream checkedInputStream = null;
	
	/** Das aktuelle ZipFile bei ZIP */
	protected ZipFile zipFile = null;
	
	/** Gelesene CRC32-Checksumme */
	protected long lCrc32 = -1;

	/** Aktuelles Zip-Format des Eingabedatenstroms */
	public KbvZipFormat kbvZipFormat = KbvZipFormat.NOZIP;
	
	/** Name der (ersten) entpackten Datei */
	public String sFirstFilename = null;
	
	/** Buffer für Inputstream */
	protected byte[] bBuffered;
	
	/** Array-Index für Buffer bei read() */
	protected int nIndex = 0;
	
	/** Anzahl Bytes im Buffer */
	protected int nBuffered = 0;
	
	/**
	 * Dekomprimiert einen InputStream nach dem GZIP-Algorithmus.
	 * 
	 * @param sFilename Pfadname der zu dekomprimierenden Datei
	 * @return InputStream oder null bei Fehler
	 * @throws FileNotFoundException Wenn Datei nicht gefunden wird.
	 */
	protected InputStream openGZip(String sFilename) throws FileNotFoundException {
		InputStream gzipInputStream = null;
		FileInputStream fileInputStream = null;
		
		try {
			// -1 means there is no expected checksum, so close() skips the check. Gzip never sets
			// a value here; GZIPInputStream checks its own trailer CRC at end of stream.
			lCrc32 = -1;
			
			// Erst mal normales GZIP
			fileInputStream = new FileInputStream(sFilename);
			gzipInputStream = new GZIPInputStream(fileInputStream);
			// All reads go through this stream, so the CRC covers every byte handed out.
			checkedInputStream = new CheckedInputStream(gzipInputStream, new CRC32());
			
			// Suffix '.gz' abschneiden
			if (sFirstFilename.toLowerCase().endsWith(".gz")) {
				sFirstFilename = sFirstFilename.substring(0, sFirstFilename.length() - 3);
				
				// Laufwerksbezeichnung samt Pfadanteil abschneiden
				sFirstFilename = new File(sFirstFilename).getName();
			}
			
		} catch (ZipException ex2) {
			// Kein GZip-Format
		} catch (IOException ex1) {
			// Irgendein Fehler, wohl kein gzip
		}
		
		// On success the gzip stream wraps the file stream and closes it, so only a failed open
		// leaves the raw stream to close here.
		if (gzipInputStream == null && fileInputStream != null) 
			try {
				fileInputStream.close();
			} catch (IOException ex) {
			}

		return gzipInputStream;
	}


	/**
	 * Dekomprimiert einen InputStream nach dem Zip-Algorithmus.
	 * STOFIS KOMMEN NICHT DIREKT, sondern über ein ZipFile.
	 * 
	 * @param sFilename Pfadname der zu dekomprimierenden Datei
	 * @return InputStream oder null bei Fehler
	 * @throws FileNotFoundException Wenn Datei nicht gefunden wird.
	 * @throws IOException Wenn ein Lesefehler auftritt
	 */
	protected InputStream openZip(String sFilename) throws FileNotFoundException, IOException {
		InputStream zipInputStream = null;
		
		try {
			zipFile = new ZipFile(sFilename);
			
			Enumeration<? extends ZipEntry> e = zipFile.entries();

			ZipEntry zipEntry; 
			
			// Only the first entry is opened; any further entries are never read.
			if (e.hasMoreElements() 
					&& (zipEntry = e.nextElement()) != null ) {
				// getCrc() returns -1 when the CRC is unknown, which also disables the check in
				// close().
				lCrc32 = zipEntry.getCrc();
				zipInputStream = zipFile.getInputStream(zipEntry);
				checkedInputStream = new CheckedInputStream(zipInputStream, new CRC32());
				sFirstFilename = zipEntry.getName();
			}

		} catch (ZipException ex2) {
			// Irgendein Fehler, wohl kein zip
		}
		
		// Null for an empty archive or a non-zip file; the ZipException is swallowed so the
		// constructor can try the next step or throw its own error.
		return zipInputStream;
	}


	/**
	 * Konstruktor.
	 * Versucht die Datei zuerst als GZip, dann als Zip zu öffnen.
	 * @see #openGZip(String) #openGZip(String)
	 * @see #openZip(String) #openZip(String)
	 * @param sFilename Dateiname des komprimierten Files.
	 * @throws IOException Wenn ein Lesefehler auftritt.
	 */
	public KbvZipInputStream(String sFilename) throws IOException {
		sFirstFilename = sFilename;
		
		// Gzip is tried first and zip only when gzip fails; if neither works, a ZipException is
		// thrown.
		inputStream = openGZip(sFilename); 
		if (inputStream != null) {
			kbvZipFormat = KbvZipFormat.GZIP;
		} else {
			inputStream = openZip(sFilename);
			if (inputStream != null)
				kbvZipFormat = KbvZipFormat.ZIP;
			else
				throw new ZipException("Unbekanntes Zip-Format");
		}
	}	

	/**
	 * Schliesst den Eingangsstream.
	 * @throws IOException Wenn ein Lesefehler auftritt.
	 * @see InputStream#close() try{...}finally {zipInputStream.close()}
	 */
	@Override
	public void close() throws IOException {
		if (kbvZipFormat == KbvZipFormat.GZIP) {
			// GZip hat's bei uns einfach
			if (inputStream != null)
				inputStream.close();
		}
		else if (kbvZipFormat == KbvZipFormat.ZIP) {
			if (zipFile != null)
				zipFile.close();
		}
		
		// Check sum ok ?
		if (lCrc32 != -1) {
			// The CRC only matches after the whole entry has been read. Closing early, before the
			// entry is fully read, leads to this exception.
			if (checkedInputStream.getChecksum().getValue() != lCrc32)
				throw new ZipException("Fehlerhafte Checksumme");
		}
	}
	
	
	/**
	 * Liest das nächste Byte des Eingabedatenstroms. 
	 * @see InputStream#read()
	 * @return nächstes Byte des Eingabedatenstroms oder -1 am Ende der Datei. 
	 * @throws IOException Wenn ein Lesefehler auftritt.
	 */
	@Override
	public int read() throws IOException {
		// Buffer leer ? --> Neu befüllen!
		if (nBuffered <= 0) {
			// Each refill allocates a new buffer of BUFFERSIZE bytes.
			bBuffered = new byte[BUFFERSIZE];
			nBuffered = checkedInputStream.read(bBuffered);
			nIndex = 0;
			// Passes -1 through at end of stream; nBuffered stays non-positive, so the next call
			// reads again.
			if (nBuffered <= 0) return nBuffered;
		}
		
		nBuffered--;
		byte nReturn = bBuffered[nIndex++];
		// The mask turns byte 0xFF into 255, so it is not mistaken for the end marker -1.
		return nReturn & 0xFF;
	}
}
