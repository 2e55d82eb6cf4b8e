package de.pridatix.xpm.core.stamm.AV;

import java.io.Serializable;

/**
 * Satzbeschreibung für die Stammdaten - Satz AVS9. 
 *
 */
public class SatzAVS9 implements Serializable {
  private static final long serialVersionUID = 207L;

	/**
	 * Never filled by the handlers shown; it keeps null unless set from outside.
	 */
	private String m_Feld9208;  // XPM-, KV-Limit
	
	public String getFeld9208() {
		return m_Feld9208;
	}
	
	public void setFeld9208(String feld9208) {
		m_Feld9208 = feld9208;
	}
	
}
