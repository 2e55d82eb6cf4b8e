/*
 * Root event handler of the check and base of its element handlers. It supplies the master tables,
 * the error and statistics lists, and shared helpers for numbers, dates, bit fields, age and the
 * general anamnesis checks. The two-argument constructor, which the profile calls for the root
 * path, fills the static tables and chooses the error list by the A-record flag. At the root's
 * start init clears the date-test switch and the data pool may set it again. At its end
 * elementEnde writes the report header, result text and per-file counts, while fillStatisticReport
 * fills the run statistics.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.khk.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.khk.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.khk.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.khk.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Spezieller Eventhandler mit gemeinsamen Funktionen für das Modul "koronare Herzkrankheit".
 * All state is held in static fields, so every handler of this module shares the tables, lists,
 * flags and profile.
 */
public 	class XPMEventHandler extends PruefEventHandler
{
	// Standardvariablen
	protected static XPMKTStamm 				KTStamm;
	/**
	 * Like KTStamm above, these fields are assigned only by the two-argument constructor, so
	 * handlers built with the one-argument constructor depend on the root handler having been
	 * created.
	 */
	protected static XPMDMPTabelle 				DMPTabelle;
	protected static XPMPersonenGruppeTabelle 	PersonenGruppeTabelle;
	protected static XPMWOPTabelle 				WOPTabelle;
	/**
	 * Holds either the normal or the A-record error list, whichever m_bASatz selected when the
	 * two-argument constructor ran.
	 */
	protected static AusgabeReport				FehlerListe;
	protected static XPMStatistikListe			StatistikListe;

	// Modulspezifisch...
	protected static final String m_sDMPModul = "KHK";
	/**
	 * Both flags select the report titles in elementEnde and fillStatisticReport; m_bASatz also
	 * picks the error list and the package version suffix.
	 */
	protected static boolean m_bFolgeDoku = false;		// Prüfung einer Verlaufsdokumentation
	protected static boolean m_bASatz = false;			// Prüfung nach Anlage a (A-Satz)
	/**
	 * Indexed by the XPM_RETURN_CODE value: 0 is Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
	 */
	protected static final String[] m_Ergebnistext = { "Ok",
													   "Warnung",
													   "Fehlerhaft",
													   "Abbruch"
													 };


	// Für Backdoors...
	protected static boolean	isDateTestDeactivated = false;
	/**
	 * Read for package version and package information in both report headers.
	 */
	protected static Profile	m_Profile;


	// Konstruktor
	protected XPMEventHandler( String xpath )
	throws XPMException
	{
		super(xpath);
	}


	// Konstruktor
	protected XPMEventHandler( String xpath, Profile o_Profile_global )
	throws XPMException
	{
		super(xpath);

		// Profil...
		m_Profile = o_Profile_global;

		// Each profile-built instance reassigns these statics from the singletons, so all handlers
		// see the same tables and lists.
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		// setIsAsatz muss vor dem Aufbau des Profils gerufen werden
		if(m_bASatz)
			FehlerListe = XPMFehlerListeAsatz.getInstance();
		else
			FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}


