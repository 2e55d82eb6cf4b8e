/*
 * Builds the DokuAbgabeListe output one record at a time. Each call to the public addData refills
 * the single shared ReportData m_Datum and passes it straight on. In format 2 it goes to an XML
 * exporter and in format 7 to a CSV exporter, both writing to m_sDatendatei; in any other format
 * it goes to an XPMBaseFiller filling m_Report. Output starts lazily with the first record, and
 * closeData writes the end of the output, starting it first if nothing was added. close releases
 * writer, exporter, filler and counters, while m_nLen counts records and m_nIndex is the cursor
 * that ReportData.next advances.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.CSVReportExporter;
import de.pridatix.xpm.core.io.ReportExporter;
import de.pridatix.xpm.core.io.XMLReportExporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

/**
 * Ausgabeliste DokuAbgabeListe.<br>
 * 
 * Felder: VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL,
 *         STATUS, SCHEINART, KVK
 */
public final class XPMDokuAbgabeListe extends AusgabeReport
{
   /**
    * Shared object returned by getInstance; null until the first getInstance call or until
    * setInstance installs an object.
    */
   protected static XPMDokuAbgabeListe instance = null;
   static final long serialVersionUID = 207L;
   
   //-------------------------------------------------------------------
   private ReportData m_Datum = new ReportData();
   /**
    * Created by the first record in the non-file formats; null means filling has not started yet.
    */
   private XPMBaseFiller m_Filler;
   /**
    * Writer on m_sDatendatei, opened by the first record or by closeData in formats 2 and 7; null
    * means the file has not been started.
    */
   private OutputStreamWriter m_Writer;
   private ReportExporter m_Exporter;
   /**
    * m_nLen counts records passed to addData; m_nIndex is the read position of ReportData.next and
    * starts at -1, so the first next() moves it to 0.
    */
   private int m_nIndex = -1, m_nLen = 0; 
   
   
   //-------------------------------------------------------------------
   protected final class ReportData implements JRDataSource, Serializable
   {
   	static final long serialVersionUID = 207L;
   	
