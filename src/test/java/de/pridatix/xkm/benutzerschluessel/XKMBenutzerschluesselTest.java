/*
 * Generates a personal key pair with the console tool under the identifier Praxis_1. It then
 * checks that xkm.Main can encrypt a sample file and decrypt the result back to identical bytes
 * using the modes the tool registered. The runs must go in order: encryption reads Quelle and
 * writes Verschluesselt/daten.txt.XKM, which decryption consumes to write
 * Entschluesselt/daten.txt.
 */
package de.pridatix.xkm.benutzerschluessel;

import static de.pridatix.xkm.XKMTestumgebung.arbeitsverzeichnis;
import static de.pridatix.xkm.XKMTestumgebung.konfig;
import static de.pridatix.xkm.XKMTestumgebung.starte;
import static de.pridatix.xkm.XKMTestumgebung.testdatei;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.pridatix.xkm.XKMTestumgebung;

/**
 * XKMBenutzerschluessel (Konsole) erzeugt das persoenliche Schluesselpaar und traegt die Modi
 * Verschluesselung/Entschluesselung ein, mit denen xkm.Main dann arbeitet.
 */
class XKMBenutzerschluesselTest
{
	@TempDir
	Path dir;

	/**
	 * Passes the captured program output as the failure message, so a wrong return code shows what
	 * the run printed.
	 */
	private void erwarte(int nRetCode, XKMTestumgebung.Lauf lauf)
	{
		assertEquals(nRetCode, lauf.nRetCode, lauf.sAusgabe);
	}

	@Test
	void benutzerschluesselErzeugenUndVerwenden() throws Exception
	{
		// Set up before any run, since konfig(dir) and every path resolved below refer to this
		// directory.
		arbeitsverzeichnis(dir);

		erwarte(0, starte(dir, "de.pridatix.xkm.benutzerschluessel.XKMBenutzerschluessel", "-c", konfig(dir), "-b", "Praxis_1"));
		// The public key goes to Schluessel, while the private key lands under System/keys with a
		// name marking it as not to be shared.
		assertTrue(Files.isRegularFile(dir.resolve("Schluessel/Praxis_1_oeffentlicher_Schluessel.key")));
		assertTrue(Files.isRegularFile(dir.resolve("System/keys/Praxis_1_privater_Schluessel.NICHT_weitergeben.key")));

		byte[] daten = Files.readAllBytes(testdatei("daten.txt"));
		Files.write(dir.resolve("Quelle/daten.txt"), daten);
		// Encryption appends .XKM to the file name in Verschluesselt, and that file is the input
		// of the next run.
		erwarte(0, starte(dir, "de.pridatix.xkm.Main", "-c", konfig(dir), "-m", "Verschluesselung", "-f", dir.resolve("Quelle/daten.txt").toString(), "-r", "KEIN"));
		erwarte(0, starte(dir, "de.pridatix.xkm.Main", "-c", konfig(dir), "-m", "Entschluesselung", "-f", dir.resolve("Verschluesselt/daten.txt.XKM").toString(), "-r", "KEIN"));
		// Byte-for-byte equality proves the round trip through the newly generated pair.
		assertArrayEquals(daten, Files.readAllBytes(dir.resolve("Entschluesselt/daten.txt")));
	}
}
