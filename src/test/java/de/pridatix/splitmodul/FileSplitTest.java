/*
 * Splits a file with FileSplit in a separate JVM, because that class ends with System.exit, and
 * joins the parts again with FileConcat in this JVM; a second case checks that a split needing too
 * many parts fails and keeps the source.
 */
package de.pridatix.splitmodul;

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
 * FileSplit (Kommandozeile) teilt eine Datei in Teile .001, .002, ...; FileConcat fuegt sie
 * wieder zusammen.
 */
class FileSplitTest
{
	@TempDir
	Path dir;

	@Test
	void teilenUndZusammenfuegen() throws Exception
	{
		byte[] daten = Files.readAllBytes(testdatei("daten.txt"));
		Path quelle = Files.write(dir.resolve("daten.txt"), daten);
		Path teile = Files.createDirectory(dir.resolve("teile"));

		XKMTestumgebung.Lauf lauf = starte(dir, "de.pridatix.splitmodul.FileSplit", quelle.toString(), teile.toString(), "1000");
		assertEquals(0, lauf.nRetCode, lauf.sAusgabe);
		assertTrue(!Files.exists(quelle));
		assertEquals(4, teile.toFile().list().length);
		// daten.txt therefore has 3071 bytes: three 1000-byte parts plus 71 bytes in
		// daten.txt.004.
		assertEquals(71, Files.size(teile.resolve("daten.txt.004")));

		// With the last argument true, the parts are removed after joining, as the empty folder
		// checked below shows.
		assertEquals(0, new FileConcat(teile.toString(), "daten.txt", 4, dir.resolve("ganz.txt").toString(), true).perform());
		assertArrayEquals(daten, Files.readAllBytes(dir.resolve("ganz.txt")));
		assertEquals(0, teile.toFile().list().length);
	}

	@Test
	void mehrTeileAlsNummernBehaeltDieQuelle() throws Exception
	{
		Path quelle = Files.write(dir.resolve("gross.txt"), new byte[1001]);
		Path teile = Files.createDirectory(dir.resolve("teile"));

		// A 1001-byte file cut into one-byte parts would need 1001 parts; the run must end with 5
		// and leave the source in place.
		XKMTestumgebung.Lauf lauf = starte(dir, "de.pridatix.splitmodul.FileSplit", quelle.toString(), teile.toString(), "1");
		assertEquals(5, lauf.nRetCode, lauf.sAusgabe);
		assertTrue(Files.exists(quelle));
	}
}
