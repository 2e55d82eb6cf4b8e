/*
 * Collects rows of nine values and hands each one either to an XML or CSV exporter writing
 * m_sDatendatei, or to a JasperReports fill, depending on the inherited m_nFormat. The shared
 * object comes from getInstance; rows go in through the public addData, closeData finishes the
 * output and close releases resources and resets the counters for the next list. Each row is
 * written into the single final holder m_Datum and handed on at once, so the next row may
 * overwrite it. The m_Report built here from a layout path is also the report used by
 * XPMSortierListe and XPMSADT_SortierListe.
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

public final class XPMScheinAbgabeListe extends AusgabeReport
{
    /**
     * Singleton returned by getInstance; setInstance can install an existing object instead.
     */
    protected static XPMScheinAbgabeListe	instance = null;

    static final long serialVersionUID = 0x00000CF;

    // Daten temporär speichern
    protected final class ReportData implements JRDataSource, Serializable
    {
        static final long serialVersionUID = 0x00000CF;

        /**
         * Values of the current row, set by createReportData and returned by getFieldValue.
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
         * ReportData is an inner class, so this resets the outer object's cursor, which every
         * ReportData of this list shares.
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
            // The cursor is incremented before the test: with m_nLen 3, next returns true for
            // indexes 0, 1 and 2, then false at 3.
            if (++m_nIndex < m_nLen)
            {
                return true;
            }

            return false;
        }

        /**
         * Looks up a row value by the hash code of the field name compared with fixed constants;
         * unknown names yield null, and names with equal hash codes would share a value.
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
	protected XPMScheinAbgabeListe() throws XPMException {
		// Unlike the other two lists, the report source here is a relative path string handed to
		// AusgabeReport.
		super("ScheinAbgabeListe",
			  0,
			  0,
			  "./target/additional_common_files/SortierListe.jrxml");
	}

	/**
	 * Creates the object only while instance is null; a constructor that throws leaves instance
	 * null, so the next call retries.
	 */
	public static XPMScheinAbgabeListe getInstance() throws XPMException
	{
		if( instance == null )
			instance = new XPMScheinAbgabeListe();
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
            // Counted before writing, so a row that fails to export still adds one to getDataSize.
            m_nLen++;
            // Format 2 selects the XML exporter and 7 the CSV exporter with m_sDelimiter; every
            // other value goes to the in-memory fill.
            switch( m_nFormat )
            {
            	case 2:
         			// The writer is opened and the header written only for the first row of a
         			// list.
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
            		// The first row starts the fill as its data source; each later row is passed
            		// to dataFill.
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
            // Both exception kinds end as XPMException code 51, with the cause's message appended.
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
        // When m_bValid is false the row is ignored and m_nLen does not change.
        if( m_bValid )
            addData( createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK) );
    }

    // Datenobjekt erzeugen
    protected JRDataSource createReportData()
    {
        // Empty source used by closeData when the fill was never started.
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
    	// Reuses the shared final holder, so the same object is returned for every row and earlier
    	// values are lost.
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
        // Only a valid list is finished.
        if( m_bValid )
        {
            try
            {
        		if( m_nFormat == 2 ||
        			m_nFormat == 7 ) {
        			// If no row was added, the file is created now so header and footer are still
        			// written.
        			if( m_Writer == null ){
        				m_Writer = new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream( m_sDatendatei )));
        				m_Exporter = m_nFormat == 2 ? new XMLReportExporter() : new CSVReportExporter( m_sDelimiter );
        				m_Exporter.exportHeader( m_Writer, m_Report.getFields(), m_Parameter );
        			}
        			m_Exporter.exportFooter( m_Writer );
        		}
        		else {
        			// If no row was added, the fill starts on an empty source so closeFill can
        			// still finish it.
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
        // The superclass is closed before the print is released and the fields are cleared.
        super.close();
        if( m_bValid && m_Print != null)
        {
        	((XPMPrint) (Object) m_Print).delete();
        	m_Filler = null;
        }
    	// Clearing writer and exporter means the next addData opens the file again and writes a
    	// fresh header.
    	if( m_nFormat == 2 ||
    		m_nFormat == 7 ){
    		m_Writer = null;
    		m_Exporter = null;
    	}
        // Resets count and cursor so a following list starts empty.
        m_nLen = 0;
        m_nIndex = -1;
    }

    /* Längenabfrage */
    public int getDataSize()
    {
    	// Rows counted since the last close, including any whose output failed.
    	return m_nLen;
    }

    public void unload( Field instance ) throws IllegalAccessException
    {
    	// Sets the given field to null on this object; for a static field such as instance the
    	// object is ignored and the singleton is cleared.
    	instance.set( this, null );
    }

    // die members
	private final ReportData		m_Datum = new ReportData();
    /**
     * Set when the first row is filled or by closeData; close clears it once a print exists.
     */
    private XPMBaseFiller			m_Filler;
    /**
     * Writer for formats 2 and 7, opened by the first row or by closeData.
     */
    private OutputStreamWriter		m_Writer;
    private ReportExporter			m_Exporter;
    /**
     * Cursor read by ReportData.next; -1 is before the first row.
     */
    private int						m_nIndex = -1;
    /**
     * Number of rows since the last close and upper bound for ReportData.next.
     */
    private int						m_nLen = 0;
}
