package de.pridatix.xpm.core.util;

import java.io.Serializable;

/**
 * Nicht synchronisierter, wiederverwendbarer Zeichenpuffer. Alle aendernden Methoden liefern
 * den Puffer selbst zurueck, so dass Aufrufe verkettet werden koennen.
 * <code>replace(String)</code> setzt den ganzen Inhalt neu, <code>delete()</code> leert den Puffer.
 */
public final class XPMStringBuffer implements CharSequence, Serializable
{
	private static final long serialVersionUID = 207L;

	private final StringBuilder m_Buffer;

	public XPMStringBuffer()
	{
		m_Buffer = new StringBuilder();
	}

	public XPMStringBuffer( int nKapazitaet )
	{
		m_Buffer = new StringBuilder( nKapazitaet );
	}

	public XPMStringBuffer( String s )
	{
		// A null argument throws here, unlike append and replace.
		m_Buffer = new StringBuilder( s );
	}

	// Anhaengen
	public XPMStringBuffer append( String s )
	{
		m_Buffer.append( s );
		return this;
	}

	public XPMStringBuffer append( StringBuffer s )
	{
		m_Buffer.append( s );
		return this;
	}

	public XPMStringBuffer append( XPMStringBuffer s )
	{
		// Appends the other buffer's content as it is at this moment.
		m_Buffer.append( s.m_Buffer );
		return this;
	}

	public XPMStringBuffer append( char c )
	{
		m_Buffer.append( c );
		return this;
	}

	public XPMStringBuffer append( int n )
	{
		m_Buffer.append( n );
		return this;
	}

	/**
	 * Haengt jedes Byte als ein Zeichen an (wie ISO-8859-1), so dass die Stellen im Puffer den
	 * Stellen der Bytes entsprechen.
	 */
	public XPMStringBuffer append( byte[] aBytes )
	{
		for( byte b : aBytes )
			m_Buffer.append( (char)( b & 0xFF ) );
		return this;
	}

	public XPMStringBuffer append( char[] aZeichen, int nOffset, int nLaenge )
	{
		m_Buffer.append( aZeichen, nOffset, nLaenge );
		return this;
	}

	// Ersetzen, Loeschen, Einfuegen
	/**
	 * Setzt den ganzen Inhalt auf den uebergebenen Text (null ergibt "null" wie bei append).
	 */
	public XPMStringBuffer replace( String s )
	{
		// setLength(0) keeps the capacity, so reusing the buffer avoids new allocations.
		m_Buffer.setLength( 0 );
		m_Buffer.append( s );
		return this;
	}

	public XPMStringBuffer replace( int nStart, int nEnde, String s )
	{
		m_Buffer.replace( nStart, nEnde, s );
		return this;
	}

	/**
	 * Leert den Puffer.
	 */
	public XPMStringBuffer delete()
	{
		// The capacity is kept, as in replace(String).
		m_Buffer.setLength( 0 );
		return this;
	}

	public XPMStringBuffer delete( int nStart, int nEnde )
	{
		m_Buffer.delete( nStart, nEnde );
		return this;
	}

	public XPMStringBuffer deleteCharAt( int nIndex )
	{
		m_Buffer.deleteCharAt( nIndex );
		return this;
	}

	public XPMStringBuffer insert( int nOffset, String s )
	{
		m_Buffer.insert( nOffset, s );
		return this;
	}

	public XPMStringBuffer insert( int nOffset, char c )
	{
		m_Buffer.insert( nOffset, c );
		return this;
	}

	/**
	 * Returns void, unlike the changing methods above, so it cannot be chained.
	 */
	public void setCharAt( int nIndex, char c )
	{
		m_Buffer.setCharAt( nIndex, c );
	}

	public void setLength( int nLaenge )
	{
		m_Buffer.setLength( nLaenge );
	}

	// Lesen
	public int indexOf( String s )
	{
		return m_Buffer.indexOf( s );
	}

	public int indexOf( String s, int nVon )
	{
		return m_Buffer.indexOf( s, nVon );
	}

	public int lastIndexOf( String s )
	{
		return m_Buffer.lastIndexOf( s );
	}

	public int lastIndexOf( String s, int nVon )
	{
		return m_Buffer.lastIndexOf( s, nVon );
	}

	@Override
	public char charAt( int nIndex )
	{
		return m_Buffer.charAt( nIndex );
	}

	@Override
	public int length()
	{
		return m_Buffer.length();
	}

	@Override
	public CharSequence subSequence( int nStart, int nEnde )
	{
		// Returns a String, so later changes to the buffer do not affect it.
		return m_Buffer.subSequence( nStart, nEnde );
	}

	public void getChars( int nStart, int nEnde, char[] aZiel, int nZielOffset )
	{
		m_Buffer.getChars( nStart, nEnde, aZiel, nZielOffset );
	}

	public String substring( int nStart )
	{
		return m_Buffer.substring( nStart );
	}

	public String substring( int nStart, int nEnde )
	{
		return m_Buffer.substring( nStart, nEnde );
	}

	@Override
	public String toString()
	{
		// Returns a copy; later changes to the buffer do not affect it.
		return m_Buffer.toString();
	}
}
