/*
 * Provides shared German-locale date, time and decimal formatters, an XML header string, and
 * setGueltigkeit, which reads a validity string into start and end quarters on an IGeultigkeit
 * target. The length of the string decides which parts it contains.
 */
package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.util.Quartal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility-Klasse
 */
public class Util 
{
	private static final Logger logger_ = LogManager.getLogger(Util.class);

	/**
	 * Header für XML-Ausgabedateien
	 */
	public static final String cXML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>";

	public static final SimpleDateFormat m_DateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	public static final SimpleDateFormat m_DateFormat8 = new SimpleDateFormat("ddMMyyyy", Locale.GERMAN);
	/**
	 * Parses the ten-character yyyy-MM-dd dates that every branch of setGueltigkeit passes to
	 * Quartal.
	 */
	public static final SimpleDateFormat m_DateFormatEN = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	public static final SimpleDateFormat m_DateFormatEN8 = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);
	public static final SimpleDateFormat m_TimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.GERMAN);
	public static final SimpleDateFormat m_TimeFormatFile = new SimpleDateFormat("HH-mm-ss", Locale.GERMAN);
	public static final SimpleDateFormat m_DateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);

	public static final DecimalFormat m_DecimalFormat = new DecimalFormat("#,###,###,##0.00", 
																		  new DecimalFormatSymbols(Locale.GERMAN));

	/**
	 * Aus dem Gueltigkeitsstring werden die Gueltigkeiten den Objekten hinzugefuegt
	 * 
	 * @param sGueltigkeit String
	 * @param satz         IGeultigkeit
	 */
	public static void setGueltigkeit(String sGueltigkeit, IGeultigkeit satz) {
		// An empty or blank string leaves both bounds of satz unset.
		if(0 == sGueltigkeit.trim().length()) return;
		
		try {
			// Length selects the shape: 10 is a start date alone ("2020-01-01"). 12 is a date plus
			// a two-character mark, as an end date when it begins with '.' ("..2020-12-31" →
			// substring 2–12), otherwise as a start date. 22 is start, mark, end
			// ("2020-01-01..2020-12-31").
			switch(sGueltigkeit.length()) {
			case 10:
				satz.setGueltigkeitsBeginn(new Quartal(m_DateFormatEN.parse(sGueltigkeit)));
				break;
			case 12:
				if('.' == sGueltigkeit.charAt(0))
					satz.setGueltigkeitsEnde(new Quartal(m_DateFormatEN.parse(sGueltigkeit.substring(2, 12))));
				else
					satz.setGueltigkeitsBeginn(new Quartal(m_DateFormatEN.parse(sGueltigkeit.substring(0, 10))));
				break;
			case 22:
				satz.setGueltigkeitsBeginn(new Quartal(m_DateFormatEN.parse(sGueltigkeit.substring(0, 10))));
				// The start is already set, so a parse failure here still leaves that start in
				// place.
				satz.setGueltigkeitsEnde(new Quartal(m_DateFormatEN.parse(sGueltigkeit.substring(12))));
				break;
			default:
				// Other lengths are only logged and set nothing.
				logger_.error("Falsches gültigkeitsquartal: " + sGueltigkeit);
			}
		}
		catch (ParseException e) {
			logger_.error("Falsches gültigkeitsquartal: " + sGueltigkeit);
		}
	}
	
}
