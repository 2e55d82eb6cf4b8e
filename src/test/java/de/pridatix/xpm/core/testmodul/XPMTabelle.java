package de.pridatix.xpm.core.testmodul;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

/**
 * Schlüsseltabelle des Testmoduls, gespeichert im Container.
 */
public final class XPMTabelle extends KeyTab
{
	/**
	 * The container stores this table serialized. A different value makes containers written
	 * earlier unreadable.
	 */
	private static final long serialVersionUID = 207L;

	/** Die Tests setzen die Instanz zurück, um einen neuen Lauf nachzustellen. */
	public static XPMTabelle instance = null;

	public XPMTabelle() throws XPMException
	{
		// Tabelle is the table stored inside the container itself. Its arguments differ from
		// XPMEigeneTabelle only in the last two.
		super("Tabelle", "KeyTab", null, true, 1);
	}

	public static XPMTabelle getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMTabelle();
		return instance;
	}

	/**
	 * Same rule as in XPMEigeneTabelle: register as singleton, mark valid, unmarshal only when
	 * m_nSerialize is 0.
	 */
	@Override
	public void setInstance() throws XPMException
	{
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0)
			unmarshal();
	}
}
