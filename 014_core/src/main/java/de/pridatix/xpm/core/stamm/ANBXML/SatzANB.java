package de.pridatix.xpm.core.stamm.ANBXML;

import de.pridatix.xpm.core.format.IGeultigkeit;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.util.Quartal;

import java.io.Serializable;
import java.text.ParseException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Satzbeschreibung für die ANB-Stammdaten.
 *
 */
public final class SatzANB implements Serializable, IGeultigkeit {
  /**
   * Shared with the other data classes; changing it makes previously serialized data unreadable.
   */
  private static final long serialVersionUID = 207L;
  private static final Logger logger_ = LogManager.getLogger(SatzANB.class);

  /**
   * Key under which StammDaten stores this record.
   */
  private String kbvPruefNr_;      // KBV-Prüfnummer
  private Quartal gueltigkeitsBeginn_;
  private Quartal gueltigkeitsEnde_;
  private String  softwareName_;
  private String  systemNr_;

          
  /**
   * @return the KBV-Prüfnummer
   */
  public String getKbvPruefNr() {
    return kbvPruefNr_;
  }

  /**
   * @param kbvPruefNr the KBV-Prüfnummer to set
   */
  public void setKbvPruefNr(String kbvPruefNr) {
    kbvPruefNr_ = kbvPruefNr;
  }

  /**
   * @return the softwareName
   */
  public String getSoftwareName() {
    return softwareName_;
  }

  /**
   * @param softwareName the softwareName to set
   */
  public void setSoftwareName(String softwareName) {
    softwareName_ = softwareName;
  }

  /**
   * @return the systemNr
   */
  public String getSystemNr() {
    return systemNr_;
  }

  /**
   * @param systemNr the systemNr to set
   */
  public void setSystemNr(String systemNr) {
    systemNr_ = systemNr;
  }

  /**
   * Setzt die Gültigkeit.
   *
   * @param sGueltigkeit - die Gültigkeit als Zeichenkette
   */
  public void setGueltigkeit(String sGueltigkeit) {
    // Util parses the string and writes begin and end back through the IGeultigkeit setters.
    Util.setGueltigkeit(sGueltigkeit,this);
  }

  /**
   * @return the gueltigkeitsBeginn_
   */
  public Quartal getGueltigkeitsBeginn() {
    return gueltigkeitsBeginn_;
  }

  /**
   * @param beginn - gültigkeitsBeginn_
   */
  @Override
  public void setGueltigkeitsBeginn(Quartal beginn) {
    gueltigkeitsBeginn_ = beginn;
  }

  /**
   * @param beginn the gueltigkeitsBeginn_ to set
   */
  public void setGueltigkeitsBeginn(String beginn) {
    try {
      // The date is reduced to its quarter, so any day within a quarter gives the same Quartal.
      gueltigkeitsBeginn_ = new Quartal(Util.m_DateFormatEN.parse(beginn));
    }
    catch (ParseException e) {
      // On a parse error the previous begin value stays, null for a fresh record; only a log entry
      // marks the failure.
      logger_.error("Falsches Beginndatum: " + beginn);
    }
  }

  /**
   * @return the gueltigkeitsEnde_
   */
  public Quartal getGueltigkeitsEnde() {
    return gueltigkeitsEnde_;
  }

  /**
   * @param ende - gültigkeitsEnde_
   */
  @Override
  public void setGueltigkeitsEnde(Quartal ende) {
    gueltigkeitsEnde_ = ende;
  }

  /**
   * @param ende the gueltigkeitsEnde_ to set
   */
  public void setGueltigkeitsEnde(String ende) {
    try {
      // Same rule as the begin date: a bad string leaves the old end value and is only logged.
      gueltigkeitsEnde_ = new Quartal(Util.m_DateFormatEN.parse(ende));
    }
    catch (ParseException e) {
      logger_.error("Falsches Endedatum: " + ende);
    }
  }

}
