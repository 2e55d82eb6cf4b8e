/*
 * Holds the cost-bearer master data in one static field. getInstance returns a lazily built
 * object, and setInstance replaces it with a loaded one.
 */
package de.pridatix.xpm.modul.fek.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

/**
 * Kostenträger Stamm
 */
public final class XPMKTStamm extends StammDaten
{

	static final long serialVersionUID = 207L;

    /**
     * Instanz
     */
    protected static XPMKTStamm instance = null;


    /**
     * Konstruktor
     * @throws XPMException
     */
    public XPMKTStamm() throws XPMException
    {
    	super( "KTStamm", "KTS_IK", null, false, 2, true );
    }

    /**
     * Instanz erzeugen
     * @throws XPMException
     */
    public static XPMKTStamm getInstance() throws XPMException
    {
    	// Only a null field triggers construction, so an instance set by setInstance is returned
    	// as is.
    	if ( instance == null )
    		instance = new XPMKTStamm();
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
	    // The static field and m_bValid are assigned before unmarshal. If unmarshal throws an
	    // XPMException, this object stays registered and marked valid.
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
