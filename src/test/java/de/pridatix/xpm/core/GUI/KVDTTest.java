package de.pridatix.xpm.core.GUI;

import static de.pridatix.xpm.core.GUI.FensterHilfe.bestaetigeMeldung;
import static de.pridatix.xpm.core.GUI.FensterHilfe.button;
import static de.pridatix.xpm.core.GUI.FensterHilfe.menuEintrag;
import static de.pridatix.xpm.core.GUI.FensterHilfe.modulEinbinden;
import static de.pridatix.xpm.core.GUI.FensterHilfe.warteAufFenster;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.pruefung.XPMProgress;
import de.pridatix.xpm.modul.kvdt.praxis.XPMProfile;
import de.pridatix.xpm.modul.kvdt.praxis.start.StartGUI;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * KVDT-Fenster (braucht ein Display, z.B. xvfb-run). Den Datencontainer schreibt der Build nach
 * 032_kvdt/target; die Konfiguration ist eine Kopie der des Moduls mit den Listen im temporären
 * Verzeichnis.
 */
class KVDTTest
{
	@TempDir
	Path dir;

	/**
	 * The context loader is per thread, so it is restored after each test; otherwise the next test
	 * would inherit the module's loader.
	 */
	private ClassLoader alterLoader;

	@BeforeEach
	void modulLaden() throws Exception
	{
		alterLoader = modulEinbinden("032_kvdt");
	}

	@AfterEach
	void fensterSchliessen() throws Exception
	{
		// Disposes windows left open, also by a failed test, so warteAufFenster in the next test
		// cannot find a stale one.
		for (KVDT kvdt : FensterHilfe.alleFenster(KVDT.class))
			SwingUtilities.invokeAndWait(kvdt::dispose);
		// Resets static state shared between tests so the next run starts without the loaded
		// profile or old progress.
		XPMProfile.getInstance().unload();
		PruefEventHandler.progress_ = new XPMProgress();
		Thread.currentThread().setContextClassLoader(alterLoader);
	}

	@Test
	void abrechnungPruefen() throws Exception
	{
		Path konfig = dir.resolve("kvdt_praxis.xml");
		// Redirects the list paths of the module config into the temporary directory; read and
		// written as ISO-8859-1.
		Files.writeString(konfig, Files.readString(Path.of("032_kvdt/src/main/config/kvdt_praxis.xml"), StandardCharsets.ISO_8859_1)
			.replace("032_kvdt/target/Listen/", dir + "/"), StandardCharsets.ISO_8859_1);
		// die Regel "Datum nicht in der Zukunft" hängt vom Tagesdatum ab
		StartGUI.main(new String[] { "-c", konfig.toString(), "-d", "deactivateR304=ja",
									 "-f", "src/test/resources/kvdt/Z01721234500_02.07.2026_10.00.CON" });
		KVDT kvdt = warteAufFenster(KVDT.class);
		// Der Testthread drückt "Starten", damit der Prüfthread den Classloader des Moduls erbt
		button(kvdt.getContentPane(), JButton.class, " Starten ").doClick();

		assertEquals("Die Prüfung wurde mit dem Status 'Ok' beendet.", bestaetigeMeldung());
		// Waits for the check thread, so nRet_ and the list file are final before they are
		// checked.
		kvdt.pruefThread_.join();
		// Status Ok goes with return code 0.
		assertEquals(0, kvdt.nRet_);
		assertTrue(Files.isRegularFile(dir.resolve("FehlerListe.pdf")));
		assertTrue(menuEintrag(kvdt, "Ansicht", "Scheinabgabeliste").isEnabled());
	}
}
