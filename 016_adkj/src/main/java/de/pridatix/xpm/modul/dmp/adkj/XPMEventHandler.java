/*
 * Base handler for the ADKJ check module; it keeps state shared through static fields and offers
 * helpers to the element handlers. The two-argument constructor fills the static master tables,
 * the error list and the statistics list, and picks the A-record or the standard error list from
 * m_bASatz, so setIsAsatz has to be called before it. elementStart resets and then reads the
 * date-test switch, elementEnde writes per-file header values and counts into the error list, and
 * fillStatisticReport writes run-wide totals into the statistics list. The other methods parse
 * numbers and dates, compare dates, count and test bits, compute an age and check general
 * anamnesis values, reporting problems through m_MeldungPool.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Spezieller Eventhandler mit gemeinsamen Funktionen.
 */

public class XPMEventHandler extends PruefEventHandler
{
    /**
     * These statics are shared by every handler instance and are assigned only in the two-argument
     * constructor, so they stay null until one such handler has been built.
     */
    protected static XPMKTStamm KTStamm;
    protected static XPMDMPTabelle DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle WOPTabelle;
    /**
     * Holds either the A-record error list or the standard one, depending on m_bASatz at the time
     * of construction.
     */
    protected static AusgabeReport FehlerListe;
    protected static XPMStatistikListe StatistikListe;

