package de.pridatix.xpm.core.util;

import java.io.File;

/**
 * Hilfsmethoden fuer Dateinamen.
 */
public final class FileUtil
{
	private FileUtil()
	{
	}

	/**
	 * @param sPfad Dateipfad
	 * @return Endung des Dateinamens ohne Punkt, z.B. "zip"; "" wenn der Name keine Endung hat
	 *         oder kein Pfad angegeben ist
	 */
	public static String getFilenameExtensionFrom( String sPfad )
	{
		if ( sPfad == null )
		{
			return "";
		}
		// Only the last name element counts, so a dot in a directory name is ignored.
		String sName = new File( sPfad ).getName();
		int nPos = sName.lastIndexOf( '.' );
		// The last dot decides: "a.tar.gz" gives "gz", and a trailing dot gives "".
		return nPos == -1 ? "" : sName.substring( nPos + 1 );
	}
}
