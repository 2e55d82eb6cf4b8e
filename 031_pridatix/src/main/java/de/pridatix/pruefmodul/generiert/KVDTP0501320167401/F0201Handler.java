/*
 * Handles operating-site numbers from field 0201. Each value is collected in m_setBSNr, but only
 * the first one read decides the KV. From that value the handler derives a KV number, runs a
 * format rule, picks one of the KVStamm tables and copies its region and its kvx4 to kvx7 records
 * into shared fields. It then puts the number into the data file name. In "auto" mode it also
 * loads the GOStamm file for that region, unless a matching one is already loaded. A KV number
 * with no table stops the work with an XPM-Abbruch message.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.meldung.Meldung;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hauptmodul - Betriebsstaettennummer.
 * Ermittelt aus der ersten Betriebsstaettennummer die KV und laedt
 * bei Bedarf den passenden GOStamm.
 */
public class F0201Handler extends SbesaHandler
{

    protected F0201Handler(String _sFeldkennung) throws XPMException
    {
        super(_sFeldkennung);

    }

    @Override
    public void elementStart() throws XPMException
    {

    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getValue();
            // Every value goes into the set, repeats included, so F0201Handler2 can later match
            // field 0201 against all of them.
            m_setBSNr.add(sValue_);
            // m_bFirstTime is shared state. While it stays false, later 0201 values are only
            // collected and never change the KV or the GOStamm.
            if (m_bFirstTime)
            {
                m_bFirstTime = false;
            }
            else
            {
                return;
            }
            m_s0201 = sValue_;
   
            // KV-Nummer aus den ersten beiden Stellen, bei 35/74 aus den Stellen 3 und 4
            int kvnummer = -1;
            // A value of one character or less skips parsing and the rule checks. kvnummer stays
            // at -1, so the switch ends in default.
            if (m_s0201.length() > 1)
            {
               try
               {
                  // Example: "721234567" gives 72 and KVStamm72. "351234567" first gives 35, then
                  // digits 3 and 4 give 12, which maps to KVStamm17. Non-digits leave kvnummer at
                  // -1, or at 35 or 74 if only the second parse fails, and none of these has a
                  // case.
                  kvnummer = Integer.parseInt(m_s0201.substring(0,2));
                  if (kvnummer == 35 || kvnummer == 74)
                  {
                      kvnummer = Integer.parseInt(m_s0201.substring(2,4));            
                  }
               }
               catch (NumberFormatException nfe) { };

               // Prefixes 35 and 74 get their own rules, run on the number after the prefix. Every
               // other prefix is checked as a whole by pruefeRegel049.
               if (m_s0201 != null && ! m_s0201.equals("") &&
                   sValue_.substring(0,2).equals("35"))
               {
                   pruefeRegel061(m_s0201.substring(2), "0201");
               }
               else if (m_s0201 != null && ! m_s0201.equals("") &&
                   m_s0201.substring(0,2).equals("74"))
               {
                   pruefeRegel062(m_s0201.substring(2), "0201");
               }
               else
               {
                   pruefeRegel049(m_s0201);
               }
            }
            // Several KV numbers share one table; for example 6 through 17 all use KVStamm17.
            // Numbers without a case, such as 4, 5, 22 or 84, fall to default.
            switch (kvnummer)
            {
                case 1: m_KVStamm = KVStamm01; break;
                case 2: m_KVStamm = KVStamm02; break;
                case 3: m_KVStamm = KVStamm03; break;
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
                case 17: m_KVStamm = KVStamm17; break;
                case 18: 
                case 19: 
                case 20: m_KVStamm = KVStamm20; break;
                case 21: 
                case 24: 
                case 25: 
                case 27: 
                case 28: 
                case 31: 
                case 37: 
                case 38: m_KVStamm = KVStamm38; break;
                case 39: 
                case 40: 
                case 41: 
                case 42: 
                case 43: 
                case 44: 
                case 45: 
                case 46: m_KVStamm = KVStamm46; break;
                case 47: 
                case 48: 
                case 49: 
                case 50: 
                case 51: m_KVStamm = KVStamm51; break;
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
                case 62: m_KVStamm = KVStamm52; break;
                case 63: 
                case 64: 
                case 65: 
                case 66: 
                case 67: 
                case 68: 
                case 69: 
                case 70: 
                case 71: m_KVStamm = KVStamm71; break;
                case 72: m_KVStamm = KVStamm72; break;
                case 73: m_KVStamm = KVStamm73; break;
                case 78: m_KVStamm = KVStamm78; break;
                case 79: 
                case 80: 
                case 81: 
                case 83: m_KVStamm = KVStamm83; break;
                case 85: 
                case 86: 
                case 87: 
                case 88: m_KVStamm = KVStamm88; break;
                case 89: 
                case 90: 
                case 91: 
                case 93: m_KVStamm = KVStamm93; break;
                case 94: 
                case 95: 
                case 96: 
                case 98: m_KVStamm = KVStamm98; break;
                case 99: m_KVStamm = KVStamm99; break;
                default:
                    // The message goes to the message pool and, with the value 3, to
                    // writePDTMeldung. The return skips the table, file name and GOStamm steps for
                    // this value.
                    sValue_ = "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR)"
                                +  " '" + m_s0201 + "' kann keiner KV zugeordnet werden";

                    m_MeldungPool.addMeldung("XPM-Abbruch", sValue_);
                    writePDTMeldung(new Meldung("XPM-Abbruch", 3, sValue_));
                    return;
            }
            // m_sKVBereich is field 9113 of the table's kvx0 record. It is part of the GOStamm
            // file name and is compared below with the provider of the loaded GOStamm.
            m_sKVBereich = m_KVStamm.getSatzkvx0().getFeld9113();
            
            m_kvx4 = m_KVStamm.getSatzkvx4();
            m_kvx5 = m_KVStamm.getSatzkvx5();
            m_kvx6 = m_KVStamm.getSatzkvx6();
            m_bKlammern = m_kvx6.getFeld9463();
            m_kvx7 = m_KVStamm.getSatzkvx7();
            
            m_sValue = FehlerListe.getDatendatei();
            // Only the first ${ARZTNUMMER} is replaced. Pattern.quote and quoteReplacement make
            // '$', '{' and '}' count as plain text. Example: "abr_${ARZTNUMMER}.txt" with
            // "721234567" becomes "abr_721234567.txt".
            if (m_sValue.indexOf("${ARZTNUMMER}") != -1)
            {
                FehlerListe.setDatendatei(m_sValue.replaceFirst(Pattern.quote("${ARZTNUMMER}"),
                    Matcher.quoteReplacement(m_s0201)));
            }

            // There is no reload while a valid GOStamm for the same region is loaded, so the file
            // is not read again for that region.
            if (GOStamm.isValid() && m_sKVBereich.equals(GOStamm.getHeader().getProvider()))
            {
                return;
            }

            // GOStamm der KV nachladen, ersatzweise den GOStamm der KV 74
            ConfigFile cfg = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
            String gostamm_cfg = cfg.getEingabeEinlesen("GOStamm");
            
            // Any other setting, or none, keeps the current GOStamm even if its region differs.
            if (gostamm_cfg != null && gostamm_cfg.equals("auto"))
            {
                File gostammFile = new File(cfg.getEingabePfad("GOStamm"));
                m_sTmp = System.getProperty("XPM_QUARTAL_VERSION");
 
                // The candidate file sits in the folder of the configured GOStamm file. With
                // parent "/data", region "72" and XPM_QUARTAL_VERSION "20171" the name is
                // "/data/GOStamm_KV72_20171.bin". Without the property it is
                // "/data/GOStamm_KV72.bin".
                m_sBuffer.replace(gostammFile.getParent())
                    .append('/').append("GOStamm_KV").append(m_sKVBereich);
                    
                if (m_sTmp != null) m_sBuffer.append('_').append(m_sTmp);
                
                m_sValue = m_sBuffer.append(".bin").toString();
                
                File checkFile = new File(m_sValue);
                // If the region's file is missing, the same folder is tried with region 74 and the
                // same suffix.
                if (! checkFile.exists())
                {
                    m_sBuffer.replace(checkFile.getParent())
                        .append('/').append("GOStamm_KV74");
                        
                    if (m_sTmp != null) m_sBuffer.append('_').append(m_sTmp);
                    
                    m_sValue = m_sBuffer.append(".bin").toString();
                    checkFile = new File(m_sValue);
                    if (! checkFile.exists()) 
                    {
                        // If that file is missing too, KVDT-RGOS is reported with its path and
                        // GOStamm stays unchanged.
                        m_MeldungPool.addMeldung("KVDT-RGOS", m_sValue);
                        return;
                    }
                }
                
                // Reached with whichever of the two files exists.
                GOStamm.setInstance(m_sValue);
            }
            
        }
        catch (Exception e)
        {
            catchException(e, "F0201Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        
    }

}
