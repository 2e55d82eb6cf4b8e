package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.MainThread;
import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.awt.Desktop;
import java.io.File;
import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fenster-Klasse des Prüfmoduls (enthält allgemeingültige Methoden)
 *
 */
public abstract class PruefFrame extends JFrame {

	/** Logger */
	protected static final Logger logger = LogManager.getLogger(PruefFrame.class);

	private static final long serialVersionUID = 207L;

	protected static final String cPROGRAMM = "XPM";
	protected static final String cZERO = "0";
	// Konstanten für Labels der Control-Komponenten
	private static final String cBEENDEN = "Beenden";
	private static final String cABBRECHEN = "Abbrechen";
	private static final String cTTIP_BEENDEN = "Beendet das Prüfmodul";
	private static final String cTTIP_ABBRECHEN = "Bricht eine laufende Prüfung ab";

	protected static final String cUSAGE = "Aufruf:\n" +
			cPROGRAMM + " [Optionen] -c <Konfigurationsdatei>  -f<Prüfdatei>|-z<Zip-Archiv>\n" +
			"Optionen:\n" +
			"    -d<Schalter>=<Wert>    Dem <Schalter> den <Wert> zuweisen\n" +
			"    -f<Prüfdatei>                   Prüfung einer einzelnen Prüfdatei\n" +
			"    -z<Zip-Archiv>                Prüfung eines Zip-Archivs\n" +
			"    -h                                       Ausgabe dieses Hilfetextes";

	protected ConfigFile configFile_;
	protected String sConfigFileName_;
	protected String sPruefFile_;

	protected DatenPool datenPool_;
	protected MeldungPool meldungPool_;

	protected MainThread pruefThread_;
	protected String m_sPruefPaket;
	protected String sPaketVersion_;						// Version des Prüfpakets
	protected PrintStream standardOutput_ = System.out;	// Standardausgabe
	private PrintStream errorStream_;						// Fehlerausgabe
	protected int nRet_ = 0;

	protected TreeMap<String, String> mapAusgabeListen_;

	protected JFileChooser chooser_ = new JFileChooser();
	protected XPMFileFilter fileFilter_;

	private String sLogFile_;

	protected XPMConfiguration xpmconfig;
	protected ModulConfiguration modulConfig;
	public String jahr;
	public static String xpmVersion;
	protected boolean isAsatz = false;

	/** der Constructor */
	public PruefFrame() {
	
		// Singleton-Klassen
		datenPool_ = DatenPool.getInstance();
		meldungPool_ = MeldungPool.getInstance();
	}

	public abstract void pruefungBeenden();

	/**
	 * deaktiviert alle Komponenten auf denen Prüfroutinen
	 * ausführbar sind
	 */
	protected abstract void disablePruefung();

	/**
	 * aktiviert alle Komponenten auf denen Prüfroutinen
	 * ausführbar sind
	 */
	protected abstract void enablePruefung();

	/**
	 * Kommandozeilenoptionen verarbeiten
	 * @param args Kommandozeilenparameter
	 */
	protected void parseOpt(String args[]) {
		// "c:d:f:v:z:" makes every option take an argument; "-h" is not in the list and so ends in
		// the default branch, which shows the usage text.
		Getopt g = new Getopt(cPROGRAMM, args, "c:d:f:v:z:");
		
		try {
			int c;
			
			// Getopt itself prints no messages; unknown options surface as the XPMException below,
			// so the error dialog is the only message.
			g.setOpterr(false);

			while ((c = g.getopt()) != -1) {
				switch (c) {
				case 'c':
					// When -c is given more than once, the last one wins; the same applies to -f,
					// -v and -z, which all share sPruefFile_.
					sConfigFileName_ = g.getOptarg();
					configFile_ = ConfigFile.getInstance(sConfigFileName_);
					break;
				case 'd':
					datenPool_.add(g.getOptarg());
					break;
				case 'f':
				case 'v':
				case 'z':
					sPruefFile_ = g.getOptarg();
					break;
				default:
					throw new XPMException("\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + (char) g.getOptopt() + "\"\n");
				}
			}
			
			// Only the configuration file is required; a missing test file is not rejected here.
			if( configFile_ == null ) {
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei fehlt.\n");
			}
			
		} catch( XPMException ex ) {
			// The error dialog needs a frame (this), and exit(String) ends the JVM with code 3, so
			// parseOpt never returns after a bad command line.
			exit(ex.getMessage() + "\n\n" + cUSAGE);
		}
	}

