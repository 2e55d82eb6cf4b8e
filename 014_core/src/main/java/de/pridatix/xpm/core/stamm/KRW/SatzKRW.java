/*
 * Holds one coding rule as read from the rule master data: its id, validity quarters, title,
 * reference period, priority, description, real-time flag, ICD guideline, and the error to report.
 * Values arrive as strings through the setters, and the condition and check lists grow one
 * Bedingung at a time through addBedingung and addPruefung. Fields marked transient are not
 * serialized, so a deserialized rule has a null reference-period code, multiplier 0, real-time
 * flag false, and null priority, description and guideline.
 */
package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.format.IGeultigkeit;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;
import de.pridatix.xpm.core.util.Quartal;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Kodierregel mit Eigenschaften und Pr&uuml;fparametern.
 */
public final class SatzKRW implements Serializable, IGeultigkeit 
{
	private static final long serialVersionUID = 207L;
	
	private static final Logger logger_ = LogManager.getLogger( SatzKRW.class );
	
	/**
	 * Set only by setBezugsraum, from the numeric codes 7 and 8.
	 */
	public static enum BEZUGSRAUM { BEHANDLUNG_FALL,KRANKHEIT_FALL };

	/**
	 * Kennung der Kodierregel
	 */
	private String id_;

	/**
	 * G&uuml;ltigkeitszeitraum
	 */
	private Quartal gueltigkeitsBeginn_;
	private Quartal gueltigkeitsEnde_;

	/**
	 * Titel der Kodierregel
	 */
	private String titel_;

	/**
	 * Bezugsraum (Behandlungsfallbezogen oder Krankheitsfallbezogen)
	 */
	private transient BEZUGSRAUM bezugsraumCode_;

	/**
	 * Vielfaches des Bezugszeitraums
	 */
	private transient int bezugsraumMulti_ = 1;

	/**
	 * Priorit&auml;t der Kodierregel
	 */
	private transient String prioritaet_;
	
	/**
	 * Beschreibung der Kodierregel
	 */
	private transient String beschreibung_;
	
	/**
	 * Flag f&uuml;r Echtzeitpr&uuml;fung (ja oder nein)
	 */
	private transient boolean echtZeitPruefung_;
	
	/**
	 * Liste der Bedingungskriterien der Kodierregel
	 */
	private final ArrayList<Bedingung> bedingungen_ = new ArrayList<Bedingung>();

	/**
	 * Liste der Pr&uuml;fkriterien der Kodierregel
	 */
	private final ArrayList<Bedingung> pruefungen_ = new ArrayList<Bedingung>();

	/**
	 * Fehler f&uuml;r das Zieldokument
	 */
	private Fehler fehler_;
	
	/**
	 * ICD-Richtlinie, auf die sich die Kodierregel bezieht 
	 */
	private transient String icdRichtlinie_;
	

	public String getId() 
	{
		return id_;
	}

	public void setId( String id ) 
	{
		id_ = id;
	}

	public void setGueltigkeit( String sGueltigkeit )
	{
		// Passes this rule as the IGeultigkeit target, so Util decides how the string is split
		// into the validity quarters.
		Util.setGueltigkeit( sGueltigkeit, this );
	}
	
	public Quartal getGueltigkeitsBeginn() 
	{
		return gueltigkeitsBeginn_;
	}

	public void setGueltigkeitsBeginn( Quartal beginn ) 
	{
		gueltigkeitsBeginn_ = beginn;
	}

	public Quartal getGueltigkeitsEnde() 
	{
		return gueltigkeitsEnde_;
	}

	public void setGueltigkeitsEnde( Quartal ende ) 
	{
		gueltigkeitsEnde_ = ende;
	}

	public String getTitel() 
	{
		return titel_;
	}

	public void setTitel( String titel ) 
	{
		titel_ = titel;
	}

	public BEZUGSRAUM getBezugsraumCode() 
	{
		return bezugsraumCode_;
	}

	public int getBezugsraumMulti() 
	{
		return bezugsraumMulti_;
	}

	/**
	 * The code and the multiplier are parsed independently, so a bad code does not stop the
	 * multiplier. For example, code "8" with multi "2" gives KRANKHEIT_FALL and 2, while code "x"
	 * with multi "3" logs an error, keeps the previous code and sets 3.
	 */
	public void setBezugsraum( String code, String multi )
	{
		try
		{
			switch( Integer.parseInt( code ) )
			{
			case 7:
				bezugsraumCode_ = BEZUGSRAUM.BEHANDLUNG_FALL;
				break;
			case 8:
				bezugsraumCode_ = BEZUGSRAUM.KRANKHEIT_FALL;
				break;
			// Any other number leaves the code unchanged, which is null if it was never set.
			default:
				break;
			}
		}
		catch( NumberFormatException ex )
		{
			logger_.error( "Ungültiger Wert für den Bezugszeitraum-Code: " + code );
		}
		
		try
		{
			// If parsing fails, the multiplier keeps its previous value, which is 1 on a freshly
			// constructed rule.
			bezugsraumMulti_ = Integer.parseInt( multi );
		}
		catch( NumberFormatException ex )
		{
			logger_.error( "Ungültiger Wert für den Bezugszeitraum-Multiplikator: " + multi );
		}
	}

	public boolean getEchtZeitPruefung() 
	{
		return echtZeitPruefung_;
	}

	public void setEchtZeitPruefung( String value)
	{
		// Only "true", ignoring case, gives true; null, "ja" or "1" give false.
		echtZeitPruefung_ = Boolean.parseBoolean( value );
	}

	/**
	 * Returns the internal list itself, so any change a caller makes alters this rule; the same
	 * holds for getPruefungen.
	 */
	public ArrayList<Bedingung> getBedingungen() 
	{
		return bedingungen_;
	}

	public void addBedingung( Bedingung bedingung ) 
	{
		bedingungen_.add( bedingung );
	}

	public ArrayList<Bedingung> getPruefungen() 
	{
		return pruefungen_;
	}

	public void addPruefung( Bedingung bedingung ) 
	{
		pruefungen_.add( bedingung );
	}

	public void setFehler( Fehler fehler ) 
	{
		fehler_ = fehler;
	}

	public Fehler getFehler() 
	{
		return fehler_;
	}

	public void setPrioritaet( String prioritaet ) 
	{
		prioritaet_ = prioritaet;
	}
	
	public String getPrioritaet() 
	{
		return prioritaet_;
	}

	public void setBeschreibung( String beschreibung ) 
	{
		beschreibung_ = beschreibung;
	}
	
	public String getBeschreibung() 
	{
		return beschreibung_;
	}

	public void setIcdRichtlinie( String richtlinie ) 
	{
		icdRichtlinie_ = richtlinie;
	}
	
	public String getIcdRichtlinie() 
	{
		return icdRichtlinie_;
	}
}
