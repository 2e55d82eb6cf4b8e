/*
 * Streams rows with nine fields straight to output instead of keeping them. The inherited format
 * code m_nFormat decides where each row goes: an XML file for 2, a CSV file for 7, and a
 * JasperReports filler for any other code. Rows are passed as one reused ReportData object whose
 * fields createReportData overwrites, so the exporter or filler consumes every row before the next
 * one arrives. The expected order is setInstance, then addData for each row, then closeData to
 * write the footer or finish the fill, then close to release the print and the file.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.CSVReportExporter;
import de.pridatix.xpm.core.io.ReportExporter;
import de.pridatix.xpm.core.io.XMLReportExporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

public final class XPMSADT_SortierListe extends AusgabeReport
{
   protected static XPMSADT_SortierListe instance = null;
   static final long serialVersionUID = 207L;

   /**
    * The single mutable row object handed to every addData; its contents hold only until the next
    * createReportData call.
    */
   private ReportData m_Datum = new ReportData();
   /**
    * Created on the first row bound for the filler and cleared in close, so a null value means no
    * fill has started.
    */
   private XPMBaseFiller m_Filler;
   /**
    * Writer for formats 2 and 7, opened on the first row and closed in close.
    */
   private OutputStreamWriter m_Writer;
   private ReportExporter m_Exporter;
   private int m_nIndex = -1, m_nLen = 0;

   protected XPMSADT_SortierListe() throws XPMException
   {
      // Takes the report definition from the XPMScheinAbgabeListe singleton, so both reports share
      // one field layout, and that singleton is created first if needed.
      super("SADT_SortierListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
   }

   public static XPMSADT_SortierListe getInstance() throws XPMException
   {
      if (instance == null) instance = new XPMSADT_SortierListe();
      return instance;
   }

   public void setInstance() throws XPMException
   {
      // Replaces the shared instance with this object and sets the inherited m_bSerialize flag;
      // unlike getInstance, it does this even when an instance already exists.
      instance = this;
      m_bSerialize = true;
   }

   protected void addData(JRDataSource source) throws XPMException
   {
      try
      {
         // The row is counted before any output happens, so a row whose export throws is still
         // included in getDataSize and in the bound used by ReportData.next.
         m_nLen++;
         switch (m_nFormat)
         {
            case 2: // XML
               // The first row opens m_sDatendatei, truncating any existing file, and writes the
               // header from the report fields and m_Parameter; later rows only append data.
               if (m_Writer == null)
               {
                  m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                  m_Exporter = new XMLReportExporter();
                  m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
               }
               m_Exporter.exportData(m_Writer, m_Report.getFields(), source);
               break;
            case 7: // CSV
               if (m_Writer == null)
               {
                  m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                  m_Exporter = new CSVReportExporter(m_sDelimiter);
                  m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
               }
               m_Exporter.exportData(m_Writer, m_Report.getFields(), source);
               break;
            default:
               // The first row both creates the filler and starts the fill with that row as its
               // source, which yields m_Print; every later row goes through dataFill.
               if (m_Filler == null)
               {
                  m_Filler = XPMBaseFiller.createFiller(m_Report);
                  m_Print = m_Filler.initFill(m_Parameter, source);
               }
               else m_Filler.dataFill(source);
         }
      }
      catch (IOException e)
      {
         // Both I/O and JasperReports failures become an XPMException with code 51 whose text ends
         // with the cause's message; the exception object itself is not passed on.
         throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                 "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
      }
      catch (JRException e)
      {
         throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                 "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
      }
   }

   public void addData(
		String VKNR_KTAB,
		String KT_NAME,
		Integer FALL_NR,
		String NAME,
		String GEBURTSDATUM,
		String QUARTAL,
		String STATUS,
		String SCHEINART,
		String KVK) throws XPMException
   {
      // Rows are ignored while the inherited m_bValid flag is false, so they are neither counted
      // nor written.
      if (m_bValid) addData(createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK));
   }

   protected JRDataSource createReportData()
   {
      return new ReportData();
   }

   protected JRDataSource createReportData(
			String VKNR_KTAB,
			String KT_NAME,
			Integer FALL_NR,
			String NAME,
			String GEBURTSDATUM,
			String QUARTAL,
			String STATUS,
			String SCHEINART,
			String KVK)
   {
      // Overwrites the shared row in place rather than allocating, so every call returns the same
      // instance.
      m_Datum.m_VKNR_KTAB = VKNR_KTAB;
      m_Datum.m_KT_NAME = KT_NAME;
      m_Datum.m_FALL_NR = FALL_NR;
      m_Datum.m_NAME = NAME;
      m_Datum.m_GEBURTSDATUM = GEBURTSDATUM;
      m_Datum.m_QUARTAL = QUARTAL;
      m_Datum.m_STATUS = STATUS;
      m_Datum.m_SCHEINART = SCHEINART;
      m_Datum.m_KVK = KVK;
      return m_Datum;
   }

   public void closeData() throws XPMException
   {
      if (m_bValid)
      {
         try
         {
            switch (m_nFormat)
            {
               // Formats 2 and 7 need m_Exporter, and the other formats need m_Filler; both are
               // set only by a first addData, so with no rows no file is written and the filler
               // is started on an empty source.
               case 2:
               case 7:
                  // With no rows m_Exporter is null, so no footer is written; the writer is
                  // handled later in close.
                  if (m_Exporter != null) m_Exporter.exportFooter(m_Writer);
                  break;
               default:
                  if (m_Filler == null)
                  {
                     m_Filler = XPMBaseFiller.createFiller(m_Report);
                     // The no-argument ReportData resets m_nIndex to -1 and m_nLen is still 0
                     // here, so its first next returns false and the fill closes with no rows.
                     m_Print = m_Filler.initFill(m_Parameter, createReportData());
                  }
                  m_Filler.closeFill();
            }
         }
         catch (JRException e)
         {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                    "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
         }
         catch (IOException e)
         {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                    "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
         }
      }
   }

   public void close()
   {
      super.close();
      // Only a started fill has a print to delete; clearing m_Filler makes the next addData start
      // a new fill.
      if (m_bValid && m_Print != null)
      {
         ((XPMPrint)m_Print).delete();
         m_Filler = null;
      }
      if (m_nFormat == 2 || m_nFormat == 7)
      {
         // The writer is closed here if still open, and its reference dropped.
         if (m_Writer != null)
         {
            try
            {
               m_Writer.close();
            }
            catch (IOException e)
            {
            }
         }
         // Dropping both references makes the next XML or CSV row reopen the file and write a new
         // header.
         m_Writer = null;
         m_Exporter = null;
      }
      // Resetting the count and the index lets this object run again from an empty state.
      m_nLen = 0;
      m_nIndex = -1;
   }

   public int getDataSize()
   {
      // Returns the number of rows passed to addData since the last close, kept as a counter
      // because no rows are stored.
      return m_nLen;
   }

   public void unload(Field nodata) throws IllegalAccessException
   {
      nodata.set(this, null);
   }

   protected final class ReportData implements JRDataSource, Serializable
   {
      static final long serialVersionUID = 207L;

      private String
				m_VKNR_KTAB,
				m_KT_NAME,
				m_NAME,
				m_GEBURTSDATUM,
				m_QUARTAL,
				m_STATUS,
				m_SCHEINART,
				m_KVK;
      private Integer m_FALL_NR;

      protected ReportData()
      {
         // Only resets the outer index; the row fields start as null.
         m_nIndex = -1;
      }

      protected ReportData(
					String VKNR_KTAB,
					String KT_NAME,
					Integer FALL_NR,
					String NAME,
					String GEBURTSDATUM,
					String QUARTAL,
					String STATUS,
					String SCHEINART,
					String KVK)
      {
				m_VKNR_KTAB = VKNR_KTAB;
				m_KT_NAME = KT_NAME;
				m_FALL_NR = FALL_NR;
				m_NAME = NAME;
				m_GEBURTSDATUM = GEBURTSDATUM;
				m_QUARTAL = QUARTAL;
				m_STATUS = STATUS;
				m_SCHEINART = SCHEINART;
				m_KVK = KVK;
      }

      public boolean next() throws JRException
      {
         // Reads outer state only: after two rows m_nLen is 2, so from index -1 the calls return
         // true, true, then false, while this object's fields stay the same between calls.
         if (++m_nIndex < m_nLen) return true;
         return false;
      }

      public Object getFieldValue (final JRField jrField) throws JRException
      {
          // Dispatches on String.hashCode of the field name and returns this object's own fields,
          // which hold the values from the latest createReportData call; unknown names yield null.
          switch (jrField.getName().hashCode())
          {
		       case 74816 : return m_KVK; // KVK
		       case -1396953777 : return m_GEBURTSDATUM; // GEBURTSDATUM
		       case 1369386506 : return m_QUARTAL; // QUARTAL
		       case 2388619 : return m_NAME; // NAME
		       case -312019824 : return m_VKNR_KTAB; // VKNR_KTAB
		       case 338271137 : return m_KT_NAME; // KT_NAME
		       case -1664684079 : return m_SCHEINART; // SCHEINART
		       case -1839152142 : return m_STATUS; // STATUS
		       case -365811448 : return m_FALL_NR; // FALL_NR
         }
         return null;
      }
   }
}