	/**
	 * erzeugt den Text für die Titelzeile des Fensters
	 */
	public void setTitel() {
		m_sPruefPaket = modulConfig.getPruefmodulTyp();

		// Order matters: a longer code must be tested before any shorter code it starts with,
		// otherwise "EEABA" would match "EEAB" and be shown as "Asthma(ED)". The same holds for
		// the "A" variants below and for "BK4a" and "KVDT".
		if (m_sPruefPaket.startsWith("EEABA")) {
			m_sPruefPaket = "Asthma A(ED)";
		} else if (m_sPruefPaket.startsWith("EEAB")) {
			m_sPruefPaket = "Asthma(ED)";
		} else if (m_sPruefPaket.startsWith("EVABA")) {
			m_sPruefPaket = "Asthma A(VD)";
		} else if (m_sPruefPaket.startsWith("EVAB")) {
			m_sPruefPaket = "Asthma(VD)";
		} else if (m_sPruefPaket.startsWith("BKED")) {
			m_sPruefPaket = "Brustkrebs(ED)";
		} else if (m_sPruefPaket.startsWith("BK4aED")) {
			m_sPruefPaket = "Brustkrebs A(ED)";
		} else if (m_sPruefPaket.startsWith("BKFD")) {
			m_sPruefPaket = "Brustkrebs(FD)";
		} else if (m_sPruefPaket.startsWith("BK4aFD")) {
			m_sPruefPaket = "Brustkrebs 4a(FD)";
		} else if (m_sPruefPaket.startsWith("EECOA")) {
			m_sPruefPaket = "COPD A(ED)";
		} else if (m_sPruefPaket.startsWith("EECO")) {
			m_sPruefPaket = "COPD(ED)";
		} else if (m_sPruefPaket.startsWith("EVCOA")) {
			m_sPruefPaket = "COPD A(VD)";
		} else if (m_sPruefPaket.startsWith("EVCO")) {
			m_sPruefPaket = "COPD(VD)";
		} else if (m_sPruefPaket.startsWith("DIA") || m_sPruefPaket.startsWith("QSD")) {
			m_sPruefPaket = "QS Dialyse";
		} else if (m_sPruefPaket.startsWith("EED1A")) {
			m_sPruefPaket = "DM1 A(ED)";
		} else if (m_sPruefPaket.startsWith("EED1")) {
			m_sPruefPaket = "DM1(ED)";
		} else if (m_sPruefPaket.startsWith("EVD1A")) {
			m_sPruefPaket = "DM1 A(VD)";
		} else if (m_sPruefPaket.startsWith("EVD1")) {
			m_sPruefPaket = "DM1(VD)";
		} else if (m_sPruefPaket.startsWith("EED2A")) {
			m_sPruefPaket = "DM2 A(ED)";
		} else if (m_sPruefPaket.startsWith("EED2")) {
			m_sPruefPaket = "DM2(ED)";
		} else if (m_sPruefPaket.startsWith("EVD2A")) {
			m_sPruefPaket = "DM2 A(VD)";
		} else if (m_sPruefPaket.startsWith("EVD2")) {
			m_sPruefPaket = "DM2(VD)";
		} else if (m_sPruefPaket.startsWith("GOS")) {
			m_sPruefPaket = "GOS";
		} else if (m_sPruefPaket.startsWith("EEKHKA")) {
			m_sPruefPaket = "KHK A(ED)";
		} else if (m_sPruefPaket.startsWith("EEKHK")) {
			m_sPruefPaket = "KHK(ED)";
		} else if (m_sPruefPaket.startsWith("EVKHKA")) {
			m_sPruefPaket = "KHK A(VD)";
		} else if (m_sPruefPaket.startsWith("EVKHK")) {
			m_sPruefPaket = "KHK(VD)";
		} else if (m_sPruefPaket.startsWith("KOL")) {
			m_sPruefPaket = "Koloskopie";
		} else if (m_sPruefPaket.startsWith("KVDTP")) {
			m_sPruefPaket = "KVDT Praxis";
		} else if (m_sPruefPaket.startsWith("KVDTK")) {
			m_sPruefPaket = "KVDT KV";
		} else if (m_sPruefPaket.startsWith("KVDT")) { // am Schluss, da identisch mit Anfang
			m_sPruefPaket = "KVDT";
		} else if (m_sPruefPaket.startsWith("LDK")) {
			m_sPruefPaket = "LDTK";
		} else if (m_sPruefPaket.startsWith("LDT")) {
			m_sPruefPaket = "LDT";
		} else if (m_sPruefPaket.startsWith("VDX_D")) {
			m_sPruefPaket = "VDX Data";
		} else if (m_sPruefPaket.startsWith("VDX_F")) {
			m_sPruefPaket = "VDX Frequenz";
		}	
		String version = modulConfig.getModulQuartal() + "/" + modulConfig.getModulJahr();

		
		if( isAsatz ) {
			version += " " + modulConfig.getModulVersion() + " A-Version"; 
		}
		else {
			version += " " + modulConfig.getModulVersion();
		}
		
		
		m_sPruefPaket += " " + version;
		// jahr is the part of the version text before the first dot, e.g. "2/2024 1.3" gives
		// "2/2024 1"; with no dot it is the whole version text.
		String[] versionArray = version.split("\\.");
		jahr = versionArray[0];
		setTitle("KBV Prüfmodul " + m_sPruefPaket);
	}

