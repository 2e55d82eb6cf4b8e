/*
 * Builds a module jar from compiled classes, then runs ClassModifyer in its own JVM to give the
 * module a new package version. The tool's results are checked: the new container's package name
 * and a class in the new jar. starte is also used by other generator tests for tools that end with
 * System.exit.
 */
package de.pridatix.xpm.core.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.pridatix.xpm.core.io.PruefAdapter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Neue Version eines älteren KVDT-Moduls: Prüfjar und Datencontainer (aus dem Build) mit neuem
 * Paketnamen, neuer Paketversion und Version der Steuerdatei.
 */
class ClassModifyerTest
{
	/** Startet ein Werkzeug in einer eigenen JVM (es endet mit System.exit) im Verzeichnis dir. */
	static int starte(Path dir, String sKlasse, String... aArgumente) throws Exception
	{
		// The child JVM uses the same java binary and class path as the test, so it sees the same
		// classes.
		List<String> aufruf = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), sKlasse));
		aufruf.addAll(List.of(aArgumente));
		File log = dir.resolve("ausgabe.log").toFile();
		// The working directory is dir, so the relative file names passed as arguments resolve
		// there. The tool's standard output and error both go to ausgabe.log.
		Process prozess = new ProcessBuilder(aufruf).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		int nStatus = prozess.waitFor();
		// The log is printed only when the tool fails, to show why.
		if (nStatus != 0)
			System.out.println(Files.readString(log.toPath()));
		return nStatus;
	}

	@Test
	void jarUndContainerNeuVersionieren(@TempDir Path dir) throws Exception
	{
		// Klassen des Moduls und der gemeinsamen Stammdateien aus dem Build
		Path klassen = Paths.get(PruefAdapter.class.getResource("/de/pridatix/pruefmodul/generiert/stamm/XPMKTStamm.class").toURI())
				.getParent().getParent();
		// The jar gets the module package and the shared stamm package, walked together as one
		// stream.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("pruefung2.16.jar")));
				Stream<Path> dateien = Stream.concat(Files.walk(klassen.resolve("KVDTP0501320167401")), Files.walk(klassen.resolve("stamm"))))
		{
			for (Path datei : (Iterable<Path>) dateien.filter(Files::isRegularFile)::iterator)
			{
				// Entry names are made relative to generiert, with backslashes turned into '/', so
				// the jar layout is the same on every platform.
				jar.putNextEntry(new JarEntry("de/pridatix/pruefmodul/generiert/" + klassen.relativize(datei).toString().replace('\\', '/')));
				jar.write(Files.readAllBytes(datei));
			}
		}
		// This path is relative to the test's working directory and needs the module's build
		// output.
		Files.copy(Paths.get("031_pridatix/target/KVDTP0501320167401/KVDTP0501320167401.bin"), dir.resolve("KVDTP0501320167401.bin"));

		// -v KVDTP05.01/42016/74/01 should give the package KVDTP0501420167401. -p 2.17 should
		// give pruefung2.17.jar and KBV_tabelle2.17.bin.
		assertEquals(0, starte(dir, ClassModifyer.class.getName(), "-j", "pruefung2.16.jar", "-t", "KVDTP0501320167401.bin",
				"-v", "KVDTP05.01/42016/74/01", "-p", "2.17"));

		assertEquals("de.pridatix.pruefmodul.generiert.KVDTP0501420167401",
				PruefAdapter.getPackageName(dir.resolve("KBV_tabelle2.17.bin").toString()));
		try (JarFile jar = new JarFile(dir.resolve("pruefung2.17.jar").toFile()))
		{
			// The renamed package must contain the module's XPMAdapter class.
			assertNotNull(jar.getEntry("de/pridatix/pruefmodul/generiert/KVDTP0501420167401/XPMAdapter.class"));
		}
	}
}
