package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Default EventHandler für jedes ETA-Element
 */
public class XPMEventHandler extends PruefEventHandler
{
   /**
    * Shared by every handler in this package. Only the two-argument constructor fills them, so
    * they stay null until the root handler has been built.
    */
   protected static XPMKTStamm KTStamm = null;
   protected static XPMDMPTabelle DMPTabelle = null;
   protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
   protected static XPMWOPTabelle WOPTabelle = null;
   protected static XPMFehlerListe FehlerListe = null;
   protected static XPMStatistikListe StatistikListe = null;
   protected static final String m_sDMPModul = "COPD";


   // Besonderheiten beim Folgedokumentationssatz
   protected static boolean m_bFolgeDoku = false; /* der erste ist kein Folgedokument */

   // Besonderheiten beim A-Satz
   protected static boolean m_bASatz = false;

   /** Ergebnistext im Protokoll */
   protected static final String[] m_Ergebnistext =
   {
      "Ok", "Warnung", "Fehlerhaft", "Abbruch"
   };

   /**
    * Reset by init and set again in elementStart for each checked record.
    */
   protected static boolean isDateTestDeactivated = false;
   protected static Profile m_Profile = null;

   /**
    * Konstruktor für Root
    *
    * @param p_ETAName für Root oder klinische Domase
    * @throws de.pridatix.xpm.core.XPMException
    */
   protected XPMEventHandler(String p_ETAName) throws XPMException
   {
      super(p_ETAName);
   }

   /**
    * Konstruktor für Root
    *
    * @param p_ETAName für Root oder klinische Domase
    * @param p_Profile Referenz auf das Profile
    * @throws de.pridatix.xpm.core.XPMException
    */
   protected XPMEventHandler(String p_ETAName, Profile p_Profile) throws XPMException
   {
      super(p_ETAName);
      // fillStatisticReport and elementEnde read the table version from m_Profile, so both need
      // this constructor to have run first.
      m_Profile = p_Profile;

      // Listen verfügbar machen
      KTStamm = XPMKTStamm.getInstance();
      DMPTabelle = XPMDMPTabelle.getInstance();
      PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
      WOPTabelle = XPMWOPTabelle.getInstance();
      FehlerListe = XPMFehlerListe.getInstance();
      StatistikListe = XPMStatistikListe.getInstance();
   }

   /**
    * Prüft ein Datum im Format yyyy-mm-dd
    *
    * @param p_sDate Datum als Text
    * @param p_sElementName Name des XML-Elements
    * @return das Datum, oder null wenn es nicht gelesen werden kann
    * @throws java.lang.Exception
    */
   public java.util.Date getDatum(String p_sDate, String p_sElementName) throws Exception
   {
      java.util.Date dbDatum;

      try
      {
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
         dbDatum = new java.util.Date();

         // Strict parsing rejects out-of-range fields, so "2020-13-01" reports DMP-036 and
         // returns null like text that cannot be read as a date at all. Text after a readable
         // date is ignored.
         formatter.setLenient(false);

         try
         {
            dbDatum = formatter.parse(p_sDate);
         }
         catch (ParseException pe)
         {
            dbDatum = null;
            m_MeldungPool.addMeldung("DMP-036", p_sElementName);
         }
         formatter.setLenient(false);
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getDatum)");
         dbDatum = null;
      }

