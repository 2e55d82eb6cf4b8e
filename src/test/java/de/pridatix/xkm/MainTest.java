/*
 * Runs xkm.Main in a separate JVM for each call, against a working folder rebuilt per test with
 * key pair A under the test key names and daten.txt in Quelle. Tests encrypt into Verschluesselt,
 * decrypt into Entschluesselt and compare bytes, exit codes and the protocol in Listen; the
 * failure cases alter packets or swap keys between the two steps.
 */
package de.pridatix.xkm;

import static de.pridatix.xkm.XKMTestumgebung.arbeitsverzeichnis;
import static de.pridatix.xkm.XKMTestumgebung.konfig;
import static de.pridatix.xkm.XKMTestumgebung.schluesselAblegen;
import static de.pridatix.xkm.XKMTestumgebung.schluesselPaar;
import static de.pridatix.xkm.XKMTestumgebung.testdatei;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * xkm.Main wie von der Kommandozeile: Ver- und Entschluesselung, Pakete, Protokoll,
 * Servermodus, Abrechnungsmodus und Diskettenbetrieb auf Ordnern.
 */
class MainTest
{
	/**
	 * Static and shared by all tests, so the two key pairs are generated only once per class.
	 */
	@TempDir
	static Path schluessel;
	/**
	 * Each array holds the public key at index 0 and the private key at index 1, as schluesselPaar
	 * fills it.
	 */
	static Path[] paarA, paarB;

	@TempDir
	Path dir;
	byte[] daten;

	@BeforeAll
	static void schluesselErzeugen() throws Exception
	{
		paarA = schluesselPaar(schluessel.resolve("a"));
		paarB = schluesselPaar(schluessel.resolve("b"));
	}

	/**
	 * Each test gets a fresh dir, so the folders, the rewritten config.xml and the key files are
	 * recreated every time.
	 */
	@BeforeEach
	void umgebung() throws Exception
	{
		arbeitsverzeichnis(dir);
		schluesselAblegen(paarA, dir, "Oeffentlich_Testschluessel_V01.pub", "Privat_Testschluessel_V01.key");
		daten = Files.readAllBytes(testdatei("daten.txt"));
		Files.write(dir.resolve("Quelle/daten.txt"), daten);
	}

	/**
	 * Prepends -c with this test's config.xml; sEingabe becomes the child's standard input, and
	 * null sends nothing.
	 */
	private XKMTestumgebung.Lauf xkm(String sEingabe, String... args) throws Exception
	{
		List<String> liste = new ArrayList<>(List.of("-c", konfig(dir)));
		liste.addAll(Arrays.asList(args));
		return XKMTestumgebung.starte(dir, sEingabe, List.of(), "de.pridatix.xkm.Main", liste.toArray(new String[0]));
	}

	/**
	 * Passes the captured process output as the failure message, so a wrong exit code shows what
	 * Main printed.
	 */
	private void erwarte(int nRetCode, XKMTestumgebung.Lauf lauf)
	{
		assertEquals(nRetCode, lauf.nRetCode, lauf.sAusgabe);
	}

