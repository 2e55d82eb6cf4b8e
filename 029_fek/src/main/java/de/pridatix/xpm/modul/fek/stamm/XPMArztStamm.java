package de.pridatix.xpm.modul.fek.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.AV.StammDaten;

import java.lang.reflect.Field;

/**
 * Vertragsarzt Stamm (nur KV-Version): Betriebsstättennummern (Feld 0201) und Kopfsatz mit Version
 */
public final class XPMArztStamm extends StammDaten
{

	static final long serialVersionUID = 207L;

    /**
     * Instanz
     */
    protected static XPMArztStamm instance = null;


    /**
     * Konstruktor
     * @throws XPMException
     */
    public XPMArztStamm() throws XPMException
    {
    	// This passes false and 2, like the KT master data, while the KV master data files pass
    	// true and 1.
    	super( "ArztStamm", "AV", null, false, 2 );
    }

    /**
     * Instanz erzeugen
     * @throws XPMException
     */
    public static XPMArztStamm getInstance() throws XPMException
    {
    	if ( instance == null )
    		instance = new XPMArztStamm();
    	return instance;
    }

    /**
     * Instanz setzen
     */
    @Override
	public void setInstance() throws XPMException
	{
    	// Installed and marked valid before unmarshal runs. If unmarshal throws, this object stays
    	// the instance and stays marked valid.
    	instance = this;
	    m_bValid = true;
	    if ( m_nSerialize == 0 ) unmarshal();
	}

    /**
     * Feld freigeben
     */
    @Override
	public void unload( Field field ) throws IllegalAccessException
    {
    	field.set( this, null );
    }

}
