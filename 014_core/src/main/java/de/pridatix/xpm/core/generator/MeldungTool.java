/*
 * Command-line message converter that reads message XML files, drops duplicate message numbers,
 * generates a Java message class with MeldungGenerator, compiles it and writes the compiled class
 * back into an existing Java archive. The steps share state through the instance fields: the -j
 * option fills the output directory and package name from the archive, parseFiles fills the
 * message handler, and generate, compile and aktualisiere each read what the previous step
 * produced. main calls them strictly in that order.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.compiler.NetBeansJavaCompiler;
import de.pridatix.xpm.core.generator.compiler.XpmJavaCompiler;
import de.pridatix.xpm.core.generator.handler.MeldungHandler;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/** Meldungskonverter.
 *
 */
public class MeldungTool
{
  /** Allgemeiner Logger der Programmklasse */
  private static final Logger  logger_ = LogManager.getLogger(MeldungTool.class);

	/**
	 * Program name passed to Getopt and printed in the usage text.
	 */
	private static final String cPROGRAMM = "MeldungTool";

  /** Meldungshandler */
  protected  MeldungHandler  m_MeldungHandler;

  /** Pfadname der XML-Schemadatei */
  protected String m_sXMLSchema;
  /** Ausgabeverzeichnis */
  protected String m_sOutputDir;
  /** Paketname der Meldungsklasse innerhalb des Java-Archivs */
  protected String m_sPackageName;
  /** Pfadname des Java-Archivs */
  protected String m_sJavaArchiv;

  /** Liste der Meldungsdateien */
  protected ArrayList<String> m_aMeldungen = new ArrayList<String>();

  /**
   * Initialisierungsteil und 'main' der Anwendung
   *
   * @param args Das Kommando-Zeilen-Argument
   */
  public static void main(String[] args)
  {
    // Exit status: 0 on success, the error code of an XPMException, or 2 for any other exception.
    int res = 0;

    // Logger initialisieren
    AusgabeLog.initLogger("MeldungTool.log");

    // Instanz erzeugen
    MeldungTool app = new MeldungTool();

    // Kommando-Zeilen-Argumente auswerten
    app.parseOpt(cPROGRAMM, args);

    try
    {
      long nStart = Calendar.getInstance().getTimeInMillis();

      // Sets a German default locale for the rest of the run, so locale-dependent formatting in
      // the following steps uses German conventions.
      Locale.setDefault(new Locale("de", "DE"));

      // Dateien einlesen
      logger_.info("Konvertierung gestartet");
      logger_.info("Einlesen der Meldungsdateien...");

      // The order matters: generate reads the handler filled here, compile reads the source file
      // written by generate, and aktualisiere copies the class file produced by compile.
      app.parseFiles(false);

      logger_.info("Java-Klasse wird generiert...");

      app.generate();

      logger_.info("Java-Klasse wird compiliert...");

      app.compile();

      logger_.info("Java-Archiv wird aktuallisiert...");

      app.aktualisiere();

      long nStop = Calendar.getInstance().getTimeInMillis();

      // Integer division truncates, so 2999 ms is logged as 2 seconds.
      logger_.info("Dauer in Sekunden: "+((nStop-nStart)/1000));
    }
    catch(XPMException ex)
    {
      logger_.error("Fataler Fehler: " + ex.getMessage());
      ex.printStackTrace();
      res = ex.getErrorCode();
    }
    catch(Exception ex)
    {
      logger_.error("Java Exception: " + ex.getMessage());
      ex.printStackTrace();
      res = 2;
    }

    logger_.info("Konvertiereung beendet, Status: " + res);
    System.exit(res);
  }

  /** Gibt die Hilfe ueber den Logger aus */
  void usage(String prog)
  {
    logger_.info("Meldungskonverter");
    logger_.info("Aufruf:   "+prog+" [Optionen] -j <Java-Archiv> -x <XML-Schema> <XML-Meldungsdateien>");
    logger_.info("Optionen: -h Ausgabe dieses Hilfetextes");
  }

