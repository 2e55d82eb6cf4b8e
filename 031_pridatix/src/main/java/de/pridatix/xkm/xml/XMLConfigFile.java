/*
 * Reads a flat XML configuration into a map from lower-cased element name to trimmed element text,
 * and writes a fixed set of keys back out as XML. The SAX callbacks work as a chain: startElement
 * starts a fresh text buffer, characters fills it, and endElement stores it under the tag name.
 * Both getSchalter and setSchalter lower-case the key, so lookups ignore case. save writes the
 * required keys unconditionally, then the optional keys, each as an element or, when blank, as a
 * commented-out placeholder.
 */
package de.pridatix.xkm.xml;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLConfigFile extends DefaultHandler {
	
	/**
	 * Holds element-name to text pairs; keys are always stored lower-cased, so "Quelle" and
	 * "quelle" share one entry.
	 */
	private HashMap m_xmlProperties;
	/**
	 * Replaced at every opening tag, so it only collects the text that follows the most recent
	 * start tag.
	 */
	private StringBuffer	m_sBuffer;
	
	
	
	public XMLConfigFile() {
		m_xmlProperties = new HashMap();
	}
	
	
	/**
	 * The map is cleared first, so a parse that fails halfway leaves the entries read up to that
	 * point; any Throwable is printed and reported as false.
	 */
	public boolean load(String sFile) {
		m_xmlProperties.clear();
		DefaultHandler	dh = this;
		SAXParserFactory spf = SAXParserFactory.newInstance();
	    try {
		    // externe Entitaeten nicht aufloesen
		    spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		    spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		    SAXParser sp = spf.newSAXParser();
		    FileInputStream is = new FileInputStream( sFile );
	
		    sp.parse( is, dh );  
		}
	    catch(Throwable t) {
	    	System.out.println( t );
	    	return false ;
	    }
	    
	    return true;
	}
	
	
	
	/**
	 * Returns null when the key was never read or set; the key itself must not be null because it
	 * is lower-cased.
	 */
	public String getSchalter( String sKey ) {		
		return (String)m_xmlProperties.get( sKey.toLowerCase() );					
	}

	
	
	public void setSchalter( String sKey, String sValue ) {
		m_xmlProperties.put( sKey.toLowerCase(), sValue );					
	}
	
	
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		m_sBuffer = new StringBuffer(256);
	}


	/**
	 * Whitespace-only text is skipped, so an empty element keeps any earlier value; a repeated
	 * element with text overwrites the earlier one.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String	s = m_sBuffer.toString().trim();
		if (s.equals(""))
			return;
		m_xmlProperties.put( qName.toLowerCase(), s );
	}
	
	public void characters(char buf[], int offset, int len) throws SAXException {
		m_sBuffer.append(buf, offset, len);
	}
	
	
	/**
	 * A missing value becomes the literal text null through string concatenation, for example
	 * <quelle>null</quelle>.
	 */
	private void saveOblSchalter(FileWriter fw,String sSchalter) throws IOException {
		fw.write( " <"+sSchalter+">" + escapeXml( getSchalter( sSchalter ) ) + "</"+sSchalter+">\n" );
	}
	
	/**
	 * The ampersand is replaced first so the entities produced by the later replacements are not
	 * escaped again, for example "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String escapeXml(String s) {
		if (s == null)
			return s;
		return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
	}
	
	/**
	 * A value that is null or only whitespace counts as absent and is written as an empty,
	 * commented-out tag, so the file still shows the key.
	 */
	private void saveOptSchalter(FileWriter fw,String sSchalter) throws IOException {
		String	sValue = getSchalter( sSchalter);
		if ((sValue != null) && (sValue.trim().length() > 0))
			saveOblSchalter( fw, sSchalter );
		else
			fw.write( " <!-- <"+sSchalter+"/>"+"-->\n" );
	}

	
	private void saveOptSchalter(FileWriter fw, String sSchalter, String sSchalterName) throws IOException {
		String	sValue = getSchalter( sSchalter);
		if ((sValue != null) && (sValue.trim().length() > 0))
			saveOblSchalter( fw, sSchalter );
		else
			fw.write( " <!-- <"+sSchalter+"/>"+"-->\n" );
	}

	
	
	/**
	 * Only the keys listed below are written, in this fixed order, and any other map entries are
	 * dropped; the writer is closed in finally, and an error while closing is ignored.
	 */
	public boolean save( String sFile ) {
		FileWriter fw = null;;
		
		try {
			// The writer's charset matches the encoding named in the XML declaration written next,
			// so the parser reads the bytes back as the same characters.
			fw = new FileWriter( sFile, StandardCharsets.ISO_8859_1 );
			
			fw.write( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" );
			fw.write( "<!-- automatisch erstellte Konfigurationsdatei -->\n" );
			fw.write( "<Konfiguration>\n\n" );
			
			saveOblSchalter( fw, "quelle" );
			saveOblSchalter( fw, "ausschuss" );
			saveOblSchalter( fw, "entschluesselt" );
			saveOblSchalter( fw, "verschluesselt" );
			saveOblSchalter( fw, "arbeitsmodus" );

			saveOptSchalter( fw, "bearbeitet_entschluesselung" );
			saveOptSchalter( fw, "bearbeitet_verschluesselung" );
			saveOptSchalter( fw, "temp" ); 
			saveOptSchalter( fw, "protokolldatei" ); 
			saveOptSchalter( fw, "system" );
			saveOptSchalter( fw, "schluesselpfad" );
			saveOptSchalter( fw, "schluesseldatei" );
			saveOptSchalter( fw, "protokollformat" );
			saveOptSchalter( fw, "diskette" );
			saveOptSchalter( fw, "paketgroesse" );
			saveOptSchalter( fw, "pruefinfo" );
			saveOptSchalter( fw, "konfigdialog" );
			saveOptSchalter( fw, "abrechnungskomprimierung" );
			
			fw.write( "\n</Konfiguration>\n" );
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		finally {
			if (fw != null) try {fw.close(); } catch (IOException e) {}
		}
		
		return true;
	}
	
}
