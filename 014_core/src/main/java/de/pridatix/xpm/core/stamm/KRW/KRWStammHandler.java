package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.stamm.EhdHandler;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;

import org.xml.sax.Attributes;

/**
 * Parser fuer den KRW-Stamm
 */
public final class KRWStammHandler extends EhdHandler {
	
	/**
	 * Bereiche in denen der Stamm geparsed werden kann
	 */
	private enum BEREICH {
		REGEL,BEDINGUNG,PRUEFUNG,BEDINGUNG_VALUE,PRUEFUNG_VALUE,KORREKTUR
	};
	
	/**
	 * Topelement Regel (Folge von KR)
	 */
	private static final int REGEL_HASH = "kodierregel".hashCode();

	/**
	 * Satz einer KR
	 */
	private static final int SATZ_KRW_HASH = "id".hashCode();

	/**
	 * Gueltigkeit der KR
	 */
	private static final int GUELTIGKEIT_HASH = "service_tmr".hashCode();

	/**
	 * Titel der KR
	 */
	private static final int TEXT_HASH = "text".hashCode();

	/**
	 * ICD-Richtlinie der KR
	 */
	private static final int ICD_RICHTLINIE_HASH = "ref_kodierrichtlinie".hashCode();

	/**
	 * Priorit&auml;t der KR
	 */
	private static final int PRIORITAET_HASH = "prioritaet".hashCode();

	/**
	 * Beschreibung der KR 
	 */
	private static final int BESCHREIBUNG_HASH = "beschreibung".hashCode();

	/**
	 * Bezugsraum der KR
	 */
	private static final int BEZUGSRAUM_HASH = "bezugsraum".hashCode();

	/**
	 * Flag, ob Echtzeitpr&uuml;fung gew&uuml;nscht 
	 */
	private static final int ECHTZEIT_PRUEFUNG_HASH = "echtzeitpruefung".hashCode();

	/**
	 * Bedingung der KR
	 */
	private static final int BEDINGUNG_HASH = "bedingung".hashCode();

	/**
	 * Pr&uuml;fung der KR 
	 */
	private static final int PRUEFUNG_HASH = "pruefung".hashCode();

	/**
	 * Arbeitsparameter einer KR
	 */
	private static final int PARAMETER_HASH = "parameter".hashCode();

	/**
	 * Operator einer KR
	 */
	private static final int OPERATOR_HASH = "operator".hashCode();

	/**
	 * Existenz der KR
	 */
	private static final int EXISTENZ_HASH = "existenz".hashCode();
	
	/**
	 * Liste der zu pr&uuml;fenden Werte pro Arbeitsparameter
	 */
	private static final int VALUE_HASH = "value".hashCode();

	/**
	 * Fehler einer KR
	 */
	private static final int FEHLER_TEXT_HASH = "fehlertext".hashCode();

	/**
	 * Fehlerstatus 
	 */
	private static final int FEHLER_STATUS_HASH = "fehlerstatus".hashCode();

	/**
	 * Hinweis auf Fehler
	 */
	private static final int HINWEIS_HASH = "hinweis".hashCode();

	/**
	 * Automatische Korrekturoption bei Fehler
	 */
	private static final int AUTO_OPTION_HASH = "auto_option".hashCode();

	/**
	 * Korrekturliste
	 */
	private static final int KORREKTUR_HASH = "korrektur_liste".hashCode();

	/**
	 * Konstanter Stamm
	 */
	private final StammDaten stammDaten_;

	/**
	 * Geparste KRW
	 */
	private SatzKRW satzKRW_;

	/**
	 * kontrolliert das Parsen der einzelnen Bereiche
	 */
	private BEREICH bereich_ = BEREICH.REGEL;

	/**
	 * aktive Bedingung
	 */
	private Bedingung bedingung_; 
	
	/**
	 * Value einer Pruefung 
	 */
	private Value value_;
	
	/**
	 * Hauptbedingung
	 */
	private Bedingung mainBedingung_;
	/**
	 * Fehlerdetails einer KR
	 */
	private Fehler fehler_;

	/**
	 * Standardkonstruktur
	 * @param stamm StammDaten konstanter Stamm
	 */
	public KRWStammHandler( StammDaten stamm ) {
		
		super( stamm.getHeader() );
		
		stammDaten_ = stamm;
	}

