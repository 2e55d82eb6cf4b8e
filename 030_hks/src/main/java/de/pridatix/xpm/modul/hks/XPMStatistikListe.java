/*
 * Collects statistics rows (group, error number, count, text) and serves them to JasperReports as
 * a JRDataSource. The inner ReportData class plays two roles. Built with four values, it is one
 * row. Built empty, it is a cursor that takes a snapshot of the row count and resets the read
 * position. The outer fields m_nIndex, m_nLen and m_Datum hold that position, so every cursor
 * shares the same place in the list. The list exists only after setInstance, so that method must
 * run before rows are added or counted.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Reports für XPM
 */
public final class XPMStatistikListe extends AusgabeReport
{
    protected static XPMStatistikListe instance = null;
    static final long serialVersionUID = 207L;    //Versionsnummer

    /**
     * The row under the cursor. It is null before the first next() call and again once next() has
     * passed the end.
     */
    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;     //Liste aller erzeugten Reportzeilen

    /**
     * An index of -1 means before the first row. m_nLen is the list size at the last reset, so
     * rows added after a reset are not visited.
     */
    private int m_nIndex = -1, m_nLen = 0;

    //Konstruktor erzeugen
    protected XPMStatistikListe() throws XPMException
    {
        super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
    }

    //Instanz holen
    public static XPMStatistikListe getInstance() throws XPMException
    {
        if (instance == null)
            instance = new XPMStatistikListe();
        return instance;
    }

    /**
     * Makes this object the shared instance and gives it a new empty list, which drops any rows
     * collected before.
     */
    public void setInstance() throws XPMException {
        instance = this;
        m_Data = new ArrayList<>();
    }

    /**
     * Daten zur Reportliste hinzufügen
     * @param datum die hinzuzufügenden Daten
     */
    protected void addData(JRDataSource datum) throws XPMException {
        // Unlike the public overload, this adds the row without checking m_bValid.
        m_Data.add(datum);
    }

    /**
     * Daten zur Reportliste hinzufügen
     * @param Gruppe Name der Gruppe
     * @param FehlerNr Nr des Fehlers
     * @param Anz Anzahl der Fehler dieser Nr
     * @param FehlerText Fehlertext
     */
    public void addData(Object Gruppe, String FehlerNr, String Anz, String FehlerText) {
        // When the inherited m_bValid flag is false, the row is dropped without notice.
        if (m_bValid)
            m_Data.add(createReportData(Gruppe, FehlerNr, Anz, FehlerText));
    }

    /**
     * Each call returns a fresh cursor, and creating it rewinds the shared read position to the
     * start.
     */
    protected JRDataSource createReportData()
    {
        return new XPMStatistikListe.ReportData();
    }

    protected JRDataSource createReportData(Object Gruppe, String FehlerNr, String Anz, String FehlerText)
    {
        return new XPMStatistikListe.ReportData(Gruppe, FehlerNr, Anz, FehlerText);
    }

    /**
     * Reportliste schließen
     */
    @Override
    public void close() {
      // The null check covers a list that setInstance never created. Resetting the length and
      // index leaves any cursor at its end state.
      super.close();
      if (m_Data != null)
          m_Data.clear();
      m_nLen = 0;
      m_nIndex = -1;
    }

    /**
     * Needs the list from setInstance; called before that, m_Data is still null.
     */
    public int getDataSize() { return m_Data.size(); }

    public void unload(Field field) throws IllegalAccessException
    {
        field.set(this, null);
    }

    /**
     * Innere Klasse: Datenzeile zur Ausgabe in einem Report erzeugen
     */
    protected final class ReportData implements JRDataSource, Serializable {
        static final long serialVersionUID = 207L;    //Versionsnummer

        private Object  m_GRUPPE;
        private String  m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT;

        //Konstruktor erzeugen
        //leere Daten - setzt die Leseposition der Liste zurück
        protected ReportData()
        {
            // Snapshots the current row count and rewinds, so a report sees exactly the rows
            // present at this moment.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        //eigentliche Daten zuweisen
        protected ReportData(Object Gruppe, String FehlerNr, String Anz, String FehlerText)
        {
            m_GRUPPE = Gruppe;
            m_FEHLER_NR = FehlerNr;
            m_ANZAHL = Anz;
            m_FEHLER_TEXT = FehlerText;
        }

        /**
         * Zur nächsten Reportzeile wechseln
         */
        @Override
        public boolean next() throws JRException
        {
            // For example, with two rows after a reset, calls return true for index 0, true for
            // index 1, and false at index 2, which also sets m_Datum to null.
            if (++m_nIndex < m_nLen)
            {
                // Each list entry must be a ReportData row. An entry of another JRDataSource type,
                // which the protected addData accepts, fails this cast.
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            else
            {
                m_Datum = null;
                return  false;
            }
        }

        /**
         * Maps the report field names GRUPPE, FEHLER_NR, ANZAHL and FEHLER_TEXT to the current
         * row, and returns null for any other name. Called before a successful next(), m_Datum is
         * null and any of the four names fails.
         */
        @Override
        public Object getFieldValue(JRField field) throws JRException
        {
            switch (field.getName())
            {
                case "GRUPPE":
                    return m_Datum.m_GRUPPE;
                case "FEHLER_NR":
                    return m_Datum.m_FEHLER_NR;
                case "ANZAHL":
                    return m_Datum.m_ANZAHL;
                case "FEHLER_TEXT":
                    return m_Datum.m_FEHLER_TEXT;
            }
            return null;
        }
    }
}
