package de.pridatix.xpm.core.stamm.HDRG;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds all hybrid DRG records of one master file, keyed by id.
 */
public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 207L;
	private EhdHeader header_;
	private HashMap<String, Gnr> gnrListe_;

	/**
	 * Erzeugt eine neue Liste von Stammdaten.
	 * @param sInstanz  Objektinstanz, fuer die das StammDaten-Objekt angelegt wird
	 * @param sKlasse   Klasse, der das Objekt zugehoeren soll
	 * @param sDatendatei Datendatei
	 * @param bContainer Container-Kennzeichen
	 * @param nSerialize Fuer > 0 werden die Daten eingelesen.
	 * @throws XPMException  Bei Fehlern beim Einlesen.
	 */
	public StammDaten(String sInstanz, String sKlasse, String sDatendatei,
			   		   boolean bContainer, int nSerialize)
	throws XPMException
	{
		super(sInstanz,sKlasse,sDatendatei,bContainer,nSerialize);

		header_ = new EhdHeader();
		gnrListe_ = new HashMap<String, Gnr>();

		// Reads data only for positive nSerialize on valid input.
		if (nSerialize > 0)
		{
			if (m_bValid)
			{
				unmarshal();
			}
		}
	}

	@Override
	protected void unmarshal() throws XPMException
	{
		unmarshal(new HDRGStammHandler(this));
	}

	/**
	 * Ermittelt die Liste von Gnr's dieser Stammdaten.
	 * @return Die Liste
	 */
	public Iterator<Gnr> getGnrListe()
	{
		return gnrListe_.values().iterator();
	}

	/**
	 * Ermittelt bestimmte GNR anhand der Id.
	 * @param id ID
	 * @return Gnr
	 */
	public Gnr getGnr(String id)
	{
		return gnrListe_.get(id);
	}

	public void add(Gnr gnr)
	{
		// Same id replaces the earlier record.
		gnrListe_.put(gnr.id_, gnr);
	}

	/**
	 * Ermittelt den Header fuer diese Stammdaten.
	 * @return Header
	 */
	public EhdHeader getHeader()
	{
		return header_;
	}

	@Override
	protected void clearData() throws XPMException
	{
		gnrListe_.clear();
		// A new header object; handlers holding the old one no longer affect this instance.
		header_ = new EhdHeader();
	}

	@Override
	protected void copyData(EingabeDatei eingabe)
		throws XPMException
	{
		StammDaten				   other;

		other = (StammDaten)eingabe;
		// Shares the map and header with the target instead of copying them.
		other.gnrListe_ = gnrListe_;
		other.header_ = header_;
	}


}
