/*
 * Drives the Swing window of the XML check modules with the rheumatoid arthritis module through
 * StartGUI.main. A before-each step copies the module configuration into a temporary folder,
 * redirecting its paths and list formats. The tests then click buttons and menu entries and
 * confirm messages through FensterHilfe, and an after-each step disposes every XPM window, unloads
 * the profile, resets the shared progress object and restores the context class loader. Component
 * changes go through SwingUtilities, and a call that opens a modal dialog is queued with
 * invokeLater so the test thread can go on to wait for the dialog.
 */
package de.pridatix.xpm.core.GUI;

import static de.pridatix.xpm.core.GUI.FensterHilfe.alle;
import static de.pridatix.xpm.core.GUI.FensterHilfe.bestaetigeMeldung;
import static de.pridatix.xpm.core.GUI.FensterHilfe.button;
import static de.pridatix.xpm.core.GUI.FensterHilfe.menuEintrag;
import static de.pridatix.xpm.core.GUI.FensterHilfe.modulEinbinden;
import static de.pridatix.xpm.core.GUI.FensterHilfe.warteAufFenster;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.pruefung.XPMProgress;
import de.pridatix.xpm.modul.dmp.rheuma.XPMProfile;
import de.pridatix.xpm.modul.dmp.rheuma.start.StartGUI;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fenster der XML-Prüfmodule mit dem Modul DMP Rheumatoide Arthritis (braucht ein Display, z.B.
 * xvfb-run). Den Datencontainer schreibt der Build nach 027_rheuma/target; die Konfiguration ist
 * eine Kopie der des Moduls, deren Ordner und Listen (als PDF) im temporären Verzeichnis liegen.
 */
class XPMTest
{
	/**
	 * Relative to the working directory in which the tests run.
	 */
	private static final String cDOKUMENT = "src/test/resources/rheuma/123456789_7654321_20240115.EERA";

	@TempDir
	Path dir;

	/**
	 * Copy of the module configuration inside the temporary folder, which the options test also
	 * reads back after saving.
	 */
	private Path konfig;
	/**
	 * Class loader returned by modulEinbinden, set back as the thread's context loader after each
	 * test.
	 */
	private ClassLoader alterLoader;

	@BeforeEach
	void konfigurationKopieren() throws Exception
	{
		alterLoader = modulEinbinden("027_rheuma");
		// The four folders must exist because the copied configuration points its input, result
		// and list paths into the temporary folder.
		for (String sOrdner : new String[] { "eingang", "ok", "fehler", "listen" })
			Files.createDirectories(dir.resolve(sOrdner));
		konfig = dir.resolve("konfig_rheuma.xml");
		// Each occurrence of 027_rheuma/target/pruefung/ becomes the temporary folder,
		// Format="XML" becomes Format="PDF", and text ending in .xml before a closing tag now ends
		// in .pdf, so a list such as listen/FehlerListe.pdf is written there. Reading and writing
		// with ISO-8859-1 keeps every byte, umlauts included, unchanged.
		Files.writeString(konfig, Files.readString(Path.of("027_rheuma/src/main/config/konfig_rheuma.xml"), StandardCharsets.ISO_8859_1)
			.replace("027_rheuma/target/pruefung/", dir + "/")
			.replace("Format=\"XML\"", "Format=\"PDF\"").replace(".xml</", ".pdf</"), StandardCharsets.ISO_8859_1);
	}

	@AfterEach
	void fensterSchliessen() throws Exception
	{
		// invokeAndWait disposes each window on the event thread and returns only after that is
		// done, so the unload below does not overlap with Swing work.
		for (XPM xpm : FensterHilfe.alleFenster(XPM.class))
			SwingUtilities.invokeAndWait(xpm::dispose);
		XPMProfile.getInstance().unload();
		// The static progress field is replaced so the next test does not start from this test's
		// progress state.
		PruefEventHandler.progress_ = new XPMProgress();
		Thread.currentThread().setContextClassLoader(alterLoader);
	}

	@Test
	void dokumentPruefenUndPruefprotokoll() throws Exception
	{
		// -c names the copied configuration and -f the document to check, so the window opens with
		// that document selected.
		StartGUI.main(new String[] { "-c", konfig.toString(), "-f", cDOKUMENT });
		XPM xpm = warteAufFenster(XPM.class);
		// Der Testthread drückt "Starten", damit der Prüfthread den Classloader des Moduls erbt
		button(xpm.getContentPane(), JButton.class, " Starten ").doClick();

		// Kopfdatum in der Zukunft, Dateiname, Dokumentationsintervall (Fehler); unbekannter Kostenträger (Warnung)
		assertEquals("Die Prüfung wurde mit dem Status 'Fehlerhaft' beendet.", bestaetigeMeldung());
		// The message is confirmed before the join, so the check thread is not held by it. After
		// the join, nRet_, the labels and the PDF list are final.
		xpm.pruefThread_.join();
		assertEquals(2, xpm.nRet_);
		// labelTexte joins the value labels, so "Fehlerhaft 3 1" stands for the status, three
		// errors and one warning.
		assertTrue(labelTexte(xpm).contains("Fehlerhaft 3 1"), labelTexte(xpm));
		assertTrue(Files.isRegularFile(dir.resolve("listen/FehlerListe.pdf")));
		assertTrue(menuEintrag(xpm, "Ansicht", "Prüfprotokoll").isEnabled());
		assertTrue(menuEintrag(xpm, "Ansicht", "Fehlerstatistik").isEnabled());
	}

