/*
 * Holds the master tables, the error and statistics lists, the profile and the run flags in static
 * fields, and supplies checking helpers that record problems in m_MeldungPool. elementStart resets
 * the flags through init and reads the date-test switch from m_DatenPool. elementEnde fills the
 * header parameters of the per-file error list, and fillStatisticReport fills the run statistics.
 * The parsing helpers report problems and then return fallback values such as null, -1, 0 or
 * false. Most methods route unexpected exceptions to catchException. allgemeineAnamnese uses
 * countBits and testBit to validate height, weight, blood pressure, smoker and comorbidity
 * entries.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0421420187401.stamm.XPMWOPTabelle;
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
 * Static fields are shared by every instance and subclass, so the tables, lists, flags and profile
 * of a check run are visible to all of them at once.
 */
public 	class XPMEventHandler extends PruefEventHandler
{
	// Standardvariablen
	protected static XPMKTStamm 				KTStamm;
	protected static XPMDMPTabelle 				DMPTabelle;
	protected static XPMPersonenGruppeTabelle 	PersonenGruppeTabelle;
	protected static XPMWOPTabelle 				WOPTabelle;
	protected static XPMFehlerListe				FehlerListe;
	protected static XPMStatistikListe			StatistikListe;

	// Modulspezifisch...
	protected static final String m_sDMPModul = "KHK";
	/**
	 * Both flags are reset by init. m_bASatz picks the error-list title in elementEnde.
	 */
	protected static boolean m_bFolgeDoku = false;
	protected static boolean m_bASatz = false;
	/**
	 * Indexed by the XPM_RETURN_CODE value in elementEnde, so that code must lie between 0 and 3.
	 */
	protected static final String[] m_Ergebnistext = { "Ok",
													   "Warnung",
													   "Fehlerhaft",
													   "Abbruch"
													 };


	// Für Backdoors...
	protected static boolean	isDateTestDeactivated = false;
	/**
	 * Assigned only by the two-argument constructor. isDateTestDeactivated above is reset by init
	 * and switched on by elementStart.
	 */
	protected static Profile	m_Profile;


	// Konstruktor
	protected XPMEventHandler( String xpath )
	throws XPMException
	{
		// Leaves every static field as it is, so those fields stay null until some instance has
		// been built with the two-argument constructor.
		super(xpath);
	}


