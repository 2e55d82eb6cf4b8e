/*
 * Writes check results as a report in one of twelve output formats, chosen by an integer code,
 * using JasperReports. The report design is either loaded from the path in m_sDatendatei and
 * compiled, or passed in already compiled. Each message arrives through write(Meldung, ...), which
 * builds a data source and passes it to addData. In this class the data hooks (createReportData,
 * addData, closeData) throw XPMException 73, so writing works only through a subclass that
 * overrides them. write() then streams XML or CSV rows through a ReportExporter, or fills a
 * JasperPrint and hands it to the matching JasperReports exporter or printer, with m_sDatendatei
 * as the output path.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.compiler.ReportCompiler;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.awt.Container;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.JRXmlExporterParameter;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds on Ausgabe, which supplies m_sDatendatei, m_sGroup, m_nTyp and m_bValid, used by the
 * write methods below.
 */
public class AusgabeReport extends Ausgabe
{

   static final long serialVersionUID = 207L;
   private static final Logger logger_ = LogManager.getLogger(AusgabeReport.class);

   /**
    * Appended to the message of an IOException in exportToFile, so the user is told to fix the
    * error and run the check again.
    */
   protected static final String cIO_ERROR =
      "Eine Ausgabeliste konnte nicht erzeugt werden.\n" + "Bitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n";

   /**
    * Format codes 0 to 11 are stored in m_nFormat; the two printer codes share one branch in
    * write(), and only cPRINTER_DIALOG opens the print dialog.
    */
   public static final int cPRINTER = 0;
   public static final int cPRINTER_DIALOG = 1;

   public static final int cXML = 2;
   public static final int cJRPXML = 3;
   public static final int cPDF = 4;
   public static final int cHTML = 5;
   public static final int cXLS = 6;
   public static final int cCSV = 7;
   public static final int cJRPRINT = 8;
   public static final int cTEXT = 9;
   public static final int cRTF = 10;
   public static final int cJRCSV = 11;

   /**
    * Names accepted by getFormat(String); each maps to exactly one of the twelve codes above.
    */
   public static final String cXML_TEXT = "XML";
   public static final String cPDF_TEXT = "PDF";
   public static final String cHTML_TEXT = "HTML";
   public static final String cXLS_TEXT = "XLS";
   public static final String cCSV_TEXT = "CSV";
   public static final String cJRCSV_TEXT = "JRCSV";
   public static final String cJRPRINT_TEXT = "JRPRINT";
   public static final String cJRPXML_TEXT = "JRPXML";
   public static final String cPRINTER_DIALOG_TEXT = "PRINTER_DIALOG";
   public static final String cPRINTER_TEXT = "PRINTER";
   public static final String cTEXT_TEXT = "TEXT";
   public static final String cRTF_TEXT = "RTF";


   /**
    * Report parameters passed to fillReport and to ReportExporter.exportHeader; close() empties
    * the map at the end of a successful write() for every format except XML and CSV.
    */
   protected HashMap<String, Object> m_Parameter = new HashMap<String, Object>();
   /**
    * Compiled report; exportToFile reads its field list to get the columns, so it must be set
    * before an XML or CSV export.
    */
   public JasperReport m_Report ;
   /**
    * Filled result handed to the exporters; write() fills it unless serializing, in which case the
    * subclass supplies it.
    */
   protected JasperPrint m_Print ;
   protected int m_nFormat ;
   /**
    * Transient like the two fields below, so it is left out of Java serialization; the setters for
    * delimiter and page width restore their defaults when the field is null.
    */
   protected transient boolean m_bSerialize ;
   protected transient String m_sDelimiter = ",";
   /**
    * Page width in characters, kept as text and parsed with new Integer only in the TEXT export,
    * where a non-numeric value throws NumberFormatException.
    */
   protected transient String m_sSeitenBreite = "80";

   public AusgabeReport()
   {
   }

   /**
    * With a non-null path the design is compiled at once, and a load or compile error surfaces as
    * XPMException 70; with null, m_Report stays null until compileReport runs after a path is set.
    */
   public AusgabeReport(String sInstanz, int nTyp, int nFormat, String sDatendatei) throws XPMException
   {
      super(sInstanz, nTyp);

      if (null != sDatendatei)
      {
         m_sDatendatei = sDatendatei;
         compileReport();
      }
      m_nFormat = nFormat ;
   }