	@Test
	void optionenAendernUndSpeichern() throws Exception
	{
		StartGUI.main(new String[] { "-c", konfig.toString() });
		XPM xpm = warteAufFenster(XPM.class);
		// invokeLater lets the click run on the event thread without the test thread waiting for
		// it, so the dialog it opens cannot block the test.
		SwingUtilities.invokeLater(() -> menuEintrag(xpm, "Prüfung", "Optionen...").doClick());
		Konfiguration dialog = warteAufFenster(Konfiguration.class);

		// Every step runs on the event thread, and invokeAndWait returns only after Ok has been
		// handled, so the assertions below see the saved result.
		SwingUtilities.invokeAndWait(() -> {
			JTree baum = alle(dialog.getContentPane(), JTree.class).get(0);
			baum.setSelectionPath(pfad(baum, "Grundeinstellung", "Fehlerausgabe"));
			// Only the visible combo box whose fourth entry is "Nur Fehler" is switched to that
			// entry. The saved configuration is then expected to hold nein for both info and
			// warnungen.
			for (JComboBox<?> combo : alle(dialog.getContentPane(), JComboBox.class))
				if (combo.isShowing() && "Nur Fehler".equals(combo.getItemAt(3)))
					combo.setSelectedIndex(3);
			button(dialog.getContentPane(), JButton.class, "Ok").doClick();
		});

		assertFalse(dialog.isShowing());
		String sKonfig = Files.readString(konfig, StandardCharsets.ISO_8859_1);
		assertTrue(sKonfig.contains("<info>nein</info>") && sKonfig.contains("<warnungen>nein</warnungen>"), sKonfig);
	}

	@Test
	void ungueltigerPfadUndAbbrechen() throws Exception
	{
		StartGUI.main(new String[] { "-c", konfig.toString() });
		XPM xpm = warteAufFenster(XPM.class);
		// Remembers the current folder so the test can show that Abbrechen keeps it after Ok was
		// rejected.
		String sPruefdaten = xpm.configFile_.getPruefData();
		SwingUtilities.invokeLater(() -> menuEintrag(xpm, "Prüfung", "Optionen...").doClick());
		Konfiguration dialog = warteAufFenster(Konfiguration.class);

		// Ok mit einem fehlenden Prüfdatenordner wird abgelehnt, danach Abbrechen
		SwingUtilities.invokeLater(() -> {
			JTree baum = alle(dialog.getContentPane(), JTree.class).get(0);
			baum.setSelectionPath(pfad(baum, "Grundeinstellung", "Prüfdatenordner"));
			// Only the showing text field, the one for the selected Prüfdatenordner node, gets the
			// path of a folder that does not exist.
			for (JTextField feld : alle(dialog.getContentPane(), JTextField.class))
				if (feld.isShowing())
					feld.setText(dir.resolve("fehlt").toString());
			button(dialog.getContentPane(), JButton.class, "Ok").doClick();
		});
		assertEquals("Der Konfigurationsschalter 'Prüfdatenordner' enthält eine ungültige Pfadangabe!", bestaetigeMeldung());
		SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), JButton.class, "Abbrechen").doClick());

		assertEquals(sPruefdaten, xpm.configFile_.getPruefData());
	}

	@Test
	void keinXMLDokument() throws Exception
	{
		// A plain text file that is neither XML nor a zip archive.
		Path text = Files.writeString(dir.resolve("notiz.txt"), "kein Dokument");
		// Die Meldung des Fensters ist modal und hält den startenden Thread an
		Thread start = new Thread(() -> StartGUI.main(new String[] { "-c", konfig.toString(), "-f", text.toString() }));
		start.setContextClassLoader(Thread.currentThread().getContextClassLoader());
		start.start();

		assertEquals("Kein XML-Dokument und kein Zip-Archiv!", bestaetigeMeldung());
		start.join();
		XPM xpm = warteAufFenster(XPM.class);
		// After the document is rejected, the window stays open but Starten remains disabled.
		assertFalse(button(xpm.getContentPane(), JButton.class, " Starten ").isEnabled());
	}

	/** Die Texte der Statusanzeige, z.B. "Status: Fehlerhaft Fehler: 3 ..." ohne die Beschriftungen */
	private static String labelTexte(XPM xpm)
	{
		// Labels whose text ends in ":" are captions and are skipped. The others are joined with
		// single spaces, for example "Fehlerhaft", "3" and "1" give "Fehlerhaft 3 1".
		StringBuilder texte = new StringBuilder();
		for (JLabel label : alle(xpm.getContentPane(), JLabel.class))
			if (!label.getText().endsWith(":"))
				texte.append(texte.length() > 0 ? " " : "").append(label.getText());
		return texte.toString();
	}

	/**
	 * Searches only the root's direct children for a group named sGruppe and that group's direct
	 * children for sSchalter, and returns the first match. The loop condition skips the children
	 * of groups with another name.
	 */
	private static TreePath pfad(JTree baum, String sGruppe, String sSchalter)
	{
		DefaultMutableTreeNode wurzel = (DefaultMutableTreeNode) baum.getModel().getRoot();
		for (int i = 0; i < wurzel.getChildCount(); i++)
		{
			DefaultMutableTreeNode gruppe = (DefaultMutableTreeNode) wurzel.getChildAt(i);
			for (int j = 0; sGruppe.equals(gruppe.toString()) && j < gruppe.getChildCount(); j++)
				if (sSchalter.equals(gruppe.getChildAt(j).toString()))
					return new TreePath(((DefaultMutableTreeNode) gruppe.getChildAt(j)).getPath());
		}
		// Reached when no node matches, which fails the test with the path that was searched for.
		throw new AssertionError("Kein Eintrag " + sGruppe + "/" + sSchalter);
	}
}
