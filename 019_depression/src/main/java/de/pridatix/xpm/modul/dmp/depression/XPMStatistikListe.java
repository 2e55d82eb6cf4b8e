/*
 * Collects statistics rows in a list and serves them to JasperReports through the inner ReportData
 * type, which acts both as a row holder and as a cursor. setInstance creates the list, and addData
 * appends rows while the report is valid. createReportData() yields a cursor whose next and
 * getFieldValue walk the list using the index, length and current-row fields of the enclosing
 * report. close empties the list and resets that cursor state.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport
{
  protected static XPMStatistikListe instance = null;

  private ReportData m_Datum;

  /**
   * Only setInstance creates this list, so setInstance must run before addData or getDataSize.
   */
  private ArrayList<JRDataSource> m_Data;

  /**
   * Cursor position shared by every ReportData of this report; -1 means before the first row.
   */
  private int m_nIndex = -1;

  private int m_nLen = 0;

  static final long serialVersionUID = 207l;

  protected final class ReportData implements JRDataSource, Serializable
  {
    static final long serialVersionUID = 207l;

    private Object    m_GRUPPE;
    private String    m_FEHLER_NR;
    private String    m_ANZAHL;
    private String    m_FEHLER_TEXT;

    /**
     * Cursor constructor. It fixes the length at the list size at this moment, so rows added later
     * are not returned. For example, with 3 rows next succeeds for indexes 0, 1 and 2 and then
     * returns false.
     */
    protected ReportData()
    {
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData( final Object GRUPPE, final String FEHLER_NR, final String ANZAHL, final String FEHLER_TEXT )
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_ANZAHL = ANZAHL;
      m_FEHLER_TEXT = FEHLER_TEXT;
    }

    public boolean next() throws JRException
    {
      if( ++m_nIndex < m_nLen ) {
        m_Datum = (ReportData) m_Data.get( m_nIndex );
        return true;
      }
      m_Datum = null;
      return false;
    }

    /**
     * Switches on the hash code of the field name and reads from the row stored by the last
     * successful next(). Names that match no case give null.
     */
    public Object getFieldValue( final JRField jrField ) throws JRException
    {
      switch( jrField.getName().hashCode() ) {
        case -255101325:
          return m_Datum.m_FEHLER_NR;

        case -339068388:
          return m_Datum.m_FEHLER_TEXT;

        case 2111010107:
          return m_Datum.m_GRUPPE;

        case 1935675416:
          return m_Datum.m_ANZAHL;
      }

      return null;
    }
  }

  protected XPMStatistikListe() throws XPMException
  {
    super( "StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml" );
  }

  public static XPMStatistikListe getInstance() throws XPMException
  {
    if( instance == null ) {
      instance = new XPMStatistikListe();
    }
    return instance;
  }

  public void setInstance() throws XPMException
  {
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }

  protected void addData( final JRDataSource rData ) throws XPMException
  {
    m_Data.add( rData );
  }

  public void addData( final Object GRUPPE, final String FEHLER_NR, final String ANZAHL, final String FEHLER_TEXT )
  {
    // Rows are dropped without notice while the inherited m_bValid flag is false.
    if( m_bValid ) {
      m_Data.add( createReportData( GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT ) );
    }
  }

  protected JRDataSource createReportData()
  {
    return new ReportData();
  }

  protected JRDataSource createReportData( final Object GRUPPE, final String FEHLER_NR, final String ANZAHL, final String FEHLER_TEXT )
  {
    return new ReportData( GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT );
  }

  @Override
  public void close()
  {
    super.close();
    if( m_Data != null ) {
      m_Data.clear();
    }
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize()
  {
    return ( m_Data.size() );
  }

  public void unload( final Field field ) throws IllegalAccessException
  {
    field.set( this, null );
  }

}
