package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVD20610420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Basisklasse der Ereignisbehandlung für die Prüfung
 *
 */
public class XPMEventHandler extends PruefEventHandler {

   /**
    * Stammdaten Kostenträgerstamm
    */
   protected static XPMKTStamm KTStamm;

   /**
    * Stammdaten DMP-Tabelle
    */
   protected static XPMDMPTabelle DMPTabelle;

   /**
    * Stammdaten PersonenGruppeTabelle
    */
   protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;

   /**
    * Stammdaten WOPTabelle
    */
   protected static XPMWOPTabelle WOPTabelle;

   /**
    * Ausgabeliste der Fehler und Warnungen
    */
   protected static XPMFehlerListe FehlerListe;

   /**
    * Ausgabeliste der Statistiken
    */
   protected static XPMStatistikListe StatistikListe;

   protected static final String cNEIN = "Nein";
   protected static final String cJA = "Ja";
   protected static final String cKEINE = "Keine";
   protected static final String cV = "V";
   protected static final String cDN = "DN";
   protected static final String cRT = "RT";
   protected static final String cEX = "EX";
   protected static final String cAUFFAELLIG = "Auffällig";
   protected static final String cUNAUFFAELLIG = "Unauffällig";
   protected static final String cNICHT_ERHOBEN = "Nicht erhoben";
   protected static final String cNICHT_UNTERSUCHT = "Nicht untersucht";
   protected static final String cNICHT_BESTIMMT = "Nicht bestimmt";
   protected static final String cDURCHGEFUEHRT = "Durchgeführt";
   protected static final String cNICHT_DURCHGEFUEHRT = "Nicht durchgeführt";
   protected static final String cVERANLASST = "Veranlasst";
   protected static final String cZIELWER = "Zielwert erreicht";
   protected static final String cZIELWERTNICHT = "Zielwert noch nicht erreicht";
   protected static final String cANHEBEN = "Anheben";
   protected static final String cMMHG = "mmHg";
   protected static final String cANZAHL = "Anzahl";

   /**
    * Array mit Ergebnistexten für den Prüfprotokoll Report
    */
   protected final static String[] aErgebnistext_ = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
   protected final static SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
   protected final static SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
   protected final static SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
   /**
    * This is set at class loading and refreshed by init().
    */
   protected static Date dateNow_ = Calendar.getInstance().getTime();

   protected static boolean bASatz_ = false;
   protected static boolean bVerlaufsDoku_ = false;
   protected static String sValue_ = null;

   protected static Profile m_Profile;

   /**
    * Konstruktor
    *
    * @param name Name
    * @throws XPMException
    */
   protected XPMEventHandler(String name) throws XPMException {
      super(name);
   }

   /**
    * Konstruktor
    *
    * @param name    Name
    * @param profile Profil
    * @throws XPMException
    */
   protected XPMEventHandler(String name, Profile profile) throws XPMException {
      // These references are static and shared by every handler. Each construction with a profile
      // replaces m_Profile, and the one-argument constructor relies on an earlier two-argument
      // construction having set them.
      super(name);
      m_Profile = profile;

      // Objektreferenzen holen
      KTStamm = XPMKTStamm.getInstance();
      DMPTabelle = XPMDMPTabelle.getInstance();
      PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
      WOPTabelle = XPMWOPTabelle.getInstance();
      FehlerListe = XPMFehlerListe.getInstance();
      StatistikListe = XPMStatistikListe.getInstance();
   }

