/*
 * Runs the Crypto self-test entry point on a fresh key pair and checks that the decrypted output
 * reproduces the sample file exactly.
 */
package de.pridatix.xkm.krypto;

import static de.pridatix.xkm.XKMTestumgebung.schluesselPaar;
import static de.pridatix.xkm.XKMTestumgebung.testdatei;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Selbsttest Crypto.main: verschluesselt und entschluesselt eine Datei mit einem Schluesselpaar.
 */
class CryptoTest
{
	@TempDir
	Path dir;

	@Test
	void selbsttestVerschluesseltUndEntschluesselt() throws Exception
	{
		Path[] paar = schluesselPaar(dir.resolve("keys"));
		Path verschluesselt = dir.resolve("daten.enc");
		Path entschluesselt = dir.resolve("daten.dec");

		// Argument order: the two key files from schluesselPaar (paar[0] serves as the public key
		// in the other tests), the input, the encrypted output, then the decrypted output.
		Crypto.main(new String[] { paar[0].toString(), paar[1].toString(), testdatei("daten.txt").toString(),
				verschluesselt.toString(), entschluesselt.toString() });

		// Only the decrypted file is compared; the encrypted file itself is not inspected.
		assertArrayEquals(Files.readAllBytes(testdatei("daten.txt")), Files.readAllBytes(entschluesselt));
	}
}
