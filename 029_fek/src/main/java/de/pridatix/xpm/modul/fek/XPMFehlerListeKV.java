/*
 * Gathers error rows, each a group, an error number and a message, in one shared list and hands
 * them to JasperReports through the inner ReportData type. ReportData objects built with values
 * are the stored rows. One built without values is the cursor, which moves the outer index and
 * current-row fields. setInstance must run before addData, because only setInstance creates the
 * list.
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

public final class XPMFehlerListeKV extends AusgabeReport {

  /** singleton */
  protected static XPMFehlerListeKV instance = null;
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
  protected XPMFehlerListeKV() throws XPMException {
    super("FehlerListe", 1, 0, "./src/main/buildResources/KVFehlerListe.xml");
  }

  public static XPMFehlerListeKV getInstance() throws XPMException {
    if ( instance == null) {
      instance = new XPMFehlerListeKV();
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

  public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    // Rows are dropped silently while the inherited m_bValid flag is false.
    if ( m_bValid ) {
      m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }
  }

  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
  }

  @Override
  public void close() {
    super.close();
    // The list is emptied but kept, so addData still works without another setInstance call, and
    // the reset cursor fields make the next pass start at the first row.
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
    // For a static field such as instance, reflection ignores the target object, so this clears
    // the singleton and the next getInstance builds a new one.
    field.set(this, null);
  }


  // -------------------------------------------------------------------------
  // innere Klasse zur Beschreibung der Datensaetze fuer den Report
  // -------------------------------------------------------------------------
  protected final class ReportData implements JRDataSource, Serializable {

    static final long serialVersionUID = 207L;

    private Object  m_GRUPPE;
    private String  m_FEHLER_NR;
    private String  m_MELDUNG;

    protected ReportData() {
      // The row count is taken at this point, so rows added after this cursor is built are not
      // visited.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_MELDUNG = MELDUNG;
    }


    public boolean next() throws JRException {
      if ( ++m_nIndex < m_nLen ) {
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
      case "MELDUNG":
        return m_Datum.m_MELDUNG;
      case "FEHLER_NR":
        // Only formats 4 and 5 mark numbers containing F* or A* in bold, so F*12 becomes <style
        // pdfFontName="Helvetica-Bold">F*12</style>; every other case falls through to the plain
        // value.
        switch (m_nFormat) {
        case 4:
        case 5:
          if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1) {
            return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
          }
        default:
        }
        return m_Datum.m_FEHLER_NR;
      case "GRUPPE":
        // Unlike in the statistics list, the group is turned into text here, so it must not be
        // null.
        return m_Datum.m_GRUPPE.toString();
      }
      return null;
    }
  } //ReportData
}
