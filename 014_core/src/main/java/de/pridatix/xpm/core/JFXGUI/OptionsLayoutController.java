/*
 * Drives the options dialog: setUpAndPrepareData stores the main application and stage, then
 * prepareView copies the application's configuration into a working ConfigFile and fills four tree
 * views (basic settings, input files, output files, switches). Selecting a leaf in any tree calls
 * showValue, which rebuilds the matching detail pane, and every edit widget writes straight into
 * the working copy through setter or adder method references. Cancel only closes the stage, so the
 * working copy is dropped; handleAnnehmen folds it back into the original instance via
 * getConfigFile, writes it as XML and re-reads the control data when input files changed.
 * setUpAndPrepareData must run after FXML injection and before any tree interaction, because the
 * listeners rely on mainApp, profile and the working copy.
 */
package de.pridatix.xpm.core.JFXGUI;

import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.GuiUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Pane;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Der Controller für die Optionsdialog
 */

public class OptionsLayoutController {
	/**
	 * Supplies the original configuration, the profile, the config file name and the re-read of
	 * control data; set only in setUpAndPrepareData.
	 */
	private MainApp mainApp;
	/**
	 * Owner of the file and folder choosers and the window closed by cancel and accept.
	 */
	private Stage optionsStage;

	// Konstanten Namen
	private static final String cBASIS = "Grundeinstellungen";
	/**
	 * These labels are shown as tree leaves and are also the dispatch keys: showValue compares the
	 * selected item's text with these same constants.
	 */
	private static final String cINSTALL_DIR = "Installationsordner";
	private static final String cDATEN_DIR = "Prüfdatenordner";
	private static final String cXML_SCHEMA = "XML-Schema";
	private static final String cOK_DIR = "OK-Ordner";
	private static final String cTEMP_DIR = "temporärer Ordner";
	private static final String cERROR_DIR = "Ausschussordner";
	private static final String cFILTER = "Dateifilter";
	private static final String cPDF_DATEIFILTER = "PDF-Dateifilter";
	private static final String cDOKU_PATH = "Dokumentation";
	private static final String cFEHLER_AUSGABE = "Fehlerausgabe";
	/**
	 * Root labels of the input, output and switch trees; showValue picks the branch by the
	 * parent's label, so leaf names may repeat across trees without clashing.
	 */
	private static final String cEINGABE = "Eingabedateien";
	private static final String cAUSGABE = "Ausgabedateien";
	private static final String cSCHALTER = "Schalter";
	
	/**
	 * Display names that replace instance names in the output tree for type 1 outputs and the
	 * statistics list; getAusgabeInstanzName maps them back to instance names.
	 */
	public static final String cSTATISTIK_LISTE="Fehlerstatistik";
	public static final String cFEHLER_LISTE="Prüfprotokoll";
	
	static final Logger logger = LogManager.getLogger(MainViewController.class);
	
	/**
	 * Each injected tree gets its root and a selection listener during prepareView.
	 */
	@FXML
	TreeView<String> grundEinstTreeView;
	@FXML
	TreeView<String> eingabeDatTreeView;
	@FXML
	TreeView<String> ausgabeDatTreeView;
	@FXML
	TreeView<String> schalterTreeView;

	/**
	 * Detail panes are cleared and refilled on every leaf selection in the matching tree.
	 */
	@FXML
	Pane schalterDetailsPane;
	@FXML
	Pane ausgabeDatDetailsPane;
	@FXML
	Pane eingabeDatDetailsPane;
	@FXML
	Pane basicSettingsDetailsPane;

	// ---------------- Inhalte für die zentralenTabs-----------------------------------------
	private ConfigFile aktualisierteConfigFile;
	/**
	 * Profile of the current control data; source of the input and output entries in the trees and
	 * of the output looked up in createAusgabeDetailsGUI.
	 */
	private Profile profile;
	/**
	 * The instance held by mainApp; it stays untouched while editing, since all widgets write into
	 * the working copy, until getConfigFile copies the working copy into it.
	 */
	private ConfigFile orginalConfigFileInstance;

