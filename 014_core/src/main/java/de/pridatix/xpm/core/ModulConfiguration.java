package de.pridatix.xpm.core;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModulConfiguration {

	private final static Logger LOG = LogManager.getRootLogger();

	// Konstanten fuer die Modulinformation
	private final static String MODUL_PROPERTIES_NAME = "modulInformation";
	static final String CONFIGURATION_FILE = MODUL_PROPERTIES_NAME + ".properties";

	private final Properties props = new Properties();

	public ModulConfiguration(){
		try {
			// The properties file is read from the context class loader; if it is absent the
			// stream is null, which is caught here and leaves every getter returning null.
			props.load(Thread.currentThread().getContextClassLoader().getResourceAsStream(CONFIGURATION_FILE));
		} catch (NullPointerException | IOException e) {
			LOG.error("Fehler beim Lesen der Propertiesdatei für das XPM Modul.");
		}
		// Logged even when loading failed.
		LOG.debug("Konfigurationsdateien initialisiert.");
	}

	/**
	 * Getter für die Modulversion
	 * @return
	 */
	public String getModulVersion(){
		// get() with a cast returns null for missing keys and ignores any defaults.
		return (String)props.get("modulVersion");
	}

	/**
	 * Getter für die Versionslog Informationen
	 * @return
	 */
	public String getVersionInQuarter(){
		return (String)props.get("versionInQuarter");
	}

	/**
	 * Getter für den Typ des Prüfmoduls
	 * @return
	 */
	public String getPruefmodulTyp(){
		return (String)props.get("pruefmodulTyp");
	}

	/**
	 * Getter für das Jahr des Prüfmoduls
	 * @return
	 */
	public String getModulJahr(){
		return (String)props.get("modulJahr");
	}

	/**
	 * Getter fuer das Quartal des Pruefmoduls
	 * @return
	 */
	public String getModulQuartal(){
		return (String)props.get("modulQuartal");
	}

	/**
	 * Getter fuer das Ausgeschriebene Quartal/Jahr
	 * @return
	 */
	public String getModulQuartalJahr(){
		return (String)props.get("modulQuartalAusgeschrieben");
	}

	/**
	 * Getter für den aktuellen Namen des Datencontainers
	 * @return
	 */
	public String getModulDataContainerName(){
		return (String)props.get("modulDataContainerName");
	}

}
