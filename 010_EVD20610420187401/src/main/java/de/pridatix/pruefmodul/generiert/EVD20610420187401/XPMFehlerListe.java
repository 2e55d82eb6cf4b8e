package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste für die Reportausgabe
 *
 */
public final class XPMFehlerListe extends AusgabeReport {

   /**
    * Singleton Instanz da nur eine Fehlerliste existiert
    */
   protected static XPMFehlerListe instance = null;

   /**
    * Automatisch generierte Serialisierungskennung
    */
   static final long serialVersionUID = 207L;

   /**
    * Aktuelles Datenelement
    */
   private ReportData m_Datum;

   /**
    * Liste der Reportdaten
    */
   private ArrayList<JRDataSource> m_Data;

   /**
    * Index des aktuellen Elements der Liste
    */
   private int m_nIndex = -1;

   /**
    * Länge der Liste
    */
   private int m_nLen = 0;

   /**
    * Default Konstruktor
    *
    * @throws XPMException
    */
   protected XPMFehlerListe() throws XPMException {
      super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
   }

   /**
    * Instanz holen
    *
    * @return Singleton für FehlerListe
    * @throws XPMException
    */
   public static XPMFehlerListe getInstance() throws XPMException {
      if (instance == null) {
         instance = new XPMFehlerListe();
      }
      return instance;
   }

   /**
    * Instanz setzen
    *
    * @throws XPMException
    */
   public void setInstance() throws XPMException {
      instance = this;
      // m_Data is created only here, so setInstance must run before addData, getDataSize or
      // iteration. Calling it again discards the collected entries.
      m_Data = new ArrayList<JRDataSource>();
   }

   /**
    * Daten anhaengen
    *
    * @param obj ReportData
    * @throws XPMException
    */
   protected void addData(JRDataSource obj) throws XPMException {
      m_Data.add(obj);
   }

   /**
    * Daten anhaengen
    *
    * @param gruppe
    * @param fehlerNr
    * @param meldung
    */
   public void addData(Object gruppe, String fehlerNr, String meldung) {
      // Entries are dropped without notice while the inherited m_bValid is false.
      if (m_bValid)
         m_Data.add(createReportData(gruppe, fehlerNr, meldung));
   }

   /**
    * Neues Datenelement für den Durchlauf der Liste erzeugen
    *
    * @return JRDataSource neues ReportData Element
    */
   protected JRDataSource createReportData() {
      return new ReportData();
   }

   /**
    * Neues Datenelement erzeugen
    *
    * @return JRDataSource neues ReportData Element
    */
   protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung) {
      return new ReportData(gruppe, fehlerNr, meldung);
   }

   /**
    * File schliessen und aufräumen
    */
   @Override
   public void close() {
      super.close();
      // alle Daten löschen
      if (m_Data != null) {
         m_Data.clear();
      }
      // Clearing keeps m_Data non-null, so the list can be refilled without another setInstance.
      m_nLen = 0;
      m_nIndex = -1;
   }

   /**
    * Anzahl anzuzeigender Daten
    *
    * @return int Anzahl der Datenelemente
    */
   public int getDataSize() {
      return (m_Data.size());
   }

   /**
    * Speicher der Singleton Instanz freigeben
    *
    * @param field Referenz des Singleton
    * @throws IllegalAccessException
    */
   public void unload(Field field) throws IllegalAccessException {
      // For a static field such as instance, Field.set ignores the target object, so this clears
      // the class-wide reference.
      field.set(this, null);
   }

   /**
    * Container für ein Element
    *
    */
   protected final class ReportData implements JRDataSource, Serializable {
      static final long serialVersionUID = 207L;
      private Object m_GRUPPE;
      private String m_FEHLER_NR;
      private String m_MELDUNG;

      /**
       * Instanz für den Durchlauf der Liste; setzt Länge und Index zurück
       */
      protected ReportData() {
         // This constructor acts as the cursor. It snapshots the current list length and rewinds
         // the index, so entries added later are not iterated until a new cursor is created. Index
         // and length belong to the outer list, so all cursors share one position.
         m_nLen = m_Data.size();
         m_nIndex = -1;
      }

      /**
       * Instanz mit Daten
       *
       * @param gruppe
       * @param fehlerNr
       * @param meldung
       */
      protected ReportData(Object gruppe, String fehlerNr, String meldung) {
         m_GRUPPE = gruppe;
         m_FEHLER_NR = fehlerNr;
         m_MELDUNG = meldung;
      }

      /**
       * Zum nächsten Element der Liste wechseln
       */
      public boolean next() throws JRException {
         if (++m_nIndex < m_nLen) {
            // Every element of m_Data must be a ReportData. The protected addData accepts any
            // JRDataSource, and other types would fail this cast.
            m_Datum = (ReportData)m_Data.get(m_nIndex);
            return (true);
         } else {
            m_Datum = null;
            return (false);
         }
      }

      public Object getFieldValue(JRField field) throws JRException {
         // Field names are matched by String.hashCode, and unknown names yield null. m_Datum must
         // have been set by a preceding next() that returned true.
         switch (field.getName().hashCode()) {
            case 2111010107:
               return (m_Datum.m_GRUPPE.toString());
            case -255101325:
               switch (m_nFormat) {
                  case 4:
                  case 5:
                     // Fehlernummern mit F* oder A* fett darstellen
                     if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1) {
                        return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                     }
                  // For formats 4 and 5, a number without F* or A* falls through to the plain
                  // value.
                  default:
                     return (m_Datum.m_FEHLER_NR);
               }
            case 1666015678:
               return (m_Datum.m_MELDUNG);
            default:
               return (null);
         }
      }
   }
}
