/*
 * Builds the input and output file set for the practice-software KVDT check module and writes it
 * into one data container. saveVorgabedateien first converts xDT-format master-data files under
 * target/stammdaten to XML. It then adds the fixed master-data singletons, the HDRG and HGNC
 * tables, the variable tables and the result lists through addEingabedatei and addAusgabedatei.
 * Next it adds one extra GO master-data instance for each matching 851_*.xml file that sits beside
 * the primary GO data file. Finally it calls the inherited three-argument saveVorgabedateien with
 * a container name taken from the module configuration and the profile's package name.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.XDT2XML;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.modul.kvdt.common.XPMDokuAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMFallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMGNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_FallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_GNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKlammerListe;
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

import java.io.File;

/**
 * Prüfadapter für das Prüfzentrum Praxis-Software.
 */
public class XPMAdapter extends PruefAdapter
{
    private static final long serialVersionUID = 2058798154733911968L;
    XPMProfile profil;

    @Override
    public Profile getProfile() throws XPMException
    {
        // Delegates to XPMProfile.getInstance(). The final container call in saveVorgabedateien
        // uses this profile's package name.
        return XPMProfile.getInstance();
    }

    /**
     * sOutputDir is joined directly to file names, so it must already end with a path separator:
     * "out/" gives "out/KTStamm.bin", but "out" would give "outKTStamm.bin". The XML conversion
     * runs before any master-data instance is added.
     */
    @Override
    public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
    {
        modulConfig.getModulVersion();

        // CSV files to xml files
        generateSDxmlFilesFromCSV();

        // fixe Stammdaten
        XPMKTStamm.getInstance().setOutputPath(sOutputDir + "KTStamm.bin");
        addEingabedatei(XPMKTStamm.getInstance());

        // Each fixed master-data singleton gets its .bin output path set and is then added. PLZ,
        // OPS, both ICD years and Anbieter data all follow this pattern.
        XPMPLZStamm.getInstance().setOutputPath(sOutputDir + "PLZStamm.bin");
        addEingabedatei(XPMPLZStamm.getInstance());

        XPMOPSStamm.getInstance().setOutputPath(sOutputDir + "OPSStamm.bin");
        addEingabedatei(XPMOPSStamm.getInstance());

        XPMICDStamm2025.getInstance().setOutputPath(sOutputDir + "ICDStamm2025.bin");
        addEingabedatei(XPMICDStamm2025.getInstance());

        XPMICDStamm2026.getInstance().setOutputPath(sOutputDir + "ICDStamm2026.bin");
        addEingabedatei(XPMICDStamm2026.getInstance());

        XPMAnbieterStamm.getInstance().setOutputPath(sOutputDir + "AnbieterStamm.bin");
        addEingabedatei(XPMAnbieterStamm.getInstance());

        // No output path is set here for the KV singletons. Their numbers are the same set as the
        // sdkv*.xml files produced by generateSDxmlFilesFromCSV.
        addEingabedatei(XPMKVStamm01.getInstance());
        addEingabedatei(XPMKVStamm02.getInstance());
        addEingabedatei(XPMKVStamm03.getInstance());
        addEingabedatei(XPMKVStamm17.getInstance());
        addEingabedatei(XPMKVStamm20.getInstance());
        addEingabedatei(XPMKVStamm38.getInstance());
        addEingabedatei(XPMKVStamm46.getInstance());
        addEingabedatei(XPMKVStamm51.getInstance());
        addEingabedatei(XPMKVStamm52.getInstance());
        addEingabedatei(XPMKVStamm71.getInstance());
        addEingabedatei(XPMKVStamm72.getInstance());
        addEingabedatei(XPMKVStamm73.getInstance());
        addEingabedatei(XPMKVStamm78.getInstance());
        addEingabedatei(XPMKVStamm83.getInstance());
        addEingabedatei(XPMKVStamm88.getInstance());
        addEingabedatei(XPMKVStamm93.getInstance());
        addEingabedatei(XPMKVStamm98.getInstance());
        addEingabedatei(XPMKVStamm99.getInstance());

        // The HDRG and HGNC XML paths are entered in the DatenPool by key just before new,
        // non-singleton instances are built with their .bin paths. The "./target" paths resolve
        // against the process working directory.
        DatenPool.getInstance().add("HDRGStamm", "./target/stammdaten/HDRG/_sdhdrg.xml");
        DatenPool.getInstance().add("HGNCStamm", "./target/stammdaten/HGNC/_sdhgnc.xml");
        addEingabedatei(new XPMHDRGStamm(sOutputDir + "HDRGStamm.bin"));
        addEingabedatei(new XPMHGNCStamm(sOutputDir + "HGNCStamm.bin"));

        // variable Tabellen
        addEingabedatei(XPMWBOTabelle.getInstance());
        addEingabedatei(XPMRVZTabelle.getInstance());

        // Ausgabedateien definieren
        addAusgabedatei(XPMFehlerListe.getInstance());
        // Together with the error list above, sixteen result lists are added as output files
        // rather than input files.
        addAusgabedatei(XPMStatistikListe.getInstance());
        addAusgabedatei(XPMScheinAbgabeListe.getInstance());
        addAusgabedatei(XPMUeScheinAbgabeListe.getInstance());
        addAusgabedatei(XPMUeScheinPlusAbgabeListe.getInstance());
        addAusgabedatei(XPMDokuAbgabeListe.getInstance());
        addAusgabedatei(XPMSortierListe.getInstance());
        addAusgabedatei(XPMKDT_SortierListe.getInstance());
        addAusgabedatei(XPMSADT_SortierListe.getInstance());
        addAusgabedatei(XPMFallListe.getInstance());
        addAusgabedatei(XPMKDT_FallListe.getInstance());
        addAusgabedatei(XPMSADT_FallListe.getInstance());
        addAusgabedatei(XPMGNRListe.getInstance());
        addAusgabedatei(XPMKDT_GNRListe.getInstance());
        addAusgabedatei(XPMSADT_GNRListe.getInstance());
        addAusgabedatei(XPMKlammerListe.getInstance());

        // The primary GO master data is written as GOStamm_KV74.bin. Its getDatendatei path also
        // decides which directory is scanned for further GO files below.
        XPMGOStamm.getInstance().setOutputPath(sOutputDir + "GOStamm_KV74.bin");
        addEingabedatei(XPMGOStamm.getInstance());

        // weitere GO-Stammdateien (851_*.xml) im selben Verzeichnis je KV einlesen
        File tmpStammFile = new File(XPMGOStamm.getInstance().getDatendatei());
        // listFiles returns null when the parent is not a directory or cannot be read. In that
        // case no extra GO files are added.
        File dir = new File(tmpStammFile.getParent());
        File[] directoryListing = dir.listFiles();
        if (directoryListing != null)
        {
            for (File child : directoryListing)
            {
                String filename = child.getName();
                String kvNr = "";
                // matches must fit the whole name and is case-sensitive. For example,
                // 851_01.50_46_x.xml qualifies, but a.851_x.xml and 851_x.XML do not.
                if (filename.matches("851_.+\\.xml"))
                {
                    String[] filenameArray = filename.split("_");
                    // Example: 851_01.50_46_x.xml splits into 851, 01.50, 46 and x.xml, so index 2
                    // gives kvNr 46 and the output GOStamm_KV46.bin. A name such as 851_a.xml
                    // yields only two parts and throws error 51, which ends the whole method
                    // before the container is written.
                    if (filenameArray.length <= 2)
                        throw new XPMException("Die GOS muss dem Format: '851_01.50_KV_tfJJJJqQ_nrx' entsprechen.", 51);
                    kvNr = filenameArray[2];
                    // Each match puts its path under the shared GOStamm key right before its own
                    // XPMGOStamm is constructed, the same order used for HDRG and HGNC.
                    DatenPool.getInstance().add("GOStamm", child.getPath());
                    addEingabedatei(new XPMGOStamm(sOutputDir + "GOStamm_KV" + kvNr + ".bin"));
                }
            }
        }

        // alle Daten im Datencontainer ablegen
        saveVorgabedateien(sOutputDir, modulConfig.getModulDataContainerName() + ".bin", getProfile().getPackageName());
    }