    protected static final String m_sDMPModul = "ADKJ";
    /**
     * Selects the follow-up titles instead of the initial-documentation titles in both reports;
     * set through setIsVerlaufsdoku.
     */
    protected static boolean m_bFolgeDoku = false;
    protected static boolean m_bASatz = false;
    /**
     * Indexed by the XPM_RETURN_CODE value in elementEnde, so valid codes are 0 to 3; any other
     * code throws there and ends in catchException.
     */
    protected static final String m_Ergebnistext[] =
        {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
    /**
     * Reset to false by init and set to true by elementStart when the data pool entry
     * deactivateDateTest equals "true"; Service_tmrHandler reads it to skip its future-date
     * message.
     */
    protected static boolean isDateTestDeactivated = false;
    protected static Profile m_Profile;

    /**
     * XPMEventHandler Constructor
     */
    protected XPMEventHandler(String sXPath)
        throws XPMException
    {
        // Leaves all static fields as they are, so handlers built this way rely on an earlier
        // two-argument construction.
        super(sXPath);
    }

    /**
     * XPMEventHandler Constructor
     */
    protected XPMEventHandler(String sXPath, Profile profile)
        throws XPMException
    {
        super(sXPath);

        // Every two-argument construction overwrites the shared profile, tables and report
        // references.
        m_Profile = profile;

        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();

        // m_bASatz is read at this point only, so a later setIsAsatz call does not change which
        // error list is used until the next two-argument construction.
        if (m_bASatz)
            FehlerListe = XPMFehlerListeAsatz.getInstance();
        else
            FehlerListe = XPMFehlerListe.getInstance();

        StatistikListe = XPMStatistikListe.getInstance();
    }

    /**
     * fillStatisticReport
     */
    public final void fillStatisticReport() throws XPMException
    {
        try
        {
            StringBuffer sTitel = null;

            // The title depends on both flags, giving four possible texts; the A-record case also
            // adds a suffix to the package version.
            if (m_bASatz)
            {
                if (m_bFolgeDoku)
                    sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Adipositas - Kinder und Jugendliche (Anlage a)");
                else
                    sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Adipositas - Kinder und Jugendliche (Anlage a)");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
            }
            else
            {
                if (m_bFolgeDoku)
                    sTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Dokumentation Adipositas - Kinder und Jugendliche");
                else
                    sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation Adipositas - Kinder und Jugendliche");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            }

            StatistikListe.addParameter("TITEL", sTitel.toString());
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());

            // These are the counts for the whole run, while elementEnde writes the counts for the
            // current file.
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            // Joins the file counts as ok/warning/error/cancel, so 5 ok files, 2 with warnings, 1
            // with errors and none cancelled give "5/2/1/0".
            String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/"
                + m_MeldungPool.getWarningFilesCounts() + "/"
                + m_MeldungPool.getErrorFilesCounts() + "/"
                + m_MeldungPool.getCancelFilesCounts();

            StatistikListe.addParameter("STATUS", sStatus);
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /** Datum ueberpruefen
    *
    */
    public Date getDatum(String sValue, String sFeld)
        throws Exception
    {
        try
        {
            SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
            Date dateReturn = new Date();

            // Strict parsing rejects invalid days instead of rolling them over: "2023-02-30"
            // fails and reports DMP-036. Text after a valid date prefix is ignored.
            m_SciphoxFormat.setLenient(false);
            try
            {
                // A value that does not parse reports DMP-036 with the field name and yields null;
                // any other exception also ends in a null result.
                dateReturn = m_SciphoxFormat.parse(sValue);
            }
            catch (java.text.ParseException ex)
            {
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
    * Pruefe XML-Dokumententyp
    */
    public boolean pruefeDokumentTyp(String sDokumentTyp, int nEinschreibegrund)
        throws Exception
    {
        try
        {
            // Adipositas
            if (sDokumentTyp.indexOf("_ADKJ_") != -1 && !testBit(nEinschreibegrund, 4096))
                return false;
            if (sDokumentTyp.indexOf("_ASTHMA_") != -1 && !testBit(nEinschreibegrund, 8))
                return false;
            if (sDokumentTyp.indexOf("_COPD_") != -1 && !testBit(nEinschreibegrund, 16))
                return false;

            return true;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
        }
        return false;
    }

    /**
    * Pruefe XML-Schemaname
    */
    public boolean pruefeXMLSchemaname()
        throws Exception
    {
        try
        {
            boolean bReturn = true;
            // Without a configuration object in the data pool no comparison is made and the result
            // is true.
            ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

            if (config != null)
            {
                File schemaConfig = new File(config.getPruefSchema());

                // Both schema attributes are checked, and each one whose file name does not end
                // with the configured schema file name reports DMP-020 on its own. An empty
                // attribute is skipped; m_sValue is overwritten as a side effect.
                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                if (m_sValue.length() > 0)
                {
                    File schemaXML = new File(m_sValue);

                    if (!schemaXML.getName().endsWith(schemaConfig.getName()))
                    {
                        m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
                        bReturn = false;
                    }
                }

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
        }
        return false;
    }

    /** getInt
    *
    */
    public int getInt(String sValue, String sFeld)
        throws Exception
    {
        try
        {
            try
            {
                // A value that does not parse reports DMP-011 with field and value and returns -1.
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

    /** getDouble
    *
    */
    public double getDouble(String sValue, String sFeld)
        throws Exception
    {
        try
        {
            try
            {
                // A value that does not parse reports DMP-010 with field and value and returns -1.
                return Double.parseDouble(sValue);
            }
            catch (Exception ex)
            {
                m_MeldungPool.addMeldung("DMP-010", sFeld, sValue);
                return -1;
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
            return 0;
        }
    }

    /**
    * Letztes Element des XPath (nach dem letzten '/')
    */
    public String getParameterTyp()
        throws Exception
    {
        try
        {
            String sXPath = m_Element.getXPath();

            // For "a/b/c" this returns "c"; a path without a slash gives "", and an exception
            // gives null.
            int iSlash = sXPath.lastIndexOf('/');
            if (iSlash == -1)
                return "";
            else
                return sXPath.substring(iSlash + 1);
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
        }
        return null;
    }

    /**
    * Anzahl der gesetzten Bits
    */
    public int countBits(int iValue)
        throws Exception
    {
        try
        {
            int iCount = 0;

            // Exactly 32 iterations cover every bit of an int, including the sign bit that the
            // shift copies in, so 5 gives 2 and -1 gives 32.
            for (int x = 0; x < 32; x++)
            {
                if ((iValue & 1) != 0)
                    iCount++;
                iValue >>= 1;
            }

            return iCount;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
        }
        return 0;
    }

    /**
    * Die Funktion testet ein bestimmtes Bit in 'iValue'
    */
    public boolean testBit(int iValue, int iBitNr)
        throws Exception
    {
        // True only when every bit of the mask is set: 6 with mask 2 is true, 6 with mask 3 is
        // false, and mask 0 is always true.
        return ((iValue & iBitNr) == iBitNr);
    }

    /**
    * Datum in Zukunft
    */
    public boolean DatumLiegtInZukunft(String sDatum)
        throws Exception
    {
        try
        {
            // An empty or unreadable date counts as not in the future. The date is parsed to
            // midnight and compared with the current time including the time of day, so today's
            // date gives false.
            if (sDatum == null || sDatum.equals(""))
                return false;

            boolean bReturn = false;
            SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

            // Lenient parsing rolls invalid days over, so "2023-02-30" is read as 2 March 2023.
            sdfSciphoxFormat.setLenient(true);
            try
            {
                java.util.Date datum = sdfSciphoxFormat.parse(sDatum);
                Calendar heute = Calendar.getInstance();

                if (datum.after(heute.getTime()))
                    bReturn = true;
            }
            catch (ParseException foo)
            {
            }
            sdfSciphoxFormat.setLenient(false);

            return bReturn;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
        }
        return false;
    }

    /**
     * Liegt sDatum1 VOR sDatum2?
     * Format des Datums ist "yyyy-MM-dd"
    */
    public boolean datumBevor(String sDatum1, String sDatum2)
        throws Exception
    {
        try
        {
            // The comparison is strict, so equal dates give false, as do a missing date and one
            // that cannot be parsed.
            if (sDatum1 == null || sDatum1.equals("") || sDatum2 == null || sDatum2.equals(""))
                return false;

            boolean bReturn = false;
            SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

            sdfSciphoxFormat.setLenient(true);
            try
            {
                java.util.Date datum1 = sdfSciphoxFormat.parse(sDatum1);
                java.util.Date datum2 = sdfSciphoxFormat.parse(sDatum2);

                if (datum1.before(datum2))
                    bReturn = true;
            }
            catch (ParseException foo)
            {
            }
            sdfSciphoxFormat.setLenient(false);

            return bReturn;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
        }
        return false;
    }

    /**
    * Berechnet das Patientenalter
    */
    public int berechneAlter(int iTagGeb, int iMonatGeb, int iJahrGeb, int iTag, int iMonat, int iJahr)
        throws Exception
    {
        try
        {
            // Test 0: Geburtsdatum darf nicht = eingelesenes Datum sein
            if (iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr)
                return -1;

            // Berechnung...
            int alter = -1;

            alter = iJahr - iJahrGeb;
            // With birth day and month both 0, only the year difference counts.
            if (iTagGeb == 0 && iMonatGeb == 0)
                return alter;

            // The year difference drops by one until the birthday is reached: birth 15.03.2010 and
            // reference 14.03.2020 give 10 - 1 = 9, and reference 15.03.2020 gives 10.
            if (iMonat < iMonatGeb)
                alter--;
            else if ((iMonat == iMonatGeb) && (iTag < iTagGeb))
                    alter--;

            return alter;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
        }
        return 0;
    }

    /** Allgemeine Informationen, Anamnese pruefen
    *
    */
    public void allgemeineAnamnese(String sDMPModul,
                                   int nPatientenalter, boolean bKoerpergroesse, boolean bKoerpergewicht,
                                   double dKoerpergroesse, int nKoerpergewicht, String sKoerpergroesse,
                                   boolean bBlutdruckSystolisch, boolean bBlutdruckDiastolisch,
                                   int nBlutdruckSystolisch, int nBlutdruckDiastolisch,
                                   String sBlutdruckSystolisch, String sBlutdruckDiastolisch, int nRaucher, int nBegleiterkrankungen)
        throws Exception
    {
        try
        {
            // DMPModul
            if (sDMPModul == null || sDMPModul.equals(""))
            {
                m_MeldungPool.addMeldung("DMP-026");
                return;
            }
            if (!sDMPModul.equals("ASTHMA") && !sDMPModul.equals("COPD") && !sDMPModul.equals("ADKJ")
                && !sDMPModul.equals("DIABETES1") && !sDMPModul.equals("DIABETES2"))
            {
                m_MeldungPool.addMeldung("DMP-027", sDMPModul);
                return;
            }

            // Koerpergroesse
            if (!bKoerpergroesse)
                m_MeldungPool.addMeldung("DMP-002", "Körpergröße");
            if (!bKoerpergewicht)
                m_MeldungPool.addMeldung("DMP-002", "Körpergewicht");
            // A height from 0 to 2.50 goes on to the format check. The pattern has to match the
            // whole string: one character, a dot, then two characters, so "1.45" passes while
            // "1.5" and "12.45" report DMP-022.
            if (dKoerpergroesse < 0 || dKoerpergroesse > 2.50)
                m_MeldungPool.addMeldung("DMP-021");
            else
            {
                if (!Pattern.matches(".\\...", sKoerpergroesse))
                    m_MeldungPool.addMeldung("DMP-022");
            }

            // Koerpergewicht
            if (nKoerpergewicht < 0 || nKoerpergewicht > 500)
                m_MeldungPool.addMeldung("DMP-023");

            // Raucher
            if (nRaucher == 0 && nPatientenalter >= 12)
                m_MeldungPool.addMeldung("DMP-002", "Raucher");
            if (countBits(nRaucher) > 1)
                m_MeldungPool.addMeldung("DMP-012", "Raucher");

            // Begleiterkrankungen
            if (nBegleiterkrankungen == 0)
                m_MeldungPool.addMeldung("DMP-002", "Begleiterkrankungen");
            // Bit 65536 may not be combined with any other bit, so 65537 reports DMP-018 while
            // 65536 alone does not.
            if (testBit(nBegleiterkrankungen, 65536) && countBits(nBegleiterkrankungen) > 1)
                m_MeldungPool.addMeldung("DMP-018", "Begleiterkrankungen");
        }
        catch (Exception ex)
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
        // init clears the flag first, so the flag only reflects the data pool value read just
        // below.
        init();

        try
        {
            System.out.println("Start ...");
            String str = m_DatenPool.getString("deactivateDateTest");
            if (str != null)
            {
                if (str.equals("true"))
                    isDateTestDeactivated = true;
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Initialisierung");
        }
    }

    /**
    * elementEnde
    */
    public void elementEnde()
        throws XPMException
    {
        try
        {
            // The title and package version follow the same four cases as in fillStatisticReport,
            // but are written into the error list.
            if (m_bASatz)
            {
                if (m_bFolgeDoku)
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Adipositas - Kinder und Jugendliche (Anlage a)");
                else
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Adipositas - Kinder und Jugendliche (Anlage a)");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
            }
            else
            {
                if (m_bFolgeDoku)
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Adipositas - Kinder und Jugendliche");
                else
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation Adipositas - Kinder und Jugendliche");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            }

            FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

            // The version text joins document type and interface version, then the quarter with
            // its first slash removed, then provider and date, separated by slashes.
            if (KTStamm.isValid())
            {
                EhdHeader header = KTStamm.getHeader();

                if (header != null)
                {
                    String sVersion =
                         header.getDokumentTyp() + header.getInterfaceVersion() + "/" +
                         header.getQuartal().toString().replaceFirst("/", "") + "/" +
                         header.getProvider() + "/" +
                         header.getDatum();

                    FehlerListe.addParameter("KT_VERSION", sVersion);
                }
            }

            // A return code that is not numeric throws here, so the result text and all counts
            // after it are not set.
            int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
            FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
            // These counts belong to the current file, unlike the run counts in
            // fillStatisticReport.
            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung");
        }
    }

    /**
    * init - setzt den deaktivierten Datumstest zurueck
    */
    public void init()
        throws XPMException
    {
        // Called at the start of elementStart, so each start of the element discards a previous
        // deactivation.
        isDateTestDeactivated = false;
    }

    /**
    * setIsAsatz
    */
    public static void setIsAsatz(boolean bVal)
    {
        // Static, so it applies to every handler; the error list choice reads it only in the
        // two-argument constructor, while titles read it each time.
        m_bASatz = bVal;
    }

    /**
    * setIsVerlaufsdoku
    */
    public static void setIsVerlaufsdoku(boolean bVal)
    {
        // Read each time titles are built in elementEnde and fillStatisticReport.
        m_bFolgeDoku = bVal;
    }
}
