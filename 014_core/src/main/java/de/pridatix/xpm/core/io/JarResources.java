package de.pridatix.xpm.core.io;

/**
 * Kategorie des Loggers der Meldungen (siehe MeldungPool).
 */
public final class JarResources
{
	/**
	 * The class has no members and cannot be instantiated.
	 */
	private JarResources()
	{
	}
}
