/*
 * Tests the row-by-row filling of the "/core/Zeilenliste.jrxml" report through XPMBaseFiller. One
 * mutable Zeile object is refilled for 60 rows: the first row goes to initFill, which returns the
 * print, the rest go to dataFill, and closeFill ends the fill. The test then collects every
 * printed "Nnnn" number across all pages, expects them in insertion order, and expects more pages
 * than XPMBaseFiller.cSEITEN_IM_SPEICHER.
 */
package net.sf.jasperreports.engine.fill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.XPMPrint;

import org.junit.jupiter.api.Test;

/**
 * Zeilenweise Fuellung wie in den Abgabelisten: eine wiederverwendete Datenquelle, initFill fuer
 * die erste Zeile, dataFill fuer jede weitere, closeFill am Ende.
 */
class XPMBaseFillerTest
{
  /* Eine Zeile, die fuer jeden Eintrag neu belegt wird */
  private static final class Zeile
      implements JRDataSource
  {
    String m_sGruppe;
    String m_sNummer;

    @Override
    public boolean next()
    {
      // Rows are pushed through the filler calls, not pulled, so the data source only reports the
      // current row's fields.
      return false;
    }

    @Override
    public Object getFieldValue(JRField jrField)
    {
      // Unknown fields return "Text " plus the number, which the number filter below ignores.
      switch (jrField.getName())
      {
        case "GRUPPE":
          return m_sGruppe;
        case "FEHLER_NR":
          return m_sNummer;
        default:
          return "Text " + m_sNummer;
      }
    }
  }

  @Test
  void alleZeilenInReihenfolgeImAusdruck()
    throws Exception
  {
    JasperReport report = JasperCompileManager.compileReport(
      getClass().getResourceAsStream("/core/Zeilenliste.jrxml"));
    HashMap<String, Object> parameter = new HashMap<>();
    parameter.put("TITEL", "Liste");
    Zeile zeile = new Zeile();
    List<String> erwartet = new ArrayList<>();
    XPMBaseFiller filler = XPMBaseFiller.createFiller(report);
    XPMPrint print = null;

    // 60 Zeilen ergeben mehr Seiten, als im Speicher bleiben
    for (int i = 1; i <= 60; i++)
    {
      // Integer division changes the group every 7 rows: rows 1–6 are in G0, rows 7–13 in G1, and
      // so on.
      zeile.m_sGruppe = "G" + (i / 7);
      zeile.m_sNummer = String.format("N%03d", i);
      erwartet.add(zeile.m_sNummer);
      // The first row starts the fill and yields the print object; all later rows add to it.
      if (print == null)
      {
        print = filler.initFill(parameter, zeile);
      }
      else
      {
        filler.dataFill(zeile);
      }
    }
    // closeFill must run before the pages are read.
    filler.closeFill();

    List<String> gefunden = new ArrayList<>();
    for (JRPrintPage page : print.getPages())
    {
      for (JRPrintElement element : page.getElements())
      {
        String sText = ((JRPrintText) element).getFullText();
        // Only texts of exactly N followed by three digits count, which leaves out group labels
        // and "Text N…" values.
        if (sText.matches("N\\d{3}"))
        {
          gefunden.add(sText);
        }
      }
    }
    assertEquals(erwartet, gefunden);
    assertTrue(print.getPages().size() > XPMBaseFiller.cSEITEN_IM_SPEICHER);
    print.delete();
  }
}
