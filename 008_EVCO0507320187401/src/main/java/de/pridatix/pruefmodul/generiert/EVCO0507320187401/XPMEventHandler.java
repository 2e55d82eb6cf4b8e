package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * generierte Klasse XPMEventHandler
 */
public class XPMEventHandler extends PruefEventHandler 
{
	
	/**
	 * KT-Stamm
	 */
	protected static XPMKTStamm KTStamm = null;
	
	/**
	 * DMP-Tabelle
	 */
	protected static XPMDMPTabelle DMPTabelle = null;
	
	/**
	 * Personen-Gruppen-Tabelle
	 */
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
	
	/**
	 * WOP-Tabelle
	 */
	protected static XPMWOPTabelle WOPTabelle = null;

	/**
	 * Fehlerliste
	 */
	protected static XPMFehlerListe FehlerListe = null;

	/**
	 * Statistikliste
	 */
	protected static XPMStatistikListe StatistikListe = null;

	/**
	 * DMP-Modul
	 */
	protected static final String m_sDMPModul = "COPD";

	/**
	 * Folgedokumentation
	 */
	protected static boolean m_bFolgeDoku = true;

	/**
	 * Anlage a
	 */
	protected static boolean m_bASatz = false;
	
	/**
	 * Ergebnistexte
	 */
	protected final static String[] m_Ergebnistext = {
		"Ok",
		"Warnung",
		"Fehlerhaft",
		"Abbruch"
	};
	
	/**
	 * Schaltet den Test auf ungültige Daten ab
	 */
	protected static boolean isDateTestDeactivated = false;

	/**
	 * Profil 
	 */
	protected static Profile m_Profile = null;

	/**
	 * Konstruktor
	 * 
	 * @param sXMLDatei XML-Datei
	 * @throws XPMException, wenn Datei nicht prüfbar ist
	 */
	protected XPMEventHandler(String sXMLDatei) throws XPMException {
		super(sXMLDatei);
	}

