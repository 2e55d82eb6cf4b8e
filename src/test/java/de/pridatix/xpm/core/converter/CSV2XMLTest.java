/*
 * Converts a bundled CSV resource to XML with CSV2XML in two layouts. The default layout is read
 * back through a KeyTab, and the -u layout is compared line by line. Each run passes the options
 * to parseOpt first and then calls doIt to write the file.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CSV-Datei als Schlüsseltabelle: im Format, das KeyTab liest, und im UBEP-Format (-u).
 */
class CSV2XMLTest
{
	/**
	 * JUnit puts a new temporary directory here, and both tests write their XML into it.
	 */
	@TempDir
	Path m_Verzeichnis;

	private void konvertiere(String... aArgumente) throws Exception
	{
		CSV2XML konverter = new CSV2XML();
		// The first argument is the program name. The rest are the options and the input and
		// output paths as they would appear on the command line.
		konverter.parseOpt("CSV2XML", aArgumente);
		konverter.doIt();
	}

	private String csv() throws Exception
	{
		// The converter takes file names rather than streams, so the classpath resource is turned
		// into a file system path.
		return Paths.get(getClass().getResource("/tools/geschlecht.csv").toURI()).toString();
	}

	@Test
	void schluesseltabelleFuerKeyTab() throws Exception
	{
		Path xml = m_Verzeichnis.resolve("geschlecht.xml");
		konvertiere(csv(), xml.toString());

		// The XML is registered under "Geschlecht", the same name the KeyTab below is built with.
		DatenPool.getInstance().add("Geschlecht", xml.toString());
		KeyTab tabelle = new KeyTab("Geschlecht", "KeyTab", null, true, 1);
		assertEquals("M\u00e4nnlich", tabelle.getKey("02").getValue());
		// Zeilen ohne Wert fehlen
		assertNull(tabelle.getKey("03"));
	}

	@Test
	void ubepFormatMitSchluesselspalte() throws Exception
	{
		Path xml = m_Verzeichnis.resolve("gruppe.xml");
		konvertiere("-u", "-k", "3", csv(), xml.toString());

		List<String> zeilen = Files.readAllLines(xml);
		// The first three header lines are skipped. With -k 3 the keys A and B are taken from the
		// given column, and each key gets the same validity range.
		assertEquals(List.of("\t<key key=\"A\" gueltigvon=\"1970-01-01\" gueltigbis=\"2999-12-31\"/>",
				"\t<key key=\"B\" gueltigvon=\"1970-01-01\" gueltigbis=\"2999-12-31\"/>",
				"</kbvtab:keytab>"), zeilen.subList(3, zeilen.size()));
	}
}
