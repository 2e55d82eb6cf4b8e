/*
 * Holds the person-group key table in a single static field. It is filled either lazily by
 * getInstance or by setInstance, which also marks the table valid.
 */
package de.pridatix.xpm.modul.fek.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * PersonengruppenTabelle
 */
public final class XPMPersonenGruppeTabelle extends KeyTab
{

    static final long serialVersionUID = 207L;

    /**
     * Instanz
     */
    protected static XPMPersonenGruppeTabelle instance = null;


    /**
     * Konstruktor
     * @throws XPMException
     */
    public XPMPersonenGruppeTabelle() throws XPMException
    {
    	super( "PersonenGruppeTabelle", "KeyTab", null, true, 1 );
    }

    /**
     * Instanz erzeugen
     * @throws XPMException
     */
    public static XPMPersonenGruppeTabelle getInstance() throws XPMException
    {
    	// The constructor runs only while the field is null. After that, each call returns the
    	// same table.
    	if ( instance == null )
    		instance = new XPMPersonenGruppeTabelle();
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
	    // With m_nSerialize equal to 0 the table loads itself through unmarshal. Any other value
	    // skips that call.
	    if ( m_nSerialize == 0 ) unmarshal();
	}

    /**
     * Feld freigeben
     */
    @Override
	public void unload( Field field ) throws IllegalAccessException
    {
    	// Through reflection, sets the passed field of this table to null. The field must belong
    	// to this class or one of its superclasses, or Field.set fails.
    	field.set( this, null );
    }

}
