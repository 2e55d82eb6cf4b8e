/*
 * Serializable record holding two optional string fields, 9219 and 9238; both stay null until
 * their setters run, and nothing checks the values.
 */
package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;

public class Satzkvx9  implements Serializable
{
	private static final long serialVersionUID = 203L;

	private String m_Feld9219;
	private String m_Feld9238;

	public String getFeld9219()
	{
		return m_Feld9219;
	}

	public void setFeld9219(String feld9219)
	{
		m_Feld9219 = feld9219;
	}

	public String getFeld9238()
	{
		return m_Feld9238;
	}

	public void setFeld9238(String feld9238)
	{
		m_Feld9238 = feld9238;
	}
}
