/*
 * Collects error-list rows and feeds them to JasperReports as a data source. setInstance must run
 * before addData, because it creates the row list. A ReportData built without arguments copies the
 * row count into the outer cursor fields. next then walks the shared list, and getFieldValue reads
 * the current row through m_Datum.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListeAsatz extends AusgabeReport {
	protected static XPMFehlerListeAsatz instance = null;

	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Every ReportData of this object shares this cursor; -1 places it before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;


	protected XPMFehlerListeAsatz() throws XPMException {
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml");
	}

	public static XPMFehlerListeAsatz getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMFehlerListeAsatz();
		}
		return instance;
	}

	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource datum) throws XPMException {
		m_Data.add(datum);
	}

    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    	// Rows are dropped while the inherited m_bValid flag is false.
    	if (m_bValid) {
    		m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    	}
    }

    protected JRDataSource createReportData() {
    	return new ReportData();
    }

	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    	return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
    }

    @Override
    public void close() {
    	super.close();
        if (m_Data != null)
        	m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    public int getDataSize() {
    	return m_Data.size();
    }


    public void unload(Field field) throws IllegalAccessException {
    	field.set(this, null);
    }


	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		protected ReportData() {
        	m_nLen = m_Data.size();
        	m_nIndex = -1;
		}

		/**
		 * Calls Object's constructor, not the no-argument one above, so creating a row leaves the
		 * cursor alone.
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
			super();
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		public boolean next() throws JRException {
			// With three rows, calls move the index to 0, 1 and 2 and return true; the fourth call
			// clears m_Datum and returns false. Every entry is cast to ReportData.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			} else {
				m_Datum = null;
				return false;
			}
		}

		public Object getFieldValue(JRField field) throws JRException {
			// Dispatches on the hash code of the field name; a name matching no case yields null.
			switch (field.getName().hashCode()) {
			case 2111010107: // GRUPPE
				return m_Datum.m_GRUPPE.toString();
			case -255101325: // FEHLER_NR
				switch (m_nFormat) {
				case 4:
				case 5:
					if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
						return m_Datum.m_FEHLER_NR;
				default:
					return m_Datum.m_FEHLER_NR;
				}
			case 1666015678: // MELDUNG
				return m_Datum.m_MELDUNG;
			default:
				return null;
			}
		}
	}
}
