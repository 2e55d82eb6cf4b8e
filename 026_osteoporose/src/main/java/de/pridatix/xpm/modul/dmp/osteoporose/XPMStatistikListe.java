package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

//-------------------------------------------------------------------------
/**
 * Liste mit statistischen Daten
 * wird automatisch generiert
 *
 */
public final class XPMStatistikListe extends AusgabeReport
{
   /**
    * Can be replaced by setInstance, which also resets the data list.
    */
   protected static XPMStatistikListe instance = null;
   static final long serialVersionUID = 207L;
   private ReportData m_Datum;
   private ArrayList<JRDataSource> m_Data;
   private int m_nIndex = -1;
   private int m_nLen = 0;
   
   /**
    * Standard-Konstruktor mit Zugriffsbeschraenkung protected
    * @throws XPMException
    */
   protected XPMStatistikListe() throws XPMException
   {
      // The name has to match the m_sStatistikListe value set by the profile.
      super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
   }

   /**
    * Instanz auf die Singleton-Klasse igene <code>XPMStatistikListe</code>
    * Bean holen
    * @return XPMStatistikListe 
    * @throws XPMException
    */
   public static XPMStatistikListe getInstance() throws XPMException
   {
      if (instance == null)
      {
         instance = new XPMStatistikListe();
      }
      return instance;
   }

   /**
    * Instance setzen
    * initialisieren der Datenstrukturen
    */
   public void setInstance() throws XPMException
   {
      // Until this runs, m_Data is null, so addData and getDataSize throw a NullPointerException.
      instance = this;
      m_Data = new ArrayList<JRDataSource>();
   }
   
   /**
    * Fuegt zusatzlich Datenobjekt in die Liste ein
    * 
    * Ausgabe/Lade-Methode
    * der Parameter ist die Struktur der Daten zu setzen
    */
   protected void addData(JRDataSource datum) throws XPMException
   {
       m_Data.add(datum);
   }
   
   /**
    * Fuegt zusaetzliche Daten in der Liste ein
    * 
    * die Parameter muessen mit den Feldnamen in der DB generiert werden
    * 
    */
   public void addData(
	Object GRUPPE		,
    String FEHLER_NR		,
    String ANZAHL		,
    String FEHLER_TEXT		
   )
   {
    // Rows are only collected while the report is valid and are silently dropped otherwise.
    if (m_bValid)
    {
       m_Data.add(createReportData(
	GRUPPE		,
		FEHLER_NR		,
		ANZAHL		,
		FEHLER_TEXT  	) );
    }
   }
   
   /**
    * Liefert neuen RaportDatenblock 
    * intern
    * return JRDataSource ein void data record wird erzeugt
    * 
    */
   protected JRDataSource createReportData()
   {
      return new ReportData();
   }
   
   /**
    * Liefert neuen RaportDatenblock 
    * intern
    * return JRDataSource ein void data record wird erzeugt
    * Parameter
    */
   protected JRDataSource createReportData(
	Object GRUPPE		,
   String FEHLER_NR		,
   String ANZAHL		,
   String FEHLER_TEXT 		
   )
   {
      return new ReportData(
	GRUPPE		,
	FEHLER_NR		,
	ANZAHL		,
	FEHLER_TEXT		);
   }
   
   /**
    * Closes the report and cleans up the report's resources.
    */
   @Override
   public void close()
   {
      super.close();

      // m_Data may still be null if setInstance never ran.
      if (m_Data != null)
      {
         m_Data.clear();
      }
      // Resets the read cursor so that a later pass starts again at the first row.
      m_nLen = 0;
      m_nIndex = -1;
   }

   /**
    * liefert die Anzahl der Datensaetze
    * 
    * @return anzahl der datensaetze
    */
   public int getDataSize()
   {
      return m_Data.size();
   }

   /**
    * Setzt das uebergebene Feld dieser Liste auf null.
    */
   public void unload(Field field) throws IllegalAccessException 
   {
      field.set(this, null);
   }

   //-------------------------------------------------------------------------
   /**
    * Datenblock fuer Raport erzeugen
    *
    * der Parameter ist die Struktur der einzuschreibenden Daten zu setzen
    * muessen mit den Feldern aus der DB uebereinstimmen
    * muessen mit den entsprechenden Funktionen in der Bean uebereinstimmen
    * muessen in der Bean in der XML-Datei uebereinstimmen
    */
   protected final class ReportData implements JRDataSource, Serializable
   {
      static final long serialVersionUID = 207L;
      private Object 		m_GRUPPE;
      private String 		m_FEHLER_NR;
      private String 		m_ANZAHL;
      private String 		m_FEHLER_TEXT;

      protected ReportData()
      {
         // Takes the number of rows at creation time, so rows added later are not read by this
         // cursor.
         m_nLen = m_Data.size();
         m_nIndex = -1;
      }
      
      /**
       * Datenblock erzeugen fuer Ausage mittels Raport
       */   
      protected ReportData(
      		    Object GRUPPE,
                String FEHLER_NR,
                String ANZAHL,
                String FEHLER_TEXT
              )
      {
      		m_GRUPPE = GRUPPE;
      		m_FEHLER_NR = FEHLER_NR;
      		m_ANZAHL = ANZAHL;
      		m_FEHLER_TEXT = FEHLER_TEXT;
      }
      
      /**
       * Attempts to advance the data set to the next record.
       */
      public boolean next() throws JRException
      {
         // Increments before comparing, so starting from -1 the first call reads index 0. With 3
         // rows, the fourth call returns false.
         if (++m_nIndex < m_nLen) 
         {
            // The cast only succeeds for ReportData rows, not for any other JRDataSource passed to
            // addData.
            m_Datum = (ReportData) m_Data.get(m_nIndex);
            return true;
         }
         m_Datum = null;
         return false;			
      }
   
      /**
       * Returns the value of the specified field for the current record.
       */
      @Override
      public Object getFieldValue(JRField field) throws JRException 
      {
         // Switches on the String hash codes of the field names; the field names have to stay
         // exactly as written in the case comments. Unknown names give null.
         switch (field.getName().hashCode())
         {
            case 2111010107: //GRUPPE
               // Reads from the current row m_Datum, not from this object, so it throws a
               // NullPointerException before next() or after it has returned false.
               return m_Datum.m_GRUPPE;
            case -255101325: //FEHLER_NR
               return m_Datum.m_FEHLER_NR;
            case 1935675416: //ANZAHL
               return m_Datum.m_ANZAHL;
            case -339068388: //FEHLER_TEXT
               return m_Datum.m_FEHLER_TEXT;
         }
         return null;
      }

   }
}
