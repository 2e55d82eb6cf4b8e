/*
 * Command-line driver that generates code from a project XML file. startGenerator parses the
 * options and then runs three stages in order. parseFiles reads the project and message files,
 * checks the schema and fixes the output directory; generate writes output, message and reader
 * classes into it; and, unless disabled, saveVorgabedateien loads the input data files and lets
 * the adapter serialize them. The handlers built in parseFiles are shared state that the later
 * stages read, so parseFiles must run first. Each stage's duration is logged, and the JVM exits
 * with 0, the XPMException's code, or 2 for any other exception.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.compiler.NetBeansJavaCompiler;
import de.pridatix.xpm.core.generator.compiler.XpmJavaCompiler;
import de.pridatix.xpm.core.generator.handler.MeldungHandler;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/** Ueber diese Klasse wird die Generierung des Projektes
  * gestartet. Die Klasse wird mit einer XML-Projektdatei
  * gestartet.
  */
public class XML2Java
{
  private static final String PROGRAMM = "XML2Java"; // Name des Programms
  
  protected ModulConfiguration modulConfig;
  
  
  /**
   * Static and rewritten by -s, so the change applies to every instance in the JVM; compile uses
   * it for both the classpath and the class output directory.
   */
  private static String CODE_DIR = "Source/";
  /**
   * Relative to the project directory; parseFiles appends the project ID to form sOutputDir_, and
   * the -s option replaces it with a path under CODE_DIR.
   */
  private static String GENERIERT_DIR = "src/main/java/de/pridatix/xpm/modul/";			
  private static final String XPM_ARCHIV = "kbv_tabelle.bin"; // Datei fuer das Archiv
	                                                            

  private static final Logger logger_ = LogManager.getLogger(XML2Java.class);
  
  private MeldungHandler meldungHandler_;
  private ProfileHandler projektHandler_;
  private String sProjektDatei_;
  /**
   * Set by parseFiles; generate and compile read it, so both need parseFiles to have run first.
   */
  private String sOutputDir_; // Ausgabeverzeichnis
  private String sOutputStammDir_; // Verzeichnis fuer den Klassencode der Stammdaten
  /**
   * Null unless -j is given; compile then sets the compiler version from it, and every output
   * generator receives it.
   */
  private String javaVersion_; // Java Version
  
  /**
   * Supplied by startGenerator; saveVorgabedateien hands the writing of the data files to it.
   */
  PruefAdapter adapter; // Der Pruefmodul Adapter

  /**
   * Switches read by startGenerator and generate; they default to true and are changed through the
   * setters below, which must be called before startGenerator.
   */
  private boolean generiereMeldungsklasse = true;
  private boolean generiereSteuerdateien = true;
  private boolean generateXDTReaderClass = true;
  private boolean generateAusgabedateienClasses = true;

