package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Ausgabe der Fehlerliste als Report
 */
public final class XPMFehlerListe extends AusgabeReport
{
   /** FehlerListe Singleton */
   protected static XPMFehlerListe instance = null;


   static final long serialVersionUID = 207L;
   /**
    * m_nIndex and m_nLen form one cursor shared by every ReportData of this list. A value of -1
    * means the cursor is before the first entry.
    */
   private ReportData m_Datum; // aktuelles Ergebnis
   private ArrayList<JRDataSource> m_Data; // alle Ergebnisse
   private int m_nIndex; // Index auf die aktuellen Daten
   private int m_nLen; // Anzahl der Daten


   /**
    * Konstruktor
    *
    * @throws de.pridatix.xpm.core.XPMException
    */
   protected XPMFehlerListe() throws XPMException
   {
      super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");

      // m_Data is created only in setInstance, so setInstance must run before addData, getDataSize
      // or iteration.
      m_nIndex = -1;
      m_nLen = 0;
   }

   /**
    * Singleton Mechanismus für FehlerListe (1 Instanz)
    *
    * @return Ergebnisliste
    * @throws de.pridatix.xpm.core.XPMException
    */
   public static XPMFehlerListe getInstance() throws XPMException
   {
      if (instance == null)
      {
         instance = new XPMFehlerListe();
      }

      return instance;
   }

   /**
    * Initialisiere FehlerListe Singleton
    *
    * @throws de.pridatix.xpm.core.XPMException
    */
   @Override
   public void setInstance() throws XPMException
   {
      // This replaces the singleton and starts with an empty list, discarding earlier entries.
      instance = this;
      m_Data = new ArrayList<JRDataSource>();
      return;
   }

   /**
    * Fügt Element in den ReportDatenpool ein.
    *
    * @param p_Datum Element mit Daten für Report
    * @throws de.pridatix.xpm.core.XPMException
    */
   @Override
   protected void addData(JRDataSource p_Datum) throws XPMException
   {
      m_Data.add(p_Datum);
   }

   /**
    * Erzeugt einen neuen Datensatz für diesen Report.
    *
    * @param p_sGruppe Report-Datum
    * @param p_sFehlerNr Report-Datum
    * @param p_sMeldung Report-Datum
    */
   public void addData(Object p_sGruppe, String p_sFehlerNr, String p_sMeldung)
   {
      // Entries are dropped while the report is not valid.
      if (m_bValid)
      {
         m_Data.add(createReportData(p_sGruppe, p_sFehlerNr, p_sMeldung));
      }
   }

   /** Factory für Default Report-Datum */
   @Override
   protected JRDataSource createReportData()
   {
      return new ReportData();
   }

   /** Factory für Report-Datum */
   @Override
   protected JRDataSource createReportData(Object p_sGruppe, String p_sFehlerNr, String p_sMeldung)
   {
      return new ReportData(p_sGruppe, p_sFehlerNr, p_sMeldung);
   }

   /**
    * Schließt den Report.
    */
   @Override
   public void close()
   {
      super.close();

      if (m_Data != null)
      {
         m_Data.clear();
      }

      // The cursor is reset so the list can be filled and read again.
      m_nLen = 0;
      m_nIndex = -1;
   }

   /**
    * Datasource FehlerListe
    */
   protected final class ReportData implements JRDataSource, Serializable
   {
      static final long serialVersionUID = 207L;
      private Object m_GRUPPE; // Feld für Report
      private String m_FEHLER_NR; // Feld für Report
      private String m_MELDUNG; // Feld für Report

      /** Default Konstruktor für Datasource FehlerListe */
      protected ReportData()
      {
         // The size is taken at construction. Entries added afterwards are not visited until a new
         // default ReportData is created.
         m_nLen = m_Data.size();
         m_nIndex = -1;
      }

      /** Konstruktor für Datasource FehlerListe */
      protected ReportData(Object p_sGruppe, String p_sFehlerNr, String p_sMeldung)
      {
         this.m_GRUPPE = p_sGruppe;
         this.m_FEHLER_NR = p_sFehlerNr;
         this.m_MELDUNG = p_sMeldung;
      }

      /** Rückgabe der Auswertefunktion */
      public boolean next() throws JRException
      {
         if (++m_nIndex < m_nLen)
         {
            // Every entry must be a ReportData, or this cast fails.
            m_Datum = (ReportData) m_Data.get(m_nIndex);
            return true;
         }
         else
         {
            m_Datum = null;
            return false;
         }
      }

      /** Holt Felddaten für aktuellen Eintrag */
      public Object getFieldValue(JRField jrField) throws JRException
      {
         // Feldnamen werden über ihren Hashcode zugeordnet
         switch (jrField.getName().hashCode())
         {
            // m_Datum is set only after next has returned true. A field name not listed here
            // yields null.
            case 1666015678:
               return m_Datum.m_MELDUNG;
            case 2111010107:
               return m_Datum.m_GRUPPE.toString();
            case -255101325:
               switch (m_nFormat)
               {
                  // Only formats 4 and 5 get bold markup, and only for numbers containing "F*" or
                  // "A*". Other formats fall through to the plain number.
                  case 4:
                  case 5:
                     if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || // Fett/Bold
                         m_Datum.m_FEHLER_NR.indexOf("A*") != -1) // Fett/Bold
                     {
                        return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                     }
               }
               return m_Datum.m_FEHLER_NR;
         }

         return null;
      }
   }


   /**
    * Report entladen
    *
    * @param p_Field
    * @throws java.lang.IllegalAccessException
    */
   @Override
   public void unload(Field p_Field) throws IllegalAccessException
   {
      p_Field.set(this, null);
      return;
   }

   /**
    * Liefert die Anzahl der Daten.
    *
    * @return Anzahl der Daten in <code>m_Data</code>
    */
   public int getDataSize()
   {
      return m_Data.size();
   }
}
