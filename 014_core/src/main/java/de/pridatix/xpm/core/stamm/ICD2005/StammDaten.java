package de.pridatix.xpm.core.stamm.ICD2005;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Klasse enthält die Daten für alle ICD-Eingabeklassen.
 */
public class StammDaten extends EingabeDatei
{
	protected static final long serialVersionUID = 207L;

	// es gibt genau ein ICD-0 Diagnosenschlüsselverzeichnis
	private SatzICD0 m_SatzICD0;

	// es gibt mehrere 2010-ICD-Schlüsselverzeichnissse, Schlüssel ist Feld 6001.
	private HashMap<String,Satz2010> m_Satz2010;

	/**
	 * Konstruktor.
	 * @param sInstanz		Datenbankinstanz
	 * @param sDatendatei	Name der Datendatei
	 * @throws XPMException
	 */
	public StammDaten( 
			String sInstanz,
			String sKlasse,
			String sDatendatei,
			boolean bContainer,
			int nSerialize )
	throws XPMException 
	{
		super( sInstanz, sKlasse, sDatendatei, bContainer, nSerialize );

		// The map must exist before unmarshal runs, because the handler fills it through add.
		m_Satz2010 = new HashMap<String,Satz2010>();

		// Parsing only happens when serialization is requested and the base class marked the input
		// valid; otherwise the instance stays empty.
		if( m_nSerialize > 0 && m_bValid )
			unmarshal();
	}

	protected void unmarshal()
	throws XPMException
	{
		unmarshal( new ICDStammHandler(this) );
	}

	/**
	 * @return Returns the SatzICD0.
	 */
	public SatzICD0 getSatzICD0() {
		return m_SatzICD0;
	}
	/**
	 * @param SatzICD0 The SatzICD0 to set.
	 */
	public void setSatzICD0(SatzICD0 SatzICD0) {
		this.m_SatzICD0 = SatzICD0;
	}

	/**
	 * Gibt alle 2010-Stammdaten zurück.
	 */
	public Iterator<Satz2010> getSatz2010()
	{
		return m_Satz2010.values().iterator();
	}

	/**
	 * Gibt eine bestimmte ICD-Version zurück.
	 * @param sKey String, muss mit Stammdatei übereinstimmen
	 * @return Satz2010 wenn vorhanden, sonst null
	 */
	public Satz2010 getSatz2010( String sKey )
	{
		return m_Satz2010.get( sKey );
	}

	public void add( Satz2010 Satz2010 )
	{
		// Keyed by field 6001, so a later record with the same key replaces the earlier one.
		m_Satz2010.put( Satz2010.getFeld6001(), Satz2010 );
	}

	/**
	 * Löscht alle Daten aus dieser Diagnosen-Instanz.
	 * Dient dem Aufräumen.
	 */
	protected void clearData()
	throws XPMException
	{
		m_SatzICD0 = null;
		m_Satz2010.clear();
	}

	protected void copyData( EingabeDatei eingabe )
	throws XPMException{
		
		// The target shares this instance's map rather than a copy, so clearing one clears both.
		StammDaten stamm = (StammDaten)eingabe;
       	stamm.m_SatzICD0 = m_SatzICD0;
       	stamm.m_Satz2010 = m_Satz2010;
	}
}
