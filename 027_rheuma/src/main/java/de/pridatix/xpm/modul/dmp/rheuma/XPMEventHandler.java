package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.rheuma.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.rheuma.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.rheuma.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.rheuma.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * XPMEventHandler für das Modul "Rheuma"
 *
 */
public class XPMEventHandler extends PruefEventHandler {

	// statische Objekte
	protected static XPMKTStamm			KTStamm;
	protected static XPMDMPTabelle		DMPTabelle;
	protected static XPMPersonenGruppeTabelle	PersonenGruppeTabelle;
	protected static XPMWOPTabelle		WOPTabelle;
	protected static AusgabeReport 		FehlerListe;
	protected static XPMStatistikListe 	StatistikListe;

	// statische Variablen
	protected final static String m_sDMPModul = "RHEUMA";		// Modul-Name
	protected static boolean m_bFolgeDoku = false;				// Prüfung einer Folgedokumentation
	protected static boolean m_bASatz = false;			// Prüfung einer Anlage-A-Version
	/**
	 * Indexed by XPM_RETURN_CODE in elementEnde, so the code must stay within 0 to 3.
	 */
	protected static final String m_Ergebnistext[] = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	// Schalter um die Datumsprüfungen auszuschalten
	protected static boolean isDateTestDeactivated = false;

	// Profil
	protected static Profile m_Profile;

