/*
 * Builds the source of the class XPMEventHandler, which extends PruefEventHandler and is installed
 * by the generated profile as its root event handler. For each input file and output, the
 * generated class declares a static field and fills it from the matching XPM singleton in a
 * constructor that also stores the Profile. When a root check generator is given, the member
 * lines, method lines and imports come from it; otherwise the class gets empty elementStart,
 * elementEnde and init methods. Each method restarts one static buffer with replace and returns
 * its text.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;

/**
 * Klasse für den Pruef Eventhandler für RootEvents
 */
public class PruefEventGenerator extends CodeGenerator
{
	// Statische Elemente
	public static final String cCLASS_NAME = "XPMEventHandler";
	/**
	 * Static, so it is shared by all instances of this generator.
	 */
	private static final XPMStringBuffer sCode_ = new XPMStringBuffer();
	
	// Optional, beim Konstruktor belegt
	private PruefungGenerator m_PruefungGenerator;

	// Beim Konstruktor belegt
	private final ArrayList<EingabeDatei> m_aEingabedateien;
	private final ArrayList<Ausgabe> m_aAusgaben;

//---------------------------------------------------------------------------

/**
 * Standardkonstruktor
 */
public PruefEventGenerator(
		String sOutputDir,
		PruefungGenerator rootPruefung,
		ProfileHandler projektHandler
)
{
	super(cCLASS_NAME, sOutputDir, projektHandler);

	// Without a root check the field stays null, and the get methods fall back to fixed default
	// text. The check is marked as root class here, before any of the delegating methods call into
	// it.
	if (rootPruefung != null) {
		// Bei der RootPruefung eine Klasse erzeugen
		m_PruefungGenerator = rootPruefung;
		m_PruefungGenerator.setRootClass(true);
	}

	m_aEingabedateien = projektHandler_.getEingabedateien();
	m_aAusgaben = projektHandler_.getAusgaben();
}

@Override
protected String getParentClassName()
{
	return "PruefEventHandler";
}

@Override
protected String getClassMemberLines()
{
	sCode_.replace("\t/** Eingabedateien */\n");
	// Each input file gives one static field typed by its XPM class, e.g. instance "Kasse" gives
	// protected static XPMKasse Kasse; outputs follow the same pattern.
	for (int i = 0; i < m_aEingabedateien.size(); i++) {
		EingabeDatei eingabe = m_aEingabedateien.get(i);
		sCode_.append("\tprotected static ").append("XPM");
		sCode_.append(eingabe.getInstanz()).append(' ').append(eingabe.getInstanz()).append(";\n");
	}

	sCode_.append("\n\t/** Ausgaben */\n");
	for (int i = 0; i < m_aAusgaben.size(); i++) {
		Ausgabe ausgabe = m_aAusgaben.get(i);
		sCode_.append("\tprotected static ").append("XPM");
		sCode_.append(ausgabe.getInstanz()).append(' ').append(ausgabe.getInstanz()).append(";\n");
	}

	// m_Profile is declared with and without a root check, since the profile constructor below
	// always assigns it.
	if (m_PruefungGenerator != null) {
		sCode_.append("\n\t/** Die RootEvent-Variablen */\n");
		sCode_.append(m_PruefungGenerator.getClassMemberLines());
	}
	sCode_.append("\n\t/** Profile Instanz */\n");
	sCode_.append("\tprotected static Profile m_Profile;\n");

	sCode_.append("\n");

	return sCode_.toString();
}

@Override
protected String getConstructorLines()
{
	sCode_.replace("\t/** Standardkonstruktor */\n");
	// The one-argument constructor only passes the XPath on and leaves the static fields
	// untouched.
	sCode_.append("\tprotected ").append(cCLASS_NAME).append("(String sXPath)");
	sCode_.append(" throws XPMException {\n");
	sCode_.append("\t\tsuper(sXPath);\n");
	sCode_.append("\t}\n\n");

	sCode_.append("\t/** Profile-Konstruktor */\n");
	// The generated profile calls this constructor with "/" and itself; it stores the profile and
	// fetches each singleton into the static fields, e.g. Kasse = XPMKasse.getInstance();.
	sCode_.append("\tprotected ").append(cCLASS_NAME).append("(String sXPath, Profile profile)");
	sCode_.append(" throws XPMException {\n");
	sCode_.append("\t\tsuper(sXPath);\n");
	sCode_.append("\t\tm_Profile = profile;\n");
	for (int i = 0; i < m_aEingabedateien.size(); i++) {
		EingabeDatei eingabe = m_aEingabedateien.get(i);
		sCode_.append("\t\t").append(eingabe.getInstanz()).append(" = ");
		sCode_.append("XPM").append(eingabe.getInstanz());
		sCode_.append(".getInstance();\n");
	}

	for (int i = 0; i < m_aAusgaben.size(); i++) {
		Ausgabe ausgabe = m_aAusgaben.get(i);
		sCode_.append("\t\t").append(ausgabe.getInstanz()).append(" = ");
		sCode_.append("XPM").append(ausgabe.getInstanz());
		sCode_.append(".getInstance();\n");
	}

	sCode_.append("\t}\n\n");

	return sCode_.toString();
}

@Override
protected String getMethodLines()
{
	// With a root check, its method lines are used unchanged after a header, so the stub methods
	// are emitted only when no root check exists.
	if (m_PruefungGenerator != null) {
		sCode_.replace("\n\t/** Die RootEvent-Methoden */\n");
		sCode_.append(m_PruefungGenerator.getMethodLines());

	} else {
		sCode_.replace("\t/** Start der Pruefung */\n");
		sCode_.append("\tpublic void elementStart() throws XPMException\n");
		sCode_.append("\t{\n");
		sCode_.append("\t}\n\n");

		sCode_.append("\t/** Ende der Pruefung */\n");
		sCode_.append("\tpublic void elementEnde() throws XPMException\n");
		sCode_.append("\t{\n");
		sCode_.append("\t}\n\n");

		sCode_.append("\t/** Initialisieren der Klassenvariablen */\n");
		sCode_.append("\tpublic void init() throws XPMException\n");
		sCode_.append("\t{\n");
		sCode_.append("\t}\n\n");

	}

	return sCode_.toString();
}

@Override
protected String[] getImportClassNames()
{
	// With a root check, its import list is returned as is; otherwise a fixed list with wildcard
	// imports of the format and pruefung packages is used.
	if (m_PruefungGenerator != null)
		return m_PruefungGenerator.getImportClassNames();
	else
		return new String[] {
				"de.pridatix.xpm.core.XPMException",
				"de.pridatix.xpm.core.format.*",
				"de.pridatix.xpm.core.pruefung.*"
		};
}

}