	/**
	 * Handler fuer Start-Element
	 * @param uri
	 * @param name
	 * @param qName
	 * @param atts
	 */
	public void startElement( String uri, String name, String qName, Attributes atts ) {
		
		super.startElement( uri, name, qName, atts );
		
		if( !bHeader_ ) {
		
			// Inside a correction list only hint and auto option elements are read; all other tags
			// are ignored until it ends.
			if( bereich_ != BEREICH.KORREKTUR ) {
			
				if( nHash_ == KORREKTUR_HASH ) {
					bereich_ = BEREICH.KORREKTUR;
				} else if( nHash_ == SATZ_KRW_HASH ) {
					// Rule elements that follow rely on this record; a property tag arriving
					// before an id element would hit a null satzKRW_.
					satzKRW_ = new SatzKRW();
					satzKRW_.setId( atts.getValue( "EX" ) );
				} else if( nHash_ == GUELTIGKEIT_HASH ) {
					satzKRW_.setGueltigkeit( atts.getValue( "V" ) );
				} else if( nHash_ == TEXT_HASH ) {
					satzKRW_.setTitel( atts.getValue( "V" ) );
				} else if( nHash_ == BEZUGSRAUM_HASH ) {
					satzKRW_.setBezugsraum( atts.getValue( "U" ), atts.getValue( "V" ) );
				} else if( nHash_ == ICD_RICHTLINIE_HASH ) {
					satzKRW_.setIcdRichtlinie( atts.getValue( "V" ) );
				} else if( nHash_ == PRIORITAET_HASH ) {
					satzKRW_.setPrioritaet( atts.getValue( "V" ) );
				} else if( nHash_ == BESCHREIBUNG_HASH ) {
					satzKRW_.setBeschreibung( atts.getValue( "V" ) );
				} else if( nHash_ == ECHTZEIT_PRUEFUNG_HASH ) {
					satzKRW_.setEchtZeitPruefung( atts.getValue( "V" ) );
				} else if( nHash_ == BEDINGUNG_HASH ) {
					
					// A condition or check nested below a value's condition list becomes an inner
					// condition of that value instead of a rule-level one.
					if( sXPath_.indexOf( "/value/bedingung_liste/" ) == -1 ) {
						bereich_ = BEREICH.BEDINGUNG;
					} else {
						bereich_ = BEREICH.BEDINGUNG_VALUE;
					}
					
				} else if( nHash_ == PRUEFUNG_HASH ) {

					if( sXPath_.indexOf( "/value/bedingung_liste/" ) == -1 ) {
						bereich_ = BEREICH.PRUEFUNG;
					} else {
						bereich_ = BEREICH.PRUEFUNG_VALUE;
					}

				} else if( nHash_ == PARAMETER_HASH ) {
					
					switch( bereich_ )
					{
					case BEDINGUNG:
						bedingung_ = new Bedingung( atts.getValue( "V" ) );
						satzKRW_.addBedingung( bedingung_ );
						break;
					case BEDINGUNG_VALUE:
					case PRUEFUNG_VALUE:
						// The enclosing condition is saved so endElement can restore it, and the
						// new one is attached to the most recent value_; only one nesting level is
						// kept.
						mainBedingung_ = bedingung_;
						bedingung_ = new Bedingung( atts.getValue( "V" ) );
						value_.setBedingung( bedingung_ );
						break;
					case PRUEFUNG:
						bedingung_ = new Bedingung( atts.getValue( "V" ) );
						satzKRW_.addPruefung( bedingung_ );
						break;
					default:
						break;
					}
				} else if( nHash_ == OPERATOR_HASH ) {
					// Operator, existence and value always apply to the condition most recently
					// opened, whether top-level or nested.
					bedingung_.setOperator( atts.getValue( "V" ) );
				} else if( nHash_ == EXISTENZ_HASH ) {
					bedingung_.setExistenz_( atts.getValue( "V" ) );
				} else if( nHash_ == VALUE_HASH ) {
					value_ = new Value( atts.getValue( "V" ) );
					bedingung_.addValue( value_ );
				} else if( nHash_ == FEHLER_TEXT_HASH ) {
					// Status and correction entries refer to this error, so the error text element
					// must precede them.
					fehler_ = new Fehler( atts.getValue( "V" ), satzKRW_ );
					satzKRW_.setFehler( fehler_ );
				} else if( nHash_ == FEHLER_STATUS_HASH ) {
					fehler_.setStatus( atts.getValue( "V" ) );
				}
			} else {
				
				// Korrektur
				if( nHash_ == HINWEIS_HASH ) {
					fehler_.addHinweis( atts.getValue( "V" ) );
				} else if( nHash_ == AUTO_OPTION_HASH ) {
					fehler_.setAutoOption( atts.getValue( "V" ) );
				}
			}
		}
	}
	
	/**
	 * Handler fuer End-Element
	 * @param uri
	 * @param name
	 * @param qName
	 */
	public void endElement( String uri, String name, String qName ) 
	{
		super.endElement( uri, name, qName );
		
		// Closing a condition or check returns to rule scope; closing a nested one also restores
		// the outer condition for following values.
		if( (nHash_ == BEDINGUNG_HASH || nHash_ == PRUEFUNG_HASH) && bereich_ != BEREICH.KORREKTUR )
		{
			bereich_ = BEREICH.REGEL;
			// nach einer eingebetteten Bedingung gilt wieder die Hauptbedingung
			if( mainBedingung_ != null )
			{
				bedingung_     = mainBedingung_;
				mainBedingung_ = null;
			}
		}
		else if( nHash_ == REGEL_HASH )
			stammDaten_.add( satzKRW_ );
		else if( nHash_ == KORREKTUR_HASH )
			bereich_ = BEREICH.REGEL;
	}
}
