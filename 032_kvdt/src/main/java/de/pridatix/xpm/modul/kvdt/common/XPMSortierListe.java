/*
 * Collects rows of nine values and passes each one either to an XML or CSV exporter writing
 * m_sDatendatei, or to a JasperReports fill, as the inherited m_nFormat selects. Callers take the
 * shared object from getInstance, add rows through the public addData, end the output with
 * closeData and then call close, which frees the print and resets the counters. All rows share one
 * holder, m_Datum, which is handed to the exporter or filler as soon as it is filled. The layout
 * is the m_Report of the XPMScheinAbgabeListe singleton, which is created first if it does not yet
 * exist.
 */
package de.pridatix.xpm.modul.kvdt.common;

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

public final class XPMSortierListe extends AusgabeReport
{
    /**
     * Singleton returned by getInstance; setInstance can replace it with another object.
     */
    protected static XPMSortierListe	instance = null;

    static final long serialVersionUID = 0x00000CF;

    // Daten temporär speichern
    protected final class ReportData implements JRDataSource, Serializable
    {
        static final long serialVersionUID = 0x00000CF;

        /**
         * Current row values, set by createReportData and read by getFieldValue on request of an
         * exporter or filler.
         */
        private String	m_VKNR_KTAB;
        private String	m_KT_NAME;
        private Integer	m_FALL_NR;
        private String	m_NAME;
        private String	m_GEBURTSDATUM;
        private String	m_QUARTAL;
        private String	m_STATUS;
        private String	m_SCHEINART;
        private String	m_KVK;

        /**
         * Because ReportData is an inner class, this resets the cursor of the enclosing list to
         * -1.
         */
        protected ReportData()
        {
            m_nIndex = -1;
        }

        /**
         * Takes the nine row values in the same order as the public addData.
         */
        protected ReportData(String VKNR_KTAB,
        					 String KT_NAME,
        					 Integer FALL_NR,
        					 String NAME,
        					 String GEBURTSDATUM,
        					 String QUARTAL,
        					 String STATUS,
        					 String	SCHEINART,
        					 String KVK
                            )
        {
        	m_VKNR_KTAB = VKNR_KTAB;
        	m_KT_NAME = KT_NAME;
        	m_FALL_NR = FALL_NR;
        	m_NAME = NAME;
        	m_GEBURTSDATUM = GEBURTSDATUM;
        	m_QUARTAL =  QUARTAL;
        	m_STATUS = STATUS;
        	m_SCHEINART = SCHEINART;
        	m_KVK = KVK;
        }

        public boolean next() throws JRException
        {
            // Increments first, then compares: after a reset and with m_nLen 1, the first call
            // returns true at index 0 and the second false at index 1.
            if (++m_nIndex < m_nLen)
            {
                return true;
            }

            return false;
        }

        /**
         * Matches the hash code of the field name against fixed constants; a name with no match
         * returns null, and two names with the same hash code would return the same value.
         */
        public Object getFieldValue(JRField jrField) throws JRException
        {
            String name = jrField.getName();

            // Zuordnung über den Hashwert des Feldnamens
            switch (name.hashCode())
            {
                case -312019824:
					return m_VKNR_KTAB;
                case 338271137:
                	return m_KT_NAME;
                case -365811448:
                    return m_FALL_NR;
                case 2388619:
                	return m_NAME;
                case -1396953777:
                	return m_GEBURTSDATUM;
                case 1369386506:
                	return m_QUARTAL;
                case -1839152142:
                	return m_STATUS;
                case -1664684079:
                	return m_SCHEINART;
                case 74816:
                	return m_KVK;
            }

            return null;
        }
    }

	// Construktor
	protected XPMSortierListe() throws XPMException {
		// The report comes from the XPMScheinAbgabeListe singleton; an XPMException while creating
		// it propagates here.
		super("SortierListe",
			  0,
			  0,
			  XPMScheinAbgabeListe.getInstance().m_Report);
	}

	/**
	 * Builds the object only while instance is null; a failed construction leaves it null, so the
	 * next call tries again.
	 */
	public static XPMSortierListe getInstance() throws XPMException
	{
		if( instance == null )
			instance = new XPMSortierListe();
		return instance;
	}

	/**
	 * Makes this object the one getInstance returns and sets the inherited m_bSerialize flag.
	 */
	public void setInstance() throws XPMException
	{
		instance = this;
		m_bSerialize = true;
	}

