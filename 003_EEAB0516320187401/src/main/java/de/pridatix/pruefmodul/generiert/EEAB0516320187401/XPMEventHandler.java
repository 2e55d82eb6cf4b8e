package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMWOPTabelle;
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
 * Base class of the handlers in this package. Its static fields hold the state shared during a
 * check run: master tables, output lists, profile and flags. Only the two-argument constructor
 * fills them.
 */
public class XPMEventHandler extends PruefEventHandler
{
  protected static XPMKTStamm KTStamm;
  protected static XPMDMPTabelle DMPTabelle;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  protected static XPMWOPTabelle WOPTabelle;
  protected static XPMFehlerListe FehlerListe;
  protected static XPMStatistikListe StatistikListe;
  protected static final String m_sDMPModul = "ASTHMA";
  protected static boolean m_bFolgeDoku = false;
  protected static boolean m_bASatz = false;
  /**
   * Indexed by XPM_RETURN_CODE in elementEnde: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
   */
  protected static final String[] m_Ergebnistext = new String[] { "Ok", 
                                                                  "Warnung",
                                                                  "Fehlerhaft",
                                                                  "Abbruch"
                                                                };
  /**
   * Set from deactivateDateTest in elementStart and reset by init. It suppresses the future-date
   * check on the signature date.
   */
  protected static boolean isDateTestDeactivated = false;
  protected static Profile m_Profile;

  protected XPMEventHandler(String sName)
    throws XPMException { super(sName); }

  protected XPMEventHandler(String sName, Profile profile)
    throws XPMException
  {
    super(sName);

    // These are static assignments, so all handlers see the profile and tables of the last
    // instance built with this constructor.
    m_Profile = profile;

    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }

