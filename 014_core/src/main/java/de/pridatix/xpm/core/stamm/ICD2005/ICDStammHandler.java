/*
 * Reads ICD master data in xDT-XML form, where element names carry a record or field identifier
 * that SimpleXDTXML decodes. A record start of type 's' either creates a Satz2010 or the single
 * SatzICD0, or marks the record as one to skip. At a field end of type 'f', the text collected in
 * sValue_ goes to the matching setter by field number. Field 6001 also stores the current Satz2010
 * in StammDaten, so fields that end before it are set before the add.
 */
package de.pridatix.xpm.core.stamm.ICD2005;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX-EventHandler für die Parsierung von ICD-Stammdaten im xDT-XML-Format.
 */
public final class ICDStammHandler extends XMLHandler {
	
	private static final int cSATZ_ICD0_HASH = "sICD0".hashCode();
	private static final int cSATZ_2010_HASH = "s2010".hashCode();

	private StammDaten m_Xdtdata;

	protected SimpleXDTXML m_XdtFeld;
	/**
	 * True while inside an s2010 or sICD0 record; field ends outside these are ignored.
	 */
	protected boolean m_bValidSatz= false;

	private SatzICD0 m_SatzICD0;
	private Satz2010 m_Satz2010;

	
    /**
	  * @param xdtdata	Stammdaten, in die die gelesenen Sätze eingetragen werden
	  */
	public ICDStammHandler(StammDaten xdtdata){
		
		super();

		m_Xdtdata= xdtdata;
		m_XdtFeld= new SimpleXDTXML();
	}
	
	/**
	 * @see org.xml.sax.ContentHandler#startElement(String, String, String, Attributes)
	 */
	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		
		sValue_.delete();

		// Decodes the element name so getTyp and getFeldKennung describe this element.
		m_XdtFeld.init(name);

		if (m_XdtFeld.getTyp() == 's') {
			if (name.hashCode() == cSATZ_2010_HASH) {

				m_Satz2010 = new Satz2010();
				m_bValidSatz = true;
			}
			else if (name.hashCode() == cSATZ_ICD0_HASH) {
				
				m_SatzICD0 = new SatzICD0();
				// Registered with the data at once; later 91xx fields fill this same object.
				m_Xdtdata.setSatzICD0(m_SatzICD0);
				m_bValidSatz = true;
			}
			else
				m_bValidSatz = false;
		}
	}
		
	/**
	 * @see org.xml.sax.ContentHandler#endElement(String, String, String)
	 */
	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		
		// The name is decoded again because endElement has its own element name.
		m_XdtFeld.init(name);

		if (m_XdtFeld.getTyp() == 'f' && m_bValidSatz) {
			
			switch (m_XdtFeld.getFeldKennung()) {
				// sValue_ holds the text gathered since this field's start tag cleared it; field
				// numbers without a case are ignored.
				case    6001:	m_Satz2010.setFeld6001(sValue_.toString());
								// The record is handed over when its 6001 field ends.
								m_Xdtdata.add(m_Satz2010);
								break;
				case    6103:	m_Satz2010.setFeld6103(sValue_.toString());
								break;
				case    6126:	m_Satz2010.setFeld6126(sValue_.toString());
								break;
				case    6127:	m_Satz2010.setFeld6127(sValue_.toString());
								break;
				case    6128:	m_Satz2010.setFeld6128(sValue_.toString());
								break;
				case    6129:	m_Satz2010.setFeld6129(sValue_.toString());
								break;
				case    6130:	m_Satz2010.setFeld6130(sValue_.toString());
								break;
				case    6131:	m_Satz2010.setFeld6131(sValue_.toString());
								break;
				case    9103:	m_SatzICD0.setFeld9103(sValue_.toString());
								break;
				case    9106:	m_SatzICD0.setFeld9106(sValue_.toString());
								break;
				case    9111:	m_SatzICD0.setFeld9111(sValue_.toString());
								break;
				case    9120:	m_SatzICD0.setFeld9120(sValue_.toString());
								break;
				case    9212:	m_SatzICD0.setFeld9212(sValue_.toString());
								break;
			}
		}
	}
}
