package de.pridatix.xpm.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** 
 * Kopieren und Verschieben von Dateien.
 */
public final class FileCopy
{
	//--- Kopiert source nach dest
	public final static void copy( File source, File dest ) throws IOException
	{
		// Copies in 64 KiB blocks and creates or overwrites dest.
		byte[] buffer = new byte[65536];
		FileInputStream input = new FileInputStream( source );
		FileOutputStream output = new FileOutputStream( dest );
		int nRead;
		while ( (nRead = input.read(buffer)) > 0 )
			output.write(buffer, 0, nRead);
		input.close();
		output.flush();
		output.close();
	} // copy

	//--- Diese Methode kopiert die Quelldatei in die Zieldatei. Ist der Kopiervorgang
	//--- erfolgreich, so wird die Quelldatei geloescht.
	public final static boolean move( File source, File dest ) throws IOException
	{
		// The source is deleted only after copy() returns without an exception. A false result
		// means both files still exist.
		copy( source, dest );
		return source.delete();
	} // move
} // class FileCopy
