package de.pridatix.xpm.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.pridatix.xpm.core.testmodul.XPMEigeneTabelle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Kommandozeile des Kernels ohne übergebenen Adapter: der Adapter kommt aus dem Paketnamen im
 * Datencontainer (kbv_tabelle).
 */
class MainTest
{
	@TempDir
	Path dir;

	@BeforeAll
	static void ohneSystemExit()
	{
		Main.m_bSystemExit = false;
	}

	@Test
	void pruefungMitAdapterAusDemContainer() throws Exception
	{
		String sContainer = de.pridatix.xpm.core.io.PruefAdapterTest.schreibeContainer(dir);
		Path ressourcen = Paths.get(getClass().getResource("/core").toURI());
		Path konfig = dir.resolve("konfig.xml");
		Files.writeString(konfig, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<konfiguration><grundeinstellung>"
			+ "<pruefpfad>" + dir + "/</pruefpfad><pruefschema>" + ressourcen.resolve("test.xsd") + "</pruefschema>"
			+ "<log_datei>" + dir.resolve("XPM.log") + "</log_datei></grundeinstellung>"
			+ "<eingabedateien><kbv_tabelle>" + sContainer + "</kbv_tabelle>"
			+ "<EigeneTabelle>EigeneTabelle.bin</EigeneTabelle></eingabedateien></konfiguration>");

		Main.main(new String[] { "-c", konfig.toString(), "-f", ressourcen.resolve("probe.xml").toString() });

		assertEquals(ErrorCode.cOK, Main.m_nReturn);
		assertNotNull(XPMEigeneTabelle.getInstance().getKey("02"));
	}

}