  /** Wertet die Kommandozeile aus */
  void parseOpt(String prog, String[] args)
  {
    int opt;
    // "hj:x:" means -h takes no argument while -j and -x each need one; with setOpterr(false)
    // Getopt prints nothing itself, so unknown options and missing arguments are reported only
    // through the default branch.
    Getopt g = new Getopt(prog, args, "hj:x:");

    g.setOpterr(false);
    while ((opt = g.getopt()) != -1)
    {
      switch (opt)
      {
        case 'h':
        {
          this.usage(prog);
          System.exit(0);
          return;
        }
        case 'j':
        {
          m_sJavaArchiv = g.getOptarg();

          // The archive is inspected at once, so -j is also what sets the output directory and the
          // package name used by generate and compile.
          if (!setPackageName())
          {
            logger_.error("Java-Archiv konnte nicht geladen werden");
            System.exit(2);
          }
          break;
        }
        case 'x':
        {
          m_sXMLSchema = g.getOptarg();
          break;
        }
        default:
        {
          logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"+(char)g.getOptopt()+"'");
          this.usage(prog);
          // Exit status 9 marks a faulty command line; System.exit does not return, so no break is
          // needed.
          System.exit(9);
        }
      }
    }

    // Arguments left after the options are the message files; at least one is required, and they
    // are kept in command-line order.
    if (g.getOptind() >= args.length)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die Meldungsdatei fehlt.");
      this.usage(prog);
      System.exit(9);
    }
    else if (g.getOptind() < args.length)
    {
      for (int i=g.getOptind(); i < args.length; i++)
      {
        // Meldungen in ArrayList stellen
        m_aMeldungen.add(args[i]);

      }
    }
  }

  /** Parst die Meldungen */
  public void parseFiles(boolean bStore)
  throws XPMException
  {
    MeldungPool.getInstance().setStoreMeldung(bStore);

    // Meldungshandler initialisieren
    try
    {
      m_MeldungHandler = new MeldungHandler();
    }
    catch(Exception ex)
    {
      throw new XPMException("Die Initialisierung des XML-Handlers ist fehlgeschlagen: "+ex.getMessage(), 2);
    }

    // Parser initialisieren
    XMLParser meldungParser;

    try
    {
      meldungParser = new XMLParser (m_MeldungHandler);
    }
    catch (SAXException ex)
    {
      throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen: " + ex.getMessage(), 2);
    }

    // Iteration ueber die Elemente der Containerklasse (Dateiliste)
	  for (int i=0; i < m_aMeldungen.size(); i++)
    {
      String sFileName = m_aMeldungen.get(i);

      logger_.info("Lese Meldungsdatei: " + sFileName);

      // Existiert die Datei?
      if (!(new File(sFileName)).exists())
      {
        // Fehlerausgabe und Abbruch
        throw new XPMException("Konnte die Meldungsdatei '" + sFileName + "' nicht finden!", 38);
      }

      // Verarbeite die Elemente der Datei
      meldungParser.doParse(sFileName);
    }

    // Duplicates by message number are removed so that the last occurrence survives; e.g. numbers
    // [A, B, A, C]: at index 2 the A at position 0 is removed, leaving [B, A, C].
    ArrayList<Meldung> list = m_MeldungHandler.getObjectArray();

    // doppelte Meldungen erkennen
    for (int index = list.size()-1; index >= 0; index--)
    {
      Meldung meldung = list.get(index);

      for (int j=0; j < index; j++)
      {
        if (meldung.getNummer().equals(list.get(j).getNummer()))
        {
          list.remove(j);
          // After a removal before index, everything shifts left by one, so index still names the
          // same message and j is stepped back to recheck the position that moved into place.
          index--;
          j--;
        }
      }
    }
  }

  /** Generiert den Java-Code */
  protected void generate()
  throws XPMException
  {
    // Projekthandler erstellen
    ProfileHandler projektHandler = new ProfileHandler(null, m_sPackageName);

    // Codegenerator initialisieren
    MeldungGenerator meldungGenerator =
    new MeldungGenerator(m_sOutputDir, m_MeldungHandler, projektHandler, m_sXMLSchema);

    // Ausgabe erzeugen
    meldungGenerator.generate();
  }

  /** Compiliert den erzeugten Java-Code */
  protected void compile()
  throws XPMException
  {
    // The source lies in the package directory set by setPackageName; for the archive entry
    // "de/x/XPMMeldungen.class" this is "de/x/XPMMeldungen.java".
    String sFileName = m_sOutputDir + "XPMMeldungen.java";

    XpmJavaCompiler javac = new NetBeansJavaCompiler();

    javac.setEncoding("8859_1");
    // The output directory comes first in the class path, ahead of the running class path, so the
    // generated class can resolve its imported message classes; a nonzero compiler result aborts
    // with code 70.
    javac.setClasspath(m_sOutputDir + File.pathSeparator + System.getProperty("java.class.path"));
    javac.setMsgOutput(System.out);

    // Compilieren
    if (javac.compile(sFileName) != 0)
    {
      throw new XPMException("Die Compilierung der Datei: " + sFileName + " wurde abgebrochen.", 70);
    }
  }

  /** Aktualisiert das Java-Archiv */
  protected void aktualisiere()
  throws XPMException
  {
    // A copy of the archive is written to "<archive>.new". Every entry is copied unchanged except
    // the one ending in XPMMeldungen.class, which takes the compiled file. The copy then replaces
    // the original. An IOException aborts with code 51, so main exits with 51.
    try
    {
      byte[] buf = new byte[8192];

      // create output stream
      JarOutputStream jarOut =
        new JarOutputStream(new FileOutputStream(m_sJavaArchiv + ".new"));

      // create input jar
      JarFile jarIn = new JarFile(m_sJavaArchiv);

      // get class file list
      Enumeration<JarEntry> classList = jarIn.entries();
  		String sClassName = "XPMMeldungen.class";

      while (classList.hasMoreElements())
      {
        InputStream classIn;
        JarEntry entry = classList.nextElement();

  			// Matching uses endsWith, so every entry whose name ends in XPMMeldungen.class is
  			// replaced by the freshly compiled file. The new entry name is output directory plus
  			// class name, which repeats the package path, e.g. "de/x/XPMMeldungen.class".
  			if (entry.getName().endsWith(sClassName))
        {
          classIn = new FileInputStream(m_sOutputDir + sClassName);
          entry = new JarEntry(m_sOutputDir + sClassName);
        }
        else
          classIn = jarIn.getInputStream(entry);

        // The compressed size copied from the input archive would not match the newly compressed
        // data, and the zip stream rejects such a mismatch, so it is reset to unknown.
        entry.setCompressedSize(-1);
        jarOut.putNextEntry(entry);

        int len;

        // read returns -1 at end of stream, which ends the copy; each chunk is at most 8192 bytes.
        while ((len = classIn.read(buf)) > 0)
          jarOut.write(buf, 0, len);

        classIn.close();
      }

      jarIn.close();
      jarOut.close();

      File  oldJar = new File(m_sJavaArchiv);

      // The old archive is removed first so that the copy can take over its file name.
      oldJar.delete();

      File  newJar = new File(m_sJavaArchiv + ".new");

      newJar.renameTo(oldJar);
    }
    catch(IOException e) { throw new XPMException(e.toString(), 51); }
  }

  /** Setzt den Paketnamen; muss vor dem Erzeugen des Java-Codes gerufen werden  */
  protected boolean setPackageName()
  {
    JarFile jarArch = null;

    try
    {
      jarArch = new JarFile(m_sJavaArchiv);
    }
    catch(IOException ex)
    {
      logger_.error("Das Java-Archiv kann nicht geoeffnet werden:\n" + ex.getMessage());
      return false;
    }

    Enumeration<JarEntry> fileList = jarArch.entries();
    // Only the location of the message class matters; the first entry ending in this name decides
    // the package.
    String sClassName = "XPMMeldungen.class";

    while (fileList.hasMoreElements())
    {
      JarEntry entry = fileList.nextElement();

      if (entry.getName().endsWith(sClassName))
      {
        // For the entry "de/x/XPMMeldungen.class" the package path is "de/x", the output directory
        // "de/x/" (created relative to the working directory) and the package name "de.x".
        m_sPackageName = entry.getName().substring(0, entry.getName().lastIndexOf('/'));
        m_sOutputDir   = m_sPackageName + "/";

        (new File(m_sOutputDir)).mkdirs();

        m_sPackageName = m_sPackageName.replace('/', '.');

        return true;
      }
    }

    // No matching entry means the archive holds no message class; the caller then exits with
    // status 2.
    logger_.error("Das Java-Archiv ist ungültig!");

    return false;
  }

  /**
   * Fuegt der Meldungsliste eine neue Datei hinzu.
   *
   * @param sPath Datename der Meldungsdatei.
   */
  public void addMeldungsliste(String sPath) { m_aMeldungen.add(sPath); }

  /**
   * Liefert die Meldungsliste als ArrayList<Meldung>-Objekt.
   *
   * @return Liste aller Meldungen.
   */
  public ArrayList<Meldung> getMeldungen() { return m_MeldungHandler.getObjectArray(); }

}
