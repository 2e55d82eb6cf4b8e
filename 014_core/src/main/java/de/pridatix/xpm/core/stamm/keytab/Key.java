package de.pridatix.xpm.core.stamm.keytab;

import de.pridatix.xpm.core.stamm.HGNC.HGNCKey;

/**
 * Ein Schlüssel einer Schlüsseltabelle ("key" mit den Attributen V, DN, ... und dem optionalen
 * "fkey"); die Zugriffe entsprechen denen der HGNC-Schlüssel.
 */
public class Key extends HGNCKey {

	/**
	 * Changing this value makes keys serialized earlier unreadable by Java serialization.
	 */
	private static final long serialVersionUID = 207L;
}
