package de.pridatix.xpm.core.stamm.KTS;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Zwischenspeicher für KTS.
 *
 */
public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 207L;
	
	private EhdHeader header_ = new EhdHeader();

	private HashMap< String, SatzKTS > mapKTSSaetze_ = new HashMap<>();
	private boolean bIkIndex_ = false;

	private HashSet< String > setVKNr_;
	private HashSet< String > setIK_;

	/**
	 * Konstruktor für Xml -> serialisierte Daten.
	 *
	 * @param sInstanz     Instanzname
	 * @param sKlasse      Klassenname
	 * @param sDatendatei  Name der Datendatei
	 * @param bContainer   Klasse aus Container laden (true/false)
	 * @param nSerialize   serialize format (0/1)
	 * @throws XPMException XPM-Exception
	 */
	public StammDaten( String sInstanz, String sKlasse, String sDatendatei, boolean bContainer,
					   int nSerialize ) throws XPMException
	{
		super( sInstanz, sKlasse, sDatendatei, bContainer, nSerialize );

		// This constructor always uses the KT-number index. setVKNr_ stays null, so existVKNr is
		// always false.
		setIK_ = new HashSet<>();
		// Reading happens only when serialization is requested and the base class marked the input
		// valid.
		if ( nSerialize > 0 && m_bValid )
		{
			unmarshal();
		}
	}

	/**
	 * Konstruktor für Xml -> serialisierte Daten.
	 *
	 * @param sInstanz     Instanzname
	 * @param sKlasse      Klassenname
	 * @param sDatendatei  Name der Datendatei
	 * @param bContainer   Klasse aus Container laden (true/false)
	 * @param nSerialize   serialize format (0/1)
	 * @param bIkIndex     Index der Daten (false=VKNr/true=IK)
	 * @throws XPMException XPM-Exception
	 */
	public StammDaten( String sInstanz, String sKlasse, String sDatendatei, boolean bContainer,
					   int nSerialize, boolean bIkIndex ) throws XPMException
	{
		super( sInstanz, sKlasse, sDatendatei, bContainer, nSerialize );

		bIkIndex_ = bIkIndex;
		// Only one of the two sets is created. Calls on the other are ignored, and its exist
		// method returns false.
		if ( bIkIndex_ )
		{
			setVKNr_ = new HashSet<>();
		}
		else
		{
			setIK_ = new HashSet<>();
		}

		if ( nSerialize > 0 && m_bValid )
		{
			unmarshal();
		}
	}

	@Override
	protected void unmarshal() throws XPMException
	{
		unmarshal( new KTSHandler( this, bIkIndex_ ) ); // danach KT verlinken

		// Must run after the whole file is parsed, because a receiving KT may appear later in the
		// file.
		linkKT();
	}

	/**
	 * Liefert einen Iterator für die KT-Sätze.
	 *
	 * @return Iterator KT-Satz-Liste
	 */
	public Iterator<SatzKTS> getKTSSaetze()
	{
		return mapKTSSaetze_.values().iterator();
	}

	/**
	 * Liefert ein KT-Satz.
	 *
	 * @param sKey KT-Nummer oder IK
	 * @return KT-Satz
	 */
	public SatzKTS getKTSSatz( String sKey )
	{
		// The key is an IK or a KT number, depending on bIkIndex_.
		return mapKTSSaetze_.get( sKey );
	}

	/**
	 * Fügt einen KT-Satz in die Liste ein.
	 *
	 * @param satzKTS zwischengespeicherter KT-Satz
	 */
	public void add( SatzKTS satzKTS )
	{
		mapKTSSaetze_.put( satzKTS.getKTNr(), satzKTS );
	}

	/**
	 * Fügt einen KT-Satz in die Liste ein.
	 *
	 * @param satz KT-Satz
	 * @param sKey KT-Nummer oder IK
	 */
	public void add( SatzKTS satz, String sKey )
	{
		mapKTSSaetze_.put( sKey, satz );
	}

	/**
	 * Speichert die IK.
	 *
	 * @param sKey Institutionskennzeichen KT
	 */
	public void addIK( String sKey )
	{
		if ( setIK_ != null )
		{
			setIK_.add( sKey );
		}
	}

	/**
	 * Prüft ob die IK existiert.
	 *
	 * @param sKey Institutionskennzeichen KT
	 * @return IK vorhanden (true/false)
	 */
	public boolean existIK( String sKey )
	{
		if ( setIK_ != null )
		{
			return setIK_.contains( sKey );
		}
		return false;
	}

	/**
	 * Speichert die VKNr.
	 *
	 * @param sKey VKNr
	 */
	public void addVKNr( String sKey )
	{
		if ( setVKNr_ != null )
		{
			setVKNr_.add( sKey );
		}
	}

	/**
	 * Prüft ob die VKNr existiert.
	 *
	 * @param sKey VKNr
	 * @return VKNr vorhanden (true/false)
	 */
	public boolean existVKNr( String sKey )
	{
		if ( setVKNr_ != null )
		{
			return setVKNr_.contains( sKey );
		}
		return false;
	}

	/**
	 * Liefert den EHD-Header.
	 *
	 * @return EHD-Header
	 */
	public EhdHeader getHeader()
	{
		return header_;
	}

	/**
	 * Verknüpft Kostenträger-Sätze mit aufnehmenden Kostenträgern.
	 */
	protected void linkKT()
	{
		// Here the map is keyed by IK, so KT numbers cannot be looked up directly. Every entry is
		// scanned, which takes quadratic time, and the first match in HashMap order is taken.
		if ( bIkIndex_ )
		{
			Iterator<SatzKTS> iter = mapKTSSaetze_.values().iterator();
			while ( iter.hasNext() )
			{
				SatzKTS kt = iter.next();
				String sVKNR = kt.getVknrAufnehmenderKT();
				if ( sVKNR != null && sVKNR.length() > 0 )
				{
					Iterator< SatzKTS > iterKT = mapKTSSaetze_.values().iterator();
					while ( iterKT.hasNext() )
					{
						SatzKTS aufnehmenderKT = iterKT.next();
						if ( sVKNR.equals( aufnehmenderKT.getKTNr() ) )
						{
							kt.setAufnehmenderKT( aufnehmenderKT );
							break;
						}
					}
				}
			}
		}
		else
		{
			Iterator<SatzKTS> iter = mapKTSSaetze_.values().iterator();
			while ( iter.hasNext() )
			{
				SatzKTS kt = iter.next();
				String sVKNR = kt.getVknrAufnehmenderKT();
				if ( sVKNR != null && sVKNR.length() > 0 )
				{
					// An unknown number stores null, which leaves the record unlinked.
					kt.setAufnehmenderKT( mapKTSSaetze_.get( sVKNR ) );
				}
			}
		}
	}

	@Override
	protected void clearData() throws XPMException
	{
		// The IK and VKNr sets are not cleared here.
		header_ = new EhdHeader();
		mapKTSSaetze_.clear();
	}

	@Override
	protected void copyData( EingabeDatei eingabe ) throws XPMException
	{
		// A non-StammDaten argument throws a ClassCastException. The other object receives
		// references to this header, map and sets, not copies.
		StammDaten other = ( StammDaten ) eingabe;
		other.header_ = header_;
		other.mapKTSSaetze_ =  mapKTSSaetze_;
		other.setIK_ = setIK_;
		other.setVKNr_ = setVKNr_;
	}
}
