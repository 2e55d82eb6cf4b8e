/*
 * Holds one ICD code and its checks: sex relation, age limits, notation mark, rarity and content
 * flags, each with an error kind. Most flags are stored as the first character of the given
 * string. The age limits are parsed into Floats from a value plus a unit string. isPrimaerCode
 * derives its answer from the notation mark.
 */
package de.pridatix.xpm.core.stamm.ICD;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SatzICD implements Serializable {

	private static final long serialVersionUID = 207L;

	private static final Logger logger_ = LogManager.getLogger(SatzICD.class);


	private String code_;
	private char geschlecht_;
	private char geschlechtFehlerArt_;
	/**
	 * Null when unset or when the unit given was unknown.
	 */
	private Float untereAltersGrenze_;
	private Float obereAltersGrenze_;
	private char alterFehlerArt_;
	private char kennZeichen_;
	private String selten_;
	private char mitInhalt_;


	public String getCode() {
	
		return code_;
	}

	public void setCode(String code) {
	
		code_= code;
	}

	public void setGeschlecht(String value) {
	
		geschlecht_ = value.charAt(0);
	}

	public char getGeschlecht() {
	
		return geschlecht_;
	}

	public void setGeschlechtFehlerArt(String value) {
	
		geschlechtFehlerArt_ = value.charAt(0);
	}

	public char getGeschlechtFehlerArt() {
	
		return geschlechtFehlerArt_;
	}

	public void setUntereAltersGrenze(String value, String bereich) {

		untereAltersGrenze_= parseAltersgrenze(value, bereich);
	}

	public Float getUntereAltersGrenze() {
	
		return untereAltersGrenze_;
	}

	public void setObereAltersGrenze(String value, String bereich) {
	
		obereAltersGrenze_= parseAltersgrenze(value, bereich);
	}

	public Float getObereAltersGrenze() {

		return obereAltersGrenze_;
	}

	public void setAlterFehlerArt(String value) {
	
		alterFehlerArt_ = value.charAt(0);
	}

	public char getAlterFehlerArt() {
	
		return alterFehlerArt_;
	}

	public void setKennzeichen(String value) {
	
		kennZeichen_ = value.charAt(0);
	}

	public char getKennzeichen() {
	
		return kennZeichen_;
	}

	public void setSelten(String value) {
	
		selten_ = value;
	}

	public String getSelten() {
	
		return selten_;
	}

	public void setMitInhalt(String value) {
	
		mitInhalt_ = value.charAt(0);
	}

	public char getMitInhalt() {
	
		return mitInhalt_;
	}

	public boolean isPrimaerCode() {
	
		if (kennZeichen_ == '*' || kennZeichen_ == '!')
			return false;

		return true;
	}

	/**
	 * Gets the limit from the unit string: "Tag" gives the integer divided by 100, so "5" becomes
	 * 0.05; "Jahr" gives the integer as is, so "5" becomes 5.0. Any other unit is logged and gives
	 * null. A non-integer value throws NumberFormatException, and a null unit throws a
	 * NullPointerException.
	 */
	private Float parseAltersgrenze(String value, String bereich) {
	
		Float wert;

		if (bereich.equals("Tag")) {
			wert= new Float(Integer.parseInt(value)/100F);
		}
		else if (bereich.equals("Jahr")) {
			wert= new Float(Integer.parseInt(value));
		}
		else {
			// Logs the limit value, not the code, as the label.
			logger_.error("ICD-Code '" + value + "', unbekannte Angabe im U-Attribut: " + bereich);
			wert= null;
		}

		return wert;
	}
}
