package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CodingErrorAction;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

/**
 * Wandelt Bytes eines xDT-Zeichensatzes in Zeichen bzw. Bytes eines 8-Bit-Zeichensatzes um
 * (Ziel "ISO-8859-15" oder "ISO-8859-1"). Jedes Byte ergibt genau ein Zeichen, dessen Wert der
 * Code im Zielzeichensatz ist; ein Zeichen, das der Zielzeichensatz nicht kennt, wird durch den
 * Grundbuchstaben ohne Akzent oder durch '?' ersetzt.
 * <p>
 * Zeichensaetze (wie in Feld 9106):
 * <ul>
 * <li>"7-bit": DIN 66003, deutsche Referenzversion: @ [ \ ] { | } ~ stehen fuer § Ä Ö Ü ä ö ü ß.
 *     Bytes ab 0x80 kommen im 7-Bit-Code nicht vor und werden wie ISO-8859-1 gelesen.</li>
 * <li>"IBM": Codepage 437; die Bytes 0x14 und 0x15 sind wie im Zeichenvorrat der Codepage ¶ und §</li>
 * <li>"ISO-8859-1", "ISO-8859-15"</li>
 * </ul>
 */
public class CharsetDecoder
{
	/** Bytes 0x40, 0x5B-0x5D und 0x7B-0x7E im 7-Bit-Code (DIN 66003) */
	private static final String c7BIT_ASCII = "@[\\]{|}~";
	/**
	 * Aligned with c7BIT_ASCII: the character at index i replaces the byte at the same index, so
	 * both strings must keep the same length and order.
	 */
	private static final String c7BIT_UNICODE = "\u00a7\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df";

	/** Code im Zielzeichensatz fuer jedes Byte des Quellzeichensatzes */
	private final char[] m_aTabelle;

	/**
	 * @param sQuellZeichensatz Zeichensatz der Bytes
	 * @param sZielZeichensatz  Zeichensatz des Ergebnisses
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public CharsetDecoder( String sQuellZeichensatz, String sZielZeichensatz ) throws XPMException
	{
		m_aTabelle = getTabelle( sQuellZeichensatz, sZielZeichensatz );
	}

	/**
	 * @return das Byte als Zahl von 0 bis 255
	 */
	public static int toUnsignedInt( byte b )
	{
		return b & 0xFF;
	}

	/**
	 * Dekodiert <code>nLaenge</code> Bytes ab <code>nOffset</code>; die Zeichen stehen im Ziel an
	 * denselben Stellen.
	 *
	 * @return Anzahl der Zeichen
	 */
	public int decode( byte[] aQuelle, int nOffset, int nLaenge, char[] aZiel )
	{
		// Writes at the same indices as it reads, so aZiel must be at least nOffset + nLaenge
		// long; & 0xFF turns a negative byte such as -1 into index 255.
		for( int i = nOffset; i < nOffset + nLaenge; i++ )
			aZiel[i] = m_aTabelle[aQuelle[i] & 0xFF];
		return nLaenge;
	}

	/**
	 * Dekodiert alle Bytes der Quelle.
	 *
	 * @return Anzahl der Zeichen
	 */
	public int decode( byte[] aQuelle, char[] aZiel )
	{
		return decode( aQuelle, 0, aQuelle.length, aZiel );
	}

	/**
	 * Wie <code>decode(byte[], int, int, char[])</code>, aber mit den Codes als Bytes.
	 *
	 * @return Anzahl der Bytes
	 */
	public int decode( byte[] aQuelle, int nOffset, int nLaenge, byte[] aZiel )
	{
		for( int i = nOffset; i < nOffset + nLaenge; i++ )
			aZiel[i] = (byte)m_aTabelle[aQuelle[i] & 0xFF];
		return nLaenge;
	}

	/**
	 * Baut die Tabelle Quellbyte -&gt; Code im Zielzeichensatz.
	 */
	static char[] getTabelle( String sQuellZeichensatz, String sZielZeichensatz ) throws XPMException
	{
		char[] aUnicode = getUnicode( sQuellZeichensatz );
		Map<Character, Character> mapZiel = getCodes( sZielZeichensatz );
		char[] aTabelle = new char[256];
		for( int i = 0; i < 256; i++ )
			aTabelle[i] = getCode( aUnicode[i], mapZiel );
		return aTabelle;
	}

