/*
 * Drives the key-generation dialog through Swing. It builds a Schalter from the test
 * configuration, opens the dialog, types an identifier and presses Übernehmen. It then checks that
 * the dialog closed, that both key files exist, and that schluesselintern.xml holds the two new
 * modes. Every component access runs on the event dispatch thread through invokeAndWait or
 * invokeLater.
 */
package de.pridatix.xkm.benutzerschluessel;

import static de.pridatix.xkm.XKMTestumgebung.arbeitsverzeichnis;
import static de.pridatix.xkm.XKMTestumgebung.finde;
import static de.pridatix.xkm.XKMTestumgebung.konfig;
import static de.pridatix.xkm.XKMTestumgebung.warteAufFenster;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.arbeitsmodus.InternerArbeitsmodus;
import de.pridatix.xkm.xml.XMLInterneArbeitsmodi;

/**
 * Dialog XKMGUIBenutzerschluessel (braucht ein Display, z.B. xvfb-run): Kennung eingeben,
 * Uebernehmen erzeugt das Schluesselpaar und traegt die Benutzermodi ein.
 */
class XKMGUIBenutzerschluesselTest
{
	@TempDir
	Path dir;

	@Test
	void dialogErzeugtBenutzerschluessel() throws Exception
	{
		arbeitsverzeichnis(dir);
		// The Schalter gets its Arbeitsmodi and the parsed -c configuration before it is handed to
		// the dialog.
		Schalter schalter = new Schalter();
		schalter.setArbeitsmodi(new Arbeitsmodi(schalter));
		schalter.getParameters(new String[] { "-c", konfig(dir) });
		// One-element array so the lambda running on the event thread can hand the created dialog
		// back to the test thread.
		XKMGUIBenutzerschluessel[] dialog = new XKMGUIBenutzerschluessel[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new XKMGUIBenutzerschluessel(false, schalter));
		// Shown asynchronously; warteAufFenster then polls until the dialog is showing before the
		// test touches its components.
		SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
		warteAufFenster(XKMGUIBenutzerschluessel.class);

		SwingUtilities.invokeAndWait(() -> {
			finde(dialog[0].getContentPane(), JTextField.class, null).setText("Praxis_GUI");
			finde(dialog[0].getContentPane(), JButton.class, "\u00dcbernehmen").doClick();
		});

		// A disposed dialog is no longer displayable, which shows that the click closed it.
		assertTrue(!dialog[0].isDisplayable());
		assertTrue(Files.isRegularFile(dir.resolve("Schluessel/Praxis_GUI_oeffentlicher_Schluessel.key")));
		assertTrue(Files.isRegularFile(dir.resolve("System/keys/Praxis_GUI_privater_Schluessel.NICHT_weitergeben.key")));
		XMLInterneArbeitsmodi modi = new XMLInterneArbeitsmodi();
		modi.load(dir.resolve("System/schluesselintern.xml").toString());
		// The first two entries are expected in this order: encryption with the public key, then
		// decryption with the private key.
		InternerArbeitsmodus modus1 = (InternerArbeitsmodus)modi.m_xmlProperties.get(0);
		InternerArbeitsmodus modus2 = (InternerArbeitsmodus)modi.m_xmlProperties.get(1);
		assertEquals("Verschluesselung/Praxis_GUI_oeffentlicher_Schluessel.key", modus1.sName + "/" + modus1.sSchluessel);
		assertEquals("Entschluesselung/Praxis_GUI_privater_Schluessel.NICHT_weitergeben.key", modus2.sName + "/" + modus2.sSchluessel);
		assertTrue(modi.enthaeltBenutzermodus());
	}
}
