package de.pridatix.xpm.core.util;

/**
 * Zerlegt einen Text an einem Trennzeichen. Anders als <code>java.util.StringTokenizer</code>
 * bleiben leere Felder erhalten: "a;;b" ergibt "a", "" und "b", "a;" ergibt "a" und "".
 * Ein Text mit n Trennzeichen liefert also immer n+1 Felder.
 */
public class StringTokenizer
{
	private final String m_sText;
	private final char m_cTrenner;
	private int m_nPos;			// Anfang des naechsten Feldes, -1 wenn alle Felder geliefert sind

	public StringTokenizer( String sText, char cTrenner )
	{
		m_sText = sText;
		m_cTrenner = cTrenner;
		m_nPos = 0;
	}

	public boolean hasMoreTokens()
	{
		return m_nPos != -1;
	}

	/**
	 * @return das naechste Feld, eventuell leer
	 * @throws java.util.NoSuchElementException wenn es kein Feld mehr gibt
	 */
	public String nextToken()
	{
		if( m_nPos == -1 )
			throw new java.util.NoSuchElementException();

		// For example, with "a;b" and ';', the first call returns "a" and moves past the
		// separator.
		int nEnde = m_sText.indexOf( m_cTrenner, m_nPos );
		String sToken;
		if( nEnde == -1 )
		{
			sToken = m_sText.substring( m_nPos );
			// -1 marks the end. An empty text still yields one empty field.
			m_nPos = -1;
		}
		else
		{
			sToken = m_sText.substring( m_nPos, nEnde );
			// With "a;" the position becomes 2, the text length, so the next call returns "".
			m_nPos = nEnde + 1;
		}
		return sToken;
	}

	/**
	 * @return Anzahl der Trennzeichen im ganzen Text
	 */
	public int countDelimiters()
	{
		int nAnzahl = 0;
		// Counts over the whole text, regardless of how many tokens were already read.
		for( int i = 0; i < m_sText.length(); i++ )
		{
			if( m_sText.charAt( i ) == m_cTrenner )
				nAnzahl++;
		}
		return nAnzahl;
	}
}
