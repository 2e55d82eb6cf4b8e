/*
 * Logs every parser warning, error and fatal error with its line number and keeps the highest
 * severity seen in m_nErrorCode (0 none, 1 warning, 2 error, 3 fatal), which getErrorCode reports;
 * it also gathers element text in m_sValue. None of the callbacks throws, so the handler itself
 * never stops the parse.
 */
package de.pridatix.xpm.core.parser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX-Handler, der Schema-Meldungen ins Log schreibt.
 */
public class StdOutHandler extends DefaultHandler {

	private static final Logger logger_ = LogManager.getLogger(StdOutHandler.class);

    /** Position im Dokument */
	protected Locator m_DocLoc;
	/** der komplette Wert der Variablen */
	protected String m_sValue;
	/** aufgetretene Fehler */
	protected int m_nErrorCode = 0;

	/**
	 * Konstruktor
	 *
	 */
	public StdOutHandler() {
        m_sValue = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// A parser may hand over one element's text in several chunks, so pieces are concatenated;
		// only startElement resets the value, so text after a child's closing tag is added to that
		// child's text.
		m_sValue += new String(ch, start, length);
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		m_DocLoc = locator;
	}

	@Override
	public void warning(SAXParseException exception) throws SAXException {
		// Severity only rises: an error followed by a warning leaves 2.
		if (m_nErrorCode < 1) {
			m_nErrorCode = 1;
		}
        logger_.warn("Schema-Warnung(" + exception.getLineNumber() + "): " + exception.getMessage());
	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		if (m_nErrorCode < 2) {
			m_nErrorCode = 2;
		}
        logger_.error("Schema-Fehler(" + exception.getLineNumber() + "): " + exception.getMessage());
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		if (m_nErrorCode < 3) {
			m_nErrorCode = 3;
		}
		logger_.error("Schema-Abbruch(" + exception.getLineNumber() + "): " + exception.getMessage());
	}

	@Override
	public void startElement(String uri, String name, String qName,
			Attributes atts) throws SAXException {
		m_sValue = new String();
	}

	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
	}

	public int getErrorCode() {
		return m_nErrorCode;
	}
}
