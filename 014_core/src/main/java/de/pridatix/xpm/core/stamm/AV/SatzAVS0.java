/*
 * Holds the five AVS0 fields of the Artverzeichnis as plain strings, filled by the handler from
 * field numbers 9103, 9106, 9111, 9212 and 9222.
 */
package de.pridatix.xpm.core.stamm.AV;

import java.io.Serializable;

/**
 * Satzbeschreibung für die Stammdaten - Satz AVS0. 
 *
 */
public class SatzAVS0 implements Serializable {
  /**
   * Part of the serialised form, so changing this value makes previously serialised objects
   * unreadable.
   */
  private static final long serialVersionUID = 207L;

  /**
   * Each field is named after its field number, and values are stored exactly as read, without
   * format checks.
   */
  private String m_Feld9103;  // AV-Version            ltjpptt
  private String m_Feld9106;  // AV-Zeitraum Beginn    ltjpptt
  private String m_Feld9111;  // AV-Gueltigkeit        ltjpptt
  private String m_Feld9212;  // AV-Name intern
  private String m_Feld9222;  // AV-Zeitraum Ende      ltjpptt

  public String getFeld9103() {
    return m_Feld9103;
  }

  public void setFeld9103(String feld9103) {
    m_Feld9103 = feld9103;
  }

  public String getFeld9106() {
    return m_Feld9106;
  }

  public void setFeld9106(String feld9106) {
    m_Feld9106 = feld9106;
  }

  public String getFeld9111() {
    return m_Feld9111;
  }

  public void setFeld9111(String feld9111) {
    m_Feld9111 = feld9111;
  }

  public String getFeld9212() {
    return m_Feld9212;
  }

  public void setFeld9212(String feld9212) {
    m_Feld9212 = feld9212;
  }

  public String getFeld9222() {
    return m_Feld9222;
  }

  public void setFeld9222(String feld9222) {
    m_Feld9222 = feld9222;
  }

}
