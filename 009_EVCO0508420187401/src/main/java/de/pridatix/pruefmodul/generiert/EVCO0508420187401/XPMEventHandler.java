/*
 * Provides the shared checking helpers and report setup for COPD progress documentation. The
 * helpers parse dates and numbers, compare dates, work out an age, test bit fields and check
 * document type and schema name. On bad input they add DMP message codes to m_MeldungPool. The
 * profile constructor binds the static master-data tables and both report lists. elementStart
 * resets the per-document flags through init and then reads the date-test switch, and elementEnde
 * fills the error-list header from the data pool, the profile and the message counts. Unexpected
 * exceptions go to catchException, and the method returns a fallback value.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * m_MeldungPool, m_DatenPool, m_Element, m_sValue and catchException are used here but not
 * declared here. All tables and lists below are static, so every handler instance shares them.
 */
public class XPMEventHandler extends PruefEventHandler
{
/* Verlaufsdokumentation COPD */
	
/* 1.  Globaler Zugriff auf Auswertetabelle herstellen */
protected static XPMKTStamm KTStamm;

/* 2.  Globaler Zugriff auf Zuordnungstabellen herstellen */
protected static XPMDMPTabelle DMPTabelle;

protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;

protected static XPMWOPTabelle WOPTabelle;

/* 3.  Globaler Zugriff auf Ergebnisausgabe */
protected static XPMFehlerListe FehlerListe;

protected static XPMStatistikListe StatistikListe;

/* Globale Variablen */

protected static final String m_sDMPModul = "COPD";

/**
 * Indexed by XPM_RETURN_CODE in elementEnde: 0 is Ok, 1 Warnung, 2 Fehlerhaft and 3 Abbruch.
 */
protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};

/**
 * elementStart sets this from the deactivateDateTest entry and init resets it. Because it is
 * static, it holds for all handlers until the next element start.
 */
protected static boolean isDateTestDeactivated = false;

/* Konstruktoren */

protected XPMEventHandler(String pathToConfig) throws XPMException
{
	// This constructor passes on only the config path and leaves m_Profile and the static tables
	// as they were.
	super(pathToConfig);
}

/**
 * Binds the profile and the shared singletons. It must run before elementEnde or
 * fillStatisticReport, because both read m_Profile, KTStamm and the report lists.
 */
protected XPMEventHandler(String pathToConfig, de.pridatix.xpm.core.format.Profile Profile) throws XPMException
{
  super(pathToConfig);

  m_Profile = Profile;

// 0.   Stammdaten zur Verfügung stellen
  KTStamm = XPMKTStamm.getInstance();

// 1.   Tabellen übernehmen
	DMPTabelle = XPMDMPTabelle.getInstance();
	PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
	WOPTabelle = XPMWOPTabelle.getInstance();
	FehlerListe = XPMFehlerListe.getInstance();
	StatistikListe = XPMStatistikListe.getInstance();
	}

/**
 * Parses yyyy-MM-dd strictly. On a parse failure it adds DMP-036 with the field name and returns
 * null. Other exceptions, such as a null string, go to catchException and also return null.
 */
public Date getDatum(String sDatum, String sBezeichner) throws Exception
{
	try
	{
		SimpleDateFormat Adate;
		Date Bdate;

// 1.   Datum aus String Adate erzeugen
	Adate = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	Bdate = new Date();
	// Strict parsing fails on out-of-range parts, e.g. "2020-13-01" reaches DMP-036 like text that
	// does not fit the pattern.
	Adate.setLenient(false);

// Test auf gueltiges Datum im Datentyp XSD Date
	try
		{
		// The strict parse rejects 2021-02-30. Text after a complete date is not rejected, because
		// parse(String) stops where the pattern ends, so 2021-02-03x is accepted.
		Bdate = Adate.parse(sDatum);
		}
	catch (ParseException e)
		{
// Ungültiges Datumsformat
    m_MeldungPool.addMeldung("DMP-036", sBezeichner);

		Bdate = null;
		}

	Adate.setLenient(false);

	return(Bdate);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
  return(null);
	}
}

/**
 * Fills the run statistics from data-pool entries and the getRun… message counters. elementEnde
 * uses the plain counters for a single file instead.
 */
public final void fillStatisticReport() throws XPMException
{
	try
	{
	StringBuffer titel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation " + m_sDMPModul);

	StatistikListe.addParameter("TITEL", titel.toString());
	StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
	StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
	StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
	StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
	StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
	StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
	StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
	StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
	StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

	// Joins the ok, warning, error and cancel file counts with slashes, for example 12/3/1/0.
	String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/'
	               + m_MeldungPool.getWarningFilesCounts() + '/'
	               + m_MeldungPool.getErrorFilesCounts() + '/'
								 + m_MeldungPool.getCancelFilesCounts();

	StatistikListe.addParameter("STATUS", sStatus);

	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
	}
}

