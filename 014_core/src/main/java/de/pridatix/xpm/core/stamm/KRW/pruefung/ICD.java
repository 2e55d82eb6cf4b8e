/*
 * Holds one diagnosis code for rule checking, with an optional diagnosis certainty and
 * localisation.
 */
package de.pridatix.xpm.core.stamm.KRW.pruefung;

import de.pridatix.xpm.core.stamm.KRW.Bedingung;

public class ICD
{
	protected String code_;
	protected String sicherheit_;
	protected String lokalisation_;

	public ICD( String code ) {
		// Every constructor trims the code, so " A01 " is stored as "A01". A null code throws a
		// NullPointerException. setCode stores its argument untrimmed.
		code_ = code.trim();
	}

	public ICD( String code, String sicherheit ) {
		code_ = code.trim();
		sicherheit_ = sicherheit;
	}

	public ICD( String code, String sicherheit, String lokalisation ) {
		code_ = code.trim();
		sicherheit_ = sicherheit;
		lokalisation_ = lokalisation;
	}

	// RTTI
	public final Bedingung.PARAMETER getParameter() {
		// The method is final, so subclasses passed to the checker always report the ICD
		// parameter.
		return Bedingung.PARAMETER.ICD;
	}

	public String getCode()
	{
		return code_;
	}

	public void setCode( String code )
	{
		code_ = code;
	}

	public String getDiagnoseSicherheit()
	{
		return sicherheit_;
	}

	public void setDiagnoseSicherheit(String sicherheit)
	{
		sicherheit_ = sicherheit;
	}

	public String getLokalisation()
	{
		return lokalisation_;
	}

	public void setLokalisation( String lokalisation )
	{
		lokalisation_ = lokalisation;
	}
}
