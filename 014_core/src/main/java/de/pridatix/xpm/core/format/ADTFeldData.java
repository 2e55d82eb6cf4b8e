package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * ADTFeldData enthält zeilenbasierte Elemente einer KVDT-Datei.
 * </p>
 * <p>
 * ADTFeldData besteht aus drei Feldern:
 * </p>
 * <li>speichert die Feldlänge,
 * <li>den Feldkennung
 * <li>den Inhalt eines Feldes.
 * </p>
 */
public final class ADTFeldData extends FeldData {

	/**
	 * Field layout: characters 0-2 hold the field length, 3-6 the field id, and the content starts
	 * at 7.
	 */
	public static final int cFK_BEGIN = 3;
	public static final int cFK_END = 7;
	public static final int cWERTE_BEREICH = 8;

	public static final String cSATZ_BEGIN = "8000";

	private int m_nLength;

	/**
	 * Der Konstruktor setzt Kennung und Inhalt leer und die Feldlänge auf Null.
	 */
	public ADTFeldData() {
		super("", "");
		m_nLength = 0;
	}

	/**
	 * Der Konstruktor erzeugt und initialisiert das Objekt mit Kennung und Inhalt.
	 */
	public ADTFeldData(String sKennung, String sInhalt) {
		super(sKennung, sInhalt);
		// The length is computed the same way isValidLength checks it, so a field built here
		// always passes that check. Example: id "3000" with content "12345" gives 4 + 5 + 5 = 14.
		m_nLength = m_sKennung.length() + m_sInhalt.length() + 5;
	}

	/**
	 * Der Konstruktor erzeugt alle benötigten Bestandteile eines Feldes von einer
	 * Zeichenkette.
	 */
	public ADTFeldData(String sLine) {
		// Lines shorter than 7 characters throw StringIndexOutOfBoundsException, and a non-numeric
		// prefix throws NumberFormatException. init(String) tolerates both.
		super(sLine.substring(cFK_BEGIN, cFK_END), sLine.substring(cFK_END));
		m_nLength = Integer.parseInt(sLine.substring(0, cFK_BEGIN));
	}

	/**
	 * Anstelle den kompletten Inhalt eines Feldes in einer Zeile zu speichern,
	 * werden die wichtigen Bestandteile eines Feldes von einer Zeichenkette
	 * erzeugt. Der Inhalt teilt sich in der Kennung eines Feldes, der Feldlänge und
	 * in Werte auf.
	 * 
	 * Beispiel: 0017002 - Feldbeginn
	 * 
	 * 001 - Feldlänge 7002 - Feldkennung
	 * 
	 * @param sLine Zeile einer ADT-Datei
	 */
	public void init(String sLine) {
		// A short line gets empty content and keeps whatever follows position 3 as its id, which
		// may be shorter than 4 characters. Lines under 3 characters make substring throw, which
		// yields "?" and a length of -1.
		if (sLine.length() < cFK_END) {
			m_sInhalt = "";
			try {
				m_sKennung = sLine.substring(cFK_BEGIN);
			} catch (Exception ex) {
				m_sKennung = "?";
			}
			try {
				m_nLength = Integer.parseInt(sLine.substring(0, cFK_BEGIN));
			} catch (Exception ex) {
				// -1 marks an unreadable length. The computed length is at least 5, so
				// isValidLength always fails for such a field.
				m_nLength = -1;
			}
		} else {
			m_sKennung = sLine.substring(cFK_BEGIN, cFK_END);
			m_sInhalt = sLine.substring(cFK_END);
			try {
				m_nLength = Integer.parseInt(sLine.substring(0, cFK_BEGIN));
			} catch (Exception ex) {
				m_nLength = -1;
			}
		}
	}

	/**
	 * Der Methode wird eine gelesene Zeile für die Prüfung übergeben.
	 * Aus der Zeile werden die Feldkennung und der Inhalt extrahiert.
	 * 
	 * @param sLine  Feldstring aus ADTSatz
	 * @param nCount Anzahl der gelesenen Zeilen
	 * @throws IOException wenn die Zeile kürzer als 7 Zeichen ist
	 */
	public void init(XPMStringBuffer sLine, int nCount) throws IOException {
		// Unlike init(String), a short line is rejected here instead of being filled with
		// defaults.
		if (sLine.length() < 7)
			throw new IOException("Die Zeile " + nCount + " mit dem Inhalt '" + sLine
					+ "' hat kein gültiges KVDT-Format!\n" + "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung.");
		m_sKennung = sLine.substring(cFK_BEGIN, cFK_END);
		m_sInhalt = sLine.substring(cFK_END);
		try {
			m_nLength = Integer.parseInt(sLine.substring(0, cFK_BEGIN));
		} catch (Exception ex) {
			m_nLength = -1;
		}
	}

