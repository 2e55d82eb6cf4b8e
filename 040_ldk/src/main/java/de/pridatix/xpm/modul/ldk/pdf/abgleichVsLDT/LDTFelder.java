/*
 * Collects values read from an LDT file for a later comparison. A map keeps the last value stored
 * under each field name, and eleven lists each collect every value passed to their own save
 * method, in call order. The getters return these same collections. resetAlleFelderAndListen
 * clears the map and all eleven lists in place, so one instance can be reused for the next file.
 */
package de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Klasse um Positionen aus dem LDT zu speichern
 */
public class LDTFelder {

	/**
	 * Keyed by field name. A second save under the same name overwrites the first value. Null
	 * values can be stored, and getFeldValueForFeldName then reports them as "".
	 */
	private final Map<String, String> alleFelder = new HashMap<String, String>();
	
	/**
	 * Each list keeps duplicates and insertion order. Values are not checked, so null can be
	 * added.
	 */
	private final List<String> liste4207 = new ArrayList<String>();	
	private final List<String> liste4208 = new ArrayList<String>();
	private final List<String> liste7365 = new ArrayList<String>();
	private final List<String> liste8411 = new ArrayList<String>(); 
	private final List<String> liste8434 = new ArrayList<String>();
	private final List<String> liste7303 = new ArrayList<String>();
	private final List<String> liste7278 = new ArrayList<String>();
	private final List<String> liste7279 = new ArrayList<String>();
	private final List<String> liste8410 = new ArrayList<String>();
	private final List<String> liste3102 = new ArrayList<String>();
	private final List<String> liste7366 = new ArrayList<String>();

	
	public Map<String, String> getAlleFelder() {
		return alleFelder;
	}
	/**
	 * A null name is ignored without notice. A null value is stored as given.
	 */
	public void saveFeldWert(String name, String value) {
		if (name != null) {
			alleFelder.put(name, value);
		}
	}
	
	/**
	 * Returns "" in three cases: the name is null, the name is absent, or the name maps to null.
	 * Callers therefore cannot tell a missing field from an empty one. For example, after
	 * saveFeldWert("x", null) this method returns "" for "x".
	 */
	public String getFeldValueForFeldName(String name) {
		if (name != null) {
			String string = alleFelder.get(name);
			if(string != null) {
				return string;
			}
		}
		return "";
	}
	
	/**
	 * Appends without checks. Each save...InListe method below follows this pattern for its own
	 * list.
	 */
	public void save4207FeldWertInListe(String value) {
		liste4207.add(value);
	}
	public void save4208FeldWertInListe(String value) {
		liste4208.add(value);
	}
	
	public void save7365FeldWertInListe(String value) {
		liste7365.add(value);
	}
	public void save7366FeldWertInListe(String value) {
		liste7366.add(value);
	}
	
	public void save8410FeldWertInListe(String value) {
		liste8410.add(value);
	}
	
	public void save8411FeldWertInListe(String value) {
		liste8411.add(value);
	}

	public void save8434FeldWertInListe(String value) {
		liste8434.add(value);
	}
	
	public void saveFeldWert7303InListe(String value) {
		liste7303.add(value);
	}
	
	public void saveFeldWert3102InListe(String value) {
		liste3102.add(value);
	}
	
	public void saveFeldWert7278inListe(String value) {
		liste7278.add(value);
	}
	
	public void saveFeldWert7279inListe(String value) {
		liste7279.add(value);
	}
	
	/**
	 * Hands out the internal list itself, so a caller's changes alter this object's state.
	 */
	public List<String> getListe4207() {
		return liste4207;
	}
	
	public List<String> getListe4208() {
		return liste4208;
	}
	
	public List<String> getListe7365() {
		return liste7365;
	}
	
	public List<String> getListe8410() {
		return liste8410;
	}
	
	public List<String> getListe8411() {
		return liste8411;
	}

	public List<String> getListe8434() {
		return liste8434;
	}
	
	public List<String> getListe7303() {
		return liste7303;
	}
	
	public List<String> getListe7278() {
		return liste7278;
	}
	
	public List<String> getListe7279() {
		return liste7279;
	}
	
	public List<String> getListe3102() {
		return liste3102;
	}
	
	public List<String> getListe7366() {
		return liste7366;
	}
	
	/**
	 * Empties the existing instances instead of replacing them, so lists fetched earlier through
	 * the getters become empty as well.
	 */
	public void resetAlleFelderAndListen() {
		alleFelder.clear();
		liste4207.clear();
		liste4208.clear();
		liste7365.clear();
		liste8411.clear();
		liste8434.clear();
		liste7303.clear();
		liste7278.clear();
		liste7279.clear();
		liste8410.clear();
		liste3102.clear();
		liste7366.clear();
	}
}
