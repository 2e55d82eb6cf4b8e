/*
 * Abstract Swing base for the KBV check assistant that holds the state shared by its steps: the
 * current step and status, the configuration paths, the cached Steuerung, the KVDT file, the
 * chosen quarter and the exit codes. parseOpt fills the paths from the command line and must run
 * before anything reads them. XPMThread reads the quarter and paths from here, stores its result
 * and then calls pruefungBeenden. Subclasses override the empty hooks pruefungBeenden,
 * verschluesselungBeenden and getDateiGroesse(). The frame also provides a file-chooser helper,
 * quarter formatting, a media size lookup and a confirmed exit.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.GUI.KVDT;
import de.pridatix.pruefmodul.GUI.Util;
import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.assistant.xkm.ConfigFile;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.Quartal;

import gnu.getopt.Getopt;

import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public abstract class PruefFrame extends JFrame {
	/** Seriennummer */
	private static final long serialVersionUID = 207;
	/** Version der Anwendung */
	public static final String cVERSION = "2.69";
	/** Name der Anwendung */
	public static final String cPROGRAMM = "KBV Prüfassistent";
	/** Kommandozeilen Übersicht */
	protected static final String cUSAGE =
		"Aufruf: KBV Prüfassistent [Optionen] -c <XPM-Konfigurationsdatei> -k <Kryptomodul-Konfigurationsdatei>\n" +
		"\nOptionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";
	/** Standard Text für den Dateiauswahl-Dialog */
	protected static String cFILE_SELECT = "Bitte die KVDT-Abrechnungsdatei auswählen!";
	/** Arbeitsschritt: KVDT Datei auswählen*/
	protected static final int cSELECT_KVDT_FILE = 0;
	/** Arbeitsschritt: KVDT Datei prüfen */
	protected static final int cPRUEF_KVDT_FILE = 1;
	/** Arbeitsschritt: Zielverzeichnis auswählen */
	protected static final int cSELECT_DEST_DIR = 2;
	/** Arbeitsschritt: KVDT Datei verschlüsseln */
	protected static final int cKRYPT_KVDT_FILE = 3;
	/** Status: Arbeitsschritt angehalten */
	protected static final int cSTOP = 0;
	/** Status: Arbeitsschritt fortsetzen */
	protected static final int cGO = 1;
	/** Dateigrößen */
	protected static final int c1_44MB = 1457664;
	protected static final int c1_44MB_MAC = 1350000;
	protected static final int c650MB = 681574400;
	protected static final int c700MB = 734003200;
	/**
	 * The last two sizes need long because they exceed Integer.MAX_VALUE.
	 */
	protected static final long c47GB = 5046586572L;
	protected static final long c85GB = 9126805504L;
		
	protected static final Quartal firstQuartal_ = new Quartal("12016");
	/**
	 * lastQuartal_ supplies getLastQuartalForKonfig.
	 */
	protected static final Quartal lastQuartal_ = new Quartal("42016"); 
	
	/** Aktueller Arbeitsschritt */
	protected int nSchritt_;
	/** Status des aktuellen Arbeitsschrittes */
	protected int nStatus_ = cGO;

	// XPM-Konfiguration
	protected String sXPMConfigFile_;
	/**
	 * True only when parseOpt filled in the fallback path because -c was missing on Windows.
	 */
	protected boolean defaultXPMConfigFile_;
	/**
	 * Created lazily by XPMThread and discarded there when the quarter differs from the previous
	 * run.
	 */
	protected Steuerung xpmSteuerung_;

	// Kryptomodul-Konfiguration
	protected String sXKMConfigFile_;
	/**
	 * True only when parseOpt filled in the fallback path because -k was missing on Windows.
	 */
	protected boolean defaultXKMConfigFile_;
	protected ConfigFile xkmConfig_;
	
	/**
	 * Set by -f and handed to Steuerung on every XPMThread run.
	 */
	protected String sKVDTFile_;
	protected DatenPool datenPool_ = DatenPool.getInstance();
	protected MeldungPool meldungPool_ = MeldungPool.getInstance();
	
	/** Eingestelltes Quartal in der Form Q/YYYY*/
	protected String sQuartal_;
	// Chooser definieren
	private final JFileChooser chooser_ = new JFileChooser();
	/** Return Wert der Prüfkomponente */
	protected int nXPMRet_ = 3;
	/** Return Wert der Kryptokomponente */
	protected int nKMRet_ = 3;
	/** Ursprüngliche Standardausgabe */
	protected PrintStream standardOutput_ = System.out;
	
	/** Default Listennamen der KVDT Zusatzausgabe */
	protected TreeMap<String, String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();
	
	/********************************************
	 * Kommandozeile auswerten und Optionen parsen
	 ********************************************/
	protected void parseOpt(String prog, String [] args) throws XPMException {
		// In "c:f:k:v", c, f and k each take an argument and v takes none.
		Getopt g = new Getopt(prog, args, "c:f:k:v");
		int opt;
		// Getopt prints no messages of its own, so the default branch below is the only report of
		// a bad option.
		g.setOpterr(false);

		do {
			opt = g.getopt();
			switch (opt) {
			case 'c':
				sXPMConfigFile_ = g.getOptarg();
				break;
			case 'k':
				sXKMConfigFile_ = g.getOptarg();
				break;
			case 'f':
				sKVDTFile_ = g.getOptarg();
				break;
			case 'v':
				// -v skips ahead to choosing the target directory, with the step set to continue.
				nSchritt_ = cSELECT_DEST_DIR;
				nStatus_ = cGO;
				break;
			// -1 means the options are used up and ends the loop.
			case -1:
				break;
			default:
				// getOptopt gives the option character that Getopt rejected.
				throw new XPMException("\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + 
									   (char)g.getOptopt() + "\"\n");
			}
		} while (opt != -1); 

		// Required on other systems; on Windows it falls back to konfigPruefmodul.xml under the
		// USER_DIR system property.
		if (sXPMConfigFile_ == null) {
			if (!Environment.bWindows_) {
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für XPM fehlt.\n");
			} else {
				sXPMConfigFile_ = new StringBuilder(String.valueOf(System.getProperty("USER_DIR"))).append('/').append("konfigPruefmodul.xml").toString();
				defaultXPMConfigFile_ = true;
			}
		}
		// Same rule for the crypto module, with konfigKryptomodul.xml as the fallback file.
		if (sXKMConfigFile_ == null) {
			if (!Environment.bWindows_) {
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für das Kryptomodul fehlt.\n");
			} else {
				sXKMConfigFile_ = new StringBuilder(String.valueOf(System.getProperty("USER_DIR"))).append('/').append("konfigKryptomodul.xml").toString();
				defaultXKMConfigFile_ = true;
			}
		}
	}
	
	protected void setSelectFile(JTextField field, int nMode) {
		// nMode is passed straight to the chooser as its selection mode; the chooser is reused, so
		// its state carries over between calls.
		chooser_.setFileSelectionMode(nMode);
		Util.setFileChooser(chooser_, field.getText());

		// Only an approved dialog changes the field; on cancel the old text stays.
		if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			field.setText(chooser_.getSelectedFile().getAbsolutePath());
	}
	
	/**********************************************************************
	 * Prüfung beenden:
	 * Prüfprotokoll setzen, Hauptfenster sichtbar machen, Buttons anpassen
	 **********************************************************************/
	protected void pruefungBeenden(XPMException xe) {
	}
	
	protected long getDateiGroesse() {
		// Default when no size has been chosen; subclasses override it.
		return -1L;
	}
	/**
	 * @return Aktuelles Quartal als "jjjj_q"
	 */
	public String getQuartalForKonfig() {
		// Turns the Q/YYYY form into YYYY_Q: for "3/2016", substring(2) gives "2016" and
		// substring(0,1) gives "3", so the result is "2016_3". sQuartal_ must be set beforehand.
		return new StringBuilder(sQuartal_.substring(2)).append('_').append(sQuartal_.substring(0,1)).toString();
	}
	
	/**
	 * @return Letztes gültiges Quartal als "jjjj_q"
	 */
	public static String getLastQuartalForKonfig() {
		// Applies the same slicing to lastQuartal_.toString(), so the result is YYYY_Q only if
		// that string has the Q/YYYY form.
		String sQuartal = lastQuartal_.toString();
		return new StringBuilder(sQuartal.substring(2)).append('_').append(sQuartal.substring(0,1)).toString();
	}

	protected long getDateiGroesse(int index) {
		// Index 1 and any index outside 0 to 5 fall to the default c1_44MB.
		switch(index) {
		case 0:
			return c1_44MB_MAC;
		case 2:
			return c650MB;
		case 3:
			return c700MB;
		case 4:
			return c47GB;
		case 5:
			return c85GB;								
		default:
			return c1_44MB;
		}
	}
	
	/**********************************************
	 * Verschlüsselung beenden
	 * Hauptfenster sichtbar machen, Buttons anpassen
	 **********************************************/
	protected void verschluesselungBeenden(XPMException xe) {
	}

	/**
	 * Modal Hinweis zum Beenden ausgeben
	 */
	protected void exit(int nRet) {
		// 3 is also the initial value of nXPMRet_ and nKMRet_; only this code asks for
		// confirmation, and answering No returns without exiting.
		if (nRet == 3) {
			String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";
			
			if (JOptionPane.showConfirmDialog(this, 
					sMessage, cPROGRAMM, JOptionPane.YES_NO_OPTION,  JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION)
				return;
		}
		System.exit(nRet);
	}
}
