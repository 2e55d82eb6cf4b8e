/*
 * Collects statistics rows of group, error number, count and error text in one shared list and
 * feeds them to JasperReports through the inner ReportData type. ReportData is both the stored row
 * and, when built without values, the cursor over the outer index, length and current row.
 * setInstance has to run before addData because it creates the list, and a cursor sees only the
 * rows present when it was built. Values are returned unchanged, with no format-dependent markup.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {

  /** singleton */
  protected static XPMStatistikListe instance = null;
  /** version UID */
  static final long serialVersionUID = 207L;

  private ReportData     m_Datum;
  private ArrayList<JRDataSource>  m_Data;
  private int            m_nIndex = -1;
  private int            m_nLen = 0;


  /**
   * constructor
   * uses singleton design pattern
   */
  protected XPMStatistikListe() throws XPMException {
    super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
  }

  public static XPMStatistikListe getInstance() throws XPMException {
    if ( instance == null) {
      instance = new XPMStatistikListe();
    }
    return instance;
  }

  public void setInstance() throws XPMException {
    instance = this;
    m_Data = new ArrayList<>();
  }

  protected void addData(JRDataSource datum) throws XPMException {
    m_Data.add(datum);
  }

  public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
    // Rows are skipped without notice while the inherited m_bValid flag is false.
    if ( m_bValid ) {
      m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
    }
  }

  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
    return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
  }

  @Override
  public void close() {
    super.close();
    // Clearing the list rather than dropping it keeps addData usable after close, and the index
    // goes back to -1 so the next cursor starts at the first row.
    if ( m_Data != null ) {
      m_Data.clear();
    }
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize() {
    return m_Data.size();
  }

  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }


  // -------------------------------------------------------------------------
  // innere Klasse zur Beschreibung der Datensaetze fuer den Report
  // -------------------------------------------------------------------------
  protected final class ReportData implements JRDataSource, Serializable {

    static final long serialVersionUID = 207L;

    /** GRUPPE */
    private Object  m_GRUPPE;
    /** FEHLER_NR */
    private String  m_FEHLER_NR;
    /** ANZAHL */
    private String  m_ANZAHL;
    /** FEHLER_TEXT */
    private String  m_FEHLER_TEXT;

    protected ReportData() {
      // The row count is taken as a snapshot: with three rows, next() yields indexes 0, 1 and 2,
      // then returns false at 3 and leaves m_Datum null.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_ANZAHL = ANZAHL;
      m_FEHLER_TEXT = FEHLER_TEXT;
    }


    public boolean next() throws JRException {
      if ( ++m_nIndex < m_nLen ) {
        // Every list entry must be a ReportData, or this cast throws ClassCastException.
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      else {
        m_Datum = null;
        return false;
      }
    }

    public Object getFieldValue(JRField field) throws JRException {
      switch ( field.getName() ) {
      case "FEHLER_TEXT":
        return m_Datum.m_FEHLER_TEXT;
      case "FEHLER_NR":
        return m_Datum.m_FEHLER_NR;
      case "GRUPPE":
        // The group is returned as its object, not converted to text, and a name matching none of
        // the cases gives null.
        return m_Datum.m_GRUPPE;
      case "ANZAHL":
        return m_Datum.m_ANZAHL;
      }
      return null;
    }
  }// ReportData
}
