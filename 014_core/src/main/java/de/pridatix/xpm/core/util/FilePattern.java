package de.pridatix.xpm.core.util;

import java.util.regex.Pattern;

/**
 * Dateifilter aus Platzhaltern, z.B. "*.*" oder "*.con". '*' steht fuer beliebig viele, '?' fuer
 * genau ein Zeichen; mehrere Muster werden durch ';' oder ',' getrennt. Gross- und Kleinschreibung
 * wird nicht unterschieden, und "*.*" passt wie unter DOS auf jede Datei, auch ohne Punkt.
 */
public class FilePattern
{
	private final Pattern m_Pattern;

	/**
	 * @param sPlatzhalter Muster, z.B. "*.con;*.zip"
	 */
	public FilePattern( String sPlatzhalter )
	{
		StringBuilder sRegex = new StringBuilder();
		// Both ';' and ',' separate. Blank parts are skipped, so a pattern of only separators
		// matches just the empty name.
		for( String sMuster : sPlatzhalter.split( "[;,]" ) )
		{
			sMuster = sMuster.trim();
			if( sMuster.isEmpty() )
				continue;
			// Only the exact "*.*" is widened; "*.txt" still needs the dot.
			if( sMuster.equals( "*.*" ) )
				sMuster = "*";
			if( sRegex.length() > 0 )
				sRegex.append( '|' );
			for( char c : sMuster.toCharArray() )
			{
				if( c == '*' )
					sRegex.append( ".*" );
				else if( c == '?' )
					sRegex.append( '.' );
				else
					sRegex.append( Pattern.quote( String.valueOf( c ) ) );
			}
		}
		// DOTALL lets '*' and '?' match line breaks too. UNICODE_CASE extends case folding beyond
		// ASCII.
		m_Pattern = Pattern.compile( sRegex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL );
	}

	/**
	 * @param sDateiName Dateiname ohne Verzeichnis
	 * @return true, wenn der Name auf eines der Muster passt
	 */
	public boolean matches( String sDateiName )
	{
		return m_Pattern.matcher( sDateiName ).matches();
	}
}