	/**
	 * Konstruktor
	 * 
	 * @param sXMLDatei XML-Datei
	  * @param profile Profile
	 * @throws XPMException, wenn Datei nicht prüfbar ist
	 */
	protected XPMEventHandler(String sXMLDatei, Profile profile) throws XPMException {
		super(sXMLDatei);
		// The two-argument constructor fills the static fields that all handlers share. A handler
		// built with the one-argument constructor depends on these fields having been set earlier.
		// Otherwise fillStatisticReport and elementEnde hit null and end in catchException.
		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	
	/**
	 * Liefert das Datum. Format: YYYY-MM-DD
	 * 
	 * @return Datum
	 * @param sDatum String
	 * @param sFeld String
	 * @throws Exception
	 */
	public Date getDatum(final String sDatum, final String sFeld) throws Exception {
		Date rueckgabe = null;
		try {
			// Strict parsing rejects an impossible date, so "2019-02-30" is reported like text
			// that does not fit the pattern.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			new Date();
			sdf.setLenient(false);
			try {
				// A null date makes parse throw NullPointerException, which skips DMP-036 and goes
				// to the outer catch. The method then returns null as well.
				rueckgabe = sdf.parse(sDatum);
			} catch (ParseException e) {
					// Callers must test for null, because an unparsable date adds DMP-036 with the
					// field name and yields null.
					m_MeldungPool.addMeldung("DMP-036", sFeld);
					rueckgabe = null;
			}
			sdf.setLenient(false);
		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return rueckgabe;
	}
	
	/**
	 * Füllt die Statistikliste
	 * 
	 * @throws XPMException
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer selbst = new StringBuffer("Fehlerstatistik Verlaufsdokumentation COPD");
			StatistikListe.addParameter("TITEL", selbst.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));			
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			
			// String.valueOf makes the first operand a String, so each following + concatenates.
			// With numeric counts, int + '/' would add the character code instead. The result
			// reads ok/warning/error/cancel files, e.g. "12/3/1/0".
			String s = String.valueOf(m_MeldungPool.getOkFilesCounts())+'/'+
			           m_MeldungPool.getWarningFilesCounts()+'/'+
			           m_MeldungPool.getErrorFilesCounts()+'/'+
			           m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", s);
		}
		catch(Exception exception){
			catchException(exception, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}

	}
	
	/** 
	 * Prüft einen Dokumenttyp auf Gültigkeit;
	 * wenn Daten vorhanden sind aber nicht ausgewertet werden, wird das Dokument nicht bearbeitet 
	 * <BR>enableDMP: 	  1		Dokumenttyp _KHK_ 			= bearbeiten
	 * <BR>enableDMP: 	  8		Dokumenttyp _ASTHMA_ 		= bearbeiten
	 * <BR>enableDMP: 	 16		Dokumenttyp _COPD_ 			= bearbeiten
	 * 
	 * @param sDokumenttyp String
	 * @param iAuswahl alle erlaubten Dokumenttypen
	 * @return Dokumenttyp wird bearbeitet, die Daten sind gültig
	 * @throws Exception
	 */
	public boolean pruefeDokumentTyp(final String sDokumenttyp, final int iAuswahl) throws Exception {
		boolean rueckgabe = false;
		try {
			// The type starts out accepted, so a name containing none of the markers always
			// passes. Each marker found needs its bit in iAuswahl (KHK 1, ASTHMA 8, COPD 16). With
			// iAuswahl 17, "_COPD_" and "_KHK_" pass and "_ASTHMA_" fails. A null type name ends
			// in the catch and returns false.
			rueckgabe = true;
			if (sDokumenttyp.indexOf("_KHK_") != -1)
				if (!testBit(iAuswahl, 1))
					rueckgabe = false;
			if (sDokumenttyp.indexOf("_ASTHMA_") != -1)
				if (!testBit(iAuswahl, 8))
					rueckgabe = false;
			if (sDokumenttyp.indexOf("_COPD_") != -1)
				if (!testBit(iAuswahl, 16))
					rueckgabe = false;
		}
		catch(Exception exception){
			rueckgabe = false;
			catchException(exception, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
		}
		return rueckgabe;
	}

	/**
	 * Prüft den angegebenen XMLSchemanamen
	 * 
	 * @return XMLSchemaname gültig
	 * @throws Exception
	 */
	public boolean pruefeXMLSchemaname() throws Exception {
		boolean rueckgabe = false;
		try {
			// Without a config file in the pool, the schema name counts as valid. Both attributes
			// are checked independently, so one document can add DMP-020 twice.
			rueckgabe = true;
			ConfigFile oConfigFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (oConfigFile != null) {
				File ok = new File(oConfigFile.getPruefSchema());
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");			
				if (m_sValue.length() > 0) {
					File akt = new File(m_sValue);
					// Only file names are compared, and only by suffix. With an expected "x.xsd",
					// both "dir/x.xsd" and "dir/ax.xsd" pass.
					if (akt.getName().endsWith(ok.getName()) == false)	{
						m_MeldungPool.addMeldung("DMP-020", akt.getName(), ok.getName());
						rueckgabe = false;
					}
				}
				m_sValue = m_Element.getAttributeValue("schemaLocation");			
				if (m_sValue.length() > 0) {
					File akt = new File(m_sValue);
					if (akt.getName().endsWith(ok.getName()) == false)	{
						m_MeldungPool.addMeldung("DMP-020", akt.getName(), ok.getName());
						rueckgabe = false;
					}
				}
			}
		}
		catch(Exception exception){
			rueckgabe = false;
			catchException(exception, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		}
		return rueckgabe;
	}
	
	/** 
	 * Wandelt einen String in einen Integer um;
	 * wenn der String nicht in einen Integer umsetzbar ist wird ein Fehler eingetragen
	 * 
	 * @param sZahl String
	 * @param sFeld String
	 * @return int
	 * @throws Exception
	 */
	public int getInt(final String sZahl, final String sFeld) throws Exception {
		int rueckgabe = 0;
		try {
			try {
				// Failure returns -1, but "-1" also parses to -1, so only the DMP-011 message
				// tells the two apart. Null, blanks and values beyond the int range all fail here.
				rueckgabe = Integer.parseInt(sZahl);
			}
			catch(Exception e){
				m_MeldungPool.addMeldung("DMP-011", sFeld, sZahl);
				rueckgabe = -1;
			}
		}
		catch(Exception exception){
			catchException(exception, "XPMEventHandler", "Prüfung (getInt)");
		}
		return rueckgabe;
	}

	/** 
	 * Wandelt einen String in eine Double-Zahl um;
	 * wenn der String nicht in eine Double-Zahl umsetzbar ist wird ein Fehler eingetragen
	 * 
	 * @param sZahl String
	 * @param sFeld String
	 * @return Double
	 * @throws Exception
	 */
	public double getDouble(final String sZahl, final String sFeld) throws Exception {
		double rueckgabe = 0;
		try {
			try {
				// A dot is the decimal separator and surrounding blanks are ignored. "1,5" or null
				// fails, adds DMP-010 and returns -1, the same value a valid "-1" returns.
				rueckgabe = Double.parseDouble(sZahl);
			}
			catch(Exception e){
				m_MeldungPool.addMeldung("DMP-010", sFeld, sZahl);
				rueckgabe = -1;
			}
		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung (getDouble)");
		}
		return rueckgabe;
	}
	
	/** 
	 * Liefert den Parametertyp aus dem XPath-Pfad
	 * 
	 * @return Parametertyp
	 * @throws Exception
	 */
	public String getParameterTyp() throws Exception {
		String rueckgabe = null;
		try {
			String sPfad = m_Element.getXPath();
			// Returns the last XPath step, e.g. "/a/b/c" gives "c". A path without a slash gives
			// "", and an exception gives null.
			int iPos = sPfad.lastIndexOf('/');
			if (iPos == -1)
				return "";
			rueckgabe = sPfad.substring(iPos+1);
		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return rueckgabe;
	}
	
	/** 
	 * Zählt die gesetzten Bits des Bitfelds
	 * 
	 * @param iBitField ermittelte Schlüsselzahl
	 * @return Anzahl der gesetzten Bits im Bitfeld
	 * @throws Exception
	 */
	public int countBits(int iBitField) throws Exception {
		int nBitCounter=0, nCount=0;
		try {
			// Only the low 16 bits are counted, so 11 (binary 1011) gives 3 and 65536 gives 0.
			while (nCount < 16) {
				if ((iBitField & 0x01) != 0)
					nBitCounter += 1;
				iBitField >>= 1;
				nCount++;
			}
			return nBitCounter;
		}
		catch(Exception exception){
			catchException(exception, "XPMEventHandler", "Prüfung (countBits)");
		}
		return 0;
	}

	/** 
	 * Prüft das gefragte XBit
	 * 
	 * @param iFlag ermittelte Schlüsselzahl
	 * @param iXBit als Bit zu prüfender Flagwert
	 * @return true, wenn XBit gesetzt ist
	 * @throws Exception
	 */
	public boolean testBit(int iFlag, int iXBit) throws Exception {
		// True only when every bit of iXBit is set in iFlag. testBit(24, 8) is true, testBit(8,
		// 24) is false, and a mask of 0 is always true.
		return (iFlag & iXBit) == iXBit;
	}
	
	/** 
	 * Prüft ob das Datum in der Zukunft liegt
	 * 
	 * @param sDatum String
	 * @return true wenn das Datum in der Zukunft liegt
	 * @throws Exception
	 */
	public boolean DatumLiegtInZukunft(final String sDatum) throws Exception {
		boolean rueckgabe = false;
		try {
			// A null or empty date counts as not in the future.
			if (sDatum == null)
				return false;
			if (sDatum.equals(""))
				return false;
			
			// Datum muss in der Zukunft liegen
			rueckgabe = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			try {
				Date datum = sdf.parse(sDatum);
				Calendar cal = Calendar.getInstance();
				Date heute = cal.getTime();
				// The date parses to midnight and is compared with the current instant. So today
				// is never in the future and tomorrow already is. Parsing is lenient, and
				// unparsable text yields false.
				if (datum.after(heute)) {
					rueckgabe = true;
				}
			} catch (ParseException e) {
					rueckgabe = false;
			}
			sdf.setLenient(false);
		}
		catch(Exception exception){
			catchException(exception, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}
		return rueckgabe;
	}
	
	/** 
	 * Prüft ob das Datum vor dem Vergleichsdatum liegt
	 * 
	 * @param sDatum String
	 * @param sVglDatum String
	 * @return true wenn das Datum vor dem Vergleichsdatum liegt
	 * @throws Exception
	 */
	public boolean datumBevor(final String sDatum, final String sVglDatum) throws Exception {
		boolean rueckgabe = false;
		try {
			// A missing or empty value on either side gives false.
			if (sDatum == null || sVglDatum == null)
				return false;
			if (sDatum.equals("") || sVglDatum.equals(""))
				return false;
			
			// Datum muss vor dem Vergleichsdatum liegen
			rueckgabe = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			try {
				Date datum = sdf.parse(sDatum);
				Date datum2 = sdf.parse(sVglDatum);
				// The test is strictly before, so equal dates give false. Either date failing to
				// parse also gives false.
				if (datum.before(datum2)) {
					rueckgabe = true;
				}
			} catch (ParseException e) {
					rueckgabe = false;
			}
			sdf.setLenient(false);
		}
		catch(Exception exception){
			catchException(exception, "XPMEventHandler", "Prüfung (datumBevor)");
		}
		return rueckgabe;	}
	
	/** 
	 * Berechnet das Alter eines Versicherten
	 * 
	 * @param nTag Geburtstag
	 * @param nMonat Geburtsmonat
	 * @param nJahr Geburtsjahr
	 * @param nAktTag aktueller Tag
	 * @param nAktMonat aktueller Monat
	 * @param nAktJahr aktuelles Jahr
	 * @return Alter in Jahren, -1 wenn Geburtsdatum und aktuelles Datum gleich sind
	 * @throws Exception
	 */
	public int berechneAlter(int nTag, int nMonat, int nJahr, int nAktTag, int nAktMonat, int nAktJahr) throws Exception {
		int rueckgabe = 0;
		try {
			// A birth date equal to the reference date is reported as -1, not 0.
			if ((nTag == nAktTag) && (nMonat == nAktMonat) && (nJahr == nAktJahr)) {
				return -1;
			}
			else {
				rueckgabe = -1;
				rueckgabe = nAktJahr - nJahr;
				// One year is taken off while the birthday has not yet come in the reference year.
				// Born 20.05.1960, the result on 19.05.2020 is 59 and on 20.05.2020 it is 60. A
				// reference date before birth gives a negative value with no message.
				if (nAktMonat < nMonat) {
					rueckgabe -= 1;
				} else if (nAktMonat == nMonat) {
						if (nAktTag < nTag) {
							rueckgabe -= 1;
						}
					}
			}
		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		return rueckgabe;
	}
	
	/**
	 * Tabelle Allgemeine Anamnese
	*/
	public void allgemeineAnamnese(final String sDMPModul, final int nAlter, final boolean bKoerpergroesse, final boolean bKoerpergewicht, final double dBSA, final int nPackYears,
	                               final String sBSA, final boolean bSysBlutdruck, final boolean bDiaBlutdruck, final int nSysBlutdruck, final int nDiaBlutdruck, 
	                               final String sSysBlutdruck, final String sDiaBlutdruck, final int nRaucher, final int nBeglErkrankungen) throws Exception
	{
		// Any exception, such as a null text argument that gets used, skips every later check of
		// this table, and catchException handles it.
		try {
			/* @checkRule run="1" id="DMP_026"
				<checkType>MANDATORY</checkType>
			*/
			if (sDMPModul == null || sDMPModul.equals("")) {
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else if (!sDMPModul.equals("ASTHMA") && !sDMPModul.equals("COPD") && !sDMPModul.equals("KHK") && !sDMPModul.equals("DIABETES1") && !sDMPModul.equals("DIABETES2")) {
				m_MeldungPool.addMeldung("DMP-027", sDMPModul);
				return;
			}

			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			(Körpergröße)
			*/
			if (bKoerpergroesse == false)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			(Körpergewicht)
			*/
			if (bKoerpergewicht == false)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

			/* 
			<checkRule run="1" id="DMP_021"> 
				<from>0</from>
				<to>2.5</to>
			</checkRule> 
			*/
			if ((dBSA < 0) ||(dBSA > 2.5))
				m_MeldungPool.addMeldung("DMP-021");

			/* 
			<checkRule run="1" id="DMP_022"> 
				<mask>.\...</mask>
			</checkRule> 
			nur wenn der Wert im gültigen Bereich liegt
			*/
			else if (!Pattern.matches(".\\...", sBSA))
				m_MeldungPool.addMeldung("DMP-022");

			/* 
			<checkRule run="1" id="DMP_023"> 
				<from>0</from>
				<to>300</to>
			</checkRule> 
			*/
			if ((nPackYears < 0) || (nPackYears > 300))
				m_MeldungPool.addMeldung("DMP-023");

			/* 
			<checkRule run="1" id="DMP_045"> 
			</checkRule> 
			*/
			if (bSysBlutdruck != bDiaBlutdruck) {
				// Only one of the two blood pressure values was given.
				m_MeldungPool.addMeldung("DMP-045");
			}

			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			*/
			// Blutdruck ist Pflicht, außer bei ASTHMA unter 18 Jahren
			boolean bErwachsen = true;
			// For ASTHMA under 18, blood pressure is optional. A negative age such as -1 also
			// counts as under 18.
			if (sDMPModul.equals("ASTHMA") && nAlter < 18)
				bErwachsen = false;
			if (bErwachsen) {
				if (bSysBlutdruck == false)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				
				/* 
				<checkRule run="1" id="DMP_002"> 
					<checkType>MANDATORY</checkType>
				</checkRule> 
				*/
				if (bDiaBlutdruck == false)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
			}

			// Prüfung, wenn Blutdruck angegeben
			// systolisch
			if (bSysBlutdruck) {
				/* 
				<checkRule run="1" id="DMP_014"> 
					<from>50</from>
					<to>300</to>
				</checkRule> 
				*/
				if ((nSysBlutdruck < 50) || (nSysBlutdruck > 300))
					m_MeldungPool.addMeldung("DMP-014");

				/* 
				<checkRule run="1" id="DMP_015" /> 
				*/
				if (sSysBlutdruck.indexOf(',') != -1 || sSysBlutdruck.indexOf('.') != -1)
					m_MeldungPool.addMeldung("DMP-015", sSysBlutdruck);
			}			

			// Prüfung, wenn Blutdruck angegeben
			// diastolisch 
			if (bDiaBlutdruck) {
				/* 
				<checkRule run="1" id="DMP_017"> 
					<from>30</from>
					<to>180</to>
				</checkRule> 
				*/
				if ((nDiaBlutdruck < 30) || (nDiaBlutdruck > 180))
					m_MeldungPool.addMeldung("DMP-017");

				/* 
				<checkRule run="1" id="DMP_015" /> 
				*/
				if (sDiaBlutdruck.indexOf(',') != -1 || sDiaBlutdruck.indexOf('.') != -1)
					m_MeldungPool.addMeldung("DMP-015", sDiaBlutdruck);
			}			

			/* 
			<checkRule run="1" id="DMP_016"> 
			</checkRule> 
			*/
			if (bSysBlutdruck && bDiaBlutdruck) {
				// Equal values, e.g. 120 over 120, are flagged too.
				if (nSysBlutdruck <= nDiaBlutdruck) {
					m_MeldungPool.addMeldung("DMP-016");
				}
			}

			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			*/
			if (nRaucher == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");

			/* 
			<checkRule run="1" id="DMP_012"> 
			</checkRule> 
			*/
			if (countBits(nRaucher) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			*/
			if (nBeglErkrankungen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

			// The comorbidity bit that triggers DMP-044 depends on the module: 128 for ASTHMA, 256
			// for COPD, 8 for KHK. The diabetes modules have no such check.
			if (sDMPModul.equals("ASTHMA")) {
				/* 
				<checkRule run="1" id="DMP_044"> 
				</checkRule> 
				*/
				if (testBit(nBeglErkrankungen, 128))
					m_MeldungPool.addMeldung("DMP-044");
			} 
			else if (sDMPModul.equals("COPD")) {
				/* 
				<checkRule run="1" id="DMP_044"> 
				</checkRule> 
				*/
				if (testBit(nBeglErkrankungen, 256))
					m_MeldungPool.addMeldung("DMP-044");
				}
			else if (sDMPModul.equals("KHK")) {
					/* 
					<checkRule run="1" id="DMP_044"> 
					</checkRule> 
					*/
					if (testBit(nBeglErkrankungen, 8))
						m_MeldungPool.addMeldung("DMP-044");
			}
			
			/* 
			<checkRule run="1" id="DMP_018"> 
				Bit 9 gesetzt, weiter Bits dürfen nicht gesetzt sein
			</checkRule> 
			*/
			if (testBit(nBeglErkrankungen, 512)) {
				// The bit value 512 must stand alone, so 512 passes and 513 adds DMP-018.
				if (countBits(nBeglErkrankungen) > 1)
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
			}
			
			/* 
			<checkRule run="1" id="DMP_002"> 
				<checkType>MANDATORY</checkType>
			</checkRule> 
			*/
			if (countBits(nBeglErkrankungen) == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}
	
	/** 
	 * Wird bei Beginn der Auswertung aufgerufen
	 * 
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
		// init runs first so static flags left from a previous file are reset. An exception from
		// init is not caught here.
		init();
		try {
			System.out.println("Start ...");
			
			String sDeactivate = m_DatenPool.getString("deactivateDateTest");
			if (sDeactivate != null) {
				// Only the exact lower-case "true" turns the date test off. Any other value keeps
				// the false that init set.
				if (sDeactivate.equals("true")) {
					isDateTestDeactivated = true;
				}
			}

		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Initialisierung");
		}		
	}// elementStart

	/**
	 * Wird beim Ende der Auswertung aufgerufen
	 */
	public void elementEnde() throws XPMException
	{
		try {
			// Parameter
			if (m_bASatz == true)
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD (Anlage a)");
			else
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
	   		// KT-Version
	   		if (KTStamm.isValid()) {
	   				EhdHeader oHeader = KTStamm.getHeader();
	   				if (oHeader != null) {
						StringBuffer sKTVersion = new StringBuffer();
						sKTVersion.append(oHeader.getDokumentTyp());
						sKTVersion.append(oHeader.getInterfaceVersion());
						sKTVersion.append('/');
						sKTVersion.append(oHeader.getQuartal().toString().replaceFirst("/",""));	
						sKTVersion.append('/');
						sKTVersion.append(oHeader.getProvider());
						sKTVersion.append('/');
						sKTVersion.append(oHeader.getDatum());
						FehlerListe.addParameter("KT_VERSION", sKTVersion.toString());
	   				}
	   		}
			// The return code indexes m_Ergebnistext, from 0 Ok to 3 Abbruch. A missing,
			// non-numeric or out-of-range code throws, and then RETURN_CODE and the message counts
			// are not added.
			int nResult = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nResult]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nResult));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch(Exception exception){
			 catchException(exception, "XPMEventHandler", "Prüfung");
		}		
	}	// elementEnde
	
	/**
	 * Initialisiert die Variablen
	 */
	public void init () throws XPMException {
		m_bFolgeDoku = true;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}

}// XPMEventHandler
