/*
 * Checks an XML schema from the command line, either by loading it as a grammar with the Xerces
 * schema loader or, with option -c, by reading it with the Castor schema reader. main sets up
 * logging and the locale, then parseOpt fills m_bCastor and m_sXMLSchema, and main picks the
 * loader from them. An IOException ends the program with status 51; otherwise it exits with 0.
 * Static helpers also validate an XML file against a schema and normalise paths and quoted
 * attribute values.
 */
package de.pridatix.xpm.core.util;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.parser.StdOutHandler;
import de.pridatix.xpm.core.parser.XMLParser;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.impl.xs.XSDDescription;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.reader.SchemaReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Hilfsklasse zur Pruefung eines XML-Schemas mit unterschiedlichen Tools
 */
public class SchemaUtil 
{
  /** Programmname zur Anzeige der Hilfe .. */
  public static final String cPROGRAMM = "SchemaUtil";
  
  private static final Logger logger_ = LogManager.getLogger(SchemaUtil.class);
  /** Schalter, der die Pruefung auf Castor beschraenkt */
  protected boolean m_bCastor = false;
  /** XML-Schema */
  protected String m_sXMLSchema;

    
  /**
   * Ausgabe der Kurzhilfe
   */
  private void usage(String prog)
  {
    logger_.info("Aufruf:   " + prog + " [Optionen] <XML-Schemadatei>");
    logger_.info("Optionen: -c        Castor XML-Schema-Checker");
    logger_.info("          -h        Ausgabe dieses Hilfetextes");
  }

  /**
   * Parst die Argumente
   */
  private void parseOpt(String prog, String[] args)
  {
    Getopt g = new Getopt(prog, args, "ch");
    // Getopt's own error output is turned off, so unknown options are reported only by the default
    // branch below.
    g.setOpterr(false);

    int opt;
    while ((opt = g.getopt()) != -1)
    {
      switch(opt)
      {
        case 'c': m_bCastor = true;
                  break;

        // Help exits with status 0, and a bad command line exits with status 9; the return
        // statements are never reached.
        case 'h': usage(prog);
                  System.exit(0);
                  return;

        default:  logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() +"'");
                  usage(prog);
                  System.exit(9);
                  return;
      } // switch
    } // while

