/*
 * Runs SetProperties in its own JVM on a project file and checks that an empty file named after
 * the project version appears in the working directory.
 */
package de.pridatix.xpm.core.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Die Projektversion (letzter Teil des Paketnamens) wird als leere Datei im Arbeitsverzeichnis
 * angelegt.
 */
class SetPropertiesTest
{
	@Test
	void versionsdateiAusProjekt(@TempDir Path dir) throws Exception
	{
		// The project path is relative to the test's working directory and is made absolute,
		// because the child JVM runs in dir.
		String sProjekt = Paths.get("002_BKED0427320187402/src/main/buildResources/Projekt.xml").toAbsolutePath().toString();

		assertEquals(0, ClassModifyerTest.starte(dir, SetProperties.class.getName(), sProjekt));
		// BKED0427320187402 is the last part of the package name taken from Projekt.xml.
		assertTrue(Files.exists(dir.resolve("BKED0427320187402")));
	}
}
