/*
 * Collects statistics rows (group, error number, count, error text) and hands them to
 * JasperReports through the inner class ReportData. ReportData plays two roles: when built with
 * values it is one row, and when built with no arguments it is the data source that walks the
 * list. The cursor m_nIndex, the frozen length m_nLen and the current row m_Datum all live on the
 * outer singleton. So setInstance must run before rows are added, createReportData() must come
 * after the last row, and close resets everything for the next run.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Druckjob der Xpertmed Schnittstelle
 */
public final class XPMStatistikListe extends AusgabeReport {
    // ..Members
    protected static XPMStatistikListe instance = null;

    static final long serialVersionUID = 207L;

    /**
     * Row the cursor currently points at, read by getFieldValue; next() sets it to null once the
     * list is exhausted.
     */
    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;
    /**
     * Starts at -1 so that the first next() call moves to index 0.
     */
    private int m_nIndex = -1;
    /**
     * Number of rows the traversal will visit, frozen when the no-argument ReportData is built;
     * rows added afterwards are not visited until a new source is created.
     */
    private int m_nLen = 0;

    // ..Methoden

    /**
     * Konstruktor.
     *
     * @throws XPMException wenn ein Fehler auftritt
     */
    protected XPMStatistikListe() throws XPMException {
        super("StatistikListe", 3, 0, "./src/main/buildResources/Reports/Statistik.jrxml");
    }

    /**
     * liefert Singleton
     *
     * @return Einzelstück der Klasse
     * @throws XPMException wenn Fehler auftritt
     */
    public static XPMStatistikListe getInstance() throws XPMException {
        // The constructor does not create m_Data, so an instance obtained here needs setInstance
        // before rows can be added or counted.
        if (XPMStatistikListe.instance == null)
            XPMStatistikListe.instance = new XPMStatistikListe();
        return XPMStatistikListe.instance;
    }

    public void setInstance() throws XPMException {
        // Makes this object the singleton and starts a fresh, empty row list, discarding rows held
        // before.
        XPMStatistikListe.instance = this;
        this.m_Data = new ArrayList<>();
    }

    /**
     * fügt eine Datenquelle hinzu
     */
    protected void addData(final JRDataSource datum) throws XPMException {
        // next() casts every entry to ReportData, so adding any other JRDataSource type fails with
        // a ClassCastException during traversal.
        this.m_Data.add(datum);
    }

    /**
     * fügt eine Datenquelle hinzu, sofern der Report gültig ist
     */
    public void addData(final Object GRUPPE, final String FEHLER_NR, final String ANZAHL,
            final String FEHLER_TEXT) {
        // While the inherited m_bValid flag is false, rows are dropped without notice.
        if (this.m_bValid) {
            this.m_Data.add(this.createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
        }
    }

    /**
     * liefert eine Datenquelle
     *
     * @return Datenquelle
     */
    protected JRDataSource createReportData() {
        // The no-argument constructor freezes the current list size and rewinds the cursor, so
        // call this only after all rows have been added.
        return new ReportData();
    }

    /**
     * liefert eine Datenquelle
     *
     * @return Datenquelle
     */
    protected JRDataSource createReportData(final Object GRUPPE, final String FEHLER_NR,
            final String ANZAHL, final String FEHLER_TEXT) {
        return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
    }

    @Override
    public void close() {
        super.close();
        // m_Data exists only after setInstance, hence the null check.
        if (this.m_Data != null) {
            this.m_Data.clear();
        }

        this.m_nLen = 0;
        this.m_nIndex = -1;
    }

    /**
     * liefert die Anzahl der eingetragenen Datensätze
     *
     * @return Anzahl der Datensätze
     */
    public int getDataSize() {
        return this.m_Data.size();
    }

    /**
     * freigeben des Listen-Items
     *
     * @throws IllegalAccessException
     */
    public void unload(final Field field) throws IllegalAccessException {
        // Nulls the given field on this object through reflection; the field must belong to this
        // class or a superclass and be accessible, otherwise IllegalAccessException is thrown.
        field.set(this, null);
    }

    // *********************************************************************************************
    // --------------------------- DataSource ----------------------------------------------
    // *********************************************************************************************

    protected final class ReportData implements JRDataSource, Serializable {
        // ..Membern
        static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;

        // ..Methoden
        /**
         * Konstruktor.
         */
        protected ReportData() {
            super();
            XPMStatistikListe.this.m_nLen = XPMStatistikListe.this.m_Data.size();
            XPMStatistikListe.this.m_nIndex = -1;
        }

        /**
         * Konstruktor.
         */
        protected ReportData(final Object GRUPPE, final String FEHLER_NR, final String ANZAHL,
                final String FEHLER_TEXT) {
            super();
            this.m_GRUPPE = GRUPPE;
            this.m_FEHLER_NR = FEHLER_NR;
            this.m_ANZAHL = ANZAHL;
            this.m_FEHLER_TEXT = FEHLER_TEXT;
        }

        /**
         * Datasource.
         *
         * @return true, wenn ein weiterer Datensatz vorhanden ist
         * @throws JRException wenn ein Fehler auftritt
         */
        @Override
        public boolean next() throws JRException {
            // Example with 3 rows: m_nLen is 3 and the index goes 0, 1, 2 with true each time; the
            // fourth call reaches 3, clears m_Datum and returns false.
            if (++XPMStatistikListe.this.m_nIndex < XPMStatistikListe.this.m_nLen) {
                XPMStatistikListe.this.m_Datum =
                        (ReportData) XPMStatistikListe.this.m_Data.get(XPMStatistikListe.this.m_nIndex);
                return true;
            }
            XPMStatistikListe.this.m_Datum = null;
            return false;
        }

        /**
         * liefert das Feldobjekt.
         *
         * @return Objekt
         * @throws JRException wenn ein Fehler auftritt
         */
        @Override
        public Object getFieldValue(final JRField field) throws JRException {
            // Reads the outer m_Datum, not this object's own fields, so it is valid only after
            // next() returned true; unknown field names yield null.
            switch (field.getName()) {
                case "GRUPPE":
                    return XPMStatistikListe.this.m_Datum.m_GRUPPE;
                case "FEHLER_NR":
                    return XPMStatistikListe.this.m_Datum.m_FEHLER_NR;
                case "ANZAHL":
                    return XPMStatistikListe.this.m_Datum.m_ANZAHL;
                case "FEHLER_TEXT":
                    return XPMStatistikListe.this.m_Datum.m_FEHLER_TEXT;
                default:
                    return null;
            }
        }
    }
}