	/**
	 * Liefert die gespeicherte Länge des Feldes.
	 * 
	 * @return Länge des Feldes
	 */
	public int getLength() {
		return m_nLength;
	}

	/**
	 * Die Methode prüft die Gültigkeit des Feldes: die Feldlänge muss stimmen und
	 * der Inhalt darf nicht leer sein.
	 */
	public boolean isValid() {
		// A field with empty content always fails, whatever its length.
		return isValidLength() && isValidContent();
	}

	/**
	 * Die Methode prüft die Länge des Feldes. Die gespeicherte Länge wird mit der
	 * Summe aus der Länge der Kennung, der Länge des Inhalts und 5 weiteren
	 * Stellen verglichen.
	 */
	public boolean isValidLength() {
		// Example: prefix "014" with id "3000" and content "12345" is valid, because 4 + 5 + 5 =
		// 14.
		return m_nLength == m_sKennung.length() + m_sInhalt.length() + 5;
	}

	/**
	 * Die Methode prüft, ob ein Datumsfeld (JJJJMMTT) die feste Breite von 8
	 * Stellen einhält.
	 * 
	 * @return boolean
	 * <li>true: -> das Datenfeld hält sich an die Vorgabe, bzw. es handelt sich um kein Datumsfeld
	 * <li>false: -> das Datenfeld hält sich nicht an die Vorgabe
	 */
	public boolean dateFieldLengthIsOk() {
		// Ids outside this set always pass. Listed ids need exactly 8 characters with no leading
		// or trailing whitespace, e.g. "12345678" passes and "1234567 " fails.
		Set<String> datenFelder = new HashSet<String>(Arrays.asList(new String[] { "3103"
																				 , "4109"
																			     , "4110"
																				 , "4133"
																				 , "4264"
																				 , "4265"
																				 , "4266"
																				 , "4268"
																				 , "5000"
																				 , "0227"
																				 , "9103"
																				 , "9115"
																				 , "4102"
																				 , "4115"
																				 , "9103"
																				 , "9115"
																				 , "4206"
																				 , "4214"
																				 , "4235"
																				 , "4247"
																				 , "4268"
																				 , "5025"
																				 , "5026"
																				 , "5034"
																				 , "9116"
																				 , "9122" }));
		// Das Datenformat JJJJMMTT mit fester Breite von acht Stellen wird nur für die obigen Felder geprüft.
		if(datenFelder.contains(this.m_sKennung))
			if(8 != this.m_sInhalt.length() || 8 != this.m_sInhalt.trim().length()) 
				return false;
		return true;
	}

	/**
	 * Die Methode prüft, ob ein Datums- und Uhrzeitfeld (JJJJMMTThhmmss) die
	 * feste Breite von 14 Stellen einhält.
	 * 
	 * @return boolean
	 * <li>true: -> das Datenfeld hält sich an die Vorgabe, bzw. es handelt sich um kein Datums- und Uhrzeitfeld
	 * <li>false: -> das Datenfeld hält sich nicht an die Vorgabe
	 */
	public boolean dateTimeFieldLengthIsOk() {
		// Das Datenformat JJJJMMTThhmmss mit fester Breite von 14 Stellen wird nur für das Feld 3010 geprüft.
		if("3010".equals(this.m_sKennung))
			if(14 != this.m_sInhalt.length() || 14 != this.m_sInhalt.trim().length())
				return false;
		return true;
	}

	
	/**
	 * Die Methode prüft, ob der Inhalt des Feldes nicht leer ist.
	 * 
	 * @return true, wenn der Inhalt mindestens ein Zeichen enthält
	 */
	public boolean isValidContent() {
		return m_sInhalt.length() > 0;
	}

	/**
	 * Überprüft, ob es sich um eine numerische Kennung handelt.
	 * 
	 * @return numerisch: true
	 */
	public boolean isNumericKennung() {
		try {
			// Anything Integer.parseInt accepts counts as numeric, including a signed id such as
			// "-123".
			Integer.parseInt(m_sKennung);
		} catch (NumberFormatException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Die Methode prüft die Länge des Inhalts ohne führende und folgende
	 * Leerzeichen, damit keine nur aus Leerzeichen bestehenden Werte gelten.
	 * 
	 */
	public boolean isValidNoSpace() {
		return m_sInhalt.trim().length() > 0;
	}
}
