package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Basisklasse der EventHandler zur Pruefung der Brustkrebs-Dokumentationen.<BR>
 * Enthaelt gemeinsame Hilfsmethoden fuer die Pruefungen. <BR>
 *
 */
public class XPMEventHandler extends PruefEventHandler
{
//*** Stamm- und Tabellendaten
	/** KT-Stamm (KT-Stammdatensatz) */
	protected static XPMKTStamm					KTStamm					= null;
	/** Tabelle DMP Typen */
	protected static XPMDMPTabelle				DMPTabelle				= null;
	/** Tabelle Personengruppe */
	protected static XPMPersonenGruppeTabelle	PersonenGruppeTabelle	= null;
	/** Tabelle WOP */
	protected static XPMWOPTabelle				WOPTabelle				= null;
	
//*** Reporterzeugung ***
	/** Ausgabe-Report */
	protected static AusgabeReport				FehlerListe				= null;
	/** Statistik-Report */
	protected static XPMStatistikListe			StatistikListe			= null;
	
	/**
	 * Static and shared by every handler. Set through setIsVerlaufsdoku, it chooses the
	 * Folgedokumentation titles in both the statistic report and the error report.
	 */
	protected static boolean					m_bFolgeDoku			= false;

	/**
	 * Indexed by XPM_RETURN_CODE in elementEnde, so that code must lie in 0..3.
	 */
	protected static final String[]				m_Ergebnistext			= { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * Pruefung nach Anlage a
	 */
	protected static boolean					m_b4a					= false;
	
	/** 
	 * Wenn gesetzt, wird die Datumspruefung nicht durchgefuehrt.
	 */
	protected static boolean isDateTestDeactivated = false;
	
	/**
	 * Static like the tables below, so each call of the two-argument constructor replaces the
	 * profile for every handler.
	 */
	protected static Profile					m_Profile				= null;



//*** Konstruktor(en)
	/**
	 * Konstruktor
	 * 
	 * @param sXPath ggf. der Pfad des Element
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}
	/**
	 * Konstruktor
	 * 
	 * @param sXPath ggf. der Pfad des Element
	 * @param profile das Pruefprofil
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
	{
		super(sXPath);
		
		m_Profile = profile;
		// Ressourcen beziehen 
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		// m_b4a is read here, so setIsAsatz must run before this constructor. Changing it later
		// leaves FehlerListe on the other report.
		if ( m_b4a )
         FehlerListe = XPMFehlerListeAsatz.getInstance();
		else
         FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}


	/**
	 * Fills the title, run data and run-wide counters of the statistic report. It uses the run
	 * counters, not the per-file counts used in elementEnde.
	 */
	public final void fillStatisticReport() throws XPMException {
		try{
			StringBuffer sTitel = null;
			
			if ( m_b4a )
			{
				if ( m_bFolgeDoku )
					sTitel = new StringBuffer("Fehlerstatistik Folgedokumentation Dokumentation Brustkrebs (Anlage a)");
				else
					sTitel = new StringBuffer("Fehlerstatistik Erst-Dokumentation Brustkrebs (Anlage a)");
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
			}
			else
			{
				if ( m_bFolgeDoku )
					sTitel = new StringBuffer("Fehlerstatistik Folgedokumentation Dokumentation Brustkrebs");
				else
					sTitel = new StringBuffer("Fehlerstatistik Erst-Dokumentation Brustkrebs");
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			}
			StatistikListe.addParameter("TITEL", sTitel.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()) );
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()) );
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()) );
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()) );
			// File counts in the order ok/warning/error/cancel, e.g. "3/1/0/2".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/" + 
								m_MeldungPool.getWarningFilesCounts() + "/" +
								m_MeldungPool.getErrorFilesCounts() + "/" +
								m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus );
		}
		catch( Exception ex )
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");
		}
	}
	/**
	 * Prueft den im xsi:noNamespaceSchemaLocation oder im xsi:schemaLocation gefundenen Dateinamen des
	 * Schemas mit einer externen Vorgabe.
	 * 
	 * @return true => der Dateiname des Schemas stimmt mit der Vorgabe ueberein
	 * @throws Exception im Fehlerfall
	 */
	public boolean pruefeXMLSchemaname() throws Exception
	{
		try
		{
			boolean bReturn = true;
			// Without a config file no comparison is made and true is returned.
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (config != null)
			{
				File schemaConfig = new File(config.getPruefSchema());
				// The two attributes are checked independently. Each mismatch adds its own
				// DMP-020, so one element can yield two messages.
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File schemaXML = new File(m_sValue);
					// Only file names are compared and directories are ignored. endsWith also
					// accepts a prefix, so "x_foo.xsd" matches a configured "foo.xsd".
					if (schemaXML.getName().endsWith(schemaConfig.getName()) == false)
					{
						m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
						bReturn = false;
					}
				}
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File schemaXML = new File(m_sValue);
					if (schemaXML.getName().endsWith(schemaConfig.getName()) == false)
					{
						m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
						bReturn = false;
					}
				}
			}
			return bReturn;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (pruefeXMLSchemaname)");
			return false;
		}
	}

	/**
	 * Datumsnullanpassung im DMP <BR>
	 * Muss ein DMP-Datum vor der Pruefung um Nullen bereinigt <BR>
	 * werden ist diese Methode anzuwenden.
	 * 
	 * @param sDatum ein String mit Dokumentationsdatum
	 * @return String mit dem bereinigte Dokumentationsdatum
	 * @throws Exception im Fehlerfall
	 */
	public String datumNullAnpassung(String sDatum) throws Exception
	{
		try
		{
			// A string shorter than YYYY-MM-DD passes through unchanged.
			if (sDatum.length() < 10)
				return sDatum;
			// Text after position 10, such as a time part, is kept. Positions 4 and 7 are not
			// checked and always come out as "-".
			String sRest = sDatum.substring(10);
			String sYYYY = sDatum.substring(0, 4);
			String sMM = sDatum.substring(5, 7);
			String sDD = sDatum.substring(8, 10);
			// A year of 0000 is replaced only when month and day are also 00. So "0000-00-00"
			// becomes "1950-01-01", "0000-03-00" stays as it is, and "2005-00-00" becomes
			// "2005-01-01".
			if (sYYYY.equals("0000") && (sMM.equals("00") != true || sDD.equals("00") != true))
			{
				// Jahr 0000, aber Monat oder Tag nicht 00 => unveraendert zurueck
				return sDatum;
			}
			if (sYYYY.equals("0000"))
				sYYYY = "1950";
			if (sMM.equals("00"))
				sMM = "01";
			if (sDD.equals("00"))
				sDD = "01";
			return sYYYY + "-" + sMM + "-" + sDD + sRest;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (datumNullAnpassung)");
			return null;
		}
	}
	/**
	 * Konvertiert eine Zahl als String in einen Int-Wert um und <BR>
	 * liefert sie zurueck. Bei einem Fehler wird -1 zurueckgeliefert <BR>
	 * und eine Fehlerausgabe wird erzeugt.
	 * 
	 * @param sValue eine Zahl als String
	 * @param sFeld ein String mit dem Feldnamen der die Zahl enthaelt. Wird fuer die Fehlermeldung benoetigt.
	 * @return Int-Wert entsprecend der uebergebenen Zahl
	 * 
	 * @throws Exception bei einem Fehler
	 */
	public int getInt(String sValue, String sFeld) throws Exception
	{
		try
		{
			try
			{
				// Non-numeric text and null both lead to DMP-013 and -1. A valid input "-1"
				// returns the same value.
				return Integer.parseInt(sValue);
			}
			catch (Exception ex)
			{
				m_MeldungPool.addMeldung("DMP-013", sFeld, sValue);
				return -1;
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getInt)");
			return 0;
		}
	}
	/**
	 * Konvertiert eine Zahl als String in einen Double-Wert um und <BR>
	 * liefert sie zurueck. Bei einem Fehler wird -1 zurueckgeliefert <BR>
	 * und eine Fehlerausgabe wird erzeugt.
	 * 
	 * @param sValue eine Zahl als String
	 * @param sFeld ein String mit dem Feldnamen der die Zahl enthaelt. Wird fuer die Fehlermeldung benoetigt.
	 * @return Double-Wert entsprecend der uebergebenen Zahl
	 * @throws Exception bei einem Fehler
	 */
	public double getDouble(String sValue, String sFeld) throws Exception
	{
		try
		{
			try
			{
				// Non-numeric text and null both lead to DMP-012 and -1. A valid input "-1"
				// returns the same value.
				return Double.parseDouble(sValue);
			}
			catch (Exception ex)
			{
				m_MeldungPool.addMeldung("DMP-012", sFeld, sValue);
				return -1;
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getDouble)");
			return 0;
		}
	}

	/**
	 * Liefert den letzten Teil des XPath des aktuellen Elements <BR>
	 * (den Teil nach dem letzten '/'). 
	 * 
	 * @return String mit dem letzten Pfadteil, "" wenn kein '/' vorhanden ist
	 * @throws Exception im Fehlerfall
	 */
	public String getParameterTyp() throws Exception
	{
		try
		{
			String sPath = m_Element.getXPath();
			// "/a/b/c" gives "c", and a path ending in '/' gives "".
			int iSlash = sPath.lastIndexOf('/');
			if (iSlash == -1)
				return "";
			else
				return sPath.substring(iSlash + 1);
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getParameterTyp)");
			return null;
		}
	}

	/**
	 * Zaehlt alle im uebergebenen int gesetzten Bits. <BR>
	 * 
	 * @param iValue ein int Wert dessen Bits gezaehlt werden
	 * @return Anzahl der gesetzten Bit
	 * 
	 * @throws Exception bei einem kritischen Fehler
	 */
	public int countBits(int iValue) throws Exception
	{
		try
		{
			int iCount = 0;
			// All 32 bits are visited, including the sign bit. The fixed count makes the
			// sign-extending shift harmless, so -1 gives 32 and 0 gives 0.
			for (int x = 0; x < 32; x++)
			{
				if ((iValue & 0x1) != 0)
					iCount++;
				iValue = iValue >> 1;
			}
			return iCount;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (countBits)");
			return 0;
		}
	}
	/**
	 * Prueft ob das uebergebene Flag im uebergebenen Wert gesetzt ist.
	 * 
	 * @param iValue Int-Zahl
	 * @param iBitNr int-Wert
	 * @return true wenn Flag gesetzt ist
	 * @throws Exception
	 */
	public boolean testBit(int iValue, int iBitNr) throws Exception
	{
		// iBitNr is used as a mask whose bits must all be set. testBit(6, 4) is true, testBit(6,
		// 5) is false, and a mask of 0 is always true.
		return (iValue & iBitNr) == iBitNr;
	}

	/**
	 * Ueberprueft, ob ein in einem Element angegebenes Datum <BR>
	 * in der Zukunft liegt. <BR>
	 * 
	 * @param sDatum ein String mit einem Datum im Format YYYY-MM-DD.
	 * @return true wenn das uebergbene Datums in der Zukunft liegt
	 * @throws Exception
	 */
	public boolean DatumLiegtInZukunft(String sDatum) throws Exception
	{
		try
		{
			// A null or empty date counts as not in the future.
			if (sDatum == null || sDatum.equals(""))
				return false;

			boolean bReturn = false;
			SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			// Lenient parsing rolls out-of-range parts over, so "2005-13-01" is read as
			// 2006-01-01. Text after the date is ignored by parse.
			sdfSciphoxFormat.setLenient(true);
			Date datum;
			try
			{
				datum = sdfSciphoxFormat.parse(sDatum);
				// The parsed date is midnight and is compared with the current time of day, so
				// today's date is not in the future.
				if (datum.after(Calendar.getInstance().getTime()))
					bReturn = true;;
			}
			catch (ParseException ex)
			{ /* Datum entspricht nicht dem Format YYYY-MM-DD */
			}
			sdfSciphoxFormat.setLenient(false);
			return bReturn;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (DatumLiegtInZukunft)");
			return false;
		}
	}
	/**
	 * Berechnet das Alter in vollen Jahren zwischen einem Geburtsdatum <BR>
	 * und einem Stichtag. <BR>
	 * 
	 * @param iTagGeb Tag der Geburt
	 * @param iMonatGeb Monat der Geburt
	 * @param iJahrGeb Jahr der Geburt
	 * @param iTag Tag des Stichtags
	 * @param iMonat Monat des Stichtags
	 * @param iJahr Jahr des Stichtags
	 * @return das Alter in Jahren
	 * @throws Exception
	 */
	public int berechneAlter(int iTagGeb, int iMonatGeb, int iJahrGeb, int iTag, int iMonat, int iJahr) throws Exception
	{
		try
		{
			int alter = -1;
			// The year difference is reduced by one while the birthday is not yet reached. Born
			// 15.06.1960, the result is 39 on 14.06.2000 and 40 on 15.06.2000. A reference date
			// before the birth gives a negative age.
			alter = iJahr - iJahrGeb;
			if (iMonat < iMonatGeb)
				alter--;
			else if (iMonat == iMonatGeb)
			{
				if (iTag < iTagGeb)
					alter--;
			}

			return alter;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (berechneAlter)");
			return 0;
		}
	}
	/**
	 * Liefert die letzten nAnzahl Zeichen eines Strings <BR>
	 * 
	 * @param sString ein String
	 * @param nAnzahl Anzahl der von hinten zu lesenden Zeichen
	 * @return String mit nAnzahl der letzten Zeichen
	 * @throws Exception falls ein Fehler entsteht
	 */
	public String right(String sString, int nAnzahl) throws Exception
	{
		try
		{
			// An nAnzahl beyond the length returns the whole string. A negative nAnzahl makes
			// substring throw, so catchException runs and null is returned.
			return sString.substring(Math.max(0, sString.length() - nAnzahl));
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung (right)");
			return null;
		}
	}

	/**
	 * Gibt eine Info aus dass die Pruefung beginnt. <BR>
	 * Da die Bo-Dateien vom Kern als Event geparst werden, <BR>
	 * wird diese Methode vor der Pruefung aufgerufen. Sie sollte <BR>
	 * Imlementiert sein.
	 * 
	 * @throws XPMException damit der Start der Pruefung unterbrochen werden kann
	 */
	public void elementStart() throws XPMException {
		// init runs first so that a flag set in an earlier run is cleared before the data pool is
		// read again.
		init();

		try
		{
			System.out.println("Start ...");
			
		    String sDeactivate = m_DatenPool.getString("deactivateDateTest");
		    // Only the exact string "true" switches the date check off.
		    if ((sDeactivate != null) && sDeactivate.equals("true"))
		    	isDateTestDeactivated = true;
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}
	/**
	 * Setzt die generierten Attribute im Ausgabe-Report.
	 * 
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			if (m_b4a)
			{
				if ( m_bFolgeDoku )
					FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll Folgedokumentation Brustkrebs (Anlage a)");
				else
					FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll Erst-Dokumentation Brustkrebs (Anlage a)");
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
			}
			else
			{
				if ( m_bFolgeDoku )
					FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll Folgedokumentation Brustkrebs");
				else
					FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll Erst-Dokumentation Brustkrebs");
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			}
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// KT_VERSION is set only for a valid KT master record that has a header. The first "/"
			// of the quarter is removed.
			if (KTStamm.isValid())
			{
				EhdHeader header = KTStamm.getHeader();
				if (header != null)
				{
					String sVersion = header.getDokumentTyp() + header.getInterfaceVersion() + "/"
							+ header.getQuartal().toString().replaceFirst("/", "") + "/" + header.getProvider()
							+ "/" + header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sVersion);
				}
			}

			// A value that is missing, non-numeric or outside 0..3 throws here, and the parameters
			// from here on are then not set.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Pr\u00fcfung");
		}

	}

	public void init() throws XPMException
	{
		isDateTestDeactivated = false;
	}

	/**
	 * Stellt ein ob nach Anlage a geprueft wird.
	 * 
	 */
	public static void setIsAsatz(boolean b)
	{
		// Must be called before the two-argument constructor, which picks the error report from
		// this flag.
		m_b4a = b;
	}
	
	/**
	 * Stellt ein ob Folgedokumentation oder Erst-Dokumentation.
	 * <br>true => Folgedokumentation <br>false => Erst-Dokumentation
	 */
	public static void setIsVerlaufsdoku(boolean b)
	{
		m_bFolgeDoku = b;
	}
}