	/**
	 * No-argument constructor so the FXML loader can create the controller; the real setup happens
	 * in setUpAndPrepareData.
	 */
	public OptionsLayoutController() {

	}

	/**
	 * Schließt den Optionsdialog ohne zu speichern
	 */
	@FXML
	private void handleCancel() {
		// Closing without calling getConfigFile leaves the original configuration unchanged, so
		// all edits made in the working copy are discarded.
		optionsStage.close();
	}

	/**
	 * führt weitere Initialisierungen durch.
	 * 
	 * @param mainApp
	 * @param optionsStage
	 */
	public void setUpAndPrepareData(MainApp mainApp, Stage optionsStage) {
		this.mainApp = mainApp;
		this.optionsStage = optionsStage;
		// prepareView reads from mainApp, so both fields must be assigned first.
		prepareView();
	}

	/**
	 * Bereitet der Optionsdialog
	 */
	private void prepareView() {

		// Original-Konfigurationsdatei holen
		orginalConfigFileInstance = mainApp.getConfigFileInstance();

		// Profil Instanz holen
		profile = mainApp.getSteuerung().getProfile();

		// Grundeinstellunge Optionen
		String[] aSchalter = { cERROR_DIR, cFILTER, cPDF_DATEIFILTER, cDOKU_PATH, cFEHLER_AUSGABE, cINSTALL_DIR,
				cOK_DIR, cDATEN_DIR, cTEMP_DIR, cXML_SCHEMA };

		// Aktualisierte Konfigurationsdatei zum Speichern der Änderungen
		aktualisierteConfigFile = new ConfigFile();
		// The working copy starts equal to the original, so each leaf shows the current value and
		// settings nobody touched are saved back unchanged.
		aktualisierteConfigFile.copy(orginalConfigFileInstance);

		// GUI Optionen Entfernen, keine Bedeutung
		HashMap<String, String> map = aktualisierteConfigFile.getSchalter();
		// Entries named gui_optionen and gui_selektion are taken out before the switch tree is
		// built, so they are never offered as switches.
		if (map.size() > 0) {
			map.remove("gui_optionen");
			map.remove("gui_selektion");
		}

		// The working copy must exist before the loaders run, because the switch loader and every
		// selection handler read it; basic-settings leaves keep the order of aSchalter, while the
		// other three trees are sorted.
		loadTreeItems(grundEinstTreeView, cBASIS, aSchalter);
		loadTreeItemsEingabeDateien();
		loadTreeItemsAusgabeDat();
		loadTreeItemsSchalter();

	}

	/**
	 * Fügt alle Schalter die aus der Konfigurationsfile geholt wurden zum
	 * SchalterTreeView hinzu
	 */
	private void loadTreeItemsSchalter() {

		// The TreeSet sorts switch names alphabetically before they become leaves.
		TreeSet<String> set = new TreeSet<String>();

		// With no switches the tree keeps no root and gets no selection listener.
		if (aktualisierteConfigFile.getSchalter().size() > 0) {
			TreeItem<String> schalterNode = new TreeItem<>(cSCHALTER);
			schalterNode.setExpanded(true);

			Iterator<String> iterS = aktualisierteConfigFile.getSchalter().keySet().iterator();

			while (iterS.hasNext()) {
				set.add(iterS.next());
			}

			iterS = set.iterator();

			while (iterS.hasNext()) {
				schalterNode.getChildren().add(new TreeItem<>(iterS.next()));
			}

			schalterTreeView.setRoot(schalterNode);
			addTreeValueChangeListnerToTreeView(schalterTreeView);

		}
	}

