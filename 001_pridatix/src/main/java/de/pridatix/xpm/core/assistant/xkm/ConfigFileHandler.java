package de.pridatix.xpm.core.assistant.xkm;

import de.pridatix.xpm.core.parser.XMLFileHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * XML-Document-Parser Handler zur Verarbeitung der Konfigurationsdatei.
 */
public class ConfigFileHandler extends XMLFileHandler {
  private final ConfigFile m_ConfigFile;

  public ConfigFileHandler(ConfigFile config) {
    m_ConfigFile = config;
  }

  /**
   * Clears the collected character data, so each end tag sees only the text gathered since the
   * last start tag.
   */
  public void
  startElement(String  uri,
               String  name,
               String  qName,
               final Attributes attrs)
  {
    // Vorbereitung fuer Sammlung der Character-Daten
    m_sValue.delete();
  }

  /**
   * Verarbeiten der Endtags: ein nicht leerer Tag-Inhalt wird (nach Ersetzung
   * von %-Variablen) unter dem Tag-Namen in die Konfiguration uebernommen.
   */
  public void
  endElement(String uri,
             String localName,
             String qName)
  throws SAXParseException
  {
    // Empty elements are skipped, so defaults set in ConfigFile survive. The tag's localName
    // becomes the configuration key.
    if (m_sValue.length() > 0) {
      // replaceVar is only called when the text contains '%'.
      if (m_sValue.indexOf("%") != -1) {
        replaceVar();
      }
      m_ConfigFile.addData(localName, m_sValue.toString());
    }
  }
}
