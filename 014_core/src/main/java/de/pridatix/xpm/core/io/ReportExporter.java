package de.pridatix.xpm.core.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Schreibt die Daten eines Reports ohne JasperReports-Fuellung direkt in eine Datei<br>
 * Aufruf: einmal exportHeader, je Zeile exportData, zum Schluss exportFooter.
 *
 * @see AusgabeReport#exportToFile(ReportExporter)
 */
public abstract class ReportExporter
{
  /**
   * Schreibt den Kopf der Ausgabe
   *
   * @param oComitsFile Ausgabestrom
   * @param xmlFields   Felder des Reports
   * @param parameter   Parameter des Reports
   */
  public abstract void exportHeader(OutputStreamWriter oComitsFile,
                                    JRField[] xmlFields,
                                    HashMap<String, Object> parameter)
    throws IOException;

  /**
   * Schreibt die aktuelle Zeile der Datenquelle (ohne next())
   *
   * @param oComitsFile Ausgabestrom
   * @param xmlFields   Felder des Reports
   * @param dataSource  Datenquelle mit der aktuellen Zeile
   */
  public abstract void exportData(OutputStreamWriter oComitsFile,
                                  JRField[] xmlFields,
                                  JRDataSource dataSource)
    throws IOException, JRException;

  /**
   * Schreibt das Ende der Ausgabe und schliesst den Ausgabestrom
   *
   * @param oComitsFile Ausgabestrom
   */
  public abstract void exportFooter(OutputStreamWriter oComitsFile)
    throws IOException;

  /**
   * Wandelt einen Feld- oder Parameterwert in Text, null ergibt ""
   */
  protected String toString(Object value)
  {
    // Null becomes an empty string, so an exporter writes an empty value instead of the text
    // "null". Any other value uses its own toString.
    if (value == null)
    {
      return "";
    }
    return value.toString();
  }
}
