package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse für Statistik Informationen der Prüfspezifikation DMP Adipositas Kinder und Jugendliche.
 *
 * Diese Klasse macht folgendes:
 * 1.Erzeugt eine ArrayList mit entsprechenden Werten.
 * 2.Stellt die Werte der ArrayList als Datenquelle für einen Bericht bereit.

 * @see AusgabeReport
 * @see JRDataSource
 * @see Serializable
 */
public final class XPMStatistikListe extends AusgabeReport {
	/** die einzig existierende Instanz */
	protected static XPMStatistikListe instance = null;

	/** die Versionensnummer dieser Klasse  */
	static final long serialVersionUID = 207;

	
	/** aktuelles Element */
	private ReportData m_Datum;

	/** Liste der Meldungen */
	private ArrayList<JRDataSource> m_Data;

	/** aktueller Index der Liste */
	private	int m_nIndex = -1;
	
	/** Groesse der Liste */
	private	int m_nLen = 0;
	
	
	/**
	 * Konstruktor von XPMStatistikListe.
	 *
	 * Diese Klasse schreibt die Statistik der Fehler.
	 *
	 * @throws XPMException Fehlermeldung
	 */
	protected XPMStatistikListe() throws XPMException {
		// The name "StatistikListe" is the one XPMProfile stores in m_sStatistikListe.
		super("StatistikListe", 3, 0,"./target/common_files_xpm/Reports/Statistik.xml");
	}
	

	/**
	 * Gibt die einzig existierende Instanz von XPMStatistikListe zurück.
	 *
	 * Diese Methode erzeugt bei Bedarf eine Instanz von XPMStatistikListe.
	 *
	 * @return Instanz von XPMStatistikListe
	 * @throws XPMException Fehlermeldung
	 * @see de.pridatix.xpm.modul.dmp.adkj.XPMStatistikListe
	 * @see AusgabeReport
	 */
	public static XPMStatistikListe getInstance() throws XPMException {
		// Created lazily on first call; setInstance can later replace this singleton with another
		// object.
		if ( instance == null ) {
			// The constructor leaves m_Data null; setInstance must run before rows are added or
			// counted. The report path is relative, so it resolves against the working directory.
			instance = new XPMStatistikListe();
		}
		return instance;
	}