   /**
    * Prüfprotokoll befüllen
    *
    * @throws Exception
    */
   public final void fillErrorReport() throws Exception {
      try {
         // Fehlerliste einklinken
         FehlerListe.newGroup("Dokumentationsbogen");

         // Parameter füllen
         StringBuffer titel;
         String dokuart = "erstmalige Dokumentation";
         if (bVerlaufsDoku_)
            dokuart = "Verlaufsdokumentation";

         titel = new StringBuffer("Prüfprotokoll " + dokuart + " Diabetes mellitus Typ 2");
         if (bASatz_)
            titel.append(" (A Satz)");
         FehlerListe.addParameter("TITEL", titel.toString());
         FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE")); // Datei
         FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE")); // Prüfdatum
         FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME")); // Prüfzeit
         FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE")); // Dateidatum
         FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
         FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
         FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

         // KT Version aus den Stammdaten holen
         if (KTStamm.isValid()) {
            EhdHeader header = KTStamm.getHeader();
            if (header != null) {
               // This is built only when the stock data is valid and has a header. Only the first
               // '/' of the quartal text is removed. The result is kept in the shared static
               // sValue_.
               sValue_ = header.getDokumentTyp() + header.getInterfaceVersion() + '/' + header.getQuartal().toString().replaceFirst("/",
                     "") + '/' + header.getProvider() + '/' + header.getDatum();
               FehlerListe.addParameter("KT_VERSION", sValue_);
            }
         }

         // Prüfergebnis
         int returnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
         // returnCode must be 0 to 3 to index aErgebnistext_. Any other value throws, the catch
         // below handles it, and RETURN_CODE and the message counts are then never added.
         FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[returnCode]);
         FehlerListe.addParameter("RETURN_CODE", new Integer(returnCode));

         // Meldungen
         FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
         FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
         FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
         FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
      } catch (Exception e) {
         // A failure stops filling at that point. Parameters added before it remain in the list.
         catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
      }
   }

   /**
    * Fehlerstatistik befüllen
    *
    * @throws XPMException
    */
   public final void fillStatisticReport() throws XPMException {
      try {
         StringBuffer buffer = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 2");
         if (bASatz_)
            buffer.append(" (A Satz)");
         StatistikListe.addParameter("TITEL", buffer.toString());
         StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES")); // Anzahl geprüfter Dateien
         StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE")); // Prüfdatum
         StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME")); // Prüfzeit
         StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
         StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

         // Meldungen
         StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
         StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
         StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
         StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

         // Prüfergebnis
         String status = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' + m_MeldungPool.getWarningFilesCounts() + '/' + m_MeldungPool.getErrorFilesCounts() + '/' + m_MeldungPool.getCancelFilesCounts();

         StatistikListe.addParameter("STATUS", status); // Ok/W/Fehler/Abbruch
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
      }
   }

   /**
    * Datum formatieren
    *
    * @param datum
    * @return String
    * @throws Exception
    */
   public final String formatDatum(Date datum) throws Exception {
      try {
         // A null datum makes format throw. The error goes through catchException and null is
         // returned.
         return sciphoxFormat_.format(datum);
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
         return null;
      }
   }

   /**
    * Datum für Attribut bis-Datum erzeugen
    *
    * @param wert     String
    * @param feldName String
    * @return Date
    * @throws Exception
    */
   public final Date getBisDatum(String wert, String feldName) throws Exception {
      try {
         try {
            // Empty input yields null without a message. A null wert throws NullPointerException,
            // which the outer catch handles.
            if (wert.length() <= 0) {
               return null;
            }
            Calendar calendar = Calendar.getInstance();
            // DateFormat.parse(String) need not consume the whole text, and SimpleDateFormat is
            // lenient by default. So "2024-02-15" still yields February, and a month 13 rolls into
            // January of the following year.
            calendar.setTime(bisDatumParse_.parse(wert));
            // Parsing "yyyy-MM" yields the first day of the month. Adding one month and then
            // subtracting one day gives its last day: "2024-02" gives 1 Feb, then 1 Mar, then 29
            // Feb 2024.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return calendar.getTime();
         } catch (ParseException ex) {
            m_MeldungPool.addMeldung("DM2-FRMT", wert, feldName);
            return null;
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
         return null;
      }
   }

   /**
    * Datum für Attribut Datum erzeugen
    *
    * @param wert     String
    * @param feldName String
    * @return Date
    * @throws Exception
    */
   public final Date getDatum(String wert, String feldName) throws Exception {
      try {
         try {
            // Empty input yields null without a message. Text not matching yyyy-MM-dd adds
            // DM2-FRMT and also yields null.
            if (wert.length() <= 0) {
               return null;
            }
            return sciphoxParse_.parse(wert);
         } catch (ParseException ex) {
            m_MeldungPool.addMeldung("DM2-FRMT", wert, feldName);
            return null;
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
         return null;
      }
   }

   /**
    * Attributwert als float lesen
    *
    * @param wert     String
    * @param feldName String
    * @return float
    * @throws Exception
    */
   public final float getFloat(String wert, String feldName) throws Exception {
      try {
         try {
            // Empty input returns 0 without a message, the same value as malformed input, so
            // callers cannot tell a missing value from zero. Only malformed input adds DM2-FRMT.
            if (wert.length() <= 0) {
               return (float)0.0;
            }
            return Float.parseFloat(wert);
         } catch (NumberFormatException e) {
            m_MeldungPool.addMeldung("DM2-FRMT", wert, feldName);
            return (float)0.0;
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
         return (float)0.0;
      }
   }

   /**
    * Attributwert als int lesen
    *
    * @param wert     String
    * @param feldName String
    * @return int
    * @throws Exception
    */
   public final int getInt(String wert, String feldName) throws Exception {
      try {
         try {
            // Empty input returns 0 silently. Text outside the int range also throws
            // NumberFormatException and is reported as malformed.
            if (wert.length() <= 0) {
               return 0;
            }
            return Integer.parseInt(wert);
         } catch (NumberFormatException e) {
            m_MeldungPool.addMeldung("DM2-FRMT", wert, feldName);
            return 0;
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (getInt)");
         return 0;
      }
   }

   /**
    * Datum prüfen
    *
    * @param wert     String
    * @param feldName String
    * @param warnung  Meldungstyp
    * @return Date
    * @throws Exception
    */
   public final Date pruefeDatum(String wert, String feldName, boolean warnung) throws Exception {
      try {
         Date date = null;
         try {
            if (wert.length() > 0) {
               SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxParse_.clone();
               strictParse.setLenient(false);
               ParsePosition pos = new ParsePosition(0);
               Date parsed = strictParse.parse(wert, pos);
               if (parsed == null || pos.getIndex() != wert.length()) {
                  throw new ParseException(wert, pos.getIndex());
               }
               date = parsed;
               // The future-date check runs unless deactivateSystemDateCheck holds a value other
               // than "false". dateNow_ is the instant of the last init(), and parsed dates fall
               // at midnight, so in practice a date of tomorrow or later triggers DM2-ZEIT, or
               // DM2-ZEITw when warnung is set.
               if ((m_DatenPool.getString("deactivateSystemDateCheck") == null || m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) && date.after(dateNow_)) {
                  if (warnung)
                     m_MeldungPool.addMeldung("DM2-ZEITw", feldName);
                  else
                     m_MeldungPool.addMeldung("DM2-ZEIT", feldName);
               }
            }
         } catch (ParseException e) {
            m_MeldungPool.addMeldung("DM2-FRMT", wert, feldName);
         }
         // The parsed date is returned even after a future-date message. Only a parse failure or
         // empty input yields null.
         return date;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
         return null;
      }
   }

   /**
    * Ja/Nein codieren
    * Verglichen wird über den Hashwert des Attributs.
    *
    * @param wert     String
    * @param feldName String
    * @return Bitcode der Antwort, 0 bei ungültigem Wert
    * @throws Exception
    */
   public int codiereJaNein(String wert, String feldName) throws Exception {
      try {
         // Case labels are String.hashCode values of the accepted texts, so matching depends on
         // exact spelling and case. Each answer maps to one bit, so several answers for one field
         // can be OR-ed and then checked by the pruefe methods. A null wert throws inside the try
         // and yields 0 via catchException.
         switch (wert.hashCode()) {
            case 2391: // Ja
               return 2;
            case 2424124: // Nein
               return 1;
            default:
               // Attribut ist ungültig
               m_MeldungPool.addMeldung("DM2-ZUL", wert, feldName);
               break;
         }
         return 0;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
         return 0;
      }
   }

   /**
    * Ja/Nein/Kontraindikation codieren
    * Verglichen wird über den Hashwert des Attributs.
    *
    * @param wert      String
    * @param feldName  String
    * @return Bitcode der Antwort, 0 bei ungültigem Wert
    * @throws Exception
    */
   public int codiereJaNeinKontra(String wert, String feldName) throws Exception {
      try {
         switch (wert.hashCode()) {
            // This uses the same bit scheme as codiereJaNein, with one more accepted text mapped
            // to bit 4.
            case -295913203:
               return 4;
            case 2391: // Ja
               return 2;
            case 2424124: // Nein
               return 1;
            default:
               // Attribut ist ungültig
               m_MeldungPool.addMeldung("DM2-ZUL", wert, feldName);
               break;
         }
         return 0;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
         return 0;
      }
   }

   /**
    * Ja/Nein/Kontraindikation mit zusätzlichem Wert (Bit 8) codieren
    * Verglichen wird über den Hashwert des Attributs.
    *
    * @param wert      String
    * @param feldName  Name des Elements
    * @return Bitcode der Antwort, 0 bei ungültigem Wert
    * @throws Exception
    */
   public int codiereJaNeinKontraAntiko(String wert, String feldName) throws Exception {
      try {
         switch (wert.hashCode()) {
            // Bit 8 here comes from a different text than bit 8 in codiereJaNeinKontraAT1, so
            // codes from the two methods are not interchangeable.
            case -1576754967:
               return 8;
            case -295913203:
               return 4;
            case 2391: // Ja
               return 2;
            case 2424124: // Nein
               return 1;
            default:
               // Attribut ist ungültig
               m_MeldungPool.addMeldung("DM2-ZUL", wert, feldName);
               break;
         }
         return 0;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
         return 0;
      }
   }

   /**
    * Ja/Nein/Kontraindikation mit zusätzlichem Wert (Bit 8) codieren
    * Verglichen wird über den Hashwert des Attributs.
    *
    * @param wert      String
    * @param feldName  Name des Elements
    * @return Bitcode der Antwort, 0 bei ungültigem Wert
    * @throws Exception
    */
   public int codiereJaNeinKontraAT1(String wert, String feldName) throws Exception {
      try {
         switch (wert.hashCode()) {
            case -295913203:
               return 4;
            case -278211461:
               return 8;
            case 2391: // Ja
               return 2;
            case 2424124: // Nein
               return 1;
            default:
               // Attribut ist ungültig
               m_MeldungPool.addMeldung("DM2-ZUL", wert, feldName);
               break;
         }
         return 0;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
         return 0;
      }
   }
   /**
    * Schulung codieren
    * Verglichen wird über den Hashwert des Attributs.
    *
    * @param wert     String
    * @param feldName String
    * @return Bitcode der Antwort, 0 bei ungültigem Wert
    * @throws Exception
    */
   public int codiereSchulung(String wert, String feldName) throws Exception {
      try {
         // Besides Ja and Nein, two further texts map to bits 4 and 8.
         switch (wert.hashCode()) {
            case -731414634:
               return 4;
            case 2391: // Ja
               return 2;
            case 2424124: // Nein
               return 1;
            case 745917837:
               return 8;
            default:
               // Attribut ist ungültig
               m_MeldungPool.addMeldung("DM2-ZUL", wert, feldName);
               break;
         }
         return 0;
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (codiereSchulung)");
         return 0;
      }
   }

   /**
    * ein Code wird ungültig, wenn mehr als ein Bit gesetzt ist
    *
    * @param wert     codierte JaNein Antwort
    * @param feldName zu prüfendes Feld
    * @throws Exception
    */
   public void pruefeJaNein(int wert, String feldName) throws Exception {
      try {
         // 0 means no answer was coded. Anything above 2 means Ja and Nein were both set (3), or a
         // code from a wider scheme was passed.
         if (wert == 0) {
            m_MeldungPool.addMeldung("DM2-FEHL", feldName);
         } else if (wert > 2) {
            m_MeldungPool.addMeldung("DM2-WDSP", feldName);
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
      }
   }

   /**
    * ein Code wird ungültig, wenn Ja zusammen mit Nein oder Kontraindikation vorkommt
    *
    * @param wert     codierte JaNeinKontra Antwort
    * @param feldName zu prüfendes Feld
    * @throws Exception
    */
   public void pruefeJaNeinKontra(int wert, String feldName) throws Exception {
      try {
         if (wert == 0) {
            m_MeldungPool.addMeldung("DM2-FEHL", feldName);
         } else if (((wert & 2) == 2) && (((wert & 1) == 1) || ((wert & 4) == 4))) {
            m_MeldungPool.addMeldung("DM2-WDSP", feldName);
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
      }
   }

   /**
    * ein Code wird ungültig, wenn Ja zusammen mit Nein oder Kontraindikation vorkommt
    *
    * @param wert     codierte JaNeinKontra Antwort
    * @param feldName zu prüfendes Feld
    * @throws Exception
    */
   public void pruefeJaNeinKontraAntiko(int wert, String feldName) throws Exception {
      try {
         if (wert == 0) {
            m_MeldungPool.addMeldung("DM2-FEHL", feldName);
         } else if (((wert & 2) == 2) && (((wert & 1) == 1) || ((wert & 4) == 4)) || (((wert & 8) == 8) && ((wert & 2) == 2) && ((wert & 1) == 1))) {
            m_MeldungPool.addMeldung("DM2-WDSP", feldName);
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
      }
   }
   /**
    * ein Code wird ungültig, wenn im Bereich 1 bis 15 mehr als ein Bit gesetzt ist
    *
    * @param wert     codierte Schulungsantwort
    * @param feldName zu prüfendes Feld
    * @throws Exception
    */
   public void pruefeSchulung(int wert, String feldName) throws Exception {
      try {
         // Only the single bits 1, 2, 4 and 8 pass silently. Values above 15 get no message at
         // all.
         switch (wert) {
            case 0:
               m_MeldungPool.addMeldung("DM2-FEHL", feldName);
               break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
               m_MeldungPool.addMeldung("DM2-WDSP", feldName);
               break;
            default:
               break;
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeSchulung)");
      }
   }

   /**
    * Anzahl der indizierten Nachkommastellen prüfen
    *
    * @param wert        String
    * @param feldName    zu prüfendes Feld
    * @param stellen     erwartete Anzahl der Nachkommastellen
    * @throws Exception
    */
   public void pruefeNachkommastellen(String wert, String feldName, int stellen) throws Exception {
      try {
         if (wert != null) {
            // Nachkommastellen prüfen
            int index = wert.indexOf('.');
            // With a decimal point, exactly stellen digits must follow it. "12.5" with stellen 1
            // gives index 2, and 2+1+1 = 4 equals the length, so it passes. "12.50" (length 5) and
            // "12" with stellen 1 are reported.
            if ((index == -1 && stellen != 0) || (index != -1 && index + stellen + 1 != wert.length())) {
               // Anzahl der Nachkommastellen ungültig
               m_MeldungPool.addMeldung("DM2-NKST", wert, feldName, String.valueOf(stellen));
            }
         }
      } catch (Exception e) {
         catchException(e, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
      }
   }

   /**
    * Standard Ereignis Handler
    * ruft die Funktionen "init" auf.
    *
    * @throws XPMException
    */
   public void elementStart() throws XPMException {
      init();
   }

   /**
    * Standard Abschlusshandler
    *
    * @throws XPMException
    */
   public void elementEnde() throws XPMException {
   }

   /**
    * Standardinitialisierungen
    *
    * @throws XPMException
    */
   public void init() throws XPMException {
      // This runs on every elementStart, so the flags and the reference time for pruefeDatum reset
      // per element. The titles in the reports reflect whatever was set after the last reset.
      dateNow_ = Calendar.getInstance().getTime();
      bASatz_ = false;
      bVerlaufsDoku_ = false;
   }
}
