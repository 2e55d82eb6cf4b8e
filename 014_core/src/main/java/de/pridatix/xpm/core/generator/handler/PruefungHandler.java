/*
 * Builds a list of XMLPruefung checks from SAX events. One check is always under construction,
 * starting with the one made in the constructor. Nested tags create variables, classes, methods,
 * parameters and event blocks through that check and attach them when they end, choosing the owner
 * by the current area m_sBereich and the open-element flags. The pruefung end tag stores the check
 * and starts a fresh one.
 */
package de.pridatix.xpm.core.generator.handler;

import de.pridatix.xpm.core.generator.XMLPruefung;
import de.pridatix.xpm.core.parser.XMLHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PruefungHandler extends XMLHandler {
  private static final String cPRUEFUNG = "pruefung";

  private static final String cELEMENT_NAME = "element";
  private static final String cIMPORT = "import";
  private static final String cVARIABLEN_LISTE = "variablenliste";
  private static final String cVARIABLE = "variable";
  private static final String cTYP = "typ";
  private static final String cNAME = "name";
  private static final String cWERT = "wert";
  private static final String cRESET = "reset";
  private static final String cKLASSEN_LISTE = "klassenliste";
  private static final String cKLASSE = "klasse";
  private static final String cMETHODEN_LISTE = "methodenliste";
  private static final String cMETHODE = "methode";
  private static final String cPARAMETER = "parameter";
  private static final String cANWEISUNG = "anweisung";
  private static final String cSTART = "initialisieren";
  private static final String cENDE = "durchfuehren";
  private static final String cMELDUNG = "meldung";

  private static final String cVERSION = "version";

  private static final int cMAJOR_VERSION = 1;
  private static final int cMINOR_VERSION = 0;

  private final ArrayList<XMLPruefung> m_List;
  private XMLPruefung m_Pruefung;
  private XMLPruefung.Pruefung m_EventPruefung;
  private XMLPruefung.Variable m_Variable;
  private XMLPruefung.Klasse m_Klasse;
  private XMLPruefung.Methode m_Methode;
  private XMLPruefung.Parameter m_Parameter;
  private boolean m_bFound;

  /**
   * Last area tag opened; it is reset to variablenliste only at the end of a pruefung, not when
   * the area tag closes.
   */
  private String m_sBereich;
  private boolean m_bVariable;
  /**
   * True while a klassenliste is open; decides whether a finished method goes to the class or to
   * the check.
   */
  private boolean m_bKlasse;
  /**
   * True while a method is open, so name tags inside a method do not rename the class.
   */
  private boolean m_bMethode;

  public PruefungHandler() {
    m_List = new ArrayList<XMLPruefung>();
    m_sBereich = cVARIABLEN_LISTE;
    m_Pruefung = new XMLPruefung();
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts) {
    sValue_.delete();

    if (name.equalsIgnoreCase(cKLASSEN_LISTE)
        || name.equalsIgnoreCase(cMETHODEN_LISTE)
        || name.equalsIgnoreCase(cSTART)
        || name.equalsIgnoreCase(cENDE)
        || name.equalsIgnoreCase(cMELDUNG)) {
      m_sBereich = name;

      // Each event block is a new Pruefung from the current check, registered at once as its
      // start, end or message part. The same area later routes variables and anweisung texts to
      // it.
      if (name.equalsIgnoreCase(cSTART)) {
        m_EventPruefung = m_Pruefung.newPruefung();
        m_Pruefung.setStart(m_EventPruefung);

      } else if (name.equalsIgnoreCase(cENDE)) {
        m_EventPruefung = m_Pruefung.newPruefung();
        m_Pruefung.setEnde(m_EventPruefung);
      } else if (name.equalsIgnoreCase(cMELDUNG)) {
        m_EventPruefung = m_Pruefung.newPruefung();
        m_Pruefung.setMeldung(m_EventPruefung);

      } else if (name.equalsIgnoreCase(cKLASSEN_LISTE)) {
        m_bKlasse = true;
      }

    } else if (name.equalsIgnoreCase(cVARIABLE)) {
      m_bVariable = true;
      m_Variable = m_Pruefung.newVariable();

    } else if (name.equalsIgnoreCase(cKLASSE)) {
      m_Klasse = m_Pruefung.newKlasse();

    } else if (name.equalsIgnoreCase(cMETHODE)) {
      m_Methode = m_Pruefung.newMethode();
      m_bMethode = true;

    } else if (name.equalsIgnoreCase(cPARAMETER)) {
      // The parameter joins the current method at its start tag, so a parameter needs an open
      // methode.
      m_Parameter = m_Pruefung.newParameter();
      m_Methode.add(m_Parameter);
    }
  }

  @Override
  public void endElement(String uri, String name, String qName) throws SAXException {
    if (!m_bFound && name.equals(cVERSION)) {
      checkVersion(cMAJOR_VERSION, cMINOR_VERSION);
      m_bFound = true;

    } else if (name.equalsIgnoreCase(cPRUEFUNG)) {
      // Only the check is replaced; the class, method and event references keep pointing at the
      // old objects until their next start tags.
      m_List.add(m_Pruefung);
      m_Pruefung = new XMLPruefung();
      m_sBereich = cVARIABLEN_LISTE;

    } else if (name.equalsIgnoreCase(cELEMENT_NAME)) {
      m_Pruefung.setElement(sValue_.toString());

    } else if (name.equalsIgnoreCase(cTYP)) {
      // For typ and name, an open variable takes precedence, then an open parameter (cleared at
      // its end tag), then the method. For name, the class comes before the method, but only in
      // klassenliste and outside an open method.
      if (m_bVariable) {
        m_Variable.setTyp(sValue_.toString());
      } else if (m_Parameter != null) {
        m_Parameter.setTyp(sValue_.toString());
      } else {
        m_Methode.setTyp(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cNAME)) {
      if (m_bVariable) {
        m_Variable.setName(sValue_.toString());
      } else if (m_Parameter != null) {
        m_Parameter.setName(sValue_.toString());
      } else if (m_sBereich.equalsIgnoreCase(cKLASSEN_LISTE) && !m_bMethode) {
        m_Klasse.setName(sValue_.toString());
      } else {
        m_Methode.setName(sValue_.toString());
      }

    } else if (name.equalsIgnoreCase(cWERT)) {
      // wert and reset need an open variable, because m_Variable is null after a variable end tag.
      m_Variable.setWert(sValue_.toString());

    } else if (name.equalsIgnoreCase(cRESET)) {
      m_Variable.setReset(sValue_.toString());

    } else if (name.equalsIgnoreCase(cVARIABLE)) {
      // The owner follows the area, not the nesting: a variable in a method inside klassenliste
      // still goes to the class, since the area stays klassenliste.
      m_bVariable = false;
      if (m_Variable != null) {
        if (m_sBereich.equalsIgnoreCase(cMETHODEN_LISTE)) {
          m_Methode.add(m_Variable);
        } else if (m_sBereich.equalsIgnoreCase(cKLASSEN_LISTE)) {
          m_Klasse.add(m_Variable);
        } else if (m_sBereich.equalsIgnoreCase(cSTART)
            || m_sBereich.equalsIgnoreCase(cENDE)
            || m_sBereich.equalsIgnoreCase(cMELDUNG)) {
          m_EventPruefung.add(m_Variable);
        } else {
          m_Pruefung.add(m_Variable);
        }

        m_Variable = null;
      }

    } else if (name.equalsIgnoreCase(cKLASSEN_LISTE)) {
      m_bKlasse = false;

    } else if (name.equalsIgnoreCase(cKLASSE)) {
      m_Pruefung.add(m_Klasse);

    } else if (name.equalsIgnoreCase(cMETHODE)) {
      // m_bKlasse is cleared only at the klassenliste end tag, so methods after it go to the
      // check.
      m_bMethode = false;
      if (m_bKlasse) {
        m_Klasse.add(m_Methode);
      } else {
        m_Pruefung.add(m_Methode);
      }
    } else if (name.equalsIgnoreCase(cPARAMETER)) {
      m_Parameter = null;

    } else if (name.equalsIgnoreCase(cANWEISUNG)) {
      // Statements outside methodenliste go to the current event block, so an initialisieren,
      // durchfuehren or meldung area must have been opened before them.
      if (m_sBereich.equalsIgnoreCase(cMETHODEN_LISTE)) {
        m_Methode.add(sValue_.toString());
      } else {
        m_EventPruefung.add(sValue_.toString());
      }
    } else if (name.equalsIgnoreCase(cIMPORT)) {
      m_Pruefung.add(sValue_.toString());
    }
  }

  /**
   * Returns the handler's own list, not a copy; a check appears in it only once its pruefung end
   * tag is seen.
   */
  public ArrayList<XMLPruefung> getObjectArray() {
    return m_List;
  }
}
