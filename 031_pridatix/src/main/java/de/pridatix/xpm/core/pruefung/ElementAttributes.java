/*
 * Keeps a private copy of SAX attributes in one flat array, each local name at index 2i and its
 * value at 2i+1. Lookups scan the names linearly; length decides how many pairs are live.
 */
package de.pridatix.xpm.core.pruefung;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * Speichert die Attribute eines Elements als Name/Wert-Paare.
 *
 */
public final class ElementAttributes implements Serializable {
  /** serialVersionUID */
private static final long serialVersionUID = 207L;

  private int length;
  private String data [];

  public ElementAttributes() {
    length = 0;
    data = null;
  }

  public ElementAttributes(Attributes atts) {
    setAttributes(atts);
  }

  public int getLength() {
    return length;
  }

  public String getValue(int index) {
    if (index >= 0 && index < length) {
      return data[index*2+1];
    } else {
      return null;
    }
  }

  public int getIndex(String qName)
  {
    // Steps over name slots only and returns the pair index, so a match at data[4] gives 2.
    int max = length * 2;
    for (int i = 0; i < max; i += 2) {
        if (data[i].equals(qName)) {
            return i / 2;
        }
    }
    return -1;
  }

  public String getValue(String qName)
  {
    int max = length * 2;
    for (int i = 0; i < max; i += 2) {
        if (data[i].equals(qName)) {
            return data[i+1];
        }
    }
    return null;
  }

  public void clear() {
    if (data != null) {
        for (int i = 0; i < (length * 2); i++)
            data[i] = null;
    }
    length = 0;
  }

  public void setAttributes(Attributes atts)
  {
    // Clearing first drops references to the old values; with zero new attributes the old array
    // stays, but length 0 hides it.
    clear();

    length = atts.getLength();
    if (length > 0) {
        data = new String[length*2];
        for (int i = 0; i < length; i++) {
            // The local name is stored, so a lookup must pass the local name, not a prefixed one.
            data[i*2] = atts.getLocalName(i);
            data[i*2+1] = atts.getValue (i);
        }
    }
  }
}
