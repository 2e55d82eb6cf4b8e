package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.CSVReportExporter;
import de.pridatix.xpm.core.io.ReportExporter;
import de.pridatix.xpm.core.io.XMLReportExporter;
import de.pridatix.xpm.modul.kvdt.common.AbstractXPMKDT_SortierListe;
import de.pridatix.xpm.modul.kvdt.common.XPMScheinAbgabeListe;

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

/**
 * Diese Klasse erzeugt die Sortierliste für KVDT-Satzartenprüfungen anhand des
 * Reports von {@code XPMScheinAbgabeListe}.<br />
 */
public final class XPMKDT_SortierListe extends AbstractXPMKDT_SortierListe
{
  protected static XPMKDT_SortierListe instance = null;

  static final long serialVersionUID = 207L;

  /**
   * One row object is reused for every entry, and createReportData overwrites it each time. That
   * works only because addData writes or fills each row at once, before the next call.
   */
  private ReportData m_Datum = new ReportData();
  private XPMBaseFiller m_Filler;
  private OutputStreamWriter m_Writer;
  private ReportExporter m_Exporter;
  /**
   * next() and the ReportData constructor change these outer counters. getDataSize reports m_nLen.
   */
  private int m_nIndex = -1,m_nLen = 0;


  /**
   * Der Konstruktor übergibt an {@code AbstractXPMKDT_SortierListe} den Namen, das Format
   * und den Report von {@code XPMScheinAbgabeListe}.<br />
   * <br />
   * @throws XPMException wenn ein Report nicht geladen werden konnte
   */
  protected XPMKDT_SortierListe() throws XPMException
  {
    // Calls XPMScheinAbgabeListe.getInstance(), which may create that list first. This list then
    // fills the same report object that list holds.
    super("KDT_SortierListe",0,0,XPMScheinAbgabeListe.getInstance().m_Report);
  }


  /**
   * Die Methode liefert das einzige Exemplar von {@code XPMKDT_SortierListe}.<br />
   * <br />
   * @return das einzige Exemplar von {@code XPMKDT_SortierListe}
   * @throws {@code XPMException} wenn ein Report nicht geladen werden konnte
   */
  public static XPMKDT_SortierListe getInstance() throws XPMException
  {
    if(instance == null)
      instance = new XPMKDT_SortierListe();
    return instance;
  }


  /**
   * Die Methode setzt das einzige Exemplar von {@code XPMKDT_SortierListe}.<br />
   * <br />
   * @throws XPMException wenn ein Fehler unbehandelt reichen wurde
   */
  public void setInstance() throws XPMException
  {
    instance = this;

    m_bSerialize = true;
  }


  /**
   * Die Methode fügt der Imlementierung die Daten für den Report hinzu.<br />
   * <br />
   * @param datum Daten für eine Detailzeile im Erzeugungsformat
   * @throws XPMException wenn ein Fehler unbehandelt gereicht wurde
   */
  protected void addData(JRDataSource datum) throws XPMException
  {
    try
    {
      // The row is counted before it is written. If the write then throws, the row stays in the
      // count.
      m_nLen++;
      switch(m_nFormat)
      {
        // Format 2: direkter XML-Export
        case 2:
          // The file is opened and the header is written only on the first row. Every later row
          // goes to the same writer until close drops it.
          if(m_Writer == null)
          {
            // A new FileOutputStream replaces any existing m_sDatendatei.
            m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
            m_Exporter = new XMLReportExporter();
            m_Exporter.exportHeader(m_Writer,m_Report.getFields(),m_Parameter);
          }
          m_Exporter.exportData(m_Writer,m_Report.getFields(),datum);
          break;

        // Format 7: direkter CSV-Export
        case 7:
          if(m_Writer == null)
          {
            m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
            m_Exporter = new CSVReportExporter(m_sDelimiter);
            m_Exporter.exportHeader(m_Writer,m_Report.getFields(),m_Parameter);
          }
          m_Exporter.exportData(m_Writer,m_Report.getFields(),datum);
          break;

        default:
          // The first row starts the fill together with the parameters. Every later row is only
          // appended with dataFill.
          if(m_Filler == null)
          {
            m_Filler = XPMBaseFiller.createFiller(m_Report);
            m_Print = m_Filler.initFill(m_Parameter,datum);
          }
          else
            m_Filler.dataFill(datum);
      }
    }
    catch(IOException ex)
    {
      // IOException and JRException end in the same message with code 51.
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n"+ex.getMessage(),51);
    }
    catch(JRException ex)
    {
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n"+ex.getMessage(),51);
    }
  }


  /**
   * Diese Methode hinterlegt die Daten der definierten Felder im Artefakt
   * des Reports.<br />
   * <br />
   * @see AbstractXPMKDT_SortierListe#addData(String,String,Integer,String,String,String,String,String,String)
   * @param VKNR_KTAB VKNR bzw. KTAB des Kostenträgers
   * @param KT_NAME Name des Kostenträgers
   * @param FALL_NR Fallnummer des Scheins
   * @param NAME Name des Patienten
   * @param GEBURTSDATUM Geburtsdatum des Patienten
   * @param QUARTAL Quartal des Scheins
   * @param STATUS Status des Scheins
   * @param SCHEINART Scheinart
   * @param KVK KVK-Angabe
   * @throws XPMException wenn ein Fehler unbehandelt gereicht wurde
   */
  @Override
  public void addData(String VKNR_KTAB,String KT_NAME,Integer FALL_NR,String NAME,String GEBURTSDATUM,String QUARTAL,String STATUS,String SCHEINART,String KVK) throws XPMException
  {
    if(m_bValid)
      addData(createReportData(VKNR_KTAB,KT_NAME,FALL_NR,NAME,GEBURTSDATUM,QUARTAL,STATUS,SCHEINART,KVK));
  }


