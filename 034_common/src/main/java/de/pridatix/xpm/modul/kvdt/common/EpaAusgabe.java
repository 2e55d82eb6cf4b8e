/*
 * Builds a text block listing, for one practice, which features are reported as available or not,
 * followed by a sentence on the connector certificate's expiry date. The first map holds a code
 * string per id, and the second holds a status "1" or "0" under id plus feature code.
 * generiereEpaAusgabe picks the id and asks the two private helpers, once per code, which status
 * applies.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashMap;

public class EpaAusgabe {

    /**
     * Private, so the class is only used through its static method.
     */
    private EpaAusgabe() {
        // ctor verhindern
    }

    /**
     * Returns "" when the id has no code string, or when an exception occurs before that string is
     * found. Otherwise it returns a newline, then one line per feature with status "1" or "0" in
     * fixed order, then the expiry sentence, which has no trailing newline; the expiry sentence is
     * never returned on its own.
     */
    public static String generiereEpaAusgabe(final HashMap<String, String> m_BSN_ePA0225,
                                             final HashMap<String, String> m_BSN_ePA0226,
                                             final String bsnr, final String ik, final String ablaufdatum) throws XPMException {
        String ablaufdatumMeldung = "";
        String ePA = "";
        String eRezept = "";
        String nfdm = "";
        String emp = "";
        String kim = "";
        String eAu = "";
        String eArztbrief = "";
        String kartenterminal = "";
        String smcb = "";
        String ehba = "";
        Boolean outputFeatures = false;

        try {
            // The practice number is the key, and the IK is used when it is empty, so both maps
            // must be keyed the same way. A null bsnr throws here, and the method returns "".
            String id = bsnr;
            if (bsnr.equals("")) {
                id = ik;
            }
            String werte0225 = m_BSN_ePA0225.get(id);
            // The date is read as YYYYMMDD and printed as DD.MM.YYYY: characters 6 onward give the
            // day, 4 to 6 the month and 0 to 4 the year. Six characters or fewer, "" included,
            // give the sentence saying no date is present.
            if (ablaufdatum.length() > 6) {
                ablaufdatumMeldung = "Das Ablaufdatum des Konnektorzertifikats lautet "
                    + ablaufdatum.substring(6) + "." + ablaufdatum.substring(4, 6) + "." + ablaufdatum.substring(0, 4) + ".";
            } else {
                ablaufdatumMeldung = "In der Abrechnungsdatei ist kein Ablaufdatum des Konnektorzertifikats enthalten.";
            }
            if (werte0225 != null) {
                outputFeatures = true;
                // Code "2" wins over "0". If an id+"2" status exists, only "1" there gives stage
                // 2, and id+"0" is ignored. Only without that entry does "1" under id+"0" give
                // stage 1.
                if (werte0225.contains("0") || werte0225.contains("2")) {
                    String wert0226_0 = m_BSN_ePA0226.get(id + "0");
                    String wert0226_2 = m_BSN_ePA0226.get(id + "2");
                    if (wert0226_2 != null) {
                        if (wert0226_2 != null) {
                            if (wert0226_2.equals("1"))
                                ePA = "- ePA Stufe 2-fähig\n";
                        }
                    } else {
                        if (wert0226_0 != null) {
                            if (wert0226_0.equals("1"))
                                ePA = "- ePA Stufe 1-fähig\n";
                        }
                    }
                }
                // Runs after the stage check and overrides it, so status "0" under id+"0" reports
                // not capable even if a stage was set.
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "0")) {
                    ePA = "- nicht ePA-fähig\n";
                }
                // Each remaining code uses the same pair of tests, and the two exclude each other.
                // If neither matches, the string stays empty and no line is printed.
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "1")) {
                    eRezept = "- eRezept-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "1")) {
                    eRezept = "- nicht eRezept-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "3")) {
                    nfdm = "- NFDM-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "3")) {
                    nfdm = "- nicht NFDM-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "4")) {
                    emp = "- eMP-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "4")) {
                    emp = "- nicht eMP-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "5")) {
                    kim = "- KIM-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "5")) {
                    kim = "- nicht KIM-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "6")) {
                    eAu = "- eAU-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "6")) {
                    eAu = "- nicht eAU-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "7")) {
                    eArztbrief = "- eArztbrief-fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "7")) {
                    eArztbrief = "- nicht eArztbrief-fähig\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "8")) {
                    kartenterminal = "- Kartenterminal vorhanden\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "8")) {
                    kartenterminal = "- Kartenterminal nicht vorhanden\n";
                }
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "9")) {
                    smcb = "- SMC-B fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "9")) {
                    smcb = "- nicht SMC-B fähig\n";
                }
                // contains is a substring test, so a code string with "10" also passes for "1" and
                // "0"; the status under id plus code then decides.
                if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "10")) {
                    ehba = "- eHBA fähig\n";
                }
                if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "10")) {
                    ehba = "- nicht eHBA fähig\n";
                }
            }
        } catch (Exception e) {
        }
        if (outputFeatures) {
            return "\n" + ePA + eRezept + nfdm + emp + kim + eAu + eArztbrief + kartenterminal + smcb + ehba + ablaufdatumMeldung;
        } else {
            return "";
        }
    }


    /**
     * True only if the id's code string contains merkmal and the second map holds exactly "1"
     * under id + merkmal; for example, id "A" with merkmal "5" reads key "A5". It needs a non-null
     * code string, which the caller checks first.
     */
    private static Boolean merkmalExistiert(final HashMap<String, String> m_BSN_ePA0225,
                                            final HashMap<String, String> m_BSN_ePA0226,
                                            final String id,
                                            final String merkmal) {
        String werte0225 = m_BSN_ePA0225.get(id);
        if (werte0225.contains(merkmal)) {
            String wert0226 = m_BSN_ePA0226.get(id + merkmal);
            if (wert0226 != null) {
                if (wert0226.equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of merkmalExistiert that tests for "0". A missing entry or any other value gives
     * false, so both helpers can be false for one code.
     */
    private static Boolean merkmalExistiertNicht(final HashMap<String, String> m_BSN_ePA0225,
                                                 final HashMap<String, String> m_BSN_ePA0226,
                                                 final String id,
                                                 final String merkmal) {
        String werte0225 = m_BSN_ePA0225.get(id);
        if (werte0225.contains(merkmal)) {
            String wert0226 = m_BSN_ePA0226.get(id + merkmal);
            if (wert0226 != null) {
                if (wert0226.equals("0")) {
                    return true;
                }
            }
        }
        return false;
    }


}
