package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeDatei;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.pruefung.PruefEventHandlerMap;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Die Instanz der abgeleiteten Klasse enthält alle
 * notwendigen Ressourcen für die Prüfung. Über die öffentlichen
 * Methoden können die Eingabedateien, Ausgaben und Eventhandler angefragt
 * werden.
 */
public abstract class Profile {

	/**
	 * Konfiguration des Moduls, liefert Quartal und Jahr des Moduls.
	 */
	protected ModulConfiguration modulConfig;

	/**
	 * Versionsinformation der geprüften Daten.
	 */
	protected String paketInformation;

	protected String m_sPaketVersion;

	/**
	 * Name des Pakets.
	 */
	protected String m_sPackageName;
	
	/**
	 * Die Pruefdatei enthält die Informationen über den Aufbau der
	 * Eingabedaten.
	 */
	protected Pruefdatei m_PruefDatei;

	/**
	 * Alle Eingabedateien, mit dem Namen der Instanz als Schlüssel.
	 */
	protected HashMap<String, EingabeDatei> m_mapEingabedateien;

	/**
	 * Alle Ausgaben, mit dem Namen der Instanz als Schlüssel. Jeder Name darf
	 * nur einmal vorkommen.
	 */
	protected HashMap<String, Ausgabe> m_mapAusgaben;

	/**
	 * Die Ausgabe für die Fehlermeldungen.
	 */
	protected Ausgabe m_FehlerAusgabe;

	/**
	 * Der Name der Instanz der Statistikliste.
	 */
	protected String m_sStatistikListe;

	/**
	 * Der Container mit den Meldungen.
	 */
	protected MeldungContainer m_Meldungen;

	/**
	 * Alle Eventhandler, mit dem Tag-Namen als Schlüssel.
	 */
	protected PruefEventHandlerMap m_mapEventHandler;

	/**
	 * Der Eventhandler für das Wurzelelement.
	 */
	protected PruefEventHandler m_RootEvent;

	/**
	 * Legt fest, ob der Zeichensatz geprüft werden soll.
	 */
	protected boolean m_bCheckCharset;

	/**
	 * Das Quartal der Prüfung wird in dieser Variable gespeichert. Es muss nicht
	 * definiert sein.
	 */
	protected String quartal;
	
	/**
	 * wird bei der Prüfung von PDFs auf true gesetzt
	 */
	private boolean pdfPruefung;

	/**
	 * Der Konstruktor initialisiert die Daten.
	 * 
	 * @param pruefDatei Prüfdatei
	 */
	public Profile(Pruefdatei pruefDatei) {
		// The maps start empty. The error output, statistics list name and message container stay
		// null until they are set.
		m_PruefDatei = pruefDatei;
		m_mapEingabedateien = new HashMap<String, EingabeDatei>();
		m_mapAusgaben = new HashMap<String, Ausgabe>();
		m_mapEventHandler = new PruefEventHandlerMap();
		this.modulConfig = new ModulConfiguration();
	}

	/** Liefert die Liste der ausgegebenen Fehlermeldungen. */
	public MeldungContainer getMeldungen() {
		return m_Meldungen;
	}

	/** Setzt die Liste der ausgegebenen Fehlermeldungen. */
	public void setMeldungen(MeldungContainer meldungen) {
		m_Meldungen = meldungen;
	}

	/**
	 * Fügt eine Eingabedatei hinzu und prüft die Eindeutigkeit ihres Namens.
	 * 
	 * @param datei Eingabedatei
	 */
	public void add(EingabeDatei datei) throws XPMException {
		// put runs before the check, so on a duplicate name the new file has already replaced the
		// old one when the exception is thrown.
		if (m_mapEingabedateien.put(datei.getInstanz(), datei) != null)
			throw new XPMException("Die Eingabedatei '" + datei.getInstanz() + "' ist nicht eindeutig!",
					67);
	}

	/**
	 * Liefert die Eingabedatei zum Namen.
	 * 
	 * @param sInstanz Name der Eingabedatei
	 * @return de.pridatix.xpm.core.io.EingabeDatei Element der Eingabedatei
	 */
	public EingabeDatei getEingabedatei(String sInstanz) {
		return m_mapEingabedateien.get(sInstanz);
	}

	/**
	 * Fuer das Durchlaufen aller in der Prüfdatei angegebenen Eingabedateien wird
	 * hier der Iterator der Liste zurück geliefert.
	 * 
	 * @return Iterator-Instanz für EingabeDatei-Items
	 */
	public Iterator<EingabeDatei> getEingabedateien() {
		// HashMap iteration: input files come back in no defined order.
		return m_mapEingabedateien.values().iterator();
	}

