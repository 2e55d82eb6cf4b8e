package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EED10509420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All these statics are shared by every handler; the two-argument constructor overwrites them, so
 * the handler built last decides the profile and lists for all.
 */
public class XPMEventHandler extends PruefEventHandler {
	
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;
	
	/* ********************************************************************************* */
	/* Selektor-Texte                                                                    */
	/* ********************************************************************************* */
	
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

	/* ********************************************************************************* */
	/* Datenfelder                                                                       */
	/* ********************************************************************************* */

	protected static final String aErgebnistext_[] = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * The formats are static, so every handler uses the same instances. They are lenient by
	 * default, so "2015-13" parses as January 2016.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);	
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);	
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);	
	/**
	 * This is taken once at class load; init() refreshes it for each document, and the future-date
	 * check in pruefeDatum compares against it.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();
	
	protected static boolean bASatz_ = false;
	protected static boolean bVerlaufsDoku_ = false;
	protected static String sValue_ = null;
	
	protected static Profile m_Profile;
		
	/* ********************************************************************************* */
	/* Konstruktor                                                                       */
	/* ********************************************************************************* */

	/** Standardkonstruktor
	 * @param strPacket Paketname
	 * @see PruefEventHandler#PruefEventHandler(strPacket)
	 */
	protected XPMEventHandler(String strPacket) throws XPMException {
		super(strPacket);
	}
	
	/** Konstruktor, es werden die Bibliotheksobjekte initialisiert
	 * @param strPacket Paketname
	 * @param profil aktives Prüfprofil
	 * @see PruefEventHandler#PruefEventHandler(strPacket)
	 * @see KTStamm
	 * @see DMPTabelle
	 * @see WOPTabelle
	 * @see PersonenGruppeTabelle
	 */
	protected XPMEventHandler(String strPacket, Profile profil) throws XPMException {
		super(strPacket);
		
		// m_Profile stays null if only the one-argument constructor has run, and both fill methods
		// read it.
		m_Profile = profil;
		/* Instanziieren von Objekten */
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	
	/* ********************************************************************************* */
	/* Methoden zur Verarbeitung der internen Prüflogik                                  */
	/* ********************************************************************************* */
	
	/** Vorbereitung der Füllung der Protokollitems für die Fehlerliste
	 * 	@exception Exception Exception
	 */
	public final void fillErrorReport() throws Exception {
		// Any exception here, such as a missing or non-numeric return code, goes to catchException
		// instead of the caller.
		try {
			FehlerListe.newGroup("Dokumentationsbogen");
			// The two flags are set while a document is checked and are cleared by init(), so this
			// must run before the next elementStart().
			StringBuffer sTitel;
			if (bVerlaufsDoku_)	sTitel = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1");
			else				sTitel = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1");
			if (bASatz_) sTitel.append(" (A Satz)");
			FehlerListe.addParameter("TITEL", sTitel.toString());
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

			if (KTStamm.isValid()) {
				EhdHeader ehdHeader = KTStamm.getHeader();
				if (ehdHeader != null) {
					// The first '/' of the quarter text is dropped, so a text "x/y" becomes "xy"
					// before it is joined with the other header parts.
					sValue_ = ehdHeader.getDokumentTyp() + ehdHeader.getInterfaceVersion() + '/' + 
					ehdHeader.getQuartal().toString().replaceFirst("/","") + '/' + ehdHeader.getProvider() + '/' + ehdHeader.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
	
			// The code must lie in 0..3 to index aErgebnistext_; any other value throws, and the
			// remaining parameters are not added.
			int iRet = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[iRet]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(iRet));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}
	
	/** Vorbereitung der Füllung der Protokollitems (Statistikfehlerliste)
	 * 	@exception XPMException XPMException
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer sTitel = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 1");
			if (bASatz_) sTitel.append(" (A Satz)");
			StatistikListe.addParameter("TITEL", sTitel.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
	
			// Starting with a String keeps the whole expression in string concatenation, so each
			// '/' is appended rather than added as a char value. The counts appear in the order
			// ok/warning/error/cancel, for example "3/1/0/0".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' + m_MeldungPool.getWarningFilesCounts() + 
								'/' + m_MeldungPool.getErrorFilesCounts() + '/' + m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/** Formatiert das übergebene Datum
	 * @param datum Datum
	 * @return liefert das aus dem Datumsobjekt gebildete Datum
	 * @exception Exception Exception
	 * @see sciphoxFormat_
	 */
	public final String formatDatum(Date datum) throws Exception {
		try {
			return sciphoxFormat_.format(datum);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
			return null;
		}
	}

	/** Bildet aus dem übergebenen Datum ohne Tag, ein Date-Objekt; als Tag gilt der letzte Tag des angegebenen Monats 
	 * @param JJJJMM Datum im Format JJJJ-MM
	 * @param zeile Parsing-Objekt
	 * @return liefert das aus dem String gebildete Datumsobjekt
	 * @exception Exception Exception
	 * @see bisDatumParse_
	 */
	public final Date getBisDatum(String JJJJMM, String zeile) throws Exception {
		// A null argument throws NullPointerException, which the outer catch reports while
		// returning null.
		try {
			try	{
				// An empty text returns null without a message; only text that cannot be parsed
				// adds DM1-FRMT.
				if (JJJJMM.length() > 0) {
		        	Calendar calendar = Calendar.getInstance();
		        	calendar.setTime(bisDatumParse_.parse(JJJJMM));
					// The month is added before the day is subtracted. For "2015-02": 1 Feb, then
					// 1 Mar, then 28 Feb 2015 at 00:00. In the reverse order, 31 Jan plus one
					// month gives 28 Feb, but 28 Feb plus one month gives 28 Mar, not 31 Mar.
					calendar.add(Calendar.MONTH,+1);
					calendar.add(Calendar.DATE,-1);
		        	return calendar.getTime();
				}
				else return null;
			}
			catch (ParseException pe) {
				m_MeldungPool.addMeldung("DM1-FRMT", JJJJMM, zeile);
				return null;
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
			return null;
		}
	}
	
	/** Bildet aus dem übergebenen String ein Datumsobjekt
	 * @param JJJJMMTT String im Format JJJJ-MM-TT
	 * @param zeile Parsing-Objekt
	 * @return liefert das aus dem String gebildete Datumsobjekt
	 * @exception Exception Exception
	 * @see sciphoxParse_
	 */
	public final Date getDatum(String JJJJMMTT, String zeile) throws Exception {
		try {
			try {
				// parse(String) ignores text after a valid prefix, so trailing characters are not
				// reported.
				if (JJJJMMTT.length() > 0) return sciphoxParse_.parse(JJJJMMTT);
				else return null;
			}
			catch (ParseException pe) {
				m_MeldungPool.addMeldung("DM1-FRMT", JJJJMMTT, zeile);
				return null;
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
			return null;
		}
	}
		
	/** Bildet aus dem übergebenen String einen float-Wert
	 * @param floatWert String enhält float-Wert
	 * @param zeile Parsing-Objekt
	 * @return liefert den float-Wert
	 * @exception Exception Exception
	 */
	public final float getFloat(String floatWert, String zeile) throws Exception  {
		try {
			try {
				// An empty text yields 0 without a message, so callers cannot tell it apart from a
				// real "0". Float.parseFloat also accepts forms such as "1e3", "NaN" and
				// surrounding spaces.
				if (floatWert.length() > 0) return Float.parseFloat(floatWert);
				else return (float)0;
			}
			catch (java.lang.NumberFormatException e) {
				m_MeldungPool.addMeldung("DM1-FRMT", floatWert, zeile);
				return (float)0;
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
			return 0;
		}
	}

	/** Bildet aus dem übergebenen String einen int-Wert
	 * @param intWert String enhält int-Wert
	 * @param zeile Parsing-Objekt
	 * @return liefert den int-Wert
	 * @exception Exception Exception
	 */
	public final int getInt(String intWert, String zeile) throws Exception {
		try {
			try {
				// A value beyond the int range, such as "2147483648", throws NumberFormatException
				// and is reported as DM1-FRMT.
				if (intWert.length() > 0) return Integer.parseInt(intWert);
				else return 0;
			}
			catch (java.lang.NumberFormatException e) {
				m_MeldungPool.addMeldung("DM1-FRMT", intWert, zeile);
				return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
			return 0;
		}
	}
	
	/** Prüft einen String auf entsprechendes ISO Datumsformat und liefert ein Datumsobjekt
	 * @param isoDatum String enthält Datum im Format JJJJ-MM-TT
	 * @param zeile Parsing-Objekt
	 * @param hinweis Hinweismeldung, wenn true
	 * @return liefert das aus dem String gebildete Datumsobjekt
	 * @exception Exception Exception
	 * @see sciphoxParse_
	 */
	public final Date pruefeDatum(String isoDatum, String zeile, boolean hinweis) throws Exception {
		try {
			// The method returns null for empty or unparseable text. A future date is still
			// returned after its message has been added.
			java.util.Date date = null;
			try {
				if (isoDatum.length() > 0) {
					SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxParse_.clone();
					strictParse.setLenient(false);
					ParsePosition pos = new ParsePosition(0);
					Date parsed = strictParse.parse(isoDatum, pos);
					if (parsed == null || pos.getIndex() != isoDatum.length()) {
						throw new ParseException(isoDatum, pos.getIndex());
					}
					date = parsed;
					// The check runs when the key is absent or exactly "false"; any other value
					// turns it off.
					if ((m_DatenPool.getString("deactivateSystemDateCheck") == null) || m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) {
						// A parsed date is midnight, so today's date is never after dateNow_; only
						// later days raise DM1-ZEIT or DM1-ZEITw.
						if (date.after(dateNow_)) {
							// Wenn hinweis Warnungsmeldung, ansonsten Fehlermeldung (default)
							if (hinweis) m_MeldungPool.addMeldung("DM1-ZEITw", zeile);
							else m_MeldungPool.addMeldung("DM1-ZEIT", zeile);
						}
					}
				}
			}
			catch (ParseException pe) {
				m_MeldungPool.addMeldung("DM1-FRMT", isoDatum, zeile);
			}
			return date;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
			return null;
		}
	}

	/** Codiert die Selektion Nein und Ja
	 * @param vKennzeichen Selektionstext
	 * @param zeile Parsing-Objekt
	 * @return gebildeter Ergebniscode
	 * @exception Exception Exception
	 * @see cNEIN
	 * @see cJA
	 */
	public int codiereJaNein(String vKennzeichen, String zeile) throws Exception {
		int erg = 0;
		try {
			// The cases are String.hashCode values of the selector texts. Any text with the same
			// hash code would be accepted too.
			switch (vKennzeichen.hashCode()) {
  				case 2391:	erg = 2;	// Ja
  							break;
				case 2424124: erg = 1;	// Nein
					break;
				// 0 means the text was not recognised; a null text throws, and the catch also
				// returns 0.
				default:	m_MeldungPool.addMeldung("DM1-ZUL", vKennzeichen, zeile);
							erg = 0;
			}
			return(erg);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
			return 0;
		}
	}
	
	/** Codiert die Selektion Ja, Nein und Kontraindikation
	 * @param vKennzeichen Selektionstext
	 * @param zeile Parsing-Objekt
	 * @return gebildeter Ergebniscode
	 * @exception Exception Exception
	 * @see cNEIN
	 * @see cJA
	 */
	public int codiereJaNeinKontra(String vKennzeichen, String zeile) throws Exception {
		int erg = 0;
		try {
			switch (vKennzeichen.hashCode()) {
  				case 2391:		erg = 2;	// Ja
  							    break;
				case 2424124:	erg = 1;	// Nein
							    break;	
				// The codes are distinct powers of two (1, 2, 4, 8), which the pruefe methods test
				// as bit flags.
				case -295913203:		erg = 4;
    								    break;
				default:	m_MeldungPool.addMeldung("DM1-ZUL", vKennzeichen, zeile);
							erg = 0;
			}
			return(erg);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
			return 0;
		}
	}

	/** Codiert die Selektion Ja, Nein und Kontraindikation (Antikoagulation)
	 * @param vKennzeichen Selektionstext
	 * @param zeile Parsing-Objekt
	 * @return gebildeter Ergebniscode
	 * @exception Exception Exception
	 * @see cNEIN
	 * @see cJA
	 */
	public int codiereJaNeinKontraAntiko(String vKennzeichen, String zeile) throws Exception {
		int erg = 0;
		try {
			switch (vKennzeichen.hashCode()) {
  				case 2391:		erg = 2;	// Ja
  							    break;
				case 2424124:	erg = 1;	// Nein
							    break;	
				case -295913203:		erg = 4;
    								    break;
				case -1576754967:erg = 8;
							    break;
				default:	m_MeldungPool.addMeldung("DM1-ZUL", vKennzeichen, zeile);
							erg = 0;
			}
			return(erg);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
			return 0;
		}
	}

	/** Codiert die Selektion Ja, Nein und Kontraindikation (AT1)
	 * @param vKennzeichen Selektionstext
	 * @param zeile Parsing-Objekt
	 * @return gebildeter Ergebniscode
	 * @exception Exception Exception
	 * @see cNEIN
	 * @see cJA
	 */
	public int codiereJaNeinKontraAT1(String vKennzeichen, String zeile) throws Exception {
		int erg = 0;
		try {
			switch (vKennzeichen.hashCode()) {
  				case 2391:		erg = 2;	// Ja
  							    break;
				case 2424124:	erg = 1;	// Nein
							    break;	
				case -295913203:		erg = 4;
    								    break;
				case -278211461:erg = 8;
							    break;
				default:	m_MeldungPool.addMeldung("DM1-ZUL", vKennzeichen, zeile);
							erg = 0;
			}
			return(erg);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
			return 0;
		}
	}

	/** Codiert die Schulungsselektion
	 * @param vKennzeichen Selektionstext
	 * @param zeile Parsing-Objekt
	 * @return gebildeter Ergebniscode
	 * @exception Exception Exception
	 * @see cNEIN
	 * @see cJA
	 */
	public int codiereSchulung(String vKennzeichen, String zeile) throws Exception {
		int erg = 0;
		try {
			switch (vKennzeichen.hashCode()) {
  				case 2391:		erg = 2;	// Ja
  							    break;
				case 2424124:	erg = 1;	// Nein
							    break;	
				case -731414634:erg = 4;
    								    break;
				case 745917837:	erg = 8;
				                    break;
				default:	m_MeldungPool.addMeldung("DM1-ZUL", vKennzeichen, zeile);
							erg = 0;
			}
			return(erg);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereSchulung)");
			return 0;
		}
	}

	/** Prüft die binäre Relation von Ja und Nein (unzulässig: sowohl Ja als auch Nein)
	 * @param selektion Selektion der Auswahl
	 * @param zeile Parsing-Objekt
	 * @exception Exception Exception
	 */
	public void pruefeJaNein(int selektion, String zeile) throws Exception {
		try {
			// 0 means nothing was selected; any value above 2 means both Ja and Nein.
			if (selektion == 0) m_MeldungPool.addMeldung("DM1-FEHL", zeile);
			else if (selektion > 2) m_MeldungPool.addMeldung("DM1-WDSP", zeile);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}
	
	/** Prüft die binäre Relation von Ja, Nein und Kontraindikation (unzulässig: sowohl Ja als auch Nein bzw. Kontraindikation)
	 * @param selektion Selektion der Auswahl
	 * @param zeile Parsing-Objekt
	 * @exception Exception Exception
	 */
	public void pruefeJaNeinKontra(int selektion, String zeile) throws Exception {
		try {
			// This is a conflict only when Ja is combined with Nein or with bit 4. For example, 6
			// is reported, while 5 (Nein with 4) passes.
			if (selektion == 0)	m_MeldungPool.addMeldung("DM1-FEHL", zeile);
			else if (((selektion & 2) == 2) && (((selektion & 1) == 1) || ((selektion & 4) == 4)))
				m_MeldungPool.addMeldung("DM1-WDSP", zeile);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
		}
	}

	/** Prüft die binäre Relation von Ja, Nein und Kontraindikation
	 * (unzulässig: sowohl Ja als auch Nein bzw. Kontraindikation); Antikoagulation
	 * @param selektion Selektion der Auswahl
	 * @param zeile Parsing-Objekt
	 * @exception Exception Exception
	 */
	public void pruefeJaNeinKontraAntiko(int selektion, String zeile) throws Exception {
		try {
			// Bit 8 alone, or with Nein (9), with Ja (10) or with bit 4 (12), passes; only
			// combinations of Ja with Nein or with 4 are reported.
			if (selektion == 0)	m_MeldungPool.addMeldung("DM1-FEHL", zeile);
			else if (((selektion & 2) == 2) && (((selektion & 1) == 1) || ((selektion & 4) == 4)) 
			      || (((selektion & 8) == 8) && ((selektion & 2) == 2) && ((selektion & 1) == 1)))
				m_MeldungPool.addMeldung("DM1-WDSP", zeile);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
		}
	}
	
	/** Prüft die binäre Relation der Schulungszeitpunkt
	 * @param selektion Selektion der Auswahl
	 * @param zeile Parsing-Objekt
	 * @exception Exception Exception
	 */
	public void pruefeSchulung(int selektion, String zeile) throws Exception {
		try {
			// Each listed value has two or more of the bits 1, 2, 4 and 8 set, so exactly one
			// selection passes. Values above 15 are not checked.
			switch (selektion) {
				case 0:	m_MeldungPool.addMeldung("DM1-FEHL", zeile);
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
				case 15:	m_MeldungPool.addMeldung("DM1-WDSP", zeile);
							break;
				default:	;
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeSchulung)");
		}
	}

	/** Prüft die Anzahl der Nachkommastellen
	 * @param wert Wert (Float, Integer)
	 * @param zeile Parsing-Objekt
	 * @param nachKommaStellen Anzahl der Nachkommastellen
	 * @exception Exception Exception
	 */
	public void pruefeNachkommastellen(String wert, String zeile, int nachKommaStellen) throws Exception {
		try {
			if (wert != null) {
				int punkt = wert.indexOf('.');
				// Only '.' counts as the decimal point, so "12,3" is treated as having none.
				// Example: "12.34" with 2 places gives 2+2+1 = 5, which equals the length and
				// passes. "12." with 0 places also passes.
				if (	(((punkt == -1) && (nachKommaStellen != 0)) ||
							((punkt != -1) && (punkt + nachKommaStellen + 1 != wert.length())))) {
					m_MeldungPool.addMeldung("DM1-NKST", wert, zeile, String.valueOf(nachKommaStellen));
				}
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
		}
	}
	
	/** Bildet den Datentyp Element End für die Prüfungen XPath 
	 * @exception XPMException XPMException
	 */
	public void elementEnde() throws XPMException {
	}

	/** Bildet den Datentyp Element Start für die Prüfungen XPath 
	 * @exception XPMException XPMException
	 */
	public void elementStart() throws XPMException {
		// Initialisierung die Variablen vor der Prüfung des Dokuments
		init();
	}
	
	/** Initialisierung der Daten vor der Prüfung des Dokuments
	 * @exception XPMException XPMException
	 */
	public void init() throws XPMException
	{
		// This clears the per-document state; elementStart() calls it before each document.
		dateNow_ = Calendar.getInstance().getTime();
		bASatz_ = false;
		bVerlaufsDoku_ = false;
	}
}
