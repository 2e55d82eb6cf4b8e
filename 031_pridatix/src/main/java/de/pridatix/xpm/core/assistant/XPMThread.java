/*
 * Worker thread that runs one KVDT check for the quarter selected in the frame. It caches the
 * loaded Steuerung in the frame between runs and keeps the previous quarter in static state. The
 * checking library jar for the quarter is loaded only when the quarter changes or nothing is
 * cached yet. That jar is found by a name pattern in the Bin directory or in the -b directory,
 * added to the classpath, and its adapter class is instantiated by reflection. The return code and
 * the context class loader are written back to the frame, and pruefungBeenden is always called
 * with null or the failure.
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

public class XPMThread extends Thread
{
    private static final String PRUEJAR_NAME = "xpm-kvdt-praxis-";
    private static final String PRUEFBIB_DIR = "Bin";

    /**
     * Static, so the quarter of the previous check survives across XPMThread instances; it starts
     * empty, so the first run never unloads.
     */
    private static String sLetztesQuartal_ = "";

    private static File letztesPruefJar = null;

    private final PruefFrame assistent_;

    private Constructor<?> constructor2;

    public XPMThread(PruefFrame main)
    {
        assistent_ = main;
    }

    @Override
    public void run()
    {
        XPMException except = null;

        try
        {
            String sQuartal = assistent_.getQuartalForKonfig();
            // The QUARTAL system property gets the "yyyy_q" form, for example "2018_1" for
            // "1/2018".
            System.setProperty("QUARTAL", sQuartal);

            // A quarter change unloads the cached Steuerung, so a new jar matching the new quarter
            // is loaded below.
            if (!sLetztesQuartal_.equals(sQuartal) && assistent_.xpmSteuerung_ != null)
            {
                assistent_.xpmSteuerung_.unload();
                assistent_.xpmSteuerung_ = null;
            }
            sLetztesQuartal_ = sQuartal;

            ConfigFile configFile = ConfigFile.getInstance(assistent_.sXPMConfigFile_);

            // "1/2018" becomes "12018", the form the Quartal constructor receives here.
            Quartal quartal = new Quartal(assistent_.sQuartal_.replaceFirst("/", ""));

            // For quarter 1/2018 this removes the ICDStamm2019 and ICDStamm2016 inputs, if
            // present, and leaves all other years in the config.
            if (configFile.getEingabenDatei("ICDStamm"+ String.valueOf(quartal.getJahr() + 1)) != null)
            {
                configFile.removeEingabedatei("ICDStamm"+ String.valueOf(quartal.getJahr() + 1));
            }

            if (configFile.getEingabenDatei("ICDStamm" + String.valueOf(quartal.getJahr() - 2)) != null)
            {
                configFile.removeEingabedatei("ICDStamm" + String.valueOf(quartal.getJahr() - 2));
            }
            if (assistent_.xpmSteuerung_ == null)
            {
                File[] fileliste;
                // For 1/2018 the pattern is "xpm-kvdt-praxis-12018.jar"; as a regex its dot
                // matches any character, and it must match the whole file name.
                String pruefBibRegex = PRUEJAR_NAME +  quartal.getQuartalImJahr() + quartal.getJahr() + ".jar";
                if (assistent_.getCustomBinDir() != null)
                {
                    // In the -b directory, %QUARTAL% is replaced by "yyyy_q", for example
                    // "2018_1".
                    fileliste = listFilesMatching(new File(assistent_.getCustomBinDir().replaceAll("%QUARTAL%", String.valueOf(quartal.getJahr()) + "_" + String.valueOf(quartal.getQuartalImJahr()))), pruefBibRegex);
                }
                else
                {
                    fileliste = listFilesMatching(new File(PRUEFBIB_DIR), pruefBibRegex);
                }

                // The last array element is used; if nothing matches, the empty array throws here
                // and the Throwable handler turns that into an XPMException.
                File pruefJarUrl = fileliste[fileliste.length - 1];
                PruefAdapter adapter = xpmAdapterFuerEntsprechendesQuartalLaden(pruefJarUrl);
                assistent_.xpmSteuerung_ = new Steuerung(configFile, assistent_.sKVDTFile_, adapter);
                letztesPruefJar = pruefJarUrl;
            }
            else 
            {
                // Restores the loader saved after the previous run, so the cached Steuerung runs
                // with the loader that was current when its jar was loaded.
                Thread.currentThread().setContextClassLoader(assistent_.getLastClassLoader());
                assistent_.xpmSteuerung_.setConfigFile(configFile);
                MeldungPool.getInstance().setStandardAusgabe(assistent_.xpmSteuerung_.getProfile().getStandardAusgabe());
            }

            assistent_.xpmSteuerung_.m_sPruefFile = assistent_.sKVDTFile_;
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
            except = new XPMException(ex.getClass().getName() + ": " +  ex.getMessage());
        }
        finally
        {
            // Runs on success and on failure, so the next reuse of the cached Steuerung always
            // finds a saved loader.
            assistent_.saveLastClassLoader(Thread.currentThread().getContextClassLoader());
            assistent_.pruefungBeenden(except);
        }
    }

    /**
     * Throws IllegalArgumentException when root is not a directory; in run() that reaches the
     * Throwable handler.
     */
    public static File[] listFilesMatching(File root, String regex)
    {
        if(!root.isDirectory())
        {
            throw new IllegalArgumentException(root + " is no directory.");
        }

        final Pattern p = Pattern.compile(regex);
        return root.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File file)
            {
                return p.matcher(file.getName()).matches();
            }
        });
    }

    private PruefAdapter xpmAdapterFuerEntsprechendesQuartalLaden(File jarin) throws XPMException
    {
        PruefAdapter adapter = null;

        // A missing, unreadable or directory path fails with code 38, outside the try block, so
        // this code is not rewrapped below.
        if (jarin.isDirectory() || !jarin.exists() || !jarin.canRead())
        {
            throw new XPMException("Die Prüfbibliothek: " + jarin + "konnte nicht gefunden werden.",
                    38);
        }

        try
        {
            ClasspathModifier.addToClasspath(jarin);

            ClassLoader sysloader = Thread.currentThread().getContextClassLoader();

            @SuppressWarnings("unchecked")
            Class<? extends PruefAdapter> adapterClass = (Class<? extends PruefAdapter>)
                    sysloader.loadClass("de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter");

            // The XPM version is read from configuration only once and then stays in the static
            // field.
            if (null == Steuerung.xpmVersion)
            {
                XPMConfiguration xpmconf = new XPMConfiguration();
                Steuerung.xpmVersion = xpmconf.getXpmVersion();
            }

            // Constructor.getName() returns the declaring class's name and getParameters() returns
            // an array, so this keeps the first declared constructor, which newInstance() then
            // calls with no arguments.
            Optional<Constructor<?>> optionalConstructor = Arrays.stream(adapterClass.getDeclaredConstructors())
                .filter(
                		c -> "de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter".equals(c.getName())
                		&& c.getParameters() != null
                )
                .findFirst()
                ;
            
            if (optionalConstructor.isPresent())
            {
            	adapter = (PruefAdapter) optionalConstructor.get().newInstance();
            }
            else 
            {
            	throw new XPMException("Prüfbibliothek: " + jarin);
            }
        }
        catch (Exception ex)
        {
            // Any Exception from adding the jar, loading the class or creating the instance
            // becomes one XPMException with code 71.
            throw new XPMException("Das Laden der Prüfklasse '" + ex.getMessage()
                    + "'ist fehlgeschlagen!\n"
                    + "Bitte sorgen Sie, dass die passende Prüfbibliothek eingebunden wird.\n"
                    + " Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. Evtl. "
                    + "besteht ein Problem mit dem Java SecurityManager.",
                           71);
        }
        return adapter;
    }
}
