/*
 * Reads xpm.properties through the context class loader. If an IOException occurs while reading,
 * it is logged and the properties stay empty, so both getters return null for the version.
 */
package de.pridatix.xpm.core;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XPMConfiguration {

	private final static Logger LOG = LogManager.getLogger(XPMConfiguration.class);

	// Konstanten fuer die Modulinformation
	private final static String MODUL_PROPERTIES_NAME = "xpm";
	static final String CONFIGURATION_FILE = MODUL_PROPERTIES_NAME + ".properties";

	private final Properties props = new Properties();

	public XPMConfiguration(){
		try {
			props.load(Thread.currentThread().getContextClassLoader().getResourceAsStream(CONFIGURATION_FILE));
		} catch (IOException e) {
			LOG.error("Fehler beim Lesen der Propertiesdatei für das XPM.");
		}
		LOG.debug("Konfigurationsdateien initialisiert.");
	}

	public String getXpmVersion(){
		return (String) props.get("version");
	}

	/**
	 * Returns a one-element array holding the same "version" value as getXpmVersion.
	 */
	public String[] getVersion() throws Exception {
		String[] version = { (String) this.props.get("version") };
		return version; 
	}
}