      /**
       * Values of the current record; createReportData refills the same object for every record
       * instead of keeping one per record.
       */
      private String m_VKNR_KTAB;
      private String m_KT_NAME;
      private Integer m_FALL_NR;
      private String m_NAME;
      private String m_GEBURTSDATUM;
      private String m_QUARTAL;
      private String m_STATUS;
      private String m_SCHEINART;
      private String m_KVK;
      
      
      //-----------------------------------------------------------
      protected ReportData()
      {
      	// Only resets the outer cursor; with m_nLen still 0 the first next() fails at once (0 is
      	// not below 0), which closeData relies on for an empty list.
      	m_nIndex = -1;
      }
      
      
   	//-----------------------------------------------------------
      protected ReportData(String vKNR, String kTName,
   		                     Integer fallNr, String name,
   		                     String gebDat, String quartal,
   		                     String status, String scheinart,
   		                     String kvk)
      {
         m_VKNR_KTAB = vKNR;
         m_KT_NAME = kTName;
         m_FALL_NR = fallNr;
         m_NAME = name;
         m_GEBURTSDATUM = gebDat;
         m_QUARTAL = quartal;
         m_STATUS = status;
         m_SCHEINART = scheinart;
         m_KVK = kvk;
      }

      
      //-----------------------------------------------------------
      // Datensaetze werden sofort weitergereicht; next() zaehlt nur mit
      public boolean next() throws JRException {
      	// Advances the shared cursor against the count of added records; e.g. after three addData
      	// calls m_nLen is 3, so next() is true at indices 0, 1 and 2 and false at 3. The row it
      	// exposes is whatever values this object holds at that moment.
      	if (++m_nIndex < m_nLen)
      		return true;
      	else
      		return false;
      }
      
      
      //-----------------------------------------------------------
      public Object getFieldValue (JRField jrField) throws JRException {
      	Object value = null;
      	String fieldname = jrField.getName();
      	
         // Chooses the value by the hash code of the requested field name; a name matching no case
         // leaves the result null.
         switch(fieldname.hashCode()) {
            case -312019824: value = m_VKNR_KTAB; break;
            case 338271137: value = m_KT_NAME; break;
            case -365811448: value = m_FALL_NR; break;
            case   2388619: value = m_NAME; break;
            case  74816: value = m_KVK; break;
            case -1396953777: value = m_GEBURTSDATUM; break;
            case 1369386506: value = m_QUARTAL; break;
            case -1839152142: value = m_STATUS; break;
            case -1664684079: value = m_SCHEINART; break;
         }
         
         return value;
      }
   }
   //-------------------------------------------------------------------


   
   //-------------------------------------------------------------------
   protected XPMDokuAbgabeListe() throws XPMException
   {
      // Takes the report definition from the m_Report of the XPMScheinAbgabeListe instance, not
      // from a jrxml path as the other lists do.
      super("DokuAbgabeListe", 0,
            0, XPMScheinAbgabeListe.getInstance().m_Report);
   }

   
	//-------------------------------------------------------------------
   public static XPMDokuAbgabeListe getInstance() throws XPMException
   {
   	// Creates the shared object on the first call; later calls return that same object.
   	if (instance == null)
   		instance = new XPMDokuAbgabeListe();
   	return instance;
   }

   
   //-------------------------------------------------------------------
   public void setInstance() throws XPMException
   {
   	// From now on getInstance returns this object instead of creating one; the inherited
   	// m_bSerialize flag is set as well.
   	instance = this;
      m_bSerialize = true;
   }
   
   
   //-------------------------------------------------------------------
   protected void addData(JRDataSource data) throws XPMException
   {
   	try {
      	// Counted before any output is written, so getDataSize also includes a record whose export
      	// then throws.
      	m_nLen++;
         switch(m_nFormat)
         {
            case 2:
               // The first record in this format opens the data file and writes the header once;
               // every later record only appends its data.
               if (m_Writer == null) {
                  m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                  m_Exporter = new XMLReportExporter();
                  m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
               }
               m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
            	break;
            case 7:
               if (m_Writer == null) {
                  m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                  // The CSV exporter separates values with the inherited m_sDelimiter.
                  m_Exporter = new CSVReportExporter(m_sDelimiter);
                  m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);                  
               }
               m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
               break;          
            default:
            	// The first record starts the fill with itself as the data source and stores the
            	// resulting print in m_Print; each later record is handed on through dataFill.
            	if (m_Filler == null) {
            		m_Filler = XPMBaseFiller.createFiller(m_Report);
            		m_Print = m_Filler.initFill(m_Parameter, data);
            	}
            	else {
            		m_Filler.dataFill(data);
            	}
            	break;
         }
      }
      catch (IOException ioExc) {
	      // I/O failures and report-engine failures both become the same XPMException with code
	      // 51, with the original message appended.
	      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                "Bitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                                ioExc.getMessage(), 51);                                  		         		
      }
	   catch (JRException jrExc) {
	      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                "Bitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                                jrExc.getMessage(), 51);                                  		         		
	   }
   }

   
   //-------------------------------------------------------------------
   public void addData(String vknrKtab,                     //ReportField VKNR_KTAB 
   		                  String ktName,                       //ReportField KT_NAME    
                        Integer fallNr,                      //ReportField FALL_NR    
                        String name,                         //ReportField NAME       
                        String geburtsdatum,                 //ReportField GEBURTSDATUM
                        String quartal,                      //ReportField QUARTAL    
                        String status,                       //ReportField STATUS     
                        String scheinart,                    //ReportField SCHEINART  
                        String kvk                           //ReportField KVK        
   ) throws XPMException
   {
      // While the inherited m_bValid flag is false, records are silently dropped and m_nLen does
      // not change.
      if (m_bValid)	
   	   addData(createReportData(vknrKtab,                    //ReportField VKNR_KTAB 
   		                           ktName,                      //ReportField KT_NAME   
                                 fallNr,                      //ReportField FALL_NR   
                                 name,                        //ReportField NAME      
                                 geburtsdatum,                //ReportField GEBURTSDATUM
                                 quartal,                     //ReportField QUARTAL   
                                 status,                      //ReportField STATUS    
                                 scheinart,                   //ReportField SCHEINART 
                                 kvk));                       //ReportField KVK   
   		
   } //addData
   
   
   //-------------------------------------------------------------------
   protected JRDataSource createReportData()
   {
   	// Returns a fresh source whose constructor resets the cursor; closeData starts a fill with it
   	// when no record was ever added.
   	return new ReportData();
   }
   
   	
   //-------------------------------------------------------------------
   protected JRDataSource createReportData(String vknrKtab,             
   		                                     String ktName,       
   		                                     Integer fallNr,    
   		                                     String name,        
   		                                     String geburtsdatum, 
   		                                     String quartal,      
   		                                     String status,       
   		                                     String scheinart,    
   		                                     String kvk
   )
   {
      // Overwrites the one shared record, so the previous values must already have been consumed;
      // addData's export or dataFill call finishes before the next record arrives.
      m_Datum.m_VKNR_KTAB = vknrKtab;          //ReportField VKNR_KTAB 
   	m_Datum.m_KT_NAME = ktName;              //ReportField KT_NAME   
   	m_Datum.m_FALL_NR = fallNr;              //ReportField FALL_NR   
   	m_Datum.m_NAME = name;                   //ReportField NAME      
   	m_Datum.m_GEBURTSDATUM = geburtsdatum;   //ReportField GEBURTSDATUM
   	m_Datum.m_QUARTAL = quartal;             //ReportField QUARTAL   
   	m_Datum.m_STATUS = status;               //ReportField STATUS    
   	m_Datum.m_SCHEINART = scheinart;         //ReportField SCHEINART 
   	m_Datum.m_KVK = kvk;                     //ReportField KVK       
   	
      // Returns the same object on every call, not a copy.
      return m_Datum;
   }
   	
   	
   //-------------------------------------------------------------------
   public void closeData() throws XPMException
   {
      // Nothing is finished while m_bValid is false, matching addData, which adds nothing in that
      // state.
      if (m_bValid) {
      	try  {
            // Must match the format split in addData. If no record was added, the output is
            // started here so that an empty list is written.
            if (m_nFormat == 2 || m_nFormat == 7) {
               if (m_Writer == null) {
                  m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                  // Same exporter choice as in addData: XML for format 2, CSV with m_sDelimiter
                  // for format 7.
                  m_Exporter = (m_nFormat == 2) ? (ReportExporter) new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
                  m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
               }
               // The footer needs the header already written, which the block above guarantees
               // even for zero records.
               m_Exporter.exportFooter(m_Writer);
            }
            else {
               if (m_Filler == null) {
                  m_Filler = XPMBaseFiller.createFiller(m_Report);
                  // With no records, the fill starts on an empty source whose next() is false at
                  // once, so closeFill produces a list without rows.
                  m_Print = m_Filler.initFill(m_Parameter, createReportData());
               }
               m_Filler.closeFill();
            }
      	}
         catch (JRException jrExc) {
	         throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                   "Bitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                                   jrExc.getMessage(), 51);                                  		         		
      	}
         catch (IOException ioExc) {
	         throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                                   "Bitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                                   ioExc.getMessage(), 51);                                  		         		
         }
      }
   }
   	
   
   //-------------------------------------------------------------------
   public void close()
   {
      // Runs the base cleanup first, then releases this list's own resources.
      super.close();

	   // Deletes the print and drops the filler only if a fill produced one, so the next addData
	   // starts a fresh fill.
	   if (m_bValid && m_Print != null) {
		  ((XPMPrint)m_Print).delete();
		  m_Filler = null;
	   }

	   if (m_nFormat == 2 || m_nFormat == 7) {
		  // Dropping writer and exporter makes the next record or closeData open the data file
		  // again and write a new header.
		  m_Writer = null;
		  m_Exporter = null;
	   }

      // Resets count and cursor, so getDataSize returns 0 and a new run starts at index -1.
      m_nLen = 0;
      m_nIndex = -1;
   }

   
   //-------------------------------------------------------------------
   public int getDataSize()
   {
   	// Number of records counted by addData since the last close.
   	return m_nLen;
   }
   
   
   //-------------------------------------------------------------------
   public void unload(Field field) throws IllegalAccessException
   {
      // Sets the given field of this object to null by reflection; Field.set throws if the field
      // is not accessible or does not belong to this object's class.
      field.set(this, null);
   }

   
} //class XPMDokuAbgabeListe
