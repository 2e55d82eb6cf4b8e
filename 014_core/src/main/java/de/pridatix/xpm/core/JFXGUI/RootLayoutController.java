package de.pridatix.xpm.core.JFXGUI;

import de.pridatix.xpm.core.GUI.ConfigDialog;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.TreeMap;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RootLayoutController {

	static final Logger logger = LogManager.getLogger(RootLayoutController.class);
	// Reference to the main application
	private MainApp mainApp;

	private Stage stage;
	@FXML
	private MenuItem importItem;
	@FXML
	Menu ansichtMenue;

	public RootLayoutController() {

	}

	/**
	 * Is called by the main application to give a reference back to itself.
	 *
	 * @param mainApp
	 * @param stage
	 */
	public void setMainAppAndStage(MainApp mainApp, Stage stage) {
		this.mainApp = mainApp;
		this.stage = stage;
	}

	/**
	 * Opens the About dialog.
	 */
	@FXML
	private void handleAbout() {
		XPMStringBuffer buffer = new XPMStringBuffer();

		buffer.append("Muster Prüfmodul");
		buffer.append("\nXPM-Prüfpaket:  " + mainApp.getPruefpaketTyp());
		buffer.append("\nVersion XPM-Prüfpaket:  " + mainApp.getPruefpaketVersion());
		buffer.append("\nVersion XPM-Kernel: " + mainApp.getKernelVersion());
		buffer.append("\n\nMusterorganisation");
		buffer.append("\nKörperschaft des öffentlichen Rechts");
		buffer.append("\nMusterstraße 1");
		buffer.append("\n12345 Musterstadt");
		buffer.append("\nInternet: www.muster.example");
		// A Prüfpaket type starting with "vdx" (in any case) selects the first support address.
		if(mainApp.getPruefpaketTyp().toLowerCase().startsWith("vdx")) {
			buffer.append("\nEmail: support-a@muster.example");
		}
		else {
			buffer.append("\nEmail: support-b@muster.example");
		}
		String about = buffer.toString();
		DialogHelper.showInfoDialog("Info über Muster-Prüfmodul", null, about, stage);
	}

	/**
	 * Opens the Explorer and shows the Document of this program.
	 */
	@FXML
	protected void showHilfe() {
		String sPfad = mainApp.getConfigFileInstance().getDokuPfad();
		// A missing or empty configured path falls back to a relative path, which is resolved
		// against the working directory.
		if(sPfad == null || sPfad.length() == 0) {
			sPfad = "Doku/KBV_ITA_AHEX_Handbuch_Pruefmodul.pdf";
		}
		showListe(sPfad);
	}

	@FXML
	private void showLizenz() {
		String sPfad = mainApp.getConfigFileInstance().getLizenzVereinbarungPfad();
		if(sPfad == null || sPfad.length() == 0) {
			sPfad = "Doku/KBV_KV_Lizenzvereinbarung.pdf";
		}
		showListe(sPfad);
	}

	private void showListe(String sPath) {
		try {

			final File file = new File(sPath);

			// A missing file or an unsupported desktop is only logged. The user sees no dialog.
			if (Desktop.isDesktopSupported() && Files.exists(file.toPath())) {

				// Desktop.open runs on its own thread so that the JavaFX thread is not blocked
				// while the viewer starts.
				new Thread(() -> {
					try {
						Desktop.getDesktop().open(file);
					} catch (IOException e) {
						logger.error(e.getLocalizedMessage(), e);
					}
				}).start();

			} else {
				logger.error("Datei: " + sPath + " kann nicht geöffnet werden.");
			}
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			logger.error("Datei nicht gefunden: " + sPath);
		}

	}

	private void showAusgabeListe(ActionEvent evt) {
		// The menu item text is the GUI name, which is mapped back to the output instance whose
		// path is opened.
		String sInstanz = ConfigDialog.getInstanzName(((MenuItem) evt.getSource()).getText());
		showListe(mainApp.getConfigFileInstance().getAusgabePfad(sInstanz));
	}


	/**
	 * @FXML action method to exit the program.
	 */
	@FXML
	private void handleExit() {
		System.exit(0);
	}

	/**
	 * Opens the modal configuration dialog.
	 */
	@FXML
	private void handleShowOptions() {
		try {
			// Load the fxml file and create a new stage for the popup.
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainApp.class.getResource("/view/OptionsLayout.fxml"));
			AnchorPane page = (AnchorPane) loader.load();
			Stage optionsStage = new Stage();
			optionsStage.setResizable(false);
			optionsStage.setTitle("Konfiguration Bearbeiten");
			// The window-modal dialog blocks input to the main stage, and showAndWait returns only
			// after the dialog is closed.
			optionsStage.initModality(Modality.WINDOW_MODAL);
			optionsStage.initOwner(stage);
			Scene scene = new Scene(page);
			optionsStage.setScene(scene);
			// Pass the main app and the stage to the controller.
			OptionsLayoutController controller = loader.getController();
			controller.setUpAndPrepareData(mainApp, optionsStage);
			// Show the dialog and wait until the user closes it
			optionsStage.showAndWait();
		} catch (IOException e) {
			// Exception gets thrown if the fxml file could not be loaded
			logger.error("Fehler beim öffnen der GeoLocation-Ansicht", e);
		}
	}


	/**
	 * @FXML action method to open the generated error/warning list.
	 */
	@FXML
	public void handleOpenPruefprotokoll(ActionEvent evt) {
		// Opens the file of the profile's standard output, looked up through its instance name.
		String instanz = mainApp.getSteuerung().getProfile().getStandardAusgabe().getInstanz();
		showListe(mainApp.getConfigFileInstance().getAusgabePfad(instanz));
	}

	/**
	 * @FXML action method to open the generated statistic list.
	 */
	@FXML
	public void handleOpenPruefstatistik(ActionEvent evt) {
		String instanz = mainApp.getSteuerung().getProfile().getStatistikAusgabe().getInstanz();
		showListe(mainApp.getConfigFileInstance().getAusgabePfad(instanz));
	}

	public void addShowListItems(Steuerung steuerung) {
		if (steuerung != null) {
			Profile profile = steuerung.getProfile();

			// Extra list items are added only when the profile has more than two outputs.
			if (profile.getAusgabeMap().size() > 2) {
				Iterator<Ausgabe> iter = profile.getAusgaben();
				// The TreeMap orders the menu items by GUI name. Outputs that share a GUI name
				// overwrite each other, so only the last one gets an item.
				TreeMap<String, Ausgabe> mapListen = new TreeMap<>();
				Ausgabe ausgabe;
				String sGUIName;
				// 1. loop: ids aus Ausgabetabelle auslesen und nach GUI-Namen sortiert ablegen
				while (iter.hasNext()) {
					ausgabe = iter.next();
					// Outputs of type 1 and the statistics list are left out of the menu.
					if (ausgabe.getTyp() != 1
							&& !ausgabe.getInstanz().equals(profile.getStatistikListe())) {

						sGUIName = ConfigDialog.getGUIName(ausgabe.getInstanz());
						mainApp.getMapAusgabeListen().put(sGUIName, ausgabe.getInstanz());
						mapListen.put(sGUIName, ausgabe);
					}
				}

				// 2. loop: ids sortiert aus map auslesen
				iter = mapListen.values().iterator();
				while (iter.hasNext()) {
					ausgabe = iter.next();
					if (ausgabe.getTyp() != 1
							&& !ausgabe.getInstanz().equals(profile.getStatistikListe())) {

						sGUIName = ConfigDialog.getGUIName(ausgabe.getInstanz());
						MenuItem list = new MenuItem();
						list.setText(sGUIName);
						// New list items are created disabled.
						list.setDisable(true);
						list.setOnAction(event -> showAusgabeListe(event));
						ansichtMenue.getItems().add(list);
					}
				}
			}
		}
	}

	public Menu getAnsichtMenue() {
		return ansichtMenue;
	}
}
