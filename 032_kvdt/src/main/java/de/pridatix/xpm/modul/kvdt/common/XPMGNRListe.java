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
 * Spezial-Report 'GNRListe'.
 * @see AusgabeReport
 */
public final class XPMGNRListe extends AusgabeReport {
  static final long        serialVersionUID=207L;

  /**
   * Shared by getInstance and setInstance; setInstance overwrites it, so the latest caller of
   * setInstance becomes the instance every later getInstance returns.
   */
  protected static XPMGNRListe instance=null;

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
  protected XPMGNRListe() throws XPMException
  {
    super("GNRListe",0,0,
    		"./target/additional_common_files/GNRListe.jrxml");
  }
  
  /**
   * Statische Methode zum Erhalt der Instanz des GNR-Liste-Reports.
   * 
   * @return      Singelton-Instance des GNR-Liste-Reports
   */
  public static XPMGNRListe getInstance() throws XPMException {
    if (instance == null) {
      // Lazy creation without synchronization; the constructor does not allocate m_Data, so
      // addData and getDataSize need setInstance to run first.
      instance=new XPMGNRListe();
    }    
    return instance;
  }
  
  /**
   * Setzt dieses Objekt als Singelton-Instance des GNR-Liste-Reports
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
   * @param LANR -
   * @param GNR -
   * @param QUARTAL_GESAMT -
   * @param QUARTAL_AKT -
   * @param QUARTAL_VOR -
   * @param SATZ_0101 -
   * @param SATZ_0102 -
   * @param SATZ_0103 -
   * @param SATZ_0104 -
   */
  public void addData(String LANR,String GNR,
          Integer QUARTAL_GESAMT,Integer QUARTAL_AKT,Integer QUARTAL_VOR,
          Integer SATZ_0101,Integer SATZ_0102,Integer SATZ_0103,Integer SATZ_0104)
  {
    // Rows are silently ignored while m_bValid is false; no exception is thrown.
    if (m_bValid)
      m_Data.add(createReportData(LANR,GNR,
                 QUARTAL_GESAMT,QUARTAL_AKT,QUARTAL_VOR,
                 SATZ_0101,SATZ_0102,SATZ_0103,SATZ_0104));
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
  protected JRDataSource createReportData(String LANR,String GNR,
            Integer QUARTAL_GESAMT,Integer QUARTAL_AKT,Integer QUARTAL_VOR,
            Integer SATZ_0101,Integer SATZ_0102,Integer SATZ_0103,Integer SATZ_0104)
  {
    return new ReportData(LANR,GNR,
             QUARTAL_GESAMT,QUARTAL_AKT,QUARTAL_VOR,
             SATZ_0101,SATZ_0102,SATZ_0103,SATZ_0104);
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
   * Datenklasse für den GNRListe-Report.
   */
  protected final class ReportData implements JRDataSource, Serializable
  {
	static final long   serialVersionUID=207L;
	
  	/** LANR */
    private String      m_LANR;
    /** GNR */
    private String      m_GNR;
    /** QUARTAL_GESAMT */
    private Integer     m_QUARTAL_GESAMT;
    /** QUARTAL_AKT */
    private Integer     m_QUARTAL_AKT;
    /** QUARTAL_VOR */
    private Integer     m_QUARTAL_VOR;
    /** SATZ_0101 */
    private Integer     m_SATZ_0101;
  	/** SATZ_0102 */
    private Integer     m_SATZ_0102;
  	/** SATZ_0103 */
    private Integer     m_SATZ_0103;
  	/** SATZ_0104 */
    private Integer     m_SATZ_0104;	    
        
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
    protected ReportData(String LANR,String GNR,
    		Integer QUARTAL_GESAMT,Integer QUARTAL_AKT,Integer QUARTAL_VOR,
    		Integer SATZ_0101,Integer SATZ_0102,
    		Integer SATZ_0103,Integer SATZ_0104)
    {
      m_LANR=LANR;
      m_GNR=GNR;
      m_QUARTAL_GESAMT=QUARTAL_GESAMT;
      m_QUARTAL_AKT=QUARTAL_AKT;
      m_QUARTAL_VOR=QUARTAL_VOR;
      m_SATZ_0101=SATZ_0101;
      m_SATZ_0102=SATZ_0102;
      m_SATZ_0103=SATZ_0103;
      m_SATZ_0104=SATZ_0104;
    }
    
    /**
     * Interface <i>next()</i> von JRDataSource.<br>
     * 
     * @return    <i>false</i>, falls nicht mehr DS verfügbar
     */
    public boolean next() throws JRException
    {
      // Index starts at -1, so the first call moves to row 0; with 2 rows, calls return true,
      // true, then false.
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
      // Names must match the field names in the report template exactly, including the four SATZ_
      // fields; an unknown name yields null.
      switch (field.getName()) {
      case "LANR":  
        return m_Datum.m_LANR;        
      case "GNR":  
        return m_Datum.m_GNR;        
      case "QUARTAL_GESAMT":  
        return m_Datum.m_QUARTAL_GESAMT;        
      case "QUARTAL_AKT":  
        return m_Datum.m_QUARTAL_AKT;        
      case "QUARTAL_VOR":  
        return m_Datum.m_QUARTAL_VOR;        
      case "SATZ_0101":  
        return m_Datum.m_SATZ_0101;        
      case "SATZ_0102":  
        return m_Datum.m_SATZ_0102;        
      case "SATZ_0103":  
        return m_Datum.m_SATZ_0103;        
      case "SATZ_0104":  
        return m_Datum.m_SATZ_0104;        
      default:
        return null;
      }
    }
  }
}
