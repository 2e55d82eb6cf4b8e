package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;

/**
 * Same layout as Feld9135 with the key in Feld9138 and an extra Feld9139; every field starts as
 * null and no setter checks its input.
 */
public class Feld9138 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 9138>
	// Referenzierte GOP und Ersatz-GOP IGeL
	private String m_Feld9138;
	private String m_Feld9136;
	private String m_Feld9137;
	private String m_Feld9139;

	/**
	 * @return the m_Feld9138
	 */
	public String getFeld9138() {
		return m_Feld9138;
	}

	/**
	 * @param m_feld9138
	 *            the m_Feld9138 to set
	 */
	public void setFeld9138(String m_feld9138) {
		this.m_Feld9138 = m_feld9138;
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
		this.m_Feld9136 = m_feld9136;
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

	/**
	 * @return the m_Feld9139
	 */
	public String getFeld9139() {
		return m_Feld9139;
	}

	/**
	 * @param m_feld9139
	 *            the m_Feld9139 to set
	 */
	public void setFeld9139(String m_feld9139) {
		this.m_Feld9139 = m_feld9139;
	}
}
