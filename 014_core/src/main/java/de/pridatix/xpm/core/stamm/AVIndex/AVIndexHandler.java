package de.pridatix.xpm.core.stamm.AVIndex;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.stamm.AV.SatzAVS0;
import de.pridatix.xpm.core.stamm.AV.SatzAVS9;
import de.pridatix.xpm.core.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;

/**
 * Handler zum Erzeugen der Artverzeichnis-Stammdaten aus dem xml-Dokument.
 *
 */
public final class AVIndexHandler extends XMLHandler {
  public static final String cSATZ_1450 = "s1450";
  private static final int cSATZ_1450_HASH = cSATZ_1450.hashCode();

  /**
   * Static and shared by all instances through init(), so concurrent parses interfere.
   */
  private static SimpleXDTXML m_XdtFeld = new SimpleXDTXML();

  private StammDaten m_Xdtdata;
  private SatzAVS0 m_SatzAVS0;
  private SatzAVS9 m_SatzAVS9;
  private Satz1450 m_Satz1450;

  /**
   * Erzeugt den Handler.
   *
   * @param xdtdata - Einlesekontext
   */
  public AVIndexHandler(StammDaten xdtdata) {
    m_Xdtdata = xdtdata;
    m_SatzAVS0 = new SatzAVS0();
    m_Xdtdata.setSatzAVS0(m_SatzAVS0);
    m_SatzAVS9 = new SatzAVS9();
    m_Xdtdata.setSatzAVS9(m_SatzAVS9);
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts) {
    sValue_.delete();
    m_XdtFeld.init(name);
    // A new 1450 record starts at each "s1450" record element; fields before the first one would
    // hit a null record.
    if (m_XdtFeld.getTyp() == 's') {
      if (name.hashCode() == cSATZ_1450_HASH) {
        m_Satz1450 = new Satz1450();
      }
    }
  }

  @Override
  public void endElement(String uri, String name, String qName) {
    m_XdtFeld.init(name);
    if (m_XdtFeld.getTyp() == 'f') {
      switch (m_XdtFeld.getFeldKennung()) {

      // Satz 1450
      case 201:  // Artverzeichnis-Nr: Index auf die Position des Satzes
        // During indexing only the file position per number is stored; the record's other fields
        // are read later on lookup through setElement.
        m_Xdtdata.add(sValue_.toString(), m_FilePosition.position(cSATZ_1450, name, sValue_.toString()));
        break;
      case 200:  // Arznei- und HMG-Nr
        m_Satz1450.addFeld0200(sValue_.toString());
        break;
      case 212:  // PZN
        // No break: a PZN value is also added to the 9901 list.
        m_Satz1450.addFeld0212(sValue_.toString());

      // z.B. /xmlwahl/s1450/f9901 z.B. Rezeptur; MTD
      case 9901:
        m_Satz1450.addFeld9901(sValue_.toString());
        break;

      // Satz AVS0
      case 9103: // AV-Version
        m_SatzAVS0.setFeld9103(sValue_.toString());
        break;
      case 9106: // AV-Zeitraum Beginn
        m_SatzAVS0.setFeld9106(sValue_.toString());
        break;
      case 9222: // AV-Zeitraum Ende
        m_SatzAVS0.setFeld9222(sValue_.toString());
        break;
      case 9111: // AV-Gueltigkeit
        m_SatzAVS0.setFeld9111(sValue_.toString());
        break;
      case 9212: // AV-Name intern
        m_SatzAVS0.setFeld9212(sValue_.toString());
      break;
      default:
        break;
      }
    }
  }


  /**
   * Used when a single 1450 record is reread from its stored position; the AVS0 header fields are
   * ignored here.
   */
  public void setElement(Satz1450 satz1450,String name, String value) {
    m_XdtFeld.init(name);
    if (m_XdtFeld.getTyp() == 'f') {
      switch (m_XdtFeld.getFeldKennung()) {

      // Satz 1450
      case 201:  // Artverzeichnis-Nr
        satz1450.setFeld0201(value);
        break;
      case 200:  // Arznei- und HMG-Nr
        satz1450.addFeld0200(value);
        break;
      case 212:  // PZN
        // No break here either, so each PZN also ends up in feld9901.
        satz1450.addFeld0212(value);

      // z.B. /xmlwahl/s1450/f9901 z.B. Rezeptur; MTD
      case 9901:
        satz1450.addFeld9901(value);
        break;

      // Satz AVS0
      case 9103: // AV-Version
      case 9106: // AV-Zeitraum Beginn
      case 9222: // AV-Zeitraum Ende
      case 9111: // AV-Gueltigkeit
      case 9212: // AV-Name intern
      default:
        break;

      }
    }
  }

}