	/**
	 * Call this before addData, getDataSize or createReportData(), which all read m_Data.
	 */
	public void setInstance() throws XPMException {
		// Makes this object the singleton and starts with an empty list, dropping any rows held
		// before.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}


	/**
	 * Fuegt ein vorbereitetes Datenobjekt hinzu.
	 *
	 * @param Datum Datenobjekt
	  */
	protected void addData(JRDataSource Datum)
			throws XPMException {
				// No m_bValid check here, unlike the public addData overload, so prepared objects
				// are always appended.
				m_Data.add(Datum);
		}

	/**
	 * Erzeugt ein JRDataSource-Obj und fuegt es dieser Liste hinzu.
	 *
	 * @param GRUPPE     Prüfgruppe
	 * @param FEHLER_NR  Fehlernr
	 * @param ANZAHL     Anzahl fehlerhafter Eintraege
	 * @param FEHLER_TEXT Fehlertext
	 *
	 * @see de.pridatix.xpm.modul.dmp.adkj.XPMStatistikListe.ReportData
	 */
	public void addData(Object GRUPPE,
            		    String FEHLER_NR,
            		    String ANZAHL,
            		    String FEHLER_TEXT) {
    // Rows are only collected while the report is valid (inherited m_bValid); otherwise the call
    // is silently ignored.
    if ( m_bValid ) {
      // Each row is a separate ReportData holding its own four field values; the list keeps rows
      // in the order they were added.
      m_Data.add(createReportData(GRUPPE,
                                  FEHLER_NR,
                                  ANZAHL,
                                  FEHLER_TEXT));
    }
  }

  /**
   * A ReportData built this way is an iterator over the current rows, not a row itself.
   */
  protected JRDataSource createReportData() {
    // This constructor resets the outer cursor and takes the row count, so calling it while
    // another iteration runs restarts that iteration too.
    return new ReportData();
  }

  protected JRDataSource createReportData(Object GRUPPE,
                                        String FEHLER_NR,
                                        String ANZAHL,
                                        String FEHLER_TEXT) {
    return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
  }

  public void close() {
    // The inherited close runs first, then the rows and cursor of this list are reset.
    super.close();
		// m_Data is only assigned in setInstance, so it may still be null here; the list object is
		// kept and emptied rather than replaced.
		if ( m_Data != null ) m_Data.clear();
		// With a length of 0, next() returns false until a new iterator takes a fresh count.
		m_nLen = 0;
		// Resets the cursor so that a later iteration starts before the first row again.
		m_nIndex = -1;
  }

	/**
	 * Liefert Groesse der Liste mit JRDataSource-Objekten zurueck.
	 *
	 * @return Groesse
	 */
	public int getDataSize() {
		// Counts all rows held now, not the count an iterator took when it was created.
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException {
		// Clears one field chosen by the caller on this instance.
		field.set(this,null);
		}
	
	//**************************************************************************
	/**
	 * Protokollierung der Fehler.
	 *
	 * Diese Klasse liegt in der Verantwortung für die Erstellung der DataSource
	 * mit den Feldern GRUPPE, FEHLER_NR, ANZAHL und FEHLER_TEXT.
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		/**
		 * Uses the same serial version number as the outer class.
		 */
		static final long serialVersionUID = 207;

		/**
		 * Prüfgruppe Datenbankfeld für Bericht
		 */
		private Object m_GRUPPE;
		/**
		 * Fehlernr Datenbankfeld für Bericht
		 */
		private String m_FEHLER_NR;
		/**
		 * Anzahl Datenbankfeld für Bericht
		 */
		private String m_ANZAHL;
		/**
		 * Fehlertext Datenbankfeld für Bericht
		 */
		private String m_FEHLER_TEXT;

		/**
		 * Konstruktor von ReportData für Zugriff von innerhalb.
		 */
		protected ReportData() {
			// Takes a snapshot of the row count, so rows added after this constructor runs are not
			// visited by next().
			m_nLen = m_Data.size();
			// -1 means "before the first row"; the first next() moves to index 0.
			m_nIndex = -1;
		}
		/**
		 * Konstruktor von ReportData für Zugriff von innerhalb.
		 *
		 * @param GRUPPE     Prüfgruppe
		 * @param FEHLER_NR  Fehlernr
		 * @param ANZAHL     Anzahl fehlerhafter Eintraege
		 * @param FEHLER_TEXT Fehlertext
		 * @see ReportData
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
      // Row objects leave m_nLen and m_nIndex alone, so creating rows does not move a running
      // iteration.
      m_GRUPPE     = GRUPPE;
      m_FEHLER_NR  = FEHLER_NR;
      m_ANZAHL     = ANZAHL;
      m_FEHLER_TEXT = FEHLER_TEXT;
    }

    /**
     * With 3 rows, successive calls move the index to 0, 1 and 2 and return true; the fourth call
     * sets it to 3 and returns false.
     */
    public boolean next() throws JRException {
      // The index is shared with the outer list, so only one iteration can run at a time.
      if ( ++m_nIndex < m_nLen ) {
        // The cast holds because addData(Object, ...) stores ReportData objects; anything else
        // added through addData(JRDataSource) causes a ClassCastException here.
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      // After the last row m_Datum is null, so a further getFieldValue fails for the listed field
      // names.
      m_Datum = null;
      return false;
    }

    /**
     * Must only be called after next() returned true, because m_Datum is null before the first row
     * and after the last one.
     */
    public Object getFieldValue(JRField jrField) throws JRException{
      // The field name comes from the report definition and must match one of the four names below
      // exactly.
      String sFieldName = jrField.getName();

      // Names are matched by String.hashCode only, without equals; a name not listed falls through
      // and yields null.
      switch ( sFieldName.hashCode() ) {
        case  -255101325:                               // FEHLER_NR
          return m_Datum.m_FEHLER_NR;
        case  1935675416:  // ANZAHL
          return m_Datum.m_ANZAHL;
        case  2111010107:  // GRUPPE
          return m_Datum.m_GRUPPE;
        case  -339068388:  // FEHLER_TEXT
          return m_Datum.m_FEHLER_TEXT;
      }
      // Field names other than the four listed yield null instead of an error.
      return null;
    }
  }
}
