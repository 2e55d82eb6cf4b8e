package de.pridatix.xkm.online;

import de.pridatix.xkm.gui.XKMGUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Erster Startpunkt fuer Online-Vorschaltmodul XKMOnline 
 * 
 *
 * Ablauf
 *
 * - Hier die temporaer benoetigte Struktur mit Dateien im Temp-Verzeichnis
 *   des jeweiligen Betriebssystem-Nutzers angelegt
 * - benoetigte Dateien werden aus xkmonline.jar extrahiert
 * - Konfigurationsdatei wird erstellt
 * - XKMGUI wird gestartet
 * 
 *
 * Die KBV-Verzeichnis-Struktur unter temp wird bei jedem Start angelegt, falls noch nicht vorhanden
 *
 * Unterverzeichnisse: Ausschuss, Entschluesselt, Konfig, Listen, Quelle, Schluessel, Verschluesselt
 * System + Unterverzeichnisse: disk keys work
 *
 */
public class XKMOnline
{
	/**
	 * Creates the fixed KBV/XKM tree under sTempDir. Parents are created before their children
	 * because mkdir makes only one level. Directories that already exist are left as they are.
	 */
	private boolean initializeTempTree( String sTempDir )
	{
		// KBV-Wurzel-Verzeichnis anlegen
		new File( sTempDir + "/KBV" ).mkdir();

		// XKM-Unterverzeichnis anlegen
		String sTemp = sTempDir + "/KBV/XKM/";
		new File( sTemp ).mkdir();

		// Unterverzeichnisse der 1. Ebene anlegen
		new File( sTemp + "Ausschuss" ).mkdir();
		new File( sTemp + "Entschluesselt" ).mkdir();
		new File( sTemp + "Konfig" ).mkdir();
		new File( sTemp + "Listen" ).mkdir();
		new File( sTemp + "Quelle" ).mkdir();
		new File( sTemp + "Schluessel" ).mkdir();
		new File( sTemp + "Verschluesselt" ).mkdir();

		// Systemverzeichnis mit weiteren Unterverzeichnissen anlegen
		sTemp = sTemp + "System/";
		new File( sTemp ).mkdir();
		new File( sTemp + "disk" ).mkdir();
		new File( sTemp + "keys" ).mkdir();
		new File( sTemp + "work" ).mkdir();

		// The mkdir results are not checked, so this always reports success.
		return true;
	}