    /**
     * Converts the PLZ file, eighteen KV files and the AV file to XML, in that order. Only
     * XPMException is caught, and it is just printed. A failing conversion therefore skips every
     * later one in the list, and saveVorgabedateien carries on without an error.
     */
    private void generateSDxmlFilesFromCSV()
    {
        try
        {
            convert("PLZ/_sdplz74.dat", "PLZ/_sdplz74.xml");
            convert("KV/sdkv001.650", "KV/sdkv001.xml");
            convert("KV/sdkv002.650", "KV/sdkv002.xml");
            convert("KV/sdkv003.650", "KV/sdkv003.xml");
            convert("KV/sdkv017.650", "KV/sdkv017.xml");
            convert("KV/sdkv020.650", "KV/sdkv020.xml");
            convert("KV/sdkv038.650", "KV/sdkv038.xml");
            convert("KV/sdkv046.650", "KV/sdkv046.xml");
            convert("KV/sdkv051.650", "KV/sdkv051.xml");
            convert("KV/sdkv052.650", "KV/sdkv052.xml");
            convert("KV/sdkv071.650", "KV/sdkv071.xml");
            convert("KV/sdkv072.650", "KV/sdkv072.xml");
            convert("KV/sdkv073.650", "KV/sdkv073.xml");
            convert("KV/sdkv078.650", "KV/sdkv078.xml");
            convert("KV/sdkv083.650", "KV/sdkv083.xml");
            convert("KV/sdkv088.650", "KV/sdkv088.xml");
            convert("KV/sdkv093.650", "KV/sdkv093.xml");
            convert("KV/sdkv098.650", "KV/sdkv098.xml");
            convert("KV/sdkv099.650", "KV/sdkv099.xml");
            convert("AV/_sdav074.dat", "AV/_sdav074.xml");
        } catch (XPMException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both names are placed under target/stammdaten relative to the working directory; for
     * example, "KV/sdkv001.650" becomes target/stammdaten/KV/sdkv001.650. A fresh XDT2XML is used
     * for each call, and any XPMException from doIt passes to the caller.
     */
    private void convert(String fileNameIn, String fileNameOut) throws XPMException
    {
        XDT2XML xdt2xmlconverter;

        xdt2xmlconverter = new XDT2XML();
        xdt2xmlconverter.setXDTDatei("target/stammdaten/" + fileNameIn);
        xdt2xmlconverter.setXMLDatei("target/stammdaten/" + fileNameOut);
        xdt2xmlconverter.doIt();
    }
}
