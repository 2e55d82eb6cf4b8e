package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The 9460 and 9470 entries are kept twice: as transient lists used for adding, and as arrays that
 * get serialized. Each add rebuilds the array from its list.
 */
public class Satzkvx5 implements Serializable {

	private static final long serialVersionUID = 203L;
	// 9408
	private String m_Feld9408;

	// 5001: alle Werte
	private HashSet<String> m_Feld5001;

	// 9460: Eintraege als Array
	private Feld9460[] m_Feld9460;

	// Liste der 9460-Eintraege
	private transient ArrayList<Feld9460> m_Array9460;

	// 9470: Eintraege als Array
	private Feld9470[] m_Feld9470;

	// Liste der 9470-Eintraege
	private transient ArrayList<Feld9470> m_Array9470;

	// 4106: Eintraege, abgelegt unter ihrem Feld4106-Wert
	private HashMap<String, Feld4106> m_Feld4106;

	// 4122: Eintraege, abgelegt unter ihrem Feld4122-Wert
	private HashMap<String, Feld4122> m_Feld4122;

	// 9473
	private String m_Feld9473;

	// 9474
	private String m_Feld9474;

	/**
	 * Liefert Feld 9408
	 * 
	 * @return String
	 */
	public String getFeld9408() {
		return m_Feld9408;
	}

	/**
	 * Setzt Feld 9408
	 * 
	 * @param feld9408
	 *            String
	 */
	public void setFeld9408(String feld9408) {
		m_Feld9408 = feld9408;
	}

	/**
	 * Liefert alle Werte von Feld 5001
	 * 
	 * @return Iterator
	 */
	public Iterator<String> getFeld5001() {
		// Order follows the HashSet, not the order in which values were added.
		return m_Feld5001.iterator();
	}

	/**
	 * Prüft ob ein Wert von Feld 5001 enthalten ist
	 * 
	 * @param feld5001
	 *            String
	 * @return boolean
	 */
	public boolean getFeld5001(String feld5001) {
		return m_Feld5001.contains(feld5001);
	}

	/**
	 * Speichert einen Wert von Feld 5001
	 * 
	 * @param feld5001
	 *            String
	 */
	public void addFeld5001(String feld5001) {
		m_Feld5001.add(feld5001);
	}

	/**
	 * Liefert alle 9460-Eintraege
	 * 
	 * @return Feld9460[]
	 */
	public Feld9460[] getFeld9460() {
		// Returns the array itself, so writes into it change this record until the next add
		// replaces it.
		return m_Feld9460;
	}

	/**
	 * Speichert einen 9460-Eintrag
	 * 
	 * @param feld9460
	 *            Feld9460
	 */
	public void addFeld9460(Feld9460 feld9460) {
		// Appends first, then copies the whole list into a fresh array of the new size, e.g. a
		// third add builds a 3-element array. Each add costs time linear in the number of entries.
		m_Array9460.add(feld9460);
		m_Feld9460 = new Feld9460[m_Array9460.size()];
		System.arraycopy(m_Array9460.toArray(), 0, m_Feld9460, 0, m_Feld9460.length);
	}

	/**
	 * Liefert alle 9470-Eintraege
	 * 
	 * @return Feld9470[]
	 */
	public Feld9470[] getFeld9470() {
		return m_Feld9470;
	}

	/**
	 * Speichert einen 9470-Eintrag
	 * 
	 * @param feld9470
	 *            Feld9470
	 */
	public void addFeld9470(Feld9470 feld9470) {
		// Same rebuild as for 9460. References to an array obtained earlier keep the old contents.
		m_Array9470.add(feld9470);
		m_Feld9470 = new Feld9470[m_Array9470.size()];
		System.arraycopy(m_Array9470.toArray(), 0, m_Feld9470, 0, m_Feld9470.length);
	}

	/**
	 * Liefert alle 4106-Eintraege
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld4106> getFeld4106() {
		return m_Feld4106.values().iterator();
	}

	/**
	 * Liefert den 4106-Eintrag zu einem Schlüssel
	 * 
	 * @param feld4106
	 *            String
	 * @return Feld4106
	 */
	public Feld4106 getFeld4106(String feld4106) {
		return m_Feld4106.get(feld4106);
	}

	/**
	 * Speichert einen 4106-Eintrag
	 * 
	 * @param feld4106
	 *            Feld4106
	 */
	public void addFeld4106(Feld4106 feld4106) {
		// A later entry with the same key replaces the earlier one.
		m_Feld4106.put(feld4106.getFeld4106(), feld4106);
	}