/**
 * Returns false if the name contains a module marker whose bit is not set in DOC_TYP: _KHK_ needs
 * 0x01, _ASTHMA_ needs 0x08 and _COPD_ needs 0x10. A name with no marker passes. For example,
 * X_COPD_1.xml gives true with 0x18 and false with 0x08. A null name goes to catchException and
 * gives false.
 */
public boolean pruefeDokumentTyp(String DokumentName, int DOC_TYP) throws Exception
{
	try
	{
// Definiere Bitmuster für DMP-Typen
		if (DokumentName.indexOf("_KHK_") != -1)
		{
// 4. DMP-Verlaufsdokumentation KHK
			if (!(testBit(DOC_TYP, 0x01))) return(false);
		}
		if (DokumentName.indexOf("_ASTHMA_") != -1)
		{
// 2. DMP-Verlaufsdokumentation Asthma
			if (!(testBit(DOC_TYP, 0x0008))) return(false);
		}
		if (DokumentName.indexOf("_COPD_") != -1)
		{
// 3. DMP-Verlaufsdokumentation COPD
			if (!(testBit(DOC_TYP, 0x0010))) return(false);
		}

	return(true);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
	}

	return(false);
}

/**
 * Compares the file name of each non-empty schema-location attribute of the current element with
 * the configured check schema. Each mismatch adds DMP-020 and makes the result false. If the data
 * pool holds no config object, the method returns true.
 */
public boolean pruefeXMLSchemaname() throws Exception
{
	try
	{
	boolean isOk = true;

	ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
	if (config != null)
	    {
	    File fConfig = new File(config.getPruefSchema());

		m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
		if (m_sValue.length() > 0)
		    {
		    File fxsd = new File(m_sValue);

		    // The test uses endsWith, not equals, so v1_copd.xsd passes when copd.xsd is
		    // configured.
		    if (!(fxsd.getName().endsWith(fConfig.getName())))
		        {
		        m_MeldungPool.addMeldung("DMP-020", fxsd.getName(), fConfig.getName());
            isOk = false;
            }
		    }

		m_sValue = m_Element.getAttributeValue("schemaLocation");
		if (m_sValue.length() > 0)
		    {
		    File fxsd = new File(m_sValue);

		    if (!(fxsd.getName().endsWith(fConfig.getName())))
		        {
		        m_MeldungPool.addMeldung("DMP-020", fxsd.getName(), fConfig.getName());
		        isOk = false;
		        }
		    }
		}

	return(isOk);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
	}

	return(false);
}

/**
 * When the text is not an int (null, empty or 1.5), it adds DMP-011 and returns -1. It returns 0
 * only if reporting itself throws. Callers cannot tell a parsed -1 from this failure value.
 */
public int getInt(String Wert, String sBezeichner) throws Exception
{
	try
	{
	try
	    {
	    return(Integer.parseInt(Wert));
	    }
	catch (Exception e)
			    {
//	  		  Wert ist kein Integer
      m_MeldungPool.addMeldung("DMP-011", sBezeichner, Wert);
			return(-1);
			}
	}
	catch (Exception e)
		{
		catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		return(0);
		}
}

/**
 * Any exception from parsing, including one from null, adds DMP-010 and returns -1.
 * Double.parseDouble accepts 1e3 and surrounding spaces, but it rejects a decimal comma such as
 * 1,5.
 */
public double getDouble(String Wert, String sBezeichner) throws Exception
{
	try
	{
	try
	    {
	    return(Double.parseDouble(Wert));
	    }
	catch (Exception e)
			    {
//	  		  Wert ist kein Double
      m_MeldungPool.addMeldung("DMP-010", sBezeichner, Wert);
		    return(-1);
		    }
	}
catch (Exception e)
		{
		catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
		return(0);
		}
}

/**
 * Returns the last XPath step of the current element, so /a/b/Raucher gives Raucher. It returns an
 * empty string when the path has no slash and null on an exception.
 */
public String getParameterTyp() throws Exception
{
	try
	{
	String text = m_Element.getXPath();
	int pos1 = text.lastIndexOf('/');
	if (pos1 == -1) return("");

	return(text.substring(pos1 + 1));
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
	return(null);
	}
}

