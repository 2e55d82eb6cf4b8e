/*
 * Represents one coding-rule violation, holding a message text, an optional hint built up piece by
 * piece, an auto option, a numeric severity and the rule (SatzKRW) that raised it. The checker
 * fills in the offending code after construction.
 */
package de.pridatix.xpm.core.stamm.KRW.pruefung;

import de.pridatix.xpm.core.stamm.KRW.SatzKRW;

import java.io.Serializable;

/**
 * Fehler ist eine Kodier-Regel-Verletzung.
 */
public class Fehler implements Serializable
{
	protected static final long serialVersionUID = 207L;

	protected String text_;
	protected String hinweis_;
	protected String autoOption_;
	protected int status_;
	protected SatzKRW regel_;
	
	/**
	 * Transient, so it is null again after deserialization even when it was set before.
	 */
	protected transient String code_;

	/**
	 * Leaves status_ at 0, the value the String setter uses for "Hinweis".
	 */
	public Fehler( String text, SatzKRW regel )
	{
		text_ = text;
		regel_ = regel;
	}

	public Fehler( String text, int status, SatzKRW regel )
	{
		text_ = text;
		status_ = status;
		regel_ = regel;
	}

	public String getText()
	{
		return text_;
	}

	public void setText( String text )
	{
		text_ = text;
	}

	public int getStatus()
	{
		return status_;
	}

	public void setStatus( int status )
	{
		status_ = status;
	}

	public void setStatus( String status )
	{
		// Maps the three names to 2, 1 and 0. Any other string leaves the current status
		// unchanged. A null argument throws a NullPointerException.
		if ( status.equals( "Fehler" ) ) status_ = 2;
		else if ( status.equals( "Warnung" ) ) status_ = 1;
		else if ( status.equals( "Hinweis" ) ) status_ = 0;
	}

	public void addHinweis( String hinweis )
	{
		// The first hint is stored as given, and later ones are appended after a single space, so
		// "a" then "b" gives "a b".
		if ( hinweis_ == null ) {
			hinweis_ = hinweis;
		}
		else {
			hinweis_ = hinweis_ + " " + hinweis;
		}
	}

	public String getHinweis()
	{
		return hinweis_;
	}

	public void setHinweis( String hinweis )
	{
		hinweis_ = hinweis;
	}

	public String getCode()
	{
		return code_;
	}

	public void setCode( String code )
	{
		code_ = code;
	}

	public String getAutoOption()
	{
		return autoOption_;
	}

	public void setAutoOption( String autoOption )
	{
		autoOption_ = autoOption;
	}

	public SatzKRW getRegel()
	{
		return regel_;
	}
}
