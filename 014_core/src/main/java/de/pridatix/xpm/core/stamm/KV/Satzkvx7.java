package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps VKNR number ranges to a billing type per KTAB. Ranges are checked in the order they were
 * added, and the first matching range decides.
 */
public class Satzkvx7 implements Serializable {

	private static final long serialVersionUID = 203L;

	// VKNR-Bereiche
	private ArrayList<Feld9470> m_Feld9470;

	/**
	 * Liefert alle Bereiche
	 * 
	 * @return ArrayList
	 */
	public ArrayList<Feld9470> getFeld9470() {
		return m_Feld9470;
	}

	/**
	 * Ermittelt die Abrechnungsart zu VKNR und KTAB, sonst "1"
	 * 
	 * @param sVKNR
	 *            String
	 * @param sKTAB
	 *            String
	 * @return String
	 */
	public String getAbrechnungsart(String sVKNR, String sKTAB) {
		// Only a five-character VKNR is looked up. Any other length gives the default "1".
		if (sVKNR.length() == 5) {
			int nLength = m_Feld9470.size();
			// Uses the last three characters, e.g. "12345" gives 345. A non-numeric suffix throws
			// NumberFormatException.
			short nVKNR = Short.parseShort(sVKNR.substring(2));
			for (int i = 0; i < nLength; i++) {
				Feld9470 bereich = m_Feld9470.get(i);

				// In Nummernbereich
				if (bereich.getFeld9470() <= nVKNR && bereich.getFeld9471() >= nVKNR) {
					Feld4106 eintrag;
					if ((eintrag = bereich.getFeld4106(sKTAB)) != null) {
						return eintrag.getFeld4107();
					}

					// The first matching range stops the search even when it has no entry for this
					// KTAB, so later overlapping ranges are never checked.
					return "1";
				}
			}

			return "1";
		} else {
			return "1";
		}
	}

	/**
	 * Speichert einen Bereich
	 * 
	 * @param feld9470
	 *            Feld9470
	 */
	public void addFeld9470(Feld9470 feld9470) {
		m_Feld9470.add(feld9470);
	}

	/**
	 * Liefert einen neuen Bereich
	 * 
	 * @return Feld9470
	 */
	public Feld9470 newFeld9470() {
		return new Feld9470();
	}

	/**
	 * Liefert einen neuen Eintrag
	 * 
	 * @return Feld4106
	 */
	public Feld4106 newFeld4106() {
		return new Feld4106();
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx7() {
		super();
		m_Feld9470 = new ArrayList<Feld9470>();
	}

	/**
	 * Bounds are shorts and are compared against the three-digit VKNR suffix.
	 */
	public class Feld9470 implements Serializable {

		static final long serialVersionUID = 203L;

		// von VKNR
		private short m_nFeld9470;

		// bis VKNR
		private short m_nFeld9471;

		// Eintraege des Bereichs je KTAB
		private HashMap<String, Feld4106> m_Feld4106;

		/**
		 * Liefert die Untergrenze des Bereichs
		 * 
		 * @return short
		 */
		public short getFeld9470() {
			return m_nFeld9470;
		}

		/**
		 * Setzt die Untergrenze des Bereichs
		 * 
		 * @param feld9470
		 *            short
		 */
		public void setFeld9470(short feld9470) {
			m_nFeld9470 = feld9470;
		}

		/**
		 * Liefert die Obergrenze des Bereichs
		 * 
		 * @return short
		 */
		public short getFeld9471() {
			return m_nFeld9471;
		}

		/**
		 * Setzt die Obergrenze des Bereichs
		 * 
		 * @param feld9471
		 *            short
		 */
		public void setFeld9471(short feld9471) {
			m_nFeld9471 = feld9471;
		}

		/**
		 * Liefert die Eintraege des Bereichs
		 * 
		 * @return Iterator
		 */
		public Iterator<Feld4106> getFeld4106() {
			return m_Feld4106.values().iterator();
		}

		/**
		 * Liefert den Eintrag zu einem Schlüssel
		 * 
		 * @param feld4106
		 *            String
		 * @return Feld4106
		 */
		public Feld4106 getFeld4106(String feld4106) {
			return m_Feld4106.get(feld4106);
		}

		/**
		 * Speichert einen Eintrag
		 * 
		 * @param feld4106
		 *            Feld4106
		 */
		public void addFeld4106(Feld4106 feld4106) {
			// An entry with the same KTAB replaces the earlier one.
			m_Feld4106.put(feld4106.getFeld4106(), feld4106);
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld9470() {
			super();
			m_Feld4106 = new HashMap<String, Feld4106>();
		}
	}

	public class Feld4106 implements Serializable {

		static final long serialVersionUID = 203L;

		// Schluessel
		private String m_Feld4106;

		// zu setzende Abrechnungsart
		private String m_Feld4107;

		/**
		 * Liefert den Schluessel
		 * 
		 * @return String
		 */
		public String getFeld4106() {
			return m_Feld4106;
		}

		/**
		 * Setzt den Schluessel
		 * 
		 * @param feld4106
		 *            String
		 */
		public void setFeld4106(String feld4106) {
			m_Feld4106 = feld4106;
		}

		/**
		 * Liefert die Abrechnungsart
		 * 
		 * @return String
		 */
		public String getFeld4107() {
			return m_Feld4107;
		}

		/**
		 * Setzt die Abrechnungsart
		 * 
		 * @param feld4107
		 *            String
		 */
		public void setFeld4107(String feld4107) {
			m_Feld4107 = feld4107;
		}

		// --------------------------------------------------------------------------------------------------------------------
		public Feld4106() {
			super();
		}
	}
}
