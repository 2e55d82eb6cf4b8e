/*
 * Handles field 0201, the site number, when its element ends. Every value is collected and made
 * current, but only the first one is checked by a rule chosen from its prefix and then selects the
 * KV master data record. A number that maps to no record records an abort message and stops. The
 * chosen record supplies the KV area and the kvx4 to kvx7 sets, and the number replaces the
 * ARZTNUMMER placeholder in the data file name. With auto reading configured, GOStamm is then
 * loaded for that KV area unless a valid one for it is already present.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0201Handler;

import java.io.File;

/**
 * Feld-Kennung 0201:<br>
 *   Betriebsstättennummer<br>
 *   KV-Stammdaten anhand der ersten BSNR bestimmen (bei 35 und 74
 *   anhand der Stellen 3-4); Abbruchmeldung wenn keine KV zugeordnet
 *   werden kann.<br>
 *   ARZTNUMMER im Namen der Datendatei ersetzen
 *   Laden von GOStamm wenn nicht vorhanden
 */
public class F0201Handler extends Sbesaf0201Handler 
{

  /**
   * Konstruktor des F0201Handler
   */
  protected F0201Handler(String sXPath) throws XPMException
  {
    super(sXPath);
  }


  /**
   * Wird aufgerufen, wenn Parser mit dem Lesen der Daten beginnt
   */
  @Override
  public void elementStart() throws XPMException
  {
  }


  /**
   * Wird aufgerufen, wenn Parser mit dem Lesen der Daten fertig ist
   */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // Each occurrence is added to the set and made current before the first-time guard, so later
      // site numbers are still collected.
      sValue_ = m_Element.getValue();
      m_setBSNr.add(sValue_);
      m_currentBSNr = sValue_;
      // nur die erste BSNR wird ausgewertet
      if (!m_bFirstTime) {
        return;
      }
      // The flag is cleared before any check, so later values are only collected, even if this
      // first one ends in the abort below.
      m_bFirstTime = false;
      m_s0201 = sValue_;
      int nKV = -1;
      // BSNR prüfen
      if (m_s0201.length() > 1)
      {
        // nKV aus BSNR bestimmen
        try {
          // Example: '351234567' gives 35, so the KV number is read again from the third and
          // fourth characters, '12', which the switch maps to 17. If those characters are not
          // digits, nKV stays 35 or 74, which no case lists. A non-numeric start leaves -1. Both
          // end in the default abort.
          nKV = Integer.parseInt(m_s0201.substring(0,2));
          // bei 35 und 74 weiter
          if (nKV == 35 || nKV == 74) {
            nKV = Integer.parseInt(m_s0201.substring(2,4));
          }
        }
        catch (NumberFormatException e) { }
        // The rule is chosen by prefix. For 35 and 74, the value without its first two characters
        // is checked. Any other value is checked whole. A value of one character or none skips
        // both the check and the parse, and ends in the abort.
        if (m_s0201 != null && !m_s0201.equals("") && sValue_.substring(0,2).equals("35"))
          pruefeRegel061(m_s0201.substring(2),"0201");
        else if (m_s0201 != null && !m_s0201.equals("") && m_s0201.substring(0,2).equals("74"))
          pruefeRegel062(m_s0201.substring(2),"0201");
        else
          pruefeRegel049(m_s0201);
      }
      // Several numbers share one record; for example, 6 to 17 all load KVStamm17. kvNrFrom0201
      // keeps the number of the chosen record, not the parsed one.
      switch (nKV) // Stammdaten laden
      {
        case 1 :
          m_KVStamm = KVStamm01;
          kvNrFrom0201 = "01";
          break;
        case 2 :
          m_KVStamm = KVStamm02;
          kvNrFrom0201 = "02";
          break;
        case 3 :
          m_KVStamm = KVStamm03;
          kvNrFrom0201 = "03";
          break;
        case 6 :
        case 7 :
        case 8 :
        case 9 :
        case 10 :
        case 11 :
        case 12 :
        case 13 :
        case 14 :
        case 15 :
        case 16 :
        case 17 :
          m_KVStamm = KVStamm17;
          kvNrFrom0201 = "17";
          break;
          
          
        case 18 :
        case 19 :
        case 20 :
          m_KVStamm = KVStamm20;
          kvNrFrom0201 = "20";
          break;
        case 21 :
        case 24 :
        case 25 :
        case 27 :
        case 28 :
        case 31 :
        case 37 :
        case 38 :
          m_KVStamm = KVStamm38;
          kvNrFrom0201 = "38";
          break;
        case 39 :
        case 40 :
        case 41 :
        case 42 :
        case 43 :
        case 44 :
        case 45 :
        case 46 :
          m_KVStamm = KVStamm46;
          kvNrFrom0201 = "46";
          break;
        case 47 :
        case 48 :
        case 49 :
        case 50 :
        case 51 :
          m_KVStamm = KVStamm51;
          kvNrFrom0201 = "51";
          break;
        case 52 :
        case 53 :
        case 54 :
        case 55 :
        case 56 :
        case 57 :
        case 58 :
        case 59 :
        case 60 : 
        case 61 :
        case 62 : 
          m_KVStamm = KVStamm52;
          kvNrFrom0201 = "52";
          break;
        case 63 :
        case 64 :
        case 65 :
        case 66 :
        case 67 :
        case 68 :
        case 69 :
        case 70 :
        case 71 :
          m_KVStamm = KVStamm71;
          kvNrFrom0201 = "71";
          break;
        case 72 :
          m_KVStamm = KVStamm72;
          kvNrFrom0201 = "72";
          break;
        case 73 :
          m_KVStamm = KVStamm73;
          kvNrFrom0201 = "73";
          break;
        case 78 :
          m_KVStamm = KVStamm78;
          kvNrFrom0201 = "78";
          break;
        case 79 :
        case 80 :
        case 81 :
        case 83 :
          m_KVStamm = KVStamm83;
          kvNrFrom0201 = "83";
          break;
        case 85 :
        case 86 :
        case 87 :
        case 88 :
          m_KVStamm = KVStamm88;
          kvNrFrom0201 = "88";
          break;
        case 89 :
        case 90 :
        case 91 :
        case 93 :
          m_KVStamm = KVStamm93;
          kvNrFrom0201 = "93";
          break;
        case 94 :
        case 95 :
        case 96 :
        case 98 :
          m_KVStamm = KVStamm98;
          kvNrFrom0201 = "98";
          break;
        case 99 :
          m_KVStamm = KVStamm99;
          kvNrFrom0201 = "99";
          break;
        default :
          // An unmapped number ends handling here, so the kvx sets, the KV area, the file name and
          // GOStamm stay as they were.
          sValue_ = "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) '"+m_s0201+
          "' kann keiner KV zugeordnet werden";
          // Abbruch melden
          m_MeldungPool.addMeldung("XPM-Abbruch",sValue_);
          // und Meldung anhängen
          writePDTMeldung(new Meldung("XPM-Abbruch",3,sValue_));
          return;
      } // switch

