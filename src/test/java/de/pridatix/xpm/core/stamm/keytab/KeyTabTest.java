/*
 * Reads a key table from XML through KeyTab and checks the key order, the values, another
 * attribute and the foreign value. An unknown key is also looked up.
 */
package de.pridatix.xpm.core.stamm.keytab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.pruefung.DatenPool;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Schlüsseltabelle aus dem XML, das CSV2XML schreibt: Zugriff über das Attribut V.
 */
class KeyTabTest
{
	@Test
	void schluesselUeberVNachschlagen() throws Exception
	{
		DatenPool.getInstance().add("LeseTabelle", Paths.get(getClass().getResource("/core/keytab.xml").toURI()).toString());
		// The name matches the DatenPool entry registered above.
		KeyTab tabelle = new KeyTab("LeseTabelle", "KeyTab", null, true, 1);

		assertTrue(tabelle.isValid());
		// List.copyOf keeps the map's iteration order, so this also checks that the keys come back
		// as 01, 02.
		assertEquals(List.of("01", "02"), List.copyOf(tabelle.getKeys().keySet()));
		Key key = tabelle.getKey("02");
		assertEquals("02", key.getId());
		assertEquals("Zweiter Eintrag", key.getValue());
		// With an attribute name, getValue returns that attribute instead of the main value.
		assertEquals("2026-01-01", key.getValue("gueltigkeit"));
		assertEquals("Blut", key.getForeignValue());
		assertEquals("Erster Eintrag", tabelle.getKey("01").getValue());
		// An unknown key gives null, not an exception.
		assertNull(tabelle.getKey("99"));
	}
}
