/*
 * Runs a Xerces SAX reader over an XML document and sends all content callbacks and errors to one
 * DefaultHandler. The constructors build the reader, and can first load one schema grammar into a
 * grammar pool. They then set the namespace and validation features, and DOCTYPE declarations are
 * always refused. The doParse overloads take a file name, a ZIP entry or a stream and pass it down
 * to the InputSource variant. They take the encoding from the shared DatenPool singleton
 * (ISO-8859-15 if unset) and store the input's first line and, when reachable, its FileChannel in
 * that pool. throwException turns parse failures into XPMException.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.reader.ParentXDTFileReader;
import de.pridatix.xpm.core.reader.XDTFileInputStream;
import de.pridatix.xpm.core.reader.XDTInputStream;
import de.pridatix.xpm.core.util.SchemaUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.grammars.Grammar;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLParser implements Parser
{
	/**
	 * Class name handed to XMLReaderFactory in the constructors that do not preload a schema.
	 */
	public static final String cPARSER = "org.apache.xerces.parsers.SAXParser";
	
	/**
	 * SAX and Xerces feature URIs that setFeature switches on or off.
	 */
	public static final String cNAMESPACES_FEATURE_ID 			= "http://xml.org/sax/features/namespaces";
	public static final String cNAMESPACE_PREFIXES_FEATURE_ID	= "http://xml.org/sax/features/namespace-prefixes";
	public static final String cVALIDATION_FEATURE_ID 			= "http://xml.org/sax/features/validation";
	public static final String cSCHEMA_VALIDATION_FEATURE_ID 	= "http://apache.org/xml/features/validation/schema";
	public static final String cSCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";
	public static final String cDYNAMIC_VALIDATION_FEATURE_ID 	= "http://apache.org/xml/features/validation/dynamic";

	private static final String cPARSER_ERROR	= "Das KBV-Prüfmodul hat sich mit einem XML-Fehler beendet:\n";

	/**
	 * Serves as both content handler and error handler, so validation errors reach the same object
	 * as the parsed data.
	 */
	private final DefaultHandler m_Handler;
	private XMLReader m_xmlReader;
	/**
	 * Set only when the schema constructor gets a non-null file name; it stays null otherwise.
	 */
	protected String m_sSchemaFile;
	private static final Logger logger = LogManager.getLogger(XMLParser.class);
	
	/**
	* Im Konstruktor wird ein XML-Reader erzeugt und die Callback-Handler gesetzt.
	* Die Parser-Features werden mit Default-Einstellungen gesetzt.
	*/
	public XMLParser (DefaultHandler handler) throws SAXException
	{
		// Defaults turn on namespaces, namespace prefixes, DTD validation and schema validation,
		// and turn off full schema checking and dynamic validation.
		this (handler, true, true, true, true, false, false);			// Default-Einstellungen
	}

	/**
	* Im Konstruktor wird ein XML-Reader erzeugt und die Callback-Handler gesetzt.
	* Ist eine Schemadatei angegeben, wird deren Grammatik vorab geladen.
	* Die Parser-Features werden mit Default-Einstellungen gesetzt.
	*/
    public XMLParser (DefaultHandler handler, String sSchemaFile) throws SAXException, XPMException
	{
		m_Handler = handler;
	  
		if (sSchemaFile == null)
		{
		    m_xmlReader = (XMLReader) XMLReaderFactory.createXMLReader (cPARSER);
		}
		else
		{
			try
			{
				m_sSchemaFile = sSchemaFile;
				// The grammar loaded here goes into the pool that the SAXParser below is built
				// with, so the parser can find it there.
				XMLGrammarPoolImpl pool = new XMLGrammarPoolImpl();
				Grammar grammar = SchemaUtil.getGrammar(m_sSchemaFile);
				if (grammar == null)
				{
					// A grammar that cannot be built gives error code 30, the same code as an
					// IOException while opening the schema.
					throw new XPMException("Fehler beim Lesen der XML-Schemadatei '" + sSchemaFile,
					 					   30);
				}
				pool.putGrammar(grammar);
				m_xmlReader = new SAXParser(new SymbolTable(), pool);
			}
		 	catch (IOException ex)
			{
				throw new XPMException ("Fehler beim Oeffnen der XML-Schemadatei '" + sSchemaFile + "':\n" +
										ex.getMessage(),
										30);
			}
		}

		// Handlers are set after the if/else because m_xmlReader is assigned in either branch.
		m_xmlReader.setContentHandler (m_Handler);
		m_xmlReader.setErrorHandler (m_Handler);

		// Unlike the single-argument constructor, this one also turns on full schema checking.
		setFeature (true, true, true, true, true, false);		// Default Features
	}

	/**
	 * Set Parser-Features und Callback-Handler
	 * 
	 * @param handler
	 * @param bNamespaces
	 * @param bNamespacePrefixes
	 * @param bValidation Validiere gegen Document Type Definition (DTD)
	 * @param bSchemaValidation Validiere mit Hilfe eines Schemas
	 * @param bSchemaFullChecking
	 * @param bDynamicValidation
	 * @throws SAXException
	 */
	public XMLParser (	DefaultHandler 	handler,
						boolean			bNamespaces,
                      	boolean			bNamespacePrefixes,
						boolean			bValidation,
                      	boolean			bSchemaValidation,
                      	boolean			bSchemaFullChecking,
                      	boolean			bDynamicValidation
					)
			throws SAXException
	{
		m_Handler = handler;

		m_xmlReader = (XMLReader) XMLReaderFactory.createXMLReader(cPARSER);

		m_xmlReader.setContentHandler (m_Handler);
		m_xmlReader.setErrorHandler 	(m_Handler);

		setFeature (bNamespaces, bNamespacePrefixes, bValidation, bSchemaValidation, bSchemaFullChecking, bDynamicValidation);
	}

	public void setFeature (boolean			bNamespaces,
	                      	boolean			bNamespacePrefixes,
	                      	boolean			bValidation,
							boolean			bSchemaValidation,
							boolean			bSchemaFullChecking,
							boolean			bDynamicValidation
						  )
			throws SAXException
	{
		m_xmlReader.setFeature (cNAMESPACES_FEATURE_ID,				bNamespaces); 
		m_xmlReader.setFeature (cNAMESPACE_PREFIXES_FEATURE_ID, 	bNamespacePrefixes);
		m_xmlReader.setFeature (cVALIDATION_FEATURE_ID, 			bValidation);
		m_xmlReader.setFeature (cSCHEMA_VALIDATION_FEATURE_ID,		bSchemaValidation);
		m_xmlReader.setFeature (cSCHEMA_FULL_CHECKING_FEATURE_ID, 	bSchemaFullChecking);
		m_xmlReader.setFeature (cDYNAMIC_VALIDATION_FEATURE_ID, 	bDynamicValidation);
		// Set after the caller's flags, so any document that contains a DOCTYPE declaration ends
		// in a fatal error, whatever bValidation says.
		m_xmlReader.setFeature ("http://apache.org/xml/features/disallow-doctype-decl", true);
	}

	/**
	 * Schaltet ein, dass der Parser nach einem schweren SAX-Fehler weiterliest.
	 * @param bNichtAbbruch true = nach SAX-Fehlern nicht abbrechen
	 * @throws SAXException
	 */
	public void setSaxFehlerNichtAbbruch (boolean bNichtAbbruch) throws SAXException
	{
		// With true, Xerces keeps reading after a fatal error, and the handler receives any
		// further errors.
		m_xmlReader.setFeature ("http://apache.org/xml/features/continue-after-fatal-error", bNichtAbbruch);
	}

	/**
	 * Einstieg in das Parsen der Datei
	 * @param sFileName	Name der XML/XDT-Datei
	 * @throws XPMException
	 */
	@Override
	public void doParse (String sFileName) throws XPMException
	{
		try
		{
			// The path is normalised first, so the error messages below report the normalised
			// name.
			sFileName = SchemaUtil.getValidPath(sFileName);
			String encoding = DatenPool.getInstance().getString("FileEncoding");
			if(encoding == null || encoding.isEmpty()) {
				encoding = "ISO-8859-15";
			}
			InputStream inputstream = new FileInputStream(sFileName);
			// A second, separate stream reads the first line, so the stream given to the parser
			// still starts at byte zero. This line is decoded with the platform charset, not with
			// the encoding above.
			saveFirstLineXMLToDatenpool(new FileInputStream(sFileName));
			
			InputSource input = new InputSource(new InputStreamReader(inputstream, encoding));
			File file = new File(sFileName);
			// An absolute system id lets relative references resolve against the file's folder and
			// puts the file in error locations.
			input.setSystemId(file.getAbsolutePath());
			doParse (input);
		}
		catch (FileNotFoundException ex)
		{
			throw new XPMException("Fehler beim Oeffnen der Datei '" + sFileName + "'.\n" +
								   ex.getMessage(),
								   30);
		}
		catch (java.io.UnsupportedEncodingException ex)
		{
			throw new XPMException ("Fehler beim Oeffnen der Datei '" + sFileName + "'.\n" + ex.getMessage() +
					"; Encoding nicht unterstützt.",
					30
					);
		}
		catch (Exception ex)
		{
			// This also catches the XPMException from doParse(InputSource), and throwException
			// passes it on unchanged.
			throwException(ex);
		}
	}

	/**
	 * Hilfsmethode, die die erste Zeile eines ZIP-Eintrags im Datenpool speichert.
	 * Lesefehler werden nur geloggt.
	 * @param file ZIP-Datei
	 * @param entry Eintrag in der ZIP-Datei
	 */
	private void saveFirstLineXMLToDatenpool(ZipFile file, ZipEntry entry) {
		try {
			// The ZIP entry is opened once here for the first line and again in doParse for
			// parsing.
			saveFirstLineXMLToDatenpool(file.getInputStream(entry));
		} catch (IOException e) {
			logger.debug("Fehler beim Lesen einer Zip-Datei für das Speichern der ersten Zeile.", e);
		}
	}

	/**
	 * Liest die erste Zeile aus dem Stream und speichert sie im Datenpool.
	 * Bei einem Lesefehler wird null gespeichert.
	 * @param inputStream
	 */
	private void saveFirstLineXMLToDatenpool(InputStream inputStream) {
		// Stays null when reading fails or when the stream is empty, because readLine returns null
		// at end of stream.
		String firstline = null;
		try (BufferedReader brTest = new BufferedReader(new InputStreamReader(inputStream));) {
			firstline = brTest.readLine();
		} catch (IOException exception) {
			logger.debug("Fehler beim Lesen der ersten Zeile einer XML-Datei.", exception);
		}
		// Written even when null, so the value from an earlier parse is always replaced.
		DatenPool.getInstance().add("hardfoundFirstlineXML", firstline);
	}
	
	/**
	 * Eintieg in das Parsen einer ZIP-Datei
	 * @param file
	 * @param entry
	 * @throws XPMException
	 */
	public void doParse (ZipFile file, ZipEntry entry) throws XPMException
	{
		try
		{
			saveFirstLineXMLToDatenpool(file, entry);
			
			// An IOException from opening the entry becomes error code 51, not 30 or 60.
			doParse (file.getInputStream (entry));
		}
		catch (IOException ex)
		{
			throw new XPMException (ex.getMessage(),
									51);
		}
	}

	/**
	 * Einstiegspunkt doParse() in das Parsen einer InputStream
	 * @param inputStream
	 * @throws XPMException
	 */
	public void doParse (InputStream inputStream) throws XPMException
	{
		String encoding = DatenPool.getInstance().getString("FileEncoding");
		if(encoding == null || encoding.isEmpty()) {
			encoding = "ISO-8859-15";
		}
		
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, encoding);
		} catch (UnsupportedEncodingException e) {
			logger.error("Es konnte der Datei kein Encoding: " + encoding + " übergeben werden.", e);
		}
		doParse (new InputSource(inputStreamReader));
	}

	
	/**
	 * Anstossen des Parsen
	 * @param inputSource
	 * @throws XPMException
	 */
	public void doParse( final InputSource inputSource) throws XPMException
	{
		try
		{
			// FileChannel der Eingabe, sofern vorhanden, im Datenpool ablegen
			if (inputSource.getByteStream() instanceof FileInputStream) {
				// Stores the channel under cFILE_CHANNEL for other code. If no channel is found,
				// an earlier entry stays in the pool.
				final FileChannel channel = ((FileInputStream) inputSource.getByteStream()).getChannel();
				DatenPool.getInstance().add(DatenPool.cFILE_CHANNEL, channel);
				
			} else {
				try {
					// The cast works only for a ParentXDTFileReader. A null or other character
					// stream throws here, is logged at debug level, and parsing goes on without a
					// channel.
					final ParentXDTFileReader reader = (ParentXDTFileReader) inputSource.getCharacterStream();
					final XDTInputStream inputStream = reader.getInputStream();
					if (inputStream instanceof XDTFileInputStream) {
						final FileChannel channel = ((XDTFileInputStream) inputStream).getChannel();
						DatenPool.getInstance().add(DatenPool.cFILE_CHANNEL, channel);
					}	
				} catch (Exception ex) {
					logger.debug(ex.getMessage(), ex);
				}
			}
			m_xmlReader.parse(inputSource);
		} catch (Exception ex) {
			throwException(ex);
		}
	}

	/**
	 * Hilfsmethode für alle doParse-Methoden. Wirft Exceptions weiter.
	 */
	public void throwException(Exception ex) throws XPMException
	{
		// If a SAXException wraps an XPMException, for example one raised in the handler, that
		// XPMException is thrown unwrapped. Code 77 returns normally, so the parse ends without an
		// error.
		if (ex instanceof SAXException) {
			Exception e = ((SAXException) ex).getException();
			if (e != null && e instanceof XPMException) {
				if (((XPMException)e).getErrorCode() == 77) {
					return;
				}
				throw (XPMException) e;
			}
			// Any other SAX error becomes code 60, with the exception class name after the fixed
			// message prefix.
			throw new XPMException (cPARSER_ERROR + ex.getClass().getName() + " " + ex.getMessage(),
									60);
		} else if (ex instanceof XPMException) {
			throw (XPMException) ex;
		} else {
			// Non-SAX exceptions keep the original as cause and also get code 60.
			throw new XPMException (ex,
									cPARSER_ERROR + ex.getClass().getName() + ": " + ex.getMessage(),
									60);
		}
	}

}
