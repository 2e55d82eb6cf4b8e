/*
 * Copies one source file, or each file of a source directory, to a target that is usually a floppy
 * drive, one file per disk. It prompts the operator through Swing dialogs when a GUI thread is
 * given and through the console otherwise. perform drives the run: for each file it asks for an
 * empty disk, then calls copyFile, which probes writability with canReallyWrite before streaming
 * through copyLoop. After each copy it waits, and it can call verify once the disk has been
 * reinserted. Paths ending in a slash or backslash count as directories throughout, so the
 * constructor brings existing directories into that form.
 */
package de.pridatix.splitmodul;

import de.pridatix.xkm.gui.XKMGUIThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DiskCopy
{
	/**
	 * Result codes returned by copyFile and perform; 0 means success and is what callers compare
	 * against.
	 */
	public static final int DISKCOPY_NOERROR=0;
	public static final int DISKCOPY_SOURCEDIRERROR=1;
	public static final int DISKCOPY_SOURCEFILEERROR=2;
	public static final int DISKCOPY_ANYERROR=3;
	public static final int DISKCOPY_CANCELED=5;
	public static final int DISKCOPY_HARDWAREERROR=7;

	/**
	 * Internal results of canReallyWrite; copyFile only compares them and never returns them.
	 */
	private static final int DISKNOTEMPTY=1;
	private static final int DISKNOTREADY=2;

	protected String m_sQuelle;
	protected String m_sZiel;
	protected boolean m_bDeleteOriginal;
	protected long m_nToCopy;
	/**
	 * When true, perform has the disk removed and reinserted after each copy, then compares it
	 * byte by byte with the source.
	 */
	protected boolean m_bDiskettenpruefung;

	/**
	 * Owner of the dialogs; may stay null, in which case JOptionPane uses its default frame.
	 */
	public JFrame parentFrame=null;
	/**
	 * Non-null selects dialog prompts and enables cancellation checks through interruptRequested;
	 * null selects console prompts.
	 */
	private XKMGUIThread m_XKMGUIThread=null;


	public DiskCopy(String sQuelle,
					String sZiel,
					boolean bDeleteOriginal,
					XKMGUIThread xkmGUIThread,
					boolean bDiskettenpruefung)
	{
		this.m_sQuelle=sQuelle;
		this.m_sZiel=sZiel;
		this.m_bDeleteOriginal=bDeleteOriginal;
		m_XKMGUIThread=xkmGUIThread;
		m_bDiskettenpruefung=bDiskettenpruefung;
		// A bare drive such as "A:" gets a slash appended, so isDirectory treats it as a directory
		// and perform appends each file name to it.
		if (sZiel.length()==2&&sZiel.charAt(1)==':') m_sZiel+="/";
		// Only strings without a trailing separator are checked against the file system; an
		// existing directory gets "/", e.g. "C:/out" becomes "C:/out/", so later string tests
		// classify it correctly.
		if (!isDirectory(m_sQuelle))
		{
			if (new File(m_sQuelle).isDirectory()) m_sQuelle+="/";
		}
		if (!isDirectory(m_sZiel))
		{
			if (new File(m_sZiel).isDirectory()) m_sZiel+="/";
		}
	}

	/**
	 * Leaves every field unset; perform needs the paths that only the other constructor sets.
	 */
	public DiskCopy()
	{
	}


	/**
	 * Decides purely from the last character, without touching the file system: "dir/" is true
	 * even if it does not exist, and "dir" is false even if it does.
	 */
	public static boolean isDirectory(String sFileOderDir)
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


	/**
	 * Copies until end of stream in chunks of up to 256000 bytes and returns false on the first
	 * IOException; neither stream is closed here, the caller owns both.
	 */
	public  static boolean copyLoop(BufferedInputStream from,
									BufferedOutputStream to)
	{
		int nCopied=0;
		int nMaxCopy=256000;
		byte[] arrBytes=new byte[nMaxCopy];
		int nBytesRead=0;

		try
		{
			while ((nBytesRead=from.read(arrBytes,0,nMaxCopy))!=-1)
			{
				to.write(arrBytes,0,nBytesRead);
				nCopied+=nBytesRead;
			}
		}
		catch (IOException e)
		{
			System.out.println(e.getMessage());
			return false;
		}
		return true;
	}



	/**
	 * Tests readability by actually opening the file, which fails when the file is missing or the
	 * drive cannot be read; the reader is closed again in every case.
	 */
	private boolean canReallyRead(String sName)
	{
		FileReader fr=null;
		try
		{
			fr=new FileReader(sName);
		}
		catch (FileNotFoundException e)
		{
			return false;
		}
		finally
		{
			if (fr!=null)
			{
				try { fr.close(); } catch (IOException e) {}
			}
		}
		return true;
	}



	/**
	 * Probes the target by creating and then deleting the file itself, returning DISKCOPY_NOERROR,
	 * DISKNOTEMPTY or DISKNOTREADY.
	 */
	private int canReallyWrite(String sName, boolean bRealFloppy)
	{
		File file=null;
		int bReturn=DISKCOPY_NOERROR;

		try
		{
			// For a real floppy the parent directory must be empty; any exception while listing
			// it, such as from listFiles returning null for a drive without a disk, counts as not
			// ready.
			if (bRealFloppy)
			{
				File fFloppy=new File(new File(sName).getParent());
				if (fFloppy.listFiles().length!=0) return DISKNOTEMPTY;
			}
		}
		catch (Exception e)
		{
			return DISKNOTREADY;
		}

		try
		{
			file=new File(sName);
			// createNewFile also returns false when the target already exists, which is reported
			// as not ready.
			if (!file.createNewFile())
			{
				bReturn=DISKNOTREADY;
			}
		}
		catch(IOException e)
		{
			bReturn=DISKNOTREADY;
		}
		if (file!=null) file.delete();

		return bReturn;
	}



	/**
	 * Opens the source first, then repeats the write probe until it succeeds or the operator
	 * cancels; any read or write failure during the copy itself gives DISKCOPY_HARDWAREERROR.
	 */
	public int copyFile(String sQuelle, String sZiel, boolean bRealFloppy)
	{
		int nRetCode=DISKCOPY_NOERROR;

		BufferedInputStream from=null;

    	try
    	{
    		from=new BufferedInputStream(new FileInputStream(sQuelle));
    	}
    	catch (IOException e)
    	{
    		System.out.println(e.getMessage());
    		return DISKCOPY_SOURCEFILEERROR;
    	}
    	int nBeschreibbar=canReallyWrite(sZiel,bRealFloppy);
    	// In GUI mode a not-empty result only shows a message, and the probe runs again once the
    	// dialog is closed; a not-ready result asks OK or Cancel, and Cancel or closing the dialog
    	// ends with DISKCOPY_HARDWAREERROR.
    	while (nBeschreibbar!=DISKCOPY_NOERROR)
    	{
    		if (nBeschreibbar==DISKNOTEMPTY)
    		{
    			if (m_XKMGUIThread!=null)
    			{
        			if (bRealFloppy)
        			{
					JOptionPane.showMessageDialog(parentFrame,
							"Die Diskette ist nicht leer","Fehler",
							JOptionPane.ERROR_MESSAGE);
    			}
    			else
    			{
					JOptionPane.showMessageDialog(parentFrame,
							"Das angegebene Zielverzeichnis ist nicht leer.","Fehler",
							JOptionPane.ERROR_MESSAGE);
        		}
        	}
        	else
        	{
    			if (bRealFloppy)
    			{
    				System.out.println("\nDie Diskette ist nicht leer\n");
    			}
    			else
    			{
    				System.out.println(
	    				"\nDas angegebene Zielverzeichnis ist nicht leer.\n");
    			}
    		}
    	}
    	else {	// nBeschreibbar==DISKNOTREADY
    		if (m_XKMGUIThread!=null)
    		{

    			int nChoice=JOptionPane.showConfirmDialog(parentFrame,
    					"Bitte prüfen Sie, ob die Diskette eingelegt wurde und der Schreibschutz entfernt wurde",
						"Kein Schreibzugriff auf Laufwerk möglich",
						JOptionPane.OK_CANCEL_OPTION);
    			if (nChoice==JOptionPane.CANCEL_OPTION ||
    				nChoice==JOptionPane.CLOSED_OPTION)
    			{
    				return DISKCOPY_HARDWAREERROR;
    			}

    		}
    		else
    		{
    			if (bRealFloppy)
				{
    			    	System.out.println("Diskette ist nicht beschreibbar!");
    			    	System.out.println("Moegliche Ursachen koennen sein:");
    			    	System.out.println("1) Der mechanische Schreibschutz der Diskette ist aktiviert.");
    			    	System.out.println("2) Die Diskette enthaelt bereits Daten");
    			    	System.out.println("3) Die Diskette ist fehlerhaft.");
    			}
    			else
    			{
    			    	System.out.println("Kein Schreibzugriff auf Laufwerk moeglich.");
    			}
    		}
    	}
    	// This console prompt is only used without GUI; in GUI mode the dialogs above take its place.
    	if (m_XKMGUIThread==null)
    	{
    	System.out.println("<A> fuer Abbrechen, Wiederholen mit <Return>-Taste");
    	// An answer starting with "a" or "A" cancels; an empty line or end of input (null) repeats
    	// the probe.
    	String s=getch();
    	if (s!=null)
    	{
    		if (s.toLowerCase().startsWith("a"))
    		{
    			return DISKCOPY_HARDWAREERROR;
    		}
    	}
    	}
    	nBeschreibbar=canReallyWrite(sZiel,bRealFloppy);
    	};

    	try
    	{
    		// The target is opened only after the probe succeeded; both streams are closed before
    		// the copy result is checked.
    		BufferedOutputStream to=new BufferedOutputStream(new FileOutputStream(sZiel));
    		boolean b=copyLoop(from,to);

    		from.close();
    		to.close();
    		if (!b) return DISKCOPY_HARDWAREERROR;
    	}
    	catch (IOException e)
    	{
			if (bRealFloppy)
			{
	    		System.out.println("Fehler beim Schreiben auf Diskette.");
			}
			else
			{
	    		System.out.println("Fehler beim Schreiben auf Laufwerk.");
	    	}
    		return DISKCOPY_HARDWAREERROR;
    	}


    	return nRetCode;
	}


	/**
	 * Builds a new reader on System.in for each call and returns null on an I/O error or at end of
	 * input, which callers treat as a retry.
	 */
	public static String getch()
		/**
		 * Liest eine Zeile von System.in ein.
		 */
	{
		try
		{
			BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
	    	String s=in.readLine();
	    	return s;
		}
        catch ( IOException e )	{ return null; }
	}


	/**
	 * Waits until the target can be opened, then reads both files side by side in blocks of up to
	 * 128000 bytes; returns true only when every block has the same length and content and both
	 * files end together.
	 */
	public boolean verify(String sQuelldatei, String sZieldatei)
	{
		FileInputStream from1=null;
		FileInputStream from2=null;
		// Cancel in the dialog, or an answer starting with "a" on the console, returns false
		// without comparing anything.
		while (!canReallyRead(sZieldatei))
    	{
    		if (m_XKMGUIThread!=null)
    		{
    			int nChoice=JOptionPane.showConfirmDialog(parentFrame,
    					"Bitte prüfen Sie, ob die Diskette eingelegt wurde",
						"Diskette kann nicht gelesen werden",
						JOptionPane.OK_CANCEL_OPTION);
    			if (nChoice==JOptionPane.CANCEL_OPTION ||
    				nChoice==JOptionPane.CLOSED_OPTION)
		    	{
		    		return false;
		    	}
    		}
    		else
    		{
    			System.out.println("Diskette kann nicht gelesen werden.");
    			System.out.println("Bitte pruefen Sie, ob die Diskette eingelegt wurde");
    			System.out.println("<A> fuer Abbrechen, Wiederholen mit <Return>-Taste");
    			String s=getch();
    			if (s!=null)
    			{
    				if (s.toLowerCase().startsWith("a"))
    				{
			    		return false;
    				}
    			}
    		}
    	}
		try
		{
			from1=new FileInputStream(sQuelldatei);
			from2=new FileInputStream(sZieldatei);
			int nMaxCopy=128000;
			byte[] arrBytes1=new byte[nMaxCopy];
			byte[] arrBytes2=new byte[nMaxCopy];
			long nBytesRead1=0;
			long nBytesRead2=0;

			if (!(new File(sZieldatei).exists()))
			{
				System.out.println("Fehler bei Disketten-Qualitaetspruefung: Datei auf Diskette nicht gefunden!");
				return false;
			}

			while (true)
			{
				nBytesRead1=from1.read(arrBytes1,0,nMaxCopy);
				nBytesRead2=from2.read(arrBytes2,0,nMaxCopy);
				// Differing block lengths mean one file is shorter, e.g. 300000 against 299000
				// bytes differ in the third block (44000 versus 43000 bytes).
				if (nBytesRead1!=nBytesRead2)
				{
					System.out.println("Fehler bei Disketten-Qualitaetspruefung: Datei auf Diskette hat nicht die gewuenschte Laenge!");
					return false;
				}
				// Reached only when both reads returned -1 together, so all earlier blocks
				// matched.
				if (nBytesRead1==-1) return true;
				for (int i=0;i<nBytesRead1;i++)
				{
					if (arrBytes1[i]!=arrBytes2[i])
					{
						System.out.println("Fehler bei Disketten-Qualitaetspruefung: Dateien haben unterschiedliche Inhalte!");
						return false;
					}
				}
			}
		}
		catch (IOException e)
		{
			System.out.println(e.getMessage());
			return false;
		}
		finally
		{
			try
			{
				if (from1!=null) from1.close();
				if (from2!=null) from2.close();
			}
			catch (IOException e) {}
		}
	}



	public int perform(int nNachlaufzeit)
	/**
	 * Kopiert jede Datei des Quellverzeichnisses (bzw. die Quelldatei)
	 * einzeln auf das angegebene Ziel, je Datei eine Diskette.
	 * Liefert einen der DISKCOPY-Ergebniscodes.
	 */
 	{
		try
		{
			File[] aFiles=null;
			File fQuelle=new File(m_sQuelle);
			// A source ending in a separator must be an existing, non-empty directory; otherwise
			// it is taken as a single file.
			if (isDirectory(m_sQuelle))
			{
				if (!fQuelle.isDirectory())
				{
					System.out.println("Das Verzeichnis "+m_sQuelle+" existiert nicht");
					return DISKCOPY_SOURCEDIRERROR;
				}

				aFiles=fQuelle.listFiles();
				if (aFiles.length==0)
				{
					System.out.println("Das Verzeichnis "+m_sQuelle+" ist leer");
					return DISKCOPY_SOURCEDIRERROR;
				}
			}
			else
			{
				if (fQuelle.isFile())
				{
					aFiles=new File[1];
					aFiles[0]=new File(m_sQuelle);
				}
			}
			for (int i=0;i<aFiles.length;i++)
			{
				int nRetCode=0;
				String sZiel;
 				// A directory target receives the source file's name, e.g. "A:/" plus "part.001"
 				// gives "A:/part.001"; a file target is used as given.
 				if (isDirectory(m_sZiel))
				{
					sZiel=m_sZiel+aFiles[i].getName();
				}
				else
				{
					sZiel=m_sZiel;
				}

				String sQuelle;
 				if (isDirectory(m_sQuelle))
				{
					sQuelle=m_sQuelle+aFiles[i].getName();
				}
				else
				{
					sQuelle=m_sQuelle;
				}
				m_nToCopy=new File(sQuelle).length();

				// Derived from the target's drive letter (A or B) and passed to copyFile, which
				// then requires an empty disk.
				boolean bRealFloppy=false;
				while (true)
				{
					// Built from m_sZiel rather than the per-file path, so a directory target is
					// checked for emptiness as a whole; for a file target its parent directory is
					// checked.
					File fZiel = new File(m_sZiel);

					String sMeldung="Bitte legen Sie eine leere Diskette ins Laufwerk";
					if (sZiel.startsWith("a:") || sZiel.startsWith("A:"))
					{
						sMeldung+=" A:";
						bRealFloppy=true;
					}

					if (sZiel.startsWith("b:") || sZiel.startsWith("B:"))
					{
						sMeldung+=" B:";
						bRealFloppy=true;
					}

					if (m_XKMGUIThread!=null)
					{
						String sTitlebarMeldung="Diskette "+(i+1)+" von " +
											aFiles.length +
											" beschreiben";
    					int nChoice=JOptionPane.showConfirmDialog(parentFrame,
    							sMeldung,sTitlebarMeldung,
								JOptionPane.OK_CANCEL_OPTION);
    					if (nChoice==JOptionPane.CANCEL_OPTION ||
    						nChoice==JOptionPane.CLOSED_OPTION)
			    		{
			    			return DISKCOPY_CANCELED;	// Ergebniscode abgebrochen
			    		}
			    		// A non-empty target shows an error and repeats the prompt through
			    		// continue; only an empty target leaves the loop.
			    		if (fZiel.isDirectory()&&fZiel.listFiles().length!=0 ||
							fZiel.isFile() && new File(fZiel.getParent()).listFiles().length!=0)
			    		{
			    			if (bRealFloppy)
			    			{
								JOptionPane.showMessageDialog(parentFrame,
										"Die Diskette ist nicht leer","Fehler",
										JOptionPane.ERROR_MESSAGE);
        					}
        					else
        					{
								JOptionPane.showMessageDialog(parentFrame,
										"Das angegebene Zielverzeichnis ist nicht leer.","Fehler",
										JOptionPane.ERROR_MESSAGE);
            				}
            				continue;
			    		}
			    		break;
    				}
    				else
    				{
						System.out.println("\n"+sMeldung);
    					System.out.println("und druecken dann die <Return>-Taste");
		    			// On the console the prompt repeats until the target is empty; the text
		    			// the operator types is ignored.
		    			getch();
		    			if (fZiel.isDirectory()&&fZiel.listFiles().length!=0 ||
		    			    fZiel.isFile() && new File(fZiel.getParent()).listFiles().length!=0) 
		    			{
		    				if (bRealFloppy)
		    				{
									System.out.println("\nDie Diskette ist nicht leer\n");
    					}
    					else
    					{
							System.out.println("\nDas angegebene Zielverzeichnis ist nicht leer.\n");
        				}
        			}
		    			else
		    			{
		    				break;
		    			}
		    		}
			    }
				System.out.println("Erstelle Diskette "+(i+1)+" von "+aFiles.length);
				nRetCode=copyFile(sQuelle,sZiel,bRealFloppy);
				// A failure from copyFile stops the run at once with its code; files already
				// written stay where they are.
				if (nRetCode!=0) return nRetCode;

				// Cancellation is checked after the copy, after the wait and after verification;
				// each time the file just written is deleted before DISKCOPY_CANCELED is returned.
				if (m_XKMGUIThread!=null && m_XKMGUIThread.interruptRequested())
				{
					new File(sZiel).delete();
		    		return DISKCOPY_CANCELED;
				}
				// Pauses nNachlaufzeit milliseconds after each copy, before the disk is handled
				// again.
				Thread.sleep(nNachlaufzeit);

				if (m_XKMGUIThread!=null && m_XKMGUIThread.interruptRequested())
				{
					new File(sZiel).delete();
		    		return DISKCOPY_CANCELED;
				}

				// verify runs only after the operator confirms that the disk was taken out and put
				// back; a failed comparison ends the run with DISKCOPY_HARDWAREERROR.
				if (m_bDiskettenpruefung)
				{
					if (m_XKMGUIThread!=null)				{
						JOptionPane.showMessageDialog(parentFrame,
								"Achtung - Sehr wichtig! - \nBitte entnehmen Sie die Diskette und\n"+
									"legen Sie sie dann wieder ins Laufwerk.\n"+
									"Danach weiter mit <OK>","Disketten-Qualitätsprüfung",JOptionPane.INFORMATION_MESSAGE);
					}
					else
					{
							System.out.println("\nAchtung - Sehr wichtig! -\n"+
								"\n"+
								"Disketten-Qualitaetspruefung:\n"+
								"Bitte entnehmen Sie die Diskette und\n"+
							        "legen Sie sie dann wieder ins Laufwerk.\n"+
							        "Danach weiter mit <Return>");
						 getch();
					}
					boolean bReturn=verify(sQuelle,sZiel);
					if (m_XKMGUIThread!=null && m_XKMGUIThread.interruptRequested())
					{
						new File(sZiel).delete();
		    		return DISKCOPY_CANCELED;
					}
					if (!bReturn) return DISKCOPY_HARDWAREERROR;
				}
 			}
			// Originals are deleted only after every file has been copied, and verified when that
			// is enabled.
			if (m_bDeleteOriginal)
			{
				for (int i=0;i<aFiles.length;i++)
					(aFiles[i]).delete();
 				return DISKCOPY_NOERROR;
    		}
	    	else
    		{
	    		        return DISKCOPY_NOERROR;
 			}
 	    	}
    		catch (Exception e)
    		{
    			System.out.println(e.getMessage());
    			return DISKCOPY_ANYERROR;
    		}
    	}
}
