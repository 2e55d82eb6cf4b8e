/*
 * JavaFX controller for the main window. The user picks an LDT or ZIP file and a PDF file, either
 * with a file chooser or by typing a path. The paths are stored in mainApp, and the radio buttons
 * and start button are then enabled or disabled depending on whether those files exist and which
 * check mode is selected. setMainAppAndStageAndPrepareData must run after FXML injection and
 * before any handler, because every update method reads mainApp. pruefungStarten configures and
 * starts mainApp's service and turns the exit button into a cancel button. pruefungBeenden shows
 * the result counts and dialogs, then restores the controls.
 */
package de.pridatix.xpm.core.JFXGUI;

import de.pridatix.xpm.core.XPMPruefungsTyp;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.text.Font;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainViewController {

	/**
	 * Background of a file label when its path is empty or does not exist; FILE_EXISTS_BGCOLOR
	 * resets it once the file is found.
	 */
	private static final String FILE_NOT_EXISTS_BGCOLOR = "#F6546A";
	private static final String FILE_EXISTS_BGCOLOR = "#FFF";
	static final Logger logger = LogManager.getLogger(MainViewController.class);
	@FXML
	private RadioButton radioBtnPdfFormal;
	@FXML
	private RadioButton radioBtnNurLdt;
	@FXML
	private RadioButton radioBtnPdfInhaltlich;
	@FXML
	private RadioButton radioBtnPdfVsLdt;
	@FXML
	private Button btnPdfFilePicker;
	@FXML
	private Button btnLdtFilePicker;
	@FXML
	private Button btnStarten;
	@FXML
	private Button btnBeenden;
	@FXML
	private TextField textFieldPdfFilePath;
	@FXML
	private TextField textFieldLdtFilePath;
	@FXML
	private ProgressBar fortschrittBalken;
	@FXML
	private Label anzWarnungenTxt, anzFehlerTxt, statusText, errorIcon, warningIcon, pdfFileLabel, ldtFileLabel;

	/**
	 * Compared against the extension upper-cased, so "report.pdf" passes as "PDF".
	 */
	private static final String  ALLOWED_TYPES_PDF = "PDF";
	/**
	 * A ZIP passes the chooser, but pruefungStarten later rejects any LDT path ending in ".zip".
	 */
	private static final List<String> ALLOWED_TYPES_LDT = Arrays.asList("LDT", "ZIP");
	private static final String DATEI_NICHT_VORHANDEN = "Datei nicht vorhanden...";
	private static final String BEREIT = "Bereit...";
	// Reference to the main application
	private MainApp mainApp;

	private Stage stage;

	public MainViewController() {
	}

	/**
	 * Putting all four buttons in one ToggleGroup makes them mutually exclusive; "nur LDT" is
	 * preselected so a mode is always chosen.
	 */
	private void groupRadioButtonsAndSetNurLdtTrue() {
		ToggleGroup group = new ToggleGroup();
		radioBtnNurLdt.setSelected(true);
		radioBtnNurLdt.setToggleGroup(group);
		radioBtnPdfFormal.setToggleGroup(group);
		radioBtnPdfInhaltlich.setToggleGroup(group);
		radioBtnPdfVsLdt.setToggleGroup(group);
	}

	/**
	 * Runs after FXML injection but before mainApp is set, so only the radio buttons can be
	 * prepared here.
	 */
	@FXML
	private void initialize() {
		groupRadioButtonsAndSetNurLdtTrue();
	}

	/**
	 * Is called by the main application to give a reference back to itself.
	 * 
	 * @param mainAppParam
	 * @param stage
	 */
	public void setMainAppAndStageAndPrepareData(MainApp mainAppParam, Stage stage) {
		mainApp = mainAppParam;
		this.stage = stage;
		// The hidden button stays in the toggle group and is still enabled or disabled by the
		// update methods.
		radioBtnPdfInhaltlich.setVisible(false);
		// Text fields are filled before the views are evaluated; the LDT view runs before the PDF
		// view, so the PDF view's button states win on startup.
		updateTextFieldLdtFilePath();
		updateViewForLdtFile();
		updateTextFieldPdfFilePath();
		updateViewForPdfFile();

		// The icon glyphs are only set when the font was loaded; otherwise the labels keep their
		// FXML text.
		Font fontawesome = mainApp.getFontawesome();
		if(fontawesome != null){
			errorIcon.setFont(mainApp.getFontawesome());
			errorIcon.setText("\uf057 ");
			warningIcon.setFont(mainApp.getFontawesome());
			warningIcon.setText("\uf071");
		}
	}

	/**
	 * Updates only the LDT File view (textfield, labels}
	 */
	private void updateViewForLdtFile(){
		// Paths.get throws on a null or malformed path; path then stays null and the file counts
		// as missing.
		Path path  = null;
		try{
			path = Paths.get(mainApp.getLdtPruefFilePfad());
		} catch(Exception e){
			// File doesn't Exist
		}
		if(mainApp.getLdtPruefFilePfad() == null || mainApp.getLdtPruefFilePfad().equals("") || path == null || !Files.exists(path) )	{
			// A missing LDT blocks start only in modes that need it, so "PDF formal" stays
			// startable.
			if(radioBtnNurLdt.isSelected() || radioBtnPdfVsLdt.isSelected()){
				btnStarten.setDisable(true);
			}
			statusText.setText(DATEI_NICHT_VORHANDEN);
			ldtFileLabel.setStyle("-fx-background-color:"+FILE_NOT_EXISTS_BGCOLOR);
		}
		else{
			// The File object in mainApp is replaced only for an existing path, so a later bad
			// entry leaves the last valid file there.
			mainApp.setLdtFile(new File(mainApp.getLdtPruefFilePfad()));
			if(radioBtnNurLdt.isSelected() || radioBtnPdfVsLdt.isSelected()){
				btnStarten.setDisable(false);
			}
			ldtFileLabel.setStyle("-fx-background-color:"+FILE_EXISTS_BGCOLOR);
			// "Bereit" is shown only when no PDF path was ever set or the PDF exists; an empty or
			// missing PDF path keeps the current status.
			if(mainApp.getPdfPruefFilePfad()== null || (!mainApp.getPdfPruefFilePfad().equals("") && Files.exists(Paths.get(mainApp.getPdfPruefFilePfad())))){
				statusText.setText(BEREIT);
			}

			//When Zip send user to PDF vs LDT
			if(FileUtil.getFilenameExtensionFrom(mainApp.getLdtPruefFilePfad()).toLowerCase().equals("zip")) {
				radioBtnPdfVsLdt.setDisable(true);
				if(radioBtnPdfVsLdt.isSelected()){
					btnStarten.setDisable(true);
				}
			}else if(mainApp.getPdfPruefFilePfad() != null && !mainApp.getPdfPruefFilePfad().equals("") && Files.exists(Paths.get(mainApp.getPdfPruefFilePfad()))){
				radioBtnPdfVsLdt.setDisable(false);
			}
		}
	}

	/**
	 * Updates only the PDFFile view (textfield, labels}
	 */
	private void updateViewForPdfFile(){
		Path path  = null;
		try{
			path = Paths.get(mainApp.getPdfPruefFilePfad());
		} catch(Exception e){
			// File doesn't Exist
		}
		// A null PDF path means none was ever set, so the initial button states are left
		// untouched; only a set but missing or empty path disables the PDF modes.
		if(mainApp.getPdfPruefFilePfad() == null || mainApp.getPdfPruefFilePfad().equals("") || path == null || !Files.exists(path) ){
			if(mainApp.getPdfPruefFilePfad() != null) {
				radioBtnPdfFormal.setDisable(true);
				radioBtnPdfInhaltlich.setDisable(true);
				radioBtnPdfVsLdt.setDisable(true);
				statusText.setText(DATEI_NICHT_VORHANDEN);
				pdfFileLabel.setStyle("-fx-background-color:"+FILE_NOT_EXISTS_BGCOLOR);
				if(radioBtnPdfFormal.isSelected() || radioBtnPdfInhaltlich.isSelected() || radioBtnPdfVsLdt.isSelected()){
					btnStarten.setDisable(true);
				}
			}
		}
		else{
			mainApp.setPdfFile(new File(mainApp.getPdfPruefFilePfad()));
			radioBtnPdfFormal.setDisable(false);
			radioBtnPdfInhaltlich.setDisable(false);
			radioBtnPdfVsLdt.setDisable(false);
			// Start is re-enabled here only for PDF-only modes; the comparison mode also needs the
			// LDT, whose state the LDT view decides.
			if(radioBtnPdfFormal.isSelected() || radioBtnPdfInhaltlich.isSelected()){
				btnStarten.setDisable(false);
			}
			if(mainApp.getLdtPruefFilePfad() != null && !mainApp.getLdtPruefFilePfad().equals("") && Files.exists(Paths.get(mainApp.getLdtPruefFilePfad()))){
				statusText.setText(BEREIT);
			}
			//When Zip send user to PDF vs LDT
			if(FileUtil.getFilenameExtensionFrom(mainApp.getLdtPruefFilePfad()).toLowerCase().equals("zip")) {
				radioBtnPdfVsLdt.setDisable(true);
				if(radioBtnPdfVsLdt.isSelected()){
					btnStarten.setDisable(true);
				}
			}
			pdfFileLabel.setStyle("-fx-background-color:"+FILE_EXISTS_BGCOLOR);
		}
	}


	/**
	 * Closes the application.
	 */
	@FXML
	private void handleExit() {
		// Ends the JVM at once; no stage close handlers run.
		System.exit(0);
	}

	/**
	 * @FXML Called when the user clicks the PDF Button.
	 */
	@FXML
	private void handleChoosePDF() {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle("PDF-Datei auswählen");

		// Show open file dialog
		File file = fileChooser.showOpenDialog(stage);

		// A null file means the dialog was cancelled, so the stored path stays as it was.
		if (file != null) {
			String extension =  FileUtil.getFilenameExtensionFrom(file.getAbsolutePath()).toUpperCase();
			// On a rejected extension the method returns before storing anything, so the previous
			// PDF path and view remain.
			if(!Arrays.asList(ALLOWED_TYPES_PDF).contains( extension)) {
				DialogHelper.showErrorDialog("Unzulässiges Dateiformat", "Es ist nur das Dateiformat "+ALLOWED_TYPES_PDF+" erlaubt.", stage);
				return;
			}

		}

		if (file != null) {
			mainApp.setPdfPruefFilePfad(file.getAbsolutePath());
			updateTextFieldPdfFilePath();
			updateViewForPdfFile();
		}
	}

	/**
	 * @FXML Called when the user clicks the LDT Button.
	 */
	@FXML
	private void handleChooseLDT() {
		FileChooser fileChooser = new FileChooser();

		// Opens in the current LDT file's folder only when that path exists; getLdtFile was set by
		// updateViewForLdtFile for that same existing path.
		if (mainApp.getLdtPruefFilePfad() != null && Files.exists(Paths.get(mainApp.getLdtPruefFilePfad())) && Files.isDirectory(mainApp.getLdtFile().getParentFile().toPath())) {
			fileChooser.setInitialDirectory(mainApp.getLdtFile().getParentFile());
		}
		fileChooser.setTitle("LDT-Datei auswählen");

		// Show open file dialog
		File file = fileChooser.showOpenDialog(stage);

		if (file != null) {
			String extension =  FileUtil.getFilenameExtensionFrom(file.getAbsolutePath()).toUpperCase();
			if(!ALLOWED_TYPES_LDT.contains( extension)) {
				DialogHelper.showErrorDialog("Unzulässiges Dateiformat", "Es sind nur die Dateiformate "+String.join(",", ALLOWED_TYPES_LDT)+" erlaubt.", stage);
				return;
			}

		}

		if (file != null) {
			mainApp.setLdtPruefFilePfad(file.getAbsolutePath());
			updateTextFieldLdtFilePath();
			updateViewForLdtFile();
		}
	}

	/**
	 * @FXML Is Called when the user changes the String in the PDF textfield
	 */
	@FXML
	private void updatePdfFileForTextInput(){
		// Every edit stores the raw text and re-evaluates; the text field itself is not rewritten.
		mainApp.setPdfPruefFilePfad(textFieldPdfFilePath.getText());
		updateViewForPdfFile();
	}

	/**
	 * @FXML Is Called when the user changes the String in the LDT textfield
	 */
	@FXML
	private void updateLdtFileForTextInput(){
		mainApp.setLdtPruefFilePfad(textFieldLdtFilePath.getText());
		updateViewForLdtFile();

	}

	private void updateTextFieldPdfFilePath() {
		if (mainApp.getPdfPruefFilePfad() != null) {
			textFieldPdfFilePath.setText(mainApp.getPdfPruefFilePfad());
		}
	}

	private void updateTextFieldLdtFilePath() {
		if (mainApp.getLdtPruefFilePfad() != null) {
			textFieldLdtFilePath.setText(mainApp.getLdtPruefFilePfad());
		}
	}

	/*
	 * Called when the "PDF inhaltlich" option is chosen; refreshes the file views.
	 */
	@FXML
	public void pdfInhaltlichChoose(){
		// Each mode handler refreshes the PDF view first, then the LDT view, so the LDT rules for
		// start and comparison mode are applied last.
		updateViewForPdfFile();
		updateViewForLdtFile();
	}

	/*
	 * Called when the "PDF formal" option is chosen; refreshes the file views.
	 */
	@FXML
	public void pdfFormalChoose() {
		updateViewForPdfFile();
		updateViewForLdtFile();
	}

	/**
	 * @FXML Called when the "nur LDT" option is chosen; refreshes the file views.
	 */
	@FXML
	public void nurLDTChoose() {
		updateViewForPdfFile();
		updateViewForLdtFile();
	}

	/**
	 * @FXML Called when the "LDT vs PDF" option is chosen; refreshes the file views.
	 */
	@FXML
	public void ldtVsPdfChoose() {
		updateViewForPdfFile();
		updateViewForLdtFile();
	}

	/**
	 * @FXML Starts the check selected by the radio buttons.
	 */
	@FXML
	private void pruefungStarten(){
		// Clears the service's earlier run before any new setting is made.
		mainApp.getXpmservice().reset();

		int nPruefung;

		// Mode code passed to the service: 1 for a directory, 0 for a single file; a ".zip" path
		// (code 2) aborts with an error before any control is disabled.
		if (mainApp.getLdtFile() != null && mainApp.getLdtFile().isDirectory()) {
			nPruefung = 1;
		}
		else if (mainApp.getLdtPruefFilePfad() != null && mainApp.getLdtPruefFilePfad().toLowerCase().endsWith(".zip")) {
			nPruefung = 2;
			DialogHelper.showErrorDialog(null,
					"Das Zip-Archiv ist ungültig.\nBitte geben Sie eine gültige Datei ein!", stage);
			return;
		}else{
			nPruefung = 0;
		}

		// Inputs are locked and the exit button becomes "Abbrechen" before the service starts, so
		// the paths cannot change mid-run.
		disableOptions();
		setCancelControls(true);

		mainApp.getXpmservice().setnPruefung(nPruefung);

		// Only the LDT and comparison modes bind the progress bar; "PDF formal" runs with the bar
		// unbound.
		if (radioBtnNurLdt.isSelected()){
			mainApp.getXpmservice().setPDFPruefung(XPMPruefungsTyp.STANDARD);
			mainApp.getXpmservice().setPruefFile(mainApp.getLdtPruefFilePfad());
			bindFortschrittBalkenAnService();
			mainApp.getXpmservice().start();
		}
		else if (radioBtnPdfFormal.isSelected()) {
			mainApp.getXpmservice().setPruefFile(mainApp.getPdfPruefFilePfad());
			mainApp.getXpmservice().setPDFPruefung(XPMPruefungsTyp.PDFFORMAL);
			mainApp.getXpmservice().start();					
		}
		else if (radioBtnPdfVsLdt.isSelected()) {
			mainApp.getXpmservice().setPDFPruefung(XPMPruefungsTyp.PDFLDT);
			mainApp.getXpmservice().setPruefFile(mainApp.getLdtPruefFilePfad());
			// In comparison mode the LDT is the main file and the PDF is passed as the file to
			// compare against.
			mainApp.getXpmservice().setLdtVs_pdfFile(mainApp.getPdfPruefFilePfad());
			bindFortschrittBalkenAnService();
			mainApp.getXpmservice().start();					
		}

	}
	

	protected void disableOptions() {
		btnLdtFilePicker.setDisable(true);
		btnPdfFilePicker.setDisable(true);
		textFieldLdtFilePath.setDisable(true);
		textFieldPdfFilePath.setDisable(true);
		btnStarten.setDisable(true);
	}

	/**
	 * Re-enables start without checking the files; the update methods set it again on the next
	 * edit or mode change.
	 */
	protected void enableOptions() {
		btnLdtFilePicker.setDisable(false);
		btnPdfFilePicker.setDisable(false);
		textFieldLdtFilePath.setDisable(false);
		textFieldPdfFilePath.setDisable(false);
		btnStarten.setDisable(false);
	}

	/**
	 * setOnAction replaces the button's handler each time, so only one action is active: cancel
	 * during a run, exit otherwise.
	 */
	protected void setCancelControls(boolean bPruefung) {
		if (bPruefung) {
			btnBeenden.setText("Abbrechen");
			btnBeenden.setOnAction(event -> {
				// After cancelling, the handler calls setCancelControls(false), which switches the
				// button back to exit.
				mainApp.getXpmservice().cancelSteuerung();
				enableOptions();
				setCancelControls(false);
				statusText.setText("Abbruch durch den Benutzer!");
			});
		} else {
			btnBeenden.setText("Beenden");
			btnBeenden.setOnAction(event -> handleExit());
		}
	}

	public void bindFortschrittBalkenAnService() {
		// While bound, the bar cannot be set directly; pruefungBeenden unbinds before it sets the
		// bar to full.
		fortschrittBalken.progressProperty().bind(mainApp.getXpmservice().progressProperty());
	}

	public void setStatusText(String statusText) {
		this.statusText.setText(statusText);
	}

	public void pruefungBeenden() {
		final int nRet = mainApp.getXpmservice().getnRet();
		anzFehlerTxt.setText(String.valueOf(mainApp.getMeldungPool().getRunErrorCounts()));
		anzWarnungenTxt.setText(String.valueOf(mainApp.getMeldungPool().getRunWarningCounts()));
		// nRet indexes m_aErgebnistext, so it must lie within that array; cases 1 and above then
		// overwrite this text with "Warnung" or "Fehler".
		statusText.setText(String.valueOf(MeldungPool.m_aErgebnistext[nRet]));
		// Result code 0 gives an info dialog and 1 a warning; every other value, such as 2, gives
		// an error dialog.
		switch (nRet) {
			case 0:
				DialogHelper.showInfoDialog(null, mainApp.getXpmservice().getsMsg(), stage);
				break;
			case 1:
				DialogHelper.showWarningDialog(null, mainApp.getXpmservice().getsMsg(), stage);
				setStatusText("Warnung");
				break;
			default:
				DialogHelper.showErrorDialog(null, mainApp.getXpmservice().getsMsg(), stage);
				setStatusText("Fehler");
		}
		enableOptions();				
		setCancelControls(false);		
		// Output lists are reinitialised after the dialog closes and before the bar is released
		// and set to 1.0.
		mainApp.initAusgabeListen();
		fortschrittBalken.progressProperty().unbind();
		fortschrittBalken.setProgress(1.0);
	}

}
