/*
 * Runs checks on input files against a profile that a PruefAdapter loads when the object is built.
 * The input can be one file, every matching entry of a ZIP archive, or a directory that is read
 * again and again. Each file goes through a parser picked from the profile's format, or through
 * one of the PDF checks. The static MeldungPool, the DatenPool singleton, the current file in
 * m_sPruefFile and the root event m_RootEvent carry state between steps. The needed order is
 * initPruefUmgebung, then initPruefung, then creating the parser, then for each file initAusgaben,
 * initDatenPool, the check itself and renameErrorFile. Run methods return the highest per-file
 * code, and 3 after a failure.
 */
package de.pridatix.xpm.core;

import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.io.FileCopy;
import de.pridatix.xpm.core.io.IndexEingabeDatei;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.meldung.XPMMeldung;
import de.pridatix.xpm.core.parser.CSVParser;
import de.pridatix.xpm.core.parser.CheckFileHandlerDmp;
import de.pridatix.xpm.core.parser.CheckFileHandlerGos;
import de.pridatix.xpm.core.parser.CheckFileHandlerVdx;
import de.pridatix.xpm.core.parser.CheckFileHandlerVdxData;
import de.pridatix.xpm.core.parser.CheckFileHandlerVdxFrequenz;
import de.pridatix.xpm.core.parser.FIXParser;
import de.pridatix.xpm.core.parser.PruefFileHandler;
import de.pridatix.xpm.core.parser.XDTParser;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.FilePattern;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class Steuerung {

	/**
	 * Start of the progress text. The part of the file name after the last slash or backslash is
	 * appended, so "C:\in\a.xml" shows as "Pruefe a.xml".
	 */
	public static final String cPRUEFUNG_START = "Pruefe ";

	/**
	 * The pool's return code string is appended to this when a check finishes.
	 */
	public static final String cPRUEFUNG_ENDE = "Pruefung beendet Status: ";
	/**
	 * Placeholder in configured output file names that initAusgaben replaces with the name of the
	 * current file.
	 */
	private static final String cVAR_DATEI_NAME = "${DATEI_NAME}";
	/**
	 * Placeholder in the error output file name that renameErrorFile replaces with the status text
	 * of the finished check.
	 */
	private static final String cVAR_STATUS = "${STATUS}";
	/**
	 * XPM-Versionsnummer.
	 */
	public static String xpmVersion;

	/**
	 * Logger
	 */
	private static final Logger logger_ = LogManager.getLogger(Steuerung.class);

	/**
	 * Static, so every instance shares it. initPruefung fills it the first time it runs, and
	 * handleCancelError gets the pool through MeldungPool.getInstance instead of this field.
	 */
	protected static MeldungPool m_MeldungPool;

	/** Pruefdateiname */
	public String m_sPruefFile;
	/** Instanz der Profile-Klasse. */
	protected Profile m_Profile;
	/** Instanz des DatenPools. */
	protected DatenPool m_DatenPool;
	/** Instanz der ConfigFile-Klasse. */
	private ConfigFile m_ConfigFile;
	/** Instanz der Ausgabe Statistik. */
	protected Ausgabe m_StatistikAusgabe;
	/** Instanz der Ausgabe Fehler. */
	protected Ausgabe m_FehlerAusgabe;
	/** Instanz des PruefEventHandler. */
	protected PruefEventHandler m_RootEvent;
	/** Anzahl der verarbeiteten Datein */
	protected int m_nFileCounter;
	/**
	 * May be null when passed in. In that case initProfile creates one by reflection.
	 */
	private PruefAdapter adapter;
	/**
	 * Read only by pruefeLDTGegenPDF. Set it with setPDFFile before calling doOnce with the PDFLDT
	 * type.
	 */
	private String pdfFile;

	/**
	 * Konstruktor für Schnittstelle API
	 *
	 * @param configFile
	 *          - ConfigFile-Objekt
	 * @param sPruefFile
	 *          - STring Pruefdateiname
	 */
	public Steuerung(final ConfigFile configFile, final String sPruefFile, final PruefAdapter adapter) throws XPMException {
		super();
		m_sPruefFile = sPruefFile;
		m_DatenPool = DatenPool.getInstance();
		m_ConfigFile = configFile;
		this.adapter = adapter;
		// Must run last, because initProfile reads both m_ConfigFile and adapter and fills
		// m_Profile, which every later step depends on.
		initProfile();

	}

	/**
	 * Konstruktor für Konsolenanwendung
	 *
	 * @param sConfigFile
	 *          - Konfigurationsdateiname
	 * @param sPruefFile
	 *          - Pruefdateiname
	 */
	public Steuerung(final String sConfigFile, final String sPruefFile, final PruefAdapter adapter) throws XPMException {
		// Builds the ConfigFile from the file name and hands everything else to the API
		// constructor.
		this(ConfigFile.getInstance(sConfigFile), sPruefFile, adapter);
	}

	/**
	 * Konfigurationsdatei.
	 *
	 * @return ConfigFile
	 */
	public ConfigFile getConfigFile() {
		return m_ConfigFile;
	}

	/**
	 * Setzt die Konfigurationsdatei.
	 *
	 * @param configFile
	 *          - ConfigFile
	 */
	public void setConfigFile(final ConfigFile configFile) {
		m_ConfigFile = configFile;
	}

	/**
	 * Gibt die Prüfdefinition zurück.
	 *
	 * @return Profile
	 */
	public Profile getProfile() {
		return m_Profile;
	}

	/**
	 * Anzahl der verarbeiteten Dateien.
	 *
	 * @return int
	 */
	public int getFileCounter() {
		return m_nFileCounter;
	}

	/**
	 * Führt einen einzelnen Prüflauf für eine Datei aus.
	 *
	 * @param bMove
	 *          - boolean falls true wird die zu prüfende Datei in das OK- bzw.
	 *          Fehlerverzeichnis verschoben.
	 * @param pruefungsTyp
	 * @return int - Returncode
	 */
	public int doOnce(final boolean bMove, final XPMPruefungsTyp pruefungsTyp) {
		int nRet = 0;
		try {
			// Clears the interrupt flag, so an interrupt from an earlier run does not stop this
			// one.
			PruefEventHandler.setInterrupt(false);
			initPruefUmgebung();
			initPruefung();
			// initPruefUmgebung has just reset the counter to 0. A single run counts as file 1 of
			// 1, which initDatenPool records as XPM_FILES and XPM_FILES_GESAMT.
			m_nFileCounter = 1;
			initDatenPool(1, 1, null);
			// Deletes old output files and creates their parent directories. initAusgaben is not
			// called here, so output names stay exactly as configured.
			deleteAusgaben();

			// The PDF types skip the parser. Every other type parses m_sPruefFile with a parser
			// built from the profile's format.
			if (pruefungsTyp == XPMPruefungsTyp.PDFFORMAL) {
				nRet = pruefePDFFormal();
			} else if (pruefungsTyp == XPMPruefungsTyp.PDFLDT) {
				nRet = pruefeLDTGegenPDF(createXMLParser());
			} else if (pruefungsTyp == XPMPruefungsTyp.PDFINHALT) {
				nRet = pruefePDFInhalt();
			} else {
				nRet = pruefe(createXMLParser(), null, null);
			}
			m_MeldungPool.reportStatistiken(true, true, m_RootEvent);
			if (bMove) {
				// A code below 2 moves the file to the OK directory, any other code to the error
				// directory. After a PDFLDT check, m_sPruefFile holds the PDF path, so the PDF
				// file is the one moved.
				moveFile(new File(m_sPruefFile), nRet);
			}
		} catch (final XPMException ex) {
			logger_.debug(ex.getMessage(), ex);
			catchCancelError(ex);
			// catchCancelError has already logged the error and closed the outputs. The run
			// reports 3.
			nRet = 3;
		}

		return nRet;

	}

	/**
	 * Führt einen einzelnen Prüflauf mit Einzeldateien aus einer ZIP-Datei aus.
	 *
	 * @param bMove
	 *          - boolean falls true wird die zu prüfende ZIP-Datei in das OK-
	 *          bzw. Fehlerverzeichnis verschoben.
	 * @return int - Returnwert
	 */
	public int doOnceZip(final boolean bMove) throws XPMException {
		int nRet = 0;
		int nRes = 0;
		// Matched against the bare entry name, without its directory part.
		final FilePattern fileFilter = m_ConfigFile.getFilePattern();

		initPruefUmgebung();
		initPruefung();
		// One parser is reused for every entry. After a failure a new one is built, so the next
		// entry does not start from a parser that broke mid-parse.
		XMLParser xmlParser = createXMLParser();

		ZipFile zipArch = null;
		try {
			zipArch = new ZipFile(m_sPruefFile);
		} catch (final IOException ex) {
			// Error code 51 when the archive cannot be opened.
			throw new XPMException("Die Zip-Datei '" + m_sPruefFile + "' kann nicht geoeffnet werden.\n" + ex.getMessage(),
					51);
		}
		// Counts in advance the entries that pass the filter, so XPM_FILES_GESAMT matches the
		// number of entries actually checked.
		final int nFileCount = getFileCount(zipArch, fileFilter);
		// The archive path is stored here because m_sPruefFile is overwritten with each entry name
		// below.
		m_DatenPool.add("XPM_ZIP_FILE", m_sPruefFile);
		final Enumeration<? extends ZipEntry> fileList = zipArch.entries();
		while (fileList.hasMoreElements()) {
			final ZipEntry entry = fileList.nextElement();
			if (entry.isDirectory()) {
				continue;
			}
			// Splits the entry path. For example, "in/sub/a.xml" sets XPM_ZIP_DIR to "in/sub/" and
			// the file to "a.xml", while a plain "a.xml" sets XPM_ZIP_DIR to "/".
			m_sPruefFile = entry.getName().replace('\\', '/');
			int nPos = m_sPruefFile.lastIndexOf('/');
			final int nPos2 = m_sPruefFile.lastIndexOf('\\');
			if (nPos < nPos2) {
				nPos = nPos2;
			}
			if (nPos != -1) {
				m_DatenPool.add("XPM_ZIP_DIR", m_sPruefFile.substring(0, nPos + 1));
				m_sPruefFile = m_sPruefFile.substring(nPos + 1);
			} else {
				m_DatenPool.add("XPM_ZIP_DIR", "/");
			}
			if (fileFilter != null) {
				if (!fileFilter.matches(m_sPruefFile)) {
					continue;
				}
			}
			try {
				initAusgaben(m_sPruefFile);
				// The counter starts at 0, so the pre-increment gives the first entry the number
				// 1.
				initDatenPool(++m_nFileCounter, nFileCount, entry);
				m_MeldungPool.init();
				// Parses straight from the archive entry. Nothing is extracted to disk.
				nRes = pruefe(xmlParser, zipArch, entry);
				// The overall result keeps the worst code seen so far. For example, entries
				// returning 1, 3 and 0 give 3.
				if (nRes > nRet) {
					nRet = nRes;
				}
			} catch (final XPMException ex) {
				catchCancelError(ex);
				logger_.error(ex.getMessage(), ex);
				xmlParser = createXMLParser();
				// Both values are set to 3, so renameErrorFile in the finally block labels this
				// entry as failed.
				nRet = nRes = 3;
			} finally {
				// Runs for every entry, even a failed one: per-file statistics without the root
				// event, then the error file is renamed by this entry's code.
				m_MeldungPool.reportStatistiken(false, false, null);
				renameErrorFile(nRes);
			}
		}

		try {
			zipArch.close();
		} catch (final IOException ex) {
			logger_.error("Die Zip-Datei '" + m_sPruefFile + "' konnte nicht geschlossen werden.\n" + ex.getMessage());
		}

		if (bMove) {
			// Uses the archive's own name, because m_sPruefFile now holds the last entry's name.
			moveFile(new File(zipArch.getName()), nRet);
		}
		// The ZIP file and directory are cleared so that later single-file runs do not inherit them.
		m_DatenPool.add("XPM_ZIP_FILE", null);
		m_DatenPool.add("XPM_ZIP_DIR", null);
		// The final report covers the whole archive and passes the root event.
		m_MeldungPool.reportStatistiken(false, true, m_RootEvent);
		// Undoes the per-entry output names set by initAusgaben.
		restoreAusgaben();

		return nRet;
	}

	/**
	 * Führt einen Dauerbetrieb über das Prüfdatenverzeichnis aus.
	 *
	 * @param bMove
	 *          - boolean falls true wird die zu prüfende Datei in das OK- bzw.
	 *          Fehlerverzeichnis verschoben.
	 * @param bEinzel
	 *          - boolean falls true wird die Prüfung nach einem Durchlauf über
	 *          das Verzeichnis beendet.
	 * @param pruefungsTyp
	 * @return int - Returncode
	 */
	public int doEver(final boolean bMove, final boolean bEinzel, final XPMPruefungsTyp pruefungsTyp) throws XPMException {
		int nRet = 0, nRes = 0;
		// The input directory comes from the configuration and is read again on every pass.
		File pruefDir = new File(m_ConfigFile.getPruefData());
		FilePattern fileFilter = null;

		logger_.info("Starte Verzeichnisverarbeitung: " + pruefDir);
		// The PDF types use their own file pattern. All other types use the general pattern.
		if (pruefungsTyp == XPMPruefungsTyp.PDFFORMAL || pruefungsTyp == XPMPruefungsTyp.PDFINHALT) {
			fileFilter = m_ConfigFile.getPDFFilePattern();
		} else {
			fileFilter = m_ConfigFile.getFilePattern();
		}
		initPruefUmgebung();
		initPruefung();

		XMLParser xmlParser = null;
		// The PDF checks need no parser, so none is built for them.
		if (pruefungsTyp != XPMPruefungsTyp.PDFFORMAL && pruefungsTyp != XPMPruefungsTyp.PDFINHALT) {
			xmlParser = createXMLParser();
		}

		if (!pruefDir.isDirectory()) {
			// A missing directory does not throw. The error is reported through the message pool
			// and 3 is returned.
			handleCancelError(new XPMException("Das Prüfdatenverzeichnis existiert nicht! Bitte Konfigurationsdatei überprüfen.",
					38));
			return 3;
		}
		// Each pass lists the directory again. Only a single run (bEinzel) or an interrupted sleep
		// ends the loop.
		while (true) {
			File aFiles[] = pruefDir.listFiles();

			// A TreeSet sorts the files by path, so they are processed in name order.
			// Subdirectories and files that fail the filter are dropped.
			final TreeSet<File> set = new TreeSet<File>();
			for (final File file : aFiles) {
				if (file.isFile()) {
					if (fileFilter != null) {
						if (!fileFilter.matches(file.getName())) {
							continue;
						}
					}
					set.add(file);
				}
			}
			aFiles = new File[set.size()];
			int i = 0;
			for (final File file : set) {
				aFiles[i++] = file;
			}
			String sFileName;
			for (final File file : aFiles) {
				m_sPruefFile = file.getAbsolutePath();
				sFileName = file.getName();
				logger_.info("Verarbeite Datei: " + file);
				try {
					initAusgaben(sFileName);
					// The total is the file count of this pass, while m_nFileCounter keeps growing
					// across passes.
					initDatenPool(++m_nFileCounter, aFiles.length, null);
					m_MeldungPool.init();
					if (pruefungsTyp == XPMPruefungsTyp.PDFFORMAL) {
						nRes = pruefePDFFormal();
					} else if (pruefungsTyp == XPMPruefungsTyp.PDFINHALT) {
						nRes = pruefePDFInhalt();
					} else {
						nRes = pruefe(xmlParser, null, null);
					}
					if (nRes > nRet) {
						nRet = nRes;
					}
				} catch (final XPMException ex) {
					catchCancelError(ex);
					// A fresh parser is built after a failure, so the next file starts with a
					// clean one.
					xmlParser = createXMLParser();
					nRet = nRes = 3;
				} finally {
					m_MeldungPool.reportStatistiken(false, false, null);
					renameErrorFile(nRes);
					// Inside finally, so a failed file also leaves the directory. Without bMove,
					// every file stays and is checked again on each pass.
					if (bMove) {
						moveFile(file, nRes);
					}
				}
			} // for aFiles
			try {
				if (!bEinzel) {
					logger_.info("Warte auf neue Eingangsdaten...");
					// Waits 30 seconds between passes. Interrupting the thread during the wait
					// ends the loop.
					Thread.sleep(30 * 1000);
				} else {
					break;
				}
			} catch (final InterruptedException ex) {
				logger_.info("Der Prueflauf wurde durch den Benutzer abgebrochen.");
				break;
			}
		} // while (true)
		// The final statistics for all passes, with the root event.
		m_MeldungPool.reportStatistiken(false, true, m_RootEvent);
		restoreAusgaben();
		return nRet;
	}

	/**
	 * Prüft die aktuelle Datei mit dem angegebenen Parser.
	 */
	protected int pruefe(final XMLParser xmlParser, final ZipFile zipFile, final ZipEntry zipEntry) throws XPMException {
		int nPos = m_sPruefFile.lastIndexOf('/');

		if (nPos == -1) {
			nPos = m_sPruefFile.lastIndexOf('\\');
		}
		if (nPos == -1) {
			// No separator found, so the whole path is shown.
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile);
		} else {
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile.substring(nPos + 1));
		}
		// The profile's root event is reset with a root Element and opened before parsing, so
		// parser callbacks land under it.
		m_RootEvent = m_Profile.getRootEvent();
		m_RootEvent.init(new Element("Root", "/", null, 0));
		m_RootEvent.elementStart();
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		// Messages collected before parsing are reported first. If they have already pushed the
		// code to 3, the parse is skipped.
		m_MeldungPool.reportMeldungen(false);

		if (m_MeldungPool.getReturnCode() != 3) {
			if (zipFile == null) {
				xmlParser.doParse(m_sPruefFile);
			} else {
				xmlParser.doParse(zipFile, zipEntry);
			}
		}

		// The root element is closed even when parsing was skipped, and the closing messages are
		// then reported.
		m_RootEvent.elementEnde();
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(true);

		// Outputs are closed before the final status is shown and returned.
		m_Profile.closeAusgaben();

		PruefEventHandler.progress_.setText(cPRUEFUNG_ENDE + m_MeldungPool.getReturnCodeString());
		return m_MeldungPool.getReturnCode();
	}

	/**
	 * Liest die LDT-Datei ein und prüft sie gegen die PDF-Datei.
	 */
	private int pruefeLDTGegenPDF(final XMLParser xmlParser) throws XPMException {
		logger_.info("Lese Felder aus LDT-Datei ein");
		m_RootEvent = m_Profile.getRootEvent();
		// Clears field values from an earlier LDT read, so only this file's fields are compared
		// with the PDF.
		m_Profile.clearLDTFelder();

		m_RootEvent.init(new Element("Root", "/", null, 0));
		m_RootEvent.elementStart();
		m_MeldungPool.reportMeldungen(false);
		// Messages are not stored while the LDT file is only being read for its fields. Storing is
		// switched back on and the run is reset before the PDF phase.
		m_MeldungPool.setStoreMeldung(false);


		if (m_MeldungPool.getReturnCode() != 3) {
			xmlParser.doParse(m_sPruefFile);
		}
		m_MeldungPool.setStoreMeldung(true);  // Meldungen wieder speichern
		m_MeldungPool.initRun();

		// Prüfe gegen PDF
		m_sPruefFile = pdfFile;
		// Updates XPM_FILE, XPM_FILE_PATH and XPM_FILE_DATE to describe the PDF instead of the LDT
		// file.
		aktualisiereDateiDatenImDatenPool();

		// This order is needed: outputs, then the PDF reader, then the comparison, then the
		// protocol is finished.
		m_Profile.initAusgabenForPDFPruefung();
		m_Profile.initPDFLeser(m_sPruefFile);
		m_Profile.startePruefungLDTvsPDF();
		m_Profile.finishProtokollPDFPruefung();

		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(true);

		m_Profile.closeAusgaben();

		PruefEventHandler.progress_.setText(cPRUEFUNG_ENDE + m_MeldungPool.getReturnCodeString());
		return m_MeldungPool.getReturnCode();
	}

	/**
	 * Startet die formale PDF-Prüfung.
	 */
	private int pruefePDFFormal() throws XPMException {
		// Sets the progress text and throws code 30 if the file does not exist.
		preparePrueffile();
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(false);

		// Outputs are opened only when the code is not yet 3. The reader and the check still run
		// either way.
		if (m_MeldungPool.getReturnCode() != 3) {
			m_Profile.initAusgabenForPDFPruefung();
		}
		m_Profile.initPDFLeser(m_sPruefFile);
		m_Profile.starteFormalePDFPruefung();
		m_Profile.finishProtokollPDFPruefung();

		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(true);

		m_Profile.closeAusgaben();

		PruefEventHandler.progress_.setText(cPRUEFUNG_ENDE + m_MeldungPool.getReturnCodeString());
		return m_MeldungPool.getReturnCode();
	}

	/**
	 * Startet die inhaltliche PDF-Prüfung.
	 */
	private int pruefePDFInhalt() throws XPMException {
		// Same preparation as the formal check. Only the started check differs.
		preparePrueffile();
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(false);

		if (m_MeldungPool.getReturnCode() != 3) {
			m_Profile.initAusgabenForPDFPruefung();
		}
		m_Profile.initPDFLeser(m_sPruefFile);
		m_Profile.starteInhaltlichePDFPruefung();
		m_Profile.finishProtokollPDFPruefung();

		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(true);

		m_Profile.closeAusgaben();

		PruefEventHandler.progress_.setText(cPRUEFUNG_ENDE + m_MeldungPool.getReturnCodeString());
		return m_MeldungPool.getReturnCode();
	}

	/**
	 * Bereitet Datei fuer Pruefung vor
	 *
	 * @throws XPMException
	 *           , falls Datei nicht gefunden
	 */
	private void preparePrueffile() throws XPMException {
		// Same rule for the display name as in pruefe: the last '/' is used, otherwise the last
		// '\\'.
		int nPos = m_sPruefFile.lastIndexOf('/');

		if (nPos == -1) {
			nPos = m_sPruefFile.lastIndexOf('\\');
		}
		if (nPos == -1) {
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile);
		} else {
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile.substring(nPos + 1));
		}
		// Throws code 30 for a missing file, before the PDF reader sees it.
		if (!Files.exists(Paths.get(m_sPruefFile))) {
			throw new XPMException("Die Datei: " + m_sPruefFile + " konnte nicht gefunden werden.", 30);
		}
	}

	protected XMLParser createXMLParser() throws XPMException {
		// A DatenPool value overrides the configuration switch. initPruefUmgebung copies switches
		// into the pool only where no value exists yet.
		String sPruefung = m_DatenPool.getString("zeichensatz_pruefung");
		if (sPruefung == null) {
			sPruefung = m_ConfigFile.getSchalter().get("zeichensatz_pruefung");
		}
		XMLParser xmlParser = null;

		PruefFileHandler fileHandler;
		// The charset handlers are used only when the profile asks for the charset check and a
		// value is set. The value is matched case-insensitively, and any unknown value, "VDX" for
		// example, falls back to CheckFileHandlerVdx.
		if (m_Profile.getCheckCharset() && sPruefung != null) {

			final String sBool = sPruefung.toLowerCase();
			if (sBool.equals("vdx_data")) {
				fileHandler = new CheckFileHandlerVdxData(m_Profile);
			} else if (sBool.equals("vdx_frequenz")) {
				fileHandler = new CheckFileHandlerVdxFrequenz(m_Profile);
			} else if (sBool.equals("dmp")) {
				fileHandler = new CheckFileHandlerDmp(m_Profile);
			} else if (sBool.equals("gos")) {
				fileHandler = new CheckFileHandlerGos(m_Profile);
			} else {
				fileHandler = new CheckFileHandlerVdx(m_Profile);
			}
		} else {
			fileHandler = new PruefFileHandler(m_Profile);
		}
		try {
			// Format codes 0 to 3 choose the XML, XDT, FIX or CSV parser, all built on the
			// configured schema. Any other code throws 61.
			switch (m_Profile.getPruefdatei().getFormat()) {
			case 0:
				xmlParser = new XMLParser(fileHandler, m_ConfigFile.getPruefSchema());
				// The option to keep going after SAX errors applies only to the plain XML parser.
				if (m_ConfigFile.getSaxFehlerNichtAbbruch()) {
					xmlParser.setSaxFehlerNichtAbbruch(true);
				}
				break;
			case 1:
				xmlParser = new XDTParser(fileHandler, m_ConfigFile.getPruefSchema(), m_Profile);
				break;
			case 2:
				xmlParser = new FIXParser(fileHandler, m_ConfigFile.getPruefSchema(), m_Profile);
				break;
			case 3:
				xmlParser = new CSVParser(fileHandler, m_ConfigFile.getPruefSchema(), m_Profile);
				break;
			default:
				throw new XPMException("Unbekanntes Format der Prüfdatei: " + m_Profile.getPruefdatei().getFormat(),
						61);
			}
		} catch (final SAXException ex) {
			// A SAXException while building the parser becomes error code 61.
			throw new XPMException("Die Initialisierung des KBV-Prüfmoduls ist fehlgeschlagen: " + ex.getMessage(),
					61);
		}
		return xmlParser;
	}

	/**
	 * Initialisiert die Prüfumgebung.
	 * 
	 * @throws XPMException
	 */
	private void initPruefUmgebung() throws XPMException {
		// Multi-file runs count up from this 0.
		m_nFileCounter = 0;

		XPMMeldung.setSpaltenAusgabe(m_ConfigFile.getSpalten());

		// Schalter in den DatenPool übertragen
		for (final Map.Entry<String, String> entry : m_ConfigFile.getSchalter().entrySet()) {
			final String sKey = entry.getKey();
			// Only keys missing from the pool are added, so values already in the pool win over
			// the configuration.
			if (m_DatenPool.getObject(sKey) == null) {
				m_DatenPool.add(sKey, entry.getValue());
			}
		}

		// Abgleich der konfigurierten Eingabedateien mit denen des Profiles
		for (final Iterator<EingabeDatei> iterEingabe = m_Profile.getEingabedateien(); iterEingabe.hasNext();) {
			final EingabeDatei eingabe = iterEingabe.next();
			final String sKey = eingabe.getInstanz();
			final String sValue;
			// With a configured path, a plain input (not a container, serialize 0, and einlesen
			// unset or "ja") has its data changed. An index input only gets the data file set.
			if ((sValue = m_ConfigFile.getEingabePfad(sKey)) != null) {
				final String sEinlesen = m_ConfigFile.getEingabeEinlesen(sKey);
				if (!eingabe.getContainer() && (eingabe.getSerialize() == 0)
						&& ((sEinlesen == null) || sEinlesen.equals("ja"))) {
					eingabe.changeData(sValue);
				} else if (eingabe instanceof IndexEingabeDatei) {
					eingabe.setDatendatei(sValue);
				}
			} else {
				// Without a path, a non-container input becomes invalid. The exception is KT_Stamm
				// when a KTStamm path is configured. Containers become invalid only if they are
				// index inputs.
				if (!eingabe.getContainer()) {
					if (sKey.equals("KT_Stamm") && (m_ConfigFile.getEingabePfad("KTStamm") != null)) {
						continue;
					}
					eingabe.setValid(false);
				} else if (eingabe instanceof IndexEingabeDatei) {
					eingabe.setValid(false);
				}
			}
		}
		// Ausgabedateien merken
		for (final Iterator<String> iterAusgabe = m_ConfigFile.getAusgabenIterator(); iterAusgabe.hasNext();) {
			final String sKey = iterAusgabe.next();
			final String sValue = m_ConfigFile.getAusgabePfad(sKey);
			final Ausgabe ausgabe = m_Profile.getAusgabe(sKey);

			// Configured outputs that the profile does not know are ignored.
			if (ausgabe == null) {
				continue;
			}
			// A missing or empty path turns the output off.
			if ((sValue == null) || (sValue.length() == 0)) {
				ausgabe.setValid(false);
			} else {
				final File file = new File(sValue);
				if (!file.isDirectory()) { // nur wenn nicht Verzeichnis
					// Loeschen einer evtl. existierenden Datei
					file.delete();
				}
				// Set before the original name is read in initAusgaben, so this path is the
				// template for per-file names.
				ausgabe.setDatendatei(sValue);
				ausgabe.setValid(true);

				if (ausgabe instanceof AusgabeReport) {
					String sFormat;
					final int nPos;

					// An explicit format wins. Otherwise the extension is upper-cased, so
					// "out/report.csv" gives "CSV". Without a dot, the format is left as it is.
					sFormat = m_ConfigFile.getAusgabeFormat(sKey);
					if (sFormat == null) {
						nPos = sValue.lastIndexOf('.');
						if (nPos != -1) {
							((AusgabeReport) ausgabe).setFormat(sValue.substring(nPos + 1).toUpperCase());
						}
					} else {
						((AusgabeReport) ausgabe).setFormat(sFormat.toUpperCase());
					}
					// Report formats 7 and 11 take a delimiter from the configuration, and format
					// 9 takes a page width.
					switch (((AusgabeReport) ausgabe).getFormat()) {
					case 7:
					case 11:
						((AusgabeReport) ausgabe).setDelimiter(m_ConfigFile.getDelimiter(sKey));
						break;
					case 9:
						((AusgabeReport) ausgabe).setSeitenBreite(m_ConfigFile.getSeitenBreite(sKey));
						break;
					}
				}
			}
		} // for Ausgabedateien
	}

	/**
	 * Initialisiert die Pruefung.
	 */
	private void initPruefung() {
		// Created once and shared by all instances through the static field.
		if (m_MeldungPool == null) {
			m_MeldungPool = MeldungPool.getInstance();
		}
		m_MeldungPool.setMeldungContainer(m_Profile.getMeldungen());
		m_MeldungPool.setInfo(m_ConfigFile.getInfoAusgabe());
		m_MeldungPool.setKonnektorInfo(m_ConfigFile.getKonnektorInfoAusgabe());
		m_MeldungPool.setWarnungen(m_ConfigFile.getWarnungAuagabe());
		m_MeldungPool.setFehler(m_ConfigFile.getFehlerAusgabe());
		m_MeldungPool.setFehlerBegrenzen(m_ConfigFile.getFehlerBegrenzen());
		m_MeldungPool.setSaxFehlerNichtAbbruch(m_ConfigFile.getSaxFehlerNichtAbbruch());
		m_MeldungPool.setFehlerAbbruch(m_ConfigFile.getFehlerAbbruch());

		// Resets the run state after all message settings are applied.
		m_MeldungPool.initRun();

		if (m_ConfigFile.getTempData() != null) {
			final File dir = new File(m_ConfigFile.getTempData());
			if (dir.isDirectory()) {
				// Changes the temp directory for the whole JVM, and only when the configured path
				// is an existing directory.
				System.setProperty("java.io.tmpdir", m_ConfigFile.getTempData());
			} else {
				logger_.error("Der Konfigurationsschalter tempdaten zeigt auf ein ungültiges Verzeichnis!");
			}
		}
		// A valid statistics output is handed to the pool. initAusgaben and restoreAusgaben skip
		// it, so its name stays fixed across files.
		m_StatistikAusgabe = m_Profile.getStatistikAusgabe();
		if ((m_StatistikAusgabe != null) && m_StatistikAusgabe.getValid()) {
			m_MeldungPool.setStatistikListe(m_StatistikAusgabe);
		}
	}

	/**
	 * Trägt alle Daten in den DatenPool ein.
	 *
	 * @param nFile
	 *          - Index der Datei die verarbeitet wird.
	 * @param nFiles
	 *          - Anzahl der Dateien
	 * @param entry
	 *          - ZipEntry. Wenn kein Zip-Archiv entry = null.
	 */
	protected void initDatenPool(final int nFile, final int nFiles, final ZipEntry entry) {

		// Runs once per file. The pool is cleared first, then the per-file keys are written again.
		m_DatenPool.removeElements();
		m_DatenPool.add("XPM_VERSION", xpmVersion);
		m_DatenPool.add("XPM_CONFIG_FILE", m_ConfigFile);
		if (m_sPruefFile != null) {
			// Plain files take name, path and date from the file system. Zip entries take the
			// entry name and entry time, and get no XPM_FILE_PATH.
			if (entry == null) {
				aktualisiereDateiDatenImDatenPool();
			} else {
				m_DatenPool.add("XPM_FILE", m_sPruefFile);
				final Date datum = new Date(entry.getTime());
				m_DatenPool.add("XPM_FILE_DATE", Util.m_DateFormat.format(datum));
			}
		}

		final Calendar calendar = Calendar.getInstance();
		final Date datum = calendar.getTime();

		m_DatenPool.add("XPM_DATE", Util.m_DateFormat.format(datum));
		m_DatenPool.add("XPM_TIME", Util.m_TimeFormat.format(datum));
		// Each file starts with return code "0". For the second of five files, XPM_FILES is "2"
		// and XPM_FILES_GESAMT is "5".
		m_DatenPool.add("XPM_RETURN_CODE", "0");
		m_DatenPool.add("XPM_FILES", String.valueOf(nFile));
		m_DatenPool.add("XPM_FILES_GESAMT", String.valueOf(nFiles));
	}

	/**
	 * Aktualisiert die Dateidaten der aktuellen Prüfdatei im Datenpool.
	 */
	private void aktualisiereDateiDatenImDatenPool() {
		final File file = new File(m_sPruefFile);

		m_DatenPool.add("XPM_FILE", file.getName());
		m_DatenPool.add("XPM_FILE_PATH", file.getAbsolutePath());

		// File.lastModified returns 0 for a missing file, so the date then shows the epoch.
		final Date datum = new Date(file.lastModified());
		m_DatenPool.add("XPM_FILE_DATE", Util.m_DateFormat.format(datum));

	}

	/**
	 * Aktualisiert die Dateinamen der Ausgabedateien.
	 *
	 * @param sName
	 *          - String mit Dateiname
	 */
	private void initAusgaben(final String sName) {
		int nPos;
		// One buffer is reused. Each output starts from its original name, so names never pile up
		// across files.
		final XPMStringBuffer sNewName = new XPMStringBuffer();
		for (final Iterator<Ausgabe> iter = m_Profile.getAusgaben(); iter.hasNext();) {
			final Ausgabe ausgabe = iter.next();

			if (ausgabe.getValid() && (ausgabe != m_StatistikAusgabe)) {
				sNewName.replace(ausgabe.getOriginalDatendatei());
				nPos = sNewName.indexOf(cVAR_DATEI_NAME);
				// Without the placeholder, "name." is put after the last '/'. With file "a.xml",
				// "out/fehler.log" becomes "out/a.xml.fehler.log". With no '/', the prefix goes at
				// the front.
				if (nPos == -1) {
					nPos = sNewName.lastIndexOf("/");
					sNewName.insert(nPos + 1, '.');
					sNewName.insert(nPos + 1, sName);
				} else {
					// With the placeholder, "out/${DATEI_NAME}.log" and file "a.xml" give
					// "out/a.xml.log".
					sNewName.replace(nPos, nPos + cVAR_DATEI_NAME.length(), sName);
				}
				ausgabe.setDatendatei(sNewName.toString());
				final File file = new File(sNewName.toString());
				if (!file.isDirectory()) { // nur wenn nicht Verzeichnis
					if (file.exists()) { // nur wenn existiert
						// Removes an output left by an earlier run with the same name.
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * Stellt die Dateinamen der Ausgabedateien wieder her.
	 *
	 */
	private void restoreAusgaben() {
		for (final Iterator<Ausgabe> iter = m_Profile.getAusgaben(); iter.hasNext();) {
			final Ausgabe ausgabe = iter.next();

			// Same filter as initAusgaben, so only the outputs that were renamed are restored.
			if (ausgabe.getValid() && (ausgabe != m_StatistikAusgabe)) {
				ausgabe.restoreDatendatei();
			}
		}
	}

	/**
	 * Löscht die Ausgabedateien.
	 *
	 * @throws XPMException
	 */
	private void deleteAusgaben() throws XPMException {
		for (final Iterator<Ausgabe> iter = m_Profile.getAusgaben(); iter.hasNext();) {
			final Ausgabe ausgabe = iter.next();
			if (ausgabe.getValid()) {
				// Made absolute so getParentFile is not null for a bare file name.
				final File file = new File(ausgabe.getDatendatei()).getAbsoluteFile();
				if (!file.isDirectory()) { // nur wenn nicht Verzeichnis
					file.delete();
					// Zielverzeichnis anlegen, falls nicht vorhanden.
					if (!file.getParentFile().exists()) {
						if (!file.getParentFile().mkdirs()) {
							// Code 51 when the output directory cannot be created.
							throw new XPMException(
									"Das Verzeichnis '" + file.getParentFile().getAbsolutePath() + "' konnte nicht angelegt werden!",
									51);
						}
					}
				}
			}
		}
	}

	/**
	 * Lädt die Vorgabedateien über den Adapter und übernimmt das Profile.
	 *
	 * @throws XPMException
	 *           , falls Pruefbibliotheken nicht funktionieren.
	 */
	public void initProfile() throws XPMException {
		try {
			// Sets the default locale for the whole JVM.
			Locale.setDefault(new Locale("de", "DE"));
			logger_.info("Einlesen der Steuertabellen...");
			// Ohne Adapter wird der XPMAdapter des Paketes geladen, das im Datencontainer steht.
			if (adapter == null) {
				// The class name is the archive's package name plus ".XPMAdapter". It is loaded
				// with the thread's context class loader and built with its no-argument
				// constructor.
				adapter = (PruefAdapter) Class.forName(PruefAdapter.getPackageName(m_ConfigFile.getXPMArchiv()) + ".XPMAdapter", true,
						Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
			}
			adapter.loadVorgabedateien(m_ConfigFile);
			m_Profile = adapter.getProfile();
			// DatenPool and profile share the same message container. Its messages are then
			// adjusted to the configuration.
			m_DatenPool.setMeldungContainer(m_Profile.getMeldungen());
			m_Profile.getMeldungen().aktuallisiereMeldungen(m_ConfigFile);
		} catch (final Exception e) {
			if (e instanceof InvocationTargetException) {
				// An XPMException thrown inside the adapter's constructor arrives wrapped. It is
				// unwrapped so its own code is kept, and every other failure becomes code 71.
				if (((InvocationTargetException) e).getTargetException() instanceof XPMException) {
					throw (XPMException) ((InvocationTargetException) e).getTargetException();
				}
			}
			throw new XPMException("Das Laden der Prüfbibliothek ist fehlgeschlagen:\n" + e.getMessage(),
					71);
		}
	}

	/**
	 * Benennt die Fehlerausgabedatei entsprechend dem Status um.
	 *
	 * @param nErrorLevel
	 */
	private void renameErrorFile(final int nErrorLevel) {
		if (m_FehlerAusgabe == null) {
			// Falls back to the profile's standard output the first time.
			m_FehlerAusgabe = m_Profile.getStandardAusgabe();
		}
		if (m_FehlerAusgabe.getDatendatei() == null) {
			return;
		}
		final XPMStringBuffer sNewName = new XPMStringBuffer(m_FehlerAusgabe.getDatendatei());
		// The placeholder is replaced with the status text ErrorCode.m_aStrings[nErrorLevel].
		// Without it, "<status>_" goes after the last separator, so "out/fehler.log" becomes
		// "out/<status>_fehler.log".
		int nPos = sNewName.indexOf(cVAR_STATUS);
		if (nPos == -1) {
			nPos = sNewName.lastIndexOf(File.separator);
			// On Windows, '/' is also accepted when no backslash is found.
			if ((nPos == -1) && File.separator.equals("\\")) {
				nPos = sNewName.lastIndexOf("/");
			}
			sNewName.insert(nPos + 1, '_');
			sNewName.insert(nPos + 1, ErrorCode.m_aStrings[nErrorLevel]);
		} else {
			sNewName.replace(nPos, nPos + cVAR_STATUS.length(), ErrorCode.m_aStrings[nErrorLevel]);
		}
		final File newFile = new File(sNewName.toString());
		// Any old file with the target name is deleted first, so the rename has a free target.
		newFile.delete();
		final File oldFile = new File(m_FehlerAusgabe.getDatendatei());
		int nCounter = 0;
		// Tries the rename six times. After the sixth failure it tries FileCopy.move once and
		// ignores any IOException.
		while (true) {
			if (oldFile.renameTo(newFile)) {
				break;
			}
			nCounter++;
			if (nCounter > 5) {
				try {
					FileCopy.move(oldFile, newFile);
				} catch (final IOException ex) {
					// noop
				}
				break;
			}
		}
	}

	public void catchCancelError(final XPMException ex) {
		// Logs the current file, reports the error as a message, then closes the root element and
		// the outputs. Errors during closing are swallowed, so a multi-file run can go on to the
		// next file.
		logger_.error("Fehler beim Verarbeiten von '" + m_sPruefFile + "'.");
		handleCancelError(ex, ex.getErrorCode());
		if (m_RootEvent != null) {
			try {
				m_RootEvent.elementEnde();
			} catch (final Throwable tw) {
				// noop
			}
		}
		if (m_Profile != null) {
			try {
				m_Profile.closeAusgaben();
			} catch (final XPMException iex) {
				// noop
			}
		}
	}

	public static void handleCancelError(final XPMException ex) {
		// Uses the code carried by the exception.
		handleCancelError(ex, ex.getErrorCode());
	}

	public static void handleCancelError(final Throwable ex, final int nErrorCode) {
		try {
			final XPMStringBuffer sMessage = new XPMStringBuffer("Abbruchfehler (");
			// The message has the form "Abbruchfehler (<class>:<code>)" followed by the exception
			// text, if there is one.
			sMessage.append(ex.getClass().getName()).append(':').append(nErrorCode).append(")").append("\n");
			if (ex.getMessage() != null) {
				sMessage.append(ex.getMessage());
			}
			logger_.error(sMessage);
			final MeldungPool pool = MeldungPool.getInstance();
			// The abort message is added only if the code is not yet 3, so one file gets at most
			// one such message from here.
			if (pool.getReturnCode() != 3) {
				pool.addMeldung(new XPMMeldung("Abbruch", 3, sMessage.toString(), -1, -1));
			}

			if (!pool.getStandardAusgabe().getValid()) { // wird sonst nicht
				// angelegt
				final AusgabeLog ausgabe = new AusgabeLog(null, 1);
				ausgabe.setValid(true);
				pool.setStandardAusgabe(ausgabe);
			}
			pool.reportMeldungen(true);
		} catch (final XPMException ex2) {
			// A failure while reporting is only logged.
			logger_.error("Fehler (" + ex2.getErrorCode() + "):\n" + ex2.getMessage());
		}
	}

	/**
	 * Verschiebt die Prüfdatei in das OK- bzw. Fehlerverzeichnis.
	 *
	 * @param file
	 *          - File
	 */
	public void moveFile(final File file, final int nStatus) {
		final File fileNew;
		// Codes 0 and 1 go to the OK directory, higher codes to the error directory. The directory
		// string and file name are joined directly, so the configured directory needs a trailing
		// separator.
		if (nStatus < 2) {
			fileNew = new File(m_ConfigFile.getOkData() + file.getName());
		} else {
			fileNew = new File(m_ConfigFile.getFehlerData() + file.getName());
		}
		// An existing file in the target is replaced.
		fileNew.delete();

		// When the rename fails, FileCopy.move is tried. Either failure is only logged, and the
		// file stays where it is.
		if (!file.renameTo(fileNew)) { // falls nicht auf gleiches medium ver-
			// schieben
			try {
				if (!FileCopy.move(file, fileNew)) {

					logger_.error("Konnte die Datei '" + file.getName() + "' nicht nach '" + fileNew.getAbsolutePath()
							+ "' verschieben.");
				}
			} catch (final IOException ex) {

				logger_.error("Konnte die Datei '" + file.getName() + "' nicht nach '" + fileNew.getAbsolutePath()
						+ "' verschieben.");
			}
		}
	}

	/**
	 * Interrupt-Methode für den dauerbetrieb.
	 */
	public void interrupt() {
		// Passes the interrupt to the running root event. doOnce clears the flag again through
		// PruefEventHandler.setInterrupt(false).
		if (m_RootEvent != null) {
			m_RootEvent.interrupt();
		}
	}

	/**
	 * Hilfsmethode zum entladen der Prüfbibliothek.
	 */
	public void unload() {
		if (m_Profile != null) {
			// After this, m_Profile is null until initProfile or setM_Profile sets it again.
			m_Profile.unload();
		}
		m_Profile = null;
	}

	/**
	 * Ermittelt die Anzahl der zu verabeitenden Dateien im Zip-Archiv.
	 *
	 * @param zipArch
	 *          - Zip-Archiv
	 * @param fileFilter
	 *          - Filter für zu prüfende Dateien
	 * @return anzahl der zu prüfenden Dateien
	 */
	private int getFileCount(final ZipFile zipArch, final FilePattern fileFilter) {
		// Uses the same separators and filter as the loop in doOnceZip, so the total equals the
		// number of entries that loop checks.
		int nCounter = 0;

		final Enumeration<? extends ZipEntry> fileList = zipArch.entries();
		while (fileList.hasMoreElements()) {
			final ZipEntry entry = fileList.nextElement();
			if (entry.isDirectory()) {
				continue;
			}
			String sPruefFile = entry.getName();
			int nPos = sPruefFile.lastIndexOf('/');
			final int nPos2 = sPruefFile.lastIndexOf('\\');
			if (nPos < nPos2) {
				nPos = nPos2;
			}
			if (nPos != -1) {
				sPruefFile = sPruefFile.substring(nPos + 1);
			}
			if (fileFilter != null) {
				if (!fileFilter.matches(sPruefFile)) {
					continue;
				}
			}
			nCounter++;
		}
		return nCounter;
	}

	/**
	 * Getter für m_nFileCounter.
	 *
	 * @return m_nFileCounter Int
	 */
	public int getM_nFileCounter() {
		// Returns the same value as getFileCounter.
		return m_nFileCounter;
	}

	/**
	 * Getter der Profile
	 *
	 * @return Profile
	 */
	public Profile getM_Profile() {
		return m_Profile;
	}

	/**
	 * Setter für Profile
	 *
	 * @param m_Profile
	 *          Profile
	 */
	public void setM_Profile(final Profile m_Profile) {
		this.m_Profile = m_Profile;
	}

	/**
	 * Setter der PDffile
	 *
	 * @param pdfFile
	 *          String
	 */
	public void setPDFFile(final String pdfFile) {
		// Read only by doOnce when the type is PDFLDT.
		this.pdfFile = pdfFile;
	}
}
