package de.pridatix.xpm.core.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Ein Quartal eines Jahres. Als Text wird es in der Form "QJJJJ" angegeben (z.B. "12021" fuer
 * das 1. Quartal 2021); <code>toString()</code> liefert "Q/JJJJ" (z.B. "1/2021").
 * Ein leeres oder zurueckgesetztes Quartal ist ungueltig (<code>isValid()</code> liefert false).
 */
public class Quartal implements Serializable
{
	private static final long serialVersionUID = 207L;

	private int m_nJahr;
	private int m_nQuartal;		// 1..4, 0 = ungueltig

	/** Ungueltiges Quartal, wird mit <code>parseQuartal</code> gesetzt */
	public Quartal()
	{
		reset();
	}

	/**
	 * @param sQuartal Quartal in der Form "QJJJJ"
	 * @throws IllegalArgumentException bei einem falschen Quartal
	 */
	public Quartal( String sQuartal )
	{
		parseQuartal( sQuartal );
	}

	/**
	 * @param datum ein Tag des Quartals
	 */
	public Quartal( Date datum )
	{
		parseQuartal( datum );
	}

	/**
	 * Setzt das Quartal aus einem Text der Form "QJJJJ". Bei einem falschen Text ist das Quartal
	 * danach ungueltig und eine IllegalArgumentException wird geworfen.
	 *
	 * @param sQuartal Quartal in der Form "QJJJJ"
	 */
	public void parseQuartal( String sQuartal )
	{
		// Reset first so a rejected text leaves the quarter invalid.
		reset();
		if( sQuartal == null || sQuartal.length() != 5 )
			throw new IllegalArgumentException( "Ung\u00fcltiges Quartal: " + sQuartal );

		// Character.digit gives -1 for a non-digit, which the range check below rejects.
		int nQuartal = Character.digit( sQuartal.charAt( 0 ), 10 );
		int nJahr;
		try
		{
			// For example, "12021" gives quarter 1 and year 2021. A non-numeric year becomes -1
			// and is rejected.
			nJahr = Integer.parseInt( sQuartal.substring( 1 ) );
		}
		catch( NumberFormatException ex )
		{
			nJahr = -1;
		}
		if( nQuartal < 1 || nQuartal > 4 || nJahr < 0 )
			throw new IllegalArgumentException( "Ung\u00fcltiges Quartal: " + sQuartal );

		m_nQuartal = nQuartal;
		m_nJahr = nJahr;
	}

	/**
	 * Setzt das Quartal, in dem der Tag liegt.
	 *
	 * @param datum ein Tag des Quartals
	 */
	public void parseQuartal( Date datum )
	{
		// Uses the default time zone and calendar of the running JVM.
		Calendar cal = Calendar.getInstance();
		cal.setTime( datum );
		m_nJahr = cal.get( Calendar.YEAR );
		// MONTH counts from 0: March (2) gives 2/3+1 = 1, and October (9) gives 4.
		m_nQuartal = cal.get( Calendar.MONTH ) / 3 + 1;
	}

	/** Macht das Quartal ungueltig */
	public void reset()
	{
		m_nJahr = 0;
		m_nQuartal = 0;
	}

	public boolean isValid()
	{
		return m_nQuartal != 0;
	}

	public int getJahr()
	{
		return m_nJahr;
	}

	public int getQuartalImJahr()
	{
		return m_nQuartal;
	}

	/** Laufende Nummer des Quartals, zum Vergleichen und Rechnen */
	private int getIndex()
	{
		// For example, 1/2021 gives 8084 and 4/2020 gives 8083, so neighbouring quarters differ by
		// 1 across years.
		return m_nJahr * 4 + m_nQuartal - 1;
	}

	/**
	 * @return true, wenn beide Quartale gueltig sind und dieses vor dem anderen liegt
	 */
	public boolean before( Quartal quartal )
	{
		return isValid() && quartal.isValid() && getIndex() < quartal.getIndex();
	}

	/**
	 * @return true, wenn beide Quartale gueltig sind und dieses nach dem anderen liegt
	 */
	public boolean after( Quartal quartal )
	{
		return isValid() && quartal.isValid() && getIndex() > quartal.getIndex();
	}

	/**
	 * @return -1, 0 oder 1, wenn dieses Quartal vor, gleich oder nach dem anderen liegt
	 */
	public int compareTo( Quartal quartal )
	{
		// There is no validity check here. An invalid quarter has index -1 and sorts before every
		// valid one.
		return Integer.signum( getIndex() - quartal.getIndex() );
	}

	/**
	 * @return -1, 0 oder 1, wenn dieses Quartal vor, gleich oder nach dem Quartal des Tages liegt
	 */
	public int compareTo( Date datum )
	{
		return compareTo( new Quartal( datum ) );
	}

	/**
	 * @return Anzahl der Quartale von dem anderen Quartal bis zu diesem (negativ, wenn dieses davor liegt)
	 */
	public int diff( Quartal quartal )
	{
		// For example, 1/2021 against 3/2020 gives 8084 - 8082 = 2.
		return getIndex() - quartal.getIndex();
	}

	/**
	 * @return das Quartal in der Form "Q/JJJJ", z.B. "1/2021"
	 */
	@Override
	public String toString()
	{
		// An invalid quarter prints "0/0".
		return m_nQuartal + "/" + m_nJahr;
	}
}