	/**
	 * Erzeugt ein EventHandler-Objekt für XPath <code>sXPath</code>.
	 *
	 * @param sXPath der XPath
	 *
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath) throws XPMException {
		super(sXPath);
	}


	/**
	 * Erzeugt ein EventHandler-Objekt für XPath <code>sXPath</code>.
	 *
	 * @param sXPath der XPath
	 * @param profile das Profil
	 *
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException {
		super(sXPath);

		// Profil merken
		m_Profile = profile;

		// These statics are shared by every handler, and each construction with a profile
		// overwrites them, so the last-built handler's profile wins.
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();

		// m_bASatz is read only here, when the handler is built, so setIsAsatz must run before
		// construction; switching it later changes the titles but not which error list gets
		// filled.
		if (m_bASatz) {
			FehlerListe = XPMFehlerListeAsatz.getInstance();
		}
		else {
			FehlerListe = XPMFehlerListe.getInstance();
		}
		StatistikListe = XPMStatistikListe.getInstance();
	}


	/**
	 * Konvertiert String » Date und erzeugt ggf. einen Fehler
	 *
	 * @param sValue			der zu konvertierende String
	 * @param sFeld				der Feldname im Datensatz
	 *
	 * @return Date
	 * @throws Exception
	 */
	public Date getDatum(String sValue, String sFeld) throws Exception {
		try {
			SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date dateReturn = new Date();

			// Strict parsing fails on overflowing fields, so "2020-02-30" and "2020-13-01" are
			// reported as DMP-036. Text after a valid date is ignored.
			m_SciphoxFormat.setLenient(false);

			try {
				dateReturn = m_SciphoxFormat.parse(sValue);
			}
			catch (ParseException ex) {
				m_MeldungPool.addMeldung("DMP-036", sFeld);
				// Callers get null after DMP-036 and must handle it. The date itself is not
				// checked for range here.
				dateReturn = null;
			}

			m_SciphoxFormat.setLenient(false);
			return dateReturn;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;	// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Gibt die ausgefüllte Fehlerstatistik-Liste aus.
	 *
	 * @throws XPMException
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer sTitel = null;
			
			// Anlage-a-Dokumentation (Asatz)
			if (m_bASatz) {
				if (m_bFolgeDoku) 
					sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Rheumatoide Arthritis (Anlage a)");
				else 
					sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Rheumatoide Arthritis (Anlage a)");
				FehlerListe.addParameter("PAKET_VERSION", (m_Profile.getPaketVersion() + "  A-Version"));
			}
			else {
				if (m_bFolgeDoku) 
					sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Rheumatoide Arthritis");
				else 
					sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Rheumatoide Arthritis");
				
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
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

			// zählt die Ok/Warnung/Fehlerhaft/Abbruch-Dateien
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/" +
					m_MeldungPool.getWarningFilesCounts() + "/" +
					m_MeldungPool.getErrorFilesCounts() + "/" +
					m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}


	/**
	 * Prüfung, ob der Dokumenttyp im Dateinamen
	 * 		mit der Berechtigung in <krankenkasse> übereinstimmt,
	 * 		mit der Dateinamen-Konvention übereinstimmt.
	 *
	 * @param sDokumentTyp
	 * @param nEinschreibegrund
	 * @param filename
	 *
	 * @throws Exception
	 */
	public void pruefeDokumentTyp(String sDokumentTyp, int nEinschreibegrund, String filename) throws Exception {
		try {
			if (sDokumentTyp == null) {
				return;
			}

			// Prüfung in <krankenkasse>
			if (sDokumentTyp.indexOf("_KHK_") != -1 && !testBit(nEinschreibegrund, 0x01))
				m_MeldungPool.addMeldung("DMP-067");
			else
				if (sDokumentTyp.indexOf("_DIABETES1_") != -1 && !testBit(nEinschreibegrund, 0x02))
					m_MeldungPool.addMeldung("DMP-067");
				else
					if (sDokumentTyp.indexOf("_DIABETES2_") != -1 && !testBit(nEinschreibegrund, 0x04))
						m_MeldungPool.addMeldung("DMP-067");
					else
						if (sDokumentTyp.indexOf("_ASTHMA_") != -1 && !testBit(nEinschreibegrund, 0x08))
							m_MeldungPool.addMeldung("DMP-067");
						else
							if (sDokumentTyp.indexOf("_COPD_") != -1 && !testBit(nEinschreibegrund, 0x10))
								m_MeldungPool.addMeldung("DMP-067");
							else
								if (sDokumentTyp.indexOf("_HI_") != -1 && !testBit(nEinschreibegrund, 0x40))
									m_MeldungPool.addMeldung("DMP-067");
								else
									if (sDokumentTyp.indexOf("_CR_") != -1 && !testBit(nEinschreibegrund, 0x80))
										m_MeldungPool.addMeldung("DMP-067");
									else
										if (sDokumentTyp.indexOf("_DEPRESSION_") != -1 && !testBit(nEinschreibegrund, 0x100))
											m_MeldungPool.addMeldung("DMP-067");
										else
											if (sDokumentTyp.indexOf("_OST_") != -1 && !testBit(nEinschreibegrund, 0x200))
												m_MeldungPool.addMeldung("DMP-067");
											else
												if (sDokumentTyp.indexOf("_RHEUMATOIDE_ARTHRITIS_") != -1 && !testBit(nEinschreibegrund, 0x400))
													m_MeldungPool.addMeldung("DMP-067");

			// Prüfung Suffix .eera / .evra in Abhängigkeit des Dokumenttyps
			if (filename.lastIndexOf(".") > 0) {
				String suffix = filename.substring(filename.lastIndexOf("."), filename.length()).toLowerCase();			
				if (suffix.equals(".eera") && !sDokumentTyp.endsWith("_EE") && !sDokumentTyp.endsWith("_EE_A")) {
					m_MeldungPool.addMeldung("DMP-067b", sDokumentTyp, suffix);
				}
				else if (suffix.equals(".evra") && !sDokumentTyp.endsWith("_EV") && !sDokumentTyp.endsWith("_EV_A")) {
					m_MeldungPool.addMeldung("DMP-067b", sDokumentTyp, suffix);
				}
			}

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
		}
	}


	/**
	 * Prüft, ob der im XML-Schema anzugebende XSD-Dateinamen übereinstimmt mit
	 * dem in der XML-Config-Datei angegebenen Dateinamen.
	 *
	 * @return boolean
	 * @throws Exception
	 */
	public boolean pruefeXMLSchemaname() throws Exception {
		try {
			boolean bReturn = true;
			File schemaXML;
			File schemaConfig;

			// Dateinamen der XML-Pruef-Config-Datei
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			// Without a config file in the pool nothing is checked and the result is true.
			if (config != null) {
				schemaConfig = new File(config.getPruefSchema());

				// XML-Element: noNamespaceSchemaLocation
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0) {
					schemaXML = new File(m_sValue);
					// Only the last path segments are compared, by suffix, so any directory in the
					// attribute is ignored. Each attribute can add its own DMP-020.
					if (!schemaXML.getName().endsWith(schemaConfig.getName())) {
						m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
						bReturn = false;
					}
				}

				// XML-Element: schemaLocation
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					schemaXML = new File(m_sValue);
					if (!schemaXML.getName().endsWith(schemaConfig.getName())) {
						m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
						bReturn = false;
					}
				}
			}
			return bReturn;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		}
		return false;	// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Konvertiert einen String nach Int und erzeugt ggf. einen Fehler
	 *
	 * @param sValue
	 * @return int
	 * @throws Exception
	 */
	public int getInt(String sValue, String sFeld) throws Exception {
		try {
			try {
				return Integer.parseInt(sValue);
			} catch (Exception ex) {
				// Null, blank or non-numeric input reports DMP-011 and returns -1, which cannot be
				// told apart from a real "-1".
				m_MeldungPool.addMeldung("DMP-011", sFeld, sValue);
			}
			return -1;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;		// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Konvertiert einen String nach Double und erzeugt ggf. einen Fehler
	 *
	 * @param sValue
	 * @return double
	 * @throws Exception
	 */
	public double getDouble(String sValue, String sFeld) throws Exception {
		try {
			try {
				// parseDouble also accepts forms such as "1e2", "NaN" and "Infinity" without a
				// message. A null value lands in the inner catch as DMP-010.
				return Double.parseDouble(sValue);
			} catch (Exception ex) {
				m_MeldungPool.addMeldung("DMP-010", sFeld, sValue);
			}
			return -1;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
		}
		return 0.0;		// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Ermittelt den Parameternamen des aktuellen XML-Elements
	 *
	 * @return String
	 * @throws Exception
	 */
	public String getParameterTyp() throws Exception {
		try {
			String sXPath = m_Element.getXPath();
			// Returns the last XPath segment, so "/a/b/c" gives "c", and an XPath without a slash
			// gives "".
			int nLastSlash = sXPath.lastIndexOf('/');
			if (nLastSlash == -1) {
				return "";
			}
			return sXPath.substring(nLastSlash + 1);

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return null;	// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Zählt die Anzahl gesetzter Bit in Integer.
	 *
	 * @param iValue der Integer-Wert
	 * @return int
	 * @throws Exception
	 */
	public int countBits(int iValue) throws Exception {
		try {
			int iCount = 0;

			// Exactly 32 passes look at each original bit once, so negative values count correctly
			// even though >>= fills from the left with the sign bit. countBits(0x0B) is 3, and
			// countBits(-1) is 32.
			for (int x = 0; x < 32; x++) {
				if ((iValue & 1) != 0)
					iCount++;
				iValue >>= 1;
			}
			return iCount;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
		}
		return 0;		// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Prüft, ob das <code>iBitNr</code> gesetzte Bit auch in <code>iValue</code>
	 * gesetzt ist.
	 *
	 * @param iValue der Integerwert
	 * @param iBitNr das zu prüfende Bit
	 * @return <code>true</code> wenn gesetzt, <code>false</code> wenn andere Bits
	 * gesetzt sind, oder keine Bits
	 * @throws Exception
	 */
	public boolean testBit(int iValue, int iBitNr) throws Exception {
		// Every bit of the mask must be set, so a mask of 0 always gives true. testBit(0x05, 0x04)
		// is true, and testBit(0x05, 0x06) is false.
		return ((iValue & iBitNr) == iBitNr);
	}


	/**
	 * Prüft, ob ein String <code>sDatum</code> als Datum interpretiert ein zukünftiges
	 * Datum ist.
	 *
	 * @param sDatum	Das Datum als String
	 * @return 			true, wenn Datum in der Zukunft, false sonst
	 * @throws Exception
	 */
	public boolean DatumLiegtInZukunft(String sDatum) throws Exception {
		try {
			if (sDatum == null || sDatum.equals(""))
				return false;

			boolean bReturn = false;
			SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdfSciphoxFormat.setLenient(true);

			try {
				Date datum = sdfSciphoxFormat.parse(sDatum);
				// wenn datum nach HEUTE liegt
				if (datum.after(Calendar.getInstance().getTime())) {
					bReturn = true;
				}
			}
			catch (ParseException ex) {
				// nichts zutun
			}
			sdfSciphoxFormat.setLenient(false);
			return bReturn;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}
		return false;
	}


	/**
	 * Prüft, ob String <code>sDatum1</code> als Datum interpretiert ein Datum mit kleinerem
	 * Wert als <code>sDatum2</code> ist.
	 *
	 * @param sDatum1	Datum als String
	 * @param sDatum2	Datum2 als String
	 * @return			true, wenn sDatum1 vor sDatum2 liegt, false sonst
	 * @throws Exception
	 */
	public boolean datumBevor(String sDatum1, String sDatum2) throws Exception {
		try {
			if (sDatum1 == null || sDatum1.equals("") || sDatum2 == null || sDatum2.equals("")) {
				return false;
			}
			boolean bReturn = false;

			SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdfSciphoxFormat.setLenient(true);

			try {
				Date datum1 = sdfSciphoxFormat.parse(sDatum1);
				Date datum2 = sdfSciphoxFormat.parse(sDatum2);

				// wenn datum1 vor datum2 liegt
				if (datum1.before(datum2)) {
					bReturn = true;
				}
			}
			catch (ParseException ex) {
				// nichts zutun
			}
			sdfSciphoxFormat.setLenient(false);
			return bReturn;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
		}
		return false;
	}


	/**
	 * errechnet Alter zum Stichtag
	 *
	 * @param iTagGeb Tag der Geburt
	 * @param iMonatGeb Monat der Geburt
	 * @param iJahrGeb Jahr der Geburt
	 * @param iTag Tag des Stichtags
	 * @param iMonat Monat des Stichtags
	 * @param iJahr Jahr des Stichtags
	 * @return das Alter, -1 wenn Geburtsdatum gleich Stichtag
	 * @throws Exception
	 */
	public int berechneAlter(int iTagGeb, int iMonatGeb, int iJahrGeb, int iTag, int iMonat, int iJahr) throws Exception {
		try {
			// falsches Geburtsdatum
			if (iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr) {
				return -1;
			}
			int alter = -1;
			alter = iJahr - iJahrGeb;
			// One year is dropped until the birthday is reached. Born 15.06.1980, the age on
			// 14.06.2020 is 39 and on 15.06.2020 is 40. A 29 February birthday counts as reached
			// only on 1 March in non-leap years. A birth date after the reference date gives a
			// negative age.
			if (iMonat < iMonatGeb) {
				alter--;
			} else {
				if (iMonat == iMonatGeb) {
					if (iTag < iTagGeb) {
						alter--;
					}
				}
			}
			return alter;

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		return 0;		// keine Exception werfen, um die Prüfung fortsetzen zu können
	}


	/**
	 * Prüft die allgemeinen Elemente <Anamnese> eines DMP
	 *
	 * @param sDMPModul
	 * @param nPatientenalter
	 * @param bKoerpergroesse
	 * @param bKoerpergewicht
	 * @param dKoerpergroesse			(entpricht dem Text aus sKoerpergroesse)
	 * @param nKoerpergewicht
	 * @param sKoerpergroesse			(entpricht dem double aus dKoerpergroesse)
	 * @param bBlutdruckSystolisch
	 * @param bBlutdruckDiastolisch
	 * @param nBlutdruckSystolisch
	 * @param nBlutdruckDiastolisch
	 * @param sBlutdruckSystolisch
	 * @param sBlutdruckDiastolisch
	 * @param nRaucher
	 * @param nBegleiterkrankungen
	 * @throws Exception
	 */
	public void allgemeineAnamnese(
			String sDMPModul,
			int nPatientenalter,
			boolean bKoerpergroesse,
			boolean bKoerpergewicht,
			double dKoerpergroesse,
			int nKoerpergewicht,
			String sKoerpergroesse,
			boolean bBlutdruckSystolisch,
			boolean bBlutdruckDiastolisch,
			int nBlutdruckSystolisch,
			int nBlutdruckDiastolisch,
			String sBlutdruckSystolisch,
			String sBlutdruckDiastolisch,
			int nRaucher,
			int nBegleiterkrankungen
	) throws Exception {
		try {
			// An empty or unknown module ends the check after one message, so none of the field
			// checks below run.
			if (sDMPModul == null || sDMPModul.equals("")) {
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			// nur bekannte DMP-Module werden geprüft
			if (!sDMPModul.equals("ASTHMA") &&
					!sDMPModul.equals("COPD") &&
					!sDMPModul.equals("KHK") &&
					!sDMPModul.equals("DIABETES1") &&
					!sDMPModul.equals("DIABETES2") &&
					!sDMPModul.equals("HERZINSUFFIZIENZ") &&
					!sDMPModul.equals("RÜCKENSCHMERZ") &&
					!sDMPModul.equals("DEPRESSION") &&
					!sDMPModul.equals("RHEUMA")) {
				m_MeldungPool.addMeldung("DMP-027", sDMPModul);
				return;
			}
			if (!bKoerpergroesse) {
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			}
			if (!bKoerpergewicht) {
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			}
			// Both range limits are inclusive. The text format is only checked once the numeric
			// value is in range, so dKoerpergroesse and sKoerpergroesse must describe the same
			// value.
			if (dKoerpergroesse < 0 || dKoerpergroesse > 2.5) {
				m_MeldungPool.addMeldung("DMP-021");
			} else {
				/* Prüfe auf Nachkommastellen
					Regex
						pro Punkt eine Stelle 
				 */
				if (!Pattern.matches(".\\...", sKoerpergroesse)) {
					m_MeldungPool.addMeldung("DMP-022");
				}
			}
			if (nKoerpergewicht < 0 || nKoerpergewicht > 300) {
				m_MeldungPool.addMeldung("DMP-023");
			}
			// Giving only one of the two values reports DMP-045, and DMP-002 for the missing one
			// as well whenever blood pressure is mandatory.
			if (bBlutdruckSystolisch != bBlutdruckDiastolisch) {
				m_MeldungPool.addMeldung("DMP-045");
			}
			boolean bBlutdruckObligatorisch = true;
			// Blood pressure is optional only for ASTHMA patients under 18.
			if (sDMPModul.equals("ASTHMA") && nPatientenalter < 18) {
				bBlutdruckObligatorisch = false;
			}
			if (bBlutdruckObligatorisch) {
				if (!bBlutdruckSystolisch) {
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				}
				if (!bBlutdruckDiastolisch) {
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
				}
			}
			// Range checks apply only to values that are present, so an absent value with a number
			// of 0 is not reported.
			if (bBlutdruckSystolisch && (nBlutdruckSystolisch < 50 || nBlutdruckSystolisch > 300)) {
				m_MeldungPool.addMeldung("DMP-014");
			}
			if (bBlutdruckDiastolisch && (nBlutdruckDiastolisch < 30 || nBlutdruckDiastolisch > 180)) {
				m_MeldungPool.addMeldung("DMP-017");
			}
			// Systolic must be strictly greater than diastolic, so 120/120 is reported.
			if (bBlutdruckSystolisch && bBlutdruckDiastolisch && nBlutdruckSystolisch <= nBlutdruckDiastolisch) {
				m_MeldungPool.addMeldung("DMP-016");
			}
			// Smoking status may be left out only below age 12. Setting more than one bit is
			// reported separately below.
			if (nRaucher == 0) {
				if (nPatientenalter >= 12) {
					m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
				}
			}
			if (countBits(nRaucher) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "Raucher");
			}
			if (nBegleiterkrankungen == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}

			// ASTHMA
			if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterkrankungen, 0x80)) {
				m_MeldungPool.addMeldung("DMP-044");
			}
			// COPD
			if (sDMPModul.equals("COPD") && testBit(nBegleiterkrankungen, 0x100)) {
				m_MeldungPool.addMeldung("DMP-044");
			}
			// KHK
			if (sDMPModul.equals("KHK") && testBit(nBegleiterkrankungen, 0x08)) {
				m_MeldungPool.addMeldung("DMP-044");
			}

			// Bit 0x200 may not be combined with any other bit.
			if (testBit(nBegleiterkrankungen, 0x200) && countBits(nBegleiterkrankungen) > 1) {
				m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
			}
			if (countBits(nBegleiterkrankungen) == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}
		}
		catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}


	/**
	 * Start der Initialisierung
	 * @throws XPMException
	 */
	@Override
	public void elementStart() throws XPMException {
		// Initialisierung der Variablen
		init();
		try {
			System.out.println("Start ...");
			// init has already reset the switch, so it is true only when the pool holds exactly
			// "true", case-sensitive, for this run.
			String sDeactivateDateTest = m_DatenPool.getString("deactivateDateTest");
			if (sDeactivateDateTest != null) {
				if (sDeactivateDateTest.equals("true")) {
					isDateTestDeactivated = true;
				}
			}

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}


	/**
	 * Ende der Prüfung, füllt das Prüfprotokoll
	 * @throws XPMException
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			if (m_bASatz) {
				if (m_bFolgeDoku) {
					FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Rheumatoide Arthritis (Anlage a)");
				}
				else {
					FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Rheumatoide Arthritis (Anlage a)");
				}
				FehlerListe.addParameter("PAKET_VERSION", (m_Profile.getPaketVersion() + "  - A-Version"));
			}
			else {
				if (m_bFolgeDoku) {
					FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Rheumatoide Arthritis");
				}
				else {
					FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Rheumatoide Arthritis");
				}
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			}

			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// KT_VERSION is added only when the table is valid and has a header.
			if (KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();
				if (header != null) {
					// The document type and interface version are joined with no separator, and
					// only the first slash of the quarter is removed.
					String sVersion = 	header.getDokumentTyp() +
							header.getInterfaceVersion() + "/" +
							header.getQuartal().toString().replaceFirst("/", "") + "/" +
							header.getProvider() + "/" +
							header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sVersion);
				}
			}
			// A missing or non-numeric return code, or one outside 0 to 3, throws here, and none
			// of the parameters after the title and KT version get set.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}


	/**
	 * Initialisierung der Variablen
	 * @throws XPMException
	 */
	public void init() throws XPMException {
		isDateTestDeactivated = false;
	}


	/**
	 * Kennzeichen, ob eine Anlage-a-Dokumentation geprüft wird
	 * @param bIsAsatz
	 */
	public static void setIsAsatz(boolean bIsAsatz) {
		m_bASatz = bIsAsatz;
	}


	/**
	 * Kennzeichen, ob eine Verlaufsdokumentation geprüft wird
	 * @param bIsVerlaufsdoku
	 */
	public static void setIsVerlaufsdoku(boolean bIsVerlaufsdoku) {
		m_bFolgeDoku = bIsVerlaufsdoku;
	}

}
