/*
 * Joins numbered part files named mask.001, mask.002 and so on from a source directory into one
 * target file, dropping a fixed number of header and trailer bytes from each part. perform checks
 * the paths, recreates the target empty, then walks the parts in number order until one is missing
 * or m_nMaxFiles parts are done. Subclasses can read each part's stream through afterOpen right
 * after opening and beforeClose right before closing.
 */
package de.pridatix.splitmodul;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Basisklasse für Join-Funktionalität
 * (mehrere Dateien aneinanderhängen).
 * Abgeleitete Klassen können über afterOpen und beforeClose
 * auf jede geöffnete Teildatei zugreifen.
 */
public class FileConcat{

	protected  String m_sZiel;
	protected String m_sQuelle;
	protected boolean m_bDeleteSource;
	protected long m_nHeaderSize;
	protected long m_nTrailerSize;
	/**
	 * Count of parts already appended; getNextFile derives the next suffix from it, so it is
	 * incremented before that call.
	 */
	protected int m_nFileCounter;
	protected int m_nMaxFiles;
	protected String m_sFileMask;

	public FileConcat(String sQuelle,
					String sFileMask,
					int nMaxFiles,
					String sZiel,
					boolean bDeleteSource)
	{	
		this(sQuelle, sFileMask, nMaxFiles, sZiel, bDeleteSource,0,0);
	}

	public FileConcat(String sQuelle,
					String sFileMask,
					int nMaxFiles,
					String sZiel,
					boolean bDeleteSource,
					long nHeaderSize,
					long nTrailerSize)
	{
		m_sZiel=sZiel;
		m_sFileMask=sFileMask;
		m_nMaxFiles=nMaxFiles;
		m_sQuelle=sQuelle;
		m_bDeleteSource=bDeleteSource;
		m_nHeaderSize=nHeaderSize;
		m_nTrailerSize=nTrailerSize;

		// Appends "/" to an existing directory so isDirectory recognises it; perform rejects a
		// source without a trailing separator with code 1.
		if (!isDirectory(m_sQuelle))
		{
			if (new File(m_sQuelle).isDirectory()) m_sQuelle+="/";
		}

		if (!isDirectory(m_sZiel))
		{
			if (new File(m_sZiel).isDirectory()) m_sZiel+="/";
		}
	}

	private boolean isDirectory(String sFileOderDir)
	{
		if (sFileOderDir.endsWith("\\") ||
			sFileOderDir.endsWith("/"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	private String getFirstFile(File verzeichnis) throws IOException
	{
		String sReturn;

		sReturn=m_sQuelle+m_sFileMask+".001";
		if (!(new File(sReturn)).isFile()) return null;
		return sReturn;
	}


	private String getNextFile(File verzeichnis) throws IOException
	{
		String sSuffix;
		String sReturn;

		// Pads counter+1 to three digits, e.g. counter 1 gives "0002" and then "002", and counter
		// 11 gives "00012" and then "012".
		sSuffix="000"+(m_nFileCounter+1);
		sSuffix=sSuffix.substring(sSuffix.length()-3,sSuffix.length());
		sReturn=m_sQuelle+m_sFileMask+"."+sSuffix;
		if (!(new File(sReturn)).isFile()) return null;

		return sReturn;
	}

	protected void afterOpen(BufferedInputStream to)
	{
		
	}

	protected void beforeClose(BufferedInputStream to)
	{
		
	}	

	public int perform()
	/**
	 * Liefert 0 bei Erfolg, 1 wenn die Quelle kein Verzeichnis ist,
	 * 2 wenn ein Verzeichnis nicht existiert, 3 wenn die Zieldatei nicht
	 * erstellt werden kann, 4 bei einem Ein-/Ausgabefehler.
	 * Achtung: Diese Funktion gibt keine Info über unvollständige Splittings,
	 * bei denen Dateien weg sind etc.
	 */
	{
		BufferedOutputStream to=null;
		BufferedInputStream from=null;
		File zielDatei=new File(m_sZiel);


    		File fQuelle=new File(m_sQuelle);
   		if (!isDirectory(m_sQuelle))
   		{
    			return 1;
   		}
   		if (!fQuelle.isDirectory())
		{
			System.out.println("Das Verzeichnis "+fQuelle+" existiert nicht");
			return 2;
		}

   		// A target ending in a separator must be an existing directory; a target without one is
   		// used as the output file path.
   		if (isDirectory(m_sZiel) && !zielDatei.isDirectory())
   		{
			System.out.println("Das Verzeichnis "+m_sZiel+" existiert nicht");
			return 2;
		}


   		try
   		{
   			int c;
   			String sFile=getFirstFile(fQuelle);
   			long nToCopy;

   			// With no ".001" part, 0 is returned and the target is not touched.
   			if (sFile==null) return 0;

   			m_nFileCounter=0;

				zielDatei=new File(m_sZiel);
				// An existing target is deleted first, so createNewFile succeeds and the
				// append-mode stream starts on an empty file.
				if (zielDatei.exists()) zielDatei.delete();
				if (!zielDatei.createNewFile())
				{
					System.out.println("Fehler beim Erstellen der Datei "+zielDatei);
					return 3;
				}
				to=new BufferedOutputStream(new FileOutputStream(zielDatei,true));

   			while (sFile!=null)
   			{
   				if (m_nFileCounter>=m_nMaxFiles) break;

					from=new BufferedInputStream(new FileInputStream(sFile));
					afterOpen(from);

					// Bytes kept from this part, e.g. a 1000-byte part with header 16 and trailer
					// 8 gives 976, covering bytes 16 to 991; a part no larger than header plus
					// trailer contributes nothing.
					nToCopy=new File(sFile).length()-(m_nHeaderSize+m_nTrailerSize);
					from.skip(m_nHeaderSize);

        				while (true)
        				{
     						c=from.read();
     						// Stops at end of file or once the count is used up, so the trailer is
     						// never written.
     						if (c==-1 || nToCopy<=0) break;
     						to.write(c);
     						nToCopy--;
        				}

					beforeClose(from);
   					from.close();
   					from=null;

					// Each part is deleted only after it has been fully copied and closed.
					if (m_bDeleteSource)
						new File(sFile).delete();
					m_nFileCounter++;

					sFile=getNextFile(fQuelle);
 			}
				to.close();
				to=null;
	    	}
	    	catch (IOException e)
	    	{
	    		System.out.println(e);
	    		return 4;
    		}
    		finally
    		{
			try
			{
				if (to!=null) to.close();
				if (from!=null) from.close();
			}
			catch(IOException e) {}
		}

		return 0;
	}
}
