package de.pridatix.xpm.core.stamm.KV;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Describes how sort keys are built from a list of typed segments. Segment order in the list
 * decides field order in the key.
 */
public class Satzkvx4 implements Serializable {

	private static final long serialVersionUID = 203L;

	private static final String PAD28 = "                            ";

	/**
	 * Static and shared, and DecimalFormat is not thread-safe. It pads to at least five digits,
	 * e.g. 42 becomes "00042".
	 */
	private static DecimalFormat m_formatNr = new DecimalFormat("00000");

	/**
	 * One static buffer serves every instance. Each getSortKey call clears it, and the returned
	 * string must be taken before the next call.
	 */
	private static XPMStringBuffer m_buffer = new XPMStringBuffer();

	// Segmente fuer den Sortierschluessel
	private final ArrayList<Feld9452> m_Feld9452;

	// Anzahl der Segmente, die in die Gruppenlaenge eingehen
	private int m_Feld9459;

	// Eintraege, abgelegt unter ihrem Feld4239-Wert
	private final HashMap<String, Feld4239> m_Feld4239;

	/**
	 * Zugriff auf die Liste der Segmente
	 * 
	 * @return ArrayList
	 */
	public ArrayList<Feld9452> getFeld9452() {
		return m_Feld9452;
	}

	/**
	 * Haengt ein Segment an die Liste an
	 * 
	 * @param feld9452
	 *            Feld9452
	 */
	public void addFeld9452(Feld9452 feld9452) {
		m_Feld9452.add(feld9452);
	}

	/**
	 * Liefert die Anzahl Segmente
	 * 
	 * @return int
	 */
	public int getFeld9459() {
		return m_Feld9459;
	}

	/**
	 * Setzt die Anzahl Segmente
	 * 
	 * @param feld9459
	 *            int
	 */
	public void setFeld9459(int feld9459) {
		m_Feld9459 = feld9459;
	}

	/**
	 * Liefert alle gespeicherten Eintraege zurück
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld4239> getFeld4239() {
		return m_Feld4239.values().iterator();
	}

	/**
	 * Liefert einen einzelnen Eintrag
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
		// Reads the key field directly, so an entry whose key is null is stored under null.
		m_Feld4239.put(feld4239.m_sFeld4239, feld4239);
	}

	/**
	 * Liefert einen neuen Eintrag
	 * 
	 * @return Feld4239
	 */
	public Feld4239 newFeld4239() {
		return new Feld4239();
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx4() {
		super();
		m_Feld9452 = new ArrayList<Feld9452>();
		// -1 means no count has been set. With -1, getSortKeyGroupLength skips its loop and
		// returns 0.
		m_Feld9459 = -1;
		m_Feld4239 = new HashMap<String, Feld4239>();
	}

	/**
	 * Inner class, so serializing an entry also serializes its enclosing Satzkvx4.
	 */
	public class Feld4239 implements Serializable {

		static final long serialVersionUID = 203L;

		private String m_sFeld4239;

		private String m_sFeld9451;

		/**
		 * Liefert Feld 4239
		 * 
		 * @return String
		 */
		public String getFeld4239() {
			return m_sFeld4239;
		}

		/**
		 * Setzt Feld 4239
		 * 
		 * @param feld4239
		 *            String
		 */
		public void setFeld4239(String feld4239) {
			m_sFeld4239 = feld4239;
		}

		/**
		 * Liefert Feld 9451
		 * 
		 * @return String
		 */
		public String getFeld9451() {
			return m_sFeld9451;
		}

		/**
		 * Setzt Feld 9451
		 * 
		 * @param feld9451
		 *            String
		 */
		public void setFeld9451(String feld9451) {
			m_sFeld9451 = feld9451;
		}
	}

	/**
	 * Errechnet die Gesamtlaenge der ersten Feld9459 Segmente
	 * 
	 * @return int
	 */
	public int getSortKeyGroupLength() {
		int nGroupLength = 0;

		// Runs to m_Feld9459 without checking the list size, so a count larger than the list
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < m_Feld9459; i++) {
			Feld9452 segment = m_Feld9452.get(i);

			switch (segment.getFeld9452()) {
			case 1:
			case 4:
				nGroupLength += 2;
				break;

			case 2:
			case 3:
			case 6:
			case 9:
				nGroupLength++;
				break;

			case 5:
				nGroupLength += 5;
				break;

			case 7:
				nGroupLength += 28;
				break;

			case 8:
				nGroupLength += 4;
				// Segment types not listed here add nothing to the length.
				break;
			}
		}

		return nGroupLength;
	}

