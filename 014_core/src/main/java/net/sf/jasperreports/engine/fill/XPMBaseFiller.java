package net.sf.jasperreports.engine.fill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.util.JRSwapFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fuellt einen Report Zeile fuer Zeile<br>
 * initFill nimmt die erste Zeile, dataFill jede weitere, closeFill fuellt den Report mit allen
 * Zeilen in ihrer Reihenfolge. Die Datenquelle steht jeweils auf der zu uebernehmenden Zeile
 * (next() wird nicht aufgerufen) und darf danach neu belegt werden. Die Seiten werden beim
 * Fuellen in eine Datei im Verzeichnis java.io.tmpdir ausgelagert.
 *
 * @see XPMPrint
 */
public class XPMBaseFiller
{
  private static final Logger logger_ = LogManager.getLogger(XPMBaseFiller.class);

  /* Anzahl Seiten, die beim Fuellen im Speicher bleiben */
  protected static final int cSEITEN_IM_SPEICHER = 10;

  protected JasperReport m_Report;
  protected Map<String, Object> m_Parameter;
  protected XPMPrint m_Print;
  /* Feldname -> Spalte in m_Zeilen */
  protected HashMap<String, Integer> m_Spalten = new HashMap<>();
  protected ArrayList<Object[]> m_Zeilen = new ArrayList<>();

  protected XPMBaseFiller(JasperReport report)
  {
    m_Report = report;

    JRField[] fields = report.getFields();

    if (fields != null)
    {
      for (int i = 0; i < fields.length; i++)
      {
        // A field's column is its position in getFields(), and dataFill relies on that order.
        m_Spalten.put(fields[i].getName(), i);
      }
    }
  }

  /**
   * Erzeugt den Filler fuer einen Report
   *
   * @param report kompilierter Report
   */
  public static XPMBaseFiller createFiller(JasperReport report)
    throws JRException
  {
    if (report == null)
    {
      throw new JRException("Kein Report zum Füllen vorhanden.");
    }
    return new XPMBaseFiller(report);
  }

  /**
   * Beginnt die Fuellung mit der ersten Zeile
   *
   * @param parameter Parameter des Reports (beim closeFill gelesen)
   * @param data      Datenquelle, die auf der ersten Zeile steht
   * @return Ausdruck, der beim closeFill die Seiten erhaelt
   */
  public XPMPrint initFill(Map<String, Object> parameter, JRDataSource data)
    throws JRException
  {
    m_Parameter = parameter;
    m_Print = new XPMPrint();
    // The first row is taken at once, so data must already stand on it.
    dataFill(data);
    return m_Print;
  }

  /**
   * Uebernimmt die aktuelle Zeile der Datenquelle
   *
   * @param data Datenquelle, die auf der Zeile steht
   */
  public void dataFill(JRDataSource data)
    throws JRException
  {
    JRField[] fields = m_Report.getFields();
    // One value per field, read in getFields() order. next() is never called here.
    Object[] zeile = new Object[m_Spalten.size()];

    for (int i = 0; i < zeile.length; i++)
    {
      zeile[i] = data.getFieldValue(fields[i]);
    }
    m_Zeilen.add(zeile);
  }

  /**
   * Fuellt den Report mit allen uebernommenen Zeilen in den Ausdruck von initFill
   */
  public void closeFill()
    throws JRException
  {
    HashMap<String, Object> parameter = new HashMap<>();
    // Eine Auslagerungsdatei, wird mit dem Virtualizer geloescht
    JRSwapFileVirtualizer virtualizer = new JRSwapFileVirtualizer(cSEITEN_IM_SPEICHER,
      new JRSwapFile(System.getProperty("java.io.tmpdir"), 4096, 100), true);

    if (m_Parameter != null)
    {
      // Copied so the caller's map does not receive the virtualizer entry.
      parameter.putAll(m_Parameter);
    }
    // Beyond cSEITEN_IM_SPEICHER (10) pages, the fill swaps pages into 4096-byte blocks, and the
    // file grows by 100 blocks at a time.
    parameter.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

    try
    {
      JasperPrint print = JasperFillManager.fillReport(m_Report, parameter, new ZeilenDaten());

      // Seiten werden nur noch gelesen
      virtualizer.setReadOnly(true);
      // From here m_Print owns the virtualizer, and its delete() cleans it up.
      m_Print.setPrint(print, virtualizer);
      logger_.debug(m_Report.getName() + ": " + m_Zeilen.size() + " Zeilen, " +
                    print.getPages().size() + " Seiten");
    }
    catch (JRException | RuntimeException ex)
    {
      // On failure the swap file is removed here, and m_Print gets no pages.
      virtualizer.cleanup();
      throw ex;
    }
    finally
    {
      // Rows are dropped on success and on failure, so a second closeFill without new rows fills
      // an empty report.
      m_Zeilen.clear();
    }
  }

  /* Datenquelle ueber die uebernommenen Zeilen */
  private class ZeilenDaten
      implements JRDataSource
  {
    private int m_nIndex = -1;

    @Override
    public boolean next()
    {
      // Starts at -1, so the first next() moves to row 0.
      return ++m_nIndex < m_Zeilen.size();
    }

    @Override
    public Object getFieldValue(JRField jrField)
    {
      Integer spalte = m_Spalten.get(jrField.getName());

      if (spalte == null)
      {
        // Fields not known at construction yield null.
        return null;
      }
      return m_Zeilen.get(m_nIndex)[spalte];
    }
  }
}