	/**
	 * Die Methode setzt die definierte Ausgabe in der Ausgabeliste ein und prüft
	 * die Eindeutigkeit des Ausgabeobjekts.
	 * 
	 * @param ausgabe Ausgabefile-Objekt
	 */
	public void add(Ausgabe ausgabe) throws XPMException {
		// An output of typ 1 becomes the error output, replacing any earlier one. This happens
		// even when the name check below then throws.
		if (ausgabe.getTyp() == 1) {
			m_FehlerAusgabe = ausgabe;
		}
		if (m_mapAusgaben.put(ausgabe.getInstanz(), ausgabe) != null)
			throw new XPMException("Die Ausgabedatei '" + ausgabe.getInstanz() + "' ist nicht eindeutig!",
					67);
	}

	/**
	 * Die Methode entfernt eine bestimmte Ausgabe aus der Liste der Ausgaben
	 * 
	 * @param ausgabe Ausgabe-Objekt
	 */
	public void removeAusgabe(Ausgabe ausgabe) throws XPMException {
		// Any typ-1 output clears the error output, even if it is not the instance currently
		// registered as such.
		if (ausgabe.getTyp() == 1)
			m_FehlerAusgabe = null;
		m_mapAusgaben.remove(ausgabe.getInstanz());
	}

	/**
	 * Liefert die Ausgabe zum Namen.
	 * 
	 * @return Ausgabe Element der Ausgabedatei
	 */
	public Ausgabe getAusgabe(String sKlasse) {
		return m_mapAusgaben.get(sKlasse);
	}

	/**
	 * Liefert die Fehlerausgabe.
	 * 
	 * @return Ausgabe Element der Ausgabedatei
	 */
	public Ausgabe getStandardAusgabe() {
		// Never returns null. Without an error output, each call returns a new, unregistered
		// AusgabeDatei.
		if (null == m_FehlerAusgabe) {

			// Ohne Fehlerausgabe wird eine neue AusgabeDatei geliefert.

			return new AusgabeDatei();
		}
		return m_FehlerAusgabe;
	}

	/**
	 * Für das Durchlaufen aller in der Pruefdatei angegebenen Ausgabedateien.
	 * 
	 * @return Iterator Element der Ausgabedateien
	 */
	public Iterator<Ausgabe> getAusgaben() {
		return m_mapAusgaben.values().iterator();
	}

	/** Liefert die Liste der deklarierten Ausgaben */
	public HashMap<String, Ausgabe> getAusgabeMap() {
		// Returns the live map, so changes made by the caller affect this profile.
		return m_mapAusgaben;
	}

	/**
	 * Schließt alle Ausgaben außer der Statistikliste.
	 */
	public void closeAusgaben() throws XPMException {
		Iterator<Ausgabe> iter = getAusgaben();
		while (iter.hasNext()) {
			Ausgabe ausgabe = iter.next();
			// A report that is the error output is written before it is closed.
			if (ausgabe == m_FehlerAusgabe && ausgabe instanceof AusgabeReport)
				((AusgabeReport) ausgabe).write();
			// Die Statistikliste wird hier nicht geschlossen.
			if (null == m_sStatistikListe)
				ausgabe.close();
			else if (null != m_sStatistikListe && !ausgabe.getInstanz().equals(m_sStatistikListe))
				ausgabe.close();
		}
	}

	/**
	 * Liefert die Pruefdatei.
	 * 
	 * @return Pruefdatei Element der Pruefdatei
	 * @see de.pridatix.xpm.core.format.Pruefdatei
	 */
	public Pruefdatei getPruefdatei() {
		return m_PruefDatei;
	}

	/**
	 * Fügt einen Eventhandler unter seinem Tag hinzu.
	 */
	public void add(PruefEventHandler handler) {
		m_mapEventHandler.put(handler.getTag(), handler);
	}

	/**
	 * Entfernt den Eventhandler zum Tag.
	 */
	public void remove(String tag) {
		m_mapEventHandler.remove(tag);
	}

	/**
	 * Liefert den Eventhandler zum Tag und XPath.
	 * 
	 * @param sTag   tag name
	 * @param sXPath XPath des Tags
	 * @return PruefEventHandler
	 */
	public PruefEventHandler getEventHandler(String sTag, String sXPath) {
		return m_mapEventHandler.getEventHandler(sTag, sXPath);
	}

