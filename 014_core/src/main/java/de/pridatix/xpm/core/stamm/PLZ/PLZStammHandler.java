package de.pridatix.xpm.core.stamm.PLZ;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PLZStammHandler extends XMLHandler
{
	/**
	 * The record s2150 is the only one that gets a new object per occurrence, holding fields 0150,
	 * 3116 and 3117; all other fields go into the single SatzPLZ0.
	 */
	private static final int cSATZ_2150_HASH = "s2150".hashCode();

	private StammDaten 	m_Xdtdata;
	private SatzPLZ0	m_SatzPLZ0;
	private Satz2150	m_Satz2150;

	protected SimpleXDTXML	m_XdtFeld;
	
	/**
	 * Konstruktor
	 * 
	 * @param xdtdata
	 */
	public PLZStammHandler(StammDaten xdtdata)
	{
		super();
		m_Xdtdata  	   = xdtdata;
		m_XdtFeld 	   = new SimpleXDTXML();
		
		// Registered with the container up front, so it exists even if the file has no PLZ0
		// fields.
		m_SatzPLZ0 = new SatzPLZ0();
		m_Xdtdata.setSatzPLZ0(m_SatzPLZ0);
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts)
	{
		// The text buffer is cleared at every start tag, so it holds only the content of the
		// innermost element.
		sValue_.delete();

		m_XdtFeld.init(name);
		
		// beim Satz 2150 neues Objekt anlegen
		if (m_XdtFeld.getTyp() == 's')
		{	
			int nHash = name.hashCode();
			
			if (nHash == cSATZ_2150_HASH)
			{
				m_Satz2150 = new Satz2150();
			}
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException
	{
		m_XdtFeld.init(name);

		if (m_XdtFeld.getTyp() == 'f')
		{
			// Only field elements (type 'f') are evaluated; record elements ('s') are handled in
			// startElement.
			switch (m_XdtFeld.getFeldKennung())
        	{
        		case 150:
        			// Field 0150 stores the record under its value (3116 and 3117 may still follow,
        			// the same object is stored); it relies on an s2150 start tag coming first,
        			// otherwise m_Satz2150 is null.
        			m_Satz2150.setFeld0150(sValue_.toString());
        			m_Xdtdata.add(m_Satz2150);
        			break;

        		case 3116:
        			m_Satz2150.setFeld3116(sValue_.toString());
        			break;

        		case 3117:
        			m_Satz2150.setFeld3117(sValue_.toString());
        			break;

        		case 9103:
         			m_SatzPLZ0.setFeld9103(sValue_.toString());
         			break;

         		case 9106:
         			m_SatzPLZ0.setFeld9106(sValue_.toString());
         			break;

         		case 9111:
         			m_SatzPLZ0.setFeld9111(sValue_.toString());
         			break;

         		case 9212:
         			m_SatzPLZ0.setFeld9212(sValue_.toString());
         			break;

        		default:
        	    	break;
        	}
		}
	}
}
