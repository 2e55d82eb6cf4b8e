package de.pridatix.xpm.core.util;

import java.io.Serializable;

/**
 * Veraenderbarer Zaehler, z.B. fuer die Meldungsstatistik in einer Map.
 * <code>toString()</code> liefert den Wert.
 */
public final class VarInteger implements Serializable
{
	private static final long serialVersionUID = 207L;

	private int m_nWert;

	public VarInteger( int nWert )
	{
		m_nWert = nWert;
	}

	public void add( int nWert )
	{
		// There is no overflow check; the value wraps past Integer.MAX_VALUE.
		m_nWert += nWert;
	}

	public void add( VarInteger wert )
	{
		// Adds the other counter's current value and leaves that counter unchanged.
		m_nWert += wert.m_nWert;
	}

	@Override
	public String toString()
	{
		return String.valueOf( m_nWert );
	}
}
