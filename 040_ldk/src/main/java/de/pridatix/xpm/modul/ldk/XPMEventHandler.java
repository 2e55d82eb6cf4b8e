/*
 * Supplies shared static state and helpers to every LDK event handler and, as the root handler,
 * fills the parameters of the error list and the statistics. The two-argument constructor stores
 * the profile and fetches both report singletons into static fields that all other handlers read.
 * Handlers built with the one-argument constructor depend on those fields already being set, for
 * example in setSatzart. addMeldung filters KBV messages by the mode stored by infoPruefModus;
 * until that method runs, the mode stays GESAMT.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Basisklasse aller Eventhandler des LDK-Prüfmoduls. Als Root-Eventhandler ("/") füllt sie die
 * Parameter des Prüfprotokolls und der Statistik.
 */
public class XPMEventHandler extends PruefEventHandler {
	// -----------------------------------------------------------------------------------
	// Statische Objekte
	// -----------------------------------------------------------------------------------
	protected static AusgabeReport FehlerListe;
	/**
	 * Static, so every handler shares the single instance that the root constructor sets.
	 */
	protected static XPMStatistikListe StatistikListe;
	protected static Profile m_Profile;

	/**
	 * Gruppe der Fehlerliste; setSatzart beginnt je Satz eine neue Gruppe.
	 */
	protected static StringBuffer sGruppe_ = new StringBuffer();
	protected static String sValue_ = null;
	/**
	 * 0 = 8220, 1 = 8221, 2 = 8230, 3 = 8231, 4 = 8205 (Befund), 5 = 8215 (Auftrag).
	 */
	protected static int nSatzart_ = -1;
	/**
	 * Prüfmodus aus dem Schalter "pruefmodus": BASIS, GESAMT, KBV oder QMS.
	 */
	protected static String sPruefModus_ = "GESAMT";

