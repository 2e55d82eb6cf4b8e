package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.hks.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.hks.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMWOPTabelle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Basisklasse aller Prüfmodule.
 */
public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * Konstruktor.
	 * 
	 * @param	sXPath
	 *          String mit XPath des jeweiligen Elements.
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath) throws XPMException
	{
		// This constructor leaves the static tables, report lists and profile untouched, so it
		// relies on an earlier use of the two-argument constructor to have set them.
		super(sXPath);
	}
	/**
	 * Konstruktor.
	 * 
	 * @param	sXPath
	 *          String mit XPath des jeweiligen Elements.
	 * @param	profile
	 *          Profil der Prüfung.
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
	{
		super(sXPath);
		m_Profile = profile;
		// The tables and report lists are static and shared by every handler, so each construction
		// with a profile reassigns them to the same singletons, and the last profile given
		// replaces m_Profile for all handlers.
		KTStamm = XPMKTStamm.getInstance(); 
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	/**
	 * Aufbereiten der Protokolldaten.
	 * 
	 * @throws Exception
	 */
	public final void fillErrorReport() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Dokumentationsbogen");
			/*
			 * Report-Parameter aufbereiten
			 */
			StringBuffer sTitel = null;
			// bDermatologe_ is static and defaults to true, so the title reads "Dermatologe"
			// unless setIsDermatologe(false) ran before this report is filled.
			if (bDermatologe_)
			{
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Dermatologe");
			}
			else
			{
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Nicht-Dermatologe");
			}
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// The table header is only read when the table reports itself valid; otherwise no
			// KT_VERSION parameter is added.
			if (KTStamm.isValid())
			{
				EhdHeader header = (EhdHeader)KTStamm.getHeader();
				if (header != null)
				{
					// The quartal loses only its first slash, so a quartal string like "1/2024"
					// becomes "12024" before being joined with the other header parts.
					sValue_ = header.getDokumentTyp() +
							header.getInterfaceVersion() +
							"/" + header.getQuartal().toString().replaceFirst("/", "") +
							"/" + header.getProvider() +
							"/" + header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
			// The return code indexes aErgebnistext_, so it must lie in 0 to 3; a larger value or
			// a non-numeric string throws and lands in catchException.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));		// Return-Code der Prüfung holen
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}
	/**
	 * Aufbereiten der Statistikdaten.
	 * 
	 * @throws XPMException
	 */
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentation eHKS");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// The file status is written as ok/warning/error/cancel counts, for example "5/2/1/0".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/" +
											m_MeldungPool.getWarningFilesCounts() + "/" +
											m_MeldungPool.getErrorFilesCounts() + "/" +
											m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}
	/**
	 * Formatieren eines Datums.
	 * 
	 * @param datum
	 *          Datum.
	 * @return
	 *          Datum im Format dd.MM.yyyy oder null.
	 * @throws Exception
	 */
	public final String formatDatum(Date datum) throws Exception
	{
		try
		{
			// The SimpleDateFormat instances are static and shared, and SimpleDateFormat is not
			// thread-safe, so these helpers must not be called from several threads at once.
			return sciphoxFormat_.format(datum);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
		}
		return null;
	}
	/**
	 * Datum umwandeln in ein Objektdatum und auf Format prüfen.
	 * 
	 * @param sDatum
	 *   String mit Datum im Format yyyy-MM.
	 * @param sFeld
	 *   Name des Feldes.
	 * @return
	 *   Objekt Date (letzter Tag des Monats) oder null.
	 * @throws Exception
	 */
	public final Date getBisDatum(String sDatum, String sFeld) throws Exception
	{
		try
		{
			try
			{
				// An empty string returns null without a message, while a badly formatted one
				// records HKS-FRMT and also returns null.
				if (sDatum.length() > 0)							// wurde Wert eingetragen
				{
					Calendar c = Calendar.getInstance();
					// A "yyyy-MM" value parses to the first day of that month; adding one month
					// and subtracting one day gives the last day, for example "2024-02" becomes
					// 29.02.2024.
					c.setTime(bisDatumParse_.parse(sDatum));
					c.add(Calendar.MONTH,1);
					c.add(Calendar.DATE, -1);
					return c.getTime();
				}
			}
			// Format ungültig
			catch (ParseException p_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sDatum, sFeld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
		}
		return null;
	}
	/**
	 * Datum umwandeln in ein Objektdatum und auf Format prüfen.
	 * 
	 * @param sDatum
	 *   String mit Datum im Format yyyy-MM-dd.
	 * @param sFeld
	 *   Name des Feldes.
	 * @return
	 *   Objekt Date oder null.
	 * @throws Exception
	 */
	public final Date getDatum(String sDatum, String sFeld) throws Exception
	{
		try
		{
			try
			{
				if (sDatum.length() > 0)							// wurde Wert eingetragen
				{
					return sciphoxParse_.parse(sDatum);
				}
			}
			// Format ungültig
			catch (ParseException p_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sDatum, sFeld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}
	/**
	 * Parsen einer Zahlen-Zeichenfolge.
	 * 
	 * @param sValue
	 *   Wert als Zeichenfolge.
	 * @param sFeld
	 *   Name des Feldes.
	 * @return
	 *   Zahl oder null.
	 * @throws Exception
	 */
	public final Number getFloat(String sValue, String sFeld) throws Exception
	{
		try
		{
			try 
			{
				// Any '.' in the value gives HKS-FRMT2, because the German symbols make ',' the
				// decimal separator and '.' the grouping separator; "12,5" parses to 12.5.
				if (sValue.indexOf('.') == -1)
				{
					if (sValue.length() > 0)
					{
						// DecimalFormat.parse stops at the first character it cannot use without
						// failing, so "12abc" returns 12 and only text with no leading number
						// reaches the ParseException branch.
						return (Number)floatFormat_.parse(sValue);
					}
				}
				else
				{
					m_MeldungPool.addMeldung("HKS-FRMT2", sValue, sFeld);
				}
			}
			catch (ParseException p_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sValue, sFeld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
		}
		return null;
	}
	/**
	 * Parsen einer Zahlen-Zeichenfolge.
	 * 
	 * @param sValue
	 *   Wert als Zeichenfolge.
	 * @param sFeld
	 *   Name des Feldes.
	 * @return
	 *   Ganzzahl oder 0.
	 * @throws Exception
	 */
	public final int getInt(String sValue, String sFeld) throws Exception
	{
		try
		{
			try 
			{
				// Empty input and unparsable input both return 0, so callers cannot tell a missing
				// value from a bad one by the result alone.
				if (sValue.length() > 0)
				{
					return Integer.parseInt(sValue);
				}
			}
			catch (NumberFormatException n_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sValue, sFeld);
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;
	}
	/**
	 * Parsen einer Zahlen-Zeichenfolge.
	 * 
	 * @param sValue
	 *   Wert als Zeichenfolge.
	 * @param sFeld
	 *   Name des Feldes.
	 * @return
	 *   Ganzzahl oder 0.
	 * @throws Exception
	 */
	public final long getLong(String sValue, String sFeld) throws Exception
	{
		try
		{
			try 
			{
				if (sValue.length() > 0)
				{
					return Long.parseLong(sValue);
				}
			}
			catch (NumberFormatException n_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sValue, sFeld);
			}
			return 0L;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getLong)");
		}
		return 0L;
	}
	/**
	 * Erstellen und pruefen einer Datumsgroesse.
	 * 
	 * @param sDatum
	 *          Datum aus Rohdaten.
	 * @param sFeld
	 *          Feldcode des Datums.
	 * @param bWarnung
	 *          Zeitabweichung ist ein Warnungsfall.
	 * @throws Exception
	 */
	public final Date pruefeDatum(String sDatum, String sFeld, boolean bWarnung)
	throws Exception
	{
		try
		{
			Date Datum = null;
			try
			{
				if (sDatum.length() > 0)							// wurde Wert eingetragen
				{
					Datum = sciphoxParse_.parse(sDatum);
					// The future-date check runs only when the flag is absent or exactly "false";
					// any other value skips it, and the date is still returned.
					if (	   (m_DatenPool.getString("deactivateSystemDateCheck") == null)
							|| (m_DatenPool.getString("deactivateSystemDateCheck").equals("false")))
					{
						// dateNow_ is static and refreshed by init() at each element start, so the
						// comparison uses the time the current element began.
						if (Datum.after(dateNow_))
						{
							if (bWarnung)
							{
								m_MeldungPool.addMeldung("HKS-ZEITw", sFeld);
							}
							else
							{
								m_MeldungPool.addMeldung("HKS-ZEIT", sFeld);
							}
						}
					}
				}
			}
			catch (ParseException p_ex)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sDatum, sFeld);
			}
			return Datum;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
		}
		return null;
	}
	/**
	 * Codieren eines Ja-Nein-Wertes.
	 * 
	 * @param sValue
	 *          Wert als Zeichenfolge.
	 * @param sFeld
	 *          Name des Feldes.
	 * @return
	 *          Nummer Ergebnis-Wert oder 0.
	 * @throws Exception
	 */
	public int codiereJaNein(String sValue, String sFeld) throws Exception
	{
		try
		{
			// A null value throws NullPointerException in the switch and ends in catchException
			// rather than in HKS-ZUL.
			switch (sValue)
			{
				// The encoding is 0 for missing or invalid, 1 for "Nein" and 2 for "Ja";
				// pruefeJaNein relies on these values.
				case NEIN:
					return 1;
				case JA:
					return 2;
					default:
						m_MeldungPool.addMeldung("HKS-ZUL", sValue, sFeld);
						break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
		}
		return 0;
	}
	/**
	 * Prüfen eines codierten Ja-Nein-Wertes.
	 * 
	 * @param nValue
	 *   Wert.
	 * @param sFeld
	 *   Name des Feldes.
	 * @param bExistenz
	 *   Wert muss vorhanden sein.
	 * @throws Exception
	 */
	public void pruefeJaNein(int nValue, String sFeld, boolean bExistenz) throws Exception
	{
		try
		{
			// Codes above 2 count as contradictory, so callers can combine several Ja-Nein answers
			// into one value to find conflicting entries.
			if (bExistenz && (nValue == 0))
			{
				m_MeldungPool.addMeldung("HKS-FEHL", sFeld);
			}
			else if (nValue > 2)
			{
				m_MeldungPool.addMeldung("HKS-WDSP", sFeld);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}
	/**
	 * Prüfen auf Widersprüchlichkeit von Statusflags
	 * (mehr als ein gesetztes Bit in den unteren 7 Bits).
	 * 
	 * @param nValue
	 *          Statusflags als Bitfeld.
	 * @param sFeld
	 *          Name des Feldes.
	 */
	public void pruefeWiderspruch(int nValue, String sFeld) throws Exception
	{
		try
		{
			int i = 7;
			int nCount = 0;
			// Only the lowest seven bits are counted; for example 0b0000101 has two set bits and
			// gives HKS-WDSP, while higher bits are ignored.
			while (i-- > 0)
			{
				if ((nValue & 1) == 1) nCount++;
				nValue >>= 1;
			}
			if (nCount > 1)
			{
				m_MeldungPool.addMeldung("HKS-WDSP", sFeld);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeWiderspruch)");
		}
	}
	/**
	 * Initialisierung zu Beginn eines Elements.
	 * 
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException
	{
		init();
	}
	/**
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {}
	public void init() throws XPMException
	{
		// This refreshes the shared static date for every handler, not only this one.
		dateNow_ = Calendar.getInstance().getTime();						// setzen des aktuellen Systemdatums
	}
	// -----------------------------------------------------------------------------------
	// Statische Methoden
	// -----------------------------------------------------------------------------------
	public static void setIsDermatologe(boolean b)
	{
		bDermatologe_ = b;
	}
	// -----------------------------------------------------------------------------------
	// Statischer Objekte
	// -----------------------------------------------------------------------------------
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	protected static AusgabeReport FehlerListe;
	protected static XPMStatistikListe StatistikListe;
	// -----------------------------------------------------------------------------------
	// Statische Konstanten
	// -----------------------------------------------------------------------------------
	protected static final String V = "V";
	protected static final String U = "U";
	protected static final String DN = "DN";
	protected static final String RT = "RT";
	protected static final String EX = "EX";
	protected static final String JA = "Ja";
	protected static final String NEIN = "Nein";
	protected static final String[] aErgebnistext_ = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	static
	{
		// Strict, so out-of-range fields such as month 13 give HKS-FRMT instead of rolling over.
		sciphoxParse_.setLenient(false);
	}
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	protected static final DecimalFormat floatFormat_ = new DecimalFormat("##0.#", new DecimalFormatSymbols(Locale.GERMAN));
	// -----------------------------------------------------------------------------------
	// Statische Variablen
	// -----------------------------------------------------------------------------------
	protected static Date dateNow_ = Calendar.getInstance().getTime();
	/**
	 * The field is static, so the last setIsDermatologe call applies to all handlers and reports.
	 */
	protected static boolean bDermatologe_ = true;// wenn keine Fachgruppe angegeben
	protected static String sValue_ = null;
	protected static Profile m_Profile;
}