   /**
    * Takes an already compiled report, so no XML design is loaded and compileReport is not needed.
    */
   public AusgabeReport(String sInstanz, int nTyp, int nFormat, JasperReport report)
   {
      super(sInstanz, nTyp);
      m_Report = report ;
      m_nFormat = nFormat ;
   }


   public int getFormat()
   {
      return this.m_nFormat;
   }

   /**
    * Exact, case-sensitive match; any unknown name falls back to cXML, so "pdf" in lower case
    * yields 2 rather than 4, and a null argument throws NullPointerException.
    */
   public static int getFormat(String sFormat)
   {
      if (sFormat.equals(cXML_TEXT))
         return cXML;
      if (sFormat.equals(cPDF_TEXT))
         return cPDF;
      if (sFormat.equals(cHTML_TEXT))
         return cHTML;
      if (sFormat.equals(cXLS_TEXT))
         return cXLS;
      if (sFormat.equals(cCSV_TEXT))
         return cCSV;
      if (sFormat.equals(cJRCSV_TEXT))
         return cJRCSV;
      if (sFormat.equals(cJRPRINT_TEXT))
         return cJRPRINT;
      if (sFormat.equals(cJRPXML_TEXT))
         return cJRPXML;
      if (sFormat.equals(cPRINTER_DIALOG_TEXT))
         return cPRINTER_DIALOG;
      if (sFormat.equals(cPRINTER_TEXT))
         return cPRINTER;
      if (sFormat.equals(cTEXT_TEXT))
         return cTEXT;
      if (sFormat.equals(cRTF_TEXT))
         return cRTF;
      return cXML;
   }

   public void setFormat(int nFormat)
   {
      this.m_nFormat = nFormat;
   }

   public void setFormat(String sFormat)
   {
      this.m_nFormat = getFormat(sFormat);
   }

   /**
    * A null argument keeps the current delimiter, or puts back "," when the field is null.
    */
   public void setDelimiter(String sDelimiter)
   {
      if (sDelimiter != null)
         this.m_sDelimiter = sDelimiter;
      else if (m_sDelimiter == null)
         m_sDelimiter = ",";
   }

   public void setSeitenBreite(String seitenBreite)
   {
      if (seitenBreite != null)
         this.m_sSeitenBreite = seitenBreite;
      else if (m_sSeitenBreite == null)
         m_sSeitenBreite = "80";
   }

   public boolean getSerialize()
   {
      return m_bSerialize;
   }

   public void setSerialize(boolean b)
   {
      m_bSerialize = b;
   }

   /**
    * Only the first character after trim and upper-casing counts, so "ja", "Jawohl" and " J" all
    * give true and "nein" gives false; any other letter logs an error and leaves the flag
    * unchanged, and a blank string throws StringIndexOutOfBoundsException from charAt(0).
    */
   public void setSerialize(String s)
   {
      char firstChar = s.trim().toUpperCase().charAt(0);
      if (firstChar == 'J')
         m_bSerialize = true;
      else if (firstChar == 'N')
         m_bSerialize = false;
      else
         logger_.error("Unbekannter Wert f\u00fcr das Flag 'serialisiert': " + s + "\nNur 'Ja' oder 'Nein' erlaubt.");
   }

   /**
    * Does nothing when no path is set; otherwise it loads the design, forces Java as the
    * expression language and compiles it with ReportCompiler.
    */
   public void compileReport() throws XPMException
   {
      try
      {
         if (null != m_sDatendatei)
         {
            // Sets the SAX driver property for the whole JVM, not only for this load.
            System.setProperty("org.xml.sax.driver", "org.apache.xerces.parsers.SAXParser");
            JasperDesign jasperDesign = JRXmlLoader.load(m_sDatendatei);
            jasperDesign.setLanguage("java");
            m_Report = new ReportCompiler().compileReport(jasperDesign);
         }

      }
      catch (JRException ex)
      {
         ex.printStackTrace();
         // Error code 70 marks a failed design load or compile, separate from 32 (fill or export)
         // and 51 (stream export).
         throw new XPMException(ex.getMessage(), 70);
      }
   }

   public void init()
   {

   }

   /**
    * Clearing the parameters means they must be added again before the next write().
    */
   @Override
   public void close()
   {
      m_Parameter.clear();
   }

   public void addParameter(String sKey, Object object)
   {
      m_Parameter.put(sKey, object);
   }


   public HashMap<String, Object> getParameter()
   {
      return m_Parameter;
   }