	/**
	 * Erzeugt einen Sortierschluessel
	 * 
	 * @param sKTAB
	 *            String
	 * @param sAbrA
	 *            String
	 * @param sGebO
	 *            String
	 * @param sAbrG
	 *            String
	 * @param sVKNR
	 *            String
	 * @param sStatus
	 *            String
	 * @param sName
	 *            String
	 * @param sQuartal
	 *            String
	 * @param bVorQuartal
	 *            boolean
	 * @param sSU
	 *            String
	 * @param nScheinNr
	 *            int
	 * @return String
	 */
	public String getSortKey(String sKTAB, String sAbrA, String sGebO, String sAbrG, String sVKNR, String sStatus,
			String sName, String sQuartal, boolean bVorQuartal, String sSU, int nScheinNr) {
		// Puffer loeschen
		m_buffer.delete();

		// Wie viele Segmente sind enthalten
		int nLength = m_Feld9452.size();

		// Segmenttypen des Sortierschluessels abarbeiten
		for (int i = 0; i < nLength; i++) {
			Feld9452 segment = m_Feld9452.get(i);
			switch (segment.getFeld9452()) {
			case 1:
				m_buffer.append(segment.getKTABValue(sKTAB));
				break;
			case 2:
				m_buffer.append(segment.getAbrAValue(sAbrA));
				break;
			case 3:
				m_buffer.append(segment.getGebOValue(sGebO));
				break;
			case 4:
				m_buffer.append(segment.getAbrGValue(sAbrG));
				break;
			case 5:
				m_buffer.append(sVKNR);
				break;
			case 6:
				m_buffer.append(sStatus);
				break;
			// Pads or cuts the name to exactly 28 characters, so the fields after it start at a
			// fixed position. A null name throws here.
			case 7:
				// Name auf genau 28 Zeichen auffuellen bzw. kuerzen
				int nLen = sName.length();
				if (nLen < 28) {
					m_buffer.append(sName).append(PAD28.substring(0, 28 - nLen));
				} else if (nLen > 28) {
					m_buffer.append(sName.substring(0, 28));
				} else {
					m_buffer.append(sName);
				}
				break;
			case 8:
				m_buffer.append(segment.getQuartalValue(sQuartal, bVorQuartal));
				break;
			case 9:
				m_buffer.append(segment.getSUValue(sSU));
				break;
			}
		}

		// Scheinnummer ist immer am Sortierende
		return m_buffer.append(m_formatNr.format(nScheinNr)).toString();
	}

	/**
	 * Erzeugt einen Sortierschluessel aus KTAB und VKNR
	 * 
	 * @param sKTAB
	 *            String
	 * @param sVKNR
	 *            String
	 * @return String
	 */
	public String getSortKey(String sKTAB, String sVKNR) {
		// Puffer loeschen
		m_buffer.delete();

		// Wie viele Segmente sind enthalten
		int nLength = m_Feld9452.size();

		// nur die KTAB- und VKNR-Segmente des Sortierschluessels abarbeiten
		for (int i = 0; i < nLength; i++) {
			Feld9452 segment = m_Feld9452.get(i);
			switch (segment.getFeld9452()) {
			case 1:
				m_buffer.append(segment.getKTABValue(sKTAB));
				break;

			case 5:
				m_buffer.append(sVKNR);
				break;
			}
		}

		// Ohne KTAB- oder VKNR-Segment: VKNR gefolgt von KTAB
		if (m_buffer.length() == 0) {
			return m_buffer.append(sVKNR).append(sKTAB).toString();
		} else {
			return m_buffer.toString();
		}
	}
}