  /**
   * Generiert mithilfe eines Adapters die Inhalte 
   * eines Prüfprojektes.
   * 
   * @param args Die Parameter der Kommandozeile
   * @param adapter Der Pruefmodul Adapter
   */
  public void startGenerator (final String[] args, final PruefAdapter adapter)
  {
    // Exit status stays 0 on success and otherwise takes the XPMException code or 2.
    int res = 0;
    modulConfig = new ModulConfiguration();
    this.adapter = adapter;
    
    // Kommandozeile anpassen
    parseOpt(PROGRAMM, args);
    try
    {
      long nStart = Calendar.getInstance().getTimeInMillis();
      // German becomes the JVM default locale before any work, so it applies to locale-dependent
      // formatting for the rest of the process.
      Locale.setDefault(new Locale("de","DE"));
      
      logger_.info("Generierung gestartet");
      logger_.info("Einlesen der Projektdateien...");
      parseFiles(); // Projekt- und Meldungsdateien parsen
      long nStop = Calendar.getInstance().getTimeInMillis();
      // Durations use integer division into whole seconds, so a stage shorter than one second logs
      // 0.
      logger_.info("Dauer in Sekunden: " + (nStop-nStart)/1000);
      nStart = nStop;
      logger_.info("Java-Klassen werden generiert...");
      generate(); // Quellcode generieren
      nStop = Calendar.getInstance().getTimeInMillis();
      logger_.info("Dauer in Sekunden: " + (nStop-nStart)/1000);
      nStart = nStop;
        
      // The serialization step can be turned off with setGenerateSteuerdateien; the earlier stages
      // still run and log their durations.
      if (generiereSteuerdateien)
      {
        logger_.info("Die Steuerdatei wird generiert...");
        saveVorgabedateien();
        nStop = Calendar.getInstance().getTimeInMillis();
        logger_.info("Dauer in Sekunden: " + (nStop-nStart)/1000);
      }
    }
    catch (XPMException ex)
    {
      logger_.error("Fataler Fehler: " + ex.getMessage());
      ex.printStackTrace();
      res = ex.getErrorCode();
    }
    catch (Exception ex)
    {
      logger_.error("Java Exception: " + ex.getMessage());
      ex.printStackTrace();
      res = 2; // unbekannter Fehler
    }
    logger_.info("Generierung beendet, Status: " + res);
    // Ends the JVM in every case, so callers never regain control after startGenerator.
    System.exit(res);
  }

  private void usage(String prog)
  {
	  logger_.info("Projektkonverter");
	
	  logger_.info( "Aufruf:   " + prog + " [Optionen] <Projekt-Datei>");
	  logger_.info( "Optionen: -j <Java-Version> Version der Java-VM");
	  logger_.info( "          -s <Sourcecode-Ordner> Standardmaessig Source");
	  logger_.info( "          -h                Ausgabe dieses Hilfetextes");
	  logger_.info( "          -n                Aktiviert den neuen Generator");
  }

  /** Parsen der Kommandozeile */
  void parseOpt(String prog, String[] args)
  {
    // The option string accepts -h, plus -j and -s, each of which takes an argument;
    // setOpterr(false) silences Getopt's own messages so the default branch reports unknown
    // options.
    Getopt g = new Getopt(prog, args, "hj:s:");
    g.setOpterr(false);

    for ( int c ; (c = g.getopt() ) != -1 ; )
    {
      switch(c)
      {
        case 'j':
          javaVersion_ = g.getOptarg().trim();
          break;
        case 's':
          // A trailing '/' is added when missing, then the generated-source directory is moved
          // beneath the new code directory, so -s gen gives gen/ and
          // gen/de/pridatix/pruefmodul/generiert/.
          CODE_DIR = g.getOptarg().trim();
          if (!(CODE_DIR.endsWith("/") || CODE_DIR.endsWith("/")))
    	  CODE_DIR += "/";
          GENERIERT_DIR = CODE_DIR + "de/pridatix/pruefmodul/generiert/";
          break;
          case 'h':
              usage (prog);
              // Help ends the process with status 0 before any file is read.
              System.exit(0);
              break;
          default:
              logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"
                      + (char) g.getOptopt() + "'");
              usage (prog);
              // An unknown option ends the process with status 9.
              System.exit(9);
      }
    }

    // Exactly one operand must follow the options; none, or more than one, exits with status 9.
    if (g.getOptind() >= args.length)
    {
    	// Keine Projektdatei angegeben 
    	logger_.error("Fehlerhafte Kommandozeile: Die Projektdatei fehlt.");
        usage (prog);
        System.exit(9);
    }
    else if (g.getOptind() +1 < args.length)
    {
    	// Mehr als eine Projektdatei angegeben 
    	logger_.error("Fehlerhafte Kommandozeile: Mehr als eine Projektdatei angegeben.");
        usage (prog);
        System.exit(9);
    }
    
