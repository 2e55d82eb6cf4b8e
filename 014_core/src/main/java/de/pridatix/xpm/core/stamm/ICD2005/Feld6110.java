/*
 * Holds three string fields and an ordered list of Feld6113 entries for one item of a Satz2020.
 * The list starts empty and grows through addFeld6113.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;
import java.util.ArrayList;

public class Feld6110 implements Serializable {

	private static final long serialVersionUID = 207L;
	
	private String m_Feld6110;
	private String m_Feld6111;
	private String m_Feld6112;
	/**
	 * Created in the constructor, so it is never null; the getter returns this live list.
	 */
	private ArrayList<Feld6113> m_Feld6113;
	
	public Feld6110() {
		m_Feld6113= new ArrayList<Feld6113>();
	}
	
	public String getFeld6110() {
		return m_Feld6110;
	}
	
	public void setFeld6110(String feld6110) {
		m_Feld6110 = feld6110;
	}
	
	public String getFeld6111() {
		return m_Feld6111;
	}
	
	public void setFeld6111(String feld6111) {
		m_Feld6111 = feld6111;
	}
	
	public String getFeld6112() {
		return m_Feld6112;
	}
	
	public void setFeld6112(String feld6112) {
		m_Feld6112 = feld6112;
	}
	
	public ArrayList<Feld6113> getFeld6113() {
		return m_Feld6113;
	}
	
	public void addFeld6113(Feld6113 feld6113) {
		m_Feld6113.add(feld6113);
	}
}
