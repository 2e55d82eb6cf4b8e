package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Klasse XPMEventHandler. <br> 
 * Handler für XML-Start- und Endevent. <br> 
 * <br> 
 */
public class XPMEventHandler extends PruefEventHandler
{
	// Stammdaten- und Tabellenobjekte.
	protected static	XPMKTStamm				KTStamm = null;
	protected static	XPMDMPTabelle			DMPTabelle = null;
	protected static	XPMPersonenGruppeTabelle	PersonenGruppeTabelle = null;
	protected static	XPMWOPTabelle			WOPTabelle = null;
	// Fehlerausgabeobjekte und Ausgabedateien.
	protected static	XPMFehlerListe			FehlerListe = null;
	protected static	XPMStatistikListe		StatistikListe = null;
	// DMP Identifikator
	protected static final String m_sDMPModul = "KHK";
	// Die Hauptdokumentation ist eine Folgedokumentation
	protected static boolean m_bFolgeDoku = true;
	// Folge Dokumentation gehört zur Anlage a
	protected static boolean m_bASatz = false;
	// Texte der Ergebnisse.
	protected static final String[] m_Ergebnistext = 
	{
		"Ok", "Warnung", "Fehlerhaft", "Abbruch"
	};
	// Variable zur Aufnahme des Schalters zum Abschalten der Zukunftsdatums-Prüfungen
	protected static boolean isDateTestDeactivated = false;

	/**
     * Profil zu Überprüfung der DMP-Dokumentation.
     * Von hier aus in Subklassen von PruefEventHandler auswertbar
     */
    protected static 	Profile					m_Profile = null;

    /**
     * This constructor leaves the shared static tables, lists and profile untouched. They stay
     * null until a handler has been built with the two-argument constructor.
     */
    protected XPMEventHandler(String lokalerName) throws XPMException 
    {
        super(lokalerName);
    }
    
    protected XPMEventHandler(String lokalerName, Profile profile) throws XPMException 
    {
        super(lokalerName);

        // Profil zum Überprüfung der DMP-Dokumentation
        // Von hier aus in Subklassen von PruefEventHandler auswertbar
        m_Profile = profile;
        
        // These references are static, so every handler instance sees the objects fetched by the
        // most recent two-argument construction.
        KTStamm = XPMKTStamm.getInstance();
    	DMPTabelle = XPMDMPTabelle.getInstance();
    	PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    	WOPTabelle = XPMWOPTabelle.getInstance();
        FehlerListe = XPMFehlerListe.getInstance();
        StatistikListe = XPMStatistikListe.getInstance();
    }

