package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KRW.pruefung.KRWPruefung;
import de.pridatix.xpm.core.util.Quartal;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Klasse enthaelt die Kodierregelwerk-Stammdaten
 */
public class StammDaten extends EingabeDatei {
	
	protected static final long serialVersionUID = 207L;

	/**
	 * Header vom EhdStamm
	 */
	private EhdHeader header_ = new EhdHeader();

	/**
	 * Alle KR zu diesem KRW
	 */
	private HashMap<String, SatzKRW> regeln_;

	/**
	 * Verarbeitung der KR
	 */
	private transient KRWPruefung pruefung_;

	/**
	 * Konstruktor, initialisiert die HashMaps und parsed bei Bedarf den Stamm
	 * @param sInstanz
	 * @param sKlasse
	 * @param sDatendatei
	 * @param bContainer
	 * @param nSerialize
	 * @throws XPMException
	 */
	public StammDaten( String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize )
	throws XPMException {

		super( sInstanz, sKlasse, sDatendatei, bContainer, nSerialize );

		// Created before unmarshal because the handler adds rules through add.
		regeln_ = new HashMap<String, SatzKRW>();

		if( nSerialize > 0 && m_bValid )
			unmarshal();
	}

	/**
	 * Parsen des Stammes
	 * @throws XPMException
	 */
	protected void unmarshal()
	throws XPMException	{

		unmarshal( new KRWStammHandler( this ) );
	}

	/**
	 * Zugriff auf Kodierregeln
	 * @return Kodierregeln
	 */
	public HashMap<String, SatzKRW> getRegeln() {

		return regeln_;
	}

	/**
	 * F&uuml;gt KR dem HashMap hinzu
	 * @param satzKRW
	 */
	public void add( SatzKRW satzKRW ) {

		// Rules are keyed by id; a duplicate id replaces the earlier rule.
		regeln_.put( satzKRW.getId(), satzKRW );
	}

	/**
	 * Zugriff auf Header
	 * @return EhdHeader
	 */
	public EhdHeader getHeader() { 

		return header_;
	}

	/**
	 * Aufräumen nach Objekten
	 * @throws XPMException
	 */
	protected void clearData() 
	throws XPMException {

		header_ = new EhdHeader();

		regeln_.clear();
	}

	protected void copyData( EingabeDatei eingabe ) throws XPMException
	{
		// The target shares the header and rule map of this instance, not copies.
		StammDaten stamm = (StammDaten)eingabe;
		stamm.header_    = header_;
		stamm.regeln_    = regeln_;
	}

	/**
	 * Prüfung der Liste gegen das Regelwerk. Geprüft wird nur, wenn das Quartal dem Zeitraum des Stammes entspricht,
	 * sonst wird eine leere Fehlerliste zurückgegeben.
	 * @param gnrListe Liste aller GOAE-Ziffern
	 * @param icdListe Liste aller ICD-Codes
	 * @param bar BAR-Werte
	 * @param sug SUG
	 * @param go GO
	 * @param quartal zu prüfendes Quartal
	 * @return Liste der "Treffer" der Kodierregeln
	 */
	public ArrayList<Fehler> pruefeRegelWerk( final HashSet<String> gnrListe, final HashSet<? extends ICD> icdListe, final HashSet<String> bar
			                                                            , final String sug, String go, Quartal quartal ) {
		// The checker is built lazily and kept; being transient, it is rebuilt after
		// deserialization.
		if( pruefung_ == null ) {
			pruefung_ = new KRWPruefung( regeln_ );
		}

		// Rules are only applied when the quarter equals the header's period; otherwise an
		// empty error list is returned.
		if( header_.getZeitRaum().compareTo( quartal ) == 0 )
		{
			pruefung_.init( gnrListe, icdListe, bar, sug, go );
			return pruefung_.pruefeRegelWerk();
		}
		else
			return new ArrayList<Fehler>();
	}

	/**
	 * Prüfung der Liste gegen das Regelwerk
	 * @param gnrListe Liste aller GOAE-Ziffern
	 * @param icdListe Liste aller ICD-Codes
	 * @param bar BAR-Werte
	 * @param sug SUG
	 * @param go GO
	 * @return Liste der "Treffer" der Kodierregeln
	 */
	public ArrayList<Fehler> pruefeRegelWerk( final HashSet<String> gnrListe, final HashSet<? extends ICD> icdListe, final HashSet<String> bar
			                                                            , final String sug, String go ) {
		if( pruefung_ == null ) {
			pruefung_ = new KRWPruefung( regeln_ );
		}

		pruefung_.init( gnrListe, icdListe, bar, sug, go );
		return pruefung_.pruefeRegelWerk();
	}

	/**
	 * Prüfung der Liste gegen das Regelwerk
	 * @param gnrListe Liste aller GOAE-Ziffern
	 * @param icdListe Liste aller ICD-Codes
	 * @param bar BAR-Werte
	 * @param sug SUG
	 * @param go GO
	 * @return Liste der "Treffer" der Kodierregeln
	 */
	public ArrayList<Fehler> pruefeRegelWerk( final HashSet<String> gnrListe, final HashSet<? extends ICD> icdListe, final HashSet<String> bar
			                                                             , final String sug, int go ) {
		if( pruefung_ == null ) {
			pruefung_ = new KRWPruefung( regeln_ );
		}

		pruefung_.init( gnrListe, icdListe, bar, sug, go );
		return pruefung_.pruefeRegelWerk();
	}

	/**
	 * Fehlertexte aus Regel-ID, Text und Hinweis f&uuml;r den KVDT-Fehler zusammensetzen.
	 */
	public void initKVDTFehlerTexte()
	{
		XPMStringBuffer buffer = new XPMStringBuffer();
		Fehler          fehler;
		int nCounter = 0;
		
		// Each error text is rewritten in place, e.g. "Kodierregel 12: Text (Hinweis)"; calling
		// this twice prefixes the text again.
		for( SatzKRW regel : regeln_.values() ) {

			fehler = regel.getFehler();

			buffer.replace( "Kodierregel " );
			buffer.append( regel.getId() );
			buffer.append( ": ");
			buffer.append( fehler.getText() );

			if( fehler.getHinweis() != null )
			{
				buffer.append( " (" );
				buffer.append( fehler.getHinweis() );
				buffer.append( ')' );
				// The hint is cleared once merged into the text, so a second run does not append
				// it again.
				fehler.setHinweis( null );
			}
			
	       	// nach jeweils 1000 Regeln wird der GC getriggert
			nCounter++;
			if( nCounter % 1000 == 0 )
				System.gc();
			
			fehler.setText( buffer.toString() );
		}
	}
}
