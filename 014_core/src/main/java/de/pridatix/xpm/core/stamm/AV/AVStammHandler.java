/*
 * Reads Artverzeichnis master data from SAX events into StammDaten. The constructor creates the
 * AVS0 and AVS9 records and hands them over at once, so they exist even when the document has none
 * of their fields. Each start tag clears the text buffer sValue_, and each end tag classifies the
 * element name through a shared SimpleXDTXML. For field elements ('f'), the field number decides
 * whether the collected text goes into the number set or into an AVS0 field.
 */
package de.pridatix.xpm.core.stamm.AV;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler zum Erzeugen der Artverzeichnis-Stammdaten aus dem xml-Dokument.
 *
 */
public final class AVStammHandler extends XMLHandler {
  
  /**
   * Static, so every handler instance shares this one object, which is reinitialised with each end
   * tag's name.
   */
  private static SimpleXDTXML xdtFeld_ = new SimpleXDTXML();
  
	private StammDaten xdtData_;
	private SatzAVS0 satzAVS0_;
	private SatzAVS9 satzAVS9_;
  
  /**
   * Erzeugt den Handler.
   * 
   * @param xdtdata - Einlesekontext
   */
  public AVStammHandler(StammDaten xdtdata) {
		xdtData_ = xdtdata;
		satzAVS0_ = new SatzAVS0();
		xdtData_.setSatzAVS0(satzAVS0_);
		satzAVS9_ = new SatzAVS9();
		xdtData_.setSatzAVS9(satzAVS9_);
	}

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.parser.XMLHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  public void startElement(String uri,String name,String qName,Attributes atts) {
    sValue_.delete();
  }

  /* (non-Javadoc)
   * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void endElement(String uri,String name,String qName) throws SAXException {  
    xdtFeld_.init(name);
    if (xdtFeld_.getTyp() == 'f') {    
      switch (xdtFeld_.getFeldKennung()) {
  
      // Values from fields 201 and 200 go into the same set, so a lookup cannot tell which field a
      // number came from, and duplicates collapse.
      case 201:  // Artverzeichnis-Nr
        xdtData_.add(sValue_.toString());
        break;
      case 200:  // Arznei- und HMG-Nr
        xdtData_.add(sValue_.toString());
        break;
      // Satz AVS0
      case 9103: // AV-Version
        satzAVS0_.setFeld9103(sValue_.toString());
        break;
      case 9106: // AV-Zeitraum Beginn
        satzAVS0_.setFeld9106(sValue_.toString());
        break;
      case 9222: // AV-Zeitraum Ende
        satzAVS0_.setFeld9222(sValue_.toString());
        break;
      case 9111: // AV-Gueltigkeit
        satzAVS0_.setFeld9111(sValue_.toString());
        break;
      case 9212: // AV-Name intern
        satzAVS0_.setFeld9212(sValue_.toString());
      break;
      default:
        break;
      }
    }
  }
 
}
