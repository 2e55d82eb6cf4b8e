/*
 * Collects rows of nine values and hands each one either to an XML or CSV exporter writing
 * m_sDatendatei, or to a JasperReports fill, depending on the inherited m_nFormat. A caller gets
 * the shared object from getInstance, feeds rows through the public addData, finishes with
 * closeData and releases everything with close, after which the object is ready for a new list.
 * Every row passes through the single reusable holder m_Datum and is handed to the exporter or
 * filler at once, before the next call overwrites it. The report layout comes from the m_Report of
 * the XPMScheinAbgabeListe singleton, so creating this object first creates that one if needed.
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

public final class XPMSADT_SortierListe extends AusgabeReport
{
    /**
     * Singleton returned by getInstance; setInstance can replace it with an existing object.
     */
    protected static XPMSADT_SortierListe	instance = null;

    static final long serialVersionUID = 0x00000CF;

    // Daten temporär speichern
    protected final class ReportData implements JRDataSource, Serializable
    {
        static final long serialVersionUID = 0x00000CF;

        /**
         * Values of the current row, written by createReportData and read back by getFieldValue
         * whenever an exporter or filler asks for a field.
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
         * As an inner class, ReportData shares the outer object's m_nIndex, so creating an empty
         * source resets the cursor for the whole list to -1.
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
            // Pre-increment before comparing: with m_nLen 2 the cursor goes 0 and 1 (true), then 2
            // (false), so a reset cursor yields exactly m_nLen rows.
            if (++m_nIndex < m_nLen)
            {
                return true;
            }

            return false;
        }

        /**
         * Maps a report field to a row value by comparing the hash code of its name with fixed
         * constants; a name matching none gets null, and two names with equal hash codes would get
         * the same value.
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
	protected XPMSADT_SortierListe() throws XPMException {
		// The report passed to AusgabeReport is taken from the XPMScheinAbgabeListe singleton; an
		// XPMException while creating that object propagates from here.
		super("SADT_SortierListe",
			  0,
			  0,
			  XPMScheinAbgabeListe.getInstance().m_Report);
	}

	/**
	 * Creates the object only while instance is null; if the constructor throws, instance stays
	 * null and the next call tries again.
	 */
	public static XPMSADT_SortierListe getInstance() throws XPMException
	{
		if( instance == null )
			instance = new XPMSADT_SortierListe();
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
            // The count rises before the write, so a row whose output throws is still counted by
            // getDataSize.
            m_nLen++;
            // Format 2 uses the XML exporter and 7 the CSV exporter with m_sDelimiter; any other
            // value fills the report in memory.
            switch( m_nFormat )
            {
            	case 2:
         			// Only the first row opens the file and writes the header; later rows append
         			// data to the open writer.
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
            		// The first row starts the fill with itself as data source; later rows go
            		// through dataFill on the same filler.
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
            // I/O and report errors alike become an XPMException with code 51 that carries the
            // cause's message.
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
        // While m_bValid is false, rows are dropped without being counted.
        if( m_bValid )
            addData( createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK) );
    }

    // Datenobjekt erzeugen
    protected JRDataSource createReportData()
    {
        // Fresh empty source for closeData when no row has been added; its constructor also resets
        // the cursor.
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
    	// Overwrites the one shared holder instead of allocating a new row, so every call returns
    	// the same object.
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
        // Nothing is finished while m_bValid is false.
        if( m_bValid )
        {
            try
            {
        		if( m_nFormat == 2 ||
        			m_nFormat == 7 ) {
        			// With no row added the file is created here, so even an empty XML or CSV list
        			// gets a header and a footer.
        			if( m_Writer == null ){
        				m_Writer = new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream( m_sDatendatei )));
        				m_Exporter = m_nFormat == 2 ? new XMLReportExporter() : new CSVReportExporter( m_sDelimiter );
        				m_Exporter.exportHeader( m_Writer, m_Report.getFields(), m_Parameter );
        			}
        			m_Exporter.exportFooter( m_Writer );
        		}
        		else {
        			// With no row added the fill is started on an empty source, so closeFill still
        			// produces a report without rows.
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
        // The superclass is closed first; the printed report is then released only if the list is
        // valid and a print exists.
        super.close();
        if( m_bValid && m_Print != null)
        {
        	((XPMPrint) (Object) m_Print).delete();
        	m_Filler = null;
        }
    	// Dropping writer and exporter makes the next addData open m_sDatendatei again and write a
    	// new header.
    	if( m_nFormat == 2 ||
    		m_nFormat == 7 ){
    		m_Writer = null;
    		m_Exporter = null;
    	}
        // Count and cursor go back to their start values, ready for a new list.
        m_nLen = 0;
        m_nIndex = -1;
    }

    /* Längenabfrage */
    public int getDataSize()
    {
    	// Number of rows passed to the protected addData since the last close, failed ones
    	// included.
    	return m_nLen;
    }

    public void unload( Field instance ) throws IllegalAccessException
    {
    	// Field.set clears the given field on this object; for a static field such as instance the
    	// object argument is ignored, so the singleton itself is cleared.
    	instance.set( this, null );
    }

    // die members
	private ReportData				m_Datum = new ReportData();
    /**
     * Created by the first filled row or by closeData; close sets it to null once a print exists.
     */
    private XPMBaseFiller			m_Filler;
    /**
     * Output writer for formats 2 and 7, null until the first row or closeData.
     */
    private OutputStreamWriter		m_Writer;
    private ReportExporter			m_Exporter;
    /**
     * Cursor advanced by ReportData.next; -1 means before the first row.
     */
    private int						m_nIndex = -1;
    /**
     * Rows added since the last close, and the bound that ReportData.next checks against.
     */
    private int						m_nLen = 0;
}