/**
 * Counts set bits in the low 16 bits only. For example, 0x0210 gives 2, 0x10000 gives 0 and -1
 * gives 16.
 */
public int countBits(int wert) throws Exception
{
	try
	{
	int count = 0;

	for (int ii = 0; ii < 16; ii++)
		{
		// Gesetzte Bits zählen
		if ((wert & 0x01) != 0) count += 1;

		wert = wert >> 1;
		}

	return(count);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (countBits)");
  return(0);
	}
}

/**
 * Returns true only if every bit of mask is set in wert. A mask of 0x03 needs both bits, and a
 * mask of 0 always gives true.
 */
public boolean testBit(int wert, int mask) throws Exception
{
	return((wert & mask) == mask);
}

/**
 * The parse here is lenient, so 2020-13-01 rolls over to January 2021 instead of failing. Text
 * that cannot be parsed gives false. The parsed date is midnight, and it is compared with the
 * current time, so today's date is not in the future.
 */
public boolean DatumLiegtInZukunft(String sDatum) throws Exception
{
	try
	{
	if ( (sDatum == null) || (sDatum.equals("")) ) return(false);

	SimpleDateFormat sdf;

	boolean liesInZukunft = false;

	// Prüfen ob das Datum in der Zukunft liegt
	sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	sdf.setLenient(true);

// Test auf gueltiges Datum
	try
		{
		java.util.Date Adate = sdf.parse(sDatum);
		java.util.Date today = java.util.Calendar.getInstance().getTime();

		if (Adate.after(today))
			{
			// Das Datum liegt in der Zukunft
			liesInZukunft = true;
			}
		}
		catch (ParseException e)
		{
		liesInZukunft = false;
		}

		sdf.setLenient(false);

// Rückgabewert
	return(liesInZukunft);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
	return(false);
	}
}

/**   Vergleich ob Datum1 kleiner Datum2
 */
public boolean datumBevor(String sDatum1, String sDatum2) throws Exception
{
	try
	{
	// Null or empty text on either side gives false, and so does any parse failure. Equal dates
	// give false because before is strict. The lenient parse turns 2021-02-30 into 2021-03-02.
	if ( (sDatum1 == null) || (sDatum1.equals("")) ) return(false);
	if ( (sDatum2 == null) || (sDatum2.equals("")) ) return(false);

	SimpleDateFormat sdf;

	boolean liesBevor = false;

	// Prüfen ob das Datum1 < Datum2
	sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	sdf.setLenient(true);

// Test auf gueltiges Datum
	try
		{
		java.util.Date dDatum1 = sdf.parse(sDatum1);
		java.util.Date dDatum2 = sdf.parse(sDatum2);

		if (dDatum1.before(dDatum2))
			{
			// Das Datum liegt eher
			liesBevor = true;
			}
		}
		catch (ParseException e)
		{
		liesBevor = false;
		}

		sdf.setLenient(false);

// Rückgabewert
	return(liesBevor);
	}
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
  return(false);
	}
}

/**   Berechnung des Alters am Stichtag
 *    (-1, wenn Geburtsdatum und Stichtag gleich sind)
 */
public int berechneAlter(int PatDay, int PatMonth, int PatYear,
                         int StichtagDay, int StichtagMonat, int StichtagJahr) throws Exception
{
	try
	{
	int Alter = -1;

	// When the birth date equals the reference date, the method returns -1 instead of 0.
	if ( (PatDay == StichtagDay) &&
       (PatMonth == StichtagMonat) &&
       (PatYear == StichtagJahr) ) return(Alter);

// Jahresdifferenz als Ausgangswert
	Alter = StichtagJahr - PatYear;

// Korrektur Monat
	if (StichtagMonat < PatMonth) Alter -= 1;
	else if (StichtagMonat == PatMonth)
		{
		// Korrektur Tag
		if (StichtagDay < PatDay) Alter -= 1;
		}

// Rückgabe ist das Alter am Stichtag
	return(Alter);
  }
catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
  return(0);
	}
}

/**
 * Checks the general anamnesis values passed in and reports only through messages. It stops after
 * DMP-026 for an empty module name, or after DMP-027 for a name other than ASTHMA, COPD, KHK,
 * DIABETES1 or DIABETES2. After that every check runs independently, so one record can collect
 * several messages.
 */
