package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One Feld9410 value with an ordered list of Feld9411 values; the list keeps insertion order and
 * duplicates.
 */
public class Feld9410 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 9410>
	//
	// <Feld 9411>
	// Regelbezogene Diagnose
	private String m_Feld9410;
	private ArrayList<String> m_Feld9411;

	public Feld9410() {
		this.m_Feld9411 = new ArrayList<String>();
	}

	/**
	 * @return the m_Feld9410
	 */
	public String getFeld9410() {
		return m_Feld9410;
	}

	/**
	 * @param feld9410 the m_Feld9410 to set
	 */
	public void setFeld9410(String feld9410) {
		this.m_Feld9410 = feld9410;
	}

	/**
	 * @return the m_Feld9411
	 */
	public ArrayList<String> getFeld9411() {
		// Returns the live list, so changes made by the caller show up in this object.
		return m_Feld9411;
	}

	/**
	 * @param m_sfeld9411 the value to add to m_Feld9411
	 */
	public void addFeld9411(String m_sfeld9411) {
		this.m_Feld9411.add(m_sfeld9411);
	}
}
