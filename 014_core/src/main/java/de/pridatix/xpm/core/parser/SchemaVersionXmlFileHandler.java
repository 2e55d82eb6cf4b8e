/*
 * Walks the element tree keeping the current slash-separated path of local names in the inherited
 * m_sXPath buffer, and captures the V attribute of the element whose path equals VERSION_XPATH;
 * getSchemaVersion returns that value once parsing is done.
 */
package de.pridatix.xpm.core.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaVersionXmlFileHandler extends XMLFileHandler {

  private final String VERSION_XPATH =
          "/levelone/clinical_document_header/local_header/sciphox-ssu/Software/Software/SoftwareVersion";


  /** der aktuelle XPATH */
  protected String xPath_;

  /**
   * Stays null if no element matches the path or the matching element has no V attribute; a later
   * match overwrites an earlier one.
   */
  private String version = null;

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
   * java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  public void startElement( final String uri, final String name, final String qName,
                            final Attributes atts ) throws SAXException {
    m_sValue.delete();
    xPath_ = m_sXPath.append( '/' ).append( name ).toString();

    if (xPath_ .equals(VERSION_XPATH )) {
      version = atts.getValue("V");
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
   * java.lang.String, java.lang.String)
   */
  @Override
  public void endElement( final String uri, final String name, final String qName )
          throws SAXException {
    // XML-Zweig loeschen, bzw. zum Parent wechseln
    m_sXPath.delete( m_sXPath.length() - name.length() - 1, m_sXPath.length() );
    // Cutting name length plus one characters drops the last step, so ending b turns /a/b back
    // into /a.
    xPath_ = m_sXPath.toString();
  }

  public String getSchemaVersion() {
    return version ;
  }
}
