package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Basis-Eventhandler für das Profil. Erweitert den PruefEventHandler um
 * KBV-typische Eigenheiten.
 */
public class XPMEventHandler extends PruefEventHandler {
	// KBV-Stämme, Tabellen und Ausgabelisten
	protected static XPMKTStamm KTStamm;
	/**
	 * These statics are filled only by the constructor that takes a Profile. At least one handler
	 * must be built that way before the report methods run.
	 */
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String V = "V";
	protected static final String U = "U";
	protected static final String DN = "DN";
	protected static final String RT = "RT";
	protected static final String EX = "EX";
	protected static final String JA = "Ja";

	protected static final String[] aErgebnistext_ = {
			"Ok",
			"Warnung",
			"Fehlerhaft",
			"Abbruch"
	};

	/**
	 * These formats are shared static instances. German symbols make the comma the decimal
	 * separator for floatFormat_.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	protected static final DecimalFormat floatFormat_ = new DecimalFormat("##0.#", new DecimalFormatSymbols(Locale.GERMAN));

	/** aktuelles Datum */
	protected static Date dateNow_ = Calendar.getInstance().getTime();

	/** Speichert, ob sich der Arzt/Psychotherapeut als Dermatologe eingetragen hat */
	protected static boolean bDermatologe_ = false;

	protected static String sValue_ = null;

	/** Referenz auf den Profil-Header */
	protected static Profile m_Profile;

	/**
	 * This constructor leaves the static tables and m_Profile untouched.
	 */
	protected XPMEventHandler(String pfad) throws XPMException {
		super(pfad);
	}