    // No argument is left after the options, so the schema file is missing.
    if (g.getOptind() >= args.length)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die XML-Schemadatei fehlt.");
      usage(prog);
      System.exit(9);
    }
    // Takes the last argument, not the one at getOptind, and turns backslashes into slashes.
    m_sXMLSchema = getValidPath(args[args.length -1]);
  }

    
  /**
   * Main
   */
  public static void main(String[] args)
  {
    int nRet = 0;

    try
    {
      AusgabeLog.initLogger("SchemaUtil.log");

      // Sets the German locale before any schema is loaded.
      Locale.setDefault(new Locale ("de", "DE"));

      SchemaUtil checker = new SchemaUtil();
      checker.parseOpt(cPROGRAMM, args);
    
      if (checker.m_bCastor)
      {
        SchemaUtil.getCastorSchema(checker.m_sXMLSchema);
      }
      else 
      {
        SchemaUtil.getGrammar(checker.m_sXMLSchema);
      }

    }
    catch(IOException ex)
    {
      logger_.error("Fehler: " + ex.getMessage());
      nRet = 51;
    }
    logger_.info("Pr\u00fcfung beendet. Status: " + nRet);
    System.exit(nRet);
  }
  
  
  /**
   * Returns the Xerces grammar for the schema file and passes on IOException from resolving or
   * loading.
   */
  public static Grammar getGrammar(String sFileName) throws IOException
  {  
    boolean bResetDir = false;
    XSDDescription xsdDescription = new XSDDescription();
    xsdDescription.reset(); 

    // The lowercase copy is used only for the umlaut test, which also catches upper-case umlauts;
    // sName is later reused to hold the previous user.dir.
    String sName = sFileName.toLowerCase();
    
    // weg mit ueml. in path
    if (sName.indexOf('ä') != -1 || sName.indexOf('ö') != -1 
      || sName.indexOf('ü') != -1 || sName.indexOf('ß') != -1)
    {
      File file = new File(sFileName);
      // With a parent directory, user.dir is pointed at the schema's directory and only the bare
      // file name is loaded, so the umlauts stay out of the location hint.
      if (file.getParent() != null)
      {
        // Arbeitsverzeichnis voruebergehend auf das Schema-Verzeichnis setzen
        sName = System.getProperty("user.dir");
        System.setProperty("user.dir", file.getParent());
        sFileName = file.getName();
        bResetDir = true;
      }
      else 
      {
        logger_.error("Umlaute im XML-Schema-Pfad sind nicht erlaubt und können zum Abbruch führen!");
        sFileName = FilePathToURI.filepath2URI(sFileName);
      }  
    }
    // A name containing '%' is passed through FilePathToURI.filepath2URI before it becomes the
    // location hint.
    if (sFileName.indexOf('%') != -1)
    {
       sFileName = FilePathToURI.filepath2URI(sFileName);
    }
       
    String [] location = {sFileName};
    xsdDescription.setLocationHints(location);
    xsdDescription.setContextType((short) 2);
    
    // Resolves the location hint into an input source, with an empty location table and a new
    // entity manager.
    XMLInputSource xis = XMLSchemaLoader.resolveDocument(
      xsdDescription, new Hashtable<>(), new XMLEntityManager());
    XMLSchemaLoader schemaLoader = new XMLSchemaLoader();
    Grammar grammar = null; 
    try
    {  
      grammar = schemaLoader.loadGrammar(xis);
    } 
    finally
    {
      // Runs even when loadGrammar throws, so user.dir is always restored to the value saved in
      // sName.
      if (bResetDir)
        System.setProperty("user.dir", sName);      
    }
    return grammar;
  }

  public static Schema getCastorSchema(String sFileName) throws IOException
  {  
    InputSource is = new InputSource(new FileInputStream(sFileName));
    // Setting the system id lets relative references inside the schema resolve against the file's
    // own path.
    is.setSystemId(sFileName);
    SchemaReader reader = new SchemaReader(is);
    return reader.read();
  } 

  /**
   * Same as the file variant, but reads the schema from the URL's string form.
   */
  public static Schema getCastorSchema(URL url) throws IOException
  {  
    InputSource is = new InputSource(url.toString());
    is.setSystemId(url.toString());
    SchemaReader reader = new SchemaReader(is);
    return reader.read();
  }
  
  /**
   * Validiert die angegebene XML-Datei. Ein XML-Schema muss angegeben sein.
   * Fehler beim Parsen beenden das Programm.
   * 
   * @throws XPMException, wenn kein XML-Schema angegeben ist oder die 
   * Initialisierung von StdOutHandler fehlschlaegt
   */
  public static void validate(String sXMLDatei, String sSchemaDatei) throws XPMException
  {
    // A null or empty schema path fails with error code 8 before any parser is built.
    if (sSchemaDatei == null || sSchemaDatei.length() == 0)
      throw new XPMException("Die Validierung kann nur mit der Angabe eines XML-Schemas erfolgen", 
        8);  
      
    logger_.info("Validiere gegen das XML-Schema");
    
    StdOutHandler fileHandler = null;
    try
    {    
      fileHandler = new StdOutHandler();
    }
    catch(Exception ex)
    {
      throw new XPMException(
        "Die Initialisierung von StdOutHandler ist fehlgeschlagen: " + ex.getMessage(),
        2);
    }
    
    XMLParser xmlParser = null;
    try 
    {
      // An XPMException thrown here is still inside the outer try, so it also ends in the catch
      // below.
      try
      {
        xmlParser = new XMLParser(fileHandler, sSchemaDatei);
        
        xmlParser.setFeature(true, true, true, true, true, true);       
      }
      catch(SAXException ex)
      {
        throw new XPMException(
          "Die Initialisierung des XML-Parsers ist fehlgeschlagen: " + ex.getMessage(),
          2);
      }
  
      xmlParser.doParse(sXMLDatei);
    } 
    catch(Exception ex) 
    { 
      // Any failure while building the parser or parsing is logged and stops the JVM with status 2
      // instead of returning to the caller.
      logger_.info( "Exception: " + ex.getMessage() );
      System.exit(2);
    } // catch  
  }
  
  /**
   * Replaces every backslash with a slash, so "C:\x\s.xsd" becomes "C:/x/s.xsd"; a path without
   * backslashes comes back unchanged.
   */
  public static String getValidPath(String sPath)
  {
    if (sPath.indexOf('\\') != -1)
      return sPath.replace('\\', '/');
    return sPath;
  }

  public static String getValidAttributeValue(String sValue)
  {
    // Strips at most one leading and one trailing double quote, so "\"abc\"" becomes "abc".
    if (sValue.startsWith("\""))
      sValue = sValue.substring(1);
    if (sValue.endsWith("\""))
      sValue = sValue.substring(0, sValue.length() - 1);
    if (sValue.indexOf('\\') != -1)
      return sValue.replace("\"", "\\\"");
    return sValue;
  }
  
}
