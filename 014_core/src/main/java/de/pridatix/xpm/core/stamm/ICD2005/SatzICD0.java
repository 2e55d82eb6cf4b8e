/*
 * Holds five string fields, 9103, 9106, 9111, 9120 and 9212, stored and returned unchanged. In
 * ICD2005.ICDStammHandler one instance is created per sICD0 record and is registered with
 * StammData before its fields arrive.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;

public class SatzICD0 implements Serializable {

	private static final long serialVersionUID = 207L;

	private String m_Feld9103;
	private String m_Feld9106;
	private String m_Feld9111;
	private String m_Feld9120;
	private String m_Feld9212;
	
	public String getFeld9103() {
		return m_Feld9103;
	}
	
	public void setFeld9103(String feld9103) {
		m_Feld9103 = feld9103;
	}
	
	public String getFeld9106() {
		return m_Feld9106;
	}
	
	public void setFeld9106(String feld9106) {
		m_Feld9106 = feld9106;
	}
	
	public String getFeld9111() {
		return m_Feld9111;
	}
	
	public void setFeld9111(String feld9111) {
		m_Feld9111 = feld9111;
	}
	
	public String getFeld9120() {
		return m_Feld9120;
	}
	
	public void setFeld9120(String feld9120) {
		m_Feld9120 = feld9120;
	}
	
	public String getFeld9212() {
		return m_Feld9212;
	}
	
	public void setFeld9212(String feld9212) {
		m_Feld9212 = feld9212;
	}	
}