	/**
	 * ermittelt die Version des Prüfpakets
	 */
	public void setPaketVersion() {

		Steuerung steuerung = MainThread.getSteuerung();
		if( steuerung != null && steuerung.getProfile() != null ) {
			sPaketVersion_ = steuerung.getProfile().getPaketVersion();
		}
		else {
			sPaketVersion_ = "unbekannt";
		}
	}

	/**
	 * liest den Schalter "gui_optionen"
	 * @return Default: true
	 */
	protected boolean getGUIOptionen() {
		return getConfigFlag("gui_optionen");
	}

	/**
	 * liest den Schalter "gui_selektion"
	 * @return Default: true
	 */
	protected boolean getGUISelektion() {
		return getConfigFlag("gui_selektion");
	}

	/**
	 * ermittelt ein boolsches Flag aus der Konfigurationsdatei.
	 * @param sFlag Name des Flags
	 * @return false, wenn der Wert des Konfigurationsflags "nein" ist, sonst true
	 */
	protected boolean getConfigFlag(String sFlag) {
		// A value set with -d in the DatenPool takes precedence over the configuration file.
		String sSchalter = datenPool_.getString(sFlag);
		if (sSchalter == null) {
			sSchalter = configFile_.getSchalter(sFlag);
		}
		// Only "nein", in any case, turns a flag off; a missing flag or any other value counts as
		// true.
		if ((sSchalter != null) && sSchalter.toLowerCase().equals("nein")) {
			return false;
		}
		return true;
	}

	/**
	 * setzt für die Controls von Prüfabbruch/Programmende
	 * ein "Label" ein, bzw. macht "Beenden" enabled
	 * @param button
	 * @param bPruefung
	 */
	protected void setCancelControls(JButton button, JMenuItem menuItem, boolean bPruefung) {
		// The button text is what abbruchOderEnde later compares with cBEENDEN, so both texts must
		// stay in step with these constants.
		if (bPruefung) {
			button.setMnemonic('A');
			button.setText(cABBRECHEN);
			button.setToolTipText(cTTIP_ABBRECHEN);
			menuItem.setEnabled(true);
		} else {
			button.setMnemonic('B');
			button.setText(cBEENDEN);
			button.setToolTipText(cTTIP_BEENDEN);
			menuItem.setEnabled(false);
		}
	}