  /**
   * Liefert das Datum, als Date-Objekt, zurueck.
   * 
   * @param sDatum Datum in Sciphox-Format.
   * @param sFeldname Feldname oder Schluessel.
   *
   * @return Date-Objekt.
   *
   * @throws Exception Im Fehlerfall.
   */
  public Date getDatum(String sDatum, String sFeldname)
    throws Exception
  {
    try
    {
      // A new formatter is created on each call; strict parsing rejects out-of-range fields such
      // as month 13.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      Date date = new Date();

      formatter.setLenient(false);

      // The initial Date is always replaced, either by the parse result or by null.
      try { date = formatter.parse(sDatum); }
      catch (ParseException parseException)
      {
        // Unparseable input raises DMP-036 with the field name only and returns null, so callers
        // must check for null.
        m_MeldungPool.addMeldung("DMP-036", sFeldname);
        date = null;
      }

      formatter.setLenient(false);

      return date;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (getDatum)"); }

    return null;
  }

  /**
   * Fuellt die Statistikdaten für eine Fehlerliste.
   * 
   */
  public final void fillStatisticReport()
    throws XPMException
  {
    try
    {
      StringBuffer sBuffer = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Asthma bronchiale");

      StatistikListe.addParameter("TITEL", sBuffer.toString());
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

      sBuffer = new StringBuffer(String.valueOf(m_MeldungPool.getOkFilesCounts()));
      sBuffer.append('/').append(m_MeldungPool.getWarningFilesCounts());
      sBuffer.append('/').append(m_MeldungPool.getErrorFilesCounts());
      sBuffer.append('/').append(m_MeldungPool.getCancelFilesCounts());

      StatistikListe.addParameter("STATUS", sBuffer.toString());
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (fillStatisticReport)"); }
  }

  /**
   * Prueft, ob der Dokumentationstyp mit den aktivierten DMP-Modulen uebereinstimmt.
   * 
   * @param sDokumentationstyp Der Dokumentationstyp der erstmaligen Dokumentation.
   * @param nModulWahl Die Auswahl der DMP-Module in einem Integerwert (bitcodiert).
   *
   * @return true oder false
   *
   * @throws Exception Im Fehlerfall.
   */
  public boolean pruefeDokumentTyp(String sDokumentationstyp, int nModulWahl)
    throws Exception
  {
    try
    {
      // Module bits are 1 for KHK, 8 for ASTHMA and 16 for COPD. Every marker found in the type
      // must have its bit set. For example, nModulWahl 9 allows KHK and ASTHMA but rejects COPD. A
      // type without any marker passes.
      if ((sDokumentationstyp.indexOf("_KHK_") != -1) &&
          (!testBit(nModulWahl, 1)))
        return false;
      else if ((sDokumentationstyp.indexOf("_ASTHMA_") != -1) &&
               (!testBit(nModulWahl, 8)))
        return false;
      else if ((sDokumentationstyp.indexOf("_COPD_") != -1) &&
               (!testBit(nModulWahl, 16)))
        return false;

      return true;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)"); }

    // Also false when the check itself throws, for example on a null type.
    return false;
  }

  /**
   * Retourniert, ob die Pruefvorgabedatei mit dem in Element 'xsi:nonamespaceSchemalocation'
   * bzw. 'xsi:schemalocation' uebereinstimmt und sich das Element im Pruefdokument befindet.
   *
   * @return false bei Fehler, sonst true.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public boolean pruefeXMLSchemaname()
    throws Exception
  {
    try
    {
      boolean isOK = true;
      // Without a config file there is nothing to compare with, and the check passes.
      ConfigFile configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");

      if (configFile != null)
      {
        File fileXMLSchema = new File(configFile.getPruefSchema());

        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");

        if (m_sValue.length() > 0)
        {
          File fileLocation = new File(m_sValue);

          // Only file names are compared, as a suffix: "x/y/asthma.xsd" matches a configured
          // "asthma.xsd", and so does "my_asthma.xsd".
          if (!fileLocation.getName().endsWith(fileXMLSchema.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", fileLocation.getName(),
                                     fileXMLSchema.getName());

            isOK = false;
          }
        }

        // Both attributes are checked independently, so each mismatch adds its own DMP-020.
        m_sValue = m_Element.getAttributeValue("schemaLocation");

        if (m_sValue.length() > 0)
        {
          File fileLocation = new File(m_sValue);

          if (!fileLocation.getName().endsWith(fileXMLSchema.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", fileLocation.getName(),
                                     fileXMLSchema.getName());

            isOK = false;
          }
        }
      }

      return isOK;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)"); }

    return false;
  }

  /**
   * Prueft den uebergebenen Wert und gibt eine Meldung im Fehlerfall aus.
   * 
   * @param sWert der zu pruefende Wert.
   * @param sFeldname Feldname oder Schluessel.
   * 
   * @return Der Integerwert oder -1 im Fehlerfall.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public int getInt(String sWert, String sFeldname)
    throws Exception
  {
    try
    {
      // A parsed "-1" returns the same value as a failure; only the DMP-011 message tells them
      // apart.
      try { return Integer.parseInt(sWert); }
      catch (Exception exception)
      {
        m_MeldungPool.addMeldung("DMP-011", sFeldname, sWert);
        return -1;
      }
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (getInt)"); }

    // Reached only if reporting the message itself throws.
    return 0;
  }

  /**
   * Prueft den uebergebenen Wert und gibt eine Meldung im Fehlerfall aus.
   * 
   * @param sWert der zu pruefende Wert.
   * @param sFeldname Feldname oder Schluessel.
   * 
   * @return Der Double-Wert oder -1 im Fehlerfall.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public double getDouble(String sWert, String sFeldname)
    throws Exception
  {
    try
    {
      // A parsed "-1" returns the same value as a failure; only the DMP-010 message tells them
      // apart.
      try { return Double.parseDouble(sWert); }
      catch (Exception exception)
      {
        m_MeldungPool.addMeldung("DMP-010", sFeldname, sWert);
        return -1.0;
      }
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (getDouble)"); }

    return 0.0;
  }

  /**
   * Liefert den Parameter-Typ zurueck.
   * @return Parameter-Typ, leer wenn der XPath keinen '/' enthaelt, oder null im Fehlerfall.
   *
   * @throws Exception Im Fehlerfall.
   */
  public String getParameterTyp()
    throws Exception
  {
    try
    {
      String sParameter = m_Element.getXPath();
      // Returns the last XPath step; for example, ".../Beobachtung/Parameter" gives "Parameter".
      int nPos = sParameter.lastIndexOf('/');

      if (nPos == -1)
        return "";

      return sParameter.substring(nPos + 1);
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (getParameterTyp)"); }

    return null;
  }

  /**
   * Zaehlt die Anzahl der gesetzten Bitwerte.
   * 
   * @param nWert Zahlenwert.
   * 
   * @return Anzahl der gesetzten Bitwerte.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public int countBits(int nWert)
    throws Exception
  {
    try
    {
      int nAnzahl = 0;

      // Only the low 16 bits are counted; for example, 0x10001 counts as 1.
      for (int i=0; i<16; i++)
      {
        if ((nWert & 1) != 0)
          nAnzahl++;

        nWert >>= 1;
      }

      return nAnzahl;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (countBits)"); }

    return 0;
  }

  /**
   * Prueft, ob das angegebene Bit gesetzt ist.
   * 
   * @param nWert Zahlenwert.
   * @param nBitWert Bitzahlenwert.
   * 
   * @return true oder false.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public boolean testBit(int nWert, int nBitWert)
    throws Exception
  {
    // True only when every bit of nBitWert is set in nWert; a mask of 0 is always true.
    return ((nWert & nBitWert) == nBitWert);
  }

  /**
   * Prueft, ob das Datum in der Zukunft liegt.
   * 
   * @param sDatum Datum in Sciphox-Format.
   * 
   * @return true oder false.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public boolean DatumLiegtInZukunft(String sDatum)
    throws Exception
  {
    try
    {
      // A missing date counts as not in the future.
      if ((sDatum == null) ||
          (sDatum.equals("")))
        return false;

      boolean bReturn = false;
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      formatter.setLenient(true);

      try
      {
        // "Now" includes the time of day, and a parsed date is midnight, so today is not in the
        // future; only tomorrow onward counts.
        if (formatter.parse(sDatum).after(Calendar.getInstance().getTime()))
          bReturn = true;
      }
      catch (ParseException parseException) { }

      formatter.setLenient(false);

      return bReturn;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)"); }

    return false;
  }

  /**
   * Prueft, ob Datum 1 vor Datum 2 liegt.
   * 
   * @param sDatum1 Erstes Datum in Sciphox-Format.
   * @param sDatum2 Zweites Datum in Sciphox-Format.
   * 
   * @return true oder false.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public boolean datumBevor(String sDatum1, String sDatum2)
    throws Exception
  {
    try
    {
      if ((sDatum1 == null) ||
          (sDatum1.equals("")) ||
          (sDatum2 == null) ||
          (sDatum2.equals("")))
        return false;

      boolean bReturn = false;
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      formatter.setLenient(true);

      try
      {
        // This is a strict comparison: equal dates give false, and so does an unparseable date.
        if (formatter.parse(sDatum1).before(formatter.parse(sDatum2)))
          bReturn = true;
      }
      catch (ParseException parseException) { }

      formatter.setLenient(false);

      return bReturn;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (datumBevor)"); }

    return false;
  }

  /**
   * Berechnet das Patientenalter aus einem Geburtstag und einem beliebigen aktuellen Datum.
   * 
   * @param nGebTag Geburtstag.
   * @param nGebMonat Geburtsmonat.
   * @param nGebJahr Geburtsjahr.
   * @param nAktTag Aktueller Tag.
   * @param nAktMonat Aktueller Monat.
   * @param nAktJahr Aktuelles Jahr
   * 
   * @return Das Patientenalter oder -1 wenn Geburts- und Aktuelles Datum gleich sind.
   * 
   * @throws Exception Im Fehlerfall.
   */
  public int berechneAlter(int nGebTag, int nGebMonat, int nGebJahr,
                           int nAktTag, int nAktMonat, int nAktJahr)
    throws Exception
  {
    try
    {
      // The same day returns -1, not 0, so PatientHandler reports it like a negative age.
      if ((nGebTag == nAktTag) &&
          (nGebMonat == nAktMonat) &&
          (nGebJahr == nAktJahr))
        return -1;

      int nAlter = -1;

      // Example: born on day 15 of month 3 of 1980. On day 14 of month 3 of 2020 the age is 40 - 1
      // = 39; on day 15 it is 40.
      nAlter = nAktJahr - nGebJahr;

      if (nAktMonat < nGebMonat)
        nAlter--;
      else if (nAktMonat == nGebMonat)
      {
        if (nAktTag < nGebTag)
          nAlter--;
      }

      return nAlter;
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (berechneAlter)"); }

    return 0;
  }

  /**
   * Prueft die allgemeine Anamnese.
   * 
   * @param sModul Aktives DMP-Modul.
   * @param nPatientenAlter Aktuelles Patientenalter.
   * @param bGroesse Kenner Groesse vorhanden.
   * @param bGewicht Kenner Gewicht vorhanden.
   * @param dWert Zu pruefender Wert (0 bis 2.5).
   * @param nDauer Zu pruefender Wert (0 bis 300).
   * @param sDauer Wert, der dem Format x.xx entsprechen muss.
   * @param bSystolisch Kenner, systolischer Blutdruck vorhanden.
   * @param bDiastolisch Kenner, diatolischer Blutdruck vorhanden.
   * @param nSystolisch systolischer Blutdruckwert.
   * @param nDiastolisch diatolischer Blutdruckwert.
   * @param sSystolisch systolischer Blutdruckwert.
   * @param sDiastolisch diatolischer Blutdruckwert.
   * @param nRaucherInt Integerwert des kodierten Rauchers.
   * @param nBegleitInt Integerwert der kodierten Begleiterkrankungen.
   *
   * @throws Exception Im Fehlerfall.
   */
  public void allgemeineAnamnese(String  sModul,
                                 int     nPatientenAlter,
                                 boolean bGroesse,
                                 boolean bGewicht,
                                 double  dWert,
                                 int     nDauer,
                                 String  sDauer,
                                 boolean bSystolisch,
                                 boolean bDiastolisch,
                                 int     nSystolisch,
                                 int     nDiastolisch,
                                 String  sSystolisch,
                                 String  sDiastolisch,
                                 int     nRaucherInt,
                                 int     nBegleitInt)
    throws Exception
  {
    try
    {
      // A missing or unknown module ends all further checks after DMP-026 or DMP-027.
      if ((sModul == null) ||
          (sModul.equals("")))
      {
        m_MeldungPool.addMeldung("DMP-026");
        return;
      }
      else if ((!sModul.equals("ASTHMA")) &&
               (!sModul.equals("COPD")) &&
               (!sModul.equals("KHK")) &&
               (!sModul.equals("DIABETES1")) &&
               (!sModul.equals("DIABETES2")))
      {
        m_MeldungPool.addMeldung("DMP-027", sModul);
        return;
      }

      if (!bGroesse)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

      if (!bGewicht)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

      // The format of sDauer is checked only when dWert lies between 0 and 2.5 inclusive.
      if ((dWert < 0) ||
          (dWert > 2.5))
        m_MeldungPool.addMeldung("DMP-021");
      else
      {
        // The pattern is any character, a literal dot, then two characters, matching the whole
        // string. "1.75" matches; "1,75" and "1.7" do not.
        if (!Pattern.matches(".\\...", sDauer))
          m_MeldungPool.addMeldung("DMP-022");
      }

      if ((nDauer < 0) ||
          (nDauer > 300))
        m_MeldungPool.addMeldung("DMP-023");

      // DMP-045 is raised when exactly one of the two blood pressure values is present.
      if (bSystolisch != bDiastolisch)
        m_MeldungPool.addMeldung("DMP-045");

      boolean bBlutdruckPflicht = true;

      // Blood pressure is mandatory except for ASTHMA patients younger than 18.
      if ((sModul.equals("ASTHMA")) &&
          (nPatientenAlter < 18))
        bBlutdruckPflicht = false;

      if (bBlutdruckPflicht)
      {
        if (!bSystolisch)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");

        if (!bDiastolisch)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
      }

      if (bSystolisch)
      {
        // Valid ranges, inclusive: systolic 50 to 300, diastolic 30 to 180.
        if ((nSystolisch < 50) ||
            (nSystolisch > 300))
          m_MeldungPool.addMeldung("DMP-014");

        // A separator in the raw text raises DMP-015 even when the integer value is in range.
        if ((sSystolisch.indexOf(',') != -1) ||
            (sSystolisch.indexOf('.') != -1))
          m_MeldungPool.addMeldung("DMP-015", sSystolisch);
      }

      if (bDiastolisch)
      {
        if ((nDiastolisch < 30) ||
            (nDiastolisch > 180))
          m_MeldungPool.addMeldung("DMP-017");

        if ((sDiastolisch.indexOf(',') != -1) ||
            (sDiastolisch.indexOf('.') != -1))
          m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
      }

      // Checked only when both values are present; systolic must be greater than diastolic.
      if ((bSystolisch) &&
          (bDiastolisch) &&
          (nSystolisch <= nDiastolisch))
        m_MeldungPool.addMeldung("DMP-016");

      // nRaucherInt is a bit set: 0 means no choice was made, and more than one bit set raises
      // DMP-012.
      if (nRaucherInt == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Raucher'");

      if (countBits(nRaucherInt) > 1)
        m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

      if (nBegleitInt == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

      // Per module, bit 128 (ASTHMA), 256 (COPD) or 8 (KHK) raises DMP-044.
      if ((sModul.equals("ASTHMA")) &&
          (testBit(nBegleitInt, 128)))
        m_MeldungPool.addMeldung("DMP-044");

      if ((sModul.equals("COPD")) &&
          (testBit(nBegleitInt, 256)))
        m_MeldungPool.addMeldung("DMP-044");

      if ((sModul.equals("KHK")) &&
          (testBit(nBegleitInt, 8)))
        m_MeldungPool.addMeldung("DMP-044");

      // Bit 512 must not be combined with any other bit.
      if ((testBit(nBegleitInt, 512)) &&
          (countBits(nBegleitInt) > 1))
        m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");

      // Only the low 16 bits are counted. For 0, this check and the one above both add DMP-002.
      if (countBits(nBegleitInt) == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung (allgemeineAnamnese)"); }
  }

/*** Callback-Methoden ***/

  public void elementStart()
    throws XPMException
  {
    // init runs first, so flags from an earlier run are cleared before deactivateDateTest is read.
    init();

    try
    {
      String sValue = m_DatenPool.getString("deactivateDateTest");

      // Only the exact string "true" turns the date test off.
      if ((sValue != null) &&
          (sValue.equals("true")))
        isDateTestDeactivated = true;

      System.out.println("Start ...");
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Initialisierung"); }
  }

  public void elementEnde()
    throws XPMException
  {
    try
    {
      if (m_bASatz)
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Asthma bronchiale (Anlage a)");
      else
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Asthma bronchiale");

      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

      if (KTStamm.isValid())
      {
        EhdHeader header = KTStamm.getHeader();

        if (header != null)
        {
          // The KT version is document type plus interface version, then quarter, provider and
          // date, separated by "/". The first "/" inside the quarter is removed.
          String sVersion = new StringBuffer(header.getDokumentTyp()).
                              append(header.getInterfaceVersion()).
                              append('/').
                              append(header.getQuartal().toString().replaceFirst("/", "")).
                              append('/').
                              append(header.getProvider()).
                              append('/').
                              append(header.getDatum()).toString();

          FehlerListe.addParameter("KT_VERSION", sVersion);
        }
      }

      // XPM_RETURN_CODE must be 0 to 3 to index m_Ergebnistext. A missing or non-numeric value
      // throws and goes to catchException, so the remaining parameters are not set.
      int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
      FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
    }
    catch (Exception exception) { catchException(exception, "XPMEventHandler", "Prüfung"); }
  }

  /**
   * Resets the per-run static flags; elementStart calls this before reading deactivateDateTest.
   */
  public void init()
    throws XPMException
  {
    m_bFolgeDoku = false;
    m_bASatz = false;
    isDateTestDeactivated = false;
  }
}
