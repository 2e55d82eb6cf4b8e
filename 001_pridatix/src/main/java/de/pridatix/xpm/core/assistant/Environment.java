/*
 * On Windows and macOS only, init builds a per-user working directory below the user's home and
 * publishes its path as a system property. It then fills that directory from the installation's
 * System folder: key files, a report template and an XML file are rewritten on every call, while
 * the two configuration files are refreshed only when their source is newer. The assistant frame
 * supplies an optional installation prefix and the configuration paths, and may have those paths
 * repointed to the per-user copies. Every copy goes through copyFile, which keeps the source's
 * modification time so that later newer-than checks compare correctly.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xpm.core.XPMException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Environment definiert die die Umgebungsvariablen des Pruefassistenten auf Windows- und MacOS-Systemen, 
 * damit es nach der Installation keine Probleme mit Schreibrechten auf nicht administrative
 * Benutzer gibt.
 */
public class Environment
{
   
   /**
    * true für Windows-Systeme
    */
   public static final boolean bWindows_ = System.getProperty( "os.name" ).toLowerCase().indexOf( "windows" ) != -1;

   /**
    * true für MacOS-Systeme
    */
   public static final boolean osIsMac = System.getProperty( "os.name" ).toLowerCase().indexOf( "mac" ) != -1;
   
   public static final String XKM_KONFIG       = "konfigKryptomodul.xml";
   public static final String XPM_KONFIG       = "konfigPruefmodul.xml";
   /**
    * Name of the system property under which initUserHome publishes the per-user directory.
    */
   public static final String USER_DIR         = "USER_DIR";

   /**
    * Das einmalige Erzeugen der Umgebungsvariablen.
    * @param assistant - Referenz auf den Pruefassistenten
    * @throws XPMException
    */
   public static void init( PruefFrame assistant ) throws XPMException  
   {
      // Die Umgebung nur für Windows und MacOS anpassen
      if( !( (Environment.bWindows_) || (Environment.osIsMac) ) )
         return;

      // Besides returning the path, this sets the USER_DIR system property, so code running after
      // init can find the per-user directory.
      String sUserDir = initUserHome();
      // The prefix is joined directly to "System/...", so a custom directory needs a trailing
      // separator: "C:/inst/" gives "C:/inst/System/keys/...". Left empty, the sources resolve
      // against the current working directory.
      String installationSysDir = "";
      if( assistant.getCustomSystemDir() != null ) 
      {
    	  installationSysDir = assistant.getCustomSystemDir();
      }
      
      // Schlüssel kopieren
      String sSystemDir = sUserDir + "/System";
      // Creates System and System/keys in one step; the folder must exist because opening the
      // output stream does not create parent directories.
      makeDirs( new File( sSystemDir + "/keys" ) );
      File fileKey = new File( sSystemDir + "/keys/Oeffentlich_KV_V10.pub" );
	  // With the check flag false, an existing copy is deleted and rewritten on every start,
	  // whatever its age.
	  copyFile( new File( installationSysDir + "System/keys/Oeffentlich_KV_V10.pub" ), fileKey, false );
      fileKey = new File( sSystemDir + "/keys/Oeffentlich_KV_V09.pub" );
	  copyFile( new File( installationSysDir + "System/keys/Oeffentlich_KV_V09.pub" ), fileKey, false );
      fileKey = new File( sSystemDir + "/keys/Oeffentlich_HDRG_V02.pub" );
	  copyFile( new File( installationSysDir + "System/keys/Oeffentlich_HDRG_V02.pub"), fileKey, false );

      // XKMProtokoll.jasper
      File fileTarget = new File( sSystemDir + "/XKMProtokoll.jasper" );
	  copyFile( new File( installationSysDir + "System/XKMProtokoll.jasper" ), fileTarget, false );

      // schluesselintern.xml
      File fileTarget2 = new File( sSystemDir + "/schluesselintern.xml");
      File fileSource = new File( installationSysDir + "System/schluesselintern.xml");
 	  copyFile( fileSource, fileTarget2, false );

      // konfigKryptomodul.xml kopieren
      if( assistant.defaultXKMConfigFile_ )
      {
         // Datei nur kopieren, wenn evtl. neuer
         fileTarget = new File( assistant.sXKMConfigFile_ );
         // The source is the bare file name, resolved against the working directory, and the
         // target is the configured path; copying happens only when that source is newer.
         copyFile( new File( fileTarget.getName() ), fileTarget, true );
      }
      else
      {
         // Datei benutzerspezifisch kopieren
         fileTarget = new File( sUserDir + "/" + XKM_KONFIG );
         copyFile( new File( assistant.sXKMConfigFile_ ), fileTarget, true );
         // Repointing the frame's path makes later reads use the per-user copy.
         assistant.sXKMConfigFile_ = fileTarget.getPath();
      }
      // konfigPruefmodul.xml kopieren
      if( assistant.defaultXPMConfigFile_ )
      {
         // Datei nur kopieren, wenn evtl. neuer
         fileTarget = new File( assistant.sXPMConfigFile_ );
         copyFile( new File( fileTarget.getName() ), fileTarget, true );
      }
      else
      {
         // Datei benutzerspezifisch kopieren
         fileTarget = new File( sUserDir + "/" + XPM_KONFIG );
         copyFile( new File( assistant.sXPMConfigFile_ ), fileTarget, true );
         assistant.sXPMConfigFile_ = fileTarget.getPath();
      }

      // Codiert-Ordner anlegen
      makeDirs( new File( sUserDir + "/Codiert" ) );

      // Listen-Ordner anlegen
      makeDirs( new File( sUserDir + "/Listen" ) );
   }

