/*
 * Converts an xDT file to XML with XDT2XML. The reader is taken from a module archive that the
 * test builds on the fly. The expected XML shows fields grouped by the module's record
 * description.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * XDT nach XML mit dem XDT-Reader eines Prüfarchivs (-p): die Feldgruppen kommen aus der
 * Satzbeschreibung des Moduls.
 */
class XDT2XMLTest
{
	@TempDir
	Path m_Verzeichnis;

	@Test
	void xdtReaderAusPruefarchiv() throws Exception
	{
		// Prüfarchiv mit der XDTReader-Klasse des KVDT-Moduls
		Path archiv = m_Verzeichnis.resolve("modul.jar");
		String sKlasse = "de/pridatix/xpm/modul/kvdt/common/XDTReader.class";
		// The archive holds one entry, the KVDT XDTReader class copied from the test classpath
		// under the same path.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(archiv));
				InputStream klasse = getClass().getResourceAsStream("/" + sKlasse))
		{
			jar.putNextEntry(new JarEntry(sKlasse));
			// This copies the class bytes into the open jar entry. The try-with-resources then
			// closes both the jar and the resource stream.
			klasse.transferTo(jar);
		}
		Path xml = m_Verzeichnis.resolve("probe.xml");

		XDT2XML konverter = new XDT2XML();
		// -p names the module archive. It is followed by the input file and the output file.
		konverter.parseOpt("XDT2XML", new String[] { "-p", archiv.toString(),
				Paths.get(getClass().getResource("/tools/Zprobe.con").toURI()).toString(), xml.toString() });
		konverter.doIt();

		// Fields 0201 and 0203 end up inside sbesaf0201 under sbesa, and field 9106 stays directly
		// under scon0.
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?><xdtdata><scon0>\n<f9106>4</f9106>\n<sbesa>\n"
				+ "<sbesaf0201><f0201>721234500</f0201>\n<f0203>Pr\u00e4xis</f0203>\n</sbesaf0201></sbesa></scon0>\n</xdtdata>",
				new String(Files.readAllBytes(xml), "ISO-8859-15"));
	}
}
