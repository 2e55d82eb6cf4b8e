/*
 * Holds the single SatzPLZ0 record and the Satz2150 records keyed by field 0150. Both are filled
 * through a PLZStammHandler that installs a new SatzPLZ0 when it is built and adds each Satz2150
 * when its 0150 field ends.
 */
package de.pridatix.xpm.core.stamm.PLZ;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

import java.util.HashMap;
import java.util.Iterator;

public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 207L;
	
	private SatzPLZ0				 m_SatzPLZ0;
	private HashMap<String, Satz2150>m_Satz2150;

	/**
	 * Konstruktor
	 * 
	 * @param sInstanz
	 * @param sKlasse
	 * @param sDatendatei
	 * @param bContainer
	 * @param nSerialize
	 */
	public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException
	{
		super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
		
		// The map must exist before unmarshal, since the handler adds records while parsing; a
		// repeated 0150 value keeps only the last record.
		m_Satz2150 = new HashMap<String, Satz2150>();
		
		if ((m_nSerialize > 0) && (m_bValid))
		{
			unmarshal();
		}
	}

	@Override
	protected void unmarshal() throws XPMException
	{
		unmarshal(new PLZStammHandler(this));
	}

	public SatzPLZ0 getSatzPLZ0()
	{
		return m_SatzPLZ0;
	}

	public void setSatzPLZ0(SatzPLZ0 satzPLZ0)
	{
		m_SatzPLZ0 = satzPLZ0;
	}

	public Iterator<Satz2150> getSatz2150()
	{
		return m_Satz2150.values().iterator();
	}

	public Satz2150 getSatz2150(String sKey)
	{
		return (m_Satz2150.get(sKey));
	}

	public void add(Satz2150 satz2150)
	{
		m_Satz2150.put(satz2150.getFeld0150(), satz2150);
	}

	@Override
	protected void clearData() throws XPMException
	{
		// After clearing, getSatzPLZ0 returns null until the next unmarshal creates a new handler.
		m_SatzPLZ0=null;
		m_Satz2150.clear();
	}

	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException
	{
		((StammDaten)eingabe).m_SatzPLZ0=m_SatzPLZ0;
		((StammDaten)eingabe).m_Satz2150=m_Satz2150;
	}

}
