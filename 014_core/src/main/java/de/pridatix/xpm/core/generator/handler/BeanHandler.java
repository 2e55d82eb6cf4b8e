/*
 * Collects BeanInfo entries from SAX events, where each start tag clears the inherited text buffer
 * sValue_ and each end tag reads it. An element end tag creates a new entry holding that text, and
 * a later java_klasse end tag sets the source path on that most recent entry, so java_klasse must
 * come after its element.
 */
package de.pridatix.xpm.core.generator.handler;

import de.pridatix.xpm.core.generator.BeanInfo;
import de.pridatix.xpm.core.parser.XMLHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BeanHandler extends XMLHandler {
  private static final String cELEMENT_NAME = "element";
  private static final String cSOURCE_CODE = "java_klasse";

  private static final String cVERSION = "version";

  private static final int cMAJOR_VERSION = 1;
  private static final int cMINOR_VERSION = 0;

  private boolean m_bFound;

  private final ArrayList<BeanInfo> m_List;
  private BeanInfo bean_;

  public BeanHandler() {
    m_List = new ArrayList<BeanInfo>();
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts) {
    sValue_.delete();
  }

  @Override
  public void endElement(String uri, String name, String qName) throws SAXException {
    // The version check runs only for the first version end tag; later ones fall through, match no
    // branch and are ignored.
    if (!m_bFound && name.equals(cVERSION)) {
      checkVersion(cMAJOR_VERSION, cMINOR_VERSION);
      m_bFound = true;

    } else if (name.equalsIgnoreCase(cELEMENT_NAME)) {
      bean_ = new BeanInfo();
      bean_.setElement(sValue_.toString());
      m_List.add(bean_);

    } else if (name.equalsIgnoreCase(cSOURCE_CODE)) {
      bean_.setSourceCodePath(sValue_.toString());
    }
  }

  public ArrayList<BeanInfo> getObjectArray() {
    return m_List;
  }
}
