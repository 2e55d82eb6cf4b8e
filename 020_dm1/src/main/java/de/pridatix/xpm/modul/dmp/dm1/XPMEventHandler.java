/*
 * Shared base for the DM1 check handlers: it holds static state used by every handler, namely the
 * reference tables, the error and statistics reports, the profile, date formats and two mode
 * flags. The profile constructor fetches the singletons and picks the error report, and the fill
 * methods later write header parameters into those reports from the data pool and the message
 * pool. Parse helpers turn field text into dates and numbers and record DM1-FRMT on bad input
 * instead of throwing. The codiere methods map answer texts to bit codes, and the pruefe methods
 * check such codes and record DM1 messages.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMWOPTabelle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Diese Klasse besitzt wie der Name schon sagt, Eigenschaften und Methoden
 * für einen allgemeingültigen EventHandler in der DM1-Prüfung.
 */
public class XPMEventHandler extends PruefEventHandler {

	/**
	 * These statics are shared by all handler instances and are reassigned only when a handler is
	 * built with a profile.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	/**
	 * Holds either the A-record error list or the normal one, chosen when the profile constructor
	 * runs.
	 */
	protected static AusgabeReport FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String cNEIN = "Nein";
	protected static final String cJA = "Ja";
	protected static final String cKEINE = "Keine";
	protected static final String cV = "V";
	protected static final String cDN = "DN";
	protected static final String cRT = "RT";
	protected static final String cEX = "EX";
	protected static final String cAUFFAELLIG = "Auffällig";
	protected static final String cUNAUFFAELLIG = "Unauffällig";
	protected static final String cNICHT_ERHOBEN = "Nicht erhoben";
	protected static final String cNICHT_UNTERSUCHT = "Nicht untersucht";
	protected static final String cNICHT_BESTIMMT = "Nicht bestimmt";
	protected static final String cDURCHGEFUEHRT = "Durchgeführt";
	protected static final String cNICHT_DURCHGEFUEHRT = "Nicht durchgeführt";
	protected static final String cVERANLASST = "Veranlasst";
	protected static final String cZIELWER = "Zielwert erreicht";
	protected static final String cZIELWERTNICHT = "Zielwert noch nicht erreicht";
	protected static final String cANHEBEN = "Anheben";
	protected static final String cMMHG = "mmHg";
	protected static final String cANZAHL = "Anzahl";

