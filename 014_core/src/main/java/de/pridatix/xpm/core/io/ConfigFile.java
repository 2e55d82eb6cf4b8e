package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.parser.ConfigFileHandler;
import de.pridatix.xpm.core.parser.Parser;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.util.FilePattern;
import de.pridatix.xpm.core.util.SchemaUtil;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public final class ConfigFile {
	
	/** Wurzelelement für XML-Konfigurationsdatei */
	public static final String cROOT_NAME = "konfiguration";
	/** Pfad für Pruefdateien */
	public static final String cPRUEF_PATH = "pruefpfad";
	/** Pfad für Daten */
    public static final String cPRUEF_DATA   = "pruefdaten";
    /** Pfad für Fehler-Daten  */
	public static final String cFEHLER_DATA = "fehlerdaten";
	/** Pfad für OK-Daten von der Gesamtprüfung */
	public static final String cOK_DATA = "okdaten";
	/** Pfad für temporäre Daten */
	public static final String cTEMP_DATA = "tempdaten";
	
	/** Dateifilter für Daten */
	public static final String cDATA_FILTER = "datei_filter";
	/** Dateifilter für PDF-Daten */
	public static final String cPDF_DATA_FILTER = "pdf_datei_filter";
	/** Datei für Prüfschema */
	public static final String cPRUEF_SCHEMA = "pruefschema";
	
	/** Flag für Info-Ausgabe */
	public static final String cINFO_AUSGABE = "info";
	/** Flag für Konnektor-Info-Ausgabe */
	public static final String KONNEKTORINFO_AUSGABE = "konnektorinfo";
	/** Flag für Warnungen-Ausgabe */
	public static final String cWARNUNGEN_AUSGABE = "warnungen";
	/** Flag für Fehler-Ausgabe */
	public static final String cFEHLER_AUSGABE = "fehler";
	/** Flag für Begrenzung der maximalen Fehler */
	public static final String cFEHLER_BEGRENZEN = "fehler_begrenzen";
	/** Flag für Verhalten bei SAX-ParserError */
	public static final String cSAXFEHLER_NICHTABBRUCH = "saxfehler_nichtabbruch";
	/** Anzahl der maximalen Fehler */
	public static final String cFEHLER_ABBRUCH = "fehler_abbruch";
	
	/** Verzeichnis für die Dokumentationsdatei */
	public static final String cDOKU = "dokumentation";
	/** Pfad für Lizenzvereinbarung  */
	public static final String LIZENZVEREINBARUNG_PFAD = "lizenzvereinbarung_pfad";
	
	/** Flag für Spaltenausgabe */
	public static final String cSPALTEN = "spalten";
	
	/** Logdatei */
	public static final String cLOG_DATEI = "log_datei";
	
	/** Element: Grundeinstellung */
	public static final String cBASIS = "grundeinstellung";
	/** Element: Eingabedateien */
	public static final String cEINGABEN = "eingabedateien";
	/** Element: Ausgabedateien */
	public static final String cAUSGABEN = "ausgabedateien";
	/** Verzeichnis der Tabellendateien */
	public static final String cXPM_ARCHIV = "kbv_tabelle";
	
	/** Attribut: Format */
	public static final String cFORMAT = "Format";
	/** Attribut: Trennzeichen */
	public static final String cDELIMITER = "Trennzeichen";
	/** Attribut: Seitenbreite */
	public static final String cSEITEN_BREITE = "Seitenbreite";
	/** Attribut: Option bei CSV-Datei */
	public static final String cOPTION = "Option";
	/** Attribut: Einlesen */
	public static final String cEINLESEN = "Einlesen";
	/** Daten für Meldungsliste */
	public static final String cMELDUNGSLISTE = "meldungsliste";
	/** Daten für Schalter im Manager */
	public static final String cSCHALTER = "schalter";
	/** Liste aller GUI-Optionen */
	public static final String cSCHALTER_GUI_OPTIONEN = "gui_optionen";
	/** Liste aller GUI-Selektionen */
	public static final String cSCHALTER_GUI_SELEKTION = "gui_selektion";

	public static final String cJA = "ja";
	public static final String cNEIN = "nein";
	public static final String cAUTO = "auto";
	
	/** Dummy-Wert */
	public static final String cDUMMY = "Dummy-Wert, bitte spezifizieren!";
	
	// Classvariables -------------------------------------------------------
	private static final Logger logger_ = LogManager.getLogger(ConfigFile.class);
	
	// Member variables -----------------------------------------------------
	/** Pfad für Pruefdateien */
	private String m_sPruefPfad;
	/** Pfad fuer Daten */ 
	private String m_sPruefData;
	/** Pfad fuer Daten nach der Gesamtprüfung */
	private String m_sOkData;
	/** Pfad fuer Fehlerdaten */
	private String m_sFehlerData;
	/** Pfad für temporaere Daten */
	private String m_sTempData;
	/** Filter fuer Datendateien */
	private String m_sFileFilter;
	/** Filter fuer PDF-Datendateien */
	private String m_sPdfFileFilter;
	/** Pfad für Prüfschema */
	private String m_sPruefSchema;
	
	/** Flag für Fehler-Ausgabe */
	private boolean m_bFehlerAusgabe;
	/** Flag für Info-Ausgabe */
	private boolean m_bInfoAusgabe;
	/** Flag für Konnektor-Info-Ausgabe */
	private boolean konnektorInfoAusgabe;
	/** Flag für Warnungs-Ausgabe */
	private boolean m_bWarnungAusgabe;
	/** Fehlerbegrenzung */
	private boolean m_bFehlerBegrenzen;
	/** Anzahl maximaler Fehler */
	private int m_nFehlerAbbruch = -1;
	/** Bei SAX-Parser Error nicht abbrechen */
	private boolean m_bSaxFehlerNichtAbbruch = false;
	
	/** Pfad für die Dokumentationsdatei */
	private String m_sDokuPfad;
	/** Pfad für die Lizenzvereinbarung */
	private String strlizenzVereinbarungPfad;
	
	/** Spaltenausgabe */
	private boolean m_bSpalten;
	/** Logdatei */
	private String m_sLogDatei;
	
	/** Verzeichnis der XPM-Tabellendateien */
	private String m_sXPMArchiv;
	
	/** Schalter für globale Festlegungen: ja oder nein */
	private HashMap<String, String> m_mapSchalter;
	
	/** Eingabedateien */
	private HashMap<String, EingabeOption> m_mapEingabedateien = new HashMap<String, EingabeOption>();
	
	/** Ausgabedateien */
	private HashMap<String, AusgabeOption> m_mapAusgaben = new HashMap<String, AusgabeOption>();
	
	/** Buffer für Konkatenation */
	private final XPMStringBuffer m_sBuffer = new XPMStringBuffer();
	/** Flag für Parsen mit Variablenersetzung */
	private boolean bReplaceVar_ = true;
	
	protected DatenPool m_DatenPool;
	
	/**
	 * Construktor
	 */
	public ConfigFile() {
		// Paths stay null until set, so getPfad returns names unchanged until pruefpfad is known.
		m_DatenPool = DatenPool.getInstance(); 
        m_bFehlerAusgabe = true;
		m_bInfoAusgabe = true;
		m_bWarnungAusgabe = true;
		konnektorInfoAusgabe = true;
		// The switch map starts empty. setVariable only fills switches registered beforehand.
		m_mapSchalter = new HashMap<String, String>();
	}
	
	
	/**
	 * @param sPruefSchema
	 * @param sXPMArchiv
	 * @param aEingabedateien
	 * @param aAusgaben
	 * @param mapSchalter
	 */
	public ConfigFile(String sPruefSchema, String sXPMArchiv, ArrayList<EingabeDatei> aEingabedateien,
			ArrayList<Ausgabe> aAusgaben, HashMap<String, String> mapSchalter) {
		
		// Placeholder paths mark values the caller still has to specify. Input and output paths
		// are stored as given, without getPfad. konnektorInfoAusgabe keeps its default of false
		// here.
		m_DatenPool = DatenPool.getInstance(); 
        m_sPruefPfad = cDUMMY;
        m_sPruefData = cDUMMY;
        m_sOkData = cDUMMY;
        m_sFehlerData = cDUMMY;
        
        m_bFehlerAusgabe = true;
		m_bInfoAusgabe = true;
		m_bWarnungAusgabe = true;
		
		m_sPruefSchema = sPruefSchema;
		m_sXPMArchiv = sXPMArchiv;
		// The switch map is kept by reference, not copied. Both lists must be non-null, and a
		// repeated instance name keeps the last entry.
		m_mapSchalter = mapSchalter;
		for (int i = 0; i < aEingabedateien.size(); i++ ) {
			EingabeDatei eingabe = aEingabedateien.get(i);
			EingabeOption eingabeOption = new EingabeOption();
			eingabeOption.m_sDateiPfad = eingabe.getDatendatei();
			m_mapEingabedateien.put(eingabe.getInstanz(), eingabeOption);
		}
		for (int i = 0; i < aAusgaben.size(); i++ ) {
			Ausgabe ausgabe = aAusgaben.get(i);
			AusgabeOption ausgabeOption = new AusgabeOption();
			ausgabeOption.m_sDateiPfad = ausgabe.getDatendatei();
			m_mapAusgaben.put(ausgabe.getInstanz(), ausgabeOption);
		}
	}
    
	
	/**
	 * Instanz erzeugen
	 * parst die Konfigurationsdatei
	 * @param sFileName Konfigurationsdatei
	 * @param bReplaceVar Flag für Variablenersetzung beim Parsen
	 * @throws XPMException
	 */
	public static ConfigFile getInstance(String sFileName, boolean bReplaceVar) throws XPMException {
		// Handler erzeugen
		ConfigFileHandler fileHandler = new ConfigFileHandler();
		// Parser instanziieren und einrichten
		Parser xmlParser = null;
		try {
			xmlParser = new XMLParser(fileHandler, true, false, false
                    ,false ,false, false);
		}
		catch (SAXException ex) {
			// Parser setup failures are reported as XPMException with code 61.
			throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen:\n"
					+ ex.getMessage(), 61);
		}
		// The flag must be set before doParse, because variables are substituted while the file is
		// parsed.
		fileHandler.setReplaceVar(bReplaceVar);    
		// Konfigurationsdatei parsen
		xmlParser.doParse(sFileName);
		return fileHandler.getConfigFile();
	}
	
	/**
	 * Parses with variable substitution switched on.
	 */
	public static ConfigFile getInstance(String sFileName) throws XPMException {
		return getInstance(sFileName, true);
	}
	
	/*************************************************************************/
	/** Getter/Setter                                                        */
	/*************************************************************************/

	public String getPruefPfad() {
	    return m_sPruefPfad;
	}
	
	public void setPruefPfad(String sPruefPfad) {
		// This path is not passed through getPfad, since it is the base for every other relative
		// path. The trailing '/' is what lets getPfad join it with a plain concatenation. A null
		// argument throws NullPointerException.
		m_sPruefPfad = sPruefPfad.replace('\\', '/');
        if (!m_sPruefPfad.endsWith("/")) {
        	m_sPruefPfad = m_sPruefPfad.concat("/");
        }
	}
    
	public String getXPMArchiv() {
		return m_sXPMArchiv;
	}
	
	public void setXPMArchiv(String sXPMArchiv) {
		// No trailing '/' is added here, unlike for the data directories.
		m_sXPMArchiv = getPfad(sXPMArchiv);
	}
	
	public String getPruefData() {
        return m_sPruefData;
	}
    
	public void setPruefData(String sPruefData) {
	    // Unlike setPruefPfad, this path goes through getPfad. The trailing '/' lets callers
	    // append file names directly.
	    m_sPruefData = getPfad(sPruefData);
	    if (!m_sPruefData.endsWith("/")) {
        	m_sPruefData = m_sPruefData.concat("/");
        }
	}
	
	public String getFehlerData() {
        return m_sFehlerData;
	}
    
	public void setFehlerData(String sFehlerData) {
	    m_sFehlerData = getPfad(sFehlerData);
	    if (!m_sFehlerData.endsWith("/")) {
        	m_sFehlerData = m_sFehlerData.concat("/");
        }
	}
    
	public String getOkData() {
        return  m_sOkData;
	}
    
	public void setOkData(String sOkData) {
	    m_sOkData = getPfad(sOkData);
	    if (!m_sOkData.endsWith("/")) {
        	m_sOkData = m_sOkData.concat("/");
        }
	}
	
	public String getTempData() {
        return m_sTempData;
	}
    
	public void setTempData(String sTempData) {
	    m_sTempData = getPfad(sTempData);
	    if (!m_sTempData.endsWith("/")) {
        	m_sTempData = m_sTempData.concat("/");
        }
	}
	
	public FilePattern getFilePattern() {
		if (m_sFileFilter == null) {
			return null;
		}
		// A new pattern is built on each call. The result is null while no filter is set.
		return new FilePattern(m_sFileFilter);
	}
	
	public FilePattern getPDFFilePattern() {
		if (m_sPdfFileFilter == null) {
			return null;
		}
		return new FilePattern(m_sPdfFileFilter);
	}
	
	public String getFileFilter() {
		return m_sFileFilter;
	}
    
	public void setFileFilter(String sFileFilter) {
		m_sFileFilter = sFileFilter;
	}
	
	public void setPDFFileFilter(String m_sPdfFileFilter) {
		this.m_sPdfFileFilter = m_sPdfFileFilter;
	}
	
	public String getPDFFileFilter() {
		return m_sPdfFileFilter;
	}
	
	public String getPruefSchema() {
		return m_sPruefSchema;
	}
    
	/**
	 * absoluten Pfad für PruefSchema bilden
	 * die Datei muss existieren
	 * @param sPruefSchema Name der Prüfschemadatei
	 */
	public void setPruefSchema(String sPruefSchema) {
		m_sPruefSchema = SchemaUtil.getValidPath(getPfad(sPruefSchema));
	}
	
	public boolean getInfoAusgabe() {
		return m_bInfoAusgabe;
	}
	
    /**
     * 
     * @return True wenn Konnektor-Infos ausgegeben werden
     */
    public boolean getKonnektorInfoAusgabe() {
		return konnektorInfoAusgabe;
	}
	
	public void setInfoAusgabe(boolean bInfoAusgabe) {
		m_bInfoAusgabe = bInfoAusgabe;   
	}
	
	/**
	 * Für Ausgabe in der Konsole
	 * @param sInfoAusgabe Flag: ja oder nein
	 * @throws XPMException
	 */
	public void setInfoAusgabe(String sInfoAusgabe) throws XPMException {
		// Only ja or nein are accepted, ignoring case. Any other value throws XPMException, and
		// null throws NullPointerException.
		if (sInfoAusgabe.equalsIgnoreCase(cJA)) {
			m_bInfoAusgabe = true;
		}
		else if (sInfoAusgabe.equalsIgnoreCase(cNEIN)) {
			m_bInfoAusgabe = false;
		}
		else {
			throwFormatException(cINFO_AUSGABE, sInfoAusgabe);
		}
	}

    /**
     * Flag für Konnektor-Ausgabe setzen
     * @param flag ja oder nein
     * @throws XPMException
     */
	public void setKonnektorInfoAusgabe(String flag) throws XPMException {
		// Same ja/nein rule as the other flag setters.
		if (flag.equalsIgnoreCase(cJA)) {
			konnektorInfoAusgabe = true;
		}
		else if (flag.equalsIgnoreCase(cNEIN)) {
			konnektorInfoAusgabe = false;
		}
		else {
			throwFormatException(KONNEKTORINFO_AUSGABE, flag);
		}
	}
	
	public boolean getWarnungAuagabe() {
		return m_bWarnungAusgabe;
	}
	
	public void setWarnungAusgabe(boolean bWarnungAusgabe) {
		m_bWarnungAusgabe = bWarnungAusgabe;
	}
	
	/**
	 * Für Ausgabe in der Konsole
	 * @param sWarnungAusgabe Flag
	 * @throws XPMException
	 */
	public void setWarnungAusgabe(String sWarnungAusgabe) throws XPMException {
		if (sWarnungAusgabe.equalsIgnoreCase(cJA)) {
			m_bWarnungAusgabe = true;
		}
		else if (sWarnungAusgabe.equalsIgnoreCase(cNEIN)) {
			m_bWarnungAusgabe = false;
		}
		else {
			throwFormatException(cWARNUNGEN_AUSGABE, sWarnungAusgabe);
		}
	}
	
	public boolean getFehlerAusgabe() {
		return m_bFehlerAusgabe;
	}
	
	public void setFehlerAusgabe(boolean bFehlerAusgabe) {
		m_bFehlerAusgabe = bFehlerAusgabe;
	}
	
	/**
	 * Für Ausgabe in der Konsole
	 * @param sFehlerAusgabe Flag
	 * @throws XPMException
	 */
	public void setFehlerAusgabe(String sFehlerAusgabe) throws XPMException {
		if (sFehlerAusgabe.equalsIgnoreCase(cJA)) {
			m_bFehlerAusgabe = true;
		}
		else if (sFehlerAusgabe.equalsIgnoreCase(cNEIN)) {
			m_bFehlerAusgabe = false;
		}
		else {
			throwFormatException(cFEHLER_AUSGABE, sFehlerAusgabe);
		}
	}
	
	public boolean getFehlerBegrenzen() {
		return m_bFehlerBegrenzen;
	}
    
	public boolean getSaxFehlerNichtAbbruch() {
		return m_bSaxFehlerNichtAbbruch;
	}
	
	public void setFehlerBegrenzen(boolean bFehlerBegrenzen) {
		m_bFehlerBegrenzen = bFehlerBegrenzen;
	}
	
	public void setSaxFehlerNichtAbbruch(boolean bFehlerAbbruch) {
		m_bSaxFehlerNichtAbbruch = bFehlerAbbruch;
	}


	/**
	 * Für Ausgabe in der Konsole
	 * Flag für Verhalten bei SAX Parser Error 
	 * @param sFehlerAbbruch Flag
	 * @throws XPMException
	 */
	
	public void setSaxFehlerNichtAbbruch(String sFehlerAbbruch)throws XPMException {
		if (sFehlerAbbruch.equalsIgnoreCase(cJA)) {
			m_bSaxFehlerNichtAbbruch = true;
		}
		else if (sFehlerAbbruch.equalsIgnoreCase(cNEIN)) {
			m_bSaxFehlerNichtAbbruch = false;
		}
		else {
			throwFormatException(cSAXFEHLER_NICHTABBRUCH, sFehlerAbbruch);
		}
	}
	
	/**
	 * Für Ausgabe in der Konsole
	 * @param sFehlerBegrenzen Flag
	 * @throws XPMException
	 */
	public void setFehlerBegrenzen(String sFehlerBegrenzen) throws XPMException {
		if (sFehlerBegrenzen.equalsIgnoreCase(cJA)) {
			m_bFehlerBegrenzen = true;
		}
		else if (sFehlerBegrenzen.equalsIgnoreCase(cNEIN)) {
			m_bFehlerBegrenzen = false;
		}
		else {
			throwFormatException(cFEHLER_BEGRENZEN, sFehlerBegrenzen);
		}
	}
	
	public int getFehlerAbbruch() {
		return m_nFehlerAbbruch;
	}
	
	public void setFehlerAbbruch(String sFehlerAbbruch) {
		// A non-numeric value throws NumberFormatException, not XPMException. The field defaults
		// to -1 until set.
		m_nFehlerAbbruch = Integer.parseInt(sFehlerAbbruch);
	}
	
	public boolean getSpalten() {
		return m_bSpalten;
	}
	
	public void setSpalten(boolean bSpalten) {
		m_bSpalten = bSpalten;
	}
	
	public String getLogDatei() {
		return m_sLogDatei;
	}
	
	public void setLogDatei(String sLogDatei) {
		m_sLogDatei = getPfad(sLogDatei);
	}
	
	/**
	 * Für Ausgabe in der Konsole
	 * @param sSpalten Flag
	 * @throws XPMException
	 */
	public void setSpalten(String sSpalten) throws XPMException {
		if (sSpalten.equalsIgnoreCase(cJA)) {
			m_bSpalten = true;
		}
		else if (sSpalten.equalsIgnoreCase(cNEIN)) {
			m_bSpalten = false;
		}
		else {
			throwFormatException(cSPALTEN, sSpalten);
		}
	}
	
	/**
	 * Pfad für das Verzeichnis der Dokumentation
	 * @return
	 */
	public String getDokuPfad() {
		return m_sDokuPfad;
	}
	
	public void setDokuPfad(String sDokuPfad) {
	    m_sDokuPfad = getPfad(sDokuPfad);
	}
	
	/**
	 * Exception bei falschem Wert der Schalter
	 * @param sSchalter Schalternname
	 * @param sWert Fehlerhafter Wert für den Schalter
	 * @throws XPMException
	 */
	public void throwFormatException(String sSchalter, String sWert) throws XPMException {
		// The message names the switch and the rejected value so the configuration entry can be
		// found.
		throw new XPMException("Der Konfigurationsschalter '" + sSchalter + "' "
				+ "hat einen falschen Wert: '" + sWert + "'" + "\n"
				+ "Bitte nur " + cJA + " oder " + cNEIN + " eintragen.\n");
	}
	
	/*************************************************************************/
	/** Zugriffsmethoden                                                     */
	/*************************************************************************/
	
	/** Eingabedateien */
	/********************/
	
	/**
	 * Iterator fuer die Eingabedateien
	 * Instanzname der Eingabedatei
	 * @return Iterator
	 */
	public Iterator<String> getEingabenIterator() {
		// HashMap gives no defined order. Removing an input while iterating, other than through
		// the iterator, throws ConcurrentModificationException.
		return m_mapEingabedateien.keySet().iterator();
	}
	
	/**
	 * Pfad der Eingabedatei
	 * @param sInstanz Instanzname der Eingabedatei
	 * @return Pfad
	 */
	public String getEingabePfad(String sInstanz) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		if (eingabe != null) {
			return eingabe.m_sDateiPfad;
		}
		return null;
	}
		
	/**
	 * Eingabedatei in Map einfügen
	 * @param eingabedatei
	 */
	public void addEingabedatei(EingabeDatei eingabedatei) {
		EingabeOption eingabeOption = new EingabeOption();
		eingabeOption.m_sDateiPfad = getPfad(eingabedatei.getDatendatei());
		// An existing instance of the same name is replaced, and its Einlesen value is lost.
		m_mapEingabedateien.put(eingabedatei.getInstanz(), eingabeOption);
	}

	/**
	 * Eingabedatei in Map einfügen
	 * @param sInstanz
	 * @param sDateiPfad - relativer Pfad
	 */
	public void addEingabedatei(String sInstanz, String sDateiPfad) {
		EingabeOption eingabeOption = new EingabeOption();
		eingabeOption.m_sDateiPfad = getPfad(sDateiPfad);
		m_mapEingabedateien.put(sInstanz, eingabeOption);
	}
	
	/**
	 * Einlesen der Eingabedatei
	 * @param sInstanz Instanzname der Eingabedatei
	 * @return Wert des Attributs Einlesen
	 */
	public String getEingabeEinlesen(String sInstanz) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		if (eingabe != null) {
			return eingabe.m_sEinlesen;
		}
		return null;
	}
	
	/**
	 * Einlesen der Eingabedatei setzen
	 * @param sInstanz Instanzname der Eingabedatei
	 * @param sEinlesen
	 */
	public void setEingabeEinlesen(String sInstanz, String sEinlesen) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		if (eingabe != null) {
			// The value is stored lowercased. An unknown instance is ignored without error.
			eingabe.m_sEinlesen = sEinlesen.toLowerCase();
		}
	}
	
	/**
	 * Eingabedatei aus Map entfernen
	 * @param sInstanz Instanzname der Eingabedatei
	 */
	public void removeEingabedatei(String sInstanz) {
		m_mapEingabedateien.remove(sInstanz);
	}
	
	/** Ausgabedateien */
	/***************************/
	
	/**
	 * Iterator fuer die Ausgabedateien
	 * Instanzname der Ausgabedatei
	 * @return Iterator
	 */
	public Iterator<String> getAusgabenIterator() {
		return m_mapAusgaben.keySet().iterator();
	}
	
	/**
	 * Pfad der Ausgabedatei
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @return Pfad
	 */
	public String getAusgabePfad(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			return ausgabe.m_sDateiPfad;
		}
		return null;
	}
	
	/**
	 * Ausgabedatei in Map einfügen
	 * @param ausgabe Ausgabedatei
	 */
	public void addAusgabe(Ausgabe ausgabe) {
		AusgabeOption ausgabeOption = new AusgabeOption();
		ausgabeOption.m_sDateiPfad = getPfad(ausgabe.getDatendatei());
		// Replacing an existing instance drops its Format, Option, Trennzeichen and Seitenbreite.
		m_mapAusgaben.put(ausgabe.getInstanz(), ausgabeOption);
	}
	
	/**
	 * Ausgabedatei in Map einfügen
	 * @param sInstanz
	 * @param sDateiPfad - relativer Pfad
	 */
	public void addAusgabe(String sInstanz, String sDateiPfad) {
		AusgabeOption ausgabeOption = new AusgabeOption();
		ausgabeOption.m_sDateiPfad = getPfad(sDateiPfad);
		m_mapAusgaben.put(sInstanz, ausgabeOption);
	}
	
	/**
	 * Ausgabeformat der Ausgabedatei
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @return Formatname
	 */
	public String getAusgabeFormat(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			return ausgabe.m_sFormat;
		}
		return null;
	}
	
	/**
	 * Ausgabeformat der Ausgabedatei setzen
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @param sFormat Formatname
	 */
	public void setAusgabeFormat(String sInstanz, String sFormat) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			ausgabe.m_sFormat = sFormat;
		}
	}
	
	/**
	 * Option für Ausgabe im CSV-Format
	 * @param sInstanz
	 * @return
	 */
	public String getAusgabeOption(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			return ausgabe.m_sOption;
		}
		return null;
	}
	
	/**
	 * Option für Ausgabe im CSV-Format setzen
	 * @param sInstanz
	 * @param sOption
	 */
	public void setAusgabeOption(String sInstanz, String sOption) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			ausgabe.m_sOption = sOption;
		}
	}
	
	/**
	 * Trennzeichen der Ausgabedatei
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @return Trennzeichen
	 */
	public String getDelimiter(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			return ausgabe.m_sDelimiter;
		}
		return null;
	}
	
	/**
	 * Trennzeichen der Ausgabedatei setzen
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @param sDelimiter Trennzeichen
	 */
	public void setDelimiter(String sInstanz, String sDelimiter) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			ausgabe.m_sDelimiter = sDelimiter;
		}
	}
	
	/**
	 * Seitenbreite der Ausgabedatei
	 * Nur fuer Format TEXT
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @return Seitenbreite
	 */
	public String getSeitenBreite(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			return ausgabe.m_sSeitenBreite;
		}
		return null;
	}
	
	/**
	 * Seitenbreite der Ausgabedatei setzen
	 * Nur fuer Format TEXT
	 * @param sInstanz Instanzname der Ausgabedatei
	 * @param sBreite Seitenbreite
	 */
	public void setSeitenBreite(String sInstanz, String sBreite) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		if (ausgabe != null) {
			ausgabe.m_sSeitenBreite = sBreite;
		}
	}
	
	/**
	 * Wenn Seitenbreite nicht gesetzt ist und als Format TEXT
	 * angegeben ist, werden 120 Zeichen als Seitenbreite gesetzt
	 *
	 */
	public void setStandardSeitenBreite() {
		// The format comparison is case-sensitive. An explicitly set Seitenbreite is never
		// overwritten, and outputs without a format are skipped.
		Iterator<AusgabeOption> iter = m_mapAusgaben.values().iterator();
		while (iter.hasNext()) {
			AusgabeOption ausgabe = iter.next();
			if (ausgabe.m_sFormat != null) {
				if (ausgabe.m_sFormat.equals("TEXT")) {
					if (ausgabe.m_sSeitenBreite == null) {
						ausgabe.m_sSeitenBreite = "120";
					}
				}
			}
		}
	}
	
	/** Schalter für globale Festlegungen */
	/**************************************/
	
	/**
	 * Map mit den Schaltern fuer globale Festlegungen
	 * @return Map mit den Schaltern fuer globale Festlegungen
	 */
	public HashMap<String, String> getSchalter() {
		// This returns the internal map itself, so changes by the caller affect this
		// configuration.
		return m_mapSchalter;
	}
	
	/**
	 * Schalter-Wert fuer globale Festlegungen
	 * @param sKey Schalter
	 * @return Wert
	 */
	public String getSchalter(String sKey) {
		return m_mapSchalter.get(sKey);
	}
	
	 /* Map mit den Schaltern fuer globale Festlegungen setzen
	 * @param mapSchalter Map mit den Schaltern fuer globale Festlegungen
	 */
	public void setSchalter(HashMap<String, String> mapSchalter) {
		m_mapSchalter = mapSchalter;
	}
	
	/**
	 * Schalter mit Default-Wert einfuegen
	 * @param sSchalter Schalter
	 */
	public void addSchalter(String sSchalter) {
		// The placeholder value registers the key so that setVariable accepts a value for it
		// later.
		m_mapSchalter.put(sSchalter, cDUMMY);
	}
	
	 /* Schalter mit Wert einfuegen
	 * @param sSchalter Schalter
	 * @param sValue Wert
	 */
	public void addSchalter(String sSchalter, String sValue) {
		m_mapSchalter.put(sSchalter, sValue);
	}
	
	/*************************************************************************/
	/** Hilfsmethoden                                                        */
	/*************************************************************************/
	
	/**
	 * Komplettn Pfad erzeugen: m_sPruefPfad und sName konkatenieren
	 * ausser sName enthaelt bereits den Absolutenpfad
	 * @param sName Dateiname im relativen Format
	 * @return die Pfadangabe als String
	 */
	public String getPfad(String sName) {
	    // A name is treated as complete and returned unprefixed when no base path is set, when it
	    // is empty, when it contains ':' (a drive letter), when it starts with '/', or when it
	    // contains "./" anywhere. Otherwise the base path is put in front. Example: with pruefpfad
	    // "C:\xpm", setPruefPfad stores "C:/xpm/", and "daten\in.con" becomes
	    // "C:/xpm/daten/in.con".
	    sName = sName.trim().replace('\\', '/');
	    // wenn sName komplettPfad ist
	    if (m_sPruefPfad==null || sName.length()==0 || 
	        sName.indexOf(':')!=-1 || sName.charAt(0)=='/' || sName.indexOf("./")!=-1) {
	        return sName;
	    }
	    // The base path is read at call time. Paths set before pruefpfad therefore keep their
	    // relative form. The instance buffer is reused for every concatenation.
	    return m_sBuffer.replace(m_sPruefPfad).append(sName).toString();
	}
	
	/**
	 * eine Variable wird gelesen und gesetzt
	 * diese method dient zur Zuweisung von Eingabeparameter der Parameterfile 
	 * @param keyValue eine Parameterdefinition wie z.B. Pruefpfad=bestellungen/
	 * @throws XPMException
	 */
	public void setVariable(String keyValue)  throws XPMException {
	    String sKey, sValue, sAttribut=null;
	    // Only the first '=' splits, so the value may itself contain '='. A missing '=', or one in
	    // the first position, fails with XPMException.
	    int nPos = keyValue.indexOf('=');
	    if (nPos>0) {
	        // key
	        sKey = keyValue.substring(0, nPos);
        // value
        sValue = keyValue.substring(nPos+1);
        // Substitution runs on the value only, and before the '@' split of the key, so the key is
        // never substituted.
        if (bReplaceVar_) {
            if (sValue.indexOf("%")!=-1) sValue = replaceVar(new XPMStringBuffer(sValue));
        }
        // wenn attribute
        nPos=sKey.indexOf('@');
        // An attribute is written as "instanz@Attribut=wert". For example "eingabe1@Einlesen=ja"
        // sets Einlesen of input instance eingabe1.
        if (nPos>0) {
            sAttribut=sKey.substring(nPos+1);
            sKey=sKey.substring(0,nPos);
        }
        // --- werden gesetzt ----
        if (sKey.equals(cPRUEF_PATH)) {
            setPruefPfad(sValue);
        }
        else if (sKey.equals(cPRUEF_DATA)) {
            setPruefData(sValue);
        }
        else if (sKey.equals(cOK_DATA)) {
            setOkData(sValue);
        }
        else if (sKey.equals(cFEHLER_DATA)) {
            setFehlerData(sValue);
        }
        else if (sKey.equals(cTEMP_DATA)) {
            setTempData(sValue);
        }
        else if (sKey.equals(cLOG_DATEI)) {
            setLogDatei(sValue);
        }
        else if (sKey.equals(cDATA_FILTER)) {
            setFileFilter(sValue);
        }
        // pdfReader Filter
        else if (sKey.equals(cPDF_DATA_FILTER)) {
            setPDFFileFilter(sValue);
        }
        else if (sKey.equals(cPRUEF_SCHEMA)) {
            setPruefSchema(sValue);
        }
        else if (sKey.equals(cINFO_AUSGABE)) {
            setInfoAusgabe(sValue);
        }
        else if (sKey.equals(KONNEKTORINFO_AUSGABE)) {
            setKonnektorInfoAusgabe(sValue);
        }
        else if (sKey.equals(cWARNUNGEN_AUSGABE)) {
            setWarnungAusgabe(sValue);
        }
        else if (sKey.equals(cFEHLER_BEGRENZEN)) {
            setFehlerBegrenzen(sValue);
        }
        else if (sKey.equals(cFEHLER_ABBRUCH)) {
            setFehlerAbbruch(sValue);
        }
        else if (sKey.equals(cDOKU)) {
            setDokuPfad(sValue);
        }
        else if (sKey.equals(LIZENZVEREINBARUNG_PFAD)) {
            setLizenzVereinbarungPfad(sValue);
        }
        else if (sKey.equals(cXPM_ARCHIV)) {
            setXPMArchiv(sValue);
        }
        else {
            // Paths set here are stored as given, without getPfad. Einlesen is stored without
            // lowercasing, unlike setEingabeEinlesen. Keys such as spalten, fehler,
            // saxfehler_nichtabbruch and konnektorinfo, apart from the last, have no branch above
            // and reach these lookups.
            EingabeOption eingabe = m_mapEingabedateien.get(sKey);
            if (eingabe!=null) {
                // Attribut ist einlesen?
                if (sAttribut!=null && sAttribut.equals(cEINLESEN)) {
                    eingabe.m_sEinlesen = sValue;
                }
                else eingabe.m_sDateiPfad = sValue;
            }
            else {
                AusgabeOption ausgabe = m_mapAusgaben.get(sKey);
                if (ausgabe!=null) {
                    // Attribute sind Format, Seitenbreite, Trennzeichen
                    if (sAttribut!=null) {
                        if (sAttribut.equals(cFORMAT)) {
                            ausgabe.m_sFormat = sValue;
                        }
                        else if (sAttribut.equals(cSEITEN_BREITE)) {
                            ausgabe.m_sSeitenBreite = sValue;
                        }
                        else if (sAttribut.equals(cDELIMITER)) {
                            ausgabe.m_sDelimiter = sValue;
                            // der Wert kann ein beliebiger String sein
                        }
                    }
                    else ausgabe.m_sDateiPfad = sValue;
                }
                else {
                    // --- Schalter aus Parameter ----
                    // sonstige Parameter werden ignoriert
                    if (m_mapSchalter.containsKey(sKey)) {
                        addSchalter(sKey, sValue);
                    }
                }
            }
        }
    }
    else throw new XPMException("Ungültige  Parameterdefinition: '" + keyValue + "'");
}
	
	static public void readProperties(String sFileName) {
		try {
			File file = new File(sFileName);
			// A missing file is not an error and leaves the system properties untouched.
			if (!file.exists()) {
				return;
			}
			BufferedXMLReader reader = new BufferedXMLReader(new FileReader(file));
			String sLine;
			while ((sLine = reader.readLine()) != null) {
				int nPos = sLine.indexOf('=');
				// Lines are split at the first '='. Lines without '=', or with it in the first
				// position, are skipped, and neither key nor value is trimmed.
				if (nPos > 0) {
					System.setProperty(sLine.substring(0, nPos), sLine.substring(nPos+1));
				}
			}
			reader.close();
		}
		catch (IOException e) {
			logger_.error("Fehler beim Einlesen der Datei '" + sFileName + "'.\n" + e.getMessage());
		}
	}
	
	/**
	 * Daten kopieren
	 * @param config
	 */
	public void copy(ConfigFile config) {
		m_sPruefPfad = config.m_sPruefPfad;
		m_sPruefData = config.m_sPruefData;
		m_sOkData = config.m_sOkData;
		m_sFehlerData = config.m_sFehlerData;
		m_sTempData = config.m_sTempData;
		m_sLogDatei = config.m_sLogDatei;
		
		m_sFileFilter = config.m_sFileFilter;
		m_sPdfFileFilter = config.m_sPdfFileFilter;
		m_sPruefSchema = config.m_sPruefSchema;
		m_bWarnungAusgabe = config.m_bWarnungAusgabe;
		m_bInfoAusgabe = config.m_bInfoAusgabe;
		
		m_bFehlerBegrenzen = config.m_bFehlerBegrenzen;
		m_nFehlerAbbruch = config.m_nFehlerAbbruch; 
		
		m_sDokuPfad = config.m_sDokuPfad;
		m_bSpalten = config.m_bSpalten;
		
		m_sXPMArchiv = config.m_sXPMArchiv;
		
		// HashMap.clone is shallow, so both objects share the same EingabeOption and AusgabeOption
		// instances. Attribute changes made through one object appear in the other, but adding or
		// removing entries does not. Fields not listed here keep their own values.
		m_mapEingabedateien = (HashMap<String, EingabeOption>)config.m_mapEingabedateien.clone();
		m_mapAusgaben = (HashMap<String, AusgabeOption>)config.m_mapAusgaben.clone();
		m_mapSchalter = (HashMap<String, String>)config.m_mapSchalter.clone();
	}
	
	/**
	 * Vergleichen der Eingabedateien
	 * @param config
	 * @return true, wenn die beiden Eingabefiles gleich sind
	 */
	public boolean vergleicheEingabedateien(ConfigFile config) {
		// The first loop finds keys missing in config or entries that differ. The second loop
		// finds keys present only in config. Two empty maps compare equal.
		Iterator<Map.Entry<String, EingabeOption>> iter = m_mapEingabedateien.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, EingabeOption> entry = iter.next();
			EingabeOption eingabe = entry.getValue();
			EingabeOption eingabe2 = config.m_mapEingabedateien.get(entry.getKey());
			if (eingabe2 == null) {
				return false;
			}
			if (!eingabe2.equals(eingabe)) {
				return false;
			}
		}
		iter = config.m_mapEingabedateien.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, EingabeOption> entry = iter.next();
			EingabeOption eingabe = m_mapEingabedateien.get(entry.getKey());
			EingabeOption eingabe2 = entry.getValue();
			if (eingabe == null) {
				return false;
			}
			if (!eingabe2.equals(eingabe)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * XML-Datei mit Inhalt der Objektattribute schreiben
	 * @param sFileName XML-Datei
	 * @throws IOException
	 */
	public void toXMLFile(String sFileName) throws IOException  {
		boolean bTempData = false;
		boolean bDoku = false;
		boolean bFehlerBegrenzen = false;
		boolean bSpalten = false;
        String sTempFile = sFileName + ".tmp";
        // The existing file serves as the template. Only elements found in it are written, in its
        // order, and the result goes to "<name>.tmp" first.
        BufferedXMLReader reader = new BufferedXMLReader(new FileReader(sFileName, StandardCharsets.ISO_8859_1));
        BufferedXMLWriter writer = new BufferedXMLWriter(new FileWriter(sTempFile, StandardCharsets.ISO_8859_1), 4096);
        writer.setNewLine(true);
        String sLine;
        while ((sLine = reader.readLine()) != null) {
        	// Only elements that fit on one line are rewritten with current values. All other
        	// lines are copied unchanged through writeLine.
        	if (reader.isOneElement()) {
	            writer.setSpace(reader.getLeftSpace());
                String sElementName = reader.getElementName();
                // Elements are matched by the hash code of their name, so two names with equal
                // hash codes count as the same element here.
                int nElementHash = sElementName.hashCode();
                if (nElementHash == cPRUEF_PATH.hashCode()) {
                	writer.writeElement(cPRUEF_PATH, m_sPruefPfad);
                }
                else if (nElementHash == cPRUEF_DATA.hashCode()) {
                	writer.writeElement(cPRUEF_DATA, m_sPruefData);
                }
                else if (nElementHash == cOK_DATA.hashCode()) {
                	writer.writeElement(cOK_DATA, m_sOkData);
                }
                else if (nElementHash == cFEHLER_DATA.hashCode()) {
                	writer.writeElement(cFEHLER_DATA, m_sFehlerData);
                }
                else if (nElementHash == cTEMP_DATA.hashCode()) {
                	writer.writeElement(cTEMP_DATA, m_sTempData);
                	bTempData = true;
                }
                else if (nElementHash == cLOG_DATEI.hashCode()) {
                	writer.writeElement(cLOG_DATEI, m_sLogDatei);
                }
                else if (nElementHash == cDATA_FILTER.hashCode()) {
                	writer.writeElement(cDATA_FILTER, m_sFileFilter);
                }
                // pdfReader Filter
                else if (nElementHash == cPDF_DATA_FILTER.hashCode()) {
                	writer.writeElement(cPDF_DATA_FILTER, m_sPdfFileFilter);
                }
                else if (nElementHash == cPRUEF_SCHEMA.hashCode()) {
                	writer.writeElement(cPRUEF_SCHEMA, m_sPruefSchema);
                }
                else if (nElementHash == cWARNUNGEN_AUSGABE.hashCode()) {
                	if (m_bWarnungAusgabe) writer.writeElement(cWARNUNGEN_AUSGABE, cJA);
                	else writer.writeElement(cWARNUNGEN_AUSGABE, cNEIN);
                }
                else if (nElementHash == cINFO_AUSGABE.hashCode()) {
                	if (m_bInfoAusgabe) writer.writeElement(cINFO_AUSGABE, cJA);
                	else writer.writeElement(cINFO_AUSGABE, cNEIN);
                }
                else if (nElementHash == cFEHLER_BEGRENZEN.hashCode()) {
                	if (m_bFehlerBegrenzen) writer.writeElement(cFEHLER_BEGRENZEN, cJA);
                	else writer.writeElement(cFEHLER_BEGRENZEN, cNEIN);
                	bFehlerBegrenzen = true;
                }
                else if (nElementHash == cFEHLER_ABBRUCH.hashCode()) {
                	writer.writeElement(cFEHLER_ABBRUCH, String.valueOf(m_nFehlerAbbruch));
                }
                else if (nElementHash == cDOKU.hashCode()) {
                	writer.writeElement(cDOKU, String.valueOf(m_sDokuPfad));
                	bDoku = true;
                }
                else if (nElementHash == cSPALTEN.hashCode()) {
                	if (m_bSpalten) writer.writeElement(cSPALTEN, cJA);
                	else writer.writeElement(cSPALTEN, cNEIN);
                	bSpalten = true;
                }
                else if (nElementHash == cXPM_ARCHIV.hashCode()) {
                	writer.writeElement(cXPM_ARCHIV, m_sXPMArchiv);
                }
                else if (nElementHash == cFEHLER_AUSGABE.hashCode()) {
                	if (m_bFehlerAusgabe) writer.writeElement(cFEHLER_AUSGABE, cJA);
                	else writer.writeElement(cFEHLER_AUSGABE, cNEIN);
                }
                else if (nElementHash == KONNEKTORINFO_AUSGABE.hashCode()) {
                	if (konnektorInfoAusgabe) writer.writeElement(KONNEKTORINFO_AUSGABE, cJA);
                	else writer.writeElement(KONNEKTORINFO_AUSGABE, cNEIN);
                }
                else if (nElementHash == cSAXFEHLER_NICHTABBRUCH.hashCode()) {
                	if (m_bSaxFehlerNichtAbbruch) writer.writeElement(cSAXFEHLER_NICHTABBRUCH, cJA);
                	else writer.writeElement(cSAXFEHLER_NICHTABBRUCH, cNEIN);
                }
                else if (nElementHash == LIZENZVEREINBARUNG_PFAD.hashCode()) {
                	writer.writeElement(LIZENZVEREINBARUNG_PFAD, strlizenzVereinbarungPfad);
                }
                else {
                	// A one-line element that matches no field, instance or switch is not written
                	// at all, so it disappears from the rewritten file.
                	EingabeOption eingabe;
                	if ((eingabe = m_mapEingabedateien.get(sElementName)) != null) {
                    	// Eingabedatei
                		if (eingabe.m_sEinlesen != null && eingabe.m_sEinlesen.length() > 0) {
	                    	ArrayList<String> attribute = new ArrayList<String>();
	                    	attribute.add(cEINLESEN);
	                    	attribute.add(eingabe.m_sEinlesen);
                			writer.writeElement(sElementName, eingabe.m_sDateiPfad, attribute);
                		}
                		else {
                			writer.writeElement(sElementName, eingabe.m_sDateiPfad);
                		}
                	}
                	else {
                		AusgabeOption ausgabe;
                		if ((ausgabe = m_mapAusgaben.get(sElementName)) != null) {
                			// Ausgabe hat Option?
                			ArrayList<String> attribute = null;
                			if (ausgabe.m_sFormat != null) {
                				if (ausgabe.m_sFormat.equals("TEXT") &&
                					ausgabe.m_sSeitenBreite != null) {
                					attribute = new ArrayList<String>();
	                    			attribute.add(cFORMAT);
	                    			attribute.add(ausgabe.m_sFormat);
	                    			attribute.add(cSEITEN_BREITE);
	                    			attribute.add(ausgabe.m_sSeitenBreite);
                				}
                				else {
                					attribute = new ArrayList<String>();
	                    			attribute.add(cFORMAT);
	                    			attribute.add(ausgabe.m_sFormat);
	                    		}
                			}
                			// When an Option is set, the list is rebuilt with Option alone, so
                			// Format and Seitenbreite are then not written.
                			if (ausgabe.m_sOption != null) {
                				attribute = new ArrayList<String>();
                    			attribute.add(cOPTION);
                    			attribute.add(ausgabe.m_sOption);
                			}
                			if (attribute == null) {
	                			// Ausgabedatei ohne Attribute
	                			writer.writeElement(sElementName, ausgabe.m_sDateiPfad);
                			}
                			else {
                				// Ausgabedatei mit Attributen
                				writer.writeElement(sElementName, ausgabe.m_sDateiPfad, attribute);
                			}
	                    }
	                    else {
	                    	// Schalter, sonstige ignorieren
	                    	if (m_mapSchalter.get(sElementName) != null) {
	                    		writer.writeElement(sElementName, m_mapSchalter.get(sElementName));
	                    	}
	                    }
                    }
                }
        	}
        	else {
            	// Ende der Grundeinstellung
        		if (reader.getElementName().equals(cBASIS) && reader.isOpenTag() == false) {
	            	if (bTempData == false && m_sTempData != null && m_sTempData.length() > 0) {
	            		writer.writeElement(cTEMP_DATA, m_sTempData);
	            	}
	            	if (bDoku == false && m_sDokuPfad != null && m_sDokuPfad.length() > 0) {
	            		writer.writeElement(cDOKU, String.valueOf(m_sDokuPfad));
	            	}
	            	if (bFehlerBegrenzen == false) {
	            		if (m_bFehlerBegrenzen) writer.writeElement(cFEHLER_BEGRENZEN, cJA);
	                	else writer.writeElement(cFEHLER_BEGRENZEN, cNEIN);	            	
	            	}
	            	if (bSpalten == false) {
	            		if (m_bSpalten) writer.writeElement(cSPALTEN, cJA);
	                	else writer.writeElement(cSPALTEN, cNEIN);	            	
	            	}
        		}
            	writer.writeLine(sLine);
        	}
        }
        writer.flush();
        writer.close();
        reader.close();
        // The original file is replaced by deleting it and renaming the temporary file onto its
        // name.
        File fileOriginal = new File(sFileName);
        fileOriginal.delete();
        File fileTemp = new File(sTempFile);
        fileTemp.renameTo(fileOriginal);
	}
	
	/** Hilfsklasse fuer die Eingabedatei */
	/**************************************/
	private class EingabeOption {
		String m_sDateiPfad;
		String m_sEinlesen;
		
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			// The getClass check also compares the enclosing type. Both fields may be null, and
			// two nulls count as equal.
			if (getClass() != obj.getClass()) return false;
			EingabeOption other = (EingabeOption)obj;
			if (m_sDateiPfad == null) {
				if (other.m_sDateiPfad != null) return false;
			}
			else if (!m_sDateiPfad.equals(other.m_sDateiPfad)) return false;
			if (m_sEinlesen == null) {
				if (other.m_sEinlesen != null) return false;
			}
			else if (!m_sEinlesen.equals(other.m_sEinlesen)) return false;
			return true;
		}
	}
	
	/** Hilfsklasse für die Ausgabe */
	/*******************************/
	private class AusgabeOption {
		String m_sDateiPfad;
		String m_sFormat;
		String m_sDelimiter;
		String m_sSeitenBreite;
		String m_sOption;
	}
	public EingabeOption getEingabenDatei(String string) {
		if(m_mapEingabedateien!=null){			
			return m_mapEingabedateien.get(string);
		}else{
			return null;
		}
		
	}
	public String getLizenzVereinbarungPfad() {
		return strlizenzVereinbarungPfad;
	}
	public void setLizenzVereinbarungPfad(String strlizenzVereinbarungPfad) {
		// The path is resolved against pruefpfad as it stands at this moment.
		this.strlizenzVereinbarungPfad = getPfad(strlizenzVereinbarungPfad);;
	}
	
	/**
	 * ersetzen einer Variable
	 * dabei wird gleich ersetzt, und es wird nur, wenn es erforderlich ist,
	 * der StringBuffer erzeugt
	 * @param m_sValue
	 * @return m_sValue
	 */
	protected String replaceVar(XPMStringBuffer m_sValue) {
		String sVar,sValue;
		int nBegin = -1;
		// Searching resumes at nBegin+1 after a replacement, so the inserted text is scanned
		// again. A '%' inside a substituted value can start a new variable.
		while ((nBegin=m_sValue.indexOf("%", nBegin+1)) != -1) {
			// Ende der Variablen
			int nEnd = m_sValue.indexOf("%", nBegin+1);
			// This is a lone '%' with no closing partner. The next search from the same position
			// also finds nothing, so the loop ends and the '%' stays in the text.
			if (nEnd == -1) {
				continue;
			}
			// Variable
			sVar = m_sValue.substring(nBegin+1, nEnd);
			
			// System properties take precedence over the DatenPool. Values loaded by
			// readProperties therefore override pool entries of the same name.
			sValue = System.getProperty(sVar);
			if (sValue != null) {
                // Example: with the property HOME set to "\"/opt/x\"", the value "%HOME%/in"
                // becomes "/opt/x/in".
                m_sValue.replace(nBegin, nEnd+1, deleteApostroph(sValue));
                continue;
			}
			
			sValue = m_DatenPool.getString(sVar);
			if (sValue != null) {
				m_sValue.replace(nBegin, nEnd+1, deleteApostroph(sValue));
				continue;
			}
			
		      // An unknown name is left in the text unchanged. Its closing '%' is then taken as
		      // the opening of the next pair, so in "%X%a%Y%" with X unknown the name tried next
		      // is "a".
		      logger_.error("Unbekannte Umgebungsvariable: " + m_sValue.substring(nBegin+1, nEnd));
		}
		return m_sValue.toString();
	}
	
	/**
	 * Doppelte Anführungszeichen am Anfang und Ende entfernen
	 * @param sValue
	 * @return
	 */
	protected String deleteApostroph(String sValue) {
		// One leading and one trailing double quote are removed independently, so "\"abc" becomes
		// "abc". A single "\"" becomes the empty string, because the first removal leaves nothing
		// to match at the end.
		if (sValue.startsWith("\"")) {
			sValue = sValue.substring(1);
		}
		if (sValue.endsWith("\"")) {
			sValue = sValue.substring(0, sValue.length()-1);
		}
		return sValue;
	}
}
