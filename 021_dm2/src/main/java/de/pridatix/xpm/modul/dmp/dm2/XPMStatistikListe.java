package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Definition der Reportdaten als modulspezifische Erweiterung zur
 * {@code AusgabeReport}.<br>
 -**
 */
public final class XPMStatistikListe extends AusgabeReport {
   // singeltone...
   protected static XPMStatistikListe instance = null;

   /**
    * The same serialVersionUID is used by ReportData and by the master-data tables of this module.
    */
   static final long  serialVersionUID = 207L;
   /**
    * Holds the row the cursor is on. It is null before the first next and after next has returned
    * false.
    */
   private ReportData m_Datum;
   
   /**
    * Every entry must be a ReportData, because next casts each element without checking.
    */
   private ArrayList<JRDataSource> m_Data;
   
   /**
    * With -1 as the start value, the first next reads index 0.
    */
   private int m_nIndex = -1;
   /**
    * This is the row limit for next. It is taken when the no-argument ReportData is created, not
    * from the live list size.
    */
   private int m_nLen = 0;
   
   /**
    * Instantiiert eine Instanz der Reportdaten.<br>
    * 
    * Ruft den Konstruktor der {@link AusgabeReport}.<br>
    **
    * @throws XPMException
    -**
    */
   protected XPMStatistikListe() throws XPMException {
      // Report named "StatistikListe"; its layout is read from the relative path, so it depends on
      // the working directory.
      super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
   }
   
   /**
    * Liefert die eindeutige Instanz der Reportdaten.<br>
    **
    * @return Instanz der Reportdaten.
    * @throws XPMException
    -**
    */
   public static XPMStatistikListe getInstance() throws XPMException {
      // The field can also be set by setInstance, which makes that object the instance returned
      // here.
      if (instance == null) {
         instance = new XPMStatistikListe();
      }
      return instance;
   }
   
   /**
    * Nimmt die Reportdaten in Betrieb.<br>
    * 
    * Setzt {@link #m_Data} auf eine neue Instanz von {@code ArrayList}.<br>
    **
    * @throws XPMException
    -**
    */
   public void setInstance() throws XPMException {
      // m_Data stays null until this runs, so addData and getDataSize throw NullPointerException
      // before it.
      instance = this;
      // Every call replaces the list, so rows added before are dropped.
      m_Data = new ArrayList<JRDataSource>();
   }
   
   /**
    * Hinzufügen eines {@link ReportData Datensatzes} zum Report.<br>
    **
    * @param datum Instanz der ReportsDaten
    * @throws XPMException
    -**
    */
   protected void addData(JRDataSource datum) throws XPMException {
      // Unlike the public overload, this adds the row whether or not m_bValid is set.
      m_Data.add(datum);
   }
   
   /**
    * Fügt eine Instanz von {@link ReportData} zum Report hinzu.<br>
    -**
    * @param GRUPPE
    * @param FEHLER_NR
    * @param ANZAHL
    * @param FEHLER_TEXT
    -**
    */
   public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
      // Rows are added only while m_bValid is set; otherwise the call is silently ignored.
      if (m_bValid) m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
   }
   
   /**
    * Erzeugt eine Instanz von {@link ReportData}.<br>
    **
    * @return Instanz von {@code ReportData}
    -**
    */
   protected JRDataSource createReportData() {
      // The no-argument ReportData is the cursor handed to Jasper; it snapshots the current row
      // count, so rows added afterwards are not iterated.
      return new ReportData();
   }

   /**
    * Erzeugt eine Instanz von {@link ReportData}.<br>
    -**
    * @param GRUPPE
    * @param FEHLER_NR
    * @param ANZAHL
    * @param FEHLER_TEXT
    * @return
    -**
    */
   protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
      return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
   }
   
   /**
    * Schließt die Datenliste (Reportdaten).<br>
    -**
    */
   @Override
   public void close() {
      // Empties the list and resets the cursor so a later report run starts at the first row
      // again.
      super.close();
      // The null check lets close run before setInstance has ever created the list.
      if (m_Data != null) m_Data.clear();
      m_nLen = 0;
      m_nIndex = -1;
   }
   
   /**
    * Liefert die Größe der Datenliste.<br>
    **
    * @return Anzahl der Zeilen im Report
    -**
    */
   public int getDataSize() {
      // Counts all stored rows, including rows added after a cursor took its snapshot.
      return m_Data.size();
   }
   
   /**
    * Entlädt die Datenliste (Reportdaten).<br>
    -**
    * @param thisClass
    * @throws IllegalAccessException
    -**
    */
   public void unload(Field thisClass) throws IllegalAccessException {
      // The reflected field is set to null on this object. It must be an instance field of this
      // class, or set throws.
      thisClass.set(this, null);
   }

   /**
    * Interne Klasse der Reportdaten.<br>
    * 
    * Die Feldnamen <strong>müssen</strong> den Namen in der
    * Reportdefinition entsprechen.<br>
    -**/
   protected final class ReportData implements JRDataSource, Serializable {
      /**
       * This matches the outer class's serialVersionUID.
       */
      static final long serialVersionUID = 207L;
      private Object GRUPPE_;
      private String FEHLER_NR_;
      private String ANZAHL_;
      private String FEHLER_TEXT_;
      
      /**
       * interner Konstruktor.<br>
       * 
       * Setzt die Indizes.
       -**/
      protected ReportData() {
            // The cursor state lives in the outer object, so all ReportData instances share one
            // position.
            m_nLen = m_Data.size();
            m_nIndex = -1;
      }
      
      /**
       * interner Konstruktor.<br>
       -**
       * @param GRUPPE
       * @param FEHLER_NR
       * @param ANZAHL
       * @param FEHLER_TEXT
       -**/
      protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
         GRUPPE_ = GRUPPE;
         FEHLER_NR_ = FEHLER_NR;
         ANZAHL_ = ANZAHL;
         FEHLER_TEXT_ = FEHLER_TEXT;
      }

      /**
       * Wird von Jasper zum Vorblättern eines ReportRecords genutzt.<br>
       -**/
      public boolean next() throws JRException {
         // Pre-increment: starting at -1, the first call reads index 0; with m_nLen 3 it returns
         // true three times, then false.
         if (++m_nIndex < m_nLen) {
            // An entry that is not a ReportData causes a ClassCastException here.
            m_Datum = (ReportData) m_Data.get(m_nIndex);
            return true;
         } else {
            // After the last row m_Datum is null, so getFieldValue must not be called once next
            // has returned false.
            m_Datum = null;
            return false;
         }
      }

      /**
       * Initialisieren der Reportfelder anhand der im Report definierten Namen.<br>
       -**/
      public Object getFieldValue(JRField field) throws JRException {
         // A field name that is not listed below returns null.
         Object value = null;
         String fieldname = field.getName();
         // Switches on the String hashCode of the field name; a name not listed returns null. A
         // new field needs its exact hashCode here.
         switch (fieldname.hashCode()) {
         // Another field name with the same hashCode would also land in one of these cases.
         case -339068388: // FEHLER_TEXT
            value = m_Datum.FEHLER_TEXT_;
            break;
         case -255101325: // FEHLER_NR
            value = m_Datum.FEHLER_NR_;
            break;
         case 1935675416: // ANZAHL
            value = m_Datum.ANZAHL_;
            break;
         case 2111010107: // GRUPPE
            value = m_Datum.GRUPPE_;
            break;
         }
         return value;
      }
   }
}
