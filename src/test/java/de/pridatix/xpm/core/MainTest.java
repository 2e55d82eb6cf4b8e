/*
 * Calls the kernel's Main entry point in-process twice. The first call uses a configuration
 * written on the fly whose kbv_tabelle names a container produced by PruefAdapterTest. The second
 * uses the rheuma module's configuration and a sample file. System exit is switched off once for
 * the class, so Main.m_nReturn can be read after each call.
 */
package de.pridatix.xpm.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.testmodul.XPMEigeneTabelle;
import de.pridatix.xpm.modul.dmp.rheuma.XPMProfile;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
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
		// Cleared before any test, so Main.main returns to the test and m_nReturn can be asserted.
		Main.m_bSystemExit = false;
	}

	@Test
	void pruefungMitAdapterAusDemContainer() throws Exception
	{
		// The container file written here is the only source of the adapter, since no adapter is
		// passed on the command line.
		String sContainer = de.pridatix.xpm.core.io.PruefAdapterTest.schreibeContainer(dir);
		Path ressourcen = Paths.get(getClass().getResource("/core").toURI());
		Path konfig = dir.resolve("konfig.xml");
		// The minimal configuration points pruefpfad at dir with a trailing slash, takes the
		// schema from the /core test resources and writes the log into dir.
		Files.writeString(konfig, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<konfiguration><grundeinstellung>"
			+ "<pruefpfad>" + dir + "/</pruefpfad><pruefschema>" + ressourcen.resolve("test.xsd") + "</pruefschema>"
			+ "<log_datei>" + dir.resolve("XPM.log") + "</log_datei></grundeinstellung>"
			+ "<eingabedateien><kbv_tabelle>" + sContainer + "</kbv_tabelle>"
			+ "<EigeneTabelle>EigeneTabelle.bin</EigeneTabelle></eingabedateien></konfiguration>");

		Main.main(new String[] { "-c", konfig.toString(), "-f", ressourcen.resolve("probe.xml").toString() });

		assertEquals(ErrorCode.cOK, Main.m_nReturn);
		// A key 02 in XPMEigeneTabelle shows that the own table was filled during the run.
		assertNotNull(XPMEigeneTabelle.getInstance().getKey("02"));
	}

	@Test
	void fehlerlisteNurMitDateinamen() throws Exception
	{
		// Die Fehlerliste ohne Verzeichnis landet im Arbeitsverzeichnis, der Wurzel des Repositorys.
		Path liste = Paths.get("MainTest_FehlerListe.xml");
		// Puts the module's resources ahead of the old loader as the context class loader, so the
		// run finds the module's files.
		ClassLoader alterLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(new URLClassLoader(
			new URL[] { new File("027_rheuma/src/main/resources/").toURI().toURL() }, alterLoader));
		try
		{
			// -p overrides list settings: the error list goes to a bare file name in XML format,
			// and the statistics list goes into dir.
			Main.main(new String[] { "-c", "027_rheuma/src/main/config/konfig_rheuma.xml",
				"-f", "src/test/resources/rheuma/123456789_7654321_20240115.EERA",
				"-p", "FehlerListe=" + liste, "-p", "FehlerListe@Format=XML",
				"-p", "StatistikListe=" + dir.resolve("Statistik.xml") });

			// The sample file is expected to fail the check, and the XML error list must name
			// DMP-065.
			assertEquals(ErrorCode.cERROR, Main.m_nReturn);
			assertTrue(Files.readString(liste, StandardCharsets.ISO_8859_1).contains("DMP-065"));
		}
		finally
		{
			// Cleanup removes the list from the repository root, unloads the profile for later
			// tests and restores the previous loader, even after a failed assertion.
			Files.deleteIfExists(liste);
			XPMProfile.getInstance().unload();
			Thread.currentThread().setContextClassLoader(alterLoader);
		}
	}

}