	/**
	 * Liefert alle 4122-Eintraege
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld4122> getFeld4122() {
		return m_Feld4122.values().iterator();
	}

	/**
	 * Liefert den 4122-Eintrag zu einem Schlüssel
	 * 
	 * @param feld4122
	 *            String
	 * @return Feld4122
	 */
	public Feld4122 getFeld4122(String feld4122) {
		return m_Feld4122.get(feld4122);
	}

	/**
	 * Speichert einen 4122-Eintrag
	 * 
	 * @param feld4122
	 *            Feld4122
	 */
	public void addFeld4122(Feld4122 feld4122) {
		m_Feld4122.put(feld4122.getFeld4122(), feld4122);
	}

	/**
	 * Liefert Feld 9473
	 * 
	 * @return String
	 */
	public String getFeld9473() {
		return m_Feld9473;
	}

	/**
	 * Setzt Feld 9473
	 * 
	 * @param feld9473
	 *            String
	 */
	public void setFeld9473(String feld9473) {
		m_Feld9473 = feld9473;
	}

	/**
	 * Liefert Feld 9474
	 * 
	 * @return String
	 */
	public String getFeld9474() {
		return m_Feld9474;
	}

	/**
	 * Setzt Feld 9474
	 * 
	 * @param feld9474
	 *            String
	 */
	public void setFeld9474(String feld9474) {
		m_Feld9474 = feld9474;
	}

	/**
	 * Liefert einen neuen 9470-Eintrag
	 * 
	 * @return Feld9470
	 */
	public Feld9470 newFeld9470() {
		// Inner-class factories bind the new entry to this Satzkvx5. The entry has to be added
		// explicitly afterwards.
		return new Feld9470();
	}

	/**
	 * Liefert einen neuen 4106-Eintrag
	 * 
	 * @return Feld4106
	 */
	public Feld4106 newFeld4106() {
		return new Feld4106();
	}

	/**
	 * Liefert einen neuen 4122-Eintrag
	 * 
	 * @return Feld4122
	 */
	public Feld4122 newFeld4122() {
		return new Feld4122();
	}

	/**
	 * Liefert einen neuen 4239-Eintrag
	 * 
	 * @return Feld4239
	 */
	public Feld4239 newFeld4239() {
		return new Feld4239();
	}

	// ------------------------------------------------------------------------------------------------------------------------
	// Subklassen
	// ------------------------------------------------------------------------------------------------------------------------
	public class Feld9470 implements Serializable {
		static final long serialVersionUID = 203L;

		// von
		private int m_nFeld9470;

		// bis
		private int m_nFeld9471;

		// 4239-Eintraege
		private HashMap<String, Feld4239> m_Feld4239;

		/**
		 * Liefert Feld 9470
		 * 
		 * @return int
		 */
		public int getFeld9470() {
			return m_nFeld9470;
		}

		/**
		 * Setzt Feld 9470
		 * 
		 * @param feld9470
		 *            int
		 */
		public void setFeld9470(int feld9470) {
			m_nFeld9470 = feld9470;
		}

		/**
		 * Liefert Feld 9471
		 * 
		 * @return int
		 */
		public int getFeld9471() {
			return m_nFeld9471;
		}

		/**
		 * Setzt Feld 9471
		 * 
		 * @param feld9471
		 *            int
		 */
		public void setFeld9471(int feld9471) {
			m_nFeld9471 = feld9471;
		}

		/**
		 * Liefert alle 4239-Eintraege
		 * 
		 * @return Iterator
		 */
		public Iterator<Feld4239> getFeld4239() {
			return m_Feld4239.values().iterator();
		}

		/**
		 * Liefert den 4239-Eintrag zu einem Schlüssel
		 * 
		 * @param feld4239
		 *            String
		 * @return Feld4239
		 */
		public Feld4239 getFeld4239(String feld4239) {
			return m_Feld4239.get(feld4239);
		}

		/**
		 * Speichert einen 4239-Eintrag
		 * 
		 * @param feld4239
		 *            Feld4239
		 */
		public void addFeld4239(Feld4239 feld4239) {
			m_Feld4239.put(feld4239.getFeld4239(), feld4239);
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld9470() {
			super();
			m_Feld4239 = new HashMap<String, Feld4239>();
		}
	}

	public class Feld4106 implements Serializable {
		static final long serialVersionUID = 203L;

