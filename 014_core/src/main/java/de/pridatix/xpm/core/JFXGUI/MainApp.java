/*
 * Starts the JavaFX window of the XPM check module, reads the command line and loads the control
 * data in the background. A caller hands arguments and a PruefAdapter to the static start or main
 * method, which store them in static fields and call launch. JavaFX then calls start(Stage), which
 * loads the icon font, reads the module configuration, fills the shared DatenPool and parses the
 * options. After that, startApp builds the window from FXML and runs steuerungEinlesen. The
 * ConfigFile set by the -c option is shared state that getConfigFlag, steuerungEinlesen and
 * initAusgabeListen all read, so parseOpt has to run before any of them.
 */
package de.pridatix.xpm.core.JFXGUI;

import de.pridatix.xpm.core.JFXGUI.services.XPMService;
import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.MenuItem;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Font;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainApp extends Application {
	static final Logger logger = LogManager.getLogger(MainApp.class);
	
	private Stage primaryStage;
	private BorderPane rootLayout;
	private XPMConfiguration xpmconfig;
	private ModulConfiguration modulConfig;
	/**
	 * Static because launch() builds its own MainApp instance, so values passed to the static
	 * start method can only reach that instance through static fields.
	 */
	private static PruefAdapter adapter;
	// INFO: Cmd-Line parameters for external implementations
	private static String[] args;

	// Schriftarten
	private static final int ICONS_FONT_SIZE = 15;
	// font-awesome Code für "Error"
	static final String FONT_AWESOME_ERROR = "\uf057 "; 
	// font-awesome Code für "Warning"
	static final String FONT_AWESOME_WARNING = "\uf071"; 
	
	/**
	 * Passed to Getopt as the program name and shown at the start of the usage text.
	 */
	private static final String PROGRAMMNAME = "XPM";
	/**
	 * Added to the end of each command-line error dialog.
	 */
	private static final String cUSAGE =
		"Aufruf:\n" +
		PROGRAMMNAME + " [Optionen] -c <Konfigurationsdatei> "
				+ " -f<Prüfdatei>|-z<Zip-Archiv>\n" +
		"Optionen:\n" +
		"    -d<Schalter>=<Wert>    Dem <Schalter> den <Wert> zuweisen\n" +
		"    -f<Prüfdatei>                   Prüfung einer einzelnen Prüfdatei\n" +
		"    -z<Zip-Archiv>                Prüfung eines Zip-Archivs\n" +
		"    -h                                       Ausgabe dieses Hilfetextes";


	private Font fontawesome;
	/**
	 * Holds the raw module type from ModulConfiguration until prüfpaketTypFestlegen replaces it
	 * with a display name.
	 */
	private String pruefpaketTyp;
	private String pruefpaketVersion;
	private String kernelVersion;
	private DatenPool datenPool;
	private MeldungPool meldungPool;
	/**
	 * Display name and module version joined by a space, used in the window title.
	 */
	private String pruefpaketTypVersion;
	/**
	 * Set only by the -c option in parseOpt.
	 */
	private ConfigFile configFileInstance;
	private String configFileName;
	/**
	 * Set by any of -f, -v or -z; the last of these options on the command line wins.
	 */
	private String ldtPruefFilePfad;
	private String pdfPruefFilePfad;
	private File ldtFile;
	private File pdfFile;

	/**
	 * Maps the text of a view menu item to the output-list parameter name that ConfigFile
	 * understands.
	 */
	private TreeMap<String, String> mapAusgabeListen;

	private XPMService xpmservice;
	/**
	 * Null until the background task in steuerungEinlesen succeeds; replaced on each reload.
	 */
	private Steuerung steuerung;
	private RootLayoutController rootLayoutcontroller;
	private MainViewController mainViewController;
	
	/**
	 * The order is needed: the kernel version is read before it goes into the pool, the type is
	 * resolved before the title is built, and parseOpt sets configFileInstance before startApp
	 * reads control data with it.
	 */
	@Override
	public void start(Stage primaryStage) {
		
		// Initialisierung des Paths zur Schriftart FontAwesome
		// -----------------------------------------------------------------------------------------//
		InputStream is = null;
		is = this.getClass().getResourceAsStream("/fontawesome-webfont.ttf");
		// The font is loaded before the stream is checked, so the null check below only logs and
		// does not skip the load.
		fontawesome = Font.loadFont(is, ICONS_FONT_SIZE);
		if (is == null) {
			logger.error("Fehler beim Laden der FontAwesome-Schriftart.");
		}
		// -----------------------------------------------------------------------------------------//

		this.primaryStage = primaryStage;
		
		// "main"-Ersatz
		// -----------------------------------------------------------------------------------------//
		this.xpmconfig = new XPMConfiguration();
		this.modulConfig = new ModulConfiguration();
		this.kernelVersion = this.xpmconfig.getXpmVersion();

		// DatenPool initialisieren
		this.datenPool = DatenPool.getInstance();
		// MeldungPool initialisieren
		this.meldungPool = MeldungPool.getInstance();

		//Maps
		this.mapAusgabeListen = this.createAusgabeListen();
		
		// Makes the kernel version readable from the shared DatenPool under the key XPM_VERSION.
		datenPool.add("XPM_VERSION", kernelVersion);
		// Prufpaket Typ und Version festlegen
		this.prüfpaketTypFestlegen();

		// Commandozeile parsen
		this.parseOpt(args);
		// -----------------------------------------------------------------------------------------//

		this.primaryStage.setTitle("Prüfmodul " + pruefpaketTypVersion);
		startApp();
	}

	/**
	 * Initialisierungsmethode für JavaFX
	 */
	public void startApp() {

		// The window is fixed-size, and its icon is loaded from the classpath root.
		this.primaryStage.setResizable(false);
		this.primaryStage.getIcons().add(new Image(MainApp.class.getResourceAsStream("/XPM_Logo.png")));

		// Hauptfenster anzeigen
		initRootLayout();
		// Must run after initRootLayout, because it puts the view into rootLayout.
		showMainView();
		
		// Returns as soon as the background thread has started; the loaded Steuerung is stored
		// later by the success handler.
		steuerungEinlesen(adapter);

		// Befüllen der Menüleiste und Aktivieren der Ansicht Items
		rootLayoutcontroller.addShowListItems(steuerung);
	}

	/**
	 * Tweet-Ansicht anzeigen
	 */
	public void showMainView() {
		// If loading fails the error is only logged, and mainViewController keeps its previous
		// value.
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainApp.class.getResource("/view/MainView.fxml"));
			AnchorPane tweetView = (AnchorPane) loader.load();

			rootLayout.setCenter(tweetView);

			// Controller der Tweet-Ansicht holen und MainApp übergeben
			mainViewController = loader.getController();
			// Gives the controller this application and the stage, so it can reach the getters
			// below.
			mainViewController.setMainAppAndStageAndPrepareData(this, primaryStage);

		} catch (IOException e) {
			logger.error("Fehler beim Öffnen der Tweet-Ansicht", e);
		}
	}

	/**
	 * Initialisiert das Grundlayout.
	 */
	public void initRootLayout() {
		// Sets the scene and shows the stage; steuerungEinlesen later uses that scene for the wait
		// cursor and to disable input. If loading fails, rootLayout and rootLayoutcontroller are
		// not set.
		try {
			// RootLayout aus fxml-Datei laden
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(this.getClass().getResource("/view/RootLayout.fxml"));
			rootLayout = (BorderPane) loader.load();

			// Szene anzeigen, die RootLayout enthält
			Scene scene = new Scene(rootLayout);
			primaryStage.setScene(scene);
			rootLayoutcontroller = loader.getController();
			rootLayoutcontroller.setMainAppAndStage(this, primaryStage);
			primaryStage.show();
		} catch (IOException e) {
			logger.error("Fehler beim initialisieren", e);
		}
	}

	/**
	 * Start der GUI
	 * @param args Kommandozeilenparameter
	 * @param adapter PruefAdapter, Schnittstelle zur geladenen Steuerdatei
	 */
	public static void start(String[] args, PruefAdapter adapter) {
		MainApp.adapter = adapter;
		MainApp.args = args;

		// launch() works out the Application class from its caller and blocks until the
		// application exits; JavaFX allows only one launch per JVM.
		launch();

	}


	/**
	 * Sets only args; adapter is not assigned here and keeps its current value, which is null
	 * unless start(String[], PruefAdapter) ran before.
	 */
	public static void main(String[] args) {
		MainApp.args = args;

		launch();
	}

	public Font getFontawesome() {
		return fontawesome;
	}

	/**
	 * Replaces the raw module type with a display name by checking prefixes in order, so longer
	 * prefixes come before shorter ones that they begin with. For example, "EEABA..." gives
	 * "Asthma A(ED)" while "EEAB..." gives "Asthma(ED)", and "KVDTP..." is tested before "KVDT".
	 * LDK and LDT must match exactly. An unmatched type stays as it is. The raw type must not be
	 * null, since startsWith is called on it.
	 */
	private void prüfpaketTypFestlegen() {
		this.pruefpaketTyp = modulConfig.getPruefmodulTyp();

		if(this.pruefpaketTyp.startsWith("EEABA"))
			this.pruefpaketTyp = "Asthma A(ED)";
		else if(this.pruefpaketTyp.startsWith("EEAB"))
			this.pruefpaketTyp = "Asthma(ED)";
		else if(this.pruefpaketTyp.startsWith("EVABA"))
			this.pruefpaketTyp = "Asthma A(VD)";
		else if(this.pruefpaketTyp.startsWith("EVAB"))
			this.pruefpaketTyp = "Asthma(VD)";
		else if(this.pruefpaketTyp.startsWith("BKED"))
			this.pruefpaketTyp = "Brustkrebs(ED)";
		else if(this.pruefpaketTyp.startsWith("BK4aED"))
			this.pruefpaketTyp = "Brustkrebs A(ED)";
		else if(this.pruefpaketTyp.startsWith("BKFD"))
			this.pruefpaketTyp = "Brustkrebs(FD)";
		else if(this.pruefpaketTyp.startsWith("BK4aFD"))
			this.pruefpaketTyp = "Brustkrebs 4a(FD)";
		else if(this.pruefpaketTyp.startsWith("EECOA"))
			this.pruefpaketTyp = "COPD A(ED)";
		else if(this.pruefpaketTyp.startsWith("EECO"))
			this.pruefpaketTyp = "COPD(ED)";
		else if(this.pruefpaketTyp.startsWith("EVCOA"))
			this.pruefpaketTyp = "COPD A(VD)";
		else if(this.pruefpaketTyp.startsWith("EVCO"))
			this.pruefpaketTyp = "COPD(VD)";
		else if(this.pruefpaketTyp.startsWith("DIA") || pruefpaketTyp.startsWith("QSD"))
			this.pruefpaketTyp = "QS Dialyse";
		else if(this.pruefpaketTyp.startsWith("EED1A"))
			this.pruefpaketTyp = "DM1 A(ED)";
		else if(this.pruefpaketTyp.startsWith("EED1"))
			this.pruefpaketTyp = "DM1(ED)";
		else if(this.pruefpaketTyp.startsWith("EVD1A"))
			this.pruefpaketTyp = "DM1 A(VD)";
		else if(this.pruefpaketTyp.startsWith("EVD1"))
			this.pruefpaketTyp = "DM1(VD)";
		else if(this.pruefpaketTyp.startsWith("EED2A"))
			this.pruefpaketTyp = "DM2 A(ED)";
		else if(this.pruefpaketTyp.startsWith("EED2"))
			this.pruefpaketTyp = "DM2(ED)";
		else if(this.pruefpaketTyp.startsWith("EVD2A"))
			this.pruefpaketTyp = "DM2 A(VD)";
		else if(this.pruefpaketTyp.startsWith("EVD2"))
			this.pruefpaketTyp = "DM2(VD)";
		else if(this.pruefpaketTyp.startsWith("GOS"))
			this.pruefpaketTyp = "GOS";
		else if(this.pruefpaketTyp.startsWith("EEKHKA"))
			this.pruefpaketTyp = "KHK A(ED)";
		else if(this.pruefpaketTyp.startsWith("EEKHK"))
			this.pruefpaketTyp = "KHK(ED)";
		else if(this.pruefpaketTyp.startsWith("EVKHKA"))
			this.pruefpaketTyp = "KHK A(VD)";
		else if(this.pruefpaketTyp.startsWith("EVKHK"))
			this.pruefpaketTyp = "KHK(VD)";
		else if(this.pruefpaketTyp.startsWith("KOL"))
			this.pruefpaketTyp = "Koloskopie";
		else if(this.pruefpaketTyp.startsWith("KVDTP"))
			this.pruefpaketTyp = "KVDT Praxis";
		else if(this.pruefpaketTyp.startsWith("KVDTK"))
			this.pruefpaketTyp = "KVDT KV";
		else if(this.pruefpaketTyp.startsWith("KVDT"))
			this.pruefpaketTyp = "KVDT";
		else if(this.pruefpaketTyp.equals("LDK"))
			this.pruefpaketTyp = "LDK";
		else if(this.pruefpaketTyp.equals("LDT"))
			this.pruefpaketTyp = "LDT";
		else if(this.pruefpaketTyp.startsWith("VDX_D"))
			this.pruefpaketTyp = "VDX Data";
		else if(this.pruefpaketTyp.startsWith("VDX_F"))
			this.pruefpaketTyp = "VDX Frequenz";

		// Example: type "COPD(ED)" with module version V gives the title suffix "COPD(ED) V".
		this.pruefpaketVersion = modulConfig.getModulVersion();
		this.pruefpaketTypVersion = this.pruefpaketTyp + " " + this.pruefpaketVersion;
	}


	/**
	 * Parst die Commandozeilenparameter
	 * 
	 * @param args
	 */
	protected void parseOpt(String[] args) {
		
		// Every option listed here takes an argument. -h is not listed, so it ends in the default
		// branch like any unknown option.
		Getopt g = new Getopt(PROGRAMMNAME, args, "c:d:f:v:z:");
		int c;
		boolean error = false;

		try {
			// Turns off Getopt's own error output, so only the dialogs below report problems.
			g.setOpterr(false);			
		
			while ((c = g.getopt()) != -1) {
				switch (c) {
					case 'c':
						this.setConfigFileName(g.getOptarg());
						// ConfigFile.getInstance can throw XPMException, which is handled by the
						// catch at the end.
						this.configFileInstance = ConfigFile.getInstance(getConfigFileName());
						break;
					 case 'd':
						// Each -d argument is passed whole to the shared DatenPool.
						datenPool.add(g.getOptarg());
						break;
					case 'f':
					case 'v':
					case 'z':
						 this.ldtPruefFilePfad = g.getOptarg();
						break;
					default:
						// Parsing goes on after an unknown option, so each bad option gets its own
						// dialog before the final one.
						DialogHelper.showErrorDialog(null,"\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + (char)g.getOptopt() + "\"\n" + cUSAGE, primaryStage);
						error = true;
						break;
				}
			}
	
			// -c is required; without it every later use of configFileInstance has no ConfigFile
			// to read from.
			if(this.getConfigFileName() == null) {			
				DialogHelper.showErrorDialog(null,"\nFehlerhafte Kommandozeile: Die Konfigurationsatei fehlt.\n" + cUSAGE, primaryStage);
				error = true;
			}
	
			// Errors are collected first, so the user sees every problem before the closing dialog
			// and Platform.exit.
			if(error == true) {
				DialogHelper.showErrorDialog(null,"\nFehlerhafte Kommandozeilenübergabe. Programm wird beendet. \n" + cUSAGE, primaryStage);
				Platform.exit();
			}
		} catch (XPMException ex) {
			// Reached when ConfigFile.getInstance fails for the file named by -c.
			DialogHelper.showErrorDialog(null,"\nFehler beim Laden der Konfigurationsdatei.\n", primaryStage);
			Platform.exit();
		}
	}


	/**
	 * liefert den Value des benötigten Flag,<br>
	 * true oder false
	 * 
	 * @param sFlag The requested flag
	 * @return return the value of the required Flag as <bold>true</bold> or <bold>false</bold>
	 */
	protected boolean getConfigFlag(String sFlag) {
		// A value in DatenPool, for example one given by -d, takes precedence over the ConfigFile
		// switch. Only "nein", in any case, gives false. For example, "NEIN" gives false, "ja"
		// gives true, and no value in either place also gives true.
		String sSchalter = datenPool.getString(sFlag);
		if(sSchalter == null) {
			sSchalter = configFileInstance.getSchalter(sFlag);
		}
		if(sSchalter != null && sSchalter.toLowerCase().equals("nein"))
			return false;
		else
			return true;
	}


	/**
	 * Methode zum Einlesen der Steuerdatei nach Auswahl der Datei mit ihrem Namen * 
	 * @param adapter Schnittstelle zur geladenen Steuerdatei
	 */
	protected void steuerungEinlesen(PruefAdapter adapter) {
		// The cursor is set to wait and the root is disabled before the thread starts; the success
		// handler undoes both.
		try {
			// Warte-Cursor anzeigen:
			primaryStage.getScene().setCursor(Cursor.WAIT);
			// Gui einfrieren:
			primaryStage.getScene().getRoot().setDisable(true);
			// Async steuerdaten:
			Task<Steuerung> task = new Task<Steuerung>() {
				@Override
				protected Steuerung call() {
					// Any exception below is turned into a null result, which the success handler
					// treats as a load failure.
					Steuerung result = null;
					// The static kernel version is set before a Steuerung is built.
					Steuerung.xpmVersion = getKernelVersion(); 
					try {
						// Unloads any Steuerung that is already loaded before a new one is built
						// from the ConfigFile and the adapter.
						if(steuerung != null) {
							steuerung.unload();
						}
						result = new Steuerung(configFileInstance, null, adapter);
					} catch (Exception e) {
						// Warte-Cursor entfernen:
						primaryStage.getScene().setCursor(Cursor.DEFAULT);
						// Gui freigeben:
						primaryStage.getScene().getRoot().setDisable(false);
						result = null;
					}
					return result;
				}
			};
			// Task success handlers run on the JavaFX application thread, so the controls can be
			// touched safely here.
			task.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
				@Override
				public void handle(WorkerStateEvent event) {
					steuerung = task.getValue();
					if(steuerung == null){
						logger.error("Fehler beim Einlesen der Steuerdatei.");
						DialogHelper.showErrorDialog(null,"Fehler beim Einlesen der Steuerdatei.\nDas Programm wird beendet.", primaryStage);
						Platform.exit();
					}
					// Builds the check service from the ConfigFile, the -f/-v/-z path and the
					// loaded Steuerung; this handler only registers its success callback.
					xpmservice = new XPMService(configFileInstance, ldtPruefFilePfad, steuerung);
					xpmservice.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
						@Override
						public void handle(WorkerStateEvent t) {
							// When the check succeeds, the main view shows "Ok!" and the check is
							// ended there.
							mainViewController.setStatusText("Ok!");
							mainViewController.pruefungBeenden();
						}
					});
					// Warte-Cursor entfernen:
					primaryStage.getScene().setCursor(Cursor.DEFAULT);
					// Gui freigeben:
					primaryStage.getScene().getRoot().setDisable(false);
				}
			});
			// Runs the task on a new thread, so the JavaFX thread stays free while control data
			// loads.
			new Thread(task).start();
		} catch (Exception ex) {
			// Catches failures while setting up the task; errors inside the task are handled in
			// call().
			logger.error("Fehler beim Einlesen der Steuerdatei.", ex);
			DialogHelper.showErrorDialog(null,ex.getMessage(), primaryStage);
		}
	}

	
	/**
	 * initialisiert die Ausgabelisten die ausgewählt werden können
	 */
	protected void initAusgabeListen() {
		
		// A view menu item is enabled only when its mapped list has an output path that exists and
		// the format "PDF", in any case. For example, "Prüfprotokoll" maps to "FehlerListe", whose
		// path and format come from the ConfigFile.
		for(int i = 0; i < rootLayoutcontroller.getAnsichtMenue().getItems().size(); i++) {
			//-----------------------------------------------------------------------------------------//
			String sText;
			MenuItem listeItem = rootLayoutcontroller.getAnsichtMenue().getItems().get(i);
			if(listeItem != null) {
				String sListe = this.mapAusgabeListen.get(listeItem.getText());
				sText = configFileInstance.getAusgabePfad(sListe);				
				
				if(sText != null && configFileInstance.getAusgabeFormat(sListe) != null) {				
					listeItem.setDisable(!(new File(sText).exists() && configFileInstance.getAusgabeFormat(sListe).equalsIgnoreCase("PDF")));
				} else 
					listeItem.setDisable(true);
			}
		}
	}

	/**
	 * Initialisiert die Liste der Ausgabelisten
	 * @return Map, die die auswählbaren Ausgabelisten zu ihren Pardameterwerten zuordnet
	 */
	private final TreeMap<String, String> createAusgabeListen() {
		// Keys are view menu texts and values are output-list parameter names for ConfigFile.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("Prüfprotokoll", "FehlerListe");
		map.put("Fehlerstatistik", "StatistikListe");
		return map;
	}
	//------------------------------------------------------------------------------------//
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Getter

	public String getLdtPruefFilePfad() {
		return ldtPruefFilePfad;
	}

	public String getPdfPruefFilePfad() {
		return pdfPruefFilePfad;
	}

	public File getLdtFile() {
		return ldtFile;
	}
	public void setLdtFile(File ldtFile) {
		this.ldtFile = ldtFile;
	}

	public File getPdfFile() {
		return pdfFile;
	}
	public void setPdfFile(File pdfFile) {
		this.pdfFile = pdfFile;
	}
	
	public void setLdtPruefFilePfad(String ldtPruefFilePfad) {
		this.ldtPruefFilePfad = ldtPruefFilePfad;
	}

	public void setPdfPruefFilePfad(String pdfPruefFilePfad) {
		this.pdfPruefFilePfad = pdfPruefFilePfad;
	}

	public String getPruefpaketTyp() {
		return pruefpaketTyp;
	}
	public String getPruefpaketVersion() {
		return pruefpaketVersion;
	}
	public String getKernelVersion() {
		return kernelVersion;
	}
	public ConfigFile getConfigFileInstance() {
		return configFileInstance;
	}

	/**
	 * True unless the switch "gui_optionen" is "nein"; it follows getConfigFlag's precedence.
	 */
	protected boolean getGUIOptionen() {
		return getConfigFlag("gui_optionen");
	}
	/**
	 * True unless the switch "gui_selektion" is "nein".
	 */
	protected boolean getGUISelektion() {
		return getConfigFlag("gui_selektion");
	}
	
	public TreeMap<String,String> getMapAusgabeListen(){
		return mapAusgabeListen;
	}
	
	/**
	 * Replaces the map that initAusgabeListen uses to look up the menu items.
	 */
	public void setMapAusgabeListen_(TreeMap<String,String> mapAusgabeListen) {
		this.mapAusgabeListen = mapAusgabeListen;
	}
	
	/**
	 * Returns the shared static adapter, which can be null after a launch through main.
	 */
	public PruefAdapter getAdapter() {
		return adapter;
	}

	public XPMService getXpmservice() {
		return xpmservice;
	}

	public MeldungPool getMeldungPool() {
		return meldungPool;
	}

	public Steuerung getSteuerung() {
		return steuerung;
	}

	public String getConfigFileName() {
		return configFileName;
	}

	public void setConfigFileName(String configFileName) {
		this.configFileName = configFileName;
	}
}