      // Daten herauslesen
      m_sKVBereich = m_KVStamm.getSatzkvx0().getFeld9113();
      m_kvx4       = m_KVStamm.getSatzkvx4();
      m_kvx5       = m_KVStamm.getSatzkvx5();
      m_kvx6       = m_KVStamm.getSatzkvx6();
      m_bKlammern  = m_kvx6.getFeld9463();
      m_kvx7       = m_KVStamm.getSatzkvx7();

      // ARZTNUMMER muss im Namen der Datendatei ersetzt werden
      m_sValue = FehlerListe.getDatendatei();
      // Only the first occurrence of the placeholder is replaced. The pattern escapes the dollar
      // sign and braces because replaceFirst takes a regular expression.
      if (m_sValue.indexOf("${ARZTNUMMER}") != -1)
        FehlerListe.setDatendatei(m_sValue.replaceFirst("\\$\\{ARZTNUMMER\\}", m_s0201));
      //
      // Laden von GOStamm wenn nicht vorhanden
      // oder wenn der geladene nicht zum KVBereich passt
      if (GOStamm.isValid() && m_sKVBereich.equals(GOStamm.getHeader().getProvider()))
        return;
      // Reached only when no valid GOStamm is loaded or its provider differs from the KV area.
      // Nothing is loaded unless the configured read mode is 'auto'.
      ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      String sEinlesen = config.getEingabeEinlesen("GOStamm");
      if (sEinlesen != null && sEinlesen.equals("auto"))
      {
        File file = new File(config.getEingabePfad("GOStamm"));
        m_sTmp = null;
        // Example: a configured path '/data/GOStamm.bin' and KV area '71' give
        // '/data/GOStamm_KV71.bin'.
        m_sBuffer.replace(file.getParent()).append('/').append("GOStamm_KV").append(m_sKVBereich);
        if (m_sTmp != null)
          m_sBuffer.append('_').append(m_sTmp);
        m_sValue = m_sBuffer.append(".bin").toString();
        file = new File(m_sValue);
        // If the area file is missing, 'GOStamm_KV74.bin' in the same directory is tried. If that
        // is missing too, a KVDT-RGOS message with the tried path is recorded and no GOStamm is
        // loaded.
        if (!file.exists())
        {
          // Ersatzweise GOStamm_KV74 verwenden
          m_sBuffer.replace(file.getParent()).append('/').append("GOStamm_KV74");
          if (m_sTmp != null)
            m_sBuffer.append('_').append(m_sTmp);
          m_sValue = m_sBuffer.append(".bin").toString();
          file = new File(m_sValue);
          if (!file.exists())
          {
            m_MeldungPool.addMeldung("KVDT-RGOS",m_sValue);
            return;
          }
        }
        GOStamm.setInstance(m_sValue);

      }

      return;
    }
    catch(Exception ex) {
      // Any exception from the steps above is handed to catchException with this handler's name
      // and 'Prüfung'.
      catchException(ex,"F0201Handler", "Prüfung");
    }

  } // elementEnde


  /**
   * Initalisierungshandler
   */
  @Override
  public void init() throws XPMException
  {
  }

} // class F0201Handler
