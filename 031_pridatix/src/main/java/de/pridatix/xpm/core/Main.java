/*
 * Parses the command line of the check module and builds a Steuerung from the config file and
 * check file. It then applies command-line variables to the configuration, initializes output
 * logging and runs one of three modes: server loop, zip archive or single file. The outcome is
 * kept in the static m_nReturn, which ends the process through System.exit. When m_bSystemExit is
 * false, every exit becomes an XPMException instead.
 */
package de.pridatix.xpm.core;

import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.DatenPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main-Klasse des Prüfmoduls (PM).
 * Hier liegen die zentralen Konstanten und die Auswertung der Kommandozeile.
 */
public class Main {

	/**
	 * Reads the kernel version from the bundled properties; created in the constructor so start
	 * can copy it into xpmVersion.
	 */
	XPMConfiguration xpmConfig;

	// die XPM-Kernel-Version
	public static String xpmVersion;

	public static final long cSERIAL_UID = 207;

	public static final String cPROGRAMM="KBV Prüfmodul";

	// Flag für Programmende: bei false wird statt System.exit eine XPMException geworfen
	public static boolean m_bSystemExit=true;

	/**
	 * Process return code set by start; 3 marks a hard abort, other values come from the Steuerung
	 * run methods.
	 */
	public static int m_nReturn;

	/** Logger für dieses Package. */
    private static final Logger logger_ = LogManager.getLogger(Main.class);

	private String m_sConfigFile;
	/**
	 * Stays null until the first -p option; setParameter skips it while null.
	 */
	private ArrayList<String> m_aConfigParameter;
	private String m_sPruefFile;
	/**
	 * Shared singleton; each -d value is added to it during parsing.
	 */
	private final DatenPool m_DatenPool;
	private boolean m_bServer=false, m_bEinzel=false, m_bMove=false;
	private boolean m_bZipFile = false;
	/**
	 * Set by -i, -x or -y; when several are given the last one wins.
	 */
	private XPMPruefungsTyp pruefungsTyp = XPMPruefungsTyp.STANDARD;
	private String pdfFile;

	public Main() {
		m_DatenPool=DatenPool.getInstance();
		this.xpmConfig = new XPMConfiguration();
	}

	/**
	 * Ausgabe der Kommandozeilenparameter des Prüfmoduls
	 */
	public static void usage(String prog) {
		logger_.info("Aufruf:   " + prog+" [Optionen] -c <Konfigurationsdatei> -f<Prüfdatei>|-z<Zip-Archiv>");
		logger_.info("Optionen: -d<Schalter>=<Wert>  Dem <Schalter> den <Wert> zuweisen");
		logger_.info("          -f<Prüfdatei>        Prüfung einer einzelnen Prüfdatei");
		logger_.info("          -z<Zip-Archiv>       Prüfung eines Zip-Archivs");
		logger_.info("          -s                   Servermodus (Abbruch über CTRL-C)");
		logger_.info("          -e                   Einzellauf (Nur im Servermodus)");
		logger_.info("          -m                   Verschieben von geprüften Dateien bzw. Zip-Archiven");
		logger_.info("          -v                   Ausgabe der Versionsnummer");
		logger_.info("          -h                   Ausgabe dieses Hilfetextes");
		logger_.info("          -i                   Aktiviert die inhaltliche Prüfung eines PDF-Dokuments");
		logger_.info("          -i                   Aktiviert die formale Prüfung eines PDF-Dokuments");
		logger_.info("          -x \t\t\t\t     Prüft ein PDF-Dokument gegen die mit -f angegebene Datei");
	}

	public static void main(String[] args) {
	}

	/**
	 * Startet das Prüfmoduls und nimmt die Befehlszeilenparameter entgegen
	 *
	 * @param args Liste mit den Systemparametern
	 */
	public void start(String[] args, PruefAdapter adapter) {
		long nStart, nStop;
		nStart = Calendar.getInstance().getTimeInMillis();
		// Preset to 3 so any failure before a run method returns still reports a hard abort.
		m_nReturn=3;
		try {
			// Versionsnummer einlesen
			this.xpmVersion = xpmConfig.getXpmVersion();
			Steuerung.xpmVersion = this.xpmVersion;
			// Must run before the Steuerung is built, since it fills m_sConfigFile and
			// m_sPruefFile and may end the program early.
			parseOpt(cPROGRAMM, args);
			Steuerung steuerung = new Steuerung(m_sConfigFile, m_sPruefFile, adapter);
			steuerung.setPDFFile(pdfFile);
			// die Konfigurationsdatei auslesen
			ConfigFile configFile= steuerung.getConfigFile();
			// Konfiguration durch die aus der Kommandozeile ergänzen
			setParameter(configFile);
			AusgabeLog.initLogger(configFile);
			if(m_bServer)
			{
				// im Serverbetrieb
				m_nReturn=steuerung.doEver(m_bMove, m_bEinzel, pruefungsTyp);
				// The return code from doEver is kept; an empty directory only adds an error
				// message.
				if(steuerung.m_nFileCounter==0)
					logger_.error("XPM konnte im Verzeichnis '"+configFile.getPruefData()+"' keine Dateien finden.");
			}
			else if(m_bZipFile)
			{
				m_nReturn=steuerung.doOnceZip(m_bMove);
				if(steuerung.m_nFileCounter==0)
					logger_.error("XPM konnte in der gepackten Datei '"+m_sPruefFile+"' keine Dateien finden.");
			}
			else
			{
				m_nReturn=steuerung.doOnce(m_bMove, pruefungsTyp);
			}
		}
		catch (XPMException ex) {
			// Ein harter Abbruch
			Steuerung.handleCancelError(ex);
			logger_.error("XPM Fehler(" + ex.getErrorCode() + "): " + ex.getMessage());
			m_nReturn=3;
		}
		catch (Throwable ex) {
			// Ein harter Abbruch
			Steuerung.handleCancelError(ex, 3); // 3 == Abbruch durch harten Fehler
			logger_.error("XPM Abbruch!!!");
			m_nReturn=3;
		}
		finally {
			nStop = Calendar.getInstance().getTimeInMillis();
			// Integer division truncates, so 1999 ms is reported as 1 second.
			logger_.info("Laufzeit: " + ((nStop - nStart) / 1000) + " Sekunde(n)");
			if (m_bSystemExit) {
				// Programmende mit korrektem Returncode an die aufrufende Umgebung melden.
				System.exit(m_nReturn);
			}
		}
	}

