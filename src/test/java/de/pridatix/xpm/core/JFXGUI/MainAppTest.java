/*
 * Starts the JavaFX window of the LDK module once per JVM, with a generated configuration and an
 * LDT file, and checks the title, the result of a run started with the Start button, the error
 * dialog and the error list. It also checks a value shown in the options dialog. Each query of the
 * interface runs on the JavaFX thread through imFxThread, and warte polls such queries until they
 * hold. The static temporary folder, the started flag and the single main window are shared by
 * both tests, and either test may be the one that starts the window.
 */
package de.pridatix.xpm.core.JFXGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Das JavaFX-Fenster (unter Xvfb): Start über MainApp.main mit der Konfiguration des LDK-Moduls
 * (Adapter aus dem Datencontainer), LDT-Prüfung über den Start-Knopf, Ergebnis im Fenster.
 */
class MainAppTest {

	/**
	 * Made absolute so the paths written into the configuration do not depend on the module's
	 * working directory.
	 */
	private static final Path MODUL = Paths.get("039_ldk").toAbsolutePath();

	/**
	 * Static so that it lives as long as the once-started window, whose configuration, log and
	 * lists are stored in it.
	 */
	@TempDir
	static Path dir;

	/**
	 * Set by the first fensterStarten call; later calls reuse the open window because JavaFX
	 * cannot be started again.
	 */
	private static boolean bGestartet;

	@AfterAll
	static void beenden() {
		Platform.exit();
	}

	/** Führt die Abfrage im JavaFX-Thread aus (höchstens 10 Sekunden). */
	private static <T> T imFxThread(Callable<T> abfrage) throws Exception {
		// The task is handed to runLater from a daemon helper thread, so the caller only waits in
		// task.get. If JavaFX is not running, runLater throws and the task is cancelled, and get
		// then throws CancellationException. If the task does not run within 10 seconds, get
		// throws TimeoutException.
		FutureTask<T> task = new FutureTask<>(abfrage);
		// runLater wartet, bis JavaFX gestartet ist: darum in einem eigenen Thread
		Thread thread = new Thread(() -> {
			try {
				Platform.runLater(task);
			} catch (IllegalStateException ex) {
				// JavaFX noch nicht gestartet
				task.cancel(false);
			}
		});
		thread.setDaemon(true);
		thread.start();
		return task.get(10, TimeUnit.SECONDS);
	}

	/** Wartet (höchstens eine Minute), bis die Abfrage im JavaFX-Thread true liefert. */
	private static void warte(Callable<Boolean> bedingung) throws Exception {
		// Polls every 200 ms for up to 60000 ms. A single poll can itself take up to 10 seconds,
		// so the real wait can run past one minute.
		long nEnde = System.currentTimeMillis() + 60000;
		while (!istErfuellt(bedingung)) {
			assertTrue(System.currentTimeMillis() < nEnde, "Zeitüberschreitung");
			Thread.sleep(200);
		}
	}

	/**
	 * A cancelled or timed-out query counts as not yet true, so warte keeps polling. Any other
	 * exception from the query is passed on.
	 */
	private static boolean istErfuellt(Callable<Boolean> bedingung) throws Exception {
		try {
			return imFxThread(bedingung);
		} catch (CancellationException | TimeoutException ex) {
			return false;
		}
	}

	/**
	 * Returns the first stage whose title starts with "Prüfmodul", or null while no such window is
	 * open yet.
	 */
	private static Stage hauptfenster() {
		for (Window window : Window.getWindows()) {
			if (window instanceof Stage && ((Stage) window).getTitle().startsWith("Prüfmodul")) {
				return (Stage) window;
			}
		}
		return null;
	}

	/**
	 * Collects only Text nodes that are direct children of the parent, each followed by a newline.
	 * Text nested deeper is not included.
	 */
	private static String texte(Parent parent) {
		StringBuilder sb = new StringBuilder();
		for (Node node : parent.getChildrenUnmodifiable()) {
			if (node instanceof Text) {
				sb.append(((Text) node).getText()).append('\n');
			}
		}
		return sb.toString();
	}

