/*
 * Sends output to the Log4j logger rather than to a file of its own, and sets up that logging at
 * startup. The static initLogger overloads all end in initLogger(String, boolean), which adds a
 * file appender to the root logger of the current Log4j configuration. The ConfigFile overload
 * first picks the log file path from the configuration. Instance methods log only while the output
 * is valid, choosing the level from the message type, and close does nothing because Log4j owns
 * the file.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Iterator;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

public class AusgabeLog extends Ausgabe
{
  private static final long serialVersionUID = 207L;
  
  /**
   * A relative name, so unless a directory is put in front it resolves against the working
   * directory.
   */
  private static final String XPM_LOG_FILE = "XPM_Logfile.log";
  
  private static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();
  
/*---------------------------------------------------------------------------*/
  public AusgabeLog(String   sInstanz,
                    int      nTyp)
  {
    super(sInstanz, nTyp);
  }
  
/*---------------------------------------------------------------------------*/
  public static void initLogger()
  {
    initLogger(XPM_LOG_FILE, true);
  }

/*---------------------------------------------------------------------------*/
  public static void initLogger(boolean fileLogging)
  {
    initLogger(XPM_LOG_FILE, fileLogging);
  }

/*---------------------------------------------------------------------------*/
  public static void initLogger(String logFile)
  {
    initLogger(logFile, true);
  }

/*---------------------------------------------------------------------------*/
  public static void initLogger(ConfigFile configFile)
  {
    if(configFile.getLogDatei() != null) { 
       initLogger(configFile.getLogDatei(), true); 
    }
    else {
       // Without an explicit log file the log goes next to the first configured output: for an
       // output path /daten/out.txt it becomes /daten/XPM_Logfile.log. If that path has no
       // directory part, getParent returns null and File(null, name) gives the bare name.
       Iterator<String> iter = configFile.getAusgabenIterator();
       if(iter.hasNext()) {
          File file = new File(configFile.getAusgabePfad(iter.next()));
          file = new File(file.getParent(), XPM_LOG_FILE);
          initLogger(file.getAbsolutePath(), true);
       }
       else {
          // With no outputs configured, the default name is used.
          initLogger(XPM_LOG_FILE, true);
       }
    }
  }

/*---------------------------------------------------------------------------*/
  public static void initLogger(String logFile, boolean fileLogging)
  {
    try
    {
      if(fileLogging)
      {
        // getContext(false) returns the Log4j core context, and the changes below go into its live
        // configuration.
        final LoggerContext lctx = (LoggerContext) LogManager.getContext(false);
        final Configuration config = lctx.getConfiguration();
        // Each entry holds the date and time to milliseconds, the level padded to five characters,
        // the message and a line break.
        final PatternLayout layout =  
                PatternLayout.newBuilder()
                             .withPattern("%d{dd.MM.yyyy HH:mm:ss,SSS} | "
                                         +"%-5level| %m%n")
                             .withConfiguration(config)
                             .build();
        // Appends to an existing file and buffers up to 4000 bytes but flushes after every entry;
        // write errors reach the logging caller instead of being swallowed.
        final Appender appender =
                FileAppender.newBuilder()
                            .withFileName(logFile)
                            .setConfiguration(config)
                            .withAppend(true)
                            .withLocking(false)
                            .withName("FileLogRootXPM")
                            .withImmediateFlush(true)
                            .withIgnoreExceptions(false)
                            .withBufferedIo(true)
                            .withBufferSize(4000)
                            .withLayout(layout)
                            .withAdvertise(false)
                            .build();
        // The appender must be started before it can receive events.
        appender.start();
        config.addAppender(appender);
        final LoggerConfig rootLoggerConfig = config.getRootLogger();
        // The root level INFO drops DEBUG events before they reach the appender, even though the
        // appender reference accepts DEBUG.
        rootLoggerConfig.setLevel(Level.INFO);
        rootLoggerConfig.addAppender(appender, Level.DEBUG, null);
        // Without updateLoggers the existing loggers would keep their old configuration.
        lctx.updateLoggers();
      }
    }
    catch (Exception ex)
    {
      // The retry passes fileLogging false, which does nothing, so it cannot recurse; the program
      // goes on without the file appender.
      if(fileLogging)
      {
        System.err.println("Das Logging konnte nicht initialisiert werden: "
                           +ex);
        initLogger(null, false);        
      }
    }
  }
/*---------------------------------------------------------------------------*/
  @Override
  public void close() throws XPMException
  {
    // not functional
  }
/*---------------------------------------------------------------------------*/
  @Override
  public void write(String sText) throws XPMException
  {
    // No newline is needed because the layout ends every entry with a line break, so write and
    // writeln behave the same.
    if (m_bValid)
    {
      logger_.info(sText);
    }
  }
/*---------------------------------------------------------------------------*/
  @Override
  public void writeln(String sText) throws XPMException
  {
    if (m_bValid)
    {
      logger_.info(sText);
    }
  }
/*---------------------------------------------------------------------------*/
  public void write(String   sText,
                    int      nTyp)
  {
    if (m_bValid)
    {
      // cINFO_OUT logs at INFO and cERROR_OUT at WARN; any other value, cSTANDARD_OUT (3)
      // included, logs at ERROR.
      switch (nTyp)
      {
        case Ausgabe.cINFO_OUT:
          logger_.info(sText);
          break;
        case Ausgabe.cERROR_OUT:
          logger_.warn(sText);
          break;
        default:
          logger_.error(sText);
      }
    }
  }
/*---------------------------------------------------------------------------*/
  @Override
  public void write(Meldung meldung,
                    String  sText) throws XPMException
  {
    if (m_bValid)
    {
      // Produces two entries at the same level: first "- Meldungsnr.: " with number and type
      // string, then the group prefix with the text, e.g. "XPM Fehler: abc". Unlike the file
      // output, no trailing newline is added.
      sBuffer_.replace("- Meldungsnr.: ");
      sBuffer_.append(meldung.getNummer());
      sBuffer_.append(", Meldungstyp: ");
      sBuffer_.append(meldung.getTypString());
      write(sBuffer_.toString(), meldung.getTyp());
      sBuffer_.delete();

      if ((m_sGroup != null) && (m_sGroup.length() > 0))
      {
        sBuffer_.append(m_sGroup).append(": ");
      }
      sBuffer_.append(sText);
      write(sBuffer_.toString(), meldung.getTyp());
    }
  }
/*---------------------------------------------------------------------------*/
  @Override
  public void write(Meldung meldung,
                    String  sText,
                    String  sZusatz) throws XPMException
  {
    // Joined into a String before the call, because write(Meldung, String) rebuilds the same
    // shared buffer.
    write(meldung, sBuffer_.replace(sText).append(sZusatz).toString());    
  }
}
