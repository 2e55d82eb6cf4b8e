/*
 * Handles element events for the practice-software KVDT check. The two-argument constructor binds
 * the profile, the master-data objects and the result lists into fields inherited from
 * AbstractXPMEventHandler. elementStart resets the check state and validates the input file name
 * read from the data pool. When the KRW master data is valid, it also builds the mapWBO_ lookup
 * once and turns on KRW checking. elementEnde writes the result and communication record, then the
 * PDT footer. Exceptions raised inside either phase's try block go to catchException with a label
 * for that phase.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.stamm.keytab.Key;
import de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler;
import de.pridatix.xpm.modul.kvdt.common.XPMDokuAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMFallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMGNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_FallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_GNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKlammerListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKommunikationsSatz;
import de.pridatix.xpm.modul.kvdt.common.XPMPDTListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_FallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_GNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_SortierListe;
import de.pridatix.xpm.modul.kvdt.common.XPMScheinAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSortierListe;
import de.pridatix.xpm.modul.kvdt.common.XPMStatistikListe;
import de.pridatix.xpm.modul.kvdt.common.XPMUeScheinAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMUeScheinPlusAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMAnbieterStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMGOStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHDRGStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHGNCStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2025;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2026;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKRWStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm01;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm02;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm03;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm17;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm20;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm38;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm46;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm51;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm52;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm71;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm72;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm73;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm78;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm83;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm88;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm93;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm98;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm99;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOPSStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMPLZStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMRVZTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMWBOTabelle;

import java.text.ParseException;
import java.util.HashSet;

/**
 * Prüfmodul KVDT Event Handler für das Prüfzentrum Praxis-Software.
 **/

public class XPMEventHandler extends AbstractXPMEventHandler
{
    /**
     * Only forwards the XPath. Unlike the two-argument constructor, it assigns none of the
     * master-data or list fields.
     */
    protected XPMEventHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    /**
     * Sets m_Profile and fills the inherited fields from each class's getInstance(). elementStart
     * relies on these references, for example on KRWStamm and WBOTabelle.
     */
    protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
    {
        super(sXPath);

        this.m_Profile = profile;

        KTStamm = XPMKTStamm.getInstance();
        PLZStamm = XPMPLZStamm.getInstance();
        ICDStamm2025 = XPMICDStamm2025.getInstance();
        ICDStamm2026 = XPMICDStamm2026.getInstance();
        AnbieterStamm = XPMAnbieterStamm.getInstance();
        KVStamm01 = XPMKVStamm01.getInstance();
        KVStamm02 = XPMKVStamm02.getInstance();
        KVStamm03 = XPMKVStamm03.getInstance();
        KVStamm17 = XPMKVStamm17.getInstance();
        KVStamm20 = XPMKVStamm20.getInstance();
        KVStamm38 = XPMKVStamm38.getInstance();
        KVStamm46 = XPMKVStamm46.getInstance();
        KVStamm51 = XPMKVStamm51.getInstance();
        KVStamm52 = XPMKVStamm52.getInstance();
        KVStamm71 = XPMKVStamm71.getInstance();
        KVStamm72 = XPMKVStamm72.getInstance();
        KVStamm73 = XPMKVStamm73.getInstance();
        KVStamm78 = XPMKVStamm78.getInstance();
        KVStamm83 = XPMKVStamm83.getInstance();
        KVStamm88 = XPMKVStamm88.getInstance();
        KVStamm93 = XPMKVStamm93.getInstance();
        KVStamm98 = XPMKVStamm98.getInstance();
        KVStamm99 = XPMKVStamm99.getInstance();
        HDRGStamm = XPMHDRGStamm.getInstance();
        HGNCStamm = XPMHGNCStamm.getInstance();
        GOStamm = XPMGOStamm.getInstance();
        OPSStamm = XPMOPSStamm.getInstance();
        KRWStamm = XPMKRWStamm.getInstance();

        WBOTabelle = XPMWBOTabelle.getInstance();
        RVZTabelle = XPMRVZTabelle.getInstance();
        PDTListe = XPMPDTListe.getInstance();
        KommunikationsSatz = XPMKommunikationsSatz.getInstance();
        FehlerListe = XPMFehlerListe.getInstance();
        StatistikListe = XPMStatistikListe.getInstance();
        ScheinAbgabeListe = XPMScheinAbgabeListe.getInstance();
        UeScheinAbgabeListe = XPMUeScheinAbgabeListe.getInstance();
        UeScheinPlusAbgabeListe = XPMUeScheinPlusAbgabeListe.getInstance();
        DokuAbgabeListe = XPMDokuAbgabeListe.getInstance();
        SortierListe = XPMSortierListe.getInstance();
        KDT_SortierListe = XPMKDT_SortierListe.getInstance();
        SADT_SortierListe = XPMSADT_SortierListe.getInstance();
        FallListe = XPMFallListe.getInstance();
        KDT_FallListe = XPMKDT_FallListe.getInstance();
        SADT_FallListe = XPMSADT_FallListe.getInstance();
        GNRListe = XPMGNRListe.getInstance();
        KDT_GNRListe = XPMKDT_GNRListe.getInstance();
        SADT_GNRListe = XPMSADT_GNRListe.getInstance();
        KlammerListe = XPMKlammerListe.getInstance();
    }

