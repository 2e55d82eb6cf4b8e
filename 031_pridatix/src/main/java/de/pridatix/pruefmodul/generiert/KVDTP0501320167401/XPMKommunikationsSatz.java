/*
 * Provides a lazily created, shared output-file object named KommunikationsSatz on top of
 * AusgabeDatei.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeDatei;

public final class XPMKommunikationsSatz extends AusgabeDatei
{
	protected	static	XPMKommunikationsSatz	instance = null;
				static final long serialVersionUID = 207;

	protected	XPMKommunikationsSatz()
	{ 
		super("KommunikationsSatz", 0, false);	
	}

	public	static	XPMKommunikationsSatz	getInstance()
		throws XPMException
	{
		// Creates the object on first use; later calls return the same one.
		if (instance == null)
			instance = new XPMKommunikationsSatz();

		return instance;
	}
}

/* EOF */
