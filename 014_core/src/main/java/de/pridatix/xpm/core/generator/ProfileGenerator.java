/*
 * Builds the Java source text of a final class XPMProfile that extends Profile, using data from
 * the project, check and bean handlers. The constructor copies that data into fields, and
 * getConstructorLines, getMethodLines and getImportClassNames each turn it into one block of
 * source text. All three write into one static buffer shared by every instance, so each of them
 * begins with replace and returns the buffer as a String. The generated class is a lazily created
 * singleton. Its constructor sets the check file, version and package data, then registers the
 * check handlers, the root event handler, bean handlers, outputs and input files.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.generator.handler.BeanHandler;
import de.pridatix.xpm.core.generator.handler.MeldungHandler;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.generator.handler.PruefungHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;

/**
 * Klasse für den Profile Generator
 */
public class ProfileGenerator extends CodeGenerator
{
	// Eigene Elemente
	private static final XPMStringBuffer _sCode = new XPMStringBuffer();
	private static final String cCLASS_NAME = "XPMProfile";

	/**
	 * Version string written verbatim between quotes into the generated m_sVersion assignment.
	 */
	protected String m_sVersion;
	protected Pruefdatei m_Pruefdatei;
	/**
	 * Checks whose handler classes are registered in the generated constructor; the entry named
	 * like the root event class is left out there.
	 */
	protected ArrayList<XMLPruefung> m_aPruefungen;
	protected ArrayList<BeanInfo> m_aBeans;
	protected ArrayList<EingabeDatei> m_aEingabedateien;
	protected ArrayList<Ausgabe> m_aAusgaben;
 
//---------------------------------------------------------------------------

/**
 * Konstruktor
 * 
 */
public ProfileGenerator(String sOutputDir,
		ProfileHandler projektHandler,
		PruefungHandler pruefungHandler,
		BeanHandler beanHandler,
		MeldungHandler meldungHandler
)
{
	super(cCLASS_NAME, sOutputDir, projektHandler);

	m_sVersion = projektHandler.getVersion();
	// Stores the project handler in the inherited field, which getConstructorLines and
	// getImportClassNames read for package name, parser setting, statistic list and input files.
	projektHandler_ = projektHandler;
	m_Pruefdatei = projektHandler.getPruefdatei();
	m_aPruefungen = pruefungHandler.getObjectArray();
	m_aBeans = beanHandler.getObjectArray();
	m_aEingabedateien = projektHandler.getEingabedateien();
	m_aAusgaben = projektHandler.getAusgaben();
}

/* (nicht-Javadoc)
 * @see de.pridatix.xpm.core.generator.CodeGenerator#getClassModifier()
 */
@Override
protected String getClassModifier()
{
	return "final";
}

/* (nicht-Javadoc)
 * @see de.pridatix.xpm.core.generator.CodeGenerator#getParentClassName()
 */
@Override
protected String getParentClassName()
{	
	return "Profile";
}

/* (nicht-Javadoc)
 * @see de.pridatix.xpm.core.generator.CodeGenerator#getConstructorLines()
 */
@Override
protected String getConstructorLines()
{
	// The schema path is cut down to its file name before it is written into the generated
	// Pruefdatei constructor call, e.g. "xsd/daten.xsd" becomes "daten.xsd". If the path holds
	// both separators, only the part after the last '/' is kept, so "a/b\c.xsd" becomes "b\c.xsd".
	String sSchema = m_Pruefdatei.getSchema();

	// Bereinigung des sSchema (Nur Dateiname)
	if (sSchema.indexOf('/') != -1) {
		sSchema = sSchema.substring(sSchema.lastIndexOf('/') + 1);
	} else if (sSchema.indexOf('\\') != -1) {
		sSchema = sSchema.substring(sSchema.lastIndexOf('\\') + 1);
	}

	// replace starts the shared static buffer anew with this line, dropping text left over from an
	// earlier call.
	_sCode.replace("\t/** Standardkonstruktor */\n");
	_sCode.append("\tprotected ").append(sClassName_).append("() throws XPMException {\n");
	_sCode.append("\t\t/** Die Pruefdatei definieren */\n");
	// The numeric format code is written unquoted as the first argument, the file-name-only schema
	// as a quoted string, and null as the third argument.
	_sCode.append("\t\tsuper(new Pruefdatei(").append(m_Pruefdatei.getFormat());
	_sCode.append(", \"").append(sSchema).append("\", null));\n\n");

	_sCode.append("\t\t/** Versionsnummer setzen */\n");
	_sCode.append("\t\tm_sVersion = \"").append(m_sVersion).append("\";\n\n");
	_sCode.append("\t\t/** Paket-Versionsnummer setzen */\n");
	_sCode.append("\t\tm_sPaketVersion = \"").append(projektHandler_.getPaketVersion()).append("\";\n\n");
	_sCode.append("\t\t/** Packagenamen setzen */\n");
	_sCode.append("\t\tm_sPackageName = \"").append(projektHandler_.getPackageName()).append("\";\n\n");

	// Only the parser setting "Check" switches on charset checking in the generated class; any
	// other value emits no m_bCheckCharset assignment at all.
	if (projektHandler_.getXMLParser().equals("Check")) {
		_sCode.append("\t\t/** XML-Parser mit Zeichensatzprüfung */\n");
		_sCode.append("\t\tm_bCheckCharset = true;\n\n");
	}

	_sCode.append("\t\t/** Meldungen registrieren */\n");
	_sCode.append("\t\tm_Meldungen = XPMMeldungen.getInstance();\n\n");
	_sCode.append("\t\t/** EventHandler registrieren */\n");

	// Each check becomes one add(new <class>("<element>")) line, with the class name passed
	// through getValidClassName first.
	for (int i = 0; i < m_aPruefungen.size(); i++) {
		XMLPruefung pruefung = m_aPruefungen.get(i);
		// RootPruefung wird separat als RootEvent registriert
		if (pruefung.getClassName().equals(PruefEventGenerator.cCLASS_NAME)) continue;

		_sCode.append("\t\tadd(new ").append(getValidClassName(pruefung.getClassName())).append("(\"");
		_sCode.append(pruefung.getElement()).append("\"));\n");
	}

	// The root handler is created with the path "/" and the profile itself, which matches the
	// two-argument constructor that PruefEventGenerator emits.
	_sCode.append("\t\t/** RootEventHandler registrieren */\n");
	_sCode.append("\t\tsetRootEvent(new ");
	_sCode.append(PruefEventGenerator.cCLASS_NAME);
	_sCode.append("(\"/\", this));\n");

	_sCode.append("\t\t/** BeanHandler registrieren */\n");

	// Each bean is wrapped in a PruefBeanEventHandler for its element, and the bean class is
	// qualified with the project package, e.g. package "x.y" and class "Abc" give new
	// x.y.Abc(this).
	for (int i = 0; i < m_aBeans.size(); i++) {
		BeanInfo bean = m_aBeans.get(i);
		_sCode.append("\t\tadd( new PruefBeanEventHandler(\"");
		_sCode.append(bean.getElement()).append("\", new ");
		_sCode.append(projektHandler_.getPackageName()).append('.').append(bean.getClassName());
		_sCode.append("(this)));\n");
	}

	_sCode.append("\n\t\t/** Ausgaben registrieren */\n");
	// Each output is added through the singleton of the class named "XPM" plus its instance name,
	// e.g. instance "Protokoll" gives add(XPMProtokoll.getInstance()).
	for (int i = 0; i < m_aAusgaben.size(); i++) {
		Ausgabe ausgabe = m_aAusgaben.get(i);
		_sCode.append("\t\tadd(").append("XPM").append(ausgabe.getInstanz());
		_sCode.append(".getInstance());\n");
	}

	// Emitted after the output loop, so in the generated constructor getStandardAusgabe runs only
	// once all outputs have been added.
	_sCode.append("\n\t\t/** Standard-Ausgabe für Programm-Meldungen setzen */\n");
	_sCode.append("\t\tMeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());\n");

	_sCode.append("\n\t\t/** Eingabedateien registrieren */\n");

	// Input files are registered the same way as outputs; getImportClassNames adds the stamm
	// package import only when this list is not empty.
	for (int i = 0; i < m_aEingabedateien.size(); i++) {
		EingabeDatei eingabe = m_aEingabedateien.get(i);
		_sCode.append("\t\tadd(").append("XPM").append(eingabe.getInstanz());
		_sCode.append(".getInstance());\n");
	}

	// The statistic list assignment is written only when the project defines one; otherwise the
	// line is left out.
	if (projektHandler_.getStatistikListe() != null) {
		_sCode.append("\n\t\t/** Globales Statistikdatei-Element */\n");
		_sCode.append("\t\tm_sStatistikListe = \"");
		_sCode.append(projektHandler_.getStatistikListe()).append("\";\n");
	}

	_sCode.append("\t}\n\n");

	return _sCode.toString();
}

/* (nicht-Javadoc)
 * @see de.pridatix.xpm.core.generator.CodeGenerator#getMethodLines()
 */
@Override
protected String getMethodLines()
{
	// Emits a lazy singleton getInstance: the first call creates the instance through the
	// protected constructor, and later calls return that same object.
	_sCode.replace("\t/** Liefert die einzige Instanz */\n");
	_sCode.append("\tpublic static ").append(sClassName_).append(" getInstance() throws XPMException {\n");
	_sCode.append("\t\tif (null == instance) {\n");
	_sCode.append("\t\t\tinstance = new ").append(sClassName_).append("();\n\t\t}").append("\n");
	_sCode.append("\t\treturn instance;\n");
	_sCode.append("\t}\n");

	// nach Datentyp: 1 = XDT, 2 = FIX, 3 = CSV
	switch (m_Pruefdatei.getFormat()) {
		// Format 1 (XDT), 2 (FIX) and 3 (CSV) each get two getReader overloads, one for a file
		// name and one for an InputStream, differing only in the reader class; any other format
		// code emits no getReader at all.
		case 1:
			_sCode.append("\n\tpublic Reader getReader(String sFileName, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues XDT-Reader-Objekt */\n");
			_sCode.append("\t\treturn new XDTReader(sFileName, sSchemaFile);\n");
			_sCode.append("\t}\n");
			_sCode.append("\n\tpublic Reader getReader(InputStream inputStream, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues XDT-Reader-Objekt */\n");
			_sCode.append("\t\treturn new XDTReader(inputStream, sSchemaFile);\n");
			_sCode.append("\t}\n");
			break;
		case 2:
			_sCode.append("\n\tpublic Reader getReader(String sFileName, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues FIX-Reader-Objekt */\n");
			_sCode.append("\t\treturn new FIXReader(sFileName, sSchemaFile);\n");
			_sCode.append("\t}\n");
			_sCode.append("\n\tpublic Reader getReader(InputStream inputStream, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues FIX-Reader-Objekt */\n");
			_sCode.append("\t\treturn new FIXReader(inputStream, sSchemaFile);\n");
			_sCode.append("\t}\n");
			break;
		case 3:
			_sCode.append("\n\tpublic Reader getReader(String sFileName, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues CSV-Reader-Objekt */\n");
			_sCode.append("\t\treturn new CSVReader(sFileName, sSchemaFile);\n");
			_sCode.append("\t}\n");
			_sCode.append("\n\tpublic Reader getReader(InputStream inputStream, String sSchemaFile)\n");
			_sCode.append("\t\tthrows XPMException {\n");
			_sCode.append("\t\t/** Liefert ein neues CSV-Reader-Objekt */\n");
			_sCode.append("\t\treturn new CSVReader(inputStream, sSchemaFile);\n");
			_sCode.append("\t}\n");
			break;
	}

	// The generated unload writes null into whatever Field it is given on this instance; for a
	// static field, reflection ignores the instance argument.
	_sCode.append("\n\t/** Static Variable löschen */");
	_sCode.append("\n\tpublic void unload(Field field) throws IllegalAccessException {");
	_sCode.append("\n\t\tfield.set(this, null);");
	_sCode.append("\n\t}");

	return _sCode.toString();
}

/**
 * Liefert die Namen der Imports
 * 
 * @return	Namensliste
 */
@Override
protected String[] getImportClassNames()
{
	// The base imports are always listed, while the bean handler and stamm imports are added only
	// when beans or input files exist.
	ArrayList<String> aImports = new ArrayList<>();

	aImports.add("java.lang.reflect.Field");
	aImports.add("de.pridatix.xpm.core.XPMException");
	aImports.add("de.pridatix.xpm.core.format.Profile");
	aImports.add("de.pridatix.xpm.core.format.Pruefdatei");
	aImports.add("de.pridatix.xpm.core.pruefung.MeldungPool");

	if (m_aBeans.size() > 0)
		aImports.add("de.pridatix.xpm.core.pruefung.PruefBeanEventHandler");

	if (projektHandler_.getEingabedateien().size() > 0)
		aImports.add("de.pridatix.xpm.core.generiert.stamm.*");

	// nach Datentyp
	switch (projektHandler_.getPruefdatei().getFormat()) {
		// All three known formats add the same stream and Reader imports used by the getReader
		// methods; an unknown format adds neither, matching getMethodLines, which then emits no
		// getReader.
		case 1:
			aImports.add("java.io.InputStream");
			aImports.add("java.io.Reader");
			break;
		case 2:
			aImports.add("java.io.InputStream");
			aImports.add("java.io.Reader");
			break;
		case 3:
			aImports.add("java.io.InputStream");
			aImports.add("java.io.Reader");
			break;
	}

	// Copies the list into an array of the same size, keeping insertion order.
	String[] asImports = new String[aImports.size()];

	for (int i = 0; i < asImports.length; i++)
		asImports[i] = aImports.get(i);

	return asImports;
}

}
