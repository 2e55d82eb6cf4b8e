/*
 * Fills an HGNCStamm while a SAX parser walks its file, acting only on start tags. A "keytab"
 * element supplies the table id, name and version from its S, SN and SV attributes. Each "key"
 * element becomes a new HGNCKey that is stored at once. A following "fkey" element adds its
 * attributes to that most recent key.
 */
package de.pridatix.xpm.core.stamm.HGNC;

import de.pridatix.xpm.core.parser.XMLHandler;

import org.xml.sax.Attributes;

/**
 * SAX-EventHandler für die Parsierung von HGNC-Stammdaten.
 */
public final class HGNCStammHandler extends XMLHandler {

	/**
	 * Element names are matched by comparing the hash of the local name with these precomputed
	 * hashes.
	 */
	private static final int KEY_TAB_HASH= "keytab".hashCode();
	private static final int KEY_HASH= "key".hashCode();
	private static final int FOREIGN_KEY_HASH= "fkey".hashCode();

	private HGNCStamm HGNCStamm_;
	/**
	 * The key most recently created; "fkey" elements are attached to it.
	 */
	private HGNCKey key_;


	public HGNCStammHandler(HGNCStamm HGNCStamm) {
		
		HGNCStamm_= HGNCStamm;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {

		// Clears the inherited text buffer at each start tag.
		sValue_.delete();

		int nHash= name.hashCode();

		if (nHash == KEY_TAB_HASH) {
			HGNCStamm_.setId(atts.getValue("S"));
			HGNCStamm_.setName(atts.getValue("SN"));
			HGNCStamm_.setVersion(atts.getValue("SV"));
		}
		else if (nHash == KEY_HASH) {
			key_ = new HGNCKey();
			key_.setValues(atts);
			// Stored before any "fkey" child arrives; the map holds this same object, so later
			// foreign attributes still reach it.
			HGNCStamm_.add(key_);
		}
		else if (nHash == FOREIGN_KEY_HASH)
			key_.setForeignValues(atts);
	}
}