	/**
	 * Methode fillStatisticReport. <br>
	 * 
	 * @throws XPMException
	 * <br>
	 */
	public final void fillStatisticReport() throws XPMException 
	{
		try
		{
			// -------------------------------------------------------------------
			// Statistik-Informationen in Report Werte-Objekt eintragen.
			StringBuffer sbTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation koronare Herzkrankheit");
			StatistikListe.addParameter(	"TITEL", sbTitel.toString());
			StatistikListe.addParameter(	"DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter(	"DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter(	"ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter(	"XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter(	"KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// The statistics use the run-wide counters, whereas elementEnde writes the
			// per-document counters.
			StatistikListe.addParameter(	"INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter(	"WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter(	"FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter(	"ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// Frei formatierter Parameter im Format <korrekt>/<Warnung>/<Fehlerhaft>/<Abbruch>.
			StringBuffer sbStatus = new StringBuffer(String.valueOf(m_MeldungPool.getOkFilesCounts()));
			// STATUS holds the file counts in the order ok/warning/error/cancel, e.g. "10/2/1/0".
			sbStatus.append('/').append(String.valueOf(m_MeldungPool.getWarningFilesCounts()))
				.append('/').append(String.valueOf(m_MeldungPool.getErrorFilesCounts()))
				.append('/').append(String.valueOf(m_MeldungPool.getCancelFilesCounts()));
			StatistikListe.addParameter(	"STATUS", sbStatus.toString());
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Methode getDatum. <br>
	 * Diese Methode ermittelt aus dem übergebenen String das Datum und erstellt daraus ein Date-Objekt. <br>
	 * Sollte das übergebene Datum nicht korrekt sein, wird "null" zurückgegeben.  <br><br>
	 * 
	 * @param sDatum (String): Das zu überprüfende Datum.
	 * @param sFeldName (String): Für eine evtl. Meldung festzulegender Feldname für diesen Parameter.
	 * @throws Exception
	 * @return Date
	 */
	public Date getDatum(String sDatum, String sFeldName) throws Exception 
	{
		Date dat = null;
		
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date currentDate = new Date();
			// Strict parsing rejects impossible values such as "2010-02-30" and text after the
			// date. These and text the pattern cannot read report DMP-036 and return null.
			formatter.setLenient(false);
			
			try 
			{
				ParsePosition pos = new ParsePosition(0);
				dat = formatter.parse(sDatum, pos);
				if (dat == null || pos.getIndex() != sDatum.length())
					throw new ParseException(sDatum, pos.getErrorIndex());
			}
			catch (ParseException e) 
			{
				m_MeldungPool.addMeldung("DMP-036", sFeldName);
				dat = null;
			}
			formatter.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
			dat = null;
		}
		return dat;
	}

	/**
	 * Prüft, ob der Dokumenttyp zur übergebenen Bitmaske der zu prüfenden DMP passt.
	 * 
	 * @param sDokumentTyp (String): Der Bezeichner der Doku.
	 * @param iMask (int): Flag-Bitmaske
	 * @throws Exception
	 * @return boolean (false, wenn der Typ nicht in der Maske enthalten ist)
	 */
    public boolean pruefeDokumentTyp(String sDokumentTyp, int iMask) throws Exception 
    {
        // Each DMP marker found in the identifier is checked on its own, and one unset mask bit is
        // enough to return false. For example, "X_KHK_" with mask 8 gives false. An identifier
        // without any of the markers returns true.
        boolean bRc = true;
        
        try
        {
            // Enthält der Bezeichner einen DMP-Typ, dessen Bit nicht gesetzt ist, ist die Doku nicht zu prüfen.
            if (sDokumentTyp.indexOf("_KHK_") != -1)
            {
            	if (testBit(iMask, 1) == false)
                    bRc = false;
            }
            if (sDokumentTyp.indexOf("_ASTHMA_") != -1)
            {
            	if (testBit(iMask, 8) == false)
                    bRc = false;
            }
            if (sDokumentTyp.indexOf("_COPD_") != -1)
            {
            	if (testBit(iMask, 16) == false)
                    bRc = false;
            }
        }
        catch (Exception e)
        {
            // Any exception also yields false, so the document is then treated as not to be
            // checked.
            bRc = false;
            catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
        }
        
        return bRc;
    }

	/**
	 * Prüft, ob die Schema-Angaben im Element zum konfigurierten Prüfschema passen.
	 * 
	 * @return boolean
	 * @throws Exception
	 */
    public boolean pruefeXMLSchemaname() throws Exception 
    {
        boolean bRc = true;
        try
        {
            ConfigFile configData = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			// Without a configuration object no comparison takes place and the method returns
			// true.
			if (configData != null)
			{
				File fPruefSchemaName = new File(configData.getPruefSchema());
				// Vergleich erfolgt ohne Pfad
                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
	                File fLocationname = new File(m_sValue);
	                // Only file names are compared, and only by suffix, so "a/my_khk.xsd" passes
	                // against "khk.xsd". Both attributes are checked, so one document can produce
	                // DMP-020 twice.
	                if (fLocationname.getName().endsWith(fPruefSchemaName.getName()) == false)
	                {
						m_MeldungPool.addMeldung("DMP-020", fLocationname.getName(), fPruefSchemaName.getName());
	                    bRc = false;
	                }
				}
				// Der Vollständigkeit halber auch die Prüfung für schemaLocation
                m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
	                File fLocationname = new File(m_sValue);
	                if (fLocationname.getName().endsWith(fPruefSchemaName.getName()) == false)
	                {
						m_MeldungPool.addMeldung("DMP-020", fLocationname.getName(), fPruefSchemaName.getName());
	                    bRc = false;
	                }
				}
			}
        }
        catch (Exception e)
        {
            bRc = false;
            catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
        }
        
        return bRc;
    }

	/**
	 * Methode getInt. <br>
	 * Diese Methode verwandelt die Integer-Zahlen als Text in einen integer. <br><br>
	 * Sollte die Formatierung fehlerhaft sein, so wird eine Meldung ausgegeben. <br><br>
	 * 
	 * @param sInt (String): Ein für den Integer vorgesehener String.
	 * @throws Exception
	 * @return int
	 */
	public int getInt(String sInt, String sFeldName) throws Exception 
	{
		int iRc = 0;
		
		try
		{
			try
			{
				// A failed parse returns -1 after DMP-011. Because the text "-1" parses to the
				// same value, the result alone does not tell the two apart.
				iRc = Integer.parseInt(sInt);
			}
			catch (Exception e)
			{
				iRc = -1;
				m_MeldungPool.addMeldung("DMP-011", sFeldName, sInt);
			}
		}
		catch (Exception e)
		{
			iRc = 0;
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}
		
		return iRc;
	}

	/**
	 * Methode getDouble. <br>
	 * Diese Methode verwandelt die Fließkommazahl in einen double. <br><br>
	 * Sollte die Formatierung fehlerhaft sein, so wird eine Meldung ausgegeben. <br><br>
	 * 
	 * @param sDouble (String): Ein für die Fließkommazahl vorgesehener String.
	 * @throws Exception
	 * @return double
	 */
    public double getDouble(String sDouble, String sFeldName) throws Exception 
    {
        double dRc = 0.0;
        try
        {
            try
            {
                // Double.parseDouble accepts a dot separator, exponents and surrounding
                // whitespace, but not a comma. So "1,5" reports DMP-010 and returns -1.0.
                dRc = Double.parseDouble(sDouble);
            }
            catch (Exception e)
            {
                dRc = -1.0d;
                m_MeldungPool.addMeldung("DMP-010", sFeldName, sDouble);
            }
        }
        catch (Exception e)
        {
            dRc = 0.0;
            catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
        }
        
        return dRc;
    }

	/**
	 * Methode getParameterTyp. <br>
	 * Diese Methode extrahiert den Parameter aus dem XPath.  <br><br>
	 * 
	 * @throws Exception
	 * @return String (der Hint auf den Parameter)
	 */
	public String getParameterTyp() throws Exception 
	{
		String sRc = null;
		
		try
		{
			String sXPath = m_Element.getXPath();
			// Returns the last XPath step, e.g. "/a/b/c" gives "c". A path without '/' or ending
			// in '/' gives "".
			int iPos = sXPath.lastIndexOf('/');
			if (iPos != -1)
				sRc = sXPath.substring(iPos + 1);
			else
				sRc = "";
		}
		catch (Exception e)
		{
			sRc = null;
			catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return sRc;
	}

	/**
	 * Methode zählt die Anzahl der gesetzten Bits (die unteren 16). <br>
	 * 
	 * @param flags (int): Zu zählende Bits.
	 * @throws Exception
	 * @return int.
	 * <br>
	 */
	public int countBits(int flags) throws Exception 
	{
		int counter = 0;
		
		try
		{
			// Only the lowest 16 bits are counted, e.g. 0x10003 gives 2; higher bits are ignored.
			for (int i = 0; i < 16; ++i) 
			{
				if ((flags & 0x0001) != 0)
					++counter;
				flags >>= 1;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (countBits)");
		}
		
		return counter;
	}

	/**
	 * Methode testet, ob das Bit mask gesetzt ist. <br>
	 * 
	 * @param flags (int): Bitmaske.
	 * @param mask (int): Teste auf Maske.
	 * @throws Exception
	 * @return boolean
	 * <br>
	 */
	public boolean testBit(int flags, int mask) throws Exception 
	{
		// Every bit of mask must be set, not just one of them. A mask of 0 always returns true.
		return (flags & mask) == mask;
	}

	/**
	 * Liegt das übergebene Datum in der Zukunft, dann wird der Rückgabewert auf true gesetzt. <br><br>
	 * 
	 * @param sDatum (String): Zu überprüfendes Datum.
	 * @throws Exception
	 * @return boolean (true, wenn Datum > Systemdatum ist)
	 */
	public boolean DatumLiegtInZukunft(String sDatum) throws Exception 
	{
		boolean bRc = false;
		
		try
		{
			// Datenprüfung.
			if (sDatum == null || sDatum.equals(""))
				return bRc;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			formatter.setLenient(true);
			try 
			{
			    Date dat = formatter.parse(sDatum);
			    Date currentDate = Calendar.getInstance().getTime();
				if (dat.after(currentDate))
					bRc = true;
			}
			catch (ParseException e) 
			{
				// Ungültiges Datum wird ignoriert
			}
			formatter.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}

		return bRc;
	}

	/**
	 * Liegt das übergebene Arztdatum vor dem Datum der Doku <br><br>
	 * 
	 * @param sArztDatum (String): Zu überprüfendes Datum gegen das übergebene Doku-Datum.
	 * @param sSatzDatum (String): Zu überprüfendes Datum.
	 * @throws Exception
	 * @return boolean (true, wenn Arztdatum < Satzdatum)
	 */
	public boolean datumBevor(String sArztDatum, String sSatzDatum) throws Exception 
	{
		boolean bRc = false;
		
		try
		{
			// Datenprüfung.
			if (sArztDatum == null || sArztDatum.equals(""))
				return bRc;
			if (sSatzDatum == null || sSatzDatum.equals(""))
				return bRc;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			formatter.setLenient(true);
			try 
			{
			    Date datArzt = formatter.parse(sArztDatum);
			    Date datSatz = formatter.parse(sSatzDatum);
			    if (datArzt.before(datSatz))
			    	bRc = true;
			}
			catch (ParseException e) 
			{
				// Ungültiges Datum wird ignoriert
			}
			formatter.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
		}

		return bRc;
	}

	/**
	 * Methode zur Berechnung des Alters des Patienten. <br>
	 * Die Berechnung erfolgt nach dem Geburtsdatum und Dokumentationsdatum. <br><br>
	 * Rückgabewert: '-1' bei identischen Daten, ansonsten das (volle) Alter in Jahren. <br><br>
	 * 
	 * @param iGeburtstag (int) : der Geburtstag.
	 * @param iMonat (int) : der Monat.
	 * @param iJahr (int) : das Jahr.
	 * @param iDokTag (int) : der Dokumentationstag.
	 * @param iDokMonat (int) : der Dokumentationsmonat.
	 * @param iDokJahr (int) : das Dokumentationsjahr.
	 * @throws Exception
	 * @return int, das Alter.
	 * <br>
	 */
	public int berechneAlter(int iGeburtstag, int iMonat, int iJahr, int iDokTag, int iDokMonat, int iDokJahr) throws Exception 
	{
		int iRc = -1;
		
		try
		{
			// Sind Geburts- und Dokumentationsdatum identisch, wird -1 zurückgegeben
			if (iGeburtstag == iDokTag && iMonat == iDokMonat && iJahr == iDokJahr)
			{
				iRc = -1;
			}
			else
			{
				// One year is subtracted until the birthday has been reached. For someone born
				// 15.06.1950, a documentation date of 14.06.2010 gives 59 and 15.06.2010 gives 60.
				iRc = iDokJahr - iJahr;
				if (iDokMonat < iMonat)
				    iRc--;
				else if (iDokMonat == iMonat && iDokTag < iGeburtstag)
				    iRc--;
			}
		}
		catch (Exception e)
		{
			iRc = 0;
			catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		
		return iRc;
	}

	/**
	 * Methode getNumberOfDecimalPlaces. <br>
	 * Diese Methode ermittelt die Anzahl der Nachkommastellen. <br><br>
	 * 
	 * @param sData (String): Die zu untersuchende Zahl als String.
	 * @param cSeparator (char): Das Trennzeichen der Nachkommastellen.
	 * @throws Exception
	 * @return int
	 */
	public int getNumberOfDecimalPlaces(String sData, char cSeparator) throws Exception 
	{
		int iRc = 0;
		
		try
		{
			String sNachKomma = null;
			int iPos = sData.lastIndexOf(cSeparator);
			// Only the last separator counts, so "12.50" gives 2. A separator at position 0 is not
			// counted, so ".5" gives 0.
			if (iPos > 0)
			{
				sNachKomma = sData.substring(iPos + 1);
				iRc = sNachKomma.length();
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getNumberOfDecimalPlaces)");
		}
		
		return iRc;
	}

	/**
	 * Methode allgemeineAnamnese. <br>
	 * Diese Methode prüft die allgemeine Anamnese.  <br><br>
	 * 
	 * @param strDMP_Typ (String): Dokumentationstyp
	 * @param iAlter (int):  Das berechnete Alter.
	 * @param bGroesseExistiert1 (boolean): Ist die Größe vorhanden?
	 * @param bGewichtExistiert1 (boolean): Ist das Gewicht vorhanden?
	 * @param dBMI_1 (double): Der BMI
	 * @param iPuls_1 (int): Der Puls.
	 * @param strBMI_1 (String): Der BMI als String.
	 * @param bBlutdruckSystolischExistiert1 (boolean): Ist der systolische Blutdruck vorhanden?
	 * @param bBlutdruckDiasystolischExistiert1 (boolean): Ist der diastolische Blutdruck vorhanden?
	 * @param iBlutdruckSystolisch1 (int): Der systolische Blutdruck.
	 * @param iBlutdruckDiasystolisch1 (int): Der diastolische Blutdruck.
	 * @param strBlutdruckSystolisch1 (String): Der systolische Blutdruck als String.
	 * @param strBlutdruckDiastolisch1 (String): Der diastolische Blutdruck als String.
	 * @param iRaucherStatus1 (int): Der Raucherstatus.
	 * @param iBerteiligteErkrankungen1 (int): Die Begleiterkrankungen.
	 * @throws Exception
	 */
	public void allgemeineAnamnese(	String strDMP_Typ,
									int iAlter, 
									boolean bGroesseExistiert1, 
									boolean bGewichtExistiert1,
									double dBMI_1,
									int iPuls_1,
									String strBMI_1,
									boolean bBlutdruckSystolischExistiert1, 
									boolean bBlutdruckDiasystolischExistiert1,
									int iBlutdruckSystolisch1,
									int iBlutdruckDiasystolisch1,
									String strBlutdruckSystolisch1,
									String strBlutdruckDiastolisch1,
									int iRaucherStatus1,
									int iBerteiligteErkrankungen1) 
									throws Exception
	{
	    try
	    {
			// Der DMP-Typ muss gesetzt sein
	    	if (strDMP_Typ == null || strDMP_Typ.equals(""))
	    	{
	    		// A missing or unknown DMP type ends the method after one message, so none of the
	    		// following checks run.
	    		m_MeldungPool.addMeldung("DMP-026");
				return;
	    	}
	    	else
	    	{
				if (strDMP_Typ.equals("ASTHMA") == false && strDMP_Typ.equals("COPD") == false && 
					strDMP_Typ.equals("KHK") == false && 
					strDMP_Typ.equals("DIABETES1") == false && strDMP_Typ.equals("DIABETES2") == false)
				{
		    		m_MeldungPool.addMeldung("DMP-027", strDMP_Typ);
					return;
				}
	    	}
			if (bGroesseExistiert1 == false)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			if (bGewichtExistiert1 == false)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			// BMI prüfen
			if (dBMI_1 < 0.0d || dBMI_1 > 2.5d)
			{
				// A BMI outside 0 to 2.5 gets only DMP-021. The format check runs only for values
				// in range and needs the whole string to be one character, a dot and two
				// characters: "2.45" passes, while "24.5" and "2.4" do not.
				m_MeldungPool.addMeldung("DMP-021");
			}
			else
			{
				// Geprüft wird das Format des Strings, nicht der Zahlenwert.
				if (Pattern.matches(".\\...", strBMI_1) == false)
					m_MeldungPool.addMeldung("DMP-022");
			}
			// Puls prüfen
			if (iPuls_1 < 0 || iPuls_1 > 300)
				m_MeldungPool.addMeldung("DMP-023");
			// A blood pressure given as only one of the two values reports DMP-045. Where blood
			// pressure is required, the missing value also reports DMP-002 below.
			if (bBlutdruckSystolischExistiert1 != bBlutdruckDiasystolischExistiert1)
				m_MeldungPool.addMeldung("DMP-045");
			// Bei ASTHMA ist der Blutdruck nur bei Erwachsenen Pflicht
			boolean bErwachsenerDMP_ASTHMA = true;
			// Only ASTHMA patients under 18 are exempt; every other DMP type always requires both
			// values.
			if (strDMP_Typ.equals("ASTHMA") == true && iAlter < 18)
				bErwachsenerDMP_ASTHMA = false;
			if (bErwachsenerDMP_ASTHMA == true)
			{
				if (bBlutdruckSystolischExistiert1 == false)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				if (bBlutdruckDiasystolischExistiert1 == false)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
			}
			// Wenn Blutdruck vorhanden, sind Einschränkungen zu beachten
			if (bBlutdruckSystolischExistiert1 == true)
			{
				// Systolic must lie in 50 to 300 inclusive. A comma or dot in the text reports
				// DMP-015 regardless of the range.
				if (iBlutdruckSystolisch1 < 50 || iBlutdruckSystolisch1 > 300)
					m_MeldungPool.addMeldung("DMP-014");
				// Blutdruck ohne Nachkommastellen.
				if (strBlutdruckSystolisch1.indexOf(',') != -1 || strBlutdruckSystolisch1.indexOf('.') != -1)
					m_MeldungPool.addMeldung("DMP-015", strBlutdruckSystolisch1);
			}
			if (bBlutdruckDiasystolischExistiert1 == true)
			{
				// Diastolic must lie in 30 to 180 inclusive.
				if (iBlutdruckDiasystolisch1 < 30 || iBlutdruckDiasystolisch1 > 180)
					m_MeldungPool.addMeldung("DMP-017");
				// Blutdruck ohne Nachkommastellen.
				if (strBlutdruckDiastolisch1.indexOf(',') != -1 || strBlutdruckDiastolisch1.indexOf('.') != -1)
					m_MeldungPool.addMeldung("DMP-015", strBlutdruckDiastolisch1);
			}
			// Ein Blutdruck ist nur korrekt, wenn der systolische Wert > als der diastolische Wert ist.
			if (bBlutdruckSystolischExistiert1 == true && bBlutdruckDiasystolischExistiert1 == true)
			{
				// Equal values also count as invalid.
				if (iBlutdruckSystolisch1 <= iBlutdruckDiasystolisch1)
					m_MeldungPool.addMeldung("DMP-016");
			}
			// Raucherstatus muss genau einmal angegeben sein
			if (iRaucherStatus1 == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			// Exactly one of the lower 16 bits must be set: 0 reports a missing value, and two or
			// more report DMP-012.
			if (countBits(iRaucherStatus1) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
			// Begleiterkrankungen muss zumindest ein Bit gesetzt sein
			if (iBerteiligteErkrankungen1 == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			// Bei ASTHMA darf Bit 128 nicht gesetzt sein
			if (strDMP_Typ.equals("ASTHMA") == true)
			{
				if (testBit(iBerteiligteErkrankungen1, 128) == true)
					m_MeldungPool.addMeldung("DMP-044");
			}
			// Bei COPD darf Bit 256 nicht gesetzt sein
			if (strDMP_Typ.equals("COPD") == true)
			{
				if (testBit(iBerteiligteErkrankungen1, 256) == true)
					m_MeldungPool.addMeldung("DMP-044");
			}
			// Bei KHK darf Bit 8 nicht gesetzt sein
			if (strDMP_Typ.equals("KHK") == true)
			{
				if (testBit(iBerteiligteErkrankungen1, 8) == true)
					m_MeldungPool.addMeldung("DMP-044");
			}
			// Bit 512 darf nur alleine gesetzt sein.
			if (testBit(iBerteiligteErkrankungen1, 512) == true)
				if (countBits(iBerteiligteErkrankungen1) > 1)
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
	    }
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
		
	    return;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementStart()
	 */
	public void elementStart() throws XPMException
	{
        // init runs first, so the static flags left from a previous document are reset before the
        // switch is read.
        init();
		try
		{
            System.out.println("Start ...");
            
    		// Variable für die Aufnahme des Schalters zum Abschalten der Zukunftsdatums-Prüfungen
        	String strDeactivate = m_DatenPool.getString("deactivateDateTest");
        	// Only the exact, case-sensitive text "true" switches the future-date checks off. The
        	// flag is static and is therefore seen by all handlers.
        	if (strDeactivate != null && strDeactivate.equals("true"))
        		isDateTestDeactivated = true;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			// -------------------------------------------------------------------
			// Fehlerinformationen in das Fehlerausgabe-Objekt eintragen.
			if (m_bASatz)
				FehlerListe.addParameter(	"TITEL", 
											"Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit (Anlage a)");
			else
				FehlerListe.addParameter(	"TITEL", 
											"Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
			// KT_VERSION is added only for a valid table with a header. Type and interface version
			// are joined directly, followed by quarter, provider and date separated by '/'.
			if (KTStamm.isValid() == true)
			{
				EhdHeader headerData = KTStamm.getHeader();
				if (headerData != null)
				{
					StringBuffer sbVersion = new StringBuffer(headerData.getDokumentTyp());
					// The first '/' in the quarter text is dropped, so a quarter written as
					// "1/2010" appears as "12010".
					sbVersion.append(headerData.getInterfaceVersion())
							.append('/')
							.append(headerData.getQuartal().toString().replaceFirst("/", ""))
							.append('/')
							.append(headerData.getProvider())
							.append('/')
							.append(headerData.getDatum());
					FehlerListe.addParameter("KT_VERSION", sbVersion.toString());
				}
			}
			// Ergebnis-Code als Text für die Fehlerausgabe formatieren.
			int iRueckgabe = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			// The return code must be 0 to 3, mapping to Ok, Warnung, Fehlerhaft and Abbruch. Any
			// other or unparsable value throws, and RETURN_CODE and the counts are then not added.
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[iRueckgabe]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(iRueckgabe));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#init()
	 */
    public void init() 
    	throws XPMException
    {
		// Die Hauptdokumentation ist eine Folgedokumentation
		m_bFolgeDoku = true;
		// Folge Dokumentation gehört zur Anlage a
		m_bASatz = false;
		// Variable zur Aufnahme des Schalters zum Abschalten der Zukunftsdatums-Prüfungen
		isDateTestDeactivated = false;
    }
}