	// Konstruktor
	protected XPMEventHandler( String xpath, Profile o_Profile_global )
	throws XPMException
	{
		// Stores the profile and loads the singleton tables and lists into the static fields,
		// replacing whatever an earlier instance had set.
		super(xpath);

		// Profil...
		m_Profile = o_Profile_global;

		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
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
			// Fills the run-wide statistics: the run counts of infos, warnings, errors and
			// cancellations, plus a status built from file counts.
			StringBuffer sb = new StringBuffer("Fehlerstatistik erstmalige Dokumentation koronare Herzkrankheit");
			StatistikListe.addParameter("TITEL", sb.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// Status - ok/warning/error/cancel
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
							 m_MeldungPool.getWarningFilesCounts() + '/' +
							 m_MeldungPool.getErrorFilesCounts() + '/' +
							 m_MeldungPool.getCancelFilesCounts();
			// The status lists the file counts as ok/warning/error/cancel; for example, 5, 2, 1
			// and 0 files give "5/2/1/0".
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch(Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}


	// Datum bilden...
    public Date getDatum( String sDate, String feld )
    throws Exception
    {
       	Date date = null;

       	// Datum...
        try
        {
        	// A new format is created on each call. Strictly, "2023-02-30" fails like text that is
        	// no date. Returns null after DMP-036 if parsing fails.
        	SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        	Date dtLiefer = new Date();

        	// Datum bilden...
 			dtFormat.setLenient(false);
        	try
        	{
        		date = dtFormat.parse(sDate);
        	}
        	catch(ParseException p)
        	{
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


	// Prüfen, ob bestimmte Dokumentationsart
	public boolean pruefeDokumentTyp(String sDMPName, int bitDokuArt)
	throws Exception
    {
    	// Each of the three markers in the document name requires its own bit in bitDokuArt: _KHK_
    	// needs 1, _ASTHMA_ needs 8 and _COPD_ needs 16. A name with none of the markers passes.
    	// For example, "X_COPD_Y" passes with 17 because 17 contains 16, but fails with 9. Any
    	// exception, such as a null name, returns false.
    	try
    	{
			// prüfe, ob Dokumentseite gültig d.h. in bitDokuArt enthalten
			if(sDMPName.indexOf("_KHK_") != -1)
			{
        		if(!testBit(bitDokuArt, 1))
        			return false;
        	}

			if(sDMPName.indexOf("_ASTHMA_") != -1)
			{
        		if(!testBit(bitDokuArt, 8))
        			return false;
        	}

			if(sDMPName.indexOf("_COPD_") != -1)
			{
        		if(!testBit(bitDokuArt, 16))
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
		// Both schema attributes are compared by file name only: the file name from the attribute
		// must end with the file name of the configured check schema, so the directory part does
		// not matter. Each mismatch reports DMP-020 and clears bCheck. Without a config object in
		// the data pool nothing is compared and the result is true.
		boolean bCheck = true;

		try
		{
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if(config != null)
			{
				File fileCheck = new File(config.getPruefSchema());

				// Für noNamespaces - SCHEMA vorhanden?
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if(m_sValue.length() > 0)
				{
					File file = new File(m_sValue);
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
		// Returns the parsed value, or -1 after reporting DMP-011 with the field name and raw text
		// when parsing fails, including for null.
		int idx = 0;
		try
		{
			try
			{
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
		// Works like getInt but reports DMP-010 and returns -1 on failure. For example, "1,75"
		// fails because Double.parseDouble accepts only a dot.
		double idx = 0;
		try
		{
			try
			{
				// double con...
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
		// Returns the text after the last '/' of the element's XPath, so "a/b/c" gives "c". An
		// XPath without '/' gives an empty string, and an exception gives null.
		String szParam = "";
		int idx;

		try
		{
			// hole dir XPath ...
			szParam = m_Element.getXPath();

			// finde / ganz rechts
			idx = szParam.lastIndexOf('/');
			if(idx == -1)
			{
				szParam = "";
			}
			else
			{
				// suche es ab idx+1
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


	// count bits...
	public int countBits( int bits )
	throws Exception
	{
		// Counts set bits among the lowest 16 only and ignores higher bits. For example, 5 (binary
		// 101) gives 2 and 65536 gives 0.
		int idx = 0;
		int count = 0;

		try
		{
			// die unteren 16 bits prüfen...
			while(idx < 16)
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
		// True when every bit of mask is also set in bit: testBit(6, 2) is true, testBit(6, 3) is
		// false, and a mask of 0 is always true. There is no catch here, so failures go to the
		// caller.
		if((bit & mask) == mask)
			return true;
		else
			return false;
	}


	// Datum liegt in der Zukunft
	public boolean DatumLiegtInZukunft(String sDate)
	throws Exception
	{
       	boolean bResult = false;
       	Date dtCheck;
       	Date dtNow;

    	// Catch
       	try
       	{
       		// Null or empty input gives false, and so does a value that cannot be parsed, without
       		// any message. Parsing is lenient, so an out-of-range day rolls over into the next
       		// month before the comparison with the current time.
       		if(sDate == null || sDate.equals(""))
       			return false;

      		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

        	// Datum bilden...
 			dtFormat.setLenient(true);
        	try
        	{
        		dtCheck = dtFormat.parse(sDate);
	  			dtNow = Calendar.getInstance().getTime();
   				if(dtCheck.after(dtNow))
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

    	// Catch
       	try
       	{
       		// Returns true only when both strings are non-empty, both parse and the first is
       		// strictly earlier. Equal dates give false, as does any parse failure.
       		if(sDate1 == null || sDate1.equals(""))
       			return false;
       		if(sDate2 == null || sDate2.equals(""))
       			return false;

      		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

        	// Datum bilden...
 			dtFormat.setLenient(true);
        	try
        	{
        		Date dtDate1 = dtFormat.parse(sDate1);
	  			Date dtDate2 = dtFormat.parse(sDate2);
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
		// A birth date equal to the service date gives -1. Otherwise the age is the year
		// difference, minus one if the birthday has not yet been reached in the service year. For
		// example, birth day 20 and service day 10 in the same month, 40 years apart, give 39. An
		// exception gives 0.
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
				// Basis berechnen
				nAge = nServiceYear - nBirthYear;

				// Geburtstag im Jahr noch nicht erreicht
				if(nServiceMonat < nBirthMonat)
				{
					nAge = nAge - 1;
				}
				else
				if(nServiceMonat == nBirthMonat)
				{
					if(nServiceDay < nBirthDay)
					{
						nAge = nAge - 1;
					}
				}
			}
		}
		catch(Exception ex)
		{
			nAge = 0;
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
		}

		return nAge;
	}


	// getNumberOfDecimalPlaces
	public int getNumberOfDecimalPlaces(String sValue, char cKomma)
	throws Exception
	{
		int nKomma = 0;

		try
		{
			// finde... rechts...
			int nRechts = sValue.lastIndexOf(cKomma);
			// The separator only counts when found after position 0: "12.345" with '.' gives 3,
			// while ".5" or a value without the separator gives 0. A null value throws and also
			// gives 0.
			if(nRechts > 0)
			{
				nKomma = sValue.substring(nRechts+1).length();
			}
		}
		catch(Exception ex)
		{
			nKomma = 0;
			catchException(ex, "XPMEventHandler", "Prüfung (getNumberOfDecimalPlaces)");
		}

		return nKomma;
	}


	// allgemeine Anamnese prüfen
	public void allgemeineAnamnese(String sDokumentationsArt,
		        int nAlter,
				boolean isKörpergrößeSet,
				boolean isKörpergewichtSet,
				double dKoerpergroesse,
				int nKoerpergewicht,
				String sKoerpergroesse,
				boolean isBlutdruckSystolischSet,
				boolean isBlutdruckDiastolischSet,
				int nBlutdruckSystolisch,
				int nBlutdruckDiastolisch,
				String sBlutdruckSystolisch,
				String sBlutdruckDiastolisch,
				int nRaucher,
				int nBegleiterkrankungen)
	throws Exception
	{
		try
		{
			// Erlaubte Dokumentationsarten:
			//
			// ASTHMA,
			// COPD,
			// KHK,
			// DIABETES1,
			// DIABETES2
			//
			if(sDokumentationsArt == null || sDokumentationsArt.equals(""))
			{
				// A missing or unknown documentation type ends the method after DMP-026 or
				// DMP-027, so none of the value checks below run.
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else
			if(!sDokumentationsArt.equals("ASTHMA") &&
			   !sDokumentationsArt.equals("COPD") &&
			   !sDokumentationsArt.equals("KHK") &&
			   !sDokumentationsArt.equals("DIABETES1") &&
			   !sDokumentationsArt.equals("DIABETES2"))
			{
				m_MeldungPool.addMeldung("DMP-027", sDokumentationsArt);
				return;
			}

            // 002 > 'Körpergroesse'
            if(!isKörpergrößeSet)
            {
                m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
            }

			// 002 > 'Körpergewicht'
			if(!isKörpergewichtSet)
            {
                m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
            }

			// Plausibilisierung Koerpergroesse
			if(dKoerpergroesse < 0 || dKoerpergroesse > 2.5)
			{
				// Angezeigter Wert muss im Berreich 0 bis 2.5 liegen
                m_MeldungPool.addMeldung("DMP-021");
			}
			else
			{
				// Format x.xx ...
				if(!Pattern.matches(".\\...", sKoerpergroesse))
				{
	                // Only a height from 0 to 2.5 reaches this format check. The pattern needs
	                // exactly one character, a dot and two characters, so "1.75" passes while
	                // "1.7" or "175" reports DMP-022.
	                m_MeldungPool.addMeldung("DMP-022");
				}
			}

			// Plausibilisierung Koerpergewicht
			if(nKoerpergewicht < 0 || nKoerpergewicht > 300)
			{
				// Angezeigter Wert muss im Berreich 0 bis 300 liegen
                m_MeldungPool.addMeldung("DMP-023");
			}

			// Blutdruck nur entweder mit oder ohne
			if(isBlutdruckSystolischSet != isBlutdruckDiastolischSet)
			{
				// Bei Angabe des Blutdrucks müssen beide Werte vorhanden sein
                m_MeldungPool.addMeldung("DMP-045");
			}

			// für asthma blutdruck notwendig?
			boolean bMitBlutdruck = true;
			// Blood pressure may be left out only for an ASTHMA documentation of a patient under
			// 18. The range and ratio checks below still run for any value that is set.
			if(sDokumentationsArt.equals("ASTHMA") && nAlter < 18)
			{
				bMitBlutdruck = false;
			}

            // Blutdruck???
           	if(bMitBlutdruck)
           	{
            	// 002 > 'Blutdruck systolisch'
            	if(!isBlutdruckSystolischSet)
            	{
             		m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
            	}

				// 002 > 'Blutdruck diastolisch'
				if(!isBlutdruckDiastolischSet)
           		{
             		m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
            	}
			}

			// Prüfe Blutdruck oben...
			if(isBlutdruckSystolischSet)
			{
				if(nBlutdruckSystolisch < 50 || nBlutdruckSystolisch > 300)
				{
					// Angezeigter Wert muss im Berreich 50 bis 300 liegen
                	m_MeldungPool.addMeldung("DMP-014");
				}

                // The raw text is checked for a decimal separator because the int parameter cannot
                // show one; "120.5" reports DMP-015.
                if(sBlutdruckSystolisch.indexOf(',') != -1 || sBlutdruckSystolisch.indexOf('.') != -1)
				{
					// Blutdruck muss ganzzahlig sein
                    m_MeldungPool.addMeldung("DMP-015", sBlutdruckSystolisch);
                }
			}

			if(isBlutdruckDiastolischSet)
			{
				// Diastolic values must lie from 30 to 180 inclusive. DMP-015 below is shared with
				// the systolic check.
				if(nBlutdruckDiastolisch < 30 || nBlutdruckDiastolisch > 180)
				{
					// Angezeigter Wert muss im Berreich 30 bis 180 liegen
                	m_MeldungPool.addMeldung("DMP-017");
				}

                if(sBlutdruckDiastolisch.indexOf(',') != -1 || sBlutdruckDiastolisch.indexOf('.') != -1)
				{
					// Blutdruck muss ganzzahlig sein
					m_MeldungPool.addMeldung("DMP-015", sBlutdruckDiastolisch);
                }
			}


			if(isBlutdruckSystolischSet && isBlutdruckDiastolischSet)
			{
				// Systolischer Wert größer als der diastolische?
				if(nBlutdruckSystolisch <= nBlutdruckDiastolisch)
				{
			          // Equal values also count as implausible, so 80 over 80 reports DMP-016.
			          m_MeldungPool.addMeldung("DMP-016");
				}
			}


			// 002 > 'Raucher' Leer
            if(nRaucher == 0)
            {
                m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			}

			// 012 > 'Raucher' Auswahl nur einer Möglichkeit
            if(countBits(nRaucher) > 1)
			{
                // More than one set smoker bit means several choices were ticked; for example, 3
                // has two bits and reports DMP-012.
                m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
			}

            // 002 > 'Begleiterkrankungen'
            if(nBegleiterkrankungen == 0)
			{
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}

			// Asthma-Dokumentation mit Begleiterkrankung Asthma?
			if(sDokumentationsArt.equals("ASTHMA"))
			{
				if(testBit(nBegleiterkrankungen, 128))
				{
                	// Each documentation type has its own comorbidity bit that must not be set:
                	// 128 for ASTHMA, 256 for COPD and 8 for KHK. All three cases report DMP-044.
                	m_MeldungPool.addMeldung("DMP-044");
				}
			}

			// COPD-Dokumentation mit Begleiterkrankung COPD?
			if(sDokumentationsArt.equals("COPD"))
			{
				if(testBit(nBegleiterkrankungen, 256))
				{
                	m_MeldungPool.addMeldung("DMP-044");
				}
			}

			// KHK-Dokumentation mit Begleiterkrankung KHK?
			if(sDokumentationsArt.equals("KHK"))
			{
				if(testBit(nBegleiterkrankungen, 8))
				{
                	m_MeldungPool.addMeldung("DMP-044");
				}
			}

			// keine Angabe und keine weitere Begleiterkrankung
			if(testBit(nBegleiterkrankungen, 512))
			{
				// 018 > 'Begleiterkrankungen'
				if(countBits(nBegleiterkrankungen) > 1)
				{
                    // Bit 512 may not be combined with any other bit: 520 (512 plus 8) has two set
                    // bits and reports DMP-018.
                    m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
				}
			}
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
		// init runs first, so the flags start from their defaults on every element start. Only the
		// exact text "true" for deactivateDateTest then turns the date test off, which
		// Service_tmrHandler checks before reporting a future signing date.
		init();
		try
		{
        	System.out.println("Start ...");

        	// DeactivateDateTest via Datenpool...
        	String sDeactivateDateTest = (String) m_DatenPool.getString("deactivateDateTest");
       		if(sDeactivateDateTest != null && sDeactivateDateTest.equals("true"))
       		{
       			isDateTestDeactivated = true;
       		}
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
			// m_bASatz selects the "Anlage a" variant of the title; init leaves it false.
			if(m_bASatz)
					FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit (Anlage a)");
			else
				FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit");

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
            	EhdHeader ehdheader = KTStamm.getHeader();
           		if(ehdheader != null)
           		{
           			// Builds the KT version from the master-table header. It joins document type
           			// plus interface version, the quarter with its first '/' removed, the provider
           			// and the date, separated by '/'. It is only added when the table is valid and
           			// has a header.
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
			// XPM_RETURN_CODE indexes m_Ergebnistext. A value outside 0 to 3, or text that is not
			// a number, throws, and the count parameters after it are then not added.
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[returncode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(returncode));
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


	// init
	public void init()
	throws XPMException
	{
		// Init
		m_bFolgeDoku = false;
		// Resets the shared static flags; elementStart calls this before reading the date-test
		// switch.
		m_bASatz = false;

		// Default
		isDateTestDeactivated = false;
	}
}
