/*
 * Command-line tool that moves a generated check jar and its table archive ("KBV-Tabelle") to a
 * new version, package name and package version. main runs the steps in a fixed order. parseOpt
 * comes first. init loads the old adapter and profile to learn the old values. convertClassFiles
 * unpacks the jar into the working directory "jar", renaming package paths and rewriting class
 * constants with BCEL. makeJar packs that directory into pruefung<paketversion>.jar. convertKBVTab
 * patches the old package name inside the table bytes, and checkProfile reloads both new files to
 * verify all three values. The steps share the old/new value fields and byteBuffer_. The process
 * exits with 0, the XPMException's error code, 2 for other exceptions or 9 for a bad command line.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.io.XPMClassLoader;
import de.pridatix.xpm.core.io.XPMInputStream;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import gnu.getopt.Getopt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.Constant;
import org.apache.bcel.classfile.ConstantPool;
import org.apache.bcel.classfile.ConstantUtf8;
import org.apache.bcel.classfile.JavaClass;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class ClassModifyer
{
   /** Logging-Modul. */
   private final static Logger logger_ = LogManager.getLogger (ClassModifyer.class);

   /**
    * 64 KiB copy buffer used for unpacking and packing. convertKBVTab later replaces it with an
    * array sized to the table; makeJar has already run by then.
    */
   private byte [] byteBuffer_ = new byte [65536];

   private String oldJarFile_;
   private File   newJarFile_;
   private File   newKbvTab_;
   private String oldKbvTab_;
   private String oldVersion_, newVersion_;
   private String oldPaketVersion_, newPaketVersion_;
   private String oldPackage_, newPackage_;

   /**
    * The path is relative to the current working directory. It is emptied at the start of init and
    * deleted only after a successful check, so a failed run leaves it behind.
    */
   private final File classDir_ = new File ("jar");

   public static void main (String [] args)
   {
      AusgabeLog.initLogger ("ClassModifyer.log");
      int res = 0;
      final ClassModifyer converter = new ClassModifyer ();
      // parseOpt may end the JVM itself, with 0 for -h or 9 for a bad command line, before any
      // conversion starts.
      converter.parseOpt (PROGRAMM,args);
      try
      {
         long nStart = Calendar.getInstance ().getTimeInMillis ();

         Locale.setDefault (new Locale ("de", "DE"));

         logger_.info ("Konvertierung gestartet");
         converter.init ();

         logger_.info ("Konvertierung der Prüfdateien...");
         converter.convertClassFiles ();

         // The first duration is taken before makeJar, so jar creation is counted in the second
         // interval together with the table conversion and the check.
         long nStop = Calendar.getInstance ().getTimeInMillis ();
         logger_.info ("Erzeuge Pruef-Jar...");
         converter.makeJar ();
         logger_.info ("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
         nStart = nStop;

         logger_.info ("Konvertierung der KBV-Tabelle...");
         converter.convertKBVTab ();

         // The check runs after both new files are written, so a failed check leaves them on disk.
         if (converter.checkProfile () == false)
            throw new XPMException ("Konvertierung der *.class Dateien nicht erfolgreich!");

         converter.deleteDir (converter.classDir_);

         nStop = Calendar.getInstance ().getTimeInMillis ();
         logger_.info ("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
      } catch (XPMException ex)
      {
         logger_.error ("Fataler Fehler: " + ex.getMessage ());
         ex.printStackTrace ();
         res = ex.getErrorCode ();
      } catch (Exception ex)
      {
         logger_.error ("Java Exception: " + ex.getMessage ());
         ex.printStackTrace ();
         res = 2;
      }

      logger_.info ("Konvertierung beendet, Status: " + res);
      System.exit (res);

   }  /* Ende: main */

   //************************************************************************
   /** Aufruf des Programms unterstuetzen.
    * @param prog Programmname
    */
   private void usage (String prog)
   {
      logger_.info ("Projektkonverter");
      logger_.info ("Aufruf:   " + prog + " [Optionen] -j <Pruefjar> -t <KBV-Tabelle> -v <Version> -p <Paketversion>");
      logger_.info ("Optionen: -h                Ausgabe dieses Hilfetextes");
   }  /* Ende: usage */

   //************************************************************************
   /** Parsen der Kommandozeilenparameter.
    * @param prog Programmname
    * @param args Kommandozeile
    */
   private void parseOpt (String prog, String args[])
   {
      int opt;
      // -h takes no argument, while -j, -p, -t and -v each take one. With error output switched
      // off, getopt prints nothing itself and every unrecognised option falls into the default
      // branch below.
      Getopt g = new Getopt (prog, args, "hj:p:t:v:");
      g.setOpterr (false);

      while ((opt = g.getopt ()) != -1)
      {
         switch (opt)
         {
            case 'h':
               usage (prog);
               System.exit (0);
            break;

            case 'j':
               oldJarFile_ = g.getOptarg ().trim ();
            break;

            case 't':
               oldKbvTab_ = g.getOptarg ().trim ();
            break;

            case 'v':
               newVersion_ = g.getOptarg ().trim ();
            break;

            case 'p':
               newPaketVersion_ = g.getOptarg ().trim ();
            break;

            default:
               logger_.error ("Fehlerhafte Kommandozeile: " +
                                 "Unbekannte Option '-" +
                                  (char) g.getOptopt () + "'");
               usage (prog);
               System.exit (9);
            break;
         }
      }  /* Ende: while opt */

      // All four of -j, -t, -v and -p are mandatory; the first missing one logs its error and
      // exits with 9.
      if (oldJarFile_ == null)
      {
         logger_.error("Fehlerhafte Kommandozeile: Die Pruefjar fehlt.");
         usage (prog);
         System.exit (9);
      }
      if (oldKbvTab_ == null)
      {
         logger_.error("Fehlerhafte Kommandozeile: Die KBV-Tabelle fehlt.");
         usage (prog);
         System.exit (9);
      }
      if (newVersion_ == null)
      {
         logger_.error("Fehlerhafte Kommandozeile: Die Versionsnummer der Steuerdatei fehlt.");
         usage (prog);
         System.exit (9);
      }
      if (newPaketVersion_ == null)
      {
         logger_.error("Fehlerhafte Kommandozeile: Die Paket-Version fehlt.");
         usage (prog);
         System.exit (9);
      }


   }  /* Ende: parseOpt () */

   //**************************************************************************
   private void init()
      throws Exception
   {
      deleteDir (classDir_);

      // The old adapter class is loaded from the old jar under the name found by
      // getAdapterClassName.
      XPMClassLoader classLoader = new XPMClassLoader(oldJarFile_);
      Class<?> adapterClass = classLoader.loadClass (getAdapterClassName());
      final PruefAdapter adapter = (PruefAdapter) adapterClass.newInstance();

      // KBV-Tabelle lesen
      final ZipFile zipFile = new ZipFile (oldKbvTab_);
      // The entry "XPM_FILE" is read as an object stream. The first object is read and discarded,
      // then input and output definitions are loaded in that order, which must match the stream's
      // layout.
      final InputStream is = zipFile.getInputStream(zipFile.getEntry ("XPM_FILE"));
      final XPMInputStream archiv = new XPMInputStream (new BufferedInputStream (is),classLoader);
      archiv.readObject ();

      // Sollprojekt laden
      adapter.loadEingabedateien (archiv);
      adapter.loadAusgabedateien (archiv);
      archiv.close ();
      final Profile profile = adapter.getProfile ();
      oldVersion_ = profile.getPaketInformation ();
      oldPaketVersion_ = profile.getPaketVersion ();
      final String name = profile.getPackageName ();
      // Only the last segment of the package name is kept, e.g. "a.b.c" gives "c"; a name without
      // a dot is kept whole.
      oldPackage_ = name.substring (name.lastIndexOf ('.') + 1);

      // The new package is the version without '.' and '/', e.g. "2.10" gives "210".
      newPackage_ = newVersion_.replace (".","").replace ("/","");

      // Equal lengths are required because replace overwrites the table bytes in place without
      // shifting them.
      if (oldPackage_.length () != newPackage_.length ())
      {
         final XPMStringBuffer buffer = new XPMStringBuffer ();
         buffer.append ("Die KBV-Tabelle kann nur dann konvertiert werden, wenn die Laengen ")
               .append ("der alten (")
               .append (oldPackage_)
               .append (") ")
               .append ("und der neuen (")
               .append (newPackage_)
               .append (") ")
               .append ("Versionsnummer der Steuerdatei identisch sind!");
         throw new XPMException (buffer.toString ());         
      }

   }

   //**************************************************************************
   /** Entpacken und Konvertieren der Pruefklassen.
    */
   private void convertClassFiles ()
      throws XPMException
   {
      ZipFile zipArch;
      InputStream input;
      File classFile;
      try
      {
         zipArch = new ZipFile (oldJarFile_);

         Enumeration<? extends ZipEntry> fileList = zipArch.entries();  
         while (fileList.hasMoreElements())
         {
            ZipEntry entry = fileList.nextElement ();
            String pruefFile = entry.getName ();
            boolean rename = false;
            if (entry.isDirectory ())
            {
               File dir = resolveEntry (entry.getName ());
               // Directory entries longer than the XPM_PACKAGE path get every occurrence of the
               // old package replaced; shorter ones are created unchanged.
               if (pruefFile.length () > XPM_PACKAGE.length ())
               {
                  dir = resolveEntry (entry.getName ().replace (oldPackage_, newPackage_));
                  dir.mkdirs ();
                  continue;
               }
               dir.mkdirs ();
               continue;
            }
            // Only class files outside "/stamm/" are renamed and rewritten. All other entries are
            // copied byte for byte under their original names.
            if (pruefFile.endsWith (".class") && pruefFile.indexOf ("/stamm/") == -1)
            {
               rename = true;
               pruefFile = entry.getName ().replace (oldPackage_,newPackage_);
            }

            input = zipArch.getInputStream(entry);
            classFile = resolveEntry (pruefFile);
            // Parent directories are created here because a file entry may come before its
            // directory entry, or have none.
            if (classFile.getParentFile ().exists () == false)
               classFile.getParentFile ().mkdirs ();
            FileOutputStream output = new FileOutputStream (classFile);
            int nLen;
            while ((nLen = input.read (byteBuffer_)) > 0)
               output.write (byteBuffer_,0,nLen);

            output.close ();
            // The class is rewritten only after its output stream is closed, so BCEL parses the
            // complete file and then overwrites it at the same path.
            if (rename)
               convertClassFile (classFile.getAbsolutePath ());
         }

         zipArch.close ();

      } catch (IOException ex )
      {
         throw new XPMException("Die Konvertierung der Prüfklassen ist fehlgeschlagen:\n" +
                                ex.getMessage(),
                                2);
      }
   }

   //**************************************************************************
   private File resolveEntry (String name)
      throws IOException
   {
      // Names whose canonical path leaves the working directory, e.g. "../x.class", raise an
      // IOException, which convertClassFiles wraps into XPMException code 2.
      final File file = new File (classDir_, name);
      final String base = classDir_.getCanonicalPath () + File.separator;
      if (file.getCanonicalPath ().startsWith (base) == false)
         throw new IOException ("Ungueltiger Eintrag in der Jar: " + name);
      return file;
   }

   //**************************************************************************
   private boolean checkProfile()
      throws Exception
   {
      XPMClassLoader classLoader = new XPMClassLoader(newJarFile_.getPath());
      // XPM_PACKAGE is slash-separated, so the slashes are turned into dots to form the new
      // adapter's binary class name.
      String className = XPM_PACKAGE + newPackage_ + ".XPMAdapter";
      className = className.replace ('/','.');
      Class<?> adapterClass = classLoader.loadClass (className);
      final PruefAdapter adapter = (PruefAdapter) adapterClass.newInstance();

      // neue KBV-Tabelle lesen
      final ZipFile zipFile = new ZipFile (newKbvTab_);
      final InputStream is = zipFile.getInputStream(zipFile.getEntry ("XPM_FILE"));
      final XPMInputStream archiv = new XPMInputStream (new BufferedInputStream (is),classLoader);
      archiv.readObject ();

      // Sollprojekt laden
      adapter.loadEingabedateien (archiv);
      adapter.loadAusgabedateien (archiv);
      archiv.close ();
      Profile profile = adapter.getProfile ();
      // The three checks run in order, package name, package version and version; the first
      // mismatch returns false, and each check that passes logs the old and new value.
      if (profile.getPackageName ().endsWith (newPackage_) == false)
      {
         logger_.error ("Fehler bei der Umbenennung des Packagenamens!");
         return false;
      }
      logger_.info ("Der Packagename wurde von " + oldPackage_ + " in " + newPackage_ + " geaendert!");

      if (profile.getPaketVersion ().equals (newPaketVersion_) == false)
      {
         logger_.error ("Fehler bei der Umbenennung der Paketversion!");
         return false;
      }
      logger_.info ("Die Paketversion wurde von " + oldPaketVersion_ + " in " + newPaketVersion_ + " geaendert!");

      if (profile.getPaketInformation ().equals (newVersion_) == false)
      {
         logger_.error ("Fehler bei der Umbenennung der Version der Steuerdatei!");
         return false;
      }
      logger_.info ("Die Version der Steuerdatei wurde von " + oldVersion_ + " in " + newVersion_ + " geaendert!");

      return true;
   }

   //**************************************************************************
   private void convertClassFile (String classFile)
      throws IOException
   {
      final JavaClass javaClass = new ClassParser (classFile).parse ();
      String name = javaClass.getClassName ();
      // String.replace changes every occurrence of the old package in the class name, not only the
      // package segment.
      name = name.replace (oldPackage_, newPackage_);
      javaClass.setClassName (name);

      final ConstantPool constantPool = javaClass.getConstantPool ();

      for (int i = 0; i < constantPool.getLength (); ++i)
      {
         // Read from the array: slot 0 and the second slot of long/double constants are empty,
         // and getConstant rejects empty slots.
         Constant constant = constantPool.getConstantPool () [i];
         if (constant instanceof ConstantUtf8)
         {
            ConstantUtf8 constantUtf8 = (ConstantUtf8) constant;
            String value = constantUtf8.getBytes ();
            // Each constant gets at most one replacement, checked in order version, package,
            // package version; a constant holding the old version and old package only gets the
            // version replaced.
            // A ConstantUtf8 cannot be changed, so each replacement is a new constant in its slot.
            if (value.indexOf (oldVersion_) != -1)
               constantPool.setConstant (i, new ConstantUtf8 (value.replace (oldVersion_, newVersion_)));
            else if (value.indexOf (oldPackage_) != -1)
               constantPool.setConstant (i, new ConstantUtf8 (value.replace (oldPackage_, newPackage_)));
            else if (value.indexOf (oldPaketVersion_) != -1)
               constantPool.setConstant (i, new ConstantUtf8 (value.replace (oldPaketVersion_, newPaketVersion_)));
         }
      }
      // dump overwrites the same file that was parsed.
      javaClass.dump (classFile);

   } 
   //**************************************************************************
   private String getAdapterClassName()
      throws Exception
   {
      ZipFile zipArch = new ZipFile(oldJarFile_);
      Enumeration<? extends ZipEntry> fileList = zipArch.entries();  
      while (fileList.hasMoreElements())
      {
         ZipEntry entry = fileList.nextElement ();
         String pruefFile = entry.getName();
         // The first non-directory entry ending in "XPMAdapter.class" wins. Dropping the
         // 6-character ".class" and turning slashes into dots turns "a/b/XPMAdapter.class" into
         // "a.b.XPMAdapter".
         if (!entry.isDirectory() && pruefFile.endsWith("XPMAdapter.class")) {
            zipArch.close();
            return pruefFile.substring (0,pruefFile.length () - 6).replace ('/','.');
         }
      }

      throw new XPMException("Alte XPM-Adpterklasse nicht gefunden!",2);
   }

   //**************************************************************************
   /** Erzeugen der neuen Pruef-Jar.
    */
   private void makeJar ()
      throws XPMException
   {
      try
      {
         final File dir = new File (oldJarFile_);
         // The new jar is placed beside the old one. If the old path has no directory, getParent
         // is null and the file resolves against the current directory.
         newJarFile_ = new File (dir.getParent(), "pruefung" + newPaketVersion_ + ".jar");
         final ZipOutputStream out = new ZipOutputStream (new FileOutputStream (newJarFile_));
         // Level 9 is the strongest deflate compression.
         out.setLevel (9);
         makeJar (classDir_, out);
         out.close ();

      } catch (IOException ex )
      {
         throw new XPMException("Die Erzeugung der Jardatei ist fehlgeschlagen:\n" +
                                 ex.getMessage(),
                                2);
      }
   }

   //**************************************************************************
   /** Rekursives Packen eines Verzeichnisses in die Jar.
    */
   private void makeJar (File dir, ZipOutputStream out)
      throws XPMException
   {
      try
      {
         for (File file : dir.listFiles ())
         {
            if (file.isDirectory())
            {
               String dirName = file.getPath () + "/";
               // Dropping the name "jar" plus one separator makes paths relative to the working
               // directory, e.g. "jar/de/x" becomes "de/x/".
               dirName = dirName.substring (classDir_.getName ().length () + 1);
               out.putNextEntry (new ZipEntry (dirName));
               makeJar (file,out);
            }
            else
            {
               // The read buffer is sized to byteBuffer_, which is still 64 KiB at this point.
               final BufferedInputStream in = new BufferedInputStream (new FileInputStream (file),byteBuffer_.length);
               String fileName = file.getPath ();
               fileName = fileName.substring (classDir_.getName ().length () + 1);
               // Backslashes become slashes so that file entry names use the zip separator on
               // every platform.
               fileName = fileName.replace ('\\','/');
               out.putNextEntry (new ZipEntry (fileName));
               int len;
               while ((len = in.read (byteBuffer_)) > 0)
                  out.write (byteBuffer_,0,len);
               in.close ();
            }
         }  /* Ende: for files */
   
      } catch (Exception ex )
      {
         throw new XPMException("Die Erzeugung der Jardatei ist fehlgeschlagen:\n" +
                                 ex.getMessage(),
                                2);
      }
   }

   //**************************************************************************
   /** Konvertieren der Prueftabelle.
    */
   private void convertKBVTab ()
      throws XPMException
   {
      try
      {
         final ZipFile zipFile = new ZipFile (oldKbvTab_);
         final ZipEntry entry = zipFile.getEntry ("XPM_FILE");
         final InputStream is = zipFile.getInputStream (entry);

         // The zip entry must report its size; -1 means unknown and aborts the conversion.
         int size = (int) entry.getSize ();
         if (entry.getSize () == -1)
            throw new XPMException ("Unbekannte Größe der KBV-Tabelle!");

         byteBuffer_ = new byte [size];
         final BufferedInputStream bis = new BufferedInputStream (is,size);
         // The whole table must arrive in one read of exactly the entry's size; anything else is
         // reported as unreadable.
         size = bis.read (byteBuffer_);
         if (size != byteBuffer_.length)
            throw new XPMException ("Die KBV-Tabelle konnte nicht eingelesen werden!");

         is.close ();
         bis.close ();
         zipFile.close ();

         replace ();
         final File dir = new File (oldKbvTab_);
         // The new table gets a single entry "XPM_FILE" and is written beside the old table.
         newKbvTab_ = new File (dir.getParent(), "KBV_tabelle" + newPaketVersion_ + ".bin");
         final ZipOutputStream out = new ZipOutputStream (new FileOutputStream (newKbvTab_));
         out.setLevel (9);
         out.putNextEntry (new ZipEntry ("XPM_FILE"));
         out.write (byteBuffer_);
         out.close ();

      } catch (Exception ex )
      {
         throw new XPMException("Die Konvertierung der KBV-Tabelle ist fehlgeschlagen:\n" +
                                 ex.getMessage(),
                                2);
      }
   }

   //**************************************************************************
   private void replace()
   {
      // Each match is overwritten in place with the new package bytes, and the search resumes
      // after the written bytes, so overlapping matches are skipped. Both names are encoded with
      // the platform default charset.
      final byte [] newName = newPackage_.getBytes ();
      int pos = findOldPackageName (0);
      while (pos != -1)
      {
         for (int i = 0; i < newName.length; ++i)
            byteBuffer_ [pos + i] = newName [i];

         pos = findOldPackageName (pos + newName.length);
      }

   }  /* Ende: replace */

   //**************************************************************************
   private int findOldPackageName (int start)
   {
      final byte [] oldName = oldPackage_.getBytes ();
      
      for (int pos = start; pos < byteBuffer_.length; ++pos)
      {
         // A candidate starts where the first byte matches, and the remaining bytes are then
         // compared one by one.
         if (byteBuffer_ [pos] == oldName [0])
         {
            int j = 1;
            boolean found = true;
            while (j < oldName.length && pos + j < byteBuffer_.length)
            {
               if (byteBuffer_ [pos + j] != oldName [j])
               {
                  found = false;
                  break;
               }
               ++j;
            }
            // A match cut off by the end of the buffer leaves j short of the name length and is
            // rejected; with old name "abc" and a buffer ending in "ab", nothing is found there.
            if (found && j == oldName.length)
               return pos;
         }
      }
      return -1;
   }  /* Ende: findOldPackageName */

   //**************************************************************************
   private final static String PROGRAMM = "ClassModifyer";
   /**
    * Slash-separated path prefix of the generated classes. It is used both for the directory-depth
    * test when unpacking and for building the new adapter's class name.
    */
   private final static String XPM_PACKAGE = "de/pridatix/pruefmodul/generiert/";
   //**************************************************************************

   private void deleteDir(File dir)
   {
      // Deletes depth-first, contents before their directory; a missing directory is a no-op, and
      // failed deletes are ignored.
      if (dir.exists ())
      {
         for (File file : dir.listFiles ())
         {
            if (file.isDirectory())
            {
               deleteDir(file);
               file.delete ();
            }
            else
            {
               file.delete ();
            }
         }
         dir.delete ();
      }
   }  /* Ende: deleteDir */

}  /* Ende: class ClassModifyer */
