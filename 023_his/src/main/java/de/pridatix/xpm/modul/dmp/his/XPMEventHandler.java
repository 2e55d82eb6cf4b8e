/*
 * Shared base for the heart-failure module's element handlers. The two-argument constructor, used
 * for the root handler, fills static fields with the profile, the four master-data tables, the
 * error list and the statistics list, which all instances share. Static flags for follow-up
 * documentation, A-record mode and a switched-off date test steer titles and checks. elementEnde
 * writes the per-document parameters of the error list and fillStatisticReport those of the run
 * statistics. The other methods are helpers that parse numbers, adjust dates, test bits and
 * compute ages, reporting problems through m_MeldungPool.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMWOPTabelle;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Spezieller Eventhandler mit gemeinsamen Funktionen für das Modul "Chronische Herzinsuffizienz".
 */
public class XPMEventHandler extends PruefEventHandler
{
    // statische Objekte
    protected static XPMKTStamm KTStamm;
    protected static XPMDMPTabelle DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle WOPTabelle;
    /**
     * Chosen once in the root constructor: the A-record list when m_bAnlageA is set, else the
     * standard one.
     */
    protected static AusgabeReport FehlerListe;
    protected static XPMStatistikListe StatistikListe;

    // statische Variablen
    protected static boolean m_bFolgeDoku = false;      // Prüfung einer Folgedokumentation
    /**
     * Set through setIsAsatz; decides the error list picked in the constructor and the titles and
     * package version text in elementEnde and fillStatisticReport.
     */
    protected static boolean m_bAnlageA = false;        // Prüfung nach Anlage a (A-Satz)
    /**
     * Indexed by the return code read in elementEnde: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
     */
    protected static final String m_Ergebnistext[] =
        {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};

    // Schalter um die Datumsprüfungen auszuschalten
    protected static boolean isDateTestDeactivated = false;

    // Profil
    protected static Profile m_Profile;

    /**
     * XPMEventHandler Constructor
     */
    protected XPMEventHandler(String sXPath)
        throws XPMException
    {
        // Leaves the static fields untouched, so it relies on the root handler having been built
        // first with the two-argument constructor.
        super(sXPath);
    }

    /**
     * XPMEventHandler Constructor
     */
    protected XPMEventHandler(String sXPath, Profile profile)
        throws XPMException
    {
        super(sXPath);

        // Stored statically so every handler instance, including those built with the one-argument
        // constructor, reads the same profile.
        m_Profile = profile;

        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();

        // setIsAsatz muss vor dem Aufbau des Profils gerufen werden
        if (m_bAnlageA)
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
            // The title depends on both flags, giving four variants; in A mode the package version
            // written to the error list gets the suffix "  - A-Version".
            StringBuffer sTitel = null;

            if (m_bAnlageA)
            {
                if (m_bFolgeDoku)
                    sTitel = new StringBuffer("Fehlerstatistik Folgedokumentation Chronische Herzinsuffizienz (Anlage a)");
                else
                    sTitel = new StringBuffer("Fehlerstatistik Erstdokumentation Chronische Herzinsuffizienz (Anlage a)");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
            }
            else
            {
                if (m_bFolgeDoku)
                    sTitel = new StringBuffer("Fehlerstatistik Folgedokumentation Chronische Herzinsuffizienz");
                else
                    sTitel = new StringBuffer("Fehlerstatistik Erstdokumentation Chronische Herzinsuffizienz");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            }

            StatistikListe.addParameter("TITEL", sTitel.toString());
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());

            // These are the pool's run counters, unlike the per-document counters that elementEnde
            // writes to the error list.
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            // Ok/Warnung/Fehlerhaft/Abbruch-Dateien
            String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/"
                + m_MeldungPool.getWarningFilesCounts() + "/"
                + m_MeldungPool.getErrorFilesCounts() + "/"
                + m_MeldungPool.getCancelFilesCounts();

