package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Holds a flag set from a string and, only while that flag was set to true, a set of Feld0213
 * values.
 */
public class Feld0217 implements Serializable {
	private static final long serialVersionUID = 203L;
	private boolean m_Feld0217;
	private HashSet<String> m_Feld0213;
	
	/**
	 * @return the m_Feld0217
	 */
	public boolean getFeld0217() {
		return m_Feld0217;
	}
	/**
	 * @param feld0217 the m_Feld0217 to set
	 */
	public void setFeld0217(String feld0217) {
		if (feld0217.equals("1")) {
			m_Feld0217 = true;
			// Each call with "1" starts a fresh empty set, dropping values added before; any other
			// value keeps the old set.
			m_Feld0213 = new HashSet<String>();
		} else {
			m_Feld0217 = false;
		}
	}
	/**
	 * @return the m_Feld0213
	 */
	public HashSet<String> getFeld0213() {
		return m_Feld0213;
	}
	
	public boolean getFeld0213(String feld0213) {
		// Throws NullPointerException until setFeld0217 has been called with "1", because the set
		// is created only there.
		return m_Feld0213.contains(feld0213);
	}
	/**
	 * @param feld0213 the value to add to m_Feld0213
	 */
	public void addFeld0213(String feld0213) {
		m_Feld0213.add(feld0213);
	}
}
