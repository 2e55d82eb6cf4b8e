/*
 * Copies the protocol template into System under a temporary working directory and runs
 * MakeJasperFile there without arguments. It then loads the resulting XKMProtokoll.jasper to check
 * its report name and parameter count.
 */
package de.pridatix.xkm.utils;

import static de.pridatix.xkm.XKMTestumgebung.XKM;
import static de.pridatix.xkm.XKMTestumgebung.starte;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * MakeJasperFile uebersetzt System/XKMProtokoll.xml im Arbeitsverzeichnis nach XKMProtokoll.jasper.
 */
class MakeJasperFileTest
{
	@TempDir
	Path dir;

	@Test
	void uebersetztProtokollvorlage() throws Exception
	{
		Files.createDirectory(dir.resolve("System"));
		Files.copy(XKM.resolve("System/XKMProtokoll.xml"), dir.resolve("System/XKMProtokoll.xml"));

		// No arguments are passed, so the tool depends entirely on the template copied under dir.
		assertEquals(0, starte(dir, "de.pridatix.xkm.utils.MakeJasperFile").nRetCode);

		JasperReport report = (JasperReport)JRLoader.loadObjectFromFile(dir.resolve("System/XKMProtokoll.jasper").toString());
		assertEquals("XKMProtokoll", report.getName());
		// Parameters that JasperReports defines itself are filtered out, leaving the 16 the
		// template declares.
		assertEquals(16, Arrays.stream(report.getParameters()).filter(p -> !p.isSystemDefined()).map(JRParameter::getName).count());
	}
}
