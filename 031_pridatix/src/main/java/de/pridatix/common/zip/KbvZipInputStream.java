/*
 * Reads the uncompressed content of one file that is either gzip-compressed or the first entry of
 * a zip archive, and presents it as a plain byte stream. The constructor tries gzip first and
 * falls back to zip, then records which format worked and the name of the compressed file. Every
 * read goes through a CRC32-checked stream that is refilled in 256-byte blocks. For zip, close
 * compares the accumulated checksum with the CRC stored in the entry; for gzip no expected value
 * is kept, so no comparison is made.
 */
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

public class KbvZipInputStream extends InputStream
{
	static final int BUFFERSIZE = 256;
	protected InputStream inputStream = null;
	protected CheckedInputStream checkedInputStream = null;
	protected ZipFile zipFile = null;
	/**
	 * -1 means there is no expected checksum; only openZip replaces it with the entry's CRC.
	 */
	protected long lCrc32 = -1;
	public KbvZipFormat kbvZipFormat = KbvZipFormat.NOZIP;
	// Zeigt an, welchen Dateinamen der komprimierte Stream hat
	public String sFirstFilename = null;
	
	/**
	 * Returns null instead of throwing when the file is not gzip data, so the constructor can go
	 * on to try zip.
	 */
	protected InputStream openGZip( String sFilename ) throws FileNotFoundException
	{
		InputStream inputStream = null;
		FileInputStream fis = null;
		
		try
		{
			lCrc32 = -1;
			fis = new FileInputStream( sFilename );
			// The GZIPInputStream constructor reads the gzip header, so data that is not gzip
			// fails here and is caught below.
			inputStream = new GZIPInputStream( fis );
			checkedInputStream = new CheckedInputStream( inputStream, new CRC32() );
			// sFirstFilename still holds the path given to the constructor, so
			// "c:/in/daten.xml.gz" becomes "daten.xml".
			if( sFirstFilename.toLowerCase().endsWith( ".gz" ) )
			{
				// Suffix abschneiden
				sFirstFilename = sFirstFilename.substring( 0, sFirstFilename.length() - 3 );
				// Pfad entfernen
				sFirstFilename = new File( sFirstFilename ).getName();
			}
		}
		catch( ZipException ze )
		{
		}
		catch( IOException ioe )
		{
		}
		
		// If gzip detection failed, the opened file handle belongs to no stream and is released
		// here.
		if( inputStream == null && fis != null )
		{
			try
			{
				fis.close();
			}
			catch( IOException ioe ) { }
		}
		
		return inputStream;
	}
	
	protected InputStream openZip( String sFilename ) throws FileNotFoundException, IOException
	{
		ZipEntry zipEntry;
		InputStream inputStream = null;
		
		try
		{
			zipFile = new ZipFile( sFilename ); //Import zip archive as Zip file
			Enumeration e = zipFile.entries();
			
			// Only the first entry is used, and an archive without entries yields null.
			if( e.hasMoreElements() )
			{
				zipEntry = ( ZipEntry )e.nextElement();
				if( zipEntry != null )
				{
					// Checksumme geschriebener Daten feststellen
					lCrc32 = zipEntry.getCrc();
					
					// Daten extrahieren
					inputStream = zipFile.getInputStream( zipEntry );
					
					// Wrapping the entry stream means read() accumulates the CRC that close()
					// compares with lCrc32.
					checkedInputStream = new CheckedInputStream( inputStream, new CRC32() );
					sFirstFilename = zipEntry.getName();
				}
			}
		}
		catch( ZipException ze )
		{
		}
		
		return inputStream;
	}
	
	/**
	* Der String sFilename muss den kompletten Dateinamen enthalten (inkl. Suffix)
	*/
	public KbvZipInputStream( String sFilename ) throws IOException
	{
		sFirstFilename = sFilename;
		// Without either format a ZipException is thrown, so a constructed object always has a
		// usable checkedInputStream.
		inputStream = openGZip( sFilename );
		if( inputStream != null )
		{
			kbvZipFormat = KbvZipFormat.GZIP;
		}
		else
		{
			inputStream = openZip( sFilename );
			if( inputStream == null )
			{
				throw new ZipException( "Unbekanntes Zip-Format" );
			}
			kbvZipFormat = KbvZipFormat.ZIP;
		}
	}

	public void close() throws IOException
	{
		// Streams schliessen
		if( kbvZipFormat == KbvZipFormat.GZIP )
		{
			if( inputStream != null )
				inputStream.close();
		}
		else if( kbvZipFormat == KbvZipFormat.ZIP )
		{
			if( zipFile != null )
				zipFile.close();
		}
		
		// The computed value covers only the bytes delivered by read(), so it equals the entry CRC
		// only after the entry has been read to its end.
		if( lCrc32 != -1 && ( checkedInputStream.getChecksum().getValue() != lCrc32 ) )
		{
			throw new ZipException( "Fehlerhafte Checksumme" );
		}
	}
	
	/**
	 * nBuffered counts the unread bytes left in bBuffered, and nIndex points at the next one.
	 */
	protected int nBuffered = 0;
	protected int nIndex = 0;
	protected byte[] bBuffered;
	
	public int read() throws IOException
	{
		if( nBuffered <= 0 )
		{
			int nRead;
			bBuffered = new byte[BUFFERSIZE];
			nRead = checkedInputStream.read( bBuffered );
			nBuffered = nRead;
			nIndex = 0;
			// At end of stream the -1 from the checked stream is passed on unchanged, and the next
			// call tries to refill again.
			if( nBuffered <= 0 )
			{
				return nRead;
			}
		}
		
		--nBuffered;
		// Masking gives 0..255, so the byte 0xFF is returned as 255 rather than -1, which would
		// signal end of stream.
		int n = bBuffered[nIndex++] & 255;
		
		return n;
	}
}
