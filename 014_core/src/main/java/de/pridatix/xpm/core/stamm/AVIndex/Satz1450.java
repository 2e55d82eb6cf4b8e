package de.pridatix.xpm.core.stamm.AVIndex;

import java.util.ArrayList;

/**
 * Satzbeschreibung für die Stammdaten - Satz 1450.
 *
 */
public class Satz1450 {

  private String feld0201_;
  private ArrayList<String> feld0200_ = new ArrayList<>();
  private ArrayList<String> feld0212_ = new ArrayList<>();
  /**
   * Transient, so this list is not kept if the object is serialized.
   */
  private transient ArrayList<String> feld9901_ = new ArrayList<>();

  /**
   * @return feld0201
   */
  public String getFeld0201() {
    return feld0201_;
  }

  /**
   * @param feld0201 Feld0201
   */
  public void setFeld0201(String feld0201) {
    feld0201_ = feld0201;
  }

  /**
   * @return feld0200
   */
  public ArrayList<String> getFeld0200() {
    // Returns the live list; changes by the caller change the record.
    return feld0200_;
  }

  /**
   * @param feld0200 Feld 0200
   */
  public void addFeld0200(String feld0200) {
    feld0200_.add(feld0200);
  }

  public ArrayList<String> getFeld0212() {
    return feld0212_;
  }

  /**
   * @param feld0212 PZN
   */
  public void addFeld0212(String feld0212) {
    feld0212_.add(feld0212);
  }

  public ArrayList<String> getFeld9901() {
    return feld9901_;
  }

  /**
   * @param feld9901 Rezeptur; MTD
   */
  public void addFeld9901(String feld9901) {
    feld9901_.add(feld9901);
  }

}
