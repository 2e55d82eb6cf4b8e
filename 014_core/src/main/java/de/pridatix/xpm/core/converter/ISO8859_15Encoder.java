package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;

import java.util.Map;

/**
 * Wandelt Bytes im Zeichensatz ISO-8859-15 in einen anderen xDT-Zeichensatz um ("ISO-8859-1",
 * "IBM" oder "7-bit", siehe {@link CharsetDecoder}). Zeichen, die das Ziel nicht kennt, werden
 * umschrieben: der Grundbuchstabe ohne Akzent ('Š' -&gt; 'S'), "OE"/"oe" fuer 'Œ'/'œ', "AE"/"ae"
 * fuer 'Æ'/'æ' und "EUR" fuer '€', sonst '?'. Das Ergebnis kann deshalb laenger als die Quelle sein.
 */
public class ISO8859_15Encoder
{
	/** Die Zeichen von ISO-8859-15, die nicht gleich den Zeichen von ISO-8859-1 sind */
	private static final String cISO8859_15 = "\u00a4\u00a6\u00a8\u00b4\u00b8\u00bc\u00bd\u00be";
	/**
	 * Index i here is the Unicode character for the ISO-8859-15 code at index i of cISO8859_15,
	 * e.g. 0xA4 to '€'; keep both strings aligned.
	 */
	private static final String cUNICODE = "\u20ac\u0160\u0161\u017d\u017e\u0152\u0153\u0178";

	/** Umschreibungen mit mehreren Zeichen */
	private static final String cMEHRFACH = "\u0152\u0153\u00c6\u00e6\u20ac";
	/**
	 * Same order as cMEHRFACH. The longest entry, "EUR", gives the limit of three bytes per source
	 * byte.
	 */
	private static final String[] aMEHRFACH = { "OE", "oe", "AE", "ae", "EUR" };

	/** Zielbytes fuer jedes Byte der Quelle */
	private final byte[][] m_aTabelle = new byte[256][];

	/**
	 * @param sQuellZeichensatz "ISO-8859-15"
	 * @param sZielZeichensatz  Zeichensatz des Ergebnisses
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public ISO8859_15Encoder( String sQuellZeichensatz, String sZielZeichensatz ) throws XPMException
	{
		char[] aUnicode = CharsetDecoder.getUnicode( sQuellZeichensatz );
		Map<Character, Character> mapZiel = CharsetDecoder.getCodes( sZielZeichensatz );
		for( int i = 0; i < 256; i++ )
		{
			char cUnicode = aUnicode[i];
			int nMehrfach = cMEHRFACH.indexOf( cUnicode );
			// Transcribes only when the target lacks the character. For example, "ISO-8859-1" gets
			// "OE" for 'Œ', while "ISO-8859-15" keeps its single byte.
			if( nMehrfach != -1 && !mapZiel.containsKey( cUnicode ) )
			{
				String sUmschrift = aMEHRFACH[nMehrfach];
				m_aTabelle[i] = new byte[sUmschrift.length()];
				for( int j = 0; j < sUmschrift.length(); j++ )
					m_aTabelle[i][j] = (byte)CharsetDecoder.getCode( sUmschrift.charAt( j ), mapZiel );
			}
			else
			{
				m_aTabelle[i] = new byte[] { (byte)CharsetDecoder.getCode( cUnicode, mapZiel ) };
			}
		}
	}

	/**
	 * Kodiert <code>nLaenge</code> Bytes ab <code>nOffset</code>; das Ergebnis wird ab
	 * <code>nOffset</code> in das Ziel geschrieben (jedes Byte ergibt hoechstens drei Bytes).
	 *
	 * @return Anzahl der geschriebenen Bytes
	 */
	public int encode( byte[] aQuelle, int nOffset, int nLaenge, byte[] aZiel )
	{
		// The output can grow to 3 * nLaenge bytes from nOffset, so aZiel needs that room. The
		// return value is the number of bytes written, not nLaenge.
		int nPos = nOffset;
		for( int i = nOffset; i < nOffset + nLaenge; i++ )
		{
			for( byte b : m_aTabelle[aQuelle[i] & 0xFF] )
				aZiel[nPos++] = b;
		}
		return nPos - nOffset;
	}

	/**
	 * Uebersetzt einen Text, dessen Zeichen die Codes von ISO-8859-15 tragen (so liefern ihn die
	 * xDT-Leser), nach Unicode; betroffen sind nur die acht Zeichen, in denen sich ISO-8859-15 von
	 * ISO-8859-1 unterscheidet, z.B. 0xA4 -&gt; '€'.
	 *
	 * @param sText Text oder null
	 * @return der uebersetzte Text
	 */
	public static String toUnicode( String sText )
	{
		if( sText == null )
			return null;
		char[] aZeichen = null;
		for( int i = 0; i < sText.length(); i++ )
		{
			int nPos = cISO8859_15.indexOf( sText.charAt( i ) );
			if( nPos != -1 )
			{
				// The copy is made only at the first hit, so text without any of the eight
				// characters is returned as the same instance.
				if( aZeichen == null )
					aZeichen = sText.toCharArray();
				aZeichen[i] = cUNICODE.charAt( nPos );
			}
		}
		return aZeichen == null ? sText : new String( aZeichen );
	}
}
