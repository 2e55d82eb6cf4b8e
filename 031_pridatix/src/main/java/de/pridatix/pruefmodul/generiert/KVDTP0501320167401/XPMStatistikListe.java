/*
 * Collects rows of four values in a list and serves them to the report engine through a separate
 * cursor object. The base class loads the report definition from a file path. setInstance must run
 * before rows are added, because it creates the list. Rows come in through the four-argument
 * addData, and createReportData without arguments returns a cursor that walks the list, placing
 * each row in m_Datum where getFieldValue reads it. close empties the list and resets the
 * counters.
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

@SuppressWarnings("unused")
public final class XPMStatistikListe extends AusgabeReport {

	protected static XPMStatistikListe instance = null;
	static final long serialVersionUID = 207L;

	/**
	 * The current row during a pass; the cursor sets it to null once the pass ends.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	/**
	 * The list size captured when the cursor was created, and the index of the row last returned.
	 */
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException {
		// The report is loaded from a path relative to the working directory.
		super("StatistikListe", 3, 0,
			"./target/additional_common_files/FehlerStatistik.jrxml");
	}

	public static XPMStatistikListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMStatistikListe();
		return instance;
	}

	@Override
	public void setInstance() throws XPMException {
		instance = this;
		// Also replaces the row list with an empty one, so addData needs this call first and rows
		// added before it are discarded.
		m_Data = new ArrayList<JRDataSource>();
	}

	@Override
	protected void addData(JRDataSource data) throws XPMException {
		// Adds without the m_bValid check that the public overload makes.
		m_Data.add(data);
	}

	public void addData(Object p1, String p2, String p3, String p4) {
		if (m_bValid)
			m_Data.add(createReportData(p1, p2, p3, p4));
	}

	@Override
	protected JRDataSource createReportData() {
		return new ReportData();
	}

	protected JRDataSource createReportData(Object p1, String p2, String p3, String p4) {
		// Allocates a new holder for each row, unlike the sibling lists, so the rows in m_Data
		// stay independent.
		return new ReportData(p1, p2, p3, p4);
	}

	@Override
	public void close() {
		super.close();

		// Keeps the list object and only empties it; the null check covers an instance on which
		// setInstance never ran.
		if (m_Data != null)
			m_Data.clear();

		m_nLen = 0;
		m_nIndex = -1;
	}

	@Override
	public int getDataSize() {
		// Counts the rows in the list, not the cursor's captured length.
		return m_Data.size();
	}

	@Override
	public void unload(Field f) throws IllegalAccessException {
		f.set(this, null);
	}

///////////////////////////////////////////////////////////////////////////////////
// innere Klassen
///////////////////////////////////////////////////////////////////////////////////

	protected final class ReportData implements JRDataSource, Serializable {

		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData() {
			// Captures the size here, so rows added after the cursor is created are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object p1, String p2, String p3, String p4) {
			m_GRUPPE = p1;
			m_FEHLER_NR = p2;
			m_ANZAHL = p3;
			m_FEHLER_TEXT = p4;
		}

		@Override
		public boolean next() throws JRException {
			// With three rows, the calls place rows 0, 1 and 2 in m_Datum, and the fourth call
			// sets m_Datum to null and returns false.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		@Override
		public Object getFieldValue(JRField field) throws JRException {
			// Reads from the current row in m_Datum, not from this cursor's own fields, which stay
			// null.
			switch (field.getName().hashCode()) {
				case 2111010107:
					return m_Datum.m_GRUPPE;
				case 1935675416:
					return m_Datum.m_ANZAHL;
				case -255101325:
					return m_Datum.m_FEHLER_NR;
				case -339068388:
					return m_Datum.m_FEHLER_TEXT;
			}
			return null;
		}

	}

}
