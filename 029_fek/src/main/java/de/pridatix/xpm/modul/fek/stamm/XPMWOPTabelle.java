/*
 * Holds the WOP key table in one shared static field. getInstance creates it lazily, and
 * setInstance installs this object instead.
 */
package de.pridatix.xpm.modul.fek.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * WOPTabelle
 */
public final class XPMWOPTabelle extends KeyTab
{

    static final long serialVersionUID = 207L;

    /**
     * Instanz
     */
    protected static XPMWOPTabelle instance = null;


    /**
     * Konstruktor
     * @throws XPMException
     */
    public XPMWOPTabelle() throws XPMException
    {
    	super( "WOPTabelle", "KeyTab", null, true, 1 );
    }

    /**
     * Instanz erzeugen
     * @throws XPMException
     */
    public static XPMWOPTabelle getInstance() throws XPMException
    {
    	// The first call builds the table. Later calls return it unchanged until another
    	// setInstance call.
    	if ( instance == null )
    		instance = new XPMWOPTabelle();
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
	    // unmarshal runs only when m_nSerialize is 0. For every other value, the table is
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
