/*
 * Serializable holder of per-case data: two strings and four ints, all public, starting as null
 * and 0.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import java.io.Serializable;

public final class FallInfo implements Serializable
{
  /**
   * A fixed serialVersionUID keeps the serialized form readable as long as the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 200L;

  public String m_sVKNR = null;

  public String m_sKTAB = null;

  public int m_nMStatus = 0;

  public int m_nFStatus = 0;

  public int m_nRStatus = 0;

  public int m_nVorQuartal = 0;

}
