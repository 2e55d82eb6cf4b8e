/*
 * Serializable record for the fields 9103, 9106, 9111 and 9212 that occur once per PLZ file.
 * PLZStammHandler creates one instance in its constructor and registers it with StammDaten, so
 * each parse starts from a fresh record whose unset fields stay null.
 */
package de.pridatix.xpm.core.stamm.PLZ;

import java.io.Serializable;

public class SatzPLZ0 implements Serializable
{
	private static final long serialVersionUID = 207L;
	
	private String m_Feld9103;
	private String m_Feld9106;
	private String m_Feld9111;
	private String m_Feld9212;

	public String getFeld9103()
	{
		return m_Feld9103;
	}

	public void setFeld9103(String feld9103)
	{
		m_Feld9103 = feld9103;
	}

	public String getFeld9106()
	{
		return m_Feld9106;
	}

	public void setFeld9106(String feld9106)
	{
		m_Feld9106 = feld9106;
	}

	public String getFeld9111()
	{
		return m_Feld9111;
	}

	public void setFeld9111(String feld9111)
	{
		m_Feld9111 = feld9111;
	}

	/**
	 * @return the feld9212
	 */
	public String getFeld9212()
	{
		return m_Feld9212;
	}

	/**
	 * @param feld9212 the feld9212 to set
	 */
	public void setFeld9212(String feld9212)
	{
		this.m_Feld9212 = feld9212;
	}
}
