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
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ausgabeobjekt fuer Reports<br>
 *
 * @see AusgabeReport
 * @see JasperPrint
 */
public class AusgabeReport
    extends Ausgabe
{
  /**
   * Fixed serial version for the Ausgabe hierarchy. Only m_Parameter, m_Report, m_Print and
   * m_nFormat are serialised; the transient fields revert to Java defaults.
   */
  static final long serialVersionUID = 207L;

  private static final Logger logger_ = LogManager.getLogger(AusgabeReport.class);

  /**
   * Appended to the IOException text in exportToFile, so the user sees the cause followed by this
   * hint.
   */
  protected static final String cIO_ERROR = "Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                            "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n";

  // Wenn gesetzt, wird zur PDF-Fehlerliste zusaetzlich eine XML-Datei ausgegeben.
  static private boolean outputAdditionalXmlFehlerliste = false;

  /* Die erlaubten Formate fuer die Ausgabe */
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
   * Passed unchanged to the Jasper fill and to ReportExporter.exportHeader, and emptied by close()
   * after write().
   */
  protected HashMap<String, Object> m_Parameter = new HashMap<>();
  public JasperReport m_Report;
  protected JasperPrint m_Print;
  protected int m_nFormat;
  /* Wenn serialize = true, wird kein Report gefuellt, sondern die Daten
     werden ueber closeData() ausgegeben. */
  protected transient boolean m_bSerialize;
  /**
   * Default CSV separator. setDelimiter(null) keeps the current value.
   */
  protected transient String m_sDelimiter = ",";
  protected transient String m_sSeitenBreite = "80";

  public AusgabeReport()
  {
  }

  /**
   * Konstruktor<br>
   * Ist ein Dateiname angegeben, wird der Report daraus kompiliert.
   *
   * @param sInstanz    Name der Ausgabe
   * @param nTyp        Art der Ausgabe
   * @param nFormat     Format der Ausgabe
   * @param sDatendatei Name der Report-Datei
   */
  public AusgabeReport(String sInstanz, int nTyp, int nFormat, String sDatendatei)
      throws XPMException
  {
    super(sInstanz, nTyp);

    if (sDatendatei != null)
    {
      m_sDatendatei = sDatendatei;
      compileReport();
    }
    m_nFormat = nFormat;
  }

  /**
   * Konstruktor mit bereits kompiliertem Report
   *
   */
  public AusgabeReport(String sInstanz, int nTyp, int nFormat, JasperReport report)
  {
    super(sInstanz, nTyp);

    m_Report = report;
    m_nFormat = nFormat;
  }

  /**
   * Gibt die Ausgabeart (mit Gruppierung) zurueck<p>
   *
   * @return Ausgabe als int
   * @see #setFormat(int)
   */
  public int getFormat()
  {
    return m_nFormat;
  }

  /**
   * Maps a format name to its constant by exact, case-sensitive match, so "pdf" is not cPDF. Any
   * unknown name yields cXML. A null name throws NullPointerException.
   */
  public static int getFormat(String sFormat)
  {
    if (sFormat.equals(cXML_TEXT))
    {
      return cXML;
    }
    else
    if (sFormat.equals(cPDF_TEXT))
    {
      return cPDF;
    }
    else
    if (sFormat.equals(cHTML_TEXT))
    {
      return cHTML;
    }
    else
    if (sFormat.equals(cXLS_TEXT))
    {
      return cXLS;
    }
    else
    if (sFormat.equals(cCSV_TEXT))
    {
      return cCSV;
    }
    else
    if (sFormat.equals(cJRCSV_TEXT))
    {
      return cJRCSV;
    }
    else
    if (sFormat.equals(cJRPRINT_TEXT))
    {
      return cJRPRINT;
    }
    else
    if (sFormat.equals(cJRPXML_TEXT))
    {
      return cJRPXML;
    }
    else
    if (sFormat.equals(cPRINTER_DIALOG_TEXT))
    {
      return cPRINTER_DIALOG;
    }
    else
    if (sFormat.equals(cPRINTER_TEXT))
    {
      return cPRINTER;
    }
    else
    if (sFormat.equals(cTEXT_TEXT))
    {
      return cTEXT;
    }
    else
    if (sFormat.equals(cRTF_TEXT))
    {
      return cRTF;
    }
    else
    {
      // Fallback for unrecognised names: unknown formats are written as XML.
      return cXML;
    }
  }

  /**
   * Setzt die Ausgabeart (mit Gruppierung)<br>
   *
   * @param nFormat Ausgabe als int
   * @see #getFormat()
   */
  public void setFormat(int nFormat)
  {
    m_nFormat = nFormat;
  }

  /**
   * Aktiviert oder deaktiviert zur "Fehlerliste.pdf" die zusaetzliche "Fehlerliste.xml".
   *
   * @param wert true = "Fehlerliste.xml" wird zusaetzlich ausgegeben.
   * false = nur die "Fehlerliste.pdf" wird ausgegeben.
   */

  public void setOutputAdditionalXmlFehlerliste(boolean wert) {
    // The field is static, so this switch applies to every AusgabeReport in the JVM, not just this
    // instance.
    outputAdditionalXmlFehlerliste = wert;
  }

  /**
   * Setzt die Ausgabeart (mit Gruppierung)<br>
   *
   * @param sFormat Ausgabe als String
   * @see #getFormat()
   */
  public void setFormat(String sFormat)
  {
    m_nFormat = getFormat(sFormat);
  }

  /**
   * A null argument never clears the delimiter. It only restores "," when the field is itself
   * null.
   */
  public void setDelimiter(String sDelimiter)
  {
    if (sDelimiter != null)
    {
      m_sDelimiter = sDelimiter;
    }
    else
    if (m_sDelimiter == null)
    {
      m_sDelimiter = ",";
    }
  }

  /**
   * Same rule as setDelimiter: null keeps the current width, or restores "80" if none is set.
   */
  public void setSeitenBreite(String seitenBreite)
  {
    if (seitenBreite != null)
    {
      m_sSeitenBreite = seitenBreite;
    }
    else
    if (m_sSeitenBreite == null)
    {
      m_sSeitenBreite = "80";
    }
  }

  /**
   * Serialisieren der Daten
   *
   * @return Serialisieren der Daten
   * @see #setSerialize(boolean)
   */
  public boolean getSerialize()
  {
    return m_bSerialize;
  }

  /**
   * Serialisieren der Daten
   *
   * @param bSerialize Serialisieren der Daten
   * @see #getSerialize()
   */
  public void setSerialize(boolean bSerialize)
  {
    m_bSerialize = bSerialize;
  }

  /**
   * Serialisieren der Daten
   *
   * @param sSerialize Serialisieren der Daten
   * @see #getSerialize()
   */
  public void setSerialize(String sSerialize)
  {
    // Only the first non-blank character counts, case-insensitively: "ja" and "J" give true,
    // "nein" gives false. An empty or blank string throws StringIndexOutOfBoundsException. Any
    // other letter only logs, and the flag is left as it was.
    char cFirst = sSerialize.trim().toUpperCase().charAt(0);

    if (cFirst == 'J')
    {
      m_bSerialize = true;
    }
    else
    if (cFirst == 'N')
    {
      m_bSerialize = false;
    }
    else
    {
      logger_.error("Unbekannter Wert für das Flag 'serialisiert': " + sSerialize +
                       "\nNur 'Ja' oder 'Nein' erlaubt.");
    }
  }

  /*
   * Report kompilieren
   *
   */
  public void compileReport()
      throws XPMException
  {
    JasperDesign jasperDesign;
    try
    {
      // Without a report file nothing is compiled and m_Report keeps its previous value.
      if (null != m_sDatendatei)
      {

        // This is a JVM-wide system property, so every later SAX parser lookup in the process is
        // affected, not only JRXmlLoader.
        System.setProperty("org.xml.sax.driver", "org.apache.xerces.parsers.SAXParser");
        jasperDesign = JRXmlLoader.load(m_sDatendatei);

        // Forces the expressions in the design to be compiled as Java, whatever language the JRXML
        // declares.
        jasperDesign.setLanguage("java");

        m_Report = new ReportCompiler().compileReport(jasperDesign);

      }
    }
    catch (JRException ex)
    {
      ex.printStackTrace();
      // Load and compile failures surface as XPMException code 70.
      throw new XPMException(ex.getMessage(), 70);
    }
  }

  public void init()
  {
    // Noch nicht implementiert
  }

  /**
   * Schliesst die Ausgabe<br>
   * Die Parameter-Liste wird geleert.
   */
  @Override
  public void close()
  {
    m_Parameter.clear();
  }
  /**
   * Fuegt einen Parameter in die Parameter-Liste fuer den Ausdruck hinzu
   *
   * @param sKey Parameter-Name
   * @param name Parameter-Inhalt
   */
  public void addParameter(String sKey, Object name)
  {
    m_Parameter.put(sKey, name);
  }

    public HashMap<String, Object> getParameter() {
      return m_Parameter;
    }

    /**
     * Erzeugt die Daten fuer einen Eintrag der Ausgabeliste
     *
     * @param name in das Feld 'Gruppe' einzutragender Name
     * @param nummer in das Feld 'Nummer' einzutragende Nummer
     * @param text in das Feld 'text' einzutragenden Wert
     * @exception XPMException Ausgabe kann nicht vollstaendig erzeugt werden
     */
    protected JRDataSource createReportData(Object name, String nummer, String text)
      throws XPMException
    {
      throw new XPMException("Die Methode AusgabeReport.createReportData(Object, String, String) wird nicht unterstützt!", 73);
    }

    /**
     * Erzeugt die Daten fuer einen Eintrag der Ausgabeliste
     *
     * @param name in das Feld 'Gruppe' einzutragender Name
     * @param nummer in das Feld 'Nummer' einzutragende Nummer
     * @param text in das Feld 'text' einzutragenden Wert
     * @param info in das Feld 'info' einzutragender Wert
     * @exception XPMException Ausgabe kann nicht vollstaendig erzeugt werden
     */
    protected JRDataSource createReportData(Object name, String nummer, String text, String info)
      throws XPMException
    {
      throw new XPMException("Die Methode AusgabeReport.createReportData(Object, String, String, String) wird nicht unterstützt!", 73);
    }

    /*
     * Schreibt einen String in die Ausgabe
     *
     * @param sString Text
     */
    @Override
    public void write(String sString)
    {
      // Wird hier nicht benoetigt.

    }

  /**
   *  Fuegt die Daten in die Ausgabeliste ein
   *
   *  @param meldung die Meldung
   *  @param sText    Text-Zeile
   *  @exception  XPMException   IO-Error
   */
  @Override
    public void write(Meldung meldung, String sText)
      throws XPMException
    {
      // The group name set on the output becomes the 'Gruppe' field of each row.
      addData(createReportData(m_sGroup, meldung.getNummer(), sText));
    }  // write()

    /**
     * Fuegt die Daten als String-Liste in die Ausgabeliste ein
     *
     * @param data Liste von Werten
     */
    protected void addData(JRDataSource data)
      throws XPMException
    {
      throw new XPMException("Die Methode AusgabeReport.addData(JRDataSource) wird nicht unterstützt!", 73);
    }

    /**
     * Fuegt einen Eintrag (Gruppe, Nummer, Meldung) in die Ausgabeliste ein
     *
     * @param GRUPPE Gruppe
     * @param FEHLER_NR Nummer
     * @param MELDUNG Meldungstext
     * @exception XPMException Ausgabe kann nicht vollstaendig erzeugt werden
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
      throws XPMException
    {
      addData(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }

    /**
     * Fuegt die Daten in die Ausgabeliste ein
     *
     * @param meldung        die Meldung
     * @param sText String-Liste: Meldungen
     * @param sZusatz String-Liste: Zusatzinformationen
     * @exception XPMException Ausgabe kann nicht vollstaendig erzeugt werden
     */
    @Override
    public void write(Meldung meldung, String sText, String sZusatz)
      throws XPMException
    {
      addData(createReportData(m_sGroup, meldung.getNummer(), sText, sZusatz));
    }

    /**
     * Nimmt die Daten entgegen<br>
     * <br>Funktion wird nur fuer Serialisierung verwendet
     *
     * @exception XPMException Ausgabe kann nicht vollstaendig erzeugt werden
     */
    public void closeData()
      throws XPMException
    {
      throw new XPMException("Die Methode AusgabeReport.closeData() wird nicht unterstützt!", 73);
    }

    /**
     * -1 means "size unknown". The empty-list hint and the JREmptyDataSource path in write()
     * trigger only when a subclass returns 0.
     */
    protected int getDataSize()
    {
      return -1;
    }

    /**
     * Erzeugt ein DataSource-Objekt
     * <br>
     *
     * @exception XPMException Problem beim Erzeugen der Datasource
     */
    protected JRDataSource createReportData()
      throws XPMException
    {
      throw new XPMException("Die Methode AusgabeReport.createReportData() wird nicht unterstützt!", 73);
    }

    /**
     * Schreibt die Daten
     * <br>Die Ausgabedatei muss tlw. examiniert werden
     *
     * @exception XPMException Ausgabe kann nicht erzeugt werden
     */
    public void write()
      throws XPMException
    {

      // An invalid output writes nothing and returns before close(), so its parameters stay set.
      if (!m_bValid)
      {
        return;
      }

          /* Sicherstellen, dass das Verzeichnis vorhanden ist
          */
      File file = new File(m_sDatendatei);
      File parent = file.getParentFile();

      // Creates missing parent directories so the exporters can open the target file. A relative
      // name without a parent skips this.
      if (parent != null && !parent.exists())
      {
        parent.mkdirs();
      }

      try
      {
        // Leere Liste: Hinweis je nach Rueckgabecode eintragen
        if (getDataSize() == 0 && m_nTyp == 1)
        {
          switch (MeldungPool.getInstance().getReturnCode())
          {
            case 0:
              addData(createReportData("Das Prüfmodul hat keine Fehler gefunden.",
                                      "", ""));
              break;
            case 1:
              addData(createReportData("Das Prüfmodul hat nur Warnungen gefunden.",
                                      "", ""));
              break;
            case 2:
              addData(createReportData("Die Auflistung von Fehlern ist inaktiv.",
                                      "", ""));
              break;
            default:
              break;
          }
        }

        // In serialize mode the data are handed over through closeData() instead of filling a
        // report.
        if (m_bSerialize)
        {
          closeData();
        }
        else
        {
          switch (m_nFormat)
          {
            // XML and CSV are written directly from the data source, bypassing Jasper fill. The
            // return also skips the final close().
            case cXML:
              exportToFile(new XMLReportExporter());
              return;
            case cCSV:
              exportToFile(new CSVReportExporter(m_sDelimiter));
              return;
            default:
              // With no rows, an empty data source is used, so createReportData() is not called.
              if (getDataSize() == 0)
              {
                m_Print = JasperFillManager.fillReport(m_Report, m_Parameter, new JREmptyDataSource());
              }
              else
              {
                m_Print = JasperFillManager.fillReport(m_Report, m_Parameter, createReportData());
              }
              break;
          }
        }

        // The Jasper exporters below take a list of prints. Here it always holds exactly the one
        // report.
        ArrayList<JasperPrint> jasperPrints = new ArrayList<JasperPrint>();
        jasperPrints.add(m_Print);

        switch (m_nFormat)
        {
          case AusgabeReport.cPRINTER_DIALOG:
            Container c = new Container();
          case AusgabeReport.cPRINTER:
            // The second argument shows the print dialog only for cPRINTER_DIALOG. The dialog case
            // reaches this line through the case above it.
            JasperPrintManager.printReport(m_Print, m_nFormat == AusgabeReport.cPRINTER_DIALOG);
            break;
          case AusgabeReport.cJRPXML:
            JasperExportManager.exportReportToXmlFile(m_Print, m_sDatendatei, true);
            break;
          case AusgabeReport.cPDF:
            JasperExportManager.exportReportToPdfFile(m_Print, m_sDatendatei);

            // The extra XML file is produced only for the output named exactly "FehlerListe", and
            // only when the static switch is on.
            if (m_sInstanz.equals("FehlerListe") && outputAdditionalXmlFehlerliste) {
              // Zusaetzliche XML-Ausgabe unter gleichem Namen mit Endung .xml
              String pdfDateiname = null;
              pdfDateiname = m_sDatendatei;
              // Every ".pdf" in the path is removed, e.g. "out/Fehlerliste.pdf" becomes
              // "out/Fehlerliste" and then "out/Fehlerliste.xml".
              m_sDatendatei = m_sDatendatei.replace(".pdf", "");
              m_sDatendatei = m_sDatendatei + ".xml";
              HashMap<String, Object> m_ParameterOriginal = new HashMap<>();
              m_ParameterOriginal = m_Parameter;
              // Entferne Parameter
              m_Parameter.remove("JASPER_REPORT");
              m_Parameter.remove("JASPER_REPORTS_CONTEXT");
              m_Parameter.remove("REPORT_DATA_SOURCE");
              m_Parameter.remove("REPORT_FORMAT_FACTORY");
              m_Parameter.remove("REPORT_PARAMETERS_MAP");
              m_Parameter.remove("REPORT_LOCALE");
              m_Parameter.remove("REPORT_TIME_ZONE");
              m_Parameter.remove("IS_IGNORE_PAGINATION");
              m_Parameter.remove("REPOSITORY_CONTEXT");
              exportToFile(new XMLReportExporter());
              // Restores the PDF file name so later calls see the original target.
              m_sDatendatei = pdfDateiname;
              m_Parameter = m_ParameterOriginal;
            }

            break;
          case AusgabeReport.cHTML:
            JRAbstractExporter exporterHTML = new HtmlExporter();
            exporterHTML.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporterHTML.setExporterOutput(new SimpleHtmlExporterOutput(m_sDatendatei));
            exporterHTML.exportReport();
            break;
          case AusgabeReport.cXLS:
            JRAbstractExporter exporterXLS = new JRXlsxExporter();
            exporterXLS.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            // Any ".xls" or ".xlsx" name ends as ".xlsx": "a.xls" becomes "a.xlsx", and "a.xlsx"
            // becomes "a.xls" and then "a.xlsx".
            exporterXLS.setExporterOutput(new SimpleOutputStreamExporterOutput(m_sDatendatei.replace(".xlsx", ".xls").replace(".xls", ".xlsx")));
            exporterXLS.exportReport();
            break;
          case AusgabeReport.cJRPRINT:
            // An XPMPrint is converted to a plain JasperPrint before it is saved.
            if (m_Print instanceof XPMPrint)
            {
              JRSaver.saveObject(((XPMPrint)m_Print).toJasperPrint(), m_sDatendatei);
            }
            else
            {
              JRSaver.saveObject(m_Print, m_sDatendatei);
            }
            break;
          case AusgabeReport.cTEXT:
            JRAbstractExporter exporterTXT = new JRTextExporter();
            SimpleTextReportConfiguration cc = new SimpleTextReportConfiguration();

            // Text pages are fixed at 100 characters. The 7.3-point cell size maps report
            // coordinates onto character positions.
            cc.setPageWidthInChars(100);
            cc.setCharWidth(7.3F);
            cc.setCharHeight(7.3F);
            exporterTXT.setConfiguration(cc);
            exporterTXT.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporterTXT.setExporterOutput(new SimpleWriterExporterOutput(m_sDatendatei));
            exporterTXT.exportReport();
            break;
          case AusgabeReport.cRTF:
            JRAbstractExporter exporterRTF = new JRRtfExporter();
            exporterRTF.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporterRTF.setExporterOutput(new SimpleWriterExporterOutput(m_sDatendatei));
            exporterRTF.exportReport();
            break;

          case AusgabeReport.cJRCSV:
            JRAbstractExporter exporterJRCSV = new JRCsvExporter();
            exporterJRCSV.setExporterInput(SimpleExporterInput.getInstance(jasperPrints));
            exporterJRCSV.setExporterOutput(new SimpleWriterExporterOutput(m_sDatendatei));
            exporterJRCSV.exportReport();
            break;

          default:
            break;
        }
      }
        catch (JRException | JRRuntimeException ex)
        {
          // Fehler in der Ausgabe
          logger_.debug(ex.getLocalizedMessage());
          logger_.debug(ex.getMessage(), ex);
          // Jasper fill and export failures surface as XPMException code 32. The full stack trace
          // is logged at debug level only.
          throw new XPMException(ex.getMessage(), 32);
        }

      /* Ausgabeobjekt nach der Ausgabe schliessen
    */
      close();
    }

  /**
   * Schreibt die Daten
   * <br>Die Ausgabedatei muss tlw. examiniert werden
   *
   * @exception XPMException Ausgabe kann nicht erzeugt werden
   */
  public void exportToFile(ReportExporter exporter)
      throws XPMException
  {
    // The data source is obtained before the file is opened, so an unsupported createReportData()
    // leaves no file behind.
    JRDataSource dataSource = createReportData();
    JRField[] xmlFields;

    try
    {
      OutputStreamWriter oComitsFile;
      oComitsFile = new OutputStreamWriter(new BufferedOutputStream(
                        new FileOutputStream(m_sDatendatei)), "ISO-8859-15");

      xmlFields = m_Report.getFields();

      exporter.exportHeader(oComitsFile, xmlFields, m_Parameter);

      // One exportData call per row. The field order comes from the compiled report, not from the
      // data source.
      while (dataSource.next())
      {
        exporter.exportData(oComitsFile, xmlFields, dataSource);
      }

      // The footer is responsible for flushing and closing the writer; CSVReportExporter does
      // both.
      exporter.exportFooter(oComitsFile);
    }
    catch (IOException ex)
    {
      throw new XPMException(
          ex.getMessage() + cIO_ERROR, 51);
    }
    catch (JRException ex)
    {
      // Fehler in der Ausgabe
      throw new XPMException(ex.getMessage(), 51);
    }
  }
}
