/*
 * Serializable record for one s2150 element, holding fields 0150, 3116 and 3117. The PLZ
 * StammDaten map uses field 0150 as key, and changing it after add leaves the entry under its old
 * key.
 */
package de.pridatix.xpm.core.stamm.PLZ;

import java.io.Serializable;

public class Satz2150 implements Serializable
{
	private static final long serialVersionUID = 207L;
	
	private String m_Feld0150;
	private String m_Feld3116;
	private String m_Feld3117;
	
	public String getFeld0150()
	{
		return m_Feld0150;
	}
	
	public void setFeld0150(String feld0150)
	{
		this.m_Feld0150=feld0150;
	}
	
	public String getFeld3116()
	{
		return m_Feld3116;
	}
	
	public void setFeld3116(String feld3116)
	{
		this.m_Feld3116=feld3116;
	}
	
	public String getFeld3117()
	{
		return m_Feld3117;
	}
	
	public void setFeld3117(String feld3117)
	{
		this.m_Feld3117=feld3117;
	}

}
