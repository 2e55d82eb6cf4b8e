/*
 * Base event handler for the osteoporosis DMP checks. It holds static references to the master
 * tables, the error and statistics reports and the run profile, and it provides shared parsers and
 * checks that record findings as message codes in m_MeldungPool. Every instance shares these
 * statics. The Profile constructor fills them and picks the A-Satz or regular error list from
 * m_bASatz, so setIsAsatz must be called before that constructor. elementStart resets and reads
 * the date-test switch, elementEnde fills the per-file protocol, and fillStatisticReport fills the
 * run-wide statistics. Unexpected exceptions go to catchException, and the method then returns a
 * fallback value.
 */
package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

  public class XPMEventHandler
    extends PruefEventHandler
  {
    /**
     * Master-table singletons are static, so every handler instance sees whichever instances the
     * most recent Profile constructor fetched.
     */
    protected static XPMKTStamm             KTStamm;
    protected static XPMDMPTabelle          DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle          WOPTabelle;

    /**
     * Either the A-Satz or the regular error list, chosen once in the Profile constructor from
     * m_bASatz; elementEnde and fillStatisticReport write their protocol parameters here.
     */
    protected static AusgabeReport FehlerListe;
    protected static XPMStatistikListe      StatistikListe;
    protected static final String  m_sDMPModul = "OSTEOPOROSE";

    /**
     * Chooses between the progress-documentation and first-documentation report titles; set
     * through setIsVerlaufsdoku.
     */
    protected static boolean       m_bFolgeDoku = false;
    /**
     * Chooses the A-Satz error list and the "(Anlage a)" titles; it must be set before the Profile
     * constructor runs, because the error list is picked there.
     */
    protected static boolean       m_bASatz     = false;

    /**
     * Indexed by XPM_RETURN_CODE in elementEnde, so codes 0 to 3 map to Ok, Warnung, Fehlerhaft
     * and Abbruch.
     */
    protected static final String[] m_Ergebnistext = {
        "Ok", "Warnung", "Fehlerhaft", "Abbruch"              
    };

    /**
     * Reset to false by init and set only when the data pool value "deactivateDateTest" is exactly
     * "true".
     */
    protected static boolean       isDateTestDeactivated = false;
    protected static Profile       m_Profile;

  /**
   * Sets no statics, so it relies on an earlier Profile constructor having filled them.
   */
  protected XPMEventHandler(String sXPath) 
    throws de.pridatix.xpm.core.XPMException
  {
    super(sXPath);
  }
  /**
   * Overwrites the shared profile, tables and reports for all instances.
   */
  protected XPMEventHandler(String sXPath, Profile profile)
    throws de.pridatix.xpm.core.XPMException
  {
    super(sXPath);

    m_Profile = profile;

    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle  = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();

    // This choice is fixed at construction; changing m_bASatz later switches the titles but not
    // the list.
    if (m_bASatz) 
      FehlerListe = XPMFehlerListeAsatz.getInstance();
    else
      FehlerListe = XPMFehlerListe.getInstance();

    StatistikListe = XPMStatistikListe.getInstance();
  }
  /**
   * Parses a yyyy-MM-dd value strictly. On failure it records DMP-036 with the field name and
   * returns null, so callers must check for null before using the date.
   */
  public Date getDatum(String sValue, String sFeld)
    throws Exception
  {
    try 
    { 
      SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      Date dateReturn = new Date();

      // Strict parsing fails on out-of-range parts, so "2009-13-01" is reported as DMP-036.
      m_SciphoxFormat.setLenient(false);
      try
      {
        dateReturn = m_SciphoxFormat.parse(sValue);
      }
      catch (ParseException ex)
      {
        m_MeldungPool.addMeldung("DMP-036",sFeld);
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
   * Statistikliste wird mit Daten gefüllt.
   * @throws de.pridatix.xpm.core.XPMException
   * Generelle Exception
   */
  public final void fillStatisticReport()
    throws de.pridatix.xpm.core.XPMException
    {
    try
    {
      // Builds a title from four combinations of the A-Satz and progress-documentation flags.
      StringBuffer sTitel = null;

      if (m_bASatz)
      {
        if (m_bFolgeDoku)
          sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Osteoporose (Anlage a)");
        else
          sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Osteoporose (Anlage a)");

        // The version goes to the error list, not to the statistics list, and the A-Satz variant
        // appends "  A-Version".
        FehlerListe.addParameter("PAKET_VERSION", 
        		m_Profile.getPaketVersion() + "  A-Version");
      }
      else
      {
        if (m_bFolgeDoku)
          sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Osteoporose");
        else
          sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Osteoporose");

        FehlerListe.addParameter("PAKET_VERSION", 
        		m_Profile.getPaketVersion());
      }

      StatistikListe.addParameter("TITEL",          sTitel.toString());
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM",   m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT",    m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());

      // Uses the run-wide getRun... counters, while elementEnde uses the per-file counters.
      StatistikListe.addParameter("INFOS",          String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN",      String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER",         String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH",        String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
      // Counts of files by result in the order ok/warning/error/cancel, for example "3/1/0/0".
      String sStatus = (
          String.valueOf(m_MeldungPool.getOkFilesCounts())     + "/" +
          String.valueOf(m_MeldungPool.getWarningFilesCounts()) + "/" +
          String.valueOf(m_MeldungPool.getErrorFilesCounts())   + "/" +
          String.valueOf(m_MeldungPool.getCancelFilesCounts())
          );
      StatistikListe.addParameter("STATUS",         sStatus); 
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }
  /**
   * Each test pairs a type marker with the enrolment bit it requires, for example "_DIABETES2_"
   * with 4. Only the first test in the chain whose marker is present and whose bit is missing adds
   * DMP-067, so at most one such message is recorded. For instance, nEinschreibegrund 6 sets bits
   * 2 and 4, and "_DIABETES1_" then passes.
   */
  public void pruefeDokumentTyp(String sDokumentTyp, int nEinschreibegrund, String filename)
    throws Exception
  {
    try 
    {
      if (sDokumentTyp == null) return;

      if (sDokumentTyp.indexOf("_KHK_") != -1       && !testBit(nEinschreibegrund,1))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_DIABETES1_") != -1&& !testBit(nEinschreibegrund,2))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_DIABETES2_") != -1&& !testBit(nEinschreibegrund,4))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_ASTHMA_") != -1   && !testBit(nEinschreibegrund,8))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_COPD_")    != -1 && !testBit(nEinschreibegrund,16))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_HI_")      != -1 && !testBit(nEinschreibegrund,64))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_CR_")      != -1 && !testBit(nEinschreibegrund,128))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_DEPRESSION_")!= -1&& !testBit(nEinschreibegrund,256))
          m_MeldungPool.addMeldung("DMP-067");
      else
      if (sDokumentTyp.indexOf("_OST_")     != -1 && !testBit(nEinschreibegrund,512))
          m_MeldungPool.addMeldung("DMP-067");

      // Dateiendung muss zum Dokumenttyp passen
      if (filename.lastIndexOf(".") > 0)
        {
        // The suffix runs from the last dot and is lowercased, so ".EEOST" also counts. A name
        // whose only dot is its first character is not checked.
        String suffix = filename.substring(
                            filename.lastIndexOf("."), filename.length()).toLowerCase();

        // Only the suffixes ".eeost" and ".evost" are checked. For example, "x.eeost" with a type
        // ending "_EV" records DMP-067b with the type and suffix, and other suffixes are not
        // compared.
        if (suffix.equals(".eeost")      &&
            !sDokumentTyp.endsWith("_EE")   &&               
            !sDokumentTyp.endsWith("_EE_A"))
          m_MeldungPool.addMeldung("DMP-067b",sDokumentTyp, suffix);
        else
        if (suffix.equals(".evost")      &&
            !sDokumentTyp.endsWith("_EV")   &&              
            !sDokumentTyp.endsWith("_EV_A"))
          m_MeldungPool.addMeldung("DMP-067b",sDokumentTyp, suffix);
        }
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
    }
  }
  /**
   * Compares the file name at the end of each schema location attribute with the configured check
   * schema's file name using endsWith. For example, "schema/dmp_ost.xsd" is reduced to
   * "dmp_ost.xsd" before the comparison. Each attribute can add its own DMP-020, and any mismatch
   * returns false.
   */
  public boolean pruefeXMLSchemaname()
    throws Exception
  {
    try 
    {
      boolean bReturn = true;

      ConfigFile config = 
                (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      // Without a config object in the data pool, no comparison happens and the result stays true.
      if (config != null)
      {
        File schemaConfig = new File(config.getPruefSchema());

        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if (m_sValue.length() > 0)
        {
          File schemaXML    = new File(m_sValue);

          if (!schemaXML.getName().endsWith(schemaConfig.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
            bReturn = false;
          }
        }
        // Checked independently of noNamespaceSchemaLocation, so a document with two mismatching
        // attributes gets two messages.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if (m_sValue.length() > 0)
        {
          File schemaXML    = new File(m_sValue);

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
   * Returns the parsed value, or -1 after recording DMP-011 with field and value; a literal "-1"
   * yields the same number, so only the message pool tells the two apart.
   */
  public int getInt(String sValue, String sFeld)
    throws Exception
    {
    try
    {
      try
      {
        return Integer.parseInt(sValue);
      }
      catch (Exception ex)
      {
        m_MeldungPool.addMeldung("DMP-011", sFeld, sValue);
      }
      return -1;
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
      return 0;
    }
  }
  /**
   * Same pattern as getInt: a parse failure records DMP-010 and returns -1.0.
   */
  public double getDouble(String sValue, String sFeld)
    throws Exception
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
      }
      return -1.0;
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
      return 0.0d;
    }
  }
  /**
   * Returns the last XPath segment of the current element, for example "c" for "/a/b/c", and an
   * empty string if the path has no slash.
   */
  public String getParameterTyp()
    throws Exception
    {
    try
    {
      String sXPath       = m_Element.getXPath();
      int    iSlash       = sXPath.lastIndexOf('/');
      if (iSlash == -1) return "";

      return sXPath.substring(iSlash + 1);
    }
    catch(Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
      return null;
    }
    }
  /**
   * Examines all 32 bit positions exactly once, because the loop count is fixed and each shift
   * brings the next original bit to position 0; for example, 5 gives 2.
   */
  public int countBits(int iValue)
    throws Exception
  {
    try
    {
      int iCount = 0;

      for (int x = 0; x < 32; x++)
      {
        if ( ( iValue & 1) != 0)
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
   * True only when every bit of the mask is set, for example testBit(6, 2) is true and testBit(6,
   * 3) is false; a mask of 0 always yields true.
   */
  public boolean testBit(int iValue, int iBitNr)
    throws Exception
  {
    return (iValue & iBitNr) == iBitNr;
  }
  /**
   * Lenient parsing rolls out-of-range parts over, so "2009-13-01" is read as 2010-01-01.
   * Unparsable text returns false without recording a message. Today's date parses to midnight, so
   * it does not count as future.
   */
  public boolean DatumLiegtInZukunft(String sDatum)
    throws Exception
  {
    try
    {
      if (sDatum == null || sDatum.equals("")) return false;

      boolean bReturn = false;
      SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      sdfSciphoxFormat.setLenient(true);
      try
      {
        Date datum = sdfSciphoxFormat.parse(sDatum);

        if (datum.after(Calendar.getInstance().getTime()))
          bReturn = true;
      }
      catch (ParseException ex) 
      {
      }
      sdfSciphoxFormat.setLenient(false);

      return bReturn;
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
      return false;
    }
  }
  // --------------------------------
  // Datum 1 liegt vor Datum 2.
  // Wenn datum1.equals(~datum2) dann
  // false.
  // --------------------------------
  public boolean datumBevor(String sDatum1, String sDatum2)
    throws Exception
  {
    try
    {
      if (sDatum1 == null || sDatum1.equals("") || 
          sDatum2 == null || sDatum2.equals("")) return false;

      boolean bReturn = false;
      SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      sdfSciphoxFormat.setLenient(true);
      try
      {
        Date datum1 = sdfSciphoxFormat.parse(sDatum1);
        Date datum2 = sdfSciphoxFormat.parse(sDatum2);

        if (datum1.before(datum2))
          bReturn = true;
      }
      catch (ParseException ex) 
      {
      }
      sdfSciphoxFormat.setLenient(false);

      return bReturn;
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
      return false;
    }
  }
  /**
   * Returns the year difference minus one when the birthday has not yet been reached in the
   * reference year. For example, born 15.6.1950 with reference 14.6.2010 gives 60 - 1 = 59.
   * Identical birth and reference dates return -1.
   */
  public int berechneAlter(
          int iTagGeb, int iMonatGeb, int iJahrGeb, 
          int iTag   , int iMonat,    int iJahr)
    throws Exception
  {
    try
    {
      if (iTagGeb  == iTag &&
          iMonatGeb== iMonat &&
          iJahrGeb == iJahr) return -1;

      int alter = -1;
  
      alter = (iJahr - iJahrGeb);
  
      if      (iMonat < iMonatGeb)     alter--;
      else if (iMonat == iMonatGeb &&
               iTag < iTagGeb  )       alter--;
  
      return alter;
    }
    catch (Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
      return 0;
    }
  }
  /**
   * Runs the further checks only when the DMP module is one of the nine listed names. An empty
   * module records DMP-026, and an unknown one records DMP-027, with no further checks.
   */
  public void allgemeineAnamnese(
                     String   sDMPModul,
                     int      nPatientenalter,
                     boolean  bKoerpergroesse,
                     boolean  bKoerpergewicht,
                     double   dKoerpergroesse,
                     int      nKoerpergewicht,
                     String   sKoerpergroesse,
                     boolean  bBlutdruckSystolisch,
                     boolean  bBlutdruckDiastolisch,
                     int      nBlutdruckSystolisch,
                     int      nBlutdruckDiastolisch,
                     String   sBlutdruckSystolisch,
                     String   sBlutdruckDiastolisch,
                     int      nRaucher,
                     int      nBegleiterkrankungen
                    )
    throws Exception
  {
    try
    {
       // Pflicht: DMP-Modul
       if (sDMPModul == null || sDMPModul.equals(""))
          m_MeldungPool.addMeldung("DMP-026");
       else
          if (!(sDMPModul.equals("ASTHMA")         ||
                sDMPModul.equals("COPD")           ||
                sDMPModul.equals("KHK")            || 
                sDMPModul.equals("DIABETES1")      || 
                sDMPModul.equals("DIABETES2")      ||   
                sDMPModul.equals("HERZINSUFFIZIENZ")    ||
                sDMPModul.equals("RÜCKENSCHMERZ")  ||
                sDMPModul.equals("DEPRESSION")     ||
                sDMPModul.equals("OSTEOPOROSE")
              )   
                )
             m_MeldungPool.addMeldung("DMP-027", sDMPModul);
          else
          {
             // Pflicht: Koerpergroesse
             if (!bKoerpergroesse)
               m_MeldungPool.addMeldung("DMP-002","'Körpergröße'");
             // Pflicht: Koerpergewicht
             if (!bKoerpergewicht)
               m_MeldungPool.addMeldung("DMP-002","'Körpergewicht'");

             // Wertebereich: double (0 - 2,5m)
             if (   (dKoerpergroesse < 0) || 
                    (dKoerpergroesse > 2.5))
               m_MeldungPool.addMeldung("DMP-021");
             else
             {
               // Format: eine Vorkomma- und zwei Nachkommastellen
               if (!Pattern.matches(".\\...",sKoerpergroesse))
                  m_MeldungPool.addMeldung("DMP-022");
             }
             // Wertebereich: int (0 - 500kg)
             if (nKoerpergewicht < 0 || nKoerpergewicht > 500)
                m_MeldungPool.addMeldung("DMP-023");

             // Blutdruck-Elemente: Pflicht beide oder keins
             if (bBlutdruckSystolisch != bBlutdruckDiastolisch)
               m_MeldungPool.addMeldung("DMP-045");
             // Blood pressure is required except for ASTHMA patients under 18.
             boolean bBlutdruckObligatorisch = true;

             if (sDMPModul.equals("ASTHMA") && nPatientenalter < 18) 
                bBlutdruckObligatorisch = false;

             if (bBlutdruckObligatorisch)
             {
               if (!bBlutdruckSystolisch)
                 m_MeldungPool.addMeldung("DMP-002","'Blutdruck systolisch'");
               if (!bBlutdruckDiastolisch)
                 m_MeldungPool.addMeldung("DMP-002","'Blutdruck diastolisch'");
             }

             // Wertebereich: int (50 - 300 mmHG)
             if (bBlutdruckSystolisch)
             {
               if (nBlutdruckSystolisch < 50 || nBlutdruckSystolisch > 300)
               m_MeldungPool.addMeldung("DMP-014");
             }
             // Wertebereich: int (30 - 180 mmHG)
             if (bBlutdruckDiastolisch)
             {
               if (nBlutdruckDiastolisch < 30 || nBlutdruckDiastolisch > 180) 
                  m_MeldungPool.addMeldung("DMP-017");
             }
             // Relation: Systolisch groesser als Diastolisch
             if (bBlutdruckSystolisch && bBlutdruckDiastolisch) 
               if (nBlutdruckSystolisch <= nBlutdruckDiastolisch)
                 m_MeldungPool.addMeldung("DMP-016");

             // Pflicht ab 12 Jahren: Raucher, hoechstens ein Bit gesetzt
             if (nRaucher == 0 && nPatientenalter >= 12)
                m_MeldungPool.addMeldung("DMP-002","'Raucher'");
             else if (countBits(nRaucher) > 1)
                m_MeldungPool.addMeldung("DMP-012", "Raucher");

             // Pflicht: Begleiterkrankungen
             if (nBegleiterkrankungen == 0)
             {
              m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
             }
             else
             {
               // Each module forbids its own comorbidity bit; for example, KHK with bit 8 set
               // records DMP-044.
               if (sDMPModul.equals("KHK")        &&  testBit(nBegleiterkrankungen, 8))         
                 m_MeldungPool.addMeldung("DMP-044");

               if (sDMPModul.equals("ASTHMA")     &&  testBit(nBegleiterkrankungen, 128))      
                 m_MeldungPool.addMeldung("DMP-044");

               if (sDMPModul.equals("COPD")       &&  testBit(nBegleiterkrankungen, 256))     
                 m_MeldungPool.addMeldung("DMP-044");

               if (sDMPModul.equals("RÜCKENSCHMERZ") && testBit(nBegleiterkrankungen, 512))     
                 m_MeldungPool.addMeldung("DMP-044");

               // "keine-Begleiterkrankung" darf nicht mit anderen Bits kombiniert werden.
               if (testBit(nBegleiterkrankungen,1<<16) && countBits(nBegleiterkrankungen) > 1)
                 m_MeldungPool.addMeldung("DMP-018","'Begleiterkrankungen'");
             }
             if (countBits(nBegleiterkrankungen) == 0)
                m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
          }
        }
        catch (Exception ex)
        {
          catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
        }
    }

  /**
   * init runs first, so the date-test switch is false unless this run's data pool sets it.
   */
  public void elementStart()
    throws XPMException
  {
      init();

      try 
      {
        System.out.println("Start ...");
        
        String sDeactivateDateTest = 
        	m_DatenPool.getString("deactivateDateTest");
        if (sDeactivateDateTest != null && 
            sDeactivateDateTest.equals("true"))
      		isDateTestDeactivated = true;
      }                                                            
      catch (Exception ex)
      {
        catchException(ex, "XPMEventHandler", "Initialisierung");
      }
  }
  public void elementEnde()
    throws XPMException
  {
    try
    {
      // The A-Satz titles and version text here use "  - A-Version", unlike fillStatisticReport.
      if (m_bASatz)
      {
        if (m_bFolgeDoku)
          FehlerListe.addParameter("TITEL", 
                    "Prüfprotokoll Verlaufsdokumentation Osteoporose (Anlage a)");
        else
          FehlerListe.addParameter("TITEL", 
                    "Prüfprotokoll erstmalige Dokumentation Osteoporose (Anlage a)");

        FehlerListe.addParameter("PAKET_VERSION", 
                  m_Profile.getPaketVersion() + "  - A-Version");
      }
      else
      {
        if (m_bFolgeDoku)
          FehlerListe.addParameter("TITEL", 
                    "Prüfprotokoll Verlaufsdokumentation Osteoporose");
        else
          FehlerListe.addParameter("TITEL", 
                    "Prüfprotokoll erstmalige Dokumentation Osteoporose");

        FehlerListe.addParameter("PAKET_VERSION", 
                  m_Profile.getPaketVersion());
      }

      FehlerListe.addParameter("DATEI",       m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM",       m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT",        m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
      
      // The KT_VERSION line is added only when the master data is valid and has a header. It joins
      // document type and interface version, then quarter, provider and date separated by slashes.
      if (KTStamm.isValid())
      {
        EhdHeader header = KTStamm.getHeader();
        if (header != null)
        {
          String sVersion = 
                 header.getDokumentTyp()    +
                 header.getInterfaceVersion() + "/" +
                 header.getQuartal().toString().replaceFirst("/","") + "/" + // 05/2009 => 052009
                 header.getProvider() + "/" +
                 header.getDatum();
          FehlerListe.addParameter("KT_VERSION", sVersion);
        }
      }
      // The return code from the data pool indexes m_Ergebnistext. A value outside 0 to 3, or a
      // non-numeric value, throws and ends in catchException, and the counters below are then not
      // added.
      int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
       
      FehlerListe.addParameter("INFOS",          String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN",      String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER",         String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH",        String.valueOf(m_MeldungPool.getCancelErrorCounts()));
    }
    catch(Exception ex)
    {
      catchException(ex, "XPMEventHandler", "Prüfung");
    }
  }
  /**
   * Called from elementStart, so each element start clears any earlier date-test deactivation.
   */
  public void init()
    throws XPMException
  {
    isDateTestDeactivated = false;
  }
  public static void setIsAsatz(boolean bIsAsatz)
  {
    m_bASatz = bIsAsatz;
  }
  public static void setIsVerlaufsdoku(boolean bIsVerlaufsdoku)
  {
    m_bFolgeDoku = bIsVerlaufsdoku;
  }
}
