/*
 * Provides one lazily created output-file object registered under the name PDTListe, which the
 * profile adds among its output lists.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeDatei;

/**
 * Berichte fuer die Tabellenstruktur PDTListe.
 */
public final class XPMPDTListe extends AusgabeDatei 
{
	static final long serialVersionUID = 207;
	protected static XPMPDTListe instance = null;

	protected XPMPDTListe() 
	{
		super ( "PDTListe", 0, false );
	}
	
	public static XPMPDTListe getInstance() throws XPMException 
	{
		// The object is built on the first call only; every later call returns the same object.
		if ( instance == null )
		{
			instance = new XPMPDTListe();
		}
		return instance;
	}
} /* class XPMPDTListe */