    /**
    * Beginn des Elements: Initialisierung und Prüfung des Dateinamens
    */
    public void elementStart() throws XPMException
    {
        // init runs outside the try block, so an exception from it reaches the caller without
        // going through catchException.
        init();
        try
        {
            initProtokoll();
            setDatenpaket(0);
            // Non-lenient parsing makes the format reject out-of-range date fields instead of
            // rolling them over into the next unit.
            m_DateFormat4.setLenient(false);

            m_MeldungContainer = m_DatenPool.getMeldungContainer();

            // XPM_FILE supplies the input file name. An empty or null name makes charAt(0) throw,
            // which skips every later step and ends in catchException labelled Initialisierung.
            sValue_ = m_DatenPool.getString("XPM_FILE");
            dateiName = sValue_;

            char firstChar = sValue_.charAt(0);
            // Only the first character is tested, accepting Z or z. A mismatch records KVDT-FILE,
            // but checking continues.
            if (firstChar != 'Z' && firstChar != 'z') m_MeldungPool.addMeldung("KVDT-FILE", sValue_, "Z");

            int nPos = sValue_.indexOf('_');
            // nPos > 1 requires at least two characters before the first underscore, and the
            // second test requires at least one after it. Z_x.CON (nPos 1), Zab_ (nothing after)
            // and a name without an underscore (nPos -1) all take the else branch, which records
            // KVDT-FILE2 with an empty text.
            if (nPos > 1 && (nPos + 1) < sValue_.length())
            {
                String firstPart = sValue_.substring(0, nPos).toUpperCase();
                String timePart = sValue_.substring(nPos + 1).toUpperCase();
                // Both parts are uppercased first, so .con and .vik also pass. A recognised
                // four-character extension is stripped before the timestamp check; any other
                // extension stays attached to timePart.
                if (timePart.endsWith(".CON") || timePart.endsWith(".VIK"))
                {
                    timePart = timePart.substring(0, timePart.length() - 4);
                } else
                {
                    m_MeldungPool.addMeldung("KVDT-FILE2", sValue_, "Der Dateiname beinhaltet keine korrekte Dateinamenserweiterung (Erlaubt: CON und VIK).");
                }
                // The uppercased part before the first underscore must match m_FilePattern in
                // full.
                if (!m_FilePattern.matcher(firstPart).matches())
                {
                    m_MeldungPool.addMeldung("KVDT-FILE2", sValue_, "Der erste Teil des Dateinamens entspricht nicht der Dateinamenskonvention.");
                }
                // bValid stays false if parsing throws ParseException. Each of the three checks
                // adds its own KVDT-FILE2 message, so one name can collect up to three.
                boolean bValid = false;
                try
                {
                    m_FileDateFormat.setLenient(false);
                    if (m_FileDateFormat.parse(timePart) != null) bValid = true;
                } catch (ParseException ex)
                {
                }
                if (!bValid)
                {
                    m_MeldungPool.addMeldung("KVDT-FILE2", sValue_, "Der zweite Teil des Dateinamens beinhaltet keinen korrekten Zeitstempel.");
                }
            } else
            {
                m_MeldungPool.addMeldung("KVDT-FILE2", sValue_, "");
            }

            // bKRWPruefung_ is set on every elementStart while KRWStamm is valid. mapWBO_ and the
            // KRW error texts are built only while mapWBO_ is empty. If no WBO key carries either
            // group attribute, the map stays empty and the whole build runs again next time.
            if (KRWStamm.isValid())
            {
                if (mapWBO_.isEmpty())
                {
                    KRWStamm.initKVDTFehlerTexte();

                    // Each WBO key id joins the set of its hausarztFachgruppe and the set of its
                    // facharztFachgruppe. Key X with values H1 and F2 gives {H1:{X}, F2:{X}}; if
                    // both values are H1, the HashSet holds X only once.
                    for (Key key : WBOTabelle.getKeys().values())
                    {
                        String gruppe = key.getValue("hausarztFachgruppe");
                        if (gruppe != null)
                        {
                            HashSet<String> set = mapWBO_.get(gruppe);
                            // Sets are created on a group's first use, so a group appears in the
                            // map only if at least one key names it.
                            if (set == null)
                            {
                                set = new HashSet<String>();
                                mapWBO_.put(gruppe, set);
                            }
                            set.add(key.getId());
                        }
                        gruppe = key.getValue("facharztFachgruppe");
                        if (gruppe != null)
                        {
                            HashSet<String> set = mapWBO_.get(gruppe);
                            if (set == null)
                            {
                                set = new HashSet<String>();
                                mapWBO_.put(gruppe, set);
                            }
                            set.add(key.getId());
                        }
                    }
                }
                bKRWPruefung_ = true;
            }
        } catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Initialisierung");
        }
    }

    /**
    * Ende des Elements
    */
    public void elementEnde() throws XPMException
    {
        try
        {
            // The result and communication record is written before the PDT footer. If that write
            // throws, writePDTFoot is skipped and the exception goes to catchException labelled
            // Prüfung.
            writeErgebnisUndKommuSatz();
            writePDTFoot();
        } catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung");
        }
    }
}
