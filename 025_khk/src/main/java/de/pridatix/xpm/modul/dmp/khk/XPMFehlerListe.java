package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * DMP KHK, alle Formatversionen - Klasse zur Speicherung interner Fehlermeldungen XPMFehlerListe.
 *
 */
public final class XPMFehlerListe extends AusgabeReport {

    /**
     * Changing this value makes instances serialized with the old value unreadable.
     */
    static final long serialVersionUID = 207L; // Version des Serialisierungsprotowenden DMP KHK-Version
    /**
     * Created lazily by getInstance or replaced by setInstance; this class keeps its own instance,
     * apart from XPMFehlerListeAsatz.
     */
    protected static XPMFehlerListe instance = null;
    /**
     * Stays null until setInstance runs.
     */
    private ArrayList<JRDataSource> m_Data;   // Satzdaten zum Report
    private ReportData m_Datum;              // Referenz um zur speichernden Element
    /**
     * These cursor fields belong to the list, so all ReportData iterators share one position, and
     * creating a new iterator resets it.
     */
    private int m_nIndex = -1;              // Statzindex, falls nicht gleich der Datenindex
    private int m_nLen = 0;                // Länge der Datendatei

    /**
     * Konstruktor.
     *
     * @throws XPMException 
     */
    protected XPMFehlerListe() throws XPMException {

        // The template path is relative to the working directory of the process.
        super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml"); // Konstruktor Oberklasse AusgabeReport
    }

    /**
     * Erzeugen bzw. Freigeben der Singletonklasse.
     *
     * @return Instanz der Singletonklasse
     * @throws XPMException 
     */
    public static XPMFehlerListe getInstance() throws XPMException {

        // Created on the first call only. The new object has no data list until setInstance is
        // called on it.
        if (instance == null) {
            instance = new XPMFehlerListe();
        }
        return instance;
    }

    /**
     *
     * @throws XPMException 
     */
    public void setInstance() throws XPMException {

        // Must run before addData or getDataSize, because m_Data is null until here. Calling it
        // again drops all records collected so far.
        instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     *
     * @param datum JRDataSource
     * @throws XPMException 
     */
    protected void addData(JRDataSource datum) throws XPMException {

        // Every entry added here must be a ReportData, because next() casts each entry to that
        // type.
        m_Data.add(datum);
    }

    /**
     *
     * @param GRUPPE Object
     * @param FEHLER_NR String
     * @param MELDUNG String
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {

        // Records are dropped while the inherited m_bValid is false.
        if (m_bValid) {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
        }
    }

    /**
     *
     * @return JRDataSource
     */
    protected JRDataSource createReportData() {

        // The record count is taken now, so records added after this call are not visited.
        return new ReportData();
    }

    /**
     *
     * @param GRUPPE Object
     * @param FEHLER_NR String
     * @param MELDUNG String
     * @return JRDataSource
     */
    protected JRDataSource createReportData(Object GRUPPE ,String FEHLER_NR, String MELDUNG) {

        return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
    }

    /**
     *
     */
    @Override
    public void close() {

        super.close();

        // The list is emptied but kept, so addData still works after close.
        if (m_Data != null) {
            m_Data.clear();
        }
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     *
     * @return int
     */
    public int getDataSize() {

        return m_Data.size();
    }

    /**
     *
     * @param field Field
     * @throws IllegalAccessException
     */
    public void unload(Field field) throws IllegalAccessException {

        // Sets the given field of this object to null. A static field such as instance is cleared
        // for the whole class, and a primitive field makes Field.set throw.
        field.set(this, null);
    }

    /**
     * Datenquelle des Reports: einzelner Satz bzw. Iterator über alle gespeicherten Sätze
     */
    protected final class ReportData implements JRDataSource, Serializable {

        static final long serialVersionUID = 207L; // Version des Serialisierungsprotowenden DMP KHK-Version

        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_MELDUNG;

        /**
         *
         */
        protected ReportData() {

            m_nLen = m_Data.size();   // Satzanzahl holen, siehe next(), getFieldValue()
            m_nIndex = -1;           // Satzindex
        }

        /**
         *
         * @param GRUPPE Object
         * @param FEHLER_NR String
         * @param MELDUNG String
         */
        protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {

            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_MELDUNG = MELDUNG;
        }

        /**
         *
         * @return boolean
         * @throws JRException
         */
        @Override
        public boolean next() throws JRException {

            m_nIndex++;
            if (m_nIndex < m_nLen) {
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            } else {
                m_Datum = null;
                return false;
            }
        }

        /**
         *
         * @param field JRField Schlüssel für das Datenfeld = getName()
         * @return Object Field-Value
         * @throws JRException
         */
        @Override
        public Object getFieldValue(JRField field) throws JRException {

            // Call only after next() has returned true, because m_Datum is null before that and
            // after the last record.
            Object value = null;    // unbekanntes Feld: null

            String fieldname = field.getName();

            // Names are matched by String.hashCode, so a renamed report field needs its new hash
            // here. Any other name yields null.
            switch (fieldname.hashCode()) {

                case 1666015678: // MELDUNG (1666015678)
                    value = m_Datum.m_MELDUNG;
                    break;

                case -255101325: // FEHLER_NR (-255101325)
                    switch (m_nFormat) {
                        case 4:
                        case 5:
                            if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*")!= -1)
                                // mit Mehrfachfeldwiederholung
                                value = m_Datum.m_FEHLER_NR;
                            else
                                value = m_Datum.m_FEHLER_NR;
                            break;
                        default:
                            value = m_Datum.m_FEHLER_NR;
                            break;
                    }
                    break;

                case 2111010107: // GRUPPE (2111010107)
                    // GRUPPE must not be null, since toString is called on it.
                    value = m_Datum.m_GRUPPE.toString();
                    break;
            }
            return value;
        }
    }
}
