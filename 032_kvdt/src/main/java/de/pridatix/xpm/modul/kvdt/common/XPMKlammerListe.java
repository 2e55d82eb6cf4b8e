/*
 * Builds the data for a Jasper report from rows added one at a time. Each row is a ReportData
 * object stored in an outer list. A no-argument ReportData acts as the cursor handed to
 * JasperReports: next() and getFieldValue() walk that list through an index, a length and a
 * current row, all held in the outer object and shared by every ReportData of it. The order is
 * setInstance, then addData calls, then a cursor from createReportData(), then close to empty the
 * list and rewind.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMKlammerListe extends AusgabeReport {

    /**
     * Singleton slot shared by the whole process: getInstance fills it lazily and setInstance
     * overwrites it.
     */
    protected static XPMKlammerListe                instance      = null;
    static final long                               serialVersionUID = 207;

    /**
     * Row picked by the last next(); null before the first call and after the cursor runs past the
     * end. Every getFieldValue reads from it.
     */
    private ReportData                              m_Datum;

    /**
     * Rows in the order they were added. It stays null until setInstance runs, because the
     * constructor does not create it.
     */
    private ArrayList<JRDataSource>                 m_Data;

    /**
     * Cursor position, where -1 means before the first row. It lives in the outer object, so all
     * cursors of this list share it.
     */
    private int                                     m_nIndex = -1;
    private int                                     m_nLen = 0;

    // --- N I C H T   S E R I A L I S I E R T E   M E T H O D E N -----

    protected XPMKlammerListe() throws XPMException {
        super("KlammerListe", 0, 0, "./target/additional_common_files/KlammerListe.jrxml");
    }

    /**
     * getInstance
     */
    public static XPMKlammerListe getInstance() throws XPMException {
        // An instance created here has no row list yet, so setInstance must run before addData or
        // getDataSize.
        if (XPMKlammerListe.instance == null) {
            XPMKlammerListe.instance = new XPMKlammerListe();
        }
        return XPMKlammerListe.instance;
    }

    /**
     * setInstance
     */
    public void setInstance() throws XPMException {
        // Makes this object the one getInstance returns and gives it a new empty list, which drops
        // any rows added before.
        XPMKlammerListe.instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * addData
     */
    protected void addData (final JRDataSource datum) throws XPMException {
        // Adds the entry without the m_bValid check. The entry must be a ReportData, because next
        // casts every entry it reads.
        m_Data.add(datum);
    }

    /**
     * addData
     */
    public void addData (final String GROUP_ID, final String VKNR_KTAB, final String KT_NAME,
        final Integer FALL_NR, final String NAME, final String GEBURTSDATUM, final String QUARTAL,
        final String STATUS, final String SCHEINART, final String KLAMMERUNG) {

        // m_bValid is inherited from AusgabeReport; while it is false, rows are dropped silently
        // instead of raising an error.
        if (!m_bValid) {
            return;
        }
        // The ten-argument row object only holds values and leaves the shared cursor untouched.
        m_Data.add(createReportData(GROUP_ID, VKNR_KTAB, KT_NAME, FALL_NR,
            NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KLAMMERUNG));
    }

    /**
     * createReportData
     */
    protected JRDataSource createReportData() {
        // Its constructor fixes the length to the rows present at this moment, so rows added later
        // are read only by a cursor created afterwards. With 3 rows, next returns true three times
        // (index 0, 1, 2) and then false.
        return new ReportData();
    }

    protected JRDataSource createReportData(final String GROUP_ID, final String VKNR_KTAB,
        final String KT_NAME, final Integer FALL_NR, final String NAME, final String GEBURTSDATUM,
        final String QUARTAL, final String STATUS, final String SCHEINART, final String KLAMMERUNG) {

        return new ReportData(GROUP_ID, VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL,
            STATUS, SCHEINART, KLAMMERUNG);
    }

    /**
     * close
     */
    @Override
    public void close() {

        // The base cleanup runs first. The null guard covers an instance whose setInstance never
        // ran.
        super.close();
        if (m_Data != null) {
            m_Data.clear();
        }
        // Rewinds so that a later cursor starts before the first row.
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     * getDataSize
     */
    public int getDataSize() {
        return m_Data.size();
    }

    /**
     * unload
     */
    public void unload(final Field fld) throws IllegalAccessException {
        // Writes null into the given field of this object by reflection. An inaccessible or final
        // field raises IllegalAccessException, and a field declared outside this class hierarchy
        // raises IllegalArgumentException.
        fld.set(this, null);
    }

    // --- R E P O R T D A T A ---------------------------

    /**
     * ReportData
     *
     *
     */
    protected final class ReportData implements JRDataSource, Serializable {

        static final long serialVersionUID = 207;

        /**
         * Row values, set only by the ten-argument constructor; a cursor instance leaves them all
         * null.
         */
        private String m_GROUP_ID;
        private String m_VKNR_KTAB;
        private String m_KT_NAME;
        private Integer m_FALL_NR;
        private String m_NAME;
        private String m_GEBURTSDATUM;
        private String m_QUARTAL;
        private String m_STATUS;
        private String m_SCHEINART;
        private String m_KLAMMERUNG;

        /**
         * Konstruktor
         */
        protected ReportData() {
            // This writes the outer fields, so creating a second cursor also rewinds any earlier
            // one of the same list.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Konstruktor
         */
        protected ReportData(final String GROUP_ID, final String VKNR_KTAB, final String KT_NAME,
            final Integer FALL_NR, final String NAME, final String GEBURTSDATUM, final String QUARTAL,
            final String STATUS, final String SCHEINART, final String KLAMMERUNG) {

            m_GROUP_ID = GROUP_ID;
            m_VKNR_KTAB = VKNR_KTAB;
            m_KT_NAME = KT_NAME;
            m_FALL_NR = FALL_NR;
            m_NAME = NAME;
            m_GEBURTSDATUM = GEBURTSDATUM;
            m_QUARTAL = QUARTAL;
            m_STATUS = STATUS;
            m_SCHEINART = SCHEINART;
            m_KLAMMERUNG = KLAMMERUNG;
        }

        /**
         * next
         */
        @Override
        public boolean next() throws JRException {
            // The pre-increment moves -1 to 0 on the first call. With a length of 2: 0<2 is true,
            // 1<2 is true, 2<2 is false.
            if (++m_nIndex < m_nLen) {
                m_Datum = (ReportData)m_Data.get(m_nIndex);
                return true;
            }
            // Past the end there is no current row, so field reads have nothing to return until a
            // new cursor is made.
            m_Datum = null;
            return false;
        }

        /**
         * getFieldValue
         */
        @Override
        public Object getFieldValue(final JRField fld) throws JRException {

            // Dispatches on String.hashCode of the report field name, and each constant is paired
            // with its name in the comment beside it. A new field needs the hash of its exact,
            // case-sensitive name. An unlisted name returns null.
            switch (fld.getName().hashCode()) {
                case 1289019131: // GROUP_ID
                    // Values are returned as stored, so a null passed to addData reaches the
                    // report unchanged.
                    return m_Datum.m_GROUP_ID;
                case -312019824: // VKNR_KTAB
                    return m_Datum.m_VKNR_KTAB;
                case 338271137: // KT_NAME
                    return m_Datum.m_KT_NAME;
                case -365811448: // FALL_NR
                    return m_Datum.m_FALL_NR;
                case 2388619: // NAME
                    return m_Datum.m_NAME;
                case -1396953777: // GEBURTSDATUM
                    return m_Datum.m_GEBURTSDATUM;
                case 1369386506: // QUARTAL
                    return m_Datum.m_QUARTAL;
                case -1839152142: // STATUS
                    return m_Datum.m_STATUS;
                case -1664684079: // SCHEINART
                    return m_Datum.m_SCHEINART;
                case 1721326689: // KLAMMERUNG
                    return m_Datum.m_KLAMMERUNG;
                default:
                    return null;
            }
        }

    } // ReportData

} // XPMKlammerListe
