/*
 * Opens a buffered writer on the file path stored in DatenPool under "generate.xml". It returns
 * null when no path is set or the file cannot be opened; the latter case is logged as a warning.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.pruefung.DatenPool;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.logging.log4j.LogManager;

/**
 * Diese Util-Klasse stellt Hilfsmethoden für I/O-Operationen zur Verfügung.
 */
public class IOUtil
{
	public final static OutputStreamWriter getXMLOutput()
		{
			String sPath = DatenPool.getInstance().getString("generate.xml");
			if( sPath != null )
			{
				try
				{
					// Uses the platform default charset, and the caller must close the returned
					// writer.
					return new OutputStreamWriter( new BufferedOutputStream( new FileOutputStream(sPath) ) );
				}
				catch( IOException ex )
				{
					LogManager.getLogger(IOUtil.class).warn( "Falscher Parameter fuer die Variable 'generate.xml'. Bitte einen gueltigen Dateinamen uebergeben!");
				}
			}
			return null;
		}
}
