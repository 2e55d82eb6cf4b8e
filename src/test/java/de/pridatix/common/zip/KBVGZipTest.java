/*
 * Round-trips a test file through KBVGZip: zipFile packs the input into a .gz next to it, checked
 * by decompressing with GZIPInputStream, and unzipFile on that .gz restores the original bytes
 * under the original name.
 */
package de.pridatix.common.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Eine Datei wird mit GZip gepackt (-z) und wieder entpackt (-u).
 */
class KBVGZipTest
{
	@Test
	void packenUndEntpacken(@TempDir Path dir) throws Exception
	{
		Path datei = dir.resolve("Aabrech.con");
		byte[] aInhalt = Files.readAllBytes(Paths.get(getClass().getResource("/tools/Aabrech.con").toURI()));
		Files.write(datei, aInhalt);

		KBVGZip packer = new KBVGZip();
		packer.sInputFile = datei.toString();
		assertEquals(0, packer.zipFile());
		Path gz = dir.resolve("Aabrech.con.gz");
		try (InputStream gzip = new GZIPInputStream(Files.newInputStream(gz)))
		{
			assertArrayEquals(aInhalt, gzip.readAllBytes());
		}

		// The original is deleted first, so the final comparison can only pass if unzipFile
		// recreated it.
		Files.delete(datei);
		KBVGZip entpacker = new KBVGZip();
		entpacker.sInputFile = gz.toString();
		assertEquals(0, entpacker.unzipFile());
		assertArrayEquals(aInhalt, Files.readAllBytes(datei));
	}
}
