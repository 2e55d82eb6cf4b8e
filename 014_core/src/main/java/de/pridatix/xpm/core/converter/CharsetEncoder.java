package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;

/**
 * Wandelt Bytes eines 8-Bit-Zeichensatzes (Quelle "ISO-8859-1") in Bytes eines xDT-Zeichensatzes
 * um (Ziel "7-bit" oder "IBM", siehe {@link CharsetDecoder}). Jedes Byte ergibt genau ein Byte;
 * ein Zeichen, das der Zielzeichensatz nicht kennt, wird durch den Grundbuchstaben ohne Akzent
 * oder durch '?' ersetzt.
 */
public class CharsetEncoder
{
	/** Zielbyte fuer jedes Byte des Quellzeichensatzes */
	private final char[] m_aTabelle;

	/**
	 * @param sQuellZeichensatz Zeichensatz der Bytes
	 * @param sZielZeichensatz  Zeichensatz des Ergebnisses
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public CharsetEncoder( String sQuellZeichensatz, String sZielZeichensatz ) throws XPMException
	{
		// Reuses the decoder's mapping, so each source byte maps to exactly one target byte.
		m_aTabelle = CharsetDecoder.getTabelle( sQuellZeichensatz, sZielZeichensatz );
	}

	/**
	 * Kodiert <code>nLaenge</code> Bytes ab <code>nOffset</code>; das Ergebnis steht im Ziel an
	 * denselben Stellen.
	 *
	 * @return Anzahl der Bytes
	 */
	public int encode( byte[] aQuelle, int nOffset, int nLaenge, byte[] aZiel )
	{
		for( int i = nOffset; i < nOffset + nLaenge; i++ )
			aZiel[i] = (byte)m_aTabelle[aQuelle[i] & 0xFF];
		return nLaenge;
	}
}
