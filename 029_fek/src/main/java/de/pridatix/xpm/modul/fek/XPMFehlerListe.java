package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste f&uuml;r
 * die Dokumentation zur Fr&uuml;herkennungs-Koloskopie
 * der XML Pr&uuml;fmodule
 */
public final class XPMFehlerListe extends AusgabeReport {
    /**
     * Singleton
     */
    protected static XPMFehlerListe instance = null;
    /**
     * serialVersionUID
     */
    static final long serialVersionUID = 207L;
    /**
     * Report Daten
     */
    private ReportData m_Datum;
    /**
     * Liste
     */
    private ArrayList<JRDataSource> m_Data;
    /**
     * akt. Index
     */
    private int m_nIndex = -1;
    /**
     * Gr&ouml;sse
     */
    private int m_nLen = 0;


    /**
     * Konstruktor
     */
    protected XPMFehlerListe() throws XPMException {
        super("FehlerListe", 1, 0, "./src/main/buildResources/FehlerListe.xml");
    }

    /**
     * Singleton pattern
     *
     * @return Instanz
     * @throws XPMException
     */
    public static XPMFehlerListe getInstance() throws XPMException {
        // The instance is created on the first call. setInstance may later replace it with another
        // object.
        if (instance == null)
            instance = new XPMFehlerListe();
        return instance;
    }

    /**
     * Setzt Instanz
     *
     * @throws XPMException
     */
    @Override
    public void setInstance() throws XPMException {
        // m_Data exists only after this call, so it must run before any addData.
        instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * Daten hinzuf&uuml;gen
     *
     * @param datum Daten
     * @throws XPMException
     */
    protected void addData(JRDataSource datum) throws XPMException {
        m_Data.add(datum);
    }

    /**
     * F&uuml;gt Daten hinzu
     *
     * @param GRUPPE      Fehlergruppe
     * @param FEHLER_NR   Fehlernummer
     * @param MELDUNG     Meldung
     */
    @Override
    public void addData(
            final Object GRUPPE,                // Fehlergruppe
            final String FEHLER_NR,             // Fehlernummer
            final String MELDUNG                // Meldung
    ) {
        // While the report is not valid, entries are dropped without any notice.
        if (m_bValid) {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
        }
    }

    /**
     * createReportData
     *
     * @return new ReportData Instance
     */
    protected JRDataSource createReportData() {
        return new ReportData();
    }

    /**
     * createReportData
     *
     * @param GRUPPE      Fehlergruppe
     * @param FEHLER_NR   Fehlernummer
     * @param MELDUNG     Meldung
     * @return new ReportData Instance
     */
    protected JRDataSource createReportData(
            final Object GRUPPE,                // Fehlergruppe
            final String FEHLER_NR,             // Fehlernummer
            final String MELDUNG                // Meldung
    ) {
        return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
    }

    /**
     * <pre>
     * Iterator interface
     * beenden
     * </pre>
     */
    @Override
    public void close() {
        // The cursor is reset, so a later createReportData starts iterating from the first entry
        // again.
        super.close();
        if (m_Data != null)
            m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     * <pre>
     * Iterator interface
     * Ermittelt
     * Gr&ouml;sse d. Liste
     * </pre>
     *
     * @return Listengr&ouml;sse
     */
    public int getDataSize() {
        return m_Data.size();
    }

    /**
     * <pre>
     * Unloads Jasper Report
     * Daten
     * </pre>
     *
     * @param field field
     * @throws IllegalAccessException
     */
    public void unload(Field field) throws IllegalAccessException {
        // Clears the given field on this object. The field must be declared by this class, or a
        // supertype, and be accessible.
        field.set(this, null);
    }

    /**
     * Daten
     * <p/>
     * <fehler>
     * <gruppe> </gruppe>
     * <fehlernummer> </fehlernummer>
     * <meldung> </meldung>
     * </fehler>
     *
     */
    protected final class ReportData implements JRDataSource, Serializable {
        /**
         * serialVersionUID
         */
        static final long serialVersionUID = 207L;
        /**
         * Gruppe Fehlerliste
         */
        private Object m_GRUPPE;
        /**
         * Fehlernummer
         */
        private String m_FEHLER_NR;
        /**
         * Meldung
         */
        private String m_MELDUNG;


        /**
         * Konstruktor
         */
        protected ReportData() {
            // This constructor takes a snapshot of the list size and rewinds the shared cursor.
            // Entries added afterwards are not iterated by that data source.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Konstruktor
         *
         * @param GRUPPE    Fehlergruppe
         * @param FEHLER_NR Fehlernummer
         * @param MELDUNG   Meldung
         */
        protected ReportData(
                final Object GRUPPE,            // Fehlergruppe
                final String FEHLER_NR,         // Fehlernummer
                final String MELDUNG            // Meldung
        ) {
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_MELDUNG = MELDUNG;
        }

        /**
         * <p/>
         * <pre>
         * Iterator interface
         * ermittelt next
         * </pre>
         *
         * @return false kein next Element
         * @throws JRException
         */
        public boolean next() throws JRException {
            // m_nIndex, m_nLen and m_Datum belong to the outer list, so all ReportData objects
            // share one cursor. Every list entry must be a ReportData for the cast to succeed.
            if (++m_nIndex < m_nLen) {
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            m_Datum = null;
            return false;
        }

        /**
         * <pre>
         * Iterator interface
         * Ermittelt Feld
         * </pre>
         *
         * @param field field
         * @return Wert des Feldes
         * @throws JRException
         */
        public Object getFieldValue(JRField field) throws JRException {
            // Feldname wird über seinen Hashcode zugeordnet
            switch (field.getName().hashCode()) {
                // Each label must equal the String.hashCode of the field name used in the report
                // template. A renamed field no longer matches and falls through to return null.
                case 2111010107:    // Gruppe
                    return m_Datum.m_GRUPPE.toString();
                case -255101325:    // Fehlernummer
                    // Fehlernummern bei PDF Ausgabe, f&uuml;r F* und A* DATEN, fett drucken
                    switch (m_nFormat) {
                        case 4:
                        case 5:
                            // For formats 4 and 5, numbers without F* or A* fall through to
                            // default and are returned unstyled.
                            if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
                                    (m_Datum.m_FEHLER_NR.indexOf("A*") != -1)) {
                                return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                            }
                        default:
                            return m_Datum.m_FEHLER_NR;
                    }
                case 1666015678:    // Meldung
                    return m_Datum.m_MELDUNG;
            }
            return null;
        }
    }
}
