/*
 * Plain holder for three related string fields, stored and returned unchanged.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;

public class Feld6113 implements Serializable {

	private static final long serialVersionUID = 207L;
	
	private String m_Feld6113;
	private String m_Feld6114;
	private String m_Feld6115;
	
	public String getFeld6113() {
		return m_Feld6113;
	}
	public void setFeld6113(String feld6113) {
		m_Feld6113 = feld6113;
	}
	public String getFeld6114() {
		return m_Feld6114;
	}
	public void setFeld6114(String feld6114) {
		m_Feld6114 = feld6114;
	}
	public String getFeld6115() {
		return m_Feld6115;
	}
	public void setFeld6115(String feld6115) {
		m_Feld6115 = feld6115;
	}
}