   /**
    * Produces <user.home>/KBV/Assistent and can be called on its own, also outside init's
    * operating-system check.
    */
   public static String initUserHome()
   {
      String sUserDir = System.getProperty( "user.home" ) + "/KBV/Assistent";
      System.setProperty( USER_DIR, sUserDir );
      return sUserDir;
   }

   /**
    * Returns false when the copy is skipped and true after copying; a missing target is always
    * copied. With bCheck set, source time 1000 against target time 1000 gives 1000 <= 1000, so
    * nothing is copied.
    */
   private static boolean copyFile( File fileQuelle, File fileZiel, boolean bCheck )
      throws XPMException
   {
      if( fileZiel.exists() )
      {
         if( bCheck && (fileQuelle.lastModified() <= fileZiel.lastModified()) )
            return false;
            
         // An existing target that cannot be deleted, for example for lack of write permission,
         // aborts init with an XPMException.
         if( !fileZiel.delete() )
            throw new XPMException( "Die Datei '" + fileZiel.getAbsolutePath() +
               "' konnte nicht gelöscht werden.\n" +
               "Bitte überprüfen Sie Ihre Schreibrechte auf diese Datei!" );
      }
      return copyFile( fileQuelle, fileZiel );
   }

   private static boolean copyFile( File fileQuelle, File fileZiel )
      throws XPMException
   {
      try
      {
         //
         // use buffered Streaming for binaries and Zip's
         //
         BufferedInputStream input = new BufferedInputStream( new FileInputStream( fileQuelle ) );
         BufferedOutputStream output = new BufferedOutputStream( new FileOutputStream( fileZiel ) );
         
         // 128 * 256 = 32768-byte chunks.
         byte [] buffer = new byte[128 * 256];
         int nLen;
         while( (nLen = input.read( buffer )) > 0 )
            output.write( buffer, 0, nLen );
            
         input.close();
         output.flush();
         output.close();
         // Equal timestamps make the next checked copy of the same pair a no-op.
         fileZiel.setLastModified( fileQuelle.lastModified() );
         return true;
      }
      catch( IOException e )
      {
         // A missing source also ends up here, because FileNotFoundException is an IOException.
         throw new XPMException( "Fehler beim Kopieren der Datei '" +
            fileQuelle.getAbsolutePath() + "'.\n" + e.getMessage() );
      }
   }

   /**
    * An existing path is accepted as it is; only a failed creation raises an XPMException.
    */
   private static void makeDirs( File file ) throws XPMException
   {
      if( !file.exists() )
      {
         if( !file.mkdirs() )
            throw new XPMException( "Das Verzeichnis '" + file.getAbsolutePath() +
               "' konnte nicht erstellt werden!" );
      }
   }
}
