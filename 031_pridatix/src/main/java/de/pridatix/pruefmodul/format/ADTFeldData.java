/*
 * Holds one ADT/KVDT line split into a three-digit length, a four-character field identifier at
 * positions 3 to 6 and the content from position 7 on. The constructors and the init methods fill
 * the fields; the checks then compare the stored length with the identifier plus content plus 5
 * and test that the content is not empty.
 */
package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.IOException;

public final class ADTFeldData extends FeldData {
	/**
	 * cFK_BEGIN and cFK_END match the substring bounds of the identifier used below.
	 */
	public static final int cFK_BEGIN = 3;
	public static final int cFK_END = 7;
	public static final int cWERTE_BEREICH = 8;
	public static final String cSATZ_BEGIN = "8000";
	private int m_nLength;

	/**
	 * Length 0 never passes isValidLength, since the empty parts require 5.
	 */
	public ADTFeldData() {
		super("", "");
		m_nLength = 0;
	}

	public ADTFeldData(String sKennung, String sInhalt) {
		super(sKennung, sInhalt);
		// Computed rather than parsed, so isValidLength always holds here and isValid depends only
		// on the content being non-empty.
		m_nLength = m_sKennung.length() + m_sInhalt.length() + 5;
	}

	public ADTFeldData(String sLine) {
		// Unchecked: a line shorter than 7 characters throws StringIndexOutOfBoundsException, and
		// a non-numeric prefix throws NumberFormatException.
		super(sLine.substring(3, 7), sLine.substring(7));
		m_nLength = Integer.parseInt(sLine.substring(0, 3));
	}

	public void init(String sLine) {
		// Lenient parse: a short line gets empty content, an identifier of "?" if it has fewer
		// than 3 characters, and length -1 if the prefix does not parse; for example, "01" gives
		// identifier "?" and length -1.
		if (sLine.length() < 7) {
			m_sInhalt = "";
			try {
				m_sKennung = sLine.substring(3);
			} catch (Exception ex) {
				m_sKennung = "?";
			}
			try {
				m_nLength = Integer.parseInt(sLine.substring(0, 3));
			} catch (Exception ex) {
				m_nLength = -1;
			}
		} else {
			m_sKennung = sLine.substring(3, 7);
			m_sInhalt = sLine.substring(7);
			try {
				m_nLength = Integer.parseInt(sLine.substring(0, 3));
			} catch (Exception ex) {
				m_nLength = -1;
			}
		}
	}

	public void init(XPMStringBuffer sLine, int nCount) throws IOException {
		// Strict parse: lines under 7 characters raise an IOException that names the line number
		// nCount.
		if (sLine.length() < 7) {
			throw new IOException(new StringBuilder("Die Zeile ").append(nCount).append(" mit dem Inhalt '").append(sLine).
					append("' hat kein gültiges KVDT-Format!\n").append("Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung.").toString());
		}
		m_sKennung = sLine.substring(3, 7);
		m_sInhalt = sLine.substring(7);
		try {
			m_nLength = Integer.parseInt(sLine.substring(0, 3));
		} catch (Exception ex) {
			m_nLength = -1;
		}
	}

	public int getLength() {
		return m_nLength;
	}

	public boolean isValid() {
		if (isValidLength() && isValidContent()) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Zeilenlänge des ADT-Feldes gegen die Länge der Feldkennung und des -inhaltes prüfen
	 *
	 */
	public boolean isValidLength() {
		// Example: "0138000010" gives length 13, identifier "8000" and content "010", so 4+3+5=12
		// differs from 13 and the check fails.
		if (m_nLength == m_sKennung.length() + m_sInhalt.length() + 5) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * @return true wenn Feldinhalt nicht leer
	 */
	public boolean isValidContent() {
		// Test ob Feldinhalt leer
		if (m_sInhalt.length() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * @return true wenn die Feldkennung numerisch ist
	 */
	public boolean isNumericKennung() {
		try {
			// parseInt also accepts a leading sign, so an identifier such as "-123" counts as
			// numeric.
			Integer.parseInt(m_sKennung);
			return true;
		}
		catch (NumberFormatException ex) {
			return false;
		}
	}
	

}