		// Schlüsselfeld
		private String m_sFeld4106;

		// 4239-Eintraege
		private HashMap<String, Feld4239> m_Feld4239;

		/**
		 * Liefert den Schlüssel
		 * 
		 * @return String
		 */
		public String getFeld4106() {
			return m_sFeld4106;
		}

		/**
		 * Setzt den Schlüssel
		 * 
		 * @param feld4106
		 *            String
		 */
		public void setFeld4106(String feld4106) {
			m_sFeld4106 = feld4106;
		}

		/**
		 * Liefert alle 4239-Eintraege
		 * 
		 * @return Iterator
		 */
		public Iterator<Feld4239> getFeld4239() {
			return m_Feld4239.values().iterator();
		}

		/**
		 * Liefert den 4239-Eintrag zu einem Schlüssel
		 * 
		 * @param feld4239
		 *            String
		 * @return Feld4239
		 */
		public Feld4239 getFeld4239(String feld4239) {
			return m_Feld4239.get(feld4239);
		}

		/**
		 * Speichert einen 4239-Eintrag
		 * 
		 * @param feld4239
		 *            Feld4239
		 */
		public void addFeld4239(Feld4239 feld4239) {
			m_Feld4239.put(feld4239.getFeld4239(), feld4239);
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld4106() {
			super();
			m_Feld4239 = new HashMap<String, Feld4239>();
		}
	}

	public class Feld4122 implements Serializable {
		static final long serialVersionUID = 203L;

		// Schlüsselfeld
		private String m_sFeld4122;

		// 4239-Eintraege
		private HashMap<String, Feld4239> m_Feld4239;

		/**
		 * Liefert den Schlüssel
		 * 
		 * @return String
		 */
		public String getFeld4122() {
			return m_sFeld4122;
		}

		/**
		 * Setzt den Schlüssel
		 * 
		 * @param feld4122
		 *            String
		 */
		public void setFeld4122(String feld4122) {
			m_sFeld4122 = feld4122;
		}

		/**
		 * Liefert alle 4239-Eintraege
		 * 
		 * @return Iterator
		 */
		public Iterator<Feld4239> getFeld4239() {
			return m_Feld4239.values().iterator();
		}

		/**
		 * Liefert den 4239-Eintrag zu einem Schlüssel
		 * 
		 * @param feld4239
		 *            String
		 * @return Feld4239
		 */
		public Feld4239 getFeld4239(String feld4239) {
			return m_Feld4239.get(feld4239);
		}

		/**
		 * Speichert einen 4239-Eintrag
		 * 
		 * @param feld4239
		 *            Feld4239
		 */
		public void addFeld4239(Feld4239 feld4239) {
			m_Feld4239.put(feld4239.getFeld4239(), feld4239);
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld4122() {
			super();
			m_Feld4239 = new HashMap<String, Feld4239>();
		}
	}

	/**
	 * Leaf entry holding a key and an int value. Its m_Feld9462 defaults to 0 until it is set.
	 */
	public class Feld4239 implements Serializable {
		static final long serialVersionUID = 203L;

		// Schlüsselfeld
		private String m_Feld4239;

		// Wert
		private int m_Feld9462;

		/**
		 * Liefert den Schlüssel
		 * 
		 * @return String
		 */
		public String getFeld4239() {
			return m_Feld4239;
		}

		/**
		 * Setzt den Schlüssel
		 * 
		 * @param feld4239
		 *            String
		 */
		public void setFeld4239(String feld4239) {
			m_Feld4239 = feld4239;
		}

		/**
		 * Liefert Feld 9462
		 * 
		 * @return int
		 */
		public int getFeld9462() {
			return m_Feld9462;
		}

		/**
		 * Setzt Feld 9462
		 * 
		 * @param feld9462
		 *            int
		 */
		public void setFeld9462(int feld9462) {
			m_Feld9462 = feld9462;
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld4239() {
			super();
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx5() {
		super();
		m_Feld5001 = new HashSet<String>();
		// Arrays start empty, not null, so getFeld9460 and getFeld9470 can be iterated straight
		// away.
		m_Feld9460 = new Feld9460[0];
		m_Array9460 = new ArrayList<Feld9460>();
		m_Feld9470 = new Feld9470[0];
		m_Array9470 = new ArrayList<Feld9470>();
		m_Feld4106 = new HashMap<String, Feld4106>();
		m_Feld4122 = new HashMap<String, Feld4122>();
	}
}
