package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.io.Ausgabe;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.io.FileCopy;
import de.pridatix.pruefmodul.io.IndexEingabeDatei;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.meldung.XPMMeldung;
import de.pridatix.pruefmodul.parser.CSVParser;
import de.pridatix.pruefmodul.parser.CheckFileHandlerDmp;
import de.pridatix.pruefmodul.parser.CheckFileHandlerGos;
import de.pridatix.pruefmodul.parser.CheckFileHandlerVdx;
import de.pridatix.pruefmodul.parser.CheckFileHandlerVdxData;
import de.pridatix.pruefmodul.parser.CheckFileHandlerVdxFrequenz;
import de.pridatix.pruefmodul.parser.FIXParser;
import de.pridatix.pruefmodul.parser.PruefFileHandler;
import de.pridatix.pruefmodul.parser.SchemaVersionXmlFileHandler;
import de.pridatix.pruefmodul.parser.XDTParser;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.util.FilePattern;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public final class Steuerung {

	public static final String cPRUEFUNG_START = "Pruefe ";
	public static final String cPRUEFUNG_ENDE = "Pruefung beendet Status: ";
	private static final String cVAR_DATEI_NAME = "${DATEI_NAME}";
	private static final String cVAR_STATUS = "${STATUS}";

	private static final Logger logger_ = Logger.getLogger(Steuerung.class);

	/**
	 * Singleton, wird in initPruefung() geladen
	 */
	protected static MeldungPool m_MeldungPool;

	/** Name der Prüfdatei **/
	public String m_sPruefFile;

	// Verschiedene Pointer merken
	protected Profile m_Profile;
	/**
	 * Singleton, wird im Konstruktor geladen
	 */
	protected DatenPool m_DatenPool;
	private ConfigFile m_ConfigFile;
	protected Ausgabe m_StatistikAusgabe;
	protected Ausgabe m_FehlerAusgabe;
	protected PruefEventHandler m_RootEvent;

	protected int m_nFileCounter;
	
	//Erweiterung fuer DMP
	private boolean reinitialisiert = false;
	private boolean ersterDurchlauf = true;
	private boolean mehrfachVerabeitung = false;
	private File tmpPruefDatei;
	private int tmpPruefDateienLength;
	private ZipEntry tmpZipEntry;

	/**
	 * Steuerung erzeugen DES Prüfmoduls
	 * 
	 * @param configFile Konfigurationsdatei
	 * @param sPruefFile Prüfdatei
	 * @throws XPMException Die Exception bei Fehlern in der Konfiguration
	 */
	public Steuerung(ConfigFile configFile, String sPruefFile) throws XPMException {
		// Den Dateinamen merken
		m_sPruefFile = sPruefFile;
		// Singleton laden
		m_DatenPool = DatenPool.getInstance();

		m_ConfigFile = configFile;

		initProfile();
	}

	/**
	 * Steuerung erzeugen DES Prüfmoduls
	 * 
	 * @param p_sConfigFile Konfigurationsdatei
	 * @param sPruefFile Prüfdatei
	 * @throws XPMException Die Exception bei Fehlern in der Konfiguration
	 */
	public Steuerung(String p_sConfigFile, String sPruefFile) throws XPMException {
		this(ConfigFile.getInstance(p_sConfigFile), sPruefFile);
	}

	public ConfigFile getConfigFile() {
		return m_ConfigFile;
	}

	public void setConfigFile(ConfigFile configFile) {
		m_ConfigFile = configFile;
	}

	public Profile getProfile() {
		return m_Profile;
	}

	public int getFileCounter() {
		return m_nFileCounter;
	}

	/**
	 * eine Prüfdatei laden und pruefen
	 * 
	 * @param bMove die Datei nach dem Ende der Prüfung in ein
	 *            bestimmtes Verzeichnis verschieben?
	 * @return Ergebnis der Prüfung
	 */
	public int doOnce(boolean bMove) {
		int nRet = 0;
		
		try {
			mehrfachVerabeitung = false;
			initPruefUmgebung();
			initPruefung();
			m_nFileCounter = 1;
			initDatenPool(1, 1, null);
			deleteAusgaben();

			nRet = pruefe(createXMLParser(), null, null);

			// Statistik und Fehler aufsummieren
			m_MeldungPool.reportStatistiken(true, true, m_RootEvent);

			// Ergebnisdatei verschieben
			if (bMove) {
				moveFile(new File(m_sPruefFile), nRet);
			}
		}
		catch (XPMException ex) {
			catchCancelError(ex);
			nRet = 3;
		}

		return nRet;
	}

	/**
	 * ein gepacktes Archiv Prüfen
	 * 
	 * @param bMove die Datei verschieben?
	 * @return das Prüfergebnis
	 * @throws XPMException
	 */
	public int doOnceZip(boolean bMove) throws XPMException {
		mehrfachVerabeitung = true;
		int nRet = 0;
		int nRes = 0;
		FilePattern fileFilter = m_ConfigFile.getFilePattern();
		ZipFile zipArch;

		initPruefUmgebung();
		initPruefung();

		XMLParser xmlParser = createXMLParser();
		try {
			zipArch = new ZipFile(m_sPruefFile);
		}
		catch (IOException ex) {
			throw new XPMException("Die Zip-Datei '" + m_sPruefFile + "' kann nicht geoeffnet werden.\n" + ex.getMessage(), 51);
		}

		// ermittelt die Anzahl der Dateien
		int nFileCount = getFileCount(zipArch, fileFilter);

		// Zip-Datei zum KontrollHandle hinzufügen
		m_DatenPool.add("XPM_ZIP_FILE", m_sPruefFile);

		Enumeration<? extends ZipEntry> fileList = zipArch.entries();
		while (fileList.hasMoreElements()) {
			ZipEntry entry = fileList.nextElement();

			if (entry.isDirectory()) {
				continue;
			}

			// Pfad Informationen abschneiden
			m_sPruefFile = entry.getName().replace('\\', '/');
			int nPos = m_sPruefFile.lastIndexOf('/');
			int nPos2 = m_sPruefFile.lastIndexOf('\\');

			if (nPos < nPos2) {
				nPos = nPos2;
			}

			if (nPos != -1) {
				m_DatenPool.add("XPM_ZIP_DIR", m_sPruefFile.substring(0, nPos + 1));
				m_sPruefFile = m_sPruefFile.substring(nPos + 1);
			}
			else {
				m_DatenPool.add("XPM_ZIP_DIR", "/");
			}

			// Datei reinlassen ?
			if (fileFilter != null && !fileFilter.matches(m_sPruefFile)) {
				continue;
			}

			// merke für Reinitialisierung
			tmpPruefDatei = new File(m_sPruefFile);
			tmpPruefDateienLength = nFileCount;
			tmpZipEntry = entry;

			try {
				initAusgaben(m_sPruefFile);
				// The counter is incremented before use, so the first file that passes the filter
				// gets index 1. nFileCount was counted with the same filter, so index and total
				// agree.
				initDatenPool(++m_nFileCounter, nFileCount, entry);
				m_MeldungPool.init();

				Profile profilVorher = m_Profile;
				nRes = pruefe(xmlParser, zipArch, entry);
				if (m_Profile != profilVorher) {
					xmlParser = createXMLParser();
				}

				// Das schlechteste Ergebnis merken
				if (nRes > nRet) {
					nRet = nRes;
				}
			}
			catch (XPMException ex) {
				catchCancelError(ex);

				// After an abort the parser may be left in an unusable state, so a new one is
				// created for the next entry.
				xmlParser = createXMLParser();

				nRes = 3;
				nRet = 3;
			}
			finally {
				// Statistik und Fehler in einen gemeinsamen Pool schieben
				m_MeldungPool.reportStatistiken(false, false, null);
				renameErrorFile(nRes);
			}
		} // end foreach

		// Zip-Datei schliessen
		try {
			zipArch.close();
		}
		catch (IOException ex) {
			logger_.error("Die Zip-Datei '" + m_sPruefFile + "' konnte nicht geschlossen werden.\n" + ex.getMessage());
		}

		// Ergebnisdatei verschieben
		if (bMove) {
			// zipArch.getName() is used because m_sPruefFile now holds the last entry's name, not
			// the archive path.
			moveFile(new File(zipArch.getName()), nRet);
		}
		// Clears the per-entry directory after the loop so it does not carry over into later runs.
		m_DatenPool.add("XPM_ZIP_DIR", null);

		// Die gemeinsame Statistik ausschreiben
		m_MeldungPool.reportStatistiken(false, true, m_RootEvent);

		restoreAusgaben();

		return nRet;
	}

	/**
	 * sucht im Prüfdatenverzeichnis nach Prüfdateien und prüft alle Dateien im Verzeichnis
	 * 
	 * @param bMove die Prüfdateien nach dem Ende der Prüfung in ein
	 *            bestimmtes Verzeichnis verschieben?
	 * @param bEinzel nur einen Prüflauf durchführen?
	 * @return Errorlevel (max Error Level)
	 * @throws XPMException
	 */
	public int doEver(boolean bMove, boolean bEinzel) throws XPMException {
		mehrfachVerabeitung = true;
		int nRet = 0;
		int nRes = 0;
		File pruefDir = new File(m_ConfigFile.getPruefData());
		FilePattern fileFilter = m_ConfigFile.getFilePattern();

		initPruefUmgebung();
		initPruefung();

		XMLParser xmlParser = createXMLParser();

		// Existiert das Prüfdirectory ?
		if (!pruefDir.isDirectory()) {
			handleCancelError(new XPMException("Das Prüfdatenverzeichnis existiert nicht! " + "Bitte Konfigurationsdatei überprüfen.",
					38));
			return 3;
		}

		// Übergeordnete Schleife über alle Verzeichnisinhalte
		for (;;) {
			File[] aFiles = pruefDir.listFiles();
			// A TreeSet of File sorts by path name, so files are checked in name order. listFiles
			// returns null if the directory becomes unreadable, and the for loop would then throw.
			TreeSet<File> set = new TreeSet<File>();

			// Wir selektieren und sortieren die Pruefdateien
			for (File file : aFiles) {
				if (file.isFile()) {
					if (fileFilter == null || fileFilter.matches(file.getName())) {
						set.add(file);
					}
				}
			}

			// Die Dateien aus dem Set nach Namen sortiert in das Array schreiben.
			aFiles = new File[set.size()];

			int i = 0;
			for (File file : set) {
				aFiles[i++] = file;
			}

			// Prüfschleife über die Dateien
			for (File file : aFiles) {
				m_sPruefFile = file.getAbsolutePath();

				// merke für Reinitialisierung
				tmpPruefDatei = file;
				tmpPruefDateienLength = aFiles.length;
				tmpZipEntry = null;

				try {
					initAusgaben(file.getName());
					initDatenPool(++m_nFileCounter, aFiles.length, null);
					m_MeldungPool.init();

					Profile profilVorher = m_Profile;
					nRes = pruefe(xmlParser, null, null);
					if (m_Profile != profilVorher) {
						xmlParser = createXMLParser();
					}

					// Das Schlechteste Ergebnis merken
					if (nRes > nRet) {
						nRet = nRes;
					}
				}
				catch (XPMException ex) {
					catchCancelError(ex);

					xmlParser = createXMLParser();

					nRes = 3;
					nRet = 3;
				}
				finally {
					// Statistik und Fehler in einen gemeinsamen Pool schieben
					m_MeldungPool.reportStatistiken(false, false, null);
					renameErrorFile(nRes);

					// Ergebnisdatei verschieben
					if (bMove) {
						moveFile(file, nRes);
					}
				}
			}

			// Warten auf nächsten Prüflauf
			try {
				if (bEinzel) {
					// Ausgabe der Gesamtstatistik -----
					m_MeldungPool.reportStatistiken(false, true, m_RootEvent);
					restoreAusgaben();
					return nRet;
				}

				logger_.info("Warte auf neue Eingangsdaten...");
				Thread.sleep(30000);
			}
			catch (InterruptedException ex) {
				logger_.info("Der Prueflauf wurde durch den Benutzer abgebrochen.");
				// Ausgabe der Gesamtstatistik -----
				m_MeldungPool.reportStatistiken(false, true, m_RootEvent);
				restoreAusgaben();
				return nRet;
			}

		}
	}

	/**
	 * Hier beginnt die echte Prüfung
	 * 
	 * @param xmlParser der XML Parser
	 * @param zipFile die zip datei
	 * @param zipEntry der Eintrag (Bei keiner Zip-Datei wird null übergeben)
	 * @return das Prüfergebnis
	 * @throws XPMException
	 */
	protected int pruefe(XMLParser xmlParser, ZipFile zipFile, ZipEntry zipEntry) throws XPMException {
		//erkennen welche DMP-Schemaversion verwendet werden soll und Umgebung dementsprechend reinitialisieren bzw. xmlParser neu starten
		String modul = this.m_ConfigFile.getSchalter("modul");
		if((modul != null) && (modul.startsWith("DMP"))){
				xmlParser = pruefeSchemaVersionUndConfigFileAnpassen(xmlParser, zipFile, zipEntry, modul);
		}
		// Cleared after the first check, so the old-schema branch needs reinitialisiert to be
		// false from then on and cannot switch to the old schemas again while already on them.
		ersterDurchlauf = false;
		//Anzeige des Prüfungsstatus
		int nPos = m_sPruefFile.lastIndexOf('/');
		if (nPos == -1) {
			nPos = m_sPruefFile.lastIndexOf('\\');
		}
		if (nPos == -1) {
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile);
		}
		else {
			PruefEventHandler.progress_.setText(cPRUEFUNG_START + m_sPruefFile.substring(nPos + 1));
		}

		// Die Prüfschleife ----------
		m_RootEvent = m_Profile.getRootEvent();
		// Each check starts from a fresh root element on the profile's root event. Messages
		// recorded before parsing are written first, then the remaining ones after the root
		// element ends.
		m_RootEvent.init(new Element("Root", "/", null, 0));
		m_RootEvent.elementStart();

		// Vor jeder Prüfung immer alle Meldungen ausgeben
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(false);

		// Return code 3 means an abort error was already recorded, for example while loading.
		// Parsing is skipped, but the root event still ends and the messages are written.
		if (m_MeldungPool.getReturnCode() != 3) {
			// Parser starten, wenn nicht vorher ein Abbruchfehler gefangen wurde
			if (zipFile == null) {
				xmlParser.doParse(m_sPruefFile);
			}
			else {
				xmlParser.doParse(zipFile, zipEntry);
			}
		}

		m_RootEvent.elementEnde();

		// Nach der Prüfung alle Fehler Ausgeben
		m_MeldungPool.setMeldungHandler(m_RootEvent);
		m_MeldungPool.reportMeldungen(true);
		// Prüfschleife ----------

		// Alle Ausgaben schliessen (Stream, Verbindung)
		m_Profile.closeAusgaben();

		PruefEventHandler.progress_.setText(cPRUEFUNG_ENDE + m_MeldungPool.getReturnCodeString());

		return m_MeldungPool.getReturnCode();
	}

	private XMLParser pruefeSchemaVersionUndConfigFileAnpassen(XMLParser xmlParser, ZipFile zipFile, ZipEntry zipEntry, String modul) throws XPMException{
		String[] modulArray = modul.split("_");
		
		//auslesen der Version bis zu der Schemaversionen ausgetauscht werden sollen
		int grenzVersion = Integer.parseInt(modulArray[2]);

		// Parses the file a second time with a separate handler just to read the schema version,
		// before the real check runs. For a zip entry the entry is opened twice.
		int version = getSchemaVersion(zipFile, zipEntry);
		
		//verwendung der neuen Schemadateien
		if(version >= grenzVersion && reinitialisiert){
			logger_.info("Es wurde eine neuere Schema Version eingelesen...");
			
			// Only runs when the previous switch went to the old schemas: the regex drops the
			// first "/Alt" segment before the file name, undoing the "$1Alt/$2" insertion made for
			// older versions. Example: "x/Alt/schema.xsd" becomes "x/schema.xsd".
			m_ConfigFile.setXPMArchiv(m_ConfigFile.getXPMArchiv().replaceAll("(.+)/Alt(?!/Alt)(.+\\.(?!\\.))", "$1$2"));
			m_ConfigFile.setPruefSchema(m_ConfigFile.getPruefSchema().replaceAll("(.+)/Alt(?!/Alt)(.+\\.(?!\\.))", "$1$2"));
			
			xmlParser = umgebungReinitialisieren();
			reinitialisiert = false;
			logger_.info("Die Steuertabellen wurden neu eingelsen...");
		}
		//verwendung der alten Schemadateien
		else if(version < grenzVersion && (!reinitialisiert || ersterDurchlauf)){
			logger_.info("Es wurde eine ältere Schema Version eingelesen...");
			
			// Inserts "Alt/" in front of the last path segment that has a dot in it, so
			// "x/schema.xsd" becomes "x/Alt/schema.xsd". Guarded by !reinitialisiert so the
			// segment is never inserted twice, except on the first run.
			m_ConfigFile.setXPMArchiv(m_ConfigFile.getXPMArchiv().replaceAll("(.+/(?!/))(.+\\.(?!\\.))", "$1Alt/$2"));
			m_ConfigFile.setPruefSchema(m_ConfigFile.getPruefSchema().replaceAll("(.+/(?!/))(.+\\.(?!\\.))", "$1Alt/$2"));
			
			xmlParser = umgebungReinitialisieren();
			reinitialisiert = true;
			logger_.info("Die Steuertabellen wurden neu eingelsen...");
		}
		return xmlParser;
	}

	private XMLParser umgebungReinitialisieren() throws XPMException{
		//zwischenspeichern der Handles (m_StatistikAusgabe), die durch Umgebungrestart verloren gehen und sich nicht automatisch reinitialisieren
		Ausgabe statiskAusgabeTemp = m_Profile.getStatistikAusgabe();					
		initProfile();
		m_Profile.setStatistikAusgabe(statiskAusgabeTemp);	
		// initPruefUmgebung resets the file counter to zero, so the running count is saved and
		// restored around it.
		int tmpFileCounter = m_nFileCounter;
		initPruefUmgebung();
		m_nFileCounter = tmpFileCounter;
		initPruefung();
		XMLParser xmlParser = createXMLParser();
		// In directory or zip mode the per-file outputs and data pool for the current file must be
		// rebuilt against the new profile, using the file remembered by doEver or doOnceZip.
		if(mehrfachVerabeitung){
			initAusgaben(this.tmpPruefDatei.getName());
			initDatenPool(m_nFileCounter, this.tmpPruefDateienLength, this.tmpZipEntry);
			m_MeldungPool.init();
		}
		return xmlParser;
	}
	
	private int getSchemaVersion(ZipFile zipFile, ZipEntry zipEntry) throws XPMException{
		int version = 0;
		try {
			SchemaVersionXmlFileHandler handler = new SchemaVersionXmlFileHandler();
			XMLParser xmlParserTmp = new XMLParser(handler, true, true, false, false, false, false);

			if (zipFile == null) {
				xmlParserTmp.doParse(m_sPruefFile);
			}
			else {
				xmlParserTmp.doParse(zipFile, zipEntry);
			}

			String versionString = handler.getSchemaVersion();
			
			// Dots are removed and the rest is read as one integer, so "1.02" becomes 102. The
			// threshold from the modul switch must be written in the same dotless form for the
			// comparison to hold.
			versionString = versionString.replace(".", "");
			
			version = Integer.parseInt(versionString);
		}
		catch (Exception ex) {
			throw new XPMException("Die Initialisierung des KBV-Prüfmoduls ist fehlgeschlagen." + 
									" Die DMP-Schema-Versionsnummer konnte nicht geladen werden: " + ex.getMessage(),
					61);
		}	
		return version;
	}
	/**
	 * Erzeugt den Parser passend zum Format der Prüfdatei
	 * 
	 * @throws XPMException Ein Fehler wurde geworfen
	 * @return Der XMLParser
	 */
	protected XMLParser createXMLParser() throws XPMException {
		PruefFileHandler fileHandler;
		
		String sPruefung =  m_DatenPool.getString("zeichensatz_pruefung");

		if (m_Profile.getCheckCharset() && sPruefung != null) {
			sPruefung = sPruefung.toLowerCase();
			
			if (sPruefung.equals("vdx_data")) {
				fileHandler = new CheckFileHandlerVdxData(m_Profile);
			}
			else if (sPruefung.equals("vdx_frequenz")) {
				fileHandler = new CheckFileHandlerVdxFrequenz(m_Profile);
			}
			else if (sPruefung.equals("dmp")) {
				fileHandler = new CheckFileHandlerDmp(m_Profile);
			}
			else if (sPruefung.equals("gos")) {
				fileHandler = new CheckFileHandlerGos(m_Profile);
			}
			else {
				fileHandler = new CheckFileHandlerVdx(m_Profile);
			}
		}
		else {
			fileHandler = new PruefFileHandler(m_Profile);
		}
		XMLParser xmlParser = null;

		try {
			switch (m_Profile.getPruefdatei().getFormat()) {
				case 0:
					xmlParser = new XMLParser(fileHandler, m_ConfigFile.getPruefSchema());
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
					throw new XPMException("Unbekanntes Format der Prüfdatei: " + m_Profile.getPruefdatei().getFormat(), 61);
			}
		}
		catch (SAXException ex) {
			throw new XPMException("Die Initialisierung des KBV-Prüfmoduls ist fehlgeschlagen: " + ex.getMessage(), 61);
		}

		return xmlParser;
	}

	private void initPruefUmgebung() throws XPMException {
		String sKey;
		String sValue;
		String sEinlesen;
		Iterator<EingabeDatei> iterEingabe;
		Iterator<Map.Entry<String,String>> iter;
		Iterator<String> iterAusgabe;
		EingabeDatei eingabe;

		m_nFileCounter = 0;

		// Spaltenbreite für den Report
		XPMMeldung.setSpaltenAusgabe(m_ConfigFile.getSpalten());

		// Schalter zum KontrollHandle hinzufügen
		iter = m_ConfigFile.getSchalter().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,String> entry = iter.next();
			sKey = entry.getKey();
			// Values already in the data pool take precedence over config switches, so entries set
			// earlier are not overwritten.
			if (m_DatenPool.getObject(sKey) == null) {
				m_DatenPool.add(sKey, entry.getValue());
			}
		}

		// Eingabedatei zuweisen und Pfad merken
		iterEingabe = m_Profile.getEingabedateien();
		while (iterEingabe.hasNext()) {
			eingabe = iterEingabe.next();
			
			sKey = eingabe.getInstanz();
			if ((sValue = m_ConfigFile.getEingabePfad(sKey)) != null) {
				sEinlesen = m_ConfigFile.getEingabeEinlesen(sKey);

				// Only plain, non-serialized, non-container inputs whose "einlesen" setting is
				// missing or "ja" load their data. Index inputs only get their path.
				if (!eingabe.getContainer() && eingabe.getSerialize() == 0 && (sEinlesen == null || sEinlesen.equals("ja"))) {
					eingabe.changeData(sValue);
				}
				else { // Index-Eingaben bekommen nur den Pfad
					if (eingabe instanceof IndexEingabeDatei) {
						eingabe.setDatendatei(sValue);
					}
				}
			}
			else {
				// Der KT_Stamm kann auch unter KTStamm konfiguriert sein
				if (!eingabe.getContainer()) {
					// A missing KT_Stamm entry is tolerated and left valid when a KTStamm path is
					// configured.
					if (sKey.equals("KT_Stamm") && m_ConfigFile.getEingabePfad("KTStamm") != null) {
						continue;
					}
					else {
						// Eingabefiles deaktivieren, die nicht gesetzt sind
						eingabe.setValid(false);
					}
				}
				else { // Index-Eingaben eines Containers deaktivieren
					if (eingabe instanceof IndexEingabeDatei) {
						eingabe.setValid(false);
					}
				}
			}
		} // End while(...)

		// Ausgabe zuweisen und ausgabe Pfad Merken
		iterAusgabe = m_ConfigFile.getAusgabenIterator();
		while (iterAusgabe.hasNext()) {
			sKey = iterAusgabe.next();
			sValue = m_ConfigFile.getAusgabePfad(sKey);
			Ausgabe ausgabe = m_Profile.getAusgabe(sKey);

			if (ausgabe != null) {
				if (sValue == null || sValue.length() == 0) {
					ausgabe.setValid(false);
				}
				else {
					// Einmalig Löschen um neue Daten in eine Ausgabe Datei zu
					// schreiben
					File file = new File(sValue);
					// An existing output file is deleted once per run, so new data does not get
					// appended to the old contents.
					if (!file.isDirectory()) {
						file.delete();
					}

					ausgabe.setDatendatei(sValue);
					ausgabe.setValid(true);

					/* Formatschalter zuweisen */
					if (ausgabe instanceof AusgabeReport) {
						/* Format suchen */
						String sFormat = m_ConfigFile.getAusgabeFormat(sKey);
						if (sFormat == null) {
							// Without an explicit format, the upper-cased file extension is used,
							// so "out.csv" gives "CSV".
							int nPos = sValue.lastIndexOf('.');
							if (nPos != -1) {
								((AusgabeReport) ausgabe).setFormat(sValue.substring(nPos + 1).toUpperCase());
							}
						}
						else {
							((AusgabeReport) ausgabe).setFormat(sFormat.toUpperCase());
						}

						/* Schalter zuweisen */
						switch (((AusgabeReport) ausgabe).getFormat()) {
							case 7:
							case 11:
								((AusgabeReport) ausgabe).setDelimiter(m_ConfigFile.getDelimiter(sKey));
								break;
							// Case 9 has no break and falls through to the empty default, which
							// has no effect.
							case 9:
								((AusgabeReport) ausgabe).setSeitenBreite(m_ConfigFile.getSeitenBreite(sKey));
							default:
						}
					}
				}
			}
		} // end while(...)
	} // end initPruefUmgebung

	/**
	 * Alle Meldungen verwalten
	 */
	private void initPruefung() {
		// Singleton laden
		if (m_MeldungPool == null) {
			m_MeldungPool = MeldungPool.getInstance();
		}

		// Die Meldungen auf Gültigkeit überprüfen
		m_MeldungPool.setMeldungContainer(m_Profile.getMeldungen());
		// Meldungphilosophie übertragen
		m_MeldungPool.setInfo(m_ConfigFile.getInfoAusgabe());
		m_MeldungPool.setWarnungen(m_ConfigFile.getWarnungAuagabe());
		m_MeldungPool.setFehler(m_ConfigFile.getFehlerAusgabe());
		m_MeldungPool.setFehlerBegrenzen(m_ConfigFile.getFehlerBegrenzen());
		m_MeldungPool.setFehlerAbbruch(m_ConfigFile.getFehlerAbbruch());

		// Meldungspool reinitialisieren
		m_MeldungPool.initRun();

		// Aendern des Temporary Verzeichnisses
		if (m_ConfigFile.getTempData() != null) {
			File dir = new File(m_ConfigFile.getTempData());
			if (dir.isDirectory()) {
				// Changes the temp directory for the whole JVM, not just this instance.
				System.setProperty("java.io.tmpdir", m_ConfigFile.getTempData());
			}
			else {
				logger_.error("Der Konfigurationsschalter tempdaten zeigt auf ein ungültiges Verzeichnis!");
			}
		}

		// Statisik Ausgabe holen
		m_StatistikAusgabe = m_Profile.getStatistikAusgabe();

		if (m_StatistikAusgabe != null && m_StatistikAusgabe.getValid()) {
			m_MeldungPool.setStatistikListe(m_StatistikAusgabe);
		}
	}

	/**
	 * Datenumgebung initialisieren
	 * 
	 * @param nFile Fileindex
	 * @param nFiles Filecount
	 * @param entry Wenn es sich um eine Zipdatei handelt
	 */
	protected void initDatenPool(int nFile, int nFiles, ZipEntry entry) {
		// Objekte entfernen
		m_DatenPool.removeElements();
		// XPM Version Eintragen
		m_DatenPool.add("XPM_VERSION", "XPM 3.2.8 05.11.2015");
		// XML Config File
		m_DatenPool.add("XPM_CONFIG_FILE", m_ConfigFile);

		if (m_sPruefFile != null) {
			if (entry == null) {
				// Pfadangaben gibt es nur bei einzelnen Dateien
				File file = new File(m_sPruefFile);
				m_DatenPool.add("XPM_FILE", file.getName());
				m_DatenPool.add("XPM_FILE_PATH", file.getAbsolutePath());

				// Änderungsdatum
				Date datum = new Date(file.lastModified());
				m_DatenPool.add("XPM_FILE_DATE", Util.m_DateFormat.format(datum));
			}
			else {
				m_DatenPool.add("XPM_FILE", m_sPruefFile);
				// Datum
				Date datum = new Date(entry.getTime());
				m_DatenPool.add("XPM_FILE_DATE", Util.m_DateFormat.format(datum));
			}
		}

		// Datum
		Date datum = Calendar.getInstance().getTime();
		m_DatenPool.add("XPM_DATE", Util.m_DateFormat.format(datum));
		// Uhrzeit
		m_DatenPool.add("XPM_TIME", Util.m_TimeFormat.format(datum));
		// Returncode
		m_DatenPool.add("XPM_RETURN_CODE", "0");

		// Files anzahl
		m_DatenPool.add("XPM_FILES", String.valueOf(nFile));
		m_DatenPool.add("XPM_FILES_GESAMT", String.valueOf(nFiles));
	}

	/**
	 * Dateinamen für alle Ausgabedatein setzen
	 * 
	 * @param sName der Name
	 */
	private void initAusgaben(String sName) {
		Iterator<Ausgabe> iter;
		Ausgabe ausgabe;
		XPMStringBuffer sNewName = new XPMStringBuffer();
		int nPos;
		File file;

		iter = m_Profile.getAusgaben();
		while (iter.hasNext()) {
			ausgabe = iter.next();

			// Gültig und nicht Statistik
			if (ausgabe.getValid() && ausgabe != m_StatistikAusgabe) {
				// Always starts from the original name, so substitutions from earlier files do not
				// build up.
				sNewName.replace(ausgabe.getOriginalDatendatei());

				/* Variable suchen und ersetzen */
				nPos = sNewName.indexOf(Steuerung.cVAR_DATEI_NAME);
				if (nPos == -1) {
					// Sonst den Namen vor den Dateinamen setzen
					nPos = sNewName.lastIndexOf("/");
					// Without ${DATEI_NAME} the input name and a dot are put in front of the last
					// path segment. The two inserts at the same position run in reverse order:
					// "out/r.txt" with "a.xml" becomes "out/a.xml.r.txt".
					sNewName.insert(nPos + 1, '.');
					sNewName.insert(nPos + 1, sName);
				}
				else {
					sNewName.replace(nPos, nPos + Steuerung.cVAR_DATEI_NAME.length(), sName);
				}

				ausgabe.setDatendatei(sNewName.toString());

				file = new File(sNewName.toString());
				if (!file.isDirectory() && file.exists()) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Ursprüngliche Dateinamen der Ausgaben wiederherstellen
	 */
	private void restoreAusgaben() {
		Iterator<Ausgabe> iter;
		Ausgabe ausgabe;

		iter = m_Profile.getAusgaben();
		while (iter.hasNext()) {
			ausgabe = iter.next();

			// Gültig und nicht Statistik
			if (ausgabe.getValid() && ausgabe != m_StatistikAusgabe) {
				ausgabe.restoreDatendatei();
			}
		}
	}

	/**
	 * Löscht die Dateien aller gültigen Ausgaben und legt fehlende Verzeichnisse an
	 * 
	 * @throws XPMException Fehler beim Anlegen eines Verzeichnisses
	 */
	private void deleteAusgaben() throws XPMException {
		Iterator<Ausgabe> iter;
		File file;
		Ausgabe ausgabe;

		iter = m_Profile.getAusgaben();
		while (iter.hasNext()) {
			ausgabe = iter.next();

			if (ausgabe.getValid()) {
				file = new File(ausgabe.getDatendatei());
				if (!file.isDirectory()) {
					file.delete();

					// The absolute path is used so a bare file name resolves to the working directory.
					if (!file.getAbsoluteFile().getParentFile().exists() && !file.getAbsoluteFile().getParentFile().mkdirs()) {
						throw new XPMException("Das Verzeichnis '" + file.getAbsoluteFile().getParentFile().getAbsolutePath() + "' konnte nicht angelegt werden!", 51);
					}
				}
			}
		}
	}

	/**
	 * Variablen initialisieren
	 * 
	 * @throws XPMException
	 */
	public void initProfile() throws XPMException {
		try {
			// Headless-Modus aktivieren
			System.setProperty("java.awt.headless", "true");

			// Deutsches Gebietsschema setzen
			Locale.setDefault(new Locale("de", "DE"));

			logger_.info("Einlesen der Steuertabellen...");

			// Adapterklasse laden
			Class adapterClass = Class.forName(PruefAdapter.getPackageName(m_ConfigFile.getXPMArchiv()) + ".XPMAdapter");
			// The adapter class is chosen by the package derived from the archive path. That is
			// why changing setXPMArchiv and then calling initProfile loads a different set of
			// control tables.
			PruefAdapter adapter = (PruefAdapter) adapterClass.newInstance();

			// Alle Vorgabe Dateien einlesen
			adapter.loadVorgabedateien(m_ConfigFile);
			m_Profile = adapter.getProfile();

			// Es wird wieder ein DatenPool mit entsprechenden
			// Fehlermeldungen benötigt
			m_DatenPool.setMeldungContainer(m_Profile.getMeldungen());

			// Aktuallisierung der Fehler nachdem der Meldungscontainer nach
			// Laden der Vorgabedateine reinitialisiert wurde
			m_Profile.getMeldungen().aktuallisiereMeldungen(m_ConfigFile);
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Das Laden der Prüfklasse '" + e.getMessage() + "'ist fehlgeschlagen!\n"
					+ "Bitte sorgen Sie, dass die passende Prüfbibliothek eingebunden wird.\n"
					+ "Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung.", 71);
		}
		catch (Exception e) {
			// Exception weiter werfen
			if (e instanceof InvocationTargetException && ((InvocationTargetException) e).getTargetException() instanceof XPMException) {
				throw (XPMException) ((InvocationTargetException) e).getTargetException();
			}
			else {
				throw new XPMException("Das Laden der Prüfbibliothek ist fehlgeschlagen:\n" + e.getMessage(), 71);
			}
		}
	}

	/**
	 * Benennt die Fehlerausgabe nach dem Prüfstatus um
	 * 
	 * @param nErrorLevel der Prüfstatus
	 */
	private void renameErrorFile(int nErrorLevel) {
		if (m_FehlerAusgabe == null) {
			m_FehlerAusgabe = m_Profile.getStandardAusgabe();
		}

		if (m_FehlerAusgabe.getDatendatei() == null) {
			return;
		}

		XPMStringBuffer sNewName = new XPMStringBuffer(m_FehlerAusgabe.getDatendatei());

		/* Variable suchen und ersetzen */
		int nPos = sNewName.indexOf(Steuerung.cVAR_STATUS);
		if (nPos == -1) {
			// Without ${STATUS} the status text and "_" are put in front of the file name. On
			// Windows, a "/" separator is also accepted. nErrorLevel indexes ErrorCode.m_aStrings
			// and must lie within its range.
			nPos = sNewName.lastIndexOf(File.separator);
			if (nPos == -1 && File.separator.equals("\\")) {
				nPos = sNewName.lastIndexOf("/");
			}
			sNewName.insert(nPos + 1, '_');
			sNewName.insert(nPos + 1, ErrorCode.m_aStrings[nErrorLevel]);
		}
		else {
			sNewName.replace(nPos, nPos + Steuerung.cVAR_STATUS.length(), ErrorCode.m_aStrings[nErrorLevel]);
		}

		File newFile = new File(sNewName.toString());
		// The target is deleted first because renameTo may fail when the target exists.
		newFile.delete();

		File oldFile = new File(m_FehlerAusgabe.getDatendatei());
		int nCounter = 0;

		// Bis zu 5 mal wiederholen; sonst über copy
		while (!oldFile.renameTo(newFile)) {
			if (++nCounter > 5) {
				try {
					FileCopy.move(oldFile, newFile);
				}
				catch (IOException e) {
				}

				break;
			}
		}
	}

	/**
	 * Behandelt einen Abbruchfehler und schliesst die Ausgaben
	 * 
	 * @param ex Dieser Fehler trit auf
	 */
	public void catchCancelError(XPMException ex) {
		logger_.error("Fehler beim Verarbeiten von '" + m_sPruefFile + "'.");

		handleCancelError(ex, ex.getErrorCode());

		if (m_RootEvent != null) {
			try { // Ohne RootEvent keine Ausgabe
				m_RootEvent.elementEnde();
			}
			catch (Throwable e) {
			}
		}
		if (m_Profile != null) {
			try { // Ohne Profile und Ausgaben keine Ausgabe
				m_Profile.closeAusgaben();
			}
			catch (XPMException e) {
			}
		}
	}

	/**
	 * HandleCancelError
	 * 
	 * @param ex Die Exception
	 */
	public static void handleCancelError(XPMException ex) {
		handleCancelError(ex, ex.getErrorCode());
	}

	/**
	 * HandleCancelError
	 * 
	 * @param ex die Exception
	 * @param nErrorCode der Fehlercode
	 */
	public static void handleCancelError(Throwable ex, int nErrorCode) {
		try {
			XPMStringBuffer sMessage = new XPMStringBuffer("Abbruchfehler (");
			sMessage.append(ex.getClass().getName()).append(':').append(nErrorCode).append(")\n");

			if (ex.getMessage() != null) {
				sMessage.append(ex.getMessage());
			}

			logger_.error(sMessage);

			MeldungPool pool = MeldungPool.getInstance();
			// Only one abort message is added, so one that is already recorded is not repeated.
			if (pool.getReturnCode() != 3) {
				pool.addMeldung(new XPMMeldung("Abbruch", 3, sMessage.toString(), -1, -1));
			}
			// With no valid standard output, a log output is created so the abort message is still
			// written somewhere.
			if (!pool.getStandardAusgabe().getValid()) {
				// Wir erzeugen einen Fehlerlog mit Std Ausgabe
				AusgabeLog ausgabe = new AusgabeLog(null, 1);
				ausgabe.setValid(true);
				pool.setStandardAusgabe(ausgabe);
			}

			pool.reportMeldungen(true);
		}
		catch (XPMException ex2) {
			logger_.error("Fehler (" + ex2.getErrorCode() + "):\n" + ex2.getMessage());
		}
	}

	/**
	 * moveFile
	 * 
	 * @param file Datei oder Verzeichnis
	 * @param nStatus Wo die Datei hin wandert
	 */
	public void moveFile(File file, int nStatus) {
		File fileNew;

		// Datei in das OK-/FehlerData Verzeichnis verschieben
		if (nStatus < 2) {
			fileNew = new File(m_ConfigFile.getOkData() + file.getName());
		}
		else {
			fileNew = new File(m_ConfigFile.getFehlerData() + file.getName());
		}

		fileNew.delete();
		if (!file.renameTo(fileNew)) {
			try {
				// Über eine COPY Funktion verschieben
				FileCopy.move(file, fileNew);
			}
			catch (IOException ex) {
				logger_.error("Konnte die Datei '" + file.getName() + "' nicht nach '" + fileNew.getAbsolutePath() + "' verschieben.");
			}
		}
	}

	/**
	 * Unterbricht die laufende Prüfung über den RootEvent
	 */
	public void interrupt() {
		if (m_RootEvent != null) {
			m_RootEvent.interrupt();
		}
	}

	/**
	 * Gibt das geladene Profil frei
	 */
	public void unload() {
		if (m_Profile != null) {
			m_Profile.unload();
		}
		m_Profile = null;
	}

	/**
	 * Anzahl der Dateien zählen
	 * 
	 * @param zipArchir zipArchiv
	 * @param fileFilter das FilePattern
	 * @return Anzahl der Dateien
	 */
	private int getFileCount(ZipFile zipArchir, FilePattern fileFilter) {
		int nCounter = 0;

		Enumeration<? extends ZipEntry> fileList = zipArchir.entries();
		while (fileList.hasMoreElements()) {
			ZipEntry entry = fileList.nextElement();

			if (entry.isDirectory()) {
				continue;
			}

			// jetzt muss der Filter ran
			String sPruefFile = entry.getName();
			int nPos = sPruefFile.lastIndexOf('/');
			int nPos2 = sPruefFile.lastIndexOf('\\');

			if (nPos < nPos2) {
				nPos = nPos2;
			}

			if (nPos != -1) {
				sPruefFile = sPruefFile.substring(nPos + 1);
			}

			// Datei ausschleusen ?
			if (fileFilter == null || fileFilter.matches(sPruefFile)) {
				nCounter++;
			}
		} // end while(...)

		return nCounter;
	}

}
