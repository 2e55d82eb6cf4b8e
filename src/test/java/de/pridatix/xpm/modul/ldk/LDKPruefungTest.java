/*
 * Runs the LDK module's checks through Main.start: the LDT file, the PDF formal check, the PDF
 * content check and LDT against PDF. It uses a configuration written once into a static temporary
 * folder. pruefe puts "-c" and that configuration in front of the given arguments, starts a new
 * Main, reads the error list as ISO-8859-1 and asserts the return code. It then returns the list
 * text, so each test can check for or against message numbers. The context class loader is
 * replaced once before all tests and restored after them.
 */
package de.pridatix.xpm.modul.ldk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.Main;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Die Prüfungen des LDK-Moduls über Main.start: LDT-Datei, PDF formal (-x), PDF inhaltlich (-i)
 * und LDT gegen PDF (-y). Der Datencontainer wird vorab vom Generator des Moduls geschrieben.
 */
class LDKPruefungTest {

	/**
	 * Resolved to absolute paths once, from the working directory, so the paths written into the
	 * configuration stay valid.
	 */
	private static final Path MODUL = Paths.get("039_ldk").toAbsolutePath();
	private static final Path DATEN = Paths.get("src/test/resources/ldk").toAbsolutePath();

	@TempDir
	static Path dir;

	private static ClassLoader kontextLoader;

	@BeforeAll
	static void vorbereiten() throws Exception {
		Main.m_bSystemExit = false;
		kontextLoader = Thread.currentThread().getContextClassLoader();
		// The parent here is the test class's own loader, not the previous context loader.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(
				new URL[] { MODUL.resolve("src/main/resources").toUri().toURL() },
				LDKPruefungTest.class.getClassLoader()));
		// Datencontainer 039_ldk/target/ldk.bin: vom Build mit dem Generator des Moduls geschrieben
		Files.writeString(dir.resolve("konfig.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<konfiguration>"
				+ "<grundeinstellung><pruefschema>" + MODUL.resolve("src/main/buildResources/ldtdata.xsd")
				+ "</pruefschema><info>ja</info><warnungen>ja</warnungen><fehler>ja</fehler><log_datei>"
				+ dir.resolve("XPM.log") + "</log_datei></grundeinstellung><eingabedateien><kbv_tabelle>"
				+ MODUL.resolve("target/ldk.bin") + "</kbv_tabelle></eingabedateien><ausgabedateien>"
				+ "<FehlerListe Format=\"XML\">" + dir.resolve("FehlerListe.xml") + "</FehlerListe>"
				+ "<StatistikListe Format=\"XML\">" + dir.resolve("Statistik.xml") + "</StatistikListe>"
				+ "</ausgabedateien></konfiguration>");
	}

	@AfterAll
	static void aufraeumen() {
		Thread.currentThread().setContextClassLoader(kontextLoader);
	}

	/** Startet eine Prüfung und liefert den Inhalt der Fehlerliste. */
	private static String pruefe(int nErwartet, String... args) throws Exception {
		// Example: pruefe(0, "-f", x) builds ["-c", <folder>/konfig.xml, "-f", x].
		String[] aufruf = new String[args.length + 2];
		aufruf[0] = "-c";
		aufruf[1] = dir.resolve("konfig.xml").toString();
		System.arraycopy(args, 0, aufruf, 2, args.length);
		new Main().start(aufruf, new XPMAdapter());
		String sFehlerListe = new String(Files.readAllBytes(dir.resolve("FehlerListe.xml")), StandardCharsets.ISO_8859_1);
		// The error list is passed as the message, so a wrong return code shows the full list.
		assertEquals(nErwartet, Main.m_nReturn, sFehlerListe);
		return sFehlerListe;
	}

	@Test
	void ldtPruefung() throws Exception {
		assertTrue(pruefe(0, "-f", DATEN.resolve("Z0100001.ldt").toString()).contains("LDT-GESAMT"));
		assertTrue(pruefe(2, "-f", DATEN.resolve("Z0100002.ldt").toString()).contains("BAS-E157"));
		assertTrue(pruefe(2, "-f", DATEN.resolve("Z0100003.ldt").toString()).contains("BAS-FSA"));
	}

	@Test
	void pdfFormalePruefung() throws Exception {
		// The second document differs only by the third argument. It must end with code 2 and a
		// KBV-PDF-1 message, while the first must produce no KBV-PDF- message at all.
		File muster10 = MusterPdfErzeuger.erzeuge(dir.resolve("Muster10.pdf").toFile(), "10", null);
		File unvollstaendig = MusterPdfErzeuger.erzeuge(dir.resolve("Muster10_3101.pdf").toFile(), "10", "3101_Name");
		assertFalse(pruefe(0, "-x", "-f", muster10.toString()).contains("KBV-PDF-"));
		assertTrue(pruefe(2, "-x", "-f", unvollstaendig.toString()).contains("KBV-PDF-1"));
	}

	@Test
	void pdfInhaltlichePruefung() throws Exception {
		File muster10A = MusterPdfErzeuger.erzeuge(dir.resolve("Muster10A.pdf").toFile(), "10A", null);
		assertFalse(pruefe(0, "-i", "-f", muster10A.toString()).contains("KBV-PDFLDT-KV"));
		// ASV (weitere Kennzeichen 1): die LANR beginnt mit sechs 5 und hat keine Prüfziffer
		File asv = dir.resolve("Muster10A_asv.pdf").toFile();
		// Loads the valid 10A form, changes two fields and saves the result under a new name,
		// leaving muster10A unchanged.
		try (PDDocument doc = PDDocument.load(muster10A)) {
			PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
			form.getField("0000_weitere_Kennzeichen").setValue("1");
			form.getField("0000_LebenslangeArztnummer").setValue("555555012");
			doc.save(asv);
		}
		// Only the absence of KBV-PDFLDT-KV-007 and a return code of 0 are required here.
		assertFalse(pruefe(0, "-i", "-f", asv.toString()).contains("KBV-PDFLDT-KV-007"));
	}

	@Test
	void ldtGegenPdf() throws Exception {
		File muster10 = MusterPdfErzeuger.erzeuge(dir.resolve("Muster10_ldt.pdf").toFile(), "10", null);
		// -y takes the PDF path, and -f the LDT file it is compared with.
		assertFalse(pruefe(0, "-y", muster10.toString(), "-f", DATEN.resolve("Z0100004.ldt").toString())
				.contains("KBV-PDFLDT-"));
	}
}