  /**
   * Diese Implementierung der Methode {@code createReportData} liefert ein neues Exemplar
   * der Detaildaten und setzt den Index zurück.<br />
   * <br />
   * @return ein Exemplar der Detaildaten ({@code JRDataSource})
   */
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }


  /**
   * Diese Implementierung der Methode {@code createReportData} belegt das
   * wiederverwendete lokale Objekt der Reportfelder für den Report.<br />
   * <br />
   * @return das belegte Objekt der Reportfelder ({@code JRDataSource})
   */
  protected JRDataSource createReportData(String VKNR_KTAB,String KT_NAME,Integer FALL_NR,String NAME,String GEBURTSDATUM,String QUARTAL,String STATUS,String SCHEINART,String KVK)
  {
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


  /**
   * Diese zusätzliche Methode schließt die Ausgabe ab.<br />
   * <br />
   * @throws XPMException wenn ein Fehler unbehandelt gereicht wurde
   */
  public void closeData() throws XPMException
  {
    // If no row was added, the list is opened here, so that it is written empty.
    if(m_bValid)
    {
      try
      {
        // Formats 2 and 7 need a footer to finish their file. All other formats finish the fill
        // instead.
        switch(m_nFormat)
        {
          case 7:
          case 2:
            if(m_Writer == null)
            {
              m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
              m_Exporter = m_nFormat == 2 ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
              m_Exporter.exportHeader(m_Writer,m_Report.getFields(),m_Parameter);
            }
            m_Exporter.exportFooter(m_Writer);
            break;

          default:
            if(m_Filler == null)
            {
              m_Filler = XPMBaseFiller.createFiller(m_Report);
              m_Print = m_Filler.initFill(m_Parameter,createReportData());
            }
            m_Filler.closeFill();
        }
      }
      catch(JRException ex)
      {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n"+ex.getMessage(),51);
      }
      catch(IOException ex)
      {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n"+ex.getMessage(),51);
      }
    }
  }


  /**
   * Diese zusätzliche Methode beendet die Implementierung.<br />
   */
  @Override
  public void close()
  {
    super.close();

    // The print is deleted only for a valid list that actually produced one.
    if(m_bValid)
      if(m_Print != null)
      {
        ((XPMPrint)(Object)m_Print).delete();
        m_Filler = null;
      }

    // Dropping the writer means the next addData call opens the data file again and writes a new
    // header.
    if(m_nFormat == 2 || m_nFormat == 7)
    {
      m_Writer = null;
      m_Exporter = null;
    }

    // Resets the row count, so getDataSize returns 0 until new rows arrive.
    m_nLen = 0;
    m_nIndex = -1;
  }


  /**
   * Die Methode liefert die Anzahl der Daten des Reports.<br />
   * <br />
   * @return die Anzahl der Daten des Reports
   */
  public int getDataSize()
  {
    return m_nLen;
  }


  /**
   * Die Methode setzt das übergebene Feld dieser Instanz auf {@code null}.<br />
   * <br />
   * @param F das Reflection Field einer instanziierenden Implementierung
   * @throws IllegalAccessException wenn ein Fehler seitens Reflection geworfen wurde
   */
  public void unload(Field F) throws IllegalAccessException
  {
    F.set(this,null);
  }


  // ***********************************************************************************************
  // artifizielle (lokale) Klasse für Detaildaten
  // ***********************************************************************************************

  protected final class ReportData implements JRDataSource,Serializable
  {
    static final long serialVersionUID = 207L;

    private String m_VKNR_KTAB;
    private String m_KT_NAME;
    private Integer m_FALL_NR;
    private String m_NAME;
    private String m_GEBURTSDATUM;
    private String m_QUARTAL;
    private String m_STATUS;
    private String m_SCHEINART;
    private String m_KVK;


    protected ReportData()
    {
      // Starts the pass again before the first row.
      m_nIndex = -1;
    }

    protected ReportData(String VKNR_KTAB,String KT_NAME,Integer FALL_NR,String NAME,String GEBURTSDATUM,String QUARTAL,String STATUS,String SCHEINART,String KVK)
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


    // ***********************************************************************************************
    // Implementierung von JRDataSource ({@code next} / {@code getFieldValue})
    // ***********************************************************************************************

    public boolean next() throws JRException
    {
      // This only counts up to m_nLen and never changes the field values. With m_nLen 3, it
      // returns true three times over the same data, then false.
      return (++m_nIndex < m_nLen);
    }

    // die Feldnamen werden über ihren Hashcode unterschieden
    public Object getFieldValue(JRField PARM) throws JRException
    {
      // A field name must match one of the names below exactly. Any other name returns null.
      switch(PARM.getName().hashCode())
      {
        case -312019824: // VKNR_KTAB
          return m_VKNR_KTAB;

        case 338271137: // KT_NAME
          return m_KT_NAME;

        case -365811448: // FALL_NR
          return m_FALL_NR;

        case 2388619: // NAME
          return m_NAME;

        case -1396953777: // GEBURTSDATUM
          return m_GEBURTSDATUM;

        case 1369386506: // QUARTAL
          return m_QUARTAL;

        case -1839152142: // STATUS
          return m_STATUS;

        case -1664684079: // SCHEINART
          return m_SCHEINART;

        case 74816: // KVK
          return m_KVK;
      }
      return null;
    }
  }
}
