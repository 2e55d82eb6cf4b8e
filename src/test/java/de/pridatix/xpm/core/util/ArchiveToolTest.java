/*
 * Builds the test module's container, replaces the table named Tabelle inside it with ArchiveTool,
 * and reads the XPM_FILE entry back to check the new entries. After each test, message storing is
 * switched back on for the following tests.
 */
package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.io.PruefAdapterTest;
import de.pridatix.xpm.core.io.XPMObjectInputStream;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Eine Schlüsseltabelle im Datencontainer eines Moduls wird gegen eine neue ausgetauscht.
 */
class ArchiveToolTest
{
	/** Das Werkzeug gibt die Meldungen sofort aus; die Prüfungen im selben Lauf speichern sie. */
	@AfterEach
	void meldungenWiederSpeichern()
	{
		// This runs even when the test fails.
		MeldungPool.getInstance().setStoreMeldung(true);
	}

	@Test
	@SuppressWarnings("unchecked")
	void tabelleImContainerAustauschen(@TempDir Path dir) throws Exception
	{
		// The container written by PruefAdapterTest serves as the input.
		String sContainer = PruefAdapterTest.schreibeContainer(dir);
		String sNeu = Paths.get(getClass().getResource("/core/keytab_neu.xml").toURI()).toString();

		ArchiveTool tool = new ArchiveTool();
		// -b names the container, -d the new data file, -s the type and -i the instance to
		// replace.
		tool.parseOpt("ArchiveTool", new String[] { "-b", sContainer, "-d", sNeu, "-s", "KeyTab", "-i", "Tabelle" });
		// A status of 0 means the replacement succeeded.
		assertEquals(0, tool.doIt());

		// XPM_FILE holds the package name first and then the list of input files, read in that
		// order.
		try (ZipFile zip = new ZipFile(sContainer);
				XPMObjectInputStream archiv = new XPMObjectInputStream(zip.getInputStream(zip.getEntry("XPM_FILE"))))
		{
			assertEquals("de.pridatix.xpm.core.testmodul", archiv.readObject());
			for (EingabeDatei eingabe : (ArrayList<EingabeDatei>) archiv.readObject())
			{
				// Only the replaced instance is checked. Other entries in the list are skipped.
				if (eingabe.getInstanz().equals("Tabelle"))
					assertEquals("Neuer Eintrag", ((KeyTab) eingabe).getKey("07").getValue());
			}
		}
	}
}
