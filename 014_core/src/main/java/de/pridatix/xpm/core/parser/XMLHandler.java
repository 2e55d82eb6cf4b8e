/*
 * Abstract base for SAX handlers that gathers element text in sValue_ and forwards each parser
 * warning, error and fatal error to the shared MeldungPool as a SAXMeldung of severity 1, 2 or 3,
 * one entry per call. Subclasses use checkVersion to compare the collected text against an
 * expected schema version and replaceVar to expand %NAME% placeholders from system properties.
 * Nothing here clears sValue_, so subclasses have to reset it between elements.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.SAXMeldung;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.reader.XMLFilePosition;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Basis-SAX-Handler, der Schema-Meldungen in den Meldungspool schreibt.
 */
public abstract class XMLHandler extends DefaultHandler {

	/** Log */
    protected static final Logger logger_ = LogManager.getLogger(XMLHandler.class);

	/** der komplette Wert der Variablen */
	protected XPMStringBuffer sValue_;

    /** Position im Dokument */
	protected Locator m_DocLoc;

	/** Position in der Datei */
	protected XMLFilePosition m_FilePosition;

	/** aufgetretene Fehler */
	protected int m_nErrorCode = 0;

	/** der MeldungsPool */
	protected MeldungPool m_MeldungPool = MeldungPool.getInstance();

	/**
	 * Konstruktor
	 *
	 */
	public XMLHandler( ) {
  	    sValue_ = new XPMStringBuffer( 400 );
	}

	/**
	 * prüft die Version des XML Schemas
	 *
	 * @param major Majorversion
	 * @param minor Minorversion
	 * @throws SAXException wenn Version nicht übereinstimmt
	 */
	public void checkVersion( final int major, final int minor )
			throws SAXException {
		// Expects collected text like 2.1. Only the major part is compared: for an expected 2.1,
		// file version 2.5 passes and 3.0 throws. Text without a dot makes nextToken throw
		// NoSuchElementException and a non-numeric part makes parseInt throw
		// NumberFormatException, both unwrapped.
		StringTokenizer st = new StringTokenizer( sValue_.toString(), "." );

		int nFileMajorVersion = Integer.parseInt( st.nextToken() );
		int nFileMinorVersion = Integer.parseInt( st.nextToken() );

		if ( nFileMajorVersion != major ) {
			String sMsg = "Das Programm ist für Version " + major + "." + minor
									+ " des XML-Schemas spezifiziert.\n"
									+ "Die XML-Datei basiert auf Version " + nFileMajorVersion + "."
									+ nFileMinorVersion + " des XML-Schemas.\n"
									+ "Die Verarbeitung wird abgebrochen!";
			// The XPMException travels inside the SAXException so the caller can recover its
			// message and code.
			throw new SAXException( new XPMException( sMsg, 64 ) );
		}
	}

	@Override
	public void characters( char[] ch, int start, int length ) {
		// Chunks are appended because one element's text may arrive in several calls.
		sValue_.append( ch, start, length );
	}

	@Override
	public void setDocumentLocator( Locator locator ) {
		m_DocLoc = locator;
	}

	/**
	 * Stored for subclasses; nothing in this class reads it.
	 */
	public void setFilePosition( XMLFilePosition filePosition ) {
		m_FilePosition = filePosition;
	}

	@Override
	public void warning( SAXParseException exception ) throws SAXException {
		try {
			// Each message is added on its own, without merging messages at the same position.
			m_MeldungPool.addMeldung(
							new SAXMeldung( "Schema-Warnung", 1, exception.getMessage(),
											exception.getLineNumber(), exception.getColumnNumber(), false ),
							"Schema-Warnung" );
		} catch ( XPMException ex ) {
			throw new SAXException( ex.getMessage() );
		}
	}

	@Override
	public void error( SAXParseException exception ) throws SAXException {
		try {
			m_MeldungPool.addMeldung(
							new SAXMeldung( "Schema-Fehler", 2, exception.getMessage(),
											exception.getLineNumber(), exception.getColumnNumber(), false ),
							"Schema-Fehler" );
		} catch ( XPMException ex ) {
			throw new SAXException( ex.getMessage() );
		}
	}

	@Override
	public void fatalError( SAXParseException exception ) throws SAXException {
		try {
			m_MeldungPool.addMeldung(
							new SAXMeldung( "Schema-Abbruch", 3, exception.getMessage(),
											exception.getLineNumber(), exception.getColumnNumber(), false ),
							"Schema-Abbruch" );
		} catch ( XPMException ex ) {
			throw new SAXException( ex.getMessage() );
		}
	}

	public int getErrorCode() {
		return m_nErrorCode;
	}

	/**
	 * ersetzt %VAR% in sValue_ durch die System-Properties
	 */
	protected void replaceVar() {
		int nBegin = -1, nEnd;
		String sVar;

		// The search resumes one past the last start, so inserted text is scanned too: with
		// property HOME=/x, a%HOME%b becomes a/xb. An unknown name is logged and kept, and its
		// closing % then opens the next candidate, so in %X%Y% the name Y is tried after X fails;
		// a single unmatched % is left untouched.
		while ( (nBegin = sValue_.indexOf( "%", nBegin + 1 )) != -1 ) {
			// nEnd ist die Endposition der Umgebungsvariable
			nEnd = sValue_.indexOf( "%", nBegin + 1 );

			if ( nEnd != -1 ) {
				if ( (sVar = System.getProperty( sValue_.substring( nBegin + 1, nEnd ) )) != null ) {
					sValue_.replace( nBegin, nEnd + 1, sVar );
				} else {
					logger_.error( "Unbekannte Umgebungsvariable: " + sValue_.substring( nBegin + 1, nEnd ) );
				}
			}
		}
	}
}
