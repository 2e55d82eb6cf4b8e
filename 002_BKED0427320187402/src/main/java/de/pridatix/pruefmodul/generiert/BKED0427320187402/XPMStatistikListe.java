/*
 * Collects rows for the statistics report and serves them to JasperReports as a data source. Rows
 * are added through addData while m_bValid is set, and each row is a ReportData that holds a group
 * and three text values. A ReportData built with no arguments acts as the cursor: it copies the
 * current row count into m_nLen and resets the shared index, then next walks m_Data and
 * getFieldValue reads from the row reached last. setInstance must run before rows are added or
 * counted, because it is where m_Data is created. close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/*************************************************************************
 *
 * Klasse XPMStatistikListe
 *
 *************************************************************************/


public final class XPMStatistikListe extends AusgabeReport
{

 protected static XPMStatistikListe instance = null;

 /**
  * Cursor state lives in the outer list rather than in each ReportData, so creating another cursor
  * resets iteration for every existing one.
  */
 private int m_nIndex;
 private int m_nLen;
 private ArrayList<JRDataSource> m_Data;
 private ReportData m_Datum;
 static final long serialVersionUID = 207L;

 protected XPMStatistikListe() throws XPMException
 {
  super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
  m_nIndex = -1;
  m_nLen = 0;
 }

 public static XPMStatistikListe getInstance() throws XPMException
 {
  if (instance == null)
   instance = new XPMStatistikListe();

  return instance;
 }

 public void setInstance() throws XPMException
 {
  instance = this;
  // Each call starts a new empty row list and makes this object the one that getInstance returns.
  m_Data = new ArrayList<>();
 }

 protected void addData(JRDataSource row) throws XPMException
 {
  m_Data.add(row);
 }

 protected final class ReportData implements JRDataSource, Serializable
 {
  private Object m_GRUPPE;
  private String m_FEHLER_NR;
  private String m_ANZAHL;
  private String m_FEHLER_TEXT;
  static final long serialVersionUID = 207L;


  protected ReportData()
  {
   // The count is taken at this point, so rows added after this cursor is created are not visited.
   m_nLen = m_Data.size();
   m_nIndex = -1;
  }

  protected ReportData(Object pGRUPPE, String pFEHLER_NR, String pANZAHL, String pFEHLER_TEXT)
  {
   m_GRUPPE = pGRUPPE;
   m_FEHLER_NR = pFEHLER_NR;
   m_ANZAHL = pANZAHL;
   m_FEHLER_TEXT = pFEHLER_TEXT;
  }

  /**
   * Example with two rows: the index moves from -1 to 0 and then to 1, each time returning true
   * with that row current. It then moves to 2, where m_Datum is cleared and false is returned.
   */
  public boolean next() throws JRException
  {
   m_nIndex++;

   if (m_nIndex < m_nLen)
   {
    m_Datum = (ReportData)m_Data.get(m_nIndex);
    return true;
   }
   else
   {
    m_Datum = null;
    return false;
   }
  }

  public Object getFieldValue(JRField jrField) throws JRException
  {

   String property = jrField.getName();

   // Feldzuordnung allein über den Hashwert des Feldnamens
   switch(property.hashCode())
   {

    case 2111010107:
     return m_Datum.m_GRUPPE;

    case -255101325:
     return m_Datum.m_FEHLER_NR;

    case 1935675416:
     return m_Datum.m_ANZAHL;

    case -339068388:
     return m_Datum.m_FEHLER_TEXT;

    default:
     break;
   }

   return null;
  }

 }

 protected JRDataSource createReportData()
 {
  return new ReportData();
 }

 protected JRDataSource createReportData(Object pGRUPPE, String pFEHLER_NR, String pANZAHL, String pFEHLER_TEXT)
 {
  return new ReportData(pGRUPPE, pFEHLER_NR, pANZAHL, pFEHLER_TEXT);
 }

 public void addData(Object pGRUPPE, String pFEHLER_NR, String pANZAHL, String pFEHLER_TEXT)
 {
  JRDataSource rd;

  // Rows offered while the report is not valid are dropped without any message.
  if (m_bValid)
  {
   rd = createReportData(pGRUPPE, pFEHLER_NR, pANZAHL, pFEHLER_TEXT);
   m_Data.add(rd);
  }
 }

 public void close()
 {
  super.close();

  // The null check is needed because m_Data stays null until setInstance has run.
  if (m_Data != null)
   m_Data.clear();

  m_nLen = 0;
  m_nIndex = -1;
 }

 public int getDataSize()
 {
  return m_Data.size();
 }

 public void unload(Field field) throws IllegalAccessException
 {
  field.set(this, null);
 }

}
