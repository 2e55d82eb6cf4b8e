/*
 * Builds a minimal xkmonline.jar holding the key configuration, internal modes, report file and
 * one public key. It then starts XKMOnline in a child JVM whose java.io.tmpdir points to a fresh
 * folder. Once the output shows Programm beendet, the test checks the KBV/XKM tree created under
 * that folder and the schluesseldatei path written into config.xml. The child process is destroyed
 * whatever the outcome.
 */
package de.pridatix.xkm.online;

import static de.pridatix.xkm.XKMTestumgebung.XKM;
import static de.pridatix.xkm.XKMTestumgebung.jasper;
import static de.pridatix.xkm.XKMTestumgebung.schluesselPaar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * XKMOnline (braucht ein Display, z.B. xvfb-run): legt aus xkmonline.jar den Verzeichnisbaum
 * unter java.io.tmpdir an, schreibt config.xml und oeffnet das Hauptfenster.
 */
class XKMOnlineTest
{
	@TempDir
	Path dir;

	/**
	 * Writes the whole file as one jar entry under the given name, closing the entry before the
	 * next one starts.
	 */
	private void eintrag(JarOutputStream jar, String sName, Path datei) throws Exception
	{
		jar.putNextEntry(new JarEntry(sName));
		jar.write(Files.readAllBytes(datei));
		jar.closeEntry();
	}

	@Test
	void richtetVerzeichnisseEinUndStartetFenster() throws Exception
	{
		Path[] paar = schluesselPaar(dir.resolve("paar"));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("xkmonline.jar"))))
		{
			eintrag(jar, "schluessel.xml", XKM.resolve("Konfig/schluessel.xml"));
			eintrag(jar, "schluesselintern.xml", XKM.resolve("System/schluesselintern.xml"));
			eintrag(jar, "XKMProtokoll.jasper", jasper());
			eintrag(jar, "Oeffentlich_Testschluessel_V01.pub", paar[0]);
		}
		Path tmp = Files.createDirectory(dir.resolve("tmp"));
		Path ausgabe = dir.resolve("ausgabe.txt");
		// Uses the running JVM's java binary and redirects tmpdir into the test folder. The class
		// path comes from surefire.test.class.path when set, else from java.class.path. The
		// working directory is dir, where the jar was written, and stderr is merged into
		// ausgabe.txt, which is polled below.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.io.tmpdir=" + tmp, "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				"de.pridatix.xkm.online.XKMOnline").directory(dir.toFile()).redirectErrorStream(true).redirectOutput(ausgabe.toFile()).start();
		try
		{
			// Polls at 100 ms for up to 600 rounds while the process lives; the assertion then
			// requires the process still to be running and the message to be present.
			for (int i = 0; i < 600 && p.isAlive() && !Files.readString(ausgabe).contains("Programm beendet"); i++)
				Thread.sleep(100);
			String sAusgabe = Files.readString(ausgabe);
			assertTrue(p.isAlive() && sAusgabe.contains("Programm beendet"), sAusgabe);

			Path xkm = tmp.resolve("KBV/XKM");
			// Each folder and copied file is checked separately, with its relative path as the
			// failure message.
			for (String s : new String[] { "Quelle", "Verschluesselt", "Entschluesselt", "Ausschuss", "Listen", "System/work",
					"System/disk", "Konfig/schluessel.xml", "System/schluesselintern.xml", "System/XKMProtokoll.jasper",
					"System/keys/Oeffentlich_Testschluessel_V01.pub" })
				assertTrue(Files.exists(xkm.resolve(s)), s);
			String sKonfig = Files.readString(xkm.resolve("Konfig/config.xml"), StandardCharsets.ISO_8859_1);
			assertTrue(sKonfig.contains("<schluesseldatei>" + xkm.resolve("Konfig/schluessel.xml") + "</schluesseldatei>"), sKonfig);
		}
		finally
		{
			// Runs even when an assertion fails, so no child JVM outlives the test.
			p.destroy();
		}
	}
}