	protected XPMEventHandler(String pfad, Profile aProfile) throws XPMException {
		super(pfad);
		m_Profile = aProfile;
		// KBV-Stämme und Tabellen ermitteln
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * Reserviert Platz für den Header im Fehler-Protokoll und stellt sehr viele
	 * protokolltypische Parameter bereit.
	 * 
	 * @throws Exception Wenn das Initialisieren der Fehlerliste fehlschlug.
	 */
	public final void fillErrorReport() throws Exception {
		try {
			FehlerListe.newGroup("Dokumentationsbogen");
			// Standard-Parameter setzen
			if (bDermatologe_){
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Dermatologe");
			} else {
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Nicht-Dermatologe");
			}
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			if (KTStamm.isValid()){
				EhdHeader h = KTStamm.getHeader();
				if (h!=null){
					// The first '/' of the quarter is removed before the header fields are joined
					// with '/'.
					sValue_ = h.getDokumentTyp() + h.getInterfaceVersion() + '/' + h.getQuartal().toString().replaceFirst("/", "") + '/' + h.getProvider() + '/' + h.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
			// The return code indexes aErgebnistext_, so it must lie between 0 and 3. Any other
			// value throws and goes to catchException, and the remaining parameters are then not
			// added.
			int code = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[code]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(code));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	/**
	 * Befüllt die Statistikliste mit den Parametern des Statistik-Reports.
	 * 
	 * @throws XPMException Wenn das Befüllen der Statistikliste fehlschlug.
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			// Standard-Parameter setzen
			StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentation eHKS");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// This has the form ok/warning/error/cancel file counts, e.g. "3/1/0/0".
			String status = String.valueOf(m_MeldungPool.getOkFilesCounts())
					+ '/' + m_MeldungPool.getWarningFilesCounts()
					+ '/' + m_MeldungPool.getErrorFilesCounts()
					+ '/' + m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", status);
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Fuehrt eine Formatierung des Datums nach 'dd.MM.yyyy' durch.
	 * 
	 * @param date Datum vom Typ 'Date'.
	 * @return Das formatierte Datum als String.
	 * @throws Exception
	 */
	public final String formatDatum(Date date) throws Exception {
		try {
			return sciphoxFormat_.format(date);
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (formatDatum)");
			return null;
		}
	}

	/**
	 * Interpretiert den Eingabeparameter als 'yyyy-MM' und liefert das letzte Datum
	 * dieses Monats zurück.
	 * 
	 * @param wert Zu prüfendes Datum.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Das letzte Datum des übergebenen Monats.
	 * @throws Exception
	 */
	public final Date getBisDatum(String wert, String feldName) throws Exception {
		try {
			try {
				// An empty string returns null without any message.
				if (wert.length() > 0) {
					Calendar cal = Calendar.getInstance();
					// The parsed value is the first day of the month. Adding one month and then
					// subtracting one day gives the last day, e.g. February gives the 28th or the
					// 29th.
					cal.setTime(bisDatumParse_.parse(wert));
					cal.add(Calendar.MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					return cal.getTime();
				}
			} catch (ParseException e){
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return null;
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (getBisDatum)");
			return null;
		}
	}

	/**
	 * Interpretiert den Eingabeparameter als 'yyyy-MM-dd' und liefert ihn als Date.
	 * 
	 * @param wert Zu prüfendes Datum.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Das gelesene Datum. Bei leerer oder fehlerhafter Eingabe <code>null</code>.
	 * @throws Exception
	 */
	public final Date getDatum(String wert, String feldName) throws Exception {
		try {
			try {
				if (wert.length() > 0) {
					return sciphoxParse_.parse(wert);
				}
			} catch (ParseException e){
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return null;
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
			return null;
		}
	}

	/**
	 * Prüft die numerische Eingabe auf das Dezimaltrennzeichen und liest sie als Zahl.
	 * 
	 * @param wert Zu prüfender Wert.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Wenn kein Fehler vorliegt, den übergebenen Wert. Andernfalls <code>null</code>.
	 * @throws Exception
	 */
	public final Number getFloat(String wert, String feldName) throws Exception {
		try {
			try {
				// A dot is rejected before parsing, because the German format would not treat it
				// as a decimal point. For example, "1,5" gives 1.5 and "1.5" gives HKS-FRMT2.
				if (wert.indexOf('.') != -1) {
					m_MeldungPool.addMeldung("HKS-FRMT2", wert, feldName);
					return null;
				}
				if (wert.length() > 0) {
					return floatFormat_.parse(wert);
				}
			} catch (ParseException e) {
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return null;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getFloat)");
			return null;
		}
	}

	/**
	 * Prüft Ziffernfelder auf ihre Wohlgeformtheit.
	 * 
	 * @param wert Zu prüfender Wert.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Wenn kein Fehler vorliegt, den übergebenen Wert. Andernfalls <code>0</code>.
	 * @throws Exception
	 */
	public final int getInt(String wert, String feldName) throws Exception {
		try {
			try {
				// Empty, malformed and "0" input all return 0, so callers cannot tell them apart
				// by the result. A null value throws and is routed to catchException.
				if (wert.length() > 0) {
					return Integer.parseInt(wert);
				}
			} catch (NumberFormatException e) {
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return 0;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
			return 0;
		}
	}

	/**
	 * Prüft Ziffernfelder auf ihre Wohlgeformtheit.
	 * 
	 * @param wert Zu prüfender Wert.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Wenn kein Fehler vorliegt, den übergebenen Wert. Andernfalls <code>0</code>.
	 * @throws Exception
	 */
	public final long getLong(String wert, String feldName) throws Exception {
		try {
			try {
				if (wert.length() > 0) {
					return Long.parseLong(wert);
				}
			} catch (NumberFormatException e) {
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return 0;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getLong)");
			return 0;
		}
	}

	/**
	 * Prüft Datumsfelder auf Wohlgeformtheit und auf ein Datum in der Zukunft.
	 * 
	 * @param wert Zu prüfendes Datum.
	 * @param feldName Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @param mayBeFuture Wenn <code>true</code>, wird ein Datum in der Zukunft nur als Warnung gemeldet.
	 * @return Wenn kein Fehler vorliegt, das übergebene Datum. Andernfalls <code>null</code>.
	 * @throws Exception
	 */
	public final Date pruefeDatum(String wert, String feldName, boolean mayBeFuture) throws Exception {
		try {
			Date date = null;
			try {
				// Empty input returns null without a message. An unparseable value is reported and
				// returns null.
				if (wert.length() > 0) {
					SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxParse_.clone();
					strictParse.setLenient(false);
					ParsePosition pos = new ParsePosition(0);
					Date parsed = strictParse.parse(wert, pos);
					if (parsed == null || pos.getIndex() != wert.length()) {
						throw new ParseException(wert, pos.getIndex());
					}
					date = parsed;
					// dateNow_ is the time of the last init(), not of this call. A future date is
					// still returned after it is reported.
					if (date.after(dateNow_)) {
						if (mayBeFuture)
							m_MeldungPool.addMeldung("HKS-ZEITw", feldName);
						else
							m_MeldungPool.addMeldung("HKS-ZEIT", feldName);
					}
				}
			} catch (ParseException e) {
				m_MeldungPool.addMeldung("HKS-FRMT", wert, feldName);
			}
			return date;
		} catch (Exception ex){
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDatum)");
			return null;
		}
	}

	/**
	 * Interpretiert den aktuellen Wert (sValue_) als 'Ja' bzw. 'Nein' und wandelt
	 * diesen in eine korrespondierende Ziffer um (Ja=2; Nein=1).
	 * 
	 * @param wert Wert für die Meldung bei unzulässigem Inhalt.
	 * @param feldname Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @return Wenn kein Fehler vorliegt, die Ziffer, welche dem Ja/Nein-Wert
	 *         entspricht. Andernfalls <code>0</code>.
	 * @throws Exception
	 */
	public int codiereJaNein(String wert, String feldname) throws Exception {
		try {
			// This branches on the hash code of the static sValue_, not on wert; wert is used only
			// in the message. Two hash values map to 2 and 1. Any other value is reported and
			// gives 0. A null sValue_ throws and ends in catchException.
			switch (sValue_.hashCode()) {
				case 2391 :
					return 2;
				case 2424124 :
					return 1;
				default :
					m_MeldungPool.addMeldung("HKS-ZUL", wert, feldname);
					break;
			}
			return 0;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (codiereJaNein)");
			return 0;
		}
	}

	/**
	 * Hilfsmethode für die Prüfung eines JaNein-Feldes.
	 * 
	 * @param wert Bitfolge der JaNeinFelder (1=Nein; 2=Ja).
	 * @param feldname Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @param pflicht <code>true</code> entspricht Muss-Feld.
	 * @throws Exception
	 */
	public void pruefeJaNein(int wert, String feldname, boolean pflicht) throws Exception{
		try {
			// wert combines the codes 1 (Nein) and 2 (Ja). 0 means nothing was given and is
			// reported only for mandatory fields. 3 means both were given, which is a
			// contradiction.
			if (pflicht && wert==0){
				m_MeldungPool.addMeldung("HKS-FEHL", feldname);
			} else if (wert > 2){
				m_MeldungPool.addMeldung("HKS-WDSP", feldname);
			}
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}

	/**
	 * Prüft Bitfolgen auf widersprüchliche Informationen.
	 * 
	 * @param wert Bitfolge der zu prüfenden Elemente.
	 * @param feldname Bezeichner des Feldes. Dient der Zuordnung der Meldungen.
	 * @throws Exception
	 */
	public void pruefeWiderspruch(int wert, String feldname) throws Exception{
		try {
			// Only the lowest seven bits are counted, and more than one set bit is a
			// contradiction. For example, 5 (binary 101) has two set bits and is reported, while
			// 128 has none within range and is not.
			int i = 7; // Anzahl der zu betrachtenden Bits
			int anzahl = 0;
			while ((i--) > 0) {
				if ((wert & 1) == 1) {
					anzahl++;
				}
				wert >>= 1;
			}
			if (anzahl>1) {
				m_MeldungPool.addMeldung("HKS-WDSP", feldname);
			}
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeWiderspruch)");
		}
	}

	/**
	 * Führt Initialisierungen durch, welche bei jedem Auftreten eines Start-Tag-Events
	 * notwendig sind.
	 */
	public void elementStart() throws XPMException {
		init();
	}

	/**
	 * Führt Aktionen durch, welche bei jedem Auftreten eines End-Tag-Events
	 * notwendig sind.
	 */
	public void elementEnde() throws XPMException {}

	/**
	 * Initialisiert die Klassenvariablen.
	 */
	public void init() throws XPMException {
		// This refreshes the reference time for the future-date checks and clears the
		// dermatologist flag on every start event that reaches this init().
		dateNow_ = Calendar.getInstance().getTime();
		bDermatologe_ = false;
	}

}
