/*
 * Writes the test module's data container the way the generator does, then loads it again the way
 * a check run does. Replacing data inside the container is also tested. The static singletons of
 * the tables and the DatenPool entries are shared state, so they are reset between writing and
 * reading.
 */
package de.pridatix.xpm.core.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.testmodul.XPMAdapter;
import de.pridatix.xpm.core.testmodul.XPMEigeneTabelle;
import de.pridatix.xpm.core.testmodul.XPMTabelle;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Datencontainer eines Moduls: schreiben wie der Generator, lesen wie die Prüfung.
 */
public class PruefAdapterTest
{
	/**
	 * This is a new temporary directory per test. The container, EigeneTabelle.bin and the
	 * ConfigFile all refer to it.
	 */
	@TempDir
	Path dir;

	/** Schreibt den Container des Testmoduls und stellt danach einen neuen Lauf nach. */
	public static String schreibeContainer(Path dir) throws Exception
	{
		// Both table names point at the same XML, so both tables start with the same entries.
		String sTabelle = Paths.get(PruefAdapterTest.class.getResource("/core/keytab.xml").toURI()).toString();
		DatenPool.getInstance().add("Tabelle", sTabelle);
		DatenPool.getInstance().add("EigeneTabelle", sTabelle);
		// The singletons are cleared so that XPMAdapter.saveVorgabedateien builds the tables fresh
		// from the registered XML.
		XPMTabelle.instance = null;
		XPMEigeneTabelle.instance = null;
		// This writes modul.bin and, for the table kept in its own file, EigeneTabelle.bin next to
		// it.
		new XPMAdapter().saveVorgabedateien(dir.toString(), "modul.bin");

		// The XML entries are removed so that later loads can only get their data from the written
		// files.
		DatenPool.getInstance().add("Tabelle", null);
		DatenPool.getInstance().add("EigeneTabelle", null);
		XPMTabelle.instance = null;
		XPMEigeneTabelle.instance = null;
		return dir.resolve("modul.bin").toString();
	}

	private ConfigFile konfiguration(String sContainer)
	{
		// This ConfigFile names only the container, with empty lists and map.
		ConfigFile config = new ConfigFile(null, sContainer, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
		// EigeneTabelle is not in the container, so its file has to be given separately.
		config.addEingabedatei("EigeneTabelle", dir.resolve("EigeneTabelle.bin").toString());
		return config;
	}

	@Test
	void containerSchreibenUndLesen() throws Exception
	{
		String sContainer = schreibeContainer(dir);
		assertTrue(PruefAdapter.isZipFile(sContainer));
		assertTrue(PruefAdapter.isZipFile(dir.resolve("EigeneTabelle.bin").toString()));
		// The container stores the package name that XPMAdapter passes when saving.
		assertEquals("de.pridatix.xpm.core.testmodul", PruefAdapter.getPackageName(sContainer));

		// Loading sets the singletons through setInstance, which the getInstance calls below then
		// return.
		new XPMAdapter().loadVorgabedateien(konfiguration(sContainer));

		assertEquals("Erster Eintrag", XPMTabelle.getInstance().getKey("01").getValue());
		// The own-file table keeps the foreign value of key 02 from the XML.
		assertEquals("Blut", XPMEigeneTabelle.getInstance().getKey("02").getForeignValue());
		assertTrue(XPMEigeneTabelle.getInstance().isValid());
	}

	@Test
	void datenImContainerAustauschen() throws Exception
	{
		String sContainer = schreibeContainer(dir);
		String sNeu = Paths.get(getClass().getResource("/core/keytab_neu.xml").toURI()).toString();

		// Replaces the KeyTab instance named Tabelle in the container with the entries of
		// keytab_neu.xml.
		new XPMAdapter().changeData(sContainer, "KeyTab", "Tabelle", sNeu);
		// An instance name that is not in the container makes the call fail with error code 38.
		XPMException ex = assertThrows(XPMException.class, () -> new XPMAdapter().changeData(sContainer, "KeyTab", "Fehlt", sNeu));
		assertEquals(38, ex.getErrorCode());

		// The stale singleton is cleared so that loading reads the changed container.
		XPMTabelle.instance = null;
		new XPMAdapter().loadVorgabedateien(konfiguration(sContainer));
		assertEquals("Neuer Eintrag", XPMTabelle.getInstance().getKey("07").getValue());
		// Key 01 is gone, so the whole table was replaced rather than merged.
		assertNull(XPMTabelle.getInstance().getKey("01"));
		// The table in its own file is not touched by changeData.
		assertEquals("Erster Eintrag", XPMEigeneTabelle.getInstance().getKey("01").getValue());
	}
}