   /**
    * Hooks for subclasses; each throws XPMException 73 here.
    */
   protected JRDataSource createReportData(Object sGruppe, String sNummer, String sMeldung) throws XPMException
   {
      throw new XPMException(	"Die Methode AusgabeReport.createReportData(Object, String, String) " +
                                  "wird nicht unterst\u00fctzt!", 73);
   }

   protected JRDataSource createReportData(Object sGruppe, String sNummer, String sMeldung, String sZusatz) throws XPMException
   {
      throw new XPMException(	"Die Methode AusgabeReport.createReportData(Object, String, String, String) " +
                                  "wird nicht unterst\u00fctzt!", 73);
   }

   /**
    * Schreibt die Angegebene Gruppe
    * 
    * @param sGruppe
    */
   @Override
   public void write(String sGruppe)
   {}

   /**
    * Uses the group currently set in m_sGroup together with the message's number and text.
    */
   @Override
   public void write(Meldung oMeldung, String sMeldung) throws XPMException
   {
      addData(createReportData(m_sGroup, oMeldung.getNummer(), sMeldung));
   }

   protected void addData(JRDataSource data) throws XPMException
   {
      throw new XPMException(	"Die Methode AusgabeReport.addData(JRDataSource) " +
                                  "wird nicht unterst\u00fctzt!", 73);
   }

   @Override
   public void write(Meldung oMeldung, String sMeldung, String sZusatz) throws XPMException
   {
      addData(createReportData(m_sGroup, oMeldung.getNummer(), sMeldung, sZusatz));
   }

   public void closeData() throws XPMException
   {
      throw new XPMException(	"Die Methode AusgabeReport.closeData() " +
                                  "wird nicht unterst\u00fctzt!", 73);
   }

   /**
    * -1 means the size is unknown, so the zero-size branches in write() run only when a subclass
    * reports an empty data set.
    */
   protected int getDataSize()
   {
      return -1;
   }

   protected JRDataSource createReportData() throws XPMException
   {
      throw new XPMException(	"Die Methode AusgabeReport.createReportData() " +
                                  "wird nicht unterst\u00fctzt!", 73);
   }

   /**
    * Does nothing while m_bValid is false; otherwise it makes sure the parent directory of the
    * output path exists, because the exporters open that file directly.
    */
   public void write() throws XPMException
   {
      if (!m_bValid)
         return;

      File jrxmlFile = new File(m_sDatendatei);
      if (jrxmlFile.getParentFile() != null && !jrxmlFile.getParentFile().exists())
         jrxmlFile.getParentFile().mkdirs();

      
      try
      {
         // Keine Daten vorhanden: einen Hinweis passend zum Rueckgabewert ausgeben
         if ((getDataSize() == 0) && (m_nTyp == 1))
         {
            // Return code 0, 1 or 2 adds a single row with the note in the group column and empty
            // number and message; any other code adds nothing, so the list stays empty.
            switch (MeldungPool.getInstance().getReturnCode())
            {
            case 0:
            	// Das Pr\u00fcfmodul hat keine Meldungen gegeben
               addData(createReportData("Das Pr\u00fcfmodul hat keine Fehler gefunden.", "", ""));
               break;
            case 1:
            	// Das Pr\u00fcfmodul hat keine Fehler gegeben (aber Warnungen)
               addData(createReportData("Das Pr\u00fcfmodul hat nur Warnungen gefunden.", "", ""));
               break;
            case 2:
            	// Das Pr\u00fcfmodul hat keine Meldungen gegeben,
            	// aber so wie es aussieht, ist die Meldungsliste abgeschaltet.
               addData(createReportData("Die Auflistung von Fehlern ist inaktiv.", "", ""));
               break;
            default:
                  break;
            }
         }

         // When serializing, only closeData() runs here: the subclass fills m_Print row by row in
         // addData and finishes the fill there, and the format switch below writes that print.
         if (m_bSerialize)
         {
            // Nur die Daten werden gespeichert, Report wird noch nicht ausgeführt.
            closeData();
         }
         else
         {
            // XML and CSV read rows straight from createReportData() through exportToFile and
            // return, so the second switch and close() are skipped for them; every other format
            // fills m_Print first.
            switch (m_nFormat)
            {
            case cXML:
               exportToFile(new XMLReportExporter());
                  return;
            case cCSV:
               exportToFile(new CSVReportExporter(m_sDelimiter));
                  return;

            default:
               // Sonderfall: Wenigstens eine Seite ausgeben, auch wenn gar keine Daten vorhanden sind
               if (getDataSize() == 0)
                  m_Print = JasperFillManager.fillReport(m_Report, m_Parameter, new JREmptyDataSource());
               else
                  m_Print = JasperFillManager.fillReport(m_Report, m_Parameter, createReportData());
               break;
            }
         }

         // Runs for both a freshly filled print and one finished by a serializing subclass; cXML
         // and cCSV have no case here, and an unknown code writes nothing.
         switch (m_nFormat)
         {
         case cJRCSV:
            {
               // Unlike cCSV, which uses CSVReportExporter on the raw rows, this exports the
               // filled pages, still with m_sDelimiter as the separator.
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRCsvExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               // ISO-8859-15 is also the charset exportToFile uses, so every file format is
               // written with the same encoding.
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
               exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, m_sDelimiter);
               exporter.exportReport();

            }
            break;
         case cHTML:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.HtmlExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");

               exporter.exportReport();

            }
            break;
         case cJRPXML:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRXmlExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
               exporter.setParameter(JRXmlExporterParameter.IS_EMBEDDING_IMAGES, Boolean.TRUE);
               exporter.exportReport();
            }
            break;
         case cJRPRINT:
            // An XPMPrint is first turned into a plain JasperPrint via toJasperPrint before
            // JRSaver writes it to the file.
            if (m_Print instanceof XPMPrint)
               JRSaver.saveObject(((XPMPrint) m_Print).toJasperPrint(), m_sDatendatei);
            else
               JRSaver.saveObject(m_Print, m_sDatendatei);

