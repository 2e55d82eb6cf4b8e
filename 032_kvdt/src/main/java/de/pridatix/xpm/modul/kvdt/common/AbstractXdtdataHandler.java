/*
 * Abstract base for xdt data handlers that only passes the XPath expression to
 * AbstractXPMEventHandler.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Basisklasse für Handler von xdt-Daten
 */

public abstract class AbstractXdtdataHandler extends AbstractXPMEventHandler
{
	public AbstractXdtdataHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}
}