	/** Startet das Fenster einmal (JavaFX startet nur einmal je JVM) und liefert seinen Inhalt. */
	private static Parent fensterStarten() throws Exception {
		// Later calls only fetch the root of the window that is already open.
		if (bGestartet) {
			return imFxThread(() -> hauptfenster().getScene().getRoot());
		}
		bGestartet = true;
		// Datencontainer 039_ldk/target/ldk.bin: vom Build mit dem Generator des Moduls geschrieben
		Path konfig = dir.resolve("konfig.xml");
		// The configuration takes the schema from the module, the data container from
		// 039_ldk/target/ldk.bin, an XML error list and a TEXT statistics list with page width 80.
		// seitenbreiteInDenOptionen expects to read that 80 back.
		Files.writeString(konfig, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<konfiguration>"
				+ "<grundeinstellung><pruefschema>" + MODUL.resolve("src/main/buildResources/ldtdata.xsd")
				+ "</pruefschema><info>ja</info><warnungen>ja</warnungen><fehler>ja</fehler><log_datei>"
				+ dir.resolve("XPM.log") + "</log_datei></grundeinstellung><eingabedateien><kbv_tabelle>"
				+ MODUL.resolve("target/ldk.bin") + "</kbv_tabelle></eingabedateien><ausgabedateien>"
				+ "<FehlerListe Format=\"XML\">" + dir.resolve("FehlerListe.xml") + "</FehlerListe>"
				+ "<StatistikListe Format=\"TEXT\" Seitenbreite=\"80\">" + dir.resolve("Statistik.txt") + "</StatistikListe>"
				+ "</ausgabedateien></konfiguration>");
		String sLdt = Paths.get("src/test/resources/ldk/Z0100002.ldt").toAbsolutePath().toString();

		// Das Fenster liest modulInformation.properties des Moduls über den Kontext-ClassLoader
		Thread start = new Thread(() -> MainApp.main(new String[] { "-c", konfig.toString(), "-f", sLdt }));
		// Resources are looked up first in the module's src/main/resources folder, with the test
		// class loader as parent for everything else.
		start.setContextClassLoader(new URLClassLoader(new URL[] { MODUL.resolve("src/main/resources").toUri().toURL() },
				MainAppTest.class.getClassLoader()));
		// As a daemon, the start thread does not keep the JVM alive after the tests.
		start.setDaemon(true);
		start.start();

		// Fenster offen und Steuerdaten eingelesen: die Oberfläche ist wieder freigegeben
		warte(() -> hauptfenster() != null && !hauptfenster().getScene().getRoot().isDisabled());
		return imFxThread(() -> hauptfenster().getScene().getRoot());
	}

	@Test
	void ldtPruefungImFenster() throws Exception {
		Parent root = fensterStarten();
		assertEquals("Prüfmodul LDK 1.0.0", imFxThread(() -> hauptfenster().getTitle()));
		// Both controls are found by their id in the window's root.
		Button starten = (Button) root.lookup("#btnStarten");
		Label status = (Label) root.lookup("#statusText");
		assertEquals("Bereit...", imFxThread(status::getText));

		// fire must run on the JavaFX thread; null only satisfies the Callable.
		imFxThread(() -> { starten.fire(); return null; });

		// Ergebnis: Status 2 (Fehler) im Fenster, Anzahl der Fehler, Meldung im Dialog "Fehler"
		warte(() -> status.getText().equals("Fehler"));
		assertNotEquals("0", imFxThread(() -> ((Label) root.lookup("#anzFehlerTxt")).getText()));
		// Looks for the dialog titled "Fehler" and returns its text, or "" if there is none, in
		// which case the next assertion fails and prints that empty text.
		String sDialog = imFxThread(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof Stage && "Fehler".equals(((Stage) window).getTitle())) {
					return texte(window.getScene().getRoot());
				}
			}
			return "";
		});
		assertTrue(sDialog.contains("Die Prüfung wurde mit dem Status"), sDialog);
		// The error list from the configuration is read as ISO-8859-1 and must contain message
		// BAS-E157.
		assertTrue(new String(Files.readAllBytes(dir.resolve("FehlerListe.xml")), StandardCharsets.ISO_8859_1).contains("BAS-E157"));
	}

	@Test
	void seitenbreiteInDenOptionen() throws Exception {
		// Calling fensterStarten here makes the test work whether or not ldtPruefungImFenster ran
		// first.
		MenuBar menuBar = (MenuBar) fensterStarten().lookup(".menu-bar");
		// Der Dialog wartet modal (showAndWait): darum über runLater öffnen
		imFxThread(() -> {
			for (Menu menu : menuBar.getMenus()) {
				for (MenuItem item : menu.getItems()) {
					if ("Optionen...".equals(item.getText())) {
						Platform.runLater(item::fire);
					}
				}
			}
			return null;
		});
		warte(() -> optionen() != null);

		// Fehlerstatistik: Format TEXT mit der Seitenbreite 80 aus der Konfiguration
		String sBreite = imFxThread(() -> {
			@SuppressWarnings("unchecked")
			TreeView<String> baum = (TreeView<String>) optionen().getScene().lookup("#ausgabeDatTreeView");
			for (TreeItem<String> item : baum.getRoot().getChildren()) {
				if ("Fehlerstatistik".equals(item.getValue())) {
					baum.getSelectionModel().select(item);
				}
			}
			Pane details = (Pane) optionen().getScene().lookup("#ausgabeDatDetailsPane");
			// The last child of the details pane is taken as the text field that shows the page
			// width.
			String s = ((TextField) details.getChildren().get(details.getChildren().size() - 1)).getText();
			// Closed on the JavaFX thread so the shared window is left without an open options
			// dialog.
			optionen().close();
			return s;
		});
		assertEquals("80", sBreite);
	}

	/**
	 * Returns the open options dialog by its title, or null while it is not shown.
	 */
	private static Stage optionen() {
		for (Window window : Window.getWindows()) {
			if (window instanceof Stage && "Konfiguration Bearbeiten".equals(((Stage) window).getTitle())) {
				return (Stage) window;
			}
		}
		return null;
	}
}
