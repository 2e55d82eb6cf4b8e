/*
 * Collects error entries, each a group, a number and a message, in m_Data and later serves them to
 * the report engine. ReportData serves both as a record holder and, through its no-argument
 * constructor, as the iterating source over m_Data, using the shared cursor and m_Datum.
 * getFieldValue formats the number field depending on the inherited m_nFormat. setInstance creates
 * the list and so must come before addData; close clears the list again.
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
 * Fehlerliste.<br>
 * Bei den Formaten 4 und 5 werden Fehlernummern, die "F*" oder "A*" enthalten,
 * in einen style-Tag mit fetter Schrift eingeschlossen.
 */
public final class XPMFehlerListe extends AusgabeReport
{
   protected static XPMFehlerListe instance = null;
   static final long serialVersionUID = 207L;
   
   //-------------------------------------------------------------------
   //-------------------------------------------------------------------
   private ReportData m_Datum;
   /**
    * Error entries in the order they were reported; null until setInstance creates the list.
    */
   private ArrayList<JRDataSource> m_Data;
   /**
    * m_nLen is the record count fixed by the data source; m_nIndex is its cursor, starting at -1.
    */
   private int m_nIndex = -1, m_nLen = 0; 
   
   
   //-------------------------------------------------------------------
   protected final class ReportData implements JRDataSource, Serializable
   {
   	static final long serialVersionUID = 207L;
      private Object m_GRUPPE;
      private String m_FEHLER_NR;
      private String m_MELDUNG;
      
      // Datenquelle ueber alle gesammelten Datensaetze
      protected ReportData()
      {
        // Takes the size now, so entries added later are not visited by this source.
        m_nLen = m_Data.size();
      	m_nIndex = -1;
      }
      
   	protected ReportData(Object gruppe, String fehlerNr, String meldung)
      {
   		m_GRUPPE = gruppe;
   		m_FEHLER_NR = fehlerNr;
   		m_MELDUNG = meldung;
      }

      /**
       * With three entries, next() makes indices 0, 1 and 2 current in m_Datum and returns false
       * at 3, leaving m_Datum null.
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
         
         // The field name's hash code picks the value from the current entry; an unknown name
         // returns null.
         switch(fieldname.hashCode()) {
            case 1666015678: value = m_Datum.m_MELDUNG;
                             break;
            // The group may be of any type and appears as its string form; a null group throws
            // when this field is requested.
            case 2111010107: value = m_Datum.m_GRUPPE.toString();
                             break;
            // Only in formats 4 and 5 does a number containing "F*" or "A*" get wrapped in the
            // bold style tag, e.g. "F*12" becomes a styled string while "123" stays as it is; in
            // these formats a null number throws.
            case -255101325: switch (m_nFormat) {
                                case 4: 
                                case 5: if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)        
                                                     value = "<style pdfFontName=\"Helvetica-Bold\">" +
                                                              m_Datum.m_FEHLER_NR + "</style>";
                                                  else
                                                     value = m_Datum.m_FEHLER_NR;
                                   break;
                                default         : value = m_Datum.m_FEHLER_NR;
                             }
                             break;
         }
         return value;
      }
   }
   //-------------------------------------------------------------------

   
   
   //-------------------------------------------------------------------
   protected XPMFehlerListe() throws XPMException
   {
      // Uses a path under the source build resources as the report definition, and passes 1 where
      // the other lists pass 0.
      super("FehlerListe", 1,
            0, 
            "./src/main/buildResources/Reports/FehlerListe.jrxml");
   }

   
	//-------------------------------------------------------------------
   public static XPMFehlerListe getInstance() throws XPMException
   {
   	if (instance == null)
   		instance = new XPMFehlerListe();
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
   public void addData(Object gruppe, String fehlerNr, String meldung)
   {
   	// While m_bValid is false, entries are dropped.
   	if (m_bValid)
   		m_Data.add(createReportData(gruppe, fehlerNr, meldung));
   }
   
	//-------------------------------------------------------------------
   protected JRDataSource createReportData()
   {
   	return new ReportData();
   }
   
   
   //-------------------------------------------------------------------
	protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung)
	{
  		return new ReportData(gruppe, fehlerNr, meldung);
	}
   	
   	
   	
   	
   //-------------------------------------------------------------------
   public void close()
   {
      super.close();

	   // Clears the entries but keeps the list, so reporting can continue after close without
	   // setInstance.
	   if (m_Data != null)
		  m_Data.clear();

      m_nLen = 0;
      m_nIndex = -1;
   }


   //-------------------------------------------------------------------
   public int getDataSize()
   {
   	// Counts the collected entries directly, independent of m_nLen.
   	return m_Data.size();
   }
   
   
   //-------------------------------------------------------------------
   public void unload(Field field) throws IllegalAccessException
   {
      field.set(this, null);
   }

   
}