	// -----------------------------------------------------------------------------------
	// Statische Konstanten
	// -----------------------------------------------------------------------------------
	public static String[] aErgebnistext = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	/**
	 * Indexed by nSatzart_. getSatzBezeichnung puts "s" in front of an entry, so index 4 gives the
	 * key "s8205".
	 */
	protected static final String[] aSatzarten_ = { "8220", "8221", "8230", "8231", "8205", "8215" };
	/**
	 * Built at midnight in the default time zone; Calendar.JANUARY is needed because calendar
	 * months count from zero.
	 */
	protected static final Date DATE_01_01_2015 = new GregorianCalendar(2015, Calendar.JANUARY, 1).getTime();
	/**
	 * GNR im Format nnnnn oder nnnnn[G-alpha] (BAS-F009, KBV-K019).
	 */
	protected static final Pattern GNR_PATTERN_EBM2000 = Pattern.compile("\\d{5}[A-Z]?");
	protected static final SimpleDateFormat m_DateFormat = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);

	static {
		// Must take effect before the first parse. With lenient parsing, "20150230" would roll
		// over into March instead of failing.
		m_DateFormat.setLenient(false);
	}

	/**
	 * Konstruktor.
	 */
	protected XPMEventHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Konstruktor des Root-Eventhandlers.
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException {
		super(sXPath);
		// These are static writes, so the root handler constructed last decides the profile and
		// the lists used by every handler.
		m_Profile = profile;
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
		m_bStartEvent = true;
	}

	// -----------------------------------------------------------------------------------
	// Root-Events
	// -----------------------------------------------------------------------------------
	@Override
	public void elementStart() throws XPMException {
		try {
			// Opens the first group, "Prüfprotokoll". Each later setSatzart call replaces sGruppe_
			// with the group of the current record.
			sGruppe_ = FehlerListe.newGroup("Prüfprotokoll");
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}

	/**
	 * Aufbereiten der Protokolldaten.
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			FehlerListe.addParameter("TITEL", "Prüfprotokoll LDT");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketInformation());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
			// A missing or non-numeric code makes parseInt throw, and the catch below reports
			// that. The code also indexes aErgebnistext, so only 0 to 3 work; for example, 2 gives
			// "Fehlerhaft".
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS", aErgebnistext[nReturnCode]);
			// Codes 2 (Fehlerhaft) and 3 (Abbruch) forbid further processing, while 0 and 1 allow
			// it.
			if (nReturnCode > 1) {
				FehlerListe.addParameter("ERGEBNIS_TEXT", "Die geprüfte Datei darf nicht weiterverarbeitet werden.");
			} else {
				FehlerListe.addParameter("ERGEBNIS_TEXT", "Die geprüfte Datei kann weiterverarbeitet werden.");
			}
			// The protocol uses the plain counters, whereas fillStatisticReport below uses the
			// getRun… counters.
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (elementEnde)");
		}
	}

	@Override
	public void init() throws XPMException {
	}

	/**
	 * Aufbereiten der Statistikdaten.
	 */
	@Override
	public void fillStatisticReport() throws XPMException {
		try {
			StatistikListe.addParameter("TITEL", "Fehlerstatistik LDT");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// Joins four counters with slashes in the order ok/warning/error/cancel, for example
			// "5/1/0/2".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/"
					+ m_MeldungPool.getWarningFilesCounts() + "/"
					+ m_MeldungPool.getErrorFilesCounts() + "/"
					+ m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	// -----------------------------------------------------------------------------------
	// Hilfsmethoden
	// -----------------------------------------------------------------------------------
	/**
	 * Setzt die Satzart und beginnt in der Fehlerliste eine neue Gruppe mit deren Bezeichnung.
	 */
	public final void setSatzart(int nSatzart) throws Exception {
		// nSatzart_ is static, so every handler sees the current record type until the next record
		// starts.
		nSatzart_ = nSatzart;
		sGruppe_ = FehlerListe.newGroup(getSatzBezeichnung(nSatzart));
	}

	/**
	 * Bezeichnung der Satzart aus den Bezeichnungen der Meldungsliste, z.B. "Satzart: Befund '8205'".
	 */
	public final String getSatzBezeichnung(int nSatzart) throws Exception {
		// Out-of-range indexes, including the initial -1, return an empty label instead of
		// throwing.
		if (nSatzart < 0 || nSatzart >= aSatzarten_.length) {
			return "";
		}
		String sBezeichnung = XPMMeldungen.getInstance().getDoku("s" + aSatzarten_[nSatzart]);
		// Falls back to the bare record number, for example "8205", when getDoku has no text for
		// the key.
		return (sBezeichnung == null) ? aSatzarten_[nSatzart] : sBezeichnung.trim();
	}

	/**
	 * Zahl aus einer Zeichenfolge; -1 bei fehlendem oder ungültigem Wert. Ein ungültiger Wert
	 * wird mit BAS-FINT gemeldet, wenn ein Feldname angegeben ist.
	 */
	public final int getInt(String sValue, String sFeld) throws Exception {
		try {
			// Null or empty input returns -1 without a message. The input "-1" also yields -1.
			if ((sValue == null) || (sValue.length() == 0)) {
				return -1;
			}
			try {
				return Integer.parseInt(sValue);
			} catch (NumberFormatException ex) {
				// When sFeld is null, a non-numeric value such as "12a" just yields -1. Otherwise
				// BAS-FINT is added with the value and the field name.
				if (sFeld != null) {
					m_MeldungPool.addMeldung("BAS-FINT", sValue, sFeld);
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}
		return -1;
	}

	/**
	 * Datum JJJJMMTT als Date-Objekt; null bei fehlendem oder ungültigem Datum.
	 */
	public final Date getDate(String sDatum) throws Exception {
		// Only exactly eight characters reach the parser; "2015011" returns null at once.
		if ((sDatum == null) || (sDatum.length() != 8)) {
			return null;
		}
		try {
			return m_DateFormat.parse(sDatum);
		} catch (ParseException ignore) {
			// null ist gewünschtes Ergebnis
		}
		return null;
	}

	/**
	 * Ziffernwert eines Zeichens; 0 für Nicht-Ziffern.
	 */
	public final int intValue(char c) {
		// Only ASCII digits count, so 'A' or a space yields 0, the same as '0'.
		if ((c >= '0') && (c <= '9')) {
			return c - '0';
		}
		return 0;
	}

	/**
	 * SHA-1-Hashwert als Hex-Zeichenfolge (Kleinbuchstaben) für Feld 9300.
	 */
	public final String generateSHA1sum(byte[] aDaten) throws Exception {
		// SHA-1 gives 20 bytes, and "%02x" writes each byte as two lowercase hex digits, giving 40
		// characters in total. For example, byte 0x0a becomes "0a", not "a".
		byte[] aHash = MessageDigest.getInstance("SHA-1").digest(aDaten);
		StringBuilder sHash = new StringBuilder();
		for (byte b : aHash) {
			sHash.append(String.format("%02x", b));
		}
		return sHash.toString();
	}

	/**
	 * Meldet den Prüfmodus (Schalter "pruefmodus": BASIS, GESAMT, KBV oder QMS; ohne Schalter
	 * GESAMT). Bei BASIS und QMS entfällt die Prüfung des KBV-Anteils.
	 */
	public final void infoPruefModus() throws Exception {
		String sModus = m_DatenPool.getString("pruefmodus");
		// A missing switch means GESAMT, and " kbv " becomes KBV after trimming and upper-casing.
		sPruefModus_ = (sModus == null) ? "GESAMT" : sModus.trim().toUpperCase(Locale.GERMAN);
		switch (sPruefModus_) {
			case "BASIS":
			case "KBV":
			case "QMS":
				break;
			// Any unknown mode, such as "TEST", falls back to GESAMT, so after this method
			// sPruefModus_ holds one of the four modes.
			default:
				sPruefModus_ = "GESAMT";
				break;
		}
		// Reports the mode under a message number made of "LDT-" plus the mode, for example
		// "LDT-KBV".
		m_MeldungPool.addMeldung("LDT-" + sPruefModus_);
	}

	/**
	 * Meldung hinzufügen; KBV-Meldungen entfallen, wenn nur der Basis-Anteil geprüft wird.
	 */
	public final void addMeldung(String sNummer) throws Exception {
		// Goes through isMeldungAktiv; direct m_MeldungPool calls, as in getInt and
		// infoPruefModus, are never filtered.
		if (isMeldungAktiv(sNummer)) {
			m_MeldungPool.addMeldung(sNummer);
		}
	}

	public final void addMeldung(String sNummer, String sParam) throws Exception {
		if (isMeldungAktiv(sNummer)) {
			m_MeldungPool.addMeldung(sNummer, sParam);
		}
	}

	private boolean isMeldungAktiv(String sNummer) {
		// Only numbers starting with "KBV-" are dropped, and only in BASIS or QMS mode. For
		// example, "KBV-K019" passes in KBV or GESAMT mode, and "BAS-F009" always passes.
		return !(sNummer.startsWith("KBV-") && ("BASIS".equals(sPruefModus_) || "QMS".equals(sPruefModus_)));
	}
}
