/*
 * Holds one ICD code record with its code (6001), lists and single-character marks, and two age
 * limits parsed into Floats. Char fields keep the first character of the string given; the
 * age-limit setters go through parseAltersgrenze. isPrimaerCode derives its answer from field
 * 6103.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Satz2010 implements Serializable {

	static final long serialVersionUID = 207L;
	
	private static final Logger logger_ = LogManager.getLogger(Satz2010.class);
	
	private String _Feld6001;
	private String _Feld6100;
	/**
	 * Created in the constructor, so it is never null; addFeld6102 appends and the getter returns
	 * the live list.
	 */
	private ArrayList<String> _Feld6102;
	private char _Feld6103;
	private String _Feld6104;
	private String _Feld6126;
	/**
	 * The two age limits are null when unset or when the input was not four characters long.
	 */
	private Float _Feld6127;
	private Float _Feld6128;
	private char _Feld6129;
	private String _Feld6130;
	private char _Feld6131;

	public Satz2010() {
		_Feld6102= new ArrayList<String>();
	}

	public String getFeld6001() {
		return _Feld6001;
	}
	
	public void setFeld6001(String feld6001) {
		_Feld6001 = feld6001;
	}
	
	public String getFeld6100() {
		return _Feld6100;
	}
	
	public void setFeld6100(String feld6100) {
		_Feld6100 = feld6100;
	}
	
	public ArrayList<String> getFeld6102() {
		return _Feld6102;
	}
	
	public void addFeld6102(String feld6102) {
		_Feld6102.add(feld6102);
	}
	
	public char getFeld6103() {
		return _Feld6103;
	}
	
	public void setFeld6103(String feld6103) {
		_Feld6103 = feld6103.charAt(0);
	}
	
	public String getFeld6104() {
		return _Feld6104;
	}
	
	public void setFeld6104(String feld6104) {
		_Feld6104 = feld6104;
	}
	
	public String getFeld6126() {
		return _Feld6126;
	}
	
	public void setFeld6126(String feld6126) {
		_Feld6126 = feld6126;
	}
	
	public Float getFeld6127() {
		return _Feld6127;
	}
	
	public void setFeld6127(String feld6127) {
		_Feld6127 = parseAltersgrenze(feld6127);
	}
	
	public Float getFeld6128() {
		return _Feld6128;
	}
	
	public void setFeld6128(String feld6128) {
		_Feld6128 = parseAltersgrenze(feld6128);
	}
	
	public char getFeld6129() {
		return _Feld6129;
	}
	
	public void setFeld6129(String feld6129) {
		_Feld6129 = feld6129.charAt(0);
	}
	
	public String getFeld6130() {
		return _Feld6130;
	}
	
	public void setFeld6130(String feld6130) {
		_Feld6130 = feld6130;
	}
	
	public char getFeld6131() {
		return _Feld6131;
	}
	
	public void setFeld6131(String feld6131) {
		_Feld6131 = feld6131.charAt(0);
	}

	public boolean isPrimaerCode() {
	
		if (_Feld6103 == '*' || _Feld6103 == '!')
			return false;

		return true;
	}

	/**
	 * Accepts only four-character input: a leading 't' divides the last three digits by 100, so
	 * "t005" gives 0.05. Any other leading character keeps the number whole, so "x120" gives
	 * 120.0. Non-digits after the first character throw NumberFormatException, and null throws a
	 * NullPointerException.
	 */
	public Float parseAltersgrenze(String sValue) {
		
		Float wert;

		if (sValue.length() == 4) {
			if (sValue.charAt(0) == 't') {
				wert= new Float(Integer.parseInt(sValue.substring(1))/100F);
			}
			else {
				wert= new Float(Integer.parseInt(sValue.substring(1)));
			}
		}
		else {
			// Logs _Feld6001, which is still null if the code field has not been set yet.
			logger_.error("ICD-Code '" + _Feld6001 + "', Feld 6127 bzw. 6128 ungueltig: " + sValue);
			wert= null;
		}

		return wert;
	}
}
