/*
 * Collects GNRListe records in m_Data and later serves them to the report engine. Each public
 * addData call wraps a record's nine values, two strings and seven counts, in a ReportData and
 * appends it. createReportData() with no arguments builds the iterating source, which fixes m_nLen
 * from the list size and walks it with the shared m_nIndex, exposing the current record through
 * m_Datum. setInstance must run first because it creates the list; close empties it and resets the
 * cursor.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Ausgabeliste GNRListe.<br>
 * 
 * Felder: LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT, QUARTAL_VOR,
 *         SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104
 */
public final class XPMGNRListe extends AusgabeReport
{
   /**
    * Shared object returned by getInstance; null until the first getInstance call or until
    * setInstance installs an object.
    */
   protected static XPMGNRListe instance = null;
   static final long serialVersionUID = 207L;
   
   //-------------------------------------------------------------------
   private ReportData m_Datum;
   /**
    * Records in the order they were added; null until setInstance, so earlier addData calls or
    * sources fail on a null list.
    */
   private ArrayList<JRDataSource> m_Data;
   /**
    * Cursor and length shared by every ReportData of this list; the length is taken when a source
    * is created.
    */
   private int m_nIndex = -1, m_nLen = 0;
   
   
   //-------------------------------------------------------------------
   protected final class ReportData implements JRDataSource, Serializable
   {
   	static final long serialVersionUID = 207L;
   	
   	private String m_LANR;
   	private String m_GNR;
   	private Integer m_QUARTAL_GESAMT;
   	private Integer m_QUARTAL_AKT;
   	private Integer m_QUARTAL_VOR;
   	private Integer m_SATZ_0101;
   	private Integer m_SATZ_0102;
   	private Integer m_SATZ_0103;
   	private Integer m_SATZ_0104;
   	
   	// Datenquelle ueber alle gesammelten Datensaetze
   	protected ReportData()
   	{
   		// Length is fixed here; e.g. four records collected give m_nLen 4, and later records are
   		// not visited by this source.
   		m_nLen = m_Data.size();
   		m_nIndex = -1;
   	}
   	
   	/**
   	 * Maps positionally: gesamt, akt and vor go to the three QUARTAL fields, and ap, ifap, oversp
   	 * and lanr1 to SATZ_0101 through SATZ_0104.
   	 */
   	protected ReportData(String lanr, String gnr, Integer gesamt, Integer akt, Integer vor, Integer ap,
   			Integer ifap, Integer oversp, Integer lanr1)
   	{
   		m_LANR = lanr;
   		m_GNR = gnr;
   		m_QUARTAL_GESAMT = gesamt;
   		m_QUARTAL_AKT = akt;
   		m_QUARTAL_VOR = vor;
   		m_SATZ_0101 = ap;
   		m_SATZ_0102 = ifap;
   		m_SATZ_0103 = oversp;
   		m_SATZ_0104 = lanr1;
   	}
   	
   	public boolean next() throws JRException {
   		
   		
   		// Moves the cursor and makes that record current; past the last record m_Datum is cleared
   		// and false is returned.
   		if (++m_nIndex < m_nLen) {
   			m_Datum = (ReportData)m_Data.get(m_nIndex);
   			return true;
   		}
   		else
   			m_Datum = null;
   		return false;
   	}
   	
   	public Object getFieldValue (JRField jrField) throws JRException {
   		Object value = null;
   		String fieldname = jrField.getName();
   		
   		// Reads the current record in m_Datum, so a call is valid only after next() returned true;
   		// the field name's hash code picks the value and unknown names give null.
   		switch(fieldname.hashCode()) {
   		case   2329081:  value = m_Datum.m_LANR;  break;
   		case     70731:  value = m_Datum.m_GNR;  break;
   		case 283636264:  value = m_Datum.m_QUARTAL_GESAMT;  break;
   		case -216971851:  value = m_Datum.m_QUARTAL_AKT;  break;
   		case -216951548:  value = m_Datum.m_QUARTAL_VOR;  break;
   		case 1825391565:  value = m_Datum.m_SATZ_0101;  break;
   		case 1825391566:  value = m_Datum.m_SATZ_0102;  break;
   		case 1825391567:  value = m_Datum.m_SATZ_0103;  break;
   		case 1825391568:  value = m_Datum.m_SATZ_0104;  break;
   		}
   		return value;
   	}
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   protected XPMGNRListe() throws XPMException
   {
   	// Passes a jrxml path relative to the working directory as the report definition.
   	super("GNRListe", 0,
   			0,
   			"./target/additional_common_files/GNRListe.jrxml");
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public static XPMGNRListe getInstance() throws XPMException
   {
   	// Creates the shared object on the first call; later calls return that same object.
   	if (instance == null)
   		instance = new XPMGNRListe();
   	return instance;
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public void setInstance() throws XPMException
   {
   	// Installs this object for getInstance and starts with a new empty list, discarding records
   	// collected in an earlier list.
   	instance = this;
   	m_Data = new ArrayList<JRDataSource>();
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   protected void addData(JRDataSource data) throws XPMException
   {
   	// Appends without checking m_bValid, unlike the public addData.
   	m_Data.add(data);
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public void addData(String lanr,
		   String gnr,
		   Integer gesamt,
		   Integer akt,
		   Integer vor,
		   Integer ap,
		   Integer ifap,
		   Integer oversp,
		   Integer lanr1
		   )
   {
   	// While m_bValid is false, records are dropped.
   	if (m_bValid)
   		m_Data.add(createReportData(lanr, gnr, gesamt, akt, vor, ap, ifap, oversp, lanr1));
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   protected JRDataSource createReportData()
   {
   	// Creates the iterating source over the records collected so far.
   	return new ReportData();
   }
   
   
   //-------------------------------------------------------------------
   protected JRDataSource createReportData(String lanr,
		   String gnr,
		   Integer gesamt,
		   Integer akt,
		   Integer vor,
		   Integer ap,
		   Integer ifap,
		   Integer oversp,
		   Integer lanr1
		   )
   {
   	// Passes the arguments on in the same order as the public addData.
   	return new ReportData(lanr, gnr, gesamt, akt, vor, ap, ifap, oversp, lanr1);
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public void close()
   {
   	super.close();
   	
   	// The null check covers close before setInstance; the list object is kept for the next run.
   	if (m_Data != null)
   		m_Data.clear();
   	
   	m_nLen = 0;
   	m_nIndex = -1;
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public int getDataSize()
   {
   	// Counts the collected records directly and does not depend on m_nLen.
   	return m_Data.size();
   }
   //-------------------------------------------------------------------
   
   
   //-------------------------------------------------------------------
   public void unload(Field field) throws IllegalAccessException
   {
   	// Sets the given field of this object to null by reflection; Field.set throws if the field is
   	// not accessible or does not belong to this object's class.
   	field.set(this, null);
   }
   //-------------------------------------------------------------------
   
   
} //class XPMGNRListe
