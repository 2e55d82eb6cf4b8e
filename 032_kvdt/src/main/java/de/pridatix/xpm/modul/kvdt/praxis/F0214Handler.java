/*
 * Handles field 0214 when its element ends. The first two digits of each value select the KV
 * master data record, using the same grouping of numbers as field 0201, and a value that maps to
 * no record records an abort message and stops. The chosen record supplies the KV area and the
 * kvx4 to kvx7 sets, and the value replaces the ARZTNUMMER placeholder in the data file name. With
 * auto reading configured, GOStamm is loaded for that area unless a matching valid one is present.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0213Handler;

import java.io.File;

/**
 * Feld 0214: <br>
 *   KV-Stammdaten anhand der ersten beiden Stellen bestimmen;
 *   Abbruchmeldung wenn keine KV zugeordnet werden kann.<br>
 *   ARZTNUMMER im Namen der Datendatei ersetzen
 */
public class F0214Handler extends Sbesaf0213Handler 
{

  /**
   * Konstruktor des F0214Handler
   */
  protected F0214Handler(String sXPath) throws XPMException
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
      // Every occurrence is evaluated, not just the first, so a later value replaces the record
      // and KV area chosen by an earlier one.
      sValue_ = m_Element.getValue();
      // Stammdaten holen
    
        int nKV = -1;
        // Wert prüfen
        if (sValue_.length() > 1)
        {
          // nKV aus den ersten beiden Stellen bestimmen
          try {nKV = Integer.parseInt(sValue_.substring(0, 2));}
          catch (NumberFormatException e) { }
        }

        // Example: '721234567' parses '72' and loads KVStamm72. A value shorter than two
        // characters or starting with a non-digit leaves nKV at -1 and ends in the default abort.
        // Prefixes 35 and 74 are not read again from later digits, and no case lists them.
        switch (nKV) // Stammdaten laden
        {
        case 1 :
          m_KVStamm = KVStamm01;
          break;
        case 2 :
          m_KVStamm = KVStamm02;
          break;
        case 3 :
          m_KVStamm = KVStamm03;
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
          break;          
          
        case 18 :
        case 19 :
        case 20 :
          m_KVStamm = KVStamm20;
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
          break;
        case 47 :
        case 48 :
        case 49 :
        case 50 :
        case 51 :
          m_KVStamm = KVStamm51;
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
          break;
        case 72 :
          m_KVStamm = KVStamm72;
          break;
        case 73 :
          m_KVStamm = KVStamm73;
          break;
        case 78 :
          m_KVStamm = KVStamm78;
          break;
        case 79 :
        case 80 :
        case 81 :
        case 83 :
          m_KVStamm = KVStamm83;
          break;
        case 85 :
        case 86 :
        case 87 :
        case 88 :
          m_KVStamm = KVStamm88;
          break;
        case 89 :
        case 90 :
        case 91 :
        case 93 :
          m_KVStamm = KVStamm93;
          break;
        case 94 :
        case 95 :
        case 96 :
        case 98 :
          m_KVStamm = KVStamm98;
          break;
        case 99 :
          m_KVStamm = KVStamm99;
          break;
        default :
          // The message quotes the original value. Returning here leaves the KV fields, the file
          // name and GOStamm untouched.
          sValue_ = "FK 0214, mit dem Wert: '"+sValue_+"' kann keiner KV zugeordnet werden";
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
    // The placeholder gets the 0214 value itself, and only its first occurrence is replaced. The
    // pattern escapes the dollar sign and braces for the regular expression that replaceFirst
    // takes.
    if (m_sValue.indexOf("${ARZTNUMMER}") != -1)
      FehlerListe.setDatendatei(m_sValue.replaceFirst("\\$\\{ARZTNUMMER\\}", sValue_));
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
      // Example: a configured path '/data/GOStamm.bin' and KV area '52' give
      // '/data/GOStamm_KV52.bin'.
      m_sBuffer.replace(file.getParent()).append('/').append("GOStamm_KV").append(m_sKVBereich);
      if (m_sTmp != null)
        m_sBuffer.append('_').append(m_sTmp);
      m_sValue = m_sBuffer.append(".bin").toString();
      file = new File(m_sValue);
      // A missing area file falls back to 'GOStamm_KV74.bin' in the same directory. If that is
      // absent too, a KVDT-RGOS message names the tried path and loading is skipped.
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

    }
    catch(Exception ex) {
      // Any exception from the steps above goes to catchException with the check type 'Prüfung'.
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
}
