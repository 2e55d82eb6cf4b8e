/*
 * Connects this check module to the core PruefAdapter. getProfile supplies the singleton profile,
 * and saveVorgabedateien registers every master data input file and every output list. It then
 * hands the directory, suffix and the profile's package name to the inherited three-argument
 * saveVorgabedateien. That package name comes from the same XPMProfile instance getProfile
 * returns, so files are saved under that profile's package.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMAnbieterStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMGOStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2015;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2016;
import de.pridatix.pruefmodul.generiert.stamm.XPMKRWStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm01;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm02;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm03;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm17;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm20;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm38;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm46;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm51;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm52;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm71;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm72;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm73;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm78;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm83;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm88;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm93;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm98;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm99;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMGTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOPSTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMPLZStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMRVZTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWBOTabelle;
import de.pridatix.xpm.core.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter {

    /**
     * Returns the shared XPMProfile singleton. Its package name is used at the end of
     * saveVorgabedateien.
     */
    public Profile getProfile() throws XPMException {
        return XPMProfile.getInstance();
    }

    /**
     * Registration must come before the delegating call on the last line, which receives the
     * directory and suffix unchanged.
     */
    public void saveVorgabedateien(final String sVerzeichnis, final String sSuffix) throws XPMException {

        // Eingabedateien
        addEingabedatei(XPMKTStamm.getInstance());
        // Thirty input files in all: cost bearer, postcode, ICD for two years, provider, eighteen
        // regional KV files, GO, OPS, KRW, WBO, RVZ and two OMIM tables.
        addEingabedatei(XPMPLZStamm.getInstance());
        // Both ICD years are registered, the newer one first.
        addEingabedatei(XPMICDStamm2016.getInstance());
        addEingabedatei(XPMICDStamm2015.getInstance());
        addEingabedatei(XPMAnbieterStamm.getInstance());
        // The eighteen regional KV master files follow, each added as its singleton.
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
        // The remaining tables come after the regional files.
        addEingabedatei(XPMGOStamm.getInstance());
        addEingabedatei(XPMOPSTabelle.getInstance());
        addEingabedatei(XPMKRWStamm.getInstance());
        addEingabedatei(XPMWBOTabelle.getInstance());
        addEingabedatei(XPMRVZTabelle.getInstance());
        addEingabedatei(XPMOMIMGTabelle.getInstance());
        addEingabedatei(XPMOMIMPTabelle.getInstance());

        // Ausgabedateien
        addAusgabedatei(XPMFehlerListe.getInstance());
        // Sixteen output lists in all. After the error and statistics lists come four Abgabe
        // lists.
        addAusgabedatei(XPMStatistikListe.getInstance());
        addAusgabedatei(XPMScheinAbgabeListe.getInstance());
        addAusgabedatei(XPMUeScheinAbgabeListe.getInstance());
        addAusgabedatei(XPMUeScheinPlusAbgabeListe.getInstance());
        addAusgabedatei(XPMDokuAbgabeListe.getInstance());

        // Sorting, case and GNR lists come in triples: general, KDT and SADT.
        addAusgabedatei(XPMSortierListe.getInstance());
        addAusgabedatei(XPMKDT_SortierListe.getInstance());
        addAusgabedatei(XPMSADT_SortierListe.getInstance());

        // Case lists, general then KDT then SADT.
        addAusgabedatei(XPMFallListe.getInstance());
        addAusgabedatei(XPMKDT_FallListe.getInstance());
        addAusgabedatei(XPMSADT_FallListe.getInstance());

        // GNR lists in the same general, KDT, SADT order.
        addAusgabedatei(XPMGNRListe.getInstance());
        addAusgabedatei(XPMKDT_GNRListe.getInstance());
        addAusgabedatei(XPMSADT_GNRListe.getInstance());

        // The Klammer list is the last output registered.
        addAusgabedatei(XPMKlammerListe.getInstance());

        // Delegates to the three-argument overload with the profile's package name.
        saveVorgabedateien(sVerzeichnis, sSuffix, getProfile().getPackageName());
    }
}