	/**
	 * Alle Eventhandler werden nacheinander als Iterator geliefert.
	 * 
	 * @return Iterator
	 */
	public Iterator<PruefEventHandler> getEventHandler() {
		return m_mapEventHandler.values().iterator();
	}

	public PruefEventHandler getRootEvent() {
		return m_RootEvent;
	}

	public void setRootEvent(PruefEventHandler root) {
		m_RootEvent = root;
	}

	/** Liefert die Versionsinformation der geprüften Daten. */
	public String getPaketInformation() {
		return this.paketInformation;
	}

	/** Setzt eine Versionsinformation für die geprüften Daten */
	public void setPaketInformation(String sVersion) {
		this.paketInformation = sVersion;
	}

	/** Liefert die Paketversion */
	public String getPaketVersion() {
		return m_sPaketVersion;
	}

	/** Setzt die Paketversion */
	public void setPaketVersion(String sVersion) {
		m_sPaketVersion = sVersion;
	}

	public String getPackageName() {
		return m_sPackageName;
	}

	public void setPackageName(String sName) {
		m_sPackageName = sName;
	}

	/** Liefert den Bezeichner der Statistikliste zurueck. */
	public String getStatistikListe() {
		return m_sStatistikListe;
	}

	/**
	 * Liefert die Ausgabe mit der Statistik
	 * 
	 * @return Ausgabe Ausgabe-Objekt
	 */
	public Ausgabe getStatistikAusgabe() {
		// Null when no statistics name is set; also null when no output is registered under that
		// name.
		if (m_sStatistikListe == null)
			return null;
		return getAusgabe(m_sStatistikListe);
	}

