/*
 * Fills the Zeilenliste report from the test resources with one error row and saves the filled
 * print as liste.jrprint. It then has AusgabeKonverter convert that print to PDF and reads the PDF
 * back with PDFBox to find the row's text.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRSaver;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Eine JasperReports-Druckdatei (*.jrprint) wird als PDF neben die Druckdatei geschrieben.
 */
class AusgabeKonverterTest
{
	@Test
	void druckdateiNachPDF(@TempDir Path verzeichnis) throws Exception
	{
		Map<String, Object> parameter = new HashMap<>(Map.of("TITEL", "Fehlerliste"));
		// One row whose keys are the field names the template reads; the PDF check looks for two
		// of its values.
		List<Map<String, ?>> zeilen = List.of(Map.of("GRUPPE", "Datei", "FEHLER_NR", "TOOL-001", "MELDUNG", "Feld 3101 fehlt."));
		JasperPrint print = JasperFillManager.fillReport(
				JasperCompileManager.compileReport(getClass().getResourceAsStream("/core/Zeilenliste.jrxml")),
				parameter, new JRMapCollectionDataSource(zeilen));
		Path druck = verzeichnis.resolve("liste.jrprint");
		JRSaver.saveObject(print, druck.toFile());

		AusgabeKonverter konverter = new AusgabeKonverter();
		// The fields are set directly instead of parsing options; the PDF is expected next to the
		// input with its extension replaced, here liste.pdf.
		konverter.printFile_ = druck.toString();
		konverter.ausgabeFormat_ = "PDF";
		assertEquals(0, konverter.doIt());

		try (PDDocument pdf = PDDocument.load(verzeichnis.resolve("liste.pdf").toFile()))
		{
			String sText = new PDFTextStripper().getText(pdf);
			// Both the error number and the message must appear in the extracted text, and the
			// full text serves as the failure message.
			assertTrue(sText.contains("TOOL-001") && sText.contains("Feld 3101 fehlt."), sText);
		}
	}
}
