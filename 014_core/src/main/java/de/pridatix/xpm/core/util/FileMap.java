package de.pridatix.xpm.core.util;

import de.pridatix.xpm.core.ErrorCode;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.XPMObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sortierte Ablage von Objekten auf der Platte, damit grosse Listen (z.B. die Scheine einer
 * Abrechnung) nicht im Speicher gehalten werden muessen.
 * <p>
 * Jedes Objekt wird bei <code>put</code> sofort serialisiert in eine temporaere Datei geschrieben;
 * spaetere Aenderungen am uebergebenen Objekt aendern den abgelegten Satz also nicht. Im Speicher
 * steht nur die uebergebene Map vom Schluessel auf die Position des Satzes in der Datei. Mit einer
 * <code>TreeMap</code> liefert <code>values()</code> die Positionen in der Reihenfolge der
 * Schluessel, <code>get(Position)</code> liest den Satz.
 * <p>
 * Ein Satz besteht aus seiner Platzgroesse, seiner Laenge und den Bytes des Objekts.
 * <code>replace</code> schreibt den Satz an seiner alten Position neu, so dass gemerkte Positionen
 * gueltig bleiben; passt er nicht mehr auf seinen Platz, wird er ans Ende geschrieben und die alte
 * Position verweist darauf.
 */
public class FileMap
{
	private static final Logger logger_ = LogManager.getLogger( FileMap.class );

	private final Map<String, Long> m_Map;					// Schluessel -> Position des Satzes
	private final Map<Long, Long> m_mapVerschoben = new HashMap<>();	// alte -> neue Position
	private File m_File;
	private RandomAccessFile m_Datei;

	/**
	 * @param map leere Map fuer Schluessel und Positionen, z.B. eine TreeMap fuer sortierte Ausgabe
	 */
	public FileMap( Map<String, Long> map )
	{
		m_Map = map;
	}

	/**
	 * @return die Map vom Schluessel auf die Position des Satzes
	 */
	public Map<String, Long> getMap()
	{
		return m_Map;
	}

	/**
	 * @return die Positionen der Saetze in der Reihenfolge der Map
	 */
	public Collection<Long> values()
	{
		return m_Map.values();
	}

	/**
	 * @return die Position, an die der naechste Satz mit <code>put</code> geschrieben wird
	 */
	public Long getPosition() throws XPMException
	{
		try
		{
			// Creates the temporary file on first use. An empty file gives 0.
			return Long.valueOf( getDatei().length() );
		}
		catch( IOException ex )
		{
			throw fehler( ex );
		}
	}

	/**
	 * Schreibt das Objekt als neuen Satz ans Ende der Datei.
	 *
	 * @return die Position des Satzes, der bisher unter dem Schluessel stand, oder null
	 */
	public Long put( String sKey, Object value ) throws XPMException
	{
		try
		{
			// Serialized before the file is touched, so a failure here leaves file and map
			// unchanged.
			byte[] aDaten = serialisiere( value );
			RandomAccessFile datei = getDatei();
			// Records are always appended, and the file length becomes the new record's position.
			long nPosition = datei.length();
			schreibe( nPosition, aDaten.length, aDaten );
			// The record previously under this key stays in the file as unused space.
			return m_Map.put( sKey, nPosition );
		}
		catch( IOException ex )
		{
			throw fehler( ex );
		}
	}

	/**
	 * Ersetzt den Satz unter dem Schluessel; gibt es keinen, wird er wie mit <code>put</code> angelegt.
	 * Die Position des Satzes bleibt dieselbe.
	 */
	public void replace( String sKey, Object value ) throws XPMException
	{
		Long position = m_Map.get( sKey );
		if( position == null )
		{
			put( sKey, value );
			return;
		}
		try
		{
			byte[] aDaten = serialisiere( value );
			long nAktuell = getAktuellePosition( position );
			RandomAccessFile datei = getDatei();
			datei.seek( nAktuell );
			// The first int of a record is its slot size, which can be larger than its data
			// length.
			int nPlatz = datei.readInt();
			if( aDaten.length <= nPlatz )
			{
				// Keeps the original slot size so the full space stays available. For example, a
				// slot of 100 with 80 bytes of data writes 100, then 80.
				schreibe( nAktuell, nPlatz, aDaten );
			}
			else
			{
				// A moved record gets a slot exactly its size, and the old slot is not reused.
				long nNeu = datei.length();
				schreibe( nNeu, aDaten.length, aDaten );
				// Keyed by the original position that callers hold, so a second move overwrites
				// this entry instead of forming a chain.
				m_mapVerschoben.put( position, nNeu );
			}
		}
		catch( IOException ex )
		{
			throw fehler( ex );
		}
	}

