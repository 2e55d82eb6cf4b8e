/*
 * Holds a string field 6105, a string field 6100 and an ordered list of 6102 strings. The list
 * starts empty and grows through addFeld6102.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;
import java.util.ArrayList;

public class Satz2015 implements Serializable {

	private static final long serialVersionUID = 207L;

	private String m_Feld6105;
	private String m_Feld6100;
	/**
	 * Never null; the getter returns the live list.
	 */
	private ArrayList<String> m_Feld6102;
	
	public Satz2015() {
		m_Feld6102= new ArrayList<String>();
	}
	
	public String getFeld6105() {
		return m_Feld6105;
	}
	
	public void setFeld6105(String feld6105) {
		m_Feld6105 = feld6105;
	}
	
	public String getFeld6100() {
		return m_Feld6100;
	}
	
	public void setFeld6100(String feld6100) {
		m_Feld6100 = feld6100;
	}
	
	public ArrayList<String> getFeld6102() {
		return m_Feld6102;
	}
	
	public void addFeld6102(String feld6102) {
		m_Feld6102.add(feld6102);
	}
}
