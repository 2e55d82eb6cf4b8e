package de.pridatix.xpm.core.stamm.EBM;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Objekt für Stammdatensätze aus einer EBM-Stammdatei unterschiedlicher Version (EBM, VIA...)
 */
public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 207L;
	private EhdHeader header_;
	private HashMap<String, Gnr> gnrListe_;

	/**
	 * Erzeugt eine neue Liste von Stammdaten.
	 * @param sInstanz  Objektinstanz, für die das StammDaten-Objekt angelegt wird
	 * @param sKlasse   Klasse, der das Objekt zugehören soll
	 * @param sDatendatei Datendatei
	 * @param bContainer Container-Kennzeichen
	 * @param nSerialize Für > 0 werden die Daten eingelesen.
	 * @throws XPMException  Bei Fehlern beim Einlesen.
	 */
	public StammDaten(String sInstanz, String sKlasse, String sDatendatei,
			   		   boolean bContainer, int nSerialize)
	throws XPMException
	{
		super(sInstanz,sKlasse,sDatendatei,bContainer,nSerialize);

		header_ = new EhdHeader();
		gnrListe_ = new HashMap<String, Gnr>();

		// Data is read only when nSerialize is positive and the base class has marked the input
		// valid; otherwise the list stays empty.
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
		unmarshal(new EBMStammHandler(this));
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
	 * Ermittelt bestimmte EBM/GNR anhand der Id.
	 * @param id ID
	 * @return Gnr
	 */
	public Gnr getGnr(String id)
	{
		return gnrListe_.get(id);
	}

	public void add(Gnr gnr)
	{
		// Keyed by id_, so a later record with the same id replaces the earlier one; a record
		// whose id is null is stored under the null key.
		gnrListe_.put(gnr.id_, gnr);
	}

	/**
	 * Ermittelt den Header für diese Stammdaten.
	 * @return Header
	 */
	public EhdHeader getHeader()
	{
		return header_;
	}

	@Override
	protected void clearData() throws XPMException
	{
		// A fresh header replaces the old one rather than clearing it, so a handler built earlier
		// still writes into the discarded header.
		gnrListe_.clear();
		header_ = new EhdHeader();
	}

	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException
	{
		StammDaten other = (StammDaten)eingabe;
		// Hands over references, not copies: afterwards both objects share the same map and
		// header.
		other.gnrListe_ = gnrListe_;
		other.header_ = header_;
	}


}
