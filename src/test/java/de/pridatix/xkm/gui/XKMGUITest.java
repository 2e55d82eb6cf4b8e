/*
 * Exercises the main window end to end. It stores a test key pair, adds two bearbeitet paths to
 * config.xml, and picks the source file through the chooser opened by the ... button. It then
 * starts encryption and waits for the status label. Finally it switches the protocol format to
 * TEXT in the options dialog and saves. The closing checks show that saving rewrote the
 * configuration with the new format while keeping both added paths.
 */
package de.pridatix.xkm.gui;

import static de.pridatix.xkm.XKMTestumgebung.arbeitsverzeichnis;
import static de.pridatix.xkm.XKMTestumgebung.finde;
import static de.pridatix.xkm.XKMTestumgebung.konfig;
import static de.pridatix.xkm.XKMTestumgebung.schluesselAblegen;
import static de.pridatix.xkm.XKMTestumgebung.schluesselPaar;
import static de.pridatix.xkm.XKMTestumgebung.testdatei;
import static de.pridatix.xkm.XKMTestumgebung.warteAufFenster;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Hauptfenster XKMGUI (braucht ein Display, z.B. xvfb-run): Datei waehlen, verschluesseln,
 * Optionen aendern und sichern.
 */
class XKMGUITest
{
	@TempDir
	Path dir;

	@Test
	void dateiWaehlenVerschluesselnUndOptionenSichern() throws Exception
	{
		arbeitsverzeichnis(dir);
		schluesselAblegen(schluesselPaar(dir.resolve("paar")), dir, "Oeffentlich_Testschluessel_V01.pub", "Privat_Testschluessel_V01.key");
		Path konfig = dir.resolve("Konfig/config.xml");
		String sBearbeitet = "<bearbeitet_verschluesselung>" + dir.resolve("Bearbeitet") + "</bearbeitet_verschluesselung>";
		// The path contains ü and an escaped ampersand, so the saved configuration must keep both
		// the Latin-1 character and the XML escaping; the last assertion compares this exact text.
		String sBearbeitetEnt = "<bearbeitet_entschluesselung>" + dir.resolve("Bearbeitet Müller &amp; Co") + "</bearbeitet_entschluesselung>";
		// Read and written as ISO-8859-1 so the ü survives; the two elements are inserted just
		// before the closing Konfiguration tag.
		Files.writeString(konfig, Files.readString(konfig, StandardCharsets.ISO_8859_1).replace("</Konfiguration>", sBearbeitet + "\n" + sBearbeitetEnt + "\n</Konfiguration>"), StandardCharsets.ISO_8859_1);
		Path quelle = Files.copy(testdatei("daten.txt"), dir.resolve("Quelle/daten.txt"));

		XKMGUI[] gui = new XKMGUI[1];
		// Constructed on the event thread; the array carries the window out of the lambda.
		SwingUtilities.invokeAndWait(() -> gui[0] = new XKMGUI(new String[] { "-c", konfig(dir), "-m", "TEST_Verschluesselung" }));
		// Clicked asynchronously because the click opens a chooser dialog, which the test then
		// waits for as a showing JDialog.
		SwingUtilities.invokeLater(() -> finde(gui[0].getContentPane(), JButton.class, "...").doClick());
		JDialog auswahl = warteAufFenster(JDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser fc = finde(auswahl.getContentPane(), JFileChooser.class, null);
			fc.setSelectedFile(quelle.toFile());
			// approveSelection confirms the chooser as if Open were pressed, handing the chosen
			// file to the window.
			fc.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> gui[0].jButtonStarten.doClick());
		// Encryption finishes in the background: the loop polls the status label every 100 ms for
		// at most 600 rounds, about 60 seconds. After that, the assertion reports whatever text
		// the label shows.
		for (int i = 0; i < 600 && !gui[0].jLabelStatus2.getText().startsWith("Erfolgreich"); i++)
			Thread.sleep(100);

		assertEquals("Erfolgreich verschlüsselt", gui[0].jLabelStatus2.getText());
		assertTrue(Files.isRegularFile(dir.resolve("Verschluesselt/daten.txt.XKM")));
		// Besides the .XKM file, a PDF protocol is expected in Listen.
		assertTrue(Files.isRegularFile(dir.resolve("Listen/Protokoll.pdf")));

		// Again asynchronous, since the menu item opens the options dialog that the test must find
		// next.
		SwingUtilities.invokeLater(() -> gui[0].getJMenuItemOptionen().doClick());
		XKMGUIOptionen optionen = warteAufFenster(XKMGUIOptionen.class);
		SwingUtilities.invokeAndWait(() -> {
			finde(optionen.getContentPane(), JRadioButton.class, "TEXT").doClick();
			finde(optionen.getContentPane(), JButton.class, "Sichern").doClick();
		});
		SwingUtilities.invokeAndWait(() -> gui[0].dispose());

		String sKonfig = Files.readString(konfig, StandardCharsets.ISO_8859_1);
		// The options dialog closes itself after Sichern.
		assertTrue(!optionen.isDisplayable());
		assertTrue(sKonfig.contains("<protokollformat>TEXT</protokollformat>"), sKonfig);
		assertTrue(sKonfig.contains(sBearbeitet), sKonfig);
		assertTrue(sKonfig.contains(sBearbeitetEnt), sKonfig);
	}
}