	/**
	 * Indexed by XPM_RETURN_CODE in fillErrorReport, so only codes 0 to 3 have a text.
	 */
	protected static final String[] aErgebnistext_ = new String[] { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * Parses a year-month value that getBisDatum widens to the last day of that month.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	/**
	 * The reference time for the future-date check in pruefeDatum; init refreshes it at each
	 * element start.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();

	/**
	 * Both flags are static, so a value set for one handler is seen by all of them.
	 */
	protected static boolean bASatz_ = false;
	protected static boolean bVerlaufsDoku_ = false;

	/**
	 * Scratch value; fillErrorReport uses it to build the KT_VERSION text.
	 */
	protected static String sValue_ = null;

	/**
	 * Stays null until a handler is built with a profile, and the fill methods dereference it.
	 */
	protected static Profile m_Profile;

	/**
	 * Leaves all shared statics as earlier handlers set them.
	 */
	protected XPMEventHandler(String sXPath) throws de.pridatix.xpm.core.XPMException {
		super(sXPath);
	}

	/**
	 * bASatz_ is read here, so setIsAsatz must be called before this constructor for the A-record
	 * error list to be chosen.
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws de.pridatix.xpm.core.XPMException {
		super(sXPath);
		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();

		if(bASatz_) {
			FehlerListe = XPMFehlerListeAsatz.getInstance();
		}
		else {
			FehlerListe = XPMFehlerListe.getInstance();
		}

		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * Sets the header parameters of the error report for the file that was just checked; any
	 * exception, including a missing or non-numeric return code, goes to catchException.
	 */
	public final void fillErrorReport() throws Exception {
		StringBuffer sTitel;

		try
		{
			FehlerListe.newGroup("Dokumentationsbogen");
			// bVerlaufsDoku_ is reset by init at element start, so it must be set afterwards for
			// the follow-up title to appear.
			if(bVerlaufsDoku_) {
				sTitel = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1");
			}
			else {
				sTitel = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1");
			}

			if(bASatz_) {
				sTitel.append(" (A Satz)");
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
			}
			else {
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			}

			FehlerListe.addParameter("TITEL", sTitel.toString());
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// KT_VERSION is added only for a valid table with a header, otherwise the parameter is
			// left unset.
			if(KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();

				if(header != null) {
					// Only the first '/' in the quarter text is removed, and the parts are then
					// joined with '/' as separators.
					sValue_ = header.getDokumentTyp() + header.getInterfaceVersion() + "/"+ header.getQuartal().toString().replaceFirst("/", "") + "/" + header.getProvider() + "/" + header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
			// A return code of 4 or more, or a negative one, throws ArrayIndexOutOfBoundsException
			// on the next line.
			int nReturnCode = (Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE")));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (fillErrorReport)"
			);
		}
	}

	/**
	 * Unlike fillErrorReport, this reads the run-wide counters of the message pool, covering all
	 * checked files.
	 */
	public final void fillStatisticReport() throws XPMException {
		StringBuffer sTitel;

		try
		{
			sTitel = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 1");

			if(bASatz_) {
				sTitel.append(" (A Satz)");
			}
			StatistikListe.addParameter("TITEL", sTitel.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			String sStatus;
			// STATUS joins the ok, warning, error and cancel file counts, e.g. 5, 2, 1 and 0 give
			// "5/2/1/0".
			sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/";
			sStatus += String.valueOf(m_MeldungPool.getWarningFilesCounts()) + "/";
			sStatus += String.valueOf(m_MeldungPool.getErrorFilesCounts()) + "/";
			sStatus += String.valueOf(m_MeldungPool.getCancelFilesCounts());
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (fillStatisticReport)"
			);
		}
	}

	/**
	 * Gives null when formatting fails and catchException returns normally.
	 */
	public final String formatDatum(Date datum) throws Exception {
		try
		{
			return sciphoxFormat_.format(datum);
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (formatDatum)"
			);
		}
		return null;
	}

	/**
	 * Gives the last day of the given year-month, or null for empty or unparseable text; a null
	 * sDatum throws at length() and ends in catchException.
	 */
	public final Date getBisDatum(String sDatum, String sFeld) throws Exception {
		try
		{
			try
			{
				if(sDatum.length() > 0) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(bisDatumParse_.parse(sDatum));
					// Month 04 parses as its first day; adding a month gives the first of month
					// 05, and subtracting a day gives the 30th of month 04, so month lengths and
					// leap years come from Calendar.
					cal.add(Calendar.MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					return cal.getTime();
				}
			}
			catch ( ParseException ex )
			{
				m_MeldungPool.addMeldung("DM1-FRMT", sDatum, sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (getBisDatum)"
			);
		}
		return null;
	}

	/**
	 * An empty string yields null without a message, so callers must tell missing from malformed
	 * input by the message pool.
	 */
	public final Date getDatum(String sDatum, String sFeld) throws Exception {
		try
		{
			try
			{
				if(sDatum.length() > 0) {
					return sciphoxParse_.parse(sDatum);
				}
			}
			catch ( ParseException ex )
			{
				m_MeldungPool.addMeldung("DM1-FRMT", sDatum, sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (getDatum)"
			);
		}
		return null;
	}

	/**
	 * Returns 0 for empty and for malformed text, so a 0 result alone doesn't show whether the
	 * field was valid.
	 */
	public final float getFloat(String sValue, String sFeld) throws Exception {
		float fValue;

		fValue = 0f;
		try
		{
			try
			{
				if(sValue.length() > 0) {
					// Float.parseFloat needs a dot, so "1,5" is reported as DM1-FRMT and 0 is
					// returned.
					fValue = Float.parseFloat(sValue);
				}
			}
			catch ( NumberFormatException ex )
			{
				m_MeldungPool.addMeldung("DM1-FRMT", sValue, sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (getFloat)"
			);
		}
		return fValue;
	}

	public final int getInt(String sValue, String sFeld) throws Exception {
		int nValue;

		nValue = 0;
		try
		{
			try
			{
				if(sValue.length() > 0) {
					// Values beyond the int range such as "3000000000" also throw
					// NumberFormatException and give DM1-FRMT.
					nValue = Integer.parseInt(sValue);
				}
			}
			catch ( NumberFormatException ex )
			{
				m_MeldungPool.addMeldung("DM1-FRMT", sValue, sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (getInt)"
			);
		}
		return nValue;
	}

	/**
	 * Returns the parsed date, or null when the text is empty or fails the strict parse.
	 */
	public final Date pruefeDatum(	String sDatum,
			String sFeld,
			boolean bWarnung) throws Exception {
		Date datum;

		datum = null;
		try
		{
			try
			{
				if(sDatum.length() > 0) {
					// A strict copy, so month 13 gives DM1-FRMT; getDatum keeps the shared lenient format
					// for the birth date, whose unknown day or month is written as 00.
					SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxParse_.clone();
					strictParse.setLenient(false);
					datum = strictParse.parse(sDatum);
					// The check runs when the pool entry is absent or exactly "false"; any other
					// value such as "true" turns it off.
					if(m_DatenPool.getString("deactivateSystemDateCheck")==null
							|| (m_DatenPool.getString("deactivateSystemDateCheck").equals("false"))){

						// The parsed date is midnight while dateNow_ carries the time of day, so
						// today's date passes and only later days are flagged.
						if(datum.after(dateNow_)) {
							if(bWarnung) {
								m_MeldungPool.addMeldung("DM1-ZEITw", sFeld);
							}
							else {
								m_MeldungPool.addMeldung("DM1-ZEIT", sFeld);
							}
						}
					}
				}
			}
			catch ( ParseException ex )
			{
				m_MeldungPool.addMeldung("DM1-FRMT", sDatum, sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeDatum)"
			);
		}
		return datum;
	}

	/**
	 * Returns 1 for the value labelled cNEIN and 2 for cJA; any other value records DM1-ZUL and
	 * returns 0, which pruefeJaNein then reports as DM1-FEHL.
	 */
	public int codiereJaNein(String sValue, String sFeld) throws Exception {
		try
		{
			// Matching is by String.hashCode against fixed constants, so the case labels must stay
			// the hash codes of the accepted texts.
			switch(sValue.hashCode()) {
			case 2424124:  //cNEIN
				return 1;
			case 2391:  //cJA
				return 2;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue, sFeld);
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (codiereJaNein)"
			);
		}
		return 0;
	}

	/**
	 * Like codiereJaNein, with a third accepted value coded as 4.
	 */
	public int codiereJaNeinKontra(String sValue, String sFeld) throws Exception {
		try
		{
			switch(sValue.hashCode()) {
			case 2424124:  //cNEIN
				return 1;
			case 2391:  //cJA
				return 2;
			case -295913203:
				return 4;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue, sFeld);
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (codiereJaNeinKontra)"
			);
		}
		return 0;
	}

	/**
	 * Extends codiereJaNeinKontra with a fourth accepted value coded as 8.
	 */
	public int codiereJaNeinKontraAntiko(String sValue,String sFeld) throws Exception   {
		try
		{
			switch(sValue.hashCode()) {
			case 2424124:  //cNEIN
				return 1;
			case 2391:  //cJA
				return 2;
			case -295913203:
				return 4;
			case -1576754967:
				return 8;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue, sFeld);
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (codiereJaNeinKontraAntiko)"
			);
		}
		return 0;
	}

	/**
	 * Like codiereJaNeinKontraAntiko, but a different fourth constant maps to 8.
	 */
	public int codiereJaNeinKontraAT1(String sValue, String sFeld) throws Exception {
		try
		{
			switch(sValue.hashCode()) {
			case 2424124:  //cNEIN
				return 1;
			case 2391:  //cJA
				return 2;
			case -295913203:
				return 4;
			case 65073:
				return 8;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue, sFeld);
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (codiereJaNeinKontraAT1)"
			);
		}
		return 0;
	}

	/**
	 * Keeps 1 and 2 for the two labelled answers and maps two other constants to 4 and 8.
	 */
	public int codiereSchulung(String sValue, String sFeld) throws Exception {
		try
		{
			switch(sValue.hashCode()) {
			case 2424124:  //cNEIN
				return 1;
			case 2391:  //cJA
				return 2;
			case -731414634:
				return 4;
			case 745917837:
				return 8;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue, sFeld);
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (codiereSchulung)"
			);
		}
		return 0;
	}

	/**
	 * 1 and 2 pass, 0 records DM1-FEHL, and any value above 2 records DM1-WDSP; negative values
	 * pass without a message.
	 */
	public void pruefeJaNein(	int nValue,
								String sFeld) throws Exception {
		try
		{
			if(nValue == 0) {
				m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
			}
			else if(nValue > 2) {
				m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeJaNein)"
			);
		}
	}

