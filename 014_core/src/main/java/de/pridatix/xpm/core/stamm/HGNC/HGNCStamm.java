/*
 * Stores the keys read from a key-table input file, together with the table's id, name and
 * version. On construction, and whenever unmarshal runs, an HGNCStammHandler parses the file. The
 * handler sets the header values and passes each new HGNCKey to add. Lookups go through the sorted
 * map keys_, whose map key is each entry's "DN" attribute. clearData and copyData are the
 * overrides EingabeDatei calls to reset the data or move it into another instance.
 */
package de.pridatix.xpm.core.stamm.HGNC;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

import java.util.TreeMap;

public class HGNCStamm extends EingabeDatei {

	protected static final long serialVersionUID = 207L;

	/**
	 * Sorted by the "DN" value; a later key with the same value replaces the earlier one.
	 */
	private final TreeMap<String, HGNCKey> keys_ = new TreeMap<>();

	private String sId_;
	private String sName_;
	private String sVersion_;
	

	public HGNCStamm(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException {

		super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
	
		// Parses at once only when the inherited serialize setting is positive and the input is
		// marked valid; otherwise the map starts empty.
		if (m_nSerialize > 0 && m_bValid) {
			unmarshal();
		}
	}

	@Override
	protected void unmarshal() throws XPMException {

		unmarshal(new HGNCStammHandler(this));
	}

	public int getSize() {
	
		return keys_.size();
	}

	public TreeMap<String, HGNCKey> getKeys() {
		
		// Returns the live map, so callers' changes alter this instance's data.
		return keys_;
	}
	
	public HGNCKey getKey(String sKey) {
		
    	return keys_.get(sKey);
    }

	public String getKeyValue(String sKey) {

		HGNCKey key;
		
    	// Yields the key's "DN" value, which is also its map key, so a hit returns sKey itself; a
    	// miss returns null.
    	key= keys_.get(sKey);

    	if (key != null)
    		return key.getValue();
    	else
    		return null;
    }
    
	public String getName() {
		return sName_;
	}
	public void setName(String value) {
		this.sName_ = value;
	}
	public String getId() {
		return sId_;
	}
	public void setId(String value) {
		this.sId_ = value;
	}
	public String getVersion() {
		return sVersion_;
	}
	public void setVersion(String value) {
		this.sVersion_ = value;
	}

	public void add(HGNCKey key) {
		
    	// Keyed by the "DN" attribute; a TreeMap with natural ordering throws a
    	// NullPointerException if that attribute is missing.
    	keys_.put(key.getValue(), key);
    }

	@Override
	protected void clearData() throws XPMException {

		keys_.clear();
	}

	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException {

		// The cast throws ClassCastException if the target is not an HGNCStamm.
		HGNCStamm other = (HGNCStamm) eingabe;
		// Merges into the target's map, because keys_ is final and can't be replaced; the HGNCKey
		// objects are shared, not cloned.
		other.keys_.putAll(keys_);
		other.sId_ = sId_;
		other.sName_ = sName_;
		other.sVersion_ = sVersion_;
	}
}
