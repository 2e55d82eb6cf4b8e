/*
 * Collects rows of two strings and seven integers in memory and hands them back to JasperReports
 * through the nested ReportData type. Each addData call stores a separate ReportData record in
 * m_Data. A ReportData built with no arguments acts as the cursor: it takes the list size as
 * m_nLen, and its next walks m_Data and loads the current record into m_Datum for getFieldValue.
 * setInstance must run before rows are added, since it creates the list, and close empties the
 * list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMSADT_GNRListe extends AusgabeReport
{
   protected static XPMSADT_GNRListe instance = null;
   static final long serialVersionUID = 207L;

   private ReportData m_Datum;
   private ArrayList<JRDataSource> m_Data;
   private int m_nIndex = -1, m_nLen = 0;

   protected XPMSADT_GNRListe() throws XPMException
   {
      // Reuses the report definition held by the XPMGNRListe singleton, so creating this object
      // also creates that one if it does not exist yet.
      super("SADT_GNRListe", 0, 0, XPMGNRListe.getInstance().m_Report);
   }

   public static XPMSADT_GNRListe getInstance() throws XPMException
   {
      // Creates the shared instance on the first call; later calls return the same object until
      // setInstance replaces it.
      if (instance == null) instance = new XPMSADT_GNRListe();
      return instance;
   }

   public void setInstance() throws XPMException
   {
      instance = this;
      m_Data = new ArrayList<JRDataSource>();
   }

   protected void addData(JRDataSource data) throws XPMException
   {
      m_Data.add(data);
   }

   public void addData(
		String LANR,
		String GNR,
		Integer QUARTAL_GESAMT,
		Integer QUARTAL_AKT,
		Integer QUARTAL_VOR,
		Integer SATZ_0101,
		Integer SATZ_0102,
		Integer SATZ_0103,
		Integer SATZ_0104)
   {
      // Rows are dropped silently while the inherited m_bValid flag is false; each accepted row
      // becomes its own record, so the list keeps the values of every row.
      if (m_bValid) m_Data.add(createReportData(LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT, QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104));
   }

   protected JRDataSource createReportData()
   {
      return new ReportData();
   }

   protected JRDataSource createReportData(
		String LANR,
		String GNR,
		Integer QUARTAL_GESAMT,
		Integer QUARTAL_AKT,
		Integer QUARTAL_VOR,
		Integer SATZ_0101,
		Integer SATZ_0102,
		Integer SATZ_0103,
		Integer SATZ_0104)
   {
      return new ReportData(LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT, QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104);
   }

   public void close()
   {
      super.close();
      // m_Data is null if setInstance never ran, hence the check; resetting m_nLen and m_nIndex
      // puts the shared cursor back before the first row with no rows to visit.
      if (m_Data != null) m_Data.clear();
      m_nLen = 0;
      m_nIndex = -1;
   }

   public int getDataSize()
   {
      return m_Data.size();
   }

   public void unload(Field nodata) throws IllegalAccessException
   {
      // Sets the given field to null on this object through reflection; set throws if the field is
      // not accessible.
      nodata.set(this, null);
   }

   protected final class ReportData implements JRDataSource, Serializable
   {
      static final long serialVersionUID = 207L;

      private String
    		m_LANR,
    		m_GNR;
      private Integer
    		m_QUARTAL_GESAMT,
    		m_QUARTAL_AKT,
    		m_QUARTAL_VOR,
    		m_SATZ_0101,
    		m_SATZ_0102,
    		m_SATZ_0103,
    		m_SATZ_0104;

      protected ReportData()
      {
         // Takes the row count at creation, so rows added after this cursor is built are not
         // visited; the index restarts before the first row.
         m_nLen = m_Data.size();
         m_nIndex = -1;
      }

      protected ReportData(
    		String LANR,
    		String GNR,
    		Integer QUARTAL_GESAMT,
    		Integer QUARTAL_AKT,
    		Integer QUARTAL_VOR,
    		Integer SATZ_0101,
    		Integer SATZ_0102,
    		Integer SATZ_0103,
    		Integer SATZ_0104)
      {
    	 m_LANR = LANR;
    	 m_GNR = GNR;
    	 m_QUARTAL_GESAMT = QUARTAL_GESAMT;
    	 m_QUARTAL_AKT = QUARTAL_AKT;
    	 m_QUARTAL_VOR = QUARTAL_VOR;
    	 m_SATZ_0101 = SATZ_0101;
    	 m_SATZ_0102 = SATZ_0102;
    	 m_SATZ_0103 = SATZ_0103;
    	 m_SATZ_0104 = SATZ_0104;
      }

      public boolean next() throws JRException
      {
         // The pre-increment moves to the next row before the bounds check: with three stored rows
         // the calls return true for indexes 0, 1 and 2 and false at 3, after which m_Datum is
         // null.
         if (++m_nIndex < m_nLen)
         {
            m_Datum = (ReportData)m_Data.get(m_nIndex);
            return true;
         }
         m_Datum = null;
         return false;
      }

      public Object getFieldValue (final JRField jrField) throws JRException
      {
         // Dispatches on String.hashCode of the field name and reads from m_Datum, the row loaded
         // by the last next, so it must follow a next that returned true; a name matching no case
         // yields null.
         switch (jrField.getName().hashCode())
         {
            case 1825391565 : return m_Datum.m_SATZ_0101; // SATZ_0101
            case 1825391566 : return m_Datum.m_SATZ_0102; // SATZ_0102
            case 1825391567 : return m_Datum.m_SATZ_0103; // SATZ_0103
            case 1825391568 : return m_Datum.m_SATZ_0104; // SATZ_0104
            case -216951548 : return m_Datum.m_QUARTAL_VOR; // QUARTAL_VOR
            case -216971851 : return m_Datum.m_QUARTAL_AKT; // QUARTAL_AKT
            case 283636264 : return m_Datum.m_QUARTAL_GESAMT; // QUARTAL_GESAMT
            case 70731 : return m_Datum.m_GNR; // GNR
            case 2329081 : return m_Datum.m_LANR; // LANR
         }
         return null;
      }
   }
}