	/**
	 * Fügt alle Ausgabedateien die aus der Konfigurationsfile geholt wurden zum
	 * AusgabeDateiTreeView hinzu
	 */
	private void loadTreeItemsAusgabeDat() {

		// Several outputs can yield the same label (every type 1 output becomes cFEHLER_LISTE);
		// the TreeSet keeps one sorted leaf per label.
		TreeSet<String> set = new TreeSet<String>();

		TreeItem<String> ausgabeNode = new TreeItem<>(cAUSGABE);
		ausgabeNode.setExpanded(true);

		Iterator<Ausgabe> iterA = profile.getAusgaben();
		while (iterA.hasNext()) {
			Ausgabe ausgabe = iterA.next();
			// Typ 1 ist das Prüfprotokoll
			if (ausgabe.getTyp() == 1) {
				set.add(cFEHLER_LISTE);
			} else if (ausgabe.getInstanz().equals(profile.getStatistikListe())) {
				set.add(cSTATISTIK_LISTE);
			} else {
				// Other outputs show their GUI name; on selection getAusgabeInstanzName turns it
				// back into the instance name through GuiUtils.getInstanzName.
				set.add(GuiUtils.getGUIName(ausgabe.getInstanz()));
			}
		}

		Iterator<String> iterS = set.iterator();
		while (iterS.hasNext()) {
			ausgabeNode.getChildren().add(new TreeItem<>(iterS.next()));
		}
		// Unlike the input tree, the output tree always gets a root, even when the profile lists
		// no outputs.
		ausgabeDatTreeView.setRoot(ausgabeNode);
		addTreeValueChangeListnerToTreeView(ausgabeDatTreeView);
	}

	/**
	 * Mit dieser Methode wird einen ChangeListener zum TreeView hinzugefügt
	 * 
	 * @param treeview
	 */
	private void addTreeValueChangeListnerToTreeView(TreeView<String> treeview) {

		// Fires on every selection change; newValue is null when the selection is cleared, which
		// the check below filters out.
		treeview.getSelectionModel().selectedItemProperty()
				.addListener((ObservableValue<? extends TreeItem<String>> observable, TreeItem<String> oldValue,
						TreeItem<String> newValue) -> {
					TreeItem<String> newTI = newValue;
					// Der Wert wird nur für die Blatt-Knoten angezeigt
					if (newTI != null && newTI.getChildren().size() == 0) {
						showValue(newTI);
					}
				});

	}

