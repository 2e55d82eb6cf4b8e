package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Spezial-Report 'KDT_FallListe'.
 * @see AusgabeReport
 */
public final class XPMKDT_FallListe extends AusgabeReport {
  static final long        serialVersionUID=207L;

  /**
   * Separate from the XPMFallListe instance; setInstance overwrites it, so the latest caller
   * becomes the instance later getInstance calls return.
   */
  protected static XPMKDT_FallListe instance=null;

  private ReportData        m_Datum;
  private ArrayList<JRDataSource> m_Data;
  /**
   * Cursor and row count belong to the outer report, so all ReportData objects of this report
   * share one iteration state.
   */
  private int               m_nIndex=-1;
  private int               m_nLen=0;

  /**
   * Konstruktor.
   *
   */
  protected XPMKDT_FallListe() throws XPMException
  {
    // Verwendet die Report-Vorlage der XPMFallListe.
    super("KDT_FallListe",0,0,XPMFallListe.getInstance().m_Report);
  }
  
  /**
   * Statische Methode zum Erhalt der KDT-Instanz des Fallliste-Reports.
   * 
   * @return      Singelton-Instance des Fallliste-Reports
   */
  public static XPMKDT_FallListe getInstance() throws XPMException {
    if (instance == null) {
      // Construction also creates the XPMFallListe instance if it does not exist yet, because the
      // constructor takes its report template.
      instance=new XPMKDT_FallListe();
    }    
    return instance;
  }
  
  /**
   * Setzt dieses Objekt als Singelton-Instance des KDT-Fallliste-Reports
   * und legt eine neue, leere Datenliste an.
   */
  @SuppressWarnings("unchecked")
  public void setInstance() throws XPMException {
    instance=this;
    // Replaces the list rather than clearing it, so rows added before this call are dropped from
    // this object.
    m_Data=new ArrayList();
  } 
  
  /**
   * Fügt einen Datensatz hinzu.
   * @param in Datensatz
   */
  protected void addData(JRDataSource in) throws XPMException
  {
    m_Data.add(in);
  }
  
  /**
   * Fügt eine Dateninstanz hinzu.
   * @param VKNR_KTAB -
   * @param NAME -
   * @param STATUS_M -
   * @param STATUS_F -
   * @param STATUS_R -
   * @param GESAMT -
   * @param VORQUARTAL -
   * @param AMB_STA -
   */
  public void addData(String VKNR_KTAB,String NAME,
          Integer STATUS_M,Integer STATUS_F,Integer STATUS_R,
          Integer GESAMT,Integer VORQUARTAL,String AMB_STA)
  {
    // Rows are silently ignored while m_bValid is false; no exception is thrown.
    if (m_bValid)
      m_Data.add(createReportData(VKNR_KTAB, NAME,
                 STATUS_M,STATUS_F,STATUS_R,
                 GESAMT,VORQUARTAL,AMB_STA));
  }
    
  /**
   * Liefert den Datensatz für den Dummy-Aufruf.
   * @return Leeres ReportData-Objekt
   */
  protected JRDataSource createReportData()
  {
    // The no-argument ReportData snapshots the current list size as row count, so rows added after
    // this call are not iterated.
    return new ReportData();
  }
  
  /**
   * Liefert den Datensatz für die Einzelausgabe.
   * @return ReportData-Objekt mit den übergebenen Werten
   */
  protected JRDataSource createReportData(String VKNR_KTAB,String NAME,
            Integer STATUS_M,Integer STATUS_F,Integer STATUS_R,
            Integer GESAMT,Integer VORQUARTAL,String AMB_STA)
  {
    return new ReportData(VKNR_KTAB,NAME,
             STATUS_M,STATUS_F,STATUS_R,
             GESAMT,VORQUARTAL,AMB_STA);
  }
  
  /**
   * Schließt den Report und leert die Datenliste.
   */
  public void close()
  {
    // The base report is closed before the list is emptied and the cursor reset.
    super.close();
    
    // Guards against close before setInstance, when m_Data is still null.
    if (m_Data != null) 
      m_Data.clear();
    m_nLen=0;
    m_nIndex=-1;
  }
  
