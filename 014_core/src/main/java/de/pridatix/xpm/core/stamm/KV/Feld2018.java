package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Groups Feld4106 entries by their Feld4106 key under one Feld2018 value.
 */
public class Feld2018 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 2018>
	//
	// Stammdatenaussortierung Geb√ºhrenordnungspositionen
	private String m_Feld2018;
	private HashMap<String, Feld4106> m_Feld4106;

	public Feld2018() {
		m_Feld4106 = new HashMap<String, Feld4106>();
	}

	/**
	 * @return the m_Feld2018
	 */
	public String getFeld2018() {
		return m_Feld2018;
	}

	/**
	 * @param feld2018 the m_Feld2018 to set
	 */
	public void setFeld2018(String feld2018) {
		m_Feld2018 = feld2018;
	}

	/**
	 * @return the m_Feld4106
	 */
	public Iterator<Feld4106> getFeld4106() {
		// Iteration order follows the HashMap, not the order of addFeld4106 calls.
		return m_Feld4106.values().iterator();
	}

	public Feld4106 getFeld4106(String feld4106) {
		return m_Feld4106.get(feld4106);
	}

	/**
	 * @param feld4106 the entry to add to m_Feld4106
	 */
	public void addFeld4106(Feld4106 feld4106) {
		// Entries are keyed by their current Feld4106 value, so a second entry with the same key
		// replaces the first; set the key before adding, since changing it later leaves the map
		// entry under the old key.
		m_Feld4106.put(feld4106.getFeld4106(), feld4106);
	}

	/**
	 * @return Feld4106
	 */
	public Feld4106 newFeld4106() {
		return new Feld4106();
	}

	/**
	 * All value sets are created in the constructor, so the add and lookup methods never meet a
	 * null set; duplicate values are stored once.
	 */
	public class Feld4106 implements Serializable {
		static final long serialVersionUID = 207L;
		// <Feld 4106>
		//
		// Ablehnungsgrund/Erbringungsgenehmigung/Aussortiertes GOP
		private String m_sFeld4106;
		// <Feld 9402>
		//
		// Ablehnungsgrund-Kategorie
		private HashSet<String> m_Feld9402;
		// <Feld 9403>
		//
		// Durch Veranlasser erbrachte GO-Position zulassen
		private String m_sFeld9403;
		// <Feld 9404>
		//
		// GOP eines anderen Kapitels
		private HashSet<String> m_sFeld9404;
		// <Feld 9406>
		//
		// GOP nur auf Überweisungsschein
		private HashSet<String> m_Feld9406;
		// <Feld 9407>
		//
		// KV-Gruppen-abhängiger Ausschluss von GO-Positionen
		private HashSet<String> m_Feld9407;

		public Feld4106() {
			this.m_Feld9402 = new HashSet<String>();
			this.m_sFeld9404 = new HashSet<String>();
			this.m_Feld9406 = new HashSet<String>();
			this.m_Feld9407 = new HashSet<String>();
		}

		/**
		 * @return the m_sFeld4106
		 */
		public String getFeld4106() {
			return m_sFeld4106;
		}

		/**
		 * @param feld4106 the m_sFeld4106 to set
		 */
		public void setFeld4106(String feld4106) {
			this.m_sFeld4106 = feld4106;
		}

		/**
		 * @return the m_Feld9402
		 */
		public Iterator<String> getFeld9402() {
			// The set is returned only as an iterator, so callers can read but only remove, not
			// add outside addFeld9402.
			return m_Feld9402.iterator();
		}

		/**
		 * @param feld9402 the value to look up in m_Feld9402
		 */
		public boolean getFeld9402(String feld9402) {
			return m_Feld9402.contains(feld9402);
		}

		/**
		 * @param feld9402 the value to add to m_Feld9402
		 */
		public void addFeld9402(String feld9402) {
			m_Feld9402.add(feld9402);
		}

		/**
		 * @return the m_sFeld9403
		 */
		public String getFeld9403() {
			return m_sFeld9403;
		}

		/**
		 * @param feld9403 the m_sFeld9403 to set
		 */
		public void setFeld9403(String feld9403) {
			this.m_sFeld9403 = feld9403;
		}

		/**
		 * @return the m_sFeld9404
		 */
		public Iterator<String> getFeld9404() {
			return m_sFeld9404.iterator();
		}

		/**
		 * @param m_sfeld9404 the value to add to m_sFeld9404
		 */
		public void addFeld9404(String m_sfeld9404) {
			this.m_sFeld9404.add(m_sfeld9404);
		}

		/**
		 * @return the m_Feld9406
		 */
		public Iterator<String> getFeld9406() {
			return m_Feld9406.iterator();
		}

		/**
		 * @param feld9406 the value to look up in m_Feld9406
		 */
		public boolean getFeld9406(String feld9406) {
			return m_Feld9406.contains(feld9406);
		}

		/**
		 * @param feld9406 the value to add to m_Feld9406
		 */
		public void addFeld9406(String feld9406) {
			m_Feld9406.add(feld9406);
		}

		/**
		 * @return the m_Feld9407
		 */
		public Iterator<String> getFeld9407() {
			return m_Feld9407.iterator();
		}

		/**
		 * @param feld9407 the value to look up in m_Feld9407
		 */
		public boolean getFeld9407(String feld9407) {
			return m_Feld9407.contains(feld9407);
		}

		/**
		 * @param feld9407 the value to add to m_Feld9407
		 */
		public void addFeld9407(String feld9407) {
			m_Feld9407.add(feld9407);
		}

	}

}
