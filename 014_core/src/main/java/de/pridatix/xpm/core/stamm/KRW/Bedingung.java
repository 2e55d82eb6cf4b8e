package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bedingung f&uuml;r eine Kodierregel
 */
public class Bedingung implements Serializable 
{
	private static final Logger logger_ = LogManager.getLogger( Bedingung.class );

	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 207L;
	
	/**
	 * Arbeitsparameter
	 */
	public static enum PARAMETER {ICD,DS,SL,SUG,GNR,BAR};

	/**
	 * Arbeitsoperatoren
	 */
	public static enum OPERATOR {AND,OR,XOR};

	/**
	 * Der zu pr&uuml;fende Arbeitsparameter.
	 */
	protected PARAMETER parameter_;

	/**
	 * Die Operator-Arbeitsbedingung
	 */
	protected OPERATOR operator_;

	/**
	 * Bedingung der Existenz
	 */
	protected boolean existenz_;

	/**
	 * Listen von Werten mit denen die Bedingungen verglichen werden
	 */
	protected ArrayList<Value> values_ = new ArrayList<Value>();
		
	/**
	 * Standardkonstruktor
	 * @param parameter
	 */
	public Bedingung( String parameter )
	{
		setParameter( parameter );
	}
	
	/**
	 * Zugriff auf Arbeitsparameter
	 * @return Arbeitsparameter
	 */
	public PARAMETER getParameter()
	{
		return parameter_;
	}

	/**
	 * Setzen des Arbeitsparameters
	 * @param parameter
	 */
	public void setParameter( String parameter )
	{
		     // An unknown name is only logged; parameter_ then stays null and the switch in
		     // Value.check(ICD) would fail on it.
		     if( parameter.equals("ICD") ) parameter_ = PARAMETER.ICD;
		else if( parameter.equals("DS")  ) parameter_ = PARAMETER.DS;
		else if( parameter.equals("SL")  ) parameter_ = PARAMETER.SL;
		else if( parameter.equals("SUG") ) parameter_ = PARAMETER.SUG;
		else if( parameter.equals("GNR") ) parameter_ = PARAMETER.GNR;
		else if( parameter.equals("BAR") ) parameter_ = PARAMETER.BAR;
		else logger_.error( "Unbekannter Parameter: " + parameter );
	}
	
	/**
	 * Zugriff auf Operator
	 * @return	Operator
	 */
	public OPERATOR getOperator() 
	{
		return operator_;
	}

	/**
	 * Setzen des Operators.
	 * @param operator	Zeichenfolge "AND" oder "OR"
	 */
	public void setOperator( String operator ) 
	{
		// Any other string, including XOR, leaves operator_ unchanged, so a missing operator stays
		// null and combines with AND.
		if( operator.equals("AND") )
			operator_ = OPERATOR.AND;
		else if( operator.equals("OR") )
			operator_ = OPERATOR.OR;
	}

	/**
	 * @return true wenn Existenz gesetzt, sonst false
	 * 
	 */
	public boolean getExistenz()
	{
		return existenz_;
	}

	/**
	 * @param value Zeichenfolge "true" oder "false"
	 */
	public void setExistenz_( String value )
	{
		// Anything other than "true" (case-insensitive), including null, yields false.
		existenz_ = Boolean.parseBoolean( value );
	}
	
	/**
	 * Zugriff auf Arbeitswerte.
	 * @return	Liste von Arbeitswerten
	 */
	public ArrayList<Value> getValues()
	{
		return values_;
	}

	/**
	 * Hinzuf&uuml;gen eines Arbeitswertes.
	 * @param value	Arbeitswert
	 */
	public void addValue( Value value )
	{
		values_.add( value );
	}

	/**
	 * Pr&uuml;fung einer speziellen Arbeitsbedingung
	 * @param value zu pr&uuml;fender Wert
	 * @return true Arbeitsbedingung ist erf&uuml;llt, sonst false
	 * 
	 */
	public boolean check( String value )
	{
		
		// With no values the result is false regardless of existenz_.
		boolean erg=false;
		boolean firstTime=true;
		
		// Values are folded left to right without short-circuiting the first; OR and AND are the
		// only combinations, every other operator counts as AND.
		for( Value pruefung : values_ )
		{
			if( firstTime )
			{
				// Each value result is compared with existenz_, so existenz_ false inverts every
				// single check before combining.
				erg = pruefung.check( value ) == existenz_;
				firstTime=false;
			}
			else if( operator_ == OPERATOR.OR )
				  erg = erg || (pruefung.check( value ) == existenz_);
			else erg = erg && (pruefung.check( value ) == existenz_);
		}

		return erg;
	}