  /**
   * Getter <i>m_Data.size()</i>.
   * 
   * @return      Anzahl der Datensätze in m_Data.
   */
  public int getDataSize() {
    return m_Data.size();
  }
  
  /**
   * Setzt das übergebene Feld dieses Objekts auf <i>null</i>.
   * 
   * @param       field eines Objektes
   * @throws      IllegalArgumentException falls field ungültig
   * @throws      IllegalAccessException falls field nicht dem Zugriff zugänglich
   */
  public void unload(Field field) throws IllegalAccessException {
    // Sets any non-primitive field of this object to null via reflection; a primitive field type
    // makes Field.set throw IllegalArgumentException.
    field.set(this,null);
  }
 
  /**
   * Datenklasse für die FallListe-Report.
   *
   */
  protected final class ReportData implements JRDataSource, Serializable {
	  static final long   serialVersionUID=207L;
	  
	  /** VKNR_KTAB */
	  private String      m_VKNR_KTAB;
	  /** NAME */
	  private String      m_NAME;
	  /** STATUS_M */
	  private Integer     m_STATUS_M;
	  /** STATUS_F */
	  private Integer     m_STATUS_F;
	  /** STATUS_R */
	  private Integer     m_STATUS_R;
	  /** GESAMT */
	  private Integer     m_GESAMT;
	  /** VORQUARTAL */
	  private Integer     m_VORQUARTAL;
	  /** AMB_STA */
	  private String      m_AMB_STA;	    
        
    /**
     * Konstruktor Daten.
     * 
     */
    protected ReportData()
    {
      // Anzahl Instanzen
      m_nLen=m_Data.size();
      // Index initialisieren
      m_nIndex=-1;      
    }
    
    /**
     * Konstruktor Daten.
     */
    protected ReportData(String VKNR_KTAB,String NAME,
    		Integer STATUS_M,Integer STATUS_F,Integer STATUS_R,
    		Integer GESAMT,Integer VORQUARTAL,String AMB_STA)
    {
      m_VKNR_KTAB=VKNR_KTAB;
      m_NAME=NAME;
      m_STATUS_M=STATUS_M;
      m_STATUS_F=STATUS_F;
      m_STATUS_R=STATUS_R;
      m_GESAMT=GESAMT;
      m_VORQUARTAL=VORQUARTAL;
      m_AMB_STA=AMB_STA;
    }
    
    /**
     * Interface <i>next()</i> von JRDataSource.<br>
     * 
     * @return    <i>false</i>, falls nicht mehr DS verfügbar
     */
    public boolean next() throws JRException
    {
      // Index starts at -1, so the first call moves to row 0; with 3 rows, calls return true,
      // true, true, then false.
      m_nIndex++;
      
      if (m_nIndex < m_nLen) {
        // Every list entry must be a ReportData; another JRDataSource added via
        // addData(JRDataSource) causes a ClassCastException here.
        m_Datum=(ReportData)m_Data.get(m_nIndex);
        return true;
      }
      // After the last row m_Datum is null, so getFieldValue then throws NullPointerException for
      // known field names.
      m_Datum=null;
      return false;
      
    }
    
    /**
     * Interface <i>getFieldValue()</i> von JRDataSource.
     * 
     * @return    Wert des Feldes im aktuellen DS<br>
     *            oder <i>null</i> bei unbekanntem Feld
     */
    public Object getFieldValue(JRField field) throws JRException
    {
      // Names must match the fields of the shared FallListe template, since this report uses the
      // same template.
      switch (field.getName()) {
      case "VKNR_KTAB":  
        return m_Datum.m_VKNR_KTAB;        
      case "NAME":  
        return m_Datum.m_NAME;        
      case "STATUS_M":  
        return m_Datum.m_STATUS_M;        
      case "STATUS_F":  
        return m_Datum.m_STATUS_F;        
      case "STATUS_R":  
        return m_Datum.m_STATUS_R;        
      case "GESAMT":  
        return m_Datum.m_GESAMT;        
      case "VORQUARTAL":  
        return m_Datum.m_VORQUARTAL;        
      case "AMB_STA":  
        return m_Datum.m_AMB_STA;        
      default:
        return null;
      }
    }
  }
}
