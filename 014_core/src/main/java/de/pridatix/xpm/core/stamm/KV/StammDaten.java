/*
 * Holds the ten KV records Satzkvx0 to Satzkvx9 of one input file, read through the EingabeDatei
 * base class. The constructor lets the base class take instance, class, data file and flags, then
 * parses at once when serialization is requested and the input is valid. Parsing goes through a
 * KVStammHandler bound to this object. clearData resets every slot to null, and copyData hands the
 * same record references to another instance.
 */
package de.pridatix.xpm.core.stamm.KV;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 203L;
	
	private Satzkvx0 m_Satzkvx0;
	private Satzkvx1 m_Satzkvx1;
	private Satzkvx2 m_Satzkvx2;
	private Satzkvx3 m_Satzkvx3;
	private Satzkvx4 m_Satzkvx4;
	private Satzkvx5 m_Satzkvx5;
	private Satzkvx6 m_Satzkvx6;
	private Satzkvx7 m_Satzkvx7;
	private Satzkvx8 m_Satzkvx8;
	private Satzkvx9 m_Satzkvx9;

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
		
		// m_nSerialize and m_bValid are read after super() has run, so they reflect the base
		// constructor's state; with a zero or negative serialize value, or with invalid input, the
		// records stay null until something else sets them.
		if ((m_nSerialize > 0) && (m_bValid))
			unmarshal();
	}

	@Override
	protected void unmarshal() throws XPMException
	{
		unmarshal(new KVStammHandler(this));
	}

	public Satzkvx0 getSatzkvx0()
	{
		return m_Satzkvx0;
	}

	public void setSatzkvx0(Satzkvx0 m_Satzkvx0)
	{
		this.m_Satzkvx0 = m_Satzkvx0;
	}

	public Satzkvx1 getSatzkvx1()
	{
		return m_Satzkvx1;
	}

	public void setSatzkvx1(Satzkvx1 m_Satzkvx1)
	{
		this.m_Satzkvx1 = m_Satzkvx1;
	}

	public Satzkvx2 getSatzkvx2()
	{
		return m_Satzkvx2;
	}

	public void setSatzkvx2(Satzkvx2 m_Satzkvx2)
	{
		this.m_Satzkvx2 = m_Satzkvx2;
	}

	public Satzkvx3 getSatzkvx3()
	{
		return m_Satzkvx3;
	}

	public void setSatzkvx3(Satzkvx3 m_Satzkvx3)
	{
		this.m_Satzkvx3 = m_Satzkvx3;
	}

	public Satzkvx4 getSatzkvx4()
	{
		return m_Satzkvx4;
	}

	public void setSatzkvx4(Satzkvx4 m_Satzkvx4)
	{
		this.m_Satzkvx4 = m_Satzkvx4;
	}

	public Satzkvx5 getSatzkvx5()
	{
		return m_Satzkvx5;
	}

	public void setSatzkvx5(Satzkvx5 m_Satzkvx5)
	{
		this.m_Satzkvx5 = m_Satzkvx5;
	}

	public Satzkvx6 getSatzkvx6()
	{
		return m_Satzkvx6;
	}

	public void setSatzkvx6(Satzkvx6 m_Satzkvx6)
	{
		this.m_Satzkvx6 = m_Satzkvx6;
	}

	public Satzkvx7 getSatzkvx7()
	{
		return m_Satzkvx7;
	}

	public void setSatzkvx7(Satzkvx7 m_Satzkvx7)
	{
		this.m_Satzkvx7 = m_Satzkvx7;
	}

	public Satzkvx8 getSatzkvx8()
	{
		return m_Satzkvx8;
	}

	public void setSatzkvx8(Satzkvx8 m_Satzkvx8)
	{
		this.m_Satzkvx8 = m_Satzkvx8;
	}

	public Satzkvx9 getSatzkvx9()
	{
		return m_Satzkvx9;
	}

	public void setSatzkvx9(Satzkvx9 m_Satzkvx9)
	{
		this.m_Satzkvx9 = m_Satzkvx9;
	}

	@Override
	protected void clearData() throws XPMException
	{
		// Resetting to null rather than to empty records means every getter returns null after
		// clearing, so callers must check before use.
		m_Satzkvx0=null;
		m_Satzkvx1=null;
		m_Satzkvx2=null;
		m_Satzkvx3=null;
		m_Satzkvx4=null;
		m_Satzkvx5=null;
		m_Satzkvx6=null;
		m_Satzkvx7=null;
		m_Satzkvx8=null;
		m_Satzkvx9=null;
	}

	/**
	 * Copies references, not records: afterwards both instances point at the same Satzkvx objects,
	 * and the cast throws ClassCastException if eingabe is not a KV StammDaten.
	 */
	@Override
	protected void copyData(EingabeDatei eingabe) throws XPMException
	{
		((StammDaten)eingabe).m_Satzkvx0=m_Satzkvx0;
		((StammDaten)eingabe).m_Satzkvx1=m_Satzkvx1;
		((StammDaten)eingabe).m_Satzkvx2=m_Satzkvx2;
		((StammDaten)eingabe).m_Satzkvx3=m_Satzkvx3;
		((StammDaten)eingabe).m_Satzkvx4=m_Satzkvx4;
		((StammDaten)eingabe).m_Satzkvx5=m_Satzkvx5;
		((StammDaten)eingabe).m_Satzkvx6=m_Satzkvx6;
		((StammDaten)eingabe).m_Satzkvx7=m_Satzkvx7;
		((StammDaten)eingabe).m_Satzkvx8=m_Satzkvx8;
		((StammDaten)eingabe).m_Satzkvx9=m_Satzkvx9;
	}

}
