/*
 * Holds the ICD records read from a master-data file and the header of that file. On construction,
 * and whenever unmarshal runs, the ICD.ICDStammHandler fills the header and adds billable records
 * through add. Records are looked up by code in a HashMap. clearData and copyData are the
 * overrides EingabeDatei calls to reset the data or pass it to another instance.
 */
package de.pridatix.xpm.core.stamm.ICD;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.Iterator;

public class StammDaten extends EingabeDatei {
	
	protected static final long serialVersionUID = 207L;
	
	private EhdHeader header_;
	/**
	 * Keyed by SatzICD code; a later record with the same code replaces the earlier one.
	 */
	private HashMap<String, SatzICD> mapICDSaetze_;


	public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException {
		
		super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

		header_= new EhdHeader();
		mapICDSaetze_= new HashMap<>();

		// Runs after header_ and the map are created, because the handler writes into both.
		if (m_nSerialize > 0 && m_bValid) {
			unmarshal();
		}
	}

	@Override
	protected void unmarshal() throws XPMException {
		
		unmarshal(new ICDStammHandler(this));
	}

	public EhdHeader getHeader() {

		return header_;
	}

	/**
	 * HashMap order, so the records come in no fixed order.
	 */
	public Iterator<SatzICD> getICDSaetze() {

		return mapICDSaetze_.values().iterator();
	}

	public SatzICD getICDSatz(String sKey) {

		return mapICDSaetze_.get(sKey);
	}

	public void add(SatzICD satzICD) {

		mapICDSaetze_.put(satzICD.getCode(), satzICD);
	}

	@Override
	protected void clearData() throws XPMException {

		// Replaces the header rather than emptying it, so holders of the old header object keep
		// its values.
		header_= new EhdHeader();
		mapICDSaetze_.clear();
	}

	/**
	 * Kopiert Header und ICD-Sätze in die übergebene Eingabe.
	 * 
	 * @param eingabe	Ziel der Kopie, eine {@link StammDaten}
	 * @throws XPMException	Fehler beim kopieren
	 */
	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException {
		
		StammDaten other;
		
		other= (StammDaten) eingabe;
		
		// Assigns references: afterwards both instances share one header and one map, and changes
		// through either show in both.
		other.header_= this.header_;
		other.mapICDSaetze_= this.mapICDSaetze_;
	}
}
