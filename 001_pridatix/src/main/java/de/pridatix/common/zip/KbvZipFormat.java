package de.pridatix.common.zip;

/**
 * Aufzählung der erlaubten Formate
 * NOZIP = keine (unbekannte) Komprimierung, ZIP oder GZip.
 */
public final class KbvZipFormat {
	/**
	 * The private constructor limits the values to the three constants below, so comparing with ==
	 * is enough.
	 */
	private KbvZipFormat() {};
	
	public static final KbvZipFormat NOZIP = new KbvZipFormat();
	public static final KbvZipFormat GZIP = new KbvZipFormat();
	public static final KbvZipFormat ZIP = new KbvZipFormat();
}
