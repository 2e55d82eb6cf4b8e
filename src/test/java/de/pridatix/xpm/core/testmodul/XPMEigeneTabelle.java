package de.pridatix.xpm.core.testmodul;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

/**
 * Schlüsseltabelle des Testmoduls, gespeichert in eigener Datei.
 */
public final class XPMEigeneTabelle extends KeyTab
{
	/**
	 * The tables are written into the data files with Java serialization. Changing this value
	 * makes existing files unreadable.
	 */
	private static final long serialVersionUID = 207L;

	/** Die Tests setzen die Instanz zurück, um einen neuen Lauf nachzustellen. */
	public static XPMEigeneTabelle instance = null;

	public XPMEigeneTabelle() throws XPMException
	{
		// Differs from XPMTabelle in the last two arguments. The tests expect this table in its
		// own file, EigeneTabelle.bin, not inside the container.
		super("EigeneTabelle", "KeyTab", null, false, 2);
	}

	public static XPMEigeneTabelle getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMEigeneTabelle();
		return instance;
	}

	/**
	 * Called for a loaded table. It becomes the singleton and is marked valid. unmarshal runs only
	 * when m_nSerialize is 0.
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