public void allgemeineAnamnese(String DMPModulErkrankung, int Alter,
                                      boolean bKoerpergroesseVorhanden,
                                      boolean bKoerpergewichtVorhanden,
                                      double dBMI, int iTaille, String BMIText,
                                      boolean SystolischVorhanden,
                                      boolean DiastolischVorhanden,
                                      int iBlutdruckSystolisch,
                                      int iBlutdruckDiastolisch,
                                      String SystolischText,
                                      String DiastolischText,
                                      int iRaucher, int iBegleiterkrankungen) throws Exception
{
	try
	{
	  if (DMPModulErkrankung == null || DMPModulErkrankung.equals(""))
	  {
	    m_MeldungPool.addMeldung("DMP-026");
	    return;
	  }
	  else if ((!DMPModulErkrankung.equals("ASTHMA")) &&
	           (!DMPModulErkrankung.equals("COPD")) &&
	           (!DMPModulErkrankung.equals("KHK")) &&
             (!DMPModulErkrankung.equals("DIABETES1")) &&
             (!DMPModulErkrankung.equals("DIABETES2")))
	  {
	    m_MeldungPool.addMeldung("DMP-027", DMPModulErkrankung);
	    return;
	  }

// Untersuche Element
// 1. Prüfe ob eine Koerpergroesse vorhanden ist
    if (!bKoerpergroesseVorhanden)
      {
        // Körpergröße fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
      }

// 2. Prüfe ob ein Körpergewicht vorhanden ist
    if (!bKoerpergewichtVorhanden)
      {
        // Körpergewicht fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
      }

// 3. Prüfung Wert zwischen 0 und 2.5
    if ((dBMI < 0) || (dBMI > 2.50))
      {
        // Meldung Wert kleiner 0 oder größer 2.5
        m_MeldungPool.addMeldung("DMP-021");
      }
    else if (!Pattern.matches(".\\...", BMIText))
      {
        // This check runs only when dBMI is in range. BMIText must be one character, a dot and two
        // characters, so 1.25 passes while 12.5 and 1.2 fail.
        m_MeldungPool.addMeldung("DMP-022");
      }

// 4. Prüfung Taille zwischen 0 und 300
    if ((iTaille < 0) || (iTaille > 300))
      {
        // Meldung Taille über 300 oder unter 0
        m_MeldungPool.addMeldung("DMP-023");
      }

// 5. Entweder Blutdruck syst. und diast. vorhanden oder keiner von beiden
    if (SystolischVorhanden != DiastolischVorhanden)
      {
        // Fehler
        m_MeldungPool.addMeldung("DMP-045");
      }

    // Blood pressure is required except for ASTHMA patients under 18. The range and text checks
    // below still run whenever a value is present.
    boolean isBlutdruckVorhanden = true;
    if (DMPModulErkrankung.equals("ASTHMA") && Alter < 18) isBlutdruckVorhanden = false;

// 6. Prüfung Blutdruck systolisch vorhanden
    if (isBlutdruckVorhanden && !SystolischVorhanden)
      {
        // Blutdruck systolisch fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
      }

// 7. Prüfung Blutdruck diastolisch vorhanden
    if (isBlutdruckVorhanden && !DiastolischVorhanden)
      {
        // Blutdruck diastolisch fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
      }

// 8. Blutdruck systolisch prüfen
    if (SystolischVorhanden)
      {
        // Values from 50 to 300 inclusive are accepted.
        if ((iBlutdruckSystolisch < 50) || (iBlutdruckSystolisch > 300))
          {
            // Blutdruck syst. nicht zwischen 50 und 300 mmHg
            m_MeldungPool.addMeldung("DMP-014");
          }

        // The raw text is checked apart from the number, so 120,5 adds DMP-015. A null text
        // throws, and catchException then skips all remaining checks.
        if ((SystolischText.indexOf(',') != -1) || ((SystolischText.indexOf('.') != -1)))
          {
            // Wert darf weder Komma noch Punkt enthalten
            m_MeldungPool.addMeldung("DMP-015", SystolischText);
          }
      }

// 9. Blutdruck diastolisch prüfen
    if (DiastolischVorhanden)
      {
        // Values from 30 to 180 inclusive are accepted.
        if ((iBlutdruckDiastolisch < 30) || (iBlutdruckDiastolisch > 180))
          {
            // Blutdruck nicht zwischen 30 und 180 mmHg
            m_MeldungPool.addMeldung("DMP-017");
          }

        if ((DiastolischText.indexOf(',') != -1) || ((DiastolischText.indexOf('.') != -1)))
          {
            // Wert darf weder Komma noch Punkt enthalten
            m_MeldungPool.addMeldung("DMP-015", DiastolischText);
          }
      }

// Blutdruck diast. > systol. ?
    if (SystolischVorhanden && DiastolischVorhanden)
      {
        // Equal values also add DMP-016, for example 80/80.
        if (iBlutdruckSystolisch <= iBlutdruckDiastolisch)
          {
            // „Der 'Blutdruck systolisch' sollte höher sein als der 'Blutdruck diastolisch'“
            m_MeldungPool.addMeldung("DMP-016");
          }
      }

// 10. Prüfe ob ein Rauchstatus angegeben wurde
    if (iRaucher == 0)
      {
        // Raucherstatus fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
      }

// Nur ein Raucherstatus angegeben
    if (countBits(iRaucher) > 1) m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

// 11. Prüfe ob Begleiterkrankungen vorhanden sind
    if (iBegleiterkrankungen == 0)
      {
        // Begleiterkrankungen fehlen
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
      }

// Erkrankung '...' auch als Begleiterkrankung angegeben

    if ((DMPModulErkrankung.equals("ASTHMA") && testBit(iBegleiterkrankungen, 0x0080)) || (DMPModulErkrankung.equals("COPD") && testBit(iBegleiterkrankungen, 0x0100)) || (DMPModulErkrankung.equals("KHK") && testBit(iBegleiterkrankungen, 0x0008)))
      {
        // These bits flag the module's own disease as a companion disease: 0x0080 for ASTHMA,
        // 0x0100 for COPD and 0x0008 for KHK. The DIABETES modules have no such check.
        m_MeldungPool.addMeldung("DMP-044");
      }

// 'Keine' zusammen mit weiteren Begleiterkrankungen angegeben
    if (testBit(iBegleiterkrankungen, 0x0200) && countBits(iBegleiterkrankungen) > 1)
    {
      // Bit 0x0200 together with any other bit adds DMP-018. For example, 0x0208 has two bits set.
      m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
    }

// 12. Prüfe ob Begleiterkrankungen vorhanden sind
    if (countBits(iBegleiterkrankungen) == 0)
    {
      // Begleiterkrankungen fehlen
      m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
    }
	}
	catch (Exception e)
	{
		catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
	}
}

