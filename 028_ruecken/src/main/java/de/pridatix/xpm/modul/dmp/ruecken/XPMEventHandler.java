/*
 * Provides the shared checks and report filling for the Rückenschmerz DMP documentation handlers.
 * Subclasses construct it with a profile, which fills static references to the master tables and
 * to the error and statistics lists, and then call its helpers to parse field values and check
 * them. Each check writes its findings as coded messages into m_MeldungPool instead of returning
 * errors, and most helpers pass any exception on to catchException. The static flags set by
 * setIsAsatz and setIsVerlaufsdoku pick the error list at construction and the report titles
 * later, so they must be set first. elementStart resets and reads the date-test switch, and
 * elementEnde writes the per-file header and counts into the error list.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.ruecken.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.ruecken.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.ruecken.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.ruecken.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Abgeleitet von @see PruefEventHandler stellt dieses Event-Handler-Objekt
 * die gemeinsamen Pruefungen der DMP-Dokumentation Chronischer Rueckenschmerz bereit,
 * <UL>
 * <LI>um die Prufungen durchzufuehren
 * <LI>die Ergebnisse der Prufungen in eine Fehlerliste auszugeben.
 * </UL>
 * <p>
 */
public class XPMEventHandler extends PruefEventHandler
  {
  /**
   * Static and therefore shared by every handler instance; the profile constructor assigns it, and
   * elementEnde reads its header for the KT_VERSION parameter.
   */
  protected static XPMKTStamm               KTStamm;    
  
  
  protected static XPMDMPTabelle            DMPTabelle;
   
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
   
  protected static XPMWOPTabelle            WOPTabelle;
  
  
   /**
    * <p>Liste aller gefundenen Fehler, Warnungen und Informationen
    */
  protected static AusgabeReport            FehlerListe; 
   
   /**
    * <p>Kompakte Statistik der Prufung
    */
  protected static XPMStatistikListe        StatistikListe;

  
  /**
   * Name of this package's own module; allgemeineAnamnese accepts it next to the five other module
   * names and relaxes the smoker rule for it.
   */
  protected static final String m_sDMPModul = "RÜCKENSCHMERZ";

  /**
   * Set through setIsVerlaufsdoku; chooses between the follow-up and the first-documentation
   * titles in both reports.
   */
  protected static boolean m_bFolgeDoku = false;
  /**
   * Set through setIsAsatz; the profile constructor reads it to choose XPMFehlerListeAsatz over
   * XPMFehlerListe, so it must be set before that constructor runs.
   */
  protected static boolean m_bASatz = false;
 
  /**
   * Indexed by the XPM_RETURN_CODE value in elementEnde, so codes 0 to 3 map to Ok, Warnung,
   * Fehlerhaft and Abbruch; any other code throws and is passed to catchException.
   */
  protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
  
  /**
   * Wird in elementStart() ueber den Datenpool-Eintrag "deactivateDateTest" gesetzt
   */
  protected static boolean isDateTestDeactivated = false;

  /**
   * Stored by the profile constructor and used for the package version strings in both reports.
   */
  protected static Profile m_Profile;


    /**
     * Leaves the static tables and lists untouched, so a handler built this way relies on an
     * earlier construction with a profile having filled them.
     */
    protected XPMEventHandler(String sXPath) throws XPMException 
      {
      super(sXPath);
      }

      
    /**
     * erzeugt die Kostentraegerstammdatei @see XPMKTStamm, die Stammtabellen
     * sowie die Fehler- und Statistikliste.
     * 
     * @param  sXPath der XPath im XML-Fragment
     * @param  profile das Profil des Pruefpakets
     */    
  protected XPMEventHandler(String sXPath, Profile profile) throws XPMException 
    {
    super(sXPath);  
    m_Profile = profile;

    // The assignments below replace any earlier references in the static fields, so every handler
    // instance sees the tables fetched by the most recent profile construction.
    KTStamm = XPMKTStamm.getInstance();    
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    if (m_bASatz) 
      FehlerListe = XPMFehlerListeAsatz.getInstance();
    else
      FehlerListe = XPMFehlerListe.getInstance();
    
    StatistikListe = XPMStatistikListe.getInstance();
    }


    /** 
     * prueft, ob das uebergebene Datum im korrekten Sciphox-Format vorliegt (YYYY-MM-DD)
     * 
     * @param  sValue  das zu untersuchende Datum
     * @param  sFeld   die Bezeichnung des Datenfeldes im XML-Fragment
     *
     * @return das Datum oder null, wenn es nicht gelesen werden kann
     *
     * @exception Exception
     */
  public Date getDatum(String sValue, String sFeld) throws Exception
    {
    try
      {
	  	// A new formatter is built on every call, so no formatter state is shared between calls or
	  	// threads.
	  	SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	  	Date dateReturn = new Date();
        // Strict parsing fails on overflowing fields, so "2020-02-30" gives DMP-036 and null.
        // Text after a valid date is ignored.
        m_SciphoxFormat.setLenient(false);
        try 
          { 
          dateReturn = m_SciphoxFormat.parse(sValue); 
          }
        catch (ParseException ex) 
          { 
          // The message carries the field name, so the report names the element that held the
          // unreadable date.
          m_MeldungPool.addMeldung("DMP-036", sFeld);	
          dateReturn = null;         
          }
        m_SciphoxFormat.setLenient(false);
        return dateReturn;      
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
      return null;      
      }
	}
	
	
  /** 
   * fullt die Statistik-Liste mit Daten aus 
   * @see AusgabeReport
   *
   * @exception XPMException
   */	  
  public final void fillStatisticReport() throws XPMException
    {
    try
      {
      StringBuffer sTitel = null;
      if (m_bASatz)
        {
		if (m_bFolgeDoku) 
		  sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Chronischer Rückenschmerz (Anlage a)");
		else
		  sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Chronischer Rückenschmerz (Anlage a)");
		FehlerListe.addParameter("PAKET_VERSION",  m_Profile.getPaketVersion() + "  A-Version");		
        }
      else
        {
		if (m_bFolgeDoku) 
		  sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Chronischer Rückenschmerz");
		else
		  sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Chronischer Rückenschmerz");
		FehlerListe.addParameter("PAKET_VERSION",  m_Profile.getPaketVersion());
        }
      StatistikListe.addParameter("TITEL", sTitel.toString());      
      StatistikListe.addParameter("DATEIEN",  m_DatenPool.getString("XPM_FILES"));
	  StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
	  StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
	  StatistikListe.addParameter("XPM_VERSION",  m_DatenPool.getString("XPM_VERSION"));
	  StatistikListe.addParameter("KBV_TAB_VERSION",  m_Profile.getPaketVersion());
			
      // This report uses the run-wide counters and the per-file status counters, while elementEnde
      // uses getInfoCounts and its sibling counters.
      StatistikListe.addParameter("INFOS",     String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER",    String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH",   String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
      // STATUS joins the numbers of ok, warning, error and cancelled files with slashes; for
      // example, 3/1/0/0 stands for four files, one of which drew warnings.
      String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/"
             + m_MeldungPool.getWarningFilesCounts() + "/" 
             + m_MeldungPool.getErrorFilesCounts() + "/" 
             + m_MeldungPool.getCancelFilesCounts();
      StatistikListe.addParameter("STATUS",  sStatus);
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
      }       
    }
	
    
    /** 
     * prueft, ob die Einschreibegrundnummer und der Dokumenttyp zusammenpassen.  
     * 
     *
     * @exception Exception
     */
	public void pruefeDokumentTyp(String sDokumentTyp, int nEinschreibegrund, String filename) throws Exception
	  {
	  try
        {
        if (sDokumentTyp == null)
          { return; }
        // Because of the else-if chain, only the first module marker found in the type is checked.
        // Example: a _COPD_ type with nEinschreibegrund 24 passes because 24 includes bit 16.
        if (sDokumentTyp.indexOf("_KHK_") != -1 && !testBit(nEinschreibegrund, 1))
          m_MeldungPool.addMeldung("DMP-067");
        else if (sDokumentTyp.indexOf("_ASTHMA_") != -1 && !testBit(nEinschreibegrund, 8))
          m_MeldungPool.addMeldung("DMP-067");
        else if (sDokumentTyp.indexOf("_COPD_") != -1 && !testBit(nEinschreibegrund, 16))
          m_MeldungPool.addMeldung("DMP-067");
        else if (sDokumentTyp.indexOf("_CR_") != -1 && !testBit(nEinschreibegrund, 128))
          m_MeldungPool.addMeldung("DMP-067");
        // A file name with no dot, or with its only dot at position 0, skips the suffix check. The
        // suffix is lowercased, so x.EVCR is treated like x.evcr and needs a type ending in _EV or
        // _EV_A.
        if (filename.lastIndexOf(".") > 0)
          {
          String suffix = filename.substring(filename.lastIndexOf("."), filename.length()).toLowerCase();
          // Dateiendung muss zum Dokumenttyp passen
          if ( suffix.equals(".eecr"))
            {
            if (!sDokumentTyp.endsWith("_EE") && !sDokumentTyp.endsWith("_EE_A"))
              m_MeldungPool.addMeldung("DMP-067b", sDokumentTyp, suffix);
            }
          else if ( suffix.equals(".evcr"))
            {
            if (!sDokumentTyp.endsWith("_EV") && !sDokumentTyp.endsWith("_EV_A"))
              m_MeldungPool.addMeldung("DMP-067b", sDokumentTyp, suffix);
            }
          }
        }
      catch (Exception ex)
        {
        catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
        } 

 	  }

    
    /** 
     * prueft, ob das im XML-Fragment stehende Schema mit dem in der Konfigurationsdatei
     * angegeben uebereinstimmt.
     *
     * @exception Exception
     */
    public boolean pruefeXMLSchemaname() throws Exception
      {
      try
		{
		boolean bReturn = true;
		// Without a configuration object both attribute checks are skipped and the method returns
		// true.
		ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
		if (config != null)
		  {
		  File schemaConfig = new File(config.getPruefSchema());
		  m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
		  if (m_sValue.length() > 0) 
			{
			File schemaXML = new File(m_sValue);
			// Only file names are compared, and only by suffix. Example: a configured schema.xsd
			// accepts a location dir/neu_schema.xsd, because neu_schema.xsd ends with schema.xsd.
			if (!schemaXML.getName().endsWith(schemaConfig.getName()))
			  {
			  m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
			  bReturn = false;
			  }
			}
		  // The second attribute is checked on its own, so one document can draw DMP-020 twice.
		  // The method returns false if either check failed.
		  m_sValue = m_Element.getAttributeValue("schemaLocation");
		  if (m_sValue.length() > 0) 
			{
			File schemaXML = new File(m_sValue);
			if (!schemaXML.getName().endsWith(schemaConfig.getName()))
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
		catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		return false;
		} 
      }
 
    
    /**
   * @param  sValue Zeichenkette, die in einen Integer gewandelt wird
   *
   * Parst den Inhalt von sValue in eine int-Zahl.
   * Bei Erfolg, wird diese zurückgegeben. Im Misserfolg wird im Meldungspool die Meldung
   * "DMP-011" eingetragen und ein -1 zurückgegeben. 
   *    
   * @return Bei Erfolg der in integer gewandelte Wert von sValue
   *
   * @exception Exception
   */
  public int getInt(String sValue, String sFeld) throws Exception
    {
    try
      {
      try
        {
        // A null or non-numeric value throws NumberFormatException here, which is caught below.
        // The -1 returned in that case cannot be told apart from an input of -1.
        return Integer.parseInt(sValue);
        }
      catch (Exception ex) 
        {
        m_MeldungPool.addMeldung("DMP-011", sFeld, sValue);
        return -1;      
        }
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
      return 0;      
      }
  }


  /**
   * Follows the same pattern as getInt: unparseable text such as 1,75 adds DMP-010 with the field
   * and value and yields -1.0.
   */
  public double getDouble(String sValue, String sFeld) throws Exception
    {
    try
      {
      try
		{
        return Double.parseDouble(sValue);
        }		
      catch (Exception ex)
        {
        m_MeldungPool.addMeldung("DMP-010", sFeld, sValue);
        return -1.0;      
        }
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
      return 0.0;      
      }
    }
    

	/*
	* @returns der letzte Abschnitt des XPath des aktuellen Elements,
	* oder "", wenn der XPath keinen '/' enthaelt.
	*/
   public String getParameterTyp() throws Exception
     {
     try
       {
       String s = m_Element.getXPath();
       int i = s.lastIndexOf('/');
       if (i == -1) return "";
       // For an XPath a/b/c this yields c.
       return s.substring(i + 1);
       }
     catch (Exception ex)
       {
       catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
       return null;      
       }
   }


  /**
   * Shifts the value right 32 times and counts the set low bits, so all 32 bits are covered even
   * for negative input. Example: 5 gives 2, and -1 gives 32.
   */
  public int countBits(int iValue) throws Exception
    {
    try
      {
      int x; 
      int iCount = 0;
      for (x = 0; x < 32; x++)
        {
        if ((iValue & 1) != 0)
          iCount++;      
        iValue = iValue >> 1;
        }
      return iCount;
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
      return 0;      
      }
    }
  
    
  /**
   * True only when every bit of the mask is set in the value. Example: testBit(24, 8) is true,
   * while testBit(24, 12) is false because bit 4 is missing; a mask of 0 always gives true.
   */
  public boolean testBit(int iValue, int iBitNr) throws Exception
    { 
	return ((iValue & iBitNr) == iBitNr);
	}
    

  public boolean DatumLiegtInZukunft(String sDatum) throws Exception
    { 
    try
      {
      // Empty or null input counts as not in the future.
      if (sDatum == null || sDatum.equals("")) { return false; }
    
      boolean bReturn = false;
      SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      // Lenient parsing rolls overflowing fields forward, so 2020-02-30 is read as 2020-03-01
      // instead of failing. Unreadable text leaves the result false.
      sdfSciphoxFormat.setLenient(true);
      try 
        {
        Date datum = sdfSciphoxFormat.parse(sDatum);
        // The parsed date is midnight at the start of that day in the default time zone. Today's
        // date is therefore never after the current time and counts as not in the future.
        if (datum.after(Calendar.getInstance().getTime()))
          bReturn = true;
        }
      catch (ParseException ex) { }
      sdfSciphoxFormat.setLenient(false);
      return bReturn;        
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
      return false;      
      }

    }

    
  public boolean datumBevor(String sDatum1, String sDatum2) throws Exception
    { 
    try
      {
      // A missing date on either side gives false.
      if (sDatum1 == null || sDatum1.equals("") || sDatum2 == null || sDatum2.equals("")) { return false; }
    
      boolean bReturn = false;
      SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      sdfSciphoxFormat.setLenient(true);
      try 
        {
        Date datum1 = sdfSciphoxFormat.parse(sDatum1);
        Date datum2 = sdfSciphoxFormat.parse(sDatum2);
        // The comparison is strict: equal dates give false, while 2020-01-31 before 2020-02-01
        // gives true.
        if (datum1.before(datum2))
          bReturn = true;
        }
      catch (ParseException ex) { }
      sdfSciphoxFormat.setLenient(false);
      return bReturn;        
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
      return false;      
      }

    }
    
    
  public int berechneAlter(int iTagGeb, int iMonatGeb, int iJahrGeb, 
                           int iTag, int iMonat, int iJahr) throws Exception
    { 
    try
      {
      if (iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr)
        {
        // Geburtsdatum und Ereignisdatum sind gleich. Damit das Alter eindeutig erkannt wird,
        // soll ihm der Wert -1 zugeordnet werden.
        return -1;
        }
    	
      int alter = -1;
      // Age is the year difference, less one if the birthday has not yet come in the event year.
      // Example: born 15.6.1980, an event on 14.6.2020 gives 40 - 1 = 39, and one on 15.6.2020
      // gives 40.
      alter = iJahr - iJahrGeb;
      if (iMonat < iMonatGeb)
        alter--;    
      else if (iMonat == iMonatGeb && iTag < iTagGeb)
        alter--;
      return alter;
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
      return 0;      
      }

    }
    
    
  public void allgemeineAnamnese(String sDMPModul, int nPatientenalter, 
                                 boolean bKoerpergroesse, boolean bKoerpergewicht, 
                                 double dKoerpergroesse, int nKoerpergewicht, 
                                 String sKoerpergroesse, 
                                 boolean bBlutdruckSystolisch, boolean bBlutdruckDiastolisch, 
                                 int nBlutdruckSystolisch, int nBlutdruckDiastolisch, 
                                 String sBlutdruckSystolisch, String sBlutdruckDiastolisch,
                                 int nRaucher, int nBegleiterkrankungen) throws Exception
    {
	try
      {
      // A missing module name stops all further checks after DMP-026, and an unknown one stops
      // them after DMP-027.
      if (sDMPModul == null || sDMPModul.equals(""))
        {
        m_MeldungPool.addMeldung("DMP-026");
        return;
        }
      if (!sDMPModul.equals("ASTHMA") 
        && !sDMPModul.equals("COPD") 
        && !sDMPModul.equals("KHK") 
        && !sDMPModul.equals("DIABETES1") 
        && !sDMPModul.equals("DIABETES2")
        && !sDMPModul.equals(m_sDMPModul))  
        {
        m_MeldungPool.addMeldung("DMP-027", sDMPModul);
        return;
        }
      if (!bKoerpergroesse)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
      if (!bKoerpergewicht)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

      // Height is expected in metres between 0 and 2.5. Only an in-range value is checked against
      // the pattern of one character, a dot and two characters, so 1.75 passes and 1.8 draws
      // DMP-022.
      if ( dKoerpergroesse < 0 || dKoerpergroesse > 2.5)
        m_MeldungPool.addMeldung("DMP-021");
      else if (!Pattern.matches(".\\...", sKoerpergroesse))
        m_MeldungPool.addMeldung("DMP-022");

      if (nKoerpergewicht  < 0 || nKoerpergewicht > 300)
        m_MeldungPool.addMeldung("DMP-023");
      
      // Blutdruck
      if (bBlutdruckSystolisch != bBlutdruckDiastolisch)
        m_MeldungPool.addMeldung("DMP-045");
      // Both pressure values are mandatory except for ASTHMA patients under 18.
      boolean bBlutdruckObligatorisch = true;
      if (sDMPModul.equals("ASTHMA") && nPatientenalter < 18)
        bBlutdruckObligatorisch = false;        
      if (bBlutdruckObligatorisch)
        {
        if (!bBlutdruckSystolisch)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
        if (!bBlutdruckDiastolisch)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
        }
      // Range checks apply only to values that are present: systolic must lie between 50 and 300,
      // diastolic between 30 and 180.
      if (bBlutdruckSystolisch && (nBlutdruckSystolisch < 50 || nBlutdruckSystolisch > 300))
        m_MeldungPool.addMeldung("DMP-014");
      if (bBlutdruckDiastolisch && (nBlutdruckDiastolisch < 30 || nBlutdruckDiastolisch > 180))
        m_MeldungPool.addMeldung("DMP-017");
      if (bBlutdruckSystolisch && bBlutdruckDiastolisch)
        {
        // Equal values also fail, so 120 over 120 draws DMP-016.
        if (nBlutdruckSystolisch <= nBlutdruckDiastolisch)
          m_MeldungPool.addMeldung("DMP-016");
        }
      
      // Raucher               
      boolean bRaucherObligatorisch = true;
      // Smoking status is optional only for this module's own patients under 12. For every other
      // module, and at age 12 or older, a value of 0 draws DMP-002.
      if (sDMPModul.equals(m_sDMPModul)) 
        bRaucherObligatorisch = false;
      if (nPatientenalter >= 12)
        bRaucherObligatorisch = true;
      if (bRaucherObligatorisch && nRaucher == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
      // More than one set bit means several smoker answers were ticked at once.
      if (countBits(nRaucher) > 1)
        m_MeldungPool.addMeldung("DMP-012", "Raucher");

      // Begleiterkrankungen
      if (nBegleiterkrankungen == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
      // Each module draws DMP-044 when its own Begleiterkrankungen bit is set: 8 for KHK, 128 for
      // ASTHMA, 256 for COPD and 512 for this module.
      if (sDMPModul.equals("KHK") && testBit(nBegleiterkrankungen, 8))
        m_MeldungPool.addMeldung("DMP-044");
      if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterkrankungen, 128))
        m_MeldungPool.addMeldung("DMP-044");
      if (sDMPModul.equals("COPD") && testBit(nBegleiterkrankungen, 256))
        m_MeldungPool.addMeldung("DMP-044");
      if (sDMPModul.equals(m_sDMPModul) && testBit(nBegleiterkrankungen, 512))
        m_MeldungPool.addMeldung("DMP-044");
      // Bit 65536 must stand alone; for example, 65536 plus 8 has two bits and draws DMP-018.
      if (testBit(nBegleiterkrankungen, 65536) && countBits(nBegleiterkrankungen) > 1)
        m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
      if (countBits(nBegleiterkrankungen) == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
      }     
    }
    
  
  /** 
   * Initialisiert das Event-Handling. 
   * 
   * @exception XPMException
   * Bei Fehlern wird eine Exception geworfen.
   */
  public void elementStart() throws XPMException
    {
    // init clears the date-test switch first, so the switch is true only when the current data
    // pool holds exactly the string true.
    init();
    try
      {
      System.out.println("Start ...");
      
      String str = m_DatenPool.getString("deactivateDateTest");
	  if (str != null && str.equals("true"))
		isDateTestDeactivated = true;
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Initialisierung");
      }
    }

      
  /** 
   * Listet alle angefallenen Meldungen auf 
   * (@see AusgabeReport) 
   * 
   * @exception XPMException
   * Bei Fehlern wird eine Exception geworfen.
   */
  public void elementEnde() throws XPMException
    {
    try
      {
      // Titles depend on both flags, and the A variant also appends a marker to the package
      // version.
      if (m_bASatz)
        {
        if (m_bFolgeDoku) 
          FehlerListe.addParameter("TITEL",  "Prüfprotokoll Verlaufsdokumentation Chronischer Rückenschmerz (Anlage a)");
        else
          FehlerListe.addParameter("TITEL",  "Prüfprotokoll erstmalige Dokumentation Chronischer Rückenschmerz (Anlage a)");
		FehlerListe.addParameter("PAKET_VERSION",  m_Profile.getPaketVersion() + "  - A-Version");
        }
      else
        {
        if (m_bFolgeDoku) 
          FehlerListe.addParameter("TITEL",  "Prüfprotokoll Verlaufsdokumentation Chronischer Rückenschmerz");
        else
          FehlerListe.addParameter("TITEL",  "Prüfprotokoll erstmalige Dokumentation Chronischer Rückenschmerz");
		FehlerListe.addParameter("PAKET_VERSION",  m_Profile.getPaketVersion());        
        }
      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
      
      // KT-Version
      if (KTStamm.isValid())
        {
        EhdHeader header = KTStamm.getHeader();
        if (header != null) 
          {
          // KT_VERSION joins the document type and interface version with no separator. It then
          // adds the quarter with its first slash removed, the provider and the header date,
          // separated by slashes.
          String sVersion = header.getDokumentTyp()
                                      + header.getInterfaceVersion() + "/"
                                      + header.getQuartal().toString().replaceFirst("/", "") + "/"
                                      + header.getProvider() + "/"
                                      + header.getDatum();
          FehlerListe.addParameter("KT_VERSION",  sVersion);
          }
        }
      // A missing or non-numeric return code throws here. That skips the result text and all
      // counts below and goes to catchException.
      int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      FehlerListe.addParameter("ERGEBNIS_TEXT",  m_Ergebnistext[nReturnCode]);
      FehlerListe.addParameter("RETURN_CODE", Integer.valueOf(nReturnCode));
      FehlerListe.addParameter("INFOS",     String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER",    String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH",   String.valueOf(m_MeldungPool.getCancelErrorCounts()));
      }
    catch (Exception ex)
      {
      catchException(ex, "XPMEventHandler", "Prüfung");
      }
    
    }

    
  public void init() throws XPMException
    {
    // Called from elementStart, so the switch from one start does not carry into the next.
    isDateTestDeactivated = false;
    }

    
  /**
   * Must be called before the profile constructor to affect which error list is chosen; the report
   * titles read the flag later, when they are filled.
   */
  public static void setIsAsatz(boolean b) 
    { m_bASatz = b; }


  public static void setIsVerlaufsdoku(boolean b) 
    { m_bFolgeDoku = b; }      
  }
