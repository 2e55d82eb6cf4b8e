/*
 * Reads the 5098 field when its element ends, records it as the current BSNr and selects the KV
 * master data from its digits. If the value is present, it then runs pruefeRegel049 under the
 * label 5098. ladeKvStamm turns the first two digits, or digits three and four after the prefix 35
 * or 74, into a district number. That number sets m_KVStamm and kvNrFrom0201, and an unmatched
 * number produces an XPM-Abbruch message. Exceptions in either method go to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;

/**
 * Behandelt die Daten des 5098-Feldes.
 */
public class F5098HdrgHandler extends Sadt0Handler {
    public F5098HdrgHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {

    }

    @Override
    public void elementEnde() throws XPMException {

        try {

            sValue_ = m_Element.getValue();

            // The value becomes the current BSNr before the KV lookup, so it is set even when no
            // KV matches.
            m_currentBSNr = sValue_;


            // The lookup runs before the null check below. A null value makes the length call in
            // ladeKvStamm throw, and that method's own catch hands the exception to
            // catchException.
            ladeKvStamm(sValue_);

            if (sValue_ != null)
                pruefeRegel049(sValue_, "5098");

        } catch (Exception ex) {
            catchException(ex, "F5098HdrgHandler", "Prüfung");
        }
    }

    /**
     * Worked examples: "011234500" parses to 1 and selects KVStamm01 with "01". "351234500" has
     * the prefix 35, so digits three and four give 12, which selects KVStamm17 with "17".
     */
    public void ladeKvStamm(final String m_s5098) throws XPMException {

        try {

            // -1 matches no case, so a number that cannot be derived ends in the default branch.
            int nKV = -1;

            if (m_s5098.length() > 1) {
                // Non-digit characters are swallowed by the empty NumberFormatException catch, so
                // nKV stays at -1 or at the prefix 35 or 74, and neither has a case. A two- or
                // three-character value starting with 35 or 74 makes substring(2, 4) throw an
                // index exception. Only the outer catch takes it, so no abort message is written
                // and m_KVStamm is left unchanged.
                try {
                    nKV = Integer.parseInt(m_s5098.substring(0, 2));

                    // bei Präfix 35 oder 74 steht die KV-Nummer an Stelle 3-4
                    if ((nKV == 35) || (nKV == 74))
                        nKV = Integer.parseInt(m_s5098.substring(2, 4));
                } catch (final NumberFormatException e) {
                }
            }

            // Several district numbers share one master. For example, 6 through 17 all select
            // KVStamm17 and "17", while 52 through 62 select KVStamm52 and "52". Numbers without a
            // case, such as 4, 22 or 84, fall to default.
            switch (nKV) {
                case 1:
                    m_KVStamm = KVStamm01;
                    kvNrFrom0201 = "01";
                    break;
                case 2:
                    m_KVStamm = KVStamm02;
                    kvNrFrom0201 = "02";
                    break;
                case 3:
                    m_KVStamm = KVStamm03;
                    kvNrFrom0201 = "03";
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    m_KVStamm = KVStamm17;
                    kvNrFrom0201 = "17";
                    break;
                case 18:
                case 19:
                case 20:
                    m_KVStamm = KVStamm20;
                    kvNrFrom0201 = "20";
                    break;
                case 21:
                case 24:
                case 25:
                case 27:
                case 28:
                case 31:
                case 37:
                case 38:
                    m_KVStamm = KVStamm38;
                    kvNrFrom0201 = "38";
                    break;
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                    m_KVStamm = KVStamm46;
                    kvNrFrom0201 = "46";
                    break;
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                    m_KVStamm = KVStamm51;
                    kvNrFrom0201 = "51";
                    break;
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                    m_KVStamm = KVStamm52;
                    kvNrFrom0201 = "52";
                    break;
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                    m_KVStamm = KVStamm71;
                    kvNrFrom0201 = "71";
                    break;
                case 72:
                    m_KVStamm = KVStamm72;
                    kvNrFrom0201 = "72";
                    break;
                case 73:
                    m_KVStamm = KVStamm73;
                    kvNrFrom0201 = "73";
                    break;
                case 78:
                    m_KVStamm = KVStamm78;
                    kvNrFrom0201 = "78";
                    break;
                case 79:
                case 80:
                case 81:
                case 83:
                    m_KVStamm = KVStamm83;
                    kvNrFrom0201 = "83";
                    break;
                case 85:
                case 86:
                case 87:
                case 88:
                    m_KVStamm = KVStamm88;
                    kvNrFrom0201 = "88";
                    break;
                case 89:
                case 90:
                case 91:
                case 93:
                    m_KVStamm = KVStamm93;
                    kvNrFrom0201 = "93";
                    break;
                case 94:
                case 95:
                case 96:
                case 98:
                    m_KVStamm = KVStamm98;
                    kvNrFrom0201 = "98";
                    break;
                case 99:
                    m_KVStamm = KVStamm99;
                    kvNrFrom0201 = "99";
                    break;
                // The message text overwrites the field value held in sValue_. It is added to the
                // pool under XPM-Abbruch and written as a Meldung with level 3, while m_KVStamm
                // and kvNrFrom0201 keep their earlier values.
                default:

                    sValue_ = "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) '"
                            + m_s5098 + "' kann keiner KV zugeordnet werden";
                    m_MeldungPool.addMeldung("XPM-Abbruch", sValue_);
                    writePDTMeldung(new Meldung("XPM-Abbruch", 3, sValue_));

            }

        } catch (final Exception ex) {
            catchException(ex, "F5098HdrgHandler", "Prüfung");
        }

    }

    @Override
    public void init() throws XPMException {

    }
}
