/*
 * Processes the value of field 0201 once its element has ended. Every value is checked for repeats
 * against setF0201 and recorded in m_setBSNr. Only the first value of a run goes further. It
 * derives a KV number from the leading digits, selects the matching KV master record and caches
 * its kvx sets. It then puts the number into the data file name and, when the config says "auto",
 * loads GOStamm for that KV region. All state lives in inherited fields, and any exception is
 * passed to catchException.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0201Handler;

import java.io.File;

public class F0201Handler extends Sbesaf0201Handler
{
    protected F0201Handler(final String sXPath) throws XPMException
    {
        super(sXPath);
    }

    /**
     * Nothing to prepare; all work for this field happens in elementEnde.
     */
    @Override
    public void init() throws XPMException
    {
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        /*
         * modulKVDT : Die Arztnummer ist abweichend (0201),  - [KVDT-R878]
         */
        try
        {
            sValue_ = m_Element.getValue();

            final String f0201 = sValue_;

            if (f0201 != null && f0201.length() > 0)
            {
                // setF0201 keeps earlier values, and the value is added only after the check. The
                // first occurrence therefore passes, and every repeat reports KVDT-R878 with the
                // number.
                if (setF0201.contains(f0201))
                {
                    m_MeldungPool.addMeldung("KVDT-R878", f0201);
                }
                setF0201.add(f0201);
            }

            // Added without the empty check above, so an empty or null value also lands in
            // m_setBSNr.
            m_setBSNr.add(sValue_);

            // Letzte BSNr merken.
            m_currentBSNr = sValue_;

            // Only the first value of a run selects the KV and GOStamm. Clearing m_bFirstTime here
            // means later values do not repeat this block, and neither does a value that ends in
            // the abort below.
            if (m_bFirstTime)
            {
                m_bFirstTime = false;
                m_s0201 = sValue_;

                // Stays -1 when the value has fewer than two characters, which reaches the default
                // branch and aborts.
                int nKV = -1;

                if (m_s0201.length() > 1)
                {
                    try
                    {
                        // Trace: "1712..." gives 17 and "0612..." gives 6. For "7438..." the first
                        // pair is 74, so the next pair, 38, is used instead.
                        nKV = Integer.parseInt(m_s0201.substring(0, 2));
                        // A non-numeric first pair leaves -1, and a non-numeric second pair leaves
                        // 35 or 74. Neither value has a case, so both abort.
                        if (nKV == 35 || nKV == 74)
                        {
                            nKV = Integer.parseInt(m_s0201.substring(2, 4));
                        }
                    }
                    catch (final NumberFormatException nfe)
                    {
                    }

                    // The rule check follows the same prefix. A 35 prefix sends the digits after
                    // it to pruefeRegel061, a 74 prefix sends them to pruefeRegel062, and anything
                    // else checks the whole value with pruefeRegel049. These run before the
                    // switch, so they also run for values that cannot be mapped.
                    if(m_s0201 != null && !m_s0201.equals("") && sValue_.substring(0,2).equals("35"))
                    {
                        pruefeRegel061(m_s0201.substring(2),"0201");
                    }
                    else if (m_s0201 != null && !m_s0201.equals("") && m_s0201.substring(0,2).equals("74"))
                    {
                        pruefeRegel062(m_s0201.substring(2),"0201");
                    }
                    else
                    {
                        pruefeRegel049(m_s0201);
                    }
                }

                // Maps the KV number to a KV master record and the two-digit kvNrFrom0201. Each
                // group takes its highest number, e.g. 18 to 20 all select KVStamm20 and "20"; the
                // exception is 52 to 62, which use 52. Numbers with no case are 0, 4, 5, 22, 23,
                // 26, 29, 30, 32 to 36, 74 to 77, 82, 84, 92 and 97.
                switch (nKV)
                {
                case 1:
                    m_KVStamm = KVStamm01;
                    kvNrFrom0201="01";
                    break;

                case 2:
                    m_KVStamm = KVStamm02;
                    kvNrFrom0201="02";
                    break;

                case 3:
                    m_KVStamm = KVStamm03;
                    kvNrFrom0201="03";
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

                // sValue_ is reused for the message text. The abort goes to the message pool and,
                // with level 3, to the PDT output. Returning here leaves m_KVStamm, the kvx fields
                // and the data file name untouched and loads no GOStamm.
                default:
                    sValue_ = "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) '" + m_s0201
                            + "' kann keiner KV zugeordnet werden";
                    m_MeldungPool.addMeldung("XPM-Abbruch",
                                sValue_);
                    writePDTMeldung( new Meldung("XPM-Abbruch", 3, sValue_ ) );
                    return;
                }


                // Referenzierungen werden implizit gelöst. Die beiden
                // Strukturen sind Element, keine Referenz
                m_sKVBereich = m_KVStamm.getSatzkvx0().getFeld9113();
                m_kvx4 = m_KVStamm.getSatzkvx4();
                m_kvx5 = m_KVStamm.getSatzkvx5();
                m_kvx6 = m_KVStamm.getSatzkvx6();
                m_bKlammern = m_kvx6.getFeld9463();
                m_kvx7 = m_KVStamm.getSatzkvx7();

                // Der Name der Datendatei wird an dieser Stelle um die
                // Arztnummer ergänzt.
                m_sValue = FehlerListe.getDatendatei();
                // replaceFirst takes a regular expression, hence the escaped placeholder, and only
                // its first occurrence is replaced. For example, "pruef_${ARZTNUMMER}.txt" with
                // 0201 "1712345" becomes "pruef_1712345.txt".
                if (m_sValue.indexOf("${ARZTNUMMER}") != -1)
                {
                    FehlerListe.setDatendatei(m_sValue.replaceFirst("\\$\\{ARZTNUMMER\\}", m_s0201));
                }

                // Der Gebührenordnungsbestand muss nur eingelesen werden, wenn der
                // Bestand ungültig ist oder zu einer anderen KV gehört. Die
                // Kennung "auto" in der config_<modul>.txt bestimmt das ...
                if (GOStamm.isValid() &&
                    m_sKVBereich.equals(GOStamm.getHeader().getProvider()))
                    return;

                // Reached only when GOStamm is invalid or its provider differs from m_sKVBereich.
                // Loading also needs the GOStamm input mode in the config to be exactly "auto";
                // null or any other value keeps the current GOStamm.
                final ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
                final String sEinlesen = config.getEingabeEinlesen("GOStamm");
                if (sEinlesen == null || !sEinlesen.equals("auto"))
                    return;

                //   Die Konfigurationsdatei name enthält derzeit nur den
                // Fixpart des Instanzennamens, also GOStamm_KV<nn>_<QQJJ>.bin.
                // Der Pfad ist jeweils anzufügen, der Quartalswert nur, so
                // er eine logische Bezeichnung ist.
                File file = new File(config.getEingabePfad("GOStamm"));
                // The path is the directory of the configured GOStamm path plus "/GOStamm_KV", the
                // region and ".bin". m_sTmp is null at this point, so no suffix is inserted. For
                // example, path "/stamm/GOStamm.bin" with region "17" gives
                // "/stamm/GOStamm_KV17.bin".
                m_sTmp = null;
                m_sBuffer.replace(file.getParent())
                         .append('/')
                         .append("GOStamm_KV").append(m_sKVBereich);
                if (m_sTmp != null) m_sBuffer.append('_').append(m_sTmp);
                m_sValue = m_sBuffer.append(".bin").toString();

                file = new File(m_sValue);
                // Falls back to GOStamm_KV74 in the same directory. If that is also missing,
                // KVDT-RGOS names the fallback path and the method returns without loading.
                if (!file.exists())
                {
                    m_sBuffer.replace(file.getParent())
                             .append('/')
                             .append("GOStamm_KV74");
                    if (m_sTmp != null) m_sBuffer.append('_').append(m_sTmp);
                    m_sValue = m_sBuffer.append(".bin").toString();
                    file = new File(m_sValue);
                    if (!file.exists())
                    {
                        m_MeldungPool.addMeldung("KVDT-RGOS",m_sValue); // [KVDT-RGOS]
                        // Die für die Prüfung benötigte Gebührenordnung befindet sich
                        // nicht in der 0-Satz-Versionsprüfung.
                        // Der Bestand kann nicht geladen werden. Die Prüfung wird beendet.
                        return;
                    }
                }

                GOStamm.setInstance(m_sValue);
            }
        }
        catch (final Exception ex)
        {
            // Any exception in this method ends here with the handler name and the phase
            // "Prüfung". This includes parse or substring errors and a config that is missing from
            // the data pool.
            catchException(ex, "F0201Handler", "Prüfung");
        }
    }
}
