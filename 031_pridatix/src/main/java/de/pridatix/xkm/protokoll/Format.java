package de.pridatix.xkm.protokoll;

/**
 * Ein Ausgabe-Format des Protokolls (Kennung, Status, Name und Dateiendung),
 * verwaltet von AusgabeFormat
 */
class Format
{
	int		m_nKennung;
	boolean	m_bActive;
	String	m_sName;
	String	m_sSuffix;

	/**
	 * Values are stored as passed, with no null or range checks on name, suffix or Kennung.
	 */
	Format( int nKennung, boolean bActive, String sName, String sSuffix )
	{
		m_nKennung = nKennung;
		m_bActive = bActive;
		m_sName = sName;
		m_sSuffix = sSuffix;
	}
}
