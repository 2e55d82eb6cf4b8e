/*
 * Holds a list of 6125 strings; setFeld6125 appends to it rather than replacing, so repeated calls
 * keep every value.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;
import java.util.ArrayList;

public class Satz2025 implements Serializable {

	private static final long serialVersionUID = 207L;

	private ArrayList<String> m_Feld6125;
	
	public Satz2025() {
		m_Feld6125= new ArrayList<String>();
	}
	
	public ArrayList<String> getFeld6125() {
		return m_Feld6125;
	}
	
	public void setFeld6125(String feld6125) {
		m_Feld6125.add(feld6125);
	}
}