	public void pruefeJaNeinKontra(	int nValue,
									String sFeld) throws Exception {
		try
		{
			if(nValue == 0) {
				m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
			}
			else if((nValue & 2) == 2 && ((nValue & 1) == 1 || (nValue & 4) == 4)) {
				m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeJaNeinKontra)"
			);
		}
	}

	public void pruefeJaNeinKontraAntiko(	int nValue,
			String sFeld) throws Exception {
		try
		{
			if (nValue == 0){
				m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
			}
			else if ((nValue & 2) == 2 && ((nValue & 1) == 1 || (nValue & 4) == 4)
				|| ((nValue & 8) == 8) && (nValue & 2) == 2 && (nValue & 1) == 1) {

				// The second condition requires bits 2 and 1, which the first already covers, so
				// e.g. 9 and 10 pass and 11 gives DM1-WDSP.
				m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeJaNeinKontraAntiko)"
			);
		}
	}

	/*
	 * nValue ist die Bitmaske aus codiereSchulung (1, 2, 4, 8).
	 * 0 bedeutet fehlende Angabe, mehrere gesetzte Bits sind widersprüchlich.
	 */
	public void pruefeSchulung(int nValue, String sFeld) throws Exception {
		try
		{
			// 1, 2, 4 and 8 pass; values above 15 and negative values also fall to default and
			// record nothing.
			switch(nValue){
			case 0:
				m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
				break;

			case 3:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
				break;

			default:
				break;
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeSchulung)"
			);
		}
	}

	/**
	 * Checks that a decimal text has exactly nStellen digits after the dot; null is skipped
	 * without a message.
	 */
	public void pruefeNachkommastellen(	String sValue,
										String sFeld,
										int nStellen) throws Exception {
		try
		{
			if(sValue != null) {
				int nPos = sValue.indexOf('.');
				// "12.5" with one digit gives position 2 and 2+1+1 equals length 4, so it passes;
				// "12.50" has length 5 and records DM1-NKST; "12" passes only when nStellen is 0.
				if((nPos == -1 && nStellen != 0) || (nPos != -1 && nPos + nStellen + 1 != sValue.length())){
					m_MeldungPool.addMeldung("DM1-NKST", sValue, sFeld,String.valueOf(nStellen));
				}
			}
		}
		catch ( Exception ex )
		{
			catchException
			(
				ex,
				"XPMEventHandler",
				"Prüfung (pruefeNachkommastellen)"
			);
		}
	}

	/**
	 * Each element start refreshes the reference time and clears the follow-up flag.
	 */
	public void elementStart() throws XPMException {
		init();
	}

	public void elementEnde() throws XPMException {}

	public void init() throws XPMException {
        dateNow_ = Calendar.getInstance().getTime();
        bVerlaufsDoku_ = false;
    }

	/**
	 * Takes effect for the error list only when a handler is next built with a profile, while
	 * fillErrorReport and fillStatisticReport read it at once.
	 */
	public static void setIsAsatz(boolean b) {
		bASatz_ = b;
    }

	/**
	 * Must be called after elementStart, since init resets the flag to false.
	 */
	public static void setIsVerlaufsdoku(boolean b) {
		bVerlaufsDoku_ = b;
    }
}