    // Daten hinzufügen
    protected void addData( JRDataSource Datum ) throws XPMException
    {
        try
        {
            // Incremented before the output step, so a failing row still counts in getDataSize.
            m_nLen++;
            // Format 2 means the XML exporter, 7 the CSV exporter with m_sDelimiter, and any other
            // value the in-memory fill.
            switch( m_nFormat )
            {
            	case 2:
         			// Only the first row of a list opens the file and writes the header.
         			if( m_Writer == null ){
        				m_Writer = new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream( m_sDatendatei )));
         				m_Exporter = new XMLReportExporter();
         				m_Exporter.exportHeader( m_Writer, m_Report.getFields(), m_Parameter );
            		}
         			m_Exporter.exportData( m_Writer, m_Report.getFields(), Datum );
            		break;
            	case 7:
            		if( m_Writer == null ){
            			m_Writer = new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream( m_sDatendatei )));
         				m_Exporter = new CSVReportExporter( m_sDelimiter );
        				m_Exporter.exportHeader( m_Writer, m_Report.getFields(), m_Parameter );
            		}
         			m_Exporter.exportData( m_Writer, m_Report.getFields(), Datum );
            		break;
            	default:
            		// The first row starts the fill with itself as data source; later rows are
            		// handed to dataFill.
            		if( m_Filler == null ){
            			m_Filler = XPMBaseFiller.createFiller( m_Report );
            			m_Print = m_Filler.initFill( m_Parameter, Datum );
            		}
            		else
            			m_Filler.dataFill( Datum );
            		break;
            }
        }
        catch (IOException ex)
        {
            // I/O and report failures both become an XPMException with code 51 and the cause's
            // message.
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte "
            		+ "beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                    + ex.getMessage(), 51);
        }
        catch (JRException ex)
        {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte "
            		+ "beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                    + ex.getMessage(), 51);
        }
    }

	// Daten hinzufügen
    public void addData( String VKNR_KTAB,
    					 String KT_NAME,
    					 Integer FALL_NR,
    					 String NAME,
    					 String GEBURTSDATUM,
    					 String QUARTAL,
    					 String STATUS,
    					 String SCHEINART,
    					 String KVK )
            throws XPMException
    {
        // Rows are skipped, and not counted, while m_bValid is false.
        if( m_bValid )
            addData( createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK) );
    }

    // Datenobjekt erzeugen
    protected JRDataSource createReportData()
    {
        // Empty source for closeData when no row started the fill; also resets the cursor.
        return new ReportData();
    }

    // Datenobjekt erzeugen
    protected JRDataSource createReportData(String VKNR_KTAB,
    					 String KT_NAME,
    					 Integer FALL_NR,
    					 String NAME,
    					 String GEBURTSDATUM,
    					 String QUARTAL,
    					 String STATUS,
    					 String SCHEINART,
    					 String KVK)
    {
    	// Writes into the single shared holder, so each call returns the same object with new
    	// values.
    	m_Datum.m_VKNR_KTAB = VKNR_KTAB;
    	m_Datum.m_KT_NAME = KT_NAME;
    	m_Datum.m_FALL_NR = FALL_NR;
    	m_Datum.m_NAME = NAME;
    	m_Datum.m_GEBURTSDATUM = GEBURTSDATUM;
    	m_Datum.m_QUARTAL =  QUARTAL;
    	m_Datum.m_STATUS = STATUS;
    	m_Datum.m_SCHEINART = SCHEINART;
    	m_Datum.m_KVK = KVK;
    	return m_Datum;
    }

    // Report beenden
    public void closeData() throws XPMException
    {
        // Finishing is skipped entirely for an invalid list.
        if( m_bValid )
        {
            try
            {
        		if( m_nFormat == 2 ||
        			m_nFormat == 7 ){
        			// With no row added the file is opened here, so an empty list still gets
        			// header and footer.
        			if( m_Writer == null ){
        				m_Writer = new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream( m_sDatendatei )));
        				if( m_nFormat == 2 )
        					m_Exporter = new XMLReportExporter();
        				else
        					m_Exporter = new CSVReportExporter( m_sDelimiter );
        				m_Exporter.exportHeader( m_Writer, m_Report.getFields(), m_Parameter );
        			}
        			m_Exporter.exportFooter( m_Writer );
        		}
        		else{
        			// With no row added the fill begins on an empty source, so closeFill still
        			// yields a report without rows.
        			if( m_Filler == null ){
        				m_Filler = XPMBaseFiller.createFiller( m_Report );
        				m_Print = m_Filler.initFill( m_Parameter, createReportData() );
        			}
                    m_Filler.closeFill();
        		}
            }
            catch (JRException ex)
            {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte "
                		+ "beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                        + ex.getMessage(), 51);
            }
            catch (IOException ex)
            {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte "
                		+ "beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                        + ex.getMessage(), 51);
            }
        }
    }

    @Override
    public void close()
    {
        // The superclass is closed first, then the print is released when one exists for a valid
        // list.
        super.close();
        if( m_bValid && m_Print != null)
        {
        	((XPMPrint) (Object) m_Print).delete();
        	m_Filler = null;
        }
    	// Without writer and exporter the next addData reopens m_sDatendatei and writes a new
    	// header.
    	if( m_nFormat == 2 ||
    		m_nFormat == 7 ){
    		m_Writer = null;
    		m_Exporter = null;
    	}
        // Resets count and cursor for the next list.
        m_nLen = 0;
        m_nIndex = -1;
    }

    /* Längenabfrage */
    public int getDataSize()
    {
    	// Rows passed to the protected addData since the last close, failed ones included.
    	return m_nLen;
    }

    public void unload( Field instance ) throws IllegalAccessException
    {
    	// Field.set writes null into the given field of this object; a static field such as
    	// instance ignores the object, clearing the singleton.
    	instance.set( this, null );
    }

    // die members
	private ReportData				m_Datum = new ReportData();
    /**
     * Created by the first filled row or by closeData; close clears it when a print exists.
     */
    private XPMBaseFiller			m_Filler;
    /**
     * Writer used by formats 2 and 7, null before the first row or closeData.
     */
    private OutputStreamWriter		m_Writer;
    private ReportExporter			m_Exporter;
    /**
     * Position read and advanced by ReportData.next; -1 is before the first row.
     */
    private int						m_nIndex = -1;
    /**
     * Count of rows since the last close, which ReportData.next uses as its limit.
     */
    private int						m_nLen = 0;
}
