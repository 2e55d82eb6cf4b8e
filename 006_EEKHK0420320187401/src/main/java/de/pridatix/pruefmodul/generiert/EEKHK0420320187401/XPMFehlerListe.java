package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Error report for one document. It is also its own JasperReports data source, where a ReportData
 * created without arguments walks the entries in m_Data.
 */
public final class XPMFehlerListe extends AusgabeReport {



  /*=========================================================*
   | Klassenvariablen und Klassenkonstanten
   *=========================================================*/
  protected static XPMFehlerListe instance = null;
  static final long serialVersionUID = 207L;

  /*=========================================================*
   | Instanzvariablen
   *=========================================================*/
  private ReportData                m_Datum;
  private ArrayList<JRDataSource>   m_Data;
  private int                       m_nIndex = -1;
  private int                       m_nLen = 0;

  /*=========================================================*
   | public Methoden
   *=========================================================*/

  /**
   * Standard Konstruktor
   * 
   * @throws XPMException  Falls das Datenpoolobjekt nicht erzeugt werden konnte
   */
  protected XPMFehlerListe() throws XPMException {

    super("FehlerListe",1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
  }

  /**
   * Liefert ein Objekt der Klasse XPMFehlerListe
   * @return    Instanz des Datenpools
   * 
   * @throws XPMException  Falls das Datenpool-Objekt nicht erzeugt werden konnte
   */
  public static XPMFehlerListe getInstance() throws XPMException {

    // Created on first call. setInstance can replace it.
    if (instance == null) 
      instance = new XPMFehlerListe();

    return instance;
  }

  /**
   * Setzt dieses Objekt als Instanz und legt die Datenliste neu an
   */
  public void setInstance() throws XPMException {

    // This also starts an empty entry list. m_Data is only created here, so this must run before
    // any addData.
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }
  
  /*=========================================================*
   | protected Methoden
   *=========================================================*/ 
  
 /**
  * 
  * @param RecordData      DataSource
  * @throws XPMException   Falls Daten nicht hinzugefügt werden konnten
  */
  protected void addData(JRDataSource RecordData) throws XPMException {
    
    m_Data.add(RecordData);
  }
  
  /**
  * 
  * @param execution        GRUPPE
  * @param procedureName    FEHLER_NR
  * @param query            MELDUNG
  */
  public void addData(Object execution, String procedureName, String query) {

    // Entries are dropped while the report is not valid.
    if (m_bValid)
      m_Data.add(createReportData(execution,procedureName,query));
  }

  /**
   * Liefert ein neues Datenobjekt
   * @return   Datenobjekt 
   */ 
  protected JRDataSource createReportData() {

    return new ReportData();
  }

 /**
  * Liefert ein neues Datenobjekt
  * 
  * @param execution        GRUPPE
  * @param procedureName    FEHLER_NR
  * @param query            MELDUNG
  * 
  * @return   Datenobjekt 
  */
  protected JRDataSource createReportData(Object execution, String procedureName, String query) {

    return new ReportData(execution, procedureName, query);
  }
  
  /**
   * Schließt die Liste
   */
  @Override
  public void close() {

    super.close();

    if (m_Data != null) 
      m_Data.clear();
    
    m_nLen = 0;
    // Resetting the cursor lets a later pass start at the first entry again.
    m_nIndex = -1;
  }

  /**
   * Liefert die Anzahl der Daten
   * 
   * @return   Anzahl
   */ 
  public int getDataSize() {

    return (m_Data.size());
  }
  
  /*=========================================================*
   | protected innere Klasse
   *=========================================================*/
  protected final class ReportData implements JRDataSource, Serializable {

  /*=========================================================*
   | inner Klassenvariablen und Klassenkonstanten
   *=========================================================*/
  static final long serialVersionUID = 207L;

  /*=========================================================*
   | inner Instanzvariablen
   *=========================================================*/
    private Object    m_GRUPPE;    
    private String    m_FEHLER_NR;    
    private String    m_MELDUNG;

  /*=========================================================*
   | protected inner Methoden
   *=========================================================*/
/**
 * Dient als Standard-Konstruktor
 */
    protected ReportData() {

      super();

      // The entry count is taken once, so entries added afterwards are not visited by this pass.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }
    /**
     * 
     * @param execution       GRUPPE
     * @param procedureName   FEHLER_NR
     * @param query           MELDUNG
     */
    protected ReportData(Object execution, String procedureName, String query) {

      super();

      m_GRUPPE = execution;
      m_FEHLER_NR = procedureName;
      m_MELDUNG = query;
    }

  /*=========================================================*
   | public inner Methoden
   *=========================================================*/
    /**
     * Setzt den aktuellen Datensatz auf den nächsten Eintrag der Liste
     * 
     * @return true, wenn ein weiterer Datensatz vorhanden ist
     * @throws JRException
     */
    @Override
    public boolean next() throws JRException {

      // Pre-increment means the first call moves from -1 to entry 0. At the end, m_Datum is set to
      // null.
      if (++m_nIndex < m_nLen) {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      }
      m_Datum = null;
      return false;
    }

    /**
     * Liefert den Wert eines Report-Felds für den aktuellen Datensatz
     * @param field  JasperReport-Feld
     * @throws JRException
     */
    @Override
    public Object getFieldValue(JRField field) throws JRException {

      Object sField = null;
      
      // The switch is on the hash code of the field name, with each constant standing for the name
      // noted beside it. An unmatched name yields null. Fields are read from m_Datum, which next()
      // must have set.
      switch (field.getName().hashCode()) {
        case 2111010107:      // GRUPPE
          sField = m_Datum.m_GRUPPE.toString();
          break;
        case -255101325:      // FEHLER_NR
          switch (m_nFormat) {
            // Formate mit Stil-Markup: Fehler und Abbrüche fett
            case 4:
            // Formats 4 and 5 wrap numbers containing "F*" or "A*" in bold style markup. Other
            // formats return the number unchanged.
            case 5:
              if (	(m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
            		  (m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
              		) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("<style pdfFontName=\"Helvetica-Bold\">");
                buffer.append(m_Datum.m_FEHLER_NR);
                buffer.append("</style>");
                sField = buffer.toString();
              }
              else 
                sField = m_Datum.m_FEHLER_NR;
              break;
            default:
              sField = m_Datum.m_FEHLER_NR;
          }
          break;
        case 1666015678:      // MELDUNG
          sField = m_Datum.m_MELDUNG;
          break;
      }
      return sField;
    }
  }
  /**
   * Sets the given field to null on this instance via reflection. The field must belong to this
   * class hierarchy and be accessible.
   */
  public void unload(Field field) throws IllegalAccessException {

    field.set(this, null);
  }
}
