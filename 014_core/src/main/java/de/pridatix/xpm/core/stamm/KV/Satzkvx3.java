package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds 2018 entries, each stored under the value its getFeld2018() returns.
 */
public class Satzkvx3 implements Serializable {

	private static final long serialVersionUID = 203L;

	// 2018: Eintraege, abgelegt unter ihrem Feld2018-Wert
	private HashMap<String, Feld2018> m_Feld2018;

	/**
	 * Liefert alle Einträge
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld2018> getFeld2018() {
		return m_Feld2018.values().iterator();
	}

	/**
	 * Liefert den Eintrag zu einem Schlüssel
	 * 
	 * @param feld2018
	 *            String
	 * @return Feld2018
	 */
	public Feld2018 getFeld2018(String feld2018) {
		return m_Feld2018.get(feld2018);
	}

	/**
	 * Speichert einen Eintrag
	 * 
	 * @param feld2018
	 *            Feld2018
	 */
	public void addFeld2018(Feld2018 feld2018) {
		// A second entry with the same key replaces the first.
		m_Feld2018.put(feld2018.getFeld2018(), feld2018);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Satzkvx3() {
		super();
		m_Feld2018 = new HashMap<String, Feld2018>();
	}

}
