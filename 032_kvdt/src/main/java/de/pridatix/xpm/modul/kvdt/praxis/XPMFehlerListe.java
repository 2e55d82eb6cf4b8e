package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.AbstractXPMFehlerListe;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Diese Klasse erzeugt die Fehlerliste für KVDT-Satzartenprüfungen anhand der in
 * dem Report "FehlerListe.jrxml" vorgegebenen Struktur.<br />
 */
public final class XPMFehlerListe extends AbstractXPMFehlerListe
{
  /**
   * Created lazily on the first getInstance call; setInstance can later replace it with another
   * object.
   */
  protected static XPMFehlerListe instance = null;

  static final long serialVersionUID = 207L;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  /**
   * These counters belong to the outer list. Every ReportData reads and moves them, so only one
   * pass over the rows can run at a time.
   */
  private int m_nIndex = -1,m_nLen = 0;


  /**
   * Der Konstruktor übergibt an {@code AbstractXPMFehlerListe} den Namen, das Format
   * und den Report "FehlerListe.jrxml".<br />
   * <br />
   * @throws XPMException wenn ein Report nicht geladen werden konnte
   */
  protected XPMFehlerListe() throws XPMException
  {
    super("FehlerListe",1,0,"./src/main/buildResources/Reports/FehlerListe.jrxml");
  }


  /**
   * Die Methode liefert das einzige Exemplar von {@code XPMFehlerListe}.<br />
   * <br />
   * @return das einzige Exemplar von {@code XPMFehlerListe}
   * @throws {@code XPMException} wenn ein Report nicht geladen werden konnte
   */
  public static XPMFehlerListe getInstance() throws XPMException
  {
    if(instance == null)
      instance = new XPMFehlerListe();
    return instance;
  }


  /**
   * Die Methode setzt das einzige Exemplar von {@code XPMFehlerListe}
   * und legt die Liste der Detaildaten an.<br />
   * <br />
   * @throws XPMException wenn ein Fehler unbehandelt reichen wurde
   */
  public void setInstance() throws XPMException
  {
    instance = this;

    // m_Data is created only here. setInstance must run before either addData or getDataSize,
    // because both use the list directly.
    m_Data = new ArrayList<JRDataSource>();
  }


  /**
   * Die Methode fügt der Imlementierung die Daten für den Report hinzu.<br />
   * <br />
   * @param datum Daten für eine Detailzeile
   * @throws XPMException wenn ein Fehler unbehandelt gereicht wurde
   */
  protected void addData(JRDataSource datum) throws XPMException
  {
    m_Data.add(datum);
  }

  /**
   * Diese Methode fügt eine Detailzeile hinzu, sofern die Liste gültig ist.<br />
   * <br />
   * @param GRUPPE die Gruppe der Fehlerdaten
   * @param FEHLER_NR die Nr. des Fehlers
   * @param MELDUNG der vollständige, formatierte Fehlertext
   */
  public void addData(Object GRUPPE,String FEHLER_NR,String MELDUNG)
  {
    // When m_bValid is false, the row is dropped without any notice.
    if(m_bValid)
      m_Data.add(createReportData(GRUPPE,FEHLER_NR,MELDUNG));
  }


  /**
   * Diese Implementierung der Methode {@code createReportData} liefert eine Datenquelle
   * über alle bisher gesammelten Detailzeilen und setzt deren Index zurück.<br />
   * <br />
   * @return die Datenquelle der Detailzeilen ({@code JRDataSource})
   */
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }


  /**
   * Diese Implementierung der Methode {@code createReportData} liefert eine Detailzeile
   * mit den übergebenen Daten.<br />
   * <br />
   * @param GRUPPE die Gruppe der Fehlerdaten
   * @param FEHLER_NR die Nr. des Fehlers
   * @param MELDUNG der vollständige, formatierte Fehlertext
   * @return die Detailzeile ({@code JRDataSource})
   */
  protected JRDataSource createReportData(Object GRUPPE,String FEHLER_NR,String MELDUNG)
  {
    return new ReportData(GRUPPE,FEHLER_NR,MELDUNG);
  }


  /**
   * Diese zusätzliche Methode beendet die Implementierung.<br />
   */
  @Override
  public void close()
  {
    super.close();
    // m_Data is still null if setInstance was never called, so close checks before clearing it.
    if(m_Data != null)
      m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }


  /**
   * Die Methode liefert die Anzahl der Daten des Reports.<br />
   * <br />
   * @return die Anzahl der Daten des Reports
   */
  public int getDataSize()
  {
    return m_Data.size();
  }


  /**
   * Die Methode setzt das übergebene Feld dieser Instanz auf {@code null}.<br />
   * <br />
   * @param F das Reflection Field einer instanziierenden Implementierung
   * @throws IllegalAccessException wenn ein Fehler seitens Reflection geworfen wurde
   */
  public void unload(Field F) throws IllegalAccessException
  {
    // Field.set needs a non-static field declared on this class or a supertype. A static field
    // ignores the object, and any other field makes Field.set throw.
    F.set(this,null);
  }


  // ***********************************************************************************************
  // artifizielle (lokale) Klasse für Detaildaten
  // ***********************************************************************************************

  protected final class ReportData implements JRDataSource,Serializable
  {
    static final long serialVersionUID = 207L;

    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;


    protected ReportData()
    {
      // The length is fixed when this source is created. Rows added afterwards are not iterated
      // until a new source is made.
      m_nLen = m_Data.size();
      // Starts before the first row, so the first next() moves to index 0.
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE,String FEHLER_NR,String MELDUNG)
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_MELDUNG = MELDUNG;
    }


    // ***********************************************************************************************
    // Implementierung von JRDataSource ({@code next} / {@code getFieldValue})
    // ***********************************************************************************************

    public boolean next() throws JRException
    {
      // Pre-increment from -1. With 3 rows, next() returns true for indexes 0, 1 and 2, then
      // false.
      if(++m_nIndex < m_nLen)
      {
        // The cast only works if every list entry is a ReportData. An entry of another
        // JRDataSource type, added through addData(JRDataSource), fails here.
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      // Clears the current row once the end is reached.
      m_Datum = null;
      return false;
    }

    // die Feldnamen werden über ihren Hashcode unterschieden
    public Object getFieldValue(JRField PARM) throws JRException
    {
      // Values come from m_Datum, the current row of the outer list, not from this object's own
      // fields. The source from createReportData() has no row data of its own.
      switch(PARM.getName().hashCode())
      {
        case -255101325: // FEHLER_NR
          switch(m_nFormat)
          {
            // bei den Formaten 4 und 5 werden markierte Fehlernummern fett ausgegeben
            case 4:
            case 5:
              // Only formats 4 and 5 do this. A number is marked if "F*" or "A*" appears anywhere
              // in it.
              if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 ||
                 m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                return "<style pdfFontName=\"Helvetica-Bold\">"+m_Datum.m_FEHLER_NR+"</style>";
              break;
          }
          return m_Datum.m_FEHLER_NR;

        case 1666015678: // MELDUNG
          return m_Datum.m_MELDUNG;

        case 2111010107: // GRUPPE
          // GRUPPE must not be null here, because toString is called on it.
          return m_Datum.m_GRUPPE.toString();
      }
      // A field name not listed above yields null.
      return null;
    }
  }
}
