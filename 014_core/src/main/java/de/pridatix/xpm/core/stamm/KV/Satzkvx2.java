package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the 4106 values, the 4239 entries keyed by their own 4239 value, and a single 0217 object.
 */
public class Satzkvx2 implements Serializable {

	private static final long serialVersionUID = 203L;

	// 4106: alle Werte
	private HashSet<String> m_Feld4106;

	// 4239: Eintraege, abgelegt unter ihrem Feld4239-Wert
	private HashMap<String, Feld4239> m_Feld4239;

	// 0217
	private Feld0217 m_Feld0217;

	/**
	 * Liefert alle Werte von Feld 4106
	 * 
	 * @return HashSet
	 */
	public HashSet<String> getFeld4106() {
		// This returns the live set, so changes made by the caller show up in this record.
		return m_Feld4106;
	}

	/**
	 * Prüft ob ein Wert von Feld 4106 enthalten ist
	 * 
	 * @param feld4106
	 *            String
	 * @return boolean
	 */
	public boolean getFeld4106(String feld4106) {
		return m_Feld4106.contains(feld4106);
	}

	/**
	 * Speichert einen Wert von Feld 4106
	 * 
	 * @param feld4106
	 *            String
	 */
	public void addFeld4106(String feld4106) {
		// Adding a duplicate value has no effect, because it goes into a set.
		m_Feld4106.add(feld4106);
	}

	/**
	 * Liefert alle Eintraege von Feld 4239
	 * 
	 * @return HashMap
	 */
	public HashMap<String, Feld4239> getFeld4239() {
		// This returns the live map, so entries put into it bypass addFeld4239.
		return m_Feld4239;
	}

	/**
	 * Liefert den Eintrag zu einem Wert von Feld 4239
	 * 
	 * @param feld4239
	 *            String
	 * @return Feld4239
	 */
	public Feld4239 getFeld4239(String feld4239) {
		return m_Feld4239.get(feld4239);
	}

	/**
	 * Speichert einen Eintrag
	 * 
	 * @param feld4239
	 *            Feld4239
	 */
	public void addFeld4239(Feld4239 feld4239) {
		// An entry with the same key replaces the earlier one.
		m_Feld4239.put(feld4239.getFeld4239(), feld4239);
	}

	/**
	 * Zugriff auf Feld 0217
	 * 
	 * @return Feld0217
	 */
	public Feld0217 getFeld0217() {
		return m_Feld0217;
	}

	/**
	 * Setzt Feld 0217
	 * 
	 * @param feld0217
	 *            Feld0217
	 */
	public void setFeld0217(Feld0217 feld0217) {
		this.m_Feld0217 = feld0217;
	}

	/**
	 * Liefert einen neuen Eintrag
	 * 
	 * @return Feld4239
	 */
	public Feld4239 newFeld4239() {
		// Inner class, so the new entry is bound to this Satzkvx2. It is not stored until
		// addFeld4239 is called.
		return new Feld4239();
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx2() {
		super();
		m_Feld4106 = new HashSet<String>();
		m_Feld4239 = new HashMap<String, Feld4239>();
	}

	/**
	 * Non-static inner class, so serializing an entry also serializes the enclosing Satzkvx2.
	 */
	public class Feld4239 implements Serializable {

		static final long serialVersionUID = 203L;

		// Schluessel des Eintrags
		private String m_sFeld4239;

		// die zu diesem Eintrag gehoerenden Werte von Feld 4122
		private HashSet<String> m_Feld4122;

		/**
		 * Liefert den Schluessel des Eintrags
		 * 
		 * @return String
		 */
		public String getFeld4239() {
			return m_sFeld4239;
		}

		/**
		 * Setzt den Schluessel des Eintrags
		 * 
		 * @param feld4239
		 *            String
		 */
		public void setFeld4239(String feld4239) {
			m_sFeld4239 = feld4239;
		}

		/**
		 * Liefert alle Werte von Feld 4122
		 * 
		 * @return HashSet
		 */
		public HashSet<String> getFeld4122() {
			return m_Feld4122;
		}

		/**
		 * Prüft ob ein Wert von Feld 4122 enthalten ist
		 * 
		 * @param feld4122
		 *            String
		 * @return boolean
		 */
		public boolean getFeld4122(String feld4122) {
			return m_Feld4122.contains(feld4122);
		}

		/**
		 * Speichert einen Wert von Feld 4122
		 * 
		 * @param feld4122
		 *            String
		 */
		public void addFeld4122(String feld4122) {
			m_Feld4122.add(feld4122);
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld4239() {
			super();
			// The set starts empty, so a new entry answers false for every 4122 value.
			m_Feld4122 = new HashSet<String>();
		}
	}
}
