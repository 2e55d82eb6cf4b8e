package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the 9400, 9401, 9409 and 9405 values plus the 9410 entries. Each 9410 entry is stored
 * under the key its own getFeld9410() returns.
 */
public class Satzkvx1 implements Serializable {

	private static final long serialVersionUID = 203L;

	// 9400
	private String m_Feld9400;

	// 9401
	private String m_Feld9401;

	// 9409
	private String m_Feld9409;

	// 9405
	private String m_Feld9405;

	// 9410: Eintraege, abgelegt unter ihrem Feld9410-Wert
	private HashMap<String, Feld9410> m_Feld9410;

	/**
	 * Liefert Feld 9400
	 * 
	 * @return String
	 */
	public String getFeld9400() {
		return m_Feld9400;
	}

	/**
	 * Setzt Feld 9400
	 * 
	 * @param feld9400
	 *            String
	 */
	public void setFeld9400(String feld9400) {
		m_Feld9400 = feld9400;
	}

	/**
	 * Liefert Feld 9401
	 * 
	 * @return String
	 */
	public String getFeld9401() {
		return m_Feld9401;
	}

	/**
	 * Setzt Feld 9401
	 * 
	 * @param feld9401
	 *            String
	 */
	public void setFeld9401(String feld9401) {
		m_Feld9401 = feld9401;
	}

	/**
	 * Liefert Feld 9409
	 * 
	 * @return String
	 */
	public String getFeld9409() {
		return m_Feld9409;
	}

	/**
	 * Setzt Feld 9409
	 * 
	 * @param feld9409
	 *            String
	 */
	public void setFeld9409(String feld9409) {
		m_Feld9409 = feld9409;
	}

	/**
	 * Liefert Feld 9405
	 * 
	 * @return String
	 */
	public String getFeld9405() {
		return m_Feld9405;
	}

	/**
	 * Setzt Feld 9405
	 * 
	 * @param feld9405
	 *            String
	 */
	public void setFeld9405(String feld9405) {
		m_Feld9405 = feld9405;
	}

	/**
	 * Liefert alle Eintraege
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld9410> getFeld9410() {
		// Iteration order is that of the HashMap, not the order in which entries were added.
		return m_Feld9410.values().iterator();
	}

	/**
	 * @param feld9410 String
	 * @return Feld9410
	 */
	public Feld9410 getFeld9410(String feld9410) {
		// Returns null when no entry is stored under this key.
		return m_Feld9410.get(feld9410);
	}

	/**
	 * @param feld9410 Feld9410
	 */
	public void addFeld9410(Feld9410 feld9410) {
		// An entry with the same key replaces the earlier one, so only the last added survives.
		m_Feld9410.put(feld9410.getFeld9410(), feld9410);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx1() {
		super();
		// The map is created here, so the 9410 accessors never see a null map.
		m_Feld9410 = new HashMap<String, Feld9410>();
	}
}