	/**
	 * prüft die Aufrufparameter der Kommandozeile
	 */
	void parseOpt(String prog, String[] args) throws XPMException
	{
		// A colon after a letter marks an option that takes an argument, so c, d, f, p, z and y
		// expect a value while e, h, m, s, v, x and i are plain switches.
		Getopt g = new Getopt(prog, args, "c:d:ef:hmp:svz:xiy:");
		int c;
		// -c <Konfigurationsdatei> -f <Liste der Prüfdateien> -h
		boolean bPrintVersion=false;
		// Getopt prints no messages of its own; unknown options reach the default branch, which
		// names them through getOptopt.
		g.setOpterr(false);
		while ((c = g.getopt()) != -1)
		{
			switch (c) {
			case 'c':
				m_sConfigFile = g.getOptarg();
				break;
			// -f and -z share the target field, so the last one given wins, while m_bZipFile stays
			// true once -z has appeared; for example "-z a.zip -f b.xml" checks b.xml in zip mode.
			case 'f':
			case 'z':
				m_sPruefFile = g.getOptarg();
				if(c=='z')
					m_bZipFile=true;
				break;
			case 'd':
				m_DatenPool.add(g.getOptarg());
				break;
			case 's':
				m_bServer=true;
				break;
			case 'e':
				m_bEinzel=true;
				break;
			case 'm':
				m_bMove=true;
				break;
			case 'p':
				if(m_aConfigParameter==null)
					m_aConfigParameter=new ArrayList<String>();
				m_aConfigParameter.add(g.getOptarg());
				break;
			case 'h':
				usage(prog);
				// exit never returns normally, so no break is needed after it.
				exit(0);
			case 'v':
				bPrintVersion=true;
				break;
			case 'i':
				pruefungsTyp=XPMPruefungsTyp.PDFINHALT;
				break;
			case 'x':
				pruefungsTyp=XPMPruefungsTyp.PDFFORMAL;
				break;
			case 'y':
				pruefungsTyp = XPMPruefungsTyp.PDFLDT;
				// -y both switches the check type and records the PDF path that start passes to
				// the Steuerung.
				pdfFile = g.getOptarg();
				break;
			default:
				logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
				usage(prog);
				exit(3);
			}
		}
		// Checked after the loop and before the config file checks, so -v works even without -c.
		if(bPrintVersion)
		{
			printVersion();
			exit(0);
		}
		if(m_sConfigFile==null)
		{
			logger_.error("Fehlerhafte Kommandozeile: Die Konfigurationsatei fehlt.");
			usage(prog);
			exit(3);
		}
		File file=new File(m_sConfigFile);
		if(!file.exists())
		{
			logger_.error("Fehlerhafte Kommandozeile: Die Konfigurationsatei '"+m_sConfigFile+"' existiert nicht.");
			usage(prog);
			exit(3);
		}
		// Server mode reads its files from the configured directory and needs no check file.
		if(m_sPruefFile==null && !m_bServer)
		{
			logger_.error("Fehlerhafte Kommandozeile: Die Prüfdatei fehlt.");
			usage(prog);
			exit(3);
		}
	}

	/**
	 * Übernimmt die in der Kommandozeile definierten Parameter
	 * @param configFile
	 * @throws XPMException
	 */
	private void setParameter(ConfigFile configFile) throws XPMException
	{
		if(m_aConfigParameter!=null)
		{
			for(int i=0; i<m_aConfigParameter.size(); i++)
				configFile.setVariable(m_aConfigParameter.get(i));
		}
	}
	
	/**
	 * Gibt die Version aus
	 * 
	 */
	private void printVersion()
	{
		logger_.info(cPROGRAMM + " Kernel-Version " + xpmVersion);
		// The package version is reported only when -c was given; any failure while building the
		// Steuerung is ignored so the kernel version is still printed.
		if(m_sConfigFile != null)
		{
			Profile profile;
			try
			{
				Steuerung steuerung = new Steuerung(m_sConfigFile, null, null);
				profile = steuerung.getProfile();
				logger_.info("Prüfpaket Version "+profile.getPaketVersion());
			} catch (Throwable e) { }
		}
	}

	/**
	 * With m_bSystemExit true the JVM ends here; otherwise the code is carried in an XPMException
	 * that start catches.
	 */
	private static void exit(int errorCode) throws XPMException {
		if (m_bSystemExit) {
			System.exit(errorCode);
		}
		throw new XPMException("Programm wurde beendet", errorCode); //$NON-NLS-1$
	}
}
