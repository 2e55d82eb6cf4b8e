package de.pridatix.xpm.core.util;

import java.io.File;

/**
 * Wandelt einen Dateipfad in einen URI um, damit Zeichen wie '%', Leerzeichen oder Umlaute im
 * Pfad vom XML-Parser nicht falsch gelesen werden.
 */
public final class FilePathToURI
{
	private FilePathToURI()
	{
	}

	/**
	 * Ein relativer Pfad wird wie beim XML-Parser gegen die aktuelle Systemeigenschaft "user.dir"
	 * aufgeloest.
	 *
	 * @param sPfad Dateipfad
	 * @return URI ("file:/...") mit maskierten Sonderzeichen, nur aus ASCII-Zeichen
	 */
	public static String filepath2URI( String sPfad )
	{
		File file = new File( sPfad );
		if( !file.isAbsolute() )
			file = new File( System.getProperty( "user.dir" ), sPfad );
		// Percent-encodes spaces and non-ASCII characters; for example, a space becomes %20.
		return file.toURI().toASCIIString();
	}
}
