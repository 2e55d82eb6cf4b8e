/*
 * Fills a KeyTab from SAX events: each "key" element creates a Key from its attributes, and an
 * "fkey" element sets foreign values on the key created last.
 */
package de.pridatix.xpm.core.stamm.keytab;

import de.pridatix.xpm.core.parser.XMLHandler;

import org.xml.sax.Attributes;

/**
 * SAX-EventHandler für die Parsierung von Schlüsseltabellen.
 */
public final class KeyTabHandler extends XMLHandler {

	private final KeyTab keyTab_;
	private Key key_;


	public KeyTabHandler(KeyTab keyTab) {

		keyTab_ = keyTab;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {

		sValue_.delete();

		if (name.equals("key")) {
			key_ = new Key();
			key_.setValues(atts);
			// Added at once; a later key with the same getId() replaces it in the TreeMap.
			keyTab_.add(key_);
		}
		else if (name.equals("fkey")) {
			key_.setForeignValues(atts);
		}
	}
}