	/**
	 * Pr&uuml;fung einer speziellen Bedingung
	 * @param value zu pr&uuml;fender ICD-Datensatz
	 * @return true Arbeitsbedingung ist erf&uuml;llt, sonst false
	 * 
	 */
	public boolean check( ICD value )
	{
		
		boolean erg=false;
		boolean firstTime=true;
		
		for( Value pruefung : values_ )
		{
			if( firstTime )
			{
				erg       = pruefung.check( value ) == existenz_;
				firstTime = false;
			}
			else if( operator_ == OPERATOR.OR )
				  erg = erg || (pruefung.check( value ) == existenz_);
			else erg = erg && (pruefung.check( value ) == existenz_);
		}

		return erg;
	}

	/**
	 * Kernfunktion der Pr&uuml;fung der Eigenschaftsbedingungen
	 * @param liste Liste aller GOAE-Ziffern oder alle Bewertungen oder alle SUGs oder der BAR
	 * @return true, wenn Bedingung erf&uuml;llt, sonst false
	 */
	public boolean check( HashSet<String> liste )
	{
		boolean erg       = false;
		boolean firstTime = true;
		
		// Unlike check(String), the per-value helper already applies existenz_, so it must not be
		// compared again here.
		for( Value value : values_ )
		{
			if( firstTime )
			{
				erg       = check( value, liste );
				firstTime = false;
			}
			else if( operator_ == OPERATOR.OR )
				  erg = erg || check( value, liste );
			else erg = erg && check( value, liste );
		}

		return erg;
	}

	/**
	 * Kernfunktion der Pr&uuml;fung der Eigenschaftsbedingungen
	 * @param liste Liste aller ICD-Ziffern und deren Eigenschaften
	 * @return true, wenn Bedingung erf&uuml;llt, sonst false
	 */
	public boolean checkICD( HashSet<? extends ICD> liste )
	{
		boolean erg       = false;
		boolean firstTime = true;
		
		for( Value value : values_ )
		{
			if( firstTime )
			{
				erg       = checkICD( value, liste );
				firstTime = false;
			}
			else if( operator_ == OPERATOR.OR )
				  erg = erg || checkICD( value, liste );
			else erg = erg && checkICD( value, liste );
		}

		return erg;
	}
	
	/**
	 * Kernfunktion der Pr&uuml;fung einer speziellen Eigenschaftsbedingung
	 * @param value zu pr&uuml;fender Arbeitsparameter (zB. GOAE-Ziffer oder Bewertung)
	 * @param liste der Liste von Arbeitsparametern (zB. alle GOAE-Ziffern oder alle Bewertungen)
	 * @return true wenn zu pr&uuml;fender Arbeitsparameter in Parameterliste enthalten ist, sonst false
	 */
	public boolean check( Value value, HashSet<String> liste ) 
	{
		boolean exist=false;
		
		// ohne regulären Ausdruck genügt ein direkter Vergleich
		if( value.pattern_ == null )
			return liste.contains( value.value_ ) == existenz_;

		// Example: pattern "E1[01].*" against {"E10.9","I10"} sets exist true from the first
		// entry; with existenz_ false the result is false.
		for( String s : liste )
		{
			if( value.check( s ) )
				exist = true;
		}
		
		return exist == existenz_;
	}

	/**
	 * Kernfunktion der Pr&uuml;fung der Eigenschaftsbedingungen
	 * @param liste Liste aller ICD-Ziffern und deren Eigenschaften
	 * @return true, wenn Bedingung erf&uuml;llt, sonst false
	 */
	public boolean checkICD( Value value, HashSet<? extends ICD> liste )
	{
		boolean exist=false;
		
		// Stops at the first ICD that matches, including any inner condition of the value.
		for( ICD icd : liste )
		{
			if( value.check( icd ) )
			{
				exist = true;
				break;
			}
		}
		
		return exist == existenz_;
	}
}
