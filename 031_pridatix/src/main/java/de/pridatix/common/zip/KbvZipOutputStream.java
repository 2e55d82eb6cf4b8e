/*
 * Writes bytes into a new gzip file or into a single named entry of a new zip archive. Bytes are
 * collected in a 256-byte buffer before they reach the compressing stream. The constructor picks
 * the compressor from the format and, unless setAutoSuffix has switched it off for all instances,
 * appends the matching suffix. close flushes the remaining buffered bytes, ends the zip entry and
 * closes the streams, so the file is complete only after close.
 */
package de.pridatix.common.zip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class KbvZipOutputStream extends OutputStream
{
	static final int BUFFERSIZE = 256;
	protected OutputStream outputStream;
	protected KbvZipFormat vdxZipFormat;
	
	protected ZipOutputStream zos = null;
	protected FileOutputStream fos = null;
	
	protected byte[] bBuffered = new byte[BUFFERSIZE];
	protected int nBuffered = 0;
	/**
	 * Static, so the setting applies to every stream constructed afterwards.
	 */
	protected static boolean bAutoSuffix = true;
	
	public static void setAutoSuffix( boolean bAutoSuffix )
	{
		KbvZipOutputStream.bAutoSuffix = bAutoSuffix;
	}
	
	public KbvZipOutputStream( String sZipFilename, String sCompressedFilename, KbvZipFormat vdxZipFormat ) throws FileNotFoundException, IOException
	{
		if( vdxZipFormat == KbvZipFormat.GZIP )
		{
			// "daten" becomes "daten.gz", while "DATEN.GZ" is left as it is because the check
			// ignores case.
			if( bAutoSuffix && !sZipFilename.toLowerCase().endsWith( ".gz" ) )
				sZipFilename += ".gz";
			fos = new FileOutputStream( sZipFilename );
			outputStream = new GZIPOutputStream( fos );
		}
		else if( vdxZipFormat == KbvZipFormat.ZIP )
		{
			if( bAutoSuffix && !sZipFilename.toLowerCase().endsWith( ".zip" ) )
				sZipFilename += ".zip";
			File zipFile = new File( sZipFilename );
			fos = new FileOutputStream( sZipFilename );
			zos = new ZipOutputStream( new FileOutputStream( zipFile ) );
			zos.putNextEntry( new ZipEntry( sCompressedFilename ) );
			outputStream = zos;
		}
		this.vdxZipFormat = vdxZipFormat;
	}
	
	public void close() throws IOException
	{
		// Bytes still in the buffer must reach the compressor before the entry or stream is
		// closed, or they are lost.
		if( nBuffered != 0 )
		{
			outputStream.write( bBuffered, 0, nBuffered );
			nBuffered = 0;
		}
		if( zos != null && vdxZipFormat == KbvZipFormat.ZIP )
			zos.closeEntry();
		
		outputStream.close();
		
		if( fos != null )
		{
			fos.close();
		}
	}
	
	public void write( int value ) throws IOException
	{
		// Puffer voll ?
		if( nBuffered == BUFFERSIZE )
		{
			// Puffer ausgeben
			outputStream.write( bBuffered );
			nBuffered = 0;
		}
		
		// Wert in Puffer uebertragen
		bBuffered[nBuffered] = ( byte )value;
		nBuffered++;
	}
}
