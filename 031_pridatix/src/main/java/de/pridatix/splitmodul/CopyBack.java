/*
 * Copies the parts of a package, spread over a series of floppy disks with one file per disk, from
 * a source drive or directory into a target directory. perform asks for each disk in turn, by
 * dialog or on the console. It checks that the disk holds exactly one file with the same base name
 * as the first, reads the file's header to confirm the disk number, and copies the file. The run
 * ends when the header shows that the last disk has been reached. Problems with a disk repeat the
 * prompt for the same disk, while cancellation, header errors and copy errors end the run with one
 * of the COPYBACK_ codes.
 */
package de.pridatix.splitmodul;

import de.pridatix.xkm.Header;
import de.pridatix.xkm.gui.XKMGUIThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Kopiert Dateien eines eines Paketes von einer Diskette zurück auf Festplatte
 *
 */
public class CopyBack
{
	/**
	 * These are the result codes returned by perform.
	 */
	public static final int COPYBACK_NOERROR = 0;
	public static final int COPYBACK_HEADERERROR = 1;
	public static final int COPYBACK_ZIELVERZEICHNIS = 2;
	public static final int COPYBACK_USERQUIT = 3;
	public static final int COPYBACK_WHILECOPY = 4;
	public static final int COPYBACK_ANYEXCEPTION = 5;
	protected String m_sQuelle, m_sZiel;
	protected boolean m_isGUI = true;
	public JFrame parentFrame = null;
	/**
	 * Holds the absolute path of the file from the first disk; files on later disks are matched
	 * against its name.
	 */
	public String sFirstCopied;
	/*
		Kopiert Dateien eines eines Paketes von einer Diskette
		zurück auf Festplatte

		sQuelle : Quellpfad. Bei File geht der Parent-Pfad mit ein.
		          Beispiel: "a:\" oder "a:\D001.ZIP" wird
		          gleich behandelt.
		sZiel : Zielpfad
		bGUI : Meldungen mittels Dialogen ausgeben.
	*/
	public CopyBack( String sQuelle, String sZiel, boolean bDeleteOriginal, boolean bIsGUI )
	{
		// A file path is reduced to its parent, so "a:\D001.ZIP" and "a:\" both read from "a:\". A
		// bare drive such as "a:" gets a slash appended. Both paths also get one when
		// DiskCopy.isDirectory rejects a path that the file system reports as a directory, because
		// perform builds target names by plain concatenation.
		m_sZiel = sZiel;
		m_isGUI = bIsGUI;
		// Check, ob sQuelle ein File oder ein Directory ist
		if( ( new File( sQuelle ) ).isDirectory() )
			m_sQuelle = sQuelle;
		else
			m_sQuelle = ( new File( sQuelle ) ).getParent();	

		// Wurzelverzeichnis speziell behandeln
		if( ( sQuelle.length() == 2 ) && ( sQuelle.charAt( 1 ) == ':' ) )
			m_sQuelle = m_sQuelle + "/";
		// Falls bei bestimmte((n) Pfad(en) ein Slash am Ende fehlt
		if( !DiskCopy.isDirectory( m_sQuelle ) &&  ( new File( m_sQuelle ) ).isDirectory() )
			m_sQuelle = m_sQuelle + "/";
		// Falls bei bestimmte((n) Pfad(en) ein Slash am Ende fehlt
		if( !DiskCopy.isDirectory( m_sZiel ) &&  ( new File( m_sZiel ) ).isDirectory() )
			m_sZiel = m_sZiel + "/";
	}

