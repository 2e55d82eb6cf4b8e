/*
 * Holds the attributes of one key element and of an optional foreign-key element, each wrapped in
 * an ElementAttributes by its set method. The getters read fixed attribute names from these
 * wrappers: "V" as id, "DN" as value and "kzseite" as Zusatz. setValues must run before any getter
 * for the key, and setForeignValues before any foreign getter.
 */
package de.pridatix.xpm.core.stamm.HGNC;

import de.pridatix.xpm.core.pruefung.ElementAttributes;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class HGNCKey implements Serializable {

	private static final long serialVersionUID = 207L;

	/**
	 * Stays null until setValues is called, so the key getters throw a NullPointerException before
	 * that.
	 */
	private ElementAttributes attributes_;
	/**
	 * Stays null until setForeignValues is called; a key read without a foreign element keeps it
	 * null.
	 */
	private ElementAttributes foreignAttributes_;


	public String getValue(String name) {

		return attributes_.getValue(name);
	}

	public void setValues(Attributes atts) {

		attributes_= new ElementAttributes(atts);
	}

	public String getId() {

		return attributes_.getValue("V");
	}

	public String getValue() {

		return attributes_.getValue("DN");
	}

	public String getZusatz() {

		return attributes_.getValue("kzseite");
	}

	public String getForeignValue(String name) {

		return foreignAttributes_.getValue(name);
	}

	public String getForeignId() {

		return foreignAttributes_.getValue("V");
	}

	public String getForeignValue() {

		return foreignAttributes_.getValue("DN");
	}

	public void setForeignValues(Attributes atts) {

		foreignAttributes_= new ElementAttributes(atts);
	}
}