	/**
	 * Liest den Satz an der Position.
	 *
	 * @param position Position aus <code>values()</code>, <code>getPosition()</code> oder <code>put</code>
	 * @return ein neu gelesenes Objekt
	 */
	public Object get( Long position ) throws XPMException
	{
		try
		{
			RandomAccessFile datei = getDatei();
			datei.seek( getAktuellePosition( position ) );
			// Skips the slot size; only the data length is needed for reading.
			datei.readInt();
			byte[] aDaten = new byte[datei.readInt()];
			datei.readFully( aDaten );
			try( ObjectInputStream in = new XPMObjectInputStream( new ByteArrayInputStream( aDaten ) ) )
			{
				return in.readObject();
			}
		}
		catch( IOException | ClassNotFoundException ex )
		{
			throw fehler( ex );
		}
	}

	/**
	 * Entfernt alle Saetze.
	 */
	public void clear() throws XPMException
	{
		m_Map.clear();
		m_mapVerschoben.clear();
		try
		{
			// No file exists yet if nothing was ever written.
			if( m_Datei != null )
				m_Datei.setLength( 0 );
		}
		catch( IOException ex )
		{
			throw fehler( ex );
		}
	}

	/**
	 * Entfernt alle Saetze und loescht die Datei. Danach kann die Map wieder gefuellt werden.
	 */
	public void close() throws XPMException
	{
		m_Map.clear();
		m_mapVerschoben.clear();
		if( m_Datei == null )
			return;
		try
		{
			m_Datei.close();
		}
		catch( IOException ex )
		{
			throw fehler( ex );
		}
		finally
		{
			// Reset even if close failed, so the next write creates a new temporary file.
			m_Datei = null;
			if( !m_File.delete() )
				logger_.warn( "Die temporäre Datei " + m_File + " konnte nicht gelöscht werden." );
			m_File = null;
		}
	}

	private RandomAccessFile getDatei() throws IOException
	{
		if( m_Datei == null )
		{
			m_File = File.createTempFile( "xpm", ".map" );
			// Removes the file at JVM exit if close() is never called.
			m_File.deleteOnExit();
			m_Datei = new RandomAccessFile( m_File, "rw" );
		}
		return m_Datei;
	}

	private long getAktuellePosition( Long position )
	{
		Long neu = m_mapVerschoben.get( position );
		// Positions that were never moved map to themselves.
		return neu == null ? position.longValue() : neu.longValue();
	}

	private void schreibe( long nPosition, int nPlatz, byte[] aDaten ) throws IOException
	{
		// Record layout is slot size and data length as 4-byte ints, then the data. 120 bytes of
		// data take 128 bytes on disk.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream( aDaten.length + 8 );
		DataOutputStream out = new DataOutputStream( bytes );
		out.writeInt( nPlatz );
		out.writeInt( aDaten.length );
		out.write( aDaten );
		out.flush();
		m_Datei.seek( nPosition );
		// The whole record goes out in one write from the buffer.
		m_Datei.write( bytes.toByteArray() );
	}

	private static byte[] serialisiere( Object value ) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try( ObjectOutputStream out = new ObjectOutputStream( bytes ) )
		{
			out.writeObject( value );
		}
		return bytes.toByteArray();
	}

	private static XPMException fehler( Exception ex )
	{
		// Every I/O or class-loading error becomes an XPMException with cIO_ERROR.
		return new XPMException( "Fehler in der temporären Sortierdatei: " + ex.getMessage(), ErrorCode.cIO_ERROR );
	}
}
