package de.pridatix.xpm.core.stamm.KTS;

import de.pridatix.xpm.core.format.IGeultigkeit;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.util.Quartal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Satz des KTS.
 *
 */
public final class SatzKTS implements Serializable, IGeultigkeit
{
	private static final long serialVersionUID = 207L;
	
	private String ktNr_;

	private final HashMap< String, IK > mapIK_ = new HashMap<>();
	/**
	 * These fields are serialized. Streams written without them leave setDAVIK_ empty after
	 * deserialization.
	 */
	private HashSet< String > setDAVIK_ = new HashSet<>();
	private String ebsIK_;

	private Quartal gueltigkeitsBeginn_;
	private Quartal gueltigkeitsEnde_;
	private String vertragsKV_;
	private String wop_;
	private String ktGruppe_;

	private final HashMap< String, String > ktAB_ = new HashMap<>(); // korrespondiert mit KT-Abrechnungsgebiet
	private String go_;

	private final HashSet< String > unzKVGBereich_ = new HashSet<>();

	/**
	 * Only the number is transient. The resolved link in aufnehmenderKT_ is serialized.
	 */
	private transient String vknrAufnehmenderKT_;
	private SatzKTS aufnehmenderKT_;

	/**
	 * Liefert die KT-Nummer.
	 *
	 * @return Kostenträgernummer
	 */
	public String getKTNr()
	{
		return ktNr_;
	}

	/**
	 * Setzt die Kostenträgernummer.
	 *
	 * @param ktNr Kostenträgernummer
	 */
	public void setKTNr( String ktNr )
	{
		ktNr_ = ktNr;
	}

	/**
	 * Liefert ein IK-Objekt.
	 *
	 * @param ik Institutionskennzeichen
	 * @return IK
	 */
	public IK getIK( String ik )
	{
		return mapIK_.get( ik );
	}
	
	/**
	 * Liefert das Abrechnungsik.
	 * 
	 * @return IK
	 */
	public IK getAbrechnungsIK()
	{
		// Returns the first flagged IK in HashMap order, which is not defined if several are
		// flagged. Returns null if none is flagged.
		Iterator< IK > iter = mapIK_.values().iterator();
		while ( iter.hasNext() ) 
		{
			IK ik = iter.next(); 
			if ( ik.isAbrechnungsIK() )
			{
				return ik;
			}
		}
		return null;
	}

	/**
	 * Liefert einen Iterator für die IK's dieses Kostenträgers.
	 *
	 * @return Iterator IK-Liste
	 */
	public Iterator<IK> getIKIterator()
	{
		return mapIK_.values().iterator();
	}

	/**
	 * Fügt eine IK-Nummer hinzu.
	 *
	 * @param ik Institutionskennzeichen
	 */
	public void addIK( IK ik )
	{
		// Keyed by IK number, so a repeated IK replaces the earlier object.
		mapIK_.put( ik.getIK(), ik );
	}

	public String getKTGruppe()
	{
		return ktGruppe_;
	}

	/**
	 * Fügt eine DAV-IK hinzu.
	 *
	 * @param davIK Institutionskennzeichen DAV
	 */
	public void addDAVIK( String davIK )
	{
		setDAVIK_.add( davIK );
	}

	/**
	 * Liefert die DAV-IK-Liste.
	 *
	 * @return Liste DAV-IK
	 */
	public HashSet<String> getDAVIKSet()
	{
		// Returns the live set, so changes by the caller affect this record.
		return setDAVIK_;
	}
	
	/**
	 * Setzt die EBS-IK.
	 *
	 * @param ebsIK Institutionskennzeichen EBS
	 */
	public void setEBSIK( String ebsIK )
	{
		ebsIK_ = ebsIK;
	}

	/**
	 * Liefert die EBS-IK.
	 *
	 * @return Institutionskennzeichen EBS
	 */
	public String getEBSIK()
	{
		return ebsIK_;
	}

	public void setKTGruppe( String ktGruppe )
	{
		ktGruppe_ = ktGruppe;
	}

	/**
	 * Liefert den Kostenträger-Abrechnungsgebiet-Name.
	 *
	 * @param ktAB KT-Abrechnungsgebiet
	 * @return Kostenträger-Abrechnungsgebiet-Name
	 */
	public String getKTABName( String ktAB )
	{
		return ktAB_.get( ktAB );
	}

	/**
	 * Liefert den Kostenträger-Abrechnungsgebiet-Name nach erfolgter VKNr-Fusion.
	 *
	 * @param ktAB KT-Abrechnungsgebiet
	 * @return Kostenträger-Abrechnungsgebiet-Name
	 */
	public String getKTABNameNachFusion( String ktAB )
	{
		// Follows the chain to its end: for A → B → C, C's name is returned. A cycle in the chain
		// makes this loop forever.
		SatzKTS kt = this;
		while ( kt.aufnehmenderKT_ != null )
		{
			kt = kt.aufnehmenderKT_;
		}
		return kt.ktAB_.get( ktAB );
	}

	public void setKTAB( String ktAB, String name )
	{
		// A second name for the same area replaces the first.
		ktAB_.put( ktAB, name );
	}

	public void setGueltigkeit( String sGueltigkeit )
	{
		Util.setGueltigkeit( sGueltigkeit, this );
	}

	public Quartal getGueltigkeitsBeginn()
	{
		return gueltigkeitsBeginn_;
	}

	@Override
	public void setGueltigkeitsBeginn( Quartal gueltigkeitsBeginn )
	{
		gueltigkeitsBeginn_ = gueltigkeitsBeginn;
	}

	public Quartal getGueltigkeitsEnde()
	{
		return gueltigkeitsEnde_;
	}

	@Override
	public void setGueltigkeitsEnde( Quartal gueltigkeitsEnde )
	{
		gueltigkeitsEnde_ = gueltigkeitsEnde;
	}

	public String getVertragsKV()
	{
		return vertragsKV_;
	}

	public void setVertragsKV( String vertragsKV )
	{
		vertragsKV_ = vertragsKV;
	}

	public String getWop()
	{
		return wop_;
	}

	public void setWop( String wop )
	{
		wop_ = wop;
	}

	public String getGO()
	{
		return go_;
	}

	public void setGO( String go )
	{
		go_ = go;
	}

	public boolean isUnzKVGBereich( String kvBereich )
	{
		return unzKVGBereich_.contains( kvBereich );
	}

	public void setUnzKVGBereich( String kvBereich )
	{
		// Adds to a set rather than replacing, so repeated calls collect areas.
		unzKVGBereich_.add( kvBereich );
	}

	public String getVknrAufnehmenderKT()
	{
		return vknrAufnehmenderKT_;
	}

	public void setVknrAufnehmenderKT( String vknrAufnehmenderKT )
	{
		vknrAufnehmenderKT_ = vknrAufnehmenderKT;
	}

	public SatzKTS getAufnehmenderKT()
	{
		return aufnehmenderKT_;
	}

	public void setAufnehmenderKT( SatzKTS aufnehmenderKT )
	{
		aufnehmenderKT_ = aufnehmenderKT;
	}

	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		if ( setDAVIK_ == null )
		{
			setDAVIK_ = new HashSet<>();
		}
	}
}