               break;
         case cPDF:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRPdfExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
               exporter.exportReport();
            }
            break;
         case cPRINTER_DIALOG:
         case cPRINTER:
            {
               Container frame = new Container();
               // The second argument is true only for cPRINTER_DIALOG, so cPRINTER prints without
               // asking the user.
               JasperPrintManager.printReport(m_Print, m_nFormat == cPRINTER_DIALOG);
            }
            break;
         case cRTF:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRRtfExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
               exporter.exportReport();
            }
            break;
         case cTEXT:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRTextExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
               // With the default "80" each text page is 80 characters wide and 120 lines high,
               // and pages are separated by a form feed.
               exporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, new Integer(m_sSeitenBreite));
               exporter.setParameter(JRTextExporterParameter.PAGE_HEIGHT, new Integer(120));
               exporter.setParameter(JRTextExporterParameter.BETWEEN_PAGES_TEXT, "\f");
               exporter.exportReport();
            }
            break;
         case cXLS:
            {
               JRAbstractExporter exporter = new net.sf.jasperreports.engine.export.JRXlsExporter();
               exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_Print);
               exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
               exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");              
               // Each report page becomes its own worksheet.
               exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
               exporter.exportReport();
            }
            break;
         }

         // Wieder freigeben
         close();

      }
      catch (JRException ex)
      {
         // A failed fill or export is logged at debug level only and reported as XPMException 32;
         // close() is not reached, so the parameters stay in place.
         logger_.debug(ex.getLocalizedMessage());
         logger_.debug(ex.getMessage(), ex);
         throw new XPMException(ex.getMessage(), 32);
      }
      catch (JRRuntimeException ex)
      {
         logger_.debug(ex.getLocalizedMessage());
         logger_.debug(ex.getMessage(), ex);
         throw new XPMException(ex.getMessage(), 32);
      }

   }

   /**
    * Writes a header built from the report fields and parameters, then one exportData call per
    * record of the data source, then the footer; the data source comes from createReportData(), so
    * a subclass must provide it.
    */
   public void exportToFile(ReportExporter exporter) throws XPMException
   {
      JRDataSource dataSource = createReportData();

      OutputStreamWriter outputStream;
      try
      {
         // FileOutputStream replaces any existing file at the output path.
         outputStream = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(this.m_sDatendatei)), "ISO-8859-15");

         JRField[] fields = m_Report.getFields();
         exporter.exportHeader(outputStream, fields, m_Parameter);

         while (dataSource.next())
         {
            exporter.exportData(outputStream, fields, dataSource);
         }

         exporter.exportFooter(outputStream);
         outputStream.close();
      }
      catch (IOException ex)
      {
         // A write error becomes XPMException 51 with cIO_ERROR appended to its message; a
         // data-source error from next() gets the same code without that text.
         throw new XPMException(ex.getMessage() + AusgabeReport.cIO_ERROR, 51);
      }
      catch (JRException ex)
      {
         throw new XPMException(ex.getMessage(), 51);
      }
   }
}
