/*
 * Holds an ordered list of Feld6110 entries, created empty; addFeld6100 appends a Feld6110 to it.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;
import java.util.ArrayList;

public class Satz2020 implements Serializable {

	private static final long serialVersionUID = 207L;

	private ArrayList<Feld6110> m_Feld6110;
	
	public Satz2020() {
		m_Feld6110= new ArrayList<Feld6110>();
	}
	
	public ArrayList<Feld6110> getFeld6110() {
		return m_Feld6110;
	}
	
	public void addFeld6100(Feld6110 feld6110) {
		m_Feld6110.add(feld6110);
	}
}
