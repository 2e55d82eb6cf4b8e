/*
 * Starts ErzeugeSchluesselPaar with the relative directory keys and lists what it wrote. It then
 * deserializes both files to check their key types and modulus size.
 */
package de.pridatix.xkm.utils;

import static de.pridatix.xkm.XKMTestumgebung.starte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.pridatix.xkm.XKMTestumgebung;

/**
 * ErzeugeSchluesselPaar legt ein RSA-2048-Paar mit Zeitstempel-Namen im angegebenen Verzeichnis ab.
 */
class ErzeugeSchluesselPaarTest
{
	@TempDir
	Path dir;

	/**
	 * Deserializes the single object stored in the file.
	 */
	private Object lese(Path datei) throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei.toFile())))
		{
			return in.readObject();
		}
	}

	@Test
	void erzeugtSchluesselpaar() throws Exception
	{
		// The tool receives the relative name keys, so the directory is created under dir first.
		Files.createDirectory(dir.resolve("keys"));
		XKMTestumgebung.Lauf lauf = starte(dir, "de.pridatix.xkm.utils.ErzeugeSchluesselPaar", "keys");
		assertEquals(0, lauf.nRetCode, lauf.sAusgabe);

		String[] namen = dir.resolve("keys").toFile().list();
		// Sorting puts _private before _public because r sorts before u, so namen[0] is the
		// private key.
		Arrays.sort(namen);
		assertEquals(2, namen.length);
		// The name is four digits followed by five two-digit groups, all separated by underscores,
		// and ends in _private.key.
		assertTrue(namen[0].matches("\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d_private\\.key"), namen[0]);
		assertEquals(namen[0].replace("_private", "_public"), namen[1]);
		Object privat = lese(dir.resolve("keys").resolve(namen[0]));
		Object oeffentlich = lese(dir.resolve("keys").resolve(namen[1]));
		assertTrue(privat instanceof PrivateKey && oeffentlich instanceof PublicKey);
		// The key size is read from the bit length of the public key's modulus.
		assertEquals(2048, ((RSAKey)oeffentlich).getModulus().bitLength());
	}
}