	/**
	 * @return das Unicode-Zeichen fuer jedes der 256 Bytes des Zeichensatzes
	 */
	static char[] getUnicode( String sZeichensatz ) throws XPMException
	{
		char[] aUnicode = new char[256];
		if( "7-bit".equalsIgnoreCase( sZeichensatz ) )
		{
			// The identity mapping comes first and the eight substitutions override it, so bytes
			// from 0x80 up keep their ISO-8859-1 meaning.
			for( int i = 0; i < 256; i++ )
				aUnicode[i] = (char)i;
			for( int i = 0; i < c7BIT_ASCII.length(); i++ )
				aUnicode[c7BIT_ASCII.charAt( i )] = c7BIT_UNICODE.charAt( i );
			return aUnicode;
		}

		java.nio.charset.Charset charset = getJavaCharset( sZeichensatz );
		byte[] aBytes = new byte[256];
		for( int i = 0; i < 256; i++ )
			aBytes[i] = (byte)i;
		CharBuffer zeichen;
		try
		{
			// With REPLACE, undecodable bytes become "?" instead of throwing, and a single-byte
			// charset yields 256 chars; get(aUnicode) needs all 256 or it underflows.
			zeichen = charset.newDecoder()
			                 .onMalformedInput( CodingErrorAction.REPLACE )
			                 .onUnmappableCharacter( CodingErrorAction.REPLACE )
			                 .replaceWith( "?" )
			                 .decode( ByteBuffer.wrap( aBytes ) );
		}
		catch( java.nio.charset.CharacterCodingException ex )
		{
			throw new XPMException( "Der Zeichensatz '" + sZeichensatz + "' kann nicht gelesen werden: " + ex.getMessage() );
		}
		zeichen.get( aUnicode );
		if( "IBM".equalsIgnoreCase( sZeichensatz ) )
		{
			// These assignments override the decoder's result for these two bytes with the glyphs
			// ¶ and §.
			aUnicode[0x14] = '\u00b6';
			aUnicode[0x15] = '\u00a7';
		}
		return aUnicode;
	}

	/**
	 * @return Unicode-Zeichen -&gt; Code (als char) fuer alle Zeichen des Zeichensatzes
	 */
	static Map<Character, Character> getCodes( String sZeichensatz ) throws XPMException
	{
		char[] aUnicode = getUnicode( sZeichensatz );
		// der 7-Bit-Code kennt nur die Bytes bis 0x7F
		int nAnzahl = "7-bit".equalsIgnoreCase( sZeichensatz ) ? 128 : 256;
		Map<Character, Character> mapCodes = new HashMap<>();
		for( int i = 0; i < nAnzahl; i++ )
			mapCodes.putIfAbsent( aUnicode[i], (char)i );
		return mapCodes;
	}

	/**
	 * @return Code des Zeichens im Zielzeichensatz, sonst der des Grundbuchstabens, sonst '?'
	 */
	static char getCode( char cUnicode, Map<Character, Character> mapZiel )
	{
		Character code = mapZiel.get( cUnicode );
		if( code == null )
		{
			// z.B. 'é' -> 'e', 'Š' -> 'S'
			String sZerlegt = Normalizer.normalize( String.valueOf( cUnicode ), Normalizer.Form.NFD );
			// NFD splits a precomposed letter into its base letter and combining marks; only then
			// does the first character differ from the input.
			if( sZerlegt.length() > 1 )
				code = mapZiel.get( sZerlegt.charAt( 0 ) );
		}
		// The fallback '?' is looked up as a code of the target charset, like any other character.
		return code == null ? mapZiel.get( '?' ) : code;
	}

	private static java.nio.charset.Charset getJavaCharset( String sZeichensatz ) throws XPMException
	{
		String sName;
		if( "IBM".equalsIgnoreCase( sZeichensatz ) )
			sName = "IBM437";
		else if( "ISO-8859-1".equalsIgnoreCase( sZeichensatz ) )
			sName = "ISO-8859-1";
		else if( "ISO-8859-15".equalsIgnoreCase( sZeichensatz ) )
			sName = "ISO-8859-15";
		else
			throw new XPMException( "Unbekannter Zeichensatz: " + sZeichensatz );
		// Only these three names get here; "7-bit" is handled in getUnicode before this is called.
		return java.nio.charset.Charset.forName( sName );
	}
}