      return dbDatum;
   }

   /**
    * Statistik für Drucken aufbereiten.
    *
    * @throws de.pridatix.xpm.core.XPMException
    */
   public final void fillStatisticReport() throws XPMException
   {
      try
      {
         StringBuffer sbTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation ").append(m_sDMPModul);

         StatistikListe.addParameter("TITEL", sbTitel.toString());
         StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
         StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
         StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
         StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
         StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
         StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
         StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
         StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
         StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

         // Ok/Warnung/Fehlerhaft/Abbruch
         StringBuffer sbStatus = new StringBuffer();
         // The format is ok/warning/error/cancel file counts, e.g. "3/1/0/0". These are run
         // totals, unlike the per-file counts written in elementEnde.
         sbStatus.append(m_MeldungPool.getOkFilesCounts()).append('/');
         sbStatus.append(m_MeldungPool.getWarningFilesCounts()).append('/');
         sbStatus.append(m_MeldungPool.getErrorFilesCounts()).append('/');
         sbStatus.append(m_MeldungPool.getCancelFilesCounts());

         StatistikListe.addParameter("STATUS", sbStatus.toString());
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");
      }
   }

   /**
    * Typ der Dokumentation prüfen (DMP_COPD_...)
    *
    * @param p_sFileName Name der zu prüfenden Datei
    * @param p_nTyp ausgewählte Module
    * @return true wenn Dokument gefunden, sonst false
    * @throws java.lang.Exception
    */
   public boolean pruefeDokumentTyp(String p_sFileName, int p_nTyp) throws Exception
   {
      try
      {
         // The bits of p_nTyp are 1 for KHK, 8 for Asthma and 16 for COPD. A name with none of
         // these markers passes. A name with several markers needs every matching bit.
         if (p_sFileName.indexOf("_KHK_") != -1) // ist ein KHK-Dokument?
         {
            if (!testBit(p_nTyp, 1)) // dann muss KHK ausgewählt sein
            {
               return false;
            }
         }

         if (p_sFileName.indexOf("_ASTHMA_") != -1) // ist ein Asthma-Dokument?
         {
            if (!testBit(p_nTyp, 8)) // dann muss Asthma ausgewählt sein
            {
               return false;
            }
         }

         if (p_sFileName.indexOf("_COPD_") != -1) // ist ein COPD-Dokument?
         {
            if (!testBit(p_nTyp, 16)) // dann muss COPD ausgewählt sein
            {
               return false;
            }
         }

         return true;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (pruefeDokumentTyp)");
         return false;
      }
   }

   /**
    * Der Name des referenzierten Schemas muss mit dem eingetragenen
    * Schemanamen in der Konfiguration übereinstimmen.
    *
    * @return true wenn testOk, sonst false
    * @throws java.lang.Exception
    */
   public boolean pruefeXMLSchemaname() throws Exception
   {
      File fPruefSchema = null, fXMLSchema = null;
      ConfigFile cfg = null;
      boolean bTestOk = true;

      try
      {
         cfg = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

         // Without a configuration file nothing is compared, and the result stays true.
         if (cfg != null)
         {
            // Only the final path component of each location is compared, and only by suffix. So
            // "x/DMP_COPD.xsd" and "myDMP_COPD.xsd" both match "DMP_COPD.xsd".
            fPruefSchema = new File(cfg.getPruefSchema());

            // noNamespaceSchemaLocation
            m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");

            if (m_sValue.length() > 0) // wenn nicht angegeben gibt es =keine= Verbindung zum Prüfschema
            {
               fXMLSchema = new File(m_sValue);
               if (!fXMLSchema.getName().endsWith(fPruefSchema.getName()))
               {
                  m_MeldungPool.addMeldung("DMP-020", fXMLSchema.getName(), fPruefSchema.getName());
                  bTestOk = false;
               }
            }

            // schemaLocation
            m_sValue = m_Element.getAttributeValue("schemaLocation");
            // This is checked independently of the first attribute. Each mismatch reports DMP-020
            // once, so one document can report it twice.
            if (m_sValue.length() > 0) // wenn nicht angegeben gibt es =keine= Verbindung zum Prüfschema
            {
               fXMLSchema = new File(m_sValue);
               if (!fXMLSchema.getName().endsWith(fPruefSchema.getName()))
               {
                  m_MeldungPool.addMeldung("DMP-020", fXMLSchema.getName(), fPruefSchema.getName());
                  bTestOk = false;
               }
            }
         }
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (pruefeXMLSchemaname)");
         bTestOk = false;
      }

      return bTestOk;
   }

   /**
    * Values in der XML-Datei prüfen, die Ganzzahlen sind, oder ""
    *
    * @param p_sValue der Text der Ganzzahl
    * @param p_sName der Name des Elements
    * @return Ganzzahl
    * @throws java.lang.Exception
    */
   public int getInt(String p_sValue, String p_sName) throws Exception
   {
      try
      {
         int nValue = 0;

         try
         {
            nValue = Integer.parseInt(p_sValue);
         }
         catch (Exception ex)
         {
            // Unreadable, empty and null text all return -1 with DMP-011. A real -1 in the
            // document gives the same value without a message.
            nValue = -1;
            m_MeldungPool.addMeldung("DMP-011", p_sName, p_sValue);
         }

         return nValue;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getInt)");
         return 0;
      }
   }

   /**
    * Values in der XML-Datei prüfen, die Gleitkommazahlen sind, oder ""
    *
    * @param p_sValue der Text der Gleitkommazahl
    * @param p_sName der Name des Elements
    * @return Gleitkommazahl
    * @throws java.lang.Exception
    */
   public double getDouble(String p_sValue, String p_sName) throws Exception
   {
      try
      {
         double dValue = 0;

         try
         {
            dValue = Double.parseDouble(p_sValue);
         }
         catch (Exception ex)
         {
            // Unreadable, empty and null text return -1 with DMP-010. Forms such as "1e2" are
            // accepted as numbers.
            dValue = -1;
            m_MeldungPool.addMeldung("DMP-010", p_sName, p_sValue);
         }

         return dValue;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getDouble)");
         return 0;
      }
   }

   /**
    * Liefert den letzten Teil des XPath des aktuellen Elements als String.
    *
    * @return String für Parameterfehlermeldung
    * @throws java.lang.Exception
    */
   public String getParameterTyp() throws Exception
   {
      try
      {
         String sReq = m_Element.getXPath();
         // For example, "/levelone/x/Parameter" yields "Parameter". A path without '/' yields "",
         // and a failure yields null.
         int nPos = sReq.lastIndexOf('/');

         if (nPos == -1)
         {
            return "";
         }
         else
         {
            return sReq.substring(nPos + 1);
         }
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (getParameterTyp)");
         return null;
      }
   }

   /**
    * Anzahl der gesetzten Bits in den unteren 16 Bit zählen
    *
    * @param p_nNumber
    * @return Anzahl der gesetzten Bits in <code>p_nNumber</code>
    * @throws java.lang.Exception
    */
   public int countBits(int p_nNumber) throws Exception
   {
      try
      {
         int nCounter = 0; // Zähler der Anzahl der gesetzten Bits

         // Bits above 15 are ignored, so 0x10005 counts as 2.
         for (int nRaw = 0; nRaw < 16; nRaw++)
         {
            int nHelp = p_nNumber & 0x0001;
            if (nHelp != 0)
            {
               nCounter++;
            }

            p_nNumber >>= 1;
         }

         return nCounter;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (countBits)");
         return 0;
      }
   }

   /**
    * Test of BitPattern
    *
    * @param nNumber
    * @param nTestpattern
    * @return true wenn alle Bits aus <code>nTestpattern</code> in <code>nNumber</code> gesetzt sind, sonst false
    * @throws Exception
    */
   public boolean testBit(int nNumber, int nTestpattern) throws Exception
   {
      // A pattern of 0 always yields true. For example, testBit(24, 8) is true and testBit(8, 24)
      // is false.
      return ((nNumber & nTestpattern) == nTestpattern);
   }

   /**
    * Datum in der Zukunft, bezogen auf Prüfdatum?
    *
    * @param p_sDatum
    * @return true wenn das Datum in der Zukunft liegt, sonst false
    * @throws java.lang.Exception
    */
   public boolean DatumLiegtInZukunft(String p_sDatum) throws Exception
   {
      try
      {
         // A missing date never counts as being in the future, and unreadable text also yields
         // false.
         if (p_sDatum == null || p_sDatum.equals(""))
         {
            return false;
         }

         java.util.Date dbDatum;
         boolean bIsFuture = false;

         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

         formatter.setLenient(true);

         try
         {
            dbDatum = formatter.parse(p_sDatum);
            // The date is compared with the current moment. A date of today parses to midnight, so
            // it is not in the future.
            if (dbDatum.after(Calendar.getInstance().getTime()))
            {
               bIsFuture = true;
            }
         }
         catch (ParseException pe)
         {
         }
         formatter.setLenient(false);

         return bIsFuture;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (DatumLiegtInZukunft)");
         return false;
      }
   }

   /**
    * Das erste Datum vor dem zweiten Datum ?
    *
    * @param p_sErsteDatum
    * @param p_sZweiteDatum
    * @return true wenn das 1. Datum vor dem 2. liegt, sonst false
    * @throws java.lang.Exception
    */
   public boolean datumBevor(String p_sErsteDatum, String p_sZweiteDatum) throws Exception
   {
      try
      {
         // If either date is missing or unreadable, the result is false. Equal dates also yield
         // false.
         if (p_sErsteDatum == null || p_sErsteDatum.equals(""))
         {
            return false;
         }
         if (p_sZweiteDatum == null || p_sZweiteDatum.equals(""))
         {
            return false;
         }

         java.util.Date dt1, dt2;
         boolean bErgebnis = false;
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

         sdf.setLenient(true);

         try
         {
            dt1 = sdf.parse(p_sErsteDatum);
            dt2 = sdf.parse(p_sZweiteDatum);

            if (dt1.before(dt2))
            {
               bErgebnis = true;
            }
         }
         catch (ParseException pe)
         {
         }
         sdf.setLenient(false);

         return bErgebnis;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (datumBevor)");
         return false;
      }
   }

   /**
    * Das Jahresalter ist abhängig vom Tag. Deshalb muss das Alter abgezogen werden
    * wenn das Stichdatum nicht groesser oder gleich dem Geburtstag ist
    *
    * @param p_nGeburtTag
    * @param p_nGeburtMonat
    * @param p_nGeburtJahr
    * @param p_nStichTag
    * @param p_nStichMonat
    * @param p_nStichJahr
    * @return Alter in Jahren, -1 wenn Geburts- und Stichdatum gleich sind
    * @throws java.lang.Exception
    */
   public int berechneAlter(int p_nGeburtTag, int p_nGeburtMonat, int p_nGeburtJahr,
           int p_nStichTag, int p_nStichMonat, int p_nStichJahr) throws Exception
   {
      try
      {
         if (p_nGeburtTag == p_nStichTag && p_nGeburtMonat == p_nStichMonat && p_nGeburtJahr == p_nStichJahr)
         {
            return -1; /* Fehler: Geburtsdaten und Stichdaten sind identisch */
         }

         int nAlter = -1;

         // Example: born 15.06.1950 with reference 14.06.2020 gives 70 - 1 = 69; with reference
         // 15.06.2020 it gives 70. A reference date before the birth date gives a negative value.
         nAlter = p_nStichJahr - p_nGeburtJahr;

         if (p_nStichMonat < p_nGeburtMonat)
         {
            nAlter--;
         }
         else
         {
            if (p_nStichMonat == p_nGeburtMonat)
            {
               if (p_nStichTag < p_nGeburtTag)
               {
                  nAlter--;
               }
            }
         }

         return nAlter;
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (berechneAlter)");
         return 0;
      }
   }


   /**
    * Prüfung Allgemeine Anamnese
    *
    * @param schluessel
    * @param alter
    * @param bGroesseVorhanden
    * @param bGewichtVorhanden
    * @param iBMI
    * @param iLaenge
    * @param sBMI
    * @param bSystolischVorhanden
    * @param bDiastolischVorhanden
    * @param iSystolisch
    * @param iDiastolisch
    * @param sSystolisch
    * @param sDiastolisch
    * @param iRaucher
    * @param iBege
    * @throws java.lang.Exception
    */
   public void allgemeineAnamnese( String schluessel,
                                   int alter,
                                   boolean bGroesseVorhanden, boolean bGewichtVorhanden,
                                   double iBMI, int iLaenge, String sBMI,
                                   boolean bSystolischVorhanden, boolean bDiastolischVorhanden,
                                   int iSystolisch, int iDiastolisch, String sSystolisch, String sDiastolisch,
                                   int iRaucher, int iBege ) throws Exception
   {
      try
      {
         java.util.regex.Pattern p1, p2;
         java.util.regex.Matcher m1, m2;
         boolean bPflicht = true;

         // Fall 1: Schluessel darf nicht fehlen
         if (schluessel == null || schluessel.equals(""))
         {
            // A missing or unknown key reports and returns at once, so none of the following
            // checks run.
            m_MeldungPool.addMeldung("DMP-026");
            return;
         }
         else
         {
            // Fall 2: Schluessel muss in der dmpListe vorkommen
            if (    schluessel.equals("ASTHMA")
                 || schluessel.equals("COPD")
                 || schluessel.equals("KHK")
                 || schluessel.equals("DIABETES1")
                 || schluessel.equals("DIABETES2") )
            {
               // weiter mit dem naechsten Test
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-027", schluessel);
               return;
            }
         }

         // Fall 5: Groesse darf nicht fehlen
         if (!bGroesseVorhanden)
         {
            m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
         }

         // Fall 6: Gewicht darf nicht fehlen
         if (!bGewichtVorhanden)
         {
            m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
         }

         // Fall 3: BMI muss zwischen 0 und <=2,5 sein
         if (iBMI < 0 || iBMI > 2.5)
         {
            // The format is checked only for values in range. The pattern needs any one character,
            // a literal point and then any two characters. So "1.25" passes, while "12.5" and
            // "1,25" report DMP-022.
            m_MeldungPool.addMeldung("DMP-021");
         }
         else
         {
            // Fall 4: BMI enthaelt eine Vor- und zwei Nachkommastellen
            if (!java.util.regex.Pattern.matches(".\\...", sBMI))
            {
               m_MeldungPool.addMeldung("DMP-022");
            }
         }

         // Test Maximale Laenge <= 3m
         if (iLaenge < 0 || iLaenge > 300)
         {
            // The accepted range is 0 to 300 inclusive.
            m_MeldungPool.addMeldung("DMP-023");
         }

         // Fall 8: gleichzeitige Anwesenheit von Systolisch und Diastolisch
         if (bSystolischVorhanden != bDiastolischVorhanden)
         {
            // If only one of the two values is present, DMP-045 is reported. When blood pressure
            // is required, DMP-002 is also reported for the missing value.
            m_MeldungPool.addMeldung("DMP-045");
         }

         // Orientiere Pflicht fuer Blutdruck an Alter --> ab 18 ASTHMA, beliebige Krankheiten
         bPflicht = true;
         // Only ASTHMA under 18 is exempt. For all other keys and ages, both values are required.
         if (schluessel.equals("ASTHMA") && alter < 18)
         {
            bPflicht = false;
         }

         if (bPflicht)
         {
            // Fall 7: Systolisch darf nicht fehlen
            if (!bSystolischVorhanden)
            {
                 m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
            }

            // Fall 10: Diastolisch darf nicht fehlen
            if (!bDiastolischVorhanden)
            {
               m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
            }
         }

         if (bSystolischVorhanden) // Feld im Dokument aktiv?
         {
            // Fall 11: Wert bei systolisch muss zwischen 50 und 300 sein
            if (iSystolisch < 50 || iSystolisch > 300)
            {
               m_MeldungPool.addMeldung("DMP-014");
            }

            // Fall 12 a: ist beim Blutdruck ein Komma enthalten --> Fehler
            p1 = java.util.regex.Pattern.compile("[,]");
            m1 = p1.matcher(sSystolisch);

            // Fall 12 b: ist beim Blutdruck ein Punkt enthalten --> Fehler
            p2 = java.util.regex.Pattern.compile("[.]");
            m2 = p2.matcher(sSystolisch);

            if (m1.find() || m2.find())
            {
               // Either separator anywhere in the text, as in "120.5", reports DMP-015.
               m_MeldungPool.addMeldung("DMP-015", sSystolisch);
            }
         }

         if (bDiastolischVorhanden) // Feld im Dokument aktiv?
         {
            // Fall 13: Wert bei diastolisch muss zwischen 30 und 180 sein
            if (iDiastolisch < 30 || iDiastolisch > 180)
            {
               m_MeldungPool.addMeldung("DMP-017");
            }

            // Fall 14 a: ist beim Blutdruck ein Komma enthalten --> Fehler
            p1 = java.util.regex.Pattern.compile("[,]");
            m1 = p1.matcher(sDiastolisch);

            // Fall 14 b: ist beim Blutdruck ein Punkt enthalten --> Fehler
            p2 = java.util.regex.Pattern.compile("[.]");
            m2 = p2.matcher(sDiastolisch);

            if (m1.find() || m2.find())
            {
               m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
            }
         }

         // Fall 15: Wenn beide Blutdruckwerte vorhanden sind, dann
         // darf der systolische Wert nicht kleiner oder gleich dem diastolischen Wert sein
         if (bSystolischVorhanden && bDiastolischVorhanden && iSystolisch <= iDiastolisch)
         {
            // This uses the parsed integers, so equal values such as 80/80 also report DMP-016.
            m_MeldungPool.addMeldung("DMP-016");
         }

         // Fall 9: Raucherinformationen dürfen nicht fehlen
         if (iRaucher == 0)
         {
            // Zero means no option was chosen. More than one set bit among the lower 16 is
            // reported below as DMP-012.
            m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
         }

         // Test auf mehr als ein Bit in Formularfeld Raucher
         if (countBits(iRaucher) > 1)
         {
            m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
         }

         // Fall 17: Begleiterkrankungen dürfen nicht fehlen
         if (iBege == 0)
         {
            m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
         }

         // Fall 44a: Begleiterkrankung + passender DMP -- Bit:      128
         if (   schluessel.equals("ASTHMA")
             && testBit(iBege, 128) )
         {
            // Bits 128, 256 and 8 belong to ASTHMA, COPD and KHK in that order. Marking the key's
            // own disease as a comorbidity reports DMP-044.
            m_MeldungPool.addMeldung("DMP-044");
         }

         // Fall 44b: Begleiterkrankung + passender DMP -- Bit:      256
         if (   schluessel.equals("COPD")
             && testBit(iBege, 256))
         {
            m_MeldungPool.addMeldung("DMP-044");
         }

         // Fall 44c: Begleiterkrankung + passender DMP -- Bit: 0000 0000 1000
         if(   schluessel.equals("KHK")
            && testBit(iBege, 8))
         {
            m_MeldungPool.addMeldung("DMP-044");
         }

         // Fall 18: Harmonisierung Begleiterkrankung mit anderen Bits
         if (   testBit(iBege, 512)
             && countBits(iBege) > 1)
         {
            // Bit 512 must stand alone. For example, 512 | 8 reports DMP-018, but 512 alone does
            // not.
            m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
         }

         // Fall 17a: Begleiterkrankungen müssen angegeben werden
         if (countBits(iBege) == 0)
         {
            // Only the lower 16 bits are counted here.
            m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
         }
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung (allgemeineAnamnese)");
      }
   }

   /**
    * Start jeder Prüfung eines Satzes
    *
    * @throws XPMException
    */
   @Override
   public void elementStart() throws XPMException
   {
      // The flags are reset before the setting is read. The date test therefore stays deactivated
      // only while "deactivateDateTest" is exactly "true".
      init();

      try
      {
         System.out.println("Start ...");
         String sDeactivate = m_DatenPool.getString("deactivateDateTest");
         if (sDeactivate != null && sDeactivate.equals("true"))
         {
            isDateTestDeactivated = true;
         }
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Initialisierung");
      }
   }

   /**
    * Ende jeder Prüfung eines Satzes
    *
    * @throws de.pridatix.xpm.core.XPMException
    */
   @Override
   public void elementEnde() throws XPMException
   {
      String sKT = "";
      int nErgebnis;

      try
      {
         if (m_bASatz)
         {
            FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll erstmalige Dokumentation " + m_sDMPModul + " (Anlage a)");
         }
         else
         {
            FehlerListe.addParameter("TITEL", "Pr\u00fcfprotokoll erstmalige Dokumentation " + m_sDMPModul);
         }

         FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
         FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
         FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));

         FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
         FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
         FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

         // KT_VERSION is set only when the table is valid and has a header; otherwise the
         // parameter is left out.
         if (KTStamm.isValid())
         {
            EhdHeader header = KTStamm.getHeader();
            if (header != null)
            {
               // The first '/' of the quarter text is dropped, so that '/' only separates the
               // parts.
               sKT = header.getDokumentTyp() + header.getInterfaceVersion() + '/' +
                  header.getQuartal().toString().replaceFirst("/", "") + '/' +
                  header.getProvider() + '/' + header.getDatum();
               FehlerListe.addParameter("KT_VERSION", sKT);
            }
         }

         // XPM_RETURN_CODE must be 0 to 3, indexing Ok, Warnung, Fehlerhaft and Abbruch. Any other
         // value, or unreadable text, throws and is passed to catchException, and the remaining
         // parameters are not set.
         nErgebnis = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

         FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nErgebnis]);
         FehlerListe.addParameter("RETURN_CODE", new Integer(nErgebnis));

         FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
         FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
         FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
         FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
      }
      catch (Exception ex)
      {
         catchException(ex, "XPMEventHandler", "Pr\u00fcfung");
      }
   }

   /**
    * Initialisierung vor jeder Prüfung eines Satzes
    *
    * @throws de.pridatix.xpm.core.XPMException
    */
   public void init() throws XPMException
   {
      m_bFolgeDoku = false; /* der erste ist kein Folgedokument */
      m_bASatz = false;
      isDateTestDeactivated = false;
   }
}