	private String protokoll(String sName) throws Exception
	{
		return Files.readString(dir.resolve("Listen/" + sName), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Encrypts the whole Quelle folder with -g 1000, which splits the result into packets of at
	 * most 1000 bytes each.
	 */
	private void inPaketeVerschluesseln() throws Exception
	{
		erwarte(0, xkm(null, "-m", "TEST_Verschluesselung", "-f", dir.resolve("Quelle").toString(), "-g", "1000", "-r", "KEIN"));
	}

	@Test
	void dateiVerschluesselnUndEntschluesseln() throws Exception
	{
		// -r picks the protocol format: TEXT writes Listen/Protokoll.txt and PDF writes
		// Listen/Protokoll.pdf.
		erwarte(0, xkm(null, "-m", "TEST_Verschluesselung", "-f", dir.resolve("Quelle/daten.txt").toString(), "-r", "TEXT"));
		Path verschluesselt = dir.resolve("Verschluesselt/daten.txt.XKM");
		assertTrue(Files.isRegularFile(verschluesselt));
		assertTrue(protokoll("Protokoll.txt").contains("Endstatus: 0 - ok"));

		erwarte(0, xkm(null, "-m", "TEST_Entschluesselung", "-f", verschluesselt.toString(), "-r", "PDF"));
		assertArrayEquals(daten, Files.readAllBytes(dir.resolve("Entschluesselt/daten.txt")));
		assertTrue(protokoll("Protokoll.pdf").startsWith("%PDF"));
	}

	@Test
	void ordnerInPaketenUndZurueck() throws Exception
	{
		inPaketeVerschluesseln();
		File[] pakete = dir.resolve("Verschluesselt").toFile().listFiles();
		assertTrue(pakete.length > 2);
		// The pattern allows only .001 to .009, so together with the check above, daten.txt must
		// give three to nine packets.
		for (File paket : pakete)
			assertTrue(paket.getName().matches("daten\\.txt\\.XKM\\.00\\d") && paket.length() <= 1000, paket.getName());

		erwarte(0, xkm(null, "-m", "TEST_Entschluesselung", "-f", dir.resolve("Verschluesselt").toString(), "-r", "TEXT"));
		assertArrayEquals(daten, Files.readAllBytes(dir.resolve("Entschluesselt/daten.txt")));
		// Decrypting the folder reassembles all packets, and the protocol reports how many were
		// joined.
		assertTrue(protokoll("Protokoll.txt").contains(pakete.length + " Pakete vereinigt"));
	}

	@Test
	void fremderSchluesselIstSchluesselfehler() throws Exception
	{
		erwarte(0, xkm(null, "-m", "TEST_Verschluesselung", "-f", dir.resolve("Quelle/daten.txt").toString(), "-r", "KEIN"));
		// Installing pair B after encryption means the private key no longer matches the public
		// key used to encrypt.
		schluesselAblegen(paarB, dir, "Oeffentlich_Testschluessel_V01.pub", "Privat_Testschluessel_V01.key");

		erwarte(6, xkm(null, "-m", "TEST_Entschluesselung", "-f", dir.resolve("Verschluesselt/daten.txt.XKM").toString(), "-r", "TEXT"));
		assertTrue(protokoll("Protokoll.txt").contains("Endstatus: 6 - Schluesselproblem"));
		assertTrue(!Files.exists(dir.resolve("Entschluesselt/daten.txt")));
	}

	@Test
	void veraendertesPaketFaelltBeiDerPruefsummeAuf() throws Exception
	{
		inPaketeVerschluesseln();
		Path paket = dir.resolve("Verschluesselt/daten.txt.XKM.003");
		byte[] b = Files.readAllBytes(paket);
		// Flips the lowest bit of the byte 100 positions past the header of the third packet;
		// decryption started at .001 must still reach it and end with 11.
		b[Main.cHEADERSIZE + 100] ^= 0x01;
		Files.write(paket, b);

		erwarte(11, xkm(null, "-m", "TEST_Entschluesselung", "-f", dir.resolve("Verschluesselt/daten.txt.XKM.001").toString(), "-r", "KEIN"));
	}

	@Test
	void fehlendesFolgepaket() throws Exception
	{
		inPaketeVerschluesseln();
		Files.delete(dir.resolve("Verschluesselt/daten.txt.XKM.002"));

		// With .002 gone, the follow-up packets after the first one cannot be joined, and the run
		// ends with 9.
		erwarte(9, xkm(null, "-m", "TEST_Entschluesselung", "-f", dir.resolve("Verschluesselt/daten.txt.XKM.001").toString(), "-r", "KEIN"));
	}

	@Test
	void unbekannteOptionIstFehler() throws Exception
	{
		erwarte(3, xkm(null, "-w"));
	}

	@Test
	void servermodusEinzellauf() throws Exception
	{
		// A second file shows that server mode processes every file in Quelle without -f.
		Files.writeString(dir.resolve("Quelle/zweite.txt"), "zweite Datei\r\n");

		erwarte(0, xkm(null, "-s", "-e", "-m", "TEST_Verschluesselung", "-r", "TEXT"));
		for (String s : new String[] { "daten.txt", "zweite.txt" })
		{
			assertTrue(Files.isRegularFile(dir.resolve("Verschluesselt/" + s + ".XKM")), s);
			assertTrue(Files.isRegularFile(dir.resolve("Bearbeitet/Verschluesselung/" + s)), s);
			assertTrue(protokoll(s + "_Protokoll.txt").contains("Endstatus: 0 - ok"), s);
		}
		// Processed sources are moved to Bearbeitet/Verschluesselung, which leaves Quelle empty.
		assertEquals(0, dir.resolve("Quelle").toFile().list().length);
	}

	@Test
	void abrechnungMitKommunikationssatzKomprimierungUndSchluesselbund() throws Exception
	{
		schluesselAblegen(paarA, dir, "Oeffentlich_KV.pub", "Privat_KV_V10.key");
		// Pair B's private key is stored as the older V09 key and does not fit the data; the
		// protocol must name Privat_KV_V10.key.
		Files.copy(paarB[1], dir.resolve("System/keys/Privat_KV_V09.key"));
		byte[] abrechnung = Files.readAllBytes(testdatei("Z01abrech.con"));
		Files.write(dir.resolve("Quelle/Z01abrech.con"), abrechnung);

		erwarte(0, xkm(null, "-m", "Abrechnungs_Verschluesselung", "-f", dir.resolve("Quelle/Z01abrech.con").toString(),
				"-i", testdatei("pruefinfo.txt").toAbsolutePath().toString(), "-q", "ja", "-r", "KEIN"));
		Path verschluesselt = dir.resolve("Verschluesselt/Z01abrech.con.XKM");
		// Reads the first cHEADERSIZE bytes as text; the header must begin with the doctor number
		// line.
		String sHeader = new String(Files.readAllBytes(verschluesselt), 0, Main.cHEADERSIZE, StandardCharsets.ISO_8859_1);
		assertTrue(sHeader.startsWith("Arztnummer/BSNR: 123456700"), sHeader);

		erwarte(0, xkm(null, "-m", "Abrechnungs_Entschluesselung", "-f", verschluesselt.toString(), "-r", "TEXT"));
		String sErgebnis = Files.readString(dir.resolve("Entschluesselt/Z01abrech.con"), StandardCharsets.ISO_8859_1);
		// Decryption returns the billing file with one extra line, ending in CR LF, appended after
		// its last byte.
		assertEquals(new String(abrechnung, StandardCharsets.ISO_8859_1) + "0149999Pruefinfo\r\n", sErgebnis);
		assertTrue(protokoll("Protokoll.txt").contains("Privat_KV_V10.key"));
	}

	@Test
	void diskettenbetriebAufOrdnern() throws Exception
	{
		Path diskette = Files.createDirectory(dir.resolve("Diskette"));

		// Newlines on standard input answer the prompts of disk mode, and -v names the folder that
		// serves as the disk.
		erwarte(0, xkm("\n\n\n", "-m", "TEST_Verschluesselung", "-f", dir.resolve("Quelle/daten.txt").toString(),
				"-d", "ja", "-g", "Diskette", "-v", diskette.toString(), "-r", "KEIN"));
		assertTrue(Files.isRegularFile(diskette.resolve("daten.txt.XKM")));

		erwarte(0, xkm("\n", "-m", "TEST_Entschluesselung", "-f", diskette + "/", "-d", "ja", "-g", "Diskette", "-r", "KEIN"));
		assertArrayEquals(daten, Files.readAllBytes(dir.resolve("Entschluesselt/daten.txt")));
	}
}