	/**
	 * Fügt alle Eingabedateien die aus der Konfigurationsfile geholt wurden zum
	 * EingabeDateiTreeView hinzu
	 */
	private void loadTreeItemsEingabeDateien() {

		TreeSet<String> set = new TreeSet<String>();

		Iterator<EingabeDatei> iterE = profile.getEingabedateien();

		while (iterE.hasNext()) {
			EingabeDatei eingabe = iterE.next();
			// Container input files are left out of the tree.
			if (!eingabe.getContainer()) {
				set.add(GuiUtils.getGUIName(eingabe.getInstanz()));
			}
		}

		// The root is set only when at least one non-container input exists; the listener is
		// attached either way.
		if (set.size() > 0) {
			TreeItem<String> eingabeNode = new TreeItem<>(cEINGABE);
			eingabeNode.setExpanded(true);

			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				eingabeNode.getChildren().add(new TreeItem<>(iter.next()));
			}
			eingabeDatTreeView.setRoot(eingabeNode);
		}
		addTreeValueChangeListnerToTreeView(eingabeDatTreeView);

	}

	/**
	 * Erzeugt ein TreeView
	 * 
	 * @param einstTreeView
	 * @param typ
	 * @param rootItems
	 */
	public void loadTreeItems(TreeView<String> einstTreeView, String typ, String... rootItems) {
		// Children are added in the given order without sorting, and the root is expanded so they
		// show at once.
		TreeItem<String> root = new TreeItem<>(typ);

		root.setExpanded(true);

		for (String itemString : rootItems) {
			root.getChildren().add(new TreeItem<>(itemString));
		}
		einstTreeView.setRoot(root);
		addTreeValueChangeListnerToTreeView(einstTreeView);
	}

	/**
	 * je nach ausgewählte TreeItem ein Detailbereich anzeigen lassen und config
	 * Parameter an GUI anbinden
	 * 
	 * @param newTI
	 *            das ausgewählte TreeItem
	 */
	private void showValue(TreeItem<String> newTI) {

		// The parent's label selects the tree, the leaf's label the setting; a leaf text matching
		// no branch leaves the pane as it was.
		if (newTI.getParent().getValue().equals(cBASIS)) {
			if (newTI.getValue().equals(cINSTALL_DIR)) {
				// The installation folder is read-only and has no chooser button, but its value is
				// still checked as a folder (pfadTyp 1).
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, false, aktualisierteConfigFile.getPruefPfad(),
						true, 1, false, aktualisierteConfigFile::setPruefPfad,null,null);
			} else if (newTI.getValue().equals(cDATEN_DIR)) {
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getPruefData(),
						true, 1, true, aktualisierteConfigFile::setPruefData,null,null);
			} else if (newTI.getValue().equals(cOK_DIR)) {
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getOkData(),
						true, 1, true, aktualisierteConfigFile::setOkData,null,null);
			} else if (newTI.getValue().equals(cERROR_DIR)) {
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, true,
						aktualisierteConfigFile.getFehlerData(), true, 1, true,
						aktualisierteConfigFile::setFehlerData,null,null);
			} else if (newTI.getValue().equals(cTEMP_DIR)) {
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getTempData(),
						true, 1, true, aktualisierteConfigFile::setTempData,null,null);
			} else if (newTI.getValue().equals(cXML_SCHEMA)) {
				// The schema is checked as a file (pfadTyp 0), so its button opens a file chooser
				// instead of a folder chooser.
				createDetailsGUIPfad("Pfadeingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getPruefSchema(),
						true, 0, true, aktualisierteConfigFile::setPruefSchema,null,null);
			} else if (newTI.getValue().equals(cFILTER)) {
				// Filter texts are neither path-checked nor given a chooser; whatever is typed is
				// stored as is.
				createDetailsGUIPfad("StringEingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getFileFilter(),
						false, 0, false, aktualisierteConfigFile::setFileFilter,null,null);
			} else if (newTI.getValue().equals(cPDF_DATEIFILTER)) {
				createDetailsGUIPfad("StringEingabe", basicSettingsDetailsPane, true,
						aktualisierteConfigFile.getPDFFileFilter(), false, 0, false,
						aktualisierteConfigFile::setPDFFileFilter,null,null);
			} else if (newTI.getValue().equals(cDOKU_PATH)) {
				// Although labelled as a string input, the documentation path is checked as a file
				// and gets a file chooser.
				createDetailsGUIPfad("StringEingabe", basicSettingsDetailsPane, true, aktualisierteConfigFile.getDokuPfad(),
						true, 0, true, aktualisierteConfigFile::setDokuPfad,null,null);
			} else if (newTI.getValue().equals(cFEHLER_AUSGABE)) {
				createFehlerAusgabeDetailsView();
			}
		} else if (newTI.getParent().getValue().equals(cEINGABE)) {

			// The leaf shows the GUI name while the configuration is keyed by instance name, so it
			// is converted first and passed as the key to addEingabedatei on every edit.
			String eingabeDatName = GuiUtils.getInstanzName(newTI.getValue());
			createDetailsGUIPfad("StringEingabe", eingabeDatDetailsPane, true,
					aktualisierteConfigFile.getEingabePfad(eingabeDatName), true, 0, true, null,
					aktualisierteConfigFile::addEingabedatei, eingabeDatName);
		}

		else if (newTI.getParent().getValue().equals(cAUSGABE)) {
			createAusgabeDetailsGUI(newTI);

		} else if (newTI.getParent().getValue().equals(cSCHALTER)) {

			// For switches the switch name itself is the label and the key: each edit calls
			// addSchalter with that name and the new text.
			createDetailsGUIPfad(newTI.getValue(), schalterDetailsPane, true, aktualisierteConfigFile.getSchalter(newTI.getValue()),
					false, 0, false, null, aktualisierteConfigFile::addSchalter,newTI.getValue());
		}
	}

	/**
	 * Erzeugt das Detailsbereich für Ausgabedateien
	 * 
	 * @param newTI
	 *            Das ausgewählte TreeItem
	 */
	private void createAusgabeDetailsGUI(TreeItem<String> newTI) {
		String nameAusgabeDat = getAusgabeInstanzName(newTI.getValue());

		// The profile can hold outputs of other kinds, so the type decides which detail view is
		// built.
		Object ausgabe = profile.getAusgabe(nameAusgabeDat);
		// profil/XPMConfig kann Ausgabedatei eines anderen Typs enthalten
		if (ausgabe != null && ausgabe instanceof AusgabeReport) {
			// Report outputs get an unchecked path field plus format and page-width controls below
			// it; all other outputs get only a path field that is checked as a file.
			createDetailsGUIPfad("StringEingabe", ausgabeDatDetailsPane, true,
					aktualisierteConfigFile.getAusgabePfad(nameAusgabeDat), false, 0, true, null,
					aktualisierteConfigFile::addAusgabe, nameAusgabeDat);

			// Read before the combo box is built so initFormatComboBox can preselect the stored
			// format.
			String sFormat = aktualisierteConfigFile.getAusgabeFormat(nameAusgabeDat);

			Label formatAusgabeLabel = new Label("Format der Ausgabedateien: ");
			formatAusgabeLabel.setLayoutY(105);
			formatAusgabeLabel.setLayoutX(30);
			ausgabeDatDetailsPane.getChildren().add(formatAusgabeLabel);

			// Created before the combo box listener so the listener can toggle it; it starts at
			// 120 and stays disabled unless the format is Text.
			TextField seiteBreiteTF = new TextField("120");

			ObservableList<String> options = FXCollections.observableArrayList("CSV", "Datei", "Druck", "Drucker",
					"Excel", "HTML", "PDF", "RTF", "Text", "XML");
			final ComboBox<String> comboBox = new ComboBox<String>(options);
			comboBox.setLayoutX(215);
			comboBox.setLayoutY(100);
			// Preselection happens before the listener is registered, so it neither writes the
			// format back nor toggles the width field; that initial state is set further down.
			GuiUtils.initFormatComboBox(sFormat, comboBox);

			// Die ausgewählte Format werden in die Konfig-Datei rein geschrieben
			comboBox.valueProperty().addListener((ObservableValue<? extends String> observableStr, String oldValue,
					String newValue) -> {
				// Only Text enables the page-width field; every choice is stored immediately via
				// setAusgabeFormat.
				if (newValue.equals("Text")) {
					seiteBreiteTF.setDisable(false);
				} else {
					seiteBreiteTF.setDisable(true);
				}
				aktualisierteConfigFile.setAusgabeFormat(nameAusgabeDat, newValue);
			});

			ausgabeDatDetailsPane.getChildren().add(comboBox);

			Label seitenBreiteLabel = new Label("Seitenbreite in Zeichen: ");
			seitenBreiteLabel.setLayoutY(135);
			seitenBreiteLabel.setLayoutX(30);
			ausgabeDatDetailsPane.getChildren().add(seitenBreiteLabel);

			// A null format counts as not Text; with format TEXT a stored width replaces the
			// default, e.g. a stored "80" is shown instead of 120.
			if (sFormat != null && sFormat.equalsIgnoreCase("TEXT")) {
				String sBreite = aktualisierteConfigFile.getSeitenBreite(nameAusgabeDat);
				seiteBreiteTF.setText(sBreite != null ? sBreite : "120");
			} else {
				seiteBreiteTF.setDisable(true);
			}

			seiteBreiteTF.setMaxWidth(102);
			seiteBreiteTF.setLayoutX(215);
			seiteBreiteTF.setLayoutY(135);
			ausgabeDatDetailsPane.getChildren().add(seiteBreiteTF);
		} else {

			createDetailsGUIPfad("StringEingabe", ausgabeDatDetailsPane, true,
					aktualisierteConfigFile.getAusgabePfad(nameAusgabeDat), true, 0, true, null,
					aktualisierteConfigFile::addAusgabe, nameAusgabeDat);
		}
	}

	/**
	 * Die interne Namen für die XMLListe und die Fehlerliste
	 * 
	 * @param sName
	 * @return
	 */
	protected String getAusgabeInstanzName(String sName) {
		// Reverses the labels set in loadTreeItemsAusgabeDat: the two fixed display names go to
		// the profile's standard and statistics outputs, everything else through
		// GuiUtils.getInstanzName.
		if (sName.equals(cFEHLER_LISTE)) {
			return profile.getStandardAusgabe().getInstanz();
		}
		if (sName.equals(cSTATISTIK_LISTE)) {
			return profile.getStatistikAusgabe().getInstanz();
		}
		return GuiUtils.getInstanzName(sName);
	}

	/**
	 * Erzeugt die Detailsbereich für Fehlerausgabeoptionen
	 */
	private void createFehlerAusgabeDetailsView() {
		// This view bypasses createDetailsGUIPfad, so it clears the pane itself.
		basicSettingsDetailsPane.getChildren().clear();

		Label label = new Label("Ausgabeoptionen");
		label.setLayoutY(15);
		label.setLayoutX(20);
		basicSettingsDetailsPane.getChildren().add(label);

		Label fehlerAusgabelabel = new Label("Fehlerausgabe: ");
		fehlerAusgabelabel.setLayoutY(40);
		fehlerAusgabelabel.setLayoutX(20);
		basicSettingsDetailsPane.getChildren().add(fehlerAusgabelabel);

		// Errors are part of every option; the four entries cover all pairs of the info and
		// warning flags used by setMeldungAusgabe and initMeldungAusgabeComboBox.
		ObservableList<String> options = FXCollections.observableArrayList("Infos, Warnungen und Fehler",
				"Infos und Fehler", "Warnungen und Fehler", "Fehler");
		final ComboBox<String> comboBox = new ComboBox<String>(options);
		// Preselected before the listener is attached, so opening the view does not write the
		// flags.
		initMeldungAusgabeComboBox(comboBox);
		comboBox.setLayoutX(120);
		comboBox.setLayoutY(35);

		comboBox.valueProperty().addListener((ObservableValue<? extends String> ov, String oldValue,
				String newValue) -> { setMeldungAusgabe(newValue); });

		basicSettingsDetailsPane.getChildren().add(comboBox);

		CheckBox checkBoxFehlerBegrenzen = new CheckBox();
		// Both checkboxes start from the working copy and write each toggle straight back to it.
		checkBoxFehlerBegrenzen.setSelected(aktualisierteConfigFile.getFehlerBegrenzen());
		checkBoxFehlerBegrenzen.setText("Fehler begrenzen");
		checkBoxFehlerBegrenzen.setLayoutX(20);
		checkBoxFehlerBegrenzen.setLayoutY(75);

		checkBoxFehlerBegrenzen.selectedProperty()
				.addListener((o, oldValue, newValue) -> { aktualisierteConfigFile.setFehlerBegrenzen(newValue); });

		basicSettingsDetailsPane.getChildren().add(checkBoxFehlerBegrenzen);

		CheckBox checkBoxSpaltenausgabe = new CheckBox();
		checkBoxSpaltenausgabe.setSelected(aktualisierteConfigFile.getSpalten());
		checkBoxSpaltenausgabe.setText("Spaltenausgabe");
		checkBoxSpaltenausgabe.setLayoutX(20);
		checkBoxSpaltenausgabe.setLayoutY(105);
		checkBoxSpaltenausgabe.selectedProperty()
				.addListener((o, oldValue, newValue) -> { aktualisierteConfigFile.setSpalten(newValue); });

		basicSettingsDetailsPane.getChildren().add(checkBoxSpaltenausgabe);

	}

	/**
	 * Turns a combo box entry into the info and warning flags, e.g. "Infos und Fehler" sets info
	 * true and warning false; any other text leaves both flags as they are.
	 */
	protected void setMeldungAusgabe(String newValue) {
		if (newValue.equals("Infos, Warnungen und Fehler")) {
			aktualisierteConfigFile.setInfoAusgabe(true);
			aktualisierteConfigFile.setWarnungAusgabe(true);
		} else if (newValue.equals("Infos und Fehler")) {
			aktualisierteConfigFile.setInfoAusgabe(true);
			aktualisierteConfigFile.setWarnungAusgabe(false);
		} else if (newValue.equals("Warnungen und Fehler")) {
			aktualisierteConfigFile.setInfoAusgabe(false);
			aktualisierteConfigFile.setWarnungAusgabe(true);

		} else if (newValue.equals("Fehler")) {
			aktualisierteConfigFile.setInfoAusgabe(false);
			aktualisierteConfigFile.setWarnungAusgabe(false);
		}
	}

	/**
	 * Inverse of setMeldungAusgabe; the four branches cover all four combinations of the two
	 * flags, so each state selects one entry.
	 */
	protected void initMeldungAusgabeComboBox(ComboBox<String> combo) {
		if (aktualisierteConfigFile.getWarnungAuagabe() && aktualisierteConfigFile.getInfoAusgabe()) {
			combo.setValue("Infos, Warnungen und Fehler");
		} else if (!aktualisierteConfigFile.getWarnungAuagabe() && aktualisierteConfigFile.getInfoAusgabe()) {
			combo.setValue("Infos und Fehler");
		} else if (aktualisierteConfigFile.getWarnungAuagabe() && !aktualisierteConfigFile.getInfoAusgabe()) {
			combo.setValue("Warnungen und Fehler");
		} else if (!aktualisierteConfigFile.getWarnungAuagabe() && !aktualisierteConfigFile.getInfoAusgabe()) {
			combo.setValue("Fehler");
		}

	}

	/**
	 * Erzeugt Ausgabefelder für Pfade oder Dateifilter
	 * 
	 * @param lblTxt
	 * 
	 * @param pane
	 * @param txtFieldPfad
	 * @param pfadTyp 0 = Datei, 1 = Ordner
	 */
	private void createDetailsGUIPfad(String lblTxt, Pane pane, boolean editable, String txtFieldPfad, boolean pruefePfad,
			int pfadTyp, boolean createFileChooserBtn, Consumer<String> aMethodForOneArgument,BiConsumer<String,String> aMethodForTwoArguments, String erstesArgumentFuerZweiArgMethode) {
		// Each call replaces the pane's whole content, so only one detail view is visible per pane
		// and the widgets of the previous selection, with their listeners, are dropped.
		pane.getChildren().clear();

		Label label = new Label(lblTxt);
		label.setLayoutY(15);
		label.setLayoutX(20);
		pane.getChildren().add(label);

		final Label messageLabel;
		if (pruefePfad) {
			// Shows the check result for the initial value; with pruefePfad false the label stays
			// empty.
			messageLabel = new Label(GuiUtils.pruefePfad(txtFieldPfad, pfadTyp));
		} else {
			messageLabel = new Label();
		}

		messageLabel.setLayoutY(75);
		messageLabel.setLayoutX(40);
		pane.getChildren().add(messageLabel);

		// Every text change re-checks the path when requested and writes the text to the working
		// copy, either through the one-argument setter or through the two-argument adder with the
		// given key; the calls in showValue and createAusgabeDetailsGUI each pass one and null for
		// the other.
		TextField txtF = new TextField(txtFieldPfad);
		// A read-only field cannot be typed into, but a chooser button, if present, can still set
		// its text and so fire the listener.
		if (!editable) {
			txtF.setEditable(false);
		}
		// ChangeListener für die Jeweilige TextFields
		txtF.textProperty().addListener((obs, oldText, newText) -> {
			if (pruefePfad) {
				messageLabel.setText(GuiUtils.pruefePfad(newText, pfadTyp));
			}
			if (aMethodForOneArgument != null) {
				aMethodForOneArgument.accept(newText);
			}
			if (aMethodForTwoArguments != null) {
				aMethodForTwoArguments.accept(erstesArgumentFuerZweiArgMethode, newText);
			}
		});

		txtF.setMinWidth(300);
		txtF.setLayoutY(40);
		txtF.setLayoutX(20);
		pane.getChildren().add(txtF);

		if (createFileChooserBtn) {
			Button chooserBtn = new Button("...");
			
			// pfadTyp picks the dialog: 0 opens a file chooser, 1 a folder chooser; any other
			// value leaves the button without an action.
			if (pfadTyp == 0) {
				chooserBtn.setOnAction(event -> handleChooseFile(txtF));
			} else if (pfadTyp == 1) {
				chooserBtn.setOnAction(event -> handleChooseFolder(txtF));
			}
			chooserBtn.setMinWidth(40);
			chooserBtn.setLayoutY(40);
			chooserBtn.setLayoutX(325);
			pane.getChildren().add(chooserBtn);

		}
	}

	/**
	 * Datei suchen und Pfad zum TextField hinzufügen
	 * 
	 * @param txtF Die TextField wo die Daten angezeigt werden
	 */
	private void handleChooseFile(TextField txtF) {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle("Datei auswählen");

		// Modal to optionsStage; a cancelled dialog returns null and the field keeps its text.
		File file = fileChooser.showOpenDialog(optionsStage);

		if (file != null) {
			// Setting the text fires the field's listener, which checks the path and stores it in
			// the working copy.
			txtF.setText(file.getAbsolutePath());
		}
	}

	/**
	 * Ordner suchen und Pfad zum TextField hinzufügen
	 * 
	 * @param txtF Die TextField wo die Daten angezeigt werden
	 */
	private void handleChooseFolder(TextField txtF) {
		DirectoryChooser dirChooser = new DirectoryChooser();
		dirChooser.setTitle("Ordner auswählen");

		File file = dirChooser.showDialog(optionsStage);

		if (file != null) {
			txtF.setText(file.getAbsolutePath());
		}
	}

	/**
	 * Beim auslösen von "Annehmen" Button werden die Änderungen in der XML-Konfigurationsdatei gespeichert
	 * @throws IOException
	 */
	@FXML
	public void handleAnnehmen() throws IOException {

		// getConfigFile must run before writing: it compares input files with the original, sets
		// default page widths and copies the working copy into the original instance.
		boolean datenNeuEinlesen = getConfigFile();
		aktualisierteConfigFile.toXMLFile(mainApp.getConfigFileName());

		optionsStage.close();

		// Control data is re-read only after the dialog is closed and only when the input files
		// differ from the original.
		if (datenNeuEinlesen) {
			// Steuerung neu einlesen
			mainApp.steuerungEinlesen(mainApp.getAdapter());
		}
	}

	/**
	 * Bereitet die aktualisierte ConfigDatei für die Speichern vor
	 * 
	 * @return True, wenn der Steuerung neu initialisiert werden muss.
	 */
	public boolean getConfigFile() {
		boolean bNeuEinlesen = false;

		// The comparison must come before the copy below, since afterwards the original holds the
		// working copy's input files.
		if (!orginalConfigFileInstance.vergleicheEingabedateien(aktualisierteConfigFile)) {
			bNeuEinlesen = true;
		}

		// Applied to the working copy, so both the copy into the original and the XML written from
		// the working copy in handleAnnehmen include it.
		aktualisierteConfigFile.setStandardSeitenBreite();
		// The original is updated in place, so every holder of the instance from mainApp sees the
		// new values.
		orginalConfigFileInstance.copy(aktualisierteConfigFile);
		return bNeuEinlesen;
	}

}