    // gültige Projektdatei gefunden
    if (sProjektDatei_ == null)
    {
      // A project file that is already set is kept; otherwise the single operand is used.
      sProjektDatei_ = args[g.getOptind()];
    }
  }

  /** Parst Projekt- und Meldungsdateien und prueft die Schemadatei */
  void parseFiles()
    throws XPMException
  {
    XMLParser projektParser, meldungParser;
    try
    {
      // The switch is set on the MeldungPool singleton before either handler is created.
      MeldungPool.getInstance().setStoreMeldung(false); // Keine Meldungsklassen einlesen
      
      projektHandler_= new ProfileHandler(sProjektDatei_, null);
      meldungHandler_ = new MeldungHandler();
      meldungParser = null;
    }
    catch (Exception ex)
    {
      throw new XPMException(
          "Die Initialisierung des XML-Handlers ist fehlgeschlagen: " + ex.getMessage(), 2);
    }
    try
    {
      // Both parsers are built before any file is read, so a SAX setup failure aborts with code 2
      // before parsing starts.
      projektParser = new XMLParser(projektHandler_);
      meldungParser = new XMLParser(meldungHandler_);
    }
    catch (SAXException ex)
    {
      throw new XPMException(
        "Die Initialisierung des XML-Parsers ist fehlgeschlagen: " +
         ex.getMessage(), 2);
    }

    // Projektdatei analysieren
    logger_.info("Lese Projektdatei: " + sProjektDatei_);
    // The project file is parsed first because the message list, project directory, schema and
    // project ID used below all come from its handler.
    projektParser.doParse(sProjektDatei_);

    // alle geforderten Meldungsdateien analysieren
    ArrayList<String> fileNames = projektHandler_.getMeldungen();
    for (int i=0; i<fileNames.size(); i++)
    {
      File file = new File(fileNames.get(i));
      logger_.info("Lese Meldungsdatei: " + file.getName());
      // One parser bound to the single MeldungHandler reads every message file in list order.
      meldungParser.doParse(file.getAbsolutePath());
    }
    // Schemadatei auf ihre Korrektheit pruefen
    try
    {
      logger_.info("Pruefe XML-Schema auf Korrektheit");
      // Loads the schema grammar only to check it; a read failure becomes code 2.
      SchemaUtil.getGrammar(projektHandler_.getProjektDir() +
                            projektHandler_.getPruefdatei().getSchema());
    }
    catch (IOException ex)
    {
      throw new XPMException(
        "Das XML-Schema konnte nicht eingelesen werden:\n" + ex.getMessage(), 2);
    }
    // Example: project directory P/ and ID x give P/src/main/java/de/pridatix/xpm/modul/x/ with
    // the default GENERIERT_DIR.
    sOutputDir_ = projektHandler_.getProjektDir()
      + GENERIERT_DIR + projektHandler_.getProjektID() + "/";
    sOutputStammDir_ = projektHandler_.getProjektDir()
    + GENERIERT_DIR + projektHandler_.getProjektID() + "/stamm/";
  }

  /** Generiert die Java-Quelltexte */
  void generate()
    throws XPMException
  {
    // One AusgabeGenerator runs per output object, in list order.
    if (generateAusgabedateienClasses)
    {
    	AusgabeGenerator ausgabeGenerator;
    	ArrayList<Ausgabe> aAusgaben = projektHandler_.getAusgaben(); // Ausgabeobjekte der Schemadatei
	    for (int i = 0; i < aAusgaben.size(); i++)
	    {
	    	ausgabeGenerator = new AusgabeGenerator(sOutputDir_, aAusgaben.get(i),
	                                              projektHandler_,javaVersion_);
	    	ausgabeGenerator.generate();
	    }
    }
    
    if (generiereMeldungsklasse)
    {
    	MeldungGenerator meldungGenerator = new MeldungGenerator(sOutputDir_, meldungHandler_, projektHandler_);
    	meldungGenerator.generate();
    }

    if (generateXDTReaderClass)
    {
	    // Any format code outside the four cases generates no reader and raises no error.
	    switch( projektHandler_.getPruefdatei().getFormat() ) 
	    {
		    case 1: // XDT
		    	final XDTReaderGenerator xdtReaderGenerator = new XDTReaderGenerator(sOutputDir_,projektHandler_);
			    xdtReaderGenerator.generate();			    	
			    break;
		    case 2: // FIX
		    	final FIXReaderGenerator fixReaderGenerator = new FIXReaderGenerator(sOutputDir_,projektHandler_);
			    fixReaderGenerator.generate();
			    break;
		    case 3: // CSV
		    	final CSVReaderGenerator csvReaderGenerator = new CSVReaderGenerator(sOutputDir_,projektHandler_);
			    csvReaderGenerator.generate();			    	
			    break;
		    case 4: // LDK-XDT
		    	final LDKXDTReaderGenerator ldtXdtReaderGenerator = new LDKXDTReaderGenerator(sOutputDir_,projektHandler_);
		    	ldtXdtReaderGenerator.generate();
			    break;
		    default:
		    	// Format nicht bekannt
	    }
    }
  }

  /** Compiliert die Quelltexte */
  void compile()
      throws XPMException
  {
    // Compiles the generated sources as ISO-8859-1. Classes go to the project's CODE_DIR, which is
    // also first on the classpath, followed by the output directory and the JVM's own classpath.
    final File dir = new File(sOutputDir_);
    final File[] files = dir.listFiles();
    final XpmJavaCompiler javac = new NetBeansJavaCompiler();
    javac.setEncoding("8859_1");
    javac.setClasspath(projektHandler_.getProjektDir() + CODE_DIR
		      + File.pathSeparator
                      + dir.getAbsolutePath()
                      + File.pathSeparator
      		      + System.getProperty("java.class.path"));
    javac.setOutputDir(projektHandler_.getProjektDir() + CODE_DIR);
    javac.setMsgOutput(System.out);
    if (javaVersion_ != null)
      javac.setVersion(javaVersion_);

    //Aufraeumen: class-Dateien loeschen
    for (int i=0; i<files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory())
        continue; // Verzeichnis
      // The first pass removes every .class file lying directly in the output directory;
      // subdirectories are skipped.
      if (file.getName().toLowerCase().endsWith(".class"))
      { // Klassendatei
        file.delete();
      }
    }
    for (int i=0; i<files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory())
      { // Verzeichnis
        continue;
      }
      if (file.getName().toLowerCase().endsWith(".java"))
      { // Quelltextdatei
        // Derives the sibling .class path by replacing the first ".java" in the absolute path; the
        // source is compiled only when that file is missing.
        file = new File(file.getAbsolutePath().replaceFirst("\\.java", ".class"));
        if (!file.exists()) // Nur noch nicht compilierte Dateien berücksichtigen
        {
          final int res = javac.compile(files[i].getAbsolutePath());
          // Any non-zero compiler result aborts with code 70, leaving the remaining sources
          // uncompiled.
          if (res != 0)
          {
            throw new XPMException(
               "Die Compilierung der Datei: "
               + file.getName() + " wurde abgebrochen.", 70);
          }
        }
      }
    }
  }
  

  /** Speichert Daten-- und Meldungsdateien ab, die vom Checker
   * eingebunden werden */
  void saveVorgabedateien()
    throws XPMException
  {
    // Parameter fuer den Konstruktor
    final Object[] aObject = new Object[2];
    aObject[0] = sOutputDir_; // Zieldirectory fuer das Archiv
    aObject[1] = XPM_ARCHIV;  // Name der Archivdatei
    final Class[]  aClass  = new Class[2];
    aClass[0] = sOutputDir_.getClass();
    aClass[1] = XPM_ARCHIV.getClass();
    try
    {
      // Datendateien einlesen
      final DatenPool pool = DatenPool.getInstance();
      // Each input data file is added to the DatenPool singleton under the value from getInstanz
      // before the adapter runs.
      final ArrayList<EingabeDatei> aEingabeDateien = projektHandler_.getEingabedateien();
      // Eingabedateien einlesen
      for (int i = 0; i < aEingabeDateien.size(); i++)
      {
        final EingabeDatei eingabe = aEingabeDateien.get(i);
        pool.add(eingabe.getInstanz(), eingabe.getDatendatei());
      }
      
      // Alte bin-Dateien im Zielverzeichnis loeschen
      Path sdDirPath = Paths.get(projektHandler_.getStammdateinSerialierungPfad());
      // Old .bin files in the serialization directory are removed before the adapter writes to it.
      deleteBinFilesInDir(sdDirPath);
      
      // Vorgabedateien mithilfe des PruefAdapters speichern.
      adapter.saveVorgabedateien(projektHandler_.getStammdateinSerialierungPfad(), "");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Reflection failures are unwrapped: a wrapped XPMException is rethrown with its own code,
      // and any other cause becomes code 71 naming the cause's class.
      if (e instanceof InvocationTargetException)
      {
        final Throwable ex = ((InvocationTargetException)e).getTargetException();
        if (ex instanceof XPMException)
          throw (XPMException) ex;
        throw new XPMException(
		  "Das Serialisieren der Vorgabedateien ist fehlgeschlagen: "
		  + ex.getClass().getName() + " " + ex.getMessage(), 71);
      }

      // All other exceptions become code 71, carrying the exception's class name and message.
      throw new XPMException(
		"Das Serialisieren der Vorgabedateien ist fehlgeschlagen: "
		+ e.getClass().getName() + " " + e.getMessage(), 71);
	}
  }
  
  private void deleteBinFilesInDir(Path sdDirPath) {
	  try {
		  if (Files.exists(sdDirPath)){
			  // The glob matches only .bin entries lying directly in this directory, not in
			  // subdirectories; a missing directory is skipped without a message.
			  DirectoryStream<Path> stream = Files.newDirectoryStream(sdDirPath, "*.bin");
			  for (Path path : stream) {
				  try {
					  Files.deleteIfExists(path);
					  logger_.debug(String.format("%s gelöscht.",path));
				  } catch (Exception e) {
					  String message = String.format("Cannot delete %s.", path);
					  // A failed delete is only logged, so the remaining files are still tried.
					  logger_.warn(message);
				  }
			  }
		  }
	  } catch (IOException e) {
		  // A listing failure is logged as a warning and does not reach the caller.
		  logger_.warn(String.format("Cannot list folder %s.",sdDirPath), e);
	  }
  }

  /**
   * Setzt ob die Meldungsklassen generiert werden sollen oder nicht.
   */
  public void setMeldungGeneration( boolean generiereMeldungsklasse ) 
  {
	  // When false, generate writes no message class.
	  this.generiereMeldungsklasse = generiereMeldungsklasse;
  }
	
  /**
   * Setzt ob die Steuerdateien generiert werden sollen oder nicht
   */
  public void setGenerateSteuerdateien( boolean generiereSteuerdateien ) 
  {
	  // When false, startGenerator skips saveVorgabedateien entirely.
	  this.generiereSteuerdateien = generiereSteuerdateien;
  }
	
  
  /**
   * Setzt ob eine Reader-Klasse generiert werden soll
   */
  public void setGenerateXDTReaderClass( boolean generateXDTReaderClass ) 
  {
	  // When false, generate writes no reader class for any format.
	  this.generateXDTReaderClass = generateXDTReaderClass;
  }
	
  /**
   * Setzt ob Ausgabedatei-Klassen generiert werden soll
   */
  public void setGenerateAusgabedateienClasses( boolean generateAusgabedateienClasses ) 
  {
	  // When false, no AusgabeGenerator runs.
	  this.generateAusgabedateienClasses = generateAusgabedateienClasses;
  }
	
  
  
}
