/*
 * An institution code (IK) with a validity range in quarters and a flag that marks it as the
 * billing IK.
 */
package de.pridatix.xpm.core.stamm.KTS;

import de.pridatix.xpm.core.format.IGeultigkeit;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.util.Quartal;

import java.io.Serializable;

public final class IK implements Serializable, IGeultigkeit
{
	private static final long serialVersionUID = 207L;
	
	private String ik_;

	private Quartal gueltigkeitsBeginn_;
	private Quartal gueltigkeitsEnde_;

	private boolean bAbrechnungsIK_;

	public IK( String ik, String sAbrechnungsIK )
	{
		ik_ = ik;
		// The flag is set only for the exact value "abrechnungs_ik". A null or any other value
		// leaves it false.
		if ( sAbrechnungsIK != null && sAbrechnungsIK.equals( "abrechnungs_ik" ) )
		{
			bAbrechnungsIK_ = true;
		}
	}

	// Getter/Setter

	public String getIK()
	{
		return ik_;
	}

	public void setIK( String ik )
	{
		ik_ = ik;
	}

	public void setGueltigkeit( String sGueltigkeit )
	{
		// Hands the raw validity string and this object, as IGeultigkeit, to Util.setGueltigkeit.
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

	public boolean isAbrechnungsIK()
	{
		return bAbrechnungsIK_;
	}
}