	// Statistiken erstellen
	public final void fillStatisticReport()
	throws XPMException
	{
		// fill...
		try
		{
			// With both m_bFolgeDoku and m_bASatz true, the title is the follow-up variant with "
			// (Anlage a)" appended.
			StringBuffer sb = new StringBuffer(m_bFolgeDoku ? "Fehlerstatistik Verlaufsdokumentation koronare Herzkrankheit"
			                                                : "Fehlerstatistik erstmalige Dokumentation koronare Herzkrankheit");
			if(m_bASatz)
				sb.append(" (Anlage a)");
			StatistikListe.addParameter("TITEL", sb.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

			// These are run-wide counts, unlike the per-file counts that elementEnde writes.
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// Status - ok/warning/error/cancel
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
							 m_MeldungPool.getWarningFilesCounts() + '/' +
							 m_MeldungPool.getErrorFilesCounts() + '/' +
							 m_MeldungPool.getCancelFilesCounts();
			// With 5 ok, 2 warning, 1 error and 0 cancelled files the value is 5/2/1/0.
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch(Exception ex)
		{
			// A failure stops filling at that point; parameters already added stay in the list.
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}


	// Datum bilden...
    public Date getDatum( String sDate, String feld )
    throws Exception
    {
       	Date date = null;

        try
        {
        	// A new strict formatter is made per call, so an impossible day such as the 31st of
        	// month 2 fails instead of rolling over.
        	SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

 			dtFormat.setLenient(false);
        	try
        	{
        		date = dtFormat.parse(sDate);
        	}
        	catch(ParseException p)
        	{
        	 	// Reports DMP-036 for the given field and leaves the result null, which callers
        	 	// must handle.
        	 	m_MeldungPool.addMeldung("DMP-036", feld);
        	}

        	dtFormat.setLenient(false);
        }
        catch(Exception ex)
        {
       		catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
        }

		return date;
    }


	// Prüfen, ob die Dokumentation KHK (_KHK_) zum Einschreibegrund KHK passt
	public boolean pruefeDokumentTyp(String sDMPName, int bitDokuArt)
	throws Exception
    {
    	try
    	{
			// Only names containing _KHK_ are checked; any other name passes with true.
			if(sDMPName.indexOf("_KHK_") != -1)
			{
        		// Bit value 1 of bitDokuArt must be set: 6 (binary 110) returns false, 7 passes.
        		if(!testBit(bitDokuArt, 1))
        			return false;
        	}
		}
		catch(Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
			return false;
		}

		return true;
	}


	// Prüfen der XML-Schema-Datei
	public boolean pruefeXMLSchemaname()
	throws Exception
	{
		boolean bCheck = true;

		try
		{
			// Without a config object nothing is checked and the result stays true.
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if(config != null)
			{
				File fileCheck = new File(config.getPruefSchema());

				// Für noNamespaces - SCHEMA vorhanden?
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if(m_sValue.length() > 0)
				{
					File file = new File(m_sValue);
					// Compares only the file name by suffix, so any directory part of the
					// attribute is ignored; each mismatching attribute adds its own DMP-020 with
					// both names.
					if(!file.getName().endsWith(fileCheck.getName()))
					{
						m_MeldungPool.addMeldung("DMP-020", file.getName(), fileCheck.getName());
						bCheck = false;
					}
				}

				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if(m_sValue.length() > 0)
				{
					File file = new File(m_sValue);
					if(!file.getName().endsWith(fileCheck.getName()))
					{
						m_MeldungPool.addMeldung("DMP-020", file.getName(), fileCheck.getName());
						bCheck = false;
					}
				}
			}
		}
		catch(Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
			bCheck = false;
		}

		return bCheck;
	}


	// get int value from string...
	public int getInt( String sValue, String sFeld )
	throws Exception
	{
		int idx = 0;
		try
		{
			try
			{
				// Null, blank or decimal text fails here, which ends in DMP-011 and the result -1.
				idx = Integer.parseInt(sValue);
			}
			catch(Exception ex)
			{
				// Fehler...
				m_MeldungPool.addMeldung("DMP-011", sFeld, sValue);
				idx = -1;
			}
		}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}

		return idx;
	}


	// get double value from string...
	public double getDouble( String sValue, String sFeld )
	throws Exception
	{
		double idx = 0;
		try
		{
			try
			{
				// Null text fails here as well; every failure reports DMP-010 and returns -1.
				idx = Double.parseDouble(sValue);
			}
			catch(Exception ex)
			{
				// Fehler...
				m_MeldungPool.addMeldung("DMP-010", sFeld, sValue);
				idx = -1;
			}
		}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
		}

		return idx;
	}


	// letztes Segment des XPath ermitteln...
	public String getParameterTyp()
	throws Exception
	{
		String szParam = "";
		int idx;

		try
		{
			szParam = m_Element.getXPath();

			// finde / ganz rechts
			idx = szParam.lastIndexOf('/');
			// /levelone/a/Beobachtung yields Beobachtung; a path without a slash yields an empty
			// string, and an exception yields null.
			if(idx == -1)
			{
				szParam = "";
			}
			else
			{
				szParam = szParam.substring(idx+1);
			}
		}
		catch(Exception ex)
		{
			szParam = null;
			catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}

		return szParam;
	}


	// count bits: alle 32 Bits, "Keine der genannten Erkrankungen" ist 0x10000
	public int countBits( int bits )
	throws Exception
	{
		int idx = 0;
		int count = 0;

		try
		{
			// Exactly 32 rounds, so each bit of the int is counted once even for negative values;
			// 0x10008 gives 2.
			while(idx < 32)
			{
				// geprüftes bit rechts...
				if((bits & 1) != 0)
					count = count + 1;

				// verschiebe...
				bits >>= 1;
				idx = idx + 1;
			}
		}
		catch(Exception ex)
		{
			count = 0;
			catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
		}

		return count;
	}


	// prüfe bit...
	public boolean testBit( int bit, int mask )
	throws Exception
	{
		// True only when every bit of mask is also set in bit; a mask of 0 always gives true.
		return (bit & mask) == mask;
	}


	// Datum liegt in der Zukunft
	public boolean DatumLiegtInZukunft(String sDate)
	throws Exception
	{
       	boolean bResult = false;

       	try
       	{
       		// A missing date counts as not in the future.
       		if(sDate == null || sDate.equals(""))
       			return false;

      		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

 			// Lenient parsing lets out-of-range fields roll over; text that cannot be parsed
 			// quietly yields false.
 			dtFormat.setLenient(true);
        	try
        	{
        		Date dtCheck = dtFormat.parse(sDate);
   				if(dtCheck.after(Calendar.getInstance().getTime()))
   					bResult = true;
        	}
        	catch(ParseException p)
        	{
        	 	// fehler wird woanders ausgewertet
        	}

        	dtFormat.setLenient(false);
       	}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}

       	return bResult;
	}


