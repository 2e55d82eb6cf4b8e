/*
 * Turns SAX events into a list of Meldung objects. A meldung start tag creates a fresh object,
 * child end tags fill its fields from the inherited text buffer sValue_ (cleared at every start
 * tag), and the meldung end tag appends the object to the list. Unlike some sibling handlers, all
 * tag names here are matched case-sensitively.
 */
package de.pridatix.xpm.core.generator.handler;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.parser.XMLHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MeldungHandler extends XMLHandler {
  private static final String cMELDUNG = "meldung";
  private static final String cNUMMER = "nummer";
  private static final String cTYP = "typ";
  private static final String cTEXT = "text";
  private static final String cAUSGABE = "ausgabeart";
  private static final String cMAX_COUNT = "maxcount";
  private static final String cZEILEN_NR = "zeilennr";

  private static final String cVERSION = "version";

  private static final int cMAJOR_VERSION = 1;
  private static final int cMINOR_VERSION = 0;

  private final ArrayList<Meldung> m_List;
  private Meldung meldung_;
  private boolean bFound_ = false;

  public MeldungHandler() {
    m_List = new ArrayList<Meldung>();
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts) {
    sValue_.delete();
    if (name.equals(cMELDUNG)) {
      meldung_ = new Meldung();
    }
  }

  @Override
  public void endElement(String uri, String name, String qName) throws SAXException {
    // The version check runs only once; a second version end tag matches no branch.
    if (!bFound_ && name.equals(cVERSION)) {
      checkVersion(cMAJOR_VERSION, cMINOR_VERSION);
      bFound_ = true;

    } else if (name.equals(cMELDUNG)) {
      m_List.add(meldung_);

    } else if (name.equals(cNUMMER)) {
      meldung_.setNummer(sValue_.toString());

    } else if (name.equals(cTYP)) {
      meldung_.setTyp(sValue_.toString());

    } else if (name.equals(cTEXT)) {
      // Each text end tag appends its content plus a space to what the message already holds, so
      // text tags "A" and "B" add "A B " to the existing text.
      meldung_.setText(meldung_.getText() + sValue_.toString() + " ");

    } else if (name.equals(cAUSGABE)) {
      meldung_.setAusgabe(sValue_.toString());

    } else if (name.equals(cMAX_COUNT)) {
      meldung_.setMaxCount(sValue_.toString());

    } else if (name.equals(cZEILEN_NR)) {
      // Only "ja", in any letter case, gives true; any other value, including an empty one, gives
      // false.
      meldung_.setZeilenNr(sValue_.toString().equalsIgnoreCase("ja"));
    }
  }

  public ArrayList<Meldung> getObjectArray() {
    return m_List;
  }
}
