package de.pridatix.xpm.core.stamm.keytab;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

import java.util.TreeMap;

/**
 * Schlüsseltabelle (XML "keytabs/keytab/key"), indiziert über das Attribut "V" der Schlüssel.
 */
public class KeyTab extends EingabeDatei {

	protected static final long serialVersionUID = 207L;

	/**
	 * Sorted map, so getKeys() iterates in key order. A key whose id is already present replaces
	 * the earlier one.
	 */
	private TreeMap<String, Key> keys_ = new TreeMap<>();


	public KeyTab(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException {

		super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

		// Eingelesen wird nur bei gültiger Datendatei und gewünschter Serialisierung.
		if (m_nSerialize > 0 && m_bValid) {
			// With an invalid file or no serialization, the table stays empty.
			unmarshal();
		}
	}

	@Override
	protected void unmarshal() throws XPMException {

		unmarshal(new KeyTabHandler(this));
	}

	/**
	 * Liefert die Schlüssel, sortiert nach "V".
	 */
	public TreeMap<String, Key> getKeys() {

		return keys_;
	}

	/**
	 * Liefert den Schlüssel mit dem Wert "V" oder null, wenn er unbekannt ist.
	 */
	public Key getKey(String sKey) {

		return keys_.get(sKey);
	}

	public void add(Key key) {

		// Keyed by getId(), so with duplicate ids the key read last wins.
		keys_.put(key.getId(), key);
	}

	@Override
	protected void clearData() throws XPMException {

		keys_.clear();
	}

	/**
	 * The target gets this very map, not a copy, so later changes to either show in both.
	 */
	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException {

		((KeyTab) eingabe).keys_ = keys_;
	}
}
