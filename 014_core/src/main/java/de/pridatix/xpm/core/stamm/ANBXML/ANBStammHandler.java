/*
 * Builds ANB master records from SAX start tags: after the superclass call, data elements are told
 * apart by comparing nHash_ with the hash codes of fixed element names. Software name and system
 * number are kept as they arrive and copied into each record that a gültigkeit element opens;
 * beginn and ende set its validity from attribute V, and prüfnummer sets attribute EX and passes
 * the record to StammDaten.
 */
package de.pridatix.xpm.core.stamm.ANBXML;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * Erzeugen der Ehd-Stammdaten aus der xml_basis.
 *
 */
public final class ANBStammHandler extends EhdHandler {

  private static final int SATZ_ANB_HASH        = "gültigkeit".hashCode();
  private static final int SOFTWARE_NAME_HASH   = "softwarename".hashCode();
  private static final int SYSTEM_NR_HASH       = "systemnummer".hashCode();
  private static final int GUELTIGKEIT_BEGINN_HASH = "beginn".hashCode();
  private static final int GUELTIGKEIT_ENDE_HASH   = "ende".hashCode();
  private static final int PRUEFNR_HASH            = "prüfnummer".hashCode();

  private final StammDaten stammDaten_;
  private String softwareName_;
  private String systemNr_;
  private SatzANB satzANB_;

  /**
   * Erzeugt einen neuen Handler.
   * 
   * @param stammDaten - XPM-Stammdaten
   */
  public ANBStammHandler(StammDaten stammDaten) {
    super(stammDaten.getHeader());
    stammDaten_ = stammDaten;
  }

  @Override
  public void startElement(String uri,String name,String qName, Attributes atts) {
    super.startElement(uri, name, qName, atts);
    if (!bHeader_) {
      // Daten-Element
      if (nHash_ == SATZ_ANB_HASH) {
        satzANB_ = new SatzANB();
        // Copies the last softwarename and systemnummer values seen, so those elements must come
        // before the record; otherwise null is copied.
        satzANB_.setSoftwareName(softwareName_);
        satzANB_.setSystemNr(systemNr_);
      }
      else if (nHash_ == GUELTIGKEIT_BEGINN_HASH) {
        satzANB_.setGueltigkeitsBeginn(atts.getValue("V"));           
      }
      else if (nHash_ == GUELTIGKEIT_ENDE_HASH) {
        satzANB_.setGueltigkeitsEnde(atts.getValue("V"));           
      }
      else if (nHash_ == PRUEFNR_HASH) {
        // The record is stored at this point, keyed by this number, and a later record with the
        // same number replaces it.
        satzANB_.setKbvPruefNr(atts.getValue("EX"));
        // Satz ist vollständig
        stammDaten_.add(satzANB_);
      }      
      else if (nHash_ == SOFTWARE_NAME_HASH) {
        softwareName_ = atts.getValue("V"); 
      }
      else if (nHash_ == SYSTEM_NR_HASH) {
        systemNr_ = atts.getValue("V"); 
      }
    }
  }
}
