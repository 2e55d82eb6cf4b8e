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
 * DMP KHK, alle Formatversionen - Klasse zur Speicherung interner Fehlermeldungen XPMFehlerListeAsatz.
 *
 */
public final class XPMFehlerListeAsatz extends AusgabeReport {

    /**
     * Changing this value makes instances serialized with the old value unreadable.
     */
    static final long serialVersionUID = 207L; // Version des Serialisierungsprotowenden DMP KHK-Version
    /**
     * Kept apart from the instance of XPMFehlerListe. It is set by getInstance or by setInstance.
     */
    protected static XPMFehlerListeAsatz instance = null;
    /**
     * Stays null until setInstance runs.
     */
    private ArrayList<JRDataSource> m_Data;   // Satzdaten zum Report
    private ReportData m_Datum;              // Referenz um zur speichernden Element
    /**
     * Cursor shared by all ReportData iterators of this list. Each new iterator resets it.
     */
    private int m_nIndex = -1;              // Statzindex, falls nicht gleich der Datenindex
    private int m_nLen = 0;                // Länge der Datendatei

    /**
     * Konstruktor.
     *
     * @throws XPMException 
     */
    protected XPMFehlerListeAsatz() throws XPMException {

        // The report name is the same as in XPMFehlerListe, but the template differs. The path is
        // relative to the working directory.
        super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml"); // Konstruktor Oberklasse AusgabeReport
    }

    /**
     * Erzeugen bzw. Freigeben der Singletonklasse.
     *
     * @return Instanz der Singletonklasse
     * @throws XPMException 
     */
    public static XPMFehlerListeAsatz getInstance() throws XPMException {

        // Only the first call creates the object, and that object has no data list until
        // setInstance runs.
        if (instance == null) {
            instance = new XPMFehlerListeAsatz();
        }
        return instance;
    }

    /**
     *
     * @throws XPMException 
     */
    public void setInstance() throws XPMException {

        // Needed before addData or getDataSize, because m_Data is null until here. A repeated call
        // discards earlier records.
        instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     *
     * @param datum JRDataSource
     * @throws XPMException 
     */
    protected void addData(JRDataSource datum) throws XPMException {

        // Entries must be ReportData objects, or the cast in next() fails.
        m_Data.add(datum);
    }

    /**
     *
     * @param GRUPPE Object
     * @param FEHLER_NR String
     * @param MELDUNG String
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {

        // Nothing is stored while the inherited m_bValid is false.
        if (m_bValid) {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
        }
    }

    /**
     *
     * @return JRDataSource
     */
    protected JRDataSource createReportData() {

        // Fixes the record count at this point. Later additions are not iterated.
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

        // Only the contents are cleared, so the list can be filled again after close.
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

        // Nulls the given field on this object. For a static field like instance this resets the
        // whole class, and for a primitive field Field.set throws.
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

            // Valid only after next() returned true. Otherwise m_Datum is null.
            Object value = null;    // unbekanntes Feld: null

            String fieldname = field.getName();

            // Matching is by String.hashCode of the field name. A renamed report field needs its
            // new hash, and any other name gives null.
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
                    // GRUPPE must be non-null here.
                    value = m_Datum.m_GRUPPE.toString();
                    break;
            }
            return value;
        }
    }
}
