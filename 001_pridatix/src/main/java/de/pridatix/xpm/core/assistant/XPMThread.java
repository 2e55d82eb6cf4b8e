/*
 * Runs the data check of the selected billing file on a worker thread and keeps the check control
 * between runs when it can. It derives the check quarter, adjusts the configuration's input files
 * for it, and only when no control is held finds that quarter's check library jar, loads its
 * adapter and builds a new Steuerung; otherwise it restores the class loader saved after the
 * previous run and reuses the control. A static field remembers the last quarter across instances,
 * so a change of quarter first unloads the old control. Each run stores its return code in the
 * frame, then saves the context class loader and calls pruefungBeenden.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.XPMPruefungsTyp;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.Quartal;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Führt die XPM-Prüfung der KVDT-Datei in einem eigenen Thread aus.
 */
public class XPMThread extends Thread
{
  private static final String PRUEJAR_NAME = "xpm-kvdt-praxis-";
  protected final static Quartal cQUARTAL_12021 = new Quartal("12021");
  private static final String PRUEFBIB_DIR = "Bin";
  /**
   * Static, so the quarter of the previous run is seen by every later XPMThread.
   */
  private static String sLetztesQuartal_ = "";
  /**
   * Set to the jar whenever a new check control is built.
   */
  private static File letztesPruefJar = null;

  // Eckdaten
  private final PruefFrame assistent_;
  private Constructor<?> constructor2;

  public XPMThread(PruefFrame main)
  {
    this.assistent_ = main;
  }

  @Override
  public void run()
  {
    XPMException except = null;
    try
    {
      // E.g. "2023_1" for quarter 1/2023, also published as the QUARTAL system property.
      String sQuartal = assistent_.getQuartalForKonfig();
      System.setProperty("QUARTAL", sQuartal);

      // A different quarter needs a different check library, so the held control is unloaded and
      // dropped, forcing the load branch below.
      if (!sLetztesQuartal_.equals(sQuartal) && assistent_.xpmSteuerung_ != null)
      {
        assistent_.xpmSteuerung_.unload();
        assistent_.xpmSteuerung_ = null;
      }
      sLetztesQuartal_ = sQuartal;

      // KBV Konfiguration laden
      ConfigFile config = ConfigFile.getInstance(assistent_.sXPMConfigFile_);

      // Removing the slash turns "1/2023" into "12023"; for year 2023 the checks below drop
      // ICDStamm2024 and ICDStamm2021 if present, so only nearer years stay.
      Quartal xpmQuartal = new Quartal(assistent_.sQuartal_.replaceFirst("/", ""));
      // ICD Stamm je nach Prüfquartal tauschen
      if (config.getEingabenDatei("ICDStamm" + (xpmQuartal.getJahr() + 1)) != null)
        config.removeEingabedatei("ICDStamm" + (xpmQuartal.getJahr() + 1));
      if (config.getEingabenDatei("ICDStamm" + (xpmQuartal.getJahr() - 2)) != null)
        config.removeEingabedatei("ICDStamm" + (xpmQuartal.getJahr() - 2));

      // vor dem Quartal 12021 wird der OPSStamm nicht verwendet
      if (xpmQuartal.before(cQUARTAL_12021)) {
        // Quarters before 1/2021 get no OPSStamm input.
        config.removeEingabedatei("OPSStamm");
      }

      // A new control is built on the first run or after a quarter change; otherwise the existing
      // one is reused.
      if (assistent_.xpmSteuerung_ == null)
      {
        // Prüfbibliotheken heißen z.B. xpm-kvdt-praxis-12023.jar
        String pruefBibRegex = PRUEJAR_NAME + xpmQuartal.getQuartalImJahr() + xpmQuartal.getJahr() + ".jar";

        File[] fileliste;
        // Bibliotheken-Pfad, z.B. Bin/2024_4
        // (%QUARTAL% wird durch Jahr_Quartal ersetzt)
        if (assistent_.getCustomBinDir() != null) {
          String bindir = assistent_.getCustomBinDir();
          String binPath =  bindir.replaceAll("%QUARTAL%", xpmQuartal.getJahr() + "_" + xpmQuartal.getQuartalImJahr());
          File binDir = new File(binPath);
          // listFilesMatching throws IllegalArgumentException if the directory is missing; the
          // Throwable handler turns it into an XPMException.
          fileliste = listFilesMatching(binDir, pruefBibRegex);
        }
        // Standardverzeichnis "Bin"
        else {
          File binDir = new File(PRUEFBIB_DIR);
          fileliste = listFilesMatching(binDir, pruefBibRegex);
        }

        // die letzte passende Prüfbibliothek verwenden
        File pruefJar = fileliste[fileliste.length - 1];
        // The jar used is the last entry in the listing; with no match the index -1 throws and the
        // run ends through the Throwable handler.
        PruefAdapter finalAdapter = xpmAdapterFuerEntsprechendesQuartalLaden(pruefJar);

        // Prüfsteuerung mit der geladenen Prüfbibliothek aufbauen
        assistent_.xpmSteuerung_ = new Steuerung(config, assistent_.sKVDTFile_, finalAdapter);
        letztesPruefJar = pruefJar;
      }
      else
      {
        // Restores the loader saved after the last run so classes of the loaded check library
        // resolve on this thread.
        Thread.currentThread().setContextClassLoader(assistent_.getLastClassLoader());
        assistent_.xpmSteuerung_.setConfigFile(config);
        // Standardausgabe muss gegebenenfalls noch ersetzt werden
        MeldungPool.getInstance().setStandardAusgabe(assistent_.xpmSteuerung_.getProfile().getStandardAusgabe());
      }

      // Set on every run because the chosen billing file can differ from the one the control was
      // built with.
      assistent_.xpmSteuerung_.m_sPruefFile = assistent_.sKVDTFile_;
      // The check's return code goes straight into the frame.
      assistent_.nXPMRet_ = assistent_.xpmSteuerung_.doOnce(false, XPMPruefungsTyp.STANDARD);
      MeldungPool.getInstance().getPool();
    }
    catch (XPMException ex)
    {
      except = ex;
    }
    catch (Throwable ex)
    {
      ex.printStackTrace();
      // Unexpected failures are printed and passed on with class name and message, without a code.
      except = new XPMException(ex.getClass().getName() + ": " + ex.getMessage());
    }
    finally
    {
      // Klassenlader für den nächsten Lauf merken
      ClassLoader ui = Thread.currentThread().getContextClassLoader();
      // Saved on success and failure alike so the reuse branch can restore it next time.
      assistent_.saveLastClassLoader(ui);
      assistent_.pruefungBeenden(except);
    }
  } // run()

