/*
 * Loads, queries and saves the list of internal work modes as InternerArbeitsmodus objects.
 * Parsing follows the same SAX pattern: a new object at each arbeitsmodus start tag, fields filled
 * from its children, and the object added at the end tag. Validation errors are stored and thrown
 * after parsing. load(String) remembers the path that save() later rewrites, and saveModus writes
 * each field in a form that endElement reads back to the same value.
 */
package de.pridatix.xkm.xml;

import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.InternerArbeitsmodus;
import de.pridatix.xkm.krypto.KryptTyp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLInterneArbeitsmodi extends DefaultHandler {

	/**
	 * Modes in document order; public, so callers read and change it directly.
	 */
	public ArrayList					m_xmlProperties;
	private InternerArbeitsmodus	m_internerArbeitsmodus;
	private String					m_sException;
	private StringBuffer			m_sBuffer;
	/**
	 * Set only by load(String) and used as the target of save().
	 */
	private String					m_sFile;
	

	public XMLInterneArbeitsmodi() {
		m_xmlProperties = new ArrayList();
	}
	
	
	/**
	 * Every failure is reported with the fixed name schluesselintern.xml, whatever stream was
	 * passed in.
	 */
	public void load( InputStream fis ) throws XKMException {
		m_xmlProperties.clear();
		m_sException = null;
		DefaultHandler	dh = this;
		SAXParserFactory spf = SAXParserFactory.newInstance();
	    try {
		    // externe Entitaeten nicht aufloesen
		    spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		    spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		    SAXParser sp = spf.newSAXParser();
	
		    sp.parse( fis, dh );  
		}
	    catch(Throwable t) {
	    	throw new XKMException (3, "Fehler beim Parsen der Datei schluesselintern.xml" );
	    }
	    
	    if (m_sException != null) {
	    	throw new XKMException(3, m_sException );
	    }
	}
	
	
	
	/**
	 * The path is stored before the file is opened; if the file is missing, only a stack trace is
	 * printed, no exception reaches the caller, and the list keeps its previous contents.
	 */
	public void load( String sFile ) throws XKMException {
		m_sFile = sFile;
		
		try {
			load( new FileInputStream(sFile) );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		m_sBuffer = new StringBuffer(256);
		
		if (qName.toLowerCase().equals("arbeitsmodus"))
			m_internerArbeitsmodus = new InternerArbeitsmodus();
	}


	public void endElement(String uri, String localName, String qName) throws SAXException {

		if (qName.toLowerCase().equals("arbeitsmodus")) {
			m_xmlProperties.add( m_internerArbeitsmodus );
			return;
		}
		
		if (qName.toLowerCase().equals("arbeitsmodi")) {
			return;
		}
		
		String	s = m_sBuffer.toString().trim();
		if (s.equals(""))
			return;
		
		if (qName.toLowerCase().equals("name")) {
			m_internerArbeitsmodus.sName = s;
			for (int i = 0; i < m_xmlProperties.size(); i++) {
				InternerArbeitsmodus ia = (InternerArbeitsmodus)m_xmlProperties.get( i );
				if (ia.sName.toLowerCase().equals(s.toLowerCase()) ) { 
					m_sException = "Doppelte bezeichnete Arbeitsmodi in Datei '" + "schluesselintern.xml" + "'";
				}
			}
			return;
		}
		
		if (qName.toLowerCase().equals("typ")) {
			if ((s.toLowerCase().equals("verschluesselung") == false) && (s.toLowerCase().equals("entschluesselung") == false)) {
				m_sException = "Ung\u00fcltiger Wert zu Element 'typ'";
				return;
			}
			else m_internerArbeitsmodus.nTyp = s.toLowerCase().equals("verschluesselung") ? KryptTyp.Verschluesselung : KryptTyp.Entschluesselung;
			return;
		}
		
		if (qName.toLowerCase().equals("schluessel")) {
			// A single key stays in sSchluessel. When a second key arrives, the first one moves
			// into schluesselBund and sSchluessel is cleared, and later keys are appended. For
			// keys A, B, C the result is sSchluessel null and schluesselBund [A, B, C].
			if ((m_internerArbeitsmodus.sSchluessel == null) && (m_internerArbeitsmodus.schluesselBund == null)) { // erster Schluesselname oder nur ein Schluesselname
				m_internerArbeitsmodus.sSchluessel = s;
			}
			else {
				if (m_internerArbeitsmodus.schluesselBund == null) { // wurde eben gelesen
					m_internerArbeitsmodus.schluesselBund = new ArrayList();
					m_internerArbeitsmodus.schluesselBund.add(m_internerArbeitsmodus.sSchluessel);		// Vorarbeit
					m_internerArbeitsmodus.sSchluessel = null;
				}
				m_internerArbeitsmodus.schluesselBund.add(s);
			}
			return;
		}
		
		// A non-numeric value throws NumberFormatException out of the callback; load catches it
		// and reports it as a general parse error.
		if (qName.toLowerCase().equals("index")) {
			m_internerArbeitsmodus.nLfdNr = Integer.parseInt(s);
			return;
		}
		
		if (qName.toLowerCase().equals("partnerindex")) {
			m_internerArbeitsmodus.nPartnerIndex = Integer.parseInt(s);
			return;
		}
		
		// The literal text null stands for a missing suffix, matching how saveModus writes a null
		// suffix.
		if (qName.toLowerCase().equals("suffix")) {
			m_internerArbeitsmodus.sSuffix = s.equals("null") ? null : s;
			return;
		}
		
		if (qName.toLowerCase().equals("systempfad")) {
			if ((s.toLowerCase().equals("true") == false) && (s.toLowerCase().equals("false") == false)) {
				m_sException = "Ung\u00fcltiger Wert zu Element 'systempfad'";
				return;
			}
			else m_internerArbeitsmodus.bSystempfad = s.equals("true");
			return;
		}
		
		// Not validated: any text other than exactly "true" gives false.
		if (qName.toLowerCase().equals("benutzermodus")) {
			m_internerArbeitsmodus.bBenutzermodus = s.equals("true");
			return;
		}

		
		// Reached only by an element with non-blank text that is not a known field name.
		m_sException = "Unbekanntes Element '" + s + "'in Datei '" + "schluesselintern.xml" + "'";
	}
	
	
	public void characters(char buf[], int offset, int len) throws SAXException {
		m_sBuffer.append(buf, offset, len);
	}
	
	
	/**
	 * Linear search that returns true if any loaded mode has nLfdNr equal to nIndex.
	 */
	public boolean memberOf(int nIndex) {
		for (int i = 0; i < m_xmlProperties.size(); i++) {
			InternerArbeitsmodus ia = (InternerArbeitsmodus)m_xmlProperties.get( i );
			if (ia.nLfdNr == nIndex)
				return true;
		}
		return false;
	}


	/**
	 * Returns true as soon as one mode has bBenutzermodus set, and false for an empty list.
	 */
	public boolean enthaeltBenutzermodus() {
		for (int i = 0; i < m_xmlProperties.size(); i++) {
			InternerArbeitsmodus ia = (InternerArbeitsmodus)m_xmlProperties.get( i );
			if (ia.bBenutzermodus == true)
				return true;
		}
		return false;
	}


	/**
	 * Writes a mode's values without XML escaping, in a fixed order. A single key is written from
	 * sSchluessel, otherwise one schluessel element for each entry in schluesselBund, so reading
	 * the file rebuilds the same structure.
	 */
	private void saveModus(FileWriter fw, InternerArbeitsmodus ia) throws IOException {
		fw.write("   <arbeitsmodus>\n");

		fw.write("      <index>"); 
		fw.write(Integer.toString(ia.nLfdNr));
		fw.write("</index>\n");

		fw.write("      <partnerindex>"); 
		fw.write(Integer.toString(ia.nPartnerIndex));
		fw.write("</partnerindex>\n");

		fw.write("      <typ>"); 
		if (ia.nTyp == KryptTyp.Verschluesselung) fw.write("verschluesselung");
		else 
			if (ia.nTyp == KryptTyp.Entschluesselung) fw.write("entschluesselung");
		fw.write("</typ>\n");
		
		fw.write("      <name>"); fw.write(ia.sName); fw.write("</name>\n");

		if (ia.sSchluessel != null) {
			fw.write("      <schluessel>"); fw.write(ia.sSchluessel); fw.write("</schluessel>\n");
		}
		else
			if (ia.schluesselBund != null) {
				for (String s : ia.schluesselBund) {
					fw.write("      <schluessel>"); fw.write(s); fw.write("</schluessel>\n");
				}
			}

		fw.write("      <suffix>"); fw.write((ia.sSuffix == null) ? "null" : ia.sSuffix); fw.write("</suffix>\n");

		fw.write("      <systempfad>"); fw.write(ia.bSystempfad ? "true" : "false"); fw.write("</systempfad>\n");
		
		fw.write("      <benutzermodus>"); fw.write(ia.bBenutzermodus ? "true" : "false"); fw.write("</benutzermodus>\n");
		
		fw.write("   </arbeitsmodus>\n\n");
	}
	
	
	/**
	 * Rewrites the whole file at the remembered path, with every mode in list order, in ISO-8859-1
	 * to match the declaration written first.
	 */
	public boolean save() {
		FileWriter fw = null;;
		
		try {
			fw = new FileWriter( m_sFile, StandardCharsets.ISO_8859_1 );
			
			fw.write( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" );

			fw.write( "<arbeitsmodi>\n\n" );
			
			for (int i = 0; i < m_xmlProperties.size(); i++) {
				InternerArbeitsmodus ia = (InternerArbeitsmodus)m_xmlProperties.get( i );
				saveModus(fw, ia);
			}
			
			fw.write( "</arbeitsmodi>\n" );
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