	// Datum1 liegt VOR Datum2
	public boolean datumBevor(String sDate1, String sDate2)
	throws Exception
	{
       	boolean bResult = false;

       	try
       	{
       		// Either date missing gives false.
       		if(sDate1 == null || sDate1.equals(""))
       			return false;
       		if(sDate2 == null || sDate2.equals(""))
       			return false;

      		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

 			dtFormat.setLenient(true);
        	try
        	{
        		Date dtDate1 = dtFormat.parse(sDate1);
	  			Date dtDate2 = dtFormat.parse(sDate2);
   				// Strictly before, so equal dates give false.
   				if(dtDate1.before(dtDate2))
   					bResult = true;
        	}
        	catch(ParseException p)
        	{
        	 	// fehler wird woanders ausgewertet
        	}

        	dtFormat.setLenient(false);
       	}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
		}

       	return bResult;
	}


	public int berechneAlter(int nBirthDay,
		        int nBirthMonat,
				int nBirthYear,
				int nServiceDay,
				int nServiceMonat,
				int nServiceYear
				)
	throws Exception
	{
		int nAge = -1;

		try
		{
			// gleiches Datum ergibt -1
			if(nBirthYear == nServiceYear && nBirthMonat == nServiceMonat && nBirthDay == nServiceDay)
			{
				nAge = -1;
			}
			else
			{
				// Whole years between the dates, minus one while the birthday is not yet reached:
				// born in month 6, service in month 3 sixty years later gives 59. The same month
				// with an earlier service day also subtracts one.
				nAge = nServiceYear - nBirthYear;

				// Geburtstag im Jahr noch nicht erreicht
				if(nServiceMonat < nBirthMonat)
				{
					nAge = nAge - 1;
				}
				else
				if(nServiceMonat == nBirthMonat && nServiceDay < nBirthDay)
				{
					nAge = nAge - 1;
				}
			}
		}
		catch(Exception ex)
		{
			// An exception returns 0, not -1.
			nAge = 0;
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
		}

		return nAge;
	}


	// allgemeine Anamnese prüfen (Körpergröße, Körpergewicht, Blutdruck, Raucher, Begleiterkrankungen)
	public void allgemeineAnamnese(String sDMPModul,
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
				int nBegleiterkrankungen)
	throws Exception
	{
		// Height must lie between 0 and 2.5 and match one character, a dot and two characters, so
		// 1.75 passes and 1.8 gives DMP-022. Weight must lie between 0 and 300. Comorbidity bit 8
		// gives DMP-044, and bit 65536 together with any other bit gives DMP-018.
		try
		{
			// A missing or foreign module name stops the check after one message, so none of the
			// value checks run.
			if(sDMPModul == null || sDMPModul.equals(""))
			{
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else
			if(!sDMPModul.equals(m_sDMPModul))
			{
				m_MeldungPool.addMeldung("DMP-027", sDMPModul);
				return;
			}

            // 002 > 'Körpergroesse'
            if(!bKoerpergroesse)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

			// 002 > 'Körpergewicht'
			if(!bKoerpergewicht)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

			// Körpergröße 0 bis 2.50, Format n.nn
			if(dKoerpergroesse < 0 || dKoerpergroesse > 2.5)
                m_MeldungPool.addMeldung("DMP-021");
			else
			if(!Pattern.matches(".\\...", sKoerpergroesse))
	            m_MeldungPool.addMeldung("DMP-022");

			// Körpergewicht 0 bis 300
			if(nKoerpergewicht < 0 || nKoerpergewicht > 300)
                m_MeldungPool.addMeldung("DMP-023");

			// Bei Angabe des Blutdrucks müssen beide Werte vorhanden sein
			if(bBlutdruckSystolisch != bBlutdruckDiastolisch)
                m_MeldungPool.addMeldung("DMP-045");

            // 002 > 'Blutdruck systolisch' / 'Blutdruck diastolisch'
           	if(!bBlutdruckSystolisch)
           		m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
			// A missing value still gets its own DMP-002 even after DMP-045 has reported the pair
			// as incomplete.
			if(!bBlutdruckDiastolisch)
             	m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");

			// systolisch 50 bis 300, diastolisch 30 bis 180
			if(bBlutdruckSystolisch && (nBlutdruckSystolisch < 50 || nBlutdruckSystolisch > 300))
               	m_MeldungPool.addMeldung("DMP-014");
			// Range checks run only for values that are present; 120 over 80 passes all of them,
			// while 80 over 120 triggers DMP-016 below.
			if(bBlutdruckDiastolisch && (nBlutdruckDiastolisch < 30 || nBlutdruckDiastolisch > 180))
               	m_MeldungPool.addMeldung("DMP-017");

			// Systolischer Wert größer als der diastolische?
			if(bBlutdruckSystolisch && bBlutdruckDiastolisch && nBlutdruckSystolisch <= nBlutdruckDiastolisch)
		        m_MeldungPool.addMeldung("DMP-016");

			// 002 > 'Raucher' Leer, 012 > Auswahl nur einer Möglichkeit
            if(nRaucher == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
            // A smoker value of 6 has two bits and gives DMP-012; 0 has already received DMP-002.
            if(countBits(nRaucher) > 1)
                m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

            // 002 > 'Begleiterkrankungen'
            if(nBegleiterkrankungen == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

			// KHK-Dokumentation mit Begleiterkrankung KHK?
			if(testBit(nBegleiterkrankungen, 8))
               	m_MeldungPool.addMeldung("DMP-044");

			// "Keine der genannten Erkrankungen" und weitere Begleiterkrankung
			if(testBit(nBegleiterkrankungen, 65536) && countBits(nBegleiterkrankungen) > 1)
                m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
		}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}


	/**
	 * elementStart
	 */
	public void elementStart()
	throws XPMException
	{
		// Resetting first means the switch holds only when the current data pool sets it to the
		// exact text true.
		init();
		try
		{
        	// DeactivateDateTest via Datenpool...
        	String sDeactivateDateTest = m_DatenPool.getString("deactivateDateTest");
       		if(sDeactivateDateTest != null && sDeactivateDateTest.equals("true"))
       			isDateTestDeactivated = true;
        }
    	catch(Exception ex)
    	{
       		catchException(ex, "XPMEventHandler", "Initialisierung");
    	}
	}


	public void elementEnde()
	throws XPMException
	{
        try
        {
			String sTitel = m_bFolgeDoku ? "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit"
			                             : "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit";
			if(m_bASatz)
			{
				FehlerListe.addParameter("TITEL", sTitel + " (Anlage a)");
				// The A variant appends " - A-Version" to the package version.
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
			}
			else
			{
				FehlerListe.addParameter("TITEL", sTitel);
				FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			}

			// Noch ein paar Serverinformationen...
        	FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
           	FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
           	FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

			// KT_Version
			if(KTStamm.isValid())
			{
            	// KT_VERSION is written only when the table is valid and has a header; the quarter
            	// text loses its first slash.
            	EhdHeader ehdheader = KTStamm.getHeader();
           		if(ehdheader != null)
           		{
           			String sKT = ehdheader.getDokumentTyp() +
				    	   		 ehdheader.getInterfaceVersion() +
				    	   		 '/' +
								 ehdheader.getQuartal().toString().replaceFirst("/","") +
								 '/' +
								 ehdheader.getProvider() +
								 '/' +
								 ehdheader.getDatum();

					FehlerListe.addParameter("KT_VERSION", sKT);
				}
			}

			// Ergebnis...
			int returncode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			// A missing return code, or one outside 0 to 3, throws here, and the catch then skips
			// all counts below.
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[returncode]);
			FehlerListe.addParameter("RETURN_CODE", Integer.valueOf(returncode));
           	FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
           	FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
           	FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
           	FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch(Exception ex)
		{
       		catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}


	// init - setzt den deaktivierten Datumstest zurück
	public void init()
	throws XPMException
	{
		isDateTestDeactivated = false;
	}


	// Prüfung nach Anlage a
	public static void setIsAsatz(boolean bVal)
	{
		// The flag affects the error list only for a later two-argument construction; the titles
		// read it at call time.
		m_bASatz = bVal;
	}


	// Prüfung einer Verlaufsdokumentation
	public static void setIsVerlaufsdoku(boolean bVal)
	{
		// Only the report titles read this flag.
		m_bFolgeDoku = bVal;
	}
}