  /**
   *
   * @param root the directory to search for matching entries
   * @param regex the regex to search for
   * @return all existing matching files
   */
  public static File[] listFilesMatching(File root, String regex) {
    // Rejects a missing path or a plain file before listing.
    if(!root.isDirectory()) {
      throw new IllegalArgumentException(root+" is no directory.");
    }
    final Pattern p = Pattern.compile(regex);
    return root.listFiles(new FileFilter(){
      public boolean accept(File file) {
        // matches() must cover the whole file name, not just part of it.
        return p.matcher(file.getName()).matches();
      }
    });
  }

  private PruefAdapter xpmAdapterFuerEntsprechendesQuartalLaden(File jarin) throws XPMException
  {
    // Only an existing, readable non-directory is loaded; otherwise the error carries code 38.
    if (!jarin.isDirectory() && jarin.exists() && jarin.canRead())
    {
      PruefAdapter adapter = null;
      try {
        ClasspathModifier.addToClasspath(jarin);
        // The adapter class is loaded by name through the thread's context class loader.
        ClassLoader sysloader = (ClassLoader) Thread.currentThread().getContextClassLoader();
        @SuppressWarnings("unchecked")
        final Class<? extends PruefAdapter> adapterClass = (Class<? extends PruefAdapter>) sysloader.loadClass("de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter");
        // The version is read from the configuration only once and then kept in the static field.
        if(Steuerung.xpmVersion == null)
        {
          XPMConfiguration xpmconf = new XPMConfiguration();
          Steuerung.xpmVersion = xpmconf.getXpmVersion();
        }
        // Picks the first declared constructor whose name is the adapter class name; it is then
        // invoked with no arguments.
        Optional<Constructor<?>> optionalConstructor = Arrays.stream(adapterClass.getDeclaredConstructors())
          .filter(constructor -> "de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter".equals(constructor.getName()) && constructor.getParameters() != null)
          .findFirst();

          if (!optionalConstructor.isPresent()) {
            throw new XPMException("Prüfbibliothek: " + jarin);
          }
          adapter = (PruefAdapter) optionalConstructor.get().newInstance();
      }
      catch (Exception ex) {
        // Exceptions from loading, lookup or instantiation all become one XPMException with code
        // 71 that includes the original message.
        throw new XPMException("Das Laden der Prüfklasse '" + ex.getMessage()
            + "'ist fehlgeschlagen!\n"
            + "Bitte sorgen Sie, dass die passende Prüfbibliothek eingebunden wird.\n"
            + " Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung."
            + " Evtl. besteht ein Problem mit dem Java SecurityManager."
            , 71);
      }

      return adapter;
    }
    else
    {
      throw new XPMException("Die Prüfbibliothek: " + jarin + "konnte nicht gefunden werden.", 38);
    }
  }
} // XPMThread