	/**
	 * Writes config.xml with the directory paths and fixed settings. Returns false if opening or
	 * writing the file throws.
	 */
	private boolean createConfigFile( String sFilename, String sTempDir )
	{
		boolean ok = true;	// initially optimistic, presume success
		PrintStream pos = null;
		try {
			// Creates or truncates the file; a missing Konfig directory throws here and the method
			// returns false.
			pos = new PrintStream( new FileOutputStream( sFilename ) );
			pos.println( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" );
			pos.println( "<Konfiguration>\n" );
			// Paths are built as sTempDir plus "KBV/..."; main makes sTempDir end in a separator.
			pos.println( "<quelle>" + sTempDir + "KBV/XKM/Quelle/</quelle>" );
			pos.println( "<ausschuss>" + sTempDir + "KBV/XKM/Ausschuss/</ausschuss>" );
			pos.println( "<entschluesselt>" + sTempDir + "KBV/XKM/Entschluesselt/</entschluesselt>" );
			pos.println( "<verschluesselt>" + sTempDir + "KBV/XKM/Verschluesselt/</verschluesselt>" );
			pos.println( "<arbeitsmodus>TEST_Verschluesselung</arbeitsmodus>" );
			pos.println( "<protokolldatei>" + sTempDir + "KBV/XKM/Listen/Protokoll</protokolldatei>" );
			pos.println( "<system>" + sTempDir + "KBV/XKM/System/</system>" );
			pos.println( "<schluesselpfad>" + sTempDir + "KBV/XKM/Schluessel/</schluesselpfad>" );
			pos.println( "<schluesseldatei>" + sTempDir + "KBV/XKM/Konfig/schluessel.xml</schluesseldatei>" );
			pos.println( "<protokollformat>PDF</protokollformat>" );
			pos.println( "<diskette>nein</diskette>" );
			pos.println( "<paketgroesse>unbegrenzt</paketgroesse>" );
			pos.println( "<pruefinfo>nein</pruefinfo>" );
			pos.println( "<konfigdialog>nein</konfigdialog>" );
			pos.println( "<abrechnungskomprimierung>ja</abrechnungskomprimierung>\n" );
			pos.println( "</Konfiguration>" );
		} catch( Exception e ) {
			e.printStackTrace();
			ok = false;
		} finally {
			if( pos != null )
				try { pos.close(); }
				catch( Exception e ) {}
		}
		return ok;
	}

	/**
	 * Copies one JAR entry to a file in 10 KB chunks. Returns false if an IOException occurs while
	 * opening or copying.
	 */
	private boolean extractResourceFromJar( JarFile jarFile, String sFilenameInJar, String sFilenameOut )
	{
		boolean ok = true;	// initially optimistic, presume success
		JarEntry zipEntry;
		FileOutputStream fos = null;
		InputStream is = null;
		byte[] buffer;
		int n;
		try {
			zipEntry = jarFile.getJarEntry( sFilenameInJar );
			is = jarFile.getInputStream( zipEntry );
			fos = new FileOutputStream( sFilenameOut );

			buffer = new byte[ 10 * 1024 ];	// 10k
			// The loop stops on -1 at the end of the stream. It would also stop on a 0-byte read,
			// which does not occur for a non-empty buffer.
			while( ( n = is.read( buffer ) ) > 0 )
				fos.write( buffer, 0, n );
		} catch( IOException e ) {
			e.printStackTrace();
			ok = false;
		} finally {
			// If fos.close throws, is.close is skipped.
			try {
				if( fos != null )
					fos.close();
				if( is != null )
					is.close();
			} catch( IOException e ) {
				e.printStackTrace();
			}
		}
		return ok;
	}

	/**
	 * Uebergabe-Parameter wird nicht beachtet
	 */
	public static void main( String[] args )
	{
		System.out.println( "Online-Vorschaltmodul: Programm gestartet" );

		// Bedingungen fuer Java-Version pruefen
		String sVersion = System.getProperty( "java.version" );
		System.out.println( sVersion );
		// This only prints a message; startup continues on these versions.
		if( sVersion.equals( "1.6.0_14" ) || sVersion.equals( "1.6.0_15" ) || sVersion.equals( "1.6.0_16" ) )
			System.out.println( "Geht nicht wegen Bug in Sun bzgl. Bouncycastle" );

		// Temporaerer Verzeichnis-Baum anlegen
		String sTempDir = System.getProperty( "java.io.tmpdir" );
		if( !sTempDir.endsWith( File.separator ) )
			sTempDir += File.separator;
		XKMOnline xkmOnline = new XKMOnline();
		if( xkmOnline.initializeTempTree( sTempDir ) == false )
			System.err.println( "Temporaerer Verzeichnis-Baum konnte nicht erstellt werden" );

		// Folgende benoetigte Dateien werden aus der xkmonline.jar extrahiert:
		// schluessel.xml (nach KBV/XKM/Konfig)
		// schluesselintern.xml (nach KBV/XKM/System)
		// XKMProtokoll.jasper (nach KBV/XKM/System)
		// Oeffentlich_Testschluessel_V01.pub (nach KBV/XKM/System/keys)
		try {
			// The relative name resolves against the working directory, so the JAR must sit in the
			// directory the program is started from.
			JarFile jarFile = new JarFile( "xkmonline.jar" );
			// The return values are ignored, so a failed extraction does not stop startup; the JAR
			// file itself is never closed here.
			xkmOnline.extractResourceFromJar( jarFile, "schluessel.xml", sTempDir+"/KBV/XKM/Konfig/schluessel.xml" );
			xkmOnline.extractResourceFromJar( jarFile, "schluesselintern.xml", sTempDir+"/KBV/XKM/System/schluesselintern.xml" );
			xkmOnline.extractResourceFromJar( jarFile, "XKMProtokoll.jasper", sTempDir+"/KBV/XKM/System/XKMProtokoll.jasper" );
			xkmOnline.extractResourceFromJar( jarFile, "Oeffentlich_Testschluessel_V01.pub", sTempDir+"/KBV/XKM/System/keys/Oeffentlich_Testschluessel_V01.pub" );
		} catch( IOException e ) {
			System.err.println( "Online-Vorschaltmodul: Fehler beim Verarbeiten der Resourcen-Jar" );
			e.printStackTrace();
		}

		// Konfigurationsdatei config.xml erstellen
		if( xkmOnline.createConfigFile( sTempDir+"/KBV/XKM/Konfig/config.xml", sTempDir ) == false )
			System.err.println( "Online-Vorschaltmodul: Konfigurationsdatei konnte nicht erstellt werden" );

		// Any arguments passed to main are discarded; XKMGUI receives only the config path.
		args = new String[ 1 ];
		// The path is appended directly to "-c" without a space, e.g.
		// "-c/tmp//KBV/XKM/Konfig/config.xml".
		args[ 0 ] = "-c" + sTempDir + "/KBV/XKM/Konfig/config.xml";

		// XKM starten
		new XKMGUI( args );

		System.out.println( "Online-Vorschaltmodul: Programm beendet" );
	}
}
