/*
 * Serializable record that collects repeated values of field 9472 in arrival order; the list
 * starts empty, and duplicates are kept.
 */
package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.ArrayList;

public class Satzkvx8 implements Serializable
{
	private static final long serialVersionUID = 203L;

	private ArrayList<String> m_Feld9472;

	public Satzkvx8()
	{
		m_Feld9472 = new ArrayList<String>();
	}

	public ArrayList<String> getFeld9472()
	{
		return m_Feld9472;
	}
	
	public void addFeld9472(String feld9472)
	{
		m_Feld9472.add(feld9472);
	}
}