            // STATUS lists file counts as ok/warning/error/cancel, for example 12/3/1/0 for twelve
            // ok files, three with warnings, one with errors and none cancelled.
            StatistikListe.addParameter("STATUS", sStatus);
        }
        catch (Exception ex)
        {
            // Parameters added before a failure stay set; the failure itself goes to
            // catchException.
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /**
    * Pruefe XML-Dokumententyp: eine Dokumentation Herzinsuffizienz (_HI_) verlangt die Einschreibung
    * wegen Chronischer Herzinsuffizienz (DMP-064).
    */
    public boolean pruefeDokumentTyp(String sDokumentTyp, int nEinschreibegrund)
        throws Exception
    {
        try
        {
            // testBit(n, 64) needs bit value 64 in the enrolment reason, and a null type or one
            // without _HI_ passes; a _HI_ type with reason 65 passes, with reason 1 it yields
            // DMP-064 and false.
            if (sDokumentTyp != null && sDokumentTyp.indexOf("_HI_") != -1 && !testBit(nEinschreibegrund, 64))
            {
                m_MeldungPool.addMeldung("DMP-064");
                return false;
            }

            return true;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
        }
        // Reached only when catchException returns, and then the check counts as failed.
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
            // Without a config file in the data pool no comparison is made and the method returns
            // true.
            ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

            if (config != null)
            {
                File schemaConfig = new File(config.getPruefSchema());

                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                // An empty attribute counts as absent and is not compared.
                if (m_sValue.length() > 0)
                {
                    File schemaXML = new File(m_sValue);

                    // Only file names are compared, and the document's name must end with the
                    // configured one; for example schemas/abc.xsd matches a configured
                    // /conf/abc.xsd.
                    if (!schemaXML.getName().endsWith(schemaConfig.getName()))
                    {
                        m_MeldungPool.addMeldung("DMP-020", schemaXML.getName(), schemaConfig.getName());
                        bReturn = false;
                    }
                }

                // schemaLocation is checked independently, so a document with both attributes
                // wrong gets DMP-020 twice.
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

    /**
     * Datumsnullanpassung: Jahr 0000 (mit Monat und Tag 00) wird 1950, Monat oder Tag 00 wird 01.
     */
    public String datumNullAnpassung(String sDatum)
        throws Exception
    {
        try
        {
            // Strings shorter than ten characters come back unchanged; the first ten characters
            // are read as YYYY-MM-DD and anything after them is kept in sRest.
            if (sDatum.length() < 10)
                return sDatum;

            String sRest = sDatum.substring(10);
            String sYYYY = sDatum.substring(0, 4);
            String sMM = sDatum.substring(5, 7);
            String sDD = sDatum.substring(8, 10);

            // Jahr 0000, aber Monat oder Tag nicht 00 => unveraendert zurueck
            if (sYYYY.equals("0000") && (!sMM.equals("00") || !sDD.equals("00")))
                return sDatum;
            // Worked cases: 0000-00-00 becomes 1950-01-01, 2003-00-15 becomes 2003-01-15,
            // 2003-05-00 becomes 2003-05-01, and 0000-05-00 stays as it is because of the check
            // above.
            if (sYYYY.equals("0000"))
                sYYYY = "1950";
            if (sMM.equals("00"))
                sMM = "01";
            if (sDD.equals("00"))
                sDD = "01";

            return sYYYY + "-" + sMM + "-" + sDD + sRest;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (datumNullAnpassung)");
        }
        // A null date fails at length() and ends here after catchException, returning null.
        return null;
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
                // A value that does not parse, null included, is reported as DMP-013 with field
                // name and value, and -1 is returned.
                return Integer.parseInt(sValue);
            }
            catch (Exception ex)
            {
                m_MeldungPool.addMeldung("DMP-013", sFeld, sValue);
                return -1;
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
            // 0 is returned only when reporting the message itself fails.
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
                // Unparsable input, null included, gets DMP-010 and -1; Double.parseDouble also
                // accepts forms such as 1e3 or a leading plus.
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

            // For /levelone/x/Beobachtung this returns Beobachtung; a path without a slash, or one
            // ending in a slash, gives an empty string.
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

            // A fixed 32 passes cover every bit of an int, so negative values terminate too; 5
            // (binary 101) gives 2, and -1 gives 32.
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
        // iBitNr is a mask, not a bit position: testBit(72, 64) is true because 72 = 64 + 8, and
        // with a mask of several bits all of them must be set.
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
            // Null or empty dates count as not in the future.
            if (sDatum == null || sDatum.equals(""))
                return false;

            boolean bReturn = false;
            SimpleDateFormat sdfSciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

            // Lenient parsing rolls over out-of-range parts, so 2004-13-01 is read as 2005-01-01;
            // parse reads only the leading date and ignores trailing text such as a time.
            sdfSciphoxFormat.setLenient(true);
            try
            {
                java.util.Date datum = sdfSciphoxFormat.parse(sDatum);
                // The parsed date falls at midnight, so today's date is never after the current
                // time and counts as not in the future; unparsable text also yields false.
                if (datum.after(Calendar.getInstance().getTime()))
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
    * Berechnet das Patientenalter
    */
    public int berechneAlter(int iTagGeb, int iMonatGeb, int iJahrGeb, int iTag, int iMonat, int iJahr)
        throws Exception
    {
        try
        {
            // Geburtsdatum darf nicht = eingelesenes Datum sein
            if (iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr)
                return -1;

            // Years are subtracted, and one is taken off while the birthday is not yet reached:
            // born 15.6.1950, a date of 14.6.2000 gives 50 - 1 = 49, and 15.6.2000 gives 50.
            int alter = iJahr - iJahrGeb;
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

    /**
    * elementStart
    */
    public void elementStart()
        throws XPMException
    {
        // init runs first, so the flag is cleared and then set again only when the data pool entry
        // deactivateDateTest is exactly the string true.
        init();

        try
        {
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
    * elementEnde
    */
    public void elementEnde()
        throws XPMException
    {
        try
        {
            // Title and package version follow the same four-way choice on m_bAnlageA and
            // m_bFolgeDoku as fillStatisticReport, with the Prüfprotokoll wording.
            if (m_bAnlageA)
            {
                if (m_bFolgeDoku)
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Folgedokumentation Chronische Herzinsuffizienz (Anlage a)");
                else
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Erstdokumentation Chronische Herzinsuffizienz (Anlage a)");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version");
            }
            else
            {
                if (m_bFolgeDoku)
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Folgedokumentation Chronische Herzinsuffizienz");
                else
                    FehlerListe.addParameter("TITEL", "Prüfprotokoll Erstdokumentation Chronische Herzinsuffizienz");

                FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            }

            FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            // KBV_TAB_VERSION gets the profile's package information here, whereas the statistics
            // report uses the package version.
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

            if (KTStamm.isValid())
            {
                EhdHeader header = KTStamm.getHeader();

                if (header != null)
                {
                    // KT_VERSION joins document type and interface version, then the quarter with
                    // its first slash removed, the provider and the date, separated by slashes; a
                    // quarter text 1/2005 becomes 12005.
                    String sVersion =
                         header.getDokumentTyp() + header.getInterfaceVersion() + "/" +
                         header.getQuartal().toString().replaceFirst("/", "") + "/" +
                         header.getProvider() + "/" +
                         header.getDatum();

                    FehlerListe.addParameter("KT_VERSION", sVersion);
                }
            }

            // The return code must be 0 to 3 to index m_Ergebnistext; anything else, or a missing
            // value, throws to catchException and leaves the remaining parameters unset.
            int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
            FehlerListe.addParameter("RETURN_CODE", Integer.valueOf(nReturnCode));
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
        // Called at the start of each elementStart, so a deactivated date test carries over only
        // if the data pool still asks for it.
        isDateTestDeactivated = false;
    }

    /**
    * setIsAsatz
    */
    public static void setIsAsatz(boolean bVal)
    {
        // Static, so the setting applies to every handler and to later reports until it is
        // changed.
        m_bAnlageA = bVal;
    }

    /**
    * setIsVerlaufsdoku
    */
    public static void setIsVerlaufsdoku(boolean bVal)
    {
        // Like setIsAsatz, switches every handler at once and selects the follow-up wording of
        // both report titles.
        m_bFolgeDoku = bVal;
    }
}