public void elementStart() throws XPMException
{
	// init runs first, so the date-test switch is on only when the entry reads exactly true. Any
	// other value, or no entry, leaves it false.
	init();

	try
	{
// Starte Ausgabe Prüfungsbeginn
	System.out.println("Start ...");

	String deactivateDateTest = m_DatenPool.getString("deactivateDateTest");

	if (deactivateDateTest != null && deactivateDateTest.equals("true"))
		{
	    isDateTestDeactivated = true;
	  }
	}
	catch (Exception e)
	{
	catchException(e, "XPMEventHandler", "Initialisierung");
	}
}

/**
 * Builds the error-list header for one file. It adds the title, which includes (Anlage a) when
 * m_bASatz is set, then the file details, the profile package info, the KT version when master
 * data is valid, the result text and the per-file message counts.
 */
public void elementEnde() throws XPMException
{
	try
	{
    if (m_bASatz)
        FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation " + m_sDMPModul + " (Anlage a)");
    else
        FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation " + m_sDMPModul);

    FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
    FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
    FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
    FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
    FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
    FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

// Nur wenn Stammdaten vorhanden sind
    if (KTStamm.isValid())
      {
// KT-Version übernehmen
      EhdHeader Header = KTStamm.getHeader();
      if (Header != null)
      {
        // Builds the KT version as type plus version, then the quarter without its first slash,
        // the provider and the date, joined by slashes. A quarter text of 1/2020 becomes 12020.
        String text = Header.getDokumentTyp()
            + Header.getInterfaceVersion() + '/'
            + Header.getQuartal().toString().replaceFirst("/", "") + '/'
            + Header.getProvider() + '/'
            + Header.getDatum();

        FehlerListe.addParameter("KT_VERSION", text);
        }
      }

// Übernehme Rückgabeparameter
    int code = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

    // XPM_RETURN_CODE must be 0 to 3 to pick a text. A missing, non-numeric or larger code throws,
    // skips the counts below and goes to catchException.
    FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[code]);
    FehlerListe.addParameter("RETURN_CODE", new Integer(code));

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

/**
 * elementStart calls this first to reset the static flags for a new document.
 */
public void init() throws XPMException
{
	m_bFolgeDoku = true;
	m_bASatz = false;

	isDateTestDeactivated = false;
}

protected static boolean m_bFolgeDoku = true;

/**
 * Selects the (Anlage a) title in elementEnde, and init resets it to false.
 */
protected static boolean m_bASatz = false;

/**
 * Only the profile constructor sets this, and fillStatisticReport and elementEnde read it.
 */
protected static de.pridatix.xpm.core.format.Profile m_Profile;

}