	/**
	 * Liefert einen Reader für CSV-Dateien; hier nicht unterstützt.
	 * 
	 * @param sFileName   Name der CSV-Datei
	 * @param sSchemaFile Name und Pfad der Schema-Datei
	 * @return Reader
	 */
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException {
		// This implementation always throws, so a module that reads CSV must override it.
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(String,String) wird nicht unterstützt!",
				73);
	}

	/**
	 * Liefert einen Reader für CSV-Dateien; hier nicht unterstützt.
	 * 
	 * @param inputStream Eingabestream
	 * @param sSchemaFile Name und Pfad der Schema-Datei
	 * @return Reader
	 */
	public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException {
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(InputStream,String) wird nicht unterstützt!",
				73);
	}

	/**
	 * Gibt alle Referenzen auf Eingabedateien, Ausgaben und Eventhandler frei.
	 * 
	 */
	public void unload() {
		// RootEvent selbst
		m_RootEvent = null;

		{
			// Inputs and outputs are released field by field before their maps are cleared,
			// because afterwards they are no longer reachable from here.
			Iterator<EingabeDatei> iter = getEingabedateien();
			while (iter.hasNext())
				unload(iter.next());
		}
		m_mapEingabedateien.clear();

		{
			Iterator<Ausgabe> iter = getAusgaben();
			while (iter.hasNext())
				unload(iter.next());
		}
		m_mapAusgaben.clear();

		m_mapEventHandler.clear();

		// This profile's own fields are released last, through the abstract unload(Field).
		unload(this);

		// mal anregen -> ist nicht bindend
		System.gc();
	}

	public void unload(Object object) {
		// getDeclaredFields covers only the concrete class, not inherited fields. As every field
		// comes from that class, the package check keeps or skips all of them together.
		Field[] fields = object.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; ++i) {
			Field field = fields[i];
			if (!field.getDeclaringClass().getName().startsWith("de.pridatix.xpm"))
				continue;

			try {
				// Each object releases its own fields. Other types are left untouched, and fields
				// raising access or argument errors are skipped.
				if (object instanceof EingabeDatei) {
					((EingabeDatei) object).unload(field);
				} else if (object instanceof Ausgabe) {
					((Ausgabe) object).unload(field);
				} else if (object instanceof Profile) {
					((Profile) object).unload(field);
				}
			} catch (IllegalAccessException | IllegalArgumentException e) {
				// Felder, die nicht freigegeben werden können, werden übersprungen.
			}
		}
	}

	/**
	 * Errors thrown here are ignored by unload(Object), which simply moves on to the next field.
	 */
	public abstract void unload(Field field) throws IllegalAccessException;

	/** Liefert, ob der Zeichensatz geprüft wird. */
	public boolean getCheckCharset() {
		return m_bCheckCharset;
	}

	/** Setzt den neuen Wert für Prüfung des Zeichensatzes. */
	public void setCheckCharset(boolean checkCharset) {
		m_bCheckCharset = checkCharset;
	}

	/**
	 * Setzt die Ausgabe der Statistikliste von außen.
	 *
	 * @param statiskAusgabeTemp Ausgabe der Statistikliste
	 */
	public void setStatistikAusgabe(Ausgabe statiskAusgabeTemp) {
		// Stored under m_sStatistikListe without the uniqueness check of add. A null name puts the
		// output under the null key, and an existing entry is replaced.
		m_mapAusgaben.put(m_sStatistikListe, statiskAusgabeTemp);
	}

	public String getQuartal() {
		return quartal;
	}

	/**
	 * setzt ob es sich um eine inhaltliche Prüfung der PDF-Datei handelt
	 * 
	 * @param b true wenn PDF-Pruefung
	 */
	public void setPDFPruefung(boolean b) {
		this.pdfPruefung = b;
	}

	/**
	 * liefert das Ergebnis zurück ob es sich um eine inhaltliche Prüfung der
	 * PDF-Datei handelt
	 * 
	 * @return true wenn eine inhaltliche Prüfung der PDFs ausgeführt wird
	 * @see Profile#setPDFPruefung(boolean)
	 */
	public boolean isPDFPruefung() {
		return pdfPruefung;
	}

	/**
	 * Initialisiert die für die PDF-Prüfung notwendigen Ausgaben.
	 * 
	 * @throws XPMException
	 */
	public void initAusgabenForPDFPruefung() throws XPMException {
		// Every PDF hook throws in this base class; a module must override each one it uses.
		throw new XPMException(
				"Die Methode initAusgabenForPDFPruefung wird vom aktuellen Modul nicht unterstützt!",
				73);
	}

	public void finishProtokollPDFPruefung() throws XPMException {
		throw new XPMException("Die Methode finishProtokollPDFPruefung() wird nicht unterstützt!",
				73);
	}

	/**
	 * Diese Methode führt die formalen Prüfungen der PDF-Datei(en) aus.
	 * 
	 * @throws XPMException
	 * @see Profile#startePruefungLDTvsPDF()
	 */
	public void starteFormalePDFPruefung() throws XPMException {
		throw new XPMException("Die Methode starteSpezifischePDFPruefung() wird nicht unterstützt!",
				73);
	}

	/**
	 * Diese Methode führt die Pruefungen PDF vs LDT aus.
	 * 
	 * @throws XPMException
	 * @see Profile#starteFormalePDFPruefung()
	 */
	public void startePruefungLDTvsPDF() throws XPMException {
		throw new XPMException("Die Methode startePruefungLDTvsPDF() wird nicht unterstützt!",
				73);
	}

	/**
	 * Diese Methode führt die inhaltlichen Prüfungen der PDF-Datei(en) aus.
	 * 
	 * @throws XPMException
	 */
	public void starteInhaltlichePDFPruefung() throws XPMException {
		throw new XPMException(
				"Die Methode initAusgabenForPDFPruefung wird vom aktuellen Modul nicht unterstützt!",
				73);
	}

	/**
	 * Leert alle LDT-Felder einmal
	 */
	public void clearLDTFelder() throws XPMException {
		throw new XPMException("Die Methode clearLDTFelder wird vom aktuellen Modul nicht unterstützt!",
				73);
	}

	/**
	 * Liefert das Quartal des Moduls
	 * 
	 * @return String
	 */
	public String getXPMQuartal() {
		// Quarter and year both come from the ModulConfiguration created in the constructor.
		return this.modulConfig.getModulQuartal();
	}

	public String getXPMJahr() {
		return this.modulConfig.getModulJahr();
	}

	/**
	 * Setzt die Pruefdatei für weitere Verarbeitung
	 * 
	 * @param pruefdatei de.pridatix.xpm.core.format.Pruefdatei
	 */
	public void setPruefdatei(Pruefdatei pruefdatei) {
		m_PruefDatei = pruefdatei;
	}

	/**
	 * Initialisiert den PDF-Leser
	 * 
	 * @param m_sPruefFile String
	 * @throws XPMException
	 */
	public void initPDFLeser(String m_sPruefFile) throws XPMException {
		throw new XPMException("Die Methode initPDFLeser wird vom aktuellen Modul nicht unterstützt!",
				73);
	}

}
