/*
 * Loads xpm.properties from the classpath root once per instance and exposes its version entry,
 * either as a string or as a one-element array.
 */
package de.pridatix.xpm.core;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XPMConfiguration {
	private static final Logger LOG = LogManager.getLogger(XPMConfiguration.class);

	private static final String MODUL_PROPERTIES_NAME = "xpm";
	static final String CONFIGURATION_FILE = MODUL_PROPERTIES_NAME + ".properties";
	private final Properties props;

	public XPMConfiguration() {
		props = new Properties();
		try {
			props.load(getClass().getResourceAsStream("/"+CONFIGURATION_FILE));
		} catch (IOException e) {
			LOG.error("Fehler beim Lesen der Propertiesdatei für das XPM.");
		}
		LOG.debug("Konfigurationsdateien initialisiert.");
	}

	public String getXpmVersion() {
		// Returns null when the properties have no version key.
		return (String) props.get("version");
	}

	public String[] getVersion() throws Exception {
			final String[] version = {(String) props.get("version")};
			return version;
	}
}
