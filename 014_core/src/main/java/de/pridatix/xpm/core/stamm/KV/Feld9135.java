package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;

/**
 * Holds a Feld9135 value with its Feld9136 and Feld9137 companions; all three start as null and
 * are set independently.
 */
public class Feld9135 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 9135>
	// Referenzierte GOP und Ersatz-GOP
	private String m_Feld9135;
	private String m_Feld9136;
	private String m_Feld9137;

	/**
	 * @return the m_Feld9135
	 */
	public String getFeld9135() {
		return m_Feld9135;
	}

	/**
	 * @param m_feld9135
	 *            the m_Feld9135 to set
	 */
	public void setFeld9135(String m_feld9135) {
		m_Feld9135 = m_feld9135;
	}

	/**
	 * @return the m_Feld9136
	 */
	public String getFeld9136() {
		return m_Feld9136;
	}

	/**
	 * @param m_feld9136
	 *            the m_Feld9136 to set
	 */
	public void setFeld9136(String m_feld9136) {
		m_Feld9136 = m_feld9136;
	}

	/**
	 * @return the m_Feld9137
	 */
	public String getFeld9137() {
		return m_Feld9137;
	}

	/**
	 * @param m_feld9137
	 *            the m_Feld9137 to set
	 */
	public void setFeld9137(String m_feld9137) {
		this.m_Feld9137 = m_feld9137;
	}
}
