package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds two int values and a table of Satzkvx5.Feld4239 entries keyed by their Feld4239 value.
 */
public class Feld9460 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 9460>
	// 
	// RLV-Muster
	private int m_Feld9460;
	// <Feld 9461>
	// 
	// Pot.-Faktor
	private int m_Feld9461;
	// <Feld 4239>
	// 
	// GO-Positionsnummern-Potenzialfaktoren
	private HashMap<String, Satzkvx5.Feld4239> m_Feld4239 = new HashMap<String, Satzkvx5.Feld4239>();
	/**
	 * @return the m_Feld9460
	 */
	public int getFeld9460() {
		return m_Feld9460;
	}
	/**
	 * @param feld9460 the m_Feld9460 to set
	 */
	public void setFeld9460(int feld9460) {
		m_Feld9460 = feld9460;
	}
	/**
	 * @return the m_Feld9461
	 */
	public int getFeld9461() {
		return m_Feld9461;
	}
	/**
	 * @param feld9461 the m_Feld9461 to set
	 */
	public void setFeld9461(int feld9461) {
		m_Feld9461 = feld9461;
	}
	/**
	 * @return the m_Feld4239
	 */
	public Iterator<Satzkvx5.Feld4239> getFeld4239() {
		return m_Feld4239.values().iterator();
	}
	public Satzkvx5.Feld4239 getFeld4239(String feld4239) {
		return m_Feld4239.get(feld4239);
	}
	/**
	 * @param feld4239 the entry to add to m_Feld4239
	 */
	public void addFeld4239(Satzkvx5.Feld4239 feld4239) {
		// An entry whose key matches an earlier one replaces it; iteration order follows the
		// HashMap.
		this.m_Feld4239.put(feld4239.getFeld4239(), feld4239);
	}
}