	/**
	 * nLauf is the number of the next expected disk, starting at 1; it advances only after a
	 * successful copy, so every continue asks again for the same disk.
	 */
	public int perform( XKMGUIThread m_XKMGUIThread )
	{
		int nLauf;
		int nVon, nBis;
		
		try
		{
			File fZiel = new File( m_sZiel );
			// The target is checked once up front, so a missing directory ends the run before any
			// disk is requested.
			if( !fZiel.isDirectory() )
			{
				System.out.println( "Das Ziel-Verzeichnis " + m_sZiel + " existiert nicht" );
				return COPYBACK_ZIELVERZEICHNIS;
			}
			
			sFirstCopied = null;
			for( nLauf = 1; ; )
			{
				if( m_isGUI )
				{
					if( m_XKMGUIThread != null )
					{
						// Monitor abfragen
						if( m_XKMGUIThread.interruptRequested() )
							return COPYBACK_USERQUIT;
					}
					// In GUI mode disk 1 is assumed to be in the drive already, while console mode
					// waits for Return even before disk 1.
					if( nLauf > 1 )
					{
						int nChoice = JOptionPane.showConfirmDialog( parentFrame, "Bitte legen Sie die " + nLauf + ". Diskette ins Laufwerk", "Diskette lesen", JOptionPane.OK_CANCEL_OPTION );
						if( nChoice == JOptionPane.CANCEL_OPTION )
							return COPYBACK_USERQUIT;
					}
				}
				else
				{
					System.out.println( "\nBitte legen Sie die " + nLauf + ". Diskette ins Laufwerk" );
					System.out.println( "und druecken dann die <Return>-Taste" );
					DiskCopy.getch();
				}
				
				File aFiles[] = null;
				
				// check if sQuelle is a file or a dir
				File fQuelle = new File( m_sQuelle );
				// If the source is a single file, that file is the only candidate on each disk.
				if( fQuelle.isFile() )
				{
					aFiles = new File[1];
					aFiles[0] = fQuelle;
				}
				else
				{
					aFiles = fQuelle.listFiles();
				}
				
				// listFiles returns null when the directory cannot be read, for example when no
				// disk is in the drive.
				if( aFiles == null )
				{
					if( m_isGUI )
						JOptionPane.showMessageDialog( parentFrame, "Diskette ist nicht lesebereit", "Fehler", JOptionPane.ERROR_MESSAGE );
					else
						System.out.println( "Diskette ist nicht lesebereit\n" );
					continue;
				}
				if( aFiles.length == 0 )
				{
					if( m_isGUI )
						JOptionPane.showMessageDialog( parentFrame, "Die Diskette ist leer", "Fehler", JOptionPane.ERROR_MESSAGE );
					else
						System.out.println( "Die Diskette ist leer\n" );
					continue;
				}
				// With exactly one file, the file must belong to the same package as disk 1,
				// judged by its name without extension, before its header is read.
				if( aFiles.length <= 1 )
				{
					// Namensvergleich mit erstem Paket durchfuehren
					if( ( nLauf > 1 ) && !namensAbgleich( sFirstCopied, aFiles[0] ) )
					{
						if( m_isGUI )
							JOptionPane.showMessageDialog( parentFrame, "Die Datei gehoert zu einem anderen Paket", "Fehler", JOptionPane.ERROR_MESSAGE );
						else
							System.out.println( "Die Datei gehoert zu einem anderen Paket\n" );
						continue;
					}
					if( nLauf == 1 )
						sFirstCopied = aFiles[0].getAbsolutePath();

					// fuer gueltigen Header sorgen
					Header header = new Header();
					// A header that cannot be read aborts the whole run rather than asking for
					// another disk.
					if( header.readHeader( aFiles[0] )  != 0 )
					{
						return COPYBACK_HEADERERROR;
					}
					// Bestimmen, ob die Diskette korrekt liegt
					nVon = header.getHeaderPaketVon();
					nBis = header.getHeaderPaketBis();
					// The header's "von" value is this disk's number and "bis" is the total;
					// reading disk 3/4 while disk 2 is expected shows the message and prompts for
					// disk 2 again.
					if( nVon != nLauf )
					{
						if( m_isGUI )
							JOptionPane.showMessageDialog( parentFrame, "Es wird Diskette " + nLauf + "/" + nBis + " erwartet. Dies ist Diskette " + nVon + "/" + nBis, "Fehler", JOptionPane.ERROR_MESSAGE );
						else
						{
							System.out.println( "Es wird Diskette " + nLauf + "/" + nBis + " erwartet." );
							System.out.println( "Dies ist Diskette " + nVon + "/" + nBis + "." );
						}
						continue;
					}
					// Diskette ist korrekt, jetzt kopieren
					BufferedInputStream input = null;
					BufferedOutputStream output = null;
					try
					{
						input = new BufferedInputStream( new FileInputStream( aFiles[0].getAbsolutePath() ) );
						// The target file keeps the source file's name, and the constructor made
						// sure m_sZiel ends with a separator.
						output = new BufferedOutputStream( new FileOutputStream( m_sZiel + aFiles[0].getName() ) );
						if( !DiskCopy.copyLoop( input, output ) )
							return COPYBACK_WHILECOPY;
					}
					catch( Exception e )
					{
						return COPYBACK_WHILECOPY;
					}
					finally
					{
						try
						{
							if( input != null )
								input.close();
							if( output != null )
								output.close();
						}
						catch( IOException e )
						{
						}
					}
					// Copying disk n of n, for example with von = bis = 4, leaves the loop with
					// COPYBACK_NOERROR.
					if( nVon == nBis )
						// Alle Disketten bearbeitet
						break;
					nLauf++;
				}
				else
				{
					// With several files on a disk, the user can fix the disk and retry it, or
					// cancel.
					int nChoice;
					if( m_isGUI )
					{
						Object options[] =
						{
							"Fortsetzen", "Abbrechen"
						};
						// Fehler : Diskette enthaelt mehr als eine Datei
						nChoice = JOptionPane.showOptionDialog( parentFrame,
						        "Die Diskette enthält mehr als eine Datei",
						        "Warnung",
						        JOptionPane.DEFAULT_OPTION,
						        JOptionPane.WARNING_MESSAGE,
						        null,
						        options,
						        options[0] );
					}
					else
					{
						System.out.println( "Die Diskette enthaelt mehr als eine Datei\n" );
						System.out.println( "Wollen Sie den Fehler manuell beheben und anschliessend fortsetzen (1) oder abbrechen (2)\n" );
						byte buffer[] = new byte[255];
						System.in.read( buffer, 0, 255 );
						// Console input is mapped to dialog values: '1' gives 1 + (49 - 50) = 0,
						// YES_OPTION, to continue, and '2' gives 1, NO_OPTION, to cancel.
						nChoice = ( int )1 + ( buffer[0] - ( int )'2' );
					}
					// In the dialog, option index 1 ("Abbrechen") equals NO_OPTION; any other
					// answer retries the same disk.
					if( nChoice == JOptionPane.NO_OPTION )
						// Abbrechen
						return COPYBACK_USERQUIT;
				}
			}
			return COPYBACK_NOERROR;
		}
		catch( Exception e )
		{
			// Any other exception, such as one from reading the console, prints its message and
			// ends the run.
			System.out.println( e.getMessage() );
			return COPYBACK_ANYEXCEPTION;
		}
	}
	/**
	 * Compares the two names with their last four characters dropped, so "D001.ZIP" and "D001.ZIP"
	 * match, while "D001.ZIP" and "D002.ZIP" do not.
	 */
	private boolean namensAbgleich( String sFile1, File fNextFile )
	{
		File f;
		f = new File( sFile1 );
		sFile1 = f.getName();
		sFile1 = sFile1.substring( 0, sFile1.length() - 4 );
		String sFileN = fNextFile.getName();
		sFileN = sFileN.substring( 0, sFileN.length() - 4 );

		return sFile1.equals( sFileN );
	}
	/**
	 * This is a sample run that copies from drive a:\ into c:\tmptmp, with dialogs and without a
	 * progress monitor.
	 */
	public static void main( String[] args )
	{
		CopyBack copyBack = new CopyBack( "a:\\", "c:\\tmptmp", false, true );
		copyBack.perform( null );
	}
}
