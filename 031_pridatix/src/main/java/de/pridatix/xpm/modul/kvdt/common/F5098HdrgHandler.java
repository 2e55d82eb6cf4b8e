/*
 * Checks field 5098 (BSNR) when its element ends: the value becomes the current BSNR, selects the
 * KV master data, and, if not null, goes through rule 049. ladeKvStamm reads the first two digits
 * as a KV number, or digits three and four after the prefixes 35 and 74. It then maps that number
 * onto one of the inherited KVStamm fields, together with its two-digit code in kvNrFrom0201.
 * Several KV numbers share one entry. A number with no case produces an abort message, and
 * exceptions in either method go to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;

/**
 * <p/>
 * Class F5098HdrgHandler
 * <p/>
 * processes field 5098 - BSNR.
 * </p>
 *
 *
 */
public class F5098HdrgHandler extends Sadt0Handler {

    public F5098HdrgHandler (String sXPath) throws XPMException {
        super(sXPath);
    }

    public void init() throws XPMException {
        // do nothing
    }

    public void elementStart() throws XPMException {
        // do nothing
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            // The raw value is stored as the current BSNR before the lookup, so it is set even
            // when no KV can be assigned.
            m_currentBSNr = sValue_;
            // A null value makes length() throw inside ladeKvStamm, and its own catch handles
            // that; the null check below then skips rule 049.
            ladeKvStamm(sValue_);

            if (sValue_ != null) {
                pruefeRegel049(sValue_);
            }

        } catch (Exception ex) {
            catchException(ex, "F5098HdrgHandler", "Prüfung");
        }
    }

    /**
     * loads the KV master data belonging to the BSNR
     * @throws de.pridatix.xpm.core.XPMException
     */
    public void ladeKvStamm (String m_s5098) throws XPMException {
        try {
            // -1 matches no case, so a value shorter than two characters or with a non-numeric
            // prefix falls through to the default message.
            int nKV = -1;

            if (m_s5098.length() > 1) {
                try {
                    // Example: "172345600" gives nKV 17 and selects KVStamm17 with code "17".
                    nKV = Integer.parseInt(m_s5098.substring(0, 2));
                    // Example: "350212300" has prefix 35, so digits "02" give nKV 2. If that
                    // second pair is not numeric, nKV stays 35, which has no case and reaches
                    // default. A three-character value such as "35x" throws
                    // StringIndexOutOfBoundsException, which the outer catch handles.
                    if (nKV == 35 || nKV == 74) {
                        // for prefix 35 or 74 the KV is given by the next two digits
                        nKV = Integer.parseInt(m_s5098.substring(2, 4));
                    }
                } catch (NumberFormatException e) { /* ignore */ }
            }

            // Each branch sets both m_KVStamm and kvNrFrom0201, so the two always name the same
            // KV.
            switch (nKV) {
                case  1: m_KVStamm = KVStamm01; kvNrFrom0201 = "01"; break;
                case  2: m_KVStamm = KVStamm02; kvNrFrom0201 = "02"; break;
                case  3: m_KVStamm = KVStamm03; kvNrFrom0201 = "03"; break;
                //KVen 06 bis 17 gehören zusammen:
                case  6: case  7: case  8: case  9: case 10: case 11: case 12: case 13:
                // Every number from 6 to 17 shares the entry and code of 17. For example, 09
                // yields KVStamm17 and "17".
                case 14: case 15: case 16: case 17: m_KVStamm = KVStamm17; kvNrFrom0201 = "17";  break;
                //KVen 18 bis 20 gehören zusammen:
                case 18: case 19: case 20: m_KVStamm = KVStamm20; kvNrFrom0201 = "20";  break;
                //KVen 21, 24, 25, 27, 28, 31, 37, 38 gehören zusammen:
                case 21: case 24: case 25: case 27: case 28:case 31: case 37:case 38:
                    m_KVStamm = KVStamm38; kvNrFrom0201 = "38";  break;
                //KVen 39 bis 46 gehören zusammen:
                case 39: case 40: case 41: case 42: case 43:
                case 44: case 45: case 46: m_KVStamm = KVStamm46; kvNrFrom0201 = "46";  break;
                //KVen 47 bis 51 gehören zusammen:
                case  47: case  48: case  49: case  50: case  51:
                    m_KVStamm = KVStamm51; kvNrFrom0201 = "51";  break;
                //KVen 52 bis 62 gehören zusammen:
                case 52: case 53: case 54: case 55: case 56: case 57: case 58:
                case 59: case 60: case 61: case 62:
                    m_KVStamm = KVStamm52; kvNrFrom0201 = "52";  break;
                //KVen 63 bis 71 gehören zusammen:
                case 63: case 64: case 65: case 66: case 67: case 68: case 69:
                case 70: case 71: m_KVStamm = KVStamm71; kvNrFrom0201 = "71";  break;
                // KV 72
                case 72: m_KVStamm = KVStamm72; kvNrFrom0201 = "72"; break;
                // KV 73
                case 73: m_KVStamm = KVStamm73; kvNrFrom0201 = "73"; break;
                // KV 78 ist eigenständig
                case 78: m_KVStamm = KVStamm78; kvNrFrom0201 = "78"; break;
                // KVen 79, 80, 81, 83 gehören zusammen:
                case 79: case 80: case 81: case 83:
                    m_KVStamm = KVStamm83; kvNrFrom0201 = "83";  break;
                // KVen 85 bis 88 gehören zusammen
                case 85: case 86: case 87: case 88:
                    m_KVStamm = KVStamm88; kvNrFrom0201 = "88"; break;
                //KVen 89, 90, 91,  93 gehören zusammen
                case 89: case 90: case 91: case 93:
                    m_KVStamm = KVStamm93; kvNrFrom0201 = "93"; break;
                // KVen 94, 95, 96, 98 gehören zusammen
                case 94: case 95: case 96: case 98:
                    m_KVStamm = KVStamm98; kvNrFrom0201 = "98"; break;
                // KV 99
                case 99: m_KVStamm = KVStamm99; kvNrFrom0201 = "99"; break;
                // Reached for -1 and for every number without a case, such as 4, 5, 22 or 84.
                default:
                    sValue_ = "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) '"
                            + m_s5098 +"' kann keiner KV zugeordnet werden";
                    // The message goes into the pool and is also written at once as a PDT Meldung.
                    m_MeldungPool.addMeldung("XPM-Abbruch", sValue_);
                    writePDTMeldung(new Meldung("XPM-Abbruch", 3, sValue_));
            }
        } catch (Exception ex) {
            catchException(ex, "F5098HdrgHandler", "Prüfung");
        }
    }

}
