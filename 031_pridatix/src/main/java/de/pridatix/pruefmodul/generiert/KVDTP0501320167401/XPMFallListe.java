/*
 * Collects FallListe records in m_Data and later hands them to the report engine. The public
 * addData wraps each record's values in a ReportData and appends it to the list.
 * createReportData() with no arguments builds a separate ReportData that acts as the data source:
 * it takes the list size as m_nLen, walks the list with the shared m_nIndex and exposes the
 * current record through m_Datum. setInstance must run before records are added or a source is
 * created, because it creates the list; close empties it and resets the cursor.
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
 * Ausgabeliste FallListe.<br>
 *
 * Die Datensaetze werden gesammelt und beim Fuellen des Reports durchlaufen.
 */
public final class XPMFallListe extends AusgabeReport
{
   /**
    * Shared object returned by getInstance; null until the first getInstance call or until
    * setInstance installs an object.
    */
   protected static XPMFallListe instance = null;
   static final long serialVersionUID = 207L;
   
   //-------------------------------------------------------------------
   //-------------------------------------------------------------------
   private ReportData m_Datum;
   /**
    * Records in the order they were added; created only by setInstance, so before that addData and
    * the no-argument ReportData fail on a null list.
    */
   private ArrayList<JRDataSource> m_Data;
   /**
    * m_nLen is fixed when a data source is created; m_nIndex is the cursor shared by every
    * ReportData of this list.
    */
   private int m_nIndex = -1, m_nLen = 0;
   
   
   //-------------------------------------------------------------------
   protected final class ReportData implements JRDataSource, Serializable
   {
   	static final long serialVersionUID = 207L;
      private String m_VKNR_KTAB;
      private String m_NAME;
      private Integer m_STATUS_M;
      private Integer m_STATUS_F;
      private Integer m_STATUS_R;
      private Integer m_GESAMT;
      private Integer m_VORQUARTAL;
      private String m_AMB_STA;
      
      // Datenquelle ueber alle gesammelten Datensaetze
      protected ReportData()
      {
        // Takes the size at creation time, so records added afterwards are not visited; e.g. with
        // 2 records collected, m_nLen becomes 2.
        m_nLen = m_Data.size();
      	m_nIndex = -1;
      }
      
   	/**
   	 * Record holder only; filling it does not touch the shared cursor or length.
   	 */
   	protected ReportData(String vKNR, String name,
   			            Integer statusM, Integer statusF, Integer statusR,
   			            Integer gesamt, Integer vorquartal, String ambsta)
      {
         m_VKNR_KTAB = vKNR;
         m_NAME = name;
         m_STATUS_M = statusM;
         m_STATUS_F = statusF;
         m_STATUS_R = statusR;
         m_GESAMT = gesamt;
         m_VORQUARTAL = vorquartal;
         m_AMB_STA = ambsta;
      }

      /**
       * Moves the cursor and makes the record at that position current in m_Datum, clearing
       * m_Datum at the end; with two records next() is true for indices 0 and 1 and false at 2.
       */
      public boolean next() throws JRException {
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
      	
         // Reads from m_Datum, the record chosen by next(), not from this object's own fields, so
         // it may only be called after next() returned true. The field name's hash code picks the
         // value, and unknown names give null.
         switch(fieldname.hashCode()) {
            case -312019824: value = m_Datum.m_VKNR_KTAB;  break;
            case   2388619: value = m_Datum.m_NAME;        break;
            case 2101320512: value = m_Datum.m_STATUS_M;   break;
            case 2101320505: value = m_Datum.m_STATUS_F;   break;
            case 2101320517: value = m_Datum.m_STATUS_R;   break;
            case 1770639153: value = m_Datum.m_VORQUARTAL; break;
            case 2098930259: value = m_Datum.m_GESAMT;     break;
            case -173493289: value = m_Datum.m_AMB_STA;    break;
         }
         return value;
      }
   }
   //-------------------------------------------------------------------

   
   
   //-------------------------------------------------------------------
   protected XPMFallListe() throws XPMException
   {
      // Passes a jrxml path relative to the working directory as the report definition.
      super("FallListe", 0,
            0, 
            "./target/additional_common_files/FallListe.jrxml");
   }

   
	//-------------------------------------------------------------------
   public static XPMFallListe getInstance() throws XPMException
   {
   	if (instance == null)
   		instance = new XPMFallListe();
   	return instance;
   }

   
   //-------------------------------------------------------------------
   public void setInstance() throws XPMException
   {
   	instance = this;
      m_Data = new ArrayList<JRDataSource>();
   }
   
   
   //-------------------------------------------------------------------
   protected void addData(JRDataSource data) throws XPMException
   {
   	// Appends without checking m_bValid, unlike the public addData.
   	m_Data.add(data);
   }

   
   //-------------------------------------------------------------------
   public void addData(String vknrKtab,
		   String name,
		   Integer statusM,
		   Integer statusF,
		   Integer statusR,
		   Integer gesamt,
		   Integer vorquartal,
		   String ambSta
   )
   {
   	// While m_bValid is false, records are dropped.
   	if (m_bValid)
   		m_Data.add(createReportData(vknrKtab, name,
   				                    statusM, statusF, statusR,
   				                    gesamt, vorquartal, ambSta));
   }
   
	//-------------------------------------------------------------------
   protected JRDataSource createReportData()
   {
   	// Creates the iterating source over the records collected so far.
   	return new ReportData();
   }
   
   
   //-------------------------------------------------------------------
	protected JRDataSource createReportData(String vknrKtab,
			                                  String name,
			                                  Integer statusAbrechnung,
			                                  Integer statusMikrodaten,
			                                  Integer statusPflege,
			                                  Integer gesamt,
	                                        Integer vorquartal,
	                                        String ambulant         
	)
	{
  		// Arguments go positionally into the record, so the three status values keep the order of
  		// the public addData.
  		return new ReportData(vknrKtab, name, statusAbrechnung,
  				statusMikrodaten, statusPflege, gesamt, vorquartal,                      
				ambulant);
	}
   	
   	
   	
   	
   //-------------------------------------------------------------------
   public void close()
   {
      super.close();

	   // The null check covers close before setInstance; the list object is kept, so collecting
	   // can start again without setInstance.
	   if (m_Data != null)
		  m_Data.clear();

      m_nLen = 0;
      m_nIndex = -1;
   }

   
   //-------------------------------------------------------------------
   public int getDataSize()
   {
   	// Counts the collected records directly and does not depend on m_nLen.
   	return m_Data.size();
   }
   
   
   //-------------------------------------------------------------------
   public void unload(Field field) throws IllegalAccessException
   {
      field.set(this, null);
   }

   
} //class XPMFallListe
