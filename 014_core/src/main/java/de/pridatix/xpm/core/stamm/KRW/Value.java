package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Wert einer Bedingung, ggf. als regulärer Ausdruck
 */
public class Value implements Serializable {
	
	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 207L;
	
	/**
	 * Wert der überprüft werden soll
	 */
	protected String value_;
	
	/**
	 * Pattern von regulärem Ausdruck
	 */
	protected Pattern pattern_;
	
	/**
	 * evtl. verschachtelte Bedingungen des äußeren Wertes
	 */
	private Bedingung bedingung_;
	
	/**
	 * Standardkonstruktor
	 * @param value Wert oder regulärer Ausdruck
	 */
	public Value( String value ) 
	{
		setValue( value );
	}

	/**
	 * Getter für Wert
	 * @return Wert
	 */
	public String getValue() 
	{
		return value_;
	}

	/**
	 * @param value Wert oder regulärer Ausdruck
	 */
	public void setValue( String value )
	{
		value_ = value;
		// A value counts as a regular expression only if it contains one of these characters; "."
		// or "+" alone still compare literally.
		if( value.indexOf('(') != -1 ||	value.indexOf(')') != -1 ||
			value.indexOf('[') != -1 ||	value.indexOf(']') != -1 ||
			value.indexOf('{') != -1 ||	value.indexOf('}') != -1 ||
			value.indexOf('|') != -1 ||	value.indexOf('?') != -1 ||
			value.indexOf('\\') != -1 ||value.indexOf('*') != -1 )
		{
			// An invalid expression throws PatternSyntaxException from the constructor.
			pattern_ = Pattern.compile( value );
		}
	}

	/**
	 * Setzen von inneren Bedingungen
	 * @param bedingung
	 */
	public void setBedingung( Bedingung bedingung ) 
	{
		bedingung_ = bedingung;
	}
	
	/**
	 * Zugriff auf Bedingung
	 * @return Bedingung
	 */
	public Bedingung getBedingung() 
	{
		return bedingung_;
	}

	/**
	 * Getter für Pattern
	 * @return Pattern
	 */
	public Pattern getPattern()
	{
		return pattern_;
	}
	
	/**
	 * Pr&uuml;fung eines bestimmten Wertes
	 * @param value zu prüfender Wert
	 * @return true wenn value_ = pattern_.matcher( value ), sonst false
	 */
	public boolean check( String value )
	{
		if( pattern_ == null )
			return value_.equals( value );
		
		// The whole string must match, not just a part.
		return pattern_.matcher( value ).matches();
	}

	/**
	 * Pr&uuml;fung eines ICD-Codes, ggf. mit innerer Bedingung
	 * @param code zu prüfender ICD-Code
	 * @return true wenn der Code passt und die innere Bedingung erfüllt ist, sonst false
	 */
	public boolean check( ICD code )
	{
		if( bedingung_ != null )
		{
			// The inner condition is only evaluated when the code itself matches; DS and SL test
			// the code's certainty or localisation, every other parameter the full ICD.
			if( check( code.getCode() ) )
			{
				switch( bedingung_.parameter_ )
				{
				case DS:
					return bedingung_.check( code.getDiagnoseSicherheit() );
				case SL:
					return bedingung_.check( code.getLokalisation() );
				default:
					return bedingung_.check( code );
 				}
			}
			else
				return false;
		}
		else
		{
			// der innere Wert hat keine Bedingung
			return check( code.getCode() );
		}
	}

}