	/**
	 * aktiviert/deaktiviert alle Menueditems der 
	 * Ausgabedateien, je nach Existenz und Format der Datei
	 * @param menuListen Menue mit den Menueitems
	 */
	protected void initAusgabeListen(JMenu menuListen) {
		
		String sText;
		int i;
		JMenuItem listeItem;

		for (i = 0; i < menuListen.getItemCount(); i++) {
			listeItem = menuListen.getItem(i);
			if (null != listeItem) {
				// The menu item text is the key into mapAusgabeListen_; an item with no entry
				// gives a null list name to the configFile_ lookups.
				String sListe = mapAusgabeListen_.get(listeItem.getText());
				sText = configFile_.getAusgabePfad(sListe);
				if (sText != null &&
						configFile_.getAusgabeFormat(sListe) != null) {
					// An item is enabled only when the output file exists and its configured
					// format is PDF.
					listeItem.setEnabled((new File(sText).exists()) &&
							configFile_.getAusgabeFormat(sListe).equalsIgnoreCase("PDF"));
				} else {
					listeItem.setEnabled(false);
				}
			}
		}
	}

	/**
	 * startet ein Dokument mit der zugeordneten Anwendung. 
	 * Konnte das Dokument nicht gestartet werden, wird eine Fehlermeldung in 
	 * der Logdatei ausgegeben
	 * 
	 * @param sPath Pfad/Name das zu startenden Dokuments
	 */
	protected void showListe(String sPath) {
		try {
			// Throwable is caught so that a missing desktop integration (e.g. headless or
			// unsupported) only logs and never ends the program.
			Desktop.getDesktop().open(new File(sPath));
		}
		catch (Throwable e) {
			logger.error("Datei nicht gefunden: " + sPath);
			logger.debug(e.getMessage(), e);
		}
	}

	/** zeigt das Manual (PDF-File) an */
	protected void showHilfe() {
		String sPfad = configFile_.getDokuPfad();
		if ((sPfad == null) || (sPfad.length() == 0)) {
			// keine Hilfspfad-Angabe in der Konfigurationsdatei gefunden ==> Default
			sPfad = "Doku/KBV_ITA_AHEX_Handbuch_Pruefmodul.pdf";
		}
		showListe(sPfad);
	}

	/** zeigt den Nutzungsvertrag (PDF-File) an */
	protected void showLizenz() {
		String sPfad = configFile_.getLizenzVereinbarungPfad();
		if ((sPfad == null) || (sPfad.length() == 0)) {
			// keine Lizenz-Vereinbarung-Pfad-Angabe in der Konfigurationsdatei gefunden ==> Default
			sPfad = "Doku/KBV_KV_Lizenzvereinbarung.pdf";
		}
		showListe(sPfad);
	}

	/**
	 * Prüfthread beenden oder Anwendung beenden, je nachdem ob Prüfung aktiv ist oder nicht
	 * @param sStatus Status des Beenden/Abbrechen-Buttons
	 */
	protected void abbruchOderEnde(String sStatus) {

		// sStatus is the current button text; any text other than "Beenden" interrupts the test
		// thread, so pruefThread_ must be set while a test is running.
		if (sStatus.equals(cBEENDEN)) { // "Programmende"?
			exit();
		} else { // Prüfung abbrechen
			pruefThread_.interrupt();
		}
	}

	/** löscht das aktuelle Logfile (wenn leer) */
	protected void deleteLogfile() {
		try {
			// FileOutputStream schließen
			if (null != errorStream_) {
				// The stream is closed first, so the log file is no longer held open when its
				// length is checked and it is deleted.
				errorStream_.close();
			}

			// Logdatei löschen, wenn sie leer ist
			File file = new File(sLogFile_);
			// A file that does not exist also has length 0; delete() then just returns false. A
			// null sLogFile_ throws and is silently ignored.
			if (0 == file.length()) {
				file.delete();
			}
		} catch (Exception ex) {
		}
	}

	/** beenden ohne Fehlermeldung */
	protected void exit() {
		deleteLogfile();
		// nRet_ is the exit code of a normal end; it starts at 0.
		System.exit(nRet_);
	}

	/**
	 * beenden mit Fehlermeldung
	 * @param sMessage Fehlermeldung
	 */
	protected void exit(String sMessage) {
		JOptionPane.showMessageDialog(
				this, sMessage, "KBV Prüfmodul", JOptionPane.ERROR_MESSAGE);
		deleteLogfile();
		// Fixed exit code 3 marks an end with an error message.
		System.exit(3);
	}
}
