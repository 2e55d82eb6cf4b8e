/*
 * Keeps the DMP key table as a singleton for the whole process. Code reaches it through
 * getInstance, which creates it lazily, or through setInstance, which installs an object that
 * already exists.
 */
package de.pridatix.xpm.modul.fek.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * XPM DMP Tabelle
 */
public final class XPMDMPTabelle extends KeyTab
{

    static final long serialVersionUID = 207L;

    /**
     * Instanz
     */
    protected static XPMDMPTabelle instance = null;


    /**
     * Konstruktor
     * @throws XPMException
     */
    public XPMDMPTabelle() throws XPMException
    {
    	super( "DMPTabelle", "KeyTab", null, true, 1 );
    }

    /**
     * Instanz erzeugen
     * @throws XPMException
     */
    public static XPMDMPTabelle getInstance() throws XPMException
    {
    	// The first call constructs the table. Each later call returns that same object until
    	// setInstance replaces it.
    	if ( instance == null )
    		instance = new XPMDMPTabelle();
    	return instance;
    }

    /**
     * Instanz setzen
     */
    @Override
	public void setInstance() throws XPMException
	{
    	instance = this;
	    m_bValid = true;
	    // The content is unmarshalled here only when m_nSerialize is 0. Otherwise the instance is
	    // registered and marked valid without calling unmarshal.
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
