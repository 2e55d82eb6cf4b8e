/*
 * Parses a file of work-mode definitions into a list of ExternerArbeitsmodus objects. Each
 * arbeitsmodus start tag creates a new object, its child elements name, typ and schluessel fill
 * that object's fields, and its end tag adds it to the list. Validation problems found in the
 * callbacks are stored as a message instead of being thrown, so parsing runs to the end and load
 * throws afterwards. The Schalter is used only to name the file in error messages.
 */
package de.pridatix.xkm.xml;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.ExternerArbeitsmodus;
import de.pridatix.xkm.krypto.KryptTyp;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLExterneArbeitsmodi extends DefaultHandler {

	/**
	 * ExternerArbeitsmodus objects in document order; getProperties hands out this same list.
	 */
	private ArrayList			m_xmlProperties;
	private StringBuffer		m_sBuffer;
	private ExternerArbeitsmodus	m_externerArbeitsmodus;
	/**
	 * Last validation error seen during a parse; a later error overwrites an earlier one, and load
	 * resets it to null.
	 */
	private String				m_sException;
	private Schalter			m_Schalter;
	
	
	public XMLExterneArbeitsmodi( Schalter schalter ) {
		m_Schalter = schalter;
		m_xmlProperties = new ArrayList();
	}
	
	
	public ArrayList getProperties() {
		return m_xmlProperties;
	}
	
	
	public void load( String sFile ) throws XKMException {
		if (sFile != null) {
			// The default path skips the existence check, so if it is missing the failure shows up
			// as a parse error, not as "nicht gefunden".
			if (!"Konfig/schluessel.xml".equals(sFile)) {
				File file = new File(sFile);
				if (file.isFile() == false) {
					throw new XKMException (3, "Datei f\u00fcr benutzerdefinierte Schl\u00fcsselerweiterungen '" + sFile + "' nicht gefunden" );
				}
			}
			
		}
			
		// The list is cleared only after the existence check, so a missing file throws while the
		// previous list stays intact.
		m_xmlProperties.clear();
		m_sException = null;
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
	    	throw new XKMException (3, "Fehler beim Parsen der Datei " + sFile );
	    }
	    
	    // Errors recorded by endElement are turned into an exception here, after the whole
	    // document has been read.
	    if (m_sException != null) {
	    	throw new XKMException(3, m_sException );
	    }
	}
	
	
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		m_sBuffer = new StringBuffer(256);
		
		if (qName.toLowerCase().equals("arbeitsmodus"))
			m_externerArbeitsmodus = new ExternerArbeitsmodus();
	}


	public void endElement(String uri, String localName, String qName) throws SAXException {

		// Container tags are handled before the buffer is read, because their buffer holds child
		// text, not a value of their own.
		if (qName.toLowerCase().equals("arbeitsmodus")) {
			m_xmlProperties.add( m_externerArbeitsmodus );
			return;
		}
		
		if (qName.toLowerCase().equals("arbeitsmodi")) {
			return;
		}
		
		String	s = m_sBuffer.toString().trim();
		if (s.equals(""))
			return;
		
		// The current mode is not in the list yet, so it is compared only with earlier modes; the
		// comparison ignores case, so "Test" and "TEST" clash.
		if (qName.toLowerCase().equals("name")) {
			m_externerArbeitsmodus.sName = s;
			for (int i = 0; i < m_xmlProperties.size(); i++) {
				ExternerArbeitsmodus ea = (ExternerArbeitsmodus)m_xmlProperties.get( i );
				if (ea.sName.toLowerCase().equals(s.toLowerCase()) ) { 
					m_sException = "Doppelte bezeichnete Arbeitsmodi in Datei '"
								+ m_Schalter.getExternModiDatei() + "'";
				}
			}
			return;
		}
		
		// Accepted values ignore case; an invalid value records an error and leaves nTyp
		// unchanged.
		if (qName.toLowerCase().equals("typ")) {
			if ((s.toLowerCase().equals("verschluesselung") == false) && (s.toLowerCase().equals("entschluesselung") == false)) {
				m_sException = "Ung\u00fcltiger Wert zu Element 'typ'";
				return;
			}
			else m_externerArbeitsmodus.nTyp = s.toLowerCase().equals("verschluesselung") ? KryptTyp.Verschluesselung : KryptTyp.Entschluesselung;
			return;
		}
		
		if (qName.toLowerCase().equals("schluessel")) {
			m_externerArbeitsmodus.sSchluessel = s;
			return;
		}
		
		// Reached only by an element with non-blank text that is not one of the names above; an
		// unknown empty element passes because of the blank check.
		m_sException = "Unbekanntes Element '" + s + "'in Datei '" + m_Schalter.getExternModiDatei() + "'";
	}
	
	
	public void characters(char buf[], int offset, int len) throws SAXException {
		m_sBuffer.append(buf, offset, len);
	}

}
